/*
 * Keeps a list of HelpListener objects. On each button press it computes a context number from the
 * statement type and the selected tab, and sends one HelpEvent carrying it to every listener.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.sqlassist.SQLAssistPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Listener of the wizard's help button. It turns the press into a HelpEvent whose context is
 * statementType * 100 + the index of the selected notebook tab (e.g. 102 for the third tab of an
 * SQL query wizard) and passes it to its help listeners.
 */
public class SQLAssistHelpListener implements ActionListener
{
   private final SQLAssistPanel resource;
   private final Environment env;
   private final int statementType;
   private final Vector helpListeners = new Vector();

   public SQLAssistHelpListener(SQLAssistPanel resource, Environment env, int statementType)
   {
      this.resource = resource;
      this.env = env;
      this.statementType = statementType;
   }

   public void addHelpListener(HelpListener l)
   {
      // Null and duplicate listeners are skipped, so each listener gets at most one event per
      // press.
      if (l != null && !helpListeners.contains(l))
         helpListeners.addElement(l);
   }

   public void removeHelpListener(HelpListener l)
   {
      helpListeners.removeElement(l);
   }

   public int getHelpContext()
   {
      // When no tab is selected the index is -1, which is clamped to 0; with statementType 3 that
      // gives 300, not 299.
      int tab = Math.max(0, resource.getNotebook().getSelectedIndex());
      return statementType * 100 + tab;
   }

   public Environment getEnvironment()
   {
      return env;
   }

   public void actionPerformed(ActionEvent e)
   {
      HelpEvent ev = new HelpEvent(resource, getHelpContext());
      // Iterating over a copy lets a listener add or remove listeners during the call without
      // disturbing this loop.
      Vector copy = (Vector) helpListeners.clone();
      for (int i = 0; i < copy.size(); i++)
         ((HelpListener) copy.elementAt(i)).helpRequest(ev);
   }
}
