package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.MacroIntf;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.HODUnsupportedCodepageException;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Vector;

/**
 * Implements a Visual 3270 Component for the HOD Bean.
 * Provides the visual representation of the 3270 session with all the text and attributes and colors derived.
 */
public class ScreenText extends HCanvas implements ECLConstants, HODConstants, MouseListener, MouseMotionListener
{
	/**
	 * Whether mouse handling is enabled; turned on once the component has been constructed.
	 */
	private boolean	mouseEnabled = false;

	/**
	 * Whether the text cursor is displayed.
	 */
	protected boolean cursorVisible = true;

	static final String copyright = "Licensed Materials - Property of Example Vendor\n5648-D70\n" +
		"(C)Copyright Example Vendor 1996, 2006. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication\n" +
		"or disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor.\n\n";

	private static final Cursor CROSSHAIR_CURSOR = new Cursor(Cursor.CROSSHAIR_CURSOR);
	private static final Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

	// Field blinking: a shared Blink thread periodically blanks and restores the blinking
	// fields of every registered ScreenText.
	static Blink fieldBlinker;
	protected boolean restartBlinking = false;
	boolean stopBlinking = true;
	private boolean maxX = false;
	private boolean maxY = false;
	protected boolean blinkUpdate = false;
	protected boolean blinkRound = false;
	protected final static char[] BLANKTEXT;
	protected Vector blinkFields = new Vector();
	protected boolean blinkWasOn = true;
	protected short blinkPSAttributes = 569;
	protected boolean isBlinkRoutine;

	protected final static boolean BLINK_ROUTINE = true;
	protected final static boolean ON = true, OFF = false;

	protected String className = this.getClass().getName();

	protected Graphics offscreen;
	protected Image offimage;
	protected Color color_fg, color_bg;
	protected Color scrBkGrndColor = Color.black; // 3270 screen background color used when printing the screen
	protected boolean isPrintScreenBackgroundColorSubset = false; // whether PrintScreenBackgroundColor has subset of defined colors
	protected boolean isPrintAnyBackgroundColor = false; // whether any background color to be used for printing 
	public ECLPS ps;
	protected Screen screen;
	protected Component evtSrc;
	protected Font font;

	protected FontMetrics metrics;
	protected int[] fontWidths;
	protected int[] fontHeights;
	protected int fontReset = 0;
	protected String fontArrayName = "X";
	protected String font_name;
	protected String font_codepage;
	protected HODCharToByteConverter ctbConverter;
	protected int font_style;
	protected int font_size;
	private static final String COURIER_NEW = "Courier New";
	private static final String COURIER = "Courier";
	private static final String MONOSPACED = "Monospaced";
	private static final String RASTER_FONT_SUFFIX = "3270";
	private static final int RASTER_FONT_START_INDEX = 3;
	private static final int RASTER_FONT_END_INDEX = 7;
	private static final int RASTER_FONT_NAME_LENGTH = 7;

	private static Vector monospacedFonts;
	private Vector mouseListeners;

	private Vector keyListeners;

	protected  int screenSize, cursorRow, cursorCol, cursorWidth, cursorHeight;
	protected  int curFieldStart = -1;
	protected  int curFieldEnd = -1;
	protected  int cursorVerShift = 0;
	private int  mouseCursor, currentMouseCursor;
	protected int screenWidth, screenHeight, maxWidthSoFar, maxHeightSoFar, oiaHeight;
	protected int maxScreenWidth, maxScreenHeight;
	protected int ascent, descent, leading, sx, sy, dy, i;
	protected int maxFonts = 8;
	protected int maxPoints = 30;
	protected int startDragX, startDragY;
	protected int startBoxY = -1, endBoxX, endBoxY, boxHeight, boxSX, boxSY;
	protected int startMarkX = -1;
	protected int startMarkY = -1;
	protected int startBoxX = -1, boxWidth, searchBoxX = -1, searchBoxY = -1, searchBoxW, searchBoxH, searchEndBox, searchEndBoxX, searchEndBoxY, searchBoxSX, searchBoxSY;
	protected boolean searchBox = false;

	protected int numberOfRows, numberOfColumns;
	protected boolean initialized = false;
	protected boolean reset = true, hiddenCursor = true, hiddenRule = true, blinkCursor = false;
	protected boolean cursorInitialized = false;
	protected boolean resized = true, firstTime = true, wasMaximized = false, maximized = false, justGotFocus = true;
	protected boolean ruleOn = false, dragging = false, hourGlass = false, sliderDragged = false, firstDragEvent = true;
	protected boolean mouseChanged = false; // mouse has changed shape
	protected boolean mouseDown = false; // mouse has been clicked
	protected boolean mouseEnter = false;
	private volatile boolean waitForMyPaint = false;
	// Attributes for rendering
	protected boolean unProtectedDisplay = false, unProtectedNonDisplay = false;
	protected boolean StyleUnderline = false, StyleUnderdot = false, Style3DRaised = false, Style3DLowered = false;

