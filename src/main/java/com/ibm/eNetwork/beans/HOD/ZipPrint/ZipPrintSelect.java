package com.ibm.eNetwork.beans.HOD.ZipPrint;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.DataPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * <B>Overview</B> </br>
 *
 * This class is the modal dialog for selecting the application profile that
 * is to be used for print data extraction.
 * <p>
 * <p>
 * This editor provides a means to select and set the application profile
 * associated with a ZipPrint object. Once the application profile is set,
 * it will control where to extract and substitute the print data during a
 * print job submitted thru a ZipPrint object.
 * <p>
 * @see    ZPWorkIntf
 * @see DataPanelZipPrintCustomize
 * @see ZipPrint
 * @see ZipPrintEditor
 */
public class ZipPrintSelect extends HDialog
                            implements ActionListener, WindowListener,
                                       HelpSource
{

    /**
     * The list of names is read once in the constructor; profile changes made after the dialog is
     * built are not shown.
     */
    private ZipPrintWork zipPrint;
    private Environment env;
    private DataChoice applicationChoices;
    private String selectedAppName;
    public final static String ZIPPRINT_CUSTOMIZED_APPLICATION_NAME = "zpAppName";
    private HButton okButton;
    private HButton cancelButton;
    private HButton helpButton;

    private HelpListener helpListener = null;
    private int helpContext = 0;
    private static final short HID_ZP_SELECT_HELP = 0;
    /**
     * Set when a profile carries the last-selected mark. No read of it appears in this class.
     */
    private String lastChosenProfile = null;

    /**
     * Constructor <br>
     *
     * @param parentFrame
     *            frame this dialog is associated with
     * @param zprint
     *            ZipPrint object
     *  @param env
     *            environment
     */

    public ZipPrintSelect(Frame parentFrame, ZipPrintWork zprint, Environment env)
    {
        // The dialog is modal, so getAppName can be called right after show() returns.
        super(parentFrame, env.getMessage("hod", "KEY_ZP_SELECT_APP"), true);
        setResizable(false);

        BorderLayout bl = new BorderLayout(20, 20);
        bl.setVgap(20);
        bl.setHgap(20);
        setLayout(bl);

        this.zipPrint = zprint;
        this.env = env;
        selectedAppName = null;

        // Set up the buttons
        okButton = new HButton(env.getMessage("hod", "KEY_OK"));
        okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
        okButton.addActionListener(this);


        cancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));
        cancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
        cancelButton.addActionListener(this);

        helpButton = new HButton(env.getMessage("hod", "KEY_HELP"));
        helpButton.setAccessDesc(env.getMessage("hod","KEY_HOD_HELP_DESC"));
        helpButton.addActionListener(this);
        // The environment is the help listener by default.
        addHelpListener(env);

        // Add the button to a Panel
        HPanel buttonPanel = new HPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        // The help button is already in the panel; adding it again moves it, so the layout is
        // unchanged.
        if (PkgCapability.hasSupport(105)) {
            buttonPanel.add(helpButton);
        }
        add(buttonPanel, "South");

        Properties props = zipPrint.getProperties();
        Properties appNames = new Properties();
        // The value returned here is discarded; the next statement reads the same entry.
        props.getProperty(com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrint.
                                ZP_APP_PROFILES);
        // dataPairs is dereferenced without a null check, so the AppProfiles property must be
        // present.
        String dataPairs = (String) props.get(com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrint.
                                ZP_APP_PROFILES);
        StringTokenizer appNameTokens;
        // Profiles are split on carriage return when it occurs anywhere in the string, otherwise
        // on the alternate separator. Example: "A\t1\rB\t2" gives "A\t1" and "B\t2".
        if (dataPairs.indexOf(ZipPrint.ZIPPRINT_APP_PROFILE_EX_DELIMITER) !=
             -1) {
            appNameTokens = new StringTokenizer(dataPairs,
                                                ZipPrint.
                                                ZIPPRINT_APP_PROFILE_EX_DELIMITER);
         }
        else {
            appNameTokens = new StringTokenizer(dataPairs,
                    ZipPrint.
                    ZIPPRINT_APP_PROFILE_EX2_DELIMITER);
        }
        while (appNameTokens.hasMoreTokens()) {
            // The profile name is the text before the first tab of each profile; the remaining
            // fields are ignored here.
            StringTokenizer appNameToken = new StringTokenizer(appNameTokens.
                    nextToken(),
                    ZipPrint.
                    ZIPPRINT_APP_PROFILE_IN_DELIMITER);
            if (appNameToken.hasMoreTokens()) {
                String profileName = appNameToken.nextToken();
                if(profileName.startsWith(ZipPrint.ZIPPRINT_APP_PROFILE_LAST_SELECTED)){

                 // Get the profile name and remove special character and
                 // spaces
                    profileName = profileName.substring(1).trim();
                    lastChosenProfile=profileName;
                }
                // Names become both key and value; a repeated name collapses to one entry.
                appNames.put(profileName,profileName);

            }
        }
        // Set up the DataPanel
        DataPanel panel = new DataPanel(env);
        panel.setAdmin(false);
        applicationChoices = new DataChoice(
                               "KEY_ZP_APP_NAME",
                               ZIPPRINT_CUSTOMIZED_APPLICATION_NAME,
                               appNames,
                               true, false, false, env);
        panel.addData(applicationChoices);
        add(panel,"Center");

        pack();
        AWTUtil.center(this);
    } // end of Constructor

    /**
     *
     * @param event
     *            Events
     */
    public void actionPerformed(ActionEvent event)
    {

        if(event.getSource() == okButton)
        {
            // The chosen value is captured before dispose so getAppName still works after the
            // dialog closes.
            selectedAppName = applicationChoices.getValue();
            dispose();
        }
        else if(event.getSource() == cancelButton)
        {
          // Cancel always leaves the result null, which callers should treat as no selection.
          if (selectedAppName != null)
          {
              selectedAppName=null;
          }
          dispose();
        }
        else if(event.getSource() == helpButton)
        {
            helpContext = HID_ZP_SELECT_HELP;
            fireHelpEvent();
        }

    } // end of actionPerformed

    public String getAppName()
    {
        return selectedAppName;
    }

    public void windowOpened(WindowEvent e) {}

    /**
     * Closing by the window frame leaves selectedAppName unchanged. In a fresh dialog that is
     * null, the same result as Cancel.
     */
    public void windowClosing(WindowEvent e)
    {
        ((Window)(e.getSource())).dispose();
    }

    public void windowClosed(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {}

    public void windowActivated(WindowEvent e) {}

    public void windowDeactivated(WindowEvent e) {}

    /**
     * @param listener
     *            Help Listener
     */
    public void addHelpListener(HelpListener listener)
    {
        helpListener = listener;
    }

    /**
     * @param listener
     *            Help Listener
     */
    public void removeHelpListener(HelpListener listener)
    {
        if (helpListener == listener)
        {
            helpListener = null;
        }
    }

    /**
     * fire HelpRequest
     */
    public void fireHelpEvent()
    {
        if (helpListener != null)
        {
            helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
        }
    }

    /**
     * gets the help context
     *
     * @return help context
     */
    public int getHelpContext()
    {
        return helpContext;
    }

}
