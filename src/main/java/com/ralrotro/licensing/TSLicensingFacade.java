package com.ralrotro.licensing;

import com.ralrotro.licensing.client.TSLicensingErrorHandler;
import com.ralrotro.licensing.restriction.HostLockedFeatureRestriction;
import com.ralrotro.licensing.restriction.NamedUserFeatureRestriction;
import com.ralrotro.licensing.restriction.HostIdExtractor;
import com.ralrotro.licensing.restriction.SimultaneousInstancesRestriction;
import com.ralrotro.licensing.restriction.ConcurrentUsageRestriction;
import com.ralrotro.licensing.util.TSLicensingUtils;
import com.ralrotro.licensing.util.LicensingMessages;
import com.ralrotro.licensing.util.CompressionUtils;
import com.ralrotro.licensing.xml.LicenseXmlReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Properties;

/**
 * The main class for accessing the licensing functionality.
 */
public class TSLicensingFacade
{
    /**
     * The name of the distribution type configuration entry for deployment licenses.
     */
    static final String deploymentType = "DEPLOYMENT_DISTRIBUTION";
    /**
     * The name of the distribution type configuration entry for development licenses.
     */
    static final String developmentType = "DEVELOPMENT_DISTRIBUTION";

    /**
     * The deployment library feature ID.
     */
    static final TSFeatureID deploymentFeatureId  = new TSFeatureID("DEPLOYMENT");
    /**
     * The development library feature ID.
     */
    static final TSFeatureID developmentFeatureId  = new TSFeatureID("DEVELOPMENT");
    
    /**
     * The current distribution type name such as "DEVELOPMENT_DISTRIBUTION".
     */
    static String distributionType = deploymentType;
    
    /**
     * The prefix for license server properties.
     */
    public final static String serverPropertyPrefix = "tslicenseserver";
    /**
     * The name of the license name property.
     */
    public final static String licenseNameProperty = "licenseName";
    /**
     * The name of the feature set property.
     */
    public final static String featureSetProperty = "featureSet";
    /**
     * The name of the protocol property.
     */
    public final static String protocolProperty = "protocol";
    /**
     * The name of the central server's host name property.
     */
    public final static String centralServerHostNameProperty = "centralServerHostName";
    /**
     * The name of the port property.
     */
    public final static String portProperty = "port";
    /**
     * The default name of the server.
     */
    public final static String defaultServerName = "tslicenseserver";
    
    /**
     * The name of the property used to set license name from the command line.
     */
    public final static String systemLicenseNameProperty = "com.ralrotro.licensing.licenseName";
    /**
     * The name of the property used to set feature set from the command line.
     */
    public final static String systemFeatureSetProperty = "com.ralrotro.licensing.featureSet";
    /**
     * The name of the property used to set protocol from the command line.
     */
    public final static String systemProtocolProperty = "com.ralrotro.licensing.protocol";
    /**
     * The name of the property used to set central server host name from the command line.
     */
    public final static String systemCentralServerHostNameProperty = "com.ralrotro.licensing.centralServerHostName";
    /**
     * The name of the property used to set port number from the command line.
     */
    public final static String systemPortProperty = "com.ralrotro.licensing.port";
  
    /**
     * The key to the resource containing the licensing data placeholder.
     */
    public final static String deploymentPlaceholderKey = "TS_DEPLOYMENT_LICENSE_PLACE_HOLDER";
    
    /**
     * The name of the local license directory property.
     */
    public final static String localLicenseDirectoryProperty = "localLicenseDirectory";
    /**
     * The name of the local properties file containing the licensing parameters.
     */
    private final static String localPropertiesFileName = "licensing.local.properties";

    /**
     * The default feature set name.
     */
    public final static String defaultFeatureSetName = "DefaultFeatureSet";

    /**
     * The key to the error string in the licensing resource bundle.
     */
    public static final String wrongLibraryTypeErrorKey = "TSLicenseManager_WRONG_LIBRARY_TYPE_ERROR";

