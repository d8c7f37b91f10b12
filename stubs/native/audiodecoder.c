/*
 * Stand-in for the native decoder library ("audiodecoder") that the Native*JNI classes load and
 * that cannot be had. It decodes no audio. It keeps the objects the Java wrappers make, answers
 * the decoder calls with plain bookkeeping, logs what it is given and calls the Java listeners
 * back. Written from the Java callers only.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <dirent.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

/* The exported name of a native declared in com.alreza.Native<jniClassName>JNI. */
#define JNI_FUNCTION(returnType, jniClassName, name) \
  JNIEXPORT returnType JNICALL Java_com_alreza_Native##jniClassName##JNI_##name
/* The leading parameters of a static native, and of one that works on an object pointer. */
#define STATIC_PARAMETERS JNIEnv *env, jclass javaClass
#define OBJECT_PARAMETERS STATIC_PARAMETERS, jlong objectPointer, jobject objectWrapper
#define OBJECT_AS(Type) ((Type *)(intptr_t)objectPointer)
#define AS_POINTER(address) ((jlong)(intptr_t)(address))
#define MAX_LISTENERS 16

/* Type tags: every object starts with one, so Cast can tell the types apart from a base pointer. */
enum ObjectType {
  TYPE_CODEWORD_EVENT = 1,
  TYPE_TOKEN_EVENT,
  TYPE_FILE_PREPARED_EVENT,
  TYPE_GENERIC_PROCESSOR_EVENT,
  TYPE_DICTIONARY_EVENT,
  TYPE_RADIUS_T_EVENT,
  TYPE_IDLE_STATUS,
  TYPE_GENERIC_STATUS,
  TYPE_FAILURE,
  TYPE_LOG_PARAMS,
  TYPE_GPS_INFO,
  TYPE_GSM_INFO,
  TYPE_NTP_INFO,
  TYPE_STRING_VECTOR,
  TYPE_CONFIGURATION_MAP,
  TYPE_TOKEN_CONSUMER,
  TYPE_BOOLEAN_PARAMETER,
  TYPE_INTEGER_PARAMETER,
  TYPE_DOUBLE_PARAMETER,
  TYPE_LONG_PARAMETER,
  TYPE_STRING_PARAMETER,
  TYPE_BOOLEAN_OBJECT,
  TYPE_INTEGER_OBJECT,
  TYPE_DOUBLE_OBJECT,
  TYPE_LONG_OBJECT,
  TYPE_STRING_OBJECT,
  TYPE_COUNT
};

typedef struct {
  int type;
} NativeObject;

typedef struct {
  int type;
  int size;
  int capacity;
  char **items;
} stringVector;

/* A configuration parameter or an event params object: the field of its type holds the value. */
typedef struct {
  int type;
  jboolean booleanValue;
  jint integerValue;
  jdouble doubleValue;
  jlong longValue;
  char *stringValue;
} TypedValue;

/* ConfigurationMap and the dictionary event: keys in insertion order, each with its own value. */
typedef struct {
  int type;
  int size;
  char **keys;
  TypedValue **values;
  jlong mTimeStamp;
  int cursor;
} KeyedValues;

typedef KeyedValues DictionaryEventParamsNative;

typedef struct {
  int type;
  char *mDescription;
  jlong exception;
} DescribedObject;

typedef DescribedObject GenericProcessorEventParamsNative;
typedef DescribedObject AudioProcessorIdleStatusParamsNative;
typedef DescribedObject FailureParamsNative;

typedef struct {
  int type;
  jint mSyncState;
  jshort mMeanVolume;
  jshort mMeanSignalStrength;
  jshort mCurrentVolume;
  jshort mCurrentSignalStrength;
  jint mSigConfidence;
  jint mMsgConfidence;
  jshort mBitSlicePosSig;
  jshort mBitSlicePosMsg;
  jshort mNFecErrors;
  jshort mMsgSignalStrength95pc;
  jshort mMsgVolume;
  jlong mMsg;
  jint mMsgScheme;
  jint mSigScheme;
  jlong mTimeStamp;
  char *mEngineRef;
  jint mOffset;
  jint mCodewordDuration;
} CodewordEventParamsNative;

typedef struct {
  int type;
  char *mTokenId;
  jshort mTokenState;
} TokenEventParamsNative;

typedef struct {
  int type;
  stringVector *mPathToPreparedFiles;
} FilePreparedEventParamsNative;

typedef struct {
  int type;
  jint mEncoderID;
  jlong mTimeShift;
  jlong mStartTime;
  jlong mStopTime;
  jchar mStartTimeFinal;
  jchar mStopTimeFinal;
  jint mEncodingScheme;
  jint mMetricInit;
  jint mMetricSum;
  jint mMetricNMerge;
  jint mNCodewords;
} RadiusTEventParamsNative;

typedef struct {
  int type;
  stringVector *mStatusStrings;
} GenericStatusParamsNative;

typedef struct {
  int type;
  jint mLevel;
  char *mMessage;
} LogParamsNative;

typedef struct {
  int type;
  jdouble mLongitude;
  jdouble mLatitude;
} GPSInfo;

typedef struct {
  int type;
  char *mCountryCode;
  char *mNetwork;
  jlong mLAC;
  jlong mCId;
} GSMInfo;

typedef struct {
  int type;
  jlong mElapsedRealTime;
  jlong mTransmitTimestamp;
  jlong mRoundTripDelay;
  jlong mDrift;
} NTPInfo;

/* The native peer of a Java listener. */
typedef struct {
  jobject javaListener;
  int isWeak;
} ListenerPeer;

static const size_t OBJECT_SIZES[TYPE_COUNT] = {
  [TYPE_CODEWORD_EVENT] = sizeof(CodewordEventParamsNative),
  [TYPE_TOKEN_EVENT] = sizeof(TokenEventParamsNative),
  [TYPE_FILE_PREPARED_EVENT] = sizeof(FilePreparedEventParamsNative),
  [TYPE_GENERIC_PROCESSOR_EVENT] = sizeof(DescribedObject),
  [TYPE_DICTIONARY_EVENT] = sizeof(KeyedValues),
  [TYPE_RADIUS_T_EVENT] = sizeof(RadiusTEventParamsNative),
  [TYPE_IDLE_STATUS] = sizeof(DescribedObject),
  [TYPE_GENERIC_STATUS] = sizeof(GenericStatusParamsNative),
  [TYPE_FAILURE] = sizeof(DescribedObject),
  [TYPE_LOG_PARAMS] = sizeof(LogParamsNative),
  [TYPE_GPS_INFO] = sizeof(GPSInfo),
  [TYPE_GSM_INFO] = sizeof(GSMInfo),
  [TYPE_NTP_INFO] = sizeof(NTPInfo),
  [TYPE_STRING_VECTOR] = sizeof(stringVector),
  [TYPE_CONFIGURATION_MAP] = sizeof(KeyedValues),
  [TYPE_TOKEN_CONSUMER] = sizeof(NativeObject),
  [TYPE_BOOLEAN_PARAMETER ... TYPE_STRING_OBJECT] = sizeof(TypedValue)
};

/* ---- objects: making, copying, freeing and describing them ---- */

static void *newObject(int type) {
  NativeObject *object = calloc(1, OBJECT_SIZES[type]);
  object->type = type;
  return object;
}

/* The pointer when it points to an object of the type, else 0. */
static jlong pointerIfType(jlong pointer, int type) {
  if (pointer && ((NativeObject *)(intptr_t)pointer)->type == type)
    return pointer;
  return 0;
}

/* A malloc'd copy of a Java string; null gives "". */
static char *copyJavaString(JNIEnv *env, jstring javaString) {
  const char *characters = NULL;
  char *copy;
  if (javaString)
    characters = (*env)->GetStringUTFChars(env, javaString, NULL);
  copy = strdup(characters ? characters : "");
  if (characters)
    (*env)->ReleaseStringUTFChars(env, javaString, characters);
  return copy;
}

/* A Java string of the text, which is freed. */
static jstring toJavaStringAndFree(JNIEnv *env, char *text) {
  jstring javaString = (*env)->NewStringUTF(env, text ? text : "");
  free(text);
  return javaString;
}

/* Appends printf-style text to a malloc'd string (null is taken as empty). */
static void appendFormatted(char **text, const char *format, ...) {
  char *addition = NULL;
  char *joined = NULL;
  va_list arguments;
  va_start(arguments, format);
  if (vasprintf(&addition, format, arguments) < 0)
    addition = NULL;
  va_end(arguments);
  if (asprintf(&joined, "%s%s", *text ? *text : "", addition ? addition : "") < 0)
    joined = NULL;
  free(*text);
  free(addition);
  *text = joined;
}

static void addToStringVector(stringVector *vector, const char *item) {
  if (vector->size == vector->capacity) {
    vector->capacity = vector->capacity ? 2 * vector->capacity : 4;
    vector->items = realloc(vector->items, vector->capacity * sizeof(char *));
  }
  vector->items[vector->size] = strdup(item);
  vector->size++;
}

static void deleteObject(void *pointer);

/* Stores the value under the key, freeing the value the key held before. */
static void putKeyedValue(KeyedValues *map, const char *key, TypedValue *value) {
  for (int i = 0; i < map->size; i++) {
    if (!strcmp(map->keys[i], key)) {
      deleteObject(map->values[i]);
      map->values[i] = value;
      return;
    }
  }
  map->keys = realloc(map->keys, (map->size + 1) * sizeof(char *));
  map->values = realloc(map->values, (map->size + 1) * sizeof(TypedValue *));
  map->keys[map->size] = strdup(key);
  map->values[map->size] = value;
  map->size++;
}

