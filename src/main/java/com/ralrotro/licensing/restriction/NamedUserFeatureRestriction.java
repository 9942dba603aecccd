/*
 * Decides whether a named user may use a requested feature from the feature set assigned to that
 * user. featureSetByUser binds each UserID to a LicenseSlots, and featureSetByHost indexes
 * LicenseSlots by license key; both are OrderedHashtable. register, reserve and addHost fill them,
 * release and clear empty them, and evaluate reads both. Unlike the host-locked restriction, a
 * user with no assigned set is refused rather than let through to the feature check.
 */
package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.LicenseRequest;
import com.ralrotro.licensing.LicenseResult;
import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.TSFeatureID;
import com.ralrotro.licensing.TSLicenseServer;
import com.ralrotro.licensing.UserID;
import com.ralrotro.licensing.util.LicensingMessages;
import com.ralrotro.licensing.util.NamedKey;
import com.ralrotro.licensing.util.OrderedHashtable;
import com.ralrotro.licensing.util.TSLicensingUtils;
import com.ralrotro.licensing.util.UserSlot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class NamedUserFeatureRestriction implements FeatureRestriction {

   public String getName() {
      return "namedUsers";
   }

   /**
    * A null feature is always granted. An assigned user is refused when no set is registered under
    * the requested license, or when the assigned set is a different instance. The feature must
    * then appear in the assigned set.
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

      // Look up the feature set assigned to the user.
      LicenseSlots assignedFeatureSet = (LicenseSlots) this.featureSetByUser.get(request.getUser());
      LicenseSlots defaultFeatureSet = (LicenseSlots) featureSetByHost.get(featureSetName);

      // If the user is assigned a feature set other than the default one,
      // return a result with the appropriate error.
      if (assignedFeatureSet != null) {
         // Reached for any assigned user, so a missing registered set yields does-not-exist before
         // the identity comparison runs.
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

      // Stays false for unassigned users, who therefore get the not-available message. It also
      // stays false for an assigned set with an empty feature list.
      boolean isInFS = false;
      if (assignedFeatureSet != null) {
         // Check if the required feature is in the target feature set.
         List assignedFSFeatures = assignedFeatureSet.getFeatures();
         for (Iterator it = assignedFSFeatures.iterator(); it.hasNext();) {
            TSFeatureID feat = (TSFeatureID) it.next();
            // The second test ignores feat and matches when the set's own license equals the
            // requested feature. Example: features [X, Y] and a request for Y match on the second
            // pass.
            if (feat.equals(request.getFeature())
                  || assignedFeatureSet.getLicense().equals(targetFeature)) {
               isInFS = true;
               break;
            }
         }
      }
      // Return an error message to indicate that the target feature does not
      // exist.
      if (isInFS == false) {
         // The message names both the requested feature and the requesting user.
         String msg = LicensingMessages.message(NOT_AVAILABLE_ERROR_KEY);
         msg = TSLicensingUtils.replace(msg, "%TargetFeatureNamePlaceHolder%",
               request.getFeature().getName());
         msg = TSLicensingUtils.replace(msg, "%UserNamePlaceHolder%", request.getUser()
               .getName());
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
    * Acquires a user slot only when the user holds none in this set. Failure returns false with
    * both maps unchanged; success assigns the user and indexes the set by license.
    */
   public boolean register(UserID un, LicenseSlots fs, boolean acq) {
      if (fs.getUserSlot(un) == null) {
         if (!fs.acquireUserSlot(un, acq)) {
            return false;
         }
      }
      this.featureSetByUser.put(un, fs);
      featureSetByHost.put(fs.getLicense(), fs);
      return true;
   }


   /**
    * The set is indexed before the slot check so release can find it. i must be a valid index into
    * the ArrayList returned by getUserSlots.
    */
   public void reserve(UserID un, LicenseSlots fs, int i, long accTime, long timeout) {
      featureSetByHost.put(fs.getLicense(), fs);
      UserSlot us = (UserSlot) fs.getUserSlots().get(i);

      // If the slot is used by another user. Reserve it for the current user.
      if (us != null && us.isEmpty() == false && us.getUser().equals(un) == false) {
         // The slot is held by another user, so the current user is written in with access time
         // now plus UserSlot.getAccessTime() and is not assigned.
         fs.setUserSlot(un, i,
               System.currentTimeMillis() + UserSlot.getAccessTime(), -9223372036854775807L);
      } else {
         fs.setUserSlot(un, i, accTime, timeout);
         // Assigns only when accTime has already passed. With accTime = now - 500 the user is
         // assigned; with now + 500 evaluate treats the user as unassigned.
         if (System.currentTimeMillis() > accTime)
            this.featureSetByUser.put(un, fs);
      }
   }


   /**
    * Releases through the set stored under the argument's license, which must already be indexed.
    * The assignment is removed only if releaseUserSlot succeeds.
    */
   public void release(UserID user, LicenseSlots defaultFeatureSet) {
      if (((LicenseSlots) featureSetByHost.get(defaultFeatureSet.getLicense()))
            .releaseUserSlot(user)) {
         this.featureSetByUser.remove(user);
      }
   }


   public void clear() {
      this.featureSetByUser.clear();
      this.featureSetByHost.clear();
   }


   public List getKeys() {
      return new LinkedList(this.featureSetByUser.keySet());
   }


   /**
    * Selects users by license key, not by LicenseSlots identity.
    */
   public List getKeysFor(LicenseSlots fs) {
      List keys = getKeys();
      List result = new LinkedList();
      Iterator it = keys.iterator();
      while (it.hasNext()) {
         UserID user = (UserID) it.next();
         if (getFeatureSet(user).getLicense().equals(fs.getLicense())) {
            result.add(user);
         }
      }
      return result;
   }


   /**
    * Each set is listed first, followed by its user slots as separate entries, rather than as
    * slot-set pairs; the order follows keyIterator.
    */
   public String toString() {
      List result = new LinkedList();
      Iterator it = featureSetByHost.keyIterator();
      while (it.hasNext()) {
         LicenseSlots fs = (LicenseSlots) featureSetByHost.get(it.next());
         ArrayList slots = fs.getUserSlots();
         result.add(fs);
         if (slots != null) {
            for (Iterator it2 = slots.iterator(); it2.hasNext();) {
               result.add(it2.next());
            }
         }
      }
      return result.toString();
   }


   public LicenseSlots getFeatureSet(UserID un) {
      return (LicenseSlots) featureSetByUser.get(un);
   }


   /**
    * Returns the live table, so changes made by the caller reach evaluate and release.
    */
   public Map getFeatureSetByHost() {
      return this.featureSetByHost;
   }


   /**
    * Indexes a set without assigning any user, so evaluate can find the requested license.
    */
   public void addHost(LicenseSlots defaultFeatureSet) {
      this.featureSetByHost.put(defaultFeatureSet.getLicense(), defaultFeatureSet);
   }

   private OrderedHashtable featureSetByUser;

   private OrderedHashtable featureSetByHost;

   public final static String DENIED_ERROR_KEY = "TSNamedUserFeatureRestriction_FEATURE_SET_DENIED_ERROR";
   public final static String DOES_NOT_EXIST_ERROR_KEY =
         "TSNamedUserFeatureRestriction_FEATURE_SET_DOES_NOT_EXIST_ERROR";
   public final static String NOT_AVAILABLE_ERROR_KEY =
         "TSNamedUserFeatureRestriction_FEATURE_NOT_AVAILABLE_ERROR";


   public NamedUserFeatureRestriction() {
      this.featureSetByUser = new OrderedHashtable();
      this.featureSetByHost = new OrderedHashtable();
   }


}