    private static boolean checkLicenseType()
    {
        String message = null;
        boolean ok = false;
        TSLicenseManager.licenseChecked = true;
        // The flag is raised before the feature check because isLicensed calls back into this
        // method while licenseChecked is false; without it the two methods would recurse.
        TSFeatureID featureID = 
            (distributionType.equals(deploymentType)) ? 
                deploymentFeatureId : developmentFeatureId;
        ok = isLicensed(featureID);
        if (!ok)
        {
            // A runtime that rejects the distribution feature gets a second chance from the local
            // server, which may show a message because showMessage is true.
            if (checkLocalFeature(featureID, true))
            {
                ok = true;
            }
            else
            {
                // The flag is cleared again before throwing so that the next licensed call repeats
                // the type check instead of trusting a failed one.
                TSLicenseManager.licenseChecked = false;
                message = LicensingMessages.message(wrongLibraryTypeErrorKey);
                String type = "";
                String replace = "";
                // The library type names the running distribution and the license type names the
                // other one, so the message reads that a Development library needs a Development
                // license rather than the Deployment one found.
                if (TSLicensingFacade.getDistributionType().equals(
                        developmentType))
                {
                    type = "Development";
                    replace = "Deployment";
                }
                else
                {
                    type = "Deployment";
                    replace = "Development";
                }

                message =
                    TSLicensingUtils.replace(
                            message,
                            "%LibraryTypePlaceHolder%",
                            type);
                message =
                    TSLicensingUtils.replace(
                            message,
                            "%LicenseTypePlaceHolder%",
                            replace);

                // The type check reports failure by throwing, so callers such as isLicensed either
                // rethrow it or pass it to the error handler.
                throw new TSLicenseRuntimeException(message);
            }
        }
        // On success the flag stays true, so later feature checks skip the distribution type
        // check.
        TSLicenseManager.licenseChecked = ok;
        return ok;
    }

    
    private static boolean checkLocalFeature(TSFeatureID featureID, boolean showMessage)
    {
        boolean ok = false;
        LicenseResult result = TSLicenseManager.getLocalServer().checkFeature(
                featureID, showMessage);
        ok = result.isValid();
        return ok;
    }

    /**
     * Checks whether the product is licensed for the given feature ID.
     * @param featureID
     *   The feature ID for which to check the license.
     * @return
     *   True if the product is licensed for the feature with the given feature
     *   ID, and false otherwise.
     */
    public static boolean isLicensed(TSFeatureID featureID)
    {
        boolean ok = true;
        LicenseResult result = new LicenseResult();
        boolean errorOccurred = false;
        try
        {
            // The distribution type is checked only once per process, on the first valid result,
            // and it can turn that result invalid.
            result = getLicensingRuntime().checkFeature(featureID, false);
            if (!TSLicenseManager.licenseChecked && result.isValid())
            {
                result.setValid(checkLicenseType() && result.isValid());
            }
        } catch(RuntimeException e)
        {
            ok = false;
            if (TSLicenseManager.errorHandler == null)
            {
                // With no handler installed, runtime failures reach the caller. With one
                // installed, they are reported and the method returns false.
                throw e;
            }
            else
            {
                TSLicenseManager.errorHandler.licensingErrorOccurred(
                        featureID.getName(), e.getMessage());
                // errorOccurred keeps the handler from being told twice, once for the exception
                // and once for the invalid result.
                errorOccurred = true;
            }
        }
        if (ok)
        {
            ok = result.isValid();
            // Invalid results that did not throw are still reported to the handler, using the
            // message from the runtime.
            if (!ok
                    && TSLicenseManager.errorHandler != null
                    && errorOccurred == false)
            {
                TSLicenseManager.errorHandler.licensingErrorOccurred(
                        featureID.getName(), result.getMessage());
            }
        } 
        return ok;
    }
    
