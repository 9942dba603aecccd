// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;

/**
 * A licensed program product. The stand-in host has the products named in the system property
 * com.ibm.as400.access.standin.products (comma separated; default 5770SS1, the operating system).
 */
public class Product
{
  private final AS400 m_system;
  private final String m_productID;

  public Product(AS400 system, String productID)
  {
    m_system = system;
    m_productID = productID;
  }

  /**
   * The option is ignored, so isInstalled answers for the product ID alone. The library's Product
   * checks the given option of the product.
   */
  public Product(AS400 system, String productID, String productOption)
  {
    this(system, productID);
  }

  static String[] installed()
  {
    return System.getProperty("com.ibm.as400.access.standin.products", "5770SS1").split("\\s*,\\s*"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  public String getProductID()
  {
    return m_productID;
  }

  public boolean isInstalled() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.CENTRAL);
    String id = m_productID;
    if ("*OPSYS".equalsIgnoreCase(id)) //$NON-NLS-1$
      id = "5770SS1"; //$NON-NLS-1$
    for (String p : installed())
    {
      if (p.equalsIgnoreCase(id))
        return true;
    }
    return false;
  }
}
