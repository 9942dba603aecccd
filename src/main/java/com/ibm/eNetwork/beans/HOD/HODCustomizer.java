/*
 * Abstract base for bean customiser panels: subclasses bind the bean in setObject, and
 * propertyChange re-fires each change of the bean from the panel, so listeners on the customiser
 * see it.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

/**
 * Base of the bean customizers: a panel that edits the bean given to setObject. The set
 * methods of the bean are kept in setMethods; property changes of the bean are told on to the
 * customizer's own listeners.
 */
public abstract class HODCustomizer extends HPanel implements Customizer, PropertyChangeListener
{
   /**
    * Never assigned in this class, so it stays null until set elsewhere.
    */
   protected Hashtable setMethods;

   public HODCustomizer()
   {
      super();
   }

   public abstract void setObject(Object bean);

   public void propertyChange(PropertyChangeEvent evt)
   {
      firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
   }
}