    /**
     * Checks whether the product is licensed for the feature with the given name.
     * @param featureName
     *   The name of the feature for which to check the license.
     * @return
     *   True if the product is licensed for the feature with the given
     *   name, and false otherwise.
     */
    public static boolean isLicensedByName(String featureName)
    {
        boolean ok = true;
        LicenseResult result = new LicenseResult();
        boolean errorOccurred = false;
        try
        {
            // A new feature ID is built from the name on every call. Apart from that, this follows
            // the same reporting rules as isLicensed.
            result = getLicensingRuntime().checkFeature(new TSFeatureID(featureName), false);
            if (!TSLicenseManager.licenseChecked && result.isValid())
            {
                result.setValid(checkLicenseType() && result.isValid());
            }
        } catch(RuntimeException e)
        {
            ok = false;
            if (TSLicenseManager.errorHandler == null)
            {
                throw e;
            }
            else
            {
                TSLicenseManager.errorHandler.licensingErrorOccurred(
                        featureName, e.getMessage());
                errorOccurred = true;
                result = new LicenseResult();
                result.setValid(false);
            }
        }
        if (ok)
        {
            ok = result.isValid();
            if (!ok
                    && TSLicenseManager.errorHandler != null
                    && errorOccurred == false)
            {
                TSLicenseManager.errorHandler.licensingErrorOccurred(
                        featureName, result.getMessage());
            }
        } 
        return ok;
    }
    
    /**
     * Checks the given feature and copies the outcome into the given result.
     * @param featureID
     *   The feature ID for which to check the license.
     * @param result
     *   The result that receives the validity flag and message.
     */
    public static void fillLicenseResult(TSFeatureID featureID, LicenseResult result)
    {
        boolean errorOccurred = false;
        LicenseResult localResult = new LicenseResult();
        try
        {
            localResult = getLicensingRuntime().checkFeature(featureID, false);
            // The message and validity are copied into the caller's object before the distribution
            // type check, which may then clear the validity.
            result.setMessage(localResult.getMessage());
            result.setValid(
                    localResult.isValid());
            if (!TSLicenseManager.licenseChecked && result.isValid())
            {
                result.setValid(checkLicenseType() && result.isValid());
            }
        } catch(RuntimeException e)
        {
            if (TSLicenseManager.errorHandler == null)
            {
                throw e;
            }
            else
            {
                TSLicenseManager.errorHandler.licensingErrorOccurred(
                        featureID.getName(), e.getMessage());
                errorOccurred = true;
                result = new LicenseResult();
                result.setValid(false);
                result.setMessage(e.getMessage());
            }
        } 
        // An invalid result is reported to the handler only when no exception was already reported
        // for this call.
        if (!result.isValid()
                && TSLicenseManager.errorHandler != null
                && errorOccurred == false)
        {
            TSLicenseManager.errorHandler.licensingErrorOccurred(
                    featureID.getName(), result.getMessage());
        }
        
    }

    /**
     * Checks if the product is licensed for the given feature ID, and
     * throws a {@link TSLicenseRuntimeException} exception if the product
     * is not licensed.
     * @param featureID
     *   The feature ID for which to check the license.
     */
    public static void requireFeature(TSFeatureID featureID)
    {
        validateFeature(featureID, false);
    }

    /**
     * Validates if the product is licensed for the given feature ID, and throws a
     * {@link TSLicenseRuntimeException} if the product is not licensed.
     *
     * @param featureID The feature ID for which to check the license.
     * @param isAsync Flag passed on to the feature check of the licensing runtime.
     */
    public static void validateFeature(TSFeatureID featureID, boolean isAsync)
    {
        // Unlike isLicensed, this never consults the error handler: every failure, whether it is
        // thrown by the runtime or found in the result, reaches the caller as an exception.
        LicenseResult result = getLicensingRuntime().checkFeature(featureID, isAsync);
        if (!TSLicenseManager.licenseChecked && result.isValid())
        {
            result.setValid(checkLicenseType() && result.isValid());
        }
        if (!result.isValid())
        {
            // The message is printed to standard error only in debug mode, and it is thrown in
            // every case.
            if(TSLicenseManager.debug)
            {
                System.err.println(result.getMessage());
            }
            throw new TSLicenseRuntimeException(result.getMessage());
        }
    }
    
    /**
     * Sets the local license directory to be used by the local
     * license manager instance.
     * @param dir
     *    The new local license directory.
     */
    public static void setLocalLicenseDirectory(String dir)
    {
        // The directory is kept in the userName field, and getLocalLicenseDirectory reads it back
        // from there.
        TSLicenseManager.userName = new UserID(dir);
    }
    
