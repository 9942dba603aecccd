package com.ibm.eNetwork.beans.HOD.colormap;

import java.util.Properties;

/**
 * This class migrates the Color Mapping information.
 */
public abstract class ColorRemapMigratorImpl {

    public static final String FGBK = "fgBK";

    public static final String FGBL = "fgBL";

    public static final String FGGN = "fgGN";

    public static final String FGCN = "fgCN";

    public static final String FGRD = "fgRD";

    public static final String FGMG = "fgMG";

    public static final String FGBR = "fgBR";

    public static final String FGWT = "fgWT";

    public static final String FGGY = "fgGY";

    public static final String FGLB = "fgLB";

    public static final String FGLG = "fgLG";

    public static final String FGLC = "fgLC";

    public static final String FGLR = "fgLR";

    public static final String FGLM = "fgLM";

    public static final String FGYW = "fgYW";

    public static final String FGHW = "fgHW";

    /**
     * Foreground key names, in the same order as the constants above.
     */
    static final String[] FG_COLOR_STRING = { FGBK, FGBL, FGGN, FGCN, FGRD, FGMG, FGBR, FGWT, FGGY, FGLB, FGLG, FGLC, FGLR, FGLM, FGYW, FGHW };

    public static final String BGBK = "bgBK";

    public static final String BGBL = "bgBL";

    public static final String BGGN = "bgGN";

    public static final String BGCN = "bgCN";

    public static final String BGRD = "bgRD";

    public static final String BGMG = "bgMG";

    public static final String BGBR = "bgBR";

    public static final String BGWT = "bgWT";

    static final String[] BG_COLOR_STRING = { BGBK, BGBL, BGGN, BGCN, BGRD, BGMG, BGBR, BGWT };

    static final String MAPPED_TYPE = "mappedType";

    static final int I_MASK = 0xFF000000;

    static final int R_MASK = 0xFF0000;

    static final int G_MASK = 0xFF00;

    static final int B_MASK = 0xFF;

    /**
     * The mapped type is read as an int, and its top byte selects the kind of migration. In
     * migrate these values are rewritten as long markers with the same top byte in the highest
     * byte.
     */
    static final int DEFAULT_COLOR = 0xf0000000;

    static final int MAPPED_COLOR = 0xf1000000;

    static final int MAPPED_SCHEME_COLOR = 0xf2000000;

    static final int MAPPED_CANCEL_COLOR = 0xf3000000;

    static final short I_SCH_BW = 0x0001;

    static final short I_SCH_GW = 0x0002;

    static final short I_SCH_WB = 0x0003;

    static final short I_SCH_DF = 0x0004;

    /**
     * Combine the red, green and blue components into an int [RRGGBB format]
     * 
     * @param r
     *        red component
     * @param g
     *        green component
     * @param b
     *        blue component
     * @return int
     */
    public static int intRGB(int r,
            int g,
            int b) {
        // Each component should be 0 to 255. A larger value runs into the next field, because + is
        // used, not |. Example: (1,2,3) gives 0x010203.
        return (r << 16) + (g << 8) + (b << 0);
    }

    /**
     * Split an int [RRGGBB format] into its red, green and blue components.
     * 
     * @param rgb
     * @return array of red, green, blue
     */
    public static int[] fromRGB(int rgb) {
        int[] dRgb = new int[3];
        // Anything above the low 24 bits is dropped, so an alpha or flag byte in rgb is ignored.
        dRgb[0] = (rgb & R_MASK) >> 16;
        dRgb[1] = (rgb & G_MASK) >> 8;
        dRgb[2] = (rgb & B_MASK) >> 0;
        return dRgb;
    }

    /**
     * @param fg
     *        true for a foreground color
     * @param rgb
     *        array of red, green, blue
     * @return the color in long format
     */
    public static long intToLongRGB(boolean fg,
            int[] rgb) {
        // The second argument is fixed at 0.
        return ColorRemapWork.toRGB(fg, 0, rgb[0], rgb[1], rgb[2]);
    }

    /**
     * Remove the old mappings
     * 
     * @param p
     */
    public void removeOldMappings(Properties p) {
        // Remove the old color mappings
        p.remove(FGBK);
        p.remove(FGBL);
        p.remove(FGGN);
        p.remove(FGCN);
        p.remove(FGRD);
        p.remove(FGMG);
        p.remove(FGBR);
        p.remove(FGWT);
        p.remove(FGGY);
        p.remove(FGLB);
        p.remove(FGLG);
        p.remove(FGLC);
        p.remove(FGLR);
        p.remove(FGLM);
        p.remove(FGYW);
        p.remove(FGHW);
        p.remove(BGBK);
        p.remove(BGBL);
        p.remove(BGGN);
        p.remove(BGCN);
        p.remove(BGRD);
        p.remove(BGMG);
        p.remove(BGBR);
        p.remove(BGWT);
    }

    abstract void mapMappedColor(int iVer,
            Properties ctx);

    abstract void mapSchemeColor(int iVer,
            Properties ctx);

    abstract void mapCancelColor(int iVer,
            Properties ctx);
}
