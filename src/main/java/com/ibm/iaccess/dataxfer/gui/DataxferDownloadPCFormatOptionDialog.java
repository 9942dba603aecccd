/*
 * Builds a modal dialog that edits the date, time, decimal, sort and language options held in a
 * download attributes object passed in by the caller, and writes the chosen values back into that
 * same object. Each combo box and the sort table field is created lazily by its getter, which
 * preselects the current attribute value and adds listeners. initGUI lays these controls out on
 * three tabs, then runs the sort and language passes that enable or disable the dependent
 * controls. Any edit enables Apply; Apply and OK copy every control value into the attributes,
 * while Cancel and Escape close the dialog without writing anything more.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferConst.DtDateFmt;
import com.ibm.iaccess.dataxfer.DataxferConst.DtDateSep;
import com.ibm.iaccess.dataxfer.DataxferConst.DtDecimalSep;
import com.ibm.iaccess.dataxfer.DataxferConst.DtLang;
import com.ibm.iaccess.dataxfer.DataxferConst.DtLangId;
import com.ibm.iaccess.dataxfer.DataxferConst.DtSortSeq;
import com.ibm.iaccess.dataxfer.DataxferConst.DtTimeFmt;
import com.ibm.iaccess.dataxfer.DataxferConst.DtTimeSep;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * DataTransfer Download Format/Options Dialog for PC File
 * <p>
 * This class handles the Download Format/Options dialog with the Date/Time,
 * Decimals and Other tabs.
 */
@Copyright ("Licensed Materials - Property of Example Corp\n5733-XJ1\n" +
        "(C) Copyright Example Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by GSA ADP Schedule " + 
        "Contract with Example Corp.\n") 
public class DataxferDownloadPCFormatOptionDialog extends AcsJDialog
{
    private static final long serialVersionUID = 1L;

    // Created directly in initGUI rather than by a getter, so the Apply handler can read it only
    // after initGUI has finished.
    private JCheckBox        dtDownloadPCDecIgnoreErrorCheckBox;

    // Tabs are added in the order Date/Time, Decimals, Other, and the help topic listener relies
    // on that order: index 0, 1 and 2 map to the three help pages.
    private JTabbedPane      dtDownloadPCFormatOptionGroup;
    // Enabled by any edit through processApplyButtonStatus. It is disabled again after Apply
    // copies the values and each time the window is activated.
    private JButton          dtDownloadPCFormatOptionApply;
    private JButton          dtDownloadPCFormatOptionCancel;
    private JButton          dtDownloadPCFormatOptionOK;

    // Holds the sort table name. Its text is copied to the attributes only when the chosen sort
    // sequence is UserSort, and the sort pass clears it for every other choice.
    private JTextField       dtDownloadPCSortTableText;

    // The five combo fields in this group, like the two separator combos below, start as null and
    // are filled on first call to their getters. The process methods read some of these fields
    // directly, so the getters must run first.
    private AcsJComboBox     dtDownloadPCTimeFormatCombo;
    private AcsJComboBox     dtDownloadPCSortSeqCombo;
    private AcsJComboBox     dtDownloadPCLanguageCombo;
    private AcsJComboBox     dtDownloadPCLangIDCombo;
    private AcsJComboBox     dtDownloadPCFormatDateCombo;

    private AcsJComboBox     dtDownloadPCDecimalSepCombo;

    private AcsJComboBox     dtDownloadPCTimeSepCombo;
    private AcsJComboBox     dtDownloadPCDateSepCombo;

    // The separator labels are made by their getters. The sort table label and the two language
    // labels are created inline in initGUI and are enabled or disabled by the sort and language
    // passes.
    private JLabel           dtDownloadPCTimeSepLabel;
    private JLabel           dtDownloadPCDateSepLabel;
    private JLabel           dtDownloadPCSortTable;
    private JLabel           dtDownloadPCLangLabel;
    private JLabel           dtDownloadPCLangIDLabel;

    // The one attributes object this dialog reads from and writes to. The getters read it to
    // preselect values and the Apply handler writes into it in place, so the caller sees the
    // changes through its own reference.
    private final DataxferDownloadAttrs m_attrs;

    /**
     * Constructor for dialog.
     */
    public DataxferDownloadPCFormatOptionDialog(JFrame frame, String title,
            DataxferDownloadAttrs attrs)
    {
        // Document modality blocks input to the other windows of the owner's document while this
        // dialog is showing.
        super(frame, title, Dialog.ModalityType.DOCUMENT_MODAL);
        if (!isLocationByPlatform())
        {
            // The dialog is placed relative to the owner frame only when the platform is not
            // choosing the location itself.
            this.setLocationRelativeTo(frame);
        }
        // This must be assigned before initGUI, because every getter that initGUI calls reads the
        // current options from m_attrs.
        m_attrs = attrs;
        initGUI();
    }

    /**
     * Handle ENTER key when this dialog is active.
     * 
     * @param source
     */
    @Override
    public void executeEnterKeyEvent(Object source)
    {
        // OK is pressed when it has focus, or when Enter comes from something other than a button
        // or a combo box. For example, Enter typed in the sort table field presses OK, but Enter
        // on the Cancel or Apply button, or on a combo box, does not.
        if (dtDownloadPCFormatOptionOK.hasFocus() ||
            (!(source instanceof AbstractButton) && 
             !(source instanceof JComboBox)))
        {
            dtDownloadPCFormatOptionOK.doClick();
        }
    }

