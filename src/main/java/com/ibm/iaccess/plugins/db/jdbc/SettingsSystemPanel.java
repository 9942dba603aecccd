/*
 * A Swing panel that edits a group of JDBC connection properties: library list, transaction
 * isolation, auto-commit and cursor-hold flags, concurrent access resolution, cursor sensitivity
 * and decimal settings. The constructor builds the widgets, resets them to defaults, then copies
 * in any matching keys from a Properties object, and saveSettings writes the current selections
 * back under the same keys. Small private enums pair each display text with its position in a
 * combo list, so setters select by index and getters compare the selected string. A listener on
 * the commit-mode combo enables the two checkboxes and rebuilds the concurrent-access choices, so
 * isolation must be applied before concurrent access when loading.
 */
package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsInvalidArgumentException;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")

public class SettingsSystemPanel extends AcsJPanel {
	//GUI
	private JLabel sqlDefaultSchemaLabel;
	/**
	 * Editable combo whose only built-in entry is USE_SERVER_LIBL; any other text typed or set
	 * here is written out as the first library.
	 */
	private JComboBox sqlDefaultSchema;
	private JLabel schemaListLabel;
	/**
	 * Free text appended after a comma to the default schema in the "libraries" property; its
	 * contents are passed through as typed.
	 */
	private JTextArea schemaList;
	private JLabel commitModeLabel;
	/**
	 * Holds the CommitMode display texts in declaration order; its item listener drives the
	 * enabled state of the two checkboxes below and the choices offered in
	 * concurrentAccessResolution.
	 */
	private JComboBox commitMode;
	/**
	 * Enabled only while a commit mode other than NC is selected; the NC branch of the listener
	 * also unchecks it.
	 */
	private JCheckBox trueAutoCommit;
	private JCheckBox cursorHold;
	private JLabel concurrentAccessResolutionlabel;
	/**
	 * Its model is replaced on every commit-mode change, so which of the four CONCURRENTACCESS
	 * texts it offers depends on the current commit mode.
	 */
	private JComboBox concurrentAccessResolution;
	private JLabel cursorSensitivityLabel;
	private JComboBox cursorSensitivity;
	private JLabel maxPrecisionLabel;
	private JComboBox maxPrecision;
	private JLabel maxScaleLabel;
	private JComboBox maxScale;
	private JLabel mixDivideScaleLabel;
	private JComboBox minDivideScale;
	private JLabel decFloatRoundingModeLabel;
	private JComboBox decFloatRoundingMode;
	//Strings
    private static final String USE_SERVER_LIBL = __.___2(AcsMriKeys_db.JDBC_USE_SERVER_LIBL);
    /**
     * Compared by equality with the selected concurrent-access item; NS means no property is
     * written, the other three map to "1", "2" and "3".
     */
    private static final String CONCURRENTACCESS_NS     = __.___2(AcsMriKeys_db.JDBC_CONCURRENTACCESS_NS);
    private static final String CONCURRENTACCESS_UCC    = __.___2(AcsMriKeys_db.JDBC_CONCURRENTACCESS_UCC);
	private static final String CONCURRENTACCESS_WO     = __.___2(AcsMriKeys_db.JDBC_CONCURRENTACCESS_WO);
	private static final String CONCURRENTACCESS_SLR    = __.___2(AcsMriKeys_db.JDBC_CONCURRENTACCESS_SLR);

	//Enum
	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")

	private enum CommitMode {
		/**
		 * Each index equals the constant's position in the list built in getMiddlePanel, so
		 * setSelectedIndex(getIndex()) picks the matching entry; reordering the constants or that
		 * list without the other breaks the mapping.
		 */
		NC(__.___2(AcsMriKeys_db.JDBC_COMMIT_NC_NONE), 0),
		CS(__.___2(AcsMriKeys_db.JDBC_COMMIT_CS), 1),
		UR(__.___2(AcsMriKeys_db.JDBC_COMMIT_UR_CHG), 2),
		RS(__.___2(AcsMriKeys_db.JDBC_COMMIT_RS_ALL), 3),
		RR(__.___2(AcsMriKeys_db.JDBC_COMMIT_RR), 4)
		;
		private final String text;
		private final int index;


		private CommitMode(String text, int index) {
			this.text = text;
			this.index = index;
		}

