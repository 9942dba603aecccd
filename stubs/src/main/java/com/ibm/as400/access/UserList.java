// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

/**
 * The user profiles of the host: the users in the stand-in host's user file (users.properties).
 */
public class UserList
{
  /** Selects user profiles (not group profiles). */
  public static final String USER = "*USER"; //$NON-NLS-1$

  private final AS400 m_system;
  private String m_userInfo = "*ALL"; //$NON-NLS-1$

  public UserList(AS400 system)
  {
    m_system = system;
  }

  /** Which profiles are listed: *ALL, *USER or *GROUP (the profiles marked group in the user file). */
  public void setUserInfo(String userInfo)
  {
    // Any value is taken without a check, and every value other than *ALL and *GROUP lists the
    // non-group profiles as *USER does; the real setUserInfo rejects values it does not know.
    m_userInfo = userInfo;
  }

  private Vector<User> m_loaded;

  /** Reads the list once; getLength and getUsers then answer from it until close. */
  public void load() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    m_loaded = null;
    m_loaded = new Vector<User>(Collections.list(getUsers()));
  }

  public int getLength() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    if (null == m_loaded)
      load();
    return m_loaded.size();
  }

  public void close()
  {
    m_loaded = null;
  }

  public Enumeration<User> getUsers() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    if (null != m_loaded)
      return m_loaded.elements();
    m_system.connectService(AS400.COMMAND);
    final Vector<User> users = new Vector<User>();
    final Properties p = new Properties();
    final File f = new File(StandInHost.getRoot(), "users.properties"); //$NON-NLS-1$
    if (f.exists())
    {
      try (InputStream in = new FileInputStream(f))
      {
        p.load(in);
      }
    }
    for (String name : new TreeSet<String>(p.stringPropertyNames()))
    {
      final boolean group = Arrays.asList(p.getProperty(name).split("\\s*,\\s*")).contains("group"); //$NON-NLS-1$ //$NON-NLS-2$
      if ("*ALL".equalsIgnoreCase(m_userInfo) || group == "*GROUP".equalsIgnoreCase(m_userInfo)) //$NON-NLS-1$ //$NON-NLS-2$
        users.add(new User(m_system, name));
    }
    return Collections.enumeration(users);
  }
}
