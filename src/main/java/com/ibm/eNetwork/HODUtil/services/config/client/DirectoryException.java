/*
 * Carries an error key as the exception message, plus optional text and stack trace copied from
 * the server, and maps the key to the numeric return code that callers report.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * A request to the configuration server (directory) failed. The message is the error key
 * (EX_NETWORK_FAILURE, EX_OPERATION_FAILED, ...); getRC gives the return code the logon and
 * profile code report for it. When the server sent its own message and stack trace they come
 * with the exception.
 */
public class DirectoryException extends Exception
{
  /** the configuration server could not be reached */
  public static final int RC_NETWORK_FAILURE = -41;
  /** any other failure */
  public static final int RC_FAILED = -1;

  private String serverMessage;
  private String serverStackTrace;

  public DirectoryException(String key)
  {
    super(key);
  }

  public int getRC()
  {
    // Only the key EX_NETWORK_FAILURE maps to -41; every other key, EX_NO_DIRECTORY included,
    // gives -1.
    return "EX_NETWORK_FAILURE".equals(getMessage()) ? RC_NETWORK_FAILURE : RC_FAILED;
  }

  public boolean isServerInfoIncluded()
  {
    // The server fields are only set after construction, so this stays false until a setter stores
    // a non-null value.
    return serverMessage != null || serverStackTrace != null;
  }

  public String getServerMessage()
  {
    return serverMessage;
  }

  public void setServerMessage(String message)
  {
    serverMessage = message;
  }

  public String getServerStackTrace()
  {
    return serverStackTrace;
  }

  public void setServerStackTrace(String trace)
  {
    serverStackTrace = trace;
  }
}
