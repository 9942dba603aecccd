package com.ralrotro.canvas.multipage;

import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor;
import com.ralrotro.canvas.printer.page.TSPagePreferenceTailor;
import com.ralrotro.canvas.rendering.TSRenderingManager;
import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
import com.ralrotro.canvas.rendering.awt.TSEDefaultGraphics;
import com.ralrotro.canvas.rendering.awt.TSEGraphicsRenderingContext;
import com.ralrotro.canvas.rendering.printer.TSPrinterRenderingContext;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.awt.TSFont;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.db;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.StringTokenizer;

/**
 * A class that encapsulates all the property data required by the various
 * export formats to generate output.
 * 
 */
public class TSEExportData
{
   /**
    * Graph to export.
    */
   TSEGraphManager graphManager;

   /**
    * Contains the preference data required to export the graph.
    */
   TSPreferenceData preferenceData;

   /**
    * The number of columns, when printing multiple pages.
    */
   int nCol;

   /**
    * The number of rows, when printing multiple pages.
    */
   int nRow;

   /**
    * The imageable width to print on.
    */
   double imageableWidth;

   /**
    * The imageable height to print on.
    */
   double imageableHeight;

   /**
    * Transform used for converting world bounds to device coordinates.
    */
   TSTransform transform;

   /**
    * The scaling factor due to print preview.
    */
   double scale;

   /**
    * The scaled imageable width to print on. This is used when the print
    * is invoked from print preview.
    */
   double scaledImageableWidth;

   /**
    * The scaled imageable height to print on. This is used when the print
    * is invoked from print preview.
    */
   double scaledImageableHeight;

   /**
    * An instance of TSPrinterCanvasPreferenceTailor or TSImageCanvasPreferenceTailor.
    */
   TSMultipageCanvasPreferenceTailor multipageCanvasTailor = null;

   /**
    * An instance of TSGrid.
    */
   TSGrid grid = null;

   /**
    * Creates a new TSEExportData object and initializes it with the given
    * TSEGraphManager object and the preference data.
    * 
    * @param eTSEGraphManager - The TSEGraphManager object to be exported.
    * @param eTailor - A TSMultipageCanvasPreferenceTailor object which contains the 
    *        preference data to be used at export time.
    */
   public TSEExportData(TSEGraphManager eTSEGraphManager,
         TSMultipageCanvasPreferenceTailor eTailor)
   {
      // The constructor requires both arguments; every later step reads the graph manager and the
      // tailor.
      TSSystem.tsAssert(eTSEGraphManager != null,
            "Graph manager cannot be null");
      TSSystem.tsAssert(eTailor != null, "Canvas preference tailor cannot be null");

      // These three fields must be assigned before getOutputImageableDimension runs, because it
      // reads the tailor and the preference data.
      graphManager = eTSEGraphManager;
      preferenceData = eTailor.getPreferenceData();
      this.multipageCanvasTailor = eTailor;

      // For printing this is the page's imageable area. For images it is either the content size
      // split across the configured tiles or the specified image size. An image tailor set to
      // neither scale-by-pages nor scale-by-zoom gets 0 x 0 here.
      Dimension dim = getOutputImageableDimension();

      imageableWidth = dim.getWidth();

      // The height is kept at 10 or more so the row count below never divides by zero. The width
      // is not clamped this way.
      if (dim.getHeight() > 10)
         imageableHeight = dim.getHeight();
      else
         imageableHeight = 10;

      // Columns and rows divide by imageableWidth and imageableHeight, so they must be computed
      // after those fields are set.
      nCol = getActualPageColumns();

      nRow = getActualPageRows();

      // setScale fills in scaledImageableWidth and scaledImageableHeight, which every drawing
      // method reads. It must come last because it multiplies the imageable sizes.
      setScale(1);
   }

