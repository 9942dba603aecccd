/*
 * Signals a server-side failure under a caller-supplied error key; getRC maps the key like any
 * DirectoryException.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * The configuration server could not carry out a request.
 */
public class OperationFailedException extends DirectoryException
{
  public OperationFailedException(String key)
  {
    super(key);
  }
}
