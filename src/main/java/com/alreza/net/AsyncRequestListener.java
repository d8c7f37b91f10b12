/*
 * Callback told when an asynchronous request completes, given that request.
 */
package com.alreza.net;

public interface AsyncRequestListener {
	void requestComplete(AsyncRequest request);
}
