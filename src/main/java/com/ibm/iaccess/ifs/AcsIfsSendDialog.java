/*
 * Builds a dialog that stacks a send panel above a button pane, then sizes the window against the
 * parent frame's width. Pressing OK runs an action that copies the replace mode and destination
 * systems out of the panel and sets a flag, and callers then read all three through the getters.
 * The constructor's order matters: initGUI must create the panel and buttons before initGUICustom
 * wires the OK action and measures them.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.Dimension;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;

public class AcsIfsSendDialog extends AcsJDialog
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Volatile so that a thread other than the one running the OK action sees the flag once it is
   * set.
   */
  private volatile boolean          m_wasOKPressed;
  private AcsIfsSendPanel       m_panelOptions;
  private AcsButtonPane             m_buttonPane;
  /**
   * This field and m_replacement stay null until OK is pressed, because the panel is read only
   * inside the OK action.
   */
  private List<AcsIfsSystem>        m_selectedSystems;
  private String                    m_replacement;
  
  public AcsIfsSendDialog(final JFrame frame, final String systemName, final String directory, final List<AcsIfsFile> files)
  {
    super(frame);
    initGUI(systemName, directory, files);
    initGUICustom(frame);
  }
  
  private void initGUI(final String systemName, final String directory, final List<AcsIfsFile> files)
  {
    try
    {
      final BoxLayout thisLayout = new BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS);
      getContentPane().setLayout(thisLayout);
      {
        m_panelOptions = new AcsIfsSendPanel(systemName, directory, files);
        getContentPane().add(m_panelOptions);
      }
      {
        m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon) null);
        m_buttonPane.setBorder(AcsGuiUtils.getEmptyBorder());
        getContentPane().add(m_buttonPane);
      }
    }
    catch (Exception e)
    {
      AcsLogUtil.logSevere(e);
    }
  }
  private void initGUICustom(final JFrame frame)
  {
    this.setTitle(___2(AcsMriKeys_ifs.SEND_DIALOG_TITLE));
    // The action takes a snapshot of the panel at the moment OK is pressed, so later changes to
    // the panel are not seen through the getters.
    m_buttonPane.setOkApplyAction(new Runnable()
    {
		public void run()
	    {
	      m_replacement       = m_panelOptions.setReplacement();
		  m_selectedSystems   = m_panelOptions.sendTo();
	      m_wasOKPressed      = true;
	    }
    });
    pack();
    // The height is taken before any width adjustment and is reused for the final size, so
    // narrowing the text areas never changes it.
    final int height = getHeight();
    // With zero columns each text area's scroll pane asks for the full width of its text, so this
    // pack measures the widest natural layout.
    m_panelOptions.setTextColumns(0);
    m_panelOptions.invalidate();
    pack();
    final int width = getWidth();
    // Example: a 1000-pixel frame allows 900, so a natural width of 1100 gives 900 by the saved
    // height, and the text areas drop to one column so that long values scroll instead.
    final int maxAllowedWidth = (int)(frame.getWidth() * 0.9);
    final Dimension calculatedSize;
    if ( width > maxAllowedWidth )
    {
      calculatedSize = new Dimension(maxAllowedWidth, height);
      m_panelOptions.setTextColumns(1);
      m_panelOptions.invalidate();
      pack();
    }
    else
    {
      calculatedSize = new Dimension(getPreferredSize().width, height);
    }
    // Setting the minimum as well stops the user from shrinking the window below the computed
    // size.
    setMinimumSize(calculatedSize);
    setSize(calculatedSize);
    // This runs last so that the file table's second column fits the final dialog width.
    m_panelOptions.setColumnWidths(getWidth());
  }
  
  public boolean wasOkPressed()
  {
    return m_wasOKPressed;
  }
  
  public List<AcsIfsSystem> getSelectedSystems()
  {
    return m_selectedSystems;
  }
  
  public String getReplacement()
  {
	return m_replacement;
  }
  
  // Enter clicks the focused button, otherwise the OK button
  
  public void executeEnterKeyEvent(Object origin)
  {
	if(origin instanceof JButton)
	{
	  ((JButton)origin).doClick();
	}
	else
	{
	  m_buttonPane.getOkButton().doClick();
	}
	
  }

}
