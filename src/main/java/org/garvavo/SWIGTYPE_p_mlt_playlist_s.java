/*
 * Carries a native playlist handle as an opaque long for passing to native calls; null wrappers
 * give 0.
 */
package org.garvavo;

public class SWIGTYPE_p_mlt_playlist_s {
  private long swigCPtr;

  protected SWIGTYPE_p_mlt_playlist_s(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_mlt_playlist_s() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_mlt_playlist_s obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
