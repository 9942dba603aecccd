/*
 * Supplies the Hungarian display text for the spooled-file plugin as a ListResourceBundle, holding
 * one two-column table that pairs each AcsMriKeys_splf constant with its translated string. When
 * the Hungarian locale is requested, the Java resource-bundle lookup finds this class by its _hu
 * suffix. It then calls getContents to load the table into its own key map and answers later
 * getString or getObject calls from that map. The values include menu labels, dialog titles,
 * confirmation prompts, an HTML-marked hover description, and printf-style patterns with %s and %d
 * placeholders that callers fill in. The table is the only state, and the field initializer builds
 * it anew for each bundle instance.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_hu;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

// The Acsm Resources for Plugin Spooled Files (splf)

@Copyright_hu("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_splf_hu
  extends ListResourceBundle
{
  /**
   * Each row is {key, value}. ListResourceBundle expects column 0 to be a String, and it throws
   * NullPointerException for a null key or value while building its lookup map. Rows are put into
   * that map in array order, so if two rows shared a key, the later row would win. Values come
   * back exactly as written, including trailing blanks inside a literal such as the user-data
   * label. The two status patterns take two integers in order: formatting "%d spoolfájl lekérve
   * (%d kijelölt)" with 40 and 5 gives "40 spoolfájl lekérve (5 kijelölt)". The frame-title
   * pattern takes one string for %s.
   */
  private final Object[][] m_contents = { 
    
    { AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE                     ,"Aktív feladatok panel"                }, 
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE                         ,"Letöltési panel"        }, 
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR                          ,"Letöltési könyvtár..."                         }, 
    { AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE                   ,"Nyomtatóeszköz típusa"               }, 
    { AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT                    ,"Oszlopok átméretezése az illeszkedéshez"                }, 
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY                         ,"Csak letöltés"                  }, 
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW                     ,"Letöltés és megjelenítés"                 }, 
    { AcsMriKeys_splf.MENUITEM_VIEW_ONLY                             ,"Csak megjelenítés"                   }, 
    { AcsMriKeys_splf.MENUITEM_SET_FILTER                            ,"Szűrő beállítása..."                       }, 

    { AcsMriKeys_splf.TASKLIST_COL_SPLF                              ,"Spoolfájl"                               }, 
    { AcsMriKeys_splf.TASKLIST_COL_ACTION                            ,"Tevékenység"                             }, 
    { AcsMriKeys_splf.DOWNLOAD_PANE_TITLE                            ,"Letöltött fájlok" }, 
    { AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE                        ,"Aktív feladatok"       }, 
    { AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE                     ,"Nyomtatókimenet ezen: %s"     }, 
    { AcsMriKeys_splf.PLUGIN_HOVERTEXT                               ,"<p><b>A Nyomtatókimenet</b> felület segítségével megjelenítheti az IBM i kimeneti sorok fájljait, és letöltheti ezeket a fájlokat a kliensrendszerére.</p><p>A megjelenítendő vagy letöltendő fájlok a következő alapján szűrhetők: <li>Aktuális felhasználó<li>Kijelölt felhasználó<li>Összes felhasználó<li>Kimeneti sor</ul> Ez a feladat rendszerkonfigurációt igényel. Rendszerkonfiguráció hozzáadásához vagy módosításához válassza ki a <b>Felügyeleti feladatok</b> menü <b>Rendszerkonfigurációk</b> menüpontját." }, 
    { AcsMriKeys_splf.PLUGIN_GUITEXT                                 ,"Nyomtatókimenet"     }, 
    { AcsMriKeys_splf.PLUGIN_NAME                                    ,"Kimenetisor-kezelés"              }, 

    { AcsMriKeys_splf.RADIO_DL_TO_DESKTOP                            ,"Letöltés az Asztalra"                  }, 
    { AcsMriKeys_splf.RADIO_DL_TO_TEMP                               ,"Letöltés ideiglenes helyre"                  }, 
    { AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT                        ,"Letöltés a termék konfigurációs gyökerébe:"                  }, 
    { AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION                   ,"Adjon meg egy helyet:"                       }, 
    { AcsMriKeys_splf.GROUPBOX_OTHER                                 ,"Egyéb"                                 }, 
    { AcsMriKeys_splf.CHECKBOX_USE_PDF                               ,"PDF formátum használata, ha elérhető"                     }, 
    { AcsMriKeys_splf.GROUPBOX_DL_LOCATION                           ,"Letöltési hely"                         }, 
    { AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME                          ,"Nyomtatókimenet"               }, 

    { AcsMriKeys_splf.FILTER_DIALOG_TITLE                            ,"Szűrő beállítása"                   }, 
    { AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER                      ,"Aktuális felhasználó (*CURRENT)"                 }, 
    { AcsMriKeys_splf.RADIO_FILTER_ALL_USERS                         ,"Összes felhasználó (*ALL)"                      }, 
    { AcsMriKeys_splf.RADIO_FILTER_SELECT_USER                       ,"Felhasználók megadása:"                         }, 
    { AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ                          ,"Összes kimeneti sor (*ALL)"                     }, 
    { AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ                       ,"Kimeneti sorok megadása:"                     }, 
    { AcsMriKeys_splf.GROUPBOX_FILTER_USER                           ,"Felhasználó"                              }, 
    { AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ                           ,"Kimeneti sor"                              }, 
    { AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS                ,"Spoolfájlok lekérése. Eddig %d. (%d kijelölt)"}, 
    { AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS                 ,"%d spoolfájl lekérve (%d kijelölt)"}, 
    { AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE                        ,"Kimeneti sor keresése"                       }, 
    { AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE              ,"Rendszer kimeneti sorok"                }, 
    { AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB                        ,"MSGSPLF001 - Válasszon ki egy kimeneti sort."               }, 

    { AcsMriKeys_splf.TASK_GUITEXT_VIEW                              ,"Nézet"        }, 
    { AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD                          ,"Letöltés"         }, 
    { AcsMriKeys_splf.TASK_GUITEXT_DND                               ,"Egérhúzás"     }, 

    { AcsMriKeys_splf.MENUITEM_HOLD                                  ,"Felfüggesztés"      }, 
    { AcsMriKeys_splf.MENUITEM_RELEASE                               ,"Kiadás"     }, 
    { AcsMriKeys_splf.MENUITEM_MOVE                                  ,"Áthelyezés..."        }, 
    { AcsMriKeys_splf.MENUITEM_DELETE                                ,"Törlés"      }, 

    { AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ                           ,"Válasszon ki egy kimeneti sort:"                      }, 
    { AcsMriKeys_splf.SPL_DELETE_PROMPT                              ,"Biztosan törölni kívánja a kijelölt fájlt?"         }, 
    { AcsMriKeys_splf.SPL_DELETES_PROMPT                             ,"Biztosan törölni kívánja a kijelölt fájlokat?"        }, 

    { AcsMriKeys_splf.MENUITEM_FILTER                                ,"Szűrő..."          }, 
    { AcsMriKeys_splf.FILTER_JOB_ERROR                               ,"Meg kell adni a jobnevet, a felhasználót és a számot."                }, 
    { AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO                       ,"Job információk"                          }, 
    { AcsMriKeys_splf.FILTER_JOB_INFO_NAME                           ,"Név:"                                }, 
    { AcsMriKeys_splf.FILTER_JOB_INFO_USER                           ,"Felhasználó:"                                }, 
    { AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER                         ,"Szám:"                              }, 

    { AcsMriKeys_splf.TRANSFORMATION_ERROR                           ,"Ezt a spoolfájlt nem lehet átalakítani."            }, 
    { AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS                   ,"A *FINISHED állapotú spoolfájlok nem megtekinthetők."    }, 
    { AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS            ,"A műveletek nem engedélyezettek a *FINISHED állapotú spoolfájlok esetében."   }, 

    { AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS                        ,"Felhasználók kiválasztása"     }, 
    { AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS                        ,"Felhasználók:"            }, 

    { AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ                         ,"Kimeneti sorok kiválasztása"    }, 
    { AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ                         ,"Kimeneti sorok:"           }, 

    { AcsMriKeys_splf.LIST_ITEM_NAME                                 ,"Név"                  }, 
    { AcsMriKeys_splf.LIST_ITEM_DESCRIPTION                          ,"Leírás"                  }, 

    { AcsMriKeys_splf.LIST_DIALOG_REPLACE                            ,"Meglévő értékek felülírása"      }, 

    { AcsMriKeys_splf.MOVE_DIALOG_TITLE                              ,"Áthelyezés"                            }, 

    { AcsMriKeys_splf.LIST_DIALOG_FILTER                             ,"Szűrő"                      }, 
    { AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA                      ,"Felhasználói adatok"                 }, 
    { AcsMriKeys_splf.FILTER_USER_DATA_ANY                           ,"Összes bejegyzés (*ALL)"                     }, 
    { AcsMriKeys_splf.FILTER_USER_DATA_NONE                          ,"Nincsenek felhasználói adatok"                       }, 
    { AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY                       ,"Felhasználói adatok megadása: "    }, 
    { AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME                         ,"Létrehozott dátum és idő "                 }, 
    { AcsMriKeys_splf.ALL_DATES_AND_TIMES                            ,"Minden dátum és időpont"                  }, 
    { AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME                         ,"Adott dátumok és időpontok"               }, 
    { AcsMriKeys_splf.FILTER_TO_DATE_TIME                            ,"Befejező dátum és időpont:"             }, 
    { AcsMriKeys_splf.FILTER_FROM_DATE_TIME                          ,"Kezdő dátum és időpont:"   } }; 
    
  /**
   * ListResourceBundle calls this the first time a key is looked up or the key set is requested.
   * It copies the returned rows into an internal hash map, and every later lookup is answered from
   * that map without calling this method again. Keys are matched by String equality, so the lookup
   * depends only on the key text and not on where the row sits in the table. A key missing from
   * this table is not an error at this level. The search moves on to any parent bundle that
   * getBundle attached, and getString throws MissingResourceException only when no bundle in that
   * chain has the key.
   */
  public Object[][] getContents() 
  { 
	  // Returns the field itself rather than a copy, so repeated calls on one instance hand back
	  // the same array object. The superclass captures the rows once, on its first load. After
	  // that, replacing an element of the array would not change what lookups return, because the
	  // map already holds references to the original key and value strings. Since the field is
	  // final, the reference cannot be swapped for a different table after construction. Each new
	  // bundle instance builds and returns its own separate array.
	  return m_contents; 
  } 

}
