/*
 * A plain stand-in, in C, for the native multimedia library that the Java bindings in
 * org.garvavo wrap. That library belongs to this product's maker and is not installed here, so
 * this file gives the bindings a small working native side instead: every answer is computed
 * from what the calls gave it, and nothing is canned. It renders nothing; it keeps the services,
 * their links and their reference counts. The Maven build compiles it into target/libmltJNI.so,
 * against the header that javac writes for org.garvavo.mltJNI.
 */
#include <jni.h>
#include <limits.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include "org_garvavo_mltJNI.h"

/* The stand-in's own version, in one place. */
#define VERSION_MAJOR 1
#define VERSION_MINOR 2
#define VERSION_REVISION 0
#define TEXT(x) #x
#define VERSION_TEXT(a, b, c) TEXT(a) "." TEXT(b) "." TEXT(c)
#define VERSION_STRING VERSION_TEXT(VERSION_MAJOR, VERSION_MINOR, VERSION_REVISION)
#define VERSION_INT ((VERSION_MAJOR << 16) | (VERSION_MINOR << 8) | VERSION_REVISION)

/* A position is an int here; this is its printf format. */
typedef int position;
#define POSITION_FMT "%d"

/* The directory that the factory reports when it was started with no prefix. */
#define DEFAULT_DIRECTORY "/usr/local/lib/mltJNI"

/* The ids that the factory knows, for each kind of service. */
static const char *producer_ids[] = { "color", "noise", "blank", NULL };
static const char *filter_ids[] = { "brightness", "greyscale", "crop", NULL };
static const char *transition_ids[] = { "mix", "luma", "composite", NULL };
static const char *consumer_ids[] = { "null", "file", NULL };

/* The enums, with their members in the order that the Java classes declare them. */
enum service_type { invalid_type, unknown_type, producer_type, tractor_type, playlist_type,
	multitrack_type, filter_type, transition_type, consumer_type, field_type };
enum audio_format { audio_none, audio_pcm, audio_s16, audio_s32, audio_float, audio_s32le,
	audio_f32le, audio_u8 };
enum time_format { time_frames, time_clock, time_smpte_df, time_smpte, time_smpte_ndf };
enum whence { whence_relative_start, whence_relative_current, whence_relative_end };

typedef struct { double x, y, w, h, o; } rect;
typedef struct { int refs; } profile;
typedef struct { position position; } frame;

/*
 * Every kind of service is this one struct, which begins with its properties, so each upcast
 * gives the same address. A reference is held by each owning proxy, by each service that lists
 * this one as an input, filter, multitrack or field, and by the factory for what it made.
 */
typedef struct service service;
struct service {
	int refs;
	enum service_type type;
	profile *profile;
	service **inputs;
	int input_count;
	service *consumer; /* the service that this one feeds; not a reference */
	service **filters;
	int filter_count;
	service *multitrack, *field; /* a tractor's own */
	int a_track, b_track; /* where a transition or filter was planted */
	frame *frame; /* the frame of get_frame() with no position, owned here */
	pthread_mutex_t mutex; /* what lock() and unlock() take */
};

/* Guards every count, link and table here: proxies are finalized on another thread. LOCKED(e)
 * evaluates e while holding it and gives its value. */
static pthread_mutex_t state = PTHREAD_MUTEX_INITIALIZER;
#define LOCKED(expression) (pthread_mutex_lock(&state), locked_result = (jlong) (expression), \
	pthread_mutex_unlock(&state), locked_result)
static __thread jlong locked_result;

typedef struct variable { char *name, *value; struct variable *next; } variable;
static variable *environment;
static int log_level;

static struct {
	int started;
	char *directory;
	service *global_properties, *event_object;
	service **made; /* the factory's reference on each service it made */
	int made_count;
	struct cleanup { void *arg; void (*cleanup)(void *); } *cleanups;
	int cleanup_count;
} factory;

#define SERVICE(p) ((service *) (intptr_t) (p))
#define HANDLE(p) ((jlong) (intptr_t) (p))

