package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.icons.config.IconCICSConfig;

/**
 * Class IconCICS provides a CICS specific Icon.
 *
 */
public class IconCICS extends TerminalIcon
{
    /**
    * Gets the name of the selected image
    */
    public String getSelectedImageName()
    {
        return "cics_s.gif";
    }

    /**
    * Gets the name of the unselected image
    */
    public String getUnselectedImageName()
    {
        return "cics.gif";
    }
    
    /**
    * Gets the set default icon name for this 
    * icon type - overriding BaseIcon method
    */
    public String getDefaultIconName(Environment env)
    {
        return env.getMessage("hod", "KEY_CICS"); //make text language sensitive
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
        // Session type "4" marks the config as CICS and also selects the locale-based code page
        // below.
        cnfig.putProperty("Terminal", "sessionType", "4");
        // Overwrites the code page set by TerminalIcon, which used session type "1".
        cnfig.putProperty("Terminal", "codePage", CodePage.getLocaleBasedCodePage("4"));
        cnfig.putProperty("Terminal", "codePageKey", CodePage.getLocaleBasedCodePageKey("4"));
        // Primary and both backup ports share 2006, so a backup host is tried on the same port.
        cnfig.putProperty("Terminal", "port", "2006");    // Default port for CICS
        cnfig.putProperty("Terminal", "portBackup1", "2006");    // Default backup port
        cnfig.putProperty("Terminal", "portBackup2", "2006");    // Default backup port 2
    }
    
    /**
    * Handles the opening of the config dialog
    */
    public Object configDialogOpen(ConfigDialogIntf parent, Config cnfig, Environment env)
    {
        iconConfig = new IconCICSConfig();
        return iconConfig.configDialogOpen(parent, cnfig, env);
    }
}
