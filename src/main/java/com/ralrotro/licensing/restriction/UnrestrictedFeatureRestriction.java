/*
 * Grants features from a single feature set that is looked up under the static UNRESTRICTED_USER
 * for every request. userFeatureSets maps EmptyUserID keys to LicenseSlots, and featureSetByHost
 * indexes sets by license key. register or reserve must store a set under a key matching
 * UNRESTRICTED_USER before evaluate can resolve one. evaluate never reads the requesting user.
 */
package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.EmptyUserID;
import com.ralrotro.licensing.LicenseRequest;
import com.ralrotro.licensing.LicenseResult;
import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.TSFeatureID;
import com.ralrotro.licensing.TSLicenseRuntimeException;
import com.ralrotro.licensing.TSLicenseServer;
import com.ralrotro.licensing.util.LicensingMessages;
import com.ralrotro.licensing.util.OrderedHashtable;
import com.ralrotro.licensing.util.TSLicensingUtils;
import com.ralrotro.licensing.util.UserSlot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class UnrestrictedFeatureRestriction implements FeatureRestriction {

   public String getName() {
      return "unrestrictedNamedUsers";
   }

   /**
    * Every non-null feature is checked against the set stored for UNRESTRICTED_USER, whoever sent
    * the request.
    */
   public LicenseResult evaluate(LicenseRequest request, TSLicenseServer server,
         boolean checkAlreadyRegistered) {
      LicenseResult result = new LicenseResult();

      TSFeatureID targetFeature = request.getFeature();

      if (targetFeature == null) {
         result.setValid(true);
         return result;
      }

      // Requires a prior register or reserve under a key matching UNRESTRICTED_USER, because fs is
      // used without a null check.
      LicenseSlots fs = (LicenseSlots) userFeatureSets.get(UNRESTRICTED_USER);

      // Check if the feature is in the unrestricted user's feature set.
      List features = fs.getFeatures();
      Iterator it = features.iterator();
      boolean isInFS = false;
      while (it.hasNext()) {
         TSFeatureID feat = (TSFeatureID) it.next();
         // Matches the requested feature itself, or a set license equal to the requested feature.
         // Example: features [P] and a request for P match on the first pass.
         if (feat.equals(request.getFeature()) || fs.getLicense().equals(targetFeature)) {
            isInFS = true;
            break;
         }
      }
      if (isInFS == false) {
         // Only the feature name is filled in, since this message has no user placeholder.
         String msg = LicensingMessages.message(NOT_AVAILABLE_ERROR_KEY);
         msg = TSLicensingUtils.replace(msg, "%TargetFeatureNamePlaceHolder%",
               request.getFeature().getName());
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
    * The parameter type already limits un to EmptyUserID, so this check throws only for a null un.
    * A slot is acquired only if un holds none, and failure returns false with both maps unchanged.
    */
   public boolean register(EmptyUserID un, LicenseSlots fs, boolean acq) {
      {
         if (!(un instanceof EmptyUserID))
            throw new TSLicenseRuntimeException(
                  "Only unrestricted user can be added to this restriction.");
      }
      if (fs.getUserSlot(un) == null) {
         if (!fs.acquireUserSlot(un, acq)) {
            return false;
         }
      }
      this.userFeatureSets.put(un, fs);
      featureSetByHost.put(fs.getLicense(), fs);
      return true;
   }


   /**
    * Applies the same null check as register. The set is indexed by license and initUserSlots(1)
    * runs before slot i is read, so i must index the ArrayList returned by getUserSlots.
    */
   public void reserve(EmptyUserID un, LicenseSlots fs, int i, long accTime, long timeout) {
      {
         if (!(un instanceof EmptyUserID))
            throw new TSLicenseRuntimeException(
                  "Only unrestricted user can be added to this restriction.");
      }
      featureSetByHost.put(fs.getLicense(), fs);
      fs.initUserSlots(1);
      UserSlot us = (UserSlot) fs.getUserSlots().get(i);

      // If the slot is used by another user. Reserve it for the current user.
      if (us != null && us.isEmpty() == false && us.getUser().equals(un) == false) {
         // The slot is held by another user, so un is written in with access time now plus
         // UserSlot.getAccessTime() and is not added to userFeatureSets.
         fs.setUserSlot(un, i, System.currentTimeMillis() + UserSlot.getAccessTime(),
               -9223372036854775807L);
      } else {
         fs.setUserSlot(un, i, accTime, timeout);
         // Stored only once accTime has passed; with a future accTime, evaluate cannot yet find
         // the set.
         if (System.currentTimeMillis() > accTime)
            this.userFeatureSets.put(un, fs);
      }
   }


   /**
    * The set must already be indexed under the license of fs. The entry for un is removed only
    * when releaseUserSlot succeeds.
    */
   public void release(EmptyUserID un, LicenseSlots fs) {
      if (((LicenseSlots) featureSetByHost.get(fs.getLicense())).releaseUserSlot(un)) {
         this.userFeatureSets.remove(un);
      }
   }


   public void clear() {
      userFeatureSets.clear();
      featureSetByHost.clear();
   }


   public List getKeys() {
      return new LinkedList(userFeatureSets.keySet());
   }


   public List getKeysFor(LicenseSlots fs) {
      List keys = getKeys();
      List result = new LinkedList();
      Iterator it = keys.iterator();
      while (it.hasNext()) {
         EmptyUserID un = (EmptyUserID) it.next();
         if (getFeatureSet(un).getLicense().equals(fs.getLicense())) {
            result.add(un);
         }
      }
      return result;
   }


   /**
    * Pairs each user slot with its set as slot-set, prefixed by unrestricted->.
    */
   public String toString() {
      List result = new LinkedList();
      Iterator it = featureSetByHost.keyIterator();
      while (it.hasNext()) {
         LicenseSlots fs = (LicenseSlots) featureSetByHost.get(it.next());
         ArrayList slots = fs.getUserSlots();
         if (slots != null) {
            for (Iterator it2 = slots.iterator(); it2.hasNext();) {
               result.add(it2.next() + "-" + fs);
            }
         }
      }
      return "unrestricted->" + result.toString();
   }


   public LicenseSlots getFeatureSet(EmptyUserID un) {
      return (LicenseSlots) userFeatureSets.get(un);
   }


   public Map getFeatureSetByHost() {
      return this.featureSetByHost;
   }


   public void addHost(LicenseSlots defaultFeatureSet) {
      this.featureSetByHost.put(defaultFeatureSet.getLicense(), defaultFeatureSet);
   }

   /**
    * This member allows to keep a map of users to feature sets.
    */
   private OrderedHashtable userFeatureSets;
   private OrderedHashtable featureSetByHost;
   /**
    * Public, static and non-final, so the key that evaluate looks up is shared by all instances
    * and can be reassigned.
    */
   public static EmptyUserID UNRESTRICTED_USER = new EmptyUserID();
   public static final String NOT_AVAILABLE_ERROR_KEY =
         "TSUnrestrictedUserFeatureRestriction_FEATURE_NOT_AVAILABLE_ERROR";

   public UnrestrictedFeatureRestriction() {
      this.userFeatureSets = new OrderedHashtable();
      this.featureSetByHost = new OrderedHashtable();
   }
}
