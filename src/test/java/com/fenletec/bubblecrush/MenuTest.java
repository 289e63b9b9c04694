/*
 * Drives the main menu through design-point taps: Play opens level select, Settings opens the
 * panel whose toggles sit over the same two buttons and switch music and click sound, and back
 * from the menu quits once through exit.
 */
package com.fenletec.bubblecrush;

import static com.fenletec.bubblecrush.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The main menu, its settings panel and quitting from it. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void setUp() {
		reset();
	}

	@Test
	public void playOpensLevelSelectAndSettingsStopsMenuTaps() throws Exception {
		MainActivity a = launch().get();
		tap(a, 240, 335);
		assertTrue(Game_play.islevelplay);
		assertFalse(Game_play.mainmenupage);
		key(a, KeyEvent.KEYCODE_BACK);

		// Design y 485 is inside the lower button, 450 to 520.
		tap(a, 240, 485);
		assertTrue(Game_play.gamesetting);
		assertFalse(Start_page.menutouch);
		// With the panel open the top tap only toggles music, so the menu stays.
		tap(a, 240, 335);
		assertTrue(Game_play.mainmenupage);
		assertFalse(Game_play.islevelplay);
	}

	@Test
	public void settingsToggleMusicAndSoundAndBackCloses() throws Exception {
		MainActivity a = launch().get();
		ShadowSoundPool pool = shadowOf(Gamesound.pool);
		tap(a, 240, 485);
		// The click sounds because sound is on.
		assertTrue(pool.wasResourcePlayed(R.raw.button));

		tap(a, 240, 335);
		assertTrue(Game_play.music);
		assertFalse(MainActivity.mPlayer.isPlaying());
		tap(a, 240, 485);
		assertTrue(Game_play.gamesoundof);
		pool.clearPlayed();
		tap(a, 240, 335);
		assertFalse(Game_play.music);
		assertTrue(MainActivity.mPlayer.isPlaying());
		// With sound off, the toggle makes no click.
		assertFalse(pool.wasResourcePlayed(R.raw.button));

		key(a, KeyEvent.KEYCODE_BACK);
		assertFalse(Game_play.gamesetting);
		tap(a, 240, 335);
		assertTrue(Game_play.islevelplay);
	}

	@Test
	public void backOnMenuQuitsThroughExitWithProgressSaved() throws Exception {
		MainActivity a = launch().get();
		Game_play.curentlevel = 4;
		key(a, KeyEvent.KEYCODE_BACK);
		assertTrue(Game_play.quit);

		int[] exits = { 0 };
		SecurityManager old = System.getSecurityManager();
		// Catches System.exit: counts the call and throws instead, so the JVM running the tests
		// keeps going.
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int status) {
				exits[0]++;
				throw new SecurityException("exit");
			}

			// Any other permission is allowed.
			public void checkPermission(Permission perm) {
			}
		});
		try {
			// Two frames, so the count shows exit runs only once.
			frame(a);
			frame(a);
		} finally {
			System.setSecurityManager(old);
		}
		assertEquals(1, exits[0]);
		assertNull(MainActivity.mPlayer);
		// Quitting saved level 4 and released the player.
		assertEquals("4", prefs().getString("cLevel", null));
		assertTrue(a.isFinishing());
	}
}
