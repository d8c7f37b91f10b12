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

#define F(r, c, n) JNIEXPORT r JNICALL Java_com_alreza_Native##c##JNI_##n
#define A JNIEnv *e, jclass jc
#define P A, jlong p, jobject po
#define O(T) ((T *)(intptr_t)p)
#define L(x) ((jlong)(intptr_t)(x))
#define MAXL 16

/* Type tags: every object starts with one, so Cast can tell the types apart from a base pointer. */
enum { CODEWORD = 1, TOKEN, FILEPREP, GENEV, DICT, RADIUS, IDLE, GENSTAT, FAILURE, LOGP, GPS, GSM, NTP,
       SVEC, CMAP, TOKCONS, CB, CI, CD, CL, CS, EB, EI, ED, EL, ES, NTAGS };

typedef struct { int t; } Obj;
typedef struct { int t; int n, cap; char **v; } stringVector;
typedef struct { int t; jboolean b; jint i; jdouble d; jlong l; char *s; } Val; /* parameters, event objects */
typedef struct { int t; int n; char **k; Val **v; jlong mTimeStamp; int cur; } Map;  /* ConfigurationMap, dictionary */
typedef Map DictionaryEventParamsNative;
typedef struct { int t; char *mDescription; jlong exc; } Text;
typedef Text GenericProcessorEventParamsNative, AudioProcessorIdleStatusParamsNative, FailureParamsNative;
typedef struct { int t; jint mSyncState; jshort mMeanVolume, mMeanSignalStrength, mCurrentVolume,
  mCurrentSignalStrength; jint mSigConfidence, mMsgConfidence; jshort mBitSlicePosSig, mBitSlicePosMsg,
  mNFecErrors, mMsgSignalStrength95pc, mMsgVolume; jlong mMsg; jint mMsgScheme, mSigScheme;
  jlong mTimeStamp; char *mEngineRef; jint mOffset, mCodewordDuration; } CodewordEventParamsNative;
typedef struct { int t; char *mTokenId; jshort mTokenState; } TokenEventParamsNative;
typedef struct { int t; stringVector *mPathToPreparedFiles; } FilePreparedEventParamsNative;
typedef struct { int t; jint mEncoderID; jlong mTimeShift, mStartTime, mStopTime; jchar mStartTimeFinal,
  mStopTimeFinal; jint mEncodingScheme, mMetricInit, mMetricSum, mMetricNMerge, mNCodewords; } RadiusTEventParamsNative;
typedef struct { int t; stringVector *mStatusStrings; char *mDescription; } GenericStatusParamsNative;
typedef struct { int t; jint mLevel; char *mMessage; } LogParamsNative;
typedef struct { int t; jdouble mLongitude, mLatitude; } GPSInfo;
typedef struct { int t; char *mCountryCode, *mNetwork; jlong mLAC, mCId; } GSMInfo;
typedef struct { int t; jlong mElapsedRealTime, mTransmitTimestamp, mRoundTripDelay, mDrift; } NTPInfo;
typedef struct { jobject self; int weak; } Peer; /* native peer of a Java listener */

static const size_t SZ[NTAGS] = { [CODEWORD] = sizeof(CodewordEventParamsNative),
  [TOKEN] = sizeof(TokenEventParamsNative), [FILEPREP] = sizeof(FilePreparedEventParamsNative),
  [GENEV] = sizeof(Text), [DICT] = sizeof(Map), [RADIUS] = sizeof(RadiusTEventParamsNative), [IDLE] = sizeof(Text),
  [GENSTAT] = sizeof(GenericStatusParamsNative), [FAILURE] = sizeof(Text), [LOGP] = sizeof(LogParamsNative),
  [GPS] = sizeof(GPSInfo), [GSM] = sizeof(GSMInfo), [NTP] = sizeof(NTPInfo), [SVEC] = sizeof(stringVector),
  [CMAP] = sizeof(Map), [TOKCONS] = sizeof(Obj), [CB ... ES] = sizeof(Val) };

static void *mk(int t) { Obj *o = calloc(1, SZ[t]); o->t = t; return o; }
static jlong is(jlong p, int t) { return p && ((Obj *)(intptr_t)p)->t == t ? p : 0; }

static char *dupj(JNIEnv *e, jstring s) {
  const char *c = s ? (*e)->GetStringUTFChars(e, s, NULL) : NULL;
  char *r = strdup(c ? c : "");
  if (c) (*e)->ReleaseStringUTFChars(e, s, c);
  return r;
}
static jstring js(JNIEnv *e, char *m) { jstring r = (*e)->NewStringUTF(e, m ? m : ""); free(m); return r; }
static void cat(char **s, const char *fmt, ...) {
  char *a = NULL, *b = NULL; va_list ap;
  va_start(ap, fmt);
  if (vasprintf(&a, fmt, ap) < 0) a = NULL;
  va_end(ap);
  if (asprintf(&b, "%s%s", *s ? *s : "", a ? a : "") < 0) b = NULL;
  free(*s); free(a); *s = b;
}
static void svadd(stringVector *v, const char *s) {
  if (v->n == v->cap) v->v = realloc(v->v, (v->cap = v->cap ? 2 * v->cap : 4) * sizeof(char *));
  v->v[v->n++] = strdup(s);
}
static void del(void *x);
static void mput(Map *m, const char *k, Val *v) {
  for (int i = 0; i < m->n; i++) if (!strcmp(m->k[i], k)) { del(m->v[i]); m->v[i] = v; return; }
  m->k = realloc(m->k, (m->n + 1) * sizeof(char *)); m->v = realloc(m->v, (m->n + 1) * sizeof(Val *));
  m->k[m->n] = strdup(k); m->v[m->n++] = v;
}

static void del(void *x) {
  Obj *o = x;
  if (!o) return;
  switch (o->t) {
  case CODEWORD: free(((CodewordEventParamsNative *)o)->mEngineRef); break;
  case TOKEN: free(((TokenEventParamsNative *)o)->mTokenId); break;
  case FILEPREP: del(((FilePreparedEventParamsNative *)o)->mPathToPreparedFiles); break;
  case GENEV: case IDLE: case FAILURE: free(((Text *)o)->mDescription); break;
  case GENSTAT: del(((GenericStatusParamsNative *)o)->mStatusStrings); free(((GenericStatusParamsNative *)o)->mDescription); break;
  case LOGP: free(((LogParamsNative *)o)->mMessage); break;
  case GSM: free(((GSMInfo *)o)->mCountryCode); free(((GSMInfo *)o)->mNetwork); break;
  case SVEC: for (int i = 0; i < ((stringVector *)o)->n; i++) free(((stringVector *)o)->v[i]);
    free(((stringVector *)o)->v); break;
  case DICT: case CMAP: for (int i = 0; i < ((Map *)o)->n; i++) { free(((Map *)o)->k[i]); del(((Map *)o)->v[i]); }
    free(((Map *)o)->k); free(((Map *)o)->v); break;
  case CS: case ES: free(((Val *)o)->s); break;
  }
  free(o);
}

