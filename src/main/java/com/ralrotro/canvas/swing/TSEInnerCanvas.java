package com.ralrotro.canvas.swing;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.event.TSEViewportChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSEViewportChangeEventData;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JToolTip;

/**
 * A customized JLayeredPane that handles and draws the objects inside of the canvas.
 * The TSEInnerCanvas also has the capability to auto scroll the TSEInnerCanvas by
 * implementing the autoscroll method.
 * This class also controls the setting and resizing the canvas.
 *
 */
public class TSEInnerCanvas extends JLayeredPane implements Autoscroll {

   /**
    * The constructor inits the canvas variable to the canvas that was passed in.
    *
    * @param canvas the canvas that this inner canvas draws the graph onto.
    */
   public TSEInnerCanvas(TSBaseSwingCanvas canvas) {
      this.canvas = canvas;
      // A drag point within 20 pixels of any edge triggers autoscroll.
      this.insets = new Insets(20, 20, 20, 20);
   }

   /**
    * The getGraphWindow for TSEInnerCanvas returns the canvas.
    *
    * @return the canvas
    */
   public TSBaseSwingCanvas getGraphWindow() {
      return getCanvas();
   }

   /**
    * Return the canvas this inner object aids.
    *
    * @return the canvas
    */
   public TSBaseSwingCanvas getCanvas() {
      return canvas;
   }

   /**
    * Calls JComponent's createToolTip method which returns a JToolTip object.
    *
    * @return a JToolTip object.
    * @see javax.swing.JComponent#createToolTip()
    */
   public JToolTip createToolTip() {
      return ((JComponent) canvas).createToolTip();
   }

   /**
    * Calls JComponent's getToolTipText method for the given mouse event and returns the tool tip text.
    *
    * @return The tool tip text.
    * @see javax.swing.JComponent#getToolTipText(java.awt.event.MouseEvent)
    */
   public String getToolTipText(MouseEvent mouseEvent) {
      return ((JComponent) canvas).getToolTipText(mouseEvent);
   }

   /**
    * Calls JComponent's getToolTipLocation method for the given mouse event and returns the tool tip location.
    *
    * @return The tool tip location.
    * @see javax.swing.JComponent#getToolTipLocation(java.awt.event.MouseEvent)
    */
   public Point getToolTipLocation(MouseEvent mouseEvent) {
      return ((JComponent) canvas).getToolTipLocation(mouseEvent);
   }

   /**
    * Overrides JComponent's paintComponent method to handle scrolling by drawing from the shown portion
    * of the double buffer and also calls the postRendering method.
    * This is not meant to be called directly.
    *
    * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
    */
   public void paintComponent(Graphics g) {

      // The buffer is null until the first resize, or when createImage returns null because the
      // component is not displayable. In that case only the post-rendering is painted.
      if (canvas.doubleBuffer != null) {
         g.drawImage(canvas.doubleBuffer, 0, 0, canvas);
      }
      // Replaces the clip with the whole component plus one pixel, so postRendering is not limited
      // to the repaint region.
      g.setClip(0, 0, getWidth() + 1, getHeight() + 1);

      canvas.postRendering(canvas.newGraphics(g));
   }

   /**
    * Recreates the Image the canvas draws upon if need be.
    *
    * @see java.awt.Component#setSize(java.awt.Dimension)
    */
   public void setSize(Dimension d) {
      // A null size is ignored.
      if (d != null) {
         setSize(d.width, d.height);
      }
   }

   /**
    * Recreates the Image the canvas draws upon if need be.
    *
    * @see java.awt.Component#setSize(int, int)
    */
   public void setSize(int width, int height) {
      // The old size is read before super changes it, because adjustBuffers compares the new size
      // against it.
      int originalWidth = getWidth();
      int originalHeight = getHeight();

      super.setSize(width, height);
      adjustBuffers(originalWidth, originalHeight, width, height);
   }

   /**
    * Recreates the Image the canvas draws upon if need be.
    *
    * @see java.awt.Component#setBounds(java.awt.Rectangle)
    */
   public void setBounds(Rectangle r) {
      // Null bounds are ignored.
      if (r != null) {
         setBounds(r.x, r.y, r.width, r.height);
      }
   }

