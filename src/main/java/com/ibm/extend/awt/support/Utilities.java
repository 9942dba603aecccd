/*
 * Measures and draws the parts of container rows: the height and width of an image with text,
 * baselines that center one font line in a taller row, text split on newlines, and dotted focus
 * outlines. itemHeight and lineWidth pack an image and a string and pass them to lineHeight and
 * itemWidth. A row is as tall as the font, or as the image plus 4 pixels if that is larger. All
 * methods are static and share no state.
 */
package com.ibm.extend.awt.support;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 The <code>com.ibm.extend.awt.support.Utilities</code> provides helper methods
 for measuring and drawing items.
 */
public class Utilities {

    // Max height
    public static int lineHeight(FontMetrics fm, Object[] data, ImageObserver parent) {
        // Starts at the font height, and only Image entries can raise it. Example: font height 15
        // and a 20-pixel image give 24; an image whose height is not yet known reports -1, so the
        // font height stays.
        int height = fm.getHeight();
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == null) {
                } else if (data[i] instanceof Image) {
                    height = Math.max(height, ((Image) data[i]).getHeight(parent) + 4);
                }
            }
        }
        return height;
    }

    public static int itemHeight(FontMetrics fm, Image data, String text, ImageObserver parent) {
        Object[] tempData = new Object[2];
        tempData[0] = data;
        tempData[1] = text;
        return lineHeight(fm, tempData, parent);
    }

    public static int lineWidth(FontMetrics fm, Image data, String text, ImageObserver parent) {
        int width = itemWidth(fm, data, parent);

        // An 8-pixel gap separates image from text, so a null image still adds 8.
        width += 8;
        width += itemWidth(fm, text, parent);
        return width;
    }

    public static int itemWidth(FontMetrics fm, Object data, ImageObserver parent) {
        int width = 0;

        // Null adds no width, and any object that is not an Image is measured by its toString
        // text.
        if (data == null) {} else {
            if (data instanceof Image) {
                width += ((Image) data).getWidth(parent);
            } else {
                width += fm.stringWidth(data.toString());
            }
        }
        return width;
    }

    public static Object[] subArray(Object[] buffer, int begin, int end) {
        // end is exclusive; end below begin makes a negative size and throws.
        Object[] subBuffer = new Object[end - begin];
        System.arraycopy(buffer, begin, subBuffer, 0, subBuffer.length);

        return subBuffer;
    }

    public static int baseLineFromBottom(FontMetrics fm, int bottom, int lineHeight) {
        // Bottom-anchored mirror of baseLineFromTop, shifting up by half the spare row height.
        return bottom - (lineHeight - fm.getHeight()) / 2 - fm.getDescent() - fm.getLeading() / 2;
    }

    public static int baseLineFromTop(FontMetrics fm, int top, int lineHeight) {
        // Half the spare height (row height minus font height) pads the top. Example: top 10, row
        // 24, font 15, ascent 12, leading 2 gives 10+4+12-1 = 25.
        return top + (lineHeight - fm.getHeight()) / 2 + fm.getAscent() - fm.getLeading() / 2;
    }

    public static String[] splitLine(String line) {
        String[] lines = null;
        int lineCount = 1;
        int index = 0;

        // Each newline adds one piece, so "a\nb\n" yields three strings, the last empty.
        while ((index = line.indexOf('\n', index) + 1) != 0) {
            lineCount++;
        }
        lines = new String[lineCount];
        index = 0;
        for (int i = 0; i < lines.length - 1; i++) {
            lines[i] = line.substring(index, line.indexOf('\n', index));
            index = line.indexOf('\n', index) + 1;
        }
        lines[lines.length - 1] = line.substring(index);
        return lines;
    }

    public static Dimension lineSpan(FontMetrics fm, String[] lines) {
        int width = 0;
        for (int i = 0; i < lines.length; i++) {
            width = Math.max(width, fm.stringWidth(lines[i]));
        }
        return new Dimension(width, fm.getHeight() * lines.length);
    }

    public static void drawHorizontalDottedLine(Graphics g, int x1, int y, int x2) {
        int dottedWidth = 3;
        int offSetWidth = 5;
        int totalWidth = (offSetWidth + dottedWidth);
        int size = x2 - x1 + 1;
        // Dashes repeat every 8 pixels: 3 drawn, 5 skipped. The final dash is cut to end at x2.
        // Example: x1 0, x2 9 draws 0 to 3, then 8 to 10.
        for (int i = 0; i < size; i += totalWidth) {
            int drawSize = dottedWidth;
            if (i < size - dottedWidth) {
                drawSize = dottedWidth;
            } else {
                drawSize = size - i;
            }
            g.drawLine(x1 + i, y, x1 + i + drawSize, y);
        }
    }

    /**
     * Same dash pattern as the horizontal version, along y.
     */
    public static void drawVerticalDottedLine(Graphics g, int x, int y1, int y2) {
        int dottedWidth = 3;
        int offSetWidth = 5;
        int totalWidth = (offSetWidth + dottedWidth);
        int size = y2 - y1 + 1;
        for (int i = 0; i < size; i += totalWidth) {
            int drawSize = dottedWidth;
            if (i < size - dottedWidth) {
                drawSize = dottedWidth;
            } else {
                drawSize = size - i;
            }
            g.drawLine(x, y1 + i, x, y1 + i + drawSize);
        }
    }

}