		public String toString() {
			return text;
		}

		public int getIndex() {
			return index;
		}
	}

	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")

	private enum MinDivide {
		/**
		 * Text is both the shown entry and the value written to "minimum divide scale"; indexes 0
		 * to 9 match the list order in getDecimalPropertiesPanel.
		 */
		SCALE0("0", 0),
		SCALE1("1", 1),
		SCALE2("2", 2),
		SCALE3("3", 3),
		SCALE4("4", 4),
		SCALE5("5", 5),
		SCALE6("6", 6),
		SCALE7("7", 7),
		SCALE8("8", 8),
		SCALE9("9", 9);
		private final String text;
		private final int index;

		private MinDivide(String text, int index) {
			this.text = text;
			this.index = index;
		}

		public String toString() {
			return text;
		}

		public int getIndex() {
			return index;
		}
	}

	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")

	private enum Round {
		/**
		 * Unlike the other enums, these constants themselves are placed in the combo, so the shown
		 * text comes from toString while propertyVal is what is saved and matched on load.
		 */
		CEILING(__.___2(AcsMriKeys_db.JDBC_ROUND_CEILING), "ceiling", 0),
		DOWN(__.___2(AcsMriKeys_db.JDBC_ROUND_DOWN), "down", 1),
		FLOOR(__.___2(AcsMriKeys_db.JDBC_ROUND_FLOOR), "floor", 2),
		HALFDOWN(__.___2(AcsMriKeys_db.JDBC_ROUND_HALF_DOWN), "half down", 3),
		HALFEVEN(__.___2(AcsMriKeys_db.JDBC_ROUND_HALF_EVEN), "half even", 4),
		HALFUP(__.___2(AcsMriKeys_db.JDBC_ROUND_HALF_UP), "half up", 5),
		UP(__.___2(AcsMriKeys_db.JDBC_ROUND_UP), "up", 6);
		private final String text;
		private final int index;
		/**
		 * Assigned only in the constructor; holds the lower-case value stored under "decfloat
		 * rounding mode", for example "half even" for HALFEVEN.
		 */
		private String propertyVal;

		private Round(String text, String propertyVal, int index) {
			this.text = text;
			this.index = index;
			this.propertyVal = propertyVal;
		}

		public String toString() {
			return text;
		}

		public int getIndex() {
			return index;
		}
	}

	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")

	private enum Cursor {
		/**
		 * setCursorSensitivity matches incoming values against name() ignoring case, so the
		 * lower-case strings produced by getCursorSensitivity, such as "sensitive", select
		 * SENSITIVE again.
		 */
		ASENSITIVE(__.___2(AcsMriKeys_db.JDBC_CURSOR_ASENSITIVE), 0),
		SENSITIVE(__.___2(AcsMriKeys_db.JDBC_CURSOR_SENSITIVE), 1),
		INSENSITIVE(__.___2(AcsMriKeys_db.JDBC_CURSOR_INSENSITIVE), 2);
		private final String text;
		private final int index;

		private Cursor(String text, int index) {
			this.text = text;
			this.index = index;
		}

		public String toString() {
			return text;
		}

		public int getIndex() {
			return index;
		}
	}

	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")

	private enum MaxPrecision {
		/**
		 * Index 0, "31", is the default chosen by restoreDefaultSettings.
		 */
		_31("31", 0), _63("63", 1);
		private final String text;
		private final int index;

		private MaxPrecision(String text, int index) {
			this.text = text;
			this.index = index;
		}

		public String toString() {
			return text;
		}

		public int getIndex() {
			return index;
		}
	}

	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")

	private enum MaxScale {
		/**
		 * restoreDefaultSettings selects index 1, so "31" is the default maximum scale.
		 */
		_0("0", 0), _31("31", 1), _63("63", 2);
		private final String text;
		private final int index;

		private MaxScale(String text, int index) {
			this.text = text;
			this.index = index;
		}

		public String toString() {
			return text;
		}

		public int getIndex() {
			return index;
		}
	}

	/**
	 * Order matters: initGUI creates every widget the other two calls use, and defaults are set
	 * first so any key absent from props keeps its default value.
	 */
	public SettingsSystemPanel(java.util.Properties props) {
		super();
		initGUI();
		restoreDefaultSettings();
		setSettings(props);
	}

