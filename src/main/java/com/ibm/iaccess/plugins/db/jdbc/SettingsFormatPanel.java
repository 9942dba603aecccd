package com.ibm.iaccess.plugins.db.jdbc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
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

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

@Copyright ("Licensed Materials - Property of Example Software Co.\n" +
        "5733-XJ1\n" +
        "(C) Copyright Example Software Co. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.\n")

/**
 * This class defines all the values working with the format tab of the settings.
 */
public class SettingsFormatPanel extends AcsJPanel implements AcsConstants
{

	private JLabel nameConventionLabel;
	private JLabel decimalSeparatorLabel;
	private JLabel timeFormatLabel;
	private JLabel timeSeparatorLabel;
	private JLabel dateFormatLabel;
	private JLabel dateSeparatorLabel;
	private JComboBox namingConvention;
	private JComboBox decimalSeparator;
	private JComboBox timeFormat;
	private JComboBox timeSeparator;
	private JComboBox dateFormat;
	private JComboBox dateSeparator;

	/**
	* Constructor
	*/
	public SettingsFormatPanel(Properties props)
	{
		// The order matters. initGUI creates the combo boxes and attaches the format listeners.
		// restoreDefaultSettings then sets every field. setSettings runs last so that each key
		// present in props overrides its default.
		initGUI();
		restoreDefaultSettings();
		setSettings(props);
	}

	/**
	* Resets the settings of all the elements to the default values.
	*/
	public void restoreDefaultSettings()
	{
		// When the panel is built, each DefaultComboBoxModel selects its first element, which is
		// USE_SERVER_JOB where the enum has one. These calls move every field to its documented
		// default.
		namingConvention.setSelectedItem(Naming.SQL);
		decimalSeparator.setSelectedItem(DecimalSeparator.DOT);
		// The separator is disabled here as well as by the listener. The listener fires only when
		// the selection actually changes, so if ISO is already selected, no event would disable
		// the separator.
		timeSeparatorLabel.setEnabled(false);
		// Selecting ISO fires TimeItemChangeListener with SELECTED. ISO is not customizeable, so
		// the listener disables the separator too.
		timeFormat.setSelectedItem(TimeFormat.ISO);
		timeSeparator.setSelectedItem(TimeSeparator.DOT);
		timeSeparator.setEnabled(false);
		dateSeparatorLabel.setEnabled(false);
		// Selecting ISO fires DateItemChangeListener. ISO is not customizeable, so the date
		// separator stays disabled, matching the explicit calls around it.
		dateFormat.setSelectedItem(DateFormat.ISO);
		dateSeparator.setSelectedItem(DateSeparator.DASH);
		dateSeparator.setEnabled(false);
	}

	/**
	* Takes all the settings on this tab of the dialog (the format issues like dates, times, etc) and puts
	* the values into the provided properties object.  This will not cause the new properties to be applied, but
	* simply copies the values into the provided properties object.
	* @param props a properties object to hold the values of the GUI settings on this tab.
	*/
	public void saveSettings(Properties props) throws AcsInvalidArgumentException
	{
		// All six keys are always written, including separators whose combo is disabled. A
		// USE_SERVER_JOB choice writes an empty string, not a missing key.
		props.setProperty(Naming.getPropName(), ((Naming)namingConvention.getSelectedItem()).getPropValue());
		props.setProperty(DecimalSeparator.getPropName(), ((DecimalSeparator)decimalSeparator.getSelectedItem()).getPropValue());
		props.setProperty(TimeFormat.getPropName(), ((TimeFormat)timeFormat.getSelectedItem()).getPropValue());
		props.setProperty(TimeSeparator.getPropName(), ((TimeSeparator)timeSeparator.getSelectedItem()).getPropValue());
		props.setProperty(DateFormat.getPropName(), ((DateFormat)dateFormat.getSelectedItem()).getPropValue());
		props.setProperty(DateSeparator.getPropName(), ((DateSeparator)dateSeparator.getSelectedItem()).getPropValue());
	}

