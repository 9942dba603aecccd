package com.ibm.eNetwork.HOD;

/**
 * This class holds the Color Remap specific keys to the Config
 * object for the CurrentContext functionality.
 */
public class CurrentContextColorRemapKeys implements CurrentContextKeys
{
  /**
   *  Get the Config key under which the properties for this
   *  CurrentContext object are stored.
   */
  public String getKeyFunction()
  {
    // Section holding the color mapping kept in Config itself.
    return Config.COLOR_REMAP;
  }

  /**
   *  Get the Config key under which the filename and properties for
   *  this CurrentContext object's corresponding file are stored.
   */
  public String getKeyFunctionFile()
  {
    // Section holding the Filename property when the mapping comes from an external file.
    return Config.COLOR_REMAP_FILE;
  }

  /**
   *  Get the English key under which the strings for the title of
   *  the dialog to be displayed are stored in the language translation.
   */
  public String getKeyFunctionFileOptionsDialogTitle()
  {
    return "KEY_COLORREMAP_FILE_OPTIONS";
  }

  /**
   *  Get the English key under which the strings for the note
   *  of the dialog to be displayed are stored in the language translation.
   */
  public String getKeyFunctionFileOptionsDialogNote()
  {
    return "KEY_COLORREMAP_FILE_OPTIONS_NOTE";
  }

  /**
   *  Get the English key under which the strings for the configuration option
   *  of the dialog to be displayed are stored in the language translation.
   */
  public String getKeyFunctionFileOptionsDialogConfigOptionDesc()
  {
    return "KEY_COLORREMAP_CONFIG_OPTION_DESC";
  }

  /**
   *  Get the English key under which the strings for the file option description
   *  of the dialog to be displayed are stored in the language translation.
   */
  public String getKeyFunctionFileOptionsDialogFileOptionDesc()
  {
    return "KEY_COLORREMAP_FILE_OPTION_DESC";
  }

  /**
   *  Get the file extension.
   */
  public String getKeyFunctionFileOptionsDialogFileExtension()
  {
    // The extension includes its leading dot.
    return ".col";
  }

  /**
   *  Get the default file pattern.
   */
  public String getKeyFunctionFileOptionsDialogDefaultFile()
  {
    // Wildcard pattern offered by the file chooser.
    return "*.col";
  }
}
