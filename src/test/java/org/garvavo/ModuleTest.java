/*
 * Checks module-level functions: version numbers and constants agree, the factory can start, close
 * and start again, environment and log settings persist, services come only from known ids while
 * started, enums round-trip, and rect and byte-array wrappers keep their data.
 */
package org.garvavo;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.jupiter.api.Test;

class ModuleTest {
  @Test
  void versionAndConstantsAgree() {
    // Builds the dotted version from its three parts so the string function and the constant must
    // both match it.
    String version = mlt.mlt_version_get_major() + "." + mlt.mlt_version_get_minor() + "." + mlt.mlt_version_get_revision();
    assertEquals(version, mlt.mlt_version_get_string());
    assertEquals(version, mlt.LIBMLT_VERSION);
    assertEquals(mlt.mlt_version_get_major(), mlt.LIBMLT_VERSION_MAJOR);
    assertEquals(mlt.mlt_version_get_minor(), mlt.LIBMLT_VERSION_MINOR);
    assertEquals(mlt.mlt_version_get_revision(), mlt.LIBMLT_VERSION_REVISION);
    assertEquals(mlt.mlt_version_get_int(), mlt.LIBMLT_VERSION_INT);
    // The packed version keeps the major number above bit 16; for example an int of 458752, which
    // is 7 << 16 with nothing lower, shifts down to major 7.
    assertEquals(mlt.mlt_version_get_major(), mlt.mlt_version_get_int() >> 16);
    // The position format must render a plain int as its decimal text, so 25 becomes "25".
    assertEquals("25", String.format(mlt.MLT_POSITION_FMT, 25));
    assertTrue(mlt.PATH_MAX >= 256);
  }

  @Test
  void theFactoryStartsClosesAndStartsAgain() {
    SWIGTYPE_p_mlt_repository_s repository = mlt.mlt_factory_init(null);
    assertNotNull(repository);
    // A second init while started returns the same repository and leaves the directory unchanged,
    // as the next check confirms.
    assertEquals(SWIGTYPE_p_mlt_repository_s.getCPtr(repository), SWIGTYPE_p_mlt_repository_s.getCPtr(mlt.mlt_factory_init("/elsewhere")));
    assertNotNull(mlt.mlt_factory_directory());
    assertNotEquals("/elsewhere", mlt.mlt_factory_directory());
    assertNotNull(mlt.mlt_factory_event_object());
    assertNotNull(mlt.mlt_global_properties());
    mlt.mlt_factory_register_for_clean_up(null, null);
    mlt.mlt_factory_close();
    // After close, the directory, event object and global properties are all gone, so each reads
    // as null.
    assertNull(mlt.mlt_factory_directory());
    assertNull(mlt.mlt_factory_event_object());
    assertNull(mlt.mlt_global_properties());
    // A fresh init after close takes the directory it is given.
    mlt.mlt_factory_init("/opt/modules");
    assertEquals("/opt/modules", mlt.mlt_factory_directory());
    mlt.mlt_factory_close();
  }

  @Test
  void theEnvironmentKeepsWhatIsSet() {
    assertEquals(0, mlt.mlt_environment_set("MODULE_TEST_NAME", "first"));
    // Setting a name twice returns 0 both times and the later value replaces the earlier one.
    assertEquals(0, mlt.mlt_environment_set("MODULE_TEST_NAME", "second"));
    assertEquals("second", mlt.mlt_environment("MODULE_TEST_NAME"));
    assertNull(mlt.mlt_environment("MODULE_TEST_NEVER_SET"));
  }

  @Test
  void theLogLevelIsKept() {
    mlt.mlt_log_set_level(32);
    assertEquals(32, mlt.mlt_log_get_level());
  }

  @Test
  void theFactoryMakesServicesForKnownIdsOnlyWhileStarted() {
    // Closes first so the null result holds whatever earlier tests left running, since the test
    // order is not fixed.
    mlt.mlt_factory_close();
    assertNull(mlt.mlt_factory_producer(null, "color", null));
    mlt.mlt_factory_init(null);
    assertNotNull(mlt.mlt_factory_producer(null, "color", null));
    assertNotNull(mlt.mlt_factory_filter(null, "brightness", null));
    assertNotNull(mlt.mlt_factory_transition(null, "mix", null));
    assertNotNull(mlt.mlt_factory_consumer(null, "null", null));
    // Lookup is per kind: an id that names a filter still gives no producer.
    assertNull(mlt.mlt_factory_producer(null, "brightness", null));
    assertNull(mlt.mlt_factory_filter(null, "no such filter", null));
    mlt.mlt_factory_close();
  }

  @Test
  void enumsRoundTripAndRejectUnknownValues() throws Exception {
    for (Class<?> type : List.of(mlt_service_type.class, mlt_audio_format.class, mlt_time_format.class, mlt_whence.class)) {
      Method toEnum = type.getMethod("swigToEnum", int.class);
      // Each public field of an enum class is taken as one of its constants and must come back as
      // the same instance from its own int value.
      for (java.lang.reflect.Field field : type.getFields()) {
        Object constant = field.get(null);
        assertSame(constant, toEnum.invoke(null, type.getMethod("swigValue").invoke(constant)));
      }
      // Reflection wraps what the method throws, so the cause is checked; 99 is expected to match
      // no constant in any listed enum.
      InvocationTargetException thrown = assertThrows(InvocationTargetException.class, () -> toEnum.invoke(null, 99));
      assertInstanceOf(IllegalArgumentException.class, thrown.getCause());
    }
  }

  @Test
  void aRectKeepsItsMembers() {
    mlt_rect rect = new mlt_rect();
    // A new rect starts with its members at zero.
    assertEquals(0, rect.getW());
    rect.setX(1.5);
    rect.setY(2);
    rect.setW(640);
    rect.setH(360);
    rect.setO(0.5);
    assertArrayEquals(new double[] {1.5, 2, 640, 360, 0.5}, new double[] {rect.getX(), rect.getY(), rect.getW(), rect.getH(), rect.getO()});
    rect.delete();
  }

  @Test
  void anArrayFromAPointerSeesTheSameBytes() {
    unsignedCharArray array = new unsignedCharArray(4);
    // The view wraps the same memory rather than a copy, so a write through the array shows up
    // through the view.
    unsignedCharArray view = unsignedCharArray.frompointer(array.cast());
    assertEquals(0, view.getitem(3));
    array.setitem(3, (short) 200);
    assertEquals(200, view.getitem(3));
    // Deleting the view leaves the memory usable, as the array still reads 200 afterwards.
    view.delete();
    assertEquals(200, array.getitem(3));
    array.delete();
  }
}