/* Frees an object with everything it owns; null does nothing. */
static void deleteObject(void *pointer) {
  NativeObject *object = pointer;
  if (!object)
    return;
  switch (object->type) {
  case TYPE_CODEWORD_EVENT:
    free(((CodewordEventParamsNative *)object)->mEngineRef);
    break;
  case TYPE_TOKEN_EVENT:
    free(((TokenEventParamsNative *)object)->mTokenId);
    break;
  case TYPE_FILE_PREPARED_EVENT:
    deleteObject(((FilePreparedEventParamsNative *)object)->mPathToPreparedFiles);
    break;
  case TYPE_GENERIC_PROCESSOR_EVENT:
  case TYPE_IDLE_STATUS:
  case TYPE_FAILURE:
    free(((DescribedObject *)object)->mDescription);
    break;
  case TYPE_GENERIC_STATUS:
    deleteObject(((GenericStatusParamsNative *)object)->mStatusStrings);
    break;
  case TYPE_LOG_PARAMS:
    free(((LogParamsNative *)object)->mMessage);
    break;
  case TYPE_GSM_INFO:
    free(((GSMInfo *)object)->mCountryCode);
    free(((GSMInfo *)object)->mNetwork);
    break;
  case TYPE_STRING_VECTOR: {
    stringVector *vector = pointer;
    for (int i = 0; i < vector->size; i++)
      free(vector->items[i]);
    free(vector->items);
    break;
  }
  case TYPE_DICTIONARY_EVENT:
  case TYPE_CONFIGURATION_MAP: {
    KeyedValues *map = pointer;
    for (int i = 0; i < map->size; i++) {
      free(map->keys[i]);
      deleteObject(map->values[i]);
    }
    free(map->keys);
    free(map->values);
    break;
  }
  case TYPE_STRING_PARAMETER:
  case TYPE_STRING_OBJECT:
    free(((TypedValue *)object)->stringValue);
    break;
  }
  free(object);
}

/* A deep copy of an object; null gives null. */
static void *copyObject(void *pointer) {
  NativeObject *original = pointer;
  NativeObject *copy;
  if (!original)
    return NULL;
  copy = malloc(OBJECT_SIZES[original->type]);
  memcpy(copy, original, OBJECT_SIZES[original->type]);
  switch (original->type) {
  case TYPE_CODEWORD_EVENT:
    ((CodewordEventParamsNative *)copy)->mEngineRef = strdup(((CodewordEventParamsNative *)original)->mEngineRef);
    break;
  case TYPE_TOKEN_EVENT:
    ((TokenEventParamsNative *)copy)->mTokenId = strdup(((TokenEventParamsNative *)original)->mTokenId);
    break;
  case TYPE_FILE_PREPARED_EVENT:
    ((FilePreparedEventParamsNative *)copy)->mPathToPreparedFiles =
        copyObject(((FilePreparedEventParamsNative *)original)->mPathToPreparedFiles);
    break;
  case TYPE_GENERIC_PROCESSOR_EVENT:
  case TYPE_IDLE_STATUS:
  case TYPE_FAILURE:
    ((DescribedObject *)copy)->mDescription = strdup(((DescribedObject *)original)->mDescription);
    break;
  case TYPE_GENERIC_STATUS:
    ((GenericStatusParamsNative *)copy)->mStatusStrings =
        copyObject(((GenericStatusParamsNative *)original)->mStatusStrings);
    break;
  case TYPE_LOG_PARAMS:
    ((LogParamsNative *)copy)->mMessage = strdup(((LogParamsNative *)original)->mMessage);
    break;
  case TYPE_GSM_INFO:
    ((GSMInfo *)copy)->mCountryCode = strdup(((GSMInfo *)original)->mCountryCode);
    ((GSMInfo *)copy)->mNetwork = strdup(((GSMInfo *)original)->mNetwork);
    break;
  case TYPE_STRING_VECTOR: {
    stringVector *originalVector = pointer;
    stringVector *copyVector = (stringVector *)copy;
    copyVector->size = 0;
    copyVector->capacity = 0;
    copyVector->items = NULL;
    for (int i = 0; i < originalVector->size; i++)
      addToStringVector(copyVector, originalVector->items[i]);
    break;
  }
  case TYPE_DICTIONARY_EVENT:
  case TYPE_CONFIGURATION_MAP: {
    KeyedValues *originalMap = pointer;
    KeyedValues *copyMap = (KeyedValues *)copy;
    copyMap->size = 0;
    copyMap->keys = NULL;
    copyMap->values = NULL;
    for (int i = 0; i < originalMap->size; i++)
      putKeyedValue(copyMap, originalMap->keys[i], copyObject(originalMap->values[i]));
    break;
  }
  case TYPE_STRING_PARAMETER:
  case TYPE_STRING_OBJECT:
    ((TypedValue *)copy)->stringValue = strdup(((TypedValue *)original)->stringValue);
    break;
  }
  return copy;
}

/* Text of an object made from its fields (booleans "Yes"/"No"); malloc'd, null for null. */
static char *describeObject(void *pointer) {
  NativeObject *object = pointer;
  char *text = NULL;
  if (!object)
    return NULL;
  switch (object->type) {
  case TYPE_CODEWORD_EVENT: {
    CodewordEventParamsNative *codeword = pointer;
    appendFormatted(&text, "Codeword: msg %lld, msgScheme %d, sigScheme %d, syncState %d, sigConfidence %d, "
        "msgConfidence %d, meanVolume %d, meanSignalStrength %d, currentVolume %d, currentSignalStrength %d, "
        "bitSlicePosSig %d, bitSlicePosMsg %d, nFecErrors %d, msgSignalStrength95pc %d, msgVolume %d, "
        "timeStamp %lld, engineRef %s, offset %d, codewordDuration %d",
        (long long)codeword->mMsg, codeword->mMsgScheme, codeword->mSigScheme, codeword->mSyncState,
        codeword->mSigConfidence, codeword->mMsgConfidence, codeword->mMeanVolume, codeword->mMeanSignalStrength,
        codeword->mCurrentVolume, codeword->mCurrentSignalStrength, codeword->mBitSlicePosSig,
        codeword->mBitSlicePosMsg, codeword->mNFecErrors, codeword->mMsgSignalStrength95pc, codeword->mMsgVolume,
        (long long)codeword->mTimeStamp, codeword->mEngineRef, codeword->mOffset, codeword->mCodewordDuration);
    break;
  }
  case TYPE_TOKEN_EVENT: {
    TokenEventParamsNative *token = pointer;
    appendFormatted(&text, "Token: id %s, state %d", token->mTokenId, token->mTokenState);
    break;
  }
  case TYPE_FILE_PREPARED_EVENT: {
    stringVector *files = ((FilePreparedEventParamsNative *)pointer)->mPathToPreparedFiles;
    appendFormatted(&text, "Prepared files: %d", files->size);
    for (int i = 0; i < files->size; i++)
      appendFormatted(&text, "\n%s", files->items[i]);
    break;
  }
  case TYPE_GENERIC_PROCESSOR_EVENT:
  case TYPE_IDLE_STATUS:
  case TYPE_FAILURE:
    appendFormatted(&text, "%s", ((DescribedObject *)pointer)->mDescription);
    break;
  case TYPE_DICTIONARY_EVENT:
  case TYPE_CONFIGURATION_MAP: {
    KeyedValues *map = pointer;
    if (object->type == TYPE_DICTIONARY_EVENT)
      appendFormatted(&text, "Dictionary: timeStamp %lld", (long long)map->mTimeStamp);
    for (int i = 0; i < map->size; i++) {
      char *value = describeObject(map->values[i]);
      appendFormatted(&text, "%s%s: %s", text ? "\n" : "", map->keys[i], value);
      free(value);
    }
    break;
  }
  case TYPE_RADIUS_T_EVENT: {
    RadiusTEventParamsNative *radiusT = pointer;
    appendFormatted(&text, "RadiusT: encoderID %d, timeShift %lld, startTime %lld, stopTime %lld, "
        "startTimeFinal %s, stopTimeFinal %s, encodingScheme %d, metricInit %d, metricSum %d, metricNMerge %d, "
        "nCodewords %d",
        radiusT->mEncoderID, (long long)radiusT->mTimeShift, (long long)radiusT->mStartTime,
        (long long)radiusT->mStopTime, radiusT->mStartTimeFinal ? "Yes" : "No",
        radiusT->mStopTimeFinal ? "Yes" : "No", radiusT->mEncodingScheme, radiusT->mMetricInit,
        radiusT->mMetricSum, radiusT->mMetricNMerge, radiusT->mNCodewords);
    break;
  }
  case TYPE_GENERIC_STATUS: {
    stringVector *statusStrings = ((GenericStatusParamsNative *)pointer)->mStatusStrings;
    for (int i = 0; i < statusStrings->size; i++)
      appendFormatted(&text, "%s\n", statusStrings->items[i]);
    if (!text)
      appendFormatted(&text, "empty status\n");
    break;
  }
  case TYPE_BOOLEAN_PARAMETER:
  case TYPE_BOOLEAN_OBJECT:
    appendFormatted(&text, "%s", ((TypedValue *)pointer)->booleanValue ? "Yes" : "No");
    break;
  case TYPE_INTEGER_PARAMETER:
  case TYPE_INTEGER_OBJECT:
    appendFormatted(&text, "%d", ((TypedValue *)pointer)->integerValue);
    break;
  case TYPE_DOUBLE_PARAMETER:
  case TYPE_DOUBLE_OBJECT:
    appendFormatted(&text, "%.15g", ((TypedValue *)pointer)->doubleValue);
    if (text && !strpbrk(text, ".eEn"))
      appendFormatted(&text, ".0");
    break;
  case TYPE_LONG_PARAMETER:
  case TYPE_LONG_OBJECT:
    appendFormatted(&text, "%lld", (long long)((TypedValue *)pointer)->longValue);
    break;
  case TYPE_STRING_PARAMETER:
  case TYPE_STRING_OBJECT:
    appendFormatted(&text, "%s", ((TypedValue *)pointer)->stringValue);
    break;
  }
  return text ? text : strdup("");
}

