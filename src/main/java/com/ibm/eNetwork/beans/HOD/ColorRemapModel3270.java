/*
 * Builds the five 3270 categories with their labels, property names and default colors, then hands
 * them to ColorRemapModel.init. Each label is looked up in the clrmp messages of the environment,
 * and the default for each screen color packs a foreground with a black background. The category
 * arrays are static and every constructor fills them again, so all instances share the labels of
 * the last one built. The OIA index methods turn an OIA attribute into its position in the flat
 * list of all attributes by counting the attributes of the categories before it.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Color;

/**
 * 3270 layout. The colors of the presentation space are indexes 0-15 of the 16 color palette
 * the 3270 presentation space writes (base fields: 2 unprotected normal, 3 protected normal,
 * 4 unprotected intensified, 7 protected intensified; extended colors mapped by
 * ECLPS.colorArray): the base category holds palette 0-7, the extended category palette 8-15.
 * Then come the host graphics colors (category 2, foreground only), the operator information
 * area colors and the others.
 */
public class ColorRemapModel3270 extends ColorRemapModel
{
   final static String COLOR_REMAP_MODEL3270_TRACE_NAME = "ColorRemapModel3270_Trace";

   /**
    * The base, extended and graphics categories have eight slots each, which together place the
    * OIA colors at flat index 24.
    */
   final static ColorRemapAttribute baseCategoryAttributes[] = new ColorRemapAttribute[8];
   final static ColorRemapAttribute extendedCategoryAttributes[] = new ColorRemapAttribute[8];
   final static ColorRemapAttribute graphicsCategoryAttributes[] = new ColorRemapAttribute[8];
   final static ColorRemapAttribute oiaCategoryAttributes[] = new ColorRemapAttribute[5];
   /**
    * The other category gets a fourth slot only in the ACS package, and that slot holds the column
    * separator color.
    */
   final static ColorRemapAttribute otherCategoryAttributes[] = new ColorRemapAttribute[BaseEnvironment.isAcsPackage() ? 4 : 3];
   final static ColorRemapCategory categories[] = new ColorRemapCategory[5];

