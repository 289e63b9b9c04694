package com.fenletec.bubblecrush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Main menu: Play opens level select and Settings opens a panel whose toggles switch the music
 * and the sound. The settings toggles stand where the menu buttons are.
 */
public class Start_page {

	// false while the settings panel is open, so the menu buttons take no taps
	static boolean menutouch = true;

	private Rect top = button(300);
	private Rect bottom = button(450);

	private static Rect button(int y) {
		int left = (int) (Game_play.screenWidth * 0.5 - Splash_scale.width(84));
		return new Rect(left, (int) Splash_scale.height(y), left
				+ Image_store.play.getWidth(), (int) Splash_scale.height(y)
				+ Image_store.play.getHeight());
	}

	public void startpagedraw(Canvas canv) {

		canv.drawBitmap(Image_store.homebg1, 0, 0, MainActivity.staticpaint);
		canv.drawBitmap(Image_store.play, top.left, top.top, MainActivity.staticpaint);
		canv.drawBitmap(Image_store.setting, bottom.left, bottom.top,
				MainActivity.staticpaint);

		if (Game_play.gamesetting) {
			canv.drawBitmap(Image_store.settingbg, Splash_scale.width(60),
					Splash_scale.height(200), MainActivity.staticpaint);
			// Game_play.music and gamesoundof are true when switched off
			Bitmap music = Game_play.music ? Image_store.musicoff : Image_store.musicon;
			Bitmap sound = Game_play.gamesoundof ? Image_store.soundoff : Image_store.soundon;
			canv.drawBitmap(music, top.left, top.top, MainActivity.staticpaint);
			canv.drawBitmap(sound, bottom.left, bottom.top, MainActivity.staticpaint);
		}
	}

	public boolean startpagetouch(MotionEvent event) {

		// Acts on the lift, so the next press goes to the screen it opens.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int px = (int) event.getX();
			int py = (int) event.getY();

			if (menutouch) {
				if (top.contains(px, py)) {
					click();
					Game_play.mainmenupage = false;
					Game_play.islevelplay = true;
				} else if (bottom.contains(px, py)) {
					click();
					Game_play.gamesetting = true;
					menutouch = false;
				}
			} else if (Game_play.gamesetting) {
				if (top.contains(px, py)) {
					click();
					Game_play.music = !Game_play.music;
					if (Game_play.music) {
						MainActivity.mPlayer.pause();
					} else {
						MainActivity.mPlayer.start();
					}
				} else if (bottom.contains(px, py)) {
					Game_play.gamesoundof = !Game_play.gamesoundof;
					click();
				}
			}
		}
		return false;
	}

	private static void click() {
		if (!Game_play.gamesoundof) {
			Gamesound.pause(52);
			Gamesound.play(52);
		}
	}
}
