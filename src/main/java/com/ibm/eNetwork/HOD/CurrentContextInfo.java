package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.GenericHODException;

import java.util.Properties;

/**
 * This class is used to sync up the Config configuration
 * section with the object file information.
 */
public class CurrentContextInfo
{

  protected Config config = null;
  protected CurrentContextKeys currentContextKeys = null;
  protected CurrentContext currentContext = null;

  /**
   *  Constructor for the class.
   */
  public CurrentContextInfo(Config config, CurrentContextKeys currentContextKeys)
  {
    this.config = config;
    this.currentContextKeys = currentContextKeys;

    // see if file entry exists
    String newFileName = config.get(currentContextKeys.getKeyFunctionFile()).getProperty(CurrentContext.FILE_NAME_PROPERTY);

    // No Filename recorded means the properties live in Config.
    if (newFileName == null) {
      // create config instance
      currentContext = new ConfigCurrentContext(config, currentContextKeys);
    } else {
      // create file instance
      try {
        currentContext = new FileCurrentContext(config, currentContextKeys, newFileName);
      }
      catch (GenericHODException ex) {
        // created config instance
        currentContext = new ConfigCurrentContext(config, currentContextKeys);
        // get rid of file entry
        currentContext.saveFileName();
      }
    }
  }

  /**
   * Get the current context.
   */
  public CurrentContext getCurrentContext()
  {
    return currentContext;
  }

  /**
   * Load the new context specified by the filename.
   */
  public void loadContext(String newFileName) throws GenericHODException
  {
    // create the context
    CurrentContext newContext = null;

    if (newFileName == null || newFileName.equals("")) {
      newContext = new ConfigCurrentContext(config, currentContextKeys);
    } else {
      // Constructed before currentContext is replaced, so a failing load leaves the old context in
      // place.
      newContext = new FileCurrentContext(config, currentContextKeys, newFileName);
    }

    // now that everything is okay, set this as
    // the currentContext.
    currentContext = newContext;

    // we no longer need the new instance
    newContext = null;

    // save the file name
    currentContext.saveFileName();
  }

  /**
   * Save the new context specified by the filename.
   */
  public void saveContext(String newFileName, Properties properties) throws GenericHODException
  {
    // create the context
    CurrentContext newContext = null;

    // if the newFileName is null, then make it blank
    if (newFileName == null) {
      newFileName = "";
    }

    // check to see if this is an already loaded file
    if (currentContext.getFileName().equals(newFileName)) {
      currentContext.setProperties(properties);
      currentContext.save();
    } else {
      if (newFileName.equals("")) {
        newContext = new ConfigCurrentContext(config, currentContextKeys, properties);
      } else {
        newContext = new FileCurrentContext(config, currentContextKeys, newFileName, properties);
      }

      // saveAs writes and updates the file reference before the switch, so a failed save leaves
      // the old context in place.
      newContext.saveAs();

      currentContext = newContext;

      // we no longer need the new instance
      newContext = null;
    }
  }
}
