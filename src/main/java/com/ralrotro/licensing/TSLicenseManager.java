package com.ralrotro.licensing;

import com.ralrotro.licensing.client.TSLicensingErrorHandler;
import com.ralrotro.licensing.restriction.ConcurrentUsageRestriction;
import com.ralrotro.licensing.restriction.HostIdExtractor;
import com.ralrotro.licensing.restriction.HostLockedFeatureRestriction;
import com.ralrotro.licensing.restriction.NamedUserFeatureRestriction;
import com.ralrotro.licensing.restriction.SimultaneousInstancesRestriction;
import com.ralrotro.licensing.util.CompressionUtils;
import com.ralrotro.licensing.util.LicensingMessages;
import com.ralrotro.licensing.util.TSLicensingUtils;
import com.ralrotro.licensing.xml.LicenseXmlReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

/**
 * A central entry point for licensing.
 * Has methods to register a license for an application.
 * Also it has a method to manage sessions in a multi client environment.
 * 
 */
public final class TSLicenseManager {

	/**
	 * Default feature set name.
	 * 
	 */
	public static final String DEFAULT_FEATURE_SET_NAME = "DefaultFeatureSet";
	
	/**
	 * Used for debugging.
	 */
	static boolean debug = false;
	
	final static String DEPLOYMENT_DISTRIBUTION_TYPE = "DEPLOYMENT_DISTRIBUTION";
	final static String DEVELOPMENT_DISTRIBUTION_TYPE = "DEVELOPMENT_DISTRIBUTION";
	
	final static TSFeatureID DEPLOYMENT_FEATURE_ID = new TSFeatureID("DEPLOYMENT");
	final static TSFeatureID DEVELOPMENT_FEATURE_ID = new TSFeatureID("DEVELOPMENT");
	
	/**
	 * Set once the library type has been verified. While it is false, every successful check
	 * triggers verifyLibraryType.
	 */
	static boolean licenseChecked = false;
	
	static ProductCode licenseName;
	
	static HostID hostId; 
	
	static FeatureSetId featureSet = new FeatureSetId(DEFAULT_FEATURE_SET_NAME);
	
	static String distributionType = DEPLOYMENT_DISTRIBUTION_TYPE;
	
	static String protocol;
	static String centralServerHostName; 

	static int port;
	static String path;
	static String localLicenseDirectory;
	
	/**
	 * Keys are session IDs, or defaultKey for the shared server. Entries are weak and vanish once
	 * the key is no longer referenced elsewhere.
	 */
	static Map serversByKey = new WeakHashMap();
	/**
	 * Maps Thread to TSSessionID with weak keys, so dead threads drop out of the map by
	 * themselves.
	 */
	static Map sessionsByThread = new WeakHashMap();
	static LocalLicenseServer localServer;
	static UserID userName; 
	static ApplicationID defaultKey; 
	
	static TSLicensingErrorHandler errorHandler;
	
	/**
	 * The license server service name.
	 * 
	 */
	public static final String LICENSE_SERVER_SERVICE_NAME = "tslicenseserver";
	
	/**
	 * The license name.
	 * 
	 */
	public static final String LICENSE_NAME = "licenseName";
	
	/**
	 * The feature set.
	 * 
	 */
	public static final String FEATURE_SET = "featureSet";
	
	/**
	 * The protocol.
	 * 
	 */
	public static final String PROTOCOL = "protocol";
	
	/**
	 * The central server host name.
	 * 
	 */
	public static final String CENTRAL_SERVER_HOST_NAME = "centralServerHostName";
	
	/**
	 * The port.
	 * 
	 */
	public static final String PORT = "port";
	
	/**
	 * The path.
	 * 
	 */
	public static final String PATH = "tslicenseserver";
	
	/**
	 * The license name property name.
	 * This is used for vm argument to get the license name.
	 * Usage: -Dcom.ralrotro.licensing.licenseName=licenseName
	 * 
	 */
	public static final String LICENSE_NAME_PROPERTY_NAME = "com.ralrotro.licensing.licenseName";
	
	/**
	 * The feature set property name.
	 * This is used for vm argument to get the feature set.
	 * Usage: -Dcom.ralrotro.licensing.featureSet=featureSet
	 * 
	 */
	public static final String FEATURE_SET_PROPERTY_NAME = "com.ralrotro.licensing.featureSet";
	
	/**
	 * The protocol property name.
	 * This is used for vm argument to get the protocol.
	 * Usage: -Dcom.ralrotro.licensing.protocol=protocol
	 * 
	 */
	public static final String PROTOCOL_PROPERTY_NAME = "com.ralrotro.licensing.protocol";
	
	/**
	 * The central server host name property name.
	 * This is used for vm argument to get the central server 
	 * host name.
	 * Usage: -Dcom.ralrotro.licensing.centralServerHostName=centralServerHostName
	 * 
	 */
	public static final String CENTRAL_SERVER_HOST_NAME_PROPERTY_NAME = "com.ralrotro.licensing.centralServerHostName";
	
	/**
	 * The port property name.
	 * This is used for vm argument to get the port.
	 * Usage: -Dcom.ralrotro.licensing.port=port
	 * 
	 */
	public static final String PORT_PROPERTY_NAME = "com.ralrotro.licensing.port";

