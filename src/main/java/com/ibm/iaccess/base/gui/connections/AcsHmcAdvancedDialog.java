/*
 * Collects the HMC user ID and the FSP and partition to use, and hands them back through a shared
 * HmcInfo. Clicking the connect button runs a daemon thread that opens an AcsHmcConnection and
 * lists the OS/400-capable FSPs. Selecting an FSP runs a second daemon thread that lists that
 * FSP's OS/400 partitions. Selecting a partition enables OK, and OK copies the selections into the
 * HmcInfo. Both fetch threads lock one static object, so a partition fetch waits until the FSP
 * fetch ends. A flag makes item events fired while a combo is rebuilt be ignored, and another flag
 * blocks closing while FSPs load.
 */
package com.ibm.iaccess.base.gui.connections;

import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsHmcConnection;
import com.ibm.iaccess.base.AcsHmcConnection.FSP;
import com.ibm.iaccess.base.AcsHmcConnection.Partition;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsBaseHelpIcon;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Dialog that asks the user for the HMC user and the FSP and LPAR partition to use.
 */
public class AcsHmcAdvancedDialog extends AcsJDialog
{

  private static final long serialVersionUID = 1L;

  /**
   * Supplied by the caller: its saved values prefill the combos, and OK writes the user's choices
   * back into it.
   */
  private final HmcInfo m_info;

  private JCheckBox m_checkFastpath;
  /**
   * Trimmed host name, used to open the connection and to name the fetch threads.
   */
  private final String m_hmc;

  private JTextField m_textUid;

  private JComboBox m_comboPartId;
  private JComboBox m_comboFSP;
  private JButton m_buttonConnect;
  private AcsButtonPane m_buttonPane;

  /**
   * Holds info about the HMC fastpath connection
   */
  static class HmcInfo
  {

    private String m_user;
    private String m_managedSys;

    private String m_lparName;
    /**
     * Partition ID; the no-arg constructor sets it to -1, which isValidValues rejects.
     */
    private int m_lpar;

    private String m_managedSysSerial;
    private String m_managedSysTypeModel;

    public boolean m_isFastpathEnabled;
    private String m_uuid;

    /**
     * Reads the hmc info from {@link AcsSystemConfig}
     *
     * @param config system config
     */
    public HmcInfo(AcsSystemConfig config)
    {
      // Each field comes from its matching config getter; writeToSystemConfig writes the same
      // fields back through the matching setters.
      m_user = config.getHMCFastpathUser();
      m_managedSys = config.getHMCFastpathFSP();
      m_lpar = config.getHMCFastpathPartition();
      m_lparName = config.getHMCFastpathPartitionName();

      m_managedSysSerial = config.getHMCFastpathFSPSerial();
      m_managedSysTypeModel = config.getHMCFastpathFSPTypeModel();
      m_isFastpathEnabled = config.getHMCFastpathIsEnabled();
      m_uuid = config.getHMCFastpathUuid();
    }

    /** Constructor */
    HmcInfo()
    {
      // Empty strings and -1 make isValidValues return false, so a dialog built from this instance
      // starts with empty combos.
      m_user = ""; //$NON-NLS-1$
      m_managedSys = ""; //$NON-NLS-1$

      m_lparName = ""; //$NON-NLS-1$
      m_lpar = -1;

      m_managedSysSerial = ""; //$NON-NLS-1$
      m_managedSysTypeModel = ""; //$NON-NLS-1$
      m_isFastpathEnabled = false;
      m_uuid = ""; //$NON-NLS-1$
    }

    /**
     * Writes the hmc info into {@link AcsSystemConfig}
     *
     * @param config system config
     */
    public void writeToSystemConfig(AcsSystemConfig config)
    {
      config.setHMCFastpathUser(m_user);
      config.setHMCFastpathFSP(m_managedSys);
      config.setHMCFastpathPartition(m_lpar);
      config.setHMCFastpathPartitionName(m_lparName);

      config.setHMCFastpathFSPSerial(m_managedSysSerial);
      config.setHMCFastpathFSPTypeModel(m_managedSysTypeModel);
      config.setHMCFastpathUser(m_user);
      config.setHMCFastpathIsEnabled(m_isFastpathEnabled);
      config.setHMCFastpathUuid(m_uuid);
    }

