/*
 * Reacts to a double click or Enter on the request detail dialog's WHERE operator list by reading
 * the selected operator and completing the condition. BETWEEN, IN and LIKE each open their own
 * dialog, and IS NULL and IS NOT NULL are appended directly to the WHERE text. Any other operator
 * opens the compare dialog with the column names as choices. Every path then asks the request
 * detail dialog to refresh the WHERE clause and its Apply button status, and events are ignored
 * while the operator list is disabled.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

@Copyright(
  value = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDownloadSQLOperatorDialogListener extends MouseAdapter implements KeyListener, AcsConstants
{
    private final DataxferDownloadRequestDetailDialog m_reqDetails;
    private final List<String> m_colNames;
    private final String m_titleText;
    private final DataxferDownloadAttrs m_attrs;

    public DataxferDownloadSQLOperatorDialogListener(DataxferDownloadRequestDetailDialog reqDetails, String titleText, DataxferDownloadAttrs attrs,  List<String> columnNames)
    {
        m_reqDetails = reqDetails;
        m_titleText = titleText;
        m_attrs = attrs;
        m_colNames = columnNames;
        
    }

    @Override
    public void mouseClicked(MouseEvent eventObj)
    {
        int clickcount = eventObj.getClickCount();
        // Only a click count of exactly 2 acts; single and triple clicks do nothing.
        if (clickcount == 2 && m_reqDetails.isWhereOperatorListEnabled())
        {
            String aValue = m_reqDetails.getWhereOperatorSelection(); 
            performAction(aValue);
        }
    }
    
    @Override
    public void keyPressed(KeyEvent keyEvent)
    {
        int key = keyEvent.getKeyCode();
        if (KeyEvent.VK_ENTER == key && m_reqDetails.isWhereOperatorListEnabled() )
        {
            String aValue = m_reqDetails.getWhereOperatorSelection();
            performAction(aValue);
        }
    }

    /**
     * Required by KeyListener; only key presses are handled.
     */
    @Override
    public void keyReleased(KeyEvent keyEvent)
    {        
    }

    @Override
    public void keyTyped(KeyEvent keyEvent)
    {
    }
    /**
     * helper function to get and process the selected value
     * @param value the selected operator
     */
    private void performAction( String value)
    {
        // Operators are matched by exact, case-sensitive string equality, so the list values must
        // be spelled as here, and value must not be null.
        if (value.equals("BETWEEN"))    // BETWEEN
        {
            DataxferDownloadSQLOperatorBetweenDialog dlg =  new DataxferDownloadSQLOperatorBetweenDialog(m_reqDetails, m_attrs);
            dlg.setVisible(true);
        }
        else if (value.equals("IN"))  // IN
        {
            DataxferDownloadSQLOperatorINDialog dlg =  new DataxferDownloadSQLOperatorINDialog(m_reqDetails, m_attrs);
            dlg.setVisible(true);
        }
        else if (value.equals("LIKE"))  // LIKE
        {
        	DataxferDownloadSQLOperatorLikeDialog dlg = new DataxferDownloadSQLOperatorLikeDialog(m_reqDetails, m_attrs);
        	dlg.setVisible(true);
        }
        else if (value.equals("IS NULL"))   // IS NULL
        {
            // For example, WHERE text ending in "(NAME" becomes "(NAME IS NULL)". When a negation
            // is pending, it becomes "(NAME IS NULL))" and the negation flag is cleared. When the
            // WHERE tab is current, only the other-condition list is left enabled afterwards.
            String sqlWhere = m_attrs.getSQLWhere();
            sqlWhere  += (" " + "IS NULL" + ")");
            if (m_reqDetails.isNegatedWhereCondition())
            {
                sqlWhere += ")";
                m_reqDetails.setNegatedWhereCondition (false);
            }
            m_attrs.setSQLWhere(sqlWhere);
            if ( m_reqDetails.isCurrentTabWhereClause() )
            {
                m_reqDetails.setDtDownloadWhereConditionNotListDisabled(); 
                m_reqDetails.setDtDownloadRequestDetailWhereFuncListDisabled();
                m_reqDetails.setDtDownloadWhereTableDisabled();
                m_reqDetails.setDtDownloadWhereConditionOperatorListDisabled();
                m_reqDetails.setDtDownloadWhereConditionOtherListEnabled(true);
            }
        }
        else if (value.equals("IS NOT NULL"))   // IS NOT NULL
        {
            // Same steps as IS NULL with the other keyword: "(NAME" becomes "(NAME IS NOT NULL)",
            // plus one more ")" when a negation is pending.
            String sqlWhere = m_attrs.getSQLWhere();
            sqlWhere  += (" " + "IS NOT NULL" + ")");
            if (m_reqDetails.isNegatedWhereCondition())
            {
                sqlWhere += ")";
                m_reqDetails.setNegatedWhereCondition (false);
            }
            m_attrs.setSQLWhere(sqlWhere);
            if ( m_reqDetails.isCurrentTabWhereClause() )
            {
                m_reqDetails.setDtDownloadWhereConditionNotListDisabled(); 
                m_reqDetails.setDtDownloadRequestDetailWhereFuncListDisabled();
                m_reqDetails.setDtDownloadWhereTableDisabled();
                m_reqDetails.setDtDownloadWhereConditionOperatorListDisabled();
                m_reqDetails.setDtDownloadWhereConditionOtherListEnabled(true);
            }
        }
        else
        {
            // An empty list gives an empty array, so the compare dialog offers only the blank
            // choice.
            String[] array =new String[0];
            if (!m_colNames.isEmpty())
            {
                array = new String[m_colNames.size()];
                m_colNames.toArray(array);
            }
            
            // The compare dialog is document-modal, so setVisible blocks until it closes, and the
            // refresh below sees any WHERE text it appended.
            DataxferDownloadSQLOperatorCompareDialog dlg = new DataxferDownloadSQLOperatorCompareDialog(m_reqDetails, m_titleText, m_attrs, value, array);
            
            dlg.setVisible(true);
        }

        m_reqDetails.refreshWhereClause();
        
        m_reqDetails.processApplyButtonStatus();
    }
}
