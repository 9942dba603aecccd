/*
 * Supplies the pop-up keypad's configuration group names, the message keys of its file options
 * dialog, and its file extension, so shared current-context code can handle the keypad the same
 * way as the other keyed functions.
 */
package com.ibm.eNetwork.HOD;

/**
 * This class holds the Popup keypad specific keys to the Config
 * object for the CurrentContext functionality.
 */
public class CurrentContextPoppadKeys implements CurrentContextKeys
{
  public String getKeyFunction()
  {
    return Config.POPPAD;
  }

  public String getKeyFunctionFile()
  {
    return Config.POPPAD_FILE;
  }

  public String getKeyFunctionFileOptionsDialogTitle()
  {
    return "KEY_POPPAD_FILE_OPTIONS";
  }

  public String getKeyFunctionFileOptionsDialogNote()
  {
    return "KEY_POPPAD_FILE_OPTIONS_NOTE";
  }

  public String getKeyFunctionFileOptionsDialogConfigOptionDesc()
  {
    return "KEY_POPPAD_CONFIG_OPTION_DESC";
  }

  public String getKeyFunctionFileOptionsDialogFileOptionDesc()
  {
    return "KEY_POPPAD_FILE_OPTION_DESC";
  }

  /**
   * The default file pattern is the wildcard form of this extension, so the two must change
   * together.
   */
  public String getKeyFunctionFileOptionsDialogFileExtension()
  {
    return ".pmp";
  }

  public String getKeyFunctionFileOptionsDialogDefaultFile()
  {
    return "*.pmp";
  }
}
