package com.alreza.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpURLConnectionFactory {

	/**
	 * Opens, but does not connect, a connection for url. A malformed url throws
	 * MalformedURLException, an IOException.
	 */
	public static HttpURLConnection createHttpURLconnection(String url) throws IOException {
		return (HttpURLConnection) new URL(url).openConnection();
	}
}
