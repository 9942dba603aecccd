package com.ralrotro.licensing;

import com.ralrotro.licensing.definition.LimitDefinition;
import com.ralrotro.licensing.restriction.FeatureRestriction;
import com.ralrotro.licensing.restriction.HostLockedFeatureRestriction;
import com.ralrotro.licensing.restriction.NamedUserFeatureRestriction;
import com.ralrotro.licensing.restriction.SimultaneousInstancesRestriction;
import com.ralrotro.licensing.restriction.TimeRestriction;
import com.ralrotro.licensing.restriction.UnrestrictedFeatureRestriction;
import com.ralrotro.licensing.restriction.UnrestrictedHostRestriction;
import com.ralrotro.licensing.restriction.UserNameRestriction;
import com.ralrotro.licensing.restriction.InvalidCentralRestriction;
import com.ralrotro.licensing.restriction.ConcurrentUsageRestriction;
import com.ralrotro.licensing.xml.LicenseXmlReader;
import com.ralrotro.licensing.xml.LicenseXmlWriter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A License holds the data necessary to enforce license restrictions and limits
 * for a specified licensee.
 * 
 */
public final class License implements Comparable {

    /**
     * Starts from the shared defaultServer value as it is when the field initializer runs; the
     * constructors reassign it.
     */
    private String minimumServerVersion = defaultServer;
    private long nextUpdate;
    private long refreshInterval;
    private String name = "None";
    private List restrictions = new LinkedList();
    private List featureSets = new LinkedList();
    private List definitions = new LinkedList();
    private LinkedList hosts = new LinkedList();
    private String edition = "None";
    private String licensee = "";
    private String message = "";
    private boolean valid = true;
    private boolean fromServer;
    private String productKey;
    private boolean invalidated;
    private long creationTime;
    private long perishPeriod;
    private Map featureIds = new HashMap(); 
    private boolean autoRegistrationAllowed = true;
    private long offlineGracePeriod;
    // placeholder value
    public static final String PLACEHOLDER_KEY = "0@0";
    static public final String LICENSE_FILE_SUFFIX = ".license.xml";
    private long validationTime = 0;
    
    protected static final String LOCAL_LICENSE_SUFFIX = ".license.local";
    
    /**
     * These statics are shared by every License instance in the JVM, not kept per license.
     */
    public static long lastValidated;
    public static long lastSynced;
    public static long clockOffset;
    public static String defaultServer;
    
    public License() {
        // Reads defaultServer at construction time, so later changes to defaultServer do not reach
        // licenses that already exist.
        setMinimumServerVersion(defaultServer);
    }
    
    /**
     * Constructor.  Create a new license object as a copy of the input argument.
     * @param license a License instance whose properties are to be used
     */
    
    public License(License license) {
        // Field initializers have already run, so anything the XML round trip does not set keeps
        // its default value.
        copyFrom(license);
    }
    
    /**
     * Copy the contents, i.e., limit definitions and restrictions from the given license into this one
     *  
     *@param license
     */
    public synchronized void copyFrom(License license) {
        try {
            // Copies by writing the source license to XML and reading it back into this object, so
            // only what the XML writer and reader carry is copied.
            StringWriter writer = new StringWriter();
            LicenseXmlWriter licenseWriter = new LicenseXmlWriter(writer);
            licenseWriter.setLicenseModel(license);
            licenseWriter.writeDocument();
            //remember to copy the origin of this license
            boolean fromServer = license.isFromServer();
            // Reads into this instance, so restrictions and definitions are added to whatever
            // lists this object already holds.
            LicenseXmlReader licenseReader = new LicenseXmlReader(new StringReader(writer.toString()));
            licenseReader.setLicense(this);
            licenseReader.load();
            // Applied after load so the value read from the XML cannot replace the source's origin
            // flag.
            setFromServer(fromServer);
        } catch (Exception e) {
            // On failure the stack trace is printed and no exception reaches the caller; this
            // object keeps whatever the reader had set before the failure.
            e.printStackTrace();
        }
    }
    /**
     * Add a feature set.
     *
     * @param featureSet featureSet to add
     */
    public synchronized void addFeatureSet(LicenseSlots featureSet) {
        // No duplicate check; the same feature set can be added twice, and getFeatureSet returns
        // the first match.
        featureSets.add(featureSet);
    }
    /**
     * Add a feature restriction to this license.
     *
     * @param restriction the restriction to add.
     */
    
    public synchronized void addRestriction(FeatureRestriction restriction) {
        // Appended at the end. The describing methods below let the last matching restriction win,
        // so order matters.
        restrictions.add(restriction);
    }
    