/* ---- the steady clock ---- */

static jlong steadyClockNanos(void) {
  struct timespec now;
  clock_gettime(CLOCK_MONOTONIC, &now);
  return now.tv_sec * 1000000000LL + now.tv_nsec;
}

static jlong steadyClockMillis(void) {
  return steadyClockNanos() / 1000000;
}

/* ---- directors: the listeners registered with the decoder and the logger ---- */

static ListenerPeer *decoderListeners[MAX_LISTENERS];
static ListenerPeer *logListeners[MAX_LISTENERS];
static int decoderListenerCount;
static int logListenerCount;

enum DecoderCallback {
  ON_START_IDLE,
  ON_INITIALISATION_COMPLETE,
  ON_START_LISTENING,
  ON_LEVEL_MEASURED,
  ON_PROCESSOR_EVENT,
  ON_PROCESSOR_STATUS_CHANGED,
  ON_NTP_REQUIRED,
  ON_FAILED,
  ON_AUDIO_SUPPORT,
  DECODER_CALLBACK_COUNT
};

static const char *CALLBACK_NAMES[DECODER_CALLBACK_COUNT] = {
  "onStartIdle", "onInitialisationComplete", "onStartListening", "onLevelMeasured", "onProcessorEvent",
  "onProcessorStatusChanged", "onNTPRequired", "onFailed", "onAudioSupport"
};

/* The JNI signature of each callback's arguments after the listener. */
static const char *CALLBACK_ARGUMENTS[DECODER_CALLBACK_COUNT] = {
  "", "", "", "S", "Ljava/lang/String;J", "Ljava/lang/String;J", "", "J", "I"
};

static jclass decoderListenerClass;
static jclass logListenerClass;
static jmethodID decoderCallbackMethods[DECODER_CALLBACK_COUNT];
static jmethodID logCallbackMethod;

static void addListener(ListenerPeer **listeners, int *count, ListenerPeer *peer) {
  for (int i = 0; i < *count; i++) {
    if (listeners[i] == peer)
      return;
  }
  if (peer && *count < MAX_LISTENERS) {
    listeners[*count] = peer;
    (*count)++;
  }
}

static void removeListener(ListenerPeer **listeners, int *count, ListenerPeer *peer) {
  for (int i = 0; i < *count; i++) {
    if (listeners[i] == peer) {
      (*count)--;
      memmove(listeners + i, listeners + i + 1, (*count - i) * sizeof *listeners);
      return;
    }
  }
}

/* Points the peer at the Java listener (null: at nothing), by a weak or a strong global reference. */
static void setJavaReference(JNIEnv *env, ListenerPeer *peer, jobject javaListener, int isWeak) {
  if (peer->javaListener) {
    if (peer->isWeak)
      (*env)->DeleteWeakGlobalRef(env, peer->javaListener);
    else
      (*env)->DeleteGlobalRef(env, peer->javaListener);
  }
  if (!javaListener)
    peer->javaListener = NULL;
  else if (isWeak)
    peer->javaListener = (*env)->NewWeakGlobalRef(env, javaListener);
  else
    peer->javaListener = (*env)->NewGlobalRef(env, javaListener);
  peer->isWeak = isWeak;
}

static void deletePeer(JNIEnv *env, ListenerPeer *peer) {
  if (!peer)
    return;
  removeListener(decoderListeners, &decoderListenerCount, peer);
  removeListener(logListeners, &logListenerCount, peer);
  setJavaReference(env, peer, NULL, 0);
  free(peer);
}

/*
 * Calls the static SwigDirector method on each listener, on this thread, with the argument as the
 * signature's arguments take it; stops at a Java exception.
 */
static void callListeners(JNIEnv *env, ListenerPeer **listeners, int count, jclass directorClass,
    jmethodID method, const char *arguments, jlong argument) {
  ListenerPeer *listenersNow[MAX_LISTENERS];
  jstring sender = NULL;
  if (!directorClass || !method || !count || (*env)->ExceptionCheck(env))
    return;
  memcpy(listenersNow, listeners, count * sizeof *listenersNow);
  if (arguments[0] == 'L')
    sender = (*env)->NewStringUTF(env, "AudioDecoder");
  for (int i = 0; i < count && !(*env)->ExceptionCheck(env); i++) {
    jobject listener = (*env)->NewLocalRef(env, listenersNow[i]->javaListener);
    if (!listener)
      continue; /* collected */
    switch (arguments[0]) {
    case 0:
      (*env)->CallStaticVoidMethod(env, directorClass, method, listener);
      break;
    case 'I':
    case 'S':
      (*env)->CallStaticVoidMethod(env, directorClass, method, listener, (jint)argument);
      break;
    case 'J':
      (*env)->CallStaticVoidMethod(env, directorClass, method, listener, argument);
      break;
    default:
      (*env)->CallStaticVoidMethod(env, directorClass, method, listener, sender, argument);
    }
    (*env)->DeleteLocalRef(env, listener);
  }
  if (sender)
    (*env)->DeleteLocalRef(env, sender);
}

static void notifyDecoderListeners(JNIEnv *env, int callback, jlong argument) {
  callListeners(env, decoderListeners, decoderListenerCount, decoderListenerClass,
      decoderCallbackMethods[callback], CALLBACK_ARGUMENTS[callback], argument);
}

/* ---- logging: each message goes to every log listener as LogParamsNative, sender "AudioDecoder" ---- */

/* The values of LogLevelNative. */
enum LogLevel { LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARNING, LEVEL_ERROR, LEVEL_ASSERT };

static void logMessage(JNIEnv *env, int level, const char *format, ...) {
  LogParamsNative *params;
  va_list arguments;
  if (!logListenerCount || (*env)->ExceptionCheck(env))
    return;
  params = newObject(TYPE_LOG_PARAMS);
  params->mLevel = level;
  va_start(arguments, format);
  if (vasprintf(&params->mMessage, format, arguments) < 0)
    params->mMessage = NULL;
  va_end(arguments);
  callListeners(env, logListeners, logListenerCount, logListenerClass, logCallbackMethod,
      "Ljava/lang/String;J", AS_POINTER(params));
  deleteObject(params);
}

/* ---- NativeLoggerJNI: one logger keeping the log listeners ---- */

static int loggerInstance;

JNI_FUNCTION(jlong, Logger, Logger_1getInstance)(STATIC_PARAMETERS) {
  return AS_POINTER(&loggerInstance);
}

JNI_FUNCTION(void, Logger, Logger_1registerLogListener)(OBJECT_PARAMETERS, jlong listenerPointer, jobject listener) {
  addListener(logListeners, &logListenerCount, (ListenerPeer *)(intptr_t)listenerPointer);
}

JNI_FUNCTION(void, Logger, Logger_1unRegisterLogListener)(OBJECT_PARAMETERS, jlong listenerPointer, jobject listener) {
  removeListener(logListeners, &logListenerCount, (ListenerPeer *)(intptr_t)listenerPointer);
}

/* ---- NativeLogListenerJNI: the log listener's peer ---- */

JNI_FUNCTION(void, LogListener, swig_1module_1init)(STATIC_PARAMETERS) {
  logListenerClass = (*env)->NewGlobalRef(env, javaClass);
  logCallbackMethod = (*env)->GetStaticMethodID(env, javaClass, "SwigDirector_ILogListener_onLog",
      "(Lcom/alreza/ILogListener;Ljava/lang/String;J)V");
}

JNI_FUNCTION(jlong, LogListener, new_1ILogListener)(STATIC_PARAMETERS) {
  return AS_POINTER(calloc(1, sizeof(ListenerPeer)));
}

JNI_FUNCTION(void, LogListener, delete_1ILogListener)(STATIC_PARAMETERS, jlong objectPointer) {
  deletePeer(env, OBJECT_AS(ListenerPeer));
}

/* The base onLog, reached when a subclass does not override it, does nothing. */
JNI_FUNCTION(void, LogListener, ILogListener_1onLog)(OBJECT_PARAMETERS, jstring sender, jlong paramsPointer,
    jobject params) {
}

JNI_FUNCTION(void, LogListener, ILogListener_1director_1connect)(STATIC_PARAMETERS, jobject listener,
    jlong objectPointer, jboolean ownsMemory, jboolean isWeak) {
  if (objectPointer)
    setJavaReference(env, OBJECT_AS(ListenerPeer), listener, isWeak);
}

JNI_FUNCTION(void, LogListener, ILogListener_1change_1ownership)(STATIC_PARAMETERS, jobject listener,
    jlong objectPointer, jboolean javaTakesOwnership) {
  if (objectPointer)
    setJavaReference(env, OBJECT_AS(ListenerPeer), listener, javaTakesOwnership);
}

/* ---- NativeAudioDecoderListenerJNI: the decoder listener's peer ---- */

