package com.alreza;

import java.util.Map;

class NativeAudioDecoder {

  /**
   * Builds a new native map from the Java one. Null entries, and entries makeNative cannot convert,
   * are left out; the rest keep their map keys.
   */
  static ConfigurationMap convertMap(Map<String, IConfigurationParameter> configuration) {
    ConfigurationMap nativeMap = new ConfigurationMap();

    for (Map.Entry<String, IConfigurationParameter> entry : configuration.entrySet()) {
      if (entry.getValue() == null)
        continue;
      NativeSWIGIConfigurationParameter nativeParam = NativeConfigurationParameter.makeNative(entry.getValue());
      if (nativeParam != null)
        nativeMap.set(entry.getKey(), nativeParam);
    }

    return nativeMap;
  }
}
