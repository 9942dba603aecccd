/*
 * Shows a Yes/No confirmation dialog over a parent dialog and records whether Yes was pressed, so
 * the caller can read isOK after making it visible. Each click sets the flag first and then passes
 * the event on to the base dialog's own handling.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;

import java.awt.event.ActionEvent;

public class CustomFunctionCancelDialog extends HODDialog 
{
   private BaseEnvironment nls;
   private HDialog parent;

   private HButton yesButton;
   private HButton noButton;
   
   /**
    * Set only by the Yes button and never reset, so a reused instance keeps reporting true after
    * one confirmation.
    */
   private boolean confirmed = false;

   /**
      * Create a confirmation dialog with Yes and No buttons.
      *
      * @param nls the <code>BaseEnvironment</code> instance for getting
      *        translations
      * @param title the new window title
      * @param parent the parent
      */
   public CustomFunctionCancelDialog(BaseEnvironment nls, String title, HDialog parent)
   {
      super(title, parent);
      this.nls = nls;
      this.parent = parent;
      init();
   }

   public void init()
   {
      // Replaces the title given to the constructor with the translated warning title.
      setTitle(nls.getMessage("hod", "KEY_WARNING"));

      yesButton = new HButton(nls.nls("KEY_YES"));
      yesButton.setAccessDesc(nls.getMessage("hod", "KEY_YES_DESC"));
  	   
  	   noButton = new HButton(nls.nls("KEY_NO"));
  	   noButton.setAccessDesc(nls.getMessage("hod", "KEY_NO_DESC"));

      addButton(yesButton);
      addButton(noButton);

      pack();
      AWTUtil.center(this, parent);
   }

   public void actionPerformed(ActionEvent e)
   {
   	if (e.getSource() == yesButton)
      {
         confirmed = true;
      }
   	
   	// Delegates after setting the flag so the base dialog's handling runs for both buttons.
   	super.actionPerformed(e);
   }
   
   public boolean isOK()
   {
   	return confirmed;
   }
   
}
