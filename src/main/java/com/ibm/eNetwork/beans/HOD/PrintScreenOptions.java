/*
 * Builds and runs a modal print screen setup dialog around a DataPanelPrintScreenOptions panel,
 * with OK, Cancel, Page Setup, Printer and optional Help buttons. Settings come either from a
 * caller's Properties object or from the Terminal section of a Config. OK copies the panel's
 * properties back, while Cancel or closing the window drops them. Page Setup and Printer hand off
 * to a PrintScreenWork object, and propertyChange reacts to PrtScrnJavaMode by enabling or
 * disabling those buttons and the panel's options. Every constructor builds the dialog through
 * initPanel; show then packs, centers and displays it.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FunctionDownloadMgr;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;

import java.awt.BorderLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

/** 
 *  Dialog for the print screen setup options.
 *
 */
public class PrintScreenOptions implements ActionListener, WindowListener, PropertyChangeListener
{
	DataPanelPrintScreenOptions	dppso;
	PrintScreenWork             psWork;

    Environment					env;
    Config						config;
	Frame						parentFrame;
	/**
	 * Settings used when config is null; with a config, initPanel replaces this with the Terminal
	 * section.
	 */
	Properties					p;
	HDialog                     dialog;
	HPanel						buttonHolderPanel;
	HButton						ok;
	HButton						cancel;
	HButton						help;
	HButton						page;
	HButton						printer;
    /**
     * These are only initial enabled states, since initPanel later sets both buttons again through
     * showOptions.
     */
    boolean						isPageButton;
    boolean						isPrinterButton;
    /**
     * Only one help listener is kept; adding another replaces it.
     */
    private HelpListener	    helpListener = null;

    /**
     * Nothing in this class changes it, so help events carry context 0.
     */
    private int helpContext = 0;

    private FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();

	/** Create the print screen options
	*
	*/
	public PrintScreenOptions(Environment env, Properties p, Frame f, boolean pageButton, boolean printerButton, PrintScreenWork psWork)
	{
		super();
		this.env = env;
		this.config = null;
		this.p = p;
		this.parentFrame = f;
		this.isPageButton = pageButton;
		this.isPrinterButton = printerButton;
		this.psWork = psWork;

		initPanel();
	}

	/** Create the print screen options
	*
	*/
	public PrintScreenOptions(Environment env, Config config, Frame f, boolean pageButton, boolean printerButton, PrintScreenWork psWork)
	{
		super();
		this.env = env;
		this.config = config;
		this.parentFrame = f;
		this.isPageButton = pageButton;
		this.isPrinterButton = printerButton;
		this.psWork = psWork;

		initPanel();
	}

	/** Create the print screen options
	*
	*/
	public PrintScreenOptions(Environment env, Config config, Frame f)
	{
		// Page Setup is enabled, Printer is disabled, and the dialog gets a fresh PrintScreenWork
		// of its own.
		super();
		this.env = env;
		this.config = config;
		this.parentFrame = f;
		this.isPageButton = true;
		this.isPrinterButton = false;
		this.psWork = new PrintScreenWork();
		
		initPanel();
	}

