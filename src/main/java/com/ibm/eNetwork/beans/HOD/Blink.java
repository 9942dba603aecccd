/*
 * Runs one daemon thread, started by the constructor, that every half second flips a shared phase
 * and calls blink with it on each registered screen text.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Vector;

/**
 * The thread that makes blinking fields and the cursor blink: twice a second it tells every
 * registered screen text to show (round true) or hide (round false) its blinking fields.
 */
public class Blink extends Thread
{
   private static final long PERIOD = 500;

   private final Vector screens = new Vector();
   private boolean round;

   public Blink()
   {
      super("HOD blink");
      setDaemon(true);
      start();
   }

   public void registerScreenText(ScreenText st)
   {
      if (!screens.contains(st))
         screens.addElement(st);
   }

   public void deRegisterScreenText(ScreenText st)
   {
      screens.removeElement(st);
   }

   public void run()
   {
      while (true) {
         try {
            Thread.sleep(PERIOD);
         } catch (InterruptedException e) {
            // Interrupting the thread stops it; as a daemon it does not keep the program running.
            return;
         }
         round = !round;
         Object[] a;
         synchronized (screens) {
            // The blink calls work on a snapshot outside the lock, so registering or removing
            // screens meanwhile does not disturb the loop; a screen removed during a round may
            // still get one more call.
            a = screens.toArray();
         }
         for (int i = 0; i < a.length; i++) {
            try {
               ((ScreenText) a[i]).blink(round);
            } catch (RuntimeException e) {
               // one screen's failure does not stop the others blinking
            }
         }
      }
   }
}
