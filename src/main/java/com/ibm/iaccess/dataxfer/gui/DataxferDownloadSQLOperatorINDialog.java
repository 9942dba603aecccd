/*
 * Asks for the value list of an IN test and appends it to the WHERE clause of a download request.
 * OK appends " IN (" plus the typed text plus "))" to the stored WHERE text, closes an open NOT
 * when the request details dialog reports one, and moves that dialog's WHERE lists to the
 * conjunction step. Cancel leaves the text and moves the lists back to the operator step. A dialog
 * built from a frame changes only the text. Both buttons hide and dispose the dialog.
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
public class DataxferDownloadSQLOperatorINDialog extends AcsJDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Both buttons are created in initGUI, which both constructors call before the dialog is
	 * shown, so the Enter and Escape handlers can click them.
	 */
	private JButton dtDownloadSQLINCancel;

	private JButton dtDownloadSQLINOK;

	/**
	 * Created only through getDtDownloadSQLBetween1Text; the OK handler reads this field directly.
	 */
	private JTextField dtDownloadSQLIN1Text;

	/**
	 * Null when built from a frame, so every use checks for null first.
	 */
	private final DataxferDownloadRequestDetailDialog m_reqDetails;
	/**
	 * The request whose WHERE clause OK extends; OK reads and writes it directly.
	 */
	private final DataxferDownloadAttrs m_attrs;
	
    public void executeEnterKeyEvent(Object source)
    {
        // Enter clicks OK when OK has focus or the source is not a button, so Enter in either text
        // field submits the dialog.
        if (dtDownloadSQLINOK.hasFocus()
				|| (!(source instanceof AbstractButton))) {
		dtDownloadSQLINOK.doClick();
	}
    }
    
    /**
     * Escape always takes the Cancel path, so the WHERE text stays as it was.
     */
    public void executeEscapeKeyEvent(Object source)
    {
		dtDownloadSQLINCancel.doClick();
    }

	 /**
	  * With a frame as parent there are no request details, so the OK and Cancel handlers skip
	  * every list update and every negation check.
	  */
	 public DataxferDownloadSQLOperatorINDialog(JFrame frame, DataxferDownloadAttrs attrs) {
			// The title is the literal IN, the same in both constructors.
			super(frame, "IN", Dialog.ModalityType.DOCUMENT_MODAL);
		 	m_attrs = attrs;
			if (!isLocationByPlatform()) {
				setLocationRelativeTo(frame);
			}
			m_reqDetails = null;
			initGUI();
		}
	 
	 /**
	  * The request details dialog is both parent and the holder of the WHERE lists and negation
	  * flag that OK and Cancel update.
	  */
	 public DataxferDownloadSQLOperatorINDialog(DataxferDownloadRequestDetailDialog dlg, 
				DataxferDownloadAttrs attrs) {
			super(dlg, "IN", Dialog.ModalityType.DOCUMENT_MODAL);
			if (!isLocationByPlatform()) {
				setLocationRelativeTo(dlg);
			}
			m_attrs = attrs;
			m_reqDetails = dlg;
			initGUI();
		}

	/** Builds the dialog: one value field, OK and Cancel. */
	private void initGUI() {
		{
			JPanel jPanel = new JPanel();
			// Eleven columns and five rows: the label sits in column 2 of row 2, the value field
			// fills the rest of row 2, and row 4 holds the buttons.
			DataxferFormLayout layout = new DataxferFormLayout(
				"max(p;10px), max(p;20dlu), max(p;5px), max(p;65dlu), max(p;1dlu):grow, max(p;5px), max(p;10dlu), max(p;5px), max(p;1dlu):grow, max(p;65dlu), max(p;10px)", 
				"max(p;10px), max(p;15dlu), max(p;10px), max(p;20dlu), max(p;10px)");
			getContentPane().add(jPanel, BorderLayout.CENTER);
			jPanel.setLayout(layout);
			{
				JLabel jLabel = new JLabel();
				jPanel.add(jLabel, new CellConstraints(2, 2, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
				jLabel.setText("IN");
					
				// The first field is created through its lazy getter, so the label and the panel
				// both get the same instance.
				jLabel.setLabelFor(getDtDownloadSQLBetween1Text());
				
				// Starts in column 4 and spans 7 columns, through column 10, in row 2.
				jPanel.add(getDtDownloadSQLBetween1Text(), new CellConstraints("4, 2, 7, 1, default, default"));
				
			}
			{
				JPanel jPanel1 = new JPanel();
				DataxferFormLayout layout1 = new DataxferFormLayout(
					"max(p;20dlu), max(p;5px), max(p;20dlu)", 
					"max(p;20dlu)");
				// The button panel starts in column 2 of row 4, spans 3 columns and is left
				// aligned; OK takes its column 1 and Cancel its column 3, with a gap column
				// between.
				jPanel.add(jPanel1, new CellConstraints(2, 4, 3, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
				jPanel1.setLayout(layout1);
				{
					dtDownloadSQLINOK = new JButton();
					jPanel1.add(dtDownloadSQLINOK, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
					dtDownloadSQLINOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
					dtDownloadSQLINOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
					// Keeps the default width and makes the button 7 pixels taller; Cancel gets
					// the same.
					dtDownloadSQLINOK.setPreferredSize(new Dimension(
							dtDownloadSQLINOK.getPreferredSize().width, dtDownloadSQLINOK
									.getPreferredSize().height + 7));
					dtDownloadSQLINOK.addActionListener(new ActionListener() {
						public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
						@Override
						public void actionPerformed(ActionEvent e) {
							dtDownloadSQLINOKActionPerformed(e);
						}
					});
				}
				{
					dtDownloadSQLINCancel = new JButton();
					jPanel1.add(dtDownloadSQLINCancel, new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
					dtDownloadSQLINCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
					dtDownloadSQLINCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
					dtDownloadSQLINCancel.setPreferredSize(new Dimension(
							dtDownloadSQLINCancel.getPreferredSize().width, dtDownloadSQLINCancel
									.getPreferredSize().height + 7));
					dtDownloadSQLINCancel.addActionListener(new ActionListener() {
						public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";
						@Override
						public void actionPerformed(ActionEvent e) {
							dtDownloadSQLINCancelActionPerformed(e);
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
		// Created on the first call, and every later call returns that same instance.
		if (null == dtDownloadSQLIN1Text) {
			{
				dtDownloadSQLIN1Text = new JTextField();
			}
		}
		return dtDownloadSQLIN1Text;
	}

	private void dtDownloadSQLINOKActionPerformed(ActionEvent evt)
	{
		// Only when the request details show the WHERE tab are its lists moved on: the condition
		// is complete, so only the conjunction list is left enabled, and a pick there resets the
		// lists for the next condition.
		evt.getID();
		
		//Determine if it is the OK button on the Where functions Dialog
		if (m_reqDetails != null && m_reqDetails.isCurrentTabWhereClause())
		{
			//Set the Not List and Function List to disabled
			m_reqDetails.setDtDownloadWhereConditionNotListDisabled();
			m_reqDetails.setDtDownloadRequestDetailWhereFuncListDisabled();
			
			//Set the Table to disabled
			m_reqDetails.setDtDownloadWhereTableDisabled();
			
			//Set the Operator List to disabled
			m_reqDetails.setDtDownloadWhereConditionOperatorListDisabled();
			
			//Set the Other List to enabled
			m_reqDetails.setDtDownloadWhereConditionOtherListEnabled(true);
		}
		
		// The field text is copied as typed, without quoting or checks, and an empty field still
		// adds its spaces. Example: 1 and 5 give " BETWEEN 1 AND 5)" when index 0 is AND. The
		// trailing ")" closes a parenthesis opened before this dialog ran.
		String text = " IN (" + dtDownloadSQLIN1Text.getText() + "))";
		String oldText = m_attrs.getSQLWhere();
		// The value text is appended unchanged, so quoting and commas are the user's task.
		// Example: stored "(A" and typed 1, 2 give "(A IN (1, 2))"; the second ")" closes the "("
		// that the field pick opened.
		String newText = oldText + text;
		
		// Close the negated condition as well
		if (m_reqDetails != null && m_reqDetails.isNegatedWhereCondition()) {
			// After NOT the text was "NOT ((A", so one more ")" is needed: typed 1 gives "NOT ((A
			// IN (1)))". Clearing the flag keeps the next condition from being closed twice.
			newText += ")";
			m_reqDetails.setNegatedWhereCondition(false);
		}
		// Only the request is changed here; the request details text area is not touched.
		m_attrs.setSQLWhere(newText);
	    
	    // The dialog is hidden and then disposed, so one instance serves one OK.
	    this.setVisible(false);
		this.dispose();
	}

	/**
	 * Cancel leaves the WHERE text unchanged. It enables the operator list so another operator can
	 * be picked for the same column, and the negation flag stays as it was.
	 */
	private void dtDownloadSQLINCancelActionPerformed(ActionEvent evt)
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
		
		// Cancel also disposes, so the typed values are dropped.
		this.setVisible(false);
		this.dispose();
	}
}
