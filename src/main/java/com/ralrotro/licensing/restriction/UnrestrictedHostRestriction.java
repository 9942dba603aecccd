package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.TSFeatureID;
import com.ralrotro.licensing.TSLicenseRuntimeException;
import com.ralrotro.licensing.TSLicenseServer;
import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.LicenseRequest;
import com.ralrotro.licensing.LicenseResult;
import com.ralrotro.licensing.EmptyHostID;
import com.ralrotro.licensing.util.TSLicensingUtils;
import com.ralrotro.licensing.util.LicensingMessages;
import com.ralrotro.licensing.util.OrderedHashtable;
import com.ralrotro.licensing.util.HostSlot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Grants a feature to registered unrestricted hosts. Hosts map to their LicenseSlots, and a second
 * map holds the same slots keyed by license.
 */
public final class UnrestrictedHostRestriction implements FeatureRestriction {
    // Ordered map of unrestricted hosts to their license slots.
    private OrderedHashtable hostLicenses = new OrderedHashtable(); // <EmptyHostID, LicenseSlots>
    private OrderedHashtable licensesByFeature = new OrderedHashtable();

    public static EmptyHostID defaultHost = new EmptyHostID();
    public static final String featureNotAvailableErrorKey = "TSUnrestrictedHostFeatureRestriction_FEATURE_NOT_AVAILABLE_ERROR";

    /*
     * @see FeatureRestriction#evaluate(LicenseRequest, TSLicenseServer, boolean)
     */
    public LicenseResult evaluate(LicenseRequest request, TSLicenseServer licenseServer, boolean getTrackingID) {
        LicenseResult result = new LicenseResult();
        TSFeatureID feature = request.getFeature();
        if (feature == null) {
            //this restriction only applies if specific feature requested
            result.setValid(true);
            return result;
        }        
        // Only the slots registered under the shared defaultHost are consulted, whatever host sent
        // the request.
        LicenseSlots slots = (LicenseSlots) hostLicenses.get(defaultHost);
        List<TSFeatureID> features = slots.getFeatures();
        for (TSFeatureID f:features) {
            // The second test does not depend on f, so it only takes effect when the feature list
            // has at least one entry.
            if (f.equals(request.getFeature()) || slots.getLicense().equals(feature)) {
                result.setValid(true);
                return result;
            }
        }
        // Reached when no listed feature and no license matches, including when the feature list
        // is empty.
        String errorMsg = LicensingMessages.message(featureNotAvailableErrorKey);
        // The placeholder is replaced with the requested feature's name.
        errorMsg = TSLicensingUtils.replace(errorMsg, "%TargetFeatureNamePlaceHolder%", request.getFeature().toString());
     
        result.setValid(false);
        result.setMessage(errorMsg);
        return result;
    }

    /*
     * @see FeatureRestriction#getExpiration()
     */
    public long getExpiration() {
        // This restriction never expires on its own.
        return Long.MAX_VALUE;
    }

    /**
     * Add a host for which it is always legal to check out an instance of the license for the specified feature.
     */
    public boolean addHost(EmptyHostID hostID, LicenseSlots slots, boolean fromServer) {
        if (!(hostID instanceof EmptyHostID)) {
            throw new TSLicenseRuntimeException("Only unrestricted host can be added to this restriction.");
        }
        // Reuses a host slot the host already holds, and acquires a new one only when it holds
        // none. A false return leaves both maps unchanged.
        if (slots.getHostSlot(hostID) == null) {
            //host is not yet installed, need to install it to get a host slot back; otherwise we should have already gotten that host slot back
            if (!slots.acquireHostSlot(hostID, fromServer)) {
                //this hostID cannot be added because there are no available host slots available
                return false;
            }
        }
        //updateRestictions
        hostLicenses.put(hostID, slots);
        
        // The key is the license, so a later call for the same license replaces the earlier slots.
        licensesByFeature.put(slots.getLicense(), slots);
        return true;
    }

