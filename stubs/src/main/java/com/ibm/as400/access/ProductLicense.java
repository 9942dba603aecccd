// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;

/**
 * A license for a product, requested from the host's license management. The stand-in host has
 * no licenses to give: every request is refused (LICENSE_NOT_AVAILABLE).
 */
public class ProductLicense
{
  private AS400 m_system;
  private final String m_productID;
  private final String m_featureID;
  private boolean m_isHeld = false;

  public ProductLicense(AS400 system, String productID, String featureID, String release)
  {
    m_system = system;
    m_productID = productID;
    m_featureID = featureID;
  }

  public void setSystem(AS400 system)
  {
    m_system = system;
  }

  public void request() throws AS400SecurityException, IOException, LicenseException
  {
    m_system.connectService(AS400.CENTRAL);
    throw new LicenseException(LicenseException.LICENSE_NOT_AVAILABLE, "No license for " + m_productID + " feature " + m_featureID + " is available."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /** The number of users the license allows; the stand-in host holds no licenses. */
  public int getUsageLimit()
  {
    return m_isHeld ? 1 : 0;
  }

  public void release()
  {
    // This only clears the flag. The library's release hands the license back to the host's
    // license management.
    m_isHeld = false;
  }
}
