/*
 * Implements the ISQLItem state shared by statements and built-in functions, leaving only
 * isSplitOnCommasAllowed to subclasses. The comment text and the starting line are kept in
 * StringBuffers that are shared with callers.
 */
package com.ibm.etools.iseries.edit.sql.SQLStatements;

import com.ibm.iaccess.Copyright;

/**
 * The state every formatter item keeps: bracket level, comments and where it began.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
abstract class AbstractSQLItem implements ISQLItem
{
  private final String m_name;
  private int m_bracketLevel = 0;
  private StringBuffer m_comment = null;
  private StringBuffer m_startingBuffer = null;
  private int m_startingBufferPosition = 0;

  AbstractSQLItem(String name)
  {
    m_name = name;
  }

  public String getName() { return m_name; }

  public int getBracketLevel() { return m_bracketLevel; }

  public void increaseBracketLevel() { m_bracketLevel++; }

  public void decreaseBracketLevel()
  {
    // The level stops at zero, so an unmatched closing parenthesis cannot make it negative.
    if (m_bracketLevel > 0)
      m_bracketLevel--;
  }

  public StringBuffer getCommentBuffer() { return m_comment; }

  public void appendComment(StringBuffer comment)
  {
    if (comment == null || comment.length() == 0)
      return;
    // The buffer is created lazily, so getCommentBuffer stays null until the first comment
    // arrives.
    if (m_comment == null)
      m_comment = new StringBuffer();
    m_comment.append(comment);
    // The caller hands over its pending comment, which is emptied once taken.
    comment.setLength(0);
  }

  public void appendCommentChar(char ch)
  {
    if (m_comment == null)
      m_comment = new StringBuffer();
    m_comment.append(ch);
  }

  public StringBuffer getStartingBuffer() { return m_startingBuffer; }

  public int getStartingBufferPosition() { return m_startingBufferPosition; }

  public void setStartingBuffer(StringBuffer buffer)
  {
    m_startingBuffer = buffer;
    // The buffer's length at the time of the call marks where this item begins. For example, a
    // line "SELECT A, " gives position 10, and later appends to the same buffer do not move that
    // position.
    m_startingBufferPosition = buffer == null ? 0 : buffer.length();
  }

  @Override
  public String toString() { return m_name; }
}
