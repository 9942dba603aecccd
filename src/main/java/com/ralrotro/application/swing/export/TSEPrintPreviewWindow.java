/*
 * Hosts the print preview in a modal dialog whose toolbar offers printing, page setup, zooming
 * through a list of percentage scales, fitting the pages in view, and closing. Every toolbar
 * button and the scale combo box report to actionPerformed, which dispatches on their action
 * commands. Zooming in or out only changes the combo box selection; the box's own action event
 * then reaches onUpdateScales, which parses the percent text into this.scale and passes it to the
 * preview pane. The zoom tool turns clicks on pages into zoom-ins and has to register again
 * whenever the pane rebuilds its previews.
 */
package com.ralrotro.application.swing.export;

import com.ralrotro.application.swing.dialog.TSEButtonKeyListener;
import com.ralrotro.canvas.printer.TSPrinterCanvas;
import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JToolBar;

public class TSEPrintPreviewWindow extends JDialog implements ActionListener {
   /**
    * Default percent list, filled largest first by the static block; the zoom logic treats the
    * first entry as the largest and the last as the smallest.
    */
   public static int[] SCALES;
   Frame owner;
   protected JToolBar toolBar;
   protected JButton printButton;
   protected JButton printSetupButton;
   protected JButton zoomInButton;
   protected JButton zoomOutButton;
   protected JButton fitInButton;
   protected JButton closeButton;
   protected JComboBox scalesBox;
   protected TSEPrintPreviewPane previewPane;
   /**
    * Current scale as a fraction, so 50% is held as 0.5.
    */
   protected double scale;
   TSEResourceBundleWrapper labels;
   int[] scales;
   protected TSEPrintPreviewZoomTool zoomTool;

   public TSEPrintPreviewWindow(Frame owner, String title, TSBaseSwingCanvas canvas, int previewGap, int[] scales) {
      this(owner, title, new TSEPrintPreviewPane(canvas, previewGap, (double)scales[0]), scales);
   }

   public TSEPrintPreviewWindow(Frame owner, String title, TSEPrintPreviewPane previewPane, int[] scales) {
      super(owner, title, true);
      this.previewPane = previewPane;
      this.owner = owner;
      this.scales = scales;
      this.scale = previewPane.getScale();
      this.labels = TSEResourceBundleWrapper.getSystemLabelBundle();
      this.init();
   }

   public TSEPrintPreviewWindow(Frame owner, String title, TSBaseSwingCanvas canvas) {
      this(owner, title, canvas, TSEPrintPreviewPane.GAP, SCALES);
   }

   protected void init() {
      this.addKeyListener(new TSEButtonKeyListener(this, this));
      // The dialog opens at its owner frame's size and centered on that frame.
      this.setSize(this.owner.getSize().width, this.owner.getSize().height);
      this.setLocationRelativeTo(this.owner);
      this.makeToolBar();
      this.getContentPane().add(this.toolBar, "North");
      // The zoom tool registers on the previews as soon as it is built, so the pane must already
      // hold its previews here.
      this.zoomTool = new TSEPrintPreviewZoomTool(this);
      this.getContentPane().add(this.previewPane, "Center");
      // 1 is HIDE_ON_CLOSE, so the window's close box only hides the dialog, while the Close
      // button disposes it through removeAllComponents.
      this.setDefaultCloseOperation(1);
      this.addWindowListener(new TSEPrintPreviewWindow.PreviewWindowListener());
      int columns = this.previewPane.printData.getActualPageColumns();
      int rows = this.previewPane.printData.getActualPageRows();
      // Printing is enabled only when the page grid has at least one column and at least one row.
      if(columns != 0 && rows != 0) {
         this.printButton.setEnabled(true);
      } else {
         this.printButton.setEnabled(false);
      }

   }