   /**
    * Renders the graphics for a single page of graph bounds specified by the
    * given parameters.
    * 
    * @param g Graphics object on which to render.
    * @param nPageNumber The page number to render.
    * @return True if successful in rendering the graphics.
    */
   public boolean renderGraphics(Graphics g,
         int nPageNumber)
   {
      // Check the page number.
      if (nPageNumber > nCol * nRow - 1)
      {
         // Pages are numbered from 0 in row-major order. With 3 columns and 2 rows the valid
         // numbers are 0 to 5. Negative numbers are not rejected here.
         return false;
      }

      // The transform is created once, sized to the whole grid of pages, and then reused for every
      // later page. A scale change after the first page does not resize it; only the device bounds
      // are reset per page.
      if (transform == null)
         transform = new TSTransform(0, 0, (int) (nCol * scaledImageableWidth),
               (int) (nRow * scaledImageableHeight));

      // i is the column and j is the row. For example, page 4 with 3 columns gives i = 1 and j =
      // 1.
      int i = nPageNumber % nCol;
      int j = nPageNumber / nCol;

      // translate for margins
      g.translate((int) (getImageableX() * scale), (int) (getImageableY() * scale));

      // Draw the background first.
      drawPreGraph(g, i, j);

      // For printing, borders, crop marks and the caption are drawn before
      // the graph.
      if (multipageCanvasTailor instanceof TSPrinterCanvasPreferenceTailor)
      {
         // Borders, crop marks and captions exist only for printing. Image exports skip straight
         // to rendering.
         final TSPrinterCanvasPreferenceTailor printerTailor = (TSPrinterCanvasPreferenceTailor) multipageCanvasTailor;

         if (printerTailor.isBorderPrinted())
            drawBorders(g, i, j);

         if (printerTailor.isCropMarkPrinted())
            drawCropMark(g, i, j);

         if (printerTailor.isCaptionPrinted())
         {
            TSPagePreferenceTailor pageTailor = new TSPagePreferenceTailor(
                  preferenceData);

            // Caption positions: 7 top left, 8 top right, 9 bottom left,
            // 10 bottom right.
            if (pageTailor.getCaptionPosition() == 7
                  && i == 0 && j == 0)
            {
               drawCaption(g);
            }
            else if (pageTailor.getCaptionPosition() == 8
                  && i == nCol - 1 && j == 0)
            {
               drawCaption(g);
            }
            else if (pageTailor.getCaptionPosition() == 9
                  && i == 0 && j == nRow - 1)
            {
               drawCaption(g);
            }
            else if (pageTailor.getCaptionPosition() == 10
                  && i == nCol - 1 && j == nRow - 1)
            {
               drawCaption(g);
            }
         }
      }

      // Render the bounds after the background is drawn.
      if (this.multipageCanvasTailor.isExportAll())
         renderEntireGraph(g, i, j);
      else if (this.multipageCanvasTailor.isExportOnlyInBounds())
         renderByBounds(g, i, j);
      else if (this.multipageCanvasTailor.isExportOnlySelected())
         renderCurrentSelection(g, i, j);

      if (multipageCanvasTailor instanceof TSPrinterCanvasPreferenceTailor)
      {
         if (((TSPrinterCanvasPreferenceTailor) multipageCanvasTailor)
               .isPageNumberPrinted())
            drawPageNumber(g, i, j);
      }

      // Draw the foreground last.
      drawPostGraph(g, i, j);

      // This undoes the margin translation with the same truncated integers, so the graphics is
      // handed back with its original origin.
      g.translate(-(int) (getImageableX() * scale), -(int) (getImageableY() * scale));
      // Reset the clip after rendering each page.
      g.setClip(null);

      return true;
   }

   /**
    * Renders the graph for the page specified by <i>i</i> and <i>j</i>. It
    * fits the whole graph bounds to the specified page.
    * 
    * @param g Graphics used for rendering.
    * @param i The column number of the page.
    * @param j The row number of the page.
    */
   public void renderEntireGraph(Graphics g,
         int i,
         int j)
   {
      // The font is saved because the rendering manager may change it; it is restored at the end.
      Font oldFont = g.getFont();

      // This is the page's pixel offset within the whole multi-page area. For example, i = 2 with
      // a scaled width of 500 gives 1000.
      final int xmin = (int) (i * scaledImageableWidth);
      final int ymin = (int) (j * scaledImageableHeight);
      final int width = (int) (nCol * scaledImageableWidth);
      final int height = (int) (nRow * scaledImageableHeight);

      // A zero-sized area would leave nothing to fit, so the page is left blank.
      if (width <= 0 || height <= 0)
         return;

      // The negative origin shifts the full multi-page device area so that page (i, j) lands at
      // the graphics origin. Only that page's slice is then visible.
      transform.setDeviceBounds(-xmin, -ymin, width, height);

      if (multipageCanvasTailor.isScaleByPages())
      {
         // Scale-by-pages stretches the whole graph across all pages together, not onto each page
         // separately.
         transform.fitToDevice(((TSDGraphManager) graphManager)
               .getMainDisplayGraph().getFrameBounds());
      }
      else if (multipageCanvasTailor.isScaleByZoomLevel())
      {
         // With a zoom level, the preview scale is multiplied in and the y scale is the negation
         // of the x scale. The graph is centered rather than fitted.
         double zoom = multipageCanvasTailor.getScalingZoomLevel();

         ((TSBaseTransform) transform).setScaleX(zoom * scale);
         ((TSBaseTransform) transform).setScaleY(zoom * -scale);
         transform.centerWorldInDevice(((TSDGraphManager) graphManager)
               .getMainDisplayGraph().getFrameBounds());
      }

      TSEDefaultGraphics deg = new TSEDefaultGraphics(g, transform);

      Shape oldClip = g.getClip();

      // The clip is the page inset by one pixel on each side, in page-local device coordinates,
      // converted to world coordinates so the manager draws only what falls on this page.
      Rectangle deviceBounds = new Rectangle(1, 1,
            (int) scaledImageableWidth - 1, (int) scaledImageableHeight - 1);
      TSConstRect worldBounds = ((TSBaseTransform) transform).boundsToWorld(deviceBounds);

      TSRenderingManager canvas = newRenderingManager(deg);

      canvas.setClipBounds(worldBounds);
      canvas.draw();

      // The clip and font are restored so the borders, page numbers and post-graph hooks that
      // follow draw unaffected.
      g.setClip(oldClip);

      g.setFont(oldFont);
   }

