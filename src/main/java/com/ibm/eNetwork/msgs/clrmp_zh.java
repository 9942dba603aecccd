/*
 * Supplies localized text for the color-remapping screens and dialogs as a ListResourceBundle,
 * covering color names, attribute labels, descriptions, conflict warnings and button captions. The
 * entries are written as one flat array of alternating key and value strings because that form is
 * easy to edit. A static initializer folds the array once, at class initialization, into the
 * two-column table that getContents hands back. ListResourceBundle then reads that table to answer
 * lookups such as getString("KEY_YES"). Keys from this table follow the usual ResourceBundle rule:
 * a missing key is looked up in the parent bundle, and if none has it, getString throws
 * MissingResourceException.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Each key maps to a String value, so getString and getObject both work for every entry. Keys must
 * be unique and non-null. ListResourceBundle builds its lookup map from getContents and rejects a
 * null key or value with a NullPointerException.
 */
public class clrmp_zh extends ListResourceBundle
  {
    /**
     * Returns the same static table on every call, not a copy, so any change a caller makes to a
     * row would be seen by every later caller of this class. ListResourceBundle normally calls
     * this once, when it first builds its lookup map. The table is already filled by then, because
     * the static initializer below runs when the class is initialized, before any instance exists.
     */
    public Object [][] getContents ()
      {
        // The value is never null here, since class initialization completes before an instance
        // method can run.
        return resources;
      }

    // Alternating keys and their localized values.
    static private final Object [] resourcesTemp =
      {

        "KEY_CLRMAP_FG_COLORCHOOSER", "\u5B9A\u5236\u524D\u666F\u8272\u9009\u62E9\u5668",

        "KEY_CLRMAP_PREVIEW", "\u9884\u89C8",

        "KEY_CLRMAP_ERROR", "\u9519\u8BEF",

        "KEY_CLR_RETURN", "\u8FD4\u56DE",

        "KEY_CLRMAP_5250_SI", "\u72B6\u6001\u6307\u793A\u7B26",

        "KEY_CLRMAP_FG_COLORCHOOSER_DESC", "\u8C03\u7528\u989C\u8272\u9009\u62E9\u5668\u5BF9\u8BDD\u6846\u6765\u9009\u62E9\u5B9A\u5236\u524D\u666F\u8272",

        "KEY_CLRMAP_BG_COLORCHOOSER_DESC", "\u8C03\u7528\u989C\u8272\u9009\u62E9\u5668\u5BF9\u8BDD\u6846\u6765\u9009\u62E9\u5B9A\u5236\u80CC\u666F\u8272",

        "KEY_CLRMAP_VT_CA_xUBx", "\u4E0B\u5212\u7EBF\uFF0C\u95EA\u70C1",

        "KEY_ACTFIELD_N_DESC", "\u7981\u7528\u6D3B\u52A8\u5B57\u6BB5\u7684\u7A81\u51FA\u663E\u793A",

        "KEY_CLRMAP_VT_CA_BUxR", "\u52A0\u7C97\uFF0C\u4E0B\u5212\u7EBF\uFF0C\u53CD\u5411",

        "KEY_CLR_ACCEPT", "\u63A5\u53D7",

        "KEY_CLRMAP_3270_RD", "\u7EA2\u8272",

        "KEY_CLRMAP_RED", "\u7EA2\u8272",

        "KEY_CLRMAP_VT_EI", "\u9519\u8BEF\u6307\u793A\u7B26",

        "KEY_CLR_REMAP_DEF_DLG_CANCEL", "\u53D6\u6D88",

        "KEY_CLRMAP_CROSSHAIR_RULER_COLOR", "\u5341\u5B57\u5F62\u6807\u5C3A\u989C\u8272",

        "KEY_CLRMAP_VT_CA_xxBR", "\u95EA\u70C1\uFF0C\u53CD\u5411",

        "KEY_CLRMAP_5250_FC", "\u5B57\u6BB5\u989C\u8272",

        "KEY_CLRMAP_3270_EI", "\u9519\u8BEF\u6307\u793A\u7B26",

        "KEY_CLRMAP_3270_WT", "\u767D\u8272",

        "KEY_CLRMAP_5250_RD", "\u7EA2\u8272",

        "KEY_CLRMAP_3270_EA", "\u6269\u5C55\u5C5E\u6027",

        "KEY_CLRMAP_VT_CA_xUBR", "\u4E0B\u5212\u7EBF\uFF0C\u95EA\u70C1\uFF0C\u53CD\u5411",

        "KEY_CLRMAP_3270_DT", "\u6DF1\u9752\u8272",

        "KEY_CLRMAP_VT_CA_xUxx", "\u4E0B\u5212\u7EBF",

        "KEY_CLRMAP_5250_EI", "\u9519\u8BEF\u6307\u793A\u7B26",

        "KEY_CLR_REMAP_DEF_DLG_TLE", "\u8B66\u544A",

        "KEY_CLRMAP_5250_WT", "\u767D\u8272",

        "KEY_BG_DESC", "\u9009\u62E9\u80CC\u666F\u989C\u8272",

        "KEY_CLRMAP_3270_DI", "\u7F3A\u7701\u589E\u5F3A\u8272",

        "KEY_CLRMAP_3270_DG", "\u6DF1\u7EFF\u8272",

        "KEY_CLRMAP_3270_DF", "\u7F3A\u7701\u503C",

        "KEY_CLRMAP_3270_PP", "\u7D2B\u8272",

        "KEY_CLRMAP_ACTFIELD_HILITE", "\u7A81\u51FA\u663E\u793A\u6D3B\u52A8\u5B57\u6BB5\uFF1A",

        "KEY_CLRMAP_3270_DB", "\u6DF1\u84DD",

        "KEY_CLRMAP_PREV_DESC", "\u989C\u8272\u8BBE\u7F6E\u9884\u89C8",

        "KEY_CLRMAP_3270_PK", "\u7C89\u7EA2\u8272",

        "KEY_CLRMAP_VT_CA_xxxR", "\u53CD\u5411",

        "KEY_CLR_REMAP_DEF_DLG_OK", "\u786E\u5B9A",

        "KEY_CLRMAP_3270_IU", "\u589E\u5F3A\u8272\uFF0C\u4E0D\u53D7\u4FDD\u62A4",

        "KEY_CLRMAP_VT_II", "\u4FE1\u606F\u6307\u793A\u7B26",

        "KEY_CLRMAP_ACTFIELD_HDG", "\u6D3B\u52A8\u5B57\u6BB5\u662F\u5149\u6807\u6240\u5728\u7684\u5B57\u6BB5\u3002",

        "KEY_CLRMAP_VT_CA_xUxR", "\u4E0B\u5212\u7EBF\uFF0C\u53CD\u5411",

        "KEY_CLRMAP_3270_IP", "\u589E\u5F3A\u8272\uFF0C\u53D7\u4FDD\u62A4",

        "KEY_CLRMAP_5250_PK", "\u7C89\u7EA2\u8272",

        "KEY_CLRMAP_3270_OR", "\u6A59\u8272",

        "KEY_CLRMAP_3270_II", "\u4FE1\u606F\u6307\u793A\u7B26",

        "KEY_CLRMAP_VT_OC", "OIA \u989C\u8272",

        "KEY_CLRMAP_VT_OB", "OIA \u80CC\u666F",

        "KEY_CLRMAP_VT_CA_BxBx", "\u52A0\u7C97\uFF0C\u95EA\u70C1",

        "KEY_CLR_REMAP_DEF_DLG_MSG2", "\u6309\u201C\u786E\u5B9A\u201D\u63A5\u53D7\u3002",

        "KEY_CLR_REMAP_DEF_DLG_MSG1", "\u8FD9\u4F1A\u5C06\u6240\u6709\u989C\u8272\u6620\u5C04\u590D\u4F4D\u56DE\u7F3A\u7701\u503C\u3002",

        "KEY_FG_DESC", "\u9009\u62E9\u524D\u666F\u989C\u8272",

        "KEY_CLRMAP_ACTFIELD_ATTR", "\u6D3B\u52A8\u5B57\u6BB5",

        "KEY_CLRMAP_VT_BO", "\u7C97\u4F53",

        "KEY_CLRMAP_VT_BN", "\u6B63\u5E38",

        "KEY_CLRMAP_3270_OC", "OIA \u989C\u8272",

        "KEY_CLRMAP_3270_OB", "OIA \u80CC\u666F",

        "KEY_CLRMAP_3270_BR", "\u68D5\u8272",

        "KEY_CLRMAP_VT_HIS_BO", "\u5386\u53F2\u8BB0\u5F55\u7C97\u4F53",

        "KEY_CLRMAP_FG_COLOR", "\u524D\u666F\u8272",

        "KEY_CLRMAP_VT_HIS_BN", "\u5386\u53F2\u8BB0\u5F55\u6B63\u5E38",

        "KEY_CLRMAP_VT_BC", "\u57FA\u672C\u989C\u8272",

        "KEY_CLRMAP_VT_CA_BUBx", "\u52A0\u7C97\uFF0C\u4E0B\u5212\u7EBF\uFF0C\u95EA\u70C1",

        "KEY_CLRMAP_5250_II", "\u4FE1\u606F\u6307\u793A\u7B26",

        "KEY_CLRMAP_3270_BL", "\u84DD\u8272",

        "KEY_CLRMAP_3270_BK", "\u9ED1\u8272",

        "KEY_CLRMAP_3270_NU", "\u6807\u51C6\uFF0C\u4E0D\u53D7\u4FDD\u62A4",

        "KEY_CLRMAP_OTHER_CAT", "\u5176\u4ED6",

        "KEY_CLRMAP_VT_HA", "\u5386\u53F2\u8BB0\u5F55\u989C\u8272",

        "KEY_CLRMAP_3270_NP", "\u6807\u51C6\uFF0C\u53D7\u4FDD\u62A4",

        "KEY_CLRMAP_GREEN", "\u7EFF\u8272",

        "KEY_CLRMAP_VT_AY", "\u9EC4\u8272",

        "KEY_CLRMAP_VT_AW", "\u767D\u8272",

        "KEY_CLRMAP_CUSTCOLOR", "\u5B9A\u5236\u989C\u8272",

        "KEY_CLRMAP_3270_TQ", "\u9752\u7EFF\u8272",

        "KEY_CLRMAP_5250_OC", "OIA \u989C\u8272",

        "KEY_CLRMAP_3270_BA", "\u57FA\u672C\u5C5E\u6027",

        "KEY_CLRMAP_5250_OB", "OIA \u80CC\u666F",

        "KEY_YES", "\u662F",

        "KEY_CLRMAP_VT_AT", "\u9752\u7EFF\u8272",

        "KEY_CLRMAP_VT_AR", "\u7EA2\u8272",

        "KEY_CLRMAP_VT_AP", "\u7C89\u7EA2\u8272",

        "KEY_CLRMAP_BG_COLOR", "\u80CC\u666F\u8272",

        "KEY_CLRMAP_SAMPLE", "\u6837\u672C",

        "KEY_CLRMAP_VT_CA_BxBR", "\u52A0\u7C97\uFF0C\u95EA\u70C1\uFF0C\u53CD\u5411",

        "KEY_CLRMAP_TREE_TITLE", "\u7C7B\u522B",

        "KEY_CLRMAP_5250_BL", "\u84DD\u8272",

        "KEY_CLRMAP_BLUE", "\u84DD\u8272",

        "KEY_CLRMAP_VT_AI", "\u6CE8\u610F\u6307\u793A\u7B26",

        "KEY_CLRMAP_3270_GY", "\u7070\u8272",

        "KEY_CLRMAP_VT_CA_Bxxx", "\u7C97\u4F53",

        "KEY_CLRMAP_VT_AG", "\u7EFF\u8272",

        "KEY_ACTFIELD_Y_DESC", "\u542F\u7528\u6D3B\u52A8\u5B57\u6BB5\u7684\u7A81\u51FA\u663E\u793A",

        "KEY_CLRMAP_VT_AB", "\u84DD\u8272",

        "KEY_CLRMAP_VT_AA", "ANSI \u5C5E\u6027",

        "KEY_CLRMAP_5250_TQ", "\u9752\u7EFF\u8272",

        "KEY_CLR_CFLT4", "\u8B66\u544A \uFF0D \u989C\u8272\u51B2\u7A81",

        "KEY_CLRMAP_3270_GN", "\u7EFF\u8272",

        "KEY_CLRMAP_3270_AI", "\u6CE8\u610F\u6307\u793A\u7B26",

        "KEY_CLR_CFLT3", "\u5355\u51FB\u201C\u63A5\u53D7\u201D\u4EE5\u7EE7\u7EED\uFF0C\u4E0D\u7BA1\u4EA7\u751F\u7684\u51B2\u7A81\uFF0C\u6216\u8005\u5355\u51FB\u201C\u8FD4\u56DE\u201D\uFF0C\u8FD4\u56DE\u81F3\u201C\u989C\u8272\u91CD\u65B0\u6620\u5C04\u201D\u7A97\u53E3\u3002",

        // %1 and %2 are replaced at run time.
        "KEY_CLR_CFLT2", ".   %1, %2",

        "KEY_CLRMAP_VT_CA_BUBR", "\u52A0\u7C97\uFF0C\u4E0B\u5212\u7EBF\uFF0C\u95EA\u70C1\uFF0C\u53CD\u5411",

        "KEY_CLR_CFLT1", "\u4E0B\u9762\u7684\u524D\u666F\u8272\u4E0E\u5C4F\u5E55\u80CC\u666F\u543B\u5408\uFF0C\u8FD9\u53EF\u80FD\u4F7F\u60A8\u65E0\u6CD5\u770B\u5230\u5C4F\u5E55\u4E0A\u7684\u67D0\u4E9B\u6570\u636E\uFF1A",

        "KEY_CLRMAP_SCREEN_BG", "\u5C4F\u5E55\u80CC\u666F",

        "KEY_CLRMAP_VT_SI", "\u72B6\u6001\u6307\u793A\u7B26",

        "KEY_CLRMAP_3270_YW", "\u9EC4\u8272",

        "KEY_CLRMAP_VT_CA_BUxx", "\u52A0\u7C97\uFF0C\u4E0B\u5212\u7EBF",

        "KEY_CLRMAP_3270_GA", "\u56FE\u5F62\u5C5E\u6027",

        "KEY_CLRMAP_3270_SI", "\u72B6\u6001\u6307\u793A\u7B26",

        "KEY_CLRMAP_3270_MD", "\u82A5\u672B\u8272",

        "KEY_NO", "\u5426",

        "KEY_CLRMAP_BLACK", "\u7F3A\u7701\u503C\uFF08\u9ED1\u8272\uFF09",

        "KEY_DIRECTIONS2", "\u6216\u4ECE\u4E0B\u9762\u7684\u5217\u8868\u4E2D\u9009\u62E9\uFF1A",

        "KEY_CLRMAP_5250_GN", "\u7EFF\u8272",

        "KEY_CLRMAP_5250_AI", "\u6CE8\u610F\u6307\u793A\u7B26",

        "KEY_DIRECTIONS1", "\u5728\u5C4F\u5E55\u4E0A\u5355\u51FB\u8981\u66F4\u6539\u7684\u533A\u57DF\uFF0C",

        "KEY_CLRMAP_VT_CA_xxBx", "\u95EA\u70C1",

        "KEY_CLRMAP_BG_COLORCHOOSER", "\u5B9A\u5236\u80CC\u666F\u8272\u9009\u62E9\u5668",

        "KEY_CLRMAP_INPUTFORMAT", "\u8F93\u5165\u683C\u5F0F\u9519\u8BEF\u3002\u671F\u671B\u7684\u8F93\u5165\u662F 0 \u5230 255 \u4E4B\u95F4\u7684\u6574\u6570\u3002",

        "KEY_CLRMAP_5250_YW", "\u9EC4\u8272",

        "KEY_CLRMAP_VT_CA_BxxR", "\u52A0\u7C97\uFF0C\u53CD\u5411",


      };
    /**
     * This is the two-column view of resourcesTemp, with one row per key/value pair. It is built
     * once and is never reassigned after the static block.
     */
    static private Object [][] resources;
    /**
     * This runs once, when the JVM initializes the class. It must stay after the declaration of
     * resourcesTemp in the source, because static initializers run in source order. If the order
     * were swapped, resourcesTemp would still be null when this block ran, and the block would
     * throw a NullPointerException.
     */
    static
      {
        // Integer division gives one row per key/value pair, so 2n flat entries yield n rows. If
        // the flat array ever had an odd length, the last lone key would be silently dropped
        // instead of causing an error. Each row is a fresh two-element array, which is the [key,
        // value] shape that ListResourceBundle expects.
        resources = new Object [resourcesTemp.length/2][];
        // Row i takes the key at even index 2*i and its value at odd index 2*i+1. For example, row
        // 0 pairs entries 0 and 1, which gives KEY_CLRMAP_FG_COLORCHOOSER and its text. Row 3
        // pairs entries 6 and 7, which gives KEY_CLRMAP_VT_CA_xUBx and its text. Inserting or
        // removing a single string in resourcesTemp would therefore shift every later key onto the
        // wrong value, so entries must always be added or removed in pairs.
        for (int i = 0; i < resources.length; ++i)
          resources [ i ] = new Object[] {  resourcesTemp [ i * 2 ],
                                            resourcesTemp [ i * 2 + 1] };
      }
  }
