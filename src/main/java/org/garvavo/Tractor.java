/*
 * Wraps a native tractor that combines producers on numbered tracks, extending Producer with a
 * pointer converted by Tractor_SWIGUpcast for the superclass and the raw one kept here.
 * Constructors build it from nothing, a profile, another wrapper or a raw handle, and each marks
 * the result as owning. Track methods such as set_track, track and count, together with
 * plant_transition and plant_filter, forward to mltJNI with this object's pointer.
 */
package org.garvavo;

public class Tractor extends Producer {
  protected Tractor(long cPtr, boolean cMemoryOwn) {
    super(mltJNI.Tractor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Tractor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before delete_Tractor and zeroes the pointer so a repeat call or the
   * finalizer frees nothing twice, then continues to Producer's delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mltJNI.delete_Tractor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  private long swigCPtr;

  public Tractor() {
    this(mltJNI.new_Tractor__SWIG_0(), true);
  }

  public Tractor(Profile profile) {
    this(mltJNI.new_Tractor__SWIG_1(Profile.getCPtr(profile), profile), true);
  }

  public Tractor(Service tractor) {
    this(mltJNI.new_Tractor__SWIG_2(Service.getCPtr(tractor), tractor), true);
  }

  public Tractor(SWIGTYPE_p_mlt_tractor_s tractor) {
    this(mltJNI.new_Tractor__SWIG_3(SWIGTYPE_p_mlt_tractor_s.getCPtr(tractor)), true);
  }

  public Tractor(Tractor tractor) {
    this(mltJNI.new_Tractor__SWIG_4(Tractor.getCPtr(tractor), tractor), true);
  }

  public Tractor(Profile profile, String id, String arg) {
    this(mltJNI.new_Tractor__SWIG_5(Profile.getCPtr(profile), profile, id, arg), true);
  }

  public Tractor(Profile profile, String id) {
    this(mltJNI.new_Tractor__SWIG_6(Profile.getCPtr(profile), profile, id), true);
  }

  public SWIGTYPE_p_mlt_tractor_s get_tractor() {
    long cPtr = mltJNI.Tractor_get_tractor(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_mlt_tractor_s(cPtr, false);
  }

  public SWIGTYPE_p_mlt_producer_s get_producer() {
    long cPtr = mltJNI.Tractor_get_producer(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_mlt_producer_s(cPtr, false);
  }

  /**
   * The Multitrack and Field wrappers returned here are built as owning, so deleting them frees
   * their native objects, while get_tractor and get_producer give non-owning handles.
   */
  public Multitrack multitrack() {
    long cPtr = mltJNI.Tractor_multitrack(swigCPtr, this);
    return (cPtr == 0) ? null : new Multitrack(cPtr, true);
  }

  public Field field() {
    long cPtr = mltJNI.Tractor_field(swigCPtr, this);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  public void refresh() {
    mltJNI.Tractor_refresh(swigCPtr, this);
  }

  public int set_track(Producer producer, int index) {
    return mltJNI.Tractor_set_track(swigCPtr, this, Producer.getCPtr(producer), producer, index);
  }

  /**
   * Wraps the native result as an owning Producer; a 0 result becomes null.
   */
  public Producer track(int index) {
    long cPtr = mltJNI.Tractor_track(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Producer(cPtr, true);
  }

  public int count() {
    return mltJNI.Tractor_count(swigCPtr, this);
  }

  public void plant_transition(Transition transition, int a_track, int b_track) {
    mltJNI.Tractor_plant_transition__SWIG_0(swigCPtr, this, Transition.getCPtr(transition), transition, a_track, b_track);
  }

  public void plant_transition(Transition transition, int a_track) {
    mltJNI.Tractor_plant_transition__SWIG_1(swigCPtr, this, Transition.getCPtr(transition), transition, a_track);
  }

  /**
   * The overloads with fewer arguments call separate native entry points, so any defaults for the
   * omitted track numbers are decided there, not in Java.
   */
  public void plant_transition(Transition transition) {
    mltJNI.Tractor_plant_transition__SWIG_2(swigCPtr, this, Transition.getCPtr(transition), transition);
  }

  public void plant_filter(Filter filter, int track) {
    mltJNI.Tractor_plant_filter__SWIG_0(swigCPtr, this, Filter.getCPtr(filter), filter, track);
  }

  public void plant_filter(Filter filter) {
    mltJNI.Tractor_plant_filter__SWIG_1(swigCPtr, this, Filter.getCPtr(filter), filter);
  }

  /**
   * track and cut are passed as raw int addresses taken with SWIGTYPE_p_int.getCPtr, so a null
   * wrapper reaches the native side as 0.
   */
  public boolean locate_cut(Producer producer, SWIGTYPE_p_int track, SWIGTYPE_p_int cut) {
    return mltJNI.Tractor_locate_cut(swigCPtr, this, Producer.getCPtr(producer), producer, SWIGTYPE_p_int.getCPtr(track), SWIGTYPE_p_int.getCPtr(cut));
  }

  public int connect(Producer producer) {
    return mltJNI.Tractor_connect(swigCPtr, this, Producer.getCPtr(producer), producer);
  }

}