static void *cp(void *x) {
  Obj *o = x, *n;
  if (!o) return NULL;
  n = malloc(SZ[o->t]); memcpy(n, o, SZ[o->t]);
#define DUP(T, f) ((T *)n)->f = strdup(((T *)o)->f)
#define CP(T, f) ((T *)n)->f = cp(((T *)o)->f)
  switch (o->t) {
  case CODEWORD: DUP(CodewordEventParamsNative, mEngineRef); break;
  case TOKEN: DUP(TokenEventParamsNative, mTokenId); break;
  case FILEPREP: CP(FilePreparedEventParamsNative, mPathToPreparedFiles); break;
  case GENEV: case IDLE: case FAILURE: DUP(Text, mDescription); break;
  case GENSTAT: CP(GenericStatusParamsNative, mStatusStrings); DUP(GenericStatusParamsNative, mDescription); break;
  case LOGP: DUP(LogParamsNative, mMessage); break;
  case GSM: DUP(GSMInfo, mCountryCode); DUP(GSMInfo, mNetwork); break;
  case SVEC: ((stringVector *)n)->n = ((stringVector *)n)->cap = 0; ((stringVector *)n)->v = NULL;
    for (int i = 0; i < ((stringVector *)o)->n; i++) svadd((stringVector *)n, ((stringVector *)o)->v[i]);
    break;
  case DICT: case CMAP: ((Map *)n)->n = 0; ((Map *)n)->k = NULL; ((Map *)n)->v = NULL;
    for (int i = 0; i < ((Map *)o)->n; i++) mput((Map *)n, ((Map *)o)->k[i], cp(((Map *)o)->v[i]));
    break;
  case CS: case ES: DUP(Val, s); break;
  }
  return n;
}

/* Text of an object made from its fields (booleans "Yes"/"No"); malloc'd. */
static char *desc(void *x) {
  Obj *o = x; char *s = NULL;
  if (!o) return NULL;
  switch (o->t) {
  case CODEWORD: { CodewordEventParamsNative *c = x;
    cat(&s, "Codeword: msg %lld, msgScheme %d, sigScheme %d, syncState %d, sigConfidence %d, msgConfidence %d, "
      "meanVolume %d, meanSignalStrength %d, currentVolume %d, currentSignalStrength %d, bitSlicePosSig %d, "
      "bitSlicePosMsg %d, nFecErrors %d, msgSignalStrength95pc %d, msgVolume %d, timeStamp %lld, engineRef %s, "
      "offset %d, codewordDuration %d", (long long)c->mMsg, c->mMsgScheme, c->mSigScheme, c->mSyncState,
      c->mSigConfidence, c->mMsgConfidence, c->mMeanVolume, c->mMeanSignalStrength, c->mCurrentVolume,
      c->mCurrentSignalStrength, c->mBitSlicePosSig, c->mBitSlicePosMsg, c->mNFecErrors, c->mMsgSignalStrength95pc,
      c->mMsgVolume, (long long)c->mTimeStamp, c->mEngineRef, c->mOffset, c->mCodewordDuration);
    break; }
  case TOKEN: cat(&s, "Token: id %s, state %d", ((TokenEventParamsNative *)x)->mTokenId,
      ((TokenEventParamsNative *)x)->mTokenState); break;
  case FILEPREP: { stringVector *v = ((FilePreparedEventParamsNative *)x)->mPathToPreparedFiles;
    cat(&s, "Prepared files: %d", v->n);
    for (int i = 0; i < v->n; i++) cat(&s, "\n%s", v->v[i]);
    break; }
  case GENEV: case IDLE: case FAILURE: cat(&s, "%s", ((Text *)x)->mDescription); break;
  case DICT: case CMAP: { Map *m = x;
    if (o->t == DICT) cat(&s, "Dictionary: timeStamp %lld", (long long)m->mTimeStamp);
    for (int i = 0; i < m->n; i++) { char *v = desc(m->v[i]); cat(&s, "%s%s: %s", s ? "\n" : "", m->k[i], v); free(v); }
    break; }
  case RADIUS: { RadiusTEventParamsNative *r = x;
    cat(&s, "RadiusT: encoderID %d, timeShift %lld, startTime %lld, stopTime %lld, startTimeFinal %s, "
      "stopTimeFinal %s, encodingScheme %d, metricInit %d, metricSum %d, metricNMerge %d, nCodewords %d",
      r->mEncoderID, (long long)r->mTimeShift, (long long)r->mStartTime, (long long)r->mStopTime,
      r->mStartTimeFinal ? "Yes" : "No", r->mStopTimeFinal ? "Yes" : "No", r->mEncodingScheme, r->mMetricInit,
      r->mMetricSum, r->mMetricNMerge, r->mNCodewords);
    break; }
  case GENSTAT: { GenericStatusParamsNative *g = x;
    if (*g->mDescription) cat(&s, "%s\n", g->mDescription);
    for (int i = 0; i < g->mStatusStrings->n; i++) cat(&s, "%s\n", g->mStatusStrings->v[i]);
    if (!s) cat(&s, "empty status\n");
    break; }
  case CB: case EB: cat(&s, "%s", ((Val *)x)->b ? "Yes" : "No"); break;
  case CI: case EI: cat(&s, "%d", ((Val *)x)->i); break;
  case CD: case ED: cat(&s, "%.15g", ((Val *)x)->d); if (s && !strpbrk(s, ".eEn")) cat(&s, ".0"); break;
  case CL: case EL: cat(&s, "%lld", (long long)((Val *)x)->l); break;
  case CS: case ES: cat(&s, "%s", ((Val *)x)->s); break;
  }
  return s ? s : strdup("");
}

static jlong nowns(void) { struct timespec t; clock_gettime(CLOCK_MONOTONIC, &t); return t.tv_sec * 1000000000LL + t.tv_nsec; }
static jlong nowms(void) { return nowns() / 1000000; }

