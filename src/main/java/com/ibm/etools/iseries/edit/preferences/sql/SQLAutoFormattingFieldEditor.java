/*
 * Defines only constants for SQL auto-formatting preferences: six key suffixes, each starting with
 * a dot, and two groups of zero-based index values, with no state or behavior.
 */
package com.ibm.etools.iseries.edit.preferences.sql;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public class SQLAutoFormattingFieldEditor          
{
  /**
   * All six suffixes differ, so each option gets its own key when one is added to a shared prefix.
   */
  public static final String AUTO_FORMATTING_PREF_BASE_SUFFIX             = ".base";                      //$NON-NLS-1$
  public static final String AUTO_FORMATTING_PREF_ONCOMMA_SUFFIX          = ".onComma";                   //$NON-NLS-1$
  public static final String AUTO_FORMATTING_PREF_ONANDOR_SUFFIX          = ".onAndOr";                   //$NON-NLS-1$
  public static final String AUTO_FORMATTING_PREF_ONCASE_SUFFIX           = ".onCase";                    //$NON-NLS-1$
  public static final String AUTO_FORMATTING_PREF_COMMENTS_SUFFIX         = ".comments";                  //$NON-NLS-1$
  public static final String AUTO_FORMATTING_PREF_COLUMN80_SUFFIX         = ".column80";                  //$NON-NLS-1$

  /**
   * Zero-based placement indices, while SQLFormattingSettings numbers AFTER, BEFORE and EOL as 1,
   * 2 and 3, so these values do not match those codes.
   */
  public static final int    AFTER_IDX                                    = 0;
  public static final int    BEFORE_IDX                                   = 1;
  public static final int    EOL_IDX                                      = 2;
  
  /**
   * Also zero-based, reusing 0 to 2, whereas SQLFormattingSettings numbers TOP, BOTTOM and IGNORE
   * as 4, 5 and 6.
   */
  public static final int    MOVE_TO_TOP_IDX                              = 0;
  public static final int    MOVE_TO_BOTTOM_IDX                           = 1;
  public static final int    IGNORE_IDX                                   = 2;
}
