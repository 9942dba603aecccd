/*
 * Signals that no configuration server is available, with key EX_NO_DIRECTORY unless another key
 * is given; getRC reports it as -1.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * No configuration server (directory) is configured for this program.
 */
public class NoDirectoryException extends DirectoryException
{
  public NoDirectoryException()
  {
    super("EX_NO_DIRECTORY");
  }

  public NoDirectoryException(String key)
  {
    super(key);
  }
}