    /**
     * Sets the feature set to be used by the local
     * license manager instance.
     * @param featureSet
     *    The new feature set name.
     */
    public static void setFeatureSet(String featureSet)
    {
        TSLicenseManager.featureSet = 
            new FeatureSetId(featureSet);
    }
    
    /**
     * Returns true of the running library is a deployment library, 
     * and false if it is a development library.
     * @return
     *    true of the running library is a deployment library,
     *    and false otherwise.
     */
    public static boolean isDeploymentDistribution()
    {
        return distributionType.equals(deploymentType);
    }
    
    /**
     * Registers the given session ID with the current thread.
     * @param sessionID
     *   The session ID to register.
     */
    public static void registerSession(TSSessionID sessionID)
    {
        // The key is the current thread, so a thread registers only one session at a time, and a
        // later call replaces the earlier one.
        TSLicenseManager.sessionsByThread.put(Thread.currentThread(), sessionID);
    }
    
    /**
     * Retrieves the licensing runtime store in the given session ID.
     * @return
     *  The licensing runtime stored in the registered session.
     */
    public static LocalLicenseServer getLicensingRuntime()
    {
        Object sessionID = null;
        LocalLicenseServer result = null;
        // An empty session map means no thread ever registered, and every thread shares the
        // default local server. Once any session is registered, each calling thread must have
        // registered one too, or the lookup below yields null and this method throws.
        if (TSLicenseManager.sessionsByThread.size() == 0)
        {
            result = TSLicenseManager.localServer;
        }
        else
        {
            sessionID = TSLicenseManager.sessionsByThread.get(Thread.currentThread());
            result = (LocalLicenseServer) TSLicenseManager.serversByKey.get(sessionID);
        }
        if (result == null)
        {
            throw new TSLicenseRuntimeException("Cannot determine licensing " 
                    + " run time. Make sure current thread is registered.");
        }
        return result;
    }
    
    /**
     * Is the license caching enabled?
     * @return
     *   true if the license caching is enabled.
     */
    public static boolean isEnabled()
    {
        return TSLicenseManager.cachingLicenses;
    }

    /**
     * Sets the flag that determines whether licenses can be cached locally.
     * @param enabled
     *  true to enable caching local copy of valid licenses for certain period,
     *  and false to disable.
     */
    public static void setEnabled(boolean enabled)
    {
        TSLicenseManager.cachingLicenses = enabled;
    }

    private static void registerRuntime(TSSessionID sessionID, LocalLicenseServer runtime)
    {
        // The thread to session mapping and the session to server mapping are both needed for
        // getLicensingRuntime to resolve the server for this thread.
        TSLicenseManager.sessionsByThread.put(Thread.currentThread(), sessionID);
        TSLicenseManager.serversByKey.put(sessionID, runtime);
    }


    private static void initRuntime()
    {
        // If the host ID cannot be read under a security manager, caching is turned off and hostId
        // keeps its previous value.
        try {
            TSLicenseManager.hostId = new HostID( HostIdExtractor.extractHostId() );
        } catch (SecurityException se)
        {
            setEnabled(false);
        }
        // A server already stored under the default key is reused, so running this again does not
        // replace the configured server.
        TSLicenseManager.localServer = 
            (LocalLicenseServer) TSLicenseManager.serversByKey.get(TSLicenseManager.defaultKey);
        if (TSLicenseManager.localServer == null)
        {
            TSLicenseManager.localServer = new LocalLicenseServer();
            TSLicenseManager.localServer.loadConfiguration();
            // The central server is set only when protocol, host name and path are all present.
            // The port is passed as is, even when no port property was given.
            if (TSLicenseManager.protocol != null
                && TSLicenseManager.centralServerHostName != null
                && TSLicenseManager.path != null)
            {
                TSLicenseManager.localServer.setCentralServer(
                    TSLicenseManager.protocol, TSLicenseManager.centralServerHostName, 
                    TSLicenseManager.port, TSLicenseManager.path);
            }
            // Storing the server under the default key lets later runs of initRuntime find it.
            TSLicenseManager.serversByKey.put(TSLicenseManager.defaultKey, TSLicenseManager.localServer);
        }
    }

