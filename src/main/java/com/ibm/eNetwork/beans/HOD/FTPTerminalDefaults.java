package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 * A class to create the Properties object for the FTPSession defaults.
 */

public class FTPTerminalDefaults {

    /**
     * Only static methods, so instances cannot be created.
     */
    private FTPTerminalDefaults() {
        // purposely empty
    }

    /**
     * FTPSession defaults
     * 
     * Combines the screen and session defaults.
     *
     * @return The default properties.
     */

    public static Properties defaults() {

        // begin with the screen defaults
        Properties defaults = FTPScreenDefaults.defaults();

        // add the session defaults
        Properties d1 = FTPSessionDefaults.defaults();
        // Screen defaults are loaded first and session defaults are combined in after them;
        // swapping the order may change which value wins on a shared key.
        defaults = BeanUtil.combine(defaults,d1);
        return defaults;
        
    }

}
