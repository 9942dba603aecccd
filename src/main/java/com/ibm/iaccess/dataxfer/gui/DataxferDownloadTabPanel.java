/*
 * Builds the download tab, where the user picks an IBM i system and host file, an output device
 * and a PC file name, then starts or stops a transfer. All fields are copied into the shared
 * DataxferDownloadAttrs object by storeTabInfo, and the same object is passed to every options
 * dialog. The start button's listener first checks the input, works out the file type and FDF
 * name, and sets an abort flag. Its second step then calls runDownloadRequest, which builds a
 * DataxferDownload and starts a status thread that polls it and enables the controls again when it
 * reports complete. Changing the output combo runs processOutputComboSelection, which picks
 * m_device, enables or disables the PC file controls and starts a device thread.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsEnterKeyable;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsJFileChooser.AcsJFileChooserType;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsSystemComboBox;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferConst.DtClientFileType;
import com.ibm.iaccess.dataxfer.DataxferConst.DtfOutputDevice;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferDataListener;
import com.ibm.iaccess.dataxfer.app.DataxferDownload;
import com.ibm.iaccess.dataxfer.app.DataxferEvent;
import com.ibm.iaccess.dataxfer.app.DataxferEvent.DataxferEventType;
import com.ibm.iaccess.dataxfer.app.DataxferHostFile;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;
import com.ibm.iaccess.dataxfer.gui.DataxferAppGUI.MruRequests;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Implements AcsEnterKeyable so Enter presses arrive at executeEnterKeyEvent, and
 * DataxferDataListener so an external device's activate and deactivate events reach
 * actionPerformed(DataxferEvent). Each widget is built lazily by its getter and cached in a field,
 * so a getter can be called any number of times and always returns the same instance.
 */
