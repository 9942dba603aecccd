package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.ImageObserver;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Shared helpers for cursors, image drawing, window placement, text line breaking and sizing. A
 * single shared instance is the image observer for images that are still loading.
 */
public class AWTUtil implements ImageObserver
{

	/* word delimiters for StringTokenizer, including CJK punctuation */
	public static final String DELIMITERS = " -?!:;.,\n\r\t\u3001\u3002\u2027\u2026\u2025\u2014\uff0c\uff0e\uff1b\uff1a\uff1f\uff01";

	/**
	 * Changes the current cursor to a wait cursor
	 * 
	 * @param   component    The component to modify the cursor for
	 */
	private static final Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

	/**
	 * Does nothing when component is null. The same Cursor object is reused for every call.
	 */
	public static void setWaitCursor(Component component)
	{
		if (component == null)
			return;
		component.setCursor(waitCursor);
	}

	/**
	 * Changes the current cursor to the default cursor
	 * 
	 * @param   component    The component to modify the cursor for
	 */
	private static final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	public static void setReadyCursor(Component component)
	{
		if (component == null)
			return;
		component.setCursor(defaultCursor);
	}

	/**
	 * Called by the image loader for the shared instance. Only once ALLBITS is set does the
	 * waiting component get removed from the table and repainted.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
	{
		if ((infoflags & ImageObserver.ALLBITS) != 0)
		{ // image fully loaded: repaint the component waiting for it
			// Each image maps to exactly one component. If a second component waits on the same
			// image, it replaces the first, and only the last one is repainted.
			Component temp = (Component) waitingImages.remove(img);
			temp.repaint();
			return false; // return false to stop the notifications
		}
		else
			return true;
	}

	private static Hashtable waitingImages = new Hashtable();
	private static AWTUtil awtUtil = new AWTUtil();
	public static final int CENTER_IMAGE = 0;
	public static final int TILE_IMAGE = 1;
	public static final int STRECH_IMAGE = 2;

	/**
	 * Draws image into imageRect using one of the three styles. If the image has not finished
	 * loading, nothing is drawn and the image is returned. The component is repainted once loading
	 * completes, so the caller paints again.
	 */
	public static Image drawImage(Component component, Image image, Rectangle imageRect, int insert_style)
	{
		// The first prepareImage call passes no observer, so an image that is already loaded is
		// drawn without ever being registered in the table.
		boolean done = component.prepareImage(image, null);
		if (!done)
		{
			// The entry must be in the table before the observer is passed in. Otherwise a
			// callback that arrives straight away would find no component to repaint.
			waitingImages.put(image, component); // Remember the component and pass the shared
			done = component.prepareImage(image, awtUtil); // instance of this class so that imageUpdate
			// repaints the component once the image is loaded
			if (!done)
				return image;
			else
				waitingImages.remove(image);
		}
		Image clipImage;
		// The size is read only after the image is known to be loaded, so the width and height are
		// real values and not -1.
		Dimension imageSize = new Dimension(image.getWidth(null), image.getHeight(null));
		Dimension componentSize, textSize;
		int startX, startY;
		if (insert_style == STRECH_IMAGE)
		{
			if (!imageSize.equals(imageRect.getSize()))
			{
				// image is not the same size as maxbounds, stretch it
				clipImage = image.getScaledInstance(imageRect.width, imageRect.height, Image.SCALE_DEFAULT);
				// The scaled instance may itself still be loading, so it goes back through the
				// same prepare path. It is drawn later, once it matches the rectangle size.
				return drawImage(component, clipImage, imageRect, insert_style);
			}
			else
			{
				component.getGraphics().drawImage(image, imageRect.x, imageRect.y, null);
				return image;
			}
		}
		else if (insert_style == TILE_IMAGE)
		{
			// Tiles start at the rectangle's top-left corner, so the last row and column may spill
			// past the rectangle's right and bottom edges. A zero image width or height would make
			// these loops run forever.
			for (int y = imageRect.y; y < (imageRect.y + imageRect.height); y += imageSize.height)
			{
				for (int x = imageRect.x; x < (imageRect.x + imageRect.width); x += imageSize.width)
				{
					component.getGraphics().drawImage(image, x, y, null);
				}
			}
			return image;
		}
		else
		{ // CENTER_IMAGE
			// center image in the panel
			componentSize = imageRect.getSize();
			textSize = imageSize;
			// For example, a 200 wide rectangle at x=10 and an 80 wide image gives startX = 10 +
			// 60 = 70. An image wider than the rectangle gets a negative offset and is clipped
			// evenly on both sides.
			startX = imageRect.x + (componentSize.width - textSize.width) / 2;
			startY = imageRect.y + (componentSize.height - textSize.height) / 2;
			component.getGraphics().drawImage(image, startX, startY, null);
			return image;
		}
	}