    /**
     * Insert a feature restriction to specified position of this license.
     *
     * @param restriction the restriction to add.
     */
    
    public synchronized void insertRestriction(int index, FeatureRestriction restriction) {
        // The index must be between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        restrictions.add(index, restriction);
    }
    
    /**
     * Add a limit definition to this license.
     * 
     * @param definition the definition to add
     */
    public synchronized void addDefinition(LimitDefinition definition) {
        definitions.add(definition);
    }
    
    /** 
     * Returns an descriptive name for this license.
     * 
     * @return a String description of this license.
     */
    public synchronized String getName() {
        return name;
    }

    /** 
     * Set an descriptive name for this license.
     * @param name the name of this license
     */
    public synchronized void setName(String name) {
        this.name = name;
    }
    
    /**
     * Get the limit definitions for this license.
     * @return the definitions list.
     */
    public synchronized List getDefinitions() {
        // Returns the live list, not a copy; callers that change it bypass this object's lock.
        return definitions;
    }
    
    /**
     * Get featureSet by feature name.  
     * @param name of the feature to check
     * @return featureSet
     * @throws TSLicenseRuntimeException if not found.
     */
    public synchronized LicenseSlots getFeatureSet(String name) {
        // Matches on the name of each slot's license, and the first match wins.
        for (Iterator iter = featureSets.iterator(); iter.hasNext();) {
            LicenseSlots slots = (LicenseSlots) iter.next();
            if (slots.getLicense().getName().equals(name)) {
                return slots;
            } 
        }
        // Never returns null. An unknown name throws, which also happens on an empty list.
        throw new TSLicenseRuntimeException("Unspecified featureSet: " + name);
    }

    /**
     * Gets all the featureSets
     * @return List of featureSets
     */
    public synchronized List getFeatureSets() {        
        // Live list, the same as getDefinitions.
        return featureSets;
    }

    /**
     *  Get the date/time for the next update in milliseconds since the epoch (midnight, 1-1-1970)
     * 
     * @return the update time.
     */
    public synchronized long getNextUpdate() {
        return nextUpdate;
    }
    
    /**
     * Set the date/time when the next update should occur.
     * 
     * @param nextUpdate the update time in milliseconds since the epoch 
     */
    public synchronized void setNextUpdate(long nextUpdate) {
        this.nextUpdate = nextUpdate;
    }
    
    /**
     * Get the definition list.
     * 
     */
    public synchronized List getDefinitionList() {
        // Same list as getDefinitions.
        return definitions;
    }
    
    /**
     * Get the restrictions list.
     * 
     */
    public synchronized List getRestrictions() {
        // Live list; changes made through it affect every has... and ...Description method.
        return restrictions;
    }
    
    /**
     * Get the name of the edition for this license.
     * 
     * @return the name of the edition such as Java Edition or .Net Edition.
     */
    public synchronized String getEdition() {
        return edition;
    }

    /**
     * Set the name of the edition for this license.
     * @param edition the name of the edition
     */
    public synchronized void setEdition(String edition) {
        this.edition = edition;
    }

    /**
     * Get the name of the licensee.
     * @return the licensee name.
     */
    public synchronized String getLicensee() {
        return licensee;
    }
    
    /**
     * Set the licensee name.
     * @param licensee the name
     */
    public synchronized void setLicensee(String licensee) {
        // Null is stored as an empty string, so toString and toSignedString never print "null" for
        // the licensee.
        if (licensee == null) {
            this.licensee = "";
        } else {
            this.licensee = licensee;
        }
    }
    
    /**
     * Get the collection of hosts for this license.
     * @return the list of host names
     */
    public synchronized LinkedList getHosts() {
        // Live list; addHost's duplicate check does not cover changes made through this reference.
        return hosts;
    }

    /**
     * Set the list of hosts.
     * @param hosts LinkedList of strings for host names
     */
    public synchronized void setHosts(LinkedList hosts) {
        // Stores the caller's list itself. A null list makes a later addHost throw
        // NullPointerException.
        this.hosts = hosts;
    }
    
    /**
     * Mark this license valid or invalid.
     * @param valid true if this license is valid, false if it is not.
     */
    public synchronized void setValid(boolean valid) {
        this.valid = valid;
    }
    
    /**
     * Is this a valid license?
     * @return true if this is a valid license, false if it is not.
     */
    public synchronized boolean isValid() {
        return valid;
    }
    
    /**
     * Add a host to the list of hosts for this license.
     * 
     * @param host the host to add
     */
    public synchronized void addHost(String host) {
        // Duplicate check uses equals and a linear scan, so cost grows with the number of hosts.
        if (!hosts.contains(host)) {
            hosts.add(host);
        }
    }
    
