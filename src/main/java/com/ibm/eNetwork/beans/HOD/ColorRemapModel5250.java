/*
 * Defines the 5250 color layout and hands it to the base model: seven field colors, five OIA
 * entries, and a third group. That group holds screen background, active field, crosshair and, in
 * the ACS package, column separator. Defaults are packed as foreground only, so their background
 * bits are zero (black), except the active field, which ORs a yellow background onto a black
 * foreground. Flattened indexes are 0–6 for fields, 7–11 for the OIA with its background last, and
 * 12 onward for the rest. The OIA index methods return positions in that layout.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Color;

public class ColorRemapModel5250 extends ColorRemapModel
{
  /**
   * Slots in fieldCategoryAttributes, which are also flattened indexes 0–6.
   */
  public final static short FIELD_GREEN = 0;
  public final static short FIELD_WHITE = 1;
  public final static short FIELD_RED = 2;
  public final static short FIELD_TURQUOISE = 3;
  public final static short FIELD_YELLOW = 4;
  public final static short FIELD_PINK = 5;
  public final static short FIELD_BLUE = 6;

  final static String COLOR_REMAP_MODEL5250_TRACE_NAME = "ColorRemapModel5250_Trace";

  //
  // define categories for text screen.
  //

  final static ColorRemapAttribute fieldCategoryAttributes[];
  final static ColorRemapAttribute oiaCategoryAttributes[];
  final static ColorRemapAttribute otherCategoryAttributes[];
  /**
   * These arrays are static and shared by every instance; each constructor call refills them, and
   * refills the categories array that earlier instances also hold.
   */
  final static ColorRemapCategory categories[];

  static {

    fieldCategoryAttributes = new ColorRemapAttribute[7];
    oiaCategoryAttributes =  new ColorRemapAttribute[5];
    // The fourth slot exists only in the ACS package, for the column separator. With three
    // entries, the base class finds no cCS attribute.
    otherCategoryAttributes = new ColorRemapAttribute[BaseEnvironment.isAcsPackage() ? 4 : 3];
    categories = new ColorRemapCategory[3];
  }

  /**
   * Labels come from the clrmp message group of env; property names such as fGN are the keys used
   * by the base class and by the stored properties.
   */
  public ColorRemapModel5250(Environment env)
  {
    fieldCategoryAttributes[FIELD_GREEN] = new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_5250_GN"),
                                                         "fGN", ColorRemapModel.toRGB(true, Color.green));

    fieldCategoryAttributes[FIELD_WHITE] = new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_5250_WT"),
                                                         "fWT", ColorRemapModel.toRGB(true, Color.white));

    fieldCategoryAttributes[FIELD_RED] = new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_5250_RD"),
                                                       "fRD" , ColorRemapModel.toRGB(true, Color.red));

    fieldCategoryAttributes[FIELD_TURQUOISE] = new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_5250_TQ"),
                                                             "fTQ" , ColorRemapModel.toRGB(true, Color.cyan));

    fieldCategoryAttributes[FIELD_YELLOW] =  new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_5250_YW"),
                                                           "fYW" , ColorRemapModel.toRGB(true, Color.yellow));

    fieldCategoryAttributes[FIELD_PINK] =  new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_5250_PK"),
                                                         "fPK" , ColorRemapModel.toRGB(true, Color.magenta));

    fieldCategoryAttributes[FIELD_BLUE] =  new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_5250_BL"),
                                                         "fBL" , ColorRemapModel.toRGB(true, CUSTOMBLUE));

    oiaCategoryAttributes[ColorRemapModel.OIA_STATUS] = new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_5250_SI"),
                                                               "oSI" , ColorRemapModel.toRGB(true, CUSTOMBLUE));

    oiaCategoryAttributes[ColorRemapModel.OIA_INFORMATION] = new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_5250_II"),
                                                                     "oII" , ColorRemapModel.toRGB(true, Color.white));

    oiaCategoryAttributes[ColorRemapModel.OIA_ATTENTION] =new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_5250_AI"),
                                                                "oAI" , ColorRemapModel.toRGB(true, Color.yellow));

    oiaCategoryAttributes[ColorRemapModel.OIA_ERRORS] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_EI"),
                                                               "oEI" , ColorRemapModel.toRGB(true, Color.red));


    oiaCategoryAttributes[ColorRemapModel.OIA_BACKGROUND] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_5250_OB"),
                                                                       "oOB" , ColorRemapModel.toRGB(true, Color.black));

    // sBG and oOB default to 0 in both halves, which decodes as black.
    otherCategoryAttributes[0] = new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_SCREEN_BG"),
                                                           "sBG" , ColorRemapModel.toRGB(true, Color.black));

    // Example: a black foreground packs to 0 and a yellow background to 0x00FFFF0000000000, so the
    // ORed default yields activeFieldFG black and activeFieldBG yellow.
    otherCategoryAttributes[1] = new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_ACTFIELD_ATTR"),
                                                           "actF" , ColorRemapModel.toRGB(true, Color.black) | ColorRemapModel.toRGB(false, Color.yellow));


    // When the message lookup returns its own key, the label is fetched under a literal text key
    // instead. Either way slot CROSSHAIR_RULER_COLOR (2) holds cRC with a green default.
    if (! ("KEY_CLRMAP_CROSSHAIR_RULER_COLOR".equals( env.getMessage("clrmp", "KEY_CLRMAP_CROSSHAIR_RULER_COLOR")) ))
      {
          otherCategoryAttributes[ColorRemapModel.CROSSHAIR_RULER_COLOR] = new ColorRemapAttribute( env.getMessage("clrmp", "KEY_CLRMAP_CROSSHAIR_RULER_COLOR"),
                                                                                        "cRC" , ColorRemapModel.toRGB(true, Color.green));
      }
      else
      otherCategoryAttributes[ColorRemapModel.CROSSHAIR_RULER_COLOR] = new ColorRemapAttribute( env.getMessage("clrmp", "Crosshair Ruler Color"),
                                                                                        "cRC" , ColorRemapModel.toRGB(true, Color.green));

      if (BaseEnvironment.isAcsPackage())
      {
          otherCategoryAttributes[ColorRemapModel.COLUMN_SEPARATOR] = new ColorRemapAttribute(AcsHod.getMessage("KEY_MACGUI_CK_COL_SEP"),
                                                                                                "cCS",
                                                                                                ColorRemapModel.toRGB(true, Color.white));
      }
      categories[0] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_5250_FC"),
                                             fieldCategoryAttributes);
    categories[1] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_5250_OC"),
                                           oiaCategoryAttributes);
    categories[2] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_OTHER_CAT"),
                                           otherCategoryAttributes);

    // Must come last, because init sizes the color arrays from these categories (15 or 16 entries)
    // and reads every default.
    super.init(categories);
  }

  public String getTraceName()
  {
    return COLOR_REMAP_MODEL5250_TRACE_NAME;
  }

  /**
   * The OIA starts right after the seven field attributes, at 7.
   */
  public int getOIAStartIndex()
  {
   return fieldCategoryAttributes.length;
  }
  public int getOIAEndIndex()
  {
    return fieldCategoryAttributes.length + oiaCategoryAttributes.length -1;
  }
  /**
   * The background is the last OIA entry, so it equals the end index, 11.
   */
  public int getOIABackGroundIndex()
  {
    return fieldCategoryAttributes.length + oiaCategoryAttributes.length -1;
  }
  /**
   * Maps each OIA selector to 7 plus its slot; any other value gives -1, which getOIAColor turns
   * into null.
   */
  public int getOIAIndex(int attr)
  {
    switch(attr)
    {
      case ColorRemapModel.OIA_STATUS:
        return getOIAStartIndex();
      case ColorRemapModel.OIA_INFORMATION:
        return getOIAStartIndex() + 1;
      case ColorRemapModel.OIA_ATTENTION:
        return getOIAStartIndex() + 2;
      case ColorRemapModel.OIA_ERRORS:
        return getOIAStartIndex() + 3;
      case ColorRemapModel.OIA_BACKGROUND:
        return getOIAStartIndex() + 4;
      default:
      return -1;
    }
  }
}
