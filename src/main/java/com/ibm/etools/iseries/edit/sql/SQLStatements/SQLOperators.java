/*
 * Recognises SQL operators by exact match against one set, either as a trimmed string or as a
 * single character. It also names the characters that may start a two-character operator.
 */
package com.ibm.etools.iseries.edit.sql.SQLStatements;

import com.ibm.iaccess.Copyright;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The comparison, arithmetic and concatenation operators of SQL. The not sign and the
 * exclamation mark are both taken, whatever the CCSID the source was written in.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class SQLOperators
{
  private static final Set<String> s_operators = new HashSet<String>(Arrays.asList("=", "<", ">", "<=", ">=", "<>", "!=", "^=", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
      "\u00AC=", "!<", "!>", "^<", "^>", "\u00AC<", "\u00AC>", "||", "!!", "+", "-")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$

  private SQLOperators() { }

  public static boolean isSQLOperator(String s, int ccsid)
  {
    // Null gives false. The text is trimmed but not otherwise normalised, so " <> " matches and "<
    // >" does not.
    return s != null && s_operators.contains(s.trim());
  }

  public static boolean isSQLOperator(char ch, int ccsid)
  {
    // Only the one-character entries can match: =, <, >, + and -.
    return s_operators.contains(String.valueOf(ch));
  }

  /** True for a character that begins a two-character operator (<, >, !, ^, the not sign, |). */
  public static boolean isStartChar(char ch, int ccsid)
  {
    // '=', '+' and '-' are absent because no two-character entry begins with them; '|' starts
    // "||".
    return ch == '<' || ch == '>' || ch == '!' || ch == '^' || ch == '\u00AC' || ch == '|';
  }
}
