/*
 * Defines what the SQL formatter asks of each element on its stack. AbstractSQLItem supplies
 * everything except isSplitOnCommasAllowed.
 */
package com.ibm.etools.iseries.edit.sql.SQLStatements;

import com.ibm.iaccess.Copyright;

/**
 * An element the SQL formatter keeps on its stack while it works through a statement: a
 * statement or clause keyword, or a built-in function with its parentheses.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public interface ISQLItem
{
  /** The keyword or function name, in upper case. */
  public String getName();

  /**
   * Counts the open parentheses within the item; AbstractSQLItem never lets a decrease go below
   * zero.
   */
  public int getBracketLevel();
  public void increaseBracketLevel();
  public void decreaseBracketLevel();

  /** Whether a list inside this item may be split on its commas. */
  public boolean isSplitOnCommasAllowed();

  /** The comments met while this item was current (null when there are none). */
  public StringBuffer getCommentBuffer();
  /**
   * In AbstractSQLItem this takes the caller's text and then empties the caller's buffer.
   */
  public void appendComment(StringBuffer comment);
  public void appendCommentChar(char ch);

  /** The output line this item began on, and the position in it where the item began. */
  public StringBuffer getStartingBuffer();
  public int getStartingBufferPosition();
  /**
   * Records the buffer together with its current length as the starting position.
   */
  public void setStartingBuffer(StringBuffer buffer);
}
