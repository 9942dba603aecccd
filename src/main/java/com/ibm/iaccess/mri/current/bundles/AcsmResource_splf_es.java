/*
 * Holds the Spanish texts for the spooled-file and output-queue screens, keyed by the same
 * AcsMriKeys_splf constants as the other language bundles. ResourceBundle.getBundle picks this
 * class when the requested locale is Spanish, because of the "_es" suffix in its name. Lookups go
 * through the base class: it fetches the table once, turns it into a map, and answers later
 * getString calls from that map. A key missing from this table falls through to the parent bundles
 * in the chain that getBundle builds.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * The notice is a constant expression, as annotation values require. The "+" joins of literals are
 * folded at compile time into the single string stored as the annotation's value.
 */
@Copyright_es
(
    "Licensed Materials - Property of IBM\n"        +
    "5733-XJ1\n"                                     +
    "(C) Copyright IBM Corp. 2012, 2017.\n"          +
    "All Rights Reserved.\n"                         +
    "US Government Users Restricted Rights - Use, "  +
    "duplication or disclosure restricted by "       +
    "GSA ADP Schedule Contract with IBM Corp.\n"
)

public class AcsmResource_splf_es
extends ListResourceBundle
{
  // Only the ListResourceBundle machinery needs to call this method; it does so lazily, on the
  // first lookup. It treats column 0 of each row as a String key, which a non-String key breaks
  // with ClassCastException, and column 1 as the value. A null in either cell stops loading with
  // NullPointerException.
  @Override
  public Object[][] getContents()
  {
    // The table is handed over by reference. Because the base class reads it a single time, edits
    // to the array after the first lookup are never seen.
    return m_contents;
  }

  private final Object[][] m_contents =
  {
    {AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE,                     "Panel de tareas activas"},
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE,                         "Panel de descarga "},
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR,                          "Directorio de descarga..."},
    {AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE,                   "Tipo de dispositivo de impresora"},
    {AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT,                    "Redimensionar columnas para ajustar"},
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY,                         "Descargar s\u00f3lo"},
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW,                     "Descargar y ver"},
    {AcsMriKeys_splf.MENUITEM_VIEW_ONLY,                             "Ver s\u00f3lo"},
    {AcsMriKeys_splf.MENUITEM_SET_FILTER,                            "Establecer filtro..."},
    {AcsMriKeys_splf.TASKLIST_COL_SPLF,                              "Archivo en spool"},
    {AcsMriKeys_splf.TASKLIST_COL_ACTION,                            "Acci\u00f3n"},

    {AcsMriKeys_splf.DOWNLOAD_PANE_TITLE,                            "Archivos descargados"},
    {AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE,                        "Tareas activas"},
    {AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE,                     "Salida de impresora en %s"},
    {AcsMriKeys_splf.PLUGIN_HOVERTEXT,
      "<p><b>Salida de impresora</b> proporciona una interfaz que le permite "      +
      "ver archivos de las colas de salida de IBM i y descargar estos "             +
      "archivos en el sistema cliente. </p>"                                       +
      "<p>Puede filtrar los archivos para ver o descargar de acuerdo con: "          +
      "<li>Usuario actual"                                                           +
      "<li>Usuario seleccionado"                                                     +
      "<li>Todos los usuarios"                                                       +
      "<li>Cola de salida"                                                           +
      "</ul>"                                                                      +
      "Esta tarea requiere una configuraci\u00f3n del sistema. Para a\u00f1adir o " + 
      "modificar una configuraci\u00f3n del sistema, seleccione "                  +
      "<b>Configuraciones del sistema</b> en <b>Tareas de gesti\u00f3n</b>."},
    {AcsMriKeys_splf.PLUGIN_GUITEXT,                                 "Salida de impresora"},
    {AcsMriKeys_splf.PLUGIN_NAME,                                    "Gesti\u00f3n de colas de salida"},
    {AcsMriKeys_splf.RADIO_DL_TO_DESKTOP,                            "Descargar en escritorio"},
    {AcsMriKeys_splf.RADIO_DL_TO_TEMP,                               "Descargar en ubicaci\u00f3n temporal"},
    {AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT,                        "Descargar en ra\u00edz de configuraci\u00f3n del producto:"},
    {AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION,                   "Especificar una ubicaci\u00f3n:"},
    {AcsMriKeys_splf.GROUPBOX_OTHER,                                 "Otros"},
    {AcsMriKeys_splf.CHECKBOX_USE_PDF,                               "Utilizar formato PDF si est\u00e1 disponible"},
    {AcsMriKeys_splf.GROUPBOX_DL_LOCATION,                           "Ubicaci\u00f3n de descarga"},
    {AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME,              "Salida de impresora"},

    {AcsMriKeys_splf.FILTER_DIALOG_TITLE,                     "Establecer filtro"},
    {AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER,               "Usuario actual (*CURRENT)"},
    {AcsMriKeys_splf.RADIO_FILTER_ALL_USERS,                  "Todos los usuarios (*ALL)"},
    {AcsMriKeys_splf.RADIO_FILTER_SELECT_USER,                "Especifique los usuarios:"},
    {AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ,                   "Todas las colas de salida (*ALL)"},
    {AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ,                "Especifique las colas de salida:"},
    {AcsMriKeys_splf.GROUPBOX_FILTER_USER,                    "Usuario"},
    {AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ,                    "Cola de salida"},

    {AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "Se est\u00e1n recuperando archivos en spool. %d hasta el momento. (%d seleccionado)"},
    {AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS, "Se han recuperado %d archivos en spool (%d seleccionados)"},

    {AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "Buscar cola de salida"},
    {AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "Colas de salida del sistema"},

    {AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001- Seleccione una cola de salida."},


    {AcsMriKeys_splf.TASK_GUITEXT_VIEW,                  "Ver"},
    {AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD,              "Descargar"},
    {AcsMriKeys_splf.TASK_GUITEXT_DND,                   "Arrastre con rat\u00f3n"},

    {AcsMriKeys_splf.MENUITEM_HOLD, "Retener"},
    {AcsMriKeys_splf.MENUITEM_RELEASE, "Liberar"},
    {AcsMriKeys_splf.MENUITEM_MOVE, "Mover..."},
    {AcsMriKeys_splf.MENUITEM_DELETE, "Suprimir"},
    {AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "Seleccione una cola de salida:"},

    {AcsMriKeys_splf.SPL_DELETE_PROMPT, "\u00bfEst\u00e1 seguro de que desea suprimir el archivo seleccionado?"},
    {AcsMriKeys_splf.SPL_DELETES_PROMPT, "\u00bfEst\u00e1 seguro de que desea suprimir los archivos seleccionados?"},

    {AcsMriKeys_splf.MENUITEM_FILTER, "Filtrar..."},
    {AcsMriKeys_splf.FILTER_JOB_ERROR, "Es necesario especificar el nombre de trabajo, el usuario y el n\u00famero."},
    {AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "Informaci\u00f3n de trabajo "},
    {AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "Nombre:"},
    {AcsMriKeys_splf.FILTER_JOB_INFO_USER, "Usuario:"},
    {AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "N\u00famero:"},

    {AcsMriKeys_splf.TRANSFORMATION_ERROR, "Este archivo en spool no se puede transformar."},
    {AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS, "Los archivos en spool cuyo estado es *FINISHED no son visibles."},
    {AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, "No se permiten acciones para archivos en spool cuyo estado es *FINISHED."},

    {AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Seleccionar usuarios"},
    {AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Usuarios:"},
    {AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Seleccionar colas de salida"},
    {AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Colas de salida:"},
    {AcsMriKeys_splf.LIST_ITEM_NAME, "Nombre"},
    {AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Descripci\u00f3n"},
    {AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Sustituir valores existentes"},

    {AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Mover"},

    {AcsMriKeys_splf.LIST_DIALOG_FILTER, "Filtro"},

    {AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "Datos especificados por el usuario"},
    {AcsMriKeys_splf.FILTER_USER_DATA_ANY, "Todas las entradas (*ALL)"},
    {AcsMriKeys_splf.FILTER_USER_DATA_NONE, "No hay datos de usuario"},
    {AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Especifique los datos de usuario:"},
    {AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Fecha y hora de creaci\u00f3n"},
    {AcsMriKeys_splf.ALL_DATES_AND_TIMES, "Todas las fechas y horas"},
    {AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Fechas y horas espec\u00edficas"},
    {AcsMriKeys_splf.FILTER_TO_DATE_TIME, "Hasta fecha y hora:"},
    {AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "Desde fecha y hora:"},

  };
}
