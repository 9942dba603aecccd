/*
 * Dialog that collects the two bounds of a BETWEEN condition as free text and appends it to the
 * download attributes' WHERE string. One constructor takes a plain frame and leaves the
 * request-detail reference null. The other takes the request-detail dialog, so every use of that
 * reference is null-checked. OK builds the clause, closes a pending negation if the parent has
 * flagged one, stores the result and updates the parent's WHERE-condition lists. Cancel only
 * updates the lists. Enter and Escape are routed to the same two buttons.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDownloadSQLOperatorBetweenDialog extends AcsJDialog {

	private static final long serialVersionUID = 1L;

	private JButton dtDownloadSQLBetweenCancel;

	private JButton dtDownloadSQLBetweenOK;

	private JTextField dtDownloadSQLBetween2Text;

	private JTextField dtDownloadSQLBetween1Text;

	/**
	 * Null when the dialog was opened from a plain frame. In that case neither handler touches any
	 * WHERE lists or the negation flag.
	 */
	private final DataxferDownloadRequestDetailDialog m_reqDetails;
	private final DataxferDownloadAttrs m_attrs;
	
    public void executeEnterKeyEvent(Object source)
    {
        // Enter on any non-button source, including either text field, triggers OK. Enter while
        // Cancel has focus does not.
        if (dtDownloadSQLBetweenOK.hasFocus()
				|| (!(source instanceof AbstractButton))) {
		dtDownloadSQLBetweenOK.doClick();
	}
    }
    
    public void executeEscapeKeyEvent(Object source)
    {
		dtDownloadSQLBetweenCancel.doClick();
    }

	 public DataxferDownloadSQLOperatorBetweenDialog(JFrame frame, DataxferDownloadAttrs attrs) {
			// The title is a fixed literal here, unlike the conjunction label, which comes from
			// the constants array.
			super(frame, "BETWEEN", Dialog.ModalityType.DOCUMENT_MODAL);
		 	m_attrs = attrs;
			if (!isLocationByPlatform()) {
				setLocationRelativeTo(frame);
			}
			// The final field must be assigned in each constructor. Null marks the frame-owned
			// case that the handlers test for.
			m_reqDetails = null;
			initGUI();
		}
	 
	 public DataxferDownloadSQLOperatorBetweenDialog(DataxferDownloadRequestDetailDialog dlg, 
				DataxferDownloadAttrs attrs) {
			super(dlg, "BETWEEN", Dialog.ModalityType.DOCUMENT_MODAL);
			if (!isLocationByPlatform()) {
				setLocationRelativeTo(dlg);
			}
			m_attrs = attrs;
			m_reqDetails = dlg;
			initGUI();
		}

	private void initGUI() {
		{
			JPanel jPanel = new JPanel();
			// Form columns: 2 holds the label, 4 and 5 the first value, 7 the conjunction, and 9
			// and 10 the second value. Columns 5 and 9 are the growable columns, so both fields
			// stretch when the dialog widens.
			DataxferFormLayout layout = new DataxferFormLayout(
				"max(p;10px), max(p;20dlu), max(p;5px), max(p;65dlu), max(p;1dlu):grow, max(p;5px), max(p;10dlu), max(p;5px), max(p;1dlu):grow, max(p;65dlu), max(p;10px)", 
				"max(p;10px), max(p;15dlu), max(p;10px), max(p;20dlu), max(p;10px)");
			getContentPane().add(jPanel, BorderLayout.CENTER);
			jPanel.setLayout(layout);
			{
				JLabel jLabel = new JLabel();
				jPanel.add(jLabel, new CellConstraints(2, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
				jLabel.setText("BETWEEN");
					
				// The getter creates the field on this first call. The next line gets the same
				// instance back.
				jLabel.setLabelFor(getDtDownloadSQLBetween1Text());
				
				jPanel.add(getDtDownloadSQLBetween1Text(), new CellConstraints("4, 2, 2, 1, default, default"));
				
				JLabel jlabel2 = new JLabel();
				jPanel.add(jlabel2, new CellConstraints("7, 2, 1, 1, default, default"));
				// The label shows the same conjunction constant that OK inserts between the two
				// values. The text seen in the dialog therefore matches the generated clause.
				jlabel2.setText(DataxferConst.SQL_CONDITION_CONJUNCTION_ARRAY[0]);
				
				dtDownloadSQLBetween2Text = new JTextField();
				jPanel.add(dtDownloadSQLBetween2Text, new CellConstraints(9, 2, 2, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
			}
			{
				JPanel jPanel1 = new JPanel();
				DataxferFormLayout layout1 = new DataxferFormLayout(
					"max(p;20dlu), max(p;5px), max(p;20dlu)", 
					"max(p;20dlu)");
				// The button panel spans columns 2 to 4 and is left-aligned, so OK and Cancel sit
				// under the label and the first field.
				jPanel.add(jPanel1, new CellConstraints(2, 4, 3, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
				jPanel1.setLayout(layout1);
				{
					dtDownloadSQLBetweenOK = new JButton();
					jPanel1.add(dtDownloadSQLBetweenOK, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
					dtDownloadSQLBetweenOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
					dtDownloadSQLBetweenOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
					// Keeps the natural width and adds 7 pixels to the height, matching the Cancel
					// button.
					dtDownloadSQLBetweenOK.setPreferredSize(new Dimension(
							dtDownloadSQLBetweenOK.getPreferredSize().width, dtDownloadSQLBetweenOK
									.getPreferredSize().height + 7));
					dtDownloadSQLBetweenOK.addActionListener(new ActionListener() {
						public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
						@Override
						public void actionPerformed(ActionEvent e) {
							dtDownloadSQLBetweenOKActionPerformed(e);
						}
					});
				}
				{
					dtDownloadSQLBetweenCancel = new JButton();
					jPanel1.add(dtDownloadSQLBetweenCancel, new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
					dtDownloadSQLBetweenCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
					dtDownloadSQLBetweenCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
					dtDownloadSQLBetweenCancel.setPreferredSize(new Dimension(
							dtDownloadSQLBetweenCancel.getPreferredSize().width, dtDownloadSQLBetweenCancel
									.getPreferredSize().height + 7));
					dtDownloadSQLBetweenCancel.addActionListener(new ActionListener() {
						public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
						@Override
						public void actionPerformed(ActionEvent e) {
							dtDownloadSQLBetweenCancelActionPerformed(e);
						}
					});
				}
			}
			pack();
		}
	}

	/**
	* Lazily creates the field for the first BETWEEN value.
	*/
	private JTextField getDtDownloadSQLBetween1Text() {
		// Both later reads in initGUI and the OK handler depend on this field existing. The OK
		// handler reads the field directly, so initGUI must run before any click.
		if (null == dtDownloadSQLBetween1Text) {
			{
				dtDownloadSQLBetween1Text = new JTextField();
			}
		}
		return dtDownloadSQLBetween1Text;
	}

	private void dtDownloadSQLBetweenOKActionPerformed(ActionEvent evt)
	{
		evt.getID();
		
		//Determine if it is the OK button on the Where functions Dialog
		if (m_reqDetails != null && m_reqDetails.isCurrentTabWhereClause())
		{
			//Set the Not List and Function List to disabled
			m_reqDetails.setDtDownloadWhereConditionNotListDisabled();
			// After BETWEEN the clause is complete, so the table and operator choices are disabled
			// and only the Other list stays enabled.
			m_reqDetails.setDtDownloadRequestDetailWhereFuncListDisabled();
			
			//Set the Table to disabled
			m_reqDetails.setDtDownloadWhereTableDisabled();
			
			//Set the Operator List to disabled
			m_reqDetails.setDtDownloadWhereConditionOperatorListDisabled();
			
			//Set the Other List to enabled
			m_reqDetails.setDtDownloadWhereConditionOtherListEnabled(true);
		}
		
		// The two values are inserted verbatim, with no quoting. For inputs 1 and 5 with
		// conjunction C, the appended text is " BETWEEN 1 C 5)". The final ")" closes a
		// parenthesis that must already be open in the existing WHERE text.
		String text = " BETWEEN " + dtDownloadSQLBetween1Text.getText() + " " + DataxferConst.SQL_CONDITION_CONJUNCTION_ARRAY[0] + " " + dtDownloadSQLBetween2Text.getText() + ")";
		String oldText = m_attrs.getSQLWhere();
		String newText = oldText + text;
		
		// Close the negated condition as well
		if (m_reqDetails != null && m_reqDetails.isNegatedWhereCondition()) {
			newText += ")";
			m_reqDetails.setNegatedWhereCondition(false);
		}
		// The attributes are updated only once, after the optional negation close, so the stored
		// string is always the complete appended form.
		m_attrs.setSQLWhere(newText);
	    
	    this.setVisible(false);
		this.dispose();
	}

	/**
	 * Nothing is appended. The lists are left so that the user returns to choosing an operator,
	 * with the table, the function list, the Not list and the Other list disabled.
	 */
	private void dtDownloadSQLBetweenCancelActionPerformed(ActionEvent evt)
	{
		evt.getID();
		
		//Determine if it is the Cancel button on the Where condition Dialog
		if(m_reqDetails != null && m_reqDetails.isCurrentTabWhereClause())
		{
			//Set the Not List and Function List to disabled
			m_reqDetails.setDtDownloadWhereConditionNotListDisabled();
			m_reqDetails.setDtDownloadRequestDetailWhereFuncListDisabled();
			
			//Set the Table to disabled
			m_reqDetails.setDtDownloadWhereTableDisabled();
						
			//Set Operator List to enabled
			m_reqDetails.setDtDownloadWhereConditionOperatorListEnabled(true);
			
			//Set the Other List to disabled
			m_reqDetails.setDtDownloadWhereConditionOtherListEnabled(false);
		}
		
		// Dispose releases the dialog. A new instance is needed to enter another BETWEEN range.
		this.setVisible(false);
		this.dispose();
	}
}