	private void initPanel()
	{
		// Under WCT the frame from env replaces the caller's frame, so endDialog later returns
		// focus to that frame.
		if (Environment.inWCT())
			parentFrame = env.getProgHODParentFrame();
		// The dialog is modal, so setVisible in show blocks until endDialog disposes it.
		dialog = new HDialog(parentFrame, env.getMessage("hod","KEY_DIALOG_PRINT_SCREEN_SETUP"),true);
		dialog.setBackground(HSystemColor.control);
		dialog.setResizable(false);
		dialog.setLayout(new BorderLayout(0,0));
		dialog.addWindowListener(this);

		if (config != null)
			dppso = new DataPanelPrintScreenOptions(this, env,config.getProperty("Terminal","sessionType"));
		else
			dppso = new DataPanelPrintScreenOptions(env);

        if (config != null) {
            // For LU1 sessions (sessionType = 1), copy the host initiated local copy
            // setting from the Icon section into the Terminal section
            if ("1".equals(config.getProperty("Terminal", "sessionType"))) {
                     // For LU1 sessions (sessionType "1"), the Icon value, defaulting to "false",
                     // is copied into Terminal before the panel reads it; saveProperties copies it
                     // back to Icon.
                     config.putProperty("Terminal",
                                 "enableHostInitiatedLocalCopy",
                                 config.getProperty("Icon","enableHostInitiatedLocalCopy","false"));
            }
            p = config.get("Terminal");
        }
		dppso.setProperties(p);
		ok = new HButton(env.getMessage("hod","KEY_OK"));
		cancel = new HButton(env.getMessage("hod","KEY_CANCEL"));
		help = new HButton(env.getMessage("hod","KEY_HELP"));
		printer = new HButton(env.getMessage("hod","KEY_PRINT_SCREEN_PRINTER_J2"));
		page = new HButton(env.getMessage("hod","KEY_PRINT_SCREEN_PAGESETUP_J2"));
		ok.addActionListener(this);
		cancel.addActionListener(this);
		help.addActionListener(this);
		printer.addActionListener(this);
		page.addActionListener(this);

		buttonHolderPanel = (BaseEnvironment.isAcsPackage()) ? new InsetPanel(5,5,5,5):new HPanel();
		buttonHolderPanel.add(ok);
		buttonHolderPanel.add(page);
		buttonHolderPanel.add(printer);
		// showOptions below overrides these: with PrtScrnJavaMode missing or "true" both buttons
		// end up enabled, otherwise both end up disabled.
		page.setEnabled(isPageButton);
		printer.setEnabled(isPrinterButton);			
		buttonHolderPanel.add(cancel);
		// The Help button is added only when package capability 105 is supported.
		if (PkgCapability.hasSupport(105))
			buttonHolderPanel.add(help);

		if (config != null && config.getProperty("Terminal","sessionType").equals("1")) {

				HPanel notePanel = new HPanel();
				GridBagLayout notePanelGridBag = new GridBagLayout();
		    	notePanel.setLayout(notePanelGridBag);
			
			    GridBagConstraints c = new GridBagConstraints();
			    c.gridwidth = GridBagConstraints.REMAINDER; //End row
			    c.anchor = GridBagConstraints.WEST;
			    c.insets = new Insets(0,10,0,0);
			    c.weightx = 2.0;

              // The note text is broken into lines that fit 350 pixels in the panel's font.
              int lineWidth = 350;

				// wrap the provided string of text to be properly contained within a single window of the specified length.
				FontMetrics gbFontMetrics = dppso.getFontMetrics(dppso.getFont());
				Vector wrappedString = AWTUtil.lineBreak(
                    env.getMessage("hod","KEY_PRT_SCRN_JAVA_PRINT_TEXT"), gbFontMetrics, lineWidth, lineWidth);

				// Create an HLabel for each line and add it to the note panel, one per row.
				HLabel [] hLabels = new HLabel[wrappedString.size()];
				for (int counter = 0; counter < wrappedString.size(); counter++) {
					hLabels[counter] = new HLabel((String)wrappedString.elementAt(counter));
					// Each constraint uses REMAINDER, which ends the row, so the lines stack
					// vertically, left-aligned with a 10-pixel left inset.
					notePanelGridBag.setConstraints(hLabels[counter], c);
					notePanel.add(hLabels[counter]);
				}
			dialog.add("North", notePanel);

          // Boolean.valueOf gives true only for "true", ignoring case, so any other stored value
          // turns the options off; a missing value counts as true.
          showOptions((Boolean.valueOf(dppso.getProperties().getProperty("PrtScrnJavaMode","true"))).booleanValue());

		}
          // This runs for every session type, so an LU1 session applies the same setting twice.
          showOptions((Boolean.valueOf(dppso.getProperties().getProperty("PrtScrnJavaMode","true"))).booleanValue());

		if (BaseEnvironment.isAcsPackage())
		{
			InsetPanel iPanel = new InsetPanel(5,10,0,10);
			iPanel.setLayout(new BorderLayout(0,0));
			iPanel.add(dppso, "Center");
			dialog.add(iPanel, "Center");
		}
		else
			dialog.add("Center", dppso);
		dialog.add("South", buttonHolderPanel);

        // env itself is registered as the help listener.
        addHelpListener(env);
	}

