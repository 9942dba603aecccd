/*
 * Supplies European Portuguese display text for the bean property, event and method descriptions
 * that the rest of the program looks up by key, through the standard ListResourceBundle mechanism.
 * The strings are written once as a flat array of alternating keys and values. A static
 * initializer then regroups that array into the two-column key/value table that ListResourceBundle
 * expects. getContents hands that table to the bundle machinery, which builds its own lookup map
 * from it on first use. The only shared state is the pair of static arrays, and both are filled
 * during class initialization before any instance can call getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Under the ResourceBundle naming convention, a class named as a base name followed by "_pt_PT"
 * serves language pt and country PT. ResourceBundle.getBundle with base name
 * com.ibm.eNetwork.msgs.bean and a Portuguese (Portugal) locale therefore resolves to this class.
 * Keys missing here fall back to a parent bundle if one exists.
 */
public class bean_pt_PT extends ListResourceBundle
{
	/**
	 * Returns the same static table on every call rather than a fresh copy. ListResourceBundle
	 * reads it to build its internal key map, and a row whose key or value is null makes that load
	 * fail with a NullPointerException. If a key appears in more than one row, the later row wins,
	 * because each row is put into the map in array order.
	 */
	public Object[][] getContents() {
		return resources;
	}

	private static final Object[] resourcesTemp = {
		"KEY_SS_PROXY_SERVER_PORT" , "Porta do Servidor Proxy a utilizar para a liga\u00e7\u00e3o da sess\u00e3o",
		"KEY_CCP_COPY_SOSI_AS_SPACE" , "Copiar SO/SI como espa\u00e7o",
		"KEY_CCP_PASTE_TAB_OPTIONS" , "Colar modo de processamento de car\u00e1cter de tabula\u00e7\u00e3o",
		"KEY_SS_BIDI_MODE" , "Modo BIDI (apenas para p\u00e1ginas de c\u00f3digos \u00e1rabes)",
		"KEY_PCCodePage" , "P\u00e1gina de c\u00f3digos local usada durante a transfer\u00eancia de ficheiros",
		"KEY_pause" , "Suspender a reprodu\u00e7\u00e3o ou a grava\u00e7\u00e3o da macro actual",
		"KEY_CCP_PASTE_TO_TRIMMED_AREA" , "Colar com \u00e1rea ajustada",
		"KEY_J2EE_COL_COORD_CURS_POS" , "Coordenada de coluna da posi\u00e7\u00e3o do cursor",
		"KEY_SCR_FSIZE_BOUND" , "Se o tamanho da letra permanece ou n\u00e3o dentro do tamanho do ecr\u00e3",
		"KEY_SS_VT_KP_MOD" , "Modo de teclado VT",
		"KEY_SS_THAI_DISPLAY_MODE" , "Modo de Visualiza\u00e7\u00e3o em Tailand\u00eas (apenas para p\u00e1ginas de c\u00f3digos tailandesas)",
		"KEY_PCFileType" , "Tipo de ficheiros Local predefinido (somente p\u00e1ginas de c\u00f3digos BIDI)",
		"KEY_Pause" , "Per\u00edodo de tempo de pausa entre transfer\u00eancias (milissegundos)",
		"KEY_MVSGetText" , "Op\u00e7\u00f5es de texto de sistema central para Local MVS/TSO",
		"KEY_OS400ProxyServerDstPort" , "Porta de Destino de Servidor Proxy do OS400",
		"KEY_SS_VT_CUR_MOD" , "Modo de cursor VT",
		"KEY_SCR_AUTOP" , "Condensar o tamanho do ecr\u00e3 em torno do tipo de letra",
		"KEY_PS_EVT" , "Espa\u00e7o de Apresenta\u00e7\u00e3o",
		"KEY_MacInitScreenBound" , "Inserir automaticamente esperas de ecr\u00e3 comentadas",
		"KEY_toString" , "Devolver o objecto da Macro como uma cadeia",
		"KEY_MacState" , "Estado de tempo de execu\u00e7\u00e3o",
		"KEY_J2EE_ENABLE_USE_USER_DATA" , "Permitir utiliza\u00e7\u00e3o de dados do utilizador",
		"KEY_SS_SSL_CERT_PASS" , "Palavra-passe para o certificado de cliente",
		"KEY_VMPutText" , "Op\u00e7\u00f5es de texto de Local para sistema central VM/CMS",
		"KEY_VMClear" , "Limpar antes de transferir VM/CMS",
		"KEY_SS_CODEPAGE" , "P\u00e1gina de C\u00f3digos",
		"KEY_OS400DefaultMode" , "Modo de transfer\u00eancia predefinido do OS400",
		"KEY_ButtonTextVisible" , "Mostrar texto do bot\u00e3o",
		"KEY_empty" , "A macro est\u00e1 vazia",
		"KEY_CICSClear" , "Limpar antes de transferir CICS",
		"KEY_MacMgrADVREC_ENABLED" , "Estado de op\u00e7\u00f5es de grava\u00e7\u00e3o avan\u00e7adas (Linha de Comandos, Espera Activa, Extracto)",
		"KEY_SS_VT_REVERSE_SCREEN" , "Definir modo de ecr\u00e3 inverso VT",
		"KEY_J2EE_LOGON_LOGOFF_CLASS_NAME" , "Nome da classe de in\u00edcio/fim de sess\u00e3o",
		"KEY_SS_ROUNDTRIP" , "Ida e Volta (apenas p\u00e1ginas de c\u00f3digos BIDI)",
		"KEY_SS_PROXY_SERVER_NAME" , "Nome do Servidor Proxy a utilizar para a liga\u00e7\u00e3o da sess\u00e3o ",
		"KEY_PCFileOrientation" , "Orienta\u00e7\u00e3o predefinida de ficheiros Local (somente p\u00e1ginas de c\u00f3digos BIDI)",
		"KEY_CodePage" , "P\u00e1gina de c\u00f3digos de sistema central usada durante a transfer\u00eancia de ficheiros",
		"KEY_VMGetBinary" , "Op\u00e7\u00f5es bin\u00e1rias de sistema central para Local VM/CMS",
		"KEY_setMacroBuffRdr" , "Definir macro actual utilizando um Leitor em Mem\u00f3ria Tamp\u00e3o",
		"KEY_SCR_SMOUSE" , "Rato de Ecr\u00e3",
		"KEY_SCR_S" , "Ecr\u00e3",
		"KEY_TRACE_EVT" , "Rastreio",
		"KEY_SCR_3D" , "Activar o ecr\u00e3 3D",
		"KEY_MVSGetBinary" , "Op\u00e7\u00f5es bin\u00e1rias de sistema central para Local MVS/TSO",
		"KEY_KEYPAD_RADIO" , "Mostrar bot\u00f5es",
		"KEY_VMGetText" , "Op\u00e7\u00f5es de texto de sistema central para Local VM/CMS",
		"KEY_LamAlefExpansion" , "Expans\u00e3o Lam Alef Predefinida (apenas p\u00e1ginas de c\u00f3digos \u00e1rabes)",
		"KEY_CCP_ENTRYASSIST_STARTCOL" , "Coluna inicial dos limites do Modo de Documento",
		"KEY_J2EE_STRING_TO_RECO" , "Cadeia a ser reconhecida",
		"KEY_setMacroArray" , "Definir macro actual utilizando uma matriz de Cadeia",
		"KEY_SS_PORT" , "Porta do sistema central",
		"KEY_SCR_SMOTION" , "Movimento do Ecr\u00e3",
		"KEY_J2EE_INTERACTION_MODE" , "Modo de interac\u00e7\u00e3o",
		"KEY_SS_AUTO_CON" , "Activar liga\u00e7\u00e3o autom\u00e1tica",
		"KEY_GUI_EVT" , "GUI",
		"KEY_OIA_EVT" , "OIA",
		"KEY_CCP_PASTE_WORD_LINE_WRAP" , "Colar com translinea\u00e7\u00e3o de palavra",
		"KEY_MacDescr" , "Descri\u00e7\u00e3o da macro",
		"KEY_HostType" , "Tipo de sistema central",
		"KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO" , "Coordenada de linha do cursor a ser reconhecido",
		"KEY_MacInitPrompt" , "Pedir todos os valores da linha de comandos no in\u00edcio da macro",
		"KEY_SS_NUM_SWAP_ENABLED" , "Troca Num\u00e9rica Activada (apenas para a Sess\u00e3o 3270 \u00c1rabe)",
		"KEY_MacDate" , "Data da macro",
		"KEY_CCP_PASTE_TAB_OPTIONS_FIELD" , "Tabula\u00e7\u00e3o muda para o campo seguinte",
		"KEY_SS_SESSION_ID" , "ID de Sess\u00e3o",
		"KEY_SS_HISTORY_SIZE" , "Definir o tamanho da janela Hist\u00f3rico",
		"KEY_setPrompts" , "Utilizado para devolver valores de linha de comandos \u00e0 Macro depois de processar MacroPromptEvent",
		"KEY_CCP_ENTRYASSIST_BELLCOL" , "Coluna onde fazer soar a campainha quando o cursor entrar",
		"KEY_SS_SESSION_TYPE" , "Tipo de sess\u00e3o",
		"KEY_play" , "Executar a macro actual",
		"KEY_MMOTION_EVT" , "Movimento do Rato",
		"KEY_SS_LUM_LICENSING" , "Tipo de licen\u00e7a da Gest\u00e3o de Utiliza\u00e7\u00e3o de Licen\u00e7as",
		"KEY_FOREGROUND" , "Cor de primeiro plano",
		"KEY_GUIEVENTS" , "Processar eventos da GUI",
		"KEY_DISPOSE" , "Descartar bean",
		"KEY_KEY_TYPED" , "Processar eventos keyTyped",
		"KEY_J2EE_TIMEOUT_4INTERACT_PROC" , "Tempo de espera para o processo de interac\u00e7\u00e3o",
		"KEY_SS_PROXY_PASSWORD" , "A palavra-passe de utilizador necess\u00e1ria para Autentica\u00e7\u00e3o do Servidor Proxy",
		"KEY_SS_PROXY_TYPE" , "O tipo de Servidor Proxy a utilizar com a liga\u00e7\u00e3o da sess\u00e3o ",
		"KEY_VISIBILITY" , "Visibilidade",
		"KEY_MIN" , "M\u00ednimo",
		"KEY_PROPERTY_CHANGE" , "Processar eventos de altera\u00e7\u00e3o de propriedades",
		"KEY_SCR_COPY" , "Copiar o bloco marcado para a \u00e1rea de transfer\u00eancia",
		"KEY_J2EE_ROW_COORD_CURS_POS" , "Coordenada de linha da posi\u00e7\u00e3o do cursor",
		"KEY_J2EE_ADD_DELAY_4HOST_UPDATE" , "Retardamento adicional para actualiza\u00e7\u00f5es do sistema central",
		"KEY_CCP_TRIM_RECT_SIZING_HANDLES" , "O rect\u00e2ngulo de recorte tem par\u00e2metros identificadores de redimensionamento",
		"KEY_CICSPutText" , "Op\u00e7\u00f5es de texto de Local para sistema central CICS",
		"KEY_setMacroInStr" , "Definir macro actual utilizando uma Sequ\u00eancia de Entrada",
		"KEY_CCP_ENTRYASSIST_DOCMODE" , "Se o Modo de Documento est\u00e1 activado ou desactivado",
		"KEY_SCR_BLOCK" , "Activar cursor de bloco",
		"KEY_SS_SSL_CERT_URL" , "URL para o certificado de cliente",
		"KEY_boxSelected" , "Processar eventos seleccionados na caixa",
		"KEY_OS400XferUserID" , "ID de utilizador predefinido da transfer\u00eancia de ficheiros do OS400",
		"KEY_FOCUS_EVT" , "Foco",
		"KEY_J2EE_USER_NAME" , "Nome do utilizador",
		"KEY_TimeoutValue" , "Extens\u00e3o do valor de tempo de espera para tarefas de sistema central (segundos)",
		"KEY_CCP_COPY_ONLY_IF_TRIMMED" , "Cortar/Copiar apenas com \u00e1rea ajustada presente",
		"KEY_MacAuth" , "Autor da macro",
		"KEY_SS_HOST" , "Nome do sistema central",
		"KEY_SCR_OIA_VIS" , "Activar a \u00c1rea de Informa\u00e7\u00f5es do Operador",
		"KEY_SCR_AUTOFS" , "Definir automaticamente o melhor tamanho de letra para o tamanho do ecr\u00e3",
		"KEY_recordAppend" , "Gravar uma macro ou anexar uma macro existente",
		"KEY_CCP_ENTRYASSIST_BELL" , "Fazer soar ou n\u00e3o a campainha",
		"KEY_CICSGetText" , "Op\u00e7\u00f5es de texto de sistema central para Local CICS",
		"KEY_CCP_PASTE_FIELD_WRAP" , "Colar com translinea\u00e7\u00e3o de campo",
		"KEY_SS_SESSION_NAME" , "Nome de sess\u00e3o",
		"KEY_SS_TEXT_ORIENTATION" , "Orienta\u00e7\u00e3o de Texto (somente p\u00e1ginas de c\u00f3digos BIDI)",
		"KEY_SS_PROXY_USERSID" , "O ID de utilizador necess\u00e1rio para Autentica\u00e7\u00e3o do Servidor Proxy",
		"KEY_setMacro" , "Definir macro actual utilizando uma Cadeia",
		"KEY_MacDebug" , "Eventos de depura\u00e7\u00e3o da macro",
		"KEY_KEY_EVT" , "Tecla",
		"KEY_OS400XferDstAddr" , "Endere\u00e7o de Destino de Transfer\u00eancia de Ficheiros OS400",
		"KEY_RESET" , "Repor Redefini\u00e7\u00e3o de Teclas se contiver apenas informa\u00e7\u00e3o predefinida",
		"KEY_MVSClear" , "Limpar antes de transferir MVS/TSO",
		"KEY_CCP_ENTRYASSIST_ENDCOL" , "Coluna final dos limites do Modo de Documento",
		"KEY_SS_NUM_SHAPE" , "Forma dos Numerais (somente p\u00e1ginas de c\u00f3digos BIDI)",
		"KEY_OIAEVENTS" , "Processar eventos da OIA",
		"KEY_SS_TEXT_TYPE" , "Tipo de Texto (somente p\u00e1ginas de c\u00f3digos BIDI)",
		"KEY_NORMAL" , "Normal",
		"KEY_MacMgrSTATE" , "Estado de tempo de execu\u00e7\u00e3o",
		"KEY_SS_VT_BS" , "Modo de retrocesso VT",
		"KEY_ACTION_EVT" , "Evento de Ac\u00e7\u00e3o",
		"KEY_SS_STOP_COMM" , "Parar comunica\u00e7\u00f5es com o sistema central",
		"KEY_CANCEL" , "Cancelar altera\u00e7\u00f5es efectuadas a Redefini\u00e7\u00e3o de Teclas",
		"KEY_clone" , "Devolver uma nova ocorr\u00eancia do actual objecto da Macro",
		"KEY_SS_TN_ENHANCED" , "Activar suporte melhorado de telnet",
		"KEY_SIZE" , "Tamanho",
		"KEY_CCP_PASTE_TAB_SPACES" , "Colar com substitui\u00e7\u00e3o de tabula\u00e7\u00e3o com n espa\u00e7os",
		"KEY_SEND_KEY_EVT" , "Enviar teclas",
		"KEY_OS400ProxyServerDstAddr" , "Endere\u00e7o de Destino de Servidor Proxy do OS400",
		"KEY_SS_TEXT_TYPE_DISP" , "Ver Tipo de Texto (apenas para p\u00e1ginas de c\u00f3digos hebraicas)",
		"KEY_SS_START_COMM" , "Iniciar comunica\u00e7\u00f5es com o sistema central",
		"KEY_getMacroArray" , "Obter macro actual utilizando uma matriz de Cadeia",
		"KEY_SS_LU_NAME" , "Nome da LU ou do conjunto",
		"KEY_CCP_ENTRYASSIST_TABSTOP" , "Tamanho da paragem de tabula\u00e7\u00e3o a utilizar",
		"KEY_SCR_DBCS_INP_VIS" , "Activar Entrada de DBCS",
		"KEY_TRACE_LEVEL" , "N\u00edvel de rastreio",
		"KEY_SS_VT_NL" , "Modo de nova linha VT",
		"KEY_OFF" , "Desactivado",
		"KEY_SCR_MOUSE" , "Processar eventos do rato do ecr\u00e3",
		"KEY_FONT" , "Tipo de letra",
		"KEY_SS_CICS_GWCP" , "P\u00e1gina de c\u00f3digos de porta de liga\u00e7\u00e3o CICS",
		"KEY_SS_VT_TERM_TYPE" , "Tipo de terminal VT",
		"KEY_SS_LUM_PORT" , "Porta da Gest\u00e3o de Utiliza\u00e7\u00e3o de Licen\u00e7as",
		"KEY_APPLY" , "Aplicar altera\u00e7\u00f5es efectuadas a Redefini\u00e7\u00e3o de Teclas",
		"KEY_SS_VT_AUTOWRAP" , "Activar rein\u00edcio c\u00edclico autom\u00e1tico VT",
		"KEY_SCR_PSCREEN" , "Imprimir o ecr\u00e3",
		"KEY_MVSDefaultMode" , "Modo de transfer\u00eancia predefinido de MVS/TSO",
		"KEY_clear" , "Limpar a macro actual",
		"KEY_J2EE_PW_4USERNAME" , "Palavra-passe para nome do utilizador",
		"KEY_SCR_PASTE" , "Colar o conte\u00fado da \u00e1rea de transfer\u00eancia na posi\u00e7\u00e3o do cursor",
		"KEY_TimeoutValueMS" , "Extens\u00e3o do valor de tempo de espera para tarefas de sistema central (milissegundos)",
		"KEY_BACKGROUND" , "Cor de segundo plano",
		"KEY_OS400ProxyServerEnabled" , "Activa\u00e7\u00e3o de Servidor Proxy do OS400",
		"KEY_CICSPutBinary" , "Op\u00e7\u00f5es bin\u00e1rias de Local para sistema central CICS",
		"KEY_MOUSE_EVT" , "Rato",
		"KEY_SS_SCREEN_SIZE" , "N\u00famero de linhas e colunas no ecr\u00e3",
		"KEY_VMDefaultMode" , "Modo de transfer\u00eancia predefinido de VM/CMS",
		"KEY_SCR_MARKED_AREA_PRT" , "Activar impress\u00e3o da \u00e1rea marcada",
		"KEY_J2EE_ROW_COORD_STR_TO_RECO" , "Coordenada de linha da cadeia a ser reconhecida",
		"KEY_SS_HISTORY" , "Modo da janela Hist\u00f3rico",
		"KEY_SS_NUM_FIELD" , "Activar Bloqueio de Campo Num\u00e9rico",
		"KEY_OS400PutBinary" , "Op\u00e7\u00f5es bin\u00e1rias de Local para sistema central OS400",
		"KEY_SS_WORKSTATION_ID" , "ID da Esta\u00e7\u00e3o de Trabalho",
		"KEY_SCR_LPEN" , "Activar modo de caneta gr\u00e1fica",
		"KEY_SCR_CENTER" , "Activar a centragem do texto do ecr\u00e3",
		"KEY_KEY_RELEASED" , "Processar eventos keyReleased",
		"KEY_getMacroOutStr" , "Obter macro actual utilizando uma Sequ\u00eancia de Sa\u00edda",
		"KEY_SS_CICS_SNAME" , "Porta de liga\u00e7\u00e3o CICS",
		"KEY_J2EE_SCR_DESC_TO_RECO" , "Descritores do ecr\u00e3 a serem reconhecidos",
		"KEY_J2EE_COL_COORD_CURS_TO_RECO" , "Coordenada de coluna do cursor a ser reconhecida",
		"KEY_CCP_TRIM_RECT_REMAIN_AFTER" , "O rect\u00e2ngulo de recorte permanece depois de cortar/copiar/colar",
		"KEY_MacStandTimeout" , "Tempo de espera padr\u00e3o (milissegundos)",
		"KEY_SS_SYM_SWAP_ENABLED" , "Troca Sim\u00e9trica Activada (apenas para Sess\u00f5es 3270 \u00c1rabes)",
		"KEY_CICSDefaultMode" , "Modo de transfer\u00eancia predefinido de CICS",
		"KEY_CCP_ENTRYASSIST_DOCWORDWRAP" , "Translinear palavras ou n\u00e3o",
		"KEY_COMM_EVT" , "Comunica\u00e7\u00f5es",
		"KEY_CCP_ENTRYASSIST_TABSTOPS" , "Colunas a utilizar como paragens de tabula\u00e7\u00e3o",
		"KEY_MacMgrREC_ENABLED" , "Estado de grava\u00e7\u00e3o activada",
		"KEY_COMMEVENT" , "Processar eventos de comunica\u00e7\u00e3o",
		"KEY_KEYPAD_LAYOUT" , "Esquema do teclado",
		"KEY_SCR_FSTYLE" , "Estilo do tipo de letra",
		"KEY_SS_VT_LE" , "Activar eco local VT",
		"KEY_KEY_PRESSED" , "Processar eventos keyPressed",
		"KEY_SS_AUTO_RECON" , "Activar religa\u00e7\u00e3o autom\u00e1tica",
		"KEY_SS_CUSTOM_TABLE" , "Tabela de Convers\u00e3o de Caracteres Personalizada",
		"KEY_SS_SSL_CERT_PROV" , "Certificado a enviar quando solicitado",
		"KEY_stop" , "Parar a reprodu\u00e7\u00e3o ou a grava\u00e7\u00e3o da macro actual",
		"KEY_SS_LAMALEF" , "Atribuir espa\u00e7o para LamAlef (Apenas Sess\u00f5es 5250 em \u00e1rabe)",
		"KEY_SESSION_TYPE" , "Tipo da sess\u00e3o associada",
		"KEY_MacPauseTime" , "Tempo de pausa ap\u00f3s espera padr\u00e3o ou activa (milissegundos)",
		"KEY_SS_SSL_TN_NEGOTIATED" , "Activar seguran\u00e7a SSL negociada com a Telnet",
		"KEY_J2EE_TIMEOUT_4NEW_CONN_EST" , "Tempo de espera para cria\u00e7\u00e3o de uma nova liga\u00e7\u00e3o",
		"KEY_KEYPAD_PAD" , "Teclado apresentado",
		"KEY_CCP_PASTE_TAB_OPTIONS_COLUMN" , "Espa\u00e7os de tabula\u00e7\u00e3o para coluna seguinte",
		"KEY_HostFileOrientation" , "Orienta\u00e7\u00e3o predefinida de ficheiros de sistema central (somente p\u00e1ginas de c\u00f3digos BIDI)",
		"KEY_KEYPAD2" , "Teclado 2",
		"KEY_CCP_COPY_ALT_SIGN_LOCATION" , "Mover car\u00e1cter de sinal em campos num\u00e9ricos com sinal cortados/copiados",
		"KEY_KEYPAD1" , "Teclado 1",
		"KEY_SS_SERVICE_MGR_HOST" , "Sistema central do Gestor de Servi\u00e7os",
		"KEY_PROP_CHANGE_EVT" , "Altera\u00e7\u00e3o de propriedades",
		"KEY_SCR_IME_AUTOSTART" , "Activar In\u00edcio Autom\u00e1tico do IME",
		"KEY_CCP_PASTE_STOP_PRO_LINE" , "Colar com paragem na linha protegida",
		"KEY_SCR_ACCESS" , "Activar Acessibilidade (\u00e9 necess\u00e1rio ter acesso a bibliotecas Swing)",
		"KEY_CCP_PASTE_WORD_BREAK" , "Colar sem dividir palavras",
		"KEY_PRINTJOB_EVT" , "Trabalho de Impress\u00e3o",
		"KEY_MacRuntime" , "Eventos de tempo de execu\u00e7\u00e3o da macro",
		"KEY_KEYPAD_FONT_SIZE" , "Tamanho do tipo de letra para o teclado",
		"KEY_CCP_PASTE_TAB_OPTIONS_SPACE" , "Tabula\u00e7\u00e3o insere n espa\u00e7os",
		"KEY_record" , "Gravar uma nova macro",
		"KEY_SCR_CUT" , "Cortar o bloco marcado para a \u00e1rea de transfer\u00eancia",
		"KEY_SS_LUM_SERVER" , "Servidor da Gest\u00e3o de Utiliza\u00e7\u00e3o de Licen\u00e7as",
		"KEY_MVSPutBinary" , "Op\u00e7\u00f5es bin\u00e1rias de Local para sistema central MVS/TSO",
		"KEY_getMacro" , "Obter macro actual utilizando uma Cadeia",
		"KEY_PSEVENTS" , "Processar eventos do PS",
		"KEY_FOCUS" , "Transferir foco para o bean",
		"KEY_OS400PutText" , "Op\u00e7\u00f5es de texto de Local para sistema central OS400",
		"KEY_SCR_RULE" , "Activar r\u00e9guas",
		"KEY_MacRecordUI" , "Registar eventos da interface do utilizador",
		"KEY_CCP_PASTE_TAB_COLUMNS" , "Colar espa\u00e7os de tabula\u00e7\u00e3o por coluna",
		"KEY_CODE_PAGE" , "P\u00e1gina de c\u00f3digos da sess\u00e3o associada",
		"KEY_SS_VT_ANS_BACK_MSG" , "Mensagem de resposta do Comando ENQ",
		"KEY_getMacroPrtWrt" , "Obter macro actual utilizando um Transcritor para Impressora",
		"KEY_SS_CURSOR_DIRECTION" , "Direc\u00e7\u00e3o do Cursor (apenas para p\u00e1ginas de c\u00f3digos hebraicas)",
		"KEY_SCREEN" , "Processar eventos do ecr\u00e3",
		"KEY_LamAlefCompression" , "Compress\u00e3o Lam Alef Predefinida (apenas p\u00e1ginas de c\u00f3digos \u00e1rabes)",
		"KEY_AUTO_APPLY" , "Aplica\u00e7\u00e3o Autom\u00e1tica ",
		"KEY_VETO_PROP_CHANGE_EVT" , "Altera\u00e7\u00e3o de propriedade vet\u00e1vel",
		"KEY_MAX" , "M\u00e1ximo",
		"KEY_SS_SSL_S_AUTH" , "Activar autentica\u00e7\u00e3o de servidor SSL",
		"KEY_MVSPutText" , "Op\u00e7\u00f5es de texto de Local para sistema central MVS/TSO",
		"KEY_VMPutBinary" , "Op\u00e7\u00f5es bin\u00e1rias de Local para sistema central VM/CMS",
		"KEY_SENDKEYS" , "Processar eventos de envio de teclas",
		"KEY_COLOR_EVT" , "Redefini\u00e7\u00e3o de cores",
		"KEY_CICSGetBinary" , "Op\u00e7\u00f5es bin\u00e1rias de sistema central para Local CICS",
		"KEY_SCR_FSIZE" , "Tamanho do tipo de letra",
		"KEY_J2EE_KEY_2SEND_2HOST" , "Chave a enviar para o sistema central",
		"KEY_SCR_COLOR_EVT" , "Processar eventos de redefini\u00e7\u00e3o de cores",
		"KEY_OS400GetBinary" , "Op\u00e7\u00f5es bin\u00e1rias de sistema central para Local OS400",
		"KEY_OS400GetText" , "Op\u00e7\u00f5es de texto de sistema central para Local OS400",
		"KEY_SS_SSL" , "Activar codifica\u00e7\u00e3o SSL",
		"KEY_MacName" , "Nome da macro",
		"KEY_SS_VT_ID" , "Definir o ID do terminal de VT",
		"KEY_macpanel" , "Pain\u00e9is de Macro",
		"KEY_SS_NUM_SHAPE_DISP" , "Ver Forma dos Numerais (apenas para p\u00e1ginas de c\u00f3digos \u00e1rabes)",
		"KEY_J2EE_COL_COORD_STR_TO_RECO" , "Coordenada de coluna da cadeia a ser reconhecida",
		"KEY_SS_AUTHEN_METHOD" , "O tipo de autentica\u00e7\u00e3o requerido pelo Servidor Proxy",
		"KEY_SCR_FNAME" , "Nome do tipo de letra"
    };

