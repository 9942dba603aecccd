package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JList;

/**
 ** This listener is for the JLists that contain Aggregates.
 ** It launches the Aggregate dialog for the selected function.
 **/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDownloadAggregateDialogListener extends MouseAdapter
    implements KeyListener
{
    private final DataxferDownloadRequestDetailDialog reqDetails;
    private final List<String> m_colNameList;
    private final DataxferDownloadAttrs m_attrs;

    public DataxferDownloadAggregateDialogListener(DataxferDownloadRequestDetailDialog reqDetails,
                                                   DataxferDownloadAttrs attrs,
                                                   List<String> colNameList)
    {
        this.reqDetails = reqDetails;

         m_attrs = attrs;

        m_colNameList = colNameList;
    }

    /*
     * We only care about double clicks from a list
     */
    @Override
    public void mouseClicked(MouseEvent evt) {
        Component c = evt.getComponent();
        // Single clicks are ignored so that selecting an item does not open a dialog. Disabled
        // lists are ignored too, because the Having flow disables lists to enforce the order of
        // picks.
        if ((2 == evt.getClickCount()) && (c instanceof JList))
        {
            if (!((JList) c).isEnabled()) {
                return;
            }

            String title = (String)((JList) c).getSelectedValue();
            performAction(title);
        }
    }

    @Override
    public void keyPressed(KeyEvent keyevent) {
        if (KeyEvent.VK_ENTER == keyevent.getKeyCode()) {
            Object o = keyevent.getSource();
            if (o instanceof JList) {
                if (!((JList) o).isEnabled()) {
                    return;
                }
                String title = (String)((JList) o).getSelectedValue();
                performAction(title);
            }
        }
    }
    @Override public void keyReleased(KeyEvent keyevent) { }
    @Override public void keyTyped(KeyEvent keyevent) { }

    /*
     * Either a double click, or enter was pressed.
     */
    private void performAction(String title) {

        // nothing selected in the list
        if (title == null) {
            return;
        }

        /*
         * process current tab, and get activated list
         */
        reqDetails.updateAttrsBasedOnTab();

        // CONSTANT uses its own dialog
        if(title.equals("CONSTANT")){
            new DataxferDownloadAggregateConstantDialog(reqDetails,
                                                title,
                                                m_attrs).setVisible(true);
        }
        else if (title.equals("COUNT")) { // add the '*' string, COUNT(*) is a special function, so we need to put '*' into drop-down list box
            // COUNT adds "*" to the front of the column choices to allow COUNT(*), and "?" entries
            // are always dropped. The array size assumes "*" and "?" each occur at most once. For
            // example, [A, ?] becomes [*, A]. A duplicate "?" would leave a trailing null slot,
            // and a duplicate "*" would overflow the array.
            String[] colsStr = {};  // empty column array

            if (!m_colNameList.isEmpty()) {
                int add = 0;

                // case 1: the column names contain neither '*' nor '?'
                if (!m_colNameList.contains("*") && !m_colNameList.contains("?")){
                    colsStr = new String[m_colNameList.size()+1];
                    colsStr[0] = "*";
                    add = add+1;
                }

                // case 2: the column names do not contain '*', but contain '?'
                else if (!m_colNameList.contains("*") && m_colNameList.contains("?")){
                    colsStr = new String[m_colNameList.size()];
                    colsStr[0] = "*";
                    add = add+1;
                }

                // case 3: the column names contain both '*' and '?'
                else if (m_colNameList.contains("*") && m_colNameList.contains("?")) {
                    // Here "*" is already a column name, so it is copied through in list order
                    // rather than being forced first.
                    colsStr = new String[m_colNameList.size()-1];
                }

                // case 4: the column names contain '*' but not '?'
                else {
                    colsStr = new String[m_colNameList.size()];
                }

                // process all other names
                for (String colName: m_colNameList) {
                    if (!colName.equals("?")) {
                        colsStr[add] = colName;
                        add = add+1;
                    }
                }
            }

            new DataxferDownloadAggregateDialog(reqDetails,
                                            title,
                                            m_attrs,
                                            colsStr).setVisible(true);
        }
        else {  // all other aggregates do not need * string
            String[] colsStr = {};  // empty column array

            if (!m_colNameList.isEmpty()) {
                if (m_colNameList.contains("?")) {
                    // The size assumes at most one "?". Every "?" is skipped below, so two of them
                    // would leave a null slot.
                    colsStr = new String[m_colNameList.size()-1];
                } else {
                    colsStr = new String[m_colNameList.size()];
                }

                int add = 0;
                for (String colName: m_colNameList) {
                    if (!colName.equals("?")) {
                        colsStr[add] = colName;
                        add = add+1;
                    }
                }
            }

            new DataxferDownloadAggregateDialog(reqDetails,
                                            title,
                                            m_attrs,
                                            colsStr).setVisible(true);
        }

        // The dialogs above are modal, so these calls run only after the user has closed the
        // dialog and the attrs hold the result.
        reqDetails.updateSqlTextAreaBasedOnTab();
        reqDetails.processApplyButtonStatus();
    }
}
