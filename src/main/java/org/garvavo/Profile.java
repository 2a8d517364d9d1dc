/*
 * Wraps a native profile; the no-argument constructor creates one owned by Java, delete frees it
 * once, and getCPtr exposes its address or 0.
 */
package org.garvavo;

public class Profile {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected Profile(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Lets other wrappers and tests compare profiles by native address, with a null profile
	 * mapping to 0.
	 */
	protected static long getCPtr(Profile obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				mltJNI.delete_Profile(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public Profile() {
		this(mltJNI.new_Profile(), true);
	}

}
