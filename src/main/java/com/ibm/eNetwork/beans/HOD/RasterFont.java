/*
 * Loads a bitmap font file, decodes its 256 glyphs into a pixel map, and draws text by copying
 * glyph cells out of per-color images. Static factories choose the class by font-name prefix, or
 * build the file name from terminal type, cell size and a code-page table, then call constructFont
 * and setComponent in that order. constructFont reads the file from a classpath resource, the code
 * base URL or a local path, and makeImage fills imageData once; makeColorImage later tints it into
 * one image stacking all glyphs vertically, cached by color. drawChars remaps characters above 255
 * in place and blits each glyph, so the component must be set before a buffered image is built.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Hashtable;

/**
 * This class parses one of the font files provided in HOD, creates Image
 * objects for each character in the font, and provides methods for drawing
 * text using the fonts.
 * <P>
 * One image stores all 256 characters of the font for a color pair.
 * Characters above 255 are drawn as '?'.
 */
public class RasterFont
{

  /**
   * Font body after the 6-byte header; every offset below indexes this array, not the file.
   */
  private byte[]  fontFile;
  /**
   * Start of each glyph's bitmap in fontFile, for codes 0 to 256; codes outside
   * firstChar..lastChar copy the entry for '?'.
   */
  private int[]   characterOffsets;
  protected int   height;
  protected int   width;
  private int     ascent;
  private int     firstChar;
  private int     lastChar;
  /**
   * Cache of opaque images: the outer key is one Color, the inner table maps the other Color to
   * the image, so each color pair is tinted once. Color equality is by RGB value, so equal colors
   * built separately share an entry.
   */
  protected Hashtable fontImages;
  /**
   * Cache of images with a transparent background, keyed by a single Color.
   */
  protected Hashtable transImages;
  /**
   * Decoded glyphs, width*height ints per glyph in code order, -1 for a set pixel and 0 for a
   * clear one; null after dispose.
   */
  protected int[] imageData;
  protected Component component;
  /**
   * Static, so the value from the latest factory call is shared by every instance; it stays false
   * if fonts are only built through the constructors.
   */
  protected static boolean isUNIX = false;
  protected String fileName;
  private boolean isOIA = false;
  /**
   * SMALLFNT and LARGEFNT are passed as the fontSize argument; cells wider than 10 pixels count as
   * large.
   */
  private static final int SMALLFNT = 0;
  private static final int LARGEFNT = 1;

   /**
    * Only membership matters: the "true" values are never read, and the lookup needs the whole
    * locale string to equal one of these keys.
    */
   private static Hashtable locales3270FontEnabledLocaleMap =
                                            new Hashtable();
   static {
      // Locales that support 3270 fonts
      locales3270FontEnabledLocaleMap.put("da", "true"); //Danish
      locales3270FontEnabledLocaleMap.put("de", "true"); //German                                                   
      locales3270FontEnabledLocaleMap.put("en", "true"); //English                                                  
      locales3270FontEnabledLocaleMap.put("es", "true"); //Spanish                                                  
      locales3270FontEnabledLocaleMap.put("fi", "true"); //Finnish                                                  
      locales3270FontEnabledLocaleMap.put("fr", "true"); //French                                                   
      locales3270FontEnabledLocaleMap.put("it", "true"); //Italian                                                  
      locales3270FontEnabledLocaleMap.put("nl", "true"); //Dutch                                                    
      locales3270FontEnabledLocaleMap.put("no", "true"); //Norwegian
      locales3270FontEnabledLocaleMap.put("pt", "true"); //Portuguese                                                 
      locales3270FontEnabledLocaleMap.put("sv", "true"); //Swedish
    };

