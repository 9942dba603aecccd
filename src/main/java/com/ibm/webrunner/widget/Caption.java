/*
 * Models one column heading and paints it into whatever clip rectangle the caller has set on the
 * Graphics. paint relies on the caller having set the background colour before the call.
 * paintBackground fills with that colour, paint switches to the text colour, and paint restores
 * the original colour at the end. Each instance gets a unique id from a shared counter.
 */
package com.ibm.webrunner.widget;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

/**
 * One caption of a caption bar: a label over a column, its length (width) in pixels, and whether
 * it is shown, selected and resizable. The bar paints it within a clip rectangle.
 */
public class Caption implements java.io.Serializable {

   /**
    * Read and incremented under the class lock in the constructor, so captions created at the same
    * time never share an id.
    */
   private static int nextID = 0;

   private String label = "";
   private int length = 50;
   private boolean visible = true;
   private boolean selected = false;
   private boolean resizable = true;
   private boolean borderVisible = true;
   private final int id;

   public Caption() {
      synchronized (Caption.class) {
         id = nextID++;
      }
   }

   public int getID() {
      return id;
   }

   public String getLabel() {
      return label;
   }

   public void setLabel(String label) {
      // Null is stored as empty, so paint can trim the label without a null check.
      this.label = (label == null) ? "" : label;
   }

   public int getLength() {
      return length;
   }

   public void setLength(int length) {
      // Negative lengths are clamped to 0.
      this.length = Math.max(0, length);
   }

   public boolean isVisible() {
      return visible;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public boolean isSelected() {
      return selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }

   public boolean isResizable() {
      return resizable;
   }

   public void setResizable(boolean resizable) {
      this.resizable = resizable;
   }

   public boolean isBorderVisible() {
      return borderVisible;
   }

   public void setBorderVisible(boolean visible) {
      this.borderVisible = visible;
   }

   /** Fills the caption's area (the clip) with the current colour and draws its border. */
   public void paintBackground(Graphics g) {
      Rectangle r = g.getClipBounds();
      // Without a clip there is no area to fill, so nothing is drawn.
      if (r == null)
         return;
      g.fillRect(r.x, r.y, r.width, r.height);
      if (borderVisible) {
         g.setColor(HSystemColor.controlLtHighlight);
         // Light lines on the top and left and shadow lines on the right and bottom, ending at
         // width - 1 and height - 1, keep the border inside the clip and give a raised look.
         g.drawLine(r.x, r.y, r.x + r.width - 1, r.y);
         g.drawLine(r.x, r.y, r.x, r.y + r.height - 1);
         g.setColor(HSystemColor.controlShadow);
         g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height - 1);
         g.drawLine(r.x, r.y + r.height - 1, r.x + r.width - 1, r.y + r.height - 1);
      }
   }

   /** Paints the background and the label, cut to the caption's area. */
   public void paint(Graphics g) {
      Color background = g.getColor();
      paintBackground(g);
      Rectangle r = g.getClipBounds();
      if (r == null)
         return;
      FontMetrics fm = g.getFontMetrics();
      g.setColor(HSystemColor.controlText);
      String text = label;
      // Drops one character at a time until the text fits the width less 6 pixels, 3 on each side.
      // For example, a 40-pixel clip allows at most 34 pixels, and if no character fits nothing is
      // drawn.
      while (text.length() > 0 && fm.stringWidth(text) > r.width - 6)
         text = text.substring(0, text.length() - 1);
      // The baseline y + (height + ascent - descent) / 2 centres the glyphs vertically; for
      // example, height 20, ascent 12 and descent 3 give y + 14.
      g.drawString(text, r.x + 3, r.y + (r.height + fm.getAscent() - fm.getDescent()) / 2);
      // Restores the colour found on entry, which paintBackground used as the fill.
      g.setColor(background);
   }
}
