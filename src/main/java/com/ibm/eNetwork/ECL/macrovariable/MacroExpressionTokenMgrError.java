/*
 * Error raised when the lexer meets input it cannot tokenize. It holds a message and one of the
 * reason codes below.
 */
package com.ibm.eNetwork.ECL.macrovariable;

/**
 * A character sequence that no token of the macro expression grammar matches.
 */
public class MacroExpressionTokenMgrError extends Error
{
  /** reasons */
  static final int LEXICAL_ERROR = 0;
  /**
   * Reason codes stored in errorCode.
   */
  static final int STATIC_LEXER_ERROR = 1;
  static final int INVALID_LEXICAL_STATE = 2;
  static final int LOOP_DETECTED = 3;

  /**
   * One of the reason constants; the no-argument constructor leaves it 0, which is LEXICAL_ERROR.
   */
  int errorCode;

  public MacroExpressionTokenMgrError()
  {
  }

  public MacroExpressionTokenMgrError(String message, int reason)
  {
    super(message);
    errorCode = reason;
  }

  public MacroExpressionTokenMgrError(boolean EOFSeen, int lexState, int errorLine, int errorColumn,
                                      String errorAfter, char curChar, int reason)
  {
    // At the end of input the message shows <EOF>; otherwise it shows the offending character in
    // quotes with its numeric code, e.g. "#" (35).
    this("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: " +
         (EOFSeen ? "<EOF> " : ("\"" + curChar + "\"") + " (" + (int)curChar + "), ") +
         "after : \"" + errorAfter + "\"", reason);
  }
}
