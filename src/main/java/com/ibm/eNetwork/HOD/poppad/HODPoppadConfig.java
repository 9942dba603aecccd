/*
 * Holds the pop-pad settings in a Properties table and reads typed values back from it with
 * fallbacks, turning the zero-based pad, row and column indexes that callers pass into one-based
 * key names. Button actions, row and column counts, the pad count and per-button colors live in
 * that table. Window sizes, position, stickiness and similar flags are read and written through
 * the Config's Icon group instead. Each button color is one string of four six-character fields
 * (text, face, highlight and shadow), each holding either RRGGBB hex or system, which the parse
 * and replace helpers edit by fixed offset. When the given table is empty, the defaults come from
 * an admin copy in Config or from a built-in set chosen by terminal session type.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.Color;
import java.util.Locale;
import java.util.Properties;

/**
 * This class is just a model to store the pop-pad
 * configuration.
 *
 */

class HODPoppadConfig
{

   /**
    * Upper bounds returned by getSupportedNumberOfPads, getMaxNumberOfRows and getMaxNumberOfCols;
    * the accessors here do not check indexes against them.
    */
   static final int NUMBER_OF_PADS_LIMIT = 4;
   static final int NUMBER_OF_ROWS_LIMIT = 8;
   static final int NUMBER_OF_COLS_LIMIT = 8;
      
   /**
    * Fallback window colors, used by getWindowTextColor and getWindowBackgroundColor when no
    * Color_Window key is stored.
    */
   private static Color defaultForeground;
   private static Color defaultBackground;   
   
   static
   {
      // Built once at class load only to read the panel's foreground and background colors.
      HPanel panel = new HPanel();
      
      defaultForeground = panel.getForeground();
      defaultBackground = panel.getBackground();
   }
   
   /**
    * Source of admin defaults, the session type and the Icon group; null when built through the
    * Properties-only constructor.
    */
   private Config config;
   /**
    * The live settings table; getProperties hands out this same object, so callers see and make
    * changes directly in it.
    */
   private Properties properties;
   
   HODPoppadConfig(Config config, Properties properties)
   {
      // Must be assigned before the next statement, because getDefaultPoppadProperties reads
      // config to choose the defaults.
      this.config = config;
      
      // An empty table is replaced, not filled: the defaults object becomes the live table and the
      // passed one is no longer referenced.
      this.properties = properties.isEmpty() ? 
                             getDefaultPoppadProperties() : properties;
   }

   /**
    * Leaves config null; the Icon-group accessors and admin defaults go through config, so they
    * rely on the other constructor.
    */
   HODPoppadConfig(Properties properties)
   {
      setProperties(properties);
   }

   private int readInt(String key, int defaultValue)
   {
      int readInt = defaultValue;

      try 
      {
         // Any failure yields defaultValue, including a missing key (parseInt(null) throws
         // NumberFormatException) or text such as 4a; the text 6 yields 6.
         readInt = Integer.parseInt(properties.getProperty(key));
      } 
      catch (Exception ex)
      {
         /* Ignore */
      }

      return readInt;
   }

   // -- Begin Number-of-Pads

   int getPadShowing()
   {
       String key = "PoppadVisible";
       // Reads PoppadVisible, giving 0 when it is absent or not a number.
       return readInt(key, 0);
   }

   int getNumberOfPads()
   {
      String key = "NumberOfPads";
      // Two pads when the key is absent, the same count the built-in defaults write.
      return readInt(key, 2);
   }

   void setNumberOfPads(int numPads)
   {
      String key = "NumberOfPads";

      properties.put(key, Integer.toString(numPads));
   }

   // -- End Number-of-Pads
   // -- Begin Menu-Pads

   int getNumberOfRows(int padNum)
   {
      // padNum is zero-based: pad 0 reads NumberOfRowsPad_1, and an absent value gives 4 rows.
      String key = getNumberOfPadRowsKey(padNum);
      return readInt(key, 4);
   }

   void setNumberOfRows(int padNum, int numRows)
   {
      String key = getNumberOfPadRowsKey(padNum);

      properties.put(key, Integer.toString(numRows));
   }

