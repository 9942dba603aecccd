/*
 * Shows and edits a download's properties on four tabs: Conversions, Display, Connection and
 * Startup. The constructor builds and packs the components, then loads them from the attributes
 * with updateFromAttrs, which can be called again later to refresh them. OK copies every component
 * back with updateAttrs and hides the dialog. Cancel only hides it, so the attributes keep their
 * old values. Because the dialog is hidden rather than disposed, the same instance can be shown
 * again. The nested row class turns a library list entry into a two-column table row.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferLibListEntry;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The properties of a download: conversions, display, connection and startup options.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDownloadPropertiesDialog extends AcsJDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so it is never serialized; the dialog reads from and writes into this object.
     */
    private final transient DataxferDownloadAttrs m_attrs;

    private final JCheckBox m_convert65535 = new JCheckBox();
    private final JCheckBox m_notify = new JCheckBox();
    private final JCheckBox m_warnings = new JCheckBox();
    private final JCheckBox m_longTables = new JCheckBox();
    private final JCheckBox m_longSchemas = new JCheckBox();
    private final JCheckBox m_longColumns = new JCheckBox();
    /**
     * The combo box is filled with every DtUserOption value, which lets updateAttrs cast the
     * selected item back to that type.
     */
    private final AcsJComboBox m_userOption = new AcsJComboBox(DataxferConst.DtUserOption.values());
    private final JTextField m_userId = new JTextField(10);
    /**
     * These three buttons stand for the On, Off and Default values of DtSsl; the group below lets
     * only one be selected.
     */
    private final JRadioButton m_sslDefault = new JRadioButton();
    private final JRadioButton m_sslOff = new JRadioButton();
    private final JRadioButton m_sslOn = new JRadioButton();
    private final JCheckBox m_compression = new JCheckBox();
    private final JTextField m_database = new JTextField(10);
    private final JCheckBox m_autoRun = new JCheckBox();
    private final JCheckBox m_autoClose = new JCheckBox();
    private final JButton m_ok = new JButton();
    private final JButton m_cancel = new JButton();

    public DataxferDownloadPropertiesDialog(Window owner, String title, DataxferDownloadAttrs attrs) {
        super(owner, title, ModalityType.DOCUMENT_MODAL);
        m_attrs = attrs;
        // The components are labelled and packed first; updateFromAttrs then sets their values and
        // the enabled state of the auto-close box.
        initGUI();
        updateFromAttrs();
        if (null != owner && !isLocationByPlatform()) {
            setLocationRelativeTo(owner);
        }
    }

    private void initGUI() {
        m_convert65535.setText(___2(AcsMriKeys_dataxferswing.DT_CONVERT_65535));
        m_notify.setText(___2(AcsMriKeys_dataxferswing.DT_DISPLAY_TRANSFER_COMPLETE));
        m_warnings.setText(___2(AcsMriKeys_dataxferswing.DT_DISPLAY_WARNINGS));
        m_longTables.setText(___2(AcsMriKeys_dataxferswing.DT_DISPLAY_LONG_TABLE_NAMES));
        m_longSchemas.setText(___2(AcsMriKeys_dataxferswing.DT_DISPLAY_LONG_SCHEMA_NAMES));
        m_longColumns.setText(___2(AcsMriKeys_dataxferswing.DT_DISPLAY_LONG_COLUMN_NAMES));
        // The Default choice is labelled with the enum constant's own text, while the other two
        // use message keys.
        m_sslDefault.setText(DataxferConst.DtSsl.Default.toString());
        m_sslOff.setText(___2(AcsMriKeys_dataxferswing.DT_NO_SECURE_SOCKETS));
        m_sslOn.setText(___2(AcsMriKeys_dataxferswing.DT_USE_SECURE_SOCKETS));
        m_compression.setText(___2(AcsMriKeys_dataxferswing.DT_DATA_COMPRESSION));
        m_autoRun.setText(___2(AcsMriKeys_dataxferswing.DT_RUN_TRANSFER_AUTO));
        m_autoClose.setText(___2(AcsMriKeys_dataxferswing.DT_CLOSE_TRANSFER_AUTO));
        // No SSL button is selected until updateFromAttrs selects one.
        final ButtonGroup ssl = new ButtonGroup();
        ssl.add(m_sslDefault);
        ssl.add(m_sslOff);
        ssl.add(m_sslOn);

        final JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(___2(AcsMriKeys_dataxferswing.DT_CONVERSIONS), column(m_convert65535));
        tabs.addTab(___2(AcsMriKeys_dataxferswing.DT_DISPLAY), column(m_notify, m_warnings, m_longTables, m_longSchemas, m_longColumns));
        final JPanel user = new JPanel(new FlowLayout(FlowLayout.LEFT));
        user.add(m_userOption);
        user.add(new JLabel(___2(AcsMriKeys_dataxferswing.DT_USER_ID)));
        user.add(m_userId);
        final JPanel db = new JPanel(new FlowLayout(FlowLayout.LEFT));
        db.add(new JLabel(___2(AcsMriKeys_dataxferswing.DT_DATABASE)));
        db.add(m_database);
        tabs.addTab(___2(AcsMriKeys_dataxferswing.DT_CONNECTION), column(user, m_sslDefault, m_sslOff, m_sslOn, m_compression, db));
        tabs.addTab(___2(AcsMriKeys_dataxferswing.DT_STARTUP), column(m_autoRun, m_autoClose));
        // Auto close can only be changed while auto run is selected.
        m_autoRun.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) { m_autoClose.setEnabled(m_autoRun.isSelected()); }
        });

        m_ok.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
        m_cancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
        m_ok.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {
                // The values are stored before hiding; hiding keeps the dialog for a later
                // showing.
                updateAttrs();
                setVisible(false);
            }
        });
        m_cancel.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) { setVisible(false); }
        });
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_ok);
        buttons.add(m_cancel);
        getContentPane().setLayout(new BorderLayout(10, 10));
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * GridLayout(0, 1) stacks the components in one column of equal rows with 5-pixel gaps.
     * Placing that panel at the north of an outer BorderLayout keeps the rows at their preferred
     * height at the top of the tab, instead of stretching them to fill it.
     */
    private static JPanel column(java.awt.Component... comps) {
        final JPanel p = new JPanel(new GridLayout(0, 1, 5, 5));
        for (java.awt.Component c : comps) {
            p.add(c);
        }
        final JPanel outer = new JPanel(new BorderLayout());
        outer.add(p, BorderLayout.NORTH);
        return outer;
    }

    /** Shows the request's current properties. */
    public void updateFromAttrs() {
        m_convert65535.setSelected(m_attrs.getPropertiesConvert65535());
        m_notify.setSelected(m_attrs.getPropertiesNotify());
        m_warnings.setSelected(m_attrs.getPropertiesShowWarnings());
        m_longTables.setSelected(m_attrs.getPropertiesDisplayLongTableNames());
        m_longSchemas.setSelected(m_attrs.getPropertiesDisplayLongSchemaNames());
        m_longColumns.setSelected(m_attrs.getPropertiesDisplayLongColumnNames());
        m_userOption.setSelectedItem(m_attrs.getPropertiesUserOption());
        m_userId.setText(m_attrs.getPropertiesUserID());
        // On and Off select their own buttons; any other value, Default included, selects the
        // default button.
        switch (m_attrs.getPropertiesUseSSL()) {
        case On:  m_sslOn.setSelected(true); break;
        case Off: m_sslOff.setSelected(true); break;
        default:  m_sslDefault.setSelected(true); break;
        }
        m_compression.setSelected(m_attrs.getPropertiesUseCompression());
        m_database.setText(m_attrs.getHostInfoDatabase());
        m_autoRun.setSelected(m_attrs.getPropertiesAutoRun());
        m_autoClose.setSelected(m_attrs.getPropertiesAutoClose());
        // setSelected fires no action event, so the listener added in initGUI does not run here
        // and the enabled state has to be set again by hand.
        m_autoClose.setEnabled(m_autoRun.isSelected());
    }

    private void updateAttrs() {
        m_attrs.setPropertiesConvert65535(m_convert65535.isSelected());
        m_attrs.setPropertiesNotify(m_notify.isSelected());
        m_attrs.setPropertiesShowWarnings(m_warnings.isSelected());
        m_attrs.setPropertiesDisplayLongTableNames(m_longTables.isSelected());
        m_attrs.setPropertiesDisplayLongSchemaNames(m_longSchemas.isSelected());
        m_attrs.setPropertiesDisplayLongColumnNames(m_longColumns.isSelected());
        m_attrs.setPropertiesUserOption((DataxferConst.DtUserOption) m_userOption.getSelectedItem());
        m_attrs.setPropertiesUserID(m_userId.getText());
        // With none of the three buttons selected, Default is stored.
        m_attrs.setPropertiesUseSSL(m_sslOn.isSelected() ? DataxferConst.DtSsl.On
                                  : m_sslOff.isSelected() ? DataxferConst.DtSsl.Off : DataxferConst.DtSsl.Default);
        m_attrs.setPropertiesUseCompression(m_compression.isSelected());
        m_attrs.setHostInfoDatabase(m_database.getText());
        m_attrs.setPropertiesAutoRun(m_autoRun.isSelected());
        // Auto close is stored as true only when auto run is also on, so a checked but disabled
        // box is saved as false.
        m_attrs.setPropertiesAutoClose(m_autoRun.isSelected() && m_autoClose.isSelected());
    }

    public void executeEnterKeyEvent(Object source) {
        // Clicks OK when OK has focus or the key came from something other than a button; Enter on
        // a focused Cancel button does nothing.
        if (m_ok.hasFocus() || !(source instanceof AbstractButton)) {
            m_ok.doClick();
        }
    }

    public void executeEscapeKeyEvent(Object source) {
        // Escape always cancels, leaving the attributes as they were.
        m_cancel.doClick();
    }

    /** A row of the library list table: the library's name and type. */
    @Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    public static class DataxferLibListRow implements AcsTable.AcsTableDisplayable {
        /**
         * A new row holds an empty name and type 0 until addToRow fills it.
         */
        private String m_libName = "";
        private int m_libType = 0;

        public DataxferLibListRow() { }

        /**
         * Copies the entry's name and type; the entry's pending list action is not kept.
         */
        public void addToRow(DataxferLibListEntry entry) {
            m_libName = entry.getLibraryName();
            m_libType = entry.getLibraryType();
        }

        public String getLibraryName() { return m_libName; }

        @Override
        public Object getItemToRenderForColumn(int column) {
            // Column 0 shows the name, and every other column shows the type label: 101 gives *USR
            // and any other value gives *SYS, e.g. an entry built with the name-only constructor
            // has type 0 and shows *SYS.
            return 0 == column ? m_libName : (101 == m_libType ? "*USR" : "*SYS");
        }
    }
}
