/*
 * Shows a series of AcsWizardElement panels one at a time in a modal dialog with Back, Next/Finish
 * and Cancel buttons. Each element's component becomes a card named by its index, and every Back
 * or Next request goes through showPanel. showPanel asks the current element whether it allows the
 * move, switches cards and resets the buttons. Elements get a WizardController so they can enable
 * buttons or navigate themselves. After Finish, isFinishClicked reports whether the wizard ended
 * through Finish rather than Cancel or closing.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbtfbr;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ehnsomri;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/*
 * Modal wizard dialog that shows AcsWizardElement panels one at a time in a card layout.
 * See AcsWizardElement for documentation.
 */
@Copyright("Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
           "5733-XJ1\n" + //$NON-NLS-1$
           "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
           "All Rights Reserved.\n" + //$NON-NLS-1$
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
           "GSA ADP Schedule Contract with IBM Corp.\n") //$NON-NLS-1$
public class AcsWizard extends AcsJDialog implements ActionListener
{

  private static final long serialVersionUID = 1L;

  private JPanel m_panelLeft;
  private JButton m_buttonBack;
  private JButton m_buttonNext;
  private JPanel m_panelWiz;
  private JButton m_buttonCancel;
  private CardLayout m_cardLayout;
  /**
   * Index order here is the page order, and m_currentPanel indexes into it. The array must hold at
   * least one element, since showPanel(0, false) otherwise takes the finish path and reads index 0
   * of an empty array.
   */
  private final AcsWizardElement[] m_wizPanels;
  private int m_currentPanel;
  private Collection<Component> m_compsToTreatLikeNext; // components whose add action listener
                                                        // method will be used to put in the
                                                        // "this"
  private boolean m_isFinishClicked = false;
  /**
   * Both labels are resolved once in initGUI and swapped onto the Next button by showPanel
   * depending on whether the last page is showing.
   */
  private String mriNext;
  private String mriFinish;

  private final AcsHelpIcon m_helpIcon;

  public AcsWizard(String title, Component parent, URI helpUri, AcsWizardElement... wizPanels)
  {
    super(AcsGuiUtils.getParentWindow(parent), Dialog.ModalityType.APPLICATION_MODAL);
    // This must be set before initGUI runs, because initGUI adds the help icon to the button bar
    // only when it is non-null.
    m_helpIcon = (null == helpUri) ? null : new AcsHelpIcon(helpUri);

    initGUI();

    setTitle(title);
    m_wizPanels = wizPanels;
    for (int i = 0; i < m_wizPanels.length; i++)
    {
      // Each element gets its own controller instance, but all of them act on this wizard's
      // buttons and navigation.
      m_wizPanels[i].setWizardController(new WizardController());
      Component comp = m_wizPanels[i].getDisplayableComponent();
      if (comp instanceof Container)
      {
        recursive((Container) comp);
      }
      else
      {
        AcsCommon.setBackground(comp);
      }
      // The card name is the index as a string, for example "2", which is what showPanel passes to
      // the card layout.
      m_panelWiz.add(comp, "" + i); // use the panel index as card name //$NON-NLS-1$
    }

    // With m_currentPanel still 0 and no button involved, neither veto check applies and the first
    // page is simply displayed.
    showPanel(0, false);

    pack();
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    AcsCommon.center(this, AcsGuiUtils.getParentWindow(parent));
  }// end of constructor

  /**
   * Walks the component tree depth-first, applying the common background to every container and
   * leaf and skipping null entries.
   */
  private void recursive(Container cont)
  {
    AcsCommon.setBackground(cont);

    Component[] comps = cont.getComponents();
    if (null != comps)
    {
      for (Component comp : comps)
      {
        if (null != comp)
        {
          if (comp instanceof Container)
          {
            recursive((Container) comp);
          }
          else
          {
            AcsCommon.setBackground(comp);
          }
        }
      }
    }

  }

  /**
   * For example, with 3 elements and m_currentPanel 2, 3 == 1 + 2, so the page is the last one.
   */
  private boolean isLastPanel()
  {
    return (m_wizPanels.length == (1 + m_currentPanel));
  }

  private boolean isNext(int iPanel)
  {
    return (iPanel - 1) == this.m_currentPanel;
  }