	/**
	 * The embedded deployment license.
	 * 
	 */
	public static final String DEPLOYMENT_LICENSE = "H4sIAAAAAAAAAAEDBPz7H4sIAAAAAAAAALVXTZPaOBC9b9X+B5UPuWwSPDDDRwU2K2wBIsm55sRZ\nDCmRCPom/CKZFdpOd4+0otAoHT86QN1z1oqkqc1f7ek/ofgrtNgSEtzQGXi5oLuEW2I0LmFwOVuf\n1Htz9jyoU//nQ6fdbm4SLVr3wgH9XhixKzGRqSRuLw2XxrTipZq1akPhkEG6+yZMVOLib0hW9idH\nFymg5cXlL942ubTpzY3BWCLcEPAL62T2mAARH71w9r96fzLdFFsH4k1Njs0dQt/HNYj9thtpLrwi\nMilPV2ttiyuJ2+7DAKCsY6piZERnbYmt//xge3ChHRgfrBVyU44wuxI18icUaqhQ+K0tFJ/5J/AK\nWPl+NpFDcKeS/5C/hqivx6crxgG7IAJ8uK/DwXbyKrkGhSgh7CCWMaORUtxKGv65sSa2A5DD49Ng\nc5h1omQJJB92JSVeebb8KomOvKuJSR13EcS2DVg3uk7nac8Bzm7Hqb/4COyI2Vm3//yTAj2N5tZy\nv1RXfy0yO+B7qTdz9e//Vs//cFxzo+MQJiybd2jlDLz0APMdJPvGJ1+z49cG4wVe+UTAYNkxr8er\nuYel4tQ+b1Tdlq0x+4bfxvPN9sGPYOMG6RSdJmubNSe+5baRu/cjQ7QJi0yHJsfk6fvbY0YF/tEg\nj5KnhFnRiR4jANSdNxonj9rtAN3tjrgT+TzhhWkaxfOx4U8ztMYFO6QbCHhjHqiMx9u5XTHxNzwE\njfEbgo6YLVvQpePObGZ9OqQGBgVquaONf6VodSqTNdbHgU6VG+55QVk0EHcgghpg4HPYCnrIrqgv\nnEA7SvTiKIaaydIZl+ClPsAFILjN7DfJl1vqIQDBgShFRfQ0dft8q0cku13u9TZ2mGSSbaTVnL8W\nZXtM8psoJV/mbjJzivyYixgl+aJy4GUIXoSncGu9PB9UqzQ0ySR1dFoaJvwL2amPjk2HPLn4G8xP\nDQrZrj0WMIqLrrMNOHpfSGX2tsHz8Rk5LiKa4GD2PWqr2TOOJSmXOScPZSiMjO7+BP87NO59zmtm\nymGDzm2pP0N5GVyrZIGdjn0QODIArMxkZh0wLMjR9AQFX3FRjyk0aTfqVz4gGbqdPLp+2vujKLMz\nQUr/uB8tQcrCu/kz6xef+Puc5wh6/lLB+en5AUx68HrwExmV+E3SjP1mqcptp8Ac35yyUtViMShP\n6irnv1O/HuGcMZhxBSJf8bFpUc09djByqm6siG2hU1ysQgktoplN2vefc36lkdnO9InHLbYI9/VY\n1mFRyMPqpzlccdfiyflou82hMH3AMKjlgnzIc+mmtgpEG+Vbu4hlVvdz/JAc/2cnjr3++06igtQ1\ntHAe3hbj/xZsT9zP4B5UFZLgsRKVIURV";
	
	/**
	 * The local license directory.
	 * 
	 */
	public static final String LOCAL_LICENSE_DIRECTORY = "localLicenseDirectory";
	
	static final String LOCAL_PROPERTIES_FILE = "licensing.local.properties";
	static boolean initialized = false;
    static boolean cachingLicenses = true;

	/**
	 * Message key of the wrong library type error.
	 * 
	 */
	public static final String WRONG_LIBRARY_TYPE_ERROR = "TSLicenseManager_WRONG_LIBRARY_TYPE_ERROR";
  
    
	/**
	 * Verifies the library type (deployment/development) and initializes
	 * licensing with default properties.
	 * 
	 * 
	 */
	public static void verifyDistribution() {
		
		// Deployment entry point. It rejects the development library type; any other type goes on
		// to initialization.
		if (distributionType.equals(DEVELOPMENT_DISTRIBUTION_TYPE)) {
			rejectLibraryType();
		}
		else {
			initDefault();
		}
 
	}
	
	/**
	 * Verifies the library type and initializes licensing with a given license.
	 * 
	 * @param licenseLocation The compressed license.
	 * 
	 */
	public static void verifyDistribution(String licenseLocation) {
		
		if (distributionType.equals(DEVELOPMENT_DISTRIBUTION_TYPE)) {
			rejectLibraryType();
		}
		else {
			initWithLicense(licenseLocation);
		}
 
	}
	
	/**
	 * Verifies the library type and initializes licensing for a remote license server.
	 * 
	 * @param protocol The protocol.
	 * @param centralServerHostName The central server host name.
	 * @param port The port.
	 * @param licenseName The licence name.
	 * 
	 */
	public static void verifyDistribution(String protocol, String centralServerHostName, int port, String licenseName) {
		
		if (distributionType.equals(DEVELOPMENT_DISTRIBUTION_TYPE)) {
			rejectLibraryType();
		}
		else {
			initWithServer(protocol, centralServerHostName, port, licenseName);
		}
 
	}
	
