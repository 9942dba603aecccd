/*
 * Represents a relational database directory entry as a DbObject that is named in QSYS and always
 * typed "DATABASE". It holds connection attributes such as APPC names, the server port, the
 * security mechanism and the ARD program, each filled in by a setter. From the remote location,
 * ASP number, status and DB type it works out a type code, a display type and a display status.
 * isSysbase feeds getTypeValue, and getTypeValue drives navigation and the display type. delete
 * removes the entry with the RMVRDBDIRE command over JDBC, and retrieveData checks that the entry
 * exists through DbObjectList.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;

public class Database extends DbObject implements DbObject.Deletable 
{

    /**
     * Type codes returned by getTypeValue. The system base is tested first, then ASP-based
     * entries, then local, and anything left is remote.
     */
    public static final int RDB_TYPE_SYSBASE    = 0;
    public static final int RDB_TYPE_LOCAL      = 1;
    public static final int RDB_TYPE_IASP       = 2;
    public static final int RDB_TYPE_IASP_REMOTE= 3;
    public static final int RDB_TYPE_REMOTE     = 4;

    /**
     * Status values are compared with equals against the trimmed m_status, so they must match case
     * and spelling exactly; VARIEDON holds "VARYON" and VARIEDOFF holds "VARYOFF".
     */
    public static final String AVAILABLE        = "AVAILABLE";
    public static final String ACTIVE           = "ACTIVE";
    public static final String UNKNOWN          = "UNKNOWN";
    public static final String VARIEDON         = "VARYON";
    public static final String VARIEDOFF        = "VARYOFF";

    /**
     * Each attribute stays null until its setter runs, and the getters return null for any
     * attribute that was never set.
     */
    private String m_appcDeviceName                  = null;
    private String m_appcRemoteLocationModeName      = null;
    private String m_appcRemoteLocationName          = null;
    private String m_appcLocalLocationName           = null;
    private String m_appcRemoteNetworkIdentifier     = null;
    private String m_appcTransactionProgramName      = null;
    private String m_appcTransactionProgramDisplayName= null;
    private String m_securityMechanism               = null;
    private SystemIdentifier m_ardProgramName        = null;
    private SystemIdentifier m_ardProgramSchemaName  = null;
    private String m_ardProgramLevel                 = null;
    private String m_directoryInternalFlags          = null;
    private String m_serverPort                      = null;
    private String m_remoteLocation                  = null;
    private String m_dbType                          = null;
    private String m_status                          = null;
    private String m_aspGroup                        = null;
    private String m_alias                           = null;
    /**
     * Becomes true only after retrieveData finds this entry in the database list.
     */
    private boolean m_bRetrievedData                 = false;

    public Database(SQLIdentifier p_name)
    {
        // Passes the name, two null arguments and NameConstants.QSYS to the DbObject constructor,
        // then fixes m_type to "DATABASE".
        super(p_name, null, null, NameConstants.QSYS);
        m_type = "DATABASE";
    }

    
    public void setType(String p_type)
    {
        // the type of a database object cannot be modified
        m_type = "DATABASE";
    }

    public String getDisplayName()
    {
        // Both display-name methods call the same overload with argument 1, so the plain and
        // qualified names are identical.
        String l_returnedName = getDisplayName(1);

        return l_returnedName;
    }

    /**
     * The environment argument is not used.
     */
    public String getQualifiedDisplayName(DBEnvironment env)
    {
        return getDisplayName(1) ;
    }

    public  boolean isSysbase()
    {
        boolean l_bSysbase = false;

        // A remote location that was never set counts as the system base, as does exactly
        // "*LOCAL"; setRemoteLocation trims, so a padded "*LOCAL  " still matches.
        if ((m_remoteLocation == null) ||
            (m_remoteLocation.equals("*LOCAL")))
        {
            l_bSysbase = true;
        }
        
        return l_bSysbase;
    }

    public String getControlFileSchema()
    {
        String controlFileSchema = "QUSRSYS";

        // ASP numbers above 32 get "QRCY" followed by the number zero-padded to five digits, so
        // ASP 33 gives "QRCY00033"; ASP 32 and below keep QUSRSYS.
        if (m_asp > 32)
        {
        	controlFileSchema = "QRCY" + String.format("%05d", m_asp);
        }

        return controlFileSchema;
    }
        
    public String getRecoverySchema()
    {
        String recoverySchema = "QRECOVERY";

        // Uses the same rule as getControlFileSchema, so for ASP numbers above 32 both methods
        // return the same schema name.
        if (m_asp > 32)
        {
        	recoverySchema = "QRCY" + String.format("%05d", m_asp);
        }

        return recoverySchema;
    }
    
    public boolean getCanBeNavigated()
    {
        // getStatus() is evaluated whenever the type test passes, so the status must be set or
        // equals throws NullPointerException. Only AVAILABLE qualifies, so a sysbase entry whose
        // status is "ACTIVE" cannot be navigated.
        return (isSysbase() ||
                getTypeValue() == RDB_TYPE_LOCAL ||
                getTypeValue() == RDB_TYPE_IASP) &&
                getStatus().equals(AVAILABLE);
    }
    
    /**
     * For example, a remote location of "RMTSYS", ASP 0 and DB type "LOCAL" gives RDB_TYPE_LOCAL,
     * while the same entry with DB type "REMOTE" falls through to RDB_TYPE_REMOTE.
     */
    public int getTypeValue()
    {
        if (isSysbase())
        {
            return RDB_TYPE_SYSBASE;
        }
        else
        {   
            // A positive ASP number makes this an ASP entry whatever the DB type is, and the
            // status must be set here.
            if (getAsp() > 0)
            {
                // A varied-off or unknown ASP is reported as a remote ASP; every other status,
                // including ACTIVE and VARYON, gives RDB_TYPE_IASP.
                if (getStatus().equals(VARIEDOFF) ||
                    getStatus().equals(UNKNOWN))
                {
                    return RDB_TYPE_IASP_REMOTE;
                }
                else
                {
                    return RDB_TYPE_IASP;
                }
            }
            else if (getDBType().equals("LOCAL"))
            {
                return RDB_TYPE_LOCAL;
            }
        }

        return RDB_TYPE_REMOTE;
    }
    
    public String getDisplayType()
    {
        String l_displayType = null;
        
        // Sysbase, local and ASP entries show the local text; RDB_TYPE_IASP_REMOTE and
        // RDB_TYPE_REMOTE show the remote text.
        if (isSysbase() ||
                getTypeValue()== RDB_TYPE_LOCAL ||
                getTypeValue()== RDB_TYPE_IASP)
        {
            l_displayType = Utils.mri(AcsMriKeys_db.LOCAL);
        }
        else
        {         
            l_displayType = Utils.mri(AcsMriKeys_db.REMOTE);
        }
        
        return l_displayType;
    }

    public String getDisplayStatus(DBEnvironment vEnv)
    {
        // vEnv is not used. Any status other than the four listed, including the UNKNOWN constant
        // itself, falls through to the unknown text.
        if (getStatus().equals(AVAILABLE))
        {
            return Utils.mri(AcsMriKeys_db.AVAILABLE);
        }
        if (getStatus().equals(ACTIVE))
        {
            return Utils.mri(AcsMriKeys_db.ACTIVE);
        }
        if (getStatus().equals(VARIEDON))
        {
            return Utils.mri(AcsMriKeys_db.VARIED_ON);
        }
        if (getStatus().equals(VARIEDOFF))
        {
            return Utils.mri(AcsMriKeys_db.VARIED_OFF);
        }
        return Utils.mri(AcsMriKeys_db.UNKNOWN);
        
    }
    
    public void setDBType(String sType)
    {
        // Every String setter trims its input so that later equals comparisons match values that
        // arrive padded, and a null argument throws NullPointerException.
        m_dbType = sType.trim();
    }

    public String getDBType()
    {
        return m_dbType;
    }

    public void setStatus(String sStatus)
    {
        m_status = sStatus.trim();
    }

    public String getStatus()
    {
        return m_status;
    }

    public void setRemoteLocation(String sRemoteLocation)
    {
        m_remoteLocation = sRemoteLocation.trim();
    }

    public String getRemoteLocation()
    {
        return m_remoteLocation;
    }

    public void setASPGroup(String sASPGroup)
    {
        m_aspGroup = sASPGroup.trim();
    }

    public String getASPGroup()
    {
        return m_aspGroup;
    }

    public void setAlias(String sAlias)
    {
        m_alias = sAlias.trim();
    }

    public String getAlias()
    {
        return m_alias;
    }

    public void setAPPCDeviceName(String sAPPCDeviceName)
    {
        m_appcDeviceName = sAPPCDeviceName.trim();
    }

    public String getAPPCDeviceName()
    {
        return m_appcDeviceName;
    }

    public void setAPPCRemoteLocationModeName(String sAPPCRemoteLocationModeName)
    {
        m_appcRemoteLocationModeName = sAPPCRemoteLocationModeName.trim();
    }

    public String getAPPCRemoteLocationModeName()
    {
        return m_appcRemoteLocationModeName;
    }

    public void setAPPCRemoteLocationName(String sAPPCRemoteLocationName)
    {
        m_appcRemoteLocationName = sAPPCRemoteLocationName.trim();
    }

    public String getAPPCRemoteLocationName()
    {
        return m_appcRemoteLocationName;
    }

    public void setAPPCLocalLocationName(String sAPPCLocalLocationName)
    {
        m_appcLocalLocationName = sAPPCLocalLocationName.trim();
    }

    public String getAPPCLocalLocationName()
    {
        return m_appcLocalLocationName;
    }

    public void setAPPCRemoteNetworkIdentifier(String sAPPCRemoteNetworkIdentifier)
    {
        m_appcRemoteNetworkIdentifier = sAPPCRemoteNetworkIdentifier.trim();
    }

    public String getAPPCRemoteNetworkIdentifier()
    {
        return m_appcRemoteNetworkIdentifier;
    }

    public void setAPPCTransactionProgramName(String sAPPCTransactionProgramName)
    {
        m_appcTransactionProgramName = sAPPCTransactionProgramName.trim();
    }

    public String getAPPCTransactionProgramName()
    {
        return m_appcTransactionProgramName;
    }

    public void setAPPCTransactionProgramDisplayName(String sAPPCTransactionProgramDisplayName)
    {
        m_appcTransactionProgramDisplayName = sAPPCTransactionProgramDisplayName.trim();
    }

    public String getAPPCTransactionProgramDisplayName()
    {
        return m_appcTransactionProgramDisplayName;
    }


    public void setSecurityMechanism(String sSecurityMechanism)
    {
        m_securityMechanism = sSecurityMechanism.trim();
    }

    public String getSecurityMechanism()
    {
        return m_securityMechanism;
    }

    public void setARDProgramName(SystemIdentifier sARDProgramName)
    {
    	// The SystemIdentifier setters store the reference they are given without trimming, and
    	// null is accepted.
    	m_ardProgramName = sARDProgramName;
    }

    public SystemIdentifier getARDProgramName()
    {
        return m_ardProgramName;
    }

    public void setARDProgramSchemaName(SystemIdentifier sARDProgramSchemaName)
    {
    	m_ardProgramSchemaName = sARDProgramSchemaName;
    }

    public SystemIdentifier getARDProgramSchemaName()
    {
        return m_ardProgramSchemaName;
    }

    public void setARDProgramLevel(String sARDProgramLevel)
    {
        m_ardProgramLevel = sARDProgramLevel.trim();
    }

    public String getARDProgramLevel()
    {
        return m_ardProgramLevel;
    }

    public void setDirectoryInternalFlags(String sDirectoryInternalFlags)
    {
        m_directoryInternalFlags = sDirectoryInternalFlags.trim();
    }

    public String getDirectoryInternalFlags()
    {
        return m_directoryInternalFlags;
    }

    public void setServerPort(String sServerPort)
    {
        m_serverPort = sServerPort.trim();
    }

    public String getServerPort()
    {
        return m_serverPort;
    }

    public void dump()
    {    
        AcsLogUtil.logFine("Dumping DbuDatabase member variables");

        // m_name must be non-null here; the other fields may be null and then log as "null".
        AcsLogUtil.logFine("m_longNameObj                       : " + m_name.toString());
        AcsLogUtil.logFine("m_appcDeviceName                    : " + m_appcDeviceName);
        AcsLogUtil.logFine("m_appcRemoteLocationModeName        : " + m_appcRemoteLocationModeName);
        AcsLogUtil.logFine("m_appcRemoteLocationName            : " + m_appcRemoteLocationName);
        AcsLogUtil.logFine("m_appcLocalLocationName             : " + m_appcLocalLocationName);
        AcsLogUtil.logFine("m_appcRemoteNetworkIdentifier       : " + m_appcRemoteNetworkIdentifier);
        AcsLogUtil.logFine("m_appcTransactionProgramName        : " + m_appcTransactionProgramName);
        AcsLogUtil.logFine("m_appcTransactionProgramDisplayName : " + m_appcTransactionProgramDisplayName);
        AcsLogUtil.logFine("m_securityMechanism                 : " + m_securityMechanism);
        AcsLogUtil.logFine("m_ardProgramName                    : " + m_ardProgramName);
        AcsLogUtil.logFine("m_ardProgramLibraryName             : " + m_ardProgramSchemaName);
        AcsLogUtil.logFine("m_ardProgramLevel                   : " + m_ardProgramLevel);
        AcsLogUtil.logFine("m_directoryInternalFlags            : " + m_directoryInternalFlags);
        AcsLogUtil.logFine("m_serverPort                        : " + m_serverPort);
        AcsLogUtil.logFine("m_remoteLocation                    : " + m_remoteLocation);
        AcsLogUtil.logFine("m_dbType                            : " + m_dbType);
        AcsLogUtil.logFine("m_status                            : " + m_status);
        AcsLogUtil.logFine("m_aspGroup                          : " + m_aspGroup);
        AcsLogUtil.logFine("m_aspNumber                         : " + m_asp);
        AcsLogUtil.logFine("m_aliasName                         : " + m_alias);
    }

    public boolean delete(Deletable.DeleteOption doptions, DBEnvironment vEnv) throws Exception
    {
        // The system base is refused with an exception before any command is built or run.
        if (isSysbase())
        {
            throw new Exception(Utils.mri(AcsMriKeys_db.CANNOT_DELETE_SYSBASE, getDisplayName()));
        }

        boolean result = false;
        try
        {
            // The RDB parameter is the name in its SQL object-reference form.
            String cmd = "RMVRDBDIRE RDB(" + getName().toSqlObjectReference() +  ")";
            AcsLogUtil.logFine("Deleting database: " + cmd);
            // The result is whatever the CL runner reports. Any exception from building or running
            // the command is logged and swallowed, so the caller sees false rather than an
            // exception.
            result = Utils.runClCommandOnJdbcConnection(cmd, vEnv);
        }
        catch (Exception ex)
        {
            AcsLogUtil.logFine(ex);
        }
        
        return result;
    }
    
    public void retrieveData(DBEnvironment env) throws Exception
    {
        // An empty result from the database list means this entry no longer exists, so
        // NotFoundException is thrown and m_bRetrievedData stays false.
        if (DbObjectList.getDatabases(env,this,false).isEmpty())
        {
            throw new NotFoundException(this,env);
        }
        // Set only after a successful lookup; nothing here clears it again.
        m_bRetrievedData = true; 
    }
    
    public boolean isDataRetrieved()
    {
        return m_bRetrievedData;
    }
    
    public static String getDatabaseASPGroupName(Database db)
    {
        // Starts empty, so an exception in the try block, including one from a null db, still
        // returns "".
        String aspGroupNameJustified = ""; //$NON-NLS-1$

        try
        {
            // The system base always yields an empty group name. Other entries return the stored
            // ASP group, which is null if setASPGroup was never called.
            String aspGroupName = db.isSysbase() ? "" : db.getASPGroup(); //$NON-NLS-1$
            aspGroupNameJustified = aspGroupName;
            AcsLogUtil.logFine("ASP group name is " + aspGroupNameJustified); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            Utils.logException("Error retrieving ASP information", e); //$NON-NLS-1$
        }
        return aspGroupNameJustified;
    }

}
