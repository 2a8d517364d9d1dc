/*
 * Wraps a native filter for Java, paired with Service through an upcast address. The public
 * constructor adopts a factory handle as owned, delete frees it at most once, and getCPtr reads
 * the address.
 */
package org.garvavo;

public class Filter extends Service {
  protected Filter(long cPtr, boolean cMemoryOwn) {
    super(mltJNI.Filter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null filter, so callers can pass a missing filter to native code as a null
   * address.
   */
  protected static long getCPtr(Filter obj) {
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
        mltJNI.delete_Filter(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  private long swigCPtr;

  /**
   * Passes true as the ownership flag, so delete or finalize will free the new native wrapper.
   */
  public Filter(SWIGTYPE_p_mlt_filter_s filter) {
    this(mltJNI.new_Filter(SWIGTYPE_p_mlt_filter_s.getCPtr(filter)), true);
  }

}
