/*
 * Asks the user to confirm a paste of files by showing a paste panel above a button pane, then
 * sizes itself against the owner frame's width. initGUI must run before initGUICustom, because the
 * sizing uses both the panel and the button pane it creates. The OK action only sets a flag, which
 * callers read through wasOkPressed.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Dimension;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JFrame;

@Copyright
("Licensed Materials - Property of Example Vendor\n" + 
 "5733-XJ1\n" + 
 "(C) Copyright Example Vendor 2012, 2017.\n" + 
 "All Rights Reserved.\n" + 
 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsIfsPasteDialog extends AcsJDialog {
  private static final long serialVersionUID = 1L;
  
  private AcsIfsPastePanel m_panelOptions;
  private AcsButtonPane m_buttonPane;
  // Volatile so that a flag set by the OK action is seen by whichever thread later calls
  // wasOkPressed.
  private volatile boolean m_wasOKPressed;
  
  public AcsIfsPasteDialog(JFrame owner,
                           String fromDir,
                           String fromSysName,
                           List<AcsIfsFile> fromFiles,
                           String toDir,
                           String toSysName) { 
    super(owner);
    initGUI(fromDir,
            fromSysName,
            fromFiles,
            toDir,
            toSysName);
    initGUICustom(owner);
  }
  
  private void initGUICustom(JFrame owner) {
    setTitle(___2(AcsMriKeys_ifs.PASTE_DIALOG_TITLE));
    
    m_buttonPane.setOkApplyAction(new Runnable() {
      public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" + 
                                             "5733-XJ1\n" + 
                                             "(C) Copyright Example Vendor 2012, 2017.\n" + 
                                             "All Rights Reserved.\n" + 
                                             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

      @Override
      public void run() {
        m_wasOKPressed = true;
      }
    });
    
    pack();
    
    // The first pack uses the text areas' starting columns. Its height is kept for the minimum
    // size, and the message area's width plus 20 gives the narrow width.
    int currentDialogHeight = getHeight();
    int singleColumnDialogWidth = m_panelOptions.getMessageArea().getWidth() + 20;
    // With zero columns, each text area's preferred width follows its whole text, so the next pack
    // gives the width needed to show every line without scrolling.
    m_panelOptions.setTextColumns(0);
    m_panelOptions.invalidate();
    pack();
    int twoColumnDialogWidth = getWidth();
    // The widest allowed size is 90% of the owner's width, e.g. 900 for a 1000-pixel owner; a null
    // owner fails here.
    int maxDialogSize = (int) (owner.getWidth() * 0.9);
    
    Dimension minimumSize = null;
    // With a 900 limit, a 1200-wide full layout and a 950 narrow width keep 950, while an 800
    // narrow width uses 900. Either way the columns go back to 1 so the areas scroll instead of
    // widening. If the full layout fits, its preferred size is used.
    if (twoColumnDialogWidth > maxDialogSize) {
      if (singleColumnDialogWidth > maxDialogSize) {
        minimumSize = new Dimension(singleColumnDialogWidth, currentDialogHeight);
      }
      else {
        minimumSize = new Dimension(maxDialogSize, currentDialogHeight);
      }
      
      m_panelOptions.setTextColumns(1);
      m_panelOptions.invalidate();
      pack();
    }
    else {
      minimumSize = getPreferredSize();
    }
    
    setMinimumSize(minimumSize);
    setSize(minimumSize);
    // The table columns are sized only after the final width is set, since the second column is
    // derived from that width.
    m_panelOptions.setColumnWidths(getWidth());
  }
  
  private void initGUI(String fromDir,
                       String fromSysName,
                       List<AcsIfsFile> fromFiles,
                       String toDir,
                       String toSysName) {
    try {
      BoxLayout thisLayout = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
      getContentPane().setLayout(thisLayout);
      m_panelOptions = new AcsIfsPastePanel(fromDir, fromSysName, fromFiles, toDir, toSysName);
      getContentPane().add(m_panelOptions);
      m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon) null);
      m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder());
      getContentPane().add(m_buttonPane);
    } catch (Exception e) {
      AcsLogUtil.logSevere(e);
    }
  }
  
  public boolean wasOkPressed() {
    return m_wasOKPressed;
  }

  public void executeEnterKeyEvent(Object target) {
    if (target instanceof AbstractButton) {
      AbstractButton b = (AbstractButton)target;
      b.doClick();
    }
    else {
      // Any target that is not a button falls back to clicking the button pane's OK button.
      m_buttonPane.getOkButton().doClick();  // "press" default button OK
    }
  }
}
