/*
 * Shows a modal properties dialog for the upload transfer with five tabs of controls (conversions,
 * library list, display, connection, startup), all bound to one DataxferUploadAttrs object that
 * Apply or OK writes back into. Each lazy getter creates its control on the first call and reloads
 * that control's state from m_attrs on every call. initGUI therefore builds the tabs through the
 * getters, and updateFromAttrs refreshes them by calling the same getters again. Switching tabs
 * reloads the newly selected tab from m_attrs and points the help icon at that tab's page. The
 * library list tab edits a working list in m_libl, built from the attributes or fetched over a
 * database connection. The Add and Remove buttons change that list and Apply stores it back.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.as400.access.AS400LibraryAttributes;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsChangeAdapter;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferAttrs;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferHostFile;
import com.ibm.iaccess.dataxfer.app.DataxferLibListEntry;
import com.ibm.iaccess.dataxfer.app.DataxferLibraryListEdit;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;

/**
 * Dialog to present the user with options that appear in the PROPERTIES menu for the PC upload to iSeries
 * command.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
		   "5733-XJ1\n" +
		   "(C) Copyright IBM Corp. 2012, 2017.\n" +
		   "All Rights Reserved.\n" + 
		   "US Government Users Restricted Rights - Use, duplication or disclosure " +
		   "restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class DataxferUploadPropertiesDialog extends AcsJDialog
{
  private static final long serialVersionUID = 1L;
  /**
   * Column headings for the library list table: column 0 holds the library name and column 1 the
   * entry type. They are resolved once when the class loads.
   */
  private final static String LIB_LIST_COL_NAMES[] = { ___2(AcsMriKeys_dataxferswing.DT_LIBRARY_NAME),  ___2(AcsMriKeys_dataxferswing.DT_TYPE) };
  /**
   * Attribute object the dialog both reads and writes. Every getter reads its initial state from
   * here, every tab refresh rereads it, and only Apply (directly or through OK) writes the
   * controls back into it.
   */
  private final DataxferUploadAttrs m_attrs;

  private JButton dtPropertiesCancel;
  private JButton dtPropertiesOK;
  private JTabbedPane dtPropertiesTabPane;
  private JCheckBox dtPropertyConvert65535CheckBox;
  private JCheckBox dtPropertyRoundDecimalsCheckBox;
  private JTextField dtLibraryListText;
  private JButton dtLibraryListAddButton;
  private JRadioButton dtLibraryListAddBeginningRadio;
  private JRadioButton dtLibraryListAddEndRadio;
  private AcsHelpIcon dtPropertiesHelp;
  private ButtonGroup dtLibraryListAddRadioGroup;
  /**
   * Table of library list rows. It reuses the row type declared in the download properties dialog,
   * so both dialogs display entries the same way.
   */
  private AcsTable<DataxferDownloadPropertiesDialog.DataxferLibListRow> dtLibraryListTable;
  private JCheckBox dtPropertyDisplayCompleteMsgCheckBox;
  private JCheckBox dtPropertyDisplayWarningCheckBox;
  private JCheckBox dtPropertyDisplayLongTableNameCheckBox;
  private JCheckBox dtPropertyDisplayLongSchemaNameCheckBox;
  private AcsJComboBox dtPropertySystemSignonCombo;
  private JLabel dtPropertySystemSignonUserLabel;
  private JTextField dtPropertySystemSignonText;
  private ButtonGroup dtPropertySecurityRadioGroup;
  private JRadioButton dtPropertySecurityNoSSLRadio;
  private JRadioButton dtPropertySecurityUseSSLRadio;
  private JCheckBox dtPropertyDataCompressionCheckBox;
  private JTextField dtPropertyConnectDBText;
  private JCheckBox dtPropertyStartupAutoCheckBox;
  private JCheckBox dtPropertyStartupAutoCloseCheckBox;
  private JCheckBox dtPropertyASCIITabsCheckBox;
  private JCheckBox dtPropertyExcelCvtDateCheckBox;
  private JRadioButton dtPropertySecurityDefaultSSLRadio;
  
  // The library list being edited
  private DataxferLibraryListEdit<DataxferLibListEntry> m_libl = null;

  /** 
   * Creates a modal dialog with the specified owner frame for the upload
   *
   * @param owner frame of parent window - should be the main client frame
   * @param title title for dialog
   * @param m_attrs PC upload attributes
   */
  public DataxferUploadPropertiesDialog(JFrame owner, String title, DataxferUploadAttrs m_attrs)
  {
    // Document-modal, so it blocks input to the owner's document while it is shown.
    super(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);

    // The dialog is centred on the owner only when the platform is not choosing the window
    // position itself.
    if (!isLocationByPlatform())
    {
      setLocationRelativeTo(owner);
    }

    // This assignment must come before initGUI, because the getters called while the tabs are
    // built read m_attrs and would fail on a null reference.
    this.m_attrs = m_attrs;

    initGUI();
  }

  /**
   * {@inheritDoc}
   *
   * Perform the action associated with the default button for this ActionEvent.
   *
   * @param source Object source of the ActionEvent
   */
  public void executeEnterKeyEvent(Object source)
  {
    // Enter clicks OK when OK itself has focus, or when the key came from anything other than a
    // combo box, table or button. Those three kinds of control keep Enter for their own action, so
    // Enter on the Cancel button, for example, does not also apply the changes.
    if (dtPropertiesOK.hasFocus() || !((source instanceof JComboBox) || (source instanceof JTable) ||
        (source instanceof AbstractButton)))
    {
      dtPropertiesOK.doClick();
    }
  }

  /**
   * {@inheritDoc}
   *
   * Intercept the default action for this ESC event and perform the action associated with the Cancel
   * button for this dialog.
   *
   * @param source Object source of the ActionEvent
   */
  public void executeEscapeKeyEvent(Object source)
  {
    // Escape behaves exactly like pressing Cancel, so the dialog closes without writing the
    // controls back.
    dtPropertiesCancel.doClick();
  }

  /** Initializes the GUI. */
  private void initGUI()
  {
    try
    {
      // Basic layout panels for dialog
      JPanel panel;
      // The west, east and north panels each hold a single empty cell of at least 10 pixels, which
      // pads the tab pane away from the dialog edges. The specs follow the JGoodies FormLayout
      // syntax that CellConstraints belongs to.
      panel = new JPanel();
      panel.setLayout(new DataxferFormLayout(
          "max(p;10px)",
          "max(p;10px)"));
      getContentPane().add(panel, BorderLayout.WEST);

      final JPanel dtDownloadPropertiesEastPanel = new JPanel();
      dtDownloadPropertiesEastPanel.setLayout(new DataxferFormLayout("max(p;10px)", "max(p;10px)"));
      getContentPane().add(dtDownloadPropertiesEastPanel, BorderLayout.EAST);

      final JPanel dtDownloadPropertiesNorthPanel = new JPanel();
      dtDownloadPropertiesNorthPanel.setLayout(new DataxferFormLayout("max(p;10px)", "max(p;10px)"));
      getContentPane().add(dtDownloadPropertiesNorthPanel, BorderLayout.NORTH);

      final JPanel dtDownloadPropertiesCenterPanel = new JPanel();
      dtDownloadPropertiesCenterPanel.setLayout(new BorderLayout());
      dtDownloadPropertiesCenterPanel.add(getDtPropertiesTabPane(), BorderLayout.CENTER);

      final JPanel dtDownloadPropertiesButtonsPanel = new JPanel();
      // Nine columns alternate gaps with button cells. OK sits in column 2, Apply in 4, Cancel in
      // 6, and the growing column 8 holds the help icon, which pushes the icon to the right edge.
      // The single button row is row 2.
      final DataxferFormLayout fl_dtPropertiesButtonsPanel = new DataxferFormLayout(
          "max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu):grow, max(p;10px)",
          "max(p;10px), max(p;20dlu), max(p;10px)");

      dtDownloadPropertiesCenterPanel.add(dtDownloadPropertiesButtonsPanel, BorderLayout.SOUTH);
      dtDownloadPropertiesButtonsPanel.setLayout(fl_dtPropertiesButtonsPanel);

      final JButton dtPropertiesApplyButton = new JButton();
      dtPropertiesApplyButton.setText(___2(AcsMriKeys_commonswing.BUTTON_APPLY));
      dtPropertiesApplyButton.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY));
      // Each dialog button gets 7 extra pixels of preferred height over its natural size. OK and
      // Cancel are sized the same way, so the three buttons stay even.
      dtPropertiesApplyButton.setPreferredSize(new Dimension(dtPropertiesApplyButton.getPreferredSize().width,
          dtPropertiesApplyButton.getPreferredSize().height + 7));
      dtDownloadPropertiesButtonsPanel.add(dtPropertiesApplyButton, new CellConstraints(4, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
      dtPropertiesApplyButton.addActionListener(new ActionListener()
      {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        public void actionPerformed(ActionEvent evt)
        {
          // Apply copies the controls into m_attrs but leaves the dialog open.
          dtPropertiesApplyActionPerformed(evt);
        }
      });
      // The help page starts on the conversions page because the conversions tab is at index 0 and
      // is selected when the dialog opens. The tab change listener swaps the page later.
      dtPropertiesHelp = DataxferHelpIcon.getIcon("DataxferUploadPropertiesConversions.html");
      dtPropertiesHelp.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
      dtPropertiesHelp.setPreferredSize(new Dimension(24, 24));
      // CellConstraints.RIGHT pins the 24x24 icon to the right edge of the growing column 8.
      dtDownloadPropertiesButtonsPanel.add(dtPropertiesHelp, new CellConstraints(8, 2, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
      dtDownloadPropertiesButtonsPanel.add(getDtPropertiesOK(), new CellConstraints(2, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
      dtDownloadPropertiesButtonsPanel.add(getDtPropertiesCancel(), new CellConstraints(6, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
      getContentPane().add(dtDownloadPropertiesCenterPanel, BorderLayout.CENTER);
      // pack sizes the dialog to the preferred sizes of the tab pane and button row built above.
      pack();
    }
    catch (Exception e)
    {
      // Any failure while building the dialog is reported to the user over the parent window
      // instead of being thrown to the caller, which can leave the dialog partly built.
      AcsMsgUtil.msg(getParent(), e);
    }
  }

  /** Updates the GUI based on the current attributes. */
  protected void updateFromAttrs()
  {
    // Each getter is called only for its side effect of reloading the control from m_attrs, and
    // the returned components are ignored. The library list table is not refreshed here.
    getDtPropertyASCIITabsCheckBox();
    getDtPropertyConvert65535CheckBox();
    getDtPropertyRoundDecimalsCheckBox();
    getDtPropertyExcelCvtDateCheckBox();
    // This getter clears the library name field rather than loading anything from m_attrs.
    getDtLibraryListText();
    getDtLibraryListAddBeginningRadio();
    getDtLibraryListAddEndRadio();
    getDtPropertyDisplayCompleteMsgCheckBox();
    getDtPropertyDisplayWarningCheckBox();
    getDtPropertyDisplayLongSchemaNameCheckBox();
    getDtPropertyDisplaySystemNameCheckBox();
    getDtPropertySystemSignonCombo();
    getDtPropertySystemSignonText();
    getDtPropertySecurityDefaultSSLRadio();
    getDtPropertySecurityNoSSLRadio();
    getDtPropertySecurityUseSSLRadio();
    getDtPropertyDataCompressionCheckBox();
    getDtPropertyConnectDBText();
    getDtPropertyStartupAutoCheckBox();
    getDtPropertyStartupAutoCloseCheckBox();
  }

  /** Returns the single button group for the two radio buttons on the Library List page. */
  private ButtonGroup getDtLibraryListAddRadioGroup()
  {
    // One group is shared by the beginning and end radios, so selecting one deselects the other.
    if (dtLibraryListAddRadioGroup == null)
    {
      dtLibraryListAddRadioGroup = new ButtonGroup();
    }
    return dtLibraryListAddRadioGroup;
  }

  /** Returns the table that shows the library list on the Library List page. */
  private JTable getDtLibraryListTable()
  {
    if (dtLibraryListTable == null)
    {
      dtLibraryListTable = new AcsTable<DataxferDownloadPropertiesDialog.DataxferLibListRow>(LIB_LIST_COL_NAMES);
      // Only the library name column gets a wider preferred width of 120; the type column keeps
      // the default.
      dtLibraryListTable.getColumnModel().getColumn(0).setPreferredWidth(120);
    }
    return dtLibraryListTable;
  }

  /** Returns the check box to control whether "Transfer complete" message is presented to user after transfer end. */
  private JCheckBox getDtPropertyDisplayCompleteMsgCheckBox()
  {
    if (dtPropertyDisplayCompleteMsgCheckBox == null)
    {
      dtPropertyDisplayCompleteMsgCheckBox = new JCheckBox();
      dtPropertyDisplayCompleteMsgCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_DISPLAY_TRANSFER_COMPLETE));
    }
    // The selection is reset from m_attrs on every call, not just on creation, so any call
    // discards an unapplied change to this box.
    dtPropertyDisplayCompleteMsgCheckBox.setSelected(m_attrs.getPropertiesNotify());
    return dtPropertyDisplayCompleteMsgCheckBox;
  }

  /** Returns the check box to control whether warning messages are presented to user after transfer end. */
  private JCheckBox getDtPropertyDisplayWarningCheckBox()
  {
    if (dtPropertyDisplayWarningCheckBox == null)
    {
      dtPropertyDisplayWarningCheckBox = new JCheckBox();
      dtPropertyDisplayWarningCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_DISPLAY_WARNINGS));
    }
    dtPropertyDisplayWarningCheckBox.setSelected(m_attrs.getPropertiesShowWarnings());
    return dtPropertyDisplayWarningCheckBox;
  }

  /** Returns the check box to control whether long table names are displayed. */
  private JCheckBox getDtPropertyDisplaySystemNameCheckBox()
  {
    if (dtPropertyDisplayLongTableNameCheckBox == null)
    {
      dtPropertyDisplayLongTableNameCheckBox = new JCheckBox();
      dtPropertyDisplayLongTableNameCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_DISPLAY_LONG_TABLE_NAMES));
    }
    // Despite the method name, this controls the long table name option and is stored through
    // setPropertiesDisplayLongTableNames.
    dtPropertyDisplayLongTableNameCheckBox.setSelected(m_attrs.getPropertiesDisplayLongTableNames());
    return dtPropertyDisplayLongTableNameCheckBox;
  }

  /** Returns the check box to control whether long schema names are displayed. */
  private JCheckBox getDtPropertyDisplayLongSchemaNameCheckBox()
  {
    if (dtPropertyDisplayLongSchemaNameCheckBox == null)
    {
      dtPropertyDisplayLongSchemaNameCheckBox = new JCheckBox();
      dtPropertyDisplayLongSchemaNameCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_DISPLAY_LONG_SCHEMA_NAMES));
    }
    dtPropertyDisplayLongSchemaNameCheckBox.setSelected(m_attrs.getPropertiesDisplayLongSchemaNames());
    return dtPropertyDisplayLongSchemaNameCheckBox;
  }

  /** Returns the combo box for all signon options for database. */
  private AcsJComboBox getDtPropertySystemSignonCombo()
  {
    if (dtPropertySystemSignonCombo == null)
    {
      // The choices are the DtUserOption values supplied by acsValues(). The selected item is
      // compared against those enum constants by identity.
      dtPropertySystemSignonCombo = new AcsJComboBox(DataxferConst.DtUserOption.acsValues());
      dtPropertySystemSignonCombo.getAccessibleContext().setAccessibleName(___2(AcsMriKeys_dataxferswing.DT_SIGNON_OPTIONS));
      dtPropertySystemSignonCombo.addActionListener(new ActionListener()
      {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        public void actionPerformed(ActionEvent evt)
        {
          // Only the user-ID-specified option enables the user label and text field. For example,
          // choosing any other option disables both and empties the field so that no stale ID
          // stays visible.
          if (dtPropertySystemSignonCombo.getSelectedItem() == DataxferConst.DtUserOption.UseridSpecified)
          {
            getDtPropertySystemSignonUserLabel().setEnabled(true);
            // getDtPropertySystemSignonText reloads the field from m_attrs as it returns, so
            // switching back to the user-ID option refills the field with the saved ID.
            getDtPropertySystemSignonText().setEnabled(true);
          }
          else
          {
            getDtPropertySystemSignonUserLabel().setEnabled(false);
            // The getter first puts the saved ID back, and this line then blanks it again.
            getDtPropertySystemSignonText().setText("");
            getDtPropertySystemSignonText().setEnabled(false);
          }
        }
      });
    }
    // The combo is reset to the saved user option each time this getter runs.
    dtPropertySystemSignonCombo.setSelectedItem(m_attrs.getPropertiesUserOption());

    return dtPropertySystemSignonCombo;
  }

  /** Returns the label for the user ID text field. */
  private JLabel getDtPropertySystemSignonUserLabel()
  {
    if (dtPropertySystemSignonUserLabel == null)
    {
      dtPropertySystemSignonUserLabel = new JLabel();
      dtPropertySystemSignonUserLabel.setText(___2(AcsMriKeys_dataxferswing.DT_USER_ID));
      dtPropertySystemSignonUserLabel.setLabelFor(getDtPropertySystemSignonText());
      // The label starts disabled. The combo listener and the Connection tab refresh set its
      // enabled state from the current option.
      dtPropertySystemSignonUserLabel.setEnabled(false);
    }
    return dtPropertySystemSignonUserLabel;
  }

  /** Returns the text field to specify the user ID that will be used. */
  private JTextField getDtPropertySystemSignonText()
  {
    if (dtPropertySystemSignonText == null)
    {
      dtPropertySystemSignonText = new JTextField();
      // The field starts disabled and is enabled, together with its label, only when the saved
      // option is the user-ID-specified one.
      dtPropertySystemSignonText.setEnabled(false);
      if (m_attrs.getPropertiesUserOption() == DataxferConst.DtUserOption.UseridSpecified)
      {
        getDtPropertySystemSignonUserLabel().setEnabled(true);
        dtPropertySystemSignonText.setEnabled(true);
      }
    }

    // The text is reloaded from m_attrs on every call, including the calls made from the combo
    // listener.
    dtPropertySystemSignonText.setText(m_attrs.getPropertiesUserID());

    return dtPropertySystemSignonText;
  }

  /** Returns the button group for the security radio buttons. */
  private ButtonGroup getDtPropertySecurityRadioGroup()
  {
    if (dtPropertySecurityRadioGroup == null)
    {
      dtPropertySecurityRadioGroup = new ButtonGroup();
    }
    return dtPropertySecurityRadioGroup;
  }

  /** Returns the radio button for the default SSL security option. */
  private JRadioButton getDtPropertySecurityDefaultSSLRadio()
  {
    if (dtPropertySecurityDefaultSSLRadio == null)
    {
      dtPropertySecurityDefaultSSLRadio = new JRadioButton();
      // Selecting this radio on creation means the security group starts with one button selected.
      // Apply's three SSL checks then find a selection even if m_attrs matches none of the three
      // values.
      dtPropertySecurityDefaultSSLRadio.setSelected(true);
      getDtPropertySecurityRadioGroup().add(dtPropertySecurityDefaultSSLRadio);
    }
    // The label is rebuilt on every call. It combines the use-client-setting text with a suffix
    // saying whether the host is currently set up for secure connections.
    String defaultSSLOptionLabel = ___2(AcsMriKeys_dataxferswing.DT_USE_ACS_SETTING);
    String hostname = m_attrs.getHostInfoHostName();
    // With no host name, no lookup is made and the label has no suffix. The call on hostname
    // assumes the attributes return a non-null string.
    if (!hostname.isEmpty())
    {
      try
      {
        // The answer comes from the shared DataxferClientEnv instance for the named host.
        if (DataxferClientEnv.INSTANCE.isSecureSystemConfig(hostname))
        {
          defaultSSLOptionLabel += "  " + ___2(AcsMriKeys_dataxferswing.DT_USE_SSL_CURRENTLY);
        }
        else
        {
          defaultSSLOptionLabel += "  " + ___2(AcsMriKeys_dataxferswing.DT_NOT_USE_SSL_CURRENTLY);
        }
      }
      catch (RsFile.DbException ex)
      {
        // If the lookup fails, the label still gets the not-using suffix so it stays complete, and
        // the error is shown to the user.
        defaultSSLOptionLabel += "  " + ___2(AcsMriKeys_dataxferswing.DT_NOT_USE_SSL_CURRENTLY);
        AcsMsgUtil.msg(this, ex);
      }
    }
    dtPropertySecurityDefaultSSLRadio.setText(defaultSSLOptionLabel);

    // Each of the three SSL radios selects itself only when m_attrs holds its own DtSsl value.
    // Because they share a group, the last getter to match wins.
    if (m_attrs.getPropertiesUseSSL() == DataxferConst.DtSsl.Default)
    {
      dtPropertySecurityDefaultSSLRadio.setSelected(true);
    }
    return dtPropertySecurityDefaultSSLRadio;
  }

  /** Returns the radio button for the security option to not use SSL. */
  private JRadioButton getDtPropertySecurityNoSSLRadio()
  {
    if (dtPropertySecurityNoSSLRadio == null)
    {
      dtPropertySecurityNoSSLRadio = new JRadioButton();
      dtPropertySecurityNoSSLRadio.setText(___2(AcsMriKeys_dataxferswing.DT_NO_SECURE_SOCKETS));
      getDtPropertySecurityRadioGroup().add(dtPropertySecurityNoSSLRadio);
    }
    if (m_attrs.getPropertiesUseSSL() == DataxferConst.DtSsl.Off)
    {
      dtPropertySecurityNoSSLRadio.setSelected(true);
    }
    return dtPropertySecurityNoSSLRadio;
  }

  /** Returns the radio button for the security option to use SSL. */
  private JRadioButton getDtPropertySecurityUseSSLRadio()
  {
    if (dtPropertySecurityUseSSLRadio == null)
    {
      dtPropertySecurityUseSSLRadio = new JRadioButton();
      dtPropertySecurityUseSSLRadio.setText(___2(AcsMriKeys_dataxferswing.DT_USE_SECURE_SOCKETS));
      getDtPropertySecurityRadioGroup().add(dtPropertySecurityUseSSLRadio);
    }
    if (m_attrs.getPropertiesUseSSL() == DataxferConst.DtSsl.On)
    {
      dtPropertySecurityUseSSLRadio.setSelected(true);
    }
    return dtPropertySecurityUseSSLRadio;
  }

  /** Returns the check box to control whether data compression is used. */
  private JCheckBox getDtPropertyDataCompressionCheckBox()
  {
    if (dtPropertyDataCompressionCheckBox == null)
    {
      dtPropertyDataCompressionCheckBox = new JCheckBox();
      dtPropertyDataCompressionCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_DATA_COMPRESSION));
      dtPropertyDataCompressionCheckBox.setSelected(m_attrs.getPropertiesUseCompression());
    }
    // The selection is set again outside the creation block so that later calls refresh it from
    // m_attrs too.
    dtPropertyDataCompressionCheckBox.setSelected(m_attrs.getPropertiesUseCompression());
    return dtPropertyDataCompressionCheckBox;
  }

  /** Returns the text box to specify the database to connect to. */
  private JTextField getDtPropertyConnectDBText()
  {
    if (dtPropertyConnectDBText == null)
    {
      dtPropertyConnectDBText = new JTextField();
    }
    // The database name field is reloaded from the host info on every call.
    dtPropertyConnectDBText.setText(m_attrs.getHostInfoDatabase());
    return dtPropertyConnectDBText;
  }

  /** Returns the check box to control whether the transfer runs automatically. */
  private JCheckBox getDtPropertyStartupAutoCheckBox()
  {
    if (dtPropertyStartupAutoCheckBox == null)
    {
      dtPropertyStartupAutoCheckBox = new JCheckBox();
      dtPropertyStartupAutoCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_RUN_TRANSFER_AUTO));
      dtPropertyStartupAutoCheckBox.addItemListener(new ItemListener()
      {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        public void itemStateChanged(ItemEvent evt)
        {
          // Checking auto-run enables the auto-close box. Unchecking it clears and disables the
          // box, so auto-close cannot stay set without auto-run.
          if (dtPropertyStartupAutoCheckBox.isSelected())
          {
            getDtPropertyStartupAutoCloseCheckBox().setEnabled(true);
          }
          else
          {
            getDtPropertyStartupAutoCloseCheckBox().setSelected(false);
            getDtPropertyStartupAutoCloseCheckBox().setEnabled(false);
          }
        }
      });
    }
    // The listener fires only when this call changes the check state, so on creation with auto-run
    // off the auto-close box keeps its default enabled state until the Startup tab refresh sets
    // it.
    dtPropertyStartupAutoCheckBox.setSelected(m_attrs.getPropertiesAutoRun());
    return dtPropertyStartupAutoCheckBox;
  }

  /** Returns the check box to control whether the transfer closes automatically after an automatic run. */
  private JCheckBox getDtPropertyStartupAutoCloseCheckBox()
  {
    if (dtPropertyStartupAutoCloseCheckBox == null)
    {
      dtPropertyStartupAutoCloseCheckBox = new JCheckBox();
      dtPropertyStartupAutoCloseCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_CLOSE_TRANSFER_AUTO));
    }
    // Auto-close is loaded only when auto-run is saved as on. Otherwise the box keeps whatever
    // state it already has.
    if (m_attrs.getPropertiesAutoRun())
    {
      dtPropertyStartupAutoCloseCheckBox.setSelected(m_attrs.getPropertiesAutoClose());
    }
    return dtPropertyStartupAutoCloseCheckBox;
  }

  /** Invoked when the Conversion tab gets focus. */
  private void dtPropertyConversionsTabFocusGained()
  {
    // Returning to this tab reloads all four boxes from m_attrs, so edits made earlier on this tab
    // that were not applied are reverted.
    dtPropertyConvert65535CheckBox.setSelected(m_attrs.getPropertiesConvert65535());
    dtPropertyRoundDecimalsCheckBox.setSelected(m_attrs.getPropertiesRoundDecimals());
    dtPropertyASCIITabsCheckBox.setSelected(m_attrs.getPropertiesConvPreserveTabs());
    dtPropertyExcelCvtDateCheckBox.setSelected(m_attrs.getPropertiesConvSpreadsheetDateTime());
  }

  /** Invoked when the Library List tab gets focus. */
  private void dtPropertyLibraryListTabFocusGained()
  {
    // Setup the radio buttons for library order
    if (m_attrs.getLibraryListRadioBeginning())
    {
      // The two radios share a group, so selecting one clears the other.
      dtLibraryListAddBeginningRadio.setSelected(true);
    }
    else
    {
      dtLibraryListAddEndRadio.setSelected(true);
    }

    // Setup the library list if it is empty
    try
    {
      // The list is built only while the table is empty. Revisiting the tab therefore neither
      // duplicates rows nor reloads m_libl, and edits made with Add and Remove persist across tab
      // switches.
      if (dtLibraryListTable.getRowCount() == 0)
      {
        // If library list insert is active, we need to use it
        m_libl = m_attrs.getLibraryListEdit();

        // If the library list insert is not active try to use the saved list
        if (null == m_libl)
        {
          // Fetch the user library list
          m_libl = DataxferClientEnv.INSTANCE.getDatabaseConnection(dtPropertiesTabPane,
              m_attrs.getHostInfoHostName(), m_attrs).getLibraryList();

          // Saved entries are merged into the list fetched from the host. Front entries are
          // inserted at a rising index so they keep their saved order, and end entries are
          // appended. For example, saved A (front), B (front), C (end) over a fetched X, Y gives
          // A, B, X, Y, C.
          if (m_attrs.getLibraryList().size() > 0)
          {
            int index = 0;
            for (DataxferAttrs.LibraryListEntry libListEntry : m_attrs.getLibraryList())
            {
              // Every saved entry is rebuilt with type code 101, the same code used by Add and
              // checked by Remove.
              DataxferLibListEntry entry = new DataxferLibListEntry(libListEntry.getLibraryName(), 101);

              if (libListEntry.isListFront())
              {
                entry.addListFront();
                m_libl.add(index, entry);
                index++;
              }
              if (libListEntry.isListEnd())
              {
                entry.addListEnd();
                m_libl.add(entry);
              }
            }
          }
        }

        // Entries flagged for removal stay in m_libl but get no table row, so only the active
        // libraries are shown.
        for (DataxferLibListEntry entry : m_libl)
        {
          if (!entry.doListRemove())
          {
            DataxferDownloadPropertiesDialog.DataxferLibListRow row = new DataxferDownloadPropertiesDialog.DataxferLibListRow();
            row.addToRow(entry);
            dtLibraryListTable.add(row);
          }
        }
      }
    }
    catch (RsFile.DbException e)
    {
      // A database failure while fetching the list is shown to the user and leaves the table as
      // built so far.
      AcsMsgUtil.msg(this, e);
    }
  }

  /** Invoked when the Display tab gets focus. */
  private void dtPropertyDisplayTabFocusGained()
  {
    // Each display box is reloaded from m_attrs when the tab is selected.
    dtPropertyDisplayCompleteMsgCheckBox.setSelected(m_attrs.getPropertiesNotify());
    dtPropertyDisplayWarningCheckBox.setSelected(m_attrs.getPropertiesShowWarnings());
    dtPropertyDisplayLongTableNameCheckBox.setSelected(m_attrs.getPropertiesDisplayLongTableNames());
    dtPropertyDisplayLongSchemaNameCheckBox.setSelected(m_attrs.getPropertiesDisplayLongSchemaNames());
  }

  /** Invoked when the Connection tab gets focus. */
  private void dtPropertyConnectionTabFocusGained()
  {
    if (null != dtPropertySystemSignonCombo)
    {
      dtPropertySystemSignonCombo.setSelectedItem(m_attrs.getPropertiesUserOption());
      if (m_attrs.getPropertiesUserOption() == DataxferConst.DtUserOption.UseridSpecified)
      {
        dtPropertySystemSignonUserLabel.setEnabled(true);
        dtPropertySystemSignonText.setEnabled(true);
        dtPropertySystemSignonText.setText(m_attrs.getPropertiesUserID());
      }
      else
      {
        dtPropertySystemSignonUserLabel.setEnabled(false);
        dtPropertySystemSignonText.setEnabled(false);
        dtPropertySystemSignonText.setText("");
      }
      // The three branches match the three DtSsl values. A value that matches none of them leaves
      // the current radio selection in place.
      if (m_attrs.getPropertiesUseSSL() == DataxferConst.DtSsl.Off)
      {
        dtPropertySecurityNoSSLRadio.setSelected(true);
      }
      else if (m_attrs.getPropertiesUseSSL() == DataxferConst.DtSsl.On)
      {
        dtPropertySecurityUseSSLRadio.setSelected(true);
      }
      else if (m_attrs.getPropertiesUseSSL() == DataxferConst.DtSsl.Default)
      {
        dtPropertySecurityDefaultSSLRadio.setSelected(true);
      }
      dtPropertyDataCompressionCheckBox.setSelected(m_attrs.getPropertiesUseCompression());
      dtPropertyConnectDBText.setText(m_attrs.getHostInfoDatabase());
    }
  }

  /** Invoked when the Startup tab gets focus. */
  private void dtPropertyStartupTabFocusGained()
  {
    // Like the auto-run listener, this keeps auto-close disabled and cleared whenever auto-run is
    // off.
    dtPropertyStartupAutoCheckBox.setSelected(m_attrs.getPropertiesAutoRun());
    if (m_attrs.getPropertiesAutoRun())
    {
      dtPropertyStartupAutoCloseCheckBox.setEnabled(true);
      dtPropertyStartupAutoCloseCheckBox.setSelected(m_attrs.getPropertiesAutoClose());
    }
    else
    {
      dtPropertyStartupAutoCloseCheckBox.setEnabled(false);
      dtPropertyStartupAutoCloseCheckBox.setSelected(false);
    }
  }

  /** Returns the Properties dialog OK button. */
  private JButton getDtPropertiesOK()
  {
    if (dtPropertiesOK == null)
    {
      dtPropertiesOK = new JButton();
      dtPropertiesOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
      dtPropertiesOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
      // The 7 extra pixels match the Apply and Cancel buttons.
      dtPropertiesOK.setPreferredSize(new Dimension(dtPropertiesOK.getPreferredSize().width, dtPropertiesOK.getPreferredSize().height + 7));
      dtPropertiesOK.addActionListener(new ActionListener()
      {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        public void actionPerformed(ActionEvent evt)
        {
          // OK runs Apply first and then closes, as done in dtPropertiesOKActionPerformed.
          dtPropertiesOKActionPerformed(evt);
        }
      });
    }
    return dtPropertiesOK;
  }

  /** Returns the check box to control whether the 65535 conversion option is active. */
  private JCheckBox getDtPropertyConvert65535CheckBox()
  {
    if (null == dtPropertyConvert65535CheckBox)
    {
      dtPropertyConvert65535CheckBox = new JCheckBox();
      dtPropertyConvert65535CheckBox.setLayout(null);
      dtPropertyConvert65535CheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_CONVERT_65535));
    }
    dtPropertyConvert65535CheckBox.setSelected(m_attrs.getPropertiesConvert65535());
    return dtPropertyConvert65535CheckBox;
  }

  /** Returns the check box to control whether decimal values are rounded. */
  private JCheckBox getDtPropertyRoundDecimalsCheckBox()
  {
    if (null == dtPropertyRoundDecimalsCheckBox)
    {
      dtPropertyRoundDecimalsCheckBox = new JCheckBox();
      dtPropertyRoundDecimalsCheckBox.setLayout(null);
      dtPropertyRoundDecimalsCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_ROUND_DECIMALS_OPTION));
    }
    dtPropertyRoundDecimalsCheckBox.setSelected(m_attrs.getPropertiesRoundDecimals());
    return dtPropertyRoundDecimalsCheckBox;
  }

  /** Returns the check box to control whether Preserve Tabs in text files is active. */
  private JCheckBox getDtPropertyASCIITabsCheckBox()
  {
    if (null == dtPropertyASCIITabsCheckBox)
    {
      dtPropertyASCIITabsCheckBox = new JCheckBox();
      dtPropertyASCIITabsCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_PRESERVE_TABS));
    }
    dtPropertyASCIITabsCheckBox.setSelected(m_attrs.getPropertiesConvPreserveTabs());
    return dtPropertyASCIITabsCheckBox;
  }

  /** Returns the check box to control whether Convert Date/Time values is active. */
  private JCheckBox getDtPropertyExcelCvtDateCheckBox()
  {
    if (null == dtPropertyExcelCvtDateCheckBox)
    {
      dtPropertyExcelCvtDateCheckBox = new JCheckBox();
      dtPropertyExcelCvtDateCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_CONVERT_SPREADSHEET_DATE_TIME));
    }
    dtPropertyExcelCvtDateCheckBox.setSelected(m_attrs.getPropertiesConvSpreadsheetDateTime());
    return dtPropertyExcelCvtDateCheckBox;
  }

  /** Returns the text box for entering a library to be added to the library list. */
  private JTextField getDtLibraryListText()
  {
    if (null == dtLibraryListText)
    {
      dtLibraryListText = new JTextField();
    }
    // The entry field is cleared on every call, so a refresh through updateFromAttrs also discards
    // a half-typed library name.
    dtLibraryListText.setText("");
    return dtLibraryListText;
  }

  /** Returns the radio button for inserting library at the beginning of the library list. */
  private JRadioButton getDtLibraryListAddBeginningRadio()
  {
    if (null == dtLibraryListAddBeginningRadio)
    {
      dtLibraryListAddBeginningRadio = new JRadioButton();
      dtLibraryListAddBeginningRadio.setText(___2(AcsMriKeys_dataxferswing.DT_BEGINNING));
      getDtLibraryListAddRadioGroup().add(dtLibraryListAddBeginningRadio);
    }
    // Only the radio matching the saved choice is selected. The shared group deselects the other
    // one.
    if (m_attrs.getLibraryListRadioBeginning())
    {
      dtLibraryListAddBeginningRadio.setSelected(true);
    }
    return dtLibraryListAddBeginningRadio;
  }

  /** Returns the radio button for inserting library at the end of the library list. */
  private JRadioButton getDtLibraryListAddEndRadio()
  {
    if (null == dtLibraryListAddEndRadio)
    {
      dtLibraryListAddEndRadio = new JRadioButton();
      dtLibraryListAddEndRadio.setText(___2(AcsMriKeys_dataxferswing.DT_END));
      getDtLibraryListAddRadioGroup().add(dtLibraryListAddEndRadio);
    }
    if (!m_attrs.getLibraryListRadioBeginning())
    {
      dtLibraryListAddEndRadio.setSelected(true);
    }
    return dtLibraryListAddEndRadio;
  }

  /** Returns the tabs for the Properties dialog tabbed pane. */
  private JTabbedPane getDtPropertiesTabPane()
  {
    if (dtPropertiesTabPane == null)
    {
      dtPropertiesTabPane = new JTabbedPane();

      // Conversion Tab
      final JPanel dtPropertiesConversionsPanel = new JPanel();
      // The conversions tab stacks three titled panels in rows 2, 4 and 6 of one growing column,
      // with fixed gap rows between them.
      dtPropertiesConversionsPanel.setLayout(new DataxferFormLayout(
          "max(p;5px), max(p;200dlu):grow, max(p;5px)",
          "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)"));
      dtPropertiesTabPane.addTab(___2(AcsMriKeys_dataxferswing.DT_CONVERSIONS), null, dtPropertiesConversionsPanel, null);

      final JPanel dtPropertiesGeneralOptionsPanel = new JPanel();
      final DataxferFormLayout fl_panel = new DataxferFormLayout("max(p;1px), max(p;50dlu):grow, max(p;1px)",
          "max(p;10px), max(p;15dlu), max(p;15dlu), max(p;10px)");
      // The general options panel holds the 65535 conversion box in row 2 and the round decimals
      // box in row 3.
      dtPropertiesConversionsPanel.add(dtPropertiesGeneralOptionsPanel, new CellConstraints("2, 2, 1, 1, default, default"));
      dtPropertiesGeneralOptionsPanel.setLayout(fl_panel);
      dtPropertiesGeneralOptionsPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_GENERAL_OPTIONS)));
      dtPropertiesGeneralOptionsPanel.add(getDtPropertyConvert65535CheckBox(), new CellConstraints("2, 2, 1, 1, default, default"));
      dtPropertiesGeneralOptionsPanel.add(getDtPropertyRoundDecimalsCheckBox(), new CellConstraints("2, 3, 1, 1, default, default"));

      final JPanel dtPropertiesFileOptionsPanel = new JPanel();
      final DataxferFormLayout fl_dtPropertiesFileOptionsPanel = new DataxferFormLayout("max(p;1px), max(p;50dlu):grow, max(p;1px)",
          "max(p;10px), max(p;15dlu), max(p;10px)");
      dtPropertiesConversionsPanel.add(dtPropertiesFileOptionsPanel, new CellConstraints("2, 4, 1, 1, default, default"));
      dtPropertiesFileOptionsPanel.setLayout(fl_dtPropertiesFileOptionsPanel);
      dtPropertiesFileOptionsPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_TEXT_OPTIONS)));
      dtPropertiesFileOptionsPanel.add(getDtPropertyASCIITabsCheckBox(), new CellConstraints("2, 2, 1, 1, default, default"));

      final JPanel dtPropertiesSpreadsheetOptionsPanel = new JPanel();
      final DataxferFormLayout fl_dtPropertiesSpreadsheetOptionsPanel = new DataxferFormLayout("max(p;1px), max(p;50dlu):grow, max(p;1px)",
          "max(p;10px), max(p;15dlu), max(p;10px)");
      dtPropertiesConversionsPanel.add(dtPropertiesSpreadsheetOptionsPanel, new CellConstraints("2, 6, 1, 1, default, default"));
      dtPropertiesSpreadsheetOptionsPanel.setLayout(fl_dtPropertiesSpreadsheetOptionsPanel);
      dtPropertiesSpreadsheetOptionsPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_SPREADSHEET_OPTIONS)));
      dtPropertyExcelCvtDateCheckBox = new JCheckBox();
      dtPropertiesSpreadsheetOptionsPanel.add(getDtPropertyExcelCvtDateCheckBox(), new CellConstraints("2, 2, 1, 1, default, default"));
      dtPropertyExcelCvtDateCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_CONVERT_SPREADSHEET_DATE_TIME));
      dtPropertyExcelCvtDateCheckBox.setSelected(m_attrs.getPropertiesConvSpreadsheetDateTime());

      // Library List Tab
      final JPanel dtPropertiesLibraryListPanel = new JPanel();
      // On the library list tab, the entry field spans columns 4-6, the Add and Remove buttons sit
      // in column 8, and row 6 holds the table, with a minimum height of 50 dlu.
      final DataxferFormLayout fl_dtPropertiesLibraryListPanel = new DataxferFormLayout(
          "max(p;10px), max(p;20dlu), max(p;5px), max(p;55dlu):grow, max(p;5px), max(p;55dlu):grow, max(p;5px), max(p;20dlu), max(p;1px), max(p;10px)",
          "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;15dlu), max(p;50dlu), max(p;10px)");
      dtPropertiesLibraryListPanel.setLayout(fl_dtPropertiesLibraryListPanel);
      dtPropertiesTabPane.addTab(___2(AcsMriKeys_dataxferswing.DT_LIBRARY_LIST), null, dtPropertiesLibraryListPanel, null);

      final JLabel dtPropertyLibraryListLabel = new JLabel();
      dtPropertyLibraryListLabel.setLayout(null);
      dtPropertyLibraryListLabel.setAutoscrolls(true);
      dtPropertyLibraryListLabel.setText(___2(AcsMriKeys_dataxferswing.DT_LIBRARY_LIST_LABEL));
      // The explanatory label spans 8 columns so it runs across the whole tab above the entry row.
      dtPropertiesLibraryListPanel.add(dtPropertyLibraryListLabel, new CellConstraints("2, 2, 8, 1, default, default"));
      dtPropertiesLibraryListPanel.add(getDtLibraryListText(), new CellConstraints("4, 4, 3, 1, default, default"));

      final JLabel addLibraryLabel = new JLabel();
      addLibraryLabel.setText(___2(AcsMriKeys_dataxferswing.DT_IBM_LIBRARY));
      addLibraryLabel.setLabelFor(dtLibraryListText);
      dtPropertiesLibraryListPanel.add(addLibraryLabel, new CellConstraints("2, 4, 1, 1, default, default"));
      dtLibraryListAddButton = new JButton();
      // Add shares row 4 with the library name field.
      dtPropertiesLibraryListPanel.add(dtLibraryListAddButton, new CellConstraints(8, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0,0,0,0)));
      dtLibraryListAddButton.setText(___2(AcsMriKeys_dataxferswing.DT_ADD));
      dtLibraryListAddButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_PROPERTIES_ADDLIB));
      dtLibraryListAddButton.addActionListener(new AcsActionAdapter(new AcsActionAdapter.AcsActionListener()
      {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        public void acsPreActionPerformed(ActionEvent evt)
        {
        }

        public void acsActionPerformed(ActionEvent evt)
        {
          // The text is used as typed, without trimming, so a name made only of spaces is not
          // treated as blank.
          String libListName = dtLibraryListText.getText();

          // Ignore a blank entry
          if (libListName.isEmpty())
          {
            return;
          }

          try
          {
            // Validate the library resolves properly
            String hostname = m_attrs.getHostInfoHostName();
            // The host file is built with an empty member or file part, so only the library name
            // is checked on the host.
            DataxferHostFile dhf = new DataxferHostFile(hostname, libListName, "");
            List<AS400LibraryAttributes> libraryAtrribute =
              DataxferClientEnv.INSTANCE.getDatabaseConnection(dtPropertiesTabPane, hostname, m_attrs).validateLibraryExists(dhf);
            // For names longer than 10 characters, the first library name returned by the
            // validation replaces the typed text. Shorter names are kept as typed and only
            // case-adjusted below.
            if (libListName.length() > 10)
            {
              libListName = libraryAtrribute.get(0).getLibraryName();
            }
          }
          catch (RsFile.DbException e)
          {
            // A failed validation is reported and the entry is not added.
            AcsMsgUtil.msg(DataxferUploadPropertiesDialog.this, e);
            return;
          }

          // Library names are uppercased unless they have quotes,
          // in which case we assume that it is a hand made lower case entry.
          if (libListName.charAt(0) == '"'
              || libListName.charAt(libListName.length() - 1) == '"')
          {
            // this is a hand made entry, leave in as is.
          }
          else
          {
            // For example, mylib becomes MYLIB, while "mylib" with a leading or trailing quote is
            // kept exactly as typed. The uppercasing uses a fixed US locale so the result does not
            // depend on the user's locale.
            libListName = libListName.toUpperCase(AcsConstants.LOC_US);
          }

          // Set up a candidate new library list entry and row
          DataxferLibListEntry newLibEntry = new DataxferLibListEntry(libListName, 101);
          // A single row is prepared and filled only on the path that actually inserts an entry.
          DataxferDownloadPropertiesDialog.DataxferLibListRow row = new DataxferDownloadPropertiesDialog.DataxferLibListRow();

          // Put the new entry into the current library list
          if (m_libl.contains(newLibEntry))
          {
            // Matching relies on DataxferLibListEntry's equality. A library already active in the
            // list is left where it is and nothing is added.
            int index = m_libl.indexOf(newLibEntry);
            if (index >= 0)
            {
              DataxferLibListEntry prevEntry = m_libl.get(index);

              // If this library is not in the library list display as a history entry,
              // remove it from history and add as a new library list entry.
              if (prevEntry.doListRemove())
              {
                // A matching entry flagged for removal is taken out of its old position and
                // reinserted at the front or end, chosen by the radio, and the table gets a
                // matching row at the same end.
                DataxferLibListEntry libListRemove = m_libl.remove(index);
                row.addToRow(libListRemove);
                if (dtLibraryListAddBeginningRadio.isSelected())
                {
                  libListRemove.addListFront();
                  m_libl.add(0, libListRemove);
                  dtLibraryListTable.add(0, row);
                }
                else if (dtLibraryListAddEndRadio.isSelected())
                {
                  libListRemove.addListEnd();
                  m_libl.add(libListRemove);
                  dtLibraryListTable.add(row);
                }
              }
            }
          }
          else
          {
            // A new library is placed at index 0 of both the list and the table when Beginning is
            // selected, or at the end of both when End is selected, so table order follows m_libl.
            row.addToRow(newLibEntry);
            if (dtLibraryListAddBeginningRadio.isSelected())
            {
              newLibEntry.addListFront();
              m_libl.add(0, newLibEntry);
              dtLibraryListTable.add(0, row);
            }
            else if (dtLibraryListAddEndRadio.isSelected())
            {
              newLibEntry.addListEnd();
              m_libl.add(newLibEntry);
              dtLibraryListTable.add(row);
            }
          }
        }
      }));
      dtPropertiesLibraryListPanel.add(getDtLibraryListAddBeginningRadio(), new CellConstraints("4, 5, 1, 1, default, default"));
      dtPropertiesLibraryListPanel.add(getDtLibraryListAddEndRadio(), new CellConstraints("6, 5, 1, 1, default, default"));
      final JScrollPane dtPropertiesLibListScrollPane = new JScrollPane();
      // A 1-pixel black border is drawn around the table. The preferred 240-pixel height gives the
      // list room to scroll.
      dtPropertiesLibListScrollPane.setBorder(new LineBorder(new Color(0, 0, 0), 1, false));
      dtPropertiesLibListScrollPane.setViewportView(getDtLibraryListTable());
      dtPropertiesLibListScrollPane.setPreferredSize(new Dimension(100, 240));

      // The table spans columns 2-6, leaving column 8 of the same row for the Remove button.
      dtPropertiesLibraryListPanel.add(dtPropertiesLibListScrollPane, new CellConstraints("2, 6, 5, 1, default, default"));

      final JButton dtPropertiesRemoveButton = new JButton();
      dtPropertiesRemoveButton.setText(___2(AcsMriKeys_dataxferswing.DT_REMOVE));
      dtPropertiesRemoveButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_PROPERTIES_REMOVELIB));
      dtPropertiesRemoveButton.addActionListener(new ActionListener()
      {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure" +
            " restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        @SuppressWarnings("unchecked")
        public void actionPerformed(ActionEvent evt)
        {
          // The selected items come back as an untyped list and are cast to the row type through
          // the raw List. The warning is suppressed for this reason.
          for (DataxferDownloadPropertiesDialog.DataxferLibListRow row : (List<DataxferDownloadPropertiesDialog.DataxferLibListRow>) (List) dtLibraryListTable.getSelectedItems())
          {
            // The entry is looked up by the row's library name. Rows with no match in m_libl are
            // skipped.
            int index = m_libl.indexOf(row.getLibraryName());
            if (index >= 0)
            {
              DataxferLibListEntry entry = m_libl.get(index);

              // Only remove the libs in the list. Once added to history, they remain for this dialog
              if (entry.getLibraryType() == 101)
              {
                // Only type 101 entries, the ones created by this dialog, are removed. The entry
                // stays in m_libl and is only flagged, which is why the tab refresh and the Add
                // path look at the removal flag.
                entry.removeFromList();
                dtLibraryListTable.remove(row);
              }
            }
          }
        }
      });
      // The TOP alignment keeps Remove at the top of the tall table row instead of centring it.
      dtPropertiesLibraryListPanel.add(dtPropertiesRemoveButton, new CellConstraints(8, 6, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP, new Insets(0, 0, 0, 0)));

      // Display Tab
      final JPanel dtPropertiesDisplayPanel = new JPanel();
      dtPropertiesDisplayPanel.setLayout(new DataxferFormLayout("max(p;5px), max(p;200dlu):grow, max(p;5px)",
          "max(p;10px), max(p;60dlu), max(p;10px)"));
      dtPropertiesTabPane.addTab(___2(AcsMriKeys_dataxferswing.DT_DISPLAY), null, dtPropertiesDisplayPanel, null);

      JPanel dtPropertiesDisplayOptionsPanel = new JPanel();
      final DataxferFormLayout fl_dtPropertiesDisplayOptionsPanel = new DataxferFormLayout("max(p;1px), max(p;100dlu):grow, max(p;1px)",
          "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)");
      dtPropertiesDisplayOptionsPanel.setLayout(fl_dtPropertiesDisplayOptionsPanel);
      dtPropertiesDisplayOptionsPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_DISPLAY_OPTIONS)));
      dtPropertiesDisplayOptionsPanel.add(getDtPropertyDisplayCompleteMsgCheckBox(), new CellConstraints("2, 2, 1, 1, default, default"));
      dtPropertiesDisplayOptionsPanel.add(getDtPropertyDisplayWarningCheckBox(), new CellConstraints("2, 4, 1, 1, default, default"));
      dtPropertiesDisplayOptionsPanel.add(getDtPropertyDisplaySystemNameCheckBox(), new CellConstraints("2, 6, 1, 1, default, default"));
      dtPropertiesDisplayOptionsPanel.add(getDtPropertyDisplayLongSchemaNameCheckBox(), new CellConstraints("2, 8, 1, 1, default, default"));

      dtPropertiesDisplayPanel.add(dtPropertiesDisplayOptionsPanel, new CellConstraints("2, 2, 1, 1, default, default"));

      // Connection Tab
      final JPanel dtPropertiesConnectionPanel = new JPanel();
      final DataxferFormLayout fl_dtPropertiesConnectionPanel = new DataxferFormLayout("max(p;5px), max(p;200dlu):grow, max(p;5px)",
          "max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px)");
      dtPropertiesConnectionPanel.setLayout(fl_dtPropertiesConnectionPanel);
      dtPropertiesTabPane.addTab(___2(AcsMriKeys_dataxferswing.DT_CONNECTION), null, dtPropertiesConnectionPanel, null);

      final JPanel dtPropertiesSignOnPanel = new JPanel();
      final DataxferFormLayout fl_dtPropertiesSignOnPanel = new DataxferFormLayout(
          "max(p;1px), max(p;20dlu), max(p;5px), max(p;25dlu):grow, max(p;85dlu), max(p;90dlu), max(p;1px)",
          "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)");
      dtPropertiesSignOnPanel.setLayout(fl_dtPropertiesSignOnPanel);
      dtPropertiesSignOnPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_IBM_SIGNON_INFO)));
      // The combo spans four columns of row 2, while the user label and text field share row 4
      // beneath it.
      dtPropertiesSignOnPanel.add(getDtPropertySystemSignonCombo(), new CellConstraints(2, 2, 4, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0,0,0,0)));
      dtPropertiesSignOnPanel.add(getDtPropertySystemSignonUserLabel(), new CellConstraints(2, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0,0,0,0)));
      dtPropertiesSignOnPanel.add(getDtPropertySystemSignonText(), new CellConstraints(4, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0,0,0,0)));

      dtPropertiesConnectionPanel.add(dtPropertiesSignOnPanel, new CellConstraints("2, 2, 1, 1, default, default"));

      final JPanel dtPropertiesSecurityPanel = new JPanel();
      final DataxferFormLayout fl_dtPropertiesSecurityPanel = new DataxferFormLayout("max(p;1px), max(p;100dlu):grow, max(p;1px)",
          "max(p;10px), max(p;10dlu), max(p;5px), max(p;10dlu), max(p;5px), max(p;10dlu), max(p;10px)");
      dtPropertiesSecurityPanel.setLayout(fl_dtPropertiesSecurityPanel);
      dtPropertiesSecurityPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_SECURITY)));
      dtPropertiesSecurityPanel.add(getDtPropertySecurityDefaultSSLRadio(), new CellConstraints("2, 2, 1, 1, default, default"));
      dtPropertiesSecurityPanel.add(getDtPropertySecurityNoSSLRadio(), new CellConstraints("2, 4, 1, 1, default, default"));
      dtPropertiesSecurityPanel.add(getDtPropertySecurityUseSSLRadio(), new CellConstraints("2, 6, 1, 1, default, default"));

      dtPropertiesConnectionPanel.add(dtPropertiesSecurityPanel, new CellConstraints("2, 4, 1, 1, default, default"));

      JPanel dtPropertiesAdvancedPanel = new JPanel();
      dtPropertiesAdvancedPanel.setLayout(new DataxferFormLayout("max(p;1px), max(p;20dlu), max(p;5px), max(p;50dlu), max(p;50dlu), max(p;1px)",
          "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)"));
      // The compression box spans four columns. The database label and field share row 4, and the
      // advanced panel is left-aligned in the Connection tab.
      dtPropertiesAdvancedPanel.add(getDtPropertyDataCompressionCheckBox(), new CellConstraints("2, 2, 4, 1, default, default"));

      final JLabel dtPropertiesConnectDBLabel = new JLabel();
      dtPropertiesConnectDBLabel.setText(___2(AcsMriKeys_dataxferswing.DT_DATABASE));
      dtPropertiesConnectDBLabel.setLabelFor(getDtPropertyConnectDBText());
      dtPropertiesAdvancedPanel.add(dtPropertiesConnectDBLabel, new CellConstraints(2, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0,0,0,0)));
      dtPropertiesAdvancedPanel.add(getDtPropertyConnectDBText(), new CellConstraints("4, 4, 1, 1, default, default"));
      dtPropertiesConnectionPanel.add(dtPropertiesAdvancedPanel, new CellConstraints("2, 6, 1, 1, left, default"));

      //Startup Tab
      final JPanel dtPropertiesStartupPanel = new JPanel();
      final DataxferFormLayout fl_dtPropertiesStartupPanel = new DataxferFormLayout("max(p;5px), max(p;200dlu):grow, max(p;5px)",
          "max(p;10px), max(p;20dlu), max(p;10px)");
      dtPropertiesStartupPanel.setLayout(fl_dtPropertiesStartupPanel);
      dtPropertiesTabPane.addTab(___2(AcsMriKeys_dataxferswing.DT_STARTUP), null, dtPropertiesStartupPanel, null);

      final JPanel dtPropertiesRequestOptionsPanel = new JPanel();
      final DataxferFormLayout fl_dtRequestOptionsPanel = new DataxferFormLayout("max(p;1px), max(p;10dlu), max(p;150dlu):grow, max(p;1px)",
          "max(p;10px), max(p;10dlu), max(p;10px), max(p;10dlu), max(p;10px)");
      dtPropertiesRequestOptionsPanel.setLayout(fl_dtRequestOptionsPanel);
      dtPropertiesRequestOptionsPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_REQUEST_OPTIONS)));
      dtPropertiesRequestOptionsPanel.add(getDtPropertyStartupAutoCheckBox(), new CellConstraints("2, 2, 2, 1, default, default"));
      // Auto-close is placed in column 3 while auto-run spans columns 2-3, which indents
      // auto-close under auto-run.
      dtPropertiesRequestOptionsPanel.add(getDtPropertyStartupAutoCloseCheckBox(), new CellConstraints(3, 4, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0,0,0,0)));

      dtPropertiesStartupPanel.add(dtPropertiesRequestOptionsPanel, new CellConstraints("2, 2, 1, 1, default, default"));
      dtPropertiesTabPane.addChangeListener(new AcsChangeAdapter(new AcsChangeAdapter.AcsChangeListener()
      {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        public void acsPreStateChanged(ChangeEvent evt)
        {
        }

        public void acsStateChanged(ChangeEvent evt)
        {
          String iconHelp = "";
          // The case numbers follow the order in which addTab was called above, so reordering or
          // adding a tab requires updating this switch. Each case reloads the newly selected tab
          // from m_attrs and names its help page.
          switch (dtPropertiesTabPane.getSelectedIndex())
          {
            case 0:
              dtPropertyConversionsTabFocusGained();
              iconHelp = "DataxferUploadPropertiesConversions.html";
              break;
            case 1:
              dtPropertyLibraryListTabFocusGained();
              iconHelp = "DataxferPropertiesLiblist.html";
              break;
            case 2:
              dtPropertyDisplayTabFocusGained();
              iconHelp = "DataxferUploadPropertiesDisplay.html";
              break;
            case 3:
              dtPropertyConnectionTabFocusGained();
              iconHelp = "DataxferPropertiesConnection.html";
              break;
            case 4:
              dtPropertyStartupTabFocusGained();
              iconHelp = "DataxferPropertiesStartup.html";
              break;
          }
          // An index outside 0-4 would pass an empty page name to the help icon.
          DataxferHelpIcon.setIconHelp(dtPropertiesHelp, iconHelp);
        }
      }));
    }
    return dtPropertiesTabPane;
  }

  /** 
   * Invoked when the Apply button is pressed <br>
   * 
   * This method will copy the current GUI components back into the PROPERTY
   * attributes.
   * 
   * @param evt Event that caused this action
   */
  private void dtPropertiesApplyActionPerformed(ActionEvent evt)
  {
    evt.getID();

    // <Convert> Tab information
    m_attrs.setPropertiesConvert65535(dtPropertyConvert65535CheckBox.isSelected());
    // All of these controls were created while initGUI built the tabs, so Apply reads them
    // directly rather than through the getters, which would reset them from m_attrs first.
    m_attrs.setPropertiesRoundDecimals(dtPropertyRoundDecimalsCheckBox.isSelected());
    m_attrs.setPropertiesConvPreserveTabs(dtPropertyASCIITabsCheckBox.isSelected());
    m_attrs.setPropertiesConvSpreadsheetDateTime(dtPropertyExcelCvtDateCheckBox.isSelected());

    // <Library List> Tab information
    if (dtLibraryListAddBeginningRadio.isSelected())
    {
      // The two radios share a group, so at most one of these two assignments takes effect.
      m_attrs.setLibraryListRadioBeginning(true);
    }
    if (dtLibraryListAddEndRadio.isSelected())
    {
      m_attrs.setLibraryListRadioBeginning(false);
    }

    // m_libl stays null until the Library List tab has been shown, so applying without visiting
    // that tab leaves the stored list edit unchanged.
    if (null != m_libl)
    {
      m_attrs.setLibraryListEdit(m_libl);
    }

    // <Display> Tab information
    m_attrs.setPropertiesNotify(dtPropertyDisplayCompleteMsgCheckBox.isSelected());
    // The display options are copied over whether or not the Display tab was ever selected.
    m_attrs.setPropertiesShowWarnings(dtPropertyDisplayWarningCheckBox.isSelected());
    m_attrs.setPropertiesDisplayLongTableNames(dtPropertyDisplayLongTableNameCheckBox.isSelected());
    m_attrs.setPropertiesDisplayLongSchemaNames(dtPropertyDisplayLongSchemaNameCheckBox.isSelected());

    // <Connection> Tab information
    // Invalidate connections if new userID was entered (or none was previously specified)
    try
    {
      // If the user option has changed invalidate existing connection
      if ((m_attrs.getPropertiesUserOption() != dtPropertySystemSignonCombo.getSelectedItem())
          // If the user option is a user ID, and the user ID has changed, invalidate existing.
          || (dtPropertySystemSignonCombo.getSelectedItem() == DataxferConst.DtUserOption.UseridSpecified 
              && !m_attrs.getPropertiesUserID().equals(dtPropertySystemSignonText.getText())))
      {
        // This check must run before the user option and ID are overwritten below, because it
        // compares the old saved values with the new control values. For example, changing the ID
        // from one name to another on the user-ID option invalidates the cached connection for
        // this host.
        DataxferClientEnv.INSTANCE.invalidateCachedDatabaseConnection(m_attrs.getHostInfoHostName(), m_attrs);
      }
    }
    catch (RsFile.DbException e)
    {
      AcsMsgUtil.msg(this, e);
    }

    // The user option is stored even if the invalidation above failed.
    m_attrs.setPropertiesUserOption((DataxferConst.DtUserOption) dtPropertySystemSignonCombo.getSelectedItem());

    // The ID is saved only for the user-ID option. Under any other option the previously saved ID
    // stays in m_attrs.
    if (m_attrs.getPropertiesUserOption() == DataxferConst.DtUserOption.UseridSpecified)
    {
      m_attrs.setPropertiesUserID(dtPropertySystemSignonText.getText());
    }

    // The group allows at most one selected radio, so exactly one of the three SSL values is
    // stored.
    if (dtPropertySecurityNoSSLRadio.isSelected())
    {
      m_attrs.setPropertiesUseSSL(DataxferConst.DtSsl.Off);
    }
    if (dtPropertySecurityUseSSLRadio.isSelected())
    {
      m_attrs.setPropertiesUseSSL(DataxferConst.DtSsl.On);
    }
    if (dtPropertySecurityDefaultSSLRadio.isSelected())
    {
      m_attrs.setPropertiesUseSSL(DataxferConst.DtSsl.Default);
    }

    m_attrs.setPropertiesUseCompression(dtPropertyDataCompressionCheckBox.isSelected());

    // The database name is stored as typed, including an empty string.
    m_attrs.setHostInfoDatabase(dtPropertyConnectDBText.getText());

    // <Startup> Tab information
    m_attrs.setPropertiesAutoRun(dtPropertyStartupAutoCheckBox.isSelected());
    // Auto-close is updated only when auto-run is on. With auto-run off, the previously saved
    // auto-close value is left in m_attrs.
    if (m_attrs.getPropertiesAutoRun())
    {
      m_attrs.setPropertiesAutoClose(dtPropertyStartupAutoCloseCheckBox.isSelected());
    }
  }

  /** 
   * Invoked when the OK button is pressed.
   * 
   * @param evt Event that caused this action
   */
  private void dtPropertiesOKActionPerformed(ActionEvent evt)
  {
    // Apply runs first, so the dialog closes only after every control has been written to m_attrs.
    dtPropertiesApplyActionPerformed(evt);
    // finally, hide and dispose the dialog
    setVisible(false);
    // dispose releases the dialog's native resources once it is hidden, so a new dialog is built
    // for each use.
    dispose();
  }

  /** Returns the Cancel button for the top level dialog. */
  private JButton getDtPropertiesCancel()
  {
    if (dtPropertiesCancel == null)
    {
      dtPropertiesCancel = new JButton();
      dtPropertiesCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
      dtPropertiesCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
      // The 7 extra pixels keep Cancel the same height as OK and Apply.
      dtPropertiesCancel.setPreferredSize(new Dimension(dtPropertiesCancel.getPreferredSize().width, dtPropertiesCancel.getPreferredSize().height + 7));
      dtPropertiesCancel.addActionListener(new ActionListener()
      {
        public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure" +
            " restricted by GSA ADP Schedule Contract with IBM Corp.\n";

        public void actionPerformed(ActionEvent evt)
        {
          // Cancel writes nothing back, but anything already written by an earlier Apply stays in
          // m_attrs.
          dtPropertiesCancelActionPerformed(evt);
        }
      });
    }
    return dtPropertiesCancel;
  }

  /** 
   * Invoked when the CANCEL button is pressed.
   * 
   * @param evt the event that caused this action
   */
  private void dtPropertiesCancelActionPerformed(ActionEvent evt)
  {
    evt.getID();
    // finally, hide and dispose the dialog
    setVisible(false);
    // Hiding and disposing here mirrors the close steps of the OK path without the Apply step.
    dispose();
  }
}
