package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.TSLicenseServer;
import com.ralrotro.licensing.LicenseRequest;
import com.ralrotro.licensing.LicenseResult;
import com.ralrotro.licensing.LocalLicenseServer;

/**
 * This restriction invalidates licenses on a local server with caching enabled, reporting the given message. 
 */
public final class InvalidCentralRestriction implements FeatureRestriction {
    private String message;

    /**
     * Constructor accepts the message reported when the restriction fails. 
     */
    public InvalidCentralRestriction(String message)
    {
        super();
        this.message = message; 
    }
    
    /*
     * @see FeatureRestriction#evaluate(LicenseRequest, TSLicenseServer, boolean)
     */
    public LicenseResult evaluate(LicenseRequest request, TSLicenseServer licenseServer, boolean getTrackingID) {
        LicenseResult result = new LicenseResult();
        result.setValid(true);
        // The cast is reached only when the server is not central, so every non-central server
        // must be a LocalLicenseServer or a ClassCastException is thrown.
        if (!licenseServer.isCentralServer() && ((LocalLicenseServer)licenseServer).isCacheEnabled()) {
            result.setValid(false);
            result.setMessage(message);
        }    
        return result;
    }

    /*
     * @see FeatureRestriction#getExpiration()
     */
    public long getExpiration() {
        // This returns Integer.MAX_VALUE, not Long.MAX_VALUE like the other restrictions.
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the message.
     * @return String
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the message.
     * @param message The message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /*
     * @see Object#toString()
     */
    public String toString() {
        return "Invalid";
    }

    public String getName() {
        return "invalidCentralRestriction";
    }

}