JNI_FUNCTION(void, AudioDecoderListener, swig_1module_1init)(STATIC_PARAMETERS) {
  char methodName[96];
  char signature[96];
  decoderListenerClass = (*env)->NewGlobalRef(env, javaClass);
  for (int i = 0; i < DECODER_CALLBACK_COUNT && !(*env)->ExceptionCheck(env); i++) {
    snprintf(methodName, sizeof methodName, "SwigDirector_IAudioDecoderListener_%s", CALLBACK_NAMES[i]);
    snprintf(signature, sizeof signature, "(Lcom/alreza/IAudioDecoderListener;%s)V", CALLBACK_ARGUMENTS[i]);
    decoderCallbackMethods[i] = (*env)->GetStaticMethodID(env, javaClass, methodName, signature);
  }
}

JNI_FUNCTION(jlong, AudioDecoderListener, new_1IAudioDecoderListener)(STATIC_PARAMETERS) {
  return AS_POINTER(calloc(1, sizeof(ListenerPeer)));
}

JNI_FUNCTION(void, AudioDecoderListener, delete_1IAudioDecoderListener)(STATIC_PARAMETERS, jlong objectPointer) {
  deletePeer(env, OBJECT_AS(ListenerPeer));
}

JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1director_1connect)(STATIC_PARAMETERS,
    jobject listener, jlong objectPointer, jboolean ownsMemory, jboolean isWeak) {
  if (objectPointer)
    setJavaReference(env, OBJECT_AS(ListenerPeer), listener, isWeak);
}

JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1change_1ownership)(STATIC_PARAMETERS,
    jobject listener, jlong objectPointer, jboolean javaTakesOwnership) {
  if (objectPointer)
    setJavaReference(env, OBJECT_AS(ListenerPeer), listener, javaTakesOwnership);
}

/* The base versions, reached when a subclass does not override, do nothing. */
JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1onStartIdle)(OBJECT_PARAMETERS) {
}

JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1onInitialisationComplete)(OBJECT_PARAMETERS) {
}

JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1onStartListening)(OBJECT_PARAMETERS) {
}

JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1onLevelMeasured)(OBJECT_PARAMETERS, jshort level) {
}

JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1onProcessorEvent)(OBJECT_PARAMETERS,
    jstring sender, jlong paramsPointer, jobject params) {
}

JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1onProcessorStatusChanged)(OBJECT_PARAMETERS,
    jstring sender, jlong paramsPointer, jobject params) {
}

JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1onNTPRequired)(OBJECT_PARAMETERS) {
}

JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1onFailed)(OBJECT_PARAMETERS, jlong paramsPointer,
    jobject params) {
}

JNI_FUNCTION(void, AudioDecoderListener, IAudioDecoderListener_1onAudioSupport)(OBJECT_PARAMETERS,
    jint sampleRate) {
}

/* ---- NativeAudioDecoderJNI: one decoder, starts idle ---- */

enum DecoderState { DECODER_IDLE, DECODER_LISTENING, DECODER_FAILED };

static struct {
  int state;
  int sampleRateMask;
  int filePathAvailable;
  int deviceId;
  jboolean record;
  jlong startTimeMillis;
  char *libraryPath;
  char *filePath;
  char *applicationId;
  char *udid;
  char *token;
  char *rawNtpPacket;
  KeyedValues *configuration;
  NTPInfo *ntpInfo;
  GSMInfo *gsmInfo;
  GPSInfo *gpsInfo;
} decoder;

/* Bit n of the sample-rate mask stands for SAMPLE_RATES[n]. */
static const int SAMPLE_RATES[14] = {
  0, 8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000, 64000, 88200, 96000, 192000
};

static int highestSampleRate(void) {
  for (int bit = 13; bit > 0; bit--) {
    if (decoder.sampleRateMask & (1 << bit))
      return SAMPLE_RATES[bit];
  }
  return 0;
}

static int decoderHasToken(void) {
  return decoder.token && *decoder.token;
}

/* Replaces a malloc'd string by a copy of the Java string. */
static void replaceString(JNIEnv *env, char **field, jstring javaString) {
  free(*field);
  *field = copyJavaString(env, javaString);
}

static int compareStrings(const void *first, const void *second) {
  return strcmp(*(char *const *)first, *(char *const *)second);
}

JNI_FUNCTION(jlong, AudioDecoder, AudioDecoder_1getInstance)(STATIC_PARAMETERS) {
  return AS_POINTER(&decoder);
}

JNI_FUNCTION(jstring, AudioDecoder, AudioDecoder_1GetName)(OBJECT_PARAMETERS) {
  return (*env)->NewStringUTF(env, "AudioDecoder");
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1registerDecoderListener)(OBJECT_PARAMETERS, jlong listenerPointer,
    jobject listener) {
  addListener(decoderListeners, &decoderListenerCount, (ListenerPeer *)(intptr_t)listenerPointer);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1unRegisterDecoderListener)(OBJECT_PARAMETERS,
    jlong listenerPointer, jobject listener) {
  removeListener(decoderListeners, &decoderListenerCount, (ListenerPeer *)(intptr_t)listenerPointer);
}

JNI_FUNCTION(jlong, AudioDecoder, AudioDecoder_1getSteadyClockTimeNow)(OBJECT_PARAMETERS) {
  return steadyClockNanos();
}

JNI_FUNCTION(jboolean, AudioDecoder, AudioDecoder_1isIdle)(OBJECT_PARAMETERS) {
  return decoder.state == DECODER_IDLE;
}

JNI_FUNCTION(jboolean, AudioDecoder, AudioDecoder_1isListening)(OBJECT_PARAMETERS) {
  return decoder.state == DECODER_LISTENING;
}

JNI_FUNCTION(jboolean, AudioDecoder, AudioDecoder_1hasFailed)(OBJECT_PARAMETERS) {
  return decoder.state == DECODER_FAILED;
}

/* No audio path here: the recorder's and the audio session's calls are accepted and ignored. */
JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1recorderCallback)(OBJECT_PARAMETERS, jshort buffer,
    jlong timeStamp) {
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1audioSessionCallback)(OBJECT_PARAMETERS, jshort handle) {
}

/* The file path and the name, while the path is available; else "". */
JNI_FUNCTION(jstring, AudioDecoder, AudioDecoder_1getAudioProcessorFilePath)(OBJECT_PARAMETERS, jstring name) {
  char *path = NULL;
  char *processorName = copyJavaString(env, name);
  if (decoder.filePathAvailable && decoder.filePath)
    appendFormatted(&path, "%s/%s", decoder.filePath, processorName);
  free(processorName);
  return toJavaStringAndFree(env, path);
}

/* The setters keep a copy of what they get and log it; none calls a listener. */
JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1setAvailableSampleRates)(OBJECT_PARAMETERS, jint sampleRateMask) {
  decoder.sampleRateMask = sampleRateMask;
  logMessage(env, LEVEL_DEBUG, "setAvailableSampleRates: mask %d, highest %d Hz", sampleRateMask,
      highestSampleRate());
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1setLibraryPath)(OBJECT_PARAMETERS, jstring libraryPath) {
  replaceString(env, &decoder.libraryPath, libraryPath);
  logMessage(env, LEVEL_DEBUG, "setLibraryPath: %s", decoder.libraryPath);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1setDeviceId)(OBJECT_PARAMETERS, jint deviceId) {
  decoder.deviceId = deviceId;
  logMessage(env, LEVEL_DEBUG, "setDeviceId: %d", deviceId);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1setFilePath)(OBJECT_PARAMETERS, jstring filePath) {
  replaceString(env, &decoder.filePath, filePath);
  logMessage(env, LEVEL_DEBUG, "setFilePath: %s", decoder.filePath);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1setFilePathAvailable)(OBJECT_PARAMETERS, jboolean available) {
  decoder.filePathAvailable = available;
  logMessage(env, LEVEL_DEBUG, "setFilePathAvailable: %s", available ? "Yes" : "No");
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1setIdentity)(OBJECT_PARAMETERS, jstring applicationId,
    jstring udid) {
  replaceString(env, &decoder.applicationId, applicationId);
  replaceString(env, &decoder.udid, udid);
  logMessage(env, LEVEL_DEBUG, "setIdentity: app %s, udid %s", decoder.applicationId, decoder.udid);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1setToken)(OBJECT_PARAMETERS, jstring token) {
  replaceString(env, &decoder.token, token);
  logMessage(env, LEVEL_DEBUG, "setToken: %s", decoder.token);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1configure)(OBJECT_PARAMETERS, jlong mapPointer, jobject map) {
  deleteObject(decoder.configuration);
  decoder.configuration = copyObject((KeyedValues *)(intptr_t)mapPointer);
  if (!decoder.configuration) {
    logMessage(env, LEVEL_DEBUG, "configure: no configuration");
    return;
  }
  logMessage(env, LEVEL_DEBUG, "configure: %d parameter(s)", decoder.configuration->size);
  for (int i = 0; i < decoder.configuration->size; i++) {
    char *value = describeObject(decoder.configuration->values[i]);
    logMessage(env, LEVEL_DEBUG, "configure: %s=%s", decoder.configuration->keys[i], value);
    free(value);
  }
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1updateNTPInfo)(OBJECT_PARAMETERS, jlong infoPointer, jobject info,
    jstring rawNtpPacket) {
  deleteObject(decoder.ntpInfo);
  decoder.ntpInfo = copyObject((NTPInfo *)(intptr_t)infoPointer);
  replaceString(env, &decoder.rawNtpPacket, rawNtpPacket);
  if (!decoder.ntpInfo)
    logMessage(env, LEVEL_DEBUG, "updateNTPInfo: no info, raw \"%s\"", decoder.rawNtpPacket);
  else
    logMessage(env, LEVEL_DEBUG,
        "updateNTPInfo: elapsedRealTime %lld, transmitTimestamp %lld, roundTripDelay %lld, drift %lld, raw \"%s\"",
        (long long)decoder.ntpInfo->mElapsedRealTime, (long long)decoder.ntpInfo->mTransmitTimestamp,
        (long long)decoder.ntpInfo->mRoundTripDelay, (long long)decoder.ntpInfo->mDrift, decoder.rawNtpPacket);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1updateGSMInfo)(OBJECT_PARAMETERS, jlong infoPointer, jobject info) {
  deleteObject(decoder.gsmInfo);
  decoder.gsmInfo = copyObject((GSMInfo *)(intptr_t)infoPointer);
  if (!decoder.gsmInfo)
    logMessage(env, LEVEL_DEBUG, "updateGSMInfo: no info");
  else
    logMessage(env, LEVEL_DEBUG, "updateGSMInfo: countryCode %s, network %s, LAC %lld, CId %lld",
        decoder.gsmInfo->mCountryCode, decoder.gsmInfo->mNetwork, (long long)decoder.gsmInfo->mLAC,
        (long long)decoder.gsmInfo->mCId);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1updateGPSInfo)(OBJECT_PARAMETERS, jlong infoPointer, jobject info) {
  deleteObject(decoder.gpsInfo);
  decoder.gpsInfo = copyObject((GPSInfo *)(intptr_t)infoPointer);
  if (!decoder.gpsInfo)
    logMessage(env, LEVEL_DEBUG, "updateGPSInfo: no info");
  else
    logMessage(env, LEVEL_DEBUG, "updateGPSInfo: longitude %f, latitude %f", decoder.gpsInfo->mLongitude,
        decoder.gpsInfo->mLatitude);
}

