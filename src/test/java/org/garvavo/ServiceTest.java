/*
 * Exercises Service through its wrappers: proxies of one native service share kind and profile,
 * locks block other threads, connecting producers links both ends, filters attach, move and detach
 * in order, and frames can be pulled. Each test starts after the factory is initialized.
 */
package org.garvavo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServiceTest {
  /**
   * Runs before every test so the factory can make services; nothing here closes it.
   */
  @BeforeEach
  void start() {
    mlt.mlt_factory_init(null);
  }

  /**
   * Builds a filter wrapper from the factory, so an unknown id yields a wrapper over a null
   * handle.
   */
  private static Filter filter(String id) {
    return new Filter(mlt.mlt_factory_filter(null, id, null));
  }

  @Test
  void proxiesOfOneServiceShareItsKindAndProfile() {
    Service service = new Service();
    // An empty service has no kind and no profile.
    assertEquals(mlt_service_type.unknown_type, service.type());
    assertNull(service.profile());
    // Both copy and fromHandle refer to the same native service as service, so a profile set
    // through one is seen through the others.
    Service copy = new Service(service);
    Service fromHandle = new Service(service.get_service());
    Profile profile = new Profile();
    long profileAddress = Profile.getCPtr(profile);
    copy.set_profile(profile);
    // Deleting the profile wrapper and the copy does not clear the profile that service and
    // fromHandle still report by address.
    profile.delete();
    copy.delete();
    assertEquals(profileAddress, Profile.getCPtr(fromHandle.profile()));
    assertEquals(profileAddress, SWIGTYPE_p_mlt_profile_s.getCPtr(service.get_profile()));
    assertNotNull(service.get_properties());

    // A producer made with the tractor's profile reports that same profile address.
    Tractor tractor = new Tractor(new Profile());
    Producer producer = new Producer(mlt.mlt_factory_producer(tractor.get_profile(), "color", null));
    assertEquals(mlt_service_type.producer_type, producer.type());
    assertEquals(SWIGTYPE_p_mlt_profile_s.getCPtr(tractor.get_profile()), Profile.getCPtr(producer.profile()));
    assertEquals(mlt_service_type.filter_type, filter("crop").type());
    assertEquals(mlt_service_type.transition_type, new Transition(mlt.mlt_factory_transition(null, "luma", null)).type());
  }

  @Test
  void aLockedServiceMakesAnotherThreadWait() throws InterruptedException {
    Service service = new Service();
    // Both wrappers refer to one native service, so locking service must hold back the other
    // thread's lock on other.
    Service other = new Service(service);
    CountDownLatch locked = new CountDownLatch(1);
    Thread thread = new Thread(() -> {
      other.lock();
      locked.countDown();
      other.unlock();
    });
    service.lock();
    thread.start();
    // Waits 200 milliseconds and expects no count-down, showing the thread is blocked; after
    // unlock it must finish within 10 seconds.
    assertFalse(locked.await(200, TimeUnit.MILLISECONDS));
    service.unlock();
    assertTrue(locked.await(10, TimeUnit.SECONDS));
    thread.join();
  }

  @Test
  void connectingAProducerMakesItAnInputAndThisItsConsumer() {
    Service consumer = new Service();
    Producer source = new Producer(mlt.mlt_factory_producer(null, "color", null));
    assertNull(consumer.producer());
    assertNull(source.consumer());
    // Returns 0 on success and links both directions: the producer becomes this service's input
    // and this service its consumer.
    assertEquals(0, consumer.connect_producer(source));
    assertEquals(Service.getCPtr(source), Service.getCPtr(consumer.producer()));
    assertEquals(Service.getCPtr(consumer), Service.getCPtr(source.consumer()));
    // Connecting another producer at index 0 replaces source, so source no longer has a consumer.
    assertEquals(0, consumer.connect_producer(new Producer(mlt.mlt_factory_producer(null, "noise", null)), 0));
    assertNull(source.consumer());
    // A null producer or a negative index is refused with a non-zero result.
    assertNotEquals(0, consumer.connect_producer(null));
    assertNotEquals(0, consumer.connect_producer(source, -1));
  }

  @Test
  void filtersAreAttachedMovedAndDetachedInOrder() {
    Service service = new Service();
    Filter a = filter("brightness"), b = filter("greyscale"), c = filter("crop");
    assertEquals(0, service.attach(a));
    assertEquals(0, service.attach(b));
    assertEquals(0, service.attach(c));
    // Moving index 0 to 2 turns a, b, c into b, c, a; moving 2 back to 0 restores a, b, c.
    assertEquals(0, service.move_filter(0, 2));
    assertFilters(service, b, c, a);
    assertEquals(0, service.move_filter(2, 0));
    assertFilters(service, a, b, c);
    // With three filters, index 3 and index -1 are both out of range and fail.
    assertNotEquals(0, service.move_filter(0, 3));
    assertNotEquals(0, service.move_filter(-1, 0));
    assertNull(service.filter(3));
    // Detaching b leaves a, c; detaching it again fails, as do null detach and attach.
    assertEquals(0, service.detach(b));
    assertFilters(service, a, c);
    assertNotEquals(0, service.detach(b));
    assertNotEquals(0, service.detach(null));
    assertNotEquals(0, service.attach(null));
  }

  /**
   * Compares by native address and position, so both order and identity must match.
   */
  private static void assertFilters(Service service, Filter... expected) {
    assertEquals(expected.length, service.filter_count());
    for (int i = 0; i < expected.length; i++)
      assertEquals(Filter.getCPtr(expected[i]), Filter.getCPtr(service.filter(i)));
  }

  @Test
  void framesArePulledFromAService() {
    Producer source = new Producer(mlt.mlt_factory_producer(null, "color", null));
    // Asks for the frame at index 12; the later calls use the default form, which also returns a
    // frame each time.
    Frame frame = source.get_frame(12);
    assertNotNull(frame);
    frame.delete();
    assertNotNull(source.get_frame());
    assertNotNull(source.get_frame());
  }
}
