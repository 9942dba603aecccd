/*
 * Keeps the registered working listeners and tells each of them when work starts or stops, with
 * every event carrying the source given to the constructor. Listeners are stored in a list, and an
 * array copy of that list is rebuilt after each add or remove. The fire methods walk that array.
 * The class is itself a listener, so any start or stop it receives is passed on to its own
 * listeners.
 */
package com.ibm.iaccess.base.gui.va;

import com.ibm.iaccess.Copyright;

import java.util.ArrayList;
import java.util.List;

@Copyright("Licensed Materials - Property of Example Vendor\n" +
			"5733-XJ1\n" +
			"(C) Copyright Example Vendor 2012, 2017.\n" +
			"All Rights Reserved.\n" +
						"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Example Vendor.\n")
 class VaWorkingEventSupport implements VaWorkingListener {
  /**
   * The fire methods and getListeners read this array. A change swaps in a new array rather than
   * editing the old one.
   */
  private transient VaWorkingListener listeners_[] = new VaWorkingListener[0];
  private transient List<VaWorkingListener> listenersV_ = new ArrayList<VaWorkingListener>();
  
  private final Object source_;

/**
 * This constructor should be called passing the source of the 
 * <code>VaWorkingEvent</code>.
 * 
 * @param source 
 */
  public VaWorkingEventSupport(Object source) {
	  this.source_ = source;
  }
  
  public synchronized void addWorkingListener(VaWorkingListener listener)
  {
    if (listener == null)
      throw new NullPointerException("listener");
    // Duplicates are kept, so a listener added twice is called twice per event.
    listenersV_.add(listener);
    synchronized (listeners_)
    {
      listeners_ = listenersV_.toArray(new VaWorkingListener[listenersV_.size()]);
    }
  }

  public synchronized void fireStartWorking()
  {
    for( int i = 0; i < listeners_.length; ++i)
    {
      // Each listener gets its own new event object built from source_.
      listeners_[i].startWorking(new VaWorkingEvent(source_));
    }
  }
 
  public synchronized void fireStopWorking() {
	    for( int i = 0; i < listeners_.length; ++i)
	    {
	      listeners_[i].stopWorking(new VaWorkingEvent(source_));
	    }	  
  }
  
  public synchronized void removeWorkingListener(VaWorkingListener listener)
  {
    if (null == listener)
      throw new NullPointerException("listener");
    // The first matching entry is removed, and the array is rebuilt only when something was
    // removed.
    if (listenersV_.remove(listener))
    {
      synchronized (listeners_)
      {
        listeners_ = listenersV_.toArray(new VaWorkingListener[listenersV_.size()]);
      }
    }
  }

  @Override
  public void startWorking(VaWorkingEvent event) {
    // The incoming event is dropped and a new one is fired with this object's own source.
    fireStartWorking();  
  }


  @Override
  public void stopWorking(VaWorkingEvent event) {
    fireStopWorking();
  }

  /**
   * @return an array of the current listeners.
   */
  protected VaWorkingListener[] getListeners() {
    // Callers get the same array the fire methods walk.
    return listeners_;
  }

}
