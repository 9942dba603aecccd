/*
 * Supplies one locale's display strings for the color remapping screens as a ListResourceBundle,
 * looked up by keys such as KEY_CLRMAP_3270_RD or KEY_CLR_CFLT1. The strings are written as one
 * flat alternating key, value list in resourcesTemp. A static initializer folds that list once, at
 * class initialization, into the two-column resources table. getContents hands that table to the
 * ListResourceBundle machinery. No instance state exists, so every bundle instance shares the same
 * table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name carries the locale suffix that ResourceBundle.getBundle uses when it searches
 * candidate bundle names. The inherited getString and getObject methods look keys up in the table
 * returned by getContents, and a key missing here goes to a parent bundle if one is set.
 */
public class clrmp_zh_TW extends ListResourceBundle {
   /**
    * ListResourceBundle calls this when it builds its lookup map. Each row must be a key and value
    * pair with both entries non-null, or building the map fails with a NullPointerException.
    */
   public Object [][] getContents() {
      // Returns the shared static array itself, with no copy, so a caller that wrote into the rows
      // would change the strings that every instance of this bundle sees.
      return resources;
   }
   /**
    * Even positions hold keys and odd positions hold their values, so the order of each adjacent
    * pair matters more than the order of the pairs. The value for KEY_CLR_CFLT2 contains %1 and %2
    * markers for text to be inserted, so those markers must stay in it. Because this field is
    * declared above the static block, Java initializes it first, and the block can read it.
    */
   private static final Object resourcesTemp[] = {
      "KEY_CLRMAP_FG_COLORCHOOSER", "\u524d\u666f\u81ea\u8a02\u984f\u8272\u9078\u64c7\u5668",
      "KEY_CLRMAP_PREVIEW", "\u9810\u89bd",
      "KEY_CLRMAP_ERROR", "\u932f\u8aa4",
      "KEY_CLR_RETURN", "\u8fd4\u56de",
      "KEY_CLRMAP_5250_SI", "\u72c0\u614b\u6307\u793a\u5668",
      "KEY_CLRMAP_FG_COLORCHOOSER_DESC", "\u547c\u53eb\u984f\u8272\u9078\u64c7\u5668\u5c0d\u8a71\u6846\u4f86\u9078\u53d6\u81ea\u8a02\u7684\u524d\u666f\u984f\u8272",
      "KEY_CLRMAP_BG_COLORCHOOSER_DESC", "\u547c\u53eb\u984f\u8272\u9078\u64c7\u5668\u5c0d\u8a71\u6846\u4f86\u9078\u53d6\u81ea\u8a02\u7684\u80cc\u666f\u984f\u8272",
      "KEY_CLRMAP_VT_CA_xUBx", "\u5e95\u7dda\uff0c\u9583\u720d",
      "KEY_ACTFIELD_N_DESC", "\u505c\u7528\u4f5c\u7528\u4e2d\u6b04\u4f4d\u7684\u5f37\u8abf\u986f\u793a",
      "KEY_CLRMAP_VT_CA_BUxR", "\u7c97\u9ad4\uff0c\u5e95\u7dda\uff0c\u53cd\u5411",
      "KEY_CLR_ACCEPT", "\u63a5\u53d7",
      "KEY_CLRMAP_3270_RD", "\u7d05\u8272",
      "KEY_CLRMAP_RED", "\u7d05\u8272",
      "KEY_CLRMAP_VT_EI", "\u932f\u8aa4\u6307\u793a\u5668",
      "KEY_CLR_REMAP_DEF_DLG_CANCEL", "\u53d6\u6d88",
      "KEY_CLRMAP_CROSSHAIR_RULER_COLOR", "\u5341\u5b57\u6e96\u7dda\u5c3a\u898f\u984f\u8272",
      "KEY_CLRMAP_VT_CA_xxBR", "\u9583\u720d\uff0c\u53cd\u5411",
      "KEY_CLRMAP_5250_FC", "\u6b04\u4f4d\u984f\u8272",
      "KEY_CLRMAP_3270_EI", "\u932f\u8aa4\u6307\u793a\u5668",
      "KEY_CLRMAP_3270_WT", "\u767d\u8272",
      "KEY_CLRMAP_5250_RD", "\u7d05\u8272",
      "KEY_CLRMAP_3270_EA", "\u5ef6\u4f38\u5c6c\u6027",
      "KEY_CLRMAP_VT_CA_xUBR", "\u5e95\u7dda\uff0c\u9583\u720d\uff0c\u53cd\u5411",
      "KEY_CLRMAP_3270_DT", "\u6df1\u85cd\u7da0\u8272",
      "KEY_CLRMAP_VT_CA_xUxx", "\u5e95\u7dda",
      "KEY_CLRMAP_5250_EI", "\u932f\u8aa4\u6307\u793a\u5668",
      "KEY_CLR_REMAP_DEF_DLG_TLE", "\u8b66\u544a",
      "KEY_CLRMAP_5250_WT", "\u767d\u8272",
      "KEY_BG_DESC", "\u9078\u53d6\u80cc\u666f\u984f\u8272",
      "KEY_CLRMAP_3270_DI", "\u5df2\u52a0\u5f37\u9810\u8a2d\u8272\u5f69",
      "KEY_CLRMAP_3270_DG", "\u6df1\u7da0\u8272",
      "KEY_CLRMAP_3270_DF", "\u9810\u8a2d\u503c",
      "KEY_CLRMAP_3270_PP", "\u7d2b\u8272",
      "KEY_CLRMAP_ACTFIELD_HILITE", "\u5f37\u8abf\u986f\u793a\u4f5c\u7528\u4e2d\u6b04\u4f4d\uff1a",
      "KEY_CLRMAP_3270_DB", "\u6df1\u85cd\u8272",
      "KEY_CLRMAP_PREV_DESC", "\u984f\u8272\u8a2d\u5b9a\u7684\u9810\u89bd",
      "KEY_CLRMAP_3270_PK", "\u7c89\u7d05\u8272",
      "KEY_CLRMAP_VT_CA_xxxR", "\u53cd\u5411",
      "KEY_CLR_REMAP_DEF_DLG_OK", "\u78ba\u5b9a",
      "KEY_CLRMAP_3270_IU", "\u5df2\u52a0\u5f37\u8272\u5f69\uff0c\u672a\u4fdd\u8b77",
      "KEY_CLRMAP_VT_II", "\u8cc7\u8a0a\u6307\u793a\u5668",
      "KEY_CLRMAP_ACTFIELD_HDG", "\u4f5c\u7528\u4e2d\u6b04\u4f4d\u662f\u6307\u6e38\u6a19\u6240\u5728\u7684\u6b04\u4f4d\u3002",
      "KEY_CLRMAP_VT_CA_xUxR", "\u5e95\u7dda\uff0c\u53cd\u5411",
      "KEY_CLRMAP_3270_IP", "\u5df2\u52a0\u5f37\u8272\u5f69\uff0c\u53d7\u4fdd\u8b77",
      "KEY_CLRMAP_5250_PK", "\u7c89\u7d05\u8272",
      "KEY_CLRMAP_3270_OR", "\u6a58\u8272",
      "KEY_CLRMAP_3270_II", "\u8cc7\u8a0a\u6307\u793a\u5668",
      "KEY_CLRMAP_VT_OC", "OIA \u984f\u8272",
      "KEY_CLRMAP_VT_OB", "OIA \u80cc\u666f",
      "KEY_CLRMAP_VT_CA_BxBx", "\u7c97\u9ad4\uff0c\u9583\u720d",
      "KEY_CLR_REMAP_DEF_DLG_MSG2", "\u6309\u4e00\u4e0b\u300c\u78ba\u5b9a\u300d\u4f86\u63a5\u53d7\u3002",
      "KEY_CLR_REMAP_DEF_DLG_MSG1", "\u9019\u500b\u6703\u91cd\u8a2d\u6240\u6709\u60a8\u5c0d\u6620\u81f3\u9810\u8a2d\u503c\u7684\u984f\u8272\u3002",
      "KEY_FG_DESC", "\u9078\u53d6\u524d\u666f\u984f\u8272",
      "KEY_CLRMAP_ACTFIELD_ATTR", "\u4f5c\u7528\u4e2d\u6b04\u4f4d",
      "KEY_CLRMAP_VT_BO", "\u7c97\u9ad4",
      "KEY_CLRMAP_VT_BN", "\u4e00\u822c",
      "KEY_CLRMAP_3270_OC", "OIA \u984f\u8272",
      "KEY_CLRMAP_3270_OB", "OIA \u80cc\u666f",
      "KEY_CLRMAP_3270_BR", "\u68d5\u8272",
      "KEY_CLRMAP_VT_HIS_BO", "\u7c97\u9ad4\u6b77\u7a0b\u8a18\u9304",
      "KEY_CLRMAP_FG_COLOR", "\u524d\u666f\u984f\u8272",
      "KEY_CLRMAP_VT_HIS_BN", "\u4e00\u822c\u6b77\u7a0b\u8a18\u9304",
      "KEY_CLRMAP_VT_BC", "\u57fa\u5e95\u984f\u8272",
      "KEY_CLRMAP_VT_CA_BUBx", "\u7c97\u9ad4\uff0c\u5e95\u7dda\uff0c\u9583\u720d",
      "KEY_CLRMAP_5250_II", "\u8cc7\u8a0a\u6307\u793a\u5668",
      "KEY_CLRMAP_3270_BL", "\u85cd\u8272",
      "KEY_CLRMAP_3270_BK", "\u9ed1\u8272",
      "KEY_CLRMAP_3270_NU", "\u6b63\u5e38\uff0c\u672a\u4fdd\u8b77",
      "KEY_CLRMAP_OTHER_CAT", "\u5176\u4ed6",
      "KEY_CLRMAP_VT_HA", "\u6b77\u7a0b\u984f\u8272",
      "KEY_CLRMAP_3270_NP", "\u6b63\u5e38\uff0c\u53d7\u4fdd\u8b77",
      "KEY_CLRMAP_GREEN", "\u7da0\u8272",
      "KEY_CLRMAP_VT_AY", "\u9ec3\u8272",
      "KEY_CLRMAP_VT_AW", "\u767d\u8272",
      "KEY_CLRMAP_CUSTCOLOR", "\u81ea\u8a02\u984f\u8272",
      "KEY_CLRMAP_3270_TQ", "\u85cd\u7da0\u8272",
      "KEY_CLRMAP_5250_OC", "OIA \u984f\u8272",
      "KEY_CLRMAP_3270_BA", "\u57fa\u672c\u5c6c\u6027",
      "KEY_CLRMAP_5250_OB", "OIA \u80cc\u666f",
      "KEY_YES", "\u662f",
      "KEY_CLRMAP_VT_AT", "\u85cd\u7da0\u8272",
      "KEY_CLRMAP_VT_AR", "\u7d05\u8272",
      "KEY_CLRMAP_VT_AP", "\u7c89\u7d05\u8272",
      "KEY_CLRMAP_BG_COLOR", "\u80cc\u666f\u984f\u8272",
      "KEY_CLRMAP_SAMPLE", "\u7bc4\u4f8b",
      "KEY_CLRMAP_VT_CA_BxBR", "\u7c97\u9ad4\uff0c\u9583\u720d\uff0c\u53cd\u5411",
      "KEY_CLRMAP_TREE_TITLE", "\u7a2e\u985e",
      "KEY_CLRMAP_5250_BL", "\u85cd\u8272",
      "KEY_CLRMAP_BLUE", "\u85cd\u8272",
      "KEY_CLRMAP_VT_AI", "\u8b66\u544a\u6307\u793a\u5668",
      "KEY_CLRMAP_3270_GY", "\u7070\u8272",
      "KEY_CLRMAP_VT_CA_Bxxx", "\u7c97\u9ad4",
      "KEY_CLRMAP_VT_AG", "\u7da0\u8272",
      "KEY_ACTFIELD_Y_DESC", "\u555f\u7528\u4f5c\u7528\u4e2d\u6b04\u4f4d\u7684\u5f37\u8abf\u986f\u793a",
      "KEY_CLRMAP_VT_AB", "\u85cd\u8272",
      "KEY_CLRMAP_VT_AA", "ANSI \u5c6c\u6027",
      "KEY_CLRMAP_5250_TQ", "\u85cd\u7da0\u8272",
      "KEY_CLR_CFLT4", "\u8b66\u544a - \u984f\u8272\u885d\u7a81",
      "KEY_CLRMAP_3270_GN", "\u7da0\u8272",
      "KEY_CLRMAP_3270_AI", "\u8b66\u544a\u6307\u793a\u5668",
      "KEY_CLR_CFLT3", "\u6309\u4e00\u4e0b\u300c\u63a5\u53d7\u300d\uff0c\u5ffd\u7565\u885d\u7a81\u4e26\u7e7c\u7e8c\uff1b\u6216\u6309\u4e00\u4e0b\u300c\u8fd4\u56de\u300d\u4f86\u56de\u5230\u300c\u984f\u8272\u91cd\u65b0\u5c0d\u6620\u300d\u8996\u7a97\u3002",
      "KEY_CLR_CFLT2", ".   %1, %2",
      "KEY_CLRMAP_VT_CA_BUBR", "\u7c97\u9ad4\uff0c\u5e95\u7dda\uff0c\u9583\u720d\uff0c\u53cd\u5411",
      "KEY_CLR_CFLT1", "\u4e0b\u5217\u524d\u666f\u984f\u8272\u8207\u756b\u9762\u80cc\u666f\u543b\u5408\uff0c\u53ef\u80fd\u5c0e\u81f4\u60a8\u770b\u4e0d\u898b\u756b\u9762\u4e0a\u90e8\u5206\u8cc7\u6599\uff1a",
      "KEY_CLRMAP_SCREEN_BG", "\u756b\u9762\u80cc\u666f",
      "KEY_CLRMAP_VT_SI", "\u72c0\u614b\u6307\u793a\u5668",
      "KEY_CLRMAP_3270_YW", "\u9ec3\u8272",
      "KEY_CLRMAP_VT_CA_BUxx", "\u7c97\u9ad4\uff0c\u5e95\u7dda",
      "KEY_CLRMAP_3270_GA", "\u5716\u5f62\u5c6c\u6027",
      "KEY_CLRMAP_3270_SI", "\u72c0\u614b\u6307\u793a\u5668",
      "KEY_CLRMAP_3270_MD", "\u6df1\u9ec3\u8272",
      "KEY_NO", "\u5426",
      "KEY_CLRMAP_BLACK", "\u9810\u8a2d\u503c\uff08\u9ed1\u8272\uff09",
      "KEY_DIRECTIONS2", "\u6216\u5f9e\u4e0b\u5217\u6e05\u55ae\u4e2d\u9078\u53d6\uff1a",
      "KEY_CLRMAP_5250_GN", "\u7da0\u8272",
      "KEY_CLRMAP_5250_AI", "\u8b66\u544a\u6307\u793a\u5668",
      "KEY_DIRECTIONS1", "\u8acb\u5728\u756b\u9762\u4e0a\uff0c\u6309\u4e00\u4e0b\u8981\u8b8a\u66f4\u7684\u5340\u57df\uff0c",
      "KEY_CLRMAP_VT_CA_xxBx", "\u9583\u720d",
      "KEY_CLRMAP_BG_COLORCHOOSER", "\u80cc\u666f\u81ea\u8a02\u984f\u8272\u9078\u64c7\u5668",
      "KEY_CLRMAP_INPUTFORMAT", "\u8f38\u5165\u683c\u5f0f\u932f\u8aa4\u3002\u671f\u671b\u7684\u662f 0 \u5230 255 \u4e4b\u9593\u7684\u6574\u6578\u3002",
      "KEY_CLRMAP_5250_YW", "\u9ec3\u8272",
      "KEY_CLRMAP_VT_CA_BxxR", "\u7c97\u9ad4\uff0c\u53cd\u5411"
   };
   /**
    * Assigned only by the static block below, so it is filled before any getContents call can run.
    */
   private static Object[][] resources;
   static {
      // Pair up the flat key/value list into the two-column form ListResourceBundle expects
      resources = new Object[resourcesTemp.length / 2][];
      // The bound comes from length / 2, which rounds down, so any unpaired key at the end of the
      // flat list would be left out. With six entries, for example, three rows are created and all
      // six entries are copied.
      for (int index = 0; index < resources.length; index++) {
         // Each row is a new two-element array, matching the key and value shape that getContents
         // must return.
         resources[index] = new Object[2];
         // The key for row index sits at position 2*index. Row 0 reads position 0, and row 3 reads
         // position 6.
         resources[index][0] = resourcesTemp[2*index];
         // The value directly follows its key at 2*index+1. Row 0 reads position 1, and row 3
         // reads position 7, so shifting one entry in resourcesTemp would pair every later key
         // with the wrong string.
         resources[index][1] = resourcesTemp[2*index+1];
      }
   }
}