   /**
    * Renders the graph for the page specified by <i>i</i> and <i>j</i>. It
    * fits the specified bounds of the graph to the specified page.
    * 
    * @param g Graphics used for rendering.
    * @param i The column number of the page.
    * @param j The row number of the page.
    */
   public void renderByBounds(Graphics g,
         int i,
         int j)
   {
      Font oldFont = g.getFont();

      final int xmin = (int) (i * scaledImageableWidth);
      final int ymin = (int) (j * scaledImageableHeight);
      final int width = (int) (nCol * scaledImageableWidth);
      final int height = (int) (nRow * scaledImageableHeight);

      if (width <= 0 || height <= 0)
         return;

      transform.setDeviceBounds(-xmin, -ymin, width, height);

      if (multipageCanvasTailor.isScaleByPages())
      {
         // Unlike renderEntireGraph, the fit uses the tailor's export bounds, not the graph's
         // frame bounds.
         transform.fitToDevice(multipageCanvasTailor.getExportBounds());
      }
      else if (multipageCanvasTailor.isScaleByZoomLevel())
      {
         double zoom = multipageCanvasTailor.getScalingZoomLevel();
         ((TSBaseTransform) transform).setScaleX(zoom * scale);
         ((TSBaseTransform) transform).setScaleY(-zoom * scale);
         transform.centerWorldInDevice(multipageCanvasTailor.getExportBounds());
      }

      TSEDefaultGraphics deg = new TSEDefaultGraphics(g, transform);

      Shape oldClip = g.getClip();

      Rectangle deviceBounds = new Rectangle(1, 1,
            (int) scaledImageableWidth - 1, (int) scaledImageableHeight - 1);
      TSConstRect worldBounds = ((TSBaseTransform) transform).boundsToWorld(deviceBounds);
      // The page's world area is narrowed to the export bounds. When this page lies wholly outside
      // them the result is null and nothing is drawn.
      worldBounds = worldBounds.intersection(multipageCanvasTailor.getExportBounds());

      if (worldBounds != null)
      {
         TSRenderingManager canvas = newRenderingManager(deg);

         canvas.setClipBounds(worldBounds);
         canvas.draw();
      }

      g.setClip(oldClip);

      g.setFont(oldFont);
   }