  /**
  * The same behavior as RasterFont(String) but invokes the appropriate
  * sub-class constructor to handle some code pages.
  */
  public static RasterFont createRasterFont(String fontName,
                                                   Component component,
                                                   int fontSize) {
    Class theClass;
    RasterFont theFont = null;

    // Refreshes the shared platform flag on each call; a '/' file separator is taken as UNIX.
    isUNIX = File.separatorChar=='/';
    String nameOfClass = "com.ibm.eNetwork.beans.HOD.RasterFont";
    try {
      String szTheClass = RasterFont.class.getName();
      // Names starting with ibm, apl or vt use this class directly; other prefixes select a
      // subclass by name, and pcs names other than pcs1258 and pcslaos fall back to this class. A
      // name shorter than the prefix being tested throws, which the catch turns into null.
      if(!fontName.substring(0,3).equals("ibm") &&
        !fontName.substring(0,3).equals("apl") &&
        !fontName.substring(0,2).equals("vt")) {

        String root = new String("com.ibm.eNetwork.beans.HOD.");

        if(fontName.substring(0,3).equals("tha"))
          szTheClass = root + "THAI.RasterFontTha";
        else if( fontName.substring(0,3).equals("heb"))
          szTheClass = root+"BIDI.RasterFontHeb";
        else if( fontName.substring(0,3).equals("arb"))
          szTheClass = root+"BIDI.RasterFontArb";
        else if( fontName.substring(0,3).equals("avt"))
          szTheClass = root+"BIDI.RasterFontArbVT";
        else if( fontName.substring(0,7).equals("pcs1258"))
          szTheClass = root+"vietnam.RasterFontVietnam";
        else if( fontName.substring(0,7).equals("pcslaos"))
          szTheClass = root+"lao.RasterFontLao";
        else
          szTheClass = root + "RasterFont";
      }
      nameOfClass = szTheClass;

      // A missing class, a failing no-argument constructor or an unreadable font all end in the
      // catch, so callers must handle a null result.
      theClass = Class.forName( nameOfClass );
      theFont = (RasterFont) theClass.newInstance();
      theFont.constructFont(fontName);
      // The component is set only after the font data is read; it is needed later when buffered
      // images are made.
      theFont.setComponent(component);
    } catch (Exception e) {
      LogUtility.logWarning(e);
      theFont = null;
    }

    return theFont;
  }

  /**
  * Builds the font file name from the terminal type, the character cell
  * size and the code page, and returns null when no font is available.
  */
  public static RasterFont createRasterFont(String szType,
                                        int compWidth,
                                        int compHeight,
                                        String cpCode,
                                        Component component){


    // Sizes are zero-padded to two digits, so a 9x16 cell for code page 037 gives "ibm0916s.fnt",
    // and an IBMVT terminal with the same cell gives "vt0916s.fnt".
    String szWidth = String.valueOf(compWidth);
    String szHeight = String.valueOf(compHeight);

    if(compWidth < 10)
      szWidth = "0" + szWidth;
    if(compHeight < 10)
      szHeight = "0" + szHeight;

    String szFontName = null;
    if(szType.equals("APL3270")) {
      szFontName = new String("ibm" + szWidth + szHeight + "a.fnt");
    }
    else if (szType.equals("IBMVT")) {
      szFontName = new String("vt" + szWidth + szHeight + "s.fnt");
    }
    else {
      // Any other terminal type relies on the code-page table; an unmapped code page yields null
      // before any file is looked up.
      szFontName = getFontBase(cpCode);
      if (null == szFontName) {
        return null;
      }
      szFontName = szFontName + szWidth + szHeight + "s.fnt";
    }

    //reject unsupported VT font sizes
    if (szFontName.equalsIgnoreCase("vt0931s.fnt") ||
        szFontName.equalsIgnoreCase("vt0720s.fnt")) {
      return null;
    }

    // Width 10 still counts as small; only 11 and wider are large.
    int iFontType = SMALLFNT;
    if (compWidth > 10 ) {
      iFontType = LARGEFNT;
    }

    return createRasterFont(szFontName,
                            component,
                            iFontType);
  }

  public static String getDisplayName(String codepage) {
    // The name comes from the font prefix: "ibm" gives "IBM3270", a pcs prefix such as "pcs1250"
    // on an old-font code page gives "IBM3270 - 1250", and 1132 gives "LAO3270" when the table
    // holds it, which needs the ACS package. isRasterFont accepts exactly these 7- and
    // 14-character forms.
    String name = getFontBase(codepage);

    if (null != name) {
      if (codepage.equals("1132")) {
        return new String("LAO3270");
      }
      if (isOldRasterFont(codepage)) {
       String sRet = name.toUpperCase();
       return new String("IBM3270 - "+sRet.substring(3));
      }
      return new String(name.toUpperCase()+"3270");
    } else {
      return null;
    }
  }

  //
  // Returns 'ibm' for cp037, etc.
  //
  public static String getFontBase(String codepage) {

    String szPrefix;
    try {
      // Any failure while building or reading the table is treated like an unknown code page and
      // returns null.
      Hashtable codepageMap = getCodePageMap();
      szPrefix = (String) codepageMap.get(codepage);
    } catch (Exception e) {
      szPrefix = null;
    }

    return szPrefix;
 }

  /**
   * Built lazily by getCodePageMap and then kept for the life of the class.
   */
  static private Hashtable codepageMap = null;

