package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.event.ColorBarListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JColorChooser;
import javax.swing.colorchooser.DefaultColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
The <code>ColorBar</code> is an windows-style object to let user select a color from a color panel.

@see ColorMap
*/
public class ColorBar extends Component implements ChangeListener
{
     //----------------------------------
     // Constants
     //----------------------------------

    /**
	// Iteration of color values
	// Every entry value: r, g, b
    */
    public final static short PAL_ENTRY = 64; // 64  colors in the palette default

    public final static short MIN_RGB   = 180;
    public final static short MAX_RGB   = 240;
    public final static short STEP_RGB  = 12;

    public final static short PAL_WIDTH  = 4; // width of each color entry in the palette bar
    public final static short BAR_HEIGHT = 12; // height of the color bar
    public final static short BAR_WIDTH  = 256; // width of the bar = 64 * PAL_WIDTH
    public final static short BAR_Y_OFFSET = 4; // top gap from border when drawn

    //----------------------------------
    // Variables
    //----------------------------------

	/**
	 * Get instance of ColorBar.
	 */
	public static ColorBar createInstance(Color c)
	{
		return new ColorBar(c);
	}

	/**
	 * Same bit pattern as I_MASK; curIndex starts at a value whose only set bits are the top
	 * eight.
	 */
	static final int JAVA2_INDEX = 0xff000000;

	/** the current index of the color bar */
	private int curIndex = JAVA2_INDEX;

	/**
	// Current color of the bar.
	*/
	public Color		   curColor;
	/**
	// To indicate if color bar currently being used for
	// background color or foreground color
	// true for foreground color; otherwise false.
	*/
	public boolean         fgBar;

	private JColorChooser colorChooser;

	static final int I_MASK = 0xff << 24;
	static final int R_MASK = 0xff << 16;
	static final int G_MASK = 0xff << 8;
	static final int B_MASK = 0xff;

	/**
	 * Default constructor
	 */
	public ColorBar()
	{
		super();
		setPaletteEntry();
	}
	/**
	 * Constructor
	 */
	public ColorBar(Color c)
	{
		super();
		setPaletteEntry();

		curColor = c;
	}

	/**
	 * Returns the current JColorChooser associated with this ColorBar.
	 * @return the current JColorChooser associated with this ColorBar.
	 */
	public JColorChooser getColorChooser()
	{
		// The chooser is built once and registers this bar once; later calls only reset its color
		// to curColor.
		if (colorChooser == null)
		{
			colorChooser = new JColorChooser(curColor);
			colorChooser.getSelectionModel().addChangeListener(this);
		}
		else
			colorChooser.setColor(curColor);

		return colorChooser;
	}

	/**
	 * Return the curIndex;
	 * @return The current index within color table.
	 */
	public int getCurIndex()
	{
    	return curIndex;
	}

	/**
	 * Return the curIndex of the given color in the color model.
	 * @return The current index within color table.
	 */
	public int getCurIndex(int c)
	{
		// The signed shift keeps the sign, so an index byte of 0x80 or more comes out negative;
		// 0xff000000 gives -1.
		return (c & I_MASK) >> 24;
	}


	/**
	 * Get the current color as an int array
	 * @return An int array containing RGB values of the current color.
	 */
	public int[] getRGB()
	{
		int[] data = new int[3];
		Color c = curColor;

		int i = c.getRGB();

		data[0] = (i & R_MASK) >> 16;
		data[1] = (i & G_MASK) >> 8;
		data[2] = i & B_MASK;

		return data;
	}

	/**
	 * Get the given color as an int array
	 * @param i The color.
	 * @return An int array containing RGB values of the color.
	 */
	public static int[] getRGB(int i)
	{
		int[] data = new int[3];

		data[0] = (i & R_MASK) >> 16;
		data[1] = (i & G_MASK) >> 8;
		data[2] = i & B_MASK;

		return data;
	}

	/**
	 * Set the data color from a color
	 */
    public void setColor(Color c)
	{
		curColor = c;
	}

	/**
	 * Set the data color from an int array
	 */
    public void setColor(int[] rgb)
	{
		curColor = new Color(rgb[0], rgb[1], rgb[2]);
	}

	/**
	 * Set the data color from an int array
	 */
    public void setColor(short i, int[] rgb)
	{
		curColor = new Color(rgb[0], rgb[1], rgb[2]);
	}

	public void setFgBar(boolean b)
	{
		fgBar = b;
	}

	public boolean isFgBar()
	{
		return fgBar;
	}

	/***** Colorbar event notifications next *****/
	private Vector listeners = new Vector();
	private boolean readyForInput = false;

	/**
	 * Set the readyForInput flag.
	 */
	public void setReadyForInput(boolean b)
	{
		readyForInput = b;
	}

