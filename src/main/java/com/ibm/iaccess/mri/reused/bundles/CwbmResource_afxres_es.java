/*
 * Supplies the Spanish text for the afxres message keys as a java.util.ListResourceBundle, named
 * with the _es suffix that ResourceBundle.getBundle matches against a locale's language. One table
 * of key/value rows is handed to the library through getContents, and the library answers
 * getString and getObject from a lookup map it builds from those rows. A key not listed here is
 * looked up in whatever parent bundle getBundle chained in, and a key found nowhere ends in
 * MissingResourceException. Some values hold java.util.Formatter placeholders that a caller fills
 * in after lookup.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.reused.CwbMriKeys_afxres;

import java.util.ListResourceBundle;

@Copyright_es("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
//  Keys in this class are in /mri/reused/CwbMriKeys_afxres

public class CwbmResource_afxres_es extends ListResourceBundle {

	/**
	 * Each inner array is one pair: element 0 is a key constant from CwbMriKeys_afxres and element
	 * 1 is the Spanish text. ListResourceBundle casts element 0 to String and throws
	 * NullPointerException when either element is null, and if two rows share a key the later row
	 * replaces the earlier one in its map. Accented letters are written as Unicode escapes, which
	 * the compiler turns into real characters. A doubled backslash such as \\n stays in the stored
	 * text as a backslash followed by a letter. For PARSE_INT_RANGE, formatting with 1 and 10
	 * gives "Escriba un entero comprendido entre 1 y 10."
	 */
	private final Object[][] m_contents = {
	{ CwbMriKeys_afxres.AFX_IDS_OPENFILE, "Abrir" },
	{ CwbMriKeys_afxres.AFX_IDS_SAVEFILE, "Guardar como" },
	{ CwbMriKeys_afxres.AFX_IDS_ALLFILTER, "Todos los archivos (*.*)" },
	{ CwbMriKeys_afxres.AFX_IDS_UNTITLED, "Sin t\u00edtulo" },
	{ CwbMriKeys_afxres.AFX_IDS_ABOUT, "Acerca de %1$s\\205" },
	{ CwbMriKeys_afxres.AFX_IDS_MEMORY_EXCEPTION, "Sin memoria." },
	{ CwbMriKeys_afxres.AFX_IDS_NOT_SUPPORTED_EXCEPTION, "Se ha intentado una operaci\u00f3n no soportada." },
	{ CwbMriKeys_afxres.AFX_IDS_RESOURCE_EXCEPTION, "Un recurso necesario no est\u00e1 disponible." },
	{ CwbMriKeys_afxres.AFX_IDS_USER_EXCEPTION, "Se ha producido un error desconocido." },
	{ CwbMriKeys_afxres.AFX_IDP_INVALID_FILENAME, "Nombre de archivo no v\u00e1lido." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_OPEN_DOC, "No se ha podido abrir el documento." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_SAVE_DOC, "No se ha podido guardar el documento." },
	{ CwbMriKeys_afxres.AFX_IDP_ASK_TO_SAVE, "\u00bfGuardar cambios en %1$s?" },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_CREATE_DOC, "No se ha podido crear un documento vac\u00edo." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_TOO_LARGE, "El archivo es demasiado grande para poder abrirlo." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_START_PRINT, "No se ha podido iniciar el trabajo de impresi\u00f3n." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_LAUNCH_HELP, "No se ha podido lanzar la ayuda." },
	{ CwbMriKeys_afxres.AFX_IDP_INTERNAL_FAILURE, "Error interno de la aplicaci\u00f3n." },
	{ CwbMriKeys_afxres.AFX_IDP_COMMAND_FAILURE, "El mandato ha fallado." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_MEMORY_ALLOC, "No hay memoria suficiente para realizar la operaci\u00f3n." },
	{ CwbMriKeys_afxres.AFX_IDP_GET_NOT_SUPPORTED, "No se puede leer la propiedad solo de escritura." },
	{ CwbMriKeys_afxres.AFX_IDP_SET_NOT_SUPPORTED, "No se puede escribir en la propiedad solo de lectura." },
	{ CwbMriKeys_afxres.AFX_IDP_UNREG_DONE, "Se han eliminado entradas del registro del sistema y se ha suprimido el archivo INI (si exist\u00eda)." },
	{ CwbMriKeys_afxres.AFX_IDP_UNREG_FAILURE, "No se han eliminado todas las entradas del registro del sistema (o el archivo INI)." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_INVALID_FORMAT, "Formato de archivo inesperado." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_INVALID_PATH, "%1$s\\nNo se puede encontrar este archivo.\\Verifique que se han suministrado la v\u00eda de acceso y el nombre de archivo correctos." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_DISK_FULL, "La unidad del disco de destino est\u00e1 llena." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_ACCESS_READ, "No se puede leer de %1$s, ha sido abierto por otro usuario." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_ACCESS_WRITE, "No se puede escribir en %1$s, es de s\u00f3lo lectura o ha sido abierto por otro usuario." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_IO_ERROR_READ, "Se ha producido un error inesperado al leer %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_IO_ERROR_WRITE, "Se ha producido un error inesperado al escribir %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_INT, "Especifique un entero." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_REAL, "Especifique un n\u00famero." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_INT_RANGE, "Escriba un entero comprendido entre %1$s y %2$s." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_REAL_RANGE, "Escriba un n\u00famero comprendido entre %1$s y %2$s." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_STRING_SIZE, "No escriba m\u00e1s de %1$s caracteres." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_RADIO_BUTTON, "Seleccione un bot\u00f3n." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_BYTE, "Especifique un entero entre 0 y 255." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_UINT, "Especifique un entero positivo." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_DATETIME, "Especifique una fecha y/u hora." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_CURRENCY, "Especifique una moneda." },
	{ CwbMriKeys_afxres.AFX_IDS_UNKNOWNTYPE, "Tipo desconocido" },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_NOTIFY, "%1$s\\nNo se puede registrar el documento.\\nPuede que el documento ya est\u00e9 abierto." },
	{ CwbMriKeys_afxres.AFX_IDP_NO_ERROR_AVAILABLE, "No hay ning\u00fan mensaje de error disponible." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_NONE, "No se ha producido ning\u00fan error." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_GENERIC, "Se ha producido un error desconocido al acceder a %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_NOT_FOUND, "No se ha encontrado %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_BAD_PATH, "%1$s contiene una v\u00eda de acceso no v\u00e1lida." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_TOO_MANY_OPEN, "No se ha podido abrir %1$s porque hay demasiados archivos abiertos." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_ACCESS_DENIED, "Se ha denegado el acceso a %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_INVALID_FILE, "Se ha asociado un descriptor de archivo no v\u00e1lido a %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_REMOVE_CURRENT, "No se ha podido eliminar %1$s porque es el directorio actual." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_DIR_FULL, "No se ha podido crear %1$s porque el directorio est\u00e1 lleno." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_BAD_SEEK, "La b\u00fasqueda ha fallado en %1$s" },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_HARD_IO, "Se ha notificado un error de E/S de hardware al acceder a %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_SHARING, "Se ha producido una infracci\u00f3n de recurso compartido al acceder a %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_LOCKING, "Se ha producido una violaci\u00f3n del sistema de bloqueo al acceder a %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_DISKFULL, "Disco lleno al acceder a %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_EOF, "Se ha intentado acceder a %1$s despu\u00e9s de su final. " },
	{ CwbMriKeys_afxres.AFX_IDS_UNNAMED_FILE, "un archivo sin nombre" },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_NONE, "No se ha producido ning\u00fan error." },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_GENERIC, "Se ha producido un error desconocido al acceder a %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_READONLY, "Se ha intentado escribir en el %1$s de lectura. " },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_ENDOFFILE, "Se ha intentado acceder a %1$s despu\u00e9s de su final. " },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_WRITEONLY, "Se ha intentado leer en el %1$s de lectura. " },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_BADINDEX, "%1$s tiene un formato incorrecto. " },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_BADCLASS, "%1$s conten\u00eda un objeto inesperado. " },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_BADSCHEMA, "%1$s contiene un esquema incorrecto." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_MAPI_LOAD, "No se puede cargar el soporte del sistema de correo." },
	{ CwbMriKeys_afxres.AFX_IDP_INVALID_MAPI_DLL, "El DLL del sistema de correo no es v\u00e1lido." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_MAPI_SEND, "Enviar correo no ha podido enviar el mensaje." },
	{ CwbMriKeys_afxres.AFX_IDS_OCC_SCALEUNITS_PIXELS, "pixels" },
	};

	/**
	 * Overrides the single abstract method of ListResourceBundle. The library calls it the first
	 * time this bundle needs a lookup and builds its map from the returned rows. Later getString
	 * calls on the same bundle instance read that cached map, not this array.
	 */
	@Override
	public Object[][] getContents() {
		// Hands back the field itself, the same array object on each call, rather than building a
		// new table. Because the library caches its map, a row added to the initializer shows up
		// only in a bundle instance loaded after the class is recompiled.
		return m_contents;
	}

}
