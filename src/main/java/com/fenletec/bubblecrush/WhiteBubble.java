package com.fenletec.bubblecrush;

import android.graphics.Canvas;

/**
 * A white bubble of the level-select screen that rises by its speed each frame.
 */
public class WhiteBubble {

	private int x, y;
	private int kind;
	private int xspeed, yspeed;

	public WhiteBubble(int x, int y, int kind, int xspeed, int yspeed) {
		this.x = x;
		this.y = y;
		this.kind = kind;
		this.xspeed = xspeed;
		this.yspeed = yspeed;
	}

	// rises straight up
	public void draw(Canvas canv) {
		y = y - yspeed;
		canv.drawBitmap(Image_store.bubble1, x, y, MainActivity.staticpaint);
	}

	// rises and drifts sideways, right for an even kind, left for an odd one
	public void draw2(Canvas canv) {
		y = y - yspeed;
		x = kind % 2 == 0 ? x + xspeed : x - xspeed;
		canv.drawBitmap(Image_store.bubble1, x, y, MainActivity.staticpaint);
	}
}
