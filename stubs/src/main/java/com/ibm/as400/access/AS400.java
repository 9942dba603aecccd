// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;
import java.util.BitSet;

import org.ietf.jgss.GSSManager;

/**
 * A connection to a host system, signed on as one user. Services are marked connected when first
 * used and ended by the disconnect methods.
 */
public class AS400
{
  public static final int FILE = 0;
  public static final int PRINT = 1;
  public static final int COMMAND = 2;
  public static final int DATAQUEUE = 3;
  public static final int DATABASE = 4;
  public static final int RECORDACCESS = 5;
  public static final int CENTRAL = 6;
  public static final int SIGNON = 7;

  public static final int AUTHENTICATION_SCHEME_PASSWORD = 0;
  public static final int AUTHENTICATION_SCHEME_GSS_TOKEN = 1;

  private final String m_systemName;
  private final String m_userId;
  private char[] m_password;
  private boolean m_isGuiAvailable = true;
  private static GSSManager g_gssManager = null;
  private boolean m_isSignedOn = false;
  private final BitSet m_connected = new BitSet();

  public AS400(String systemName, String userId, char[] password)
  {
    m_systemName = null == systemName ? "" : systemName.trim(); //$NON-NLS-1$
    m_userId = null == userId ? "" : userId.trim().toUpperCase(java.util.Locale.US); //$NON-NLS-1$
    m_password = null == password ? new char[0] : password.clone();
  }

  public AS400(String systemName, String userId, String password)
  {
    this(systemName, userId, null == password ? null : password.toCharArray());
  }

  /**
   * A new connection object for the same system and user.
   */
  public AS400(AS400 other)
  {
    this(other.m_systemName, other.m_userId, other.m_password);
    m_isGuiAvailable = other.m_isGuiAvailable;

  }

  public String getSystemName()
  {
    return m_systemName;
  }

  public String getUserId()
  {
    return m_userId;
  }

  /**
   * Whether the connection may show its own dialogs; the stand-in shows none and takes no veto.
   */
  public void setGuiAvailable(boolean isGuiAvailable) throws java.beans.PropertyVetoException
  {
    m_isGuiAvailable = isGuiAvailable;
  }

  public static void setGSSManager(GSSManager manager)
  {
    g_gssManager = manager;
  }

  public int getAuthenticationScheme()
  {
    // Always the password scheme here; the library reports the scheme the object was built with,
    // such as a GSS token.
    return AUTHENTICATION_SCHEME_PASSWORD;
  }

  /**
   * Signs on to the host, checking user and password.
   */
  public synchronized void validateSignon() throws AS400SecurityException, IOException
  {
    StandInHost.checkReachable(m_systemName);
    StandInHost.signon(m_userId, new String(m_password), false);
    // Here signing on marks SIGNON connected on this object. The library's validateSignon checks
    // the password over a separate connection and leaves this object's services unconnected.
    m_isSignedOn = true;
    m_connected.set(SIGNON);
  }

  /** Signs on if not yet done and marks the service connected. */
  synchronized void connectService(int service) throws AS400SecurityException, IOException
  {
    if (!m_isSignedOn)
      validateSignon();
    m_connected.set(service);
  }

  public synchronized boolean isConnected(int service)
  {
    return m_connected.get(service);
  }

  public synchronized boolean isConnected()
  {
    return !m_connected.isEmpty();
  }

  public synchronized boolean isConnectionAlive()
  {
    if (m_connected.isEmpty())
      return false;
    try
    {
      StandInHost.checkReachable(m_systemName);
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }

  public synchronized void disconnectService(int service)
  {
    m_connected.clear(service);
  }

  public synchronized void disconnectAllServices()
  {
    m_connected.clear();
  }

  public void changePassword(String oldPassword, String newPassword) throws AS400SecurityException, IOException
  {
    StandInHost.checkReachable(m_systemName);
    StandInHost.changePassword(m_userId, oldPassword, newPassword);
    m_password = newPassword.toCharArray();
  }

  public int getVersion() throws AS400SecurityException, IOException
  {
    connectService(SIGNON);
    return StandInHost.getVRM()[0];
  }

  public int getRelease() throws AS400SecurityException, IOException
  {
    connectService(SIGNON);
    return StandInHost.getVRM()[1];
  }

  public int getModification() throws AS400SecurityException, IOException
  {
    connectService(SIGNON);
    return StandInHost.getVRM()[2];
  }

  /** Version, release and modification in one number, as generateVRM makes it. */
  public int getVRM() throws AS400SecurityException, IOException
  {
    final int[] vrm = StandInHost.getVRM();
    connectService(SIGNON);
    return generateVRM(vrm[0], vrm[1], vrm[2]);
  }

  public static int generateVRM(int version, int release, int modification)
  {
    // No range check here; the library throws ExtendedIllegalArgumentException for a version,
    // release or modification outside its field.
    return (version << 16) + (release << 8) + modification;
  }

  /** The host's character set: EBCDIC 37. */
  public int getCcsid()
  {
    return 37;
  }

  String getPasswordForStandIn()
  {
    return new String(m_password);
  }

  @Override
  public String toString()
  {
    return m_systemName;
  }
}
