/*
 * Hosts a card-based upload wizard. The constructor builds the Back, Next, Cancel and help
 * controls, registers thirteen panel descriptors as cards and in the model, and opens on the
 * welcome card. Button clicks go to the controller, which asks the current descriptor for a back
 * or next id and passes it to setCurrentPanel. That method notifies the outgoing and incoming
 * descriptors, flips the card and swaps the help page. Property change events from the model come
 * back to propertyChange: a panel change re-runs the controller's panel rules, and the other
 * events copy enabled flags, label and tooltip onto the buttons. The controller must exist before
 * initGUI wires listeners, and initGUI must run before registerPanels, which fills the card panel
 * and updates the help icon.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.gui.DataxferApplicationContext;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.dataxfer.gui.DataxferHelpIcon;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n")
public class DataxferDbFileWizardDialog extends AcsJDialog implements PropertyChangeListener
{
    private static final long serialVersionUID = 1L;

    /**
     * Action command that indicates the next button has been pressed.
     */
    public static final String DATAXFER_NEXT_BUTTON_COMMAND = "NEXT_BUTTON_COMMAND";

    /**
     * Action command that indicates the back button has been pressed.
     */
    public static final String DATAXFER_BACK_BUTTON_COMMAND = "BACK_BUTTON_COMMAND";

    /**
     * Action command that indicates the cancel button has been pressed.
     */
    public static final String DATAXFER_CANCEL_BUTTON_COMMAND = "CANCEL_BUTTON_COMMAND";

    /**
     * Action command that indicates the help button has been pressed.
     */
    public static final String DATAXFER_HELP_BUTTON_COMMAND = "HELP_BUTTON_COMMAND";

    /**
     * Holds the registered descriptors, the current panel and the button state; this dialog
     * listens to it and changes buttons only in response to its events.
     */
    private final DataxferDbWizardModel model;
    /**
     * Created with this dialog and attached as the action listener of all four south-bar controls
     * in initGUI.
     */
    private final DataxferDbWizardController controller;
    /**
     * Shared by every descriptor created in registerPanels; the constructor may overwrite its
     * client file type before any descriptor sees it.
     */
    private final DataxferUploadAttrs m_attrs;

    /**
     * Both labels and both tooltips are looked up once here, so processFinishButton and
     * processNextButton only toggle between cached strings.
     */
    private final String finishText; // Button string for finish button
    private final String nextText; // Button string for next button

    private final String finishTooltipText; // Tooltip string for finish button
    private final String nextTooltipText; // Tooltip string for next button

    /**
     * registerWizardPanel passes the identifier as the card constraint, and CardLayout accepts
     * only a String there, while setCurrentPanel shows cards by toString(), so panel ids must be
     * Strings whose text matches.
     */
    private CardLayout dtDbWizardCardLayout;

    private JPanel dtDbWizardCardPanel;
    private JButton dtDbWizardBackButton;
    private AcsHelpIcon dtDbWizardHelpButton;
    private JButton dtDbWizardCancelButton;
    private JButton dtDbWizardNextButton;
    private final DataxferApplicationContext m_context;
    /**
     * Picks the active-spreadsheet variants of the welcome, scan and content help pages, both in
     * initGUI and in setCurrentPanel.
     */
    private final boolean m_isActiveSpreadsheet;

    public DataxferDbFileWizardDialog(AcsJFrame owner, DataxferApplicationContext ctx, String title, DataxferUploadAttrs attrs)
    {
        // Document modality blocks input to the owner frame and the other windows in its document
        // while the wizard is open.
        super(owner, title, Dialog.ModalityType.DOCUMENT_MODAL);
        // Centers on the owner only when the platform is not already choosing the position.
        if (!isLocationByPlatform())
        {
            setLocationRelativeTo(owner);
        }

        // The model exists and has this dialog as a listener before any panel is registered, so
        // events from registration and the first panel switch reach propertyChange.
        model = new DataxferDbWizardModel();
        model.addPropertyChangeListener(this);
        // Must be built before initGUI, which adds it to each button; if it were null,
        // addActionListener would add nothing and the buttons would do nothing.
        controller = new DataxferDbWizardController(this);

        finishText = ___2(AcsMriKeys_dataxferswing.DT_BUTTON_FINISH);
        nextText = ___2(AcsMriKeys_dataxferswing.DT_BUTTON_NEXT);
        finishTooltipText = ___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_BUTTON_FINISH);
        nextTooltipText = ___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_BUTTON_NEXT);

        this.m_context = ctx;
        this.m_attrs = attrs;

        boolean isExternal = m_attrs.getClientInfoInputDevice().isExternal();
        m_isActiveSpreadsheet = m_attrs.getClientInfoInputDevice().isActiveSpreadsheet();

        // The file type is overwritten only when the input device is both external and an active
        // spreadsheet. A Calc sheet becomes ActiveCalcSpreadsheet, an Excel sheet
        // ActiveExcelSpreadsheet, and any other device ActiveDevice. In every other case the type
        // stays as given.
        if (isExternal && m_isActiveSpreadsheet)
        {
            // Set to Active Spreadsheet
            if (m_attrs.getClientInfoInputDevice().isActiveSpreadsheetCalc())
            {
                m_attrs.setClientInfoClientFileType(DataxferConst.DtClientFileType.ActiveCalcSpreadsheet);
            }
            else if (m_attrs.getClientInfoInputDevice().isActiveSpreadsheetExcel())
            {
                m_attrs.setClientInfoClientFileType(DataxferConst.DtClientFileType.ActiveExcelSpreadsheet);
            }
            else
            {
                m_attrs.setClientInfoClientFileType(DataxferConst.DtClientFileType.ActiveDevice);
            }
        }

        // initGUI has to come first: registerWizardPanel adds components to the card panel, and
        // setCurrentPanel updates the help icon.
        initGUI();

        // OK, we're ready. Let's register all the panels we will be using and set the current one
        // to the first one we wish to appear in.
        registerPanels();

        // Packing after registration sizes the dialog to the largest card, because CardLayout's
        // preferred size is the maximum over all of its cards.
        pack();
    }

    /**
     * Handles the ESCAPE key by pressing the cancel button.
     * 
     * @param source The source of the event.
     */
    public void executeEscapeKeyEvent(Object source)
    {
        // Using doClick sends the event through the controller's cancel path, so a running scan is
        // cancelled exactly as on a mouse click.
        dtDbWizardCancelButton.doClick();
    }

    private void initGUI()
    {
        {
            dtDbWizardCardPanel = new JPanel();
            dtDbWizardCardLayout = new CardLayout();
            getContentPane().add(dtDbWizardCardPanel, BorderLayout.CENTER);
            dtDbWizardCardPanel.setLayout(dtDbWizardCardLayout);
        }
        {
            // The empty east and west panels have a single column of at least 10px and act as side
            // margins around the cards.
            JPanel panel = new JPanel();
            panel.setLayout(new DataxferFormLayout("max(p;10px)", "max(p;10px)"));
            getContentPane().add(panel, BorderLayout.EAST);
        }
        {
            JPanel panel = new JPanel();
            panel.setLayout(new DataxferFormLayout("max(p;10px)", "max(p;10px)"));
            getContentPane().add(panel, BorderLayout.WEST);
        }
        {
            JPanel panelSouth = new JPanel();
            // Columns: 1 margin, 2 Back, 3 5px gap, 4 Next, 5 25px gap, 6 Cancel, 7 growing space
            // holding the help icon, 8 margin. Rows: separator, buttons, bottom margin.
            DataxferFormLayout southLayout = new DataxferFormLayout(
                    "max(p;10px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;25px), max(p;20dlu), max(p;20dlu):grow, max(p;10px)",
                    "max(p;10px), max(p;20dlu), max(p;10px)");
            getContentPane().add(panelSouth, BorderLayout.SOUTH);
            panelSouth.setLayout(southLayout);

            {
                JSeparator separator = new JSeparator();
                // The separator spans columns 2 to 7 of row 1 and is aligned to the top of the
                // row.
                panelSouth.add(separator, new CellConstraints("2, 1, 6, 1, default, top"));
            }
            {
                dtDbWizardBackButton = new JButton();
                panelSouth.add(dtDbWizardBackButton, new CellConstraints("2, 2, 1, 1, default, default"));
                dtDbWizardBackButton.setActionCommand(DATAXFER_BACK_BUTTON_COMMAND);
                dtDbWizardBackButton.addActionListener(controller);
                String tmp = ___2(AcsMriKeys_dataxferswing.DT_BUTTON_BACK);
                dtDbWizardBackButton.setText(tmp);
                tmp = ___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_BUTTON_PREVIOUS);
                dtDbWizardBackButton.setToolTipText(tmp);
                // Sets the button 7 pixels taller than its natural height. Because this fixes the
                // preferred size, propertyChange must resize Next whenever its label changes.
                dtDbWizardBackButton.setPreferredSize(new java.awt.Dimension(dtDbWizardBackButton.getPreferredSize().width,
                        dtDbWizardBackButton.getPreferredSize().height + 7));
            }
            {
                dtDbWizardNextButton = new JButton();
                panelSouth.add(dtDbWizardNextButton, new CellConstraints("4, 2, 1, 1, default, default"));
                dtDbWizardNextButton.setActionCommand(DATAXFER_NEXT_BUTTON_COMMAND);
                dtDbWizardNextButton.addActionListener(controller);
                // Next starts with the Next label; processPanelRules switches it to the Finish
                // label when the current descriptor's next id is FINISH.
                dtDbWizardNextButton.setText(nextText);
                dtDbWizardNextButton.setToolTipText(nextTooltipText);
                dtDbWizardNextButton.setPreferredSize(new java.awt.Dimension(dtDbWizardNextButton.getPreferredSize().width,
                        dtDbWizardNextButton.getPreferredSize().height + 7));
            }
            {
                dtDbWizardCancelButton = new JButton();
                panelSouth.add(dtDbWizardCancelButton, new CellConstraints("6, 2, 1, 1, default, default"));
                dtDbWizardCancelButton.setActionCommand(DATAXFER_CANCEL_BUTTON_COMMAND);
                dtDbWizardCancelButton.addActionListener(controller);
                dtDbWizardCancelButton.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
                dtDbWizardCancelButton.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
                dtDbWizardCancelButton.setPreferredSize(new java.awt.Dimension(dtDbWizardCancelButton.getPreferredSize().width,
                        dtDbWizardCancelButton.getPreferredSize().height + 7));

            }
            {
                String helpFile;
                // Uses the same welcome page that setCurrentPanel chooses for
                // DB_WIZARD_WELCOME_PANEL, so the icon is right even before the first panel
                // switch.
                if (m_isActiveSpreadsheet)
                {
                    helpFile = "DataxferWizardActiveSpreadsheetWelcome.html"; //$NON-NLS-1$
                }
                else
                {
                    helpFile = "DataxferWizardWelcome.html"; //$NON-NLS-1$
                }
                dtDbWizardHelpButton = DataxferHelpIcon.getIcon(helpFile);
                // Right alignment in the growing column 7 keeps the icon at the far right however
                // wide the dialog becomes.
                panelSouth.add(dtDbWizardHelpButton, new CellConstraints(7, 2, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT,
                        new Insets(0, 0, 0, 0)));
                dtDbWizardHelpButton.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
                // Fixed at 24x24 pixels, unlike the text buttons, whose size follows their label.
                dtDbWizardHelpButton.setPreferredSize(new java.awt.Dimension(24, 24));
                dtDbWizardHelpButton.setActionCommand(DATAXFER_HELP_BUTTON_COMMAND);
                dtDbWizardHelpButton.addActionListener(controller);
            }
        }
        // Asks for focus on Next before any panel exists; DataxferDbWizardDataOptionsAction calls
        // the same method after its dialog closes.
        giveNextButtonFocus();
    }

    /**
     * Needs both steps: the card panel can display the component only by id, and the model can
     * return the descriptor only by id. Ids must be Strings.
     */
    public final void registerWizardPanel(Object panelDescriptorIdentifier, DataxferDbWizardPanelDescriptor panelDescriptor)
    {
        dtDbWizardCardPanel.add(panelDescriptor.getPanelComponent(), panelDescriptorIdentifier);

        model.registerPanel(panelDescriptorIdentifier, panelDescriptor);
    }

    public DataxferDbWizardModel getModel()
    {
        return model;
    }

    /**
     * Dispatches on the property name; names not listed here are ignored. The enabled events must
     * carry a Boolean new value and the text events a String, or the casts below throw.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        if (e.getPropertyName().equals("CURRENT_PANEL_DESCRIPTOR_PROPERTY"))
        {
            // processPanelRules writes Back and Next state back into the model, and those changes
            // return here as the button events handled below.
            controller.processPanelRules();
        }
        else if (e.getPropertyName().equals("NEXT_BUTTON_ENABLED_PROPERTY"))
        {
            dtDbWizardNextButton.setEnabled(((Boolean) e.getNewValue()).booleanValue());
        }
        else if (e.getPropertyName().equals("BACK_BUTTON_ENABLED_PROPERTY"))
        {
            dtDbWizardBackButton.setEnabled(((Boolean) e.getNewValue()).booleanValue());
        }
        else if (e.getPropertyName().equals("CANCEL_BUTTON_ENABLED_PROPERTY"))
        {
            dtDbWizardCancelButton.setEnabled(((Boolean) e.getNewValue()).booleanValue());
        }
        else if (e.getPropertyName().equals("NEXT_BUTTON_TEXT_PROPERTY"))
        {
            dtDbWizardNextButton.setText((String) e.getNewValue());
            // initGUI always sets a preferred size, so without resizing the old width would stay
            // and a longer label could be clipped.
            if (dtDbWizardNextButton.isPreferredSizeSet())
            {
                // Widen the button to its maximum width so the new text fits, keeping its height.
                dtDbWizardNextButton.setPreferredSize(new java.awt.Dimension(dtDbWizardNextButton.getMaximumSize().width,
                        dtDbWizardNextButton.getPreferredSize().height));
                // The repaint shows the new size right away; the preferred size is used again only
                // at the next layout.
                dtDbWizardNextButton.repaint();
            }
        }
        else if (e.getPropertyName().equals("NEXT_BUTTON_TOOLTIP_PROPERTY"))
        {
            dtDbWizardNextButton.setToolTipText((String) e.getNewValue());
        }
    }

    /**
     * The order is: let the old descriptor hide, make the new one current, let it prepare, show
     * its card, give it focus, then point the help icon at its page. A DbException at any step,
     * including from aboutToHidePanel, skips the rest of the steps and is shown as a message. If
     * aboutToHidePanel throws, the model and card stay on the old panel.
     */
    public final void setCurrentPanel(ActionEvent e, Object panelDescriptorId)
    {
        try
        {
            // A null id means a descriptor gave no back or next target. The wizard is closed
            // first, and the exception thrown here is caught below and shown with this dialog as
            // the owner.
            if (panelDescriptorId == null)
            {
                setVisible(false);
                dispose();

                throw RsFile.DbException.internalError(AcsMriKeys_acsdataxfermsg.IDS_INVALID_PANEL_ID);
            }

            // If there is a current panel...
            DataxferDbWizardPanelDescriptor currentPanelDescriptor = model.getCurrentPanelDescriptor();
            // Null only on the first call from registerPanels, when no panel is current yet, so
            // there is no panel to hide.
            if (currentPanelDescriptor != null)
            {
                // Ask the panel if we can proceed
                currentPanelDescriptor.aboutToHidePanel(e);
            }

            // Update the model with the new panel
            model.setCurrentPanel(panelDescriptorId);
            // Runs after the model update, so the descriptor is already current while it prepares,
            // and before the card is shown.
            model.getCurrentPanelDescriptor().aboutToDisplayPanel(e);

            // Show the card/panel
            dtDbWizardCardLayout.show(dtDbWizardCardPanel, panelDescriptorId.toString());
            model.getCurrentPanelDescriptor().focusGained(e);

            // Now, change the help to this panel...
            String panelName = panelDescriptorId.toString();
            // Stays empty for any id not listed below; each of the thirteen ids from
            // registerPanels has a page.
            String helpFile = ""; //$NON-NLS-1$
            // Matches on the same strings used in registerPanels. For example,
            // DB_WIZARD_PC_FILE_SCAN_PANEL with an active spreadsheet selects
            // DataxferWizardScanActiveSpreadsheet.html; otherwise it selects
            // DataxferWizardScanClientFile.html.
            if ("DB_WIZARD_WELCOME_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = m_isActiveSpreadsheet ? "DataxferWizardActiveSpreadsheetWelcome.html" : "DataxferWizardWelcome.html";//$NON-NLS-1$ //$NON-NLS-2$
            }
            else if ("DB_WIZARD_PC_FILE_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = "DataxferWizardClientFile.html";//$NON-NLS-1$
            }
            else if ("DB_WIZARD_PC_FILE_TYPE_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = "DataxferWizardClientFileType.html";//$NON-NLS-1$
            }
            else if ("DB_WIZARD_PC_FDF_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = "DataxferWizardFdfFile.html";//$NON-NLS-1$
            }
            else if ("DB_WIZARD_DATA_OPTIONS_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = "DataxferWizardChangeDataOptions.html";//$NON-NLS-1$
            }
            else if ("DB_WIZARD_SPREADSHEET_DETAILS_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = "DataxferWizardSpreadsheetDetails.html"; //$NON-NLS-1$
            }
            else if ("DB_WIZARD_PC_FILE_SCAN_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = m_isActiveSpreadsheet ? "DataxferWizardScanActiveSpreadsheet.html" : "DataxferWizardScanClientFile.html";//$NON-NLS-1$ //$NON-NLS-2$
            }
            else if ("DB_WIZARD_PC_FILE_CONTENT_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = m_isActiveSpreadsheet ? "DataxferWizardClientActiveSpreadsheetContents.html" : "DataxferWizardClientFileContents.html";//$NON-NLS-1$ //$NON-NLS-2$
            }
            else if ("DB_WIZARD_HOST_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = "DataxferWizardSystemName.html";//$NON-NLS-1$
            }
            else if ("DB_WIZARD_HOST_FILE_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = "DataxferWizardLibAndFile.html";//$NON-NLS-1$
            }
            else if ("DB_WIZARD_HOST_FILE_DESC_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = "DataxferWizardFileDescription.html"; //$NON-NLS-1$
            }
            else if ("DB_WIZARD_HOST_FILE_CONFIRM_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = "DataxferWizardConfirmOptions.html"; //$NON-NLS-1$
            }
            else if ("DB_WIZARD_HOST_FILE_SUCCESS_PANEL".equals(panelName)) //$NON-NLS-1$
            {
                helpFile = "DataxferWizardCongratulations.html"; //$NON-NLS-1$
            }
            // Points the existing help icon at the new page instead of creating another icon.
            DataxferHelpIcon.setIconHelp(dtDbWizardHelpButton, helpFile);
        }
        catch (RsFile.DbException utcdex)
        {
            AcsMsgUtil.msg(this, utcdex);
        }
    }

    /**
     * Goes through the model, so the label and tooltip reach the button only as
     * NEXT_BUTTON_TEXT_PROPERTY and NEXT_BUTTON_TOOLTIP_PROPERTY events in propertyChange.
     */
    public void processFinishButton()
    {
        setNextButtonText(finishText);
        setNextButtonTooltipText(finishTooltipText);
    }

    public void processNextButton()
    {
        setNextButtonText(nextText);
        setNextButtonTooltipText(nextTooltipText);
    }

    /**
     * Like the other setters below, this changes only the model; the button itself follows through
     * propertyChange.
     */
    public void setBackButtonEnabled(boolean enabled)
    {
        model.setBackButtonEnabled(enabled);
    }

    public void setNextButtonEnabled(boolean enabled)
    {
        model.setNextButtonEnabled(enabled);
    }

    public void setNextButtonText(String text)
    {
        model.setNextFinishButtonText(text);
    }

    public void setNextButtonTooltipText(String text)
    {
        model.setNextFinishButtonTooltipText(text);
    }

    public final void giveNextButtonFocus()
    {
        AcsGuiUtils.requestFocusInWindow(dtDbWizardNextButton);
    }

    /**
     * Any text that DttScanFileFieldTypes.parse does not recognise falls back to Char.
     */
    public DataxferConst.DttScanFileFieldTypes parseType(String type)
    {
        return DataxferConst.DttScanFileFieldTypes.parse(type, DataxferConst.DttScanFileFieldTypes.Char);
    }

    /**
     * Each descriptor receives this dialog and the shared upload attributes. The welcome card is
     * shown last, with a null event, once all thirteen cards exist, so that its help page and
     * button rules apply from the start.
     */
    private final void registerPanels()
    {
        registerWizardPanel("DB_WIZARD_WELCOME_PANEL", new DataxferDbWizardWelcomeDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_PC_FILE_PANEL", new DataxferDbWizardPCFileDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_PC_FILE_TYPE_PANEL", new DataxferDbWizardPCFileTypeDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_PC_FDF_PANEL", new DataxferDbWizardPCFileDescFileDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_DATA_OPTIONS_PANEL", new DataxferDbWizardDataOptionsDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_SPREADSHEET_DETAILS_PANEL", new DataxferDbWizardSpreadsheetDetailsDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_PC_FILE_SCAN_PANEL", new DataxferDbWizardPCFileScanDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_PC_FILE_CONTENT_PANEL", new DataxferDbWizardPCFileContentDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_HOST_PANEL", new DataxferDbWizardHostDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_HOST_FILE_PANEL", new DataxferDbWizardHostFileDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_HOST_FILE_DESC_PANEL", new DataxferDbWizardHostFileDescDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_HOST_FILE_CONFIRM_PANEL", new DataxferDbWizardHostFileConfirmDescriptor(this, m_attrs)); //$NON-NLS-1$
        registerWizardPanel("DB_WIZARD_HOST_FILE_SUCCESS_PANEL", new DataxferDbWizardHostFileSuccessDescriptor(this, m_attrs)); //$NON-NLS-1$

        // Set the current panel to the welcome panel...
        setCurrentPanel(null, "DB_WIZARD_WELCOME_PANEL"); //$NON-NLS-1$

    }

    public DataxferDbWizardController getController()
    {
        return controller;
    }

    /**
     * Lets descriptors and other code in this package reach the application context that was
     * passed to the constructor.
     */
    protected DataxferApplicationContext getContext()
    {
        return m_context;
    }
}
