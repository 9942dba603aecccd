package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 * Initializes default values used by the FTPScreen.
 */
class FTPScreenDefaults
{
    /**
     * This is a static class.
     */
    private FTPScreenDefaults()
    {
    }

    /**
     * Set up default properties used by [FTPScreen].
     *
     *@return  A valid Properties instance filled with default FTP screen info.
     */
    static Properties defaults()
    {
        // Both screen flags start as the string "false"; callers must parse them and should not
        // expect a Boolean object.
        Properties props = new Properties();

        props.put("FTPscreenBusy", "false");
        props.put("FTPview", "false");

        return props;
    }
}