    /**
     * Validates if the product is licensed for the given feature ID, and throws a
     * {@link TSLicenseRuntimeException} if the product is not licensed.
     *
     * @param featureID The feature ID to validate.
     */
    public static void ensureFeature(TSFeatureID featureID) {
        requireFeature(featureID);
    }

    /**
     * Sets the error handler that can be used to handle licensing errors.
     * @param handler The new error handler instance to register.
     */
    public static void setErrorHandler(TSLicensingErrorHandler handler) {
        TSLicenseManager.errorHandler = handler;
    }

    /**
     * Returns a reference to the error handler that can be used to handle licensing
     * errors.
     */
    public static TSLicensingErrorHandler getErrorHandler(){
        return TSLicenseManager.errorHandler;
    }

    private static synchronized void loadLicense(String encodedLicense)
    {
        Reader reader = null;
        // Use the default feature set.
        setFeatureSet(TSLicensingFacade.defaultFeatureSetName);
        License license = new License();
        try {
            // The license text is decompressed into XML and then parsed into the License object.
            // Any failure here, including bad input, becomes a TSLicenseRuntimeException that
            // carries the original message.
            String xmlBuffer = CompressionUtils.decompressToString(encodedLicense);
            reader = new StringReader(xmlBuffer);
            LicenseXmlReader lxr = new LicenseXmlReader(reader);
            lxr.setLicense(license);
            lxr.load();
            license.setFromServer(false);
        } catch (Exception e)
        {
            throw new TSLicenseRuntimeException("Could not read license: " + e.getMessage());
        }
        // Restrictions are checked before the license is cached, so a license that needs a server
        // never reaches the runtime.
        checkRestrictions(license);
        TSLicensingFacade.getLicensingRuntime().cacheLicense(TSLicenseManager.licenseName, 
                license);
        // After an embedded license is loaded, the runtime stops contacting the central server and
        // stops caching, so this license alone decides the checks.
        TSLicensingFacade.getLicensingRuntime().setCentralDisabled(true);
        TSLicensingFacade.getLicensingRuntime().setCacheEnabled(false);
    }
    
    public static void checkRestrictions(License license) throws TSLicenseRuntimeException
    {
        // A license with no restrictions passes. The first restriction of one of the four
        // server-only kinds throws, and restrictions of other kinds are ignored.
        for (Iterator i = license.getRestrictions().iterator(); i.hasNext();)
        {
            Object restriction = i.next();
            if (restriction instanceof NamedUserFeatureRestriction)
            {
                throw new TSLicenseRuntimeException("This license is restricted for a certain " +
                        "number of users and it requires you to run a license server.");
            }
            else if (restriction instanceof HostLockedFeatureRestriction)
            {
                throw new TSLicenseRuntimeException("This license is restricted for a certain " +
                "number of hosts and it requires you to run a license server.");
            } 
            else if (restriction instanceof ConcurrentUsageRestriction)
            {
                throw new TSLicenseRuntimeException("This license is concurrent usage restricted " +
                "and it requires you to run a license server.");
            }
            else if (restriction instanceof SimultaneousInstancesRestriction)
            {
                throw new TSLicenseRuntimeException("This license is single instance per user restricted " +
                "and it requires you to run a license server.");
            } 
        }
    }
    
    /**
     * Registers a user license with the local server if the current
     * feature set is not licensed.
     */
    public static void ensureBasicLicense()
    {
        // This always uses the default local server, not the runtime registered for the current
        // thread, and it registers a license only when the feature named after the current feature
        // set is invalid.
        if (!TSLicenseManager.localServer.checkFeature(new TSFeatureID(TSLicenseManager.featureSet.getName()), false).isValid())
        {
            TSLicenseManager.localServer.registerUserLicense();
        }
    }
    
    /**
     * Registers a host license with the local server if the current
     * feature set is not licensed.
     */
    public static void ensureFullLicense()
    {
        // As with ensureBasicLicense, this checks the default local server directly and registers
        // a host license only when the feature set is not already licensed.
        if (!TSLicenseManager.localServer.checkFeature(new TSFeatureID(TSLicenseManager.featureSet.getName()), false).isValid())
        {
            TSLicenseManager.localServer.registerHostLicense();
        }
    }
    