/* Starting tells the listeners the sample rate, then that it listens, then that NTP is still needed. */
static void startDecoding(JNIEnv *env, jboolean record) {
  if (decoder.state == DECODER_LISTENING) {
    logMessage(env, LEVEL_DEBUG, "startDecoding: already listening");
    return;
  }
  decoder.state = DECODER_LISTENING;
  decoder.record = record;
  decoder.startTimeMillis = steadyClockMillis();
  logMessage(env, LEVEL_INFO, "startDecoding: record %s, sample rate %d Hz", record ? "Yes" : "No",
      highestSampleRate());
  notifyDecoderListeners(env, ON_AUDIO_SUPPORT, highestSampleRate());
  notifyDecoderListeners(env, ON_START_LISTENING, 0);
  if (!decoder.ntpInfo)
    notifyDecoderListeners(env, ON_NTP_REQUIRED, 0);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1startDecoding_1_1SWIG_10)(OBJECT_PARAMETERS) {
  startDecoding(env, JNI_FALSE);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1startDecoding_1_1SWIG_11)(OBJECT_PARAMETERS, jboolean record) {
  startDecoding(env, record);
}

/* Stopping sends the session's summary (only while a token is held), the idle status, then onStartIdle. */
JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1stopDecoding)(OBJECT_PARAMETERS) {
  jlong now = steadyClockMillis();
  AudioProcessorIdleStatusParamsNative *idleStatus;
  if (decoder.state != DECODER_LISTENING) {
    logMessage(env, LEVEL_DEBUG, "stopDecoding: not listening");
    return;
  }
  decoder.state = DECODER_IDLE;
  logMessage(env, LEVEL_INFO, "stopDecoding: listened %.3f s", (now - decoder.startTimeMillis) / 1000.0);
  if (decoderHasToken()) {
    DictionaryEventParamsNative *summary = newObject(TYPE_DICTIONARY_EVENT);
    TypedValue *value;
    summary->mTimeStamp = now;
    value = newObject(TYPE_BOOLEAN_OBJECT);
    value->booleanValue = decoder.record;
    putKeyedValue(summary, "record", value);
    value = newObject(TYPE_INTEGER_OBJECT);
    value->integerValue = highestSampleRate();
    putKeyedValue(summary, "sampleRate", value);
    value = newObject(TYPE_DOUBLE_OBJECT);
    value->doubleValue = (now - decoder.startTimeMillis) / 1000.0;
    putKeyedValue(summary, "secondsListened", value);
    value = newObject(TYPE_LONG_OBJECT);
    value->longValue = decoder.startTimeMillis;
    putKeyedValue(summary, "startTime", value);
    value = newObject(TYPE_STRING_OBJECT);
    value->stringValue = strdup("AudioDecoder");
    putKeyedValue(summary, "decoder", value);
    notifyDecoderListeners(env, ON_PROCESSOR_EVENT, AS_POINTER(summary));
    deleteObject(summary);
  }
  idleStatus = newObject(TYPE_IDLE_STATUS);
  idleStatus->mDescription = strdup("AudioDecoder is idle");
  notifyDecoderListeners(env, ON_PROCESSOR_STATUS_CHANGED, AS_POINTER(idleStatus));
  deleteObject(idleStatus);
  notifyDecoderListeners(env, ON_START_IDLE, 0);
}

/* Lists the regular files in the file path, sorted, and sends them only while a token is held. */
JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1prepareData)(OBJECT_PARAMETERS) {
  stringVector *files = newObject(TYPE_STRING_VECTOR);
  FilePreparedEventParamsNative *prepared;
  DIR *directory = NULL;
  struct dirent *entry;
  struct stat fileStatus;
  char *path;
  if (decoder.filePathAvailable && decoder.filePath)
    directory = opendir(decoder.filePath);
  while (directory && (entry = readdir(directory))) {
    if (asprintf(&path, "%s/%s", decoder.filePath, entry->d_name) >= 0) {
      if (!stat(path, &fileStatus) && S_ISREG(fileStatus.st_mode))
        addToStringVector(files, path);
      free(path);
    }
  }
  if (directory)
    closedir(directory);
  if (files->size)
    qsort(files->items, files->size, sizeof(char *), compareStrings);
  logMessage(env, LEVEL_INFO, "prepareData: %d file(s)%s", files->size,
      decoderHasToken() ? "" : ", no token: nothing sent");
  prepared = newObject(TYPE_FILE_PREPARED_EVENT);
  prepared->mPathToPreparedFiles = files;
  if (decoderHasToken())
    notifyDecoderListeners(env, ON_PROCESSOR_EVENT, AS_POINTER(prepared));
  deleteObject(prepared);
}

/* Deletes the files of prepared-file params; logs what else it drops. */
JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1neglectData)(OBJECT_PARAMETERS, jstring sender, jlong paramsPointer,
    jobject params) {
  char *senderName = copyJavaString(env, sender);
  NativeObject *object = (NativeObject *)(intptr_t)paramsPointer;
  if (object && object->type == TYPE_FILE_PREPARED_EVENT) {
    stringVector *files = ((FilePreparedEventParamsNative *)object)->mPathToPreparedFiles;
    for (int i = 0; i < files->size; i++)
      logMessage(env, LEVEL_INFO, "neglectData from %s: %s %s", senderName,
          unlink(files->items[i]) ? "could not delete" : "deleted", files->items[i]);
  } else {
    char *description = describeObject(object);
    logMessage(env, LEVEL_INFO, "neglectData from %s: dropped %s", senderName, object ? description : "nothing");
    free(description);
  }
  free(senderName);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1onFailed)(OBJECT_PARAMETERS, jlong paramsPointer, jobject params) {
  char *description = describeObject((NativeObject *)(intptr_t)paramsPointer);
  decoder.state = DECODER_FAILED;
  logMessage(env, LEVEL_ERROR, "onFailed: %s", description ? description : "no params");
  free(description);
  notifyDecoderListeners(env, ON_FAILED, paramsPointer);
}

JNI_FUNCTION(void, AudioDecoder, AudioDecoder_1onNTPRequired)(OBJECT_PARAMETERS) {
  logMessage(env, LEVEL_DEBUG, "onNTPRequired");
  notifyDecoderListeners(env, ON_NTP_REQUIRED, 0);
}

/* ---- members that many SWIG types share ---- */

#define DEFINE_DELETE(jniClassName, Type) \
  JNI_FUNCTION(void, jniClassName, delete_1##Type)(STATIC_PARAMETERS, jlong objectPointer) { \
    deleteObject(OBJECT_AS(void)); \
  }

#define DEFINE_CLONE(jniClassName, Type) \
  JNI_FUNCTION(jlong, jniClassName, Type##_1clone)(OBJECT_PARAMETERS) { \
    return AS_POINTER(copyObject(OBJECT_AS(void))); \
  }

#define DEFINE_COPY_CONSTRUCTOR(jniClassName, Type, overload) \
  JNI_FUNCTION(jlong, jniClassName, new_1##Type##_1_1SWIG_1##overload)(OBJECT_PARAMETERS) { \
    return AS_POINTER(copyObject(OBJECT_AS(void))); \
  }

#define DEFINE_CAST(jniClassName, Type, typeTag) \
  JNI_FUNCTION(jlong, jniClassName, Type##_1Cast)(OBJECT_PARAMETERS) { \
    return pointerIfType(objectPointer, typeTag); \
  }

/* A derived object's address is its base's: every object starts with its type tag. */
#define DEFINE_UPCAST(jniClassName, Type) \
  JNI_FUNCTION(jlong, jniClassName, Type##_1SWIGUpcast)(STATIC_PARAMETERS, jlong objectPointer) { \
    return objectPointer; \
  }

