/*
 * Supplies Brazilian Portuguese text for the shared Swing user-interface strings. It is a
 * java.util.ListResourceBundle that pairs each key constant from AcsMriKeys_commonswing with a
 * translated string. ResourceBundle.getBundle selects this class for the pt_BR locale by matching
 * the _pt_BR suffix of the class name, so renaming or moving the class breaks that lookup. The
 * table in m_contents reaches ListResourceBundle through getContents, which builds a key-to-value
 * map from it. Any key absent here is looked up in the parent bundles of the locale fallback chain
 * instead.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt_BR;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * <p>
 * Resource bundle for the common swing messages in Brazilian Portuguese (pt_BR).
 * </p>
 */
@Copyright_pt_BR("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_commonswing_pt_BR extends ListResourceBundle
{
   /**
    * Each row is a pair: the key comes first and its translated value second. The key must be a
    * non-null String and the value non-null, or ListResourceBundle rejects the row when it builds
    * its map. Row order has no effect on lookup, but every key must be distinct, because a
    * repeated key leaves only one of its values reachable. Values are returned exactly as written
    * here, including ampersands, leading or trailing spaces (as in "Versão Atual    "), and "\n"
    * or "\t". Placeholders such as %1$s use java.util.Formatter indexed syntax. For example,
    * KEY_INPUT_TOO_LONG formatted with "campo", 40, 52 names 40 as the limit and 52 as the current
    * length.
    */
   private final Object m_contents[][] = 
   {
      { AcsMriKeys_commonswing.BUTTON_APPLY, "&Aplicar" }, 
      { AcsMriKeys_commonswing.BUTTON_BROWSE, "&Procurar" }, 
      { AcsMriKeys_commonswing.BUTTON_CANCEL, "&Cancelar" }, 
      { AcsMriKeys_commonswing.BUTTON_HELP, "&Ajuda" }, 
      { AcsMriKeys_commonswing.BUTTON_OK, "&OK" }, 
      { AcsMriKeys_commonswing.BUTTON_RESET, "&Redefinir" }, 
      { AcsMriKeys_commonswing.BUTTON_SAVE, "&Salvar" }, 
      { AcsMriKeys_commonswing.KEY_ABOUT_TARGET, "Sobre o %1$s" }, 
      { AcsMriKeys_commonswing.KEY_ACTIONS, "Ações" }, 
      { AcsMriKeys_commonswing.KEY_BUILD_ID, "ID da construção: %1$s" }, 
      { AcsMriKeys_commonswing.KEY_BUILD_VERSION, "Versão de construção: %1$s" }, 
      { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT, "Raiz de Configuração" }, 
      { AcsMriKeys_commonswing.KEY_CONNECTIONS, "Conexões" }, 
      { AcsMriKeys_commonswing.KEY_CONSOLE, "Console" }, 
      { AcsMriKeys_commonswing.KEY_DATABASE, "Banco de Dados" }, 
      { AcsMriKeys_commonswing.KEY_CONSOLE_5250, "Console 5250" }, 
      { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP, 
"<html><b>Console 5250</b> inicia uma sessão de exibição 5250 para o console do sistema selecionado.  Esta tarefa requer uma configuração do sistema para um console <b>LAN</b> ou um console <b>HMC</b>.<p>O <b>Console LAN</b> é para gerenciar um único sistema e inclui os seguintes recursos:<ul><li>uma marca d'água opcional que contém a palavra Console.</li><li>uma barra de console opcional que exibe o tipo de sistema, modelo, número de série, partição, Modo IPL atual e Códigos de Referência do Sistema (SRC).</li></ul>Para incluir ou alterar uma configuração do sistema para um console <b>LAN</b>, selecione <b>Configurações do Sistema</b> das tarefas <b>Gerenciamento</b>.  Na guia <b>Console</b>, selecione <b>Console LAN</b> e insira o <b>Nome do host de serviço</b>.O <p>Hardware Management Console (<b>HMC</b>) é para gerenciar vários sistemas ou partições.<p>Para incluir ou alterar uma configuração do sistema para um console HMC, selecione <b>Configurações do Sistema</b> das tarefas <b>Gerenciamento</b>.  Na guia <b>Console</b>, selecione <b>Console HMC 5250</b> e insira o <b>Nome do host / Endereço IP</b>.</html>" }, 
      { AcsMriKeys_commonswing.KEY_CONSOLE_HELP, 
"As tarefas do <html><b>Console</b> fornecem acesso aos consoles para seus sistemas IBM i.  Informações adicionais estão disponíveis para cada tarefa movendo o cursor sobre a tarefa ou usando as teclas de setas para navegar entre as tarefas.<p>As tarefas neste grupo requerem uma configuração do sistema com uma configuração do console.  Para incluir ou alterar uma configuração do sistema, selecione <b>Configurações do Sistema</b> das tarefas <b>Gerenciamento</b>.</html>" }, 
      { AcsMriKeys_commonswing.KEY_CONSOLE_VCP, "Painel de Controle Virtual" }, 
      { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP, 
"O <html><b>Painel de Controle Virtual (VCP)</b> permite visualizar informações sobre o sistema que normalmente estão disponíveis apenas do painel de controle.  As informações que podem ser visualizadas usando o VCP incluem:<ul><li>Tipo de máquina, modelo, número de série e número de partição</li><li>Modo IPL (Carregamento Inicial de Programas): Normal, Manual</li><li>Tipo de IPL: A, B, C, D</li><li>Códigos de Referência do Sistema (SRCs) para o IPL atual</li><li>Estado da conexão VCP para o sistema</li></ul>O VCP também permite executar certas funções de serviço, como modificar o modo de IPL, reiniciar o sistema e ativar Ferramentas de Serviço Dedicadas.<p>Esta tarefa requer uma configuração do sistema com o <b>Nome do host de serviço</b> especificado para o <b>Console LAN</b>.  Para incluir ou alterar uma configuração do sistema, selecione <b>Configurações do Sistema</b> das tarefas <b>Gerenciamento</b>.  O <b>Nome do host de serviço</b> para o <b>Console LAN</b> pode ser especificado na guia <b>Console</b>.</html>" }, 
      { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY, "Diretório de Dumps" }, 
      { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE, "Ativar modo de acessibilidade" }, 
      { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS, "Ativar painel de descrição" }, 
      { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS, "Ativar mensagens de dica de ferramenta" }, 
      { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES, "Encerrar Todos os Processos" }, 
      { AcsMriKeys_commonswing.KEY_GENERAL, "Geral" }, 
      { AcsMriKeys_commonswing.KEY_GENERAL_HELP, 
"<html>As tarefas <b>Geral</b> são as tarefas mais comumente usadas.  Informações adicionais estão disponíveis para cada tarefa movendo o cursor sobre a tarefa ou usando as teclas de setas para navegar entre as tarefas.<p>As tarefas neste grupo requerem uma configuração do sistema. Para incluir ou alterar uma configuração do sistema, selecione <b>Configurações do Sistema</b> das tarefas <b>Gerenciamento</b>.</html>" }, 
      { AcsMriKeys_commonswing.KEY_DATABASE_HELP, 
"<html>Tarefas do <b>banco de dados</b> permitem acessar e analisar seus bancos de dados DB2 for i</html>" }, 
      { AcsMriKeys_commonswing.KEY_HMI, "Hardware Management Interface" }, 
      { AcsMriKeys_commonswing.KEY_HMI_1, "Hardware Management Interface 1" }, 
      { AcsMriKeys_commonswing.KEY_HMI_2, "Hardware Management Interface 2" }, 
      { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP, 
"Especifique o nome do host ou o endereço IP para Hardware Management Interface. Um navegador da web é ativado usando https. Uma porta específica pode ser incluída, se necessário." }, 
      { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME, "Intervalo de atualização de licença (minutos):" }, 
      { AcsMriKeys_commonswing.KEY_HOST_NAME, "Nome do Host:" }, 
      { AcsMriKeys_commonswing.KEY_INFORMATION, "Informações" }, 
      { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG, "%1$s\nO valor de entrada não pode ser mais longo que %2$s caracteres.\nO comprimento atual é %3$s caracteres." }, 
      { AcsMriKeys_commonswing.KEY_LAUNCHING, "Ativando %1$s" }, 
      { AcsMriKeys_commonswing.KEY_L1C, "Navigator for i" }, 
      { AcsMriKeys_commonswing.KEY_L1C_HELP, 
"<html><b>Navigator for i</b> ativa o navegador da web padrão para exibir a página de conexão do <b>Navigator for i</b> para o sistema selecionado.  <b>Navigator for i</b> é um console de gerenciamento de sistema com todos os recursos que é integrado ao sistema operacional IBM i. <b>Navigator for i</b> é uma interface gráfica baseada na web para acessar e gerenciar recursos e tarefas usando um navegador da web.<p>As tarefas de gerenciamento de sistema no <b>Navigator for i</b> incluem Tarefas do Sistema, Operações Básicas, Gerenciamento de Trabalho, Configuração e Serviço, Rede, Administração do Servidor Integrado, Segurança, Usuários e Grupos, Bancos de Dados, Gerenciamento de Diário, Desempenho, Sistemas de Arquivos, Configurações de Internet e mais.<p>Esta tarefa requer uma configuração do sistema.  Para incluir ou alterar uma configuração do sistema, selecione <b>Configurações do Sistema</b> das tarefas <b>Gerenciamento</b>.</html>" }, 
      { AcsMriKeys_commonswing.KEY_LAN_CONSOLE, "Console LAN / Painel de Controle Virtual" }, 
      { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS, "Configurações Locais" }, 
      { AcsMriKeys_commonswing.KEY_LOCALE, "Código de idioma:" }, 
      { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL, "Nível de log:" }, 
      { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY, "Diretório de Logs" }, 
      { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE, "Console HMC 5250" }, 
      { AcsMriKeys_commonswing.KEY_MANAGEMENT, "Gerenciamento" }, 
      { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP, 
"<html>As tarefas de <b>Gerenciamento</b> definem e consolidam configurações para seus sistemas IBM i.  Informações adicionais estão disponíveis para cada tarefa movendo o cursor sobre a tarefa ou usando as teclas de setas para navegar entre as tarefas.</html>" }, 
      { AcsMriKeys_commonswing.KEY_MB_SIZE, "%1$s MB" }, 
      { AcsMriKeys_commonswing.KEY_NOTES, "Notas" }, 
      { AcsMriKeys_commonswing.KEY_PATH_COLON, "Caminho:" }, 
      { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED, "Não é possível ativar %1$s para o sistema %2$s porque a configuração do sistema atual não é aplicável para esta tarefa." }, 
      { AcsMriKeys_commonswing.KEY_PRODUCT_NAME, "IBM i Access Client Solutions" }, 
      { AcsMriKeys_commonswing.KEY_PROVIDED_BY, "Fornecido por" }, 
      { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM, "Você deve selecionar ou criar uma configuração do sistema para usar %1$s." }, 
      { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY, "Diretório de Serviço" }, 
      { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME, "Nome das ferramentas de serviço:" }, 
      { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE, "Página Inicial de Suporte" }, 
      { AcsMriKeys_commonswing.KEY_SYSTEM, "Sistema:" }, 
      { AcsMriKeys_commonswing.KEY_TOOLS, "Ferramentas" }, 
      { AcsMriKeys_commonswing.KEY_USE_SSL, "Usar soquetes seguros" }, 
      { AcsMriKeys_commonswing.KEY_UTILITIES, "Utilitários" }, 
      { AcsMriKeys_commonswing.KEY_UTILITIES_HELP, "Ajuda de Utilitários" }, 
      { AcsMriKeys_commonswing.KEY_VALUE, "Valor" }, 
      { AcsMriKeys_commonswing.KEY_VERSION, "Versão:  %1$s" }, 
      { AcsMriKeys_commonswing.KEY_VRM_FULL, "Versão %1$s  Liberação %2$s  Modificação %3$s" }, 
      { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION, 
"<html><h3><b>Bem-vindo ao IBM i Access Client Solutions</b></h3>O IBM i Access Client Solutions fornece uma interface independente de plataforma que consolida as tarefas mais comuns para usar e gerenciar seu sistema IBM i.  Informações adicionais sobre cada tarefa estão disponíveis movendo o cursor sobre a tarefa ou usando as teclas tab e de seta para navegar entre grupos e tarefas.  Para selecionar uma tarefa, clique na tarefa ou use as teclas tab e de seta para navegar para uma tarefa e, em seguida, pressione a tecla Insira.<p>Para iniciar, inclua uma configuração do sistema para cada sistema IBM i que deseja usar ou gerenciar.  Para incluir uma configuração do sistema, selecione <b>Configurações do Sistema</b> das tarefas <b>Gerenciamento</b>.</p></html>" }, 
      { AcsMriKeys_commonswing.MENU_ADVANCED, "Avançado" }, 
      { AcsMriKeys_commonswing.MENU_EDIT, "&Editar" }, 
      { AcsMriKeys_commonswing.MENU_ACTIONS, "A&ções" }, 
      { AcsMriKeys_commonswing.MENU_FILE, "A&rquivo" }, 
      { AcsMriKeys_commonswing.MENU_HELP, "&Ajuda" }, 
      { AcsMriKeys_commonswing.MENU_VIEW, "E&xibir" }, 
      { AcsMriKeys_commonswing.MENU_TOOLS, "&Ferramentas" }, 
      { AcsMriKeys_commonswing.MENUITEM_ABOUT, "Sobre" }, 
      { AcsMriKeys_commonswing.MENUITEM_COPY, "Copiar" }, 
      { AcsMriKeys_commonswing.MENUITEM_CUT, "Recortar" }, 
      { AcsMriKeys_commonswing.MENUITEM_EXIT, "Sair" }, 
      { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS, "Exportar sistemas..." }, 
      { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS, "Conteúdo da Ajuda" }, 
      { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS, "Importar sistemas..." }, 
      { AcsMriKeys_commonswing.MENUITEM_NEW, "Novo" }, 
      { AcsMriKeys_commonswing.MENUITEM_OPEN, "Abrir..." }, 
      { AcsMriKeys_commonswing.MENUITEM_PASTE, "Colar" }, 
      { AcsMriKeys_commonswing.MENUITEM_PREFERENCES, "Preferências..." }, 
      { AcsMriKeys_commonswing.MENUITEM_REFRESH, "Atualizar" }, 
      { AcsMriKeys_commonswing.MENUITEM_SAVE, "Salvar" }, 
      { AcsMriKeys_commonswing.MENUITEM_SAVEAS, "Salvar Como..." }, 
      { AcsMriKeys_commonswing.MENUITEM_SELECTALL, "Selecionar Tudo" }, 
      { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL, "Desmarcar Tudo" }, 
      { AcsMriKeys_commonswing.MENUITEM_STATUSBAR, "Barra de Status" }, 
      { AcsMriKeys_commonswing.MENUITEM_UNDO, "Desfazer" }, 
      { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP, "&Gerar Logs de Serviço" }, 
      { AcsMriKeys_commonswing.PLEASE_WAIT, "Aguarde..." }, 
      { AcsMriKeys_commonswing.CHECKING_AUTH, "Verificando as autoridades" }, 
      { AcsMriKeys_commonswing.SELECT_A_FILE, "Especifique um Arquivo" }, 
      { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL, "Tem certeza de que deseja fazer isso?" }, 
      { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR, "&Abrir Diretório de Destino" }, 
      { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK, "Fecha o diálogo e salva todas as mudanças feitas" }, 
      { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY, "Salva todas as mudanças feitas sem fechar o diálogo" }, 
      { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL, "Fecha o diálogo sem salvar as mudanças feitas" }, 
      { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP, "Exibe informações da ajuda para o diálogo" }, 
      { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK, "< V&oltar" }, 
      { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT, "&Avançar >" }, 
      { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH, "&Finalizar" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN, "&Abrir" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE, "&Salvar" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL, "Cancelar" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "Abrir arquivo selecionado" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP, "Salvar arquivo selecionado" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP, "Cancelar o diálogo sem salvar as mudanças" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN, "Consulte:" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE, "Arquivo de tipo:" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME, "Nome do Arquivo:" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME, "Nome do Folder:" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL, "Um Nível Acima" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER, "Criar Nova Pasta" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST, "Listar" }, 
      { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS, "Detalhes" }, 
      { AcsMriKeys_commonswing.BUTTON_DELETE, "Excluir" }, 
      { AcsMriKeys_commonswing.BUTTON_OPEN, "Aberto" }, 
      { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL, "Comunicação padrão para SSL" }, 
      { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE, "O SSL do Cliente deve estar em conformidade com o padrão FIPS" }, 
      { AcsMriKeys_commonswing.KEY_SYNTAX, " Sintaxe: %1$s" }, 
      { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS, " Sintaxe: %1$s [Opções]" }, 
      { AcsMriKeys_commonswing.KEY_VALID_OPTIONS, " As opções válidas incluem:" }, 
      { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS, "\t  /%1$s" }, 
      { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING, "Ler o arquivo netrc para obter informações de login" }, 
      { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE, "Deseja continuar?" }, 
      { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES, "Verificar Atualizações" }, 
      { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE, "Uma atualização está disponível." }, 
      { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE, "Nenhuma atualização está disponível." }, 
      { AcsMriKeys_commonswing.CURRENT_VERSION, "Versão Atual    " }, 
      { AcsMriKeys_commonswing.AVAILABLE_VERSION, "Versão Disponível  " }, 
      { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE, "Notificar quando atualização estiver disponível" }, 
   };

   /**
    * {@inheritDoc}
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the field itself, not a copy. ListResourceBundle calls this method when the first
      // key lookup needs its map and keeps the map it builds, so each bundle instance reads this
      // table only once.
      return m_contents;
   }
}
