package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialog;
import com.ibm.eNetwork.HOD.HODPopupMenu;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.IconInterface;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

/**
 * This class makes a configuration dialog show up.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 2011, 2017. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class ConfigurationDialog extends WindowAdapter {
	private ConfigDialog configDialog;
    // holds the icon accepted in the configuration dialog, null until then
	private Icon changedIcon = null; 

	/**
	   * Constructor - shows the configuration dialog for the given icon.
	   */   
	protected ConfigurationDialog(Environment env, Frame mainFrame, Icon icon) {
		// Locking the icon keeps other threads that lock the same icon out while the dialog is
		// built and shown.
		synchronized(icon) {
			configDialog = new ConfigDialog(mainFrame, icon.getName(), icon, env);
			configDialog.setBackground(HSystemColor.control);
			if(SessionConfig.isConsole(icon.getConfig())) {
				try {
					// A failure while switching to console mode is logged and the dialog is still
					// shown in normal mode.
					configDialog.setAcsConsoleMode();
				}
				catch (Throwable e) {
					LogUtility.logSevere(e);
				}
			}
			// Registered before show() so that windowClosing can capture the result.
			configDialog.addWindowListener(this);
			configDialog.pack();
			AWTUtil.center(configDialog.getDialog(),mainFrame);
			configDialog.setInitialFocus();
			configDialog.show();
		}
	}
	
	/**
	   * Creates a new 5250 default icon (no configuration dialog displayed).
	   */	
	protected static Icon get5250DefaultIconNoUI(SessionManager sm, boolean isDisplaySession) {		
		// The display flag picks both the icon class and the default profile: 5250 display with
		// profile 0, 5250 printer with profile 1.
		String iclass = (isDisplaySession)
			? "com.ibm.eNetwork.HOD.icons.Icon5250" : "com.ibm.eNetwork.HOD.icons.HostPrintIcon5250";
		final Icon icon = createNewIcon(sm, (isDisplaySession)
		                          ? AcsOnly.getDefaultDisplayProfile(0)
		            		 	  : AcsOnly.getDefaultPrinterProfile(1), 
		            		 	  iclass);
		return icon;
	}
	
	/**
	   * Creates a new default icon matching the session type of the given UI
	   * and shows its configuration dialog.
	   */		
	protected static Icon getDefaultIcon(SessionManager sm, Frame mainFrame, SessionUI ui) {
	    // 0 = 5250 display, 1 = 5250 printer, 2 = 3270 display, 3 = 3270 printer
	    int protocol = -1;
	    // Checks run in order, and the first matching session type wins.
	    if (ui.getSessionConfig().is5250DisplaySession()) {
	    	protocol = 0;
	    }
	    else if (ui.getSessionConfig().is5250PrintSession()) {
	        protocol = 1;
	    }
	    else if (ui.getSessionConfig().is3270DisplaySession()) {
	        protocol = 2;
	    }
	    else if (ui.getSessionConfig().is3270PrintSession()) {
	        protocol = 3;
	    }
	    else if (ui.getSessionConfig().isFTPSession()) {
	        return getDefaultFTPIcon(sm, mainFrame);
	    }
	    
	    
	    if (protocol == 0 
	    || protocol == 2) {
	    	return getDefaultDisplayIcon(sm, mainFrame, protocol); 
	    }
	    // A UI matching none of the types leaves protocol at -1 and falls through to the printer
	    // path.
	    return getDefaultPrinterIcon(sm, mainFrame, protocol);
	}

	/**
	   * Creates a new default display icon.
	   */
    protected static Icon getDefaultDisplayIcon(SessionManager sm, Frame mainFrame, int protocol) {
        return getConfiguredDisplayIcon(sm, 
                                        mainFrame, 
                                        AcsOnly.getDefaultDisplayProfile(protocol), 
                                        protocol);
    }

    /**
	   * Creates a new configured display icon.
	   */    
	protected static Icon getConfiguredDisplayIcon(SessionManager sm, Frame mainFrame, Config cfg, int protocol) {
		// Any protocol other than 0 gets the 3270 display class.
		String iclass = (protocol == 0)
			? "com.ibm.eNetwork.HOD.icons.Icon5250" : "com.ibm.eNetwork.HOD.icons.Icon3270";

	    final Icon icon = createNewIcon(sm, cfg, iclass);
		
		if( icon != null) {
			// getIcon() reads changedIcon right after the constructor returns, so a non-null
			// result relies on show() blocking until windowClosing has run; if the dialog is not
			// modal this returns null.
			return new ConfigurationDialog(SessionManager.getEnv(), mainFrame, icon).getIcon();
		}
		return null;
    }

    /**
	   * Creates a new default printer icon.
	   */
    protected static Icon getDefaultPrinterIcon(SessionManager sm, Frame mainFrame, int protocol) {
        return getConfiguredPrinterIcon(sm, 
                                        mainFrame, 
                                        AcsOnly.getDefaultPrinterProfile(protocol), 
                                        protocol);
    }

    /**
	   * Creates a new configured printer icon.
	   */ 
	protected static Icon getConfiguredPrinterIcon(SessionManager sm, Frame mainFrame, Config cfg, int protocol) {
		// Any protocol other than 1 gets the generic host print class.
		String iclass = (protocol == 1)
			? "com.ibm.eNetwork.HOD.icons.HostPrintIcon5250" : "com.ibm.eNetwork.HOD.icons.HostPrintIcon";

	    final Icon icon = createNewIcon(sm, cfg, iclass);

		if( icon != null) {
			return new ConfigurationDialog(SessionManager.getEnv(), mainFrame, icon).getIcon();
		}
		 return null;
	}

    /**
	   * Creates a new default FTP icon.
	   */
    protected static Icon getDefaultFTPIcon(SessionManager sm, Frame mainFrame) {
        return getConfiguredFTPIcon(sm, 
	                                mainFrame, 
	                                AcsOnly.getDefaultFTPProfile());
    }

	/**
	   * Creates a new configured FTP icon.
	   */    
	protected static Icon getConfiguredFTPIcon(SessionManager sm, Frame mainFrame, Config cfg) {
		String iclass = "com.ibm.eNetwork.HOD.icons.FTPIcon";

	    final Icon icon = createNewIcon(sm, cfg, iclass);

		if( icon != null) {
			return new ConfigurationDialog(SessionManager.getEnv(), mainFrame, icon).getIcon();
		}
		return null;
	}

	/**
	   * Creates a new 5250 display icon from the given configuration.
	   */		
	protected static Icon createDisplayIcon(SessionManager sm, Config cfg) {		
        return createNewIcon(sm, cfg, "com.ibm.eNetwork.HOD.icons.Icon5250");
	}
	
	/**
	   * Creates a new 5250 printer icon from the given configuration.
	   */		
	protected static Icon createPrinterIcon(SessionManager sm, Config cfg) {		
        return createNewIcon(sm, cfg, "com.ibm.eNetwork.HOD.icons.HostPrintIcon5250");
	}
	
	/**
	   * Creates a new icon with a "default" configuration.
	   */		
	private static Icon createNewIcon(SessionManager sm, Config acsConfig, String iclass) {
		// Any failure, including an unknown icon class, is logged and yields null, so every caller
		// must handle a null icon.
		try {
			IconInterface interface_ = Icon.getInterface(iclass);
			Properties p = new Properties();
			p.put("selectedImage", interface_.getSelectedImageName());
			p.put("unselectedImage", interface_.getUnselectedImageName());
			p.put("name", interface_.getDefaultIconName(SessionManager.getEnv()));
			p.put("interface", interface_.getClass().getName());
			p.put("Embedded", "false");  
			p.put("autoLaunch", "false"); 
		
			Config config = new Config();
			config.put("Icon", p);
			//set global defaults into 'blank' config object  
			interface_.initializeConfig(config);
			
			//force default properties into the new config object
			if (! iclass.equals( "com.ibm.eNetwork.HOD.icons.FTPIcon" ) ) {	
				// FTP icons skip the forced defaults; the flag tells forceDefaultProperties
				// whether this is a brand-new config and whether it is a 5250 display.
				AcsOnly.forceDefaultProperties(config, acsConfig == null, 
				    iclass.equals( "com.ibm.eNetwork.HOD.icons.Icon5250" ), null);
			}
	
			// Captured before acsConfig is reassigned below; after that point acsConfig is never
			// null, so this flag is the only record that no profile was supplied.
			boolean newConfig = acsConfig == null;				
			if(acsConfig == null) {
		    	acsConfig = config;
		    	acsConfig.putProperty("Icon", "New", String.valueOf(true));  	  
			}
			else {
			// The passed-in profile is merged with the freshly built defaults; the profile object
			// itself is the one handed to the new Icon.
			acsConfig.merge(config, false);
			}
		 
			Icon icon = new Icon(acsConfig, new HODPopupMenu(0, SessionManager.getEnv()), SessionManager.getEnv());
			icon.addIconListener(sm.hodmaingui);
			// Only icons built without a caller-supplied profile get a generated unique name.
			if (newConfig) {
				sm.setUniqueIconName(icon);
			}
			icon.setInstanceAppearsOnDefaultIconsPanel(false);
			return icon;
		}		
		catch (Throwable e) {
			LogUtility.logSevere(e);
		}
		return null;
    }

	/**
	   * Indicates if an icon was accepted in the configuration dialog.
	   */	
	protected boolean isNewIconToStart() {
		return changedIcon != null;
	}

	/**
	   * Returns the icon accepted in the configuration dialog, or null. 
	   */
	protected Icon getIcon() {
		return changedIcon;
	}	

	/**
	 * This method implements the behavior of a window listener.
	 * It controls the configuration dialog.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		try {
			// Only events from this instance's dialog are handled, so one listener object never
			// acts on another window's close.
			if (e.getSource().equals(configDialog)) {
 				configDialog.cleanUp();
				configDialog.removeWindowListener(this);
				// changedIcon stays null on cancel, which makes getIcon() return null and
				// isNewIconToStart() false.
				if (configDialog.ok()) {
					changedIcon = configDialog.getIcon();
					Config config = changedIcon.getConfig();
					// The "New" and "NewDefault" markers are dropped once the user accepts, so the
					// saved config no longer reads as an unconfigured default.
					config.removeProperty("Icon", "New");
					config.removeProperty("Icon", "NewDefault");
				}
				configDialog.dispose();				
			}
		}
		catch (Throwable t) {
			LogUtility.logSevere(t);
		}
	}
}