	/**
	 * Initializes licensing with default properties.
	 * 
	 */
	public static void initTSSLicensing() {
		
		try {
			
			// The initTSSLicensing entry points reject when the type is the deployment one, the
			// opposite of verifyDistribution.
			if (distributionType.equals(DEPLOYMENT_DISTRIBUTION_TYPE)) {
				rejectLibraryType();
			}
			else {
				initDefault();
			}
		}
		catch(RuntimeException e) {
			if (errorHandler == null) {
				throw e;
			}
			else {
				errorHandler.licensingErrorOccurred(e.getMessage());
			}
		}
	}
	
	/**
	 * Initializes licensing with a static license.
	 * 
	 * @param licenseLocation The compressed license.
	 * 
	 */
	public static void initTSSLicensing(String licenseLocation) {
		
		try {           
			if (distributionType.equals(DEPLOYMENT_DISTRIBUTION_TYPE)) {
				rejectLibraryType();
			}
			else {
				initWithLicense(licenseLocation);
			}
		}
		catch(RuntimeException e) {
			if (errorHandler == null) {
				throw e;
			}
			else {
				errorHandler.licensingErrorOccurred(e.getMessage());
			}
		}
	}
	

	
	/**
	 * Initializes licensing for a remote server.
	 * 
	 * @param protocol The protocol. 
	 * @param centralServerHostName The central server host name.
	 * @param port The port.
	 * @param licenseName The licence name.
	 * 
	 */
	public static void initTSSLicensing(String protocol, String centralServerHostName, 
			int port, String licenseName) {
	
		try {
			
			if (distributionType.equals(DEPLOYMENT_DISTRIBUTION_TYPE)) {
				rejectLibraryType();
			}
			else {
				TSLicenseManager.initWithServer(protocol, 
						centralServerHostName, port, licenseName);
			}		
		}
		catch(RuntimeException e) {
			if (errorHandler == null) {
				throw e;
			}
			else {
				errorHandler.licensingErrorOccurred(e.getMessage());
			}
		}
	}

	/**
	 * Stores the remote server information and creates the default
	 * local license server.
	 * 
	 * @param protocol The protocol.
	 * @param centralServerHostName The central server host name.
	 * @param port The port.
	 * @param licenseName The licence name.
	 *
	 */
	private static void initWithServer(String protocol,
			String centralServerHostName, int port, String licenseName) {
		
		// A null licenseName is rejected before any static state changes, so a failed call leaves
		// the earlier configuration in place.
		if (licenseName == null) {
			throw new TSLicenseRuntimeException(
			"Cannot initialize licensing system with null licenseName field.");
		}
		
		TSLicenseManager.licenseName = new ProductCode(licenseName);
		
        TSLicenseManager.protocol = protocol;
        TSLicenseManager.centralServerHostName = centralServerHostName;
  
        TSLicenseManager.port = port;
        // Path is always the service name constant and cannot be set by callers.
        TSLicenseManager.path = LICENSE_SERVER_SERVICE_NAME;
        
        // caching

        try {
        	String userHome = System.getProperty("user.home");
            localLicenseDirectory = userHome + "/.tomsawyersoftware";
        }
        catch(SecurityException e){
        	setCachingLicenses(false);
        }
		
        localServer = new LocalLicenseServer();

        localServer.loadConfiguration();
        // This replaces any server stored under defaultKey. Unlike initLocalServer, it never
        // checks for an existing one.
        serversByKey.put(defaultKey, localServer);
        initialized = true;
        
        // The embedded license is loaded only when DEPLOYMENT_LICENSE is not exactly 34 characters
        // long; any other length makes this call load it and switch the local server to offline
        // use.
        if (DEPLOYMENT_LICENSE.length() != 34) {
        	loadLicense(DEPLOYMENT_LICENSE);
        }
	}
	
	/**
	 * Initializes a license server for a new session and registers
	 * it with the current thread.
	 * 
	 * @return The session ID.
	 * 
	 */
	public static TSSessionID initJSPLicensing() {
		
		return initJSPLicensing(null);
	}
	
	/**
	 * Initializes a license server for the given session and registers
	 * it with the current thread.
	 * 
	 * @param sessID The session ID.
	 * 
	 * @return The session ID.
	 * 
	 */
	public static TSSessionID initJSPLicensing(TSSessionID sessID) {
		
		return initJSPSession(sessID); 
	}
	
	/**
	 * Loads the default configuration and initializes local server.
	 * The instance, distribution, and license information is loaded with this method.
	 * 
	 */
	private static void initDefault() {
		// The class is resolved once and kept in ownClass, so that loadProperties reads the
		// properties file as a class-path resource next to this class.
		ownClass = (ownClass == null ? classForName("com.ralrotro.licensing.TSLicenseManager") : ownClass);
		
		loadProperties(ownClass);
		
		TSLicenseManager.initLocalServer();
		
		// Same length gate as in initWithServer; the embedded license is loaded only after the
		// local server exists, because loadLicense goes through getLocalServer.
		if (DEPLOYMENT_LICENSE.length() != 34) {
			loadLicense(DEPLOYMENT_LICENSE);
		}
	}
	
	
	/**
	 * Creates a local server without remote server information, 
	 * and invoke loadLicense.
	 * 
	 * @param licenseLocation The compressed license.
	 * 
	 */
	private static void initWithLicense(String licenseLocation) {
		if (licenseLocation == null) {
			throw new LicenseServerException(
			"License is not specified.");
		}
		
        localServer = new LocalLicenseServer();

        localServer.loadConfiguration();
        serversByKey.put(defaultKey, localServer);
        loadLicense(licenseLocation);
	}
	
