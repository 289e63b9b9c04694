/*
 * Finds the connected region of cells in Game_play.gamemat that equal a given value, starting from
 * one cell, and marks it with 1 in tempmat. If the region has more than one cell it sets burstanim
 * and counts one more burst in totCount1. The constructor sizes tempmat to Game_play's current
 * grid and clears totalpoint1 and burstanim.
 */
package com.fenletec.bubblecrush;

public class Match {

	private boolean growing;

	public int totCount = 0;
	public static int tempmat[][] = new int[10][10];
	public static int row;
	public static int col;
	public static int totalpoint = 0;
	public static int totCount1;

	public static boolean burstanim;

	Match() {

		row = Game_play.totalrow;
		col = Game_play.totalcol;

		// Replaces the shared static grid, so the sizes must match Game_play.gamemat before
		// matchingfun runs.
		tempmat = new int[row][col];

		Game_play.totalpoint1 = 0;
		burstanim = false;

	}

	private void start() {

		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				// 99 means not in the region.
				tempmat[i][j] = 99;

			}

		}

	}

	protected void matchingfun(int val, int r, int c) {

		start();

		tempmat[r][c] = 1;

		totCount = 0;

		growing = true;

		// grow the marked region of equal neighbours until it stops changing
		while (growing) {
			// Each pass counts a match once for every marked cell beside it, even if already
			// marked. Growth goes on until a pass's count equals the previous one.
			int count = 0;

			for (int i = 0; i < row; i++) {

				for (int j = 0; j < col; j++) {
					if (Game_play.gamemat[i][j] == val && tempmat[i][j] == 1) {
						try {

							if (i - 1 >= 0) {
								if (Game_play.gamemat[i - 1][j] == val) {
									tempmat[i - 1][j] = 1;
									count++;
								}

							}
							if (i + 1 <= row - 1) {
								if (Game_play.gamemat[i + 1][j] == val) {
									tempmat[i + 1][j] = 1;
									count++;
								}

							}
							if (j - 1 >= 0) {
								if (Game_play.gamemat[i][j - 1] == val) {
									tempmat[i][j - 1] = 1;
									count++;
								}

							}
							if (j + 1 <= col - 1) {
								if (Game_play.gamemat[i][j + 1] == val) {
									tempmat[i][j + 1] = 1;
									count++;
								}

							}

						} catch (Exception e) {

						}
					}
				}
			}

			// A lone cell gives count 0, equal to the starting totCount 0, so the loop ends after
			// one pass.
			if (count > 0 && count > totCount) {

				growing = true;
			} else {
				if (totCount == count) {
					growing = false;
				}
			}
			totCount = count;

		}

		totCount = 0;

		// Counts the marked cells; the start cell is always marked, so the result is at least 1.
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				if (tempmat[i][j] == 1) {
					totCount++;
				}

			}

		}

		// A single cell does not burst; two or more start the burst animation.
		if (totCount > 1) {
			burstanim = true;
			totCount1++;

		}

	}

}
