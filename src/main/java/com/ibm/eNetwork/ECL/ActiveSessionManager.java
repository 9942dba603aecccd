/*
 * Keeps two process-wide tables keyed by host id, one of sessions and one of terminals. They are
 * filled and emptied independently, so a host id may be in one and not the other, and the class
 * cannot be instantiated.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.beans.HOD.Terminal;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The sessions (and the terminals that show them) that are connected now, by host id
 * ("name:label"). Macros use it to reach another session by its host id.
 */
public class ActiveSessionManager
{
  private static final Hashtable sessions = new Hashtable();
  private static final Hashtable terminals = new Hashtable();

  private ActiveSessionManager()
  {
  }

  public static void addActiveSession(String hostid, ECLSession session)
  {
    // Hashtable rejects null keys and values, so a null argument makes the call do nothing instead
    // of throwing.
    if (hostid != null && session != null)
      sessions.put(hostid, session);
  }

  public static void removeActiveSession(String hostid)
  {
    if (hostid != null)
      sessions.remove(hostid);
  }

  public static ECLSession getActiveSession(String hostid)
  {
    return hostid == null ? null : (ECLSession)sessions.get(hostid);
  }

  public static boolean contains(String hostid)
  {
    return hostid != null && sessions.containsKey(hostid);
  }

  public static void addActiveTerminal(String hostid, Terminal terminal)
  {
    if (hostid != null && terminal != null)
      terminals.put(hostid, terminal);
  }

  public static void removeActiveTerminal(String hostid)
  {
    if (hostid != null)
      terminals.remove(hostid);
  }

  public static Terminal getActiveTerminal(String hostid)
  {
    return hostid == null ? null : (Terminal)terminals.get(hostid);
  }

  /**
   * Enumerates the terminals only; there is no matching call for sessions.
   */
  public static Enumeration getAllActiveTerminals()
  {
    return terminals.elements();
  }
}