	/**
	 * Returns every widget to its default; the commit-mode selection at NC goes with disabled,
	 * unchecked checkboxes, matching what the listener's NC branch sets.
	 */
	public void restoreDefaultSettings() {
		sqlDefaultSchema.setSelectedIndex(0);
		// Editable so the user can type a schema name in place of the single built-in entry.
		sqlDefaultSchema.setEditable(true);
		schemaList.setText("");
		// At construction index 0 is already selected, so this fires no item event; the
		// concurrent-access model built in getMiddlePanel already matches the NC case.
		commitMode.setSelectedIndex(CommitMode.NC.getIndex());
		trueAutoCommit.setEnabled(false);
		trueAutoCommit.setSelected(false);
		cursorHold.setEnabled(false);
		cursorHold.setSelected(false);
		concurrentAccessResolution.setSelectedIndex(0);
		cursorSensitivity.setSelectedIndex(0);
		maxPrecision.setSelectedIndex(0);
		maxScale.setSelectedIndex(1);
		minDivideScale.setSelectedIndex(0);
		// Index 4 is Round.HALFEVEN, the default rounding mode.
		decFloatRoundingMode.setSelectedIndex(4);
	}

	/**
	 * Writes every key except "concurrent access resolution" on each call; that key is written
	 * only when a choice other than NS is selected, leaving any earlier value in properties
	 * untouched otherwise.
	 */
	public void saveSettings(java.util.Properties properties) throws AcsInvalidArgumentException {
		properties.setProperty("libraries", getLibraries());
		properties.setProperty("transaction isolation", getTransactionIsolation());
		// True for any commit mode other than NC; under NC the flag properties are forced to
		// "false" whatever the checkboxes show.
		boolean propertyHasValue = !(commitMode.getSelectedItem().equals(CommitMode.NC.toString()));
		// For example CS with the box checked gives "auto commit" and "true autocommit" both
		// "true"; NC gives both "false". setSettings never reads "auto commit" back.
		properties.setProperty("auto commit", (propertyHasValue && trueAutoCommit.isSelected()) ? "true" : "false");
		properties.setProperty("true autocommit", (propertyHasValue) ? getTrueAutoCommit() : "false");
		properties.setProperty("cursor hold", (propertyHasValue) ? getCursorHold() : "false");
		if (!(concurrentAccessResolution.getSelectedItem().equals(CONCURRENTACCESS_NS))) {
			properties.setProperty("concurrent access resolution", getConcurrentAccess());
		}
		properties.setProperty("cursor sensitivity", getCursorSensitivity());
		// The casts hold because these three models were built from String arrays.
		properties.setProperty("maximum precision", (String) maxPrecision.getSelectedItem());
		properties.setProperty("maximum scale", (String) maxScale.getSelectedItem());
		properties.setProperty("minimum divide scale", (String) minDivideScale.getSelectedItem());
		properties.setProperty("decfloat rounding mode", getDecFloatRoundingMode());
	}

	/**
	 * Only keys present in props change a widget; absent keys leave the current selection as it
	 * is.
	 */
	public void setSettings(Properties props) {
		if (props.containsKey("libraries")) {
			setLibraries(props.getProperty("libraries"));
		}

		if (props.containsKey("transaction isolation")) {
			String transactionIso = props.getProperty("transaction isolation");
			setTransactionIsolation(transactionIso);
			// setTransactionIsolation has already fired the listener, so for any mode but "none"
			// the checkboxes are enabled before their saved values are applied.
			if (!transactionIso.equalsIgnoreCase("none")) {     //all other settings are greyed out if transactionIso is none
				if (props.containsKey("true autocommit")) {
					setJComboBox(trueAutoCommit, props.getProperty("true autocommit"));
				}
				if (props.containsKey("cursor hold")) {
					setJComboBox(cursorHold, props.getProperty("cursor hold"));
				}
			}
		}

		// Applied after transaction isolation because the listener's new model decides which
		// entries exist; a value whose entry is missing cannot be selected.
		if (props.containsKey("concurrent access resolution")) {
			setConcurrentAccess(props.getProperty("concurrent access resolution"));
		}

		if (props.containsKey("cursor sensitivity")) {
			setCursorSensitivity(props.getProperty("cursor sensitivity"));
		}

		if (props.containsKey("maximum precision")) {
			setMaxPrecision(props.getProperty("maximum precision"));
		}

		if (props.containsKey("maximum scale")) {
			setMaxScale(props.getProperty("maximum scale"));
		}

		if (props.containsKey("minimum divide scale")) {
			setMinDivideScale(props.getProperty("minimum divide scale"));
		}

		if (props.containsKey("decfloat rounding mode")) {
			setDecFloatRoundingMode(props.getProperty("decfloat rounding mode"));
		}
	}

