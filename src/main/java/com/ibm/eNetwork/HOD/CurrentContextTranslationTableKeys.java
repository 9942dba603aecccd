/*
 * Supplies the translation table's configuration group names, the message keys of its file options
 * dialog, and its file extension, so shared current-context code can handle translation tables the
 * same way as the other keyed functions.
 */
package com.ibm.eNetwork.HOD;

/**
 * This class holds the Translation table specific keys to the Config
 * object for the CurrentContext functionality.
 */
public class CurrentContextTranslationTableKeys implements CurrentContextKeys
{
  public String getKeyFunction()
  {
    return Config.TRANSLATION_TABLE;
  }

  public String getKeyFunctionFile()
  {
    return Config.TRANSLATION_TABLE_FILE;
  }

  public String getKeyFunctionFileOptionsDialogTitle()
  {
    return "KEY_TRANSLATION_TABLE_FILE_OPTIONS";
  }

  public String getKeyFunctionFileOptionsDialogNote()
  {
    return "KEY_TRANSLATION_TABLE_FILE_OPTIONS_NOTE";
  }

  public String getKeyFunctionFileOptionsDialogConfigOptionDesc()
  {
    return "KEY_TRANSLATION_TABLE_CONFIG_OPTION_DESC";
  }

  public String getKeyFunctionFileOptionsDialogFileOptionDesc()
  {
    return "KEY_TRANSLATION_TABLE_FILE_OPTION_DESC";
  }

  /**
   * The default file pattern returned below is the wildcard form of this extension, so the two
   * must change together.
   */
  public String getKeyFunctionFileOptionsDialogFileExtension()
  {
    return ".xlt";
  }

  public String getKeyFunctionFileOptionsDialogDefaultFile()
  {
    return "*.xlt";
  }
}