#define DEFINE_DESCRIPTION(jniClassName, Type, method) \
  JNI_FUNCTION(jstring, jniClassName, Type##_1##method)(OBJECT_PARAMETERS) { \
    return toJavaStringAndFree(env, describeObject(OBJECT_AS(void))); \
  }

#define DEFINE_GETTER(jniClassName, Type, javaType, field) \
  JNI_FUNCTION(javaType, jniClassName, Type##_1##field##_1get)(OBJECT_PARAMETERS) { \
    return OBJECT_AS(Type)->field; \
  }

#define DEFINE_SETTER(jniClassName, Type, javaType, field) \
  JNI_FUNCTION(void, jniClassName, Type##_1##field##_1set)(OBJECT_PARAMETERS, javaType value) { \
    OBJECT_AS(Type)->field = value; \
  }

#define DEFINE_STRING_GETTER(jniClassName, Type, field) \
  JNI_FUNCTION(jstring, jniClassName, Type##_1##field##_1get)(OBJECT_PARAMETERS) { \
    return (*env)->NewStringUTF(env, OBJECT_AS(Type)->field); \
  }

#define DEFINE_STRING_SETTER(jniClassName, Type, field) \
  JNI_FUNCTION(void, jniClassName, Type##_1##field##_1set)(OBJECT_PARAMETERS, jstring value) { \
    replaceString(env, &OBJECT_AS(Type)->field, value); \
  }

/* Delete, Cast and the upcast of an event params type. */
#define DEFINE_EVENT_MEMBERS(jniClassName, Type, typeTag) \
  DEFINE_DELETE(jniClassName, Type) \
  DEFINE_CAST(jniClassName, Type, typeTag) \
  DEFINE_UPCAST(jniClassName, Type)

/* ---- the base types ---- */

DEFINE_CLONE(ProcessorEventParams, IProcessorEventParamsNative)
DEFINE_DELETE(ProcessorEventParams, IProcessorEventParamsNative)
DEFINE_DESCRIPTION(ProcessorEventParams, IProcessorEventParamsNative, GetParamsDescription)
DEFINE_CLONE(ProcessorStatusParams, IProcessorStatusParamsNative)
DEFINE_DELETE(ProcessorStatusParams, IProcessorStatusParamsNative)
DEFINE_DESCRIPTION(ProcessorStatusParams, IProcessorStatusParamsNative, GetDescription)
DEFINE_CLONE(IConfigurationParameter, NativeSWIGIConfigurationParameter)
DEFINE_DELETE(IConfigurationParameter, NativeSWIGIConfigurationParameter)
DEFINE_DESCRIPTION(IConfigurationParameter, NativeSWIGIConfigurationParameter, GetValueAsString)
DEFINE_CLONE(IEventParamsObject, NativeSWIGIEventParamsObject)
DEFINE_DELETE(IEventParamsObject, NativeSWIGIEventParamsObject)
DEFINE_DESCRIPTION(IEventParamsObject, NativeSWIGIEventParamsObject, GetValueAsString)
DEFINE_DELETE(IAudioProcessor, IAudioProcessor)

/* ---- TokenConsumer: nothing here makes one, so Cast finds none; the token is ignored ---- */

DEFINE_DELETE(TokenConsumer, TokenConsumer)
DEFINE_CAST(TokenConsumer, TokenConsumer, TYPE_TOKEN_CONSUMER)
DEFINE_UPCAST(TokenConsumer, TokenConsumer)

JNI_FUNCTION(void, TokenConsumer, TokenConsumer_1setToken)(OBJECT_PARAMETERS, jstring token) {
}

/* ---- constants: DecoderConfidence and TokenStateNative ---- */

JNI_FUNCTION(jint, Confidence, Invalid_1get)(STATIC_PARAMETERS) {
  return 0;
}

JNI_FUNCTION(jint, Confidence, Low_1get)(STATIC_PARAMETERS) {
  return 1;
}

JNI_FUNCTION(jint, Confidence, Medium_1get)(STATIC_PARAMETERS) {
  return 2;
}

JNI_FUNCTION(jint, Confidence, High_1get)(STATIC_PARAMETERS) {
  return 3;
}

JNI_FUNCTION(jint, TokenState, TokenStateUnknown_1get)(STATIC_PARAMETERS) {
  return 0;
}

JNI_FUNCTION(jint, TokenState, TokenValid_1get)(STATIC_PARAMETERS) {
  return 1;
}

JNI_FUNCTION(jint, TokenState, TokenFailedToParse_1get)(STATIC_PARAMETERS) {
  return 4;
}

JNI_FUNCTION(jint, TokenState, TokenFailedVerification_1get)(STATIC_PARAMETERS) {
  return 8;
}

JNI_FUNCTION(jint, TokenState, TokenUnexpectedSchemaVersion_1get)(STATIC_PARAMETERS) {
  return 16;
}

JNI_FUNCTION(jint, TokenState, TokenFailedEchoModParameters_1get)(STATIC_PARAMETERS) {
  return 32;
}

JNI_FUNCTION(jint, TokenState, TokenExpired_1get)(STATIC_PARAMETERS) {
  return 64;
}

JNI_FUNCTION(jint, TokenState, TokenNotYetValid_1get)(STATIC_PARAMETERS) {
  return 128;
}

/* ---- CodewordEventParamsNative ---- */

JNI_FUNCTION(jlong, CodewordEventParams, new_1CodewordEventParamsNative_1_1SWIG_10)(STATIC_PARAMETERS,
    jint syncState, jshort meanVolume, jshort meanSignalStrength, jshort currentVolume,
    jshort currentSignalStrength, jint sigConfidence, jint msgConfidence, jshort bitSlicePosSig,
    jshort bitSlicePosMsg, jshort nFecErrors, jshort msgSignalStrength95pc, jshort msgVolume, jlong msg,
    jint msgScheme, jint sigScheme, jlong timeStamp, jstring engineRef, jint offset, jint codewordDuration) {
  CodewordEventParamsNative *codeword = newObject(TYPE_CODEWORD_EVENT);
  *codeword = (CodewordEventParamsNative){ TYPE_CODEWORD_EVENT, syncState, meanVolume, meanSignalStrength,
    currentVolume, currentSignalStrength, sigConfidence, msgConfidence, bitSlicePosSig, bitSlicePosMsg,
    nFecErrors, msgSignalStrength95pc, msgVolume, msg, msgScheme, sigScheme, timeStamp,
    copyJavaString(env, engineRef), offset, codewordDuration };
  return AS_POINTER(codeword);
}

DEFINE_EVENT_MEMBERS(CodewordEventParams, CodewordEventParamsNative, TYPE_CODEWORD_EVENT)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jint, mSyncState)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jshort, mMeanVolume)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jshort, mMeanSignalStrength)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jshort, mCurrentVolume)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jshort, mCurrentSignalStrength)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jint, mSigConfidence)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jint, mMsgConfidence)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jshort, mBitSlicePosSig)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jshort, mBitSlicePosMsg)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jshort, mNFecErrors)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jshort, mMsgSignalStrength95pc)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jshort, mMsgVolume)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jlong, mMsg)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jint, mMsgScheme)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jint, mSigScheme)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jlong, mTimeStamp)
DEFINE_STRING_GETTER(CodewordEventParams, CodewordEventParamsNative, mEngineRef)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jint, mOffset)
DEFINE_GETTER(CodewordEventParams, CodewordEventParamsNative, jint, mCodewordDuration)

/* ---- TokenEventParamsNative ---- */

JNI_FUNCTION(jlong, TokenEventParams, new_1TokenEventParamsNative_1_1SWIG_10)(STATIC_PARAMETERS, jstring tokenId,
    jshort tokenState) {
  TokenEventParamsNative *token = newObject(TYPE_TOKEN_EVENT);
  token->mTokenId = copyJavaString(env, tokenId);
  token->mTokenState = tokenState;
  return AS_POINTER(token);
}

DEFINE_EVENT_MEMBERS(TokenEventParams, TokenEventParamsNative, TYPE_TOKEN_EVENT)
DEFINE_STRING_GETTER(TokenEventParams, TokenEventParamsNative, mTokenId)
DEFINE_GETTER(TokenEventParams, TokenEventParamsNative, jshort, mTokenState)

/* ---- FilePreparedEventParamsNative ---- */

/* A copy of the vector the pointer gives, or a new empty one for pointer 0. */
static stringVector *copyOrNewStringVector(jlong vectorPointer) {
  if (vectorPointer)
    return copyObject((stringVector *)(intptr_t)vectorPointer);
  return newObject(TYPE_STRING_VECTOR);
}

JNI_FUNCTION(jlong, FilePreparedEventParams, new_1FilePreparedEventParamsNative_1_1SWIG_10)(OBJECT_PARAMETERS) {
  FilePreparedEventParamsNative *prepared = newObject(TYPE_FILE_PREPARED_EVENT);
  prepared->mPathToPreparedFiles = copyOrNewStringVector(objectPointer);
  return AS_POINTER(prepared);
}

DEFINE_EVENT_MEMBERS(FilePreparedEventParams, FilePreparedEventParamsNative, TYPE_FILE_PREPARED_EVENT)
DEFINE_DESCRIPTION(FilePreparedEventParams, FilePreparedEventParamsNative, GetParamsDescription)

/* The vector stays owned by the event. */
JNI_FUNCTION(jlong, FilePreparedEventParams, FilePreparedEventParamsNative_1mPathToPreparedFiles_1get)(
    OBJECT_PARAMETERS) {
  return AS_POINTER(OBJECT_AS(FilePreparedEventParamsNative)->mPathToPreparedFiles);
}

