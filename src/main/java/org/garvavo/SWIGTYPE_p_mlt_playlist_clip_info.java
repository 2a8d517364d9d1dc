/*
 * Stores a native playlist clip-info address as an opaque long value; getCPtr yields 0 when passed
 * null here.
 */
package org.garvavo;

public class SWIGTYPE_p_mlt_playlist_clip_info {
  private long swigCPtr;

  protected SWIGTYPE_p_mlt_playlist_clip_info(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_mlt_playlist_clip_info() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_mlt_playlist_clip_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