   int getNumberOfCols(int padNum)
   {
      String key = getNumberOfPadColsKey(padNum);
      // An absent value gives 2 columns, so an unconfigured pad is 4 by 2, the same grid
      // initializeNewPad fills.
      return readInt(key, 2);
   }

   void setNumberOfCols(int padNum, int numCols)
   {
      String key = getNumberOfPadColsKey(padNum);

      properties.put(key, Integer.toString(numCols));
   }

   // Note that the action string may be null
   String getActionString(int padNum, int row, int col)
   {
      // getButtonKey(0, 2, 1) gives POP1-3-2, which holds [erasefld] in the 3270 defaults.
      String key = getButtonKey(padNum, row, col);

      return properties.getProperty(key);
   }

   void setActionString(int padNum, int row, int col, String actionStr)
   {
      String key = getButtonKey(padNum, row, col);

      // Properties extends Hashtable, which throws NullPointerException on a null value, so
      // actionStr must be non-null.
      properties.put(key, actionStr);
   }

   // Note that the color value may be null
   private String getColorValue(int padNum, int row, int col)
   {
      // The value is the four-field string, for example system FF0000 system system, which the
      // xxxColorFrom helpers read by offset.
      String key = getColorKey(padNum, row, col); 

      return properties.getProperty(key);
   }

   private void setColorValue(int padNum, int row, int col, String value)
   {
      String key = getColorKey(padNum, row, col);

      // value is never null here: each setXxxColor caller passes a string built from an existing
      // value or from the all-system template.
      properties.put(key, value);
   }

   // could be null
   private String getWindowTextValue(int index)
   {
      String key = windowTextKey(index);

      return properties.getProperty(key);
   }

   private void setWindowTextValue(int index, String value)
   {
      String key = windowTextKey(index);

      properties.put(key, value);
   }

   // could be null
   private String getWindowBackgroundValue(int index)
   {
      String key = windowBackgroundKey(index);

      return properties.getProperty(key);
   }

   private void setWindowBackgroundValue(int index, String value)
   {
      String key = windowBackgroundKey(index);

      properties.put(key, value);
   }

   Color getTextColor(int padNum, int row, int col)
   {
      // Returns null when the key is absent or the text field reads system; otherwise the RRGGBB
      // color at offset 0.
      return textColorFrom(getColorValue(padNum, row, col));
   }

   Color getFaceColor(int padNum, int row, int col)
   {
      return faceColorFrom(getColorValue(padNum, row, col));
   }

   Color getHilightColor(int padNum, int row, int col)
   {
      return hilightColorFrom(getColorValue(padNum, row, col));
   }

   Color getShadowColor(int padNum, int row, int col)
   {
      return shadowColorFrom(getColorValue(padNum, row, col));
   }

   void setTextColor(int padNum, int row, int col, Color value)
   {
      // Only the text field is rewritten; the face, highlight and shadow fields of an existing
      // value are kept as they are.
      String oldValue = getColorValue(padNum, row, col);
      String newValue = null;

      if (oldValue != null)
      {
         newValue = replaceTextColor(oldValue, value);
      }
      else 
      {
         // With no stored value, a null color would only write system, which is what an absent key
         // already reads as, so nothing is stored.
         if (value == null)
         {
            return;
         }

         // Starts from the all-system template so the other three fields stay system; red gives
         // FF0000 system system system.
         newValue = replaceTextColor(
                          "system system system system", value);
      }

      setColorValue(padNum, row, col, newValue);
   }

   void setFaceColor(int padNum, int row, int col, Color value)
   {
      String oldValue = getColorValue(padNum, row, col);
      String newValue = null;

      if (oldValue != null)
      {
         // Face is the field at offset 7: blue over the template gives system 0000FF system
         // system.
         newValue = replaceFaceColor(oldValue, value);
      }
      else
      {
         if (value == null)
         {
            return;
         }

         newValue = replaceFaceColor(
                          "system system system system", value);
      }

      setColorValue(padNum, row, col, newValue);
   }

