/*
 * Converts the old 3270 color keys (fgXX and bgBK) in a Properties object into the newer per-field
 * keys, each value stored as the decimal string of a long. ColorRemapMigrator.migrate creates this
 * class by reflection for session types null, "1", "4" and "5", calls one of the three map methods
 * according to mappedType, and then calls removeOldMappings. Every map method reads the old keys
 * through black(), so it must run before those keys are removed.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;

import java.awt.Color;
import java.util.Properties;

/**
 * This class migrates 3270 Color Map information.
 */
public class ColorRemapMigrator3270 extends ColorRemapMigratorImpl {

    /**
     * A public no-argument constructor is required, because migrate builds this class with
     * getConstructor and newInstance and no parameters.
     */
    public ColorRemapMigrator3270() {
        super();
    }

    /**
     * Each of the seven color groups is written only when its own old foreground or the old
     * background black is stored. A missing foreground falls back to the matching java.awt.Color
     * constant, and the stored value is that foreground ORed with the background. With neither
     * set, the group's keys are left untouched.
     */
    @Override
    public void mapMappedColor(int version,
            Properties p) {
        // Get the background color to determine if portions should be black
        long bgbk = black(false, ColorRemapMigratorImpl.BGBK, null, p);
        // defaultBg replaces the background only when bgbk is -1, so a group written because its
        // foreground exists still gets a background part; bgbk itself stays -1, which skips oOB at
        // the end.
        long defaultBg = bgbk;
        if (defaultBg == -1) {
            defaultBg = ColorRemapModel.toRGB(true, Color.black.getRed(), Color.black.getGreen(), Color.black.getBlue());
        }

        // Handle Blue
        long fgbl = black(true, ColorRemapMigratorImpl.FGBL, ColorRemapMigratorImpl.FGLB, p);
        // fgBL is read first and fgLB only if fgBL is absent; oSI gets the blended value, unlike
        // oEI, oII and oAI below, which get the bare foreground.
        if (fgbl != -1 || bgbk != -1) {
            long clr = (fgbl == -1) ? ColorRemapModel.toRGB(true, Color.blue.getRed(), Color.blue.getGreen(), Color.blue.getBlue()) : fgbl;
            clr |= defaultBg;
            p.put("eBL", Long.toString(clr));
            p.put("oSI", Long.toString(clr));
        }

        // Handle Green
        long fggn = black(true, ColorRemapMigratorImpl.FGGN, ColorRemapMigratorImpl.FGLG, p);
        if (fggn != -1 || bgbk != -1) {
            long clr = (fggn == -1) ? ColorRemapModel
                    .toRGB(true, Color.green.getRed(), Color.green.getGreen(), Color.green.getBlue()) : fggn;
            clr |= defaultBg;
            p.put("bNU", Long.toString(clr));
            p.put("eGN", Long.toString(clr));
            p.put("eDF", Long.toString(clr));
        }

        // Handle Cyan
        long fgcn = black(true, ColorRemapMigratorImpl.FGCN, ColorRemapMigratorImpl.FGLC, p);
        if (fgcn != -1 || bgbk != -1) {
            long clr = (fgcn == -1) ? ColorRemapModel
                    .toRGB(true, Color.cyan.getRed(), Color.cyan.getGreen(), Color.cyan.getBlue()) : fgcn;
            clr |= defaultBg;
            p.put("bNP", Long.toString(clr));
            p.put("eTQ", Long.toString(clr));
        }

        // Handle Red
        long fgrd = black(true, ColorRemapMigratorImpl.FGRD, ColorRemapMigratorImpl.FGLR, p);
        if (fgrd != -1 || bgbk != -1) {
            if (fgrd == -1) {
                fgrd = ColorRemapModel.toRGB(true, Color.red.getRed(), Color.red.getGreen(), Color.red.getBlue());
            }
            // fgrd keeps the bare foreground so oEI receives it without the background, while bIU
            // and eRD get the blend.
            long clr = fgrd | defaultBg;
            p.put("bIU", Long.toString(clr));
            p.put("eRD", Long.toString(clr));
            p.put("oEI", Long.toString(fgrd));
        }

        // Handle Magenta
        long fgmg = black(true, ColorRemapMigratorImpl.FGMG, ColorRemapMigratorImpl.FGLM, p);
        if (fgmg != -1 || bgbk != -1) {
            long clr = (fgmg == -1) ? ColorRemapModel
                    .toRGB(true, Color.magenta.getRed(), Color.magenta.getGreen(), Color.magenta.getBlue()) : fgmg;
            clr |= defaultBg;
            p.put("ePK", Long.toString(clr));
        }

        // Handle White
        long fgwt = black(true, ColorRemapMigratorImpl.FGWT, ColorRemapMigratorImpl.FGHW, p);
        if (fgwt != -1 || bgbk != -1) {
            if (fgwt == -1) {
                fgwt = ColorRemapModel.toRGB(true, Color.white.getRed(), Color.white.getGreen(), Color.white.getBlue());
            }
            long clr = fgwt | defaultBg;
            p.put("bIP", Long.toString(clr));
            p.put("eWT", Long.toString(clr));
            p.put("eDI", Long.toString(clr));
            p.put("oII", Long.toString(fgwt));
        }

        // Handle Yellow
        long fgyw = black(true, ColorRemapMigratorImpl.FGYW, null, p);
        // Yellow has no alternate key, so only fgYW decides this group.
        if (fgyw != -1 || bgbk != -1) {
            if (fgyw == -1) {
                fgyw = ColorRemapModel.toRGB(true, Color.yellow.getRed(), Color.yellow.getGreen(), Color.yellow.getBlue());
            }
            long clr = fgyw | defaultBg;
            p.put("eYW", Long.toString(clr));
            p.put("oAI", Long.toString(fgyw));
        }

        // Format the background black color
        if (bgbk != -1) {
            // oOB comes only from a stored background black, never from the default.
            p.put("oOB", Long.toString(bgbk));
        }
    }

