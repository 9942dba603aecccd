// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see Permission).
package com.ibm.as400.access;

/**
 * One user's (or *PUBLIC's) authority to an object: the system-defined authority (*ALL,
 * *CHANGE, *USE, *EXCLUDE, USER DEF) and whether it comes from the authorization list.
 */
public class UserPermission
{
  private final String m_userID;
  private String m_objectAuthority;
  private boolean m_fromAuthorizationList;

  public UserPermission(String userID, String objectAuthority)
  {
    m_userID = userID;
    m_objectAuthority = objectAuthority;
  }

  public String getUserID()
  {
    return m_userID;
  }

  public String getObjectAuthority()
  {
    return m_objectAuthority;
  }

  public void setObjectAuthority(String authority)
  {
    m_objectAuthority = authority;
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
