/*
 * Holds one text search server's catalog attributes in public fields and turns its coded values
 * into localized display text. The three code-based getDisplay methods each map an int code
 * through a switch to a message key looked up by Utils.mri, falling back to the UNKNOWN message
 * for any unmatched code. getDisplayName defers to processName, which substitutes the connection's
 * database name when the server name is the local loopback address. The constructor sets only id,
 * name and port; the other fields keep their zero or null defaults until assigned directly.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;

public class OmniFindTextServer 
{
    /**
     * Compared only against the trimmed server name in processName.
     */
    private static final String LOCAL_NAME_IP = "127.0.0.1";
    
    public int id = 0;
    public String name = null;
    public String addressInfo = null;
    public int port = 0;
    /**
     * A value never assigned stays 0, which matches TYPE.IBM_I, so such a server displays as IBM i
     * rather than UNKNOWN.
     */
    public int type = 0;
    public String authenticationToken = null;
    public String masterKey = null;
    /**
     * Defaults of 0 likewise match STATUS.STARTED and SERVER_CLASS.PRODUCTION, so unset status and
     * class show as started and production.
     */
    public int status = 0;
    public int serverClass = 0;
    public String path = null;
    
    public static final class TYPE
    {
        public static final int IBM_I = 0;
        public static final int LINUX = 1;
        public static final int WINDOWS = 2;
    }
    
    public static final class STATUS
    {
        public static final int STARTED = 0;
        public static final int STOPPED = 1;
    }
    
    public static final class SERVER_CLASS 
    {
        public static final int PRODUCTION = 0;
        /**
         * Any server class other than 0 or -9, for example 1, falls through the switch and
         * displays as UNKNOWN.
         */
        public static final int TEST = -9;
    }
    
    public OmniFindTextServer(int id, String name, int port)
    {
        this.id = id;
        this.name = name;
        this.port = port;
    }
    
    public String getDisplayName(DBEnvironment connection)
    {
        String displayName = name;
        // A null name passes through processName unchanged, so this can return null.
        displayName = processName(displayName, connection);            
        return displayName;            
    }
    
    /**
     *  Return text for "TYPE" for display.
     */
    public String getDisplayType() 
    {
        String displayType = Utils.mri("UNKNOWN"); //$NON-NLS-1$
        
        switch(type)
        {
            case TYPE.IBM_I:
                displayType = Utils.mri("IBM_I"); //$NON-NLS-1$
                break;
            case TYPE.LINUX:
                displayType = Utils.mri("LINUX"); //$NON-NLS-1$
                break;
            case TYPE.WINDOWS: 
                displayType = Utils.mri("MICROSOFT_WINDOWS"); //$NON-NLS-1$
                break;
        }
                
        return displayType;
    }
    
    /**
     *  Return text for "STATUS" for display.
     */
    public String getDisplayStatus(DBEnvironment connection) 
    {
        String displayStatus = Utils.mri("UNKNOWN"); //$NON-NLS-1$
        
        switch(status)
        {
            case STATUS.STARTED:
                displayStatus = Utils.mri("STATUS_STARTED"); //$NON-NLS-1$
                break;
            case STATUS.STOPPED:
                displayStatus = Utils.mri("STOPPED"); //$NON-NLS-1$
                break;
        }
                
        return displayStatus;
    }
    
    /**
     *  Return text for "SERVER_CLASS" for display.
     */
    public String getDisplayServerClass(DBEnvironment connection) 
    {
        String displayServerClass = Utils.mri("UNKNOWN"); //$NON-NLS-1$
        
        switch(serverClass)
        {
            case SERVER_CLASS.PRODUCTION:
                displayServerClass = Utils.mri("PRODUCTION"); //$NON-NLS-1$
                break;
            case SERVER_CLASS.TEST:
                displayServerClass = Utils.mri("TEST"); //$NON-NLS-1$
                break;
        }
                
        return displayServerClass;
    }

    /**
     * Processes name to display the name in the right format.
     * If the address is 127.0.0.1 then the database name (from connection) in proper case is
     * returned as name.
     */
    public static String processName(String name, DBEnvironment connection)
    {
        String returnValue = name;

        if((name != null) &&
            (name.trim().equals(LOCAL_NAME_IP)))
        {
            // The connection is only dereferenced in this branch, so callers may pass null when
            // the name is not the loopback address.
            String dbName = connection.getDatabaseName();
            returnValue = Utils.upperCaseFirstChar(dbName);
        }

        return returnValue;
    }
    
    /**
     *  Returns a string containing the relative path to the icon for this object.
     */
    public static String getImagePath()
    {
        return "mrm_resources/icons/omnifindtextsearchserver_16.gif"; //$NON-NLS-1$
    }
}