static char *copy_string(JNIEnv *env, jstring text)
{
	if (text == NULL)
		return NULL;
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	char *copy = strdup(chars);
	(*env)->ReleaseStringUTFChars(env, text, chars);
	return copy;
}

static jstring new_string(JNIEnv *env, const char *text)
{
	return text == NULL ? NULL : (*env)->NewStringUTF(env, text);
}

static profile *profile_hold(profile *p)
{
	if (p != NULL)
		p->refs++;
	return p;
}

static void profile_release(profile *p)
{
	if (p != NULL && --p->refs == 0)
		free(p);
}

static service *hold(service *s)
{
	if (s != NULL)
		s->refs++;
	return s;
}

static void release(service *s)
{
	if (s == NULL || --s->refs > 0)
		return;
	for (int i = 0; i < s->input_count; i++) {
		if (s->inputs[i] != NULL && s->inputs[i]->consumer == s)
			s->inputs[i]->consumer = NULL;
		release(s->inputs[i]);
	}
	for (int i = 0; i < s->filter_count; i++)
		release(s->filters[i]);
	release(s->multitrack);
	release(s->field);
	profile_release(s->profile);
	pthread_mutex_destroy(&s->mutex);
	free(s->inputs);
	free(s->filters);
	free(s->frame);
	free(s);
}

static service *service_new(enum service_type type, profile *p)
{
	service *s = calloc(1, sizeof(service));
	s->refs = 1;
	s->type = type;
	s->profile = profile_hold(p);
	pthread_mutex_init(&s->mutex, NULL);
	return s;
}

static service *tractor_new(profile *p)
{
	service *tractor = service_new(tractor_type, p);
	tractor->multitrack = service_new(multitrack_type, p);
	tractor->field = service_new(field_type, p);
	return tractor;
}

/* The producer becomes input index of s, in place of what was there. */
static int connect_input(service *s, service *producer, int index)
{
	if (producer == NULL || index < 0)
		return 1;
	if (index >= s->input_count) {
		s->inputs = realloc(s->inputs, (index + 1) * sizeof(service *));
		memset(s->inputs + s->input_count, 0, (index + 1 - s->input_count) * sizeof(service *));
		s->input_count = index + 1;
	}
	service *old = s->inputs[index];
	s->inputs[index] = hold(producer);
	producer->consumer = s;
	if (old != NULL && old != producer && old->consumer == s)
		old->consumer = NULL;
	release(old);
	return 0;
}

static service *input(service *s, int index)
{
	return s != NULL && index >= 0 && index < s->input_count ? s->inputs[index] : NULL;
}

static void plant(service *tractor, service *s, int a_track, int b_track)
{
	if (s == NULL || tractor->field == NULL)
		return;
	s->a_track = a_track;
	s->b_track = b_track;
	connect_input(tractor->field, s, tractor->field->input_count);
}

static service *factory_make(enum service_type type, const char **ids, jlong p, JNIEnv *env, jstring id)
{
	char *name = copy_string(env, id);
	service *s = NULL;
	for (int i = 0; factory.started && name != NULL && ids[i] != NULL && s == NULL; i++) {
		if (strcmp(ids[i], name) == 0) {
			s = service_new(type, (profile *) (intptr_t) p);
			factory.made = realloc(factory.made, (factory.made_count + 1) * sizeof(service *));
			factory.made[factory.made_count++] = s;
		}
	}
	free(name);
	return s;
}

static variable *find_variable(const char *name)
{
	variable *v = environment;
	while (v != NULL && strcmp(v->name, name) != 0)
		v = v->next;
	return v;
}

/* Constants and enums */

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_PATH_1MAX_1get(JNIEnv *env, jclass cls)
{
	return PATH_MAX;
}

