/*
 * Runs the level-entry screen, with a "new play" button, a "continue" button and drifting bubbles
 * behind them. Each levelplaydraw call draws the background and the bubbles in Game_play's two
 * shared lists, adds new bubbles at fixed frame intervals, and moves a pulse value that widens and
 * narrows both buttons. levelplaytouch records which button was pressed on ACTION_DOWN. On
 * ACTION_UP it sets Game_play flags to leave the screen. ACTION_UP hit-tests the rectangles built
 * on ACTION_DOWN, so a down event must come first.
 */
package com.fenletec.bubblecrush;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Random;

public class Levelplay {

	/**
	 * Pulse offset in pixels, added to both sides of each button's drawn rectangle; it swings
	 * between about 0 and Splash_scale.width(15).
	 */
	private double counterplay;

	private boolean isnewplaybutton = false;
	private boolean iscontinubutton = false;

	private Rect newplay;
	private Rect continu;

	private int px, py;

	/**
	 * Direction of the pulse; pulseframe counts draw calls and sets the pulse step rate.
	 */
	private boolean up;
	private int pulseframe;
	Random random = new Random();

	/**
	 * Draw-call counters for the two bubble spawners, reset to 0 when this screen is left.
	 */
	private int counter, counter1;
	private int ymove = (int) Splash_scale.height(600);

	private int ymove1 = (int) Splash_scale.height(650);

	public void levelplaydraw(Canvas canv) {

		canv.drawBitmap(Image_store.homebg1, 0, 0,
				MainActivity.staticpaint);

		for (int k = 0; k < Game_play.whiteBubbleslist
				.size(); k++) {

			if (Game_play.whiteBubbleslist.get(k) != null) {
				Game_play.whiteBubbleslist.get(k).draw(canv);
			}
		}
		for (int k = 0; k < Game_play.whiteBubbleslist1.size(); k++) {

			if (Game_play.whiteBubbleslist1.get(k) != null) {
				Game_play.whiteBubbleslist1.get(k).draw2(canv);
			}
		}
		
		// A bubble is spawned on every 10th call (counter 0, 10, 20 …) at a random x across the
		// screen width minus one bubble width; nextInt needs that bound to be positive.
		if (counter % 10 == 0) {
			WhiteBubble wt = new WhiteBubble(random
					.nextInt(Game_play.screenWidth - Image_store.bubble1
							.getWidth()), ymove, random
					.nextInt(5), random.nextInt(2) + 1,
					random.nextInt(2) + 1);

			Game_play.whiteBubbleslist1.add(wt);
		}

		counter++;

		for (int k = 0; k < Game_play.whiteBubbleslist
				.size(); k++) {

			if (Game_play.whiteBubbleslist.get(k) != null) {
				Game_play.whiteBubbleslist.get(k).draw(canv);
			}
		}

		// A bubble is spawned on every 15th call, with x limited to the left quarter minus one
		// bubble width: a 1080 px screen gives nextInt(270 - bubble width).
		if (counter1 % 15 == 0) {
			WhiteBubble wt = new WhiteBubble(random
					.nextInt((int) ((Game_play.screenWidth) / 4.0f
							- Image_store.bubble1.getWidth())),
					ymove1, random.nextInt(5), random.nextInt(2) + 1,
					random.nextInt(2) + 1);

			Game_play.whiteBubbleslist.add(wt);
		}

		counter1++;


		pulseframe++;

		// The pulse grows by 1 every 2nd frame until it passes width(15), then shrinks by 1 every
		// 5th frame until it drops below 0. Both ifs run in the same call, so a turn and its first
		// step can happen together.
		if (up) {
			if (counterplay <= (int) Splash_scale.width(15)) {
				if (pulseframe % 2 == 0) {
					counterplay = counterplay + 1;
				}
			} else {
				up = false;
			}
		}
		if (!up) {
			if (counterplay >= 0) {
				if (pulseframe % 5 == 0) {
					counterplay = counterplay - 1;
				}
			} else {
				up = true;
			}
		}

		// Centred at half the screen width, with half-width width(84) plus the pulse: screenWidth
		// 1080, width(84)=84 and counterplay 5 give left 451 and right 629.
		canv.drawBitmap(Image_store.newplay, new Rect(0, 0,
				Image_store.newplay.getWidth(),
				Image_store.newplay.getHeight()), new Rect(
				(int) ((Game_play.screenWidth) * 0.5 - counterplay
						- Splash_scale.width(84)), (int) Splash_scale
						.height(300),
				(int) ((Game_play.screenWidth) * 0.5)
						+ (int) Splash_scale.width(84)
						+ (int) counterplay, (int) Splash_scale.height(300)
						+ (int) Splash_scale.height(70)),
				MainActivity.staticpaint);

		canv.drawBitmap(
				Image_store.continu,
				new Rect(0, 0, Image_store.continu.getWidth(),
						Image_store.continu.getHeight()),
				new Rect(
						(int) ((Game_play.screenWidth) * 0.5 - counterplay
								- Splash_scale.width(84)),
						(int) Splash_scale.height(450),
						(int) ((Game_play.screenWidth) * 0.5)
								+ (int) Splash_scale.width(84)
								+ (int) counterplay,
						(int) Splash_scale.height(450) + (int) Splash_scale.height(70)),
				MainActivity.staticpaint);

	}

