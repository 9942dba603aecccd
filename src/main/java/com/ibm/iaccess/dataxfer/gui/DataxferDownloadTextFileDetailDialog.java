/*
 * Modal dialog that edits the client text-file options of a download request. The controls are
 * loaded from the attributes once, while the dialog is built. Only OK writes them back, and Cancel
 * or Escape closes without touching the attributes. The two padding radio buttons follow the
 * padding checkbox: they are enabled only while it is checked, both at load time and after each
 * click on it.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The details of a downloaded text file: trailing blanks, padding of numeric fields, column
 * headings and line endings.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDownloadTextFileDetailDialog extends AcsJDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so the attributes are not serialized along with the dialog.
     */
    private final transient DataxferDownloadAttrs m_attrs;
    private final JCheckBox m_truncate = new JCheckBox();
    private final JCheckBox m_padNumeric = new JCheckBox();
    private final JRadioButton m_padZeros = new JRadioButton();
    private final JRadioButton m_padSpaces = new JRadioButton();
    private final JCheckBox m_headings = new JCheckBox();
    private final JCheckBox m_lineEndings = new JCheckBox();
    private final JButton m_ok = new JButton();
    private final JButton m_cancel = new JButton();

    public DataxferDownloadTextFileDetailDialog(Window owner, String title, DataxferDownloadAttrs attrs) {
        super(owner, title, ModalityType.DOCUMENT_MODAL);
        m_attrs = attrs;
        initGUI();
        if (null != owner && !isLocationByPlatform()) {
            setLocationRelativeTo(owner);
        }
    }

    private void initGUI() {
        m_truncate.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TRUNCATE_END_SPACES));
        m_padNumeric.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_PAD_NUMERIC_FIELDS));
        m_padZeros.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_PAD_NUM_LEAD_ZEROS));
        m_padSpaces.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_PAD_NUM_LEAD_SPACES));
        m_headings.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_USE_COLUMN_HEADINGS));
        m_lineEndings.setText(___2(AcsMriKeys_dataxferswing.DT_SPECIFY_LINE_ENDINGS));
        // The group makes the zeros and spaces choices exclusive, so selecting one clears the
        // other.
        final ButtonGroup pad = new ButtonGroup();
        pad.add(m_padZeros);
        pad.add(m_padSpaces);

        m_truncate.setSelected(m_attrs.getClientInfoTruncateTrailingSpaces());
        m_padNumeric.setSelected(m_attrs.getClientInfoPadNumericFields());
        m_padZeros.setSelected(m_attrs.getClientInfoPadNumericFieldsWithLeadingZeros());
        // Spaces is selected whenever zeros isn't, so exactly one radio is on even if the request
        // stored neither; the request's leading-spaces setting is not read here.
        m_padSpaces.setSelected(!m_padZeros.isSelected());
        m_headings.setSelected(m_attrs.getClientInfoTextHeadingsOn());
        m_lineEndings.setSelected(m_attrs.getClientInfoLineEnding());
        m_padNumeric.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) { updateEnablement(); }
        });
        // Run once at load so the radios already match the stored padding setting before any
        // click.
        updateEnablement();

        // One column with any number of rows and 5-pixel gaps, which stacks the six options
        // vertically.
        final JPanel options = new JPanel(new GridLayout(0, 1, 5, 5));
        options.add(m_truncate);
        options.add(m_padNumeric);
        options.add(m_padZeros);
        options.add(m_padSpaces);
        options.add(m_headings);
        options.add(m_lineEndings);

        m_ok.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
        m_cancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
        m_ok.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {
                // The attributes are stored before the dialog hides and is disposed.
                dtDownloadTextFileDetailOKActionPerformed();
                setVisible(false);
                dispose();
            }
        });
        m_cancel.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {
                setVisible(false);
                dispose();
            }
        });
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_ok);
        buttons.add(m_cancel);
        getContentPane().setLayout(new BorderLayout(10, 10));
        getContentPane().add(options, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    private void updateEnablement() {
        m_padZeros.setEnabled(m_padNumeric.isSelected());
        m_padSpaces.setEnabled(m_padNumeric.isSelected());
    }

    public void executeEnterKeyEvent(Object source) {
        // Same rule as the other dialogs: Enter submits unless some other button is the source.
        if (m_ok.hasFocus() || !(source instanceof AbstractButton)) {
            m_ok.doClick();
        }
    }

    public void executeEscapeKeyEvent(Object source) {
        m_cancel.doClick();
    }

    /** Stores the choices of the dialog in the request. */
    public void dtDownloadTextFileDetailOKActionPerformed() {
        m_attrs.setClientInfoTruncateTrailingSpaces(m_truncate.isSelected());
        m_attrs.setClientInfoPadNumericFields(m_padNumeric.isSelected());
        // When padding is off, both padding styles are stored false. Otherwise the button group
        // leaves exactly one of them true. Example: padding on with zeros gives zeros=true and
        // spaces=false, while padding off gives both false even though a radio stays selected on
        // screen.
        m_attrs.setClientInfoPadNumericFieldsWithLeadingZeros(m_padNumeric.isSelected() && m_padZeros.isSelected());
        m_attrs.setClientInfoPadNumericFieldsWithLeadingSpaces(m_padNumeric.isSelected() && m_padSpaces.isSelected());
        m_attrs.setClientInfoTextHeadingsOn(m_headings.isSelected());
        m_attrs.setClientInfoLineEnding(m_lineEndings.isSelected());
    }
}
