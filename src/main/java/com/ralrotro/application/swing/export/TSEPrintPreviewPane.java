/*
 * Shows a scrollable grid of page previews for a Swing canvas's drawing as it would print. The
 * constructor builds export data from the canvas's graph manager and printer preferences, sizes a
 * PreviewContainer grid from that data's page columns and rows, and then fills it with one
 * PagePreview per page. rebuildPreviewContainer repeats the whole sequence after the preference
 * data changes, replacing both printData and the container. setScale pushes one scale to every
 * page preview and lays the grid out again, and fitInViewport derives such a scale from the
 * viewport's current size.
 */
package com.ralrotro.application.swing.export;

import com.ralrotro.canvas.multipage.TSEExportData;
import com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor;
import com.ralrotro.canvas.printer.page.TSPagePreferenceTailor;
import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.util.db;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class TSEPrintPreviewPane extends JScrollPane {
   /**
    * Gap handed to the container when the single-argument constructor is used.
    */
   public static int GAP = 16;
   private TSPreferenceData preferenceData;
   private TSBaseSwingCanvas canvas;
   PreviewContainer previewContainer;
   double scale;
   TSEExportData printData;

   public TSEPrintPreviewPane(TSBaseSwingCanvas canvas, int gap, double scale) {
      db.a(db.a2);
      this.canvas = canvas;
      this.preferenceData = canvas.getPreferenceData();
      this.scale = scale;
      this.printData = this.newPrintData();
      // The grid size comes from printData, which is built here and built again by every later
      // rebuild.
      this.previewContainer = new PreviewContainer(this.printData.getActualPageColumns(), this.printData.getActualPageRows(), gap, true);
      this.init();
   }

   public TSEPrintPreviewPane(TSBaseSwingCanvas canvas) {
      this(canvas, GAP, 1.0D);
   }

   protected void init() {
      this.populatePreviewContainer();
      this.setViewportView(this.previewContainer);
      // 32 and 22 are the Swing constants for always showing the horizontal and vertical scroll
      // bars.
      this.setHorizontalScrollBarPolicy(32);
      this.setVerticalScrollBarPolicy(22);
      // 2 is JViewport's backing-store scroll mode.
      this.getViewport().setScrollMode(2);
   }

   protected TSEExportData newPrintData() {
      // Reads this.preferenceData on every call, so a rebuild after setPreferenceData picks up the
      // new page settings.
      TSEExportData printData = new TSEExportData(this.canvas.getGraphManager(), new TSPrinterCanvasPreferenceTailor(this.preferenceData));
      printData.setGrid(this.canvas.getGrid());
      return printData;
   }

   void populatePreviewContainer() {
      PagePreview pagePreview;
      TSEExportData data = this.newPrintData();
      int n = 0;

      do {
         TSPagePreferenceTailor pagePrefs = new TSPagePreferenceTailor(this.getPreferenceData());
         // In landscape the preference width and height are swapped before they reach the preview.
         if(pagePrefs.isOrientationPortrait()) {
            pagePreview = new PagePreview(data, n, (int)pagePrefs.getWidth(), (int)pagePrefs.getHeight(), this.scale);
         } else {
            pagePreview = new PagePreview(data, n, (int)pagePrefs.getHeight(), (int)pagePrefs.getWidth(), this.scale);
         }

         this.previewContainer.add(pagePreview);
         ++n;
      } while(n <= this.printData.getActualPageColumns() * this.printData.getActualPageRows() - 1);

   }

   public void rebuildPreviewContainer(boolean fitInViewport) {
      // The gap is read from the old container before it is replaced, so the new container keeps
      // it.
      int gap = this.previewContainer.getGap();
      this.printData = this.newPrintData();
      this.previewContainer = new PreviewContainer(this.printData.getActualPageColumns(), this.printData.getActualPageRows(), gap, false);
      this.populatePreviewContainer();
      this.setViewportView(this.previewContainer);
      this.getViewport().setScrollMode(2);
      // Validating first lays out the new container, so fitInViewport reads the current viewport
      // size.
      this.validate();
      if(fitInViewport) {
         this.fitInViewport();
      }

   }

   public void fitInViewport() {
      double fitScale = this.getFitInScale();
      // A fit scale of zero or less leaves the current scale in place.
      if(fitScale > 0.0D) {
         this.setScale(fitScale);
      }

   }

   public TSBaseSwingCanvas getCanvas() {
      return this.canvas;
   }

   public double getFitInScale() {
      JViewport viewport = this.getViewport();
      int viewportWidth = viewport.getSize().width;
      int viewportHeight = viewport.getSize().height;
      return this.previewContainer.computeFitInScale(viewportWidth, viewportHeight);
   }

   public void setScale(double scale) {
      // A scale of zero or less is ignored entirely, and the stored scale stays as it was.
      if(scale <= 0.0D) {
         return;
      }

      this.scale = scale;
      Component[] pChildren = this.previewContainer.getComponents();
      // With no previews the new scale is stored, but no layout is done.
      if(pChildren.length < 1) {
         return;
      }

      for(int i = 0; i < pChildren.length; ++i) {
         if(pChildren[i] != null && pChildren[i] instanceof PagePreview) {
            PagePreview pagePreview = (PagePreview)pChildren[i];
            pagePreview.setScale(this.scale);
         }
      }

      this.previewContainer.doLayout();
      // The container's parent is the viewport and the viewport's parent is this scroll pane, so
      // this revalidates the scroll bars against the new size.
      this.previewContainer.getParent().getParent().validate();
   }

   public double getScale() {
      return this.scale;
   }

   public void setPreferenceData(TSPreferenceData data, boolean rebuild, boolean fitInViewport) {
      // When rebuild is false, only the stored data changes, and the previews keep the old
      // settings until rebuildPreviewContainer runs.
      this.preferenceData = data;
      if(rebuild) {
         this.rebuildPreviewContainer(fitInViewport);
      }

   }

   public TSPreferenceData getPreferenceData() {
      return this.preferenceData;
   }

   public void setGap(int gap) {
      this.previewContainer.setGap(gap);
   }

   public int getGap() {
      return this.previewContainer.getGap();
   }

   public JPanel getPreviewContainer() {
      return this.previewContainer;
   }
}
