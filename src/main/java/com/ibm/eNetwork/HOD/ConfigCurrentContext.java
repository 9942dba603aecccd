package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

/**
 * A current context whose properties are kept in the Config
 * object itself rather than in a file.
 */
public class ConfigCurrentContext extends CurrentContext
{

  private Environment createEnvironment = null;

  /**
   * An empty file name marks a context held in Config, not in a file. CurrentContextInfo compares
   * against "" to detect it.
   */
  public final static String HOD_CONFIG_FILE = "";

  /**
   *  Constructor for the class.
   */
  public ConfigCurrentContext(Config config, CurrentContextKeys currentContextKeys)
  {
    super(config, currentContextKeys);

    // Must be assigned before config() or createEnvironment(...) runs, because both read it for
    // the title.
    createEnvironment = Environment.createEnvironment();

    config();
  }

  /**
   *  Constructor for the class.
   */
  public ConfigCurrentContext(Config config, CurrentContextKeys currentContextKeys, Properties properties)
  {
    super(config, currentContextKeys);

    createEnvironment = Environment.createEnvironment();

    createEnvironment(properties);
  }

  /**
   *  Configure this instance from the Config object.
   */
  private void config()
  {
    setFileName(HOD_CONFIG_FILE);
    setTitle(createEnvironment.getMessage("hod", "KEY_CONFIG_OBJECT_FILE_NAME"));
    // config.get creates the section if it is absent, so the context always holds a non-null
    // Properties that is shared live with Config.
    setProperties(config.get(getCurrentContextKeys().getKeyFunction()));
  }

  /**
   *  Configure this instance with the given properties.
   */
  private void createEnvironment(Properties properties)
  {
    setFileName(HOD_CONFIG_FILE);
    setTitle(createEnvironment.getMessage("hod", "KEY_CONFIG_OBJECT_FILE_NAME"));
    setProperties(properties);
  }

  /**
   *  Implementation of the method in the super class, CurrentContext.
   */
  public void save()
  {
    get();
  }

  /**
   *  Implementation of the method in the super class, CurrentContext.
   */
  public void saveAs()
  {
    get();
    // Storing in Config means any file reference is stale, so the file entry is removed.
    saveFileName();
  }

  /**
   *  Implementation of the method in the super class, CurrentContext.
   */
  public void saveFileName()
  {
    // The whole file section is removed, which fires no event because there is no origin.
    config.remove(getCurrentContextKeys().getKeyFunctionFile());
  }

  /**
   *  Put the properties of this context into the
   *  Config object under the key associated with this class.
   */
  private void get()
  {
    config.put(getCurrentContextKeys().getKeyFunction(), getProperties());
  }
}
