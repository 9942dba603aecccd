/*
 * Reads the watermark settings from the session's "Terminal" configuration and loads an optional
 * image once, at construction. It then registers itself with the screen's text area through
 * setWatermark. drawWatermark paints onto the Graphics it is given, and reads opacity, position,
 * text, colour and font from the config on every call, so only the image is fixed for the object's
 * life. testCustomBounds overrides the configured place with a temporary rectangle until it is set
 * back to null. remove unregisters the watermark by passing null to the text area.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.RunnableSession;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * The watermark of a session: a text or an image drawn over the screen, half see-through, to tell
 * sessions apart (for example a test system from a production one). The session's "Terminal"
 * settings give it: WatermarkText (with WatermarkFont and watermarkTextColor) or
 * WatermarkImagePath, WatermarkOpacity (0 to 100), and watermarkPosition (tile, center, stretch or
 * custom within watermarkBounds).
 */
public class Watermark {

    /** The colours offered for the watermark and the tabs: message key to "r,g,b". */
    private static final String[][] COLORS = { { "KEY_CLRMAP_BLACK", "0,0,0" }, { "KEY_CLRMAP_BLUE", "0,0,255" },
            { "KEY_CLRMAP_GREEN", "0,128,0" }, { "KEY_CLRMAP_RED", "255,0,0" }, { "KEY_CLRMAP_CUSTCOLOR", "128,128,128" } };

    private RunnableSession frame;
    private Config config;
    private Terminal terminal;
    /**
     * Loaded once in the constructor; null means the text is drawn instead, which also happens
     * when the image file could not be loaded.
     */
    private Image image;
    /**
     * Set by testCustomBounds; while non-null it wins over the configured position and makes
     * drawImage stretch the image into it, whatever the position setting.
     */
    private Rectangle testBounds;

    public Watermark(RunnableSession frame, Config config, Terminal terminal) {
        this.frame = frame;
        this.config = config;
        this.terminal = terminal;
        String path = config.getProperty("Terminal", "WatermarkImagePath");
        // The image is used only when haveImageAsWatermark is exactly "true" and a non-empty path
        // is given; otherwise the text path is used.
        if ("true".equals(config.getProperty("Terminal", "haveImageAsWatermark")) && path != null && path.length() > 0) {
            ImageIcon ii = new ImageIcon(path);
            // ImageIcon reports a non-positive width when the file can't be read, so that case is
            // logged as not found and image stays null.
            if (ii.getIconWidth() > 0)
                image = ii.getImage();
            else
                LogUtility.logWarning(AcsHod.getMessage("KEY_WATERMARK_IMAGE_NOT_FOUND", path));
        }
        // Hands this object to the screen's text area; remove undoes it by passing null.
        terminal.getScreen().getScreenText().setWatermark(this);
    }

    public Config getConfig() {
        return config;
    }

    // ---- colours ----

    public static Properties getColorList() {
        // A new Properties is built on each call, so a caller can change the result without
        // touching COLORS.
        Properties p = new Properties();
        for (int i = 0; i < COLORS.length; i++)
            p.put(COLORS[i][0], COLORS[i][1]);
        return p;
    }