final public class DataxferDownloadTabPanel extends AcsJPanel implements AcsEnterKeyable, DataxferDataListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Not final, because setAttributes replaces it; dialogs and storeTabInfo read and write this
	 * one object, so their changes are what the transfer uses.
	 */
	private DataxferDownloadAttrs m_attrs;
	private final AcsJFrame m_mainFrame;
	private JPanel dtFromIBMiSystemPanel;
	private JPanel dtFromIBMiPCPanel;
	private JPanel dtFromIBMiTransferPanel;
	private JLabel dtFromIBMiGraphicLabel;
	private JLabel dtFromIBMiSystemLabel;
	private AcsSystemComboBox dtFromIBMiSystemNameCombo;
	private JLabel dtFromIBMiSystemFileLabel;
	private AcsJComboBox dtFromIBMiSystemFileText; // host file name on the IBM i system
	private JButton dtFromIBMiSystemFileBrowseButton;	
	private JButton dtFromIBMiSystemDataOptionButton;
	private JLabel dtFromIBMiPCOutptLabel;
	private AcsJComboBox dtFromIBMiOutputCombo;
	private JButton dtFromIBMiOutputDetailButton;
	private JLabel dtFromIBMiPCFileLabel;
	private AcsJComboBox dtFromIBMiPCFileText;
	private JButton dtFromIBMiPCFileBrowseButton;	
	private JButton dtFromIBMiFormatOptionButton;
	private JButton dtFromIBMiTransferButton;
	private JButton dtFromIBMiPropsButton;
	private AcsJFileChooser fileSelect;
	private JLabel dtFromStatusField;
	private JPanel dtFromStatusPanel;
	/**
	 * Null until the first runDownloadRequest; after that it holds the latest request, which the
	 * status thread and the cancel listener both query.
	 */
	private DataxferDownload m_request = null;
	/**
	 * Chosen by processOutputComboSelection; when it is external, this panel registers as its
	 * listener and reads its active range and device name.
	 */
	private DataxferDevice m_device = null;
	/**
	 * Latest row status text, written by the status thread while polling and by the display path
	 * after the result dialog closes.
	 */
	private String m_rowStatusCnt = null;
	/**
	 * Marks the tab as changed; setUpdateIndicator writes it only while the tab is visible.
	 */
	private boolean m_updateIndicator = false;
	/**
	 * One listener instance is attached to the combos, text fields and buttons, so every edit goes
	 * through the same update-marking logic.
	 */
	private final DataxferUpdateIndicatorListener updateIndicatorListener = new DataxferUpdateIndicatorListener();
	private JButton dtFromIBMiStopTransferButton;
	private boolean m_requestInProgress = false; // false means no request in progress, true means the request is initializing, running, or finalizing
	private final DataxferApplicationContext m_context; // context used by the data transfer application
	/**
	 * Wraps DataxferDownloadActionListener for the start button.
	 */
	private AcsActionAdapter m_adapter = null;
	/**
	 * When true and no request file is loaded, the start step guesses the client file type from
	 * the extension; a click on the details button clears it, so the type in the attributes is
	 * kept from then on.
	 */
	private boolean m_guessFileType = true;
	/**
	 * Set by document and caret events; together with m_guessFileType it forces the FDF name to be
	 * regenerated on the next start, and resetUpdatedClientFileName clears it.
	 */
	private boolean m_updatedClientFileName = false;
	/**
	 * Passed to every device thread and returned by getActivatedDevices as the live list, not a
	 * copy.
	 */
	private final List<DataxferDevice> m_activatedDevices = new ArrayList<DataxferDevice>();
	/**
	 * Created on the first Properties click and reused afterwards, so the tab has at most one
	 * properties dialog.
	 */
	private DataxferDownloadPropertiesDialog m_propsDialog =  null;

	/**
	 * Builds the five-column layout, adds the panels, then selects the initial device; the panels
	 * are built before processOutputComboSelection because it enables and disables their widgets.
	 */
	public DataxferDownloadTabPanel(DataxferApplicationContext context,DataxferDownloadAttrs attrs){		
		super(context.getMainFrame());
		m_context = context;
		m_attrs = attrs;
		m_mainFrame = context.getMainFrame();
		// Column 1 holds the graphic, columns 3 and 4 the three panels (each spans two columns),
		// and row 8 the status bar across all five columns.
		setLayout(new DataxferFormLayout(
			"max(p;70dlu), max(p;5px), max(p;200dlu), max(p;15dlu):grow, max(p;5px)",
			"max(p;5px), max(p;75dlu), max(p;10px), max(p;80dlu), max(p;11px), max(p;20dlu), max(p;10px), max(p;15dlu)"));
				
		add(getDtFromIBMiSystemPanel(), new CellConstraints("3, 2, 2, 1, default, default"));
		add(getDtFromIBMiPCPanel(), new CellConstraints("3, 4, 2, 1, default, default"));
		add(getDtFromIBMiTransferPanel(), new CellConstraints("3, 6, 2, 1, left, default"));
		add(getDtFromIBMiGraphicLabel(), new CellConstraints("1, 1, 1, 7, default, default"));
		add(getDtFromStatusPanel(), new CellConstraints("1, 8, 5, 1, default, default"));
		// Sets m_device from the initial output selection and starts its device thread, which must
		// happen before the spreadsheet check below reads m_device.
		processOutputComboSelection();
		if (null != m_device && m_device.isExternal()) 
			updateSpreadsheetAttributes();
	}

	public boolean isRequestInProgress() { return m_requestInProgress;	}

	/**
	 * Replaces the attributes and pushes their values into the existing widgets; the widgets are
	 * not rebuilt.
	 */
	public void setAttributes(DataxferDownloadAttrs attrs) {
		m_attrs = attrs;
		
		AcsSystemConfig acsSys = DataxferClientEnv.getAcsSystemConfig(m_attrs.getHostInfoHostName());
		if (null != acsSys)
			dtFromIBMiSystemNameCombo.add(acsSys,true);
		dtFromIBMiSystemFileText.setText(m_attrs.getHostInfoHostFile());
		// An internally supported device is restored as is, an external one only when the
		// application was started with an external device, and anything else falls back to
		// Display.
		if (m_attrs.getClientInfoOutputDevice().isInternallySupported())
			dtFromIBMiOutputCombo.setSelectedItem(m_attrs.getClientInfoOutputDevice());
		else if (m_context.isStartedExternalDevice())
			dtFromIBMiOutputCombo.setSelectedItem(m_attrs.getClientInfoOutputDevice());
		else
			dtFromIBMiOutputCombo.setSelectedItem(DtfOutputDevice.Display);
		// An empty file name leaves the field untouched; for an external device the field is
		// cleared, because it shows the device name instead.
		String file = m_attrs.getClientInfoClientFile();
		if (!file.isEmpty()) 
			dtFromIBMiPCFileText.setText(m_attrs.getClientInfoOutputDevice().isExternal() ? "" : file); 
	}
	public boolean isUpdated() { return m_updateIndicator; }	
	void setUpdateIndicator(boolean value) { if (isVisible()) m_updateIndicator = value; } // if this tab is not visible, avoid setting the update indicator

	/**
	 * Lets the owner clear the flag that caretUpdate and the document events set when the PC file
	 * name is edited.
	 */
	protected void resetUpdatedClientFileName() {	m_updatedClientFileName = false; }

	/**
	 * Controls whether the start step guesses the client file type from the file name extension.
	 */
	protected void set_guessFileName(boolean value) {	m_guessFileType = value; }
	
	/**
	 * Adds the current device to the shared list when it is activated, then returns that same
	 * list.
	 */
	public List<DataxferDevice> getActivatedDevices() {
		if (null != m_device && m_device.isActivated())
			m_activatedDevices.add(m_device);		
		return m_activatedDevices;
	}
	
	@Override
	public void actionPerformed(DataxferEvent event) {
		
		if (event.getEventType() == DataxferEventType.Device) {
			if (event.isActionActivate() || event.isActionDeactivate()){
				if (null == m_device || !m_device.isExternal()) return;
				getDtFromIBMiPCFileText().setText(((DataxferDeviceExternal)m_device).getActiveDeviceName());
			}
		}
	}	
	
	/**
	 * Seven columns: the label in column 1, the system combo and file field across columns 3 to 5,
	 * the browse button in column 7, and the data options button in row 5.
	 */
	private JPanel getDtFromIBMiSystemPanel() {
		if (dtFromIBMiSystemPanel == null) {
			dtFromIBMiSystemPanel = new JPanel();
			DataxferFormLayout layout = new DataxferFormLayout(
				"max(p;30dlu), max(p;5px), max(p;40dlu), max(p;70dlu):grow, max(p;20dlu), max(p;5px), max(p;50dlu)",
				"max(p;10dlu), max(p;10px), max(p;10dlu), max(p;10px), max(p;5dlu), max(p;5px)");
			dtFromIBMiSystemPanel.setLayout(layout);
			dtFromIBMiSystemPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_IBM_I)));			
			dtFromIBMiSystemPanel.add(getDtFromIBMiSystemLabel(), new CellConstraints("1, 1, 1, 1, default, default"));			
			dtFromIBMiSystemPanel.add(getDtFromIBMiSystemNameCombo(), new CellConstraints("3, 1, 3, 1, default, center"));
			dtFromIBMiSystemPanel.add(getDtFromIBMiSystemFileLabel(), new CellConstraints("1, 3, 1, 1, default, default"));			
			dtFromIBMiSystemPanel.add(getDtFromIBMiSystemFileText(), new CellConstraints("3, 3, 3, 1, default, center"));			
			dtFromIBMiSystemPanel.add(getDtFromIBMiSystemFileBrowseButton(),
				new CellConstraints(7, 3, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
			dtFromIBMiSystemPanel.add(getDtFromIBMiSystemDataOptionButton(), new CellConstraints("1, 5, 3, 1, left, default"));
		}
		return dtFromIBMiSystemPanel;
	}

	/**
	 * Same grid as the system panel, with a slightly wider first column, holding the output device
	 * row, the PC file row and the format options button.
	 */
	private JPanel getDtFromIBMiPCPanel() {
		if (dtFromIBMiPCPanel == null) {
			dtFromIBMiPCPanel = new JPanel();
			DataxferFormLayout layout = new DataxferFormLayout(
				"max(p;35dlu), max(p;5px), max(p;35dlu), max(p;65dlu):grow, max(p;20dlu), max(p;5px), max(p;50dlu)",
				"max(p;10dlu), max(p;10px), max(p;10dlu), max(p;10px), max(p;5dlu), max(p;5px)");
			dtFromIBMiPCPanel.setLayout(layout);
			dtFromIBMiPCPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_FILE)));
			dtFromIBMiPCPanel.add(getDtFromIBMiPCOutptLabel(), new CellConstraints("1, 1, 1, 1, default, default"));			
			dtFromIBMiPCPanel.add(getDtFromIBMiOutputCombo(), new CellConstraints("3, 1, 3, 1, default, center"));
			dtFromIBMiPCPanel.add(getDtFromIBMiOutputDetailButton(),
				new CellConstraints(7, 1, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
			dtFromIBMiPCPanel.add(getDtFromIBMiPCFileLabel(), new CellConstraints("1, 3, 1, 1, default, default"));			
			dtFromIBMiPCPanel.add(getDtFromIBMiPCFileText(), new CellConstraints("3, 3, 3, 1, default, center"));			
			dtFromIBMiPCPanel.add(getDtFromIBMiPCFileBrowseButton(),
				new CellConstraints(7, 3, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
			dtFromIBMiPCPanel.add(getDtFromIBMiFormatOptionButton(), new CellConstraints("1, 5, 3, 1, left, default"));
		}
		return dtFromIBMiPCPanel;
	}

	/**
	 * The start, stop and properties buttons in columns 1, 3 and 5, with 5px gaps between them.
	 */
	private JPanel getDtFromIBMiTransferPanel() {
		if (dtFromIBMiTransferPanel == null) {
			dtFromIBMiTransferPanel = new JPanel();
			DataxferFormLayout layout = new DataxferFormLayout(
				"max(p;20dlu), max(p;5px), max(p;20dlu), max(p;5px), max(p;20dlu)",
				"max(p;20dlu)");
			dtFromIBMiTransferPanel.setLayout(layout);
			dtFromIBMiTransferPanel.add(getDtFromIBMiStartTransferButton(),
				new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
			dtFromIBMiTransferPanel.add(getDtFromIBMiStopTransferButton(),
				new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
			dtFromIBMiTransferPanel.add(getDtFromIBMiPropsButton(),
				new CellConstraints(5, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
		}
		return dtFromIBMiTransferPanel;
	}

	private JPanel getDtFromStatusPanel() {
		if (dtFromStatusPanel == null) {
			dtFromStatusPanel = new JPanel();
			DataxferFormLayout layout = new DataxferFormLayout(
				"max(p;200dlu):grow",
				"max(p;20dlu)");
			dtFromStatusPanel.setLayout(layout);
			// A preferred width of 0 and height of 30 lets the layout set the width while the bar
			// keeps a fixed height.
			dtFromStatusPanel.setPreferredSize(new Dimension(0, 30));
			dtFromStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			dtFromStatusPanel.add(getDtFromStatusField(), new CellConstraints("1, 1, 1, 1, default, default"));
		}
		return dtFromStatusPanel;
	}

	private JLabel getDtFromStatusField() {
		if (dtFromStatusField == null) {
			// Starts with the normal icon and the idle tooltip; each transfer puts this same state
			// back before it runs.
			dtFromStatusField = new JLabel(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_normal.gif"), SwingConstants.LEADING);
			dtFromStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_IDLE));
		}
		return dtFromStatusField;
	}

	private JLabel getDtFromIBMiGraphicLabel(){
		if(dtFromIBMiGraphicLabel == null){
			dtFromIBMiGraphicLabel = new JLabel();
			// Fixed at 155 by 325 pixels and opaque, so the background color fills the area around
			// the image.
			dtFromIBMiGraphicLabel.setPreferredSize(new Dimension(155, 325));			
			dtFromIBMiGraphicLabel.setBackground(new Color(10, 53, 108));
			dtFromIBMiGraphicLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_download.png"));
			dtFromIBMiGraphicLabel.setOpaque(true);
		}
		return dtFromIBMiGraphicLabel;
	}

	private JLabel getDtFromIBMiSystemLabel() {
		if (dtFromIBMiSystemLabel == null) {
			dtFromIBMiSystemLabel = new JLabel();
			dtFromIBMiSystemLabel.setText(___2(AcsMriKeys_dataxferswing.DT_IBM_I_LABEL));
			dtFromIBMiSystemLabel.setLabelFor(getDtFromIBMiSystemNameCombo());
		}
		return dtFromIBMiSystemLabel;
	}

	private JComboBox getDtFromIBMiSystemNameCombo() {
		if (dtFromIBMiSystemNameCombo == null) {
			// Uses the host name from the attributes when it matches a configured system;
			// otherwise the selected system, if any, is used.
			String sys = m_attrs.getHostInfoHostName();
			dtFromIBMiSystemNameCombo = new AcsSystemComboBox(false, false, true);
			dtFromIBMiSystemNameCombo.setEditable(true);
			// The listener is attached before the combo is filled, so filling it can mark the tab
			// as updated.
			dtFromIBMiSystemNameCombo.addActionListener(updateIndicatorListener);
			AcsSystemConfig acsSys = DataxferClientEnv.getAcsSystemConfig(sys);
			if (null == acsSys) {
				acsSys = DataxferClientEnv.getSelectedSystemFromGryphon();				
				if (null != acsSys) // fall back to the system selected in Gryphon
					dtFromIBMiSystemNameCombo.setSelectedItem(acsSys);				
			} else   
					dtFromIBMiSystemNameCombo.add(acsSys,true);				
			// Clears the flag that filling the combo may have set, so a freshly built tab does not
			// count as changed.
			setUpdateIndicator(false);
		}
		return dtFromIBMiSystemNameCombo;
	}

	private JLabel getDtFromIBMiSystemFileLabel() {
		if (dtFromIBMiSystemFileLabel == null) {
			dtFromIBMiSystemFileLabel = new JLabel();
			dtFromIBMiSystemFileLabel.setText(___2(AcsMriKeys_dataxferswing.DT_FILE_NAME));
			dtFromIBMiSystemFileLabel.setLabelFor(getDtFromIBMiSystemFileText());
		}
		return dtFromIBMiSystemFileLabel;
	}

	private AcsJComboBox getDtFromIBMiSystemFileText() {
		if (dtFromIBMiSystemFileText == null) {
			// The box's drop-down list is backed by the IBMiFILES most-recently-used list.
			dtFromIBMiSystemFileText = new AcsJComboBox.AcsMruBox(DataxferAppGUI.MruRequests.IBMiFILES);
			dtFromIBMiSystemFileText.setText(m_attrs.getHostInfoHostFile());
			// Attached after the initial text is set, so only later edits mark the tab as updated.
			dtFromIBMiSystemFileText.addDocumentListener(updateIndicatorListener);
		}
		return dtFromIBMiSystemFileText;
	}

	private JButton getDtFromIBMiSystemFileBrowseButton() {
		if (dtFromIBMiSystemFileBrowseButton == null) {
			dtFromIBMiSystemFileBrowseButton = new JButton();
			dtFromIBMiSystemFileBrowseButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_BROWSE));
			dtFromIBMiSystemFileBrowseButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_BROWSE_SYSTEM_FILE));
			// The second step opens the IBM i browse dialog; the first step copies the system and
			// file into the attributes so the dialog starts from what is on screen.
			dtFromIBMiSystemFileBrowseButton.addActionListener(new AcsActionAdapter( new AcsActionAdapter.AcsActionListener(){
				@Override
				public void acsActionPerformed(ActionEvent e){ dtFromIBMiSystemFileBrowseButtonActionPerformed(e); }	
				
				@Override
				public void acsPreActionPerformed(ActionEvent e){
					// A non-null selection is copied even if it is empty, unlike the data options
					// and properties handlers, which skip or clear an empty name.
					if (null != dtFromIBMiSystemNameCombo.getSelectedItem()){
						String sys = dtFromIBMiSystemNameCombo.getSelectedItem().toString();
						m_attrs.setHostInfoHostName(sys);
					}					
					MruRequests.IBMiFILES.addToList(dtFromIBMiSystemFileText.getText());   // Add the system file text to list of most recently used IBM i files			
					m_attrs.setHostInfoHostFile(dtFromIBMiSystemFileText.getText());
					setUpdateIndicator(true);
				}
			}, true));
		}
		return dtFromIBMiSystemFileBrowseButton;
	}
	
	private JButton getDtFromIBMiSystemDataOptionButton(){
		if(dtFromIBMiSystemDataOptionButton == null){
			dtFromIBMiSystemDataOptionButton = new JButton();
			final String titleText = ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_CHANGE_DATA_OPTIONS);
			dtFromIBMiSystemDataOptionButton.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATA_OPTIONS));
			dtFromIBMiSystemDataOptionButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_DATA_OPTIONS));
			// Exactly one dialog opens per click: the host data options dialog from the first step
			// when SQL statement mode is off, or the SQL statement dialog from the second step
			// when it is on.
			dtFromIBMiSystemDataOptionButton.addActionListener( new AcsActionAdapter( new AcsActionAdapter.AcsActionListener (){				
				@Override
				public void acsActionPerformed(ActionEvent e){
					if (m_attrs.getPropertiesSQLStmt()) 
						new DataxferDownloadRequestDetailDialogAction(m_mainFrame,___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_CHANGE_SQL_STMT),m_attrs).acsActionPerformed(e);
				} // end of acsActionPerformed()
				
				@Override
				public void acsPreActionPerformed(ActionEvent e){
					setUpdateIndicator(true);
					if (null != dtFromIBMiSystemNameCombo.getSelectedItem()) {
						String sys = dtFromIBMiSystemNameCombo.getSelectedItem().toString();
						if (!sys.isEmpty())
							m_attrs.setHostInfoHostName(sys);
					}
					MruRequests.IBMiFILES.addToList(dtFromIBMiSystemFileText.getText());  // Add the system file text to list of most recently used IBM i files						
					m_attrs.setHostInfoHostFile(dtFromIBMiSystemFileText.getText());
					if(!m_attrs.getPropertiesSQLStmt())
						new DataxferDownloadHostDataOptionsDialog(m_mainFrame,titleText,m_attrs).setVisible(true);		
				} // end of acsPreActionPerformed()
			},true));
		}
		return dtFromIBMiSystemDataOptionButton;
	}

	private JLabel getDtFromIBMiPCOutptLabel() {
		if (dtFromIBMiPCOutptLabel == null) {
			dtFromIBMiPCOutptLabel = new JLabel();
			dtFromIBMiPCOutptLabel.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_OUTPUT_DEVICE));
			dtFromIBMiPCOutptLabel.setLabelFor(getDtFromIBMiOutputCombo());
		}
		return dtFromIBMiPCOutptLabel;
	}

	private AcsJComboBox getDtFromIBMiOutputCombo() {
		if (dtFromIBMiOutputCombo == null) {
			// When the application was started with an external device, the combo offers only the
			// values from acsActiveDevice; otherwise it offers every value from acsValues.
			dtFromIBMiOutputCombo = new AcsJComboBox( m_context.isStartedExternalDevice() ? DtfOutputDevice.acsActiveDevice() : DtfOutputDevice.acsValues());
			dtFromIBMiOutputCombo.setSelectedItem(m_attrs.getClientInfoOutputDevice());
			// Added after the initial selection, so building the combo does not run
			// processOutputComboSelection twice.
			dtFromIBMiOutputCombo.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e){
					setUpdateIndicator(true);
					processOutputComboSelection();
				}
			});
		}
		return dtFromIBMiOutputCombo;
	}

	private JButton getDtFromIBMiOutputDetailButton() {
		if (dtFromIBMiOutputDetailButton == null) {
			dtFromIBMiOutputDetailButton = new JButton();			
			dtFromIBMiOutputDetailButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_DETAILS));
			dtFromIBMiOutputDetailButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_DOWNLOAD_CLIENT_FILE_DETAILS));			
			// Opens the details dialog that matches the selected output device, after pushing the
			// values that dialog needs into the attributes.
			dtFromIBMiOutputDetailButton.addActionListener(new ActionListener () {
				@Override
				public void actionPerformed(ActionEvent evt) {
					setUpdateIndicator(true);	
					final String title = ___2(AcsMriKeys_dataxferswing.DT_FILE_DETAILS);
					// The combo holds only DtfOutputDevice values, so this cast holds for any
					// selection.
					DtfOutputDevice device = (DataxferConst.DtfOutputDevice) dtFromIBMiOutputCombo.getSelectedItem();
					 
					switch (device) {
					case File:						
						// The PC file dialog reads the client file from the attributes, so the
						// typed name is stored first and also recorded in the PC file list.
						String clientFile = dtFromIBMiPCFileText.getText();
						MruRequests.PCFILES.addToList(clientFile);
						m_attrs.setClientInfoClientFile(clientFile);
						new DataxferDownloadPCFileDetailDialog(m_mainFrame,title,m_attrs,m_guessFileType).setVisible(true);
						break;

					// Three cases share one path: the file type is set to match the device (for
					// example ActiveSpreadsheetExcel gives ActiveExcelSpreadsheet) before the
					// spreadsheet details dialog opens with m_device.
					case ActiveSpreadsheetCalc:
					case ActiveSpreadsheetExcel:
					case ExternalDevice:
						if (device == DataxferConst.DtfOutputDevice.ActiveSpreadsheetCalc)
							m_attrs.setClientInfoClientFileType(DataxferConst.DtClientFileType.ActiveCalcSpreadsheet);
						else if (device == DataxferConst.DtfOutputDevice.ActiveSpreadsheetExcel)
							m_attrs.setClientInfoClientFileType(DataxferConst.DtClientFileType.ActiveExcelSpreadsheet);
						else if (device == DataxferConst.DtfOutputDevice.ExternalDevice)
							m_attrs.setClientInfoClientFileType(DataxferConst.DtClientFileType.ActiveDevice);
						m_attrs.setClientInfoOutputDevice(device);
						
						new DataxferDownloadSpreadsheetFileDetailDialog(m_mainFrame,title,m_attrs,m_device).setVisible(true);
						break;
					default: break;// other devices have no details dialog
					}

					// Any click here, even for a device with no dialog, turns off type guessing,
					// so the start step keeps the file type now stored in the attributes.
					m_guessFileType = false;
					// The match is case-sensitive: "out.dsr" turns the 65535 conversion off, but
					// "OUT.DSR" does not.
					if (getDtFromIBMiPCFileText().getText().endsWith(".dsr"))
						m_attrs.setPropertiesConvert65535(false);
				}	// end of actionPerformed		
			});
		}		
		return dtFromIBMiOutputDetailButton;
	}

	/**
	 * Copies the external device's active range (sheet, column and row) into the start position
	 * unless an explicit start position is set; the column number is turned into letters by
	 * DataxferUtil.
	 */
	private void updateSpreadsheetAttributes() {
		if (!m_attrs.getClientInfoUseSpreadsheetStartPosition() && m_device.isExternal()) {
			 RsFile.ActiveRange activeRangePos =((DataxferDeviceExternal)m_device).getActiveRange();					 
			 m_attrs.setClientInfoSpreadsheetStart(activeRangePos.m_sheet);
			 m_attrs.setClientInfoSpreadsheetColumnStart(DataxferUtil.getSpreadsheetColumnAlphabetic(activeRangePos.m_colStart));
			 m_attrs.setClientInfoSpreadsheetRowStart(activeRangePos.m_rowStart);
		}
	}

	private JLabel getDtFromIBMiPCFileLabel() {
		if (dtFromIBMiPCFileLabel == null) {
			dtFromIBMiPCFileLabel = new JLabel();
			dtFromIBMiPCFileLabel.setText(___2(AcsMriKeys_dataxferswing.DT_NAME));
			dtFromIBMiPCFileLabel.setLabelFor(getDtFromIBMiPCFileText());
			// The label starts disabled for an external device; processOutputComboSelection later
			// enables or disables it again when the selection changes.
			if (m_context.isStartedExternalDevice() || ((DtfOutputDevice) getDtFromIBMiOutputCombo().getSelectedItem()).isExternal())
				dtFromIBMiPCFileLabel.setEnabled(false);
		}
		return dtFromIBMiPCFileLabel;
	}

	private AcsJComboBox getDtFromIBMiPCFileText() {
		if (dtFromIBMiPCFileText == null) {
			dtFromIBMiPCFileText = new AcsJComboBox.AcsMruBox(DataxferAppGUI.MruRequests.PCFILES);
			// Freezes the preferred size at its initial value, so a long file name does not make
			// the layout wider.
			dtFromIBMiPCFileText.setPreferredSize(dtFromIBMiPCFileText.getPreferredSize());
			
			final String file 	= m_attrs.getClientInfoClientFile();
			// External devices show an empty field; otherwise the stored file name is shown, and
			// an empty name stays empty.
			dtFromIBMiPCFileText.setText(m_attrs.getClientInfoOutputDevice().isExternal() ? "" : ( 0 == file.length() ? "" : file));
			dtFromIBMiPCFileText.addDocumentListener(updateIndicatorListener);
			if (m_context.isStartedExternalDevice() || ((DtfOutputDevice) getDtFromIBMiOutputCombo().getSelectedItem()).isExternal())
				dtFromIBMiPCFileText.setEnabled(false);
		}
		return dtFromIBMiPCFileText;
	}

	private JButton getDtFromIBMiPCFileBrowseButton()  {
		if (dtFromIBMiPCFileBrowseButton == null) {
			dtFromIBMiPCFileBrowseButton = new JButton();
			dtFromIBMiPCFileBrowseButton.setText(___2(AcsMriKeys_commonswing.BUTTON_BROWSE));
			dtFromIBMiPCFileBrowseButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_BROWSE_CLIENT_FILE));
			dtFromIBMiPCFileBrowseButton.addActionListener(new ActionListener () {
				@Override
				public void actionPerformed(ActionEvent e){
					setUpdateIndicator(true);					
					dtFromIBMiPCFileBrowseButtonActionPerformed(e);				
				}
			});
			if (m_context.isStartedExternalDevice() || ((DtfOutputDevice) getDtFromIBMiOutputCombo().getSelectedItem()).isExternal())
				dtFromIBMiPCFileBrowseButton.setEnabled(false);
		}
		return dtFromIBMiPCFileBrowseButton;
	}

	private JButton getDtFromIBMiFormatOptionButton()	{
		if (dtFromIBMiFormatOptionButton == null){
			dtFromIBMiFormatOptionButton = new JButton();
			final String title = ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_CHANGE_FORMAT_OPTIONS);
			// setAction copies the action's properties onto the button, so the text and tooltip
			// set on the next lines must come after it or they would be replaced.
			final DataxferDownloadPCFormatOptionDialogAction action = new DataxferDownloadPCFormatOptionDialogAction(m_mainFrame,title,m_attrs);
			dtFromIBMiFormatOptionButton.setAction(action);
			dtFromIBMiFormatOptionButton.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_OPTIONS));
			dtFromIBMiFormatOptionButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_FORMAT_OPTIONS));
			// The same button also marks the tab as updated through the shared listener.
			dtFromIBMiFormatOptionButton.addActionListener(updateIndicatorListener);
		}
		return dtFromIBMiFormatOptionButton;
	}

	private JButton getDtFromIBMiStartTransferButton(){
		if (dtFromIBMiTransferButton == null){			
			dtFromIBMiTransferButton = new JButton();			
			dtFromIBMiTransferButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_START_TRANSFER));
			dtFromIBMiTransferButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_START_TRANSFER));
			// Adds 7 pixels to the default height; the stop and properties buttons get the same
			// increase so the row stays even.
			dtFromIBMiTransferButton.setPreferredSize(new Dimension (dtFromIBMiTransferButton.getPreferredSize().width,(dtFromIBMiTransferButton.getPreferredSize().height + 7))); // add extra height to the button
			m_adapter = new AcsActionAdapter(new DataxferDownloadActionListener(),true);
			dtFromIBMiTransferButton.addActionListener(m_adapter);
			// The shared listener ignores events whose command matches the start or stop label, so
			// a transfer click by itself does not mark the tab as changed.
			dtFromIBMiTransferButton.addActionListener(updateIndicatorListener);
		}
		return dtFromIBMiTransferButton;
	}
	
	private JButton getDtFromIBMiStopTransferButton(){
		if (dtFromIBMiStopTransferButton == null){			
			dtFromIBMiStopTransferButton = new JButton();			
			dtFromIBMiStopTransferButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_STOP_TRANSFER));
			dtFromIBMiStopTransferButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_STOP_TRANSFER));
			dtFromIBMiStopTransferButton.setPreferredSize(new Dimension (dtFromIBMiStopTransferButton.getPreferredSize().width,(dtFromIBMiStopTransferButton.getPreferredSize().height + 7))); // add extra height to the button
			dtFromIBMiStopTransferButton.addActionListener(new AcsActionAdapter(new DataxferDownloadCancelListener(), false));
			dtFromIBMiStopTransferButton.addActionListener(updateIndicatorListener);
			// Disabled until disableDownloadGuiComponents runs at the start of a transfer.
			dtFromIBMiStopTransferButton.setEnabled(false);
		}
		return dtFromIBMiStopTransferButton;
	}
	
	public boolean isAutoClose() { return m_attrs.getPropertiesAutoClose(); }
	
	private JButton getDtFromIBMiPropsButton(){
		if (dtFromIBMiPropsButton == null){			
			dtFromIBMiPropsButton = new JButton();			
			dtFromIBMiPropsButton.setText(___2(AcsMriKeys_dataxferswing.DT_PROPERTIES));
			dtFromIBMiPropsButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_PROPERTIES));
			dtFromIBMiPropsButton.setPreferredSize(new Dimension (dtFromIBMiPropsButton.getPreferredSize().width,(dtFromIBMiPropsButton.getPreferredSize().height + 7))); // add extra height to the button
			// Copies the selected system name into the attributes, or clears it when there is
			// none, then shows the single properties dialog.
			dtFromIBMiPropsButton.addActionListener(new ActionListener() {				
				@Override
				public void actionPerformed(ActionEvent evt) {
					setUpdateIndicator(true);
					// copy the selected system name into the attributes
					if (null != dtFromIBMiSystemNameCombo.getSelectedItem() && !dtFromIBMiSystemNameCombo.getSelectedItem().toString().isEmpty()) {
						String sys = dtFromIBMiSystemNameCombo.getSelectedItem().toString();
						if (!sys.isEmpty())
							m_attrs.setHostInfoHostName(sys);
					} else
						m_attrs.setHostInfoHostName("");
					// there is only one properties dialog for this tab
					if (null == m_propsDialog) {
						// The .dsr check only runs before the dialog is first created; once it
						// exists, its own setting is used.
						if (getDtFromIBMiPCFileText().getText().endsWith(".dsr"))
							m_attrs.setPropertiesConvert65535(false);
						m_propsDialog = new DataxferDownloadPropertiesDialog(m_mainFrame,___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_PROPERTIES),m_attrs);
						m_propsDialog.setVisible(true);	
					} else if (!m_propsDialog.isActive()) {
						// If the dialog is already active, nothing happens; otherwise it is
						// refreshed from the attributes and shown again.
						m_propsDialog.updateFromAttrs();
						m_propsDialog.setVisible(true);	
					}
				}
			});				
		}
		return dtFromIBMiPropsButton;
	}

	// The PC File Browse button opens a file chooser for selecting a client file
	private void dtFromIBMiPCFileBrowseButtonActionPerformed(ActionEvent e)  {
		// Acts only when the PC file browse button is the source.
		if (e.getSource() == dtFromIBMiPCFileBrowseButton){
			String basePath = (null == m_attrs.getRequestFile() ? null : m_attrs.getRequestFile().getAbsolutePath());
			// The typed name is resolved against the attributes; if it names a directory the
			// chooser opens there, otherwise it opens in the file's parent directory.
			AcsFile pcFile = DataxferClientEnv.getDataxferDataFile(dtFromIBMiPCFileText.getText(),m_attrs);
			String dir = (pcFile.isDirectory() ? pcFile.getPath() : pcFile.getParent()); 				

			// The chooser is built once and reused; later clicks only move it to the new
			// directory, so it keeps its title and type.
			if (null == fileSelect) {
				fileSelect = new AcsJFileChooser(dir, JFileChooser.FILES_ONLY, false, AcsJFileChooserType.Open); // This is a Browse, not a Save, just use open.
				fileSelect.setDialogTitle(___2(AcsMriKeys_dataxferswing.DT_BROWSE_CLIENT_FILES));
			} else
				fileSelect.setCurrentDirectory(new AcsFile(dir));

			// Only an approve result changes the PC file field; cancelling leaves the typed name
			// as it was.
			int returnVal = fileSelect.showDialog(m_mainFrame,fileSelect.getApproveButtonText()); 			
			if (JFileChooser.APPROVE_OPTION == returnVal) {							
				AcsFile pcfile = new AcsFile(fileSelect.getSelectedFile()) ;					
				try {						
					dtFromIBMiPCFileText.setText(pcfile.getAbsolutePath());
				} catch (SecurityException se) {
					dtFromIBMiPCFileText.setText("");
					AcsMsgUtil.msg(this, se);
				}				
			}
		}
	}	
	
	/**
	 * Picks m_device from the current selection and remembers the device being replaced, then
	 * updates the PC file controls and starts a device thread; the thread is named "OutputDevice",
	 * then the device's string value, then "-".
	 */
	private void processOutputComboSelection(){
		// Calls the getter rather than the field so the combo exists before the lines below use
		// the field directly.
		String deviceName = "OutputDevice" + ((DataxferConst.DtfOutputDevice)getDtFromIBMiOutputCombo().getSelectedItem()).getStringValue() + "-";
		DataxferDevice devFromRequest = null;
		// With no external device in the context, the combo's enum gives the device; for example,
		// switching from an activated Excel device to File passes the Excel device as
		// devFromRequest and the File device as the new device.
		if (null == m_context.getExternalDevice()){	// when there is no external device, use the current selection to choose the device	
			if (null != m_device && m_device.isActivated()) devFromRequest = m_device; // remember the previously activated device
			m_device = ((DataxferConst.DtfOutputDevice)dtFromIBMiOutputCombo.getSelectedItem()).getDevice();
		} else if (null == m_device)
			m_device = m_context.getExternalDevice();		
		else if (m_device != m_context.getExternalDevice()){
			devFromRequest = m_device;
			m_device = m_context.getExternalDevice();
		}
		if (null != m_device && m_device.isExternal()) ((DataxferDeviceExternal)m_device).addListener(this); 
		
		// File enables every PC file control; an external device disables the name and browse
		// controls and clears the name but keeps Details; any other device, such as Display,
		// disables all four.
		if (dtFromIBMiOutputCombo.getSelectedItem() ==  DtfOutputDevice.File){
			getDtFromIBMiPCFileLabel().setEnabled(true);
			getDtFromIBMiPCFileText().setEnabled(true);
			getDtFromIBMiPCFileBrowseButton().setEnabled(true);
			getDtFromIBMiOutputDetailButton().setEnabled(true);
		}else if (((DtfOutputDevice)dtFromIBMiOutputCombo.getSelectedItem()).isExternal()) {
			getDtFromIBMiPCFileLabel().setEnabled(false);
			getDtFromIBMiPCFileText().setEnabled(false);
			getDtFromIBMiPCFileBrowseButton().setEnabled(false);
			getDtFromIBMiOutputDetailButton().setEnabled(true);
			getDtFromIBMiPCFileText().setText("");
		} else {
			getDtFromIBMiPCFileLabel().setEnabled(false);
			getDtFromIBMiPCFileText().setEnabled(false);
			getDtFromIBMiPCFileBrowseButton().setEnabled(false);
			getDtFromIBMiOutputDetailButton().setEnabled(false);			
		}
		if (null != m_device){
			// The thread gets the old and new devices, the shared activated list and the stored
			// client file name.
			DataxferDeviceProcessThread thread = new DataxferDeviceProcessThread(deviceName,m_mainFrame,devFromRequest,m_device,m_activatedDevices,m_attrs.getClientInfoClientFile()); 
			thread.start();		
		}	else {
			// Reached when the selected enum gives no device; the error is logged and also shown
			// to the user.
			DbException e = DbException.unsupportedDeviceException((null == m_device ? ((DataxferConst.DtfOutputDevice)dtFromIBMiOutputCombo.getSelectedItem()).toString() : m_device.toString()));
			AcsLogUtil.logSevere(e);
			AcsMsgUtil.msg(this, e);
		}
	}

	// The Browse IBM i File button launches a browse dialog for IBM i files
	private void dtFromIBMiSystemFileBrowseButtonActionPerformed(ActionEvent evt){
		evt.getID();
		try{
			// Waits for the browse dialog to close, then shows in the field whatever host file the
			// attributes hold at that point and records it in the IBM i file list.
			AcsGuiUtils.setDialogVisibleOnEDT(new DataxferSystemBrowseDialog(m_mainFrame,___2(AcsMriKeys_dataxferswing.DT_BROWSE_FILES_MEMBERS),m_attrs,true),true);
			dtFromIBMiSystemFileText.setText(m_attrs.getHostInfoHostFile());
			MruRequests.IBMiFILES.addToList(dtFromIBMiSystemFileText.getText());  // Add the system file text to list of most recently used IBM i files
		}catch(DbException e){
			AcsMsgUtil.msg(this, e);
		} catch (InterruptedException e) {
			AcsLogUtil.logSevere(e);
		}	
	}

	/**
	 * Copies the system, host file, output device and client file from the widgets into the
	 * attributes, and records both file names in their recent-use lists; the start step calls it
	 * before making any decision.
	 */
	protected void storeTabInfo() {		
			// A missing selection is stored as an empty host name.
			String sys = (null == dtFromIBMiSystemNameCombo.getSelectedItem()? "" : dtFromIBMiSystemNameCombo.getSelectedItem().toString());			
			AcsSystemConfig acsSys = DataxferClientEnv.getAcsSystemConfig(sys);
			// Only add the system to the combo box when it differs from the attributes and the tab is not marked as updated
			if (null != acsSys && (sys.compareToIgnoreCase(m_attrs.getHostInfoHostName()) != 0) && !isUpdated())
				dtFromIBMiSystemNameCombo.add(acsSys,true);
			m_attrs.setHostInfoHostName(sys);
			MruRequests.IBMiFILES.addToList(dtFromIBMiSystemFileText.getText());  // Add the system file text to list of most recently used IBM i files						
			m_attrs.setHostInfoHostFile(dtFromIBMiSystemFileText.getText());
			
			m_attrs.setClientInfoOutputDevice((DtfOutputDevice)dtFromIBMiOutputCombo.getSelectedItem());				
			MruRequests.PCFILES.addToList(dtFromIBMiPCFileText.getText()); // Add the client file text to list of most recently used PC files						
			m_attrs.setClientInfoClientFile(dtFromIBMiPCFileText.getText());		
	}

	/**
	 * Each start click runs acsPreActionPerformed and acsActionPerformed; m_abortDownload carries
	 * the first step's decision to the second and is set again on every click.
	 */
	private class DataxferDownloadActionListener implements AcsActionAdapter.AcsActionListener{
		private boolean m_abortDownload = false;
		public DataxferDownloadActionListener(){}
		@Override
		public void acsActionPerformed(ActionEvent evt){	
			
			// Reset the status field
			dtFromStatusField.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_normal.gif"));
		
			dtFromStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_IDLE));
			dtFromStatusField.setText("");
			dtFromStatusField.repaint();	
			
			if(!m_abortDownload) runDownloadRequest(false);			
			
			if (null != m_device && m_device.isExternal()) {
				String deviceName = ((DataxferDeviceExternal)m_device).getActiveDeviceName();
				if (!getDtFromIBMiPCFileText().getText().equals(deviceName)) {
					getDtFromIBMiPCFileText().setText(deviceName);
					getDtFromIBMiPCFileText().repaint();
				}
			}
		}
				
		@Override
		public void acsPreActionPerformed(ActionEvent e) {			
			// The attributes must match the screen before the file type, extension and FDF checks
			// below read them.
			storeTabInfo();			 
			final String file = m_attrs.getClientInfoClientFile();
			DtClientFileType fileType = null;
			// Stays YES unless no activated external device is found or the user answers NO to the
			// extension question; NO aborts the run.
			InquiryChoice rc = InquiryChoice.YES;
			boolean isExternalDevice = m_attrs.getClientInfoOutputDevice().isExternal();
			if (isExternalDevice) {
				// With no activated device the user is told and rc is NO, which aborts the run.
				// The active-range lookup below is then skipped.
				if (null == m_device || !m_device.isActivated()) {
					DbException exep = DbException.activeSpreadsheetNotAssociatedToDeviceException();
					AcsLogUtil.logSevere(exep);						
					AcsMsgUtil.msg(m_mainFrame, exep);
					rc = InquiryChoice.NO;
				}
				// set the file type from origin to active spreadsheet type
				if (m_attrs.getClientInfoOutputDevice().isActiveSpreadsheetCalc())
					m_attrs.setClientInfoClientFileType(DataxferConst.DtClientFileType.ActiveCalcSpreadsheet);
				else if (m_attrs.getClientInfoOutputDevice().isActiveSpreadsheetExcel()) 
					m_attrs.setClientInfoClientFileType(DataxferConst.DtClientFileType.ActiveExcelSpreadsheet);
				else
					m_attrs.setClientInfoClientFileType(DataxferConst.DtClientFileType.ActiveDevice);

				// The start position comes from the device's active range unless an explicit start
				// position is set.
				if (InquiryChoice.NO != rc && !m_attrs.getClientInfoUseSpreadsheetStartPosition()) {
					RsFile.ActiveRange activeRangePos =((DataxferDeviceExternal)m_device).getActiveRange();
					m_attrs.setClientInfoSpreadsheetColumnStart(DataxferUtil.getSpreadsheetColumnAlphabetic(activeRangePos.m_colStart));
					m_attrs.setClientInfoSpreadsheetRowStart(activeRangePos.m_rowStart);
					m_attrs.setClientInfoSpreadsheetStart(activeRangePos.m_sheet);
				}	
			} else if (m_guessFileType && m_attrs.getRequestFile() == null) { 
				// guess the file type from the file name extension
				fileType = DataxferUtil.guessAtFileTypeFromFilenameExtension(file); 
				m_attrs.setClientInfoClientFileType(fileType);
				if (m_propsDialog == null) {
					if (fileType == DtClientFileType.DosRandom)
						m_attrs.setPropertiesConvert65535(false);
					else
						m_attrs.setPropertiesConvert65535(true);					
				}				
			} else
				fileType = m_attrs.getClientInfoClientFileType();			
			
			// confirm the file name when its extension doesn't match the file type	
			if ((m_attrs.getClientInfoOutputDevice() != DataxferConst.DtfOutputDevice.Display) && (!isExternalDevice) && (null != file)  && !file.isEmpty() && file.contains(".") && !file.endsWith(".")) {	 
				String fileExt = file.substring(file.lastIndexOf('.')+1);
				boolean isValidExt = false;
				String[] validExts = fileType.getValidExtensions();
				for(String ext : validExts)
					if(fileExt.equalsIgnoreCase(ext)) 
						isValidExt = true;
				if(!isValidExt){
					// A mismatch asks the user whether to continue; answering NO sets rc to NO and
					// aborts the run.
					AcsInquiryMessage msg = new AcsInquiryMessage(AcsMriKeys_acsdataxfermsg.IDS_AMBIGUOUS_FILE_EXT,new InquiryChoice[]{InquiryChoice.YES,InquiryChoice.NO});
					rc = AcsMsgUtil.inqmsg(m_mainFrame, msg);
				}
			}

			m_abortDownload  = (InquiryChoice.NO == rc);			
			
			final String fdfFile = m_attrs.getClientInfoFdfFile();
			if (isExternalDevice) {
				// For an external device, the save-FDF flag follows the use-or-save flag, and
				// asking for an FDF without a name shows an error and aborts.
				m_attrs.setClientInfoSaveFDF(m_attrs.getClientInfoUseOrSaveFdf());
				if (m_attrs.getClientInfoUseOrSaveFdf() && fdfFile.isEmpty()) {
					AcsMsgUtil.msg(DataxferDownloadTabPanel.this, DbException.fdfInvalid(null));
					m_abortDownload = true;
				}
			} else if (fdfFile.isEmpty() || (m_updatedClientFileName && m_guessFileType)) { // Generate the FDF File Name based on the Client File Name
				final String clientFileName = m_attrs.getClientInfoClientFile();
				String newFDFName = "";
				if (!clientFileName.isEmpty()) {
					// Only the part after the last dot is replaced: "C:\out\sales.csv" becomes
					// "C:\out\sales.fdfx", "noext" becomes "noext.fdfx", ".hidden" (dot at index
					// 0) becomes ".hidden.fdfx", and an empty client name gives an empty FDF name.
					int index = clientFileName.lastIndexOf('.');
					newFDFName = ((index > 0) ? clientFileName.substring(0, index) : clientFileName) + ".fdfx";
				}
				m_attrs.setClientInfoFDFFile(newFDFName);
			}
			// An aborted click leaves every control enabled; otherwise the controls are locked
			// until the status thread enables them again.
			if (!m_abortDownload) disableDownloadGuiComponents();
		}
	}	

	// Processes the download request by connecting to the host and retrieving the data
	public void runDownloadRequest(boolean forceConnect){
		 m_request = new DataxferDownload(m_mainFrame,m_attrs);
		 m_requestInProgress = true;
		 // A request that reports canceled as soon as it is built goes straight to cancel
		 // handling, and no status thread is started.
		 if(m_request.isCanceled()){
			 processCancelRequest();
			 return;
		 }			 
		 // Started before connecting so the running icon shows during the connection; it polls the
		 // request and is what enables the controls again once the request reports complete.
		 AcsThread t = new AcsThread(new DataxferDownloadStatusAction(),"DtStatusThread-");
		 t.start(); 
		 m_request.initConnection(m_attrs.getClientInfoOutputDevice().getOrigin(),forceConnect);		 
		 
		 // On a connection error, the status thread reports the failure and enables the controls
		 // again once the request completes.
		 if (m_request.hasException()){
			m_requestInProgress = !m_request.isComplete();
			return;
		 }
		 // With no device, the error is logged but not shown, and the in-progress flag is cleared.
		 if (null == m_device) {
				m_requestInProgress = false; // set this to false, there is no device
				AcsLogUtil.logSevere(DbException.activeSpreadsheetNotAssociatedToDeviceException());
				return;
		 }
		 if (m_device.isExternal()) { 
			// Polls every millisecond until the external device is activated; an interrupt ends
			// the wait and the transfer goes ahead.
			while (true) { // wait until the device is activated, stop waiting when interrupted
				try { 
					if (m_device.isActivated()) 
						break;
					Thread.sleep(1); 
				} catch (InterruptedException e) { 
					break; 
				} 
				
			}
			// Reads the active range again just before executing, so the start cell matches the
			// device at transfer time.
			if (!m_attrs.getClientInfoUseSpreadsheetStartPosition()) {
				RsFile.ActiveRange activeRangePos =((DataxferDeviceExternal)m_device).getActiveRange();
				m_attrs.setClientInfoSpreadsheetColumnStart(DataxferUtil.getSpreadsheetColumnAlphabetic(activeRangePos.m_colStart));
				m_attrs.setClientInfoSpreadsheetRowStart(activeRangePos.m_rowStart);
				m_attrs.setClientInfoSpreadsheetStart(activeRangePos.m_sheet);
			}
		 }
		 m_request.executeDownloadRequest(m_device);		
		 if (m_request.isCanceled()){
			 processCancelRequest();
			 return;
		 }
		 
		 // Only a successful Display transfer opens the result dialog, titled with the trimmed
		 // host name and the parsed host file.
		 if ( m_attrs.getClientInfoOutputDevice() == DtfOutputDevice.Display  && !m_request.hasException()){ 
			DataxferHostFile parsedHostFile = DataxferHostFile.parseServerFileNameNeverThrow(m_attrs.getHostInfoHostName(), m_attrs.getHostInfoHostFile());
			String titleString = String.format(___2(AcsMriKeys_dataxferswing.DT_TAB_TITLE),
				m_attrs.getHostInfoHostName().trim(),
				parsedHostFile.toString());
		 	
			DataxferDownloadDisplayDialog ddSummary = new DataxferDownloadDisplayDialog(m_mainFrame,titleString,m_attrs,m_request.getResultSetForDisplay());
			if(ddSummary.shouldDisplayDialog()){
				// After the dialog closes, the status shows success with the dialog's row count.
				AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(ddSummary,true,true);

				dtFromStatusField.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_success.gif"));
				dtFromStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_SUCCESS));
				m_rowStatusCnt = ddSummary.getRowStatus();
				dtFromStatusField.setText(String.format(___2(AcsMriKeys_dataxferswing.DT_ROWS_TRANSFERRED), m_rowStatusCnt));			
				dtFromStatusField.repaint();
			}
		 }			
		// Stays true only if the request has not reported complete.
		m_requestInProgress = !m_request.isComplete();		
	}
	
	/**
	 * Enables only the start button and disables the stop button, then tells the user the cancel
	 * is complete; the other controls are left as they were.
	 */
	private void processCancelRequest(){
		// the following statement will be true when the user hits cancel and the transfer ends without having completed all the work
		m_requestInProgress = !m_request.isComplete();
		dtFromIBMiTransferButton.setEnabled(true);
		dtFromIBMiStopTransferButton.setEnabled(false);	
		AcsMsgUtil.msg(m_mainFrame, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,  AcsMriKeys_acsdataxfermsg.IDS_CANCEL_COMPLETE)});		
	}
	
	/**
	 * m_device must be set whenever the output is not Display; Details stays disabled for Display,
	 * and the PC file field and browse button are enabled only for non-Display outputs that are
	 * not external.
	 */
	private void enableDownloadGuiComponents() {
		final DtfOutputDevice device = m_attrs.getClientInfoOutputDevice();
		dtFromIBMiSystemNameCombo.setEnabled(true);
		dtFromIBMiSystemFileText.setEnabled(true);
		dtFromIBMiSystemFileBrowseButton.setEnabled(true);
		dtFromIBMiSystemDataOptionButton.setEnabled(true); 
		dtFromIBMiOutputCombo.setEnabled(true);
		if (device != DtfOutputDevice.Display) dtFromIBMiOutputDetailButton.setEnabled(true);
		if (device != DtfOutputDevice.Display && !m_device.isExternal()) {
			dtFromIBMiPCFileText.setEnabled(true);
			dtFromIBMiPCFileBrowseButton.setEnabled(true);
		}
		dtFromIBMiFormatOptionButton.setEnabled(true); 
		dtFromIBMiTransferButton.setEnabled(true);
		dtFromIBMiPropsButton.setEnabled(true);  
		dtFromIBMiStopTransferButton.setEnabled(false);
	}	

	/**
	 * Mirrors enableDownloadGuiComponents, except that Details is always disabled here, and the
	 * stop button is the only control left enabled.
	 */
	private void disableDownloadGuiComponents() {
		final DtfOutputDevice device = m_attrs.getClientInfoOutputDevice();
		dtFromIBMiSystemNameCombo.setEnabled(false);
		dtFromIBMiSystemFileText.setEnabled(false);
		dtFromIBMiSystemFileBrowseButton.setEnabled(false);
		dtFromIBMiSystemDataOptionButton.setEnabled(false); 
		dtFromIBMiOutputCombo.setEnabled(false);
		dtFromIBMiOutputDetailButton.setEnabled(false);
		if (device != DtfOutputDevice.Display && !m_device.isExternal()) {
			dtFromIBMiPCFileText.setEnabled(false);
			dtFromIBMiPCFileBrowseButton.setEnabled(false);
		}
		dtFromIBMiFormatOptionButton.setEnabled(false); 
		dtFromIBMiTransferButton.setEnabled(false);
		dtFromIBMiPropsButton.setEnabled(false);  
		dtFromIBMiStopTransferButton.setEnabled(true);
	}
	
	/**
	 * Runs on its own thread: it updates the row count every 500 ms until the request is complete,
	 * then sets the final icon and text and enables the controls again.
	 */
	private class DataxferDownloadStatusAction implements Runnable {

		public DataxferDownloadStatusAction(){}		
		@Override
		public void run(){
			dtFromStatusField.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_run.gif"));  // the icon and the tooltip indicate the transfer is in progress
			dtFromStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_RUNNING));
			while(!m_request.isComplete()){
				// An interrupt clears the flag and is logged; polling goes on until the request
				// completes.
				try{Thread.sleep(500);}catch(InterruptedException i){Thread.interrupted();AcsLogUtil.logSevere(i);}
				m_rowStatusCnt = m_request.getRowStatus();
				dtFromStatusField.setText(String.format(___2(AcsMriKeys_dataxferswing.DT_TRANSFER_IN_PROGRESS),m_rowStatusCnt));
				dtFromStatusField.repaint();
			} 
			m_rowStatusCnt = m_request.getRowStatus();			
			// A warning is checked before an exception, so a request that has both shows the
			// warning icon.
			if(m_request.hasWarning()){
				dtFromStatusField.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_warn.gif")); 
				dtFromStatusField.setText(String.format(___2(AcsMriKeys_dataxferswing.DT_ROWS_TRANSFERRED),m_rowStatusCnt));
				dtFromStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_WARNING));
			}else if(m_request.hasException()){
				dtFromStatusField.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_fail.gif"));  
				dtFromStatusField.setText(String.format(___2(AcsMriKeys_dataxferswing.DT_ROWS_TRANSFERRED),m_rowStatusCnt));
				dtFromStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_FAILED));
			}else{
				dtFromStatusField.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_success.gif"));
				dtFromStatusField.setText(String.format(___2(AcsMriKeys_dataxferswing.DT_ROWS_TRANSFERRED),m_rowStatusCnt));	
				dtFromStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_SUCCESS));
			}
			enableDownloadGuiComponents();
		}
	}
	
	/**
	 * One object handles action, caret, item and document events, each of which marks the tab as
	 * updated while it is visible.
	 */
	private class DataxferUpdateIndicatorListener implements ActionListener, CaretListener, ItemListener, DocumentListener {

		@Override
		public void actionPerformed(ActionEvent evt){ 
			final String actionCmd = evt.getActionCommand();
			// The start and stop transfer buttons don't change the request; the & mnemonic markers are removed from their labels
			final String btnStartTransfer = ___2(AcsMriKeys_dataxferswing.DT_BUTTON_START_TRANSFER).replaceAll("&", "");
			final String btnStopTransfer = ___2(AcsMriKeys_dataxferswing.DT_BUTTON_STOP_TRANSFER).replaceAll("&", "");			
			// For example, a button whose command equals the start or stop label, ignoring case
			// and with "&" removed, leaves the flag alone; any other command sets it.
			if (0 != actionCmd.compareToIgnoreCase(btnStartTransfer) && 0 != actionCmd.compareToIgnoreCase(btnStopTransfer))				
				setUpdateIndicator(true);
		}

		@Override
		public void caretUpdate(CaretEvent evt) { 
			setUpdateIndicator(true); 
			// Only caret moves in the PC file field mark the client name as changed.
			if (evt.getSource() == dtFromIBMiPCFileText) m_updatedClientFileName = true; // the FDF file name needs to be regenerated
		}
		@Override
		public void itemStateChanged(ItemEvent evt) { setUpdateIndicator(true); }		
		/**
		 * Any document this listener is on sets m_updatedClientFileName, so edits to the host file
		 * field set it as well as edits to the PC file field.
		 */
		@Override
		public void insertUpdate(DocumentEvent evt) { setUpdateIndicator(true); m_updatedClientFileName = true; }
		@Override
		public void removeUpdate(DocumentEvent evt) { setUpdateIndicator(true); m_updatedClientFileName = true; }
		@Override
		public void changedUpdate(DocumentEvent evt) { setUpdateIndicator(true); m_updatedClientFileName = true; }
	}

	/**
	 * The second step asks the current request to cancel; the first step tells the user about the
	 * cancel state.
	 */
	private class DataxferDownloadCancelListener implements AcsActionAdapter.AcsActionListener {

		public DataxferDownloadCancelListener(){}
		
		@Override
		public void acsActionPerformed(ActionEvent e){ 
			// A null or already canceled request is left alone, so repeated clicks do not cancel
			// twice.
			if(null != m_request && !m_request.isCanceled())
			m_request.cancelRequest();
		}
		
		@Override
		public void acsPreActionPerformed(ActionEvent e){ 
			
			// Already canceled: reports complete or still in progress, based on the request's
			// isComplete; not canceled and nothing in progress: reports that there is nothing left
			// to cancel.
			if(null != m_request && m_request.isCanceled()){
				if(m_request.isComplete())
					AcsMsgUtil.msg(m_mainFrame, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,  AcsMriKeys_acsdataxfermsg.IDS_CANCEL_COMPLETE)});
				else
					AcsMsgUtil.msg(m_mainFrame, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,  AcsMriKeys_acsdataxfermsg.IDS_CANCEL_IN_PROGRESS)});
			}else if(null != m_request && !m_request.isCanceled()){
				if(!m_requestInProgress)
					AcsMsgUtil.msg(m_mainFrame, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,  AcsMriKeys_acsdataxfermsg.IDS_CANCEL_INCOMPLETE)});
			}			
		}
	}

	@Override
	public void executeEnterKeyEvent(Object src) {		
		// Enter is left to text areas, the root pane, an open output device list and the system
		// name editor; any other source starts the transfer, except that a button counts only when
		// the start button has focus.
		if (!(src instanceof JTextArea) && !(src instanceof JRootPane) && !dtFromIBMiOutputCombo.isPopupVisible() &&
				(src != dtFromIBMiSystemNameCombo.getEditor().getEditorComponent()) &&
				// when a button is the source, only the focused transfer button starts the transfer
				(dtFromIBMiTransferButton.hasFocus() || !(src instanceof AbstractButton)))
			dtFromIBMiTransferButton.doClick();
	}
}
