/*
 * One check box serves as the renderer for every row, so each call resets the text, check state,
 * colors and enabled state before returning it.
 */
package com.ibm.eNetwork.beans.HOD.ZipPrint;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a collected screen in the list as a check box: checked screens are printed.
 */
public class CheckListCellRenderer extends JCheckBox implements ListCellRenderer
{
   private final PrintScreenCollectionEditor editor;

   public CheckListCellRenderer(PrintScreenCollectionEditor editor)
   {
      this.editor = editor;
      setOpaque(true);
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
   {
      // Rows are numbered from 1: index 0 shows "1".
      setText(String.valueOf(index + 1));
      if (value instanceof CollectedScreen)
         setSelected(((CollectedScreen) value).isChecked());
      // The selection colors come from the list, so a selected row looks like any other list
      // selection.
      setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
      setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
      setEnabled(list.isEnabled());
      return this;
   }
}
