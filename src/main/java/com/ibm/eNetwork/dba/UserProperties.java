/*
 * Holds a private copy of the DataAccess section of the configuration. Callers read and change it
 * through getProperty and setProperty, and nothing reaches the configuration until save stores a
 * fresh copy.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

/**
 * The user's settings of the data access functions (database URL and driver, user, output
 * format, rows shown), kept in the session configuration under DataAccess.
 */
public class UserProperties
{
   public static final String SECTION = "DataAccess";
   public static final String URL = "url";
   public static final String DRIVER = "driver";
   public static final String USER = "userid";
   public static final String FORMAT = "outputFormat";
   public static final String MAX_ROWS = "maxRows";
   public static final String DEFAULT_DRIVER = "com.ibm.as400.access.AS400JDBCDriver";

   private final Config config;
   private final Environment env;
   private final Properties properties;

   public UserProperties(Config config, Environment env)
   {
      this.config = config;
      this.env = env;
      Properties p = config == null ? null : config.getNoCreate(SECTION);
      // A missing config or section gives empty settings. Cloning keeps edits out of the
      // configuration until save.
      properties = p == null ? new Properties() : (Properties) p.clone();
   }

   public String getProperty(String name, String dflt)
   {
      return properties.getProperty(name, dflt);
   }

   public void setProperty(String name, String value)
   {
      // The key is removed rather than set, since Properties rejects null values.
      if (value == null)
         properties.remove(name);
      else
         properties.put(name, value);
   }

   public Properties getProperties()
   {
      return properties;
   }

   /** Writes the settings back into the configuration. */
   public void save()
   {
      if (config != null)
         config.put(SECTION, (Properties) properties.clone());
   }

   public Environment getEnvironment()
   {
      return env;
   }
}
