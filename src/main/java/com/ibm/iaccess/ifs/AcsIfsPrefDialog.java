/*
 * Shows the IFS preferences panel above a button pane in a vertical box, and records whether OK
 * completed a save. The constructor builds the components in initGUI and then wires the OK action
 * and sizing in initGUICustom. That order matters, because initGUICustom uses m_buttonPane and
 * packs what initGUI added. The OK action stores the panel's values, and a settings failure is
 * logged and shown against this dialog instead of being marked as OK. Callers query wasOkPressed
 * to learn whether the save went through.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JFrame;

/**
 * Dialog for the preferences panel.
 *
 */

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsPrefDialog extends AcsJDialog
{

   private static final long serialVersionUID = 1L;



   //************************************************************************
   //                          Member Data
   //************************************************************************

   private AcsIfsPrefPanel m_panelOptions;
   private AcsButtonPane   m_buttonPane;



   //************************************************************************
   //                           Public Methods
   //************************************************************************

   public AcsIfsPrefDialog( JFrame parentFrame )
   {
      super(parentFrame);
      initGUI();
      initGUICustom();
   }



   //************************************************************************
   //                           Private Methods
   //************************************************************************

   /**
    * Describes the whole dialog
    */
   private void initGUI()
   {
      try
      {
         BoxLayout thisLayout = new BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS);
         getContentPane().setLayout(thisLayout);

         m_panelOptions = new AcsIfsPrefPanel();
         getContentPane().add(m_panelOptions);
         // The panel's static help URI is passed so the dialog's help matches the page the panel
         // reports through getHelpURI.
         m_buttonPane = new AcsButtonPane(true, true, false, AcsIfsPrefPanel.getHelpURIStatic());
         m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder());
         getContentPane().add(m_buttonPane);
      }
      catch (Exception e)
      {
         // A failure while building is only logged, so construction goes on to initGUICustom.
         AcsLogUtil.logSevere(e);
      }
   }



   /**
    * Custom GUI initialization
    */
   private void initGUICustom()
   {
      setTitle( ___2( AcsMriKeys_commonswing.MENUITEM_PREFERENCES ) );
      
      m_buttonPane.setOkApplyAction( new Runnable() {
         public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

         @Override
         public void run() {
            try
            {
               // saveValues may throw before the flag is set, so m_wasOKPressed becomes true only
               // when every setting was stored; its boolean result is ignored here.
               m_panelOptions.saveValues();
               m_wasOKPressed = true;
            } 
            catch (AcsSettingsManagerException e)
            {
               AcsLogUtil.logWarning(e);
               // m_winRef is used because this inside the anonymous Runnable would mean the
               // Runnable, not the dialog.
               AcsMsgUtil.msg(m_winRef, e);
            }

         }  });
      
      pack();
      
      // freeze minimum size set at pack()
      Dimension packedSize = this.getSize();    
      // Using the packed size as the minimum stops the user from shrinking the dialog below the
      // layout's preferred size.
      setMinimumSize(packedSize);
   }   

   //************************************************************************
   //                              Members
   //************************************************************************

   
   private volatile boolean m_wasOKPressed;
   /**
    * The flag is volatile, so a read made from a thread other than the one that ran the OK action
    * still sees the write.
    */
   public boolean wasOkPressed()
   {
      return m_wasOKPressed;
   }
   
   /**
    * Field initializers run before the constructor body, so this reference is already set when
    * initGUICustom installs the OK action.
    */
   private final Window m_winRef = this;


   
   /**
    * A button passed in is clicked directly; any other object, null included, clicks OK, which
    * runs the save action.
    */
   public @Override void executeEnterKeyEvent(Object object)
   {
      if (object instanceof AbstractButton)
         ((AbstractButton)object).doClick();
      else
         m_buttonPane.getOkButton().doClick();
   }

}
