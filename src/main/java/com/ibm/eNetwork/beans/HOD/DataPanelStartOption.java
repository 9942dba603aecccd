/*
 * Builds two yes/no switches, auto-connect and auto-reconnect. Each has a description for yes and
 * one for no, taken from the "hod" message bundle.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Whether the session connects when it starts and connects again when the connection ends. */
public class DataPanelStartOption extends DataPanel
{
   public DataPanelStartOption(String sessionType, Environment env, Config config, DataPanel sessionPanel)
   {
      super(env);
      // This DataBoolean overload also takes the yes and no descriptions. The descriptions are
      // looked up once, when the panel is built.
      addData(new DataBoolean("KEY_AUTO_CONNECT", "autoConnect", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_AUTO_CONN_Y_DESC"), env.getMessage("hod", "KEY_AUTO_CONN_N_DESC")));
      addData(new DataBoolean("KEY_AUTO_RECONNECT", "autoReconnect", "KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_AUTO_RECONN_Y_DESC"), env.getMessage("hod", "KEY_AUTO_RECONN_N_DESC")));
   }
}
