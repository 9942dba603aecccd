/*
 * Builds the file transfer panel's preferences: two yes/no switches and a view choice whose stored
 * values are "details" or "list".
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Working preferences of a file transfer session. */
public class DataPanelFTPRunPref extends DataPanel
{
   public DataPanelFTPRunPref(Environment env)
   {
      super(env);
      addData(new DataBoolean("KEY_CONFIRM_DELETE", "confirmDelete", "KEY_YES", "KEY_NO", env));
      addData(new DataBoolean("KEY_ADD_TO_TRANSFER_LIST", "addToTransferList", "KEY_YES", "KEY_NO", env));
      {
         Properties m = new Properties();
         m.put("KEY_VIEW_DETAILS", "details");
         m.put("KEY_VIEW_LIST", "list");
         // The two false flags are the same sort and showValue arguments the other plain choice
         // lists pass.
         addData(new DataChoice("KEY_VIEW", "view", m, false, false, env));
      }
   }
}
