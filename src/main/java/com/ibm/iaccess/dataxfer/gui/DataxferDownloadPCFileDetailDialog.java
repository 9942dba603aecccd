/*
 * Dialog for editing the PC-side output settings of a download, held in a shared
 * DataxferDownloadAttrs object: the file type, what to do with an existing file, the character set
 * to translate to, and whether and where to save a file description file. The constructor stores
 * the attributes and the first-time flag, then initGUI lays out nested form panels and fills them
 * through lazy getters, each of which builds its control once and seeds it from the attributes. A
 * listener on the file type combo keeps the dependent controls in step: the description file
 * controls, the translation controls, the Advanced button and the action list. Most values are
 * written back only when OK is pressed. The type combo getter, the action combo listener and the
 * Advanced handler write some values earlier, and Cancel does not undo those writes.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferConst.DtClientFileType;
import com.ibm.iaccess.dataxfer.DataxferConst.DtfCrtOpt;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

@Copyright("Licensed Materials - Property of Northwind Labs\n" + "5733-XJ1\n" + "(C) Copyright Northwind Labs 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.\n")
public class DataxferDownloadPCFileDetailDialog extends AcsJDialog
{
    /** The text of a message key in the current language. */
    protected static String getString(String key) { return com.ibm.iaccess.base.__.___2(key); }

    private static final long serialVersionUID = 1L;

    /**
     * Root panel holding the two titled panels and the button row; it is also the parent passed to
     * the file chooser.
     */
    private JPanel m_dtDownloadPCFileDetailPanel;
    private AcsJComboBox m_dtDownloadPCFileTypeCombo;
    private JLabel m_dtDownloadPCFileTypeLabel;
    private JButton m_dtDownloadPCFileDescFileBrowseButton;
    private AcsJComboBox m_dtDownloadPCFileDescFileText;
    private JLabel m_dtDownloadPCFileDescFileNameLabel;
    private JCheckBox m_dtDownloadPCFileDescFileSave;
    private AcsJComboBox m_dtDownloadPCFileTranslateCombo;
    private JLabel m_dtDownloadPCFileTranslationLabel;
    private JButton m_dtDownloadPCFileAdvancedButton;
    private JButton m_dtDownloadPCFileDetailCancel;
    private JButton m_dtDownloadPCFileDetailOK;
    /**
     * Created on the first Browse click and then reused for later clicks.
     */
    private AcsJFileChooser m_fileSelect;
    private JLabel m_dtDownloadPCFileActionLabel;
    private AcsJComboBox m_dtDownloadPCFileActionCombo;

    /**
     * Mutated in place by this dialog, so the caller sees every change through the same object
     * once the dialog closes.
     */
    private final DataxferDownloadAttrs m_attrs;
    /**
     * When true and no request file is set, the file type is guessed from the client file name and
     * stored in the attributes.
     */
    private final boolean m_firstTime;

    public DataxferDownloadPCFileDetailDialog(JFrame p_frame, String p_title, DataxferDownloadAttrs p_attrs,
	    boolean p_firstTime)
    {
	// Document-modal, so input to the owning frame's window tree is blocked while this dialog is
	// shown.
	super(p_frame, p_title, Dialog.ModalityType.DOCUMENT_MODAL);
	// Centres on the frame only when the platform is not choosing the position itself.
	if (!isLocationByPlatform())
	    setLocationRelativeTo(p_frame);
	m_attrs = p_attrs;
	m_firstTime = p_firstTime;
	// Must run after both fields are set, because the getters called from initGUI read m_attrs and
	// m_firstTime.
	initGUI();
    }

    /**
     * Enter clicks OK when OK has focus or when focus is on anything other than a button or combo
     * box; on another button or a combo box the key is left to that component, so Enter on Cancel
     * does nothing here.
     */
    public void executeEnterKeyEvent(Object comp)
    {
	if (m_dtDownloadPCFileDetailOK.hasFocus() || !((comp instanceof AbstractButton) || (comp instanceof JComboBox)))
	{
	    m_dtDownloadPCFileDetailOK.doClick();
	}
    }

    /**
     * Escape always cancels, whatever component has focus.
     */
    public void executeEscapeKeyEvent(Object comp)
    {
	m_dtDownloadPCFileDetailCancel.doClick();
    }

    private void initGUI()
    {
	try
	{
	    m_dtDownloadPCFileDetailPanel = new JPanel();
	    // Odd rows are spacers; row 2 holds the output file panel, row 4 the description file
	    // panel and row 6 the buttons, with the OK button in column 2 and Cancel in column 4.
	    DataxferFormLayout thisLayout = new DataxferFormLayout(
		    "max(p;10px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;20dlu), max(p;20dlu):grow, max(p;10px)",
		    "max(p;10px), max(p;100dlu), max(p;10px), max(p;50dlu), max(p;10px), max(p;20dlu), max(p;10px)");
	    getContentPane().add(m_dtDownloadPCFileDetailPanel, BorderLayout.CENTER);
	    m_dtDownloadPCFileDetailPanel.setLayout(thisLayout);

	    m_dtDownloadPCFileDetailOK = new JButton();
	    m_dtDownloadPCFileDetailPanel.add(m_dtDownloadPCFileDetailOK,
		    new CellConstraints("2, 6, 1, 1, default, default"));
	    m_dtDownloadPCFileDetailOK.setText(getString(AcsMriKeys_commonswing.BUTTON_OK));
	    m_dtDownloadPCFileDetailOK.setToolTipText(getString(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
	    // OK and Cancel are both made 7 pixels taller than their preferred height, so the two
	    // buttons match.
	    m_dtDownloadPCFileDetailOK.setPreferredSize(new Dimension(m_dtDownloadPCFileDetailOK.getPreferredSize().width,
		    m_dtDownloadPCFileDetailOK.getPreferredSize().height + 7));
	    m_dtDownloadPCFileDetailOK.addActionListener(new ActionListener()
	    {
		@Override
                public void actionPerformed(ActionEvent event)
		{
		    dtDownloadPCFileDetailOKActionPerformed(event);
		}
	    });

	    m_dtDownloadPCFileDetailCancel = new JButton();
	    m_dtDownloadPCFileDetailPanel.add(m_dtDownloadPCFileDetailCancel,
		    new CellConstraints("4, 6, 1, 1, default, default"));
	    m_dtDownloadPCFileDetailCancel.setText(getString(AcsMriKeys_commonswing.BUTTON_CANCEL));
	    m_dtDownloadPCFileDetailCancel.setToolTipText(getString(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
	    m_dtDownloadPCFileDetailCancel.setPreferredSize(new Dimension(
		    m_dtDownloadPCFileDetailCancel.getPreferredSize().width,
		    m_dtDownloadPCFileDetailCancel.getPreferredSize().height + 7));
	    m_dtDownloadPCFileDetailCancel.addActionListener(new ActionListener()
	    {
		@Override
                public void actionPerformed(ActionEvent event)
		{
		    dtDownloadPCFileDetailCancelActionPerformed(event);
		}
	    });

	    // Placed right-aligned in column 8, the only growing column, so the icon stays at the
	    // right edge as the dialog widens.
	    AcsHelpIcon helpIcon = DataxferHelpIcon.getIcon("DataxferDownloadFileDetails.html"); //$NON-NLS-1$
	    m_dtDownloadPCFileDetailPanel.add(helpIcon, new CellConstraints("8, 6, 1, 1, right, default"));
	    helpIcon.setToolTipText(getString(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP));
	    helpIcon.setPreferredSize(new Dimension(24, 24));

	    JPanel downloadFilePanel = new JPanel();
	    DataxferFormLayout downloadFilePanelLayout = new DataxferFormLayout(
		    "max(p;1px), max(p;60dlu), max(p;5px), max(p;25dlu):grow, max(p;5px), max(p;60dlu), max(p;1px)",
		    "max(p;10px), max(p;10dlu), max(p;5px), max(p;10dlu), max(p;10px), max(p;10dlu), max(p;5px), max(p;10dlu), max(p;10px), max(p;15dlu), max(p;5px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)");
	    m_dtDownloadPCFileDetailPanel.add(downloadFilePanel, new CellConstraints("2, 2, 7, 1, default, default"));
	    downloadFilePanel.setLayout(downloadFilePanelLayout);
	    downloadFilePanel.setBorder(BorderFactory
		    .createTitledBorder(getString(AcsMriKeys_dataxferswing.DT_DOWNLOAD_OUTPUT_FILE)));
	    // The action and translate combo getters call the type combo getter themselves, so the
	    // order of these add calls does not decide which combo is built first.
	    downloadFilePanel.add(getDtDownloadPCFileTypeLabel(), new CellConstraints("2, 2, 5, 1, default, default"));
	    downloadFilePanel.add(getDtDownloadPCFileTypeCombo(), new CellConstraints("2, 4, 3, 1, default, default"));
	    downloadFilePanel.add(getDtDownloadPCFileActionLabel(), new CellConstraints("2, 6, 5, 1, default, default"));
	    downloadFilePanel.add(getDtDownloadPCFileActionCombo(), new CellConstraints("2, 8, 5, 1, default, default"));
	    downloadFilePanel.add(getdtDownloadPCFileAdvancedButton(),
		    new CellConstraints("2, 14, 1, 1, default, default"));
	    // The translation label must be built before the translate combo, because the translate
	    // combo getter enables or disables this label through its field; swapping these two calls
	    // would throw a NullPointerException.
	    downloadFilePanel.add(getDtDownloadPCFileTranslationLabel(),
		    new CellConstraints("2, 10, 5, 1, default, default"));
	    downloadFilePanel.add(getDtDownloadPCFileTranslateCombo(),
		    new CellConstraints("2, 12, 3, 1, default, default"));

	    JPanel fdfPanel = new JPanel();
	    DataxferFormLayout fdfPanelLayout = new DataxferFormLayout(
		    "max(p;1px), max(p;70dlu), max(p;10px), max(p;70dlu):grow, max(p;5px), max(p;50dlu), max(p;1px)",
		    "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px)");
	    m_dtDownloadPCFileDetailPanel.add(fdfPanel, new CellConstraints("2, 4, 7, 1, default, default"));
	    fdfPanel.setLayout(fdfPanelLayout);
	    fdfPanel.setBorder(BorderFactory.createTitledBorder(getString(AcsMriKeys_dataxferswing.DT_CLIENT_FDF)));
	    fdfPanel.add(getDtDownloadPCFileDescFileSave(), new CellConstraints("2, 2, 5, 1, default, default"));
	    // Toggling the checkbox enables or disables the file name box and the Browse button
	    // together.
	    getDtDownloadPCFileDescFileSave().addActionListener(new ActionListener()
	    {
		@Override
                public void actionPerformed(ActionEvent event)
		{
		    dtDownloadPCFileDetailDescFileActionPerformed(event);
		}
	    });
	    fdfPanel.add(getDtDownloadPCFileDescFileNameLabel(), new CellConstraints("2, 4, 5, 1, default, default"));
	    fdfPanel.add(getDtDownloadPCFileDescFileText(), new CellConstraints("2, 6, 3, 1, default, default"));
	    fdfPanel.add(getDtDownloadPCFileDescFileBrowseButton(),
		    new CellConstraints("6, 6, 1, 1, default, default"));

	    // Sizes the dialog to the preferred sizes of the laid-out controls.
	    pack();
	}
	catch (Exception e)
	{
	    // Any exception while building, including one from Charset.forName, is reported as a
	    // message, and the dialog may then be only partly built.
	    AcsMsgUtil.msg(this, new RsFile.DbException(e));
	}
    }

    private JLabel getDtDownloadPCFileTypeLabel()
    {
	if (m_dtDownloadPCFileTypeLabel == null)
	{
	    m_dtDownloadPCFileTypeLabel = new JLabel();
	    m_dtDownloadPCFileTypeLabel.setText(getString(AcsMriKeys_dataxferswing.DT_FILE_TYPE));
	}
	return m_dtDownloadPCFileTypeLabel;
    }

    private JLabel getDtDownloadPCFileActionLabel()
    {
	if (m_dtDownloadPCFileActionLabel == null)
	{
	    m_dtDownloadPCFileActionLabel = new JLabel();
	    m_dtDownloadPCFileActionLabel.setText(getString(AcsMriKeys_dataxferswing.DT_DOWNLOAD_FILE_ACTION));
	}
	return m_dtDownloadPCFileActionLabel;
    }

    private AcsJComboBox getDtDownloadPCFileTypeCombo()
    {
	if (m_dtDownloadPCFileTypeCombo == null)
	{
	    m_dtDownloadPCFileTypeCombo = new AcsJComboBox(DataxferConst.DtClientFileType.acsValues());
	    // With no request file the type is taken from the client file: on the first showing it is
	    // guessed from the extension and written to the attributes, so later showings, with
	    // m_firstTime false, display that stored type.
	    if (null == m_attrs.getRequestFile())
	    {
		String fileName = m_attrs.getClientInfoClientFile();
		if (m_firstTime)
		{
		    DataxferConst.DtClientFileType clientFileType = DataxferUtil
			    .guessAtFileTypeFromFilenameExtension(fileName);
		    m_attrs.setClientInfoClientFileType(clientFileType);
		    // The selection is set before the listener is attached, so it does not run the
		    // dependent-control logic; the other getters set those initial states from the
		    // attributes instead.
		    m_dtDownloadPCFileTypeCombo.setSelectedItem(clientFileType);
		}
		else
		{
		    m_dtDownloadPCFileTypeCombo.setSelectedItem(m_attrs.getClientInfoClientFileType());
		}
	    }
	    else
	    {// in context of dot file the above does not apply, so just use what ever is specified in the dot file
		m_dtDownloadPCFileTypeCombo.setSelectedItem(m_attrs.getClientInfoClientFileType());
	    }
	    m_dtDownloadPCFileTypeCombo.addActionListener(new ActionListener()
	    {
		@Override
                public void actionPerformed(ActionEvent arg0)
		{
		    // Reaches the other controls through their fields; this works because the listener
		    // fires only on later selections, once initGUI has built every control.
		    DtClientFileType curFileType = (DtClientFileType) m_dtDownloadPCFileTypeCombo.getSelectedItem();
		    // HTML disables all three description file controls; any other type re-enables the
		    // checkbox, and the name box and Browse button follow its state.
		    if (curFileType == DtClientFileType.Html)
		    {
			m_dtDownloadPCFileDescFileSave.setEnabled(false);
			m_dtDownloadPCFileDescFileText.setEnabled(false);
			m_dtDownloadPCFileDescFileBrowseButton.setEnabled(false);
		    }
		    else
		    {
			m_dtDownloadPCFileDescFileSave.setEnabled(true);
			if (m_dtDownloadPCFileDescFileSave.isSelected())
			{
			    m_dtDownloadPCFileDescFileText.setEnabled(true);
			    m_dtDownloadPCFileDescFileBrowseButton.setEnabled(true);
			}
			else
			{
			    m_dtDownloadPCFileDescFileText.setEnabled(false);
			    m_dtDownloadPCFileDescFileBrowseButton.setEnabled(false);
			}
		    }

		    // Translation applies only to non-spreadsheet types.
		    boolean enable = !curFileType.isFileTypeSpreadsheet();

		    m_dtDownloadPCFileTranslateCombo.setEnabled(enable);
		    m_dtDownloadPCFileTranslationLabel.setEnabled(enable);

		    if (DtClientFileType.DosRandom == curFileType)
		    {
			// Advanced button should be grayed out
			m_dtDownloadPCFileAdvancedButton.setEnabled(false);
		    }
		    else
		    {
			// Advanced button should be available
			m_dtDownloadPCFileAdvancedButton.setEnabled(true);
		    }

		    // The current action is read before the model is replaced, because setting a new model
		    // changes the selection.
		    DtfCrtOpt fileCreateOpt = (DtfCrtOpt) getDtDownloadPCFileActionCombo().getSelectedItem();

		    // Reset the download action combo
		    DefaultComboBoxModel combobox = new DefaultComboBoxModel(DataxferConst.DtfCrtOpt.acsValues(curFileType));
		    m_dtDownloadPCFileActionCombo.setModel(combobox);
		    // fix the selection
		    if (fileCreateOpt == DtfCrtOpt.AppendFile && curFileType.isFileTypeSpreadsheet())
		    {
			m_dtDownloadPCFileActionCombo.setSelectedItem(DtfCrtOpt.ReplaceFile);
		    }
		    else
		    {
			m_dtDownloadPCFileActionCombo.setSelectedItem(fileCreateOpt);
		    }
		}
	    });
	}
	return m_dtDownloadPCFileTypeCombo;
    }

    private AcsJComboBox getDtDownloadPCFileActionCombo()
    {
	if (m_dtDownloadPCFileActionCombo == null)
	{
	    // The options come from the type combo's current selection, which its getter has already
	    // set from the attributes.
	    m_dtDownloadPCFileActionCombo = new AcsJComboBox(
		    DataxferConst.DtfCrtOpt.acsValues((DtClientFileType) getDtDownloadPCFileTypeCombo().getSelectedItem()));
	    m_dtDownloadPCFileActionCombo.setSelectedItem(m_attrs.getClientInfoCrtOpt());
	    m_dtDownloadPCFileActionCombo.addItemListener(new ItemListener()
	    {
		@Override
		public void itemStateChanged(ItemEvent evt)
		{
		    // Choosing Update sets the spreadsheet start position flag in the attributes at once;
		    // nothing in this dialog sets it back to false, even if the user then picks another
		    // action or cancels.
		    DtfCrtOpt currentCrtOpt = (DtfCrtOpt) m_dtDownloadPCFileActionCombo.getSelectedItem();
		    if (currentCrtOpt == DtfCrtOpt.UpdateFile)
		    {
			m_attrs.setClientInfoUseSpreadsheetStartPosition(true);
		    }
		}
	    });
	}
	return m_dtDownloadPCFileActionCombo;
    }

    private JButton getdtDownloadPCFileAdvancedButton()
    {
	if (m_dtDownloadPCFileAdvancedButton == null)
	{
	    m_dtDownloadPCFileAdvancedButton = new JButton();
	    m_dtDownloadPCFileAdvancedButton.addActionListener(new ActionListener()
	    {
		@Override
                public void actionPerformed(ActionEvent event)
		{
		    dtFileDetailActionPerformed(event);
		}
	    });

	    // The initial state is taken from the attributes' type; on the first-time path the type
	    // combo getter has already stored its guess there, so the two agree.
	    DtClientFileType curFileType = m_attrs.getClientInfoClientFileType();

	    if (DtClientFileType.DosRandom == curFileType)
	    {
		// Advanced button should be grayed out
		m_dtDownloadPCFileAdvancedButton.setEnabled(false);
	    }
	    else
	    {
		// Advanced button should be available
		m_dtDownloadPCFileAdvancedButton.setEnabled(true);
	    }

	    m_dtDownloadPCFileAdvancedButton.setText(getString(AcsMriKeys_dataxferswing.DT_BUTTON_ADVANCED));
	    m_dtDownloadPCFileAdvancedButton.setToolTipText(
		    getString(AcsMriKeys_dataxferswing.DT_TOOLTIP_DOWNLOAD_DETAILS_ADVANCED));
	    // Fixes the preferred size at its current value.
	    m_dtDownloadPCFileAdvancedButton.setPreferredSize(m_dtDownloadPCFileAdvancedButton.getPreferredSize());
	}
	return m_dtDownloadPCFileAdvancedButton;
    }

    private JLabel getDtDownloadPCFileTranslationLabel()
    {
	if (m_dtDownloadPCFileTranslationLabel == null)
	{
	    m_dtDownloadPCFileTranslationLabel = new JLabel();
	    m_dtDownloadPCFileTranslationLabel.setText(getString(AcsMriKeys_dataxferswing.DT_TRANSLATE_DATA_TO));
	}
	return m_dtDownloadPCFileTranslationLabel;
    }

    private AcsJComboBox getDtDownloadPCFileTranslateCombo()
    {
	if (m_dtDownloadPCFileTranslateCombo == null)
	{
	    // Entries are display names in the environment's locale; on OK the selected name is turned
	    // back into a canonical encoding name.
	    Locale aLocale = AcsEnvironment.getEnvironment().getLocale();
	    List<Object> charsetNames = new ArrayList<Object>();
	    // UTF-8-BOM is not a Java charset, so it is listed first by name and matched by name below
	    // instead of through Charset.forName.
	    charsetNames.add("UTF-8-BOM");
	    for (Charset v : Charset.availableCharsets().values())
	    {
		charsetNames.add(v.displayName(aLocale));
	    }

	    m_dtDownloadPCFileTranslateCombo = new AcsJComboBox(charsetNames.toArray());
	    String charsetName = m_attrs.getClientInfoFileEncoding();
	    // A null or empty stored encoding falls back to the JVM default charset.
	    if (AcsStringUtil.isValidNonEmptyString(charsetName))
	    {
		if ("UTF-8-BOM".equals(charsetName))
		{
		    m_dtDownloadPCFileTranslateCombo.setSelectedItem("UTF-8-BOM");
		}
		else
		{
		    // Charset.forName throws for an unknown or unsupported name; that exception reaches
		    // the catch in initGUI.
		    m_dtDownloadPCFileTranslateCombo.setSelectedItem(Charset.forName(charsetName).displayName(aLocale));
		}
	    }
	    else
	    {
		m_dtDownloadPCFileTranslateCombo.setSelectedItem(Charset.defaultCharset().displayName(aLocale));
	    }
	    DtClientFileType curFileType = (DtClientFileType) getDtDownloadPCFileTypeCombo().getSelectedItem();
	    // The translation label is reached through its field, which is why it has to be created
	    // before this combo.
	    m_dtDownloadPCFileTranslationLabel.setEnabled(!curFileType.isFileTypeSpreadsheet());
	    m_dtDownloadPCFileTranslateCombo.setEnabled(!curFileType.isFileTypeSpreadsheet());
	}
	return m_dtDownloadPCFileTranslateCombo;
    }

    private JCheckBox getDtDownloadPCFileDescFileSave()
    {
	if (m_dtDownloadPCFileDescFileSave == null)
	{
	    m_dtDownloadPCFileDescFileSave = new JCheckBox();
	    m_dtDownloadPCFileDescFileSave.setText(getString(AcsMriKeys_dataxferswing.DT_SAVE_FDF));
	    // The saved flag decides the initial checkbox state, and the name box and Browse button
	    // read the same flag.
	    m_dtDownloadPCFileDescFileSave.setSelected(m_attrs.getClientInfoUseOrSaveFdf());
	}
	return m_dtDownloadPCFileDescFileSave;
    }

    private JLabel getDtDownloadPCFileDescFileNameLabel()
    {
	if (m_dtDownloadPCFileDescFileNameLabel == null)
	{
	    m_dtDownloadPCFileDescFileNameLabel = new JLabel();
	    m_dtDownloadPCFileDescFileNameLabel.setText(getString(AcsMriKeys_dataxferswing.DT_FILE_NAME));
	}
	return m_dtDownloadPCFileDescFileNameLabel;
    }

    private AcsJComboBox getDtDownloadPCFileDescFileText()
    {
	if (m_dtDownloadPCFileDescFileText == null)
	{
	    // The box is an MRU combo backed by the FDFFILES list, which is shared with the Browse and
	    // OK handlers.
	    m_dtDownloadPCFileDescFileText = new AcsJComboBox.AcsMruBox(DataxferAppGUI.MruRequests.FDFFILES);
	    m_dtDownloadPCFileDescFileText.setPreferredSize(new Dimension(
		    m_dtDownloadPCFileDescFileText.getPreferredSize().width,
		    m_dtDownloadPCFileDescFileText.getPreferredSize().height));

	    String clientFdfFile = m_attrs.getClientInfoFdfFile();
	    m_dtDownloadPCFileDescFileText.setText(clientFdfFile);

	}
	// Runs on every call, not only the first, so each call resets the enabled state from the
	// attributes rather than from the checkbox.
	m_dtDownloadPCFileDescFileText.setEnabled(m_attrs.getClientInfoUseOrSaveFdf());
	return m_dtDownloadPCFileDescFileText;
    }

    private JButton getDtDownloadPCFileDescFileBrowseButton()
    {
	if (m_dtDownloadPCFileDescFileBrowseButton == null)
	{
	    m_dtDownloadPCFileDescFileBrowseButton = new JButton();
	    m_dtDownloadPCFileDescFileBrowseButton.setText(getString(AcsMriKeys_commonswing.BUTTON_BROWSE));
	    m_dtDownloadPCFileDescFileBrowseButton
		    .setToolTipText(getString(AcsMriKeys_dataxferswing.DT_TOOLTIP_DOWNLOAD_DETAILS_BROWSEFDF));
	    // Browse starts enabled only when the checkbox is selected.
	    m_dtDownloadPCFileDescFileBrowseButton.setEnabled(getDtDownloadPCFileDescFileSave().isSelected());
	    m_dtDownloadPCFileDescFileBrowseButton.addActionListener(new ActionListener()
	    {
		@Override
                public void actionPerformed(ActionEvent event)
		{
		    dtDownloadPCFileDescFileBrowseButtonActionPerformed(event);
		}
	    });
	}
	return m_dtDownloadPCFileDescFileBrowseButton;
    }

    private void dtDownloadPCFileDescFileBrowseButtonActionPerformed(ActionEvent event)
    {
	// Acts only on events whose source is the Browse button.
	if (event.getSource() == m_dtDownloadPCFileDescFileBrowseButton)
	{
	    if (m_fileSelect == null)
	    {
		// create a new file dialog, if necessary
		m_fileSelect = new AcsJFileChooser(2, false,
			AcsJFileChooser.AcsJFileChooserType.Open);
		m_fileSelect.setFileFilter(new FileNameExtensionFilter(getString(AcsMriKeys_dataxferswing.DT_FDF_FILES),
			new String[] { "fdfx" }));
		m_fileSelect.setDialogTitle(getString(AcsMriKeys_dataxferswing.DT_BROWSE_FDF_FILES));
	    }

	    // set the directory to the "current" directory
	    AcsFile curFdfFromText = DataxferClientEnv.getDataxferFdfxFile(m_dtDownloadPCFileDescFileText.getText(),
		    new AcsFile(m_attrs.getClientInfoClientFile()));
	    m_fileSelect.setCurrentDirectory(curFdfFromText.isDirectory() ? curFdfFromText : curFdfFromText
		    .getParentFile());
	    int result = m_fileSelect.showDialog(m_dtDownloadPCFileDetailPanel, m_fileSelect.getApproveButtonText());
	    if (result == JFileChooser.APPROVE_OPTION)
	    {
		AcsFile selectedFile = m_fileSelect.getSelectedFile();
		try
		{
		    // convert the "selected" file to a relative one (if possible)
		    AcsFile newFdfFile = new AcsFile(m_attrs.getClientInfoClientFile()).getRelativeFileIfPossible(
			    selectedFile, 3);
		    // Forces the .fdfx extension onto the chosen name.
		    m_dtDownloadPCFileDescFileText.setText(AcsFileUtils
			    .getFileWithExtension(newFdfFile, ".fdfx").getPath());
		}
		catch (SecurityException e)
		{
		    // On a SecurityException the name is cleared and the error shown; the MRU add below
		    // still runs with the cleared text.
		    m_dtDownloadPCFileDescFileText.setText(""); // $NON-NLS-1$
		    AcsMsgUtil.msg(this, e);
		}
		// Records the chosen name so the MRU box offers it next time.
		DataxferAppGUI.MruRequests.FDFFILES.addToList(m_dtDownloadPCFileDescFileText.getText());
	    }
	}
    }

    private void dtDownloadPCFileDetailOKActionPerformed(ActionEvent evt)
    {
	@SuppressWarnings("unused")
	int id = evt.getID();

	// Set values
	m_attrs.setClientInfoCrtOpt((DtfCrtOpt) m_dtDownloadPCFileActionCombo.getSelectedItem());
	DtClientFileType filetype = (DtClientFileType) m_dtDownloadPCFileTypeCombo.getSelectedItem();
	m_attrs.setClientInfoClientFileType(filetype);

	// The 65535 conversion is turned off only for DosRandom and on for every other type.
	if (DtClientFileType.DosRandom == filetype)
	{
	    m_attrs.setPropertiesConvert65535(false);
	}
	else
	{
	    m_attrs.setPropertiesConvert65535(true);

	}

	// For Text, a text detail dialog is built but not shown, and its OK processing is run
	// directly, so the text settings are applied without the user seeing that dialog.
	if (m_attrs.getClientInfoClientFileType() == DtClientFileType.Text)
	{
	    String title = getString(AcsMriKeys_dataxferswing.DT_FILE_DETAILS);
	    DataxferDownloadTextFileDetailDialog dataxferDownloadTextFileDetailDialog = new DataxferDownloadTextFileDetailDialog(
		    this, title, m_attrs);
	    dataxferDownloadTextFileDetailDialog.dtDownloadTextFileDetailOKActionPerformed();
	}

	// Turns the selected display name, or UTF-8-BOM, into a canonical encoding name through
	// DataxferUtil.
	m_attrs.setClientInfoFileEncoding(DataxferUtil
		.getCanonicalEncodingName((String) m_dtDownloadPCFileTranslateCombo.getSelectedItem()));
	m_attrs.setClientInfoSaveFDF(m_dtDownloadPCFileDescFileSave.isSelected());
	m_attrs.setClientInfoFDFFile(m_dtDownloadPCFileDescFileText.getText());
	// The file name is stored and added to the MRU list even when the save checkbox is cleared.
	DataxferAppGUI.MruRequests.FDFFILES.addToList(m_dtDownloadPCFileDescFileText.getText());
	// Hiding the dialog ends the modal show in the caller; dispose then releases its resources.
	setVisible(false);
	dispose();
    }

    private void dtDownloadPCFileDetailDescFileActionPerformed(ActionEvent evt)
    {
	@SuppressWarnings("unused")
	int id = evt.getID();
	// The file name and browse button are only usable while saving the description file is selected
	if (m_dtDownloadPCFileDescFileSave.isSelected())
	{
	    m_dtDownloadPCFileDescFileText.setEnabled(true);
	    m_dtDownloadPCFileDescFileBrowseButton.setEnabled(true);
	}
	else
	{
	    m_dtDownloadPCFileDescFileText.setEnabled(false);
	    m_dtDownloadPCFileDescFileBrowseButton.setEnabled(false);
	}
    }

    /**
     * Writes nothing, but values already stored in the attributes by the type guess, the Update
     * action or the Advanced dialog stay there.
     */
    private void dtDownloadPCFileDetailCancelActionPerformed(ActionEvent evt)
    {
	@SuppressWarnings("unused")
	int id = evt.getID();

	setVisible(false);
	dispose();
    }

    private void dtFileDetailActionPerformed(ActionEvent event)
    {
	// Acts only on events whose source is the Advanced button.
	if (event.getSource() == m_dtDownloadPCFileAdvancedButton)
	{
	    // The current type and action are committed first so the sub-dialog sees the user's
	    // current choices; these writes stay in place even if this dialog is later cancelled.
	    m_attrs.setClientInfoClientFileType((DtClientFileType) m_dtDownloadPCFileTypeCombo.getSelectedItem());
	    m_attrs.setClientInfoCrtOpt((DtfCrtOpt) m_dtDownloadPCFileActionCombo.getSelectedItem());
	    String title = getString(AcsMriKeys_dataxferswing.DT_FILE_DETAILS);
	    // Text types open the text detail dialog and spreadsheet types open the spreadsheet one;
	    // any other type opens nothing.
	    if (m_attrs.getClientInfoClientFileType().isFileTypeText())
	    {
		new DataxferDownloadTextFileDetailDialog(this, title, m_attrs).setVisible(true);
	    }
	    else if (m_attrs.getClientInfoClientFileType().isFileTypeSpreadsheet())
	    {
		new DataxferDownloadSpreadsheetFileDetailDialog(this, title, m_attrs).setVisible(true);
	    }
	}
    }
}
