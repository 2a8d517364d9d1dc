/*
 * Type-safe enum class mapping native MLT audio format codes to Java constants. Three constants
 * take their codes from mltJNI getters; the rest are numbered by counting on from the previous one
 * through the static swigNext counter, so declaration order fixes their codes. swigToEnum maps a
 * native code back to its shared constant.
 */
package org.garvavo;

public final class mlt_audio_format {
	public final static mlt_audio_format mlt_audio_none = new mlt_audio_format("mlt_audio_none", mltJNI.mlt_audio_none_get());
	public final static mlt_audio_format mlt_audio_pcm = new mlt_audio_format("mlt_audio_pcm", mltJNI.mlt_audio_pcm_get());
	public final static mlt_audio_format mlt_audio_s16 = new mlt_audio_format("mlt_audio_s16", mltJNI.mlt_audio_s16_get());
	/**
	 * No explicit code: this takes mlt_audio_s16's code plus one, and the following constants
	 * continue in steps of one; for example, if s16 were 1, s32 would be 2, float 3 and u8 6.
	 */
	public final static mlt_audio_format mlt_audio_s32 = new mlt_audio_format("mlt_audio_s32");
	public final static mlt_audio_format mlt_audio_float = new mlt_audio_format("mlt_audio_float");
	public final static mlt_audio_format mlt_audio_s32le = new mlt_audio_format("mlt_audio_s32le");
	public final static mlt_audio_format mlt_audio_f32le = new mlt_audio_format("mlt_audio_f32le");
	public final static mlt_audio_format mlt_audio_u8 = new mlt_audio_format("mlt_audio_u8");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	public static mlt_audio_format swigToEnum(int swigValue) {
		// Fast path: when the code equals an array index whose constant holds that code, it is
		// returned directly; otherwise a linear scan searches, and an unknown code throws
		// IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + mlt_audio_format.class + " with value " + swigValue);
	}

	private mlt_audio_format(String swigName) {
		this.swigName = swigName;
		swigValue = swigNext++;
	}

	private mlt_audio_format(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private mlt_audio_format(String swigName, mlt_audio_format swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	/**
	 * Initialized after all constants exist; swigToEnum's fast path needs position to match code,
	 * and a mismatch only costs the linear scan.
	 */
	private static mlt_audio_format[] swigValues = { mlt_audio_none, mlt_audio_pcm, mlt_audio_s16, mlt_audio_s32, mlt_audio_float, mlt_audio_s32le, mlt_audio_f32le, mlt_audio_u8 };
	/**
	 * This initializer runs after every constant is built, so resetting to 0 does not alter their
	 * codes; before it runs the field holds Java's default 0.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
