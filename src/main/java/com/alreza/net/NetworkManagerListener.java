package com.alreza.net;

import java.util.HashMap;

public interface NetworkManagerListener {
	/**
	 * code is the HTTP status, or -1 when the request failed; data is null unless the request
	 * succeeded.
	 */
	void requestComplete(String url, HashMap<String, Object> params, int code, String message, byte[] data);
}
