package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.TSLicenseServer;
import com.ralrotro.licensing.LicenseRequest;
import com.ralrotro.licensing.LicenseResult;
import com.ralrotro.licensing.util.TSLicensingUtils;
import com.ralrotro.licensing.util.LicensingMessages;

/**
 * A restriction for limiting usage to the User Name known at login.
 */
final public class UserNameRestriction implements FeatureRestriction {
    /**
     * The message key for the message to display when the user name entered
     * does not match the user name used to login.
     */
    static public final String badUserNameErrorKey = "TSUserNameIsLoginNameRestriction_BAD_USER_NAME_ERROR";        

    //Reserved Key Words for generic User
    private static final String LAYOUT_SERVICE_USER = "layout service user";
    private static final String ANALYSIS_SERVICE_USER = "analysis service user";

    /*
     * @see FeatureRestriction#evaluate(LicenseRequest, TSLicenseServer, boolean)
     */
    public LicenseResult evaluate(LicenseRequest request, TSLicenseServer licenseServer, boolean getTrackingID) {
        // Compares the JVM's user.name with the requested user's name.
        boolean valid = System.getProperty("user.name").equals(request.getUser().getName());
        LicenseResult result = new LicenseResult();
        // On the central server the user name is never checked.
        if(licenseServer.isCentralServer()){
            result.setValid(true);
        }else{
            // The reserved service user names always pass on local servers.
            if(request.getUser().getName().equals(LAYOUT_SERVICE_USER) || request.getUser().getName().equals(ANALYSIS_SERVICE_USER)){
                result.setValid(true);
            }else{
                result.setValid(valid);
                if (!valid){
                    String errorMsg = LicensingMessages.message(badUserNameErrorKey);
                    errorMsg = TSLicensingUtils.replace(errorMsg, "%UserNamePlaceHolder%", request.getUser().getName());
                    result.setMessage(errorMsg);
                }
            }
        }
        return result;
    }

    /*
     * @see FeatureRestriction#getExpiration()
     */
    public long getExpiration() {
        return Long.MAX_VALUE;
    }

    /*
     * @see Object#toString()
     */
    public String toString() {
        return "Is Login Name";
    }

    public String getName() {
        return "userNameIsLoginName";
    }

}
