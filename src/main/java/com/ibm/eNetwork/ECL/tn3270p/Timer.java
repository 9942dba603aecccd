/*
 * Runs a one-shot countdown on its own thread, started in the constructor. start and stop set the
 * shared fields under the monitor and call notify. run waits until the timer is set and then waits
 * m_timeout ms. If neither start nor stop ran during that wait, it calls pop on each listener from
 * the timer thread. After a pop m_timeout is 0, so the thread waits until the next start or stop.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import java.util.Vector;

public class Timer
    implements Runnable
{


/**
 * Never set in the shown code, so every event carries 0.
 */
int fieldTimerid = 0;
  /**
   * Set by start and stop to show that the countdown was interrupted and not expired.
   */
  boolean m_request = false;
  boolean m_set = false;
  int m_timeout;
  Thread m_thread;
  boolean terminate;

  // Implement all Timers to push event to registered listeners
  protected transient Vector aTimerListener = null;



    public Timer()
    {
        terminate = false;
        m_thread = new Thread(this);
        m_thread.start();
    }


    public void addTimerListener(TimerListener newListener)
    {
	if (aTimerListener == null) {
	    aTimerListener = new Vector();
	}
	aTimerListener.addElement(newListener);
    }

    public void destroy()
    {
	terminate = true;
        m_thread.interrupt();
        try
        {
            m_thread.join();
        }
        catch(InterruptedException ex) { }
    }

    protected void firePop(TimerEvent event) {
	if (aTimerListener == null) {
	    return;
	}
	// The listener list is cloned, so listeners added or removed during a pop do not affect this
	// loop.
	Vector targets = (Vector)aTimerListener.clone();
	int size = targets.size();
	TimerListener target = null;
	for (int i=0; i<size; i++) {
	    target = (TimerListener)targets.elementAt(i);
	    if (target != null) {
		target.pop(event);
	    }
	}
    }


    public int getTimerid() {
	return fieldTimerid;
    }


    public void removeTimerListener(TimerListener oldListener)
    {
	if (aTimerListener != null) {
	    aTimerListener.removeElement(oldListener);
	}
    }

    public void run() {
	boolean timeout_expired = false;
	while(!terminate) {
	   synchronized(this)
	    {
		try
		{
		    while (!m_set) wait(0);
		    
		    m_request = false;
		    // With m_timeout at 0 this waits with no limit; start(0) therefore never pops.
		    wait(m_timeout);
		    if(!m_request) {
			timeout_expired = true;
			m_timeout = 0;
		    }
			
        	}
        	catch(InterruptedException e)
		{
            	    // An interrupt is printed and the loop goes on; it ends only once terminate is
            	    // true.
            	    System.out.println(e);
        	}
	    }

            if(timeout_expired) {
		// notify the listeners of the timer pop
		TimerEvent timerEvent = new TimerEvent(this, fieldTimerid);
		firePop(timerEvent);
		timeout_expired = false;
	    }
	}
    }


    public void setTimerid(int newTimerid) {
	fieldTimerid = newTimerid;
    }

  public synchronized void start(int amount)
  {
    // Calling start again while counting restarts the countdown with the new amount.
    m_request = true;
    m_set = true;
    m_timeout = amount;
    notify();
  }
  public synchronized void stop()
  {
    m_request = true;
    m_set = false;
    m_timeout = 0;
    notify();
  }
}
