/*
 * Builds a wizard page where the user picks or types the host for the database file, and copies
 * that choice into the shared upload attributes. initGUI lays out an image in the left column and
 * labels above an editable system combo box on the right. The combo box is created lazily by its
 * getter and seeded with the host already stored in the attributes, or with the environment's
 * selected system when no config exists for that host. When the page is left, aboutToHidePanel
 * rejects an empty choice with a warning DbException and otherwise stores the host name.
 * focusGained moves focus to the combo box while it is empty.
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsSystemComboBox;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferClientEnv;
import com.ibm.iaccess.dataxfer.gui.DataxferFormLayout;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Panel which allows the user to choose from a list of the hosts that have been
 * previously set up.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class DataxferDbWizardHostPanel extends AcsJPanel {
	/** The text of a message key in the current language. */
	protected static String getString(String key) { return com.ibm.iaccess.base.__.___2(key); }


	private static final long serialVersionUID = 1L;
	private AcsSystemComboBox dtDbWizardHostCombo;
	private final DataxferUploadAttrs m_attrs;

	public DataxferDbWizardHostPanel(DataxferDbFileWizardDialog dialog,
			DataxferUploadAttrs attrs) {
		super(dialog);
		// The attributes object is read when the combo box is seeded and written when the page is
		// hidden, so it must be set before initGUI runs.
		m_attrs = attrs;
		initGUI();
	}

	private void initGUI() {
		// Three columns: the image, a 5px gap, and a growing content column of at least 160dlu.
		// The rows alternate 10px spacers with 15dlu content rows, and a final 75dlu row takes the
		// rest.
		String columnSpec = "max(p;80dlu), max(p;5px), max(p;160dlu):grow";
		String rowSpec = "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), "
				+ "max(p;10px), max(p;15dlu), max(p;10px), max(p;15dlu), max(p;75dlu)";
		setLayout(new DataxferFormLayout(columnSpec, rowSpec));
		{
			JLabel wizImage = new JLabel();
			// Column 1, starting at row 2, spanning one column and eight rows, so the image covers
			// rows 2 through 9 beside all the text.
			add(wizImage, new CellConstraints("" + "1, " + "2, " + "1, " + "8, "
					+ "left, " + "top"));
			wizImage.setPreferredSize(new Dimension(160, 252));
			wizImage.setBackground(new Color(0, 128, 128));
			wizImage.setIcon(DataxferClientEnv.getImageIcon(
					"mrm_resources/dt_graphic_crtfile.png"));
			// A JLabel is not opaque by default, so without this the teal background would not be
			// painted behind the icon.
			wizImage.setOpaque(true);

		}
		{
			AcsJLabel instruct1 = new AcsJLabel(
					getString(AcsMriKeys_dataxferswing.DT_IBM_I));
			add(instruct1, new CellConstraints("" + "3, " + "2, " + "1, " + "1, "
					+ "default, " + "top"));
		}
		{
			AcsJLabel locationLabel = new AcsJLabel(
					getString(AcsMriKeys_dataxferswing.DT_WIZARD_WHERE_DB_FILE_CREATED));
			add(locationLabel, new CellConstraints("" + "3, " + "4, " + "1, "
					+ "1, " + "default, " + "top"));
		}
		{
			AcsJLabel hostLabel = new AcsJLabel(
					getString(AcsMriKeys_dataxferswing.DT_IBM_I_LABEL));
			add(hostLabel,
					new CellConstraints("" + "3, " + "6, " + "1, " + "1, "
							+ "default, " + "bottom"));
			// This first call creates the combo box; the add call on the next line gets the same
			// cached instance.
			hostLabel.setLabelFor(getDtDbWizardHostCombo());
			add(getDtDbWizardHostCombo(),
					new CellConstraints(3, 8, 1, 1, CellConstraints.DEFAULT,
							CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
		}
	}

	public void aboutToHidePanel(ActionEvent evt) throws RsFile.DbException {
		if (null != dtDbWizardHostCombo) {

			// The combo box is editable, so the selected item may be typed text rather than a
			// system config; toString covers both cases, and a null selection becomes "".
			String host = (null == dtDbWizardHostCombo.getSelectedItem() ? ""
					: dtDbWizardHostCombo.getSelectedItem().toString());
			if (null == host || host.isEmpty()) {
				throw RsFile.DbException.createExceptionWithMessage(new AcsMessage(
						AcsMessage.MESSAGETYPE.WARNING_MESSAGE,
						AcsMriKeys_acsdataxfermsg.IDS_ENTER_HOST_NAME));
			}
			// get the system config object from this host name
			AcsSystemConfig selectedSystemConfig = DataxferClientEnv
					.getAcsSystemConfig(host);
			// Add the host into the combo box if a system config exists for it
			if (null != selectedSystemConfig)
				dtDbWizardHostCombo.add(selectedSystemConfig, true);
			// The host name is stored whether or not a system config was found for it.
			m_attrs.setHostInfoHostName(host);
		}
	}

	private JComboBox getDtDbWizardHostCombo() {
		if (null == dtDbWizardHostCombo) {
			// get the host name stored in the upload attributes
			String propertiesHostName = m_attrs.getHostInfoHostName();

			dtDbWizardHostCombo = new AcsSystemComboBox(false, false, true);
			// Editable so that a host name not in the configured list can be typed in.
			dtDbWizardHostCombo.setEditable(true);
			// Show the stored host in the combo; if it has no system config,
			// fall back to the system selected in Gryphon.
			AcsSystemConfig propertiesSystemConfig = DataxferClientEnv
					.getAcsSystemConfig(propertiesHostName);

			// A stored host with no matching config falls back to the environment's selected
			// system. If neither exists, the box starts empty and the hide check will demand a
			// host.
			if (null == propertiesSystemConfig) {
				AcsSystemConfig selectedSystemConfig = DataxferClientEnv
						.getSelectedSystemFromGryphon();
				if (null != selectedSystemConfig) {
					dtDbWizardHostCombo.add(selectedSystemConfig, true);
				}
			} else {
				dtDbWizardHostCombo.add(propertiesSystemConfig, true);
			}
		}
		return dtDbWizardHostCombo;
	}

	/**
	 * Sets the focus to the host entry field when no host is entered.
	 */
	public void focusGained(ActionEvent e) throws RsFile.DbException {

		// The combo box is read without a null check; the constructor creates it through initGUI.
		String host = (null == dtDbWizardHostCombo.getSelectedItem() ? ""
				: dtDbWizardHostCombo.getSelectedItem().toString());
		if ((null == host) || host.isEmpty()) {
			AcsGuiUtils.requestFocusInWindow(dtDbWizardHostCombo);
		}
	}
}