JNIEXPORT jstring JNICALL Java_org_garvavo_mltJNI_MLT_1POSITION_1FMT_1get(JNIEnv *env, jclass cls)
{
	return new_string(env, POSITION_FMT);
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_LIBMLT_1VERSION_1MAJOR_1get(JNIEnv *env, jclass cls)
{
	return VERSION_MAJOR;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_LIBMLT_1VERSION_1MINOR_1get(JNIEnv *env, jclass cls)
{
	return VERSION_MINOR;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_LIBMLT_1VERSION_1REVISION_1get(JNIEnv *env, jclass cls)
{
	return VERSION_REVISION;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_LIBMLT_1VERSION_1INT_1get(JNIEnv *env, jclass cls)
{
	return VERSION_INT;
}

JNIEXPORT jstring JNICALL Java_org_garvavo_mltJNI_LIBMLT_1VERSION_1get(JNIEnv *env, jclass cls)
{
	return new_string(env, VERSION_STRING);
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_invalid_1type_1get(JNIEnv *env, jclass cls)
{
	return invalid_type;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1audio_1none_1get(JNIEnv *env, jclass cls)
{
	return audio_none;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1audio_1pcm_1get(JNIEnv *env, jclass cls)
{
	return audio_pcm;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1audio_1s16_1get(JNIEnv *env, jclass cls)
{
	return audio_s16;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1time_1frames_1get(JNIEnv *env, jclass cls)
{
	return time_frames;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1time_1smpte_1get(JNIEnv *env, jclass cls)
{
	return time_smpte;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1whence_1relative_1start_1get(JNIEnv *env, jclass cls)
{
	return whence_relative_start;
}

/* Version, environment and log level */

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1version_1get_1int(JNIEnv *env, jclass cls)
{
	return VERSION_INT;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1version_1get_1major(JNIEnv *env, jclass cls)
{
	return VERSION_MAJOR;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1version_1get_1minor(JNIEnv *env, jclass cls)
{
	return VERSION_MINOR;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1version_1get_1revision(JNIEnv *env, jclass cls)
{
	return VERSION_REVISION;
}

JNIEXPORT jstring JNICALL Java_org_garvavo_mltJNI_mlt_1version_1get_1string(JNIEnv *env, jclass cls)
{
	return new_string(env, VERSION_STRING);
}

JNIEXPORT jstring JNICALL Java_org_garvavo_mltJNI_mlt_1environment(JNIEnv *env, jclass cls, jstring jname)
{
	char *name = copy_string(env, jname);
	pthread_mutex_lock(&state);
	variable *v = name == NULL ? NULL : find_variable(name);
	jstring value = new_string(env, v == NULL ? NULL : v->value);
	pthread_mutex_unlock(&state);
	free(name);
	return value;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1environment_1set(JNIEnv *env, jclass cls, jstring jname, jstring jvalue)
{
	char *name = copy_string(env, jname);
	if (name == NULL)
		return 1;
	pthread_mutex_lock(&state);
	variable *v = find_variable(name);
	if (v == NULL) {
		v = calloc(1, sizeof(variable));
		v->name = name;
		v->next = environment;
		environment = v;
	} else {
		free(name);
		free(v->value);
	}
	v->value = copy_string(env, jvalue);
	pthread_mutex_unlock(&state);
	return 0;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_mlt_1log_1get_1level(JNIEnv *env, jclass cls)
{
	return log_level;
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_mlt_1log_1set_1level(JNIEnv *env, jclass cls, jint level)
{
	log_level = level;
}

/* The factory */

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_mlt_1factory_1init(JNIEnv *env, jclass cls, jstring prefix)
{
	char *directory = copy_string(env, prefix);
	pthread_mutex_lock(&state);
	if (!factory.started) {
		factory.started = 1;
		factory.directory = directory != NULL ? directory : strdup(DEFAULT_DIRECTORY);
		factory.global_properties = service_new(unknown_type, NULL);
		factory.event_object = service_new(unknown_type, NULL);
	} else {
		free(directory);
	}
	pthread_mutex_unlock(&state);
	return HANDLE(&factory);
}

JNIEXPORT jstring JNICALL Java_org_garvavo_mltJNI_mlt_1factory_1directory(JNIEnv *env, jclass cls)
{
	pthread_mutex_lock(&state);
	jstring directory = new_string(env, factory.directory);
	pthread_mutex_unlock(&state);
	return directory;
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_mlt_1factory_1event_1object(JNIEnv *env, jclass cls)
{
	return LOCKED(HANDLE(factory.event_object));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_mlt_1global_1properties(JNIEnv *env, jclass cls)
{
	return LOCKED(HANDLE(factory.global_properties));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_mlt_1factory_1producer(JNIEnv *env, jclass cls, jlong p, jstring id, jlong arg)
{
	return LOCKED(HANDLE(factory_make(producer_type, producer_ids, p, env, id)));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_mlt_1factory_1filter(JNIEnv *env, jclass cls, jlong p, jstring id, jlong arg)
{
	return LOCKED(HANDLE(factory_make(filter_type, filter_ids, p, env, id)));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_mlt_1factory_1transition(JNIEnv *env, jclass cls, jlong p, jstring id, jlong arg)
{
	return LOCKED(HANDLE(factory_make(transition_type, transition_ids, p, env, id)));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_mlt_1factory_1consumer(JNIEnv *env, jclass cls, jlong p, jstring id, jlong arg)
{
	return LOCKED(HANDLE(factory_make(consumer_type, consumer_ids, p, env, id)));
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_mlt_1factory_1register_1for_1clean_1up(JNIEnv *env, jclass cls, jlong arg, jlong cleanup)
{
	pthread_mutex_lock(&state);
	factory.cleanups = realloc(factory.cleanups, (factory.cleanup_count + 1) * sizeof(struct cleanup));
	factory.cleanups[factory.cleanup_count].arg = (void *) (intptr_t) arg;
	factory.cleanups[factory.cleanup_count++].cleanup = (void (*)(void *)) (intptr_t) cleanup;
	pthread_mutex_unlock(&state);
}

/* Runs the registered clean-ups and lets go of what the factory made: only what a proxy still
 * holds stays. */
JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_mlt_1factory_1close(JNIEnv *env, jclass cls)
{
	pthread_mutex_lock(&state);
	for (int i = 0; i < factory.cleanup_count; i++)
		if (factory.cleanups[i].cleanup != NULL)
			factory.cleanups[i].cleanup(factory.cleanups[i].arg);
	for (int i = 0; i < factory.made_count; i++)
		release(factory.made[i]);
	release(factory.global_properties);
	release(factory.event_object);
	free(factory.cleanups);
	free(factory.made);
	free(factory.directory);
	memset(&factory, 0, sizeof(factory));
	pthread_mutex_unlock(&state);
}

/* mlt_rect */

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1mlt_1rect(JNIEnv *env, jclass cls)
{
	return HANDLE(calloc(1, sizeof(rect)));
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_delete_1mlt_1rect(JNIEnv *env, jclass cls, jlong r)
{
	free((rect *) (intptr_t) r);
}

#define RECT_MEMBER(member) \
JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_mlt_1rect_1##member##_1set(JNIEnv *env, jclass cls, jlong r, jobject o, jdouble value) \
{ \
	((rect *) (intptr_t) r)->member = value; \
} \
JNIEXPORT jdouble JNICALL Java_org_garvavo_mltJNI_mlt_1rect_1##member##_1get(JNIEnv *env, jclass cls, jlong r, jobject o) \
{ \
	return ((rect *) (intptr_t) r)->member; \
}
RECT_MEMBER(x)
RECT_MEMBER(y)
RECT_MEMBER(w)
RECT_MEMBER(h)
RECT_MEMBER(o)

/* unsignedCharArray */

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1unsignedCharArray(JNIEnv *env, jclass cls, jint n)
{
	return HANDLE(calloc(n > 0 ? n : 1, 1));
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_delete_1unsignedCharArray(JNIEnv *env, jclass cls, jlong a)
{
	free((unsigned char *) (intptr_t) a);
}

JNIEXPORT jshort JNICALL Java_org_garvavo_mltJNI_unsignedCharArray_1getitem(JNIEnv *env, jclass cls, jlong a, jobject o, jint index)
{
	return ((unsigned char *) (intptr_t) a)[index];
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_unsignedCharArray_1setitem(JNIEnv *env, jclass cls, jlong a, jobject o, jint index, jshort value)
{
	((unsigned char *) (intptr_t) a)[index] = (unsigned char) value;
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_unsignedCharArray_1cast(JNIEnv *env, jclass cls, jlong a, jobject o)
{
	return a;
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_unsignedCharArray_1frompointer(JNIEnv *env, jclass cls, jlong pointer)
{
	return pointer;
}

/* Profiles and frames */

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Profile(JNIEnv *env, jclass cls)
{
	profile *p = calloc(1, sizeof(profile));
	p->refs = 1;
	return HANDLE(p);
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_delete_1Profile(JNIEnv *env, jclass cls, jlong p)
{
	pthread_mutex_lock(&state);
	profile_release((profile *) (intptr_t) p);
	pthread_mutex_unlock(&state);
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_delete_1Frame(JNIEnv *env, jclass cls, jlong f)
{
	free((frame *) (intptr_t) f);
}

/* Proxies: each upcast gives the same address, each constructor of a proxy of an existing service
 * takes a reference on it, and each delete lets one go. */

#define PROXY(kind) \
JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_##kind##_1SWIGUpcast(JNIEnv *env, jclass cls, jlong s) \
{ \
	return s; \
} \
JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_delete_1##kind(JNIEnv *env, jclass cls, jlong s) \
{ \
	pthread_mutex_lock(&state); \
	release(SERVICE(s)); \
	pthread_mutex_unlock(&state); \
}
PROXY(Service)
PROXY(Producer)
PROXY(Filter)
PROXY(Transition)
PROXY(Multitrack)
PROXY(Field)
PROXY(Tractor)

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_delete_1Properties(JNIEnv *env, jclass cls, jlong s)
{
	pthread_mutex_lock(&state);
	release(SERVICE(s));
	pthread_mutex_unlock(&state);
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Service_1_1SWIG_10(JNIEnv *env, jclass cls)
{
	return HANDLE(service_new(unknown_type, NULL));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Service_1_1SWIG_11(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return LOCKED(HANDLE(hold(SERVICE(s))));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Service_1_1SWIG_12(JNIEnv *env, jclass cls, jlong s)
{
	return LOCKED(HANDLE(hold(SERVICE(s))));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Producer(JNIEnv *env, jclass cls, jlong s)
{
	return LOCKED(HANDLE(hold(SERVICE(s))));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Filter(JNIEnv *env, jclass cls, jlong s)
{
	return LOCKED(HANDLE(hold(SERVICE(s))));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Transition(JNIEnv *env, jclass cls, jlong s)
{
	return LOCKED(HANDLE(hold(SERVICE(s))));
}

/* Service */

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Service_1get_1service(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return s;
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Service_1get_1properties(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return s;
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_Service_1lock(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	pthread_mutex_lock(&SERVICE(s)->mutex);
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_Service_1unlock(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	pthread_mutex_unlock(&SERVICE(s)->mutex);
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_Service_1connect_1producer_1_1SWIG_10(JNIEnv *env, jclass cls, jlong s, jobject o, jlong producer, jobject po, jint index)
{
	return LOCKED(connect_input(SERVICE(s), SERVICE(producer), index));
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_Service_1connect_1producer_1_1SWIG_11(JNIEnv *env, jclass cls, jlong s, jobject o, jlong producer, jobject po)
{
	return LOCKED(connect_input(SERVICE(s), SERVICE(producer), 0));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Service_1consumer(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return LOCKED(HANDLE(hold(SERVICE(s)->consumer)));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Service_1producer(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return LOCKED(HANDLE(hold(input(SERVICE(s), 0))));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Service_1profile(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return LOCKED(HANDLE(SERVICE(s)->profile));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Service_1get_1profile(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return LOCKED(HANDLE(SERVICE(s)->profile));
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_Service_1set_1profile(JNIEnv *env, jclass cls, jlong s, jobject o, jlong p, jobject po)
{
	pthread_mutex_lock(&state);
	profile *old = SERVICE(s)->profile;
	SERVICE(s)->profile = profile_hold((profile *) (intptr_t) p);
	profile_release(old);
	pthread_mutex_unlock(&state);
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Service_1get_1frame_1_1SWIG_10(JNIEnv *env, jclass cls, jlong s, jobject o, jint index)
{
	frame *f = malloc(sizeof(frame));
	f->position = index;
	return HANDLE(f);
}

/* The frame at position 0, which the service owns until its next such frame or its end. */
JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Service_1get_1frame_1_1SWIG_11(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	frame *f = malloc(sizeof(frame));
	f->position = 0;
	pthread_mutex_lock(&state);
	free(SERVICE(s)->frame);
	SERVICE(s)->frame = f;
	pthread_mutex_unlock(&state);
	return HANDLE(f);
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_Service_1type(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return SERVICE(s)->type;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_Service_1attach(JNIEnv *env, jclass cls, jlong s, jobject o, jlong f, jobject fo)
{
	if (f == 0)
		return 1;
	pthread_mutex_lock(&state);
	service *self = SERVICE(s);
	self->filters = realloc(self->filters, (self->filter_count + 1) * sizeof(service *));
	self->filters[self->filter_count++] = hold(SERVICE(f));
	pthread_mutex_unlock(&state);
	return 0;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_Service_1detach(JNIEnv *env, jclass cls, jlong s, jobject o, jlong f, jobject fo)
{
	pthread_mutex_lock(&state);
	service *self = SERVICE(s);
	int i = 0;
	while (i < self->filter_count && self->filters[i] != SERVICE(f))
		i++;
	int error = f == 0 || i == self->filter_count;
	if (!error) {
		memmove(self->filters + i, self->filters + i + 1, (self->filter_count - i - 1) * sizeof(service *));
		self->filter_count--;
		release(SERVICE(f));
	}
	pthread_mutex_unlock(&state);
	return error;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_Service_1filter_1count(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return LOCKED(SERVICE(s)->filter_count);
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_Service_1move_1filter(JNIEnv *env, jclass cls, jlong s, jobject o, jint from, jint to)
{
	pthread_mutex_lock(&state);
	service *self = SERVICE(s);
	int error = from < 0 || from >= self->filter_count || to < 0 || to >= self->filter_count;
	if (!error) {
		service *moved = self->filters[from];
		if (from < to)
			memmove(self->filters + from, self->filters + from + 1, (to - from) * sizeof(service *));
		else
			memmove(self->filters + to + 1, self->filters + to, (from - to) * sizeof(service *));
		self->filters[to] = moved;
	}
	pthread_mutex_unlock(&state);
	return error;
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Service_1filter(JNIEnv *env, jclass cls, jlong s, jobject o, jint index)
{
	pthread_mutex_lock(&state);
	service *self = SERVICE(s);
	service *f = index >= 0 && index < self->filter_count ? hold(self->filters[index]) : NULL;
	pthread_mutex_unlock(&state);
	return HANDLE(f);
}

/* Tractor: its multitrack holds the tracks as inputs, and its field what is planted. */

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Tractor_1_1SWIG_10(JNIEnv *env, jclass cls)
{
	return LOCKED(HANDLE(tractor_new(NULL)));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Tractor_1_1SWIG_11(JNIEnv *env, jclass cls, jlong p, jobject po)
{
	return LOCKED(HANDLE(tractor_new((profile *) (intptr_t) p)));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Tractor_1_1SWIG_12(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return LOCKED(HANDLE(hold(SERVICE(s))));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Tractor_1_1SWIG_13(JNIEnv *env, jclass cls, jlong s)
{
	return LOCKED(HANDLE(hold(SERVICE(s))));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Tractor_1_1SWIG_14(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return LOCKED(HANDLE(hold(SERVICE(s))));
}

static jlong tractor_of(JNIEnv *env, jlong p, jstring id)
{
	pthread_mutex_lock(&state);
	service *tractor = tractor_new((profile *) (intptr_t) p);
	service *producer = factory_make(producer_type, producer_ids, p, env, id);
	if (producer != NULL)
		connect_input(tractor->multitrack, producer, 0);
	pthread_mutex_unlock(&state);
	return HANDLE(tractor);
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Tractor_1_1SWIG_15(JNIEnv *env, jclass cls, jlong p, jobject po, jstring id, jstring arg)
{
	return tractor_of(env, p, id);
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_new_1Tractor_1_1SWIG_16(JNIEnv *env, jclass cls, jlong p, jobject po, jstring id)
{
	return tractor_of(env, p, id);
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Tractor_1get_1tractor(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return s;
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Tractor_1get_1producer(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return s;
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Tractor_1multitrack(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return LOCKED(HANDLE(hold(SERVICE(s)->multitrack)));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Tractor_1field(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	return LOCKED(HANDLE(hold(SERVICE(s)->field)));
}

/* The tracks are read from the multitrack on each call, so there is no view to bring up to date. */
JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_Tractor_1refresh(JNIEnv *env, jclass cls, jlong s, jobject o)
{
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_Tractor_1set_1track(JNIEnv *env, jclass cls, jlong s, jobject o, jlong producer, jobject po, jint index)
{
	service *multitrack = SERVICE(s)->multitrack;
	return multitrack == NULL ? 1 : LOCKED(connect_input(multitrack, SERVICE(producer), index));
}

JNIEXPORT jlong JNICALL Java_org_garvavo_mltJNI_Tractor_1track(JNIEnv *env, jclass cls, jlong s, jobject o, jint index)
{
	return LOCKED(HANDLE(hold(input(SERVICE(s)->multitrack, index))));
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_Tractor_1count(JNIEnv *env, jclass cls, jlong s, jobject o)
{
	service *multitrack = SERVICE(s)->multitrack;
	return multitrack == NULL ? 0 : LOCKED(multitrack->input_count);
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_Tractor_1plant_1transition_1_1SWIG_10(JNIEnv *env, jclass cls, jlong s, jobject o, jlong t, jobject to, jint a_track, jint b_track)
{
	pthread_mutex_lock(&state);
	plant(SERVICE(s), SERVICE(t), a_track, b_track);
	pthread_mutex_unlock(&state);
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_Tractor_1plant_1transition_1_1SWIG_11(JNIEnv *env, jclass cls, jlong s, jobject o, jlong t, jobject to, jint a_track)
{
	pthread_mutex_lock(&state);
	plant(SERVICE(s), SERVICE(t), a_track, 1);
	pthread_mutex_unlock(&state);
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_Tractor_1plant_1transition_1_1SWIG_12(JNIEnv *env, jclass cls, jlong s, jobject o, jlong t, jobject to)
{
	pthread_mutex_lock(&state);
	plant(SERVICE(s), SERVICE(t), 0, 1);
	pthread_mutex_unlock(&state);
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_Tractor_1plant_1filter_1_1SWIG_10(JNIEnv *env, jclass cls, jlong s, jobject o, jlong f, jobject fo, jint track)
{
	pthread_mutex_lock(&state);
	plant(SERVICE(s), SERVICE(f), track, track);
	pthread_mutex_unlock(&state);
}

JNIEXPORT void JNICALL Java_org_garvavo_mltJNI_Tractor_1plant_1filter_1_1SWIG_11(JNIEnv *env, jclass cls, jlong s, jobject o, jlong f, jobject fo)
{
	pthread_mutex_lock(&state);
	plant(SERVICE(s), SERVICE(f), 0, 0);
	pthread_mutex_unlock(&state);
}

JNIEXPORT jboolean JNICALL Java_org_garvavo_mltJNI_Tractor_1locate_1cut(JNIEnv *env, jclass cls, jlong s, jobject o, jlong producer, jobject po, jlong track, jlong cut)
{
	pthread_mutex_lock(&state);
	service *multitrack = SERVICE(s)->multitrack;
	int found = -1;
	for (int i = 0; producer != 0 && multitrack != NULL && i < multitrack->input_count && found < 0; i++)
		if (multitrack->inputs[i] == SERVICE(producer))
			found = i;
	pthread_mutex_unlock(&state);
	if (found >= 0 && track != 0)
		*(int *) (intptr_t) track = found;
	if (found >= 0 && cut != 0)
		*(int *) (intptr_t) cut = 0;
	return found >= 0;
}

JNIEXPORT jint JNICALL Java_org_garvavo_mltJNI_Tractor_1connect(JNIEnv *env, jclass cls, jlong s, jobject o, jlong producer, jobject po)
{
	return LOCKED(connect_input(SERVICE(s), SERVICE(producer), 0));
}
