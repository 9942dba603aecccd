/*
 * Supplies European Portuguese text for the same 21 message keys as the other bundles in this
 * package, kept as rows of key and translation that ListResourceBundle turns into a lookup map on
 * first use. ResourceBundle.getBundle selects it by the _pt suffix, and it also becomes the parent
 * of the _pt_BR bundle, so a key missing there would be looked up here next. In the taskbar exit
 * warning, the source text \\n\\n stores backslash and n characters rather than line breaks,
 * leaving their rendering to whatever displays the string. The %1$s slots take the user name as
 * the first Formatter argument: String.format(text, "USER01") gives "A alterar palavra-passe para
 * utilizador USER01...".
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg;

import java.util.ListResourceBundle;

/*******************************************************************************
 * Resource Bundle for showing message
 */
@Copyright_pt("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class CwbmResource_ca95msg_pt extends ListResourceBundle {
    /*
     * Contenido mensajes
     */
    private final Object[][] m_contents = {
            //  String literals
            {CwbMriKeys_ca95msg.STR_OK, "OK"},
            {CwbMriKeys_ca95msg.STR_CANCEL, "Cancelar"},
            {CwbMriKeys_ca95msg.STR_DEFAULT_TITLE, "Visualizador de Mensagens do IBM i Access"},
            {CwbMriKeys_ca95msg.STR_MSGBOX_ERROR, "Ocorreu um erro ao tentar mostrar uma caixa de mensagem."},
            {CwbMriKeys_ca95msg.STR_DEF_ABOUT_TITLE, "Acerca do IBM i Access"},
            {CwbMriKeys_ca95msg.STR_VERSION, "Versão"},
            {CwbMriKeys_ca95msg.STR_RELEASE, "Edição"},
            {CwbMriKeys_ca95msg.STR_LEVEL, "Nível de modificação"},
            {CwbMriKeys_ca95msg.STR_CA, "IBM i Access"},
            {CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_WARNING, "Não é aconselhável terminar a aplicação da barra de tarefas do IBM i Access.\\n\\nPretende terminar a aplicação agora?"},
            {CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_TITLE, "Barra de tarefas do IBM i Access"},

            {CwbMriKeys_ca95msg.IDS_DFTUSER_TITLE,             "Informações de início de sessão do IBM i"},
            {CwbMriKeys_ca95msg.IDS_WINDOWS_USERID_MSG,        "O nome de utilizador do Windows não pode ser utilizado como ID de utilizador do IBM i porque contém mais de 10 caracteres. Para utilizar esta opção, terá de definir um novo nome de utilizador do Windows que respeite as convenções do ID de utilizador do IBM i."},
            {CwbMriKeys_ca95msg.IDS_DEFAULT_USERID_MSG,        "Tem de ser especificado um ID de utilizador predefinido quando seleccionar esta opção."},
            {CwbMriKeys_ca95msg.IDS_SIGNON_WAIT_MSG,           "Início de sessão para utilizador %1$s em curso..."},
            {CwbMriKeys_ca95msg.IDS_CHGPWD_WAIT_MSG,           "A alterar palavra-passe para utilizador %1$s..."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_TELNET,             "Para permitir autenticação de cliente de Secure Sockets Layer (SSL) para emulação 5250, é necessário o acesso aos certificados de cliente."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_CA,                 "Para confiar nos certificados utilizados por esta Autoridade de Certificados do IBM i, a Autoridade de Certificados será colocada na base de dados de chaves do Secure Sockets Layer (SSL)."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_UPDATE_JAVA,        "Para actualizar a base de dados da chave Secure Sockets Layer (SSL) para o System i Navigator."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_NOPWD,              "Não foi introduzida nenhuma palavra-passe."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_TITLE,              "Pedido de informação de palavra-passe de base de dados de chaves"},

    };


    /*******************************************************************************
     * Returns the contents of the resource bundle.
     */
    @Override
    public Object[][] getContents() {
        // Hands out the shared array that ListResourceBundle copies into its map on the first
        // getObject, getString or getKeys call; a key absent from these rows makes handleGetObject
        // return null, and getString throws MissingResourceException once the parent bundles also
        // lack it.
        return m_contents;
    }
}