   /**
    * Recreates the Image the canvas draws upon if need be.
    *
    * @see java.awt.Component#setBounds(int, int, int, int)
    */
   public void setBounds(int x, int y, int width, int height) {
      // The old size is read before super changes it, because adjustBuffers compares the new size
      // against it.
      int originalWidth = getWidth();
      int originalHeight = getHeight();

      super.setBounds(x, y, width, height);
      adjustBuffers(originalWidth, originalHeight, width, height);
   }

   /**
    * Updates the current double buffer's size and origin.
    *
    * @param originalWidth  this is the original canvas width
    * @param originalHeight this is the original canvas height
    * @param newWidth       this is the new canvas width
    * @param newHeight      this is the new canvas height
    */
   void adjustBuffers(int originalWidth, int originalHeight, int newWidth, int newHeight) {
      // Properly handle clipping for yes and no resizing cases.

      newWidth = Math.max(1, newWidth);
      // A zero or negative size becomes 1 so an image can still be made. For example, 0x300
      // becomes 1x300.
      newHeight = Math.max(1, newHeight);

      // On Windows a shrink in both dimensions reuses the old BufferedImage through getSubimage.
      // Any growth, or a buffer that is not a BufferedImage, allocates a new image. Other systems
      // always allocate.
      if (System.getProperty("os.name").toLowerCase().startsWith("windows")) { //$NON-NLS-1$
         boolean smallerW = (newWidth <= originalWidth);
         boolean smallerH = (newHeight <= originalHeight);

         if (canvas.doubleBuffer == null || !(canvas.doubleBuffer instanceof BufferedImage) || !smallerW || !smallerH) {
            canvas.doubleBuffer = createImage(newWidth, newHeight);
         } else {
            // The subimage shares pixels with the old buffer and is anchored at 0,0. Shrinking
            // 800x600 to 640x480 keeps the top-left 640x480 region.
            canvas.doubleBuffer = ((BufferedImage)canvas.doubleBuffer).getSubimage(0, 0, newWidth, newHeight);
         }
      } else {
         canvas.doubleBuffer = createImage(newWidth, newHeight);
      }

      // Captured before the device size changes, so the event carries both the old and the new
      // world bounds.
      TSConstRect r1 = canvas.getTransform().getWorldBounds();

      // Set first so that the work bounds, drawing and scroll bars below use the new device size.
      canvas.transform.setDeviceSize(newWidth, newHeight);
      canvas.growWorkBounds();
      canvas.onResize(newWidth, newHeight);

      // An empty graph is centered instead of drawn.
      if (canvas.getGraph().numberOfNodes() == 0) {
         canvas.centerGraph(true);
      } else {
         canvas.drawGraph();
      }
      canvas.updateScrollBarValues();

      TSConstRect r2 = canvas.getTransform().getWorldBounds();

      // Fire a viewport change event.
      canvas.getGraph().fireEvent(
         new TSEViewportChangeEvent(
            2L,
            new TSEViewportChangeEventData(
               canvas, r1, r2)));
   }


   /**
    * Returns the insets of the canvas which defines the scrolling margins vertically and horizontally.
    *
    * @return an insets object, the margins for which to trigger autoscrolling.
    * @see java.awt.dnd.Autoscroll#getAutoscrollInsets()
    */
   public Insets getAutoscrollInsets() {
      return insets;
   }

   /**
    * Updates the inner canvas's scrolling position due to a dragging of objects out of the canvas's
    * viewable bounds.
    *
    * @param location - A point object that represents the new location to autoscroll to.
    * @see java.awt.dnd.Autoscroll#autoscroll(java.awt.Point)
    */
   public void autoscroll(Point location) {

      TSBaseSwingCanvas canvas = getCanvas();

      int moveH = 0;
      int moveV = 0;

      Rectangle bounds = canvas.getTransform().getDeviceBounds();

      // Each axis moves 20 pixels toward the edge whose inset holds the point, so a corner scrolls
      // diagonally. A point outside every inset still calls scrollBy(0, 0, true).
      if (location.x < bounds.x + insets.left) {
         moveH = -20;
      } else if (location.x > bounds.x + bounds.width - insets.right) {
         moveH = 20;
      }

      if (location.y < bounds.y + insets.top) {
         moveV = -20;
      } else if (location.y > (bounds.y + bounds.height - insets.bottom)) {
         moveV = 20;
      }

      canvas.scrollBy(moveH, moveV, true);
   }

   /** The canvas to aid in proper drawing and scrolling. */
   private TSBaseSwingCanvas canvas;
   /** The insets are the margins that trigger the autoscrolling mechanism. */
   Insets insets;

}