   void setHilightColor(int padNum, int row, int col, Color value)
   {
      String oldValue = getColorValue(padNum, row, col);
      String newValue = null;

      if (oldValue != null)
      {
         // Highlight is the field at offset 14; the same absent-key and null rules as setTextColor
         // apply.
         newValue = replaceHilightColor(oldValue, value);
      }
      else
      {
         if (value == null)
         {
            return;
         }

         newValue = replaceHilightColor(
                          "system system system system", value);
      }

      setColorValue(padNum, row, col, newValue);
   }

   void setShadowColor(int padNum, int row, int col, Color value)
   {
      String oldValue = getColorValue(padNum, row, col);
      String newValue = null;

      if (oldValue != null)
      {
         // Shadow is the last field, at offset 21; the same absent-key and null rules as
         // setTextColor apply.
         newValue = replaceShadowColor(oldValue, value);
      }
      else
      {
         if (value == null)
         {
            return;
         }

         newValue = replaceShadowColor(
                          "system system system system", value);
      }

      setColorValue(padNum, row, col, newValue);
   }

   Color getWindowBackgroundColor(int index)
   {
      Color color = null;
      // An absent key gives the panel default, but a stored system gives null from hexToColor, so
      // writing null with setWindowBackgroundColor does not bring the default back.
      String value = getWindowBackgroundValue(index);

      if (value == null)
      {
         color = defaultBackground;
      } 
      else
      {
         color = hexToColor(value);
      }
      
      return color;
   }

   void setWindowBackgroundColor(int index, Color value)
   {
      // null is stored as system; any other color is stored as six uppercase hex digits with the
      // alpha dropped.
      setWindowBackgroundValue(index, colorToHex(value));
   }

   Color getWindowTextColor(int index)
   {
      Color color = null;
      String value = getWindowTextValue(index);

      // As with the background: an absent key falls back to the panel foreground, while a stored
      // system reads back as null.
      if (value == null)
      {
         color = defaultForeground;
      } 
      else
      {
         color = hexToColor(value);
      }

      return color;
   }

   void setWindowTextColor(int index, Color value)
   {
      setWindowTextValue(index, colorToHex(value));
   }

   Properties getDefaultPoppadProperties()
   {
      Properties props = null;

      if (config != null)
      {
         // An admin-supplied default set takes precedence; it is cloned so that edits to the live
         // table do not alter the copy held by config.
         props = config.getNoCreate("POPPADAdminDefault");

         if (props != null)
         {
            return (Properties)props.clone();
         }
      }
      
      // Session type 1 is used when config is null or when its Terminal sessionType is missing or
      // not a number.
      int sessionType = 1;
      
      try
      {
         if (config != null)
         {
            String sessionTypeStr = config.getProperty("Terminal", "sessionType");
            sessionType = Integer.parseInt(sessionTypeStr);
         }
      }
      catch (Exception ex)
      {
           // Use default
      }

      // Types 1 and 4 share the 3270 set, 2 selects 5250 and 3 selects VT; any other number
      // matches no case and null is returned.
      switch(sessionType)
      {
      case 1:
      case 4:
           props = HODPoppadConfig.getIBM3270Defaults();
           break;
      case 2:
           props = HODPoppadConfig.getIBM5250Defaults();
           break;
      case 3:
           props = HODPoppadConfig.getIBMVTDefaults();
           break;
      }

      return props;
   }

   Properties getProperties()
   {
      return properties;
   }

   void setProperties(Properties props)
   {
      // Replaces the table wholesale; later reads and writes go to the new object.
      properties = props;
   }

   void initializeNewPad(int newPadNum)
   {
      // Fills the default 4 by 2 grid of the zero-based pad with [dead]; newPadNum 2 writes
      // POP3-1-1 through POP3-4-2. Row and column counts are not written, so they read back as the
      // same defaults, 4 and 2.
      for (int rowNum = 0; rowNum < 4; rowNum++)
      {
         for (int colNum = 0; colNum < 2; colNum++)
         {
            properties.put(getButtonKey(newPadNum, rowNum, colNum), 
                           "[dead]");
         }
      }
   }
   
