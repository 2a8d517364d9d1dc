/*
 * Java handle for a native MLT rectangle struct with x, y, w, h and o as doubles; every getter and
 * setter reads or writes the native field through mltJNI, so no value is cached in Java. The
 * public constructor allocates the struct and owns it, delete frees it at most once, and finalize
 * calls delete as a fallback.
 */
package org.garvavo;

public class mlt_rect {
	private long swigCPtr;
	/**
	 * True only when this handle must free the native struct; delete clears it before freeing, so
	 * a second call cannot free twice.
	 */
	protected boolean swigCMemOwn;

	protected mlt_rect(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(mlt_rect obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				mltJNI.delete_mlt_rect(swigCPtr);
			}
			// The pointer is zeroed even for non-owning handles, detaching them without freeing;
			// later accessor calls then pass 0 to native code.
			swigCPtr = 0;
		}
	}

	public void setX(double value) {
		mltJNI.mlt_rect_x_set(swigCPtr, this, value);
	}

	public double getX() {
		return mltJNI.mlt_rect_x_get(swigCPtr, this);
	}

	public void setY(double value) {
		mltJNI.mlt_rect_y_set(swigCPtr, this, value);
	}

	public double getY() {
		return mltJNI.mlt_rect_y_get(swigCPtr, this);
	}

	public void setW(double value) {
		mltJNI.mlt_rect_w_set(swigCPtr, this, value);
	}

	public double getW() {
		return mltJNI.mlt_rect_w_get(swigCPtr, this);
	}

	public void setH(double value) {
		mltJNI.mlt_rect_h_set(swigCPtr, this, value);
	}

	public double getH() {
		return mltJNI.mlt_rect_h_get(swigCPtr, this);
	}

	public void setO(double value) {
		mltJNI.mlt_rect_o_set(swigCPtr, this, value);
	}

	public double getO() {
		return mltJNI.mlt_rect_o_get(swigCPtr, this);
	}

	public mlt_rect() {
		this(mltJNI.new_mlt_rect(), true);
	}

}