	/**
	 * Loads servers from configuration file and returns an new session ID for the thread.
	 * 
	 * 
	 * @param sessID The session ID.
	 * 
	 * @return The session ID.
	 * 
	 */
	private static TSSessionID initJSPSession(TSSessionID sessID) {
		
	    ownClass = (ownClass == null ? classForName("com.ralrotro.licensing.TSLicenseManager") : ownClass);
	    
	    loadProperties(ownClass);  
		 
		TSSessionID id = sessID;
		// Without a given ID, the session ID is the current time in milliseconds as a decimal
		// string, for example "1700000000000". Two sessions created in the same millisecond get
		// equal IDs.
		if (id == null){
			// Generate an id from the current time
			id = new TSSessionID(System.currentTimeMillis() + ""); 
		}
		
		try{
			hostId = new HostID(HostIdExtractor.extractHostId()); 
		}
		catch(SecurityException e){
			setCachingLicenses(false);
		}

		LocalLicenseServer licenseServer =  new LocalLicenseServer(); 
		
		licenseServer.loadConfiguration();
		
        // The central server is set only when protocol, host name and path were all set by earlier
        // initialization or loaded properties.
        if (protocol != null && centralServerHostName!=null && path!=null){
            licenseServer.setCentralServer(protocol, centralServerHostName, port, path);
        }
		
		registerSession(id, licenseServer); 
		// registerSession already maps the thread to the ID; this call writes the same entry
		// again.
		updateLicensing(id); // registers session ID with thread
		
			
		// This runs after registerSession and updateLicensing, so getLocalServer inside
		// loadLicense resolves to this session's server rather than the default one.
		if (DEPLOYMENT_LICENSE.length() != 34) {
			loadLicense(DEPLOYMENT_LICENSE);
		}
			
		return id; 
	}
	
	/**
	 * Simply throws a TSLicenseRuntimeException.
	 * 
	 */
	private static void rejectLibraryType() {
		throw new TSLicenseRuntimeException("Error: Invalid library type. " +
				"The software you are attempting to run is not compatible with the deployment libraries.");
	}
	
	/**
	 * Verifies the library type is valid for the given distribution.
	 * If the BASE license is valid, the feature of the current distribution
	 * is checked, and checked again with a forced check if it is not available.
	 * Throws an exception if the license does not match the library type.
	 * 
	 * @return <code> true </code> if library type is valid.
	 * 
	 */
	private static boolean verifyLibraryType() {
		TSFeatureID distFeature = null;
		boolean baseValid = false;
		boolean featureIsValid = false;
		
        // The flag is set before checkLicense("BASE") is called. That call reaches
        // verifyLibraryType again only while licenseChecked is false, so setting it first stops
        // the recursion.
        licenseChecked = true;
        if (TSLicenseManager.checkLicense("BASE")) {                
            baseValid = true;
        }
        if (baseValid){
			if (distributionType.equals(TSLicenseManager.DEPLOYMENT_DISTRIBUTION_TYPE)){
		    	distFeature = TSLicenseManager.DEPLOYMENT_FEATURE_ID; 
		    }
		    else {
		    	distFeature = DEVELOPMENT_FEATURE_ID;
		    }
        
		    // A normal check runs first. A forced check runs only if it fails, so the extra cost
		    // is paid only on the failure path.
		    featureIsValid = isFeatureAvailable(distFeature, false);
			if (!featureIsValid){
				// check again with a forced check
				if (isFeatureAvailable(distFeature, true)){
					featureIsValid = true;
				}
				else {
					// The flag is reset before the throw, so the next license check runs the
					// library type verification again.
					licenseChecked = false;
					String message = LicensingMessages.message(WRONG_LIBRARY_TYPE_ERROR);
					
					String libraryType = "";
					String licenseType = "";
					if (getDistributionType().equals(DEVELOPMENT_DISTRIBUTION_TYPE)){
						libraryType = "Development";
						licenseType = "Deployment";
					}
					else {
						libraryType = "Deployment";
						licenseType = "Development";
					}
					
					message = TSLicensingUtils.replace(message, "%LibraryTypePlaceHolder%", libraryType);
					message = TSLicensingUtils.replace(message, "%LicenseTypePlaceHolder%", licenseType);
                    licenseChecked = false;           
	                throw new TSLicenseRuntimeException(message);
				}
			}
        }
        
        // If BASE is not valid, featureIsValid stays false and licenseChecked ends up false, so
        // the next check verifies again.
        licenseChecked = featureIsValid;
        return featureIsValid;
	}
	
	/**
	 * Is the feature available?
	 * 
	 * @param featureID The feature identifer.
	 * @param forceCheck Whether the check is forced.
	 * 
	 * @return <code> true </code> if feature is available.
	 * 
	 */
	private static boolean isFeatureAvailable(TSFeatureID featureID, boolean forceCheck){
		LocalLicenseServer server = TSLicenseManager.getLocalServer();
		return (server.checkFeature(featureID, forceCheck).isValid()); 
	}
	
