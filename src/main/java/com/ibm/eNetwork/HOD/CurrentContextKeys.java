package com.ibm.eNetwork.HOD;

/**
 * This interface defines the keys to the Config
 * object for the CurrentContext functionality.
 */
public interface CurrentContextKeys
{
  /**
   *  Get the Config key under which the properties for this
   *  CurrentContext object are stored.
   */
  public String getKeyFunction();

  /**
   *  Get the Config key under which the filename and properties for
   *  this CurrentContext object's corresponding file are stored.
   */
  public String getKeyFunctionFile();

  /**
   *  Get the English key under which the strings for the title of
   *  the dialog to be displayed are stored in the language translation.
   */
  public String getKeyFunctionFileOptionsDialogTitle();

  /**
   *  Get the English key under which the strings for the note
   *  of the dialog to be displayed are stored in the language translation.
   */
  public String getKeyFunctionFileOptionsDialogNote();

  /**
   *  Get the English key under which the strings for the configuration option
   *  of the dialog to be displayed are stored in the language translation.
   */
  public String getKeyFunctionFileOptionsDialogConfigOptionDesc();

  /**
   *  Get the English key under which the strings for the file option description
   *  of the dialog to be displayed are stored in the language translation.
   */
  public String getKeyFunctionFileOptionsDialogFileOptionDesc();

  /**
   *  Get the file extension.
   */
  public String getKeyFunctionFileOptionsDialogFileExtension();

  /**
   *  Get the default file pattern.
   */
  public String getKeyFunctionFileOptionsDialogDefaultFile();
}
