/*
 * Holds one host's sign-on, plus a process-wide list of them that is searched front to back. Every
 * add first removes the host's entries for the same user and then inserts at the front, so a
 * lookup finds the newest match. All access to the list locks on the list itself. The nested add
 * inside the four-argument addToCache works because Java locks are reentrant.
 */
package com.ibm.eNetwork.HOD.common;

import java.util.Vector;

/**
 * A user ID and (encrypted, see PasswordCipher) password for a host, and the cache of them kept
 * while the program runs so that a host's sign-on can be reused. Host names match without regard
 * to case; the newest entry of a host comes first.
 */
public class Credentials {

    private static final Vector cache = new Vector();

    private String host;
    private String userID;
    private String password;

    public Credentials(String host, String userID, String password) {
        this.host = host;
        this.userID = userID;
        this.password = password;
    }

    public String getHost() {
        return host;
    }

    public String getUserID() {
        return userID;
    }

    /** The password as it was given (encrypted). */
    public String getPassword() {
        return password;
    }

    /** True when both user ID and password are there. */
    public boolean areComplete() {
        return userID != null && userID.length() > 0 && password != null && password.length() > 0;
    }

    private static boolean sameHost(Credentials c, String host) {
        // A null host passed in matches nothing, because equalsIgnoreCase(null) is false.
        return c.host != null && c.host.equalsIgnoreCase(host);
    }

    public static void addToCache(Credentials c) {
        // Entries without a host are never stored, since sameHost could not find them.
        if (c == null || c.host == null)
            return;
        synchronized (cache) {
            // When the new entry's userID is null, this removes every entry of the host, not only
            // those without a user.
            removeFromCache(c.host, c.userID);
            cache.insertElementAt(c, 0);
        }
    }

    public static void addToCache(String host, String userID, String password) {
        addToCache(new Credentials(host, userID, password));
    }

    /** With replaceAll set the host's other entries are dropped. */
    public static void addToCache(String host, String userID, String password, boolean replaceAll) {
        // Removing and adding under one lock means no other thread sees the host with no entry in
        // between.
        synchronized (cache) {
            if (replaceAll)
                removeHost(host);
            addToCache(new Credentials(host, userID, password));
        }
    }

    /** The newest entry of the host (complete ones only when completeOnly is set), or null. */
    public static Credentials getFromCache(String host, boolean completeOnly) {
        synchronized (cache) {
            for (int i = 0; i < cache.size(); i++) {
                Credentials c = (Credentials) cache.elementAt(i);
                if (sameHost(c, host) && (!completeOnly || c.areComplete()))
                    return c;
            }
        }
        return null;
    }

    /** The host's entry of the user (any user when userID is null or empty), or null. */
    public static Credentials getFromCache(String host, String userID) {
        synchronized (cache) {
            for (int i = 0; i < cache.size(); i++) {
                Credentials c = (Credentials) cache.elementAt(i);
                // Here an empty userID matches any user. In removeFromCache only null does, and ""
                // removes only entries whose user ID is empty.
                if (sameHost(c, host) && (userID == null || userID.length() == 0 || userID.equalsIgnoreCase(c.userID)))
                    return c;
            }
        }
        return null;
    }

    public static void removeFromCache(String host, String userID) {
        synchronized (cache) {
            // Walks backwards, so removing an entry does not shift the ones still to be checked.
            for (int i = cache.size() - 1; i >= 0; i--) {
                Credentials c = (Credentials) cache.elementAt(i);
                if (sameHost(c, host) && (userID == null || userID.equalsIgnoreCase(c.userID)))
                    cache.removeElementAt(i);
            }
        }
    }

    private static void removeHost(String host) {
        removeFromCache(host, null);
    }

    public static void clearAll() {
        cache.removeAllElements();
    }
}
