package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.SessionFrame;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.SessionManager;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.MaximumSessionsException;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.icons.config.TerminalIconConfig;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.HODDefaults;

import java.util.Properties;

/**
 * TerminalIcon provides common features for all
 * terminal like icons. These will e.g. be
 * generated from common default configuration
 * values and the launch mechanism is the same for
 * all terminal types.
 *
 *
 */
public abstract class TerminalIcon extends BaseIcon
{
    /**
     * The create-or-duplicate flag is ignored; both cases reset to the same defaults.
     */
    public void initializeConfig(Config cnfig, boolean createOrDuplicate)
    {
        initializeConfig(cnfig);
    }
    
    //Nothing to do -- Just a place holder
    public void convertConfig(Config cfg)
    {
    }
    
    /**
    * Initialize the general icon configuration
    * information.
    * 
    * @param cnfig    the icon configuration
    */
    public void initializeConfig(Config cnfig)
    {
        // Must come first: it replaces the Terminal section, and the puts below override its
        // values.
        cnfig.put("Terminal", HODDefaults.getTerminalDefaults());
        // Code page key and font use session type "1"; subclasses overwrite codePage and
        // codePageKey for their own types.
        cnfig.putProperty("Terminal", "codePageKey", CodePage.getLocaleBasedCodePageKey("1"));
        cnfig.putProperty("Terminal", "autoConnect", "true");
        cnfig.putProperty("Terminal", "fontName", HODDefaults.getDefaultFontName(CodePage.getLocaleBasedCodePage("1"))); 
        
        // Assumes the Icon section already exists; the puts below change it in place.
        Properties props = cnfig.get("Icon");
        props.put("buttonAdminBarVisible", "true");
        props.put("buttonBarVisible", "true");
        props.put("buttonTextVisible", "false");
        props.put("textOIAVisible", "false");
        props.put("keypadVisible", "false");
        props.put("statusBarVisible", "true");
        props.put("macroManagerVisible", "false");
        props.put("scratchPadVisible", "false");
        props.put("scratchPadMini", "false");  
        props.put("scratchSave", "true");

        //Initialze auto start properties
        props.put("autostart", "none");
        props.put("autostartName", "");
        props.put("autostartParam", "");
        
        //initialize the exit warning to off
        props.put("exitWarningOn", "false");
        props.put("stickyPoppad", "false");
        props.put("poppadByRightMouseButton", "false");
        props.put("poppadFocusBackToTerminal", "true");
        props.put("poppadScrollBar", "true");

        //Default of zero for both indicates the poppad is centered.
        props.put("poppadWidth1", "0");
        // Width and height of each of the four poppads; zero keeps the default centered size.
        props.put("poppadHeight1", "0");
        props.put("poppadWidth2", "0");
        props.put("poppadHeight2", "0");
        props.put("poppadWidth3", "0");
        props.put("poppadHeight3", "0");
        props.put("poppadWidth4", "0");
        props.put("poppadHeight4", "0");
        //Negative values indicate the poppad should be centered.
        props.put("poppadLeft", "-1");
        props.put("poppadTop", "-1");
        // Poppad padding starts at zero.
        props.put("poppadPad", "0");
        
        

        //Initialize transferBarVisible val.
        props.put("transferBarVisible", "false");
        
        props.put("confirmExitOn", "false");
        
        //Initialize ftpButtonbarVisible val.
        props.put("ftpButtonBarVisible", "true");
        //Initialize ftpButtonTextVisible val.
        props.put("ftpButtonTextVisible", "false");
        //Initialize ftpStatusBarVisible val.
        props.put("ftpStatusBarVisible", "true");
        //Initialize quickConnectVisible val.
        props.put("quickConnectVisible", "false");        
        
        //Initialize searchTextVisibleVal
        props.put("searchTextVisible", "false");
        
        //Initialize embedded
        props.put("Embedded", "false");
        
        //Initialize file transfer type default to host file transfer
        props.put("FileTransferType", "HostFileTransfer");
        
        //Initialize the Startup Applet to empty val.
        props.put("startupApplet","");
        
        //Initialize default to guiEmulation to false
        props.put("guiEmulation","false");
        
        //Initialize default to requested id to *
        props.put("RequestedID", "*");
	
        //Initialize startupParam and startupMacro to blank
        props.put("startupMacro", "");
        // startupApplet is also set to empty just above and again below, so the last of these puts
        // is the one kept.
        props.put("startupParam", "");
        //Initialize default to startupApplet to "".
        props.put("startupApplet","");
        
        //Initialize autoLaunch to false
        props.put("autoLaunch","false");
        
        props.put("startHLLAPIEnabler", "false");

        props.put("screenHistory", "false");
        props.put("screenHistoryTypeSimple", "false");
        props.put("screenHistoryArchive", "false");
        // The archive location default comes from the config dialog class so both use the same
        // value.
        props.put("screenHistoryArchiveLocation", TerminalIconConfig.TOGGLE_SCREEN_HISTORY_ARCHIVE_LOCATION_DEFAULT);
    }
    
    
    /**
    * Tell the icon that the name has changed
    * so that it is refreshed. Only implemented
    * for terminal type icons as this is required
    * for the launch so that it knows the correct
    * session name on the window.
    */
    public void nameChange(Icon icon)
    {
        // Launch reads Terminal.sessionName for the window title, so it must follow every rename.
        icon.getConfig().putProperty("Terminal", "sessionName", icon.getName());
    }
    
    public String getDestination(Config cnfig)
    {
    	return cnfig.getProperty("Terminal", "host");
    }
    
