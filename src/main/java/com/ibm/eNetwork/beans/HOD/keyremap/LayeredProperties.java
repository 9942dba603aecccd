/*
 * Keeps string-keyed settings in three levels, each with a committed table and a pending work
 * table. putProperty, removeProperty and resetProperty write only to the work tables; apply merges
 * those into the committed tables and cancel discards them. Reads go through lookup, which walks
 * upward from a starting level to level 2, and at each level a pending entry wins over the
 * committed one. Every public method synchronizes on the instance, so a committed table and its
 * work table always change together.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Settings in levels: 2 holds the defaults (function list, map file), 1 the administrator's,
 * 0 the user's; a lower level overrides a higher one, and removing a setting at a level hides
 * the levels above it. Changes first go to a work layer: apply() keeps them, cancel() drops them.
 */
public class LayeredProperties
{
   public static final int LEVELS = 3;
   /**
    * Marker stored in place of a value to hide the levels above it. lookup returns null when it
    * meets this marker, and apply commits it, so the hiding lasts after apply.
    */
   private static final Object REMOVED = new Object();

   private final Hashtable[] levels = new Hashtable[LEVELS];
   private final Hashtable[] work = new Hashtable[LEVELS];

   public LayeredProperties()
   {
      for (int i = 0; i < LEVELS; i++) {
         levels[i] = new Hashtable();
         work[i] = new Hashtable();
      }
   }

   /**
    * Clamps any level into 0..2, so level(5) is 2 and level(-1) is 0; an out-of-range level never
    * throws.
    */
   private static int level(int l)
   {
      return Math.max(0, Math.min(LEVELS - 1, l));
   }

   public synchronized void putProperty(String key, Object value, int level)
   {
      // A null value is stored as REMOVED because Hashtable rejects null values, so putting null
      // works like removeProperty.
      work[level(level)].put(key, value == null ? REMOVED : value);
   }

   public synchronized void removeProperty(String key, int level)
   {
      work[level(level)].put(key, REMOVED);
   }

   private Object lookup(String key, int fromLevel)
   {
      // Example: with default "x" at level 2, "y" committed at level 1 and REMOVED pending at
      // level 0, the walk stops at level 0 and returns null. If level 0 held nothing, the walk
      // would return "y".
      for (int i = fromLevel; i < LEVELS; i++) {
         Object v = work[i].get(key);
         // A pending reset also skips this level's committed value, and the walk moves on to the
         // level above.
         if (v == REMOVED_RESET)
            continue;
         if (v == null)
            v = levels[i].get(key);
         if (v != null)
            return v == REMOVED ? null : v;
      }
      return null;
   }

   /** The value in force: from the lowest level that has the key. */
   public synchronized Object getProperty(String key)
   {
      return lookup(key, 0);
   }

   /** True when the value in force is the default one. */
   public synchronized boolean isDefault(String key)
   {
      // Compares the value seen from the defaults level alone with the value in force. A user
      // value equal to the default therefore counts as default, and so does the case where both
      // are null.
      Object d = lookup(key, LEVELS - 1);
      Object v = lookup(key, 0);
      return v == null ? d == null : v.equals(d);
   }

   /** Back to the default for the key. */
   public synchronized void resetProperty(String key)
   {
      // The loop stops before the last level, so defaults are never reset. Only levels that hold a
      // committed value get a REMOVED_RESET marker; at other levels a pending value is simply
      // dropped.
      for (int i = 0; i < LEVELS - 1; i++) {
         work[i].remove(key);
         if (levels[i].containsKey(key))
            work[i].put(key, REMOVED_RESET);
      }
   }

   private static final Object REMOVED_RESET = new Object()
   {
   };

   private Vector names()
   {
      // Builds the union of the keys of all committed and pending tables, in level order and
      // without duplicates. It includes keys whose value in force is null, which the callers
      // filter out.
      Vector v = new Vector();
      for (int i = 0; i < LEVELS; i++) {
         for (Enumeration e = levels[i].keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            if (!v.contains(k))
               v.addElement(k);
         }
         for (Enumeration e = work[i].keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            if (!v.contains(k))
               v.addElement(k);
         }
      }
      return v;
   }

   /** The keys that have a value in force. */
   public synchronized Enumeration propertyNames()
   {
      Vector v = new Vector();
      for (Enumeration e = names().elements(); e.hasMoreElements();) {
         // The cast holds because keys only enter through methods that take String keys.
         String k = (String) e.nextElement();
         if (getPropertyNoReset(k) != null)
            v.addElement(k);
      }
      return v.elements();
   }

   private Object getPropertyNoReset(String key)
   {
      return lookup(key, 0);
   }

   /** The keys whose value in force differs from the default: what a save must write. */
   public synchronized Enumeration savePropertyNames()
   {
      Vector v = new Vector();
      for (Enumeration e = names().elements(); e.hasMoreElements();) {
         String k = (String) e.nextElement();
         if (!isDefault(k))
            v.addElement(k);
      }
      return v.elements();
   }

   /** The keys changed and not yet applied. */
   public synchronized Enumeration workPropertyNames()
   {
      // Pending entries of every kind count as changed here, including removals and resets.
      Vector v = new Vector();
      for (int i = 0; i < LEVELS; i++)
         for (Enumeration e = work[i].keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            if (!v.contains(k))
               v.addElement(k);
         }
      return v.elements();
   }

   public synchronized void apply()
   {
      for (int i = 0; i < LEVELS; i++) {
         for (Enumeration e = work[i].keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            Object v = work[i].get(k);
            // A reset marker deletes the committed entry. Every other pending value, REMOVED
            // included, is copied over the committed one.
            if (v == REMOVED_RESET)
               levels[i].remove(k);
            else
               levels[i].put(k, v);
         }
         // Clearing each level after it is merged leaves no pending change, so a later cancel has
         // nothing to drop.
         work[i].clear();
      }
   }

   public synchronized void cancel()
   {
      for (int i = 0; i < LEVELS; i++)
         work[i].clear();
   }

   /** Drops the user's and administrator's settings, keeping the defaults. */
   public synchronized void reset()
   {
      // Also drops pending changes at levels 0 and 1, while level 2 keeps both its tables.
      for (int i = 0; i < LEVELS - 1; i++) {
         levels[i].clear();
         work[i].clear();
      }
   }

   public synchronized void clear()
   {
      // Unlike reset, this also empties the defaults level.
      for (int i = 0; i < LEVELS; i++) {
         levels[i].clear();
         work[i].clear();
      }
   }
}
