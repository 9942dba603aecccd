/*
 * Shows a rename dialog that stacks an AcsIfsRenamePanel above a button pane, sizes itself to fit
 * within 90% of the owner's width, and records whether OK was pressed. Callers construct it with
 * the owner frame and the file, show it, then read wasOkPressed and getNewPath. The OK action only
 * sets a flag, so performing the rename is left to the caller.
 */
package com.ibm.iaccess.ifs;

import com.ibm.as400.access.IFSFile;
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
 * Dialog displayed to rename an IFS file.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsRenameDialog extends AcsJDialog
{
  private static final long serialVersionUID = 1L;

  //
  // Variables
  //
  private AcsIfsRenamePanel m_panelOptions;
  private AcsButtonPane m_buttonPane;
  /**
   * Volatile so that a caller reading wasOkPressed sees the write made by the OK action.
   */
  private volatile boolean m_wasOKPressed;

  /**
   * initGUI must run first because initGUICustom uses the panel and button pane that initGUI
   * creates.
   */
  public AcsIfsRenameDialog(JFrame owner, IFSFile file)
  {
    super(owner);
    initGUI(file);
    initGUICustom(owner);
  }

  private void initGUICustom(JFrame owner)
  {
    this.setTitle(___2(AcsMriKeys_ifs.RENAME_DIALOG_TITLE));

    m_buttonPane.setOkApplyAction(new Runnable()
      {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        public void run()
        {
          m_wasOKPressed = true;
        }
      });

    // The first pack records the height. The panel's text columns are then set to 0 and the dialog
    // is repacked to measure the width. Example: with an 1000-pixel owner the allowed width is
    // 900. If a long path gives a measured width of 1200, the dialog uses 900 by the first height,
    // and the columns are set to 1 before another pack. Otherwise the current preferred size is
    // kept.
    this.pack();
    int heightWithSpanning = this.getHeight();

    m_panelOptions.setTextColumns(0);
    m_panelOptions.invalidate();

    this.pack();
    int widthWithoutSpanning = this.getWidth();

    Dimension prefSize;
    int allowedWidth = (int)(owner.getWidth()*0.90);
    if( widthWithoutSpanning > allowedWidth )
    {
      prefSize = new Dimension(allowedWidth, heightWithSpanning);
      m_panelOptions.setTextColumns(1);
      m_panelOptions.invalidate();
      this.pack();
    }
    else
    {
      // no need to span lines of text, use current width
      prefSize = this.getPreferredSize();
    }

    // Setting the minimum to the chosen size stops the user from shrinking the dialog below it.
    this.setMinimumSize(prefSize);
    this.setSize(prefSize);

    // Runs after sizing so that the selection and focus land on the final layout.
    m_panelOptions.highlightObjectName();
  }

  /**
   * initGUI() builds and initializes the graphical interface.
   */
  private void initGUI(IFSFile file)
  {
    try
    {
      {
        BoxLayout thisLayout = new BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS);
        getContentPane().setLayout(thisLayout);
        {
          m_panelOptions = new AcsIfsRenamePanel(file);
          getContentPane().add(m_panelOptions);
        }
        {
          m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon)null);
          m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder());
          getContentPane().add(m_buttonPane);
        }
      }
    }
    catch (Exception e)
    {
      AcsLogUtil.logSevere(e);
    }
  }

  public boolean wasOkPressed()
  {
    return m_wasOKPressed;
  }

  public String getNewPath()
  {
    return m_panelOptions.getNewPath();
  }

  /**
   * Enter clicks the button that raised the event, such as a focused Cancel. From any other source
   * it clicks OK, which sets m_wasOKPressed.
   */
  public void executeEnterKeyEvent(Object source)
  {
    if( source instanceof AbstractButton )
    {
      ((AbstractButton)source).doClick();
    }
    else
    {
      m_buttonPane.getOkButton().doClick();
    }
  }

}
