/*
 * A key event for the screen component whose consumed state is kept in step with the event it was
 * copied from.
 */
package com.ibm.eNetwork.beans.HOD.event;

import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 * Copy of a key event retargeted to the screen component; the filters mark it processed or
 * note that a modifier key was consumed.
 */
public class ScreenKeyEvent extends KeyEvent
{
   public boolean processed;
   public boolean modifierKeyConsumed;
   private KeyEvent original;

   public ScreenKeyEvent(KeyEvent e, Component source)
   {
      // The modifiers OR together the extended and the old-style masks, so the copy keeps
      // whichever bits the original had set.
      super(source, e.getID(), e.getWhen(), e.getModifiersEx() | e.getModifiers(), e.getKeyCode(), e.getKeyChar(), e.getKeyLocation());
      original = e;
      // A consumed original produces a copy that is already consumed.
      if (e.isConsumed())
         consume();
   }

   public KeyEvent getOrigKeyEvent() { return original; }

   /**
    * Consuming the copy also consumes the original, so any code still holding the original sees it
    * as consumed.
    */
   public void consume()
   {
      super.consume();
      if (original != null)
         original.consume();
   }
}