  private static Hashtable getCodePageMap() {
        // The locale and ACS checks run only on the first call, so later changes to either do not
        // alter the table.
        if (codepageMap == null) {

        codepageMap = new Hashtable(64);
        codepageMap.put("037","ibm");
        codepageMap.put("273","ibm");
        codepageMap.put("274","ibm");
        codepageMap.put("275","ibm");
        codepageMap.put("277","ibm");
        codepageMap.put("278","ibm");
        codepageMap.put("280","ibm");
        codepageMap.put("284","ibm");
        codepageMap.put("285","ibm");
        codepageMap.put("297","ibm");
        codepageMap.put("500","ibm");
        codepageMap.put("819","ibm");
        codepageMap.put("871","ibm"); 
        codepageMap.put("924","ibm");
        codepageMap.put("923","ibm");
        codepageMap.put("220","ibm");
        codepageMap.put("437","ibm");
        codepageMap.put("813","ibm");
        codepageMap.put("850","ibm");
        codepageMap.put("860","ibm");
        codepageMap.put("865","ibm");
        codepageMap.put("1011","ibm");
        codepageMap.put("1012","ibm");
        codepageMap.put("1020","ibm"); 
        codepageMap.put("1021","ibm");
        codepageMap.put("1023","ibm");
        codepageMap.put("1100","ibm");
        codepageMap.put("1101","ibm");
        codepageMap.put("1102","ibm");
        codepageMap.put("1103","ibm");
        codepageMap.put("1104","ibm");
        codepageMap.put("1105","ibm");
        codepageMap.put("1106","ibm");
        codepageMap.put("8585","ibm");
        codepageMap.put("8586","ibm");
        codepageMap.put("1047","ibm");
        codepageMap.put("1140","ibm");
        codepageMap.put("1141","ibm");
        codepageMap.put("1142","ibm");
        codepageMap.put("1143","ibm");
        codepageMap.put("1144","ibm");
        codepageMap.put("1145","ibm");
        codepageMap.put("1146","ibm");
        codepageMap.put("1147","ibm");
        codepageMap.put("1148","ibm");
        codepageMap.put("1149","ibm");
    // Arabic and Hebrew fonts
        codepageMap.put("420","arb");
        codepageMap.put("424","heb");
        codepageMap.put("803","heb");
        codepageMap.put("838","tha");
        codepageMap.put("856","heb");
        codepageMap.put("864","arb");
        codepageMap.put("916","heb");
        codepageMap.put("1134","heb");
        codepageMap.put("1349","heb");
        codepageMap.put("449","avt");
        codepageMap.put("1089","avt");
    // Thai fonts
        codepageMap.put("874","tha");
        codepageMap.put("1160","tha");
    // UTF-8 only for locales enabled for 3270 fonts
        if (isLocale3270FontEnabled(HODLocaleInfo.getHODLocaleString())) {
          codepageMap.put("1208","ibm");
        }
    // ACS codepage tables
        if (BaseEnvironment.isAcsPackage()) {
        codepageMap.put("870","pcs1250");
        codepageMap.put("1153","pcs1250");
        codepageMap.put("1025","pcs1251");
        codepageMap.put("1123","pcs1251");
        codepageMap.put("1154","pcs1251");
        codepageMap.put("1158","pcs1251");
        codepageMap.put("875","pcs1253");
        codepageMap.put("1026","pcs1254");
        codepageMap.put("1155","pcs1254");
        codepageMap.put("1112","pcs1257");
        codepageMap.put("1122","pcs1257");
        codepageMap.put("1156","pcs1257");
        codepageMap.put("1157","pcs1257");
        codepageMap.put("1130","pcs1258");
        codepageMap.put("1164","pcs1258");
        codepageMap.put("1132","pcslaos");
      }
    }
    return codepageMap;
  }

	/**
	 * Default constructor for subclasses; the font data is
	 * loaded later through constructFont.
	 */
	public RasterFont()
	{
	}

	/**
	 * Loads in and parses data from a raster font HOD 2.0 font file
	 * When this object is constructed, data used to make images is created.
	 * When a character is to be drawn, and the Image does not exist, it is
	 * then created.
	 * @param fileName the name of the file in the fonts directory
	 * @exception IOException if the file is missing or has invalid data
	 */
	public RasterFont(String fileName) throws IOException
   {
      constructFont(fileName);
   }

	protected void constructFont(String fileName) throws IOException
	{
      // Sources are tried in order: resource, code base URL, local file. readFromResource swallows
      // its errors, but an IOException while opening the URL propagates and the local file is not
      // tried; readFromFile throws when the file does not exist. The final exception is reached
      // only when the file opens but its header is rejected.
      boolean success = readFromResource(fileName);
      if(!success) success = readFromURL(fileName);
		if(!success) success = readFromFile(fileName);
      if(!success) throw new IOException("Font file not found");
      // Caches are recreated after a successful read, discarding images from any earlier font on
      // this object.
      this.fontImages = new Hashtable(64);
      this.transImages = new Hashtable(64);
		makeImage();
      // fileName is set last; convertCharacters and uni2ascii read it to pick per-code-page
      // mappings.
      this.fileName = fileName;
   }

