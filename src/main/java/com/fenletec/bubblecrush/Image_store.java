/*
 * Decodes each image resource once and scales it to a size from Splash_scale, filling static
 * bitmaps that every screen draws; the loading flag is set only after all are ready.
 */
package com.fenletec.bubblecrush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes every image once, scaled to the screen, then sets LoadingResource.imagestatus.
 */
public class Image_store {

	public static Bitmap homebg1, bubble1, newplay, continu, play, setting,
			settingbg, musicon, musicoff, soundon, soundoff;
	// bubble colours 1 to 4 of Game_play.gamemat; 0 is empty
	public static Bitmap ball[] = new Bitmap[5];

	Image_store(Context context, LoadingResource loading) {

		homebg1 = load(context, R.drawable.homebg1, LoadingResource.screenW,
				LoadingResource.screenH);
		bubble1 = load(context, R.drawable.bubble1, Splash_scale.width(60),
				Splash_scale.width(60));
		newplay = button(context, R.drawable.newplay);
		continu = button(context, R.drawable.continu);
		play = button(context, R.drawable.play);
		setting = button(context, R.drawable.setting);
		musicon = button(context, R.drawable.musicon);
		musicoff = button(context, R.drawable.musicoff);
		soundon = button(context, R.drawable.soundon);
		soundoff = button(context, R.drawable.soundoff);
		settingbg = load(context, R.drawable.settingbg, Splash_scale.width(360),
				Splash_scale.height(400));

		// Slot 0 has no image, so a gamemat value of 1 to 4 indexes its bitmap directly.
		int[] balls = { 0, R.drawable.ball1, R.drawable.ball2, R.drawable.ball3,
				R.drawable.ball4 };
		for (int i = 1; i < ball.length; i++) {
			ball[i] = load(context, balls[i], Splash_scale.width(48),
					Splash_scale.width(48));
		}

		// Set last, so a true flag means every bitmap above exists.
		LoadingResource.imagestatus = true;
	}

	private static Bitmap button(Context context, int id) {
		return load(context, id, Splash_scale.width(168), Splash_scale.height(70));
	}

	/**
	 * Decodes at full size, then scales with filtering to w by h cast down to whole pixels: on a
	 * 720 px wide screen width(48) gives 72.
	 */
	private static Bitmap load(Context context, int id, float w, float h) {
		return Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(context.getResources(), id),
				(int) w, (int) h, true);
	}
}
