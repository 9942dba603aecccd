/*
 * Lets the user start a background scan of the chosen PC file or active spreadsheet, shows its
 * percentage progress, and turns the scanned field attributes into field-detail entries when the
 * panel is left. The scan button and the Next-time inquiry each start a DataxferScanProgress
 * thread. That thread activates a device through getDevice, runs DataxferScan, stores attrList,
 * sets m_refresh, enables the wizard's Next button, then deactivates the device and re-enables the
 * scan button. aboutToDisplayPanel clears attrList. aboutToHidePanel then either copies a finished
 * scan into ScanOptions.INSTANCE or, on Next with no result or a changed file, asks whether to
 * scan. attrList, m_refresh, scanner and m_previousScannedFile are written on the scan thread and
 * read from the wizard's panel callbacks.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.as400.access.AS400FieldAttributes;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferScan;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.filereaders.DataxferReaderBase;
import com.ibm.iaccess.dataxfer.gui.DataxferApplicationContext;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Panel to scan file/spreadsheet to detect the column names, data types, lengths and CCSID.
 */
@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDbWizardPCFileScanPanel extends AcsJPanel
{
	/** The text of a message key in the current language. */
	protected static String getString(String key) { return com.ibm.iaccess.base.__.___2(key); }

	private static final long serialVersionUID = 1L;
	private JProgressBar dtDbWizardPCFileScanProgressBar;
	private JCheckBox dtDbWizardPCFileScanFieldNameCheckBox;
	private JButton dtDbWizardPCFileScanButton;

	/**
	 * Upload attributes shared with the wizard; they supply the file type, client file and input
	 * device, and are handed to the scanner.
	 */
	private final DataxferUploadAttrs m_attrs;

    // Set when a scan is started.
	private DataxferScan scanner = null;
	/**
	 * Result of the latest scan. It is null until executeScan returns and is reset to null each
	 * time the panel is displayed, so only a scan that returns after that can feed
	 * aboutToHidePanel.
	 */
	private List<AS400FieldAttributes> attrList = null;
	private final DataxferDbFileWizardDialog m_wizard;
	
	/**
	 * Set by the scan thread once executeScan returns or raises a DbWarning, and cleared after
	 * aboutToHidePanel has converted attrList, so an unchanged result is not rebuilt on a later
	 * hide.
	 */
	private boolean m_refresh    = false;    // Whether the Field Details panel[card] needs to be refreshed.
	/**
	 * Becomes true when the scan button starts a scan or when Next triggers the scan inquiry, and
	 * false on each display; exposed through showNextPanel().
	 */
	private boolean m_showNextPanel  = false;	
	/**
	 * Written by the scan thread before executeScan runs, so it names the file even when that scan
	 * fails; aboutToHidePanel compares it case-insensitively with the currently selected file.
	 */
	private String  m_previousScannedFile  = null;  // Use this field to check if there was an earlier file scanned and if it is different 
														// from the filed being selected. 
	private final DataxferApplicationContext m_context;
	/**
	 * Computed once in the constructor; it picks the title, label and tooltip message keys.
	 */
	private final boolean m_isActiveSpreadsheet;

	/**
	 * Constructor
	 */
	public DataxferDbWizardPCFileScanPanel(DataxferDbFileWizardDialog owner, DataxferUploadAttrs attrs)
	{
		super(owner);
		m_attrs         = attrs;
		m_wizard        = owner;
        m_context       = owner.getContext();
        // Must be set before initGUI runs, because initGUI reads it to choose the message keys.
        m_isActiveSpreadsheet = m_attrs.getClientInfoInputDevice().isActiveSpreadsheet();
		initGUI();
	}

	/**
	 * initializes the GUI
	 */
	private void initGUI()
	{
		// Three columns (picture, gap, content). Rows 1 to 11 alternate 10px spacers with 15dlu
		// rows, and row 13 is 30dlu, so widgets sit in the even rows 2 to 12.
		setLayout(new DataxferFormLayout("max(p;80dlu), max(p;5px), max(p;160dlu)", //$NON-NLS-1$
		                                 "max(p;10px), top:max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px),"
		                                     + " max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), "
                                             + "max(p;10px), max(p;15dlu), max(p;30dlu)"));

		JLabel dtDbWizardLaunchIconLabel = new javax.swing.JLabel();
		// The picture spans column 1 from row 2 down through row 11 (height 10).
		add(dtDbWizardLaunchIconLabel, new CellConstraints("1, 2, 1, 10, left, top"));
		dtDbWizardLaunchIconLabel.setPreferredSize(new java.awt.Dimension(160, 252));
		dtDbWizardLaunchIconLabel.setBackground(new java.awt.Color(0, 128, 128));
		dtDbWizardLaunchIconLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_crtfile.png")); //$NON-NLS-1$
		dtDbWizardLaunchIconLabel.setOpaque(true);

        String fileScanTitle = m_isActiveSpreadsheet ? AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_ACTIVE_SPREADSHEET 
                                                     : AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_FILE;
		add(new AcsJLabel(getString(fileScanTitle)), new CellConstraints("3, 2, 1, 1, default, default")); 

        String fileScanLabel = m_isActiveSpreadsheet ? AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_FILE_ACTIVE_SPREADSHEET_LABEL1 
                                                     : AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_FILE_LABEL1;
		AcsJLabel dtDbWizardPCFileScanLabel1 = new AcsJLabel(getString(fileScanLabel));  
		dtDbWizardPCFileScanLabel1.setWrap(true); 
		add(dtDbWizardPCFileScanLabel1, new CellConstraints("3, 4, 1, 1, default, default")); 

		AcsJLabel dtDbWizardPCFileScanLabel2 = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_FILE_LABEL2));
		add(dtDbWizardPCFileScanLabel2, new CellConstraints("3, 6, 1, 1, default, default")); 

		AcsJLabel dtDbWizardPCFileScanLabel3 = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_PROGRESS));
		add(dtDbWizardPCFileScanLabel3, new CellConstraints("3, 8, 1, 1, default, default")); 
		// The getter creates the progress bar lazily here, so the later panel.add receives this
		// same instance.
		dtDbWizardPCFileScanLabel3.setLabelFor(getDtDbWizardPCFileScanProgressBar());

		// Embedded panel for Progress bar and Button	
		JPanel panel = new JPanel();		
		// Nested layout: a 115dlu progress bar, a 5px gap and a 20dlu scan button in one row.
		panel.setLayout(new DataxferFormLayout("max(p;115dlu), max(p;5px), max(p;20dlu)", "max(p;15dlu)"));
		add(panel, new CellConstraints("3, 10, 1, 1, default, default")); 

		// The progress bar
		panel.add(getDtDbWizardPCFileScanProgressBar(), new CellConstraints("1, 1, 1, 1, default, default")); 
		
		//The scan button
		dtDbWizardPCFileScanButton = new JButton();
		panel.add(dtDbWizardPCFileScanButton, new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
		dtDbWizardPCFileScanButton.setText(getString(AcsMriKeys_dataxferswing.DT_WIZARD_START_SCAN));
		String scanButtonTooltip = m_isActiveSpreadsheet 
		        ? AcsMriKeys_dataxferswing.DT_TOOLTIP_WIZARD_ACTIVE_SPREADSHEET_STARTSCAN 
                : AcsMriKeys_dataxferswing.DT_TOOLTIP_WIZARD_STARTSCAN;
		dtDbWizardPCFileScanButton.setToolTipText(getString(scanButtonTooltip));
		// The button stays disabled until the scan thread's finally block re-enables it, so
		// repeated clicks cannot start overlapping scans.
		dtDbWizardPCFileScanButton.addActionListener(new ActionListener()
        {
            public static final String COPYRIGHT =
                "Licensed Materials - Property of IBM\n"
                    + "5733-XJ1\n"
                    + "(C) Copyright IBM Corp. 2012, 2017.\n"
                    + "All Rights Reserved.\n"
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            @Override
            public void actionPerformed(ActionEvent evt)
            {
                // Disable scan button while scan is running.
                dtDbWizardPCFileScanButton.setEnabled(false);

                // Give the scan progress bar keyboard focus so that the screen reader will report on its progress.
                AcsGuiUtils.requestFocusInWindow(dtDbWizardPCFileScanProgressBar);

                // A new thread per click; the scan itself runs off the event thread so the
                // progress bar can repaint.
                Thread t = new DataxferScanProgress("DataxferScanProgress-"); //$NON-NLS-1$
                t.start();
                m_showNextPanel = true;
            }
        });
		
		dtDbWizardPCFileScanFieldNameCheckBox = new JCheckBox();
		add(dtDbWizardPCFileScanFieldNameCheckBox, new CellConstraints("3, 12, 1, 1, default, default")); 
		dtDbWizardPCFileScanFieldNameCheckBox.setText(getString(AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_FIRST_ROW_FIELD_NAMES));
	}
	
	/**
	 * This method is invoked before the panel is displayed.
	 * 
	 * @param evt action event
	 */
	public void aboutToDisplayPanel(ActionEvent evt)
	{
		// Dropping the old result here makes a later Next ask about scanning unless a new scan
		// returns first.
		attrList = null;
		
		// Make First row field names check box invisible for CSV, TSV, TEXT files.
		if(m_attrs.getClientInfoClientFileType() == DataxferConst.DtClientFileType.Csv || 
		        m_attrs.getClientInfoClientFileType() == DataxferConst.DtClientFileType.Tsv || 
		        m_attrs.getClientInfoClientFileType() == DataxferConst.DtClientFileType.Text)
		{
			dtDbWizardPCFileScanFieldNameCheckBox.setVisible(false);
		}
		else{
			dtDbWizardPCFileScanFieldNameCheckBox.setVisible(true);
		}
		m_showNextPanel = false;
	}
	
	/**
	 * This method is invoked before the panel is hidden.
	 * 
	 * @param evt action event
	 */
	public void aboutToHidePanel(ActionEvent evt)
	{
		// Converts a scan result not yet converted. With three attributes and the header option
		// off, the entries are named F1, F2 and F3 with field indexes 0, 1 and 2; with it on, the
		// scanned field names are used.
		if(null != attrList && m_refresh)
		{
			int i = 0;
			final List<DataxferDbWizardFieldDetailsConfig> list = new ArrayList<DataxferDbWizardFieldDetailsConfig>(attrList.size());
			for (AS400FieldAttributes attr : attrList) 
			{
				final DataxferConst.DttScanFileFieldTypes fieldType = m_wizard.parseType(attr.getFieldType());
				final DataxferDbWizardFieldDetailsConfig entry;
				
				// If the first row contains column names , create a DB2 field name from the column names.
				// Else create a generic name starting with "F1"
				if(DataxferUploadAttrs.ScanOptions.INSTANCE.isFirstRowColHeaders()){
					entry = new DataxferDbWizardFieldDetailsConfig(attr.getFieldName(), fieldType);
				}
				else {
					entry = new DataxferDbWizardFieldDetailsConfig("F" + (i+1), fieldType);
				}
				
				entry.setFieldDescription(attr.getFieldDesc());
				// Numeric types take the attribute's precision as their length; all other types
				// take the field length.
				entry.setFieldLength(fieldType.isNumeric() ? attr.getFieldPrecision() : attr.getFieldLen());
				entry.setFieldScale(attr.getFieldScale());
				entry.setFieldIndex(i++);
				int ccsid = attr.getFieldCcsid();
				// A CCSID of 0 or -1 leaves the entry's CCSID unset; any other value is stored as
				// its decimal text, for example 500 becomes "500".
				if((0 != ccsid) && -1 != ccsid){
					entry.setFieldCCSID("" + ccsid);
				}
				list.add(entry);
			}
			// Replaces the field list held by the shared ScanOptions singleton, which later panels
			// can read.
			DataxferUploadAttrs.ScanOptions.INSTANCE.setFieldsFromList(list);
			m_refresh    = false;
		}
		else if(    (null == attrList 
		             || 
		             (null != m_previousScannedFile && !m_previousScannedFile.equalsIgnoreCase(m_attrs.getClientInfoClientFile())))
		         && (evt.getActionCommand().equals("NEXT_BUTTON_COMMAND"))
		    )
		{
		    String key = m_isActiveSpreadsheet ? AcsMriKeys_acsdataxfermsg.IDS_CREATE_NONSCAN_ACTIVE_SPREADSHEET : AcsMriKeys_acsdataxfermsg.IDS_CREATE_NONSCAN;
            AcsInquiryMessage inquiryMessage = new AcsInquiryMessage(key, new AcsInquiryMessage.InquiryChoice[] {
                    AcsInquiryMessage.InquiryChoice.YES,
                    AcsInquiryMessage.InquiryChoice.NO });
    		
			// YES starts a scan with the button disabled first; any other choice starts nothing.
			// m_showNextPanel becomes true in both cases.
			switch (AcsMsgUtil.inqmsg(m_wizard, inquiryMessage))
			{
			case YES:
				dtDbWizardPCFileScanButton.setEnabled(false);
	            Thread t = new DataxferScanProgress("DataxferScanProgress-"); //$NON-NLS-1$
				t.start();
			break;
			
			default:
			break;
			}
							
			m_showNextPanel = true;
		}
	}
	
	/**
	 * Gets the scanner.
	 * @return the scanner
	 */
	DataxferScan getScanner()
	{
		return scanner;
	}

	/**
	 * Read by the wizard after hiding this panel; true only after a scan was started from the
	 * button or the Next inquiry was shown.
	 */
	boolean showNextPanel()
	{
		return m_showNextPanel;
	}
	
	/**
	 * A JProgresBar that shows the percentage of scanning completed.
	 * @return the dtDbWizardPCFileScanProgressBar
	 */
	private JProgressBar getDtDbWizardPCFileScanProgressBar()
	{
		// Created once; its range 0 to 100 matches the clamp applied in the progress callback.
		if(null == dtDbWizardPCFileScanProgressBar)
		{
			dtDbWizardPCFileScanProgressBar = new JProgressBar(0, 100);

			dtDbWizardPCFileScanProgressBar.setBorder(new SoftBevelBorder(BevelBorder.LOWERED, null, null, null, null));
			// Made focusable so the scan button's listener can move keyboard focus onto it.
			dtDbWizardPCFileScanProgressBar.setFocusable(true);
		}
		return dtDbWizardPCFileScanProgressBar;
	}
	
	/**
	 * Returns the DataxferDevice required for performing the Scan.
	 * 
	 * @return {@link DataxferDevice}
	 */
	private DataxferDevice getDevice()
	{
		// Without an external device, the input device's device is activated unconditionally. An
		// external device is activated only when it is not already active. The scan thread
		// deactivates whichever device is returned.
		final DataxferDevice dtDevice;
		
		// The External device is passed only in case of Active Integration.
		if(null == m_context.getExternalDevice())
		{
			dtDevice = m_attrs.getClientInfoInputDevice().getDevice();
			dtDevice.activate();
		}
		else
		{
			dtDevice = m_context.getExternalDevice();
			if(!dtDevice.isActivated())
			{
				dtDevice.activate();
			}
		}
		return dtDevice;
	}
	
	/**
	 * Calls DataxferScan.executeScan() to scan the spreadsheet and shows its scanning progress.
	 * @see DataxferScan.
	 */
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class DataxferScanProgress extends AcsThread
	{
		public DataxferScanProgress(String name)
		{
			super(name);
		}

		/**
		 * Order matters: Next is disabled first, and the header choice is stored before scanning
		 * so that the scan and aboutToHidePanel's naming rule see the same value.
		 */
		@Override
		public synchronized void run()
		{
			// Disable Next button to prevent user from moving forward before scan is complete.
			m_wizard.setNextButtonEnabled(false);
			
			// Get the choice made by the User on the Checkbox for Column Headings.
			DataxferUploadAttrs.ScanOptions.INSTANCE.setFirstRowColHeaders(dtDbWizardPCFileScanFieldNameCheckBox.isSelected());
			
			final DataxferDevice dtDevice = getDevice(); //The device that was successfully activated.
			
			scanner = new DataxferScan(DataxferDbWizardPCFileScanPanel.this, dtDevice, m_attrs, new DataxferReaderBase.ScanProgressMonitor()
                {
					public static final String COPYRIGHT =
	                        "Licensed Materials - Property of IBM\n" 
	                            + "5733-XJ1\n"
	                            + "(C) Copyright IBM Corp. 2012, 2017.\n"
	                            + "All Rights Reserved.\n"
	                            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";;

		            // Volatile because the scan thread writes it and the Swing runnable reads it.
		            // Only a changed percentage posts an update. The runnable uses the latest
		            // value at the time it runs, clamped to 0..100; for example, 120 shows 100 and
		            // -1 shows 0.
		            private volatile int m_prevPct = -1;
		            
		            public void setPercentProgress(int percentComplete)
		            {
		                if (percentComplete != m_prevPct)
		                {
		                    m_prevPct = percentComplete;
		                    javax.swing.SwingUtilities.invokeLater(new Runnable()
		                    {
		                    	public static final String COPYRIGHT =
			                            "Licensed Materials - Property of IBM\n" 
			                                + "5733-XJ1\n"
			                                + "(C) Copyright IBM Corp. 2012, 2017.\n"
			                                + "All Rights Reserved.\n"
			                                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";;
			
		                        public void run()
		                        {
		                        	int pct = Math.max(0, Math.min(100, m_prevPct));
		                            dtDbWizardPCFileScanProgressBar.setValue(pct);
		                        }
		                    });
		                }
		            }
		        });

			m_previousScannedFile  = m_attrs.getClientInfoClientFile();
						
			try
			{
				try
				{
					// A DbWarning is reported here and does not count as failure: attrList keeps
					// its earlier value (null after a display), yet Next is enabled and m_refresh
					// is set.
					attrList = scanner.executeScan();		
				}
				catch (RsFile.DbWarning e)
				{
                    AcsMsgUtil.msg(DataxferDbWizardPCFileScanPanel.this, e);
				}
				m_wizard.setNextButtonEnabled(true);
				m_wizard.giveNextButtonFocus();
				m_refresh = true; 			
			}
			catch (Exception e)
			{
			    AcsMsgUtil.msg(DataxferDbWizardPCFileScanPanel.this, e);

			    // Reset Progress bar:
	            //   -- to allow user to try the scan again from scratch.
		        dtDbWizardPCFileScanProgressBar.setValue(0);

				return;
			}
			finally
			{
				// Runs on success and on the early return alike, so the device is always
				// deactivated and the scan button re-enabled on the event thread.
				dtDevice.deactivate();

				SwingUtilities.invokeLater(new Runnable()
	            {
	            	public static final String COPYRIGHT =
	                        "Licensed Materials - Property of IBM\n" 
	                            + "5733-XJ1\n"
	                            + "(C) Copyright IBM Corp. 2012, 2017.\n"
	                            + "All Rights Reserved.\n"
	                            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";;
	
	                public void run()
	                {
	                    // Enable scan button (disabled earlier to prevent user from running 2 scans simultaneously)
		                dtDbWizardPCFileScanButton.setEnabled(true);
	                }
	            });
			}
		}
	}
}
