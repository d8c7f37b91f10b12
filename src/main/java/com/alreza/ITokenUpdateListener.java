package com.alreza;

import java.util.Date;

/**
 * A DecoderListener that also implements this is told when a downloaded token asks to be
 * advertised.
 */
public interface ITokenUpdateListener {
	void onTokenUpdated(String tokenId, Date start, Date end, long ttl);
}
