package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.AssociatedPrinterSession5250;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.icons.config.Icon5250Config;
import com.ibm.eNetwork.beans.HOD.BeanUtil;

/**
 * Class Icon5250 provides a 5250 specific Icon.
 */
public class Icon5250 extends TerminalIcon
{
	  // constants for P5250AssociatedPrinter config properties.
	  public static final String ENABLE_5250_PRINTER_ASSOCIATION = "enable5250PrinterAssociation";
	  /**
	   * The value of this key is what start tests; the enable key only controls whether the
	   * terminal's associatedDeviceName is dropped.
	   */
	  public static final String P5250_PRINTER_ASSOCIATION = "5250PrinterAssociation";
	  public static final String P5250_PRINTER_SESSION = "5250PrinterSession";
	  public static final String CLOSE_5250_PRINTER_WITH_LAST_SESSION = "close5250AssocPrinterWithLastSession";
	  public static final String P5250_PRINTER_SESSION_CONNECTION_TYMEOUT = "5250AssocPrinterSessionConnectionTimeout" ;
	  public static final String P5250_PRINTER_DEVICE_NAME = "5250AssocPrinterDeviceName";
	  /**
	   * Timeout values are kept as strings because config properties are strings; default and
	   * minimum are both "5".
	   */
	  public static final String P5250_CONNECTION_TIMEOUT_DEFAULT_VALUE ="5";
	  public static final String P5250_CONNECTION_TIMEOUT_MIN_VALUE ="5";
	  public static final String P5250_CONNECTION_TIMEOUT_MAX_VALUE ="600";
	  /**
	   * This constant is a single space, while initializeConfig stores an empty string for the
	   * device name.
	   */
	  public static final String P5250_DEVICE_NAME_DEFAULT_VALUE =" ";
    
    /**
    * Gets the name of the selected image
    */
    public String getSelectedImageName()
    {
        return "5250_s.gif";
    }

    /**
    * Gets the name of the unselected image
    */
    public String getUnselectedImageName()
    {
        return "5250.gif";
    }
    
    /**
    * Gets the set default icon name for this 
    * icon type -- overriding BaseIcon method
    */
    public String getDefaultIconName(Environment env)
    {
        return env.getMessage("hod", "KEY_5250"); //make text language independent...
    }

    /**
    * Initialize the general icon configuration
    * information.
    * 
    * @param cnfig    the icon configuration
    */
    public void initializeConfig(Config cnfig)
    {
        super.initializeConfig(cnfig);
        // Session type "2" marks the config as 5250; TerminalIcon.start tests this value to pick
        // the host-or-SLP message.
        cnfig.putProperty("Terminal", "sessionType", "2");
        // Default closing of the associated printer with the last session to false
        cnfig.putProperty("Icon", CLOSE_5250_PRINTER_WITH_LAST_SESSION, "false");
    	// Default Printer Association for 5250 to false
        cnfig.putProperty("Icon", ENABLE_5250_PRINTER_ASSOCIATION, "false"); // Default is Disable
        // Any non-null value here counts as configured in start, so even "false" causes
        // associatedDeviceName to be removed.
        cnfig.putProperty("Icon", P5250_PRINTER_ASSOCIATION, "false"); // Default is Disable
        cnfig.putProperty("Icon", P5250_PRINTER_DEVICE_NAME, "");
    	// set the session name to nothing
        cnfig.putProperty("Icon", P5250_PRINTER_SESSION, "");
    	// set the Timeout value default to nothing
        cnfig.putProperty("Icon", P5250_PRINTER_SESSION_CONNECTION_TYMEOUT, "");
    }
    
    /**
    * Handles the opening of the config dialog
    */
    public Object configDialogOpen(ConfigDialogIntf parent, Config cnfig, Environment env)
    {
        iconConfig = new Icon5250Config();
        return iconConfig.configDialogOpen(parent, cnfig, env);
    }

    /**
     * Private overload reached only from start: builds the associated printer session by
     * reflection, choosing the WCT class when Environment.inWCT() is true, and returns its display
     * label instead of a terminal session.
     */
    private Object configDialogOpen(Icon icon, HODMainGUI parent, Environment env)
    {
    	Object tempObj = BeanUtil.
    		createInstance(Environment.inWCT() ? "com.ibm.eNetwork.HOD.wct.WCTAssociatedPrinterSession5250"
    				: "com.ibm.eNetwork.HOD.AssociatedPrinterSession5250",
    				new Object[] { icon, parent, env },
    				new Class[] { Icon.class, HODMainGUI.class, Environment.class });
    	AssociatedPrinterSession5250 assocPrinterSession5250 = (AssociatedPrinterSession5250)tempObj;
    	Object apsRetObj = assocPrinterSession5250.getDisplayLabel();
    	return apsRetObj;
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
    	Config cnfig = icon.getConfig();
    	Environment env = parent.getEnvironment();

        // Only presence is tested, not the value, so the device name is dropped whenever the key
        // exists at all.
        if (cnfig.getProperty("Icon", ENABLE_5250_PRINTER_ASSOCIATION)!= null)
        {
        	// Printer association is configured, so drop the associatedDeviceName.
        	cnfig.removeProperty("Terminal", "associatedDeviceName");
        }        	
        	
        
        // Any failure while starting the printer session is printed and then falls through to a
        // normal terminal start.
        try
        {
        	 // use printer association and try to find/start associated printer session.
            if (cnfig.getProperty("Icon", ENABLE_5250_PRINTER_ASSOCIATION)!=null
            		&& cnfig.getProperty("Icon", ENABLE_5250_PRINTER_ASSOCIATION).equals("true"))
            {
            	// Returns the printer session label; the terminal itself is not started on this
            	// path.
            	return configDialogOpen(icon, parent, env);
            }    	
        }
        catch (Exception e)
        {
        	System.out.println("Icon5250 " + e);
        }
        return super.start(icon, parent);
    }
    

    /*
     * Start the icon - call super 
     */
    public Object start2(Icon icon, HODMainGUI parent) throws Exception
    {
    	// Starts the terminal directly, skipping the printer association checks done in start.
    	return super.start(icon, parent);
    }

}
