/*
 * Builds the OS/400 settings panel for a 5250 printer session: message queue and library, host
 * font, customizing object and library, and, in the ACS package with a parent panel present, host
 * print transform (HPT) printer, drawer and code page choices. The constructor creates and
 * registers every field, and slave tables turn dependent fields on or off from a boolean field's
 * value. propertyChange reacts to the HPT toggle, manufacturer selection, customizing-object
 * toggle and host code page changes by re-enabling fields or reloading printer lists. Outside ACS,
 * setSlaves links the customizing-object toggle to the manufacturer and model fields of the host
 * print panel reached through the parent panel.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.util.Properties;

public class DataPanel5250PrtOS400 extends DataPanel
{

	/**
	 * Message file name passed with most field keys so their labels and descriptions are looked up
	 * there; the HPT toggle label comes from AcsHod.getMessage instead.
	 */
	private static String MRIFile = "hpt";
	private DataText msgQueue;
	private DataText msgLib;
	private DataChoice hostFont;
	private DataBoolean useCustObj;
	private DataText custObj;
	private DataText custLib;
	/**
	 * Parent panel given at construction; when it is null addACSOptions creates no HPT fields, and
	 * both addACSOptions and setSlaves cast it to DataPanelHPrintSession, so it must be that type.
	 */
	private DataPanel dataPanel;
	private DataPanelHPrint dpHPrint;
	private DataBoolean useHPT;
	private DataChoice prtManufacturer;
	private DataChoice prtModel;
	private DataChoice drawer1;
	private DataChoice drawer2;
	private DataChoice envelope;
	private DataBoolean cp899;
	/**
	 * Set true only after addACSOptions has built every HPT field, so propertyChange never touches
	 * those fields while they are still null; setHPTEnabled changes it afterwards.
	 */
	private boolean enableHPT;
	/**
	 * Created only in the ACS package, so setHPTEnabled needs that package.
	 */
	private DataGroup HPT;

	public DataPanel5250PrtOS400(Environment env, DataPanel dataPanel)
	{
		super(env);

		this.dataPanel = dataPanel;

		addOS400Group();
	}

	/**
	 * useCustObj is created before addACSOptions runs because that method registers listeners and
	 * slaves on it; the ACS fields are added between the host font and the customizing-object
	 * fields, which fixes their place in the panel.
	 */
	private void addOS400Group()
	{
		/* KEY_MESSAGE_QUEUE */
		msgQueue = new DataText("KEY_MESSAGE_QUEUE", "messageQueue", false, env, MRIFile);

		/* KEY_MESSAGE_LIBRARY */
		msgLib = new DataText("KEY_MESSAGE_LIBRARY", "messageLibrary", false, env, MRIFile);

		/* KEY_HOST_FONT */
		hostFont = new DataChoice("KEY_HOST_FONT", "hostFont", prepareHostFontChoices(), true, false,
				false, env, MRIFile);

                hostFont.setUnix (BaseEnvironment.isUnix ());

		/* KEY_USE_CUSTOMIZING_OBJECT */
		useCustObj = new DataBoolean("KEY_USE_CUSTOMIZING_OBJECT", "useCustomizingObject", "KEY_YES", "KEY_NO", env, MRIFile, env.getMessage("hod", "KEY_USE_CUSTOBJ_Y_DESC"), env.getMessage("hod", "KEY_USE_CUSTOBJ_N_DESC"));

		/* KEY_CUSTOMIZING_OBJECT */
		custObj = new DataText("KEY_CUSTOMIZING_OBJECT", "customizingObject", false, env, MRIFile);

		/* KEY_CUSTOMIZING_LIBRARY */
		custLib = new DataText("KEY_CUSTOMIZING_LIBRARY", "customizingLibrary", false, env, MRIFile);

		// Always convert to upper case.
		msgQueue.returnUpperCase();
		msgLib.returnUpperCase();

		custObj.returnUpperCase();
		custLib.returnUpperCase();

		// Slave table keyed by the master field's value as a string: "true" enables the slave and
		// "false" disables it.
		Properties p = new Properties();
		p.put(String.valueOf(true), "enable");
		p.put(String.valueOf(false), "disable");

		// The customizing object and library can only be edited while useCustObj is true.
		useCustObj.addSlave(custObj, p, "disable");
		useCustObj.addSlave(custLib, p, "disable");

		addData(msgQueue, env.getMessage("hod", "KEY_MSGQ_DESC"));
		addData(msgLib, env.getMessage("hod", "KEY_MSGLIB_DESC"));
		addData(hostFont, env.getMessage("hod", "KEY_HOST_FONT_DESC"));

		if (BaseEnvironment.isAcsPackage())
		{
			addACSOptions();
		}

		addData(useCustObj);
		addData(custObj, env.getMessage("hod", "KEY_CUSTOM_OBJ_DESC"));
		addData(custLib, env.getMessage("hod", "KEY_CUSTOM_LIB_DESC"));

		if (BaseEnvironment.isAcsPackage())
		{
			this.HPT = new DataGroup(AcsHod.getMessage("KEY_HPT"), "hostPrintTransform",
					10);
			addGroup(this.HPT);
		}
	}

	/**
	 * Does nothing without a parent panel, leaving every HPT field null and enableHPT false.
	 */
	private void addACSOptions()
	{
		if (this.dataPanel != null)
		{
			// The DataPanelHPrint instance is never added to this panel; it only supplies
			// manufacturer, model, drawer and hopper lists and later reloads the model list.
			dpHPrint = new DataPanelHPrint("6", env, this.dataPanel);
			useHPT = new DataBoolean(AcsHod.getMessage("KEY_USE_HPT"), "hostPrintTransform", "KEY_YES", "KEY_NO", env, AcsHod.getMessage("KEY_USE_HPT_Y_DESC"), AcsHod.getMessage("KEY_USE_HPT_N_DESC"));

			prtManufacturer = new DataChoice("KEY_PRINTER_MANUFACTURER", "printerManufacturer", dpHPrint.preparePrinterManufacturerChoices(), true, false, true, env, MRIFile);

			prtModel = new DataChoice("KEY_PRINTER_MODEL", "printerModel", dpHPrint.preparePrinterModelChoices(), true, false, true, env, MRIFile, true);

			prtModel.setUnix (BaseEnvironment.isUnix ());

			drawer1 = new DataChoice("KEY_DRAWER_1", "drawer1", DataPanelHPrint.prepareDrawerChoices(), false, false, true, env, MRIFile);

			drawer2 = new DataChoice("KEY_DRAWER_2", "drawer2", DataPanelHPrint.prepareDrawerChoices(), false, false, true, env, MRIFile);

			envelope = new DataChoice("KEY_ENVELOPE_HOPPER", "envelopeHopper", DataPanelHPrint.prepareEnvelopeHopperChoices(), false, false, true, env, MRIFile);

			cp899 = new DataBoolean("KEY_ASCII_CODEPAGE_899", "asciiCodePage899", "KEY_YES", "KEY_NO", env, MRIFile, env.getMessage("hod", "KEY_899_Y_DESC"), env.getMessage("hod", "KEY_899_N_DESC"));

			addData(this.useHPT);
			addData(this.prtManufacturer, env.getMessage("hod", "KEY_PRT_MANUFACT_DESC"));
			addData(this.prtModel, env.getMessage("hod", "KEY_PRT_MODEL_DESC"));
			addData(this.drawer1, env.getMessage("hod", "KEY_DRW1_DESC"));
			addData(this.drawer2, env.getMessage("hod", "KEY_DRW2_DESC"));
			addData(this.envelope, env.getMessage("hod", "KEY_ENV_DESC"));
			addData(this.cp899);

			// These listeners, plus the code-page listener on the parent's connection panel,
			// deliver the hostPrintTransform, printerManufacturer, useCustomizingObject and
			// codePage events handled in propertyChange.
			this.useHPT.addPropertyChangeListener(this);
			this.prtManufacturer.addPropertyChangeListener(this);
			this.useCustObj.addPropertyChangeListener(this);

			((DataPanelHPrintSession) this.dataPanel).getDataPanelConnection().addHostCodePagesListener(this);

			Properties p = new Properties();

			p.put(String.valueOf(true), "enable");
			p.put(String.valueOf(false), "disable");
			// Drawers, envelope hopper, code page 899 and the customizing-object toggle follow the
			// HPT toggle directly; manufacturer and model are not slaves because their state
			// depends on two booleans and is computed in propertyChange.
			this.useHPT.addSlave(this.drawer1, p, "disable");
			this.useHPT.addSlave(this.drawer2, p, "disable");
			this.useHPT.addSlave(this.envelope, p, "disable");
			this.useHPT.addSlave(this.cp899, p, "disable");
			this.useHPT.addSlave(this.useCustObj, p, "disable");

			this.enableHPT = true;
		}
	}

	/**
	 * Each key is the full display string and each value is the text between the first character
	 * and the first ']', e.g. "[11]  Courier" gives "11". Display strings are distinct even where
	 * font names repeat ("[11]  Courier" and "[52]  Courier"), so no entry overwrites another. An
	 * entry without ']' would make substring throw.
	 */
	private Properties prepareHostFontChoices()
	{
		Properties p = new Properties();

		// key is the display name, value is the font id between the brackets
		for (int i = 0; i < fontNames.length; i++)
		{
			p.put(fontNames[i], fontNames[i].substring(1, fontNames[i].indexOf(']')));
		}

		return p;
	}

	/**
	 * Returns the shared static array itself, so a caller that changes an element changes the host
	 * font list for every panel.
	 */
	public static String[] getFontNames()
	{
		return fontNames;
	}

	/**
	 * Every entry has the form "[id]  name", which prepareHostFontChoices relies on to pull out
	 * the id.
	 */
	private static String[] fontNames = { "[2]  Delegate", "[3]  OCR-B", "[5]  Rhetoric/Orator",
			"[8]  Scribe/Symbol", "[10]  Cyrillic 22", "[11]  Courier", "[12]  Prestige",
			"[13]  Artisan", "[18]  Courier Italic", "[19]  OCR-A", "[20]  Pica", "[21]  Katakana",
			"[25]  Presentor", "[26]  Matrix Gothic", "[30]  Symbol", "[31]  Aviv",
			"[36]  Letter Gothic", "[38]  Orator Bold", "[39]  Gothic Bold", "[40]  Gothic",
			"[41]  Roman Text", "[42]  Serif", "[43]  Serif Italic", "[44]  Katakana Gothic",
			"[46]  Courier Bold", "[49]  Shalom", "[50]  Shalom Bold", "[51]  Matrix Gothic",
			"[52]  Courier", "[55]  Aviv Bold", "[61]  Nasseem", "[62]  Nasseem Italic",
			"[63]  Nasseem Bold", "[64]  Nasseem Italic Bold", "[66]  Gothic",
			"[68]  Gothic Italic", "[69]  Gothic Bold", "[70]  Serif", "[71]  Serif Italic",
			"[72]  Serif Bold", "[74]  Matrix Gothic", "[75]  Courier", "[76]  APL",
			"[78]  Katakana", "[80]  Symbol", "[84]  Script", "[85]  Courier", "[86]  Prestige",
			"[87]  Letter Gothic", "[91]  Light Italic", "[92]  Courier Italic", "[95]  Adjudant",
			"[96]  Old World", "[98]  Shalom", "[99]  Aviv", "[101]  Shalom Bold", "[102]  Aviv Bold",
			"[103]  Nasseem", "[109]  Letter Gothic Italic", "[110]  Letter Gothic Bold",
			"[111]  Prestige Bold", "[112]  Prestige Italic", "[154]  Essay",
			"[155]  Boldface Italic", "[157]  Title", "[158]  Modern", "[159]  Boldface",
			"[160]  Essay", "[162]  Essay Italic", "[163]  Essay Bold", "[164]  Prestige",
			"[167]  Barak", "[168]  Barak Bold", "[173]  Essay", "[174]  Gothic", "[175]  Document",
			"[178]  Barak", "[179]  Barak Bold", "[180]  Barak", "[181]  Barak (8) Mixed Bold",
			"[182]  Barak", "[183]  Barak Bold", "[186]  Press Roman", "[187]  Press Roman Bold",
			"[188]  Press Roman Italic", "[189]  Press Roman Italic Bold", "[190]  Foundry",
			"[191]  Foundry Bold", "[194]  Foundry Italic", "[195]  Foundry Italic Bold",
			"[203]  Data 1", "[204]  Matrix Gothic", "[205]  Matrix Gothic", "[211]  Shalom",
			"[212]  Shalom Bold", "[221]  Prestige", "[222]  Gothic", "[223]  Courier",
			"[225]  Symbol", "[226]  Shalom", "[229]  Serif", "[230]  Gothic", "[232]  Matrix Gothic",
			"[233]  Matrix Courier", "[234]  Shalom Bold", "[244]  Courier Double Wide",
			"[245]  Courier Bold Double Wide", "[247]  Shalom Bold", "[248]  Shalom", "[249]  Katakana",
			"[252]  Courier", "[253]  Courier Bold", "[254]  Courier", "[255]  Matrix Gothic",
			"[256]  Prestige", "[258]  Matrix Gothic", "[259]  Matrix Gothic", "[279]  Nasseem",
			"[281]  Gothic Text", "[282]  Aviv", "[283]  Letter Gothic", "[285]  Letter Gothic",
			"[290]  Gothic Text", "[300]  Gothic", "[304]  Gothic Text", "[305]  OCR-A",
			"[306]  OCR-B", "[307]  APL", "[318]  Prestige Bold", "[319]  Prestige Italic",
			"[322]  APL Bold", "[400]  Gothic", "[404]  Letter Gothic Bold", "[416]  Courier Roman Medium",
			"[420]  Courier Roman Bold", "[424]  Courier Roman Italic", "[428]  Courier Roman Italic Bold",
			"[432]  Prestige", "[434]  Orator Bold", "[435]  Orator Bold", "[751]  Sonoran Serif",
			"[752]  Nasseem", "[753]  Nasseem Bold", "[754]  Nasseem Bold", "[755]  Nasseem Bold",
			"[756]  Nasseem Italic", "[757]  Nasseem Bold Italic", "[758]  Nasseem Bold Italic",
			"[759]  Nasseem Bold Italic", "[760]  Times Roman", "[761]  Times Roman Bold",
			"[762]  Times Roman Bold", "[763]  Times Roman Italic", "[764]  Times Roman Bold Italic",
			"[765]  Times Roman Bold Italic", "[1051]  Sonoran Serif", "[1053]  Sonoran Serif Bold",
			"[1056]  Sonoran Serif Italic", "[1351]  Sonoran Serif", "[1653]  Sonoran Serif Bold",
			"[1803]  Sonoran Serif Bold", "[2103]  Sonoran Serif Bold",
			"[2304]  Helvetica Roman Medium", "[2305]  Helvetica Roman Italic",
			"[2306]  Helvetica Roman Italic Bold", "[2308]  Times New Roman Medium",
			"[2309]  Times New Roman Bold", "[2310]  Times New Roman Italic",
			"[2311]  Times New Roman Italic Bold", "[4407]  Sonoran Serif", "[4427]  Sonoran Serif Bold",
			"[4535]  Sonoran Serif Italic", "[4919]  Goudy", "[4939]  Goudy Bold",
			"[5047]  Goudy Italic", "[5067]  Goudy Bold Italic", "[5687]  Times Roman",
			"[5707]  Times Roman Bold", "[5815]  Times Roman Italic", "[5835]  Times Roman Italic Bold",
			"[5943]  University", "[6199]  Palatino", "[6219]  Palatino Bold",
			"[6327]  Palatino Italic", "[6347]  Palatino Italic Bold", "[8503]  Baskerville",
			"[8523]  Baskerville Bold", "[8631]  Baskerville Italic", "[8651]  Baskerville Italic Bold",
			"[8759]  Nasseem", "[8779]  Nasseem Bold", "[8887]  Nasseem Italic", "[8907]  Nasseem Italic Bold",
			"[12855]  Narkisim", "[12875]  Narkisim Bold", "[16951]  Century Schoolbook",
			"[16971]  Century Schoolbook Bold", "[17079]  Century Schoolbook Italic",
			"[17099]  Century Schoolbook Italic Bold", "[20224]  Boldface", "[33335]  Optima",
			"[33355]  Optima Bold", "[33463]  Optima Italic", "[33483]  Optima Italic Bold",
			"[33591]  Futura", "[33601]  Futura Bold", "[33719]  Futura Italic", "[33729]  Futura Italic Bold",
			"[34103]  Helvetica", "[34123]  Helvetica Bold", "[34231]  Helvetica Italic",
			"[34251]  Helvetica Italic Bold", "[37431]  Old English", "[41783]  Coronet Cursive",
			"[41803]  Coronet Cursive Bold" };

	/**
	 * Returns at once in the ACS package, where addACSOptions and propertyChange control the
	 * printer fields. Otherwise it reads the manufacturer and model fields by name from the host
	 * print panel of the parent session.
	 */
	public void setSlaves()
	{

		if (BaseEnvironment.isAcsPackage()) { return; }

		DataPanelHPrintSession dph = (DataPanelHPrintSession) dataPanel;
		Data prtMfcr = dph.getHPrintPanel().getDataPanelHPrint().getDataObject("printerManufacturer");
		Data prtModel = dph.getHPrintPanel().getDataPanelHPrint().getDataObject("printerModel");
		Properties p = new Properties();

		// Inverse of the usual table: turning the customizing object on disables the printer
		// choices, and turning it off enables them.
		p.put(String.valueOf(true), "disable");
		p.put(String.valueOf(false), "enable");
		this.useCustObj.addSlave(prtMfcr, p, "disable");
		this.useCustObj.addSlave(prtModel, p, "disable");

		prtMfcr = dph.getHPrintPanel().getDataPanelHPrint().getDataObject("printerManufacturer");

		// The second registration, made with "enable", happens only when the host print panel has
		// a field under that name.
		if (prtMfcr != null)
		{
			p = new Properties();
			p.put(String.valueOf(true), "disable");
			p.put(String.valueOf(false), "enable");
			this.useCustObj.addSlave(prtMfcr, p, "enable");
		}

		prtModel = dph.getHPrintPanel().getDataPanelHPrint().getDataObject("printerModel");

		if (prtModel != null)
		{
			p = new Properties();
			p.put(String.valueOf(true), "disable");
			p.put(String.valueOf(false), "enable");
			this.useCustObj.addSlave(prtModel, p, "enable");
		}
	}

	/**
	 * Called when data value has changed.
	 * 
	 * @param event
	 *          property change event describing what changed
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		// The base handler runs first. The HPT handling below runs only in the ACS package once
		// the HPT fields exist.
		super.propertyChange(event);

		if (BaseEnvironment.isAcsPackage() && this.enableHPT)
		{
			String propertyName = event.getPropertyName();

			if (propertyName.equals("hostPrintTransform"))
			{
				// The customizing object and library are editable only when HPT and the
				// customizing object are both on; e.g. HPT "true" with customizing object "false"
				// gives false.
				boolean enableCust = Boolean.parseBoolean(this.useHPT.getValue())
						&& Boolean.parseBoolean(this.useCustObj.getValue());

				this.custObj.setEnabled(enableCust);
				this.custLib.setEnabled(enableCust);

				// Manufacturer and model are editable only when HPT is on and the customizing
				// object is off; e.g. HPT "true" with customizing object "true" gives false, and
				// HPT "false" gives false whatever the other value is.
				boolean enable = Boolean.parseBoolean(this.useHPT.getValue()) ? !Boolean
						.parseBoolean(this.useCustObj.getValue()) : false;

				prtManufacturer.setEnabled(enable);
				prtModel.setEnabled(enable);
			}
			else if (propertyName.equals("printerManufacturer"))
			{
				// Refills the model choices for the newly chosen manufacturer; a null list leaves
				// the current models in place.
				Properties list = this.dpHPrint.getPrinterModelList(event.getNewValue().toString());

				if (list != null)
				{
					this.dpHPrint.loadListForDataChoice(this.prtModel, list);
					// On Unix the model field is revalidated so its refilled list is laid out
					// again.
					if (BaseEnvironment.isUnix ())
						AWTUtil.validateComponent ( prtModel.getDataField(), true );
					
				}
			}
			else if (propertyName.equals("useCustomizingObject"))
			{
				// Same rule as for the HPT toggle, applied when the customizing-object toggle
				// changes.
				boolean enable = Boolean.parseBoolean(this.useHPT.getValue()) ? !Boolean
						.parseBoolean(this.useCustObj.getValue()) : false;

				prtManufacturer.setEnabled(enable);
				prtModel.setEnabled(enable);
			}
			else if (propertyName.equals("codePage"))
			{
				// Updating hostPrintTransformer manufacturer/printer list
				boolean value1 = !CodePage.isDBCSCodePage(event.getNewValue().toString());
				// value1 and value2 are true when the new or the old code page is not DBCS.
				boolean value2 = !CodePage.isDBCSCodePage(event.getOldValue().toString());

				// The printer lists change only when the code page moves between DBCS and
				// non-DBCS; e.g. switching between two non-DBCS pages returns here.
				if ((value1 && value2) || (!value1 && !value2))
				{
					return;
				}

				// The current manufacturer is saved before the list is replaced, so it can be
				// selected again if the new list still has it.
				String printer = this.prtManufacturer.getValue();

				// Chooses the non-DBCS list when value1 is true and the DBCS list otherwise, then
				// reloads the manufacturer choices from it.
				this.dpHPrint.choosePrinterList(value1);
				this.dpHPrint.loadPrinterManufacturerList();

				Properties pList = this.dpHPrint.getPrinterModelList(printer);
				// If the saved manufacturer has no model list in the new set, "IBM" is selected
				// instead.
				if (pList == null)
				{
					printer = "IBM";
				}

				this.prtManufacturer.setValue(printer);

			}
		}
	}

	/**
	 * Enables or disables the host print transform options.
	 * 
	 * @param enable
	 *          true to enable host print transform
	 */
	protected void setHPTEnabled(boolean enable)
	{
		// Needs the ACS fields and HPT group to exist. It also sets the HPT toggle's value to
		// match, so enabling turns the transform on and disabling turns it off.
		this.enableHPT = enable;
		this.HPT.setEnabled(this.enableHPT);
		this.useHPT.setEnabled(this.enableHPT);
		this.useHPT.setValue(Boolean.toString(enable));

		// Because && binds tighter than ?:, this reads (enableHPT && HPT on) ? !customizing object
		// : false; e.g. enable true with customizing object "false" enables manufacturer and
		// model.
		boolean enablePrinter = this.enableHPT && Boolean.parseBoolean(this.useHPT.getValue()) ? !Boolean
				.parseBoolean(this.useCustObj.getValue()) : false;

		prtManufacturer.setEnabled(enablePrinter);
		prtModel.setEnabled(enablePrinter);

		// With enable false every field below is disabled, whatever the customizing-object value
		// is.
		boolean enableHPT = this.enableHPT && Boolean.parseBoolean(this.useHPT.getValue());
		drawer1.setEnabled(enableHPT);
		drawer2.setEnabled(enableHPT);
		envelope.setEnabled(enableHPT);
		cp899.setEnabled(enableHPT);
		useCustObj.setEnabled(enableHPT);

		boolean enableCust = this.enableHPT && Boolean.parseBoolean(this.useHPT.getValue())
				&& Boolean.parseBoolean(this.useCustObj.getValue());

		this.custObj.setEnabled(enableCust);
		this.custLib.setEnabled(enableCust);
	}
}
