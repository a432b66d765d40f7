/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves. It holds only what
 * Tools.drawClipImage uses: the three manipulations it asks for and drawImage.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
	/**
	 * Nokia's values are 8192, 16384 and 180.
	 */
	int FLIP_HORIZONTAL = 1;
	int FLIP_VERTICAL = 2;
	int ROTATE_180 = 3;

	/** Draws the whole image at (x, y) by anchor, mirrored or turned by manipulation. */
	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
