package com.ralrotro.application.swing.inspector;

import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Text editor with the expanding feature to show text in dialog.
 *
 * @see com.ralrotro.application.swing.inspector.TSETextRenderer
 *
 */
public class TSETextEditor extends DefaultCellEditor implements MouseListener { 
   
   

   /**
    * Component to display the text area (if needed) for displaying and
    * editing multi-line text.
    */
   JScrollPane scrollPane;
   
   
   
   /**
    * Text area used for displaying and editing multi-line text.
    */
   JTextArea textArea;
   
   
   
   /**
    * Title to use for the expanded editing dialog.
    */
   String dialogTitle;
   
   
   
   /**
    * Text value for the editor at the time the editor component is
    * instantiated (passed in as the <I>value</I> parameter) and the updated
    * text when the editor widget is closed.
    */
   String text;
   
   
   
   /**
    * If <code>true</code> it means that a dialog has been shown and that the
    * result is stored in <code>text</code>.
    * 
    * @see #text
    * 
    */
   boolean dialogShown;
   
   
   
   /**
    * Dummy renders for rendering the cell where if clicked, it displays the
    * text in a dialog.
    */
   DefaultTableCellRenderer dummyRenderer;
   
   
   
   /**
    * The embedded text field.
    */
   JTextField textField;
   
   /**
    * The parent component for the dialog so we can show it in proper relative location.
    * This will be null if the table is not a <code>TSEInspectorTable</code>.
    */
   Component parentComponent;

   
   
   
   /**
    * Default constructor for <code>TSETextEditor</code> with an embedded text
    * field.
    */
   public TSETextEditor() {
      super(new JTextField());
      
      // The same listener serves both the text field and the dummy renderer; the handlers tell
      // them apart by event source.
      this.textField = (JTextField)getComponent();
      this.textField.addMouseListener(this);
      
      // Text area used in a dialog to display and edit multi-line text.

      this.textArea = new JTextArea(5, 20);

      // Component to display the text area (if needed) for displaying and
      // editing multi-line text.

      this.scrollPane = new JScrollPane(textArea);
      
      // The dummy renderer container to display the expanded text in a dialog.

      this.dummyRenderer = new TSETextRenderer();
      this.dummyRenderer.addMouseListener(this);
   }
   
   
   
   
   /**
    * Shows the editing dialog.
    */
   protected boolean showDialog() {
      textArea.setText(text);
      
      // Modal call; blocks until the dialog closes and reports OK only for the OK button.
      int result = JOptionPane.showConfirmDialog(parentComponent, scrollPane, 
                  getDialogTitle(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
      
      // Save setting.
      this.dialogShown = true;
      
      if (result == JOptionPane.OK_OPTION) {
         // Save the text the user entered in the dialog.
         text = textArea.getText();
         return true;
      }
      
      return false;
   }


   
   
   /**
    * Provides the ability to edit the text field in an expanded dialog mode accessible
    * via mouse click while pressing the Shift key.
   */
   public void mouseClicked(MouseEvent e) {
      // A plain click is left to normal text-field editing; only Shift opens the dialog.
      if (e.getSource() == textField && e.isShiftDown()) {
         // Seeds the dialog with the current field text, so unsaved typing is carried into the
         // dialog.
         this.text = this.textField.getText();
         
         if (showDialog() == true) {
            // Inform the editor the user is done editing the cell.
            stopCellEditing();
         }
         else
         {
            cancelCellEditing();
         }
      }
   }


   
   
   /**
    * Ignores mouse entered events.
    */
   public void mouseEntered(MouseEvent e) {
   }


   
   
   /**
    * Ignores mouse exited events.
    */
   public void mouseExited(MouseEvent e) {
   }


   
   
   /**
    * Ignores mouse pressed events.
    */
   public void mousePressed(MouseEvent e) {
   }


   
   
   /**
    * Mouse released events implies the user wants to display the dialog with the
    * embedded <code>JTextArea</code>.
    */
   public void mouseReleased(MouseEvent e) {
      // If the source of the mouse release event is the dummy renderer,
      // then display the dialog where the user can edit the text in 
      // the text area.
      if (e.getSource() == dummyRenderer) {
         if (showDialog() == true) {
            // Inform the editor the user is done editing the cell.
            stopCellEditing();
         }
         else
         {
            cancelCellEditing();
         }
      }
   }

   
   
   
   /**
    * Return either the text as set by the dialog editing or the text as edited in the table cell
    * editor itself.
    */
   public Object getCellEditorValue() {
      // Return the text as edited in the dialog.
      if (dialogShown) {
         // After a dialog, text is the dialog result on OK, or the original text on cancel, never
         // the field contents.
         return text;
      }
      
      // Retrieve the text as edited in the text field.
      Object result = super.getCellEditorValue();
      
      if (result == null) {
         return null;
      }
      
      // An empty string stays null when the original value was null.
      if (("").equals(result.toString()) && text == null) {
         return null;     
      }

      return result;
   }
   
   
   
   
   /**
    * Override the method to return an editor component.
    * 
    * Multi-line text is shown through the dummy renderer, which opens the
    * editing dialog when clicked; otherwise the text field is returned.
    *
    * @param table  the <code>JTable</code>.
    * @param value  the value to assign to the cell at <code>[row, column]</code>.
    * @param isSelected true if cell is selected.
    * @param row    the row of the cell to edit.
    * @param column the column of the cell to edit.
    * @return the component used for editing.
    */
   public Component getTableCellEditorComponent(JTable table, Object value, 
               boolean isSelected, int row, int column) {
      // Cleared on every edit so a dialog result from an earlier cell does not leak into this one.
      this.dialogShown = false;
      
      if (value != null) {
         // Extract the text to use (assumed to be the string representation of
         // the value object if the value is an object).

         this.text = value.toString();
         
         // Check whether the text spans multiple lines.
         if (text.indexOf('\n') != -1) {
            // When text has expanded editing mode, we show a special pane
            // that displays a special visual. Clicking on that special
            // area will display the dialog to edit the text. So, we try to 
            // show that component through the dummy renderer.
            return dummyRenderer.getTableCellRendererComponent(table, value, 
                        isSelected, true, row, column);
         }
      }
      else
      {
         // The <code>value</code> is null which means that the text is null.

         this.text = null;
      }


      // Get the application owner for this text editor so the proper base frame is found for display of dialog.
      if (table instanceof TSEInspectorTable) {
         // The root pane of the inspector's owner centres the dialog over the application;
         // otherwise JOptionPane uses a default frame.
         parentComponent = SwingUtilities.getRootPane(((TSEInspectorTable)table).getInspectorTableOwner().getParentComponent());
      }
      else parentComponent = null;

      // Only single-line or null text reaches the embedded text field.
      return super.getTableCellEditorComponent(table, value, isSelected, row, column);
   }

   
   
   /**
    * Returns the title for the expanded edit dialog. The label comes from the
    * resource bundle.
    *
    * @return the title to use for text editor titles.
    *
    */
   protected String getDialogTitle() {
      // Looked up once and cached; later bundle changes are not picked up.
      if (dialogTitle == null) {
         dialogTitle = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Enter_Text_Here");
      }
      
      return dialogTitle;
   }
}
