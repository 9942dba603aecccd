/*
 * Holds the properties being edited apart from the terminal until setData hands them over, then
 * drops its copy so the next read comes back from the terminal.
 */
package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/**
 * Customizer of the Terminal bean: it edits the terminal's properties; given a terminal it
 * starts from that terminal's properties.
 */
public class TerminalCustomizer extends HODCustomizer
{
   private Properties properties = new Properties();
   private Terminal terminal;

   public TerminalCustomizer()
   {
   }

   /**
    * The bean must be a Terminal; the customizer also listens to its property changes from here
    * on.
    */
   public void setObject(Object bean)
   {
      terminal = (Terminal) bean;
      setMethods = BeanUtil.getAllSetMethods(bean.getClass());
      terminal.addPropertyChangeListener(this);
      properties = terminal.getProperties();
   }

   public void setProperties(Properties props)
   {
      properties = props == null ? new Properties() : props;
   }

   /**
    * Gives the terminal the properties edited here (set with setProperties); without a terminal
    * or edits nothing happens. A vetoed property stops at that property. Afterwards getProperties
    * gives what the terminal took.
    */
   public void setData() throws java.beans.PropertyVetoException
   {
      // Nothing is sent when the edited object is the very one the terminal returned, compared by
      // identity.
      if (terminal != null && properties != null && properties != terminal.getProperties()) {
         try {
            terminal.setProperties(properties);
         } finally {
            // Cleared even when a property is vetoed, so getProperties reads the terminal's state
            // again rather than the rejected set.
            properties = null;
         }
      }
   }

   public Properties getProperties()
   {
      if (terminal != null && properties == null)
         properties = terminal.getProperties();
      return properties;
   }
}
