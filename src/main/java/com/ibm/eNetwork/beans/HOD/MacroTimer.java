/*
 * Keeps a list of named countdown timers, each owned by a PlayThread, and advances them from one
 * daemon thread. Play threads call the synchronized start, stop, pause, resume, clear and lookup
 * methods, and each timer pass runs under the same lock, so these never interleave with one
 * another. Each second run adds 1000 ms to every active timer. An expired timer is reported
 * through its play thread's timeout method and removed, and the others fire a tick tock event to
 * the macro's listeners. dispose ends the loop and empties the list.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.MacroTickTockEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockListener;

import java.util.Vector;

/** 
 *  Helper object for HOD Macro Interpreter.  This thread is used to manage
 *  all timer related work for a macro.  It is a daemon thread, so it will
 *  automatically exit when all non-daemon threads exit, but can be notified 
 *  another way through the dispose method.
 */
class MacroTimer extends Thread {

   /**
    * One timer entry, matched by its owning play thread's identity (==) plus its name, so two play
    * threads can use the same name independently. accumTime counts milliseconds while the timer is
    * active, and macName stays null when the three-argument constructor is used.
    */
   class TimerMap {
      PlayThread pt;
      int timeout;
      int accumTime;
      String macName;
      String name;
      boolean active;
      boolean done;

      public TimerMap(PlayThread pt, String name, int timeout) {
         this.pt = pt;
         this.timeout = timeout;
         if (name == null) 
            this.name = null;
         else
            this.name = name;
         this.accumTime = 0;
         this.active = true;
	 this.done = false;
      }

      public TimerMap(PlayThread pt, String macName, String name, int timeout) {
         this.pt = pt;
         this.timeout = timeout;
         this.macName = macName;
         if (name == null) 
            this.name = null;
         else
            this.name = name;
         this.accumTime = 0;
         this.active = true;
	 this.done = false;
      }

   }


   /**
    * Loop flag for run; once dispose clears it, the loop exits after its current pass.
    */
   boolean active = false;
   /**
    * Holds TimerMap entries rather than event listeners; the tick tock listeners are kept on the
    * play thread's macro.
    */
   private Vector listeners;   

   public MacroTimer() {
      active = true;
      listeners = new Vector(0);
      // Daemon status has to be set before the thread is started, otherwise setDaemon throws.
      setDaemon(true);
   }

   public synchronized void clearTimer(PlayThread pt) {
      TimerMap tMap;
   
      // Removes every timer belonging to pt, whatever its name or paused state.
      for(int i = 0; i < listeners.size(); i++) {
         tMap = (TimerMap)listeners.elementAt(i);
        
           if(pt == tMap.pt) {
              listeners.removeElement(tMap);
              // Stepping back keeps the element that shifted into slot i from being skipped: with
              // entries A(pt), B(pt), C, removing A moves B to index 0, and i-- makes the next
              // pass check it.
              i--;
           }
      }
   }

   private String dumpListeners() {
      TimerMap tMap;
      String retStr = new String("");
            
      for(int i = 0; i < listeners.size(); i++) {
         tMap = (TimerMap)listeners.elementAt(i);
         retStr = retStr + tMap.name + " ";
      }
      return retStr;
   }

   public synchronized void stopTimer(PlayThread pt, String name) {
      TimerMap tMap;
      // The cached size shrinks with each removal, so the bound tracks the list and every entry
      // matching pt and name is removed, not just the first; name must be non-null.
      int listenersSize = listeners.size();

      for(int i = 0; i < listenersSize; i++) {
         tMap = (TimerMap)listeners.elementAt(i);
         if(pt == tMap.pt && name.equals(tMap.name)) {
            tMap.active = false;
            listeners.removeElement(tMap);
            i--;
            listenersSize--;
         }
      }
   }


   public synchronized void startTimer(PlayThread pt, String name, int timeout) {
      // There is no duplicate check; a second start with the same name adds another entry, and
      // stopTimer would remove both.
      listeners.addElement(new TimerMap(pt, name, timeout));
   }



   public synchronized void startTimer(PlayThread pt, String macName, String name, int timeout) {
      listeners.addElement(new TimerMap(pt, macName, name, timeout));
   }


