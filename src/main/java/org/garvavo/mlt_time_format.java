/*
 * Type-safe enum class for native MLT time-string formats. mlt_time_frames and mlt_time_smpte read
 * their codes from mltJNI; the others count up from the nearest preceding constant through
 * swigNext. swigToEnum maps a native code back to its constant.
 */
package org.garvavo;

public final class mlt_time_format {
	public final static mlt_time_format mlt_time_frames = new mlt_time_format("mlt_time_frames", mltJNI.mlt_time_frames_get());
	public final static mlt_time_format mlt_time_clock = new mlt_time_format("mlt_time_clock");
	public final static mlt_time_format mlt_time_smpte_df = new mlt_time_format("mlt_time_smpte_df");
	/**
	 * The explicit code restarts the count, so mlt_time_smpte_ndf gets this code plus one
	 * regardless of mlt_time_smpte_df; for example, with frames 0 and smpte 3, clock is 1,
	 * smpte_df 2 and smpte_ndf 4.
	 */
	public final static mlt_time_format mlt_time_smpte = new mlt_time_format("mlt_time_smpte", mltJNI.mlt_time_smpte_get());
	public final static mlt_time_format mlt_time_smpte_ndf = new mlt_time_format("mlt_time_smpte_ndf");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * Returns the constant at the code's index when its code matches, otherwise the first constant
	 * in array order with that code; a code no constant holds throws IllegalArgumentException.
	 */
	public static mlt_time_format swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + mlt_time_format.class + " with value " + swigValue);
	}

	private mlt_time_format(String swigName) {
		this.swigName = swigName;
		swigValue = swigNext++;
	}

	private mlt_time_format(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private mlt_time_format(String swigName, mlt_time_format swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	private static mlt_time_format[] swigValues = { mlt_time_frames, mlt_time_clock, mlt_time_smpte_df, mlt_time_smpte, mlt_time_smpte_ndf };
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
