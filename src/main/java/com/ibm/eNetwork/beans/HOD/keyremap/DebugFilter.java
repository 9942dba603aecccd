/*
 * A pass-through stage of the chain. Every pressed, released and typed event is traced first and
 * then forwarded unchanged to the next stage.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import java.awt.event.KeyEvent;

/**
 * Trace stage of the remap chain: writes each key event it sees, under its name, to the bean's
 * trace and passes it on unchanged.
 */
public class DebugFilter extends KeyFilter
{
   private final String name;
   private final HODPanelBean bean;

   public DebugFilter(String name, HODPanelBean bean)
   {
      this.name = name;
      this.bean = bean;
   }

   private void trace(String what, KeyEvent e)
   {
      // With no bean, nothing is traced, but the event is still forwarded. Each trace line holds
      // the name, the event kind, the hash key, the char code and a consumed mark.
      if (bean != null)
         bean.traceMessage(name + what + " " + Data.hashKey(e) + " char=" + (int) e.getKeyChar()
                           + (e.isConsumed() ? " consumed" : ""));
   }

   /**
    * Tracing happens before fireKeyEvent, so the consumed mark shows the event as this stage
    * received it, before any later stage has handled it.
    */
   public void keyPressed(KeyEvent e)
   {
      trace("keyPressed", e);
      fireKeyEvent(e);
   }

   public void keyReleased(KeyEvent e)
   {
      trace("keyReleased", e);
      fireKeyEvent(e);
   }

   public void keyTyped(KeyEvent e)
   {
      trace("keyTyped", e);
      fireKeyEvent(e);
   }
}
