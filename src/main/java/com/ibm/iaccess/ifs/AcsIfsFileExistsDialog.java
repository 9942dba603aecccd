package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JFrame;

/**
 * Dialog shown when a file already exists, letting the user keep the
 * existing file, stop, skip or replace it.
 */
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsIfsFileExistsDialog extends AcsJDialog
{
   private static final long serialVersionUID = 1L;
  
   private AcsIfsFileExistsPanel m_panelOptions;
   private AcsIfsFileExistsButtonPane m_buttonPane;
   
   /**
    * Stays false when the dialog is closed without pressing a button.
    */
   private boolean m_buttonClicked = false;  
   
   public String getClicked() {
      return m_buttonPane.getClicked();
   }
   
   /* return true if user clicked a button in the dialog.  Used to tell if the
    * user pressed a button or just closed the dialog box via e.g. the X button
    */
   public boolean wasButtonClicked() {
      return m_buttonClicked;
   }

   /**
    * Creates the dialog.
    * @param parent The parent frame
    * @param fileType Passed to the options panel
    * @param fileTo Passed to the options panel
    * @param path Path of the existing object
    * @param errorDetails Passed to the options panel
    */
   public AcsIfsFileExistsDialog(JFrame parent, String fileType, String fileTo,  String path, String errorDetails)
   {
      super(parent);
      // initGUI must run first, because initGUICustom uses both panes.
      initGUI(fileType, fileTo,   path, errorDetails);
      initGUICustom(parent);
   }
   
   private void initGUICustom(JFrame parent)
   {
      setTitle(___2(AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE));

      // Tell the buttons what to do when they are clicked
      m_buttonPane.setClickedAction( new Runnable()
      {
         public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

         public void run()
         {
            m_buttonClicked = true;
            setVisible(false);
         }
      });
      
      // The first pack measures the message area and the button pane. The width is the larger of
      // the message area plus 20 and the button pane width.
      pack();
      
      int maxHeight= getHeight();  // height is fixed
      int maxWidth = m_panelOptions.getMessageArea().getWidth() + 20;
      int buttonWidth = m_buttonPane.getWidth();
      if ( maxWidth > buttonWidth ) {
    	  maxWidth = maxWidth;
      } else {
    	  maxWidth = buttonWidth;
      }
      
      // reset the text columns and lay out again
      m_panelOptions.setTextColumns(0);
      // With text columns reset to 0, the next pack gives the natural width.
      m_panelOptions.invalidate();
      pack();

      // check whether the dialog is wider than 90% of the parent
      Dimension d = null;
      int w = getWidth();
      // The limit is 90% of the parent's width; a parent 1000 wide gives 900.
      int parentWidth = (int)(parent.getWidth()*0.9);
      // When the dialog is too wide, the width becomes the larger of the measured width and the
      // limit, the height is kept from the first pack, and text columns are set to 1.
      if (w > parentWidth)
      {
         int h = maxHeight;
		 maxWidth = (maxWidth > parentWidth) ? maxWidth : parentWidth;
         d = new Dimension(maxWidth,h);
         m_panelOptions.setTextColumns(1);
         m_panelOptions.invalidate();
         pack();
      }
      else
      {
         // Otherwise the preferred size after the second pack becomes both the minimum and the
         // current size.
         d = getPreferredSize();
      }
      setMinimumSize(d);
      setSize(d);
   }

   /**
    * Assembles the dialog.
    */
   private void initGUI(String errorTitle, String fileTo,  String path, String errorDetails) {
      // Failures are only logged. m_panelOptions or m_buttonPane can then stay null, and
      // initGUICustom would throw when it uses them.
      try {
         BoxLayout thisLayout = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
         getContentPane().setLayout(thisLayout);
         m_panelOptions = new AcsIfsFileExistsPanel(errorTitle, fileTo, path, errorDetails );
         getContentPane().add(m_panelOptions);
         m_buttonPane = new AcsIfsFileExistsButtonPane(path);
         m_buttonPane.setBorder( AcsGuiUtils.getEmptyBorder() );
         getContentPane().add(m_buttonPane);
      }
      catch (Exception e) {
         AcsLogUtil.logSevere(e);
      }
   }

}