   public void setComponent(Component component)
   {
      this.component = component;
   }

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Returns the number of pixels above normal character height are above the baseline.
	 * @return the ascent
	 * @see java.awt.Graphics#getFontMetrics
	 */
	public int getAscent() {
		return ascent;
	}

	/**
	 * Returns the number of pixels normal character height are below the baseline.
	 * @return the descent
	 * @see java.awt.Graphics#getFontMetrics
	 */
	public int getDescent() {
		return height - ascent;
	}

	/**
	 * There is no room for leading in the font,
	 * so this always returns zero.
	 * @return zero
	 * @see java.awt.Graphics#getFontMetrics
	 */
	public int getLeading() {
		return 0;
	}

   /**
    * Clears the data for memory.
    * The main purpose of this call is to free memory used by the font.
    * After the results of this call, the font is useless.
    */
   public void dispose()
   {
      // The caches are cleared but kept, so drawing still works afterwards; with imageData null,
      // makeColorImage then builds images with no glyph pixels set.
      if(fontImages != null) fontImages.clear();
      if(transImages != null) transImages.clear();
      imageData = null;
      characterOffsets = null;
      fontFile = null;
     // Garbage collection is requested only outside the ACS package.
     if (!BaseEnvironment.isAcsPackage()) {
      System.gc();
     }
   }

	/**
	 * Decodes every character of the font into the imageData pixel map,
	 * set pixels as -1 and clear pixels as 0.
	 */
	public void makeImage()
	{
      // Glyph c starts at int c*width*height, so the array reads as an image width pixels wide and
      // height*256 tall with glyph c at row c*height. For a 9x16 cell, 'A' (65) starts at index
      // 9360 and row 1040.
      this.imageData = new int[width*height*256];
      for(int c=0; c<256; c++)
         decodeCharacter(fontFile,width,height,characterOffsets[c],imageData,c*width*height, -1,0);
	}

   /**
    * Change the color of the characters.  This call saves a cached copy of the
    * foreground and background colors within the Hashtable inside fontImages[bgColor],
    * or inside transImages when no background is drawn.
    * If this color-pair has not been used before, it is added to the list.
    * Thus, since making images is a performance bottleneck in this class,
    * the common colors are only created once.
    */
   public Image makeColorImage(Color fgColor, Color bgColor, boolean drawOnBackGround)
   {
      // getRGB includes alpha; without a background bg stays 0, a fully transparent pixel in the
      // default ARGB model of the image source.
      int fg = fgColor.getRGB();
      int bg = 0;
      //UNIX platforms other than Mac always draw an opaque background
      if(!BaseEnvironment.isMac() && isUNIX) {
         // Forcing the opaque path also files the result in fontImages, matching the lookup
         // drawChars makes on these platforms.
         drawOnBackGround = true;
         if(bgColor==null)
            bgColor=Color.black;
      }
      if(drawOnBackGround) bg = bgColor.getRGB();
      int[] fontData = new int[width*height*256];
      // Each call builds a new full array; a null imageData after dispose leaves every pixel at
      // the background value.
      for(int i=0; i< fontData.length;i++)
         if(imageData!=null && imageData[i] == -1)
            fontData[i] = fg;
         else fontData[i] = bg;
      // One image holds all 256 glyphs stacked vertically; a buffered copy is requested only for
      // opaque images.
      Image fontImage = makeImage(fontData,width,height*256, drawOnBackGround);
      if (drawOnBackGround) {
        // The image is filed under bgColor, then fgColor; drawChars passes its two colors here in
        // swapped order and looks up with the same swap, so the keys line up.
        Hashtable array = (Hashtable) fontImages.get(bgColor);
        if(array==null) {
	 		   array = new Hashtable(64);
	 		   fontImages.put(bgColor, array);
        }
        array.put(fgColor,fontImage);
     } else {
       transImages.put(fgColor,fontImage);
     }
     return fontImage;
  }

  protected void convertLineDrawCharacters(char[] characters, int offset, int length)
  {
    // Edits the caller's array in place; only the three listed box characters get their own glyph,
    // and every other code from U+2500 to U+257F becomes '*'.
    for(int i=offset; i<offset+length; i++) {
       if (characters[i] >= 0x2500 && characters[i] < 0x2580 ) {
          switch (characters[i]) {
          case 0x2500:    // box drawings light horizontal
            characters[i]=0x15;
            break;
          case 0x253c:    // box drawings light vertical and horizontal
            characters[i]='+';
            break;
          case 0x2502:    // box drawings light vertical
            characters[i]='|';
            break;
          default:
            characters[i]='*';
            break;
          }
       }
    }
  }

