package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.TSLicenseServer;
import com.ralrotro.licensing.ApplicationID;
import com.ralrotro.licensing.LicenseRequest;
import com.ralrotro.licensing.LicenseResult;
import com.ralrotro.licensing.util.TSLicensingUtils;
import com.ralrotro.licensing.util.LicensingMessages;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * A restriction for limiting the number of simultaneous instances per user of an application.
 */
final public class SimultaneousInstancesRestriction implements FeatureRestriction {
    /**
     * A default for how long (in milliseconds) each instance reservation is held
     * before it may be reserved again.
     */
    static public long defaultDurationMillis;

    static public long defaultTimeoutMillis;

    static public Integer defaultMaxInstances;

    private Map instancesByUser = new HashMap(); //<UserID, Set<ApplicationID>>
    private List activeInstances = new LinkedList(); //<ApplicationID>

    /**
     * This initializer is always overwritten by the constructor.
     */
    private long durationMillis = defaultDurationMillis;
    private int maxInstances;

    /**
     * The message key for the message to display when the number of applications
     * per user are exceeded.
     */
    static public final String tooManyInstancesErrorKey = "TSSimultaneousInstancesPerUserRestriction_TOO_MANY_SIMULTANEOUS_INSTANCES_PER_USER_ERROR";        

    /**
     * Constructor specifying the number of simultaneous instances per user.
     * 
     * @param durationMillis the duration in milliseconds for which each instance reservation is held 
     * before it may be reserved again
     * @param maxInstances the number of simultaneous instances per user.
     */
    public SimultaneousInstancesRestriction(long durationMillis, int maxInstances) {
        this.durationMillis = durationMillis;
        this.maxInstances = maxInstances;
    }

    /*
     * @see FeatureRestriction#evaluate(LicenseRequest, TSLicenseServer, boolean)
     */
    public LicenseResult evaluate(LicenseRequest request, TSLicenseServer licenseServer, boolean getTrackingID) {
        LicenseResult result = new LicenseResult();
        result.setValid(true);
        if (licenseServer.isCentralServer()) {
            // First check if this application instance has been displaced by a newer one:
            ApplicationID applicationID = request.getApplicationID(); 
            // activeInstances holds the instances displaced by newer ones. Any request from one of
            // them is refused until its entry is cleaned up.
            int appIndex = activeInstances.indexOf(applicationID);
            if (appIndex != -1) {
                // This instance was displaced, so the request is rejected:
                String errorMsg = LicensingMessages.message(tooManyInstancesErrorKey);
                errorMsg = TSLicensingUtils.replace(errorMsg, "%MaximumSimulataneousInstances%", "" + maxInstances);
                result.setValid(false);
                result.setMessage(errorMsg);
            } else {
                Set apps = (Set) instancesByUser.get(request.getUser());
                // Maintain number of active instances for each user:
                if (apps == null) {
                    // This is first time that any instance(s) of this user request(s) a license or reservation.
                    apps = new HashSet();
                    apps.add(request.getApplicationID());
                    instancesByUser.put(request.getUser(), apps);
                } else {
                    // There are active instances.
                    if (!apps.contains(request.getApplicationID())) {
                        // This is first time that this instance requests a license or reservation.
                        if (apps.size() < maxInstances) {
                            apps.add(request.getApplicationID());
                        } else {
                            // Displace the oldest active instance
                            long min = Long.MAX_VALUE;
                            ApplicationID key = null;
                            for (Iterator i = apps.iterator(); i.hasNext();) {
                                ApplicationID id = (ApplicationID) i.next();
                                // Application IDs must be named with a millisecond timestamp that
                                // parses as a long, or parseLong throws. The smallest value is
                                // treated as the oldest instance.
                                long time = Long.parseLong(id.getName());
                                if (min > time) {
                                    min = time;
                                    key = id; 
                                }
                            }
                            // The oldest instance moves to the displaced list. The requesting
                            // instance is not added to apps in this call, so a later request adds
                            // it once there is room.
                            activeInstances.add(key);
                            apps.remove(key);
                        }
                    }
                }
            }
        }
        // Clean up displaced instances whose duration has passed:
        Iterator i = activeInstances.iterator();
        List expired = new Vector();
        while (i.hasNext()) {
            ApplicationID appID = (ApplicationID) i.next();
            // A displaced entry is dropped once its name timestamp plus durationMillis is in the
            // past. For example, name 1000 and duration 500 drop it once the time exceeds 1500.
            long timeoutMillis = Long.parseLong(appID.getName());
            if (timeoutMillis + durationMillis < System.currentTimeMillis()) {
                expired.add(appID);
            }
        }
        activeInstances.removeAll(expired);
        return result;
    }

    /*
     * @see FeatureRestriction#getExpiration()
     */
    public long getExpiration() {
        return durationMillis;
    }
    
    /**
     * Returns the maximum number of instances per user.
     * @return int
     */
    public int getMaxInstances() {
        return maxInstances;
    }

    /*
     * @see Object#toString()
     */
    public String toString() {
        return maxInstances + " Simultaneous Instances per User " + durationMillis;
    }

    public String getName() {
        return "simultaneousInstancesPerUser";
    }
}
