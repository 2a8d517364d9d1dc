/*
 * Static Java facade over native MLT functions: each method forwards its arguments to the matching
 * mltJNI native call and returns the result. Calls that yield a C pointer receive it as a long; 0
 * becomes null, and any other value is wrapped in a SWIGTYPE_p_* handle built with false as its
 * ownership flag. The class implements mltConstants, so those constants are reachable through it
 * as well.
 */
package org.garvavo;

public class mlt implements mltConstants {

	public static SWIGTYPE_p_mlt_repository_s mlt_factory_init(String prefix)
	{
		long cPtr = mltJNI.mlt_factory_init(prefix);
		return cPtr == 0 ? null : new SWIGTYPE_p_mlt_repository_s(cPtr, false);
	}

	public static String mlt_factory_directory()
	{
		return mltJNI.mlt_factory_directory();
	}

	public static String mlt_environment(String name)
	{
		return mltJNI.mlt_environment(name);
	}

	public static int mlt_environment_set(String name,String value)
	{
		return mltJNI.mlt_environment_set(name, value);
	}

	public static SWIGTYPE_p_mlt_properties_s mlt_factory_event_object()
	{
		long cPtr = mltJNI.mlt_factory_event_object();
		return cPtr == 0 ? null : new SWIGTYPE_p_mlt_properties_s(cPtr, false);
	}

	public static SWIGTYPE_p_mlt_producer_s mlt_factory_producer(SWIGTYPE_p_mlt_profile_s profile, String  id, SWIGTYPE_p_void arg)
	{
		// Profile and arg handles are turned into raw addresses with getCPtr before the native
		// call, while id passes as a Java String; a zero result comes back as null, so callers
		// must check before use.
		long cPtr = mltJNI.mlt_factory_producer(SWIGTYPE_p_mlt_profile_s.getCPtr(profile), id, SWIGTYPE_p_void.getCPtr(arg));
		return cPtr == 0 ? null : new SWIGTYPE_p_mlt_producer_s(cPtr, false);
	}

	public static SWIGTYPE_p_mlt_filter_s mlt_factory_filter(SWIGTYPE_p_mlt_profile_s profile, String id, SWIGTYPE_p_void arg)
	{
		long cPtr = mltJNI.mlt_factory_filter(SWIGTYPE_p_mlt_profile_s.getCPtr(profile), id, SWIGTYPE_p_void.getCPtr(arg));
		return cPtr == 0 ? null : new SWIGTYPE_p_mlt_filter_s(cPtr, false);

	}

	public static SWIGTYPE_p_mlt_transition_s mlt_factory_transition(SWIGTYPE_p_mlt_profile_s profile, String id, SWIGTYPE_p_void arg)
	{
		long cPtr = mltJNI.mlt_factory_transition(SWIGTYPE_p_mlt_profile_s.getCPtr(profile), id, SWIGTYPE_p_void.getCPtr(arg));
		return cPtr == 0 ? null : new SWIGTYPE_p_mlt_transition_s(cPtr, false);

	}

	public static SWIGTYPE_p_mlt_consumer_s mlt_factory_consumer(SWIGTYPE_p_mlt_profile_s profile, String id, SWIGTYPE_p_void arg)
	{
		long cPtr = mltJNI.mlt_factory_consumer(SWIGTYPE_p_mlt_profile_s.getCPtr(profile), id, SWIGTYPE_p_void.getCPtr(arg));
		return cPtr == 0 ? null : new SWIGTYPE_p_mlt_consumer_s(cPtr, false);

	}

	public static void mlt_factory_register_for_clean_up(SWIGTYPE_p_void arg, SWIGTYPE_p_f_p_void__void cleanup)
	{
		// Both the data and the cleanup function are passed as raw addresses; the Java side keeps
		// no reference to either once the call returns.
		mltJNI.mlt_factory_register_for_clean_up(SWIGTYPE_p_void.getCPtr(arg), SWIGTYPE_p_f_p_void__void.getCPtr(cleanup));
	}

	public static void mlt_factory_close()
	{
		mltJNI.mlt_factory_close();
	}

	public static SWIGTYPE_p_mlt_properties_s mlt_global_properties()
	{
		// The wrapper gets false as its ownership flag, so this handle is not the one responsible
		// for the global properties' native memory.
		long cPtr = mltJNI.mlt_global_properties();

		return cPtr == 0 ? null : new SWIGTYPE_p_mlt_properties_s(cPtr, false);
	}

	public static int mlt_version_get_int()
	{
		// Each version getter asks the native library on every call; nothing is cached in Java.
		return mltJNI.mlt_version_get_int();
	}

	public static int mlt_version_get_major()
	{
		return mltJNI.mlt_version_get_major();
	}

	public static int mlt_version_get_minor()
	{
		return mltJNI.mlt_version_get_minor();
	}

	public static int mlt_version_get_revision()
	{
		return mltJNI.mlt_version_get_revision();
	}

	public static String mlt_version_get_string()
	{
		return mltJNI.mlt_version_get_string();
	}

	public static int mlt_log_get_level()
	{
		return mltJNI.mlt_log_get_level();
	}

	public static void mlt_log_set_level(int level)
	{
		// The level is a plain int handed straight to native code; no range is checked on the Java
		// side.
		mltJNI.mlt_log_set_level(level);
	}

}
