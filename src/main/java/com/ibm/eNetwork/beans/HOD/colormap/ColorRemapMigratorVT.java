package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;

import java.awt.Color;
import java.util.Properties;

/**
 * This class migrates VT Color Map information.
 */
public class ColorRemapMigratorVT extends ColorRemapMigratorImpl {

    public ColorRemapMigratorVT() {
        super();
    }

    @Override
    public void mapMappedColor(int version,
            Properties p) {
        // Get the background color to determine if portions should be black
        long bgbk = black(false, ColorRemapMigratorImpl.BGBK, null, p);
        long defaultBg = bgbk;
        // This default applies only when no background black is set.
        if (defaultBg == -1) {
            defaultBg = ColorRemapModel.toRGB(true, Color.black.getRed(), Color.black.getGreen(), Color.black.getBlue());
        }

        // Handle Blue
        long fgbl = black(true, ColorRemapMigratorImpl.FGBL, ColorRemapMigratorImpl.FGLB, p);
        // A missing color gives -1, so a color is written when its foreground or the background is
        // stored; a missing foreground gets the default color.
        if (fgbl != -1 || bgbk != -1) {
            long clr = (fgbl == -1) ? ColorRemapModel.toRGB(true, Color.blue.getRed(), Color.blue.getGreen(), Color.blue.getBlue())
                    : (fgbl);
            clr |= defaultBg;
            p.put("aBL", Long.toString(clr));
            p.put("oSI", Long.toString(clr));
        }

        // Handle Green
        long fggn = black(true, ColorRemapMigratorImpl.FGGN, ColorRemapMigratorImpl.FGLG, p);
        if (fggn != -1 || bgbk != -1) {
            long clr = (fggn == -1) ? ColorRemapModel
                    .toRGB(true, Color.green.getRed(), Color.green.getGreen(), Color.green.getBlue()) : (fggn);
            clr |= defaultBg;
            p.put("vtbNU", Long.toString(clr));
            p.put("vtbRE", Long.toString(clr));
            p.put("vtbUL", Long.toString(clr));
            // The same key is put twice; the second put has no further effect.
            p.put("vtbULRE", Long.toString(clr));
            p.put("vtbULRE", Long.toString(clr));
            p.put("aGN", Long.toString(clr));
        }

        // Handle Cyan
        long fgcn = black(true, ColorRemapMigratorImpl.FGCN, ColorRemapMigratorImpl.FGLC, p);
        if (fgcn != -1 || bgbk != -1) {
            long clr = (fgcn == -1) ? ColorRemapModel.toRGB(true, Color.cyan.getRed(), Color.cyan.getGreen(), Color.cyan.getBlue())
                    : (fgcn);
            clr |= defaultBg;
            p.put("vtbBK", Long.toString(clr));
            p.put("vtbBKRE", Long.toString(clr));
            p.put("vtbULBK", Long.toString(clr));
            p.put("vtbULBKRE", Long.toString(clr));
            p.put("aTQ", Long.toString(clr));
        }

        // Handle Red
        long fgrd = black(true, ColorRemapMigratorImpl.FGRD, ColorRemapMigratorImpl.FGLR, p);
        if (fgrd != -1 || bgbk != -1) {
            if (fgrd == -1) {
                fgrd = ColorRemapModel.toRGB(true, Color.red.getRed(), Color.red.getGreen(), Color.red.getBlue());
            }
            // For a missing background, defaultBg is the default black.
            long clr = fgrd | defaultBg;
            p.put("vtbBD", Long.toString(clr));
            p.put("vtbBDRE", Long.toString(clr));
            p.put("vtbBDUL", Long.toString(clr));
            p.put("vtbBDULRE", Long.toString(clr));
            p.put("aRD", Long.toString(clr));
            p.put("oEI", Long.toString(fgrd));
        }

        // Handle Magenta
        long fgmg = black(true, ColorRemapMigratorImpl.FGMG, ColorRemapMigratorImpl.FGLM, p);
        if (fgmg != -1 || bgbk != -1) {
            long clr = (fgmg == -1) ? ColorRemapModel
                    .toRGB(true, Color.magenta.getRed(), Color.magenta.getGreen(), Color.magenta.getBlue()) : (fgmg);
            clr |= defaultBg;
            p.put("aPK", Long.toString(clr));
        }

        // Handle White
        long fgwt = black(true, ColorRemapMigratorImpl.FGWT, ColorRemapMigratorImpl.FGHW, p);
        if (fgwt != -1 || bgbk != -1) {
            if (fgwt == -1) {
                fgwt = ColorRemapModel.toRGB(true, Color.white.getRed(), Color.white.getGreen(), Color.white.getBlue());
            }
            long clr = fgwt | defaultBg;
            p.put("vtbBDBK", Long.toString(clr));
            p.put("vtbBDBKRE", Long.toString(clr));
            p.put("vtbBDULBK", Long.toString(clr));
            p.put("vtbBDULBKRE", Long.toString(clr));
            p.put("aWT", Long.toString(clr));
            p.put("oII", Long.toString(fgwt));
        }

        // Handle Yellow
        long fgyw = black(true, ColorRemapMigratorImpl.FGYW, null, p);
        if (fgyw != -1 || bgbk != -1) {
            if (fgyw == -1) {
                fgyw = ColorRemapModel.toRGB(true, Color.yellow.getRed(), Color.yellow.getGreen(), Color.yellow.getBlue());
            }
            long clr = fgyw | defaultBg;
            p.put("aYW", Long.toString(clr));
            p.put("oAI", Long.toString(fgyw));
        }

        // Format the background black color
        if (bgbk != -1) {
            p.put("oOB", Long.toString(bgbk));
        }
    }