   protected void makeToolBar() {
      Font buttonFont = new Font("Dialog", 0, 12);
      this.toolBar = new JToolBar();
      this.toolBar.setFloatable(false);
      // 0 lays the toolbar out along the x axis.
      this.toolBar.setLayout(new BoxLayout(this.toolBar, 0));
      this.printButton = new JButton(this.labels.getStringSafely("Print..."));
      this.printButton.setFont(buttonFont);
      // The mnemonics are the key codes of the letters P, S, I, O, F and C, one for each of the
      // six buttons in turn.
      this.printButton.setMnemonic(80);
      // Text is centered vertically and placed to the right of any icon.
      this.printButton.setVerticalTextPosition(0);
      this.printButton.setHorizontalTextPosition(4);
      this.printButton.setActionCommand("print");
      this.printButton.addActionListener(this);
      this.printButton.setMargin(new Insets(2, 6, 2, 6));
      this.printSetupButton = new JButton(this.labels.getStringSafely("Print_Setup..."));
      this.printSetupButton.setFont(buttonFont);
      this.printSetupButton.setMnemonic(83);
      this.printSetupButton.setActionCommand("print setup");
      this.printSetupButton.addActionListener(this);
      this.printSetupButton.setMargin(new Insets(2, 6, 2, 6));
      this.zoomInButton = new JButton(this.labels.getStringSafely("Zoom_In"));
      this.zoomInButton.setFont(buttonFont);
      this.zoomInButton.setMnemonic(73);
      this.zoomInButton.setActionCommand("zoom in");
      this.zoomInButton.addActionListener(this);
      this.zoomInButton.setMargin(new Insets(2, 6, 2, 6));
      this.zoomOutButton = new JButton(this.labels.getStringSafely("Zoom_Out"));
      this.zoomOutButton.setFont(buttonFont);
      this.zoomOutButton.setMnemonic(79);
      this.zoomOutButton.setActionCommand("zoom out");
      this.zoomOutButton.addActionListener(this);
      this.zoomOutButton.setMargin(new Insets(2, 6, 2, 6));
      String[] dropDownScales = new String[this.scales.length];

      for(int i = 0; i < this.scales.length; ++i) {
         // Labels come from the same array that the zoom methods read back, so a scale of 50
         // becomes the item "50%".
         dropDownScales[i] = Integer.toString(this.scales[i]).concat("%");
      }

      this.scalesBox = new JComboBox(dropDownScales);
      this.scalesBox.setFont(buttonFont);
      this.scalesBox.setActionCommand("scales");
      this.scalesBox.addActionListener(this);
      this.scalesBox.setMinimumSize(new Dimension(90, 30));
      this.scalesBox.setMaximumSize(new Dimension(90, 30));
      // Because the box is editable, a typed value such as "75" or "75 %" is parsed by
      // onUpdateScales as well.
      this.scalesBox.setEditable(true);
      this.fitInButton = new JButton(this.labels.getStringSafely("Fit_In_Canvas"));
      this.fitInButton.setFont(buttonFont);
      this.fitInButton.setMnemonic(70);
      this.fitInButton.setActionCommand("fit in");
      this.fitInButton.addActionListener(this);
      this.fitInButton.setMargin(new Insets(2, 6, 2, 6));
      this.closeButton = new JButton(this.labels.getStringSafely("Close"));
      this.closeButton.setFont(buttonFont);
      this.closeButton.setMnemonic(67);
      this.closeButton.setActionCommand("close");
      this.closeButton.addActionListener(this);
      this.closeButton.setMargin(new Insets(2, 6, 2, 6));
      this.toolBar.add(this.printButton);
      this.toolBar.add(Box.createRigidArea(new Dimension(3, 0)));
      this.toolBar.add(this.printSetupButton);
      this.toolBar.add(Box.createRigidArea(new Dimension(3, 0)));
      this.toolBar.add(this.zoomInButton);
      this.toolBar.add(Box.createRigidArea(new Dimension(3, 0)));
      this.toolBar.add(this.zoomOutButton);
      this.toolBar.add(Box.createRigidArea(new Dimension(3, 0)));
      this.toolBar.add(this.scalesBox);
      this.toolBar.add(Box.createRigidArea(new Dimension(3, 0)));
      this.toolBar.add(this.fitInButton);
      this.toolBar.add(Box.createRigidArea(new Dimension(3, 0)));
      this.toolBar.add(this.closeButton);
      this.toolBar.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
   }