	/**
	 * This method finds and returns the parent HFrame for the source <code>Component</code> object.
	 *
	 *
	 * @param	source The <code>Component</code> to find the parent HFrame for
	 *
	 * @return	HFrame The internal HFrame parent for the <code>Component</code> or null if there 
	 * is no HFrame parent for the <code>Component</code>
	 *
	 */
	public static HFrame findParentHFrame(Component source)
	{
		if (source == null)
			return null;
		HFrame _frame = null;
		Component temp = source;
		// Walks up the parent chain, including source itself, and returns the nearest HFrame.
		// Returns null if the top is reached first.
		while (temp != null)
		{
			if ((temp instanceof HFrame))
			{
				_frame = (HFrame) temp;
				break;
			}
			temp = temp.getParent();
		}
		return _frame;
	}

	/**
	 * This method finds and returns the parent Frame for the source <code>Component</code> object.
	 *
	 *
	 * @param	source The <code>Component</code> to find the parent Frame for
	 *
	 * @return	Frame The parent Frame for the <code>Component</code>
	 *
	 */
	public static Frame findParentFrame(Component source)
	{
		if (source == null)
			return null;
		Frame _frame = null;
		Component temp = source;
		// Returns the nearest ancestor that is a Frame, or source itself if it is one. Returns
		// null if no Frame is found.
		while (temp != null)
		{
			if ((temp instanceof Frame))
			{
				_frame = (Frame) temp;
				break;
			}
			temp = temp.getParent();
		}

		return _frame;
	}

	/**
	 * Validates the <code>Component</code> and any Container's update the layout
	 * to the given new position and size 
	 *
	 * @param	c The <code>Component</code> to validate
	 *
	 */
	public static void validateComponent(Component c)
	{
		validateComponent(c, false);
	}

	/**
	 * Validates the <code>Component</code> and any Container's and optionally
	 * forces the <code>Component</code>'s parent Window to perform a pack and
	 * update the layout to the given new position and size 
	 *
	 * @param	c The <code>Component</code> to validate
	 *
	 * @param	doPack If true, the parent Window will perform a pack
	 */
	public static void validateComponent(Component c, boolean doPack)
	{
		validateComponent(c, doPack, null);
	}

	/**
	 * Validates the <code>Component</code> and any Container's and optionally
	 * forces a required parent Window's to perform a pack and reconfigure
	 * itself and the <code>Component</code> along with its layout to be in the
	 * given new position and size 
	 *
	 * @param	c The <code>Component</code> to validate
	 *
	 * @param	doPack If true, the parent Window will perform a pack
	 *
	 * @param	parentName The parent class cache name for the parent
	 * Component which should perform a pack
	 */
	public static void validateComponent(Component c, boolean doPack, String parentName)
	{
		if (c == null)
		{
			return;
		}

		Component original = c;

		// The starting component is invalidated first, so the validate or pack higher up lays it
		// out again.
		c.invalidate();

		// Climbs until it reaches a Window, the top-level ancestor, or an ancestor whose class
		// name equals parentName. With a null parentName the name test matches nothing, because no
		// class name is empty.
		while (c.getParent() != null && !(c instanceof Window)
				&& !(c.getClass().getName().equals((parentName == null) ? ("") : (parentName))))
		{ // Find
			c = c.getParent(); // the 'real' parent to start with but stop as soon
		} // as
		// we reach a required parent

		try
		{
			// pack happens only when the climb stopped at a Window and doPack is set. Any other
			// stop point is just validated.
			if (c instanceof Window && doPack)
				((Window) c).pack();
			else
				c.validate();
		}
		catch (NullPointerException e)
		{}

		// The repaint starts from the original component, not from the ancestor that was
		// validated.
		original.repaint(); // Finally, repaint from the component that started
		// the validate all the way down
	}