  private boolean isBack(int iPanel)
  {
    return (iPanel + 1) == this.m_currentPanel;
  }

  /**
   * When a button or the controller causes the call, the current element is asked both nextClicked
   * and backClicked. A false answer vetoes only a move in its own direction, and a vetoed move
   * leaves the page unchanged.
   */
  private void showPanel(int iPanel, boolean buttonCalledIt)
  {
    boolean goNext = buttonCalledIt ? m_wizPanels[this.m_currentPanel].nextClicked() : false;
    if (isNext(iPanel) && !goNext)
    {
      return; // current panel vetoed the next operation
    }
    boolean goBack = buttonCalledIt ? m_wizPanels[this.m_currentPanel].backClicked() : false;
    if (isBack(iPanel) && !goBack)
    {
      return; // current panel vetoed the back operation
    }

    // Going one past the last index means Finish. For example, with 3 pages at index 2, Next calls
    // showPanel(3, true): nextClicked must return true, and then finishClicked must as well.
    if (iPanel == m_wizPanels.length)
    {
      if (!m_wizPanels[this.m_currentPanel].finishClicked())
      {
        return; // current panel vetoed the finish operation
      }
      setVisible(false);
      m_isFinishClicked = true;
      // The dialog is hidden and flagged first, and the dispose is queued on the event thread to
      // run after the current event finishes.
      SwingUtilities.invokeLater(new Runnable()
      {
        public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
                                               "5733-XJ1\n" + //$NON-NLS-1$
                                               "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
                                               "All Rights Reserved.\n" + //$NON-NLS-1$
                                               "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
                                               "GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$

        public void run()
        {
          dispose();
        }
      });
      return;
    }
    m_currentPanel = iPanel;
    // Both buttons start disabled, so aboutToDisplay decides through the controller whether they
    // become enabled again. If the element does nothing, Next stays disabled.
    this.m_buttonNext.setEnabled(false);
    this.m_buttonBack.setEnabled(false);
    m_wizPanels[m_currentPanel].aboutToDisplay();
    m_buttonNext.setText(isLastPanel() ? mriFinish : mriNext);
    // Back stays enabled only if the element enabled it and this is not the first page.
    m_buttonBack.setEnabled((0 != m_currentPanel) && m_buttonBack.isEnabled());
    m_cardLayout.show(m_panelWiz, "" + iPanel); //$NON-NLS-1$
    // Listeners are added again each time a panel is shown, after any earlier registration of this
    // wizard on the same component is removed, so a single Enter fires only once.
    m_compsToTreatLikeNext = m_wizPanels[m_currentPanel].getComponentsToTreatLikeNextButton();
    if (null != m_compsToTreatLikeNext)
    {
      for (Component compLikeNextButton : m_compsToTreatLikeNext)
      {
        addThisAsActionListener(compLikeNextButton);
      }
    }

  }

  /*
   * Put "this" as the action listener to a component.
   * Component does not expose addActionListener, so it is looked up by reflection.
   */
  private void addThisAsActionListener(Component compLike)
  {
    // Removing before adding keeps this wizard registered at most once per component, even when a
    // page is shown repeatedly. Components without these methods log a warning and are otherwise
    // ignored.
    try
    {
      // cheap try to find the addActionListener method and use it
      compLike.getClass().getMethod("removeActionListener", ActionListener.class).invoke(compLike, //$NON-NLS-1$
                                                                                         this);
      compLike.getClass().getMethod("addActionListener", ActionListener.class).invoke(compLike, //$NON-NLS-1$
                                                                                      this);
    }
    catch (Exception e)
    {
      AcsLogUtil.logWarning(e);
    }

  }

  /*
   * (non-Javadoc)
   * @see java.awt.Window#dispose()
   */
  public void dispose()
  {
    AcsLogUtil.logFine("Disposing"); //$NON-NLS-1$
    super.dispose();
  }

  /**
   * Creates a button labelled from the resource key, routes its clicks to actionPerformed, and
   * adds it to the given pane.
   */
  private JButton getButton(JPanel pane, String key)
  {
    JButton button = new JButton(AcsResourceUtil.___2(key));
    button.addActionListener(this);
    AcsCommon.setBackground(button);
    pane.add(button);
    return button;
  }

