package com.ralrotro.drawing.awt;

import com.ralrotro.drawing.geometry.TSConstSize;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * This wrapper class of the AWT font object provides a scaled font method.
 */
public class TSFont implements Serializable {

    Font font;
    Hashtable scaledFontCache;

    /**
     * Static cache shared by every TSFont: font name plus style maps to a table from point size to
     * Font. It is declared before the constants below because their constructors already call
     * setFont, which reads it.
     */
    static Hashtable fontCache = new Hashtable(20);

    /**
     * Common sans serif fonts.
     */
    public static final TSFont SANS_SERIF_12 = new TSFont(new Font("SansSerif", Font.PLAIN, 12));
    public static final TSFont SANS_SERIF_10 = new TSFont(new Font("SansSerif", Font.PLAIN, 10));
    public static final TSFont SANS_SERIF_8 = new TSFont(new Font("SansSerif", Font.PLAIN, 8));

    /**
     * Default constructor.
     */
    public TSFont() {
        setFont(SANS_SERIF_10.getFont());
    }

    /**
     * Constructor that accepts the AWT font object.
     *
     * @param font The AWT font object.
     */
    public TSFont(Font font) {
        setFont(font);
    }

    /**
     * Constructor that accepts the TSFont object.
     *
     * @param f The TSFont object.
     */
    public TSFont(TSFont f) {
        setFont(f.getFont());
    }

    /**
     * Creates a font based on a font name.
     */
    public TSFont(String fontName) {
        setFont(Font.decode(fontName));
    }

    /**
     * Registers the font in the shared table for its name and style, so all TSFont objects with
     * that name and style share one scaledFontCache. An existing entry for the same size is kept,
     * so the first Font registered at a size is the one later returned for it.
     */
    public void setFont(Font font) {
        Hashtable scaledFonts = (Hashtable) fontCache.get(fontKey(font));
        if (scaledFonts == null) {
            scaledFonts = new Hashtable(20);
            fontCache.put(fontKey(font), scaledFonts);
        }
        if (!scaledFonts.containsKey(new Integer(font.getSize()))) {
            scaledFonts.put(new Integer(font.getSize()), font);
        }
        scaledFontCache = scaledFonts;
        this.font = font;
    }

    /**
     * Gets the AWT font object.
     *
     * @return The AWT font object.
     */
    public Font getFont() {
        return font;
    }

    /**
     * Gets the scaled AWT font object.
     *
     * @param scaleFactor The scale factor.
     * @return The scaled AWT font object.
     */
    public Font getScaledFont(double scaleFactor) {
        // The size truncates toward zero: 12 at 0.75 gives 9, and at 0.05 gives 0. A key of 0 or
        // below still gets a font of size 1, cached under that key.
        int scaledSize = (int) (font.getSize() * scaleFactor);
        Font scaledFont = (Font) scaledFontCache.get(new Integer(scaledSize));
        if (scaledFont == null) {
            scaledFont = new Font(font.getName(), font.getStyle(), Math.max(1, scaledSize));
            scaledFontCache.put(new Integer(scaledSize), scaledFont);
        }
        return scaledFont;
    }


    /**
     * Gets the scaled AWT font object so that a string of a particular labelString and width can be packed inside.
     * 
     * @param scaleFactor The scale factor.
     * @param labelString The string that has to fit.
     * @param width The available width.
     * @return The scaled AWT font object.
     */
    public Font getScaledFont(double scaleFactor, String labelString, int width)
    {
        Font scaledFont = getScaledFont(scaleFactor);
        
        // A 1x1 offscreen image gives font metrics without needing any on-screen component.
        BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        int textWidth = g.getFontMetrics(scaledFont).stringWidth(labelString);
        // Shrinks one point at a time from one below the scaled size, reusing and filling the
        // shared cache. It stops at size 1 even if the text still does not fit, so the result can
        // be wider than width. For example, with scaled size 14 and a fit at 11, it tries 13, 12
        // and 11.
        int fontSize = scaledFont.getSize() - 1;
        while (textWidth > width && fontSize > 0)
        {
            Font newFont = (Font) scaledFontCache.get(new Integer(fontSize));
            if (newFont == null)
            {
                newFont = new Font(scaledFont.getName(), scaledFont.getStyle(), fontSize);
                scaledFontCache.put(new Integer(fontSize), newFont);
            }
            scaledFont = newFont;
            textWidth = g.getFontMetrics(scaledFont).stringWidth(labelString);
            fontSize --;
        }
        return scaledFont;
    }

    /**
     * Builds a key such as "SansSerif-bold". Size is left out so every size of one face shares a
     * table.
     */
    private String fontKey(Font font) {
        String style;
        if (font.isBold()) {
            if (font.isItalic()) {
                style = "bolditalic";
            } else {
                style = "bold";
            }
        } else {
            if (font.isItalic()) {
                style = "italic";
            } else {
                style = "plain";
            }
        }
        return font.getName() + "-" + style;
    }

    /**
     * Compares this TSFont object to the specified object.
     *
     * @param obj The object to compare with.
     * @return <code>true</code> if same; <code>false</code> if different.
     * @see java.awt.Font#equals(Object)
     */
    public boolean equals(Object obj) {
        if (obj instanceof TSFont) {
            Font targetFont = ((TSFont) obj).getFont();
            // Two TSFonts with null fonts are equal; one null and one non-null are not.
            if (font == null || targetFont == null) {
                return (font == null && targetFont == null);
            }
            return font.equals(targetFont);
        }
        return false;
    }

    /**
     * Returns a hash code for this font.
     *
     * @return a hash code for this font.
     */
    public int hashCode() {
        return font.hashCode();
    }

    /**
     * Gets the preferred size of the label of the node when using this font.
     *
     * @param labelString The string to be placed in the label of the node.
     * @return The size of the label.
     */
    public TSConstSize getSizeToFitText(String labelString) {

        // Returns null for a null string and a 0 by 0 size for an empty one.
        TSConstSize minSize = null;
        if (labelString != null) {
            BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            Graphics g = img.getGraphics();
            FontMetrics fontMetrics = g.getFontMetrics(getFont());
            int oneLineHeight = fontMetrics.getHeight();

            int lineCount = 1;
            int prefWidth = 0;

            int lastIndex = labelString.length();
            int startIndex = 0;
            int endIndex = 0;

            // Each '\n' adds a line. A trailing '\n' counts an empty last line, so "a\n" gives two
            // lines.
            while (endIndex < lastIndex) {
                endIndex = labelString.indexOf('\n', startIndex);
                if (endIndex == -1) {
                    endIndex = lastIndex;
                } else {
                    lineCount++;
                }
                String nextLabel = labelString.substring(startIndex, endIndex);
                int w = fontMetrics.stringWidth(nextLabel);
                if (w > prefWidth) {
                    prefWidth = w;
                }
                startIndex = endIndex + 1;
            }

            int prefHeight = 0;
            if (labelString.equals("")) {
                prefHeight = 0;
            } else {
                // The leading after the last line is dropped: with height 15, leading 2 and 3
                // lines, the result is 43.
                prefHeight = ((oneLineHeight * lineCount)
                        - fontMetrics.getLeading());
            }

            minSize = new TSConstSize(prefWidth, prefHeight);
        }
        return minSize;
    }

    /**
     * Returns the AWT object's <code>toString</code> value.
     *
     * @return The <code>String</code> value for AWT object.
     * @see java.awt.Font#toString()
     */
    public String toString() {
        // Gives, for example, "SansSerif-plain-10".
        return fontKey(font) + "-" + font.getSize();
    }
}
