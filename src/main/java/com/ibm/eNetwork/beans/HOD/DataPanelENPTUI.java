/*
 * Builds a panel with a single yes/no field bound to the ENPTUI property.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Whether the enhanced non-programmable terminal user interface of 5250 hosts is used. */
public class DataPanelENPTUI extends DataPanel
{
   public DataPanelENPTUI(Environment env)
   {
      super(env);
      addData(new DataBoolean("KEY_ENPTUI", "ENPTUI", "KEY_YES", "KEY_NO", env));
   }
}