	/**
	 * Return the readyForInput flag; which indicates whether the ColorBar is
	 * ready for input or not.
	 */
	public boolean isReadyForInput()
	{
		return readyForInput;
	}

	/**
	 * Add a ColorBarListener to the ColorBar
	 * @param l A ColorBarListener
	 */
	public void addColorBarListener(ColorBarListener l)
	{
		listeners.addElement(l);
	}

	/**
	 * Remove a ColorBarListener from the ColorBar
	 * @param l A ColorBarListener
	 */
	public void removeColorBarListener(ColorBarListener l)
	{
		listeners.removeElement(l);
	}

	/**
	 * Notify all listeners that a color change occurred in the ColorBar
	 */
	public void notifyColorBarChange()
	{
		int i;
		ColorBarListener l;
		// Listeners are called in the order they were added, and on the caller's thread.
		for (i = 0; i < listeners.size(); i++)
		{
			l = (ColorBarListener)listeners.elementAt(i);
			l.update(this);
		}
	}

    //----------------------------------
    // Methods
    //----------------------------------

    /**
	 * Get preferred size of an bar.
	 * @return A <code>Dimension</code>
     */
	public Dimension getPreferredSize(){
		// One extra pixel of width and ten of height leave room around the 256-pixel bar.
		return new Dimension(BAR_WIDTH + 1, BAR_HEIGHT + 10);
	}

    /**
	 * "myPaint" logic; does nothing.
     */
	protected void myPaint(Graphics g) {
	}

    /**
	 * "update" logic:
     */
	public void update(Graphics g) {
		myPaint(g);
	}

    /**
	 * Draw the color bar; does nothing.
     */
	public void DrawColorBar(short offset, short i_rows, Graphics g) {
    }

    /**
	 * Draw the cursor in the color bar; does nothing.
     */
	public void DrawBarCursor(short offset, short i_rows, Graphics g,
								Color bgc) {
    }

    /**
	 * Change in color selection happened.
     */
	public void stateChanged(ChangeEvent e)
	{
		DefaultColorSelectionModel m = (DefaultColorSelectionModel)e.getSource();

		// save the original color.
		Color oldColor = curColor;

		curColor = m.getSelectedColor();

		// only when the current color is different will I notify listener
		if (oldColor == null || !oldColor.equals(curColor))
			notifyColorBarChange();
	}

	/**
	 * Called when focus was gained. Does nothing.
	 */
	public void focusGained(FocusEvent e)
	{
	}

	/**
	 * Should be called when focus was lost. Does nothing about it for display.
	 */
	public void focusLost(FocusEvent e)
	{
	}

	/**
	 * The color bar is always focus traversable.
	 */
	public boolean isFocusTraversable()
	{
		return true;
	}
	
	/**
	 * Cursor positioning is not supported; always returns false.
	 */
	private boolean setCursorPos(short r, short g)
	{
		return false;
	}

    /**
	 * Returns current tracking color:
     */
	public Color getCurColor()
	{
		return curColor;
	}


	/**
	 * find bestIndex
	 */
	public static short findIndex(short r, short g, short b) {
		short i = 0;
		short dr, dg, db;
		short dtotal;
		// Starting distance is 800; if every entry is 800 or more away, index 0 (black) is
		// returned.
		short mindist = 40 * 20;
		short ind = 0;

		// Out-of-range components map straight to index 0.
		if ((r < 0) || (r > 255) || (g < 0) || (g> 255) || (b < 0) || (b > 255))
			return ind;

		for (i = 0; i < PAL_ENTRY; i++)
		{
			dr = (short)Math.abs(r - palEntry[3 * i]);
			dg = (short)Math.abs(g - palEntry[3 * i + 1]);
			db = (short)Math.abs(b - palEntry[3 * i + 2]);
			dtotal = (short)(dr + dg + db);
			// An exact match stops early; otherwise the first entry with the smallest sum of
			// absolute differences wins.
			if (dtotal == 0)
				return i;
			if (dtotal < mindist)
			{
				mindist = dtotal;
				ind = i;
			}
		}
		return ind;
	}

	/**
	 * Find color index by RGB contained in an int array.
	 */
	public static short findIndex(int[] rgb)
	{
		return findIndex((short)rgb[0], (short)rgb[1], (short)rgb[2]);
	}

	/**
	 * Calculate the actual color value of a 8-bit combined char attribute.
	 */
	public static int[] getColor(int index)
	{
		int[] rgb = new int[3];

		// if the given color is not valid, just return black.
		// otherwise, calculate the corresponding color based on the
		// information of currCharAtt.

		if ((index >= PAL_ENTRY) || (index == 0))
			return rgb;

		for (int i = 0; i < 3; i++)
			// return the 0-255 RGB value
			rgb[i] = palEntry[3 * index + i];

		return rgb;
	}