  private void initGUI()
  {

    getContentPane().setLayout(new BorderLayout());

    JPanel m_panelButtons = new AcsInsetPanel(0, 5, 10, 5);
    m_panelButtons.setLayout(new BorderLayout(10, 10));
    AcsInsetPanel buttonSubPane;
    m_panelButtons.add(buttonSubPane = new AcsInsetPanel(), BorderLayout.CENTER);
    buttonSubPane.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 0));
    this.m_buttonBack = getButton(buttonSubPane, AcsMriKeys_commonswing.BUTTON_WIZARD_BACK);

    mriNext = ___2(AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT);
    mriFinish = ___2(AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH);
    // The key used here only sets the initial label, since showPanel overwrites it with mriNext or
    // mriFinish.
    this.m_buttonNext = getButton(buttonSubPane, CwbMriKeys_cwbtfbr.IDS_NEXT);
    JLabel emptyLabel = new JLabel();
    emptyLabel.setPreferredSize(new Dimension(0, 0));
    buttonSubPane.add(emptyLabel);
    this.m_buttonCancel = getButton(buttonSubPane, CwbMriKeys_ehnsomri.ID_CANCEL);
    m_panelLeft = new JPanel(new GridLayout(1, 1));
    getContentPane().add(m_panelLeft, BorderLayout.LINE_START);

    JPanel helpIconPanel;
    m_panelButtons.add(helpIconPanel = new AcsInsetPanel(), BorderLayout.LINE_END);
    helpIconPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 0));
    if (null != m_helpIcon)
    {
      helpIconPanel.add(m_helpIcon);
    }

    m_panelWiz = new AcsInsetPanel(10, 10, 10, 10);
    // The card layout is stored so showPanel can switch cards by index name.
    m_panelWiz.setLayout(m_cardLayout = new CardLayout());

    JPanel panel;
    getContentPane().add(panel = new JPanel(new BorderLayout(10, 10)), BorderLayout.CENTER);
    panel.add(m_panelWiz, BorderLayout.CENTER);
    panel.add(m_panelButtons, BorderLayout.SOUTH);

    AcsGuiUtils.emphasizeBottomButtons(m_buttonBack, m_buttonCancel, m_buttonNext);

    pack();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    // Only components listed by the current page count as Next, because m_compsToTreatLikeNext is
    // replaced on every page change.
    if ((src == m_buttonNext) ||
        ((null != m_compsToTreatLikeNext) &&
         m_compsToTreatLikeNext.contains(src)))
    {
      doNextPanel();
    }
    else if (src == m_buttonBack)
    {
      doPrevPanel();
    }
    else if (src == m_buttonCancel)
    {
      // Cancel has no veto; the element is only notified, and m_isFinishClicked remains false.
      m_wizPanels[m_currentPanel].cancelClicked();
      this.setVisible(false);
      this.dispose();
    }
  }

  private void doNextPanel()
  {
    showPanel(1 + m_currentPanel, true);
  }

  private void doPrevPanel()
  {
    showPanel(-1 + m_currentPanel, true);
  }

  public boolean isFinishClicked()
  {
    return m_isFinishClicked;
  }

  /**
   * Replaces anything already in the left panel with the icon and returns this so calls can be
   * chained.
   */
  public AcsWizard setLeftIcon(ImageIcon icon)
  {
    m_panelLeft.removeAll();
    m_panelLeft.add(new AcsIconPanel(icon));
    m_panelLeft.setBackground(Color.RED);
    return this;
  }

  @Copyright("Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
             "5733-XJ1\n" + //$NON-NLS-1$
             "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
             "All Rights Reserved.\n" + //$NON-NLS-1$
             "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
             "GSA ADP Schedule Contract with IBM Corp.\n") //$NON-NLS-1$
  public class WizardController
  {
    public void setNextEnabled(boolean b)
    {
      m_buttonNext.setEnabled(b);
    }

    public void setBackEnabled(boolean b)
    {
      m_buttonBack.setEnabled(b);
    }

    /**
     * Goes through the same veto and finish checks as the Next button, because the button flag is
     * passed as true.
     */
    public void nextPanel()
    {
      doNextPanel();
    }

    public void prevPanel()
    {
      doPrevPanel();
    }
  }

}
