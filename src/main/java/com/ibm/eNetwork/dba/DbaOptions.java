/*
 * Wraps a Properties object that is never null and answers lookups from it; isBIDI combines its
 * contents with the locale check in BIDIoption.
 */
package com.ibm.eNetwork.dba;

import java.util.Properties;

/**
 * Options of the data access functions, read from properties: the bidirectional text settings
 * of host and PC data (text type, orientation, symmetric swapping, numeral shapes).
 */
public class DbaOptions
{
   private final Properties properties;

   public DbaOptions(Properties properties)
   {
      // A null argument becomes an empty set, so getProperty returns null instead of throwing.
      this.properties = properties == null ? new Properties() : properties;
   }

   public Properties getProperties()
   {
      return properties;
   }

   public String getProperty(String name)
   {
      return properties.getProperty(name);
   }

   /** True when the options ask for bidirectional conversion of the data. */
   public boolean isBIDI()
   {
      // Any property at all counts: a single entry on an Arabic or Hebrew locale gives true, while
      // an empty set or another locale gives false.
      return !properties.isEmpty() && BIDIoption.isBIDISystem();
   }
}