    /**
     * Unlike mapMappedColor, every key is written unconditionally. If fgBK or bgBK is absent,
     * black() returns -1, and -1 ORed with anything is -1, so every blended key becomes "-1".
     */
    @Override
    public void mapSchemeColor(int version,
            Properties p) {
        // get the full def of Black FG and BG
        long fgbk = black(true, ColorRemapMigratorImpl.FGBK, null, p);
        long bgbk = black(false, ColorRemapMigratorImpl.BGBK, null, p);
        String fgbkS = Long.toString(fgbk);
        String bgbkS = Long.toString(bgbk);
        String defaultClrS = Long.toString(fgbk | bgbk);

        // Default color blends background and foreground black
        p.put("bNU", defaultClrS);
        p.put("bIU", defaultClrS);
        p.put("bNP", defaultClrS);
        p.put("bIP", defaultClrS);
        p.put("eBL", defaultClrS);
        p.put("eGN", defaultClrS);
        p.put("ePK", defaultClrS);
        p.put("eRD", defaultClrS);
        p.put("eTQ", defaultClrS);
        p.put("eWT", defaultClrS);
        p.put("eYW", defaultClrS);
        p.put("eDI", defaultClrS);
        p.put("eDF", defaultClrS);

        // These colors get only the foreground black
        p.put("oSI", fgbkS);
        p.put("oII", fgbkS);
        p.put("oAI", fgbkS);
        p.put("oEI", fgbkS);

        // Format the background black color
        p.put("oOB", bgbkS);
    }

    /**
     * Cancel mappings get the same keys as mapped ones; migrate afterwards stores a different
     * mappedType for this case.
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

        // Integer.parseInt throws NumberFormatException on a non-numeric value, and migrate does
        // not catch it around the map calls.
        if (rgb != null) {
            oRgb = Integer.parseInt(rgb);
        }

        // A primary value that parses to -1 counts as missing, so the alternate key is used
        // instead.
        if (altRgb != null && oRgb == -1) {
            oRgb = Integer.parseInt(altRgb);
        }

        // Example: "16711680" is 0xFF0000, which fromRGB splits into [255, 0, 0] (bits above 24
        // are dropped) before intToLongRGB builds the long.
        return (oRgb == -1) ? -1 : intToLongRGB(fg, fromRGB(oRgb));
    }
}
