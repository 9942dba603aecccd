/*
 * Declares how a user-defined DBCS character directory is created from a path and listed for each
 * code page.
 */
package com.ibm.eNetwork.ECL;

import java.util.Enumeration;

/**
 * The directory of user-defined DBCS character tables.
 */
public interface UDCDirectoryInterface
{
  public UDCDirectoryInterface _createUDCDirectory(boolean isUpdateEnv, String sPathSpec) throws Exception;

  public Enumeration getUDCList(int codePageId);
}
