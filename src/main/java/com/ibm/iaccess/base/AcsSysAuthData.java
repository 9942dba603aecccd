/*
 * Holds the user name, password, passphrase flag and system object for one system, all fixed at
 * construction. The second constructor marks Kerberos use by storing the *KERBEROS marker as both
 * user name and password. isKerberos detects this by comparing the user name with the same marker,
 * so an instance built with explicit credentials whose name equals the marker also reports true.
 */
package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;

/**
 *  A per AS400 system instance container for immutable authentication data.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
/*package*/ final class AcsSysAuthData implements AcsConstants
{
  public final static String KERBEROS = "*KERBEROS";
  
  private final String m_username;
  private final String m_password;
  private final AS400  m_as400;
  private final boolean m_isPassphrase;

  /**
   *  Constructs an instance.
   *  @param  as400     the associated {@link AS400} system instance
   *  @param  username  the username associated with the AS400 system instance <i>(recommended to not be {@code null})</i>
   *  @param  password  the password                           <i>(recommended to not be {@code null})</i>
   *  @param  isPassphrase {@code true} if the password should be treated as a passphrase
   */
  /*package*/ AcsSysAuthData(AS400  as400, String username, String password, boolean isPassphrase)
  {
    m_username = username; // User name
    m_password = password; // Password
    m_as400    = as400;    // AS400 instance
    m_isPassphrase = isPassphrase; //true if password field should be treated as a passphrase
  }

  /*package*/ AcsSysAuthData(AS400 as400, boolean isPassphrase)
  {
    // kerberos
    m_username = KERBEROS;
    m_password = KERBEROS;
    m_as400    = as400;
    m_isPassphrase = isPassphrase;
  }

  /**
   *  Returns the username.
   *  @return the username
   */
  public String getUsername()
  {
    return m_username;
  }

  /**
   *  Returns the password.
   *  @return the password
   */
  public String getPassword()
  {
    return m_password;
  }

  public AS400 getAs400()
  {
    return m_as400;
  }
  
  public boolean isKerberos()
  {
    // With the constant on the left, a null user name yields false instead of throwing.
    return KERBEROS.equals(m_username);
  }
  
  public boolean isPassphrase()
  {
    // The flag is stored as given; the Kerberos constructor also takes it from its caller rather
    // than fixing it.
    return m_isPassphrase;
  }
}