   public synchronized void pauseTimer(PlayThread pt, String name) {
      TimerMap tMap;

      // A paused entry stays in the list, but run skips it, so accumTime freezes until resumeTimer
      // makes it active again and counting continues from the stored value.
      for(int i = 0; i < listeners.size(); i++) {
         tMap = (TimerMap)listeners.elementAt(i);
         if(pt == tMap.pt && name.equals(tMap.name))
            tMap.active = false;
      }
   }

   public synchronized void resumeTimer(PlayThread pt, String name) {
      TimerMap tMap;

      for(int i = 0; i < listeners.size(); i++) {
         tMap = (TimerMap)listeners.elementAt(i);
         if(pt == tMap.pt && name.equals(tMap.name))
            tMap.active = true;
      }
   }


   public synchronized void pauseTimer(PlayThread pt) {
      TimerMap tMap;

      for(int i = 0; i < listeners.size(); i++) {
         tMap = (TimerMap)listeners.elementAt(i);
         if(pt == tMap.pt)
            tMap.active = false;
      }
   }

   public synchronized void resumeTimer(PlayThread pt) {
      TimerMap tMap;

      for(int i = 0; i < listeners.size(); i++) {
         tMap = (TimerMap)listeners.elementAt(i);
         if(pt == tMap.pt)
            tMap.active = true;
      }
   }

   /**
    * name must be non-null, since equals is called on it; paused timers still count as existing.
    */
   public synchronized boolean timerExists(PlayThread pt, String name) {
      int i;


      for(i=0; i < listeners.size(); i++) {
         TimerMap tMap = (TimerMap)listeners.elementAt(i);
         if(pt == tMap.pt && name.equals(tMap.name)) {
            return true;
         }
      }

      return false;
   }


   /**
    *  Thread run method.  Once per second every active timer is advanced;
    *  timers that have reached their timeout notify their play thread and are
    *  removed, the others fire a tick tock event.
    */
   public void run() {

      TimerMap tMap;

      while (active == true) {
         try {
	    synchronized (this) {
               // wait for 1 second
               wait(1000);
            
               // check time on each timer, remove ones that have expired
               for(int i = 0; i < listeners.size(); i++) {
                  tMap = (TimerMap) listeners.elementAt(i);
                  if (tMap.active) {
	             // Each pass adds a fixed 1000 ms. With timeout 2500, the first two passes reach
	             // 1000 and 2000 and fire tick tock events, and the third reaches 3000 and times
	             // out.
	             tMap.accumTime +=1000;
                     if (tMap.accumTime >= tMap.timeout) {
                        // The timeout is delivered on this timer thread while it holds the lock.
                        tMap.pt.timeout(tMap.macName, tMap.name);
                        tMap.active = false;
                        listeners.removeElement(tMap);
                        i--;
                     }
                     else {
                        fireTickTockEvent( tMap );
                     }
                  }
               }
            }
         } catch (InterruptedException ex)
         {
            // An interrupt is only printed, and the loop carries on while active is true.
            ex.printStackTrace();
         }
      }
   }

   /**
    *  Stops the timer thread and drops all timers.
    */
   public void dispose() {
      active = false;
      listeners.removeAllElements();
   }

   private void fireTickTockEvent(TimerMap tMap) {
      MacroTickTockEvent e;
      Vector tickTockListeners;

      try {
         // The last argument is the time left, for example timeout 5000 minus accumTime 2000 gives
         // 3000 ms.
         e = new MacroTickTockEvent( tMap.pt.mMacro, tMap.pt.pendingNxtScrns, tMap.timeout, tMap.accumTime, tMap.timeout - tMap.accumTime);
         // Listeners are called on a copy, last to first; any exception, including one thrown by a
         // listener, is logged below, so the timer pass continues.
         tickTockListeners = (Vector) tMap.pt.mMacro.tickTockListeners.clone();
         for (int i = tickTockListeners.size()-1; i >= 0; i--) {
            ((MacroTickTockListener) tickTockListeners.elementAt(i)).macroTickTockEvent(e);
         }
      } catch (Exception ex) {
         tMap.pt.mMacro.logExceptionEntry(
            "MacroTimer.fireTickTockEvent(): " + tMap.pt.mMacro.nls.get("KEY_M_INTERAL_ERR"), ex, 10);
      }
   }
}
