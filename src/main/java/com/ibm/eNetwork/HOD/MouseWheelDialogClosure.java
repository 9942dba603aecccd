/*
 * Item listener that enables the dialog's page-up and page-down choices when its enable checkbox
 * is selected and disables them when deselected.
 */
package com.ibm.eNetwork.HOD;

class MouseWheelDialogClosure
   implements java.awt.event.ItemListener
{
   final MouseWheelDialog dialog;
   MouseWheelDialogClosure(MouseWheelDialog d) { dialog = d; }
   public void itemStateChanged(java.awt.event.ItemEvent e)
   {
      // Events from any other source are ignored.
      if( e.getSource() == MouseWheelDialog.access$000(dialog) )
      {
         int sc = e.getStateChange();
         if(sc == e.DESELECTED )
         {
            MouseWheelDialog.access$100(dialog).setEnabled(false);
            MouseWheelDialog.access$200(dialog).setEnabled(false);
         }
         else if( sc == e.SELECTED )
         {
            MouseWheelDialog.access$100(dialog).setEnabled(true);
            MouseWheelDialog.access$200(dialog).setEnabled(true);
         }
      }
   }
}