   static Properties getIBM3270Defaults()
   {
      // Starts from the shared base and then writes both pads' 4 by 2 grids under one-based names,
      // the same form getButtonKey produces from zero-based indexes.
      Properties props = getIBMDefaults();
           
      // -- First pad contents
      props.put("NumberOfRowsPad_1", "4");
      props.put("NumberOfColsPad_1", "2");
      props.put("POP1-1-1", "[pa1]");
      props.put("POP1-1-2", "[pa2]");
      props.put("POP1-2-1", "[clear]");
      props.put("POP1-2-2", "[reset]");
      props.put("POP1-3-1", "[eraseeof]");
      props.put("POP1-3-2", "[erasefld]");
      props.put("POP1-4-1", "[attn]");
      props.put("POP1-4-2", "[sysreq]");
                           
      // -- Second pad contents

      props.put("NumberOfRowsPad_2", "4");
      props.put("NumberOfColsPad_2", "2");
      props.put("POP2-1-1", "[pa3]");
      props.put("POP2-1-2", "[cursel]");
      props.put("POP2-2-1", "[dup]");
      props.put("POP2-2-2", "[fieldmark]");
      props.put("POP2-3-1", "[eof]");
      props.put("POP2-3-2", "[erasefld]");
      props.put("POP2-4-1", "[print]");
      props.put("POP2-4-2", "[altcsr]");
      
      return props;
   }

   static Properties getIBM5250Defaults()
   {
      // Same base, key names and grid shape as the 3270 set; only the button actions differ.
      Properties props = getIBMDefaults();
      
      props.put("NumberOfRowsPad_1", "4");
      props.put("NumberOfColsPad_1", "2");
      props.put("POP1-1-1", "[pageup]");
      props.put("POP1-1-2", "[enter]");
      props.put("POP1-2-1", "[pagedn]");
      props.put("POP1-2-2", "[reset]");
      props.put("POP1-3-1", "[eraseeof]");
      props.put("POP1-3-2", "[erinp]");
      props.put("POP1-4-1", "[attn]");
      props.put("POP1-4-2", "[sysreq]");

      props.put("NumberOfRowsPad_2", "4");
      props.put("NumberOfColsPad_2", "2");
      props.put("POP2-1-1", "[help]");
      props.put("POP2-1-2", "[printhost]");
      props.put("POP2-2-1", "[dup]");
      props.put("POP2-2-2", "[print]");
      props.put("POP2-3-1", "[eof]");
      props.put("POP2-3-2", "[test]");
      props.put("POP2-4-1", "[fldext]");
      props.put("POP2-4-2", "[altcsr]");
      
      return props;
   }

   static Properties getIBMVTDefaults()
   {
      // Same layout as the other two sets, with VT actions, including the four vt-pf keys split
      // across both pads.
      Properties props = getIBMDefaults();
      
      props.put("NumberOfRowsPad_1", "4");
      props.put("NumberOfColsPad_1", "2");
      props.put("POP1-1-1", "[pageup]");
      props.put("POP1-1-2", "[home]");
      props.put("POP1-2-1", "[pagedn]");
      props.put("POP1-2-2", "[eof]");
      props.put("POP1-3-1", "[newline]");
      props.put("POP1-3-2", "[keypadenter]");
      props.put("POP1-4-1", "[vt-pf1]");
      props.put("POP1-4-2", "[vt-pf2]");
                           
      props.put("NumberOfRowsPad_2", "4");
      props.put("NumberOfColsPad_2", "2");
      props.put("POP2-1-1", "[insert]");
      props.put("POP2-1-2", "[tab]");
      props.put("POP2-2-1", "[delete]");
      props.put("POP2-2-2", "[backspace]");
      props.put("POP2-3-1", "[print]");
      props.put("POP2-3-2", "[telnetbreak]");
      props.put("POP2-4-1", "[vt-pf3]");
      props.put("POP2-4-2", "[vt-pf4]");
      
      return props;
   }