	/**
	 * Builds "<schema>[,<list>]"; for example USE_SERVER_LIBL with list "LIBA,LIBB" gives
	 * "*LIBL,LIBA,LIBB", and typed "MYLIB " with an empty list gives "MYLIB".
	 */
	private String getLibraries() {
		StringBuilder libraries = new StringBuilder();
		String selectedItem = (String) sqlDefaultSchema.getSelectedItem();
		String libraryList = schemaList.getText();

		if (selectedItem.equals(USE_SERVER_LIBL)){
			libraries.append("*LIBL");
		} else {
			libraries.append(selectedItem.trim());
		}

		// A list of only whitespace adds nothing; a non-blank list is appended untrimmed.
		if ((libraryList != null) && !(libraryList.trim().equals(""))) {
			libraries.append(",");
			libraries.append(libraryList);
		}
		return libraries.toString();
	}

	/**
	 * Reverses getLibraries: "*LIBL,A,B" selects USE_SERVER_LIBL and sets the list to "A,B";
	 * "SCH,A, B" selects "SCH" in the editable combo and sets "A, B"; "SCH" alone only sets the
	 * combo.
	 */
	private void setLibraries(String libList) {
		String tmp = libList;
		String libraries = "";

		if (tmp.startsWith("*LIBL")){
			// Default System Schema attribute
			sqlDefaultSchema.setSelectedItem(USE_SERVER_LIBL);
			int position = tmp.indexOf(",");
			// Any comma after a leading "*LIBL" is at index 5 or later; substring(6) assumes it
			// sits directly after the five characters.
			if (position > 0) {
				// Skip "*LIBL,"
				libraries = tmp.substring(6);
			} else {
				//Only "*LIBL"
				libraries = tmp.substring(5);
			}
		} else {
			int position = tmp.indexOf(",");
			// A comma at index 0 fails this test, so the whole string, comma included, becomes the
			// schema.
			if (position > 0) {
				// Default System Schema attribute, then libraries
				sqlDefaultSchema.setSelectedItem(tmp.substring(0, position));
				libraries = tmp.substring(position + 1).trim();
			} else {
				// Not *LIBL(but library), only a single library
				sqlDefaultSchema.setSelectedItem(tmp);
			}
		}

		// An empty library part leaves the text area with whatever it held, which is "" right
		// after restoreDefaultSettings.
		if (!libraries.equals("")) {
			schemaList.setText(libraries);
		}
	}

	/**
	 * Maps the shown commit-mode text to the property value; the final branch, reached only if the
	 * selection matches no constant, yields "read uncommitted".
	 */
	private String getTransactionIsolation() {
		String retVal = "";
		String commitModeVal = (String) commitMode.getSelectedItem();
		if (commitModeVal.equals(CommitMode.NC.toString()))
			retVal = "none";
		else if (commitModeVal.equals(CommitMode.CS.toString()))
			retVal = "read committed";
		else if (commitModeVal.equals(CommitMode.UR.toString()))
			retVal = "read uncommitted";
		else if (commitModeVal.equals(CommitMode.RS.toString()))
			retVal = "repeatable read";
		else if (commitModeVal.equals(CommitMode.RR.toString()))
			retVal = "serializable";
		else
			retVal = "read uncommitted";        //default
		return retVal;
	}

