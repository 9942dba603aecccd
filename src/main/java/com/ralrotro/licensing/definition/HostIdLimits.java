package com.ralrotro.licensing.definition;

import com.ralrotro.licensing.LicenseSlots;
import com.ralrotro.licensing.util.HostSlot;
import com.ralrotro.licensing.util.MergeSorter;
import com.ralrotro.licensing.util.Slot;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps one host ID limit per feature set, keyed by the LicenseSlots instance itself, so lookups
 * depend on that type's equals and hashCode.
 */
public final class HostIdLimits implements LimitDefinition {

   public String getName() {
      return "hostids";
   }

   /**
    * Sets the host ID limit on a feature set.
    *
    * @param featureSet
    *           the target feature set.
    * @param featureLimit
    *           the limit to set on a target feature set.
    *
    */
   public void setLimit(LicenseSlots featureSet, int featureLimit) {
      // A second call for the same feature set replaces the earlier limit.
      limits.put(featureSet, new Integer(featureLimit));
   }

   /**
    * Returns the host ID limit per feature set.
    *
    * @param featureSet
    *           the target feature set.
    *
    * @return the host ID limit per feature set.
    */
   public int getLimit(LicenseSlots featureSet) {
      // A feature set with no limit set reads as 0, not as unlimited.
      Integer lim = (Integer) limits.get(featureSet);
      return lim == null ? 0 : lim.intValue();
   }

   /**
    * Returns a list of all keyToLimit feature sets.
    */
   public List getSortedKeys() {
      List fsets = new LinkedList(limits.keySet());
      MergeSorter.sort(fsets, new Comparator() {
         public int compare(Object a, Object b) {
            LicenseSlots fia = (LicenseSlots) a;
            LicenseSlots fib = (LicenseSlots) b;
            return fia.getLicense().compareTo(fib.getLicense());
         }
      });
      return fsets;
   }

   /**
    * Each entry reads "featureSet-limit-accessTime-timeout". The access time here comes from
    * HostSlot, not UserSlot.
    */
   public String toString() {
      List result = new LinkedList();
      List fsets = getSortedKeys();
      for (Iterator it = fsets.iterator(); it.hasNext();) {
         LicenseSlots fs = (LicenseSlots) it.next();
         int limit = getLimit(fs);

         String l = fs + "-" + limit + "-" + HostSlot.getAccessTime() + "-" + Slot.getTimeout();
         result.add(l);
      }
      // The strings are sorted again so the output order follows the string form, not the key
      // order.
      MergeSorter.sort(result);
      return result.toString();
   }

   private Map limits;

   public HostIdLimits() {
      this.limits = new HashMap();
   }

}
