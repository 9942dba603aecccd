/*
 * Shows one image centred in a canvas sized to that image, and tells the owning StatusBar through
 * componentChanged whenever a new image becomes drawable. setImage handles images that are already
 * loaded; the rest are completed by the imageUpdate callback, which AWT drives because this canvas
 * is passed as the observer. Set the StatusBar first, or changes before that are not reported.
 */
package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.common.gui.HCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

class StatusBarImage extends HCanvas {

	private StatusBar statusBar;
	private Image drawImage;
	private int imageWidth, imageHeight;

	protected StatusBarImage() {
		this(null);
	}

	protected StatusBarImage(Image image) {
		setImage(image);
	}

	protected void setStatusBar(StatusBar statusBar) {
		this.statusBar = statusBar;
	}

	protected void setImage(Image image) {
		if (image == null)
			return;
		// reset the current image so that the old image does not get drawn
		// while the new one is loading
		drawImage = null;

		// prepareImage returns true only when the image is fully available; otherwise loading
		// continues and imageUpdate records the size later.
		if (prepareImage(image, this)) {
			imageWidth = image.getWidth(this);
			imageHeight = image.getHeight(this);
			drawImage = image;

			if (statusBar != null)
				statusBar.componentChanged(this);
		}
	}

	protected void myPaint(Graphics g) {
		if (drawImage == null)
			return;
		Dimension compSize = getSize();
		// For a 40-pixel-wide canvas and a 16-pixel image, x = 20 - 8 = 12; a larger image gives a
		// negative offset.
		int x = compSize.width / 2 - imageWidth / 2;
		int y = compSize.height / 2 - imageHeight / 2;
		g.drawImage(drawImage, x, y, this);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public Dimension getPreferredSize() {
		// Nothing is drawable yet, so layout reserves no space.
		if (drawImage == null)
			return new Dimension(0, 0);
		return new Dimension(imageWidth, imageHeight);
	}

	public boolean imageUpdate(Image image, int flags, int x, int y, int width, int height) {
		if ( (flags & ImageObserver.ALLBITS) != 0) {
			// image has been loaded, draw it and update the status bar
			imageWidth = image.getWidth(this);
			imageHeight = image.getHeight(this);
			drawImage = image;

			if (statusBar != null)
				statusBar.componentChanged(this);

			// Returning false stops further callbacks once ALLBITS arrives; true keeps
			// partial-load updates coming.
			return false;
		}
		return true;
	}
}
