/*
 * Shows and edits the IFS preferences held in the shared AcsIfsProperties instance: where
 * downloads go, which directory to start in, and two view options. The constructor lays out three
 * titled groups in initGUI, then initGUICustom loads the stored values and attaches a listener
 * that enables each path control only while its own "specify" radio button is selected. saveValues
 * copies the controls back into the shared properties and persists them, and the panel hands out
 * itself through getInitializedJPanel so a host dialog can embed it. The panel and
 * AcsIfsPrefDialog take their help page from the same static URI.
 */
package com.ibm.iaccess.ifs;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsBrowseFileWidget;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsLTRTextField;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.URI;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The preferences panel for the IFS plugin.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsIfsPrefPanel extends AcsJPanel implements AcsGlobalOptionsUI {

    private static final long serialVersionUID = 1L;

    private JRadioButton m_radioDownloads;
    private JRadioButton m_radioDesktop;
    private JRadioButton m_radioSpecifyDownload;
    private AcsBrowseFileWidget m_browseUserSpecified;
    private JRadioButton m_radioHome;
    private JRadioButton m_radioSpecifyDirectory;
    private AcsLTRTextField m_specifiedDirectory;
    private JCheckBox m_messageDetail;
    private JCheckBox m_hiddenFiles;

    /**
     * Two separate groups make the radio buttons exclusive within the download set and within the
     * directory set, while leaving the two sets independent.
     */
    private final ButtonGroup m_downloadButtonGroup = new ButtonGroup();
    private final ButtonGroup m_directoryButtonGroup = new ButtonGroup();

    /**
     * A shared instance, so the setters in saveValues change state seen by any other holder of it,
     * even before save runs.
     */
    private final AcsIfsProperties m_props = AcsIfsProperties.getInstance();

    /**
     * Instantiate the preferences panel.
     */
    public AcsIfsPrefPanel() {
        // initGUICustom uses the components that initGUI creates, so the order of these calls
        // cannot be swapped.
        initGUI();
        initGUICustom();
    }

    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class RadioSelectionListener implements ChangeListener {
        @Override
        public void stateChanged(ChangeEvent e) {
            enableStuffAppropriately();
        }
    }

    private void enableStuffAppropriately() {
        // Each path control follows its own radio button: choosing Desktop, for example, disables
        // the browse widget, and choosing the user-specified download radio enables it.
        m_browseUserSpecified.setEnabled(m_radioSpecifyDownload.isSelected());
        m_specifiedDirectory.setEnabled(m_radioSpecifyDirectory.isSelected());
    }

    private void initGUICustom() {

        // common listener for all radio boxes
        RadioSelectionListener listener = new RadioSelectionListener();

        // The listener is attached before the stored selection is applied, so the setSelected call
        // below triggers it and the enabled state matches the loaded values.
        m_radioDownloads.addChangeListener(listener);
        m_radioDesktop.addChangeListener(listener);
        m_radioSpecifyDownload.addChangeListener(listener);

        // set download location
        m_browseUserSpecified.setText(m_props.getDownloadUserSpecifiedLocation());

        // The saved path text is loaded whatever location is chosen, so switching back to the
        // user-specified option shows the last path.
        switch (m_props.getDownloadLocation()) {
            case DOWNLOADS:
                m_radioDownloads.setSelected(true);
                break;

            case DESKTOP:
                m_radioDesktop.setSelected(true);
                break;

            case USER_SPECIFIED:
                m_radioSpecifyDownload.setSelected(true);
                break;

            // Any other value selects no radio button; saveValues would then store DOWNLOADS,
            // because neither Desktop nor the user-specified option is selected.
            default:
                // this should never happen...
        }

        // As with the download set, the listener goes on before the selection is made, so the text
        // field's enabled state is correct from the start.
        m_radioHome.addChangeListener(listener);
        m_radioSpecifyDirectory.addChangeListener(listener);

        // set the directory location
        m_specifiedDirectory.setText(m_props.getUserSetDirectory());

        switch (m_props.getStartingDirectory()) {
            case HOME_DIR:
                m_radioHome.setSelected(true);
                break;

            case USER_SPECIFIED:
                m_radioSpecifyDirectory.setSelected(true);
                break;

            // Any other value leaves both buttons clear; saveValues would then store
            // USER_SPECIFIED, because Home is not selected.
            default:
                // this should never happen...
        }

        m_messageDetail.setSelected(m_props.isDetailedMessages());
        m_hiddenFiles.setSelected(m_props.isHiddenFilesShowing());

        setName(___2(AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE));
    }

    /**
     * Lays out the GUI
     */
    private void initGUI() {
        try {
            GridBagLayout myLayout = new GridBagLayout();
            // One column with three rows, one for each group. The 7-pixel heights act as minimums,
            // and the equal 0.1 weights share any extra height evenly among the groups.
            myLayout.rowWeights = new double[] { 0.1, 0.1, 0.1 };
            myLayout.rowHeights = new int[] { 7, 7, 7 };
            myLayout.columnWeights = new double[] { 0.1 };
            myLayout.columnWidths = new int[] { 10 };
            setLayout(myLayout);

            {
                JPanel downloadTargetPanel = new JPanel();

                GridBagLayout downloadTargetPanelLayout = new GridBagLayout();
                // Four columns: a 10-pixel left margin, a 20-pixel indent, a stretching content
                // column (weight 1.0) and a 10-pixel right margin. The radio buttons start in the
                // indent column and span two columns, so the browse widget, placed in column 2
                // only, sits indented beneath them. Rows 1 and 3 hold no component and act as
                // 7-pixel spacers between the radio buttons in rows 0, 2 and 4.
                downloadTargetPanelLayout.columnWidths = new int[] { 10, 20, 0, 10 };
                downloadTargetPanelLayout.rowHeights = new int[] { 20, 7, 7, 7, 7, 7 };
                downloadTargetPanelLayout.columnWeights = new double[] { 0.0, 0.0, 1.0, 0.0 };
                downloadTargetPanelLayout.rowWeights = new double[] { 0.1, 0.1, 0.1, 0.1, 0.1, 0.1 };

                add(downloadTargetPanel,
                        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 0), 0, 0));
                downloadTargetPanel.setLayout(downloadTargetPanelLayout);
                downloadTargetPanel.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD)));

                {
                    m_radioDownloads = new JRadioButton();
                    downloadTargetPanel.add(m_radioDownloads,
                            new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    m_radioDownloads.setText(___2(AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD));
                    // Joining the group clears the other download radio buttons when this one is
                    // selected.
                    m_downloadButtonGroup.add(m_radioDownloads);
                }
                {
                    m_radioDesktop = new JRadioButton();
                    downloadTargetPanel.add(m_radioDesktop,
                            new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    m_radioDesktop.setText(___2(AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP));
                    m_downloadButtonGroup.add(m_radioDesktop);
                }
                {
                    m_browseUserSpecified = new AcsBrowseFileWidget(AcsJFileChooser.AcsJFileChooserType.Open, -1, 0, true);
                    // Its grid cell (column 2, row 5), not the order of the add calls, places it
                    // under the user-specified radio button in row 4.
                    downloadTargetPanel.add(m_browseUserSpecified,
                            new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                }
                {
                    m_radioSpecifyDownload = new JRadioButton();
                    downloadTargetPanel.add(m_radioSpecifyDownload,
                            new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                    m_radioSpecifyDownload.setText(___2(AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC));
                    m_downloadButtonGroup.add(m_radioSpecifyDownload);
                }
            }
            {
                JPanel endingDirPanel = new JPanel();

                GridBagLayout endingDirPanelLayout = new GridBagLayout();
                endingDirPanelLayout.columnWidths = new int[] { 10, 20, 0, 10 };
                endingDirPanelLayout.rowHeights = new int[] { 20, 7, 7, 7, 7, 7 };
                endingDirPanelLayout.columnWeights = new double[] { 0.0, 0.0, 1.0, 0.0 };
                endingDirPanelLayout.rowWeights = new double[] { 0.1, 0.1, 0.1, 0.1, 0.1, 0.1 };
                add(endingDirPanel,
                        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 0), 0, 0));
                endingDirPanel.setLayout(endingDirPanelLayout);
                endingDirPanel.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY)));
                {
                    m_radioHome = new JRadioButton();
                    endingDirPanel.add(m_radioHome,
                            new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    m_radioHome.setText(___2(AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR));
                    m_directoryButtonGroup.add(m_radioHome);
                }
                {
                    m_radioSpecifyDirectory = new JRadioButton();
                    endingDirPanel.add(m_radioSpecifyDirectory,
                            new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL,
                                    new Insets(0, 0, 0, 0), 0, 0));
                    m_radioSpecifyDirectory.setText(___2(AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC));
                    m_directoryButtonGroup.add(m_radioSpecifyDirectory);
                }
                {
                    m_specifiedDirectory = new AcsLTRTextField();
                    // Starting at column 2 and spanning two columns, the field reaches into the
                    // right-margin column, unlike the browse widget in the download group.
                    endingDirPanel.add(m_specifiedDirectory, new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0), 0, 0));
                }
            }
            {
                JPanel detailedDisplayPanel = new JPanel();

                GridBagLayout detailedDisplayPanelLayout = new GridBagLayout();
                detailedDisplayPanelLayout.columnWidths = new int[] { 10, 20, 0, 10 };
                // Only three rows are defined, with the two checkboxes in rows 0 and 1 and no
                // spacer row between them.
                detailedDisplayPanelLayout.rowHeights = new int[] { 20, 7, 7 };
                detailedDisplayPanelLayout.columnWeights = new double[] { 0.0, 0.0, 1.0, 0.0 };
                detailedDisplayPanelLayout.rowWeights = new double[] { 0.1, 0.1, 0.1 };
                add(detailedDisplayPanel,
                        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 0), 0, 0));
                detailedDisplayPanel.setLayout(detailedDisplayPanelLayout);
                detailedDisplayPanel.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW)));
                {
                    m_messageDetail = new JCheckBox();
                    detailedDisplayPanel.add(m_messageDetail,
                            new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                    m_messageDetail.setText(___2(AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL));
                }
                {
                    m_hiddenFiles = new JCheckBox();
                    detailedDisplayPanel.add(m_hiddenFiles,
                            new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                    m_hiddenFiles.setText(___2(AcsMriKeys_ifs.VIEW_ALL_FILES));
                }
            }
        } catch (Exception e) {
            // A layout failure is only logged, so construction goes on with whatever components
            // were created.
            AcsLogUtil.logSevere(e);
        }
    }

    ///////////////////////////////////////////////////////
    //
    // APIs for AcsGlobalOptionsUI
    //
    ///////////////////////////////////////////////////////

    @Override
    public JPanel getInitializedJPanel() {
        // Hands out this same instance rather than a new panel, so the host shows and later saves
        // exactly these controls.
        return this;
    }

    @Override
    public boolean saveValues() throws AcsSettingsManagerException {

        File specifiedFile = m_browseUserSpecified.getFile();
        // The path is stored only when the widget returns a file; a null result keeps the stored
        // path. It is made absolute, so a relative entry is resolved against the working
        // directory.
        if (null != specifiedFile)
            m_props.setDownloadUserSpecifiedLocation(specifiedFile.getAbsolutePath());

        // Desktop is tested first, then the user-specified option; anything else, including no
        // selection, maps to DOWNLOADS.
        if (m_radioDesktop.isSelected()) {
            m_props.setDownloadLocation(AcsIfsProperties.DownloadLocation.DESKTOP);
        } else if (m_radioSpecifyDownload.isSelected()) {
            m_props.setDownloadLocation(AcsIfsProperties.DownloadLocation.USER_SPECIFIED);
        } else {
            m_props.setDownloadLocation(AcsIfsProperties.DownloadLocation.DOWNLOADS);
        }

        String startDir = m_specifiedDirectory.getText().trim();

        // The text is trimmed first, so " /home/a " is stored as "/home/a", and a blank or
        // whitespace-only entry keeps the stored directory.
        if (0 != startDir.length())
            m_props.setUserSetDirectory(startDir);

        // Any state except Home selected, including no selection, is stored as USER_SPECIFIED.
        if (m_radioHome.isSelected())
            m_props.setStartingDirectory(AcsIfsProperties.StartingDirectory.HOME_DIR);
        else
            m_props.setStartingDirectory(AcsIfsProperties.StartingDirectory.USER_SPECIFIED);

        m_props.setDetailedMessages(m_messageDetail.isSelected());

        m_props.setHiddenFiles(m_hiddenFiles.isSelected());

        // All the setters above have already changed the shared properties. If save throws
        // AcsSettingsManagerException, the exception reaches the caller and those in-memory
        // changes stay.
        m_props.save();

        // none of these settings requires a reload
        boolean hierarchyDirtyNeedsReload = false;
        // None of these settings needs a reload, so the result is always false.
        return hierarchyDirtyNeedsReload;
    }

    /**
     * Static so AcsIfsPrefDialog can get the URI for its button pane without a panel reference.
     */
    protected static URI getHelpURIStatic() {
        return AcsCommon.getHelpURI("/Ifs-Prefs.html");
    }

    @Override
    public URI getHelpURI() {
        return AcsIfsPrefPanel.getHelpURIStatic();
    }
}
