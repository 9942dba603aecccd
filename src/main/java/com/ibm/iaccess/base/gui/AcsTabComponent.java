package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsWeakHashSet;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * Component used within a JTabbedPane. Adds an 'icon' and appropriate logic to the tab that allows the user
 * to close the tab. Also adds a right-click popup (open in new window, save, print, rename, close tabs).
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsTabComponent extends JPanel implements AcsConstants
{

  /**
   * When implemented, will get called when this tab is closed.   This can happen a multitude of different ways,
   * regardless, if this tab is closed, this method will be called.
   */
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public static interface NotifyOnCloseTabComponent
  {
    void close();
  }

  /**
   * When implemented, signifies that 'print' should be accessible from the right click menu.   All the base
   * (in this class) needs to do is to call 'print'.   It is up to the implementer to figure out what that means.
   */
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public static interface PrintableTabComponent
  {
    /**
     * Prints the content of the tab.
     *
     * @throws AcsException
     */
    void print() throws AcsException;
  }

  /**
   * When implemented, signifies that 'save results' should be accessible from the right click menu.   All the base
   * (in this class) needs to do is to call 'saveResults'.   It is up to the implementer to figure out what that
   * means.
   */
  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public static interface SavableTabComponent
  {
    /**
     * Saves the results shown in the tab.
     *
     * @throws AcsException
     */
    void saveResults() throws AcsException;
  }

  @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class Popup extends AcsJPopupMenu implements ActionListener
  {
    private static final long serialVersionUID = 1L;
    private final JMenuItem         m_itemClose;
    private final JMenuItem         m_itemCloseAll;
    private final JMenuItem         m_itemCloseOthers;
    private final JMenuItem         m_itemNewWindow;
    private final JMenuItem         m_itemPrint;
    private final JMenuItem         m_itemRename;
    private final JMenuItem         m_itemSave;

    public Popup()
    {
      // Open in new window
      addAndListen(m_itemNewWindow = new JMenuItem(__.___2(AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW)), null);
      addSeparator();

      // Save, print
      m_itemSave = new JMenuItem(__.___2(AcsMriKeys_acsmsg.SAVE_RESULTS));
      // Save and print items are always built, but only added and listened to when the client
      // implements the matching interface.
      if (isSaveResultsAvailable())
        addAndListen(m_itemSave, null);

      m_itemPrint = new JMenuItem(__.___2(AcsMriKeys_acsmsg.PRINT));
      if (isPrintingAvailable())
        addAndListen(m_itemPrint, null);

      addAndListen(m_itemRename = new JMenuItem(__.___2(AcsMriKeys_acsmsg.RENAME_TAB)), null);
      addSeparator();

      // Close, close others, close all
      addAndListen(m_itemClose = new JMenuItem(__.___2(AcsMriKeys_keyman.IDS_MENUITEM_CLOSE)), null);
      addAndListen(m_itemCloseOthers = new JMenuItem(__.___2(AcsMriKeys_acsmsg.CLOSE_OTHERS)), null);
      addAndListen(m_itemCloseAll = new JMenuItem(__.___2(AcsMriKeys_acsmsg.CLOSE_ALL)), null);
    }

    /**
     * Adds the item to this menu when parent is null, otherwise to the given submenu, and routes
     * its action to this popup in both cases.
     */
    private void addAndListen(JMenuItem itemNewWindow, JMenu parent)
    {
      if (null == parent)
        add(itemNewWindow);
      else
        parent.add(itemNewWindow);
      itemNewWindow.addActionListener(this);
    }

    @Override
    public void actionPerformed(final ActionEvent _inE)
    {
      Object src = _inE.getSource();
      if (src == m_itemClose)
        closeThisTab();
      else if (src == m_itemCloseAll)
        closeAll();
      else if (src == m_itemCloseOthers)
        closeOtherTabs();
      else if (src == m_itemNewWindow)
        popToNewWindow();
      else if (src == m_itemPrint)
        printTab();
      else if (src == m_itemRename)
        renameTab();
      else if (src == m_itemSave)
        saveResults();
    }
  }

  @SuppressWarnings("synthetic-access")
  private static class KeyListenerForTabbedPane extends KeyAdapter
  {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"; //$NON-NLS-1$
    private final JTabbedPane m_tabbedPane;

    private KeyListenerForTabbedPane(JTabbedPane tabbedPane)
    {
      m_tabbedPane = tabbedPane;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
      // A negative index means no tab is selected.
      int selectedIndex = m_tabbedPane.getSelectedIndex();
      if (0 > selectedIndex)
        return;
      Component tabCmp = m_tabbedPane.getTabComponentAt(selectedIndex);
      // Keys act only on a selected tab whose header is this class; tabs added some other way are
      // ignored.
      if (!(tabCmp instanceof AcsTabComponent))
        return;
      AcsTabComponent jTabComponent = (AcsTabComponent)tabCmp;
      if (e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU)
      {
        // The menu is placed at a fixed small offset inside the tab header, since a key event has
        // no mouse position.
        jTabComponent.new Popup().show(jTabComponent, 5, 10);
        e.consume();
      }
      // Escape closes the selected tab, notifying its client first when it asks for that.
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
        jTabComponent.closeThisTab();
    }
  }
  /**
   * Weak set so a tabbed pane that is otherwise unreferenced can still be collected; it stops the
   * same pane getting a second key listener.
   */
  private static AcsWeakHashSet<JTabbedPane>      g_tabbedPanesForWhichWeveAddedKeyListener         =
                                                                                                       new AcsWeakHashSet<JTabbedPane>();

  private static final long          serialVersionUID = 1L;

  /**
   * Called from every constructor; several tabs share one pane, so without this check each new tab
   * would add another listener and keys would fire repeatedly.
   */
  private static void addKeyListenerIfNeeded(JTabbedPane tabbedPane)
  {
    if (g_tabbedPanesForWhichWeveAddedKeyListener.contains(tabbedPane))
      return;
    tabbedPane.addKeyListener(new KeyListenerForTabbedPane(tabbedPane));
    g_tabbedPanesForWhichWeveAddedKeyListener.add(tabbedPane);
  }

  private final ImageIcon            m_closeIconActive;
  private final ImageIcon            m_closeIconInactive;
  private final String              m_newWindowPrefix;
  private final JTabbedPane          m_tabbedPane;              // Host tabbed pane
  private final Component            m_tabComponent;            // Client of the tab (used with #closeall)
  private final JLabel              m_tabLabel;                // Text of the displayed label for the tab
  private final AcsTabbableIcon      m_tabRemoveButton;         // Button showing "X" -- closes the tab
  private boolean                    m_isRenamed      = false; // is the tab renamed or not

  public AcsTabComponent(final JTabbedPane tabbedPane, final Component tabComponent, String tabName,
                         String _inNewWindowPrefix, String toolTipString)
  {
    setLayout(new BorderLayout());
    setOpaque(false);

    m_tabbedPane = tabbedPane;
    m_newWindowPrefix = _inNewWindowPrefix;
    m_tabComponent = tabComponent;
    m_closeIconActive = AcsJarAccessor.getIconFromMrmResourcesIcons("close_tab_x.png");
    // The grey copy is shown normally; the full-colour icon only while the mouse is over the
    // button.
    m_closeIconInactive = new ImageIcon(GrayFilter.createDisabledImage(m_closeIconActive.getImage()));
    m_tabLabel = new JLabel(tabName);

    m_tabRemoveButton = new AcsTabbableIcon(m_closeIconInactive);
    m_tabRemoveButton.setToolTipText(__.___2(AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP));
    // Not focusable, so clicking X leaves focus on the tab's client rather than the button.
    m_tabRemoveButton.setFocusable(false); // Tab ought to get focus instead
    m_tabRemoveButton.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseEntered(MouseEvent e)
      {
        m_tabRemoveButton.setIcon(m_closeIconActive);
      }

      @Override
      public void mouseExited(MouseEvent e)
      {
        m_tabRemoveButton.setIcon(m_closeIconInactive);
      }
    });

    m_tabRemoveButton.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent _inE)
      {
        closeThisTab();
      }
    });

    // Right padding of 10 px keeps the text from touching the close icon.
    m_tabLabel.setBorder(new EmptyBorder(0, 0, 0, 10)); // So there's not as much missing space between text and X

    addKeyListenerIfNeeded(tabbedPane);

    // Clicks on the tab: any button selects the tab, the right button also opens the popup
    addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent _inE)
      {
        // Any button other than the right one only selects this tab.
        if (_inE.getButton() != MouseEvent.BUTTON3)
        {
          m_tabbedPane.setSelectedComponent(m_tabComponent);
          return;
        }
        if (m_tabbedPane.getSelectedComponent() != m_tabComponent)
          m_tabbedPane.setSelectedComponent(m_tabComponent);
        Object src = _inE.getSource();
        // A non-Component source is only logged; the cast below would then still fail.
        if (!(src instanceof Component))
          AcsLogUtil.logFine("Unexpected Condition"); //$NON-NLS-1$
        Popup popupMenu = new Popup();
        popupMenu.show((Component)src, _inE.getX(), _inE.getY());
        _inE.consume();
      }
    });
    // Leaves focus to the tab's client instead of this header panel.
    setFocusable(false); // Person using can essentially block themselves by focusing on the panel itself.
    //  Best practice is to have the true client of the tab get focus

    setToolTipText(toolTipString);
    add(m_tabLabel, BorderLayout.CENTER);

    add(m_tabRemoveButton, BorderLayout.EAST);
    m_tabLabel.setOpaque(false);
    m_tabRemoveButton.setOpaque(false);
    setOpaque(false);
  }

  public void closeAll()
  {
    // Walks from the last index down so removing a tab never shifts the index of a tab not yet
    // visited.
    for (int idx = m_tabbedPane.getTabCount() - 1; 0 <= idx; --idx)
    {
      Component tabComponent = m_tabbedPane.getTabComponentAt(idx);
      // Tabs headed by this class are matched and notified by their client, not by the header
      // panel itself.
      if (tabComponent instanceof AcsTabComponent) // Use the client of the tab rather than the tab component
      {
        tabComponent = ((AcsTabComponent)tabComponent).m_tabComponent;
      }
      if (tabComponent instanceof NotifyOnCloseTabComponent)
      {
        ((NotifyOnCloseTabComponent)tabComponent).close();
      }
      m_tabbedPane.removeTabAt(idx);
    }
  }

  public void closeOtherTabs()
  {
    // Removes every tab (notifying all but this one), then re-adds this tab
    for (int idx = m_tabbedPane.getTabCount() - 1; 0 <= idx; --idx)
    {
      Component tabComponent = m_tabbedPane.getTabComponentAt(idx);
      if (tabComponent instanceof AcsTabComponent) // Use the client of the tab rather than the tab component
      {
        tabComponent = ((AcsTabComponent)tabComponent).m_tabComponent;
      }
      // Every tab is removed, this one included, but only the others are notified; this client
      // stays alive and is re-added below.
      if (tabComponent != m_tabComponent && tabComponent instanceof NotifyOnCloseTabComponent)
      {
        ((NotifyOnCloseTabComponent)tabComponent).close();
      }
      m_tabbedPane.removeTabAt(idx);
    }
    m_tabbedPane.add(m_tabComponent);
    // Everything was removed, so the re-added client lands at index 0, and this component is put
    // back as its tab header there.
    m_tabbedPane.setTabComponentAt(0, this);
  }

  public void closeThisTab()
  {
    // The client is notified before removal, so it can still reach the pane while closing.
    if (isNotifyOnClose())
    {
      ((NotifyOnCloseTabComponent)m_tabComponent).close();
    }
    // Removing by client rather than by index keeps this correct after other tabs have moved.
    m_tabbedPane.remove(m_tabComponent);
  }

  protected final AcsTabbableIcon getTabRemoveButton()
  {
    return m_tabRemoveButton;
  }

  public boolean isNotifyOnClose()
  {
    return m_tabComponent instanceof NotifyOnCloseTabComponent;
  }

  public boolean isPrintingAvailable()
  {
    return m_tabComponent instanceof PrintableTabComponent;
  }

  public boolean isSaveResultsAvailable()
  {
    return m_tabComponent instanceof SavableTabComponent;
  }

  public void popToNewWindow()
  {
    AcsJFrame frame = new AcsJFrame(this);
    frame.setLayout(new GridLayout(1, 1));
    frame.setSize(m_tabbedPane.getSize());
    // The client is taken out of the pane before adding it to the frame; a component can have only
    // one parent.
    m_tabbedPane.remove(m_tabComponent);
    frame.add(m_tabComponent);
    // Title is "<prefix>: <label text>"
    frame.setTitle(m_newWindowPrefix + ":" + " " + m_tabLabel.getText()); //$NON-NLS-1$ //$NON-NLS-2$
    // Only the frame's closing triggers close(); leaving the tab does not, as the client lives on
    // in the frame.
    if (isNotifyOnClose())
    {
      // Notify the client off the EDT when the popped-out window is closed
      frame.addWindowListener(new WindowAdapter()
      {
        @Override
        public void windowClosing(WindowEvent e)
        {
          // close() runs off the event thread, so a slow close does not block the window closing.
          AcsGuiUtils.runOffEDT(new Runnable()
          {
            @Override
            public void run()
            {
              ((NotifyOnCloseTabComponent)m_tabComponent).close();
            }
          });
        }
      });
    }
    frame.setVisible(true);
  }

  public void printTab()
  {
    // Does nothing when the client cannot print; failures are shown to the user rather than
    // thrown.
    if (!isPrintingAvailable())
      return;
    try
    {
      ((PrintableTabComponent)m_tabComponent).print();
    }
    catch (Exception _inE)
    {
      AcsMsgUtil.msg(this, _inE);
    }
  }

  /** Asks the user for a new tab name; once renamed, setLabelTextIfNotRenamed no longer changes the label. */
  public void renameTab()
  {
    try
    {
      String currentName = m_tabLabel.getText();
      // Offers the current name as the default; cancelling throws and leaves the label and rename
      // flag unchanged.
      String newName = AcsMsgUtil.txtInqMsg(m_tabbedPane, AcsMriKeys_acsmsg.ENTER_NEW_NAME, currentName, //
          false, (String)null);
      m_tabLabel.setText(newName);
      // Once set, this flag makes setLabelTextIfNotRenamed a no-op for the life of this tab.
      m_isRenamed = true;
      m_tabbedPane.repaint(); // Refresh the display
    }
    catch (AcsUserCanceledException _ignore)
    {
    }
    catch (AcsCouldNotAllocateConsoleException _inE)
    {
      AcsLogUtil.logSevere(_inE);
    }
  }

  public void saveResults()
  {
    // Does nothing when the client cannot save; failures are shown to the user rather than thrown.
    if (!isSaveResultsAvailable())
      return;
    try
    {
      ((SavableTabComponent)m_tabComponent).saveResults();
    }
    catch (Exception _inE)
    {
      AcsMsgUtil.msg(this, _inE);
    }
  }

  public void setLabelText(String _inLabel)
  {
    m_tabLabel.setText(_inLabel);
  }

  /**
   * Lets callers update the label automatically without overwriting a name the user chose.
   */
  public void setLabelTextIfNotRenamed(String _inLabel)
  {
    if (m_isRenamed)
      return;
    setLabelText(_inLabel);
  }
}
