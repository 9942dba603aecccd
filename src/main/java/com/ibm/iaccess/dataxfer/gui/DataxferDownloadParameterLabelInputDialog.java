/*
 * Modal prompt that asks for a parameter marker label and returns it by appending to a
 * StringBuilder the caller passes in. It takes a host data options dialog as parent and is placed
 * relative to that parent unless the platform chooses the location. It uses DOCUMENT_MODAL, so
 * showing it blocks the caller until OK or Cancel disposes it. OK appends the typed text, while
 * Cancel closes without touching the builder, so the caller sees the builder as it was passed.
 * Enter and Escape are routed to the same two buttons.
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
 * Launch the download Request - data options parameter marker label dialog
 */

@Copyright(
    "Licensed Materials - Property of IBM\n" +
	"5733-XJ1\n" +
	"(C) Copyright IBM Corp. 2012, 2017.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure"
	+ " restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	
public class DataxferDownloadParameterLabelInputDialog extends AcsJDialog {

    private static final long serialVersionUID = 1L;

    private JTextField         dtDownloadParameterLabelText;
    private JButton            dtDownloadParameterLabelCancelButton;
    private JButton            dtDownloadParameterLabelOkButton;

    /**
     * Owned by the caller; only the OK path writes to it.
     */
    private final StringBuilder m_parmLabelValue;

  
    public DataxferDownloadParameterLabelInputDialog (DataxferDownloadHostDataOptionsDialog parent,
                                                 String lbltext, StringBuilder parmLabelValue) {

        super (parent, ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_PARAMETER_MARKER_LABEL), Dialog.ModalityType.DOCUMENT_MODAL);
     
        // Positions the dialog against the parent only when the platform is not already choosing
        // the window location.
        if (!this.isLocationByPlatform()) {
           this.setLocationRelativeTo(parent);
       }

        m_parmLabelValue = parmLabelValue;

        initGUI(lbltext);
	}

    /**
     * Clicks OK in code, so Enter runs the same append-and-close listener as a mouse click.
     */
    public void executeEnterKeyEvent (Object arg) {
        dtDownloadParameterLabelOkButton.doClick();
    }

    /**
     * Clicks Cancel in code, so Escape closes without changing the builder, as a mouse click on
     * Cancel does.
     */
    public void executeEscapeKeyEvent (Object arg) {
        dtDownloadParameterLabelCancelButton.doClick();
    }

    
	private void initGUI(String lbltext) {
	    try {
	        JPanel contentPane = new JPanel();
	        // Same grid as the value prompt: spacers in columns 1, 3 and 7 and rows 1, 3, 5 and 7,
	        // with column 6 the only growing column.
	        DataxferFormLayout thisLayout = new DataxferFormLayout(
	        		"max(p;10px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;20dlu), max(p;135dlu):grow, max(p;10px)", 
	        		"max(p;10px), max(p;15dlu), max(p;10px),  max(p;15dlu), max(p;10px), max(p;20dlu), max(p;10px)");
	        
	        getContentPane ().add(contentPane, BorderLayout.CENTER);
	        contentPane.setLayout(thisLayout);
	       
            JLabel dtDownloadParameterLabelValue = new JLabel();
            // The prompt label spans columns 2 to 6, the same width as the text field. Its 0
            // preferred width lets the columns set the width, and its preferred height is 25.
            contentPane.add(dtDownloadParameterLabelValue, new CellConstraints(2, 2, 5, 1, 
            		CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtDownloadParameterLabelValue.setPreferredSize(new Dimension(0, 25));
            dtDownloadParameterLabelValue.setText(lbltext);

	        dtDownloadParameterLabelText = new JTextField();
			contentPane.add(dtDownloadParameterLabelText, new CellConstraints(2, 4, 5, 1, 
					CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
	        
			dtDownloadParameterLabelOkButton = new JButton();
            // OK goes in column 2 and Cancel in column 4, separated by the 5px spacer column.
            contentPane.add(dtDownloadParameterLabelOkButton, new CellConstraints(2, 6, 1, 1, 
            		CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtDownloadParameterLabelOkButton.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
            dtDownloadParameterLabelOkButton.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
            // Adds 7 pixels to the natural height and keeps the width; a height of 26 becomes 33.
            dtDownloadParameterLabelOkButton.setPreferredSize(new Dimension(
            		dtDownloadParameterLabelOkButton.getPreferredSize().width, 
            		dtDownloadParameterLabelOkButton.getPreferredSize().height + 7));
            dtDownloadParameterLabelOkButton.addActionListener(new ActionListener() {
               public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

               @Override
                          
                public void actionPerformed(ActionEvent evt) {
                   // Appends to whatever the builder already holds. With an empty builder and
                   // Total typed, the caller reads Total; an empty field leaves the builder
                   // unchanged.
                   m_parmLabelValue.append(dtDownloadParameterLabelText.getText());
            	   // Hiding and disposing releases the modal block, so the caller continues and
            	   // reads the builder.
            	   setVisible(false);
            	   dispose();
               }
           });
                  
            dtDownloadParameterLabelCancelButton = new JButton();
            contentPane.add(dtDownloadParameterLabelCancelButton, new CellConstraints(4, 6, 1, 1, 
            		CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtDownloadParameterLabelCancelButton.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
            dtDownloadParameterLabelCancelButton.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
            dtDownloadParameterLabelCancelButton.setPreferredSize(new Dimension(
            		dtDownloadParameterLabelCancelButton.getPreferredSize().width, 
            		dtDownloadParameterLabelCancelButton.getPreferredSize().height + 7));
            dtDownloadParameterLabelCancelButton.addActionListener(new ActionListener() {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                @Override
                           
                 public void actionPerformed(ActionEvent evt) {
                     // Cancel leaves the builder as passed, so an empty builder stays empty. From
                     // the builder alone the caller cannot tell Cancel apart from OK with an empty
                     // field.
                     setVisible(false);
                     dispose();
                }
            });

            // Sizes the dialog from the preferred sizes above, including the taller buttons.
            pack();
	        
	    } catch (Exception e) {
	        // A failure while building is reported as a message wrapped in RsFile.DbException and
	        // not rethrown, so the constructor still returns.
	        AcsMsgUtil.msg(this, new RsFile.DbException(e));
	    }
   
    }
}