	/**
	 * Checks the validity of a product key.
	 * 
	 * @param productKey The product key to search for.
	 * 
	 * @return <code> true </code> if product key is found.
	 * 
	 */
	public static boolean checkLicense(TSFeatureID productKey) {
		LocalLicenseServer server;
		LicenseResult result = new LicenseResult();
		boolean valid = true;
		boolean error = false;
		
		try {
			server = getLocalServer();
			result= server.checkFeature(productKey, false);
			// check the application type
			if (!TSLicenseManager.licenseChecked && result.isValid()){
				boolean libraryTypeValid = verifyLibraryType(); 
				boolean isValid = libraryTypeValid && result.isValid(); 
				result.setValid(isValid);
			}
		}
		catch(TSLicenseRuntimeException eReturn) {
			valid = false;
		    if (errorHandler == null) {
		        throw eReturn;
		    }
		    else {
		    	errorHandler.licensingErrorOccurred(productKey.getName(), eReturn.getMessage());
		    	error = true;
		    }
		}
		if(valid) {
		    valid = result.isValid();
		    if (!valid && errorHandler != null) {
		    	if(!error) {
		    		errorHandler.licensingErrorOccurred(productKey.getName(), result.getMessage());
		        }
		    }
		}
		return valid;
	}
	
    /**
     * Checks the validity of a product key.
     * 
     * @param productKey The product key to search for.
     * 
     * @return <code> true </code> if product key is found.
     * 
     */
    public static boolean checkLicense(String productKey) {
        LocalLicenseServer server;
        LicenseResult result = new LicenseResult();
        boolean valid = true;
        boolean error = false;
        
        try {
            server = getLocalServer();
            result= server.checkFeature(new TSFeatureID(productKey), false);
			// check the application type
			if (!TSLicenseManager.licenseChecked && result.isValid()){
				boolean libraryTypeValid = verifyLibraryType(); 
				boolean isValid = libraryTypeValid && result.isValid(); 
				result.setValid(isValid);
			}       
        }
        catch(TSLicenseRuntimeException eReturn) {
            valid = false;
            if (errorHandler == null) {
                throw eReturn;
            }
            else {
                errorHandler.licensingErrorOccurred(productKey, eReturn.getMessage());
                error = true;
                // A fresh, invalid result replaces the one from the failed call, so the code below
                // reports false without another handler call.
                result = new LicenseResult();
                result.setValid(false);
            }
        }
        if(valid) {
            valid = result.isValid();
            if (!valid && errorHandler != null) {
                if(!error) {
                    errorHandler.licensingErrorOccurred(productKey, result.getMessage());
                }
            }
        }
        return valid;
    }

	
	/**
	 * Checks the validity of a product key and update License Result.
	 * 
	 * @param productKey The product key to search for.
	 * @param licenseResult The <code> LicenseResult </code> used to 
	 * 		return the result of the check.
	 * 
	 * 
	 */
	public static void checkLicense(TSFeatureID productKey, LicenseResult licenseResult) {
		LocalLicenseServer server;
		LicenseResult result = new LicenseResult() ;
		boolean error = false;
		
		try {
			server = getLocalServer();
			result= server.checkFeature(productKey, false);
            licenseResult.setMessage(result.getMessage());
            licenseResult.setValid(result.isValid());
			// check the application type
			if (!TSLicenseManager.licenseChecked && licenseResult.isValid()){
				boolean libraryTypeValid = verifyLibraryType(); 
				boolean isValid = libraryTypeValid && licenseResult.isValid(); 
				licenseResult.setValid(isValid);	
			}
		}
		catch(TSLicenseRuntimeException eReturn) {
			if (errorHandler == null) {
				throw eReturn;
			}
			else {
				errorHandler.licensingErrorOccurred(productKey.getName(), eReturn.getMessage());
				error = true;
				// This swaps only the local reference; the handler has already been notified, and
				// the error flag stops a second notification.
				licenseResult = new LicenseResult();
				licenseResult.setValid(false);
                licenseResult.setMessage(eReturn.getMessage());
			}
		}
		// An invalid result is reported to the handler at most once per call.
		if(!licenseResult.isValid() && errorHandler != null){
			if(!error){
		    	errorHandler.licensingErrorOccurred(productKey.getName(), licenseResult.getMessage());
		    }
		}
	}
	
	/**
	 * Checks if a license exists and returns an exception if not.
	 * 
	 * @param productKey The product key to check for the product.
	 * 
	 */
	public static void checkLicenseException(TSFeatureID productKey) {
		checkLicenseException(productKey, false);
	}
	
	/**
	 * Checks if a license exists and returns an exception if not.
	 * 
	 * @param productKey The product key to check for the product.
	 * @param forceCheck Whether the check is forced.
	 * 
	 */
	public static void checkLicenseException(TSFeatureID productKey, boolean forceCheck) {
		LocalLicenseServer server;
		LicenseResult result;
		server = getLocalServer();
		result= server.checkFeature(productKey, forceCheck);
		// check the application type
		if (!TSLicenseManager.licenseChecked && result.isValid()){
			boolean libraryTypeValid = verifyLibraryType(); 
			boolean isValid = libraryTypeValid && result.isValid(); 
			result.setValid(isValid);	
		}
		
		if (!result.isValid()) {
			if (debug) {
				System.err.println(result.getMessage());
			}
			throw new TSLicenseRuntimeException(result.getMessage());
		}
	}
	
