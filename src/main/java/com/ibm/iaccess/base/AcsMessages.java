/*
 * Looks up localized text. get passes the key straight to AcsResourceUtil, while getMessage wraps
 * it in an error-type AcsMessage and returns its toString.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

/**
 * Message texts by key, in the current language.
 */
@Copyright()
public final class AcsMessages
{
  private AcsMessages()
  {
  }

  /**
   * The text for a key.
   */
  public static String get(String key)
  {
    return AcsResourceUtil.getString(key);
  }

  /**
   * The full text of a message (with its message id, when it has one).
   */
  public static String getMessage(String messageKey)
  {
    return new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, messageKey).toString();
  }
}
