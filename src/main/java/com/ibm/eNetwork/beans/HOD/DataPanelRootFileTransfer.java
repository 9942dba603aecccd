/*
 * Builds a host type choice, PC code page and timeout text fields, and a clear switch. The class
 * is a PropertyChangeListener, and its propertyChange passes every event to DataPanel's own
 * handling.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Defaults of file transfers of the session: the host type and the PC code page. Told of host code page changes. */
public class DataPanelRootFileTransfer extends DataPanel implements PropertyChangeListener
{
   public DataPanelRootFileTransfer(String sessionType, Environment env, Config config, DataPanel sessionPanel)
   {
      super(env);
      {
         Properties m = new Properties();
         // The stored values are the host system names themselves, for example "OS/400" and
         // "MVS/TSO".
         m.put("KEY_OS400", "OS/400");
         m.put("KEY_MVS", "MVS/TSO");
         m.put("KEY_VM", "VM/CMS");
         m.put("KEY_CICS", "CICS");
         addData(new DataChoice("KEY_HOST_TYPE", "hostType", m, false, false, env));
      }
      addData(new DataText("KEY_PC_CODE_PAGE", "PCCodePage", true, env));
      addData(new DataText("KEY_TIMEOUT", "timeout", true, env));
      addData(new DataBoolean("KEY_CLEAR", "clear", "KEY_YES", "KEY_NO", env));
   }

   /**
    * Calls only the superclass handler, so events received here are handled exactly as DataPanel
    * handles them.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      super.propertyChange(evt);
   }
}
