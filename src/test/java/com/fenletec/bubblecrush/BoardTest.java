/*
 * Sets boards by hand after newGame and taps cells to check bursting, scoring, falling, the
 * level-end check, level change, retry and pause, then calls Match and Matchhint directly on a
 * fixed board.
 */
package com.fenletec.bubblecrush;

import static com.fenletec.bubblecrush.App.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Play, the moves-left check, level end and pause on the board, then the flood fill rules of Match
 * and Matchhint that they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	@Before
	public void setUp() {
		reset();
	}

	// no two neighbours alike
	private static int[][] checker() {
		// (i + j) % 2 + 1 alternates 1 and 2, so no cell has a like neighbour until a test adds
		// one.
		int[][] m = new int[10][10];
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				m[i][j] = (i + j) % 2 + 1;
			}
		}
		return Game_play.gamemat = m;
	}

	@Test
	public void tapBurstsAGroupScoresAndDropsTheBubblesAbove() throws Exception {
		MainActivity a = newGame();
		int[][] m = checker();
		// Three 3s at the foot of column 0 form the only group.
		m[7][0] = m[8][0] = m[9][0] = 3;
		int above = m[6][0];
		tapCell(a, 9, 0);
		// Three bubbles score 3 × 3 = 9 on both counters.
		assertEquals(9, Game_play.totalpoint1);
		assertEquals(9, Game_play.savescore);
		// The bubble from row 6 falls three rows to row 9, leaving rows 0 to 2 of the column
		// empty.
		assertEquals(above, m[9][0]);
		assertEquals(0, m[2][0]);
		assertFalse(Game_play.acheived || Game_play.failed);

		int[][] before = { m[0].clone(), m[1].clone() };
		// A lone bubble and an emptied cell change neither board nor points.
		tapCell(a, 0, 5);
		tapCell(a, 0, 0);
		assertArrayEquals(before, new int[][] { m[0], m[1] });
		assertEquals(9, Game_play.totalpoint1);
	}

	@Test
	public void noGroupLeftEndsTheLevelByItsTarget() throws Exception {
		MainActivity a = newGame();
		// An empty board with one pair: bursting it leaves no group, and 4 points is short of 100.
		Game_play.gamemat = new int[10][10];
		Game_play.gamemat[9][0] = Game_play.gamemat[9][1] = 1;
		tapCell(a, 9, 0);
		assertTrue(Game_play.failed);
		assertFalse(Game_play.acheived);

		Game_play.failed = false;
		Game_play.gamemat[9][0] = Game_play.gamemat[9][1] = 2;
		// 96 + 4 = 100 meets the level 1 target exactly.
		Game_play.totalpoint1 = 96;
		tapCell(a, 9, 1);
		assertTrue(Game_play.acheived);
		assertFalse(Game_play.failed);
	}

	@Test
	public void tapAfterLevelEndGoesOnOrRetries() throws Exception {
		MainActivity a = newGame();
		Game_play.acheived = true;
		tapCell(a, 5, 5);
		// An achieved level moves to 2 and saves it; the next frame builds a full board.
		assertEquals(2, Game_play.curentlevel);
		assertEquals("2", prefs().getString("cLevel", null));
		frame(a);
		assertFalse(Game_play.acheived);
		assertNotEquals(0, Game_play.gamemat[0][0]);

		Game_play.failed = true;
		tapCell(a, 5, 5);
		frame(a);
		assertEquals(2, Game_play.curentlevel);
		assertFalse(Game_play.failed);
	}

	@Test
	public void backPausesPlayUntilATapUnlessTheLevelIsOver() throws Exception {
		MainActivity a = newGame();
		int[][] m = checker();
		m[9][0] = 1;
		key(a, KeyEvent.KEYCODE_BACK);
		assertTrue(Game_play.pausedkey);
		// The interstitial's load is used up, showing that pausing displayed it.
		assertFalse(interstitialLoaded());
		tapCell(a, 9, 0);
		assertFalse(Game_play.pausedkey);
		// The tap only unpaused; the pair of 1s at the foot of column 0 was not burst.
		assertEquals(1, m[9][0]);
		assertEquals(0, Game_play.totalpoint1);

		Game_play.failed = true;
		key(a, KeyEvent.KEYCODE_BACK);
		assertFalse(Game_play.pausedkey);
	}

	private static void board() {
		Game_play.totalrow = Game_play.totalcol = 10;
		// a U of 1s opening upwards, found only over several passes, and a lone 1 apart
		int[][] m = Game_play.gamemat = new int[10][10];
		for (int[] row : m) {
			java.util.Arrays.fill(row, 2);
		}
		for (int[] cell : new int[][] { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 2, 1 }, { 2, 2 }, { 1, 2 }, { 0, 2 }, { 0, 4 } }) {
			m[cell[0]][cell[1]] = 1;
		}
	}

	@Test
	public void matchFindsABentGroupWholeAndALoneStartIsNoMatch() {
		board();
		Match match = new Match();
		// From one arm of the U all seven 1s are marked, but not the separate 1 at (0, 4).
		match.matchingfun(1, 0, 2);
		assertEquals(7, match.totCount);
		assertTrue(Match.burstanim);
		assertEquals(1, Match.tempmat[0][0]);
		assertNotEquals(1, Match.tempmat[0][4]);

		Match.burstanim = false;
		// Colour 3 at a cell holding 2 counts just 1 and sets no burst.
		match.matchingfun(3, 5, 5);
		assertEquals(1, match.totCount);
		assertFalse(Match.burstanim);
	}

	@Test
	public void matchhintLeavesMatchMarksAlone() {
		board();
		new Match().matchingfun(1, 0, 0);
		int[][] marks = Match.tempmat.clone();
		for (int i = 0; i < marks.length; i++) {
			marks[i] = marks[i].clone();
		}
		Matchhint hint = new Matchhint();
		Matchhint.burstanim = false;
		// Matchhint on the lone 1 finds no group and leaves Match's marks unchanged.
		hint.matchingfun2(1, 0, 4);
		assertFalse(Matchhint.burstanim);
		assertArrayEquals(marks, Match.tempmat);
	}
}
