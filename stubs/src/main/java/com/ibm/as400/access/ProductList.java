// Stand-in for the host client library (com.ibm.as400.access): written from its callers in this
// program, working against the plain stand-in host on this machine (see StandInHost).
package com.ibm.as400.access;

import java.io.IOException;

/**
 * The list of products installed on the host.
 */
public class ProductList
{
  private final AS400 m_system;
  private String m_filter = "*ALL"; //$NON-NLS-1$
  private String m_option = "*ALL"; //$NON-NLS-1$

  public ProductList(AS400 system)
  {
    m_system = system;
  }

  public void setProductFilter(String filter)
  {
    m_filter = filter;
  }

  public void setProductOption(String option)
  {
    m_option = option;
  }

  public Product[] getProducts() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
  {
    m_system.connectService(AS400.CENTRAL);
    final String[] ids = Product.installed();
    final Product[] ret = new Product[ids.length];
    for (int i = 0; i < ids.length; ++i)
      ret[i] = new Product(m_system, ids[i], m_option);
    return ret;
  }
}
