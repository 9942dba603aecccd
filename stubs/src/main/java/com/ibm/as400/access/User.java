// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;
import java.util.Locale;

/**
 * A user profile of the host: the users in the stand-in host's user file. The home directory is
 * /home/NAME in the host's file system.
 */
public class User
{
  public static final String SPECIAL_AUTHORITY_ALL_OBJECT = "*ALLOBJ"; //$NON-NLS-1$
  public static final String SPECIAL_AUTHORITY_JOB_CONTROL = "*JOBCTL"; //$NON-NLS-1$
  public static final String SPECIAL_AUTHORITY_SECURITY_ADMINISTRATOR = "*SECADM"; //$NON-NLS-1$

  private final AS400 m_system;
  private final String m_name;

  public User(AS400 system, String name)
  {
    m_system = system;
    // A null name becomes an empty name here, where the real constructor throws
    // NullPointerException.
    m_name = null == name ? "" : name.trim().toUpperCase(Locale.US); //$NON-NLS-1$
  }

  public String getName()
  {
    return m_name;
  }

  private String[] fields() throws AS400SecurityException, IOException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.COMMAND);
    final String[] f = StandInHost.getUserFields(m_name);
    if (null == f)
      throw new ObjectDoesNotExistException("/QSYS.LIB/" + m_name + ".USRPRF"); //$NON-NLS-1$ //$NON-NLS-2$
    return f;
  }

  public boolean exists() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.COMMAND);
    return null != StandInHost.getUserFields(m_name);
  }

  public String getHomeDirectory() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    fields();
    // The path is always built from the name, whereas the real method returns the home directory
    // stored in the profile.
    return "/home/" + m_name; //$NON-NLS-1$
  }

  public String getDescription() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    for (String f : fields())
    {
      if (f.startsWith("text=")) //$NON-NLS-1$
        return f.substring(5);
    }
    return ""; //$NON-NLS-1$
  }

  public boolean hasSpecialAuthority(String authority) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    for (String f : fields())
    {
      if (f.equalsIgnoreCase(authority) || f.equalsIgnoreCase(SPECIAL_AUTHORITY_ALL_OBJECT))
        return true;
    }
    return false;
  }

  @Override
  public String toString()
  {
    return m_name;
  }
}