   /**
    * Renders the graph for the page specified by <i>i</i> and <i>j</i>. It
    * fits the selected objects to the specified page.
    * 
    * @param g Graphics used for rendering.
    * @param i The column number of the page.
    * @param j The row number of the page.
    */
   public void renderCurrentSelection(Graphics g,
         int i,
         int j)
   {
      Font oldFont = g.getFont();

      // Without a selection the method returns before the transform is touched, so the page shows
      // only decorations.
      if (!graphManager.hasSelected(true))
      {
         return;
      }

      final int xmin = (int) (i * scaledImageableWidth);
      final int ymin = (int) (j * scaledImageableHeight);
      final int width = (int) (nCol * scaledImageableWidth);
      final int height = (int) (nRow * scaledImageableHeight);

      if (width <= 0 || height <= 0)
         return;

      transform.setDeviceBounds(-xmin, -ymin, width, height);

      TSRect graphBounds = graphManager.getSelectedObjectsBounds();

      TSGraphTailor graphTailor = ((TSDGraphManager) graphManager)
            .getMainDisplayGraph().getTailor();

      final double leftMargin = graphTailor.getLeftMargin();
      final double rightMargin = graphTailor.getRightMargin();
      final double bottomMargin = graphTailor.getBottomMargin();
      final double topMargin = graphTailor.getTopMargin();

      // The selection bounds are padded by the main graph's margins. The argument order is left,
      // bottom, right, top; with a left margin of 10, a left edge at 50 becomes 40.
      graphBounds.setBounds(graphBounds.getLeft() - leftMargin,
            graphBounds.getBottom() - bottomMargin,
            graphBounds.getRight() + rightMargin, graphBounds.getTop()
                  + topMargin);

      if (multipageCanvasTailor.isScaleByPages())
      {
         transform.fitToDevice(graphBounds);
      }
      else if (multipageCanvasTailor.isScaleByZoomLevel())
      {
         double zoom = multipageCanvasTailor.getScalingZoomLevel();

         ((TSBaseTransform) transform).setScaleX(zoom * scale);
         ((TSBaseTransform) transform).setScaleY(-zoom * scale);
         transform.centerWorldInDevice(graphBounds);
      }

      TSEDefaultGraphics deg = new TSEDefaultGraphics(g, transform);

      Shape oldClip = g.getClip();

      Rectangle deviceBounds = new Rectangle(1, 1,
            (int) scaledImageableWidth - 1, (int) scaledImageableHeight - 1);
      TSConstRect worldBounds = ((TSBaseTransform) transform).boundsToWorld(deviceBounds);
      worldBounds.intersection(transform.getWorldBounds());

      // The selection is drawn with the same page clip scheme as the other export ranges.
      TSRenderingManager canvas = newRenderingManager(deg);

      canvas.setClipBounds(worldBounds);
      canvas.draw();

      g.setClip(oldClip);

      g.setFont(oldFont);
   }

   /**
    * Invoked automatically after the paint method is invoked and before the
    * graph is drawn.
    * 
    * <p/>On default implementation, does nothing.
    * 
    * @param g Graphics used for rendering.
    * @param i The column number of the page.
    * @param j The row number of the page.
    */
   public void drawPreGraph(Graphics g,
         int i,
         int j)
   {
   }

   /**
    * Invoked automatically after the paint method finishes.
    * 
    * <p/>On default implementation, does nothing.
    * 
    * @param g Graphics used for rendering.
    * @param i The column number of the page.
    * @param j The row number of the page.
    */
   public void drawPostGraph(Graphics g,
         int i,
         int j)
   {
   }

   /**
    * Draws the border around the page with a single line. The border color
    * is taken from the printer preference tailor.
    * 
    * @param g Graphics used for rendering.
    * @param i The column number of the page.
    * @param j The row number of the page.
    */
   public void drawBorders(Graphics g,
         int i,
         int j)
   {
      // The border color comes from the printer tailor only; otherwise the current color is used.
      Color oldColor = g.getColor();

      if (multipageCanvasTailor instanceof TSPrinterCanvasPreferenceTailor)
         g
               .setColor(((TSPrinterCanvasPreferenceTailor) multipageCanvasTailor)
                     .getBorderColor().getColor());

      // Borders are drawn only on the outer edges of the page grid, so tiled pages join into a
      // single frame.
      if (i == 0)
         drawWestBorder(g);

      if (i == nCol - 1)
         drawEastBorder(g);

      if (j == 0)
         drawNorthBorder(g);

      if (j == nRow - 1)
         drawSouthBorder(g);

      g.setColor(oldColor);
   }

   /**
    * Draws the top border, to be invoked especially when drawing
    * multi-page drawings.
    * 
    * @param g Graphics used for rendering.
    */
   public void drawNorthBorder(Graphics g)
   {
      g.drawLine(0, 0, (int) scaledImageableWidth, 0);
   }

   /**
    * Draws the bottom border, to be invoked especially when drawing
    * multi-page drawings.
    * 
    * @param g Graphics used for rendering.
    */
   public void drawSouthBorder(Graphics g)
   {
      g.drawLine(0, (int) scaledImageableHeight, (int) scaledImageableWidth,
            (int) scaledImageableHeight);
   }

   /**
    * Draws the right border, to be invoked especially when drawing
    * multi-page drawings.
    * 
    * @param g Graphics used for rendering.
    */
   public void drawEastBorder(Graphics g)
   {
      g.drawLine((int) scaledImageableWidth, 0, (int) scaledImageableWidth,
            (int) scaledImageableHeight);
   }

   /**
    * Draws the left border, to be invoked especially when drawing
    * multi-page drawings.
    * 
    * @param g Graphics used for rendering.
    */
   public void drawWestBorder(Graphics g)
   {
      g.drawLine(0, 0, 0, (int) scaledImageableHeight);
   }