    /**
     * Handle ESC key when this dialog is active.
     * 
     * @param source
     */
    @Override
    public void executeEscapeKeyEvent(Object source)
    {
        // Escape goes through the Cancel button, so it hides and disposes the dialog without
        // writing any values.
        dtDownloadPCFormatOptionCancel.doClick();
    }

    /**
     * Initialization routine for Download PC format options dialog.
     */
    private void initGUI()
    {
        try
        {
            BorderLayout thisLayout = new BorderLayout();
            this.getContentPane().setLayout(thisLayout);
            // Each time the window is activated, Apply is turned off. This covers listener calls
            // made while the controls are built and preselected, such as the caret update that can
            // follow when the sort table text is cleared.
            this.addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowActivated(WindowEvent e)
                {
                    // This runs on every activation, not only the first one.
                    dtDownloadPCFormatOptionApply.setEnabled(false);
                }
            });
            {
                /*
                 * Empty margin panels on the west, east and north sides of
                 * the dialog.
                 */
                final String horizontalMargin = "max(p;10px)"; //$NON-NLS-1$
                final String verticalMargin = "max(p;10px)"; //$NON-NLS-1$
                JPanel marginPanel = new JPanel();
                // The three side panels hold no components; they only reserve a margin around the
                // tabbed pane.
                marginPanel.setLayout(new DataxferFormLayout(horizontalMargin,
                        verticalMargin));
                getContentPane().add(marginPanel, BorderLayout.WEST);

                marginPanel = new JPanel();
                marginPanel.setLayout(new DataxferFormLayout(horizontalMargin,
                        verticalMargin));
                getContentPane().add(marginPanel, BorderLayout.EAST);

                marginPanel = new JPanel();
                marginPanel.setLayout(new DataxferFormLayout(horizontalMargin,
                        verticalMargin));
                getContentPane().add(marginPanel, BorderLayout.NORTH);
            }
            final AcsHelpIcon dtDownloadPCFormatOptionHelp;
            {
                /*
                 * The primary pane that holds the buttons OK, Apply, Cancel,
                 * and Help button
                 */
                JPanel primaryPanel = new JPanel();
                getContentPane().add(primaryPanel, BorderLayout.SOUTH);
                // OK, Apply, Cancel and Help sit in columns 2, 4, 6 and 8 of row 2. Only the Help
                // column grows, so the extra width goes to it and the help icon is pushed to the
                // right.
                primaryPanel.setLayout(new DataxferFormLayout(
                        "max(p;10px), max(p;20dlu),max(p;5px), max(p;20dlu),max(p;5px), max(p;20dlu), max(p;5px), max(p;20dlu):grow, max(p;10px)", //$NON-NLS-1$
                        "max(p;10px), max(p;15dlu), max(p;10px)")); //$NON-NLS-1$
                {
                    // Add and initialize the OK button
                    dtDownloadPCFormatOptionOK = new JButton();
                    primaryPanel.add(dtDownloadPCFormatOptionOK,
                                     new CellConstraints("2, 2, 1, 1, default, default")); //$NON-NLS-1$
                    dtDownloadPCFormatOptionOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
                    dtDownloadPCFormatOptionOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
                    // Pad the preferred height of the button
                    final int padding = 7;
                    // The height is padded by 7 pixels and the width is kept. For example, a
                    // preferred size of 80 by 25 becomes 80 by 32. Apply and Cancel get the same
                    // padding below, so the three buttons stay the same height.
                    final int minHeight = dtDownloadPCFormatOptionOK.getPreferredSize().height
                            + padding;
                    dtDownloadPCFormatOptionOK.setPreferredSize(new Dimension(
                            dtDownloadPCFormatOptionOK.getPreferredSize().width, minHeight));

                    dtDownloadPCFormatOptionOK.addActionListener(new ActionListener()
                    {
                        @Override
                        public void actionPerformed(ActionEvent evt)
                        {
                            // OK first applies all values, then closes the dialog.
                            dtDownloadPCFormatOptionOKActionPerformed(evt);
                        }
                    });
                }
                {
                    // Add and initailize the Cancel button
                    dtDownloadPCFormatOptionCancel = new JButton();
                    primaryPanel.add(dtDownloadPCFormatOptionCancel,
                                     new CellConstraints("6, 2, 1, 1, default, default")); //$NON-NLS-1$
                    dtDownloadPCFormatOptionCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
                    dtDownloadPCFormatOptionCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
                    // Pad the preferred height of the button
                    final int padding2 = 7;
                    final int minHeight2 = dtDownloadPCFormatOptionCancel.getPreferredSize().height
                            + padding2;
                    dtDownloadPCFormatOptionCancel.setPreferredSize(new Dimension(
                            dtDownloadPCFormatOptionCancel.getPreferredSize().width, minHeight2));

                    dtDownloadPCFormatOptionCancel.addActionListener(new ActionListener()
                    {
                        @Override
                        public void actionPerformed(ActionEvent evt)
                        {
                            // Cancel writes nothing to the attributes. Values already saved by an
                            // earlier Apply stay in place.
                            setVisible(false);
                            dispose();
                        }
                    });
                }
                { // Add and initialize the Apply button
                    dtDownloadPCFormatOptionApply = new JButton();
                    primaryPanel.add(dtDownloadPCFormatOptionApply,
                                     new CellConstraints("4, 2, 1, 1, default, default")); //$NON-NLS-1$
                    dtDownloadPCFormatOptionApply.setText(___2(AcsMriKeys_commonswing.BUTTON_APPLY));
                    dtDownloadPCFormatOptionApply.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY));
                    // Pad the preferred height of the button
                    final int padding4 = 7;
                    final int minHeight4 = dtDownloadPCFormatOptionApply.getPreferredSize().height
                            + padding4;
                    dtDownloadPCFormatOptionApply.setPreferredSize(new Dimension(
                            dtDownloadPCFormatOptionApply.getPreferredSize().width, minHeight4));
                    // Apply starts disabled and is only enabled after the user edits a control.
                    dtDownloadPCFormatOptionApply.setEnabled(false);
                    dtDownloadPCFormatOptionApply.addActionListener(new ActionListener()
                    {
                        @Override
                        public void actionPerformed(ActionEvent evt)
                        {
                            dtDownloadPCFormatOptionApplyActionPerformed(evt);
                        }
                    });
                }
                { // Add and initialize the Help button
                    // The first tab is selected when the dialog opens, so the icon starts on the
                    // Date/Time topic. The tab change listener below switches it afterwards.
                    dtDownloadPCFormatOptionHelp = DataxferHelpIcon.getIcon("DataxferDownloadFormatDateTime.html" ); //$NON-NLS-1$ 
                    primaryPanel.add(dtDownloadPCFormatOptionHelp,
                                     new CellConstraints("8, 2, 1, 1, right, default")); //$NON-NLS-1$
                    dtDownloadPCFormatOptionHelp.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
                    dtDownloadPCFormatOptionHelp.setPreferredSize(new Dimension(24, 24));
                }
            }
            {
                // The dialog has 3 tabs to display 3 category of preference
                // settings
                dtDownloadPCFormatOptionGroup = new JTabbedPane();
                getContentPane().add(dtDownloadPCFormatOptionGroup, BorderLayout.CENTER);
                {
                    // Handling to display the Date/Time format item
                    JPanel dateTimePanel = new JPanel();
                    DataxferFormLayout dateTimePanelLayout = new DataxferFormLayout(
                            "max(p;5px), max(p;183dlu):grow, max(p;5px)", //$NON-NLS-1$ 
                            "max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px)"); //$NON-NLS-1$ 
                    dtDownloadPCFormatOptionGroup.addTab(___2(AcsMriKeys_dataxferswing.DT_DATE_TIME),
                                                         null,
                                                         dateTimePanel,
                                                         null);
                    dateTimePanel.setLayout(dateTimePanelLayout);
                    {
                        JPanel dateFormatPanel = new JPanel();
                        DataxferFormLayout dateFormatPanelLayout = new DataxferFormLayout(
                                "max(p;1px), max(p;20dlu), max(p;5px), max(p;100dlu):grow(5.0), max(p;1px)", //$NON-NLS-1$ 
                                "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)"); //$NON-NLS-1$ 
                        dateTimePanel.add(dateFormatPanel,
                                          new CellConstraints("2, 2, 1, 1, default, default")); //$NON-NLS-1$
                        dateFormatPanel.setLayout(dateFormatPanelLayout);
                        dateFormatPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE)));
                        {
                            JLabel dateFormatLabel = new JLabel();
                            dateFormatPanel.add(dateFormatLabel,
                                                new CellConstraints("2, 2, 1, 1, default, default")); //$NON-NLS-1$
                            dateFormatLabel.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT));
                            // Calling the getter here creates the date format combo. Its creation
                            // also runs processDateFormatSelection, which creates the date
                            // separator combo and label and sets whether they are enabled.
                            dateFormatLabel.setLabelFor(getDtDownloadPCFormatDateCombo());
                            // The label returned here is the one already created during the date
                            // format combo's setup, so no second instance is made.
                            dateFormatPanel.add(getDtDownloadPCDateSepLabel(),
                                                new CellConstraints("2, 4, 1, 1, default, default")); //$NON-NLS-1$                      
                        }
                        dateFormatPanel.add(getDtDownloadPCFormatDateCombo(),
                                            new CellConstraints("4, 2, 1, 1, default, default")); //$NON-NLS-1$
                        dateFormatPanel.add(getDtDownloadPCDateSepCombo(),
                                            new CellConstraints("4, 4, 1, 1, default, default")); //$NON-NLS-1$
                    }
                    {
                        JPanel timeFormatPanel = new JPanel();
                        DataxferFormLayout timeFormatPanelLayout = new DataxferFormLayout(
                                "max(p;1px), max(p;20dlu), max(p;5px), max(p;100dlu):grow(5.0), max(p;1px)", //$NON-NLS-1$ 
                                "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)"); //$NON-NLS-1$ 
                        dateTimePanel.add(timeFormatPanel,
                                          new CellConstraints("2, 4, 1, 1, default, default")); //$NON-NLS-1$
                        timeFormatPanel.setLayout(timeFormatPanelLayout);
                        timeFormatPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME)));
                        {
                            JLabel timeFormatLabel = new JLabel();
                            timeFormatPanel.add(timeFormatLabel,
                                                new CellConstraints("2, 2, 1, 1, default, default")); //$NON-NLS-1$
                            timeFormatLabel.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME_FORMAT));
                            // As with the date combo, creating the time format combo also creates
                            // the time separator combo and label and sets their enabled state from
                            // the preselected time format.
                            timeFormatLabel.setLabelFor(getDtDownloadPCTimeFormatCombo());
                            timeFormatPanel.add(getDtDownloadPCTimeSepLabel(),
                                                new CellConstraints("2, 4, 1, 1, default, default")); //$NON-NLS-1$
                        }
                        timeFormatPanel.add(getDtDownloadPCTimeFormatCombo(),
                                            new CellConstraints("4, 2, 1, 1, default, default")); //$NON-NLS-1$
                        timeFormatPanel.add(getDtDownloadPCTimeSepCombo(),
                                            new CellConstraints("4, 4, 1, 1, default, default")); //$NON-NLS-1$
                    }
                }
                {
                    // Handling to display Decimal option item
                    JPanel decimalPanel = new JPanel();
                    DataxferFormLayout decimalPanelLayout = new DataxferFormLayout(
                            "max(p;5px), max(p;50dlu):grow, max(p;5px)", //$NON-NLS-1$
                            "max(p;10px), max(p;75dlu), max(p;10px)"); //$NON-NLS-1$
                    dtDownloadPCFormatOptionGroup.addTab(___2(AcsMriKeys_dataxferswing.DT_DECIMALS),
                                                         null,
                                                         decimalPanel,
                                                         null);
                    decimalPanel.setLayout(decimalPanelLayout);
                    {
                        JPanel decimalGrpPanel = new JPanel();
                        DataxferFormLayout decimalGrpPanelLayout = new DataxferFormLayout(
                                "max(p;1px), max(p;20dlu), max(p;5px), max(p;100dlu):grow(5.0), max(p;1px)", //$NON-NLS-1$
                                "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)"); //$NON-NLS-1$
                        // Unlike the string constraints used elsewhere, this passes zero insets
                        // explicitly.
                        decimalPanel.add(decimalGrpPanel,
                                         new CellConstraints(2, 2, 1, 1, CellConstraints.DEFAULT,
                                                             CellConstraints.DEFAULT, new Insets(0,
                                                                                                 0,
                                                                                                 0,
                                                                                                 0)));
                        decimalGrpPanel.setLayout(decimalGrpPanelLayout);
                        decimalGrpPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DECIMAL)));
                        {
                            JLabel descLabel = new JLabel();
                            decimalGrpPanel.add(descLabel,
                                                new CellConstraints("2, 2, 1, 1, default, default")); //$NON-NLS-1$
                            descLabel.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DECIMAL_SEPARATOR));
                            // This getter call is the point where the decimal separator combo is
                            // created. The next statement reads the field directly, so this call
                            // must stay before it or a null component would be added.
                            descLabel.setLabelFor(getDtDownloadPCDecimalSepCombo());
                        }
                        decimalGrpPanel.add(dtDownloadPCDecimalSepCombo,
                                            new CellConstraints("4, 2, 1, 1, default, default")); //$NON-NLS-1$
                        {
                            dtDownloadPCDecIgnoreErrorCheckBox = new JCheckBox();
                            decimalGrpPanel.add(dtDownloadPCDecIgnoreErrorCheckBox,
                                                new CellConstraints("2, 4, 3, 1, default, default")); //$NON-NLS-1$
                            dtDownloadPCDecIgnoreErrorCheckBox.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_IGNORE_ERRORS));
                            // The check box is preselected from the attributes. It has no getter,
                            // so this is its only initialization.
                            dtDownloadPCDecIgnoreErrorCheckBox.setSelected(m_attrs.getOptionsIgnoreDecErr());
                            dtDownloadPCDecIgnoreErrorCheckBox.addItemListener(new ItemListener()
                            {
                                @Override
                                public void itemStateChanged(ItemEvent evt)
                                {
                                    // The item listener fires on both checking and unchecking, so
                                    // any toggle enables Apply.
                                    processApplyButtonStatus();
                                }
                            });
                        }
                    }
                }
                {
                    // Hanlding to display Other option item
                    JPanel otherPanel = new JPanel();
                    DataxferFormLayout otherPanelLayout = new DataxferFormLayout(
                            "max(p;5px), max(p;183dlu):grow, max(p;5px)", //$NON-NLS-1$
                            "max(p;10px), max(p;60dlu), max(p;10px), max(p;60dlu), max(p;10px)"); //$NON-NLS-1$
                    dtDownloadPCFormatOptionGroup.addTab(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_OTHER),
                                                         null,
                                                         otherPanel,
                                                         null);
                    otherPanel.setLayout(otherPanelLayout);
                    {
                        JPanel sortGrpPanel = new JPanel();
                        DataxferFormLayout sortGrpPanelLayout = new DataxferFormLayout(
                                "max(p;1px), max(p;20dlu), max(p;5px), max(p;125dlu):grow(5.0), max(p;1px)", //$NON-NLS-1$ 
                                "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)"); //$NON-NLS-1$ 
                        otherPanel.add(sortGrpPanel,
                                       new CellConstraints("2, 2, 1, 1, default, default")); //$NON-NLS-1$
                        sortGrpPanel.setLayout(sortGrpPanelLayout);
                        sortGrpPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT)));
                        {
                            JLabel sortSeqLabel = new JLabel();
                            sortGrpPanel.add(sortSeqLabel,
                                             new CellConstraints("2, 2, 1, 1, default, default")); //$NON-NLS-1$
                            sortSeqLabel.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQUENCE));
                            sortSeqLabel.setLabelFor(getDtDownloadPCSortSeqCombo());
                            // The sort table label is created inline, and the sort pass later
                            // reads this field directly. It must exist before
                            // processSortSequenceSelection runs.
                            dtDownloadPCSortTable = new JLabel();
                            sortGrpPanel.add(dtDownloadPCSortTable,
                                             new CellConstraints("2, 4, 1, 1, default, default")); //$NON-NLS-1$
                            dtDownloadPCSortTable.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TABLE));
                            dtDownloadPCSortTable.setLabelFor(getDtDownloadPCSortTableText());
                        }
                        sortGrpPanel.add(getDtDownloadPCSortSeqCombo(),
                                         new CellConstraints("4, 2, 1, 1, default, default")); //$NON-NLS-1$
                        sortGrpPanel.add(getDtDownloadPCSortTableText(),
                                         new CellConstraints("4, 4, 1, 1, default, default")); //$NON-NLS-1$
                    }
                    {
                        JPanel langGrpPanel = new JPanel();
                        DataxferFormLayout langGrpPanelLayout = new DataxferFormLayout(
                                "max(p;1px), max(p;40dlu), max(p;5px), max(p;125dlu):grow(5.0), max(p;1px)", //$NON-NLS-1$ 
                                "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)"); //$NON-NLS-1$ 
                        otherPanel.add(langGrpPanel,
                                       new CellConstraints("2, 4, 1, 1, default, default")); //$NON-NLS-1$
                        langGrpPanel.setLayout(langGrpPanelLayout);
                        langGrpPanel.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_LANG)));
                        {
                            // Both language labels are also created inline and read by the sort
                            // and language passes. That is why those passes are called only after
                            // this block.
                            dtDownloadPCLangLabel = new JLabel();
                            langGrpPanel.add(dtDownloadPCLangLabel,
                                             new CellConstraints("2, 2, 1, 1, default, default")); //$NON-NLS-1$
                            dtDownloadPCLangLabel.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_LANGUAGE));
                            dtDownloadPCLangLabel.setLabelFor(getDtDownloadPCLanguageCombo());
                            dtDownloadPCLangIDLabel = new JLabel();
                            langGrpPanel.add(dtDownloadPCLangIDLabel,
                                             new CellConstraints("2, 4, 1, 1, default, default")); //$NON-NLS-1$
                            dtDownloadPCLangIDLabel.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_LANGUAGE_ID));
                            dtDownloadPCLangIDLabel.setLabelFor(getDtDownloadPCLangIDCombo());
                        }
                        langGrpPanel.add(getDtDownloadPCLanguageCombo(),
                                         new CellConstraints("4, 2, 1, 1, default, default")); //$NON-NLS-1$
                        langGrpPanel.add(getDtDownloadPCLangIDCombo(),
                                         new CellConstraints("4, 4, 1, 1, default, default")); //$NON-NLS-1$
                    }
                    // By this point every control that the two passes use exists. The sort pass
                    // sets the sort table and language controls from the sort sequence; the
                    // language pass then runs and has the final say on the Language ID pair.
                    processSortSequenceSelection();
                    processLanguageSelection();
                }

                // When another tab is selected, point the help icon at the
                // help topic of that tab
                dtDownloadPCFormatOptionGroup.addChangeListener(new ChangeListener()
                {
                    @Override
                    public void stateChanged(ChangeEvent evt)
                    {
                        // Any other index passes an empty topic, for example -1, which JTabbedPane
                        // returns when no tab is selected.
                        final int selectedIndex = dtDownloadPCFormatOptionGroup.getSelectedIndex();
                        String topic;
                        if (0 == selectedIndex)
                        {
                            topic = "DataxferDownloadFormatDateTime.html"; //$NON-NLS-1$
                        }
                        else if (1 == selectedIndex)
                        {
                            topic = "DataxferDownloadFormatDecimals.html"; //$NON-NLS-1$
                        }
                        else if (2 == selectedIndex)
                        {
                            topic = "DataxferDownloadFormatOther.html"; //$NON-NLS-1$
                        }
                        else
                        {
                            topic = ""; //$NON-NLS-1$
                        }
                        DataxferHelpIcon.setIconHelp(dtDownloadPCFormatOptionHelp, topic);
                    }
                });
            }
            // pack sizes the dialog from the preferred sizes, including the 7 pixel button padding
            // and the 24 by 24 help icon.
            pack();
        }
        catch (Exception e)
        {
            // Any exception while building is wrapped in RsFile.DbException and reported with this
            // dialog as parent. It is not rethrown, so the constructor returns normally even with
            // a partly built dialog.
            AcsMsgUtil.msg(this, new RsFile.DbException(e));
        }
    }

    /**
     * @return Sort setting for DB2 Language ID combo box.
     */
    private AcsJComboBox getDtDownloadPCLangIDCombo()
    {
        if (null == dtDownloadPCLangIDCombo)
        {
            // The list holds every DtLangId constant. With no preselection below, whatever the
            // combo selects by default stays selected.
            dtDownloadPCLangIDCombo = new AcsJComboBox(DataxferConst.DtLangId.values());
            // Use the setting of the input parameters if they are applicable
            if ((m_attrs.getOptionsSortSequence() == DataxferConst.DtSortSeq.Shared || m_attrs.getOptionsSortSequence() == DataxferConst.DtSortSeq.Unique)
                    && m_attrs.getOptionsLanguage() == DataxferConst.DtLang.UserSpecified)
            {
                dtDownloadPCLangIDCombo.setSelectedItem(m_attrs.getOptionsLangID());
            }

            // An action listener is used, so both user picks and programmatic setSelectedItem
            // calls made after this point enable Apply.
            dtDownloadPCLangIDCombo.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    processApplyButtonStatus();
                }
            });
        }
        return dtDownloadPCLangIDCombo;
    }

    /**
     * @return Sort setting for Language combo box.
     */
    private AcsJComboBox getDtDownloadPCLanguageCombo()
    {
        if (null == dtDownloadPCLanguageCombo)
        {
            dtDownloadPCLanguageCombo = new AcsJComboBox(DataxferConst.DtLang.values());
            // The language is preselected before the listener is attached, so this initial
            // selection does not enable Apply.
            dtDownloadPCLanguageCombo.setSelectedItem(m_attrs.getOptionsLanguage());
            dtDownloadPCLanguageCombo.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    // Enabling is recalculated before Apply is marked, so choosing UserSpecified
                    // unlocks the Language ID combo at once and any other choice locks it.
                    processLanguageSelection();
                    processApplyButtonStatus();
                }
            });
        }
        return dtDownloadPCLanguageCombo;
    }

    /**
     * @return Sort setting for User Defined Sort Table text box.
     */
    private JTextField getDtDownloadPCSortTableText()
    {
        if (null == dtDownloadPCSortTableText)
        {
            dtDownloadPCSortTableText = new JTextField();
            // The saved table name is shown only when UserSort is the saved sort sequence.
            // Otherwise the field starts empty.
            if (m_attrs.getOptionsSortSequence() == DataxferConst.DtSortSeq.UserSort)
            {
                dtDownloadPCSortTableText.setText(m_attrs.getOptionsSortTable());
            }
            // A caret listener fires on typing and on caret moves, so clicking in the field or
            // changing its text by code can also enable Apply.
            dtDownloadPCSortTableText.addCaretListener(new CaretListener()
            {
                @Override
                public void caretUpdate(CaretEvent evt)
                {
                    processApplyButtonStatus();
                }
            });

        }
        return dtDownloadPCSortTableText;
    }

    /**
     * @return Sort setting for Download sort combo box.
     */
    private AcsJComboBox getDtDownloadPCSortSeqCombo()
    {
        if (null == dtDownloadPCSortSeqCombo)
        {
            dtDownloadPCSortSeqCombo = new AcsJComboBox(DataxferConst.DtSortSeq.values());
            // Preselection happens before the listener is added. The enabled state of the
            // dependent controls is set later, by the explicit call at the end of the Other tab
            // setup, because this combo is created before those controls exist.
            dtDownloadPCSortSeqCombo.setSelectedItem(m_attrs.getOptionsSortSequence());
            dtDownloadPCSortSeqCombo.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    // The sort pass runs before Apply is marked. Switching away from UserSort also
                    // clears the table text, which a later Apply then does not save, since the
                    // table is copied only for UserSort.
                    processSortSequenceSelection();
                    processApplyButtonStatus();
                }
            });
        }
        return dtDownloadPCSortSeqCombo;
    }

    /**
     * @return Peference setting for Decimal Separator combo box.
     */
    private AcsJComboBox getDtDownloadPCDecimalSepCombo()
    {
        if (null == dtDownloadPCDecimalSepCombo)
        {
            dtDownloadPCDecimalSepCombo = new AcsJComboBox(DataxferConst.DtDecimalSep.values());
            dtDownloadPCDecimalSepCombo.setSelectedItem(m_attrs.getOptionsDecimalSep());
            dtDownloadPCDecimalSepCombo.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    processApplyButtonStatus();
                }
            });
        }
        return dtDownloadPCDecimalSepCombo;
    }

    /**
     * @return Peference setting for Time Format combo box.
     */
    private AcsJComboBox getDtDownloadPCTimeFormatCombo()
    {
        if (null == dtDownloadPCTimeFormatCombo)
        {
            // The combo is filled and preselected before processTimeFormatSelection is called,
            // because that method reads this field and would fail while it is still null.
            dtDownloadPCTimeFormatCombo = new AcsJComboBox(DataxferConst.DtTimeFmt.values());
            dtDownloadPCTimeFormatCombo.setSelectedItem(m_attrs.getOptionsTimeFmt());
            processTimeFormatSelection();
            // The item listener keeps the separator enabled state in step with the format. The
            // separate action listener below only marks Apply.
            dtDownloadPCTimeFormatCombo.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent evt)
                {
                    processTimeFormatSelection();
                }
            });
            dtDownloadPCTimeFormatCombo.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    processApplyButtonStatus();
                }
            });
        }
        return dtDownloadPCTimeFormatCombo;
    }

    /**
     * @return Peference setting for Date Format combo box.
     */
    private AcsJComboBox getDtDownloadPCFormatDateCombo()
    {
        if (null == dtDownloadPCFormatDateCombo)
        {
            // The combo is filled and preselected before processDateFormatSelection is called,
            // because that method reads this field directly.
            dtDownloadPCFormatDateCombo = new AcsJComboBox(DataxferConst.DtDateFmt.values());
            dtDownloadPCFormatDateCombo.setSelectedItem(m_attrs.getOptionsDateFmt());
            processDateFormatSelection();
            dtDownloadPCFormatDateCombo.addItemListener(new ItemListener()
            {
                @Override
                public void itemStateChanged(ItemEvent evt)
                {
                    processDateFormatSelection();
                }
            });
            dtDownloadPCFormatDateCombo.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    processApplyButtonStatus();
                }
            });
        }
        return dtDownloadPCFormatDateCombo;
    }

    /**
     * @return Date Separator label.
     */
    private JLabel getDtDownloadPCDateSepLabel()
    {
        if (null == dtDownloadPCDateSepLabel)
        {
            dtDownloadPCDateSepLabel = new JLabel();
            dtDownloadPCDateSepLabel.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_SEPARATOR));
            // Calling the combo getter here means creating this label also creates the separator
            // combo if it does not yet exist.
            dtDownloadPCDateSepLabel.setLabelFor(getDtDownloadPCDateSepCombo());
        }
        return dtDownloadPCDateSepLabel;
    }

    /**
     * Date Format setting being selected, display and enable the Date Separator
     * combo box according to the selected Date format.
     */
    private void processDateFormatSelection()
    {
        // This reads the field directly, so it must only run after getDtDownloadPCFormatDateCombo
        // has assigned it. A null selection would throw when the switch starts.
        final DtDateFmt selected = ((DtDateFmt)dtDownloadPCFormatDateCombo.getSelectedItem());
        switch (selected)
        {
            // Only MDY, DMY and YMD enable the date separator. Every other DtDateFmt constant
            // disables it.
            case MDY:
            case DMY:
            case YMD:
                {
                    // For these formats, the date separator combo box should be
                    // enabled
                    getDtDownloadPCDateSepCombo().setEnabled(true);
                    // The label follows the combo's state so the pair reads as one control.
                    getDtDownloadPCDateSepLabel().setEnabled(true);
                    break;
                }

            default:
                {
                    // For all other formats, the date separator combo box
                    // should not be enabled
                    getDtDownloadPCDateSepCombo().setEnabled(false);
                    getDtDownloadPCDateSepLabel().setEnabled(false);
                    // The separator combo keeps its selection while disabled, and Apply still
                    // saves that value.
                    break;
                }
        }
    }

    /**
     * @return Date Separator combo box
     */
    private AcsJComboBox getDtDownloadPCDateSepCombo()
    {
        if (null == dtDownloadPCDateSepCombo)
        {
            dtDownloadPCDateSepCombo = new AcsJComboBox(DataxferConst.DtDateSep.values());
            dtDownloadPCDateSepCombo.setSelectedItem(m_attrs.getOptionsDateSep());
            dtDownloadPCDateSepCombo.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    processApplyButtonStatus();
                }
            });
        }
        return dtDownloadPCDateSepCombo;
    }

    /**
     * Time format setting being selected, display and enable the Time Separator
     * combo box according to the selected time format.
     */
    private void processTimeFormatSelection()
    {
        // This reads the field directly and relies on the time format combo already being
        // assigned. HMS is the only format that enables the time separator pair.
        final DtTimeFmt selected = ((DtTimeFmt)dtDownloadPCTimeFormatCombo.getSelectedItem());
        if (selected == DtTimeFmt.HMS)
        {
            getDtDownloadPCTimeSepCombo().setEnabled(true);
            getDtDownloadPCTimeSepLabel().setEnabled(true);
        }
        else
        {
            // As with the date separator, a disabled time separator keeps its selection and Apply
            // still writes it.
            getDtDownloadPCTimeSepCombo().setEnabled(false);
            getDtDownloadPCTimeSepLabel().setEnabled(false);
        }
    }

    /**
     * @return Time Separator label.
     */
    private JLabel getDtDownloadPCTimeSepLabel()
    {
        if (null == dtDownloadPCTimeSepLabel)
        {
            dtDownloadPCTimeSepLabel = new JLabel();
            dtDownloadPCTimeSepLabel.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME_SEPARATOR));
            // Creating the label creates the time separator combo if needed, so label and combo
            // are always made as a pair.
            dtDownloadPCTimeSepLabel.setLabelFor(getDtDownloadPCTimeSepCombo());
        }
        return dtDownloadPCTimeSepLabel;
    }

    /**
     * @return Time Separator combo box.
     */
    private AcsJComboBox getDtDownloadPCTimeSepCombo()
    {
        if (null == dtDownloadPCTimeSepCombo)
        {
            dtDownloadPCTimeSepCombo = new AcsJComboBox(DataxferConst.DtTimeSep.values());
            // The separator is preselected from the saved value whether or not the saved time
            // format allows a separator.
            dtDownloadPCTimeSepCombo.setSelectedItem(m_attrs.getOptionsTimeSep());
            dtDownloadPCTimeSepCombo.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent evt)
                {
                    processApplyButtonStatus();
                }
            });
        }
        return dtDownloadPCTimeSepCombo;
    }

    /**
     * Handle the "OK" event when the OK button is clicked.
     */
    private void dtDownloadPCFormatOptionOKActionPerformed(ActionEvent evt)
    {
        // Apply runs first, so OK always writes the values even when the Apply button is disabled.
        dtDownloadPCFormatOptionApplyActionPerformed(evt);
        setVisible(false);
        dispose();
    }

    /**
     * Handle the action to apply the transfer options to the preference
     * settings.
     */
    private void dtDownloadPCFormatOptionApplyActionPerformed(ActionEvent evt)
    {
        evt.getID();
        // Set all the selected preference settings to the options attribute
        // structure
        m_attrs.setOptionsDateFmt(((DtDateFmt)dtDownloadPCFormatDateCombo.getSelectedItem()));
        m_attrs.setOptionsDateSep(((DtDateSep)dtDownloadPCDateSepCombo.getSelectedItem()));
        m_attrs.setOptionsTimeFmt(((DtTimeFmt)dtDownloadPCTimeFormatCombo.getSelectedItem()));
        m_attrs.setOptionsTimeSep(((DtTimeSep)dtDownloadPCTimeSepCombo.getSelectedItem()));
        m_attrs.setOptionsDecimalSep(((DtDecimalSep)dtDownloadPCDecimalSepCombo.getSelectedItem()));
        m_attrs.setOptionsIgnoreDecErr(dtDownloadPCDecIgnoreErrorCheckBox.isSelected());
        m_attrs.setOptionsSortSeq(((DtSortSeq)dtDownloadPCSortSeqCombo.getSelectedItem()));
        // The sort table is copied only when the sort sequence just written is UserSort. For any
        // other sequence the previously stored table name is left as it was.
        if (m_attrs.getOptionsSortSequence() == DtSortSeq.UserSort)
        {
            m_attrs.setOptionsSortTable(dtDownloadPCSortTableText.getText());
        }
        m_attrs.setOptionsLang(((DtLang)dtDownloadPCLanguageCombo.getSelectedItem()));
        // The language ID is written only for UserSpecified. For any other language the stored ID
        // is not changed.
        if (m_attrs.getOptionsLanguage() == DtLang.UserSpecified)
        {
            // JobDefault is stored as an empty string. Any other choice is stored as the selected
            // item's toString text.
            if (((DtLangId)dtDownloadPCLangIDCombo.getSelectedItem()) == DtLangId.JobDefault)
            {
                m_attrs.setOptionsLangID(""); //$NON-NLS-1$
            }
            else
            {
                m_attrs.setOptionsLangID(dtDownloadPCLangIDCombo.getSelectedItem().toString());
            }
        }
        // Once the values are saved, Apply is disabled until the next edit.
        dtDownloadPCFormatOptionApply.setEnabled(false);
    }

    /**
     * If anyone of preference setting has been changed, enable the Apply button
     */
    private void processApplyButtonStatus()
    {
        // This only ever enables Apply; the Apply handler and window activation are what turn it
        // off again.
        if (!dtDownloadPCFormatOptionApply.isEnabled())
        {
            dtDownloadPCFormatOptionApply.setEnabled(true);
        }
    }

    /**
     * Sort selection being made, enable or disable the other setting items
     * according to the selected sort sequence.
     */
    private void processSortSequenceSelection()
    {
        // This reads the fields directly, so it only works after initGUI has created all the sort
        // and language controls.
        final DtSortSeq selected = ((DtSortSeq)dtDownloadPCSortSeqCombo.getSelectedItem());
        // Shared and Unique use the language settings, so the language pair is enabled and the
        // sort table is cleared and disabled.
        if (selected == DtSortSeq.Shared || selected == DtSortSeq.Unique)
        {
            // we always turns this on to indicate to user about his/her
            // selection based on the sort sequence being selected
            dtDownloadPCLangLabel.setEnabled(true);
            dtDownloadPCLanguageCombo.setEnabled(true);
            dtDownloadPCSortTable.setEnabled(false);
            dtDownloadPCSortTableText.setText("");  //$NON-NLS-1$
            dtDownloadPCSortTableText.setEnabled(false);
            // Within Shared or Unique, the Language ID pair is enabled only when the language is
            // UserSpecified. For example, Shared with any other language leaves the ID combo
            // disabled.
            if (dtDownloadPCLanguageCombo.getSelectedItem() == DataxferConst.DtLang.UserSpecified)
            {
                dtDownloadPCLangIDLabel.setEnabled(true);
                dtDownloadPCLangIDCombo.setEnabled(true);
            }
            else
            {
                dtDownloadPCLangIDLabel.setEnabled(false);
                dtDownloadPCLangIDCombo.setEnabled(false);
            }
        }
        else if (selected == DtSortSeq.UserSort)
        {
            // we always turns this on to indicate to user about his/her
            // selection based on the sort sequence being selected
            dtDownloadPCSortTable.setEnabled(true);
            dtDownloadPCSortTableText.setEnabled(true);
            dtDownloadPCLangIDLabel.setEnabled(false);
            dtDownloadPCLangIDCombo.setEnabled(false);
            dtDownloadPCLangLabel.setEnabled(false);
            dtDownloadPCLanguageCombo.setEnabled(false);
        }
        else
        {
            // Any other sort sequence uses neither the table nor the language settings. The table
            // text is cleared, as it is for Shared and Unique, and every dependent control is
            // disabled.
            dtDownloadPCSortTable.setEnabled(false);
            dtDownloadPCSortTableText.setText("");  //$NON-NLS-1$
            dtDownloadPCSortTableText.setEnabled(false);
            dtDownloadPCLangIDLabel.setEnabled(false);
            dtDownloadPCLangIDCombo.setEnabled(false);
            dtDownloadPCLangLabel.setEnabled(false);
            dtDownloadPCLanguageCombo.setEnabled(false);
        }
    }

    /**
     * Language selection being made, enable or disable the other setting items
     * according to the selected language. If the language is Userspecified, the
     * UserSpecified Language ID combo box should be enabled to let the user
     * specify the language ID. The combo box should be disabled for all other
     * language selection.
     */
    private void processLanguageSelection()
    {
        // The check depends only on the language combo, not on the sort sequence. When it runs
        // after the sort pass, it can enable the Language ID pair even when the sort pass has
        // disabled it.
        if (dtDownloadPCLanguageCombo.getSelectedItem() == DtLang.UserSpecified)
        {
            dtDownloadPCLangIDLabel.setEnabled(true);
            dtDownloadPCLangIDCombo.setEnabled(true);
        }
        else
        {
            dtDownloadPCLangIDLabel.setEnabled(false);
            dtDownloadPCLangIDCombo.setEnabled(false);
        }
    }
}