   public ColorRemapModel3270(Environment env)
   {
      String[][] base = { { "KEY_CLRMAP_3270_DF", "bDF" }, { "KEY_CLRMAP_3270_BL", "bBL" }, { "KEY_CLRMAP_3270_GN", "bGN" },
                          { "KEY_CLRMAP_3270_TQ", "bTQ" }, { "KEY_CLRMAP_3270_RD", "bRD" }, { "KEY_CLRMAP_3270_PK", "bPK" },
                          { "KEY_CLRMAP_3270_BR", "bBR" }, { "KEY_CLRMAP_3270_WT", "bWT" } };
      // These colors are matched to base by position, so reordering one array without the other
      // gives keys the wrong default.
      Color[] baseColors = { Color.green, CUSTOMBLUE, Color.green, Color.cyan, Color.red, Color.magenta, new Color(0x996633), Color.white };
      for (int i = 0; i < base.length; i++)
         baseCategoryAttributes[i] = new ColorRemapAttribute(env.getMessage("clrmp", base[i][0]), base[i][1],
                                                             toRGB(true, baseColors[i]) | toRGB(false, Color.black));
      String[][] ext = { { "KEY_CLRMAP_3270_GY", "eGY" }, { "KEY_CLRMAP_3270_DB", "eDB" }, { "KEY_CLRMAP_3270_DG", "eDG" },
                         { "KEY_CLRMAP_3270_DT", "eDT" }, { "KEY_CLRMAP_3270_OR", "eOR" }, { "KEY_CLRMAP_3270_PP", "ePP" },
                         { "KEY_CLRMAP_3270_YW", "eYW" }, { "KEY_CLRMAP_3270_DI", "eDI" } };
      Color[] extColors = { Color.gray, new Color(0x000080), new Color(0x008000), new Color(0x008080), Color.orange,
                            new Color(0x800080), Color.yellow, Color.white };
      for (int i = 0; i < ext.length; i++)
         extendedCategoryAttributes[i] = new ColorRemapAttribute(env.getMessage("clrmp", ext[i][0]), ext[i][1],
                                                                 toRGB(true, extColors[i]) | toRGB(false, Color.black));
      String[][] gra = { { "KEY_CLRMAP_3270_BK", "gBK" }, { "KEY_CLRMAP_3270_DB", "gDB" }, { "KEY_CLRMAP_3270_OR", "gOR" },
                         { "KEY_CLRMAP_3270_PP", "gPP" }, { "KEY_CLRMAP_3270_DG", "gDG" }, { "KEY_CLRMAP_3270_DT", "gDT" },
                         { "KEY_CLRMAP_3270_MD", "gMD" }, { "KEY_CLRMAP_3270_GY", "gGY" } };
      Color[] graColors = { Color.black, new Color(0x000080), Color.orange, new Color(0x800080), new Color(0x008000),
                            new Color(0x008080), new Color(0xcc9900), Color.gray };
      // Graphics colors pack a foreground only, with no background half.
      for (int i = 0; i < gra.length; i++)
         graphicsCategoryAttributes[i] = new ColorRemapAttribute(env.getMessage("clrmp", gra[i][0]), gra[i][1], toRGB(true, graColors[i]));
      // Each OIA slot is chosen by its OIA constant, not by a running index, so the slot matches
      // the number getOIAIndex adds.
      oiaCategoryAttributes[OIA_STATUS] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_3270_SI"), "oSI", toRGB(true, CUSTOMBLUE));
      oiaCategoryAttributes[OIA_INFORMATION] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_3270_II"), "oII", toRGB(true, Color.white));
      oiaCategoryAttributes[OIA_ATTENTION] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_3270_AI"), "oAI", toRGB(true, Color.yellow));
      oiaCategoryAttributes[OIA_ERRORS] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_3270_EI"), "oEI", toRGB(true, Color.red));
      oiaCategoryAttributes[OIA_BACKGROUND] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_3270_OB"), "oOB", toRGB(true, Color.black));
      otherCategoryAttributes[0] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_SCREEN_BG"), "sBG", toRGB(true, Color.black));
      // The active field default is the only entry in this category with a background half: black
      // text on yellow.
      otherCategoryAttributes[1] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_ACTFIELD_ATTR"), "actF",
                                                           toRGB(true, Color.black) | toRGB(false, Color.yellow));
      otherCategoryAttributes[CROSSHAIR_RULER_COLOR] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_CROSSHAIR_RULER_COLOR"),
                                                                               "cRC", toRGB(true, Color.green));
      // Only the ACS package sets the column separator, in the slot that its larger array has room
      // for. Its label comes from AcsHod's messages, not the environment's.
      if (BaseEnvironment.isAcsPackage())
         otherCategoryAttributes[COLUMN_SEPARATOR] = new ColorRemapAttribute(AcsHod.getMessage("KEY_MACGUI_CK_COL_SEP"), "cCS",
                                                                             toRGB(true, Color.white));
      categories[0] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_3270_BA"), baseCategoryAttributes);
      categories[1] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_3270_EA"), extendedCategoryAttributes);
      categories[2] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_3270_GA"), graphicsCategoryAttributes);
      categories[3] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_3270_OC"), oiaCategoryAttributes);
      categories[4] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_OTHER_CAT"), otherCategoryAttributes);
      // init gets the categories only after every slot is filled, apart from the column separator
      // outside ACS.
      super.init(categories);
   }

   public String getTraceName()
   {
      return COLOR_REMAP_MODEL3270_TRACE_NAME;
   }

   public int getOIAStartIndex()
   {
      // 8 + 8 + 8 = 24, the flat index where the OIA colors begin.
      return baseCategoryAttributes.length + extendedCategoryAttributes.length + graphicsCategoryAttributes.length;
   }

   public int getOIAEndIndex()
   {
      // There are five OIA colors, so they run from 24 to 28.
      return getOIAStartIndex() + oiaCategoryAttributes.length - 1;
   }

   public int getOIABackGroundIndex()
   {
      // The background is the last OIA slot, so it shares the end index, 28.
      return getOIAEndIndex();
   }

   public int getOIAIndex(int attr)
   {
      // An attribute outside the OIA constants gives -1; any other gives 24 plus the constant.
      return attr >= OIA_STATUS && attr <= OIA_BACKGROUND ? getOIAStartIndex() + attr : -1;
   }
}