	protected PSEvent _psevent = null;

	protected boolean dragBox = false;

	// whether sizing handles are drawn on the drag box
	protected boolean doDrawBoxHandles = true;

	protected boolean trimLineWrapStyle = false;
	protected boolean trimBoxExpandDrag = false;
	protected boolean trimBoxSolid = false;
	protected boolean trimInverted = false;
	protected boolean crosshair = false;

	private boolean dragBoxMoved = false;

	private boolean listenersRemoved = false;

	protected static final short BLOCK = 1;
	protected static final short UNDER = 2;
	protected static final short BUSY = 3;
	protected static final short INSERT = 4;

	protected static final short BOUND =5;
	protected static final short NOBOUND =6;

    static final short BOX_HANDLE = 5;

    public short currentCursor = UNDER, oldCursor = UNDER;
    static final int UNDERSCORE = 1;
	static final int UNDERSCORE_WITH_FA = 2;
	
	public static final Color customBlue;

	protected CodePage aCodePage = null;
	protected String codePageString = "037";

	protected int startDirtyY;
	protected int endDirtyY;

	protected boolean rasterFont = false;
    protected boolean rasterFont3270 = false;
	protected RasterFont rf = null;
	protected RasterFont rfapl = null;
	protected RasterFont rfaplprt = null;
	protected RasterFont rfaplsav = null;
	protected RasterFont rfvt = null;
    protected boolean rasterFontVT = false;
	protected boolean reloadFont = false;
	
    // Image of the host graphics
	protected Image graphicImage = null;
	private boolean psReset = false;
	private boolean bGraphicsCursor = false;

	protected ECLPSGraphicsServices graphicsServices = null;

	protected Color background3DColour = Color.lightGray;

	protected int activeHotSpot = -1;
	protected int numHotSpots = 0;
	protected int numUnderLineHotspots = 0;
	protected int oldNumHotSpots = 0;
	protected int oldNumUnderLineHotSpots = 0;

	protected static final int UNDERLINE = 1;
	protected static final int BOX = 2;
	protected static final int NONE = 0;
	protected static final int NORMAL = 3;
	protected int currentShowURLsMode = UNDERLINE;
	protected int oldShowURLsMode = UNDERLINE;
	protected boolean noUnProtected = false;
	protected boolean enterAtCursor = false;
	protected boolean enterString = false;
	protected boolean doURLHighlight = false;

	// bit flags kept per screen position in isHotspot
	public static final char HOTSPOT = '\u0020';
	public static final char HIGHLIGHT = '\u0010';
	public static final char UNPROTECTED = '\b';
	public static final char ACTIVE = '\u0004';
	public static final char DWDH = '\u0002';
	public static final char TOPDWDH = '\u0001';
	protected char[] isHotspot;
	protected int[] isAdvHotspot;

	public static final int URL_HOTSPOT = 1;
	public static final int EMAIL_HOTSPOT = 2;
	public static final int PFNN_HOTSPOT = 3;
	public static final int FPNN_HOTSPOT = 4;
	public static final int FNN_HOTSPOT = 5;
	public static final int NN_HOTSPOT = 6;
	public static final int SESSION_MACRO_HOTSPOT = 7;
	public static final int LOCAL_MACRO_HOTSPOT = 8;
	public static final int USER_MACRO_HOTSPOT = 9;
	public static final int SERVER_MACRO_HOTSPOT = 10;
	protected char[] isUnderLineHotspot;
	protected char[] prevIsHotspot;
	protected char[] prevIsUnderLineHotspot;
	private boolean WILLALWAYSBEFALSE = false;
	protected boolean styleHotspotRaised = false;
	protected boolean styleHotspotLowered = false;
	protected boolean hotspotDown = false;
	protected boolean underlineHotspotDown = false;
	protected int pressedHotSpot = -1;
	protected int currentShowPFnnMode = NONE;
	protected int currentShowFnnMode = NONE;
	protected int currentShowFPnnMode = NONE;
	protected int currentShownnMode = NONE;
	protected int currentShowMacroMode = NONE;
	protected boolean noUnProtOther = false;
	public String prevEmail = null;
	protected MacroIOProvider sessionIO;
	protected MacroIOProvider localIO;
	protected MacroIOProvider userIO;
	protected MacroIOProvider serverIO;
	protected SessionPanel sessionpanel;
	protected MacroIntf mm;

