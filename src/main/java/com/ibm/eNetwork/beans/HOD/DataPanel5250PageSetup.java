/*
 * Builds the page setup section for a 5250 host print session. It offers a switch to use the Java
 * print service with automatic orientation and best fit options, font name and style choices tied
 * to the host code page, and a button that opens the Java print service page setup dialog. The
 * constructor registers the panel as a listener on the parent's host code page and print
 * destination, so propertyChange reloads the fonts or changes enablement when either one changes.
 * setProperties fills in defaults, refreshes the fonts and sets enablement. The button first
 * copies the current printer selection into this panel's properties.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.AcsJavaPrintService;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Properties;

@Copyright("Licensed Materials - Property of IBM\n" +
"(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataPanel5250PageSetup extends DataPanel implements ActionListener
{
private DataPanelHPrintSession	parent;
private String		codepage;
private Properties	slave;
private DataBoolean	useJPS, auto, bestFit;
private DataChoice	fonts;
private DataChoice fontStyles;
private DataButton		pageSetup;

public DataPanel5250PageSetup(Environment e, DataPanelHPrintSession p)
{
	super(e);

	// Maps each boolean text to a state, "true" to enable and "false" to disable, and is passed
	// with every addSlave call; auto and bestFit are registered with "enable", while the font
	// choices and the button are registered with "disable".
	slave = new Properties();
	slave.put(String.valueOf(true), "enable");
	slave.put(String.valueOf(false), "disable");

	// add some default DataPanel properties
	useJPS = addDataBoolean(AcsHod.getMessage("KEY_USE_JPS"),
				"jpsUse",
				"KEY_YES",
				"KEY_NO");


	auto = addDataBoolean(AcsHod.getMessage("KEY_AUTOMATIC_PAGE_ORIENTATION"),
			"jpsAutoOrientation",
			"KEY_YES",
			"KEY_NO");
	useJPS.addSlave(auto, slave, "enable");

	bestFit = addDataBoolean(AcsHod.getMessage("KEY_BEST_FIT"),
			"jpsBestFit",
			"KEY_YES",
			"KEY_NO");
	useJPS.addSlave(bestFit, slave, "enable");

	// add some formatting DataPanel properties
	codepage = "037";

    // The font and style choices are not added here; updateFontChoices adds them, so they come
    // after the three switches.
    fonts = new DataChoice("KEY_FONT_NAME",
			"fontName",
			Screen.listFontNames(codepage),
			false,
			e);
	useJPS.addSlave(fonts, slave, "disable");

    fontStyles = new DataChoice("KEY_FONT_STYLE",
			"fontStyle",
			Screen.fontStyleMap(),
			false, false,
			e);
	useJPS.addSlave(fontStyles, slave, "disable");

        pageSetup = new DataButton(e.getMessage("hod", "KEY_PRINT_SCREEN_PAGESETUP"), "PrtScrnJava2",  e);
        pageSetup.getButton().addActionListener(this);

	// The button is added now, then removed and added again by updateFontChoices, so it always
	// sits after the font choices.
	addData(pageSetup);
	useJPS.addSlave(pageSetup, slave, "disable");

        // Starts with the fonts for code page 037 until a real host code page arrives through
        // setProperties or a codePage event.
        updateFontChoices(codepage);

	// parent must be set before the next two calls, which reach its connection and print panels.
	parent = p;
	parent.getDataPanelConnection().addHostCodePagesListener(this);
	parent.getHPrintPanel().getDataPanelHPrint().getPrintTo().addPropertyChangeListener(this);
}

// ---------------------------------------------------------------
// private DataPanel update utilities
// ---------------------------------------------------------------
private void updateFontChoices(String cp)
{
	// remove these objects from panel
	removeData(fonts);
	// Removing and adding back these three fields keeps them at the end of the panel, with the
	// button last.
	removeData(fontStyles);
	removeData(pageSetup);

	// change codepage
	codepage = cp;

	// refresh the fonts based on the new code page
	fonts.loadList(Screen.listFontNames(codepage));
	// The list is reloaded for the new code page and a default font is picked by the code page's
	// script; for example a Hebrew code page selects HEB3270, and an unmatched one such as 037
	// selects IBM3270.
	addData(fonts, env.getMessage("hod", "KEY_FONTS_DESC"));
	addData(fontStyles, env.getMessage("hod", "KEY_FONT_STYLE_DESC"));

	//look at codepage for default fonts
	if(CodePage.isHEBREWCodePage(codepage))
		fonts.setValue("HEB3270");
	else if(CodePage.isARABICCodePage(codepage))
		fonts.setValue("ARB3270");
	else if(CodePage.isTHAICodePage(codepage))
		fonts.setValue("THA3270");
	else if(CodePage.isVietnamCodePage(codepage))
		fonts.setValue("Monospaced");
	else if(CodePage.isLaoCodePage(codepage))
		fonts.setValue("Khamla");
	else
		fonts.setValue("IBM3270");

	addData(pageSetup);
}

private DataBoolean addDataBoolean(String label, String propName, String trueStr, String falseStr)
{
	// The label is passed through AcsHod.getMessage again, trueStr and falseStr become the yes and
	// no descriptions, and the choice texts are always KEY_YES and KEY_NO.
	DataBoolean db = new DataBoolean(AcsHod.getMessage(label),
					propName,
					"KEY_YES", "KEY_NO",
					env,
					AcsHod.getMessage(trueStr),
					AcsHod.getMessage(falseStr));
	addData(db);
	return db;
}

private void setAllEnabled(boolean b)
{
	setAllEnabled(b, b);
}

private void setAllEnabled(boolean b1, boolean b2)
{
	// b1 controls only the useJPS switch; b2 controls every dependent field.
	useJPS.setEnabled(b1);

	fonts.setEnabled(b2);
	fontStyles.setEnabled(b2);

	auto.setEnabled(b2);
	bestFit.setEnabled(b2);
	pageSetup.setEnabled(b2);
}


// ---------------------------------------------------------------
// PropertyChangeListener method -
//	refreshes the font choices when the host code page changes and
//	the enablement when the print destination changes
// ---------------------------------------------------------------
@Override
public void propertyChange(PropertyChangeEvent e)
{
	super.propertyChange(e);

	String pause = e.getPropertyName();

	// A codePage event reloads the fonts; a printTo event disables the whole panel when the new
	// destination is "2" and enables it otherwise.
	if (pause.equals("codePage"))
		updateFontChoices(e.getNewValue().toString());
	else if(pause.equals("printTo"))
		setAllEnabled(!e.getNewValue().equals("2"));
}

// ---------------------------------------------------------------
// DataPanel key value property methods
// ---------------------------------------------------------------
@Override
public void setProperties(Properties p)
{
	// deal with cases where called too soon
	if(p.getProperty("jpsUse") == null)
		p.setProperty("jpsUse", Boolean.toString(false));
	// Missing keys are written into the caller's properties with defaults (Java print service off,
	// Monospaced, style 0, automatic orientation on, best fit off) before the base class reads
	// them.
	if(p.getProperty("fontName") == null)
		p.setProperty("fontName", "Monospaced");
	if(p.getProperty("fontStyle") == null)
		p.setProperty("fontStyle", Integer.toString(0));
	if(p.getProperty("jpsAutoOrientation") == null)
		p.setProperty("jpsAutoOrientation", Boolean.toString(true));
	if(p.getProperty("jpsBestFit") == null)
		p.setProperty("jpsBestFit", Boolean.toString(false));

	// update information from host code page (it won't be set
	// yet the first time it get called, however)
	String temp = p.getProperty("codePage");
	// Fonts are reloaded before super.setProperties, so the saved fontName is applied to the list
	// for the right code page.
	if(temp != null)
		updateFontChoices(temp);
	super.setProperties(p);

	// make it easy to determine the status
	boolean use = Boolean.parseBoolean(p.getProperty("jpsUse"));
	// With the print service on, enablement follows the print destination as in propertyChange;
	// with it off, only the useJPS switch stays enabled.
	if (use)
		setAllEnabled(!parent.getHPrintPanel().getDataPanelHPrint().getPrintTo().getValue().equals("2"));
	else
		setAllEnabled(true, false);

}

private void syncWithDataPanelHPrint()
{
     // Copies the print panel's printer choice into this panel's properties for the dialog; an
     // exception stops the copy at that point and is ignored, which leaves the earlier values in
     // place.
     try
     {
	DataPanelHPrint dp = parent.getHPrintPanel().getDataPanelHPrint();
	properties.put("useWindowsPrinter", Boolean.toString(dp.isUseWindowsPrinter()));
	properties.put("windowsPrinterName", dp.getCurrentWindowsPrinter());
	properties.put("printDestination", Boolean.toString(dp.isUseOtherPrinter()));
	properties.put("printerName", dp.getOtherPrinterName());
     }
     catch(Exception e)
     {
     }
}

//===================================================================================
//ActionListener interface methods
//===================================================================================
@Override
public void actionPerformed(ActionEvent evt)
{
     // Only the page setup button is handled; the sync runs first so the dialog gets the printer
     // that is currently selected.
     if (evt.getSource().equals(pageSetup.getButton()))
     {
	     syncWithDataPanelHPrint();
	     AcsJavaPrintService jps = new AcsJavaPrintService();
	     jps.showPageSetup(properties);
     }
  }

}
