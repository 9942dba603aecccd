/*
 * Obtains AS400 connections for named systems and caches the DataxferConnection objects built on
 * them, through the single INSTANCE constant. getDatabaseConnection looks up the cache by system
 * name plus the attributes' unique token. On a miss or mismatch it calls initializeSystem, which
 * picks a getSystemXxx method from the user option and SSL setting. Each of those methods
 * validates the configuration through configFromName and rewraps AcsException as
 * RsFile.DbException. The cache is shared state: invalidateCachedDatabaseConnection removes one
 * entry and closeClientEnvironment disconnects and clears them all. Static helpers resolve data
 * and FDF file paths, load icons and report platform support.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferAttrs;
import com.ibm.iaccess.dataxfer.DataxferConnectionAttrs;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.launch.AcsClassloader;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;

import java.awt.Component;
import java.awt.Window;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.ImageIcon;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public
enum DataxferClientEnv implements AcsConstants
{

	/**
	 * The sole constant, so the connection cache and the ID counter below are shared by every
	 * caller that goes through INSTANCE.
	 */
	INSTANCE
	;

	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	public
	enum DTERRORLEVEL implements AcsPlugin.ErrorLevelIntf
	{
		/**
		 * Numeric values rise with severity (NONE 0, WARNING 10, ERROR 20) and are exposed through
		 * value().
		 */
		NONE(0)
		,WARNING(10)
		,ERROR(20)
		;
		private final int m_errlev;
		private DTERRORLEVEL(int errlev){
			m_errlev = errlev;
		}
		public int value(){
			return m_errlev;
		}
	}


    /**
     * Keyed by system name concatenated with the attributes' unique token, e.g. system "SYS1" with
     * token "T" gives "SYS1T". Entries are added only in getDatabaseConnection and removed in
     * invalidateCachedDatabaseConnection or closeClientEnvironment.
     */
    private final Map<String ,DataxferConnection> m_connectionCache = new HashMap<>();

	/**
	 * Sets PROMPT_EVERY_TIME on the configuration before asking it for a connection, passing the
	 * user id unchanged. initializeSystem uses this overload for AlwaysPrompt, and for
	 * unrecognised options, when the SSL setting is Default.
	 */
	private AS400 getSystemPromptAlways(Component parentComponent, String systemName, String userid) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
        LCL_systemConfig.setPromptMode(AcsSystemConfig.PromptMode.PROMPT_EVERY_TIME);
        try {
        	return LCL_systemConfig.getAS400Connection(parentComponent, userid, true);
        }
        catch( AcsException e ){
        	throw new RsFile.DbException(e);
        }
    }

	/**
	 * Same as the overload above, but also applies an explicit SSL choice to the configuration
	 * before connecting.
	 */
	private AS400 getSystemPromptAlways(Component parentComponent, String systemName, String userid, boolean isSSL) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
        LCL_systemConfig.setPromptMode(AcsSystemConfig.PromptMode.PROMPT_EVERY_TIME);
        LCL_systemConfig.setUseSSL(isSSL);
        try {
        	return LCL_systemConfig.getAS400Connection(parentComponent, userid, true);
        }
        catch( AcsException e ){
        	throw new RsFile.DbException(e);
        }
    }

	/**
	 * Leaves the configuration's own prompt mode untouched, so the connection follows whatever the
	 * configuration already holds. userid must be non-null because isEmpty is called on it.
	 */
	private AS400 getSystemWithGryphonSettings(Component parentComponent, String systemName, String userid) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
        try {
        	// An empty user id is passed on as null, so getAS400Connection receives no user id
        	// rather than a blank one.
        	if (userid.isEmpty())
        	{
        		userid = null;
        	}
            return LCL_systemConfig.getAS400Connection(parentComponent, userid, true);
        }
        catch( AcsException e ){
            throw new RsFile.DbException(e);
        }
    }

	/**
	 * SSL-overriding variant of the method above; setUseSSL runs before the connection is
	 * requested.
	 */
	private AS400 getSystemWithGryphonSettings(Component parentComponent, String systemName, String userid, boolean isSSL) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
        LCL_systemConfig.setUseSSL(isSSL);
        try {
        	if (userid.isEmpty())
        	{
        		userid = null;
        	}
            return LCL_systemConfig.getAS400Connection(parentComponent, userid, true);
        }
        catch( AcsException e ){
            throw new RsFile.DbException(e);
        }
    }

	/**
	 * Uses SHARED_CREDS mode and the overload of getAS400Connection that takes no user id, so any
	 * user id in the attributes is not used here.
	 */
	private AS400 getSystemSharedCredentials(Component parentComponent, String systemName) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
    	LCL_systemConfig.setPromptMode(AcsSystemConfig.PromptMode.SHARED_CREDS);
        try {
        	return LCL_systemConfig.getAS400Connection(parentComponent, true);
        }
        catch( AcsException e ){
            throw new RsFile.DbException(e);
        }
    }

	/**
	 * Shared-credentials variant that first forces the given SSL choice onto the configuration.
	 */
	private AS400 getSystemSharedCredentials(Component parentComponent, String systemName, boolean isSSL) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
    	LCL_systemConfig.setPromptMode(AcsSystemConfig.PromptMode.SHARED_CREDS);
        LCL_systemConfig.setUseSSL(isSSL);
        try {
        	return LCL_systemConfig.getAS400Connection(parentComponent, true);
        }
        catch( AcsException e ){
            throw new RsFile.DbException(e);
        }
    }

	/**
	 * Uses SESSION_DURATION mode. initializeSystem picks this for UseridSpecified when no password
	 * is stored, turning an empty user id into null.
	 */
	private AS400 getSystemPromptOnce(Component parentComponent, String systemName, String userid) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
        LCL_systemConfig.setPromptMode(AcsSystemConfig.PromptMode.SESSION_DURATION);
        try {
        	if (userid.isEmpty())
        	{
        		userid = null;
        	}
            return LCL_systemConfig.getAS400Connection(parentComponent, userid, true);
        }
        catch( AcsException e ){
            throw new RsFile.DbException(e);
        }
    }

	/**
	 * SSL-overriding variant of the session-duration lookup above.
	 */
	private AS400 getSystemPromptOnce(Component parentComponent, String systemName, String userid, boolean isSSL) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
        LCL_systemConfig.setPromptMode(AcsSystemConfig.PromptMode.SESSION_DURATION);
        LCL_systemConfig.setUseSSL(isSSL);
        try {
        	if (userid.isEmpty())
        	{
        		userid = null;
        	}
            return LCL_systemConfig.getAS400Connection(parentComponent, userid, true);
        }
        catch( AcsException e ){
            throw new RsFile.DbException(e);
        }
    }

    /**
     * Selects KERBEROS mode and, like the shared-credentials path, passes no user id.
     */
    private AS400 getSystemKerberos(Component parentComponent, String systemName) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
        LCL_systemConfig.setPromptMode(AcsSystemConfig.PromptMode.KERBEROS);
        try {
        	return LCL_systemConfig.getAS400Connection(parentComponent, true);
        }
        catch( AcsException e ){
            throw new RsFile.DbException(e);
        }
    }

    /**
     * Kerberos variant that applies an explicit SSL choice before connecting.
     */
    private AS400 getSystemKerberos(Component parentComponent, String systemName, boolean isSSL) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
        LCL_systemConfig.setPromptMode(AcsSystemConfig.PromptMode.KERBEROS);
        LCL_systemConfig.setUseSSL(isSSL);
        try {
        	return LCL_systemConfig.getAS400Connection(parentComponent, true);
        }
        catch( AcsException e ){
            throw new RsFile.DbException(e);
        }
    }

	/**
	 * Supplies the stored password as a char array and passes false as the final flag, where every
	 * other lookup passes true. pwd must be non-null, which initializeSystem guarantees by calling
	 * this only for a non-empty password.
	 */
	private AS400 getSystemNoPrompt(Component parentComponent, String systemName, String userid, String pwd) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
        try {
        	return LCL_systemConfig.getAS400Connection(parentComponent, userid, pwd.toCharArray(), false);
        }
        catch( AcsException e ){
            throw new RsFile.DbException(e);
        }
    }

	/**
	 * Password variant that also applies an explicit SSL choice before connecting.
	 */
	private AS400 getSystemNoPrompt(Component parentComponent, String systemName, String userid, String pwd, boolean isSSL) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
        LCL_systemConfig.setUseSSL(isSSL);
        try {
        	return LCL_systemConfig.getAS400Connection(parentComponent, userid, pwd.toCharArray(), false);
        }
        catch( AcsException e ){
            throw new RsFile.DbException(e);
        }
    }


	/**
	 * Validates the named configuration through configFromName, then asks it for a license with no
	 * connection or credentials.
	 */
	public AcsSystemConfig.SystemLicenseInstance requestLicense(String systemName) throws RsFile.DbException
    {
		AcsSystemConfig LCL_systemConfig = configFromName(systemName);
		try
		{
			return LCL_systemConfig.requestLicense();
		}
		catch (AcsException e)
		{
			throw new RsFile.DbException(e);
		}
    }

    /**
     * Requests the license against an AS400 object the caller already holds.
     */
    public AcsSystemConfig.SystemLicenseInstance requestLicense(AS400 system, String systemName) throws RsFile.DbException
    {
		AcsSystemConfig LCL_systemConfig = configFromName(systemName);
		try
		{
			return LCL_systemConfig.requestLicense(system);
		}
		catch (AcsException e)
		{
			throw new RsFile.DbException(e);
		}
    }

    /**
     * Chooses the requestLicense overload from the stored user option, mirroring
     * initializeSystem's credential choice but with no prompt mode or SSL applied. LCL_system
     * stays null, so every overload receives a null system.
     */
    public AcsSystemConfig.SystemLicenseInstance requestLicense(DataxferConnectionAttrs attrs, String systemName) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
    	DataxferConst.DtUserOption option = attrs.getPropertiesUserOption();
    	try
    	{
    		AS400 LCL_system = null;
    		AcsSystemConfig.SystemLicenseInstance returnObject = null;
    		String userid = attrs.getPropertiesUserID();

    		switch(option)
    		{
    			case AlwaysPrompt:
    				returnObject = LCL_systemConfig.requestLicense(LCL_system, userid, true);
    				break;
    			case UseridSpecified:
    				String pwd = attrs.getPropertiesUserPwd();
    				// A null or empty password falls back to the prompting overload. Otherwise the
    				// password goes in as a char array with false, e.g. pwd "" with user "U" gives
    				// requestLicense(null, "U", true).
    				if (null == pwd || pwd.isEmpty())
    				{
    					returnObject = LCL_systemConfig.requestLicense(LCL_system, userid, true);
    				}
    				else
    				{
    					returnObject = LCL_systemConfig.requestLicense(LCL_system, userid, pwd.toCharArray(), false);
    				}
    				break;
    			case UseConfigSetting:
    			// UseConfigSetting and UseSharedCredentials share one call, and UseKerberos below
    			// makes the identical call.
    			case UseSharedCredentials:
    				returnObject = LCL_systemConfig.requestLicense(LCL_system, true);
    				break;
    			case UseKerberos:
    				returnObject = LCL_systemConfig.requestLicense(LCL_system, true);
    				break;
    			default:
    				returnObject = LCL_systemConfig.requestLicense();
    				break;
    		}
    		return returnObject;
    	}
    	catch (AcsException e)
    	{
    		throw new RsFile.DbException(e);
    	}
    }

    /**
     * Returns the configuration's SSL flag. It throws through configFromName when the name is
     * empty or has no host name.
     */
    public boolean isSecureSystemConfig(String systemName) throws RsFile.DbException {
    	AcsSystemConfig LCL_systemConfig = configFromName(systemName);
   	    return LCL_systemConfig.getUseSSL();
    }

    /**
     *
     * @param parentComponent
     * @param systemName
     * @return DataxferConnection
     * @throws RsFile.DbException
     */
    public DataxferConnection getDatabaseConnection(Component parentComponent,
            String systemName, DataxferConnectionAttrs connectionAttrs)
            throws RsFile.DbException
    {
        //check the cache for a connection
        DataxferConnection dxfConnection;
        // Key must be built the same way as in isDatabaseConnectionCached and
        // invalidateCachedDatabaseConnection or lookups will miss.
        String connectionKey = systemName + connectionAttrs.getUniqueToken();
        dxfConnection = m_connectionCache.get(connectionKey);
        // The cached entry is null when the key is absent, and it is handed to
        // isAttrsConnMismatch. When that reports a mismatch, a fresh AS400 and DataxferConnection
        // replace the entry; otherwise the cached object is reused and connect is called on it
        // again.
        if( DataxferConnection.isAttrsConnMismatch(dxfConnection, connectionAttrs) )
        {
        	AS400 system = initializeSystem(parentComponent, systemName, connectionAttrs.getPropertiesUserID(), connectionAttrs);
            // connect runs before put, so if connect throws, the cache keeps whatever it held
            // before.
            dxfConnection = new DataxferConnection(system, systemName);

            //make a new connection, cache it, and return it.
            dxfConnection.connect( connectionAttrs );
            m_connectionCache.put(connectionKey, dxfConnection);
        }
        else
        {
            //reuse the cached connection
        	dxfConnection.connect( connectionAttrs );
        }

        return dxfConnection;
    }

    /**
     * Window overload with identical logic; the Window is passed where a Component is expected.
     */
    public DataxferConnection getDatabaseConnection(Window parentWindow,
            String systemName, DataxferConnectionAttrs connectionAttrs)
            throws RsFile.DbException
    {
        //check the cache for a connection
        DataxferConnection dxfConnection;
        String connectionKey = systemName + connectionAttrs.getUniqueToken();
        dxfConnection = m_connectionCache.get(connectionKey);
        if( DataxferConnection.isAttrsConnMismatch(dxfConnection, connectionAttrs) )
        {
        	AS400 system = initializeSystem(parentWindow, systemName, connectionAttrs.getPropertiesUserID(), connectionAttrs);
            dxfConnection = new DataxferConnection(system, systemName);

            //make a new connection, cache it, and return it.
            dxfConnection.connect( connectionAttrs );
            m_connectionCache.put(connectionKey, dxfConnection);
        }
        else
        {
            //reuse the cached connection
        	dxfConnection.connect( connectionAttrs );
        }

        return dxfConnection;
    }

    /**
     * Does nothing when no entry exists for the key. Otherwise it removes the entry, disconnects
     * it and relinquishes its AS400, so a later getDatabaseConnection builds a new one.
     */
    public void invalidateCachedDatabaseConnection( String systemName,
            DataxferConnectionAttrs connectionAttrs)
            throws RsFile.DbException
    {
        if (isDatabaseConnectionCached(systemName, connectionAttrs))
        {
            String connectionKey = systemName + connectionAttrs.getUniqueToken();
            DataxferConnection dxfConnection = m_connectionCache.remove( connectionKey );
            if ( null != dxfConnection)
            {
        	    dxfConnection.disconnect();
        	    // Runs after disconnect so the AS400 is handed back only once the database
        	    // connection on it is closed.
        	    AcsSystemConfig.relinquishAS400Connection( dxfConnection.getSystem() );
            }
        }
     }

    /**
     * Reports only whether an entry exists for the key; it does not check that the cached
     * connection still matches the attributes.
     */
    public boolean isDatabaseConnectionCached( String systemName,
            DataxferConnectionAttrs connectionAttrs)
            throws RsFile.DbException
    {
        //check the cache for a connection
        DataxferConnection dxfConnection;
        String connectionKey = systemName + connectionAttrs.getUniqueToken();
        dxfConnection = m_connectionCache.get(connectionKey);
        return ( null != dxfConnection);
    }

    /**
     * close environment
     * @throws RsFile.DbException
     */
    public void closeClientEnvironment() throws RsFile.DbException
    {
    	// Iterates over a copy of the keys, and the map itself is cleared only after every entry
    	// has been processed.
    	String LCL_systems[] = m_connectionCache.keySet().toArray(new String[0]);
    	DataxferConnection LCL_connection;
    	for ( String systemKey : LCL_systems )
    	{
    		LCL_connection = m_connectionCache.get(systemKey);
    		// Only open connections are disconnected, but every entry's AS400 is relinquished
    		// whether or not it was closed.
    		if ( ! LCL_connection.isClosed() )
    		{
    		    LCL_connection.disconnect();
    		}
            AcsSystemConfig.relinquishAS400Connection( LCL_connection.getSystem() );
    	}
        m_connectionCache.clear();
    }

    /**
     * gets a configuration object for the specified system name
     * @param systemName
     * @return an AcsSystemConfiguration
     */
	public static AcsSystemConfig getAcsSystemConfig(String systemName)
    {
    	// Unlike configFromName, returns null for an empty name or an EmptySystemNameException,
    	// and does not require a host name.
    	AcsSystemConfig LCL_config = null;
    	if (!systemName.isEmpty())
        {
            try
            {
        	  LCL_config = AcsSystemConfig.getExistingOrNew(systemName);
            }
            catch (AcsSystemConfig.EmptySystemNameException e)
            {
            }
        }
        return LCL_config;
    }

    /**
     * gets the selected system from Gryphon's Connect dialog.
     * @return will return a valid AcsSystemConfig object, or null if system name is empty or there is no valid system
     * selected
     */
    public static AcsSystemConfig getSelectedSystemFromGryphon()
    {
    	AcsSystemConfig LCL_config = AcsCommon.getGryphonSelectedSystem();
        // Returns null both when nothing is selected and when the selected configuration has no
        // host name.
        return (LCL_config != null) && (LCL_config.hasHostName()) ? LCL_config : null;
    }

    /**
     * Loads the named resource through AcsClassloader. A missing resource yields an empty
     * ImageIcon plus a logged warning, so the result is never null.
     */
    public static ImageIcon getImageIcon(String name)
    {
    	ImageIcon result;
        URL url = AcsClassloader.getClassLoader().getResource(name);
        if (url != null)
        {
            result = new ImageIcon(url);
        }
        else
        {
        	result = new ImageIcon();
            AcsLogUtil.logWarning("Could not load image icon for " + name);
        }
        return result;
    }

    /**
     * gets the HoD Dataxfer request directory.
     * @return AcsFile
     */
    public static AcsFile getHodDataxferRequestDirectory()
    {
    	AcsFile retObj;
        // Wraps the fixed AcsDirectoryNames.DATAXFER path in a new AcsFile on each call.
        retObj = new AcsFile(AcsDirectoryNames.DATAXFER);
        return retObj;
    }

    public static AcsFile getDataxferDataFile(DataxferAttrs attrs)
    {
    	// Resolves the client file named in the attributes.
    	return getDataxferDataFile(attrs.getClientInfoClientFile(), attrs);
    }

    public static AcsFile getDataxferDataFile(String clientfile, DataxferAttrs attrs)
    {
    	boolean hasReqFile = null != attrs.getRequestFile();
    	// Uses the request file's directory when a request file is set, else the DATAXFER
    	// directory; e.g. request file /a/b/r.dtfx with client file d.csv gives /a/b/d.csv. A
    	// request file with no parent gives a null parent.
    	String parent    = hasReqFile ?  attrs.getRequestFile().getAbsoluteFile().getParent() : AcsDirectoryNames.DATAXFER;
    	return AcsFile.getFromParentAndChild(null == parent ? null : new AcsFile(parent), clientfile);
    }

    public static AcsFile getDataxferFdfxFile(DataxferAttrs attrs) {
        // Resolves the FDF file named in the attributes.
        return getDataxferFdfxFile( attrs.getClientInfoFdfFile(), attrs);
    }

    public static AcsFile getDataxferFdfxFile(String fdffile, DataxferAttrs attrs) {
    	// The data file always comes from the attributes' client file, so relative FDF names are
    	// resolved beside it.
    	AcsFile dataFile = getDataxferDataFile(attrs);
    	return getDataxferFdfxFile(fdffile,dataFile);
    }
    public static AcsFile getDataxferFdfxFile(String fdffile, AcsFile datafile){
        AcsFile retObj = new AcsFile(fdffile);
        // An absolute FDF path is kept as is. A relative one goes under the data file's directory,
        // e.g. "x.fdfx" with data file /a/b/d.csv gives /a/b/x.fdfx.
        if( ! retObj.isAbsolute()){
            retObj = AcsFile.getFromParentAndChild(datafile.getParentFile(), fdffile);
        }
    	return retObj;
    }

    /**
     * Every connection and license method goes through here first. An empty name becomes
     * systemNameMustBeSpecified, and a configuration without a host name becomes a cannot-connect
     * error message, both thrown as RsFile.DbException.
     */
    private AcsSystemConfig configFromName(String systemName) throws RsFile.DbException
    {
    	AcsSystemConfig LCL_config;
    	try {
    		LCL_config = AcsSystemConfig.getExistingOrNew(systemName);
    	}
    	catch (AcsSystemConfig.EmptySystemNameException e) {
    		throw RsFile.DbException.systemNameMustBeSpecified(e);
    	}
        if (!LCL_config.hasHostName())
		{
        	AcsMessage LCL_message = new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsdataxfermsg.IDS_CANNOT_CONNECT_TO_SERVICE_HOST_NAME);
			throw RsFile.DbException.createExceptionWithMessage(LCL_message);
		}
    	return LCL_config;
    }
    /**
     * Two choices decide the lookup: the user option picks the credential method, and
     * DtSsl.Default picks the overload that leaves SSL as configured. Any other SSL value passes
     * on true or false. Example: UseridSpecified, empty password, DtSsl.Off gives
     * getSystemPromptOnce(..., false).
     */
    private AS400 initializeSystem(Component parentComponent, String systemName, String userid, DataxferConnectionAttrs attrs) throws RsFile.DbException
    {
    	AS400 system = null;// will hold AS400 object once get it
        DataxferConst.DtUserOption propertiesUserOption = attrs.getPropertiesUserOption();
    	DataxferConst.DtSsl LCL_useSSL = attrs.getPropertiesUseSSL();
    	// Any SSL value other than On gives false, which matters only when the value is also not
    	// Default.
    	boolean LCL_ssl_is_on = LCL_useSSL.equals(DataxferConst.DtSsl.On);
    	boolean	LCL_ssl_is_dft = LCL_useSSL.equals(DataxferConst.DtSsl.Default);
        switch ( propertiesUserOption )
        {
        	case AlwaysPrompt:
            	system = (LCL_ssl_is_dft
        			  ? getSystemPromptAlways(parentComponent, systemName, userid)
	                  : getSystemPromptAlways(parentComponent, systemName, userid, LCL_ssl_is_on));

            	break;
            case UseridSpecified:
               	String pwd = attrs.getPropertiesUserPwd();
            	system =       (LCL_ssl_is_dft
            			      ? (null == pwd || pwd.isEmpty()
    	                          ? getSystemPromptOnce  (parentComponent, systemName, userid)
    	                          : getSystemNoPrompt    (parentComponent, systemName, userid, pwd))
    	                      : (null == pwd || pwd.isEmpty()
    	                  	      ? getSystemPromptOnce  (parentComponent, systemName, userid, LCL_ssl_is_on)
    	                   	      : getSystemNoPrompt    (parentComponent, systemName, userid, pwd, LCL_ssl_is_on)));
                break;
            case UseConfigSetting:
            	system =       (LCL_ssl_is_dft
            			      ? getSystemWithGryphonSettings(parentComponent, systemName, userid)
                    		  : getSystemWithGryphonSettings(parentComponent, systemName, userid, LCL_ssl_is_on));
                break;
            case UseSharedCredentials:
            	system =       (LCL_ssl_is_dft
            			      ? getSystemSharedCredentials(parentComponent, systemName)
            			      : getSystemSharedCredentials(parentComponent, systemName, LCL_ssl_is_on));
            	break;
            case UseKerberos:
            	system =       (LCL_ssl_is_dft
            			      ? getSystemKerberos(parentComponent, systemName)
            			      : getSystemKerberos(parentComponent, systemName, LCL_ssl_is_on));
            	break;
           // Unrecognised options fall back to the always-prompt lookups.
           default:
            	system =       (LCL_ssl_is_dft
        			          ? getSystemPromptAlways(parentComponent, systemName, userid)
        			          : getSystemPromptAlways(parentComponent, systemName, userid, LCL_ssl_is_on));
        }
        return system;
    }

    //connections need names, make temp names
    private AtomicInteger m_atomicInt = new AtomicInteger();
    /**
     * incrementAndGet is atomic, so concurrent callers get distinct values; the first call returns
     * 1.
     */
    public int getUniqueID(){
    	return m_atomicInt.incrementAndGet();
    }

    /**
     * Excel support is reported only on Windows.
     */
    public static boolean isExcelSupported(){
    	return AcsUtilities.isWindows();
    }
    /**
     * Calc support is reported on every platform where isIBMi() is false.
     */
    public static boolean isCalcSupported(){
    	return !AcsUtilities.isIBMi();
    }

}
