package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * PC File and Mapping Options - launch file type details action
 */

@Copyright(
    "Licensed Materials - Property of IBM\n" +
	"5733-XJ1\n" +
	"(C) Copyright IBM Corp. 2012, 2017.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure"
	+ " restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	
public class DataxferDownloadPCFileTypeDetailDialogAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

	private final DataxferDownloadPCFileDetailDialog m_dlg;
	private final String m_strDlgTitle;
	private final DataxferDownloadAttrs m_attrs;
  
    /**
     * The dialog, title and attrs are held as given and shared with each detail dialog this action
     * opens.
     */
    public DataxferDownloadPCFileTypeDetailDialogAction (DataxferDownloadPCFileDetailDialog dlg, 
    		String title, DataxferDownloadAttrs attrs) {

        m_dlg  = dlg;
        m_strDlgTitle  = title;
        m_attrs        = attrs;
	}

    /**
    *
    * actionPerformed
    *
    * invoked as a result of this action event
    * 
    * determines the type specified and launches the appropriate detail dialog
    * of this action event
    * 
    * @param evt triggers display of the appropriate detail dialog
    *
    */

   @Override
   public void actionPerformed (ActionEvent evt) {

       // Only text and spreadsheet file types open a detail dialog; any other type makes this
       // action a silent no-op. The file type is read when the action fires, not when it is built,
       // so later changes to m_attrs are seen.
       if (m_attrs.getClientInfoClientFileType().isFileTypeText()) {
           new DataxferDownloadTextFileDetailDialog(m_dlg, m_strDlgTitle, m_attrs).setVisible(true);;
       } else {
           if (m_attrs.getClientInfoClientFileType().isFileTypeSpreadsheet()) {
           
               new DataxferDownloadSpreadsheetFileDetailDialog(m_dlg, m_strDlgTitle, m_attrs).setVisible(true);;
           } 
       }
   }

}
