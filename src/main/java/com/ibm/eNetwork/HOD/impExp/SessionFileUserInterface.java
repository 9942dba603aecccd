package com.ibm.eNetwork.HOD.impExp;

import com.ibm.eNetwork.HOD.Config;

/**
 * This interface is used by the SessionFile class instead of the import/export
 * frame, so that the Session File class can have access to the file information
 */
public interface SessionFileUserInterface
{
 /**
  * Path of the file to read or write.
  */
 public String getFilename();
 /**
  * Configuration written by export.
  */
 public Config getConfig();
}
