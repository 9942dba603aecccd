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
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.beans.HOD.accessibility.MSAAFunnel;
import java.awt.Dimension;
import java.util.Enumeration;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionAutoResize;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.Watermark;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.FilteredImageSource;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import java.awt.Insets;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.lang.reflect.Field;
import java.awt.event.InputEvent;
import com.ibm.eNetwork.HOD.acs.SessionUI;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.common.Tools;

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
	protected static final char[] BLANKTEXT = new char[1024];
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
	
	public static final Color customBlue = new Color(120, 144, 240);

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
	public static final int[] RasterfontWidthsNew = new int[]{4, 1, 4, 2, 5, 

            3, 5, 4, 5, 5, 6, 6, 6, 7, 6, 

            8, 7, 9, 7, 10, 7, 11, 7, 12, 7, 

            13, 7, 14, 8, 15, 8, 16, 8, 17, 8, 

            18, 8, 19, 8, 20, 9, 21, 9, 22, 9, 

            23, 9, 24, 9, 25, 10, 26, 10, 27, 10, 

            28, 10, 29, 11, 30, 11, 31, 11, 32, 11, 

            33, 11, 34, 11, 35, 12, 36, 12, 37, 12, 

            38, 12, 39, 12, 40, 12, 41, 13, 42, 13, 

            43, 13, 44, 13, 45, 13, 46};
	public static final int[] RasterfontHeightsNew = new int[]{6, 1, 8, 2, 7, 3,

            9, 4, 14, 5, 8, 6, 10, 7, 12, 8, 8, 9, 10, 10,

            12, 11, 14, 12, 20, 13, 24, 14, 8, 15, 10, 16, 12, 17,

            14, 18, 16, 19, 18, 20, 10, 21, 12, 22, 14, 23, 16, 24, 31,
            25,

            12, 26, 14, 27, 16, 28, 18, 29, 12, 30, 14, 31, 16, 32, 18, 33, 20, 34,

            24, 35, 14, 36, 16, 37, 18, 38, 20, 39, 24, 40, 26, 41, 14, 42, 18, 43, 22, 44,

            26, 45, 29, 46};
	static final int RasterfontArrayNew = 46;
	public static final int[] RasterfontWidthsOld = new int[]{4, 1, 4, 2, 5, 

            3, 5, 4, 5, 5, 6, 6, 6, 7, 6, 

            8, 7, 9, 7, 10, 7, 11, 7, 12, 7, 

            13, 8, 14, 8, 15, 8, 16, 8, 17, 8, 18, 8, 19, 9, 20, 

            9, 21, 9, 22, 9, 23, 10, 24, 10, 25, 

            10, 26, 10, 27, 11, 28, 11, 29, 11, 30, 

            11, 31, 11, 32, 11, 33, 12, 34, 12, 35, 

            12, 36, 12, 37, 12, 38, 12, 39, 13, 40, 

            13, 41, 13, 42, 13, 43, 13, 44};
	public static final int[] RasterfontHeightsOld = new int[]{6, 1, 8, 2, 7, 3,

            9, 4, 14, 5, 8, 6, 10, 7, 12, 8, 8, 9, 10, 10,

            12, 11, 14, 12, 24, 13, 8, 14, 10, 15, 12, 16,

            14, 17, 16, 18, 18, 19, 10, 20, 12, 21, 14, 22, 16, 23,

            12, 24, 14, 25, 16, 26, 18, 27, 12, 28, 14, 29, 16, 30,

            18, 31, 20, 32, 24, 33, 14, 34, 16, 35, 18, 36,

            20, 37, 24, 38, 26, 39, 14, 40, 18, 41, 22, 42, 26, 43,

            29, 44};
	public static final int RasterfontArrayOld = 44;
	public static final int[] RasterfontWidthsLao = new int[]{7, 1, 7, 2, 7, 3, 7, 4, 7,
            5,                          
            8, 6, 8, 7, 8, 8, 8, 9, 8, 10, 8, 11,      
            9, 12, 9, 13, 9, 14, 9, 15,
            10, 16, 10, 17, 10, 18, 10, 19,     
            11, 20, 11, 21, 11, 22, 11, 23,
            11, 24, 11, 25, 12, 26, 12, 27,
            12, 28, 12, 29, 12, 30, 12, 31,
            13, 32, 13, 33, 13, 34, 13, 35,
            13, 36};
	public static final int[] RasterfontHeightsLao = new int[]{8, 1, 10, 2, 12, 3,
            14, 4, 24, 5,
            8, 6, 10, 7, 12, 8,
            14, 9, 16, 10,
            18, 11, 10, 12,
            12, 13, 14, 14,
            16, 15, 12, 16,
            14, 17, 16, 18,
            18, 19, 12, 20,
            14, 21, 16, 22,
            18, 23, 20, 24,
            24, 25, 14, 26,
            16, 27, 18, 28,
            20, 29, 24, 30,
            26, 31, 14, 32, 18,
            33, 22, 34, 26,
            35, 29, 36};
	public static final int RasterfontArrayLao = 36;

	protected ColorRemapModel colorRemapModel = null;
	protected BlinkRemapModel blinkRemapModel = null;
	protected ECLPSUpdate psChange = null;
	protected int noXUnits = 0;
	protected int noYUnits = 0;
	protected int visibleRowCount = 0;
	protected int visibleColCount = 0;
	private static char[] ZEROPLANE = new char[32768];
	private static int[] ZEROINTPLANE = new int[32768];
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
	private static final String[] baseHotspots = {"https://", "http://", "www.",
            "w3.", "mailto:", "file://", "ftp://",
            "gopher://",};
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
	}	// underlined hotspot markers, one per PS position

	public int getColumns() {
		// The tree lock is always taken before this object's monitor, and the other getters use
		// the same order.
		synchronized(getTreeLock()) {
			synchronized(this) {
				return numberOfColumns;
			}
		}
	}
	public int getRows() {
		synchronized(getTreeLock()) {
			synchronized(this) {
				return numberOfRows;
			}
		}
	}
	public Dimension getActualScreenSize() {
		return new Dimension(numberOfColumns * sx, numberOfRows * sy);
	}

	public Dimension getPreferredSize() {
		return (getSize());
	}

	public Dimension getMinimumSize() {
		return (getSize());
	}

	void reset(ECLPS psArg) 
	{
		if (HODPanelBean.DEBUG && this.screen.traceLevel>=1)
			this.screen.traceMessage(className + ".reset: >>");

		ps = psArg;
		// These arrays hold one entry per PS position and are reallocated on every reset, so any
		// earlier markers are dropped.
		isHotspot 					= new char[ps.GetSize()];
		isAdvHotspot 				= new int[ps.GetSize()];
		isUnderLineHotspot			= new char[ps.GetSize()];
		ECLSession session	= ps.GetParent();

		int type = session.GetConnType();

		session.GetCodePage();
		setCodePage(session);
	  
		numberOfColumns = ps.GetSizeCols();
		numberOfRows = ps.GetSizeRows();

		screenWidth  = numberOfColumns * sx;
		screenHeight = numberOfRows * sy; 

		setSize(screenWidth, screenHeight);

		//cache new PS information so that JAWS can access it
		if (screen.getMSAAFunnel() != null)
			screen.getMSAAFunnel().doPSSizeChangeUpdate(numberOfRows, numberOfColumns);

		screenSize = numberOfRows * numberOfColumns;
        resized = true;

		graphicsServices = ps.GetPSGraphicsServices();

		if (graphicsServices != null)
		{
			graphicsServices.setGraphicColor(getGraphicsColors(), true);
		}

		graphicImage = null;
		psReset = true;

		// For connection type 1 with a 3270 raster font, the PS switches to private Unicode
		// mappings.
		if (type == 1) {
			if (rasterFont3270) {
    		    ps.setPrivateUnicodes();
			}
		}
    
		// give some time for existing paint to complete
		if (waitForMyPaint) {
			try {
				int retry = 10;
				while (retry-- > 0 && waitForMyPaint)
					Thread.sleep(50);
			} catch (Exception e) {}
		}

		repaint();
		if (HODPanelBean.DEBUG && this.screen.traceLevel>=1)
			this.screen.traceMessage("reset: <<");
	}

	protected void setCodePage(ECLSession sess)
	{
		aCodePage = SessionAccessor.getCodePage(sess);
        codePageString = Integer.toString(sess.GetCodePage());
        // Integer.toString drops the leading zero, so 37 is turned back into the "037" form that
        // codePageString starts with.
        if (codePageString.equals("37"))
            codePageString = "037";
		if(RasterFont.isRasterFont(font_name) && !CodePage.isLatin1CodePage(codePageString))
		{
			// A raster font has glyphs built for one code page. This flag makes the setCurrentFont
			// call below rebuild it even though the font name and size stay the same.
			reloadFont = true;
		}
		setCurrentFont(font_name, font_style, font_size, null);
		screen.setBackground(getScreenBackgroundColor());
	}

	public void setFont(Font f)
	{
		// This is ignored until a screen is attached, and for a null font.
		if (screen != null && f != null)
		{
			setCurrentFont(f.getName(), f.getStyle(), f.getSize(), f);
		}
	}
	
	/**
	 * An API-set raster font takes precedence over the one derived from the font name.
	 */
	RasterFont getRasterFont() {
		if (isSetRasterFont()) {
			return rfEx;
		} else {
		    return rf;
		}
	}

	protected void setCurrentFont(String font_name, int font_style,
							      int font_size, Font afont)
	{
		String oldFont = this.font_name;
		if (HODPanelBean.DEBUG && this.screen.traceLevel>=1)
			this.screen.traceMessage("setCurrentFont: Font=" + font_name +
									 ", Style=" + font_style +
									 ", Size=" + font_size +
									 ", Font = " + afont);

		// sx is 0 until a font has first been measured, so the first call always computes metrics.
		// reloadFont forces a rebuild even when the name, style and size are unchanged.
		if (sx != 0 && !reloadFont && font_style == this.font_style &&
					font_name.equals(this.font_name) &&
					font_size == this.font_size)
		{
			if (HODPanelBean.DEBUG && this.screen.traceLevel>=1)
				this.screen.traceMessage("setCurrentFont: Same font");
			return;
		}
		reloadFont = false;
		this.font_style = font_style;

		// A raster font set through setRasterFont takes precedence over the requested name. The
		// Courier 10 font is only a placeholder, because cell metrics come from the raster font.
		if (isSetRasterFont()) {
			rasterFont = true;
			this.font_size = font_size;
			sx = rfEx.getWidth();
			sy = rfEx.getHeight();
			ascent = rfEx.getAscent();
			descent = 0;
			leading = 0;
			dy = 0;
			font = new Font("Courier", font_style, 10);
		} else
		if (RasterFont.isRasterFont(font_name))
		{
			rasterFont = true;
			rasterFont3270 = true;
			// Raster font sizes are looked up at even indexes only: point size 1 maps to index 0,
			// and point size 5 maps to index 8 in fontWidths and fontHeights.
			int ifont_size = (font_size - 1) * 2;

			updateFontSizes(font_name);

		    if (rf != null)
				rf.dispose();

			// An index past the table is clamped to the last even pair. With 20 entries, size 12
			// gives 22, which is clamped to 18.
			if (ifont_size >= fontWidths.length)
				ifont_size = fontWidths.length -2;	
			rf = RasterFont.createRasterFont(font_name, fontWidths[ifont_size],
											 fontHeights[ifont_size] ,
											 codePageString, this);
			if (rf != null)
			{
			this.font_size = font_size;

			sx = rf.getWidth();
			sy = rf.getHeight();
			ascent = rf.getAscent();
			descent = 0;
			leading = 0;
			dy = 0;
			font = new Font("Courier", font_style, 10);
			}
			else
			{
				// Raster font creation failed, so fall back to a scalable font. Clearing
				// rasterFont makes the block below measure it.
				rasterFont = false;
				if (CodePage.isHindiCodePage(screen.getCodePage()))
					font_name = "Monospaced";
				else
					font_name = "Courier";
				updateFontSizes(font_name);
			}
		}
		else
		{
			rasterFont = false;
		}

		if (rasterFont == false)
		{
			rasterFont3270 = false;
			this.font_size = font_size;
			if (afont == null)
				font = new Font(font_name, font_style, font_size);
			else
				font = afont;

			// Release the raster font when switching to a scalable font, so getRasterFont returns
			// null unless an API font is set.
			if (rf != null)
				rf.dispose();
			rf = null;

			// While font scaling is active, measure against the offscreen buffer so the metrics
			// match what is drawn there.
			if (ps != null && ps.isFontScalingActive() && offscreen != null)
			{
				metrics = offscreen.getFontMetrics(font);
			} else
			{
				metrics = getFontMetrics (font);
			}
	
			sx = metrics.charWidth('W');
			sy = metrics.getHeight();
			ascent = metrics.getAscent();
			descent = metrics.getDescent();
			leading = metrics.getLeading();
			dy = descent + leading;
			// Force the baseline so that ascent + dy equals the cell height. For example, sy=15,
			// descent=3 and leading=1 give dy=4 and ascent=11.
			if (sy != ascent + dy)	// keep ascent + dy equal to the cell height
			{
				ascent = sy - dy;
			}
		} // end if rasterFont == false

		// Update the font sizes only if the font name has changed.
		this.font_name = font_name;
		// The raster branch may already have refreshed the size tables. This refresh runs only
		// when the final name differs from the one on entry.
		if (!this.font_name.equals(oldFont))
			updateFontSizes(this.font_name);

		// The component is resized to exactly rows x cells, for example 80 x 8 = 640 pixels wide.
		setSize(numberOfColumns * sx, numberOfRows * sy);

		screenWidth = numberOfColumns * sx;
		screenHeight = numberOfRows * sy;
		resized = true;		

		//Get the APL raster font
		String host = screen.getSessionType();
		// The session type must be a decimal string, or parseInt throws NumberFormatException.
		int iHost = Integer.parseInt(host);
		if((iHost == 1 || iHost == 2) && PkgCapability.hasSupport(18))
		{
			//get the APL font index
			int aplfontIndex = getRasterFontindex(sx, sy);
            
			rfapl = RasterFont.createRasterFont("APL3270",
											RasterfontWidths[aplfontIndex * 2],
											RasterfontHeights[aplfontIndex * 2],
											codePageString, this);
		}

		//cache new PS information so that JAWS can access it 
		if (screen.getMSAAFunnel() != null)
		{
			screen.getMSAAFunnel().updatePSFontInformation(font_name, font_style, font_size, sx, sy, ascent, descent, leading);
		}
		else if (Environment.isWindows())
		{	
			// A failure while caching screen-reader font data is only traced and does not stop the
			// font change.
			try
			{
				if (screen.GetScreenReaderSupport() == true)
				{
					//cache static PS font information so that JAWS can access it
					MSAAFunnel.cachePSFontInformation(screen, font_name, font_style, font_size, sx, sy, ascent, descent, leading);
				}
			}
			catch (Exception e)
			{
				if (HODPanelBean.DEBUG && this.screen.traceLevel>=1)
					this.screen.traceMessage("Exception occurred while initializing PS Font Information in the MSAAFunnel. JAWS support disabled");
			}
		}
		if (HODPanelBean.DEBUG && this.screen.traceLevel>=1)
		{
			this.screen.traceMessage("setCurrentFont: point = " + font_size
					+ ", ascent = " + ascent + ", descent = " + descent
					+ ", leading = " + leading + ", sx = " + sx + ", sy ="
					+ sy);
			this.screen.traceMessage("setCurrentFont: width = " + screenWidth
					+ ", height =" + screenHeight);
		}
		setCursorType(currentCursor);

		// run the garbage collector after every 20 font changes
		if (++fontReset > 20)
		{
			fontReset = 0;
			System.gc();
		}
	}

	protected Point getRowCol(int mouseX, int mouseY)
	{
		// This returns 1-based column and row values. With sx=8, mouseX=17 gives column 3. sx or
		// sy equal to 0 throws ArithmeticException.
		int x = (mouseX / sx) + 1;
		int y = (mouseY / sy) + 1;

		return new Point(x, y);
	}

	void setMaximized(boolean beMaximized)
	{
		maximized = beMaximized;
	}

	boolean isMaximized()
	{
		return maximized;
	}

	void setRasterFont(String fontName)
	{
		if (fontName == null)
			return;
		// An empty name clears the API raster font and redraws. Null, a name without ".fnt", or a
		// file that fails to load leaves the current font unchanged.
		if (fontName.length() == 0) {
			resetRasterFont(true);
			return;
		}
		if (!fontName.toLowerCase().endsWith(".fnt"))
			return;
		RasterFont tmprf =
			RasterFont.createRasterFont(fontName, this, 0);
		if (tmprf == null)
			return;
		rfEx = tmprf;
		// The raster width is passed as the point size.
		setCurrentFont(rfEx.getFileName(), 0,
					   rfEx.getWidth(), null);
	}

	//A public function to determine if a rasterfont has been set with setRasterFont
	public boolean isSetRasterFont() {
		if (rfEx == null) {
			return false;
		} else {
		    return true;
		}
	}

	private void resetRasterFont(boolean reDraw) {
		rfEx = null;
		if (!reDraw) return;
		// Return to the screen's named font, then re-fit the component to the screen size.
		setFontName(screen.getFontName());
		myresize(screen.getSize().width, screen.getSize().height);
	}
	
	void setFontSize(int fontPt, int fontSt) {
		// fontSt is not used; the current style is kept.
		setCurrentFont(font_name, font_style, fontPt, null);
		resize();
	}
	
	
	void setFontSize(int fontPt)
	{
		// Non-positive or unchanged sizes are ignored.
		if (fontPt != font_size && fontPt > 0)
			setFontSize(fontPt, 0);
	}

	int getFontSize()
	{
		synchronized(getTreeLock())
		{
			synchronized(this)
			{
				return font_size;
			}
		}
	}

	void setFontStyle(int fontStyle)
	{
		if (fontStyle == font_style)
			return;

		// Only Font.PLAIN (0), BOLD (1) and ITALIC (2) are accepted. Other values are silently
		// ignored.
		if (fontStyle == 1 || fontStyle == 0
			|| fontStyle == 2)
		{
			font_style = fontStyle;
			setCurrentFont(font_name, font_style, font_size, null);
		}
	}

	int getFontStyle()
	{
		synchronized(getTreeLock())
		{
			synchronized(this)
			{
				return font_style;
			}
		}
	}

	void setFontName(String fontName)
	{
		if (fontName.equals(font_name)) {
			return;
		}

		if (isFontNameValid(fontName)) {
			setCurrentFont(fontName, font_style, font_size, null);
		}
	}

	protected boolean isFontNameValid(String fontName) {
		synchronized(getTreeLock())
		{
			synchronized(this)
			{
				
				Enumeration fonts;
				boolean isMonoRequired = false;

				// Before the cache exists, the list is unfiltered, so each name match still needs
				// the monospace test below.
				if (monospacedFonts == null)
				{
					isMonoRequired = true;
					fonts = listFonts(codePageString, this, false);	
				} else
				{
					fonts = monospacedFonts.elements();
				}

				boolean found = false;
				String temp = fontName.toUpperCase();

				while (fonts.hasMoreElements())
				{
					try
					{
						String monoFontName = ((String) fonts.nextElement());
						monoFontName = monoFontName.toUpperCase();

						if (monoFontName.equals(temp))
						{
							// only fonts from the unfiltered list need the monospace check
							if (isMonoRequired && !(isMonospacedFont(fontName, this)))
								continue;

							found = true;
							break;
						}
					}
					catch (Exception ee)
					{
						if (HODPanelBean.DEBUG)
							this.screen.logException("isFontNameValid: ", ee);
					}
				}

				// Raster fonts are supported, so need to check here
				if (!found && !RasterFont.isRasterFont(fontName))
				{
					if (HODPanelBean.DEBUG && this.screen.traceLevel>=1)
						this.screen.traceMessage("isFontNameValid: " + fontName + " is not a monospaced font");
					return false;
				}
			}
			return true;
		}
	}


	String getFontName()
	{
		synchronized(getTreeLock())
		{
			synchronized(this)
			{
				return font_name;
			}
		}
	}

	public Font getFont()
	{
		// The default font is created on first use at 12 pt. Null is returned while no screen is
		// attached.
		if (font == null)
		{
			if (screen == null)
				return null;

			if (CodePage.isHindiCodePage(screen.getCodePage()))
				font = new Font("Monospaced", Font.PLAIN, 12);
			else
				font = new Font("Courier", Font.PLAIN, 12);
		}
		return font;
	}
	
	public void setSize(Dimension d) {
		setSize(d.width, d.height);
	}
	
	public void setSize(int width, int height) {
		super.setSize(width, height);
	}

	void setMaxHeight(int maxH)
	{
		maxScreenHeight = maxH;
	}

	int getMaxHeight()
	{
		return maxScreenHeight;
	}

	void setMaxWidth(int maxW)
	{
		maxScreenWidth = maxW;
	}

	int getMaxWidth()
	{
		return maxScreenWidth;
	}

	/**
	 * lists the available monospaced fonts that will be used to generate the PS.
	 */
	public static Enumeration listFixedFonts(String codePage, Component container)
	{
		return listMonospacedFonts(codePage, container);
	}

	/**
	 * lists the available font sizes.
	 */	
	public static Enumeration listFontSizes(String codePage)
	{
		// codePage is ignored, and fontSizes_037 must already be populated.
		Vector availableSizes = new Vector();
		
		// Add all the font sizes as strings
		for (int i = 0; i < fontSizes_037.length; i++) 
			availableSizes.addElement(fontSizes_037[i]);

		return availableSizes.elements();
	}

	public static String getDefaultMonospacedFontName(String codePage)
	{
		return HODDefaults.getDefaultFontName(codePage);
	}

	/**
	 * This puts Courier (only if present) and then Monospaced at the front, keeping the other
	 * names in order. Monospaced is always included and is added if missing. For example,
	 * {"Arial","Courier","Dialog"} becomes {"Courier","Monospaced","Arial","Dialog"}.
	 */
	private static String[] tweakFontList(String[] fontNames)
	{
		String[] monos = fontNames;
		if (fontNames != null)
		{
			int fontCount = fontNames.length;
			int courierPlace = -1;
			int monoPlace = -1;
			String courierName = "Courier";
			String monospacedName = "Monospaced";
			for (int i = 0; i < fontCount && (courierPlace == -1 || monoPlace == -1); i++) {
				if (courierPlace == -1 && courierName.equals(fontNames[i])) {
					courierPlace = i;
				} else if ( monoPlace == -1 && monospacedName.equals(fontNames[i])) {
					monoPlace = i;
				}
			}

			// The output needs one extra slot only when Monospaced has to be added.
			int courierCount = 0;
			if (monoPlace != -1) {
				courierCount = fontCount;
			} else {
				courierCount = fontCount + 1;
			}


			monos = new String[courierCount];


			int j;
			if (courierPlace != -1) {
				monos[0] = courierName;
				monos[1] = monospacedName;
				j = 2;
			}
			else {
				monos[0] = monospacedName;
				j = 1;
			}
			for (int i = 0; j < courierCount; j++,i++) {
				// Skip the two names already placed at the front.
				while (i == courierPlace || i == monoPlace)
					i++;
				monos[j] = fontNames[i];
			}
		}
		return monos;

	}

	private static boolean isMonospacedFont(String font, Component container) {
		if (font == null) return false;

		// Names of length 7 that end in "3270" are treated as monospaced without being measured.
		// Other names need a container to measure.
		if ("Monospaced".equals(font) || "Courier".equals(font) ||
				(font.length() == 7 && 
				 font.substring(3, 7).equals("3270"))) {
			return true;
		}
		else if (container == null) {
			return false;
		}

		// Compare the widths of the characters 'W' and 'i' in the font. On 
		// monospaced fonts at the same pointsize these will be the same.
		FontMetrics metrics_ = container.getFontMetrics(
			new Font(font, Font.PLAIN, 12));
		// This compares the widths of 'W' and 'i' at 12 pt. Equal widths are taken to mean the
		// font is monospaced.
		return (metrics_.charWidth('W') ==
			metrics_.charWidth('i'));
	}

	protected static Enumeration listBidiUnicodeFonts(String codepage,
			Component container) {
		Enumeration fonts = listFonts(codepage, container, true);
		Vector bidiFonts = new Vector();
		while (fonts.hasMoreElements()) {
			String cur = (String) fonts.nextElement();
			if (isBIDIUnicodeFont(codepage, cur, container)) {
				bidiFonts.addElement(cur);
			}
		}
		return bidiFonts.elements();
	}

	// Checks whether the font supports the required Hebrew or Arabic characters.
	private static boolean isBIDIUnicodeFont(String codepage, String fontname,
											 Component container)
	{
		Font f = new Font(fontname, Font.PLAIN, 12);
		FontMetrics metrics = container.getFontMetrics(
				new Font(fontname, Font.PLAIN, 12));
		// The Arabic ranges fill 162 entries and the Hebrew ranges fill 51, so the 300-slot buffer
		// is never exceeded.
		char[] unicode = new char[300];
		int index = 0;
		int idx = 0;
		int pcount = 0;
		if (CodePage.isARABICCodePage(codepage)) {
			for (index = 1569; index <= 1594; index++)
				unicode[idx++] = (char) index;
			for (index = 1600; index <= 1610; index++)
				unicode[idx++] = (char) index;
			for (index = 65152; index <= 65276; index++)
				unicode[idx++] = (char) index;
			// canDisplay is called through reflection. Any Throwable, including a lookup failure,
			// rejects the font.
			try {
				Class fclass = Class.forName("java.awt.Font");
				Method fonttest = fclass.getMethod("canDisplay",
				 new Class[] {Character.TYPE});
				for (int i = 0; i < unicode.length; i++) {
					if (((Boolean)fonttest.invoke(f, new Object[]
						{new Character(unicode[i])})).booleanValue())
						pcount++;
				}
				if ((pcount != idx) ||
				(metrics.charWidth('\u0633') != metrics.charWidth('\u0627')))
				return false;
			} catch (Throwable prbex) {
				return false;
			}
		} else {
			for (index = 1456; index <= 1465; index++)
				unicode[idx++] = (char) index;
			for (index = 1467; index <= 1475; index++)
				unicode[idx++] = (char) index;
			for (index = 1488; index <= 1514; index++)
				unicode[idx++] = (char) index;
			for (index = 1520; index <= 1524; index++)
				unicode[idx++] = (char) index;
			try {
				Class fclass = Class.forName("java.awt.Font");
				Method fonttest = fclass.getMethod("canDisplay",
				 new Class[] {Character.TYPE});
				for (int i = 0; i < unicode.length; i++) {
					if (((Boolean)fonttest.invoke(f, new Object[]
						{new Character(unicode[i])})).booleanValue())
						pcount++;
				}
				if ((pcount != idx) ||
				(metrics.charWidth('\u05D5') != metrics.charWidth('\u0fe9')))
					return false;
			} catch (Throwable prbex) {
				return false;
			}
		}
		return true;
	}

	public static Enumeration listMonospacedFonts(String codePage, Component container) {
		return listFonts(codePage, container, true);
	}

	protected static Enumeration listFonts(String codePage, Component container, boolean mono) {
		Vector v = new Vector();
		try
		{
			// Threads named "DirUtil" get only Courier, without querying fonts or touching the
			// cache.
			if (Thread.currentThread().getName().equals("DirUtil"))
			{
				v.addElement("Courier");
				return v.elements();
			}
			if (monospacedFonts == null)
			{
				// Get the available fonts, Courier and Monospaced first
				String[] str = tweakFontList(HUtilities.getFontList(container));

				for (int i = 0; i < str.length; i++) {
					if (mono == false || isMonospacedFont(str[i], container)) {
						if (str[i].equals("ZapfDingbats")) continue;
						if (str[i].equals("DialogInput")) continue;
						v.addElement(str[i]);
					}
				}
				
				// The cache is filled only by monospaced requests. Once it exists, it is returned
				// for both values of mono.
				if( mono==true )
					monospacedFonts = (Vector)v.clone(); 

			}
			else
			{
				// This clones the cache so the raster name inserted below never ends up in the
				// shared cache.
				v = (Vector)monospacedFonts.clone();
			}
			// The code-page raster font, when available, is always listed first.
			if (PkgCapability.hasSupport(18)) {
				String s = RasterFont.getDisplayName(codePage);
				if (s != null)
					v.insertElementAt(s,0);
			}			
			// The result is never empty; it falls back to Monospaced for Hindi code pages and to
			// Courier otherwise.
			if (v.isEmpty()) {
				if( mono )
					System.out.println("ERROR: No monospaced fonts on this JVM.");
				if (CodePage.isHindiCodePage(codePage))
					v.addElement("Monospaced");
				else
					v.addElement("Courier");
			}
	    }
	    catch (Exception e)
	    {
			e.printStackTrace();
	    }
	    return v.elements();
	}

	private void printFontList()
	{
		if (HODPanelBean.DEBUG) {
			Enumeration us = listMonospacedFonts(screen.getCodePage(), this);
			screen.traceMessage("System Fonts available:");
			String[] fonts = getToolkit().getFontList();
			for (int i = 0; i < fonts.length; i++)
				screen.traceMessage("  " + i + ") " + fonts[i]);
			screen.traceMessage("Monospaced Fonts:");
			while (us.hasMoreElements())
				screen.traceMessage("  => " + (String)us.nextElement());
		}
	}

    protected void updateFontSizes(String fontName)
   {
    int index = 0;
    int prev_w = 0, prev_h = 0;
    if(fontName.equals(fontArrayName))
    return;

    // The name is recorded before the raster check, so a repeat call returns at the first test.
    fontArrayName = fontName;
    if(isSetRasterFont() && (rfEx.getFileName().compareTo(fontName)==0))
      return;

    // Each table holds pairs: the even slot is the pixel width or height, the odd slot is the
    // point size that gives it.
    fontWidths = new int[maxPoints * 2];
    fontHeights = new int[maxPoints * 2];
    if (HODPanelBean.DEBUG&&(screen.traceLevel>=1))
      screen.traceMessage("updateFontSizes() : " + fontName);
    if(RasterFont.isRasterFont(fontName) == false)
    {
    Font font0 = new Font(fontName, font_style, 12);
    FontMetrics fontmetrics = getFontMetrics(font0);
    int w_i = fontmetrics.charWidth('i');
    int w_W = fontmetrics.charWidth('W');
    // Equal widths of 'i' and 'W' at 12 points is the monospace test. For any other font the new
    // tables stay all zero.
    if (w_i == w_W) {
       for ( int i = 4; i < maxPoints ; i++ ) {
        fontmetrics = getFontMetrics(new Font(fontName, font_style, i));

        int w = fontmetrics.charWidth('W');
        int h = fontmetrics.getHeight();

        fontWidths[index] = w;
        fontWidths[index + 1] = i;
        fontHeights[index] = h;
        fontHeights[index + 1] = i;

        if(HODPanelBean.DEBUG&&(screen.traceLevel>=1)){
          screen.traceMessage("updateFontSizes() : --> " + i + " font w = " + fontWidths[index] + ", h =" + fontHeights[index]);}
        // A point size with the same width and height as the previous one reuses its slot, so each
        // distinct metric pair keeps the largest point size that produced it. Sizes run from 4 to
        // maxPoints-1, so pairs past the last distinct one stay zero.
        if (w != prev_w || h != prev_h) {
            index += 2;
        }
        prev_w = w;
        prev_h = h;
        }
       }
    else {
        String msg = "Font not monospaced: " + font0.toString() + " / 'i' width = " + w_i + " / 'W' width = " + w_W;

        LogUtility.logFinest(msg);

        if(HODPanelBean.DEBUG&&(screen.traceLevel>=1)){
          screen.traceMessage("updateFontSizes() : " + fontName + " is not monospaced");}
      }
    }
    else
    {
     // Raster fonts use the raster tables instead of measuring.
     fontWidths = RasterfontWidths;
     fontHeights = RasterfontHeights;
    }

   }

   /**
    * Returns an entry number, not a slot. An exact width and height match wins. Otherwise it
    * returns the last entry still smaller than the request, and a request larger than every entry
    * gets the last one.
    */
   protected int getRasterFontindex(int width, int height)
   {
     int return_value = 0;

     for(int l = 0;l < RasterfontArray;l++)
     {

       if(width > RasterfontWidths[(l * 2)])
       return_value = l;
       else if(width == RasterfontWidths[(l * 2)])
         if(height > RasterfontHeights[(l * 2)])
         return_value = l;
         else if(height == RasterfontHeights[(l * 2)])
         return l;
         else
           return return_value;
        else
        return return_value;
     }
     return RasterfontArray - 1;
   }

   int getFontSize(int width, int height, boolean intermediate,
		   String fontN)
   {
    return getFontSize(width, height, intermediate, fontN, numberOfColumns, numberOfRows);
   }

   int getFontSize(int width, int height, boolean intermediate,
		   String fontN, int numberOfColumns, int numberOfRows)
   {
    int index;
    if (screen.isFixedFontSize())
    {
      return(getFontSize());
    }

    if(HODPanelBean.DEBUG&&(screen.traceLevel>=2)){
      screen.traceMessage("getFontSize: old size = " + (this.getSize()).width + "," +(this.getSize()).height + " new size = " + width + "," + height);
    }

    updateFontSizes(fontN);

    index = getFontSizePerWidthHeight(width, height, numberOfColumns, numberOfRows);
    // The odd slot after the chosen metric holds the point size.
    return fontWidths[index + 1];
   }

   int getFontSizePerWidthHeight(int width, int height)
   {
    return getFontSizePerWidthHeight(width, height, numberOfColumns, numberOfRows);
}
   int getFontSizePerWidthHeight(int width, int height, int numberOfCol, int numberOfRow)
   {
    int index;
    // Converts the pixel area to one cell. With the OIA shown it takes an extra text row, so
    // 800x500 pixels on 80x24 gives 10x20 per cell (500/25). numberOfCol and numberOfRow must be
    // nonzero or the division throws.
    width /= numberOfCol;
    if (screen.isOIAVisible())
      {
	height /= numberOfRow + 1;
      }
    else
      {
	height /= numberOfRow;
      }

    // skip unused entries, then step down until the font fits the cell
    for(index = fontWidths.length - 2;index != 0 && fontWidths[index] == 0;index -= 2)
      ;
    // Walks down past pairs too wide for one cell, then past pairs too tall. Pairs sit at even
    // (metric) and odd (point size) slots, so the index stays even. Index 0 is the floor: when
    // nothing fits, the smallest entry is returned.
    for(;index != 0 && fontWidths[index] > width;index -= 2)
      ;
    for(;index != 0 && fontHeights[index] > height;index -= 2)
      ;

    if(HODPanelBean.DEBUG&&(screen.traceLevel>=2)){
      screen.traceMessage("getFongSizePerWidthHeight: index=" + index);}

    return index;
   }

   void setUnprotectedUniqueDisplayAttributes(Screen screen)
   {
    String attrValues = screen.inputAreaIndicationValues();
    try
    {
        // Failures to apply the input area indication are ignored.
        screen.set3270InputAreaIndication(attrValues);
    }
    catch (Exception ex)
    {}
   }

   void setColors()
   {
   color_fg = Color.green;
   color_bg = Color.black;
   }
   


    /**
     * Check if the panel has been initialized, i.e. there
     * is a screen ready to be displayed.
     */
    boolean isInitialized() {
        return initialized;
    }

    private void setScreenInitialized(boolean initialized) {
        if (HODPanelBean.DEBUG&&(screen.traceLevel>=1)){
            screen.traceMessage("setScreenInitialized: " + initialized);
        }
        
        if(initialized) {
            this.initialized = true;

         // Do not ask for focus() when DBCS input is visible because we
         // need the active control to receive it instead
         if(!screen.isDBCSInputVisible()){
            this.requestFocus();
         }
        }
        else {
            this.initialized = false;
        }
    }


    protected void myPaint(Graphics g)
    {
      // Tree lock first, then this. clearScreen, update, updateScreen, blink and updateOffScreen
      // take the same two locks in the same order, which keeps them from deadlocking against each
      // other.
      synchronized(getTreeLock())
      {
        synchronized(this)
        {

            if (resized) {
              // The panel counts as not initialized while the buffer is rebuilt, so refreshScreen
              // does nothing meanwhile.
              setScreenInitialized(false);
              changeCursor(false, false);
              if(screenWidth == 0 || screenHeight == 0) {
                screenWidth = screen.getSize().width;
                screenHeight = screen.getSize().height;
              }

              // No size yet, so try again on the next paint.
              if(screenWidth == 0 || screenHeight == 0) {
                repaint();
                return;  // can't do anything
              }

              // The offscreen image only grows. A smaller size keeps the larger buffer and draws
              // into its top-left part. A bigger size flushes the old image and allocates one at
              // the largest width and height seen.
              if(screenWidth > maxWidthSoFar ||
                 screenHeight > maxHeightSoFar)
              {
                if(offimage != null)
                    offimage.flush();
                if(screenWidth > maxWidthSoFar)
                 maxWidthSoFar = screenWidth;
                if(screenHeight > maxHeightSoFar)
                 maxHeightSoFar = screenHeight;
                offimage = createImage(maxWidthSoFar, maxHeightSoFar);

                offscreen = offimage.getGraphics();
              }

              if(psReset) {
                updateGraphicsServices();
                psReset = false;
              }

              resetOffscreen(offscreen);

              resized = false;
              setScreenInitialized(true);

              // Without a code page only the background is drawn, with no host text.
              if(aCodePage == null)
                  return;

              updateScreen(new PSEvent(ps, new ECLPSEvent(ps, 1)));
              if(dragBox)
                resizeDragBox();
              if(searchBox)
                resizeSearchBox();

              paintLines();
              changeCursor(true, false);
            }
            // Offsetting by the scroll units shows the visible part of the buffer.
            g.drawImage(offimage, -noXUnits, -noYUnits, null);
            if(waitForMyPaint)
                waitForMyPaint = false;
        }
      }
        //Draw Watermark if needed
        if(watermark != null) {
            // Drawn outside the locks, on top of the buffer, on every paint.
            watermark.drawWatermark(g);
        }
  }

    private Watermark watermark = null;

    public void setWatermark(Watermark wm) {
        watermark = wm;
    }

    protected void resetOffscreen(Graphics g) {
            g.setColor(color_bg);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setFont(font);
            
        if(BaseEnvironment.isAcsPackage())
        {
            Graphics2D g2d = (Graphics2D) g;
            Object antialiasing = screen.isTextAntiAliasing() ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antialiasing);
        }
    }

  /**
   * Replaces AWT's clear-then-paint so the background is not erased before the buffer is copied,
   * which avoids flicker.
   */
  public void update(Graphics g) {
    myPaint(g);
  }

  protected void setColorRemapModel(ColorRemapModel crm) {
   colorRemapModel = crm;
  }

  protected boolean setGraphicsColors() {
    // Returns false when there are no graphics services; the colors are then left unchanged.
    if (graphicsServices == null)
      return false;

    graphicsServices.setGraphicColor(getGraphicsColors(), true);
    updateGraphicsServices();

    return true;
  }

  public void refreshScreen() {
    if(!isInitialized() || ps == null) {
      return;
    }


    // The cursor and overlays are switched off before the text is redrawn and on again after. The
    // calls around updateScreen come in matched pairs and must stay balanced.
    changeCursor(false, false);

    if(dragBox)
      resizeDragBox();
    if(searchBox)
      resizeSearchBox();

    paintLines();

    updateScreen(new PSEvent(ps, new ECLPSEvent(ps, 1)));

    if(dragBox)
      resizeDragBox();
    if(searchBox)
      resizeSearchBox();

    paintLines();
    changeCursor(true, false);
  }

  protected void refreshScreen(int curStart, int curEnd)
  {
    if(!isInitialized() || ps == null)
      return;

    changeCursor(false, false);
    if(dragBox)
      drawDragBox();

    if(searchBox)
      resizeSearchBox();

    paintLines();
    ECLPSEvent event = new ECLPSEvent(ps, 1);
    // The caller's positions are 0-based, but the event takes 1-based ones.
    event.SetStart(curStart + 1);
    event.SetEnd(curEnd + 1);
    updateScreen(new PSEvent(ps, event));

    if(dragBox)
      drawDragBox();

    if(searchBox)
      resizeSearchBox();

    paintLines();
    changeCursor(true, false);
  }

  void clearScreen()
  {
    synchronized(getTreeLock())
    {
      synchronized(this)
      {
	changeCursor(false, false);

	// Just fill the background with background color
	offscreen.setColor(color_bg);
	offscreen.fillRect(0, 0, screenWidth, screenHeight);

	changeCursor(true, false);
	if(dragBox)
	  drawDragBox();

	if(searchBox)
	  drawSearchBox();
        repaint();
      }
    }
  }

    protected void update(PSEvent event)
    {
      synchronized(getTreeLock())
      {
        synchronized(this)
        {
        changeCursor(false, false);
        if(dragBox)
            drawDragBox();
        if(searchBox)
            drawSearchBox();
            paintLines();

	 if (event.getCursorVisible())
	   {
	     setCursorVisible(true);
	   }
	 else
	   {
	     setCursorVisible(false);
	   }

        updateScreen(event);
         setGraphicsCursor(bGraphicsCursor);
               if(dragBox)
        {
            drawDragBox();
        }

        if(searchBox)
            drawSearchBox();
            paintLines();

        if(hourGlass)
          {
            setWaitCursor(false);
            // Restores the saved mouse cursor after the hourglass unless a user-defined cursor is
            // set. useUserDefinedCursor is static, so that choice is shared by all panels.
            if(!useUserDefinedCursor) {
            	screen.setCursor(Cursor.getPredefinedCursor(currentMouseCursor));
            }
          }
        changeCursor(true, false);
        }
      }
  }

  protected void updateScreen(PSEvent event) {

      synchronized(getTreeLock())
      {
        synchronized(this)
        {
        // Reset so that a nonzero value after the redraw marks rows to repaint.
        endDirtyY = 0;
        _psevent = event;

		if ((numberOfRows != ps.GetSizeRows()) || (numberOfColumns != ps.GetSizeCols()) )
             {
		     // sx and sy are taken before setScreenSize so the auto-resize call gets the earlier
		     // values.
		     int old_x = sx;
		     int old_y = sy;

             setScreenSize(ps.GetSizeRows(), ps.GetSizeCols());
             if (screen.getMSAAFunnel() != null)
             {
                 screen.getMSAAFunnel().doPSSizeChangeUpdate(ps.GetSizeRows(), ps.GetSizeCols());
             }
            // resize
             if (screen.isAutoResize()) {
	       SessionAutoResize.changeScreenSize(event.getPS ().GetParent(), (numberOfRows==24), old_x, old_y);
	     }
		}

		// Events reaching past the current buffer are dropped.
		if(screenSize < event.getEnd())
        return;

        int start = event.getStart();
        try
        {
		    // The length covers start to end inclusive: start 81 and end 160 gives 80 positions.
		    psChange = ps.GetScreen(start, event.getEnd() - start + 1, 569, screen.isHiddenFieldDisplay());
        }
        catch (ECLErr err)
		{
		    screen.logException(err.GetMsgText(), err);

		}

        if (psChange == null)
          {
		return;
          }
        if(psChange.GetLength() != 0)
          {
	    blinkUpdate = false;
            updateOffScreen(psChange, offscreen, false);
			if (BaseEnvironment.isAcsPackage()) {
				try {
					SessionManager.getSessionUI(ps.session)
							.refreshWindowTitleScreenSize();
				}
				catch (Throwable thr) {
				  // Just ignore any exception/error.
				}
			}
          }
        
        setCursor(psChange.GetCursorRow(), psChange.GetCursorCol());

        if( endDirtyY != 0)
	{
	  // When scrolled, the dirty rows do not match panel coordinates, so the whole panel is
	  // repainted.
	  if( (noXUnits > 0) || (noYUnits > 0) )
	      repaint();
	    else
              repaint( 0,startDirtyY,screenWidth, endDirtyY-startDirtyY);     // repaint only the dirty rows
    }
  }
  }
  }

  protected void startBlink()
  {
    restartBlinking = (true);
    stopBlinking = (false);
  }

  protected void stopBlink()
  {
    stopBlinking = (true);
  }

  /**
   * blinkFields is kept sorted by start, so the scan stops at the first field beyond the cleared
   * range. Each overlapping field is trimmed, split or dropped so that no blink area remains
   * inside start..start+length-1.
   */
  protected void clearBlinkFields(int start, int length)
  {
    BlinkField aBlinkField;
    Vector deleteFields = new Vector();
    BlinkField newBlinkField;

    for(int i = 0;i < blinkFields.size();i++)
    {
      aBlinkField = (BlinkField) blinkFields.elementAt(i);
      if(aBlinkField.start > start + length)
      break;
      else if(aBlinkField.start + aBlinkField.length < start)
      continue;
      else
      {
	int endOfBlinkField = aBlinkField.start + aBlinkField.length - 1;
	int endOfClear = start + length - 1;
	if(aBlinkField.start >= start)
	{
          if(endOfBlinkField > endOfClear)
          {
	    // Moves the start to endOfClear+1: a field over 100..119 cleared over 90..109 becomes
	    // 110..119.
	    aBlinkField.start += (endOfClear - aBlinkField.start + 1);
	    aBlinkField.length = endOfBlinkField - aBlinkField.start + 1;
            // Pixel position from the buffer offset: with 80 columns and 24 rows, offset 165 is
            // column 5, row 2.
            aBlinkField.startX = (aBlinkField.start % numberOfColumns) *
              aBlinkField.sizeX;
            aBlinkField.startY = ((aBlinkField.start / numberOfColumns) %
                                  numberOfRows) * aBlinkField.sizeY;
            aBlinkField.lenX = (endOfBlinkField - aBlinkField.start + 1) * aBlinkField.sizeX;
          break;
          }
        else
        deleteFields.addElement(aBlinkField);
        }
      else
      {
	if(endOfBlinkField > endOfClear)
        {
        // A field spanning the whole cleared range is split. The part after the range becomes a
        // new field right after this one, and this one is cut to end at start-1.
        newBlinkField = new BlinkField();
        int newStart = endOfClear + 1;
        int newStartX = (newStart % numberOfColumns) * aBlinkField.sizeX;
        int newStartY = ((newStart / numberOfColumns) % numberOfRows) * aBlinkField.sizeY;
        int   newLenX = (endOfBlinkField - newStart + 1) * aBlinkField.sizeX;
        newBlinkField.init(newStartX, newStartY, aBlinkField.sizeX,
                           aBlinkField.sizeY, newLenX, newStart, endOfBlinkField - newStart + 1);

        blinkFields.insertElementAt(newBlinkField, i + 1);
        aBlinkField.length = start - aBlinkField.start;
        aBlinkField.lenX = aBlinkField.length * aBlinkField.sizeX;
        break;
        }
      else
      {
	aBlinkField.length = start - aBlinkField.start;
        aBlinkField.lenX = aBlinkField.length * aBlinkField.sizeX;
	}
	}
	}
      }

    // Fields fully inside the range are removed after the scan, so removal does not shift the
    // indexes being walked.
    for(int i = deleteFields.size() - 1;i >= 0;i--)
    blinkFields.removeElement(deleteFields.elementAt(i));
  }

  protected void blinkUpdateOffScreen(BlinkField aBlinkField)
  {
    ECLPSUpdate psUpdate ;
    int start ;
    int numberOfCharactersToPrint = 0;
    int tmpStart;
    int endField;
    int localPsAttributes = blinkPSAttributes;
    int loop = 1;
    tmpStart = aBlinkField.start;
    start    = tmpStart;                    // pass a copy, since it will change
    endField = start + aBlinkField.length-1;

    while(loop ==  1)
    {
    // With no hotspot mode on, the field is fetched in one call. Otherwise it is fetched in runs
    // that skip characters whose isHotspot entry has bit 0x20, except those with bit 8 while
    // noUnProtected is set.
    if(currentShowURLsMode == 0 && currentShowPFnnMode == 0
    	&& currentShowFPnnMode == 0 && currentShowFnnMode == 0
    	&& currentShownnMode == 0 && currentShowMacroMode == 0)
    	{
	  // no hotspots shown: print the whole field at once
	  loop=0;
	  start = aBlinkField.start;
	  tmpStart = endField;
	  numberOfCharactersToPrint = aBlinkField.length;
    	}
    else
    {
      // count the characters up to the next hotspot
      tmpStart = start;
      while ((tmpStart <= endField)&&(!(0x20 == (isHotspot[tmpStart] & 0x20))
	  	|| (noUnProtected && (8 == (isHotspot[tmpStart] & 8))))) {
           tmpStart++;
           numberOfCharactersToPrint++;
      }
    }
           try {
           // GetScreen positions are 1-based, while field starts are 0-based.
           psUpdate = ps.GetScreen(start + 1,
		   	   numberOfCharactersToPrint,
			   localPsAttributes);
           } catch (ECLErr err ) {
           		screen.logException(err.GetMsgText(), err);
                	System.out.println("psc excep: "+err.GetMsgText());
           		psUpdate = null;   // make sure we really have null
           }
           if(psUpdate == null)
           {
              System.out.println("Null psc : ");
              return;
           }
	start=tmpStart;
	if ((tmpStart != endField) && (loop == 1) )
		{
		   // skip the hotspot characters
		   while ( (tmpStart<=endField) &&((0x20 == (isHotspot[tmpStart] & 0x20))
		   	&& !(noUnProtected && (8 == (isHotspot[tmpStart] & 8)))) ){
		   	tmpStart++;
		   }
		      numberOfCharactersToPrint=0;
		      if (tmpStart>=endField)
		      	loop=0;  // we are done
		   }else{
		   	loop=0;
		   }
    if(psUpdate.GetLength() != 0)
    {
            updateOffScreen(psUpdate, offscreen, false);
         }
              // With raster fonts each field is repainted as it is redrawn; otherwise blink
              // repaints once after all fields.
              if (rasterFont) {
      	        if( (noXUnits > 0) || (noYUnits > 0) )
	           repaint();
	          else
                  repaint(0, aBlinkField.startX, aBlinkField.startY, aBlinkField.lenX + sx, aBlinkField.sizeY);
	      }
          } // loop

  }

  void blinkCursor(boolean bShow)
  {
    // Runs only when the blink model has cursor blinking on and the cursor has been set up. Errors
    // while toggling are ignored.
    if(blinkRemapModel.getCursorState() && cursorInitialized)
      try
      {
      if(bShow)
          changeCursor(true, true);
      else
          changeCursor(false, true);
      }
    catch(Exception exc)
    {}
  }

  void blink(boolean round)
  {
    BlinkField aBlinkField;

    // When field blinking is stopped, only the cursor keeps blinking.
    if(stopBlinking)
    {
   blinkCursor(round);
   return;

  }

    synchronized(getTreeLock())
    {
      synchronized(this)
      {

	if((blinkRemapModel != null) && ((blinkRemapModel.getState()) == 0))
    {
      int size;

      size = blinkFields.size();
      if(size != 0)
	{
	  changeCursor(false, true);

	  // blinkUpdate and blinkRound hold only for this redraw. blinkUpdate is cleared afterwards,
	  // and also before each host redraw in updateScreen.
	  blinkUpdate = true;
	  blinkRound = round || restartBlinking;

	  for(int i = 0;i < size;i++)
        {
          aBlinkField = (BlinkField) blinkFields.elementAt(i);
	      blinkUpdateOffScreen(aBlinkField);
	    }

         if(!rasterFont)
           repaint();
         blinkUpdate = false;
          changeCursor(true, true);
          restartBlinking = false;
	}
    }
  }
  }
     blinkCursor(round);
  }

  /**
   * Inserts the new field so the list stays sorted by start. A field that begins before aStart and
   * runs into it is cut to end at aStart-1, and the new field goes right after it.
   */
  protected void addBlink(int anX, int aY, int asizeX, int asizeY, int alenX, int aStart, int aLength)
  {
    BlinkField aBlinkField;
    BlinkField existingBlinkField;
    int found = 0;
    aBlinkField = new BlinkField();
    aBlinkField.init(anX, aY, asizeX, asizeY, alenX, aStart, aLength);

    for(int i = 0;i < blinkFields.size();i++)
    {
      existingBlinkField = (BlinkField) blinkFields.elementAt(i);
      if(existingBlinkField.start >= aStart)
      {
	found = 1;
	blinkFields.insertElementAt(aBlinkField, i);
	break;
      }
      else if(existingBlinkField.start + existingBlinkField.length <= aStart)
      continue;
      else
      {
	existingBlinkField.length = aStart - existingBlinkField.start;

	if(i + 1 < blinkFields.size())
        {
	blinkFields.insertElementAt(aBlinkField, i + 1);
        }
	else
        {
	blinkFields.addElement(aBlinkField);
        }
	found = 1;
	break;
      }
    }

    if(found == 0)
    {
      blinkFields.addElement(aBlinkField);
    }
  }


    protected void updateOffScreen(ECLPSUpdate psUpdate, Graphics g, boolean takePaint, boolean collectedImage)
    {
     synchronized(getTreeLock())
     {
     synchronized(this)
      {
        // Switches rows, columns and size to those of the collected image for one call, then
        // restores them. g must have a clip set, since its bounds give the image size.
        if ( collectedImage == true ) {
            // temporarily switch to the dimensions of the collected image
            bCollectedScreenImage = collectedImage;
            numberOfColumns_ps    = numberOfColumns;
            numberOfRows_ps       = numberOfRows;
            screenWidth_curr      = screenWidth;
            screenHeight_curr     = screenHeight;
            numberOfColumns       = psUpdate.getScreenCols();
            numberOfRows          = psUpdate.getScreenRows();
            screenWidth        = g.getClipBounds().width;
            screenHeight       = g.getClipBounds().height;
         }
        updateOffScreen( psUpdate, g, takePaint) ;

        if ( bCollectedScreenImage == true ) {
            bCollectedScreenImage = false;
            numberOfColumns       = numberOfColumns_ps;
            numberOfRows          = numberOfRows_ps;
            screenWidth        = screenWidth_curr;
            screenHeight       =screenHeight_curr;
         }
        }
      }
   }

    /**
    * Returns an adjusted position of a cursor.
    * <p>Subclasses may adjust the cursor position when displaying it
    * on offscreen bitmap buffers.
    */
    protected int getOffScreenCursorCol(int off_col, int off_row)
    {
        // Default - No adjustments;
        return off_col;
    }

  /**
   * Paints the region described by doffUpdate. Cells are grouped into runs that share color,
   * protection, reverse, blink, color flag and hotspot state, and each run is drawn with one call.
   * The printer path uses a temporary raster font and forces rasterFont off, and restores both
   * before returning.
   */
  protected void updateOffScreen(ECLPSUpdate doffUpdate, Graphics graf, boolean printer) {
    // The AWT tree lock is taken before this object's monitor; any other path that holds both must
    // take them in the same order.
    synchronized (this.getTreeLock()) {
      synchronized (this) {
        int row = 0;
        int ql = 0;
        int col = 0;
        int tmpColTop = 0;
        char color[] = doffUpdate.GetColorAttributes();
        char exField[] = doffUpdate.GetExfield();
        char fldattr[] = doffUpdate.GetField();
        int ds = 0;
        int is = 0;
        int cx = -1;
        int cy = 0;
        int deviceType = ps.GetParent().GetConnType();
        boolean uiStyle = false;
        boolean uninitStyle = false;
        boolean noImage = false;
        Color colorNow = Color.black;
        Color colorPrev = Color.black;
        Color backgroundcolor = Color.black;
        Color foreground = Color.black;
        boolean newBox = true;
        boolean tmpRasterFont = rasterFont;
        Image theImage = graphicImage;
        boolean colorFlag = false;
        boolean blinkOnState = true;
        int plainStyle = 0;
        char lineAttr = 0;
        int drawUncapped = 0;
        Color blinkColor = null;
        Color blinkColor2 = null;
        int prvhilite = 0;
        boolean prvunderline = false;
        boolean screenRTL = ps.isRTLScreen();
        int hasField = 0;
        int pos = 0;
        int startAttribPos = 0;

        if (!blinkUpdate) {

          if (ps.getSessionType() == 3) {
            findHotSpots(doffUpdate);
          } else {
            findHotSpotsOnScreen(doffUpdate);
          }


          // GetStart is 1-based and the hotspot arrays are 0-based, hence the -1.
          startAttribPos = doffUpdate.GetStart() - 1;

          try {
            // Bit 0x20 marks a hotspot cell. If the update begins inside a hotspot, or the hotspot
            // count changed, the repaint is widened so whole hotspots are redrawn. A count change
            // restarts from position 0; otherwise the start walks back while the cell before it is
            // or was a hotspot.
            if (('\040' == (isHotspot[startAttribPos] & '\040')) || (oldNumHotSpots != numHotSpots)) {
              if (oldNumHotSpots != numHotSpots) {
                startAttribPos = 0;
              } else {
                while ((startAttribPos > 0) && (('\040' == (isHotspot[(startAttribPos - 1)] & '\040'))
                  || ('\040' == (prevIsHotspot[(startAttribPos - 1)] & '\040')))) {
                  startAttribPos--;
                }
              }
              if (ps.sessiontype == 3 && ps.getCodePage().IsDBCSsession()) {
                // Requests the rest of the screen from the widened start. Start is 1-based and the
                // length runs to the end. For example, startAttribPos 80 on a 1920-cell screen
                // gives start 81 and length 1840.
                doffUpdate = ps.GetScreen((startAttribPos + 1), (ps.GetSize() - startAttribPos),
                                          573, screen.isHiddenFieldDisplay());
              } else {
                doffUpdate = ps.GetScreen((startAttribPos + 1), (ps.GetSize() - startAttribPos),
                                          569, screen.isHiddenFieldDisplay());
              }
              // The attribute arrays must be re-read from the new update so they line up with its
              // text.
              color = doffUpdate.GetColorAttributes();
              exField = doffUpdate.GetExfield();
              fldattr = doffUpdate.GetField();

            }
          } catch (Exception exc) {
          }

          if (currentShowURLsMode == 1) { // underline hotspots are only rechecked in this mode
            try {
              // Unlike the hotspot check above, this widens to the whole screen only when the
              // underline hotspot count dropped, not when it grew.
              if (('\040' == (isUnderLineHotspot[startAttribPos] & '\040')) || (oldNumUnderLineHotSpots > numUnderLineHotspots)) {
                if (oldNumUnderLineHotSpots > numUnderLineHotspots) {
                  startAttribPos = 0;
                } else {
                  while ((startAttribPos > 0) && (('\040' == (isUnderLineHotspot[(startAttribPos - 1)] & '\040'))
                    || ('\040' == (prevIsUnderLineHotspot[(startAttribPos - 1)] & '\040')))) {
                    startAttribPos--;
                  }
                }
                if (ps.sessiontype == 3 && ps.getCodePage().IsDBCSsession()) {
                  doffUpdate = ps.GetScreen((startAttribPos + 1), (ps.GetSize() - startAttribPos),
                                            573, screen.isHiddenFieldDisplay());
                } else {
                  doffUpdate = ps.GetScreen((startAttribPos + 1), (ps.GetSize() - startAttribPos),
                                            569, screen.isHiddenFieldDisplay());
                }
                color = doffUpdate.GetColorAttributes();
                exField = doffUpdate.GetExfield();
                fldattr = doffUpdate.GetField();
              }
            } catch (Exception e) {
            }
          }

        }

        // The line attribute of the first cell decides whether the first run is drawn at double
        // width.
        boolean isUnderline = isLineAttribute(exField, ds);
        if (isUnderline == true) {
          lineAttr = getLineAttribute(exField, ds);
        }

        // Blink state 0 keeps real blinking. Any other state turns it off. State 2 instead paints
        // blinking cells with two substitute colors.
        if (blinkRemapModel != null) {
          if (blinkRemapModel.getState() != 0) {
            blinkOnState = false;
          }
          if (blinkRemapModel.getState() == 2) {
            blinkColor = blinkRemapModel.getColor(true);
            blinkColor2 = blinkRemapModel.getColor(false);
          }
        }


        if (printer) {
          blinkOnState = false;
        }


        // Blinking is stopped and the cursor hidden before drawing; both are restored at the end
        // of the method.
        if (!blinkUpdate) {
          if ((blinkWasOn)) {
            stopBlink();
          }
          changeCursor(false, false);
        }

        // With no background image every cell counts as protected (see isProtected), so each run
        // is filled with its background color.
        if (theImage == null) {
          uninitStyle = true;
          noImage = true;
        }

        int nolen = doffUpdate.GetLength();
        int startpos = doffUpdate.GetStart() - 1;
        int orstartpos = startpos;

        // An empty update returns here, before the MSAA begin call, so no end call is owed.
        if (nolen == 0) {
          if (HODPanelBean.DEBUG && printer) {
            if (screen.traceLevel >= 2) {
              screen.traceMessage("updateOffScreen: nothing to print.");
            }
          }
          return;
        }

        int cellWidth;
        int ascent;
        int cellHeight;

        if (printer) {

          // The print options are read on every print, so option changes apply without rebuilding
          // the bean.
          scrBkGrndColor = getScrnBkGnrdColor();

          String printScreenBackgroundColorOption = screen.getPrintScreenBackgroundColorOption();
          isPrintScreenBackgroundColorSubset = printScreenBackgroundColorOption.equals("PrintScreenBackgroundColorOptionSubset");
          isPrintAnyBackgroundColor = printScreenBackgroundColorOption.equals("PrintScreenBackgroundColorOptionAll");

          colorNow = colorPrev = Color.black;
          backgroundcolor = foreground = Color.white;
          rasterFont = false;

          // Get and rescale font and ascent, to match printer resolution
          Dimension size = getFontSize(graf);

          cellWidth = size.width;
          cellHeight = size.height;


          FontMetrics fm = getFontMetrics(graf.getFont());
          ascent = fm.getAscent();
          int descent = fm.getDescent() + fm.getLeading();
          // Forces ascent + descent to equal the cell height. For example, cellHeight 20 with
          // descent 5 gives ascent 15.
          if (cellHeight != (ascent + descent)) {
            ascent = cellHeight - descent;
          }

          if (PkgCapability.hasSupport(18)) {
            int pntsize = getRasterFontindex(cellWidth, cellHeight);
            if (rfaplprt != null) {
              rfaplprt.dispose();
            }
            rfaplprt = RasterFont.createRasterFont("APL3270", RasterfontWidths[pntsize * 2],
                                                   RasterfontHeights[pntsize * 2], codePageString, this);
            // The screen raster font is saved and restored after the loop, so printing does not
            // replace it.
            rfaplsav = rfapl;
            rfapl = rfaplprt;

          }

        } else {


          cellWidth = sx;
          if (isUnderline == true) {
            // Double-width line attribute. For example, sx 8 gives cells 16 wide.
            cellWidth = cellWidth * 2;
          }

          cellHeight = sy;
          ascent = this.ascent;
        }


        if (printer && (theImage != null)) {
          // The background image is scaled to the printer grid and filtered to black and white. It
          // is drawn whole here only for Java2 printing; otherwise it is copied per segment below.
          Image boffImg = theImage.getScaledInstance((numberOfColumns * cellWidth), (numberOfRows * cellHeight), Image.SCALE_AREA_AVERAGING);
          BlackWhiteColorFilter colorfilter = new BlackWhiteColorFilter();
          FilteredImageSource filteredimagesource = new FilteredImageSource(boffImg.getSource(), colorfilter);
          theImage = createImage(filteredimagesource);
          if (isJava2PrintScreen(printer)) {
            graf.drawImage(theImage, 0, 0, (numberOfColumns * cellWidth), (numberOfRows * cellHeight), null);
          }

        }


        if (!printer) {
          if (screen.getMSAAFunnel() != null) {
            screen.getMSAAFunnel().beginPSUpdate(cellWidth, cellHeight, ascent);
          }
        }
        // Keep the unadjusted row and col as place holder to query Fields, Extended Field, Color attb.
        row = (startpos / numberOfColumns) % numberOfRows;
        col = startpos % numberOfColumns;

        // Rows wrap modulo numberOfRows. With 80 columns, startpos 165 gives row 2 and col 5.
        startDirtyY = (row * cellHeight);


        int maxCols = numberOfColumns - 1;



        if (!blinkUpdate && blinkOnState) {

          // Blink regions in the repainted range are cleared and then re-registered by addBlink as
          // runs are drawn.
          clearBlinkFields(startpos, (doffUpdate.GetEnd() - startpos));
        }



        char text[];
        if (blinkUpdate && !blinkRound) {
          // Create a buffer of blank characters to erase blinking text
          text = new char[nolen];
          // In the blink-off phase the text is blanks; arraycopy throws unless nolen is at most
          // BLANKTEXT.length.
          System.arraycopy(BLANKTEXT, 0, text, 0, nolen);
        } else {
          // Get the text
          text = doffUpdate.GetText();
          changedDBCS = doffUpdate.GetDBCS();
        }


        boolean fldDisplayable = true;
        int curStartPos = doffUpdate.GetStart() - 1;


        try {
          // Not starting on a field attribute: take the display flag from the containing field
          if (!ps.IsFA(curStartPos)) {
            // sessiontype 3 always treats the field as displayable. On ECLErr the default of true
            // is kept.
            if (ps.GetFieldList().FindField(curStartPos + 1).IsDisplay() || ps.sessiontype == 3) {
              fldDisplayable = true;
            } else {
              fldDisplayable = false;
            }

          }


        } catch (ECLErr err) {
          System.out.println("ECLErr : " + err);
        }
        Color actFieldfontColor = null;
        Color actFieldbackColor = null;

        if (curFieldStart > -1) {
          if (colorRemapModel.isHiliteEnabled() == true) {
            if (ps.GetParent().isConnected()) {
              hasField = 1;
              actFieldfontColor = colorRemapModel.getActFieldColor(true);
              actFieldbackColor = colorRemapModel.getActFieldColor(false);
            }
          }
        }

        boolean bpropEnabled = false;
        String bsresetRemapModel = ps.session.getProperties().getProperty("SET_FA_BACKGROUND_COLOR_SAME_AS_SCREEN_BACKGROUND");
        // Boolean.valueOf yields false when the property is absent.
        bpropEnabled = Boolean.valueOf(bsresetRemapModel).booleanValue();
        // One cell per pass. ds is the offset in the update, and "is" is the start of the pending
        // run, with ql and tmpColTop as its column and row. A run is flushed when an attribute
        // changes, at the last column, or at the last cell.
        while (nolen > 0) {

          // exField bits: 0x80 is read as reverse, 0x04 as protected, 0x40 as blink, and the low
          // three bits equal to 1 set the color flag.
          boolean isCurReverse = (0x80 == (exField[ds] & 0x80));
          boolean isProtected = noImage | ((0x04 == (exField[ds] & 0x04)));
          int blinkBackgnd = (0x40 == (exField[ds] & 0x40) && (blinkColor != null) ? 1 : 0);
          int isBlink = (!blinkUpdate && blinkOnState && (0x40 == (exField[ds] & 0x40)) ? 1 : 0);
          boolean colorFlag2 = (1 == (exField[ds] & 7));

          int hilite;
          // The length check keeps ds + orstartpos inside isHotspot. Bit 0x10 of a hotspot cell
          // selects underlined drawing.
          if (!bCollectedScreenImage && ds + orstartpos < isHotspot.length) {
            hilite = ('\040' == (isHotspot[ds + orstartpos] & '\040')) ? 1 : 0;
          } else {
            hilite = 0;
          }

          boolean underline;
          if (!bCollectedScreenImage && ds + orstartpos < isHotspot.length) {
            underline = ('\020' == (isHotspot[ds + orstartpos] & '\020'));
          } else {
            underline = false;
          }


          int colorFlag1 = colorFlag2 ? 1 : 0;

          // reverse video applies to the whole screen
          if (ps.sessiontype == 3 && ps.isScreenReversed()) {
            isCurReverse = ps.isScreenReversed();
          }

          if (!printer) {

            // Adjust the position, needed to query FieldPlane, extField & ColorAttrs
            pos = doffUpdate.GetStart() - 1 + ds;

            // Get the field definition for current character
            boolean isFA = ps.IsFA(pos);

            if (isFA) {
              fldDisplayable = isDisplayable(ps.FieldPlane[pos], deviceType);
            }

            // reverse video applies to the whole screen
            if (ps.sessiontype == 3) {
              if (ps.isScreenReversed()) {
                isCurReverse = ps.isScreenReversed();
              }
            }

            // Reverse swaps foreground and background, but only in displayable fields. Blink
            // substitutes blinkColor and blinkColor2, swapped the same way.
            colorNow = (isCurReverse && fldDisplayable) ? blinkBackgnd != 0 ? blinkColor2 : extractBgColor(color[ds]) :
                       blinkBackgnd != 0 ? blinkColor : extractFgColor(color[ds]);
            backgroundcolor = (isCurReverse && fldDisplayable) ? blinkBackgnd != 0 ? blinkColor : extractFgColor(color[ds]) :
                              blinkBackgnd != 0 ? blinkColor2 : extractBgColor(color[ds]);


            // A field attribute that is not blank takes the background of the previous position
            if ((isFA == true) && (((fldattr[ds] & 0x20) != 0x20)) && (ds > 0)) {

              if (bpropEnabled) {
                if (null != colorRemapModel) {
                  Color[] colors = colorRemapModel.getColorMapArray(false);
                  if (colors[0] != null &&
                      colors[1] != null &&
                      colors[2] != null &&
                      colors[3] != null) {
                    // all mappings are the same, so use the screen background
                    if ((colors[0].getRGB() == colors[1].getRGB()) &&
                        (colors[1].getRGB() == colors[2].getRGB()) &&
                        (colors[2].getRGB() == colors[3].getRGB())) {
                      backgroundcolor = isCurReverse ? blinkBackgnd != 0 ? blinkColor : extractFgColor(color[ds - 1]) :
                                        blinkBackgnd != 0 ? blinkColor2 : getScreenBackgroundColor();
                    }
                  }
                }
              } else {
                backgroundcolor = isCurReverse ? blinkBackgnd != 0 ? blinkColor : extractFgColor(color[ds - 1]) :
                                  blinkBackgnd != 0 ? blinkColor2 : extractBgColor(color[ds - 1]);
              }
            }
            if (hasField == 1) {
              int ccx = pos;
              if (screenRTL == true) {
                // On right-to-left screens the column is mirrored before comparing with the active
                // field bounds.
                ccx = pos - col + this.adjustRTL(col);
              }

              if ((ccx >= curFieldStart) && (ccx <= curFieldEnd)) {
                backgroundcolor = actFieldbackColor;
                colorNow = actFieldfontColor;
              }
            }
          } else {

            if (screen.isPrintScreenInColor() == true) {
              colorNow = isCurReverse ? extractBgColor(color[ds]) : extractFgColor(color[ds]);
              backgroundcolor = isCurReverse ? extractFgColor(color[ds]) : extractBgColor(color[ds]);

              // The background is kept only with the "All" option, or with "Subset" when it
              // differs from the screen background; otherwise it is white. White text on white is
              // then turned black so it stays visible.
              if (!isPrintAnyBackgroundColor &&
                  (!isPrintScreenBackgroundColorSubset
                   ||
                   (isPrintScreenBackgroundColorSubset && scrBkGrndColor.equals(backgroundcolor)))) {
                backgroundcolor = Color.white;
              }

              if (Color.white.equals(colorNow) && Color.white.equals(backgroundcolor)) {
                colorNow = Color.black;
              }
            }
          }

          // At the start of each row the "previous" state is seeded from the current cell, so the
          // first cell never looks like an attribute change.
          if (newBox == true) {
            tmpColTop = row;
            ql = col;
            colorPrev = colorNow;
            foreground = backgroundcolor;
            uninitStyle = isProtected;
            uiStyle = isCurReverse;
            plainStyle = isBlink;
            colorFlag = colorFlag1 == 1 ? true : false;
            prvhilite = hilite;
            prvunderline = underline;

            newBox = false;
          }

          // After a protected fill at a run end, the line attribute is re-read for the next run. A
          // doubled width is halved first so it is not doubled twice.
          if (drawUncapped == 1) {
            if (isUnderline == true) {
              cellWidth = cellWidth / 2;
            }
            isUnderline = isLineAttribute(exField, is);
            if (isUnderline == true) {
              lineAttr = getLineAttribute(exField, is);
            }

            drawUncapped = 0;
            if (isUnderline == true) {
              cellWidth = cellWidth * 2;
            }
          }

          // Compares Color references, not values, so equal colors held in different objects still
          // end the run.
          boolean bChangeColor = ((colorPrev == colorNow) && (foreground == backgroundcolor)) ? false : true;
          // True at the last column or the last cell; the current cell is then drawn as part of
          // the run.
          boolean lastcheck = ((col < maxCols) && (nolen != 1)) ? false : true;
          boolean dotest = isProtected != uninitStyle ? true : false;
          boolean blinkTest = isBlink != plainStyle ? true : false;
          boolean colorTest = colorFlag2 != colorFlag ? true : false;
          boolean hiliteChanged = (hilite != prvhilite) ? true : false;
          // Printing, or a set color flag, flushes at every cell, so such cells are drawn one at a
          // time.
          if (bChangeColor || lastcheck || printer || dotest ||
              hiliteChanged || colorTest || (colorFlag1 == 1) || blinkTest) {


            if (bChangeColor) {
              screen.setBackground(getScreenBackgroundColor());
            }

            // The run start and the old cx are saved because cx is overwritten below; addBlink at
            // the row end uses them.
            int x = is;
            int y = cx;  // use cx as save since we change cx below
            if (y == -1) {
              y = ql * cellWidth;
            }


            // ds != is means the pending run is not empty; it covers cells is..ds-1 drawn with the
            // previous attributes.
            if ((dotest || bChangeColor || printer || hiliteChanged || colorTest || (colorFlag1 == 1) || blinkTest) && (ds != is)) {
              cx = this.getOffScreenCursorCol(ql, tmpColTop + 1) * cellWidth;
              cy = tmpColTop * cellHeight;

              if (!rasterFont && uninitStyle) {
                // fill with background color
                graf.setColor(foreground);
                graf.fillRect(cx, cy, ((col - ql) * cellWidth), cellHeight);
                graf.setColor(colorPrev);
              } else if (theImage != null && !isJava2PrintScreen(printer)) {
                // draw the image part behind the segment
                graf.drawImage(theImage, cx, cy, (cx + ((col - ql) * cellWidth)), (cy + cellHeight), cx, cy,
                               (cx + ((col - ql) * cellWidth)), (cy + cellHeight), null);
                graf.setColor(colorPrev);
              }


              if (prvhilite == 1) {
                pos = findHotspotStart((ds + orstartpos) - 1);

                int posend = findHotspotEnd((ds + orstartpos) - 1);

                // Hotspot cells get bit 2 unless bit 1 of lineAttr is set, and also bit 1 when bit
                // 2 of lineAttr is set.
                if ((isUnderline == true) && (1 != (lineAttr & 1))) {
                  for (int fw = pos; fw <= posend; fw++) {
                    isHotspot[fw] = (char) (isHotspot[fw] | 2);
                    if ((2 == (lineAttr & 2))) {
                      isHotspot[fw] = (char) (isHotspot[fw] | 1);
                    }
                  }
                }
              }

              // Hotspots are drawn specially only when a show mode is 2. With noUnProtected set,
              // cells carrying bit 8 are skipped.
              if ((!printer) && (prvhilite == 1) && (currentShowURLsMode == 2 ||
                currentShowPFnnMode == 2 || currentShowFPnnMode == 2 || currentShowFnnMode == 2 || currentShownnMode == 2 || currentShowMacroMode == 2) &&
                (noUnProtected == false || (noUnProtected == true && (8 != (isHotspot[ds + orstartpos - 1] & 8))))) {
                int xx = cx;
                int yy = cy;
                // If the hotspot began before this run, drawing moves back to its start. For
                // example, orstartpos 100, ds 10 and pos 105 give text offset 5 and length 5.
                if (pos != ds + orstartpos - 1) {
                  yy = ((pos / numberOfColumns) % numberOfRows) * cellHeight;
                  xx = (pos % numberOfColumns) * cellWidth;
                }

                drawHotspot(isUnderline, prvunderline, graf, text, pos - orstartpos, (ds - (pos - orstartpos)), xx, (yy + ascent),
                            colorPrev, foreground, uninitStyle, cellWidth, cellHeight, ascent, colorFlag, printer, lineAttr,
                            (ds - (pos - orstartpos)));

              } else {


                if (!uninitStyle && uiStyle) {
                  drawTransReverseVideo(graf, text, is, (ds - is), cx, cy,
                                        colorPrev, foreground, cellWidth, cellHeight, ascent, colorFlag);
                } else {

                  if (isUnderline == true) {
                    renderLineAttributechars(graf, text, is, (ds - is), cx,
                                             (cy + ascent), colorPrev, foreground, uninitStyle, cellWidth, cellHeight,
                                             ascent, colorFlag, lineAttr);

                  } else {
                    HODDrawChars(graf, text, is, (ds - is), cx, (cy + ascent), colorPrev, foreground,
                                 uninitStyle, cellWidth, cellHeight, ascent, colorFlag, printer);

                  }
                }

                if (screen.getMSAAFunnel() != null) {
                  screen.getMSAAFunnel().doPSUpdate(text, ((tmpColTop * numberOfColumns) + ql),
                                                    (ds - is), colorPrev, foreground, startpos);
                }

              }

              if (!blinkUpdate && (blinkTest || hiliteChanged || isBlink != 0) && plainStyle != 0) {

                addBlink(cx, cy, cellWidth, cellHeight, (ds - is) * cellWidth, (startpos + is),
                         (ds - is));
                if (blinkTest) {
                  plainStyle = 0;
                  isBlink = 0;
                }
              }

              is = ds;
              tmpColTop = row;
              ql = col;
            }

            // The closing segment includes the current cell, so lengths are ds - is + 1.
            if (lastcheck == true) {
              cx = this.getOffScreenCursorCol(ql, tmpColTop + 1) * cellWidth;
              cy = tmpColTop * cellHeight;

              if (!rasterFont && isProtected) {
                graf.setColor(backgroundcolor);
                graf.fillRect(cx, cy, ((col - ql + 1) * cellWidth), cellHeight);
                graf.setColor(colorNow);
                drawUncapped = 1;

              } else if (theImage != null) {
                if (!isJava2PrintScreen(printer)) {
                  graf.drawImage(theImage, cx, cy, (cx + ((col - ql + 1) * cellWidth)), (cy + cellHeight), cx, cy,
                                 (cx + ((col - ql + 1) * cellWidth)), (cy + cellHeight), null);
                  graf.setColor(colorNow);
                }
              } else if (ps.sessiontype == 3) {
                drawUncapped = 1;
              }

              if (hilite == 1) {
                pos = findHotspotStart(ds + orstartpos);

                int posend = findHotspotEnd(ds + orstartpos);

                if ((isUnderline == true) && (1 != (lineAttr & 1))) {
                  for (int fw = pos; fw <= posend; fw++) {
                    isHotspot[fw] = (char) (isHotspot[fw] | 2);
                    if ((2 == (lineAttr & 2))) {
                      isHotspot[fw] = (char) (isHotspot[fw] | 1);
                    }
                  }
                }
              }

              if ((!printer) && (hilite == 1) && (currentShowURLsMode == 2 ||
                currentShowPFnnMode == 2 || currentShowFPnnMode == 2 || currentShowFnnMode == 2 || currentShownnMode == 2 || currentShowMacroMode == 2) &&
                (noUnProtected == false || (noUnProtected == true && (8 != (isHotspot[ds + orstartpos] & 8))))) {
                int xx = cx;
                int yy = cy;
                if (pos != ds + orstartpos) {
                  yy = ((pos / numberOfColumns) % numberOfRows) * cellHeight;
                  xx = (pos % numberOfColumns) * cellWidth;
                }

                drawHotspot(isUnderline, underline, graf, text, pos - orstartpos, (ds - (pos - orstartpos)) + 1, xx, (yy + ascent),
                            colorNow, backgroundcolor, isProtected, cellWidth, cellHeight, ascent, colorFlag2, printer,
                            lineAttr, (ds - (pos - orstartpos)));


              } else {

                if (isProtected || !isCurReverse) {
                  if (isUnderline == true) {
                    renderLineAttributechars(graf, text, is, (ds - is), cx,
                                             (cy + ascent), colorNow, backgroundcolor, isProtected, cellWidth, cellHeight,
                                             ascent, colorFlag2, lineAttr);

                  } else {
                    HODDrawChars(graf, text, is, ((ds - is) + 1), cx, (cy + ascent), colorNow, backgroundcolor,
                                 isProtected, cellWidth, cellHeight, ascent, colorFlag2, printer);
                  }

                } else {
                  drawTransReverseVideo(graf, text, is, ((ds - is) + 1), cx, cy,
                                        colorNow, backgroundcolor, cellWidth, cellHeight, ascent, colorFlag2);
                }



                if (screen.getMSAAFunnel() != null) {
                  screen.getMSAAFunnel().doPSUpdate(text, ((tmpColTop * numberOfColumns) + ql),
                                                    (ds - is) + 1, colorNow, backgroundcolor, startpos);
                }

              }


              if (!blinkUpdate && plainStyle != 0) {

                // When the previous run was blinking, the blink region starts at the saved run
                // start x and column y.
                addBlink(y, cy, cellWidth, cellHeight, (ds - x + 1) * cellWidth,
                         (x + startpos), (ds - x + 1));
                isBlink = 0;
              } else if (!blinkUpdate && isBlink != 0) {
                addBlink(cx, cy, cellWidth, cellHeight, (ds - is + 1) * cellWidth, (is + startpos),
                         (ds - is + 1));
                isBlink = 0;
              }

              is = ds + 1;
            }

            colorPrev = colorNow;
            foreground = backgroundcolor;
            uninitStyle = isProtected;
            uiStyle = isCurReverse;
            plainStyle = isBlink;
            colorFlag = colorFlag2;
            prvhilite = hilite;
            prvunderline = underline;
          }
          ++col;
          // Wrapping to the next row always starts a new run.
          if (col == numberOfColumns) {
            ++row;
            tmpColTop = row;
            col = 0;
            ql = col;
            newBox = true;
          }
          --nolen;
          ++ds;

        }

        // startDirtyY and endDirtyY bound the rows touched by this update.
        endDirtyY = cy + cellHeight;

        rasterFont = tmpRasterFont;
        if (printer) {
          rfapl = rfaplsav;
        }

        drawSpecialAttributes(doffUpdate, graf, printer);


        if (!blinkUpdate) {
          changeCursor(true, false);

          if (blinkOnState) {
            startBlink();
          }
          blinkWasOn = blinkOnState;
        }
      }
    }
    // Ends the MSAA update outside the locks; it pairs with beginPSUpdate above.
    if (!printer) {
      if (screen.getMSAAFunnel() != null) {
        screen.getMSAAFunnel().endPSUpdate();
      }
    }
  }

    protected boolean isColumnSeparatorDot = true;
    protected boolean isColumnSeparatorOn = true;

    /**
     * Returns its argument unchanged.
     */
    protected boolean isJava2PrintScreen(boolean printScreen) { 
        if (printScreen) {
            return true;
        } else {
            return false;
        }
    }
  
    
    /*
    **********************************************************************
    Draw the character string with transparent and reverse settings
    **********************************************************************
    */
    protected void drawTransReverseVideo(Graphics g, char[] data, int off, int len, int x, int y, 
        Color fg, Color bg, int sx, int sy, int ascent, boolean doSpecials)
    {
        
        Image offscreenImage = createImage(len*sx, sy);
        Graphics offg = offscreenImage.getGraphics();
        if (!rasterFont)
        {
            offg.setColor(bg);
            offg.fillRect(0, 0, len*sx, sy);
            offg.setColor(fg);
        }

        HODDrawChars(offg, data, off, len,0, ascent, fg, bg, true, sx, sy, ascent, doSpecials,false);

        TransparentColorFilter fil = new TransparentColorFilter(fg);
        Image visibleImage = createImage(new FilteredImageSource(offscreenImage.getSource(), fil));

        g.drawImage(visibleImage, x, y, (len)*sx, sy, null);

        offg.dispose();
    }
    
    /**
     * The style flags are set only for the duration of this draw, so the drawing routines can read
     * them, and are cleared afterwards. The GUI font path uses fulllen and utag, and the plain
     * path uses len and unf.
     */
    protected void drawHotspot(boolean guifont, boolean lowered, Graphics g, char[] data, int off, int len, int x, int y, 
                                        Color fg, Color bg, boolean rev, int sx, int sy, int ascent, boolean doSpecials,
                                            boolean unf, char utag, int fulllen)
    {
        if (lowered) //hotspot lowered
            styleHotspotLowered = true;
        else     //hotspot raised
            styleHotspotRaised = true;
        if (guifont)
        {   
            renderLineAttributechars(g, data, off, fulllen, x, y, fg, bg, rev, sx, sy, ascent, doSpecials, utag);
        }
        else
            HODDrawChars(g, data, off, len, x, y, fg, bg, rev, sx, sy, ascent, doSpecials, unf);
        
        if (lowered)
            styleHotspotLowered = false;
        else
            styleHotspotRaised = false;
    }
    
    
    
    protected void findHotSpots(ECLPSUpdate psUpdate)
    {
        if ((doURLHighlight) || (ps == null) || (currentShowURLsMode == 0))
            return;
        
        // This keeps a reference to the same array, not a copy, so the clearing below is also seen
        // through prevIsHotspot.
        prevIsHotspot = isHotspot;
        
        int size = ps.GetSize();
        if (bCollectedScreenImage)
        {
            // With a collected screen image, only the update length is scanned and isHotspot is
            // not cleared first.
            size = psUpdate.GetLength();
        }
        int currentStart = psUpdate.GetStart();
        int updateStart = currentStart;
        // GetStart() is one-based, so stepping back one gives the zero-based index of the first
        // updated cell; FindField below takes index + 1 for the same reason.
        updateStart--; 
        // step back to the start of a hotspot that overlaps the update
        while ((updateStart > 0) && (0x20 == (isHotspot[updateStart - 1] & 0x20)))
        { 
            updateStart--; 
        }
        
        if (!bCollectedScreenImage)
        {
            if (aCodePage.IsDBCSsession() && (size - updateStart) > isHotspot.length)
            {
                // clear at most isHotspot.length entries
                System.arraycopy(ZEROPLANE, 0, isHotspot, updateStart, isHotspot.length);
            } else {
                System.arraycopy(ZEROPLANE, 0, isHotspot, updateStart, size - updateStart);
            }
        }
        int findindex = 0;
        
        oldNumHotSpots = numHotSpots;
        numHotSpots = 0;
        
        //calculate the screen position from the history view position
        int myStart = (ps.getHistoryViewPos() * -1) * numberOfColumns;
        
        // When the view offset is past the screen, no hotspots are recorded, but numHotSpots has
        // already been reset to 0.
        if (myStart >= size)
            return;

        try
        {
            char aScreen[] = new char[size-myStart+1];

            //convert the screen characters to a String
            String tmpStr = ps.getString();

            char[] screenBuf = tmpStr.toCharArray();
 
            // use tolowercase to solve the case problem
            String tmpuStr = tmpStr.toLowerCase();
            
            int lastCharacter = screenBuf.length-2;
            
            //mark all text that can be an URL            
            ECLFieldList efl = null;
            ECLField fi = null;
            boolean unprot = false;
            
            for (int k = 0; k<searchStrings.length; k++)
            {
                do
                {    
                    findindex = tmpuStr.indexOf(searchStrings[k], findindex);    
                    if (findindex != -1)
                    {
                        int endindex = findindex + searchStrings[k].length();

                        //make sure we don't walk past the end of the screen
                        while ((endindex != lastCharacter) && (screenBuf[endindex] != 0x20) && (screenBuf[findindex] != '"'))
                        {
                            endindex++;
                        }    

                        //clean up url characters that probably aren't really part of
                        //the protected text we're looking for.
                        while ((endindex > findindex) && ((screenBuf[endindex] == 0x20) || (screenBuf[endindex] == '"') ||
                                (screenBuf[endindex] == '(') || (screenBuf[endindex] == ')') ||
                                (screenBuf[endindex] == '<') || (screenBuf[endindex] == '>') ||
                                (screenBuf[endindex] == ':') || (screenBuf[endindex] == ';') ||
                                (screenBuf[endindex] == ',') || (screenBuf[endindex] == '\'') ||
                                (screenBuf[endindex] == '.')))
                            endindex--;

                        //mark it as a hotspot if the matched text is long enough and blank it out
                        if ((endindex - findindex) > 3)
                        {
                            // Blanking the match in screenBuf makes the end scan of a later match
                            // stop at this span; tmpuStr is not changed, so the same text can
                            // still be found by indexOf.
                            for (int i = findindex; i <= endindex; i++)
                            {
                                screenBuf[i] = 0x20;
                            }

                            unprot = false;

                            //add the URL's length to the count
                            numHotSpots += endindex-findindex + 1; 
                            if (efl == null)
                                efl = ps.GetFieldList();

                            // Buffer index k maps to screen cell k + myStart. The whole span gets
                            // bit 8 below if any one of its cells lies in an unprotected field.
                            for (int i = findindex+myStart; i <= endindex + myStart; i++)
                            {
                                isHotspot[i] |= 0x20;
                                
                                // look for unprotected
                                fi = efl.FindField(i+1);
                                if ((fi != null) && (!fi.isProtected()))
                                    unprot = true;
                            }
                            
                            //Set the fields unprotected flag
                            if (unprot)
                            {    
                                for (int i = findindex+myStart; i <= endindex + myStart; i++)
                                    isHotspot[i] |= 8;
                            }        
                        }
                        // Searching resumes one past the match start. When the loop ends findindex
                        // is -1, and String.indexOf treats a negative start as 0, so each search
                        // string scans the whole screen from the beginning.
                        findindex++;
                    }
                } while (findindex != -1);
            }
        }
        catch (ECLErr e)
        {
            e.printStackTrace();
        }
    }
   
    
    /**
     * Types 1 and 2 over a cell flagged unprotected in either plane are written only when
     * unprotected URLs are not hidden. Skipped cells keep their previous type; they are not reset.
     */
    protected void addAsAdvHotspots(int begin, int end, int myStart, int hotspotType)
    {
        for (int i = begin+myStart; i <= end + myStart; i++)
        {
            // types 1 and 2 in unprotected fields are only set when unprotected URLs are not hidden
            if (((hotspotType == 2) || (hotspotType == 1))
                        && ((8 == (isHotspot[i] & 8)) || (8 == (isUnderLineHotspot[i] & 8)))) 
            {
                if (!screen.getHideUnprotectedURLsMode())
                {
                    isAdvHotspot[i] = hotspotType;
                } 
            } else {
                isAdvHotspot[i] = hotspotType;
            }
        }
    }    
    
    /* add a numeric as URL-like hotspot */
    protected boolean addNumAsHotspots(int begin, int end, char[] screenBuf, int myStart, boolean mark)
       {
        int state = 0;
        try
        {
            //mark the number while it lies in protected, displayed fields
            ECLFieldList efl = null;
            ECLField fi = null;

            if (efl == null)
                efl = ps.GetFieldList();            
            
            for (int i = begin+myStart; i <= end + myStart; i++)
            {
             
                fi = efl.FindField(i+1);
                if (fi == null || !fi.IsDisplay())
                {
                    return false;
                }
                if (!fi.isProtected())  // unprotected numeric
                {
                    state = 1;
                    break;
                }
                if (state == 0 && mark)
                    isHotspot[i] |= 0x20;
            }
            if (state == 0)
                return true;
        }
        catch (ECLErr e)
        {
            e.printStackTrace();
            return false;
        }
        return false;
    }
    
    
   /* add an URL hotspot */
   protected boolean addURLAsHotspots(int begin, int end, char[] screenBuf, int myStart)
   {
    boolean done = false;
    try
    {
        ECLFieldList efl = null;
        ECLField fi = null;
        boolean gotUnProt = false;
        
        //blank out the URL in the buffer
        for (int i = begin; i <= end; i++)
        {
            screenBuf[i] = 0x20;
        }
        
        
        if (currentShowURLsMode == 1)
        {
            //add the URL's length to the count
            numUnderLineHotspots += end-begin + 1; 
            if (efl == null)
                efl = ps.GetFieldList();    

            for (int i = begin+myStart; i <= end + myStart; i++)
            {
                fi = efl.FindField(i+1);
                if (fi == null || !fi.IsDisplay())
                {
                      return false;
                } else {
                    isUnderLineHotspot[i] |= 0x20;
                    if (!fi.isProtected())
                    {
                        gotUnProt = true; 
                    }
                }
            } 
                
            //Set the fields unprotected flag
            
            if (gotUnProt)
            {    
                for (int i = begin+myStart; i <= end + myStart; i++)
                {
                    isUnderLineHotspot[i] |= 8;
                }
            }
            done = true;
        } else {
            //add the URL's length to the count
            numHotSpots += end-begin+ 1; 
            if (efl == null)
                efl = ps.GetFieldList();            
            
            for (int i = begin+myStart; i <= end + myStart; i++)
            {
             
                fi = efl.FindField(i+1);
                if (fi == null || !fi.IsDisplay())
                {
                        return false;
                }
                isHotspot[i] |= 0x20;

                if (!fi.isProtected())
                {
                    gotUnProt = true;
                }
            }
                
            //Set the fields unprotected flag
            if (gotUnProt)
            {    
                for (int i = begin+myStart; i <= end + myStart; i++)
                {
                    isHotspot[i] |= 8;
                }
            }
            done = true;
        }
    }
    catch (ECLErr e)
    {
        e.printStackTrace();
        done = true;
    }
    return done;
}

    protected void drawSpecialAttributes(ECLPSUpdate psUpdate, Graphics g, boolean doingprintWithTextAvailable) {
        int currentX = 0;
        int currentY = 0;
        int l = psUpdate.GetLength();
        int m = 0;
        int j = 0;
        int i = 0;
        int position = psUpdate.GetStart();
        --position;
        char[] color = psUpdate.GetColorAttributes();
        char[] ex = psUpdate.GetExfield();
        char[] field = psUpdate.GetField();
        int unprotByWrite = 0;
        int underlinefield = 0;
        char[] grid = psUpdate.GetGrid();
        short ugrid = 0;
        boolean currentLineAtrribute = false;
        int startIndex = position;
        Color blinkRasterForeground = null;
        Color blinkRasterBackground = null;
        // At any start other than 0 the first cell is treated as armed without a field lookup. At
        // 0 the field there decides, and any failure leaves it unarmed.
        if (position != 0) {
            underlinefield = 1;
        } else {
            try {
                ECLPS eCLPS = this._psevent.getPS();
                ECLFieldList eCLFieldList = eCLPS.GetFieldList();
                ECLField eCLField = eCLFieldList
                        .FindField(this._psevent.getStart() + position);
                if (!eCLField.IsProtected()) {
                    if (eCLField.IsDisplay() && this.unProtectedDisplay) {
                        underlinefield = 1;
                    }
                    if (!eCLField.IsDisplay() && this.unProtectedNonDisplay) {
                        underlinefield = 1;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                underlinefield = 0;
            }
        }
        if (this.blinkRemapModel != null) {
            // In state 2 the blink raster colors replace the field colors for cells with extended
            // bit 0x40; in any other state they stay null and the field colors are used.
            if (this.blinkRemapModel.getState() == 2) {
                blinkRasterForeground = this.blinkRemapModel.getColor(true);
                blinkRasterBackground = this.blinkRemapModel.getColor(false);
            } else if (this.blinkRemapModel.getState() == 1) {
            }
        }
        int fontWidth = this.sx;
        int fontHeight = this.sy;
        int fontAscent = this.ascent;
        if (doingprintWithTextAvailable) {
            FontMetrics fontMetrics = this.getFontMetrics(g.getFont());
            fontWidth = fontMetrics.charWidth(' ');
            fontHeight = fontMetrics.getHeight();
            fontAscent = fontMetrics.getAscent();
            int temp1 = fontMetrics.getDescent();
            int temp2 = fontMetrics.getLeading();
            // The ascent is forced to satisfy height = ascent + descent + leading. For example,
            // height 16, descent 3 and leading 1 give ascent 12.
            if (fontHeight != fontAscent + (temp1 + temp2)) {
                fontAscent = fontHeight - (temp1 + temp2);
            }
            g.setColor(Color.black);
        }
        // Indexed [column][row], not [row][column].
        boolean[][] specialAttributeColumnUsed = new boolean[this.numberOfColumns][this.numberOfRows];
        for (int col = 0; col < this.numberOfColumns; ++col) {
            for (int row = 0; row < this.numberOfRows; ++row) {
                specialAttributeColumnUsed[col][row] = false;
            }
        }
        // Width is halved before the next cell is tested and doubled again if that cell also has a
        // line attribute. The order matters: it keeps fontWidth doubled only across a run of
        // line-attribute cells and restores it after the run.
        while (l > 0) {
            if (currentLineAtrribute) {
                fontWidth /= 2;
            }
            currentLineAtrribute = this.isLineAttribute(ex, m);
            if (currentLineAtrribute) {
                fontWidth *= 2;
            }
            int exFieldAttribute = ex[m];
            int fieldAttribute = field[m];
            if (this.screen.getMSAAFunnel() != null) {
                this.screen.getMSAAFunnel().clearPSAttribute(position);
            }
            // A nonzero field attribute starts a new field. Bit 0x20 clear means unprotected, and
            // bits 0xC equal to 12 mean non-display. The attribute cell only arms underlinefield;
            // the next data cell turns it into unprotByWrite, which then stays set until the next
            // attribute cell, so the attribute cell itself is never underlined.
            if (fieldAttribute != 0) {
                underlinefield = 0;
                unprotByWrite = 0;
                if (0x20 != (fieldAttribute & 0x20)) {
                    if (this.unProtectedDisplay && 12 != (fieldAttribute & 0xC)) {
                        underlinefield = 1;
                    }
                    if (this.unProtectedNonDisplay && 12 == (fieldAttribute & 0xC)) {
                        underlinefield = 1;
                    }
                }
            } else if (underlinefield != 0) {
                underlinefield = 0;
                unprotByWrite = 1;
            }
            if (grid != null) {
                ugrid = (short) grid[m];
            }
            int maxpos = this.numberOfRows * this.numberOfColumns;
            Graphics offg = g;
            // Coordinates are recomputed only when one of these decorations will draw; otherwise
            // currentX and currentY keep their values from an earlier cell.
            if (16 == (exFieldAttribute & 0x10) || 32 == (exFieldAttribute & 0x20) && 8 == (exFieldAttribute & 8) || (ugrid & 0xD) > 0 || unprotByWrite != 0) {
                // The row wraps modulo the row count. For example, position 161 on an 80 by 24
                // screen gives row 2, column 1.
                j = position / this.numberOfColumns % this.numberOfRows;
                i = position % this.numberOfColumns;
                currentX = i * fontWidth;
                currentY = j * fontHeight + fontAscent;
            }
            int renderPos;
            int lineStartX;
            int lineStartY;
            if (16 == (exFieldAttribute & 0x10)) {
                if (BaseEnvironment.isAcsPackage()) {
                    if (this.isColumnSeparatorOn) {
                        Color colColor = this.colorRemapModel.getColumnSeparatorColor();
                        if (!doingprintWithTextAvailable) {
                            offg.setColor(colColor);
                        }
                        boolean drawleft = false;
                        try {
                            if (m > 0) {
                                drawleft = 16 == (ex[(m - 1)] & 0x10);
                            } else {
                                // For the first cell of the update, the left neighbour is read
                                // from the presentation space. Position 0 has no left neighbour,
                                // so the cell is compared with itself.
                                int newPos = j * this.ps.GetCols() + i;
                                if (newPos == 0) {
                                    ++newPos;
                                }
                                drawleft = 16 == (this.ps.ExfieldPlane[(newPos - 1)] & 0x10);
                            }
                        } catch (Throwable t) {
                            LogUtility.logWarning(t);
                        }
                        int right_x = currentX + fontWidth;
                        int lineY = currentY - fontAscent + fontHeight;
                        // Dot style draws a two-pixel tick at the bottom of the cell edge;
                        // otherwise the separator spans the full cell height.
                        if (this.isColumnSeparatorDot) {
                            if (drawleft) {
                                offg.drawLine(currentX, lineY - 2, currentX, lineY);
                            }
                            offg.drawLine(right_x, lineY - 2, right_x, lineY);
                        } else {
                            if (drawleft) {
                                offg.drawLine(currentX, lineY - fontHeight, currentX, lineY);
                            }
                            offg.drawLine(right_x, lineY - fontHeight, right_x, lineY);
                        }
                        if (!doingprintWithTextAvailable && this.screen.getMSAAFunnel() != null) {
                            this.screen.getMSAAFunnel().doPSAttributeUpdate(position, (byte) 1, colColor);
                        }
                    }
                } else {
                    if (!doingprintWithTextAvailable) {
                        offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : Color.white);
                    }
                    offg.drawLine(currentX + fontWidth - 1, currentY - fontAscent + fontHeight - 2, currentX + fontWidth - 1, currentY - fontAscent + fontHeight - 1);
                    if (!doingprintWithTextAvailable && this.screen.getMSAAFunnel() != null) {
                        this.screen.getMSAAFunnel().doPSAttributeUpdate(position, (byte) 1, 64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : Color.white);
                    }
                }
            }
            // Positions beyond the plane length are clamped to its last entry.
            if ((renderPos = m + startIndex) > this.isHotspot.length) {
                renderPos = this.isHotspot.length - 1;
            }
            // Cells inside a hotspot are decorated here only when no show mode is 2, or, with
            // noUnProtected set, when the cell also carries the unprotected bit 8. Nothing is
            // drawn here for a collected screen image.
            if (!this.bCollectedScreenImage && (0x20 != (this.isHotspot[renderPos] & 0x20) || (this.currentShowURLsMode != 2 && this.currentShowPFnnMode != 2 && this.currentShowFPnnMode != 2 && this.currentShowFnnMode != 2 && this.currentShownnMode != 2 && this.currentShowMacroMode != 2) || this.noUnProtected && (!this.noUnProtected || 8 == (this.isHotspot[renderPos] & 8)))) {
                if (0x20 == (exFieldAttribute & 0x20) && 8 == (exFieldAttribute & 8)) {
                    Color show3270BackgroundColor;
                    if (!doingprintWithTextAvailable) {
                        if (128 == (exFieldAttribute & 0x80) && this.ps.sessiontype != 3) {
                            show3270BackgroundColor = 64 == (exFieldAttribute & 0x40) && blinkRasterBackground != null ? blinkRasterBackground : this.extractBgColor(color[m]);
                            offg.setColor(show3270BackgroundColor);
                        } else {
                            offg.setColor(show3270BackgroundColor = 64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : this.extractFgColor(color[m]));
                        }
                    } else {
                        show3270BackgroundColor = this.extractFgColor(color[m]);
                        if (this.screen.isPrintScreenInColor()) {
                            offg.setColor(show3270BackgroundColor);
                        }
                    }
                    // A column already claimed by a hotspot underline earlier in this pass is not
                    // underlined again.
                    if (!specialAttributeColumnUsed[i][j]) {
                        offg.drawLine(currentX, currentY - fontAscent + fontHeight - 2, currentX + fontWidth, currentY - fontAscent + fontHeight - 2);
                        if (this.screen.getMSAAFunnel() != null) {
                            this.screen.getMSAAFunnel().doPSAttributeUpdate(position, (byte) 2, show3270BackgroundColor);
                        }
                    }
                }
                if (this.StyleUnderline && unprotByWrite != 0) {
                    if (!doingprintWithTextAvailable) {
                        if (128 == (exFieldAttribute & 0x80)) {
                            offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterBackground != null ? blinkRasterBackground : this.extractBgColor(color[m]));
                        } else {
                            offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : this.extractFgColor(color[m]));
                        }
                    }
                    offg.drawLine(currentX, currentY - fontAscent + fontHeight - 2, currentX + fontWidth, currentY - fontAscent + fontHeight - 2);
                }
                if (this.StyleUnderdot && unprotByWrite != 0) {
                    if (!doingprintWithTextAvailable) {
                        if (128 == (exFieldAttribute & 0x80)) {
                            offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterBackground != null ? blinkRasterBackground : this.extractBgColor(color[m]));
                        } else {
                            offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : this.extractFgColor(color[m]));
                        }
                    }
                    offg.drawLine(currentX + fontWidth / 2, currentY - fontAscent + fontHeight - 2, currentX + fontWidth / 2, currentY - fontAscent + fontHeight - 2);
                }
            }
            if ((ugrid & 0xD) > 0) {
                // The bottom grid line is suppressed near the end of the screen. On an 80 by 24
                // screen maxpos is 1920, so positions 1839 to 1919 count as the last row.
                boolean isLastRow = !doingprintWithTextAvailable && position >= maxpos - this.numberOfColumns - 1 && position < maxpos;
                if (!doingprintWithTextAvailable) {
                    offg.setColor(64 == (exFieldAttribute & 0x40) && blinkRasterForeground != null ? blinkRasterForeground : customBlue);
                }
                if ((ugrid & 8) > 0) {
                    offg.drawLine(currentX, currentY - fontAscent, currentX, currentY - fontAscent + fontHeight - 1);
                }
                if ((ugrid & 4) > 0) {
                    offg.drawLine(currentX, currentY - fontAscent - 1, currentX + fontWidth, currentY - fontAscent - 1);
                }
                if (!isLastRow && (ugrid & 1) > 0) {
                    offg.drawLine(currentX, currentY - fontAscent + fontHeight - 1, currentX + fontWidth, currentY - fontAscent + fontHeight - 1);
                }
                if (i > this.numberOfColumns - 1) {
                    currentX = 0;
                    currentY = (j + 1) % this.numberOfRows * fontHeight + fontAscent;
                    if ((ugrid & 8) > 0) {
                        offg.drawLine(currentX, currentY - fontAscent, currentX, currentY - fontAscent + fontHeight - 1);
                    }
                    if ((ugrid & 4) > 0) {
                        offg.drawLine(currentX, currentY - fontAscent - 1, currentX + fontWidth, currentY - fontAscent - 1);
                    }
                    if (!isLastRow && (ugrid & 1) > 0) {
                        offg.drawLine(currentX, currentY - fontAscent + fontHeight - 1, currentX + fontWidth, currentY - fontAscent + fontHeight - 1);
                    }
                }
            }
            // Underline hotspots are drawn only in URL mode 1, never when printing, and never for
            // cells with bit 1 set. Bit 0x10 selects white instead of gray.
            if (!this.bCollectedScreenImage && 32 == (this.isUnderLineHotspot[m + startIndex] & 0x20) && this.currentShowURLsMode == 1 && (!this.noUnProtected || this.noUnProtected && 8 != (this.isUnderLineHotspot[m + startIndex] & 8)) && !doingprintWithTextAvailable && 1 != (this.isUnderLineHotspot[m + startIndex] & 1)) {
                j = position / this.numberOfColumns % this.numberOfRows;
                i = this.getHotspotCurrentCol(psUpdate, m, position);
                currentX = i * fontWidth;
                currentY = j * fontHeight + fontAscent;
                if (16 == (this.isUnderLineHotspot[m + startIndex] & 0x10)) {
                    offg.setColor(Color.white);
                } else {
                    offg.setColor(Color.gray);
                }
                lineStartX = currentX;
                lineStartY = currentY - fontAscent + fontHeight - 2;
                int lineEndX = currentX + fontWidth;
                int lineEndY = currentY - fontAscent + fontHeight - 2;
                if (this.drawHotspotUnderline(offg, lineStartX, lineStartY, lineEndX, lineEndY)) {
                    // When drawHotspotUnderline returns true, the mirrored column numberOfColumns
                    // - i - 1 is marked instead of i.
                    specialAttributeColumnUsed[this.numberOfColumns - i - 1][j] = true;
                } else {
                    specialAttributeColumnUsed[i][j] = true;
                }
            }
            ++position;
            --l;
            ++m;
        }
    }

    /**
     * Graphics colors are stored in fgColorMapArray after all base and extended entries. Returns
     * null for any model other than the 3270 one.
     */
    private Color[] getGraphicsColors() {
        if (this.colorRemapModel != null && this.colorRemapModel instanceof ColorRemapModel3270) {
            ColorRemapModel3270 localColorRemapModel = (ColorRemapModel3270)this.colorRemapModel;
            Color[] graphicsColors = new Color[ColorRemapModel3270.graphicsCategoryAttributes.length];
            int startIndex = ColorRemapModel3270.baseCategoryAttributes.length + ColorRemapModel3270.extendedCategoryAttributes.length;
            for (int i = 0; i < graphicsColors.length; ++i) {
                graphicsColors[i] = localColorRemapModel.fgColorMapArray[i + startIndex];
            }
            return graphicsColors;
        }
        return null;
    }

    /**
     * The character value is used directly as an index into the foreground map.
     */
    protected Color extractFgColor(char c) {
        return this.colorRemapModel.fgColorMapArray[c];
    }

    protected Color extractBgColor(char c) {
        return this.colorRemapModel.bgColorMapArray[c];
    }

    /**
     * Requires at least four map entries. When the first four are equal, that color is returned;
     * otherwise the result is black.
     */
    protected Color getScreenBackgroundColor() {
        boolean currentMonochrome = false;
        Color[] colors = this.colorRemapModel.getColorMapArray(currentMonochrome);
        if (colors[0].getRGB() == colors[1].getRGB() && colors[1].getRGB() == colors[2].getRGB() && colors[2].getRGB() == colors[3].getRGB()) {
            return colors[0];
        }
        return Color.black;
    }
	/**
	 * Returns black when there is no color map; otherwise the first entry for session type 3 and
	 * the second-to-last entry for any other type.
	 */
	protected Color getScrnBkGnrdColor()
    {
        boolean currentMonochrome = false;
        Color[] colors = colorRemapModel.getColorMapArray(currentMonochrome);
        if (colors != null)   
        {
         	if(ps.sessiontype==3)   	 
			return colors[0];
		else
			return colors[colors.length-2];
        }
        else
          return Color.black;
    }

    public void HODDrawChars(Graphics g, char[] data, int offset, int len, int x, int y, Color forg, Color backg,
            boolean mask, int nbrCols, int textType, int charWeight, boolean dispDBCS, boolean hlaProtected) {
        if (this.isSetRasterFont() && rasterFont) {
            // Raster fonts draw charWeight pixels higher than the given baseline.
            rfEx.drawChars(data, offset, len, x, y - charWeight, backg, forg, mask, g);
        } else if (rasterFont) {
            if (dispDBCS && rfapl != null) {
                rfapl.drawChars(data, offset, len, x, y - charWeight, backg, forg, mask, g);
            } else {
                rf.drawChars(data, offset, len, x, y - charWeight, backg, forg, mask, g);
            }
        } else if (dispDBCS && rfapl != null) {
            rfapl.drawChars(data, offset, len, x, y - charWeight, backg, forg, mask, g);
        } else if (Environment.isMac() && CodePage.isJAPANCodePage(screen.getCodePage()) && ((data[0] != '\u3000')
                && (data[0] != '\u0020'))) {
            g.drawChars(data, offset, len, x, y + 1);
        } else if ((len == 2) && CodePage.isHighSurrogate(data[offset])
                && (data[offset] < '\ud800')) {
            // These two-character pairs are drawn as lines instead of glyphs
            if ((data[offset] == '\u02e9') && (data[offset + 1] == '\u02e5')) {

                // The pair is drawn as two strokes: a diagonal from a quarter cell in to one and a
                // half cells across, then a vertical stroke of charWeight pixels at that x.
                g.drawLine(x + (nbrCols / 4), y, x + (nbrCols * 3 / 2), y - charWeight);
                g.drawLine(x + (nbrCols * 3 / 2), y - charWeight, x + (nbrCols * 3 / 2), y);
            } else if ((data[offset] == '\u02e5') && (data[offset + 1] == '\u02e9')) {

                g.drawLine(x + (nbrCols / 4), y - charWeight, x + (nbrCols * 3 / 2), y);
                g.drawLine(x + (nbrCols * 3 / 2), y, x + (nbrCols * 3 / 2), y - charWeight);
            } else {
                // Any other pair is drawn as two glyphs at the same position.
                g.drawChars(data, offset, 1, x, y);
                g.drawChars(data, offset + 1, 1, x, y);
            }
        } else {
            g.drawChars(data, offset, len, x, y);
        }

        if (Style3DRaised || Style3DLowered) {
            try {
                process3D(g, data, offset, len, x, y, forg, backg, mask, nbrCols, textType, charWeight, dispDBCS,
                        hlaProtected);
            } catch (Throwable t) {
                t.printStackTrace();
                return;
            }
        }
        if (styleHotspotRaised || styleHotspotLowered) {

            try {
                processHotspot(g, data, offset, len, x, y, forg, backg, mask, nbrCols, textType, charWeight, dispDBCS,
                        hlaProtected);
            } catch (Throwable t) {
                t.printStackTrace();
                return;
            }
        }
    }

    public void setUnProtectedDisplay(boolean unProtectedDisplay) {
        this.unProtectedDisplay = unProtectedDisplay;
    }

    public boolean isUnProtectedDisplay() {
        return this.unProtectedDisplay;
    }

    public void setStyleUnderline(boolean StyleUnderline) {
        this.StyleUnderline = StyleUnderline;
    }

    public boolean isStyleUnderline() {
        return this.StyleUnderline;
    }

    public void setUnProtectedNonDisplay(boolean unProtectedNonDisplay) {
        this.unProtectedNonDisplay = unProtectedNonDisplay;
    }

    public boolean isUnProtectedNonDisplay() {
        return this.unProtectedNonDisplay;
    }

    public void setStyleUnderdot(boolean StyleUnderdot) {
        this.StyleUnderdot = StyleUnderdot;
    }

    public boolean isStyleUnderdot() {
        return this.StyleUnderdot;
    }

    public void setStyle3DRaised(boolean Style3DRaised) {
        this.Style3DRaised = Style3DRaised;
    }

    public boolean isStyle3DRaised() {
        return this.Style3DRaised;
    }

    public void setStyle3DLowered(boolean Style3DLowered) {
        this.Style3DLowered = Style3DLowered;
    }

    public boolean isStyle3DLowered() {
        return this.Style3DLowered;
    }

    public void setBackground3DColour(Color background3DColour) {
        this.background3DColour = background3DColour;
    }

    public Color getBackground3DColour() {
        return this.background3DColour;
    }

    protected boolean changeCursor(boolean flash, boolean blink) {
        if (!cursorVisible) {
            return false;
        }
        // Both locks are taken tree lock first, then this, as in every other synchronized method
        // here.
        synchronized (getTreeLock()) {
            synchronized (this) {
                String cursorType;
                // A blink tick does nothing while blinkCursor is false, which is cleared by any
                // non-blink call and set again only after a show. The true return tells the caller
                // that the tick was skipped.
                if (blink) {
                    isBlinkRoutine = true;
                    cursorType = "blinker";
                    if (!blinkCursor) {
                        return true;
                    }
                } else {
                    isBlinkRoutine = false;
                    cursorType = "normal";
                    blinkCursor = false;
                }
                if (flash) {
                    showCursor(cursorType, blink);
                    blinkCursor = true;
                } else {
                    hideCursor(cursorType, blink);
                }
                return false;
            }
        }
    }

    private void hideCursor(String position, boolean blink) {
        if (inFocus && !hiddenCursor) {
            hiddenCursor = true;
            paintCursor(position);
        }
        // The rule is left in place while a focus change is being processed, and blink ticks never
        // touch it.
        if (ruleOn && !blink && !processingFocusChange && !hiddenRule) {
            hiddenRule = true;
            paintRule();
        }
    }

    private void showCursor(String position, boolean blink) {
        if (inFocus && hiddenCursor) {
            hiddenCursor = false;
            paintCursor(position);
        }
        if (ruleOn && !blink && hiddenRule) {
            hiddenRule = false;
            paintRule();
        }
    }

    void toggleCursor() {
        if (currentCursor == 2) {
            setCursorType((short) 1);
        } else if (currentCursor == 1) {
            setCursorType((short) 2);
        } else if (currentCursor == 4) {
            // In insert mode only the cursor to restore afterwards is toggled
            if (oldCursor == 2) {
                oldCursor = 1;
            } else if (oldCursor == 1) {
                oldCursor = 2;
            }
        }
    }

    protected void paintCursor(String position) {
        if (!cursorVisible) {
            return;
        }
        // Rows and columns count from 1; zero means no position has been set, so nothing is drawn.
        if ((cursorCol == 0) || (cursorRow == 0)) {
            return;
        }
        int tmpSX;
        if (isLineAttribute(cursorCol, cursorRow)) {
            tmpSX = sx * 2;
        } else {
            tmpSX = sx;
        }

        int x = (cursorCol - 1) * tmpSX;
        // cursorHeight is the gap from the top of the cell and h is the painted part, so sy=16
        // with cursorHeight=14 gives a 2-pixel bar.
        int y = ((cursorRow - 1) * sy) + cursorHeight - cursorVerShift;
        int width = (isDBCS2ndChar(cursorCol, cursorRow)) ? tmpSX * 2 : tmpSX;
        int h = sy - cursorHeight;

        if (BaseEnvironment.isAcsPackage()) {
            y++;
            // The width used when shown is kept and reused when hiding, so the XOR erase covers
            // exactly the drawn area even if the cell under the cursor changed.
            if (hiddenCursor) {
                width = cursorWidth;
            } else {
                cursorWidth = width;
            }
        }

        // XOR fill, so painting the same rectangle twice restores the screen. Showing and hiding
        // both come here, and the hiddenCursor flag keeps the calls paired.
        offscreen.setColor(Color.white);
        offscreen.setXORMode(color_bg);
        offscreen.fillRect(x, y, width, h);
        offscreen.setPaintMode();

        // A partial repaint only when both unit counts are zero or less; otherwise the whole
        // component is repainted.
        if (noXUnits <= 0 && noYUnits <= 0) {
            repaint(0, x, y, width, h);
        } else {
            repaint();
        }

        if (screen.getMSAAFunnel() != null) {
            screen.getMSAAFunnel().setCaret(cursorRow, cursorCol, x, y, width, h);
        }
    }

    protected int getXRulePosition() {
        return (cursorCol - 1) * sx;
    }

    private void paintLines() {

        ECLSession eclSession = ps.GetParent();
        boolean isDRAWLINES = eclSession.isDRAWLINES();
        if ((eclSession == null) || (isDRAWLINES == false)) {
            return;
        }

        int vl1 = eclSession.getDrawLinesColumn1();
        int vl2 = eclSession.getDrawLinesColumn2();

        // Both columns must satisfy 0 < vl1 < vl2 <= numberOfColumns.
        if ((vl1 <= 0) || (vl1 > numberOfColumns) || (vl1 >= vl2) || (vl2 <= 0) || (vl2 > numberOfColumns)) {
            System.out.println("ERROR in drawing vertical lines - column #1 value = " + vl1 + " column #2 value = "
                    + vl2 + " Maximum number of columns on this screen is = " + numberOfColumns);
            return;
        }

        offscreen.setXORMode(color_bg);
        offscreen.setColor(Color.blue);

        // Each bar is one cell wide and starts at vl*sx, the cell after column vl counted from 1.
        offscreen.fillRect(vl1 * sx, 0, sx, screenHeight);
        offscreen.fillRect(vl2 * sx, 0, sx, screenHeight);

        offscreen.setPaintMode();
        repaint();

    }

    private void paintRule() {

        int x = getXRulePosition();
        // A vertical line at x 0 is moved one pixel right.
        if (x == 0) {
            x++;
        }

        // The last pixel row of the cursor's cell.
        int y = ((cursorRow - 1) * sy) + sy - 1;

        // A fixed rule position, used only when both row and column are set, overrides the cursor
        // position.
        if ((noMoveRuleLineColumn > -1) && (noMoveRuleLineRow > -1)) {
            x = (noMoveRuleLineColumn - 1) * sx;
            if (x == 0) {
                x++;
            }
            y = ((noMoveRuleLineRow - 1) * sy) + sy - 1;
        }

        Color crossHairColor = colorRemapModel.getCrossHairColor();
        if (null == offscreen) {
            return;
        }
        offscreen.setColor(crossHairColor);

        offscreen.setXORMode(color_bg);

        if (showVerticalRuleLine) {
            offscreen.drawLine(x, 0, x, screenHeight);
        }
        if (showHorizontalRuleLine) {
            offscreen.drawLine(0, y, screenWidth, y);
        }

        offscreen.setPaintMode();

        if (noXUnits <= 0 && noYUnits <= 0) {
            repaint(0, x, 0, x, screenHeight);
            repaint(0, 0, y, screenWidth, y);
        } else {
            repaint();
        }
    }

    void toggleRule() {
        // Hides with the old rule state so the XOR erase matches what is on screen, then shows
        // with the new state.
        changeCursor(false, false);
        ruleOn = !ruleOn;
        changeCursor(true, false);
    }

    void setRule(boolean r) {
        // Toggles only when the requested state differs from the current one.
        if (!ruleOn == r) {
            toggleRule();
        }
    }

    boolean getRule() {
        return ruleOn;
    }

    void setInsert(boolean flag) {
        if (flag == true) {
            setCursorType((short) 4);
        } else {
            setCursorType(oldCursor);
        }
    }

    protected void setCursorType(short type) {
        synchronized (getTreeLock()) {
            synchronized (this) {
                // The cursor is hidden before its geometry changes so the XOR erase uses the old
                // rectangle. It is redrawn only once setCursor has placed it.
                if (!hiddenCursor) {
                    changeCursor(false, false);
                }
                switch (type) {
                    case 1:
                        // Zero gap: the cursor fills the whole cell.
                        cursorHeight = 0;
                        currentCursor = 1;
                        oldCursor = 1;
                        break;

                    case 2:
                        currentCursor = 2;
                        oldCursor = 2;
                        if (rasterFont) {
                            // Underline style: a bar at the bottom of the cell, capped below so at
                            // least part of the cell is painted.
                            cursorHeight = sy - 2;
                        } else {
                            if (leading == 0) {
                                cursorHeight = ascent + descent - 2;
                            } else {
                                cursorHeight = ascent + descent;
                            }
                        }

                        if (cursorHeight >= sy) {
                            cursorHeight = sy - 2;
                        }
                        break;
                    case 4:
                        // Repeated insert requests keep the cursor type saved before the first
                        // one, which setInsert(false) restores.
                        if (currentCursor != 4) {
                            oldCursor = currentCursor;
                        }
                        currentCursor = 4;
                        cursorHeight = sy / 2;

                        break;
                    case 5:
                        // Types 5 and 6 only shift the cursor vertically; currentCursor and
                        // oldCursor keep their values.
                        cursorVerShift = sy / 2;
                        break;
                    case 6:
                        cursorVerShift = 0;
                        break;
                    default:
                        cursorHeight = 0;
                        break;
                }
                if (cursorInitialized == true) {
                    changeCursor(true, false);
                }
            }
        }
    }

    short getCursorType() {
        synchronized (getTreeLock()) {
            synchronized (this) {
                return currentCursor;
            }
        }
    }

    protected void setCursor(int x, int y) {
        changeCursor(false, false);
        // x is the row and y the column.
        cursorRow = x;
        cursorCol = y;
        changeCursor(true, false);
        // Set only after the first draw; until then setCursorType and the three-argument setCursor
        // paint nothing.
        cursorInitialized = true;

        if (colorRemapModel.isHiliteEnabled()) {
            setCurrentInputField(x, y);
        }
    }

    protected int getCursorRow() {
        return cursorRow;
    }

    protected int getCursorCol() {
        return cursorCol;
    }

    void setCursor(int x, int y, boolean flash) {
        synchronized (getTreeLock()) {
            synchronized (this) {
                if (cursorInitialized == false) {
                    return;
                }
                // The old position is not erased here; a caller that flashes must hide first, as
                // cursorToMouse does.
                cursorRow = x;
                cursorCol = y;

                if (flash == true) {
                    changeCursor(true, false);
                }
            }
        }
    }

    void cursorToMouse(int x, int y) {
        synchronized (getTreeLock()) {
            synchronized (this) {
                changeCursor(false, false);
                setCursor(x, y, true);
            }
        }
    }

    private void clearDragBox(int startDragX, int startDragY, boolean keepStartPoint) {
        // The drawn box is erased in XOR mode before its fields are reset, since afterwards its
        // position is lost.
        if (dragBox) {
            drawDragBox();
        }
        if (!keepStartPoint) {
            this.originalStartDrag.x = 0;
            this.originalStartDrag.y = 0;
        }
        this.startDragX = startDragX;
        this.startDragY = startDragY;
        startMarkX = -1;
        startBoxX = -1;
        startBoxY = -1;
        boxHeight = 0;
        boxWidth = 0;
        dragBox = false;
        dragging = false;
        funnelDragBoxUnMark();
        screen.fireScreenEvent(new ScreenEvent(evtSrc, 1));
        repaint();
    }

    public void clearSearchBox(int startDragX, int startDragY) {
        if (searchBox) {
            drawSearchBox();
        }

        this.startDragX = startDragX;
        this.startDragY = startDragY;
        startMarkX = -1;
        searchBoxX = -1;
        searchBoxY = -1;
        searchBoxH = 0;
        searchBoxW = 0;
        searchBox = false;
        repaint();
    }

    private void resizeSearchBox() {
        // Same cell-size rescale as resizeDragBox, applied to the search box and its mark point.
        searchBoxX = (searchBoxX / searchBoxSX) * sx;
        searchBoxY = (searchBoxY / searchBoxSY) * sy;

        int addX = 0;
        int addY = 0;

        if (maxX == true) {
            addX = 1;
        }
        if (maxY == true) {
            addY = 1;
        }

        searchEndBoxX = (((searchEndBoxX + addX) / searchBoxSX) * sx) - addX;
        searchEndBoxY = (((searchEndBoxY + addY) / searchBoxSY) * sy) - addY;

        searchBoxW = searchEndBoxX - searchBoxX;
        searchBoxH = searchEndBoxY - searchBoxY;

        startDragX = searchBoxX;
        startDragY = searchBoxY;

        if (startMarkX >= 0) {
            startMarkX = (startMarkX / searchBoxSX) * sx;
            startMarkY = (startMarkY / searchBoxSY) * sy;
        }
        searchBoxSX = sx;
        searchBoxSY = sy;
        drawSearchBox();
    }

    protected void drawSearchBox() {
        synchronized (getTreeLock()) {
            synchronized (this) {
                offscreen.setColor(Color.yellow);
                offscreen.setXORMode(color_bg);
                offscreen.drawRect(searchBoxX, searchBoxY, searchBoxW, searchBoxH);
                offscreen.setPaintMode();
            }
        }
    }

    public void drawSearchRect(int locX, int locY, int length) {

        if ((ps.GetPSVTBIDIServices() == null) && ps.isRTLScreen()) {
            // Mirrors the column for a right-to-left screen: with 80 columns, locX 1 and length 5
            // give 76, so the box spans 76 to 80.
            locX = ps.getColumns() - locX - length + 2;
        }
        // The previous search rectangle is XOR-erased before the position changes.
        drawSearchBox();

        searchBoxX = (locX - 1) * sx;
        searchBoxY = (locY - 1) * sy;

        searchBoxW = length * sx;
        searchBoxH = sy;
        searchEndBoxX = searchBoxX + searchBoxW;
        searchEndBoxY = searchBoxY + searchBoxH;
        drawSearchBox();

        searchBox = true;
        searchBoxSX = sx;
        searchBoxSY = sy;
        repaint();
    }

    private void resizeDragBox() {
        // Moves the box from the old cell size (boxSX, boxSY) to the current one (sx, sy): 24 at
        // boxSX=8 is cell 3, which becomes 30 at sx=10. It then redraws in XOR mode.
        startBoxX = (startBoxX / boxSX) * sx;
        startBoxY = (startBoxY / boxSY) * sy;

        int addX = 0;
        int addY = 0;

        if (maxX == true) {
            addX = 1;
        }
        if (maxY == true) {
            addY = 1;
        }

        // End points are scaled with one added first and taken away after. This keeps a last-pixel
        // edge on the last pixel: with boxSX=8 and sx=10, an end of 79 becomes (80/8)*10-1 = 99.
        endBoxX = (((endBoxX + addX) / boxSX) * sx) - addX;
        endBoxY = (((endBoxY + addY) / boxSY) * sy) - addY;

        boxWidth = endBoxX - startBoxX;
        boxHeight = endBoxY - startBoxY;

        startDragX = startBoxX;
        startDragY = startBoxY;
        if (startMarkX >= 0) {
            startMarkX = (startMarkX / boxSX) * sx;
            startMarkY = (startMarkY / boxSY) * sy;
        }
        boxSY = sy;
        boxSX = sx;
        drawDragBox();
    }

    protected boolean isDoDrawBoxHandles() {
        return doDrawBoxHandles;
    }

    protected void setDoDrawBoxHandles(boolean doDrawBoxHandles) {
        // With the cell size unchanged, the rescale is an identity. The first call XOR-erases the
        // box drawn in the old style and the second draws it in the new one.
        if (dragBox) {
            resizeDragBox();
            this.doDrawBoxHandles = doDrawBoxHandles;
            resizeDragBox();
            repaint();
        } else {
            this.doDrawBoxHandles = doDrawBoxHandles;
        }
    }

    public void setTrimLineWrapStyle(boolean trimLineWrapStyle) {
        if (dragBox) {
            resizeDragBox();
            this.trimLineWrapStyle = trimLineWrapStyle;
            resizeDragBox();
            repaint();
        } else {
            this.trimLineWrapStyle = trimLineWrapStyle;
        }
    }

    public void setTrimBoxExpandDrag(boolean trimBoxExpandDrag) {
        if (dragBox) {
            resizeDragBox();
            this.trimBoxExpandDrag = trimBoxExpandDrag;
            resizeDragBox();
            repaint();
        } else {
            this.trimBoxExpandDrag = trimBoxExpandDrag;
        }
    }

    public void setTrimBoxSolid(boolean trimBoxSolid) {
        if (dragBox) {
            resizeDragBox();
            this.trimBoxSolid = trimBoxSolid;
            resizeDragBox();
            repaint();
        } else {
            this.trimBoxSolid = trimBoxSolid;
        }
    }

    // Snaps a pixel position to a cell boundary
    private int relocatePoint(int pos, boolean horizontal, boolean forceToEnd, boolean middle) {

        int cellWidth;
        if (horizontal) {
            cellWidth = sx;
        } else {
            cellWidth = sy;
        }

        int offset = pos % cellWidth;
        int midPt;

        if (offset == 0) {
            return pos;
        }

        if (middle) {
            midPt = (cellWidth + 1) / 2;
            if (!horizontal) {
                midPt = (int) (midPt - (sy * 0.1));
            }
            if (offset <= midPt) {
                pos -= offset;
            } else {
                pos += cellWidth - offset;
            }
        } else {
            midPt = cellWidth / 10;
            int othMidPt = cellWidth - midPt;
            if (forceToEnd) {
                if (offset > othMidPt) {
                    pos += cellWidth - offset;
                } else {
                    pos -= offset;
                }
            } else {
                if (offset >= midPt) {
                    pos += cellWidth - offset;
                } else {
                    pos -= offset;
                }
            }
        }
        return pos;
    }

    protected void adjustDragBox() {
        adjustDragBox(false);
    }	
	/**
	 * Snaps the current drag rectangle to whole character cells and makes it the active selection.
	 * The box is drawn in XOR mode, so the first drawDragBox erases the old outline and the last
	 * one draws the snapped box.
	 */
	protected void adjustDragBox(boolean completeDrag)
	{
		
		maxX = false;
		maxY = false;
		drawDragBox();
		if (!trimLineWrapStyle && !trimBoxExpandDrag)
		{
			startBoxX = relocatePoint(startBoxX, true, true, completeDrag);
			startBoxY = relocatePoint(startBoxY, false, true, completeDrag);
			endBoxX = relocatePoint(startBoxX + boxWidth, true, false, completeDrag);
			endBoxY = relocatePoint(startBoxY + boxHeight, false, false, completeDrag);
		}
		else
		{
			Point sp = getOuterPoint(true);
			Point ep = getOuterPoint(false);
			
			startBoxX = sp.x;
			startBoxY = sp.y;
			endBoxX   = ep.x;
			endBoxY   = ep.y;
			
			trimInverted = false;
		}
		// A zero-width box is widened by one cell. If it sits on the right edge, its start moves
		// back one cell instead, so the box stays on screen.
		if (endBoxX == startBoxX)
		{
			if (startBoxX == screenWidth)
			{
				startBoxX = screenWidth - sx;
			}
			else
			{
				endBoxX += sx;
			}
		}
		if (endBoxY == startBoxY)
		{
			if (startBoxY == screenHeight)
			{
				startBoxY = screenHeight - sy;
			}
			else
			{
				endBoxY += sy;
			}
		}
		// The end is pulled one pixel inside the canvas so the outline and handles stay visible.
		// getSelected adds that pixel back. Example: screenWidth 640 and sx 8 give endBoxX 639,
		// which is reported as column 80.
		if (endBoxX == screenWidth)
		{
			maxX = true;
			endBoxX--;
		}
		if (endBoxY == screenHeight)
		{
			maxY = true;
			endBoxY--;
		}
		boxWidth = endBoxX - startBoxX;
		boxHeight = endBoxY - startBoxY;

		// A value of (0,0) means no anchor has been recorded yet. A real anchor at the exact
		// top-left pixel is treated the same way.
		if (originalStartDrag.x==0
		&&  originalStartDrag.y==0)
		{
			 originalStartDrag.x = startDragX;
			 originalStartDrag.y = startDragY;
		}	 

		// If we're in a protected Unicode field, make sure we span the entire field.
		lastDragAdjustBounds.setBounds(startBoxX, startBoxY, boxWidth, boxHeight);
		
		if(adjustDragBoundsForProtectedUnicodeField())
		{
			startBoxX = lastDragAdjustBounds.x;
			startBoxY = lastDragAdjustBounds.y;
			boxWidth  = lastDragAdjustBounds.width;
			boxHeight = lastDragAdjustBounds.height;
			endBoxX = startBoxX+boxWidth;
		}	

		// The anchor is reset to the snapped top-left so a later resize or move starts from the
		// snapped box.
		startDragX = startBoxX;
		startDragY = startBoxY;
		boxSX = sx;
		boxSY = sy;
		drawDragBox();
		dragBox = true;
		dragging = false;
		repaint();
		dragBoxMoved = false;
	}
	/**
	 * Draws a 5x5 square centred on (x, y). hand is 2, so each side is 2 + 1 + 2 pixels.
	 */
	private void drawBoxHandle(int x, int y)
	{
		// The tree lock is always taken before this, in that order, to match drawDragBox and
		// handleDrag.
		synchronized (getTreeLock())
		{
			synchronized (this)
			{
				final int hand = 2;
				offscreen.fillRect(x - hand, y - hand, hand + 1 + hand, hand + 1 + hand);
			}
		}
	}
	/**
	 * Rounds the start corner down and the end corner up to cell boundaries. Example with sx 8:
	 * start x 13 becomes 8, and end x 23 (13 + 10) becomes 24. When trimInverted is set, the x
	 * values of the two corners are swapped.
	 */
	private Point getOuterPoint(boolean first)
	{
		if  (first)
		{
			int r = trimInverted
			?     (startBoxX + boxWidth)
			:      startBoxX;
			int rx = r -  r % sx;
			int ry = startBoxY - startBoxY % sy;
			return new Point(rx, ry);
		}
		else
		{
			int e = trimInverted
			?       startBoxX
			:      (startBoxX + boxWidth);
			
			int ee = e  % sx;
			ee = (ee == 0 ? ee : (sx -  ee));
			int rx = e + ee;
			
			e = (startBoxY + boxHeight);
			ee = e  % sy;
			ee = (ee == 0 ? ee : (sy -  ee));
			int ry = e + ee;
			
			return new Point(rx, ry);
		}
	}
	
	/**
	 * Returns false after any failure so drawDragBox falls back to the plain rectangle.
	 */
	private boolean drawAcsDragBox()
	{
		try
		{
			if (trimLineWrapStyle)
			{
				offscreen.setColor(Color.white);
				offscreen.setXORMode(color_bg);
				Point sp     = getOuterPoint(true);
				Point ep     = getOuterPoint(false);
				int   width  = ep.x - sp.x;
				int   height = ep.y - sp.y;
				// For a selection spanning several rows, the first row runs from the start column
				// to the right edge. Middle rows run full width, and the last row runs from column
				// 0 to the end column.
				if (height > sy)
				{
					for (int y = sp.y; y < ep.y; y += sy)
					{
						if (y == sp.y)
						{
							offscreen.fillRect(sp.x, sp.y, screenWidth - sp.x, sy);
						}
						else
						{
							if (y == ep.y - sy)
							{
								offscreen.fillRect(0, y, ep.x, sy);
							}
							else
							{
								offscreen.fillRect(0, y, screenWidth, sy);
							}
						}
					}
				}
				else
				{
					offscreen.fillRect(sp.x, sp.y, width, height);
				}
				offscreen.setPaintMode();
				return true;
			}
			else
			{
				Point sp     = trimBoxExpandDrag ?  getOuterPoint(true)  : new Point(startBoxX, startBoxY);
				Point ep     = trimBoxExpandDrag ?  getOuterPoint(false) : new Point(startBoxX + boxWidth, startBoxY + boxHeight);
				int   width  = ep.x - sp.x;
				int   height = ep.y - sp.y;
				offscreen.setXORMode(color_bg);
				if (trimBoxSolid)
				{
					offscreen.setColor(Color.white);
					offscreen.fillRect(sp.x, sp.y, width, height);
				}
				else
				{
					offscreen.setColor(Color.yellow);
					offscreen.drawRect(sp.x, sp.y, width, height);
				}
				if (doDrawBoxHandles)
				{
					drawBoxHandle(sp.x, sp.y);
					drawBoxHandle(sp.x, sp.y + height);
					drawBoxHandle(sp.x + width, sp.y);
					drawBoxHandle(sp.x + width, sp.y + height);
					
					drawBoxHandle(sp.x + width  / 2, sp.y);
					drawBoxHandle(sp.x, sp.y + height / 2);
					drawBoxHandle(sp.x + width , sp.y + height / 2); 
					drawBoxHandle(sp.x + width / 2, sp.y + height);  
				}
				offscreen.setPaintMode();
				return true;
			}
		}
		catch (Throwable ex)
		{
			LogUtility.logSevere(ex);
			return false;
		}
	}
	int yo = 0;
	private PrintScreenWork psWork;
	private Object Psce;
	/**
	 * Uses XOR mode, so calling it twice with the same bounds removes the box.
	 */
	protected void drawDragBox()
	{
		synchronized (getTreeLock())
		{
			synchronized (this)
			{
				if (BaseEnvironment.isAcsPackage())
				{
					if (drawAcsDragBox())
					{					
						return;
					}
				}
				offscreen.setColor(Color.yellow);
				offscreen.setXORMode(color_bg);
				offscreen.drawRect(startBoxX, startBoxY, boxWidth, boxHeight);
				if (doDrawBoxHandles)
				{
				  drawBoxHandle(startBoxX, startBoxY);
			      drawBoxHandle(startBoxX, startBoxY + boxHeight);
			      drawBoxHandle(startBoxX + boxWidth, startBoxY);
			      drawBoxHandle(startBoxX + boxWidth, startBoxY + boxHeight);
			      
			      drawBoxHandle(startBoxX + boxWidth  / 2, startBoxY);
			      drawBoxHandle(startBoxX, startBoxY + boxHeight / 2);
			      drawBoxHandle(startBoxX + boxWidth , startBoxY + boxHeight / 2); 
			      drawBoxHandle(startBoxX + boxWidth / 2, startBoxY + boxHeight);  
			      
				}
				offscreen.setPaintMode();
			}
		}
	}
	protected void handleDrag(int endDragX, int endDragY)
	{
		synchronized (getTreeLock())
		{
			synchronized (this)
			{
				// Only values past screenWidth are clamped. An end exactly at screenWidth is kept.
				if (endDragX > screenWidth)
				{
					endDragX = screenWidth - 1;
				}
				if (endDragX < 0)
				{
					endDragX = 0;
				}
				if (endDragY > screenHeight)
				{
					endDragY = screenHeight - 1;
				}
				if (endDragY < 0)
				{
					endDragY = 0;
				}
				// Erases the previous outline. Negative start values mean no box has been drawn
				// yet.
				if (startBoxX >= 0 && startBoxY >= 0)
				{
					drawDragBox();
				}
				// make sure the box relative to the beginning
				// of the drag
				if (endDragX < startDragX)
				{
					startBoxX = endDragX;
					boxWidth = startDragX - endDragX;
				}
				else
				{
					startBoxX = startDragX;
					boxWidth = endDragX - startDragX;
				}
				if (endDragY < startDragY)
				{
					startBoxY = endDragY;
					boxHeight = startDragY - endDragY;
				}
				else
				{
					startBoxY = startDragY;
					boxHeight = endDragY - startDragY;
				}
				trimInverted = false;
				if (trimLineWrapStyle)
				{
					// relay is the number of pixels from the box top to the next row boundary.
					// Example: sy 16 and startBoxY 20 give 12. A box no taller than that stays
					// within one row and is never inverted.
					int relay = sy - (startBoxY % sy);
					if (boxHeight <= relay)
					{
						// no action required
					}
					else
					{
						// direction
						if (endDragX < startDragX)
						{
							// inverted
							trimInverted = (endDragY >= startDragY);
						}
						else
						{
							// non-inverted
							trimInverted = (endDragY < startDragY);
						}
					}
				}
				drawDragBox();
				repaint();
			}
		}
	}
	
	/**
	 * Handles are hit within 5 pixels of a corner or edge. Corners are tested before edges. A
	 * point inside the box gives MOVE_CURSOR, and any other point gives the normal cursor.
	 */
	private int getBoxCursor(int x, int y)
	{
		if (doDrawBoxHandles)
		{
			if (x > endBoxX - 5 && x < endBoxX + 5)
			{
				if (y > startBoxY - 5 && y < startBoxY + 5)
				{
					// top right
					return Cursor.NE_RESIZE_CURSOR;
				}
				else
				{
					if (y > endBoxY - 5 && y < endBoxY + 5)
					{
						// bottom right
						return Cursor.SE_RESIZE_CURSOR;
					}
					else
					{
						if (y > startBoxY + 5 && y < endBoxY - 5)
						{
							// on edge 
							return Cursor.E_RESIZE_CURSOR;
						}
					}
				}
			}
			else
			{
				if (x > startBoxX - 5 && x < startBoxX + 5)
				{
					if (y > startBoxY - 5 && y < startBoxY + 5)
					{
						// top left
						return Cursor.NW_RESIZE_CURSOR;
					}
					else
					{
						if (y > endBoxY - 5 && y < endBoxY + 5)
						{
							// bottom left
							return Cursor.SW_RESIZE_CURSOR;
						}
						else
						{
							// on edge
							if (y > startBoxY + 5 && y < endBoxY - 5)
							{
								// on edge 
								return Cursor.W_RESIZE_CURSOR;
							}
						}
					}
				}
				else
				{
					if (x > startBoxX + 5 && x < endBoxX - 5)
					{
						if (y > startBoxY - 5 && y < startBoxY + 5)
						{
							// top edge
							return Cursor.N_RESIZE_CURSOR;
						}
						else
						// on edge
						{
							if (y > endBoxY - 5 && y < endBoxY + 5)
							{
								// bottom edge
								return Cursor.S_RESIZE_CURSOR;
							}
						}
					}
				}
			}
		}
		// inside the box
		if (x >= startBoxX && x <= endBoxX && y >= startBoxY && y <= endBoxY)
		{
			return Cursor.MOVE_CURSOR;
		}
		return currentMouseCursor;
	}
	private void checkDragBox()
	{
		checkDragBox(-1, -1, false);
	}
	/**
	 * Skipped in line-wrap style, where there are no resize handles. Calling with x < 0 or with
	 * mousePressed set restores the normal cursor.
	 */
	private void checkDragBox(int x, int y, boolean mousePressed)
	{
		if (trimLineWrapStyle)
		{
			return;
		}
		int saveMouseCursor = mouseCursor;
		if (x >= 0 && !mousePressed)
		{
			mouseCursor = getBoxCursor(x, y);
		}
		else
		{
			mouseCursor = currentMouseCursor;
		}
		if (saveMouseCursor != mouseCursor)
		{
			if (!useUserDefinedCursor)
			{
				screen.setCursor(Cursor.getPredefinedCursor(mouseCursor));
			}
			if (mouseCursor == currentMouseCursor)
			{
				mouseChanged = false;
			}
			else
			{
				mouseChanged = true;
			}
		}
	}
	/**
	 * For resize, the drag anchor is set to the corner or edge opposite the grabbed handle, and
	 * handleDrag then stretches from there. SE, E and S keep the top-left anchor set by
	 * adjustDragBox. MOVE stores the pointer position so moveDragBox can compute a step.
	 */
	private void setBoxCordinates(int x, int y)
	{
		switch (mouseCursor)
		{
		case Cursor.SW_RESIZE_CURSOR :
			startDragX = endBoxX;
			break;
		case Cursor.NW_RESIZE_CURSOR :
		case Cursor.N_RESIZE_CURSOR :
		case Cursor.W_RESIZE_CURSOR :
			startDragX = endBoxX;
			startDragY = endBoxY;
			break;
		case Cursor.NE_RESIZE_CURSOR :
			startDragY = endBoxY;
			break;
		case Cursor.MOVE_CURSOR :
			// move the box
			startDragX = x;
			startDragY = y;
			break;
		}
	}
	void moveDragBox(int x, int y)
	{
		lastBounds.setBounds(startBoxX, startBoxY, boxWidth, boxHeight);
		if (!trimBoxExpandDrag)
		{
			drawDragBox();
		}
		int xStep = x - startDragX;
		int yStep = y - startDragY;
		
		// make sure we did not go too far
		if (startBoxX + xStep < 0)
		{
			xStep = -startBoxX;
		}
		if (startBoxX + boxWidth + xStep + 1 > screenWidth)
		{
			xStep = screenWidth - (startBoxX + boxWidth + 1);
		}
		if (startBoxY + yStep < 0)
		{
			yStep = -startBoxY;
		}
		if (startBoxY + boxHeight + yStep + 1 > screenHeight)
		{
			yStep = screenHeight - (startBoxY + boxHeight + 1);
		}
		// In expand-drag mode the box moves only in whole cells. The drag origin advances by the
		// snapped amount only, so smaller movements add up. The old outline is erased only after
		// the early return, so the box stays visible when nothing moves.
		if (trimBoxExpandDrag)
		{
			if (Math.abs(xStep) < sx && Math.abs(yStep) < sy)
			{
				return;
			}
			drawDragBox();
			if (Math.abs(xStep) >= sx)
			{
				xStep = xStep -  xStep % sx;
				startBoxX += xStep;
				startDragX += xStep;
			}
			if (Math.abs(yStep) >= sy)
			{
				yStep = yStep -  yStep % sy;
				startBoxY += yStep;
				startDragY += yStep;
			}
		}
		else
		{
			startBoxX += xStep;
			startBoxY += yStep;
		}
		endBoxX = startBoxX + boxWidth;
		endBoxY = startBoxY + boxHeight;
		drawDragBox();
		repaint();
		if (!trimBoxExpandDrag)
		{
			startDragX += xStep;
			startDragY += yStep;
		}
		startMarkX = -1;
		dragBoxMoved = true;

		// Moves the shift-select anchor by the same amount the box actually moved.
		originalStartDrag.x += startBoxX - lastBounds.x;
		originalStartDrag.y += startBoxY - lastBounds.y;

	}
	/**
	 * direction: 0 up, 1 down, 2 left, 3 right, cnt cells. When shrinking would reach the mark
	 * start, the anchor flips to the opposite side and the box grows the other way. Without an
	 * existing box, marking starts as one cell at the host cursor.
	 */
	void markBox(int direction, int cnt)
	{
		int tX = endBoxX;
		int tY = endBoxY;
		int tWD = cnt * sx;
		int tHI = cnt * sy;
		if (dragBox)
		{
			if (startMarkX < 0)
			{
				startMarkX = startBoxX;
				startMarkY = startBoxY;
			}
			markBoxDirection = direction;
			switch (markBoxDirection)
			{
			case 0 :
				if (endBoxY - tHI <= startMarkY)
				{
					startDragY = endBoxY;
					
					tY = startBoxY - tHI;

				}
				else
				{
					tY = endBoxY - tHI;
				}
				break;
			case 1 :
				if (startBoxY < startMarkY)
				{
					startDragY = startMarkY + tHI;
					tY = startBoxY + tHI;
				}
				else
				{
					tY = endBoxY + tHI;
				}
				break;
			case 2 :
				if (endBoxX - tWD <= startMarkX)
				{
					startDragX = endBoxX;
					tX = startBoxX - tWD;
				}
				else
				{
					tX = endBoxX - tWD;
				}
				break;
			case 3 :
				if (startBoxX < startMarkX)
				{
					startDragX = startMarkX + tWD;
					tX = startBoxX + tWD;
				}
				else
				{
					tX = endBoxX + tWD;
				}
				break;
			default :
				break;
			}
		}
		else
		{
			startMarkX = getStartMarkX();
			// The host cursor row is 1-based, so row 1 maps to y 0.
			startMarkY = (ps.GetCursorRow() - 1)* sy;
			startDragX = startMarkX;
			startDragY = startMarkY;
			tX = startDragX + sx;
			tY = startDragY + sy;
		}
		handleDrag(tX, tY);
		adjustDragBox();
		funnelDragBoxUnMark();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
	}
	/**
	 * area holds 1-based inclusive rows and columns. Example: left 1 and right 80 with sx 8 give a
	 * width of 640.
	 */
	protected void markBox(Insets area)
	{
		int  wd = 0;
		int  hi = 0;
		wd = (area.right - area.left + 1) * sx;
		hi = (area.bottom - area.top + 1) * sy;
		if (dragBox)
		{
		}
		startMarkX = (area.left - 1) * sx;
		startMarkY = (area.top - 1)* sy;
		startDragX = startMarkX;
		startDragY = startMarkY;
		handleDrag(startDragX + wd, startDragY + hi);
		adjustDragBox();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
	}
	
	protected boolean isDragBox()
	{
		return dragBox;
	}
	protected int getStartMarkX()
	{
		return (ps.GetCursorCol() - 1) * sx;
	}
	protected int getMousePosition(int row, int col)
	{
		// Gives a 0-based linear index. Example: with 80 columns, row 2 column 1 gives 80.
		return (row - 1) * numberOfColumns + col - 1;
	}
	protected int getHotspotCurrentCol(ECLPSUpdate upd, int x, int y)
	{
		return y % numberOfColumns;
	}
	void moveBox(int direction, int cnt)
	{
		int xStep = cnt * sx;
		int yStep = cnt * sy;
		int x = 0;
		int y = 0;
		if (dragBox)
		{
			switch (direction)
			{
			case 0 :
				x = startBoxX;
				y = startBoxY - yStep;
				moveDragBox(x, y);
				break;
			case 1 :
				x = startBoxX;
				y = startBoxY + yStep;
				moveDragBox(x, y);
				break;
			case 2 :
				x = startBoxX - xStep;
				y = startBoxY;
				moveDragBox(x, y);
				break;
			case 3 :
				x = startBoxX + xStep;
				y = startBoxY;
				moveDragBox(x, y);
				break;
			}
			adjustDragBox();
			funnelDragBoxUnMark();
			screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
		}
	}
	void selectAll()
	{
		if (dragBox)
		{
			drawDragBox();
		}
		startBoxY = 0;
		startBoxX = 0;
		startMarkY = 0;
		startMarkX = 0;
		boxWidth = screenWidth;
		boxHeight = screenHeight;
		drawDragBox();
		adjustDragBox();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
	}
	/**
	 * The first argument is used as a 1-based row and the second as a 0-based column.
	 */
	void selectWord(int x, int y, int l)
	{
		if (dragBox)
		{
			drawDragBox();
		}
		startMarkY = startBoxY = (x - 1)* sy;
		startMarkX = startBoxX = y * sx;
		boxWidth = l * sx;
		boxHeight = sy;
		drawDragBox();
		adjustDragBox();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
	}
	void selectRow(int x)
	{
		selectWord(x, 0, numberOfColumns);
	}
	void shiftSelect(int endDragX, int endDragY)
	{
		if (originalStartDrag.x==0
		&&  originalStartDrag.y==0)
		{
			// With no anchor yet, the selection anchors at the centre of the cursor cell. Example:
			// cursorCol 3 and sx 8 give 20.
			originalStartDrag.x = (cursorCol - 1) * sx  +  sx / 2;
			originalStartDrag.y = (cursorRow - 1) * sy  +  sy / 2;
		}
		startDragX = originalStartDrag.x;
		startDragY = originalStartDrag.y;
		startMarkX = startDragX;
		startMarkY = startDragY;
		// make sure the box relative to the beginning
		// of the drag
		if (endDragX < originalStartDrag.x)
		{		
			startBoxX = endDragX;
			boxWidth = originalStartDrag.x - endDragX;
		}
		else
		{
			startBoxX = originalStartDrag.x;
			boxWidth = endDragX - originalStartDrag.x;
		}
		if (endDragY < originalStartDrag.y)
		{
			startBoxY = endDragY;
			boxHeight = originalStartDrag.y - endDragY;
		}
		else
		{
			startBoxY = originalStartDrag.y;
			boxHeight = endDragY - originalStartDrag.y;
		}
		drawDragBox();
		adjustDragBox();
		screen.fireScreenEvent(new ScreenEvent(evtSrc, 0, getSelected(false))); 
	}
	void setWaitCursor(boolean flag)
	{
		hourGlass = flag;
	}
	boolean getWaitCursor()
	{
		return hourGlass;
	}
	void unMark()
	{
		if (dragBox)
		{
			checkDragBox();
			clearDragBox(-1, -1, false);
			repaint();
		}
	}
	/**
	 * Converts 1-based inclusive Insets to pixels. A null box gives null.
	 */
	public Rectangle getSelectedBounds(Insets box)
	{
		if (box !=  null)
		{
			Rectangle r = new Rectangle();
			r.x = (box.left - 1) * sx;
			r.y = (box.top - 1) * sy;
			r.width = (box.right - box.left + 1) * sx;
			r.height = (box.bottom - box.top + 1) * sy;
			return r;
		}
		else
		{
			return null;
		}
	}
	Insets getSelected()
	{
		return getSelected(true);
	}
	public Insets getSelected(boolean b, boolean d)
	{
		return getSelected(b);
	}
	/**
	 * Returns 1-based top, left, bottom and right positions, with bottom and right inclusive. With
	 * no drag box, returns the search box if there is one, and otherwise null.
	 */
	public Insets getSelected(boolean toUnmark)
	{
		if (dragBox)
		{
			int eX = (endBoxX == screenWidth - 1 ? endBoxX + 1 : endBoxX);
			int eY = (endBoxY == screenHeight - 1 ? endBoxY + 1 : endBoxY);
			Insets sel = new Insets(
								startBoxY / sy + 1, 
								startBoxX / sx + 1,
								eY / sy,	
								eX / sx);
			if (toUnmark)
			{
				unMark();
			}
			return sel;
		}
		else
		{
			if (searchBox)
			{
				int eX = searchBoxX + searchBoxW;
				int eY = searchBoxY + searchBoxH;
				Insets sel = new Insets(
									searchBoxY / sy + 1, 
									searchBoxX / sx + 1,
									eY / sy,	
									eX / sx);
				return sel;
			}
			else
			{
				return null;
			}
		}
	}

    /**
     * Handles a myresize method call from the Container.
     */
    boolean myresize(int newmaxw, int newmaxh) {
        // Returns true when a font reload was requested. Entering or leaving the maximized state
        // sets firstTime, which forces one reload even if the point size stays the same.
        if (isMaximized()) {
            maxScreenWidth = newmaxw;
            maxScreenHeight = newmaxh;
            firstTime = true;
            wasMaximized = true;
        } else if (wasMaximized) {
            wasMaximized = false;
            firstTime = true;
        }

        int newFontSize = getFontSize(newmaxw, newmaxh, screen.isFontSizeBounded(), font_name);
        int w = newmaxw;
        int h = newmaxh;
        // Scaling is tried only above 100x100 pixels, with font scaling on, no fixed size, and a
        // monospaced non-raster font. A successful scale ends the resize here.
        if ((w > 100) && (h > 100) && screen.isFontScaling()) {
            if ((!screen.isFixedFontSize() && !isRasterFont() && isMonospacedFont(font_name, this))) {
                if (scalingResize(w, h, newFontSize))
                    return true;
            }
        }

        // A different point size always counts as handled, even when setFontSize throws.
        if (newFontSize != font_size) {
            resized = true;
            try {
                screen.setFontSize(newFontSize);
            } catch (Exception e) {
            }
            return true;
        }

        // With an unchanged size, work is done only on the first call or after a maximize change.
        // False tells the caller nothing changed.
        if (!firstTime) {
            return false;
        }
        firstTime = false;
        resized = true;

        try {
            screen.setFontSize(newFontSize);
        } catch (Exception e) {
        }
        return true;
    }

    void resize() {
        // The new size is applied before graphics services are updated and the repaint is queued.
        super.setSize(screenWidth, screenHeight);
        updateGraphicsServices();
        repaint();
    }

    private boolean scalingResize(int w, int h, int newFontSize) {
        // Font metrics are taken from the offscreen graphics, so nothing can be measured before it
        // exists.
        if (offscreen == null) {
            return false;
        }

        try {

            LogUtility.logFinest("");
            LogUtility.logFinest("scalingResize(" + w + ", " + h + ")");

            // Calculate x-scale factor from the width
            Font font1 = new Font(font_name, font_style, newFontSize);
            LogUtility.logFinest(font1.toString());
            LogUtility.logFinest("Regular char width/height = "
                    + offscreen.getFontMetrics(font1).charWidth('W') + "/"
                    + offscreen.getFontMetrics(font1).getHeight());

            // Horizontal stretch the grid needs to fill the width: width / columns / width of 'W'.
            // With w=800, 80 columns and an 8-pixel 'W' this gives 800/80/8 = 1.25.
            double scaleFactorX = ((Integer.valueOf(w)).doubleValue() / (Integer.valueOf(getColumns())).doubleValue() / (Integer.valueOf(offscreen
                    .getFontMetrics(font1).charWidth('W'))).doubleValue());

            // The status line and the DBCS input area, when shown, take height away from the text
            // grid, so only the remainder is used for vertical scaling.
            int heightForScaling = h;
            if (screen.isOIAVisible()) {
                heightForScaling = h - screen.getScreenOIA().getSize().height;
            }
            if (screen.isDBCSInputVisible()) {
                heightForScaling = heightForScaling - screen.getDBCSInput().getSize().height;
            }
            double scaleFactorY = ((Integer.valueOf(heightForScaling)).doubleValue() / (Integer.valueOf(getRows())).doubleValue() / (Integer
                    .valueOf(offscreen.getFontMetrics(font1).getHeight())).doubleValue());

            LogUtility.logFinest("height=" + heightForScaling + ", scaleX=" + scaleFactorX + ", scaleY="
                    + scaleFactorY);

            Font derivedFont = font1.deriveFont(AffineTransform.getScaleInstance(scaleFactorX, scaleFactorY));
            LogUtility.logFinest("Scaled char width/height = "
                    + offscreen.getFontMetrics(derivedFont).charWidth('W') + "/"
                    + offscreen.getFontMetrics(derivedFont).getHeight());

            // Attempt to scale font. If the font is now too large
            // (too wide or too tall), decrease one of the scale factors.
            // The number of attempts is limited.
            int newDerivedWidth = offscreen.getFontMetrics(derivedFont).charWidth('W') * getColumns();
            // The limit is checked before it is decremented, so at most four reductions are tried.
            // A fifth pass that is still too wide gives up and returns false.
            int iterationProtection = 3;
            while (newDerivedWidth > w) {
                if (iterationProtection < 0) {
                    LogUtility.logWarning("Unable to scale with newDerivedWidth=" + newDerivedWidth + ", w=" + w);
                    return false;
                }

                iterationProtection--;

                int actualCharWidth = offscreen.getFontMetrics(font1).charWidth('W');
                int newCharWidth = offscreen.getFontMetrics(derivedFont).charWidth('W');

                // Once the scaled 'W' is no wider than the unscaled one, horizontal scaling drops
                // to 1.0 and the loop ends. Otherwise the excess above 1.0 shrinks by
                // 1/(difference+1): a scale of 1.25 with widths 10 against 8 becomes 1.25 -
                // 0.25/3, about 1.167.
                if (newCharWidth <= actualCharWidth) {
                    scaleFactorX = 1.0;
                    break;
                }
                // Decrease scale by 1/x_difference_in_widths of current scale
                scaleFactorX = scaleFactorX
                        - (scaleFactorX - 1.0) / (Integer.valueOf(newCharWidth - actualCharWidth + 1)).doubleValue();

                derivedFont = font1.deriveFont(AffineTransform.getScaleInstance(scaleFactorX, scaleFactorY));
                newDerivedWidth = offscreen.getFontMetrics(derivedFont).charWidth('W') * getColumns();
            }

            // Now verify new height will not exceed draw area
            int newDerivedHeight = offscreen.getFontMetrics(derivedFont).getHeight() * getRows();
            // The height check uses the same bounded shrink, measured against the height left for
            // the grid. It keeps whatever X factor the width loop settled on.
            iterationProtection = 3;
            while (newDerivedHeight > heightForScaling) {
                if (iterationProtection < 0) {
                    LogUtility.logWarning("Unable to scale with newDerivedHeight=" + newDerivedHeight + ", height="
                            + heightForScaling);
                    return false;
                }

                iterationProtection--;

                int actualCharHeight = offscreen.getFontMetrics(font1).getHeight();
                int newCharHeight = offscreen.getFontMetrics(derivedFont).getHeight();

                if (newCharHeight <= actualCharHeight) {
                    scaleFactorY = 1.0;
                    break;
                }
                // Decrease scale by 1/y_difference_in_heights of current scale
                scaleFactorY = scaleFactorY
                        - (scaleFactorY - 1.0) / (Integer.valueOf(newCharHeight - actualCharHeight + 1)).doubleValue();
                derivedFont = font1.deriveFont(AffineTransform.getScaleInstance(scaleFactorX, scaleFactorY));
                newDerivedHeight = offscreen.getFontMetrics(derivedFont).getHeight() * getRows();
            }

            LogUtility.logFinest("height=" + heightForScaling + ", scaleX=" + scaleFactorX + ", scaleY="
                    + scaleFactorY);
            LogUtility.logFinest("Revised scaled char width/height = "
                    + offscreen.getFontMetrics(derivedFont).charWidth('W') + "/"
                    + offscreen.getFontMetrics(derivedFont).getHeight());

            // These flags are set before setCurrentFont so the scaled font is loaded. Clearing
            // firstTime stops a later myresize call from forcing another reload of the unscaled
            // size.
            firstTime = false;
            reloadFont = true; // Load the scaled font
            resized = true;
            isFontScalingSet = true;
            // The presentation space, when attached, gets the scaled cell size.
            if (ps != null) {
                ps.setFontScaling(offscreen.getFontMetrics(derivedFont).charWidth('W'), offscreen.getFontMetrics(
                        derivedFont).getHeight());
            }

            setCurrentFont(font_name, font_style, newFontSize, derivedFont);

            screen.getScreenOIA().setSize(getSize().width);
            LogUtility.logFinest("");

            return true;
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
        return false;
    }

    void printScreenSetupPage(Config config) {
        // One PrintScreenWork is created lazily and shared by every print call. A page format or
        // printer job set earlier therefore applies to later prints.
        if (psWork == null) {
            psWork = new PrintScreenWork();
        }
        psWork.printScreenSetupPage(config);
    }

    void printScreenSetupPage(Config config, Environment env, Terminal term) {
        if (psWork == null) {
            psWork = new PrintScreenWork();
        }
        psWork.printScreenSetupOptions(config, env, AWTUtil.findParentFrame(this), term);

        /*
         * collect the updated print screen properties from the screen/terminal page
         */
        try {
            // The settings are read back after the dialog. An exception silently stops copying the
            // rest, and a missing boolean property reads as false.
            screen.setHeaderText(config.getProperty("Terminal", "PrtScrnHeaderText"));
            screen.setHeaderPlace(config.getProperty("Terminal", "PrtScrnHeaderPlace"));
            screen.setFooterText(config.getProperty("Terminal", "PrtScrnFooterText"));
            screen.setFooterPlace(config.getProperty("Terminal", "PrtScrnFooterPlace"));
            screen.setSkipPrintDialog(Boolean.valueOf(config.getProperty("Terminal", "PrtScrnNotShowDialog")));
            screen.setPrintScreenInColor(Boolean.valueOf(config
                    .getProperty("Terminal", "PrintScreenInColor")));
            screen.setPrintScreenBackgroundColorOption(config.getProperty("Terminal",
                    "PrintScreenBackgroundColorOption"));
            screen.setMultiplePrintScreenPerPage(Boolean.valueOf(config.getProperty("Terminal",
                    "MultPrtScrnPerPage")));
            screen.setNumberOfScreensPerPage(config.getProperty("Terminal", "MultPrtScrnPerPageNumber"));
        } catch (Exception e) {
        }
    }

    void setPageFormat(Object obj) {
        if (psWork == null) {
            psWork = new PrintScreenWork();
        }
        psWork.setPageFormat(obj);
    }

    void setPrinterJob(Object obj) {
        if (psWork == null) {
            psWork = new PrintScreenWork();
        }
        psWork.setPrinterJob(obj);
    }

    void printScreenCollection(Vector screenCollection, boolean isConnected, Object psc) {
        // Psce is never cleared here, so later printScreen calls keep using it.
        this.Psce = psc;
        printScreenCollection(screenCollection, isConnected);
    }

    void printScreenCollection(Vector screenCollection, boolean isConnected) {
        this.csV = screenCollection;
        printScreen(isConnected);

    }

    void removeScreenCollection() {
        csV = null;
    }

    void setThisPrintingIsOnExit(boolean flag) {
        thisPrintingIsOnExit = flag;
    }

    void printScreen(boolean isConnected) {
        String printFont = font_name;
        // A raster font in use is printed as Monospaced when isSetRasterFont allows it.
        if ((rasterFont && isSetRasterFont())) {
            printFont = "Monospaced";
        }
        // A raster font is swapped for the first listed monospaced font that is not raster. If
        // none qualifies, the raster font is kept.
        if (RasterFont.isRasterFont(printFont)) {
            /*
             * use a monospaced font if possible
             */
            Enumeration fontNames = ScreenText.listMonospacedFonts(codePageString, this);
            while (fontNames.hasMoreElements() && RasterFont.isRasterFont(printFont))
                printFont = (String) fontNames.nextElement();
        }

        /*
         * BIDI code pages on platform 4 use fixed print fonts
         */
        if (CodePage.isBIDICodePage(codePageString) && HODJVMProperties.getPlatform() == 4
                && HODJVMProperties.getMajorVersion() != 11) {
            // On platform 4, except Java major version 11, BIDI code pages print with fixed fonts,
            // and Arabic ones with their own font.
            printFont = "Courier New";
            if (CodePage.isARABICCodePage(codePageString)) {
                printFont = "Typing Arabic";
            }
        }

        if (psWork == null) {
            psWork = new PrintScreenWork();
        }

        psWork.setConfigProperties(screen.getProperties());
        // An empty collection is not handed to psWork.
        if (csV != null) {
            if (!csV.isEmpty()) {
                psWork.setScreenCollection(csV);
                psWork.setThisPrintingIsOnExit(thisPrintingIsOnExit);
            }
        }

        // A non-null Psce selects the print overload that takes it.
        if (Psce == null) {
            psWork.printScreen(this, ps, printFont, font_style, isConnected);
        } else {
            psWork.printScreen(this, ps, printFont, font_style, isConnected, Psce);
        }

    }

    void printScreen(ECLPSUpdate eclpsupd, boolean isConnected) {
        if (psWork == null) {
            psWork = new PrintScreenWork();
        }
        psWork.setECLPSUpd(eclpsupd);
        this.printScreen(isConnected);
    }

    void printScreen(boolean isConnected, int csh, int csw, int cth, int ctw) {

        String printFont = font_name;
        if (RasterFont.isRasterFont(printFont)) {
            /*
             * use a monospaced font if possible
             */
            Enumeration fontNames = ScreenText.listMonospacedFonts(codePageString, this);
            while (fontNames.hasMoreElements() && RasterFont.isRasterFont(printFont))
                printFont = (String) fontNames.nextElement();
        }
        PrintScreen psTemp = new PrintScreen(this, ps, printFont, font_style, isConnected, csh, csw, cth, ctw);
        // Printing runs on its own thread, so the caller returns at once. This path has no
        // raster-setting check and no BIDI font override.
        new Thread(psTemp).start();
    }

    public void setProcessingFocusGained(boolean newState) {
        processingFocusGained = newState;
    }

    public void setProcessingFocusChange(boolean newState) {
        processingFocusChange = newState;
    }

    void setFocusFlag(boolean value) {
        justGotFocus = value;
    }

    public boolean isFocusTraversable() {
        return true;
    }

    public void doAccessible() {
        return;
    }

    public void doAccessible(PSEvent evt) {
        return;
    }

    public void mouseClicked(MouseEvent evt) {
        // All mouse handling is off while mouseEnabled is false, its initial value.
        if (!mouseEnabled) {
            return;
        }
        Component c = (Component) evt.getSource();
        // A shifted copy of the event is forwarded; the offsets are added only when one of them is
        // positive.
        if ((noXUnits > 0) || (noYUnits > 0)) {
            evt = new MouseEvent(c, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getX() + noXUnits, evt.getY()
                    + noYUnits, evt.getClickCount(), evt.isPopupTrigger());
        }

        // A click that arrives while justGotFocus is set is not forwarded.
        if (!justGotFocus) {
            screen.refireMouseEvent(evt, false);
        }

        doAccessible();
    }

    public void mouseEntered(MouseEvent evt) {
        if (!mouseEnabled) {
            return;
        }
        Component c = (Component) evt.getSource();
        if ((noXUnits > 0) || (noYUnits > 0)) {
            evt = new MouseEvent(c, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getX() + noXUnits, evt.getY()
                    + noYUnits, evt.getClickCount(), evt.isPopupTrigger());
        }

        // justGotFocus follows resized here, so entering after a resize holds back the next click.
        setFocusFlag(resized);

        if (BaseEnvironment.isAcsPackage() && crosshair) {
            setCursor(CROSSHAIR_CURSOR);
        } // end if

        screen.refireMouseEvent(evt, false);
        mouseEnter = true;
    }

    public void mouseExited(MouseEvent evt) {
        try {
            if (!mouseEnabled) {
                return;
            }
            Component c = (Component) evt.getSource();
            if ((noXUnits > 0) || (noYUnits > 0)) {
                evt = new MouseEvent(c, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getX() + noXUnits, evt
                        .getY()
                        + noYUnits, evt.getClickCount(), evt.isPopupTrigger());
            }

            // Restore the default cursor if using HOD ACS and crosshair is enabled.
            if (BaseEnvironment.isAcsPackage() && crosshair) {
                setCursor(DEFAULT_CURSOR);
            } // end if

            screen.refireMouseEvent(evt, false);
            mouseEnter = false;

            if (!dragging && dragBox) {
                checkDragBox();
            }

            // activeHotSpot is a cell index into the flag arrays; -1 means no hotspot is under the
            // pointer.
            if (activeHotSpot != -1) {
                int finalColumn = activeHotSpot;
                // Set the pointer starting column
                int nStartCol = activeHotSpot;
                // Search for the end of the hotspot (flag 0x20), clearing
                // the underline (0x04) and highlight (0x10) flags
                while ((finalColumn < isHotspot.length) && (0x20 == (isHotspot[finalColumn] & 0x20))) {
                    isHotspot[finalColumn] = (char) (isHotspot[finalColumn] & ~0x04);
                    isHotspot[finalColumn] = (char) (isHotspot[finalColumn] & ~0x10);
                    finalColumn++;
                }
                // The underline array is scanned from where the first scan stopped, not from
                // activeHotSpot.
                while ((finalColumn < isUnderLineHotspot.length)
                        && (0x20 == (isUnderLineHotspot[finalColumn] & 0x20))) {
                    isUnderLineHotspot[finalColumn] = (char) (isUnderLineHotspot[finalColumn] & ~0x04);
                    isUnderLineHotspot[finalColumn] = (char) (isUnderLineHotspot[finalColumn] & ~0x10);
                    finalColumn++;
                }

                // Keep track of the final column (the ending column)
                finalColumn--;
                // Now deal with the multiple row case (flag 0x02, first line flag 0x01)
                if (0x02 == (isHotspot[activeHotSpot] & 0x02)) {
                    int startLoc, endLoc;
                    if (0x01 == (isHotspot[activeHotSpot] & 0x01)) {
                        startLoc = activeHotSpot + numberOfColumns;
                        endLoc = finalColumn + numberOfColumns;
                    } else {
                        startLoc = activeHotSpot - numberOfColumns;
                        endLoc = finalColumn - numberOfColumns;
                    }

                    // Only the highlight bit is cleared on the other row; its underline bit stays.
                    for (int c1 = startLoc; c1 <= endLoc; c1++) {
                        isHotspot[c1] = (char) (isHotspot[c1] & ~0x10);
                    }

                    if (startLoc < nStartCol) {
                        nStartCol = startLoc;
                    }
                    if (endLoc < finalColumn) {
                        finalColumn = endLoc;
                    }
                }
                if (0x02 == (isUnderLineHotspot[activeHotSpot] & 0x02)) {
                    int startLoc, endLoc;
                    if (0x01 == (isUnderLineHotspot[activeHotSpot] & 0x01)) {
                        startLoc = activeHotSpot + numberOfColumns;
                        endLoc = finalColumn + numberOfColumns;
                    } else {
                        startLoc = activeHotSpot - numberOfColumns;
                        endLoc = finalColumn - numberOfColumns;
                    }

                    for (int c1 = startLoc; c1 <= endLoc; c1++) {
                        isUnderLineHotspot[c1] = (char) (isUnderLineHotspot[c1] & ~0x10);
                    }

                    if (startLoc < nStartCol) {
                        nStartCol = startLoc;
                    }
                    if (endLoc < finalColumn) {
                        finalColumn = endLoc;
                    }
                }

                // Redraw the hotspot area without its highlight
                if ((currentShowURLsMode == 1)
                        || (currentShowPFnnMode == 3)
                        || (currentShowFPnnMode == 3)
                        || (currentShowFnnMode == 3)
                        || (currentShownnMode == 3)
                        || (currentShowMacroMode == 3)) {
                    // doURLHighlight is true only for the duration of this refresh.
                    doURLHighlight = true;
                    refreshScreen(nStartCol, finalColumn);
                    doURLHighlight = false;
                }
                // Resetting to -1 before the cursor change means a repeated exit does no hotspot
                // work.
                activeHotSpot = -1;
                setHotspotCursor(false);
            }
        } catch (Throwable t) {
            // Failures are logged under the ACS package and printed otherwise, so a bad flag index
            // never escapes the listener.
            if (BaseEnvironment.isAcsPackage())
                LogUtility.logWarning(t);
            else
                t.printStackTrace();
        }
    }

  /**
    * This method runs whenever the mouse is pressed.
    */
  public void mousePressed(MouseEvent evt) {
    if (mouseEnabled == false) return;
    setFocusFlag(false);
    int startDragX, startDragY;

    // Shifts the event by noXUnits and noYUnits before anything reads it, so refired listeners and
    // the row and column math see the offset position. The event is rebuilt rather than changed
    // because its coordinates are set when it is constructed.
    if ((noXUnits > 0) || (noYUnits > 0)) {
      evt = new MouseEvent((Component) evt.getSource(),
                           evt.getID(),
                           evt.getWhen(),
                           evt.getModifiers(),
                           (evt.getX() + noXUnits),
                           (evt.getY() + noYUnits),
                           evt.getClickCount(),
                           evt.isPopupTrigger());
    }

    // Refired before the dragging and mouseEnter checks, so listeners receive every enabled press
    // even when no selection work follows.
    screen.refireMouseEvent(evt,false);

    startDragX = evt.getX();
    startDragY = evt.getY();

    evt.consume();

    if (dragging) {
      return;
    } else {
      if (mouseEnter == false) {
          return;
      }
    }

    mouseDown = true;
    lastBounds.setBounds(0, 0, 0, 0);

    // With mouseChanged a drag begins on the press itself, and lastBounds records the box it
    // starts from.
    if (mouseChanged) {
      // Start a dragging operation right away.

      setBoxCordinates(startDragX, startDragY);
      dragging = true;

      lastBounds.setBounds(startBoxX, startBoxY, boxWidth, boxHeight);
      return;
    }

    if (!(dragBox || searchBox)) {
      startMarkX = -1;
      // The fields take the press point only here; on the other paths the local copies are used
      // and the stored drag start is kept.
      this.startDragX = startDragX;
      this.startDragY = startDragY;
      boxHeight = 0;
      boxWidth = 0;
      if (activeHotSpot != -1 && (currentShowURLsMode == 1 || currentShowURLsMode == 2 || currentShowPFnnMode == 2 || currentShowFPnnMode == 2 || currentShowFnnMode == 2 || currentShownnMode == 2 || currentShowMacroMode == 2) && ps != null) {
        Point pt = getRowCol(evt.getX(), evt.getY());
        int pos = getMousePosition(pt.y,pt.x);
        // On right-to-left screens the position is reversed so it indexes the hotspot arrays in
        // their own order.
        if (ps.isRTLScreen()) {
          pos = reversePosition(pos);
        }
        // flag bits: 0x04 hotspot, 0x10 pressed, 0x02 continues on an adjacent row, 0x01 that row is below
        if (4 == (isHotspot[pos] & 4)) {
          int upperX = findHotspotStart(pos);
          int lowerX = findHotspotEnd(pos);
          int refreshStart = upperX;
          int refreshEnd = lowerX;

          // Bit 0x10 is set across the whole run so the refresh draws it as pressed.
          for (int j = upperX; j <= lowerX; j++)
            isHotspot[j] |= 0x10;
                  // When the run continues on an adjacent row, the same columns one row away are
                  // marked too, and the refresh range is widened to cover both. For example, with
                  // 80 columns, a run at 100..110 that continues below also marks 180..190 and
                  // refreshes 100..190.
                  if (2 == (isHotspot[pos] & 2)) {
                    if (WILLALWAYSBEFALSE)
                      System.out.println("false");
            int upperX9500, lowerX9500;
            if (1 == (isHotspot[pos] & 1)) {
              upperX9500 = upperX + numberOfColumns;
              lowerX9500 = lowerX + numberOfColumns;
            } else {
              upperX9500 = upperX - numberOfColumns;
              lowerX9500 = lowerX - numberOfColumns;
            }

            if (upperX9500 < refreshStart)
              refreshStart = upperX9500;
            if (lowerX9500 > refreshEnd)
              refreshEnd = lowerX9500;

            for (int j = upperX9500; j <= lowerX9500; j++)
              isHotspot[j] |= 0x10;
          }
          // doURLHighlight is true only while this refresh runs.
          doURLHighlight = true;
          refreshScreen(refreshStart, refreshEnd);
          hotspotDown = true;
          // Kept so the release clears the same run even if the pointer has moved off it.
          pressedHotSpot = activeHotSpot;
          doURLHighlight = false;
        } else if (4 == (isUnderLineHotspot[pos] & 4)) {
          int upperX = findUnderLineHotspotStart(pos);
          int lowerX = findUnderLineHotspotEnd(pos);
          int refreshStart = upperX;
          int refreshEnd = lowerX;

          for (int j = upperX; j <= lowerX; j++)
            isUnderLineHotspot[j] |= 0x10;
                  if (2 == (isUnderLineHotspot[pos] & 2)) {
                    if (WILLALWAYSBEFALSE)
                      System.out.println("false");
            int upperX9500, lowerX9500;
            if (1 == (isUnderLineHotspot[pos] & 1)) {
              upperX9500 = upperX + numberOfColumns;
              lowerX9500 = lowerX + numberOfColumns;
            } else {
              upperX9500 = upperX - numberOfColumns;
              lowerX9500 = lowerX - numberOfColumns;
            }

            if (upperX9500 < refreshStart)
              refreshStart = upperX9500;
            if (lowerX9500 > refreshEnd)
              refreshEnd = lowerX9500;

            for (int j = upperX9500; j <= lowerX9500; j++)
              isUnderLineHotspot[j] |= 0x10;
          }
          doURLHighlight = true;
          refreshScreen(refreshStart, refreshEnd);
          underlineHotspotDown = true;
          pressedHotSpot = activeHotSpot;
          doURLHighlight = false;
        }
      }
    } else if (HODJVMProperties.getMajorVersion() >= 14) {
      try {
        Class mouseEventClass = Class.forName("java.awt.event.MouseEvent");
        Method meth = mouseEventClass.getMethod("getButton", (Class[]) null);
        if (meth != null) {
          Field fld = mouseEventClass.getField("BUTTON1");
          if (fld != null) {
            Object res = meth.invoke(evt, (Object[]) null);
            int leftButton = fld.getInt(mouseEventClass);
            if (res != null && ((Integer)res).intValue() == leftButton) {
              clearDragBox(startDragX, startDragY, evt.isShiftDown());
              clearSearchBox(startDragX, startDragY);
              if (evt.isShiftDown()) {
                shiftSelect(startDragX, startDragY);
              }
            }
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else {
      // On older runtimes the drag box is cleared for any button.
      clearDragBox(startDragX, startDragY, evt.isShiftDown());
    }
    return;
  }

  /**
    * This method runs when the mouse click is released.
    */
  public void mouseReleased(MouseEvent evt) {
    if (mouseEnabled == false) return;
    Point pt;
    int pos;
    boolean isHotspotOrUnderLine = false;

    if ((noXUnits > 0) || (noYUnits > 0)) {
        evt = new MouseEvent((Component) evt.getSource(),
                            evt.getID(),
                            evt.getWhen(),
                            evt.getModifiers(),
                            (evt.getX() + noXUnits),
                            (evt.getY() + noYUnits),
                            evt.getClickCount(),
                            evt.isPopupTrigger());
    }

    try {
      // A slider drag ends here and skips all selection and hotspot handling. firstDragEvent is
      // reset on every path so the next drag starts fresh.
      if (sliderDragged) {
        SessionAccessor.mouseReleased(this.ps, evt.getX(), evt.getY(), evt.getModifiers());
        sliderDragged = false;
        firstDragEvent = true;
        return;
      }
    } catch (Exception ex) {
      firstDragEvent = true;
      return;
    }
    firstDragEvent = true;

    if (dragging) {
      // The box is settled before the event is fired, so listeners and auto-copy see the final
      // selection.
      adjustDragBox(dragBoxMoved);
      adjustOriginalStartDrag();
      funnelDragBoxChange();
      checkDragBox(evt.getX(), evt.getY(), evt.isShiftDown());

      screen.fireScreenEvent(new ScreenEvent
                (evtSrc, 0, getSelected(false)));

      screen.doAutoCopy();
    }

          if ((hotspotDown || underlineHotspotDown) && (currentShowURLsMode == 1 || currentShowURLsMode == 2 || currentShowPFnnMode == 2 || currentShowFPnnMode == 2 || currentShowFnnMode == 2 || currentShownnMode == 2 || currentShowMacroMode == 2) && ps != null) {
            // Starts from the position saved on press, not from where the button was released.
            int upperX = pressedHotSpot;
            int refreshStart = upperX;
            int lowerX = 0;

            if (hotspotDown) {
              lowerX = findHotspotEnd(pressedHotSpot);
            } else if (underlineHotspotDown) {
              lowerX = findUnderLineHotspotEnd(pressedHotSpot);
            }

            int refreshEnd = lowerX;
            // clear the pressed bit (0x10)
            if (hotspotDown) {
                // Masking with 0xffef clears only bit 0x10 and keeps the other flag bits of each
                // char.
                for (int pos1 = upperX; pos1 <= lowerX; pos1++)
                    isHotspot[pos1] &= 0xffef;
            } else {
                for (int pos1 = upperX; pos1 <= lowerX; pos1++)
                    isUnderLineHotspot[pos1] &= 0xffef;
            }
            // The adjacent-row run marked on press is cleared the same way.
            if (2 == (isHotspot[upperX] & 2)) {
                if (WILLALWAYSBEFALSE)
                    System.out.println("false");
                int upperX9500, lowerX9500;

                if (1 == (isHotspot[upperX] & 1)) {
                    upperX9500 = upperX + numberOfColumns;
                    lowerX9500 = lowerX + numberOfColumns;
                } else {
                    upperX9500 = upperX - numberOfColumns;
                    lowerX9500 = lowerX - numberOfColumns;
                }
                if (upperX9500 < refreshStart)
                    refreshStart = upperX9500;
                if (lowerX9500 > refreshEnd)
                    refreshEnd = lowerX9500;

                for (int pos1 = upperX9500; pos1 <= lowerX9500; pos1++)
                    isHotspot[pos1] &= 0xffef;
            } else if (2 == (isUnderLineHotspot[upperX] & 2)) {
                if (WILLALWAYSBEFALSE)
                    System.out.println("false");
                int upperX9500, lowerX9500;
                if (1 == (isUnderLineHotspot[upperX] & 1)) {
                    upperX9500 = upperX + numberOfColumns;
                    lowerX9500 = lowerX + numberOfColumns;
                } else {
                    upperX9500 = upperX - numberOfColumns;
                    lowerX9500 = lowerX - numberOfColumns;
                }
                if (upperX9500 < refreshStart)
                    refreshStart = upperX9500;
                if (lowerX9500 > refreshEnd)
                    refreshEnd = lowerX9500;
                for (int pos1 = upperX9500; pos1 <= lowerX9500; pos1++)
                    isUnderLineHotspot[pos1] &= 0xffef;
            }
            doURLHighlight = true;
            refreshScreen(refreshStart, refreshEnd);
            doURLHighlight = false;
            hotspotDown = false;
            underlineHotspotDown = false;
            pressedHotSpot = -1;
          }

    pt = getRowCol(evt.getX(), evt.getY());
    pos = getMousePosition(pt.y,pt.x);
    // Bit 0x20 marks a position as part of a hotspot.
    if (pos >= 0 && ((pos < isHotspot.length) || (pos < isUnderLineHotspot.length))) {
      if (0x20 == (isHotspot[pos] & 0x20)) {
         isHotspotOrUnderLine = true;
      } else if (0x20 == (isUnderLineHotspot[pos] & 0x20)) {
         isHotspotOrUnderLine = true;
      }
    }


    // A release that only gave the canvas focus is not passed on, unless it lands on a hotspot.
    if (justGotFocus == false || isHotspotOrUnderLine) {
      screen.refireMouseEvent(evt,false);
    }

     // Focus is requested only for a release that follows a press handled here, and never for a
     // popup trigger.
     if (mouseDown && (evt.isPopupTrigger()==false)) {
       requestFocus();
     }

     // Only in mouseChanged mode is the release kept from other listeners.
     if (mouseChanged) {
       evt.consume();
     }
     setFocusFlag(false);
     return;
  }


    /*
     * Handle mouseMoved events
     */
    public void mouseMoved( MouseEvent e ) {
        if ( !mouseEnabled ) return; //-- no mouse events while disabled
        if (noXUnits > 0 || noYUnits > 0) {
            /* shift the event by the screen border offset */
            e = new MouseEvent((Component) e.getSource(),
                                   e.getID(),
                                   e.getWhen(),
                                   e.getModifiers(),
                                   e.getX() + noXUnits,
                                   e.getY() + noYUnits,
                                   e.getClickCount(),
                                   e.isPopupTrigger());
        }
        // Listeners on the screen receive every move, before any of the early returns below.
        screen.refireMouseEvent( e, true );

        boolean cursor_changed = false;
        if ( mouseCursor != currentMouseCursor )
            cursor_changed = true;

        // Slider drag in progress
        try {
            // While a slider drag is in progress, moves go to the session with the start flag
            // false, and hotspot tracking is skipped.
            if ( sliderDragged ) {
                SessionAccessor.mouseDragged ( ps, e.getX(), e.getY(), e.getModifiers(),
                        false, cursor_changed );
                return;
            }
        }
        catch ( Exception ex ) {
            // Any exception from the slider call drops this event silently.
            return;
        }

        if ( dragBox )
            checkDragBox ( e.getX(), e.getY(), e.isShiftDown() );

        // The drag-box check does not need ps, so it runs before this test.
        if ( ps == null ) return;

        // Hotspot tracking runs only when at least one display mode is on.
        if ( currentShowURLsMode != 0 || currentShowPFnnMode != 0 ||
                    currentShowFPnnMode != 0 || currentShowFnnMode != 0 ||
                    currentShownnMode != 0 || currentShowMacroMode != 0 ) {

            Point rcxy = getRowCol( e.getX(), e.getY() );
            int position = getMousePosition( rcxy.y, rcxy.x );

            boolean previousDrawDesignee = false;
            if ( activeHotSpot != -1 && currentShowURLsMode == 1 )
                previousDrawDesignee = true;
            // activeHotSpot is checked against the array length before indexing, since it may
            // refer to either array.
            if ( previousDrawDesignee && activeHotSpot >= 0 && activeHotSpot < isUnderLineHotspot.length &&
                 isUnderLineHotspot[activeHotSpot] == '\0' )
                previousDrawDesignee = false;

            // On right-to-left screens the position is mirrored, except while an underlined URL
            // hotspot is active (URL mode 1 with a nonzero isUnderLineHotspot entry at
            // activeHotSpot).
            if ( ps.isRTLScreen() && !previousDrawDesignee)
                position = reversePosition( position );

            int doHighlight = 0;
            // 99999 and -1 mark "nothing changed yet"; they are replaced by 0 and ps.GetSize()
            // before repainting.
            int midx = 99999;
            int maxx = -1;

            // Hotspot flag bits: 0x20 hotspot, 0x10 underline drawn, 0x08 unprotected,
            // 0x04 active, 0x02 multiline, 0x01 second row below
            if( position >= 0 && (position < isHotspot.length ||
                  position < isUnderLineHotspot.length) ) {

 // isHotspot
 if( (0x20 == (isHotspot[position] & 0x20)) )
 {
     // Only a cell that is not yet active starts a new highlight, so moving within the current
     // hotspot repaints nothing.
     if( (4 != (isHotspot[position] & 4)) )
     {
         if( activeHotSpot != -1 )
         {
             //  Clear previous hotspot highlighting.
             int q = activeHotSpot;
             // The walk is bounded by the array length as well as the 0x20 flag, so a run reaching
             // the last cell stops there.
             while ( q < isHotspot.length && 0x20 == (isHotspot[q] & 0x20) ) {
                isHotspot[q] &= ~4;
                if ( 0x10 == (isHotspot[q] & 0x10) )
                    isHotspot[q] &= ~0x10;
                q++;
             }

             // midx and maxx grow to cover every cell changed here, so only that span is
             // repainted.
             if( activeHotSpot < midx )
                 midx = activeHotSpot;
             if( q-1 > maxx )
                 maxx = q-1;

             //  Erase the underline on the adjacent row.
             if( 2 == (isHotspot[activeHotSpot] & 2) )  // Multiline.
             {
                int rowB, rowE;
                if( 1 == (isHotspot[activeHotSpot] & 1) ) // row below
                {
                    // The adjacent row is one full row later. With 80 columns, a run at 165..170
                    // has its second line at 245..250.
                    rowB = activeHotSpot + numberOfColumns;
                    rowE = q-1 + numberOfColumns;
                }
                else // row above
                {
                    // The row-above case shifts the same span back by one row, e.g. 245..250
                    // becomes 165..170 with 80 columns.
                    rowB = activeHotSpot - numberOfColumns;
                    rowE = q-1 - numberOfColumns;
                }
                if( rowB < midx )
                    midx = rowB;
                if( rowE > maxx )
                    maxx = rowE;
                //  Erase underline.
                for( q = rowB;  q <= rowE; q ++ )
                {
                    if( 0x10 == (isHotspot[q] & 0x10) )
                        isHotspot[q] &= (0xFFFF ^ 0x10);
                }
             }

             if( currentShowURLsMode == 1 &&
                      currentShowURLsMode == 0 &&
                      currentShowPFnnMode == 0 &&
                      currentShowFPnnMode == 0 &&
                      currentShowFnnMode  == 0 &&
                      currentShownnMode  == 0 &&
                      currentShowMacroMode  == 0 )
                 doHighlight = 1;
         }
         else
         {
             // This branch runs only when no hotspot was active, so the hand cursor is set when
             // entering from plain text. It is skipped for unprotected cells (bit 8) while
             // noUnProtected is set.
             if( (currentShowURLsMode != 0 || currentShowPFnnMode != 0 ||
                  currentShowFPnnMode != 0 || currentShowFnnMode != 0 ||
                  currentShownnMode != 0 || currentShowMacroMode != 0) &&
                  (8 != (isHotspot[position] & 8) ||
                   !noUnProtected) )
                 setHotspotCursor( true );
         }

         //  Setup new hotspot.
         int startIndex = findHotspotStart( position );
         int endIndex = findHotspotEnd( position );

         if( startIndex < midx )
             midx = startIndex;
         if( endIndex > maxx )
             maxx = endIndex;

         // activeHotSpot always holds the first cell of a run; the clearing loops walk forward
         // from it and depend on that.
         activeHotSpot = startIndex;

         //  Set highlighting for new hotspot.
         int q;
         for( q = startIndex;  q <= endIndex; q ++ )
         {
             isHotspot[q] |= 4;
             if( currentShowURLsMode == 1 &&
                  currentShowURLsMode == 1 &&
                  currentShowURLsMode  == 0 &&
                  currentShowPFnnMode == 0 &&
                  currentShowFPnnMode == 0 &&
                  currentShowFnnMode  == 0 &&
                  currentShownnMode  == 0 &&
                  currentShowMacroMode  == 0 )
                 isHotspot[q] |= 0x10;
         }
         //  Allow next line to be underlined too.
         if( 2 == (isHotspot[position] & 2) &&  // Multiline.
             1 == (isHotspot[position] & 1) )   // row below
         {
             // For a run whose second line is below, the same column span one row down is marked
             // underlined as well.
             startIndex = startIndex + numberOfColumns;
             endIndex = endIndex + numberOfColumns;

             if( startIndex < midx )
                 midx = startIndex;
             if( endIndex > maxx )
                 maxx = endIndex;

             for( q = startIndex;  q <= endIndex; q ++ )
             {
                 if( 0x10 != (isHotspot[q] & 0x10) )
                     isHotspot[q] |= 0x10;
             }
         }

         if( currentShowURLsMode == 1 &&
               currentShowURLsMode == 1 &&
               currentShowURLsMode == 0 &&
               currentShowPFnnMode == 0 &&
               currentShowFPnnMode == 0 &&
               currentShowFnnMode == 0 &&
               currentShownnMode  == 0 &&
               currentShowMacroMode  == 0 )
             doHighlight = 1;
     }
 }  // isHotspot
 else if( (0x20 == (isUnderLineHotspot[position] & 0x20)) )
 {
     if( (4 != (isUnderLineHotspot[position] & 4)) )
     {
         if( activeHotSpot != -1 )
         {
             //  Clear previous hotspot highlighting.
             int q = activeHotSpot;
             while ( q < isUnderLineHotspot.length && 0x20 == (isUnderLineHotspot[q] & 0x20) ) {
                isUnderLineHotspot[q] &= ~4;
                if ( 0x10 == (isUnderLineHotspot[q] & 0x10) )
                    isUnderLineHotspot[q] &= ~0x10;
                q++;
             }

             if( activeHotSpot < midx )
                 midx = activeHotSpot;
             if( q-1 > maxx )
                 maxx = q-1;

             //  Erase the underline on the adjacent row.
             if( 2 == (isUnderLineHotspot[activeHotSpot] & 2) )  // Multiline.
             {
                 int rowB, rowE;
                 if( 1 == (isUnderLineHotspot[activeHotSpot] & 1) ) // row below
                 {
                     rowB = activeHotSpot + numberOfColumns;
                     rowE = q-1 + numberOfColumns;
                 }
                 else // row above
                 {
                     rowB = activeHotSpot - numberOfColumns;
                     rowE = q-1 - numberOfColumns;
                 }
                 if( rowB < midx )
                     midx = rowB;
                 if( rowE > maxx )
                     maxx = rowE;
                 //  Erase underline.
                 for( q = rowB;  q <= rowE; q ++ )
                 {
                     if( 0x10 == (isUnderLineHotspot[q] & 0x10) )
                         isUnderLineHotspot[q] &= (0xFFFF ^ 0x10);
                 }
             }

             if( currentShowURLsMode == 1 )
                 doHighlight = 1;
         }
         else
         {
             // In the underline array only the URL mode decides whether the hand cursor is shown.
             if( currentShowURLsMode != 0 &&
                 (8 != (isUnderLineHotspot[position] & 8) ||
                  !noUnProtected) )
                 setHotspotCursor( true );
         }

         //  Setup new hotspot.
         int startIndex = findUnderLineHotspotStart( position );
         int endIndex = findUnderLineHotspotEnd( position );

         if( startIndex < midx )
             midx = startIndex;
         if( endIndex > maxx )
             maxx = endIndex;

         activeHotSpot = startIndex;

         //  Set highlighting for new hotspot.
         int q;
         for( q = startIndex;  q <= endIndex; q ++ )
         {
             isUnderLineHotspot[q] |= 4;
             if( currentShowURLsMode == 1 )
                 isUnderLineHotspot[q] |= 0x10;
         }
         //  Allow next line to be underlined too.
         if( 2 == (isUnderLineHotspot[position] & 2) &&  // Multiline.
             1 == (isUnderLineHotspot[position] & 1) )   // row below
         {
             startIndex = startIndex + numberOfColumns;
             endIndex = endIndex + numberOfColumns;

             if( startIndex < midx )
                 midx = startIndex;
             if( endIndex > maxx )
                 maxx = endIndex;

             for( q = startIndex;  q <= endIndex; q ++ )
             {
                 if( 0x10 != (isUnderLineHotspot[q] & 0x10) )
                     isUnderLineHotspot[q] |= 0x10;
             }
         }

         if( currentShowURLsMode == 1 )
             doHighlight = 1;
     }
 }
 else  // No hotspot here.
 {
     if( activeHotSpot != -1 )
     {
         //  Clear previous hotspot highlighting.
         int q = activeHotSpot;
         // Both arrays are cleared here. q carries on from where the first walk stopped, so maxx
         // covers the end of whichever run was walked.
         while ( q < isHotspot.length && 0x20 == (isHotspot[q] & 0x20) ) {
            isHotspot[q] &= ~4;
            isHotspot[q] &= ~0x10;
            q++;
         }
         while ( q < isUnderLineHotspot.length && 0x20 == (isUnderLineHotspot[q] & 0x20) ) {
            isUnderLineHotspot[q] &= ~4;
            isUnderLineHotspot[q] &= ~0x10;
            q++;
         }

         if( activeHotSpot < midx )
             midx = activeHotSpot;
         if( q-1 > maxx )
             maxx = q-1;

         //  Erase the underline on the adjacent row.
         if( activeHotSpot < isHotspot.length &&
              2 == (isHotspot[activeHotSpot] & 2) )  // Multiline.
         {
             int rowB, rowE;
             if( 1 == (isHotspot[activeHotSpot] & 1) ) // row below
             {
                 rowB = activeHotSpot + numberOfColumns;
                 rowE = q-1 + numberOfColumns;
             }
             else // row above
             {
                 rowB = activeHotSpot - numberOfColumns;
                 rowE = q-1 - numberOfColumns;
             }
             if( rowB < midx )
                 midx = rowB;
             if( rowE > maxx )
                 maxx = rowE;
             //  Erase underline.
             for( q = rowB;  q <= rowE; q ++ )
                 isHotspot[q] &= 0xFFFF ^ 0x10;
         }
         else
         if( activeHotSpot < isUnderLineHotspot.length &&
              2 == (isUnderLineHotspot[activeHotSpot] & 2) )  // Multiline.
         {
             int rowB, rowE;
             if( 1 == (isUnderLineHotspot[activeHotSpot] & 1) ) // row below
             {
                 rowB = activeHotSpot + numberOfColumns;
                 rowE = q-1 + numberOfColumns;
             }
             else // row above
             {
                 rowB = activeHotSpot - numberOfColumns;
                 rowE = q-1 - numberOfColumns;
             }
             if( rowB < midx )
                 midx = rowB;
             if( rowE > maxx )
                 maxx = rowE;
             //  Erase underline.
             for( q = rowB;  q <= rowE; q ++ )
                 isUnderLineHotspot[q] &= 0xFFFF ^ 0x10;
         }

         //  Change cursor
         setHotspotCursor( false );

         // Resetting to -1 keeps the next move outside a hotspot from clearing again.
         activeHotSpot = -1;

         if( currentShowURLsMode == 1 &&
             previousDrawDesignee )
             doHighlight = 1;
     }
 }
            }

            if( doHighlight == 1 )
            {
                // The flag is raised only around this repaint, so painting code sees it for the
                // hotspot refresh alone.
                doURLHighlight = true;

                if (midx == 99999)
                    midx = 0;
                if (maxx == -1)
                    maxx = ps.GetSize();

                refreshScreen( midx, maxx );

                doURLHighlight = false;
            }
        }
    }

    /**
     * Walks left while the 0x20 flag is set and stops at cell 0. It returns position itself when
     * the left neighbour is not a hotspot.
     */
    protected int findHotspotStart( int position )
    {
        int start = position;
        while ( start > 0 &&
                0x20 == (isHotspot[start - 1] & 0x20)) {
            start--;
        }
        return( start );
    }

    /**
     * Walks right while the 0x20 flag is set and stops at the last cell of the presentation space,
     * ps.GetSize() - 1.
     */
    protected int findHotspotEnd( int position )
    {
        int end = position;
        while ( end < ps.GetSize() - 1 &&
                0x20 == (isHotspot[end + 1] & 0x20)) {
           end++;
        }
        return ( end );
    }

    protected int findUnderLineHotspotStart(int position)
    {
        int start = position;
        while ( start > 0 &&
                0x20 == (isUnderLineHotspot[start - 1] & 0x20)) {
            start--;
        }
        return( start );
    }

    protected int findUnderLineHotspotEnd(int position)
    {
        int end = position;
        while ( end < ps.GetSize() - 1 &&
                0x20 == (isUnderLineHotspot[end + 1] & 0x20)) {
           end++;
        }
        return ( end );
    }

    /**
     * A run here is a stretch of equal values in isAdvHotspot, not a flag bit.
     */
    public  int findAdvHotspotStart(int position, int val)
    {
        int start = position;
        while ( start > 0 &&
                val == isAdvHotspot[start - 1] )
            start--;
        return( start );
    }

    /**
     * Stops at ps.GetSize() - 1 or at the first cell whose value differs from val.
     */
    public  int findAdvHotspotEnd(int position, int val)
    {
        int end = position;
        while ( end < ps.GetSize() - 1 &&
                val == isAdvHotspot[end + 1] )
            end++;
        return ( end );
    }
   /*
     * Handle mouseDragged
     */
    public void mouseDragged( MouseEvent e) {

        // no mouse events while disabled or right after gaining focus
        if (!mouseEnabled || justGotFocus ) { return; }

        // The event is rebuilt with the border offset added, so later code uses canvas
        // coordinates.
        if (noXUnits > 0 || noYUnits > 0) {
            /* shift the event by the screen border offset */
            e = new MouseEvent((Component) e.getSource(),
                                   e.getID(),
                                   e.getWhen(),
                                   e.getModifiers(),
                                   e.getX() + noXUnits,
                                   e.getY() + noYUnits,
                                   e.getClickCount(),
                                   e.isPopupTrigger());
        }

        // Ignore right and middle mouse clicks
        if ((e.getModifiers() == InputEvent.BUTTON2_MASK) ||
            (e.getModifiers() == InputEvent.BUTTON3_MASK) ||
            (e.getModifiers() == (InputEvent.BUTTON2_MASK|
                                  InputEvent.BUTTON3_MASK))) {
            // Clearing mouseDown keeps this press from turning into a text drag later.
            mouseDown = false;
            return;
        }
        screen.refireMouseEvent( e, true );

        boolean cursor_changed = false;
        if ( mouseCursor != currentMouseCursor )
            cursor_changed = true;

        try {
            // Slider drag in progress
            if ( sliderDragged ) {
                SessionAccessor.mouseDragged ( ps, e.getX(), e.getY(), e.getModifiers(),
                        false, cursor_changed );
                return;
            }

            // The first drag event asks the session whether the press is on a slider (start flag
            // true). If so, later drags go to the slider.
            if ( firstDragEvent ) {
                firstDragEvent = false;
                if ( SessionAccessor.mouseDragged ( ps, e.getX(), e.getY(), e.getModifiers(),
                            true, cursor_changed) ) {
                    sliderDragged = true;
                    return;
                }
            }
        }
        catch ( Exception ex ) {
            return;
        }

        int markText_x, markText_y;

        markText_x = e.getX();

        markText_y = e.getY();

        if ( mouseDown ) {
            // A press is treated as a drag only after moving 6 or more pixels on an axis. From
            // (100,50), a move to (104,53) is ignored and a move to (106,50) starts dragging.
            if ( Math.abs( markText_x - startDragX ) < 6 &&
                 Math.abs( markText_y - startDragY ) < 6 )
                 return;
            dragging = true;
            mouseDown = false;
        }

        if ( !dragging ) return;

        // mouse state changed
        if ( mouseChanged ) {
            startMarkX = -1;  // clear selection
            // While resizing the box, one coordinate is pinned so that only the grabbed edge
            // follows the mouse.
            switch ( mouseCursor ) {
                case Cursor.N_RESIZE_CURSOR :
                    markText_x = endBoxX - boxWidth;
                    break;
                case Cursor.S_RESIZE_CURSOR :
                    markText_x = startBoxX + boxWidth;
                    break;
                case Cursor.W_RESIZE_CURSOR :
                    markText_y = endBoxY - boxHeight;
                    break;
                case Cursor.E_RESIZE_CURSOR :
                    markText_y = startBoxY + boxHeight;
                    break;
                // Moving the whole box bypasses handleDrag.
                case Cursor.MOVE_CURSOR :
                    moveDragBox ( markText_x, markText_y );
                    return;
            }
        }
        handleDrag( markText_x, markText_y );
     }

    void setLightPenMode( boolean enable ) {
        // The tree lock is taken before this object's lock, in the same order as setShowURLsMode.
        synchronized (getTreeLock()) {
            synchronized (this) {

                if (enable) {
                    currentMouseCursor = Cursor.HAND_CURSOR;
                    if ( !useUserDefinedCursor )
                        screen.setCursor(Cursor.getPredefinedCursor( currentMouseCursor ) );
                } else {
                    currentMouseCursor = Cursor.DEFAULT_CURSOR;
                    if ( !useUserDefinedCursor )
                        screen.setCursor(Cursor.getPredefinedCursor( currentMouseCursor ) );
                }
                // Keeping mouseCursor equal to currentMouseCursor makes cursor_changed false in
                // the mouse handlers.
                mouseCursor = currentMouseCursor;
            }
        }
    }

    void setShowURLsMode ( String on ) {
        synchronized (getTreeLock()) {
            synchronized (this) {
                int tmp = currentShowURLsMode;
                // Names are compared case-sensitively. An unknown name leaves the mode unchanged.
                if ( on.equals("underlineURLs") )
                    tmp = 1;
                else
                    if ( on.equals("buttonURLs") )
                        tmp = 2;
                    else
                        if ( on.equals("disableURLs") ) {
                            tmp = 0;
                        }

                // The screen is repainted only when the mode actually changes.
                if ( tmp != currentShowURLsMode ) {
                    currentShowURLsMode = tmp;
                    if (currentShowURLsMode == 0) {
                        // Turning URLs off overwrites both hotspot arrays from ZEROPLANE, which
                        // must be at least as long as each array.
                        System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
                        System.arraycopy( ZEROPLANE, 0, isUnderLineHotspot, 0, isUnderLineHotspot.length );
                    }
                    refreshScreen();
                }
            }
        }
    }

    void setEnterAtCursor( boolean set ) {
        enterAtCursor = set;
    }

    void setEnterString( boolean set ) {
        enterString = set;
    }

    void setHideUnprotectedURLsMode( boolean on ) {
        noUnProtected = on;
    }

    void setShowPFnn ( String on ) {
        int tmp = currentShowPFnnMode;
        // The disable name uses upper-case "PFNN", unlike the other two names.
        if ( on.equals("normalPFnn") )
            tmp = 3;
        else
            if ( on.equals("buttonPFnn") )
                tmp = 2;
            else
                if ( on.equals("disablePFNN") )
                    tmp = 0;

        if ( tmp != currentShowPFnnMode ) {
            currentShowPFnnMode = tmp;
            // Unlike the URL setter, this clears only isHotspot and does not repaint.
            if (currentShowPFnnMode == 0)
                System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
        }
    }

    void setShowFnn ( String on ) {
        int tmp = currentShowFnnMode;
        if ( on.equals("normalFnn") )
            tmp = 3;
        else
            if ( on.equals("buttonFnn") )
                tmp = 2;
            else
                if ( on.equals("disableFNN") )
                    tmp = 0;

        if ( tmp != currentShowFnnMode ) {
            currentShowFnnMode = tmp;
            if (currentShowFnnMode == 0)
                System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
        }
    }

    void setShownn ( String on ) {
        int tmp = currentShownnMode;
        if ( on.equals("normalnn") )
            tmp = 3;
        else
            if ( on.equals("buttonnn") )
                tmp = 2;
            else
                if ( on.equals("disableNN") )
                    tmp = 0;

        if ( tmp != currentShownnMode ) {
            currentShownnMode = tmp;
            if (currentShownnMode == 0)
                System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
        }
    }

    void setShowFPnn ( String on ) {
        int tmp = currentShowFPnnMode;
        if ( on.equals("normalFPnn") )
            tmp = 3;
        else
            if ( on.equals("buttonFPnn") )
                tmp = 2;
            else
                if ( on.equals("disableFPNN") )
                    tmp = 0;

        if ( tmp != currentShowFPnnMode ) {
            currentShowFPnnMode = tmp;
            if (currentShowFPnnMode == 0)
                System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
        }
    }

    /**
     * "normalMacro" maps to 3, "buttonMacro" to 2 and "disableMacro" to 0. Any other string leaves
     * the mode unchanged, and a null mode throws. isHotspot must be no longer than ZEROPLANE.
     */
    void setShowMacro( String mode )
    {
        int newShowMacroMode = currentShowMacroMode;
        if ( mode.equals( "normalMacro" ) )
        {
            newShowMacroMode = 3;
        } else if ( mode.equals( "buttonMacro" ) )
        {
            newShowMacroMode = 2;
        } else if ( mode.equals( "disableMacro" ) )
        {
            newShowMacroMode = 0;
        }

        if ( newShowMacroMode != currentShowMacroMode )
        {
            currentShowMacroMode = newShowMacroMode;
            // clear all hotspot marks when macros are disabled
            if ( currentShowMacroMode == 0 )
                System.arraycopy( ZEROPLANE, 0, isHotspot, 0, isHotspot.length );
        }
    }

    /**
     * Leaving a hotspot resets the cursor only outside light pen mode, so the light pen cursor
     * stays. With a user-defined cursor, only currentMouseCursor changes.
     */
    public void setHotspotCursor( boolean is_hotspot )
    {
        if ( is_hotspot )
        {
            currentMouseCursor = Cursor.HAND_CURSOR;
            if ( !useUserDefinedCursor )
                changeHotspotCursor( screen, currentMouseCursor );
        } else
        {
            if ( !screen.isLightPenMode() )
            {
                currentMouseCursor = Cursor.DEFAULT_CURSOR;
                if ( !useUserDefinedCursor )
                    changeHotspotCursor( screen, currentMouseCursor );
            }
        }
    }

    /**
     * The session's watermark, when present, gets the same cursor as the screen.
     */
    private void changeHotspotCursor( Screen screen, int mouseCursor )
    {
        screen.setCursor( Cursor.getPredefinedCursor( mouseCursor ) );

        SessionUI sui = SessionManager.getSessionUI( screen.getTerminal().getECLSession() );
        if ( sui != null )
        {
            Watermark w = sui.getWatermark();
            if ( w != null )
            {
                w.setCursor( Cursor.getPredefinedCursor( mouseCursor ) );
            }
        }
    }

    /**
     * Base implementation: the buffer is the same size as the presentation space.
     */
    protected int getClipboardBufferSize( int ps_size )
    {
        return ps_size;
    }

    protected void setMouseEnabled( boolean mouseEnabled )
    {
        this.mouseEnabled = mouseEnabled;
    }

    protected void setCursorVisible( boolean visible )
    {
        setCursorVisible( visible, false );
    }

    /**
     * From the API, cursorVisible is set to true before showCursor runs. On hide, the flag still
     * holds its old value while hideCursor runs. The flag always ends equal to visible.
     */
    protected void setCursorVisible( boolean visible, boolean callFromAPI )
    {
        if ( callFromAPI )
        {
            // make change to gui first
            if ( visible )
            {
                this.cursorVisible = visible;
                showCursor( "Call from API", false );
            } else
            {
                hideCursor( "Call from API", false );
            }
        }
        this.cursorVisible = visible;
    }

    /**
     * Base hooks: no DBCS second halves and no line attributes.
     */
    protected boolean isDBCS2ndChar( int pos, int base )
    {
        return false;
    }

    protected boolean isLineAttribute( char ch[], int pos )
    {
        return false;
    }

    protected boolean isLineAttribute( int pos, int ps_size )
    {
        return false;
    }

    protected char getLineAttribute( char ch[], int pos )
    {
        return 0;
    }

    protected void renderLineAttributechars( Graphics g, char chs[], int pos, int len, int h_pos, int v_pos, Color fg_color,
            Color bg_color, boolean bold, int col_width, int row_height, int baseline, boolean v_enlarge, char line_attr )
    {
    }

    /**
     * Cell width is the width of a space and cell height the font height, which assumes every
     * character has the same width.
     */
    public Dimension getFontSize( Graphics g )
    {
        FontMetrics _font = g.getFontMetrics();
        return new Dimension( _font.charWidth( ' ' ), _font.getHeight() );

    }

    /**
     * On JVM major version 13 and above this follows the current focus. Below that it is always
     * true.
     */
    public boolean isManagingFocus()
    {
        if ( HODJVMProperties.getMajorVersion() >= 13)
        {
            return hasFocus();
        }
        else
        {
          return true;
        }
    }

    /**
     * Draws a plain line; the base implementation always returns false.
     */
    public boolean drawHotspotUnderline( Graphics g, int x1, int y1, int x2, int y2 )
    {
        g.drawLine( x1, y1, x2, y2 );
        return false;
    }

    /**
     * Identity in the base class; callers pass zero-based columns.
     */
    public int adjustRTL( int n )
    {
        return n;
    }

    public boolean isFieldDisplayable( char c, int f )
    {
        return isDisplayable( c, f );
    }

    /**
     * For f 1 or 4, OR-ing with 0xc0 leaves bits 0x08 and 0x04 untouched, so only the low byte
     * decides. c = 0x4C gives 0xCC, hidden; c = 0x44 gives 0xC4, shown. For f 2, the field is
     * shown only with bit 0x40 set. Any other f is always displayable.
     */
    protected boolean isDisplayable( char c, int f )
    {
        boolean b_DisplayableField = true;

        if ( f == 1 || f == 4 )
        {
            // not displayable only when both attribute bits 0x08 and 0x04 are on
            char attr = (char) ( ( c & 0xff ) | 0xc0 );
            b_DisplayableField = ( ( attr & 0x08 ) != 0x08 ) || ( ( attr & 0x04 ) != 0x04 );
        } else if ( f == 2 )
        {
            b_DisplayableField = ( 0x40 == ( c & 0x40 ) ) ? true : false;
        }

        return b_DisplayableField;
    }

    public boolean isRasterFont()
    {
        return this.rasterFont;
    }

    protected void useUserDefinedCursor( boolean yes )
    {
        useUserDefinedCursor = yes;
    }

    /**
     * Picks the raster font size tables from the screen's code page. "1132" selects the Lao
     * tables; RasterFont.isOldRasterFont chooses between the old and new ones.
     */
    protected void initRasterfontVariables()
    {
        String psCodePage = "";
        if ( screen != null )
        {
            psCodePage = screen.getCodePage();
        }

        if ( psCodePage.equals( "1132" ) )
        {
            RasterfontWidths = RasterfontWidthsLao;
            RasterfontHeights = RasterfontHeightsLao;
            RasterfontArray = 36;
        }
        else if ( RasterFont.isOldRasterFont( psCodePage ) )
        {
            RasterfontWidths = RasterfontWidthsOld;
            RasterfontHeights = RasterfontHeightsOld;
            RasterfontArray = 44;
        }
        else
        {
            RasterfontWidths = RasterfontWidthsNew;
            RasterfontHeights = RasterfontHeightsNew;
            RasterfontArray = 46;
        }

    }

    /**
     * Draws num characters of chBytes from pos, walking the fields they cover. Protected fields,
     * and unprotected fields whose display state is not selected by unProtectedDisplay or
     * unProtectedNonDisplay, are drawn as plain text. Selected fields get a filled 3D box that
     * wraps across rows. _psevent must be set before this is called.
     */
    protected void process3D( Graphics g, char chBytes[], int pos, int num, int h_pos, int v_pos, Color f_Color, Color b_Color,
            boolean bold, int col_width, int row_height, int baseline, boolean usesApl, boolean redraw_for3D ) throws Throwable
    {
        int heightOffset = 0;
        int descentOffset = descent;
        // session type 3 is a VT session
        boolean addRasterfontVT = ( rfvt != null && ps.sessiontype == 3 && rasterFontVT );

        // when redrawing for 3D, adjust for the chars height vs. the baseline
        if ( redraw_for3D )
        {
            // With row_height 20 and baseline 16, heightOffset is 4.
            heightOffset = row_height - baseline;
            descentOffset = 0;
        }

        Color orig = g.getColor();
        Color current3D = background3DColour;
        // This local ps hides the field of the same name: the field list comes from the PS of
        // _psevent, while addRasterfontVT above reads the field ps.
        ECLPS ps = _psevent.getPS();
        ECLFieldList fl = null;

        // walk the fields covering the text and draw unprotected ones in 3D
        ECLField fd = null;
        fl = ps.GetFieldList();

        // FindField must return a field for every position reached, or fd.GetEnd() throws.
        for ( int index = pos; index < pos + num; index = fd.GetEnd() + 1 )
        {
            if ( ( fd = fl.FindField( _psevent.getStart() + index ) ).IsProtected() )
            {
                if ( rasterFont )
                {
                    if ( isSetRasterFont() )
                    {
                        rfEx.drawChars(
                                chBytes,
                                pos,
                                num,
                                h_pos,
                                v_pos - baseline,
                                b_Color,
                                f_Color,
                                bold,
                                g );
                    } else if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else if ( addRasterfontVT )
                    {
                        rfvt.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else
                    {
                        rf.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color, bold, g );
                    }
                } else
                {
                    if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else
                    {
                        g.drawChars( chBytes, pos, num, h_pos, v_pos );
                    }
                }
            } else if ( ( fd.IsDisplay() && unProtectedDisplay ) || ( !fd.IsDisplay() && unProtectedNonDisplay ) )
            {
                char fieldChar[] = new char[ fd.GetLength() + 1 ];

                boolean AtRightEdge = true; // if the 3d row gets split is it
                                            // at right edge
                int frPos = 0; // how far "down" the array we are (fieldChar)
                // get the correct starting row and column position
                int startCol = fd.GetStartCol() - 1;
                // Field rows and columns are one-based; the box arithmetic below needs zero-based
                // values.
                int startRow = fd.GetStartRow() - 1;
                int len = ( fd.GetLength() );
                int frLen = len;
                // if the 3d goes off the end make multiple calls to fillrect
                // and drawstring
                while ( AtRightEdge == true )
                {
                    // Splits a field that runs past the last column into one piece per row. With
                    // 80 columns, startCol 75 and len 10, the first piece is 5 cells at columns
                    // 75-79 and the last is 5 cells at column 0 of the next row. A length of 200
                    // gives pieces of 5, 80, 80 and 35.
                    if ( ( startCol + len ) > numberOfColumns )
                    {
                        // the new length is the length on the rectangle and the
                        // length of the drawstring
                        frLen = numberOfColumns - startCol;
                        // the remainding length gets adjusted
                        len = len - frLen;
                    } else
                    {
                        AtRightEdge = false; // if all is good continue with
                                             // just one call.
                    }
                    if ( rasterFont )
                    {
                        g.setColor( background3DColour );
                        // Raster fonts draw from the top of the cell, so the box starts at the row
                        // top plus heightOffset.
                        g.fillRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen, row_height );
                        if ( Style3DLowered )
                        {
                            g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                    row_height, false );
                        }
                        if ( Style3DRaised )
                        {
                            g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                    row_height, true );
                        }
                        g.setColor( orig );
                    } else
                    {
                        g.setColor( background3DColour );
                        // AWT text is placed by its baseline, so the box top is derived from it.
                        // With row 2, row_height 20, baseline 16 and descent 4, y = 40 + 16 - 20 +
                        // 4 = 40, the top of the row. The height is one pixel less than the raster
                        // box.
                        g.fillRect( startCol * col_width, startRow * row_height + baseline - row_height + descentOffset,
                                col_width * frLen, row_height - 1 );
                        if ( Style3DLowered )
                        {
                            g.draw3DRect( startCol * col_width, startRow * row_height + baseline - row_height + descentOffset,
                                    col_width * frLen, row_height - 1, false );
                        }
                        if ( Style3DRaised )
                        {
                            g.draw3DRect( startCol * col_width, startRow * row_height + baseline - row_height + descentOffset,
                                    col_width * frLen, row_height - 1, true );
                        }
                        g.setColor( orig );
                    }

                    // Non-display fields only get the box; no text is drawn into them.
                    if ( fd.IsDisplay() )
                    {
                        if ( rasterFont )
                        {
                            if ( isSetRasterFont() )
                            {
                                rfEx.drawChars( fieldChar, frPos, frLen, startCol * col_width, startRow * row_height
                                        + heightOffset, current3D, f_Color, bold, g );
                            } else if ( usesApl && rfapl != null )
                            {
                                rfapl.drawChars( fieldChar, frPos, frLen, startCol * col_width, startRow * row_height
                                        + heightOffset, current3D, f_Color, bold, g );
                            } else if ( addRasterfontVT )
                            {
                                rfvt.drawChars( fieldChar, frPos, frLen, startCol * col_width,
                                        startRow * row_height + heightOffset, current3D, f_Color, bold, g );
                            } else
                            {
                                rf.drawChars( fieldChar, frPos, frLen, startCol * col_width, startRow * row_height
                                        + heightOffset, current3D, f_Color, bold, g );
                            }
                            // The border is drawn again after the text so it stays visible over
                            // what the text drew. The background passed to drawChars is current3D
                            // so it matches the box.
                            g.setColor( current3D );
                            if ( Style3DLowered )
                            {
                                g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                        row_height, false );
                            }
                            if ( Style3DRaised )
                            {
                                g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                        row_height, true );
                            }
                            g.setColor( orig );
                        } else
                        {
                            if ( usesApl && rfapl != null )
                            {
                                rfapl.drawChars( fieldChar, frPos, frLen, startCol * col_width, startRow * row_height
                                        + heightOffset, current3D, f_Color, bold, g );
                                g.setColor( current3D );
                                if ( Style3DLowered )
                                {
                                    g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                            row_height, false );
                                }
                                if ( Style3DRaised )
                                {
                                    g.draw3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen,
                                            row_height, true );
                                }
                                g.setColor( orig );
                            } else
                            {
                                g.drawChars( fieldChar, frPos, frLen, startCol * col_width, startRow * row_height + baseline );
                            }
                        }
                    }
                    // The next piece continues from column 0 of the following row, at offset frPos
                    // in the field's characters.
                    frPos += frLen;
                    startCol = 0;
                    startRow++;
                    frLen = len;
                }
            } else
            {
                if ( rasterFont )
                {
                    if ( isSetRasterFont() )
                    {
                        rfEx.drawChars(
                                chBytes,
                                pos,
                                num,
                                h_pos,
                                v_pos - baseline,
                                b_Color,
                                f_Color,
                                bold,
                                g );
                    } else if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else if ( addRasterfontVT )
                    {
                        rfvt.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else
                    {
                        rf.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color, bold, g );
                    }
                } else
                {
                    if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos, num, h_pos, v_pos - baseline, b_Color, f_Color,
                                bold, g );
                    } else
                    {
                        g.drawChars( chBytes, pos, num, h_pos, v_pos );
                    }

                }
            }
        }
    }

    /**
     * Paints the run as a light grey 3D box with black text when a hotspot style is set. With
     * neither style set, nothing is drawn. Rows wrap the same way as in process3D.
     */
    protected void processHotspot( Graphics g, char chBytes[], int pos, int num, int h_pos, int v_pos, Color f_Color,
            Color b_Color, boolean bold, int col_width, int row_height, int baseline, boolean usesApl, boolean redraw_for3D )
            throws Throwable
    {
        int heightOffset = 0;
        int descentOffset = descent;
        // session type 3 is a VT session
        boolean addRasterfontVT = ( rfvt != null && ps.sessiontype == 3 && rasterFontVT );

        // when redrawing for 3D, adjust for the chars height vs. the baseline
        if ( redraw_for3D )
        {
            heightOffset = row_height - baseline;
            descentOffset = 0;
        }

        Color orig = g.getColor();

        if ( ( styleHotspotLowered == true ) || ( styleHotspotRaised == true ) )
        {
            boolean AtRightEdge = true; // if the 3d row gets split is it at
                                        // right edge
            int frPos = 0; // how far "down" the array we are
            // getRowCol is treated as one-based: x is the column, y the row.
            Point P = getRowCol( h_pos, v_pos );
            int startCol = P.x - 1;
            int startRow = P.y - 1;
            int len = num;
            int frLen = len;

            // Mirroring is applied to the zero-based column, before the wrap test.
            startCol = adjustRTL( startCol );

            while ( AtRightEdge == true )
            {
                if ( ( startCol + len ) > numberOfColumns )
                {
                    // the new length is the length on the rectangle
                    // and the length of the drawstring
                    frLen = numberOfColumns - startCol;
                    // the remainding length gets adjusted
                    len = len - frLen;
                } else
                {
                    AtRightEdge = false; // if all is good continue with
                                         // just one call.
                }
                if ( rasterFont )
                {
                    g.setColor( Color.lightGray );
                    if ( styleHotspotLowered == true )
                    {
                        g.fill3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen, row_height,
                                false );
                    }
                    if ( styleHotspotRaised == true )
                    {
                        g.fill3DRect( startCol * col_width, startRow * row_height + heightOffset, col_width * frLen, row_height,
                                true );
                    }
                    g.setColor( orig );
                } else
                {
                    g.setColor( Color.lightGray );
                    if ( styleHotspotLowered == true )
                    {
                        // The box top is one pixel lower here than in process3D, and its height is
                        // row_height - 1.
                        g.fill3DRect( startCol * col_width, startRow * row_height + baseline + 1 - row_height + descentOffset,
                                col_width * frLen, row_height - 1, false );
                    }
                    if ( styleHotspotRaised == true )
                    {
                        g.fill3DRect( startCol * col_width, startRow * row_height + baseline + 1 - row_height + descentOffset,
                                col_width * frLen, row_height - 1, true );
                    }
                    g.setColor( orig );
                }

                if ( rasterFont )
                {
                    if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos + frPos, frLen, startCol * col_width, startRow * row_height + heightOffset,
                                Color.lightGray, Color.black, false, g );
                    } else if ( addRasterfontVT )
                    {
                        String test = new String( chBytes );
                        System.out.println( "text = " + test );
                        rfvt.drawChars( chBytes, pos + frPos, frLen, startCol * col_width, startRow * row_height + heightOffset,
                                Color.lightGray, Color.black, false, g );
                    } else
                    {
                        rf.drawChars( chBytes, pos + frPos, frLen, startCol * col_width, startRow * row_height + heightOffset,
                                Color.lightGray, Color.black, false, g );
                    }
                } else
                {
                    if ( usesApl && rfapl != null )
                    {
                        rfapl.drawChars( chBytes, pos + frPos, frLen, startCol * col_width, startRow * row_height + heightOffset,
                                Color.lightGray, Color.black, false, g );
                    } else
                    {
                        g.setColor( Color.black );
                        g.drawChars( chBytes, pos + frPos, frLen, startCol * col_width, startRow * row_height + baseline );
                        g.setColor( orig );
                    }
                }
                frPos += frLen;
                startCol = 0;
                startRow++;
                frLen = len;
            }
        }
    }

    public Image getScreenImage()
    {
        return this.offimage;
    }

    public int getScreenWidth()
    {
        return this.screenWidth;
    }

    public int getScreenHeight()
    {
        return this.screenHeight;
    }

    public PrintScreenWork getPrintScreenWork()
    {
        return psWork;
    }

    protected boolean checkGetModifyHODSctreen()
    {
        return false;
    }

    /**
     * The vector holds each listener once; the super call happens on every call.
     */
    public void addKeyListener( KeyListener KL )
    {
        if ( keyListeners.contains( KL ) == false )
        {
            keyListeners.addElement( KL );
        }
        super.addKeyListener( KL );
    }

    public void addMouseListener( MouseListener ML )
    {
        if ( mouseListeners.contains( ML ) == false )
        {
            mouseListeners.addElement( ML );
        }
        super.addMouseListener( ML );
    }

    /**
     * Detaches the recorded key and mouse listeners from the component but leaves them in the
     * vectors, so unblockTerminalInput can attach the same ones again. Mouse motion listeners are
     * not touched.
     */
    void blockTerminalInput()
    {
        for ( int i = 0; i < keyListeners.size(); ++i )
        {
            KeyListener KL = (KeyListener) keyListeners.elementAt( i );
            removeKeyListener( KL );
        }

        for ( int i = 0; i < mouseListeners.size(); ++i )
        {
            MouseListener ML = (MouseListener) mouseListeners.elementAt( i );
            removeMouseListener( ML );
        }
        listenersRemoved = true;
    }

    /**
     * Does nothing unless input was blocked. Re-adding through addKeyListener and addMouseListener
     * finds each listener already in its vector, so only the component registration is repeated.
     */
    void unblockTerminalInput()
    {
        if ( listenersRemoved == false )
            return;

        for ( int i = 0; i < keyListeners.size(); ++i )
        {
            KeyListener KL = (KeyListener) keyListeners.elementAt( i );
            addKeyListener( KL );
        }

        for ( int i = 0; i < mouseListeners.size(); ++i )
        {
            MouseListener ML = (MouseListener) mouseListeners.elementAt( i );
            addMouseListener( ML );
        }
        listenersRemoved = false;
    }

    /*
     * Bidi font encoding hooks; the base implementation returns the
     * characters unchanged.
     */
    protected char[] convertToBidiFontCP( char[] ch, int offset, int len )
    {
        return ch;
    }

    protected boolean useBidiFontEncoding()
    {
        return false;
    }

    /*
     * Returns true if the current font is Monospaced or Courier New by comparing the font name.
     */
    protected boolean isCourierOrMonospacedFont()
    {
        // Exact, case-sensitive name match; font_name must not be null.
        return font_name.equals( "Monospaced" ) || font_name.equals( "Courier New" );
    }

    /**
     * Highlights the unprotected input field under the one-based row and column, and unhighlights
     * the previous one. Nothing happens without a field plane or on a screen with a single field.
     */
    protected void setCurrentInputField( final int row, final int col )
    {
        if ( ps == null || ps.FieldPlane == null )
            return;

        boolean isProtected = false;
        int webmacroit = -1;
        int webmacroend = -1;

        int pos;
        ECLField fld;

        // The column is mirrored in zero-based form, then made one-based again for FindField.
        int newCol = col - 1;
        newCol = adjustRTL( newCol );
        newCol = newCol + 1;
        try
        {
            ECLFieldList fl = ps.GetFieldList();

            if ( fl.GetFieldCount() == 1 )
            {
                return;
            }
            fld = fl.FindField( row, newCol );
            isProtected = fld.isProtected();
            webmacroit = fld.GetStart() - 1;
            webmacroend = fld.GetEnd() - 1;
        } catch ( Exception e )
        {
            e.printStackTrace();
        }

        // Zero-based buffer offset. Row 2, column 5 on 80 columns gives 80 + 4 = 84.
        pos = ( row - 1 ) * this.numberOfColumns + newCol - 1;

        // A protected field, or a position before the field's start, clears the highlight. If the
        // lookup threw, both bounds stay -1 and the current highlight is cleared, unless none is
        // set.
        if ( isProtected || pos < webmacroit )
        {
            webmacroit = -1;
            webmacroend = -1;
        } else
        {
            // Same field as already highlighted: no repaint.
            if ( webmacroit == curFieldStart && webmacroend == curFieldEnd )
            {
                return;
            }
        }

        final ECLPSEvent unhighlight_field;
        if ( curFieldStart != -1 && curFieldEnd != -1 )
        {
            unhighlight_field = new ECLPSEvent( ps );
            unhighlight_field.SetStart( curFieldStart + 1 );
            unhighlight_field.SetEnd( curFieldEnd + 1 );
        } else
        {
            unhighlight_field = null;
        }

        final ECLPSEvent ev2;
        if ( webmacroit != -1 && webmacroend != -1 )
        {
            ev2 = new ECLPSEvent( ps );
            ev2.SetStart( webmacroit + 1 );
            ev2.SetEnd( webmacroend + 1 );
        } else
        {
            ev2 = null;
        }

        // The new bounds are stored before the repaint is handed off, so the next call compares
        // against them.
        curFieldStart = webmacroit;
        curFieldEnd = webmacroend;
        sendUpdate( unhighlight_field, ev2 );
    }

    /**
     * The old field is repainted first and the new one second, so where the ranges overlap the new
     * highlight is painted last. Event start and end are one-based; curFieldStart and curFieldEnd
     * are zero-based.
     */
    private void sendUpdate( final ECLPSEvent unhighlight_field, final ECLPSEvent ev2 )
    {
        Runnable rn = new Runnable()
            {
                public void run()
                {
                    // unhighlight current field
                    if ( unhighlight_field != null )
                    {
                        updateScreen( new PSEvent( ps, unhighlight_field ) );
                    }
                    if ( ev2 != null )
                    {
                        updateScreen( new PSEvent( ps, ev2 ) );
                    }

                }
            };

        com.ibm.eNetwork.HOD.common.gui.HUtilities.invoke( rn );
    }

    /**
     * Reports the drag box only when an MSAA funnel exists. The Rectangle carries the start corner
     * in x,y and the end corner in width,height.
     */
    private void funnelDragBoxChange()
    {
        if ( screen.getMSAAFunnel() != null )
        {
            Rectangle rect = new Rectangle( startBoxX, startBoxY, endBoxX, endBoxY );
            Insets isRect = getSelected( false );
            screen.getMSAAFunnel().markDragBox( rect, isRect );
        }
    }

    private void funnelDragBoxUnMark()
    {
        // Without a funnel there is nothing to unmark.
        if ( screen.getMSAAFunnel() != null )
        {
            screen.getMSAAFunnel().unmarkDragBox();
        }
    }

	/**
	 * Checks the screen for URLs, e-mail IDs, function key names and macro
	 * names and marks them as hotspots.
	 */
	protected void findHotSpotsOnScreen(ECLPSUpdate detail) {

		char strln[];
		int out = 0;
		int in = 0;
		int at = 0;

		if (doURLHighlight == false && ps != null) {

			// do not check for URLs and emails
			if (currentShowURLsMode == 0
					&& currentShowPFnnMode == 0
					&& currentShowFnnMode == 0
					&& currentShowFPnnMode == 0
					&& currentShownnMode == 0
					&& currentShowMacroMode == 0)
				return;

			// Store the previous hotspot information
			prevIsHotspot = isHotspot;
			prevIsUnderLineHotspot = isUnderLineHotspot;

			int iSize = ps.GetSize();
			// For a collected screen image only the updated characters are scanned, and the
			// buffers are not cleared below.
			if (bCollectedScreenImage) {
				iSize = detail
						.GetLength(); // Number of characters updated
			}

			// check if start of update preceeded by hotspot
			// if so--extend findHotSpot update zone backwards
			// has to be search back till 0 or first non hotspot char
			int afterHotspot = detail.GetStart() - 1;
			// Walk back from the character before the update while the preceding cell has the 0x20
			// hotspot bit, so a hotspot cut by the update is cleared and rescanned whole. The walk
			// stops at position 0 or at the first cell that is not a hotspot.
			while (afterHotspot > 0
					&& ((0x20 == (0x20 & isUnderLineHotspot[afterHotspot - 1])) || (0x20 == (0x20 & isHotspot[afterHotspot - 1])))) {
				afterHotspot--;
			}

			if (!bCollectedScreenImage) {
				if (aCodePage.IsDBCSsession()
						&& (iSize - afterHotspot > isUnderLineHotspot.length
								|| iSize - afterHotspot > isHotspot.length)) {
					// reinitialize isUnderLineHotspot and isHotspot
					System.arraycopy(ZEROPLANE, 0, isUnderLineHotspot,
							afterHotspot, isUnderLineHotspot.length);
					System.arraycopy(ZEROPLANE, 0, isHotspot, afterHotspot,
							isHotspot.length);
					System.arraycopy(ZEROINTPLANE, 0, isAdvHotspot,
							afterHotspot, isAdvHotspot.length);

				} else {
					// amount to reinitialize starting at afterHotspot
					int anAmount = iSize - afterHotspot;
					// Clamp the clearing to the buffer length. For example, 1920 cells starting at
					// 80 clears 1840 positions.
					if (anAmount > isUnderLineHotspot.length)
						anAmount = isUnderLineHotspot.length;

					// reinitialize isUnderLineHotspot and isHotspot
					System.arraycopy(ZEROPLANE, 0, isUnderLineHotspot,
							afterHotspot, anAmount);
					System.arraycopy(ZEROPLANE, 0, isHotspot, afterHotspot,
							anAmount);
					System.arraycopy(ZEROINTPLANE, 0, isAdvHotspot,
							afterHotspot, anAmount);

				}
			}

			// Keep the previous counts before resetting, so they remain available after this scan.
			oldNumHotSpots = numHotSpots;
			oldNumUnderLineHotSpots = numUnderLineHotspots;

			numHotSpots = 0;
			numUnderLineHotspots = 0;

			// For support of Virtual Screen: start at the actual row viewed.
			int iOffset = ps.getHistoryViewPos() * -1 * numberOfColumns;

			// check if start is in view
			if (iOffset >= iSize) {
				return;
			}

			strln = ps.getString().toCharArray();


			// Right-to-left screens clear all three buffers completely, not just the update zone.
			if (ps.isRTLScreen()) {
				for (int i = 0; i < isHotspot.length; i++) {
					isHotspot[i] = (char) 0;
					isAdvHotspot[i] = 0;
					isUnderLineHotspot[i] = (char) 0;
				}
			}

			// Order matters. URLs and e-mail IDs are marked first, function keys next and macros
			// last, because each later pass reads isAdvHotspot to skip positions an earlier pass
			// already claimed.
			if (currentShowURLsMode != 0) // URLs
			{
				// check for URLs
				checkForURLs(strln, iOffset);

				// check for emails
				checkForEmailIDs(strln, iOffset);
			}

			if (currentShowPFnnMode != 0
					|| currentShownnMode != 0
					|| currentShowFnnMode != 0
					|| currentShowFPnnMode != 0) // Function
													// keys
			{
				// check for function keys
				checkForFunctionHotspots(strln, iOffset);
			}

			if (currentShowMacroMode != 0) // Macros
			{
				// check for Macros
				checkForMacroHotspots(strln, iOffset);
			}

		}

	} // End function findHotSpotsOnScreen


	/**
	 * Marks the URLs on the screen as hotspots, including URLs that wrap
	 * across the rows of a continuous field.
	 */
	public void checkForURLs(char[] strln, int iOffset) {
		int pos = 0;
		String str = ps.getString();
		int start = 0;
		int end = 0;
		int ind = 0;
		int wrappedEnd = 0;
		String wrappedValue = null;
		int urlLength = 0;
		int nonWrappedLength = 0;

		for (int i = 0; i < ScreenText.getURLSearchStrings().length; i++) {
			do {
				// The screen is lowercased for the search, so search strings match
				// case-insensitively only if they are stored in lowercase.
				pos = str.toLowerCase().indexOf(
						ScreenText.getURLSearchStrings()[i], pos);
				if (pos != -1) {
					start = pos;
					end = start
							+ ScreenText.getURLSearchStrings()[i].length() - 1;

					// Find out where URL ends
					while (end != strln.length - 1
							&& strln[end + 1] != ' ') {
						end = end + 1;
					}

					if (end - start >= 2) {
						if (addURLAsHotspots(start, end, strln, iOffset)) // (STR_URLS)
						{
							// support for wrapped url
							if (BaseEnvironment.isAcsPackage()) {
								// The ACS package also follows the URL into the continuous field,
								// so a URL that wraps past the row end is marked on the following
								// rows.
								wrappedValue = ps.getContinuousFieldUnicode(
										start, false);

								if (wrappedValue.length() > 0) {
									// check whether the URL is wrapped and get
									// its length
									ind = wrappedValue.toLowerCase().indexOf(
											ScreenText.getURLSearchStrings()[i],
											0);
									if (ind >= 0) {
										// Find out where URL ends
										wrappedEnd = ind
												+ ScreenText
														.getURLSearchStrings()[i]
														.length() - 1;
										while (wrappedEnd != wrappedValue.length() - 1
												&& wrappedValue.charAt(wrappedEnd
														+ 1) != ' ') {
											wrappedEnd++;
										}
										urlLength = wrappedEnd - ind + 1;
										// check whether the wrapped URL length
										// is greater than non wrapped URL
										// length
										if (urlLength > (end - start + 1)) {
											LogUtility
													.logInfo("Normal length = "
															+ (end - start + 1)
															+ ", full wrapping length = "
															+ urlLength);
											// create the wrapped URL value, in
											// case it crosses the PS rows
											// loop through the wrapped field
											// offsets for the rest of the URL
											Vector contFieldVector = ps.getContinuousFieldOffsets(
													start, false);
											if (contFieldVector != null) {
												// Each element is an int pair holding the first and
												// last offset of one segment. Element 0 is the
												// segment where the URL starts.
												int contFieldOffset[] = (int[]) contFieldVector
														.elementAt(0);
												nonWrappedLength = contFieldOffset[1]
														- contFieldOffset[0]
														+ 1;
												// Length of the URL left after
												// the first field segment; the
												// URL may start in the middle
												// of that segment.
												urlLength = urlLength
														- (nonWrappedLength - ind);

												for (int index = 1; index < contFieldVector
														.size(); index++) {
													contFieldOffset = (int[]) contFieldVector
															.elementAt(index);
													nonWrappedLength = contFieldOffset[1]
															- contFieldOffset[0]
															+ 1;
													// A segment shorter than what is left of the URL is
													// marked whole, and the remainder carries on to the
													// next segment.
													if (nonWrappedLength < urlLength) {
														urlLength = urlLength
																- nonWrappedLength;
														if (addURLAsHotspots(
																contFieldOffset[0],
																contFieldOffset[1],
																strln, iOffset)) {
															addAsAdvHotspots(
																	contFieldOffset[0],
																	contFieldOffset[1],
																	iOffset,
																	1);
														}
													} else {
														// The last segment holds only the remaining
														// urlLength cells. With 15 left in an 80-cell
														// segment, the end is the segment end minus 65, so
														// 15 cells are marked.
														if (addURLAsHotspots(
																contFieldOffset[0],
																contFieldOffset[1]
																		- (nonWrappedLength - urlLength),
																strln, iOffset)) {
															addAsAdvHotspots(
																	contFieldOffset[0],
																	contFieldOffset[1]
																			- (nonWrappedLength - urlLength),
																	iOffset,
																	1);
														}
														break;
													}
												}
											}
										} else {
											// Position conversion is only used for logging, so any
											// failure there is ignored and does not stop the scan.
											try {
												LogUtility
														.logInfo("The URL in the continuous field at "
																+ ps.ConvertPosToRow(start)
																+ "/"
																+ (ps.ConvertPosToCol(start) + 1)
																+ " does not wrap");
											} catch (Throwable e) {
											}
										}
									}
								}
							}
							// The starting segment is registered as a URL after any wrapped
							// segments.
							addAsAdvHotspots(start, end, iOffset, 1);

						}
					}
					// Step past this URL so it is not found again. When indexOf finally returns
					// -1, the next search string starts from -1, which indexOf treats as 0, so
					// every search string scans the whole screen.
					pos += end + 1 - start;
				}
			} while (pos != -1);

		}

	}



	/**
	 * Builds the e-mail ID pattern and marks the matches on the screen as
	 * hotspots.
	 */
	public void checkForEmailIDs(char[] strln, int iOffset) {
		// Check for any valid EmailIDs present on the screen.

		String userName = "([\\S&&[^\\\\<>@(),:;\"]])+";
		// A bracketed dotted quad, with 1 to 3 digits per part.
		String fqdn = "\\[[\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3}(\\])+";
		// The domain must end in a dot followed by letters only.
		String domainName = "[A-Za-z0-9]+(\\-[A-Za-z0-9]+)*(\\.[A-Za-z0-9]+)*(\\-[A-Za-z0-9]+)*(\\.[A-Za-z]+)";

		// one or more e-mail IDs separated by ',' or ';'
		String fullEmailRegExp = userName + "@" + "(" + fqdn + "|" + domainName
				+ ")+" + "([,;]+" + userName + "@" + "(" + fqdn + "|"
				+ domainName + ")+)*";

		Pattern pattern = Pattern.compile(fullEmailRegExp);
		checkForEmailIDs_processing(strln, iOffset, pattern);
	}

	/**
	 * Marks the e-mail IDs matched by the pattern as hotspots, unless they
	 * are part of a URL.
	 */
	protected void checkForEmailIDs_processing(char[] strln, int iOffset,
			Pattern pattern) {
		int start = 0;
		int end = 0;
		int pos = 0;
		String str = ps.getString();
		Matcher matcher = pattern.matcher(str);

		while (matcher.find()) {
			Boolean isPartOfURL = false;
			String strPattern = matcher.group();
			if (!filterSpecialChars(strPattern)) {
				// The match is located again by text search from pos, and pos only advances past
				// addresses that pass the blank-boundary checks.
				pos = str.indexOf(strPattern, pos);
				if (pos != -1) {
					start = pos;
					end = start + strPattern.length() - 1;
					// An address must be bounded by blanks or the ends of the buffer.
					if (start == 0 || strln[start - 1] == ' ') // prev char
																// should be start
																// or space
					{
						if (end == strln.length - 1 || strln[end + 1] == ' ') // next
																				// char
																				// should
																				// be
						{ // end or space
							for (int index = start; index <= end; index++) {
								if (checkIfPartOfUrl(index)) {
									isPartOfURL = true;
									break;
								}

							}

							if (!isPartOfURL) {
								if (addURLAsHotspots(start, end, strln, iOffset))
								{
									addAsAdvHotspots(start, end, iOffset,
											2);
								}
							}

							pos += end + 1 - start;
						}
					}
				}
			}
		}
	}


	///////////////// Check for Function key hotspots //////////////////////////////

	/**
	 * Marks function key names (PFnn, FPnn, Fnn and nn) on the screen as
	 * hotspots.
	 */
	public void checkForFunctionHotspots(char[] strln, int iOffset) {

		try {
			String functionHotSpotStr;
			int functionHotSpotNum;
			int start = 0;
			int end = 0;
			String typeOfHotspot;
			int pos = 0;
			String str = ps.getString();

			// One or two digits. find() is greedy, so "123" yields "12" and then "3", and the
			// boundary test below rejects "12" because a digit follows it.
			Pattern pattern = Pattern.compile("\\d[\\d]?");

			Matcher matcher = pattern.matcher(str);

			while (matcher.find()) {
				Boolean isPartOfURL = false;
				String strPattern = matcher.group();
				functionHotSpotStr = strPattern;
				functionHotSpotNum = Integer.parseInt(strPattern);
				boolean highlight = false;
				typeOfHotspot = null;

				pos = str.indexOf(functionHotSpotStr.toString(), pos);

				if (pos != -1) {
					start = pos;
					end = start + functionHotSpotStr.length() - 1;

					// No match if followed by a letter or digit (pwd2demo, x4)
					if (end == strln.length - 1
							|| !Character.isLetterOrDigit(strln[end + 1])) {
						// And no match if preceded by a letter or digit"
						// (ABC123)
						// But match if preceded by F, P, or PF
						if (start == 0 || (strln[start - 1] == 'F')
								|| (strln[start - 1] == 'f')
								|| (strln[start - 1] == 'P')
								|| (strln[start - 1] == 'p')
								|| !Character.isLetterOrDigit(strln[start - 1])) {
							if (start > 0
									&& ((strln[start - 1] == 'F') || (strln[start - 1] == 'f'))) {
								// PFnn needs 'P' before the 'F' and either the screen start or a
								// non-alphanumeric character before that 'P'. The number must be 1
								// to 24.
								if (currentShowPFnnMode != 0
										&& start > 1
										&& ((strln[start - 2] == 'P') || (strln[start - 2] == 'p'))
										&& ((start - 2 == 0) || !Character
												.isLetterOrDigit(strln[start - 3]))) {
									if (functionHotSpotNum >= 1
											&& functionHotSpotNum <= 24) // 1 thru
																	// 24
									{
										start -= 2;
										functionHotSpotStr = strln[start]
												+ strln[start + 1]
												+ functionHotSpotStr;
										typeOfHotspot = "PFnn";
										if (currentShowPFnnMode == 2) {
											highlight = true;
										}
									}
								} else if (currentShowFnnMode != 0
										&& ((start - 1 == 0) || !Character
												.isLetterOrDigit(strln[start - 2]))) {
									if (functionHotSpotNum >= 1
											&& functionHotSpotNum <= 24) // 1 thru
																	// 24
									{
										start -= 1;
										functionHotSpotStr = strln[start]
												+ functionHotSpotStr;
										typeOfHotspot = "Fnn";
										if (currentShowFnnMode == 2) {
											highlight = true;
										}

									}
								}
							} else if (currentShowFPnnMode != 0
									&& (start > 0)
									&& ((strln[start - 1] == 'P') || (strln[start - 1] == 'p'))) {
								boolean isSprcialChar = (start > 2)
										&& (!Character.isLetterOrDigit(strln[start - 3]));// special
																							// char
																							// or
																							// not
								if (BaseEnvironment.isAcsPackage()
										&& isSprcialChar) {
									// these characters do not count as
									// separators
									switch (strln[start - 3]) {

									case '@':
									case '&':
									case '_':
									case '\\':
									case '~':
									case '`':
									case '|':
									case '\u00AC':
									case '\u00A6':
									case '%':
									case '$':
									case '#':
												isSprcialChar = false;
												break;
									default:
										break;
									}
								}
								if (start > 1
										&& ((strln[start - 2] == 'F') || (strln[start - 2] == 'f'))
										&& ((start - 2 == 0) || isSprcialChar)) {
									if (functionHotSpotNum >= 1
											&& functionHotSpotNum <= 24) // 1 thru
																	// 24
									{
										start -= 2;
										functionHotSpotStr = strln[start]
												+ strln[start + 1]
												+ functionHotSpotStr;
										typeOfHotspot = "FPnn";
										if (currentShowFPnnMode == 2) {
											highlight = true;
										}
									}
								}
							} else if (currentShownnMode != 0
									&& (start == 0 || !Character
											.isLetterOrDigit(strln[start - 1]))) {

								// When nn hotspots are allowed, a bare number from 1 to 24 counts.
								// Otherwise a number from 0 to 99 counts only if followed by '=',
								// or by '.' and then a blank or the end, as in "3=" or "12. ".
								if (SessionManager.isAllowNnAsFKeyHotspot()) {
									// nn not preceded by letter or digit
									if ((start == 0 || !Character
											.isLetterOrDigit(strln[start - 1]))
											&& functionHotSpotNum >= 1
											&& functionHotSpotNum <= 24) { // 1
																			// thru
																			// 24
										typeOfHotspot = "nn";
										if (currentShownnMode == 2) {
											highlight = true;
										}

									}
								} else {
									if (end < strln.length - 1
											&& (strln[end + 1] == '=' || (strln[end + 1] == '.' && (end == strln.length - 2 || strln[end + 2] == ' '))) // =
																																						// or
																																						// '.'
																																						// followed
																																						// by
																																						// blank
																																						// or
																																						// end
																																						// of
																																						// string
											&& functionHotSpotNum >= 0
											&& functionHotSpotNum <= 99) // 0 thru
																			// 99
									{
										typeOfHotspot = "nn";
										if (currentShownnMode == 2) {
											highlight = true;
										}
									}
								}
							}

							// a number inside a URL or e-mail ID is not a
							// function key
							for (int index = start; index <= end; index++) {
								if (checkIfPartOfUrl(index)) {
									isPartOfURL = true;
									break;
								}
							}
							if (!isPartOfURL && typeOfHotspot != null
									&& (typeOfHotspot.equals("PFnn")
											|| typeOfHotspot.equals("Fnn")
											|| typeOfHotspot.equals("FPnn") || typeOfHotspot
												.equals("nn"))) {
								if (addNumAsHotspots(start, end, strln, iOffset,
										highlight)) {

									if (typeOfHotspot.equals("PFnn")) {
										addAsAdvHotspots(start, end, iOffset,
												3);
									} else if (typeOfHotspot.equals("FPnn")) {
										addAsAdvHotspots(start, end, iOffset,
												4);
									} else if (typeOfHotspot.equals("Fnn")) {
										addAsAdvHotspots(start, end, iOffset,
												5);
									} else if (typeOfHotspot.equals("nn")) {
										addAsAdvHotspots(start, end, iOffset,
												6);
									}

									// Counts characters, not hotspots: "PF12" adds 4.
									numHotSpots += end + 1 - start;
								}
							}
						}
					}
					pos += functionHotSpotStr.length();
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			LogUtility.logWarning(e);
		}
	}


	//////////////////////////////// updating Hotspot macro information ////////////////////////////////////////

	/**
	 * Marks the names of the session, local, user and server macros on the
	 * screen as hotspots.
	 */
	public void checkForMacroHotspots(char[] strln, int iOffset) {
		Hashtable macroNamesTable = new Hashtable();
		int pos = 0;
		String str = ps.getString();
		Hashtable table1 = null;
		Hashtable table2 = null;
		int rtlOffset = 0;
		String macroname;
		try {
			if (screen.terminal.getParent() instanceof SessionPanel) {
				sessionpanel = (SessionPanel) screen.terminal.getParent();
				mm = sessionpanel.getHODMacroManager();
				if (mm != null) {
					// Provider indices: 0 session, 1 local, 3 user, 2 server. Because only the
					// first entry for a name is kept, the order below gives session the highest
					// precedence, then local, user and server.
					if (mm.getMacroIOProvider(0) != null) {
						sessionIO = mm
								.getMacroIOProvider(0);
					}
					if (mm.getMacroIOProvider(1) != null) {
						localIO = mm.getMacroIOProvider(1);
					}
					if (mm.getMacroIOProvider(3) != null) {
						userIO = mm.getMacroIOProvider(3);
					}
					if (mm.getMacroIOProvider(2) != null) {
						serverIO = mm
								.getMacroIOProvider(2);
					}

					if (sessionIO != null && sessionIO.listMacros() != null) {
						table1 = null;
						table2 = null;
						for (int index = 0; index < sessionIO.listMacros()
								.size(); index++) {
							macroname = ((Properties) sessionIO.listMacros().elementAt(index))
									.getProperty("macroName");
							if (!macroNamesTable.containsKey(macroname)) {
								macroNamesTable.put(macroname, "Session");
							}
						}
					}

					if (localIO != null && localIO.listMacros() != null) {
						table1 = null;
						table2 = null;
						for (int index = 0; index < localIO.listMacros().size(); index++) {
							macroname = ((Properties) localIO.listMacros().elementAt(index))
									.getProperty("macroName");

							// Local names without ".mac" are ignored. Others are cut at the first
							// ".mac".
							if (macroname.indexOf(".mac") >= 0) {
								macroname = macroname.substring(0,
										macroname.indexOf(".mac"));
								if (!macroNamesTable.containsKey(macroname)) {
									macroNamesTable.put(macroname, "Local");
								}
							}
						}
					}

					if (userIO != null && userIO.listMacros() != null) {
						table1 = null;
						table2 = null;
						for (int index = 0; index < userIO.listMacros().size(); index++) {
							macroname = ((Properties) userIO.listMacros()
									.elementAt(index))
									.getProperty("macroName");
							macroname = macroname.substring(0,
									macroname.indexOf(".mac"));
							if (!macroNamesTable.containsKey(macroname)) {
								macroNamesTable.put(macroname, "User");
							}
						}
					}

					if (serverIO != null && serverIO.listMacros() != null) {
						table1 = null;
						table2 = null;
						for (int index = 0; index < serverIO.listMacros()
								.size(); index++) {
							macroname = ((Properties) serverIO.listMacros().elementAt(index))
									.getProperty("macroName");
							macroname = macroname.substring(0,
									macroname.indexOf(".mac"));
							if (!macroNamesTable.containsKey(macroname)) {
								macroNamesTable.put(macroname, "Server");
							}
						}
					}
				}
			}

			int end = 0;
			int start = 0;

			Enumeration keys = macroNamesTable.keys();

			// On Windows in the ACS package the screen text is uppercased, and macro names are
			// uppercased below too, so names match regardless of case.
			if (BaseEnvironment.isAcsPackage() && Environment.isWindows()
					&& keys.hasMoreElements() && (str != null)) // should
																									// be
																									// toUpper
																									// on
																									// windows
			{
				str = str.toUpperCase();
			}

			// Checks for macroname on onscreen
			while (keys.hasMoreElements()) {
				String strMacroName = (String)keys.nextElement();
				String IOName = (String) macroNamesTable.get(strMacroName);

				do {
					boolean isPartOfOther = false;

					if (BaseEnvironment.isAcsPackage() && Environment.isWindows()) // should
																																		// be
																																		// toUpper
																																		// on
																																		// windows
					{
						strMacroName = strMacroName.toUpperCase();
					}
					pos = str.indexOf(strMacroName, pos);
					if (pos != -1) // If MacroName is not in string, pos will
									// be -1
					{
						start = pos;
						end = start + strMacroName.length() - 1;

						int index;
						for (index = start; index <= end; index++)
						{
							// if isPartOfUrl is true break
							if (checkIfPartOfUrl(index)) {
								isPartOfOther = true;
								break;
							}

							// break if the position is part of a function
							// key hotspot
							if (checkIfPartOfFunction(index)) {
								isPartOfOther = true;
								break;
							}
						}
						// handling this with isPartOfOther breaking from loop
						if (isPartOfOther) {
							// A name that overlaps a URL or function-key hotspot ends the search
							// for further occurrences of that name.
							break;
						}

						boolean highlight = false;

						if (currentShowMacroMode == 2) {
							highlight = true;
						}

						// A macro name must stand as a whole word: no letter or digit directly
						// before or after it.
						if ((strMacroName.length() >= 1)
								&& (end == strln.length - 1 || !Character
										.isLetterOrDigit(strln[end + 1]))
								&& (start == 0 || !Character
										.isLetterOrDigit(strln[start - 1])))
						{
							if (addNumAsHotspots(start, end, strln, iOffset,
									highlight)) {

								if (IOName.equalsIgnoreCase("Session")) {
									addAsAdvHotspots(start, end, iOffset,
											7);
								}
								if (IOName.equalsIgnoreCase("Local")) {
									addAsAdvHotspots(start, end, iOffset,
											8);
								}
								if (IOName.equalsIgnoreCase("User")) {
									addAsAdvHotspots(start, end, iOffset,
											9);
								}
								if (IOName.equalsIgnoreCase("Server")) {
									addAsAdvHotspots(start, end, iOffset,
											10);
								}

								numHotSpots += end + 1 - start;
							}
						}
						pos += end + 1 - start;
					}
				} while (pos != -1);
			}
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	// make sure the start and end are not part of any URL
	public boolean checkIfPartOfUrl(int index) {

		try {
			// Only URL display modes 1 and 32 block overlapping hotspots. Positions outside the
			// buffer are never part of a URL.
			if ((currentShowURLsMode == 1 || currentShowURLsMode == 32)
					&& (isAdvHotspot[index] == 1 || isAdvHotspot[index] == 2)) {
				return true;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// positions outside the buffer are not part of a URL
		}

		return false;

	}


	// make sure the start and end are not part of any Function/NN
	public boolean checkIfPartOfFunction(int index) {

		if (index > isAdvHotspot.length) {
			// A position counts only when the display mode for its function-key type is switched
			// on.
			return false;
		} else if (currentShowPFnnMode != 0
				&& isAdvHotspot[index] == 3) {
			return true;
		} else if (currentShowFPnnMode != 0
				&& isAdvHotspot[index] == 4) {
			return true;
		} else if (currentShowFnnMode != 0
				&& isAdvHotspot[index] == 5) {
			return true;
		} else if (currentShownnMode != 0
				&& isAdvHotspot[index] == 6) {
			return true;
		}
		return false;

	}


	/**
	 * Returns true if the e-mail ID has misplaced dots or brackets before
	 * the '@'.
	 */
	public boolean filterSpecialChars(String strPattern) {
		int pos = 0;
		boolean isInvalidEmail = false;
		char[] strln = strPattern.toCharArray();

		do {
			pos = strPattern.indexOf('.', pos);
			if (pos != -1) {
				if (pos == strPattern.length() - 1 || pos == 0) {
					isInvalidEmail = true;
					break;
				}
				if (strln[pos + 1] == '@' || strln[pos + 1] == '.') {
					isInvalidEmail = true;
					break;
				}
				pos += 1;
			}
		} while (pos != -1);

		if (strPattern.contains("[") || strPattern.contains("]")) {
			// After the first loop pos is -1, which indexOf treats as 0, so this finds the first
			// '@'.
			pos = strPattern.indexOf('@', pos);
			pos -= 1;
			while (pos != -1) {
				char aChar = strPattern.charAt(pos);
				if (aChar == ']' || aChar == '[') {
					isInvalidEmail = true;
				}
				pos -= 1;
			}
		}
		return isInvalidEmail;
	}


	///////////////////////////////////////////////////////////////////

	/**
	 * @return Returns the URL search strings.
	 */
	public static String[] getURLSearchStrings() {
		return searchStrings;
	}

	/**
	 * Returns the live array itself, holding the type codes listed above.
	 */
	public int[] getAdvHotspotBuffer() {
		return isAdvHotspot;
	}

	/**
	 * @return Returns the terminal.
	 */
	protected Terminal getTerminal() {
		return this.screen.terminal;
	}

	/**
	 * @return Returns the isUnderlineHotspot buffer.
	 */
	public char[] getUnderLineHotspotBuffer() {
		return this.isUnderLineHotspot;
	}

    static {

        fieldBlinker = null;

        // If Blink cannot be built the error is dropped, so fieldBlinker stays null and every user
        // must check it.
        try {
            fieldBlinker = new Blink();
        } catch (Exception e) {
        }

    }

    static {
        Tools.fill(BLANKTEXT, ' ');
    }

    /**
     * Reverse position.
     * @param pos The position.
     * @return the reverse position
     */
    public int reversePosition(int pos) {
        try {
            // This mirrors a position within its row. With 80 columns, ConvertPosToCol 5 and
            // ConvertPosToRow 3 give col 6 and row 2. The result is 74 + 2 * 80 = 234. On ECLErr,
            // pos is returned unchanged.
            int col = ps.ConvertPosToCol(pos) + 1;
            int row = ps.ConvertPosToRow(pos) - 1;

            int tmp = ps.GetCols() - col;

            if (tmp < 0) {
                tmp = 79;
                row++;
            }

            pos = tmp + (row * ps.GetCols());
        } catch (ECLErr e) {
        }
        ; //end catch

        return pos;
    }

    /**
     * Reverse Lines.
     * @param text input text
     * @param rows number of rows
     * @param cols number of columns
     * @return the reverse lines
     */
    public static char[] reverseLines(char[] text, int rows, int cols) {
        // Each row of cols cells is reversed in place, and the same array is returned. text needs
        // at least rows * cols entries. On an exception, rows already swapped stay swapped.
        try {
            char tmp; //temp for swap

            //The last offset within that row
            int nextRow = 0; //offset to next row
            int endOfRow;

            //Step through the rows of the screen
            for (int y = 0; y < rows; y++) {
                //Calculate the last offset within the row
                endOfRow = nextRow + cols - 1;

                //Step through 1/2 of each row swapping front with back
                //Reverse
                for (int x = 0; x < cols / 2; x++) //only go half way through each row
                {  //swapping from front to back

                    // Only cols / 2 swaps are made, so an odd middle cell stays put. With cols 5,
                    // cells 0<->4 and 1<->3 swap and cell 2 is untouched.
                    tmp = text[(nextRow + x)];
                    text[(nextRow + x)] = text[(endOfRow - x)];
                    text[(endOfRow - x)] = tmp;
                }
                nextRow += cols;
            }
        } catch (Exception e) {
        }

        return (text);
    }

    /**
     * Reverse lines.
     * @param text the text
     * @param rows number of rows
     * @param cols number of colunms
     * @return the reverse lines
     */
    public static int[] reverseLines(int[] text, int rows, int cols) {
        // This is the same row reversal as the char version, applied to int planes.
        try {
            int tmp; //temp for swap

            //The last offset within that row
            int nextRow = 0; //offset to next row
            int endOfRow;

            //Step through the rows of the screen
            for (int y = 0; y < rows; y++) {
                //Calculate the last offset within the row
                endOfRow = nextRow + cols - 1;

                //Step through 1/2 of each row swapping front with back
                //Reverse
                for (int x = 0; x < cols / 2; x++) //only go half way through each row
                {  //swapping from front to back

                    tmp = text[(nextRow + x)];
                    text[(nextRow + x)] = text[(endOfRow - x)];
                    text[(endOfRow - x)] = tmp;
                }
                nextRow += cols;
            }
        } catch (Exception e) {
        }

        return (text);
    }

    /**
     * hotspots Play Macro
     * @param h macro hotspot handler
     * @throws Exception exception thrown
     */
    public void hotspotsPlayMacro(String h) throws Exception {
        // Macro names are matched case-insensitively here, but only in the ACS package on Windows.
        // Elsewhere h goes to playMacro unchanged. Every listed entry must have a "macroName"
        // containing ".mac", or getProperty or substring throws out of this method.
        if (BaseEnvironment.isAcsPackage() && Environment.isWindows() && h != null
                && localIO != null && localIO.listMacros() != null) {
            String macroFile = "";
            String macroName = "";
            for (int i = 0; i < localIO.listMacros().size(); i++) {
                macroFile = ((Properties) (localIO.listMacros().elementAt(i))).getProperty("macroName").toString();

                /* Remove the .mac that is in the filename */
                macroName = macroFile.substring(0, macroFile.indexOf(".mac"));

                // If several entries match ignoring case, the last one whose exact spelling
                // differs wins. h is replaced, and later entries are compared against the new
                // value.
                if (h.equalsIgnoreCase(macroName)) {
                    if (!h.equals(macroName)) {
                        LogUtility.logInfo("Windows only: changed window hotspot of >" + h
                                + "< to the macro name of >" + macroName + "<");
                        h = macroName;
                    }
                }
            }
        }
        // playMacro is reached in every case, including a null h or a name that matched no macro.
        mm.playMacro(h, "");
    }

    /**
     * Set Rule Line Style
     * @param state On or Off
     * @param followCursor Follow cursor
     * @param position ruler line position
     * @param horizontalState horizontal line
     * @param verticalState vertical line
     * @return rule line style
     */
    public Point setRuleLineStyle(boolean state,
                                  boolean followCursor,
                                  Point position,
                                  boolean horizontalState,
                                  boolean verticalState) {
        boolean unsetFollow = false;
        if (showHorizontalRuleLine != horizontalState || showVerticalRuleLine != verticalState) {
            unsetFollow = true;
        }
        // Follow mode is encoded as noMoveRuleLineColumn == -1. A mismatch with the requested
        // followCursor counts as a style change.
        if ((followCursor && noMoveRuleLineColumn != -1) || (!followCursor && noMoveRuleLineColumn == -1)) {
            unsetFollow = true;
        }

        // Switching on or off applies the new settings before setRule, so the rule is drawn with
        // them.
        if (ruleOn != state) {
            showHorizontalRuleLine = horizontalState;
            showVerticalRuleLine = verticalState;
            position = setFollowCursor(followCursor, position);
            setRule(state);
        } else if (ruleOn && unsetFollow) {
            // Already on with changed settings: the rule is toggled off, updated, then toggled on.
            // The settings must change between the two toggles to be redrawn.
            toggleRule();
            showHorizontalRuleLine = horizontalState;
            showVerticalRuleLine = verticalState;
            position = setFollowCursor(followCursor, position);
            toggleRule();
        }

        return position;
    }

    private Point setFollowCursor(boolean followCursor, Point position) {
        // A position of (0,0) means "pin at the current cursor". A non-null position is required
        // when not following.
        if (!followCursor) {
            if (position.x == 0 && position.y == 0) {
                noMoveRuleLineColumn = cursorCol;
                noMoveRuleLineRow = cursorRow;
                position = new Point(cursorCol, cursorRow);
            } else {
                noMoveRuleLineColumn = position.x;
                noMoveRuleLineRow = position.y;

            }

        } else {
            // -1 in both fields is the follow-the-cursor sentinel. The (0,0) returned matches what
            // the pinning branch reads as "use cursor".
            noMoveRuleLineColumn = -1;
            noMoveRuleLineRow = -1;
            position = new Point(0, 0);
        }
        return position;
    }

    /**
     * Set Column Separator Style
     * @param isOn rule line
     * @param isDot dotted rule line
     */
    public void setColumnSeparatorStyle(boolean isOn, boolean isDot) {
        isColumnSeparatorOn = isOn;
        isColumnSeparatorDot = isDot;
        // A refresh follows so the new separator style shows at once.
        refreshScreen();
    }

    /**
     * set PointerType
     * @param isCrosshair cross hair pointer
     */
    public void setPointerType(boolean isCrosshair) {
        crosshair = isCrosshair;
    }

    /**
     * Find closest "corner" of the box to the workspace and make
     * original start drag from there.
     */
    private void adjustOriginalStartDrag() {

        /*
          - Find the side (top - true/false bottom) nearest the original drag point
          - Find the side (left - true/false right) nearest the original drag point
          Determine the "corner" we are sitting over from the above inquiries, and
                    assign that corner to the originalStartDrag.
                     */

        int dist1 = Math.abs((lastDragAdjustBounds.x + lastDragAdjustBounds.width)
                - originalStartDrag.x);
        int dist2 = Math.abs(lastDragAdjustBounds.x - originalStartDrag.x);
        // A tie counts as the left side, and at 302 as the top side.
        boolean startDragOnTheLeftOfTheBox = dist2 <= dist1 ? true : false;
        dist1 = Math.abs((lastDragAdjustBounds.y + lastDragAdjustBounds.height)
                - originalStartDrag.y);
        dist2 = Math.abs(lastDragAdjustBounds.y - originalStartDrag.y);
        boolean startDragOnTheTopOfBox = dist2 <= dist1 ? true : false;

        // The lastBounds is what has been adjusted from the original box size.  Determine the amount
        // adjusted (if necessary) from original box size and adjust the originalStratDrag to the
        // appropriate "corner"
        // of the box.

        if (lastBounds.x != 0 && lastBounds.y != 0) {
            // The drag origin is shifted by how far the box start moved since the last adjustment.
            originalStartDrag.x += startBoxX - lastBounds.x;
            originalStartDrag.y += startBoxY - lastBounds.y;

            if (lastBounds.y == (startBoxY + boxHeight)) {
                if (!startDragOnTheTopOfBox) {
                    // Dragging to the top of the box. Reset the drage point to the closest
                    // point on the last top line
                    originalStartDrag.y = startBoxY + sy / 2;
                }
            } else if (startBoxY == lastBounds.y + lastBounds.height) {
                if (startDragOnTheTopOfBox) {
                    // Dragging to the bottom of the box
                    originalStartDrag.y = startBoxY + boxHeight - sy / 2;
                }
            }
            if (lastBounds.x == (startBoxX + boxWidth)) {
                if (!startDragOnTheLeftOfTheBox) {
                    // we are dragging to the left of the box. Reset the drage point to the
                    // closest point on the last left side
                    originalStartDrag.x = startBoxX + sx / 2;
                }
            } else if (startBoxX == lastBounds.x + lastBounds.width) {
                if (startDragOnTheLeftOfTheBox) {
                    // we are dragging to the right of the right side.
                    originalStartDrag.x = startBoxX + boxWidth - sx / 2;
                }

            }
        }
    }

    /**
     * Get Continuous Field URL
     * @param offset the offset
     * @return Continuous Field URL
     */
    public String getContinuousFieldURL(int offset) {
        String url = "";
        int startOffset = 0;
        int valueStart = 0;
        int valueLength = 0;
        try {
            // Only cells marked 1 in isAdvHotspot start a URL lookup. Any other value, and any
            // error, returns the empty string; errors are logged.
            if (isAdvHotspot[offset] == 1) {

                Vector fieldsOffsets = ps.getContinuousFieldOffsets(offset, true);

                if (fieldsOffsets != null) {
                    // The last field is the default when offset lies strictly inside no field.
                    // Offsets equal to a field's start or end also fall back to it.
                    int fieldIndex = fieldsOffsets.size() - 1;
                    for (int i = 0; i < fieldsOffsets.size(); i++) {
                        int[] info = (int[]) fieldsOffsets.elementAt(i);
                        if ((offset < info[1]) && (offset > info[0])) {
                            fieldIndex = i;
                            break;
                        }
                    }

                    boolean keepGoing = true;
                    startOffset = offset;
                    // This walks backwards across fields while cells stay marked 1, so a URL
                    // wrapped over several continuous fields is found from its first cell.
                    for (int i = fieldIndex; i >= 0 && keepGoing; i--) {
                        int[] info = (int[]) fieldsOffsets.elementAt(i);

                        // In the field holding offset, the scan starts at offset itself. Earlier
                        // fields are scanned from their end offset.
                        for (int j = (i == fieldIndex ? offset : info[1]);
                             j >= info[0]; j--) {
                            if (isAdvHotspot[j] != 1) {
                                keepGoing = false;
                                break;
                            } else {
                                fieldIndex = i;
                                startOffset = j;
                            }
                        }
                    }
                    // This turns startOffset into an index into the joined field text. Fields
                    // [10,19] and [30,39] with start 32 give 2 + (19 - 10 + 1) = 12.
                    valueStart = startOffset -
                            ((int[]) fieldsOffsets.elementAt(fieldIndex))[0];
                    if (valueStart < 0) {
                        valueStart = 0;
                        fieldIndex = 0;
                    }
                    for (int k = fieldIndex - 1; k >= 0; k--) {
                        int[] data = (int[]) fieldsOffsets.elementAt(k);
                        valueStart += data[1] - data[0] + 1;
                    }
                    String value = ps.getContinuousFieldUnicode(offset, true);
                    // Despite its name, valueLength is the end index. The URL stops at the first
                    // space after valueStart, or runs to the end of the text.
                    valueLength = value.indexOf(' ', valueStart);
                    if (valueLength == -1) {
                        url = value.substring(valueStart);
                    } else {
                        System.out.println("valueStart=" + valueStart + ", valueEnd=" +
                                valueLength + ", value.length()=" + value.length());
                        url = value.substring(valueStart, valueLength);
                    }
                }
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
        return (url);
    }

    public String getIMEText() {
        return null;
    }

    /**
     * Adjust the drag bounds for protected Unicode fields (Advanced 5250).
     * If it is necessary to shrink the drag bounds to remove part of a
     * protected Unicode field, this method will do so and return true.
     *
     * @return True if the drag bounds had to shink, otherwise false
     */
    private boolean adjustDragBoundsForProtectedUnicodeField() {
        try {
            boolean full = false;
            // bounds is the same object as lastDragAdjustBounds, so every change below alters the
            // stored drag box in place.
            Rectangle bounds = lastDragAdjustBounds;
            // This applies only to a one-row box (height == sy) on a 5250 screen in the ACS
            // package, with both ends in Unicode fields whose length is enforced.
            if (BaseEnvironment.isAcsPackage() && (ps instanceof PS5250) && (bounds != null) && (bounds.height == sy)) {
                Point p = getRowCol(bounds.x, bounds.y);
                int pos = ps.ConvertRowColToPos(p.y, p.x - 1);
                if (ps.isUnicodeFieldLengthEnforced(pos)) {
                    p = getRowCol(bounds.x + bounds.width - 1, bounds.y);
                    pos = ps.ConvertRowColToPos(p.y, p.x - 1);
                    if (ps.isUnicodeFieldLengthEnforced(pos)) {
                        full = true;
                    }
                }
            }
            if (full) {
                boolean shrunk = false;
                Point p = getRowCol(bounds.x, bounds.y);
                int pos = ps.ConvertRowColToPos(p.y, p.x - 1);
                if (ps.DBCSPlane[pos] == '\u0080') {
                    shrunk = true;
                    bounds.x -= sx;
                    bounds.width += sx;
                }
                p = getRowCol(bounds.x + bounds.width - 1, bounds.y);
                pos = ps.ConvertRowColToPos(p.y, p.x - 1);
                if (ps.DBCSPlane[pos] == '\u00c0') {
                    shrunk = true;
                    if (markBoxDirection == 2) {
                        bounds.width -= sx;
                    } else {
                        bounds.width += sx;
                    }
                }
                Field5250 field = ((PS5250) ps).getFieldFormatTable().getField(pos);
                if (field != null) {
                    p = getRowCol(bounds.x, bounds.y);
                    if ((ps.ConvertRowColToPos(p.y, p.x - 1) <= field.getEndPos())) {
                        p = getRowCol(bounds.x + bounds.width - 1, bounds.y);
                        pos = ps.ConvertRowColToPos(p.y, p.x - 1);
                        if (field.getEndPos() < pos) {
                            shrunk = true;
                            // This trims every cell past the field end. With end position 100 and
                            // the last cell at 103, amount is 3 and the width drops by 3 * sx.
                            int amount = pos - field.getEndPos();
                            bounds.width -= (sx * amount);
                            LogUtility.logFinest("Shrinking drag box to remove protected Unicode area");
                        }
                    }
                }
                // markBoxDirection is reset on every path, including after an exception, so a
                // direction set for one drag never carries into the next call.
                markBoxDirection = -1;
                return (shrunk);
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
        markBoxDirection = -1;
        return (false);
    }

    /**
     * Check if Text AntiAliasing is active
     * @return is Text Antialiasing
     */
    public boolean isTextAntiAliasingOn() {
        boolean isOn = false;
        if (offscreen != null) {
            // The cast assumes the offscreen graphics is a Graphics2D. With no offscreen,
            // antialiasing is reported off.
            Graphics2D g2d = (Graphics2D) offscreen;
            Object hint = g2d.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
            /* Bidi : NPE */
            if (hint != null) {
                isOn = hint.equals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            }
        }
        return (isOn);
    }

    protected boolean initAlwaysShowNonComposedCursor() {
        boolean init = true;
        // An absent property means true. Any value other than "true", ignoring case, gives false.
        String alwaysShowNonCompCsr = screen.getProperty("showNonComposedCursor");
        if (alwaysShowNonCompCsr != null) {
            init = Boolean.parseBoolean(alwaysShowNonCompCsr);
        }
        return init;
    }

    /**
     * Set focus flag
     * @param flag boolean
     * */
    public void setFocus(boolean flag) {
        inFocus = flag;
    }

    static {
        try {
            // searchStrings is its own copy, so changes to it leave baseHotspots intact.
            searchStrings = new String[baseHotspots.length];
            System.arraycopy(baseHotspots, 0, searchStrings, 0, baseHotspots.length);
        } catch (Throwable t) {
            searchStrings = new String[baseHotspots.length];
            System.arraycopy(baseHotspots, 0, searchStrings, 0, baseHotspots.length);
        }
    }

    static {
        fontSizes_037 = new String[]{"8", "10", "12", "14", "16", "18", "20", "22", "24", "26", "28",
                "30", "32", "34", "36", "38", "40",
                "42", "44", "46", "48", "50", "54",
                "56", "58"};
    }
}