	public int[] RasterfontWidths;
	public int[] RasterfontHeights;
	public int RasterfontArray;
	public static final int[] RasterfontWidthsNew;
	public static final int[] RasterfontHeightsNew;
	static final int RasterfontArrayNew = 46;
	public static final int[] RasterfontWidthsOld;
	public static final int[] RasterfontHeightsOld;
	public static final int RasterfontArrayOld = 44;
	public static final int[] RasterfontWidthsLao;
	public static final int[] RasterfontHeightsLao;
	public static final int RasterfontArrayLao = 36;

	protected ColorRemapModel colorRemapModel = null;
	protected BlinkRemapModel blinkRemapModel = null;
	protected ECLPSUpdate psChange = null;
	protected int noXUnits = 0;
	protected int noYUnits = 0;
	protected int visibleRowCount = 0;
	protected int visibleColCount = 0;
	private static char[] ZEROPLANE;
	private static int[] ZEROINTPLANE;
	protected static boolean useUserDefinedCursor;
	protected Vector csV = null;
	protected boolean thisPrintingIsOnExit = false;
	protected boolean bCollectedScreenImage = false;
	protected int numberOfColumns_ps = 0;
	protected int numberOfRows_ps = 0;
	protected int screenWidth_curr = 0;
	protected int screenHeight_curr = 0;
	protected char[] changedDBCS = null;
	protected static final String ARB3270 = "ARB3270";
	protected static final String HEB3270 = "HEB3270";
	protected static final String AVT3270 = "AVT3270";
	private static final String[] baseHotspots;
	protected HashSet baseHotEmail = new HashSet();
	boolean emailexist = false;
	private boolean showHorizontalRuleLine = true;
	private boolean showVerticalRuleLine = true;
	private int noMoveRuleLineColumn = -1;
	private int noMoveRuleLineRow = -1;
	protected boolean isFontScalingSet = false;
	private Point originalStartDrag = new Point();
	private Rectangle lastDragAdjustBounds = new Rectangle();
	private Rectangle lastBounds = new Rectangle();
	private int markBoxDirection = -1;
	private boolean inFocus = true;
	protected boolean processingFocusGained = false;
	protected boolean processingFocusChange = false;
	private static String[] searchStrings;
	protected RasterFont rfEx;
	private static String[] fontSizes_037;

	public ScreenText(Screen screen, Component component)
	{
		this(screen, component, 80, 24, null, null);
	}

	public ScreenText(Screen screen, Component component, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel)
	{
		this(screen, component, 80, 24, colorRemapModel, blinkRemapModel);
	}

	public ScreenText(Screen screen, Component component, int columns, int rows)
	{
		this(screen, component, columns, rows, null, null);
	}

	private ScreenText(Screen screen, Component evtSrc, int numberOfColumns, int numberOfRows,
		ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel)
	{
		// restart the shared blink thread if it has ended
		if (!fieldBlinker.isAlive())
		{
			try
			{
				fieldBlinker = new Blink();
			}
			catch (Exception e)
			{
			}
		}
		this.screen = screen;
		this.evtSrc = evtSrc;
		this.numberOfColumns = numberOfColumns;
		this.numberOfRows = numberOfRows;
		screenSize = numberOfRows * numberOfColumns;
		this.colorRemapModel = colorRemapModel;
		this.blinkRemapModel = blinkRemapModel;
		initRasterfontVariables();
		init();
		mouseEnabled = true;
		cursorVisible = true;
		doDrawBoxHandles = Boolean.valueOf(this.screen.getProperty("trimRectSizingHandles")).booleanValue();
		if (BaseEnvironment.isAcsPackage())
		{
			trimBoxExpandDrag = Boolean.valueOf(this.screen.getProperty("trimBoxExpandDrag")).booleanValue();
			trimBoxSolid = Boolean.valueOf(this.screen.getProperty("trimBoxSolid")).booleanValue();
			trimLineWrapStyle = Boolean.valueOf(this.screen.getProperty("trimLineWrapStyle")).booleanValue();
			crosshair = Boolean.valueOf(this.screen.getProperty("pointerType")).booleanValue();
		}
	}

