/*
 * Defines only constants for SQL auto-uppercasing preferences: four dot-prefixed key suffixes and
 * two groups of zero-based index values.
 */
package com.ibm.etools.iseries.edit.preferences.sql;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public class SQLAutoUpperCasingFieldEditor          
{
  public static final String AUTO_UPPERCASE_PREF_BASE_BOOLEAN_SUFFIX      = ".base";                      //$NON-NLS-1$
  /**
   * Begins with the same text as the .base suffix, so the two keys share a prefix and differ only
   * by the trailing .value.
   */
  public static final String AUTO_UPPERCASE_PREF_BASE_VALUE_SUFFIX        = ".base.value";                //$NON-NLS-1$
  public static final String AUTO_UPPERCASE_PREF_KEYWORDS_SUFFIX          = ".keywords";                  //$NON-NLS-1$
  public static final String AUTO_UPPERCASE_PREF_INDENTIFIERS_SUFFIX      = ".identifiers";               //$NON-NLS-1$

  public static final int    ALL_UPPER_IDX                                = 0;
  public static final int    ALL_LOWER_IDX                                = 1;
  public  static final int   CUSTOM_IDX                                  = 2;
  
  /**
   * SQLUpperCaseSettings uses IGNORE 0, UPPER 1, LOWER 2 and INITIAL 3, while these run UPPER 0
   * through IGNORE 3, so the numbers do not line up.
   */
  public static final int    UPPER_IDX                                    = 0;
  public static final int    LOWER_IDX                                    = 1;
  public static final int    INITIAL_IDX                                  = 2;
  public static final int    IGNORE_IDX                                   = 3;
}
