package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * There are only 2 buttons that a key press maps to ('OK' and 'Cancel'),
 * so 'Enter' maps to 'OK' and 'Esc' maps to 'Cancel'.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDownloadAggregateDialog extends AcsJDialog
{
    private static final long serialVersionUID = 1L;

    private JButton dtDownloadAggregateOK;
    private JButton dtDownloadAggregateCancel;

    private final AcsJComboBox dtDownloadAggregateColumnCombo;
    private final JLabel dtDownloadAggregateLabel0;

    private final DataxferDownloadAttrs m_attrs;
    private final String aggregateFunc;

    private final DataxferDownloadRequestDetailDialog m_reqDetails;

    public DataxferDownloadAggregateDialog(DataxferDownloadRequestDetailDialog reqDetails,
                                           String aggregateFunc,
                                           DataxferDownloadAttrs attrs,
                                           String[] colNames)
    {
        super(reqDetails, aggregateFunc, Dialog.ModalityType.DOCUMENT_MODAL);

        if (!isLocationByPlatform()) { setLocationRelativeTo(reqDetails); }

        m_reqDetails = reqDetails;

        this.aggregateFunc = aggregateFunc;

        m_attrs = attrs;

        dtDownloadAggregateColumnCombo = new AcsJComboBox(colNames);
        dtDownloadAggregateColumnCombo.setPreferredSize(new Dimension(25, 25));

        dtDownloadAggregateLabel0 = new JLabel(this.aggregateFunc);
        dtDownloadAggregateLabel0.setLabelFor(dtDownloadAggregateColumnCombo);

        initGUI();
    }

    // see comment in public class here
    public void executeEnterKeyEvent(Object c) {
        // Enter fires OK when OK itself has focus, or when focus is on anything other than a
        // button or combo. On another button or the combo, Enter is left to that control.
        boolean inOK = dtDownloadAggregateOK.hasFocus();
        if (!inOK) {
            if ((c instanceof AbstractButton) ||
                (c instanceof JComboBox)) {
                /* not in right place
                 * nothing to do
                 */
                return;
            } else {
                // let OK button handle
                // fall through
            }
        }
        dtDownloadAggregateOK.doClick();
    }

    // see comment in public class here
    public void executeEscapeKeyEvent(Object c) {
        // Esc always cancels, whatever has focus.
        dtDownloadAggregateCancel.doClick();
    }

    private void initGUI() {
        JPanel theAggregatePanel = new JPanel();
        theAggregatePanel.setLayout(
            new DataxferFormLayout(
                 "max(p;10px), " +
                 "max(p;10dlu), " +
                 "max(p;5px), " +
                 "max(p;10dlu), " +
                 "max(p;100dlu):grow, " +
                 "max(p;10px)", // cols
                 "max(p;10px), " +
                 "max(p;20dlu), " +
                 "max(p;10px), " +
                 "max(p;20dlu), " +
                 "max(p;10px)"  // rows
                 ));
        getContentPane().add(theAggregatePanel, BorderLayout.CENTER);

        JPanel theAggregateSubPanel0 = new JPanel();
        theAggregateSubPanel0.setLayout(
            new DataxferFormLayout(
                 "max(p;20dlu), " +
                 "max(p;3dlu), " +
                 "max(p;3dlu), " +
                 "max(p;40dlu), " +
                 "max(p;40dlu), " +
                 "max(p;5dlu):grow, " +
                 "max(p;3dlu), " +
                 "max(p;5dlu)", // cols
                 "max(p;20dlu)" // rows
                 ));
        theAggregatePanel.add(theAggregateSubPanel0,
                              new CellConstraints("2, 2, 4, 1, default, default"));

        theAggregateSubPanel0.add(dtDownloadAggregateLabel0,
                                  new CellConstraints("1, 1, 1, 1, center, default"));

        theAggregateSubPanel0.add(AcsGuiUtils.getLabelLeftParenthesis(m_reqDetails),
                                  new CellConstraints("2, 1, 1, 1, center, default"));

        theAggregateSubPanel0.add(dtDownloadAggregateColumnCombo,
                                  new CellConstraints("4, 1, 3, 1, default, default"));

        theAggregateSubPanel0.add(AcsGuiUtils.getLabelRightParenthesis(m_reqDetails),
                                  new CellConstraints(8, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT,
                                                      new Insets(0, 0, 0, 0)));

        dtDownloadAggregateOK = new JButton();
        theAggregatePanel.add(dtDownloadAggregateOK,
                              new CellConstraints(2, 4, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT,
                                                  new Insets(0, 0, 0, 0)));
        dtDownloadAggregateOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
        dtDownloadAggregateOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
        // Seven pixels are added to the look-and-feel height. The width stays as computed.
        dtDownloadAggregateOK.setPreferredSize(new Dimension(dtDownloadAggregateOK.getPreferredSize().width,
                                                             dtDownloadAggregateOK.getPreferredSize().height + 7));
        dtDownloadAggregateOK.addActionListener(new ActionListener() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
            public void actionPerformed(ActionEvent evt) {
                dtDownloadAggregateOKActionPerformed(evt);
            }
        });

        dtDownloadAggregateCancel = new JButton();
        theAggregatePanel.add(dtDownloadAggregateCancel,
                              new CellConstraints(4, 4, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT,
                                                  new Insets(0, 0, 0, 0)));
        dtDownloadAggregateCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
        dtDownloadAggregateCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
        dtDownloadAggregateCancel.setPreferredSize(new Dimension(dtDownloadAggregateCancel.getPreferredSize().width,
                                                                 dtDownloadAggregateCancel.getPreferredSize().height + 7));
        dtDownloadAggregateCancel.addActionListener(new ActionListener() {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
            public void actionPerformed(ActionEvent evt) {
                dtDownloadAggregateCancelActionPerformed(evt);
            }
        });

        // pack() must come after every component is added, or the dialog is sized too small.
        pack();
    }

    /**
     ** The 'OK' button on the 'Aggregate' dialog was clicked.
     ** Take the contents of this dialog and insert it into the
     ** SQL 'Select', 'Order By', or 'Having' Clauses list.
     **
     ** A String that contains the aggregate function and the
     ** field/column name is inserted into the 'Select', 'Order By',
     ** or 'Having' Clauses fields of the SQL query string so that
     ** it is syntactically correct.
     **
     **/
    private void dtDownloadAggregateOKActionPerformed(ActionEvent evt) {
        evt.getID();

        // Builds the text spliced into the clause, e.g. function SUM with column QTY gives
        // "SUM(QTY)". A null combo selection concatenates as "null".
        String aggregateString = this.aggregateFunc + "(" +
                                  (String)this.dtDownloadAggregateColumnCombo.
                                  getSelectedItem() + ")";

        if (m_reqDetails.isCurrentTabSelectClause()) {

            // Download 'Columns' Tab and the 'Select Clause' panel is being displayed.
            //
            // Handle the case where the 'SQL SELECT Clause' field is either empty or
            // it has the default value of an '*'.

            String sqlSelectClause = m_attrs.getSQLSelect();

            // A lone "*" is replaced rather than appended to, so picking COUNT(*) yields
            // "COUNT(*)" and not "*, COUNT(*)".
            if (sqlSelectClause.equals("*")) {
                // Default 'Select Clause' value of '*' is NOT being used.
                // Treat this 'Select Clause' field as EMPTY.
                //
                sqlSelectClause = "";
            }

            // getSQLSelect() is dereferenced here and above with no null check, unlike the Order
            // By and Having branches, so it must never return null.
            if (sqlSelectClause.isEmpty()) {
                // Handle the case where the SQL 'Select' Clause field is EMPTY.
                //
                m_attrs.setSQLSelect(aggregateString);
            } else {
                // Handle the case where the SQL 'Select' Clause field
                // already contains some existing SQL Syntax.
                //
                m_attrs.setSQLSelect(sqlSelectClause + "," + " " + aggregateString);
            }
        } else if (m_reqDetails.isCurrentTabOrderClause()) {

            String sqlOrderBy = m_attrs.getSQLOrderBy();

            // A null or empty Order By starts a new list; anything else gets ", " plus the
            // aggregate appended.
            if ((sqlOrderBy != null) && (sqlOrderBy.length() != 0)) {
                m_attrs.setSQLOrderBy(sqlOrderBy + "," + " " + aggregateString);
            } else {
                m_attrs.setSQLOrderBy(aggregateString);
            }
        } else if (m_reqDetails.isCurrentTabHavingClause()) {

            String condition = "";

            String sqlHaving = m_attrs.getSQLHaving();

            // The two enabled flags on the reqDetails function lists record which side of the
            // Having condition is being built. Left only opens a condition, right only closes it,
            // and both enabled opens it. With both disabled, nothing is appended, yet the dialog
            // still closes.
            if (m_reqDetails.isHavingFunctionListLeftEnabled() &&
                !m_reqDetails.isHavingFunctionListRightEnabled()) {

                // Handle the case where the "left" side of the Query's 'Having'
                // clause is being used to generate the next condition.

                condition = aggregateString;

                if ((sqlHaving != null) && (sqlHaving.length() != 0)) {
                    // A left operand always opens with "(", e.g. "" becomes "(SUM(A)". The
                    // matching ")" is added only when the right side is filled in.
                    m_attrs.setSQLHaving(sqlHaving + "(" + condition);
                } else {
                    m_attrs.setSQLHaving("(" + condition);
                }

                // After the left operand, only the test (comparison) list stays usable, so the
                // next pick must be an operator. This keeps the Having text in operand, test,
                // operand order.
                m_reqDetails.setDtDownloadHavingNotFunctionListDisabled();
                m_reqDetails.setDtDownloadHavingFunctionListLeftDisabled();
                m_reqDetails.setDtDownloadHavingFunctionListRightDisabled();

                m_reqDetails.setDtDownloadHavingTestListEnabled(true);
                m_reqDetails.setDtDownloadHavingOtherListEnabled(false);
            } else if (!m_reqDetails.isHavingFunctionListLeftEnabled() &&
                m_reqDetails.isHavingFunctionListRightEnabled()) {

                // Handle the case where the "right" side of the Query's 'Having'
                // clause is being used to generate the next condition.
                // A ')' is added to close the condition.

                if (m_reqDetails.isNegatedHavingCondition()) {
                    // Handle the case where the 'Having' field is NEGATED.
                    condition = aggregateString + ")";
                    m_reqDetails.setNegatedHavingCondition(false);
                } else {
                    // Handle the case where the 'Having' field is positive (not negated).
                    condition = aggregateString;
                }

                if ((sqlHaving != null) && (sqlHaving.length() != 0)) {
                    // The trailing ")" closes the "(" added with the left operand, e.g. "(SUM(A)
                    // >" plus "MAX(B)" gives "(SUM(A) >MAX(B))". No space is inserted before the
                    // operand.
                    m_attrs.setSQLHaving(sqlHaving + condition + ")");
                } else {
                    m_attrs.setSQLHaving(condition + ")");
                }

                m_reqDetails.setDtDownloadHavingNotFunctionListDisabled();
                m_reqDetails.setDtDownloadHavingFunctionListLeftDisabled();
                m_reqDetails.setDtDownloadHavingFunctionListRightDisabled();

                // Once a condition is closed, only the "other" list (the connectors) stays
                // enabled, so a new condition can follow.
                m_reqDetails.setDtDownloadHavingTestListDisabled();
                m_reqDetails.setDtDownloadHavingOtherListEnabled(true);
            } else if (m_reqDetails.isHavingFunctionListLeftEnabled() &&
                m_reqDetails.isHavingFunctionListRightEnabled()) {

                // Handle the case where BOTH sides of the Query's 'Having'
                // clause are being used to generate the next condition.

                condition = aggregateString;

                if ((sqlHaving != null) && (sqlHaving.length() != 0)) {
                    m_attrs.setSQLHaving(sqlHaving + "(" + condition);
                } else {
                    m_attrs.setSQLHaving("(" + condition);
                }

                // Unlike the left-only branch, the right function list is left enabled here.
                m_reqDetails.setDtDownloadHavingNotFunctionListDisabled();
                m_reqDetails.setDtDownloadHavingFunctionListLeftDisabled();

                m_reqDetails.setDtDownloadHavingTestListEnabled(true);
                m_reqDetails.setDtDownloadHavingOtherListEnabled(false);
            }

        }

        // Close this GUI Dialog because an 'OK' click occurred
        // and the SQL clause field was updated with this information.
        setVisible(false);
        // dispose() releases the native resources. Because the dialog is document-modal, control
        // returns to whoever called setVisible(true).
        dispose();
    }

    /**
     ** The 'Cancel' button on the 'Aggregate' dialog was clicked.
     ** This means close the dialog, don't perform any actions (no action).
     **
     **/
    private void dtDownloadAggregateCancelActionPerformed(ActionEvent evt) {
        evt.getID();

        setVisible(false);
        dispose();
    }
}