    @Override
    public void mapSchemeColor(int version,
            Properties p) {
        // get the full def of Black FG and BG
        long fgbk = black(true, ColorRemapMigratorImpl.FGBK, null, p);
        long bgbk = black(false, ColorRemapMigratorImpl.BGBK, null, p);
        String fgbkS = Long.toString(fgbk);
        String bgbkS = Long.toString(bgbk);
        // A missing key gives -1 here, so when a black is unset the blend is -1.
        String defaultClrS = Long.toString(fgbk | bgbk);

        // Default color blends background and foreground black
        p.put("vtbNU", defaultClrS);
        p.put("vtbRE", defaultClrS);
        p.put("vtbBK", defaultClrS);
        p.put("vtbBKRE", defaultClrS);
        p.put("vtbUL", defaultClrS);
        p.put("vtbULRE", defaultClrS);
        p.put("vtbULBK", defaultClrS);
        p.put("vtbULBKRE", defaultClrS);
        p.put("vtbBD", defaultClrS);
        p.put("vtbBDRE", defaultClrS);
        p.put("vtbBDBK", defaultClrS);
        p.put("vtbBDBKRE", defaultClrS);
        p.put("vtbBDUL", defaultClrS);
        p.put("vtbBDULRE", defaultClrS);
        p.put("vtbBDULBK", defaultClrS);
        p.put("vtbBDULBKRE", defaultClrS);
        p.put("aBK", defaultClrS);
        p.put("aBL", defaultClrS);
        p.put("aGN", defaultClrS);
        p.put("aPK", defaultClrS);
        p.put("aRD", defaultClrS);
        p.put("aTQ", defaultClrS);
        p.put("aWT", defaultClrS);
        p.put("aYW", defaultClrS);

        // These colors get only the foreground black
        p.put("oSI", fgbkS);
        p.put("oII", fgbkS);
        p.put("oAI", fgbkS);
        p.put("oEI", fgbkS);

        // Format the background black color
        p.put("oOB", bgbkS);
    }

    /**
     * Cancel colors are migrated exactly as mapped colors.
     */
    @Override
    public void mapCancelColor(int version,
            Properties p) {
        // Make the cancel colors just like mapped colors
        mapMappedColor(version, p);
    }

    // Reads a color from the properties (falling back to the alternate key), -1 if neither is set
    private long black(boolean fg, String colorStr, String altColorStr, Properties p) {
        String rgb = (colorStr != null) ? (String)p.get(colorStr) : null;
        String altRgb = (altColorStr != null) ? (String)p.get(altColorStr) : null;
        int oRgb = -1;

        if (rgb != null) {
            oRgb = Integer.parseInt(rgb);
        }

        // The alternate key is read only if the main key is missing or holds -1. A non-numeric
        // value in either key makes parseInt throw.
        if (altRgb != null && oRgb == -1) {
            oRgb = Integer.parseInt(altRgb);
        }

        // A missing value gives -1, as used by the 3270 and 5250 migrators.
        return (oRgb == -1) ? -1 : intToLongRGB(fg, fromRGB(oRgb));
    }
}
