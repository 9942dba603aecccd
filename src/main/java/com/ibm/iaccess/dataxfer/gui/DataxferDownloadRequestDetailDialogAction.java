/*
 * Opens the request detail step of a download. It connects to the host named in the download
 * attributes, reads the field attributes of each listed host file, and then shows one of two
 * dialogs. When the SQL statement property is on, it fills in a default SELECT built from the host
 * files if none is set and shows the native SQL dialog owned by the frame. Otherwise it shows the
 * request detail dialog owned by the host data options dialog and registers that dialog for host
 * data changes. One constructor sets only the options dialog and the other only the frame, and
 * m_parent is whichever one is set.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferConnection;
import com.ibm.iaccess.dataxfer.app.DataxferHostFile;
import com.ibm.iaccess.dataxfer.app.DataxferQueryStatement;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import com.ibm.as400.access.AS400FieldAttributes;

/**
 * download host data options action
 */

@Copyright(
    "Licensed Materials - Property of IBM\n" +
	"5733-XJ1\n" +
	"(C) Copyright IBM Corp. 2012, 2017.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure"
	+ " restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	
public class DataxferDownloadRequestDetailDialogAction implements AcsActionAdapter.AcsActionListener, AcsConstants {

	/**
	 * Set only by the options-dialog constructor; null when the action is built from a frame.
	 */
	private final DataxferDownloadHostDataOptionsDialog m_dialog;
	
	/**
	 * Set only by the frame constructor; null when the action is built from an options dialog.
	 */
	private final AcsJFrame m_mainFrame;
	/**
	 * Parent for the connection request and for error messages; it equals m_dialog or m_mainFrame,
	 * whichever the chosen constructor set.
	 */
	private final Component m_parent;
	
	private final String m_titleText;
	private final DataxferDownloadAttrs m_attrs;
	
	
	public DataxferDownloadRequestDetailDialogAction (DataxferDownloadHostDataOptionsDialog origDlg, String title, DataxferDownloadAttrs attrs) {
    
   	   super();
   	   
	   m_dialog = origDlg;
	   m_mainFrame = null;
	   m_parent = m_dialog;
	   
       m_titleText  = title;
       m_attrs      = attrs;
	}

	public DataxferDownloadRequestDetailDialogAction (AcsJFrame frame, String title, DataxferDownloadAttrs attrs) {
    
  	   super();

	   m_dialog    = null;
  	   m_mainFrame = frame;
  	   m_parent    = m_mainFrame;
   	   
      m_titleText = title;
      m_attrs     = attrs;
	}
    
	@Override
	public void acsActionPerformed(ActionEvent e) {
		
		DataxferHostFile hostFile;
		DataxferConnection connection;

		String defaultSQLSelectStr = null;

		// Kept in the same order as hostFilesList: entry i holds the fields of host file i.
		List<List<AS400FieldAttributes>> fldList = new ArrayList<List<AS400FieldAttributes>>();
		List<DataxferHostFile> hostFilesList = new ArrayList<DataxferHostFile>();

		try {

			// A DbException thrown here or in the loop ends the action before any dialog appears;
			// it is handled in the catch below.
			connection = DataxferClientEnv.INSTANCE.getDatabaseConnection(m_parent, m_attrs.getHostInfoHostName(), m_attrs);

			// build a list of field attributes

			for (String str : AcsStringUtil.splitOnCommaUnquoted(m_attrs.getHostInfoHostFile())) {

				// Each comma-separated name, with commas inside quotes left alone, becomes one
				// host file resolved with the SETEMPTYLIBFROMLIBLIST action. For A,B two host
				// files and two field lists are built, in that order.
				hostFile = DataxferHostFile.parseServerFileName(connection.getSystemName(), str, connection, DataxferHostFile.LFMACTION.SETEMPTYLIBFROMLIBLIST);

				hostFilesList.add(hostFile);

				// The display-long-column-names property is passed through, so the field lists
				// follow that setting.
				fldList.add(connection.retrieveFieldAttributes(hostFile, "*ALL", m_attrs.getPropertiesDisplayLongColumnNames()));
			}

			if (m_attrs.getPropertiesSQLStmt()) { // if sql is enabled
				
				// if no select statement is set, build a default one from the host files
				
				if (m_attrs.getSQLSelectStmt().isEmpty()) {
					
					// Only an empty statement is replaced, and the generated text is stored back
					// in the attributes so the native dialog and later steps see it.
					defaultSQLSelectStr = new DataxferQueryStatement(m_mainFrame, m_attrs, hostFilesList).getQueryText();
					m_attrs.setSQLSelectStmt(defaultSQLSelectStr);
				}

				// The native dialog is owned by m_mainFrame, which is null when the options-dialog
				// constructor was used.
				AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(new DataxferDownloadHostDataNativeDialog(m_mainFrame, m_titleText, m_attrs, fldList), true,
						false);
			} else {
				// display request details sub dialog

				DataxferDownloadRequestDetailDialog reqDetails = new DataxferDownloadRequestDetailDialog(m_dialog, m_titleText, m_attrs, fldList);

				reqDetails.addHostDataChangedListener(m_dialog);

				AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(reqDetails, true, false);

			}
		} catch (RsFile.DbException ex) {
			// Only RsFile.DbException is caught here; it is logged and also shown to the user
			// relative to m_parent.
			AcsLogUtil.logSevere(ex);
			AcsMsgUtil.msg(m_parent, ex);
		}

	}

	@Override
	public void acsPreActionPerformed(ActionEvent e) {
		// Runs only for the options-dialog action and calls updateAttrs on that dialog; the frame
		// action has no options dialog and skips this step.
		if (null != m_dialog) {
			m_dialog.updateAttrs();
		}
	}
}
