package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.acs.SessionFileUserInterfaceImpl;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.GenericHODException;

import java.util.Properties;

/**
 * This class is used to sync up the Config configuration
 * section with the object file information.
 */
public abstract class CurrentContext
{

  protected Config config = null;
  protected CurrentContextKeys currentContextKeys = null;
  protected String fileName = null;
  protected String title = null;
  protected Properties properties = null;

  /**
   * Property, within the file section, that holds the path of an external file.
   */
  public final static String FILE_NAME_PROPERTY = "Filename";

  /**
   *  Constructor for the class.
   */
  public CurrentContext(Config config, CurrentContextKeys currentContextKeys)
  {
    this.config = config;
    this.currentContextKeys = currentContextKeys;
  }

  /**
   * Set a fileName.
   */
  public void setFileName(String newFileName)
  {
    // If this is an ACS Package, will need to use SessionFileUserInterfaceImpl to get
    // the actual filename.
    // Everyone else can just set it directly.
    if ( BaseEnvironment.isAcsPackage() ) {
      // In the ACS package the name is resolved relative to the config; otherwise it is stored as
      // given.
      fileName = SessionFileUserInterfaceImpl.doRelativeFileLoad(config, newFileName);
    } else {
      fileName = newFileName;
    }
  }

  /**
   * Set a title.
   */
  public void setTitle(String newTitle)
  {
    title = newTitle;
  }

  /**
   * Set the Properties.
   */
  public void setProperties(Properties newProperties)
  {
    // The reference is stored as is, not copied, so for a Config-backed context edits show up in
    // Config.
    properties = newProperties;
  }

  /**
   * Get the current context keys.
   */
  public CurrentContextKeys getCurrentContextKeys()
  {
    return currentContextKeys;
  }

  /**
   * Get the file name.
   */
  public String getFileName()
  {
    return fileName;
  }

  /**
   * Get the title.
   */
  public String getTitle()
  {
    return title;
  }

  /**
   * Get the properties.
   */
  public Properties getProperties()
  {
    return properties;
  }

  /**
   *  Implemented in the subclasses.
   */
  public abstract void save() throws GenericHODException;

  /**
   *  Implemented in the subclasses.
   */
  public abstract void saveAs() throws GenericHODException;

  /**
   *  Implemented in the subclasses.
   */
  public abstract void saveFileName();
}
