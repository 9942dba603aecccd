/*
 * Supplies the Korean-locale values of a ListResourceBundle, with each display string stored under
 * a key constant from AcsMriKeys_splf. ResourceBundle.getBundle picks this class when the
 * requested locale is Korean. On the first lookup it calls getContents, copies the key/value rows
 * into its own map, and answers every later getString from that map. Keys that are absent here
 * fall back to the parent bundle, if one exists. Some values, such as the PLUGIN_HOVERTEXT entry,
 * are built from several literals joined with plus signs. The compiler folds these into one
 * constant string, so the split affects only source layout.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ko;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

@Copyright_ko(value = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_splf_ko extends ListResourceBundle 
{ 
 
  /**
   * The contents of this resource bundle, an array containing KEY, value pairs. 
   **/
  private final Object[][] m_contents = 
  {  
	  {AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, 
	      "\ud65c\uc131 \ud0dc\uc2a4\ud06c \ubd84\ud560\uc601\uc5ed"},
	  {AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, 
	      "\ub2e4\uc6b4\ub85c\ub4dc \ubd84\ud560\uc601\uc5ed"},
	  {AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR,
	      "\ub2e4\uc6b4\ub85c\ub4dc \ub514\ub809\ud1a0\ub9ac..."},
	  {AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, 
	      "\ud504\ub9b0\ud130 \uc7a5\uce58 \uc720\ud615"},
	  {AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, 
	      "\ud654\uba74 \ud06c\uae30\uc5d0 \ub9de\ucd94\uc5b4 \uc5f4 \ud06c\uae30 \uc870\uc815"},
	  {AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, 
	      "\ub2e4\uc6b4\ub85c\ub4dc\ub9cc"},
	  {AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, 
	      "\ub2e4\uc6b4\ub85c\ub4dc \ubc0f \ubcf4\uae30"},
	  {AcsMriKeys_splf.MENUITEM_VIEW_ONLY, 
	      "\ubcf4\uae30\ub9cc"},
	  {AcsMriKeys_splf.MENUITEM_SET_FILTER, 
	      "\ud544\ud130 \uc124\uc815..."},
	  {AcsMriKeys_splf.TASKLIST_COL_SPLF,
		  "\uc2a4\ud480 \ud30c\uc77c"},
	  {AcsMriKeys_splf.TASKLIST_COL_ACTION,
		  "\uc870\uce58"},
	  {AcsMriKeys_splf.DOWNLOAD_PANE_TITLE,
		  "\ub2e4\uc6b4\ub85c\ub4dc\ud55c \ud30c\uc77c"},
	  {AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE,
		  "\ud65c\uc131 \ud0dc\uc2a4\ud06c"},
	  {AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE,
		  "%s\uc758 \ud504\ub9b0\ud130 \ucd9c\ub825"},
	  {AcsMriKeys_splf.PLUGIN_HOVERTEXT,
		  "<p><b>\ud504\ub9b0\ud130 \ucd9c\ub825</b>\uc740 IBM i \ucd9c\ub825 \ud050\uc758 \ud30c\uc77c\uc744 \ubcfc \uc218 \uc788\ub294 \uc778\ud130\ud398\uc774\uc2a4\ub97c \uc81c\uacf5\ud558\uace0 \uc774\ub7ec\ud55c \ud30c\uc77c\uc744 \ud074\ub77c\uc774\uc5b8\ud2b8 \uc2dc\uc2a4\ud15c\uc5d0 \ub2e4\uc6b4\ub85c\ub4dc\ud560 \uc218 \uc788\ub294 \uae30\ub2a5\uc744 \uc81c\uacf5\ud569\ub2c8\ub2e4.</p>"
		    + "<p>\ub2e4\uc74c\uc744 \uae30\uc900\uc73c\ub85c \ubcf4\uac70\ub098 \ub2e4\uc6b4\ub85c\ub4dc\ud560 \ud30c\uc77c\uc744 \ud544\ud130\ub9c1\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4. <li>\ud604\uc7ac \uc0ac\uc6a9\uc790"
		    + "<li>\uc120\ud0dd\ud55c \uc0ac\uc6a9\uc790"
		    + "<li>\ubaa8\ub4e0 \uc0ac\uc6a9\uc790"
		    + "<li>\ucd9c\ub825 \ud050</ul>"
		    + "\uc774 \ud0dc\uc2a4\ud06c\uc5d0\ub294 \uc2dc\uc2a4\ud15c \uad6c\uc131\uc774 \ud544\uc694\ud569\ub2c8\ub2e4. \uc2dc\uc2a4\ud15c \uad6c\uc131\uc744 \ucd94\uac00\ud558\uac70\ub098 \ubcc0\uacbd\ud558\ub824\uba74 <b>\uad00\ub9ac \ud0dc\uc2a4\ud06c</b>\uc5d0\uc11c <b>\uc2dc\uc2a4\ud15c \uad6c\uc131</b>\uc744 \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624."},
	  {AcsMriKeys_splf.PLUGIN_GUITEXT,
		  "\ud504\ub9b0\ud130 \ucd9c\ub825"},
	  {AcsMriKeys_splf.PLUGIN_NAME, 
	      "\ucd9c\ub825 \ud050 \uad00\ub9ac"},
	  {AcsMriKeys_splf.RADIO_DL_TO_DESKTOP,
		  "\ub370\uc2a4\ud06c\ud0d1\uc5d0 \ub2e4\uc6b4\ub85c\ub4dc"},
	  {AcsMriKeys_splf.RADIO_DL_TO_TEMP,
		  "\uc784\uc2dc \uc704\uce58\uc5d0 \ub2e4\uc6b4\ub85c\ub4dc"},
	  {AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT,
		  "\uc81c\ud488\uc758 \uad6c\uc131 \ub8e8\ud2b8\uc5d0 \ub2e4\uc6b4\ub85c\ub4dc:"},
	  {AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION,
		  "\uc704\uce58 \uc9c0\uc815:"},
	  {AcsMriKeys_splf.GROUPBOX_OTHER,
		  "\uae30\ud0c0"},
	  {AcsMriKeys_splf.CHECKBOX_USE_PDF,
		  "\uc0ac\uc6a9 \uac00\ub2a5\ud55c \uacbd\uc6b0 PDF \ud615\uc2dd \uc0ac\uc6a9"},
	  {AcsMriKeys_splf.GROUPBOX_DL_LOCATION,
		  "\ub2e4\uc6b4\ub85c\ub4dc \uc704\uce58"},
	  {AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME,
		  "\ud504\ub9b0\ud130 \ucd9c\ub825"},
	  {AcsMriKeys_splf.FILTER_DIALOG_TITLE,
		  "\ud544\ud130 \uc124\uc815"},
	  {AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER,
		  "\ud604\uc7ac \uc0ac\uc6a9\uc790(*CURRENT)"},
	  {AcsMriKeys_splf.RADIO_FILTER_ALL_USERS,
		  "\ubaa8\ub4e0 \uc0ac\uc6a9\uc790(*ALL)"},
	  {AcsMriKeys_splf.RADIO_FILTER_SELECT_USER,
		  "\uc0ac\uc6a9\uc790 \uc9c0\uc815:"},
	  {AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ,
		  "\ubaa8\ub4e0 \ucd9c\ub825 \ud050(*ALL)"},
	  {AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ,
		  "\ucd9c\ub825 \ud050 \uc9c0\uc815:"},
	  {AcsMriKeys_splf.GROUPBOX_FILTER_USER,
		  "\uc0ac\uc6a9\uc790"},
	  {AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ,
		  "\ucd9c\ub825 \ud050"},
	  {AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS,
		  "\uc2a4\ud480 \ud30c\uc77c\uc744 \uac80\uc0c9 \uc911\uc785\ub2c8\ub2e4. \ud604\uc7ac %d\uac1c \ud30c\uc77c\uc744 \uac80\uc0c9\ud588\uc2b5\ub2c8\ub2e4 (%d\uac1c \uc120\ud0dd\ud568)."},
	  {AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS,
	      "%d\uac1c\uc758 \uc2a4\ud480 \ud30c\uc77c\uc744 \uac80\uc0c9\ud588\uc2b5\ub2c8\ub2e4(%d\uac1c \uc120\ud0dd\ud568).", },
	  {AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE,
		  "\ucd9c\ub825 \ud050 \ucc3e\uc544\ubcf4\uae30"},
	  {AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE,
		  "\uc2dc\uc2a4\ud15c \ucd9c\ub825 \ud050"},
	  {AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB,
          "MSGSPLF001 - \ucd9c\ub825 \ud050\ub97c \uc120\ud0dd\ud558\uc2ed\uc2dc\uc624."},
	  {AcsMriKeys_splf.TASK_GUITEXT_VIEW,  
	      "\ubcf4\uae30"},
	  {AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD,  
	      "\ub2e4\uc6b4\ub85c\ub4dc"},
	  {AcsMriKeys_splf.TASK_GUITEXT_DND,  
	      "\ub9c8\uc6b0\uc2a4 \ub04c\uc5b4 \ub193\uae30"},
	  {AcsMriKeys_splf.MENUITEM_HOLD, 
	      "\ubcf4\ub958"},
	  {AcsMriKeys_splf.MENUITEM_RELEASE, 
	      "\ud574\uc81c"},
	  {AcsMriKeys_splf.MENUITEM_MOVE, 
	      "\uc774\ub3d9..."},
	  {AcsMriKeys_splf.MENUITEM_DELETE,
		  "Delete"},
	  {AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, 
	      "\ucd9c\ub825 \ud050 \uc120\ud0dd:"},
	  {AcsMriKeys_splf.SPL_DELETE_PROMPT, 
	      "\uc120\ud0dd\ud55c \ud30c\uc77c\uc744 \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", },
	  {AcsMriKeys_splf.SPL_DELETES_PROMPT, 
	      "\uc120\ud0dd\ud55c \ud30c\uc77c\uc744 \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", },
 	  {AcsMriKeys_splf.MENUITEM_FILTER, 
	      "\ud544\ud130..."},
	  {AcsMriKeys_splf.FILTER_JOB_ERROR, 
	      "\uc791\uc5c5\uba85, \uc0ac\uc6a9\uc790 \ubc0f \ubc88\ud638\ub97c \uc9c0\uc815\ud574\uc57c \ud569\ub2c8\ub2e4."},
 	  {AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, 
	      "\uc791\uc5c5 \uc815\ubcf4"},
 	  {AcsMriKeys_splf.FILTER_JOB_INFO_NAME, 
	      "\uc774\ub984:"},
 	  {AcsMriKeys_splf.FILTER_JOB_INFO_USER, 
	      "\uc0ac\uc6a9\uc790:"},
 	  {AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, 
	      "\ubc88\ud638:"},
 	  {AcsMriKeys_splf.TRANSFORMATION_ERROR, 
	      "\uc774 \uc2a4\ud480 \ud30c\uc77c\uc740 \ubcc0\ud658\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
 	  {AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS, 
	      "*FINISHED \uc0c1\ud0dc\uc758 \uc2a4\ud480 \ud30c\uc77c\uc740 \ubcfc \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
  	  {AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, 
	      "*FINISHED \uc0c1\ud0dc\uc758 \uc2a4\ud480 \ud30c\uc77c\uc5d0\ub294 \uc870\uce58\uac00 \ud5c8\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."},
  	  {AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, 
	      "\uc0ac\uc6a9\uc790 \uc120\ud0dd"},
  	  {AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, 
	      "\uc0ac\uc6a9\uc790:"},
  	  {AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, 
	      "\ucd9c\ub825 \ud050 \uc120\ud0dd"},
  	  {AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, 
	      "\ucd9c\ub825 \ud050:"},
  	  {AcsMriKeys_splf.LIST_ITEM_NAME, 
	      "\uc774\ub984"},
  	  {AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, 
	      "\uc124\uba85"},
  	  {AcsMriKeys_splf.LIST_DIALOG_REPLACE, 
	      "\uae30\uc874 \uac12 \ub300\uccb4"},
  	  {AcsMriKeys_splf.MOVE_DIALOG_TITLE, 
	      "\uc774\ub3d9"},
  	  {AcsMriKeys_splf.LIST_DIALOG_FILTER,
  		  "Filter"},
  	  {AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, 
	      "\uc0ac\uc6a9\uc790 \uc9c0\uc815 \ub370\uc774\ud130"},
  	  {AcsMriKeys_splf.FILTER_USER_DATA_ANY, 
	      "\ubaa8\ub4e0 \ud56d\ubaa9(*ALL)"},
  	  {AcsMriKeys_splf.FILTER_USER_DATA_NONE, 
	      "\uc0ac\uc6a9\uc790 \ub370\uc774\ud130 \uc5c6\uc74c"},
  	  {AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, 
	      "\uc0ac\uc6a9\uc790 \ub370\uc774\ud130 \uc9c0\uc815:"},
  	  {AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, 
	      "\uc791\uc131\ub41c \ub0a0\uc9dc \ubc0f \uc2dc\uac04"},
	  {AcsMriKeys_splf.ALL_DATES_AND_TIMES, 
	      "\ubaa8\ub4e0 \ub0a0\uc9dc \ubc0f \uc2dc\uac04"},
	  {AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, 
	      "\ud2b9\uc815 \ub0a0\uc9dc \ubc0f \uc2dc\uac04"},
	  {AcsMriKeys_splf.FILTER_TO_DATE_TIME, 
	      "\uc885\ub8cc \ub0a0\uc9dc \ubc0f \uc2dc\uac04:"},
	  {AcsMriKeys_splf.FILTER_FROM_DATE_TIME, 
	      "\uc2dc\uc791 \ub0a0\uc9dc \ubc0f \uc2dc\uac04:"},

  };

  /**
   * Returns an array, where each item in the array is a pair of Keys and Values.
   * This info is used to populate a ListResourceBundle.
   */
  @Override
  public Object[][] getContents() 
  {
    // Returns the field's own array rather than a copy. ListResourceBundle calls this method when
    // it first needs a value and copies the rows into its own map. After that load, changing the
    // array does not change what lookups return. Each row is read as a String key followed by its
    // value. A null key or value makes the load throw NullPointerException. If a key appears
    // twice, the later row wins. The trailing commas inside some rows and after the last row are
    // legal Java and add no element. Some values are templates. FORMATSTR_MAIN_FRAME_TITLE holds
    // one %s placeholder, and each FOMATSTR status entry holds two %d placeholders, filled in
    // order. For example, the arguments 120 and 5 put 120 in the first slot and 5 in the second.
    return m_contents;
  } 

}
