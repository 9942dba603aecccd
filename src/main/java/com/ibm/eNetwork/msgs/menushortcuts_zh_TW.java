/*
 * Supplies menu shortcut settings for the zh_TW locale as a ListResourceBundle, mapping each menu
 * action key to a short code string. The static initializer folds a flat list of alternating keys
 * and values, once, into the two-column table that getContents hands to the base class for
 * lookups. Values need not be unique: the three play-macro keys all map to the same code.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class menushortcuts_zh_TW extends ListResourceBundle {

//*BEGIN_NLS_STRIP
	public Object[][] getContents(){
		// Returns the shared static table itself, so every instance and every call sees the same
		// rows.
		return resources;
	}

	/**
	 * Keys sit at even indexes and each value at the following odd index; the 30 pairs here make
	 * 60 elements.
	 */
	private static final Object[] resourcesTemp = new Object[] {
									//MAIN MENU SHORCUTS
		"MENU_SELECTALL_BE"         , "C75"                       ,//  K
		"MENU_CAPTURE"              , "C69"                       ,//  E
		"MENU_RUN_APPLET"           , "C85"                       ,//  U
		"MENU_SENT"                 , "C83"                       ,//  S
		"MENU_CUT"                  , "C88"                       ,//  X
		"MENU_PRINT_SCREEN_B"       , "C71"                       ,//  G
		"MENU_PLAY_MACRO_B"         , "C48"                       ,//  0
		"MENU_SENT_B"               , "C90"                       ,//  Z
		"MENU_PRINT_SCREEN"         , "C80"                       ,//  P
		"MENU_JUMP"                 , "C74   "                    ,//  J
		"MENU_RECEIVE"              , "C82"                       ,//  R
		"MENU_PLAY_MACRO_BE"        , "C48"                       ,//  0
		"MENU_RUN_APPLET_B"         , "C49"                       ,//  1
		"MENU_PLAY_MACRO"           , "C77"                       ,//  M
		"MENU_CUSTTEMPL"            , "C84"                       ,//  T
		"MENU_RECEIVE_B"            , "C89"                       ,//  Y
		"MENU_SELECTALL"            , "C65"                       ,//  A
		"MENU_JUMP_B"               , "C33"                       ,//  !
		"MENU_RUN_APPLET_BE"        , "C49"                       ,//  1
		"MENU_SELECTALL_B"          , "C75"                       ,//  K
		"MENU_ADVANCED"             , "C68"                       ,//  D
		"MENU_PASTE"                , "C86"                       ,//  V
		"MENU_SENT_BE"              , "C90"                       ,//  Z
		"MENU_EXIT"                 , "C81"                       ,//  Q
		"MENU_COPY"                 , "C67"                       ,//  C
		"MENU_RECEIVE_BE"           , "C89"                       ,//  Y
		"MENU_PRINT_SCREEN_BE"      , "C71"                       ,//  G
		"MENU_HELP"                 , "C72"                       ,//  H
		"MENU_CUSTSCREEN"           , "C90"                       ,//  Z
		"MENU_VIEWSCREENIDS"        , "C73"                       //  I
};

	private static Object[][] resources;
//*END_NLS_STRIP

	static {
	    // Integer division drops an unpaired trailing element, so an odd-length list would
	    // silently lose its last key. This block must stay below resourcesTemp, because static
	    // initializers run in textual order and it would otherwise read null.
	    int nNumResources = resourcesTemp.length/2;
	    resources = new Object[nNumResources][];
	    for (int i=0; i<nNumResources; i++) {
		// Row i takes elements 2i and 2i+1; for example, i=1 yields the pair MENU_CAPTURE and C69.
		resources[i] = new Object[] {resourcesTemp[i*2], resourcesTemp[i*2+1]};
	    }
	}
}
