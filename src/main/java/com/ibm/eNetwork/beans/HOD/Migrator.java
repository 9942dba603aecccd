package com.ibm.eNetwork.beans.HOD;

import java.util.Properties;

/** Brings saved settings of an older version up to the current one. */
public interface Migrator
{
   /** Changes the properties in place; true when something was changed. */
   boolean migrate(Properties p);

   /** The version the properties were saved in. */
   int getVersion(Properties p);
}
