/*
 * Supplies the Spanish display text for the dialogs, lists, toolbars and messages keyed by the
 * constants in CwbMriKeys_ehnsomri, as a java.util.ListResourceBundle. The class only holds a
 * table of key and value pairs and hands it over through getContents. ListResourceBundle builds
 * its own lookup map from that table the first time a key is requested, and serves every later
 * getString or getObject call from that map. Under ResourceBundle's naming rules, the _es suffix
 * on the class name is what lets getBundle choose it for Spanish locales over a base bundle of the
 * same name.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ehnsomri;

import java.util.ListResourceBundle;

/**
 * The notice is passed as an annotation argument; neither getContents nor the key lookups read it,
 * so changing it does not affect any text the bundle returns.
 */
@Copyright_es("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ehnsomri_es extends ListResourceBundle
{
	private final Object[][] PROPERTY_LIST =
	{
        { CwbMriKeys_ehnsomri.DISPLAYMESSAGES_CAPTION,
                "Visualizar mensajes" },

        { CwbMriKeys_ehnsomri.IDC_DLGDSPMSG_LISTTEXT,
                "Mensajes devueltos por la funci\u00f3n:" },

        { CwbMriKeys_ehnsomri.IDC_PRTDLGHEAD_JOBNAME,
                "Nombre impresora" },

        { CwbMriKeys_ehnsomri.IDC_PRTDLGHEAD_DESCRIPTION,
                "Descripci\u00f3n" },

        { CwbMriKeys_ehnsomri.FINDDLG_CAPTION,
                "Examinar objetos" },

        { CwbMriKeys_ehnsomri.IDC_FINDDLG_SEARCH,
                "Buscar" },

        { CwbMriKeys_ehnsomri.IDC_FINDDLG_SEARCHFOR,
                "Buscar" },

        { CwbMriKeys_ehnsomri.IDC_FINDDLG_RESULTS,
                "Resultados de la b\u00fasqueda" },

        { CwbMriKeys_ehnsomri.IDC_FINDDLG_OBJECT,
                "Objeto" },

        { CwbMriKeys_ehnsomri.IDC_FINDDLG_LIBRARY,
                "Biblioteca" },

        { CwbMriKeys_ehnsomri.IDC_FINDDLG_LISTTEXT,
                "Seleccione uno de los siguientes:" },

        { CwbMriKeys_ehnsomri.IDC_FINDOBJECT_LIBRARY,
                "Biblioteca" },

        { CwbMriKeys_ehnsomri.IDC_FINDOBJECT_OBJNAME,
                "Nombre de objeto" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_PD,
                "Examinar definiciones de p\u00e1gina" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_PD,
                "Definici\u00f3n de p\u00e1gina" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_FD,
                "Examinar definiciones de formulario" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_FD,
                "Definici\u00f3n de formulario" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_OBJECT,
                "Examinar objetos" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_OBJECT,
                "Objeto" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_WORKSTATION,
                "Examinar estaciones de trabajo" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_WORKSTATION,
                "Estaciones de trabajo" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_OUTQ,
                "Examinar colas de salida" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_OUTQ,
                "Cola de salida" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_JOBQ,
                "Examinar cola de trabajos" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_JOBQ,
                "Cola de trabajos" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_OVL,
                "Examinar preformato de p\u00e1gina" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_OVL,
                "Preformato de p\u00e1gina" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_TBL,
                "Examinar tablas" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_TBL,
                "Tabla" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_MSGQ,
                "Examinar colas de mensajes" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_MSGQ,
                "Cola de mensajes" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_USRPRF,
                "Examinar usuarios" },

        { CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_USRPRF,
                "Perfil de usuario" },

        { CwbMriKeys_ehnsomri.IDS_NO_OBJECTS_FOUND,
                "No se han encontrado objetos" },

        { CwbMriKeys_ehnsomri.IDS_LIBRARYLIST,
                "Utilizar lista de bibliotecas" },

        { CwbMriKeys_ehnsomri.IDS_ALLLIBRARIES,
                "Utilizar todas las bibliotecas" },

        { CwbMriKeys_ehnsomri.IDS_CURRENTLIBRARY,
                "Utilizar biblioteca actual" },

        { CwbMriKeys_ehnsomri.IDS_ALLUSERLIBS,
                "Todas bibliotecas usuario" },

        { CwbMriKeys_ehnsomri.IDS_ALLLIBL,
                "Parte usuario lista bibliot." },

        { CwbMriKeys_ehnsomri.IDS_ALL,
                "Todos los objetos" },

        { CwbMriKeys_ehnsomri.IDS_DLGFIND_INVALIDLIBNAME,
                "El nombre de biblioteca especificado no es v\u00e1lido." },

        { CwbMriKeys_ehnsomri.IDS_FIND_PD,
                "Seleccione una de estas definiciones de p\u00e1gina:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_PDS,
                "Seleccione una o varias de estas definiciones de p\u00e1gina:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_FD,
                "Seleccione una de estas definiciones de formulario:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_FDS,
                "Seleccione una o varias de estas definiciones de formulario:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_OBJECT,
                "Seleccione uno de estos objetos:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_OBJECTS,
                "Seleccione uno o varios de estos objetos:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_USRPRF,
                "Seleccione uno de estos perfiles de usuario:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_USRPRFS,
                "Seleccione uno o varios de los siguientes usuarios:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_OUTQ,
                "Seleccione una de estas colas de salida:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_OUTQS,
                "Seleccione una o varias de estas colas de salida:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_MSGQ,
                "Seleccione una de estas colas de mensajes:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_MSGQS,
                "Seleccione una o varias de estas colas de mensajes:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_JOBQ,
                "Seleccione una de estas colas de trabajos:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_JOBQS,
                "Seleccione una o varias de estas colas de trabajos:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_OVL,
                "Seleccione uno de estos preformatos de p\u00e1gina:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_OVLS,
                "Seleccione uno o varios de estos preformatos de p\u00e1gina:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_TBL,
                "Seleccione una de estas tablas:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_TBLS,
                "Seleccione una o varias de estas tablas:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_PRT,
                "Seleccione una de estas impresoras:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_PRTS,
                "Seleccione una o varias de estas impresoras:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_WRKSTN,
                "Seleccione una de estas estaciones de trabajo:" },

        { CwbMriKeys_ehnsomri.IDS_FIND_WRKSTNS,
                "Seleccione una o varias de estas estaciones de trabajo:" },

        { CwbMriKeys_ehnsomri.MSGDETAILS_CAPTION,
                "Informaci\u00f3n detallada de mensaje" },

        { CwbMriKeys_ehnsomri.IDC_DLGMSGDTL_MSGID_STATIC,
                "ID de mensaje" },

        { CwbMriKeys_ehnsomri.IDC_DLGMSGDTL_DATETIME_STATIC,
                "Fecha y hora de env\u00edo" },

        { CwbMriKeys_ehnsomri.IDC_DLGMSGDTL_MSGDTL,
                "Mensaje:" },

        { CwbMriKeys_ehnsomri.IDC_DLGMSGDTL2_MSGDTL,
                "Ayuda para el mensaje:" },

        { CwbMriKeys_ehnsomri.MSGDETAILS2_CAPTION,
                "Detalles avanzados del mensaje" },

        { CwbMriKeys_ehnsomri.IDS_UNABLETOCREATEDIALOG,
                "No es posible crear el di\u00e1logo" },

        { CwbMriKeys_ehnsomri.IDS_UNKNOWNERROR,
                "Se ha producido un error desconocido" },

        { CwbMriKeys_ehnsomri.IDS_DLGMSG_NOSECONDLEVELTEXT,
                "-- Ninguno --" },

        { CwbMriKeys_ehnsomri.IDS_DLGMSG_NOTAVAILABLE,
                "No disponible" },

        { CwbMriKeys_ehnsomri.MSGDLT_CAPTION,
                "Confirmar supresi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDC_DLGDLTMSG_LISTTEXT,
                "Mensajes a suprimir:" },

        { CwbMriKeys_ehnsomri.IDC_DLGCOMMSG_USER,
                "Remitente" },

        { CwbMriKeys_ehnsomri.IDC_DLGCOMMSG_DATETIME,
                "Fecha/hora" },

        { CwbMriKeys_ehnsomri.IDC_DLGCOMMSG_TEXT,
                "Texto" },

        { CwbMriKeys_ehnsomri.STDRPYMSG_CAPTION,
                "Responder" },

        { CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_FROM,
                "Desde" },

        { CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_MSGID,
                "ID de mensaje" },

        { CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_DATE,
                "Fecha de env\u00edo" },

        { CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_TIME,
                "Hora de env\u00edo" },

        { CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_MSGTEXT,
                "Mensaje:" },

        { CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_REPLY,
                "Respuesta:" },

        { CwbMriKeys_ehnsomri.IDS_DLG_LIBL,
                "Lista de bibliotecas" },

        { CwbMriKeys_ehnsomri.IDS_DLG_ALL,
                "Toda" },

        { CwbMriKeys_ehnsomri.IDS_DLG_ALLLIB,
                "Todas las bibliotecas" },

        { CwbMriKeys_ehnsomri.IDS_DLG_CURLIB,
                "Biblioteca actual" },

        { CwbMriKeys_ehnsomri.IDS_DLG_USERLIBL,
                "Parte usuario lista bibliot." },

        { CwbMriKeys_ehnsomri.IDS_DLG_ALLUSER,
                "Todas bibliotecas de usuario" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_ALLPRT,
                "Todas las impresoras" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_SYSVAL,
                "Impresora del sistema" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_OUTQNAME,
                "Impresora por omisi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_MSGQDEVD,
                "Impresora por omisi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_MSGQREQS,
                "Usuario por omisi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_ALLFORMS,
                "Toda" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_ALLFORMSG,
                "Todas, agrupadas por tipo" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_STANDARD,
                "Est\u00e1ndar" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INQMSG,
                "Mensaje de consulta" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INFOMSG,
                "Mensaje informativo" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_NOMSG,
                "No hay mensajes" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_MSG,
                "Mensaje informativo y consulta" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_SEPS,
                "Archivo por omisi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_DRAWERFILE,
                "Archivo por omisi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_DRAWERDEVD,
                "Dispositivo por omisi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_YES,
                "S\u00ed" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_NO,
                "No" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_NORDYF,
                "Despu\u00e9s de imprimir todos" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_FILEEND,
                "Despu\u00e9s de imprimir el actual" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_FILE,
                "Archivo por omisi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_WTR,
                "Transcriptor por omisi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_FIRST,
                "S\u00f3lo en el primer archivo" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_NONE,
                "Primer archivo disponible" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_LAST,
                "\u00daltimo archivo" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_ONLY,
                "S\u00f3lo" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_BEGIN,
                "P\u00e1gina inicial por omisi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_UNAVAILABLE,
                "No disponible" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_POWEREDOFFNA,
                "Apagado o no disponible todav\u00eda" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_STOPPED,
                "Detenido" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_MSGWAITING,
                "Mensaje en espera" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_HELD,
                "Retenido" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_STOPPENDING,
                "Detener (pendiente)" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_HOLDPENDING,
                "Retener (pendiente)" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_WAITFORPRINTER,
                "En espera de impresora" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_WAITTOSTART,
                "En espera de arranque" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_PRINTING,
                "Imprimiendo" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_WAITFORPO,
                "En espera de salida de impresora" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_CONNECTPENDING,
                "Conexi\u00f3n pendiente" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_POWEREDOFF,
                "Apagado" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_UNUSABLE,
                "No utilizable" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_BEINGSERVICED,
                "Repar\u00e1ndose" },

        { CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_UNKNOWN,
                "Desconocida" },

        { CwbMriKeys_ehnsomri.IDS_DLGSPLF_ONESPLF,
                "Debe seleccionar al menos una salida de impresora." },

        { CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDOUTQNAME,
                "El nombre de la cola de salida especificado no es v\u00e1lido." },

        { CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDOUTQLIB,
                "El nombre de la biblioteca de la cola de salida especificado no es v\u00e1lido." },

        { CwbMriKeys_ehnsomri.IDS_DLGSPLF_ONEUSER,
                "Debe entrarse al menos un usuario." },

        { CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDUSERNAME,
                "El nombre de usuario entrado no es v\u00e1lido." },

        { CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDSYSNAME,
                "El nombre de sistema entrado no es v\u00e1lido." },

        { CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDPRTNAME,
                "El nombre de impresora entrado no es v\u00e1lido." },

        { CwbMriKeys_ehnsomri.IDS_DLGSPLF_ONEPRINTER,
                "Debe seleccionarse una impresora." },

        { CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDVMCLASS,
                "La clase VM no es v\u00e1lida." },

        { CwbMriKeys_ehnsomri.IDS_ERROR_RETRIEVING_MSG,
                "Se ha producido un error al recuperar la informaci\u00f3n de mensaje del sistema" },

        { CwbMriKeys_ehnsomri.IDS_ERROR_SENDING_REPLYMSG,
                "Se ha producido un error al enviar el mensaje de respuesta" },

        { CwbMriKeys_ehnsomri.IDS_ERROR_INVALID_REPLY,
                "La respuesta entrada no es v\u00e1lida" },

        { CwbMriKeys_ehnsomri.IDS_DLGFIND_ATLEASTONE,
                "Debe seleccionarse al menos un elemento" },

        { CwbMriKeys_ehnsomri.IDS_DLGMSG_ONEMSG,
                "Debe seleccionarse al menos un mensaje." },

        { CwbMriKeys_ehnsomri.IDS_DLGFIND_TOOMANY,
               "Se han realizado demasiadas selecciones. \\n\\nEl n\u00famero m\u00e1ximo de selecciones permitidas es %1$s. " },

        { CwbMriKeys_ehnsomri.IDC_FINDOBJECT_TOOLONG_LIBRARY,
                "El nombre de la biblioteca es demasiado largo. Puede utilizarse un m\u00e1ximo de diez caracteres." },

        { CwbMriKeys_ehnsomri.IDC_FINDOBJECT_TOOLONG_OBJNAME,
                "El nombre del objeto es demasiado largo. Puede utilizarse un m\u00e1ximo de diez caracteres." },

        { CwbMriKeys_ehnsomri.IDC_JOBLOG,
                "Anotaciones de trabajo" },

        { CwbMriKeys_ehnsomri.IDC_DETAILS,
                "Detalles" },

        { CwbMriKeys_ehnsomri.IDC_DELETE,
                "Delete" },

        { CwbMriKeys_ehnsomri.IDC_RESTART,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.IDC_RELEASE,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.IDC_START,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.IDC_STOP,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.PRTFIND_CAPTION,
                "Examinar impresoras" },

        { CwbMriKeys_ehnsomri.IDC_DLGFINDSPLF_PRINTER,
                "Impresora " },

        { CwbMriKeys_ehnsomri.IDC_DLGFINDSPLF_STATUS,
                "Estado" },

        { CwbMriKeys_ehnsomri.SPLFDLGDLT_CAPTION,
                "Confirmar supresi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDC_DLGDLTSPLF_LISTTEXT,
                "Salida de impresora a suprimir:" },

        { CwbMriKeys_ehnsomri.SPLFDLGSEND_CAPTION,
                "Enviar" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_LISTTEXT,
                "Salida de impresora a enviar:" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_SENDTO,
                "Enviar a:" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_USERNAME,
                "Nombre de usuario" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_SYSTEMNAME,
                "Nombre de sistema" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_RCDONLY,
                "Solo datos de registros" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_ALLDATA,
                "Todos los datos" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_RCDFORMAT,
                "Formato de registro:" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_LISTSYSTEM,
                "Sistema" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_LISTUSER,
                "Usuario" },

        { CwbMriKeys_ehnsomri.IDC_OK,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.IDC_CANCEL,
                "Cancel" },

        { CwbMriKeys_ehnsomri.IDC_HELP,
                "Ayuda" },

        { CwbMriKeys_ehnsomri.IDC_ADD,
                "Add" },

        { CwbMriKeys_ehnsomri.IDC_SEND,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.IDC_REMOVE,
                "Eliminar" },

        { CwbMriKeys_ehnsomri.IDC_ADVANCED,
                "Avanzadas..." },

        { CwbMriKeys_ehnsomri.IDC_FIND,
                "Examinar..." },

        { CwbMriKeys_ehnsomri.IDC_FINDSIMPLE,
                "Examinar..." },

        { CwbMriKeys_ehnsomri.IDC_HOLD,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.IDC_MOVE,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.IDC_REPLY,
                "Responder" },

        { CwbMriKeys_ehnsomri.IDC_DISCONNECT,
                "Desconectar" },

        { CwbMriKeys_ehnsomri.SPLFDLGHOLD_CAPTION,
                "Retener" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_IMMED,
                "Inmediatamente" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_PAGEEND,
                "Al final de la p\u00e1gina" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_LISTTEXT,
                "Salida de impresora a retener:" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_WHENTOHOLD,
                "Retener salida:" },

        { CwbMriKeys_ehnsomri.IDC_DLGCOMSPLF_USERDATA,
                "Datos del usuario" },

        { CwbMriKeys_ehnsomri.IDC_DLGCOMSPLF_USER,
                "Usuario" },

        { CwbMriKeys_ehnsomri.IDC_DLGCOMSPLF_FILENAME,
                "Nombre de salida" },

        { CwbMriKeys_ehnsomri.SPLFDLGMOVE_CAPTION,
                "Move" },

        { CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_PRINTER,
                "Impresora" },

        { CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_OUTPUTQUEUE,
                "Cola de salida" },

        { CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_LISTTEXT,
                "Salida de impresora a mover:" },

        { CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_LIBRARY,
                "Biblioteca" },

        { CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_MOVETO,
                "Mover la salida de impresora a:" },

        { CwbMriKeys_ehnsomri.SPLFSENDADVANCED_CAPTION,
                "Opciones avanzadas de env\u00edo" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_SENDPRIORITY,
                "Prioridad de env\u00edo:" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_SP_NORMAL,
                "Prioridad normal de env\u00edo" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_SP_HIGH,
                "Prioridad alta de env\u00edo" },

        { CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_VMCLASS,
                "Clase VM/MVS" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_CNTRLD,
                "Controlado" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_IMMED,
                "Inmediatamente" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_YES,
                "S\u00ed" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_NO,
                "No" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_SAME,
                "Igual" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_NOMAX,
                "Sin m\u00e1ximo" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_NONE,
                "Ninguna" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_GROUPJOB,
                "Trabajo de grupo" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_ALL,
                "Toda" },

        { CwbMriKeys_ehnsomri.IDC_JOBDLGHEAD_JOBNAME,
                "Nombre del trabajo" },

        { CwbMriKeys_ehnsomri.IDC_JOBDLGHEAD_USER,
                "Usuario" },

        { CwbMriKeys_ehnsomri.IDC_JOBDLGHEAD_TYPE,
                "Tipo" },

        { CwbMriKeys_ehnsomri.JOBDLGDISC_CAPTION,
                "Desconectar" },

        { CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_KJL_YES,
                "S\u00ed" },

        { CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_KJL_NO,
                "No" },

        { CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_DCL_DEFAULT,
                "Estaci\u00f3n de trabajo por omisi\u00f3n" },

        { CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_DCL_YES,
                "S\u00ed" },

        { CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_DCL_NO,
                "No" },

        { CwbMriKeys_ehnsomri.IDC_DLGJOBDISC_LISTTEXT,
                "Trabajos a desconectar:" },

        { CwbMriKeys_ehnsomri.IDC_JOGDLGDISC_KEEPGROUP,
                "Conservar anotaciones de trabajo" },

        { CwbMriKeys_ehnsomri.IDC_JOBDLGDISC_DROPGROUP,
                "Desactivar l\u00ednea de comunicaciones" },

        { CwbMriKeys_ehnsomri.JOBDLGHOLD_CAPTION,
                "Retener" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDJOB_HPO_YES,
                "S\u00ed" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDJOB_HPO_NO,
                "No" },

        { CwbMriKeys_ehnsomri.IDC_DLGJOBHOLD_LISTTEXT,
                "Trabajos a retener:" },

        { CwbMriKeys_ehnsomri.IDC_JOBDLGHOLD_HOLDGROUP,
               "Retener las salidas de impresora de trabajos seleccionados" },

        { CwbMriKeys_ehnsomri.JOBDLGEND_CAPTION,
                "Confirmar supresi\u00f3n/finalizaci\u00f3n" },

        { CwbMriKeys_ehnsomri.IDC_DLGJOBEND_LISTTEXT,
                "Trabajos a finalizar:" },

        { CwbMriKeys_ehnsomri.IDC_DLGENDJOB_HOW,
                "C\u00f3mo finalizar" },

        { CwbMriKeys_ehnsomri.IDC_DLGENDJOB_DELAY,
                "Retardo en segundos" },

        { CwbMriKeys_ehnsomri.IDC_DLGENDJOB_DELETE,
                "Suprimir salida de impresora" },

        { CwbMriKeys_ehnsomri.IDC_DLGENDJOB_MAX,
                "M\u00e1ximo entradas en anot.trab." },

        { CwbMriKeys_ehnsomri.IDC_DLGENDJOB_ADDITIONAL,
                "Trabajos interactivos adicionales" },

        { CwbMriKeys_ehnsomri.JOBDLGMOVE_CAPTION,
                "Move" },

        { CwbMriKeys_ehnsomri.IDC_DLGJOBMOVE_LISTTEXT,
                "Trabajos a mover:" },

        { CwbMriKeys_ehnsomri.IDC_JOBDLGMOVE_JOBGROUP,
                "Cola de trabajos" },

        { CwbMriKeys_ehnsomri.IDC_DLGMOVEJOB_NAME,
                "Name" },

        { CwbMriKeys_ehnsomri.IDC_DLGMOVEJOB_LIBRARY,
                "Biblioteca" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_ONEJOB,
                "Debe seleccionarse al menos un trabajo." },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDDELAYTIME,
                "El tiempo de retardo que ha especificado no es v\u00e1lido. Los valores v\u00e1lidos est\u00e1n entre 1 y 999999 segundos." },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDMAXLOGCOMBO,
               "El valor que ha entrado para el n\u00famero m\u00e1ximo de entradas de anotaciones no es v\u00e1lido. Los valores v\u00e1lidos son los comprendidos entre 0 y 2147483647." },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDJOBQNAME,
                "El nombre de cola de trabajos entrado no es un nombre v\u00e1lido de i5/OS" },

        { CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDJOBQLIB,
                "El nombre de biblioteca de cola de trabajos entrado no es un nombre v\u00e1lido de i5/OS" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_ONEPRT,
                "Debe seleccionar al menos una impresora." },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDPAGENUMBER,
                "El n\u00famero de p\u00e1gina entrado no es v\u00e1lido." },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDPRINTER,
                "El nombre de impresora especificado no es un nombre v\u00e1lido de i5/OS" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDMSGQNAME,
                "El nombre de la cola de mensajes especificado no es un nombre v\u00e1lido de i5/OS" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDMSGQLIB,
                "El nombre de la biblioteca de la cola de mensajes especificado no es un nombre v\u00e1lido de i5/OS" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDFORMTYPE,
               "El tipo de formulario especificado no es un nombre v\u00e1lido de i5/OS" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDWRITERNAME,
               "El nombre de transcriptor especificado no es un nombre v\u00e1lido de i5/OS" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDSPLF,
                "El nombre de archivo especificado no es un nombre v\u00e1lido de i5/OS" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDJOBNAME,
                "El nombre de trabajo especificado no es un nombre v\u00e1lido de i5/OS" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDUSERNAME,
                "El nombre de usuario especificado no es un nombre v\u00e1lido de i5/OS" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDJOBNUMBER,
                "El n\u00famero de trabajo entrado no es v\u00e1lido" },

        { CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDSPLFNUM,
                "El n\u00famero de archivo entrado no es v\u00e1lido" },

        { CwbMriKeys_ehnsomri.TXT_COLUMN2,
                "Columnas a visualizar:" },

        { CwbMriKeys_ehnsomri.TXT_COLSORT1,
                "Campos disponibles para ordenar:" },

        { CwbMriKeys_ehnsomri.TXT_COLSORT2,
                "Ordenar seg\u00fan lo siguiente:" },

        { CwbMriKeys_ehnsomri.DLGCOLUMNS_CAPTION,
                "Columnas" },

        { CwbMriKeys_ehnsomri.DLGSORT_CAPTION,
                "Ordenaci\u00f3n" },

        { CwbMriKeys_ehnsomri.ID_OK,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.ID_SORT,
                "Ordenaci\u00f3n" },

        { CwbMriKeys_ehnsomri.ID_CANCEL,
                "Cancel" },

        { CwbMriKeys_ehnsomri.ID_HELP,
                "Ayuda" },

        { CwbMriKeys_ehnsomri.ID_ADDBEFORE,
                "A\u00f1adir antes -->" },

        { CwbMriKeys_ehnsomri.ID_ADDAFTER,
                "A\u00f1adir despu\u00e9s -->" },

        { CwbMriKeys_ehnsomri.ID_REMOVE,
                "Eliminar <--" },

        { CwbMriKeys_ehnsomri.TXT_COLUMN1,
                "Columnas disponibles para visualizar:" },

        { CwbMriKeys_ehnsomri.PRTDLGSTOP_CAPTION,
                "Detener" },

        { CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_WTE_CTRLD,
                "Despu\u00e9s de la copia actual" },

        { CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_WTE_IMMED,
                "Inmediatamente" },

        { CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_WTE_PAGEEND,
                "Al final de la p\u00e1gina " },

        { CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_LISTTEXT,
                "Impresoras a detener:" },

        { CwbMriKeys_ehnsomri.IDC_PRTDLGSTOP_STOPGROUP,
                "Detener impresi\u00f3n:" },

        { CwbMriKeys_ehnsomri.IDC_PRTDLGHEAD_PRTNAME,
                "Impresora" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_MSGOPT,
                "Notificaci\u00f3n de tipo de formulario:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_FILESEPS,
                "N\u00fam. p\u00e1ginas separadoras:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_DRAWERSEPS,
                "Bandeja del separador:" },

        { CwbMriKeys_ehnsomri.IDC_STRPRT_PRTFIND,
                "Examinar..." },

        { CwbMriKeys_ehnsomri.PRTSTART_CAPTION,
                "Iniciar" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_PRINTER,
                "Nombre de impresora:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_OUTQNAME,
                "Cola de salida:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_OUTQLIB,
                "Biblioteca:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_MSGQNAME,
                "Cola de mensajes:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_MSGQLIB,
                "Biblioteca:" },

        { CwbMriKeys_ehnsomri.IDC_STRPRT_MSGQFIND,
                "Examinar..." },

        { CwbMriKeys_ehnsomri.IDC_STRPRT_OUTQFIND,
                "Examinar..." },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_FORMTYPEOPTS,
                "Opciones de tipo de formulario:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_FORMTYPE,
                "Tipo de formulario:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_JOBNUMBER,
                "N\u00famero:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_SPLFNUMBER,
                "N\u00famero de archivo:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_STARTINGPAGE,
                "P\u00e1gina inicial:" },

        { CwbMriKeys_ehnsomri.PRTSTARTADV_CAPTION,
                "Opciones avanzadas de arranque" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_WTRNAME,
                "Nombre del transcriptor:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_AUTOEND,
                "Finalizar transcriptor autom\u00e1t.:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_AUTOENDOPTS,
                "Opciones finalizaci\u00f3n autom\u00e1tica:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_AUTOENDWHEN,
                "Cu\u00e1ndo finalizar:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_ALLOWDIRECTPRT,
                "Permitir impresi\u00f3n directa:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_ALIGNPAGE,
                "Alineaci\u00f3n de formularios:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_SPLFNAME,
                "Primer archivo a imprimir:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_JOBNAME,
                "Nombre de trabajo:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_USERNAME,
                "Usuario:" },

        { CwbMriKeys_ehnsomri.PRTDLGRESTART_CAPTION,
                "Reiniciar" },

        { CwbMriKeys_ehnsomri.IDC_PRTDLGRESTART_RESTARTGROUP,
                "Reiniciar en:" },

        { CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_STRPAGE,
                "P\u00e1gina inicial" },

        { CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_PAGEEND,
                "P\u00e1gina final" },

        { CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_NEXT,
                "P\u00e1gina siguiente" },

        { CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_PAGENUM,
                "N\u00famero de p\u00e1gina" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_FILENAME,
                "Nombre de archivo:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_USERNAME,
                "Nombre de usuario:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_NUMPAGES,
                "N\u00famero de p\u00e1ginas:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_NUMCOPIES,
                "Copias a imprimir:" },

        { CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_FORMTYPE,
                "Tipo de formulario:" },

        { CwbMriKeys_ehnsomri.PRTDLGHOLD_CAPTION,
                "Retener" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_WTH_IMMED,
                "Inmediatamente" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_WTH_ACC,
                "Despu\u00e9s de copia actual" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_WTH_PAGEEND,
                "Al final de la p\u00e1gina" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_LISTTEXT,
                "Impresoras a retener:" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_HOLDGROUP,
                "Retener la impresora:" },

        { CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_PRTNAME,
                "Nombre impresora" },

        { CwbMriKeys_ehnsomri.PRTDLGRELEASE_CAPTION,
                "Liberar" },

        { CwbMriKeys_ehnsomri.IDC_DLGPRTRELEASE_LISTTEXT,
                "Impresoras a liberar:" },

        { CwbMriKeys_ehnsomri.IDC_PRTDLGRELEASE_RLSGROUP,
                "Iniciar la impresi\u00f3n:" },

        { CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_CURPAGE,
                "En la p\u00e1gina actual" },

        { CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_BEGPAGE,
                "Al principio del archivo actual" },

        { CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_BYPASS,
                "Al principio del archivo siguiente" },

        { CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_PAGENUM,
                "En el n\u00famero de p\u00e1gina:" },

        { CwbMriKeys_ehnsomri.IDSM_Exit2,
                "Cierra la ventana" },

        { CwbMriKeys_ehnsomri.IDSM_Refresh2,
                "Renueva el contenido de la ventana" },

        { CwbMriKeys_ehnsomri.IDSM_SortBy2,
                "Permite la clasificaci\u00f3n por una o m\u00e1s columnas" },

        { CwbMriKeys_ehnsomri.IDSM_Filters2,
                "Visualiza los criterios de selecci\u00f3n para el contenido de la ventana" },

        { CwbMriKeys_ehnsomri.IDSM_Columns2,
                "Permite la selecci\u00f3n y la clasificaci\u00f3n de las columnas" },

        { CwbMriKeys_ehnsomri.IDSM_Font2,
                "Permite seleccionar un font distinto" },

        { CwbMriKeys_ehnsomri.IDSM_Status2,
                "Muestra u oculta el \u00e1rea de informaci\u00f3n" },

        { CwbMriKeys_ehnsomri.IDSM_Toolbar2,
                "Muestra u oculta la barra de herramientas" },

        { CwbMriKeys_ehnsomri.IDSM_Info2,
                "Muestra u oculta la barra de estado" },

        { CwbMriKeys_ehnsomri.IDSS_File2,
                "Contiene acciones que se pueden ejecutar" },

        { CwbMriKeys_ehnsomri.IDSM_View2,
               "Contiene mandatos para modificar el contenido de la ventana" },

        { CwbMriKeys_ehnsomri.IDSM_Options2,
                "Contiene mandatos para personalizar esta ventana" },

        { CwbMriKeys_ehnsomri.IDSM_Help2,
                "Contiene mandatos para visualizar ayuda" },

        { CwbMriKeys_ehnsomri.IDSM_LargeIcons2,
                "Visualiza los elementos mediante iconos grandes" },

        { CwbMriKeys_ehnsomri.IDSM_SmallIcons2,
                "Visualiza los elementos mediante iconos peque\u00f1os" },

        { CwbMriKeys_ehnsomri.IDSM_List2,
                "Visualiza los elementos en formato de lista" },

        { CwbMriKeys_ehnsomri.IDSM_Details2,
                "Visualiza informaci\u00f3n acerca de cada elemento de la ventana" },

        { CwbMriKeys_ehnsomri.IDSM_TBRefresh2,
                "Renueva el contenido de la ventana" },

        { CwbMriKeys_ehnsomri.IDSM_Contents2,
                "Visualiza el contenido de la ayuda" },

        { CwbMriKeys_ehnsomri.IDSM_SearchHelp2,
                "Visualiza la ayuda general para esta ventana" },

        { CwbMriKeys_ehnsomri.IDSM_Use2,
                "Visualiza c\u00f3mo utilizar la ayuda" },

        { CwbMriKeys_ehnsomri.IDSM_About2,
                "Visualiza el copyright y la informaci\u00f3n del programa" },

        { CwbMriKeys_ehnsomri.IDSM_LargeIconsTT,
                "Iconos grandes" },

        { CwbMriKeys_ehnsomri.IDSS_TemporaryDisc,
                "Desconectar temporalmente..." },

        { CwbMriKeys_ehnsomri.IDSS_Delete2,
                "Suprime los elementos seleccionados." },

        { CwbMriKeys_ehnsomri.IDSS_Open2,
                "Visualiza el contenido de un elemento." },

        { CwbMriKeys_ehnsomri.IDSS_Release2,
                "Libera los elementos seleccionados." },

        { CwbMriKeys_ehnsomri.IDSS_Properties2,
                "Visualiza las propiedades de los elementos seleccionados." },

        { CwbMriKeys_ehnsomri.IDSS_MessageWaiting2,
                "Responder a un mensaje en espera para un elemento." },

        { CwbMriKeys_ehnsomri.IDSS_Help2,
                "Muestra ayuda general para esta ventana." },

        { CwbMriKeys_ehnsomri.IDSS_Move2,
                "Mueve los elementos seleccionados." },

        { CwbMriKeys_ehnsomri.IDSS_Restart2,
                "Reinicia la impresora." },

        { CwbMriKeys_ehnsomri.IDSS_PrinterOutput2,
                "Muestra la salida de impresora para el elemento." },

        { CwbMriKeys_ehnsomri.IDSS_JobLog2,
                "Muestra las anotaciones de trabajo para el elemento." },

        { CwbMriKeys_ehnsomri.IDSS_Start2,
                "Arranca la impresora." },

        { CwbMriKeys_ehnsomri.IDSS_Stop2,
                "Detiene la impresora." },

        { CwbMriKeys_ehnsomri.IDSS_MakeAvailable2,
                "Hace que la impresora est\u00e9 disponible." },

        { CwbMriKeys_ehnsomri.IDSS_MakeUnavailable2,
                "Hace que la impresora no est\u00e9 disponible." },

        { CwbMriKeys_ehnsomri.IDSS_Publish2,
                "Cambia informaci\u00f3n de publicaci\u00f3n acerca de la impresora." },

        { CwbMriKeys_ehnsomri.IDSS_PrintNext2,
                "Hace que el elemento seleccionado se imprima a continuaci\u00f3n." },

        { CwbMriKeys_ehnsomri.IDSS_Send2,
                "Env\u00eda elementos a otro usuario." },

        { CwbMriKeys_ehnsomri.IDSS_HoldMenu2,
                "Retiene los elementos seleccionados." },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Open,
                "Abrir la salida de impresora" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Properties,
                "Visualizar las propiedades de la salida de impresora" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Hold,
                "Retener salida de impresora" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Release,
                "Liberar salida de impresora" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Send,
                "Enviar salida de impresora" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Delete,
                "Suprimir salida de impresora" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Open_TT,
                "Abrir" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Properties_TT,
                "Properties" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Hold_TT,
                "Retener" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Release_TT,
                "Liberar" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Send_TT,
                "Enviar" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Delete_TT,
                "Delete" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Reply,
                "Responder a mensaje" },

        { CwbMriKeys_ehnsomri.IDS_SFLTB_Reply_TT,
                "Responder" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_Properties,
                "Visualizar propiedades del trabajo" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_Hold,
                "Retener trabajo" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_Release,
                "Liberar trabajo" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_PrinterOutput,
                "Visualizar salida de impresora del trabajo seleccionado" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_Delete,
                "Suprimir (cancelar) trabajo" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_Properties_TT,
                "Properties" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_Hold_TT,
                "Retener" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_Release_TT,
                "Liberar" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_PrinterOutput_TT,
                "Salida de impresora" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_Delete_TT,
                "Delete" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_Reply,
                "Responder a mensaje" },

        { CwbMriKeys_ehnsomri.IDS_JOBTB_Reply_TT,
                "Responder" },

        { CwbMriKeys_ehnsomri.IDS_PRTTB_Properties,
                "Visualizar propiedades de la impresora" },

        { CwbMriKeys_ehnsomri.IDS_PRTTB_Hold,
                "Retener impresora" },

        { CwbMriKeys_ehnsomri.IDS_PRTTB_Release,
                "Liberar impresora" },

        { CwbMriKeys_ehnsomri.IDS_PRTTB_PrinterOutput,
                "Visualizar salida de la impresora seleccionada" },

        { CwbMriKeys_ehnsomri.IDS_PRTTB_Properties_TT,
                "Properties" },

        { CwbMriKeys_ehnsomri.IDS_PRTTB_Hold_TT,
                "Retener" },

        { CwbMriKeys_ehnsomri.IDS_PRTTB_Release_TT,
                "Liberar" },

        { CwbMriKeys_ehnsomri.IDS_PRTTB_PrinterOutput_TT,
                "Salida de impresora" },

        { CwbMriKeys_ehnsomri.IDS_JBLTB_Open,
                "Visualizar detalles de mensajes de anotaciones de trabajo" },

        { CwbMriKeys_ehnsomri.IDS_JBLTB_Open_TT,
                "Abrir" },

        { CwbMriKeys_ehnsomri.IDS_MSGTB_Open,
                "Visualizar detalles de mensaje" },

        { CwbMriKeys_ehnsomri.IDS_MSGTB_Properties,
                "Visualizar propiedades de mensaje" },

        { CwbMriKeys_ehnsomri.IDS_MSGTB_Delete,
                "Suprimir mensaje" },

        { CwbMriKeys_ehnsomri.IDS_MSGTB_Open_TT,
                "Abrir" },

        { CwbMriKeys_ehnsomri.IDS_MSGTB_Properties_TT,
                "Properties" },

        { CwbMriKeys_ehnsomri.IDS_MSGTB_Delete_TT,
                "Delete" },

        { CwbMriKeys_ehnsomri.IDS_MSGTB_Reply,
                "Responder a mensaje" },

        { CwbMriKeys_ehnsomri.IDS_MSGTB_Reply_TT,
                "Responder" },

        { CwbMriKeys_ehnsomri.IDS_NOPCSPATH,
              "No ha sido posible encontrar la v\u00eda de acceso de System i Access." },

        { CwbMriKeys_ehnsomri.IDS_NORMTOBJ,
                "No ha sido posible recuperar registros de la lista de sistema." },

        { CwbMriKeys_ehnsomri.IDS_CONNECTING,
                "Conect\u00e1ndose al sistema..." },

        { CwbMriKeys_ehnsomri.IDS_REFRESHLIST,
                "Renovando lista del sistema ..." },

        { CwbMriKeys_ehnsomri.IDS_RETRIEVE,
                "Recuperar informaci\u00f3n de lista ..." },

        { CwbMriKeys_ehnsomri.IDS_UPDATEHOST,
                "Actualizando datos de System i ..." },

        { CwbMriKeys_ehnsomri.IDS_NOHELP,
                "No se puede cargar la ayuda." },

        { CwbMriKeys_ehnsomri.IDS_TITLE,
                "Lista de objetos del sistema" },

        { CwbMriKeys_ehnsomri.IDS_LISTTOOBIG,
                "Se ha alcanzado el tama\u00f1o m\u00e1ximo de la lista de 32.767 registros." },

        { CwbMriKeys_ehnsomri.IDS_NOLISTITEMS,
                "** Ning\u00fan elemento cumple los criterios de inclusi\u00f3n **" },

        { CwbMriKeys_ehnsomri.IDS_ITEMDELETED,
                "*Suprimido*" },

        { CwbMriKeys_ehnsomri.IDS_RANGEUNKNOWN,
                "El rango de valores no puede determinarse en este momento." },

        { CwbMriKeys_ehnsomri.IDS_RANGEERROR,
               "El valor es incorrecto.\\n\\nEl valor debe estar comprendido entre %1$s y %2$s" },

        { CwbMriKeys_ehnsomri.IDS_TIMER,
                "%1$s minutos de antig\u00fcedad" },

        { CwbMriKeys_ehnsomri.IDS_LISTSIZE,
                "Elementos %1$s - %2$s de %3$s" },

        { CwbMriKeys_ehnsomri.IDS_OUTOFMEMORY,
                "Error en asignaci\u00f3n de memoria" },

        { CwbMriKeys_ehnsomri.IDS_ERRORTITLE,
                "Error en vista de objetos del sistema" },

        { CwbMriKeys_ehnsomri.IDS_SORTLIST,
                "Renovando y ordenando lista del sistema ..." },

        { CwbMriKeys_ehnsomri.IDS_VIEWSAVED,
                "La vista se ha guardado." },

        { CwbMriKeys_ehnsomri.IDS_NOCOLUMNS,
                "Debe seleccionarse al menos una columna." },

        { CwbMriKeys_ehnsomri.IDS_NOSELECT,
               "Seleccione uno o varios elementos a a\u00f1adir en el recuadro de lista de la izquierda." },

        { CwbMriKeys_ehnsomri.IDS_TOOMANYSELECTED,
               "El recuadro de lista de la derecha debe tener seleccionados 1 \u00f3 0 elementos." },

        { CwbMriKeys_ehnsomri.IDS_NOSELECTRMV,
               "Seleccione uno o m\u00e1s elementos a eliminar en el recuadro de lista de la derecha." },

        { CwbMriKeys_ehnsomri.IDS_ABOUT_CA,
                "Acerca de System i Access" },

        { CwbMriKeys_ehnsomri.IDS_CA,
                "System i Access" },

        { CwbMriKeys_ehnsomri.IDS_LISTSIZE2,
                "%1$s de %2$s objetos" },

        { CwbMriKeys_ehnsomri.IDS_STATICCOLADD,
               "No pueden a\u00f1adirse columnas antes de la primera columna de la lista." },

        { CwbMriKeys_ehnsomri.IDS_STATICCOLREM,
                "No puede eliminarse la primera columna de la lista." },

        { CwbMriKeys_ehnsomri.IDS_PRIMARYENV,
                "Entorno primario" },

        { CwbMriKeys_ehnsomri.IDS_AS400NETWORK,
                "Red de servidor" },

        { CwbMriKeys_ehnsomri.IDS_ENVNOSYSTEMS,
               "No se ha configurado ning\u00fan servidor System i para el entorno activo." },

        { CwbMriKeys_ehnsomri.IDS_FILTERSYSTEM,
                "Sistema:" },

        { CwbMriKeys_ehnsomri.IDS_LISTSIZE0,
                "%1$s objetos" },

        { CwbMriKeys_ehnsomri.IDS_CONVERTDBCSERROR,
                "Error al convertir %1$s a EBCDIC. El valor es demasiado largo." },

        { CwbMriKeys_ehnsomri.IDC_PROPERTY_HDG,
                "Propiedad" },

        { CwbMriKeys_ehnsomri.IDC_VALUE_HDG,
                "Valor" },

        { CwbMriKeys_ehnsomri.IDC_OK_BUT,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.IDC_ADVANCED_BUT,
                "Avanzada" },

        { CwbMriKeys_ehnsomri.IDC_BASIC_BUT,
                "B\u00e1sica" },

        { CwbMriKeys_ehnsomri.IDC_CANCEL_BUT,
                "Cancel" },

        { CwbMriKeys_ehnsomri.IDC_HELP_BUT,
                "Ayuda" },

        { CwbMriKeys_ehnsomri.IDC_FIND_BUT,
                "Examinar..." },

        { CwbMriKeys_ehnsomri.IDC_LIBRARY_GROUP,
                "Biblioteca" },

        { CwbMriKeys_ehnsomri.IDC_OBJECT_TYPE,
                "Tipo de objeto" },

        { CwbMriKeys_ehnsomri.PUI_PROP_RETRIEVE,
                "Recuperando propiedades del sistema..." },

        { CwbMriKeys_ehnsomri.PUI_LEVEL_BASIC,
                "Se est\u00e1n visualizando las propiedades b\u00e1sicas" },

        { CwbMriKeys_ehnsomri.PUI_LEVEL_ADVANCED,
                "Se est\u00e1n visualizando todas las propiedades" },

        { CwbMriKeys_ehnsomri.PUI_RANGE_ERROR,
               "El valor es incorrecto. El valor debe estar comprendido entre ...\\n\\n%1$s y %2$s." },

        { CwbMriKeys_ehnsomri.PUI_INTEGER_ERROR,
               "El valor es incorrecto. El valor debe ser un entero comprendido entre ...\\n\\n %1$s y %2$s." },

        { CwbMriKeys_ehnsomri.PUI_RANGE_NOT_AVAIL,
                "El rango de valores no puede determinarse en este momento." },

        { CwbMriKeys_ehnsomri.PUI_LIST_SELECTIONS,
                "Valores actuales:" },

        { CwbMriKeys_ehnsomri.PUI_PROP_UPDATING,
                "Actualizando propiedades en el sistema..." },

        { CwbMriKeys_ehnsomri.PUI_NAME_TOOLONG,
               "El nombre %1$s es demasiado largo. Este nombre debe tener %2$s caracteres o menos. " },

        { CwbMriKeys_ehnsomri.PUI_LIST_MULTSELECT,
               "Seleccione 'Todo', o bien una o varias de las opciones que figuran a continuaci\u00f3n." },

        { CwbMriKeys_ehnsomri.PUI_VALUE_REQ,
                "Es necesario un valor." },

        { CwbMriKeys_ehnsomri.PUI_OBJECT_CHANGED,
               "El elemento seleccionado se ha actualizado." },

        { CwbMriKeys_ehnsomri.PUI_SELECTION_REQ,
               "No se ha realizado una selecci\u00f3n. \\n\\nSeleccione una o varias opciones de la lista o seleccione 'Todos/as'." },

        { CwbMriKeys_ehnsomri.PUI_NAME_NOT_VALID,
                "El nombre especificado no es v\u00e1lido." },

        { CwbMriKeys_ehnsomri.PUI_LIST_SINGSELECT,
               "Seleccione 'Todos/as' o una de las opciones siguientes." },

        { CwbMriKeys_ehnsomri.IDS_MESSAGEBOXTITLE,
                "System i Access para Windows" },

        { CwbMriKeys_ehnsomri.IDS_HOSTRETRIEVALERROR,
                "No ha sido posible recuperar datos de System i." },

        { CwbMriKeys_ehnsomri.IDS_HOSTUPDATEERROR,
                "No ha sido posible recuperar datos de System i." },

        { CwbMriKeys_ehnsomri.IDS_RETRIEVALERROR,
               "Error de programa en la recuperaci\u00f3n de datos de System i." },

        { CwbMriKeys_ehnsomri.IDS_FILTERDATAERROR,
               "Error de programa en actualizaci\u00f3n de datos de filtro." },

        { CwbMriKeys_ehnsomri.IDS_INTERNALERROR,
                "Se ha producido un error de programa de System i Access." },

        { CwbMriKeys_ehnsomri.IDS_OPERATIONSNAVIGATOR,
                "System i Navigator" },

        { CwbMriKeys_ehnsomri.IDS_APPADM_ACTIVE_RTV,
               "Error al recuperar informaci\u00f3n de utilizaci\u00f3n para %1$s en %2$s. " },

        { CwbMriKeys_ehnsomri.SOF_OUTOFMEMORY,
                "No hay memoria suficiente - no se puede continuar." },

        { CwbMriKeys_ehnsomri.SOF_SYSTEMNOTCONNECTED,
                "System no est\u00e1 conectado." },

        { CwbMriKeys_ehnsomri.SOF_COMMNOTAVAILABLE,
                "Se ha producido un error de comunicaciones al intentar iniciar una conversi\u00f3n del sistema." },

        { CwbMriKeys_ehnsomri.SOF_TOOMANYINSTANCES,
               "Demasiadas ventanas activas. Cierre algunas ventanas e int\u00e9ntelo de nuevo." },

        { CwbMriKeys_ehnsomri.SOF_ENVIRONMENTNOTSUPPORTED,
               "Este programa precisa Windows** 3.1 \u00f3 posterior." },

        { CwbMriKeys_ehnsomri.SOF_PROGRAMNOTAVAILABLE,
               "Programa no disponible en el sistema. P\u00f3ngase en contacto con el administrador del sistema para obtener ayuda." },

        { CwbMriKeys_ehnsomri.SOF_SECURITYNOTVALID,
               "No tiene autorizaci\u00f3n sobre los objetos del sistema en el sistema. P\u00f3ngase en contacto con el administrador del sistema para obtener la autorizaci\u00f3n apropiada." },

        { CwbMriKeys_ehnsomri.SOF_COMMFAILURE,
               "Error en las comunicaciones. P\u00f3ngase en contacto con el administrador del sistema para obtener ayuda." },

        { CwbMriKeys_ehnsomri.SOF_SECURITY_ERROR,
                "Se ha producido un error de seguridad." },

        { CwbMriKeys_ehnsomri.SOF_CONFIG_ERROR,
                "Se ha producido un error de configuraci\u00f3n." },

        { CwbMriKeys_ehnsomri.SOF_LICENSE_ERROR,
                "Se ha producido un error de licencia." },

        { CwbMriKeys_ehnsomri.SOF_HOST_NOT_FOUND,
                "El sistema principal est\u00e1 inactivo o no existe." },

        { CwbMriKeys_ehnsomri.SOF_SYSTEM_NAME_ERROR,
                "El nombre del sistema es demasiado largo." },

        { CwbMriKeys_ehnsomri.SOF_RMTPGM_CALL_ERROR,
                "Se ha producido un error al llamar al programa en el sistema." },

        { CwbMriKeys_ehnsomri.IDS_CurrentUserFilter,
                "Usuario actual" },

        { CwbMriKeys_ehnsomri.IDS_SFLLISTTITLE,
                "Salida de impresora " },

        { CwbMriKeys_ehnsomri.IDS_SFLTITLE,
                "Propiedades de salida de impresora" },

        { CwbMriKeys_ehnsomri.IDS_SFLFILTERTITLE,
                "Salida de impresora - Incluir" },

        { CwbMriKeys_ehnsomri.IDS_JOBLISTTITLE,
                "Trabajos" },

        { CwbMriKeys_ehnsomri.IDS_JOBTITLE,
                "Propiedades del trabajo" },

        { CwbMriKeys_ehnsomri.IDS_JOBFILTERTITLE,
                "Trabajos - Incluir" },

        { CwbMriKeys_ehnsomri.IDS_PRTLISTTITLE,
                "Impresoras" },

        { CwbMriKeys_ehnsomri.IDS_PRTTITLE,
                "Propiedades de impresora" },

        { CwbMriKeys_ehnsomri.IDS_PRTFILTERTITLE,
                "Impresoras - Incluir" },

        { CwbMriKeys_ehnsomri.IDS_JBLLISTTITLE,
                "Anotaciones de trabajo" },

        { CwbMriKeys_ehnsomri.IDS_JBLTITLE,
                "Propiedades de las anotaciones de trabajo" },

        { CwbMriKeys_ehnsomri.IDS_JBLFILTERTITLE,
                "Anotaciones de trabajo - Incluir" },

        { CwbMriKeys_ehnsomri.IDS_MSGLISTTITLE,
                "Mensajes" },

        { CwbMriKeys_ehnsomri.IDS_MSGTITLE,
                "Propiedades del mensaje" },

        { CwbMriKeys_ehnsomri.IDS_MSGFILTERTITLE,
                "Mensajes - Incluir" },

        { CwbMriKeys_ehnsomri.IDS_SFLVIEWERTITLE,
                "Salida de impresora - " },

        { CwbMriKeys_ehnsomri.IDS_SERVERJOBFILTERTITLE,
                "Trabajos servidores - Incluir" },

        { CwbMriKeys_ehnsomri.IDS_SERVERJOBLISTTITLE,
                "Trabajos de servidor" },

        { CwbMriKeys_ehnsomri.SUB_INTERNAL_ERROR,
                "Error interno de proceso en subclase SOF." },

        { CwbMriKeys_ehnsomri.SUB_HOLD_RESULT,
                "%1$s de %2$s retenidos" },

        { CwbMriKeys_ehnsomri.SUB_RELEASE_RESULT,
                "%1$s de %2$s liberados" },

        { CwbMriKeys_ehnsomri.SUB_SEND_RESULT,
                "%1$s de %2$s enviados" },

        { CwbMriKeys_ehnsomri.SUB_DELETE_RESULT,
                "%1$s de %2$s suprimidos" },

        { CwbMriKeys_ehnsomri.SUB_PRINTNEXT_RESULT,
                "%1$s de %2$s imprimidos a continuaci\u00f3n" },

        { CwbMriKeys_ehnsomri.SUB_MOVE_RESULT,
                "%1$s de %2$s trasladados" },

        { CwbMriKeys_ehnsomri.SUB_DISCONNECT_RESULT,
                "%1$s de %2$s desconectados" },

        { CwbMriKeys_ehnsomri.SUB_START_RESULT,
                "%1$s de %2$s iniciados" },

        { CwbMriKeys_ehnsomri.SUB_RESTART_RESULT,
                "%1$s de %2$s reiniciados" },

        { CwbMriKeys_ehnsomri.SUB_STOP_RESULT,
                "%1$s de %2$s detenidos" },

        { CwbMriKeys_ehnsomri.SUB_MAKEAVAILABLE_RESULT,
                "%1$s de %2$s habilitados" },

        { CwbMriKeys_ehnsomri.SUB_MAKEUNAVAILABLE_RESULT,
                "%1$s de %2$s inhabilitados" },

        { CwbMriKeys_ehnsomri.SUB_REPLYTOMESSAGE_RESULT,
                "%1$s de %2$s respuestas enviadas" },

        { CwbMriKeys_ehnsomri.SUB_ACTIONINELIGIBLE,
               "Acci\u00f3n seleccionada no elegible para %1$s " },

        { CwbMriKeys_ehnsomri.SUB_INVALIDAS400NAME,
               "El nombre, %1$s, no es un nombre v\u00e1lido de i5/OS.\\ n\\nLos nombres de i5/OS deben comenzar por A-Z o $ # o @. Los caracteres siguientes pueden ser A-Z, 0-9, _ $ # o @." },

        { CwbMriKeys_ehnsomri.SUB_INVALIDJOBNAME,
               "El valor del nombre de trabajo es incorrecto. \\n\\nUn nombre de trabajo de i5/OS consta de tres partes: n\u00famero de trabajo, ID de usuario y nombre del trabajo. Ejemplo: 025347/TSMITH/PAYROLL." },

        { CwbMriKeys_ehnsomri.SUB_PUBLISH_RESULT,
               "%1$s de %2$s impresoras recibieron cambios de publicaci\u00f3n " },

        { CwbMriKeys_ehnsomri.SUB_JOB_SS_INCORRECT,
               "El valor de posici\u00f3n de conmutadores es incorrecto.\\n\\nEl valor debe tener 8 caracteres, cada uno de los cuales debe ser 0 (desactivado), 1 (activado) o X (sin cambios)." },

        { CwbMriKeys_ehnsomri.SUB_JOB_NUMBER_INCORRECT,
               "El valor del n\u00famero de trabajo es incorrecto. \\n\\nEl valor debe tener 6 d\u00edgitos. El rango v\u00e1lido es 000000 - 999999." },

        { CwbMriKeys_ehnsomri.SUB_JOB_DATE_INCORRECT,
               "El valor de fecha es incorrecto. \\n\\nEl valor debe especificarse utilizando el formato de fecha actual. Si se especifican separadores, debe utilizarse el separador de fecha actual." },

        { CwbMriKeys_ehnsomri.SUB_JOB_TIME_INCORRECT,
               "El valor de hora es incorrecto. \\n\\nEl valor debe especificarse utilizando el formato de hora actual. Si se especifican separadores, debe utilizarse el separador de hora actual." },

        { CwbMriKeys_ehnsomri.SUB_JOB_LSTJBL_PARM_ERR,
               "Los par\u00e1metros para LSTJBL.EXE no son correctos. Debe especificar los par\u00e1metros /system y /job. \\n\\nEjemplo: LSTJBL /system SYSNAME /job 012349/QUSER/QPADEV07" },

        { CwbMriKeys_ehnsomri.NPS_VIEWEROPENFAILED,
                "Error de acceso al servidor al abrir archivo." },

        { CwbMriKeys_ehnsomri.NPS_VIEWERREADFAILED,
                "Error de acceso al servidor al leer archivo." },

        { CwbMriKeys_ehnsomri.NPS_VIEWERSEEKFAILED,
                "Error de acceso al servidor al buscar archivo." },

        { CwbMriKeys_ehnsomri.NPS_VIEWERCLOSEFAILED,
                "Error de acceso al servidor al cerrar archivo." },

        { CwbMriKeys_ehnsomri.NPS_VIEWERSTARTFAILED,
                "No se puede iniciar el visor." },

        { CwbMriKeys_ehnsomri.NPS_VIEWERLOADFAILED,
                "No se puede precargar el visor." },

        { CwbMriKeys_ehnsomri.NPS_VIEWERENDFAILED,
                "No se puede bajar el visor." },

        { CwbMriKeys_ehnsomri.NPS_PRESTARTJOBNOTFOUND,
               "No se ha podido encontrar el trabajo de preinicio del Servidor de impresi\u00f3n de red en el servidor. \\n\\nEspecifique el mandato siguiente en el sistema:\\n\\nSTRPJ SBS(QCMN) PGM(QNPSERVR)" },

        { CwbMriKeys_ehnsomri.ACCOBJECTS_CAPTION,
                "Acceso a Objetos del Sistema" },

        { CwbMriKeys_ehnsomri.IDS_SS_NOHELP,
                "No se puede cargar la ayuda." },

        { CwbMriKeys_ehnsomri.IDS_SS_NOTCONNECTED,
               "El sistema %1$s no est\u00e1 conectado.\\ n\\nEspecifique un sistema que ya est\u00e9 conectado o acceda al di\u00e1logo Conexiones para conectar el sistema." },

        { CwbMriKeys_ehnsomri.IDS_SS_SYSTEMCONNREQ,
               "No se puede iniciar una conversaci\u00f3n con %1$s.\\n\\nAseg\u00farese de que este sistema est\u00e1 conectado. Si lo est\u00e1, compruebe el registro de problemas o el registro hist\u00f3rico de System i Access en busca de errores." },

        { CwbMriKeys_ehnsomri.IDC_SYSNAME,
                "Sistema: " },

        { CwbMriKeys_ehnsomri.IDC_POSTAT,
                "Salida de impresora" },

        { CwbMriKeys_ehnsomri.IDC_JOBSTAT,
                "Trabajos" },

        { CwbMriKeys_ehnsomri.IDC_PRTSTAT,
                "Impresoras" },

        { CwbMriKeys_ehnsomri.IDC_MSGSTAT,
                "Mensajes" },

        { CwbMriKeys_ehnsomri.IDC_POSTAT2,
                "Trabajar con la lista de salida de impresora" },

        { CwbMriKeys_ehnsomri.IDC_JOBSTAT2,
                "Trabajar con la lista de trabajos" },

        { CwbMriKeys_ehnsomri.IDC_PRTSTAT2,
                "Trabajar con la lista de impresoras" },

        { CwbMriKeys_ehnsomri.IDC_MSGSTAT2,
                "Trabajar con la lista de mensajes" },

        { CwbMriKeys_ehnsomri.SELECTSYSTEM_CAPTION,
                "Seleccionar sistema" },

        { CwbMriKeys_ehnsomri.IDC_SS_TEXT1,
               "Especifique el sistema que ser\u00e1 utilizado para acceder a los objetos." },

        { CwbMriKeys_ehnsomri.IDC_SS_TEXT2,
                "Nombre de sistema" },

        { CwbMriKeys_ehnsomri.IDC_SS_ESTCONN,
                "Conexiones" },

        { CwbMriKeys_ehnsomri.IDC_SS_OK,
                "Aceptar" },

        { CwbMriKeys_ehnsomri.IDC_SS_CANCEL,
                "Cancel" },

        { CwbMriKeys_ehnsomri.IDC_SS_HELP,
                "Ayuda" },

        { CwbMriKeys_ehnsomri.IDSM_SmallIconsTT,
                "Iconos peque\u00f1os" },

        { CwbMriKeys_ehnsomri.IDSM_ListTT,
                "Lista" },

        { CwbMriKeys_ehnsomri.IDSM_DetailsTT,
                "Detalles" },

        { CwbMriKeys_ehnsomri.IDSM_RefreshTT,
                "Refresh" },

        { CwbMriKeys_ehnsomri.IDSS_NO_SHARE,
               "No ha sido posible cargar los compartimientos de impresi\u00f3n de i5/OS NetServer. Las impresoras no mostrar\u00e1n informaci\u00f3n de compartimiento." }
	};
	
	/**
	 * Return the contents of this ListResourceBundle
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the field itself, not a copy. ListResourceBundle reads it once to fill its
		// lookup map, so changing this array after the first lookup has no effect on what the
		// bundle returns.
		return PROPERTY_LIST;
	}

}
