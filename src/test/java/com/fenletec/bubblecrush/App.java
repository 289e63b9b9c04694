/*
 * Drives the app for tests: reset clears the statics that outlive an activity, launch opens the
 * splash from the launcher intent and follows it into MainActivity, and frame, tap, touch, tapCell
 * and key feed the game view its draws and input.
 */
package com.fenletec.bubblecrush;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test helper: starts the app from its launcher as the phone would, and plays frames, taps and keys. */
class App {

	static LoadingResource splash;

	/** The app's statics outlive an activity, as in one process; each test starts from a new one. */
	static void reset() {
		// Gives every media source empty info so the shadow player can prepare any music file.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		LoadingResource.imagestatus = false;
		Game_play.mainmenupage = true;
		Game_play.islevelplay = Game_play.startplaying = Game_play.gamerestart = false;
		Game_play.gamesetting = Game_play.pausedkey = Game_play.quit = false;
		Game_play.acheived = Game_play.failed = Game_play.music = Game_play.gamesoundof = false;
		Game_play.curentlevel = 1;
		Game_play.savescore = 0;
		Game_play.whiteBubbleslist.clear();
		Game_play.whiteBubbleslist1.clear();
		MainActivity.curentlevelmain = 0;
		Start_page.menutouch = true;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity",
				Context.MODE_PRIVATE);
	}

	static ActivityController<MainActivity> launch() throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		splash = Robolectric.buildActivity(LoadingResource.class, launcher).setup().get();
		Intent next = null;
		// Polls every 10 ms, at most 500 times (about 5 s), until the splash has both started the
		// next activity and begun finishing.
		for (int i = 0; i < 500 && (next == null || !splash.isFinishing()); i++) {
			Thread.sleep(10);
			if (next == null) {
				next = shadowOf(splash).getNextStartedActivity();
			}
		}
		return Robolectric.buildActivity(MainActivity.class, next).setup();
	}

	/** Launches and opens level 1 through Play and New game. */
	static MainActivity newGame() throws InterruptedException {
		MainActivity a = launch().get();
		// The first tap opens level select through Play; the second, at the same point, hits New
		// game.
		tap(a, 240, 335);
		tap(a, 240, 335);
		frame(a);
		return a;
	}

	static boolean interstitialLoaded() throws Exception {
		// The interstitial is a private static field, so it is read by reflection with null as the
		// instance.
		Field ad = MainActivity.class.getDeclaredField("mInterstitialAd");
		ad.setAccessible(true);
		return ((InterstitialAd) ad.get(null)).isLoaded();
	}

	static void frame(MainActivity a) {
		// One call to draw runs onDraw once on a screen-sized bitmap, as one frame.
		a.gp.draw(new Canvas(Bitmap.createBitmap(Game_play.screenWidth,
				Game_play.screenHeight, Bitmap.Config.ARGB_8888)));
	}

	/** A tap at a point of the 480 x 800 design. */
	static void tap(MainActivity a, float x, float y) {
		touch(a, Splash_scale.width(x), Splash_scale.height(y));
	}

	static void touch(MainActivity a, float x, float y) {
		// Sends the press and then the lift, since the board acts on the press and the menu on the
		// lift.
		a.gp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		a.gp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void tapCell(MainActivity a, int r, int c) {
		float cell = Game_play.screenWidth / 10f;
		// Aims at the cell's centre with the game's own width / 10 cell size and board top: cell
		// (9, 0) on a 480 px screen is at x 24, y height(200) + 456.
		touch(a, (c + 0.5f) * cell, Splash_scale.height(200) + (r + 0.5f) * cell);
	}

	static void key(MainActivity a, int keyCode) {
		a.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}
}
