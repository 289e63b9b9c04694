/*
 * Hosts the Game_play view, banner and interstitial ads, looping background music and key
 * handling, and keeps level and score in activity preferences as strings. Static fields
 * (staticpaint, font, ctxContext, mPlayer, curentlevelmain) are shared with the other game
 * classes. A call-state listener pauses music while a call rings or is active, and resumes it when
 * idle if music is enabled and the activity is resumed.
 */
package com.fenletec.bubblecrush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	public static Paint staticpaint = new Paint();
	public static Typeface font;
	/**
	 * Level loaded from preferences; Levelplay sets it to 1 for a new game.
	 */
	static int curentlevelmain;
	public static AudioManager audio;
	public static Context ctxContext;
	public static int cid = 100;
	public static String pid_game = "A19";
	public static String RateUrl;
	public static String defaultUrl = "https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en";
	AdRequest adRequest;

	private static InterstitialAd mInterstitialAd;
	private TelephonyManager mgr;
	Game_play gp;
	/**
	 * Replaced by playsound and set to null by stopPlaying.
	 */
	static MediaPlayer mPlayer;
	/**
	 * True only between onResume starting the music and onPause, so an ended call restarts music
	 * only while the activity is in front.
	 */
	private boolean gamemusic;

	private PhoneStateListener phoneStateListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		setContentView(R.layout.activity_main);
		gp = new Game_play(MainActivity.this, null);
		((ViewGroup) findViewById(R.id.container)).addView(gp);
		// Must be set before newInterstitialAd, which builds the ad with this context.
		ctxContext = this;

		showBannerAds();

		mInterstitialAd = newInterstitialAd();
		loadInterstitial();

		RateUrl = "https://play.google.com/store/apps/details?id="
				+ getApplicationContext().getPackageName();

		curentstatusget();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		staticpaint.setAntiAlias(true);
		staticpaint.setFilterBitmap(true);
		font = Typeface.createFromAsset(MainActivity.this.getAssets(),
				"Bubblegum.ttf");

		// A placeholder player, so playsound has something to release before creating the real
		// one.
		mPlayer = new MediaPlayer();
		playsound();

		// pause the music during phone calls and resume it afterwards
		phoneStateListener = new PhoneStateListener() {
			public void onCallStateChanged(int state, String incomingNumber) {
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					if (mPlayer.isPlaying() == true) {
						mPlayer.pause();
					}

				} else {
					if (state == TelephonyManager.CALL_STATE_IDLE) {
						// Music resumes only when Game_play.music is false, gamemusic is true and
						// nothing is already playing.
						if (Game_play.music == false
								&& gamemusic == true
								&& mPlayer.isPlaying() == false) {
							mPlayer.start();
						}

					} else {
						if (state == TelephonyManager.CALL_STATE_OFFHOOK) {

							if (mPlayer.isPlaying() == true) {
								mPlayer.pause();
							}
						}
					}

				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};

		mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// destroy here pairs with startup in onResume.
		gp.destroy();

		if (mPlayer.isPlaying()) {
			mPlayer.pause();
		}
		gamemusic = false;

		// While paused the listener is removed, so a call ending in the background cannot restart
		// music.
		mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		gp.startup();

		if (Game_play.music == false) {

			// The gamemusic guard starts music once per resume.
			if (gamemusic == false) {
				if (!mPlayer.isPlaying()) {
					mPlayer.start();
				}
				gamemusic = true;

			}

		}

		mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	public void curentstatusget() {
		SharedPreferences pref = getPreferences(MODE_PRIVATE);

		if (pref.contains("cLevel")) {
			// Values are stored as strings and parsed back; a non-numeric entry would throw
			// NumberFormatException.
			curentlevelmain = Integer.parseInt(pref.getString("cLevel", null));
		}
		if (pref.contains("totalscore")) {
			Game_play.savescore = Integer.parseInt(pref.getString("totalscore",
					null));
		}

	}

	public void curentstatussaving() {

		// Saves the larger level, so progress is never lowered: curentlevelmain 5 and curentlevel
		// 3 write "5". Equal values take the else branch with the same result. The score is always
		// the current savescore.
		if (curentlevelmain > Game_play.curentlevel) {

			SharedPreferences pref = getPreferences(MODE_PRIVATE);

			SharedPreferences.Editor editor = pref.edit();
			editor.putString("cLevel", curentlevelmain + "");
			editor.putString("totalscore", Game_play.savescore + "");
			editor.commit();

		} else {

			SharedPreferences pref = getPreferences(MODE_PRIVATE);

			SharedPreferences.Editor editor = pref.edit();
			editor.putString("cLevel", Game_play.curentlevel + "");
			editor.putString("totalscore", Game_play.savescore + "");
			editor.commit();

		}

	}

	protected void onDestroy() {
		super.onDestroy();
		// Progress is saved before the view is ended and the music released.
		curentstatussaving();
		if (gp != null)
			gp.ending();
		gp = null;
		stopPlaying();

	}

	public void exit() {

		// Music is stopped and progress saved before System.exit ends the process.
		stopPlaying();
		curentstatussaving();

		try {
			System.exit(0);

			finalize();

		} catch (Throwable e) {

		}
		finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		try {

			// Only the first back press counts, not held-key repeats. Settings returns to the
			// menu; the main menu shows an ad and sets quit; level play clears both bubble lists
			// and goes to the main menu; during play an ad is shown and the game paused, unless
			// the level is achieved or failed.
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getRepeatCount() == 0) {

				if (Game_play.gamesetting) {

					Game_play.gamesetting = false;
					Start_page.menutouch = true;
				} else if (Game_play.mainmenupage) {
					showInterstitial();

					Game_play.quit = true;

				} else if (Game_play.islevelplay) {

					Game_play.whiteBubbleslist.clear();
					Game_play.whiteBubbleslist1.clear();
					Game_play.islevelplay = false;
					Game_play.mainmenupage = true;
				} else {
					if (Game_play.acheived || Game_play.failed) {

					} else {
						showInterstitial();
						Game_play.pausedkey = true;

					}

				}

				return true;
			} else {

				// The volume keys change the music stream with the system UI shown and are
				// consumed.
				if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_RAISE,
							AudioManager.FLAG_SHOW_UI);
					return true;

				} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
					audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
							AudioManager.ADJUST_LOWER,
							AudioManager.FLAG_SHOW_UI);
					return true;

				}
			}
		} catch (Exception e) {

		}
		// Other keys, and any exception swallowed above, fall through to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	void stopPlaying() {

		// After the first call mPlayer is null, so later calls, as in onDestroy after exit, do
		// nothing.
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	public void playsound() {

		// The player that create replaces is released first.
		mPlayer.release();
		// create returns a prepared player, so start can follow at once; looping is set right
		// after.
		mPlayer = MediaPlayer.create(Game_play.context, R.raw.music);

		mPlayer.start();
		mPlayer.setLooping(true);
		mPlayer.setVolume(100, 100);

	}

	// ////////// banner ads////////////////////////////////////////
	private void showBannerAds() {
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	// ////////// full screen ads////////////////////////////////////////
	private static InterstitialAd newInterstitialAd() {
		InterstitialAd interstitialAd = new InterstitialAd(ctxContext);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		return interstitialAd;
	}

	public static void showInterstitial() {
		if (mInterstitialAd != null) {
			// A loaded ad is shown; otherwise a new load starts so a later call can show one, and
			// nothing appears this time.
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				loadInterstitial();
			}
		}
	}

	private static void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		// Needs mInterstitialAd to have been created by newInterstitialAd first.
		mInterstitialAd.loadAd(adRequest);
	}
}
