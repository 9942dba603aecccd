/*
 * Asks the user to confirm a deletion with OK and Cancel buttons. The caller shows the dialog and
 * then reads isOK, which is true only if OK was pressed.
 */
package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;

public class CustomFunctionVerifyDialog extends HODDialog
{
   private BaseEnvironment nls;
   private HDialog      parentDialog;
   private HButton      okButton;
   private HButton      cancelButton;
   /**
    * Stays false unless OK is pressed, so Cancel or closing the dialog read as "not confirmed".
    */
   private boolean      confirmed = false;

   public CustomFunctionVerifyDialog(BaseEnvironment nls, String title, HDialog parent)
   {
      super(title, parent);
      this.nls = nls;
      this.parentDialog = parent;
      init();
   }

   /**
    * The Frame becomes the owner, while parentDialog is still used for centering.
    */
   public CustomFunctionVerifyDialog(BaseEnvironment nls, String title, Frame parent, HDialog parentDialog)
   {
      super(title, parent);
      this.nls = nls;
      this.parentDialog = parentDialog;
      init();
   }
   
   public void init()
   {
      // Replaces the title given to the constructor with the confirm-deletion title.
      setTitle(nls.getMessage("keyremap", "KEY_CONFIRM_DELETION_TITLE"));
      okButton = new HButton(nls.nls("KEY_OK"));
      okButton.setAccessDesc(nls.getMessage("hod", "KEY_OK_DESC"));
      cancelButton = new HButton(nls.nls("KEY_CANCEL"));
      cancelButton.setAccessDesc(nls.getMessage("hod", "KEY_CANCEL_DESC"));
      addButton(okButton);
      addButton(cancelButton);
      pack();
      // Centering happens after pack so the dialog's final size is known.
      AWTUtil.center(this, parentDialog);
   }
   
   public void actionPerformed(ActionEvent ae)
   {
      // The choice is recorded before the event is passed on to HODDialog's own handling.
      if (ae.getSource() == okButton)
         confirmed = true;
      super.actionPerformed(ae);
   }
   
   public boolean isOK()
   {
      return confirmed;
   }
}
