/*
 * Decides whether a host may use a requested feature from the feature set it is bound to.
 * featureSetByKey binds each HostID to a LicenseSlots, and featureSetByHost indexes LicenseSlots
 * by license key. register, reserve and addHost fill these maps, release and clear empty them, and
 * evaluate reads both. Slot accounting itself is left to LicenseSlots, and a host is bound only
 * after a slot is acquired or set for it.
 */
package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.HostID;
import com.ralrotro.licensing.LicenseRequest;
import com.ralrotro.licensing.LicenseResult;
import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.TSFeatureID;
import com.ralrotro.licensing.TSLicenseServer;
import com.ralrotro.licensing.util.HostSlot;
import com.ralrotro.licensing.util.LicensingMessages;
import com.ralrotro.licensing.util.NamedKey;
import com.ralrotro.licensing.util.TSLicensingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class HostLockedFeatureRestriction implements FeatureRestriction {

   public String getName() {
      return "hostids";
   }

   /**
    * A null feature is always granted. Otherwise a host bound to a set other than the one
    * registered under the requested license is refused: with the does-not-exist message if no set
    * is registered there, else with the denied message naming both sets. After that, the feature
    * must be found in the bound set.
    */
   public LicenseResult evaluate(LicenseRequest request, TSLicenseServer server,
         boolean checkAlreadyRegistered) {
      LicenseResult result = new LicenseResult();

      TSFeatureID targetFeature = request.getFeature();
      NamedKey featureSetName = request.getLicense();
      if (targetFeature == null) {
         result.setValid(true);
         return result;
      }

      // Null when the host was never bound, or when its reserved access time had not yet passed at
      // reserve time.
      LicenseSlots assignedFeatureSet = (LicenseSlots) featureSetByKey.get(request.getHost());
      LicenseSlots defaultFeatureSet = (LicenseSlots) featureSetByHost.get(featureSetName);

      // Comparison is by identity, so a host bound to an equal but distinct LicenseSlots object is
      // also refused.
      if ((assignedFeatureSet != null) && (assignedFeatureSet != defaultFeatureSet)) {
         if (defaultFeatureSet == null) {
            String msg = LicensingMessages.message(DOES_NOT_EXIST_ERROR_KEY);
            msg = TSLicensingUtils.replace(msg, "%TargetFeatureSetNamePlaceHolder%",
                  featureSetName.getName());
            result.setMessage(msg);
            result.setValid(false);
            return result;
         }
         if (assignedFeatureSet != defaultFeatureSet) {
            String msg = LicensingMessages.message(DENIED_ERROR_KEY);
            msg = TSLicensingUtils.replace(msg, "%TargetFeatureSetNamePlaceHolder%",
                  assignedFeatureSet.getLicense().getName());
            msg = TSLicensingUtils.replace(msg, "%DefaultFeatureSetNamePlaceHolder%",
                  defaultFeatureSet.getLicense().getName());
            result.setMessage(msg);
            result.setValid(false);
            return result;
         }
      }


      // Check if the required feature is in the target feature set.
      List assignedFSFeatures = assignedFeatureSet.getFeatures();
      boolean isInFS = false;
      // A feature matches if it equals the requested one, or if the bound set's license equals the
      // requested feature. With an empty feature list neither test runs and the request fails.
      // Example: features [A, B] and a request for B match on the second pass.
      for (Iterator it = assignedFSFeatures.iterator(); it.hasNext();) {
         TSFeatureID feat = (TSFeatureID) it.next();
         if (feat.equals(request.getFeature()) || assignedFeatureSet.getLicense().equals(
               targetFeature)) {
            isInFS = true;
            break;
         }
      }
      // The target feature does not exist.
      if (isInFS == false) {
         String msg = LicensingMessages.message(NOT_AVAILABLE_ERROR_KEY);
         msg = TSLicensingUtils.replace(msg, "%TargetFeatureNamePlaceHolder%",
               request.getFeature().getName());
         msg = TSLicensingUtils.replace(msg, "%HostIDPlaceHolder%", request.getHost().getName());
         result.setValid(false);
         result.setMessage(msg);
         return result;
      }

      result.setValid(true);
      return result;
   }

   public long getExpiration() {
      return Long.MAX_VALUE;
   }


   /**
    * Acquires a slot only if the host holds none in this set, so re-registering the same host
    * takes no extra slot. On failed acquisition false is returned and neither map changes; on
    * success the host is bound and the set is indexed by license.
    */
   public boolean register(HostID host, LicenseSlots featureSet, boolean acquisition) {
      if(featureSet.getHostSlot(host) == null){
         if (!featureSet.acquireHostSlot(host, acquisition)) {
            return false;
         }
      }
      featureSetByKey.put(host, featureSet);
      featureSetByHost.put(featureSet.getLicense(), featureSet);
      return true;
   }


   /**
    * The set is indexed by license before the slot check, so release can find it even when the
    * host stays unbound. slotIndex must lie within the ArrayList returned by getHostSlots.
    */
   public void reserve(HostID host, LicenseSlots featureSet, int slotIndex, long accessTime,
         long timeout) {
      featureSetByHost.put(featureSet.getLicense(), featureSet);
      HostSlot slot = (HostSlot) featureSet.getHostSlots().get(slotIndex);

      // If the slot is used by another host. Reserve it for the current host.
      if ((slot != null) && (slot.isEmpty() == false) && (slot.getHost().equals(host) == false)) {
         // The slot belongs to another host, so the current host is written in with an access time
         // 60000 ms from now and is not bound.
         featureSet.setHostSlot(host, slotIndex, System.currentTimeMillis() + 60000L,
               -9223372036854775807L);
      } else {
         featureSet.setHostSlot(host, slotIndex, accessTime, timeout);
         // Binding happens only for a past access time. With accessTime = now - 1000 the host is
         // bound at once; with now + 1000 the slot is set but the host stays unbound, so evaluate
         // treats it as unregistered.
         if (System.currentTimeMillis() > accessTime)
            featureSetByKey.put(host, featureSet);
      }
   }


   /**
    * Releases through the instance stored under the argument's license, which must already be
    * indexed. The binding is removed only when releaseHostSlot reports success.
    */
   public void release(HostID host, LicenseSlots defaultFeatureSet) {
      if (((LicenseSlots) featureSetByHost.get(defaultFeatureSet.getLicense()))
            .releaseHostSlot(host)) {
         featureSetByKey.remove(host);
      }
   }


   public void clear() {
      featureSetByKey.clear();
      featureSetByHost.clear();
   }


   public List getKeys() {
      return new LinkedList(featureSetByKey.keySet());
   }


   /**
    * Selects hosts by license key, not by LicenseSlots identity; getFeatureSet is non-null for
    * every key because only non-null sets are ever bound.
    */
   public List getKeysFor(LicenseSlots fs) {
      List keys = getKeys();
      List result = new LinkedList();
      Iterator it = keys.iterator();
      while (it.hasNext()) {
         HostID host = (HostID) it.next();
         if (getFeatureSet(host).getLicense().equals(fs.getLicense())) {
            result.add(host);
         }
      }
      return result;
   }


   /**
    * Lists each host slot of each indexed set as slot-set; the order follows HashMap iteration.
    */
   public String toString() {
      List result = new LinkedList();

      Iterator it = featureSetByHost.keySet().iterator();
      while (it.hasNext()) {
         LicenseSlots fs = (LicenseSlots) this.featureSetByHost.get(it.next());
         ArrayList slots = fs.getHostSlots();
         if (slots != null) {
            for (Iterator it2 = slots.iterator(); it2.hasNext();) {
               result.add(it2.next() + "-" + fs);
            }
         }
      }
      return result.toString();
   }


   public LicenseSlots getFeatureSet(HostID host) {
      return (LicenseSlots) featureSetByKey.get(host);
   }


   /**
    * Returns the live map, so changes made by the caller affect evaluate, release and toString.
    */
   public HashMap getFeatureSetByHost() {
      return featureSetByHost;
   }


   /**
    * Indexes a set without binding any host, so evaluate can resolve the requested license for
    * hosts bound elsewhere.
    */
   public void addHost(LicenseSlots defaultFeatureSet) {
      featureSetByHost.put(defaultFeatureSet.getLicense(), defaultFeatureSet);
   }

   /**
    * Used to keep a map of hosts to feature sets.
    */
   private Map featureSetByKey;

   private HashMap featureSetByHost;

   public final static String DENIED_ERROR_KEY = "TSHostLockedFeatureRestriction_FEATURE_SET_DENIED_ERROR";
   public final static String DOES_NOT_EXIST_ERROR_KEY =
         "TSHostLockedFeatureRestriction_FEATURE_SET_DOES_NOT_EXIST_ERROR";
   public final static String NOT_AVAILABLE_ERROR_KEY =
         "TSHostLockedFeatureRestriction_FEATURE_NOT_AVAILABLE_ERROR";


   public HostLockedFeatureRestriction() {
      featureSetByKey = new HashMap();
      featureSetByHost = new HashMap();
   }
}
