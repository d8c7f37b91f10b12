package com.alreza;

/**
 * Marker for the listeners an engine accepts; each engine's listener interface extends it.
 */
public interface IEngineListener {
}