   /**
    * Draws the caption.
    * 
    * @param g Graphics used for rendering.
    */
   public void drawCaption(Graphics g)
   {
      // The caption draws in black with the caption font scaled by the preview scale. Color and
      // font are restored afterwards.
      TSPagePreferenceTailor pageTailor = new TSPagePreferenceTailor(
            preferenceData);
      Color oldColor = g.getColor();

      g.setColor(Color.black);

      Font oldFont = g.getFont();
      g.setFont(((TSFont)pageTailor.getCaptionFont()).getScaledFont( scale));

      int captionPos = 0;

      int totalCaption = pageTailor.numberOfCaptionLines();
      // captionDepth is the gap between the caption and the page edge. It is 5 device units at
      // scale 1.
      int captionDepth = (int) (5 * scale);

      // Positions 9 and 10 place the caption below the page. Positions 7 and 8 start it above, so
      // the last line sits captionDepth above the top edge.
      if (!(pageTailor.getCaptionPosition() == 7 || pageTailor
            .getCaptionPosition() == 8))
      {
         captionPos = (int) (scaledImageableHeight + 5 * scale);
      }
      else
      {
         // For example, with 3 lines, a font height of 12 and scale 1, the start is -41. The
         // baselines then fall at -29, -17 and -5.
         captionPos = -totalCaption * g.getFontMetrics().getHeight()
               - captionDepth;
      }

      StringTokenizer st = new StringTokenizer(pageTailor.getCaption(),
            "\n");
      String token = null;
      int xpos = 0;

      while (st.hasMoreElements())
      {
         token = (String) st.nextElement();

         // Positions 8 and 10 right-align each line to the page width. Positions 7 and 9
         // left-align at 0.
         if (!(pageTailor.getCaptionPosition() == 7 || pageTailor
               .getCaptionPosition() == 9))
         {
            xpos = (int) scaledImageableWidth
                  - g.getFontMetrics().stringWidth(token);
         }
         else
         {
            xpos = 0;
         }

         // The start is advanced before each drawString because y is a baseline. The first line
         // therefore sits one font height below captionPos.
         captionPos += g.getFontMetrics().getHeight();
         g.drawString(token, xpos, captionPos);
      }

      g.setFont(oldFont);
      g.setColor(oldColor);
   }

   /**
    * Draws the page number on each side of the page that adjoins another
    * page.
    * 
    * @param g Graphics used for rendering.
    * @param i The column number of the page.
    * @param j The row number of the page.
    */
   public void drawPageNumber(Graphics g,
         int i,
         int j)
   {
      Color oldColor = g.getColor();
      Font oldFont = g.getFont();
      TSEFont font = new TSEFont(oldFont);
      g.setFont(font.getScaledFont(scale));
      g.setColor(Color.black);

      // The label is [row, column], both 1-based, so page i = 2, j = 0 reads "[1, 3]".
      String s = new String("[" + (j + 1) + ", " + (i + 1) + "]");

      // A label is drawn only on a side that adjoins another page. The suffix T, B, L or R names
      // that side.
      if (j != 0)
         g.drawString(s.concat(" - T"), (int) (scaledImageableWidth / 2),
               (int) -(5 * scale));

      if (j != nRow - 1)
         g.drawString(s.concat(" - B"), (int) (scaledImageableWidth / 2),
               (int) scaledImageableHeight + (int) (15 * scale));

      Graphics2D g2d = (Graphics2D) g;
      // After a 90 degree rotation, x runs along the original y axis and y runs along the negated
      // original x axis. That is why the right label uses a negative width offset.
      g2d.rotate(Math.toRadians(90));

      if (i != 0)
         g2d.drawString(s.concat(" - L"), (int) (scaledImageableHeight / 2),
               (int) (15 * scale));

      if (i != nCol - 1)
         g2d.drawString(s.concat(" - R"), (int) (scaledImageableHeight / 2),
               -(int) scaledImageableWidth - (int) (5 * scale));

      // The rotation must be undone before returning, or everything drawn afterwards on this
      // graphics would be rotated.
      g2d.rotate(Math.toRadians(-90));

      g.setColor(oldColor);
      g.setFont(oldFont);
   }

