/*
 * Wraps a native transition, sharing an upcast address with Service. The public constructor adopts
 * a factory handle as owned, delete frees it once and zeroes it, and getCPtr reads the address.
 */
package org.garvavo;

public class Transition extends Service {
  protected Transition(long cPtr, boolean cMemoryOwn) {
    super(mltJNI.Transition_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Transition obj) {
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
        mltJNI.delete_Transition(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  private long swigCPtr;

  /**
   * The true flag hands ownership to this wrapper, so delete or finalize frees the native
   * transition.
   */
  public Transition(SWIGTYPE_p_mlt_transition_s transition) {
    this(mltJNI.new_Transition(SWIGTYPE_p_mlt_transition_s.getCPtr(transition)), true);
  }

}
