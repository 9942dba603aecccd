/*
 * Supplies Spanish text for a data transfer tool: window titles, success and failure messages,
 * statistics labels and the command-line usage help for RTOPCB, RFROMPCB and RXFERPCB, each tied
 * to a key from CwbMriKeys_cwbtfbr. The class holds no logic beyond handing its key/value table to
 * ListResourceBundle. ResourceBundle.getBundle chooses it for Spanish locales through the _es
 * suffix on the class name. ListResourceBundle then calls getContents once and builds a
 * key-to-string lookup from the pairs. Callers fetch a string by key and fill in any positional
 * %n$s placeholders it carries.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbtfbr;

import java.util.ListResourceBundle;

/**
 *	CwbmResource_cwbtfbr_es - Spanish properties for data transfer.
**/


@Copyright_es("Licensed Materials - Property of Example Corp.\nAll Rights Reserved.\n")
public class CwbmResource_cwbtfbr_es extends ListResourceBundle
{

   final private Object[][] m_contents =
   {
      { CwbMriKeys_cwbtfbr.IDS_PGMTITLE,                  "Transferir datos desde IBM i" },
      { CwbMriKeys_cwbtfbr.IDS_RECVSUCCESS,               "Recepci\u00f3n completada satisfactoriamente." },
      { CwbMriKeys_cwbtfbr.IDS_RECVFAIL,                  "La recepci\u00f3n ha fallado." },
      { CwbMriKeys_cwbtfbr.IDS_PCFDFMATCH,                "El nombre de archivo PC y los nombres de los archivos de descripci\u00f3n de campos son los mismos.\\nLa recepci\u00f3n ha fallado." },
      { CwbMriKeys_cwbtfbr.IDS_STARTSRVFAIL,              "No se puede establecer una conexi\u00f3n con %1$s." },
      { CwbMriKeys_cwbtfbr.IDS_DISPNOTSUPP,               "La transferencia a pantalla no est\u00e1 soportada en modalidad de proceso por lotes." },
      { CwbMriKeys_cwbtfbr.IDS_NOTRECVFILE,               "El archivo especificado no es un archivo de recepci\u00f3n \u2013 %1$s." },
      { CwbMriKeys_cwbtfbr.IDS_KEYNOTFOUND,               "El archivo puede haberse da\u00f1ado, clave no encontrada \u2013 %1$s." },
      { CwbMriKeys_cwbtfbr.IDS_INVFILE,                   "El archivo no es v\u00e1lido, puede haberse da\u00f1ado - %1$s." },
      { CwbMriKeys_cwbtfbr.IDS_RTONOTRECV,                "%1$s no es un archivo de recepci\u00f3n." },
      { CwbMriKeys_cwbtfbr.IDS_INTERNALERROR,             "Error interno." },
      { CwbMriKeys_cwbtfbr.IDS_INVFILETYPE,               "Tipo de archivo de transferencia no v\u00e1lido \u2013 %1$s." },
      { CwbMriKeys_cwbtfbr.IDS_NOTVALIDREQ,               "%1$s no es un archivo v\u00e1lido de petici\u00f3n de transferencia a PC." },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_1,              "RTOPCB [/S] [[/I] [nombre_archivo [/C] [...]] | [[/I] /F archivo_lista]] [/P nombre_archivo]" },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_2,              "  /S         Mostrar estad\u00edsticas de transferencia." },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_3,              "nombre_archivo  Una petici\u00f3n de transferencia de IBM i a PC (.DTF, .TTO)," },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_4,              "             Rumba (.RTO) o petici\u00f3n de transferencia de archivos de Windows 3.1 (.DT)." },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_5,              "  /C         Procesar siguiente archivo independientemente del archivo" },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_6,              "             anterior." },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_7,              "  /F         Procesar archivos del archivo de lista (un nombre de archivo por l\u00ednea)." },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_8,              "  archivo_lista Un archivo que contiene una lista de archivos de transferencia a procesar." },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_9,              "Ejemplos:" },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_10,             "RTOPCB c:\\\\temp\\\\test.tto" },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_11,             "  RTOPCB /S c:\\\\temp\\\\test.tto /C c:\\\\temp\\\\trans.tto" },
      { CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_12,             "RTOPCB /S /F c:\\\\temp\\\\transfer" },
      { CwbMriKeys_cwbtfbr.IDS_INVSYSNAME,                "El nombre de IBM i no es v\u00e1lido o no ha sido configurado. La transferencia ha fallado." },
      { CwbMriKeys_cwbtfbr.IDS_SNDSUCCESS,                "El env\u00edo ha terminado satisfactoriamente." },
      { CwbMriKeys_cwbtfbr.IDS_SNDFAIL,                   "El env\u00edo ha fallado." },
      { CwbMriKeys_cwbtfbr.IDS_TOOMANYFILES,              "Se han especificado demasiados archivos. La transferencia a IBM i s\u00f3lo puede trabajar con un 1 archivo a la vez." },
      { CwbMriKeys_cwbtfbr.IDS_SNDHELP_1,                 "RFROMPCB [/S] [[/I] [nombre_archivo [/C] [...]] | [[/I] /F archivo_lista]]" },
      { CwbMriKeys_cwbtfbr.IDS_SNDHELP_2,                 "  nombre_archivo   Una petici\u00f3n de transferencia de archivo de PC a IBM i (.DTT, .TFR)," },
      { CwbMriKeys_cwbtfbr.IDS_TABLE,                     "Tabla" },
      { CwbMriKeys_cwbtfbr.IDS_RFROM_TITLE,                "Transferir datos a IBM i" },
      { CwbMriKeys_cwbtfbr.IDS_NOTVALIDSND_REQ,           "%1$s no es un archivo v\u00e1lido de petici\u00f3n de transferencia a IBM i." },
      { CwbMriKeys_cwbtfbr.IDS_IGNORE_WARNINGS,           "  /I         Ignorar avisos." },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_INIT_ERROR,          "No se han podido inicializar los componentes necesarios para RXFERPCB." },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_REQUEST_FAILED,      "La petici\u00f3n de transferencia %1$s ha fallado." },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_REQUEST_SUCCESS,     "La petici\u00f3n de transferencia %1$s ha sido satisfactoria." },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_UNKNOWN_ERROR,       "La raz\u00f3n del fallo no ha podido determinarse." },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_CANNOT_SET_UID,      "Error al establecer el ID de usuario para la petici\u00f3n de transferencia." },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_CANNOT_SET_PWD,      "Error al establecer la Contrase\u00f1a para la petici\u00f3n de transferencia." },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_TITLE,               "Transferencia de datos RXFERPCB de IBM i Access" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_ELAPSED_TIME,        "Tiempo de transferencia transcurrido: %1$s horas %2$s minutos %3$s.%4$s segundos (%5$s ms) " },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_TRUNCATION,          "Truncamiento" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_ROUNDING,            "Redondeo" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_MISSING_DATA,        "Faltan datos" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_UNTRANS_FIELD,       "Campo no convertible" },
      { CwbMriKeys_cwbtfbr.IDS_SNDHELP_4,                 "  RFROMPCB c:\\\\temp\\\\test.tfr" },
      { CwbMriKeys_cwbtfbr.IDS_NUMFILES,                  "Archivos creados: %1$s" },
      { CwbMriKeys_cwbtfbr.IDS_TOTTABLES,                 "Tablas totales: %1$s" },
      { CwbMriKeys_cwbtfbr.IDS_TRANSFILE,                 "Archivo de transferencia: %1$s" },
      { CwbMriKeys_cwbtfbr.IDS_UNXLFIELDS,                "Campos no convertibles: %1$s" },
      { CwbMriKeys_cwbtfbr.IDS_ROWSTRANS,                 "Filas transferidas: %1$s" },
      { CwbMriKeys_cwbtfbr.IDS_DEP_FAIL,                  "Error de transferencia - se cierra el proceso." },
      { CwbMriKeys_cwbtfbr.IDS_NO_LIST_FILE,              "El archivo de lista no existe." },
      { CwbMriKeys_cwbtfbr.IDS_SNDHELP_5,                 "             Rumba (.RTO) o petici\u00f3n de transferencia de archivos de Windows 3.1 (.DT)." },
      { CwbMriKeys_cwbtfbr.IDS_SNDHELP_6,                 "RFROMPCB /S c:\\\\temp\\\\test.tfr /C c:\\\\temp\\\\trans.tfr" },
      { CwbMriKeys_cwbtfbr.IDS_SNDHELP_7,                 "RFROMPCB /S /F c:\\\\temp\\\\transfer" },
      { CwbMriKeys_cwbtfbr.IDS_TITLE,                     "Transferencia de datos de IBM i Access" },
      { CwbMriKeys_cwbtfbr.IDS_PREVIOUS,                  "Anterior" },
      { CwbMriKeys_cwbtfbr.IDS_NEXT,                      "Next" },
      { CwbMriKeys_cwbtfbr.IDS_OUTOFMEM,                  "Sin memoria." },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_UNKNOWN,             "Error desconocido" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_ERROR_TYPE,          "Tipo de error:    %1$s" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_WARNING_TYPE,        "Tipo de aviso:  %1$s" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_ROW,                 "Fila:    %1$s" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_COLUMN,              "Columna:  %1$s" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_ERR_MSGS,       "Error de datos/Mensajes de aviso:" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_ISERIES_ACCESS_MESSAGES,  "Mensajes de error de IBM i Access" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_USAGE,               "RXFERPCB [petici\u00f3n ID_usuario contrase\u00f1a [/P nombre_archivo]] | \\n         [/F [/T] archivo_lista ID_usuario contrase\u00f1a]\\n\\n  petici\u00f3n     Nombre de archivo completamente cualificado de cualquier subida de IBM i Access\\n             o petici\u00f3n de bajada de tipo .DTF, .DTT, .TTO o .TFR.\\n  /P         Un archivo que contiene los valores de los marcadores de par\u00e1metro (un\\n             valor por l\u00ednea), s\u00f3lo se admiten peticiones de bajada.\\n  /F         Procesar archivos dentro de la lista de archivos (un nombre de archivo por l\u00ednea).\\n  /T         Terminar proceso si una petici\u00f3n falla.\\n  archivo_lista    Un archivo que contiene una lista de archivos de transferencia a procesar.\\n  ID_usuario    Un perfil de usuario v\u00e1lido de IBM i para el sistema especificado\\n             en la petici\u00f3n.\\n  contrase\u00f1a    Una contrase\u00f1a v\u00e1lida para el perfil de usuario especificado." },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_COMPLETION_TIME,     "Hora de finalizaci\u00f3n        = %1$s-%2$s-%3$s %4$s.%5$s.%6$s.%7$s" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_ROWS_TRANSFERRED,    "Filas transferidas         = %1$s" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_NO_DATA_ERRORS,      "   Errores de datos        = No" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_ERRORS_OCC,     "   Errores de datos        = S\u00ed" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_NO_DATA_WARN,        "   Avisos de datos         = No" },
      { CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_WARN_OCC,       "   Avisos de datos         = S\u00ed" },
      { CwbMriKeys_cwbtfbr.IDS_EMPTY_LISTFILE,            "No hay peticiones que procesar. El archivo de lista est\u00e1 vac\u00edo." },
      { CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM1,                "  /P         Un archivo que contiene los valores de los marcadores de par\u00e1metros (un valor por l\u00ednea)." },
      { CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM2,                "  RTOPCB /S c:\\\\temp\\\\test.dtf /P parfile.txt" },
      { CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_MISSING,     "La petici\u00f3n de transferencia de datos est\u00e1 esperando un valor de par\u00e1metro que no se ha encontrado en el archivo de valores de marcadores de par\u00e1metros." },
      { CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_NOTSUPPORTED,  "No debe especificarse un archivo de valores de marcadores de par\u00e1metros para este tipo de petici\u00f3n de transferencia." },
      { CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_NOTEXIST,    "El archivo de valores de marcadores de par\u00e1metros no existe." },
      { CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM_WHERE_ERROR,     "La cl\u00e1usula 'where' especificada en el archivo de petici\u00f3n es incorrecta. Verifique la sintaxis y realice las correcciones oportunas." }
   };

   /**
    * Satisfies the single abstract method of ListResourceBundle, which builds its lookup table
    * from the returned pairs the first time a key is requested. Key lookups then go through that
    * table rather than scanning this array again.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the field itself, the same array on every call, so changing an element through the
      // returned reference would change this bundle's data before it is loaded.
      return m_contents;
   }
}
