/*
 * A stack item for a built-in function call, created by SQLBuiltInFunctions.getBIF with the
 * upper-cased name.
 */
package com.ibm.etools.iseries.edit.sql.SQLStatements;

import com.ibm.iaccess.Copyright;

/**
 * A built-in function met in a statement; the formatter keeps it on its stack while inside its
 * parentheses, whose argument list is not split on commas.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class SQLBuiltInFunction extends AbstractSQLItem
{
  public SQLBuiltInFunction(String name)
  {
    super(name);
  }

  /**
   * Always false, so commas between the function's arguments never start new lines.
   */
  public boolean isSplitOnCommasAllowed() { return false; }
}