  protected void convertCharacters(char[] characters, int offset, int length)
  {
    int i;
    byte[] ibmChars = null;
    boolean ibmConversion = false;   
    // Runs after convertLineDrawCharacters, in place: codes 28 and 30 move to positions 150 and
    // 151, and the named characters above 255 go to the byte positions Windows-1252 gives them, or
    // Windows-1251's 136 for the euro in pcs1251 fonts. Anything still above 255 is later drawn as
    // '?'.
    for(i=offset; i<offset+length; i++)
    {
      if (characters[i] == 28)                              // file separator
          characters[i] = (char)150;
      else if (characters[i] == 30)                         // record separator
          characters[i] = (char)151;
      else if(characters[i]>255)
      {
        switch (characters[i]){
	case (char)8364:    // €
          characters[i] = (char)128;
          if(fileName!=null && fileName.startsWith("pcs1251")) characters[i] = (char)136;
          break;
        case (char)338:     // Œ
          characters[i] = (char)140;
          break;
        case (char)339:     // œ
          characters[i] = (char)156;
          break;
        case (char)352:     // Š
          characters[i] = (char)138;
          break;
        case (char)353:     // š
          characters[i] = (char)154;
          break;
       case (char)376:     // Ÿ
          characters[i] = (char)159;
          break;
        case (char)381:     // Ž
          characters[i] = (char)142;
          break;
        case (char)382:     // ž
          characters[i] = (char)158;
          break;
        case (char)8592:    // left arrow
          characters[i]=(char)137;
          break;
       case (char)63698:   // private use character
          characters[i]=(char)151;
          break;
       case (char)63699:   // private use character
          characters[i]=(char)150;
          break;
        case (char)8594:    // right arrow
          characters[i]=(char)16;
          break;
        default:
          // In the ACS package the first unmapped character encodes the whole array once through
          // uni2ascii, and later ones reuse that result; ibmConversion prevents a retry when the
          // encoding returned null. Index i reads byte i, which lines up because the chosen
          // charsets are single-byte.
          if (BaseEnvironment.isAcsPackage()) {
            if (!ibmConversion && ibmChars==null) {
              ibmConversion=true;
              ibmChars = uni2ascii(characters);
            }
            if (ibmChars != null) {
              characters[i] = (char)(ibmChars[i] & 0xFF);
            }
          }
          break;
        }
      }
    }
  }
  private byte[] uni2ascii(char[] chars) {
    byte[] eBytes = null;
    try {
      String uStr = "";
      String eCode = "";
      // The charset follows the fileName prefix; any prefix other than these six pcs pages returns
      // null, and an unavailable charset or a null fileName is logged and also gives null.
      if(fileName.startsWith("pcs1250"))
         eCode = "Cp1250";
      else if(fileName.startsWith("pcs1251"))
         eCode = "Cp1251";
      else if(fileName.startsWith("pcs1253"))
         eCode = "Cp1253";
      else if(fileName.startsWith("pcs1254"))
         eCode = "Cp1254";
      else if(fileName.startsWith("pcs1257"))
         eCode = "Cp1257";
      else if(fileName.startsWith("pcs1258"))
         eCode = "Cp1258";
      else
         return null;
       uStr = new String(chars);
       // Characters the charset cannot encode become its replacement byte rather than raising an
       // error.
       eBytes = uStr.getBytes(Charset.forName(eCode));
    } catch( Throwable  bad) {
       LogUtility.logWarning(bad);
       eBytes = null;
    }
    return eBytes;
   }



	public void drawString(String s, int x, int y, Color fgColor, Color bgColor, boolean paintBackground, Graphics g)
	{
      // toCharArray gives a fresh array, so the in-place conversions in drawChars never touch the
      // caller's String.
      drawChars(s.toCharArray(),0,s.length(),x,y,fgColor,bgColor,paintBackground,g);
   }