/* ---- GenericProcessorEventParamsNative ---- */

JNI_FUNCTION(jlong, GenericProcessorEventParams, new_1GenericProcessorEventParamsNative_1_1SWIG_10)(
    STATIC_PARAMETERS, jstring description) {
  GenericProcessorEventParamsNative *generic = newObject(TYPE_GENERIC_PROCESSOR_EVENT);
  generic->mDescription = copyJavaString(env, description);
  return AS_POINTER(generic);
}

DEFINE_EVENT_MEMBERS(GenericProcessorEventParams, GenericProcessorEventParamsNative, TYPE_GENERIC_PROCESSOR_EVENT)
DEFINE_DESCRIPTION(GenericProcessorEventParams, GenericProcessorEventParamsNative, GetParamsDescription)

/* ---- DictionaryEventParamsNative: walked with a cursor kept in the object ---- */

DEFINE_EVENT_MEMBERS(DictionaryEventParams, DictionaryEventParamsNative, TYPE_DICTIONARY_EVENT)
DEFINE_GETTER(DictionaryEventParams, DictionaryEventParamsNative, jlong, mTimeStamp)

JNI_FUNCTION(void, DictionaryEventParams, DictionaryEventParamsNative_1Begin)(OBJECT_PARAMETERS) {
  OBJECT_AS(KeyedValues)->cursor = 0;
}

JNI_FUNCTION(void, DictionaryEventParams, DictionaryEventParamsNative_1NextParamsObject)(OBJECT_PARAMETERS) {
  KeyedValues *dictionary = OBJECT_AS(KeyedValues);
  if (dictionary->cursor < dictionary->size)
    dictionary->cursor++;
}

JNI_FUNCTION(jboolean, DictionaryEventParams, DictionaryEventParamsNative_1NotEnd)(OBJECT_PARAMETERS) {
  return OBJECT_AS(KeyedValues)->cursor < OBJECT_AS(KeyedValues)->size;
}

JNI_FUNCTION(jstring, DictionaryEventParams, DictionaryEventParamsNative_1GetCurrentKey)(OBJECT_PARAMETERS) {
  KeyedValues *dictionary = OBJECT_AS(KeyedValues);
  if (dictionary->cursor < dictionary->size)
    return (*env)->NewStringUTF(env, dictionary->keys[dictionary->cursor]);
  return (*env)->NewStringUTF(env, "");
}

/* The value stays owned by the dictionary. */
JNI_FUNCTION(jlong, DictionaryEventParams, DictionaryEventParamsNative_1GetCurrentValue)(OBJECT_PARAMETERS) {
  KeyedValues *dictionary = OBJECT_AS(KeyedValues);
  if (dictionary->cursor < dictionary->size)
    return AS_POINTER(dictionary->values[dictionary->cursor]);
  return 0;
}

/* ---- RadiusTEventParamsNative ---- */

JNI_FUNCTION(jlong, RadiusTEventParams, new_1RadiusTEventParamsNative_1_1SWIG_10)(STATIC_PARAMETERS,
    jint encoderID, jlong timeShift, jlong startTime, jlong stopTime, jchar startTimeFinal, jchar stopTimeFinal,
    jint encodingScheme, jint metricInit, jint metricSum, jint metricNMerge, jint nCodewords) {
  RadiusTEventParamsNative *radiusT = newObject(TYPE_RADIUS_T_EVENT);
  *radiusT = (RadiusTEventParamsNative){ TYPE_RADIUS_T_EVENT, encoderID, timeShift, startTime, stopTime,
    startTimeFinal, stopTimeFinal, encodingScheme, metricInit, metricSum, metricNMerge, nCodewords };
  return AS_POINTER(radiusT);
}

DEFINE_EVENT_MEMBERS(RadiusTEventParams, RadiusTEventParamsNative, TYPE_RADIUS_T_EVENT)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jint, mEncoderID)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jlong, mTimeShift)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jlong, mStartTime)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jlong, mStopTime)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jchar, mStartTimeFinal)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jchar, mStopTimeFinal)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jint, mEncodingScheme)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jint, mMetricInit)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jint, mMetricSum)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jint, mMetricNMerge)
DEFINE_GETTER(RadiusTEventParams, RadiusTEventParamsNative, jint, mNCodewords)

/* ---- AudioProcessorIdleStatusParamsNative: made by stopDecoding ---- */

DEFINE_DELETE(AudioProcessorIdleStatusParams, AudioProcessorIdleStatusParamsNative)
DEFINE_CAST(AudioProcessorIdleStatusParams, AudioProcessorIdleStatusParamsNative, TYPE_IDLE_STATUS)
DEFINE_UPCAST(AudioProcessorIdleStatusParams, AudioProcessorIdleStatusParamsNative)
DEFINE_DESCRIPTION(AudioProcessorIdleStatusParams, AudioProcessorIdleStatusParamsNative, GetDescription)

/* ---- GenericStatusParamsNative ---- */

JNI_FUNCTION(jlong, GenericStatusParams, new_1GenericStatusParamsNative_1_1SWIG_10)(OBJECT_PARAMETERS) {
  GenericStatusParamsNative *status = newObject(TYPE_GENERIC_STATUS);
  status->mStatusStrings = copyOrNewStringVector(objectPointer);
  return AS_POINTER(status);
}

DEFINE_DELETE(GenericStatusParams, GenericStatusParamsNative)
DEFINE_CAST(GenericStatusParams, GenericStatusParamsNative, TYPE_GENERIC_STATUS)
DEFINE_UPCAST(GenericStatusParams, GenericStatusParamsNative)

/* The vector stays owned by the status. */
JNI_FUNCTION(jlong, GenericStatusParams, GenericStatusParamsNative_1mStatusStrings_1get)(OBJECT_PARAMETERS) {
  return AS_POINTER(OBJECT_AS(GenericStatusParamsNative)->mStatusStrings);
}

/* ---- FailureParamsNative ---- */

JNI_FUNCTION(jlong, FailureParams, new_1FailureParamsNative_1_1SWIG_10)(STATIC_PARAMETERS, jlong exception) {
  FailureParamsNative *failure = newObject(TYPE_FAILURE);
  failure->mDescription = strdup("exception");
  failure->exception = exception;
  return AS_POINTER(failure);
}

JNI_FUNCTION(jlong, FailureParams, new_1FailureParamsNative_1_1SWIG_11)(STATIC_PARAMETERS, jstring description) {
  FailureParamsNative *failure = newObject(TYPE_FAILURE);
  failure->mDescription = copyJavaString(env, description);
  return AS_POINTER(failure);
}

DEFINE_COPY_CONSTRUCTOR(FailureParams, FailureParamsNative, 2)
DEFINE_DELETE(FailureParams, FailureParamsNative)
DEFINE_CLONE(FailureParams, FailureParamsNative)
DEFINE_DESCRIPTION(FailureParams, FailureParamsNative, GetDescription)

JNI_FUNCTION(jlong, FailureParams, FailureParamsNative_1GetException)(OBJECT_PARAMETERS) {
  return OBJECT_AS(FailureParamsNative)->exception;
}

/* ---- LogParamsNative ---- */

JNI_FUNCTION(jlong, LogParams, new_1LogParamsNative_1_1SWIG_10)(STATIC_PARAMETERS, jint level, jstring message) {
  LogParamsNative *params = newObject(TYPE_LOG_PARAMS);
  params->mLevel = level;
  params->mMessage = copyJavaString(env, message);
  return AS_POINTER(params);
}

DEFINE_COPY_CONSTRUCTOR(LogParams, LogParamsNative, 1)
DEFINE_DELETE(LogParams, LogParamsNative)
DEFINE_GETTER(LogParams, LogParamsNative, jint, mLevel)
DEFINE_SETTER(LogParams, LogParamsNative, jint, mLevel)
DEFINE_STRING_GETTER(LogParams, LogParamsNative, mMessage)
DEFINE_STRING_SETTER(LogParams, LogParamsNative, mMessage)

/* ---- GPSInfo, GSMInfo, NTPInfo ---- */

JNI_FUNCTION(jlong, GPSInfo, new_1GPSInfo_1_1SWIG_10)(STATIC_PARAMETERS, jdouble longitude, jdouble latitude) {
  GPSInfo *info = newObject(TYPE_GPS_INFO);
  info->mLongitude = longitude;
  info->mLatitude = latitude;
  return AS_POINTER(info);
}

DEFINE_COPY_CONSTRUCTOR(GPSInfo, GPSInfo, 1)
DEFINE_DELETE(GPSInfo, GPSInfo)
DEFINE_GETTER(GPSInfo, GPSInfo, jdouble, mLongitude)
DEFINE_SETTER(GPSInfo, GPSInfo, jdouble, mLongitude)
DEFINE_GETTER(GPSInfo, GPSInfo, jdouble, mLatitude)
DEFINE_SETTER(GPSInfo, GPSInfo, jdouble, mLatitude)

JNI_FUNCTION(jlong, GSMInfo, new_1GSMInfo_1_1SWIG_10)(STATIC_PARAMETERS, jstring countryCode, jstring network,
    jlong lac, jlong cellId) {
  GSMInfo *info = newObject(TYPE_GSM_INFO);
  info->mCountryCode = copyJavaString(env, countryCode);
  info->mNetwork = copyJavaString(env, network);
  info->mLAC = lac;
  info->mCId = cellId;
  return AS_POINTER(info);
}

