/*
 * Holds a read-only, synchronized snapshot of system configurations, built by passing each source
 * entry through getCopy instead of storing the given elements. Reads go to the private LinkedList
 * under the instance lock. Key lookups and toString work from each entry's unique key, and
 * equality works from element membership. Differences against another snapshot, and listener
 * registration, are forwarded to static methods of AcsSystemConfig.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/*
 * AcsPersistentSystemList is just a wrapper class around a list (LinkedList) that always contains AcsSystemConfig objects.
 * The list holds copies of the configs it was built from, and all modifying Collection operations throw
 * UnsupportedOperationException, so the contents cannot be changed through this class.
 */
@Copyright("Licensed Materials - Property of Example Vendor Ltd.\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
public class AcsPersistentSystemList implements Collection<AcsSystemConfig>, Cloneable
{
  /**
   * Set only by the constructor and by clone; no method adds or removes entries after that.
   */
  private List<AcsSystemConfig> m_list = null;
  
  AcsPersistentSystemList(List<AcsSystemConfig> list)
  {
    // Copying here means later changes to the caller's list do not show up in this one; a null
    // list fails with NullPointerException in the copy loop.
    m_list = cloneList(list);
  }
  
  // unique keys of all systems in the list, in list order
  private synchronized List<String> getAllUniqueKeys()
  {
    List<String> keys = new LinkedList<String>();
    for (AcsSystemConfig s : this)
    {
      keys.add(s.getUniqueKey());
    }
    return keys;
  }

  @AcsDeadCode
  public synchronized AcsPersistentSystemList subSetOfNonServiceAddrOnly()
  {
    return subsetServiceAddr(false);
  }

  @AcsDeadCode
  public synchronized AcsPersistentSystemList subSetOfServiceAddrOnly()
  {
    return subsetServiceAddr(true);
  }

  @AcsDeadCode
  private AcsPersistentSystemList subsetServiceAddr(boolean b)
  {
    LinkedList<AcsSystemConfig> subList = new LinkedList<AcsSystemConfig>();
    for (AcsSystemConfig s : this)
    {
      // Keeps the entries whose hasServiceAddress result equals the flag, so true selects those
      // with a service address and false those without; the result passes through the constructor
      // again and so gets its own copies.
      if (s.hasServiceAddress() == b)
        subList.add(s);
    }
    return new AcsPersistentSystemList(subList);
  }
    
  public synchronized boolean containsSystemWithKey(String key)
  {
    // Matching ignores case, so key "Sys1" matches an entry keyed "SYS1"; a null key never
    // matches, and an empty list gives false.
    for (String s : getAllUniqueKeys())
    {
      if (s.equalsIgnoreCase(key))
        return true;
    }
    return false;
  }
    
  public synchronized int size()
  {
    return m_list.size();
  }

  public synchronized boolean isEmpty()
  {
    return m_list.isEmpty();
  }

  public synchronized boolean contains(Object arg0)
  {
    // Configs are checked through their own isInCollection test against this list, while any other
    // object falls back to the list's equals-based search.
    return (arg0 instanceof AcsSystemConfig) ? ((AcsSystemConfig)arg0).isInCollection(this) : m_list.contains(arg0);
  }    

  public synchronized List<AcsSystemConfig> getDeletionsSince(AcsPersistentSystemList nascent)
  {
    // The earlier list is passed first and this list second, with DELS choosing which side of the
    // difference comes back; getAdditionsSince uses the same argument order with ADDS.
    return AcsSystemConfig.getDelta(nascent, this, AcsSystemConfig.LISTDELTA.DELS);    
  }
  
  public synchronized List<AcsSystemConfig> getAdditionsSince(AcsPersistentSystemList senile)
  {
    return AcsSystemConfig.getDelta(senile, this, AcsSystemConfig.LISTDELTA.ADDS);    
  }

  public synchronized Iterator<AcsSystemConfig> iterator()
  {
    return m_list.iterator();
  }

  public synchronized Object[] toArray()
  {
    return m_list.toArray();
  }

  public synchronized <K> K[] toArray(K[] a)
  {
    return m_list.toArray(a);
  }

  public synchronized boolean add(AcsSystemConfig e)
  {
    throw new UnsupportedOperationException();
  }

  public synchronized boolean remove(Object o)
  {
    throw new UnsupportedOperationException();
  }

  public synchronized boolean containsAll(Collection<?> c)
  {
    return m_list.containsAll(c);
  }

  public synchronized boolean addAll(Collection<? extends AcsSystemConfig> c)
  {
    throw new UnsupportedOperationException();
  }

  public synchronized boolean removeAll(Collection<?> c)
  {
    throw new UnsupportedOperationException();
  }

  public synchronized boolean retainAll(Collection<?> c)
  {
    throw new UnsupportedOperationException();
  }

  public synchronized void clear()
  {
    throw new UnsupportedOperationException();
  }

  public AcsPersistentSystemList clone()
  {
    try
    {
      // super.clone copies only the field reference, so m_list is replaced next; without that the
      // clone and the original would share one list.
      AcsPersistentSystemList acspsl = (AcsPersistentSystemList)super.clone();
      acspsl.m_list = this.cloneList(m_list);
      return acspsl;
    }
    catch (CloneNotSupportedException cnse)
    {
      // cannot happen, the class is Cloneable
      throw new AssertionError(cnse);
    }
  }

  private List<AcsSystemConfig> cloneList(List<AcsSystemConfig> list)
  {
    LinkedList<AcsSystemConfig> acssysconfigs = new LinkedList<AcsSystemConfig>();
    
    for (AcsSystemConfig s : list)
    {
      acssysconfigs.add(s.getCopy());
    }
    return acssysconfigs;
  }

  public String toString()
  {
    return Arrays.toString(getAllUniqueKeys().toArray());
  }
  
  /**
   * As a static synchronized method this locks on the class object rather than an instance;
   * removal takes no lock.
   */
  public synchronized static void addPersistentSystemListListener(AcsPersistentSystemListListener listener)
  {
    AcsSystemConfig.addPersistentSystemListListener(listener);
  }

  public static void removePersistentSystemListListener(AcsPersistentSystemListListener listener)
  {
    AcsSystemConfig.removePersistentSystemListListener(listener);
  }
  
  public boolean equals(Object other)
  {
    if (!(other instanceof AcsPersistentSystemList))
      return false;
    // Unequal hashes end the check early; matching hashes still need the full two-way containment
    // test below.
    if (hashCode() != other.hashCode())
      return false;
    // Containment both ways ignores order, so [A, B] equals [B, A]; containsAll here uses element
    // equals, not the isInCollection test that contains uses.
    return containsAll(((AcsPersistentSystemList) other)) && (((AcsPersistentSystemList) other).containsAll((this)));
  }
  
  public int hashCode()
  {
    AcsBaseUtilities.AcsHashish ash = new AcsBaseUtilities.AcsHashish();
    for (AcsSystemConfig s : this)
      ash.add(s);
    return ash.hashCode();
  }
}
