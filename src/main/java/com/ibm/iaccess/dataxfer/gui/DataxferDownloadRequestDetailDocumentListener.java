/*
 * Reacts to edits in the where, having and join condition text areas of the request detail dialog
 * by disabling that area's picker lists. Each text area's document carries a tag under the
 * DataxferTextArea property that names which area it is. All three DocumentListener callbacks go
 * to one handler, which reads the tag, runs the matching enablement routine, and then resets the
 * tag to the empty string. Because of that reset a tag acts once: later edits to the same document
 * do nothing until other code sets the tag again.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsStringUtil;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * download Request Detail document listener for where/having/join conditions
 */

@Copyright(
    "Licensed Materials - Property of IBM\n" +
	"5733-XJ1\n" +
	"(C) Copyright IBM Corp. 2012, 2017.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure"
	+ " restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class DataxferDownloadRequestDetailDocumentListener implements DocumentListener, AcsConstants {

    /**
     * Property key read from each document. The three constants below are the values it may hold,
     * and DATAXFER_TEXTAREA_NONE is what the handler writes back after acting.
     */
    public static final String DATAXFER_TEXTAREA = "DataxferTextArea";
    public static final String DATAXFER_HAVING_TEXTAREA = "DataxferHavingTextArea";
    public static final String DATAXFER_WHERE_TEXTAREA = "DataxferWhereTextArea";
    public static final String DATAXFER_JOIN_TEXTAREA = "DataxferJoinTextArea";
    public static final String DATAXFER_TEXTAREA_NONE = "";
    
    /**
     * Dialog whose setters the routines below call; the listener keeps no other state.
     */
    private final DataxferDownloadRequestDetailDialog m_reqDetails;
    
	public DataxferDownloadRequestDetailDocumentListener(DataxferDownloadRequestDetailDialog dlg) {
		
		super();
		m_reqDetails = dlg;
	}

	@Override
	public void changedUpdate(DocumentEvent e) {	     
    	processDocumentPropertyInfo(e);		
	}

	@Override
	public void insertUpdate(DocumentEvent e) {	     
    	processDocumentPropertyInfo(e);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {       
    	processDocumentPropertyInfo(e);
	}
	
	private void processDocumentPropertyInfo(DocumentEvent e) {
		// This local shadows the key constant but holds the tag value read from the document, or
		// null when no such property was put.
		String DATAXFER_TEXTAREA = (String) e.getDocument().getProperty(DataxferDownloadRequestDetailDocumentListener.DATAXFER_TEXTAREA);
		// A null or empty tag, including the reset value, skips all work. A non-empty tag that
		// matches no branch does nothing but is still reset below.
		if (AcsStringUtil.isValidNonEmptyString(DATAXFER_TEXTAREA))  {
			if (DATAXFER_TEXTAREA.equals(DataxferDownloadRequestDetailDocumentListener.DATAXFER_WHERE_TEXTAREA)) {
				processWhereComponentEnablement();
			}
			else if (DATAXFER_TEXTAREA.equals(DataxferDownloadRequestDetailDocumentListener.DATAXFER_HAVING_TEXTAREA)) {
				processHavingComponentEnablement();
			}
			else if (DATAXFER_TEXTAREA.equals(DataxferDownloadRequestDetailDocumentListener.DATAXFER_JOIN_TEXTAREA)) {
				processJoinComponentEnablement();
			}

			// reset value to DATAXFER_TEXTAREA_NONE
			e.getDocument().putProperty(DataxferDownloadRequestDetailDocumentListener.DATAXFER_TEXTAREA , DataxferDownloadRequestDetailDocumentListener.DATAXFER_TEXTAREA_NONE);
		}
	}

	
	/**
	 * Disables the where function list and the three condition lists. The table is handled by its
	 * own no-argument setter instead of a false flag.
	 */
	private void processWhereComponentEnablement() {
		m_reqDetails.setDtDownloadRequestDetailWhereFuncListEnabled(false);
		m_reqDetails.setDtDownloadWhereTableEnabled();
		m_reqDetails.setDtDownloadWhereConditionNotListEnabled(false);
		m_reqDetails.setDtDownloadWhereConditionOperatorListEnabled(false);
		m_reqDetails.setDtDownloadWhereConditionOtherListEnabled(false);
	}
	
	/**
	 * Disables all five having lists: not, left function, test, right function and other.
	 */
	private void processHavingComponentEnablement() {
		m_reqDetails.setDtDownloadHavingNotFunctionListEnabled(false);
		m_reqDetails.setDtDownloadHavingFunctionListLeftEnabled(false);
		m_reqDetails.setDtDownloadHavingTestListEnabled(false);
		m_reqDetails.setDtDownloadHavingFunctionListRightEnabled(false);
		m_reqDetails.setDtDownloadHavingOtherListEnabled(false);
	}
	/**
	 * Disables the join other and test lists and calls the join table setter, which takes no flag.
	 */
	private void processJoinComponentEnablement() {
		m_reqDetails.setDtDownloadRequestDetailsJoinOtherListEnabled(false);
		m_reqDetails.setDtDownloadRequestDetailsJoinTestListEnabled(false);
		m_reqDetails.setDtRequestDetailJoinTableEnabled();
	}
}
