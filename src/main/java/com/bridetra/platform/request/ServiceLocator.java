/*
 * Lazily creates one holder for a RequestBuilder and a PlatformApi, so every caller of the static
 * getters shares the same two objects.
 */
package com.bridetra.platform.request;

public class ServiceLocator {

	private static ServiceLocator instance = null;
	private RequestBuilder requestBuilder = null;
	private PlatformApi platformApi = null;

	private ServiceLocator() {
		requestBuilder = new RequestBuilder();
		platformApi = new PlatformApi();
	}

	public static RequestBuilder getRequestBuilder() {
		return obtainInstance().requireRequestBuilder();
	}

	public static PlatformApi getPlatformApi() {
		return obtainInstance().requirePlatformApi();
	}

	private static ServiceLocator obtainInstance() {
		// The class lock makes the null check and the creation one step, so concurrent first calls
		// still create a single instance.
		synchronized (ServiceLocator.class) {
			if (null == instance) {
				instance = new ServiceLocator();
			}
			return instance;
		}
	}

	private RequestBuilder requireRequestBuilder() {
		return requestBuilder;
	}

	private PlatformApi requirePlatformApi() {
		return platformApi;
	}
}