    /**
     * Check to see if an update for this license is due.
     * @return true if the update date/time has passed and false otherwise
     */
    public synchronized boolean isUpdateDue() {
        // nextUpdate defaults to 0, so a license whose update time was never set is always due.
        return System.currentTimeMillis() >= nextUpdate;
    }

    public boolean isAutoRegistrationAllowed() {
        return autoRegistrationAllowed;
    }
    
    /**
     * Returns "checked" for use in jsps.
     * @return "checked=\"checked\"" if true and "" otherwise
     */

    public String getCheckedAttribute() {
        // Returns an HTML attribute fragment for a checkbox, or an empty string when auto
        // registration is off.
        String attribute = "";
        if(isAutoRegistrationAllowed()) {
            attribute =  "checked=\"checked\""; 
        }
        return attribute;
    }        
    
    public void setAutoRegistrationAllowed(boolean autoRegistrationAllowed) {
        this.autoRegistrationAllowed = autoRegistrationAllowed;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
    
    /**
     * Get a description for when this license expires.
     * @return the expiration text
     */
    public String getExpirationText() {
        // If several TimeRestrictions exist, the last one in list order decides the text. "Never"
        // means none was found.
        String text = "Never";
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();
            if (restriction instanceof TimeRestriction) {
                text = ((TimeRestriction)restriction).getExpirationDate().getDate().toString();
            }
        }
        return text;
    }

    /**
     * Get the product key for this license.
     * @return the product key
     */
    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /**
     * @return the minimum server version
     */
    public String getMinimumServerVersion() {
        return minimumServerVersion;
    }

    /**
     * @param minimumServerVersion The minimumServerVersion to set.
     */
    public void setMinimumServerVersion(String minimumServerVersion) {
        this.minimumServerVersion = minimumServerVersion;
    }
    