/* ---- directors (listeners) ---- */
static Peer *dl[MAXL], *ll[MAXL]; /* decoder listeners, log listeners */
static int ndl, nll;
enum { ON_IDLE, ON_INIT, ON_LISTEN, ON_LEVEL, ON_EVENT, ON_STATUS, ON_NTP, ON_FAILED, ON_SUPPORT, NDM };
static const char *dn[NDM] = { "onStartIdle", "onInitialisationComplete", "onStartListening", "onLevelMeasured",
  "onProcessorEvent", "onProcessorStatusChanged", "onNTPRequired", "onFailed", "onAudioSupport" };
static const char *ds[NDM] = { "", "", "", "S", "Ljava/lang/String;J", "Ljava/lang/String;J", "", "J", "I" };
static jclass dcls, lcls;
static jmethodID dm[NDM], lm;

static void add(Peer **a, int *n, Peer *p) {
  for (int i = 0; i < *n; i++) if (a[i] == p) return;
  if (p && *n < MAXL) a[(*n)++] = p;
}
static void rem(Peer **a, int *n, Peer *p) {
  for (int i = 0; i < *n; i++) if (a[i] == p) { memmove(a + i, a + i + 1, (--*n - i) * sizeof *a); return; }
}
static void setref(JNIEnv *e, Peer *p, jobject o, int weak) {
  if (p->self) { if (p->weak) (*e)->DeleteWeakGlobalRef(e, p->self); else (*e)->DeleteGlobalRef(e, p->self); }
  p->self = !o ? NULL : weak ? (*e)->NewWeakGlobalRef(e, o) : (*e)->NewGlobalRef(e, o);
  p->weak = weak;
}
static void delpeer(JNIEnv *e, Peer *p) {
  if (!p) return;
  rem(dl, &ndl, p); rem(ll, &nll, p); setref(e, p, NULL, 0); free(p);
}

/* Calls the static SwigDirector method on each listener of a on this thread; stops at a Java exception. */
static void call(JNIEnv *e, Peer **a, int n, jclass c, jmethodID m, const char *sig, jlong x) {
  Peer *l[MAXL]; jstring s = NULL;
  if (!c || !m || !n || (*e)->ExceptionCheck(e)) return;
  memcpy(l, a, n * sizeof *l);
  if (sig[0] == 'L') s = (*e)->NewStringUTF(e, "AudioDecoder");
  for (int i = 0; i < n && !(*e)->ExceptionCheck(e); i++) {
    jobject o = (*e)->NewLocalRef(e, l[i]->self);
    if (!o) continue; /* collected */
    switch (sig[0]) {
    case 0: (*e)->CallStaticVoidMethod(e, c, m, o); break;
    case 'I': case 'S': (*e)->CallStaticVoidMethod(e, c, m, o, (jint)x); break;
    case 'J': (*e)->CallStaticVoidMethod(e, c, m, o, x); break;
    default: (*e)->CallStaticVoidMethod(e, c, m, o, s, x);
    }
    (*e)->DeleteLocalRef(e, o);
  }
  if (s) (*e)->DeleteLocalRef(e, s);
}
static void notify(JNIEnv *e, int k, jlong x) { call(e, dl, ndl, dcls, dm[k], ds[k], x); }

/* Logger: each message goes to every log listener as LogParamsNative, sender "AudioDecoder". */
enum { LDEBUG, LINFO, LWARN, LERROR, LASSERT };
static void logm(JNIEnv *e, int lvl, const char *fmt, ...) {
  LogParamsNative *lp; va_list ap;
  if (!nll || (*e)->ExceptionCheck(e)) return;
  lp = mk(LOGP); lp->mLevel = lvl;
  va_start(ap, fmt);
  if (vasprintf(&lp->mMessage, fmt, ap) < 0) lp->mMessage = NULL;
  va_end(ap);
  call(e, ll, nll, lcls, lm, "Ljava/lang/String;J", L(lp));
  del(lp);
}

/* ---- NativeLoggerJNI ---- */
static int logger;
F(jlong, Logger, Logger_1getInstance)(A) { return L(&logger); }
F(void, Logger, Logger_1registerLogListener)(P, jlong q, jobject qo) { add(ll, &nll, (Peer *)(intptr_t)q); }
F(void, Logger, Logger_1unRegisterLogListener)(P, jlong q, jobject qo) { rem(ll, &nll, (Peer *)(intptr_t)q); }

/* ---- NativeLogListenerJNI ---- */
F(void, LogListener, swig_1module_1init)(A) {
  lcls = (*e)->NewGlobalRef(e, jc);
  lm = (*e)->GetStaticMethodID(e, jc, "SwigDirector_ILogListener_onLog", "(Lcom/alreza/ILogListener;Ljava/lang/String;J)V");
}
F(jlong, LogListener, new_1ILogListener)(A) { return L(calloc(1, sizeof(Peer))); }
F(void, LogListener, delete_1ILogListener)(A, jlong p) { delpeer(e, O(Peer)); }
F(void, LogListener, ILogListener_1onLog)(P, jstring s, jlong q, jobject qo) {}
F(void, LogListener, ILogListener_1director_1connect)(A, jobject o, jlong p, jboolean own, jboolean weak) { if (p) setref(e, O(Peer), o, weak); }
F(void, LogListener, ILogListener_1change_1ownership)(A, jobject o, jlong p, jboolean take) { if (p) setref(e, O(Peer), o, take); }

/* ---- NativeAudioDecoderListenerJNI ---- */
F(void, AudioDecoderListener, swig_1module_1init)(A) {
  char n[96], s[96];
  dcls = (*e)->NewGlobalRef(e, jc);
  for (int i = 0; i < NDM && !(*e)->ExceptionCheck(e); i++) {
    snprintf(n, sizeof n, "SwigDirector_IAudioDecoderListener_%s", dn[i]);
    snprintf(s, sizeof s, "(Lcom/alreza/IAudioDecoderListener;%s)V", ds[i]);
    dm[i] = (*e)->GetStaticMethodID(e, jc, n, s);
  }
}
F(jlong, AudioDecoderListener, new_1IAudioDecoderListener)(A) { return L(calloc(1, sizeof(Peer))); }
F(void, AudioDecoderListener, delete_1IAudioDecoderListener)(A, jlong p) { delpeer(e, O(Peer)); }
F(void, AudioDecoderListener, IAudioDecoderListener_1director_1connect)(A, jobject o, jlong p, jboolean own, jboolean weak) { if (p) setref(e, O(Peer), o, weak); }
F(void, AudioDecoderListener, IAudioDecoderListener_1change_1ownership)(A, jobject o, jlong p, jboolean take) { if (p) setref(e, O(Peer), o, take); }
/* The base versions, reached when a subclass does not override, do nothing. */
F(void, AudioDecoderListener, IAudioDecoderListener_1onStartIdle)(P) {}
F(void, AudioDecoderListener, IAudioDecoderListener_1onInitialisationComplete)(P) {}
F(void, AudioDecoderListener, IAudioDecoderListener_1onStartListening)(P) {}
F(void, AudioDecoderListener, IAudioDecoderListener_1onLevelMeasured)(P, jshort l) {}
F(void, AudioDecoderListener, IAudioDecoderListener_1onProcessorEvent)(P, jstring s, jlong q, jobject qo) {}
F(void, AudioDecoderListener, IAudioDecoderListener_1onProcessorStatusChanged)(P, jstring s, jlong q, jobject qo) {}
F(void, AudioDecoderListener, IAudioDecoderListener_1onNTPRequired)(P) {}
F(void, AudioDecoderListener, IAudioDecoderListener_1onFailed)(P, jlong q, jobject qo) {}
F(void, AudioDecoderListener, IAudioDecoderListener_1onAudioSupport)(P, jint r) {}

