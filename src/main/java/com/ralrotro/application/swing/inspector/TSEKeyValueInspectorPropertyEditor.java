package com.ralrotro.application.swing.inspector;

import com.ralrotro.canvas.swing.TSEComponentLocalization;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEKeyValueInspectorProperty;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Provides the editor to use with the property inspector.
 * This is an editor designed to supply a list of values to choose for selection.
 * The value will find its match to the value in the property object.
 * The value in the property object is in effect the value id.
 * 
 * Note: this class relies on the TSEInspectorTable to get the proper property
 * 
 */
public class TSEKeyValueInspectorPropertyEditor extends DefaultCellEditor {
   
   
   /**
    * The property we use for the editor. 
    * We get this in 
    * {@link #getTableCellEditorComponent(JTable, Object, boolean, int, int) getTableCellEditorComponent} 
    * and use it in
    *  {@link #getCellEditorValue getCellEditorValue}.
    */
   TSEKeyValueInspectorProperty property;

   
   
   /**
    * Instantiate a <code>TSEKeyValueInspectorPropertyEditor</code>.
    */
   public TSEKeyValueInspectorPropertyEditor() {
      // DefaultCellEditor fixes its delegate component here, so getComboBox can always cast
      // getComponent back to JComboBox.
      super(new JComboBox());
      TSEComponentLocalization.setComponentOrientation(getComponent());
   }
   
   
   
   
   /**
    * Returns the <code>JComboBox</code> for this editor.
    * 
    * @return the <code>JComboBox</code> for this editor.
    */
   public JComboBox getComboBox() {
      return (JComboBox)getComponent();
   }
   

   

   /**
    * Returns the property value mapped to the key selected in the combo box,
    * the selected item itself if it is no key, or <code>null</code> if there
    * is no property or no selection.
    * 
    * @return the value mapped to the selected key.
    */
   public Object getCellEditorValue() {
      // The combo box holds keys, not values; the key is mapped back through the property so the
      // table stores the value.
      Object value = getComboBox().getSelectedItem();
      Object result = null;
      
      if (property != null && value != null) {
         result = property.get(value);
         // The cell's own value, added when it matched no key, is kept as it is.
         if (result == null) result = value;
      }
       
      return result;
    }


    
    
   /**
    * Returns the component used for drawing the cell. This method is used to configure the
    * renderer appropriately before drawing.
    * 
    * @return a <code>Component</code> used for drawing the cell.
    */
   public Component getTableCellEditorComponent(JTable  table, 
               Object  value, 
               boolean isSelected, 
               int     row, 
               int     column) {
      Object propertyValue = null;
      JComboBox comboBox = getComboBox();
      
      // One combo box is reused for every row, so items left from the previous edit must be
      // cleared first.
      if (comboBox.getItemCount() > 0) {
         comboBox.removeAllItems();
      }
      
      // Reset so a non-key-value row never returns a value mapped by the previous row's property.
      property = null;
      
      // Get the property from the table (assume property is null otherwise via the above declaration).
      
      if (table instanceof TSEInspectorTable) {
         TSEInspectorProperty property1 = ((TSEInspectorTable)table).getProperty(row);
         
         if (property1 instanceof TSEKeyValueInspectorProperty) {
            property = (TSEKeyValueInspectorProperty)property1;
            
            Iterator iterator = property.keyIterator();
            
            
            // Load up the combo box.
            while (iterator.hasNext()) {
               Object key = iterator.next();
               comboBox.addItem(key);
               
               // Select the key matching the value.
               
               Object i = property.get(key);
               
               // The last matching key wins if several keys map to an equal value; the renderer
               // keeps the first, so the two may show different keys.
               if (i != null && i.equals(value)) {
                  propertyValue = key;
               }
               
            }
            
            // If no value found then just add the value being passed in.
            
            if(propertyValue == null && value != null){
                // The raw value is added as an item so it stays visible and selected;
                // getCellEditorValue then returns it unchanged.
                comboBox.addItem(value);
                propertyValue = value;
            }
            
            // With a null value and no match nothing is selected, so getCellEditorValue returns
            // null unless the user picks a key.
            if(propertyValue != null){
            	comboBox.setSelectedItem(propertyValue);            	
            }
         }
      }
      
      return comboBox;
   }
}
