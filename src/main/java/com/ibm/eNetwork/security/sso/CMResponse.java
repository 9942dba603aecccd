/*
 * Holds one credential mapper answer and decodes its ID and password from UTF-8 bytes.
 */
package com.ibm.eNetwork.security.sso;

/**
 * The answer of the credential mapper to one request: a status (0 = credentials found) and the
 * host user ID and password.
 */
public class CMResponse
{
  private int status;
  private byte[] id;
  private byte[] password;

  public CMResponse(int status, byte[] id, byte[] password)
  {
    this.status = status;
    // The arrays are kept as given, not copied; either may be null, and its getter then returns
    // null.
    this.id = id;
    this.password = password;
  }

  public int getStatus()
  {
    return status;
  }

  public String getIDasString()
  {
    return (id == null) ? null : new String(id, java.nio.charset.StandardCharsets.UTF_8);
  }

  public String getPasswordasString()
  {
    return (password == null) ? null : new String(password, java.nio.charset.StandardCharsets.UTF_8);
  }
}