/* ---- NativeAudioDecoderJNI: one decoder, starts idle ---- */
enum { S_IDLE, S_LISTENING, S_FAILED };
static struct {
  int state, rates, avail, devid; jboolean record; jlong start;
  char *lib, *path, *app, *udid, *token, *raw;
  Map *cfg; NTPInfo *ntp; GSMInfo *gsm; GPSInfo *gps;
} D;
static const int RATES[14] = { 0, 8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000, 64000, 88200, 96000, 192000 };
static int toprate(void) { for (int b = 13; b > 0; b--) if (D.rates & (1 << b)) return RATES[b]; return 0; }
static int hastoken(void) { return D.token && *D.token; }
static void sets(JNIEnv *e, char **d, jstring s) { free(*d); *d = dupj(e, s); }
static int cmps(const void *a, const void *b) { return strcmp(*(char *const *)a, *(char *const *)b); }

F(jlong, AudioDecoder, AudioDecoder_1getInstance)(A) { return L(&D); }
F(jstring, AudioDecoder, AudioDecoder_1GetName)(P) { return (*e)->NewStringUTF(e, "AudioDecoder"); }
F(void, AudioDecoder, AudioDecoder_1registerDecoderListener)(P, jlong q, jobject qo) { add(dl, &ndl, (Peer *)(intptr_t)q); }
F(void, AudioDecoder, AudioDecoder_1unRegisterDecoderListener)(P, jlong q, jobject qo) { rem(dl, &ndl, (Peer *)(intptr_t)q); }
F(jlong, AudioDecoder, AudioDecoder_1getSteadyClockTimeNow)(P) { return nowns(); }
F(jboolean, AudioDecoder, AudioDecoder_1isIdle)(P) { return D.state == S_IDLE; }
F(jboolean, AudioDecoder, AudioDecoder_1isListening)(P) { return D.state == S_LISTENING; }
F(jboolean, AudioDecoder, AudioDecoder_1hasFailed)(P) { return D.state == S_FAILED; }
F(void, AudioDecoder, AudioDecoder_1recorderCallback)(P, jshort b, jlong t) {}
F(void, AudioDecoder, AudioDecoder_1audioSessionCallback)(P, jshort h) {}
F(jstring, AudioDecoder, AudioDecoder_1getAudioProcessorFilePath)(P, jstring name) {
  char *s = NULL, *n = dupj(e, name);
  if (D.avail && D.path) cat(&s, "%s/%s", D.path, n);
  free(n);
  return js(e, s);
}
F(void, AudioDecoder, AudioDecoder_1setAvailableSampleRates)(P, jint r) {
  D.rates = r; logm(e, LDEBUG, "setAvailableSampleRates: mask %d, highest %d Hz", r, toprate());
}
F(void, AudioDecoder, AudioDecoder_1setLibraryPath)(P, jstring s) { sets(e, &D.lib, s); logm(e, LDEBUG, "setLibraryPath: %s", D.lib); }
F(void, AudioDecoder, AudioDecoder_1setDeviceId)(P, jint id) { D.devid = id; logm(e, LDEBUG, "setDeviceId: %d", id); }
F(void, AudioDecoder, AudioDecoder_1setFilePath)(P, jstring s) { sets(e, &D.path, s); logm(e, LDEBUG, "setFilePath: %s", D.path); }
F(void, AudioDecoder, AudioDecoder_1setFilePathAvailable)(P, jboolean b) { D.avail = b; logm(e, LDEBUG, "setFilePathAvailable: %s", b ? "Yes" : "No"); }
F(void, AudioDecoder, AudioDecoder_1setIdentity)(P, jstring app, jstring udid) {
  sets(e, &D.app, app); sets(e, &D.udid, udid); logm(e, LDEBUG, "setIdentity: app %s, udid %s", D.app, D.udid);
}
F(void, AudioDecoder, AudioDecoder_1setToken)(P, jstring s) { sets(e, &D.token, s); logm(e, LDEBUG, "setToken: %s", D.token); }
F(void, AudioDecoder, AudioDecoder_1configure)(P, jlong q, jobject qo) {
  del(D.cfg); D.cfg = cp((Map *)(intptr_t)q);
  if (!D.cfg) { logm(e, LDEBUG, "configure: no configuration"); return; }
  logm(e, LDEBUG, "configure: %d parameter(s)", D.cfg->n);
  for (int i = 0; i < D.cfg->n; i++) { char *v = desc(D.cfg->v[i]); logm(e, LDEBUG, "configure: %s=%s", D.cfg->k[i], v); free(v); }
}
F(void, AudioDecoder, AudioDecoder_1updateNTPInfo)(P, jlong q, jobject qo, jstring raw) {
  del(D.ntp); D.ntp = cp((NTPInfo *)(intptr_t)q); sets(e, &D.raw, raw);
  if (!D.ntp) logm(e, LDEBUG, "updateNTPInfo: no info, raw \"%s\"", D.raw);
  else logm(e, LDEBUG, "updateNTPInfo: elapsedRealTime %lld, transmitTimestamp %lld, roundTripDelay %lld, drift %lld, raw \"%s\"",
    (long long)D.ntp->mElapsedRealTime, (long long)D.ntp->mTransmitTimestamp, (long long)D.ntp->mRoundTripDelay,
    (long long)D.ntp->mDrift, D.raw);
}
F(void, AudioDecoder, AudioDecoder_1updateGSMInfo)(P, jlong q, jobject qo) {
  del(D.gsm); D.gsm = cp((GSMInfo *)(intptr_t)q);
  if (!D.gsm) logm(e, LDEBUG, "updateGSMInfo: no info");
  else logm(e, LDEBUG, "updateGSMInfo: countryCode %s, network %s, LAC %lld, CId %lld", D.gsm->mCountryCode,
    D.gsm->mNetwork, (long long)D.gsm->mLAC, (long long)D.gsm->mCId);
}
F(void, AudioDecoder, AudioDecoder_1updateGPSInfo)(P, jlong q, jobject qo) {
  del(D.gps); D.gps = cp((GPSInfo *)(intptr_t)q);
  if (!D.gps) logm(e, LDEBUG, "updateGPSInfo: no info");
  else logm(e, LDEBUG, "updateGPSInfo: longitude %f, latitude %f", D.gps->mLongitude, D.gps->mLatitude);
}
static void start(JNIEnv *e, jboolean record) {
  if (D.state == S_LISTENING) { logm(e, LDEBUG, "startDecoding: already listening"); return; }
  D.state = S_LISTENING; D.record = record; D.start = nowms();
  logm(e, LINFO, "startDecoding: record %s, sample rate %d Hz", record ? "Yes" : "No", toprate());
  notify(e, ON_SUPPORT, toprate());
  notify(e, ON_LISTEN, 0);
  if (!D.ntp) notify(e, ON_NTP, 0);
}
F(void, AudioDecoder, AudioDecoder_1startDecoding_1_1SWIG_10)(P) { start(e, JNI_FALSE); }
F(void, AudioDecoder, AudioDecoder_1startDecoding_1_1SWIG_11)(P, jboolean record) { start(e, record); }
F(void, AudioDecoder, AudioDecoder_1stopDecoding)(P) {
  jlong now = nowms();
  if (D.state != S_LISTENING) { logm(e, LDEBUG, "stopDecoding: not listening"); return; }
  D.state = S_IDLE;
  logm(e, LINFO, "stopDecoding: listened %.3f s", (now - D.start) / 1000.0);
  if (hastoken()) { /* session summary */
    Map *d = mk(DICT); Val *v;
    d->mTimeStamp = now;
    v = mk(EB); v->b = D.record; mput(d, "record", v);
    v = mk(EI); v->i = toprate(); mput(d, "sampleRate", v);
    v = mk(ED); v->d = (now - D.start) / 1000.0; mput(d, "secondsListened", v);
    v = mk(EL); v->l = D.start; mput(d, "startTime", v);
    v = mk(ES); v->s = strdup("AudioDecoder"); mput(d, "decoder", v);
    notify(e, ON_EVENT, L(d));
    del(d);
  }
  Text *st = mk(IDLE); st->mDescription = strdup("AudioDecoder is idle");
  notify(e, ON_STATUS, L(st));
  del(st);
  notify(e, ON_IDLE, 0);
}
F(void, AudioDecoder, AudioDecoder_1prepareData)(P) {
  stringVector *v = mk(SVEC); FilePreparedEventParamsNative *f;
  DIR *dir = D.avail && D.path ? opendir(D.path) : NULL; struct dirent *de; struct stat st; char *n;
  while (dir && (de = readdir(dir)))
    if (asprintf(&n, "%s/%s", D.path, de->d_name) >= 0) { if (!stat(n, &st) && S_ISREG(st.st_mode)) svadd(v, n); free(n); }
  if (dir) closedir(dir);
  if (v->n) qsort(v->v, v->n, sizeof(char *), cmps);
  logm(e, LINFO, "prepareData: %d file(s)%s", v->n, hastoken() ? "" : ", no token: nothing sent");
  f = mk(FILEPREP); f->mPathToPreparedFiles = v;
  if (hastoken()) notify(e, ON_EVENT, L(f));
  del(f);
}
F(void, AudioDecoder, AudioDecoder_1neglectData)(P, jstring sender, jlong q, jobject qo) {
  char *s = dupj(e, sender); Obj *o = (Obj *)(intptr_t)q;
  if (o && o->t == FILEPREP) {
    stringVector *v = ((FilePreparedEventParamsNative *)o)->mPathToPreparedFiles;
    for (int i = 0; i < v->n; i++)
      logm(e, LINFO, "neglectData from %s: %s %s", s, unlink(v->v[i]) ? "could not delete" : "deleted", v->v[i]);
  } else {
    char *d = desc(o);
    logm(e, LINFO, "neglectData from %s: dropped %s", s, o ? d : "nothing");
    free(d);
  }
  free(s);
}
F(void, AudioDecoder, AudioDecoder_1onFailed)(P, jlong q, jobject qo) {
  char *d = desc((Obj *)(intptr_t)q);
  D.state = S_FAILED;
  logm(e, LERROR, "onFailed: %s", d ? d : "no params");
  free(d);
  notify(e, ON_FAILED, q);
}
F(void, AudioDecoder, AudioDecoder_1onNTPRequired)(P) { logm(e, LDEBUG, "onNTPRequired"); notify(e, ON_NTP, 0); }

