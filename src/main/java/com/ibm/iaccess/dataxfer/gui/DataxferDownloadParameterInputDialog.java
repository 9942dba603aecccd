/*
 * Modal prompt that collects one parameter marker value for a download request and hands it back
 * through a StringBuilder the caller owns. The constructor builds the form but does not show it.
 * Because the modality is DOCUMENT_MODAL, a caller's setVisible(true) blocks until OK or Cancel
 * disposes the dialog, and the caller then reads the builder. OK appends the typed text and Cancel
 * replaces the builder's whole content with the four characters null. The Enter and Escape hooks
 * click those same buttons, so each exit runs one of the two listeners.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Launch the download Request - data options parameter marker value dialog
 */

@Copyright(
    "Licensed Materials - Property of IBM\n" +
	"5733-XJ1\n" +
	"(C) Copyright IBM Corp. 2012, 2017.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure"
	+ " restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	
public class DataxferDownloadParameterInputDialog extends AcsJDialog {

    private static final long serialVersionUID = 1L;

    private JTextField         dtDownloadParameterInputText;
    private JButton            dtDownloadParameterCancelButton;
    private JButton            dtDownloadParameterOkButton;

    /**
     * Shared with the caller: this dialog only writes into it, and the result is read from it
     * after the dialog closes.
     */
    private final StringBuilder m_inputParmValue;

  
    public DataxferDownloadParameterInputDialog (Component parent,
                                                 String lbltext, StringBuilder parmValue) {

        super (parent, ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_PARAMETER_MARKER_VALUE),  Dialog.ModalityType.DOCUMENT_MODAL);
     
        m_inputParmValue = parmValue;

        // The buttons the Enter and Escape hooks click are created here, so those hooks depend on
        // initGUI having got as far as creating them.
        initGUI(lbltext);
	}

    /**
     * Clicks OK in code, which fires the OK listener just as a mouse click would, storing the text
     * and closing the dialog.
     */
    public void executeEnterKeyEvent (Object arg) {
        dtDownloadParameterOkButton.doClick();
    }

    /**
     * Clicks Cancel in code, so the builder ends up holding null exactly as after a mouse click on
     * Cancel.
     */
    public void executeEscapeKeyEvent (Object arg) {
        dtDownloadParameterCancelButton.doClick();
    }

    
	private void initGUI(String lbltext) {
	    try {
	        JPanel contentPane = new JPanel();
	        // Columns 1, 3 and 7 and rows 1, 3, 5 and 7 are spacers. Column 6 is the only one
	        // marked grow, so any extra width from resizing goes there.
	        DataxferFormLayout thisLayout = new DataxferFormLayout(
	        		"max(p;10px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;20dlu), max(p;135dlu):grow, max(p;10px)", 
	        		"max(p;10px), max(p;15dlu), max(p;10px),  max(p;15dlu), max(p;10px), max(p;20dlu), max(p;10px)");
	        
	        getContentPane ().add(contentPane, BorderLayout.CENTER);
	        contentPane.setLayout(thisLayout);
	       
            JLabel dtDownloadParameterInputValue = new JLabel();
            // The prompt label starts at column 2 and spans 6 columns, through the right spacer
            // column 7. Its preferred width of 0 leaves the column specs to decide the width,
            // while its preferred height is 25.
            contentPane.add(dtDownloadParameterInputValue, new CellConstraints(2, 2, 6, 1, 
            		CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtDownloadParameterInputValue.setPreferredSize(new Dimension(0, 25));
            dtDownloadParameterInputValue.setText(lbltext);

	        dtDownloadParameterInputText = new JTextField();
			// The entry field spans columns 2 to 6 and stops before the right spacer.
			contentPane.add(dtDownloadParameterInputText, new CellConstraints(2, 4, 5, 1, 
					CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
	        
			dtDownloadParameterOkButton = new JButton();
            // OK sits in column 2 and Cancel in column 4, with the 5px spacer column 3 between
            // them.
            contentPane.add(dtDownloadParameterOkButton, new CellConstraints(2, 6, 1, 1, 
            		CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtDownloadParameterOkButton.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
            dtDownloadParameterOkButton.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
            // Keeps the look-and-feel width but adds 7 pixels to the height; for a natural height
            // of 26 the preferred height becomes 33.
            dtDownloadParameterOkButton.setPreferredSize(new Dimension(
            		dtDownloadParameterOkButton.getPreferredSize().width, 
            		dtDownloadParameterOkButton.getPreferredSize().height + 7));
            dtDownloadParameterOkButton.addActionListener(new ActionListener() {
               public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

               @Override
                          
                public void actionPerformed(ActionEvent evt) {
            	   // Appends rather than replaces, so any text already in the builder stays in
            	   // front. With an empty builder and 42 typed, the caller reads 42; an empty
            	   // field leaves the builder unchanged.
            	   m_inputParmValue.append(dtDownloadParameterInputText.getText());
            	   // Hiding and then disposing ends the modal wait, so control returns to the code
            	   // that showed the dialog.
            	   setVisible(false);
            	   dispose();
               }
           });
                  
            dtDownloadParameterCancelButton = new JButton();
            contentPane.add(dtDownloadParameterCancelButton, new CellConstraints(4, 6, 1, 1, 
            		CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtDownloadParameterCancelButton.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
            dtDownloadParameterCancelButton.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
            dtDownloadParameterCancelButton.setPreferredSize(new Dimension(
            		dtDownloadParameterCancelButton.getPreferredSize().width, 
            		dtDownloadParameterCancelButton.getPreferredSize().height + 7));
            dtDownloadParameterCancelButton.addActionListener(new ActionListener() {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                @Override
                           
                 public void actionPerformed(ActionEvent evt) {
           	         // set marker value to null
           	         m_inputParmValue.delete(0, m_inputParmValue.length());
           	   	     // Clearing first makes the result exactly null whatever the builder held; for
           	   	     // example abc becomes null. This is literal text, not a Java null reference.
           	   	     m_inputParmValue.append("null");
                     setVisible(false);
                     dispose();
                }
            });

            // Sizes the dialog from the preferred sizes set above, including the taller buttons.
            pack();
	        
	    } catch (Exception e) {
	        // Any failure while building is shown as a message wrapped in RsFile.DbException
	        // instead of propagating. The constructor therefore still returns, possibly with some
	        // components not created.
	        AcsMsgUtil.msg(this, new RsFile.DbException(e));
	    }
   
    }
}
