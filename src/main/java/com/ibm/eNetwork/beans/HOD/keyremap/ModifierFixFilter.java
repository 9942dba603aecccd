/*
 * Filters key events so that each modifier key's press and release alternate. Five flags record
 * which of Shift, Control, Alt, AltGraph and Meta are held, and keyPressed and keyReleased consult
 * and update them. Events that would break the alternation are not forwarded through fireKeyEvent,
 * and keys that Data.isModifier rejects pass through unchanged.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;

/**
 * Keeps the modifier state right: some systems send a modifier key's release without its
 * press, or a press twice. A release whose press was not seen is dropped, a repeated press of a
 * held modifier is dropped.
 */
public class ModifierFixFilter extends KeyFilter
{
   /**
    * One flag per modifier, true between a forwarded press and its release. All flags start false,
    * so the first event accepted for a modifier is a press.
    */
   private boolean shift, ctrl, alt, altGraph, meta;

   public ModifierFixFilter()
   {
   }

   /**
    * Key codes other than the five read as not held.
    */
   private boolean state(int keyCode)
   {
      switch (keyCode) {
         case KeyEvent.VK_SHIFT: return shift;
         case KeyEvent.VK_CONTROL: return ctrl;
         case KeyEvent.VK_ALT: return alt;
         case KeyEvent.VK_ALT_GRAPH: return altGraph;
         case KeyEvent.VK_META: return meta;
         default: return false;
      }
   }

   private void set(int keyCode, boolean down)
   {
      switch (keyCode) {
         case KeyEvent.VK_SHIFT: shift = down; break;
         case KeyEvent.VK_CONTROL: ctrl = down; break;
         case KeyEvent.VK_ALT: alt = down; break;
         case KeyEvent.VK_ALT_GRAPH: altGraph = down; break;
         case KeyEvent.VK_META: meta = down; break;
         default: break;
      }
   }

   public void keyPressed(KeyEvent e)
   {
      int c = e.getKeyCode();
      if (Data.isModifier(c)) {
         if (state(c))
            return;
         set(c, true);
      }
      fireKeyEvent(e);
   }

   public void keyReleased(KeyEvent e)
   {
      int c = e.getKeyCode();
      if (Data.isModifier(c)) {
         if (!state(c))
            return;
         set(c, false);
      }
      fireKeyEvent(e);
   }
}
