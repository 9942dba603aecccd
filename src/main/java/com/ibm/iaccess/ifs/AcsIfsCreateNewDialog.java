/*
 * Prompts for the name of a new directory to create under a given destination path, stacking an
 * AcsIfsCreateNewPanel above an AcsButtonPane. The constructor builds the components before sizing
 * the window, because sizing packs and measures that panel. Pressing OK only records a flag, and
 * callers read wasOkPressed and getDirectoryName afterwards.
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

@Copyright("Licensed Materials - Property of Example Corp.\n" + "5733-XJ1\n" + "(C) Copyright Example Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with Example Corp.\n")

public class AcsIfsCreateNewDialog extends AcsJDialog {

  private static final long serialVersionUID = 1L;
  private AcsIfsCreateNewPanel m_panelOptions;
  private AcsButtonPane m_buttonPane;
  /**
   * Set true by the OK action and never cleared; volatile so a read on another thread sees the
   * write.
   */
  private volatile boolean m_wasOKPressed;


/**
 * Singular constructor.
 *
 * @param mainFrame the main frame of the application
 * @param destinationDirectory the prospective destination directory for the new directory
 */

public AcsIfsCreateNewDialog(JFrame mainFrame, String destinationDirectory)
{
  super(mainFrame);
  initGUI(destinationDirectory);
  initGUICustom(mainFrame);
}

private void initGUICustom(JFrame mainFrame)
{
  setTitle(___2(AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE));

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
  // The height from the first pack, with the text components at their constructed sizes, is the
  // height reused if the width has to be capped.
  int height = getHeight();

  // Zero columns lets the path area and the name field take their preferred width from their text,
  // so this pack measures the full path.
  m_panelOptions.setTextColumns(0);
  m_panelOptions.invalidate();
  pack();

  int width = getWidth();
  int widthMax = (int)(mainFrame.getWidth() * 0.90);

  Dimension dimension = null;
  // Example: a 1000-pixel frame gives widthMax 900, so a 1200-pixel packed width becomes 900 with
  // the first-pack height, and one column lets the path scroll inside that width.
  if (width>widthMax) {

    dimension = new Dimension(widthMax, height);
    m_panelOptions.setTextColumns(1);
    m_panelOptions.invalidate();
    pack();
  } else {

    dimension = getPreferredSize();
  }
  // Setting the minimum as well as the current size keeps the user from shrinking the dialog below
  // the measured size.
  setMinimumSize(dimension);
  setSize(dimension);

  m_panelOptions.focusRequest();
}

private void initGUI(String destinationDirectory)
{
  try {
    BoxLayout thisLayout = new BoxLayout(getContentPane(),  javax.swing.BoxLayout.Y_AXIS);
    getContentPane().setLayout(thisLayout);

    {
      m_panelOptions = new AcsIfsCreateNewPanel(destinationDirectory);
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

public String getDirectoryName()
{
  return m_panelOptions.getDirectoryName();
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