	/** Show
	*
	*/
	public void show()
	{
		// initPanel runs again only when no dialog exists.
		if (dialog == null)
			initPanel();
		// pack comes before center so the dialog's final size is known when it is centered.
		dialog.pack();
		AWTUtil.center(dialog);
		dialog.setVisible(true);
	}

	private void endDialog()
	{
		dialog.dispose();
		// Focus returns to parentFrame, which may be the WCT frame chosen in initPanel.
		parentFrame.requestFocus();
	}

     /**
     * Sets the Terminal object. Currently does nothing.
     * 
     * @param t a Terminal.
     */
     public void setTerminal(Terminal t) {
     }

	 private void saveProperties()
	 {
        // With a config, the panel's properties replace the whole Terminal section, and the host
        // initiated local copy value is mirrored back into Icon, reversing the copy made in
        // initPanel.
        if (config != null) {
             Properties props = dppso.getProperties();

             // Keep the host initiated local copy setting in the Icon section too
             if (props.containsKey("enableHostInitiatedLocalCopy")) {
                 String propVal = props.getProperty("enableHostInitiatedLocalCopy");
                 config.putProperty("Icon", "enableHostInitiatedLocalCopy", propVal);
             }
             config.put("Terminal", props);
         }
         else
	        p = dppso.getProperties();
	 }

    public void addHelpListener(HelpListener l)	{
        helpListener = l;
    }

    public void removeHelpListener(HelpListener l) {
        // Only the listener currently registered can be removed; any other argument is ignored.
        if (helpListener == l)
            helpListener = null;
    }

    public void fireHelpEvent()	{
        if (helpListener != null)
            helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
    }

    public int getHelpContext()	{
        return helpContext;
    }

	/** Action Performed
	*
	*/
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == ok)
		{
			// OK saves and then closes, while Cancel below closes without saving.
			saveProperties();
			endDialog();
		}
		else if (e.getSource() == cancel)
			endDialog();
		else if (e.getSource() == page)
		{
			if (psWork != null) {
                // Page setup receives the Config when there is one, otherwise the plain
                // Properties.
                if (config != null)
                    psWork.printScreenSetupPage(config);
                else
                    psWork.printScreenSetupPage(p);
            }
			// Focus goes back to this dialog once the page setup call returns.
			dialog.requestFocus(); 
		}
		else if (e.getSource() == printer)
		{
			if (psWork != null)
				psWork.showPrinterDialog(config);
			dialog.requestFocus();
		}
		else if (e.getSource() == help) {
            fireHelpEvent();
        }
	}

    public void windowOpened(WindowEvent evt) {};

	public void windowClosing(WindowEvent evt)
	{
		// Closing the window acts like Cancel and saves nothing.
		if (evt.getSource() == dialog)
			endDialog();
	};

	public void windowClosed(WindowEvent evt) {};
	public void windowIconified(WindowEvent evt) {};
	public void windowDeiconified(WindowEvent evt) {};
	public void windowActivated(WindowEvent evt) {};
	public void windowDeactivated(WindowEvent evt) {};

	public void showOptions(boolean b)
	{
		// The two buttons and the panel's own options are always switched together.
		page.setEnabled(b);
		printer.setEnabled(b);
		dppso.showOptions(b);
	}

    public void propertyChange(PropertyChangeEvent e)
    {
    	if (e.getPropertyName().equals("PrtScrnJavaMode"))
    	{
			// Leaving Java mode (any value but "true") needs the download manager to allow
			// function 157 for parentFrame; if that is refused, the panel is set back to Java mode
			// and the buttons are left unchanged.
			if ( !Boolean.valueOf((String)e.getNewValue()).booleanValue())
			{
				if ( dwnldMgr.canRunFunction(157,true,parentFrame) )
					showOptions(Boolean.valueOf((String)e.getNewValue()).booleanValue());
				else
					dppso.setJavaMode("true");  // fall back to Java print mode
			}
			else
				showOptions(Boolean.valueOf((String)e.getNewValue()).booleanValue());

    	}
		if (e.getPropertyName().equals("MultPrtScrnPerPage"))
		{
				// Any change to this property shows the panel's options again, whatever the new
				// value is.
				dppso.showOptions(true);
		}
    }
}