    /** A colour written "r,g,b" (or as a number); null when it can't be read. */
    public static Color getColorValue(String s) {
        if (s == null || s.trim().length() == 0)
            return null;
        try {
            // Three comma-separated parts are read as red, green, blue, so " 0, 128, 0" gives
            // Color(0,128,0). Anything else is read as one number by Integer.decode, which accepts
            // forms like "0x00FF00" or "#00FF00". A part outside 0..255 makes Color throw, and a
            // bad number makes parsing throw; both end in the catch and give null.
            String[] p = s.split(",");
            if (p.length == 3)
                return new Color(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
            return new Color(Integer.decode(s.trim()).intValue());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getColorString(Color c) {
        // Inverse of the r,g,b form read by getColorValue; alpha is dropped. null becomes an empty
        // string, which getColorValue turns back into null.
        return (c == null) ? "" : c.getRed() + "," + c.getGreen() + "," + c.getBlue();
    }

    // ---- drawing ----

    private float opacity() {
        // Defaults to 20 when unset. The value is clamped to 0..100 and scaled to an alpha: "35"
        // gives 0.35f, "150" gives 1.0f, "-5" gives 0f. A non-number gives 0.2f, the same as the
        // default.
        String s = config.getProperty("Terminal", "WatermarkOpacity", "20");
        try {
            return Math.max(0, Math.min(100, Integer.parseInt(s.trim()))) / 100f;
        } catch (NumberFormatException e) {
            return 0.2f;
        }
    }

    /** Draws the watermark over the screen. */
    public void drawWatermark(Graphics g) {
        // The whole text area: used for tile, center and stretch, and as the fallback when custom
        // bounds are missing.
        Rectangle area = new Rectangle(0, 0, terminal.getScreen().getScreenText().getWidth(),
                terminal.getScreen().getScreenText().getHeight());
        // Draws on a copy of the Graphics so the alpha composite does not carry over to the
        // caller's later drawing; the finally disposes the copy even when drawing throws.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity()));
            String pos = SessionConfig.getWatermarkPosition(config);
            // The rectangle is chosen in order: test bounds first, then the configured bounds when
            // the position is custom, else the full area. A null from getWatermarkPositionBounds
            // also falls back to the area.
            Rectangle target = (testBounds != null) ? testBounds
                    : SessionConfig.WATERMARK_POSITION_CUSTOM.equalsIgnoreCase(pos) ? SessionConfig.getWatermarkPositionBounds(config)
                    : area;
            if (target == null)
                target = area;
            if (image != null)
                drawImage(g2, target, pos);
            else
                drawText(g2, target);
        } finally {
            g2.dispose();
        }
    }

    private void drawImage(Graphics2D g, Rectangle r, String pos) {
        // With a null observer the sizes are negative while the image is not loaded, and nothing
        // is drawn on that pass.
        int w = image.getWidth(null), h = image.getHeight(null);
        if (w <= 0 || h <= 0)
            return;
        // Tiling repeats the image at its own size from the rectangle's top-left until the
        // rectangle is covered, and the last row and column are clipped. For example, a 100x40
        // image on a 250x100 area is drawn at x 0, 100, 200 and y 0, 40, 80.
        if (SessionConfig.WATERMARK_POSITION_TILE.equalsIgnoreCase(pos) && testBounds == null) {
            for (int y = r.y; y < r.y + r.height; y += h)
                for (int x = r.x; x < r.x + r.width; x += w)
                    g.drawImage(image, x, y, null);
        } else if (SessionConfig.WATERMARK_POSITION_CENTER.equalsIgnoreCase(pos) && testBounds == null) {
            // An image larger than the rectangle gets negative offsets and overflows equally on
            // both sides; for example, 300 wide in 200 gives x = r.x - 50.
            g.drawImage(image, r.x + (r.width - w) / 2, r.y + (r.height - h) / 2, null);
        } else {
            // Stretch, custom and any test bounds scale the image to fill the rectangle exactly,
            // without keeping its aspect ratio.
            g.drawImage(image, r.x, r.y, r.width, r.height, null);
        }
    }

    private void drawText(Graphics2D g, Rectangle r) {
        String text = config.getProperty("Terminal", "WatermarkText", "");
        if (text.length() == 0)
            return;
        Color c = getColorValue(config.getProperty("Terminal", SessionConfig.WATERMARK_TEXT_COLOR, ""));
        // Gray is used when the colour is unset or can't be read.
        g.setColor((c == null) ? Color.gray : c);
        // Font.decode reads the name-STYLE-size form; the default is a bold 48-point Dialog.
        Font f = Font.decode(config.getProperty("Terminal", "WatermarkFont", "Dialog-BOLD-48"));
        g.setFont(f);
        FontMetrics fm = g.getFontMetrics();
        // Centres the text horizontally, but never left of r.x when the text is wider than the
        // rectangle. The baseline is half the height plus half the ascent; for example, a height
        // of 400 and an ascent of 44 put it at r.y + 222.
        g.drawString(text, r.x + Math.max(0, (r.width - fm.stringWidth(text)) / 2), r.y + (r.height + fm.getAscent()) / 2);
    }

    /** Shows the watermark within bounds while the user places it. */
    public void testCustomBounds(Rectangle bounds) {
        // Passing null ends the test and returns to the configured position on the next repaint.
        testBounds = bounds;
        terminal.getScreen().getScreenText().repaint();
    }

    public void setCursor(Cursor c) {
        terminal.getScreen().setCursor(c);
    }

    // ---- place ----

    /** The session went into a tab group: the watermark stays with the session's screen. */
    public void moveToTabGroup(TabGroup tabGroup) {
        terminal.getScreen().getScreenText().repaint();
    }

    /** The session went back into its own window. */
    public void moveFromTabGroup(RunnableSession newFrame) {
        // The watermark stays registered with the same screen text, so only frame is replaced
        // before the repaint.
        frame = newFrame;
        terminal.getScreen().getScreenText().repaint();
    }

    /** Takes the watermark off the session's screen. */
    public void remove(SessionUI session) {
        // Unregisters first, then repaints so the watermark already drawn disappears.
        terminal.getScreen().getScreenText().setWatermark(null);
        terminal.getScreen().getScreenText().repaint();
    }
}
