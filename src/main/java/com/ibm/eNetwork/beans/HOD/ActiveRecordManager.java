/*
 * Keeps one static Hashtable that maps host id strings to the MacroManager currently recording for
 * that host. Any caller can register, look up, enumerate or remove entries. The table is created
 * on the first add, or by the constructor, and every query returns null, an empty string, false or
 * zero while it is absent. Adds and removes are synchronized, but lookups are not.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Enumeration;
import java.util.Hashtable;

public class ActiveRecordManager
{

    static Hashtable managers;

    /**
     * Constructing an instance replaces the shared table with a new empty one, which drops every
     * registered entry.
     */
    ActiveRecordManager()
    {
        managers = new Hashtable(20);
    }

    public static synchronized void addRecordingMacroManager(String s, MacroManager macromanager)
    {
        // A call with a null host id or a null manager is ignored.
        if(s != null && macromanager != null)
        {
            if(managers == null)
                managers = new Hashtable(20);
            // An existing entry for the same host id is replaced, so each id maps to at most one
            // manager.
            if(managers.containsKey(s))
            {
                managers.remove(s);
                managers.put(s, macromanager);
            } else
            {
                managers.put(s, macromanager);
            }
        }
    }

    public static synchronized void removeRecordingMacroManager(String s)
    {
        if(managers != null && s != null && managers.containsKey(s))
            managers.remove(s);
    }

    public static MacroManager getRecordingMacroManager(String s)
    {
        MacroManager macromanager = null;
        if(managers != null && s != null && managers.containsKey(s))
            macromanager = (MacroManager)managers.get(s);
        return macromanager;
    }

    public static Enumeration getAllRecordingMacroManagers()
    {
        if(managers == null)
            return null;
        else
            return managers.elements();
    }

    /**
     * Hashtable key order is unspecified, so this returns an arbitrary registered id, or an empty
     * string when none is registered.
     */
    public static String getOneHostid()
    {
        String s = "";
        if(managers != null && !managers.isEmpty())
            s = (String)managers.keys().nextElement();
        return s;
    }

    /**
     * Returns null rather than an empty enumeration when the table is missing or empty.
     */
    public static Enumeration getAllHostids()
    {
        Enumeration enumeration = null;
        if(managers != null && !managers.isEmpty())
            enumeration = managers.keys();
        return enumeration;
    }

    public static boolean contains(String s)
    {
        boolean flag = true;
        if(managers == null || s == null || !managers.containsKey(s))
            flag = false;
        return flag;
    }

    public static int getSize()
    {
        int i = 0;
        if(managers == null)
            i = 0;
        else
            i = managers.size();
        return i;
    }

    public static synchronized void listRecordingMacroManagers()
    {
        System.out.println("listRecordingMacroManagers():" + "\n" + managers);
    }
}
