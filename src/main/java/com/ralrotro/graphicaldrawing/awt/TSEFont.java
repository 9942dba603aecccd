package com.ralrotro.graphicaldrawing.awt;

import com.ralrotro.drawing.awt.TSFont;

import java.awt.Font;

/**
 * Wraps native fonts.
 * This extends the platform-independent {@link TSFont TSFont}.
 * 
 */
public class TSEFont
  extends TSFont
  {
  /**
   * This font is used for drawing text at standard size.
   */
  public static final TSEFont SANS_SERIF_12 = 
    new TSEFont(new Font("SansSerif", Font.PLAIN, 12));

  /**
   * This font is used for drawing text at a size smaller than a standard size.
   */
  public static final TSEFont SANS_SERIF_10 = 
    new TSEFont(new Font("SansSerif", Font.PLAIN, 10));

  /**
   * This font is used for drawing text at a smallest readable size.
   */
  public static final TSEFont SANS_SERIF_8 = 
    new TSEFont(new Font("SansSerif", Font.PLAIN, 8));

  /**
   * Creates an empty font.
   */
  public TSEFont()
    {
    // Creates a font with no underlying native font set.
    super();
    }


  /**
   * Creates the font specified by the given <code>java.awt.Font</code> object.
   * 
   * @param font The source native font.
   */
  public TSEFont(Font font)
    {
    // The native font is handed to TSFont, which owns its storage.
    super(font);
    }


  /**
   * Creates the copy of the given <code>TSEFont</code> object.
   * 
   * @param font The source TSE font.
   */
  public TSEFont(TSEFont font)
    {
    // Copying is delegated to TSFont; whether the native font object is shared depends on that
    // class.
    super(font);
    }  


  /**
   * Creates the font specified by the given <code>String</code> representation object.
   * 
   * @param fontString A string representation of the font to create.
   */
  public TSEFont(String fontString)
    {
    // Parsing of the string form is done by TSFont.
    super(fontString);
    }


  } // end class TSEFont