	/**
	* Sets all the field values in the dialog based on the settings stored in the properties object.  This does not
	* apply the properties, it simply prepares the visual interface.
	* @param props A Properties object that contains the current values to set.
	*/
	public void setSettings(Properties props)
	{
		// A missing key makes getProperty return null. No getPropValue matches null, so
		// fromPropValue throws IllegalArgumentException, which is logged, and the field keeps its
		// current value. A null props object throws NullPointerException, which is swallowed the
		// same way.
		try { namingConvention.setSelectedItem(Naming.fromPropValue(props.getProperty(Naming.getPropName()))); }
		catch (IllegalArgumentException iae) { AcsLogUtil.logFine(iae.getMessage()); }
		catch (NullPointerException e) {}

		// An empty value selects USE_SERVER_JOB. Matching ignores case, so "," and "." map to
		// COMMA and DOT.
		try { decimalSeparator.setSelectedItem(DecimalSeparator.fromPropValue(props.getProperty(DecimalSeparator.getPropName()))); }
		catch (IllegalArgumentException iae) { AcsLogUtil.logFine(iae.getMessage()); }
		catch (NullPointerException e) {}

		// Changing the selection here fires TimeItemChangeListener, so the separator's enabled
		// state follows the loaded format.
		try { timeFormat.setSelectedItem(TimeFormat.fromPropValue(props.getProperty(TimeFormat.getPropName()))); }
		catch (IllegalArgumentException iae) { AcsLogUtil.logFine(iae.getMessage()); }
		catch (NullPointerException e) {}

		// This runs after the format, so a separator is restored even when the loaded format
		// leaves its combo disabled.
		try { timeSeparator.setSelectedItem(TimeSeparator.fromPropValue(props.getProperty(TimeSeparator.getPropName()))); }
		catch (IllegalArgumentException iae) { AcsLogUtil.logFine(iae.getMessage()); }
		catch (NullPointerException e) {}

		// Changing the selection here fires DateItemChangeListener, which enables or disables the
		// date separator for the loaded format.
		try { dateFormat.setSelectedItem(DateFormat.fromPropValue(props.getProperty(DateFormat.getPropName()))); }
		catch (IllegalArgumentException iae) { AcsLogUtil.logFine(iae.getMessage()); }
		catch (NullPointerException e) {}

		try { dateSeparator.setSelectedItem(DateSeparator.fromPropValue(props.getProperty(DateSeparator.getPropName()))); }
		catch (IllegalArgumentException iae) { AcsLogUtil.logFine(iae.getMessage()); }
		catch (NullPointerException e) {}
	}

