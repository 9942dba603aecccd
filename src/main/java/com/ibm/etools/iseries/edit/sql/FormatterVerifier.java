/*
 * Checks whether formatting left a piece of SQL logically unchanged. Each input is split in one
 * pass into quoted literals, comments, and everything except comments, and the two splits are then
 * compared part by part. Literals must match exactly, comment differences are only logged, and the
 * comment-free text must match once case and all whitespace are dropped.
 */
package com.ibm.etools.iseries.edit.sql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public class FormatterVerifier
{
  /**
   * Returns true when s and t differ only in case, whitespace or comments outside quotes; for
   * example SELECT a,b FROM t and select a, then a newline and b from t, both reduce to
   * selecta,bfromt.
   */
  public static boolean areLogicallyEqual(String s, String t)
  {
    return new Decomposed(s).isLogicallyEqualTo(new Decomposed(t));
  }

  @Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
  private static class Decomposed
  {
    private final StringBuilder m_comments;
    /**
     * All text outside comments, quoted literals included, so literal characters are checked both
     * here and in m_literals.
     */
    private final StringBuilder m_withoutComments;
    /**
     * Every quoted literal with its delimiters, joined with nothing between them.
     */
    private final StringBuilder m_literals;

    public Decomposed(String s)
    {
      super();
      m_comments = new StringBuilder();
      m_withoutComments = new StringBuilder();
      m_literals = new StringBuilder();
      boolean inDoubleQuote = false;
      boolean inSingleQuote = false;
      boolean inLineComment = false;
      boolean inBlockComment = false;
      final int length = s.length();
      for (int index = 0; index < length; ++index)
      {
        // 0 marks the missing neighbour at either end, so a lone - or / as the last character
        // never opens a comment.
        final char previous = (0 == index) ? 0 : s.charAt(index - 1);
        final char current = s.charAt(index);
        final char next = (length - 1 == index) ? 0 : s.charAt(index + 1);
        // State checks come first, so comment markers inside quotes and quotes inside comments
        // stay plain text; a doubled quote as in 'it''s' closes and reopens the literal, and every
        // character still lands in m_literals.
        if (inDoubleQuote)
        {
          m_literals.append(current);
          m_withoutComments.append(current);
          if (current == '\"')
            inDoubleQuote = false;
        }
        else if (inSingleQuote)
        {
          m_literals.append(current);
          m_withoutComments.append(current);
          if (current == '\'')
            inSingleQuote = false;
        }
        else if (inLineComment)
        {
          // The closing newline goes to m_comments rather than m_withoutComments, and a line
          // comment with no newline runs to the end of the input.
          m_comments.append(current);
          if (current == '\n')
            inLineComment = false;
        }
        else if (inBlockComment)
        {
          m_comments.append(current);
          if (current == '/' && previous == '*')
            inBlockComment = false;
        }
        else if (current == '-' && next == '-')
        {
          inLineComment = true;
          m_comments.append(current);
        }
        else if (current == '/' && next == '*')
        {
          inBlockComment = true;
          m_comments.append(current);
        }
        else if (current == '\"')
        {
          inDoubleQuote = true;
          m_literals.append(current);
          m_withoutComments.append(current);
        }
        else if (current == '\'')
        {
          inSingleQuote = true;
          m_literals.append(current);
          m_withoutComments.append(current);
        }
        else
        {
          m_withoutComments.append(current);
        }
        System.out.print("");                                                                                                                                  //$NON-NLS-1$
      }
    }
    
    
    @Override
    public String toString()
    {
      return Decomposed.class.getSimpleName() + '\n' + 
             "    literals:" + m_literals +                                                                                                                    //$NON-NLS-1$
             "    comments:" + m_comments +                                                                                                                    //$NON-NLS-1$
             "    sanscomments:" + m_withoutComments +                                                                                                         //$NON-NLS-1$
             "\n"; //$NON-NLS-1$
    }

    /**
     * Literals are compared first with case and spacing kept, and a mismatch returns false at
     * once. Comments are compared lowercased with all whitespace removed, and a mismatch there is
     * only logged. The comment-free text decides the result under the same normalisation, so
     * select ab and selecta b count as equal.
     */
    public boolean isLogicallyEqualTo(Decomposed that)
    {
      if (! this.m_literals.toString().equals(that.m_literals.toString()))
      {
        AcsLogUtil.logWarning("Not matching (literals changed): " + this + " and " + that);
        return false;
      }
      
      String as = m_comments.toString().toLowerCase().replaceAll("\\s", ""); //$NON-NLS-1$ //$NON-NLS-2$
      String bs = that.m_comments.toString().toLowerCase().replaceAll("\\s", ""); //$NON-NLS-1$ //$NON-NLS-2$
      if (! as.equals(bs))
      {
        AcsLogUtil.logWarning("Not matching (comments), nonfatal: " + this + " and " + that);
      }
    
      as = m_withoutComments.toString().toLowerCase().replaceAll("\\s", ""); //$NON-NLS-1$ //$NON-NLS-2$
      bs = that.m_withoutComments.toString().toLowerCase().replaceAll("\\s", ""); //$NON-NLS-1$ //$NON-NLS-2$
      if (! as.equals(bs))
      {
        AcsLogUtil.logWarning("Not matching: " + this + " and " + that);
        return false;
      }
      else
      {
        return true;
      }
    }
  }
}
