package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * Launch the file format options dialog
 */

@Copyright(
    "Licensed Materials - Property of IBM\n" +
	"5733-XJ1\n" +
	"(C) Copyright IBM Corp. 2012, 2017.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure"
	+ " restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	
public class DataxferDownloadPCFormatOptionDialogAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final String      m_strDlgTitle;
    private final JFrame      m_mainFrame;

    /**
     * Not final so setDownloadConfig can swap in another attrs object after construction.
     */
    private DataxferDownloadAttrs m_attrs;

  
    public DataxferDownloadPCFormatOptionDialogAction (JFrame frame, 
    		String title, DataxferDownloadAttrs attrs) {
    
   	   m_strDlgTitle  = title;
       m_mainFrame    = frame;
       m_attrs        = attrs;
	}

    /**
    *
    * actionPerformed
    *
    * invoked as a result of this action event
    * 
    * launches the file format options dialog
    * 
    * @param evt triggers creation and display of the file format options dialog
    *
    */

	@Override
    public void actionPerformed (ActionEvent evt) {
       // A new options dialog is built on every action, always from the attrs held at that moment.
       new DataxferDownloadPCFormatOptionDialog(m_mainFrame, m_strDlgTitle, m_attrs).setVisible(true);
   }
   
   
   /**
    * Replaces the attrs passed to dialogs opened after this call; a dialog that is already open
    * keeps the attrs it was given.
    */
   public void setDownloadConfig(DataxferDownloadAttrs attrs) {
       m_attrs = attrs;
   }

}