   public void drawChars(char[] characters, int offset, int length,int x, int y, Color fgColor, Color bgColor, boolean drawOnBackGround, Graphics g)
	{
      Image fontImage = null;

	  // Opaque images are looked up with fgColor as the outer key and bgColor as the inner one,
	  // transparent ones by bgColor alone; makeColorImage receives the two swapped, so bgColor
	  // becomes the glyph color and fgColor the cell background. On UNIX other than Mac the opaque
	  // cache is used even when no background is requested.
	  if(drawOnBackGround || isUNIX && !BaseEnvironment.isMac())
      {
	  	Hashtable array = (Hashtable) fontImages.get(fgColor);
		  if(array!=null) fontImage = (Image) array.get(bgColor);
      }
	  else
	  {
		fontImage = (Image) transImages.get(bgColor);
	  }

      if(fontImage==null)
		      fontImage = makeColorImage(bgColor,fgColor, drawOnBackGround);
      // The conversion runs after the image lookup and rewrites the caller's array.
      convertLineDrawCharacters(characters,offset,length);
      convertCharacters(characters,offset,length);

	if(drawOnBackGround){
	   // The current color is fgColor, which also fills the spaces, matching the background of the
	   // opaque glyph image.
	   g.setColor(fgColor);
      for(int i=offset; i<offset+length; i++)
      {
        char ch = characters[i];
		if(ch>255) ch='?';
        // A run of spaces is painted as one rectangle: in "AB  C" with width 9, A and B take x and
        // x+9, the two spaces fill 18 pixels, and C lands at x+36.
        if(ch==' ')
        {
          int j = i+1;
          while (j<offset+length && characters[j]==' ') j++;
          int howMuch = (j-i)*width;
          g.fillRect(x,y,howMuch,height);
          x+=howMuch;
          i=j-1;

        }
      	else
        	{
          		int chOffset = ch*height;
          		// The source rectangle is the glyph's band in the stacked image, rows ch*height to
          		// ch*height+height at full cell width, copied at the same size.
          		g.drawImage(fontImage,x,y,x+width,y+height,0,chOffset,width,chOffset+height,null);
			  x += width;
        	}
      }
	}else{
	  for(int i=offset; i<offset+length; i++)
      {

        char ch = characters[i];
        if(ch>255) ch='?';
        int chOffset = ch*height;

        // Without a background, spaces only advance x and leave whatever is already drawn there.
        if(ch==' ')
        {
          int j = i+1;
          while (j<offset+length && characters[j]==' ') j++;
		  x += (j-i)*width;
          i=j-1;
		}
      	else
        	{
          		g.drawImage(fontImage,x,y,x+width,y+height,0,chOffset,width,chOffset+height,null);
				x += width;
        	}
      	}
	}

   }

   public String getFileName()
   {
  		return this.fileName;
   }

	//--------------------------------------------------------
	// read the data from a local file
	//--------------------------------------------------------
	private boolean readFromFile(String fileName) throws IOException
	{
      File f = new File(fileName);
		// A missing file raises IOException here rather than returning false.
		if(!f.exists()) throw new IOException(fileName+" does not exist");
      FileInputStream is = null;
		try
		{
			is = new FileInputStream(f);
		}
		catch (FileNotFoundException e)
		{
         System.out.println(fileName+" not found");
			throw e;
		}
      boolean success = readRasterFont(is);
      is.close();
      return success;
	}

   private boolean readFromResource(String fileName) throws IOException
   {
	   try
	   {
		   // The browser privilege call is made by reflection so the class loads without that API;
		   // any failure is ignored and the resource read still runs.
		   if (Environment.getUseSecurityManager().equals("NS"))
		   {
			   Class cls = Class.forName("netscape.security.PrivilegeManager");
			   Class[] cArgs=new Class[1];
			   cArgs[0]="".getClass();
			   Method meth = cls.getMethod("enablePrivilege", cArgs);
			   Object[] mArgs=new Object[1];
			   mArgs[0]="UniversalPropertyRead";
			   meth.invoke(cls, mArgs);
		   }
	   }
	   catch (Exception e)
	   {
	   }

	   try
	   {
		   // Resources are looked up under /fonts/ at the classpath root; a missing resource or
		   // any read error gives false, so the next source is tried.
		   InputStream is = RasterFont.class.getResourceAsStream("/fonts/"+fileName);
		   boolean success = false;

		   if(null != is)
		   {
			   success = readRasterFont(is);
			   is.close();
		   }
		   return success;
	   }
	   catch (Exception e)
	   {
		   return false;
	   }
   }