	/**
	 * Sets the user name for the instance.
	 * 
	 * @param name The user name.
	 * 
	 * 
	 * 
	 */
	public static void setUserName(
		String name){
		userName = new UserID(name);
	}
	
	
	/**
	 * Sets the feature set name.
	 * 
	 * @param name  The feature set name.
	 * 
	 * 
	 */
	public static void setFeatureSetName(String name){
		featureSet = new FeatureSetId(name);
	}
	
	
	/**
	 * Is this a deployment distribution?
	 * 
	 * @return <code>true</code> if the distribution type is <code> DEPLOYMENT_DISTRIBUTION </code>.
	 * 
	 */
	public static boolean isDeploymentDistribution(){	
		return distributionType.equals(DEPLOYMENT_DISTRIBUTION_TYPE);
	}


    /**
     * Is local license caching on? By default, local license caching
     * is on.
     *
     * @return <code> true </code> if caching is on.
     *
     */
    public static boolean isCachingLicenses() {
        return cachingLicenses;
    }
    


    /**
     * Is the active license a standalone license?
     * @return <code> boolean </code> true if the active license is standalone.
     */
    public static boolean isActiveLicenseStandAlone(){
        return TSLicensingFacade.getLicensingRuntime().isStandalone();
    }

    
    /**
     * Use this method to turn caching on or off. By default, caching is turned on.
     * @param on The <code> boolean </code> enabled/disabled flag.
     *
     */
    public static void setCachingLicenses(boolean on) {
        TSLicenseManager.cachingLicenses = on;
    }
    

	
	/**
	 * Registers the session ID with the current thread.
	 * 
	 * @param sessionID The session ID.
	 * 
	 */
	public static void updateLicensing(TSSessionID sessionID ){
		sessionsByThread.put(Thread.currentThread(), sessionID);
	}
	
	/**
	 * Retrieves the local server for the instance.
	 * Uses the default server if no session is registered, otherwise
	 * the server of the current thread's session.
	 * 
	 * @return <code> LocalLicenseServer </code>  
	 * 
	 */
	public static LocalLicenseServer getLocalServer() {
		Object key = null;
		LocalLicenseServer server = null;
		// While no session has ever been registered, the shared localServer is used. Once any
		// thread has registered, every thread must have its own registration; otherwise the lookup
		// gives null and the method throws.
		if (sessionsByThread.size()==0){
			server = localServer;
		}
		else {
			key = sessionsByThread.get(Thread.currentThread());
			server = (LocalLicenseServer) serversByKey.get(key);
		}
		if (server == null) {
			throw new TSLicenseRuntimeException(
			"Cannot determine licensing  run time. " +
			"Make sure current thread is registered.");
		}
		return server;
	}
	
	
	/**
	 * Register the session ID and server with the thread.
	 * 
	 * @param sessionID The session ID.
	 * @param server The <code> LocalLicenseServer </code> used for the instance.
	 * 
	 */
	private static void registerSession(TSSessionID sessionID, LocalLicenseServer server) {
		// Both maps are weak-keyed. A thread's entry goes away once the thread is collected, and a
		// server's entry once its session ID object is no longer reachable elsewhere.
		sessionsByThread.put(Thread.currentThread(), sessionID);
		serversByKey.put(sessionID, server);
	}	
	
	
	/**
	 * Initializes the default local server unless one is already mapped
	 * to the default key. The central server is set if protocol, host name
	 * and path are known.
	 * 
	 */
	private static void initLocalServer() {
		
        try{
            hostId = new HostID(HostIdExtractor.extractHostId()); 
        }
        catch(SecurityException e){
            setCachingLicenses(false);
        }
			
		// An existing server under defaultKey is reused, so calling initDefault again does not
		// replace a server that is already configured.
		localServer = (LocalLicenseServer) serversByKey.get(defaultKey);
		if (localServer == null) {
			
			localServer = new LocalLicenseServer();
			localServer.loadConfiguration();
            // The central server is set only when protocol, host name and path are all non-null;
            // port alone is never checked.
            if (protocol != null && centralServerHostName!=null && path!=null){
                localServer.setCentralServer(protocol, centralServerHostName, port, path);
            }
			serversByKey.put(defaultKey, localServer);

		}
	}

    /**
	 * Simply invokes checkLicenseException(...).
	 * 
	 * @param productKey The product key.
	 * 
	 */
    public static void checkLicenseExit(TSFeatureID productKey) {
        checkLicenseException(productKey);
    }
    
 
	/**
	 * Registers an error handler to handle potential errors and exceptions 
	 * thrown during license processing.
	 * 
     * @param handler The registered licensing error handler.
     * 
	 */
	public static void registerErrorHandler(TSLicensingErrorHandler handler) {
		TSLicenseManager.errorHandler = handler;
	}
	
	/**
	 * Returns the current error handler, if one exists.
	 * 
	 * @return  The registered licensing error handler or <code>null</code> otherwise.
	 * 
	 */
	public static TSLicensingErrorHandler getErrorHandler() {
		return errorHandler;
	}

	/**
	 * Loads a given license into the local server.
	 * 
	 * @param jreError The compressed license. 
	 * 
	 */
	private static synchronized void loadLicense(String jreError) {
		License license = new License();
		try {
        	// Any failure while decompressing or parsing is rethrown as TSLicenseRuntimeException,
        	// with the original message appended.
        	String xmlError = CompressionUtils.decompressToString(jreError);
        	LicenseXmlReader reader = new LicenseXmlReader(new StringReader(xmlError));
        	reader.setLicense(license);
        	reader.load();
        	license.setFromServer(false);
		}
		catch(Exception e){
	        
	        throw new TSLicenseRuntimeException("Could not read license: " + e.getMessage());
		}
        
        // A license that carries any restriction which needs a license server is rejected here,
        // before it reaches the local server's cache.
        assertLicenseStandalone(license);
        
        // The order matters: the license is cached under licenseName first, then the central
        // server is disabled and caching is turned off, so later checks use only this cached
        // license.
        getLocalServer().cacheLicense(licenseName, license);
        getLocalServer().setCentralDisabled(true);
        getLocalServer().setCacheEnabled(false);
	} 