	/**
	 * Matches ignoring case; an unknown value leaves the selection unchanged. A change of
	 * selection runs CommitModeItemListener at once, before this method returns.
	 */
	private void setTransactionIsolation(String value) {
		if (value.equalsIgnoreCase("none"))
			commitMode.setSelectedIndex(CommitMode.NC.getIndex());
		else if (value.equalsIgnoreCase("read committed"))
			commitMode.setSelectedIndex(CommitMode.CS.getIndex());
		else if (value.equalsIgnoreCase("read uncommitted"))
			commitMode.setSelectedIndex(CommitMode.UR.getIndex());
		else if (value.equalsIgnoreCase("repeatable read"))
			commitMode.setSelectedIndex(CommitMode.RS.getIndex());
		else if (value.equalsIgnoreCase("serializable"))
			commitMode.setSelectedIndex(CommitMode.RR.getIndex());
	}

	/**
	 * Checks the button only for "true" in any case; any other text, such as "yes", unchecks it.
	 */
	private void setJComboBox(AbstractButton comboBox, String value) {
		if (value.equalsIgnoreCase("true"))
			comboBox.setSelected(true);
		else
			comboBox.setSelected(false);
	}

	private String getTrueAutoCommit(){
		return (trueAutoCommit.isSelected()) ? "true" : "false";
	}

	private String getCursorHold(){
		return (cursorHold.isSelected()) ? "true" : "false";
	}

	/**
	 * UCC gives "1", WO gives "2", and everything else, which in practice is SLR because
	 * saveSettings skips NS, gives "3".
	 */
	private String getConcurrentAccess() {
		String retVal = "";
		String concurAccess = (String) concurrentAccessResolution.getSelectedItem();
		if (concurAccess.equals(CONCURRENTACCESS_UCC))
			retVal = "1";
		else if (concurAccess.equals(CONCURRENTACCESS_WO))
			retVal = "2";
		else
			retVal = "3";
		return retVal;
	}

	/**
	 * setSelectedItem on this non-editable combo ignores an item absent from the current model, so
	 * "1" loaded while commit mode is RS (NS, WO, SLR) leaves NS selected; values other than "1"
	 * to "3" change nothing.
	 */
	private void setConcurrentAccess(String naming) {
		if (naming.equals("1")) {
			concurrentAccessResolution.setSelectedItem(CONCURRENTACCESS_UCC);
		}
		else if (naming.equals("2")) {
			concurrentAccessResolution.setSelectedItem(CONCURRENTACCESS_WO);
		}
		else if (naming.equals("3")) {
			concurrentAccessResolution.setSelectedItem(CONCURRENTACCESS_SLR);
		}
	}

	/**
	 * Returns the lower-case enum name of the selection; anything not matching the first two texts
	 * is reported as "insensitive".
	 */
	private String getCursorSensitivity() {
		String retVal = "";
		String sensitivityVal = (String) cursorSensitivity.getSelectedItem();
		if (sensitivityVal.equals(Cursor.ASENSITIVE.toString()))
			retVal = "asensitive";
		else if (sensitivityVal.equals(Cursor.SENSITIVE.toString()))
			retVal = "sensitive";
		else
			retVal = "insensitive";
		return retVal;
	}

	private void setCursorSensitivity(String value) {
		if (value.equalsIgnoreCase(Cursor.ASENSITIVE.name()))
			cursorSensitivity.setSelectedIndex(Cursor.ASENSITIVE.getIndex());
		else if (value.equalsIgnoreCase(Cursor.SENSITIVE.name()))
			cursorSensitivity.setSelectedIndex(Cursor.SENSITIVE.getIndex());
		else if (value.equalsIgnoreCase(Cursor.INSENSITIVE.name()))
			cursorSensitivity.setSelectedIndex(Cursor.INSENSITIVE.getIndex());
	}

	/**
	 * Exact string match, so "31" selects index 0 and "63" index 1; " 31" or any other value
	 * leaves the selection unchanged.
	 */
	private void setMaxPrecision(String value) {
		if (value.equals(MaxPrecision._31.toString()))
			maxPrecision.setSelectedIndex(MaxPrecision._31.getIndex());
		else if (value.equals(MaxPrecision._63.toString()))
			maxPrecision.setSelectedIndex(MaxPrecision._63.getIndex());
	}

	private void setMaxScale(String value) {
		if (value.equals(MaxScale._0.toString()))
			maxScale.setSelectedIndex(MaxScale._0.getIndex());
		else if (value.equals(MaxScale._31.toString()))
			maxScale.setSelectedIndex(MaxScale._31.getIndex());
		else if (value.equals(MaxScale._63.toString()))
			maxScale.setSelectedIndex(MaxScale._63.getIndex());
	}

