package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This class encapsulates a button panel with keep existing, stop, skip and replace buttons.
 *
 */

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsIfsFileExistsButtonPane extends JPanel implements ActionListener
{
   private static final long serialVersionUID = 1L;

   private static String translate(String key)
   {
      return AcsResourceUtil.___2(key);
   }

   /**
    * The buttons are created in field initializers, which run before this constructor body.
    */
   public  AcsIfsFileExistsButtonPane( String path )
   {
      super(new BorderLayout(0, 0));

      // The Keep button is left off the panel for paths starting with /QDLS, compared
      // case-insensitively. It still gets the listener below but cannot be clicked.
      JPanel bottomButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
      
      AcsGuiUtils.emphasizeBottomButtons(new JButton[]  { m_buttonKeep, m_buttonStop,m_buttonSkip,m_buttonReplace });
      
      //don't add keep button to the panel for paths under /QDLS
       if (!path.toUpperCase().startsWith("/QDLS")) //$NON-NLS-1$
          bottomButtonPanel.add(m_buttonKeep);
      
      bottomButtonPanel.add(m_buttonStop);
      bottomButtonPanel.add(m_buttonSkip);
      bottomButtonPanel.add(m_buttonReplace);

      add(bottomButtonPanel, BorderLayout.CENTER);
      
      // The pane listens to its own buttons: it records which one was clicked and then runs the
      // action.
      addActionListener(this);
   }
   /**
    * the runnable that will be run when a button is clicked.
    * All buttons perform the same action so only a single runnable
    * is needed.  The buttons can be distinguished between using
    * the getClicked method
    * @param r
    */
   public void setClickedAction(Runnable r) {
      // actionPerformed runs this directly, so it has to be set before the pane is shown.
      m_clickedAction = r;
   }
   
   /**
    * Returns a string denoting the button that was clicked:
    * "KEEP", "REPLACE", "STOP" or "SKIP"
    * @return the button selected, or null if no button has been selected
    */
   public String getClicked() {
      return m_clicked;
   }

   /**
    * Adds the listener to all four buttons, including Keep when it is not on the panel.
    */
   public void addActionListener(ActionListener l) {
      JButton[] bottomButtons = new JButton[] 
                                            { m_buttonKeep,
                                              m_buttonStop,
                                              m_buttonSkip,
                                              m_buttonReplace};
      for(JButton button : bottomButtons ) {
         button.addActionListener(l);
      }
   }
   
   /**
    * m_clicked is set before the action runs, so the action can already read getClicked.
    */
   public void actionPerformed(ActionEvent evt) {
      Object source = evt.getSource();
      if(source == m_buttonKeep ) {
         m_clicked = "KEEP";
         m_clickedAction.run();
      } else if(source == m_buttonReplace ) {
         m_clicked = "REPLACE";
         m_clickedAction.run();
      } else if(source == m_buttonStop ) {
         m_clicked = "STOP";
         m_clickedAction.run();
      }else if(source == m_buttonSkip ) {
         m_clicked = "SKIP";
         m_clickedAction.run();
      } 
   }
   
   private final JButton m_buttonKeep = new JButton(translate(AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING));
   private final JButton m_buttonStop = new JButton(translate(AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP));
   private final JButton m_buttonSkip = new JButton(translate(AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP));
   private final JButton m_buttonReplace = new JButton(translate(AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE));
   private Runnable m_clickedAction;  //action that will run when a button is clicked
   private String m_clicked;
   
   
   
   
   
}