	/**
	 * This method checks the given license to ensure it can be verified offline.
	 * It throws an exception if the license cannot be verified offline.
     * @param license The <code> License </code> object to be checked.
     * @throws TSLicenseRuntimeException Exception thrown if license does not verify offline.
	 */
	public static void assertLicenseStandalone(License license) throws TSLicenseRuntimeException {
	    
        // Any single restriction that needs a license server makes the license fail here; the
        // first one found decides the message.
        Iterator iter = license.getRestrictions().iterator();
        while(iter.hasNext()){
            Object next = iter.next();
            if (next instanceof NamedUserFeatureRestriction){
                throw new TSLicenseRuntimeException(
                    "This license is restricted for a certain number of users and it requires you to run a license server.");
            }
            if (next instanceof HostLockedFeatureRestriction){
                throw new TSLicenseRuntimeException(
                    "This license is restricted for a certain number of hosts and it requires you to run a license server.");
            }
            if (next instanceof ConcurrentUsageRestriction){
                throw new TSLicenseRuntimeException(
                    "This license is concurrent usage restricted and it requires you to run a license server.");
            }
            if (next instanceof SimultaneousInstancesRestriction){
                throw new TSLicenseRuntimeException(
                    "This license restricts the number of simultaneous instances" +
                " per user and it requires you to run a license server.");
            }
        }
	}
	
	/**
	 * Determines whether given license can be verified offline, in standalone mode. 
     * @param license The <code> License </code> object to be checked.
     * @return <code> boolean </code> true if license can be verified offline.
	 */
	public static boolean isLicenseStandalone(License license) {
        boolean standalone = true;
        Iterator iter = license.getRestrictions().iterator();
        // The loop stops at the first restriction that needs a license server.
        while(iter.hasNext() && standalone){
            Object next = iter.next();
            if (next instanceof NamedUserFeatureRestriction){
                standalone = false;
                
            }
            if (next instanceof HostLockedFeatureRestriction){
                standalone = false;
            }
            if (next instanceof ConcurrentUsageRestriction){
                standalone = false;
            }
            if (next instanceof SimultaneousInstancesRestriction){
                standalone = false;
            }
        }
        return standalone;
	}

	
	/**
	 * Registers a user license if the feature set is not licensed.
	 * 
	 */
	public static void registerUserName() {
		// The check uses the feature set name as a feature ID and registers only when that check
		// fails. Calling this before localServer is set throws NullPointerException.
		if (!localServer.checkFeature(new TSFeatureID(featureSet.getName()),false).isValid()){
		    localServer.registerUserLicense();
		}
	}	
	
	/**
	 * Registers a host license if the feature set is not licensed.
	 * 
	 * 
	 */
    public static void registerHostid() {
        if (!localServer.checkFeature(new TSFeatureID(featureSet.getName()),false).isValid()){
            localServer.registerHostLicense();
        }
    }   

    /**
     * Get the central server host name.
     * @return the central server host name.
     */
    public static String getCentralServerHostName(){
        return centralServerHostName;
    }
    
    /**
     * Get the user name.
     * @return the user name string, or <code>null</code> if the 
     *      user id is <code>null</code>.
     */
    public static String getUserName() {
		String name = null;
		if ( userName != null ) {
			name = userName.getName();	
		}
		return name;
    }
    
    /**
     * Get the feature set name.
     * @return the feature set name string, or <code>null</code> if the 
     *      feature set id is <code>null</code>.
     */
    public static String getFeatureSet() {
		String name = null;
		if ( featureSet != null ) {
			name = featureSet.getName();	
		}
		return name;
    }
    
    /**
     * Gets the host id.
     * @return string. Returns <code>null</code> if <code>java.security.SecurityException</code>
     * exception is fired by <code>HostIdExtractor.extractHostId()</code>.
     */
    public static String getHostid() {
        
        try{
            // The host ID is read lazily and cached. A SecurityException gives null and leaves
            // nothing cached, so the next call tries again.
            if (hostId == null) {
                hostId = new HostID(HostIdExtractor.extractHostId());
            }
        }
        catch(SecurityException e){
            return null;
        }
        return hostId.getName();
    }
    
    /**
     * Gets whether distribution type is deployment or development.
     * @return the string. Returns <code>DEPLOYMENT_DISTRIBUTION_TYPE</code> or 
     * <code>DEVELOPMENT_DISTRIBUTION_TYPE</code> as value.
     */
    public static String getDistributionType() {
        
        return distributionType;
    }
    
    /**
     * Get the license name.
     * @return the license name string, or <code>null</code> if the 
     *      license name is <code>null</code>.
     */
    public static String getLicenseName() {
		String name = null;
		if ( licenseName != null ) {
			name = licenseName.getName();	
		}
		return name;
    }
    
    /**
     * Get the local license directory.
     * @return the local license directory string.
     */
    public static String getLocalLicenseDirectory() {
		return localLicenseDirectory;
    }
    
    /**
     * Get the path.
     * @return the path string.
     */
    public static String getPath() {
		return path;
    }
    
