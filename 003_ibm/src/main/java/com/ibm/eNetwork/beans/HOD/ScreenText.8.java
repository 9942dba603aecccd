package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.util.Enumeration;
import java.util.Vector;

public class ScreenText extends HCanvas implements

ECLConstants, HODConstants, MouseListener, MouseMotionListener {

    private static final Cursor CROSSHAIR_CURSOR = new Cursor(Cursor.CROSSHAIR_CURSOR);

    private static final Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

    protected Graphics offscreen;

    public ECLPS ps;

    protected Screen screen;

    protected Font font; // HOD pane font

    protected String font_name;

    protected int font_style;

    protected int font_size;

    protected int screenWidth;

    protected int screenHeight;

    protected int maxScreenWidth; // Maximum window width, useful for maximized window

    protected int maxScreenHeight; // Maximum window height, useful for maximized window

    protected int i;

    protected int numberOfColumns;

    protected boolean resized = true;

    protected boolean firstTime = true;

    protected boolean wasMaximized = false; // Keeps track of whether the window was maximized

    protected boolean justGotFocus = true; // Used to keep track of when this canvas gets and loses focus.

    protected boolean dragging = false;

    protected boolean mouseEnter = false;

    protected boolean dragBox = false;

    protected boolean crosshair = false;

    protected String codePageString = "037";

    protected boolean rasterFont = false;

    protected boolean reloadFont = false;

    protected int activeHotSpot = -1;

    protected int currentShowURLsMode = 1;

    protected boolean doURLHighlight = false;

    protected char isHotspot[];

    protected char isUnderLineHotspot[];

    protected int currentShowPFnnMode = 0;

    protected int currentShowFnnMode = 0;

    protected int currentShowFPnnMode = 0;

    protected int currentShownnMode = 0;

    protected int currentShowMacroMode = 0;

    protected int noXUnits = 0;

    protected int noYUnits = 0;

    protected Vector csV = null;

    protected boolean thisPrintingIsOnExit = false;

    protected boolean isFontScalingSet = false;

    protected boolean processingFocusGained = false;

    protected boolean processingFocusChange = false;

    private PrintScreenWork psWork;

    private Object Psce;

    /**
     * Handles a myresize method call from the Container.
     */
    boolean myresize(int newmaxw, int newmaxh) {
        // Returns true when a font reload was requested. Entering or leaving the maximized state
        // sets firstTime, which forces one reload even if the point size stays the same.
        if (isMaximized()) {
            maxScreenWidth = newmaxw;
            maxScreenHeight = newmaxh;
            firstTime = true;
            wasMaximized = true;
        } else if (wasMaximized) {
            wasMaximized = false;
            firstTime = true;
        }

        int newFontSize = getFontSize(newmaxw, newmaxh, screen.isFontSizeBounded(), font_name);
        int w = newmaxw;
        int h = newmaxh;
        // Scaling is tried only above 100x100 pixels, with font scaling on, no fixed size, and a
        // monospaced non-raster font. A successful scale ends the resize here.
        if ((w > 100) && (h > 100) && screen.isFontScaling()) {
            if ((!screen.isFixedFontSize() && !isRasterFont() && isMonospacedFont(font_name, this))) {
                if (scalingResize(w, h, newFontSize))
                    return true;
            }
        }

        // A different point size always counts as handled, even when setFontSize throws.
        if (newFontSize != font_size) {
            resized = true;
            try {
                screen.setFontSize(newFontSize);
            } catch (Exception e) {
            }
            return true;
        }

        // With an unchanged size, work is done only on the first call or after a maximize change.
        // False tells the caller nothing changed.
        if (!firstTime) {
            return false;
        }
        firstTime = false;
        resized = true;

        try {
            screen.setFontSize(newFontSize);
        } catch (Exception e) {
        }
        return true;
    }

    void resize() {
        // The new size is applied before graphics services are updated and the repaint is queued.
        super.setSize(screenWidth, screenHeight);
        updateGraphicsServices();
        repaint();
    }

    private boolean scalingResize(int w, int h, int newFontSize) {
        // Font metrics are taken from the offscreen graphics, so nothing can be measured before it
        // exists.
        if (offscreen == null) {
            return false;
        }

        try {

            LogUtility.logFinest("");
            LogUtility.logFinest("scalingResize(" + w + ", " + h + ")");

            // Calculate x-scale factor from the width
            Font font1 = new Font(font_name, font_style, newFontSize);
            LogUtility.logFinest(font1.toString());
            LogUtility.logFinest("Regular char width/height = "
                    + offscreen.getFontMetrics(font1).charWidth('W') + "/"
                    + offscreen.getFontMetrics(font1).getHeight());

            // Horizontal stretch the grid needs to fill the width: width / columns / width of 'W'.
            // With w=800, 80 columns and an 8-pixel 'W' this gives 800/80/8 = 1.25.
            double scaleFactorX = ((Integer.valueOf(w)).doubleValue() / (Integer.valueOf(getColumns())).doubleValue() / (Integer.valueOf(offscreen
                    .getFontMetrics(font1).charWidth('W'))).doubleValue());

            // The status line and the DBCS input area, when shown, take height away from the text
            // grid, so only the remainder is used for vertical scaling.
            int heightForScaling = h;
            if (screen.isOIAVisible()) {
                heightForScaling = h - screen.getScreenOIA().getSize().height;
            }
            if (screen.isDBCSInputVisible()) {
                heightForScaling = heightForScaling - screen.getDBCSInput().getSize().height;
            }
            double scaleFactorY = ((Integer.valueOf(heightForScaling)).doubleValue() / (Integer.valueOf(getRows())).doubleValue() / (Integer
                    .valueOf(offscreen.getFontMetrics(font1).getHeight())).doubleValue());

            LogUtility.logFinest("height=" + heightForScaling + ", scaleX=" + scaleFactorX + ", scaleY="
                    + scaleFactorY);

            Font derivedFont = font1.deriveFont(AffineTransform.getScaleInstance(scaleFactorX, scaleFactorY));
            LogUtility.logFinest("Scaled char width/height = "
                    + offscreen.getFontMetrics(derivedFont).charWidth('W') + "/"
                    + offscreen.getFontMetrics(derivedFont).getHeight());

            // Attempt to scale font. If the font is now too large
            // (too wide or too tall), decrease one of the scale factors.
            // The number of attempts is limited.
            int newDerivedWidth = offscreen.getFontMetrics(derivedFont).charWidth('W') * getColumns();
            // The limit is checked before it is decremented, so at most four reductions are tried.
            // A fifth pass that is still too wide gives up and returns false.
            int iterationProtection = 3;
            while (newDerivedWidth > w) {
                if (iterationProtection < 0) {
                    LogUtility.logWarning("Unable to scale with newDerivedWidth=" + newDerivedWidth + ", w=" + w);
                    return false;
                }

                iterationProtection--;

                int actualCharWidth = offscreen.getFontMetrics(font1).charWidth('W');
                int newCharWidth = offscreen.getFontMetrics(derivedFont).charWidth('W');

                // Once the scaled 'W' is no wider than the unscaled one, horizontal scaling drops
                // to 1.0 and the loop ends. Otherwise the excess above 1.0 shrinks by
                // 1/(difference+1): a scale of 1.25 with widths 10 against 8 becomes 1.25 -
                // 0.25/3, about 1.167.
                if (newCharWidth <= actualCharWidth) {
                    scaleFactorX = 1.0;
                    break;
                }
                // Decrease scale by 1/x_difference_in_widths of current scale
                scaleFactorX = scaleFactorX
                        - (scaleFactorX - 1.0) / (Integer.valueOf(newCharWidth - actualCharWidth + 1)).doubleValue();

                derivedFont = font1.deriveFont(AffineTransform.getScaleInstance(scaleFactorX, scaleFactorY));
                newDerivedWidth = offscreen.getFontMetrics(derivedFont).charWidth('W') * getColumns();
            }

            // Now verify new height will not exceed draw area
            int newDerivedHeight = offscreen.getFontMetrics(derivedFont).getHeight() * getRows();
            // The height check uses the same bounded shrink, measured against the height left for
            // the grid. It keeps whatever X factor the width loop settled on.
            iterationProtection = 3;
            while (newDerivedHeight > heightForScaling) {
                if (iterationProtection < 0) {
                    LogUtility.logWarning("Unable to scale with newDerivedHeight=" + newDerivedHeight + ", height="
                            + heightForScaling);
                    return false;
                }

                iterationProtection--;

                int actualCharHeight = offscreen.getFontMetrics(font1).getHeight();
                int newCharHeight = offscreen.getFontMetrics(derivedFont).getHeight();

                if (newCharHeight <= actualCharHeight) {
                    scaleFactorY = 1.0;
                    break;
                }
                // Decrease scale by 1/y_difference_in_heights of current scale
                scaleFactorY = scaleFactorY
                        - (scaleFactorY - 1.0) / (Integer.valueOf(newCharHeight - actualCharHeight + 1)).doubleValue();
                derivedFont = font1.deriveFont(AffineTransform.getScaleInstance(scaleFactorX, scaleFactorY));
                newDerivedHeight = offscreen.getFontMetrics(derivedFont).getHeight() * getRows();
            }

            LogUtility.logFinest("height=" + heightForScaling + ", scaleX=" + scaleFactorX + ", scaleY="
                    + scaleFactorY);
            LogUtility.logFinest("Revised scaled char width/height = "
                    + offscreen.getFontMetrics(derivedFont).charWidth('W') + "/"
                    + offscreen.getFontMetrics(derivedFont).getHeight());

            // These flags are set before setCurrentFont so the scaled font is loaded. Clearing
            // firstTime stops a later myresize call from forcing another reload of the unscaled
            // size.
            firstTime = false;
            reloadFont = true; // Load the scaled font
            resized = true;
            isFontScalingSet = true;
            // The presentation space, when attached, gets the scaled cell size.
            if (ps != null) {
                ps.setFontScaling(offscreen.getFontMetrics(derivedFont).charWidth('W'), offscreen.getFontMetrics(
                        derivedFont).getHeight());
            }

            setCurrentFont(font_name, font_style, newFontSize, derivedFont);

            screen.getScreenOIA().setSize(getSize().width);
            LogUtility.logFinest("");

            return true;
        } catch (Throwable t) {
            LogUtility.logSevere(t);
        }
        return false;
    }

    void printScreenSetupPage(Config config) {
        // One PrintScreenWork is created lazily and shared by every print call. A page format or
        // printer job set earlier therefore applies to later prints.
        if (psWork == null) {
            psWork = new PrintScreenWork();
        }
        psWork.printScreenSetupPage(config);
    }

    void printScreenSetupPage(Config config, Environment env, Terminal term) {
        if (psWork == null) {
            psWork = new PrintScreenWork();
        }
        psWork.printScreenSetupOptions(config, env, AWTUtil.findParentFrame(this), term);

        /*
         * collect the updated print screen properties from the screen/terminal page
         */
        try {
            // The settings are read back after the dialog. An exception silently stops copying the
            // rest, and a missing boolean property reads as false.
            screen.setHeaderText(config.getProperty("Terminal", "PrtScrnHeaderText"));
            screen.setHeaderPlace(config.getProperty("Terminal", "PrtScrnHeaderPlace"));
            screen.setFooterText(config.getProperty("Terminal", "PrtScrnFooterText"));
            screen.setFooterPlace(config.getProperty("Terminal", "PrtScrnFooterPlace"));
            screen.setSkipPrintDialog(Boolean.valueOf(config.getProperty("Terminal", "PrtScrnNotShowDialog")));
            screen.setPrintScreenInColor(Boolean.valueOf(config
                    .getProperty("Terminal", "PrintScreenInColor")));
            screen.setPrintScreenBackgroundColorOption(config.getProperty("Terminal",
                    "PrintScreenBackgroundColorOption"));
            screen.setMultiplePrintScreenPerPage(Boolean.valueOf(config.getProperty("Terminal",
                    "MultPrtScrnPerPage")));
            screen.setNumberOfScreensPerPage(config.getProperty("Terminal", "MultPrtScrnPerPageNumber"));
        } catch (Exception e) {
        }
    }

    void setPageFormat(Object obj) {
        if (psWork == null) {
            psWork = new PrintScreenWork();
        }
        psWork.setPageFormat(obj);
    }

    void setPrinterJob(Object obj) {
        if (psWork == null) {
            psWork = new PrintScreenWork();
        }
        psWork.setPrinterJob(obj);
    }

    void printScreenCollection(Vector screenCollection, boolean isConnected, Object psc) {
        // Psce is never cleared here, so later printScreen calls keep using it.
        this.Psce = psc;
        printScreenCollection(screenCollection, isConnected);
    }

    void printScreenCollection(Vector screenCollection, boolean isConnected) {
        this.csV = screenCollection;
        printScreen(isConnected);

    }

    void removeScreenCollection() {
        csV = null;
    }

    void setThisPrintingIsOnExit(boolean flag) {
        thisPrintingIsOnExit = flag;
    }

    void printScreen(boolean isConnected) {
        String printFont = font_name;
        // A raster font in use is printed as Monospaced when isSetRasterFont allows it.
        if ((rasterFont && isSetRasterFont())) {
            printFont = "Monospaced";
        }
        // A raster font is swapped for the first listed monospaced font that is not raster. If
        // none qualifies, the raster font is kept.
        if (RasterFont.isRasterFont(printFont)) {
            /*
             * use a monospaced font if possible
             */
            Enumeration fontNames = ScreenText.listMonospacedFonts(codePageString, this);
            while (fontNames.hasMoreElements() && RasterFont.isRasterFont(printFont))
                printFont = (String) fontNames.nextElement();
        }

        /*
         * BIDI code pages on platform 4 use fixed print fonts
         */
        if (CodePage.isBIDICodePage(codePageString) && HODJVMProperties.getPlatform() == 4
                && HODJVMProperties.getMajorVersion() != 11) {
            // On platform 4, except Java major version 11, BIDI code pages print with fixed fonts,
            // and Arabic ones with their own font.
            printFont = "Courier New";
            if (CodePage.isARABICCodePage(codePageString)) {
                printFont = "Typing Arabic";
            }
        }

        if (psWork == null) {
            psWork = new PrintScreenWork();
        }

        psWork.setConfigProperties(screen.getProperties());
        // An empty collection is not handed to psWork.
        if (csV != null) {
            if (!csV.isEmpty()) {
                psWork.setScreenCollection(csV);
                psWork.setThisPrintingIsOnExit(thisPrintingIsOnExit);
            }
        }

        // A non-null Psce selects the print overload that takes it.
        if (Psce == null) {
            psWork.printScreen(this, ps, printFont, font_style, isConnected);
        } else {
            psWork.printScreen(this, ps, printFont, font_style, isConnected, Psce);
        }

    }

    void printScreen(ECLPSUpdate eclpsupd, boolean isConnected) {
        if (psWork == null) {
            psWork = new PrintScreenWork();
        }
        psWork.setECLPSUpd(eclpsupd);
        this.printScreen(isConnected);
    }

    void printScreen(boolean isConnected, int csh, int csw, int cth, int ctw) {

        String printFont = font_name;
        if (RasterFont.isRasterFont(printFont)) {
            /*
             * use a monospaced font if possible
             */
            Enumeration fontNames = ScreenText.listMonospacedFonts(codePageString, this);
            while (fontNames.hasMoreElements() && RasterFont.isRasterFont(printFont))
                printFont = (String) fontNames.nextElement();
        }
        PrintScreen psTemp = new PrintScreen(this, ps, printFont, font_style, isConnected, csh, csw, cth, ctw);
        // Printing runs on its own thread, so the caller returns at once. This path has no
        // raster-setting check and no BIDI font override.
        new Thread(psTemp).start();
    }

    public void setProcessingFocusGained(boolean newState) {
        processingFocusGained = newState;
    }

    public void setProcessingFocusChange(boolean newState) {
        processingFocusChange = newState;
    }

    void setFocusFlag(boolean value) {
        justGotFocus = value;
    }

    public boolean isFocusTraversable() {
        return true;
    }

    public void doAccessible() {
        return;
    }

    public void doAccessible(PSEvent evt) {
        return;
    }

    private boolean mouseEnabled = false;

    public void mouseClicked(MouseEvent evt) {
        // All mouse handling is off while mouseEnabled is false, its initial value.
        if (!mouseEnabled) {
            return;
        }
        Component c = (Component) evt.getSource();
        // A shifted copy of the event is forwarded; the offsets are added only when one of them is
        // positive.
        if ((noXUnits > 0) || (noYUnits > 0)) {
            evt = new MouseEvent(c, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getX() + noXUnits, evt.getY()
                    + noYUnits, evt.getClickCount(), evt.isPopupTrigger());
        }

        // A click that arrives while justGotFocus is set is not forwarded.
        if (!justGotFocus) {
            screen.refireMouseEvent(evt, false);
        }

        doAccessible();
    }

    public void mouseEntered(MouseEvent evt) {
        if (!mouseEnabled) {
            return;
        }
        Component c = (Component) evt.getSource();
        if ((noXUnits > 0) || (noYUnits > 0)) {
            evt = new MouseEvent(c, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getX() + noXUnits, evt.getY()
                    + noYUnits, evt.getClickCount(), evt.isPopupTrigger());
        }

        // justGotFocus follows resized here, so entering after a resize holds back the next click.
        setFocusFlag(resized);

        if (BaseEnvironment.isAcsPackage() && crosshair) {
            setCursor(CROSSHAIR_CURSOR);
        } // end if

        screen.refireMouseEvent(evt, false);
        mouseEnter = true;
    }

    public void mouseExited(MouseEvent evt) {
        try {
            if (!mouseEnabled) {
                return;
            }
            Component c = (Component) evt.getSource();
            if ((noXUnits > 0) || (noYUnits > 0)) {
                evt = new MouseEvent(c, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getX() + noXUnits, evt
                        .getY()
                        + noYUnits, evt.getClickCount(), evt.isPopupTrigger());
            }

            // Restore the default cursor if using HOD ACS and crosshair is enabled.
            if (BaseEnvironment.isAcsPackage() && crosshair) {
                setCursor(DEFAULT_CURSOR);
            } // end if

            screen.refireMouseEvent(evt, false);
            mouseEnter = false;

            if (!dragging && dragBox) {
                checkDragBox();
            }

            // activeHotSpot is a cell index into the flag arrays; -1 means no hotspot is under the
            // pointer.
            if (activeHotSpot != -1) {
                int finalColumn = activeHotSpot;
                // Set the pointer starting column
                int nStartCol = activeHotSpot;
                // Search for the end of the hotspot (flag 0x20), clearing
                // the underline (0x04) and highlight (0x10) flags
                while ((finalColumn < isHotspot.length) && (0x20 == (isHotspot[finalColumn] & 0x20))) {
                    isHotspot[finalColumn] = (char) (isHotspot[finalColumn] & ~0x04);
                    isHotspot[finalColumn] = (char) (isHotspot[finalColumn] & ~0x10);
                    finalColumn++;
                }
                // The underline array is scanned from where the first scan stopped, not from
                // activeHotSpot.
                while ((finalColumn < isUnderLineHotspot.length)
                        && (0x20 == (isUnderLineHotspot[finalColumn] & 0x20))) {
                    isUnderLineHotspot[finalColumn] = (char) (isUnderLineHotspot[finalColumn] & ~0x04);
                    isUnderLineHotspot[finalColumn] = (char) (isUnderLineHotspot[finalColumn] & ~0x10);
                    finalColumn++;
                }

                // Keep track of the final column (the ending column)
                finalColumn--;
                // Now deal with the multiple row case (flag 0x02, first line flag 0x01)
                if (0x02 == (isHotspot[activeHotSpot] & 0x02)) {
                    int startLoc, endLoc;
                    if (0x01 == (isHotspot[activeHotSpot] & 0x01)) {
                        startLoc = activeHotSpot + numberOfColumns;
                        endLoc = finalColumn + numberOfColumns;
                    } else {
                        startLoc = activeHotSpot - numberOfColumns;
                        endLoc = finalColumn - numberOfColumns;
                    }

                    // Only the highlight bit is cleared on the other row; its underline bit stays.
                    for (int c1 = startLoc; c1 <= endLoc; c1++) {
                        isHotspot[c1] = (char) (isHotspot[c1] & ~0x10);
                    }

                    if (startLoc < nStartCol) {
                        nStartCol = startLoc;
                    }
                    if (endLoc < finalColumn) {
                        finalColumn = endLoc;
                    }
                }
                if (0x02 == (isUnderLineHotspot[activeHotSpot] & 0x02)) {
                    int startLoc, endLoc;
                    if (0x01 == (isUnderLineHotspot[activeHotSpot] & 0x01)) {
                        startLoc = activeHotSpot + numberOfColumns;
                        endLoc = finalColumn + numberOfColumns;
                    } else {
                        startLoc = activeHotSpot - numberOfColumns;
                        endLoc = finalColumn - numberOfColumns;
                    }

                    for (int c1 = startLoc; c1 <= endLoc; c1++) {
                        isUnderLineHotspot[c1] = (char) (isUnderLineHotspot[c1] & ~0x10);
                    }

                    if (startLoc < nStartCol) {
                        nStartCol = startLoc;
                    }
                    if (endLoc < finalColumn) {
                        finalColumn = endLoc;
                    }
                }

                // Redraw the hotspot area without its highlight
                if ((currentShowURLsMode == 1)
                        || (currentShowPFnnMode == 3)
                        || (currentShowFPnnMode == 3)
                        || (currentShowFnnMode == 3)
                        || (currentShownnMode == 3)
                        || (currentShowMacroMode == 3)) {
                    // doURLHighlight is true only for the duration of this refresh.
                    doURLHighlight = true;
                    refreshScreen(nStartCol, finalColumn);
                    doURLHighlight = false;
                }
                // Resetting to -1 before the cursor change means a repeated exit does no hotspot
                // work.
                activeHotSpot = -1;
                setHotspotCursor(false);
            }
        } catch (Throwable t) {
            // Failures are logged under the ACS package and printed otherwise, so a bad flag index
            // never escapes the listener.
            if (BaseEnvironment.isAcsPackage())
                LogUtility.logWarning(t);
            else
                t.printStackTrace();
        }
    }

}
