package com.ralrotro.application.swing.inspector;

import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer used to display only the first line of a possible
 * multi-line string and display an indicator that implies that the string
 * has more to display through an expanded editing dialog.
 * 
  *
 */
public class TSETextRenderer extends DefaultTableCellRenderer {
   
   
   
   /** 
    * The suffix to append to the text that indicates that there is more text
    * to be displayed for expanded editing.
    */
   String suffix;
   
   
   
   /**
    * Default constructor for <code>TSETextRenderer</code>.
    */
   public TSETextRenderer() {
      super();
   }
   
   
   
   
   /**
    * Designed to extract the first line of text for a possible multi-line text
    * string.
    * 
    *
    * @return the default table cell renderer.
    */
   public Component getTableCellRendererComponent(JTable table, Object value, 
               boolean isSelected, boolean hasFocus, int row, int column) {
      
      // Null values pass straight to the default renderer, which shows an empty cell.
      if (value != null) {
         // Get the string representation of the value.

         String text = value.toString();
         // Find the index of the first newline.

         int index = text.indexOf('\n');
         
         // If string has multiple lines, the display the first line followed
         // by a suffix that indicates more available text.

         if (index != -1) {
            // For example "ab\ncd" is shown as "ab" followed by the suffix; single-line text is
            // shown unchanged.
            value = markupString(text.substring(0, index));
         }
      }
      
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
   }
   
   
   
   /**
    * Appends a suffix to the text.
    * 
    *
    * @param str the text to append the suffix to.
    * @return the marked-up string.
    */
   protected String markupString(String str) {
      if (suffix == null) {
         // The suffix comes from the label bundle and is cached after the first use.
         suffix = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("...");
      }
      
      return new StringBuffer().append(str).append(suffix).toString();
   }
}
