package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.icons.config.IconVTConfig;

/**
 * Class IconVT provides a VT specific Icon.
 *
 */
public class IconVT extends TerminalIcon
{
    /**
    * Gets the name of the selected image
    */
    public String getSelectedImageName()
    {
        return "vt_s.gif";
    }

    /**
    * Gets the name of the unselected image
    */
    public String getUnselectedImageName()
    {
        return "vt.gif";
    }
    
    /**
    * Gets the set default icon name for this 
    * icon type - overriding BaseIcon method
    */
    public String getDefaultIconName(Environment env)
    {
        return env.getMessage("hod", "KEY_VT"); //make text language sensitive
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
        // Session type "3" marks the config as VT and selects the locale-based code page below.
        cnfig.putProperty("Terminal", "sessionType", "3");
        cnfig.putProperty("Terminal", "codePage", CodePage.getLocaleBasedCodePage("3"));
        cnfig.putProperty("Terminal", "codePageKey", CodePage.getLocaleBasedCodePageKey("3"));
        cnfig.putProperty("Terminal", "CursorMovementState", "false"); //defaults to off (true=on)

        // Overrides the HostFileTransfer default set by TerminalIcon.initializeConfig.
        cnfig.putProperty("Icon", "FileTransferType", "FTPFileTransfer");
    }
    
    /**
    * Handles the opening of the config dialog
    */
    public Object configDialogOpen(ConfigDialogIntf parent, Config cnfig, Environment env)
    {
        iconConfig = new IconVTConfig();
        // VT sessions use FTP file transfer instead of host file transfer
        if (cnfig.getProperty("Icon", "FileTransferType").equals("HostFileTransfer") )
        {
        	// Older configs holding the inherited host default are switched to FTP before the
        	// dialog shows them.
        	cnfig.putProperty("Icon", "FileTransferType", "FTPFileTransfer");
        }
        return iconConfig.configDialogOpen(parent, cnfig, env);
    }
}