	/**
	 * Exact match against "0" to "9"; for example "5" selects index 5, while "10" or "05" leave
	 * the selection unchanged.
	 */
	private void setMinDivideScale(String value) {
		if (value.equals(MinDivide.SCALE0.toString()))
			minDivideScale.setSelectedIndex(MinDivide.SCALE0.getIndex());
		else if (value.equals(MinDivide.SCALE1.toString()))
			minDivideScale.setSelectedIndex(MinDivide.SCALE1.getIndex());
		else if (value.equals(MinDivide.SCALE2.toString()))
			minDivideScale.setSelectedIndex(MinDivide.SCALE2.getIndex());
		else if (value.equals(MinDivide.SCALE3.toString()))
			minDivideScale.setSelectedIndex(MinDivide.SCALE3.getIndex());
		else if (value.equals(MinDivide.SCALE4.toString()))
			minDivideScale.setSelectedIndex(MinDivide.SCALE4.getIndex());
		else if (value.equals(MinDivide.SCALE5.toString()))
			minDivideScale.setSelectedIndex(MinDivide.SCALE5.getIndex());
		else if (value.equals(MinDivide.SCALE6.toString()))
			minDivideScale.setSelectedIndex(MinDivide.SCALE6.getIndex());
		else if (value.equals(MinDivide.SCALE7.toString()))
			minDivideScale.setSelectedIndex(MinDivide.SCALE7.getIndex());
		else if (value.equals(MinDivide.SCALE8.toString()))
			minDivideScale.setSelectedIndex(MinDivide.SCALE8.getIndex());
		else if (value.equals(MinDivide.SCALE9.toString()))
			minDivideScale.setSelectedIndex(MinDivide.SCALE9.getIndex());
	}

	/**
	 * The cast works because this model holds Round constants, not strings; HALFEVEN returns "half
	 * even".
	 */
	private String getDecFloatRoundingMode(){
		return ((Round)decFloatRoundingMode.getSelectedItem()).propertyVal;
	}

	/**
	 * Linear search on propertyVal ignoring case, so "HALF EVEN" selects HALFEVEN; no match leaves
	 * the current selection.
	 */
	private void setDecFloatRoundingMode(String value) {
		for(Round roundVal : Round.values()) {
			if(roundVal.propertyVal.equalsIgnoreCase(value)){
				decFloatRoundingMode.setSelectedItem(roundVal);
				return;
			}
		}
	}