   /**
    * Draws the crop marks to know how to cut and paste the pages to form the
    * whole picture.
    * 
    * @param g Graphics used for rendering.
    * @param i The column number of the page.
    * @param j The row number of the page.
    */
   public void drawCropMark(Graphics g,
         int i,
         int j)
   {
      Color oldColor = g.getColor();
      g.setColor(Color.black);

      // The crop mark length is truncated to an integer before scaling. A length of 10.7 at scale
      // 0.5 gives 5.0.
      double cropMarkLength = (int) ((TSPrinterCanvasPreferenceTailor) multipageCanvasTailor).getCropMarkLength()
            * scale;

      // Crop marks go only on the sides that adjoin another page, at both ends of that side,
      // marking where the tiles are cut.
      if (i != 0)
      {
         g.drawLine(0, 0, 0, (int) cropMarkLength);
         g.drawLine(0, (int) scaledImageableHeight, 0,
               (int) (scaledImageableHeight - cropMarkLength));
      }

      if (i != nCol - 1)
      {
         g.drawLine((int) scaledImageableWidth, 0, (int) scaledImageableWidth,
               (int) cropMarkLength);
         g.drawLine((int) scaledImageableWidth, (int) scaledImageableHeight,
               (int) scaledImageableWidth, (int) (scaledImageableHeight - cropMarkLength));
      }

      if (j != 0)
      {
         g.drawLine(0, 0, (int) cropMarkLength, 0);
         g.drawLine((int) (scaledImageableWidth), 0,
               (int) (scaledImageableWidth - cropMarkLength), 0);
      }

      if (j != nRow - 1)
      {
         g.drawLine(0, (int) scaledImageableHeight, (int) cropMarkLength,
               (int) scaledImageableHeight);
         g.drawLine((int) scaledImageableWidth, (int) scaledImageableHeight,
               (int) (scaledImageableWidth - cropMarkLength),
               (int) scaledImageableHeight);
      }

      g.setColor(oldColor);
   }

   /**
    * Sets the scaling factor.
    * 
    * @param newScale The new scaling factor.
    */
   public void setScale(double newScale)
   {
      scale = newScale;
      // The scaled sizes are derived here and must be recomputed whenever the scale changes. The
      // imageable sizes stay unscaled.
      scaledImageableHeight = scale * imageableHeight;
      scaledImageableWidth = scale * imageableWidth;
   }

   /**
    * Returns the scaling factor.
    * 
    * @return The scaling factor.
    */
   public double getScale()
   {
      return scale;
   }

   
   /**
    * Returns a new instance of TSRenderingManager customized with local data.
    * 
    * @param eGraphics
    *           A TSEGraphics object.
    * @return A TSRenderingManager object which is
    *         customized with local data.
    */
   public TSRenderingManager newRenderingManager(TSEGraphics eGraphics)
   {
      // The settings written below go into this clone, not into preferenceData, so per-render
      // options do not leak into the shared preferences.
      TSPreferenceData renderingPreferences = (TSPreferenceData) preferenceData
            .clone();
      TSRenderingManager canvas;

      // The printer and image paths use different graphics wrappers around the same TSEGraphics.
      if (multipageCanvasTailor instanceof TSPrinterCanvasPreferenceTailor)
      {
         canvas = new TSRenderingManager(graphManager,
               new TSPrinterRenderingContext(eGraphics));
      }
      else
      {
         canvas = new TSRenderingManager(graphManager,
               new TSEGraphicsRenderingContext(eGraphics));
      }

      canvas.setGrid(getGrid());
      canvas.setTransform(transform);
      canvas.setPreferenceData(renderingPreferences);

      if (multipageCanvasTailor instanceof TSPrinterCanvasPreferenceTailor)
      {
         // Both tailors wrap the cloned data, so their setters change only this canvas's
         // preferences.
         TSPrinterCanvasPreferenceTailor printerTailor = new TSPrinterCanvasPreferenceTailor(
               renderingPreferences);

         TSRenderingPreferenceTailor renderingTailor = new TSRenderingPreferenceTailor(
               renderingPreferences);

         // For printing, the selection-only option follows the export range, and selection
         // highlighting is turned off.
         renderingTailor.setDrawSelectedOnly(printerTailor
               .isExportOnlySelected());
         renderingTailor.setDrawSelectionState(false);
      }

      return canvas;
   }

   /**
    * Returns the imageable x of the page when printing, 0 otherwise.
    * 
    * @return The imageable x.
    */
   public double getImageableX()
   {
      // Page margins apply only when printing. Image exports start at the origin.
      if (multipageCanvasTailor instanceof TSPrinterCanvasPreferenceTailor)
      {
         TSPagePreferenceTailor pageTailor = new TSPagePreferenceTailor(
               preferenceData);
         return pageTailor.getImageableX();
      }

      return 0;
   }

   /**
    * Returns the imageable y of the page when printing, 0 otherwise.
    * 
    * @return The imageable y.
    */
   public double getImageableY()
   {
      if (multipageCanvasTailor instanceof TSPrinterCanvasPreferenceTailor)
      {
         TSPagePreferenceTailor pageTailor = new TSPagePreferenceTailor(
               preferenceData);
         return pageTailor.getImageableY();
      }

      return 0;
   }