DEFINE_COPY_CONSTRUCTOR(GSMInfo, GSMInfo, 1)
DEFINE_DELETE(GSMInfo, GSMInfo)
DEFINE_STRING_GETTER(GSMInfo, GSMInfo, mCountryCode)
DEFINE_STRING_GETTER(GSMInfo, GSMInfo, mNetwork)
DEFINE_GETTER(GSMInfo, GSMInfo, jlong, mLAC)
DEFINE_SETTER(GSMInfo, GSMInfo, jlong, mLAC)
DEFINE_GETTER(GSMInfo, GSMInfo, jlong, mCId)
DEFINE_SETTER(GSMInfo, GSMInfo, jlong, mCId)

JNI_FUNCTION(jlong, NTPInfo, new_1NTPInfo_1_1SWIG_10)(STATIC_PARAMETERS, jlong elapsedRealTime,
    jlong transmitTimestamp, jlong roundTripDelay, jlong drift) {
  NTPInfo *info = newObject(TYPE_NTP_INFO);
  *info = (NTPInfo){ TYPE_NTP_INFO, elapsedRealTime, transmitTimestamp, roundTripDelay, drift };
  return AS_POINTER(info);
}

DEFINE_COPY_CONSTRUCTOR(NTPInfo, NTPInfo, 1)
DEFINE_DELETE(NTPInfo, NTPInfo)
DEFINE_GETTER(NTPInfo, NTPInfo, jlong, mElapsedRealTime)
DEFINE_SETTER(NTPInfo, NTPInfo, jlong, mElapsedRealTime)
DEFINE_GETTER(NTPInfo, NTPInfo, jlong, mTransmitTimestamp)
DEFINE_SETTER(NTPInfo, NTPInfo, jlong, mTransmitTimestamp)
DEFINE_GETTER(NTPInfo, NTPInfo, jlong, mRoundTripDelay)
DEFINE_SETTER(NTPInfo, NTPInfo, jlong, mRoundTripDelay)
DEFINE_GETTER(NTPInfo, NTPInfo, jlong, mDrift)
DEFINE_SETTER(NTPInfo, NTPInfo, jlong, mDrift)

/* ---- stringVector ---- */

JNI_FUNCTION(jlong, StringVector, new_1stringVector_1_1SWIG_10)(STATIC_PARAMETERS) {
  return AS_POINTER(newObject(TYPE_STRING_VECTOR));
}

/* A vector of that many empty strings. */
JNI_FUNCTION(jlong, StringVector, new_1stringVector_1_1SWIG_11)(STATIC_PARAMETERS, jlong size) {
  stringVector *vector = newObject(TYPE_STRING_VECTOR);
  for (jlong i = 0; i < size; i++)
    addToStringVector(vector, "");
  return AS_POINTER(vector);
}

DEFINE_DELETE(StringVector, stringVector)

JNI_FUNCTION(jlong, StringVector, stringVector_1size)(OBJECT_PARAMETERS) {
  return OBJECT_AS(stringVector)->size;
}

JNI_FUNCTION(jlong, StringVector, stringVector_1capacity)(OBJECT_PARAMETERS) {
  return OBJECT_AS(stringVector)->capacity;
}

JNI_FUNCTION(void, StringVector, stringVector_1reserve)(OBJECT_PARAMETERS, jlong capacity) {
  stringVector *vector = OBJECT_AS(stringVector);
  if (capacity > vector->capacity) {
    vector->capacity = capacity;
    vector->items = realloc(vector->items, vector->capacity * sizeof(char *));
  }
}

JNI_FUNCTION(jboolean, StringVector, stringVector_1isEmpty)(OBJECT_PARAMETERS) {
  return OBJECT_AS(stringVector)->size == 0;
}

JNI_FUNCTION(void, StringVector, stringVector_1clear)(OBJECT_PARAMETERS) {
  stringVector *vector = OBJECT_AS(stringVector);
  while (vector->size) {
    vector->size--;
    free(vector->items[vector->size]);
  }
}

JNI_FUNCTION(void, StringVector, stringVector_1add)(OBJECT_PARAMETERS, jstring item) {
  char *copy = copyJavaString(env, item);
  addToStringVector(OBJECT_AS(stringVector), copy);
  free(copy);
}

/* True for an index in the vector; otherwise throws IndexOutOfBoundsException. */
static int isIndexInRange(JNIEnv *env, stringVector *vector, jint index) {
  if (index >= 0 && index < vector->size)
    return 1;
  (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IndexOutOfBoundsException"), "vector index out of range");
  return 0;
}

JNI_FUNCTION(jstring, StringVector, stringVector_1get)(OBJECT_PARAMETERS, jint index) {
  if (!isIndexInRange(env, OBJECT_AS(stringVector), index))
    return NULL;
  return (*env)->NewStringUTF(env, OBJECT_AS(stringVector)->items[index]);
}

JNI_FUNCTION(void, StringVector, stringVector_1set)(OBJECT_PARAMETERS, jint index, jstring item) {
  if (isIndexInRange(env, OBJECT_AS(stringVector), index))
    replaceString(env, &OBJECT_AS(stringVector)->items[index], item);
}

/* ---- ConfigurationMap: key -> copy of the parameter ---- */

JNI_FUNCTION(jlong, ConfigurationMap, new_1ConfigurationMap_1_1SWIG_10)(STATIC_PARAMETERS) {
  return AS_POINTER(newObject(TYPE_CONFIGURATION_MAP));
}

DEFINE_COPY_CONSTRUCTOR(ConfigurationMap, ConfigurationMap, 1)
DEFINE_DELETE(ConfigurationMap, ConfigurationMap)

JNI_FUNCTION(void, ConfigurationMap, ConfigurationMap_1set)(OBJECT_PARAMETERS, jstring key,
    jlong parameterPointer, jobject parameter) {
  char *keyCopy = copyJavaString(env, key);
  if (parameterPointer)
    putKeyedValue(OBJECT_AS(KeyedValues), keyCopy, copyObject((TypedValue *)(intptr_t)parameterPointer));
  free(keyCopy);
}

/* ---- Boolean|Integer|Double|Long|String ConfigurationParameter: made from a value ---- */

#define DEFINE_CONFIGURATION_PARAMETER(kind, javaType, valueField, typeTag) \
  JNI_FUNCTION(jlong, ConfigurationParameter, new_1##kind##ConfigurationParameter_1_1SWIG_10)( \
      STATIC_PARAMETERS, javaType value) { \
    TypedValue *parameter = newObject(typeTag); \
    parameter->valueField = value; \
    return AS_POINTER(parameter); \
  } \
  DEFINE_DELETE(ConfigurationParameter, kind##ConfigurationParameter) \
  DEFINE_UPCAST(ConfigurationParameter, kind##ConfigurationParameter)

DEFINE_CONFIGURATION_PARAMETER(Boolean, jboolean, booleanValue, TYPE_BOOLEAN_PARAMETER)
DEFINE_CONFIGURATION_PARAMETER(Integer, jint, integerValue, TYPE_INTEGER_PARAMETER)
DEFINE_CONFIGURATION_PARAMETER(Double, jdouble, doubleValue, TYPE_DOUBLE_PARAMETER)
DEFINE_CONFIGURATION_PARAMETER(Long, jlong, longValue, TYPE_LONG_PARAMETER)

JNI_FUNCTION(jlong, ConfigurationParameter, new_1StringConfigurationParameter_1_1SWIG_10)(STATIC_PARAMETERS,
    jstring value) {
  TypedValue *parameter = newObject(TYPE_STRING_PARAMETER);
  parameter->stringValue = copyJavaString(env, value);
  return AS_POINTER(parameter);
}

DEFINE_DELETE(ConfigurationParameter, StringConfigurationParameter)
DEFINE_UPCAST(ConfigurationParameter, StringConfigurationParameter)

/* ---- Boolean|Integer|Double|Long|String EventParamsObject: the dictionary's values ---- */

#define DEFINE_EVENT_PARAMS_OBJECT(kind, javaType, valueField, typeTag) \
  DEFINE_DELETE(EventParamsObject, kind##EventParamsObject) \
  DEFINE_CAST(EventParamsObject, kind##EventParamsObject, typeTag) \
  DEFINE_UPCAST(EventParamsObject, kind##EventParamsObject) \
  JNI_FUNCTION(javaType, EventParamsObject, kind##EventParamsObject_1mValue_1get)(OBJECT_PARAMETERS) { \
    return OBJECT_AS(TypedValue)->valueField; \
  }

DEFINE_EVENT_PARAMS_OBJECT(Boolean, jboolean, booleanValue, TYPE_BOOLEAN_OBJECT)
DEFINE_EVENT_PARAMS_OBJECT(Integer, jint, integerValue, TYPE_INTEGER_OBJECT)
DEFINE_EVENT_PARAMS_OBJECT(Double, jdouble, doubleValue, TYPE_DOUBLE_OBJECT)
DEFINE_EVENT_PARAMS_OBJECT(Long, jlong, longValue, TYPE_LONG_OBJECT)

DEFINE_DELETE(EventParamsObject, StringEventParamsObject)
DEFINE_CAST(EventParamsObject, StringEventParamsObject, TYPE_STRING_OBJECT)
DEFINE_UPCAST(EventParamsObject, StringEventParamsObject)

JNI_FUNCTION(jstring, EventParamsObject, StringEventParamsObject_1mValue_1get)(OBJECT_PARAMETERS) {
  return (*env)->NewStringUTF(env, OBJECT_AS(TypedValue)->stringValue);
}
