package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.MaximumSessionsException;
import com.ibm.eNetwork.HOD.common.SessionInUseException;

/**
 * The short session IDs of the running sessions, the letters A to Z that the host language
 * interfaces name sessions by. A session takes an ID when it starts and returns it when it ends;
 * at most getMaxSessions sessions run at once.
 */
public class SessionManager {

    public static final int ID_COUNT = 26;

    private static final RunnableInterface[] sessions = new RunnableInterface[ID_COUNT];

    private static int maxSessions = ID_COUNT;

    private static int index(String id) {
        if (id == null || id.length() != 1)
            return -1;
        char c = Character.toUpperCase(id.charAt(0));
        return (c >= 'A' && c <= 'Z') ? c - 'A' : -1;
    }

    private static String id(int i) {
        return String.valueOf((char) ('A' + i));
    }

    public static boolean isValidSessionID(String id) {
        return index(id) >= 0;
    }

    public static synchronized void setMaxSessions(Integer max) {
        if (max != null)
            maxSessions = Math.max(1, Math.min(ID_COUNT, max.intValue()));
    }

    public static synchronized int getMaxSessions() {
        return maxSessions;
    }

    public static synchronized int getNumberOfSessions() {
        int n = 0;
        for (int i = 0; i < ID_COUNT; i++)
            if (sessions[i] != null)
                n++;
        return n;
    }

    /** The first free ID, or null when all are taken. */
    public static synchronized String getFirstAvailableSessionID() {
        for (int i = 0; i < ID_COUNT; i++)
            if (sessions[i] == null)
                return id(i);
        return null;
    }

    /**
     * Takes an ID for the session: the requested one, or with returnFirstAvailable set the first
     * free one from it on (wrapping round).
     */
    public static synchronized String getNextID(RunnableSession session, String requested, boolean usingHLLAPI,
            boolean returnFirstAvailable) throws MaximumSessionsException, SessionInUseException {
        if (getNumberOfSessions() >= maxSessions)
            throw new MaximumSessionsException();
        int start = Math.max(0, index(requested));
        if (!returnFirstAvailable) {
            if (sessions[start] != null)
                throw new SessionInUseException(id(start));
            sessions[start] = session;
            return id(start);
        }
        for (int k = 0; k < ID_COUNT; k++) {
            int i = (start + k) % ID_COUNT;
            if (sessions[i] == null) {
                sessions[i] = session;
                return id(i);
            }
        }
        throw new MaximumSessionsException();
    }

    /** Gives back the IDs the session holds. */
    public static synchronized void returnID(RunnableInterface session) {
        for (int i = 0; i < ID_COUNT; i++)
            if (sessions[i] == session)
                sessions[i] = null;
    }

    private static int indexOf(RunnableInterface session) {
        for (int i = 0; i < ID_COUNT; i++)
            if (sessions[i] == session)
                return i;
        return -1;
    }

    /** The running session after this one (by ID, wrapping round); the session itself when alone. */
    public static synchronized RunnableInterface getNextSession(RunnableInterface session) {
        int start = indexOf(session);
        for (int k = 1; k <= ID_COUNT; k++) {
            RunnableInterface r = sessions[(Math.max(start, 0) + k) % ID_COUNT];
            if (r != null)
                return r;
        }
        return session;
    }

    public static synchronized String getNextAllocatedSessionID(String id) {
        return neighbour(id, 1);
    }

    public static synchronized String getPreviousAllocatedSessionID(String id) {
        return neighbour(id, ID_COUNT - 1);
    }

    private static String neighbour(String id, int step) {
        int start = Math.max(index(id), 0);
        for (int k = 1; k <= ID_COUNT; k++) {
            int i = (start + k * step) % ID_COUNT;
            if (sessions[i] != null)
                return id(i);
        }
        return id;
    }
}
