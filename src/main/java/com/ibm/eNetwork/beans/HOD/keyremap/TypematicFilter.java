/*
 * Drops repeated presses of keys that the remap Data marks as non typematic, tracking the one such
 * key currently held by its Data.hashKey string; all other events are forwarded.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;

/**
 * Stops the auto repeat of keys that must not repeat (the non typematic keys of the remap data,
 * for example Enter or the modifiers): while such a key is held, its repeated presses are
 * dropped.
 */
public class TypematicFilter extends KeyFilter
{
   private final Data data;
   /**
    * Only one key is tracked. Pressing a second non typematic key replaces the first, so a repeat
    * of the first key is forwarded once and then becomes held again.
    */
   private String held;

   public TypematicFilter(Data data)
   {
      this.data = data;
   }

   public void keyPressed(KeyEvent e)
   {
      String key = Data.hashKey(e);
      if (data.isNonTypematicKey(key)) {
         if (key.equals(held)) {
            e.consume();
            return;
         }
         held = key;
      }
      fireKeyEvent(e);
   }

   public void keyReleased(KeyEvent e)
   {
      String key = Data.hashKey(e);
      // The key-code test clears held even when the release's hash key differs from the press, for
      // example when a modifier changed while the key was down.
      if (key.equals(held) || (held != null && Data.getKeyCode(held) == e.getKeyCode()))
         held = null;
      fireKeyEvent(e);
   }

   public void keyTyped(KeyEvent e)
   {
      // Typed events that an earlier handler already consumed are not forwarded.
      if (e.isConsumed())
         return;
      fireKeyEvent(e);
   }
}
