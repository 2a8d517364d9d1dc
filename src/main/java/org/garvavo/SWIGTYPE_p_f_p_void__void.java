/*
 * Opaque holder for a native address that it never frees; getCPtr returns that address, or 0 for a
 * null holder.
 */
package org.garvavo;

public class SWIGTYPE_p_f_p_void__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_p_void__void(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
