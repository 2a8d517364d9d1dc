/*
 * Holds a native properties address and an ownership flag; delete frees only owned properties and
 * zeroes the address so a second call does nothing.
 */
package org.garvavo;

public class Properties {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Properties(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mltJNI.delete_Properties(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