    /**
     * Sets the LPAR
     *
     * @param partition LPAR
     */
    public void setLPAR(AcsHmcConnection.Partition partition)
    {
      // The partition must not be null, because its getters are called directly.
      m_lpar = partition.getID();
      m_lparName = partition.getName();
      m_uuid = partition.getUuid();
    }

    /**
     * Sets the FSP
     *
     * @param fsp FSP
     */
    public void setFSP(AcsHmcConnection.FSP fsp)
    {
      m_managedSys = fsp.getName();
      m_managedSysSerial = fsp.getSerial();
      m_managedSysTypeModel = fsp.getTypeModel();
    }

    /**
     * The user
     * @param string String
     */
    public void setUser(String string)
    {
      m_user = string;
    }

    /**
     * @param enabled whether fastpath is enabled
     */
    public void setFastpathEnabled(boolean enabled)
    {
      m_isFastpathEnabled = enabled;
    }

    /**
     * Checks if all required values are not empty
     *
     * @return <code>true</code> if all values are non empty
     */
    public boolean isValidValues()
    {
      // User and UUID are not checked. With FSP name, serial, type-model and partition name all
      // non-empty and m_lpar 3 this returns true; with m_lpar 0 or -1 it returns false.
      return(AcsStringUtil.isAllValidNonEmptyStrings(m_managedSys, m_managedSysSerial, m_managedSysTypeModel, m_lparName) && m_lpar >= 1);
    }
  }

  /**
   * Cleared when a connect starts and set again when the FSP fetch ends; while false, Escape,
   * Cancel and the window close button do nothing.
   */
  private boolean m_isWindowCloseAllowed = true;
  /**
   * Lets the inner runnables pass the dialog as the parent for the connection and for error
   * messages.
   */
  private final JDialog m_dlgRef = this;

  /**
   * Volatile, so a read from another thread sees the value written by OKButtonAction.
   */
  private volatile boolean m_wasOKButtonPressed = false;
  /**
   * False while a fetch thread rebuilds a combo, so itemStateChanged drops the add and remove
   * events. The daemon threads and the event handlers both write it.
   */
  private volatile boolean m_isItemChangeRelevant = false;
  private ChangeHandler m_chgHandler;
  /**
   * Static, so all dialogs share it and their fetch threads run one at a time. new String gives an
   * object distinct from the interned literal.
   */
  private static Object m_lparLock = new String("LPAR"); //$NON-NLS-1$

  /**
   * Determines if the OK button was pressed
   *
   * @return <code>true</code> if the OK button was pressed
   */
  public boolean wasOKButtonPressed()
  {
    // Only OKButtonAction sets this, so it stays false after Cancel, Escape or closing the window.
    return m_wasOKButtonPressed;
  }