	/**
	 * check valid index value
	 */
	public static boolean isValidIndex(int i)
	{
		// Uses the same bound as getColor, so indices from 1 to 63 count as valid.
		if ((i >= PAL_ENTRY) || (i == 0))
			return false;

		return true;
	}

    //----------------------------------
    // Static Variables
    //----------------------------------

    /** PALETTE: must start always with {0, 0, 0} */
    public static short[] palEntry =
    			new short[PAL_ENTRY * 3];
    /**
     * Fills the shared static table on every construction; it writes 64 entries of three shorts,
     * 192 values. Each color group is a pure color, a dark color and six shades stepping 180 to
     * 240 by 12, except the first group, whose loop starts at 192 and gives five grays.
     */
    private void setPaletteEntry()
    {
		int j = 0;
		short i;

		j = 0;
		palEntry[j++] = 0; // black
		palEntry[j++] = 0;
		palEntry[j++] = 0;
		palEntry[j++] = 96;
		palEntry[j++] = 96;
		palEntry[j++] = 96;
		for (i = MIN_RGB + STEP_RGB; i <= MAX_RGB; i += STEP_RGB) {
			palEntry[j++] = i; // gray
			palEntry[j++] = i;
			palEntry[j++] = i;
		}
		palEntry[j++] = 255; //  white
		palEntry[j++] = 255;
		palEntry[j++] = 255;
		palEntry[j++] = 160;
		palEntry[j++] = 0;
		palEntry[j++] = 0;
		// Example: i = 180 gives (180, 18, 18), and i = 240 gives (240, 24, 24).
		for (i = MIN_RGB; i <= MAX_RGB; i += STEP_RGB) {
			palEntry[j++] = i;
			palEntry[j++] = (short)(i / 10);
			palEntry[j++] = (short)(i / 10);
		}
		palEntry[j++] = 255; //   red
		palEntry[j++] = 0;
		palEntry[j++] = 0;
		palEntry[j++] = 160;
		palEntry[j++] = 160;
		palEntry[j++] = 0;
		for (i = MIN_RGB; i <= MAX_RGB; i += STEP_RGB) {
			palEntry[j++] = i;
			palEntry[j++] = (short)(i * 9 / 10);
			palEntry[j++] = (short)(i * 3 / 20);
		}
		palEntry[j++] = 255; //    yellow
		palEntry[j++] = 255;
		palEntry[j++] = 0;
		palEntry[j++] = 0;
		palEntry[j++] = 160;
		palEntry[j++] = 0;
		for (i = MIN_RGB; i <= MAX_RGB; i += STEP_RGB) {
			palEntry[j++] = (short)(i / 6);
			palEntry[j++] = i;
			palEntry[j++] = (short)(i * 2 / 9);
		}
		palEntry[j++] = 0;   //   green
		palEntry[j++] = 255;
		palEntry[j++] = 0;
		palEntry[j++] = 0;
		palEntry[j++] = 160;
		palEntry[j++] = 160;
		for (i = MIN_RGB; i <= MAX_RGB; i += STEP_RGB) {
			palEntry[j++] = (short)(i * 7 / 19);
			palEntry[j++] = i;
			palEntry[j++] = i;
		}
		palEntry[j++] = 0; //    cyan
		palEntry[j++] = 255;
		palEntry[j++] = 255;
		palEntry[j++] = 0;
		palEntry[j++] = 0;
		palEntry[j++] = 160;
		for (i = MIN_RGB; i <= MAX_RGB; i += STEP_RGB) {
			palEntry[j++] = (short)(i / 2);
			palEntry[j++] = (short)(i * 3 / 5);
			palEntry[j++] = i;
		}
		palEntry[j++] = 0;   //  blue
		palEntry[j++] = 0;
		palEntry[j++] = 255;
		palEntry[j++] = 160;
		palEntry[j++] = 0;
		palEntry[j++] = 160;
		for (i = MIN_RGB; i <= MAX_RGB; i += STEP_RGB) {
			palEntry[j++] = i;
			palEntry[j++] = (short)(i / 2);
			palEntry[j++] = (short)(i * 9 / 10);
		}
		palEntry[j++] = 255; // magenta:
		palEntry[j++] = 0;
		palEntry[j++] = 255;
		// The final eight entries alternate components, e.g. i = 0 gives (150, 120, 0), and i = 7
		// gives (255, 162, 0).
		for (i = 0; i < 8; i++) {
			palEntry[j++] = (short)(150 + 15 * i);
			palEntry[j++] = (short)(120 + 6 * i); // brown:
			palEntry[j++] = 0;
		}
	}

    //----------------------------------
    // Other Functions
    //----------------------------------

    public void requestFocus()
    {
	    BaseEnvironment.requestFocus(this);
    }
}