    /**
     * Retrieves the name of the server from which the licensing client 
     * requests a license for the current user.
     * @return
     *   The name of the server from which the licensing client 
     *   requests a license for the current user.
     */
    public static String getServerName()
    {
        return TSLicenseManager.centralServerHostName;
    }

    /**
     * Retrieves the name of the local license directory.
     * @return
     *   The  name of the local license directory.
     */
    public static String getLocalLicenseDirectory()
    {
        String dirName = null;
        if (TSLicenseManager.userName != null)
        {
            dirName = TSLicenseManager.userName.getName();
        }
        return dirName;
    }

    /**
     * Retrieves the current feature set.
     * @return
     *    The current feature set.
     */
    public static String getFeatureSet()
    {
        String featureSetName = null;
        if (TSLicenseManager.featureSet != null)
        {
            featureSetName = TSLicenseManager.featureSet.getName();
        }
        return featureSetName;
    }

    /**
     * Retrieves the host machine ID.
     * @return
     *    The host machine ID.
     */
    public static String getHostLicenseId()
    {
        try {
	    // The host ID is read lazily on first use and then kept.
	    if (TSLicenseManager.hostId == null)
	    {
		TSLicenseManager.hostId = 
		    new HostID( HostIdExtractor.extractHostId() );
	    }
        } catch (SecurityException se)
        {
            // Null means the host ID could not be read because of a security restriction.
            return null;
        }
        return TSLicenseManager.hostId.getName();
    }

    /**
     * Retrieves the distribution type which is either 
     * DEVELOPMENT_DISTRIBUTION or DEPLOYMENT_DISTRIBUTION.
     * @return
     *   The distribution type.
     */
    public static String getDistributionType()
    {
        return distributionType;
    }

    /**
     * Retrieves the product code.
     * @return
     *    The product code.
     */
    public static String getLicenseName()
    {
        String name = null;
        if (TSLicenseManager.licenseName != null)
        {
            name = TSLicenseManager.licenseName.getName();
        }
        return name;
    }

    /**
     * Retrieves the license home directory below the user's home directory.
     * @return
     *    The license home directory.
     */
    public static String getLicenseHomeDirectory()
    {
        return TSLicenseManager.localLicenseDirectory;
    }

    /**
     * Retrieves the license server path.
     * @return
     *    The license server path.
     */
    public static String getLicenseServerIdentifier()
    {
        return TSLicenseManager.path;
    }

    /**
     * Retrieves the port number used to connect to the license server.
     * @return
     *    The port number used to connect to the license server.
     */
    public static int getPort()
    {
        return TSLicenseManager.port;
    }

    /**
     * Retrieves the protocol used in the communication with the license server.
     * @return
     *    The protocol used in the communication with the license server.
     */
    public static String getProtocol()
    {
        return TSLicenseManager.protocol;
    }

