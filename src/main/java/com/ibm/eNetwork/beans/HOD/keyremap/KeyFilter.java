/*
 * The base of the filter chain. Downstream listeners are kept in one multicaster, and each key
 * event is routed by its id to the matching method of the next listener.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.AWTEventMulticaster;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * One stage of the keyboard remap chain: it receives key events, may change, swallow or act on
 * them, and passes the rest on (fireKeyEvent) to the key listeners added to it, normally the
 * next stage.
 */
public class KeyFilter implements KeyListener
{
   /**
    * Null when nothing is attached. AWTEventMulticaster merges several listeners into one, so
    * every attached listener receives each event.
    */
   protected KeyListener keyListener;

   public KeyFilter()
   {
   }

   public synchronized void addKeyListener(KeyListener l)
   {
      keyListener = AWTEventMulticaster.add(keyListener, l);
   }

   public synchronized void removeKeyListener(KeyListener l)
   {
      keyListener = AWTEventMulticaster.remove(keyListener, l);
   }

   /** Passes the event on to the listeners of this filter. */
   protected void fireKeyEvent(KeyEvent e)
   {
      // Copied to a local first so that a concurrent add or remove cannot change it between the
      // null check and the call.
      KeyListener l = keyListener;
      if (l == null)
         return;
      switch (e.getID()) {
         case KeyEvent.KEY_PRESSED:
            l.keyPressed(e);
            break;
         case KeyEvent.KEY_RELEASED:
            l.keyReleased(e);
            break;
         case KeyEvent.KEY_TYPED:
            l.keyTyped(e);
            break;
         // Events with any other id are dropped without notice.
         default:
            break;
      }
   }

   /**
    * Handles one key event of any kind. The base filter passes it on unchanged; subclasses
    * override this (or the single keyPressed/keyReleased/keyTyped methods) to change that.
    */
   public void processKeyEvent(KeyEvent e)
   {
      fireKeyEvent(e);
   }

   /**
    * All three entry points go through processKeyEvent, so a subclass that overrides only that
    * method sees every kind of key event.
    */
   public void keyPressed(KeyEvent e)
   {
      processKeyEvent(e);
   }

   public void keyReleased(KeyEvent e)
   {
      processKeyEvent(e);
   }

   public void keyTyped(KeyEvent e)
   {
      processKeyEvent(e);
   }
}