   /**
    * Gets the number of pages in the x direction.
    */
   public int getActualPageColumns()
   {
      int columns = 1;

      // Scale-by-pages uses the configured column count directly. Otherwise the count is the
      // content width divided by the page width, rounded up; 2500 over 1000 gives 3.
      if (multipageCanvasTailor.isScaleByPages())
      {
         if (multipageCanvasTailor instanceof TSImageCanvasPreferenceTailor)
         {
            TSImageCanvasPreferenceTailor tailor = (TSImageCanvasPreferenceTailor) multipageCanvasTailor;
            columns = tailor.getImageColumns();
         }
         else
         {
            TSPrinterCanvasPreferenceTailor printerTailor = (TSPrinterCanvasPreferenceTailor) multipageCanvasTailor;
            columns = printerTailor.getPageColumns();
         }
      }
      else
      {
         // if user did not specify imageWidth/imageHeight in tailor
         if ((multipageCanvasTailor instanceof TSImageCanvasPreferenceTailor)
               && (getSpecifiedWidth() <= 0 || getSpecifiedHeight() <= 0))
            columns = 1;
         else
         {
            multipageCanvasTailor.getScalingZoomLevel();
            columns = (int) Math.ceil(getTotalOutputImageableDimension()
                  .getWidth()
                  / imageableWidth);

         }
      }

      if (columns > 1)
         db.a(db.a9);

      return columns;
   }

   /**
    * Gets the number of pages in the y direction.
    */
   public int getActualPageRows()
   {
      int rows = 1;

      // This mirrors getActualPageColumns, using heights and the row count.
      if (multipageCanvasTailor.isScaleByPages())
      {
         if (multipageCanvasTailor instanceof TSImageCanvasPreferenceTailor)
         {
            TSImageCanvasPreferenceTailor tailor = (TSImageCanvasPreferenceTailor) multipageCanvasTailor;
            rows = tailor.getImageRows();
         }
         else
         {
            TSPrinterCanvasPreferenceTailor printerTailor = (TSPrinterCanvasPreferenceTailor) multipageCanvasTailor;
            rows = printerTailor.getPageRows();
         }
      }
      else
      {
         // if user did not specify imageWidth/imageHeight in tailor
         if ((multipageCanvasTailor instanceof TSImageCanvasPreferenceTailor)
               && (getSpecifiedWidth() <= 0 || getSpecifiedHeight() <= 0))
            rows = 1;
         else
         {
            // This divides by imageableHeight, which the constructor keeps at 10 or more.
            rows = (int) Math.ceil(getTotalOutputImageableDimension()
                  .getHeight()
                  / imageableHeight);
         }
      }

      if (rows > 1)
         db.a(db.a9);

      return rows;
   }

   private double getSpecifiedWidth()
   {
      double maxWidth;
      // For printing, the specified size is the page's imageable width; for images it is the
      // tailor's width.
      if (multipageCanvasTailor instanceof TSPrinterCanvasPreferenceTailor)
      {
         TSPagePreferenceTailor pageTailor = new TSPagePreferenceTailor(
               preferenceData);
         maxWidth = pageTailor.getImageableWidth();
      }
      else
      // It's TSImageCanvasPreferenceTailor
      maxWidth = ((TSImageCanvasPreferenceTailor) multipageCanvasTailor)
            .getWidth();

      return maxWidth;
   }

   private double getSpecifiedHeight()
   {
      double maxHeight;
      // For printing, the specified size is the page's imageable height; for images it is the
      // tailor's height.
      if (multipageCanvasTailor instanceof TSPrinterCanvasPreferenceTailor)
      {
         TSPagePreferenceTailor pageTailor = new TSPagePreferenceTailor(
               preferenceData);
         maxHeight = pageTailor.getImageableHeight();
      }
      else
      // It's TSImageCanvasPreferenceTailor
      maxHeight = ((TSImageCanvasPreferenceTailor) multipageCanvasTailor)
            .getHeight();

      return maxHeight;
   }

