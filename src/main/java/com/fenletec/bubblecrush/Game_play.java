/*
 * Runs the game as one self-refreshing view: onDraw renders the screen picked by the first true
 * flag of mainmenupage, islevelplay and startplaying, then invalidates again while running, and
 * onTouchEvent routes input by the same flags. On the board a tap sends the cell to Match; a
 * marked group is burst, scored and compacted, then movesleft asks Matchhint whether any group
 * remains and ends the level if none does. A set gamerestart is applied at the next board frame,
 * which builds a new random board.
 */
package com.fenletec.bubblecrush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * The game view. Each frame draws, and each touch goes to, the screen its flags select: the main
 * menu, level select or the board.
 */
public class Game_play extends View {

	public static Context context;
	public static int screenWidth, screenHeight;

	public static ArrayList<WhiteBubble> whiteBubbleslist = new ArrayList<WhiteBubble>();
	public static ArrayList<WhiteBubble> whiteBubbleslist1 = new ArrayList<WhiteBubble>();

	public static boolean mainmenupage = true, islevelplay, startplaying,
			gamerestart, gamesetting, pausedkey, acheived, failed, quit;
	// settings: true means switched off
	public static boolean music, gamesoundof;

	public static int curentlevel = 1;
	public static int savescore, totalpoint1;
	public static int totalrow, totalcol;
	/**
	 * Indexed [row][column]; 0 is empty and 1 to 4 pick the bitmap in Image_store.ball.
	 */
	public static int gamemat[][];

	private Start_page startpage;
	private Levelplay levelplay;
	private Match match;
	private Matchhint matchhint;
	private Random random = new Random();
	private boolean running;

	public Game_play(Context context, AttributeSet attrs) {
		super(context, attrs);
		Game_play.context = context;
		screenWidth = LoadingResource.screenW;
		screenHeight = LoadingResource.screenH;
		new Gamesound(context);
		startpage = new Start_page();
		levelplay = new Levelplay();
	}

	public void startup() {
		running = true;
		invalidate();
	}

	public void destroy() {
		running = false;
	}

	public void ending() {
		destroy();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Cleared before exit is called, so a later frame does not call exit again even if the
		// first call throws.
		if (quit) {
			quit = false;
			((MainActivity) context).exit();
			return;
		}
		if (mainmenupage) {
			startpage.startpagedraw(canvas);
		} else if (islevelplay) {
			levelplay.levelplaydraw(canvas);
		} else if (startplaying) {
			boarddraw(canvas);
		}
		// the next frame
		if (running) {
			// Asking for the next frame from inside onDraw keeps the loop going until destroy
			// clears running.
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mainmenupage) {
			startpage.startpagetouch(event);
		} else if (islevelplay) {
			levelplay.levelplaytouch(event);
		} else if (startplaying) {
			boardtouch(event);
		}
		// Consuming every event keeps the rest of the gesture coming, which the menu needs since
		// it acts on the lift.
		return true;
	}

	private void restart() {
		// Raises the level to the saved one but never lowers it.
		if (MainActivity.curentlevelmain > curentlevel) {
			curentlevel = MainActivity.curentlevelmain;
		}
		totalrow = 10;
		totalcol = 10;
		gamemat = new int[totalrow][totalcol];
		for (int i = 0; i < totalrow; i++) {
			for (int j = 0; j < totalcol; j++) {
				gamemat[i][j] = random.nextInt(4) + 1;
			}
		}
		match = new Match();
		matchhint = new Matchhint();
		acheived = false;
		failed = false;
		pausedkey = false;
		gamerestart = false;
		MainActivity.staticpaint.setColor(Color.WHITE);
		MainActivity.staticpaint.setTypeface(MainActivity.font);
		MainActivity.staticpaint.setTextSize(Splash_scale.width(30));
	}

	/**
	 * Square cells sized by width: a 480 px wide screen gives 48 px, the size of the ball bitmaps.
	 */
	private float cell() {
		return (float) screenWidth / totalcol;
	}

