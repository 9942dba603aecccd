/*
 * An ECLErr that keeps the GUI mnemonic at which key sending stopped and the keys not yet sent
 * after it, so the caller can perform the action and resume sending from the remainder.
 */
package com.ibm.eNetwork.ECL;

/**
 * SendKeys met a mnemonic that is a GUI action (for example a menu function) rather than a
 * host key: the caller (the terminal bean) carries it out and sends the keys that followed it.
 */
public class GUIException extends ECLErr
{
  private String token;
  private String remainder;

  public GUIException(String errLocation, String errMsgNum, String insert, String remainder, String token)
  {
    super(errLocation, errMsgNum, insert, token, false);
    this.remainder = remainder;
    this.token = token;
  }

  /** the GUI mnemonic, e.g. "[copy]" */
  public String GetToken()
  {
    return token;
  }

  /** the keys after the mnemonic, not yet sent */
  public String GetTokenRemainder()
  {
    return remainder;
  }
}
