/*
 * Makes an image serializable by copying its pixels into an int array with its width and height,
 * and rebuilds a BufferedImage from them when asked; the image type string travels beside them.
 */
package com.ralrotro.graphicaldrawing.image;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 * Serializable holder of an image and its type, as TSEImage writes and reads them: an AWT image
 * is not serializable, so its pixels are kept (ARGB, row by row) with its width and height.
 */
public class fc implements Serializable {

    private static final long serialVersionUID = 1L;

    private int width;
    private int height;
    private int[] pixels;
    private String type;

    /**
     * Keeps the pixels of the given (loaded) image; null or an image of unknown size keeps none.
     */
    public void a(Image image) {
        // Clears earlier pixels first, so a null or unsized image leaves nothing from a previous
        // call; width and height keep old values but pixels stays null.
        this.pixels = null;

        // AWT reports -1 for a size not yet known, so the image must already be loaded for its
        // pixels to be kept.
        if (image != null && image.getWidth(null) > 0 && image.getHeight(null) > 0) {
            this.width = image.getWidth(null);
            this.height = image.getHeight(null);
            BufferedImage buffer = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = buffer.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();
            // Drawing into a TYPE_INT_ARGB buffer first gives one packed int per pixel whatever
            // the source format; the array holds width * height entries, one row of width after
            // another.
            this.pixels = buffer.getRGB(0, 0, this.width, this.height, null, 0, this.width);
        }
    }

    /**
     * Keeps the image type.
     */
    public void a(String type) {
        this.type = type;
    }

    /**
     * The image rebuilt from the kept pixels, or null if none were kept.
     */
    public Image a() {
        if (this.pixels == null) {
            return null;
        }

        BufferedImage image = new BufferedImage(this.width, this.height, BufferedImage.TYPE_INT_ARGB);
        // Writes the pixels back with the same scan size, width, so every row lands where it came
        // from; each call returns a new image.
        image.setRGB(0, 0, this.width, this.height, this.pixels, 0, this.width);

        return image;
    }

    /**
     * The kept image type.
     */
    public String b() {
        return this.type;
    }
}
