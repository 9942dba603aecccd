/*
 * Modal dialog that shows one of three printer settings panels, chosen by helpRequest: printer,
 * page or language. The constructor seeds the panels from the given properties, sends codePage and
 * useAdobePDF change events to the page and language panels, and places the chosen panel above a
 * row of OK, Cancel, Defaults and Help buttons. OK notifies the single external listener and
 * clears exitedOnCancel. Cancel, or closing the window, leaves it set. Defaults resets only the
 * visible panel and notifies the listener. Help sends a HelpEvent whose context matches the panel.
 * After the dialog closes, callers read isExitedOnCancel and getPrinterAndPageProperties.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataPanelHPrint;
import com.ibm.eNetwork.beans.HOD.DataPanelLanguage;
import com.ibm.eNetwork.beans.HOD.HPrintPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

public class Macro3270PrinterDriverGUIHDialog extends HDialog implements ActionListener, HelpSource, WindowListener {

    private DataPanelHPrint printerPanel;
    private HPrintPanel pagePanel;
    private DataPanelLanguage languagePanel;

    //HELP
    private HelpListener helpListener = null;
    private int helpContext = 0;

    private HButton okButton;
    private HButton cancelButton;
    private HButton defaultsButton;
    private HPanel buttonPanel;
    private HButton helpButton;
    private PropertyChangeListener externalListener = null;
    private Properties defaultProperties = ECLHostPrintSession.createDefaultPrinterProperties(1); 
    /**
     * Starts true, so any way of closing the dialog other than OK counts as a cancel.
     */
    private boolean exitedOnCancel = true;

    private int helpRequest = -1;
    /**
     * These three values choose the centre panel, what Defaults resets, the help context, and
     * which panel getPrinterAndPageProperties reads.
     */
    public static final int PRINTER_PROPERTIES = 0;
    public static final int PAGE_PROPERTIES = 1;
    public static final int LANGUAGE = 2;


    public Macro3270PrinterDriverGUIHDialog(Frame parent, String title, Properties properties, Environment relay, int helpRequest) {
	//Must call super class constructor to set modality.
	super(parent, title, true);

	String flag = null;
	// The title falls back to an nls string when none is given. PRINTER_PROPERTIES gives
	// KEY_PRINTER and LANGUAGE gives KEY_BIDI_OPTIONS. Any other value, for example 1, gives
	// KEY_PAGE, because the ternary picks KEY_PAGE for every value other than 0.
	if (title == null || title.length() == 0) {
	    flag = helpRequest == PRINTER_PROPERTIES ? relay.nls("KEY_PRINTER") : relay.nls("KEY_PAGE");
	    if (helpRequest == LANGUAGE) {
		flag = relay.nls("KEY_BIDI_OPTIONS");
	    }

	    this.setTitle(flag);
	}
	this.helpRequest = helpRequest;
	defaultProperties = ECLHostPrintSession.createDefaultPrinterProperties(1);
	setLayout(new BorderLayout());

	String s = (String)properties.get("codePage");
	pagePanel = new HPrintPanel("1", relay, (DataPanel)null);
	// printerPanel is obtained from pagePanel rather than built on its own.
	printerPanel = pagePanel.getDataPanelHPrint();
	languagePanel = new DataPanelLanguage("5", relay);
	languagePanel.setProperties(properties);
	PropertyChangeEvent pce = null;
	// The code page is pushed as a change from "" to the supplied value, so both panels see it
	// before their properties are loaded at the lines below.
	pce = new PropertyChangeEvent(this, "codePage", "",properties.get("codePage") );
	pagePanel.propertyChange(pce);
	languagePanel.propertyChange(pce);
        pce = new PropertyChangeEvent(this, "useAdobePDF", "","true");
        pagePanel.propertyChange(pce);
        languagePanel.propertyChange(pce);


        // A helpRequest outside the three constants adds no centre panel, leaving only the button
        // row.
        switch (this.helpRequest){
	case PRINTER_PROPERTIES:
	    add(printerPanel, "Center");
	    break;
	    
	case PAGE_PROPERTIES:
	    add(pagePanel, "Center");
	    break;
	case LANGUAGE:
	    add(languagePanel, "Center");
	    break;
	}
	
	// The page and printer panels are loaded here, after the change events; languagePanel was
	// already given the properties above.
	pagePanel.setProperties(properties);
	printerPanel.setProperties(properties);
	this.addWindowListener(this);
	this.setResizable(false);

	//Instantiate the buttons and add their listener.
	okButton = new HButton(relay.nls("KEY_OK"));
	okButton.addActionListener(this);
	cancelButton = new HButton(relay.nls("KEY_CANCEL"));
	cancelButton.addActionListener(this);
	defaultsButton = new HButton(relay.nls("KEY_DEFAULTS_CAP"));
	defaultsButton.addActionListener(this);
	helpButton = new HButton(relay.nls("KEY_HELP"));
	helpButton.addActionListener(this);

	buttonPanel = new HPanel();
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	buttonPanel.add(defaultsButton);
	buttonPanel.add(helpButton);
	add(buttonPanel, "South");

	// The Environment also acts as the help listener. Only one help listener is kept, so this
	// replaces any earlier one.
	addHelpListener(relay);
	pack();

	// Centring comes after pack so that the dialog's final size is known.
	AWTUtil.center(this);
	addWindowListener(this);
    }



    /**
     * Only the first listener is kept. Later calls are ignored until
     * removeExternalPropertyChangeListener clears it.
     */
    public void addExternalPropertyChangeListener(PropertyChangeListener pcl){
        if (externalListener != null)
            return;
        externalListener = pcl;
    }

    public void removeExternalPropertyChangeListener(){
        externalListener = null;
    }

    protected void firePropertyChangeEventExternally(){
        //
        // Notify the external listener that the printer and page properties were updated.
        //
        if (externalListener != null ){
	    PropertyChangeEvent pce =
                new PropertyChangeEvent(this, "printerAndPagePropertiesUpdated", "" ,"");
	    externalListener.propertyChange( pce );
    	}
    }


    public void actionPerformed(ActionEvent e) {
	Object whichButton = e.getSource();
	if (whichButton == okButton) {

	    // Listeners are notified before dispose, while the panels still hold the user's values.
	    firePropertyChangeEventExternally();
	    exitedOnCancel = false;
	    dispose();
	}
	else if (whichButton == cancelButton) {
	    exitedOnCancel = true;
	     dispose();
	}
	else if (whichButton == defaultsButton) {
	    // Defaults affects only the visible panel. The printer panel reloads defaultProperties,
	    // and the other two use their own reset methods; the listener is notified even when
	    // helpRequest matches none of these.
	    switch (helpRequest) {
		case PRINTER_PROPERTIES : 
		    printerPanel.setProperties(defaultProperties);
		    break;
		case PAGE_PROPERTIES : 
		    pagePanel.setDefaultPageOptions();
		    break;
		case LANGUAGE : 
		    languagePanel.setDefaultOptions();
		    break;
	    }
            firePropertyChangeEventExternally();
	} 
	else if (whichButton == helpButton) {

	        // The help context equals the helpRequest value for the three known values. Any other
	        // value keeps the previous context, which is initially 0.
	        switch(helpRequest){

        	case PRINTER_PROPERTIES:
		    helpContext = 0;
		    break;

 		case PAGE_PROPERTIES:
		    helpContext = 1;
		    break;
		case LANGUAGE:
		    helpContext = 2;
		    break;
       		}

		fireHelpEvent();
	}
    }

    public Properties getDefaultPrinterAndPageProperties() {
	return defaultProperties;
    }


    /**
     * Returns the visible panel's properties. If helpRequest matches none of the constants, it
     * prints DEFAULTS and returns the default printer properties.
     */
    public Properties getPrinterAndPageProperties() {
	if (helpRequest == PRINTER_PROPERTIES)
		return printerPanel.getProperties();
	else if (helpRequest == PAGE_PROPERTIES)
		 return pagePanel.getProperties();
	else if (helpRequest == LANGUAGE)
		 return languagePanel.getProperties();
	System.out.println("DEFAULTS");
	return defaultProperties;
    }

    /**
     * Only pagePanel is updated; the printer and language panels keep whatever they already hold.
     */
    public void setPrinterAndPageProperties(Properties properties) {	
	pagePanel.setProperties (properties);
    }

    public void windowClosing(WindowEvent e) { 
      // Closing the window is handled exactly like pressing Cancel.
      actionPerformed(new ActionEvent(cancelButton, 0, "")); 
    }

    public void windowOpened(WindowEvent e) { }
    public void windowClosed(WindowEvent e) { }
    public void windowIconified(WindowEvent e) { }
    public void windowDeiconified(WindowEvent e) { }
    public void windowActivated(WindowEvent e) { }
    public void windowDeactivated(WindowEvent e) { }

    public void addHelpListener(HelpListener hl) {
        helpListener = hl;
    }
    public void removeHelpListener(HelpListener hl) {
        // Removal happens only when the same listener is passed, so a stale reference cannot clear
        // a newer one.
        if (helpListener == hl)
            helpListener = null;
    }
    public void fireHelpEvent() {
        if (helpListener != null){
            HelpEvent he = new HelpEvent(this, getHelpContext());
            helpListener.helpRequest(he);
        }
    }
    public int getHelpContext() {
        return helpContext;
    }
    public boolean isExitedOnCancel(){
        return exitedOnCancel;
    }
}
