/*
 * Wraps a native service handle for Java callers: each method forwards its own pointer and the
 * Java object to a static mltJNI call and turns returned addresses into wrappers, with 0 becoming
 * null. It extends Properties, handing the superclass a pointer converted by Service_SWIGUpcast
 * while keeping the unconverted one here. Whether a returned wrapper frees its native object on
 * delete differs per method.
 */
package org.garvavo;

public class Service extends Properties {
  /**
   * The superclass receives the pointer through Service_SWIGUpcast while this class stores the raw
   * value, so each level of the hierarchy passes its own form of the address to its own native
   * calls.
   */
  protected Service(long cPtr, boolean cMemoryOwn) {
    super(mltJNI.Service_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Service obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases native memory at most once: the inherited ownership flag is cleared before
   * delete_Service and the pointer is zeroed, so a second call or the finalizer skips the native
   * delete; super.delete() then runs for the Properties part.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mltJNI.delete_Service(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  private long swigCPtr;

  public Service() {
    this(mltJNI.new_Service__SWIG_0(), true);
  }

  public Service(Service service) {
    this(mltJNI.new_Service__SWIG_1(Service.getCPtr(service), service), true);
  }

  public Service(SWIGTYPE_p_mlt_service_s service) {
    this(mltJNI.new_Service__SWIG_2(SWIGTYPE_p_mlt_service_s.getCPtr(service)), true);
  }

  public SWIGTYPE_p_mlt_service_s get_service() {
    long cPtr = mltJNI.Service_get_service(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_mlt_service_s(cPtr, false);
  }

  public void lock() {
    mltJNI.Service_lock(swigCPtr, this);
  }

  public void unlock() {
    mltJNI.Service_unlock(swigCPtr, this);
  }

  public SWIGTYPE_p_mlt_properties_s get_properties() {
    long cPtr = mltJNI.Service_get_properties(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_mlt_properties_s(cPtr, false);
  }

  public int connect_producer(Service producer, int index) {
    return mltJNI.Service_connect_producer__SWIG_0(swigCPtr, this, Service.getCPtr(producer), producer, index);
  }

  public int connect_producer(Service producer) {
    return mltJNI.Service_connect_producer__SWIG_1(swigCPtr, this, Service.getCPtr(producer), producer);
  }

  /**
   * Wraps the result as owning, so deleting the returned Service calls delete_Service on it,
   * whereas profile() and get_profile() below wrap their results as non-owning.
   */
  public Service consumer() {
    long cPtr = mltJNI.Service_consumer(swigCPtr, this);
    return (cPtr == 0) ? null : new Service(cPtr, true);
  }

  public Service producer() {
    long cPtr = mltJNI.Service_producer(swigCPtr, this);
    return (cPtr == 0) ? null : new Service(cPtr, true);
  }

  public Profile profile() {
    long cPtr = mltJNI.Service_profile(swigCPtr, this);
    return (cPtr == 0) ? null : new Profile(cPtr, false);
  }

  public SWIGTYPE_p_mlt_profile_s get_profile() {
    long cPtr = mltJNI.Service_get_profile(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_mlt_profile_s(cPtr, false);
  }

  public Frame get_frame(int index) {
    long cPtr = mltJNI.Service_get_frame__SWIG_0(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Frame(cPtr, true);
  }

  /**
   * Unlike get_frame(int), this overload wraps the frame as non-owning, so deleting the returned
   * Frame does not free it natively.
   */
  public Frame get_frame() {
    long cPtr = mltJNI.Service_get_frame__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new Frame(cPtr, false);
  }

  public mlt_service_type type() {
    return mlt_service_type.swigToEnum(mltJNI.Service_type(swigCPtr, this));
  }

  public int attach(Filter filter) {
    return mltJNI.Service_attach(swigCPtr, this, Filter.getCPtr(filter), filter);
  }

  public int detach(Filter filter) {
    return mltJNI.Service_detach(swigCPtr, this, Filter.getCPtr(filter), filter);
  }

  public int filter_count() {
    return mltJNI.Service_filter_count(swigCPtr, this);
  }

  public int move_filter(int from, int to) {
    return mltJNI.Service_move_filter(swigCPtr, this, from, to);
  }

  public Filter filter(int index) {
    long cPtr = mltJNI.Service_filter(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Filter(cPtr, true);
  }

  public void set_profile(Profile profile) {
    mltJNI.Service_set_profile(swigCPtr, this, Profile.getCPtr(profile), profile);
  }

}
