/*
 * Prompts for the right-hand value of one SQL WHERE comparison and appends it to the download
 * attributes' WHERE text. A constructor builds the choice list and calls initGUI, which lays out
 * the operator label, an editable combo box of choices, and OK and Cancel buttons. Pressing Enter
 * in the combo or clicking OK records the entered text and calls dtCompareOKActionPerformed, which
 * appends the operator and value and closes the dialog. Cancel closes it and restores any WHERE
 * text this instance replaced. When the dialog is built from a request detail dialog, both paths
 * also set which of that dialog's lists are enabled, and the OK path clears its negation flag.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.rs.RsFile;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

@Copyright(
  value = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDownloadSQLOperatorCompareDialog extends AcsJDialog
{
    private static final long serialVersionUID = 1L;
    
    private AcsJComboBox dtCompareCombo;
    private JButton dtCompareOK;
    private JButton dtCompareCancel;
    private final JLabel dtCompareLabel;
    private final  String [] columnNames;
    private final DataxferDownloadAttrs m_attrs;
    
    /**
     * Last value passed on to the OK handler. The combo listener and the OK button both compare
     * against it, so the same text is not appended a second time by this instance.
     */
    private String m_enteredWhereText=null;
    
    /**
     * WHERE text as it was before OK appended to it. It stays null until then, and Cancel restores
     * it only when it is set.
     */
    private String m_previousWhereText = null;

    /**
     * Null when the dialog is built from a frame; every use is guarded by a null check.
     */
    private DataxferDownloadRequestDetailDialog reqDetails;

    private final String operatorText;
    
    public DataxferDownloadSQLOperatorCompareDialog(JFrame parent, String titleText, DataxferDownloadAttrs attrs, String operatorText, String[] colNames )
    {
        super(parent, titleText, Dialog.ModalityType.DOCUMENT_MODAL);
        if (!isLocationByPlatform())
        {
            setLocationRelativeTo(parent);
        }
        m_attrs = attrs;
        this.operatorText = operatorText;
        // From a frame the choices are "", "?", then the column names; for example two columns A
        // and B give {"", "?", "A", "B"}. No request detail dialog is stored here, so the OK and
        // Cancel handlers skip its list updates.
        columnNames = updateCompareComboStrings(colNames);
        dtCompareLabel = new JLabel();
        dtCompareLabel.setText(this.operatorText);
        initGUI();
    }
    
    /**
     * Choices are "" followed by the column names, with no "?" entry; for example, A and B give
     * {"", "A", "B"}, and null or no columns give {""}. The dialog is stored so OK and Cancel can
     * update its lists.
     */
    public DataxferDownloadSQLOperatorCompareDialog(DataxferDownloadRequestDetailDialog dlg, String titleText, DataxferDownloadAttrs attrs, String operatorText, String[] colNames )
    {
        super(dlg, titleText, Dialog.ModalityType.DOCUMENT_MODAL);
        if (!isLocationByPlatform())
        {
            setLocationRelativeTo(dlg);
        }
        this.reqDetails = dlg;
        m_attrs = attrs;
        this.operatorText = operatorText;
        columnNames = addEmptyDefaultString(colNames);
        dtCompareLabel = new JLabel();
        dtCompareLabel.setText(this.operatorText);
        initGUI();
    }
    
    /**
     * Clicks OK when OK has focus, or when obj, the source of the Enter key, is neither a button
     * nor a combo box. Enter on Cancel therefore does nothing, and Enter in the combo is left to
     * the combo's own action listener.
     */
    public void executeEnterKeyEvent(Object obj)
    {
        if ((dtCompareOK.hasFocus()) || ((!(obj instanceof AbstractButton)) && (!(obj instanceof JComboBox)))) 
        {
            dtCompareOK.doClick();
        }
    }

    /**
     * Escape always cancels, whatever the source.
     */
    public void executeEscapeKeyEvent(Object obj)
    {
        dtCompareCancel.doClick();
    }

    private void initGUI()
    {
        try
        {
        	JPanel mainPanel = new JPanel();
            // Seven columns and five rows: the label goes in column 2 and the combo spans columns
            // 4 to 6 on row 2, and the button panel sits on row 4. The outer rows and columns are
            // margins.
            DataxferFormLayout dtDownLoadWhereLayout = new DataxferFormLayout(
            		"max(p;10px), max(p;5dlu), max(p;5px), max(p;65dlu), max(p;65dlu), max(p;1dlu):grow, max(p;10px)",
            		"max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)");
            getContentPane().add(mainPanel, BorderLayout.CENTER);
            mainPanel.setLayout(dtDownLoadWhereLayout);
            // This first call creates dtCompareCombo, and the listener registration below reads it
            // through the field directly, so this call must stay ahead of that line.
            dtCompareLabel.setLabelFor(getDtCompareCombo());
            mainPanel.add(dtCompareLabel, new CellConstraints(2, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            mainPanel.add(getDtCompareCombo(), new CellConstraints(4, 2, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            
            dtCompareCombo.addActionListener(new ActionListener()
            {
            	@Override
                public void actionPerformed(ActionEvent e)
                {
                   // Ignore the "comboBoxChanged" event so that each change is processed only once
                    if (e.getActionCommand().equals("comboBoxChanged")) return;
                    
                    String comboContent = ((AcsJComboBox)e.getSource()).getText();
                    
                    // Repeating the last submitted value is ignored, so the same comparison is not
                    // appended twice.
                    if (null != m_enteredWhereText && comboContent.equals(m_enteredWhereText))
                    {
                    	return;
                    }
                    m_enteredWhereText = comboContent;
                    dtCompareOKActionPerformed(e);
                }
            });
            
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new DataxferFormLayout("max(p;20dlu), max(p;5px), max(p;20dlu)","max(p;15dlu)"));
            mainPanel.add(buttonPanel, new CellConstraints(2,4,4,1,CellConstraints.LEFT,CellConstraints.DEFAULT, new Insets(0,0,0,0)));
            
            dtCompareOK = new JButton();
            buttonPanel.add(dtCompareOK, new CellConstraints(1,1,1,1,CellConstraints.DEFAULT,CellConstraints.DEFAULT, new Insets(0,0,0,0)));
            dtCompareOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
            dtCompareOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
            // Buttons are made 7 pixels taller than their preferred height; the width is left
            // unchanged.
            dtCompareOK.setPreferredSize(new Dimension(dtCompareOK.getPreferredSize().width, 
                    dtCompareOK.getPreferredSize().height + 7));
            dtCompareOK.addActionListener(new ActionListener()
            {
            	@Override
                public void actionPerformed(ActionEvent arg0)
                {
            		String comboContent = dtCompareCombo.getText() ;
            		if (  "".equals(comboContent) )   // if left blank, do nothing...
            		{
            			return;
            		}
                    
                    // Same rule as the combo listener: text equal to the last submitted value is
                    // not sent again.
                    if (null != m_enteredWhereText && comboContent.equals(m_enteredWhereText))
                    {
                    	return;
                    }
            		m_enteredWhereText = comboContent;
                    dtCompareOKActionPerformed(arg0);
                }
            });
            
            dtCompareCancel = new JButton();
            buttonPanel.add(dtCompareCancel, new CellConstraints(3,1,1,1,CellConstraints.DEFAULT,CellConstraints.DEFAULT, new Insets(0,0,0,0)));
            dtCompareCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
            dtCompareCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
            dtCompareCancel.setPreferredSize(new Dimension(dtCompareCancel.getPreferredSize().width, 
                    dtCompareCancel.getPreferredSize().height + 7));
            dtCompareCancel.addActionListener(new ActionListener()
            {
            	@Override
                public void actionPerformed(ActionEvent arg0)
                {
                    dtCompareCancelActionPerformed(arg0);
                }
            });
            pack();
        }
        catch (Exception e)
        {
            // Any failure while building the dialog is shown as a message wrapped in
            // RsFile.DbException, and the dialog is left as built so far.
            AcsMsgUtil.msg(this, new RsFile.DbException(e));
        }
    }
    
    /**
     * Creates the editable combo on the first call from columnNames, which each constructor sets
     * before initGUI runs; later calls return the same instance.
     */
    private AcsJComboBox getDtCompareCombo()
    {
        if (null == dtCompareCombo)
        {
            AcsJComboBox jComboBox = new AcsJComboBox(columnNames);
            jComboBox.setEditable(true);   
            dtCompareCombo = jComboBox;
        }
        return dtCompareCombo;
    }
    
    /**
     * Appends a space, the operator, a space, the entered value and a closing parenthesis to the
     * current WHERE text; for example, text ending in "(PRICE" with operator ">" and value "10"
     * becomes "(PRICE > 10)". A pending negation adds one more ")", giving "(PRICE > 10))", and
     * clears the flag.
     */
    private void dtCompareOKActionPerformed(ActionEvent evt)
    {
        evt.getID();
        
        // After a completed comparison, only the other-condition list is left enabled; the NOT,
        // function, table and operator controls are disabled.
        if ( reqDetails != null && reqDetails.isCurrentTabWhereClause())
        {
            reqDetails.setDtDownloadWhereConditionNotListDisabled();
            reqDetails.setDtDownloadRequestDetailWhereFuncListDisabled();
            reqDetails.setDtDownloadWhereTableDisabled();
            reqDetails.setDtDownloadWhereConditionOtherListEnabled(true);
            reqDetails.setDtDownloadWhereConditionOperatorListDisabled();
        }
        
        String sqlWhere = m_attrs.getSQLWhere();
        sqlWhere  += (" " + operatorText + " " + m_enteredWhereText + ")");
        if (reqDetails != null && reqDetails.isNegatedWhereCondition())
        {
            sqlWhere += ")";
            reqDetails.setNegatedWhereCondition(false);
        }
        // Saved before setSQLWhere so that Cancel on this instance can put the pre-append text
        // back.
        m_previousWhereText = m_attrs.getSQLWhere();
        m_attrs.setSQLWhere(sqlWhere);
        setVisible(false);
        this.dispose();
    }
    
    /**
     * Cancel re-enables the operator list and disables the other-condition list so another
     * operator can be picked. The WHERE text is restored only if OK already replaced it; otherwise
     * it is left untouched.
     */
    private void dtCompareCancelActionPerformed(ActionEvent evt)
    {
        evt.getID();
        
        if (reqDetails != null && reqDetails.isCurrentTabWhereClause() )
        {
            reqDetails.setDtDownloadWhereConditionNotListDisabled();
            reqDetails.setDtDownloadRequestDetailWhereFuncListDisabled();
            reqDetails.setDtDownloadWhereTableDisabled();
            reqDetails.setDtDownloadWhereConditionOperatorListEnabled(true);
            reqDetails.setDtDownloadWhereConditionOtherListEnabled(false);
        }
        if (null!=m_previousWhereText)
        {
            m_attrs.setSQLWhere(m_previousWhereText);
        }
        setVisible(false);
        this.dispose();
    }
    /**
     * Puts "?" ahead of the column names and then "" ahead of that; null or empty input gives {"",
     * "?"}.
     */
    private String[] updateCompareComboStrings(String[] colNames)
    {
        String[] names;
        if (colNames != null && colNames.length > 0)
        {
            names = new String[colNames.length + 1];
            names[0]= "?"; 
            for (int i=0; i<colNames.length; i++)
            {
                names[i+1]= colNames[i];
            }
        }
        else
        {
            names = new String[1];
            names[0]= "?";  
        }
        return addEmptyDefaultString(names);
    }

    /**
     * Returns a new array with "" at index 0 followed by colNames; null or empty input gives {""}.
     * The input array is not modified.
     */
    private String[] addEmptyDefaultString(String[] colNames)
    {
        String[] names;
        if (colNames != null && colNames.length > 0)
        {
            names = new String[colNames.length + 1];
            names[0]= ""; 
            for (int i=0; i<colNames.length; i++)
            {
                names[i+1]= colNames[i];
            }
        }
        else
        {
            names = new String[1];
            names[0]= "";  
        }
        return names;
    }

    
}
