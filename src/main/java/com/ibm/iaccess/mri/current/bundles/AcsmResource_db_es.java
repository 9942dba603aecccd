/*
 * Supplies Spanish text for the database tools as a ListResourceBundle: one static table pairs
 * AcsMriKeys_db constants with display strings, and getContents hands that table to the
 * ResourceBundle machinery. The _es suffix follows the getBundle naming scheme for the Spanish
 * language. A lookup on this base name with a Spanish locale can therefore resolve to this class,
 * and keys missing here are sought in its parent bundle. Callers fetch a string by key and fill
 * any %n$s or %n$d placeholders themselves, for example with String.format. Nothing here changes
 * after the class is loaded.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.util.ListResourceBundle;

/**
 *
 *  AcsmResource_db_es contains the Spanish resource strings for the database components.
 *
 **/
@Copyright(
"Licensed Materials - Property of IBM\n" + //$NON-NLS-1$
        "5733-XJ1\n" + //$NON-NLS-1$
        "(C) Copyright IBM Corp. 2012, 2017.\n" + //$NON-NLS-1$
        "All Rights Reserved.\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n") //$NON-NLS-1$
public class AcsmResource_db_es extends ListResourceBundle
{

    /**
     * Each row is a {key, value} pair. ListResourceBundle casts the key to String and throws
     * NullPointerException if either entry is null. If two constants hold the same string, the
     * later row replaces the earlier one in its lookup map. Placeholders are java.util.Formatter
     * positional indexes, so the number fixes which argument fills the slot, whatever its place in
     * the Spanish wording. For example, String.format on "%1$s filas afectadas por la sentencia"
     * with "12" gives "12 filas afectadas por la sentencia". A %1$d slot needs an integral
     * argument or formatting throws IllegalFormatConversionException.
     */
    static private final Object m_contents[][] = {
        { AcsMriKeys_db.MSG_NOT_FOUND, "No se ha encontrado %1$s." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CONTINUE_TO_PERFORMANCE_CENTER, "\u00bfDesea continuar al Centro de rendimiento de SQL?" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RETRIEVING_LIST, "Recuperando lista del sistema..." }, //$NON-NLS-1$
        {AcsMriKeys_db.MSG_NO_STATEMENT_AVAILABLE, "No hay ninguna sentencia disponible"},
        { AcsMriKeys_db.MSG_RSS_DB_CONNECTION, "Se ha conectado con la base de datos relacional %1$s en %2$s como %3$s - %4$s utilizando la configuraci\u00f3n JDBC '%5$s'." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_STATEMENT_SAVE_SUCCESS, "Las sentencias se han guardado satisfactoriamente en \"%1$s\" en %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_STATEMENT_SAVE_CANCELLED, "No se han guardado las sentencias" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_SCHEMA_MUST_BE_SPECIFIED, "Es necesario especificar el esquema" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_PERFORMANCE_NAME_NOT_UNIQUE, "Ya existe una entrada con el nombre \"%1$s\". Especifique otro nombre." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_BE_QDBPM, "El nombre \"QDBPM\" est\u00e1 reservado para uso interno. Especifique otro nombre." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_CONTAIN_APOSTROPHE, "El nombre no puede contener ap\u00f3strofos." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_PERFORMANCE_NAME_MUST_BE_SPECIFIED, "Es necesario especificar un nombre entre 1 y 30 caracteres." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_PERFORMANCE_NAME_PREFIX_Q_TMPMON_RESERVED, "Los nombres que empiezan con \"Q_TMPMON_\" est\u00e1n reservados para uso interno. Especifique un nombre que no empiece con este prefijo." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RENAME_PERFORMANCE_DATA, "Especifique el nombre nuevo para \"%1$s\"" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_SQL_ERROR, "Estado de SQL: %1$s\nC\u00f3digo de proveedor: %2$s\nMensaje: %3$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_VERIFY_CONFIRMATION, "La verificaci\u00f3n de todas las entradas de datos de rendimiento de SQL puede tardar un rato. La acci\u00f3n se ejecutar\u00e1 en segundo plano para permitirle continuar el trabajo.\r\n\r\n\u00bfDesea continuar? "}, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_USER_NOT_AUTHORIZED_TO_SCHEMA, "El usuario %1$s no tiene autorizaci\u00f3n para el esquema %2$s." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_OBJECT_DOES_NOT_EXIST, "%1$s no existe." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_USER_LACKS_SQL_PRIVILEGE_TO_OBJECT, "El usuario %1$s no tiene el privilegio SQL SELECT para %2$s en %3$s, que es necesario para esta operaci\u00f3n." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CONFIRM_END_MONITORS, "\u00bfEst\u00e1 seguro de que desea finalizar los supervisores seleccionados?" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_UNABLE_TO_END_MONITORS, "No se ha podido finalizar los supervisores siguientes:\r\n\r\n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CONFIRM_DELETE_OBJECTS, "\u00bfEst\u00e1 seguro de que desea eliminar los objetos seleccionados?" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CONFIRM_DELETE_ASSOCIATED_DATA, "\u00bfDesea suprimir tambi\u00e9n los datos (%1$s) asociados a %2$s?" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_UNABLE_TO_DELETE_OBJECTS, "No se puede suprimir los objetos siguientes:\r\n\r\n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_ITEM_REASON, "%1$s   [ Raz\u00f3n:  %2$s ]" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RENAME, "Especifique un nombre nuevo:" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL, "La sentencia se ha ejecutado satisfactoriamente" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL_WITH_WARNINGS, "La sentencia se ha ejecutado satisfactoriamente, con avisos" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_RUN_INFO, "%1$s   (%2$s)" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_TIME_IN_TWO_UNITS, "%1$s  =  %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_TIMESTAMPED_MESSAGE, "[ %1$s ]  %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_PROCESSING_ENDED_DUE_TO_ERROR, "Se ha finalizado el proceso ya que la sentencia resaltada no se ha completado satisfactoriamente" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_ROWS_AFFECTED, "%1$s filas afectadas por la sentencia" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER, "***** Proceso detenido por usuario *****" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_HIDING_RESULTS, "***** La opci\u00f3n de usuario para ocultar resultados para 'Ejecutar todo' o 'Ejecutar desde seleccionado' est\u00e1 en vigor *****" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_ACTION, "%1$s..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_PARSING_ERROR, "##### ##### Error de an\u00e1lisis en la l\u00ednea %1$s ##### - %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_USER_CANCELLED_VE, "El usuario ha cancelado Visual Explain" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_SYNTAX_CHECK_SUCCESS, "La comprobaci\u00f3n de sintaxis se ha realizado satisfactoriamente." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_INTERNAL_ERROR, "##### Error interno ##### - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_RETURN_CODE, "C\u00f3digo de retorno = %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER, "Par\u00e1metro de salida #%1$s = %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER_WITH_NAME, "Par\u00e1metro de salida #%1$s (%2$s) = %3$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_CANNOT_SHOW_VE, "No se puede visualizar el diagrama porque la informaci\u00f3n de plan de acceso no se ha recopilado para la sentencia." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_NO_VE_BECAUSE_OF_QUERY_OPEN_TIME, "Esto puede producirse debido a que el 'Tiempo de apertura de consulta' de la pesta\u00f1a Rendimiento del di\u00e1logo de Configuraci\u00f3n de JDBC no est\u00e1 establecido en 'Realizar apertura completa'." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_PENDING_VE, "Ha solicitado Visual Explain con detalles de gr\u00e1ficos completos. Para capturar con precisi\u00f3n la informaci\u00f3n de tiempo de ejecuci\u00f3n de la solicitud, debe cerrarse la sentencia.  Sin embargo, existen filas de resultados sin leer que dejar\u00e1n de estar disponibles cuando la sentencia se cierre.  Para permitir la lectura de las filas de resultados, Visual Explain espera a que el usuario realice la acci\u00f3n.  Elija 'Mostrar Visual Explain' en el men\u00fa cuando est\u00e9 preparado para cerrar la sentencia y proseguir con Visual Explain." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_APPLY_JDBC_CONFIGURATION, "Aplicar configuraci\u00f3n JDBC... " }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_ACTION_WILL_CLOSE_RESULTS, "Se cerrar\u00e1n todos los resultados abiertos actualmente. \u00bfDesea continuar?" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED, "No se ha seleccionado ninguna sentencia" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_CL_NOT_VALID_FOR_VE, "Visual Explain no puede procesar los mandatos de CL" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CHANGE_PLAN_SCORE, "Especifique la nueva puntuaci\u00f3n de plan para los planes seleccionados.  Un valor de puntuaci\u00f3n mayor har\u00e1 sea menos probable que el plan se elimine de la memoria cach\u00e9 de planes. " }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DELETE_PLAN, "\u00bfEst\u00e1 seguro de que desea suprimir los planes seleccionados de la memoria cach\u00e9 de planes SQL del sistema?" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_REMOVE_LONGEST_RUN, "\u00bfEst\u00e1 seguro de que desea eliminar las ejecuciones seleccionadas para este plan?\r\n\r\nNota: el tiempo total del plan seguir\u00e1 incluyendo el tiempo de las ejecuciones seleccionadas, aunque se eliminen de la lista de ejecuciones m\u00e1s largas." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_FAILED_TO_RETRIEVE_STATEMENT_AND_VARIABLES, "No se ha podido recuperar la sentencia SQL con variables" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_MUST_LOAD_ALL_DATA_TO_SORT, "Primero debe cargar los datos antes de ordenar los resultados." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_WOULD_YOU_LIKE_TO_LOAD_ALL_DATA, "\u00bfDesea cargar ahora todos los datos?" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_WORK_WITH_SQL_STATEMENT_IN_RSS_HINT, "\u00bfDesea trabajar con la sentencia Ejecutar scripts SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_COMPARE_REQUIRES_TWO_DATA_SETS, "No se puede especificar el mismo conjunto de datos de rendimiento de SQL para las dos selecciones." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_STARTING_GRAPHICAL_DEBUGGER, "Iniciando depurador gr\u00e1fico..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_FAILED_TO_ENABLE_SQL_PORTABILITY_CHECK, "No se ha podido habilitar la comprobaci\u00f3n de portabilidad de SQL." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CONNECTING, "Conectando..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_SEARCH, "Buscar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_ERROR_RETRIEVING_RESULTS, "Error al recuperar resultados\r\n%1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DBMONITOR_START_SUCCESS, "El supervisor de rendimiento de SQL '%1$s' se ha iniciado satisfactoriamente." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DBMONITOR_END_SUCCESS, "El supervisor de rendimiento de SQL '%1$s' ha finalizado satisfactoriamente." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DBMONITOR_END_FAILED, "No se ha podido finalizar el supervisor de rendimiento SQL '%1$s'." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DBMONITOR_DELETE_SUCCESS, "El supervisor de rendimiento SQL '%1$s' se ha suprimido."}, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DBMONITOR_DELETE_FAILED, "No se ha podido suprimir el supervisor de rendimiento SQL '%1$s'." }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_ACTION_WILL_END_DBMONITOR, "El supervisor de rendimiento de SQL '%1$s' finalizar\u00e1. \u00bfDesea continuar?" }, //$NON-NLS-1$
        { AcsMriKeys_db.MSG_FILTER_SELECTED_BUT_VALUE_NOT_SPECIFIED, "Se ha seleccionado '%1$s', pero no se ha especificado ning\u00fan valor." }, //$NON-NLS-1$
        { AcsMriKeys_db.HTML_RUN_SQL_SCRIPTS_DESC, "<p><b>Ejecutar scripts de SQL</b> es una herramienta \u00fatil para ejecutar sentencias SQL y mandatos CL.</p><p>Esta tarea requiere una configuraci\u00f3n del sistema. Para a\u00f1adir o modificar una configuraci\u00f3n del sistema, seleccione <b>Configuraciones del sistema</b> en las tareas de <b>Gesti\u00f3n</b>. </p>" }, //$NON-NLS-1$
        { AcsMriKeys_db.HTML_SQL_PERFORMANCE_CENTER_DESC, "<p><b>Centro de rendimiento de SQL</b> proporciona un conjunto de herramientas para ayudarle a optimizar SQL en sus aplicaciones de base de datos.</p><ul><li><b>Analizar</b> - Proporciona una vista resumida de los datos de rendimiento recopilados que sirve como un punto de inicio para un an\u00e1lisis m\u00e1s profundo mediante los detalles de navegaci\u00f3n.</li><li><b>Comparar</b> - Vea una comparaci\u00f3n de resumen de dos o m\u00e1s recopilaciones de datos de rendimiento y elija dos para una comparaci\u00f3n de sentencias en profundidad.</li><li><b>Mostrar sentencias</b> - Trabajar con sentencias SQL en la Memoria cach\u00e9 de planes de SQL o en una recopilaci\u00f3n de datos de rendimiento.</li><li><b>Visual Explain</b> - Genere una representaci\u00f3n gr\u00e1fica del plan de ejecuci\u00f3n de sentencias para ver exactamente c\u00f3mo funcionan las sentencias de SQL.</li><li><b>Memoria cach\u00e9 de planes de SQL</b> - Gestione los valores de la Memoria cach\u00e9 de planes de SQL.</li></ul></p><p>Esta tarea requiere una configuraci\u00f3n del sistema. Para a\u00f1adir o modificar una configuraci\u00f3n del sistema, seleccione <b>Configuraciones del sistema</b> en las tareas de <b>Gesti\u00f3n</b>. </p>" }, //$NON-NLS-1$
        { AcsMriKeys_db.HTML_DB_ADMIN_GUI_DESC, "<p>La interfaz para gestionar las bases de datos de DB2 for i en IBM i.</p><p>Esta tarea requiere una configuraci\u00f3n del sistema. Para a\u00f1adir o modificar una configuraci\u00f3n del sistema, seleccione <b>Configuraciones del sistema</b> en las tareas de <b>Gesti\u00f3n</b>. </p>" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_SYSTEM_AND_DB, "%1$s(%2$s)" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_GENERIC, "%1$s - %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_RUN_SQL_SCRIPTS, "%1$s - Ejecutar scripts de SQL - %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_SQL_PERFORMANCE_CENTER, "Centro de rendimiento de SQL - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_ANALYSIS_OVERVIEW, "%1$s - An\u00e1lisis de datos de rendimiento SQL - %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_ANALYSIS_REPORT_VIEWER, "%1$s - %2$s - %3$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_SAVE_STATEMENTS, "Guardar sentencias en %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_COMPARE_OVERVIEW, "Comparaci\u00f3n de datos de rendimiento SQL - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_COMPARE_STATEMENTS, "Comparaci\u00f3n de sentencias de datos de rendimiento SQL - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_SHOW_STATEMENTS, "%1$s - Sentencias - %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_PLAN_CACHE_STATEMENTS, "Sentencias de memoria cach\u00e9 de planes SQL - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_JDBC_CONFIGURATION, "Configuraci\u00f3n de JDBC" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_LONGEST_RUNS, "Ejecuciones m\u00e1s largas de sentencias de SQL - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_USER_HISTORY, "Historial de usuario - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_ACTIVE_JOBS, "Trabajos activos - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_JOB_HISTORY, "Historial de trabajos - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_TOTAL_STATEMENTS_PROCESSED, "Total de sentencias procesadas" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_STATEMENT_DETAILS, "Detalles de sentencia" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_STATEMENT_COMPARISON, "Comparaci\u00f3n de sentencias" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_DATA_SET_ONE, "Conjunto de datos uno" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_DATA_SET_TWO, "Conjunto de datos dos" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_FILTERS, "Filtros" }, //$NON-NLS-1$
        {AcsMriKeys_db.TITLE_JOB_LOG, "Registro de trabajo de %1$s - %2$s"}, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_VE_ADVISOR, "Asesor de \u00edndices y estad\u00edsticas" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_DB_ADMIN_GUI, "Esquemas - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_CONTENTS, "Contenido de %1$s - %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_PARTITION_DETAILS, "Detalles de partici\u00f3n para %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_MQTS, "MQTs para %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_MQTS_FOR_TABLES, "MQTs para tablas en %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_MQTS_FOR_VIEWS, "MQTs para vistas en %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_RELATED_OBJECTS, "Objetos relacionados con %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_INDEXES, "\u00cdndices para %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_TABLE_PARTITIONS, "%1$s particiones de tabla" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_ADVISED_INDEXS, "\u00cdndices recomendados para %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_CONDENSED_ADVISED_INDEXS, "\u00cdndices recomendados (Condensado) para %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_QUERY_OPTIONS, "Opciones de consulta - %1$s"}, //$NON-NLS-1$
        {AcsMriKeys_db.TITLE_NEW_SNAPSHOT, "Instant\u00e1nea de memoria cach\u00e9 de plan SQL nueva - %1$s"}, //$NON-NLS-1$
        {AcsMriKeys_db.TITLE_NEW_EVENT_MONITOR, "Supervisor de memoria cach\u00e9 de plan SQL nuevo - %1$s"}, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_GENERIC, "%1$s: %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_SYSTEM, "Sistema:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_DATABASE, "Base de datos:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_NAME, "Nombre:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_SCHEMA, "Esquema:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_CATEGORY, "Categor\u00eda:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_JDBC_CONFIGURATION, "Configuraci\u00f3n de JDBC:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_TIME_RUN, "Hora de ejecuci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_ATTRIBUTE, "Atributo:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_COMPARE_DATA_AT_STATEMENT_LEVEL, "Comparaci\u00f3n de conjuntos de datos en el nivel de sentencia:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_SCHEMA_MASK, "M\u00e1scara de esquema:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_MINIMUM_RUNTIME, "Tiempo de ejecuci\u00f3n m\u00ednimo:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_MINIMUM_DIFFERENCE, "Diferencia m\u00ednima (%):" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_STATEMENTS_WITH_MULTIPLE_PLANS, "Sentencias con varios planes o planes diferentes" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_PLAN_CACHE_DATA, "Datos de memoria cach\u00e9 de planes SQL a incluir" }, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_ALL_PLANS,"Todos los planes"}, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_PLANS_MATCHING_FILTER,"Planes que cumplan los siguientes criterios"}, //$NON-NLS-1$
        { AcsMriKeys_db.LBL_MONITORED_EVENT, "Suceso supervisado:"}, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_OPTIONS, "&Opciones" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_REPORT_SELECTION, "Selecci\u00f3n de informe" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_RUN, "E&jecutar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_VISUAL_EXPLAIN, "VisualE&xplain" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_MONITOR, "&Supervisar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_CONNECTION, "&Conexi\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_PLAN, "Plan" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_APPLY_JDBC_CONFIG, "Aplicar configuraci\u00f3n JDBC"}, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_OUTPUT_AND_MESSAGES, "Salida y mensajes"}, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_SQL_FORMATTER, "Formateador SQL"}, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_DATA, "Datos" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENU_WORK_WITH, "Trabajar con" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_COLUMNS, "&Columnas..."}, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SORT, "&Ordenar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INCLUDE, "&Incluir..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS, "&Guardar contenido de lista..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_END, "&Fin" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_IMPORT, "Importar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_ANALYZE, "&Analizar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS, "Mostrar sen&tencias" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_COMPARE, "&Comparar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DELETE, "&Suprimir..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RENAME, "&Redenominar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_VERIFY, "Verificar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SAVE_RESULTS, "&Guardar resultados..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SAVE_RESULTS_TO_TABLE, "&Cargar resultados..."}, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_HELP_TOPICS, "&Temas de ayuda" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DEFINITION, " Definici\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DESCRIPTION, "Descripci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_INDEXES, "Mostrar \u00edndices" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_MQTS, "Mostrar tablas de consulta materializada" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_RELATED, "Mostrar relacionados" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_GENERATE_SQL, "Generar SQL..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_STATISTIC_DATA, "Datos estad\u00edsticos" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EXPLAIN_SQL, "Explain SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PROPERTIES, "Propiedades" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INVESTIGATE, "&Investigar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_COMMENTS, "Comentarios..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_VIEW_RESULTS_OPTION, "Ver &resultados" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_MODIFY_QUERY_OPTION, "Modificar &consulta" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PRINT, "Imprimir..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RECENT_FILES, "Archivos recientes" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CONNECT_TO_DB, "Conectar con base de datos..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB, "Reconectar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DISCONNECT_FROM_DB, "Desconectar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHANGE_QUERY_ATTRIBUTES, "Cambiar atributos de consulta..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EDIT_JDBC_CONFIG, "Editar configuraci\u00f3n JDBC"}, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_JDBC_CONFIGURATIONS, "Configuraciones JDBC..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLEAR_LIST, "&Borrar lista" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_OPEN_IN_NEW_WINDOW, "Abrir en ventana nueva" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RENAME_TAB, "Renombrar pesta\u00f1a" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLOSE, "Cerrar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLOSE_OTHERS, "Cerrar Otros" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLOSE_ALL, "Cerrar todo" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLOSE_ALL_RESULTS, "Cerrar todos los resultados" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REDO, "Rehacer" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_FIND, "Buscar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_FIND_NEXT, "Buscar siguiente" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_FIND_AND_REPLACE, "Buscar y sustituir" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SELECT_ALL, "Seleccionar todo" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INSERT_EXAMPLES, "Insertar de ejemplos..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PROMPT_CL, "Solicitar CL..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_STOP_ON_ERROR, "Detener en error" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RESULTS_IN_WINDOW, "Visualizar resultados en ventana aparte" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RUN_ON_DOUBLE_CLICK, "Ejecutar sentencia al efectuar doble pulsaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_HIDE_RESULTS, "Ocultar resultados en 'Ejecutar todo' o 'Ejecutar de seleccionado'" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_ENABLE_SAVE_RESULTS, "Habilitar resultados de la b\u00fasqueda" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_JOB_LOG, "Anotaciones de trabajo" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_JOB_DETAILS, "Detalles de trabajo" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SQL_DETAILS, "Detalles de SQL para trabajo" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLEAR_ERRORS, "Borrar errores" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLEAR_MESSAGES, "Borrar mensajes" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_FONT, "Font" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RUN_ALL, "Todo" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RUN_FROM_SELECTED, "Desde seleccionado" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RUN_SELECTED, "Seleccionadas" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_STOP_AFTER_CURRENT, "Detener tras actual" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CANCEL_REQUEST, "Cancelar petici\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SYNTAX_CHECK, "Comprobaci\u00f3n de sintaxis" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SYSTEM_DEBUGGER, "Depurador del sistema" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SELECT_SCHEMAS, "Seleccionar esquemas..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_START_PERFORMACE_MONITOR, "Iniciar supervisor de rendimiento SQL..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EXPLAIN, "Explicar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RUN_AND_EXPLAIN, "Ejecutar y explicar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING, "Explicar al ejecutar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN, "Visual Explain" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_VISUAL_EXPLAIN, "Mostrar Visual Explain" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CANCEL_VISUAL_EXPLAIN, "Cancelar Visual Explain" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT, "Trabajar con sentencias SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT_AND_VARIABLES, "Trabajar con sentencias y variables SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SAVE_TO_NEW, "Guardar en nuevo..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REMOVE, "Eliminar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_LOAD_ALL_DATA, "Cargar todos los datos" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_LONGEST_RUNS, "Mostrar ejecuciones m\u00e1s largas"}, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_ACTIVE_JOBS, "Mostrar trabajos activos" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_JOB_HISTORY, "Mostrar historial de trabajo"}, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_USER_HISTORY, "Mostrar historial de usuario"}, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHANGE_PLAN_SCORE, "Cambiar puntuaci\u00f3n e plan..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS_USER_HAS_RUN, "Mostrar sentencias que el usuario ha ejecutado..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHANGE_SELECTIONS, "Cambiar selecciones..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_LINE_NUMBERS, "N\u00fameros de l\u00ednea" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_LOWER_PANE, "Panel inferior" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SEPARATE_WINDOW, "Ventana aparte" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DOCK_AS_TAB, "Acoplar como pesta\u00f1a" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_FORMAT_SELECTED, "Formato seleccionado" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CONFIGURE, "Configurar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_TOGGLE_COMMENTS, "Conmutar comentarios" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_NEW_WINDOW, "Ventana nueva" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_HIGHLIGHT_NEXT_STATEMENT, "Resaltar sentencia siguiente despu\u00e9s de 'Ejecutar seleccionada'" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_IGNORE_NOT_FOUND_ON_DROP, "Ignorar 'Objeto no encontrado' en DROP" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHECK_SQL_PORTABILITY, "Comprobar portabilidad de SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INCLUDE_DEBUG_MSGS_IN_JOBLOG, "Incluir mensajes de depuraci\u00f3n en anotaciones de trabajo" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INSERT, "Insertar" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES, "Mostrar referencias de objeto" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PERMISSIONS, "Permisos" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_NEW_BASED_ON, "Basado en..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_NEW_SOURCED_FUNCTION, "Nueva funci\u00f3n derivada..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_UPDATE_TEXT_INDEX, "&Actualizar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REPRIME_TEXT_INDEX, "&Volver a cargar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RESET_USAGE_COUNTS, "Restablecer cuentas de utilizaci\u00f3n..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PARTITION_DETAILS, "Detalles de partici\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_LOCK_HOLDERS, "Propietarios de bloqueos" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_LOCKED_ROWS, "Filas bloqueadas" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_ADVISED_INDEXES, "\u00cdndices recomendados" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CONDENSE_ADVISED_INDEXES, "Condensar \u00edndices recomendados" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PRUNE_ADVISED_INDEXES, "Eliminar \u00edndices recomendados..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLEAR_ADVISED_INDEXES, "Borrar todos los \u00edndices recomendados..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RELATED_OBJECTS, "Objetos relacionados" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_MQTS, "Tablas de consulta materializadas" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REFRESH_TABLE, "Renovar tabla" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_JOURNALING, "Registro por diario" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PLAN_CACHE_STATEMENTS, "Sentencias de memoria cach\u00e9 de planes de SQL..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REMOVE_FROM_LIST, "Eliminar de la lista" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_SQL, "Mostrar SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_STATISTIC_REQUESTS, "Peticiones de estad\u00edsticas" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_QUERY_OPTIONS, "Mostrar opciones de consulta"}, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INSERT_GENERATED_SQL, "Insertar SQL generado..."}, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_VIEW, "Ver..."}, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EDIT, "Editar..."}, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLEAR, "Borrar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_COPY, "Copiar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EXPORT, "Exportar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INITIALIZE, "Inicializar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REORGANIZE, "Reorganizar..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EXIT_ALL, "Salir de todo" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_NO_CONNECTION, "Ninguna conexi\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CONNECT_TO_SAME, "Conectar al mismo" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PROMPT_CONNECTION, "Solicitar conexi\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_VIEW_ENTRIES, "Ver entradas... " }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHANGE_RECEIVERS, "Cambiar receptores" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_MANAGE_TABLES, "Gestionar tablas..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PASTE_DEFINITION, "Pegar definici\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHANGE_TEXT, "Cambiar texto..." }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_ICON_HELP, "Ayuda de icono" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SELECTED_ICON, "Icono seleccionado" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_NAME, "Nombre" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SYSTEM_NAME,"Nombre de sistema"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_STATUS,"Estado" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SCHEMA, "Esquema" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE, "Tabla"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_CREATED_BY, "Creado por" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DATE_CREATED, "Fecha de creaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_METRIC, "Medida" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_VALUE, "Valor"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_REPORTS, "Informes" }, //$NON-NLS-1$
        { AcsMriKeys_db.SPECIAL_REGISTERS, "Registros especiales" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DIFFERENCE, "Diferencia (%)"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNER, "Propietario" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TEXT, "Texto" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_ALTERED, "\u00daltima modificaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DEFINER, "Definidor" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TYPE, "Tipo" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_HISTORY_VERSION, "Versi\u00f3n hist\u00f3rica" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE, "\u00daltimo uso de estad\u00edsticas de consulta" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_QUERY_USE, "\u00daltimo uso de consulta" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT, "Cuenta de utilizaci\u00f3n de estad\u00edsticas de consulta" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_QUERY_USE_COUNT, "Cuenta de utilizaci\u00f3n de consulta" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_USED, "\u00daltima utilizaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DAYS_USED_COUNT, "N\u00famero de d\u00edas utilizado" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE, "Fecha de restablecimiento de n\u00famero de d\u00edas utilizado" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_PARTITIONS, "Particiones" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_CHANGED, "\u00daltimo cambio" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SIZE, "Tama\u00f1o" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_ROW_COUNT, "Cuenta de filas" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DELETED_ROW_COUNT, "Cuenta de filas suprimidas" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_KEY_COLUMNS, "Columnas de clave" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_KEY_COLUMN_COUNT, "Cuenta de columnas de clave" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX, "\u00cdndice propietario" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX_OWNER, "Propietario de \u00edndice propietario" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX_PARTITION, "Partici\u00f3n de \u00edndice propietario" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX_SYSTEM_NAME, "Nombre del sistema de \u00edndice propietario" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX_TEXT, "Texto de \u00edndice propietario" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX_TYPE, "Tipo de \u00edndice propietario" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MAXIMUM_SIZE, "Tama\u00f1o m\u00e1ximo" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SPECIFIC_NAME, "Nombre espec\u00edfico" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TOTAL_PARAMETERS, "Par\u00e1metros totales" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INPUT_PARAMETERS, "Par\u00e1metros de entrada" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OUTPUT_PARAMETERS, "Par\u00e1metros de salida" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INPUT_OUTPUT_PARAMETERS, "Par\u00e1metros de entrada/salida" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FENCED, "Acotado" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_RETURNS, "Devoluciones" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SECURE, "Seguro" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_PROGRAM_LANGUAGE, "Idioma del programa" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_STATE, "Estado" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_CHECK_PENDING, "Pendiente de comprobaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_REFERENCED_OBJECT, "Objeto referenciado"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_PARTITION, "Partici\u00f3n"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_COLUMN_NAME, "Nombre de columna"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MAXIMUM_ASSIGNED_VALUE, "Valor asignado m\u00e1ximo"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DATA_TYPE, "Tipo de datos"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_PROGRAM_LOCATION, "Ubicaci\u00f3n del programa"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DEFAULT_SQL_SCHEMA, "Esquema SQL por omisi\u00f3n"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SOURCE_DATA_TYPE, "Tipo de datos origen"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE_OR_VIEW, "Tabla o vista" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FIRING_ORDER, "Orden de combusti\u00f3n"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_EVENT, "Suceso"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_WHEN, "Cu\u00e1ndo"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OPERATIVE, "Operativo" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INDEX_ID, "ID de \u00edndice"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LANGUAGE, "Idioma"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_ATTRIBUTE, "Atributo"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DETAIL, "Detalle"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FORMAT, "Formato"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SERVER_ID, "ID de servidor" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_UPDATE_MINIMUM, "Actualizaci\u00f3n m\u00ednima" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_UPDATE_MODE, "Modalidad de actualizaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_UPDATED, "\u00daltima actualizaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_UPDATE_STATUS, "\u00daltimo estado de actualizaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_COLLECTION_NAME, "Nombre de recogida" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_STAGING_TABLE_NAME, "Nombre de tabla temporal" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_PARTITION_KEY_CLAUSE, "Cl\u00e1usula de clave de partici\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA, "Esquema del sistema" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_REFRESHED, "\u00daltima renovaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MAINTENANCE, "Mantenimiento" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INITIAL_DATA, "Datos iniciales" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_REFRESH_MODE, "Modalidad de renovaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_ISOLATION_LEVEL, "Nivel de aislamiento"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LANGUAGE_ID, "Identificador de idioma" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SQL_STATEMENT, "Sentencia SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE_SYSTEM_NAME, "Nombre de sistema de tabla" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE_SCHEMA, "Esquema de tabla" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE_SYSTEM_SCHEMA, "Esquema de sistema de tabla" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE_PARTITION, "Partici\u00f3n de tabla" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE, "Tabla restringida" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_JOURNAL_SCHEMA, "Esquema del diario" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_JOURNAL_NAME, "Nombre de diario" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DATABASE, "Base de datos" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_CREATE, "Crear" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MESSAGE_ID, "ID de mensaje" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MESSAGE, "Mensaje" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SENT, "Enviado" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SEVERITY, "Gravedad" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SECOND_LEVEL_TEXT, "Texto de segundo nivel" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_USER, "Desde usuario" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_LIBRARY, "Biblioteca de origen" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_PROGRAM, "Desde programa" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_MODULE, "De m\u00f3dulo" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_PROCEDURE, "De procedimiento" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_INSTRUCTION, "De instrucci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TO_LIBRARY, "Biblioteca destino" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TO_PROGRAM, "A programa" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TO_MODULE, "A m\u00f3dulo" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TO_PROCEDURE, "A procedimiento" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TO_INSTRUCTION, "A instrucci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.SQL_PERFORMANCE_CENTER, "Centro de rendimiento de SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.RUN_SQL_SCRIPTS, "Ejecutar scripts de SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN, "Visual Explain" }, //$NON-NLS-1$
        { AcsMriKeys_db.ANALYSIS_REPORTS, "Informes de an\u00e1lisis" }, //$NON-NLS-1$
        { AcsMriKeys_db.DB_MONITOR, "Supervisor de rendimiento" }, //$NON-NLS-1$
        { AcsMriKeys_db.DB_MONITORS, "Supervisores de rendimiento" }, //$NON-NLS-1$
        { AcsMriKeys_db.PC_SNAPSHOT, "Instant\u00e1nea de memoria cach\u00e9 de plan" }, //$NON-NLS-1$
        { AcsMriKeys_db.PC_SNAPSHOTS, "Instant\u00e1neas de memoria cach\u00e9 de plan" }, //$NON-NLS-1$
        { AcsMriKeys_db.PC_EVENT_MONITOR, "Supervisor de sucesos de memoria cach\u00e9 de plan" }, //$NON-NLS-1$
        { AcsMriKeys_db.PC_EVENT_MONITORS, "Supervisores de sucesos de memoria cach\u00e9 de plan" }, //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE, "Memoria cach\u00e9 de plan" }, //$NON-NLS-1$
        { AcsMriKeys_db.MESSAGES, "Mensajes" }, //$NON-NLS-1$
        { AcsMriKeys_db.GLOBAL_VARIABLES_AND_SPECIAL_REGISTERS, "Variables globales y registros especiales" }, //$NON-NLS-1$
        { AcsMriKeys_db.GENERAL_SUMMARY, "Resumen general" }, // $NON-NLS-1$
        { AcsMriKeys_db.SQL_FILES, "Archivos SQL" }, // $NON-NLS-1$
        { AcsMriKeys_db.STATUS_STARTED, "Iniciada" }, //$NON-NLS-1$
        { AcsMriKeys_db.STATUS_ENDED, "Finalizado" }, //$NON-NLS-1$
        { AcsMriKeys_db.STATUS_IMPORTED, "Importado" }, //$NON-NLS-1$
        { AcsMriKeys_db.NOT_CONNECTED, "No conectado" }, //$NON-NLS-1$
        { AcsMriKeys_db.NO_CONNECTION, "No hay ninguna conexi\u00f3n de base de datos" }, //$NON-NLS-1$
        { AcsMriKeys_db.UNTITLED, "Sin t\u00edtulo" }, //$NON-NLS-1$
        { AcsMriKeys_db.SELECT_REPORT, "< Seleccionar un informe >" }, //$NON-NLS-1$
        { AcsMriKeys_db.NO_FILES, "Ning\u00fan archivo" }, //$NON-NLS-1$
        { AcsMriKeys_db.SQL_PLAN_CACHE, "Memoria cach\u00e9 de planes de SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.STATEMENTS, "Sentencias" }, //$NON-NLS-1$
        { AcsMriKeys_db.TIME_IN_MILLISECONDS, "%1$s ms" }, //$NON-NLS-1$
        { AcsMriKeys_db.TIME_IN_SECONDS, "%1$s seg" }, //$NON-NLS-1$
        { AcsMriKeys_db.TIME_IN_MINUTES, "%1$s min" }, //$NON-NLS-1$
        { AcsMriKeys_db.NO_DATA_AVAILABLE, "No hay datos de rastreo" }, // $NON-NLS-1$
        { AcsMriKeys_db.RETRIEVING_DATA, "Recuperando datos..." }, // $NON-NLS-1$
        { AcsMriKeys_db.RUN_ALL, "Ejecutar todo"},    //$NON-NLS-1$
        { AcsMriKeys_db.RUN_FROM_SELECTED, "Ejecutar desde seleccionada"},  //$NON-NLS-1$
        { AcsMriKeys_db.RUN_SELECTED, "Ejecutar seleccionada"}, //$NON-NLS-1$
        { AcsMriKeys_db.MATCHING_STATEMENTS, "Sentencias coincidentes"},    //$NON-NLS-1$
        { AcsMriKeys_db.SQL_STATEMENTS_WITH_SAME_TEXT, "Sentencias SQL con el mismo texto de sentencia"},   //$NON-NLS-1$
        { AcsMriKeys_db.NEVER, "Nunca"}, //$NON-NLS-1$
        { AcsMriKeys_db.ALWAYS, "Siempre"}, //$NON-NLS-1$
        { AcsMriKeys_db.FOR_THIS_SESSION, "Para esta sesi\u00f3n"}, //$NON-NLS-1$
        { AcsMriKeys_db.EXAMPLES, "Ejemplos"}, //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_ADVICE, "\u00cdndice recomendado"},   //$NON-NLS-1$
        { AcsMriKeys_db.LOADING, "Cargando..."},   //$NON-NLS-1$
           { AcsMriKeys_db.LOCAL, "Local"},   //$NON-NLS-1$
           { AcsMriKeys_db.CASCADED, "En cascada"},   //$NON-NLS-1$
           { AcsMriKeys_db.ASP_GROUP, "Grupo de ASP"},   //$NON-NLS-1$
           { AcsMriKeys_db.ASP_NUMBER, "N\u00famero de ASP"},   //$NON-NLS-1$
           {AcsMriKeys_db.DB_ADMIN_GUI, "Esquemas"},   //$NON-NLS-1$
           {AcsMriKeys_db.ARRAY, "Matriz"}, //$NON-NLS-1$
           {AcsMriKeys_db.DISTINCT, "Distinct"}, //$NON-NLS-1$
           {AcsMriKeys_db.INITIALLY_DEFERRED, "Diferido inicialmente"}, //$NON-NLS-1$
           {AcsMriKeys_db.INITIALLY_IMMEDIATE, "Inmediato inicialmente"}, //$NON-NLS-1$
           { AcsMriKeys_db.BY_HEX_VALUE, "Por valor hexadecimal"}, //$NON-NLS-1$
           { AcsMriKeys_db.FOR_ALL_PARTITIONS, "Para todas las particiones"}, //$NON-NLS-1$
           { AcsMriKeys_db.FOR_EACH_PARTITION, "Para cada partici\u00f3n"}, //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_ADVISOR_GENERATED_INDEX,"\u00cdndice generado desde el Asesor de \u00edndices"}, //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_DOES_NOT_CONTAIN_SQL_PERFORMANCE_DATA,"La tabla seleccionada no contiene datos de rendimiento de SQL.\r\n\r\nSeleccione otra tabla."}, //$NON-NLS-1$
        { AcsMriKeys_db.HEALTH_CENTER, "Health Center" }, //$NON-NLS-1$
        { AcsMriKeys_db.ALL, "Todo" }, //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_REMOVAL, "Eliminaci\u00f3n de plan" }, //$NON-NLS-1$
        { AcsMriKeys_db.JPEG_FORMAT, "Formato JPEG" }, //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_SAME, "*SAME (%1$s%2$s)" }, //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_DEFAULT, "*DEFAULT (%1$s%2$s)" }, //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_MINIMUM, "Valor m\u00ednimo (%1$d%2$s)" }, //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_MAXIMUM, "Valor m\u00e1ximo (%1$d%2$s)" }, //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_RESET, "Restablecer valores de umbral de actividad" }, //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_SPECIFY, "Especifique un valor%1$s:" }, //$NON-NLS-1$
        { AcsMriKeys_db.LIST_NO_ACTIONS, "- No hay acciones -"}, //$NON-NLS-1$
        { AcsMriKeys_db.ALIASES, "Alias" }, //$NON-NLS-1$
        { AcsMriKeys_db.ALL_OBJECTS, "Todos los objetos de base de datos" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MASKS, "M\u00e1scaras de columna " }, //$NON-NLS-1$
        { AcsMriKeys_db.CONSTRAINTS, "Restricciones" }, //$NON-NLS-1$
        { AcsMriKeys_db.DATABASES, "Bases de datos" }, //$NON-NLS-1$
        { AcsMriKeys_db.FUNCTIONS, "Funciones" }, //$NON-NLS-1$
        { AcsMriKeys_db.GLOBAL_VARIABLES, "Variables globales" }, //$NON-NLS-1$
        { AcsMriKeys_db.INDEXES, "\u00cdndices" }, //$NON-NLS-1$
        { AcsMriKeys_db.JOURNALS, "Diarios" }, //$NON-NLS-1$
        { AcsMriKeys_db.JOURNAL_RECEIVERS, "Receptores de diario" }, //$NON-NLS-1$
        { AcsMriKeys_db.OMNIFIND_TEXT_INDEXES, "\u00cdndices de texto OmniFind" }, //$NON-NLS-1$
        { AcsMriKeys_db.PROCEDURES, "Procedimientos" }, //$NON-NLS-1$
        { AcsMriKeys_db.ROW_PERMISSIONS, "Permisos de fila " }, //$NON-NLS-1$
        { AcsMriKeys_db.SCHEMAS, "Esquemas" }, //$NON-NLS-1$
        { AcsMriKeys_db.SEQUENCES, "Secuencias" }, //$NON-NLS-1$
        { AcsMriKeys_db.SQL_PACKAGES, "Paquetes SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.TABLES, "Tablas" }, //$NON-NLS-1$
        { AcsMriKeys_db.TRIGGERS, "Desencadenantes" }, //$NON-NLS-1$
        { AcsMriKeys_db.TYPES, "Tipos" }, //$NON-NLS-1$
        { AcsMriKeys_db.VIEWS, "Vistas" }, //$NON-NLS-1$
        { AcsMriKeys_db.XML_SCHEMA_REPOSITORY, "Dep\u00f3sito de esquema XML (XSR)" }, //$NON-NLS-1$
        { AcsMriKeys_db.ALIAS, "Alias" }, //$NON-NLS-1$
        { AcsMriKeys_db.ALIAS_FOR_TABLE, "Alias (Tabla)" }, //$NON-NLS-1$
        { AcsMriKeys_db.ALIAS_FOR_VIEW, "Alias (Vista)" }, //$NON-NLS-1$
        { AcsMriKeys_db.ARRAY_TYPE, "Tipo de matriz" }, //$NON-NLS-1$
        { AcsMriKeys_db.BUILT_IN_TYPE, "Tipo incorporado" }, //$NON-NLS-1$
        { AcsMriKeys_db.CHECK_CONSTRAINT, "Restricci\u00f3n de comprobaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN, "Columna"}, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MASK, "M\u00e1scara de columna" }, //$NON-NLS-1$
        { AcsMriKeys_db.DISTINCT_TYPE, "Tipo distinct" }, //$NON-NLS-1$
        { AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT, "Restricci\u00f3n de clave for\u00e1nea" }, //$NON-NLS-1$
        { AcsMriKeys_db.FUNCTION, "Funci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.GLOBAL_VARIABLE, "Variable global" }, //$NON-NLS-1$
        { AcsMriKeys_db.HASH_PARTITION, "Partici\u00f3n hash" }, //$NON-NLS-1$
        { AcsMriKeys_db.INDEX, "\u00cdndice" }, //$NON-NLS-1$
        { AcsMriKeys_db.JOURNAL, "Diario" }, //$NON-NLS-1$
        { AcsMriKeys_db.JOURNAL_RECEIVER, "Receptor de diario" }, //$NON-NLS-1$
        { AcsMriKeys_db.KEYED_LOGICAL_FILE, "Archivo l\u00f3gico por clave" }, //$NON-NLS-1$
        { AcsMriKeys_db.KEYED_PHYSICAL_FILE, "Archivo f\u00edsico por clave" }, //$NON-NLS-1$
        { AcsMriKeys_db.MATERIALIZED_QUERY_TABLE, "Tabla de consulta materializada" }, //$NON-NLS-1$
        { AcsMriKeys_db.OMNIFIND_TEXT_SEARCH, "B\u00fasqueda de texto OmniFind" }, //$NON-NLS-1$
        { AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT, "Restricci\u00f3n de clave primaria" }, //$NON-NLS-1$
        { AcsMriKeys_db.PROCEDURE, "Procedimiento" }, //$NON-NLS-1$
        { AcsMriKeys_db.RANGE_PARTITION, "Partici\u00f3n por rango" }, //$NON-NLS-1$
        { AcsMriKeys_db.RELATION_DATABASE_DIRECTORY_ENTRY, "Entrada de directorio de base de datos relacional" }, //$NON-NLS-1$
        { AcsMriKeys_db.ROW_PERMISSION, "Permiso de fila " }, //$NON-NLS-1$
        { AcsMriKeys_db.SCHEMA, "Esquema" }, //$NON-NLS-1$
        { AcsMriKeys_db.SEQUENCE, "Secuencia" }, //$NON-NLS-1$
        { AcsMriKeys_db.SQL_PACKAGE, "Paquete SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_MATERIALIZED_QUERY, "Tabla (Consulta materializada)" }, //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_SYSTEM_PERIOD_TEMPORAL, "Tabla (temporal de periodo de sistema)" }, //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_HISTORY, "Tabla (hist\u00f3rica)" }, //$NON-NLS-1$
        { AcsMriKeys_db.TABLE, "Tabla" }, //$NON-NLS-1$
        { AcsMriKeys_db.TEMPORARY_INDEX, "\u00cdndice temporal" }, //$NON-NLS-1$
        { AcsMriKeys_db.TEXT_INDEX, "\u00cdndice de texto" }, //$NON-NLS-1$
        { AcsMriKeys_db.TRIGGER, "Desencadenante" }, //$NON-NLS-1$
        { AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT, "Restricci\u00f3n de clave exclusiva" }, //$NON-NLS-1$
        { AcsMriKeys_db.VIEW, "Vista" }, //$NON-NLS-1$
        { AcsMriKeys_db.VIEW_ALIAS, "Alias de vista" }, //$NON-NLS-1$
        { AcsMriKeys_db.XML_SCHEMA, "Esquema XML " }, //$NON-NLS-1$
        { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN, "Visual Explain - %1$s - %2$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN_SHORT, "Visual Explain - %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.VE_PANEL_STATEMENT, "Texto de sentencia" }, //$NON-NLS-1$
        { AcsMriKeys_db.PANEL_TITLE_OVERVIEW, "Visi\u00f3n general" }, //$NON-NLS-1$
        { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_OVERVIEW, "Visi\u00f3n general - Visual Explain" }, //$NON-NLS-1$
        { AcsMriKeys_db.NO_STATISTIC, "No hay informaci\u00f3n de estad\u00edsticas" }, //$NON-NLS-1$
        { AcsMriKeys_db.STALE_STATS, "Estad\u00edstica obsoleta" }, //$NON-NLS-1$
        { AcsMriKeys_db.UNKNOWN, "Desconocida" }, //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_HEX, "Ninguno (Ordenar por valor hexadecimal)" }, //$NON-NLS-1$
        { AcsMriKeys_db.EXPECTED_SORT_SEQUENCE, "Al crear este \u00edndice, la conexi\u00f3n de base de datos debe tener una secuencia de ordenaci\u00f3n %1$s." }, //$NON-NLS-1$
        { AcsMriKeys_db.EVI, "EVI" }, //$NON-NLS-1$
        { AcsMriKeys_db.BINARY_RADIX, "Base binaria" }, //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_JOB, "Secuencia de ordenaci\u00f3n del trabajo" }, //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_LANGIDSHR, "Tabla de peso compartido" }, //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_LANGIDUNQ, "Tabla de peso exclusivo" }, //$NON-NLS-1$
        { AcsMriKeys_db.CREATE, "Crear..." }, //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_NAME, "Nombre de tabla" }, //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_TYPE, "Tipo de \u00edndice" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLUMNS, "Columnas" }, //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE, "Secuencia de ordenaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLLECT, "Recopilar" }, //$NON-NLS-1$
        { AcsMriKeys_db.REASON, "Raz\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.IMPORTANCE, "Importancia" }, //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN_CONFIRM_NEW_PLAN_REQUEST, "Esta acci\u00f3n puede hacer que la sentencia se reinicie desde el principio.  Mientras la base de datos maneja este reinicio en silencio, se perder\u00e1n los cambios que se hayan hecho en la sentencia.\r\n\r\n\u00bfDesea continuar?" }, //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_SNAPSHOT, "Instant\u00e1nea de memoria cach\u00e9 de planes SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.SQL_PERFORMANCE_MONITOR, "Supervisor de rendimiento de SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.PRINT_ATTRIBUTES, "Atributos de impresi\u00f3n..." }, //$NON-NLS-1$
        { AcsMriKeys_db.VE_NO_CONSOLIDATOR_RESULTS, "No se ha devuelto informaci\u00f3n de Visual Explain para esta sentencia.  Puede haberse producido un error inesperado, posiblemente debido a que la base de datos necesaria para representar el diagrama no est\u00e1 disponible.\r\n\r\nEl registro de trabajo puede contener m\u00e1s informaci\u00f3n." }, //$NON-NLS-1$
        { AcsMriKeys_db.CLIENT_APP_NAME_VE, "Access Client Solutions - Visual Explain" }, //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN_SAVE_PROMPT, "\u00bfDesea guardar estos datos?" }, //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN_PLAN_CHANGED_MESSAGE, "La sentencia que est\u00e1 viendo ya no est\u00e1 activa o su implementaci\u00f3n ha cambiado.\r\n\r\nPulse Aceptar para visualizar la nueva informaci\u00f3n. " }, //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_ESTIMATED_PROCESSING_TIME, "El tiempo aproximado para recoger datos para las selecciones es %1$s segundos." }, //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_ACTION_SUCCESS, "Las estad\u00edsticas recomendadas seleccionadas se han actualizado o creado correctamente." }, //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_ACTION_FAILURE, "Se produjeron errores al intentar actualizar o crear estad\u00edsticas." }, //$NON-NLS-1$
        { AcsMriKeys_db.VE_DIAGRAM_SAVED_TO, "El diagrama de Visual Explain se ha guardado satisfactoriamente en \"%1$s\"" }, //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN_RETRIEVING_MESSAGES, "Recuperando mensajes del optimizador. Por favor, espere..." }, //$NON-NLS-1$
        { AcsMriKeys_db.DEBUG_MESSAGES_NOT_AVAILABLE, "Los mensajes de depuraci\u00f3n no est\u00e1n disponibles. Puede que no tenga la autorizaci\u00f3n necesaria en este sistema para ejecutar la funci\u00f3n de depuraci\u00f3n (STRDBG)." }, //$NON-NLS-1$
        { AcsMriKeys_db.MESSAGE_ID, "ID de mensaje" }, //$NON-NLS-1$
        { AcsMriKeys_db.MESSAGE_TEXT, "Texto del mensaje" }, //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN_GENERIC_ERROR, "Se ha producido un error al intentar recuperar datos del sistema.      (%1$s)" }, //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DESELECT_ALL, "Deseleccionar todo" }, //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_ADVISOR, "Asesor de \u00edndices" }, //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_ADVISOR, "Asesor de estad\u00edsticas" }, //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_ADVISOR_RECOMMENDATION, "Se recomienda crear los siguientes \u00edndices:" }, //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_ADVISOR_RECOMMENDATION, "Se recomienda recoger estad\u00edsticas para las siguientes columnas:" }, //$NON-NLS-1$
        { AcsMriKeys_db.ESTIMATE_TIME, "Calcular tiempo aproximado" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLLECT_IMMEDDIATLY, "Recoger inmediatamente" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLLECT_IN_BACKGROUND, "Recoger en segundo plano" }, //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_DEFINITION, "Definici\u00f3n de tabla" }, //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_DESCRIPTION, "Descripci\u00f3n de tabla" }, //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_DATA, "Datos estad\u00edsticos" }, //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_INDEXES, "Mostrar \u00edndices" }, //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_MQT, "Mostrar tablas de consulta materializada" }, //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RELATED, "Mostrar relacionados" }, //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_DESCRIPTION, "Descripci\u00f3n de \u00edndice" }, //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_DEFINIOTION, "Definici\u00f3n de \u00edndice" }, //$NON-NLS-1$
        { AcsMriKeys_db.CREATE_INDEX, "Crear \u00edndice" }, //$NON-NLS-1$
        { AcsMriKeys_db.EXPLAIN_SQL, "Explain SQL" }, //$NON-NLS-1$
        { AcsMriKeys_db.SPECIFIC_PROGRAM_STATEMENTS, "Sentencias de programa espec\u00edficas" }, //$NON-NLS-1$
        { AcsMriKeys_db.FUNCTION_DEFINITION, "Definici\u00f3n de funci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.ENVIRONMENT_SETTINGS, "Valores de entorno" }, //$NON-NLS-1$
        { AcsMriKeys_db.HELP, "Ayuda" }, //$NON-NLS-1$
        { AcsMriKeys_db.EXPAND, "Expandir" }, //$NON-NLS-1$
        { AcsMriKeys_db.EXPAND_TO_WINDOW, "Expandir a ventana" }, //$NON-NLS-1$
        { AcsMriKeys_db.COLLAPSE, "Contraer" }, //$NON-NLS-1$
        { AcsMriKeys_db.GRAPH_DETAIL, "Detalle de gr\u00e1ficos" }, //$NON-NLS-1$
        { AcsMriKeys_db.BASIC, "B\u00e1sica" }, //$NON-NLS-1$
        { AcsMriKeys_db.FULL, "Completo" }, //$NON-NLS-1$
        { AcsMriKeys_db.ATTRIBUTES_DETAIL, "Detalle de atributos" }, //$NON-NLS-1$
        { AcsMriKeys_db.FULL_IF_POSSIBLE, "Completo (si es posible)" }, //$NON-NLS-1$
        { AcsMriKeys_db.OPTIMIZER_MESSAGES, "Mensajes del optimizador"}, //$NON-NLS-1$
        { AcsMriKeys_db.ZOOM, "Zoom" }, //$NON-NLS-1$
        { AcsMriKeys_db.ICON_SPACING, "Espaciado entre iconos" }, //$NON-NLS-1$
        { AcsMriKeys_db.HORIZONTAL, "Horizontal" }, //$NON-NLS-1$
        { AcsMriKeys_db.VERTICAL, "Vertical" }, //$NON-NLS-1$
        { AcsMriKeys_db.ORIENTATION, "Orientaci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.SAVE_AS_IMAGE, "Guardar como imagen..." }, //$NON-NLS-1$
        { AcsMriKeys_db.PRINT, "Imprimir..." }, //$NON-NLS-1$
        { AcsMriKeys_db.PRINT_PREVIEW, "Previsualizaci\u00f3n de impresi\u00f3n..." }, //$NON-NLS-1$
        { AcsMriKeys_db.FILE_REPLACE_INQUIRY, "\u00bfDesea sustituir el archivo existente?" }, //$NON-NLS-1$
        { AcsMriKeys_db.WINDOW_HELP, "Ayuda de ventana" }, //$NON-NLS-1$
        { AcsMriKeys_db.SELECT_ROUTINE, "El nombre de rutina %1$s no es exclusivo. Seleccione la rutina con la que desee trabajar." }, //$NON-NLS-1$
        { AcsMriKeys_db.MONITOR_SAVED, "%1$s se ha guardado satisfactoriamente en \" %2$s \" en %3$s " }, //$NON-NLS-1$
        { AcsMriKeys_db.ERROR_USE_JOB_LOG_BUTTON, "Se ha detectado un error al efectuar la operaci\u00f3n seleccionada. Utilice el bot\u00f3n Anotaciones de trabajo para obtener m\u00e1s informaci\u00f3n." }, //$NON-NLS-1$
        { AcsMriKeys_db.SAVE_AS, "Guardar como %1$s" }, //$NON-NLS-1$
        { AcsMriKeys_db.PRINT_GRAPH, "Imprimir gr\u00e1fico"}, //$NON-NLS-1$
        { AcsMriKeys_db.SIZE_TO_FIT, "Tama\u00f1o a ajustar"}, //$NON-NLS-1$
        { AcsMriKeys_db.SIZE_TO_FIT_HINT, "Ajustar todos los iconos en el gr\u00e1fico de esta ventana"}, //$NON-NLS-1$
        { AcsMriKeys_db.ZOOM_IN, "Zoom para acercar"}, //$NON-NLS-1$
        { AcsMriKeys_db.ZOOM_IN_HINT, "Aumentar el tama\u00f1o de los iconos"}, //$NON-NLS-1$
        { AcsMriKeys_db.ZOOM_OUT, "Zoom para alejar"}, //$NON-NLS-1$
        { AcsMriKeys_db.ZOOM_OUT_HINT, "Reducir el tama\u00f1o de los iconos"}, //$NON-NLS-1$
        { AcsMriKeys_db.OVERVIEW, "Visi\u00f3n general"}, //$NON-NLS-1$
        { AcsMriKeys_db.OVERVIEW_HINT, "Visualizar el gr\u00e1fico entero en la ventana de visi\u00f3n general"}, //$NON-NLS-1$
        { AcsMriKeys_db.ORIENT_LEFT, "Orientar en la izquierda"}, //$NON-NLS-1$
        { AcsMriKeys_db.ORIENT_RIGHT, "Orientar en la derecha"}, //$NON-NLS-1$
        { AcsMriKeys_db.ORIENT_TOP, "Orientar en la parte superior"}, //$NON-NLS-1$
        { AcsMriKeys_db.ORIENT_BOTTOM, "Orientar en la parte inferior"}, //$NON-NLS-1$
        { AcsMriKeys_db.REFRESH_TT, "Renovar la imagen de Visual Explain con informaci\u00f3n de tiempo de ejecuci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_db.REQUEST_NEW_PLAN_TT, "Solicitar que el motor de base de datos considere un plan nuevo para esta sentencia" }, //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_AND_INDEX_ADVISORY, "Asesor de estad\u00edsticas y de \u00edndices"}, //$NON-NLS-1$
        { AcsMriKeys_db.SEARCH_ICON_LABELS, "Buscar" }, //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_OPTIMIZER_MESSAGE, "Mostrar mensajes del optimizador" }, //$NON-NLS-1$
        { AcsMriKeys_db.IN, "Entrada" }, //$NON-NLS-1$
        { AcsMriKeys_db.OUT, "Salida" }, //$NON-NLS-1$
        { AcsMriKeys_db.FIT_WINDOW, "Ajustar a ventana"}, //$NON-NLS-1$
        { AcsMriKeys_db.INCREASE, "Aumentar"}, //$NON-NLS-1$
        { AcsMriKeys_db.DECREASE, "Disminuir"}, //$NON-NLS-1$
        { AcsMriKeys_db.FINAL_RESULT_LEFT, "A la izquierda del resultado final" }, //$NON-NLS-1$
      { AcsMriKeys_db.FINAL_RESULT_RIGHT, "A la derecha del resultado final" }, //$NON-NLS-1$
      { AcsMriKeys_db.FINAL_RESULT_TOP, "En la parte superior del resultado final" }, //$NON-NLS-1$
      { AcsMriKeys_db.FINAL_RESULT_BOTTOM, "En la parte inferior del resultado final" }, //$NON-NLS-1$
      { AcsMriKeys_db.ARROW_LABEL, "Etiqueta de flecha"}, //$NON-NLS-1$
      { AcsMriKeys_db.ESTIMATED_PROCESSING_TIME, "Tiempo de proceso estimado"}, //$NON-NLS-1$
      { AcsMriKeys_db.ESTIMATED_NUMBER_ROWS, "Estimaci\u00f3n de n\u00famero de filas"}, //$NON-NLS-1$
      { AcsMriKeys_db.ACTUAL_NUMBER_ROWS, "N\u00famero de filas real"}, //$NON-NLS-1$
      { AcsMriKeys_db.SMP_DEGREE, "Grado de SMP"}, //$NON-NLS-1$
      { AcsMriKeys_db.NONE, "Ninguna"}, //$NON-NLS-1$
      { AcsMriKeys_db.HIGHLIGHT_EXPENSIVE_ICONS, "Resaltar iconos costosos"}, //$NON-NLS-1$
      { AcsMriKeys_db.ICON_LABELS, "Etiquetas de icono"}, //$NON-NLS-1$
      { AcsMriKeys_db.ICON_TYPE, "Tipo de icono"}, //$NON-NLS-1$
      { AcsMriKeys_db.OBJECT_NAME, "Nombre de objeto"}, //$NON-NLS-1$
      { AcsMriKeys_db.HIGHLIGHT_INDEX_ADVISED, "Resaltar \u00edndices recomendados"}, //$NON-NLS-1$
      { AcsMriKeys_db.HIGHLIGHT_LPG, "Resaltar LPG"}, //$NON-NLS-1$
      { AcsMriKeys_db.HIGHLIGHT_MQT, "Resaltar tablas de consulta materializada"}, //$NON-NLS-1$
      { AcsMriKeys_db.REFRESH, "Renovar"}, //$NON-NLS-1$
      { AcsMriKeys_db.AUXILIARY_IO_REQUESTS, "Peticiones de E/S auxiliares"}, //$NON-NLS-1$
      { AcsMriKeys_db.CPU_TIME_USED, "Tiempo de CPU utilizado"}, //$NON-NLS-1$
      { AcsMriKeys_db.CURRENT_USER, "Usuario actual"}, //$NON-NLS-1$
      { AcsMriKeys_db.DATE_STARTED, "Fecha de inicio"}, //$NON-NLS-1$
      { AcsMriKeys_db.DB_CPU_TIME_USED, "Tiempo de CPU utilizado para DB"}, //$NON-NLS-1$
      { AcsMriKeys_db.DETAILED_STATUS, "Estado detallado"}, //$NON-NLS-1$
      { AcsMriKeys_db.FUNCTION_TYPE, "Tipo de funci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.INTERACTIVE_TRANSACTIONS, "Transacciones interactivas"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_QUEUE_LIBRARY, "Biblioteca de cola de trabajos"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_QUEUE_NAME, "Nombre de cola de trabajos"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_QUEUE_PRIORITY, "Prioridad de cola de trabajos"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_SUBTYPE, "Subtipo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_TYPE, "Tipo"}, //$NON-NLS-1$
      { AcsMriKeys_db.NAME, "Nombre"}, //$NON-NLS-1$
      { AcsMriKeys_db.NUMBER, "N\u00famero"}, //$NON-NLS-1$
      { AcsMriKeys_db.SUBSYSTEM, "Subsistema"}, //$NON-NLS-1$
      { AcsMriKeys_db.RUN_PRIORITY, "Prioridad de ejecuci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.SUBSYSTEM_LIBRARY, "Biblioteca del subsistema"}, //$NON-NLS-1$
      { AcsMriKeys_db.OUTPUT_QUEUE_PRIORITY, "Prioridad de cola de salida"}, //$NON-NLS-1$
      { AcsMriKeys_db.SYSTEM_POOL_ID, "ID de agrupaci\u00f3n de sistema"}, //$NON-NLS-1$
      { AcsMriKeys_db.TOTAL_RESPONSE_TIME, "Tiempo total de respuesta"}, //$NON-NLS-1$
      { AcsMriKeys_db.USER, "Usuario"}, //$NON-NLS-1$
      { AcsMriKeys_db.ALL_NAMES, "Todos los nombres"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_QDIRSRV, "Qdirsrv - Servidor de directorios"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_QRWTSRVR, "Qrwtsrvr - Servidor DRDA/DDM"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_QXDARECVR, "Qxdarecvr - Servidor SQL relacional din\u00e1mico ampliado"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_QYPSSRV, "Qypssrv - Servidor de Gesti\u00f3n central"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_QZDASOINIT, "Qzdasoinit - Servidor de host de bases de datos"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_QSQSRVR, "Qsqsrvr - Servidor SQL"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_QYPSJSVR, "Qypsjsvr - Servidor de Gesti\u00f3n central"}, //$NON-NLS-1$
      { AcsMriKeys_db.ALL_USERS, "Todos los usuarios"}, //$NON-NLS-1$
      { AcsMriKeys_db.ALL_NUMBERS, "Todos los n\u00fameros"}, //$NON-NLS-1$
      { AcsMriKeys_db.FILTER_WILDCARD_LIMIT, "Los valores de filtro pueden contener un m\u00e1ximo de dos caracteres comod\u00edn."}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_NUMBER_FILTER_NUMERIC, "El filtro de n\u00fameros de trabajo debe ser un valor num\u00e9rico."}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_IN_TRANSITION, "En transici\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_BINARY_SYNCH_IO, "Esperando E/S s\u00edncrona en binario"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_COMMUNICATION_IO, "Esperando E/S de comunicaciones"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_WHILE_ACTIVE, "Esperando punto de control de salvar mientras est\u00e1 activo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_CONDITION, "Esperando condici\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_CPI_COMMUNICATIONS_CALL, "Esperando llamada de comunicaciones CPI"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_DEQUEUE, "Esperando sacar de cola"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_DISKETTE_IO, "Esperando E/S de disquete"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_DISCONNECTED, "Suspendido - Desconectado"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_WORKSTATION_IO, "Esperando E/S de estaci\u00f3n de trabajo"}, //$NON-NLS-1$
      { AcsMriKeys_db.ENDED, "Finalizado"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_INELIGIBLE, "No elegible"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_END_OF_FILE, "Esperando fin de archivo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_ENDING, "Finalizando"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_EVENT, "Esperando evento"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_SUSPENDED, "Suspendido"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_SUSPENDED_SYSTEM_REQUEST, "Suspendido - Petici\u00f3n del sistema"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_LOCK, "Esperando bloqueo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_HELD_WHILE_RUNNING, "Retenido en ejecuci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_INTERSYSTEM_COMMUNICATION_IO, "Esperando E/S de archivo de comunicaciones entre sistemas"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_INITIAL_THREAD_HELD, "Hebra inicial retenida"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_JAVA_PROGRAM, "Esperando programa Java"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_MULTIPLE_FILE_IO, "Esperando E/S de varios archivos"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_MESSAGE_WAITING, "Mensaje en espera"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_MUTEX, "Esperando m\u00fatex"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_MIXED_FILE_IO, "Esperando E/S de archivo mixto de dispositivo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_OPTICAL_IO, "Esperando E/S \u00f3ptica"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_OSI_COMMUNICATIONS_SUBSYSTEM, "Esperando subsistema de comunicaciones OSI"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_PRINTER_IO, "Esperando E/S de impresora"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_REQUEST, "Esperando petici\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_RUNNING, "Ejecut\u00e1ndose"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_SELECTION, "Esperando selecci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_SEMAPHORE, "Esperando sem\u00e1foro"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_STOPPED_SIGNAL, "Detenido mediante se\u00f1al"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_SIGNAL, "Esperando se\u00f1al"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_FILE, "Esperando archivo de salvar"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_TAPE_IO, "Esperando E/S de cinta"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_THREAD, "Esperando hebra"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_WAIT_TIME_INTERVAL, "Esperando intervalo de tiempo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_DELAYED_SECONDS, "Retardo de %1$s segundos"}, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_STATUS_DELAYED_UNTIL, "Retardado hasta %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.COMMAND, "Mandato"}, //$NON-NLS-1$
      { AcsMriKeys_db.DELAY_JOB, "Trabajo retardado (DLYJOB)"}, //$NON-NLS-1$
      { AcsMriKeys_db.TRANSFER_GROUP_JOB, "Transferir trabajo de grupo (TFRGRPJOB)"}, //$NON-NLS-1$
      { AcsMriKeys_db.REBUILDING_INDEX, "Reconstruyendo \u00edndice (v\u00eda de acceso)"}, //$NON-NLS-1$
      { AcsMriKeys_db.WORKSTATION_IO, "E/S de estaci\u00f3n de trabajo"}, //$NON-NLS-1$
      { AcsMriKeys_db.LOG, "Anotar"}, //$NON-NLS-1$
      { AcsMriKeys_db.SYSTEM_MENU, "Men\u00fa del sistema"}, //$NON-NLS-1$
      { AcsMriKeys_db.MULTIPLE_REQUESTER_TERMINAL, "MRT (m\u00faltiples terminales solicitantes)"}, //$NON-NLS-1$
      { AcsMriKeys_db.PROGRAM, "Programa"}, //$NON-NLS-1$
      { AcsMriKeys_db.SPECIAL, "Especial"}, //$NON-NLS-1$
      { AcsMriKeys_db.IMMEDIATE, "Inmediato"}, //$NON-NLS-1$
      { AcsMriKeys_db.PROCEDURE_START_REQUEST, "Petici\u00f3n de inicio de procedimiento"}, //$NON-NLS-1$
      { AcsMriKeys_db.MACHINE_SERVER, "Servidor de m\u00e1quina"}, //$NON-NLS-1$
      { AcsMriKeys_db.PRESTART, "Prearranque"}, //$NON-NLS-1$
      { AcsMriKeys_db.PRINT_DRIVER, "Controlador de impresi\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.ALTERNATE_SPOOL_USER, "Usuario de spool alternativo"}, //$NON-NLS-1$
      { AcsMriKeys_db.AUTOSTART, "Inicio autom\u00e1tico"}, //$NON-NLS-1$
      { AcsMriKeys_db.BATCH, "Lote"}, //$NON-NLS-1$
      { AcsMriKeys_db.INTERACTIVE, "Interactivo"}, //$NON-NLS-1$
      { AcsMriKeys_db.SYSTEM, "Sistema" }, //$NON-NLS-1$
      { AcsMriKeys_db.SUBSYSTEM_MONITOR, "Supervisor de subsistema" }, //$NON-NLS-1$
      { AcsMriKeys_db.SPOOLED_READER, "Lector de spool"}, //$NON-NLS-1$
      { AcsMriKeys_db.SPOOLED_WRITER, "Transcriptor de spool"}, //$NON-NLS-1$
      { AcsMriKeys_db.SYSTEM_SCPF, "Sistema (SCPF)" }, //$NON-NLS-1$
      { AcsMriKeys_db.ERROR, "Error" }, //$NON-NLS-1$
      { AcsMriKeys_db.EXCEPTION, "Excepci\u00f3n" }, //$NON-NLS-1$
      { AcsMriKeys_db.RETRIEVING_LIST_FROM_SYSTEM, "Recuperando lista del sistema..." }, //$NON-NLS-1$
      { AcsMriKeys_db.COMPLETE_NO_RESULTS, "Completado - sin resultados" }, //$NON-NLS-1$
      { AcsMriKeys_db.COMPLETE_FILTERED, "Completado - resultados filtrados" }, //$NON-NLS-1$
      { AcsMriKeys_db.COMPLETE,"Concluido" }, //$NON-NLS-1$
      { AcsMriKeys_db.INCOMPLETE, "Incompleto" }, //$NON-NLS-1$
      { AcsMriKeys_db.HIDE_FILTERS, "Ocultar filtros" }, //$NON-NLS-1$
      { AcsMriKeys_db.FILTERS, "Filtros" }, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_FILTERS, "Mostrar filtros" }, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_NAME, "Nombre del trabajo" }, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_USER, "Usuario del trabajo" }, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_NUMBER, "N\u00famero de trabajo" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURRENT_USER_NUMBER, "Usuario actual" }, //$NON-NLS-1$
      { AcsMriKeys_db.BROWSE, "Examinar..." }, //$NON-NLS-1$
      { AcsMriKeys_db.APPLY, "Aplicar" }, //$NON-NLS-1$
      { AcsMriKeys_db.SQL_STATEMENT_AND_DETAILS, "Sentencia SQL y detalles" }, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMNS_AVAILABLE_FOR_DISPLAY_NAME, "Columnas disponibles para visualizar" }, //$NON-NLS-1$
      { AcsMriKeys_db.SELECT_COLUMNS, "Seleccionar columnas" }, //$NON-NLS-1$
      { AcsMriKeys_db.ADD_BEFORE, "A\u00f1adir antes -->" }, //$NON-NLS-1$
      { AcsMriKeys_db.ADD_AFTER, "A\u00f1adir despu\u00e9s -->" }, //$NON-NLS-1$
      { AcsMriKeys_db.REMOVE, "Eliminar <--" }, //$NON-NLS-1$
      { AcsMriKeys_db.MOVE_DOWN, "Bajar" }, //$NON-NLS-1$
      { AcsMriKeys_db.MOVE_UP, "Subir" }, //$NON-NLS-1$
      { AcsMriKeys_db.BROWSE_USERS, "Examinar usuarios" }, //$NON-NLS-1$
      { AcsMriKeys_db.STATUS_RETRIEVING_RESULTS, "Recuperando lista del sistema..." }, //$NON-NLS-1$
      { AcsMriKeys_db.STATUS_CLICK_APPLY, "Pulse Aplicar o Renovar para cargar la lista" }, //$NON-NLS-1$
      { AcsMriKeys_db.COMPLETE_FAILED, "Completado - No se ha podido recuperar los resultados. Consulte las anotaciones" }, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_DETAILS, "Mostrar detalles" }, //$NON-NLS-1$
      { AcsMriKeys_db.END_JOB, "Finalizar trabajo..." }, //$NON-NLS-1$
      { AcsMriKeys_db.END_JOB_PROMPT, "\u00bfEst\u00e1 seguro de que desea finalizar el trabajo %1$s inmediatamente?\r\n\r\nNota: para especificar opciones adicionales, utilice Navigator for i." }, //$NON-NLS-1$
      { AcsMriKeys_db.JOB_ENDED_SUCCESSFULLY, "El trabajo ha finalizado satisfactoriamente" }, //$NON-NLS-1$
      { AcsMriKeys_db.STATEMENT_TEXT_DO_NOT_DISPLAY, "El texto de la sentencia no se visualiza" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_QUALIFIED_JOB_NAME, "Trabajo" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTING_JOB, "Trabajo de conexi\u00f3n de modalidad de servidor" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTED_THREAD, "Hebra conectada de modalidad de servidor" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_RETRIEVAL_TIME, "Hora a la que se recuper\u00f3 la informaci\u00f3n SQL" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_HEADING_ENVIRONMENT, "Entorno" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_DATABASE_NAME, "Base de datos relacional" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_QUERY_OPTIONS_SCHEMA, "Esquema de opciones de consulta" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_INTERFACE_TYPE, "Tipo de interfaz" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_INTERFACE_NAME, "Nombre de interfaz" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_INTERFACE_LEVEL, "Versi\u00f3n de interfaz" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CLIENT_USER, "Usuario cliente" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CLIENT_ACCOUNTING_STRING, "Serie de cuenta de cliente" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CLIENT_APPLICATION, "Aplicaci\u00f3n cliente" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CLIENT_PROGRAM, "Programa cliente" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CLIENT_WORKSTATION, "Estaci\u00f3n de trabajo cliente"}, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CLIENT_IPV4_ADDRESS, "Direcci\u00f3n IP del cliente (IPv4)" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CLIENT_IPV6_ADDRESS, "Direcci\u00f3n IP del cliente (IPv6)" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_LOCAL_PORT, "Puerto local" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CLIENT_PORT, "Puerto del cliente" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CLIENT_HOST_NAME, "Nombre de host de cliente" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_HEADING_STATEMENT, "Sentencia" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_STATEMENT_STATUS, "Estado de sentencia" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_STATEMENT_NAME, "Nombre de sentencia" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_STATEMENT_TIMESTAMP_START, "Hora de inicio de sentencia" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_STATEMENT_CCSID, "CCSID de sentencia" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_STATEMENT_LENGTH, "Longitud de sentencia" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_ROUTINE_NAME, "Nombre de rutina" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_ROUTINE_SCHEMA, "Esquema de rutina" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_ROUTINE_TYPE, "Tipo de rutina" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_HEADING_RESOURCE, "Recurso" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_OPEN_CURSORS, "Cursores SQL abiertos" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_PSEUDO_CLOSED_CURSORS, "Cursores SQL seudocerrados" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CURRENT_LOB_LOCATOR_COUNT, "Cuenta de localizador de LOB" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CURRENT_DESCRIPTOR_COUNT, "Cuenta de descriptor" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_CURRENT_CLI_HANDLE_COUNT, "Cuenta de descriptor de contexto CLI"}, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_FULL_OPEN_CURSORS, "Cursores SQL de apertura completa (acumulativos)" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_PSUEDO_OPEN_CURSORS, "Cursores SQL seudoabiertos (acumulativos)" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_SQL_ACTIVATION_GROUP_COUNT, "Cuenta de grupo de activaci\u00f3n (acumulativa)" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_AVAILABLE_RESULT_SETS_COUNT, "Conjuntos de resultados disponibles" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_UNCLAIMED_RESULT_SETS_COUNT, "Conjuntos de resultados sin reclamar (acumulados)" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_HEADING_OBJECT, "Objeto" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_OBJECT_NAME, "Nombre de objeto" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURSQL_OBJECT_TYPE, "Tipo de objeto" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_NAME_CA400_WIN32, "IBM System i Access para Windows" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_NAME_ODBC_WIN64, "IBM System i Access para Windows 64 bits" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_NAME_LINUX32, "IBM System i Access para Linux" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_NAME_LINUX64, "IBM System i Access para Linux 64 bits"}, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_TYPE_IBMDA400, "IBMDA400 OLE DB Provider" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_TYPE_IBMDASQL, "IBMDASQL OLE DB Provider" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_TYPE_IBMDARLA, "IBMDARLA OLE DB Provider" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_TYPE_DOT_NET, "Proveedor .NET" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_NAME_JAVA_DEV_KIT, "IBM Developer Kit para Java JDBC Driver" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_NAME_JAVA_TOOLBOX, "IBM Toolbox para Java" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_NAME_XDA, "Extended Data Access" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP_SP, "V%1$sR%2$sM%3$s JDBC PTF %4$s CLI PTF %5$s" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_LEVEL_VR_FIXPACK, "V%1$sR%2$s Fixpack %3$s" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP, "V%1$sR%2$sM%3$s Service Pack %4$s" }, //$NON-NLS-1$
      { AcsMriKeys_db.INTERFACE_LEVEL_VRM_PT, "V%1$sR%2$sM%3$s PTF %4$s" }, //$NON-NLS-1$
      { AcsMriKeys_db.CURRENTLY_RUNNING, "Ejecutado actualmente" }, //$NON-NLS-1$
      { AcsMriKeys_db.COMPLETED, "Realizado" }, //$NON-NLS-1$
      { AcsMriKeys_db.SERVICE_PROGRAM, "Programa de servicio" }, //$NON-NLS-1$
      { AcsMriKeys_db.DETAIL_COLUMN_HEADING, "Detalle" }, //$NON-NLS-1$
      { AcsMriKeys_db.VALUE_COLUMN_HEADING, "Valor" }, //$NON-NLS-1$
      { AcsMriKeys_db.NO_STATEMENT_AVAILABLE, "No hay ninguna sentencia disponible" }, //$NON-NLS-1$
      { AcsMriKeys_db.SQL_DETAILS_FOR_JOB, "Detalles de SQL de los trabajos - %1$s" }, //$NON-NLS-1$
      { AcsMriKeys_db.NO_SQL_FOUND_IN_CURRENT_JOB, "El trabajo seleccionado no contiene la informaci\u00f3n necesaria para ejecutar Visual Explain. Es posible que la sentencia no fuera una consulta, la consulta haya terminado de ejecutarse o el optimizador de consultas no tuviera la informaci\u00f3n necesaria para explicar la consulta mientras se ejecutaba." }, //$NON-NLS-1$
      { AcsMriKeys_db.NO_HITS_FOUND, "No se han encontrado coincidencias para '%1$s'" }, //$NON-NLS-1$
      { AcsMriKeys_db.FOUND_HITS_OUT_OF_MANY, "Se han encontrado %1$s coincidencias en %2$s nodos para '%3$s'" }, //$NON-NLS-1$
      { AcsMriKeys_db.FOUND_HITS_OUT_OF_ONE, "Se han encontrado %1$s coincidencias en %2$s nodo para '%3$s" }, //$NON-NLS-1$
      { AcsMriKeys_db.FOUND_HIT_OUT_OF_MANY, "Se han encontrado %1$s coincidencia en %2$s nodos para '%3$s'" }, //$NON-NLS-1$
      { AcsMriKeys_db.FOUND_HIT_OUT_OF_ONE, "Se han encontrado %1$s coincidencia en %2$s nodo para '%3$s" }, //$NON-NLS-1$
      { AcsMriKeys_db.SEARCHING, "Buscando..." }, //$NON-NLS-1$
      { AcsMriKeys_db.SEARCH_TIP, "El \u00e1mbito de la b\u00fasqueda incluye la tabla de atributos. Al pulsar Intro se itera sobre las coincidencias." }, //$NON-NLS-1$
      { AcsMriKeys_db.INCREASE_HORIZONTAL_SPACE, "Aumentar espaciado horizontal entre iconos" }, //$NON-NLS-1$
      { AcsMriKeys_db.DECREASE_HORIZONTAL_SPACE, "Disminuir espaciado horizontal entre iconos" }, //$NON-NLS-1$
      { AcsMriKeys_db.INCREASE_VERTICAL_SPACE, "Aumentar espaciado vertical entre iconos" }, //$NON-NLS-1$
      { AcsMriKeys_db.DECREASE_VERTICAL_SPACE, "Disminuir espaciado vertical entre iconos" }, //$NON-NLS-1$
      { AcsMriKeys_db.DISPLAY_LABELS_BY_TIME, "Visualizar etiquetas de flechas que muestran el tiempo de proceso" }, //$NON-NLS-1$
      { AcsMriKeys_db.DISPLAY_LABELS_BY_EST_ROWS, "Visualizar etiquetas de flechas que muestran el n\u00famero de filas seleccionadas " }, //$NON-NLS-1$
      { AcsMriKeys_db.DISPLAY_LABELS_BY_SMP, "Visualizar etiquetas de flechas que muestran el grado de multiproceso utilizado" }, //$NON-NLS-1$
      { AcsMriKeys_db.HIDE_ARRAW_LABELS, "Ocultar etiquetas de flechas" }, //$NON-NLS-1$
      { AcsMriKeys_db.DISPLAY_LABELS_BY_ICON_TYPE, "Visualizar etiquetas de iconos que muestren el tipo de icono" }, //$NON-NLS-1$
      { AcsMriKeys_db.DISPLAY_LABELS_BY_OBJECT_NAME, "Visualizar etiquetas de iconos que muestren el nombre de icono" }, //$NON-NLS-1$
      { AcsMriKeys_db.HIGHLIGHT_BY_PROCESSING_TIME, "Resaltar iconos con el mayor tiempo de proceso estimado"}, //$NON-NLS-1$
      { AcsMriKeys_db.HIGHLIGHT_BY_SEL_ROWS, "Resaltar iconos con el mayor n\u00famero de filas seleccionadas estimado"}, //$NON-NLS-1$
      { AcsMriKeys_db.HIGHLIGHT_BY_ACT_ROWS, "Resaltar iconos con el mayor n\u00famero de filas reales seleccionadas"}, //$NON-NLS-1$
      { AcsMriKeys_db.HIGHLIGHT_BY_INDEX, "Resaltar iconos en los que se aconseja la creaci\u00f3n de \u00edndices "}, //$NON-NLS-1$
      { AcsMriKeys_db.HIGHLIGHT_BY_LPG, "Resaltar iconos en los que se han aplicado los predicados anticipadamente desde las consultas de uni\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.ADVISOR, "Asesor"}, //$NON-NLS-1$
      { AcsMriKeys_db.DISPLAY_QUERY_ENVIRONMENT, "Visualizar entorno de consulta"}, //$NON-NLS-1$
      { AcsMriKeys_db.REQUEST_NEW_PLAN, "Solicitar plan nuevo"}, //$NON-NLS-1$
      { AcsMriKeys_db.IGNORE_CASE, "Ignorar may\u00fasculas y min\u00fasculas"}, //$NON-NLS-1$
      { AcsMriKeys_db.EXPECTED_SEMICOLON, "Se esperaba un punto y coma"}, //$NON-NLS-1$
      { AcsMriKeys_db.UNEXPECTED_EMPTY_BLOCKSTACK, "Pila de bloque est\u00e1 inesperadamente vac\u00edo"}, //$NON-NLS-1$
      { AcsMriKeys_db.UNEXPECTED_END_OF_INPUT, "Se ha alcanzado el final de la entrada antes del valor esperado"}, //$NON-NLS-1$
      { AcsMriKeys_db.UNEXPECTED_LABEL, "Esta sentencia %1$s parece tener una etiqueta, pero no soporta una"}, //$NON-NLS-1$
      { AcsMriKeys_db.UNEXPECTED_TOKEN, "S\u00edmbolo '%1$s' inesperado, se esperaba '%2$s'"}, //$NON-NLS-1$
      { AcsMriKeys_db.PARSE_EXCEPTION_MESSAGE, "%1$s en la l\u00ednea %2$d finalizando en columna %3$d"}, //$NON-NLS-1$
      { AcsMriKeys_db.N_BYTES, "%1$s bytes"}, //$NON-NLS-1$
      { AcsMriKeys_db.N_KB, "%1$s KB"}, //$NON-NLS-1$
      { AcsMriKeys_db.N_MB, "%1$s MB"}, //$NON-NLS-1$
      { AcsMriKeys_db.N_GB, "%1$s GB"}, //$NON-NLS-1$
      { AcsMriKeys_db.N_TB, "%1$s TB"}, //$NON-NLS-1$
      { AcsMriKeys_db.N_PB, "%1$s PB"}, //$NON-NLS-1$
      { AcsMriKeys_db.N_EB, "%1$s EB"}, //$NON-NLS-1$
      { AcsMriKeys_db.PARSEEXC_UNEXP1, "Serie %1$s inesperada en la l\u00ednea %2$d finalizando en columna %3$d"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SYSTEM_TAB, "Sistema"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_FORMAT_TAB, "Formato"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_PACKAGE_TAB, "Paquete"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_PERFORMANCE_TAB, "Rendimiento"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANGUAGE_TAB, "Idioma"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_TRANSLATION_TAB, "Conversi\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_OTHER_TAB, "Otros"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_RESTORE_DEFAULTS, "Restaurar valores por omisi\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_MSG_CONFIRM_RESTORE2DEFT, "\u00bfEst\u00e1 seguro de que desea restaurar todos los valores de JDBC en los valores predeterminados?"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_AFR, "Afrikaans (afr)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_SQI, "Alban\u00e9s (sqi)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ARA, "\u00c1rabe (ara)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_NLB, "Holand\u00e9s de B\u00e9lgica (nlb)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_FRB, "Franc\u00e9s de B\u00e9lgica (frb)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ENB, "Ingl\u00e9s de B\u00e9lgica (enb)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_PTB, "Portugu\u00e9s de Brasil (ptb)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_BGR, "B\u00falgaro (bgr)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_BEL, "Bielorruso (bel)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_FRC, "Franc\u00e9s de Canad\u00e1 (frc)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_CAT, "Catal\u00e1n (cat)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_HRV, "Croata (hrv)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_CSY, "Checo (csy)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_DAN, "Dan\u00e9s (dan)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_NLD, "Holand\u00e9s (nld)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ENA, "Ingl\u00e9s (Australia) (ena)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ENG, "Ingl\u00e9s (Reino Unido) (eng)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ENU, "Ingl\u00e9s (Estados Unidos) (enu)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ENP, "Ingl\u00e9s en may\u00fasculas (enp)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_EST, "Estonio (est)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_FAR, "Farsi (far)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_FIN, "Finland\u00e9s (fin)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_FRA, "Franc\u00e9s (fra)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_DEU, "Alem\u00e1n (deu)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ELL, "Griego (ell)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_HEB, "Hebreo (heb)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_HUN, "H\u00fangaro (hun)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ISL, "Island\u00e9s (isl)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_GAE, "Irland\u00e9s Ga\u00e9lico (gae)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ITA, "Italiano (ita)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_JPN, "Japon\u00e9s Katakana (jpn)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_KOR, "Coreano (kor)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_LAO, "Laosiano (lao)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_LVA, "Let\u00f3n (lva)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_LTU, "Lituano (ltu)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_MKD, "Macedonio (mkd)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_NOR, "Noruego - Bokmal (nor)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_NON, "Noruego - Nynorsk (non)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_PLK, "Polaco (plk)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_PTG, "Portugu\u00e9s (ptg)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_RMS, "Retorrom\u00e1nico (rms)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ROM, "Rumano (rom)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_RUS, "Ruso (rus)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_SRB, "Serbio cir\u00edlico (srb)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_SRL, "Serbio latino (srl)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_CHS, "Chino simplificado (chs)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_SKY, "Eslovaco (sky)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_SLO, "Esloveno (slo)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ESP, "Espa\u00f1ol (esp)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_SVE, "Sueco (sve)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_FRS, "Franc\u00e9s de Suiza (frs,)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_DES, "Alem\u00e1n de Suiza (des)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_ITS, "Italiano de Suiza (its)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_THA, "Tailand\u00e9s (tha)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_CHT, "Chino tradicional (cht)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_TRK, "Turco (trk)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_UKR, "Ucraniano (ukr)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_URD, "Urdu (urd)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_VIE, "Vietnamita (vie)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_SORT_NONE, "Ninguno (Ordenar por valor hexadecimal)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_SORT_SHAREDWT, "Tabla de peso compartido"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_SORT_UNIQUEWT, "Tabla de peso exclusivo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_SORTSEQ_TABLE, "Tabla de secuencia de ordenaci\u00f3n:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LANG_LANGID, "Identificador de idioma:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_MSG_SELECT_ITEM_FIRST, "Seleccione primero un elemento de la tabla."}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SET_DEFAULT, "Definir como valor predeterminado"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_XLATE65535, "Convertir CCSID 65535"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_INTERPRET_HEXASBIN, "Interpretar constantes hexadecimales SQL como datos binarios"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CONFIG_MGR_TITLE, "Gestor de configuraciones de JDBC"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ADD_CONFIG_TITLE, "Aplicar configuraci\u00f3n de JDBC"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_COPY_SETTINGS_TITLE, "Copiar configuraci\u00f3n de JDBC"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_RENAME_SETTINGS_TITLE, "Renombrar configuraci\u00f3n de JDBC"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DEFAULT_SETTINGS_DESC, "Valores predeterminados"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_USE_SERVER_LIBL, "Utilizar lista de bibliotecas del trabajo servidor"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CONCURRENTACCESS_NS, "No especificado"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CONCURRENTACCESS_UCC, "Utilizar compromiso actual"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CONCURRENTACCESS_WO, "Esperar salida"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CONCURRENTACCESS_SLR, "Pasar por alto filas bloqueadas"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CURSOR_ASENSITIVE, "Gestionada por el optimizador (ASENSITIVE)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CURSOR_SENSITIVE, "Cambios de datos visibles una vez abierto el cursor (SENSITIVE)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CURSOR_INSENSITIVE, "Utilizar resultado temporal, los cambios no son visibles (INSENSITIVE)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ROUND_CEILING, "Techo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ROUND_DOWN, "Abajo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ROUND_FLOOR, "Suelo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ROUND_HALF_DOWN, "Medio abajo"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ROUND_HALF_EVEN, "Medio par"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ROUND_HALF_UP, "Medio arriba"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ROUND_UP, "Arriba"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SCHEMA_LIST_TOOLTIP, "Especifica la lista de esquemas que se a\u00f1adir\u00e1n a la lista de esquemas del trabajo del servidor. Los nombres de esquema pueden estar separados por espacios o comas.  La lista de esquemas se utiliza para resolver nombres sin calificar." }, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_COMMIT_NC_NONE, "No comprometer (*NC y *NONE)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_COMMIT_CS, "Estabilidad de cursor (*CS)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_COMMIT_UR_CHG, "Lectura no comprometida (*UR y *CHG)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_COMMIT_RS_ALL, "Estabilidad de lectura (*RS y *ALL)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_COMMIT_RR, "Lectura repetible (*RR)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DFTSCHEMA_LABEL, "Esquema SQL predeterminado:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SCHEMALIST_LABEL, "Lista de esquemas:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CURSSENS_LABEL, "Sensibilidad de cursor:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ISOLATIONLVL_LABEL, "Nivel de aislamiento:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ENABLE_TRUE_AUTOCOMMIT, "Habilitar compromiso autom\u00e1tico verdadero"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_HOLD_CURSORS_XTRANS, "Retener cursores en las transacciones"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CONC_ACC_RES_LABEL, "Resoluci\u00f3n de acceso simult\u00e1neo:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_MAX_PREC_LABEL, "Precisi\u00f3n m\u00e1xima (31 \u00f3 63):"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_MAX_SCALE_LABEL, "M\u00e1ximo de escala (0-63):"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_MINIMUM_DIV_SCALE_LABEL, "Divisi\u00f3n m\u00ednima de escala (0-9):"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DFROUNDMODE_LABEL, "Modalidad de redondeo de coma flotante decimal:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DEC_PROPS, "Propiedades de decimales"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_USE, "Utilizaci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_USE_AND_ADD, "Uso y adici\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SEND_EXCEPTION, "Enviar excepci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_POST_WARNING, "Enviar aviso"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_IGNORE, "Ignorar"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SQLPACKAGE_LABEL, "Paquete SQL:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ENABLE_EXT_DYNAMIC, "Habilitar soporte din\u00e1mico ampliado (paquete SQL)"}, //$NON-NLS-1$
      { AcsMriKeys_db.LBL_USAGE, "Uso:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_UNUSABLE_PKG_LABEL, "Acci\u00f3n de paquete inutilizable:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CACHE_PKG_LOCAL, "Guardar paquete localmente en antememoria"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_INQMSG_DELETECONFIG, "\u00bfEst\u00e1 seguro de que desea suprimir la configuraci\u00f3n de JDBC %s?"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_MSG_INVALID_NAME, "El nombre especificado en el campo 'Nombre' no es v\u00e1lido." }, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_MSG_INVALID_DESC, "Los datos especificados en el campo 'Descripci\u00f3n' no son v\u00e1lidos."}, //$NON-NLS-1$
      { AcsMriKeys_db.SQLFMT_CFG_TITLE, "Valores de formateador SQL"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DISABLE_RECORD_BLOCKING, "Inhabilitar agrupaci\u00f3n de registros en bloques"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_BLOCK_IF_FOR_FETCH_ONLY, "Agrupar en bloque si se especifica FOR FETCH ONLY"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_BLOCK_EXCEPT_IFFORUPDATEOF, "Agrupar en bloque excepto si se especifica FOR UPDATE OF"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_USE_QAQQINI_LABEL, "Utilizar archivo de opciones de consulta de esquema:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ENABLE_LAZY_CLOSE, "Habilitar soporte de cierre diferido "}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ENABLE_PREFETCH, "Habilitar extracci\u00f3n previa"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ENABLE_COMPRESSION, "Habilitar compresi\u00f3n de datos"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_QRY_OPEN_TIME_LABEL, "Hora de apertura de consulta:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_PSEUDOOPEN_FOR_PERF, "Realizar seudoapertura para mejorar el rendimiento"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_PERFORM_FULL_OPEN, "Realizar apertura completa para analizar el rendimiento con el Centro de rendimiento de SQL"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_QRY_OPT_GOAL_LABEL, "Objetivo de optimizaci\u00f3n de consultas:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_QRY_OPT_FIRSTIO, "Recuperar primer bloque de filas eficientemente a expensas de las filas subsiguientes (*FIRSTIO)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_QRY_OPT_ALLIO, "Recuperar todo el conjunto de resultados eficientemente (*ALLIO)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_RECORD_BLOCKING_LABEL, "Agrupaci\u00f3n de registros en bloques:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_CRITERIA_LABEL, "Criterios:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SIZEKB_LABEL, "Tama\u00f1o (kilobytes):"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_LARGEOBJ_THRESHOLD, "Umbral de objetos grandes (kilobytes):"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ACCESS_RW, "Permitir todas las sentencias SQL (lectura/escritura)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ACCESS_RC, "Permitir \u00fanicamente sentencias SELECT y CALL (lectura/llamada)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ACCESS_RO, "Permitir \u00fanicamente sentencias SELECT (solo lectura)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_REMARK_SRCSYS, "Descripci\u00f3n de objeto de sistema"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_REMARK_SRCSQL, "Comentario de objeto SQL"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_EXT_METADATA_FALSE, "Mostrar nombre de columna"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_EXT_METADATA_TRUE, "Mostrar etiqueta de columna"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_ACCESS_TYPE_LABEL, "Tipo de acceso:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_REMARKSSRC_LABEL, "Origen de descripciones:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_HDR_RES_COLUMNS_LABEL, "Cabecera de columnas de resultado:"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT, "Utilizar valor del trabajo del servidor"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_NAMING_SQL, "SQL (*SQL)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_NAMING_SYSTEM, "Sistema (*SYS)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_TIME_FMT_EUR, "hh.mm.ss (*EUR)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_TIME_FMT_HMS, "hh:mm:ss (*HMS)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_TIME_FMT_ISO, "hh.mm.ss (*ISO)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_TIME_FMT_JIS, "hh:mm:ss (*JIS)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_TIME_FMT_USA, "hh:mm AM/PM (*USA)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SEPARATOR_COLON, ": (dos puntos)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SEPARATOR_COMMA, ", (coma)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SEPARATOR_DOT, ".  (punto)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SEPARATOR_BLANK, "(blanco)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SEPARATOR_FSLASH, "/ (barra inclinada)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_SEPARATOR_DASH, "- (gui\u00f3n)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DATE_FMT_EUR, "dd.mm.aaaa (*EUR)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DATE_FMT_ISO, "aaaa-mm-dd (*ISO)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DATE_FMT_JIS, "aaaa-mm-dd (*JIS)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DATE_FMT_DMY, "dd/mm/a (*DMY)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DATE_FMT_MDY, "mm/dd/aa (*MDY)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DATE_FMT_YMD, "aa/mm/dd (*YMD)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DATE_FMT_USA, "mm/dd/aaaa (*USA)"}, //$NON-NLS-1$
      { AcsMriKeys_db.JDBC_DATE_FMT_JUL, "aa/ddd (*JUL)"}, //$NON-NLS-1$
      { AcsMriKeys_db.CLHELP_DATABASE_OPT, "<base_de_datos>"}, //$NON-NLS-1$
      { AcsMriKeys_db.CLHELP_SYSTEM_OPT, "<nombre_de_sistema>"}, //$NON-NLS-1$
      { AcsMriKeys_db.CLHELP_DATABASE_DESC, "Especifique una base de datos a la que conectar. Si no se especifica el valor de este par\u00e1metro, el valor predeterminado es RESTORE."}, //$NON-NLS-1$
      { AcsMriKeys_db.CLHELP_FILE_OPT, "<archivo>"}, //$NON-NLS-1$
      { AcsMriKeys_db.CLHELP_FILE_DESC, "Abrir el archivo especificado"}, //$NON-NLS-1$
      { AcsMriKeys_db.CLHELP_SQL_DESC, "Iniciar con el SQL especificado"}, //$NON-NLS-1$
      { AcsMriKeys_db.CLHELP_AUTORUN_DESC, "Ejecutar autom\u00e1ticamente el script"}, //$NON-NLS-1$
      { AcsMriKeys_db.SUCCESSFUL_STMTS_NUM, "Sentencias satisfactorias: %d"}, //$NON-NLS-1$
      { AcsMriKeys_db.FAILED_STMTS_NUM, "Sentencias err\u00f3neas: %d"}, //$NON-NLS-1$
      { AcsMriKeys_db.NO_VE_INFO, "El trabajo seleccionado no contiene la informaci\u00f3n necesaria para ejecutar Visual Explain. Es posible que la sentencia no fuera una consulta, la consulta haya terminado de ejecutarse o el optimizador de consultas no tuviera la informaci\u00f3n necesaria para explicar la consulta mientras se ejecutaba."}, //$NON-NLS-1$
      { AcsMriKeys_db.ERR_STMTS_CANT_FORMAT, "\u00a1Error: no se ha podido formatear %d sentencias!"}, //$NON-NLS-1$
      { AcsMriKeys_db.WARN_STMT_LEN_GTX, "Longitud de sentencia mayor que %1$d"}, //$NON-NLS-1$
      { AcsMriKeys_db.UPPERCASE, "May\u00fasculas"}, //$NON-NLS-1$
      { AcsMriKeys_db.LOWERCASE, "Min\u00fasculas"}, //$NON-NLS-1$
      { AcsMriKeys_db.UPPERCASE_1ST_LETTER, "Primera letra en may\u00fasculas"}, //$NON-NLS-1$
      { AcsMriKeys_db.DO_NOT_UPPERCASE, "No poner en may\u00fasculas"}, //$NON-NLS-1$
      { AcsMriKeys_db.KEEP_IN_SAME_POS, "Conservar en la misma posici\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.MOVE_TO_TOP, "Mover al principio"}, //$NON-NLS-1$
      { AcsMriKeys_db.NO_NEW_LINE, "No hay l\u00ednea nueva"}, //$NON-NLS-1$
      { AcsMriKeys_db.NEW_LINE_AFTER, "L\u00ednea nueva despu\u00e9s"}, //$NON-NLS-1$
      { AcsMriKeys_db.NEW_LINE_BEFORE, "L\u00ednea nueva antes"}, //$NON-NLS-1$
      { AcsMriKeys_db.END_OF_LINE, "Fin de l\u00ednea"}, //$NON-NLS-1$
      { AcsMriKeys_db.SQLFMT_UPPER_KWDBIF, "Palabras clave y funciones incorporadas:"}, //$NON-NLS-1$
      { AcsMriKeys_db.SQLFMT_UPPER_IDS, "Identificadores:"}, //$NON-NLS-1$
      { AcsMriKeys_db.SQLFMT_INDENT, "Sangrado:"}, //$NON-NLS-1$
      { AcsMriKeys_db.NEW_LINES, "L\u00edneas nuevas"}, //$NON-NLS-1$
      { AcsMriKeys_db.SQLFMT_NL_COMMA, "L\u00ednea nueva en coma:"}, //$NON-NLS-1$
      { AcsMriKeys_db.SQLFMT_NL_ANDOR, "L\u00ednea nueva en AND/OR:"}, //$NON-NLS-1$
      { AcsMriKeys_db.SQLFMT_NL_CASE, "L\u00ednea nueva en palabra clave CASE"}, //$NON-NLS-1$
      { AcsMriKeys_db.SQLFMT_MAX_LINE_LEN, "Longitud m\u00e1xima de l\u00ednea:"}, //$NON-NLS-1$
      { AcsMriKeys_db.PREVIEW, "Previsualizar"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_ONLYMATCH1, "Las sentencias s\u00f3lo necesitan coincidir con un filtro para incluirlas"}, //$NON-NLS-1$
      { AcsMriKeys_db.FILTERS_APPLIED_LABEL, "Filtros aplicados:"}, //$NON-NLS-1$
      { AcsMriKeys_db.NONE_IN_PARENS, "(Ninguna)"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_MINRUNTIME, "Tiempo de ejecuci\u00f3n m\u00ednimo de %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_RUNAFTER, "Sentencias ejecutadas en o despu\u00e9s de %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_TOPNMOSTFREQ, "%d principales ejecutadas m\u00e1s frecuentemente"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_TOPNRUNTIME, "%d principales sentencias con tiempo de ejecuci\u00f3n acumulado m\u00e1s largo"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_USER, "Sentencias que el usuario '%s' ha ejecutado alguna vez"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_CURRENTLY_ACTIVE, "Sentencias que est\u00e1n activas actualmente"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_INDEXESADVISED, "Sentencias para las que se han recomendado \u00edndices"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_STATSADVISED, "Sentencias para las que se han recomendado estad\u00edsticas"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_INCLUDEOS, "Incluir sentencias iniciadas por el sistema operativo" }, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_REFTHESEOBJS, "Sentencias que hacen referencia a estos objetos: %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_CONTAINSTEXT, "Sentencias que contienen texto: %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_LAST4JOB, "\u00daltima sentencia para el trabajo %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_EVTMONID, "ID de supervisor de sucesos: %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_SPECIFIC_STMTS, "Sentencias espec\u00edficas"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_ADVISED_KEYS, "Claves recomendadas: %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_FROM_CONDENSED_ADVISOR_LIST, "De lista de asesores condensada"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_LEADING_KEYS_ADVISED, "Independiente del orden de las claves iniciales: %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_IDX_TYPE, "Tipo de \u00edndice: %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_IDX_PAGESIZE, "Tama\u00f1o de p\u00e1gina l\u00f3gica recomendado: %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_IDX_PART, "Partici\u00f3n de \u00edndice: %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_SORTSEQ, "Secuencia de ordenaci\u00f3n: %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RES_EVI_INCLUDES, "Inclusiones de EVI: %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.FILTERS_TO_APPLY_LABEL, "Filtros a aplicar:"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_MINRUNTIME, "Tiempo de ejecuci\u00f3n m\u00ednimo para la ejecuci\u00f3n m\u00e1s larga de la sentencia:"}, //$NON-NLS-1$
      { AcsMriKeys_db.MILLISECONDS, "Milisegundos"}, //$NON-NLS-1$
      { AcsMriKeys_db.SECONDS, "Segundos"}, //$NON-NLS-1$
      { AcsMriKeys_db.MINUTES, "Minutos"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_ONORAFTER_LABEL, "Sentencias ejecutadas despu\u00e9s de esta fecha y hora:"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_REFTHESEOBJS_LABEL, "Sentencias que hacen referencia a los objetos siguientes:"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_CONTAINTEXT_LABEL, "Sentencias que contienen el texto siguiente:"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_SHOWBUTTON, "Mostrar"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_RESETFILTERSBUTTON, "Restablecer todos los filtros"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_TOPN_FREQ_LABEL, "Primeras 'n' sentencias ejecutadas con m\u00e1s frecuencia:"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_TOPN_RUNTIME_LABEL, "Primeras 'n' sentencias con el tiempo de ejecuci\u00f3n acumulado total m\u00e1ximo:"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_USER_STMTS_LABEL, "Sentencias que el usuario siguiente ha ejecutado:"}, //$NON-NLS-1$
      { AcsMriKeys_db.IGN_SQL42704_ON_DROP_TOOLTIP, "Cuando se selecciona Detener en error, el estado de SQL 42704 no se considera un error.  Util\u00edcelo si el script borra objetos que pueden existir o no."}, //$NON-NLS-1$
      { AcsMriKeys_db.COMPARE_SCHEMA_MASKS_LABEL, "M\u00e1scaras de esquema:"}, //$NON-NLS-1$
      { AcsMriKeys_db.COMPARE_MULT_OR_DIFF_PLANS, "Sentencias con varios planes o planes diferentes"}, //$NON-NLS-1$
      { AcsMriKeys_db.COMPARE_MIN_DIFF, "Diferencia m\u00ednima de %1$d%2$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.COMPARE_MIN_RUNTIME, "Tiempo de ejecuci\u00f3n m\u00ednimo de %d %s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_ADDOBJS_TITLE, "A\u00f1adir objeto a filtro"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_REFRESHEDAT_TABNAME, "Renovado en %1$s (%2$s)"}, //$NON-NLS-1$
      { AcsMriKeys_db.SHOW_SHOWNAT_TABNAME, "Mostrado en %1$s (%2$s)"}, //$NON-NLS-1$
      { AcsMriKeys_db.PC_CONFIG_TITLE, "Cambiar configuraci\u00f3n de memoria cach\u00e9 de plan"}, //$NON-NLS-1$
      { AcsMriKeys_db.PC_SHOW_BUTTON, "Mostrar sentencias..."}, //$NON-NLS-1$
      { AcsMriKeys_db.PC_CHG_CFG_BUTTON, "Cambiar configuraci\u00f3n..." }, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_DESCRIPTION, "Descripci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_VALUE_UNIT, "Unidad de valor"}, //$NON-NLS-1$
      { AcsMriKeys_db.SPC_CLHELP_DB_DESC, "Especifique una base de datos a la que conectar. Si no se especifica el valor de este par\u00e1metro, el valor predeterminado es RESTORE."}, //$NON-NLS-1$
      { AcsMriKeys_db.SPC_CLHELP_ACTION_DESC, "Acci\u00f3n que se realizar\u00e1. La opci\u00f3n de lista puede utilizarse con el argumento %s y visualiza el Centro de rendimiento SQL con la lista especificada visualizada. La opci\u00f3n %s analiza el conjunto de datos de rendimiento. La opci\u00f3n %s muestra sentencias para la memoria cach\u00e9 de planes de SQL o el conjunto de datos de rendimiento dado. La opci\u00f3n %s compara los conjuntos de datos de rendimiento dados."}, //$NON-NLS-1$
      { AcsMriKeys_db.SPC_CLHELP_DATASET_NAME_DESC, "Nombre del conjunto de datos de rendimiento" }, //$NON-NLS-1$
      { AcsMriKeys_db.SPC_CLHELP_DATASET_TABLE_DESC, "Nombre de la tabla que contiene datos de rendimiento" }, //$NON-NLS-1$
      { AcsMriKeys_db.SPC_CLHELP_DATASET_SCHEMA_DESC, "Nombre del esquema de la tabla que contiene datos de rendimiento" }, //$NON-NLS-1$
      { AcsMriKeys_db.SPC_CLHELP_LISTNAME_DESC, "Lista inicial para visualizar en el Centro de rendimiento de SQL." }, //$NON-NLS-1$
      { AcsMriKeys_db.SPC_MSG_CANT_START_PERFMON, "No se ha podido iniciar el supervisor de rendimiento de SQL. Consulte el registro de trabajo para obtener m\u00e1s informaci\u00f3n." }, //$NON-NLS-1$
      { AcsMriKeys_db.VIEW_QUERY_TEXT_NOT_AVAILABLE, "El texto de la consulta no est\u00e1 disponible para este objeto. \n\nLas razones posibles son que el archivo l\u00f3gico nativo o la sentencia CREATE VIEW utilizados eran demasiado largos para guardarse.\n\nNota: La herramienta Generar SQL se puede ejecutar con un archivo l\u00f3gico nativo para producir una sentencia CREATE VIEW para una vista de SQL equivalente al archivo l\u00f3gico.  Posteriormente, la parte de selecci\u00f3n completa de la sentencia generada se puede analizar para determinar el origen de los datos representados por el archivo l\u00f3gico." }, //$NON-NLS-1$
      { AcsMriKeys_db.CREATING_OBJECT, "Creando %1$s [%2$s]"}, //$NON-NLS-1$
      { AcsMriKeys_db.ALTERING_OBJECT, "Modificando %1$s [%2$s]"}, //$NON-NLS-1$
      { AcsMriKeys_db.DELETING_OBJECT, "Suprimiendo %1$s [%2$s]"}, //$NON-NLS-1$
      { AcsMriKeys_db.DELETING_SELECTED_OBJECTS, "Suprimiendo objetos seleccionados..."}, //$NON-NLS-1$
      { AcsMriKeys_db.SETTING_COLUMN_HEADING_FOR, "Estableciendo la cabecera de columna para %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SETTING_COLUMN_HEADINGS_FOR, "Estableciendo las cabeceras de columna para %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SETTING_COLUMN_LABEL_FOR, "Estableciendo la etiqueta de columna para %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SETTING_COLUMN_LABELS_FOR, "Estableciendo las etiquetas de columna para %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SETTING_COMMENT_TEXT_FOR, "Estableciendo el texto de comentario para %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, "Estableciendo el texto de etiqueta para %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SETTING_MEMORY_PREFERENCE_FOR, "Estableciendo la preferencia de memoria para %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.SETTING_SYSTEM_NAME, "Estableciendo el nombre de sistema en %1$s para %2$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.FIRST_PARTITION, "Primera partici\u00f3n" }, //$NON-NLS-1$
      { AcsMriKeys_db.ALL_PARTITIONS, "Todas las particiones" }, //$NON-NLS-1$
      { AcsMriKeys_db.DEFINED, "Definido"}, //$NON-NLS-1$
      { AcsMriKeys_db.ESTABLISHED, "Establecido"}, //$NON-NLS-1$
      { AcsMriKeys_db.BY_DEFAULT, "Por omisi\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.NULLS_FIRST, "Nulos primero"}, //$NON-NLS-1$
      { AcsMriKeys_db.NULLS_LAST, "Nulos \u00faltimos"}, //$NON-NLS-1$
      { AcsMriKeys_db.ASCENDING, "Ascendente"}, //$NON-NLS-1$
      { AcsMriKeys_db.ASCENDING_ABBREVIATED, "Asc"}, //$NON-NLS-1$
      { AcsMriKeys_db.DESCENDING, "Descendente"}, //$NON-NLS-1$
      { AcsMriKeys_db.DESCENDING_ABBREVIATED, "Desc"}, //$NON-NLS-1$
      { AcsMriKeys_db.NO_ACTION, "Ninguna acci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.RESTRICT, "Restringir"}, //$NON-NLS-1$
      { AcsMriKeys_db.CASCADE, "Cascada"}, //$NON-NLS-1$
      { AcsMriKeys_db.SET_TO_DEFAULT, "Establecer valor por omisi\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.SET_TO_NULL, "Establecer en nulo"}, //$NON-NLS-1$
      { AcsMriKeys_db.IDENTITY, "Identidad"}, //$NON-NLS-1$
      { AcsMriKeys_db.ROW_ID, "ID de fila"}, //$NON-NLS-1$
      { AcsMriKeys_db.ROW_CHANGE, "Cambio de fila"}, //$NON-NLS-1$
      { AcsMriKeys_db.TEMPORAL_ROW_BEGIN, "Inicio de fila" }, //$NON-NLS-1$
      { AcsMriKeys_db.TEMPORAL_ROW_END, "Fin de fila" }, //$NON-NLS-1$
      { AcsMriKeys_db.TEMPORAL_TRANSACTION_START_ID, "ID de inicio de transacci\u00f3n" }, //$NON-NLS-1$
      { AcsMriKeys_db.DATA_CHANGE_OPERATION, "Operaci\u00f3n de cambio de datos" }, //$NON-NLS-1$
      { AcsMriKeys_db.DATA_TYPE_DEFAULT, "Valor por omisi\u00f3n de tipo de datos"}, //$NON-NLS-1$
      { AcsMriKeys_db.NULL, "Nulo"}, //$NON-NLS-1$
      { AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE, "Valor de registro especial USER"}, //$NON-NLS-1$
      { AcsMriKeys_db.CURRENT_DATE, "Fecha actual"}, //$NON-NLS-1$
      { AcsMriKeys_db.CURRENT_TIME, "Hora actual"}, //$NON-NLS-1$
      { AcsMriKeys_db.CURRENT_TIMESTAMP, "Indicaci\u00f3n de la hora actual"}, //$NON-NLS-1$
      { AcsMriKeys_db.NO_DEFAULT, "Sin valor por omisi\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.DEFAULT, "Predeterminado"}, //$NON-NLS-1$
      { AcsMriKeys_db.NOT_SPECIFIED, "No especificado"}, //$NON-NLS-1$
      { AcsMriKeys_db.VALUE_RANGE_X_TO_Y, "%1$d a %2$d"}, //$NON-NLS-1$
      { AcsMriKeys_db.GREATER_THAN_65535, "Mayor que 65535 "}, //$NON-NLS-1$
      { AcsMriKeys_db.ENCODED_VECTOR, "Vector codificado (no exclusivo)"}, //$NON-NLS-1$
      { AcsMriKeys_db.NOT_UNIQUE, "No exclusivo"}, //$NON-NLS-1$
      { AcsMriKeys_db.UNIQUE, "Exclusivo"}, //$NON-NLS-1$
      { AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL, "Exclusivo si no es nulo"}, //$NON-NLS-1$
      { AcsMriKeys_db.NOT_APPLICABLE, "No aplicable"}, //$NON-NLS-1$
      { AcsMriKeys_db.KEY_LENGTH, "Longitud de clave"}, //$NON-NLS-1$
      { AcsMriKeys_db.SQL, "SQL"}, //$NON-NLS-1$
      { AcsMriKeys_db.EXTERNAL, "Externo"}, //$NON-NLS-1$
      { AcsMriKeys_db.TRIGGER_RUN_PGM, "Ejecutar el programa desencadenante"}, //$NON-NLS-1$
      { AcsMriKeys_db.TRIGGER_RUN_PGM_AND_SEND_MSG, "Ejecutar el programa desencadenante y enviar un mensaje de diagn\u00f3stico"}, //$NON-NLS-1$
      { AcsMriKeys_db.TRIGGER_DO_NOT_RUN, "No ejecutar el programa desencadenante"}, //$NON-NLS-1$
      { AcsMriKeys_db.USE_SYSTEM_VALUE, "Utilizar valor del sistema"}, //$NON-NLS-1$
      { AcsMriKeys_db.INSERT, "Insertar"}, //$NON-NLS-1$
      { AcsMriKeys_db.UPDATE, "Actualizar"}, //$NON-NLS-1$
      { AcsMriKeys_db.DELETE, "Suprimir"}, //$NON-NLS-1$
      { AcsMriKeys_db.READ, "Leer"}, //$NON-NLS-1$
      { AcsMriKeys_db.BEFORE, "Antes"}, //$NON-NLS-1$
      { AcsMriKeys_db.AFTER, "Despu\u00e9s"}, //$NON-NLS-1$
      { AcsMriKeys_db.INSTEAD_OF, "En lugar de"}, //$NON-NLS-1$
      { AcsMriKeys_db.TRIGGER_FOR_EACH_ROW, "Para cada fila"}, //$NON-NLS-1$
      { AcsMriKeys_db.TRIGGER_ONCE_FOR_STMT, "Una vez por sentencia"}, //$NON-NLS-1$
      { AcsMriKeys_db.SYSTEM_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SYSTEM_NAME, "No se puede especificar el nombre del sistema cuando el nombre de SQL proporcionado tambi\u00e9n es un nombre de sistema v\u00e1lido."}, //$NON-NLS-1$
      { AcsMriKeys_db.NAME_NOT_UNIQUE, "Ya existe un objeto de base de datos con el nombre \"%1$s\". Especifique otro nombre."}, //$NON-NLS-1$
      { AcsMriKeys_db.SCHEMA_NAME_NOT_VALID, "%1$s no es un nombre de esquema v\u00e1lido."}, //$NON-NLS-1$
      { AcsMriKeys_db.REMOTE, "Remoto"}, //$NON-NLS-1$
      { AcsMriKeys_db.AVAILABLE, "Disponible"}, //$NON-NLS-1$
      { AcsMriKeys_db.ACTIVE, "Activo"}, //$NON-NLS-1$
      { AcsMriKeys_db.VARIED_OFF, "Desactivado"}, //$NON-NLS-1$
      { AcsMriKeys_db.VARIED_ON, "Activado"}, //$NON-NLS-1$
      { AcsMriKeys_db.CANNOT_DELETE_SYSBASE, "No es posible suprimir la entrada de directorio de base de datos relacional %1$s. La entrada es necesaria para el funcionamiento normal de esta aplicaci\u00f3n."}, //$NON-NLS-1$
      { AcsMriKeys_db.FOR_BIT_DATA, "Para datos de bit"}, //$NON-NLS-1$
      { AcsMriKeys_db.FOR_SBCS_DATA, "Para datos SBCS"}, //$NON-NLS-1$
      { AcsMriKeys_db.FOR_MIXED_DATA, "Para datos mezclados"}, //$NON-NLS-1$
      { AcsMriKeys_db.USE_CCSID, "Utilizar CCSID"}, //$NON-NLS-1$
      { AcsMriKeys_db.BYTES, "Bytes"}, //$NON-NLS-1$
      { AcsMriKeys_db.KILOBYTES, "Kilobytes"}, //$NON-NLS-1$
      { AcsMriKeys_db.MEGABYTES, "Megabytes"}, //$NON-NLS-1$
      { AcsMriKeys_db.GIGABYTES, "Gigabytes"}, //$NON-NLS-1$
      { AcsMriKeys_db.TERABYTES, "Terabytes"}, //$NON-NLS-1$
      { AcsMriKeys_db.PETABYTES, "Petabytes"}, //$NON-NLS-1$
      { AcsMriKeys_db.EXABYTES, "Exabytes"}, //$NON-NLS-1$
      { AcsMriKeys_db.LENGTH_FORMAT_BYTES, "%1$d bytes"}, //$NON-NLS-1$
      { AcsMriKeys_db.LENGTH_FORMAT_KILOBYTES, "%1$d KB"}, //$NON-NLS-1$
      { AcsMriKeys_db.LENGTH_FORMAT_MEGABYTES, "%1$d MB"}, //$NON-NLS-1$
      { AcsMriKeys_db.LENGTH_FORMAT_GIGABYTES, "%1$d GB"}, //$NON-NLS-1$
      { AcsMriKeys_db.LENGTH_FORMAT_TERABYTES, "%1$d TB"}, //$NON-NLS-1$
      { AcsMriKeys_db.LENGTH_FORMAT_PETABYTES, "%1$d PB"}, //$NON-NLS-1$
      { AcsMriKeys_db.LENGTH_FORMAT_EXABYTES, "%1$d EB"}, //$NON-NLS-1$
      { AcsMriKeys_db.DEFAULT_CCSID_FOR_MIXED_DATA, "CCSID por omisi\u00f3n para datos mezclados"}, //$NON-NLS-1$
      { AcsMriKeys_db.DEFAULT_CCSID_FOR_SBCS_DATA, "CCSID por omisi\u00f3n para datos SBCS"}, //$NON-NLS-1$
      { AcsMriKeys_db.LENGTH_MUST_BE_GREATER_THAN_ZERO, "La longitud debe ser mayor que 0."}, //$NON-NLS-1$
      { AcsMriKeys_db.NUMERIC_PRECISION_NOT_IN_RANGE, "La precisi\u00f3n num\u00e9rica debe estar en el rango de %1$d a %2$d."}, //$NON-NLS-1$
      { AcsMriKeys_db.NUMERIC_SCALE_MUST_BE_LESS_THAN_OR_EQUAL_TO_PRECISION, "La escala num\u00e9rica debe ser menor o igual que la precisi\u00f3n num\u00e9rica, pero no puede ser menor que 0."}, //$NON-NLS-1$
      { AcsMriKeys_db.NUMERIC_SCALE_NOT_IN_RANGE, "La escala num\u00e9rica debe estar en el rango de %1$d a %2$d."}, //$NON-NLS-1$
      { AcsMriKeys_db.DECFLOAT_NUMERIC_PRECISION_NOT_VALID, "La precisi\u00f3n num\u00e9rica DECFLOAT debe ser 16 o 34"}, //$NON-NLS-1$
      { AcsMriKeys_db.TIMESTAMP_PRECISION_NOT_IN_RANGE, "La precisi\u00f3n de la indicaci\u00f3n de fecha y hora debe estar en el rango de %1$d a %2$d."}, //$NON-NLS-1$
      { AcsMriKeys_db.SOURCED, "Con origen"}, //$NON-NLS-1$
      { AcsMriKeys_db.USE_START_VALUE, "Utilizar valor inicial"}, //$NON-NLS-1$
      { AcsMriKeys_db.MINIMUM_VALUE_FOR_DATA_TYPE, "Valor m\u00ednimo para tipo de datos"}, //$NON-NLS-1$
      { AcsMriKeys_db.MAXIMUM_VALUE_FOR_DATA_TYPE, "Valor m\u00e1ximo para tipo de datos"}, //$NON-NLS-1$
      { AcsMriKeys_db.NO_CACHING, "No poner en memoria cach\u00e9"}, //$NON-NLS-1$
      { AcsMriKeys_db.PAGE_SIZE_128K, "128 KB"}, //$NON-NLS-1$
      { AcsMriKeys_db.PAGE_SIZE_16K, "16 KB"}, //$NON-NLS-1$
      { AcsMriKeys_db.PAGE_SIZE_256K, "256 KB"}, //$NON-NLS-1$
      { AcsMriKeys_db.PAGE_SIZE_32K, "32 KB"}, //$NON-NLS-1$
      { AcsMriKeys_db.PAGE_SIZE_512K, "512 KB"}, //$NON-NLS-1$
      { AcsMriKeys_db.PAGE_SIZE_64K, "64 KB"}, //$NON-NLS-1$
      { AcsMriKeys_db.PAGE_SIZE_8K, "8 KB"}, //$NON-NLS-1$
      { AcsMriKeys_db.CREATING_PROCEDURE_FOR_SET_OPTION, "Crear un procedimiento para establecer las opciones de proceso de las sentencias."}, //$NON-NLS-1$
      { AcsMriKeys_db.SYSTEM_GENERATED, "Generado por el sistema"}, //$NON-NLS-1$
      { AcsMriKeys_db.QUALIFIED_OBJECT_AND_PARTITION_NAME, "%1$s[%2$s]"}, //$NON-NLS-1$
      { AcsMriKeys_db.COMMIT_ON_RETURN_NO, "No confirmar al concluir"}, //$NON-NLS-1$
      { AcsMriKeys_db.COMMIT_ON_RETURN_YES, "Confirmar al concluir"}, //$NON-NLS-1$
      { AcsMriKeys_db.EXECUTE_AUTONOMOUSLY, "Ejecutar auton\u00f3micamente"}, //$NON-NLS-1$
      { AcsMriKeys_db.DEBUG_MODE_ALLOW, "Permitir modalidad de depuraci\u00f3n "}, //$NON-NLS-1$
      { AcsMriKeys_db.DEBUG_MODE_DISABLE, "Inhabilitar modalidad de depuraci\u00f3n "}, //$NON-NLS-1$
      { AcsMriKeys_db.DEBUG_MODE_DISALLOW, "No permitir modalidad de depuraci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.PROGRAM_TYPE_MAIN, "Principal (programa)"}, //$NON-NLS-1$
      { AcsMriKeys_db.PROGRAM_TYPE_SUB, "Sub (programa de servicio)"}, //$NON-NLS-1$
      { AcsMriKeys_db.DATA_ACCESS_CONTAINS_SQL, "Contiene SQL"}, //$NON-NLS-1$
      { AcsMriKeys_db.DATA_ACCESS_MODIFIES_SQL, "Modifica datos SQL"}, //$NON-NLS-1$
      { AcsMriKeys_db.DATA_ACCESS_NO_SQL, "No SQL"}, //$NON-NLS-1$
      { AcsMriKeys_db.DATA_ACCESS_READS_SQL, "Lee datos SQL"}, //$NON-NLS-1$
      { AcsMriKeys_db.PARAMETER_STYLE_DB2GENERAL, "DB2 General"}, //$NON-NLS-1$
      { AcsMriKeys_db.PARAMETER_STYLE_DB2SQL, "DB2 SQL"}, //$NON-NLS-1$
      { AcsMriKeys_db.PARAMETER_STYLE_GENERAL, "General"}, //$NON-NLS-1$
      { AcsMriKeys_db.PARAMETER_STYLE_GENERAL_WITH_NULLS, "General con nulos "}, //$NON-NLS-1$
      { AcsMriKeys_db.PARAMETER_STYLE_JAVA, "Java"}, //$NON-NLS-1$
      { AcsMriKeys_db.PARAMETER_STYLE_SQL, "SQL"}, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCUR_ACCESS_USE_CURRENTLY_COMMITTED, "Utilizar compromiso actual"}, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCUR_ACCESS_WAIT_FOR_OUTCOME, "Esperar salida"}, //$NON-NLS-1$
      { AcsMriKeys_db.INITIAL, "Inicial"}, //$NON-NLS-1$
      { AcsMriKeys_db.INCREMENTAL, "Incremental"}, //$NON-NLS-1$
      { AcsMriKeys_db.DROPPING_TABLE_MATERIALIZED_QUERY_ATTRIBUTE, "Se est\u00e1 eliminando el atributo de consulta materializada para la tabla %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.DROPPING_TABLE_PARTITIONING, "Se est\u00e1 eliminando el particionamiento para la tabla %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.DROPPING_TABLE_VERSIONING, "Se est\u00e1 eliminando el mantenimiento de versiones para la tabla %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.ADDING_MATERIALIZED_QUERY_ATTRIBUTE, "A\u00f1adir atributo de consulta materializada a la tabla %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.ADDING_PARTITIONING_FOR_TABLE, "A\u00f1adir particionamiento a la tabla %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.ADDING_TABLE_VERSIONING, "A\u00f1adir mantenimiento de versiones a la tabla %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.ALTERING_MATERIALIZED_QUERY_ATTRIBUTE, "Modificando los atributos de consulta materializada para la tabla %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.DROPPING_TABLE_PERIOD, "Se est\u00e1 eliminando el periodo para la tabla %1$s"}, //$NON-NLS-1$
      { AcsMriKeys_db.TEMPORAL_HISTORY, "Hist\u00f3rico"}, //$NON-NLS-1$
      { AcsMriKeys_db.TEMPORAL_SYSTEM_PERIOD, "Periodo de sistema"}, //$NON-NLS-1$
      { AcsMriKeys_db.ENABLED, "Habilitado"}, //$NON-NLS-1$
      { AcsMriKeys_db.DISABLED, "Inhabilitado"}, //$NON-NLS-1$
      { AcsMriKeys_db.DEFERRED, "Diferido"}, //$NON-NLS-1$
      { AcsMriKeys_db.NO_COMMIT, "No comprometer"}, //$NON-NLS-1$
      { AcsMriKeys_db.UNCOMMITTED_READ, "Lectura no comprometida"}, //$NON-NLS-1$
      { AcsMriKeys_db.CURSOR_STABILITY, "Estabilidad del cursor"}, //$NON-NLS-1$
      { AcsMriKeys_db.CURSOR_STABILITY_WITH_KEEP_LOCKS, "Estabilidad del cursor con bloqueos de mantenimiento"}, //$NON-NLS-1$
      { AcsMriKeys_db.READ_STABILITY, "Estabilidad de lectura"}, //$NON-NLS-1$
      { AcsMriKeys_db.REPEATABLE_READ, "Lectura repetible"}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_HEADING_TOO_LONG_DBCS_WARNING, "La cabecera de columna sobrepasa la longitud m\u00e1xima de %1$s bytes. Cualquier car\u00e1cter DBCS especificado representar\u00e1 de dos a cuatro bytes."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_CANT_CHANGE_GENERATED_VALUE, "El valor generado no se puede establecer en %1$s al modificar una columna existente que no tiene todav\u00eda el valor generado establecido en %1$s."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_GENERATED_TYPE_NOT_ALLOWED_IN_VERSIONED_TABLE, "La columna %1$s no est\u00e1 permitida porque una tabla con historial de mantenimiento no puede tener una columna con una identidad, ID de fila o valor generado de cambio de fila. "}, //$NON-NLS-1$
       { AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED, "La columna %1$s no est\u00e1 permitida porque se permite una sola columna con un valor generado de %3$s en una tabla.\r\n La columna %2$s ya est\u00e1 especificada con un valor generado de %3$s."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_IDENTITY_ALREADY_SPECIFIED, "La columna %1$s no est\u00e1 permitida porque s\u00f3lo se permite una columna de identidad en una tabla. Ya se ha especificado la columna %2$s como columna de identidad."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_ROW_BEGIN_TIMESTAMP_ALREADY_SPECIFIED, "La columna %1$s no est\u00e1 permitida porque se permite una sola columna con el valor generado de inicio de fila en una tabla.  La columna %2$s ya est\u00e1 especificada con el valor generado de inicio de fila."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_ROW_CHANGE_TIMESTAMP_ALREADY_SPECIFIED, "La columna %1$s no est\u00e1 permitida porque s\u00f3lo se permite una columna con el atributo de indicaci\u00f3n de fecha y hora de cambio de fila en una tabla.  Ya se ha especificado el atributo de indicaci\u00f3n de fecha y hora de cambio de fila en la columna %2$s."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_ROW_END_TIMESTAMP_ALREADY_SPECIFIED, "La columna %1$s no est\u00e1 permitida porque se permite una sola columna con el valor generado de fin de fila en una tabla. La columna %2$s ya est\u00e1 especificada con el valor generado de fin de fila."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_ROWID_ALREADY_SPECIFIED, "La columna %1$s no est\u00e1 permitida porque s\u00f3lo se permite una columna de ROWID en una tabla. Ya se ha especificado la columna %2$s como columna ROWID."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SHORT_NAME, "La columna %1$s no est\u00e1 permitida porque el nombre del sistema coincide con el nombre del sistema de otra columna de la lista."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SQL_NAME, "La columna %1$s no est\u00e1 permitida porque el nombre del sistema coincide con el nombre de SQL de otra columna de la lista."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SHORT_NAME, "La columna %1$s no est\u00e1 permitida porque el nombre de SQL coincide con el nombre del sistema de otra columna de la lista."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SQL_NAME, "La columna %1$s no est\u00e1 permitida porque el nombre SQL coincide con el nombre SQL de otra columna de la lista."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_TRANSACTION_START_ID_ALREADY_SPECIFIED, "La columna %1$s no est\u00e1 permitida porque se permite una sola columna con el valor generado de ID de inicio de transacci\u00f3n en una tabla. La columna %2$s ya est\u00e1 especificada con el valor generado de ID de inicio de transacci\u00f3n."}, //$NON-NLS-1$
      { AcsMriKeys_db.COLUMN_INVALID_UDT_NOT_IN_TABLE_ASP, "La columna %1$s no puede a\u00f1adirse porque el tipo distinct definido por el usuario en que est\u00e1 basado no est\u00e1 en la misma agrupaci\u00f3n de almacenamiento que la tabla."}, //$NON-NLS-1$
      { AcsMriKeys_db.CONSTRAINT_NAME_NOT_UNIQUE, "Ya hay definida una restricci\u00f3n con el nombre %1$s para esta tabla."}, //$NON-NLS-1$
      { AcsMriKeys_db.CONSTRAINT_NAME_MUST_BE_SPECIFIED_IF_TEXT_ENTERED, "Para establecer el valor de texto para la restricci\u00f3n, se debe especificar un nombre."}, //$NON-NLS-1$
      { AcsMriKeys_db.CANNOT_REMOVE_COLUMN, "No se puede eliminar la columna"}, //$NON-NLS-1$
      { AcsMriKeys_db.CANNOT_REMOVE_COLUMN_IN_PARTITION_KEY, "La columna %1$s no puede eliminarse porque es parte de la clave de particionamiento."}, //$NON-NLS-1$
      { AcsMriKeys_db.CANNOT_REMOVE_COLUMN_USED_IN_CONSTRAINTS, "La columna %1$s no puede eliminarse porque la utilizan las restricciones siguientes."}, //$NON-NLS-1$
      { AcsMriKeys_db.CANNOT_REMOVE_LAST_EXISTING_COLUMN, "No es posible eliminar la \u00faltima columna existente."}, //$NON-NLS-1$
      { AcsMriKeys_db.DUPLICATE_PARTITION_KEY, "Otra partici\u00f3n de la lista ya utiliza uno o varios de los valores de clave especificados." }, //$NON-NLS-1$
      { AcsMriKeys_db.DUPLICATE_PARTITION_NAME, "Ya existe una partici\u00f3n con este nombre en la lista."}, //$NON-NLS-1$
      { AcsMriKeys_db.DUPLICATE_PARTITION_NUMBER, "Ya existe una partici\u00f3n con este n\u00famero en la lista." }, //$NON-NLS-1$
      { AcsMriKeys_db.CANNOT_REFRESH_NON_MQT, "%1$s no es una tabla de consulta materializada por lo que no puede renovarse."}, //$NON-NLS-1$
      { AcsMriKeys_db.SORT_SEQUENCE_LANGID_WITH_PARENTHESIZED_SHR_OR_UNQ, "%1$s   (%2$s)"}, //$NON-NLS-1$
      { AcsMriKeys_db.SORT_SEQUENCE_NAME, "Nombre de secuencia de ordenaci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.SORT_SEQUENCE_SCHEMA, "Esquema de secuencia de ordenaci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.SORT_SEQUENCE_TABLE_INVALID, "%1$s no es una tabla de secuencia de ordenaci\u00f3n v\u00e1lida."}, //$NON-NLS-1$
      { AcsMriKeys_db.LANGID_INVALID, "%1$s no es un identificador de idioma v\u00e1lido."}, //$NON-NLS-1$
      { AcsMriKeys_db.SCHEMA_DOES_NOT_EXIST, "El esquema %1$s no existe en la base de datos %2$s."}, //$NON-NLS-1$
      { AcsMriKeys_db.UNKNOWN_ERROR, "Se ha producido un error desconocido."}, //$NON-NLS-1$
      { AcsMriKeys_db.TYPE, "Tipo"}, //$NON-NLS-1$
      { AcsMriKeys_db.DESCRIPTION, "Descripci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.NOT_ASSIGNED, "No asignado"}, //$NON-NLS-1$
      { AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED, "No se ha proporcionado informaci\u00f3n de tabla ni partici\u00f3n para recuperar la lista de particiones de la tabla"}, //$NON-NLS-1$
      { AcsMriKeys_db.UNKNOWN_NAMING_ERROR, "Se ha producido un error de denominaci\u00f3n desconocido."}, //$NON-NLS-1$
      { AcsMriKeys_db.UNKNOWN_NAMING_ERROR_SPECIFIC_NAME, "%1$s ha provocado un error de denominaci\u00f3n desconocido."}, //$NON-NLS-1$
      { AcsMriKeys_db.NAME_INVALID_HEX_RANGE, "%1$s no puede incluir caracteres EBCDIC de X'00' a X'3F' y X'FF'."}, //$NON-NLS-1$
      { AcsMriKeys_db.NAME_INVALID_LENGTH, "%1$s debe tener al menos %2$s caracteres y %3$s caracteres como m\u00e1ximo."}, //$NON-NLS-1$
      { AcsMriKeys_db.NAME_INVALID_SQL_COMPRESSED_DELIMITED_IDENTIFIER, "%1$s no es un identificador delimitado SQL v\u00e1lido."}, //$NON-NLS-1$
      { AcsMriKeys_db.NAME_INVALID_SQL_EXPANDED_DELIMITED_IDENTIFIER, "%1$s no es un identificador delimitado SQL expandido v\u00e1lido."}, //$NON-NLS-1$
      { AcsMriKeys_db.NAME_INVALID_SQL_ORDINARY_IDENTIFIER, "%1$s no es un identificador ordinario SQL v\u00e1lido. El nombre debe constar de una letra may\u00fascula seguida de cero o m\u00e1s caracteres, cada uno de los cuales es una letra may\u00fasculas, un d\u00edgito o el car\u00e1cter de subrayado."}, //$NON-NLS-1$
      { AcsMriKeys_db.NAME_INVALID_SYSTEM_DELIMITED_IDENTIFIER, "%1$s no es un identificador delimitado de sistema v\u00e1lido. El nombre debe especificarse entre comillas y no puede contener los caracteres de asterisco (*), blanco ( ), signo de interrogaci\u00f3n (?) ni comillas (\")"}, //$NON-NLS-1$
      { AcsMriKeys_db.NAME_INVALID_SYSTEM_ORDINARY_IDENTIFIER, "%1$s no es un identificador ordinario de sistema v\u00e1lido. El nombre debe constar de una letra may\u00fascula seguida de cero o m\u00e1s caracteres, cada uno de los cuales es una letra may\u00fasculas, un d\u00edgito o el car\u00e1cter de subrayado."}, //$NON-NLS-1$
      { AcsMriKeys_db.NAME_NOT_VALID,"El nombre especificado no es un nombre SQL ni un nombre de sistema v\u00e1lido."}, //$NON-NLS-1$
      { AcsMriKeys_db.STATISTIC_NAME_CONTAINS_DOUBLE_QUOTE, "El valor \"%1$s<\" contiene uno o m\u00e1s caracteres de comillas dobles (\"), que no se permiten en nombres de estad\u00edstica"}, //$NON-NLS-1$
      { AcsMriKeys_db.STATISTIC_NAME_TOO_LONG, "El valor \"%1$s\" sobrepasa el l\u00edmite de 128 caracteres para los nombres de estad\u00edstica."}, //$NON-NLS-1$
      { AcsMriKeys_db.PENDING, "Pendiente"}, //$NON-NLS-1$
      { AcsMriKeys_db.CANDIDATE, "Candidato"}, //$NON-NLS-1$
      { AcsMriKeys_db.CHECK_JOBLOG,"Se ha detectado un error al efectuar la operaci\u00f3n seleccionada. Utilice el bot\u00f3n Anotaciones de trabajo para obtener m\u00e1s informaci\u00f3n."}, //$NON-NLS-1$
      { AcsMriKeys_db.ENTER_CATEGORY, "Especificar categor\u00eda"}, //$NON-NLS-1$
      { AcsMriKeys_db.ENTER_DESCRIPTION, "Especificar descripci\u00f3n"}, //$NON-NLS-1$
      { AcsMriKeys_db.USER_LACKS_REQUIRED_AUTHORITY, "El usuario %1$s no tiene la autorizaci\u00f3n %2$s, que es necesaria para esta operaci\u00f3n."}, //$NON-NLS-1$
      { AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_AUTHORITY, "El usuario %1$s no tiene la autorizaci\u00f3n %2$s sobre %3$s, que es necesaria para esta operaci\u00f3n."}, //$NON-NLS-1$
      { AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_PRIVILEGE, "El usuario %1$s no tiene el privilegio SQL %2$s sobre %3$s, necesario para esta operaci\u00f3n." }, //$NON-NLS-1$
      { AcsMriKeys_db.SCHEMA_NOT_AUTHORIZED, "El usuario %1$s no tiene autorizaci\u00f3n para utilizar el esquema %2$s."}, //$NON-NLS-1$
      { AcsMriKeys_db.OBJECT_NOT_FOUND_IN_SCHEMA, "%1$s no se encuentra en el esquema %2$s."}, //$NON-NLS-1$
      { AcsMriKeys_db.AUTHORITY_JOB_CONTROL, "control de trabajos (*JOBCTL)."}, //$NON-NLS-1$
      { AcsMriKeys_db.AUTHORITY_OBJECT_MANAGEMENT, "gesti\u00f3n de objetos (*OBJMGT)"}, //$NON-NLS-1$
      { AcsMriKeys_db.AUTHORITY_USE, "uso (*USE)"}, //$NON-NLS-1$
      { AcsMriKeys_db.MATERIALIZED_QUERY, "Consulta materializada" }, //$NON-NLS-1$
      { AcsMriKeys_db.PARTITIONED, "Particionada" }, //$NON-NLS-1$
      { AcsMriKeys_db.DISTRIBUTED, "Distribuido" }, //$NON-NLS-1$
      { AcsMriKeys_db.AUIML_OK_BUTTON, "Aceptar" }, //$NON-NLS-1$
      { AcsMriKeys_db.AUIML_CANCEL_BUTTON, "Cancelar" }, //$NON-NLS-1$
      { AcsMriKeys_db.INFORMATION, "Informaci\u00f3n" }, //$NON-NLS-1$
      { AcsMriKeys_db.WARNING, "Aviso" }, //$NON-NLS-1$
      { AcsMriKeys_db.QUESTION, "Pregunta" }, //$NON-NLS-1$
      { AcsMriKeys_db.JOBLOG_BUTTON, "Anotaciones de trabajo" }, //$NON-NLS-1$
      { AcsMriKeys_db.CONTINUE_BUTTON, "Continuar" }, //$NON-NLS-1$
      { AcsMriKeys_db.QUIT_BUTTON, "Salir" }, //$NON-NLS-1$
      { AcsMriKeys_db.JOBLOG_CANNOT_BE_DISPLAYED, "No se puede visualizar el registro de trabajo." }, //$NON-NLS-1$
      { AcsMriKeys_db.LABEL_OR_COMMENT_TOO_LONG_DBCS_WARNING, "El texto sobrepasa la longitud m\u00e1xima de %1$s bytes. Cualquier car\u00e1cter DBCS especificado representar\u00e1 de dos a cuatro bytes."}, //$NON-NLS-1$
      { AcsMriKeys_db.DECOMPOSITION, "Descomposici\u00f3n" }, //$NON-NLS-1$
      { AcsMriKeys_db.TARGET_NAMESPACE, "Espacio de nombres destino" }, //$NON-NLS-1$
      { AcsMriKeys_db.SCHEMA_LOCATION, "Ubicaci\u00f3n de esquema" }, //$NON-NLS-1$
      { AcsMriKeys_db.UPDATE_FREQUENCY, "Frecuencia de actualizaci\u00f3n" }, //$NON-NLS-1$
      { AcsMriKeys_db.NEVER_UPDATED, "Nunca actualizado" }, //$NON-NLS-1$
      { AcsMriKeys_db.UP_TO_DATE, "Actualizado" }, //$NON-NLS-1$
      { AcsMriKeys_db.CHANGES_PENDING, "Cambios pendientes" }, //$NON-NLS-1$
      { AcsMriKeys_db.ENABLE, "Habilitar" }, //$NON-NLS-1$
      { AcsMriKeys_db.ENABLE_WITH_DATA_CHECK, "Con comprobaci\u00f3n de datos" }, //$NON-NLS-1$
      { AcsMriKeys_db.ENABLE_WITHOUT_DATA_CHECK, "Sin comprobaci\u00f3n de datos" }, //$NON-NLS-1$
      { AcsMriKeys_db.DISABLE, "Inhabilitar" }, //$NON-NLS-1$
  };
  /**
   * @see java.util.ListResourceBundle#getContents()
   */
  @Override
  protected Object[][] getContents()
  {
    // Hands ListResourceBundle the shared table itself, not a copy. The table is static and built
    // once per class load, so every instance returns the same array. ListResourceBundle calls this
    // method when it builds its lookup map. Changing the array after that first lookup does not
    // change strings that have already been loaded.
    return m_contents;
  }
}
