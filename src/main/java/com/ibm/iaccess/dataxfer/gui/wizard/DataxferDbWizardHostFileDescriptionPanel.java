/*
 * Builds the wizard page that asks for a text description of the host file. The page shows a
 * graphic in the left column and, in the right column, a heading, a wrapped explanation, a caption
 * and a one-line text field. The field starts empty. Its text reaches the shared upload attributes
 * only when the wizard calls aboutToHidePanel, while focusGained hands focus to the wizard's Next
 * button.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 *    This class is the wizard panel that prompts for the description of the host file.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardHostFileDescriptionPanel extends AcsJPanel 
{
	/** The text of a message key in the current language. */
	protected static String getString(String key) { return com.ibm.iaccess.base.__.___2(key); }

	private static final long serialVersionUID = 1L;
    private JTextField dtDbWizardHostFileDescText;
    /**
     * Upload attributes shared with the wizard's other pages; this panel only writes the
     * description into them.
     */
    private final DataxferUploadAttrs m_attrs;
    private final DataxferDbFileWizardDialog wizard;
    
    			  
	/**
	* Constructor for DataxferDbWizardHostFileDescriptionPanel.
	*/
	public DataxferDbWizardHostFileDescriptionPanel(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
	{
		super(wizard);
		m_attrs = attrs;
		this.wizard = wizard;
		initGUI();
	}
	
	private void initGUI() 
	{
		// Three columns (graphic, a 5px gap, and a text column that grows with the dialog) and
		// eleven rows; rows 1, 3, 5, 7 and 9 are small spacers, and rows 10 and 11 stay empty,
		// adding height below the field.
		DataxferFormLayout thisLayout = new DataxferFormLayout(
		         "max(p;80dlu), max(p;5px), max(p;160dlu):grow",
		         "max(p;10px), max(p;15dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;25dlu), max(p;38dlu)");
		this.setLayout(thisLayout);
				
		JLabel graphicDescriptionFileLabel = new JLabel();
		// Spans column 1 from row 2 down through row 11, so the graphic runs beside every text
		// row.
		this.add(graphicDescriptionFileLabel, new CellConstraints("1, 2, 1, 10, left, top"));
		graphicDescriptionFileLabel.setPreferredSize(new Dimension(160, 252));
        graphicDescriptionFileLabel.setBackground(new Color(0, 128, 128));
		graphicDescriptionFileLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_crtfile.png")); 
		graphicDescriptionFileLabel.setOpaque(true);
		
        AcsJLabel hostInfoDescriptionLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_FILE_DESC_TEXT));
        add(hostInfoDescriptionLabel, new CellConstraints("3, 2, 1, 1, default, top"));
        
        AcsJLabel aSystemLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_FILE_DESC_TEXT_LABEL));
        aSystemLabel.setWrap(true);
        add(aSystemLabel, new CellConstraints("3, 4, 1, 1, default, top"));
        
        dtDbWizardHostFileDescText = new JTextField();
        add(dtDbWizardHostFileDescText, new CellConstraints(3, 8, 1, 1, CellConstraints.DEFAULT,
                CellConstraints.DEFAULT, new Insets(0, 0, 0, 5)));
        
        JLabel hostFileLabel = new JLabel(getString(AcsMriKeys_dataxferswing.DT_UPLOAD_FILE_TEXT));
        // Placed in row 6, above the field in row 8, even though it is created after it;
        // setLabelFor ties the caption to the field for mnemonic and accessibility use.
        add(hostFileLabel, new CellConstraints("3, 6, 1, 1, default, bottom"));
        hostFileLabel.setLabelFor(dtDbWizardHostFileDescText);
		
	}
    
    
    /**
     * Copies the field's text, empty or not, into the attributes without any check, so this page
     * never stops the wizard from leaving it; the event is not used.
     */
    public void aboutToHidePanel(ActionEvent evt)
    {
        if (null != dtDbWizardHostFileDescText)
        {
            m_attrs.setHostInfoFileText(dtDbWizardHostFileDescText.getText());
        }
    }
    
    /**
     * Always moves focus to the wizard's Next button, whatever the field holds, and throws nothing
     * itself despite the declared exception.
     */
    public void focusGained(ActionEvent evt) throws RsFile.DbException
    {
    	wizard.giveNextButtonFocus();            
    }
    
}
