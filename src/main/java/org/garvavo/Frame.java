/*
 * Holds a native frame address and an ownership flag; delete frees only owned frames and zeroes
 * the address, so later calls do nothing.
 */
package org.garvavo;

public class Frame {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected Frame(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				mltJNI.delete_Frame(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

}