   static Properties getIBMDefaults()
   {
      // A fresh table on each call, so the session-type builders can add to it without touching
      // any shared object.
      Properties props = new Properties();
      
      props.put("NumberOfPads", "2");
      props.put("Version", "1");
      props.put("PoppadVisible", "0");
      
      // Initialize all the keys with the default color trio plus
      // the text color (all set to system)

      for (int i = 1; i <= NUMBER_OF_PADS_LIMIT; i++)
      {
         for (int j = 1; j <= NUMBER_OF_ROWS_LIMIT; j++)
         {
            for (int k = 1; k <= NUMBER_OF_COLS_LIMIT; k++)
            {
               props.put(getColorKey(i, j, k),
                         "system system system system");
            }
         }
      }

      return props;
   }

   // -- Now utility functions
   
   static String getButtonKey(int padNum, int rowNum, int colNum)
   {
      // Zero-based inputs become one-based names: (1, 0, 3) gives POP2-1-4.
      StringBuffer buffer = new StringBuffer("POP");

      buffer.append(padNum+1).append("-").append(rowNum+1).append("-").append(colNum+1);

      return buffer.toString();
   }

   static String getColorKey(int padNum, int rowNum, int colNum)
   {
      // Same numbering as getButtonKey, with a Color_ prefix: (0, 0, 0) gives Color_POP1-1-1.
      StringBuffer buffer = new StringBuffer("Color_POP");

      buffer.append(padNum+1).append("-").append(rowNum+1).append("-").append(colNum+1);

      return buffer.toString();
   }

   static String getNumberOfPadColsKey(int padNum)
   {
      // padNum 0 gives NumberOfColsPad_1.
      StringBuffer buffer = new StringBuffer("NumberOfColsPad_");

      buffer.append(padNum+1);

      return buffer.toString();
   }

   static String getNumberOfPadRowsKey(int padNum)
   {
      StringBuffer buffer = new StringBuffer("NumberOfRowsPad_");

      buffer.append(padNum+1);

      return buffer.toString();
   }

   private static String windowBackgroundKey(int index)
   {
      // index 0 gives Color_WindowBackground_1, and windowTextKey follows the same one-based
      // pattern.
      StringBuffer buffer = new StringBuffer("Color_WindowBackground_");

      buffer.append(index+1);

      return buffer.toString();
   }

   private static String windowTextKey(int index)
   {
      StringBuffer buffer = new StringBuffer("Color_WindowText_");

      buffer.append(index+1);

      return buffer.toString();
   }

   private static String colorToHex(int intValue)
   {
      // toHexString drops leading zeros, so the result is padded on the left and the last six
      // characters are kept: 0xFF becomes FF, then 000000FF, then 0000FF.
      String hexValue = 
        Integer.toHexString(intValue).toUpperCase(Locale.US);

      // Make sure the length is exactly 6

      StringBuffer buffer = new StringBuffer("000000");
      buffer.append(hexValue);
      hexValue = buffer.toString();

      // The only caller masks the input to 24 bits, so there are never more than six digits to
      // trim.
      return hexValue.substring(hexValue.length() - 6);
   }
   
   private static String colorToHex(Color value)
   {
      // null is written as the word system, which is as wide as a hex field, so the field offsets
      // in the four-field string stay fixed.
      return (value == null) ? "system" : 
                colorToHex(value.getRGB() & 0x00FFFFFF);
   }

   private static Color hexToColor(String hexStr)
   {
      // Both system and null read back as null, meaning no explicit color.
      if (hexStr == null || "system".equals(hexStr)) 
      {
         return null;
      }
      
      // -- The format is "RRGGBB" where "RR" are 
      // -- the red numbers in hex, GG is for green, etc.

      int colorInt = Integer.parseInt(hexStr, 16);

      // Color(int) takes the low 24 bits as RGB at full opacity, so FF0000 gives opaque red.
      return new Color(colorInt);
   }
   
   private static Color parseColorAt(String colorString, int offset)
   {
      // The four-field form is 27 characters long (four 6-character fields and three separators);
      // a null string or one under 26 characters gives null.
      if (colorString != null && colorString.length() >= 26)
      {
         // offset is 0, 7, 14 or 21, where the text, face, highlight and shadow fields start.
         return hexToColor(colorString.substring(offset,offset+6));
      }
      return null;
   }

