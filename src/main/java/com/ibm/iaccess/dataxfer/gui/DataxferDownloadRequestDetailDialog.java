/*
 * Edits the SQL clauses of a download request in a tabbed dialog, where each tab pairs pick lists
 * with a text area for one clause. A double click on an enabled list item goes through ListClick
 * to listItemChosen. That method copies the selected tab's typed text into the request, appends
 * the item to that clause in the request, and then writes the clause back into the text area. The
 * request holds the text, and the text areas mirror it. The WHERE, HAVING and JOIN tabs enable
 * their lists step by step, and the aggregate and operator dialog listeners change the same
 * request and lists through the public setters.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.as400.access.AS400FieldAttributes;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * The request details of a download: one tab per clause of the SELECT statement (select, where,
 * order by, group by, having, join by). Each tab holds the clause text; fields, operators and
 * functions are picked from lists that are enabled in the order a condition is built.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDownloadRequestDetailDialog extends AcsJDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Tab indexes that also index m_clauseText and select the clause in getClause and setClause;
     * they equal the selected tab index because the join tab, the only one ever left out, is last.
     */
    private static final int TAB_SELECT = 0;
    private static final int TAB_WHERE = 1;
    private static final int TAB_ORDER = 2;
    private static final int TAB_GROUP = 3;
    private static final int TAB_HAVING = 4;
    private static final int TAB_JOIN = 5;

    /**
     * The request whose clauses every pick reads and writes; the aggregate and operator dialog
     * listeners receive the same object and change its clauses too.
     */
    private final transient DataxferDownloadAttrs m_attrs;
    /**
     * Field names of all files in file order, prefixed T1., T2. and so on when there is more than
     * one file; handed to the dialog listeners as well.
     */
    private final List<String> m_colNames = new ArrayList<String>();
    /**
     * Notified by apply in the order they were added.
     */
    private final List<DataxferDownloadHostDataOptionsListener> m_listeners = new ArrayList<DataxferDownloadHostDataOptionsListener>();

    private final JTabbedPane m_tabs = new JTabbedPane();
    /**
     * One text area per tab, indexed by the tab constants; the join entry stays null when the join
     * tab is not built, so every reader checks for null.
     */
    private final JTextArea[] m_clauseText = new JTextArea[6];

    /**
     * The field lists are built in the constructor from the column names; the other lists hold
     * fixed words from DataxferConst.
     */
    private final JList m_selectFieldList;
    private final JList m_whereNotList = list(new String[] { DataxferConst.SQL_NOT_OPERATOR });
    private final JList m_whereFuncList = list(DataxferConst.SQL_CONDITION_FUNCTION_ARRAY);
    private final JList m_whereTable;
    private final JList m_whereOperatorList = list(new String[] {
        DataxferConst.SQL_CONDITION_OPERATOR_EQUAL, DataxferConst.SQL_CONDITION_OPERATOR_NOT_EQUAL,
        DataxferConst.SQL_CONDITION_OPERATOR_LESS, DataxferConst.SQL_CONDITION_OPERATOR_LESS_EQUAL,
        DataxferConst.SQL_CONDITION_OPERATOR_GREATER, DataxferConst.SQL_CONDITION_OPERATOR_GREATER_EQUAL,
        DataxferConst.SQL_CONDITION_OPERATOR_BETWEEN, DataxferConst.SQL_CONDITION_OPERATOR_IN,
        DataxferConst.SQL_CONDITION_OPERATOR_LIKE, DataxferConst.SQL_CONDITION_OPERATOR_IS_NULL,
        DataxferConst.SQL_CONDITION_OPERATOR_NOT_NULL });
    private final JList m_whereOtherList = list(DataxferConst.SQL_CONDITION_CONJUNCTION_ARRAY);
    private final JList m_orderFieldList;
    private final JList m_groupFieldList;
    private final JList m_havingNotList = list(new String[] { DataxferConst.SQL_NOT_OPERATOR });
    private final JList m_havingFuncLeftList = list(DataxferConst.SQL_AGGREGATE_FUNCTION_ARRAY);
    private final JList m_havingTestList = list(new String[] {
        DataxferConst.SQL_CONDITION_OPERATOR_EQUAL, DataxferConst.SQL_CONDITION_OPERATOR_NOT_EQUAL,
        DataxferConst.SQL_CONDITION_OPERATOR_LESS, DataxferConst.SQL_CONDITION_OPERATOR_LESS_EQUAL,
        DataxferConst.SQL_CONDITION_OPERATOR_GREATER, DataxferConst.SQL_CONDITION_OPERATOR_GREATER_EQUAL });
    /**
     * Built in the constructor: the aggregate functions followed by SQL_AGGREGATE_FUNCTION_CST as
     * the last entry.
     */
    private final JList m_havingFuncRightList;
    private final JList m_havingOtherList = list(DataxferConst.SQL_CONDITION_CONJUNCTION_ARRAY);
    private final JList m_joinTable;
    private final JList m_joinTestList = list(new String[] {
        DataxferConst.SQL_CONDITION_OPERATOR_EQUAL, DataxferConst.SQL_CONDITION_OPERATOR_NOT_EQUAL,
        DataxferConst.SQL_CONDITION_OPERATOR_LESS, DataxferConst.SQL_CONDITION_OPERATOR_LESS_EQUAL,
        DataxferConst.SQL_CONDITION_OPERATOR_GREATER, DataxferConst.SQL_CONDITION_OPERATOR_GREATER_EQUAL });
    private final JList m_joinOtherList = list(DataxferConst.SQL_CONDITION_CONJUNCTION_ARRAY);

    private final JButton m_okButton = new JButton();
    private final JButton m_cancelButton = new JButton();
    private final JButton m_applyButton = new JButton();

    /**
     * Set when NOT opens a WHERE condition, so the step that ends the condition knows to add one
     * more closing parenthesis; the IN dialog reads and clears it.
     */
    private boolean m_negatedWhere = false;
    private boolean m_negatedHaving = false;
    /**
     * False while the next JOIN field is a left side, which opens a parenthesis; true while it is
     * the right side, which closes it.
     */
    private boolean m_joinRightSide = false;

    /**
     * @param owner  the dialog that opened this one, or null
     * @param title  the title
     * @param attrs  the download request whose clauses are edited
     * @param fields the fields of each host file of the request, in the order of the files
     */
    public DataxferDownloadRequestDetailDialog(Window owner, String title, DataxferDownloadAttrs attrs,
                                              List<List<AS400FieldAttributes>> fields) {
        super(owner, title, ModalityType.DOCUMENT_MODAL);
        m_attrs = attrs;
        // Names are qualified only with more than one file: two files with fields A and B give
        // T1.A, T1.B, T2.A, T2.B, while one file gives A, B. No files give empty field lists.
        final boolean qualify = fields.size() > 1;
        for (int f = 0; f < fields.size(); ++f) {
            for (AS400FieldAttributes a : fields.get(f)) {
                m_colNames.add((qualify ? "T" + (f + 1) + "." : "") + a.getFieldName());
            }
        }
        final String[] cols = m_colNames.toArray(new String[m_colNames.size()]);
        m_selectFieldList = list(cols);
        m_whereTable = list(cols);
        m_orderFieldList = list(cols);
        m_groupFieldList = list(cols);
        m_joinTable = list(cols);
        // With n aggregate functions the array has n + 1 slots: the n functions are copied to
        // positions 0 to n-1, and the constant entry goes to position n.
        final String[] right = new String[DataxferConst.SQL_AGGREGATE_FUNCTION_ARRAY.length + 1];
        System.arraycopy(DataxferConst.SQL_AGGREGATE_FUNCTION_ARRAY, 0, right, 0, right.length - 1);
        right[right.length - 1] = DataxferConst.SQL_AGGREGATE_FUNCTION_CST;
        m_havingFuncRightList = list(right);
        // initGUI reads every list field, so it runs after they are set; it builds the join tab
        // only when the names are qualified.
        initGUI(qualify);
        // Centers on the owner only when there is one and the platform is not already choosing the
        // location.
        if (null != owner && !isLocationByPlatform()) {
            setLocationRelativeTo(owner);
        }
    }

    /**
     * Single selection, because listItemChosen reads one selected value; six rows are shown.
     */
    private static JList list(String[] items) {
        final JList l = new JList(items);
        l.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        l.setVisibleRowCount(6);
        return l;
    }

    private void initGUI(boolean showJoin) {
        final String[] titles = {
            ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_SELECT), ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_WHERE),
            ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_ORDER_BY), ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_GROUP_BY),
            ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_HAVING), ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_JOIN_BY) };
        // The document property tells the shared document listener which clause a text area holds;
        // only the WHERE, HAVING and JOIN areas are tagged.
        final String[] areaNames = { null, DataxferDownloadRequestDetailDocumentListener.DATAXFER_WHERE_TEXTAREA, null, null,
            DataxferDownloadRequestDetailDocumentListener.DATAXFER_HAVING_TEXTAREA,
            DataxferDownloadRequestDetailDocumentListener.DATAXFER_JOIN_TEXTAREA };
        // Lists per tab, indexed by tab constant and laid out left to right in this order; the
        // select tab's aggregate list and the order tab's ASC/DESC list are created here and kept
        // only in this array.
        final JList[][] lists = {
            { m_selectFieldList, list(DataxferConst.SQL_AGGREGATE_FUNCTION_ARRAY) },
            { m_whereNotList, m_whereFuncList, m_whereTable, m_whereOperatorList, m_whereOtherList },
            { m_orderFieldList, list(new String[] { DataxferConst.SQL_ORDER_FUNCTION_ASC, DataxferConst.SQL_ORDER_FUNCTION_DESC }) },
            { m_groupFieldList },
            { m_havingNotList, m_havingFuncLeftList, m_havingTestList, m_havingFuncRightList, m_havingOtherList },
            { m_joinTable, m_joinTestList, m_joinOtherList } };
        final DataxferDownloadRequestDetailDocumentListener docListener = new DataxferDownloadRequestDetailDocumentListener(this);
        // With one file the join pass is skipped, so m_tabs has five tabs and
        // m_clauseText[TAB_JOIN] stays null.
        for (int t = 0; t < titles.length; ++t) {
            if (TAB_JOIN == t && !showJoin) {
                continue;
            }
            final JPanel tab = new JPanel(new BorderLayout(5, 5));
            final JPanel listPanel = new JPanel(new GridLayout(1, lists[t].length, 5, 5));
            for (JList l : lists[t]) {
                listPanel.add(new JScrollPane(l));
                // Each list's clicks reach listItemChosen with the constant of the tab that holds
                // it.
                l.addMouseListener(new ListClick(t));
            }
            m_clauseText[t] = new JTextArea(4, 50);
            m_clauseText[t].setLineWrap(true);
            m_clauseText[t].getDocument().addDocumentListener(docListener);
            tab.add(listPanel, BorderLayout.CENTER);
            tab.add(new JScrollPane(m_clauseText[t]), BorderLayout.SOUTH);
            m_tabs.addTab(titles[t], tab);
            if (null != areaNames[t]) {
                m_clauseText[t].getDocument().putProperty(DataxferDownloadRequestDetailDocumentListener.DATAXFER_TEXTAREA, areaNames[t]);
            }
        }
        // aggregates on the select tab go through the aggregate dialogs
        final DataxferDownloadAggregateDialogListener aggListener = new DataxferDownloadAggregateDialogListener(this, m_attrs, m_colNames);
        lists[TAB_SELECT][1].addMouseListener(aggListener);
        lists[TAB_SELECT][1].addKeyListener(aggListener);
        // The HAVING function lists have no case in listItemChosen, so only the aggregate listener
        // acts on their picks.
        m_havingFuncLeftList.addMouseListener(aggListener);
        m_havingFuncRightList.addMouseListener(aggListener);
        final DataxferDownloadSQLOperatorDialogListener opListener =
            new DataxferDownloadSQLOperatorDialogListener(this, getTitle(), m_attrs, m_colNames);
        // The WHERE operator list also has no case in listItemChosen; the operator listener
        // handles its mouse and key input.
        m_whereOperatorList.addMouseListener(opListener);
        m_whereOperatorList.addKeyListener(opListener);

        // The stored clauses are loaded first, and then the WHERE and HAVING lists are set to the
        // start of a condition. In JOIN only the field list stays enabled.
        loadFromAttrs();
        resetWhereLists();
        resetHavingLists();
        m_joinTestList.setEnabled(false);
        m_joinOtherList.setEnabled(false);

        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        m_okButton.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
        m_cancelButton.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
        m_applyButton.setText(___2(AcsMriKeys_commonswing.BUTTON_APPLY));
        // Apply starts disabled; processApplyButtonStatus enables it and apply disables it again.
        m_applyButton.setEnabled(false);
        buttons.add(m_okButton);
        buttons.add(m_cancelButton);
        buttons.add(m_applyButton);
        m_okButton.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) { apply(); dispose(); }
        });
        // Cancel only closes; clauses already changed in the request by list picks stay changed.
        m_cancelButton.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) { dispose(); }
        });
        m_applyButton.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) { apply(); }
        });
        // The newly selected tab's text area is reloaded from the request.
        m_tabs.addChangeListener(new javax.swing.event.ChangeListener() {
            @Override public void stateChanged(javax.swing.event.ChangeEvent e) { updateSqlTextAreaBasedOnTab(); }
        });
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Enter clicks OK when OK has focus or the source is not a button, so Enter on Cancel or Apply
     * does nothing here.
     */
    public void executeEnterKeyEvent(Object source) {
        if (m_okButton.hasFocus() || !(source instanceof AbstractButton)) {
            m_okButton.doClick();
        }
    }

    /**
     * Escape always takes the Cancel path, closing without storing typed text.
     */
    public void executeEscapeKeyEvent(Object source) {
        m_cancelButton.doClick();
    }

    /** A double click on a list adds its item to the clause of the tab. */
    private class ListClick extends MouseAdapter {
        private final int m_tab;
        ListClick(int tab) { m_tab = tab; }

        @Override
        public void mouseClicked(MouseEvent e) {
            final JList l = (JList) e.getSource();
            // Only a double click on an enabled list with a selection counts; disabling a list is
            // how a condition step blocks a pick.
            if (2 != e.getClickCount() || !l.isEnabled() || null == l.getSelectedValue()) {
                return;
            }
            listItemChosen(m_tab, l, (String) l.getSelectedValue());
        }
    }

    private void listItemChosen(int tab, JList l, String item) {
        // Typed text is saved first, so the append builds on what the user sees; the text area is
        // rewritten from the request at the end and would otherwise lose unsaved typing.
        updateAttrsBasedOnTab();
        switch (tab) {
        case TAB_SELECT:
            // A pick in the select tab's aggregate list matches nothing here and is left to the
            // aggregate listener.
            if (l == m_selectFieldList) appendList(TAB_SELECT, item);
            break;
        case TAB_ORDER:
            // A field joins the list with a comma, and an order word w follows after a space:
            // picking A, w, then B gives "A w, B".
            if (l == m_orderFieldList) appendList(TAB_ORDER, item);
            else append(TAB_ORDER, " " + item);
            break;
        case TAB_GROUP:
            appendList(TAB_GROUP, item);
            break;
        case TAB_WHERE:
            if (l == m_whereNotList) {
                // NOT opens a parenthesis and can be picked once per condition; the flag records
                // that this parenthesis must be closed.
                append(TAB_WHERE, DataxferConst.SQL_NOT_OPERATOR + " (");
                m_negatedWhere = true;
                m_whereNotList.setEnabled(false);
            } else if (l == m_whereFuncList) {
                // A function F gives "(F(" and leaves only the field list and NOT disabled state
                // for the next field to close it.
                append(TAB_WHERE, "(" + item + "(");
                m_whereNotList.setEnabled(false);
                m_whereFuncList.setEnabled(false);
            } else if (l == m_whereTable) {
                // a field closes an open function, else starts a condition
                final String text = m_attrs.getSQLWhere();
                // After "(F(" the text ends in "(" but not " (", and the function list is off, so
                // field A gives "(F(A)". After NOT the text ends in " (", so A gives "((A". At the
                // start A gives "(A". One parenthesis stays open each time for the IN dialog's
                // "))" to close.
                append(TAB_WHERE, text.endsWith("(") && !m_whereFuncList.isEnabled() && !text.endsWith(" (") ? item + ")" : "(" + item);
                // After a field only the operator list is enabled.
                setDtDownloadWhereConditionNotListDisabled();
                setDtDownloadRequestDetailWhereFuncListDisabled();
                setDtDownloadWhereTableDisabled();
                setDtDownloadWhereConditionOperatorListEnabled(true);
            } else if (l == m_whereOtherList) {
                append(TAB_WHERE, " " + item + " ");
                // A conjunction ends the condition and returns the lists to the start of a new
                // one.
                resetWhereLists();
            }
            break;
        case TAB_HAVING:
            if (l == m_havingNotList) {
                append(TAB_HAVING, DataxferConst.SQL_NOT_OPERATOR + " (");
                m_negatedHaving = true;
                m_havingNotList.setEnabled(false);
            } else if (l == m_havingTestList) {
                // After the test only the right function list is enabled.
                append(TAB_HAVING, " " + item + " ");
                m_havingTestList.setEnabled(false);
                m_havingFuncRightList.setEnabled(true);
            } else if (l == m_havingOtherList) {
                append(TAB_HAVING, " " + item + " ");
                resetHavingLists();
            }
            break;
        case TAB_JOIN:
            if (l == m_joinTable) {
                // Example: A gives "(A" and enables the test list, test op gives " op " and
                // re-enables the fields, and B gives "B)" and enables the conjunction list, which
                // builds "(A op B)".
                append(TAB_JOIN, m_joinRightSide ? item + ")" : "(" + item);
                m_joinTable.setEnabled(false);
                m_joinTestList.setEnabled(!m_joinRightSide);
                m_joinOtherList.setEnabled(m_joinRightSide);
            } else if (l == m_joinTestList) {
                append(TAB_JOIN, " " + item + " ");
                m_joinRightSide = true;
                m_joinTestList.setEnabled(false);
                m_joinTable.setEnabled(true);
            } else if (l == m_joinOtherList) {
                append(TAB_JOIN, " " + item + " ");
                // After a conjunction the next field is a left side again.
                m_joinRightSide = false;
                m_joinOtherList.setEnabled(false);
                m_joinTable.setEnabled(true);
            }
            break;
        default:
            break;
        }
        // The changed clause is shown and Apply is enabled on every pick, even when no case
        // matched.
        updateSqlTextAreaBasedOnTab();
        processApplyButtonStatus();
    }

    private void appendList(int tab, String item) {
        // Examples: "" plus A gives "A", and "A" plus B gives "A, B". On the select tab, text
        // equal to SQL_STAR is replaced rather than extended.
        final String old = getClause(tab).trim();
        setClause(tab, (old.isEmpty() || (TAB_SELECT == tab && DataxferConst.SQL_STAR.equals(old))) ? item : old + ", " + item);
    }

    private void append(int tab, String text) {
        // Plain concatenation; callers supply any spaces or parentheses.
        setClause(tab, getClause(tab) + text);
    }

    private String getClause(int tab) {
        switch (tab) {
        case TAB_SELECT: return m_attrs.getSQLSelect();
        case TAB_WHERE:  return m_attrs.getSQLWhere();
        case TAB_ORDER:  return m_attrs.getSQLOrderBy();
        case TAB_GROUP:  return m_attrs.getSQLGroupBy();
        case TAB_HAVING: return m_attrs.getSQLHaving();
        // The default also covers TAB_JOIN, so any index after HAVING maps to the join clause;
        // setClause does the same.
        default:         return m_attrs.getSQLJoinBy();
        }
    }

    private void setClause(int tab, String text) {
        switch (tab) {
        case TAB_SELECT: m_attrs.setSQLSelect(text); break;
        case TAB_WHERE:  m_attrs.setSQLWhere(text); break;
        case TAB_ORDER:  m_attrs.setSQLOrderBy(text); break;
        case TAB_GROUP:  m_attrs.setSQLGroupBy(text); break;
        case TAB_HAVING: m_attrs.setSQLHaving(text); break;
        default:         m_attrs.setSQLJoinBy(text); break;
        }
    }

    private int currentTab() {
        // the join tab is left out when there is a single file, but it is always the last one
        return m_tabs.getSelectedIndex();
    }

    /**
     * Fills only the text areas that were built; called once from initGUI.
     */
    private void loadFromAttrs() {
        for (int t = 0; t < m_clauseText.length; ++t) {
            if (null != m_clauseText[t]) {
                m_clauseText[t].setText(getClause(t));
            }
        }
    }

    /**
     * Start of a WHERE condition: NOT, function and field lists are on, and the operator and
     * conjunction lists wait.
     */
    private void resetWhereLists() {
        m_whereNotList.setEnabled(true);
        m_whereFuncList.setEnabled(true);
        m_whereTable.setEnabled(true);
        m_whereOperatorList.setEnabled(false);
        m_whereOtherList.setEnabled(false);
    }

    private void resetHavingLists() {
        m_havingNotList.setEnabled(true);
        m_havingFuncLeftList.setEnabled(true);
        m_havingTestList.setEnabled(false);
        m_havingFuncRightList.setEnabled(false);
        m_havingOtherList.setEnabled(false);
    }

    /** Stores the text of every tab in the request and tells the listeners. */
    private void apply() {
        // Only the selected tab's text area is copied; clauses changed by list picks are already
        // in the request.
        updateAttrsBasedOnTab();
        for (DataxferDownloadHostDataOptionsListener l : m_listeners) {
            l.notifyHostDataOptionsChanged();
        }
        m_applyButton.setEnabled(false);
    }

    public void addHostDataChangedListener(DataxferDownloadHostDataOptionsListener listener) {
        // A null listener is ignored, and adding the same listener twice makes it notified twice.
        if (null != listener) {
            m_listeners.add(listener);
        }
    }

    /** Copies the text the user typed on the current tab into the request. */
    public void updateAttrsBasedOnTab() {
        final int t = currentTab();
        // The selected index is -1 with no tabs, and the null check covers an unbuilt join area.
        if (t >= 0 && t < m_clauseText.length && null != m_clauseText[t]) {
            setClause(t, m_clauseText[t].getText());
        }
    }

    /** Shows the request's clause on the current tab. */
    public void updateSqlTextAreaBasedOnTab() {
        final int t = currentTab();
        if (t >= 0 && t < m_clauseText.length && null != m_clauseText[t]) {
            m_clauseText[t].setText(getClause(t));
        }
    }

    /**
     * Reloads the WHERE text area whichever tab is selected, so a WHERE clause changed directly in
     * the request shows up.
     */
    public void refreshWhereClause() {
        if (null != m_clauseText[TAB_WHERE]) {
            m_clauseText[TAB_WHERE].setText(m_attrs.getSQLWhere());
        }
    }

    /**
     * Always enables Apply; nothing checks whether the text really changed.
     */
    public void processApplyButtonStatus() { m_applyButton.setEnabled(true); }

    public boolean isCurrentTabSelectClause() { return TAB_SELECT == currentTab(); }
    public boolean isCurrentTabWhereClause()  { return TAB_WHERE == currentTab(); }
    public boolean isCurrentTabOrderClause()  { return TAB_ORDER == currentTab(); }
    public boolean isCurrentTabHavingClause() { return TAB_HAVING == currentTab(); }

    /**
     * Returns "" when nothing is selected.
     */
    public String getWhereOperatorSelection() {
        final Object o = m_whereOperatorList.getSelectedValue();
        return null == o ? "" : o.toString();
    }

    public boolean isWhereOperatorListEnabled() { return m_whereOperatorList.isEnabled(); }
    public boolean isNegatedWhereCondition() { return m_negatedWhere; }
    /**
     * These flags are read and cleared by the operator dialogs once they close the negated
     * condition.
     */
    public void setNegatedWhereCondition(boolean b) { m_negatedWhere = b; }
    public boolean isNegatedHavingCondition() { return m_negatedHaving; }
    public void setNegatedHavingCondition(boolean b) { m_negatedHaving = b; }
    public boolean isHavingFunctionListLeftEnabled() { return m_havingFuncLeftList.isEnabled(); }
    public boolean isHavingFunctionListRightEnabled() { return m_havingFuncRightList.isEnabled(); }

    /**
     * Setters that the operator and aggregate dialogs use to move the lists to their next step;
     * each Disabled form equals passing false.
     */
    public void setDtDownloadWhereConditionNotListEnabled(boolean b) { m_whereNotList.setEnabled(b); }
    public void setDtDownloadWhereConditionNotListDisabled() { m_whereNotList.setEnabled(false); }
    public void setDtDownloadRequestDetailWhereFuncListEnabled(boolean b) { m_whereFuncList.setEnabled(b); }
    public void setDtDownloadRequestDetailWhereFuncListDisabled() { m_whereFuncList.setEnabled(false); }
    public void setDtDownloadWhereTableEnabled() { m_whereTable.setEnabled(true); }
    public void setDtDownloadWhereTableDisabled() { m_whereTable.setEnabled(false); }
    public void setDtDownloadWhereConditionOperatorListEnabled(boolean b) { m_whereOperatorList.setEnabled(b); }
    public void setDtDownloadWhereConditionOperatorListDisabled() { m_whereOperatorList.setEnabled(false); }
    public void setDtDownloadWhereConditionOtherListEnabled(boolean b) { m_whereOtherList.setEnabled(b); }
    public void setDtDownloadWhereConditionOtherListDisabled() { m_whereOtherList.setEnabled(false); }

    public void setDtDownloadHavingNotFunctionListEnabled(boolean b) { m_havingNotList.setEnabled(b); }
    public void setDtDownloadHavingNotFunctionListDisabled() { m_havingNotList.setEnabled(false); }
    public void setDtDownloadHavingFunctionListLeftEnabled(boolean b) { m_havingFuncLeftList.setEnabled(b); }
    public void setDtDownloadHavingFunctionListLeftDisabled() { m_havingFuncLeftList.setEnabled(false); }
    public void setDtDownloadHavingFunctionListRightEnabled(boolean b) { m_havingFuncRightList.setEnabled(b); }
    public void setDtDownloadHavingFunctionListRightDisabled() { m_havingFuncRightList.setEnabled(false); }
    public void setDtDownloadHavingTestListEnabled(boolean b) { m_havingTestList.setEnabled(b); }
    public void setDtDownloadHavingTestListDisabled() { m_havingTestList.setEnabled(false); }
    public void setDtDownloadHavingOtherListEnabled(boolean b) { m_havingOtherList.setEnabled(b); }

    public void setDtDownloadRequestDetailsJoinOtherListEnabled(boolean b) { m_joinOtherList.setEnabled(b); }
    public void setDtDownloadRequestDetailsJoinTestListEnabled(boolean b) { m_joinTestList.setEnabled(b); }
    public void setDtRequestDetailJoinTableEnabled() { m_joinTable.setEnabled(true); }
}