    /**
     * Add a host for which it is always legal to check out an instance of the license for the specified feature.
     * Note that passed in LicenseSlots are expected to only contain a single hostSlot
     */
    public void addHostWithLease(EmptyHostID hostID, LicenseSlots slots, int index, long timeStamp, long period) {
        if (!(hostID instanceof EmptyHostID)) {
            throw new TSLicenseRuntimeException("Only unrestricted host can be added to this restriction.");
        }
        //updateRestictions
        licensesByFeature.put(slots.getLicense(), slots);
        // The slots are reset to a single host-slot table before the slot at index is read.
        slots.initHostSlots(1);
        HostSlot hostSlot = (HostSlot) slots.getHostSlots().get(index);
        // The slot can be taken when it is empty or already owned by this same host.
        if (hostSlot == null || hostSlot.isEmpty() || hostSlot.getHost().equals(hostID)) {
            slots.setHostSlot(hostID, index, timeStamp, period);
            long now = System.currentTimeMillis();
            
            // The lease counts only once its start time has passed. A future-dated lease is stored
            // in the slots, but the host is not added to hostLicenses yet.
            if (now > timeStamp) {
                //we have acquired lease, add it
                hostLicenses.put(hostID, slots);
            }
        } else {
            //nextTime when this lease can be acquired
            long nextTime = System.currentTimeMillis() + HostSlot.getAccessTime();
            slots.setHostSlot(hostID, index, nextTime, Long.MIN_VALUE + 1);
        }
    }

    /**
     * Remove a host for which it is always legal to check out an instance of the license for the specified feature.
     */
    public void removeHost(EmptyHostID hostID, LicenseSlots slots) {
        // The passed slots only supply the license key. The release goes to the slots registered
        // for that license.
        LicenseSlots registeredSlots = (LicenseSlots) licensesByFeature.get(slots.getLicense());

        // If the release fails, the host stays registered.
        if (registeredSlots.releaseHostSlot(hostID)) {
            hostLicenses.remove(hostID);
        }
    }

    /**
     * Remove all hosts that have been registered in the restriction.
     */
    public void clear() {
        hostLicenses.clear();
        licensesByFeature.clear();
    }

    /**
     * Get a list of the host names for which there exist an unrestricted instance of the licensed feature.
     */
    public List getHosts() {
        // Returns a copy, so changing the returned list does not change the registered hosts.
        return new LinkedList<EmptyHostID>(hostLicenses.keySet());
    }

    public List getHostsFor(LicenseSlots slots) {
        List allHostids = getHosts();
        List ret = new LinkedList();
        for (Object hostid : allHostids) {
            // Keeps the hosts whose registered slots carry the same license as the given slots.
            if (getLicense((EmptyHostID) hostid).getLicense().equals(slots.getLicense())) {
                ret.add(hostid);
            }

        }
        return ret;
    }

    /*
     * @see Object#toString()
     */
    public String toString() {
        List ret = new LinkedList();
        // Produces one entry per host slot of each registered license, each joined to its slots
        // with "-".
        for (Iterator iter = licensesByFeature.keyIterator(); iter.hasNext(); ) {
            Object license = iter.next();
            LicenseSlots slots = (LicenseSlots) licensesByFeature.get(license);
            ArrayList hostSlots = slots.getHostSlots();
            if (hostSlots != null) {
                for (Object hostSlot1 : hostSlots) {
                    HostSlot hostSlot = (HostSlot) hostSlot1;
                    ret.add(hostSlot + "-" + slots);
                }
            }
        }
        return "unrestricted->" + ret.toString();
    }

    /**
     * Returns the license slots registered for the given host.
     */
    public LicenseSlots getLicense(EmptyHostID hostID) {
        return (LicenseSlots) hostLicenses.get(hostID);
    }

    /**
     * Returns the license slots of each host, keyed by host.
     */
    public Map getFeatureSetByHost() {
        return hostLicenses;
    }

    public Map getLicenseMap() {
        // Returns the live map, so callers' changes affect this restriction.
        return licensesByFeature;
    }

    public void putLicense(LicenseSlots slots) {
        licensesByFeature.put(slots.getLicense(), slots);
    }

    public String getName() {
        return "unrestrictedHostIDs";
    }

}
