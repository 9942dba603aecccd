// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * The authorities of an object on the host (path /QSYS.LIB/LIB.LIB/OBJ.TYPE or an IFS path).
 * The stand-in host keeps them in authorities.properties under its root, one line per value:
 * PATH.owner, PATH.pgp, PATH.autl (an authorization list of StandInSecurity), PATH.sensitivity
 * (of a document or folder) and PATH.user.USER (the user's authority: a system-defined one or
 * specific authorities, after *AUTL when it comes from the authorization list). An object
 * without lines there is owned by the user that signed on and
 * gives *PUBLIC *CHANGE (the host's default create authority); its owner has *ALL. A new owner or
 * primary group takes effect on commit, which refuses a profile the host does not have (CPF2204);
 * the stand-in host takes any profile as a primary group.
 */
public class Permission
{
  static final Object g_lock = new Object();

  private final AS400 m_system;
  private final String m_path;
  private String m_owner;
  private String m_primaryGroup;
  private String m_authorizationList;
  /** The owner and primary group before a change commit has yet to make, else null. */
  private String m_formerOwner;
  private String m_formerGroup;
  private boolean m_revokeFormerOwner;
  private boolean m_revokeFormerGroup;
  private int m_sensitivityLevel;
  private final Vector<UserPermission> m_users = new Vector<UserPermission>();

  /**
   * The object itself is never looked up, so a path the host lacks still gives a Permission with
   * the default owner and authorities; only an authorization-list path is checked. The library's
   * constructor reads the authorities from the host and fails for an object that is not there.
   */
  public Permission(AS400 system, String path) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    m_system = system;
    m_path = path.toUpperCase(Locale.US);
    Properties p = load();
    String user = system.getUserId() == null ? "QSECOFR" : system.getUserId().toUpperCase(Locale.US); //$NON-NLS-1$
    m_owner = p.getProperty(m_path + ".owner", user); //$NON-NLS-1$
    m_primaryGroup = p.getProperty(m_path + ".pgp", "*NONE"); //$NON-NLS-1$ //$NON-NLS-2$
    m_authorizationList = p.getProperty(m_path + ".autl", "*NONE"); //$NON-NLS-1$ //$NON-NLS-2$
    m_sensitivityLevel = Integer.parseInt(p.getProperty(m_path + ".sensitivity", "0")); //$NON-NLS-1$ //$NON-NLS-2$
    // An authorization list is there once CRTAUTL made it (StandInSecurity).
    if (m_path.matches("/QSYS\\.LIB/[^/]+\\.AUTL") && !StandInSecurity.exists(m_path.substring(10, m_path.length() - 5))) //$NON-NLS-1$
      throw new ObjectDoesNotExistException(m_path);
    String prefix = m_path + ".user."; //$NON-NLS-1$
    boolean any = false;
    for (String k : p.stringPropertyNames())
      if (k.startsWith(prefix))
      {
        m_users.add(new UserPermission(k.substring(prefix.length()), p.getProperty(k)));
        any = true;
      }
    if (!any)
    {
      m_users.add(new UserPermission(m_owner, "*ALL")); //$NON-NLS-1$
      m_users.add(new UserPermission("*PUBLIC", "*CHANGE")); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  private static File file()
  {
    return new File(StandInHost.getRoot(), "authorities.properties"); //$NON-NLS-1$
  }

  static Properties load() throws IOException
  {
    Properties p = new Properties();
    synchronized (g_lock)
    {
      File f = file();
      if (f.exists())
        try (InputStream in = new FileInputStream(f))
        {
          p.load(in);
        }
    }
    return p;
  }

  /** QSYS.QSTANDIN_OWNER(path): the owner kept for the object, else null (the catalog's own owner stands). */
  public static String owner(String path) throws IOException
  {
    return load().getProperty(path.toUpperCase(Locale.US) + ".owner"); //$NON-NLS-1$
  }

  public AS400 getSystem()
  {
    return m_system;
  }

  public String getObjectPath()
  {
    return m_path;
  }

  public String getOwner()
  {
    return m_owner;
  }

  public String getPrimaryGroup()
  {
    return m_primaryGroup;
  }

  public String getAuthorizationList()
  {
    return m_authorizationList;
  }

  public void setAuthorizationList(String authorizationList)
  {
    m_authorizationList = authorizationList;
  }

  /** Makes the profile the object's owner on commit, with *ALL; the former owner keeps its authority unless revoked. */
  public void setOwner(String owner, boolean revokeOldAuthority)
  {
    if (m_formerOwner == null)
      m_formerOwner = m_owner;
    m_owner = owner.toUpperCase(Locale.US);
    m_revokeFormerOwner = revokeOldAuthority;
  }

  /** Makes the group profile (or *NONE) the object's primary group on commit; the former group keeps its authority unless revoked. */
  public void setPrimaryGroup(String primaryGroup, boolean revokeOldAuthority)
  {
    if (m_formerGroup == null)
      m_formerGroup = m_primaryGroup;
    m_primaryGroup = primaryGroup.toUpperCase(Locale.US);
    m_revokeFormerGroup = revokeOldAuthority;
  }

  /** The sensitivity level of a document or folder: 0 none, 1 personal, 2 private, 3 confidential. */
  public int getSensitivityLevel()
  {
    return m_sensitivityLevel;
  }

  public void setSensitivityLevel(int sensitivityLevel)
  {
    m_sensitivityLevel = sensitivityLevel;
  }

  public UserPermission getUserPermission(String userID)
  {
    for (UserPermission u : m_users)
      if (u.getUserID().equalsIgnoreCase(userID))
        return u;
    return null;
  }

  /** Authorizes a user or group to the object, with *EXCLUDE until its authority is set; commit writes it. */
  public void addAuthorizedUser(String userProfileName)
  {
    // This always adds a plain UserPermission, whatever the path. The library's Permission adds
    // the kind that fits the object's file system (QSYS, document library or root).
    if (getUserPermission(userProfileName) == null)
      m_users.add(new UserPermission(userProfileName.toUpperCase(Locale.US), "*EXCLUDE")); //$NON-NLS-1$
  }

  /** Takes the user's authority to the object away; commit writes it. */
  public void removeAuthorizedUser(String userProfileName)
  {
    m_users.remove(getUserPermission(userProfileName));
  }

  public Enumeration<UserPermission> getUserPermissions()
  {
    return m_users.elements();
  }

  public int getUserPermissionCount()
  {
    return m_users.size();
  }

  /** Writes the object's authorities to the stand-in host; nothing is written when a profile or authorization list named is not there. */
  public void commit() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    Vector<String> names = new Vector<String>();
    names.add(m_owner);
    if (!"*NONE".equals(m_primaryGroup)) //$NON-NLS-1$
      names.add(m_primaryGroup);
    for (UserPermission u : m_users)
      if (!"*PUBLIC".equalsIgnoreCase(u.getUserID())) //$NON-NLS-1$
        names.add(u.getUserID());
    for (String name : names)
      if (!StandInHost.userExists(name))
        throw new AS400Exception(new AS400Message[] { new AS400Message("CPF2204", "User profile " + name + " not found.", 40, AS400Message.ESCAPE) }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    if (!m_authorizationList.equalsIgnoreCase("*NONE") && !StandInSecurity.exists(m_authorizationList)) //$NON-NLS-1$
      throw new AS400Exception(new AS400Message[] { StandInSecurity.notFound(m_authorizationList) });
    if (m_formerOwner != null && !m_formerOwner.equals(m_owner))
    {
      if (m_revokeFormerOwner)
        removeAuthorizedUser(m_formerOwner);
      addAuthorizedUser(m_owner);
      getUserPermission(m_owner).setObjectAuthority("*ALL"); //$NON-NLS-1$
    }
    if (m_formerGroup != null && !m_formerGroup.equals(m_primaryGroup))
    {
      if (m_revokeFormerGroup)
        removeAuthorizedUser(m_formerGroup);
      if (!"*NONE".equals(m_primaryGroup)) //$NON-NLS-1$
        addAuthorizedUser(m_primaryGroup);
    }
    m_formerOwner = null;
    m_formerGroup = null;
    synchronized (g_lock)
    {
      Properties p = load();
      for (String k : p.stringPropertyNames())
        if (k.startsWith(m_path + ".")) //$NON-NLS-1$
          p.remove(k);
      p.setProperty(m_path + ".owner", m_owner); //$NON-NLS-1$
      p.setProperty(m_path + ".pgp", m_primaryGroup); //$NON-NLS-1$
      p.setProperty(m_path + ".autl", m_authorizationList.toUpperCase(Locale.US)); //$NON-NLS-1$
      if (m_sensitivityLevel != 0)
        p.setProperty(m_path + ".sensitivity", String.valueOf(m_sensitivityLevel)); //$NON-NLS-1$
      for (UserPermission u : m_users)
        p.setProperty(m_path + ".user." + u.getUserID().toUpperCase(Locale.US), u.getAuthorities(!m_authorizationList.equalsIgnoreCase("*NONE"))); //$NON-NLS-1$ //$NON-NLS-2$
      store(p);
    }
  }

  /** Writes the stand-in host's authorities (the caller holds g_lock). */
  static void store(Properties p) throws IOException
  {
    File f = file();
    f.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(f))
    {
      p.store(out, "Object authorities of the stand-in host"); //$NON-NLS-1$
    }
  }
}
