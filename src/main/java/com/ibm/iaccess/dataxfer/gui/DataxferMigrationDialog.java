/*
 * Shows a dialog where the user builds a list of .dtf and .dtt transfer files and picks where
 * migrated files go, then opens a DataxferMigrationResultsDialog for them. Files enter one shared
 * list model by drag-and-drop or through a multi-file prompt, and leave it through the Remove
 * button. Two grouped radio buttons choose between keeping output beside the source files and a
 * chosen directory; the directory field and Browse button are enabled only in the second mode. OK
 * copies the model into an array and hands it to the results dialog, with null as the output
 * directory in source mode. Enter and Escape are routed to the OK and Cancel buttons.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.TransferHandler;

/**
 * Dialog opened as DOCUMENT_MODAL. Its buttons are built lazily by the getters, and the event
 * handlers read the fields those getters set, so initGUI must run before any event can arrive.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, "
        + "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Vendor.\n")

public class DataxferMigrationDialog extends AcsJDialog
{
	private static final long serialVersionUID = 1L;
	/**
	 * Holds only AcsFile entries, because both the drop handler and the Add prompt insert AcsFile.
	 * The OK handler relies on this when it casts each element back to AcsFile.
	 */
	private final DefaultListModel m_listModel = new DefaultListModel();
    private JList               dtMigrateSelectList;
    private JTextField          dtMigrateOutputDirText;
    private JButton             dtMigrateBrowseDirectory;
    private JButton             dtMigrateAddButton;
    private JRadioButton        dtMigrateSourceRadio;
    private JRadioButton        dtMigrateDirectoryRadio;
    private AcsJFileChooser     fileSelect;
    private JButton             dtMigrateCancelButton;
    private JButton             dtMigrateOkButton;

    /**
     * The dialog is positioned relative to the owner only when the platform is not choosing its
     * location. That happens before initGUI lays out and packs the content.
     */
    public DataxferMigrationDialog(JFrame owner, String title)
    {
        super(owner, title, ModalityType.DOCUMENT_MODAL);
        
        if (!isLocationByPlatform())
        {
        	this.setLocationRelativeTo(owner);
        }
        
        initGUI();
    }

    /**
     * Pressing Enter acts exactly like clicking OK, because doClick fires that button's own
     * listener.
     */
    public void executeEnterKeyEvent(Object source) {

    	dtMigrateOkButton.doClick();
    }

    /**
     * Pressing Escape goes through the Cancel listener, which hides and disposes the dialog.
     */
    public void executeEscapeKeyEvent(Object source) {
    	dtMigrateCancelButton.doClick();
    }

    /**
     * Builds three titled sub-panels inside one outer panel: the file list, the output choice, and
     * the button row. It then adds the help icon and packs. Each cell is given as column, row,
     * column span, row span, counted from 1.
     */
    private void initGUI()
    {
        JPanel jPanel1 = new JPanel();       
        // JGoodies form specs: seven columns and eight rows. Each max(p;N) is the larger of the
        // preferred size and N. The 10px first and last tracks act as margins, and the second row,
        // holding the file list, is the one that grows vertically.
        DataxferFormLayout mainLayout = new DataxferFormLayout("max(p;10px), max(p;20dlu), max(p;84dlu), max(p;52dlu), max(p;65dlu), max(p;60dlu):grow, max(p;10px)",
                "max(p;10px), max(p;100dlu):grow, max(p;10px), max(p;40dlu), max(p;40dlu), max(p;10px), max(p;30dlu), max(p;10px)");
        jPanel1.setLayout(mainLayout);
        
        JPanel jPanel2 = new JPanel();
        // Seven columns for the file panel. The list spans all seven in row 1. Add sits in column
        // 3 and Remove in column 5, with the 5px column 4 as the gap between them.
        DataxferFormLayout filesLayout = new DataxferFormLayout("max(p;65dlu), max(p;40dlu), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;40dlu), max(p;65dlu):grow",
                "max(p;80dlu):grow, max(p;10px), max(p;15dlu), max(p;10px)");
        jPanel2.setLayout(filesLayout);
        // The same text serves as the titled border and the accessible name, so screen readers
        // announce the panel with its visible title.
        String label = ___2(AcsMriKeys_dataxferswing.DT_FILES_TO_MIGRATE);
        jPanel2.setBorder(BorderFactory.createTitledBorder(label));
        jPanel2.getAccessibleContext().setAccessibleName(label);

        dtMigrateSelectList = new JList(m_listModel);       
        // Multiple interval selection lets Remove delete several non-adjacent entries at once.
        dtMigrateSelectList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        dtMigrateSelectList.setLayoutOrientation(JList.VERTICAL);
        dtMigrateSelectList.getAccessibleContext().setAccessibleName(___2(AcsMriKeys_dataxferswing.DT_FILES_TO_MIGRATE));
        // Accepts files dragged onto the list. Only entries ending in .dtf or .dtt are kept, and
        // each is wrapped as an AcsFile before it goes into the shared model.
        dtMigrateSelectList.setTransferHandler(new TransferHandler()
        {
			private static final long serialVersionUID = 1L;

			public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n"
                    + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, "
                    + "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Vendor.\n";

            // Accepts a drop if any offered flavor is the platform file-list flavor. The other
            // flavors are ignored, so a drag offering text plus a file list is still accepted.
            @Override
            public boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
            {
                for (DataFlavor transferFlavor : transferFlavors)
                {
                    if (transferFlavor.equals(DataFlavor.javaFileListFlavor))
                    {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public final boolean importData(JComponent comp, Transferable transferable)
            {
                List AcsFiles = null;

                try
                {
                    AcsFiles = (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
                }
                catch (Exception e)
                {
                    AcsLogUtil.logFine(e);
                    return false;
                }
                boolean changed = false;

                for (Object droppedFile : AcsFiles)
                {
                    File f = (File)droppedFile;
                    String name = f.getName();

                    // Lowercasing with a fixed US locale keeps the extension test stable under
                    // locales with unusual case rules. With it, "DATA.DTF" matches ".dtf"
                    // everywhere.
                    if (name.toLowerCase(AcsConstants.LOC_US).endsWith(".dtf") ||
                            name.toLowerCase(AcsConstants.LOC_US).endsWith(".dtt"))
                    {
                        // The check is made with the dropped File object, and the new entry is
                        // only added when the model does not report it as already present.
                        if (!m_listModel.contains(f))
                        {
                            m_listModel.addElement(new AcsFile(f.getPath()));
                            changed = true;
                        }
                    }
                }

                return changed;
            }

            // Adapts the TransferSupport form of the API to the older overload above. The
            // component becomes null when it is not a JComponent, which is harmless because that
            // overload never reads it.
            @Override
            public boolean importData(TransferSupport support)
            {
                Component comp = support.getComponent();
                JComponent jcomp = null;

                if (comp instanceof JComponent)
                {
                    jcomp = (JComponent)comp;
                }
                return importData(jcomp, support.getTransferable());
            }
                    });

        final JScrollPane scrollPane_list = new JScrollPane();
        scrollPane_list.setViewportView(dtMigrateSelectList);
        scrollPane_list.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane_list.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The scroll pane spans all seven columns of row 1 with 5-pixel insets, so it takes the
        // growing area above the buttons.
        jPanel2.add(scrollPane_list, new CellConstraints(1, 1, 7, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(5, 5, 5, 5)));
        jPanel2.add(getMigrateAddButton(), new CellConstraints("3, 3, 1, 1, default, default"));
        final JButton removeButton = new JButton();
        removeButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_REMOVE));
        removeButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATION_REMOVEFILE));
        removeButton.addActionListener(new ActionListener()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n"
                    + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, "
                    + "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Vendor.\n";

            public void actionPerformed(ActionEvent e)
            {
                // With nothing selected the click does nothing.
                if (dtMigrateSelectList.getSelectedIndices().length > 0)
                {
                    // The selected values are captured before any removal. Removing by index while
                    // iterating would shift later indices and delete the wrong entries.
                    // removeElement drops the first matching occurrence of each value.
                    Object[] selectedFiles = dtMigrateSelectList.getSelectedValues();
                    for (Object selectedFile : selectedFiles)
                    {
                        m_listModel.removeElement(selectedFile);
                    }
                }
            }
        });
        jPanel2.add(removeButton, new CellConstraints("5, 3, 1, 1, default, default"));
        // Spans columns 2 to 6 of row 2 of the outer layout, leaving the 10px margin columns
        // empty.
        jPanel1.add(jPanel2, new CellConstraints(2, 2, 5, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0))); // most outer jpanel

        JPanel jPanel3 = new JPanel();
        // Six columns for the output panel. The radio buttons span columns 2 to 4. The path field
        // takes the growing column 3, and Browse takes column 5 of row 5.
        DataxferFormLayout outputLayout = new DataxferFormLayout("max(p;5px), max(p;12dlu), max(p;154dlu):grow, max(p;5px), max(p;20dlu), max(p;5px)",
                "max(p;10dlu), max(p;5px), max(p;10dlu), max(p;10px), max(p;15dlu), max(p;10px)");
        jPanel3.setLayout(outputLayout);
        jPanel3.setBorder(BorderFactory.createTitledBorder(___2(AcsMriKeys_dataxferswing.DT_MIGRATE_OUTPUT_DIRECTORY)));
        // Occupies rows 4 and 5 of the outer layout, giving the output panel two 40dlu minimum
        // rows.
        jPanel1.add(jPanel3, new CellConstraints(2, 4, 5, 2, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        ButtonGroup bg = new ButtonGroup();
        dtMigrateSourceRadio = new JRadioButton();
        jPanel3.add(dtMigrateSourceRadio, new CellConstraints("2, 1, 3, 1, default, default"));
        dtMigrateSourceRadio.setText(___2(AcsMriKeys_dataxferswing.DT_MIGRATION_SAME_AS_SOURCE_DIR));
        bg.add(dtMigrateSourceRadio);
        // Source-directory mode is the default, which matches the field and Browse button starting
        // out disabled in their getters.
        dtMigrateSourceRadio.setSelected(true);
        dtMigrateDirectoryRadio = new JRadioButton();
        jPanel3.add(dtMigrateDirectoryRadio, new CellConstraints("2, 3, 3, 1, default, default"));
        dtMigrateDirectoryRadio.setText(___2(AcsMriKeys_dataxferswing.DT_MIGRATION_SELECT_DIR));
        bg.add(dtMigrateDirectoryRadio);
        // One listener on the directory radio is enough. In a ButtonGroup, selecting the source
        // radio fires DESELECTED here, which disables the field and the button again.
        dtMigrateDirectoryRadio.addItemListener(new ItemListener()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n"
                    + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, "
                    + "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Vendor.\n";

            public void itemStateChanged(ItemEvent state)
            {
                if (state.getStateChange() == ItemEvent.SELECTED)
                {
                    // These fields are set by the getters further down in initGUI, before the
                    // dialog can be shown, so they are not null when a user toggles the radio.
                    dtMigrateOutputDirText.setEnabled(true);
                    dtMigrateBrowseDirectory.setEnabled(true);
                }
                else
                {
                    dtMigrateOutputDirText.setEnabled(false);
                    dtMigrateBrowseDirectory.setEnabled(false);
                }
            }
        });

        jPanel3.add(getMigrateOutputDirectoryText(), new CellConstraints(3, 5, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0,
                0, 0)));
        jPanel3.add(getMigrateBrowseDirectoryButton(), new CellConstraints(5, 5, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0,
                0, 0, 0)));

        JPanel jPanel4 = new JPanel();
        // Three columns: OK in column 1, Cancel in column 3, and a 5px gap between them.
        DataxferFormLayout buttonLayout = new DataxferFormLayout("max(p;20dlu), max(p;5px), max(p;20dlu)", "max(p;20dlu)");
        jPanel4.setLayout(buttonLayout);
        jPanel4.add(getMigrateOkButton(), new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        jPanel4.add(getMigrateCancelButton(), new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        // The button row spans columns 2 to 5 of row 7, aligned left. The help icon takes column 6
        // of the same row, aligned right.
        jPanel1.add(jPanel4, new CellConstraints(2, 7, 4, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        final AcsHelpIcon helpIcon = DataxferHelpIcon.getIcon("DataxferMigration.html");
        jPanel1.add(helpIcon, new CellConstraints(6, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
        helpIcon.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
        helpIcon.setPreferredSize(new Dimension(24, 24));
        getContentPane().add(jPanel1);
        // Sizes the dialog to the preferred sizes of the laid-out panels; it must come after every
        // component has been added.
        pack();
    }

    /**
     * Created once and reused. It starts disabled to match the default source-directory mode.
     */
    private JTextField getMigrateOutputDirectoryText()
    {
        if (dtMigrateOutputDirText == null)
        {
            dtMigrateOutputDirText = new JTextField();
            dtMigrateOutputDirText.setEnabled(false);
            dtMigrateOutputDirText.getAccessibleContext().setAccessibleName(___2(AcsMriKeys_dataxferswing.DT_MIGRATE_OUTPUT_DIRECTORY));
        }

        return dtMigrateOutputDirText;
    }

    /**
     * Created once. Its listener forwards to the add handler, which checks that the event source
     * is this same button.
     */
    private JButton getMigrateAddButton()
    {
        if (dtMigrateAddButton == null)
        {
            dtMigrateAddButton = new JButton();
            dtMigrateAddButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_ADD));
            dtMigrateAddButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATION_ADDFILE));
            dtMigrateAddButton.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n"
                        + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, "
                        + "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Vendor.\n";

                public void actionPerformed(ActionEvent e)
                {
                    dtMigrateAddFilesActionPerformed(e);
                }
            });
        }

        return dtMigrateAddButton;
    }

    /**
     * Created once and disabled at first, like the path field. Only the directory radio's listener
     * enables it.
     */
    private JButton getMigrateBrowseDirectoryButton()
    {
        if (dtMigrateBrowseDirectory == null)
        {
            dtMigrateBrowseDirectory = new JButton();
            dtMigrateBrowseDirectory.setText(___2(AcsMriKeys_commonswing.BUTTON_BROWSE));
            dtMigrateBrowseDirectory.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATION_BROWSE));
            dtMigrateBrowseDirectory.setEnabled(false);
            dtMigrateBrowseDirectory.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n"
                        + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, "
                        + "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Vendor.\n";

                public void actionPerformed(ActionEvent e)
                {
                    dtMigrateBrowseDirectoryActionPerformed(e);
                }
            });
        }

        return dtMigrateBrowseDirectory;
    }

    /** Add file(s) to the list. */
    private void dtMigrateAddFilesActionPerformed(ActionEvent evt)
    {
        // ADD...
        if (evt.getSource() == dtMigrateAddButton)
        {
            // Opens a multi-select prompt filtered to .dtf and .dtt files. The prompt starts from
            // the path of the first listed file when that file still exists on disk, and otherwise
            // from an empty path.
            AcsFile[] files = null;

            if (!m_listModel.isEmpty() && ((File)m_listModel.get(0)).exists())
            {
                files = AcsGuiUtils.promptForMultipleFiles(this,
                        false,
                        ((File)m_listModel.get(0)).getPath(),
                        new String[]{".dtf", ".dtt"},
                        ___2(AcsMriKeys_dataxferswing.DT_MIGRATION_IAWIN_FILES),
                        ___2(AcsMriKeys_dataxferswing.DT_MIGRATION_ADD_IAWIN_REQUEST_FILE));
            }
            else
            {
                files = AcsGuiUtils.promptForMultipleFiles(this,
                        false,
                        "",
                        new String[]{".dtf", ".dtt"},
                        ___2(AcsMriKeys_dataxferswing.DT_MIGRATION_IAWIN_FILES),
                        ___2(AcsMriKeys_dataxferswing.DT_MIGRATION_ADD_IAWIN_REQUEST_FILE));
            }

            // A null or empty result means the prompt was cancelled, and the list stays unchanged.
            // Unlike drag-and-drop, files added here are not checked against entries already
            // listed.
            if (null != files && files.length > 0)
            {
                for (AcsFile file : files)
                {
                    m_listModel.addElement(file);
                }
            }
        }
    }

    /**
     * Lets the user pick one existing directory and writes its absolute path into the output
     * field. Cancelling the chooser leaves the field as it was.
     */
    private void dtMigrateBrowseDirectoryActionPerformed(ActionEvent evt)
    {
        //BROWSE...
        if (evt.getSource() == dtMigrateBrowseDirectory)
        {
            // if the fileChooser has not been initialized, do it now.
            if (fileSelect == null)
            {
                // Built on first use and then kept in the field, so later clicks reuse the same
                // chooser instance.
                fileSelect = new AcsJFileChooser(JFileChooser.DIRECTORIES_ONLY, // used for directories
                        false, // only single selection in the JFileChooser allowed
                        AcsJFileChooser.AcsJFileChooserType.Open); // A JFileChooser of type OPEN
                fileSelect.setDialogTitle(___2(AcsMriKeys_dataxferswing.DT_MIGRATION_BROWSE_MIGRATION_DIRECTORY));
            }

            if (fileSelect.showDialog(this, fileSelect.getApproveButtonText()) == JFileChooser.APPROVE_OPTION)
            {
                File file = fileSelect.getSelectedFile();

                try
                {
                    // getAbsolutePath can throw SecurityException when the current directory
                    // cannot be read. In that case the field is cleared and the error is shown
                    // instead.
                    dtMigrateOutputDirText.setText(file.getAbsolutePath());
                }
                catch (SecurityException e)
                {
                    dtMigrateOutputDirText.setText("");
                    AcsMsgUtil.msg(this, e);
                }
            }
        }
    }

    /**
     * Created once. Its preferred height is raised by 7 pixels over the default, and the Cancel
     * button gets the same increase so the two match.
     */
    private JButton getMigrateOkButton()
    {
        if (dtMigrateOkButton == null)
        {
            dtMigrateOkButton = new JButton();
            dtMigrateOkButton.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
            dtMigrateOkButton.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
            dtMigrateOkButton.setPreferredSize(new Dimension(dtMigrateOkButton.getPreferredSize().width, dtMigrateOkButton.getPreferredSize().height + 7));
            dtMigrateOkButton.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n"
                        + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, "
                        + "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Vendor.\n";

                public void actionPerformed(ActionEvent e)
                {
                    dtMigrateOkActionPerformed(e);
                }
            });
        }

        return dtMigrateOkButton;
    }

    /**
     * Validates the inputs and opens the results dialog. Any RsFile.DbException thrown along the
     * way is caught at the end, logged and shown, and this dialog stays open so the user can
     * correct the input.
     */
    private void dtMigrateOkActionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == dtMigrateOkButton)
        {
            try
            {
                // With an empty list no results dialog opens; the user gets an informational
                // message instead.
                if (m_listModel.size() > 0)
                {
                	// Copies the model into an array in display order, which is the form the
                	// results dialog takes.
                	AcsFile[] selectedFilesArray = new AcsFile[m_listModel.size()];
                	for (int i=0; i<m_listModel.size(); i++)
                	{
                		selectedFilesArray[i] = (AcsFile)m_listModel.get(i);
                	}
                	
                    DataxferMigrationResultsDialog resultsDialog;
                    // Passing null as the output directory is how source-directory mode reaches
                    // the results dialog.
                    if (dtMigrateSourceRadio.isSelected())
                    {
                        // retain in the same directory as the source files
                        resultsDialog = new DataxferMigrationResultsDialog(this,
                                ___2(AcsMriKeys_dataxferswing.DT_MIGRATION_RESULTS),
                                selectedFilesArray,
                                null);
                    }
                    else if (dtMigrateDirectoryRadio.isSelected())
                    {
                        // a directory is specified, move to this location.
                        String outputDirName = dtMigrateOutputDirText.getText();

                        // Only a zero-length entry counts as missing here. A value of spaces
                        // passes this check and is treated as a path.
                        if (outputDirName.isEmpty())
                        {
                            throw (RsFile.DbException.migrationOutputDirMissing());
                        }

                        File newFilesDir = new File(outputDirName);

                        // mkdir creates only the last path element, so a path whose parent does
                        // not exist is not created. Its boolean result is ignored, and success is
                        // judged by checking isDirectory again below.
                        if (!newFilesDir.isDirectory())
                        {
                            try
                            {
                                newFilesDir.mkdir();
                            }
                            catch (SecurityException e)
                            {
                                AcsLogUtil.logSevere(e);
                                AcsMsgUtil.msg(this, e);
                            }

                            // If the directory still does not exist, whether mkdir failed or
                            // threw, the exception stops the migration before the results dialog
                            // is built.
                            if (!newFilesDir.isDirectory())
                            {
                                throw (RsFile.DbException.migrationInvalidOutputTargetDir());
                            }
                        }

                        // The text is passed exactly as typed, not as the resolved absolute path.
                        resultsDialog = new DataxferMigrationResultsDialog(this,
                                ___2(AcsMriKeys_dataxferswing.DT_MIGRATION_RESULTS),
                                selectedFilesArray,
                                outputDirName);
                    }
                    else
                    {
                        // this should never happen
                        throw (RsFile.DbException.internalError(AcsMriKeys_acsdataxfermsg.IDS_INVALID_GUI_STATE));
                    }
                    // Both successful branches end here. The third branch always throws, so
                    // resultsDialog is always assigned by this point.
                    resultsDialog.setVisible(true);
                }
                else
                {
                    AcsMsgUtil.msg(this,
                            new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
                                    AcsMriKeys_acsdataxfermsg.IDS_MIGRATION_NO_FILES_SELECTED)});
                }
            } // end try
            catch (RsFile.DbException exc)
            {
                // The problem is logged at severe level and shown to the user, and the dialog does
                // not close.
                AcsLogUtil.logSevere(exc);
                AcsMsgUtil.msg(this, exc);
            }
        }
    }

    /**
     * Created once, with the same 7-pixel height increase as OK. Escape also reaches its listener
     * through doClick.
     */
    private JButton getMigrateCancelButton()
    {
        if (dtMigrateCancelButton == null)
        {
            dtMigrateCancelButton = new JButton();
            dtMigrateCancelButton.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
            dtMigrateCancelButton.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
            dtMigrateCancelButton.setPreferredSize(new Dimension(dtMigrateCancelButton.getPreferredSize().width, dtMigrateCancelButton.getPreferredSize().height + 7));

            dtMigrateCancelButton.addActionListener(new ActionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" + "5733-XJ1\n" + "(C) Copyright Example Vendor 2012, 2017.\n"
                        + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, "
                        + "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Vendor.\n";

                public void actionPerformed(ActionEvent e)
                {
                    // Just close the dialog.
                    DataxferMigrationDialog.this.setVisible(false);
                    // Hiding first and then disposing releases the dialog's native resources; the
                    // dialog must be constructed again before it can be used.
                    DataxferMigrationDialog.this.dispose();
                }
            });
        }

        return dtMigrateCancelButton;
    }
}
