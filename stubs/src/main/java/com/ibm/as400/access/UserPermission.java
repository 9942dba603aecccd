// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see Permission).
package com.ibm.as400.access;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * One user's (or *PUBLIC's) authority to an object: its specific authorities (*OBJOPR, *OBJMGT,
 * *OBJEXIST, *OBJALTER, *OBJREF, *READ, *ADD, *UPD, *DLT, *EXECUTE, *AUTLMGT), shown as the
 * system-defined authority they make (*ALL, *CHANGE, *USE, *EXCLUDE) or USER DEF, and whether
 * it comes from the authorization list.
 */
public class UserPermission
{
  /** The specific authorities of each system-defined authority. */
  private static final Map<String, List<String>> SYSTEM_DEFINED = new LinkedHashMap<String, List<String>>();
  static
  {
    SYSTEM_DEFINED.put("*ALL", Arrays.asList("*OBJOPR", "*OBJMGT", "*OBJEXIST", "*OBJALTER", "*OBJREF", "*READ", "*ADD", "*UPD", "*DLT", "*EXECUTE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
    SYSTEM_DEFINED.put("*CHANGE", Arrays.asList("*OBJOPR", "*READ", "*ADD", "*UPD", "*DLT", "*EXECUTE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
    SYSTEM_DEFINED.put("*USE", Arrays.asList("*OBJOPR", "*READ", "*EXECUTE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    SYSTEM_DEFINED.put("*EXCLUDE", Arrays.<String>asList()); //$NON-NLS-1$
  }

  private final String m_userID;
  private final TreeSet<String> m_authorities = new TreeSet<String>();
  private boolean m_fromAuthorizationList;

  /** The authority is a system-defined one or specific authorities separated by blanks, after *AUTL when from the authorization list (see getAuthorities). */
  public UserPermission(String userID, String objectAuthority)
  {
    m_userID = userID;
    m_fromAuthorizationList = objectAuthority.startsWith("*AUTL "); //$NON-NLS-1$
    setObjectAuthority(objectAuthority.substring(m_fromAuthorizationList ? 6 : 0));
  }

  public String getUserID()
  {
    return m_userID;
  }

  /** The system-defined authority the specific authorities make, or USER DEF. */
  public String getObjectAuthority()
  {
    for (Map.Entry<String, List<String>> e : SYSTEM_DEFINED.entrySet())
      if (m_authorities.equals(new TreeSet<String>(e.getValue())))
        return e.getKey();
    return "USER DEF"; //$NON-NLS-1$
  }

  public void setObjectAuthority(String authority)
  {
    m_authorities.clear();
    String a = authority.trim().toUpperCase(Locale.US);
    List<String> l = SYSTEM_DEFINED.get(a);
    // Any blank-separated list of specific authorities is accepted here, where the real
    // setObjectAuthority accepts only the system-defined values and rejects others.
    m_authorities.addAll(l != null ? l : Arrays.asList(a.split("\\s+"))); //$NON-NLS-1$
  }

  /** Whether the user has the specific authority (such as *OBJOPR or *READ). */
  public boolean hasAuthority(String authority)
  {
    return m_authorities.contains(authority);
  }

  public void setAuthority(String authority, boolean granted)
  {
    if (granted)
      m_authorities.add(authority);
    else
      m_authorities.remove(authority);
  }

  /** As the stand-in host keeps it: the system-defined authority, else the specific ones, after *AUTL when from the object's authorization list (none without one). */
  String getAuthorities(boolean hasAuthorizationList)
  {
    String name = getObjectAuthority();
    return (m_fromAuthorizationList && hasAuthorizationList ? "*AUTL " : "") + (name.equals("USER DEF") ? String.join(" ", m_authorities) : name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }

  public boolean isFromAuthorizationList()
  {
    return m_fromAuthorizationList;
  }

  public void setFromAuthorizationList(boolean fromAuthorizationList)
  {
    m_fromAuthorizationList = fromAuthorizationList;
  }
}
