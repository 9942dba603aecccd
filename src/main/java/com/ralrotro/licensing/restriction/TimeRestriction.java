/*
 * Enforces a date-based expiry on a licensed feature. evaluate accepts a request when no
 * ExpirationDate has been set through setExpirationDate, or when the set one does not report
 * itself expired. Otherwise it returns an invalid result that is marked hidden. Its message names
 * the expiry date and uses the central key or the local key, depending on the server and the
 * tracking flag.
 */
package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.TSLicenseServer;
import com.ralrotro.licensing.LicenseRequest;
import com.ralrotro.licensing.LicenseResult;
import com.ralrotro.licensing.util.TSLicensingUtils;
import com.ralrotro.licensing.util.LicensingMessages;

public final class TimeRestriction implements FeatureRestriction {
    private ExpirationDate expirationDate;

    public static final String centralExpiredKey = "TSTimeRestriction_CENTRAL_LICENSE_EXPIRED_ERROR";
    public static final String localExpiredKey = "TSTimeRestriction_LOCAL_LICENSE_EXPIRED_ERROR";

    /*
     * @see FeatureRestriction#evaluate(LicenseRequest, TSLicenseServer, boolean)
     */
    public LicenseResult evaluate(LicenseRequest request, TSLicenseServer licenseServer, boolean getTrackingID) {
        // A null expirationDate means no limit, so the getDate calls below run only when a date is
        // set.
        boolean valid = (expirationDate == null || expirationDate.isExpired() == false);
        LicenseResult result = new LicenseResult();
        result.setValid(valid);
        if (!valid) {
            String errorMsg;
            // A central server, or a request asking for a tracking ID, gets the central message; a
            // local request without tracking gets the local one.
            if (licenseServer.isCentralServer() || getTrackingID) {
                errorMsg = LicensingMessages.message(centralExpiredKey);
                errorMsg = TSLicensingUtils.replace(errorMsg, "%ExpirationDatePlaceHolder%", expirationDate.getDate().toString());
                result.setMessage(errorMsg);
            } else if (!getTrackingID) {
                errorMsg = LicensingMessages.message(localExpiredKey);
                errorMsg = TSLicensingUtils.replace(errorMsg, "%ExpirationDatePlaceHolder%", expirationDate.getDate().toString());
                result.setMessage(errorMsg);
            }
            // Only failed results are hidden.
            result.setHidden(true);
        }
        return result;
    }

    /*
     * @see FeatureRestriction#getExpiration()
     */
    public long getExpiration() {
        return Long.MAX_VALUE;
    }

    /**
     * Returns the expirationDate.
     * @return ExpirationDate
     */
    public ExpirationDate getExpirationDate() {
        return expirationDate;
    }

    /**
     * Sets the expirationDate.
     * @param expirationDate The expirationDate to set
     */
    public void setExpirationDate(ExpirationDate expirationDate) {
        this.expirationDate = expirationDate;
    }

    /*
     * @see Object#toString()
     */
    public String toString() {
        // Needs an expiration date to be set; a DefaultExpirationDate renders as its epoch
        // milliseconds.
        return expirationDate.toString();
    }

    public String getName() {
        return "expirationDate";
    }
}
