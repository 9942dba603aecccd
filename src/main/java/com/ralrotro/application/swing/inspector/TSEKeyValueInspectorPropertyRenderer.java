package com.ralrotro.application.swing.inspector;

import com.ralrotro.canvas.swing.TSEComponentLocalization;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEKeyValueInspectorProperty;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Provides the renderer to use with the property inspector.
 * This is a renderer designed to supply a list of values to choose for selection.
 * The value will find its match to the value in the property object.
 * The value in the property object is in effect the value id.
 *
 *
 */
public class TSEKeyValueInspectorPropertyRenderer extends DefaultTableCellRenderer {
   
   /**
    * The <code>JComboBox</code> used for this renderer.
    */
   JComboBox comboBox;
   
   
   
   /**
    * Instantiate a <code>TSEKeyValueInspectorPropertyRenderer</code>.
    */
   public TSEKeyValueInspectorPropertyRenderer() {
      comboBox = new JComboBox();
      
      TSEComponentLocalization.setComponentOrientation(comboBox);
   }
   

   
   
   /**
    * Returns the <code>JComboBox</code> for this renderer.
    * 
    * @return the <code>JComboBox</code> for this renderer.
    */
   public JComboBox getComboBox() {
      return comboBox;
   }


   
   
   /**
    * Returns the default table cell renderer.
    *
    * @param table the <code>JTable</code>.
    * @param value the value to assign to the cell at <code>[row, column]</code>.
    * @param isSelected true if cell is selected.
    * @param hasFocus true if cell has focus.
    * @param row the row of the cell to render.
    * @param column the column of the cell to render.
    * @return the default table cell renderer.
    */
   public Component getTableCellRendererComponent(JTable table, 
                  Object value, 
                  boolean isSelected, 
                  boolean hasFocus, 
                  int     row, 
                  int     column) {
      // The single shared combo box is refilled on every paint, so it is emptied first to avoid
      // items piling up across rows.
      JComboBox comboBox = getComboBox();
      
      if (comboBox.getItemCount() > 0) {
         comboBox.removeAllItems();
      }
      
      if (table instanceof TSEInspectorTable) {
         TSEInspectorProperty property1 = ((TSEInspectorTable)table).getProperty(row);
         
         if (property1 instanceof TSEKeyValueInspectorProperty) {
            Object        propertyValue = value;
            TSEKeyValueInspectorProperty 
                           property = (TSEKeyValueInspectorProperty)property1;
            Iterator      iterator = property.keyIterator();
            boolean       found = false;
            
            // Find the first key whose mapped value matches the cell value.
            while (iterator.hasNext() && !found) {
               Object key = iterator.next();
               Object i = property.get(key);
               
               // Select the key matching the value.
               if (i != null && i.equals(value)) {
                  propertyValue = key;
                  found = true;
               }
            }
            
            // With no match the cell value itself is shown; a null value leaves the combo box
            // empty.
            if (propertyValue != null) {
               comboBox.addItem(propertyValue);
               comboBox.setSelectedItem(propertyValue);
            }
         }
      }
      
      return comboBox;
   }
}