   public void actionPerformed(ActionEvent e) {
      if(e.getActionCommand().equals("print")) {
         this.onPrint();
      } else if(e.getActionCommand().equals("print setup")) {
         this.onPrintSetup();
      } else if(e.getActionCommand().equals("close")) {
         // Close tears down the whole component tree and disposes the dialog, rather than just
         // hiding it.
         this.removeAllComponents(this);
      } else if(e.getActionCommand().equals("scales")) {
         this.onUpdateScales();
      } else if(e.getActionCommand().equals("zoom in")) {
         this.onZoomIn();
      } else if(e.getActionCommand().equals("zoom out")) {
         this.onZoomOut();
      } else if(e.getActionCommand().equals("fit in")) {
         this.onFitIn();
      }

   }

   protected void onPrint() {
      // Prints on a new printer canvas built from the same graph manager and preference data that
      // the preview shows.
      TSPrinterCanvas printerCanvas = new TSPrinterCanvas(this.previewPane.getCanvas().getGraphManager());
      printerCanvas.setPreferenceData(this.previewPane.getPreferenceData());
      printerCanvas.print();
   }

   protected void onPrintSetup() {
      TSEPrintSetupDialog dialog = new TSEPrintSetupDialog(this, "Print Setup", this.previewPane.getCanvas());
      dialog.setVisible(true);
      // The modal setup dialog has closed by the time its result is read; a false result leaves
      // the preview untouched.
      if(dialog.getReturnValue()) {
         // The rebuild replaces every page preview, so the zoom tool registers on the new ones,
         // and print enabling is checked again against the new grid.
         this.previewPane.rebuildPreviewContainer(false);
         this.onFitIn();
         this.zoomTool.registerListeners();
         int columns = this.previewPane.printData.getActualPageColumns();
         int rows = this.previewPane.printData.getActualPageRows();
         if(columns != 0 && rows != 0) {
            this.printButton.setEnabled(true);
         } else {
            this.printButton.setEnabled(false);
         }
      } else {
         return;
      }
   }

   protected boolean onZoomIn() {
      double pagePercent = 0.0D;
      boolean scaleToUpdate = false;

      // Scans from the last, smallest entry upward and selects the first whose percent is above
      // the current scale; with 100, 50, 25 and a scale of 0.3, 25% is passed over and 50% is
      // chosen.
      for(int i = this.scales.length - 1; i >= 0; --i) {
         String item = this.scalesBox.getItemAt(i).toString();
         if(item.endsWith("%")) {
            item = item.substring(0, item.length() - 1);
         }

         String trimmed = item.trim();

         try {
            pagePercent = Double.valueOf(trimmed).doubleValue() / 100.0D;
         } catch (NumberFormatException e) {
            // An unparsable entry keeps the previous pagePercent, so the old value is compared
            // once more.
            ;
         }

         if(pagePercent > this.scale) {
            this.scalesBox.setSelectedIndex(i);
            scaleToUpdate = true;
            break;
         }
      }

      if(!scaleToUpdate) {
         // With no larger entry found, the last entry in the list is selected.
         this.scalesBox.setSelectedIndex(this.scales.length - 1);
      }

      return scaleToUpdate;
   }

