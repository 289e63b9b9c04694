package com.fenletec.bubblecrush;

/**
 * Scales a length of the 480 x 800 portrait design to the screen recorded by LoadingResource.
 */
public class Splash_scale {

	public static float width(float v) {
		return v * LoadingResource.screenW / 480f;
	}

	public static float height(float v) {
		return v * LoadingResource.screenH / 800f;
	}
}
