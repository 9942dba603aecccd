/*
 * Supplies the Italian display text for the spooled-file plugin as a ListResourceBundle, whose
 * single table maps AcsMriKeys_splf constants to translated strings. When an Italian locale is
 * requested, the standard bundle lookup selects this class by its _it suffix. It then pulls the
 * table through getContents into an internal map, and every getString or getObject call afterwards
 * reads from that map. The entries cover menu items, pane and dialog titles, radio and group-box
 * labels, delete confirmations, error messages, an HTML-marked plugin description, and
 * printf-style patterns with %s and %d placeholders. The array held in the one field is the only
 * state, and each instance builds its own copy when constructed.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_it;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

// The Acsm Resources for Plugin Spooled Files (splf)

@Copyright_it("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_splf_it
  extends ListResourceBundle
{
  /**
   * Rows follow the {String key, value} shape that ListResourceBundle requires. A non-String key
   * causes a ClassCastException, and a null key or value causes a NullPointerException, both
   * raised when the lookup map is first built. Rows are inserted in array order, so a repeated key
   * would keep only its last value. Literals are returned verbatim, so trailing spaces, as in the
   * transformation-error and job-error messages, reach the caller unchanged. The progress pattern
   * takes two integers: formatting "Richiamo dei file di spool. %d finora. (%d selezionati)" with
   * 12 and 0 gives "Richiamo dei file di spool. 12 finora. (0 selezionati)". "Emissione di stampa
   * su %s" needs one string argument.
   */
  private final Object[][] m_contents = { 
    
    { AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE                     ,"Pannello Attività attive"                }, 
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE                         ,"Pannello di scaricamento"        }, 
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR                          ,"Indirizzario di scaricamento..."                         }, 
    { AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE                   ,"Tipo unità di stampa"               }, 
    { AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT                    ,"Adatta dimensione colonne"                }, 
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY                         ,"Solo scaricamento"                  }, 
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW                     ,"Scarica e visualizza"                 }, 
    { AcsMriKeys_splf.MENUITEM_VIEW_ONLY                             ,"Visualizza solo"                   }, 
    { AcsMriKeys_splf.MENUITEM_SET_FILTER                            ,"Imposta filtro..."                       }, 

    { AcsMriKeys_splf.TASKLIST_COL_SPLF                              ,"File di spool"                               }, 
    { AcsMriKeys_splf.TASKLIST_COL_ACTION                            ,"Azione"                             }, 
    { AcsMriKeys_splf.DOWNLOAD_PANE_TITLE                            ,"File scaricati" }, 
    { AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE                        ,"Attività attive"       }, 
    { AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE                     ,"Emissione di stampa su %s"     }, 
    { AcsMriKeys_splf.PLUGIN_HOVERTEXT                               ,"<p><b>Emissione di stampa</b> fornisce un'interfaccia che consente di visualizzare i file nelle code di emissione di IBM i e di scaricare questi file nel sistema client.</p><p>È possibile filtrare i file da visualizzare o scaricare in base a:<li>Utente corrente<li>Utente selezionato<li>Tutti gli utenti<li>Coda di emissione</ul>Questa attività richiede una configurazione del sistema. Per aggiungere o modificare una configurazione del sistema, selezionare <b>Configurazioni di sistema</b> da <b>Gestione attività</b>." }, 
    { AcsMriKeys_splf.PLUGIN_GUITEXT                                 ,"Emissione di stampa"     }, 
    { AcsMriKeys_splf.PLUGIN_NAME                                    ,"Gestione coda di emissione"              }, 

    { AcsMriKeys_splf.RADIO_DL_TO_DESKTOP                            ,"Scarica su desktop"                  }, 
    { AcsMriKeys_splf.RADIO_DL_TO_TEMP                               ,"Scarica in un'ubicazione temporanea"                  }, 
    { AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT                        ,"Scarica in root di configurazione del prodotto:"                  }, 
    { AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION                   ,"Specifica un'ubicazione:"                       }, 
    { AcsMriKeys_splf.GROUPBOX_OTHER                                 ,"Altro"                                 }, 
    { AcsMriKeys_splf.CHECKBOX_USE_PDF                               ,"Utilizza formato PDF se disponibile"                     }, 
    { AcsMriKeys_splf.GROUPBOX_DL_LOCATION                           ,"Ubicazione di scaricamento"                         }, 
    { AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME                          ,"Emissione di stampa"               }, 

    { AcsMriKeys_splf.FILTER_DIALOG_TITLE                            ,"Imposta filtro"                   }, 
    { AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER                      ,"Utente corrente (*CURRENT)"                 }, 
    { AcsMriKeys_splf.RADIO_FILTER_ALL_USERS                         ,"Tutti gli utenti (*ALL)"                      }, 
    { AcsMriKeys_splf.RADIO_FILTER_SELECT_USER                       ,"Specificare gli utenti:"                         }, 
    { AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ                          ,"Tutte le code di emissione (*ALL)"                     }, 
    { AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ                       ,"Specificare le code di emissione:"                     }, 
    { AcsMriKeys_splf.GROUPBOX_FILTER_USER                           ,"Utente"                              }, 
    { AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ                           ,"Coda di emissione"                              }, 
    { AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS                ,"Richiamo dei file di spool. %d finora. (%d selezionati)"}, 
    { AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS                 ,"Richiamati %d file di spool (%d selezionati)"}, 
    { AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE                        ,"Ricerca coda di emissione"                       }, 
    { AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE              ,"Code di emissione del sistema"                }, 
    { AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB                        ,"MSGSPLF001 - Selezionare una coda di emissione."               }, 

    { AcsMriKeys_splf.TASK_GUITEXT_VIEW                              ,"Visualizza"        }, 
    { AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD                          ,"Scarica"         }, 
    { AcsMriKeys_splf.TASK_GUITEXT_DND                               ,"Trascinamento mouse"     }, 

    { AcsMriKeys_splf.MENUITEM_HOLD                                  ,"Congela"      }, 
    { AcsMriKeys_splf.MENUITEM_RELEASE                               ,"Rilascia"     }, 
    { AcsMriKeys_splf.MENUITEM_MOVE                                  ,"Sposta..."        }, 
    { AcsMriKeys_splf.MENUITEM_DELETE                                ,"Elimina"      }, 

    { AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ                           ,"Seleziona una coda di emissione:"                      }, 
    { AcsMriKeys_splf.SPL_DELETE_PROMPT                              ,"Si è sicuri di voler eliminare il file selezionato?"         }, 
    { AcsMriKeys_splf.SPL_DELETES_PROMPT                             ,"Si è sicuri di voler eliminare i file selezionati?"        }, 

    { AcsMriKeys_splf.MENUITEM_FILTER                                ,"Filtro..."          }, 
    { AcsMriKeys_splf.FILTER_JOB_ERROR                               ,"È necessario specificare nome lavoro, utente e numero. "                }, 
    { AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO                       ,"Informazioni lavoro"                          }, 
    { AcsMriKeys_splf.FILTER_JOB_INFO_NAME                           ,"Nome:"                                }, 
    { AcsMriKeys_splf.FILTER_JOB_INFO_USER                           ,"Utente:"                                }, 
    { AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER                         ,"Numero:"                              }, 

    { AcsMriKeys_splf.TRANSFORMATION_ERROR                           ,"Impossibile trasformare questo file di spool. "            }, 
    { AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS                   ,"I file di spool con stato *FINISHED non sono visualizzabili. "    }, 
    { AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS            ,"Le azioni non sono consentite per i file di spool con uno stato di *FINISHED."   }, 

    { AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS                        ,"Seleziona utenti"     }, 
    { AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS                        ,"Utenti:"            }, 

    { AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ                         ,"Seleziona code di emissione"    }, 
    { AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ                         ,"Code di emissione:"           }, 

    { AcsMriKeys_splf.LIST_ITEM_NAME                                 ,"Nome"                  }, 
    { AcsMriKeys_splf.LIST_ITEM_DESCRIPTION                          ,"Descrizione"                  }, 

    { AcsMriKeys_splf.LIST_DIALOG_REPLACE                            ,"Sostituisci i valori esistenti"      }, 

    { AcsMriKeys_splf.MOVE_DIALOG_TITLE                              ,"Sposta"                            }, 

    { AcsMriKeys_splf.LIST_DIALOG_FILTER                             ,"Filtro"                      }, 
    { AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA                      ,"Dati specificati dall'utente"                 }, 
    { AcsMriKeys_splf.FILTER_USER_DATA_ANY                           ,"Tutte le voci (*ALL)"                     }, 
    { AcsMriKeys_splf.FILTER_USER_DATA_NONE                          ,"Nessun dato utente"                       }, 
    { AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY                       ,"Specificare i dati utente:"    }, 
    { AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME                         ,"Data e ora di creazione"                 }, 
    { AcsMriKeys_splf.ALL_DATES_AND_TIMES                            ,"Tutte le date e le ore"                  }, 
    { AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME                         ,"Date e ore specifiche"               }, 
    { AcsMriKeys_splf.FILTER_TO_DATE_TIME                            ,"Alla data e ora:"             }, 
    { AcsMriKeys_splf.FILTER_FROM_DATE_TIME                          ,"Dalla data e ora:"   } }; 
    
  /**
   * ListResourceBundle invokes this lazily, on the first key lookup or key enumeration, and stores
   * the rows in a hash map. Later lookups consult only that map, so this method normally runs once
   * per instance. Matching uses String equality on the key, so the position of a row in the table
   * has no effect on the result. When a key is absent here, the search continues to any parent
   * bundle chained by getBundle. MissingResourceException is thrown only after the whole chain
   * lacks the key.
   */
  public Object[][] getContents() 
  { 
	  // Hands back the final field directly, so every call on one instance returns the same array
	  // object and no defensive copy is made. The superclass has already copied the key and value
	  // references into its map on the first load. Editing array slots afterwards therefore leaves
	  // lookup results unchanged, while a fresh bundle instance starts from its own newly
	  // initialized table.
	  return m_contents; 
  } 

}
