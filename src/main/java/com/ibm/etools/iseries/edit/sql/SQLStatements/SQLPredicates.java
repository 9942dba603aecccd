/*
 * Tells whether a word is one of a fixed set of predicate keywords, ignoring case and surrounding
 * blanks.
 */
package com.ibm.etools.iseries.edit.sql.SQLStatements;

import com.ibm.iaccess.Copyright;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The keywords of SQL predicates (LIKE, BETWEEN, IS NULL ...).
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class SQLPredicates
{
  /**
   * The set also holds AND, OR and NOT, so the connectives of a search condition test true as
   * well.
   */
  private static final Set<String> s_kwds = new HashSet<String>(Arrays.asList("LIKE", "BETWEEN", "IN", "EXISTS", "IS", "NOT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      "NULL", "AND", "OR", "ESCAPE", "DISTINCT", "FROM", "UNIQUE", "OVERLAPS", "ANY", "SOME", "ALL", "TRUE", "FALSE", "UNKNOWN")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$

  private SQLPredicates() { }

  public static boolean isSQLPredicateKwd(String word)
  {
    // Null gives false. Locale.ENGLISH keeps "like" mapping to "LIKE" under any default locale,
    // and " is " matches IS.
    return word != null && s_kwds.contains(word.trim().toUpperCase(Locale.ENGLISH));
  }
}
