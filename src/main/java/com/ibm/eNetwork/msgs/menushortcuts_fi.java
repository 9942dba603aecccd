/*
 * Supplies a ListResourceBundle that maps menu identifier keys to short string codes starting with
 * C. The entries are written as one flat key, value, key, value list. A static initializer then
 * regroups them into the two-element rows that getContents hands to the bundle lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class menushortcuts_fi extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Keys sit at even indexes and values at odd ones. The trailing comma after the last value adds
   * no element, so the 30 pairs give a length of 60.
   */
  private static final Object[] resourcesTemp = new Object[] {
      "MENU_SELECTALL_BE", "C75",
      "MENU_CAPTURE", "C69",
      "MENU_RUN_APPLET", "C85",
      "MENU_SENT", "C83",
      "MENU_CUT", "C88",
      "MENU_PRINT_SCREEN_B", "C71",
      "MENU_PLAY_MACRO_B", "C48",

      "MENU_SENT_B", "C90",
      "MENU_PRINT_SCREEN", "C80",
      "MENU_JUMP", "C74   ",
      "MENU_RECEIVE", "C82",
      "MENU_PLAY_MACRO_BE", "C48",
      "MENU_RUN_APPLET_B", "C49",
      "MENU_PLAY_MACRO", "C77",
      "MENU_CUSTTEMPL", "C84",
      "MENU_RECEIVE_B", "C89",
      "MENU_SELECTALL", "C65",
      "MENU_JUMP_B", "C33",
      "MENU_RUN_APPLET_BE", "C49",
      "MENU_SELECTALL_B", "C75",
      "MENU_ADVANCED", "C68",
      "MENU_PASTE", "C86",
      "MENU_SENT_BE", "C90",
      "MENU_EXIT", "C81",
      "MENU_COPY", "C67",
      "MENU_RECEIVE_BE", "C89",
      "MENU_PRINT_SCREEN_BE", "C71",
      "MENU_HELP", "C72",
      "MENU_CUSTSCREEN", "C90",
      "MENU_VIEWSCREENIDS", "C73",
  };

  /**
   * This gives 60/2 = 30 rows. Its initializer reads resourcesTemp, so that field must stay
   * declared above this one.
   */
  private static Object[][] resources = new Object[ resourcesTemp.length/2 ][];

  static
  {
    // Row i copies elements 2i and 2i+1; for example, row 3 becomes {"MENU_SENT", "C83"}.
    for( int i = 0, j = 0; i < resources.length; i++ )
    {
      resources[ i ] = new Object[2];
      resources[ i ][ 0 ] = resourcesTemp[ j++ ];
      resources[ i ][ 1 ] = resourcesTemp[ j++ ];
    }
  }
}