    /**
     * Get a description for the limit that applies to this license.
     * 
     * @return a text description
     */
    public String getLimitDescription() {
        // The last SimultaneousInstancesRestriction in list order wins. "Unlimited" means none was
        // present.
        String text = "Unlimited";
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();
            if (restriction instanceof SimultaneousInstancesRestriction) {                
                text = "Limited To " + ((SimultaneousInstancesRestriction) restriction).getMaxInstances();
            }
        }
        return text;
    }

    /**
     * True if any InvalidCentralRestriction is present, anywhere in the list.
     */
    public boolean hasFloatingRestriction() {
        boolean found = false;
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();            
            if (restriction instanceof InvalidCentralRestriction) {
                found = true;
            }
        }
        return found; 
    }
    
    public boolean hasConcurrentUsersRestriction() {
        boolean found = false;
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();            
            if (restriction instanceof ConcurrentUsageRestriction) {
                found = true;
            }
        }
        return found;
               
    }
    
    /**
     * The last ConcurrentUsageRestriction in list order sets the count. Example: a maximum of 5
     * gives "Limited to 5 concurrent users".
     */
    public String getConcurrentUsersDescription() {
        String text = "Unlimited";
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();            
            if (restriction instanceof ConcurrentUsageRestriction) {
                int maxUsers = ((ConcurrentUsageRestriction)restriction).getMaxUsers();
                text = "Limited to " + maxUsers + " concurrent users";
            }
        }
        return text;
    }

    /**
     * "Yes" only when a UserNameRestriction is present.
     */
    public String getExportText() {
        String text = "No";
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();
            if (restriction instanceof UserNameRestriction) {
                text = "Yes";
            }
        }
        return text;
    }

    public boolean hasEvaluationRestriction() {
        boolean found = false;
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();
            if (restriction instanceof NamedUserFeatureRestriction) {
                found = true;
            }
        }
        return found;
    }

    public boolean hasRuntimeRestriction() {
        boolean found = false;
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();
            if (restriction instanceof UnrestrictedFeatureRestriction) {
                found = true;
            }
        }
        return found;
    }

    public boolean hasReadOnlyRestriction() {
        boolean found = false;
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();
            if (restriction instanceof HostLockedFeatureRestriction) {
                found = true;
            }
        }
        return found;
    }

    public boolean hasDevelopmentRestriction()
    {
        boolean found = false;
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();
            if (restriction instanceof UnrestrictedHostRestriction) {
                found = true;
            }
        }
        return found;
    }
    

    /**
     * The licensee comes first with no label; the restrictions and definitions follow in list
     * order, using their own toString.
     */
    public String toString() {
        String text = getLicensee();
        text += " creationTime: " + getCreationTime();
        text += " isInvalidated: " + isInvalidated();
        text += " name: " + getName();
        text += " nextUpdate: " + getNextUpdate();
        text += " isAutoRegistrationAllowed " + isAutoRegistrationAllowed();
        text += " offlineGracePeriod " + getOfflineGracePeriod();
        text += " perishPeriod " + getPerishPeriod();
        text += " minimumServerVersion " + getMinimumServerVersion();
        for (Iterator iter = getRestrictions().iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();
            text += " " + restriction;
        }

        for (Iterator iter = getDefinitions().iterator(); iter.hasNext();) {
            LimitDefinition definition = (LimitDefinition) iter.next();
            text += " " + definition;
        }
        return text;
    }

    /**
     * This implementation compares the licenses by name.
     */
    public int compareTo(Object object) {
        // Any non-License argument compares as equal (0). A null name on either side throws
        // NullPointerException.
        int result = 0;
        if (object instanceof License) {
            License license = (License) object;
            result = getName().compareTo(license.getName());
        }
        return result;
    }    

    public String toSignedString() {
        // The signed payload is "licensee|productKey". A null product key is written as the text
        // "null".
        String message = getLicensee() + '|'+ getProductKey();  
        String mac =  LicenseCipher.sign(message, "SIGNING_KEY_PLACEHOLDER");
        // Side effect: producing the signed string marks this license invalidated.
        setInvalidated(true);
        // Result format is licensee|productKey|mac. Example: licensee "A" and key "K" give "A|K|"
        // followed by the mac.
        return message + '|' + mac;       
    }

    public boolean isInvalidated() {
        return invalidated;
    }
    
    public boolean isExpirationRestricted() {
        boolean expirationRestricted = false;
        for (Iterator iter = restrictions.iterator(); iter.hasNext();) {
            FeatureRestriction restriction = (FeatureRestriction) iter.next();
            if (restriction instanceof TimeRestriction) {
                
                // Only the last TimeRestriction in list order decides; earlier ones are
                // overwritten.
                expirationRestricted = ((TimeRestriction)restriction).getExpirationDate().isExpired();
            }
        } 
        return expirationRestricted;           
    }
    
    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }        
    
    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getCreationTime() {
        return creationTime;
    }
    
    public void setPerishPeriod(long perishPeriod) {
        this.perishPeriod = perishPeriod;
    }
    
    public long getPerishPeriod() {
        return perishPeriod;
    }
    
    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }
    
    public boolean isFromServer() {
        return fromServer;
    }
    
    public void registerFeatureId(String name, TSFeatureID id) {
        // Registering the same name again replaces the earlier id.
        featureIds.put(name, id);        
    }
    
    public void addFeatureToSet(TSFeatureID id, String licenseSlotName) {
        // Throws TSLicenseRuntimeException when no feature set has that name.
        getFeatureSet(licenseSlotName).addFeature(id);
    }
    
    public void setFeatureIds(Map map) {
        // Replaces the map reference itself, so later registrations write into the caller's map.
        featureIds = map;
    }

    public String getMessage() {
        return message;
    }  
    
    public String getMessageHtml() {
        // The message is inserted as is, so any markup it contains is rendered.
        return "<div style=\"text-align:center\">" + message + "</div>";
    }  

    public void setMessage(String message) {
        this.message = message;
    }  
    
    
    public long getOfflineGracePeriod() {
        return offlineGracePeriod;
    }

    public void setOfflineGracePeriod(long offlineGracePeriod) {
        this.offlineGracePeriod = offlineGracePeriod;
    }    
    
    public void setValidationTime(long validationTime) {
        this.validationTime = validationTime;
    }    
    
    public long getValidationTime() {
        return validationTime;
    }    

    public static final String VISUALIZATION_PRODUCT = "Tom Sawyer Visualization";
    
    public static final String ANALYSIS_PRODUCT = "Tom Sawyer Analysis";
    public static final String LAYOUT_PRODUCT = "Tom Sawyer Layout";
    public static final String PERSPECTIVES_PRODUCT = "Tom Sawyer Perspectives";
    //editions
    public static final String JAVA_EDITION = "Java Edition";
    public static final String DOTNET_EDITION = ".Net Edition";
    public static final String JSP_EDITION = "JSP Edition";
    public static final String DEVELOPMENT_DISTRIBUTION = "Development Distribution";
    public static final String DEPLOYMENT_DISTRIBUTION = "Deployment Distribution";
    
    public static final String FIRST_TIER = "First Tier";
    public static final String SECOND_TIER = "Second Tier";
    public static final String THIRD_TIER = "Third Tier";
    
    public static final String BATCH_TRACK = "Batch Track";
    public static final String INTERACTIVE_TRACK = "Interactive Track";
}
