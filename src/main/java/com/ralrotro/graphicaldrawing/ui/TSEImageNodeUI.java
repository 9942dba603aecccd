/*
 * Draws a node as an optional fill, an image, an optional border and the node's text, in that
 * order, so later parts paint over earlier ones. The tight size and text offset reserve a band at
 * the bottom of the node for the text, and draw leaves that band out of the image area. With
 * scaling off, the image keeps its own size times the zoom and is centered in the space above the
 * text. With scaling on, it is stretched over that whole space.
 */
package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.awt.TSEImage;

import java.awt.Image;
import java.awt.Rectangle;

/**
 * A node UI that draws an image in the node's bounds, with the node's text below it. The image
 * is stretched to the bounds when it is scaled, otherwise drawn at its own size in the middle.
 */
public class TSEImageNodeUI extends TSENodeUI {

    /**
     * Shared by reference with the UI it was copied from.
     */
    private TSEImage image;
    private boolean imageScaled;

    public TSEImageNodeUI() {
    }

    /**
     * Image nodes start transparent and without a border, so only the image and the text show.
     */
    public void reset() {
        super.reset();
        this.image = null;
        this.imageScaled = false;
        this.setTransparent(true);
        this.setBorderDrawn(false);
    }

    public void copy(TSEObjectUI uiToCopy) {
        super.copy(uiToCopy);

        if (uiToCopy instanceof TSEImageNodeUI) {
            this.image = ((TSEImageNodeUI) uiToCopy).image;
            this.imageScaled = ((TSEImageNodeUI) uiToCopy).imageScaled;
        }
    }

    public TSEImage getImage() {
        return this.image;
    }

    public void setImage(TSEImage image) {
        TSEImage old = this.image;
        this.image = image;
        this.firePropertyChangedEvent("image", old, image);
    }

    public boolean isImageScaled() {
        return this.imageScaled;
    }

    public void setImageScaled(boolean scaled) {
        boolean old = this.imageScaled;
        this.imageScaled = scaled;
        this.firePropertyChangedEvent("imageScaled", Boolean.valueOf(old), Boolean.valueOf(scaled));
    }

    /**
     * AWT returns -1 while the width is unknown, so this clamps it to 0. A missing or unloaded
     * image then adds nothing to the tight size.
     */
    private int getImageWidth() {
        Image awtImage = this.image != null ? this.image.getImage() : null;
        return awtImage != null ? Math.max(awtImage.getWidth(null), 0) : 0;
    }

    private int getImageHeight() {
        Image awtImage = this.image != null ? this.image.getImage() : null;
        return awtImage != null ? Math.max(awtImage.getHeight(null), 0) : 0;
    }

    /**
     * The width that shows the image at its own size and the whole text.
     */
    public double getTightWidth() {
        return Math.max(this.getImageWidth(), super.getTightWidth());
    }

    /**
     * The height that shows the image at its own size with the text below it.
     */
    public double getTightHeight() {
        // The image and the text are stacked. Example: an image 40 high with text 15 high gives a
        // tight height of 55.
        return this.getImageHeight() + super.getTightHeight();
    }

    /**
     * The text sits below the image, at the bottom of the node.
     */
    public double getTextOffsetY() {
        if (this.getOwnerNode() == null) {
            return 0.0;
        }

        // Example: a node 100 high with text 20 high gives -40, which is half the height the text
        // leaves free, negated.
        return -(this.getOwnerNode().getLocalHeight() - this.getTextHeight()) / 2;
    }

    public void draw(TSEGraphics graphics) {
        if (this.getOwnerNode() == null) {
            return;
        }

        TSConstRect bounds = this.getOwnerNode().getLocalBounds();

        if (!this.isTransparent()) {
            graphics.setColor(this.getFillColor());
            graphics.fillRect(bounds);
        }

        Image awtImage = this.image != null ? this.image.getImage() : null;

        if (awtImage != null) {
            TSTransform transform = graphics.getTSTransform();
            Rectangle device = transform.boundsToDevice(bounds);

            if (this.imageScaled) {
                // The text band is taken off the bottom, and the image height is clamped at 0 when
                // the text is taller than the node.
                int textHeight = transform.heightToDevice(this.getTextHeight());
                graphics.drawImage(awtImage, device.x, device.y, device.width,
                    Math.max(device.height - textHeight, 0), null);
            } else {
                // Only the x scale is read, and it sizes both dimensions, so the image keeps its
                // aspect ratio.
                double scale = transform.getScaleX();
                int width = (int) (this.getImageWidth() * scale);
                int height = (int) (this.getImageHeight() * scale);
                int textHeight = transform.heightToDevice(this.getTextHeight());
                int x = device.x + (device.width - width) / 2;
                // Centers the image in the area above the text band. Example: device area 200 by
                // 150, text 30 high and an image of 100 by 60 at scale 1 place it 50 in from the
                // left and 30 down from the top.
                int y = device.y + (device.height - textHeight - height) / 2;
                graphics.drawImage(awtImage, x, y, width, height, null);
            }
        }

        // The border is drawn after the image so the image cannot cover it, and the text goes
        // last, on top of both.
        if (this.isBorderDrawn()) {
            graphics.setColor(this.getBorderColor());
            graphics.drawRect(bounds);
        }

        if (this.getText() != null) {
            this.drawText(graphics);
        }
    }
}
