/*
 * A document-modal dialog for editing a download's SQL select statement. The statement from the
 * download attributes fills a wrapping text area, shown beside a list of every field name from
 * every file passed in. Double-clicking a name inserts it at the caret. OK stores the trimmed text
 * back into the attributes and disposes the dialog, while Cancel disposes it without touching
 * them. The Enter and Escape handlers act by clicking these two buttons, so the key paths and the
 * mouse paths behave the same way.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.as400.access.AS400FieldAttributes;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edits the SQL statement of a download that runs a statement of its own. A double click on a
 * field puts its name at the caret.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDownloadHostDataNativeDialog extends AcsJDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so it is never serialized with the dialog; the OK handler writes into this
     * object.
     */
    private final transient DataxferDownloadAttrs m_attrs;
    private final JTextArea m_stmt = new JTextArea(8, 60);
    private final JButton m_ok = new JButton();
    private final JButton m_cancel = new JButton();

    public DataxferDownloadHostDataNativeDialog(Window owner, String title, DataxferDownloadAttrs attrs,
                                                List<List<AS400FieldAttributes>> fields) {
        super(owner, title, ModalityType.DOCUMENT_MODAL);
        m_attrs = attrs;
        // Names are collected file by file, each file's fields in their own order, so a name found
        // in two files appears twice in the list.
        final List<String> names = new ArrayList<String>();
        for (List<AS400FieldAttributes> file : fields) {
            for (AS400FieldAttributes a : file) {
                names.add(a.getFieldName());
            }
        }
        final JList fieldList = new JList(names.toArray());
        fieldList.addMouseListener(new MouseAdapter() {
            @Override public void mouseClicked(MouseEvent e) {
                // A double-click with nothing selected, such as on an empty list, does nothing.
                // The name is inserted with no added spaces, e.g. with the caret right after
                // "SELECT " it produces "SELECT NAME".
                if (2 == e.getClickCount() && null != fieldList.getSelectedValue()) {
                    m_stmt.insert(fieldList.getSelectedValue().toString(), m_stmt.getCaretPosition());
                }
            }
        });
        m_stmt.setLineWrap(true);
        m_stmt.setText(m_attrs.getSQLSelectStmt());

        m_ok.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
        m_cancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
        m_ok.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {
                // The attributes change only here, and leading or trailing whitespace is removed
                // first.
                m_attrs.setSQLSelectStmt(m_stmt.getText().trim());
                dispose();
            }
        });
        m_cancel.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) { dispose(); }
        });
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_ok);
        buttons.add(m_cancel);
        getContentPane().setLayout(new BorderLayout(10, 10));
        getContentPane().add(new JLabel(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_SQL_SELECT_STMT)), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(m_stmt), BorderLayout.CENTER);
        getContentPane().add(new JScrollPane(fieldList), BorderLayout.EAST);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        // The dialog is centered on its owner only when there is an owner and the platform is not
        // choosing window positions.
        if (null != owner && !isLocationByPlatform()) {
            setLocationRelativeTo(owner);
        }
    }

    public void executeEnterKeyEvent(Object source) {
        // Enter clicks OK when OK has focus, or when the key came from something other than a
        // button; Enter on the focused Cancel button does nothing here.
        if (m_ok.hasFocus() || !(source instanceof AbstractButton)) {
            m_ok.doClick();
        }
    }

    public void executeEscapeKeyEvent(Object source) {
        // Escape always cancels, whatever has focus.
        m_cancel.doClick();
    }
}
