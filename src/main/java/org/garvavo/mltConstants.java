/*
 * Exposes native MLT constants as interface fields, each read once through an mltJNI getter when
 * the interface is initialized, so the values come from the loaded native library rather than Java
 * literals.
 */
package org.garvavo;

public interface mltConstants {
  static final int PATH_MAX = mltJNI.PATH_MAX_get();
  static final String MLT_POSITION_FMT = mltJNI.MLT_POSITION_FMT_get();
  static final int LIBMLT_VERSION_MAJOR = mltJNI.LIBMLT_VERSION_MAJOR_get();
  static final int LIBMLT_VERSION_MINOR = mltJNI.LIBMLT_VERSION_MINOR_get();
  static final int LIBMLT_VERSION_REVISION = mltJNI.LIBMLT_VERSION_REVISION_get();
  static final int LIBMLT_VERSION_INT = mltJNI.LIBMLT_VERSION_INT_get();
  static final String LIBMLT_VERSION = mltJNI.LIBMLT_VERSION_get();
}
