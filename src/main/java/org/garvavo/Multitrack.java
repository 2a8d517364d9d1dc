/*
 * Wraps a native multitrack handle: Service gets the upcast address, and delete frees the kept one
 * once, only when owned, then runs Service's cleanup.
 */
package org.garvavo;

public class Multitrack extends Service {
  protected Multitrack(long cPtr, boolean cMemoryOwn) {
    super(mltJNI.Multitrack_SWIGUpcast(cPtr), cMemoryOwn);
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
        mltJNI.delete_Multitrack(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  private long swigCPtr;

}
