package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JFrame;

/**
 * Dialog showing the permissions of an IFS file.
 */

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsPermissionDialog extends AcsJDialog
{
   private static final long serialVersionUID = 1L;

   private AcsIfsPermissionPanel m_panelOptions;
   private AcsButtonPane m_buttonPane;



   /**
    * Builds the content first, then sizes the dialog, because the sizing step packs and measures
    * the components added by initGUI.
    */
   public AcsIfsPermissionDialog( JFrame parentFrame, AcsIfsFile ifsFile, boolean isEditable)
   {
      super(parentFrame);
      initGUI( ifsFile, isEditable );
      initGUICustom(parentFrame);
   }


   private void initGUI(AcsIfsFile ifsFile, boolean isEditable)
   {
      try
      {
         BoxLayout thisLayout = new BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS);
         getContentPane().setLayout(thisLayout);

         m_panelOptions = new AcsIfsPermissionPanel(ifsFile, isEditable);
         getContentPane().add(m_panelOptions);
         
         // Only the OK button is wired here; its action only records that OK was pressed and
         // leaves the permission panel's values unread.
         m_buttonPane = new AcsButtonPane(true, false, false, (AcsHelpIcon)null);
         m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder());
         getContentPane().add(m_buttonPane);
      }
      catch (Exception e)
      {
         // A layout failure is only logged, so m_panelOptions or m_buttonPane may stay null and
         // initGUICustom would then throw.
         AcsLogUtil.logSevere(e);
      }
   }
   
   
   private void initGUICustom(JFrame parentFrame) 
   {
      setTitle(___2(AcsMriKeys_ifs.PERMISSIONS_DIALOG_TITLE));
      
      // The flag is set only through this action, so wasOkPressed stays false when the dialog is
      // closed any other way.
      m_buttonPane.setOkApplyAction( new Runnable() {
         public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

         @Override
         public void run() {
            m_wasOKPressed = true;
         }  });
      
      // pack it with its default two column layout.
      pack();
      
      // remember the packed height for a possible fixed size later
      int standardPackedHeight = getHeight();
      
      // now re-pack it with the text panel wrapped to one column to measure what
      // the preferred dialog width would be, and get that for later
      m_panelOptions.setTextColumns(0);
      // Without invalidating the panel, the second pack could reuse the two column layout size and
      // measure the wrong width.
      m_panelOptions.invalidate();
      pack();
      int standardPackedWidth = getWidth();

      // if that is too wide then leave with the one column and calculate a
      // reasonable width for that and the height
      int maxWidth = (int) (parentFrame.getWidth() * 0.9);
      Dimension fixedSize;
      // Example: a 1000 pixel wide parent gives maxWidth 900; a 1100 pixel one column width then
      // fixes the size at 900 by the two column height.
      if (standardPackedWidth > maxWidth )
      {
         fixedSize = new Dimension(maxWidth, standardPackedHeight);
         
         m_panelOptions.setTextColumns(1);
         m_panelOptions.invalidate();
         pack();
      }
      else
         fixedSize = this.getPreferredSize();
      
      // Setting the minimum as well as the size stops the user from shrinking the dialog below the
      // measured size.
      setMinimumSize(fixedSize);
      setSize( fixedSize );
   }   
   
   
   /**
    * Volatile so a caller on another thread sees the value written by the OK action.
    */
   private volatile boolean m_wasOKPressed;
   public boolean wasOkPressed()
   {
      return m_wasOKPressed;
   }
   
   
   /**
    * Enter clicks the focused button if there is one, otherwise it acts as OK.
    */
   @Override
   public void executeEnterKeyEvent(Object object)
   {
      if (object instanceof AbstractButton)
         ((AbstractButton)object).doClick();
      else
         m_buttonPane.getOkButton().doClick();
   }
   

}
