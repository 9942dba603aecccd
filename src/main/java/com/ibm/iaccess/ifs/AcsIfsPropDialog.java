/*
 * Shows an AcsIfsPropPanel for one file in a dialog with an OK button pane, sized to fit inside
 * its owner frame. The constructor must run initGUI first, because initGUICustom uses both
 * components it creates. The OK action only sets a flag that callers read through wasOkPressed.
 * Enter-key events click either the button passed in or the OK button.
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

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JFrame;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")public class AcsIfsPropDialog extends AcsJDialog
{
  private AcsIfsPropPanel m_panelOptions;
  private AcsButtonPane m_buttonPane;
  /**
   * volatile so that a read from any thread sees the write made by the OK action.
   */
  private volatile boolean m_wasOKPressed;
  private static final long serialVersionUID = 1L;

  public AcsIfsPropDialog(JFrame owner, AcsIfsFile f, boolean isLocal)
  {
    super(owner);
    initGUI(f,isLocal);
    initGUICustom(owner);
  }

  /**
   * Requires m_panelOptions and m_buttonPane from initGUI; owner must be non-null because its
   * width caps the dialog.
   */
  private void initGUICustom(JFrame owner)
  {
    setTitle(___2(AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE));

    m_buttonPane.setOkApplyAction(new Runnable()
    {
      public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

      public void run()
      {
        m_wasOKPressed = true;
      }
    });

    pack();
    // This height, measured with the text areas' starting column counts, becomes the minimum
    // height if the width has to be clamped.
    int minimumHeight = this.getHeight();

    // Zero columns lets each text area take the width of its full text, so the next pack gives the
    // widest natural dialog.
    m_panelOptions.setTextColumns(0);
    m_panelOptions.invalidate();
    pack();
    int initialDialogWidth = this.getWidth();
    // Example: an owner frame 1000 pixels wide caps the dialog at 900.
    int maxDialogWidth = (int)(owner.getWidth()*.9);

    Dimension d;
    if(initialDialogWidth > maxDialogWidth)
    {
      // If the contents are too big to fit in the frame, set their column width to 1, which causes them to wrap and take up extra vertical space in the dialog.
      d = new Dimension(maxDialogWidth, minimumHeight);
      m_panelOptions.setTextColumns(1);
      m_panelOptions.invalidate();
      pack();
    }
    else
    {
      // The content fits, so the packed preferred size becomes both the minimum and the actual
      // size.
      d = this.getPreferredSize();
    }
    setMinimumSize(d);
    setSize(d);

  }

  private void initGUI(AcsIfsFile f, boolean isLocal)
  {
    try
    {
      BoxLayout thisLayout = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
      getContentPane().setLayout(thisLayout);
      {
        m_panelOptions = new AcsIfsPropPanel(f, isLocal);
        getContentPane().add(m_panelOptions);
      }
      {
        m_buttonPane = new AcsButtonPane(true, false, false, (AcsHelpIcon) null);
        m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder());
        getContentPane().add(m_buttonPane);
      }
    }
    catch(Exception ex)
    {
      AcsLogUtil.logSevere(ex);
    }
  }

  public boolean wasOkPressed()
  {
    return m_wasOKPressed;
  }

  /**
   * Enter on a focused button clicks that button; any other source triggers OK.
   */
  public void executeEnterKeyEvent(Object arg)
  {
    if(arg instanceof AbstractButton)
      ((AbstractButton)arg).doClick();
    else
      m_buttonPane.getOkButton().doClick();
  }

}
