/*
 * Supplies a ListResourceBundle that maps numeric string keys to single punctuation characters,
 * regrouping a flat key/value list into the two-element rows that getContents returns.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class keysandmodifiers_zh extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return resources;
  }

  private static final Object[] resourcesTemp = new Object[] {
    "91", "[",
    "59", ";",
    "61", "=",
    "47", "/",
    "46", ".",
    "44", ",",
    "189", "-",
    "93", "]",
    "92", "\\"
  };

  private static Object[][] resources = new Object[ resourcesTemp.length/2 ][];

  static
  {
    // The row count is 18/2 = 9, and each pass reads two elements, so row i takes elements 2i and
    // 2i+1; the last row becomes {"92", "\\"}, a single backslash.
    for( int i = 0, j = 0; i < resources.length; i++ )
    {
      resources[ i ] = new Object[2];
      resources[ i ][ 0 ] = resourcesTemp[ j++ ];
      resources[ i ][ 1 ] = resourcesTemp[ j++ ];
    }
  }
}