	/**
	* This method centers the given <code>Window</code> with respect to the
	* screen these will position the <code>Window</code> off the 
	* screen if the <code>Window</code> is larger than the maximum bounds of
	* the device
	*
	* @param   w The <code>Window</code> to center
	*
	*/
	public static void center(Window w)
	{
		center(w, null);
	}

	public static void center(HFileDialog d)
	{
		Window w = d.getDialogWindow();
		center(w, null);
	}

	public static void center(HFileDialog d, Frame f)
	{
		Window w = d.getDialogWindow();
		center(w, f);
	}

	/**
	 * This method centers the given <code>Window</code> with respect to a
	 * specific <code>Window</code> but stays on the same screen as the
	 * parent if present. These will position the <code>Window</code> off the 
	 * screen if the <code>Window</code> is larger than the maximum bounds of
	 * the device and if the parent's screen is too small
	 *
	 * @param   window The <code>Window</code> to center
	 *
	 * @param   relativeWindow The <code>Window</code> to center 'window' with 
	 * respect to
	 *
	 */
	public static void center(Window window, Window relativeWindow)
	{
		// A null window is ignored. The message is printed only on platforms other than Mac.
		if (window == null)
		{
			if (!Environment.isMac())
				System.out.println("AWTUtil.center() method called with null parameter");
			return;
		}

		// These are the bounds of the screen holding relativeWindow, or the default screen when
		// relativeWindow is null. They are used to clamp or check the position.
		Rectangle parentBounds = HUtilities.getScreenBounds(relativeWindow);

		Dimension ps = parentBounds.getSize();
		Point parentCenter;

		// With no relative window, the center point is the center of the screen.
		if (relativeWindow == null)
			parentCenter = new Point((parentBounds.x + ps.width / 2),
					(parentBounds.y + ps.height / 2));
		else
		{
			ps = relativeWindow.getSize();
			Point pp = relativeWindow.getLocation();
			parentCenter = new Point((ps.width / 2 + pp.x), (ps.height / 2 + pp.y));
		}

		Dimension ws = window.getSize();
		Point newPoint = new Point((parentCenter.x - ws.width / 2), (parentCenter.y - ws.height / 2));
		// In this packaging mode the window is pushed left and up so its far edges stay on the
		// screen. It is then pushed right and down so its near edges stay on the screen, and that
		// last push wins. A window larger than the screen ends up at the screen origin and
		// overflows right and bottom.
		if (BaseEnvironment.isAcsPackage())
		{ // We need to 'fix' the newPoint so the window is contained on the screen bounds
			int x = newPoint.x + ws.width;
			if (x > (parentBounds.x + parentBounds.width))
				newPoint = new Point((newPoint.x - (x - (parentBounds.x + parentBounds.width))), newPoint.y);
			int y = newPoint.y + ws.height;
			if (y > (parentBounds.y + parentBounds.height))
				newPoint = new Point(newPoint.x, (newPoint.y - (y - (parentBounds.y + parentBounds.height))));
			newPoint = new Point(Math.max(parentBounds.x, newPoint.x), Math.max(parentBounds.y, newPoint.y));
		}
		window.setLocation(newPoint);

		// Otherwise, if the window centered on its relative window does not fit entirely on that
		// screen, it is centered on the screen instead. The recursive call passes no relative
		// window, so it recurses only once.
		if (!BaseEnvironment.isAcsPackage())
		{ // If the window goes off the screen,
			if (relativeWindow != null) // center it on the screen instead
			{
				// These are the other three corners. Rectangle.contains excludes the right and
				// bottom edge, so a window that ends exactly on the screen edge counts as
				// off-screen.
				Point ps1Point = new Point((newPoint.x + ws.width), newPoint.y);
				Point ps2Point = new Point(newPoint.x, (newPoint.y + ws.height));
				Point ps3Point = new Point((newPoint.x + ws.width), (newPoint.y + ws.height));

				if (parentBounds.contains(newPoint) && parentBounds.contains(ps1Point)
						&& parentBounds.contains(ps2Point) && parentBounds.contains(ps3Point))
				{
					return;
				}
				else
					center(window);
			}
		}
	}