   private static String replaceColorAt(String colorString, int offset,
                                        Color color)
   {
      // A null or short string comes back unchanged.
      if (colorString != null && colorString.length() >= 26)
      {
        StringBuffer buffer = new StringBuffer();

        // Splices the prefix, the new six characters and the suffix: green at offset 7 in system
        // system system system keeps the first 7 characters, inserts 00FF00, then appends from
        // index 13.
        if (offset > 0) 
        {
           buffer.append(colorString.substring(0, offset));
        }

        buffer.append(colorToHex(color));

        // For the shadow field, 21 plus 6 is 27, the full length, so no suffix is appended.
        if (offset + 6 < colorString.length())
        {
           buffer.append(colorString.substring(offset + 6));
        }

        return buffer.toString();
      }
      
      return colorString;
   }

   private static Color textColorFrom(String colorString)
   {
      int offset = 0;
      
      return parseColorAt(colorString, offset);
   }

   private static Color faceColorFrom(String colorString)
   {
      // Fields start 7 apart: six characters plus one separator.
      int offset = 7;
      
      return parseColorAt(colorString, offset);
   }

   private static Color hilightColorFrom(String colorString)
   {
      int offset = 14;
      
      return parseColorAt(colorString, offset);
   }

   private static Color shadowColorFrom(String colorString)
   {
      int offset = 21;
      
      return parseColorAt(colorString, offset);
   }

   // -- All replaceXxxx functions return a string

   private static String replaceTextColor(String colorString, 
                                          Color color)
   {
      int offset = 0;
      
      return replaceColorAt(colorString, offset, color);
   }
   
   private static String replaceFaceColor(String colorString, 
                                          Color color)
   {
      int offset = 7;

      return replaceColorAt(colorString, offset, color);
   }

   private static String replaceHilightColor(String colorString, 
                                             Color color)
   {
      int offset = 14;

      return replaceColorAt(colorString, offset, color);
   }

   private static String replaceShadowColor(String colorString, 
                                            Color color)
   {
      int offset = 21;

      return replaceColorAt(colorString, offset, color);
   }

   static int getSupportedNumberOfPads()
   {
      return NUMBER_OF_PADS_LIMIT;
   }

   static int getMaxNumberOfRows()
   {
      return NUMBER_OF_ROWS_LIMIT;
   }

   static int getMaxNumberOfCols()
   {
      return NUMBER_OF_COLS_LIMIT;
   }

   static boolean isDeadKeyAction(String actionStr)
   {
      // Matches the placeholder action that initializeNewPad writes; null gives false.
      return "[dead]".equals(actionStr);
   }

   boolean getSticky()
   {
      String key = "stickyPoppad";
      // Kept in config's Icon group rather than the Properties table, so it is not part of what
      // getProperties returns or setProperties replaces.
      return getIconBoolean(key);
   }

   void setSticky(boolean sticky)
   {
      String key = "stickyPoppad";
      setIconBoolean(key, sticky);
   }

   boolean getFocusBackToTerminal()
   {
      String key = "poppadFocusBackToTerminal";
      return getIconBoolean(key);
   }

   void setFocusBackToTerminal(boolean value)
   {
      String key = "poppadFocusBackToTerminal";
      setIconBoolean(key, value);
   }

   boolean getScrollBar()
   {
      String key = "poppadScrollBar";
      return getIconBoolean(key);
   }

   void setScrollBar(boolean value)
   {
      String key = "poppadScrollBar";
      setIconBoolean(key, value);
   }

   private int readWidth1()
   {
      String key = "poppadWidth1";
      return getIconInt(key);
   }

   private void writeWidth1(int width)
   {
      String key = "poppadWidth1";
      setIconInt(key, width);
   }

   private int readWidth2()
   {
      String key = "poppadWidth2";
      return getIconInt(key);
   }

   private void writeWidth2(int width)
   {
      String key = "poppadWidth2";
      setIconInt(key, width);
   }

   private int readWidth3()
   {
      String key = "poppadWidth3";
      return getIconInt(key);
   }

   private void writeWidth3(int width)
   {
      String key = "poppadWidth3";
      setIconInt(key, width);
   }

   private int readWidth4()
   {
      String key = "poppadWidth4";
      return getIconInt(key);
   }