    /**
     * Get the port.
     * @return the port value.
     */
    public static int getPort() {
		return port;
    }
    
    /**
     * Get the protocol.
     * @return the protocol string.
     */
    public static String getProtocol() {
		return protocol;
    }
    
    /**
     * A debug method to enable/disable debug.
	 *
     * @param debug The debug flag.
     */
    public static void setDebug(boolean debug) {
		TSLicenseManager.debug = debug;
	}
	
    /**
     * Loads the properties to this class.
     * Local properties passed via command-line arguments must be of the form
     * -Dkey=value.
     * 
     * @param clazz The class.
     */
    private static void loadProperties(Class clazz) {
		Properties props = new Properties();
        
        try {
        	// A null class makes the file be read from the working directory instead of from the
        	// class path.
        	if (clazz == null) {
        	     props.load(new FileInputStream(LOCAL_PROPERTIES_FILE));
        	}
        	else{
        	    props.load((clazz.getResourceAsStream(LOCAL_PROPERTIES_FILE)));
        	}
		}
		catch (java.io.IOException e) {
			if (debug) {
				System.err.println("License roperty reference is not supplied.");
			}
		}
		catch(NullPointerException e) {
			throw new TSLicenseRuntimeException("Cannot locate " +
					LOCAL_PROPERTIES_FILE + " file.");
		}
		
    	// Get properties only.
        try {
        	// Get properties passed via command-line arguments.
        	String prodKey = System.getProperty(LICENSE_NAME_PROPERTY_NAME);
        	String featureSet = System.getProperty(FEATURE_SET_PROPERTY_NAME);
        	String protocol = System.getProperty(PROTOCOL_PROPERTY_NAME);
        	String centralServerHostName = System.getProperty(CENTRAL_SERVER_HOST_NAME_PROPERTY_NAME);
        	String port = System.getProperty(PORT_PROPERTY_NAME);
        	// Path should remain static and unchangeable.
        	String path = LICENSE_SERVER_SERVICE_NAME;
    		
        	// Returns null if key does not exist.
        	if (prodKey != null) {
        		props.setProperty(LICENSE_NAME, prodKey);
        	}
        	if (featureSet != null) {
        		props.setProperty(FEATURE_SET, featureSet);
        	}
        	if (protocol != null) {
        		props.setProperty(PROTOCOL, protocol);
        	}
        	if (centralServerHostName != null) {
        		props.setProperty(CENTRAL_SERVER_HOST_NAME, centralServerHostName);
        	}
        	if (port != null) {
        		props.setProperty(PORT, port);
        	}
        }
        catch (java.lang.SecurityException e) {
        	if (debug) {
        		System.err.println("Cannot read JVM parameters due to a " +
        		"security exception");
        	}
        }
        
		applyProperties(props);
	}
	
	/**
	 * Initialize the end properties of this class.
	 * 
	 * @param props The properties of the class.
	 * 
	 */
	private static void applyProperties(Properties props) {
		String prodKey = (String)props.get(LICENSE_NAME);
		String featureSet = (String)props.get(FEATURE_SET);
		String protocol = (String)props.get(PROTOCOL);
		String centralServerHostName = (String)props.get(CENTRAL_SERVER_HOST_NAME);
		String port = (String)props.get(PORT);
		String path = LICENSE_SERVER_SERVICE_NAME;
		String localLicenseDirectory = null;
        
        // caching
        try {
        	String userHome = System.getProperty("user.home");
            localLicenseDirectory = userHome + "/.tomsawyersoftware";
        }
        catch(SecurityException e){       	
            setCachingLicenses(false);     
        }	
		
		// licenseName and featureSet are required. Protocol, host name and port may be absent, and
		// then no central server is configured.
		if (prodKey == null) {
			throw new TSLicenseRuntimeException(
					"Missing licenseName field in " + LOCAL_PROPERTIES_FILE
					+ " file.");
		}
		if (featureSet == null) {
			throw new TSLicenseRuntimeException(
					"Missing featureSet field in " + LOCAL_PROPERTIES_FILE
					+ " file.");
		}
		TSLicenseManager.licenseName = new ProductCode(prodKey);
		TSLicenseManager.featureSet = new FeatureSetId(featureSet);
		TSLicenseManager.localLicenseDirectory = localLicenseDirectory;
			
		TSLicenseManager.protocol = protocol;	
		TSLicenseManager.centralServerHostName = centralServerHostName;	
		TSLicenseManager.path = path;	
		// An empty or missing port keeps the previous value. A value that is not a number throws
		// NumberFormatException, which is not wrapped.
		if (port != null && port.length() > 0) {
			TSLicenseManager.port = Integer.parseInt(port);	
		}
		
        // This always replaces localServer. initLocalServer later swaps it for the server under
        // defaultKey if that key already has one.
        localServer = new LocalLicenseServer();
        localServer.loadConfiguration();
        initialized = true;
	}

    /**
     * Kept after the first lookup so that classForName runs only once.
     */
    static Class ownClass;

    /**
     * Loads the class with the given name.
     * 
     * @param className The fully qualified class name.
     * 
     * @return The class.
     */
    static Class classForName(String className) {
    
    
        Class clazz = null;
        
        try
        {
            clazz = Class.forName(className);
            
        }
        catch(ClassNotFoundException e)
        {
            // The checked exception is rethrown as an Error, keeping it as the cause.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
            
        }
        
        return clazz;
        
    }


}
