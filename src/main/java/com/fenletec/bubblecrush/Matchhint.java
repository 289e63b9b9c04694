/*
 * Repeats Match's flood fill over Game_play.gamemat with its own tempmat, marking the region of
 * cells equal to a value connected to a start cell. matchingfun2 sets burstanim when the region
 * has more than one cell, but adds nothing to a burst counter. burstanim is never set back to
 * false here.
 */
package com.fenletec.bubblecrush;

public class Matchhint {

	private boolean growing;

	public int totCount = 0;
	public static int tempmat[][] = new int[10][10];
	public static int row;
	public static int col;
	public static int totalpoint = 0;

	public static boolean burstanim;

	Matchhint() {

		row = Game_play.totalrow;
		col = Game_play.totalcol;

		// Sized from Game_play's current grid; r and c passed to matchingfun2 must lie inside it.
		tempmat = new int[row][col];

		Game_play.totalpoint1 = 0;
		
	}

	private void start() {

		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				// 99 marks cells outside the region.
				tempmat[i][j] = 99;
			}

		}

	}

	protected void matchingfun2(int val, int r, int c) {

		start();

		tempmat[r][c] = 1;

		totCount = 0;

		growing = true;

		// grow the marked region of equal neighbours until it stops changing
		while (growing) {
			// Passes repeat while the neighbour-match count rises and stop once a pass matches the
			// previous count; a lone cell stops after one pass with count 0.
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

		// Counts marked cells, at least 1 because the start cell is always marked.
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				if (tempmat[i][j] == 1) {
					totCount++;
				}
			}
		}

		// Two or more connected equal cells count as a possible match.
		if (totCount > 1) {
			burstanim = true;
		}

	}

}
