/*
 * Asks the user to confirm an action on a list of files, titled with the action text, with an
 * AcsIfsDoubleCheckPanel above an AcsButtonPane. The constructor builds both components and then
 * sizes the window. Sizing caps the width at 90% of the main frame, but never below the prompt
 * label's width, and then stretches the panel's table to the final dialog width. OK only sets a
 * flag that callers read through wasOkPressed.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;

import java.awt.Dimension;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JFrame;

@Copyright("Licensed Materials - Property of Example Corp.\n" + "5733-XJ1\n" + "(C) Copyright Example Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with Example Corp.\n")

// Confirmation dialog that shows the files an action will apply to before it is carried out.

public class AcsIfsDoubleCheckDialog extends AcsJDialog {

  private static final long serialVersionUID = 1L;
  private AcsIfsDoubleCheckPanel m_panelOptions;
  private AcsButtonPane m_buttonPane;
  /**
   * Only the OK action sets it, so it stays false if the dialog is closed any other way.
   */
  private volatile boolean m_wasOKPressed;

/**
 * Singular constructor.
 *
 * @param mainFrame the main frame of the application
 * @param action the associated action with this dialog panel
 * @param location the location of the 'from' table
 * @param ifsFiles the list of promptable files whose state we want to interrogate
 */

public AcsIfsDoubleCheckDialog(JFrame mainFrame, String action, String location, List<AcsIfsFile> ifsFiles)
{
  super(mainFrame);
  initGUI(action, location, ifsFiles);
  initGUICustom(action, mainFrame);
}

private void initGUICustom(String action, JFrame mainFrame)
{
  // The action string is used as passed for the title, and the panel compares the same string to
  // choose its layout.
  setTitle(action);

  m_buttonPane.setOkApplyAction(new Runnable() {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n" + "5733-XJ1\n" +
        "(C) Copyright Example Corp. 2012, 2017.\n" + "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.\n";

    public void run() {
      m_wasOKPressed = true;
    }
  });

  pack();
  int height = getHeight();
  // Measured after the first pack, when the prompt label has its full width, plus 20 pixels.
  int promptWidth = m_panelOptions.getPromptArea().getWidth() + 20;

  m_panelOptions.setTextColumns(0);
  m_panelOptions.invalidate();
  pack();

  int width = getWidth();
  int widthMax = (int)(mainFrame.getWidth() * 0.90);

  Dimension dimension = null;
  if (width>widthMax) {

    int w = widthMax;
    // Example: an 800-pixel frame gives widthMax 720; a 750-pixel prompt label makes promptWidth
    // 770, so the dialog becomes 770 wide and the prompt is not cut.
    if (promptWidth>widthMax)
      w = promptWidth;
    dimension = new Dimension(w, height);
    m_panelOptions.setTextColumns(1);
    m_panelOptions.invalidate();
    pack();
  } else {

    dimension = getPreferredSize();
  }
  setMinimumSize(dimension);
  setSize(dimension);

  // Runs last so the table's second column is sized from the final dialog width, through the
  // panel's setColumnWidths.
  m_panelOptions.setColumnWidths(getWidth());
}

private void initGUI(String action, String location, List<AcsIfsFile> ifsFiles)
{
  try {
    BoxLayout thisLayout = new BoxLayout(getContentPane(),  javax.swing.BoxLayout.Y_AXIS);
    getContentPane().setLayout(thisLayout);

    {
      m_panelOptions = new AcsIfsDoubleCheckPanel(action, location, ifsFiles);
      getContentPane().add(m_panelOptions);
    }
    {
      m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon) null);
      m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder()); 
      getContentPane().add(m_buttonPane);
    }

  } catch (Exception e) {
    AcsLogUtil.logSevere(e);
  }
}

public boolean wasOkPressed()
{
  return m_wasOKPressed;
}

/**
 * Enter on a focused button clicks that button, and from anywhere else it clicks OK.
 */
public void executeEnterKeyEvent(Object eventSource) {
  if (eventSource instanceof AbstractButton)
    ((AbstractButton)eventSource).doClick();
  else
    m_buttonPane.getOkButton().doClick();
}

}
