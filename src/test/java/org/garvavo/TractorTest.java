/*
 * Tests the tractor: tracks may be set with gaps and outlive the factory, copies share the
 * multitrack and field, an id-built tractor puts its producer on track 0, planted transitions and
 * filters feed the field, and locate_cut reports a producer's track.
 */
package org.garvavo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TractorTest {
  @BeforeEach
  void start() {
    mlt.mlt_factory_init(null);
  }

  private static Producer producer(String id) {
    return new Producer(mlt.mlt_factory_producer(null, id, null));
  }

  @Test
  void tracksAreSetCountedAndKept() {
    // A tractor made without arguments reports the tractor kind.
    Tractor tractor = new Tractor();
    assertEquals(mlt_service_type.tractor_type, tractor.type());
    Producer first = producer("color"), third = producer("noise");
    assertEquals(0, tractor.set_track(first, 0));
    // Setting track 2 leaves slot 1 empty, so after refresh the count is 3 while track(1) and
    // track(3) are null.
    assertEquals(0, tractor.set_track(third, 2));
    // A null producer or a negative track index is refused with a non-zero result.
    assertNotEquals(0, tractor.set_track(null, 1));
    assertNotEquals(0, tractor.set_track(first, -1));
    tractor.refresh();
    assertEquals(3, tractor.count());
    assertNull(tractor.track(1));
    assertNull(tractor.track(3));
    // Deleting the third wrapper and closing the factory still leaves track 2 readable as a
    // producer, so the tractor keeps what was set.
    third.delete();
    mlt.mlt_factory_close();
    assertEquals(mlt_service_type.producer_type, tractor.track(2).type());
    assertEquals(Service.getCPtr(first), Service.getCPtr(tractor.track(0)));
    // Wrappers built from the handle or a Service view see the same three tracks.
    assertEquals(3, new Tractor(tractor.get_tractor()).count());
    assertEquals(3, new Tractor((Service) tractor).count());

    // The copy shares the original's multitrack and field by address, and connecting through it
    // changes the original's producer.
    Tractor copy = new Tractor(tractor);
    assertEquals(mlt_service_type.multitrack_type, copy.multitrack().type());
    assertEquals(mlt_service_type.field_type, copy.field().type());
    assertEquals(Service.getCPtr(tractor.multitrack()), Service.getCPtr(copy.multitrack()));
    assertEquals(Service.getCPtr(tractor.field()), Service.getCPtr(copy.field()));
    assertEquals(0, copy.connect(first));
    assertEquals(Service.getCPtr(first), Service.getCPtr(tractor.producer()));
  }

  @Test
  void aTractorFromAnIdHasItsProducerAsTrackZero() {
    Profile profile = new Profile();
    Tractor known = new Tractor(profile, "noise", "argument");
    assertEquals(1, known.count());
    assertEquals(mlt_service_type.producer_type, known.track(0).type());
    assertEquals(Profile.getCPtr(profile), Profile.getCPtr(known.track(0).profile()));
    // An unknown producer id gives a tractor with no tracks.
    assertEquals(0, new Tractor(profile, "no such producer").count());
  }

  @Test
  void plantedTransitionsAndFiltersFeedTheField() {
    Tractor tractor = new Tractor();
    tractor.set_track(producer("color"), 0);
    tractor.set_track(producer("noise"), 1);
    Transition transition = new Transition(mlt.mlt_factory_transition(null, "mix", null));
    Filter filter = new Filter(mlt.mlt_factory_filter(null, "greyscale", null));
    assertNull(transition.consumer());
    // Planting connects both the transition and the filter to the tractor's field, which then
    // becomes their consumer.
    tractor.plant_transition(transition, 0, 1);
    tractor.plant_filter(filter);
    long field = Service.getCPtr(tractor.field());
    assertEquals(field, Service.getCPtr(transition.consumer()));
    assertEquals(field, Service.getCPtr(filter.consumer()));
  }

  @Test
  void locateCutFindsTheTrackOfAProducer() {
    Tractor tractor = new Tractor();
    Producer first = producer("color"), second = producer("noise");
    tractor.set_track(first, 0);
    tractor.set_track(second, 1);
    // An 8-byte buffer serves as two 4-byte ints at offsets 0 and 4; byte 4 is preset to 7 so that
    // reading 0 proves the second slot was written.
    unsignedCharArray holders = new unsignedCharArray(8);
    holders.setitem(4, (short) 7);
    long address = SWIGTYPE_p_unsigned_char.getCPtr(holders.cast());
    assertTrue(tractor.locate_cut(second, new SWIGTYPE_p_int(address, false), new SWIGTYPE_p_int(address + 4, false)));
    // The track index of second, 1, is read through byte 0, which holds the low byte on a
    // little-endian machine.
    assertEquals(1, holders.getitem(0));
    assertEquals(0, holders.getitem(4));
    // Null out-pointers are allowed when only the true or false answer is needed.
    assertTrue(tractor.locate_cut(first, null, null));
    // A producer on no track, or a null producer, gives false.
    assertFalse(tractor.locate_cut(producer("blank"), null, null));
    assertFalse(tractor.locate_cut(null, null, null));
  }
}