   private void writeWidth4(int width)
   {
      String key = "poppadWidth4";
      setIconInt(key, width);
   }

   int getPoppadWidth(int num)
   {
      int value = 0;

      // num is zero-based: 0 reads poppadWidth1 and 3 reads poppadWidth4; any other value returns
      // 0 without reading config.
      switch (num)
      {
      case 0:
         value = readWidth1();
         break;
      case 1:
         value = readWidth2();
         break;
      case 2:
         value = readWidth3();
         break;
      case 3:
         value = readWidth4();
         break;
      }

      return value;
   }

   void setPoppadWidth(int num, int value)
   {
      // A num outside 0 to 3 writes nothing.
      switch (num)
      {
      case 0:
         writeWidth1(value);
         break;
      case 1:
         writeWidth2(value);
         break;
      case 2:
         writeWidth3(value);
         break;
      case 3:
         writeWidth4(value);
         break;
      }
   }

   private int readHeight1()
   {
      String key = "poppadHeight1";
      return getIconInt(key);
   }

   private void writeHeight1(int height)
   {
      String key = "poppadHeight1";
      setIconInt(key, height);
   }

   private int readHeight2()
   {
      String key = "poppadHeight2";
      return getIconInt(key);
   }

   private void writeHeight2(int height)
   {
      String key = "poppadHeight2";
      setIconInt(key, height);
   }

   private int readHeight3()
   {
      String key = "poppadHeight3";
      return getIconInt(key);
   }

   private void writeHeight3(int height)
   {
      String key = "poppadHeight3";
      setIconInt(key, height);
   }

   private int readHeight4()
   {
      String key = "poppadHeight4";
      return getIconInt(key);
   }

   private void writeHeight4(int height)
   {
      String key = "poppadHeight4";
      setIconInt(key, height);
   }

   int getPoppadHeight(int num)
   {
      int value = 0;

      // Same mapping as getPoppadWidth: 0 to 3 read poppadHeight1 to poppadHeight4, and anything
      // else returns 0.
      switch (num)
      {
      case 0:
         value = readHeight1();
         break;
      case 1:
         value = readHeight2();
         break;
      case 2:
         value = readHeight3();
         break;
      case 3:
         value = readHeight4();
         break;
      }

      return value;
   }

   void setPoppadHeight(int num, int value)
   {
      // A num outside 0 to 3 writes nothing.
      switch (num)
      {
      case 0:
         writeHeight1(value);
         break;
      case 1:
         writeHeight2(value);
         break;
      case 2:
         writeHeight3(value);
         break;
      case 3:
         writeHeight4(value);
         break;
      }
   }

   int getPoppadLeft()
   {
      String key = "poppadLeft";
      return getIconInt(key);
   }

   void setPoppadLeft(int value)
   {
      String key = "poppadLeft";
      setIconInt(key, value);
   }

   int getPoppadTop()
   {
      String key = "poppadTop";
      return getIconInt(key);
   }

   void setPoppadTop(int value)
   {
      String key = "poppadTop";
      setIconInt(key, value);
   }

   int getPoppadPad()
   {
      String key = "poppadPad";
      return getIconInt(key);
   }

   void setPoppadPad(int value)
   {
      String key = "poppadPad";
      setIconInt(key, value);
   }

   private int getIconInt(String key)
   {
      // Unlike readInt there is no fallback: Integer.valueOf throws NumberFormatException when the
      // stored value is null or not a decimal integer.
      String value = config.getProperty("Icon", key);
      return Integer.valueOf(value).intValue();
   }

   private void setIconInt(String key, int value)
   {
      // Stored as decimal text, the form getIconInt parses.
      config.putProperty("Icon", key,
                         new Integer(value).toString());
   }

   private boolean getIconBoolean(String key)
   {
      String value = config.getProperty("Icon", key);
      // Only true, in any letter case, gives true; an absent value or any other text gives false.
      return Boolean.valueOf(value).booleanValue();
   }

   private void setIconBoolean(String key, boolean value)
   {
      // Writes true or false, which getIconBoolean reads back.
      config.putProperty("Icon", key, 
                         new Boolean(value).toString());
   }
}
