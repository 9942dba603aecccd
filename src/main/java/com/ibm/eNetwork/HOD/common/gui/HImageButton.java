/*
 * Button showing an image that can act as a toggle. A click flips its state only when stickyState
 * is nonzero, it has no group, and it was built with toggle set. setToggleState sends "on"
 * requests to the group and handles the rest itself, and setInternalToggleState updates the
 * selection and, in sticky mode 2, the icon. The nested filters give the grey and white images for
 * a disabled look.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Image;
import java.awt.image.RGBImageFilter;

import javax.swing.ImageIcon;

import com.ibm.eNetwork.HOD.awt.ImageButtonGroup;

/**
 * Image button of the H widget set that can be a toggle: with a second image it shows that image
 * while toggled on. Sticky state 1 makes a click toggle the button, 2 as well but with the second
 * image; a button of an ImageButtonGroup is on while it is the group's selection.
 */
public class HImageButton extends HButton {

	/** The group the button belongs to, or null. */
	public ImageButtonGroup ibGroup;

	private Image image;
	private Image altImage;
	private boolean toggle;
	private boolean toggleState = false;
	private int style;
	private int stickyState = 0;

	public HImageButton(Image image, Image altImage, boolean toggle, ImageButtonGroup group) {
		super();
		this.image = image;
		this.altImage = altImage;
		this.toggle = toggle;
		this.ibGroup = group;
		if (image != null)
			setIcon(new ImageIcon(image));
		setFocusPainted(false);
		addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// A button in a group never flips itself on a click, so selection inside a group
				// goes only through setToggleState.
				if (stickyState != 0 && ibGroup == null && HImageButton.this.toggle)
					setToggleState(!toggleState);
			}
		});
	}

	public HImageButton(Image image, String preText, String altText, String postText, java.awt.Font font, int style) {
		this(image, null, false, null);
		if (postText != null)
			setToolTipText(postText);
		// Only the image, postText and style are used by this constructor.
		setStyle(style);
	}

	public void setStyle(int style) {
		this.style = style;
		// Bit 1: no border.
		setBorderPainted((style & 1) == 0);
	}

	public int getStyle() {
		return style;
	}

	public void setStickyState(int s) {
		stickyState = s;
	}

	public boolean getToggleState() {
		return toggleState;
	}

	/** Turns the button on or off; in a group, turning it on makes it the group's selection. */
	public void setToggleState(boolean b) {
		// Only turning on goes through the group. Turning off is applied to this button directly.
		if (ibGroup != null && b)
			ibGroup.setSelectedImageButton(this);
		else
			setInternalToggleState(b);
	}

	public void setInternalToggleState(boolean b) {
		toggleState = b;
		setSelected(b);
		// In sticky state 1, or with no second image, the icon never changes and only the selected
		// state shows the toggle.
		if (altImage != null && stickyState == 2)
			setIcon(new ImageIcon(b ? altImage : image));
		repaint();
	}

	/** Greys an image for the disabled look. */
	public static class GrayImageFilter extends RGBImageFilter {
		public GrayImageFilter() {
			// The result depends only on the colour and not on x or y, so the filter can be
			// applied to the palette of an indexed image instead of to every pixel.
			canFilterIndexColorModel = true;
		}

		public int filterRGB(int x, int y, int rgb) {
			int a = rgb & 0xff000000;
			int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
			// Weighted grey, for example 0xFF404040 gives gray 64, which is below 192, so the
			// pixel becomes 0xFF808080 with its alpha kept. 0xFFFFFFFF gives 255 and becomes 0,
			// fully transparent.
			int gray = (r * 30 + g * 59 + b * 11) / 100;
			// Dark parts become the shadow grey, light parts vanish.
			return (gray < 192) ? (a | 0x808080) : 0;
		}
	}

	/** The white highlight drawn under a greyed image. */
	public static class WhiteImageFilter extends RGBImageFilter {
		public WhiteImageFilter() {
			canFilterIndexColorModel = true;
		}

		public int filterRGB(int x, int y, int rgb) {
			int a = rgb & 0xff000000;
			int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
			int gray = (r * 30 + g * 59 + b * 11) / 100;
			// Same test as GrayImageFilter, but dark pixels become white with their alpha kept,
			// for example 0xFF404040 becomes 0xFFFFFFFF.
			return (gray < 192) ? (a | 0xffffff) : 0;
		}
	}
}
