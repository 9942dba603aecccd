/*
 * Builds and validates the wizard page where the user names the target host file and library,
 * either by typing into a most-recently-used combo box or by picking it in a Browse dialog. The
 * combo starts from the host file already held in the shared upload attributes. Browse saves any
 * typed name into those attributes, lets the dialog update them, then copies the result back into
 * the combo. When the wizard leaves the page, aboutToHidePanel parses the text, fills a missing
 * library from the library list over a database connection, rejects a member name, and stores the
 * normalized SQL access name in the attributes and the MRU list.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferHostFile;
import com.ibm.iaccess.dataxfer.gui.DataxferAppGUI;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.dataxfer.gui.DataxferSystemBrowseDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import com.ibm.iaccess.dataxfer.app.DataxferConnection;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 *    This class is the wizard panel that prompts for the host file location and name.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardHostFilePanel extends AcsJPanel 
{
	/** The text of a message key in the current language. */
	protected static String getString(String key) { return com.ibm.iaccess.base.__.___2(key); }

	private static final long serialVersionUID = 1L;
	/**
	 * Shared with the wizard and handed to the browse dialog, which reports its selection by
	 * setting the host file here.
	 */
	private final DataxferUploadAttrs m_attrs;
    /**
     * Created on the first call to getDtDbWizardHostFileText; initGUI makes that call before any
     * listener or wizard callback reads this field directly.
     */
    private AcsJComboBox dtDbWizardHostFileText;
    private final DataxferDbFileWizardDialog   m_wizard;
	
	/**
	* Constructor for DataxferDbWizardHostFilePanel.
	*/
	public DataxferDbWizardHostFilePanel(DataxferDbFileWizardDialog wizard, DataxferUploadAttrs attrs)
	{
		super(wizard);
		m_wizard = wizard;
		m_attrs = attrs;
		initGUI();
	}
	
	private void initGUI() 
	{
		// Five columns (graphic, 5px gap, growing combo column, 5px gap, Browse button) and ten
		// rows, where rows 1, 3, 5, 7 and 9 are small spacers and the content sits in the even
		// rows.
		DataxferFormLayout thisLayout = new DataxferFormLayout(
		         "max(p;80dlu), max(p;5px), max(p;135dlu):grow, max(p;5px), max(p;20dlu)",
		         "max(p;10px), max(p;15dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;30dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;20dlu)");
		this.setLayout(thisLayout);
				
		JLabel graphicHostFileLabel = new JLabel();
		// Spans rows 2 through 10 in column 1, the full height of the content.
		this.add(graphicHostFileLabel, new CellConstraints("1, 2, 1, 9, left, top"));
		graphicHostFileLabel.setPreferredSize(new Dimension(160, 252));
        graphicHostFileLabel.setBackground(new Color(0, 128, 128));
		graphicHostFileLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_crtfile.png")); 
		graphicHostFileLabel.setOpaque(true);
		
        AcsJLabel desiredHostFileLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_IBM_I_FILE_LIBRARY));
        // The text labels span columns 3 to 5 so they run across the button column; only the combo
        // and the Browse button share row 10.
        add(desiredHostFileLabel, new CellConstraints("3, 2, 3, 1, default, top"));
        
        AcsJLabel desiredLibraryFileLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_IBM_I_FILE_LIBRARY_LABEL1));
        desiredLibraryFileLabel.setWrap(true);
        add(desiredLibraryFileLabel, new CellConstraints("3, 4, 3, 1, default, top"));
        
        AcsJLabel aSystemLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_IBM_I_FILE_LIBRARY_LABEL2));
        aSystemLabel.setWrap(true);
        add(aSystemLabel, new CellConstraints("3, 6, 3, 1, default, top"));
        
        JLabel hostFileLabel = new JLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_LIBRARY_FILE));
        add(hostFileLabel, new CellConstraints("3, 8, 3, 1, default, bottom"));
        // First call to the getter, which builds the combo; the call in the next add returns the
        // same instance.
        hostFileLabel.setLabelFor(getDtDbWizardHostFileText());
        
        add(getDtDbWizardHostFileText(), new CellConstraints("3, 10, 1, 1, default, default"));
        
        JButton hostFileBrowse = new JButton();
        add(hostFileBrowse, new CellConstraints(5, 10, 1, 1, CellConstraints.DEFAULT,
                CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        hostFileBrowse.setText(getString(AcsMriKeys_dataxferswing.DT_BUTTON_BROWSE));
        hostFileBrowse.setToolTipText(getString(AcsMriKeys_dataxferswing.DT_TOOLTIP_BROWSE_SYSTEM_FILE));
        hostFileBrowse.addActionListener(new AcsActionAdapter(
                new AcsActionAdapter.AcsActionListener()
                {
                    public static final String COPYRIGHT = 
                        "Licensed Materials - Property of Example Corp\n"
                        + "5733-XJ1\n"
                        + "(C) Copyright Example Corp. 2012, 2017.\n"
                        + "All Rights Reserved.\n"
                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

                    public void acsActionPerformed(ActionEvent evt)
                    {
                        dtWizardSystemFileBrowseButtonActionPerformed(evt);
                    }
                    
                    public void acsPreActionPerformed(ActionEvent evt)
                    {
                    	// An empty combo leaves the stored name untouched, so the browse dialog
                    	// gets whatever the attributes already held; a typed name is saved and
                    	// added to the MRU list first.
                    	if (false == dtDbWizardHostFileText.getText().isEmpty())
                    	{
                    		m_attrs.setHostInfoHostFile(dtDbWizardHostFileText.getText());
                    		DataxferAppGUI.MruRequests.IBMiFILES.addToList(dtDbWizardHostFileText.getText());
                    	}
                    }
                }, true));
    }
    
    /**
     * Lazily creates the host file combo box.
     *      
     * @return the host file combo box
     */    
    private AcsJComboBox getDtDbWizardHostFileText() {
        if (null == dtDbWizardHostFileText)
        {
            // Bound to the IBMiFILES MRU list and prefilled with the attributes' host file, so
            // coming back to the page shows the last stored name.
            dtDbWizardHostFileText = new AcsJComboBox.AcsMruBox(DataxferAppGUI.MruRequests.IBMiFILES);
            dtDbWizardHostFileText.setText(m_attrs.getHostInfoHostFile());
            dtDbWizardHostFileText.setActionCommand("NEXT_BUTTON_COMMAND"); // if enter is used fire off the 'next' button
            dtDbWizardHostFileText.addKeyListener(new KeyListener()
            {
                public static final String COPYRIGHT = 
                    "Licensed Materials - Property of Example Corp\n"
                    + "5733-XJ1\n"
                    + "(C) Copyright Example Corp. 2012, 2017.\n"
                    + "All Rights Reserved.\n"
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

                public void keyPressed(KeyEvent evt)
                {
                    // While the drop-down is open, Enter is left to the combo. Only with the
                    // drop-down closed does Enter post a NEXT_BUTTON_COMMAND action to the wizard
                    // controller, the same command that aboutToHidePanel treats as moving forward.
                    if (false == dtDbWizardHostFileText.isPopupVisible())
                    {
                        if (KeyEvent.VK_ENTER == evt.getKeyCode())
                        {
                    	    m_wizard.getController().actionPerformed(
                                    new ActionEvent(dtDbWizardHostFileText, ActionEvent.ACTION_FIRST, "NEXT_BUTTON_COMMAND"));
                        }
                    }
                }

                public void keyReleased(KeyEvent evt) {
                }

                public void keyTyped(KeyEvent evt) {
                }                
            });
        }
        return dtDbWizardHostFileText;
    }
    
    private void dtWizardSystemFileBrowseButtonActionPerformed(ActionEvent evt)
    {
        evt.getID();
        DataxferSystemBrowseDialog dlg = null;
        try
        {
        	// The dialog gets the shared attributes; the code after it reads the chosen file back
        	// from them rather than from the dialog object.
        	dlg = new DataxferSystemBrowseDialog(
        					m_wizard,
            	    		getString(AcsMriKeys_dataxferswing.DT_BROWSE_FILES),
            	    		m_attrs,
            	    		false);
           	AcsGuiUtils.setDialogVisibleOnEDT(dlg, true);  

        	// Copies whatever the attributes now hold into the combo, even if unchanged, and adds
        	// it to the MRU list.
        	dtDbWizardHostFileText.setText(m_attrs.getHostInfoHostFile());
        	DataxferAppGUI.MruRequests.IBMiFILES.addToList(dtDbWizardHostFileText.getText());
        	
            // With no file chosen, focus returns to the combo for typing; otherwise it goes to the
            // wizard's Next button.
            if (m_attrs.getHostInfoHostFile().isEmpty())
            {
            	AcsGuiUtils.requestFocusInWindow(this.dtDbWizardHostFileText);
            }
            else
            {
            	m_wizard.giveNextButtonFocus();
            }
            
        }
        catch (RsFile.DbException e)
        {
            // A database failure is logged and also shown to the user in a message owned by the
            // wizard; an interruption is only logged, with no message shown.
            AcsLogUtil.logSevere(e);
            AcsMsgUtil.msg(m_wizard, e);
        }
        catch (InterruptedException e)
        {
            AcsLogUtil.logSevere(e);
        }
    }
    
    public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException
    {
    	// With empty text the stored host file is left as it was; for example a Back action passes
    	// with nothing changed, while Next or Enter throws.
    	if (dtDbWizardHostFileText.getText().isEmpty())
    	{
            // An empty name is only an error when the user is using the 'next' button.
    		if (evt.getActionCommand().equals("NEXT_BUTTON_COMMAND"))
            	throw RsFile.DbException.hostFileNotExist(null);
    	}
    	else
    	{
			String hostFileName = dtDbWizardHostFileText.getText();

    		// The first parse uses no connection, so a name without a library part yields an empty
    		// library rather than a failure.
    		String hostName = m_attrs.getHostInfoHostName();
    		// First parse the host file name without a connection, allowing empty elements
    		DataxferHostFile hostFile = DataxferHostFile.parseServerFileName(hostName, 
        			hostFileName, 
        			null, 
        			DataxferHostFile.LFMACTION.ALLOWEMPTYELEMENTS);
        	if (hostFile.isEmptyLibName())
        	{
	        	// If we do not have a library
				// need to parse the file name using the database since we need a connection
        		// because that library list may need to be searched to fill the library
        		// and we don't want the library to be blank
    			DataxferConnection conn = DataxferClientEnv.INSTANCE.getDatabaseConnection(this.m_wizard, m_attrs.getHostInfoHostName(), m_attrs);
				// Only this path opens a database connection, so a name that already includes a
				// library is handled without contacting the system.
				hostFile = DataxferHostFile.parseServerFileName(
	        			m_attrs.getHostInfoHostName(), 
	        			hostFileName, 
	        			conn, 
	        			DataxferHostFile.LFMACTION.ALLOWEMPTYELEMENTS, DataxferHostFile.LFMACTION.SETEMPTYLIBFROMLIBLIST);
        	}

    		DataxferUploadAttrs attrs = m_attrs;
    		// Here we have a possibly updated host file absolute name
    		// if a library was searched via the library list a library is now set
    		if (false == hostFile.isEmptyMemberName())
    		{
    			// A parsed member name makes the whole step fail, and nothing is stored in that
    			// case.
    			throw RsFile.DbException.memberNotAllowed();
    		}
			else
    		{
        		// Stores the normalized SQL access form rather than the typed text, so the
        		// attributes can differ from what the combo shows, for example when the library
        		// was filled in from the library list.
        		attrs.setHostInfoHostFile(hostFile.toSqlAccessString());
				DataxferAppGUI.MruRequests.IBMiFILES.addToList(attrs.getHostInfoHostFile());
    		}
    	}
    }
    
    /**
     * Pulls focus to the combo only when it is empty; with a name present, focus stays where the
     * wizard put it.
     */
    public void focusGained(ActionEvent evt) throws RsFile.DbException
    {
		if (dtDbWizardHostFileText.getText().isEmpty())
        	AcsGuiUtils.requestFocusInWindow(this.dtDbWizardHostFileText);            
    }
    
}