	/**
	* This defines all the GUI components (everything in this tab of the settings dialog)
	*/
	private void initGUI()
	{
		// Any failure while building the layout is only logged at fine level. In that case some
		// combo fields may still be null when restoreDefaultSettings runs.
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			// Rows alternate 3-pixel spacers with 7-pixel content rows (1, 3, 5). The last row has
			// weight 1.0 and absorbs extra height, so the three panels stay packed at the top.
			thisLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
			thisLayout.rowHeights = new int[] {3, 7, 3, 7, 3, 7, 3};
			// Only column 2 has weight, so extra width goes there. Each panel spans columns 1 and
			// 2 (gridwidth 2) and fills horizontally.
			thisLayout.columnWeights = new double[] {0.0, 0.0, 1.0};
			thisLayout.columnWidths = new int[] {3, 7, 3};
			this.setLayout(thisLayout);
			this.add(getTopPanel(), new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			this.add(getTimePanel(), new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			this.add(getDatePanel(), new GridBagConstraints(1, 5, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}
		catch (Exception e) { AcsLogUtil.logFine(e); }
	}

	/**
	* This defines the top panel portion of the GUI (the naming conventions and decimal separator)
	*/
	private JPanel getTopPanel()
	{
		JPanel topPanel = new JPanel();
		GridBagLayout topPanelLayout = new GridBagLayout();
		// This is the same spacer pattern as the outer layout: content rows 1 and 3, and a
		// weighted last row.
		topPanelLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0};
		topPanelLayout.rowHeights = new int[] {3, 7, 3, 7, 3};
		// Labels go in column 1 and combos in column 3, each with a minimum width (15 and 30).
		// Column 5 carries all the weight, so the combos keep their preferred width instead of
		// stretching.
		topPanelLayout.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
		topPanelLayout.columnWidths = new int[] {3, 15, 3, 30, 3, 3};
		topPanel.setLayout(topPanelLayout);
		nameConventionLabel = new JLabel("Naming convention:");
		topPanel.add(nameConventionLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		decimalSeparatorLabel = new JLabel("Decimal separator:");
		topPanel.add(decimalSeparatorLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// The combo shows each constant's toString, which is its localized text. The selected item
		// itself stays the enum constant, which saveSettings casts back.
		DefaultComboBoxModel namingConventionModel = new DefaultComboBoxModel(Naming.values());
		namingConvention = new JComboBox();
		topPanel.add(namingConvention, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		namingConvention.setModel(namingConventionModel);
		DefaultComboBoxModel decimalSeparatorModel = new DefaultComboBoxModel(DecimalSeparator.values());
		decimalSeparator = new JComboBox();
		topPanel.add(decimalSeparator, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		decimalSeparator.setModel(decimalSeparatorModel);
		return topPanel;
	}

	/**
	* This defines the time panel portion of the GUI (the time formatting)
	*/
	private JPanel getTimePanel()
	{
		JPanel timePanel = new JPanel();
		timePanel.setBorder(BorderFactory.createTitledBorder("Time"));
		GridBagLayout timePanelLayout = new GridBagLayout();
		timePanelLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0};
		timePanelLayout.rowHeights = new int[] {3, 7, 3, 7, 3};
		timePanelLayout.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
		timePanelLayout.columnWidths = new int[] {3, 15, 3, 30, 3, 3};
		timePanel.setLayout(timePanelLayout);
		timeFormatLabel = new JLabel("Format:");
		timePanel.add(timeFormatLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		timeSeparatorLabel = new JLabel("Separator:");
		timePanel.add(timeSeparatorLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		DefaultComboBoxModel timeFormatModel = new DefaultComboBoxModel(TimeFormat.values());
		timeFormat = new JComboBox();
		timePanel.add(timeFormat, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		timeFormat.setModel(timeFormatModel);
		// The listener is attached after the model is set. The model's initial selection therefore
		// fires no event, and restoreDefaultSettings sets the enabled state explicitly.
		timeFormat.addItemListener(new TimeItemChangeListener());
		DefaultComboBoxModel timeSeparatorModel = new DefaultComboBoxModel(TimeSeparator.values());
		timeSeparator = new JComboBox();
		timePanel.add(timeSeparator, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		timeSeparator.setModel(timeSeparatorModel);
		return timePanel;
	}

	/**
	* This defines the date panel portion of the GUI (the date formatting)
	*/
	private JPanel getDatePanel()
	{
		JPanel datePanel = new JPanel();
		datePanel.setBorder(BorderFactory.createTitledBorder("Date"));
		GridBagLayout datePanelLayout = new GridBagLayout();
		datePanelLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0};
		datePanelLayout.rowHeights = new int[] {3, 7, 3, 7, 3};
		datePanelLayout.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0};
		datePanelLayout.columnWidths = new int[] {3, 15, 3, 30, 3, 3};
		datePanel.setLayout(datePanelLayout);
		dateFormatLabel = new JLabel("Format:");
		datePanel.add(dateFormatLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		dateSeparatorLabel = new JLabel("Separator:");
		datePanel.add(dateSeparatorLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		DefaultComboBoxModel dateFormatModel = new DefaultComboBoxModel(DateFormat.values());
		dateFormat = new JComboBox();
		datePanel.add(dateFormat, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		dateFormat.setModel(dateFormatModel);
		// This listener behaves like the time listener: it is attached after the model, so only
		// later selection changes reach it.
		dateFormat.addItemListener(new DateItemChangeListener());
		DefaultComboBoxModel dateSeparatorModel = new DefaultComboBoxModel(DateSeparator.values());
		dateSeparator = new JComboBox();
		datePanel.add(dateSeparator, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		dateSeparator.setModel(dateSeparatorModel);
		return datePanel;
	}

	/** This defines the Naming List/Combo box */
	@Copyright ("Licensed Materials - Property of Example Software Co.\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Software Co. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.\n")
	public enum Naming
	{
		// The text is looked up once, when the enum class initializes, and is then returned by
		// toString for display.
		SQL(__.___2(AcsMriKeys_db.JDBC_NAMING_SQL)),
		SYS(__.___2(AcsMriKeys_db.JDBC_NAMING_SYSTEM));

		private final String text;
		private Naming(final String text) { this.text = text; }
		@Override public String toString() { return text; }
		/** returns the value that corresponds to this choice in the JDBC properties */
		public String getPropValue() { return (SQL == this ? "sql" : "system"); }
		/** constructs the correspond enum from the value provided
		    @param value   one of the legal values for this property
			@return the corresponding enum
			@throws IllegalArgumentException if no match can be found */
		public static Naming fromPropValue(final String value) throws IllegalArgumentException
		{
			// This check ignores case and returns SYS directly. The loop below would find the same
			// constant, since SYS has the property value "system".
			if ("system".equalsIgnoreCase(value))
			{
				return SYS;
			}
			for (Naming e : values())
			{
				// A null or empty value matches nothing here, because Naming has no server-default
				// entry. Both cases end in IllegalArgumentException.
				if (e.getPropValue().equalsIgnoreCase(value)) { return e; }
			}
			throw new IllegalArgumentException(String.format("Unexpected value for property %s: %s", getPropName(), value));
		}
		/** returns the key that this property has in the JDBC properties */
		public static String getPropName() { return "naming"; }
	}

	/** This defines the Decimal Separator List/Combo box */
	@Copyright ("Licensed Materials - Property of Example Software Co.\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Software Co. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.\n")
	public enum DecimalSeparator
	{
		// The empty property value stands for the server job default. fromPropValue maps "" back
		// to this constant.
		USE_SERVER_JOB(__.___2(AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT), ""),
		DOT(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_DOT), "."),
		COMMA(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_COMMA), ",");

		private final String text;
		private final String value;
		private DecimalSeparator(final String text, final String value) { this.text = text; this.value = value; }
		@Override public String toString() { return text; }
		/** returns the value that corresponds to this choice in the JDBC properties */
		public String getPropValue() { return value; }
		/** constructs the correspond enum from the value provided
		    @param value   one of the legal values for this property
			@return the corresponding enum
			@throws IllegalArgumentException if no match can be found */
		public static DecimalSeparator fromPropValue(final String value)
		{
			for (DecimalSeparator e : values())
			{
				if (e.getPropValue().equalsIgnoreCase(value)) { return e; }
			}
			throw new IllegalArgumentException(String.format("Unexpected value for property %s: %s", getPropName(), value));
		}
		/** returns the key that this property has in the JDBC properties */
		public static String getPropName() { return "decimal separator"; }
	}

	/** This defines the Time Format List/Combo box */
	@Copyright ("Licensed Materials - Property of Example Software Co.\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Software Co. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.\n")
	private enum TimeFormat
	{
		// The boolean says whether the time separator can be chosen. Only USE_SERVER_JOB and HMS
		// allow it.
		USE_SERVER_JOB(__.___2(AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT), true),
		EUR(__.___2(AcsMriKeys_db.JDBC_TIME_FMT_EUR), false),
		HMS(__.___2(AcsMriKeys_db.JDBC_TIME_FMT_HMS), true),
		ISO(__.___2(AcsMriKeys_db.JDBC_TIME_FMT_ISO), false),
		JIS(__.___2(AcsMriKeys_db.JDBC_TIME_FMT_JIS), false),
		USA(__.___2(AcsMriKeys_db.JDBC_TIME_FMT_USA), false);

		private final String text;
		private final boolean customizeable;
		private TimeFormat(final String text, final boolean customizeable) { this.text = text; this.customizeable = customizeable; }
		@Override public String toString() { return text; }
		/** returns the value that corresponds to this choice in the JDBC properties */
		public String getPropValue() { return (USE_SERVER_JOB == this ? "" : name().toLowerCase(LOC_US)); }
		/** constructs the correspond enum from the value provided
		    @param value   one of the legal values for this property
			@return the corresponding enum
			@throws IllegalArgumentException if no match can be found */
		public static TimeFormat fromPropValue(final String value)
		{
			for (TimeFormat e : values())
			{
				if (e.getPropValue().equalsIgnoreCase(value)) { return e; }
			}
			throw new IllegalArgumentException(String.format("Unexpected value for property %s: %s", getPropName(), value));
		}
		/** returns the key that this property has in the JDBC properties */
		public static String getPropName() { return "time format"; }
		/** indicates if the corresponding separator can be customized if this choice is used */
		public boolean canCustomizeSeparator() { return this.customizeable; }
	}

	/** This defines the Time Separator List/Combo box */
	@Copyright ("Licensed Materials - Property of Example Software Co.\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Software Co. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.\n")
	private enum TimeSeparator
	{
		// BLANK is stored as the letter "b", not as a space character. Matching ignores case, so
		// "B" also maps to BLANK.
		USE_SERVER_JOB(__.___2(AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT), ""),
		COLON(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_COLON), ":"),
		COMMA(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_COMMA), ","),
		DOT(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_DOT), "."),
		BLANK(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_BLANK), "b");

		private final String text;
		private final String value;
		private TimeSeparator(final String text, final String value) { this.text = text; this.value = value; }
		@Override public String toString() { return text; }
		/** returns the value that corresponds to this choice in the JDBC properties */
		public String getPropValue() { return value; }
		/** constructs the correspond enum from the value provided
		    @param value   one of the legal values for this property
			@return the corresponding enum
			@throws IllegalArgumentException if no match can be found */
		public static TimeSeparator fromPropValue(final String value)
		{
			for (TimeSeparator e : values())
			{
				if (e.getPropValue().equalsIgnoreCase(value)) { return e; }
			}
			throw new IllegalArgumentException(String.format("Unexpected value for property %s: %s", getPropName(), value));
		}
		/** returns the key that this property has in the JDBC properties */
		public static String getPropName() { return "time separator"; }
	}

	/** This defines the Date Format List/Combo box */
	@Copyright ("Licensed Materials - Property of Example Software Co.\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Software Co. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.\n")
	private enum DateFormat
	{
		// Separators can be customized only for USE_SERVER_JOB, DMY, MDY, YMD and JULIAN.
		USE_SERVER_JOB(__.___2(AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT), true),
		EUR(__.___2(AcsMriKeys_db.JDBC_DATE_FMT_EUR), false),
		ISO(__.___2(AcsMriKeys_db.JDBC_DATE_FMT_ISO), false),
		JIS(__.___2(AcsMriKeys_db.JDBC_DATE_FMT_JIS), false),
		DMY(__.___2(AcsMriKeys_db.JDBC_DATE_FMT_DMY), true),
		MDY(__.___2(AcsMriKeys_db.JDBC_DATE_FMT_MDY), true),
		YMD(__.___2(AcsMriKeys_db.JDBC_DATE_FMT_YMD), true),
		USA(__.___2(AcsMriKeys_db.JDBC_DATE_FMT_USA), false),
		JULIAN(__.___2(AcsMriKeys_db.JDBC_DATE_FMT_JUL), true);

		private final String text;
		private final boolean customizeable;
		private DateFormat(final String text, final boolean customizeable) { this.text = text; this.customizeable = customizeable; }
		@Override public String toString() { return text; }
		/** returns the value that corresponds to this choice in the JDBC properties */
		public String getPropValue() { return (USE_SERVER_JOB == this ? "" : name().toLowerCase(LOC_US)); }
		/** constructs the correspond enum from the value provided
		    @param value   one of the legal values for this property
			@return the corresponding enum
			@throws IllegalArgumentException if no match can be found */
		public static DateFormat fromPropValue(final String value)
		{
			for (DateFormat e : values())
			{
				if (e.getPropValue().equalsIgnoreCase(value)) { return e; }
			}
			throw new IllegalArgumentException(String.format("Unexpected value for property %s: %s", getPropName(), value));
		}
		/** returns the key that this property has in the JDBC properties */
		public static String getPropName() { return "date format"; }
		/** indicates if the corresponding separator can be customized if this choice is used */
		public boolean canCustomizeSeparator() { return this.customizeable; }
	}

	/** This defines the Date Separator List/Combo box */
	@Copyright ("Licensed Materials - Property of Example Software Co.\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Software Co. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.\n")
	private enum DateSeparator
	{
		// As with TimeSeparator, BLANK is stored as "b" and the server default is stored as "".
		USE_SERVER_JOB(__.___2(AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT), ""),
		FORWARDSLASH(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_FSLASH), "/"),
		DASH(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_DASH), "-"),
		DOT(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_DOT), "."),
		COMMA(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_COMMA), ","),
		BLANK(__.___2(AcsMriKeys_db.JDBC_SEPARATOR_BLANK), "b");

		private final String text;
		private final String value;
		private DateSeparator(final String text, final String value) { this.text = text; this.value = value; }
		@Override public String toString() { return text; }
		/** returns the value that corresponds to this choice in the JDBC properties */
		public String getPropValue() { return value; }
		/** constructs the correspond enum from the value provided
		    @param value   one of the legal values for this property
			@return the corresponding enum
			@throws IllegalArgumentException if no match can be found */
		public static DateSeparator fromPropValue(final String value)
		{
			for (DateSeparator e : values())
			{
				if (e.getPropValue().equalsIgnoreCase(value)) { return e; }
			}
			throw new IllegalArgumentException(String.format("Unexpected value for property %s: %s", getPropName(), value));
		}
		/** returns the key that this property has in the JDBC properties */
		public static String getPropName() { return "date separator"; }
	}

	/**
	* Item Changed listener for when the user chooses a new time format.
	* This is used to enable/disable the time separator combo box based on whether or not
	* the choice actually uses a customizeable separator.
	*/
	@Copyright ("Licensed Materials - Property of Example Software Co.\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Software Co. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.\n")
	private class TimeItemChangeListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent ie)
		{
			// A selection change fires DESELECTED for the old item and SELECTED for the new one.
			// Only the new item decides the separator's state.
			if (ie.getStateChange() == ItemEvent.SELECTED)
			{
				// The cast holds because the timeFormat model contains only TimeFormat constants.
				final boolean e = ((TimeFormat)ie.getItem()).canCustomizeSeparator();
				timeSeparatorLabel.setEnabled(e);
				timeSeparator.setEnabled(e);
			}
		}
	}

	/**
	* Item Changed listener for when the user chooses a new date format.
	* This is used to enable/disable the date separator combo box based on whether or not
	* the choice actually uses a customizeable separator.
	*/
	@Copyright ("Licensed Materials - Property of Example Software Co.\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Software Co. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.\n")
	private class DateItemChangeListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent ie)
		{
			if (ie.getStateChange() == ItemEvent.SELECTED)
			{
				// The cast holds because the dateFormat model contains only DateFormat constants.
				// The label and combo are always toggled together.
				final boolean e = ((DateFormat)ie.getItem()).canCustomizeSeparator();
				dateSeparatorLabel.setEnabled(e);
				dateSeparator.setEnabled(e);
			}
		}
	}
}
