/*
 * Builds the panel with two fields bound to bean properties: a yes/no switch for transfers being
 * enabled and a free-text default directory.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/** Defaults of data transfers of the session. */
public class DataPanelDataTransfer extends DataPanel
{
   /**
    * config and sessionPanel are not read here, so any value, null included, gives the same two
    * fields.
    */
   public DataPanelDataTransfer(Environment env, Config config, DataPanel sessionPanel)
   {
      super(env);
      addData(new DataBoolean("KEY_DATA_TRANSFER_ENABLED", "dataTransferEnabled", "KEY_YES", "KEY_NO", env));
      addData(new DataText("KEY_DATA_TRANSFER_DEFAULT_DIR", "dataTransferDefaultDir", false, env));
   }
}
