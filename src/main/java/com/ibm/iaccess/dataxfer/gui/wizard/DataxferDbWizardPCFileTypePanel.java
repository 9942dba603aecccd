/*
 * Builds the wizard panel where the user picks the client file's type and, for text-like types,
 * the character encoding, then copies those choices to and from the shared upload attributes.
 * initGUI lays out the form and creates the file-type combo before the encoding combo, because the
 * encoding getter reads the file-type selection. Each time the panel is shown, aboutToDisplayPanel
 * guesses a type from the file name only when the name has changed since the last showing, tracked
 * in m_fileWas. aboutToHidePanel writes the chosen type and encoding back to m_attrs, using UTF-8
 * whenever the encoding combo is disabled.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferConst.DtClientFileType;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;

@Copyright(value = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDbWizardPCFileTypePanel extends AcsJPanel {

    private static final long serialVersionUID = 1;
    private AcsJComboBox dtDbWizardPCFileTypeCombo;
    private final DataxferUploadAttrs m_attrs;
    private AcsJComboBox dtDbWizardPCFileConvertCombo;
    private AcsJLabel dtDbWizardPCFileEncodingLabel;
    private final DataxferDbFileWizardDialog m_wizard;
    /**
     * Last client file name seen by aboutToDisplayPanel, null before the first showing. Returning
     * with the same name skips the guess, so a type the user picked by hand is kept.
     */
    private String m_fileWas;

    public DataxferDbWizardPCFileTypePanel(final DataxferDbFileWizardDialog wizard, final DataxferUploadAttrs mainAttrs) {
	super(wizard);
	m_attrs = mainAttrs;
	m_wizard = wizard;
	initGUI();
    }

    /**
     * Initializes the GUI.
     */
    private void initGUI() {
	// Three columns (image, gap, controls) and twelve rows that alternate spacers and content,
	// with content on the even rows 2 to 12.
	setLayout(new DataxferFormLayout("max(p;80dlu), max(p;5px), max(p;160dlu):grow", //$NON-NLS-1$
		"max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;10px), max(p;58dlu)")); //$NON-NLS-1$

	final JLabel label = new JLabel();
	// The image spans column 1 from row 2 across 11 rows, which reaches row 12, so it sits beside
	// every control.
	this.add(label, new CellConstraints("1, 2, 1, 11, left, top")); //$NON-NLS-1$
	label.setPreferredSize(new Dimension(160, 252));
	label.setBackground(new Color(0, 128, 128));
	label.setIcon(DataxferClientEnv.getImageIcon("mrm_resources/dt_graphic_crtfile.png")); //$NON-NLS-1$
	label.setOpaque(true);

	add(new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_CLIENT_FILE_TYPE)), new CellConstraints("3, 2, 1, 1, default, top")); //$NON-NLS-1$

	add(new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_WIZARD_CLIENT_FILE_TYPE_LABEL)), new CellConstraints("3, 4, 1, 1, default, top")); //$NON-NLS-1$

	final AcsJLabel fileTypeLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_FILE_TYPE));
	add(fileTypeLabel, new CellConstraints("3, 6, 1, 1, default, bottom")); //$NON-NLS-1$
	// This is the first call to the getter, so the file-type combo is built here, before
	// getDtDbWizardPCFileConvertCombo reads its selection.
	fileTypeLabel.setLabelFor(getDtDbWizardPCFileTypeCombo());
	add(getDtDbWizardPCFileTypeCombo(), new CellConstraints(3, 8, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));

	// The label must exist before the encoding getter runs at the next call, because that getter
	// may disable it.
	dtDbWizardPCFileEncodingLabel = new AcsJLabel(___2(AcsMriKeys_dataxferswing.DT_UPLOAD_TRANSLATE_FROM));
	add(dtDbWizardPCFileEncodingLabel, new CellConstraints(3, 10, 1, 1, CellConstraints.DEFAULT, CellConstraints.BOTTOM, new Insets(0, 0, 0, 0)));
	dtDbWizardPCFileEncodingLabel.setLabelFor(getDtDbWizardPCFileConvertCombo());

	add(getDtDbWizardPCFileConvertCombo(), new CellConstraints(3, 12, 1, 1, CellConstraints.DEFAULT, CellConstraints.TOP, new Insets(0, 0, 0, 0)));
    }

    /**
     * There are three cases: an empty name shows the stored type, an unchanged name leaves the
     * combo alone, and a new name is guessed, stored and selected. m_fileWas is recorded only in
     * the first and third cases.
     */
    public void aboutToDisplayPanel(final ActionEvent event) {
	final String file = m_attrs.getClientInfoClientFile();
	// A null name would throw here, since isEmpty is called without a null check.
	if (file.isEmpty()) {
	    dtDbWizardPCFileTypeCombo.setSelectedItem(m_attrs.getClientInfoClientFileType());
	} else {
	    // if the file is the same, then bail
	    if (file.equals(m_fileWas))
		return;
	    // ok as we have a new file run it through the logic and guess a
	    // file type.
	    final DtClientFileType ft = DataxferUtil.guessAtFileTypeFromFilenameExtension(file);
	    m_attrs.setClientInfoClientFileType(ft);
	    dtDbWizardPCFileTypeCombo.setSelectedItem(ft);
	}
	// Recording an empty name as well means a later non-empty name always counts as new and gets a
	// fresh guess.
	m_fileWas = file;
    }

    public void aboutToHidePanel(final ActionEvent event) {
	final DtClientFileType ft;
	ft = (DtClientFileType) dtDbWizardPCFileTypeCombo.getSelectedItem();
	m_attrs.setClientInfoClientFileType(ft);

	// The enabled state is kept in step with the type by the file-type listener, so it is true
	// only for Csv, Tsv or Text.
	if (dtDbWizardPCFileConvertCombo.isEnabled()) {
	    final String en = (String) dtDbWizardPCFileConvertCombo.getSelectedItem();
	    // The combo holds display names plus "UTF-8-BOM", so the choice is turned back into a
	    // canonical name before it is stored.
	    final String enC = DataxferUtil.getCanonicalEncodingName(en);
	    m_attrs.setClientInfoFileEncoding(enC);
	} else {
	    m_attrs.setClientInfoFileEncoding("UTF-8"); //$NON-NLS-1$
	}
    }

    /**
     * Ignores the event and only hands focus to the wizard's Next button.
     */
    public void focusGained(final ActionEvent event) throws RsFile.DbException {
	m_wizard.giveNextButtonFocus();
    }

    /**
     * Built once, on first call. The list is "UTF-8-BOM" followed by the display name of every
     * available charset in the environment locale, which is the key order of
     * Charset.availableCharsets.
     */
    private AcsJComboBox getDtDbWizardPCFileConvertCombo() {
	if (dtDbWizardPCFileConvertCombo == null) {
	    final Locale loc = AcsEnvironment.getEnvironment().getLocale();
	    final List<String> v = new ArrayList<>();

	    v.add("UTF-8-BOM"); //$NON-NLS-1$
	    for (final Charset c : Charset.availableCharsets().values()) {
		v.add(c.displayName(loc));
	    }
	    dtDbWizardPCFileConvertCombo = new AcsJComboBox(v.toArray());
	    dtDbWizardPCFileConvertCombo.setPreferredSize(new Dimension(170, 25));
	    // get the attributes encoding and use that. If it is not set use the system default.
	    final String e = m_attrs.getClientInfoFileEncoding();
	    if (null != e && !e.isEmpty()) {
		// Charset.forName throws for an unknown or illegal name, so the stored encoding must name
		// a charset this JVM supports.
		dtDbWizardPCFileConvertCombo.setSelectedItem(Charset.forName(e).displayName(loc));
	    } else {
		// get default charset for the JVM
		dtDbWizardPCFileConvertCombo.setSelectedItem(Charset.defaultCharset().displayName(loc));
	    }

	    // Reads the file-type combo, which must already exist; initGUI guarantees this by calling
	    // the file-type getter first.
	    if ((dtDbWizardPCFileTypeCombo.getSelectedItem() == DtClientFileType.Csv) || (dtDbWizardPCFileTypeCombo.getSelectedItem() == DtClientFileType.Tsv)
		    || (dtDbWizardPCFileTypeCombo.getSelectedItem() == DtClientFileType.Text)) {
		// only text, csv and tsv have the ability to specify encoding
	    } else {
		dtDbWizardPCFileConvertCombo.setEnabled(false);
		dtDbWizardPCFileEncodingLabel.setEnabled(false);
	    }
	}
	return (dtDbWizardPCFileConvertCombo);
    }

    private AcsJComboBox getDtDbWizardPCFileTypeCombo() {
	if (null == dtDbWizardPCFileTypeCombo) {
	    dtDbWizardPCFileTypeCombo = new AcsJComboBox(DtClientFileType.acsScanValues());

	    final String file = m_attrs.getClientInfoClientFile();
	    // A guess is made only for a named file on a non-external input device; otherwise the type
	    // already stored in the attributes is shown.
	    if (!file.isEmpty() && !m_attrs.getClientInfoInputDevice().isExternal()) {
		// ok as we have a new file run it through the logic and
		// guess a file type.
		final DtClientFileType ft = DataxferUtil.guessAtFileTypeFromFilenameExtension(file);
		m_attrs.setClientInfoClientFileType(ft);
		dtDbWizardPCFileTypeCombo.setSelectedItem(ft);
	    } else {
		dtDbWizardPCFileTypeCombo.setSelectedItem(m_attrs.getClientInfoClientFileType());
	    }
	    /*
	     * Add an action listener that enables the encoding choice only
	     * for text, csv and tsv file types.
	     */
	    dtDbWizardPCFileTypeCombo.addActionListener(new ActionListener() {

		@Override
		public void actionPerformed(final ActionEvent e) {
		    if ((dtDbWizardPCFileTypeCombo.getSelectedItem() == DtClientFileType.Csv) || (dtDbWizardPCFileTypeCombo.getSelectedItem() == DtClientFileType.Tsv)
			    || (dtDbWizardPCFileTypeCombo.getSelectedItem() == DtClientFileType.Text)) {
			dtDbWizardPCFileConvertCombo.setEnabled(true);
			dtDbWizardPCFileEncodingLabel.setEnabled(true);

		    } else {
			dtDbWizardPCFileConvertCombo.setEnabled(false);
			dtDbWizardPCFileEncodingLabel.setEnabled(false);
		    }

		}
	    });

	}
	return dtDbWizardPCFileTypeCombo;
    }
}