	public void imageUpdated(Image graphicImage, Rectangle rectangle)
	{
		// clip the rectangle to the screen
		if (rectangle.x < 0)
		{
			rectangle.width += rectangle.x;
			rectangle.x = 0;
		}
		if (rectangle.y < 0)
		{
			rectangle.height += rectangle.y;
			rectangle.y = 0;
		}
		if (rectangle.x > screenWidth)
		{
			rectangle.x = 0;
			rectangle.width = 0;
		}
		if (rectangle.y > screenHeight)
		{
			rectangle.y = 0;
			rectangle.height = 0;
		}
		if (rectangle.width + rectangle.x > screenWidth)
			rectangle.width = screenWidth - rectangle.x;
		if (rectangle.height + rectangle.y > screenHeight)
			rectangle.height = screenHeight - rectangle.y;

		if (rectangle.width > 0 && rectangle.height > 0)
		{
			// convert the pixel rectangle into a range of presentation space positions
			int firstCol = rectangle.x / sx;
			int lastCol = (rectangle.width + sx - 1) / sx + firstCol;
			int firstRow = rectangle.y / sy;
			int lastRow = (rectangle.height + sy - 1) / sy + firstRow;
			if (lastRow >= numberOfRows)
				lastRow = numberOfRows - 1;
			if (lastCol >= numberOfColumns)
				lastCol = numberOfColumns - 1;
			int startPos = firstRow * numberOfColumns + firstCol + 1;
			int endPos = lastRow * numberOfColumns + lastCol + 1;
			if (endPos > numberOfColumns * numberOfRows || startPos < 1)
			{
				startPos = 1;
				endPos = numberOfColumns * numberOfRows;
			}
			this.graphicImage = graphicImage;
			ECLPSEvent event = new ECLPSEvent(ps, 1);
			event.SetStart(startPos);
			event.SetEnd(endPos);
			update(new PSEvent(ps, event));
		}
	}

	public void setGraphicsImage(Image graphicImage)
	{
		this.graphicImage = graphicImage;
	}

	public void setGraphicsCursor(boolean bGraphicsCursor)
	{
		this.bGraphicsCursor = bGraphicsCursor;
		if (this.bGraphicsCursor)
		{
			if (!useUserDefinedCursor)
				screen.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		}
		else if (!useUserDefinedCursor)
		{
			screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
		}
	}

	public boolean getGraphicsCursor()
	{
		return bGraphicsCursor;
	}

	protected void updateGraphicsServices()
	{
		if(graphicsServices != null)
			graphicsServices.setVisualComponent(this);

		if(ps != null)
			SessionAccessor.setCharacterSize(ps, sx, sy);
	}

