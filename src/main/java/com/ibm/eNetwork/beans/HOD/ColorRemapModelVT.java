/*
 * Builds the five VT categories from the ANSI tables and the attribute combinations, then passes
 * them to ColorRemapModel.init. Labels come from the clrmp messages, and the normal and bold
 * entries join a color name with a shade word. Property names are built by putting a letter before
 * an ANSI_IDS entry or a COMBOS entry. Like the 3270 model, the constructor fills static arrays,
 * so the last instance built sets them for all. The OIA index methods count the 18 + 8 + 15
 * attributes that come before the OIA category.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Color;

/**
 * VT layout. Category 0: the eight ANSI colors each in a normal and a bold (bright) shade
 * (flat 0-15; the bold shade takes the normal one's background), then the history text, normal
 * and bold (flat 16-17, with backgrounds of their own). Category 1: the ANSI attribute colors.
 * Category 2: the combinations of bold, underline, blink and reverse (foreground only). Then the
 * operator information area colors and the others.
 */
public class ColorRemapModelVT extends ColorRemapModel
{
   final static String COLOR_REMAP_MODELVT_TRACE_NAME = "ColorRemapModelVT_Trace";

   /**
    * The four ANSI tables run in parallel by index, giving the key, id, normal shade and bold
    * shade of one color.
    */
   private static final String[] ANSI_KEYS = { "KEY_CLRMAP_3270_BK", "KEY_CLRMAP_VT_AR", "KEY_CLRMAP_VT_AG", "KEY_CLRMAP_VT_AY",
      "KEY_CLRMAP_VT_AB", "KEY_CLRMAP_VT_AP", "KEY_CLRMAP_VT_AT", "KEY_CLRMAP_VT_AW" };
   private static final String[] ANSI_IDS = { "BK", "RD", "GN", "YW", "BL", "PK", "TQ", "WT" };
   private static final Color[] ANSI_NORMAL = { Color.black, new Color(0x800000), new Color(0x008000), new Color(0x808000),
      new Color(0x000080), new Color(0x800080), new Color(0x008080), new Color(0xc0c0c0) };
   private static final Color[] ANSI_BOLD = { Color.gray, Color.red, Color.green, Color.yellow, CUSTOMBLUE, Color.magenta,
      Color.cyan, Color.white };
   /**
    * Each combination is four letters for bold, underline, blink and reverse, with x where that
    * attribute is absent. The fifteen strings cover every mix except none.
    */
   private static final String[] COMBOS = { "Bxxx", "xUxx", "xxBx", "xxxR", "BUxx", "BxBx", "BxxR", "xUBx", "xUxR", "xxBR", "BUBx",
      "BUxR", "BxBR", "xUBR", "BUBR" };

   /**
    * There are eighteen slots: two shades for each of the eight colors, then the two history
    * entries.
    */
   final static ColorRemapAttribute baseCategoryAttributes[] = new ColorRemapAttribute[18];
   final static ColorRemapAttribute ansiCategoryAttributes[] = new ColorRemapAttribute[8];
   final static ColorRemapAttribute comboCategoryAttributes[] = new ColorRemapAttribute[COMBOS.length];
   final static ColorRemapAttribute oiaCategoryAttributes[] = new ColorRemapAttribute[5];
   final static ColorRemapAttribute otherCategoryAttributes[] = new ColorRemapAttribute[BaseEnvironment.isAcsPackage() ? 4 : 3];
   final static ColorRemapCategory categories[] = new ColorRemapCategory[5];

