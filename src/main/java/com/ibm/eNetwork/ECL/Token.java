/*
 * Plain data holder that the token managers fill and the parser links together. ParseException
 * reads kind, image and the positions for its messages.
 */
package com.ibm.eNetwork.ECL;

/**
 * A token read by the clause and macro expression token managers: its kind (an index into the
 * parser's tokenImage), its text and where it was found. Tokens read ahead are chained through
 * next.
 */
public class Token
{
  public int kind;
  public int beginLine, beginColumn, endLine, endColumn;
  public String image;
  public Token next;
  public Token specialToken;

  public String toString()
  {
    return image;
  }

  /**
   * Returns a blank token; the caller fills in its fields.
   */
  public static final Token newToken(int ofKind)
  {
    return new Token();
  }
}