	void init()
	{
		if (HODJVMProperties.getMajorVersion() >= 14)
		{
			// use reflection to setup new focus traversal keys
			try
			{
				Class hashSetClass = Class.forName("java.util.HashSet");
				Object forwardSet = hashSetClass.newInstance();
				Object backwardSet = hashSetClass.newInstance();
				Class keyStrokeClass = Class.forName("javax.swing.KeyStroke");
				Method getKeyStrokeMethod = keyStrokeClass.getMethod("getKeyStroke", new Class[] { int.class, int.class, boolean.class});
				if (getKeyStrokeMethod != null)
				{
					Object forwardKeyStroke = getKeyStrokeMethod.invoke(keyStrokeClass, new Object[] { new Integer(KeyEvent.VK_TAB), new Integer(KeyEvent.CTRL_MASK), new Boolean(false)});
					Object backwardKeyStroke = getKeyStrokeMethod.invoke(keyStrokeClass, new Object[] { new Integer(KeyEvent.VK_TAB), new Integer(KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK), new Boolean(false)});
					Method addMethod = hashSetClass.getMethod("add", new Class[] { Object.class});
					if (addMethod != null)
					{
						addMethod.invoke(forwardSet, new Object[] { forwardKeyStroke});
						addMethod.invoke(backwardSet, new Object[] { backwardKeyStroke});

						Class focusManagerClass = Class.forName("java.awt.KeyboardFocusManager");
						int forwardKeys = focusManagerClass.getField("FORWARD_TRAVERSAL_KEYS").getInt(null);
						int backwardKeys = focusManagerClass.getField("BACKWARD_TRAVERSAL_KEYS").getInt(null);
						Class []paramTypes = new Class[2];
						paramTypes[0] = int.class;
						paramTypes[1] = Class.forName("java.util.Set");
						Method setTraversalKeysMethod = this.getClass().getMethod("setFocusTraversalKeys", paramTypes);
						if (setTraversalKeysMethod != null)
						{
							setTraversalKeysMethod.invoke(this, new Object[] { new Integer(forwardKeys), forwardSet});
							setTraversalKeysMethod.invoke(this, new Object[] { new Integer(backwardKeys), backwardSet});
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		isHotspot = new char[0];
		isAdvHotspot = new int[0];
		isUnderLineHotspot = new char[0];

		setBackground(Color.black);
		setForeground(Color.white);
		keyListeners = new Vector(2);
		mouseListeners = new Vector(2);
		addMouseListener(this);
		addMouseMotionListener(this);

		mouseCursor = Cursor.DEFAULT_CURSOR;
		currentMouseCursor = mouseCursor;

		setColors();

		if (HODPanelBean.DEBUG)
		{
			if (screen.traceLevel >= 1)
				printFontList();
		}

		font_name = screen.getFontName();
		font_size = screen.getFontSize();
		font_style = screen.getFontStyle();
		font_codepage = screen.getFontCodepage();
		
		// if we have a codepage, get that codepage's translator
		if (font_codepage != null && 
					!( font_codepage.equals("unicode")
									|| font_name.equals(MONOSPACED) 
									|| font_name.equals(COURIER_NEW) 
									|| font_name.equals(ARB3270)
									|| font_name.equals(HEB3270)
									|| font_name.equals(AVT3270)
					 )
				) 
		{
			try
			{
				ctbConverter = HODCharToByteConverter.getConverter(font_codepage);
			}
			catch (HODUnsupportedCodepageException hpe)
			{
				hpe.printStackTrace();
			}
		}
		
		if (!isFontNameValid(font_name))
			font_name = COURIER;
		
		if (CodePage.isHindiCodePage(screen.getCodePage()))
		{
			font_name = MONOSPACED;
		}
		if (font_size == 0)
		{
			font_size = 10;
		}
		updateFontSizes(font_name);
		setCurrentFont(font_name, font_style, font_size, null);
		fieldBlinker.registerScreenText(this); 	// Register with the blink thread.

		if (HODJVMProperties.getPlatform() == 4)
		{
			String vendor = HODJVMProperties.getVendor();
			if (vendor != null && vendor.startsWith("IBM"))
				waitForMyPaint = true;
		}
	}

	void dispose()
	{
		fieldBlinker.deRegisterScreenText(this); // Remove current ScreenText reference from Blink thread.
		mouseListeners.removeAllElements();
		keyListeners.removeAllElements();
		if (rf != null) rf.dispose();
		if (rfapl != null) rfapl.dispose();
		if (rfaplprt != null) rfaplprt.dispose();
		if (offimage != null)
		{
			offimage.flush();
			offimage = null;
		}
		if (offscreen != null)
		{
			offscreen.dispose();
			offscreen = null;
		}
		rf = null;
	}

	protected void setScreenSize(int row, int col)
	{
		synchronized (this.getTreeLock())
		{
			synchronized (this)
			{
				int oldFontSize = font_size;

				if (HODPanelBean.DEBUG)
				{
					if (screen.traceLevel >= 1)
						screen.traceMessage("setScreenSize: >> " + row + " X " + col);
				}

				numberOfColumns = col;
				numberOfRows = row;
				screenSize = row * col;

				if (dragBox)
				{
					clearDragBox(0, 0, false);
					checkDragBox();
				}
				firstTime = true;
				if (isMaximized())
				{
					setMaxWidth(maxScreenWidth);
					setMaxHeight(maxScreenHeight);
				}
				else
				{
					if (screen.isFontSizeBounded() && !screen.isAutoResize())
					{
						screenWidth = screen.getSize().width;
						screenHeight = screen.getSize().height;

						if (screenWidth <= 0 && screenHeight <= 0)
							setSize(numberOfColumns * sx, (numberOfRows) * sy);
						else
						{
							myresize(screenWidth, screenHeight);
							// The font size was not adjusted, set size to default values.
							if (font_size == oldFontSize)
							{
								setSize(numberOfColumns * sx, (numberOfRows) * sy);
								ScreenLayout sl = (ScreenLayout) screen.getLayout();
								if (sl != null)
								{
									sl.enableLayout();
									sl.setForce(true);
								}
								screen.doLayout();
							}
						}
					}
					else
					{
						if (screen.isAutoResize())
						{
							screenWidth = numberOfColumns * sx;
							screenHeight = numberOfRows * sy;
						}
						setSize(numberOfColumns * sx, (numberOfRows) * sy);
						screen.doLayout();
					}
				}

				if (HODPanelBean.DEBUG)
				{
					if (screen.traceLevel >= 1)
						screen.traceMessage("setScreenSize: << " + screenWidth + "," + screenHeight);
				}
			}
		}

		this.isHotspot = new char[screenSize];
		this.isAdvHotspot = new int[screenSize];
		this.isUnderLineHotspot = new char[screenSize];
	}
}
