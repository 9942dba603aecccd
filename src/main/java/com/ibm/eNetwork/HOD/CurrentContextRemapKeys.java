/*
 * Supplies the keyboard remap's configuration group names, the message keys of its file options
 * dialog, and its file extension, so shared current-context code can handle remapping the same way
 * as the other keyed functions.
 */
package com.ibm.eNetwork.HOD;

/**
 * This class holds the Keyboard remap specific keys to the Config
 * object for the CurrentContext functionality.
 */
public class CurrentContextRemapKeys implements CurrentContextKeys
{
  public String getKeyFunction()
  {
    return Config.KEY_REMAP;
  }

  public String getKeyFunctionFile()
  {
    return Config.KEY_REMAP_FILE;
  }

  public String getKeyFunctionFileOptionsDialogTitle()
  {
    return "KEY_KEYBOARD_FILE_OPTIONS";
  }

  public String getKeyFunctionFileOptionsDialogNote()
  {
    return "KEY_KEYBOARD_FILE_OPTIONS_NOTE";
  }

  public String getKeyFunctionFileOptionsDialogConfigOptionDesc()
  {
    return "KEY_KEYBOARD_CONFIG_OPTION_DESC";
  }

  public String getKeyFunctionFileOptionsDialogFileOptionDesc()
  {
    return "KEY_KEYBOARD_FILE_OPTION_DESC";
  }

  /**
   * The default file pattern is the wildcard form of this extension, so the two must change
   * together.
   */
  public String getKeyFunctionFileOptionsDialogFileExtension()
  {
    return ".kmp";
  }

  public String getKeyFunctionFileOptionsDialogDefaultFile()
  {
    return "*.kmp";
  }
}