   /**
    * Returns a TSConstRect object which represents the world bounds to be drawn.
    * 
    * @return A TSConstRect object which represents the world bounds to be drawn.
    */
   public TSConstRect getSourceImageableBounds()
   {
      TSConstRect sourceImageBounds = null;
      // The export range flags are checked in the same order as in renderGraphics.
      if (multipageCanvasTailor.isExportAll())
      {
         sourceImageBounds = ((TSDGraphManager) graphManager)
               .getMainDisplayGraph().getFrameBounds();
      }
      else if (multipageCanvasTailor.isExportOnlyInBounds())
      {
         sourceImageBounds = multipageCanvasTailor.getExportBounds();
      }
      else if (multipageCanvasTailor.isExportOnlySelected())
      {
         TSRect graphBounds = graphManager.getSelectedObjectsBounds();

         TSGraphTailor graphTailor = ((TSDGraphManager) graphManager)
               .getMainDisplayGraph().getTailor();

         final double leftMargin = graphTailor.getLeftMargin();
         final double rightMargin = graphTailor.getRightMargin();
         final double bottomMargin = graphTailor.getBottomMargin();
         final double topMargin = graphTailor.getTopMargin();

         // The padding here matches renderCurrentSelection, so the computed content size agrees
         // with what is drawn.
         graphBounds.setBounds(graphBounds.getLeft() - leftMargin,
               graphBounds.getBottom() - bottomMargin,
               graphBounds.getRight() + rightMargin, graphBounds.getTop()
                     + topMargin);

         sourceImageBounds = graphBounds;

      }
      else
      {
         // When no export range flag is set there are no bounds to size from, so the method fails
         // instead of returning null.
         throw new RuntimeException("Illegal value of export range.");
      }

      return sourceImageBounds;
   }

   /**
    * Checks if user specified imageWidth and imageHeight properties in
    * TSImageCanvasPreferenceTailor. If user specified both of these properties
    * imageableWidth and imageableHeight attributes of object will be set to
    * getSpecifiedWidth() and getSpecifiedHeight() values, otherwise, the
    * total output content size will be used.
    * 
    * @return An instance of Dimension whose width is imageableWidth and whose
    *          height is imageableHeight.
    */
   public Dimension getOutputImageableDimension()
   {
      int w = 0;
      int h = 0;

      if (multipageCanvasTailor instanceof TSPrinterCanvasPreferenceTailor)
      {
         // Printer sizes are rounded up to whole device units.
         w = (int) Math.ceil(getSpecifiedWidth());
         h = (int) Math.ceil(getSpecifiedHeight());
      }

      else if (multipageCanvasTailor.isScaleByPages())
      {
         TSImageCanvasPreferenceTailor imTailor = ((TSImageCanvasPreferenceTailor) multipageCanvasTailor);
         TSConstSize contentSize = getTotalOutputImageableDimension();
         // Each image tile gets an equal share of the content, rounded up. For example, a width of
         // 1000 over 3 columns gives 334.
         w = (int) Math.ceil(contentSize.getWidth() / imTailor.getImageColumns());
         h = (int) Math.ceil(contentSize.getHeight() / imTailor.getImageRows());
      }

      else if (multipageCanvasTailor.isScaleByZoomLevel())
      {
         TSImageCanvasPreferenceTailor imTailor = ((TSImageCanvasPreferenceTailor) multipageCanvasTailor);
         TSConstSize contentSize = getTotalOutputImageableDimension();
         double contentWidth = contentSize.getWidth();
         double contentHeight = contentSize.getHeight();
         // A zoom-level image without both sizes specified becomes one image the size of the whole
         // zoomed content.
         if (getSpecifiedHeight() <= 0 || getSpecifiedWidth() <= 0)
         {
            w = (int) Math.ceil(contentWidth);
            h = (int) Math.ceil(contentHeight);
         }

         else
         {
            w = (int) Math.ceil(getSpecifiedWidth());
            h = (int) Math.ceil(getSpecifiedHeight());
         }

      }
      return new Dimension(w, h);
   }

   /**
    * Returns the total size of the output content.
    * 
    * @return TSConstSize
    */
   public TSConstSize getTotalOutputImageableDimension()
   {
      double contentWidth = 0;
      double contentHeight = 0;

      if (multipageCanvasTailor.isScaleByPages())
      {
         // Under scale-by-pages, the total is the page count times the specified page size.
         // getActualPageColumns does not call back here in that mode, so there is no recursion.
         contentWidth = getActualPageColumns() * getSpecifiedWidth();
         contentHeight = getActualPageRows() * getSpecifiedHeight();
      }

      else
      {
         // Otherwise, the total is the source bounds times the zoom. For example, bounds of 400 x
         // 300 at zoom 2 give 800 x 600.
         double zoom = multipageCanvasTailor.getScalingZoomLevel();
         TSConstRect bounds = getSourceImageableBounds();
         contentHeight = bounds.getHeight() * zoom;
         contentWidth = bounds.getWidth() * zoom;

      }

      // Both sizes are truncated to whole units before being wrapped.
      TSConstSize dim = new TSConstSize((int) contentWidth,
            (int) contentHeight);
      return dim;

   }

   /**
    * Sets the grid to be drawn.
    */
   public void setGrid(TSGrid eGrid)
   {
      // The grid is passed to each new rendering manager; null means no grid is set.
      grid = eGrid;
   }

   /**
    * Gets the grid set for this export data.
    */
   public TSGrid getGrid()
   {
      return grid;
   }
}
