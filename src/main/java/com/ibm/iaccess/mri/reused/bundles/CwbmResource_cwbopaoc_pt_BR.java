/*
 * Supplies Brazilian Portuguese text for one message set by mapping key constants from
 * CwbMriKeys_cwbopaoc to translated strings: window titles, connection states, column headings,
 * menu hints, and validation and sign-on error messages. The class extends ListResourceBundle, so
 * the whole table lives in one array field and getContents hands it to the base class, which
 * builds its key lookup from it. ResourceBundle lookup for the base name CwbmResource_cwbopaoc in
 * the pt_BR locale resolves to this class by its suffix. Keys absent here fall back to parent
 * bundles in the usual ResourceBundle chain. Many values carry positional placeholders that are
 * filled after lookup.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pt_BR;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbopaoc;

import java.util.ListResourceBundle;

@Copyright_pt_BR("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbopaoc_pt_BR extends ListResourceBundle
{
    /**
     * Each row is a key and value pair, and ListResourceBundle casts the key to String when it
     * builds its map. A null key or value makes the base class throw NullPointerException at that
     * point. If a key appears twice, the later row replaces the earlier one, so row order
     * otherwise does not matter. The doubled backslash in "\\n" puts a backslash and the letter n
     * into the value rather than a newline, and every row that breaks lines uses that same form.
     * Menu rows hold a longer description, then "\\n", then a short label, as in "Conecta ...
     * selecionada.\\nConectar".
     */
    private final Object[][] m_contents = {
      {CwbMriKeys_cwbopaoc.IDS_ACCESS_PWD_TITLE, "Especificar Senha de Acesso"},
      {CwbMriKeys_cwbopaoc.IDS_ANY_MSG, "%1$s"},
      {CwbMriKeys_cwbopaoc.IDS_ASYNC_AUTH_COMM_ERROR, 
        "Erro de comunicação ao tentar validar o ID do Usuário e a senha das ferramentas DST. Deseja tentar novamente?"},
      {CwbMriKeys_cwbopaoc.IDS_ASYNC_AUTH_FAILURE, 
        "O ID do Usuário ou a senha das ferramentas DST não é válido. Deseja tentar novamente?"},
      {CwbMriKeys_cwbopaoc.IDS_COMM_ERROR_CONNECTING, 
        "Erro de comunicação ao validar a conexão com %1$s\\nCódigo de erro: %2$s"},
      {CwbMriKeys_cwbopaoc.IDS_COMPLETE, "Concluir"},
      {CwbMriKeys_cwbopaoc.IDS_CONFIGURATION_COL, "Configuração"},
      {CwbMriKeys_cwbopaoc.IDP_SOCKETS_INIT_FAILED, "A inicialização dos soquetes do Windows falhou."},
      {CwbMriKeys_cwbopaoc.IDS_DUPLICATE_SYSNAME, "O nome do sistema %1$s já foi usado."},
      {CwbMriKeys_cwbopaoc.IDS_GATE1INVCHAR, 
        "O endereço do gateway de serviço contém um ou mais caracteres que não são válidos."},
      {CwbMriKeys_cwbopaoc.IDS_GATE1INVFORMAT, 
        "O endereço do gateway de serviço não é válido. Ele deve ser uma seqüência de quatro números de 3 dígitos, no intervalo de 0 a 255, separado por pontos."},
      {CwbMriKeys_cwbopaoc.IDS_GATE1NULL, "Insira o endereço de um gateway de serviço."},
      {CwbMriKeys_cwbopaoc.IDS_HOST_CLOSED_SOCKET, "O sistema %1$s fechou abruptamente a conexão."},
      {CwbMriKeys_cwbopaoc.IDS_PROFILE_CREATE_ERROR, 
        "Erro no perfil da estação de trabalho do emulador %1$s.  A sessão de emulador não será iniciada."},
      {CwbMriKeys_cwbopaoc.IDS_PROPERTY_TITLE, "Propriedades do Operations Console"},
      {CwbMriKeys_cwbopaoc.IDS_PW_INVALID, "A senha digitada não é válida.\\nDigite uma senha válida."},
      {CwbMriKeys_cwbopaoc.IDS_RCP, "Painel de controle"},
      {CwbMriKeys_cwbopaoc.IDS_RESTRICTEDUSER, 
        "O nome de usuário do PC (%1$s) não possui a autoridade de modificar, excluir ou criar configurações do Console de Operações.  Entre em contato com o administrador do PC para a autoridade."},
      {CwbMriKeys_cwbopaoc.IDS_CONNECTION_COL, "Conexão"},
      {CwbMriKeys_cwbopaoc.IDS_CONNECTION_WIZARD_TITLE, "Configurar o IBM i Operations Console"},
      {CwbMriKeys_cwbopaoc.IDS_CONSOLE, "Console"},
      {CwbMriKeys_cwbopaoc.IDS_CONSOLE_SESSION_FAILED, 
        "A sessão do console está indisponível %1$s.\\n%2$s"},
      {CwbMriKeys_cwbopaoc.IDS_STATE_CONNECTED, "Conectado"},
      {CwbMriKeys_cwbopaoc.IDS_STATE_CONNECTING, "Conectando"},
      {CwbMriKeys_cwbopaoc.IDS_STATE_RECONNECTING, "Reconectando"},
      {CwbMriKeys_cwbopaoc.IDS_STATE_DISCONNECTED, "Desconectado"},
      {CwbMriKeys_cwbopaoc.IDS_STATE_DISCONNECTING, "Desconectando"},
      {CwbMriKeys_cwbopaoc.IDS_RESYNC_ERR, 
        "A senha do dispositivo de ferramentas de serviço do PC e a senha do dispositivo de ferramentas de serviço do sistema não correspondem.\\nO ID do dispositivo de ferramenta de serviço %1$s já está em uso ou a senha deve ser reconfigurada no sistema.\\n\\n"},
      {CwbMriKeys_cwbopaoc.IDS_INACTIVE_CPANEL, "Inativo"},
      {CwbMriKeys_cwbopaoc.IDS_SERVICE_DEVICE, "Especificar o ID do Dispositivo das Ferramentas de Serviços"},
      {CwbMriKeys_cwbopaoc.IDS_SPECIFY_PARTITION, "Especifique o número da partição."},
      {CwbMriKeys_cwbopaoc.IDS_STATUS_COL, "Status"},
      {CwbMriKeys_cwbopaoc.ID_MENU_CONNECT, "Conecta à conexão do Operations Console selecionada.\\nConectar"},
      {CwbMriKeys_cwbopaoc.ID_MENU_DISCONNECT, "Desconecta da conexão do Operations Console selecionada.\\nDesconectar"},
      {CwbMriKeys_cwbopaoc.ID_MENU_DELETE, "Exclui a conexão selecionada.\\nExcluir"},
      {CwbMriKeys_cwbopaoc.ID_MENU_CONSOLE, "Exibe o console do sistema para a conexão selecionada.\\nConsole"},
      {CwbMriKeys_cwbopaoc.ID_MENU_CPANEL, "Exibe o painel de controle remoto para a conexão selecionada.\\nPainel de Controle Remoto"},
      {CwbMriKeys_cwbopaoc.ID_MENU_MESSAGES, "Exibir mensagens."},
      {CwbMriKeys_cwbopaoc.ID_MENU_CONFIGURE_NEW, "Configurar uma nova conexão do Operations Console.\\nNovo"},
      {CwbMriKeys_cwbopaoc.ID_MENU_DISCOVER, "Localizar sistemas próximos.\\nDescobrir"},
      {CwbMriKeys_cwbopaoc.ID_APP_EXIT, "Sair do IBM i Operations Console"},
      {CwbMriKeys_cwbopaoc.ID_HELP, "Exibir Ajuda"},
      {CwbMriKeys_cwbopaoc.IDS_PANEL_TITLE, "Painel de Controle Remoto - %1$s Partição %2$s"},
      {CwbMriKeys_cwbopaoc.IDS_PARTITION_COL, "Partição"},
      {CwbMriKeys_cwbopaoc.IDS_PASSWORD_2LONG, 
        "O comprimento da senha era maior que o máximo permitido.\\nDigite uma senha mais curta.\\nGeralmente, a senha tem entre 6 e 128 caracteres."},
      {CwbMriKeys_cwbopaoc.IDS_PASSWORD_2SHORT, 
        "O comprimento da senha era menor que o mínimo permitido.\\nDigite uma senha mais longa.\\nGeralmente, a senha tem entre 6 e 128 caracteres."},
      {CwbMriKeys_cwbopaoc.IDS_PASSWORD_EXPIRED, "Senha para %1$s expirada.\\nDeseja alterar sua senha agora?"},
      {CwbMriKeys_cwbopaoc.IDS_PASSWORD_INVALID_DISABLE, 
        "A senha digitada não era válida.\\nSeu ID do usuário será desativado na próxima senha não válida.\\nDigite uma senha válida."},
      {CwbMriKeys_cwbopaoc.IDS_PASSWORD_REUSED, 
        "A senha digitada foi usada anteriormente.\\nDigite uma nova senha."},
      {CwbMriKeys_cwbopaoc.IDS_PENDING_AUTHORIZATION, "Autorização Pendente"},
      {CwbMriKeys_cwbopaoc.IDS_POWEROFF, 
        "O painel de controle remoto não pode ser utilizado para reinicializar o sistema. Tem certeza de que deseja desligar?"},
      {CwbMriKeys_cwbopaoc.IDS_INPUT_FIELD_NOT_VALID, 
        "O campo de entrada %1$s possui dados que não são válidos.\\nDigite dados válidos para este campo."},
      {CwbMriKeys_cwbopaoc.IDS_INTERFACE_INFO, "Especificar Informações sobre a Interface"},
      {CwbMriKeys_cwbopaoc.IDS_INVALID_DEVICE_ID, "Especifique o ID de um dispositivo das ferramentas de serviços."},
      {CwbMriKeys_cwbopaoc.IDS_INVALID_SYSNAME, "Especifique um nome de sistema válido."},
      {CwbMriKeys_cwbopaoc.IDS_INVALID_SYSTEM_SN, "Digite um número de série válido do sistema."},
      {CwbMriKeys_cwbopaoc.IDS_IPINVCHAR, 
        "O endereço TCP/IP contém um ou mais caracteres que não são válidos."},
      {CwbMriKeys_cwbopaoc.IDS_IPINVFORMAT, 
        "O endereço TCP/IP não é válido. Ele deve ser uma seqüência de quatro números de 3 dígitos, no intervalo de 0 a 255, separados por pontos."},
      {CwbMriKeys_cwbopaoc.IDS_IPNULL, "Insira um endereço TCP/IP."},
      {CwbMriKeys_cwbopaoc.IDS_LAN_TEXT, 
        "Um ou mais PCs em uma rede podem agir, um por vez, como console para o sistema ou como partição."},
      {CwbMriKeys_cwbopaoc.IDS_MISMATCH_SDI_PW, 
        "Falha na confirmação da senha de acesso.  A senha de acesso e a senha de confirmação não correspondem.\\n\\nDigite as senhas novamente."},
      {CwbMriKeys_cwbopaoc.IDS_NO, "Não"},
      {CwbMriKeys_cwbopaoc.IDS_NOACCESS_PW, 
        "A senha de acesso não foi digitada.\\nDigite uma senha de acesso para proteger a senha e o ID do dispositivo de ferramentas de serviço do Operations Console."},
      {CwbMriKeys_cwbopaoc.IDS_NOCOLUMN_MOVE, "A coluna Conexão não pode ser movida ou ocultada."},
      {CwbMriKeys_cwbopaoc.IDS_NOT_AVAILABLE, "Não Disponível"},
      {CwbMriKeys_cwbopaoc.IDS_SUBNETINVCHAR, 
        "A máscara de sub-rede contém um ou mais caracteres que não são válidos."},
      {CwbMriKeys_cwbopaoc.IDS_SUBNETINVFORMAT, 
        "O endereço da máscara de sub-rede não é válida. Ele deve ser uma seqüência de 4 números de 3 dígitos, no intervalo de 0 a 255, separados por pontos."},
      {CwbMriKeys_cwbopaoc.IDS_SUBNETNULL, "Insira uma máscara de sub-rede."},
      {CwbMriKeys_cwbopaoc.IDS_SYSTEM_NAME, "Especificar o Nome do Host de Serviço"},
      {CwbMriKeys_cwbopaoc.IDS_TERM_NEXT_CONNECT, 
        "Os valores definidos por meio do diálogo Propriedades não serão configurados até a próxima conexão."},
      {CwbMriKeys_cwbopaoc.IDS_UNAUTH_SESSION, "A conexão ao sistema não é segura."},
      {CwbMriKeys_cwbopaoc.IDS_USER_ID_DISABLED, 
        "O ID do usuário %1$s está desativado.\\nConsulte o administrador do sistema."},
      {CwbMriKeys_cwbopaoc.IDS_USER_ID_INVALID, 
        "O ID do usuário digitado não é válido.\\nDigite um ID de usuário válido."},
      {CwbMriKeys_cwbopaoc.IDS_USER_ID_LEN_INVALID, 
        "O comprimento do ID de usuário digitado não era válido.\\nDigite um ID de usuário válido."},
      {CwbMriKeys_cwbopaoc.IDS_USER_ID_PW_MISSING, 
        "O ID do usuário ou a senha estava ausente.  Digite um ID do usuário e uma senha válidos."},
      {CwbMriKeys_cwbopaoc.IDS_USER_ID_UNKNOWN, 
        "O ID do usuário digitado era desconhecido.\\nDigite um ID de usuário válido."},
      {CwbMriKeys_cwbopaoc.IDS_USER_NOT_AUTHORIZED, "O usuário %1$s não está autorizado a executar esta operação."},
      {CwbMriKeys_cwbopaoc.IDS_CURRENT_ACCESS_PASSWORD_BAD, 
        "A senha de acesso atual digitada não é válida.\\nDigite a senha de acesso válida."},
      {CwbMriKeys_cwbopaoc.IDS_DELETE_CONFIG, "Tem certeza de que deseja excluir a configuração para %1$s?"},
      {CwbMriKeys_cwbopaoc.IDS_DELETE_SRC_FILE, 
        "Tem certeza de que deseja excluir o arquivo histórico SRC para a configuração %1$s?"},
      {CwbMriKeys_cwbopaoc.IDS_DELETE_SRC_UNABLE, "Não foi possível localizar ou excluir o arquivo histórico SRC %1$s."},
      {CwbMriKeys_cwbopaoc.IDS_DEVICE_DISABLED_ERR, "Seu ID do dispositivo de ferramenta de serviço %1$s está desativado."},
      {CwbMriKeys_cwbopaoc.IDS_DEVICE_NOT_FOUND_ERR, "O ID do dispositivo de ferramenta de serviço %1$s não foi localizado no sistema %2$s."},
      {CwbMriKeys_cwbopaoc.IDR_MAINFRAME, "IBM i Operations Console"},
      {CwbMriKeys_cwbopaoc.ID_MENU_PROPERTIES, "Altere a configuração de uma conexão do Operations Console.\\nPropriedades"},
      {CwbMriKeys_cwbopaoc.ID_SINGLE_SIGNON, "Tenta utilizar a senha de acesso e a senha das ferramentas DST para todas as conexões selecionadas."},
      {CwbMriKeys_cwbopaoc.ID_SRC_HISTORY, "Exibir o histórico dos Códigos de Referência do Sistema"},
      {CwbMriKeys_cwbopaoc.ID_WARNINGS_PROMPT, "Exibe o aviso e as mensagens de confirmação"},
      {CwbMriKeys_cwbopaoc.ID_SRC_DELETE, "Limpar o arquivo do Histórico SRC para esta configuração"},
      {CwbMriKeys_cwbopaoc.ID_ALL_SRC_HISTORY, "Exibir todo o Histórico SRC a partir do IPL inicial."},
      {CwbMriKeys_cwbopaoc.ID_EXPAND_DBLCLK, "Clicar duas vezes em um configuração expandirá a visualização."},
      {CwbMriKeys_cwbopaoc.ID_CONNECT_DBLCLK, "Clicar duas vezes em uma conexão fará com que ela seja tentada."},
      {CwbMriKeys_cwbopaoc.ID_SHOWALLCONFIGS, "Configurações ocultas serão mostradas."},
      {CwbMriKeys_cwbopaoc.IDS_USE_SINGLE_SIGNON, "Utilizar Conexão Única"},
      {CwbMriKeys_cwbopaoc.IDS_WELCOME, "Bem-vindo"},
      {CwbMriKeys_cwbopaoc.IDS_YES, "Sim"},
      {CwbMriKeys_cwbopaoc.IDR_HIDECOL_H, "Ocultar esta coluna"},
    };

    /**
     * ListResourceBundle declares getContents as protected and abstract, and this override widens
     * it to public. The base class calls it when it first needs its lookup table, not at
     * construction. It then keeps the map it builds, so later getString or getObject calls with
     * these keys are answered from that map. A key not found there is passed on to the parent
     * bundle, and if no bundle in the chain has it, MissingResourceException is thrown.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the field itself on every call, without copying, so the base class and any other
        // caller see the one shared array. Values come back as raw patterns, and the placeholders
        // use java.util.Formatter positional syntax, so an argument is found by its index, not by
        // its place in the sentence. For example, formatting IDS_PANEL_TITLE with "SYS1" and "2"
        // gives "Painel de Controle Remoto - SYS1 Partição 2". Formatting IDS_ANY_MSG, which is
        // only "%1$s", gives back its first argument unchanged.
        return m_contents;
    }
}
