/*
 * Checks the app's start-up and activity work in Robolectric, each test beginning from reset and a
 * fresh launch through the splash: image loading, the main layout with banner, interstitial and
 * looping music, saved progress, level select with its New game and Continue taps, volume keys,
 * phone calls pausing the music, and pause, resume and destroy.
 */
package com.fenletec.bubblecrush;

import static com.fenletec.bubblecrush.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The start, the main screen, level select and the activity's own work: keys, calls, pause and progress. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

	@Before
	public void setUp() {
		reset();
	}

	@Test
	public void launchLoadsImagesAndOpensMain() throws Exception {
		launch();
		// launch has already waited for the splash to finish, so its screen size and images are in
		// place.
		assertEquals(splash.getResources().getDisplayMetrics().widthPixels, LoadingResource.screenW);
		assertTrue(LoadingResource.imagestatus);
		assertEquals((int) Splash_scale.width(60), Image_store.bubble1.getWidth());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenShowsGameAboveBannerWithMusicAndSavedProgress() throws Exception {
		// Progress is stored as strings under cLevel and totalscore and read back as numbers.
		prefs().edit().putString("cLevel", "4").putString("totalscore", "250").commit();
		MainActivity a = launch().get();
		assertSame(a.findViewById(R.id.container), a.gp.getParent());
		assertTrue(a.gp.isShown());
		assertTrue(((AdView) a.findViewById(R.id.adView)).loaded);
		assertTrue(interstitialLoaded());
		assertTrue(MainActivity.mPlayer.isPlaying());
		assertTrue(MainActivity.mPlayer.isLooping());
		assertEquals(4, MainActivity.curentlevelmain);
		assertEquals(250, Game_play.savescore);
		frame(a);
		assertTrue(Game_play.mainmenupage);
	}

	@Test
	public void levelSelectBubblesBackAndNewGame() throws Exception {
		MainActivity a = launch().get();
		// Design point 240, 335 lies inside the top menu button, which spans design y 300 to 370.
		tap(a, 240, 335);
		assertTrue(Game_play.islevelplay);
		// Thirty frames let the level-select screen fill both bubble lists, to 3 and 2.
		for (int i = 0; i < 30; i++) {
			frame(a);
		}
		assertEquals(3, Game_play.whiteBubbleslist1.size());
		assertEquals(2, Game_play.whiteBubbleslist.size());

		// Back from level select returns to the menu and empties both lists.
		key(a, KeyEvent.KEYCODE_BACK);
		assertTrue(Game_play.mainmenupage);
		assertTrue(Game_play.whiteBubbleslist.isEmpty() && Game_play.whiteBubbleslist1.isEmpty());

		tap(a, 240, 335);
		// Values set between the taps show that New game starts over: level back to 1, score to 0,
		// and both saved.
		Game_play.curentlevel = 3;
		Game_play.savescore = 40;
		tap(a, 240, 335);
		assertTrue(Game_play.startplaying && Game_play.gamerestart);
		assertEquals(1, Game_play.curentlevel);
		assertEquals("1", prefs().getString("cLevel", null));
		assertEquals("0", prefs().getString("totalscore", null));
	}

	@Test
	public void continuePlaysTheSavedLevel() throws Exception {
		prefs().edit().putString("cLevel", "3").commit();
		MainActivity a = launch().get();
		tap(a, 240, 335);
		Game_play.savescore = 60;
		// On level select the tap at design y 480 continues: it saves the score, and the first
		// board frame raises the level to the saved 3.
		tap(a, 240, 480);
		assertTrue(Game_play.startplaying);
		assertEquals("60", prefs().getString("totalscore", null));
		frame(a);
		assertEquals(3, Game_play.curentlevel);
		assertEquals(10, Game_play.gamemat.length);
	}

	@Test
	public void volumeKeysChangeTheMusicStream() throws Exception {
		MainActivity a = launch().get();
		AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
		// Each volume key moves the music stream by one step: 5 up to 6, then down twice to 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		key(a, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		key(a, KeyEvent.KEYCODE_VOLUME_DOWN);
		key(a, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void callsPauseTheMusicAndIdleResumesItWhenOn() throws Exception {
		MainActivity a = launch().get();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MainActivity.mPlayer.isPlaying());
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MainActivity.mPlayer.isPlaying());

		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(Looper.getMainLooper()).idle();
		// With music switched off during the call, returning to idle must not restart it.
		Game_play.music = true;
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MainActivity.mPlayer.isPlaying());
	}

	@Test
	public void pauseStopsLoopAndMusicResumeRestartsDestroySaves() throws Exception {
		ActivityController<MainActivity> c = launch();
		MainActivity a = c.get();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE));
		PhoneStateListener calls = phone.getListener();
		c.pause();
		// Pausing keeps the same call listener registered.
		assertSame(calls, phone.getListener());
		assertFalse(MainActivity.mPlayer.isPlaying());
		// After pause a drawn frame must not request another, so the loop has stopped; resume
		// starts it again.
		shadowOf(a.gp).clearWasInvalidated();
		frame(a);
		assertFalse(shadowOf(a.gp).wasInvalidated());

		c.resume();
		assertTrue(MainActivity.mPlayer.isPlaying());
		assertTrue(shadowOf(a.gp).wasInvalidated());

		Game_play.curentlevel = 2;
		// Destroy releases the player and saves the level set just before.
		c.pause().stop().destroy();
		assertNull(MainActivity.mPlayer);
		assertEquals("2", prefs().getString("cLevel", null));
	}

	@Test
	public void progressKeepsTheHigherLevelAndIsReadBack() throws Exception {
		prefs().edit().putString("cLevel", "5").commit();
		MainActivity a = launch().get();
		Game_play.curentlevel = 3;
		Game_play.savescore = 120;
		// The saved level keeps the higher of 5 and 3, while the score is saved as it is.
		a.curentstatussaving();
		assertEquals("5", prefs().getString("cLevel", null));
		assertEquals("120", prefs().getString("totalscore", null));

		Game_play.curentlevel = 7;
		a.curentstatussaving();
		// A second reset and launch read back the saved 7 and 120.
		reset();
		launch();
		assertEquals(7, MainActivity.curentlevelmain);
		assertEquals(120, Game_play.savescore);
	}
}
