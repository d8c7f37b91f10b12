package com.alreza;

/**
 * Marks a listener that supplies its own device id, so registering it sets device id 0.
 */
public interface IDeviceIdProviderDecoderListener extends DecoderListener {
}
