/*
 * Carries either a plain message or the parser state at the point of failure. getMessage builds
 * the report from the token after currentToken and from the expected token sequences, each printed
 * through tokenImage.
 */
package com.ibm.eNetwork.ECL;

/**
 * Thrown by the clause and macro expression parsers when the input does not fit the grammar.
 * When made by the parser it knows the last good token and the token kinds that could have come
 * next.
 */
public class ParseException extends Exception
{
  /**
   * true only for the parser constructor. getMessage then formats the text from the tokens instead
   * of returning the stored message.
   */
  protected boolean specialConstructor;
  public Token currentToken;
  public int[][] expectedTokenSequences;
  public String[] tokenImage;

  public ParseException(Token currentToken, int[][] expectedTokenSequences, String[] tokenImage)
  {
    // The message is empty because getMessage builds the text.
    super("");
    specialConstructor = true;
    this.currentToken = currentToken;
    this.expectedTokenSequences = expectedTokenSequences;
    this.tokenImage = tokenImage;
  }

  public ParseException()
  {
    super();
    specialConstructor = false;
  }

  public ParseException(String message)
  {
    super(message);
    specialConstructor = false;
  }

  public String getMessage()
  {
    // The plain message is also returned when a parser-built exception has no currentToken.
    if (!specialConstructor || currentToken == null)
      return super.getMessage();
    StringBuffer expected = new StringBuffer();
    for (int i = 0; i < expectedTokenSequences.length; i++) {
      for (int j = 0; j < expectedTokenSequences[i].length; j++) {
        int k = expectedTokenSequences[i][j];
        // A kind with no image, or any kind when tokenImage is null, prints as its number.
        // Example: sequence {3, 7} prints the images of 3 and 7, each followed by a space.
        expected.append(tokenImage != null && k < tokenImage.length ? tokenImage[k] : String.valueOf(k)).append(' ');
      }
      expected.append(System.getProperty("line.separator", "\n")).append("    ");
    }
    Token tok = currentToken.next;
    StringBuffer found = new StringBuffer();
    if (tok != null) {
      // Kind 0 is the end of input, shown as tokenImage[0] or as <EOF>.
      if (tok.kind == 0)
        found.append(tokenImage != null ? tokenImage[0] : "<EOF>");
      else
        found.append('"').append(tok.image).append('"');
    }
    // The position is where the unexpected token starts, or the end of the last good token when no
    // token follows.
    int line = tok != null ? tok.beginLine : currentToken.endLine;
    int col = tok != null ? tok.beginColumn : currentToken.endColumn;
    return "Encountered " + found + " at line " + line + ", column " + col + "." +
           System.getProperty("line.separator", "\n") +
           (expectedTokenSequences.length == 1 ? "Was expecting:" : "Was expecting one of:") +
           System.getProperty("line.separator", "\n") + "    " + expected;
  }
}
