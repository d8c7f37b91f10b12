package com.alreza.eventengine.internal;

/**
 * Pairs the wall-clock time a sync codeword was decoded with that codeword's sync time.
 */
public class SyncAnchor
{
	public long anchorTime;					// Wall-clock decode time in ms
	public long syncTime;					// Sync time of the codeword in ms

	public SyncAnchor(long anchorTime, long syncTime)
	{
		this.anchorTime = anchorTime;
		this.syncTime = syncTime;
	} // public SyncAnchor(long anchorTime, long syncTime)
} // public class SyncAnchor