  /**
   * Constructor
   *
   * @param winParent - parent window for this dialog
   * @param hmc host
   * @param info HMC info
   */
  public AcsHmcAdvancedDialog(java.awt.Component winParent, String hmc, HmcInfo info)
  {
    super(winParent);
    // A null host throws here.
    m_hmc = hmc.trim();
    m_info = info;
    // initGUI must run first, because intGUICustom attaches listeners to the components it
    // creates.
    initGUI();
    intGUICustom();

    // Closing the window then goes through windowClosing, executeEscapeKeyEvent and
    // closeIfAllowed, so a close is refused while FSPs are loading.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new java.awt.event.WindowListener()
    {

      public void windowOpened(java.awt.event.WindowEvent event)
      {
        // empty code block
      }

      public void windowIconified(java.awt.event.WindowEvent event)
      {
        // empty code block
      }

      public void windowDeiconified(java.awt.event.WindowEvent event)
      {
        // empty code block
      }

      public void windowDeactivated(java.awt.event.WindowEvent event)
      {
        // empty code block
      }

      public void windowClosing(java.awt.event.WindowEvent event)
      {
        executeEscapeKeyEvent(event.getSource());
      }

      public void windowClosed(java.awt.event.WindowEvent event)
      {
        if (null != m_chgHandler)
        {
          // The connection made by the last FSP fetch; it stays null if connect was never clicked,
          // so nothing is disconnected then.
          AcsHmcConnection connection = m_chgHandler.m_conn;
          if (null != connection)
          {
            connection.disconnect();
          }
        }
      }

      public void windowActivated(java.awt.event.WindowEvent event)
      {
        // empty code block
      }
    });
  }

  /**
   * Sets the GUI stuff
   */
  private void intGUICustom()
  {
    setTitle(___2(AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV));

    m_chgHandler = new ChangeHandler();
    // The handler gets the connect button's actions through the adapter and item events from both
    // combos.
    m_buttonConnect.addActionListener(new AcsActionAdapter(m_chgHandler, false));
    m_comboFSP.addItemListener(m_chgHandler);
    m_comboPartId.addItemListener(m_chgHandler);

    // Each edit of the user ID reruns doUserChanged, which enables connect only for a non-blank
    // ID.
    m_textUid.getDocument().addDocumentListener(m_chgHandler);
    // Enabled only once a partition is selected in itemStateChanged.
    m_checkFastpath.setEnabled(false);

    m_buttonPane.setOkApplyAction(new OKButtonAction());
    m_buttonPane.setCancelAction(new Runnable()
    {
      public void run()
      {
        closeIfAllowed();
      }
    });

    // The prefilled FSP and partition are the only items, and the combos stay disabled until a
    // connect. Adding them fires item events, but m_isItemChangeRelevant is still false, so no
    // partition fetch starts.
    if (m_info.isValidValues())
    {
      AcsHmcConnection.FSP fsp = new AcsHmcConnection.FSP(m_info.m_managedSys, m_info.m_managedSysSerial, m_info.m_managedSysTypeModel);
      AcsHmcConnection.Partition partition = new AcsHmcConnection.Partition(m_info.m_lpar, m_info.m_lparName, true, m_info.m_uuid);

      m_comboFSP.addItem(fsp);
      m_comboFSP.setSelectedItem(fsp);

      m_comboPartId.addItem(partition);
      m_comboPartId.setSelectedItem(partition);

      if (null != m_info.m_user)
      {
        // Setting the text fires doUserChanged, which may enable OK because a partition is already
        // selected; the line further down disables it again.
        m_textUid.setText(m_info.m_user);
      }
      m_checkFastpath.setSelected(m_info.m_isFastpathEnabled);
    }

    // always hide the fastpath checkbox
    m_checkFastpath.setVisible(false);

    // OK always starts disabled, even with prefilled values.
    m_buttonPane.getOkButton().setEnabled(false);
    this.pack();

    // The packed size becomes the minimum, so the dialog cannot shrink below its laid-out
    // controls.
    this.setMinimumSize(getSize());
  }

  /**
   * Sets up the GUI
   */
  private void initGUI()
  {
    // One cell holding panel1; panel1 has two rows, the group box (taking all vertical weight) and
    // the button pane below it.
    GridLayout gridLayout1 = new GridLayout(1, 1);
    gridLayout1.setColumns(1);
    gridLayout1.setHgap(5);
    gridLayout1.setVgap(5);
    getContentPane().setLayout(gridLayout1);
    JPanel panel1 = new JPanel();
    GridBagLayout gridbaglayoutjPanel1 = new GridBagLayout();
    gridbaglayoutjPanel1.columnWidths = new int[]
    {
      7
    };
    gridbaglayoutjPanel1.rowHeights = new int[]
    {
      7, 7
    };
    gridbaglayoutjPanel1.columnWeights = new double[]
    {
      0.1
    };
    gridbaglayoutjPanel1.rowWeights = new double[]
    {
      1.0, 0.0
    };
    getContentPane().add(panel1);
    panel1.setLayout(gridbaglayoutjPanel1);
    JPanel panel2 = new JPanel();
    GridBagLayout gridbaglayoutpanel2 = new GridBagLayout();
    // Labels go in column 0 and controls in column 2, on rows 0, 2, 4 and 6. Column 1 is a
    // 10-pixel gap, odd rows are 7-pixel gaps and row 8 holds the checkbox across all three
    // columns.
    gridbaglayoutpanel2.rowWeights = new double[]
    {
      0.1, 0.0, 0.1, 0.0, 0.1, 0.0, 0.1, 0.0, 0.0
    };
    gridbaglayoutpanel2.rowHeights = new int[]
    {
      7, 7, 7, 7, 7, 7, 7, 7, 20
    };
    gridbaglayoutpanel2.columnWeights = new double[]
    {
      0.0, 0.0, 0.1
    };
    gridbaglayoutpanel2.columnWidths = new int[]
    {
      7, 10, 7
    };
    panel2.setLayout(gridbaglayoutpanel2);
    panel1.add(panel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    panel2.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1)));
    JLabel labelGroupBox1_4 = new JLabel();
    panel2.add(labelGroupBox1_4, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    labelGroupBox1_4.setText(___2(AcsMriKeys_acsmsg.HMC_UI_PARTITION));
    JLabel labelGroupBox1_3 = new JLabel();
    panel2.add(labelGroupBox1_3, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    labelGroupBox1_3.setText(___2(AcsMriKeys_acsmsg.HMC_UI_MGSYS));
    JLabel labelGroupBox1_1 = new JLabel();
    panel2.add(labelGroupBox1_1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    labelGroupBox1_1.setText(___2(AcsMriKeys_acsmsg.HMC_UI_UID));
    m_textUid = new JTextField();
    panel2.add(m_textUid, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    m_buttonConnect = new JButton();
    panel2.add(m_buttonConnect, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    m_buttonConnect.setText(___2(AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE));
    m_comboFSP = new JComboBox();
    panel2.add(m_comboFSP, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    m_comboFSP.setEnabled(false);
    m_comboPartId = new JComboBox();
    panel2.add(m_comboPartId, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    m_comboPartId.setEnabled(false);
    m_checkFastpath = new JCheckBox();
    panel2.add(m_checkFastpath, new GridBagConstraints(0, 8, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    m_checkFastpath.setText(___2(AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH));
    m_buttonPane = new AcsButtonPane(true, true, false, AcsBaseHelpIcon.getIcon("HmcAdvDialog.html")); //$NON-NLS-1$
    panel1.add(m_buttonPane, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    m_buttonPane.setBorder(new EmptyBorder(0, 10, 10, 10));
    // Overridden by the pack() in intGUICustom.
    setSize(400, 300);
  }

  /*
   * This method is required to support an escape key to close windows.
   *
   * @see com.ibm.iaccess.base.gui.AcsJDialog#executeEscapeKeyEvent(java.lang.Object)
   */
  public void executeEscapeKeyEvent(Object source)
  {
    // Escape, Cancel and the window close button all end here.
    closeIfAllowed();
  }

  private final void closeIfAllowed()
  {
    // While an FSP fetch is running the request is silently ignored, and the user must wait for it
    // to finish.
    if (m_isWindowCloseAllowed)
    {
      close();
    }
  }

  /**
   * Custom handler for the UI events
   */
  private class ChangeHandler implements AcsActionAdapter.AcsActionListener, ItemListener, PopupMenuListener, DocumentListener
  {

    /**
     * Each FSP fetch replaces it. Partition fetches reuse it, and closing the window disconnects
     * it.
     */
    private AcsHmcConnection m_conn;
    /**
     * FSP for which partitions were last requested; doFSPChanged uses it to skip asking again for
     * the same FSP.
     */
    private FSP m_lastKnownFSP;

    /**
     * sets the GUI in a state of working
     *
     * @param event event ignored
     */
    public void acsPreActionPerformed(ActionEvent event)
    {
      // Blocks closing until FetchFSPsRunnable's finally block allows it again.
      m_isWindowCloseAllowed = false;
      m_comboFSP.removeAllItems();
      m_comboPartId.removeAllItems();
      m_comboFSP.setEditable(false);
      // disable combo box's until we're done
      m_comboFSP.setEnabled(false);
      m_comboPartId.setEnabled(false);
    }

    /**
     * Fetches the FSPs of an HMC
     */
    private class FetchFSPsRunnable implements Runnable
    {
      public FetchFSPsRunnable()
      {
        // empty code block
      }

      /**
       * @see java.lang.Runnable#run()
       */
      public void run()
      {
        // Holding the shared lock makes any partition fetch started during this loop wait until
        // the FSP list is complete.
        synchronized (m_lparLock)
        {
          try
          {
            // Suppresses the item events from clearing the combo.
            m_isItemChangeRelevant = false;
            m_comboFSP.removeAllItems();
            // A new connection each time, so a changed user ID takes effect on the next connect.
            m_conn = new AcsHmcConnection(m_dlgRef, m_hmc, m_textUid.getText().trim());
            FSP[] fsps = m_conn.getFSPs(AcsHmcAdvancedDialog.this).toArray(new FSP[0]);
            // Adds only the OS/400 capable FSPs to the combo box

            for (FSP tempFSP : fsps)
            {
              if (!tempFSP.isOS400Capable())
              {
                continue;
              }
              // Set before each add so the event is kept: adding to an empty combo selects that
              // item, which reaches doFSPChanged and starts a partition fetch. That fetch waits on
              // the lock until this loop ends.
              m_isItemChangeRelevant = true;
              m_comboFSP.addItem(tempFSP);
            }
            // Reached only on success. On failure the combo stays disabled, but the finally block
            // still enables connect and closing.
            m_comboFSP.setEnabled(true);
          }
          catch (IOException e)
          {
            AcsMsgUtil.msg(m_dlgRef, e);
          }
          finally
          {
            m_buttonConnect.setEnabled(true);
            m_isItemChangeRelevant = true;
            pack();
            m_isWindowCloseAllowed = true;
          }
        }
      }
    }

    private class FetchLPARsRunnable implements Runnable
    {

      private final FSP m_fsp;

      public FetchLPARsRunnable(FSP fsp)
      {
        m_fsp = fsp;        
      }

      public void run()
      {
        synchronized (m_lparLock)
        {
          try
          {
            // Drops a stale fetch if the user picked another FSP while this thread waited for the
            // lock; the fetch for that newer choice fills the list instead.
            if (!m_fsp.equals(m_comboFSP.getSelectedItem()))
            {
              return;
            }
            m_isItemChangeRelevant = false;
            m_comboPartId.removeAllItems();
            // m_conn is the connection of the FSP fetch that produced m_fsp; the shared lock
            // ensures that fetch has finished.
            Partition[] partitions = m_conn.getLPARs(AcsHmcAdvancedDialog.this, m_fsp).toArray(new Partition[0]);
            for (Partition p : partitions)
            {
              // Set before adding, so adding the first OS/400 partition auto-selects it. The
              // resulting item event enables OK and the fastpath checkbox.
              m_isItemChangeRelevant = true;
              if (p.isOS400())
              {
                m_comboPartId.addItem(p);
              }
            }

            // With no OS/400 partitions the combo stays disabled and OK stays off.
            if (m_comboPartId.getItemCount() > 0)
            {
              m_comboPartId.setEnabled(true);
            }

            m_comboFSP.requestFocusInWindow();
          }
          catch (IOException e1)
          {
            AcsMsgUtil.msg(m_dlgRef, e1);
          }
          finally
          {
            m_isItemChangeRelevant = true;
            // The FSP combo is enabled again whether the fetch succeeded, failed or was dropped as
            // stale.
            m_comboFSP.setEnabled(true);
          }
          pack();
        }
      }
    }

    /**
     * Starts the worker thread for fetching the FSP's
     *
     * @see com.ibm.iaccess.base.gui.AcsActionAdapter.AcsActionListener#acsActionPerformed(java.awt.event.ActionEvent)
     */
    public void acsActionPerformed(java.awt.event.ActionEvent event)
    {
      // Disabled before the thread starts; the FSP fetch's finally block enables connect again.
      m_comboFSP.setEnabled(false);
      m_buttonPane.getOkButton().setEnabled(false);
      m_buttonConnect.setEnabled(false);

      new AcsDaemonThread(new FetchFSPsRunnable(), "FSP Fetcher for " + m_hmc + "-").start(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void itemStateChanged(ItemEvent event)
    {
      // ignore item modification events from the combo box while a list is being built
      if ((event.getSource() instanceof JComponent) && !m_isItemChangeRelevant)
      {
        return;
      }

      // Ignores events while the partition dropdown is open.
      if (m_comboPartId.isPopupVisible())
      {
        return;
      }

      // A non-null partition selection only enables OK and the checkbox. Any other event,
      // including a partition deselect with nothing selected, goes to doFSPChanged.
      if (event.getSource() == m_comboPartId && m_comboPartId.getSelectedItem() != null)
      {
        m_buttonPane.getOkButton().setEnabled(true);
        m_checkFastpath.setEnabled(true);
        return;
      }

      doFSPChanged();
    }

    /**
     * Synchronized on the handler, so the same thread may re-enter it from the events its own
     * removeAllItems fires.
     */
    private synchronized void doFSPChanged()
    {
      FSP fsp = (FSP) m_comboFSP.getSelectedItem();
      // Selecting the same FSP again does nothing, so no duplicate partition fetch starts.
      if (null != m_lastKnownFSP && m_lastKnownFSP.equals(fsp))
      {
        return;
      }

      m_buttonPane.getOkButton().setEnabled(false);
      m_checkFastpath.setEnabled(false);

      // Stored before the partition combo is cleared. The deselect event from that clear re-enters
      // this method, finds the same FSP and returns at once.
      m_lastKnownFSP = fsp;

      // disable combo boxes until we're done
      m_comboFSP.setEnabled(false);
      m_comboPartId.removeAllItems();
      m_comboPartId.setEnabled(false);
      m_isItemChangeRelevant = false;
      // A null selection, for example after the FSP combo is emptied, starts no fetch and leaves
      // both combos disabled.
      if (null != fsp)
      {
        new AcsDaemonThread(new FetchLPARsRunnable(fsp), "LPAR Fetcher for " + m_hmc + "-").start(); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }

    /**
     * No implementation
     *
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent event)
    {
      // empty code block
    }

    /**
     * Starts the LPAR's fetching
     *
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
    {
      // Any repeat of an unchanged FSP is filtered out inside doFSPChanged.
      doFSPChanged();
    }

    /**
     * Starts the LPAR's fetching
     *
     * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuCanceled(PopupMenuEvent event)
    {
      doFSPChanged();
    }

    /**
     * Updates the button states
     *
     * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
     */
    public void insertUpdate(DocumentEvent event)
    {
      doUserChanged();
    }

    private void doUserChanged()
    {
      // Connect is enabled only for a non-blank ID; "  " trims to empty and disables it.
      m_buttonConnect.setEnabled(!m_textUid.getText().trim().isEmpty());

      Object tempObj = m_comboPartId.getSelectedItem();
      // Only ever enables OK, when a partition with a non-empty string form is selected; it never
      // disables OK.
      if (null != tempObj && AcsStringUtil.isValidNonEmptyString("" + tempObj)) //$NON-NLS-1$
      {
        m_buttonPane.getOkButton().setEnabled(true);
      }
    }

    /**
     * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
     */
    public void removeUpdate(DocumentEvent event)
    {
      doUserChanged();
    }

    /**
     * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
     */
    public void changedUpdate(DocumentEvent event)
    {
      doUserChanged();
    }
  }

  /**
   * Connection configuration has been applied
   */
  private class OKButtonAction implements Runnable
  {

    /**
     * Constructor
     */
    public OKButtonAction()
    {
      // empty code block
    }

    /**
     * Stores the selection into the HMC info
     */
    public void run()
    {
      // The casts rely on the FSP combo holding FSP items and the partition combo holding
      // Partition items, which is all this dialog adds to them.
      FSP fsp = (FSP) m_comboFSP.getSelectedItem();
      m_info.setFSP(fsp);

      Partition partition = (Partition) m_comboPartId.getSelectedItem();
      m_info.setLPAR(partition);

      m_info.setUser(m_textUid.getText().trim());
      m_info.setFastpathEnabled(m_checkFastpath.isSelected());
      // Set last, after every value has been copied into m_info.
      m_wasOKButtonPressed = true;
    }
  }
}