	/**
	 * Lays widgets on odd rows and columns of a grid whose even rows and columns are small
	 * spacers; the two sub-panels build the rest of the widget fields, so this must run before any
	 * other method touches them.
	 */
	private void initGUI() {
		try {
			GridBagLayout layout = new GridBagLayout();
			// Only the last of the 19 rows has weight, so extra height collects below the widgets
			// instead of spreading them apart.
			layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
			layout.rowHeights = new int[]{3, 7, 3, 7, 3, 7, 3, 7, 3, 7, 3, 7, 3, 7, 3, 7, 3, 7, 3};
			// Only column 6 stretches, which widens the components that span to it with HORIZONTAL
			// fill.
			layout.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
			layout.columnWidths = new int[]{3, 40, 40, 7, 3, 7, 3};
			setLayout(layout);

			sqlDefaultSchemaLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_DFTSCHEMA_LABEL));
			add(sqlDefaultSchemaLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			DefaultComboBoxModel sqlDefaultSchemaModel = new DefaultComboBoxModel(new String[]{USE_SERVER_LIBL});
			sqlDefaultSchema = new JComboBox();
			add(sqlDefaultSchema, new GridBagConstraints(2, 1, 5, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			sqlDefaultSchema.setModel(sqlDefaultSchemaModel);

			schemaListLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_SCHEMALIST_LABEL));
			add(schemaListLabel, new GridBagConstraints(1, 3, 6, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			schemaList = new JTextArea();
			schemaList.setRows(4);
			schemaList.setLineWrap(true);
			schemaList.setWrapStyleWord(true);
			schemaList.setToolTipText(__.___2(AcsMriKeys_db.JDBC_SCHEMA_LIST_TOOLTIP));
			JScrollPane scrollPane = new JScrollPane(schemaList);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			add(scrollPane, new GridBagConstraints(1, 5, 6, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

			// Rows 9 and 17 hold the commit-mode sub-panel and the titled decimal sub-panel, each
			// spanning six columns.
			add(getMiddlePanel(), new GridBagConstraints(1, 9, 6, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

			cursorSensitivityLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_CURSSENS_LABEL));
			add(cursorSensitivityLabel, new GridBagConstraints(1, 13, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			DefaultComboBoxModel cursorSensitivityModel = new DefaultComboBoxModel(new String[]{Cursor.ASENSITIVE.toString(), Cursor.SENSITIVE.toString(), Cursor.INSENSITIVE.toString()});
			cursorSensitivity = new JComboBox();
			add(cursorSensitivity, new GridBagConstraints(2, 13, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			cursorSensitivity.setModel(cursorSensitivityModel);

			add(getDecimalPropertiesPanel(), new GridBagConstraints(1, 17, 6, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		}
		catch (Exception e) {
			// Any exception while building is printed and construction goes on to
			// restoreDefaultSettings.
			e.printStackTrace();
		}
	}

	/**
	 * Creates and assigns the commit-mode, checkbox and concurrent-access fields as a side effect,
	 * besides returning the panel that holds them.
	 */
	private JPanel getMiddlePanel() {
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
		layout.rowHeights = new int[]{3, 7, 3, 7, 3, 7, 3, 7, 3};
		layout.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0};
		layout.columnWidths = new int[]{3, 15, 3, 7, 3};
		panel.setLayout(layout);

		commitModeLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_ISOLATIONLVL_LABEL));
		panel.add(commitModeLabel, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		DefaultComboBoxModel commitModel = new DefaultComboBoxModel(new String[]{CommitMode.NC.toString(), CommitMode.CS.toString(), CommitMode.UR.toString(), CommitMode.RS.toString(), CommitMode.RR.toString()});
		commitMode = new JComboBox();
		panel.add(commitMode, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		commitMode.setModel(commitModel);
		// Registered after the model is installed, so loading the list sends no event to the
		// listener.
		commitMode.addItemListener(new CommitModeItemListener());

		trueAutoCommit = new JCheckBox(__.___2(AcsMriKeys_db.JDBC_ENABLE_TRUE_AUTOCOMMIT));
		panel.add(trueAutoCommit, new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		cursorHold = new JCheckBox(__.___2(AcsMriKeys_db.JDBC_HOLD_CURSORS_XTRANS));
		panel.add(cursorHold, new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		concurrentAccessResolutionlabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_CONC_ACC_RES_LABEL));
		panel.add(concurrentAccessResolutionlabel, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// Same two choices the listener sets for NC, which keeps the first display consistent with
		// the default commit mode.
		DefaultComboBoxModel concurrentAccessModel = new DefaultComboBoxModel(new String[]{CONCURRENTACCESS_NS, CONCURRENTACCESS_SLR});
		concurrentAccessResolution = new JComboBox();
		panel.add(concurrentAccessResolution, new GridBagConstraints(3, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		concurrentAccessResolution.setModel(concurrentAccessModel);

		return panel;
	}

	/**
	 * Creates and assigns the four decimal combo fields and their labels as a side effect of
	 * building the titled panel.
	 */
	private JPanel getDecimalPropertiesPanel() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(__.___2(AcsMriKeys_db.JDBC_DEC_PROPS)));
		GridBagLayout layout = new GridBagLayout();
		layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
		layout.rowHeights = new int[]{3, 7, 3, 7, 3, 7, 3, 7, 3};
		layout.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0};
		layout.columnWidths = new int[]{3, 7, 3, 7, 3};
		panel.setLayout(layout);

		maxPrecisionLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_MAX_PREC_LABEL));
		panel.add(maxPrecisionLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		DefaultComboBoxModel maxPrecisionModel = new DefaultComboBoxModel(new String[]{MaxPrecision._31.toString(), MaxPrecision._63.toString()});
		maxPrecision = new JComboBox();
		panel.add(maxPrecision, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		maxPrecision.setModel(maxPrecisionModel);

		maxScaleLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_MAX_SCALE_LABEL));
		panel.add(maxScaleLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		DefaultComboBoxModel maxScaleModel = new DefaultComboBoxModel(new String[]{MaxScale._0.toString(), MaxScale._31.toString(), MaxScale._63.toString()});
		maxScale = new JComboBox();
		panel.add(maxScale, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		maxScale.setModel(maxScaleModel);

		mixDivideScaleLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_MINIMUM_DIV_SCALE_LABEL));
		panel.add(mixDivideScaleLabel, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		DefaultComboBoxModel minDivideScaleModel = new DefaultComboBoxModel(new String[]{MinDivide.SCALE0.toString(), MinDivide.SCALE1.toString(), MinDivide.SCALE2.toString(), MinDivide.SCALE3.toString(), MinDivide.SCALE4.toString(), MinDivide.SCALE5.toString(), MinDivide.SCALE6.toString(), MinDivide.SCALE7.toString(), MinDivide.SCALE8.toString(), MinDivide.SCALE9.toString()});
		minDivideScale = new JComboBox();
		panel.add(minDivideScale, new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		minDivideScale.setModel(minDivideScaleModel);

		decFloatRoundingModeLabel = new JLabel(__.___2(AcsMriKeys_db.JDBC_DFROUNDMODE_LABEL));
		panel.add(decFloatRoundingModeLabel, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// Round objects go straight into the model; the combo shows their toString text and
		// getDecFloatRoundingMode reads propertyVal from the selected object.
		DefaultComboBoxModel decfloatRoundingModeModel = new DefaultComboBoxModel(new Round[]{Round.CEILING, Round.DOWN, Round.FLOOR, Round.HALFDOWN, Round.HALFEVEN, Round.HALFUP, Round.UP});
		decFloatRoundingMode = new JComboBox();
		panel.add(decFloatRoundingMode, new GridBagConstraints(3, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		decFloatRoundingMode.setModel(decfloatRoundingModeModel);

		return panel;
	}

	@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")

	private class CommitModeItemListener implements ItemListener {
		/**
		 * Acts only on SELECTED, ignoring the DESELECTED event for the old item, and matches the
		 * item's text against each CommitMode display text. Each branch installs a new model whose
		 * first entry, NS, becomes selected, so any commit-mode change resets concurrent access to
		 * NS. Offered sets: NC and UR get NS and SLR, CS all four, RS NS, WO and SLR, RR only NS.
		 * The NC branch also disables and unchecks both checkboxes; the other branches enable them
		 * and keep their checked state.
		 */
		public void itemStateChanged(ItemEvent ie) {

			if (ie.getStateChange() == ItemEvent.SELECTED) {
				Object value = ie.getItem();
				if (value.toString().equals(CommitMode.NC.toString())) {
					trueAutoCommit.setEnabled(false);
					trueAutoCommit.setSelected(false);
					cursorHold.setEnabled(false);
					cursorHold.setSelected(false);
					DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{CONCURRENTACCESS_NS, CONCURRENTACCESS_SLR});
					concurrentAccessResolution.setModel(model);
				}
				else if (value.toString().equals(CommitMode.CS.toString())) {
					trueAutoCommit.setEnabled(true);
					cursorHold.setEnabled(true);
					DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{CONCURRENTACCESS_NS, CONCURRENTACCESS_UCC, CONCURRENTACCESS_WO, CONCURRENTACCESS_SLR});
					concurrentAccessResolution.setModel(model);
				}
				else if (value.toString().equals(CommitMode.UR.toString())) {
					trueAutoCommit.setEnabled(true);
					cursorHold.setEnabled(true);
					DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{CONCURRENTACCESS_NS, CONCURRENTACCESS_SLR});
					concurrentAccessResolution.setModel(model);
				}
				else if (value.toString().equals(CommitMode.RS.toString())) {
					trueAutoCommit.setEnabled(true);
					cursorHold.setEnabled(true);
					DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{CONCURRENTACCESS_NS, CONCURRENTACCESS_WO, CONCURRENTACCESS_SLR});
					concurrentAccessResolution.setModel(model);
				}
				else if (value.toString().equals(CommitMode.RR.toString())) {
					trueAutoCommit.setEnabled(true);
					cursorHold.setEnabled(true);
					DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{CONCURRENTACCESS_NS});
					concurrentAccessResolution.setModel(model);
				}
			}
		}
	}
}