	/**
	 * This method returns the total area of the <code>Container</code> not including the
	 * insets. This is the total amount of area the children components have to work with
	 *
	 * @param   c The <code>Container</code> to obtain the area for
	 *
	 * @return  container The area with insets removed or null if container is null
	 */
	public static Dimension getContainerArea(Container c)
	{
		if (c == null)
		{
			System.out.println("AWTUtil.getContainerArea(Container) method called with null parameter");
			return null;
		}

		// Negative insets and sizes are treated as zero, so the result is never negative. Example:
		// width 300 with left and right insets of 5 each gives 290.
		Insets ins = c.getInsets();

		if (ins.left < 0)
			ins.left = 0;
		if (ins.right < 0)
			ins.right = 0;
		if (ins.top < 0)
			ins.top = 0;
		if (ins.bottom < 0)
			ins.bottom = 0;

		Dimension containerDim = c.getSize();

		if (containerDim.width < 0)
			containerDim.width = 0;
		if (containerDim.height < 0)
			containerDim.height = 0;

		containerDim.width = containerDim.width - ins.left - ins.right;
		containerDim.height = containerDim.height - ins.top - ins.bottom;

		if (containerDim.width < 0)
			containerDim.width = 0;
		if (containerDim.height < 0)
			containerDim.height = 0;

		return containerDim;
	}

	/**
	 * This method breaks apart and carriage returns or new lines in the String
	 * and creates a HPanel of HLabels from the String on JVM locales or carriage
	 * returns and new lines in the string
	 *
	 *
	 * @param   s The String containing text to create a HPanel for
	 *
	 * @param   ifont The font which will be rendered for the String
	 *
	 * @param   borderWidth The width of the border edging or separating components
	 * on the HPanel
	 *
	 * @param   maxlwidth The maximum width to create HLabel within on the HPanel
	 *
	 * @return  hpanel The HPanel which was created
	 */
	public static HPanel createTextPanel(String s, FontMetrics ifont, int borderWidth, int maxlwidth)
	{
		return createTextPanel(lineBreak(s, ifont, borderWidth, maxlwidth), false);
	}

	public static HPanel createTextPanel(String s, FontMetrics ifont, int borderWidth, int maxlwidth,
			boolean centered)
	{
		return createTextPanel(lineBreak(s, ifont, borderWidth, maxlwidth), centered);
	}

	private static HPanel createTextPanel(Vector lines, boolean centered)
	{
		HPanel hpanel;
		// One row per line. A single line, or any centered text, uses alignment 0. Otherwise lines
		// get a three-space indent and alignment 2.
		hpanel = new HPanel(new GridLayout(lines.size(), 1));

		for (int i = 0; i < lines.size(); i++)
		{
			if (lines.size() == 1 || centered)
				hpanel.add(new HLabel((String) lines.elementAt(i), 0));
			else
				hpanel.add(new HLabel("   " + (String) lines.elementAt(i), 2));
		} // end for

		return hpanel;
	}

	/**
	 * Returns the lines of s that fit maxWidth. Chinese, Japanese and Korean locales are handed to
	 * HUtilities.
	 */
	public static Vector lineBreak(String s, FontMetrics f, int textBorderWidth, int maxWidth)
	{
		String language = HODLocaleInfo.getCurrentLocale().getLanguage();
		if (Locale.JAPANESE.getLanguage().equals(language) || Locale.KOREAN.getLanguage().equals(language)
				|| Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language)
				|| Locale.TRADITIONAL_CHINESE.getLanguage().equals(language))
			// J or K or C* locale
			return HUtilities.lineBreak(s, f, textBorderWidth, maxWidth);

		// The width used for breaking is the widest single word, but never less than
		// textBorderWidth. If that width is more than maxWidth, textBorderWidth is used instead,
		// so long words are chopped.
		int newMaxWidth = textBorderWidth;

