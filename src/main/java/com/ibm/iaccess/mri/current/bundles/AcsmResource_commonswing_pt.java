/*
 * Supplies Portuguese text for a shared set of Swing interface keys by handing one fixed table of
 * key/value pairs to java.util.ListResourceBundle. The table is built when an instance is created,
 * and getContents returns it. On the first lookup, ListResourceBundle reads the table, copies the
 * pairs into its own map, and answers getString, getObject and getKeys from that map. The values
 * are plain labels, java.util.Formatter patterns with positional %n$s arguments, or text holding
 * HTML tags, newlines or tabs. This class stores them as they are and formats or interprets none
 * of them; an ampersand inside a label, as in &Aplicar, stays part of the returned string.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * The annotation holds only a notice text, and ListResourceBundle neither reads nor needs it, so
 * lookups depend solely on the array that getContents returns. The class name ends in the locale
 * suffix pt. ResourceBundle.getBundle matches that suffix when asked for this base name with a
 * Portuguese locale. Keys absent from this table are then sought in the parent bundle, if one is
 * set.
 */
@Copyright_pt("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_commonswing_pt extends ListResourceBundle {

  /**
   * Each row pairs a key constant at index 0 with its translated text at index 1.
   * ListResourceBundle casts every key to String and throws NullPointerException if a key or value
   * is null, so each row must hold two non-null entries and every key constant must be a String.
   * Row order does not matter for lookup, but if two constants held the same string, the later row
   * would replace the earlier one in the bundle's map. For example, passing the KEY_VRM_FULL text
   * to String.format with 7, 5 and 0 gives Versão 7 Edição 5 Modificação 0.
   */
  private final Object[][] m_contents = {
    { AcsMriKeys_commonswing.BUTTON_APPLY, "&Aplicar"},
    { AcsMriKeys_commonswing.BUTTON_BROWSE, "&Procurar"},
    { AcsMriKeys_commonswing.BUTTON_CANCEL, "&Cancelar"},
    { AcsMriKeys_commonswing.BUTTON_HELP, "A&juda"},
    { AcsMriKeys_commonswing.BUTTON_OK, "&OK"},
    { AcsMriKeys_commonswing.BUTTON_RESET, "&Repor"},
    { AcsMriKeys_commonswing.BUTTON_SAVE, "&Guardar"},
    { AcsMriKeys_commonswing.KEY_ABOUT_TARGET, "Acerca de %1$s"},
    { AcsMriKeys_commonswing.KEY_ACTIONS, "Acções"},
    { AcsMriKeys_commonswing.KEY_BUILD_ID, "ID de compilação: %1$s"},
    { AcsMriKeys_commonswing.KEY_BUILD_VERSION, "Versão de compilação: %1$s"},
    { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT, "Raiz de configuração"},
    { AcsMriKeys_commonswing.KEY_CONNECTIONS, "Ligações"},
    { AcsMriKeys_commonswing.KEY_CONSOLE, "Consola"},
    { AcsMriKeys_commonswing.KEY_DATABASE, "Base de Dados"},
    { AcsMriKeys_commonswing.KEY_CONSOLE_5250, "Consola 5250"},
    { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP, "<html>A <b>Consola 5250</b> inicia uma sessão de visualização 5250 para a consola do sistema seleccionado.  Esta tarefa requer uma configuração do sistema ou para uma consola <b>LAN</b> ou uma consola <b>HMC</b>. <p>A <b>Consola LAN</b> é para gerir um único sistema e inclui os seguintes componentes:<ul><li>uma marca d'água opcional contendo a palavra Consola.</li><li>uma barra de consola opcional apresentado o tipo de sistema, modelo, número de série, partição, modo IPL actual e Códigos de referência do sistema (SRC, System Reference Codes).</li></ul>Para adicionar ou alterar uma configuração do sistema para uma consola <b>LAN</b>, seleccione as <b>Configurações do sistema</b> das tarefas <b>Gestão</b>. No separador <b>Consola</b>, seleccione a <b>Consola LAN</b> e introduza o <b>Nome do sistema central de serviço</b>. <p>Consola de gestão de hardware (<b>HMC, Hardware Management Console</b>) é para gerir múltiplos sistemas ou partições.<p>Para adicionar ou alterar uma configuração do sistema para uma consola HMC, seleccione <b>Configuração do sistema</b> das tarefas de <b>Gestão</b>.  No separador <b>Consola</b>, seleccione <b>Consola HMC 5250</b> e introduza o <b>Nome do sistema central / endereço de IP </b>. </html>"},
    { AcsMriKeys_commonswing.KEY_CONSOLE_HELP, "Tarefas de <html><b>Consola</b> fornecem acesso a consolas para os seus sistemas IBM i. Informações adicionais estão disponíveis para cada tarefa ou por mover o cursor sobre a tarefa ou por utilizar as teclas com setas para navegar por entre as tarefas.<p>Tarefas neste grupo requerem um configuração do sistema com uma configuração de consola. Para adicionar ou alterar a configuração do sistema, seleccione <b>Configuração do sistema</b> das tarefas <b>Gestão</b>.</html>"},
    { AcsMriKeys_commonswing.KEY_CONSOLE_VCP, "Painel de Controlo Virtual"},
    { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP, "<html>O <b>Painel de controlo virtual (VCP, Virtual Control Panel)</b> permite-lhe ver informações sobre o seu sistema que normalmente só estão disponíveis a partir do painel de controlo. As informações que podem ser vistas ao utilizar o VCP incluem:<ul><li>Tipo, modelo, número de série e número da partição da máquina</li><li>Modo de Carregamento de Programa Inicial (IPL, Initial Program Load): normal e manual</li><li>Tipo de IPL: A, B, C, D</li><li> Códigos de referências do sistema (SRCs, System Reference Codes) para o IPL actual</li><li>Estado da ligação VCP para o sistema</li></ul>O VCP também lhe permite executar certas funções de serviço com modificar o modo IPL, reiniciar o sistema e activar Ferramentas de Serviço Dedicadas.<p>Esta tarefa requer uma configuração do sistema com o <b>Nome do sistema central de serviço</b> especificado para a <b>Consola LAN </b>. Para adicionar ou alterar a configuração do sistema, seleccione <b>Configuração do sistema</b> das tarefas <b>Gestão</b>.O <b>Nome do sistema central de serviço</b> para a <b>Consola LAN</b> pode ser especificado no separador <b>Consola</b>.</html>"},
    { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY, "Directório de cópias de memória"},
    { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE, "Activar modo de acessibilidade"},
    { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS, "Activar o painel de descrição"},
    { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS, "Activar as mensagens de sugestão de ferramentas"},
    { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES, "Terminar todos os processos"},
    { AcsMriKeys_commonswing.KEY_GENERAL, "Geral"},
    { AcsMriKeys_commonswing.KEY_GENERAL_HELP, "As tarefas <html><b>Gerais</b> são as tarefas utilizadas mais frequentemente. Informações adicionais estão disponíveis para cada tarefa ou por mover o cursor sobre a tarefa ou por utilizar as teclas com setas para navegar por entre as tarefas.<p>As tarefas neste grupo requerem uma configuração do sistema. Para adicionar ou alterar a configuração do sistema, seleccione <b>Configuração do sistema</b> das tarefas <b>Gestão</b>.</html>"},
    { AcsMriKeys_commonswing.KEY_DATABASE_HELP, "Tarefas de <html><b>Bases de Dados</b> facultam acesso e analisam as bases de dados do DB2 for i</html>"},
    { AcsMriKeys_commonswing.KEY_HMI, "Interface de gestão de hardware"},
    { AcsMriKeys_commonswing.KEY_HMI_1, "Interface de gestão de hardware 1"},
    { AcsMriKeys_commonswing.KEY_HMI_2, "Interface de gestão de hardware 2"},
    { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP, "Especifique o nome do sistema central ou endereço de IP para a interface de gestão de hardware. É iniciado um navegador (da Web) utilizando https.  Pode ser incluída uma porta específica, se for necessário."},
    { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME, "Intervalo da renovação da licença (minutos):"},
    { AcsMriKeys_commonswing.KEY_HOST_NAME, "Nome do sistema central:"},
    { AcsMriKeys_commonswing.KEY_INFORMATION, "Informação"},
    { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG, "%1$s\nO valor de entrada não pode exceder %2$s caracteres.\nO comprimento actual é de %3$s caracteres."},
    { AcsMriKeys_commonswing.KEY_LAUNCHING, "A iniciar %1$s"},
    { AcsMriKeys_commonswing.KEY_L1C, "Navigator for i"},
    { AcsMriKeys_commonswing.KEY_L1C_HELP, "<html>O <b>Navigator for i</b> inicia o navegador (da Web) predefinido para apresentar a página de início de sessão do <b>Navigator for i</b> para o sistema seleccionado. O <b>Navigator for i</b> é uma consola de gestão do sistema que é integrada no sistema operativo IBM i. O <b>Navigator for i</b> é uma interface gráfica baseada na Web para aceder e gerir recursos e trabalhos utilizando um navegador (da Web).<p>As tarefas de gestão do sistema no <b>Navigator for i</b> incluem Tarefas de sistema, Operações básicas, Gestão do trabalho, Configuração e serviço, Rede, Administração do servidor integrado, Segurança, Utilizadores e grupos, Bases de dados, Gestão de diário, Execução, Sistemas de ficheiros, Configurações da Internet entre outras.<p>Esta tarefa requer uma configuração do sistema.  Para adicionar ou alterar a configuração do sistema, seleccione <b>Configuração do sistema</b> das tarefas <b>Gestão</b>.</html>"},
    { AcsMriKeys_commonswing.KEY_LAN_CONSOLE, "Consola LAN / Painel de controlo virtual"},
    { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS, "Definições locais "},
    { AcsMriKeys_commonswing.KEY_LOCALE, "Locale:"},
    { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL, "Nível de registo:"},
    { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY, "Directório de registos"},
    { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE, "Consola HMC 5250 "},
    { AcsMriKeys_commonswing.KEY_MANAGEMENT, "Gestão"},
    { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP, "Tarefas de <html><b>Gestão</b> definem e consolidam configurações dos seus sistemas IBM i. Informações adicionais estão disponíveis para cada tarefa ou por mover o cursor sobre a tarefa ou por utilizar as teclas com setas para navegar por entre as tarefas.</html>"},
    { AcsMriKeys_commonswing.KEY_MB_SIZE, "%1$s MB"},
    { AcsMriKeys_commonswing.KEY_NOTES, "Notas"},
    { AcsMriKeys_commonswing.KEY_PATH_COLON, "Caminho:"},
    { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED, "Não foi possível iniciar %1$s para o sistema %2$s pois a configuração de sistema actual não é aplicável para esta tarefa."},
    { AcsMriKeys_commonswing.KEY_PRODUCT_NAME, "IBM i Access Client Solutions"},
    { AcsMriKeys_commonswing.KEY_PROVIDED_BY, "Fornecido por"},
    { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM, "É necessário seleccionar ou criar uma configuração de sistema para utilizar %1$s."},
    { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY, "Directório de Serviço"},
    { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME, "Nome de ferramentas de serviço:"},
    { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE, "Página inicial do suporte"},
    { AcsMriKeys_commonswing.KEY_SYSTEM, "Sistema:"},
    { AcsMriKeys_commonswing.KEY_TOOLS, "Ferramentas"},
    { AcsMriKeys_commonswing.KEY_USE_SSL, "Utilize encaixes protegidos"},
    { AcsMriKeys_commonswing.KEY_UTILITIES, "Utilitários"},
    { AcsMriKeys_commonswing.KEY_UTILITIES_HELP, "Ajuda de utilitários"},
    { AcsMriKeys_commonswing.KEY_VALUE, "Valor"},
    { AcsMriKeys_commonswing.KEY_VERSION, "Versão: %1$s"},
    { AcsMriKeys_commonswing.KEY_VRM_FULL, "Versão %1$s Edição %2$s Modificação %3$s"},
    { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION, "<html><h3><b>Bem-vindo ao IBM i Access Client Solutions</b></h3> O IBM i Access Client Solutions fornece uma interface independente de plataforma que consolida as tarefas mais comuns para utilizar e gerir o seu sistema IBM i.  Informações adicionais sobre cada tarefa estão disponíveis ou ao mover o cursor sobre a tarefa ou ao utilizar as teclas com setas e de tabulação para navegar entre grupos e tarefas. Para seleccionar uma tarefa, faça clique na tarefa ou utilize as teclas de tabulação ou setas para navegar para uma tarefa e depois pressione na tecla Enter. <p>Para começar, adicione uma configuração do sistema para cada sistema IBM i que deseja utilizar ou gerir. Para adicionar a configuração do sistema, seleccione <b>Configuração do sistema</b> das tarefas <b>Gestão</b>.</p></html>"},
    { AcsMriKeys_commonswing.MENU_ADVANCED, "Avançado"},
    { AcsMriKeys_commonswing.MENU_EDIT, "&Editar"},
    { AcsMriKeys_commonswing.MENU_ACTIONS, "&Acções"},
    { AcsMriKeys_commonswing.MENU_FILE, "&Ficheiro"},
    { AcsMriKeys_commonswing.MENU_HELP, "A&juda"},
    { AcsMriKeys_commonswing.MENU_VIEW, "&Vista"},
    { AcsMriKeys_commonswing.MENU_TOOLS, "&Ferramentas"},
    { AcsMriKeys_commonswing.MENUITEM_ABOUT, "Acerca de"},
    { AcsMriKeys_commonswing.MENUITEM_COPY, "Copiar"},
    { AcsMriKeys_commonswing.MENUITEM_CUT, "Cortar"},
    { AcsMriKeys_commonswing.MENUITEM_EXIT, "Sair"},
    { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS, "Exportar sistemas... "},
    { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS, "Índice da Ajuda"},
    { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS, "Importar sistemas... "},
    { AcsMriKeys_commonswing.MENUITEM_NEW, "Novo"},
    { AcsMriKeys_commonswing.MENUITEM_OPEN, "Abrir..."},
    { AcsMriKeys_commonswing.MENUITEM_PASTE, "Colar"},
    { AcsMriKeys_commonswing.MENUITEM_PREFERENCES, "Preferências..."},
    { AcsMriKeys_commonswing.MENUITEM_REFRESH, "Renovar"},
    { AcsMriKeys_commonswing.MENUITEM_SAVE, "Guardar"},
    { AcsMriKeys_commonswing.MENUITEM_SAVEAS, "Guardar Como..."},
    { AcsMriKeys_commonswing.MENUITEM_SELECTALL, "Seleccionar tudo"},
    { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL, "Desmarcar tudo"},
    { AcsMriKeys_commonswing.MENUITEM_STATUSBAR, "Barra de estado"},
    { AcsMriKeys_commonswing.MENUITEM_UNDO, "Anular"},
    { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP, "&Gerar registos de serviço"},
    { AcsMriKeys_commonswing.PLEASE_WAIT, "Aguarde..."},
    { AcsMriKeys_commonswing.CHECKING_AUTH, "Verificar a autoridade"},
    { AcsMriKeys_commonswing.SELECT_A_FILE, "Especifique um Ficheiro"},
    { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL, "Tem a certeza de que pretende fazer isto?"},
    { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR, "&Abrir directório de destino"},
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK, "Fecha o diálogo e guarda quaisquer alterações que tenha efectuado "},
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY, "Guarda quaisquer alterações que tenha feito sem fechar o diálogo"},
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL, "Fecha a caixa de diálogo sem guardar quaisquer alterações que tenha efectuado"},
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP, "Mostra informações de ajuda sobre este diálogo"},
    { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK, "< &Anterior"},
    { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT, "&Seguinte >"},
    { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH, "&Terminar"},
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN, "&Abrir"},
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE, "&Guardar"},
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL, "Cancelar"},
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "Abrir ficheiro seleccionado"},
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP, "Guardar ficheiro seleccionado"},
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP, "Cancela o diálogo sem guardar quaisquer alterações."},
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN, "Procurar em:"},
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE, "Ficheiros de tipo:"},
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME, "Nome de ficheiro:"},
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME, "Nome da pasta:"},
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL, "Recuar Um Nível"},
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER, "Criar nova pasta"},
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST, "Lista"},
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS, "Detalhes"},
    { AcsMriKeys_commonswing.BUTTON_DELETE, "Eliminar"},
    { AcsMriKeys_commonswing.BUTTON_OPEN, "Abrir"},
    { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL, "Comunicação predefinida para SSL"},
    { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE, "SSL Cliente tem de ser compatível com FIPS"},
    { AcsMriKeys_commonswing.KEY_SYNTAX, "Sintaxe: %1$s"},
    { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS, "Sintaxe: %1$s [Opções]"},
    { AcsMriKeys_commonswing.KEY_VALID_OPTIONS, "As opções válidas incluem:"},
    { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS, "\t  /%1$s"},
    { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING, "Ler ficheiro netrc para obter informações de início de sessão"},
    { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE, "Pretende Continuar?"},
    { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES, "Procurar actualizações"},
    { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE, "Existem actualizações disponíveis."},
    { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE, "Não estão disponíveis actualizações."},
    { AcsMriKeys_commonswing.CURRENT_VERSION, "Versão actual"},
    { AcsMriKeys_commonswing.AVAILABLE_VERSION, "Versão disponível"},
    { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE, "Notificar-me quando existirem actualizações disponíveis"},
  };

  /**
   * ListResourceBundle calls this method from its own loading code rather than once per key. The
   * first getString, getObject or getKeys call loads the whole table at once under the bundle's
   * lock, and later calls reuse the loaded map. Every value in the table is a String, so getString
   * works for every key here, while getStringArray on any of them would fail with
   * ClassCastException. A format value such as KEY_COMMANDLINE_OPTIONS, given the argument x,
   * yields a tab, two spaces and then /x.
   */
  @Override
  public Object[][] getContents() {
    // The array held in the field is returned itself, not a copy, so changing it before the first
    // lookup would change what the bundle loads. After loading, the bundle answers from its own
    // map, which such changes no longer reach. Each instance builds its own table because
    // m_contents is an instance field rather than a static one.
    return m_contents;
  }
}
