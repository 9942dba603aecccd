/*
 * Builds the upload tab, where the user picks an input device and client file plus a host system
 * and host file, then starts, stops or configures a transfer of that data to the host. The button
 * handlers and storeTabInfo copy the controls into the one DataxferUploadAttrs object m_attrs. The
 * detail, browse and properties dialogs and each DataxferUpload request all read that same object.
 * Changing the input device runs processInputComboSelection, which swaps m_device and hands the
 * old and new devices to a background thread. Start runs in two steps: a pre-action saves the tab,
 * fills spreadsheet ranges and the FDF name and disables the controls, then the action runs the
 * request while a polling runnable updates the status label and re-enables the controls when the
 * request completes. A dirty flag, set only while the panel is visible, records user edits.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMessage.MESSAGETYPE;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsActionAdapter.AcsActionListener;
import com.ibm.iaccess.base.gui.AcsEnterKeyable;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsJFileChooser.AcsJFileChooserType;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsSystemComboBox;
import com.ibm.iaccess.base.rs.RsFile.ActiveRange;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.dataxfer.DataxferConst.DttInputDevice;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.app.DataxferDataListener;
import com.ibm.iaccess.dataxfer.app.DataxferEvent;
import com.ibm.iaccess.dataxfer.app.DataxferUpload;
import com.ibm.iaccess.dataxfer.device.DataxferDevice;
import com.ibm.iaccess.dataxfer.device.DataxferDeviceExternal;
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
import java.nio.charset.Charset;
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
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferUploadTabPanel
extends AcsJPanel
implements AcsEnterKeyable, DataxferDataListener
{

private static final long serialVersionUID = 1L;

    //------------------------------------------
    //  Instance variables 
    //------------------------------------------

    private DataxferUploadAttrs m_attrs = null;

    private JPanel dtToIBMiPCFilePanel = null;
    private JLabel dtToIBMiGraphicLabel = null;
    private JPanel dtToIBMiTransferPanel = null;
    private JLabel dtToIBMiPCFileNameLabel = null;

    /**
     * Editable box holding the client file name. For an external input device it is blanked and
     * disabled, and device activate and deactivate events fill it with the device's active name
     * instead.
     */
    private AcsJComboBox dtToIBMiPCFileText = null;

    private JPanel dtToIBMiSystemFilePanel = null;
    private JLabel dtToIBMiSystemLabel = null;
    private AcsSystemComboBox dtToIBMiSystemCombo = null;
    private JLabel dtToIBMiSystemFileLabel = null;
    private AcsJComboBox dtToIBMiSystemFileText = null;
    private JButton dtToIBMiSystemFileBrowseButton = null;
    private JButton dtToIBMiSystemFileDetailsButton = null;
    private JButton dtToIBMiTransferButton = null;
    private JButton dtToIBMiPCFileBrowseButton = null;
    /**
     * Client file chooser, created on the first browse and reused afterwards, so later browses
     * only reset its current directory.
     */
    private AcsJFileChooser fileSelect = null;
    private JButton dtToIBMiPropsButton = null;
    /**
     * Owner frame for every dialog and message raised from this tab, taken from the context once
     * in the constructor.
     */
    private final AcsJFrame m_mainFrame;
    private JPanel dtToStatusPanel = null;
    private JLabel dtToStatusField = null;
    
    /**
     * Upload currently or most recently run. runUploadRequest replaces it on each start, and the
     * status runnable and the cancel listener read it, so it stays null until the first start.
     */
    private DataxferUpload m_request = null;
    /**
     * Dirty flag meaning the user changed something on this tab. It is written only through
     * setUpdateIndicator, so changes made while the panel is hidden leave it as it is.
     */
    private boolean m_updateIndicator = false;
    /**
     * One shared listener attached to the text boxes, the system combo and several buttons, so any
     * of them can mark the tab as updated.
     */
    private final DataxferUpdateIndicatorListener updateIndicatorListener = new DataxferUpdateIndicatorListener();

    private JButton dtToIBMiStopTransferButton = null;
    /**
     * True from the moment runUploadRequest creates a request until the request reports complete.
     * It is recomputed as the negation of isComplete after a connection failure, after execution
     * and on cancel.
     */
    private boolean m_requestInProgress = false;
    
    private final DataxferApplicationContext m_context;
    /**
     * Device that supplies the upload data. processInputComboSelection picks it from the input
     * combo or takes the context's external device. It is null when the selected input has no
     * device, in which case start is refused.
     */
    private DataxferDevice m_device = null;
    /**
     * Adapter wrapping the start listener, kept so the cancel listener can reach the thread the
     * adapter exposes and interrupt it.
     */
    private AcsActionAdapter m_adapter = null;

    private JLabel dtToIBMiPCInputLabel = null;

    private AcsJComboBox dtToIBMiInputCombo = null;
    /**
     * Devices that have been activated. The same list object is passed to each
     * DataxferDeviceProcessThread and returned directly by getActivatedDevices.
     */
    private final List<DataxferDevice> m_activatedDevices = new ArrayList<DataxferDevice>();
    /**
     * Properties dialog, created on the first Properties click and reused on later clicks after
     * being refreshed from m_attrs.
     */
    private DataxferUploadPropertiesDialog m_propsDialog = null;
 
    /**
     * Whether the FDF file name should be derived from the client file name.
     */
    private boolean m_guessFileName = true;

    //------------------------------------------
    //  Constructors
    //------------------------------------------

    public DataxferUploadTabPanel(DataxferApplicationContext context, DataxferUploadAttrs objAttrs)
    {
        super(context.getMainFrame());

        m_context = context;
        m_attrs = objAttrs;
        m_mainFrame = m_context.getMainFrame();
        
        // Five columns and eight rows. Column 1 holds the graphic, and column 3 plus the growing
        // column 4 hold the panels. Rows 1, 3, 5 and 7 are small spacers around the panels in rows
        // 2, 4 and 6, and the status bar takes row 8.
        setLayout(new DataxferFormLayout("max(p;70dlu), max(p;5px), max(p;200dlu), max(p;15dlu):grow, max(p;5px)",
                                               "max(p;5px), max(p;20dlu), max(p;10px), max(p;80dlu), max(p;16px), max(p;20dlu), max(p;10px), max(p;15dlu)"));
        // Each CellConstraints string gives column, row, column span, row span, then horizontal
        // and vertical alignment. For example, the graphic starts at column 1, row 1 and spans 7
        // rows, and the status panel spans all 5 columns of row 8.
        add(getDtToIBMiGraphicLabel(), new CellConstraints("1, 1, 1, 7, default, default"));
        add(getDtToIBMiPCFilePanel(), new CellConstraints("3, 2, 2, 1, default, default"));
        add(getDtToIBMiTransferPanel(), new CellConstraints("3, 6, 2, 1, left, default"));
        add(getDtToIBMiSystemFilePanel(), new CellConstraints("3, 4, 2, 1, default, default"));
        add(getDtToStatusPanel(),     new CellConstraints("1, 8, 5, 1, default, default"));

        // Runs the device selection once for the initial combo value, so m_device is set and the
        // file controls are enabled or disabled before the tab is shown. The getters called by the
        // add lines above have already built every control it touches.
        processInputComboSelection();
        // For an external device, the attribute start and end cells are seeded from the device's
        // active range, except where the user fixed those positions.
        if (null != m_device && m_device.isExternal())
        {
            updateSpreadsheetAttributes();
        }
    }
    
    //------------------------------------------
    //  Public methods
    //------------------------------------------

    public boolean isRequestInProgress()
    {
        // Lets other code ask whether an upload is still running. The flag is written by
        // runUploadRequest and processCancelRequest.
        return m_requestInProgress;
    }
    
    /**
     * Replaces the attribute object and pushes its values into the input combo, client file box,
     * system combo and host file box. The combo's action listener can run on the selection change,
     * so the device may be reprocessed and the tab marked updated as a side effect.
     */
    public void setAttributes(DataxferUploadAttrs attrs) 
    {
        m_attrs = attrs;

        /* A device that is not internally supported is only selected when started from an external device */
        if (m_attrs.getClientInfoInputDevice().isInternallySupported())
        {
            dtToIBMiInputCombo.setSelectedItem(m_attrs.getClientInfoInputDevice());
        }
        else
        {
            if (m_context.isStartedExternalDevice())
            {
               dtToIBMiInputCombo.setSelectedItem(m_attrs.getClientInfoInputDevice());
            }
            else
            {
               // Fallback for a stored device that is not internally supported outside an external
               // start, so the combo does not offer that device here.
               dtToIBMiInputCombo.setSelectedItem(DttInputDevice.ActiveSpreadsheetCalc);
            }
        }
        
        String clientFile = m_attrs.getClientInfoClientFile();
        // An empty stored client file leaves the box's current text untouched rather than clearing
        // it. A non-empty one is shown, except for an external device, where the box is blanked.
        if (!clientFile.isEmpty())
        {
            dtToIBMiPCFileText.setText(m_attrs.getClientInfoInputDevice().isExternal() ? "" : clientFile);
        }

        AcsSystemConfig config = DataxferClientEnv.getAcsSystemConfig(m_attrs.getHostInfoHostName());
        // An unknown host name leaves the system combo unchanged, while the host file box is still
        // overwritten below.
        if (null != config)
        {
           dtToIBMiSystemCombo.add(config, true);
        }
        dtToIBMiSystemFileText.setText(m_attrs.getHostInfoHostFile());
    }

    public boolean isUpdated()
    {
        return m_updateIndicator;
    }

    /**
     * Gated on visibility, so filling controls in code before the tab is shown, or while another
     * tab is displayed, does not count as a user edit. The gate applies to resetting the flag to
     * false as well.
     */
    final void setUpdateIndicator(boolean iFlag)
    {
        if (isVisible())
        {
            m_updateIndicator = iFlag;
        }
    }

    /**
     * Lets other classes in the package turn off deriving the FDF name from the client file name
     * at the next start.
     */
    protected void set_guessFileName(boolean guessFileName)
    {
        this.m_guessFileName = guessFileName;
    }

    /**
     * Appends the current device when it is activated, then returns the list itself rather than a
     * copy, so callers and the device threads that received it work on one list.
     */
    public List<DataxferDevice> getActivatedDevices()
    {
       if (null != m_device && m_device.isActivated())
       {
           m_activatedDevices.add(m_device);
       }
       return m_activatedDevices;
    }
    
    /*
     * @see interface com.ibm.iaccess.dataxfer.app.DataxferDataListener#actionPerformed(com.ibm.iaccess.dataxfer.app.DataxferEvent)
     */
    public void actionPerformed(DataxferEvent event)
    {
       // Only device activate and deactivate events are handled. They refresh the file box with
       // the external device's current active name.
       if (event.getEventType() == DataxferEvent.DataxferEventType.Device)
       {
           if (event.isActionActivate() || event.isActionDeactivate())
           {
               if (null != m_device && m_device.isExternal())
               {
                  getDtToIBMiPCFileText().setText(((DataxferDeviceExternal)m_device).getActiveDeviceName());
               }
           }
       }
    }
    
    //------------------------------------------
    //  Private methods
    //------------------------------------------

    /** This method initializes dtToIBMiGraphicLabel
     * 
     * @return javax.swing.JLabel 
     */
    private final JLabel getDtToIBMiGraphicLabel()
    {
        // Like the other getters here, this builds the component on the first call and returns the
        // same instance afterwards, so the constructor's layout and later handler code share one
        // object.
        if (dtToIBMiGraphicLabel == null)
        {
            dtToIBMiGraphicLabel = new JLabel();
            dtToIBMiGraphicLabel.setLayout(null);
            // Fixed 155 by 325 pixel preferred size. The label is opaque, so the given background
            // colour fills any area the icon does not cover.
            dtToIBMiGraphicLabel.setPreferredSize(new Dimension(155, 325));
            dtToIBMiGraphicLabel.setBackground(new Color(10, 53, 108));
            dtToIBMiGraphicLabel.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_upload.png"));
            dtToIBMiGraphicLabel.setOpaque(true);
        }
        return dtToIBMiGraphicLabel;
    }

    /** This method initializes dtToIBMiPCFilePanel
     * 
     * @return javax.swing.JPanel 
     */
    private final JPanel getDtToIBMiPCFilePanel()
    {
        if (dtToIBMiPCFilePanel == null)
        {
            dtToIBMiPCFilePanel = new JPanel();
            // Six columns: the label, a gap, then the combo or text box spanning columns 3 and 4,
            // a gap, and the browse button in column 6. Column 4 grows with the panel. Rows 1 and
            // 3 hold the device line and the file name line.
            DataxferFormLayout dataxferFormLayout = new DataxferFormLayout("max(p;30dlu), max(p;5px), max(p;50dlu), max(p;50dlu):grow, max(p;5px), max(p;50dlu)", "max(p;10dlu), max(p;10px), max(p;10dlu), max(p;5px)");
            dtToIBMiPCFilePanel.setLayout(dataxferFormLayout);
            dtToIBMiPCFilePanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_FILE)));
            dtToIBMiPCFilePanel.add(getDtToIBMiPCInputLabel(),   new CellConstraints("1, 1, 1, 1, default, default"));
            dtToIBMiPCFilePanel.add(getDtToIBMiInputCombo(),     new CellConstraints("3, 1, 2, 1, default, default"));
            dtToIBMiPCFilePanel.add(getDtToIBMiPCFileNameLabel(), new CellConstraints("1, 3, 1, 1, default, default"));
            dtToIBMiPCFilePanel.add(getDtToIBMiPCFileText(),     new CellConstraints("3, 3, 2, 1, default, center"));
            dtToIBMiPCFilePanel.add(getDtToIBMiPCFileBrowseButton(), new CellConstraints(6, 3, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        }
        return dtToIBMiPCFilePanel;
    }

    /** This method initializes dtToIBMiTransferPanel
     * 
     * @return javax.swing.JPanel 
     */
    private final JPanel getDtToIBMiTransferPanel()
    {
        if (dtToIBMiTransferPanel == null)
        {
            dtToIBMiTransferPanel = new JPanel();
            DataxferFormLayout dataxferFormLayout = new DataxferFormLayout("max(p;20dlu), max(p;5px), max(p;20dlu), max(p;5px), max(p;20dlu)", "max(p;20dlu)");
            dtToIBMiTransferPanel.setLayout(dataxferFormLayout);
            dtToIBMiTransferPanel.add(getDtToIBMiStartTransferButton(), new CellConstraints(1, 1, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtToIBMiTransferPanel.add(getDtToIBMiStopTransferButton(),  new CellConstraints(3, 1, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtToIBMiTransferPanel.add(getDtToIBMiPropsButton(),  new CellConstraints(5, 1, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        }
        return dtToIBMiTransferPanel;
    }

    /** This method initializes dtToStatusPanel
     * 
     * @return javax.swing.JPanel 
     */
    private final JPanel getDtToStatusPanel()
    {
        if (dtToStatusPanel == null)
        {
            dtToStatusPanel = new JPanel();
            DataxferFormLayout dataxferFormLayout = new DataxferFormLayout("max(p;200dlu):grow", "max(p;20dlu)");
            dtToStatusPanel.setLayout(dataxferFormLayout);
            // A zero preferred width leaves the width to the parent's layout, where the status
            // panel spans all five columns. The height is 30 pixels.
            dtToStatusPanel.setPreferredSize(new Dimension(0, 30));
            dtToStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            dtToStatusPanel.add(getDtToStatusField(),  new CellConstraints("1, 1, 1, 1, default, default"));
           
        }
        return dtToStatusPanel;
    }

    /**
     * Status label showing an icon plus text. It starts with the normal icon and the idle tooltip,
     * and DataxferUploadStatusAction swaps both while a request runs and when it ends.
     */
    private final JLabel getDtToStatusField()
    {
        if (dtToStatusField == null)
        {
            dtToStatusField = new JLabel(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_normal.gif"), JLabel.LEADING);
            dtToStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_IDLE));
        }
        return dtToStatusField;
    }

    private final JLabel getDtToIBMiPCInputLabel()
    {
        if (dtToIBMiPCInputLabel == null)
        {
            dtToIBMiPCInputLabel = new JLabel();
            dtToIBMiPCInputLabel.setText(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_INPUT_DEVICE));
            dtToIBMiPCInputLabel.setLabelFor(getDtToIBMiInputCombo());
        }
        return dtToIBMiPCInputLabel;
    }
    
    /**
     * Builds the input device combo from DttInputDevice.acsValues with the stored device
     * preselected. The listener is added after that first selection, so only later selections mark
     * the tab updated and rerun processInputComboSelection.
     */
    protected final AcsJComboBox getDtToIBMiInputCombo()
    {
        if (dtToIBMiInputCombo == null)
        {
            dtToIBMiInputCombo = new AcsJComboBox(DttInputDevice.acsValues());
            dtToIBMiInputCombo.setSelectedItem(m_attrs.getClientInfoInputDevice());
            dtToIBMiInputCombo.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e) 
                {
                    setUpdateIndicator(true);
                    processInputComboSelection();
                }
            });
        }
        return dtToIBMiInputCombo;
    }

    /**
     * Works out which device backs the current selection and hands the switch to a background
     * DataxferDeviceProcessThread. Without an external device on the context, the combo's device
     * replaces m_device, and the previous one is passed on only if it was activated. With an
     * external device, m_device always ends up as the context's device, and the previous one is
     * passed on only when it differed. The id given to the thread has the form InputDevice:<string
     * value>-.
     */
    private final void processInputComboSelection()
    {
        String actionId = "InputDevice:" + ((DttInputDevice)getDtToIBMiInputCombo().getSelectedItem()).getStringValue() + "-";
        DataxferDevice lastDevice = null;
        if (null == m_context.getExternalDevice())
        {
            if (null != m_device && m_device.isActivated())
            {
               lastDevice = m_device;
            }
            m_device = ((DttInputDevice)dtToIBMiInputCombo.getSelectedItem()).getDevice();
        }
        else
        {
            if (null == m_device)
            {
                m_device = m_context.getExternalDevice();
            }
            else if (m_device != m_context.getExternalDevice())
            {
                lastDevice = m_device;
                m_device = m_context.getExternalDevice();
            }
        }
        
        // Registers this panel for activate and deactivate events from an external device, which
        // actionPerformed turns into file box updates. This runs on every selection, including
        // reselection of the same device.
        if (null != m_device && m_device.isExternal())
        {
            ((DataxferDeviceExternal)m_device).addListener(this);
        }

        // Only the File device takes a typed client file name, so only it enables the name label,
        // box and browse button. External devices also clear the box, while other devices keep its
        // text but disable it.
        if (dtToIBMiInputCombo.getSelectedItem() == DttInputDevice.File)
        {
            getDtToIBMiPCFileNameLabel().setEnabled(true);
            getDtToIBMiPCFileText().setEnabled(true);
            getDtToIBMiPCFileBrowseButton().setEnabled(true);
        }
        else if (((DttInputDevice)dtToIBMiInputCombo.getSelectedItem()).isExternal())
        {
            getDtToIBMiPCFileNameLabel().setEnabled(false);
            getDtToIBMiPCFileText().setEnabled(false);
            getDtToIBMiPCFileBrowseButton().setEnabled(false);
            getDtToIBMiPCFileText().setText("");
        }
        else
        {
            getDtToIBMiPCFileNameLabel().setEnabled(false);
            getDtToIBMiPCFileText().setEnabled(false);
            getDtToIBMiPCFileBrowseButton().setEnabled(false);
        }

        // A selection whose device is null shows an unsupported-device message naming the combo
        // entry, and no device thread is started.
        if (null == m_device)
        {
            String deviceName = (null == m_device) ? ((DttInputDevice)dtToIBMiInputCombo.getSelectedItem()).toString() : m_device.toString();
            AcsMsgUtil.msg(this, DbException.unsupportedDeviceException(deviceName));
        }
        else
        {
            // The thread receives the previous device (null when none needs handling), the new
            // device, the shared activated list and the stored client file, and runs separately
            // from the calling thread.
            DataxferDeviceProcessThread t = new DataxferDeviceProcessThread(actionId, m_mainFrame, lastDevice, m_device, m_activatedDevices, m_attrs.getClientInfoClientFile());
            t.start();
        }
    }
    
    private final JLabel getDtToIBMiPCFileNameLabel()
    {
        if (dtToIBMiPCFileNameLabel == null)
        {
            dtToIBMiPCFileNameLabel = new JLabel();
            dtToIBMiPCFileNameLabel.setText(___2(AcsMriKeys_dataxferswing.DT_NAME));
            dtToIBMiPCFileNameLabel.setLabelFor(getDtToIBMiPCFileText());
            // Starts disabled when the application was started from an external device or the
            // preselected device is external, matching what processInputComboSelection sets
            // afterwards.
            if (m_context.isStartedExternalDevice() || ((DttInputDevice)getDtToIBMiInputCombo().getSelectedItem()).isExternal())
            {
                dtToIBMiPCFileNameLabel.setEnabled(false);    
            }
        }
        return dtToIBMiPCFileNameLabel;
    }

    protected final AcsJComboBox getDtToIBMiPCFileText()
    {
        if (dtToIBMiPCFileText == null)
        {
            // Box tied to MruRequests.PCFILES, the same list this tab feeds through addToList each
            // time it stores the client file name.
            dtToIBMiPCFileText = new AcsJComboBox.AcsMruBox(DataxferAppGUI.MruRequests.PCFILES);
            // The text is first set to the stored client file. When that is non-empty, it is
            // replaced by an empty string for an external device. The document listener is
            // attached afterwards, so this initial text does not mark the tab updated.
            dtToIBMiPCFileText.setText(m_attrs.getClientInfoClientFile());
            String clientFile = m_attrs.getClientInfoClientFile();
            if (!clientFile.isEmpty())
            {
                dtToIBMiPCFileText.setText(m_attrs.getClientInfoInputDevice().isExternal() ? "" : clientFile);
            }
            dtToIBMiPCFileText.addDocumentListener(updateIndicatorListener);
            if (m_context.isStartedExternalDevice() || ((DttInputDevice)getDtToIBMiInputCombo().getSelectedItem()).isExternal())
            {
                dtToIBMiPCFileText.setEnabled(false);    
            }
        }
        return dtToIBMiPCFileText;
    }

    /** This method initializes dtToIBMiSystemFilePanel
     * 
     * @return javax.swing.JPanel 
     */
    private final JPanel getDtToIBMiSystemFilePanel()
    {
        if (dtToIBMiSystemFilePanel == null)
        {
            dtToIBMiSystemFilePanel = new JPanel();
            // Seven columns and eight rows. The host file label and box span columns 1 to 5 on
            // rows 3 and 5, the browse button sits in column 7 beside the box, and the details
            // button spans columns 1 to 3 on row 7.
            DataxferFormLayout dataxferFormLayout = new DataxferFormLayout("max(p;25dlu), max(p;5px), max(p;45dlu), max(p;75dlu):grow, max(p;20dlu), max(p;5px), max(p;50dlu)", "max(p;14dlu), max(p;10px), max(p;14dlu), max(p;10px), max(p;14dlu), max(p;10px), max(p;14dlu), max(p;5px)");
            dtToIBMiSystemFilePanel.setLayout(dataxferFormLayout);
            dtToIBMiSystemFilePanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_IBM_I)));
            dtToIBMiSystemFilePanel.add(getDtToIBMiSystemLabel(),              new CellConstraints("1, 1, 1, 1, default, default"));
            dtToIBMiSystemFilePanel.add(getDtToIBMiSystemCombo(),              new CellConstraints("3, 1, 3, 1, default, center"));
            dtToIBMiSystemFilePanel.add(getDtToIBMiSystemFileLabel(),          new CellConstraints("1, 3, 5, 1, default, bottom"));
            dtToIBMiSystemFilePanel.add(getDtToIBMiSystemFileText(),           new CellConstraints("1, 5, 5, 1, default, center"));
            dtToIBMiSystemFilePanel.add(getDtToIBMiSystemFileBrowseButton(),   new CellConstraints(7, 5, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
            dtToIBMiSystemFilePanel.add(getDtToIBMiSystemFileDetailsButton (), new CellConstraints(1, 7, 3, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));

        }
        return dtToIBMiSystemFilePanel;
    }

    /** This method initializes dtToIBMiSystemLabel
     * 
     * @return javax.swing.JLabel 
     */
    private final JLabel getDtToIBMiSystemLabel()
    {
        if (dtToIBMiSystemLabel == null)
        {
            dtToIBMiSystemLabel = new JLabel();
            dtToIBMiSystemLabel.setText(___2(AcsMriKeys_dataxferswing.DT_IBM_I_LABEL));
            dtToIBMiSystemLabel.setLabelFor(getDtToIBMiSystemCombo());
        }
        return dtToIBMiSystemLabel;
    }

    /** This method initializes dtToIBMiSystemCombo
     * 
     * @return javax.swing.JComboBox 
     */
    protected final JComboBox getDtToIBMiSystemCombo()
    {
        if (dtToIBMiSystemCombo == null)
        {
            String hostName = m_attrs.getHostInfoHostName();
            // Editable, so a host name that is not in the list can be typed. The shared listener
            // marks the tab updated on each combo action.
            dtToIBMiSystemCombo = new AcsSystemComboBox(false, false, true);
            dtToIBMiSystemCombo.setEditable(true);
            dtToIBMiSystemCombo.addActionListener(updateIndicatorListener);
            // The stored host name is looked up first. Only when it has no configuration does the
            // combo fall back to the system selected elsewhere in the application. When neither
            // exists, the combo starts empty.
            AcsSystemConfig config = DataxferClientEnv.getAcsSystemConfig(hostName);
            if (null == config)
            {
            	AcsSystemConfig gryphonConfig = null;
                // Fall back to the system currently selected in the application
            	gryphonConfig = DataxferClientEnv.getSelectedSystemFromGryphon();
                if (null != gryphonConfig)
                {
                	dtToIBMiSystemCombo.add(gryphonConfig, true);
                }
            }
            else
            {
            	dtToIBMiSystemCombo.add(config, true);
            }
            // Resets the dirty flag, which takes effect only if the panel is already visible, so
            // the entry added above is not counted as a user edit.
            setUpdateIndicator(false);
        }
        return dtToIBMiSystemCombo;
    }

    /** This method initializes dtToIBMiSystemFileLabel
     * 
     * @return javax.swing.JLabel 
     */
    private final JLabel getDtToIBMiSystemFileLabel()
    {
        if (dtToIBMiSystemFileLabel == null)
        {
            dtToIBMiSystemFileLabel = new JLabel();
            dtToIBMiSystemFileLabel.setText(___2(AcsMriKeys_dataxferswing.DT_HOST_FILE));
            dtToIBMiSystemFileLabel.setLabelFor(getDtToIBMiSystemFileText());
        }
        return dtToIBMiSystemFileLabel;
    }

    /** This method initializes dtToIBMiSystemFileText
     * 
     * @return com.ibm.iaccess.base.gui.AcsJComboBox 
     */
    protected final AcsJComboBox getDtToIBMiSystemFileText()
    {
        if (dtToIBMiSystemFileText == null)
        {
            // Host file box tied to the host file list and filled from the stored host file before
            // the document listener is attached.
            dtToIBMiSystemFileText = new AcsJComboBox.AcsMruBox(DataxferAppGUI.MruRequests.IBMiFILES);
            dtToIBMiSystemFileText.setText(m_attrs.getHostInfoHostFile());
            dtToIBMiSystemFileText.addDocumentListener(updateIndicatorListener);
        }
        return dtToIBMiSystemFileText;
    }

    /** This method initializes dtToIBMiSystemFileBrowseButton
     * 
     * @return javax.swing.JButton 
     */
    private final JButton getDtToIBMiSystemFileBrowseButton()
    {
        if (dtToIBMiSystemFileBrowseButton == null)
        {
            dtToIBMiSystemFileBrowseButton = new JButton();
            dtToIBMiSystemFileBrowseButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_BROWSE));
            dtToIBMiSystemFileBrowseButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_BROWSE_SYSTEM_FILE));
            dtToIBMiSystemFileBrowseButton.addActionListener(new AcsActionAdapter(new AcsActionListener()
            {
                public void acsActionPerformed(ActionEvent event)
                {
                    // The action half opens the browse dialog and relies on the pre-action below
                    // having saved the current system and file into m_attrs first.
                    dtToIBMiSystemFileBrowseButtonActionPerformed(event);
                }
                
                // Copies the host name and host file into m_attrs before the browse dialog is
                // built, because the dialog is given m_attrs. A missing or empty combo selection
                // stores an empty host name.
                public void acsPreActionPerformed(ActionEvent iEvent)
                {
                    setUpdateIndicator(true);
                    if (null == dtToIBMiSystemCombo.getSelectedItem() || dtToIBMiSystemCombo.getSelectedItem().toString().isEmpty()) 
                    {
                        m_attrs.setHostInfoHostName("");
                    }
                    else              
                    {
                        String hostName = dtToIBMiSystemCombo.getSelectedItem().toString();
                        m_attrs.setHostInfoHostName(hostName);
                    }
                    DataxferAppGUI.MruRequests.IBMiFILES.addToList(dtToIBMiSystemFileText.getText());
                    m_attrs.setHostInfoHostFile(dtToIBMiSystemFileText.getText());
                }
            }, true));
        }
        return dtToIBMiSystemFileBrowseButton;
    }

    /** This method initializes dtToIBMiSystemFileDetailsButton
     * 
     * @return javax.swing.JButton 
     */
    private final JButton getDtToIBMiSystemFileDetailsButton()
    {
        if (dtToIBMiSystemFileDetailsButton == null)
        {
            dtToIBMiSystemFileDetailsButton = new JButton();
            // The dialog title is read once when the button is built and reused for every details
            // dialog.
            final String titleText = ___2(AcsMriKeys_dataxferswing.DT_FILE_DETAILS);
            dtToIBMiSystemFileDetailsButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_DETAILS));
            dtToIBMiSystemFileDetailsButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_UPLOAD_FILE_DETAILS));
            dtToIBMiSystemFileDetailsButton.addActionListener(updateIndicatorListener);
            dtToIBMiSystemFileDetailsButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e) 
                {
                    // Saves the fields of the tab into m_attrs much as storeTabInfo does, except
                    // that an empty system selection keeps the previously stored host name instead
                    // of blanking it.
                    DataxferAppGUI.MruRequests.PCFILES.addToList(dtToIBMiPCFileText.getText());
                    m_attrs.setClientInfoClientFile(dtToIBMiPCFileText.getText());
                    m_attrs.setClientInfoInputDevice((DttInputDevice)dtToIBMiInputCombo.getSelectedItem());
                    String hostName = null == dtToIBMiSystemCombo.getSelectedItem() ? "" : dtToIBMiSystemCombo.getSelectedItem().toString();
                    if (!hostName.isEmpty())
                    {
                	    m_attrs.setHostInfoHostName(hostName);
                    }
                    DataxferAppGUI.MruRequests.IBMiFILES.addToList(dtToIBMiSystemFileText.getText());
                    m_attrs.setHostInfoHostFile(dtToIBMiSystemFileText.getText());

                    // The details dialog receives the shared m_attrs and the current device, not
                    // copies, so it sees exactly what the next upload will use.
                    DataxferUploadIBMiHostFileDetailDialog fileDetailDialog = new DataxferUploadIBMiHostFileDetailDialog(m_mainFrame, titleText, m_attrs, m_device);
                    fileDetailDialog.setVisible(true);
                    // From now on the start pre-action keeps whatever FDF name m_attrs holds,
                    // unless that name is empty or just .fdfx.
                    m_guessFileName = false;
                }
            });
        }
        return dtToIBMiSystemFileDetailsButton;
    }

    /** This method initializes dtToIBMiStartTransferButton
     * 
     * @return javax.swing.JButton 
     */
    private final JButton getDtToIBMiStartTransferButton()
    {
        if (dtToIBMiTransferButton == null)
        {
            dtToIBMiTransferButton = new JButton();
            dtToIBMiTransferButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_START_TRANSFER));
            dtToIBMiTransferButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_START_TRANSFER));
            // Adds 7 pixels to the button's own preferred height. The stop and properties buttons
            // get the same increase, so the three line up.
            dtToIBMiTransferButton.setPreferredSize(new Dimension(dtToIBMiTransferButton.getPreferredSize().width, dtToIBMiTransferButton.getPreferredSize().height + 7));
            // The adapter is stored so the cancel listener can interrupt its thread. Its single
            // DataxferUploadActionListener instance carries the abort flag from the pre-action
            // step to the action step.
            m_adapter = new AcsActionAdapter(new DataxferUploadActionListener(),true);
            dtToIBMiTransferButton.addActionListener(m_adapter);
            // The shared update listener matches this button's action command against the start
            // label and skips it, so starting a transfer does not mark the tab updated.
            dtToIBMiTransferButton.addActionListener(updateIndicatorListener);
        }
        return dtToIBMiTransferButton;
    }
    
    private final JButton getDtToIBMiStopTransferButton()
    {
        if (dtToIBMiStopTransferButton == null)
        {
            dtToIBMiStopTransferButton = new JButton();
            dtToIBMiStopTransferButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_STOP_TRANSFER));
            dtToIBMiStopTransferButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_STOP_TRANSFER));
            dtToIBMiStopTransferButton.setPreferredSize(new Dimension(dtToIBMiStopTransferButton.getPreferredSize().width, dtToIBMiStopTransferButton.getPreferredSize().height + 7));
            // Stop is wrapped in an adapter too, built with false where the start adapter uses
            // true. Its listener cancels m_request.
            dtToIBMiStopTransferButton.addActionListener(new AcsActionAdapter(new DataxferUploadCancelListener(),false));
            dtToIBMiStopTransferButton.addActionListener(updateIndicatorListener);
            // Stays disabled until disableUploadGuiComponents runs at the start of a transfer, and
            // enableUploadGuiComponents disables it again.
            dtToIBMiStopTransferButton.setEnabled(false);
       }
        return dtToIBMiStopTransferButton;
    }

    /** This method initializes dtToIBMiPCFileBrowseButton
     *
     * @return javax.swing.JButton
     */
    private final JButton getDtToIBMiPCFileBrowseButton()
    {
        if (dtToIBMiPCFileBrowseButton == null)
        {
            dtToIBMiPCFileBrowseButton = new JButton();
            dtToIBMiPCFileBrowseButton.setText(___2(AcsMriKeys_commonswing.BUTTON_BROWSE));
            dtToIBMiPCFileBrowseButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_BROWSE_CLIENT_FILE));
            // Same starting state as the file name label and box.
            if (m_context.isStartedExternalDevice() || ((DttInputDevice)getDtToIBMiInputCombo().getSelectedItem()).isExternal())
            {
                dtToIBMiPCFileBrowseButton.setEnabled(false);    
            }
            dtToIBMiPCFileBrowseButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    setUpdateIndicator(true);
                    dtToIBMiPCFileBrowseButtonActionPerformed(e);
                }
            });
        }
        return dtToIBMiPCFileBrowseButton;
    }

    /** This method initializes dtToIBMiPropsButton
     *
     * @return javax.swing.JButton
     */
    private final JButton getDtToIBMiPropsButton()
    {
        if (dtToIBMiPropsButton == null)
        {
            dtToIBMiPropsButton = new JButton();
            dtToIBMiPropsButton.setText(___2(AcsMriKeys_dataxferswing.DT_PROPERTIES));
            dtToIBMiPropsButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_PROPERTIES));
            dtToIBMiPropsButton.setPreferredSize(new Dimension(dtToIBMiPropsButton.getPreferredSize().width, dtToIBMiPropsButton.getPreferredSize().height + 7));
            dtToIBMiPropsButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                     setUpdateIndicator(true);
                     // An empty or missing system selection stores an empty host name, so the
                     // properties dialog sees the host the combo currently shows.
                     if (null == dtToIBMiSystemCombo.getSelectedItem() || dtToIBMiSystemCombo.getSelectedItem().toString().isEmpty())
                     {
                         m_attrs.setHostInfoHostName("");
                     }
                     else
                     {
                         String hostName = dtToIBMiSystemCombo.getSelectedItem().toString();
                         if (!hostName.isEmpty()) { m_attrs.setHostInfoHostName(hostName); }
                     }
                     // The dialog is created and shown on the first click only. Later clicks
                     // refresh it from m_attrs and show it again, and a click while it is the
                     // active window does nothing.
                     if (null == m_propsDialog)
                     {
                         m_propsDialog = new DataxferUploadPropertiesDialog(m_mainFrame, ___2(AcsMriKeys_dataxferswing.DT_UPLOAD_PROPERTIES), m_attrs);
                         m_propsDialog.setVisible(true);
                     }
                     else if (!m_propsDialog.isActive())
                     {
                         m_propsDialog.updateFromAttrs();
                         m_propsDialog.setVisible(true);
                     }
                }
            });
        }
        return dtToIBMiPropsButton;
    }

    /**
     * To set the chosen Client Filename into the JTextField 
     * 
     * @param iEvent - java.awt.event.ActionEvent
     * 
     * @return void
     */
    private final void dtToIBMiPCFileBrowseButtonActionPerformed(ActionEvent iEvent)
    {
        // Only clicks coming from the client browse button are handled.
        if(iEvent.getSource() == dtToIBMiPCFileBrowseButton)
        {
            String curDir = (null == m_attrs.getRequestFile()) ? null : m_attrs.getRequestFile().getAbsolutePath();
            // The chooser opens in the folder of the typed client file, or in the typed path
            // itself when it is a directory. For example, /home/u/sales.csv opens in /home/u.
            // DataxferClientEnv resolves the typed text with the attributes.
            AcsFile file = DataxferClientEnv.getDataxferDataFile(dtToIBMiPCFileText.getText(), m_attrs);
            String dirName = file.isDirectory() ? file.getPath() : file.getParent();
                    
            if (null == fileSelect)
            {
                fileSelect = new AcsJFileChooser(dirName, 
                                                 JFileChooser.FILES_ONLY,
                                                 false,
                                                 AcsJFileChooserType.Open);
                fileSelect.setDialogTitle(___2(AcsMriKeys_dataxferswing.DT_BROWSE_CLIENT_FILES));
            }
            else
            {
                fileSelect.setCurrentDirectory(new AcsFile(dirName));
            }

            // Only an approved choice changes the box, so cancelling leaves the typed name as it
            // was. A SecurityException while building the absolute path clears the box and reports
            // the error.
            if (fileSelect.showDialog(m_mainFrame, fileSelect.getApproveButtonText()) == JFileChooser.APPROVE_OPTION)
            {
                AcsFile pcFile = new AcsFile(fileSelect.getSelectedFile());
                try
                {
                    dtToIBMiPCFileText.setText(pcFile.getAbsolutePath());    
                }
                catch (SecurityException e)
                {
                    dtToIBMiPCFileText.setText("");
                    AcsMsgUtil.msg(this, e);
                }
            }
        }
    }

    /**
     * To set the chosen System File name into the JTextField 
     * 
     * @param iEvent - java.awt.event.ActionEvent
     * 
     * @return void
     */
    private final void dtToIBMiSystemFileBrowseButtonActionPerformed(ActionEvent iEvent)
    {
    	iEvent.getID();
        DataxferSystemBrowseDialog sysBrowDlg = null;
        try
        {
            // The browse dialog is built with m_attrs. Once setDialogVisibleOnEDT returns, the
            // host file is copied from m_attrs into the box and added to the host file list.
            sysBrowDlg = new DataxferSystemBrowseDialog(m_mainFrame,___2(AcsMriKeys_dataxferswing.DT_BROWSE_FILES_MEMBERS), m_attrs,true);
            AcsGuiUtils.setDialogVisibleOnEDT(sysBrowDlg, true);
            dtToIBMiSystemFileText.setText(m_attrs.getHostInfoHostFile());
            DataxferAppGUI.MruRequests.IBMiFILES.addToList(dtToIBMiSystemFileText.getText());
        }
        catch (DbException excp)
        {
            // A DbException is logged and shown to the user. An interruption is only logged, and
            // in both cases the box is not updated.
            AcsLogUtil.logSevere(excp);
            AcsMsgUtil.msg(m_mainFrame, excp);
        }
        catch (InterruptedException excp)
        {
            AcsLogUtil.logSevere(excp);
        }
    }

    /**
     * Copies every control of the tab into m_attrs and records the client and host file names in
     * their lists. The start pre-action calls it first. The host name is stored even when empty,
     * and the input device is stored last.
     */
    protected void storeTabInfo()
    {
        DataxferAppGUI.MruRequests.PCFILES.addToList(dtToIBMiPCFileText.getText());
        m_attrs.setClientInfoClientFile(dtToIBMiPCFileText.getText());

        String hostName = null == dtToIBMiSystemCombo.getSelectedItem() ? "" : dtToIBMiSystemCombo.getSelectedItem().toString();
        AcsSystemConfig config = DataxferClientEnv.getAcsSystemConfig(hostName);
        if (null != config)
        {
           // When the typed host has a configuration, differs from the stored name ignoring case,
           // and the tab has not been edited, that configuration is added to the combo. For
           // example, a stored sysa and a typed SYSA compare equal, so nothing is added.
           if ( (hostName.compareToIgnoreCase(m_attrs.getHostInfoHostName()) != 0) && (!isUpdated()) )
           {
               dtToIBMiSystemCombo.add(config, true);
           }
        }
        m_attrs.setHostInfoHostName(hostName);
        DataxferAppGUI.MruRequests.IBMiFILES.addToList(dtToIBMiSystemFileText.getText());
        m_attrs.setHostInfoHostFile(dtToIBMiSystemFileText.getText());
        m_attrs.setClientInfoInputDevice((DttInputDevice)dtToIBMiInputCombo.getSelectedItem());
    }

    /**
     * Seeds the spreadsheet start and end cells in m_attrs from the external device's active
     * range, turning column numbers into letters through DataxferUtil. Each corner is overwritten
     * only when its use-position flag is false, so a user-fixed start or end survives. Only the
     * start sheet is set here, whereas the start pre-action sets both sheets. m_device must not be
     * null.
     */
    private void updateSpreadsheetAttributes()
    {
        if (m_device.isExternal())
        {
            ActiveRange activeRange = ((DataxferDeviceExternal)m_device).getActiveRange();
            if (!m_attrs.getClientInfoUseSpreadsheetStartPosition())
            {
                m_attrs.setClientInfoSpreadsheetStart(activeRange.m_sheet);
                m_attrs.setClientInfoSpreadsheetColumnStart(DataxferUtil.getSpreadsheetColumnAlphabetic(activeRange.m_colStart));
                m_attrs.setClientInfoSpreadsheetRowStart(activeRange.m_rowStart);
            }
            if (!m_attrs.getClientInfoUseSpreadsheetEndPosition())
            {
                m_attrs.setClientInfoSpreadsheetColumnEnd(DataxferUtil.getSpreadsheetColumnAlphabetic(activeRange.m_colEnd));
                m_attrs.setClientInfoSpreadsheetRowEnd(activeRange.m_rowEnd);
            }
        }
    }

    //------------------------------------------
    //  Private classes
    //------------------------------------------

    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class DataxferUploadActionListener implements AcsActionListener
    {
        /**
         * Set by the pre-action when the upload must not run, then cleared by the action step,
         * which skips the upload. One listener instance serves every click, so the flag passes
         * only from a pre-action to its own action.
         */
        private boolean m_abortUpload = false;
         
        /**
         * Relies on acsPreActionPerformed having run for the same click. When that step aborted,
         * this one only clears the flag. Either way, an external device's active name is then
         * copied into the file box if it differs.
         */
        public void acsActionPerformed(ActionEvent iEvent)
        {
            if (m_abortUpload)
            {
                m_abortUpload = false;
            }
            else
            {
                runUploadRequest(false);
            }
            
            if (null != m_device && m_device.isExternal())
            {
                String activeDevice = ((DataxferDeviceExternal)m_device).getActiveDeviceName();
                if (!getDtToIBMiPCFileText().getText().equals(activeDevice))
                {
                    getDtToIBMiPCFileText().setText(activeDevice);
                    getDtToIBMiPCFileText().repaint();
                }
            }            
        }
        
        /**
         * Prepares m_attrs for the request: it saves the tab, defaults the encoding, checks and
         * reads the external device, derives the FDF name, and finally disables the controls. Each
         * failed check reports an error, sets m_abortUpload and returns early, leaving the
         * controls enabled.
         */
        public void acsPreActionPerformed(ActionEvent iEvent)
        {
            storeTabInfo();
            
            // An empty encoding becomes the name of the JVM default charset, for example UTF-8.
            if (m_attrs.getClientInfoFileEncoding().isEmpty())
            {
                m_attrs.setClientInfoFileEncoding(Charset.defaultCharset().name());    
            }
            
            if (m_attrs.getClientInfoInputDevice().isExternal())
            {
                // An external input needs an activated device to read from, otherwise the upload
                // is refused before any request is created.
                if (null == m_device || !m_device.isActivated())
                {
                    DbException excp = DbException.activeSpreadsheetNotAssociatedToDeviceException();
                    AcsLogUtil.logSevere(excp);
                    AcsMsgUtil.msg(m_mainFrame, excp);
                    m_abortUpload = true;
                    return;
                }
                else
                {
                    ActiveRange activeRange = ((DataxferDeviceExternal)m_device).getActiveRange();
                    // The active range replaces both corners only when the user fixed neither of
                    // them. In that case the start and end sheets are both set to the active
                    // sheet.
                    if (!m_attrs.getClientInfoUseSpreadsheetStartPosition() && 
                        !m_attrs.getClientInfoUseSpreadsheetEndPosition())
                    {
                        m_attrs.setClientInfoSpreadsheetStart(activeRange.m_sheet);
                        m_attrs.setClientInfoSpreadsheetEnd(activeRange.m_sheet);
                        m_attrs.setClientInfoSpreadsheetColumnStart(DataxferUtil.getSpreadsheetColumnAlphabetic(activeRange.m_colStart));
                        m_attrs.setClientInfoSpreadsheetRowStart(activeRange.m_rowStart);
                        m_attrs.setClientInfoSpreadsheetColumnEnd(DataxferUtil.getSpreadsheetColumnAlphabetic(activeRange.m_colEnd));
                        m_attrs.setClientInfoSpreadsheetRowEnd(activeRange.m_rowEnd);
                        
                        // A one-cell range, for example column 2 row 4 to column 2 row 4, asks the
                        // user to confirm. Any answer other than YES aborts.
                        if (activeRange.m_colEnd == activeRange.m_colStart && activeRange.m_rowEnd == activeRange.m_rowStart)
                        {
                           AcsInquiryMessage confirmDlg = new AcsInquiryMessage(AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE, new AcsInquiryMessage.InquiryChoice[] {AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO});
                           confirmDlg.setPrefixMessage(new AcsMessage(MESSAGETYPE.WARNING_MESSAGE, AcsMriKeys_acsdataxfermsg.MSG_ONLY_ONE_CELL_SELECTED_FOR_UPLOAD));
                           if (InquiryChoice.YES != AcsMsgUtil.inqmsg(DataxferUploadTabPanel.this, confirmDlg))
                           {
                              m_abortUpload = true;
                              return;
                           }
                        }
                    }
                }
            }
            /*
             * Derive the FDF filename from the client filename before proceeding
             * if the FDF filename is empty, is only the file extension, or is to be guessed.
             */
            String fdfFileName = m_attrs.getClientInfoFdfFile();
            // For example, report.csv gives report.fdfx, and data gives data.fdfx because
            // lastIndexOf returns -1. .profile gives .profile.fdfx, because a dot at index 0 is
            // not treated as an extension. An empty client file name stores an empty FDF name.
            if (fdfFileName.isEmpty() || fdfFileName.equalsIgnoreCase(".fdfx") || m_guessFileName)
            {
                String clientFileName = m_attrs.getClientInfoClientFile();
                fdfFileName = "";
                if (!clientFileName.isEmpty())
                {
                    int dot = clientFileName.lastIndexOf('.');
                    if (dot > 0)
                    {
                        String noExt = clientFileName.substring(0, dot);
                        fdfFileName = noExt + ".fdfx";
                    }
                    else
                    {
                        fdfFileName = clientFileName.concat(".fdfx");
                    }
                }
                m_attrs.setClientInfoFdfFile(fdfFileName);
            }

            // A selection with no device cannot be uploaded, so the request is not started.
            if (null == m_device)
            {
                DbException excp = DbException.activeSpreadsheetNotAssociatedToDeviceException();
                AcsLogUtil.logSevere(excp);
                AcsMsgUtil.msg(m_mainFrame, excp);
                m_abortUpload = true;
                return;
            }

            // The abort paths above return early, so in practice this is reached only when the
            // upload will run; the controls are disabled here and enabled again when the status
            // runnable finishes or the request is canceled.
            if (!m_abortUpload)
            {
               disableUploadGuiComponents(); 
            }
        }
    }
    
    
    /**
     * Creates a fresh DataxferUpload from m_attrs on each call and runs it on the calling thread.
     * The status runnable starts first, so it can poll the request while initConnection and
     * executeUploadRequest run.
     */
    public void runUploadRequest(boolean conversionProblem)
    {
        m_request = new DataxferUpload(m_mainFrame, m_attrs);
        m_requestInProgress = true;
        // A request that reports canceled right after creation goes straight to
        // processCancelRequest, which restores the controls and reports the cancellation.
        if (m_request.isCanceled()) 
        { 
            processCancelRequest();
        }
        else 
        {      
            // A missing device is reported before the status thread starts, because a request
            // without a device never completes; the in-progress flag is cleared at once.
            if (null == m_device) 
            {
                m_requestInProgress = false;
                DbException excp = DbException.activeSpreadsheetNotAssociatedToDeviceException();
                AcsLogUtil.logSevere(excp);
                AcsMsgUtil.msg(m_mainFrame, excp);
                return;
            }
            
            //Activate upload status
            Runnable rowStatus = new DataxferUploadStatusAction();
            AcsThread at = new AcsThread(rowStatus);
            at.start();
            
            m_request.initConnection(m_attrs.getClientInfoInputDevice().getOrigin(), conversionProblem);
            // On a connection failure the call ends, and the in-progress flag follows isComplete
            // rather than being forced false.
            if (m_request.hasException())
            {
                m_requestInProgress = !m_request.isComplete();
                return;
            }
        
            
            try
            {
                m_request.executeUploadRequest(m_device); 
            }
            finally
            {
                // The finally block updates the flag even when executeUploadRequest throws.
                m_requestInProgress = !m_request.isComplete();
            }
        }       
      
    }

    /**
     * Called only for a request that reports canceled right after creation. It recomputes the
     * in-progress flag, restores the controls and shows the cancel-complete message.
     */
    private void processCancelRequest()
    {
        m_requestInProgress = !m_request.isComplete();
        enableUploadGuiComponents();
        AcsMsgUtil.msg(m_mainFrame, new AcsMessage[] {(new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsdataxfermsg.IDS_CANCEL_COMPLETE))});
    }

    /**
     * Restores the controls after a run or a cancellation, and m_device must not be null. The
     * client file box and browse button stay disabled for an external device, and Stop is turned
     * off again.
     */
    private void enableUploadGuiComponents()
    {
        dtToIBMiSystemCombo.setEnabled(true);
        dtToIBMiSystemFileText.setEnabled(true);
        dtToIBMiSystemFileBrowseButton.setEnabled(true);
        dtToIBMiSystemFileDetailsButton.setEnabled(true);
        dtToIBMiInputCombo.setEnabled(true);
        if (m_device.isExternal())
        {
            dtToIBMiPCFileText.setEnabled(false);
            dtToIBMiPCFileBrowseButton.setEnabled(false);    
        }
        else
        {
            dtToIBMiPCFileText.setEnabled(true);
            dtToIBMiPCFileBrowseButton.setEnabled(true);
        }
        dtToIBMiTransferButton.setEnabled(true);
        dtToIBMiPropsButton.setEnabled(true);
        dtToIBMiStopTransferButton.setEnabled(false);
    }
    
    /**
     * Disables the tab's inputs, Start and Properties so the tab cannot be edited or started again
     * while a request runs. Stop is enabled here.
     */
    private void disableUploadGuiComponents()
    {
        dtToIBMiSystemCombo.setEnabled(false);
        dtToIBMiSystemFileText.setEnabled(false);
        dtToIBMiSystemFileBrowseButton.setEnabled(false);
        dtToIBMiSystemFileDetailsButton.setEnabled(false);
        dtToIBMiInputCombo.setEnabled(false);
        dtToIBMiPCFileText.setEnabled(false);
        dtToIBMiPCFileBrowseButton.setEnabled(false);
        dtToIBMiTransferButton.setEnabled(false);
        dtToIBMiPropsButton.setEnabled(false);
        dtToIBMiStopTransferButton.setEnabled(true);
    }

    /**
     * Runnable started by runUploadRequest on its own AcsThread. It shows progress in the status
     * label and, once the request completes, sets the final icon and text and re-enables the
     * controls, which is how the tab returns to idle after a run.
     */
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class DataxferUploadStatusAction implements Runnable
    {
        /**
         * Last row count read in the polling loop. The final message reuses it rather than reading
         * the count again.
         */
        private String m_rowStatusCnt;
        
        public void run()
        {
            dtToStatusField.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_run.gif"));
            dtToStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_RUNNING));
            
            // Polls every 500 milliseconds until the request reports complete, writing the current
            // row count into the status text on each pass.
            while(!m_request.isComplete())
            {
                try
                {
                    Thread.sleep(500);
                }
                catch (InterruptedException e)
                {
                   // An interrupt is cleared and logged, and the loop keeps polling.
                   Thread.interrupted();
                   AcsLogUtil.logSevere(e);
                }
                m_rowStatusCnt = m_request.getRowStatus();
                
                dtToStatusField.setText(String.format(___2(AcsMriKeys_dataxferswing.DT_TRANSFER_IN_PROGRESS), m_rowStatusCnt));
                dtToStatusField.repaint();
            }
            // Warning is checked before exception, so a request with both shows the warning icon.
            // All three outcomes show the same rows-transferred text.
            if (m_request.hasWarning())
            {
                dtToStatusField.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_warn.gif"));
                dtToStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_WARNING));
                dtToStatusField.setText(String.format(___2(AcsMriKeys_dataxferswing.DT_ROWS_TRANSFERRED), m_rowStatusCnt));
            }
            else if (m_request.hasException())
            {
                dtToStatusField.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_fail.gif"));
                dtToStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_FAILED));
                dtToStatusField.setText(String.format(___2(AcsMriKeys_dataxferswing.DT_ROWS_TRANSFERRED), m_rowStatusCnt));
            }
            else
            {
                dtToStatusField.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_status_success.gif"));
                dtToStatusField.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_SUCCESS));
                dtToStatusField.setText(String.format(___2(AcsMriKeys_dataxferswing.DT_ROWS_TRANSFERRED), m_rowStatusCnt));
            }
            // Runs whatever the outcome, so the controls disabled by the start pre-action come
            // back once the request completes.
            enableUploadGuiComponents();
        } 
    }
    
    /**
     * Stop button logic: the pre-action reports on a cancel already requested, and the action asks
     * the running upload to cancel.
     */
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class DataxferUploadCancelListener implements AcsActionListener
    {
        public void acsActionPerformed(ActionEvent iEvent)
        {
            if (null != m_request && !m_request.isCanceled())
            {
                // For an external device, the start adapter's thread is interrupted, but only when
                // it is alive and in the WAITING state, before the request is told to cancel.
                if (m_device.isExternal())
                { 
                    if (null != m_adapter.getAdapterThread() && m_adapter.getAdapterThread().isAlive() &&
                            (m_adapter.getAdapterThread().getState() == Thread.State.WAITING))
                    { 
                        m_adapter.getAdapterThread().interrupt();
                    }
                }
                m_request.cancelRequest();
            }
        }    
        
        /**
         * The action only cancels a request not yet canceled, so a second Stop click gets this
         * message instead. It says cancel complete when the request has finished, and cancel in
         * progress otherwise.
         */
        public void acsPreActionPerformed(ActionEvent iEvent)
        {
            /* Inform the user that the request is being canceled and complete, if the request has finished */
            if (null !=m_request && m_request.isCanceled())
            {
                String msg = m_request.isComplete() ? AcsMriKeys_acsdataxfermsg.IDS_CANCEL_COMPLETE : AcsMriKeys_acsdataxfermsg.IDS_CANCEL_IN_PROGRESS;
                AcsMsgUtil.msg(m_mainFrame, new AcsMessage[]{new AcsMessage( AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, msg)});
            }
        }
    }
    
    /**
     * Marks the tab updated for any action, caret, item or document event it receives, with one
     * exception for the Start and Stop buttons.
     */
    @Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
    private class DataxferUpdateIndicatorListener implements ActionListener, CaretListener, ItemListener, DocumentListener
    {
        public void actionPerformed(ActionEvent e)
        {
            String command = e.getActionCommand();
            // A button's action command defaults to its text, so Start and Stop are matched by
            // comparing the command, ignoring case, with their localized labels after every
            // ampersand is removed. Any other command marks the tab updated.
            if (command.compareToIgnoreCase(___2(AcsMriKeys_dataxferswing.DT_BUTTON_START_TRANSFER).replaceAll("&","")) != 0 &&
                    command.compareToIgnoreCase(___2(AcsMriKeys_dataxferswing.DT_BUTTON_STOP_TRANSFER).replaceAll("&","")) != 0)
            {
                setUpdateIndicator(true);
            }
        }
        
        public void caretUpdate(CaretEvent e)
        {
            setUpdateIndicator(true);
        }
        
        public void itemStateChanged(ItemEvent e)
        {
            setUpdateIndicator(true);
        }
        
        public void insertUpdate(DocumentEvent e)
        {
            setUpdateIndicator(true);
        }
        
        public void removeUpdate(DocumentEvent e)
        {
            setUpdateIndicator(true);
        }

        public void changedUpdate(DocumentEvent e)
        {
            setUpdateIndicator(true);
        }
    }
    
    /**
     * Handles Enter for the tab by clicking Start, which runs the full pre-action and action
     * sequence. The checks below leave Enter to components that use it themselves.
     */
    public void executeEnterKeyEvent(Object component)
    {
        //To prevent the Start Transfer button from triggering when the Enter key is hit inside some component
        if ((component instanceof JTextArea) || 
            (component instanceof JRootPane) ||
            //the editor of the system combo box in this panel ...
            (component == dtToIBMiSystemCombo.getEditor().getEditorComponent()) ||
            //or any other button while the Start Transfer button is not focused ...
            (!dtToIBMiTransferButton.hasFocus() && (component instanceof AbstractButton)))
           return;
        // doClick fires the same listeners as a mouse click, including the start adapter and the
        // shared update listener.
        dtToIBMiTransferButton.doClick();
    }

    /**
     * Reports the auto-close property of the current attributes, so it reflects whatever object
     * setAttributes last installed.
     */
    public boolean isAutoClose()
    {
       return m_attrs.getPropertiesAutoClose();
    }
}
