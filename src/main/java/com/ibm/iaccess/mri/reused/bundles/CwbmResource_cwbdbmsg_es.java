/*
 * Supplies the Spanish text for the database access message keys from CwbMriKeys_cwbdbmsg, as a
 * ListResourceBundle that the standard ResourceBundle lookup can pick when Spanish is asked for.
 * The class holds a fixed two-column table that pairs each key constant with its translated
 * message, and getContents hands that table to ListResourceBundle. ListResourceBundle then turns
 * the table into its own key lookup, so callers read a message with getString or getObject and
 * never index the array themselves. Most messages begin with a CWBDB number and hold positional
 * placeholders such as %1$s, which stay in the text exactly as it is returned.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbdbmsg;

import java.util.ListResourceBundle;

/**
 * Besides the table and getContents the class adds no state or logic. It is found by its name
 * alone: the base name plus the _es suffix is what ResourceBundle.getBundle looks for when the
 * requested locale's language is Spanish, so renaming the class or moving its package would make
 * lookups fall back to another candidate bundle. Any key missing here is looked up in the parent
 * bundle along the normal ResourceBundle chain rather than failing at once.
 */
@Copyright_es("Licensed Materials - Property of IBM\n" +
              "5733-XJ1\n" +
              "(C) Copyright IBM Corp. 2012, 2017.\n" +
              "All Rights Reserved.\n" +
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbdbmsg_es extends ListResourceBundle
{
    private final Object [][] m_contents =
    {
		{CwbMriKeys_cwbdbmsg.CWBDB_CANNOT_CONTACT_SERVER, "CWBDB0001 - El descriptor de conexi\u00F3n no ha podido contactar con el servidor (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_ATTRIBUTES_FAILURE, "CWBDB0002 \u2013 Error al definir atributos del servidor de Database Access (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_SERVER_ALREADY_STARTED, "CWBDB0003 - Se ha intentado iniciar el servidor de Database Access y el servidor ya estaba en ejecuci\u00F3n (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_DRDA_PKG_SIZE, "CWBDB0004 \u2013 Error interno de software (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_REQUEST_MEMORY_ALLOCATION_FAILURE, "CWBDB0005 \u2013 El descriptor de petici\u00F3n no ha podido asignar memoria (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_REQUEST_INVALID_CONVERSION, "CWBDB0006 \u2013 El descriptor de petici\u00F3n no ha podido convertir datos (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_SERVER_NOT_ACTIVE, "CWBDB0007 \u2013 El servidor de Database Access no est\u00E1 iniciado (Sistema %1$s) "},
		{CwbMriKeys_cwbdbmsg.CWBDB_PARAMETER_ERROR, "CWBDB0008 - No se ha podido definir par\u00E1metro (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_CLONE_CREATION_ERROR, "CWBDB0009 - No se han podido crear par\u00E1metros en cach\u00E9 duplicados (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_DATA_FORMAT_FOR_CONNECTION, "CWBDB0010 - El descriptor de formato de datos no es v\u00E1lido para este descriptor de conexi\u00F3n (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_DATA_FORMAT_IN_USE, "CWBDB0011 - Otro identificador de petici\u00F3n est\u00E1 utilizando este identificador de formato de datos"},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_DATA_FORMAT_FOR_DATA, "CWBDB0012 - El identificador de formato de datos no coincide con el formato de los datos"},
		{CwbMriKeys_cwbdbmsg.CWBDB_STRING_ARG_TOO_LONG, "CWBDB0013 \u2013 La serie de caracteres proporcionada era demasiado larga para el par\u00E1metro (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_INTERNAL_ARG, "CWBDB0014 \u2013 Error interno de software (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_NUMERIC_ARG, "CWBDB0015 \u2013 El valor del par\u00E1metro num\u00E9rico no es v\u00E1lido (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_ARG, "CWBDB0016 \u2013 El valor del par\u00E1metro no es v\u00E1lido (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_STMT_NOT_SELECT, "CWBDB0017 \u2013 La llamada necesita la sentencia SELECT (Sistema %1$s) "},
		{CwbMriKeys_cwbdbmsg.CWBDB_STREAM_FETCH_NOT_COMPLETE, "CWBDB0018 \u2013 La operaci\u00F3n ha fallado porque la conexi\u00F3n est\u00E1 en la modalidad de b\u00FAsqueda en archivo continuo (Sistema %1$s) "},
		{CwbMriKeys_cwbdbmsg.CWBDB_STREAM_FETCH_NOT_ACTIVE, "CWBDB0019 \u2013 La conexi\u00F3n no est\u00E1 en la modalidad de b\u00FAsqueda en archivo continuo (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_MISSING_DATA_PROCESSOR, "CWBDB0020 - Se ha producido un error al procesar datos de retorno"},
		{CwbMriKeys_cwbdbmsg.CWBDB_ILLEGAL_CLONE_REQUEST_TYPE, "CWBDB0021 \u2013 No se puede crear duplicado de los par\u00E1metros en cach\u00E9 del descriptor de petici\u00F3n (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_UNSOLICITED_DATA, "CWBDB0022 - Se recibieron datos del servidor, pero no se solicitaron"},
		{CwbMriKeys_cwbdbmsg.CWBDB_MISSING_DATA, "CWBDB0023 - Se solicitaron datos del servidor, pero no se han recibido todos"},
		{CwbMriKeys_cwbdbmsg.CWBDB_PARM_INVALID_BITSTREAM, "CWBDB0024 - Error al intentar establecer un par\u00E1metro"},
		{CwbMriKeys_cwbdbmsg.CWBDB_CONSISTENCY_TOKEN_ERROR, "CWBDB0025 - Error mientras se procesaban datos devueltos desde el servidor"},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_FUNCTION, "CWBDB0026 - El descriptor de conexi\u00F3n ha encontrado un error interno de software (Sistema %1$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_FORMAT_INVALID_ARG, "CWBDB0027 - Se ha producido un error en el identificador de formato de datos"},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_COLUMN_POSITION, "CWBDB0028 \u2013 El valor del par\u00E1metro de posici\u00F3n de columna (%1$s) es mayor que el n\u00FAmero de columnas de la tabla especificada (%2$s) "},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_COLUMN_TYPE, "CWBDB0029 - El tipo de datos especificado no es v\u00E1lido para la columna especificada"},
		{CwbMriKeys_cwbdbmsg.CWBDB_ROW_VECTOR_NOT_EMPTY, "CWBDB0030 - Se ha producido un error en el identificador de formato de datos"},
		{CwbMriKeys_cwbdbmsg.CWBDB_ROW_VECTOR_EMPTY, "CWBDB0031 - Se ha producido un error en el identificador de formato de datos"},
		{CwbMriKeys_cwbdbmsg.CWBDB_MEMORY_ALLOCATION_FAILURE, "CWBDB0032 - No se ha podido asignar memoria"},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_CONVERSION, "CWBDB0033 - Error en conversi\u00F3n entre formatos de datos de servidor y de cliente"},
		{CwbMriKeys_cwbdbmsg.CWBDB_DATASTREAM_TOO_SHORT, "CWBDB0034 - Error al procesar datos devueltos desde el servidor"},
		{CwbMriKeys_cwbdbmsg.CWBDB_SQL_WARNING, "CWBDB0035 - El servidor ha devuelto un aviso de SQL"},
		{CwbMriKeys_cwbdbmsg.CWBDB_SQL_ERROR, "CWBDB0036 - El servidor ha devuelto un error de SQL"},
		{CwbMriKeys_cwbdbmsg.CWBDB_SQL_PARAMETER_WARNING, "CWBDB0037 - El servidor ha devuelto un aviso de par\u00E1metro SQL"},
		{CwbMriKeys_cwbdbmsg.CWBDB_SQL_PARAMETER_ERROR, "CWBDB0038 - El servidor ha devuelto un error de par\u00E1metro SQL"},
		{CwbMriKeys_cwbdbmsg.CWBDB_LIST_SERVER_WARNING, "CWBDB0039 - El servidor de informaci\u00F3n del cat\u00E1logo ha devuelto un aviso"},
		{CwbMriKeys_cwbdbmsg.CWBDB_LIST_SERVER_ERROR, "CWBDB0040 - El servidor de informaci\u00F3n del cat\u00E1logo ha devuelto un error"},
		{CwbMriKeys_cwbdbmsg.CWBDB_LIST_PARAMETER_WARNING, "CWBDB0041 - El servidor de informaci\u00F3n del cat\u00E1logo ha devuelto un aviso de par\u00E1metro"},
		{CwbMriKeys_cwbdbmsg.CWBDB_LIST_PARAMETER_ERROR, "CWBDB0042 - El servidor de informaci\u00F3n del cat\u00E1logo ha devuelto un error de par\u00E1metro"},
		{CwbMriKeys_cwbdbmsg.CWBDB_NDB_FILE_SERVER_WARNING, "CWBDB0043 - El servidor de archivos de la base de datos nativa ha devuelto un aviso" },
		{CwbMriKeys_cwbdbmsg.CWBDB_NDB_FILE_SERVER_ERROR, "CWBDB0044 - El servidor de archivos de la base de datos nativa ha devuelto un error" },
		{CwbMriKeys_cwbdbmsg.CWBDB_FILE_PARAMETER_WARNING, "CWBDB0045 - El servidor de archivos de la base de datos nativa ha devuelto un aviso de par\u00E1metro" },
		{CwbMriKeys_cwbdbmsg.CWBDB_FILE_PARAMETER_ERROR, "CWBDB0046 - El servidor de archivos de la base de datos nativa ha devuelto un error de par\u00E1metro" },
		{CwbMriKeys_cwbdbmsg.CWBDB_GENERAL_SERVER_WARNING, "CWBDB0047 - El servidor ha devuelto un aviso general" },
		{CwbMriKeys_cwbdbmsg.CWBDB_GENERAL_SERVER_ERROR, "CWBDB0048 - El servidor ha devuelto un error general" },
		{CwbMriKeys_cwbdbmsg.CWBDB_EXIT_PROGRAM_WARNING, "CWBDB0049 - El servidor ha devuelto un aviso de programa de salida" },
		{CwbMriKeys_cwbdbmsg.CWBDB_EXIT_PROGRAM_ERROR, "CWBDB0050 - El servidor ha devuelto un error de programa de salida" },
		{CwbMriKeys_cwbdbmsg.CWBDB_DATA_BUFFER_TOO_SMALL, "CWBDB0051 - Error al procesar datos devueltos desde el servidor"},
		{CwbMriKeys_cwbdbmsg.CWBDB_NL_CONVERSION_ERROR, "CWBDB0052 - Se ha producido un error durante la conversi\u00F3n de datos" },
        {CwbMriKeys_cwbdbmsg.CWBDB_COMMUNICATIONS_ERROR, "CWBDB0053 \u2013 Se ha recibido un error de comunicaciones durante el proceso (Sistema %1$s) "},
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_ARG_API, "CWBDB0054 \u2013 El valor del par\u00E1metro %1$s no es v\u00E1lido (Sistema %2$s)"},
		{CwbMriKeys_cwbdbmsg.CWBDB_MISSING_DATA_HANDLER, "CWBDB0055 - Se ha producido un error al procesar los datos de retorno"},
		{CwbMriKeys_cwbdbmsg.CWBDB_REQUEST_DATASTREAM_NOT_VALID, "CWBDB0056 \u2013 Puntero de datos de petici\u00F3n no v\u00E1lido (Sistema %1$s) "},
		{CwbMriKeys_cwbdbmsg.CWBDB_SERVER_UNABLE, "CWBDB0057 \u2013 El servidor no puede realizar la funci\u00F3n solicitada (Sistema %1$s) "},
		{CwbMriKeys_cwbdbmsg.CWBDB_WORK_QUEUE_START_ERROR, "CWBDB0058 - No se puede arrancar el servidor de bases de datos debido a un error de comunicaciones." +
			"C\u00F3digo de retorno: %1$s "},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LEVEL_CONVERSION_ERROR, "CWBDB0071 - No se puede arrancar el servidor debido a un error de conversi\u00F3n de datos en el campo de nivel funcional de servidor de los atributos del servidor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LANGUAGE_TABLE_ERROR, "CWBDB0072 - No se puede arrancar el servidor debido a un error de conversi\u00F3n de datos en el campo de ID de tabla de idioma de servidor de los atributos del servidor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LANGUAGE_LIBRARY_ERROR, "CWBDB0073 - No se puede arrancar el servidor debido a un error de conversi\u00F3n de datos en el campo de ID de biblioteca de idioma de servidor de los atributos del servidor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LANGUAGE_ID_ERROR, "CWBDB0074 - No se puede arrancar el servidor debido a un error de conversi\u00F3n de datos en el campo de ID de idioma de servidor de los atributos del servidor."},
		{CwbMriKeys_cwbdbmsg.CWBDB_COMM_DEQUEUE_ERROR, "CWBDB0075 - No se puede arrancar el servidor debido a un error de comunicaciones." },
		{CwbMriKeys_cwbdbmsg.CWBDB_COMM_ENQUEUE_ERROR, "CWBDB0076 - No se puede arrancar el servidor debido a un error de comunicaciones." },
		{CwbMriKeys_cwbdbmsg.CWBDB_UNSUPPORTED_COLUMN_TYPE, "CWBDB0077 - Se ha encontrado un tipo de columna no soportado en los datos." },
		{CwbMriKeys_cwbdbmsg.CWBDB_SERVER_IN_USE, "CWBDB0078 - Otro identificador de conexi\u00F3n creado con el mismo identificador de objeto del sistema ya est\u00E1 utilizando una conexi\u00F3n con el servidor de bases de datos para el identificador de conexi\u00F3n especificado." },
		{CwbMriKeys_cwbdbmsg.CWBDB_SERVER_REL_DB_CONVERSION_ERROR, "CWBDB0079 - No se puede arrancar el servidor debido a un error de conversi\u00F3n de datos en el campo de base de datos relacional de servidor de los atributos del servidor." },
		{CwbMriKeys_cwbdbmsg.CWBDB_SERVER_FUNCTION_NOT_AVAILABLE, "CWBDB0080 - Esta funci\u00F3n no est\u00E1 disponible en esta versi\u00F3n del servidor de host." },
		{CwbMriKeys_cwbdbmsg.CWBDB_FUNCTION_NOT_VALID_AFTER_CONNECT, "CWBDB0081 - Esta funci\u00F3n no es v\u00E1lida tras la conexi\u00F3n al servidor de host." },
		{CwbMriKeys_cwbdbmsg.CWBDB_INVALID_RDB, "La base de datos especificada no es v\u00E1lida." },
		{CwbMriKeys_cwbdbmsg.CWBDB_IASP_NOT_SUPPORTED, "El valor de la base de datos no est\u00E1 soportado por este servidor de host." },
        {CwbMriKeys_cwbdbmsg.CWBDB_LAST_STREAM_CHUNK, "CWBDB0099 - No hay m\u00E1s datos disponibles para la petici\u00F3n de b\u00FAsqueda en archivo continuo" },
	};
    
    /**
     * Returns the contents of this ResourceBundle.
     *
     * @return the contents of this ResourceBundle.
     */
    @Override
    public Object[][] getContents()
    {
        // Hands back the same instance array on every call rather than a copy, so a caller that
        // writes into the returned rows changes this bundle's own table. Because the table is an
        // instance field, each bundle object has its own array, and no other instance is affected
        // by such a write.
        return m_contents;
    }
}