   protected boolean onZoomOut() {
      double pagePercent = 1.0D;
      boolean scaleToUpdate = false;

      // Scans from the first, largest entry and selects the first one below the current scale;
      // with 100, 50, 25 and a scale of 0.6, 50% is chosen, and nothing is selected when the scale
      // is already at or below every entry.
      for(int i = 0; i < this.scales.length; ++i) {
         String item = this.scalesBox.getItemAt(i).toString();
         if(item.endsWith("%")) {
            item = item.substring(0, item.length() - 1);
         }

         String trimmed = item.trim();

         try {
            pagePercent = Double.valueOf(trimmed).doubleValue() / 100.0D;
         } catch (NumberFormatException e) {
            ;
         }

         if(pagePercent < this.scale) {
            this.scalesBox.setSelectedIndex(i);
            scaleToUpdate = true;
            break;
         }
      }

      return scaleToUpdate;
   }

   protected void onUpdateScales() {
      // The selection is either a list item or text typed into the editable box.
      String selected = this.scalesBox.getSelectedItem().toString();
      if(selected.endsWith("%")) {
         selected = selected.substring(0, selected.length() - 1);
      }

      String trimmed = selected.trim();

      try {
         this.scale = Double.valueOf(trimmed).doubleValue() / 100.0D;
      } catch (NumberFormatException e) {
         // Unparsable text leaves this.scale at its previous value, which is then applied again.
         ;
      }

      if(this.scale <= 0.0D) {
         return;
      } else {
         this.previewPane.setScale(this.scale);
         // The buttons are enabled against the ends of the list: with 100, 50, 25 and a scale of
         // 0.5, zoom out stays on since 0.5 > 0.25 and zoom in stays on since 0.5 < 1.0, while at
         // 1.0 zoom in turns off.
         this.zoomOutButton.setEnabled(this.scale > (double)this.scales[this.scales.length - 1] / 100.0D);
         this.zoomInButton.setEnabled(this.scale < (double)this.scales[0] / 100.0D);
      }
   }

   protected void onFitIn() {
      this.scale = this.previewPane.getFitInScale();
      if(this.scale >= 0.0D) {
         // Rounds to two decimals of a percent: 0.12345 gives 1235 / 100 = 12.35, so "12.35%" is
         // selected and onUpdateScales parses it back as 0.1235.
         String percent = Double.toString((double)Math.round(this.scale * 10000.0D) / 100.0D).concat("%");
         this.scalesBox.setSelectedItem(percent);
      }

   }

   /**
    * Works depth-first, emptying each child container before that child is detached with
    * removeNotify and removed from its parent; a window passed in is disposed last.
    */
   void removeAllComponents(Container panel) {
      Component[] pChildren = panel.getComponents();

      for(int i = 0; i < pChildren.length; ++i) {
         Component pChild = pChildren[i];
         if(pChild != null) {
            if(pChild instanceof Container) {
               Container box = (Container)pChild;
               this.removeAllComponents(box);
            }

            pChild.removeNotify();
            panel.remove(pChild);
         }
      }

      if(panel instanceof Window) {
         ((Window)panel).dispose();
      }

   }

   public TSEPrintPreviewPane getPreviewPane() {
      return this.previewPane;
   }

   public JToolBar getToolBar() {
      return this.toolBar;
   }

   public TSPreferenceData getPreferenceData() {
      return this.previewPane.getPreferenceData();
   }

   public void setPreferenceData(TSPreferenceData data, boolean update, boolean fitIn) {
      this.previewPane.setPreferenceData(data, update, fitIn);
      // Registers the zoom tool again so that rebuilt previews get its listener and cursor.
      this.zoomTool.registerListeners();
   }

   static {
      // Listed largest first, the order that onZoomIn and onZoomOut rely on.
      int[] defaultScales = new int[3];
      defaultScales[0] = 100;
      defaultScales[1] = 50;
      defaultScales[2] = 25;
      SCALES = defaultScales;
   }

   class PreviewWindowListener extends WindowAdapter {
      private final TSEPrintPreviewWindow window;

      PreviewWindowListener() {
         this.window = TSEPrintPreviewWindow.this;
      }

      /**
       * Fitting runs when the dialog first opens, once the viewport has its on-screen size.
       */
      public void windowOpened(WindowEvent e) {
         this.window.onFitIn();
      }
   }
}