   public ColorRemapModelVT(Environment env)
   {
      for (int i = 0; i < 8; i++) {
         String name = env.getMessage("clrmp", ANSI_KEYS[i]);
         // The normal shade goes at 2i and the bold shade at 2i+1. For yellow, i = 3, so the slots
         // are 6 and 7, with property names vYWN and vYWB.
         baseCategoryAttributes[2 * i] = new ColorRemapAttribute(name + " - " + env.getMessage("clrmp", "KEY_CLRMAP_VT_BN"), "v" + ANSI_IDS[i] + "N",
                                                                 toRGB(true, ANSI_NORMAL[i]) | toRGB(false, Color.black));
         baseCategoryAttributes[2 * i + 1] = new ColorRemapAttribute(name + " - " + env.getMessage("clrmp", "KEY_CLRMAP_VT_BO"), "v" + ANSI_IDS[i] + "B",
                                                                     toRGB(true, ANSI_BOLD[i]));
         // The ANSI attribute entry packs the bold shade as foreground over the normal shade as
         // background.
         ansiCategoryAttributes[i] = new ColorRemapAttribute(name, "a" + ANSI_IDS[i], toRGB(true, ANSI_BOLD[i]) | toRGB(false, ANSI_NORMAL[i]));
      }
      // Slots 16 and 17 follow the sixteen shades, and both history entries carry a 0x202020
      // background half.
      baseCategoryAttributes[16] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_HIS_BN"), "hBN",
                                                           toRGB(true, new Color(0xc0c0c0)) | toRGB(false, new Color(0x202020)));
      baseCategoryAttributes[17] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_HIS_BO"), "hBO",
                                                           toRGB(true, Color.white) | toRGB(false, new Color(0x202020)));
      // A combination that starts with bold defaults to white text and any other to 0xc0c0c0, so
      // BxxR gets white and xUBx gets 0xc0c0c0. Each property name is c followed by the letters.
      for (int i = 0; i < COMBOS.length; i++)
         comboCategoryAttributes[i] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_CA_" + COMBOS[i]), "c" + COMBOS[i],
                                                              toRGB(true, COMBOS[i].charAt(0) == 'B' ? Color.white : new Color(0xc0c0c0)));
      // OIA slots are picked by the OIA constants, which matches the offset getOIAIndex adds.
      oiaCategoryAttributes[OIA_STATUS] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_SI"), "oSI", toRGB(true, CUSTOMBLUE));
      oiaCategoryAttributes[OIA_INFORMATION] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_II"), "oII", toRGB(true, Color.white));
      oiaCategoryAttributes[OIA_ATTENTION] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_AI"), "oAI", toRGB(true, Color.yellow));
      oiaCategoryAttributes[OIA_ERRORS] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_EI"), "oEI", toRGB(true, Color.red));
      oiaCategoryAttributes[OIA_BACKGROUND] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_VT_OB"), "oOB", toRGB(true, Color.black));
      otherCategoryAttributes[0] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_SCREEN_BG"), "sBG", toRGB(true, Color.black));
      otherCategoryAttributes[1] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_ACTFIELD_ATTR"), "actF",
                                                           toRGB(true, Color.black) | toRGB(false, Color.yellow));
      otherCategoryAttributes[CROSSHAIR_RULER_COLOR] = new ColorRemapAttribute(env.getMessage("clrmp", "KEY_CLRMAP_CROSSHAIR_RULER_COLOR"),
                                                                               "cRC", toRGB(true, Color.green));
      // Only the ACS package has room for the column separator and fills it, with a label from
      // AcsHod's messages.
      if (BaseEnvironment.isAcsPackage())
         otherCategoryAttributes[COLUMN_SEPARATOR] = new ColorRemapAttribute(AcsHod.getMessage("KEY_MACGUI_CK_COL_SEP"), "cCS",
                                                                             toRGB(true, Color.white));
      categories[0] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_VT_BC"), baseCategoryAttributes);
      categories[1] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_VT_AA"), ansiCategoryAttributes);
      categories[2] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_VT_HA"), comboCategoryAttributes);
      categories[3] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_VT_OC"), oiaCategoryAttributes);
      categories[4] = new ColorRemapCategory(env.getMessage("clrmp", "KEY_CLRMAP_OTHER_CAT"), otherCategoryAttributes);
      super.init(categories);
   }

   public String getTraceName()
   {
      return COLOR_REMAP_MODELVT_TRACE_NAME;
   }

   public int getOIAStartIndex()
   {
      // 18 + 8 + 15 = 41, the flat index of the first OIA color.
      return baseCategoryAttributes.length + ansiCategoryAttributes.length + comboCategoryAttributes.length;
   }

   public int getOIAEndIndex()
   {
      // There are five OIA colors, so the range is 41 to 45.
      return getOIAStartIndex() + oiaCategoryAttributes.length - 1;
   }

   public int getOIABackGroundIndex()
   {
      // The background is the last OIA slot, index 45.
      return getOIAEndIndex();
   }

   public int getOIAIndex(int attr)
   {
      // Anything outside the OIA constants gives -1; anything else gives 41 plus the constant.
      return attr >= OIA_STATUS && attr <= OIA_BACKGROUND ? getOIAStartIndex() + attr : -1;
   }
}
