/*
 * Builds a fixed page that confirms a finished upload to a host file: a graphic beside four text
 * lines taken from message keys. The third line's wording depends on whether the client input
 * device is the active spreadsheet. That is read once in the constructor and the attributes are
 * not kept, so the page does not change if they change later.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;

/**
 *    This class is the wizard panel that gives info about a successful completion of a db upload to a host file.
 *    Part of the wording depends on whether the input was the active spreadsheet.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardHostFileSuccessPanel extends AcsJPanel 
{
	/** The text of a message key in the current language. */
	protected static String getString(String key) { return com.ibm.iaccess.base.__.___2(key); }

	private static final long serialVersionUID = 1L;
	
	/**
	* Constructor for DataxferDbWizardHostFileSuccessPanel.
	*/
	public DataxferDbWizardHostFileSuccessPanel(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
	{
		super(wizard);
		// Decided before initGUI because the label text is fixed when the label is created.
		boolean activeSpreadsheet = attrs.getClientInfoInputDevice().isActiveSpreadsheet();
		initGUI(activeSpreadsheet);
	}
	
	private void initGUI(boolean activeSpreadsheet) 
	{
		// Three columns without grow, so the text column keeps its size when the dialog widens;
		// rows 9 to 11 hold no labels and only add height below the text.
		DataxferFormLayout thisLayout = new DataxferFormLayout(
		         "max(p;80dlu), max(p;5px), max(p;160dlu)",
		         "max(p;10px), max(p;10dlu), max(p;12px), max(p;10dlu), max(p;12px), max(p;15dlu), max(p;12px), max(p;10dlu), max(p;40dlu), max(p;10dlu),  max(p;30dlu)");
		this.setLayout(thisLayout);
				
		JLabel graphicDescriptionFileLabel = new JLabel();
		// Spans rows 2 through 11, so the graphic runs past the last text line.
		this.add(graphicDescriptionFileLabel, new CellConstraints("1, 2, 1, 10, left, top"));
		graphicDescriptionFileLabel.setPreferredSize(new Dimension(160, 252));
        graphicDescriptionFileLabel.setBackground(new Color(0, 128, 128));
		graphicDescriptionFileLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_crtfile.png")); 
		graphicDescriptionFileLabel.setOpaque(true);
		
        AcsJLabel line1Label = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_SUCCESS_LABEL1));
        add(line1Label, new CellConstraints("3, 2, 1, 1, default, default"));
        
        AcsJLabel line2Label = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_SUCCESS_LABEL2));
        add(line2Label, new CellConstraints("3, 4, 1, 1, default, default"));
        
        // Picks the active-spreadsheet variant of the third message, otherwise the general one;
        // this line alone is set to wrap.
        AcsJLabel aSystemLabel = new AcsJLabel(getString(activeSpreadsheet ? 
        		AcsMriKeys_dataxferswing.DT_WIZARD_SUCCESS_LABEL3_ACTIVE_SPREADSHEET : AcsMriKeys_dataxferswing.DT_WIZARD_SUCCESS_LABEL3));
        aSystemLabel.setWrap(true);
        add(aSystemLabel, new CellConstraints("3, 6, 1, 1, default, default"));
        
        AcsJLabel line3Label = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_SUCCESS_LABEL4));
        add(line3Label, new CellConstraints("3, 8, 1, 1, default, default"));
	}
    
}