   private boolean readFromURL(String fileName) throws IOException
   {
     // The IE and NS security modes get a privilege step first; every mode ends in
     // readFromURL_work.
     if (Environment.getUseSecurityManager().equals("IE"))
        return readFromURL_IE(fileName);
     else
        return readFromURL_tail(fileName);
   }
   private boolean readFromURL_IE(String fileName) throws IOException
   {
      try
	   {
         // A failure to assert network permission is only printed; the read is attempted
         // regardless.
         PolicyEngine.assertPermission(PermissionID.NETIO);
      }
		catch (Exception e)
         {e.printStackTrace();}
		return readFromURL_work(fileName);
   }
   private boolean readFromURL_tail(String fileName) throws IOException
   {
		try
		{
			if (Environment.getUseSecurityManager().equals("NS"))
			{
				Class cls = Class.forName("netscape.security.PrivilegeManager");
				Class[] cArgs=new Class[1];
				cArgs[0]="".getClass();
				Method meth = cls.getMethod("enablePrivilege", cArgs);
				Object[] mArgs=new Object[1];
				mArgs[0]="UniversalConnect";
				meth.invoke(cls, mArgs);
			}
		}
		catch (Exception e)
         {e.printStackTrace();}
		return readFromURL_work(fileName);
   }
   private boolean readFromURL_work(String fileName) throws IOException
   {
		try
		{
			Environment env = Environment.createEnvironment();
			URL codeBase = env.getCodeBase();
			// The code base string is joined directly to "fonts/" and the file name, with no
			// separator inserted.
			URL url = new URL(codeBase.toString()+"fonts/"+fileName);
			InputStream is = url.openStream();
			boolean success = readRasterFont(is);
			is.close();
			return success;
		}
		catch (IOException ioe)
		{
			throw ioe;
       }
      catch (Exception e)
         {e.printStackTrace();}
		return false;
   }

   //--------------------------------------------------------
   // read data from the input stream
   //--------------------------------------------------------
   private boolean readRasterFont(InputStream is) throws IOException
   {
      DataInputStream theFile = new DataInputStream(is);
      // Byte 0 is expected to be 0, but a mismatch is only reported; byte 1 must be 2, otherwise
      // false is returned.
      if(theFile.readUnsignedByte() != 0)
         System.out.println("Not font file");
      int version = theFile.readUnsignedByte();
		if(version != 2)
			{System.out.println("Not a version 2.0 font file"); return false;}
		// Bytes 2 to 5 are a little-endian total file length; subtracting the 6 header bytes
		// already read gives the body size, so a length field of 4096 gives a 4090-byte fontFile.
		int length = theFile.readUnsignedByte() // low byte
          + theFile.readUnsignedByte()*256      // mid byte
          + theFile.readUnsignedByte()*256*256  // mid byte
          + theFile.readUnsignedByte()*256*256*256  // high byte;
          -6;
      fontFile = new byte[length];
		try
      	{theFile.readFully(fontFile);}
		catch (Exception e)
      	{e.printStackTrace(); System.out.println("File not fully read");return false;}

		// Width, height and ascent come from single signed bytes at fixed body offsets, so each
		// must be at most 127 to read as positive.
		width = fontFile[0x50];
		height = fontFile[0x52];
		ascent = fontFile[0x44];
		firstChar = unsignedByte(fontFile[0x59]);
		lastChar = unsignedByte(fontFile[0x5a]);
		// The +2 reads one entry past lastChar, which is why characterOffsets has 258 slots: with
		// lastChar 255 the loop writes index 256.
		int numChars = lastChar - firstChar + 2;

		//Offsets of the font's characters; missing characters use '?'
		characterOffsets = new int[258];
		for(int i=0; i<numChars; i++)
			characterOffsets[firstChar+i] = unsignedShort(fontFile,0x72+i*4) - 6;
		// Codes outside firstChar..lastChar reuse the glyph of '?', which must lie inside the
		// range for this copy to pick up a real glyph.
		for(int i=0; i<firstChar; i++)  characterOffsets[i] = characterOffsets['?'];
		for(int i=lastChar+1; i<256; i++) characterOffsets[i] = characterOffsets['?'];

		return true;
   }

   //--------------------------------------------------------------
   // translate from the data in the font file to information
   // in the imageData array.
   // Set bits become color1, clear bits become color2.
   //--------------------------------------------------------------
   private void decodeCharacter(byte[] fontFile, int width, int height, int fileIndex, int[] pixels, int pixIndex, int color1, int color2)
   {
      int arrayIndex;
      // Glyphs are stored in byte columns: ceil(width/8) columns of height bytes each, one byte
      // per row, most significant bit leftmost. Byte i gives row i%height and starting pixel
      // 8*(i/height); the last column uses only its leftmost width-8*column bits.
      int bitMapWidth = (width+7)/8  ;
      for(int i=0; i<bitMapWidth*height; i++)
      {
         arrayIndex = i%height;
         int pixelBit = 8*((i)/height) ;
		   int pixelsInRow = width-pixelBit;
		   if(pixelsInRow > 8) pixelsInRow = 8;
			int ch = fontFile[fileIndex+i];
        int bitCount = 8-pixelsInRow;
		   // For width 9 and height 16 there are 32 bytes: bytes 0-15 set pixels 0-7 of rows 0-15,
		   // and bytes 16-31 give pixel 8 from bit 7 alone, since bitCount is 7.
		   for(int j=7; j>=bitCount; j--)
        {
    			// The target is pixIndex + column + row*width, the row-major position inside this
    			// glyph's cell.
    			pixels[pixIndex+pixelBit+arrayIndex*width] = ((ch >> j)&1)==1 ? color1 : color2;
    			pixelBit++;
        }
      }
   }

