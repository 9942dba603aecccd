package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialog;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.IconInterface;
import com.ibm.eNetwork.HOD.IconInterfaceValidate;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.help.HelpListener;

/**
 * Every method here forwards to iconConfig, which is set only when a subclass opens its
 * configuration dialog; until then each method does nothing or returns its default.
 */
public abstract class BaseIcon implements IconInterface {
  protected IconConfigIntf iconConfig = null;

  // ---------------------------------------------------------------------------------
  /**
   * Registers a help listener with the icon's configuration, if one is open.
   * 
   * @param listener
   *          the listener to register
   */

  public void addHelpListener(HelpListener listener) {
    if (iconConfig != null)
      iconConfig.addHelpListener(listener);
  }

  public void removeHelpListener(HelpListener listener) {
    if (iconConfig != null)
      iconConfig.removeHelpListener(listener);
  }

  public void fireHelpEvent() {
    if (iconConfig != null)
      iconConfig.fireHelpEvent();
  }

  /**
   * Returns 0 when no configuration is open.
   */
  public int getHelpContext() {
    if (iconConfig != null)
      return iconConfig.getHelpContext();
    return 0;
  }

  /**
   * Returns null when no configuration is open.
   */
  public HDialog getKeyRemapFrame() {
    if (iconConfig != null)
      return iconConfig.getKeyRemapFrame();
    return null;
  }

  /****************************************************************************************************
   * Validate that the data in each of the config pages is valid.
   * 
   * @param env
   *          the Environment.
   * @return IconInterfaceValidate the validation result, or null if no configuration is open.
   */

  public IconInterfaceValidate validateData(Environment env) {
    if (iconConfig != null)
      return iconConfig.validateData(env);
    return null;
  }

  /**
   * The dialog wrapper must hold a ConfigDialog, or the cast throws ClassCastException.
   */
  public void configDialogUpdate(ConfigDialogIntf dialog, Config config) {
    if (iconConfig != null) {
      iconConfig.configDialogUpdate((ConfigDialog) dialog.getDialog(), config);
    }
  }
}
