package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.beans.HOD.accessibility.MSAAFunnel;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

public class ScreenText 
	extends HCanvas
	implements ECLConstants, HODConstants, MouseListener, MouseMotionListener
{
	protected String className = 		getClass().getName();

	protected Graphics      	offscreen;			// the graphics port of the buffer

	public	  ECLPS				ps;					// the presentation space that is to be displayed

	protected Screen			screen;				// the screen that owns this object

	protected Font		  		font;				// the current font
	protected FontMetrics		metrics;			// the current font metrics. 
	protected int[]				fontWidths;			// widths of the font sizes available for user
	protected int[]				fontHeights;		// and their respective heights
	protected int				fontReset = 0;		// counts font changes between garbage collections
	protected String			font_name;			// current font name
	protected int				font_style;         // current font style (normal/bold)
	protected int				font_size;          // current font size (point size)
	private static Vector 		monospacedFonts;	// a list of available monospaced fonts, create first time
	protected int				screenSize;			// number of rows * columns

	protected int				screenWidth;		// the width of the window in pixels
	protected int				screenHeight;		// the height of the window in pixels

	protected int				maxScreenWidth;		// maximum screen width
	protected int				maxScreenHeight;	// maximum screen height

	protected int				ascent;				// ascent of font    	(from top of character cell to baseline)
	protected int				descent;			// descent of font		(from baseline to bottom of character cell)
	protected int				leading;			// space between lines	(default leading for font)

	protected int				sx;					// cell width (in pixels)
	protected int				sy;					// cell height (in pixels)
	protected int				dy;					// descent + leading (space between lines)

	protected int				i;

	protected int				numberOfRows;		// number of rows in the presentation space
	protected int				numberOfColumns;	// number of columns in ps

	protected boolean			reset = true;

	protected boolean			resized = true;		// has the size of the screen changed?
	protected boolean			maximized = false;
    /**
     * This flag is volatile because reset polls it while another thread paints.
     */
    private volatile boolean waitForMyPaint = false; // the flag to sync reset and paint

	public 	  short				currentCursor = 2;

	protected CodePage			aCodePage = null;
	protected String			codePageString = "037";
	protected boolean			rasterFont = false;
	protected boolean			rasterFont3270 = false;
	protected RasterFont		rf = null;
	protected RasterFont		rfapl = null;		// This font will be used for APL characters
	protected boolean			reloadFont = false; 

	protected Image				graphicImage = null;
	private boolean				psReset = false;		// to track the calling of reset(ps)
	protected ECLPSGraphicsServices graphicsServices = null;

	protected char[]		isHotspot;  	// hotspot markers, one per PS position
	protected int[]			isAdvHotspot;	// advanced hotspot data, one per PS position
	protected char[]		isUnderLineHotspot;	// underlined hotspot markers, one per PS position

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

		screenWidth  = (int)(numberOfColumns * sx);
		screenHeight = (int)(numberOfRows * sy); 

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

		screenWidth = (int)(numberOfColumns * sx);
		screenHeight = (int)(numberOfRows * sy);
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
		int x = (int)(mouseX / sx) + 1;
		int y = (int)(mouseY / sy) + 1;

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


	public	int[]				RasterfontWidths;   //	This array will be initialized with the different widths
	public	int[]				RasterfontHeights;  //	and heights of rasterfonts for a codepage.
	protected RasterFont		rfEx;				// This is the rasterfont that will be set
													//via the rasterfont api

	private static String[] fontSizes_037;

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

}
