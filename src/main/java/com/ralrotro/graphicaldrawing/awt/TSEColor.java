package com.ralrotro.graphicaldrawing.awt;

import com.ralrotro.util.TSSystem;

import java.awt.Color;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Represents color in the platform-neutral format and provides methods to get
 * the platform-specific color.
 * 
 */
public class TSEColor
  implements Serializable
  {
  //
  //  Static fields
  //
  /**
   * White color.
   */
  public static final TSEColor white =        new TSEColor(255, 255, 255);
  /**
   * Black color.
   */
  public static final TSEColor black =        new TSEColor(  0,   0,   0);
  /**
   * Gray color.
   */
  public static final TSEColor gray =         new TSEColor(153,  153, 153);
  /**
   * Pale gray color.
   */
  public static final TSEColor paleGray =     new TSEColor(204, 204, 204);
  /**
   * Dark gray color.
   */
  public static final TSEColor darkGray =     new TSEColor(102,   102,   102);
  /**
   * Red color.
   */
  public static final TSEColor red =          new TSEColor(255,   0,   0);
  /**
   * Pale red color.
   */
  public static final TSEColor paleRed =      new TSEColor(255,   102, 102);
  /**
   * Dark red color.
   */
  public static final TSEColor darkRed=       new TSEColor(153,   0,   0);
  /**
   * Green color.
   */
  public static final TSEColor green =        new TSEColor(0,   255,   0);
  /**
   * Pale green color.
   */
  public static final TSEColor paleGreen =    new TSEColor(102,   255,   102);
  /**
   * Dark green color.
   */
  public static final TSEColor darkGreen=     new TSEColor(0,   153,   0);
  /**
   * Blue color.
   */
  public static final TSEColor blue =         new TSEColor(0,   0,   255);
  /**
   * Pale blue color.
   */
  public static final TSEColor paleBlue =     new TSEColor(102,   102,   255);
  /**
   * Dark blue color.
   */
  public static final TSEColor darkBlue =     new TSEColor(0,   0,   153);
  /**
   * Cyan color.
   */
  public static final TSEColor cyan =         new TSEColor(0,   255,   255);
  /**
   * Pale cyan color.
   */
  public static final TSEColor paleCyan =     new TSEColor(153,   255,   255);
  /**
   * Dark cyan color.
   */
  public static final TSEColor darkCyan=      new TSEColor(0,   153,   153);
  /**
   * Magentacolor.
   */
  public static final TSEColor magenta =      new TSEColor(255,   0,   255);
  /**
   * Pale magentacolor.
   */
  public static final TSEColor paleMagenta =  new TSEColor(255,   153,   255);
  /**
   * Dark magentacolor.
   */
  public static final TSEColor darkMagenta =  new TSEColor(153,   0,   153);
  /**
   * Yellowcolor.
   */
  public static final TSEColor yellow =       new TSEColor(255,  255,   0);
  /**
   * Pale yellow color.
   */
  public static final TSEColor paleYellow =   new TSEColor(255,  255,   153);
  /**
   * Dark yellow color.
   */
  public static final TSEColor darkYellow =   new TSEColor(153,  153,   0);
  /**
   * Standard Java AWT color used for the actual drawing.
   */
  Color color;


  /**
   * Initializes the TSEColor instance to black color.
   */
  public TSEColor()
    {
    // Delegates to the Color constructor, so a default instance shares the AWT black constant
    // rather than a fresh Color.
    this(Color.black);
    }


  /**
   * Initializes the TSEColor instance to the color parsed from the given
   * string.
   * 
   * @param colorString A string representation of a color (either in hex
   * format or in RGB format: e.g. "80 22 55").
   * @exception IllegalArgumentException Indicates that the given colorString
   * is not a TSEColor string representation.
   */
  public TSEColor(String colorString)
    {
    // Any parse failure surfaces here as IllegalArgumentException; the string "transparent"
    // produces an instance whose color is null.
    this( parseColor(colorString) );
    }


  /**
   * Initializes the TSEColor instance to the color of the given source.
   * 
   * @param src the source TSEColor.
   */
  public TSEColor(TSEColor src)
    {
    // Throws NullPointerException when src is null; the new instance holds the same Color
    // reference as src, since Color is immutable.
    this(src.getColor());
    }


  /**
   * Initializes the TSEColor instance to color with given RGB values.
   * 
   * @param red an integer value between 0 and 255 - the red composite of the
   * RGB color.
   * @param green an integer value between 0 and 255 - the green composite of
   * the RGB color.
   * @param blue an integer value between 0 and 255 - the blue composite of the
   * RGB color.
   */
  public TSEColor(int red, int green, int blue)
    {
    // Color rejects components outside 0..255 with IllegalArgumentException, so out-of-range
    // values never produce an instance.
    this( new Color(red, green, blue) );
    }


  /**
   * Initializes the TSEColor instance to the given Color object.
   * 
   * @param color the Color object to initialize to.
   */
  public TSEColor(Color color)
    {
    // A null color is accepted and stands for transparent; toString, equals and hashCode all
    // handle it.
    this.color = color;
    }


  /**
   * Returns the Color object that maps to this TSEColor instance.
   * 
   * @return the Color object that maps to this TSEColor instance.
   */
  public Color getColor()
    {
    return color;
    }


  /**
   * Sets the Color object that maps to this TSEColor instance.
   * 
   * @param color The new Color object that maps to this TSEColor instance.
   */
  public void setColor(Color color)
    {
    this.color = color;
    }


  /**
   * Sets the Color object that maps to this TSEColor instance from the given
   * TSEColor object.
   * 
   * @param color the TSEColor object to initialize this TSEColor instance from.
   */
  public void setColor(TSEColor color)
    {
    // A null argument clears this color to transparent instead of throwing.
    if (color == null)
      {
      this.color = null;
      }
    else
      {
      this.color = color.getColor();
      }
    }


  /**
   * Parses a string like "15 42 99" or "#FF22A3" into a Color object.
   * The string "transparent" yields null.
   * 
   * @return a Color object representing the given string.
   * @exception IllegalArgumentException if the given colorString is not a color
   * string representation.
   */
  public static Color parseColor(String colorString)
    {
    try
      {
      // Checked before startsWith so the transparent keyword never reaches the hex or RGB parsing
      // paths.
      if ("transparent".equals(colorString))
        {
        return null;
        }

      // A null colorString throws NullPointerException here, which the catch below turns into
      // IllegalArgumentException.
      if (colorString.startsWith("#"))
        {
        // Color.decode reads the rest as hex, so "#FF22A3" yields red 255, green 34, blue 163.
        return 
          Color.decode(colorString);
        }
      else
        {
        // Splits on whitespace; only the first three tokens are read and any extra tokens are
        // ignored.
        StringTokenizer
          tokenizer = new StringTokenizer(colorString);

        // Fewer than three tokens throws NoSuchElementException and a non-number throws
        // NumberFormatException; both are caught below.
        int
          red = Integer.parseInt(tokenizer.nextToken()),
          green = Integer.parseInt(tokenizer.nextToken()),
          blue = Integer.parseInt(tokenizer.nextToken());

        return
          new Color(red, green, blue);
        }
      } // end try
    catch (Exception e)
      {}

    // Reached only when parsing threw; the message is the rejected input.
    throw new IllegalArgumentException(colorString);
    }


  /**
   * Returns a boolean value indicating whether this TSEColor instance is the
   * same as the given object.
   * 
   * @param obj the object with which to compare this TSEColor instance for
   * equality.
   * @return a boolean indicating whether this TSEColor instance is the same as
   * the given object.
   */
  public boolean equals(Object obj)
    {
    boolean
      equals = false;

    if (obj instanceof TSEColor)
      {
      Color
        objColor = ((TSEColor)obj).getColor();

      // Equality compares the wrapped Color objects, so two transparent instances are equal to
      // each other.
      equals = TSSystem.equals(color, objColor);
      }

    return equals;
    }


  /**
   * Returns an integer that can be used as the hashcode for this TSEColor
   * instance. The hash code is computed from the hash code of the underlying
   * java.awt.Color object.
   * 
   * @return the hashcode for this TSEColor instance.
   */
  public int hashCode()
    {
    int
      code = 0;

    // A transparent color hashes to 0, which keeps hashCode consistent with equals.
    if (color != null)
      {
      code = color.hashCode();
      }

    return code;
    }


  /**
   * Returns a string representation of the TSEColor object.
   * 
   * @return a String representation of this TSEColor object.
   */
  public String toString()
    {
    return toString(color);
    }


  /**
   * Utility method to convert the given java.awt.Color to a String object.
   */
  public static String toString(Color color)
    {
    if (color == null)
      {
      // Matches the keyword that parseColor maps back to null, so transparent survives a round
      // trip.
      return "transparent";
      }

    // Produces the space-separated form that parseColor accepts, for example "15 42 99"; alpha is
    // dropped.
    return 
      new StringBuffer().append(color.getRed()).append(" ").append(color.getGreen()).append(" ").append(color.getBlue()).toString();
    }

  } // end class TSEColor
