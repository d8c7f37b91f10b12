/*
 * Wraps a native audio decoder reached through a raw pointer. Each instance method from GetName on
 * passes that pointer and the wrapper itself to a matching NativeAudioDecoderJNI function and
 * returns its result unchanged. getInstance is the only public way to obtain a wrapper, and it
 * never claims ownership of the native decoder. Listeners, configuration, identity and location
 * data are pushed into the native side through these calls, while isIdle, isListening and
 * hasFailed read its state back.
 */
package com.alreza;

import java.util.Map;

public class AudioDecoder {
  /**
   * Raw native handle, set to 0 by delete; every forwarding method passes it on as it stands.
   */
  private long swigCPtr;
  /**
   * True when this wrapper is responsible for destroying the native object; getInstance always
   * sets it false.
   */
  protected boolean swigCMemOwn;

  protected AudioDecoder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AudioDecoder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If the wrapper owns the object, ownership is dropped and UnsupportedOperationException is
   * thrown before the pointer is cleared, so the handle stays set. If it does not own it, the
   * pointer is simply set to 0. Any later call then does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * A 0 from native code becomes null. Otherwise the wrapper is built without ownership, so delete
   * only clears its pointer and never throws.
   */
  public static AudioDecoder getInstance() {
    long cPtr = NativeAudioDecoderJNI.AudioDecoder_getInstance();
    return (cPtr == 0) ? null : new AudioDecoder(cPtr, false);
  }

  public String GetName() {
    return NativeAudioDecoderJNI.AudioDecoder_GetName(swigCPtr, this);
  }

  /**
   * The listener's pointer and its Java object are both handed to native code, which keeps the
   * object reachable for the length of the call.
   */
  public void registerDecoderListener(IAudioDecoderListener listener) {
    NativeAudioDecoderJNI.AudioDecoder_registerDecoderListener(swigCPtr, this, IAudioDecoderListener.getCPtr(listener), listener);
  }

  public void unRegisterDecoderListener(IAudioDecoderListener listener) {
    NativeAudioDecoderJNI.AudioDecoder_unRegisterDecoderListener(swigCPtr, this, IAudioDecoderListener.getCPtr(listener), listener);
  }

  public void setAvailableSampleRates(int sampleRates) {
    NativeAudioDecoderJNI.AudioDecoder_setAvailableSampleRates(swigCPtr, this, sampleRates);
  }

  public void setLibraryPath(String libraryPath) {
    NativeAudioDecoderJNI.AudioDecoder_setLibraryPath(swigCPtr, this, libraryPath);
  }

  public String getAudioProcessorFilePath(String audioProcessorName) {
    return NativeAudioDecoderJNI.AudioDecoder_getAudioProcessorFilePath(swigCPtr, this, audioProcessorName);
  }

  public void setDeviceId(int deviceId) {
    NativeAudioDecoderJNI.AudioDecoder_setDeviceId(swigCPtr, this, deviceId);
  }

  public void setFilePath(String path) {
    NativeAudioDecoderJNI.AudioDecoder_setFilePath(swigCPtr, this, path);
  }

  public void setFilePathAvailable(boolean isAvailable) {
    NativeAudioDecoderJNI.AudioDecoder_setFilePathAvailable(swigCPtr, this, isAvailable);
  }

  public void setIdentity(String appPackageName, String udid) {
    NativeAudioDecoderJNI.AudioDecoder_setIdentity(swigCPtr, this, appPackageName, udid);
  }

  public void setToken(String token) {
    NativeAudioDecoderJNI.AudioDecoder_setToken(swigCPtr, this, token);
  }

  public void configure(Map<String, IConfigurationParameter> configuration) {
      // The Java map is first converted into a ConfigurationMap. Passing that temporary object
      // along with its pointer keeps it reachable during the native call, so its finalizer, which
      // can free the native map, cannot run in the middle of the call.
      ConfigurationMap tempconfiguration = NativeAudioDecoder.convertMap(configuration);
      NativeAudioDecoderJNI.AudioDecoder_configure(swigCPtr, this, ConfigurationMap.getCPtr(tempconfiguration), tempconfiguration);
  }

  public long getSteadyClockTimeNow() {
    return NativeAudioDecoderJNI.AudioDecoder_getSteadyClockTimeNow(swigCPtr, this);
  }

  /**
   * The two overloads reach different native entry points: one without the record-to-file flag,
   * one with it.
   */
  public void startDecoding() {
    NativeAudioDecoderJNI.AudioDecoder_startDecoding__SWIG_0(swigCPtr, this);
  }

  public void startDecoding(boolean shouldRecordToFile) {
    NativeAudioDecoderJNI.AudioDecoder_startDecoding__SWIG_1(swigCPtr, this, shouldRecordToFile);
  }

  public void stopDecoding() {
    NativeAudioDecoderJNI.AudioDecoder_stopDecoding(swigCPtr, this);
  }

  public void prepareData() {
    NativeAudioDecoderJNI.AudioDecoder_prepareData(swigCPtr, this);
  }

  public void neglectData(String sender, IProcessorEventParamsNative params) {
    NativeAudioDecoderJNI.AudioDecoder_neglectData(swigCPtr, this, sender, IProcessorEventParamsNative.getCPtr(params), params);
  }

  public void updateNTPInfo(NTPInfo ntpInfo, String rawNTPInfo) {
    NativeAudioDecoderJNI.AudioDecoder_updateNTPInfo(swigCPtr, this, NTPInfo.getCPtr(ntpInfo), ntpInfo, rawNTPInfo);
  }

  public void updateGSMInfo(GSMInfo gsmInfo) {
    NativeAudioDecoderJNI.AudioDecoder_updateGSMInfo(swigCPtr, this, GSMInfo.getCPtr(gsmInfo), gsmInfo);
  }

  public void updateGPSInfo(GPSInfo gpsInfo) {
    NativeAudioDecoderJNI.AudioDecoder_updateGPSInfo(swigCPtr, this, GPSInfo.getCPtr(gpsInfo), gpsInfo);
  }

  public void onFailed(FailureParamsNative params) {
    NativeAudioDecoderJNI.AudioDecoder_onFailed(swigCPtr, this, FailureParamsNative.getCPtr(params), params);
  }

  public void onNTPRequired() {
    NativeAudioDecoderJNI.AudioDecoder_onNTPRequired(swigCPtr, this);
  }

  public boolean isIdle() {
    return NativeAudioDecoderJNI.AudioDecoder_isIdle(swigCPtr, this);
  }

  public boolean isListening() {
    return NativeAudioDecoderJNI.AudioDecoder_isListening(swigCPtr, this);
  }

  public boolean hasFailed() {
    return NativeAudioDecoderJNI.AudioDecoder_hasFailed(swigCPtr, this);
  }

  public void recorderCallback(short bufferIndex, long timeStamp) {
    NativeAudioDecoderJNI.AudioDecoder_recorderCallback(swigCPtr, this, bufferIndex, timeStamp);
  }

  public void audioSessionCallback(short handleInterruption) {
    NativeAudioDecoderJNI.AudioDecoder_audioSessionCallback(swigCPtr, this, handleInterruption);
  }

}
