/*
 * Java handle to a native array of unsigned chars, with each element widened to short in Java
 * because Java bytes are signed. The int constructor allocates and owns the array; frompointer
 * wraps an existing pointer without ownership and cast exposes the underlying pointer, so both
 * views share one block of memory. delete frees only owned arrays.
 */
package org.garvavo;

public class unsignedCharArray {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected unsignedCharArray(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(unsignedCharArray obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				mltJNI.delete_unsignedCharArray(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public unsignedCharArray(int nelements) {
		this(mltJNI.new_unsignedCharArray(nelements), true);
	}

	/**
	 * No bounds are checked here: the index goes straight to native code, and the Java side does
	 * not record nelements.
	 */
	public short getitem(int index) {
		return mltJNI.unsignedCharArray_getitem(swigCPtr, this, index);
	}

	public void setitem(int index, short value) {
		mltJNI.unsignedCharArray_setitem(swigCPtr, this, index, value);
	}

	public SWIGTYPE_p_unsigned_char cast() {
		long cPtr = mltJNI.unsignedCharArray_cast(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
	}

	public static unsignedCharArray frompointer(SWIGTYPE_p_unsigned_char t) {
		long cPtr = mltJNI.unsignedCharArray_frompointer(SWIGTYPE_p_unsigned_char.getCPtr(t));
		return (cPtr == 0) ? null : new unsignedCharArray(cPtr, false);
	}

}
