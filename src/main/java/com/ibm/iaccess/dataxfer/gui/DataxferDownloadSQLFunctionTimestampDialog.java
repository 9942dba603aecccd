/*
 * Lets the user pick two column names and appends a call to the function named at index 13 of
 * SQL_CONDITION_FUNCTION_ARRAY to the WHERE text held in the download attributes. The constructor
 * stores the parent request-detail dialog, the attributes and the column names, and then initGUI
 * builds the form and connects OK and Cancel to private handlers. OK builds the call from both
 * combo selections and appends it to the WHERE string. Cancel appends nothing. Both handlers
 * change which of the parent's WHERE lists are enabled when its WHERE tab is current, and then
 * hide and dispose the dialog. The Enter and Escape hooks act through these same two buttons.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.dataxfer.DataxferConst;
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

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDownloadSQLFunctionTimestampDialog extends AcsJDialog {
	
    private static final long serialVersionUID = 1L;

	private JButton dtDownloadSQLFuncTimestampCancel;

	private JButton dtDownloadSQLFuncTimestampOK;

	/**
	 * Second argument of the function. It is filled from the same column names as the first combo
	 * and placed one form row below it.
	 */
	private AcsJComboBox dtDownloadSQLColumns2Combo;
	private AcsJComboBox dtDownloadSQLColumns1Combo;

	private final DataxferDownloadAttrs m_attrs;

	/**
	 * Column names offered in both combos. The array is kept as passed and used only when initGUI
	 * builds the combos.
	 */
	private final String[] m_colNames;

	/**
	 * Parent dialog whose WHERE-condition lists are enabled or disabled by both handlers. This
	 * constructor never sets it to null, so the handlers call it without a check.
	 */
	private final DataxferDownloadRequestDetailDialog m_reqDetails;
	
    /**
     * Clicks OK when OK itself has focus, or when the key came from something other than a button
     * or combo box. Enter on Cancel or inside an open combo therefore does not commit the
     * condition.
     */
    public void executeEnterKeyEvent(Object source)
    {
        if (dtDownloadSQLFuncTimestampOK.hasFocus()
				|| (!((source instanceof AbstractButton) || (source instanceof JComboBox)))) {
		dtDownloadSQLFuncTimestampOK.doClick();
	}
    }
    
    /**
     * Escape always goes through the Cancel handler, so the parent's lists are reset the same way
     * as a mouse click on Cancel.
     */
    public void executeEscapeKeyEvent(Object source)
    {
		dtDownloadSQLFuncTimestampCancel.doClick();
    }

	 public DataxferDownloadSQLFunctionTimestampDialog(DataxferDownloadRequestDetailDialog dlg, DataxferDownloadAttrs attrs, String colNames[]) {
			// The title comes from the same array entry that later names the function in the
			// generated text. Document-modal blocks the parent's window hierarchy while this
			// dialog is open.
			super(dlg, DataxferConst.SQL_CONDITION_FUNCTION_ARRAY[13], Dialog.ModalityType.DOCUMENT_MODAL);
			// Positions the dialog relative to the parent only when the platform is not choosing
			// the location.
			if (!isLocationByPlatform()) {
				setLocationRelativeTo(dlg);
			}
			m_colNames = colNames;
			m_reqDetails = dlg;
			m_attrs = attrs;
			initGUI();
		}

	private void initGUI() {
		{
			JPanel jPanel = new JPanel();
			// Form columns: 2 holds the function label, 3 holds "(", 4 to 6 hold the combos, and 7
			// holds ")". Column 6 grows with the window, and rows 2, 4 and 6 carry the content
			// between spacer rows.
			DataxferFormLayout layout = new DataxferFormLayout(
				"max(p;10px), max(p;20dlu), max(p;5dlu), max(p;65dlu), max(p;65dlu), max(p;1dlu):grow, max(p;5dlu), max(p;10px)", 
				"max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;20dlu), max(p;10px)");
			getContentPane().add(jPanel, BorderLayout.CENTER);
			jPanel.setLayout(layout);
			{
				JLabel jLabel = new JLabel();
				jPanel.add(jLabel, new CellConstraints(2, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
				jLabel.setText(DataxferConst.SQL_CONDITION_FUNCTION_ARRAY[13]);
				dtDownloadSQLColumns1Combo = new AcsJComboBox(m_colNames);
				// Only the first combo gets a fixed preferred size of 200 by 25 pixels. The second
				// combo takes its size from the layout and its items.
				dtDownloadSQLColumns1Combo.setPreferredSize(new Dimension(200,25));
				jLabel.setLabelFor(dtDownloadSQLColumns1Combo);
				
				JLabel jlabel2 = new JLabel();
				jPanel.add(jlabel2, new CellConstraints("3, 2, 1, 1, default, default"));
				jlabel2.setText("(");

				jPanel.add(dtDownloadSQLColumns1Combo, new CellConstraints("4, 2, 3, 1, default, default"));
				
				dtDownloadSQLColumns2Combo = new AcsJComboBox(m_colNames);
				jPanel.add(dtDownloadSQLColumns2Combo, new CellConstraints("4, 4, 3, 1, default, default"));
				
				JLabel jlabel3 = new JLabel();
				jPanel.add(jlabel3, new CellConstraints(7, 4, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
				jlabel3.setText(")");
			}
			{
				JPanel jPanel1 = new JPanel();
				jPanel1.setLayout(new DataxferFormLayout("max(p;20dlu), max(p;5px), max(p;20dlu)",
						"max(p;20dlu)"));
				jPanel.add(jPanel1, new CellConstraints("2, 6, 4, 1, default, default"));
				{
					dtDownloadSQLFuncTimestampOK = new JButton();
					jPanel1.add(dtDownloadSQLFuncTimestampOK, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT,
							CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
					// Button text and tooltip come from the localized resource keys rather than
					// literals.
					dtDownloadSQLFuncTimestampOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
					dtDownloadSQLFuncTimestampOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
					// Keeps the natural width and adds 7 pixels to the height. For example, a
					// natural height of 25 becomes 32.
					dtDownloadSQLFuncTimestampOK.setPreferredSize(
							new Dimension(dtDownloadSQLFuncTimestampOK.getPreferredSize().width,
									dtDownloadSQLFuncTimestampOK.getPreferredSize().height + 7));
					dtDownloadSQLFuncTimestampOK.addActionListener(new ActionListener() {
						public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
						@Override
						public void actionPerformed(ActionEvent e) {
							dtDownloadSQLFuncTimestampOKActionPerformed(e);
						}
					});
				}
				{
					dtDownloadSQLFuncTimestampCancel = new JButton();
					jPanel1.add(dtDownloadSQLFuncTimestampCancel, new CellConstraints(3, 1, 1, 1,
							CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
					dtDownloadSQLFuncTimestampCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
					dtDownloadSQLFuncTimestampCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
					dtDownloadSQLFuncTimestampCancel.setPreferredSize(
							new Dimension(dtDownloadSQLFuncTimestampCancel.getPreferredSize().width,
									dtDownloadSQLFuncTimestampCancel.getPreferredSize().height + 7));
					dtDownloadSQLFuncTimestampCancel.addActionListener(new ActionListener() {
						public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
						@Override
						public void actionPerformed(ActionEvent e) {
							dtDownloadSQLFuncTimestampCancelActionPerformed(e);
						}
					});
				}
			}
			// Sizes the dialog to the preferred sizes set above. Calling it last means every
			// component is already added.
			pack();
		}
	}

	private void dtDownloadSQLFuncTimestampOKActionPerformed(ActionEvent evt)
	{
		evt.getID();
		
		//Determine if it is the OK button on the Where Condition Dialog
		if (m_reqDetails.isCurrentTabWhereClause())
		{
			//Set the Not List and Function List to disabled
			m_reqDetails.setDtDownloadWhereConditionNotListDisabled();
			// After a successful insert the user can go on to choose an operator, while the Other
			// list stays off.
			m_reqDetails.setDtDownloadRequestDetailWhereFuncListDisabled();
			
			//Set the Operator List to enabled
			m_reqDetails.setDtDownloadWhereConditionOperatorListEnabled(true);
			
			//Set the Other List to disabled
			m_reqDetails.setDtDownloadWhereConditionOtherListEnabled(false);
		}
		
		// TIMESTAMP
	    // TIMESTAMP(expression1,expression2)
	    // SIMPLE FUNCTION
		String text = "(" + DataxferConst.SQL_CONDITION_FUNCTION_ARRAY[13] +
		"(" +
		((String)dtDownloadSQLColumns1Combo.getSelectedItem()) +
		"," +
		((String)dtDownloadSQLColumns2Combo.getSelectedItem()) +
		")";
		
		// Appends to any existing WHERE text rather than replacing it. With columns A and B
		// selected, F being the name at index 13 and existing text "X", the result is "X(F(A,B)".
		// The text opens two parentheses and closes one. If the column array is empty, the
		// selection is null and the string "null" is appended in its place.
		String oldText = m_attrs.getSQLWhere();
	    String newText = oldText + text;
	    m_attrs.setSQLWhere(newText);
		    
		// Hiding and disposing the dialog releases its window resources. A closed dialog cannot be
		// reused, so each use needs a new instance.
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Leaves the WHERE text unchanged and puts the parent's lists back so that a new start can be
	 * made.
	 */
	private void dtDownloadSQLFuncTimestampCancelActionPerformed(ActionEvent evt)
	{
		evt.getID();
		
		//Determine if it is the Cancel button on the Where condition Dialog
		if(m_reqDetails.isCurrentTabWhereClause())
		{
			//Set the Function List to disabled 
			m_reqDetails.setDtDownloadRequestDetailWhereFuncListEnabled(false);
			
			//Set the not list to enabled
			m_reqDetails.setDtDownloadWhereConditionNotListEnabled(true);
			
			//Set the Table to enabled
			m_reqDetails.setDtDownloadWhereTableEnabled();
			
			//Set Operator List and Other List to Disabled
			m_reqDetails.setDtDownloadWhereConditionOperatorListDisabled();
			// With operator and Other disabled, only the Not list, the table and any choice other
			// than the function list remain usable.
			m_reqDetails.setDtDownloadWhereConditionOtherListDisabled();
		}
		
		this.setVisible(false);
		this.dispose();
	}

}
