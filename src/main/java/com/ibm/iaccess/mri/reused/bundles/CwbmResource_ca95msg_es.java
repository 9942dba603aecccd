/*
 * Supplies the Spanish texts for the ca95msg message keys as a ListResourceBundle, with one array
 * pairing each key constant with its translated string. ResourceBundle.getBundle picks this class
 * for a Spanish locale by the _es suffix on its name. It calls getContents once, on the first
 * lookup, and keeps the pairs in a map that later getString calls read. The texts cover message
 * box buttons and titles, the About box, the taskbar exit prompt, sign-on progress and SSL key
 * database password prompts.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_es;
import static com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg.*;

import java.util.ListResourceBundle;

/**
 * A key missing here is looked up in the parent bundle, such as the one for the bare base name, so
 * it still resolves if the parent has it.
 */
@Copyright_es(
        "Licensed Materials - Property of IBM\n"
                + "5733-XJ1\n"
                + "(C) Copyright IBM Corp. 2012, 2017.\n"
                + "All Rights Reserved.\n"
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca95msg_es extends ListResourceBundle {
    /**
     * ListResourceBundle calls this itself. Each row needs a String key and a non-null value, or
     * the first lookup throws ClassCastException or NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the field itself, not a copy, and the superclass reads it only once.
        return contents;
    }

    /**
     * Row order does not affect lookup, but a key listed twice keeps only its later value. %1$s is
     * a Formatter position, so String.format(text, "ABC") on the sign-on entry yields "Inicio de
     * sesión del usuario ABC en curso...". The \\n\\n in the exit warning puts a backslash and n,
     * twice, into the string, not line breaks.
     */
    private final Object[][] contents = {

            {STR_OK, "Aceptar"}, {STR_CANCEL, "Cancel"},
            {STR_DEFAULT_TITLE, "Visualizador de mensajes de IBM i Access"},
            {STR_MSGBOX_ERROR,
                            "Se ha producido un error al intentar visualizar un recuadro de mensaje."},
            {STR_DEF_ABOUT_TITLE, "Acerca de IBM i Access"}, {STR_VERSION, "Version"},
            {STR_RELEASE, "Liberar"}, {STR_LEVEL, "Nivel de modificación"},
            {STR_CA, "IBM i Access"},
            {STR_TASKBAR_EXIT_WARNING,
                            "No es recomendable finalizar la barra de tareas de IBM i Access.\\n\\n"
                                            + "¿Desea finalizar la aplicación en este momento?"},
            {STR_TASKBAR_EXIT_TITLE, "Barra de tareas de IBM i Access"},

            /** Default title string. */
            {IDS_DFTUSER_TITLE, "Información de inicio de sesión de IBM i"},

            /** Error message for Windows user id too long for an iSeries user id */
            {IDS_WINDOWS_USERID_MSG,
                            "El nombre de usuario de Windows no puede utilizarse como un ID de usuario "
                                            + "de IBM i, ya que contiene más de 10 caracteres. Tendrá que definir un "
                                            + "nombre de usuario de Windows nuevo que siga los convenios de ID de " + "usuario de IBM i para poder utilizar esta opción. "},

            /** Error message for no user id specified on selection do default */
            {IDS_DEFAULT_USERID_MSG,
                            "Debe especificarse un ID de usuario por omisión al seleccionar esta opción."},

            /** Progress message while the user is signing on. */
            {IDS_SIGNON_WAIT_MSG, "Inicio de sesión del usuario %1$s en curso..."},

            /** Progress message while the user's password is being changed. */
            {IDS_CHGPWD_WAIT_MSG, "Cambiando la contraseña del usuario %1$s... "},

            /** Client certificates are needed for 5250 SSL client authentication. */
            {IDS_SSLPWD_TELNET,
                            "Para permitir la autenticación de cliente SSL (Capa de "
                                            + "Sockets Segura) para la emulación 5250, se requiere el acceso a "
                                            + "sus certificados de cliente."},

            /** Setup CA (Certifying Authority) certificate. */
            {IDS_SSLPWD_CA,
                            "Para establecer los certificados de confianza utilizados por esta "
                                            + "autoridad certificadora de IBM i, la autoridad certificado será "
                                            + "colocada en la base de datos de claves SSL (capa de sockets segura)."},

            /** Update Java SSL key data base. */
            {IDS_SSLPWD_UPDATE_JAVA,
                            "Para renovar la base de datos de claves SSL (capa de sockets segura) "
                                            + "de System i Navigator."},

            /** No password specified */
            {IDS_SSLPWD_NOPWD, "No se ha especificado ninguna contraseña."},

            /** SSL Password Dialog */
            {IDS_SSLPWD_TITLE, "Solicitud de contraseña de base de datos de claves"}
    };
}
