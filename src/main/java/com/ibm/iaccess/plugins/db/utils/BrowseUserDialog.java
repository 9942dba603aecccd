/*
 * Shows a dialog listing the user profiles of the environment's system in a two-column table of
 * name and description, and records which rows are selected and whether OK was pressed. The table
 * model queries the system once, while the dialog is being built, then lowercases and sorts the
 * names. A selection listener rebuilds the selected-name list each time the selection settles. The
 * OK flag is cleared on every show, so a caller shows the dialog, checks didUserClickOk, then
 * reads getSelectedUsers or getSelectedUsersAsString.
 */
package com.ibm.iaccess.plugins.db.utils;

import com.ibm.as400.access.User;
import com.ibm.as400.access.UserList;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class BrowseUserDialog extends AcsJDialog {
    private static final long serialVersionUID = 1L;

    private AcsButtonPane m_buttonPane;
    private AcsJTable m_userTable;
    private final DBEnvironment m_env;
    /**
     * The listener clears and refills this one list rather than replacing it, and getSelectedUsers
     * hands out the list itself, so a caller holding it sees later selection changes.
     */
    private volatile ArrayList<String> m_selectedUsers = new ArrayList<String>();
    /**
     * Set only by the OK action and cleared by setVisible(true), so it reflects the most recent
     * showing only.
     */
    private boolean m_bOkClicked = false;
    
    /**
     * @wbp.parser.constructor .
     */
    public BrowseUserDialog(Component parent, DBEnvironment env ) {
        super(parent);
        m_env = env;
        // Order matters: initGUICustom uses m_userTable and m_buttonPane, which exist only after
        // initGUI has run.
        initGUI();
        initGUICustom();
    }

    private void initGUI() {
        try {
            getContentPane().setLayout(new BorderLayout());
            getContentPane().add(m_buttonPane = new AcsButtonPane(true, true, false, (AcsHelpIcon)null), BorderLayout.SOUTH);
            {
                JPanel filterPanel = new JPanel();
                BorderLayout filterPanelLayout = new BorderLayout();
                filterPanel.setLayout(filterPanelLayout);
                getContentPane().add(filterPanel, BorderLayout.NORTH);
            }
            {
                JPanel gridPanel = new JPanel();
                BorderLayout gridPanelLayout = new BorderLayout();
                gridPanel.setLayout(gridPanelLayout);
                getContentPane().add(gridPanel, BorderLayout.CENTER);
                {
                    m_userTable = new AcsJTable();
                    // Creating the model loads the user list from the system, so building the
                    // dialog does that query.
                    m_userTable.setModel(new UserListModel());
                    JScrollPane placeHolderUserTable = new JScrollPane();
                    placeHolderUserTable.setViewportView(m_userTable);
                    gridPanel.add(placeHolderUserTable, BorderLayout.CENTER);
                }
            }
        } catch (Exception ex) {
            AcsLogUtil.logFine(ex);
        }
    }

    private void initGUICustom() {
        setTitle(Utils.mri(AcsMriKeys_db.BROWSE_USERS));
        m_userTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_userTable.setStickyColumnsId(BrowseUserDialog.class.getSimpleName() + "columnTable");
        m_userTable.setRowSelectionAllowed(true);
        m_userTable.clearSelection();
        m_userTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                // Events fired while the selection is still changing are skipped, so the list is
                // rebuilt once the selection settles.
                if (!lse.getValueIsAdjusting()) {
                    m_selectedUsers.clear();
                    int[] rows = m_userTable.getSelectedRows();
                    // An empty selection leaves the list empty after the clear above.
                    if (rows.length == 0) {
                        return;
                    }
                    for (int r: rows) {
                        // Column 0 holds the name, already lowercased by loadUserList.
                        m_selectedUsers.add((String)m_userTable.getModel().getValueAt(r,0));
                    }
                }
            }
        });
        m_buttonPane.setOkApplyAction(new Runnable() {
            @Override
            public void run() {
                m_bOkClicked = true;
            }
        });
        // The default widths of 50 and 150 pixels apply only when no column layout has been stored
        // under the sticky id set above.
        if (!m_userTable.isStickyColumnInfoPresent()) {
            m_userTable.setColumnWidths(new int[]{50, 150});
        }
        pack();
    }
    
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Clearing on each show keeps an OK from an earlier showing from counting for this
            // one.
            m_bOkClicked = false;
        }
        super.setVisible(visible);
    }
    
    public boolean didUserClickOk() {
        return m_bOkClicked;
    }

    /**
     * The table will be by default multi-selection.  This sets it to single-selection only.
     */
    public void setSingleSelection() {
        m_userTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    
    public ArrayList<String> getSelectedUsers() {
        return m_selectedUsers;
    }
    
    /**
     * Joins the selected names in selection order with ", " and uppercases them in the English
     * locale, e.g. users "user1" and "user2" give "USER1, USER2"; no selection gives an empty
     * string.
     */
    public String getSelectedUsersAsString() {
        StringBuilder ret = new StringBuilder();
        for (String user : m_selectedUsers) {
            if(ret.length()>0) {
                ret.append(", ");
            }
            ret.append(user);
        }
        return ret.toString().toUpperCase(Locale.ENGLISH);
    }
    
    
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class UserListModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;
        /**
         * The field initializer runs before the constructor body and reads the outer dialog's
         * m_env, so the rows are fixed for the model's lifetime.
         */
        private final UserDetail[] m_users = loadUserList();

        public UserListModel() {
        }

        @Override
        public int getRowCount() {
            return m_users.length;
        }

        @Override
        public int getColumnCount() {
            // Column 0 is the user name; every other index returns the description, in
            // getColumnName and getValueAt alike.
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
            case 0: return Utils.mri(AcsMriKeys_db.USER);
            default: return Utils.mri(AcsMriKeys_db.MENUITEM_DESCRIPTION);
            }
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return String.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        @Override
        public Object getValueAt(int row, int column) {
            UserDetail detail = m_users[row];
            switch (column) {
            case 0: return detail.user;
            default: return detail.description;
            }
        }

        /**
         * Loads the user profiles of the system, sorted by name.
         */
        private UserDetail[] loadUserList() {
    
            List<UserDetail> users = new ArrayList<UserDetail>();
            try {
                UserList jd = new UserList(m_env.getAS400());
                jd.setUserInfo("*USER");
                for (Enumeration<User> ail = jd.getUsers(); ail.hasMoreElements();) {
                    User us = ail.nextElement();
                    // Names are stored lowercase, which is what the table shows and sorts on.
                    users.add(new UserDetail(us.getName().toLowerCase(), us.getDescription()));
                }
            } catch (Exception ex) {
                AcsLogUtil.logFine(ex);
            }
            // Sorting uses UserDetail.compareTo, so rows are ordered by lowercase name.
            Collections.sort(users);
            return users.toArray(new UserDetail[users.size()]);
        }

    }
    
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private static final class UserDetail implements Comparable<UserDetail> {
        String user;
        String description;
        public UserDetail(String user, String desc) {
            this.user = user;
            description = desc;
        }
        @Override
        public int compareTo(UserDetail o) {
            // Compares only the names in natural String order; descriptions play no part.
            return user.compareTo(o.user);
        }
    }
}