	/**
	 * Two-column key/value table returned by getContents. It is not final because it is assigned
	 * inside the static block below rather than at its declaration. The static block fills it
	 * exactly once per class loading.
	 */
	private static Object[][] resources;

	/**
	 * Runs once when the class is initialized, which happens before any instance exists, so
	 * getContents never sees resources still null. Java runs static initializers in textual order,
	 * so this block must stay below the resourcesTemp declaration. Placed above it, the reads of
	 * resourcesTemp would be illegal forward references and would not compile.
	 */
	static
	{
		// x will hold the number of key/value pairs, that is, the number of rows in the table.
		int x = 0;
		// Loop index over the rows. The starting zero is reset by the for statement anyway.
		int i = 0;

		// Integer division counts whole pairs. A 6-element list gives 3 rows. A 7-element list
		// also gives 3 rows, so a trailing key without text would be silently dropped instead of
		// causing an error.
		x = resourcesTemp.length/2;
		// Allocates only the outer array. Every row starts as null until the loop below gives it
		// its own two-slot array.
		resources = new Object[x][];

		// Visits each pair once, from the first key in the flat list to the last. Row i of the
		// table therefore keeps the same relative order as the source list.
		for (i=0; i<x; i++)
		{
			// Each row has exactly two slots, key then value, which is the row shape
			// ListResourceBundle reads from getContents.
			resources[i] = new Object[2];
			// The key for row i sits at flat index 2i. For example, i = 0 reads element 0,
			// "KEY_SS_PROXY_SERVER_PORT", and i = 1 reads element 2, "KEY_CCP_COPY_SOSI_AS_SPACE".
			resources[i][0] = resourcesTemp[i*2];
			// The text for row i sits right after its key, at index 2i + 1. For i = 1 that is
			// element 3, "Copiar SO/SI como espaço", paired with "KEY_CCP_COPY_SOSI_AS_SPACE". The
			// highest index read is 2(x - 1) + 1 = 2x - 1, which is always within the list because
			// 2x is at most its length.
			resources[i][1] = resourcesTemp[(i*2)+1];
		}
	}
}
