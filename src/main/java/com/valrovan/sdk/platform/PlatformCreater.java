package com.valrovan.sdk.platform;

import com.valrovan.sdk.common.BaseSdkPlatform;

public class PlatformCreater {
	/**
	 * Both factory methods return a new ValroVanPlatform on every call.
	 */
	public static BaseSdkPlatform createPlatform() {
		return new ValroVanPlatform();
	}

	public static BaseSdkPlatform createDefaultPlatform() {
		return new ValroVanPlatform();
	}
}