		// See if we need to break the line if the maxWidth is not big enough,
		// then use default EL locale break-up way
		StringTokenizer st_test = new StringTokenizer(s, AWTUtil.DELIMITERS, false);
		while (st_test.hasMoreTokens())
		{
			String temp = st_test.nextToken();
			int stringWidth = f.stringWidth(temp);

			if (stringWidth > newMaxWidth)
				newMaxWidth = stringWidth;
		}
		if (newMaxWidth > maxWidth)
			newMaxWidth = textBorderWidth; // Set back to default

		Vector lines = new Vector();
		// Each pass removes the untrimmed line from s before trimming, so the text is used up
		// exactly. Every pass must consume at least one character or the loop never ends.
		while (s.length() != 0)
		{ // While string has not been completely used
			String oneLine = getOneLine(s, newMaxWidth, f);
			s = s.substring(oneLine.length(), s.length()); // Cutout the used part of string
			oneLine = oneLine.trim(); // Trim spaces from string
			lines.addElement(oneLine);
		}
		return lines;
	}

	/**
	 * Collects characters until the width reaches maxLen, so the result may be one character past
	 * the limit. A token narrower than maxLen runs off its end.
	 */
	private static String tokenChoppedToLength(String theLastToken, int maxLen, FontMetrics f)
	{
		String chars = "";
		int i = 0;
		// As long as the width of the chars collected is below maxLen,
		// add the next char of the token
		while (f.stringWidth(chars) < maxLen)
		{
			chars = chars + theLastToken.charAt(i);
			i++;
		}
		return chars;
	}

	private static String getOneLine(String s, int maxLen, FontMetrics f)
	{
		String newString = "";
		// Delimiters are returned as tokens, so spaces and punctuation keep their place in the
		// line.
		StringTokenizer st = new StringTokenizer(s, DELIMITERS, true);

		while (st.hasMoreTokens())
		{ // while string still has tokens
			String nextToken = st.nextToken();
			int tokenLength = f.stringWidth(nextToken);

			// A word that is too wide to start a line is cut mid-word rather than left whole.
			if (newString.equals("") && tokenLength > maxLen)
				return tokenChoppedToLength(nextToken, maxLen, f);

			if (f.stringWidth(newString + nextToken) > maxLen)
			{ // next token does not fit on this line
				// A delimiter that overflows still ends this line. It becomes trailing text that
				// the caller trims away.
				if (DELIMITERS.indexOf(nextToken) != -1)
					return (newString + nextToken); // if the token is a delimiter add it to this line

				return newString;
			}

			newString = newString + nextToken;

			if (nextToken.equals("\n")) // If we've got a new line return this line
				return newString;

		} // end of while
		return newString; // if string is not too long
	}

	/**
	 *
	 * This method replaces trailing characters of string with "..."
	 * if the string is too big for container. Returns the string
	 * unchanged if it fits
	 *
	 * @param	s The String to replace last char with "..."
	 *
	 * @param	ifont The font which will be rendered for the String
	 *
	 * @param   maxWidth The maximum allowable width for the String
	 *
	 * @return	s The String non-chopped or chopped with "..."
	 *
	 */

	public static String getChoppedString(String s, FontMetrics ifont, int maxWidth)
	{

		// Strings of one character are never shortened. The loop keeps at least one character
		// before "...", so the result can still be wider than maxWidth.
		if (s.length() > 1 && ifont.stringWidth(s) > maxWidth)
		{
			s = s.substring(0, s.length() - 1);
			while (s.length() > 1 && ifont.stringWidth(s + "...") > maxWidth)
			{
				s = s.substring(0, s.length() - 1);
			}
			s = s + "...";
		} // end of if
		return s;
	}

	/**
	 * This method returns the viewport size visible space within the <code>HScrollPane</code>
	 * for the viewport and also considering any scrollbarthickness and insets
	 *
	 * @param   scrollPane The HScrollPane to obtain viewport table size for
	 *
	 * @return  portSize The viewport size or null if scrollPane is null
	 */
	public static Dimension getViewportSize(HScrollPane scrollPane)
	{
		if (scrollPane == null)
		{
			System.out.println("AWTUtil.getViewportSize(HScrollPane) called with a null parameter");
			return null;
		}

		Dimension totalCont = AWTUtil.getContainerArea(scrollPane);
		// The result is the smaller of the viewport size and the container area minus scrollbar
		// thickness, with negatives clamped to 0.
		Dimension spacer = scrollPane.getViewportSize();
		if (spacer.width < 0)
			spacer.width = 0;
		if (spacer.height < 0)
			spacer.height = 0;

		int vScrollWidth = scrollPane.getHScrollbarHeight();
		if (vScrollWidth < 0)
			vScrollWidth = 0;

		int hScrollWidth = scrollPane.getVScrollbarWidth();
		if (hScrollWidth < 0)
			hScrollWidth = 0;

		int viewPortColumnWidth = totalCont.width - hScrollWidth;
		if (spacer.width < viewPortColumnWidth)
			viewPortColumnWidth = spacer.width;

		int viewPortRowHeight = totalCont.height - vScrollWidth;
		if (spacer.height < viewPortRowHeight)
			viewPortRowHeight = spacer.height;

		if (viewPortColumnWidth < 0)
			viewPortColumnWidth = 0;
		if (viewPortRowHeight < 0)
			viewPortRowHeight = 0;

		return new Dimension(viewPortColumnWidth, viewPortRowHeight);
	}

	/**
	 * This method sets the size at least large enough for an <code>HDialog</code> so that
	 * its title is completly visible.
	 *
	 * @param d The <code>HDialog</code> to adjust window to make title visible
	 *
	 */
	public static void adjustSizeToTitle(HDialog d)
	{
		String title = d.getTitle();

		// The width is measured with a bold font at twice the dialog's font size, plus a 55 pixel
		// margin. The width only ever grows and the height is kept.
		FontMetrics titleFontMetrics = d.getFontMetrics(new Font(d.getFont().getName(), Font.BOLD,
				(d.getFont().getSize() * 2)));
		int titleWidth = titleFontMetrics.stringWidth(title) + 55;
		Dimension dim = d.getSize();
		d.setSize(Math.max(dim.width, titleWidth), dim.height);
	}

	/**
	 * This method sets the size at least large enough for an <code>HDialog</code> so that
	 * its title is completly visible, based on a smaller title font.
	 *
	 * @param d The <code>HDialog</code> to adjust window to make title visible
	 *
	 */
	public static void adjustSizeToTitle2(HDialog d)
	{
		String title = d.getTitle();

		// Same rule, but with a bold font one point larger than the dialog's font.
		FontMetrics titleFontMetrics = d.getFontMetrics(new Font(d.getFont().getName(), Font.BOLD,
				(d.getFont().getSize() + 1)));
		int titleWidth = titleFontMetrics.stringWidth(title) + 55;
		Dimension dim = d.getSize();
		d.setSize(Math.max(dim.width, titleWidth), dim.height);
	}

	/**
	 * This method sets the size at least large enough for an <code>HFileDialog</code> so that
	 * its title is completly visible
	 *
	 * @param d The <code>HFileDialog</code> to adjust window to make title visible
	 *
	 */
	public static void adjustSizeToTitle(HFileDialog d)
	{
		String title = d.getTitle();
		// With no font there is nothing to measure, so the size is left unchanged.
		if (d.getFont() == null)
		{
			return;
		}
		FontMetrics titleFontMetrics = d.getFontMetrics(new Font(d.getFont().getName(), Font.BOLD,
				(d.getFont().getSize() * 2)));
		int titleWidth = titleFontMetrics.stringWidth(title) + 55;
		Dimension dim = d.getSize();
		d.setSize(Math.max(dim.width, titleWidth), dim.height);
	}

	/**
	 * This method sets the HFrame to the front the Java Virtual Machine moves the <code>HFrame</code>
	 * to the front of other applications but does not give focus
	 *
	 * @param f The <code>HFrame</code> to move to the front of operating system windows
	 *
	 */
	public static void setFrameToFront(HFrame f)
	{
		show(f);
	}

	public static void show(Window b)
	{
		b.show();
		b.toFront();
		// In this security-manager mode the window is hidden and shown again after toFront.
		if (Environment.getUseSecurityManager().equals("IE"))
		{
			b.setVisible(false);
			b.setVisible(true);
		}
	}
}
