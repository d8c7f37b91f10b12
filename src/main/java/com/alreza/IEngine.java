package com.alreza;

/**
 * Lifecycle contract for an engine: start, pause and stop, plus state queries.
 */
public interface IEngine {
    public abstract String getName();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract boolean isRunning();

    public abstract boolean isPaused();
}
