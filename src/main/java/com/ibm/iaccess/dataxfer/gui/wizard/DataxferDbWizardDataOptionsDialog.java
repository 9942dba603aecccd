package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsNumericTextField;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.dataxfer.gui.DataxferHelpIcon;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class generates the Data Options dialog of the database file wizard.
 **/
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class DataxferDbWizardDataOptionsDialog extends AcsJDialog
{
    /** The text of a message key in the current language. */
    protected static String getString(String key) { return com.ibm.iaccess.base.__.___2(key); }

    private static final long serialVersionUID = 1L;

    /**
     * This is the index of the combo box that indicates that the Database Converter
     * wizard will determine the data type.
     */
    public static final int DB_WIZARD_SYSTEM_DETERMINES_DATA_TYPE_INDEX = 0;

    /**
     * This is the upload attributes class that contains all of the upload file specification
     * parameters.
     **/
    private DataxferUploadAttrs m_attrs;

    // GUI components for the Scan options.
    private AcsJComboBox dtDbWizardScanNumOptionCombo;

    private AcsJLabel dtDbWizardScanNumOptionLabel;

    private JPanel dtDbWizardScanNumOptionPanel;

    private AcsNumericTextField dtDbWizardScanCharCCSIDText;

    private JCheckBox dtDbWizardScanCharSysCCSIDCheckbox;

    private AcsJComboBox dtDbWizardScanCharOptionCombo;

    private JButton dtDbWizardScanOptionSave;

    private JButton dtDbWizardFormatOptionOK;

    private JButton dtDbWizardFormatOptionCancel;

    /**
     * This is the button on this dialog that allows you to apply the changes you have made on
     * this dialog and not close the dialog. It is initially disabled so you only close the
     * dialog by clicking OK or Cancel after putting focus on the dialog. If you make any
     * changes on any of the tabs then the Apply button is enabled since the changes have not
     * yet been applied.
     *
     * The button is disabled after the changes on all of the tabs have been successfully applied.
     * The button is again enabled if any changes are made on any tab.
     */
    private JButton dtDbWizardFormatOptionApply;

    /**
     * This is the help button for this dialog.
     */
    private AcsHelpIcon dtDbWizardFormatOptionHelp;

    /**
     * This is the tabbed pane for the 3 tabs available on this dialog:
     * Date/Time, Decimals and Scan Options.
     */
    private JTabbedPane dtDbWizardFormatOptionGroup;

    /** These are the combo boxes on the first tab to allow you to choose the date */
    /** format for this file. */
    private AcsJComboBox dtDbWizardFormatDateCombo;

    /** This is the combo box to allow you to choose the date separator character for */
    /** the date stamp on this file. */
    private AcsJComboBox dtDbWizardDateSepCombo;

    /** This is the combo box to allow you to choose the time format for */
    /** this file. */
    private AcsJComboBox dtDbWizardTimeFormatCombo;

    /** This is the combo box to allow you to choose the time separator character for */
    /** the time stamp on this file. */
    private AcsJComboBox dtDbWizardTimeSepCombo;

    /** This is the combo box to allow you to choose the decimal separator character */
    /** for this file. */
    private AcsJComboBox dtDbWizardDecimalSepCombo;

    /**
     * Creates the dialog without upload attributes.
     *
     * @param frame  The frame that owns this dialog.
     */
    public DataxferDbWizardDataOptionsDialog(JFrame frame)
    {
        // This constructor leaves m_attrs null, so the date, time and decimal combo getters keep
        // their first items and Apply stores only the scan options.
        super(frame, ModalityType.DOCUMENT_MODAL);
        initGUI();
    }

    public DataxferDbWizardDataOptionsDialog(JFrame frame, String title, DataxferUploadAttrs attrs)
    {
        super(frame, title, ModalityType.DOCUMENT_MODAL);
        // The dialog is centred on its owner only when the platform is not choosing the location.
        if (!isLocationByPlatform())
        {
            setLocationRelativeTo(frame);
        }
        // m_attrs must be set before initGUI because the combo getters read their first selection
        // from it.
        m_attrs = attrs;
        initGUI();
    }

    public DataxferDbWizardDataOptionsDialog(DataxferDbFileWizardDialog frame, String title, DataxferUploadAttrs attrs)
    {
        super(frame, title, ModalityType.DOCUMENT_MODAL);
        if (!isLocationByPlatform())
        {
            setLocationRelativeTo(frame);
        }
        m_attrs = attrs;
        initGUI();
    }

    /**
     * This method contains all of the method calls necessary to bring up the GUI and initialize all of
     * the components on it.
     */
    private void initGUI()
    {
        try
        {
            BorderLayout thisLayout = new BorderLayout();
            this.getContentPane().setLayout(thisLayout);
            this.addWindowListener(new WindowAdapter()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void windowActivated(WindowEvent evt)
                {
                    // Every activation of the window disables Apply, so moving focus away and back
                    // makes Apply look as if nothing is pending even when edits have not been
                    // applied.
                    dtDbWizardFormatOptionApply.setEnabled(false);
                }
            });

            // The field widths in the panel are nominal since they may be changed by the Form Layout class */
            // through the JGoodies Form layout routines.                                                     */
            /************************************************************/
            /* Add empty panel on 3 sides to aid Form layout in sizing. */
            /************************************************************/
            JPanel panel2 = new JPanel();
            panel2.setLayout(new DataxferFormLayout("max(p;10px)", "max(p;10px)"));
            getContentPane().add(panel2, BorderLayout.WEST);
            JPanel panel3 = new JPanel();
            panel3.setLayout(new DataxferFormLayout("max(p;10px)", "max(p;10px)"));
            getContentPane().add(panel3, BorderLayout.EAST);
            JPanel panel4 = new JPanel();
            panel4.setLayout(new DataxferFormLayout("max(p;10px)", "max(p;10px)"));
            getContentPane().add(panel4, BorderLayout.NORTH);

            /*********************************************/
            /* Create the panel that holds all of the    */
            /* OK, Cancel, Apply and Help buttons at the */
            /* bottom of this dialog.                    */
            /*********************************************/
            JPanel panel1 = new JPanel();
            DataxferFormLayout panel1Layout = new DataxferFormLayout("max(p;10px), max(p;20dlu),max(p;5px), max(p;20dlu),max(p;5px), max(p;20dlu), max(p;5px), max(p;20dlu):grow, max(p;10px)",
                    "max(p;10px), max(p;15dlu), max(p;10px)");
            getContentPane().add(panel1, BorderLayout.SOUTH);
            panel1.setLayout(panel1Layout);
            dtDbWizardFormatOptionOK = new JButton();
            panel1.add(dtDbWizardFormatOptionOK, new CellConstraints("2, 2, 1, 1, default, default"));
            dtDbWizardFormatOptionOK.setText(getString(AcsMriKeys_commonswing.BUTTON_OK));
            // Each bottom button is made 7 pixels taller than its preferred size; a 25-pixel
            // button becomes 32.
            dtDbWizardFormatOptionOK.setPreferredSize(new java.awt.Dimension(dtDbWizardFormatOptionOK.getPreferredSize().width, dtDbWizardFormatOptionOK.getPreferredSize().height + 7));
            dtDbWizardFormatOptionOK.setToolTipText(getString(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
            dtDbWizardFormatOptionOK.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    dtDbWizardFormatOptionOKActionPerformed(evt);
                }
            });

            // The field widths in the panel are nominal since they may be changed by the Form Layout class
            // through the JGoodies Form layout routines.
            dtDbWizardFormatOptionCancel = new JButton();
            panel1.add(dtDbWizardFormatOptionCancel, new CellConstraints("6, 2, 1, 1, default, default"));
            dtDbWizardFormatOptionCancel.setText(getString(AcsMriKeys_commonswing.BUTTON_CANCEL));
            dtDbWizardFormatOptionCancel.setPreferredSize(new java.awt.Dimension(dtDbWizardFormatOptionCancel.getPreferredSize().width, dtDbWizardFormatOptionCancel.getPreferredSize().height + 7));
            dtDbWizardFormatOptionCancel.setToolTipText(getString(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
            dtDbWizardFormatOptionCancel.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    dtDbWizardFormatOptionCancelActionPerformed(evt);
                }
            });
            dtDbWizardFormatOptionApply = new JButton();
            panel1.add(dtDbWizardFormatOptionApply, new CellConstraints("4, 2, 1, 1, default, default"));
            dtDbWizardFormatOptionApply.setText(getString(AcsMriKeys_commonswing.BUTTON_APPLY));
            dtDbWizardFormatOptionApply.setPreferredSize(new java.awt.Dimension(dtDbWizardFormatOptionApply.getPreferredSize().width, dtDbWizardFormatOptionApply.getPreferredSize().height + 7));
            // Apply starts disabled and is enabled by the change listeners on the combo boxes and
            // the CCSID checkbox.
            dtDbWizardFormatOptionApply.setEnabled(false);
            dtDbWizardFormatOptionApply.setToolTipText(getString(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY));
            dtDbWizardFormatOptionApply.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    dtDbWizardFormatOptionApplyActionPerformed(evt);
                }
            });
            /*************************************************************/
            /* Create the help button for this dialog at the bottom of   */
            /* the dialog */
            /************************************************************/
            dtDbWizardFormatOptionHelp = DataxferHelpIcon.getIcon("DataxferWizardOptionsDateTime.html");
            panel1.add(dtDbWizardFormatOptionHelp, new CellConstraints("8, 2, 1, 1, right, default"));
            dtDbWizardFormatOptionHelp.setToolTipText(getString(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
            dtDbWizardFormatOptionHelp.setPreferredSize(new java.awt.Dimension(24, 24));

            dtDbWizardFormatOptionGroup = new JTabbedPane();
            getContentPane().add(dtDbWizardFormatOptionGroup, BorderLayout.CENTER);
            /*************************************************************/
            /* Create the Date, Time format tab.                         */
            /*                                                           */
            /* Note that the field widths in the panel below are nominal */
            /* since they may be changed by the Form Layout class        */
            /* through the JGoodies Form layout routines.                */
            /*************************************************************/
            JPanel dtDbWizardDateTimePanel = new JPanel();
            DataxferFormLayout dtDbWizardDateTimePanelLayout = new DataxferFormLayout("max(p;5px), max(p;183dlu):grow, max(p;5px)",
                    "max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px)");
            dtDbWizardFormatOptionGroup.addTab(getString(AcsMriKeys_dataxferswing.DT_DATE_TIME), null, dtDbWizardDateTimePanel, null);
            dtDbWizardDateTimePanel.setLayout(dtDbWizardDateTimePanelLayout);

            JPanel panel6 = new JPanel();
            DataxferFormLayout panel6Layout = new DataxferFormLayout("max(p;1px), max(p;20dlu), max(p;5px), max(p;100dlu):grow(5.0), max(p;1px)",
                    "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)");
            dtDbWizardDateTimePanel.add(panel6, new CellConstraints("2, 2, 1, 1, default, default"));
            panel6.setLayout(panel6Layout);
            panel6.setBorder(BorderFactory.createTitledBorder(getString(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE)));
            AcsJLabel dtDbWizardFormatDateLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT));
            panel6.add(dtDbWizardFormatDateLabel, new CellConstraints("2, 2, 1, 1, default, default"));
            // Calling the getter here creates the combo box on first use; the later add uses the
            // same instance because the getter returns the cached field.
            dtDbWizardFormatDateLabel.setLabelFor(getDtDbWizardFormatDateCombo());
            AcsJLabel dtDbWizardDateSepLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_SEPARATOR));
            panel6.add(dtDbWizardDateSepLabel, new CellConstraints("2, 4, 1, 1, default, default"));
            dtDbWizardDateSepLabel.setLabelFor(getDtDbWizardDateSepCombo());
            panel6.add(getDtDbWizardFormatDateCombo(), new CellConstraints("4, 2, 1, 1, default, default"));
            panel6.add(getDtDbWizardDateSepCombo(), new CellConstraints("4, 4, 1, 1, default, default"));

            JPanel dtDbWizardTimePanel = new JPanel();
            DataxferFormLayout dtDbWizardTimePanelLayout = new DataxferFormLayout("max(p;1px), max(p;20dlu), max(p;5px), max(p;100dlu):grow(5.0), max(p;1px)",
                    "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)");
            dtDbWizardDateTimePanel.add(dtDbWizardTimePanel, new CellConstraints("2, 4, 1, 1, default, default"));
            dtDbWizardTimePanel.setLayout(dtDbWizardTimePanelLayout);
            dtDbWizardTimePanel.setBorder(BorderFactory.createTitledBorder(getString(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME)));
            AcsJLabel dtDbWizardTimeFormatLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME_FORMAT));
            dtDbWizardTimePanel.add(dtDbWizardTimeFormatLabel, new CellConstraints("2, 2, 1, 1, default, default"));
            dtDbWizardTimeFormatLabel.setLabelFor(getDtDbWizardTimeFormatCombo());
            AcsJLabel dtDbWizardTimeSepLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME_SEPARATOR));
            dtDbWizardTimePanel.add(dtDbWizardTimeSepLabel, new CellConstraints("2, 4, 1, 1, default, default"));
            dtDbWizardTimeSepLabel.setLabelFor(getDtDbWizardTimeSepCombo());
            dtDbWizardTimePanel.add(getDtDbWizardTimeFormatCombo(), new CellConstraints("4, 2, 1, 1, default, default"));
            dtDbWizardTimePanel.add(getDtDbWizardTimeSepCombo(), new CellConstraints("4, 4, 1, 1, default, default"));
            /*************************************************************/
            /* Create the Decimal format tab. */
            /*************************************************************/
            JPanel dtDbWizardDecimalsPanel = new JPanel();
            DataxferFormLayout dtDbWizardDecimalsPanelLayout = new DataxferFormLayout("max(p;5px), max(p;50dlu):grow, max(p;5px)", "max(p;10px), max(p;20dlu), max(p;10px)");
            dtDbWizardFormatOptionGroup.addTab(getString(AcsMriKeys_dataxferswing.DT_DECIMALS), null, dtDbWizardDecimalsPanel, null);
            dtDbWizardDecimalsPanel.setLayout(dtDbWizardDecimalsPanelLayout);

            JPanel panel10 = new JPanel();
            DataxferFormLayout panel10Layout = new DataxferFormLayout("max(p;1px), max(p;20dlu), max(p;5px), max(p;100dlu):grow(5.0), max(p;1px)", "max(p;10px), max(p;15dlu), max(p;10px)");
            dtDbWizardDecimalsPanel.add(panel10, new CellConstraints("2, 2, 1, 1, default, default"));
            panel10.setLayout(panel10Layout);
            panel10.setBorder(BorderFactory.createTitledBorder(getString(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DECIMAL)));
            AcsJLabel dtDbWizardDecimalSepLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DECIMAL_SEPARATOR));
            panel10.add(dtDbWizardDecimalSepLabel, new CellConstraints("2, 2, 1, 1, default, default"));
            dtDbWizardDecimalSepLabel.setLabelFor(getDtDbWizardDecimalSepCombo());
            panel10.add(getDtDbWizardDecimalSepCombo(), new CellConstraints("4, 2, 1, 1, default, default"));

            /********************************************************/
            /* Create the ScanOptions tab. */
            /********************************************************/
            JPanel scanOptionsPanel = new JPanel();
            DataxferFormLayout scanOptionsLayout = new DataxferFormLayout("max(p;5px), max(p;125dlu):grow, max(p;20dlu), max(p;5px), max(p;20dlu), max(p;5px)",
                    "max(p;10px), max(p;30dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)");
            dtDbWizardFormatOptionGroup.addTab(getString(AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_DATA_OPTIONS), null, scanOptionsPanel, null);
            scanOptionsPanel.setLayout(scanOptionsLayout);
            /* Create the Save button. */
            dtDbWizardScanOptionSave = new JButton();
            scanOptionsPanel.add(dtDbWizardScanOptionSave, new CellConstraints("3, 6, 1, 1, default, default"));
            dtDbWizardScanOptionSave.setText(getString(AcsMriKeys_dataxferswing.DT_BUTTON_SAVE));
            dtDbWizardScanOptionSave.setToolTipText(getString(AcsMriKeys_dataxferswing.DT_TOOLTIP_SCANOPTIONS_SAVE));
            dtDbWizardScanOptionSave.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    dtDbWizardScanOptionSaveActionPerformed(evt);
                }
            });
            /* Create the Default button. */
            JButton defaultButton = new JButton();
            scanOptionsPanel.add(defaultButton, new CellConstraints("5, 6, 1, 1, default, default"));
            defaultButton.setText(getString(AcsMriKeys_dataxferswing.DT_BUTTON_DEFAULT));
            defaultButton.setToolTipText(getString(AcsMriKeys_dataxferswing.DT_TOOLTIP_SCANOPTIONS_DEFAULT));
            defaultButton.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    dtDbWizardScanOptionDefaultActionPerformed(evt);
                }
            });
            /********************************************************/
            /* The panel that holds the Character Options */
            /********************************************************/
            JPanel charOptionsPanel = new JPanel();
            charOptionsPanel.setLayout(new DataxferFormLayout("max(p;1px), max(p;75dlu), max(p;5px), max(p;45dlu):grow, max(p;5px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;1dlu):grow, max(p;1px)",
                    "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)"));
            // The character options panel spans four columns, from column 2 to column 5, so it
            // lines up with the Save and Default buttons below it.
            scanOptionsPanel.add(charOptionsPanel, new CellConstraints("2, 2, 4, 1, default, default"));
            // The numeric options panel is placed in the same span as the character options panel
            // above it.
            scanOptionsPanel.add(getDtDbWizardScanNumOptionPanel(), new CellConstraints("2, 4, 4, 1, default, default"));
            charOptionsPanel.setBorder(BorderFactory.createTitledBorder(getString(AcsMriKeys_dataxferswing.DT_CHAR_DATA_OPTIONS)));
            AcsJLabel dtDbWizardScanCharOptionLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_DFT_CHAR_DATA_TYPE));
            charOptionsPanel.add(dtDbWizardScanCharOptionLabel, new CellConstraints("2, 2, 1, 1, default, default"));
            dtDbWizardScanCharOptionLabel.setLabelFor(getDtDbWizardScanCharOptionCombo());
            charOptionsPanel.add(getDtDbWizardScanCharOptionCombo(), new CellConstraints("4, 2, 6, 1, default, default"));
            /* Create the System CCSID checkbox in the Character options panel. */

            dtDbWizardScanCharSysCCSIDCheckbox = new JCheckBox();
            dtDbWizardScanCharSysCCSIDCheckbox.setHorizontalTextPosition(SwingConstants.LEADING);
            charOptionsPanel.add(dtDbWizardScanCharSysCCSIDCheckbox, new CellConstraints("2, 4, 4, 1, default, default"));
            // The checkbox starts from the stored scan options, matching the enabled state that
            // the CCSID field getter sets.
            dtDbWizardScanCharSysCCSIDCheckbox.setSelected(DataxferUploadAttrs.ScanOptions.INSTANCE.isCharCcsidSysDefault());
            dtDbWizardScanCharSysCCSIDCheckbox.setText(getString(AcsMriKeys_dataxferswing.DT_SYSTEM_CCSID));
            dtDbWizardScanCharSysCCSIDCheckbox.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    // With the system CCSID checked the entry field is disabled but keeps its
                    // text; that text is ignored on save because the checked box takes precedence.
                    if (dtDbWizardScanCharSysCCSIDCheckbox.isSelected())
                    {
                        dtDbWizardScanCharCCSIDText.setEnabled(false);
                    }
                    else
                    {
                        dtDbWizardScanCharCCSIDText.setEnabled(true);
                        int ccsid = DataxferUploadAttrs.ScanOptions.INSTANCE.getCharCcsid();
                        // A negative stored CCSID means none is set, so the field is left as it is
                        // rather than showing a negative number.
                        if (ccsid >= 0)
                        {
                            dtDbWizardScanCharCCSIDText.setText(String.valueOf(ccsid));
                        }
                    }
                    // Toggling the checkbox counts as a change that still has to be applied.
                    dtDbWizardFormatOptionApply.setEnabled(true);
                }
            });

            /* Create the CCSID label in the Character options panel. */
            AcsJLabel dtDbWizardScanCharCCSIDLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_CCSID));
            charOptionsPanel.add(dtDbWizardScanCharCCSIDLabel, new CellConstraints("6, 4, 1, 1, right, default"));
            dtDbWizardScanCharCCSIDLabel.setLabelFor(getDtDbWizardScanCharCCSIDText());
            charOptionsPanel.add(getDtDbWizardScanCharCCSIDText(), new CellConstraints("8, 4, 1, 1, default, default"));

            dtDbWizardFormatOptionGroup.addChangeListener(new ChangeListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void stateChanged(ChangeEvent evt)
                {
                    String helpTopic = "";

                    // The cases follow the order in which the tabs are added above: 0 Date/Time, 1
                    // Decimals, 2 Scan Options. Adding or reordering tabs must keep this switch in
                    // step, or the wrong help topic is shown.
                    switch (dtDbWizardFormatOptionGroup.getSelectedIndex())
                    {
                        case 0:
                            helpTopic = "DataxferWizardOptionsDateTime.html";
                            break;
                        case 1:
                            helpTopic = "DataxferWizardOptionsDecimals.html";
                            break;
                        case 2:
                            helpTopic = "DataxferWizardOptionsScanOptions.html";
                            break;
                        default:
                            helpTopic = "";
                    }
                    DataxferHelpIcon.setIconHelp(dtDbWizardFormatOptionHelp, helpTopic);
                }
            });
            // pack runs after all tabs and buttons are added so the dialog is sized from their
            // preferred sizes.
            pack();
        }
        catch (Exception e)
        {
            // Any failure while building the GUI is shown as a message instead of being thrown,
            // which can leave the dialog only partly built.
            AcsMsgUtil.msg(this, new RsFile.DbException(e));
        }
    }

    /**
     * Performs the default <enter> button action for this window.
     */
    public void executeEnterKeyEvent(Object caller)
    {
        // Enter triggers OK when OK has focus or when the event did not come from a button or
        // combo box, so pressing Enter on another button or in an open combo box keeps that
        // control's own behaviour.
        if (dtDbWizardFormatOptionOK.hasFocus() || !(caller instanceof AbstractButton || caller instanceof JComboBox))
            dtDbWizardFormatOptionOK.doClick();
    }

    /**
     * Performs the default <escape> button action for this window.
     */
    public void executeEscapeKeyEvent(Object caller)
    {
        dtDbWizardFormatOptionCancel.doClick();
    }

    /**
     * *********************************************
     * 
     * Private Date/Time event listener methods
     * 
     ***********************************************
     **/

    /**
     * When you make a change to any of the Date/Time combo boxes enable the Apply button.
     */
    private void dtDbWizardDateSepComboActionPerformed()
    {
        // All date, time and decimal combo boxes share this handler, so any change in them enables
        // Apply.
        if (dtDbWizardFormatOptionApply.isEnabled() == false)
            dtDbWizardFormatOptionApply.setEnabled(true);
    }

    private void dtDbWizardFormatOptionCancelActionPerformed(ActionEvent evt)
    {
        // The event is only read here and its value is not used.
        evt.getID();
        // Hiding and disposing without copying anything leaves m_attrs and the scan options as
        // they were at the last successful Apply.
        this.setVisible(false);
        dispose();
    }

    /**
     * When you apply the changes then copy the values on this panel into the
     * Upload Attributes class.
     */
    private boolean dtDbWizardFormatOptionApplyActionPerformed(ActionEvent evt)
    {
        if (m_attrs != null)
        {
            m_attrs.setOptionsDateFmt((DataxferConst.DtDateFmt) dtDbWizardFormatDateCombo.getSelectedItem());
            m_attrs.setOptionsDateSep((DataxferConst.DtDateSep) dtDbWizardDateSepCombo.getSelectedItem());
            m_attrs.setOptionsTimeFmt((DataxferConst.DtTimeFmt) dtDbWizardTimeFormatCombo.getSelectedItem());
            m_attrs.setOptionsTimeSep((DataxferConst.DtTimeSep) dtDbWizardTimeSepCombo.getSelectedItem());
            m_attrs.setOptionsDecimalSep((DataxferConst.DtDecimalSep) dtDbWizardDecimalSepCombo.getSelectedItem());
        }
        // The date, time and decimal values are copied into m_attrs before the scan options are
        // validated, so they stay applied even when the CCSID check fails and false is returned.
        if (dtDbWizardScanOptionSaveActionPerformed(evt))
        {
            // Apply is disabled only after every tab has been stored successfully; on failure it
            // stays enabled so the user can correct the entry and apply again.
            dtDbWizardFormatOptionApply.setEnabled(false);
            return true;
        }
        else
        {
            return false;
        }
    }

    private void dtDbWizardFormatOptionOKActionPerformed(ActionEvent evt)
    {
        // The dialog closes only when applying succeeds; an invalid CCSID keeps it open with the
        // error shown.
        if (dtDbWizardFormatOptionApplyActionPerformed(evt) == true)
        {
            this.setVisible(false);
            dispose();
        }
    }

    /**
     * ****************************************
     * Private Scans Option event listener methods
     * *****************************************
     */
    /**
     * Create the Numeric Options panel on the ScanOptions Tab.
     */

    private JPanel getDtDbWizardScanNumOptionPanel()
    {
        // The panel is built once on first request and reused afterwards.
        if (dtDbWizardScanNumOptionPanel == null)
        {
            dtDbWizardScanNumOptionPanel = new JPanel();
            DataxferFormLayout scanNumOptionPanelLayout = new DataxferFormLayout("max(p;1px), max(p;95dlu), max(p;5px), max(p;100dlu):grow, max(p;1px)",
                    "max(p;10px), max(p;15dlu), max(p;10px)");
            dtDbWizardScanNumOptionPanel.setLayout(scanNumOptionPanelLayout);
            dtDbWizardScanNumOptionPanel.setBorder(BorderFactory.createTitledBorder(getString(AcsMriKeys_dataxferswing.DT_NUMERIC_DATA_OPTIONS)));
            dtDbWizardScanNumOptionPanel.add(getDtDbWizardScanNumOptionLabel(), new CellConstraints("2, 2, 1, 1, default, default"));
            dtDbWizardScanNumOptionPanel.add(getDtDbWizardScanNumOptionCombo(), new CellConstraints("4, 2, 1, 1, default, default"));
        }
        return dtDbWizardScanNumOptionPanel;
    }

    private AcsJLabel getDtDbWizardScanNumOptionLabel()
    {
        if (dtDbWizardScanNumOptionLabel == null)
        {
            dtDbWizardScanNumOptionLabel = new AcsJLabel(getString(AcsMriKeys_dataxferswing.DT_DFT_NUM_DATA_TYPE));
            // Asking for the combo box here creates it if needed, so the label and the panel share
            // one instance.
            dtDbWizardScanNumOptionLabel.setLabelFor(getDtDbWizardScanNumOptionCombo());
        }
        return dtDbWizardScanNumOptionLabel;
    }

    private AcsJComboBox getDtDbWizardScanNumOptionCombo()
    {
        if (dtDbWizardScanNumOptionCombo == null)
        {
            dtDbWizardScanNumOptionCombo = new AcsJComboBox(DataxferConst.DttNumericDataTypes.values());
            dtDbWizardScanNumOptionCombo.setSelectedItem(DataxferUploadAttrs.ScanOptions.INSTANCE.getNumType());
            dtDbWizardScanNumOptionCombo.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    // A change to the numeric type re-enables OK, Save and Apply, in case they
                    // were disabled.
                    dtDbWizardFormatOptionOK.setEnabled(true);
                    dtDbWizardScanOptionSave.setEnabled(true);
                    dtDbWizardFormatOptionApply.setEnabled(true);
                }
            });
        }
        return dtDbWizardScanNumOptionCombo;
    }

    private boolean dtDbWizardScanOptionSaveActionPerformed(ActionEvent evt)
    {
        evt.getID();

        boolean successful = true;

        // ScanOptions is a single shared instance, so the values set here are seen by every user
        // of it, not only by the attributes passed to this dialog.
        DataxferUploadAttrs.ScanOptions scanOptions = DataxferUploadAttrs.ScanOptions.INSTANCE;
        // Character portion of Scan Options.
        scanOptions.setCharType((DataxferConst.DttCharDataTypes) dtDbWizardScanCharOptionCombo.getSelectedItem());
        // Figure out if the user checked on the use the System CCSID checkbox or not */
        if (dtDbWizardScanCharSysCCSIDCheckbox.isSelected())
        {
            scanOptions.setCharCcsidToSysDefault();
        }
        else
        {
            // Make sure the user puts in a valid CCSID number when they click off of the Use System CCSID checkbox */
            String ccsidStr = dtDbWizardScanCharCCSIDText.getText();

            // Only parse text that is numeric; anything else is reported as an invalid CCSID.
            int ccsidVal = AcsStringUtil.isNumeric(ccsidStr) ? Integer.valueOf(ccsidStr) : -1;
            // The CCSID is accepted only when the text is numeric and lies in 0..65535; for
            // example "37" is stored, while "70000", "-5" or an empty field raise the invalid
            // CCSID message and make this method return false, which keeps Apply enabled and stops
            // OK from closing the dialog.
            if (AcsStringUtil.isNumeric(ccsidStr) && (ccsidVal <= 65535) && (ccsidVal >= 0))
            {
                // The text is parsed a second time here; it yields the same value as ccsidVal
                // because the field has not changed since the check above.
                scanOptions.setCharCcsid(Integer.parseInt(dtDbWizardScanCharCCSIDText.getText()));
            }
            else
            {
                AcsMsgUtil.msg(this, RsFile.DbException.invalidCCSID());
                successful = false;
            }
        }
        // Numeric portion of Scan Options.
        scanOptions.setNumType((DataxferConst.DttNumericDataTypes) dtDbWizardScanNumOptionCombo.getSelectedItem());
        // A failed save of the scan options is reported but does not clear the success flag, so OK
        // still closes the dialog when only persistence failed and the in-memory values were
        // already set.
        try
        {
            scanOptions.save();
        }
        catch (AcsSettingsManagerException ex)
        {
            AcsMsgUtil.msg(this, ex); // the settings couldn't be saved
        }
        // Only an invalid CCSID makes this false; the character and numeric types are written to
        // the shared ScanOptions instance even when the CCSID is rejected.
        return successful;
    }

    /**
     * The defaults are only written to the controls; nothing is stored until Save, Apply or OK
     * runs.
     */
    private void dtDbWizardScanOptionDefaultActionPerformed(ActionEvent evt)
    {
        evt.getID();
        // Reset character and numeric data types to System determines data type. */
        dtDbWizardScanCharOptionCombo.setSelectedItem(DataxferConst.DttCharDataTypes.SystemDeterminesType);
        dtDbWizardScanNumOptionCombo.setSelectedItem(DataxferConst.DttNumericDataTypes.SystemDeterminesType);
        // Reset character options to use System CCSID. */
        dtDbWizardScanCharSysCCSIDCheckbox.setSelected(true);
        dtDbWizardScanCharCCSIDText.setText("");
        dtDbWizardScanCharCCSIDText.setEnabled(false);
    }

    /**
     * Create the combo box for the Download Date Format field when this combo
     * box hasn't been created yet.
     * 
     */
    private AcsJComboBox getDtDbWizardFormatDateCombo()
    {
        if (null == dtDbWizardFormatDateCombo)
        {
            dtDbWizardFormatDateCombo = new AcsJComboBox(DataxferConst.DtDateFmt.values());
            // The first selection comes from m_attrs when it is set; later
            // calls return the cached combo box without reading it again.
            if (m_attrs != null)
                dtDbWizardFormatDateCombo.setSelectedItem(m_attrs.getOptionsDateFmt());
            dtDbWizardFormatDateCombo.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    // This enables the Apply button when you make a change in any of the Downloaded Date, Time */
                    // combo boxes.                                                                              */
                    dtDbWizardDateSepComboActionPerformed(); // Just call the private method that handles all of these events.
                }
            });
        }

        return dtDbWizardFormatDateCombo;
    }

    /**
     * Create the combo box for the Date Separator character when this combo
     * box hasn't been created yet.
     * 
     */
    private AcsJComboBox getDtDbWizardDateSepCombo()
    {
        if (null == dtDbWizardDateSepCombo)
        {
            dtDbWizardDateSepCombo = new AcsJComboBox(DataxferConst.DtDateSep.values());
            if (m_attrs != null)
                dtDbWizardDateSepCombo.setSelectedItem(m_attrs.getOptionsDateSep());
            dtDbWizardDateSepCombo.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    // This enables the Apply button when you make a change in any of the Downloaded Date, Time */
                    // combo boxes.                                                                              */
                    dtDbWizardDateSepComboActionPerformed();
                }
            });
        }

        return dtDbWizardDateSepCombo;
    }

    /**
     * Create the combo box for the Time Format when this
     * combo box hasn't been created yet.
     */
    private AcsJComboBox getDtDbWizardTimeFormatCombo()
    {
        if (null == dtDbWizardTimeFormatCombo)
        {
            dtDbWizardTimeFormatCombo = new AcsJComboBox(DataxferConst.DtTimeFmt.values());
            if (m_attrs != null)
                dtDbWizardTimeFormatCombo.setSelectedItem(m_attrs.getOptionsTimeFmt());
            dtDbWizardTimeFormatCombo.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    // This enables the Apply button when you make a change in any of the Downloaded Date, Time */
                    // combo boxes.                                                                              */
                    dtDbWizardDateSepComboActionPerformed(); // Just call the private method that handles all of these events.
                }
            });
        }
        return dtDbWizardTimeFormatCombo;
    }

    /**
     * Create the combo box for the Time Separator character when this
     * combo box hasn't been created yet.
     * 
     */
    private AcsJComboBox getDtDbWizardTimeSepCombo()
    {
        if (null == dtDbWizardTimeSepCombo)
        {
            dtDbWizardTimeSepCombo = new AcsJComboBox(DataxferConst.DtTimeSep.values());
            if (m_attrs != null)
                dtDbWizardTimeSepCombo.setSelectedItem(m_attrs.getOptionsTimeSep());
            dtDbWizardTimeSepCombo.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    // This enables the Apply button when you make a change in any of the Downloaded Date, Time */
                    // combo boxes.                                                                              */
                    dtDbWizardDateSepComboActionPerformed();
                }
            });
        }
        return dtDbWizardTimeSepCombo;
    }

    /**
     * Create the combo box for the Decimal Separator character when this
     * combo box hasn't been created yet.
     * 
     */
    private AcsJComboBox getDtDbWizardDecimalSepCombo()
    {
        if (null == dtDbWizardDecimalSepCombo)
        {
            dtDbWizardDecimalSepCombo = new AcsJComboBox(DataxferConst.DtDecimalSep.values());
            if (m_attrs != null)
                dtDbWizardDecimalSepCombo.setSelectedItem(m_attrs.getOptionsDecimalSep());
            dtDbWizardDecimalSepCombo.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    // This enables the Apply button when you make a change in the Decimal separator */
                    // combo box.                                                                     */
                    dtDbWizardDateSepComboActionPerformed(); // Just call the private method that handles all of these events.
                }
            });
        }
        return dtDbWizardDecimalSepCombo;
    }

    /**
     * This combo box is used on the ScanOptions tab to allow you to
     * specify what Character data type you want the Database Converter Wizard
     * to tag this field with when import it to the database.
     */
    private AcsJComboBox getDtDbWizardScanCharOptionCombo()
    {
        if (null == dtDbWizardScanCharOptionCombo)
        {
            dtDbWizardScanCharOptionCombo = new AcsJComboBox(DataxferConst.DttCharDataTypes.values());
            dtDbWizardScanCharOptionCombo.setSelectedItem(DataxferUploadAttrs.ScanOptions.INSTANCE.getCharType());
            dtDbWizardScanCharOptionCombo.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    dtDbWizardFormatOptionOK.setEnabled(true);
                    dtDbWizardScanOptionSave.setEnabled(true);
                    dtDbWizardFormatOptionApply.setEnabled(true);
                }
            });
        }
        return dtDbWizardScanCharOptionCombo;
    }

    /**
     * This is the text box for the entry of the CCSID in the
     * Character Options panel section under ScanOptions.
     */
    private JTextField getDtDbWizardScanCharCCSIDText()
    {
        if (null == dtDbWizardScanCharCCSIDText)
        {
            // The field is capped at 99999, while saving also rejects anything above 65535, so a
            // value such as 70000 can be typed but is refused on Apply.
            dtDbWizardScanCharCCSIDText = new AcsNumericTextField(99999L);
            dtDbWizardScanCharCCSIDText.setColumns(5);
            int ccsid = DataxferUploadAttrs.ScanOptions.INSTANCE.getCharCcsid();
            // A negative stored CCSID means none is set, so the field starts empty.
            if (ccsid >= 0)
            {
                dtDbWizardScanCharCCSIDText.setText(String.valueOf(ccsid));
            }
            // The field is disabled while the system default CCSID is in use, matching the
            // checkbox state.
            if (DataxferUploadAttrs.ScanOptions.INSTANCE.isCharCcsidSysDefault())
            {
                dtDbWizardScanCharCCSIDText.setEnabled(false);
            }
        }
        return dtDbWizardScanCharCCSIDText;
    }
}
