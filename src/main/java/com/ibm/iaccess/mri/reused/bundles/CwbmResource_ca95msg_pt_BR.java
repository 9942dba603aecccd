/*
 * Supplies Brazilian Portuguese text for the same 21 message keys, as key/translation rows that
 * ListResourceBundle loads into a map the first time any key is requested.
 * ResourceBundle.getBundle picks this class for the pt_BR locale and links the _pt bundle as its
 * parent, so a lookup first checks these rows and falls back to the European Portuguese text only
 * for a key that is not listed here; today both bundles carry the same keys, so no fallback
 * occurs. The %1$s entries expect the user name as the first Formatter argument, so
 * String.format(text, "USER01") gives "Alterando senha para o usuário USER01...". Unlike the other
 * two bundles, the last row has no trailing comma, which changes nothing.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pt_BR;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg;

import java.util.ListResourceBundle;

/*******************************************************************************
 * Resource Bundle for showing message
 */
@Copyright_pt_BR("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class CwbmResource_ca95msg_pt_BR extends ListResourceBundle {
    /*
     * Contenido mensajes
     */
    private final Object[][] m_contents = {
            //  String literals
            {CwbMriKeys_ca95msg.STR_OK, "OK"},
            {CwbMriKeys_ca95msg.STR_CANCEL, "Cancelar"},
            {CwbMriKeys_ca95msg.STR_DEFAULT_TITLE, "Exibidor de Mensagens do IBM i Access"},
            {CwbMriKeys_ca95msg.STR_MSGBOX_ERROR, "Ocorreu um erro ao tentar exibir uma caixa de mensagens."},
            {CwbMriKeys_ca95msg.STR_DEF_ABOUT_TITLE, "Sobre o IBM i Access"},
            {CwbMriKeys_ca95msg.STR_VERSION, "Versão"},
            {CwbMriKeys_ca95msg.STR_RELEASE, "Release"},
            {CwbMriKeys_ca95msg.STR_LEVEL, "Nível de Modificação"},
            {CwbMriKeys_ca95msg.STR_CA, "IBM i Access"},
            {CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_WARNING, "Encerrar o aplicativo da barra de tarefas IBM i Access não é recomendado.\\n\\nDeseja encerrar o aplicativo agora?"},
            {CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_TITLE, "Barra de Tarefas do IBM i Access"},

            {CwbMriKeys_ca95msg.IDS_DFTUSER_TITLE,             "Informações de Conexão do IBM i"},
            {CwbMriKeys_ca95msg.IDS_WINDOWS_USERID_MSG,        "O nome do usuário do Windows não pode ser usado como ID de usuário do IBM i por ter mais de 10 caracteres. Será preciso definir um novo nome de usuário do Windows que siga as convenções de ID de usuário do IBM i para usar essa opção."},
            {CwbMriKeys_ca95msg.IDS_DEFAULT_USERID_MSG,        "Um ID de usuário padrão deve ser especificado ao selecionar esta opção."},
            {CwbMriKeys_ca95msg.IDS_SIGNON_WAIT_MSG,           "Conexão para usuário %1$s em andamento..."},
            {CwbMriKeys_ca95msg.IDS_CHGPWD_WAIT_MSG,           "Alterando senha para o usuário %1$s..."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_TELNET,             "Para permitir a autenticação de cliente Secure Sockets Layer (SSL) para a emulação 5250, é necessário o acesso aos seus certificados de cliente."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_CA,                 "Para confiar nos certificados usados por esta Autoridade de Certificação do IBM i, a Autoridade de Certificação será colocada no banco de dados de chaves Secure Sockets Layer (SSL)."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_UPDATE_JAVA,        "Para atualizar o banco de dados de chaves SSL (Secure Sockets Layer) do System i Navigator."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_NOPWD,              "Nenhuma senha foi digitada."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_TITLE,              "Prompt de Senha do Banco de Dados de Chaves"}
    };


    /*******************************************************************************
     * Returns the contents of the resource bundle.
     */
    @Override
    public Object[][] getContents() {
        // Returns the array field itself; because ListResourceBundle caches its contents after
        // this first call, adding or changing a row here requires building a new bundle instance,
        // for example after ResourceBundle.clearCache, before the change becomes visible.
        return m_contents;
    }
}