    public void setDestination(Config cnfig, String value)
    {
    	cnfig.putProperty("Terminal", "host", value);
    }
    
    /**
     * needHost is set when a start is refused for lack of a host and cleared by OK in the
     * configuration opened again; cnfig holds the config of the last icon started.
     */
    private boolean needHost;
    private Config cnfig;

    public void configDialogUpdate(ConfigDialogIntf dialog, Config config)
    {
        needHost = false;
        super.configDialogUpdate(dialog, config);
    }
    
    /**
    * Start the icon
    * 
    * @param   icon the emulation icon
    * @param   parent the parent
    * 
    * @return  Object the session gui representation
    */
    public Object start(Icon icon, HODMainGUI parent) throws Exception
    {
    	Object displayObj = null;
    	Object startObj = null;
    	cnfig = icon.getConfig();
    	Environment env = parent.getEnvironment();
        if (!hostGiven(cnfig, env, parent))
        {
            // No host configured: the configuration opens again
            // Inside WCT the dialog is shown but neither needHost nor event 27 is set.
            if (!Environment.inWCT())
            {
            	needHost = true;
                icon.fireEvent(27);
                // OK in the configuration opened again starts the session, checking the host again
                if (!needHost)
                    return start(icon, parent);
            }
            return null;
        }
    
        Properties properties = cnfig.get("Icon");
        String guiEmulation = properties.getProperty("guiEmulation");
        // A missing or "false" guiEmulation leaves guiAdministrator untouched.
        if ((guiEmulation != null) 
        && (!guiEmulation.equals(String.valueOf(false))))
        {
	        String guiAdministrator = String.valueOf(false);
	        // Admin rights need both the Admin parameter set to true and guiEmulation equal to
	        // "admin".
	        if((env.getParameter("Admin") != null) && 
	        (env.getParameter("Admin").equalsIgnoreCase("true")) && 
	        (guiEmulation.equals("admin")))
	        {
		        guiAdministrator = String.valueOf(true);	
	        }
	        properties.put("guiAdministrator", guiAdministrator);
        }        
        
        SessionFrame terminal = null;
        terminal = new SessionFrame(cnfig, env);
        // A connection the limited session package refuses (its maximum of sessions reached)
        // leaves the session without one: its window goes and the start fails with that message
        if (terminal.getSessionInterface().getECLSession() == null)
        {
            SessionManager.returnID(terminal);
            terminal.dispose();
            throw new MaximumSessionsException();
        }
        
        // With debugging on the icon is set at once; otherwise only when the frame has none.
        if (DebugFlag.DEBUG)
            terminal.setIcon(icon);
        
        if (terminal.getIcon() == null)
            terminal.setIcon(icon);
            
        SessionLabel label = new SessionLabel(env, terminal, icon);
        label.addSessionLabelListener(parent);
        parent.addLabel(label);
        // The returned label is what callers treat as the session's GUI; it is also registered
        // with the parent.
        return label;
    }

    /**
     * True when the configuration names a host to connect to (the host, a backup host or SLP);
     * else the user is told a host is needed and false is returned. A new session and a
     * session's configuration changed are both checked here.
     */
    public static boolean hostGiven(Config cnfig, Environment env, java.awt.Component parent)
    {
    	boolean useSlp = false;
    	String host = cnfig.getProperty("Terminal", "host");
    	String useSlpKey = "false";
    	// SLP is read only when capability 23 is supported; otherwise useSlpKey stays "false".
    	if (PkgCapability.hasSupport(23))
    	    useSlpKey = cnfig.getProperty("Terminal", "SLPEnabled");
    	if (useSlpKey != null)
    	{
    		useSlp = useSlpKey.equals("true");
    	}
    	String hostBackup1 = cnfig.getProperty("Terminal", "hostBackup1");
    	String hostBackup2 = cnfig.getProperty("Terminal", "hostBackup2");
    	
    	// the host may be null.  to make the and statements easier
    	// ensure that fields that are null are set to ""
    	if (host == null)
    		host = "";
    	
    	// Backups are treated like the main host: null becomes "" so the trim checks below cannot
    	// fail.
    	if (hostBackup1 == null)
    		hostBackup1 = "";
    	
    	if (hostBackup2 == null)
    		hostBackup2 = "";

        // A session may start with only a backup host, or with SLP and no host at all.
        if ((host.trim().equals("")) && (hostBackup1.trim().equals("")) &&
            (hostBackup2.trim().equals("")) && (useSlp == false))
        {
            // No host configured: tell the user
            HODDialog tempFrame;
            // With capability 23, 5250 and 3270 types ("2", "1") get the message that also
            // mentions SLP.
            if (PkgCapability.hasSupport(23) && 
                    ( cnfig.getProperty("Terminal", "sessionType").equals("2") || 
            	 	  cnfig.getProperty("Terminal", "sessionType").equals("1")))
            	tempFrame = new HODDialog(env.nls("KEY_HOST_SLP_NEEDED"), AWTUtil.findParentFrame(parent));
            else
        	    tempFrame = new HODDialog(env.nls("KEY_HOST_NEEDED"), AWTUtil.findParentFrame(parent));

        	HButton okButton = new HButton(env.nls("KEY_OK"));
        	okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC")); //make text language sensitive
        	tempFrame.addButton(okButton);
        	tempFrame.setTitle(env.nls("KEY_HOD"));
        	tempFrame.pack();
        	AWTUtil.center(tempFrame, AWTUtil.findParentFrame(parent));
        	tempFrame.show();
            return false;
        }
        return true;
    }
}
