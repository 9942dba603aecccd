/*
 * JComponent that draws its own button. calcPositions works out image and text positions lazily,
 * and calcRequired marks them stale when the size, image, label or text style change. myPaint
 * draws the face, bevel, text, image, drop-down arrow and focus box. Pressing and releasing the
 * mouse inside the button fires the action, as does releasing Space or Enter while focused;
 * listeners are chained with AWTEventMulticaster. pressed drives the one-pixel offset and the
 * flipped bevel, and after each release it follows stickyDown.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageObserver;
import java.util.Locale;

import javax.swing.JComponent;

import com.ibm.eNetwork.HOD.awt.bidi.ImageButtonBIDI;
import com.ibm.eNetwork.HOD.common.gui.HImageButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

/**
 * Tool bar button that paints itself: an image with, when shown, its text below it. Style bits:
 * 1 no bevel, 4 tool bar button, 8 text shown, 16 drop-down (a small arrow beside the image).
 * preText is the label, altText the text shown when there is no image, postText the help text
 * (the tool tip). A sticky button (setStickyState 1) stays down after a click until clicked again.
 */
public class ImageButton extends JComponent {

	public static final int NO_BEVEL = 1;
	public static final int TOOLBAR = 4;
	public static final int SHOW_TEXT = 8;
	public static final int DROP_DOWN = 16;

	protected Image image;
	protected Image imageGray;
	protected Image imageWhite;
	protected String buttonText;
	protected String altText;
	protected String helpText;
	protected Font buttonFont;
	protected int style;
	protected boolean transparency;
	/**
	 * True while the mouse is down, and after a release equal to stickyDown.
	 */
	protected boolean pressed = false;
	protected boolean stickyDown = false;
	/**
	 * 0 means a plain button; any non-zero value makes clicks toggle, and setStickyState(2) starts
	 * the button down.
	 */
	protected int stickyState = 0;
	protected boolean haveFocus = false;
	protected boolean isFocusTraversable = false;
	protected boolean imgBitsReady = false;
	/**
	 * Set by any change to the size, image, label or style; myPaint recomputes the positions
	 * before drawing while it is true.
	 */
	protected boolean calcRequired = true;
	/**
	 * Results of calcPositions, in component coordinates, before the press offset is added.
	 */
	protected int textX, textY, imageX, imageY;
	protected short themeID;

	private String actionCommand;
	private ActionListener actionListener;
	/**
	 * Tracked by enter and exit so that a release outside the button, after a press inside, does
	 * not fire.
	 */
	private boolean mouseInside = false;

	public ImageButton(Image image, String preText, String altText, String postText, Font font, int style) {
		this(image, preText, altText, postText, font, style, false);
	}

	public ImageButton(Image image, String preText, String altText, String postText, Font font, int style,
			boolean transparency) {
		// A null label becomes empty, so the action-command fallback and text measuring never see
		// null.
		this.buttonText = (preText == null) ? "" : preText;
		this.altText = altText;
		this.helpText = postText;
		this.buttonFont = font;
		this.style = style;
		this.transparency = transparency;
		// A transparent button leaves its face unpainted and tells Swing the parent shows through.
		setOpaque(!transparency);
		if (font != null)
			setFont(font);
		if (postText != null && postText.length() > 0)
			setToolTipText(postText);
		changeImage(image);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (isEnabled()) {
					pressed = true;
					repaint();
				}
			}

			public void mouseReleased(MouseEvent e) {
				if (!isEnabled())
					return;
				// Fires only when the press began on this button and the pointer is still inside.
				boolean fire = pressed && mouseInside;
				// A firing click flips stickyDown on a sticky button: the first click leaves it
				// down and the second raises it. On a plain button stickyDown stays false, so
				// pressed goes back to false.
				if (stickyState != 0 && fire)
					stickyDown = !stickyDown;
				pressed = stickyDown;
				repaint();
				if (fire)
					fireAction();
			}

			public void mouseEntered(MouseEvent e) {
				mouseInside = true;
			}

