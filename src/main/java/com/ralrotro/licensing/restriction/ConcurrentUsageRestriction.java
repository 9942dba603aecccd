package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.TSLicenseServer;
import com.ralrotro.licensing.UserID;
import com.ralrotro.licensing.LicenseRequest;
import com.ralrotro.licensing.LicenseResult;
import com.ralrotro.licensing.util.LicensingMessages;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Contains a single common restriction for centrally controlled licenses.  The common restriction being
 * that the maximum number of concurrent users must be less than or equal to a specific 
 * limit.
 */
public final class ConcurrentUsageRestriction implements FeatureRestriction {
    /**
     * Associates a user with a timestamp.
     */
    private class Usage {
        private UserID user;
        private long timestamp;

        public Usage(UserID user, long timestamp) {
            this.user = user;
            this.timestamp = timestamp;
        }

        public UserID getUser() {
            return user;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    /**
     * A list of usages for concurrency checking.
     */
    private List usages = new LinkedList();

    private int maxUsers;
    private long windowMillis;

    public static long lastUsageMillis;

    public static int lastUsageCount;

    /**
     * The message key for the message to display when the maximum number of concurrent users is exceeded.
     */
    static public final String concurrentUsageErrorKey = "TSConcurrentUsageRestriction_ERROR";        

    /**
     * Constructor accepts both a maximum concurrency (number of users), and an
     * expiration period over which concurrency is monitored (in milliseconds).
     * 
     * @param maxUsers the maximum number of simultaneous users.
     * @param windowMillis the time window during which the maximum number of 
     * simultaneous users is enforced, in milliseconds.
     */
    public ConcurrentUsageRestriction(int maxUsers, long windowMillis) {
        this.maxUsers = maxUsers;
        this.windowMillis = windowMillis;
    }

    /*
     * @see FeatureRestriction#evaluate(LicenseRequest, TSLicenseServer, boolean)
     */
    public LicenseResult evaluate(LicenseRequest request, TSLicenseServer licenseServer, boolean getTrackingID) {
        LicenseResult result = new LicenseResult();
        if (licenseServer.isCentralServer()) {
            // A null result means the user limit has been reached for this window.
            boolean valid = findOrAddUsage(request.getUser()) != null;
            result.setValid(valid);
            if (!valid) {
                result.setMessage(LicensingMessages.message(concurrentUsageErrorKey));
            }
        } else {
            result.setValid(true);
        }
        return result;
    }

    /*
     * @see FeatureRestriction#getExpiration()
     */
    public long getExpiration() {
        return windowMillis;
    }
    
    /**
     * Returns the maximum number of concurrent users.
     * @return int
     */
    public int getMaxUsers() {
        return maxUsers;
    }

    /**
     * Returns the number of current concurrent users.
     * @return int
     */
    public int getUsageCount() {
        return usages.size();
    }

    /**
     * Returns the timeout window over which concurrency is measured.
     * @return long
     */
    public long getWindowMillis() {
        return windowMillis;
    }

    /**
     * Searches for the requesting user's usage record, and if it exists updates 
     * the usage timestamp and returns it.  If the usage record does not 
     * exist it is added, unless maxUsers has already been reached.
     * @param user the requesting user
     * @return the requesting user's usage record, or null if
     * the maxUsers value has been reached.
     */
    private Usage findOrAddUsage(UserID user) {
        long now = System.currentTimeMillis();
        //remove expired users
        for (Iterator iter = usages.iterator(); iter.hasNext();) {
            Usage usage = (Usage) iter.next();
            // Usages older than the window are removed. For example, with window 60000 and time
            // 100000, timestamps below 40000 are dropped.
            if (usage.getTimestamp() < now - windowMillis) {
                iter.remove();
            }
        }
        //find the existing user
        for (Iterator iter = usages.iterator(); iter.hasNext();) {
            Usage usage = (Usage) iter.next();
            // A known user is refreshed and admitted even when the limit is already reached.
            if (usage.getUser().equals(user)) {
                usage.setTimestamp(now);
                return usage;
            }
        }
        //add a new usage for the given user
        Usage usage = null;
        // A new user is admitted only while fewer than maxUsers usages remain.
        if (usages.size() + 1 <= getMaxUsers()) {
            usage = new Usage(user, now);
            usages.add(usage);
        }
        return usage;
    }

    /*
     * @see Object#toString()
     */
    public String toString() {
        return windowMillis + " " + maxUsers + "Concurrent Usage";
    }

    public String getName() {
        return "concurrentUsage";
    }
}