    /**
     * Loads properties from the local configuration file, and system properties
     * passed from the command line.
     * @param caller The class asking for this service.
     */
    private static void loadProperties(Class caller)
    {
        Properties props = new Properties();
        try
        {
            // With no caller the file is opened relative to the working directory. Otherwise it is
            // looked up as a resource next to the caller's class.
            if (caller == null)
            {
                props.load(new FileInputStream(TSLicensingFacade.localPropertiesFileName));
            }
            else
            {
                // getResourceAsStream returns null for a missing resource, and Properties.load
                // then throws the NullPointerException caught below.
                props.load(caller.getResourceAsStream(TSLicensingFacade.localPropertiesFileName));
            }
        } catch (IOException e)
        {
            // A read error does not stop loading: only the command line values below will then be
            // present, and applyProperties still requires a license name and a feature set.
            if (TSLicenseManager.debug)
            {
                System.err.println("License roperty reference is not supplied.");
            }
        } catch (NullPointerException n)
        {
            throw new TSLicenseRuntimeException("Cannot locate " + TSLicensingFacade.localPropertiesFileName + " file.");
        }
        // Override the properties from the command line.
        try
        {
            String licenseName = System.getProperty(
                TSLicensingFacade.systemLicenseNameProperty);
            String featureSet = System.getProperty(
                TSLicensingFacade.systemFeatureSetProperty);
            String protocol = System.getProperty(
                TSLicensingFacade.systemProtocolProperty);
            String centralServerHostName = System.getProperty(
                TSLicensingFacade.systemCentralServerHostNameProperty);
            String port = System.getProperty(
                TSLicensingFacade.systemPortProperty);
            String serverName = defaultServerName;
            // Each system property that is set replaces the file value with the same key, so
            // command line values take precedence.
            if (licenseName != null)
            {
                props.setProperty(TSLicensingFacade.licenseNameProperty, licenseName);
            }
            if (featureSet != null)
            {
                props.setProperty(TSLicensingFacade.featureSetProperty, featureSet);
            }
            if (protocol != null)
            {
                props.setProperty(TSLicensingFacade.protocolProperty, protocol);
            }
            if (centralServerHostName != null)
            {
                props.setProperty(TSLicensingFacade.centralServerHostNameProperty, centralServerHostName);
            }
            if (port != null)
            {
                props.setProperty(TSLicensingFacade.portProperty, port);
            }
        } catch (SecurityException se)
        {
            if (TSLicenseManager.debug)
            {
                System.err.println("Cannot read JVM parameters due to a security exception");
            }
        }
        applyProperties(props);
    }

    /**
     * Applies the properties to the local variables.
     * @param props The set of properties to be applied. It is expected that these
     * properties should be loaded from a local properties file or from Java system
     * properties.
     */
    private static void applyProperties(Properties props){
        String licenseName = (String) props.get(TSLicensingFacade.licenseNameProperty);
        String featureSet = (String) props.get(TSLicensingFacade.featureSetProperty);
        String protocol = (String) props.get(TSLicensingFacade.protocolProperty);
        String centralServerHostName = (String) props.get(
                TSLicensingFacade.centralServerHostNameProperty);
        String port = (String) props.get(TSLicensingFacade.portProperty);
        String serverName = defaultServerName;
        String licenseDirectory = null;
        try
        {
            // The license directory is derived from the user's home directory, for example a home
            // of /home/u gives /home/u/.tomsawyersoftware.
            String userHome = System.getProperty("user.home");
            licenseDirectory = userHome + "/.tomsawyersoftware";
        } catch (SecurityException se)
        {
            // Without access to user.home, caching is turned off and the license directory stays
            // null.
            setEnabled(false);
        }
        // Make sure license name and featureSetName properties are not null.
        if (licenseName == null)
        {
            // The license name and feature set are required and are checked before any manager
            // field is changed, so a failure here leaves the earlier settings in place.
            throw new TSLicenseRuntimeException("Missing " + TSLicensingFacade.licenseNameProperty
                    + " field in " + TSLicensingFacade.localPropertiesFileName + " file.");
        }
        if (featureSet == null)
        {
            throw new TSLicenseRuntimeException("Missing " + TSLicensingFacade.featureSetProperty 
                    + " field in " + TSLicensingFacade.localPropertiesFileName + " file.");
        }
        TSLicenseManager.licenseName = new ProductCode(licenseName);
        TSLicenseManager.featureSet = new FeatureSetId(featureSet);
        TSLicenseManager.localLicenseDirectory = licenseDirectory;
        // Get central server information.
        TSLicenseManager.protocol = protocol;
        TSLicenseManager.centralServerHostName = centralServerHostName;
        // The path always takes the default server name, whatever the properties hold.
        TSLicenseManager.path = serverName;
        // An absent or empty port keeps the previous port value. A value that is not a number
        // makes Integer.parseInt throw NumberFormatException.
        if (port != null && port.length() > 0)
        {
            TSLicenseManager.port = Integer.parseInt(port);
        }
        // Create a local server object.
        TSLicenseManager.localServer = new LocalLicenseServer();
        TSLicenseManager.localServer.loadConfiguration();
        TSLicenseManager.initialized = true;
    }
}
