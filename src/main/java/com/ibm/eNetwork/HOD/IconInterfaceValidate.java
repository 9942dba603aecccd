/*
 * Carries a validation result as a status code and a message.
 */
package com.ibm.eNetwork.HOD;

public class IconInterfaceValidate
{
  public static final int STATUS_OK = 0;
  public static final int STATUS_INFORMATION = 1;
  public static final int STATUS_HALT = 2;
  public static final int STATUS_VERIFY_HALT = 3;    

  protected String message;
  protected int status;
  
  /**
   * Default result: STATUS_OK with an empty message.
   */
  public IconInterfaceValidate ()
  {
    message = "";
    status = STATUS_OK;
  }

  /**
   * A message-only result defaults to STATUS_HALT.
   */
  public IconInterfaceValidate (String message)
  {
    this.message = message;
    status = STATUS_HALT;
  }

  /**
   * The status is stored unchecked, so values outside 0 to 3 pass through.
   */
  public IconInterfaceValidate (int status, String message)
  {
    this.message = message;
    this.status = status;
  }

  public String getMessage ()
  {
    return message;
  }

  public int getStatus ()
  {
    return status;
  }
}
