/*
 * Mutable holder for a start and end column with public fields and no checks, so start may exceed
 * end.
 */
package com.ibm.etools.iseries.edit.sql;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public class LpexColumnRange
{
  public int start;
  public int end;
  /**
   * True after construction; the constructor never sets it.
   */
  public boolean expandIfComment = true;
  
  public LpexColumnRange(int start, int end)
  {
    this.start = start;
    this.end = end;
  }
}
