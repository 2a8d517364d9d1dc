/*
 * Type-safe enum class for native MLT seek origins, naming the three relative positions start,
 * current and end. The first constant reads its code from mltJNI and the next two follow it in
 * steps of one through swigNext. swigToEnum converts a native code back to its constant.
 */
package org.garvavo;

public final class mlt_whence {
	public final static mlt_whence mlt_whence_relative_start = new mlt_whence("mlt_whence_relative_start", mltJNI.mlt_whence_relative_start_get());
	/**
	 * Gets the start constant's code plus one, and mlt_whence_relative_end plus two; for example,
	 * 0, 1 and 2, which lets swigToEnum's direct index path hit.
	 */
	public final static mlt_whence mlt_whence_relative_current = new mlt_whence("mlt_whence_relative_current");
	public final static mlt_whence mlt_whence_relative_end = new mlt_whence("mlt_whence_relative_end");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	public static mlt_whence swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		// Reached only when no constant holds the code; the message names the class and the
		// rejected value.
		throw new IllegalArgumentException("No enum " + mlt_whence.class + " with value " + swigValue);
	}

	private mlt_whence(String swigName) {
		this.swigName = swigName;
		swigValue = swigNext++;
	}

	private mlt_whence(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private mlt_whence(String swigName, mlt_whence swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	private static mlt_whence[] swigValues = { mlt_whence_relative_start, mlt_whence_relative_current, mlt_whence_relative_end };
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
