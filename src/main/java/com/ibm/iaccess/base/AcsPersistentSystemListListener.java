/*
 * Defines the callback for changes to the persistent system list and the event it receives, which
 * pairs the list after the change with the list before it. Listeners register through the static
 * methods of AcsPersistentSystemList. The event's toString prints both lists by their unique keys.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Example Vendor Ltd.\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
public interface AcsPersistentSystemListListener
{
  
  public void persistentListChanged(AcsPersistentSystemListChangedEvent acspslce);
  
  @Copyright("Licensed Materials - Property of Example Vendor Ltd.\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
  public static class AcsPersistentSystemListChangedEvent
  {
    private final AcsPersistentSystemList m_new; 
    private final AcsPersistentSystemList m_old;
    
    /**
     * Package-private, so only code in this package can build events; both references are stored
     * as given, not copied.
     */
    AcsPersistentSystemListChangedEvent(AcsPersistentSystemList nu, AcsPersistentSystemList old)
    {
      m_new = nu;
      m_old = old;
    }
    
    public AcsPersistentSystemList getNew()
    {
      return m_new;
    }
    
    public AcsPersistentSystemList getOld()
    {
      return m_old;
    }
    
    public String toString()
    {
      return getClass() + " --  new=[" + m_new + "], old=[" + m_old + "]";
    }
  }
}
