/*
 * Wraps a native field handle: the constructor gives Service an upcast address and keeps the
 * original, and delete frees the handle once, only if owned, before Service's own cleanup.
 */
package org.garvavo;

public class Field extends Service {
  protected Field(long cPtr, boolean cMemoryOwn) {
    super(mltJNI.Field_SWIGUpcast(cPtr), cMemoryOwn);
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
        mltJNI.delete_Field(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  private long swigCPtr;

}