	public boolean levelplaytouch(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			px = (int) event.getX();
			py = (int) event.getY();

			// The hit boxes come from screen fractions and are sized like the newplay bitmap, so
			// they do not follow the pulsing drawn rectangles; continu also uses newplay's size.
			newplay = new Rect((int) ((Game_play.screenWidth) * 0.32),
					(int) ((Game_play.screenHeight) * 0.375),
					(int) ((Game_play.screenWidth) * 0.32 + Image_store.newplay
							.getWidth()), (int) ((Game_play.screenHeight) * 0.375)
							+ Image_store.newplay.getHeight());

			continu = new Rect(
					(int) ((Game_play.screenWidth) * 0.32),
					(int) ((Game_play.screenHeight) * 0.5575),
					(int) ((Game_play.screenWidth) * 0.32 + Image_store.newplay
							.getWidth()),
					(int) ((Game_play.screenHeight) * 0.5575)
							+ Image_store.newplay.getHeight());

			// At most one pressed flag is set, and newplay wins where the two boxes overlap.
			if (newplay.contains(px, py)) {
				isnewplaybutton = true;
			} else {
				if (continu.contains(px, py)) {
					iscontinubutton = true;
				}
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			MainActivity main = (MainActivity) Game_play.context;
			px = (int) event.getX();
			py = (int) event.getY();

			// levelplay menu

			if (isnewplaybutton) {
				isnewplaybutton = false;
			} else {
				if (iscontinubutton) {
					iscontinubutton = false;
				}
			}
			// Only the lift position decides the action; the pressed flags were cleared just
			// above.
			if (newplay.contains(px, py)) {

				// Sound 52 is paused and then played so it restarts, and only while game sound is
				// not switched off.
				if (!Game_play.gamesoundof) {
					Gamesound.pause(52);
					Gamesound.play(52);
				}
				// A new game sets level 1 and score 0 on both sides, so the save below writes "1"
				// and "0".
				Game_play.gamerestart = true;
				Game_play.islevelplay = false;
				Game_play.startplaying = true;
				Game_play.curentlevel = 1;
				Game_play.savescore = 0;
				MainActivity.curentlevelmain = 1;
				main.curentstatussaving();
				counter = 0;
				counter1 = 0;

			} else if (continu.contains(px, py)) {

				if (!Game_play.gamesoundof) {
					Gamesound.pause(52);
					Gamesound.play(52);
				}

				// Continue keeps the current level and score and saves them unchanged.
				Game_play.gamerestart = true;
				Game_play.islevelplay = false;
				Game_play.startplaying = true;

				main.curentstatussaving();

				counter = 0;
				counter1 = 0;
			}
		}

		return false;

	}

}
