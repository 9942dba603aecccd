package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

public class DataPanelFTPStartOption extends DataPanel {
  private Config config;

  /**
   * Constructor which accepts Environment.
   * @param env represents the Environment to use
   * @param config information
   * @param isAcsPackage true to leave out the auto launch option
   */
  public DataPanelFTPStartOption(Environment env, Config config, boolean isAcsPackage) {
    // The same Icon properties back both options, so both read from and write to that section of
    // the config.
    super(env);
    this.config = config;
 
    // Get the properties that contain the start icon info 
    Properties p = config.get("Icon");
    
    // The auto launch option is added only when this flag is false; Embedded is added in every
    // case.
    if (!isAcsPackage) {
        // add auto launch option
        DataBoolean db = new DataBoolean("KEY_AUTO_LAUNCH", "autoLaunch",
            "KEY_YES", "KEY_NO", env,
            env.getMessage("hod", "KEY_AUTO_LAUNCH_Y_DESC"),
            env.getMessage("hod", "KEY_AUTO_LAUNCH_N_DESC"));
        // Defaults to "false" until the Icon properties are applied, which may replace it.
        db.setValue("false");
        db.setProperties(p);
        addData(db);
    }
  

    // Embedded    
    DataBoolean db = new DataBoolean("KEY_EMBEDDED", "Embedded",
        "KEY_YES", "KEY_NO", true, env,
        env.getMessage("hod", "KEY_EMBEDDED_Y_DESC"),
        env.getMessage("hod", "KEY_EMBEDDED_N_DESC"));
    db.setValue("false");
    db.setProperties(p);
    addData(db);
        
  }
}
