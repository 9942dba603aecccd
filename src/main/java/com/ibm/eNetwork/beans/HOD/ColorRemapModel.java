/*
 * Keeps the color tables that a terminal screen is painted with, and updates them when a remap
 * request arrives. Subclasses supply categories of color attributes. init flattens them, category
 * by category and then attribute by attribute, into one index space. That index space sizes the
 * parallel foreground and background Color arrays and seeds them from each attribute's default
 * packed color. remap first rewrites those arrays, or the separately held active-field, crosshair
 * and column-separator colors, from a ColorRemapData, and then notifies registered listeners. A
 * color travels as a long holding foreground RGB in bits 0–23 and background RGB in bits 32–55;
 * toRGB packs it and fromRGB unpacks it.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;

import java.awt.Color;
import java.util.Properties;
import java.util.Vector;

/**
 * Subclasses must pass their categories to init(ColorRemapCategory[]) before any lookup, because
 * every method that walks categories dereferences it. They must also give the OIA positions in the
 * flattened index space through the four abstract methods below.
 */
public abstract class ColorRemapModel
  extends HODBean
{
  //display system.
  public static final int TEXT= 0;
  public static final int OIA= 1;

  //mapped colors not defined in categories.
  public static final long DEFAULT_COLOR        =  0xF000000000000000L;
  /**
   * These markers, with DEFAULT_COLOR above, are compared against ColorRemapData.getMappedType and
   * sit in the top byte, clear of both RGB fields. Only DEFAULT_COLOR and MAPPED_IGNORE_COLOR
   * change what remapColorMapArray does; any other value goes on to apply the mappings.
   */
  public static final long MAPPED_COLOR         =  0xF100000000000000L;
  public static final long MAPPED_INIT_COLOR    =  0xF200000000000000L;
  public static final long MAPPED_CANCEL_COLOR  =  0xF300000000000000L;
  public static final long MAPPED_IGNORE_COLOR  =  0xF400000000000000L;
  public static final long BACKGROUND_COLOR     =  0xF500000000000000L;


  /**
   * Foreground channel masks select bits 16–23, 8–15 and 0–7 of a packed color; the int literals
   * widen to positive longs.
   */
  static final long FG_R_MASK = 0x00FF0000;       // color property mask
  static final long FG_G_MASK = 0x0000FF00;
  static final long FG_B_MASK = 0x000000FF;

  /**
   * Background channels sit 32 bits higher, in bits 48–55, 40–47 and 32–39, so one long can carry
   * a foreground and a background color at once.
   */
  static final long BG_R_MASK = 0x00FF000000000000L;       // color property mask
  static final long BG_G_MASK = 0x0000FF0000000000L;
  static final long BG_B_MASK = 0x000000FF00000000L;

  //Hilight properties
  public static final long HILITE_OFF = 0xFE000000L;
  /**
   * Both hilite values, with HILITE_OFF above, lie in bits 24–31, between the foreground and
   * background RGB fields.
   */
  public static final long HILITE_ON = 0xFD000000L;

  /**
   * Results of getOiaAttributeType.
   */
  public static final int NOT_OIA_ATTRIBUTE = 0;
  public static final int OIA_FG_ATTRIBUTE = 1;
  public static final int OIA_BG_ATTRIBUTE = 2;

  /**
   * Selectors passed to getOIAIndex and getOIAColor; the 5250 model also uses them as slots in its
   * OIA category.
   */
  public static final int OIA_STATUS = 0;
  public static final int OIA_INFORMATION = 1;
  public static final int OIA_ATTENTION = 2;
  public static final int OIA_ERRORS = 3;
  public static final int OIA_BACKGROUND = 4;

  //need to link color with crosshair attribute mapping.
  public static final int CROSSHAIR_RULER_COLOR = 2;
  private Color crossHairColor = Color.green;

  /**
   * Slot of the column separator in that same category; columnSeparator stays white until a cCS
   * mapping arrives.
   */
  public static final int COLUMN_SEPARATOR      = 3;
  private Color columnSeparator = Color.white;

  public static final Color CUSTOMBLUE     = new Color(0x7890f0);

  /**
   * Guarded by this object's monitor; fireColorRemapEvent copies it under that lock before calling
   * out.
   */
  private Vector colorRemapListeners= new Vector();
  /**
   * Null until init runs; the order of its categories defines the flattened attribute index.
   */
  private ColorRemapCategory categories[]= null;

  //Pointer to the parent colorremap object
  protected ColorRemap parentColorRemap = null;

  /**
   * Sums every category's attribute count to size both color arrays, then fills them from
   * defaults. Example: the 5250 model's 7 field, 5 OIA and 3 other attributes give arrays of 15
   * entries.
   */
  protected void init(ColorRemapCategory cat[])
  {
    categories= cat;
    int size = 0;
    for (int i=0; i < categories.length; i++)
    {
      size+= categories[i].getAttributes().length;
    }
    fgColorMapArray= new Color[size];
    bgColorMapArray= new Color[size];

    initColorMapArray();
  }

  /**
   * Parallel arrays indexed by flattened position (category offset plus attribute index); entry i
   * of each belongs to the same attribute.
   */
  Color fgColorMapArray[] = null;
  Color bgColorMapArray[] = null;

  /**
   * Once remapped, active-field colors live only here; the arrays keep that attribute's default.
   */
  Color activeFieldBG = null;
  Color activeFieldFG = null;

  //Hilite of Input field.
  private boolean activeFieldHilite = false;

  /**
   * Returns the array itself, so callers see later remaps in place.
   */
  public Color[] getColorMapArray(boolean fg) {
    return (fg ? fgColorMapArray : bgColorMapArray);
  }

  public ColorRemapCategory[] getCategories()
  {
    return categories;
  }

  /************** Listener Interface **************/

  public synchronized void addColorRemapListener(ColorRemapListener l)
  {
    colorRemapListeners.addElement(l);
  }

  public synchronized void removeColorRemapListener(ColorRemapListener l)
  {
    colorRemapListeners.removeElement(l);
  }

  /**
   * Cloning the vector under the lock lets listeners be added or removed, even from inside a
   * callback, without disturbing this loop. It also keeps the lock released while listener code
   * runs. Each listener gets its own event object.
   */
  private void fireColorRemapEvent(ColorRemapData newColors)
  {
    Vector listeners;
    synchronized(this)
    {
      listeners= (Vector)colorRemapListeners.clone();
    }
    for (int i=0; i < listeners.size(); i++)
    {
      ColorRemapListener l= (ColorRemapListener)listeners.elementAt(i);
      try
      {
        // exceptions from the listener implementation are ignored
        l.remapColor(new ColorRemapEvent(this, newColors));
      }
      catch(Exception ex) {
      }
    }
  }

  /************* End of listener interface *******************/

  /**
   *Remap the color maping array with the new data available via the ColorRemapData Object.
   */
  public void remap(ColorRemapData newColors)
  {
    // The colors are updated before listeners are told, so a listener that reads getColorMapArray
    // or the getters sees the new values.
    remapColorMapArray(newColors);
    fireColorRemapEvent(newColors);
  }

  /**
   * update the colormap array.
   */

  private void remapColorMapArray(ColorRemapData newColors)
  {
    // An ignored mapping changes nothing here, but remap still notifies listeners afterwards.
    if (newColors.getMappedType() == MAPPED_IGNORE_COLOR)
    {
      //The mapping is to be ignored.
      return;
    }

    // The reset restores the arrays and active-field colors from attribute defaults; crosshair and
    // column separator colors keep their current values.
    if (newColors.getMappedType() == DEFAULT_COLOR)
    {
      //We are dealing with default option on the colormap view.
      initColorMapArray();
      return;
    }

    Vector colormappings= newColors.getMappings();

    if (colormappings == null)
      return;
    // the color modified colors are maintained separately, do not use the default color info.

    int activeFieldAttr[] = getCategoryAndAttribute("actF");
    // Each lookup yields {-1,-1} when no attribute has that property name.
    int sbgAttr[] = getCategoryAndAttribute("sBG");
    int oobAttr[] = getCategoryAndAttribute("oOB");
    int ruleAttr[]= getCategoryAndAttribute("cRC");
    int sepAttr[]= getCategoryAndAttribute("cCS");

    // Offset of the mapping's category in the flattened arrays, reset to 0 at the end of each
    // pass. Branches that continue early never change it, so it is still 0 when the next mapping
    // starts.
    int length = 0;
    for (int i=0; i < colormappings.size(); i++)
    {
      // Process the color change.
      ColorRemapMapping p= (ColorRemapMapping)colormappings.elementAt(i);
      if (p.getCategory() == sbgAttr[0] && sbgAttr[1] == p.getAttribute())
      {
        //Change the background of all other attributes accordingly.

        int tempSizeTest = 0;
        // At category t, tempSizeTest holds the attribute counts of categories 0..t-1, so
        // tempSizeTest + x is the flattened index.
        for (int t = 0; t < categories.length; t++)
        {
          if (t > 0)
            tempSizeTest += categories[t-1].getAttributes().length;

          // The OIA background's category, and category 2 for the 3270 and VT models, keep their
          // own backgrounds.
          if (t == oobAttr[0] || (this instanceof ColorRemapModel3270 && t == 2) ||
             (this instanceof ColorRemapModelVT && t == 2))
            continue;

          for (int x = 0; x < categories[t].getAttributes().length; x++)
          {
            if (t == activeFieldAttr[0] && x == activeFieldAttr[1])
              continue; // This is the input field attribute we will handle last.

            long bgValue = 0;
            try
            {
              // Reads the attribute's stored packed color from the parent; only its background
              // bits are used below.
              bgValue = parentColorRemap.getLongProperty(categories[t].getAttributes()[x].getPropertyName());
            }
            catch(Exception e)
            {
              // A failed read, including one made with no parent set, leaves bgValue at 0. That
              // decodes to black and so takes the new screen background, except for odd attributes
              // of VT category 0, which are skipped.
              if((this instanceof ColorRemapModelVT) && t == 0 && (x % 2) == 1)
                continue;
            }

            //If the other attribute is black then change its background color.
            int colors[] = fromRGB(false, bgValue);

            Color bg = new Color(colors[0], colors[1], colors[2]);
            // Only attributes whose background is black, plus sBG itself, follow the screen
            // background; any other background is kept, and no foreground entry is touched.
            if (bg.getRGB() == Color.black.getRGB() || (t == sbgAttr[0] && x == sbgAttr[1]))
            {
              // VT flattened positions 16 and 17 are left unchanged.
              if((this instanceof ColorRemapModelVT) && (((tempSizeTest + x) == 16) || ((tempSizeTest + x) == 17)))
                continue;
              colors = fromRGB(false, p.getColor());
              bgColorMapArray[tempSizeTest + x] = new Color(colors[0], colors[1], colors[2]);
            }
          }
        }
        continue;
      }

      // One packed value supplies both active-field colors: its foreground bits become
      // activeFieldFG and its background bits activeFieldBG, while the arrays are left alone.
      if (p.getCategory() == activeFieldAttr[0] && activeFieldAttr[1] == p.getAttribute())
      {
        long value = p.getColor();
        int colors[] = fromRGB(true, value);
        activeFieldFG = new Color(colors[0], colors[1], colors[2]);
        colors = fromRGB(false, value);
        activeFieldBG = new Color(colors[0], colors[1], colors[2]);
        continue;
      }

      // Crosshair and column separator take only the foreground bits of their mapping.
      if (p.getCategory() == ruleAttr[0] && ruleAttr[1] == p.getAttribute())
      {
        //Crosshair line and Ruler color
        long value = p.getColor();
        int colors[] = fromRGB(true, value);
        crossHairColor = new Color(colors[0], colors[1], colors[2]);
        continue;
      }
      if (p.getCategory() == sepAttr[0] && sepAttr[1] == p.getAttribute())
      {
        long value = p.getColor();
        int colors[] = fromRGB(true, value);
        columnSeparator = new Color(colors[0], colors[1], colors[2]);
        continue;
      }
      // Continue to process colors not defined in the default vector.
      for (int j=0; j < p.getCategory(); j++)
      {
        length += categories[j].getAttributes().length;
      }
      // Example in the 5250 layout: a mapping for category 1, attribute 2 gives length 7 and
      // writes index 9.
      int fgcolors[] = fromRGB(true,p.getColor());
      fgColorMapArray[length+p.getAttribute()] = new Color(fgcolors[0], fgcolors[1], fgcolors[2]);

      //Set the background color..
      int bgcolors[] = fromRGB(false, p.getColor());
      // The OIA background attribute takes its background bits as given, black included.
      if (p.getCategory() == oobAttr[0] && p.getAttribute() == oobAttr[1])
      {
        bgColorMapArray[p.getAttribute() + length] = new Color(bgcolors[0], bgcolors[1], bgcolors[2]); // This can be anything...
      }
      else
      {
        Color bg = new Color(bgcolors[0], bgcolors[1], bgcolors[2]); //default background.
        // Any other attribute given a black background takes the background bits of the stored sBG
        // property instead; if that read fails the value stays 0, which is black.
        if (bg.getRGB() == Color.black.getRGB())
        {
          long sbgColor = 0;
          try
          {
            sbgColor = parentColorRemap.getLongProperty("sBG");
          }
          catch(Exception e)
          {
          }
          int colors[] = fromRGB(false, sbgColor);
          bgColorMapArray[p.getAttribute() + length] = new Color(colors[0], colors[1], colors[2]);
        }
        else
        {
          bgColorMapArray[p.getAttribute() + length] = bg;
        }
      }
      length = 0;
    }
  }

  public Color getCrossHairColor()
  {
    return crossHairColor;
  }

  public Color getColumnSeparatorColor()
  {
    return columnSeparator;
  }

  protected void init()
  {
  }

  protected Properties initDefaults()
  {
    Properties p = new Properties();
    return  p;
  }

  /**
   * Walks the categories with a running flattened index, writing the foreground and background
   * bits of each default into the arrays. Example: the 5250 actF default, a black foreground ORed
   * with a yellow background, sits at index 13 and sets activeFieldFG to black and activeFieldBG
   * to yellow.
   */
  private void initColorMapArray()
  {
    int length = 0;
    int activeFieldAttr[] = getCategoryAndAttribute("actF");
    for (int i=0; i < categories.length; i++)
    {
      ColorRemapAttribute attrs[] = categories[i].getAttributes();
      for (int j=0; j < attrs.length; j++)
      {
        int colors[] = fromRGB(true, attrs[j].getDefaultColor());
        fgColorMapArray[length] = new Color(colors[0], colors[1], colors[2]);

        //set bg color map array with defaults.
        int bgcolors[] = fromRGB(false, attrs[j].getDefaultColor());
        bgColorMapArray[length] = new Color(bgcolors[0], bgcolors[1], bgcolors[2]);

        if (i == activeFieldAttr[0] && activeFieldAttr[1] == j)
        {
          activeFieldFG =  fgColorMapArray[length] ;
          activeFieldBG = bgColorMapArray[length];
        }
        length++;
      }
    }
  }

  /**
   * The shifts parse as red << (16 + offset) because + binds tighter than <<. Foreground therefore
   * lands in bits 16/8/0 and background in 48/40/32. Channels are expected in 0–255, since nothing
   * masks a wider value. Example: toRGB(false, 255, 255, 0) gives 0x00FFFF0000000000.
   */
  public static long toRGB(boolean fg, int r, int g, int b)
  {
    int offset = 0;
    long red = (long)r;
    long green = (long)g;
    long blue = (long)b;

    if (!fg)
      offset += 32;

    return (red<< 16 + offset) +
           (green << 8 + offset) +
           (blue << offset);
  }

  /**
   * Same packing from a Color, whose channels are always 0–255. ORing a foreground and a
   * background result carries both in one long, as the 5250 actF default does.
   */
  public static long toRGB(boolean fg, Color c)
  {
    int offset = 0;

    if (!fg)
      offset += 32;

    return  (((long)c.getRed() << 16 + offset) +
            ((long)c.getGreen() << 8 + offset) +
            ((long)c.getBlue() << offset));

  }

  /**
   * Inverse of toRGB for the chosen half; bits outside that half are ignored, so a value carrying
   * both colors decodes either way. Example: fromRGB(false, 0x00FFFF0000000000L) gives {255, 255,
   * 0}.
   */
  public static int[] fromRGB(boolean fg, long value)
  {
    int czero[] = new int[3];
    if (fg)
    {
      czero[0] = (int)((value & FG_R_MASK) >> 16);
      czero[1] = (int)((value & FG_G_MASK) >> 8);
      czero[2] = (int)(value & FG_B_MASK);
    }
    else
    {
    czero[0] = (int)((value & BG_R_MASK) >> 48);
    czero[1] = (int)((value & BG_G_MASK) >> 40);
    czero[2] = (int)((value & BG_B_MASK) >> 32);
    }
    return (czero);
  }

  /**
   * Reads the screen's attribute plane and takes the character at row/col as a flattened attribute
   * index, then splits it into category and attribute. Returns null for OIA, a null PS, an ECL
   * error, or a value past the last attribute.
   */
  public ColorRemapMapping
  getDataAtScreenPosition(ECLPS ps, int displaySystem,
                          int row, int col)
  {
    int index = 0;
    char screenChars[];
    char elementValue = 0;

    switch(displaySystem)
    {
      case TEXT :
        //
        // Process the TEXT PS mouse event.
        //

        if (ps == null)
        {
          if(traceLevel >= 2)
          {
            traceMessage("ColorRemap: PS is null in mouseEvent");
          }

          break;
        }

        try
        {
          int size = ps.GetSize();
          screenChars = new char[size];
          // 512 selects the raw extended attribute plane
          ps.GetScreen(screenChars, size, 512);
          // The position is treated as one-based and decremented to index screenChars.
          index = ps.ConvertRowColToPos(row, col);
          index--;

          elementValue = screenChars[index];
          int i, maxLength = 0, currentLength = 0;

          // Finds the category whose cumulative range holds the value, with maxLength ending as
          // that category's start. Example for 5250: value 9 is not below 7, then is below 12,
          // giving category 1 and attribute 2.
          for (i=0; i < categories.length; i++)
          {
            currentLength += categories[i].getAttributes().length;
            if ((int)elementValue < currentLength)
            {
              break;
            }

            maxLength = currentLength;
          }

          // Running off the end means the value is not below the total attribute count.
          if (i == categories.length)
          {
            System.out.println("ColorRemapModel:invalid index " + (int)elementValue +
                               " at screen (" + row + "," + col + ")");
            return(null);
          }

          //Determine the category and attribute.
          return new ColorRemapMapping(i, elementValue - maxLength , -1L); //We don't need color.

        }
        catch(ECLErr e)
        {
          if(traceLevel >= 2)
          {
            traceMessage(e.GetMsgNumber() + ": " + e.GetMsgText());
          }
        }
      break;
      case OIA :
      break;
    }

    return null;
  }

  /**
   * Same flattening as the color arrays: the sizes of earlier categories plus the attribute
   * position. catPosition must not exceed the category count.
   */
  private int getAbsAttributeIndex(int catPosition, int attPosition)
  {
    int tempSizeTest = 0;
    for (int t = 0; t < catPosition; t++)
    {
      tempSizeTest += categories[t].getAttributes().length;
    }

    return (tempSizeTest + attPosition);
  }

  /**
   * Example for 5250: the OIA spans 7–11 with background 11. So (1,4) gives OIA_BG_ATTRIBUTE,
   * (1,0) gives OIA_FG_ATTRIBUTE and (0,3) gives NOT_OIA_ATTRIBUTE.
   */
  public int getOiaAttributeType(int catPosition, int attPosition)
  {
    int abspos = getAbsAttributeIndex(catPosition, attPosition);

    if ((abspos >= getOIAStartIndex()) && (abspos <= getOIAEndIndex()))
    {
      return ((abspos == getOIABackGroundIndex()) ? ColorRemapModel.OIA_BG_ATTRIBUTE :
              ColorRemapModel.OIA_FG_ATTRIBUTE);
    }

    return ColorRemapModel.NOT_OIA_ATTRIBUTE;
  }

  /**
   * The OIA background entry is read from the background array and every other OIA entry from the
   * foreground array; an unknown selector gives null.
   */
  public Color getOIAColor(int oiaAttr) {
    int attr = getOIAIndex(oiaAttr);
    if (attr == -1)
      return (null);

    return (attr == getOIABackGroundIndex() ? bgColorMapArray[attr] :
            fgColorMapArray[attr]);
  }

  /********* The functions below form the interface between these classes and the
             remapmodels. **********/

  /* return the starting index of the OIA section in the colormap array. */
  public abstract int getOIAStartIndex();

  /* return the end index of the OIA section in the colormap array. */
  public abstract int getOIAEndIndex();

  // return the background index of the OIA section.
  public abstract int getOIABackGroundIndex();

  // return the OIA property index
  public abstract int getOIAIndex(int attr);

  //returns category and attribute in array [0]=category [1]=attribute
  public int[] getCategoryAndAttribute(String attr)
  {
    // Returns the first match, scanning categories and then attributes in order, as a new array on
    // each call.
    int numCategories = categories.length;
    int pos[] = {-1,-1};

    for (int i=0; i < numCategories; i++)
    {
      ColorRemapAttribute colorRemapAttributes[]= categories[i].getAttributes();
      for(int j=0 ; j<colorRemapAttributes.length; j++)
      {
         if(colorRemapAttributes[j].getPropertyName().equals(attr))
         {
           pos[0] = i;
           pos[1] = j;
           return pos;
         }
      }
    }
    return pos;
  }

  /**
   * The parent supplies stored property values during remap; until it is set those reads fail and
   * count as 0.
   */
  public void setColorRemapObject(ColorRemap parent)
  {
      parentColorRemap = parent;
  }

  public Color getActFieldColor(boolean fg)
  {
    if (fg)
      return activeFieldFG;

    return activeFieldBG;
  }

  //get hilite enabled.
  public boolean isHiliteEnabled()
  {
    return this.activeFieldHilite;
  }

  //set hilite enabled.
  public void setHiliteEnabled(boolean value)
  {
    activeFieldHilite = value;
  }

}