	private void boarddraw(Canvas canv) {
		// gamemat is only built here, so the first board frame needs gamerestart set, or the loops
		// below read a null matrix.
		if (gamerestart) {
			restart();
		}
		canv.drawBitmap(Image_store.homebg1, 0, 0, MainActivity.staticpaint);
		for (int i = 0; i < totalrow; i++) {
			for (int j = 0; j < totalcol; j++) {
				if (gamemat[i][j] != 0) {
					canv.drawBitmap(Image_store.ball[gamemat[i][j]], j * cell(),
							Splash_scale.height(200) + i * cell(),
							MainActivity.staticpaint);
				}
			}
		}

		canv.drawText("Level " + curentlevel, Splash_scale.width(20),
				Splash_scale.height(50), MainActivity.staticpaint);
		canv.drawText("Points " + totalpoint1 + " / " + 100 * curentlevel,
				Splash_scale.width(20), Splash_scale.height(90),
				MainActivity.staticpaint);
		canv.drawText("Score " + savescore, Splash_scale.width(20),
				Splash_scale.height(130), MainActivity.staticpaint);

		String line = pausedkey ? "Paused - tap" : acheived ? "Level complete - tap"
				: failed ? "Level failed - tap" : null;
		if (line != null) {
			canv.drawText(line, Splash_scale.width(20), Splash_scale.height(180),
					MainActivity.staticpaint);
		}
	}

	private void boardtouch(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return;
		}
		if (pausedkey) {
			pausedkey = false;
		} else if (acheived) {
			// Raised before saving, so the stored progress already names the next level.
			curentlevel++;
			((MainActivity) context).curentstatussaving();
			gamerestart = true;
		} else if (failed) {
			gamerestart = true;
		} else {
			// Maps the touch to a cell below the board top at design y 200; the y < 0 test is
			// needed because the int cast truncates toward zero, so y = -20 with 48 px cells would
			// give row 0.
			float y = event.getY() - Splash_scale.height(200);
			int r = (int) (y / cell());
			int c = (int) (event.getX() / cell());
			if (y < 0 || r >= totalrow || c >= totalcol || gamemat[r][c] == 0) {
				return;
			}
			match.matchingfun(gamemat[r][c], r, c);
			if (Match.burstanim) {
				burst();
				movesleft();
			}
		}
	}

	// empties the group that Match marked, scores it and lets the bubbles above fall
	private void burst() {
		for (int i = 0; i < totalrow; i++) {
			for (int j = 0; j < totalcol; j++) {
				if (Match.tempmat[i][j] == 1) {
					gamemat[i][j] = 0;
				}
			}
		}
		// A group of n scores n squared: three bubbles give 9.
		totalpoint1 += match.totCount * match.totCount;
		savescore += match.totCount * match.totCount;

		for (int j = 0; j < totalcol; j++) {
			int bottom = totalrow - 1;
			// Walks each column upward, moving every bubble to the lowest free row; zeroing before
			// writing keeps a bubble that is already in place when bottom equals i.
			for (int i = totalrow - 1; i >= 0; i--) {
				if (gamemat[i][j] != 0) {
					int v = gamemat[i][j];
					gamemat[i][j] = 0;
					gamemat[bottom--][j] = v;
				}
			}
		}
		Match.burstanim = false;
	}

	// ends the level when no group of 2 or more is left
	private void movesleft() {
		Matchhint.burstanim = false;
		for (int i = 0; i < totalrow; i++) {
			for (int j = 0; j < totalcol; j++) {
				if (gamemat[i][j] != 0) {
					matchhint.matchingfun2(gamemat[i][j], i, j);
				}
			}
		}
		if (!Matchhint.burstanim) {
			// With no group left, level 1 at 96 points plus a final pair worth 4 reaches 100 and
			// is achieved; anything less is failed.
			if (totalpoint1 >= 100 * curentlevel) {
				acheived = true;
			} else {
				failed = true;
			}
		}
	}
}