   /**
   * Creates an image from the pixel array, copied into an off-screen
   * image of the component when a buffered image is requested.
   */
   protected Image makeImage(int array[], int w, int h, boolean do2DBuffer)
   {
     // The scan width equals w, so the array must hold w*h ints in row order.
     MemoryImageSource src = new MemoryImageSource(w,h,array,0,w);
      src.setAnimated(false);
      Image rawImage = Toolkit.getDefaultToolkit().createImage(src);

     // The buffered copy needs a non-null component; if the component is not valid or the
     // environment limits images, the image built from the pixel array is returned as is.
     if (do2DBuffer && component.isValid() && !Environment.createEnvironment().isLimitUseOfImages()) {
		  Image offScreenBuffer = component.createImage(w,h);
			Graphics bufferGraphics = offScreenBuffer.getGraphics();
			bufferGraphics.drawImage(rawImage,0,0,null);
			bufferGraphics.dispose();
     	  return offScreenBuffer;
     } else {
        return rawImage;
     }
   }

   private final static int unsignedByte(byte b)
	{
	   // For example -1 becomes 255, and 127 stays 127.
	   if(b>=0) return b;
	   return b+256;
	}
	private final static int unsignedShort(byte[] b, int index)
   {
      // Little-endian: bytes 0x34 then 0x12 give 0x1234.
      return unsignedByte(b[index]) + ( unsignedByte(b[index+1]) << 8);
   }

   /*
    True if the locale is enabled for 3270 fonts.
   */
   private static boolean isLocale3270FontEnabled(String locale) {
      return get3270FontEnabledLocaleMap().containsKey(locale);
   }
   private static Hashtable get3270FontEnabledLocaleMap() {
      return locales3270FontEnabledLocaleMap;
   }

   protected boolean isOldRasterFont() {
      // True for fonts named from the pcs entries of the code-page table; fileName must already be
      // set by constructFont.
      return fileName.startsWith("pcs");
   }
   protected boolean isCreatedForOIA() {
      return isOIA;
   }
   /**
   * Identifies the code pages that use the older pcs fonts in ACS.
   */
   public static boolean isOldRasterFont(String codepage) {
    // Outside the ACS package no code page counts as old. The list holds every pcs-mapped code
    // page except 1132, which getDisplayName handles before calling this.
    if (BaseEnvironment.isAcsPackage()) {
      return ( codepage.equals("870")
              || codepage.equals("875")
              || codepage.equals("1025")
              || codepage.equals("1026")
              || codepage.equals("1112")
              || codepage.equals("1122")
              || codepage.equals("1123")
              || codepage.equals("1130")
              || codepage.equals("1153")
              || codepage.equals("1154")
              || codepage.equals("1155")
              || codepage.equals("1156")
              || codepage.equals("1157")
              || codepage.equals("1158")
              || codepage.equals("1164"));
    }

    return false;
   }

   public static RasterFont createOIARasterFont(RasterFont f) {
    // The OIA font is always an ibm font with the same cell size as f, so width 8 and height 12
    // give "ibm0812s.fnt", and it shares f's component.
    final String fontName = getNameFNT(f, "ibm");
    final int type = -1;
    RasterFont font=createRasterFont(fontName, f.component, type);
    // Only a font that loaded is marked; a failed load returns null.
    if (font != null) font.isOIA=true;
    return font;
   }

   protected static String getNameFNT(RasterFont f, String type) {
    StringBuffer buffer = new StringBuffer(type);
     // Single-digit sizes are zero-padded to two digits, matching the names built by
     // createRasterFont.
     if (f.width < 10) {
      buffer.append("0");
     }
     buffer.append(f.width);
     if (f.height < 10) {
       buffer.append("0");
     }
     buffer.append(f.height);
     buffer.append("s.fnt");
    return buffer.toString();
   }
   public static boolean isRasterFont(String type) {
     // Accepts names such as "IBM3270" and "IBM3270 - 1250" from getDisplayName: characters 3 to 6
     // must read "3270".
     if (type.length()==7 || type.length()==14) {
       return type.substring(3,7).equals("3270");
     } else {
       return false;
     }
   }
}
