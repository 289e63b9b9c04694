/*
 * Plays the click sound by number through one shared SoundPool; the constructor loads it and must
 * run before play or pause, which use the static pool.
 */
package com.fenletec.bubblecrush;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The game's short sounds by number through a SoundPool; 52 is the button click.
 */
public class Gamesound {

	static SoundPool pool;
	private static SparseIntArray sounds = new SparseIntArray();
	private static SparseIntArray streams = new SparseIntArray();

	Gamesound(Context context) {
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		sounds.put(52, pool.load(context, R.raw.button, 1));
	}

	public static void play(int n) {
		// Keeps the stream id so pause(n) stops the latest play of n.
		streams.put(n, pool.play(sounds.get(n), 1, 1, 1, 0, 1));
	}

	public static void pause(int n) {
		pool.pause(streams.get(n));
	}
}
