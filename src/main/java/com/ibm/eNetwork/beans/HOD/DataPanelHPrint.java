package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.print.PrinterNameDirectory;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.RestrictedHTextField;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.jni.JNILoadException;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.management.ManagementFactory;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Configuration panel for host print sessions. It builds the print destination controls from the
 * terminal type (3270, 5250 or VT), the platform and whether this is the ACS package. It keeps the
 * PDT list in step with the host code page and enables each field only when the chosen destination
 * can use it.
 */
public class DataPanelHPrint extends DataPanel implements
		WinPrintSelectListener, HODConstants, WindowListener, ActionListener {
	protected static final int LANGUAGE_NONE = 0;
	protected static final int LANGUAGE_SBCS = 1;
	protected static final int LANGUAGE_DBCS = 2;
	protected static final int LANGUAGE_JAPAN = 3;
	protected static final int LANGUAGE_KOREA = 4;
	protected static final int LANGUAGE_CHINA = 5;
	protected static final int LANGUAGE_TAIWAN = 6;
	protected static final int LANGUAGE_THAI = 7;
	protected static final int LANGUAGE_VTARABIC = 8;
	protected static final int LANGUAGE_VTHEBREW = 9;
	protected static final int LANGUAGE_VIETNAM = 10;
	protected static final int LANGUAGE_LAO = 11;
	protected static final String MSG_FILE = "cfgsv";
	protected static final String WP_MSG_FILE = "winprt";
	protected static final String PO_MSG_FILE = "policy";
	private PrinterNameDirectory printerDirectory;
	private DataChoice pdtFileChoices;
	private Properties printerNameProperties;
	private Properties printerNameSubList;
	private Data printerName;
	private DataText fileName;
	private DataBoolean separateFiles;
	private DataText intervTime;
	private int langCategoryOfCurrentPDTList = LANGUAGE_NONE;
	private HButton continueButton, cancelButton;
	private boolean selectedContinueButton;
	private DataPanel dpHPrintSession;
	private DataChoicePrintTo printTo;
	private DataBoolean useWindowsDefaultPrinter;
	private DataText windowsPrinterName;
	private DataBoolean usePDT;
	private String className = this.getClass().getName();
	private String defaultPDT = "";
	protected boolean is3270 = false;
	protected boolean is5250 = false;
	protected boolean isVT = false;
	protected boolean isMac = false;
	private String WINPRT_MSG = "winprt";
	private DataButton selectPrinter;
	private HODDialog confirmDlg = null;
	private HButton confirmContinueButton;
	private WinPrintDialog wpDlg = null;
	private HODDialog infoDialog;
	private HButton info_ok;
	private Object anchor;
	private String windowsDefaultPrinterName;
	private String selectedPrinterName;
	private WinPrintHelper wpHelper = null;
	private DataBoolean useAdobePDF;
	private DataBoolean viewFileInBrowser;

	public DataPanelHPrint(Environment env) {
		super(env);
	}

	public DataPanelHPrint(String terminalId, Environment env,
			DataPanel dpHPrintSession) {
		this(env);

		// Terminal ids "1" and "5" both count as 3270, "6" as 5250 and "3" as VT. Any other id
		// leaves all three flags false, so no terminal-specific fields are built.
		is3270 = (terminalId.equals("5") || terminalId.equals("1"));
		is5250 = terminalId.equals("6");
		isVT = terminalId.equals("3");

		isUnix = BaseEnvironment.isUnix();
		isMac = BaseEnvironment.isMac();

		// Windows printing is offered only on Windows and never for VT. This flag decides whether
		// the Windows printer fields exist at all, and setEnabledDisabled null-checks them for
		// that reason.
		bUseWindowsPrinter = BaseEnvironment.isWindows() && !isVT;
		this.dpHPrintSession = dpHPrintSession;
		init_ras();

		selectPrinter = new DataButton(env.getMessage(WINPRT_MSG,
				"WPIN_SELECT_PRT"), env);
		selectPrinter.setAccessDesc(env.getMessage(WINPRT_MSG,
				"WPIN_SELECT_PRT_DESC"));

		printTo = new DataChoicePrintTo(env.getMessage(WINPRT_MSG,
				"WPIN_USE_WINDOWS_PRINTER"), env, bUseWindowsPrinter);
		printTo.addPropertyChangeListener(this);
		addData(printTo, env.getMessage(WINPRT_MSG, "WPIN_USE_WIN_DESC"));

		if (is3270) {
			useAdobePDF = new DataBoolean("KEY_PDF_USE_ADOBE_PDF",
					"useAdobePDF", "KEY_YES", "KEY_NO", env, env.getMessage(
							WINPRT_MSG, "WPIN_USE_ADOBE_Y_DESC"), env
							.getMessage(WINPRT_MSG, "WPIN_USE_ADOBE_N_DESC"));
			useAdobePDF.addPropertyChangeListener(this);

			viewFileInBrowser = new DataBoolean("KEY_PDF_VIEW_IN_BROWSER",
					"viewJobInBrowser", "KEY_YES", "KEY_NO", env, env
							.getMessage(WINPRT_MSG, "WPIN_VIEW_BROWSER_Y_DESC"),
							env.getMessage(WINPRT_MSG,
									"WPIN_VIEW_BROWSER_N_DESC"));
			viewFileInBrowser.addPropertyChangeListener(this);
		}

		// multiple items for windows printing
		if (bUseWindowsPrinter) {

			// If the native helper cannot be loaded this is an empty string, and the panel still
			// builds.
			windowsDefaultPrinterName = getDefaultWindowsPrinterName();
			selectedPrinterName = windowsDefaultPrinterName;

			useWindowsDefaultPrinter = new DataBoolean(env.getMessage(
					WINPRT_MSG, "WPIN_USE_WINDOWS_DEFAULT_PRINTER"),
					"useWindowsDefaultPrinter", env.getMessage(WINPRT_MSG,
							"WPIN_USE_DEFAULT"), env.getMessage(WINPRT_MSG,
							"WPIN_OTHER"), env, env.getMessage(WINPRT_MSG,
							"WPIN_USE_DEFAULT_DESC"), env.getMessage(
							WINPRT_MSG, "WPIN_USE_OTHER_DESC"));
			useWindowsDefaultPrinter.addPropertyChangeListener(this);
			addData(useWindowsDefaultPrinter);

			windowsPrinterName = new DataText(env.getMessage(WINPRT_MSG,
					"WPIN_WINDOWS_PRINTER_NAME"), "windowsPrinterName", env);

			// only administrators may type the printer name
			if (!DataPanel.isAdmin())
				((RestrictedHTextField) windowsPrinterName.getDataField())
						.setEditable(false);

			addData(windowsPrinterName, env.getMessage(WINPRT_MSG,
					"WPIN_WIN_PRT_NAME_DESC"));

			selectPrinter.getButton().addActionListener(this);
			addData(selectPrinter);

			// Outside the ACS package the usePDT switch is part of the Windows printer group.
			// Under ACS it is created separately below and grouped with the PDT list instead.
			if (is3270 && !BaseEnvironment.isAcsPackage()) {
				usePDT = new DataBoolean(env.getMessage(WINPRT_MSG,
						"WPIN_USE_PDT"), "usePDT", "KEY_YES", "KEY_NO",
						env, env.getMessage(WINPRT_MSG,
								"WPIN_USE_PDT_Y_DESC"), env.getMessage(
								WINPRT_MSG, "WPIN_USE_PDT_N_DESC"));
				usePDT.addPropertyChangeListener(this);
				addData(usePDT);
			}

			// The group size must match the number of fields added just above: the default flag,
			// the name and the select button, plus usePDT when it exists, so 4 for 3270 outside
			// ACS and 3 otherwise.
			addGroup(new DataGroup(env.getMessage(WINPRT_MSG,
					"WPIN_WINDOWS_PRINTER"), "useWindowsDefaultPrinter",
					is3270 && !BaseEnvironment.isAcsPackage() ? 4 : 3));
		}

		if (BaseEnvironment.isAcsPackage()) {
			usePDT = new DataBoolean(env.getMessage(WINPRT_MSG, "WPIN_USE_PDT"),
					"usePDT", "KEY_YES", "KEY_NO", env, env.getMessage(
							WINPRT_MSG, "WPIN_USE_PDT_Y_DESC"), env.getMessage(
							WINPRT_MSG, "WPIN_USE_PDT_N_DESC"));
			usePDT.addPropertyChangeListener(this);
		}

		// The printer directory and PDT list exist only for 3270, VT or ACS. Every later use of
		// pdtFileChoices, including addPDTFileNameListener, relies on this same condition or on a
		// null check.
		if (is3270 || isVT || BaseEnvironment.isAcsPackage()) {
			try {
				if (BaseEnvironment.isAcsPackage())
					printerDirectory = AcsOnly.loadPrinterNameDirectory();
				else
					printerDirectory = PrinterNameDirectory
							.createPrinterNameDirectory(false, "");
				printerNameProperties = printerDirectory
						.getPrinterNameProperties();
				if (DebugFlag.DEBUG && traceLevel >= 2)
					traceMessage(className + "." + "ctor " //$NON-NLS-1$
							+ "PrinterNameDirectory-properties=" //$NON-NLS-1$
							+ printerNameProperties);
			} catch (Exception e) {
				if (DebugFlag.DEBUG && traceLevel >= 2)
					traceMessage(className + "." + "ctor " //$NON-NLS-1$
							+ "exception while creating PrinterNameDirectory"); //$NON-NLS-1$
			}

			// Build the list of installable PDT names which we use for displaying
			// the nls strings
			// in the PDT list box later.
			// At this point language category is not known, so the list only
			// holds the "none" entry; the sub-list of PDT names is built later
			// based on language category.
			printerNameSubList = new Properties();
			boolean first = true;
			// For VT the "none" entry maps to an empty file name. Other types map it to "/?/"
			// followed by the localized "none" text, so a file name is never empty there.
			if (isVT)
				printerNameSubList.put(env.nls("KEY_NONE"), ""); //$NON-NLS-1$
			else
				printerNameSubList.put(env.nls("KEY_NONE"), "/?/" //$NON-NLS-1$
						+ env.nls("KEY_NONE")); //$NON-NLS-1$

			langCategoryOfCurrentPDTList = LANGUAGE_NONE;

			pdtFileChoices = new DataChoice("KEY_PRINT_PDT_FILE", "PDTFile", //$NON-NLS-1$ //$NON-NLS-2$
					printerNameSubList, true, false, false, env);
			// first is never cleared, so this runs whenever the terminal is VT.
			if (first && isVT)
			{ // VT starts with an empty PDT selection
				pdtFileChoices.setValue(""); //$NON-NLS-1$
			}
		}

		// Under ACS on an operating system whose name does not contain "windows", the printer name
		// is an editable list of the system's printers. Everywhere else it is free text.
		if (BaseEnvironment.isAcsPackage()
				&& !ManagementFactory
						.getOperatingSystemMXBean().getName()
						.toLowerCase(Locale.US).contains("windows")) { //$NON-NLS-1$

			printerName = new DataChoice("KEY_PRINT_PRINTER_NAME", //$NON-NLS-1$
					"printerName", getOtherPrinterNames(), true, env) { //$NON-NLS-1$

				{
					choice.setEditable(true);
					setValue("");
				}

				@Override
				public void setValue(String value) {
					choice.setSelectedItem(value);
				}
				
				@Override
				public String getValue() {
					// Appending "" returns the selected item, typed or picked, as a String.
					return this.choice.getSelectedItem() + "";
				}

				@Override
				public Vector getValues() {
					Vector values = new Vector();
					// A typed name that is not in the list is appended, so the current value
					// always counts as one of the valid values.
					values.addAll(super.getValues());
					String value = getValue();
					if (!values.contains(value))
						values.add(value);
					return values;
				}
			};
		} else {
			printerName = new DataText("KEY_PRINT_PRINTER_NAME", "printerName", //$NON-NLS-1$ //$NON-NLS-2$
					env);
		}

		fileName = new DataText("KEY_PRINT_FILE_NAME", "printFileName", env); //$NON-NLS-1$ //$NON-NLS-2$

		separateFiles = new DataBoolean("KEY_PRINT_SEPARATE_FILES", //$NON-NLS-1$
				"separateFiles", "KEY_YES", "KEY_NO", env, env.getMessage( //$NON-NLS-1$ //$NON-NLS-2$
						"hod", "KEY_PRT_SEP_Y_DESC"), //$NON-NLS-1$ //$NON-NLS-2$
				env.getMessage("hod", "KEY_PRT_SEP_N_DESC")); //$NON-NLS-1$ //$NON-NLS-2$
		separateFiles.addPropertyChangeListener(this);

		// The 5250 fields are created only with a session panel, because they listen to that
		// panel's host code pages. intervTime is created for every 5250 panel.
		if (is5250) {
			if (dpHPrintSession != null) {

				prtManufacturer = new DataChoice("KEY_PRINTER_MANUFACTURER", //$NON-NLS-1$
						"printerManufacturer", preparePrinterManufacturerChoices(), true, false, //$NON-NLS-1$
						true, env, MRIFile);

				prtModel = new DataChoice("KEY_PRINTER_MODEL", "printerModel", //$NON-NLS-1$ //$NON-NLS-2$
						preparePrinterModelChoices(), true, false, true, env, MRIFile, true);
				prtModel.setUnix(isUnix);
				drawer1 = new DataChoice("KEY_DRAWER_1", "drawer1", //$NON-NLS-1$ //$NON-NLS-2$
						prepareDrawerChoices(), false, false, true, env,
						MRIFile);
				drawer2 = new DataChoice("KEY_DRAWER_2", "drawer2", //$NON-NLS-1$ //$NON-NLS-2$
						prepareDrawerChoices(), false, false, true, env,
						MRIFile);
				envelope = new DataChoice("KEY_ENVELOPE_HOPPER", //$NON-NLS-1$
						"envelopeHopper", prepareEnvelopeHopperChoices(), //$NON-NLS-1$
						false, false, true, env, MRIFile);
				cp899 = new DataBoolean("KEY_ASCII_CODEPAGE_899", //$NON-NLS-1$
						"asciiCodePage899", "KEY_YES", "KEY_NO", env, MRIFile, //$NON-NLS-1$ //$NON-NLS-2$
						env.getMessage("hod", "KEY_899_Y_DESC"), env.getMessage( //$NON-NLS-1$ //$NON-NLS-2$
								"hod", "KEY_899_N_DESC")); //$NON-NLS-1$
				((DataPanelHPrintSession) dpHPrintSession)
						.getDataPanelConnection().addHostCodePagesListener(this);
			}

			intervTime = new DataText("KEY_PRINT_INTERVTIME", "intervTime", //$NON-NLS-1$ //$NON-NLS-2$
					true, env);
		}

		// The order of these addData calls must match the DataGroup below: it starts at
		// useAdobePDF for 3270 and at separateFiles otherwise.
		if (is3270)
			addData(useAdobePDF);

		addData(separateFiles);

		if (is3270 && !BaseEnvironment.isAcsPackage())
			addData(viewFileInBrowser);

		addData(fileName, env.getMessage("hod", "KEY_FILE_NAME_DESC")); //$NON-NLS-1$ //$NON-NLS-2$

		// flow-down data group for the print-to-file options
		int groupSize = 2;
		if (is3270) {
			groupSize = BaseEnvironment.isAcsPackage() ? 3 : 4;
		}
		addGroup(new DataGroup(env.nls("KEY_PDF_PRINT_TO_FILE"),
				is3270 ? "useAdobePDF" : "separateFiles", groupSize));

		if (BaseEnvironment.isAcsPackage())
			addData(usePDT);

		if (is3270 || isVT || BaseEnvironment.isAcsPackage())
			addData(pdtFileChoices, env.getMessage("hod", "KEY_PDT_LIST_DESC")); //$NON-NLS-1$ //$NON-NLS-2$

		if (BaseEnvironment.isAcsPackage())
			addGroup(new DataGroup(env.getMessage("hod", "KEY_PRINT_PDT_FILE"), //$NON-NLS-1$ //$NON-NLS-2$
					"usePDT", 2)); //$NON-NLS-1$

		addData(printerName, env.getMessage("hod", "KEY_PRT_NAME_DESC")); //$NON-NLS-1$ //$NON-NLS-2$

		if (is5250) {
			// The 5250 printer model fields are shown only with a session panel and outside ACS.
			// They are still created under ACS, so the listeners added in the constructor stay
			// valid.
			if (dpHPrintSession != null && !BaseEnvironment.isAcsPackage()) {
				addData(prtManufacturer, env.getMessage("hod", //$NON-NLS-1$
						"KEY_PRT_MANUFACT_DESC")); //$NON-NLS-1$

				addData(prtModel,
						env.getMessage("hod", "KEY_PRT_MODEL_DESC")); //$NON-NLS-1$ //$NON-NLS-2$

				addData(drawer1, env.getMessage("hod", "KEY_DRW1_DESC")); //$NON-NLS-1$ //$NON-NLS-2$
				addData(drawer2, env.getMessage("hod", "KEY_DRW2_DESC")); //$NON-NLS-1$ //$NON-NLS-2$
				addData(envelope, env.getMessage("hod", "KEY_ENV_DESC")); //$NON-NLS-1$ //$NON-NLS-2$
				addData(cp899);

				// reload the model list when the manufacturer changes
				prtManufacturer.addPropertyChangeListener(this);
			}
			addData(
					intervTime,
					env
							.getMessage("hod", "KEY_INACTIVITY_DESC")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		validate();
	}

	/**
	 * Printer names from the system, used only by the editable ACS list. Only Linux and Mac are
	 * queried. The result always holds at least one entry, an empty name, so the choice is never
	 * built from an empty list.
	 */
	private Enumeration<String> getOtherPrinterNames() {
		String os = ManagementFactory
				.getOperatingSystemMXBean().getName().toLowerCase(Locale.US);

		LinkedList<String> printNames = new LinkedList<String>();

		if (os.contains("linux") || os.contains("mac")) { //$NON-NLS-1$ //$NON-NLS-2$
			Enumeration printerList = AcsOnly.getNonWindowsPrinterNames();
			for (Object name : Collections.list(printerList)) {
				printNames.add((String) name);
			}
		}
		if (printNames.isEmpty())
			printNames.add(""); // ensure at least one name
		return Collections.enumeration(printNames);
	}

	/**
	 * Applies Mac defaults once per profile. The MacSettingsSet flag is stored in the properties
	 * and the profile is written at once, so later user changes are not overwritten. A missing
	 * flag reads as false.
	 */
	public void setMacDefaults() {

		Properties props = getProperties();
		boolean macSettingsSet = (new Boolean(props
				.getProperty("MacSettingsSet"))).booleanValue();
		if (BaseEnvironment.isMac() && !macSettingsSet) {
			// "2" is a DataChoicePrintTo value; setEnabledDisabled reads it back through
			// getUseWindowsPrinter and getPrintDestination.
			printTo.setValue("2");
			if (is3270)
				useAdobePDF.setValue(String.valueOf(false));
			separateFiles.setValue(String.valueOf(true));
			// Print to file is used as a pipe into lpr. The file name starts with "| ", and $< is
			// left in for the print code to fill in.
			fileName.setValue("| lpr -r $<");
			props.put("MacSettingsSet", (new Boolean(true)).toString());
			env.writeProfile();

		}
	}

	/**
	 * Does nothing when no PDT list was built. In that case printTo and usePDT get no listener
	 * either.
	 */
	public void addPDTFileNameListener(PropertyChangeListener listener) {
		if (pdtFileChoices == null)
			return;
		pdtFileChoices.addPropertyChangeListener(listener);

		printTo.addPropertyChangeListener(listener);

		// usePDT exists on this path only with Windows printing and either 3270 or ACS, so the
		// same condition guards it here.
		if (bUseWindowsPrinter && (is3270 || BaseEnvironment.isAcsPackage()))
			usePDT.addPropertyChangeListener(listener);
	}

	/**
	 * Unlike the add method, this has no null guard. Call it only on panels that have a PDT list.
	 */
	public void removePDTFileNameListener(PropertyChangeListener listener) {
		pdtFileChoices.removePropertyChangeListener(listener);

		printTo.removePropertyChangeListener(listener);

		if (bUseWindowsPrinter && (is3270 || BaseEnvironment.isAcsPackage()))
			usePDT.removePropertyChangeListener(listener);
	}

	/**
	 * Adds a PropertyChangeListener to the DataBoolean useAdobePDF.
	 */
	public void addUseAdobePDFListener(PropertyChangeListener listener) {
		if (useAdobePDF != null)
			useAdobePDF.addPropertyChangeListener(listener);
	}

	/**
	 * Removes a PropertyChangeListener from the DataBoolean useAdobePDF.
	 */
	public void removeUseAdobePDFListener(PropertyChangeListener listener) {
		if (useAdobePDF != null)
			useAdobePDF.removePropertyChangeListener(listener);
	}

	/**
	 * Loads the native Windows print helper on first use. Returns an empty string if it cannot be
	 * loaded, rather than throwing.
	 */
	String getDefaultWindowsPrinterName() {
		if (wpHelper == null)
			try {
				loadJNIFiles();
			} catch (JNILoadException e) {
				return "";
			}
		return wpHelper.getDefaultPrinterName();
	}

	/**
	 * This method returns the name of the Windows printer currently selected
	 * 
	 * @return the name of the selected print destination
	 */

	protected String getCurrentWindowsPrinter() {
		// Without Windows printing the field does not exist, and the current printer is reported
		// as an empty string.
		if (windowsPrinterName == null)
			return "";
		return windowsPrinterName.getValue();

	}

	/**
	 * This method shows a font selection dialog for the current Windows printer.
	 * 
	 * @return the name of the selected font as a String
	 */

	public String getPrinterFont(String preFontName, Component parentComponent) {
		return getPrinterFont(getCurrentWindowsPrinter(), preFontName,
				parentComponent);
	}

	/**
	 * Returns an empty string if the native helper cannot be loaded. The dialog is shown with the
	 * helper, so it needs that helper loaded first.
	 */
	private String getPrinterFont(String prtName, String preFontName,
			Component parentComponent) {
		if (wpHelper == null)
			try {
				loadJNIFiles();
			} catch (JNILoadException e) {
				return "";
			}
		WinFontDialog wfd = new WinFontDialog();
		wfd.setDataPanelHPrint(this);
		wfd.setPrinterName(prtName);
		wfd.setPreFontName(preFontName);
		wfd.setWinPrintHelper(wpHelper);
		wfd.show(parentComponent);
		return wfd.getSelectedFaceName();
	}

	/**
	 * The exception is passed on unchanged, so each caller decides what a failed load means. Both
	 * callers return an empty string.
	 */
	private void loadJNIFiles() throws JNILoadException {
		try {
			getWpHelper().loadJNIFiles();
			return;
		} catch (JNILoadException e) {
			throw e;
		}
	}

	/**
	 * The helper is created lazily and kept for the life of the panel.
	 */
	private WinPrintHelper getWpHelper() {
		if (wpHelper == null)
			wpHelper = new WinPrintHelper(env);
		return wpHelper;
	}

	/*******************************************************
	 * Build the list of names of installable printer table files (PDTs),
	 * filtered by the given language category, and pick the default PDT for
	 * that category.
	 * 
	 * @param languageCategory
	 */
	@SuppressWarnings("nls")
	private void buildPDTList(int languageCategory) {
		// Cleared first so that a category with no matching basic PDT, or a missing directory,
		// leaves an empty default.
		defaultPDT = "";
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceMessage(className + "." + "buildPDTList " //$NON-NLS-1$ //$NON-NLS-2$
					+ "method entry, languageCategory=" + languageCategory); //$NON-NLS-1$
		}

		LogUtility.logInfo("languageCategory: " + languageCategory);

		if (printerNameProperties == null)
			return;

		Enumeration rawNames = printerNameProperties.keys();

		printerNameSubList = new Properties();

		String rawName;
		String niceName;
		String pdtFileName;
		StringBuffer pdtFound = new StringBuffer();
		StringBuffer pdtAdded = new StringBuffer();
		while (rawNames.hasMoreElements()) {
			rawName = (String) rawNames.nextElement();

			pdtFound.append(rawName + " | ");

			// bidi considerations
			if (languageCategory == LANGUAGE_VTARABIC != printerDirectory
					.isVTArabic(rawName)) // exclusive OR
			{
				continue; // skip Arabic PDT
			}

			// bidi considerations
			if (languageCategory == LANGUAGE_VTHEBREW != printerDirectory
					.isVTHebrew(rawName)) // exclusive OR
			{
				continue; // skip Hebrew PDT
			}

			// Check for SBCS and DBCS based on language category sub-list
			if (rawName.startsWith("KEY_PDT_")) {

				if ("KEY_PDT_hodpd".equals(rawName)) {
					continue;
				}

				// e.g. if only SBCS, get rid
				// of DBCS
				if ((languageCategory == LANGUAGE_SBCS
						&& (printerDirectory.isDBCS(rawName)
								|| printerDirectory.isThai(rawName)
								|| printerDirectory.isVietnam(rawName) || printerDirectory
								.isLao(rawName)))
						|| // SBCS+Thai
						(languageCategory == LANGUAGE_DBCS && !printerDirectory
								.isDBCS(rawName))) {
					continue;
				}

				switch (languageCategory) {
				case LANGUAGE_JAPAN:
					if (!printerDirectory.isJapan(rawName)) {
						continue;
					}
					break;
				case LANGUAGE_KOREA:
					if (!printerDirectory.isKorea(rawName)) {
						continue;
					}
					break;
				case LANGUAGE_CHINA:
					if (!printerDirectory.isChina(rawName)) {
						continue;
					}
					break;
				case LANGUAGE_TAIWAN:
					if (!printerDirectory.isTaiwan(rawName)) {
						continue;
					}
					break;
				case LANGUAGE_THAI:
					if (!printerDirectory.isThai(rawName)) {
						continue;
					}
					break;
				case LANGUAGE_VIETNAM:
					if (!printerDirectory.isVietnam(rawName)) {
						continue;
					}
					break;
				case LANGUAGE_LAO:
					if (!printerDirectory.isLao(rawName)) {
						continue;
					}
					break;
				default:
					break;
				}
			}

			// nls names
			if (rawName.startsWith("KEY_PDT_")) {
				// If no localized text exists, the ACS package tries its own messages with the key
				// in upper case.
				niceName = env.nls(rawName);
				if (niceName.startsWith("KEY_PDT_")
						&& BaseEnvironment.isAcsPackage())
					niceName = AcsHod.getMessage(rawName.toUpperCase());
				// A name starting with "!" has no usable text. The 8-character "KEY_PDT_" prefix
				// is dropped and "Std_" added, so "KEY_PDT_abc" is shown as "Std_abc".
				if (niceName.startsWith("!")) {
					niceName = "Std_" + rawName.substring(8);
				}
			} else {
				niceName = rawName;
			}

			pdtFileName = (String) printerNameProperties.get(rawName);

			// add to list
			printerNameSubList.put(niceName, pdtFileName);
			pdtAdded.append(rawName + " | ");

			// Default choice for the category. These are substring tests, and the last matching
			// entry in table order wins. The basic_dbcs test runs for every category that did not
			// match an earlier branch.
			if (languageCategory == LANGUAGE_SBCS
					&& pdtFileName.indexOf("basic.hodpdt") > -1) {
				defaultPDT = pdtFileName;
			} else if ((languageCategory == LANGUAGE_THAI)
					&& (pdtFileName.indexOf("basic_thai.hodpdt") > -1)) {
				defaultPDT = pdtFileName;
			}

			else if ((languageCategory == LANGUAGE_VIETNAM)
					&& (pdtFileName.indexOf("basic_vietnam.hodpdt") > -1)) {
				defaultPDT = pdtFileName;
			}

			else if ((languageCategory == LANGUAGE_LAO)
					&& (pdtFileName.indexOf("basic_lao.hodpdt") > -1)) {
				defaultPDT = pdtFileName;
			}

			else if (pdtFileName.indexOf("basic_dbcs.hodpdt") > -1) {
				defaultPDT = pdtFileName;
			}
			if (DebugFlag.DEBUG && traceLevel >= 2) {
				traceMessage(className
						+ "."
						+ "buildPDTList "
						+ "choicebox entry: " + niceName + " = " + pdtFileName
						+ "    rawName-was=" + rawName);
			}
		}

		LogUtility.logInfo("PDTs found: " + pdtFound.toString());
		LogUtility.logInfo("PDTs added: " + pdtAdded.toString());
	}

	/*******************************************************
	 * create a modal dialog
	 */
	public void newInfoDialog(String prompt) {
		// Walks up the parents to the enclosing Frame. That frame is disabled while the dialog is
		// open and kept in anchor so that the OK button can enable it again.
		Object container = getParent();
		while (container instanceof Frame == false)
			container = ((Component) container).getParent();

		((Frame) container).setEnabled(false);
		anchor = container;

		infoDialog = new HODDialog(prompt, (Frame) container);
		infoDialog.setTitle(env.getMessage("winprt", "WPIN_PRT_SELECT")); //$NON-NLS-1$ //$NON-NLS-2$
		info_ok = new HButton(env.getMessage(MSG_FILE, "CS_OK")); //$NON-NLS-1$
		info_ok.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC")); //$NON-NLS-1$ //$NON-NLS-2$
		infoDialog.addButton(info_ok);
		info_ok.addActionListener(this);
		infoDialog.addWindowListener(this);
		// Modal, so show() returns only after the user has dismissed the dialog.
		infoDialog.setModal(true);
		infoDialog.pack();
		AWTUtil.center(infoDialog);
		infoDialog.show();
	}

	/**
	 * @return if PDTs are in use
	 */
	public boolean isPdtUse() {
		if (usePDT == null)
			return false;
		// A missing or non-"true" value reads as false.
		return new Boolean(usePDT.getValue()).booleanValue();
	}

	/**
	 * @return true if this panel is not attached to a session panel
	 */
	public boolean isRuntime() {
		return (dpHPrintSession == null);
	}

	// called with the printer chosen in the Windows printer selection dialog
	public void handleWinPrintSelect(WinPrintSelectEvent e) {
		String value = e.getSelection();
		boolean isDefaultPrinterSource = e.getDefaultSelection();
		String printer = e.getPrinter();

		// notify listeners of the new printer name before storing it
		windowsPrinterName.changes.firePropertyChange(windowsPrinterName
				.getPropertyName(), windowsPrinterName.getValue(), printer);
		windowsPrinterName.setValue(printer);
		selectedPrinterName = printer;

		// For 3270 without PDTs, only the printer name is relevant.
		if (!isPdtUse() && is3270)
			return; // no PDT to select for 3270

		String port = e.getPort();
		boolean exactMatch = false;

		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceMessage(className + "."
					+ "handleWinPrintSelect"
					+ "WinPrintSelectEvent received: " + "selection="
					+ value + "," + "defaultSelection="
					+ isDefaultPrinterSource + "," + "printer=" + printer
					+ "," + "port=" + port);
		}

		if (isVT)
		{
			printerName.setValue(port);
			return;
		} else if (is5250) {
			// A 5250 selection must contain a space. The first word is the manufacturer, so "HP
			// LaserJet 4" yields "HP"; a selection without a space is ignored.
			if (value == null || value.indexOf(" ") < 0)
				return;
			String manufacturer = value.substring(0, value.indexOf(" "));

			// find the manufacturer named by the first word of the selection
			Vector cmn = prtManufacturer.getValues();
			int i = 0;

			for (i = 0; i < cmn.size(); i++) {
				String t = (String) cmn.elementAt(i);
				// The manufacturer is compared without regard to case. The model is compared by
				// its localized text with spaces trimmed.
				if (manufacturer.toUpperCase().equals(t.toUpperCase())) {
					prtManufacturer.selectItem(i);

					// find const model name from the NLS-name
					Vector cmm = prtModel.getNLSStrings();
					int j;
					for (j = 0; j < cmm.size(); j++) {
						String model = (String) cmm.elementAt(j);
						model = env.getMessage(MRIFile, model);
						if (model.trim().equals(value.trim())) {
							prtModel.selectItem(j);
							printerName.setValue(port);
							exactMatch = true;
							if (isDefaultPrinterSource)
								value = env.getMessage(WP_MSG_FILE,
										"WPIN_DEF_MOD_SELECT_SUCCESSFUL", //$NON-NLS-1$
										value); //$NON-NLS-1$
							else
								value = env.getMessage(WP_MSG_FILE,
										"WPIN_MOD_SELECT_SUCCESSFUL", //$NON-NLS-1$
										value); //$NON-NLS-1$
							newInfoDialog(value);
							break;
						}
					}
					if (j >= cmm.size()) {
						String errMsg = env.getMessage(
								WP_MSG_FILE, "WPIN_NO_INSTALLED_MODEL", //$NON-NLS-1$
								value);
						newInfoDialog(errMsg);
						return;
					}
					break;
				}

			}
			if (i >= cmn.size()) {
				String errMsg = env.getMessage(
						WP_MSG_FILE,
						"WPIN_NO_MODEL_MANUFACTURER", manufacturer); //$NON-NLS-1$
				newInfoDialog(errMsg);
				return;
			}
			if (!exactMatch) {
				exactMatch = true;
				return;
			}
		} else // is3270
		{
			// 3270: the selection must equal a PDT's localized name, ignoring surrounding spaces.
			// On a match that PDT is chosen, the port becomes the printer name and a confirmation
			// is shown.
			Vector nlsMsgIDs = pdtFileChoices.getNLSStrings();
			int i = 0;
			while (i < nlsMsgIDs.size()) {
				String msgKey = (String) nlsMsgIDs.elementAt(i);
				String nlsValue = env.getMessage(MRIFile, msgKey);
				if (nlsValue.trim().equals(value.trim())) {
					pdtFileChoices.selectItem(i);
					printerName.setValue(port);
					exactMatch = true;
					if (isDefaultPrinterSource)
						value = env.getMessage(WP_MSG_FILE,
								"WPIN_DEF_PDT_SELECT_SUCCESSFUL", value); //$NON-NLS-1$
					else
						value = env.getMessage(WP_MSG_FILE,
								"WPIN_PDT_SELECT_SUCCESSFUL", //$NON-NLS-1$
								value); //$NON-NLS-1$
					newInfoDialog(value);
					break; // normal exit
				}
				i++;
			}
			if (i >= nlsMsgIDs.size()) {
				String errMsg = env
						.getMessage(WP_MSG_FILE, "WPIN_NO_INSTALLED_PDT", value); //$NON-NLS-1$
				newInfoDialog(errMsg);
				return;
			}
			if (!exactMatch) {
				exactMatch = true;
				return;
			}
		} // is3270
	}

	/**
	 * One listener serves every button this panel creates, and each is identified by its source.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == cancelButton) {
			// Read by adjustForHostCodePageChange after its modal dialog returns.
			selectedContinueButton = false;
			if (DebugFlag.DEBUG && traceLevel >= 2)
				traceMessage(className + "." + "actionPerformed " //$NON-NLS-1$ //$NON-NLS-2$
						+ "cancelButton depressed"); //$NON-NLS-1$
			unregister_ras();
		}

		if (e.getSource() == continueButton) {
			selectedContinueButton = true;
			if (DebugFlag.DEBUG && traceLevel >= 2)
				traceMessage(className + "." + "actionPerformed " //$NON-NLS-1$ //$NON-NLS-2$
						+ "continueButton depressed"); //$NON-NLS-1$
		}

		// launch the printer selection dialog
		if (e.getSource() == selectPrinter.getButton()) {
			if (DebugFlag.DEBUG && traceLevel >= 2)
				traceMessage(className + "." + "actionPerformed " //$NON-NLS-1$ //$NON-NLS-2$
						+ "selectPrinter button depressed");
			showWPDialog();
			if (DebugFlag.DEBUG && traceLevel >= 2)
				traceMessage(className + "." + "actionPerformed " //$NON-NLS-1$ //$NON-NLS-2$
						+ "returned from printer selection dialog");
		}

		// confirmed: close the confirmation and launch the select dialog
		if (e.getSource() == confirmContinueButton) {
			if (DebugFlag.DEBUG && traceLevel >= 2)
				traceMessage(className + "." + "actionPerformed " //$NON-NLS-1$ //$NON-NLS-2$
						+ "confirmContinue button depressed");
			if (confirmDlg != null) {
				confirmDlg.setVisible(false);
				confirmDlg.dispose();
			}
			showWPDialog();
			if (DebugFlag.DEBUG && traceLevel >= 2)
				traceMessage(className + "." + "actionPerformed " //$NON-NLS-1$ //$NON-NLS-2$
						+ "returned from printer selection dialog");
		}

		if (e.getSource() == info_ok) {
			if (DebugFlag.DEBUG && traceLevel >= 2)
				traceMessage(className + "." + "actionPerformed " //$NON-NLS-1$ //$NON-NLS-2$
						+ "information dialog OK button depressed");
			((Frame) anchor).setEnabled(true);
			infoDialog.setVisible(false);
			infoDialog.dispose();
		}
	}

	/**
	 * The parent frame is disabled while the selection dialog runs and enabled again when this
	 * method ends. The PDT setting and this listener are passed on only if the dialog allows
	 * proceeding.
	 */
	private void showWPDialog() {
		AWTUtil.findParentFrame(this).setEnabled(false);
		wpDlg = new WinPrintDialog(this,
				windowsPrinterName.getValue());
		wpDlg.show(this);

		AWTUtil.findParentFrame(this).setEnabled(false);

		if (!wpDlg.canProceed())
			newInfoDialog(env.getMessage(PO_MSG_FILE, "KEY_FUDOMA_RS")); //$NON-NLS-1$
		else {
			wpDlg.addWinPrintSelectListener(this);
			wpDlg.setUsePDT(isPdtUse());
			if (wpDlg.isOK)
				wpDlg.handleOk();
		}
		AWTUtil.findParentFrame(this).setEnabled(true);
	}

	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Closing any dialog this panel listens to only disposes it. Buttons that were not pressed
	 * leave their flags as they were.
	 */
	public void windowClosing(WindowEvent e) {
		Window w = (Window) e.getSource();
		w.dispose();
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public Environment getenv() {
		return env;
	}

	/***************************************************
	 * Handle PDT list changes and user interaction associated with those list
	 * changes that result from a host code page change. Returns false if the
	 * user cancels the change.
	 */
	protected boolean adjustForHostCodePageChange(String newHostCodePage,
			int languageCategory) {

		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceMessage(className + "." + "adjustForHostCodePageChange " //$NON-NLS-1$ //$NON-NLS-2$
					+ "newHostCodePage=" + newHostCodePage //$NON-NLS-1$
					+ "languageCategory=" + languageCategory); //$NON-NLS-1$
		}

		HODDialog dd;

		// Set to true first, so that the flow continues when no dialog is shown. Only the Cancel
		// button sets it to false, while the modal dialog is open.
		selectedContinueButton = true;

		// ask the user before replacing an already built PDT list
		if (languageCategory != LANGUAGE_VTARABIC
				&& languageCategory != LANGUAGE_VTHEBREW
				&& !BaseEnvironment.isAcsPackage()
				&& langCategoryOfCurrentPDTList != LANGUAGE_NONE) {
			dd = new HODDialog(env.getMessage("hod", //$NON-NLS-1$
					"KEY_PRINT_CHOOSE_PDT", newHostCodePage, //$NON-NLS-1$
					pdtFileChoices.getKeyValue()),
					AWTUtil.findParentFrame(this));
			dd.setTitle(env.nls("KEY_HOD")); //$NON-NLS-1$

			continueButton = new HButton(env.nls("KEY_CONTINUE")); //$NON-NLS-1$
			continueButton.setAccessDesc(env
					.getMessage("hod", "KEY_CONTINUE_DESC")); //$NON-NLS-1$ //$NON-NLS-2$
			continueButton.addActionListener(this);
			dd.addButton(continueButton);

			cancelButton = new HButton(env.nls("KEY_CANCEL")); //$NON-NLS-1$
			cancelButton.setAccessDesc(env
					.getMessage("hod", "KEY_CANCEL_DESC")); //$NON-NLS-1$ //$NON-NLS-2$
			cancelButton.addActionListener(this);
			dd.addButton(cancelButton);

			dd.addWindowListener(this);
			dd.pack();
			AWTUtil.center(dd, AWTUtil.findParentFrame(this));
			dd.show();
			if (DebugFlag.DEBUG && traceLevel >= 2) {
				traceMessage(className + "." + "adjustForHostCodePageChange " //$NON-NLS-1$ //$NON-NLS-2$
						+ "returned from KEY_PRINT_CHOOSE_PDT dialog"); //$NON-NLS-1$
			}
			if (!selectedContinueButton)
				return false;
		}

		// The 5250 host print list is not PDT-based outside ACS, so nothing is rebuilt there.
		if ((!is5250) || BaseEnvironment.isAcsPackage()) {
			buildPDTList(languageCategory);
			// The "&& false" means this block never runs. An empty list is loaded like any other.
			if (printerNameSubList.isEmpty() && false) {

				dd = new HODDialog(env.getMessage("hod", "KEY_PRINT_NO_PDTS", //$NON-NLS-1$ //$NON-NLS-2$
						newHostCodePage), AWTUtil.findParentFrame(this));
				dd.setTitle(env.nls("KEY_HOD")); //$NON-NLS-1$
				HButton buttonOK = new HButton(env.nls("KEY_OK")); //$NON-NLS-1$
				buttonOK.setAccessDesc(env.getMessage(
								"hod", "KEY_OK_DESC")); //$NON-NLS-1$ //$NON-NLS-2$
				dd.addButton(buttonOK);
				dd.addWindowListener(this);
				dd.pack();
				AWTUtil.center(dd, AWTUtil
						.findParentFrame(this));
				dd.show();

				// this is our first attempt at building a list -- don't quit
				if (langCategoryOfCurrentPDTList == LANGUAGE_NONE) {
					langCategoryOfCurrentPDTList = languageCategory;
					return true;
				} else {
					return false;
				}
			}
			// Load the list, then select its default. defaultPDT is set by buildPDTList just
			// above.
			pdtFileChoices.loadList(printerNameSubList);
			pdtFileChoices.setValue(defaultPDT);
			validate();

			// Recorded only after the list is loaded, so the next code page change knows a list
			// exists and asks first.
			langCategoryOfCurrentPDTList = languageCategory;
		}
		return true;
	}

	/** This method is used to set the properties for this panel. */
	public void setProperties(Properties properties) {
		super.setProperties(properties);

		// A missing or empty PDTFile takes the default for the current list.
		if ((properties.getProperty("PDTFile") == null || properties //$NON-NLS-1$
				.getProperty("PDTFile").equals("")) && pdtFileChoices != null) { //$NON-NLS-1$ //$NON-NLS-2$
			pdtFileChoices.setValue(defaultPDT);
		}

		// With the customizing object, the 5250 manufacturer and model come from the host and
		// cannot be edited.
		if (is5250 && dpHPrintSession != null) {
			if (properties.getProperty("useCustomizingObject") //$NON-NLS-1$
					.equals("true")) //$NON-NLS-1$
			{
				prtManufacturer.setEnabled(false);
				prtModel.setEnabled(false);
			}
		}
		// A saved Windows printer name becomes the remembered selection only when the default
		// printer is not in use and the name is not empty.
		if ((!Boolean.valueOf(
				properties.getProperty("useWindowsDefaultPrinter")) //$NON-NLS-1$
				.booleanValue())
				&& (null != properties.getProperty("windowsPrinterName")) //$NON-NLS-1$
				&& (!"".equals(properties.getProperty("windowsPrinterName")))) //$NON-NLS-1$ //$NON-NLS-2$
			selectedPrinterName = properties.getProperty("windowsPrinterName"); //$NON-NLS-1$
		// With a null event, the enabled states are recomputed from the loaded values alone.
		setEnabledDisabled(null);
	}

	/** This method is used to get the properties for this panel. */
	public Properties getProperties() {

		// The superclass fills the properties field, which is changed and returned here.
		super.getProperties();

		// an empty inactivity time is stored as 0
		String value = properties.getProperty("intervTime"); //$NON-NLS-1$

		// A blank inactivity time is stored as "0".
		if (value != null)
			if (value.trim().equals("")) //$NON-NLS-1$
				properties.put("intervTime", "0"); //$NON-NLS-1$ //$NON-NLS-2$

		return properties;

	}

	/** This routine is used to handle any changes made to the panel. */
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		String property = event.getPropertyName();

		if (property.equals("codePage")) //$NON-NLS-1$
		{

			String newValue = (String) event.getNewValue();
			String oldValue = (String) event.getOldValue();

			// The manufacturer and model lists are swapped only when the code page moves between
			// SBCS and DBCS. A change within one kind leaves them alone.
			boolean newIsSBCS = !(CodePage.isDBCSCodePage(newValue));
			boolean oldIsSBCS = !(CodePage.isDBCSCodePage(oldValue));

			if ((newIsSBCS && oldIsSBCS) || ((!newIsSBCS) && (!oldIsSBCS)))
				// we don't want to switch if the newList and oldList are the
				// same
				;
			else {
				// we have switched between SBCS and DBCS, use correct printer
				// manufacturer and model lists.
				String mfr = prtManufacturer.getValue();
				choosePrinterList(newIsSBCS);
				loadPrinterManufacturerList();
				boolean containsMfr = prtModelCurrent.get(mfr) != null;
				if (!containsMfr)
					mfr = MFR_IBM;

				prtManufacturer.setValue(mfr);
			}

		}

		// when the manufacturer changes we load the list of its printer models

		else if (property.equals("printerManufacturer")) //$NON-NLS-1$
		{
			loadPrinterModelList((String) event.getNewValue());

		} else if (property.equals("useCustomizingObject")) { //$NON-NLS-1$
			boolean newValue = (new Boolean((String) event.getNewValue()))
					.booleanValue();
			boolean oldValue = (new Boolean((String) event.getOldValue()))
					.booleanValue();

			if (newValue != oldValue) {
				prtManufacturer.setEnabled(!newValue);
				prtModel.setEnabled(!newValue);
			}
		} else
			setEnabledDisabled(event);

	}

	/**
	 * true shows the Windows default printer, false the printer selected last.
	 */
	private void initWindowsPrinterField(boolean isWindows) {
		if (isWindows)
			windowsPrinterName.setValue(windowsDefaultPrinterName);
		else
			windowsPrinterName.setValue(selectedPrinterName);
	}

	/**
	 * Enables each field from the print destination and the related switches. The values are read
	 * from the fields first, and then the property that just changed overrides its own value,
	 * since a field may not yet hold its new value while its event is being handled. Every field
	 * stays disabled while its admin lock is set.
	 */
	private void setEnabledDisabled(PropertyChangeEvent event) {
		boolean adminInstallPvtDefaultPrinter = printTo
				.getUseWindowsPrinter();
		boolean adminInstallPvtDefault = adminInstallPvtDefaultPrinter
				&& (new Boolean(useWindowsDefaultPrinter.getValue()))
						.booleanValue();

		boolean adminInstallPvtUsesPDT = (is3270 || BaseEnvironment
				.isAcsPackage()) ? isPdtUse() : false;

		boolean adminInstallPvtSimulatePDF = printTo.getPrintDestination();
		boolean adminInstallPvtCreatePDF = useAdobePDF != null ? (new Boolean(
				useAdobePDF.getValue())).booleanValue() : false;

		boolean adminInstallPvtSepFiles = (new Boolean(separateFiles
				.getValue())).booleanValue();

		// Resets the shown Windows printer name to match the default/other switch. It may be
		// changed again below for the event's property.
		if (windowsPrinterName != null)
			initWindowsPrinterField(adminInstallPvtDefault);

		// after this bunch, propery change event parameter should not be used
		if (event != null) {
			boolean newValue = (new Boolean((String) event.getNewValue()))
					.booleanValue();
			String propertyName = event.getPropertyName();

			if (propertyName.equals("useWindowsDefaultPrinter")) { //$NON-NLS-1$
				adminInstallPvtDefault = newValue;
				if (adminInstallPvtDefault)
					windowsPrinterName.setValue(windowsDefaultPrinterName);
				else
					windowsPrinterName.setValue(selectedPrinterName);
			} else if (propertyName.equals("usePDT")) { //$NON-NLS-1$
				adminInstallPvtUsesPDT = newValue;
			} else if (propertyName.equals("useAdobePDF")) { //$NON-NLS-1$
				adminInstallPvtCreatePDF = newValue;
			} else if (propertyName.equals(printTo.getPropertyName())) {
				adminInstallPvtDefaultPrinter = printTo.getUseWindowsPrinter();
				adminInstallPvtSimulatePDF = printTo.getPrintDestination();
			} else if (propertyName.equals("separateFiles")) //$NON-NLS-1$
			{
				adminInstallPvtSepFiles = newValue;
			}
		}

		if (useWindowsDefaultPrinter != null)
			useWindowsDefaultPrinter
					.setEnabled(!useWindowsDefaultPrinter.getAdminField()
							.getState()
							&& adminInstallPvtDefaultPrinter);

		if (windowsPrinterName != null)
			windowsPrinterName.setEnabled(!windowsPrinterName.getAdminField()
					.getState()
					&& adminInstallPvtDefaultPrinter && !adminInstallPvtDefault);

		if (selectPrinter != null)
			selectPrinter.setEnabled(!selectPrinter.getAdminField().getState()
					&& adminInstallPvtDefaultPrinter && !adminInstallPvtDefault);

		// The other printer name is used only when neither the Windows printer nor a file is the
		// destination.
		if (printerName != null)
			printerName
					.setEnabled(!printerName.getAdminField().getState()
							&& !adminInstallPvtDefaultPrinter
							&& adminInstallPvtSimulatePDF);

		// File output fields are used only when the destination is neither the Windows printer nor
		// the other printer.
		if (fileName != null)
			fileName.setEnabled(!fileName.getAdminField().getState()
					&& !adminInstallPvtDefaultPrinter
					&& !adminInstallPvtSimulatePDF);

		if (separateFiles != null)
			separateFiles.setEnabled(!separateFiles.getAdminField().getState()
					&& !adminInstallPvtDefaultPrinter
					&& !adminInstallPvtSimulatePDF && !adminInstallPvtCreatePDF);

		if (useAdobePDF != null)
			useAdobePDF.setEnabled(!useAdobePDF.getAdminField().getState()
					&& !adminInstallPvtDefaultPrinter
					&& !adminInstallPvtSimulatePDF);

		if (viewFileInBrowser != null)
			viewFileInBrowser.setEnabled(!viewFileInBrowser.getAdminField()
					.getState()
					&& !adminInstallPvtDefaultPrinter
					&& !adminInstallPvtSimulatePDF
					&& (adminInstallPvtCreatePDF || adminInstallPvtSepFiles));

		if (is3270) {
			if (usePDT != null) {
				usePDT.setEnabled(!usePDT.getAdminField().getState()
						&& adminInstallPvtDefaultPrinter);
			}

			// The PDT list is enabled when not printing to Windows or when PDTs are in use with
			// Windows. It is disabled for a 3270 PDF file, because the PDF path does not use the
			// list.
			pdtFileChoices
					.setEnabled(!pdtFileChoices.getAdminField()
							.getState()
							// don't pre-empt DataChoicePrintTo
							&& (!adminInstallPvtDefaultPrinter || adminInstallPvtUsesPDT)
							&& (adminInstallPvtDefaultPrinter
									|| adminInstallPvtSimulatePDF || !adminInstallPvtCreatePDF));

		}

		// Under ACS the PDT list follows usePDT only when that value has just changed, so other
		// events do not override it. While PDTs are in use, the session's OS/400 options are told
		// to disable host print transform.
		if (BaseEnvironment.isAcsPackage() && usePDT != null)
			if (!usePDT.getPreviousValue().equals(
					usePDT.getValue()))
			{
				pdtFileChoices.setEnabled(adminInstallPvtUsesPDT);
				if (adminInstallPvtUsesPDT)
				{
					if (dpHPrintSession != null) {
						DataPanel5250PrtOS400 dp = (DataPanel5250PrtOS400) ((DataPanelHPrintSession) dpHPrintSession)
								.getDataPanelOS400Options();
						if (dp != null)
							dp.setHPTEnabled(!adminInstallPvtUsesPDT);
					}
				}
			}

	}

	private void setEnabledSBCSOnlyOptions(boolean enabled) {
		hostFont.setEnabled(enabled);
		cp899.setEnabled(enabled);

	}

	/**
	 * Points the current manufacturer and model tables at the SBCS or DBCS set. The model lists
	 * load from these, so call this before loading either.
	 */
	protected void choosePrinterList(boolean sbcs) {
		prtMfrCurrent = sbcs ? prtMfrSBCS : prtMfrDBCS;
		prtModelCurrent = sbcs ? prtModelSBCS : prtModelDBCS;
	}

	/**
	 * The control is hidden while its list is reloaded and shown again afterwards.
	 */
	protected void loadListForDataChoice(DataChoice choice, Properties list) {
		choice.setVisible(false);
		choice.loadList(list);
		choice.setVisible(true);
	}

	protected Properties getPrinterModelList(String manufacturer) {
		return (Properties) prtModelCurrent.get(manufacturer);
	}

	/**
	 * An unknown manufacturer leaves the model list unchanged.
	 */
	private void loadPrinterModelList(String manufacturer) {
		Properties models = (Properties) prtModelCurrent.get(manufacturer);
		if (models == null)
			return;
		loadListForDataChoice(prtModel, models);
		if (isUnix)
			AWTUtil.validateComponent(prtModel.getDataField(), true);
	}

	protected void loadPrinterManufacturerList() {
		loadListForDataChoice(prtManufacturer, prtMfrCurrent);
	}

	private void msgPopUp(String message) {
		HODDialog dd = new HODDialog(message, AWTUtil.findParentFrame(this));
		dd.setTitle(env.nls("KEY_HOD")); //$NON-NLS-1$
		HButton buttonOK = new HButton(env.nls("KEY_OK")); //$NON-NLS-1$
		buttonOK.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC")); //$NON-NLS-1$ //$NON-NLS-2$
		dd.addButton(buttonOK);
		dd.addWindowListener(this);
		dd.pack();
		AWTUtil.center(dd, AWTUtil.findParentFrame(this));
		dd.show();
	}

	protected boolean areValuesValid() {
		return true;
	}

	/**
	 * Builds both manufacturer tables, each mapping a message key to a manufacturer id. Only the
	 * SBCS table is returned, as the starting list.
	 */
	protected Properties preparePrinterManufacturerChoices() {
		prtMfrSBCS = new Properties();
		prtMfrSBCS.put("KEY_MFR_IBM", MFR_IBM); //$NON-NLS-1$
		prtMfrSBCS.put("KEY_MFR_COMPAQ", MFR_COMPAQ); //$NON-NLS-1$
		prtMfrSBCS.put("KEY_MFR_HP", MFR_HP); //$NON-NLS-1$
		prtMfrSBCS.put("KEY_MFR_LEXMARK", MFR_LEXMARK); //$NON-NLS-1$
		prtMfrSBCS.put("KEY_MFR_EPSON", MFR_EPSON); //$NON-NLS-1$
		prtMfrSBCS.put("KEY_MFR_NEC", MFR_NEC); //$NON-NLS-1$
		prtMfrSBCS.put("KEY_MFR_OKIDATA", MFR_OKIDATA); //$NON-NLS-1$
		prtMfrSBCS.put("KEY_MFR_PANASONIC", MFR_PANASONIC); //$NON-NLS-1$
		prtMfrSBCS.put("KEY_MFR_XEROX", MFR_XEROX); //$NON-NLS-1$
		prtMfrSBCS.put("KEY_MFR_RICOH", MFR_RICOH); //$NON-NLS-1$

		prtMfrDBCS = new Properties();
		prtMfrDBCS.put("KEY_MFR_IBM", MFR_IBM); //$NON-NLS-1$
		prtMfrDBCS.put("KEY_MFR_CANON", MFR_CANON); //$NON-NLS-1$
		prtMfrDBCS.put("KEY_MFR_HP", MFR_HP); //$NON-NLS-1$
		prtMfrDBCS.put("KEY_MFR_EPSON", MFR_EPSON); //$NON-NLS-1$
		prtMfrDBCS.put("KEY_MFR_NEC", MFR_NEC); //$NON-NLS-1$
		return prtMfrSBCS;
	}

	// message key of a model name, without its leading '*'
	private String getMfrTypMdlKey(String model) {
		// Drops the leading '*', so "*IBM2380" becomes "KEY_MFRTYPMDL_IBM2380".
		return "KEY_MFRTYPMDL_" + model.substring(1); //$NON-NLS-1$
	}

	/**
	 * Each manufacturer's model table maps a model's message key to the model id. Manufacturers
	 * and model arrays are paired by index. The SBCS tables are made current and IBM's models are
	 * returned as the starting list.
	 */
	protected Properties preparePrinterModelChoices() {
		prtModelSBCS = new Hashtable();
		for (int i = 0; i < printersSBCS.length; i++) {
			Properties models = new Properties();
			for (int j = 0; j < printersSBCS[i].length; j++)
				models.put(getMfrTypMdlKey(printersSBCS[i][j]), printersSBCS[i][j]);
			prtModelSBCS.put(manufacturersSBCS[i], models);
		}

		prtModelDBCS = new Hashtable();
		for (int i = 0; i < printersDBCS.length; i++) {
			Properties models = new Properties();
			for (int j = 0; j < printersDBCS[i].length; j++)
				models.put(getMfrTypMdlKey(printersDBCS[i][j]), printersDBCS[i][j]);
			prtModelDBCS.put(manufacturersDBCS[i], models);
		}

		choosePrinterList(true);
		return (Properties) prtModelCurrent.get(MFR_IBM);
	}

	public static Properties prepareDrawerChoices() {
		Properties drawers = new Properties();
		// Values are two-character hexadecimal form codes, stored as strings. Default is "00" and
		// none is "FF".
		drawers.put("KEY_FORM_DEFAULT", "00"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_LETTER", "01"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_LEGAL", "02"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_EXECUTIVE", "03"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_A4", "04"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_A5", "05"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_B5", "06"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_CONT80", "07"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_CONT132", "08"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_A3", "0E"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_B4", "0F"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_LEDGER", "10"); //$NON-NLS-1$ //$NON-NLS-2$
		drawers.put("KEY_FORM_NONE", "FF"); //$NON-NLS-1$ //$NON-NLS-2$
		return drawers;
	}

	public static Properties prepareEnvelopeHopperChoices() {
		Properties envelopes = new Properties();
		envelopes.put("KEY_FORM_DEFAULT", "00"); //$NON-NLS-1$ //$NON-NLS-2$
		envelopes.put("KEY_FORM_B5", "06"); //$NON-NLS-1$ //$NON-NLS-2$
		envelopes.put("KEY_FORM_MONARCH", "09"); //$NON-NLS-1$ //$NON-NLS-2$
		envelopes.put("KEY_FORM_NUMBER9", "0A"); //$NON-NLS-1$ //$NON-NLS-2$
		envelopes.put("KEY_FORM_NUMBER10", "0B"); //$NON-NLS-1$ //$NON-NLS-2$
		envelopes.put("KEY_FORM_C5", "0C"); //$NON-NLS-1$ //$NON-NLS-2$
		envelopes.put("KEY_FORM_DL", "0D"); //$NON-NLS-1$ //$NON-NLS-2$
		envelopes.put("KEY_FORM_NONE", "FF"); //$NON-NLS-1$ //$NON-NLS-2$
		return envelopes;
	}

	private DataChoice hostFont;
	private DataChoice prtManufacturer; // prtMfr
	private DataChoice prtModel;
	private DataChoice drawer1;
	private DataChoice drawer2;
	private DataChoice envelope;
	private DataBoolean cp899;
	private static String MRIFile = "hpt";

	private static String[] printersIBM = new String[] {
			"*IBM2380", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM2380_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM2381", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM2381_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM2390", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM2390_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM2391", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM2391_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM3112", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM3116", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM3130", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM3812", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM3816", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM3912HP", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM3916HP", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM39302", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM39302_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM39303", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM39303_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4019", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4019_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4019HP", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4019HP_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4029", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4029_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4029_2", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4029_3", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4029HP", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4029HP_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4029HP_2", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4029HP_3", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4037", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4039HP", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4039HP_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4039HP_2", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4039HP_3", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4039HP_4", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4039HP_5", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4039HP_6", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4039HP_7", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4039HP_8", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4039HP_9", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4070", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4070EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4072", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4076", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM42011", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM42012", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM42013", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM42021", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM42022", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM42023", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM42071", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM42072", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM42081", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM42082", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4212", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4216", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4226", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4230", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4230_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4232", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4244MAN", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4244ASF", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4244DUAL", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4247MAN", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4247DUAL", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4247ASF", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4312", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4317", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4324", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4332", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM47121", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM47122", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM47221", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM47222", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4770", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5152", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5201", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5202", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5204", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5216", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6400", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6400EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6408", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6408_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6412", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6412_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM4308", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6404", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6404EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6408EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6408EP_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6412EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6412EP_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM6500", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT8C", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT12", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT20", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT21", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT32", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT40", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT70", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT85", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT105", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT650ES", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1116", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1120", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1125", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1130", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1140", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1145", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1220C", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1222", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1226", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1228C", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1312", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1332", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1352", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1334C", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1354C", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1357C", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1372", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1400C", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1410", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1412", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT1422", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT2000", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT2085", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT2105", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT2705", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT2706", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT2761", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT2775", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT2785", //$NON-NLS-1$ //$NON-NLS-2$
			"*INFOPRINT2790" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersCompaq = new String[] {
			"*CPQPM15", //$NON-NLS-1$ //$NON-NLS-2$
			"*CPQPM20" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersHP = new String[] {
			"*HPII", //$NON-NLS-1$ //$NON-NLS-2$
			"*HPIID", //$NON-NLS-1$ //$NON-NLS-2$
			"*HPIIP", //$NON-NLS-1$ //$NON-NLS-2$
			"*HPIII", //$NON-NLS-1$ //$NON-NLS-2$
			"*HPIIID", //$NON-NLS-1$ //$NON-NLS-2$
			"*HPIIIP", //$NON-NLS-1$ //$NON-NLS-2$
			"*HPIIISI", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP310", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP320", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP4", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP5", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP500", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP520", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP540", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP550C", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP560C", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP5SI", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP6", //$NON-NLS-1$ //$NON-NLS-2$
			"*HPCOLORLJ", //$NON-NLS-1$ //$NON-NLS-2$
			"*HPPAINT", //$NON-NLS-1$ //$NON-NLS-2$
			"*HPPAINT_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*HPPAINT_2", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP1200C", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP1600C", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP1100", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP4000", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP5000", //$NON-NLS-1$ //$NON-NLS-2$
			"*HP8000" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersLexmark = new String[] {
			"*LEXOPTRA", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXOPTRAC", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXOPTRAN", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXOPTRAS", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXOPTRASC", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEX2380", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEX2381", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEX2390", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEX2391", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEX4227", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXOPTRAT", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXOPTRAW", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKC", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKC510", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKC750", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKC752", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKC910", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKC912", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKE", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKE330", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKE330_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKE322", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKE323", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKT", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKT420", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKT520", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKT522", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKT620", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKT622", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKT630", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKT632", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKT634", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKW", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKW812", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKW820", //$NON-NLS-1$ //$NON-NLS-2$
			"*LEXMARKX422" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersEpson = new String[] {
			"*EPAP2250", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPAP3250", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPAP5000", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPAP5500", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPDFX5000", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPDFX8000", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPFX850", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPFX870", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPFX1170", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPLQ570", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPLQ860", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPLQ870", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPLQ1070", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPLQ1170", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPLQ510", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPLQ2550", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPLX810", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPSQ870", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPSQ1170", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPEPL7000", //$NON-NLS-1$ //$NON-NLS-2$
			"*EPEPL8000" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersNEC = new String[] {
			"*NECP2", //$NON-NLS-1$ //$NON-NLS-2$
			"*NECP2200", //$NON-NLS-1$ //$NON-NLS-2$
			"*NECP2200XE", //$NON-NLS-1$ //$NON-NLS-2$
			"*NECP5200", //$NON-NLS-1$ //$NON-NLS-2$
			"*NECP5300", //$NON-NLS-1$ //$NON-NLS-2$
			"*NECP6200", //$NON-NLS-1$ //$NON-NLS-2$
			"*NECP6300" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersOkiData = new String[] {
			"*OKI184IBM", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI320IBM", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI321IBM", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI390IBM", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI391IBM", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI393IBM", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI590IBM", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI591IBM", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI400", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI800", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI810", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI820", //$NON-NLS-1$ //$NON-NLS-2$
			"*OKI3410" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersPanasonic = new String[] {
			"*PAN1123EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN1124EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN1124IEP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN1180EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN1180IEP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN1191EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN1624EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN1654EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN1695EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN2123EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN2124EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN2180EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN2624EP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN4410HP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN4420HP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN4430HP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN4450IHP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PAN4451HP", //$NON-NLS-1$ //$NON-NLS-2$
			"*PANASONIC2310", //$NON-NLS-1$ //$NON-NLS-2$
			"*PANASONIC3010", //$NON-NLS-1$ //$NON-NLS-2$
			"*PANASONIC3510", //$NON-NLS-1$ //$NON-NLS-2$
			"*PANASONIC3520", //$NON-NLS-1$ //$NON-NLS-2$
			"*PANASONIC4510", //$NON-NLS-1$ //$NON-NLS-2$
			"*PANASONIC4520", //$NON-NLS-1$ //$NON-NLS-2$
			"*PANASONIC6010", //$NON-NLS-1$ //$NON-NLS-2$
			"*PANASONIC6020", //$NON-NLS-1$ //$NON-NLS-2$
			"*WORKIO_BL", //$NON-NLS-1$ //$NON-NLS-2$
			"*WORKIO_BL_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*WORKIO_BM", //$NON-NLS-1$ //$NON-NLS-2$
			"*WORKIO_BM_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*WORKIO_BM_2", //$NON-NLS-1$ //$NON-NLS-2$
			"*WORKIO_CR" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersXerox = new String[] {
			"*XRX4215MRP", //$NON-NLS-1$ //$NON-NLS-2$
			"*XRX4219MRP", //$NON-NLS-1$ //$NON-NLS-2$
			"*XRX4220MRP", //$NON-NLS-1$ //$NON-NLS-2$
			"*XRX4230MRP", //$NON-NLS-1$ //$NON-NLS-2$
			"*XRX4235", //$NON-NLS-1$ //$NON-NLS-2$
			"*XRX4700II" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersRicoh = new String[] {
			"*RICOH1515", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOH2015", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOH2018", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOH2022", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOH2027", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOH2032", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOH2035", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOH2045", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHAP400", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHAP600N", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHAP900", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHAP3200", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHAP4510", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHCL2000", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHCL3100", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHCL3100_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHCL4000", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHCL5000", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHCL7000", //$NON-NLS-1$ //$NON-NLS-2$
			"*RICOHCL7100" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersIBMDBCS = new String[] {
			"*IBM5575", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_2", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_3", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_4", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_5", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_6", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_7", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_8", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_9", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_10", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_11", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_12", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_13", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_14", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_15", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_16", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_17", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_18", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_19", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_20", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBM5575_21", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES_2", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES_3", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES_4", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES_5", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES_6", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES_7", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES300", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES300_1", //$NON-NLS-1$ //$NON-NLS-2$
			"*IBMPAGES300_2" //$NON-NLS-1$ //$NON-NLS-2$
	};

	private static String[] printersCanonDBCS = new String[] { "*CANLIPS3" };

	private static String[] printersHPDBCS = new String[] { "*HPDBCS" };

	private static String[] printersEpsonDBCS = new String[] { "*ESCPDBCS" };

	private static String[] printersNECDBCS = new String[] {
			"*NECPCPR201", //$NON-NLS-1$ //$NON-NLS-2$
			"*NECPCPR201_1" //$NON-NLS-1$ //$NON-NLS-2$
	};

	// Mfr is short for manufacturer.
	private static final String MFR_IBM = "IBM"; //$NON-NLS-1$
	private static final String MFR_COMPAQ = "COMPAQ"; //$NON-NLS-1$
	private static final String MFR_HP = "HP"; //$NON-NLS-1$
	private static final String MFR_LEXMARK = "LEXMARK"; //$NON-NLS-1$
	private static final String MFR_EPSON = "EPSON"; //$NON-NLS-1$
	private static final String MFR_NEC = "NEC"; //$NON-NLS-1$
	private static final String MFR_OKIDATA = "OKIDATA"; //$NON-NLS-1$
	private static final String MFR_PANASONIC = "PANASONIC"; //$NON-NLS-1$
	private static final String MFR_XEROX = "XEROX"; //$NON-NLS-1$
	private static final String MFR_CANON = "CANON"; //$NON-NLS-1$
	private static final String MFR_RICOH = "RICOH"; //$NON-NLS-1$

	public static String[] getManufacturersSBCS() {
		return manufacturersSBCS;
	}

	/**
	 * Two passes, one to size the array and one to fill it. All SBCS models come first, then DBCS,
	 * each in manufacturer order. A model listed for both kinds appears twice.
	 */
	public static String[] getPrinterModels() {
		int size = 0;
		for (int i = 0; i < printersSBCS.length; i++)
			size += printersSBCS[i].length;
		for (int i = 0; i < printersDBCS.length; i++)
			size += printersDBCS[i].length;
		String[] printer = new String[size];
		int k = 0;
		for (int i = 0; i < printersSBCS.length; i++)
			for (int j = 0; j < printersSBCS[i].length; j++)
				printer[k++] = printersSBCS[i][j];
		for (int i = 0; i < printersDBCS.length; i++)
			for (int j = 0; j < printersDBCS[i].length; j++)
				printer[k++] = printersDBCS[i][j];
		return printer;
	}

	/**
	 * Index i here names the manufacturer of printersSBCS[i]. Both arrays must keep the same order
	 * and length, or models end up under the wrong manufacturer.
	 */
	private static String[] manufacturersSBCS = new String[] {
			MFR_IBM, MFR_COMPAQ, MFR_HP, MFR_LEXMARK, MFR_EPSON, MFR_NEC,
			MFR_OKIDATA, MFR_PANASONIC, MFR_XEROX, MFR_RICOH };

	private static String[][] printersSBCS = new String[][] { printersIBM,
			printersCompaq, printersHP, printersLexmark, printersEpson,
			printersNEC, printersOkiData, printersPanasonic, printersXerox,
			printersRicoh };

	/**
	 * Paired by index with printersDBCS, like the SBCS arrays.
	 */
	private static String[] manufacturersDBCS = new String[] {
			MFR_IBM, MFR_CANON, MFR_HP, MFR_EPSON, MFR_NEC };

	private static String[][] printersDBCS = new String[][] {
			printersIBMDBCS, printersCanonDBCS, printersHPDBCS,
			printersEpsonDBCS, printersNECDBCS };

	private Hashtable prtModelCurrent;

	private Hashtable prtModelSBCS;

	private Hashtable prtModelDBCS;

	private Properties prtMfrCurrent;

	private Properties prtMfrSBCS;

	private Properties prtMfrDBCS;

	private boolean isUnix;

	private boolean bUseWindowsPrinter;

	public DataChoice getPdtFileChoices() {
		return pdtFileChoices;
	}

	public DataChoicePrintTo getPrintTo() {
		return printTo;
	}

	protected String getOtherPrinterName() {
		return printerName.getValue();
	}

	protected boolean isUseWindowsPrinter() {
		return printTo.getUseWindowsPrinter();
	}

	/**
	 * True when the destination is the other printer, that is, not Windows and not a file.
	 */
	protected boolean isUseOtherPrinter() {
		return !isUseWindowsPrinter() && printTo.getPrintDestination();
	}
}