			public void mouseExited(MouseEvent e) {
				mouseInside = false;
			}
		});
		addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				haveFocus = true;
				repaint();
			}

			public void focusLost(FocusEvent e) {
				haveFocus = false;
				repaint();
			}
		});
		addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Acts on key release; Space and Enter fire without changing the pressed or sticky
				// state.
				if (isEnabled() && (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER))
					fireAction();
			}
		});
	}

	/** A button for the locale: one that orders its text right to left for Arabic and Hebrew. */
	public static ImageButton createInstance(Image image, String preText, String altText, String postText, Font font,
			int style, Locale locale) {
		String lang = (locale == null) ? "" : locale.getLanguage();
		// Java has long used the code "iw" for Hebrew, so both "iw" and "he" are checked.
		if (lang.equals("ar") || lang.equals("iw") || lang.equals("he"))
			return new ImageButtonBIDI(image, preText, altText, postText, font, style);
		return new ImageButton(image, preText, altText, postText, font, style);
	}

	protected void fireAction() {
		// The field is read once so a concurrent remove cannot null it between the test and the
		// call; the command falls back to the label.
		ActionListener l = actionListener;
		if (l != null)
			l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
					(actionCommand != null) ? actionCommand : buttonText));
	}

	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public void setActionCommand(String s) {
		actionCommand = s;
	}

	public String getActionCommand() {
		return (actionCommand != null) ? actionCommand : buttonText;
	}

	public void changeImage(Image img) {
		image = img;
		imageGray = null;
		imageWhite = null;
		// Asking for the width with this as observer starts loading; when the image is not ready
		// yet, imageUpdate sets the flag later and repaints.
		imgBitsReady = (img != null) && img.getWidth(this) > 0;
		calcRequired = true;
		invalidate();
		repaint();
	}

	public Image getImage() {
		return image;
	}

	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
		// Reacts when the whole image or a new animation frame has arrived, so the positions are
		// recomputed with the real size.
		if ((flags & (ImageObserver.ALLBITS | ImageObserver.FRAMEBITS)) != 0) {
			imgBitsReady = true;
			calcRequired = true;
			repaint();
		}
		return super.imageUpdate(img, flags, x, y, w, h);
	}

	public void showText(boolean show) {
		// Only bit 8 changes; for example, style 4 becomes 12 when shown and goes back to 4 when
		// hidden.
		style = show ? (style | SHOW_TEXT) : (style & ~SHOW_TEXT);
		calcRequired = true;
		invalidate();
		repaint();
	}

	public void setLabel(String s) {
		buttonText = (s == null) ? "" : s;
		calcRequired = true;
		repaint();
	}

	public String getLabel() {
		return buttonText;
	}

	public String getHelpText() {
		return helpText;
	}

	public void setStickyState(int s) {
		stickyState = s;
		// 2 starts the button down and 1 starts it up; 0 turns sticky off and leaves it up.
		stickyDown = (s == 2);
		pressed = stickyDown;
		repaint();
	}

	public int getStickyState() {
		return stickyState;
	}

	public void setFocusTraversable(boolean b) {
		isFocusTraversable = b;
		setFocusable(b);
	}

	public void setThemeID(short id) {
		themeID = id;
	}

	public short getThemeID() {
		return themeID;
	}

	public void setAccessName(String s) {
		getAccessibleContext().setAccessibleName(s);
	}

	public javax.accessibility.AccessibleContext getAccessibleContext() {
		// JComponent leaves its context to subclasses; the access name and description live here.
		if (accessibleContext == null)
			accessibleContext = new AccessibleJComponent() {
				// Tells assistive technology that this is a push button.
				public javax.accessibility.AccessibleRole getAccessibleRole() {
					return javax.accessibility.AccessibleRole.PUSH_BUTTON;
				}
			};
		return accessibleContext;
	}

	public void setAccessDesc(String s) {
		getAccessibleContext().setAccessibleDescription(s);
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// Disabling a plain button clears a press left down; a sticky button keeps its down state
		// while disabled.
		if (!b && stickyState == 0)
			pressed = false;
		repaint();
	}

	protected int getImageWidth() {
		// A negative width, reported while the image is not loaded, counts as 0.
		return (image == null) ? 0 : Math.max(0, image.getWidth(this));
	}

	protected int getImageHeight() {
		return (image == null) ? 0 : Math.max(0, image.getHeight(this));
	}

	private String shownText() {
		// The label is shown when bit 8 is set; otherwise altText is shown only when there is no
		// image. null means no text is drawn or measured.
		if ((style & SHOW_TEXT) != 0)
			return buttonText;
		if (image == null && altText != null)
			return altText;
		return null;
	}

	public Dimension getPreferredSize() {
		if (isPreferredSizeSet())
			return super.getPreferredSize();
		// Falls back to a plain 12-point Dialog font when no font is set.
		FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12));
		int w = getImageWidth(), h = getImageHeight();
		String t = shownText();
		if (t != null && t.length() > 0) {
			w = Math.max(w, fm.stringWidth(t));
			h += fm.getHeight();
		}
		// A drop-down adds 8 pixels for the arrow, and every button adds 8 for bevel and padding.
		// For example, a 16x16 image with shown text 40 wide and 15 high gives 48x39, or 56x39
		// with a drop-down.
		if ((style & DROP_DOWN) != 0)
			w += 8;
		return new Dimension(w + 8, h + 8);
	}

	/** Places image and text centred in the button. */
	protected void calcPositions() {
		Dimension d = getSize();
		FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12));
		String t = shownText();
		int textH = (t != null && t.length() > 0) ? fm.getHeight() : 0;
		int total = getImageHeight() + textH;
		// The image is centred in the width minus the arrow's 8 pixels, and image and text are
		// centred together as one block. For example, at 48x39 with a 16x16 image and 15-pixel
		// text, imageX is 16, imageY is (39 - 31) / 2 = 4, and textY is 20 plus the ascent.
		imageX = (d.width - getImageWidth() - (((style & DROP_DOWN) != 0) ? 8 : 0)) / 2;
		imageY = (d.height - total) / 2;
		// Text positions are updated only when some text is shown; otherwise myPaint draws no text
		// and does not read them.
		if (t != null) {
			textX = (d.width - fm.stringWidth(t)) / 2;
			textY = imageY + getImageHeight() + fm.getAscent();
		}
		calcRequired = false;
	}

	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		// Any move or resize makes the cached positions stale.
		calcRequired = true;
	}

	protected void paintComponent(Graphics g) {
		myPaint(g);
	}

	/** Paints the button: face, bevel (unless style bit 1), text and image, focus box. */
	protected void myPaint(Graphics g) {
		if (calcRequired)
			calcPositions();
		Dimension d = getSize();
		int off = pressed ? 1 : 0;
		if (!transparency) {
			// A sticky button that is down gets the lighter face.
			g.setColor(stickyDown && pressed ? HSystemColor.controlLtHighlight : HSystemColor.control);
			g.fillRect(0, 0, d.width, d.height);
		}
		if ((style & NO_BEVEL) == 0) {
			// The top and left edges are light and the bottom and right dark when up; pressing
			// swaps them so the button looks sunken.
			g.setColor(pressed ? HSystemColor.controlDkShadow : HSystemColor.controlLtHighlight);
			g.drawLine(0, 0, 0, d.height - 1);
			g.drawLine(0, 0, d.width - 1, 0);
			g.setColor(pressed ? HSystemColor.controlLtHighlight : HSystemColor.controlDkShadow);
			g.drawLine(0, d.height - 1, d.width - 1, d.height - 1);
			g.drawLine(d.width - 1, d.height - 1, d.width - 1, 0);
		}
		String t = shownText();
		if (t != null) {
			g.setColor(isEnabled() ? HSystemColor.controlText : HSystemColor.textInactiveText);
			g.drawString(t, textX + off, textY + off);
		}
		if (image != null) {
			if (isEnabled()) {
				g.drawImage(image, imageX + off, imageY + off, this);
			} else {
				// The filtered copies are made once per image. The white one, one pixel down and
				// right under the grey one, gives the etched disabled look; neither gets the press
				// offset.
				if (imageGray == null) {
					imageGray = createImage(new FilteredImageSource(image.getSource(), new HImageButton.GrayImageFilter()));
					imageWhite = createImage(new FilteredImageSource(image.getSource(), new HImageButton.WhiteImageFilter()));
				}
				g.drawImage(imageWhite, imageX + 1, imageY + 1, this);
				g.drawImage(imageGray, imageX, imageY, this);
			}
		}
		if ((style & DROP_DOWN) != 0) {
			int ax = d.width - 10 + off, ay = d.height / 2 - 1 + off;
			g.setColor(isEnabled() ? Color.black : HSystemColor.controlShadow);
			for (int i = 0; i < 3; i++)
				g.drawLine(ax + i, ay + i, ax + 4 - i, ay + i);
		}
		// Drawn only on buttons made focus traversable through setFocusTraversable; the box is
		// inset 2 pixels at the top and left and 4 at the bottom and right.
		if (isFocusTraversable && haveFocus) {
			g.setColor(Color.black);
			BorderPanel.drawDottedBox(g, new Rectangle(2, 2, d.width - 6, d.height - 6));
		}
	}
}
