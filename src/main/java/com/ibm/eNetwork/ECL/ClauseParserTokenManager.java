/*
 * Produces one token per getNextToken call from an ASCII_CharStream. A number or word is read one
 * character too far, and that character goes back with backup so the next call starts on it.
 */
package com.ibm.eNetwork.ECL;

import java.io.IOException;

/**
 * Splits a clause into tokens: "and", "or" (any case), "!", "(", ")", numbers, and the end of
 * line; blanks, tabs and carriage returns are skipped. Anything else is an error.
 */
public class ClauseParserTokenManager implements ClauseParserConstants
{
  private ASCII_CharStream input;

  public ClauseParserTokenManager(ASCII_CharStream stream)
  {
    input = stream;
  }

  public void ReInit(ASCII_CharStream stream)
  {
    input = stream;
  }

  public Token getNextToken()
  {
    try {
      int c;
      do {
        c = input.read();
      } while (c == ' ' || c == '\t' || c == '\r');
      Token t = Token.newToken(0);
      t.beginLine = input.getLine();
      t.beginColumn = input.getColumn();
      StringBuffer image = new StringBuffer();
      if (c == -1) {
        t.kind = EOF;
      } else if (c == '\n') {
        t.kind = EOL;
        image.append('\n');
      } else if (c == '!' || c == '(' || c == ')') {
        t.kind = c == '!' ? NOT : c == '(' ? LPAREN : RPAREN;
        image.append((char)c);
      } else if (Character.isDigit((char)c)) {
        t.kind = NUMBER;
        while (c != -1 && Character.isDigit((char)c)) {
          image.append((char)c);
          c = input.read();
        }
        // The character that ended the number, even -1, goes back to the stream, so "12)" gives
        // NUMBER "12" and then RPAREN.
        input.backup(c);
      } else if (Character.isLetter((char)c)) {
        while (c != -1 && Character.isLetter((char)c)) {
          image.append((char)c);
          c = input.read();
        }
        input.backup(c);
        // Letters are read greedily and compared without case, so "AND" is accepted but "andor" is
        // one unknown word.
        String word = image.toString().toLowerCase();
        if (word.equals("and"))
          t.kind = AND;
        else if (word.equals("or"))
          t.kind = OR;
        else
          throw new Error("Lexical error at line " + t.beginLine + ", column " + t.beginColumn +
                          ": unknown word \"" + image + "\"");
      } else {
        throw new Error("Lexical error at line " + t.beginLine + ", column " + t.beginColumn +
                        ": unexpected character '" + (char)c + "'");
      }
      t.image = image.toString();
      // After backup the stream position is that of the token's last character, so end and begin
      // are equal for one-character tokens.
      t.endLine = input.getLine();
      t.endColumn = input.getColumn();
      return t;
    } catch (IOException e) {
      // A read failure is reported as end of input with an empty image instead of propagating.
      Token t = Token.newToken(0);
      t.kind = EOF;
      t.image = "";
      return t;
    }
  }
}