/* ---- common members of the SWIG types ---- */
#define DEL(X, T) F(void, X, delete_1##T)(A, jlong p) { del(O(void)); }
#define CLONE(X, T) F(jlong, X, T##_1clone)(P) { return L(cp(O(void))); }
#define COPY(X, T, n) F(jlong, X, new_1##T##_1_1SWIG_1##n)(P) { return L(cp(O(void))); }
#define CAST(X, T, TAG) F(jlong, X, T##_1Cast)(P) { return is(p, TAG); }
#define UP(X, T) F(jlong, X, T##_1SWIGUpcast)(A, jlong p) { return p; }
#define DESC(X, T, D) F(jstring, X, T##_1##D)(P) { return js(e, desc(O(void))); }
#define GS(X, T, jt, f) F(void, X, T##_1##f##_1set)(P, jt v) { O(T)->f = v; } F(jt, X, T##_1##f##_1get)(P) { return O(T)->f; }
#define GSS(X, T, f) F(void, X, T##_1##f##_1set)(P, jstring v) { sets(e, &O(T)->f, v); } \
  F(jstring, X, T##_1##f##_1get)(P) { return (*e)->NewStringUTF(e, O(T)->f); }
#define EVENT(X, T, TAG) DEL(X, T) CLONE(X, T) COPY(X, T, 1) CAST(X, T, TAG) UP(X, T) DESC(X, T, GetParamsDescription)

/* base types */
CLONE(ProcessorEventParams, IProcessorEventParamsNative) DEL(ProcessorEventParams, IProcessorEventParamsNative)
DESC(ProcessorEventParams, IProcessorEventParamsNative, GetParamsDescription)
CLONE(ProcessorStatusParams, IProcessorStatusParamsNative) DEL(ProcessorStatusParams, IProcessorStatusParamsNative)
DESC(ProcessorStatusParams, IProcessorStatusParamsNative, GetDescription)
CLONE(IConfigurationParameter, NativeSWIGIConfigurationParameter) DEL(IConfigurationParameter, NativeSWIGIConfigurationParameter)
DESC(IConfigurationParameter, NativeSWIGIConfigurationParameter, GetValueAsString)
CLONE(IEventParamsObject, NativeSWIGIEventParamsObject) DEL(IEventParamsObject, NativeSWIGIEventParamsObject)
DESC(IEventParamsObject, NativeSWIGIEventParamsObject, GetValueAsString)
DEL(IAudioProcessor, IAudioProcessor) UP(IAudioProcessor, IAudioProcessor)
DEL(TokenConsumer, TokenConsumer) CAST(TokenConsumer, TokenConsumer, TOKCONS) UP(TokenConsumer, TokenConsumer)
F(void, TokenConsumer, TokenConsumer_1setToken)(P, jstring s) {}

/* constants */
F(jint, Confidence, Invalid_1get)(A) { return 0; }
F(jint, Confidence, Low_1get)(A) { return 1; }
F(jint, Confidence, Medium_1get)(A) { return 2; }
F(jint, Confidence, High_1get)(A) { return 3; }
F(jint, TokenState, TokenStateUnknown_1get)(A) { return 0; }
F(jint, TokenState, TokenValid_1get)(A) { return 1; }
F(jint, TokenState, TokenFailedToParse_1get)(A) { return 4; }
F(jint, TokenState, TokenFailedVerification_1get)(A) { return 8; }
F(jint, TokenState, TokenUnexpectedSchemaVersion_1get)(A) { return 16; }
F(jint, TokenState, TokenFailedEchoModParameters_1get)(A) { return 32; }
F(jint, TokenState, TokenExpired_1get)(A) { return 64; }
F(jint, TokenState, TokenNotYetValid_1get)(A) { return 128; }

/* CodewordEventParamsNative */
F(jlong, CodewordEventParams, new_1CodewordEventParamsNative_1_1SWIG_10)(A, jint a, jshort b, jshort c, jshort d,
    jshort f, jint g, jint h, jshort i, jshort j, jshort k, jshort l, jshort m, jlong n, jint o, jint q, jlong r,
    jstring s, jint t, jint u) {
  CodewordEventParamsNative *x = mk(CODEWORD);
  *x = (CodewordEventParamsNative){ CODEWORD, a, b, c, d, f, g, h, i, j, k, l, m, n, o, q, r, dupj(e, s), t, u };
  return L(x);
}
EVENT(CodewordEventParams, CodewordEventParamsNative, CODEWORD)
GS(CodewordEventParams, CodewordEventParamsNative, jint, mSyncState)
GS(CodewordEventParams, CodewordEventParamsNative, jshort, mMeanVolume)
GS(CodewordEventParams, CodewordEventParamsNative, jshort, mMeanSignalStrength)
GS(CodewordEventParams, CodewordEventParamsNative, jshort, mCurrentVolume)
GS(CodewordEventParams, CodewordEventParamsNative, jshort, mCurrentSignalStrength)
GS(CodewordEventParams, CodewordEventParamsNative, jint, mSigConfidence)
GS(CodewordEventParams, CodewordEventParamsNative, jint, mMsgConfidence)
GS(CodewordEventParams, CodewordEventParamsNative, jshort, mBitSlicePosSig)
GS(CodewordEventParams, CodewordEventParamsNative, jshort, mBitSlicePosMsg)
GS(CodewordEventParams, CodewordEventParamsNative, jshort, mNFecErrors)
GS(CodewordEventParams, CodewordEventParamsNative, jshort, mMsgSignalStrength95pc)
GS(CodewordEventParams, CodewordEventParamsNative, jshort, mMsgVolume)
GS(CodewordEventParams, CodewordEventParamsNative, jlong, mMsg)
GS(CodewordEventParams, CodewordEventParamsNative, jint, mMsgScheme)
GS(CodewordEventParams, CodewordEventParamsNative, jint, mSigScheme)
GS(CodewordEventParams, CodewordEventParamsNative, jlong, mTimeStamp)
GSS(CodewordEventParams, CodewordEventParamsNative, mEngineRef)
GS(CodewordEventParams, CodewordEventParamsNative, jint, mOffset)
GS(CodewordEventParams, CodewordEventParamsNative, jint, mCodewordDuration)

/* TokenEventParamsNative */
F(jlong, TokenEventParams, new_1TokenEventParamsNative_1_1SWIG_10)(A, jstring id, jshort st) {
  TokenEventParamsNative *x = mk(TOKEN); x->mTokenId = dupj(e, id); x->mTokenState = st; return L(x);
}
EVENT(TokenEventParams, TokenEventParamsNative, TOKEN)
GSS(TokenEventParams, TokenEventParamsNative, mTokenId)
GS(TokenEventParams, TokenEventParamsNative, jshort, mTokenState)

/* FilePreparedEventParamsNative */
static stringVector *svcp(jlong p) { return p ? cp(O(stringVector)) : mk(SVEC); }
F(jlong, FilePreparedEventParams, new_1FilePreparedEventParamsNative_1_1SWIG_10)(P) {
  FilePreparedEventParamsNative *x = mk(FILEPREP); x->mPathToPreparedFiles = svcp(p); return L(x);
}
EVENT(FilePreparedEventParams, FilePreparedEventParamsNative, FILEPREP)
F(void, FilePreparedEventParams, FilePreparedEventParamsNative_1mPathToPreparedFiles_1set)(P, jlong q, jobject qo) {
  del(O(FilePreparedEventParamsNative)->mPathToPreparedFiles); O(FilePreparedEventParamsNative)->mPathToPreparedFiles = svcp(q);
}
F(jlong, FilePreparedEventParams, FilePreparedEventParamsNative_1mPathToPreparedFiles_1get)(P) {
  return L(O(FilePreparedEventParamsNative)->mPathToPreparedFiles);
}

/* GenericProcessorEventParamsNative */
F(jlong, GenericProcessorEventParams, new_1GenericProcessorEventParamsNative_1_1SWIG_10)(A, jstring s) {
  Text *x = mk(GENEV); x->mDescription = dupj(e, s); return L(x);
}
EVENT(GenericProcessorEventParams, GenericProcessorEventParamsNative, GENEV)

/* DictionaryEventParamsNative */
F(jlong, DictionaryEventParams, new_1DictionaryEventParamsNative)(A) { return L(mk(DICT)); }
DEL(DictionaryEventParams, DictionaryEventParamsNative) CLONE(DictionaryEventParams, DictionaryEventParamsNative)
CAST(DictionaryEventParams, DictionaryEventParamsNative, DICT) UP(DictionaryEventParams, DictionaryEventParamsNative)
DESC(DictionaryEventParams, DictionaryEventParamsNative, GetParamsDescription)
GS(DictionaryEventParams, DictionaryEventParamsNative, jlong, mTimeStamp)
F(void, DictionaryEventParams, DictionaryEventParamsNative_1Begin)(P) { O(Map)->cur = 0; }
F(void, DictionaryEventParams, DictionaryEventParamsNative_1NextParamsObject)(P) { if (O(Map)->cur < O(Map)->n) O(Map)->cur++; }
F(jboolean, DictionaryEventParams, DictionaryEventParamsNative_1NotEnd)(P) { return O(Map)->cur < O(Map)->n; }
F(jstring, DictionaryEventParams, DictionaryEventParamsNative_1GetCurrentKey)(P) {
  return (*e)->NewStringUTF(e, O(Map)->cur < O(Map)->n ? O(Map)->k[O(Map)->cur] : "");
}
F(jlong, DictionaryEventParams, DictionaryEventParamsNative_1GetCurrentValue)(P) {
  return O(Map)->cur < O(Map)->n ? L(O(Map)->v[O(Map)->cur]) : 0;
}

/* RadiusTEventParamsNative */
F(jlong, RadiusTEventParams, new_1RadiusTEventParamsNative_1_1SWIG_10)(A, jint a, jlong b, jlong c, jlong d,
    jchar f, jchar g, jint h, jint i, jint j, jint k, jint l) {
  RadiusTEventParamsNative *x = mk(RADIUS);
  *x = (RadiusTEventParamsNative){ RADIUS, a, b, c, d, f, g, h, i, j, k, l };
  return L(x);
}
EVENT(RadiusTEventParams, RadiusTEventParamsNative, RADIUS)
GS(RadiusTEventParams, RadiusTEventParamsNative, jint, mEncoderID)
GS(RadiusTEventParams, RadiusTEventParamsNative, jlong, mTimeShift)
GS(RadiusTEventParams, RadiusTEventParamsNative, jlong, mStartTime)
GS(RadiusTEventParams, RadiusTEventParamsNative, jlong, mStopTime)
GS(RadiusTEventParams, RadiusTEventParamsNative, jchar, mStartTimeFinal)
GS(RadiusTEventParams, RadiusTEventParamsNative, jchar, mStopTimeFinal)
GS(RadiusTEventParams, RadiusTEventParamsNative, jint, mEncodingScheme)
GS(RadiusTEventParams, RadiusTEventParamsNative, jint, mMetricInit)
GS(RadiusTEventParams, RadiusTEventParamsNative, jint, mMetricSum)
GS(RadiusTEventParams, RadiusTEventParamsNative, jint, mMetricNMerge)
GS(RadiusTEventParams, RadiusTEventParamsNative, jint, mNCodewords)

/* AudioProcessorIdleStatusParamsNative */
F(jlong, AudioProcessorIdleStatusParams, new_1AudioProcessorIdleStatusParamsNative_1_1SWIG_10)(A, jstring s) {
  Text *x = mk(IDLE); x->mDescription = dupj(e, s); return L(x);
}
DEL(AudioProcessorIdleStatusParams, AudioProcessorIdleStatusParamsNative)
CLONE(AudioProcessorIdleStatusParams, AudioProcessorIdleStatusParamsNative)
COPY(AudioProcessorIdleStatusParams, AudioProcessorIdleStatusParamsNative, 1)
CAST(AudioProcessorIdleStatusParams, AudioProcessorIdleStatusParamsNative, IDLE)
UP(AudioProcessorIdleStatusParams, AudioProcessorIdleStatusParamsNative)
DESC(AudioProcessorIdleStatusParams, AudioProcessorIdleStatusParamsNative, GetDescription)

/* GenericStatusParamsNative */
F(jlong, GenericStatusParams, new_1GenericStatusParamsNative_1_1SWIG_10)(P) {
  GenericStatusParamsNative *x = mk(GENSTAT); x->mStatusStrings = svcp(p); x->mDescription = strdup(""); return L(x);
}
DEL(GenericStatusParams, GenericStatusParamsNative) CLONE(GenericStatusParams, GenericStatusParamsNative)
COPY(GenericStatusParams, GenericStatusParamsNative, 1) CAST(GenericStatusParams, GenericStatusParamsNative, GENSTAT)
UP(GenericStatusParams, GenericStatusParamsNative) DESC(GenericStatusParams, GenericStatusParamsNative, GetDescription)
GSS(GenericStatusParams, GenericStatusParamsNative, mDescription)
F(void, GenericStatusParams, GenericStatusParamsNative_1mStatusStrings_1set)(P, jlong q, jobject qo) {
  del(O(GenericStatusParamsNative)->mStatusStrings); O(GenericStatusParamsNative)->mStatusStrings = svcp(q);
}
F(jlong, GenericStatusParams, GenericStatusParamsNative_1mStatusStrings_1get)(P) { return L(O(GenericStatusParamsNative)->mStatusStrings); }

/* FailureParamsNative */
F(jlong, FailureParams, new_1FailureParamsNative_1_1SWIG_10)(A, jlong ex) {
  Text *x = mk(FAILURE); x->mDescription = strdup("exception"); x->exc = ex; return L(x);
}
F(jlong, FailureParams, new_1FailureParamsNative_1_1SWIG_11)(A, jstring s) {
  Text *x = mk(FAILURE); x->mDescription = dupj(e, s); return L(x);
}
COPY(FailureParams, FailureParamsNative, 2) DEL(FailureParams, FailureParamsNative) CLONE(FailureParams, FailureParamsNative)
DESC(FailureParams, FailureParamsNative, GetDescription)
F(jlong, FailureParams, FailureParamsNative_1GetException)(P) { return O(Text)->exc; }

/* LogParamsNative */
F(jlong, LogParams, new_1LogParamsNative_1_1SWIG_10)(A, jint lvl, jstring s) {
  LogParamsNative *x = mk(LOGP); x->mLevel = lvl; x->mMessage = dupj(e, s); return L(x);
}
COPY(LogParams, LogParamsNative, 1) DEL(LogParams, LogParamsNative)
GS(LogParams, LogParamsNative, jint, mLevel) GSS(LogParams, LogParamsNative, mMessage)

/* GPSInfo, GSMInfo, NTPInfo */
F(jlong, GPSInfo, new_1GPSInfo_1_1SWIG_10)(A, jdouble lon, jdouble lat) {
  GPSInfo *x = mk(GPS); x->mLongitude = lon; x->mLatitude = lat; return L(x);
}
COPY(GPSInfo, GPSInfo, 1) DEL(GPSInfo, GPSInfo)
GS(GPSInfo, GPSInfo, jdouble, mLongitude) GS(GPSInfo, GPSInfo, jdouble, mLatitude)
F(jlong, GSMInfo, new_1GSMInfo_1_1SWIG_10)(A, jstring cc, jstring net, jlong lac, jlong cid) {
  GSMInfo *x = mk(GSM); x->mCountryCode = dupj(e, cc); x->mNetwork = dupj(e, net); x->mLAC = lac; x->mCId = cid; return L(x);
}
COPY(GSMInfo, GSMInfo, 1) DEL(GSMInfo, GSMInfo)
F(jstring, GSMInfo, GSMInfo_1mCountryCode_1get)(P) { return (*e)->NewStringUTF(e, O(GSMInfo)->mCountryCode); }
F(jstring, GSMInfo, GSMInfo_1mNetwork_1get)(P) { return (*e)->NewStringUTF(e, O(GSMInfo)->mNetwork); }
GS(GSMInfo, GSMInfo, jlong, mLAC) GS(GSMInfo, GSMInfo, jlong, mCId)
F(jlong, NTPInfo, new_1NTPInfo_1_1SWIG_10)(A, jlong a, jlong b, jlong c, jlong d) {
  NTPInfo *x = mk(NTP); *x = (NTPInfo){ NTP, a, b, c, d }; return L(x);
}
COPY(NTPInfo, NTPInfo, 1) DEL(NTPInfo, NTPInfo)
GS(NTPInfo, NTPInfo, jlong, mElapsedRealTime) GS(NTPInfo, NTPInfo, jlong, mTransmitTimestamp)
GS(NTPInfo, NTPInfo, jlong, mRoundTripDelay) GS(NTPInfo, NTPInfo, jlong, mDrift)

/* stringVector */
F(jlong, StringVector, new_1stringVector_1_1SWIG_10)(A) { return L(mk(SVEC)); }
F(jlong, StringVector, new_1stringVector_1_1SWIG_11)(A, jlong n) { stringVector *v = mk(SVEC); while (n-- > 0) svadd(v, ""); return L(v); }
DEL(StringVector, stringVector)
F(jlong, StringVector, stringVector_1size)(P) { return O(stringVector)->n; }
F(jlong, StringVector, stringVector_1capacity)(P) { return O(stringVector)->cap; }
F(void, StringVector, stringVector_1reserve)(P, jlong n) {
  if (n > O(stringVector)->cap) O(stringVector)->v = realloc(O(stringVector)->v, (O(stringVector)->cap = n) * sizeof(char *));
}
F(jboolean, StringVector, stringVector_1isEmpty)(P) { return O(stringVector)->n == 0; }
F(void, StringVector, stringVector_1clear)(P) { while (O(stringVector)->n) free(O(stringVector)->v[--O(stringVector)->n]); }
F(void, StringVector, stringVector_1add)(P, jstring s) { char *c = dupj(e, s); svadd(O(stringVector), c); free(c); }
static int inrange(JNIEnv *e, stringVector *v, jint i) {
  if (i >= 0 && i < v->n) return 1;
  (*e)->ThrowNew(e, (*e)->FindClass(e, "java/lang/IndexOutOfBoundsException"), "vector index out of range");
  return 0;
}
F(jstring, StringVector, stringVector_1get)(P, jint i) { return inrange(e, O(stringVector), i) ? (*e)->NewStringUTF(e, O(stringVector)->v[i]) : NULL; }
F(void, StringVector, stringVector_1set)(P, jint i, jstring s) { if (inrange(e, O(stringVector), i)) sets(e, &O(stringVector)->v[i], s); }

/* ConfigurationMap: key -> copy of the parameter */
F(jlong, ConfigurationMap, new_1ConfigurationMap_1_1SWIG_10)(A) { return L(mk(CMAP)); }
COPY(ConfigurationMap, ConfigurationMap, 1) DEL(ConfigurationMap, ConfigurationMap)
F(void, ConfigurationMap, ConfigurationMap_1set)(P, jstring k, jlong q, jobject qo) {
  char *s = dupj(e, k);
  if (q) mput(O(Map), s, cp((Val *)(intptr_t)q));
  free(s);
}

/* Boolean|Integer|Double|Long|String ConfigurationParameter and EventParamsObject */
#define VAL(K, X) F(jlong, X, new_1##K##X##_1_1SWIG_11)(P) { return L(cp(O(void))); } CLONE(X, K##X) DEL(X, K##X) \
  DESC(X, K##X, GetValueAsString) UP(X, K##X)
#define NUM(K, X, TAG, jt, f) VAL(K, X) \
  F(jlong, X, new_1##K##X##_1_1SWIG_10)(A, jt v) { Val *o = mk(TAG); o->f = v; return L(o); } \
  F(void, X, K##X##_1mValue_1set)(P, jt v) { O(Val)->f = v; } F(jt, X, K##X##_1mValue_1get)(P) { return O(Val)->f; }
#define STR(X, TAG) VAL(String, X) \
  F(jlong, X, new_1String##X##_1_1SWIG_10)(A, jstring v) { Val *o = mk(TAG); o->s = dupj(e, v); return L(o); } \
  F(void, X, String##X##_1mValue_1set)(P, jstring v) { sets(e, &O(Val)->s, v); } \
  F(jstring, X, String##X##_1mValue_1get)(P) { return (*e)->NewStringUTF(e, O(Val)->s); }
NUM(Boolean, ConfigurationParameter, CB, jboolean, b)
NUM(Integer, ConfigurationParameter, CI, jint, i)
NUM(Double, ConfigurationParameter, CD, jdouble, d)
NUM(Long, ConfigurationParameter, CL, jlong, l)
STR(ConfigurationParameter, CS)
NUM(Boolean, EventParamsObject, EB, jboolean, b) CAST(EventParamsObject, BooleanEventParamsObject, EB)
NUM(Integer, EventParamsObject, EI, jint, i) CAST(EventParamsObject, IntegerEventParamsObject, EI)
NUM(Double, EventParamsObject, ED, jdouble, d) CAST(EventParamsObject, DoubleEventParamsObject, ED)
NUM(Long, EventParamsObject, EL, jlong, l) CAST(EventParamsObject, LongEventParamsObject, EL)
STR(EventParamsObject, ES) CAST(EventParamsObject, StringEventParamsObject, ES)
