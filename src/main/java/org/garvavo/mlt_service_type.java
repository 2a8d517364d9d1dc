/*
 * Type-safe enum class for native MLT service kinds. invalid_type takes its code from mltJNI; each
 * later constant is numbered one above the previous through swigNext, in declaration order.
 * swigToEnum turns a code from native code back into the shared constant, so callers can compare
 * the constants it returns by identity.
 */
package org.garvavo;

public final class mlt_service_type {
	public final static mlt_service_type invalid_type = new mlt_service_type("invalid_type", mltJNI.invalid_type_get());
	/**
	 * Gets invalid_type's code plus one; for example, if invalid_type were 0, unknown_type would
	 * be 1, producer_type 2 and field_type 9.
	 */
	public final static mlt_service_type unknown_type = new mlt_service_type("unknown_type");
	public final static mlt_service_type producer_type = new mlt_service_type("producer_type");
	public final static mlt_service_type tractor_type = new mlt_service_type("tractor_type");
	public final static mlt_service_type playlist_type = new mlt_service_type("playlist_type");
	public final static mlt_service_type multitrack_type = new mlt_service_type("multitrack_type");
	public final static mlt_service_type filter_type = new mlt_service_type("filter_type");
	public final static mlt_service_type transition_type = new mlt_service_type("transition_type");
	public final static mlt_service_type consumer_type = new mlt_service_type("consumer_type");
	public final static mlt_service_type field_type = new mlt_service_type("field_type");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	public static mlt_service_type swigToEnum(int swigValue) {
		// With codes running 0 to 9 in array order, as in that example, every lookup is a direct
		// index; a start shifted away from 0 fails this check and falls to the linear scan, and a
		// code held by no constant throws IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + mlt_service_type.class + " with value " + swigValue);
	}

	private mlt_service_type(String swigName) {
		this.swigName = swigName;
		swigValue = swigNext++;
	}

	private mlt_service_type(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	/**
	 * Copies another constant's code and resumes numbering after it, so a constant built this way
	 * shares that code.
	 */
	private mlt_service_type(String swigName, mlt_service_type swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	private static mlt_service_type[] swigValues = { invalid_type, unknown_type, producer_type, tractor_type, playlist_type, multitrack_type, filter_type, transition_type, consumer_type, field_type };
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
