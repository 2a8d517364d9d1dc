/*
 * Wraps a native producer, with Service holding its upcast address. The public constructor adopts
 * a factory handle and owns it, delete frees it once, and getCPtr gives 0 for null.
 */
package org.garvavo;

public class Producer extends Service {
  protected Producer(long cPtr, boolean cMemoryOwn) {
    super(mltJNI.Producer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Producer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mltJNI.delete_Producer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  private long swigCPtr;

  /**
   * The true flag makes this wrapper responsible for freeing the native object on delete or
   * finalize.
   */
  public Producer(SWIGTYPE_p_mlt_producer_s producer) {
    this(mltJNI.new_Producer(SWIGTYPE_p_mlt_producer_s.getCPtr(producer)), true);
  }

}
