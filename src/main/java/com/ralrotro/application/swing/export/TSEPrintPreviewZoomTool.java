/*
 * Lets the user zoom by clicking a page in the print preview. registerListeners attaches this
 * listener and a magnifier cursor to each page preview in the pane's container. Entering a page
 * highlights it with a yellow border and remembers that page, and leaving it restores the saved
 * border. A press on a remembered page asks the window to zoom in one step and then scrolls so
 * that the page is centered, clamped to the container's edges.
 */
package com.ralrotro.application.swing.export;

import com.ralrotro.interactive.swing.TSECursorManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;

public class TSEPrintPreviewZoomTool extends MouseAdapter {
   TSEPrintPreviewWindow previewWindow;
   /**
    * Page under the mouse, set on enter and cleared on exit; presses count only while it is set.
    */
   PagePreview pagePreview;
   Border pageBorder;
   /**
    * Cursor restored on unregistering; each registerListeners pass overwrites it with the cursor
    * of the last preview it visits.
    */
   Cursor originalCursor;

   public TSEPrintPreviewZoomTool(TSEPrintPreviewWindow previewWindow) {
      this.previewWindow = previewWindow;
      this.registerListeners();
   }

   public void registerListeners() {
      for(int i = 0; i < this.previewWindow.getPreviewPane().previewContainer.getComponentCount(); ++i) {
         Component pPreview = this.previewWindow.getPreviewPane().previewContainer.getComponent(i);
         pPreview.addMouseListener(this);
         this.originalCursor = pPreview.getCursor();
         Cursor magCursor = TSECursorManager.getCursor("PrintPreviewZoom.32x32", 12);
         pPreview.setCursor(magCursor);
      }

   }

   public void unRegisterListeners() {
      for(int i = 0; i < this.previewWindow.getPreviewPane().previewContainer.getComponentCount(); ++i) {
         Component pPreview = this.previewWindow.getPreviewPane().previewContainer.getComponent(i);
         pPreview.removeMouseListener(this);
         pPreview.setCursor(this.originalCursor);
      }

   }

   public void mouseEntered(MouseEvent event) {
      Component comp = event.getComponent();
      if(comp instanceof PagePreview) {
         this.pagePreview = (PagePreview)comp;
         // The page's own border is saved before highlighting, so mouseExited can put it back.
         this.pageBorder = this.pagePreview.getBorder();
         this.pagePreview.setBorder(new MatteBorder(2, 2, 2, 2, Color.yellow));
         this.pagePreview.repaint();
      }

   }

   public void mouseExited(MouseEvent event) {
      this.pagePreview.setBorder(this.pageBorder);
      this.pagePreview.repaint();
      this.pagePreview = null;
   }

   public void mousePressed(MouseEvent event) {
      if(this.pagePreview != null) {
         this.previewWindow.onZoomIn();
         this.positionPageInViewport();
         this.previewWindow.validate();
      }

   }

   public void positionPageInViewport() {
      JViewport viewport = this.previewWindow.getPreviewPane().getViewport();
      int currentGlassZoomWidth = this.previewWindow.getPreviewPane().previewContainer.getPreferredSize().width;
      int currentGlassZoomHeight = this.previewWindow.getPreviewPane().previewContainer.getPreferredSize().height;
      // Centers the page: a page at x 400 with width 200 in a viewport 300 wide gives 400 + 100 -
      // 150 = 350.
      int x = this.pagePreview.getLocation().x + this.pagePreview.getPreferredSize().width / 2 - viewport.getSize().width / 2;
      int y = this.pagePreview.getLocation().y + this.pagePreview.getPreferredSize().height / 2 - viewport.getSize().height / 2;
      // Negative offsets, for pages near the left or top, are pinned to zero.
      if(x < 0) {
         x = 0;
      }

      if(y < 0) {
         y = 0;
      }

      // Keeps the view inside the container's far edge: in a container 600 wide, 350 + 300 exceeds
      // 600, so x becomes 300.
      if(x + viewport.getSize().width > currentGlassZoomWidth) {
         x = currentGlassZoomWidth - viewport.getSize().width;
      }

      if(y + viewport.getSize().height > currentGlassZoomHeight) {
         y = currentGlassZoomHeight - viewport.getSize().height;
      }

      viewport.setViewPosition(new Point(x, y));
      viewport.setViewSize(new Dimension(viewport.getViewSize().width * 2, viewport.getViewSize().height * 2));
   }
}
