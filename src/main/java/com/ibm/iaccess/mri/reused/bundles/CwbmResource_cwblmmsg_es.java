/*
 * Maps each license-manager message key from CwbMriKeys_cwblmmsg to its Spanish text, for
 * java.util.ResourceBundle to serve. Under the standard naming rule, the _es suffix makes this the
 * bundle for Spanish locales. Its table comes from getContents once per instance and is turned
 * into a lookup map. Keys it lacks are resolved through the parent chain.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwblmmsg;

import java.util.ListResourceBundle;

/**
 * Every entry is a two-element row of key and text. A null in either place makes
 * ListResourceBundle throw a NullPointerException, and a repeated key keeps its last text. The
 * Spanish messages write return codes as cr, cr1, cr2 and crPrinc. They still use positional
 * specifiers, so for CWBLM0040 the first argument fills crPrinc, the second cr and the third cr2.
 * The communications-error entry is just its single argument. The two license labels carry a
 * leading space inside the value.
 */
@Copyright_es("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwblmmsg_es extends ListResourceBundle {
	// @formatter:off
	private final Object[][] m_contents = { 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_USE, "CWBLM0001 - Aviso: no se ha podido forzar la liberación de la licencia, la licencia está en uso" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_NOEXIST, "CWBLM0002 - Aviso: no se ha podido liberar la licencia ya que no se ha solicitado la licencia" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_CONTINUE, "CWBLM0003 - Aviso, licencia otorgada, sin embargo se ha excedido el número de licencias disponibles de IBM i Access" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_GRACE, "CWBLM0004 - Aviso, licencia otorgada sin periodo de gracia para IBM i Access" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_INTERNAL_LICENSE_ERROR, "CWBLM0011 - Se ha producido un error de licencia interno, cr = %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_SERVER_NOEXIST, "CWBLM0012 Error: no puede acceder a %1$s porque el servidor de host no está en la memoria de licencia" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR, "%1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR2, "CWBLM0013 - Se ha producido un error en las comunicaciones. No hay más información disponible" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_PRE_V3R1, "CWBLM0014 - Error: no es posible conectarse a un release anterior a V3R1 OS/400" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_LICENSE_HANDLE, "CWBLM0015 - La petición de licencia ha utilizado un identificador de licencia incorrecto" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_NO_LICENSE, "CWBLM0017 - Error: no se puede acceder a la información de licencia del servidor de sistema principal. cr2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_BAD_REQUEST, "CWBLM0018 - Error: el servidor host no puede entender la petición. cr2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_FAIL, "CWBLM0019 - Error: el host ha devuelto la petición de licencia y esta ha fallado. cr2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_ALL_LICENSES_IN_USE, "CWBLM0020 - Error: todas las licencias de IBM i Access están actualmente en uso. cr2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_REQUEST, "CWBLM0030 - Error: el servidor del host ha devuelto un error de petición no válida. cr1= %1$s  cr2= %2$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_DATA_CONVERSION, "CWBLM0031 - Error: el servidor del host ha devuelto un error de conversión de datos. cr1= %1$s  cr2= %2$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_INTERNAL, "CWBLM0032 - Error: el servidor del host ha devuelto un error interno de licencia. cr1= %1$s  cr2= %2$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_UNKNOWN, "CWBLM0040 - Error desconocido. crPrinc= %1$s  cr= %2$s  cr2= %3$s" },
        { CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_ERROR, " Error de licencia"},
        { CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_WARNING, " Aviso de licencia"}
	};
	// @formatter:on

	@Override
	public Object[][] getContents()
	{
		// Passes out the array field as is. ListResourceBundle builds its lookup map from it at
		// first use.
		return m_contents;
	}
}
