/*
 * Reads characters from a Reader and tracks the line and column of the last one returned. backup
 * undoes one read by restoring the position saved before it and holds the character for the next
 * read. ReInit clears both.
 */
package com.ibm.eNetwork.ECL;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Characters for the clause token manager, with line and column of each character read and
 * one character of push back.
 */
public class ASCII_CharStream
{
  private Reader in;
  private int line, column;
  /**
   * -2 means nothing is pushed back, because -1 is the end-of-input value and can itself be pushed
   * back.
   */
  private int pushed = -2;
  private int pushedLine, pushedColumn;
  private int lastLine, lastColumn;

  public ASCII_CharStream(Reader in, int startLine, int startColumn)
  {
    ReInit(in, startLine, startColumn);
  }

  public ASCII_CharStream(InputStream in, int startLine, int startColumn)
  {
    this(new InputStreamReader(in), startLine, startColumn);
  }

  public void ReInit(Reader in, int startLine, int startColumn)
  {
    this.in = in;
    line = startLine;
    // Starts one column early because read counts before it returns, so startColumn 1 gives the
    // first character column 1.
    column = startColumn - 1;
    pushed = -2;
  }

  public void ReInit(InputStream in, int startLine, int startColumn)
  {
    ReInit(new InputStreamReader(in), startLine, startColumn);
  }

  /**
   * The next character, or -1 at the end of the input.
   */
  public int read() throws IOException
  {
    int c;
    if (pushed != -2) {
      c = pushed;
      pushed = -2;
      line = pushedLine;
      column = pushedColumn;
      return c;
    }
    c = in.read();
    lastLine = line;
    lastColumn = column;
    // The newline itself is reported at column 0 of the new line, so the character after it is
    // column 1.
    if (c == '\n') {
      line++;
      column = 0;
    } else {
      column++;
    }
    return c;
  }

  /**
   * Gives back the character just read; the next read returns it again.
   */
  public void backup(int c)
  {
    pushed = c;
    pushedLine = line;
    pushedColumn = column;
    line = lastLine;
    column = lastColumn;
  }

  public int getLine()
  {
    return line;
  }

  public int getColumn()
  {
    return column;
  }
}
