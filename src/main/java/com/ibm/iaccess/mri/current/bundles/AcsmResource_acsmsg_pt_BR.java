/*
 * Supplies the Brazilian Portuguese texts for one message catalog: command-line errors, socket,
 * file, SSL, licensing and sign-on errors, dialog titles, console prompts, and labels for tables,
 * fonts and search panels. ResourceBundle.getBundle picks this class when the requested locale is
 * pt_BR and the base name is AcsmResource_acsmsg. The standard ListResourceBundle machinery then
 * turns the key/value rows from getContents into its lookup table. Any key missing here is looked
 * up in the parent bundle that getBundle links in. Many values are java.util.Formatter patterns,
 * so whoever formats them must pass arguments in the numbered order each pattern uses.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt_BR;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle subclass that getBundle creates by reflection through the implicit public
 * no-argument constructor. The class therefore has to stay public and must not gain a constructor
 * that takes arguments, or pt_BR lookups would silently fall back to the parent bundle. The
 * annotation only attaches a fixed multi-line notice string to the type and plays no part in
 * lookups.
 */
@Copyright_pt_BR("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_acsmsg_pt_BR extends ListResourceBundle
{
	/**
	 * Each row is a two-element pair, key first and translated text second. ListResourceBundle
	 * requires every key to be a String and every key and value to be non-null, and it throws a
	 * NullPointerException or ClassCastException when it loads a bad row. Row order does not
	 * affect lookup; the comment banners only group related texts. Patterns use Formatter syntax:
	 * in MSGCLS005, %1$s takes the option name and %2$s the bad value. Tokens such as $SYSNAME$ or
	 * $PRODUCTNAME$ contain no percent sign, so String.format copies them through unchanged. Two
	 * rows sharing one key would leave only one text reachable.
	 */
	private final Object[][] m_contents =
	{

	{ AcsMriKeys_acsmsg.INQMSG_DOWNLOAD_CERT,
			"Deseja fazer download de uma nova autoridade de certificação agora?" },
	{ AcsMriKeys_acsmsg.INQMSG_TRUST_CERT, "Tem certeza de que deseja confiar todos os certificados deste host?" },

	// *************************************
	// Command line processor messages
	// *************************************

	{ AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX, "MSGCLS004 - A sintaxe do comando está incorreta." },
	{ AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE, "MSGCLS005 - O valor especificado para a opção %1$s é inválido ('%2$s')." },
	{ AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG, "MSGCLS002 - Uma opção inválida foi especificada ('%1$s')." },
	{ AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG, "MSGCLS003 - Uma opção necessária não foi especificada ('%1$s')." },
	{ AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS,
			"MSGCLS001 - Duas opções mutuamente exclusivas foram especificadas ('%1$s' e '%2$s')." },
	{ AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE,
			"MSGCLS006 - Nenhuma das opções requeridas foi especificada." },

	// *************************************
	// Communications-related messages
	// *************************************
	{ AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR, "MSGSOCK002 - Não é possível se conectar à porta." },
	{ AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR_WITH_PORT, "MSGSOCK003 - Não é possível ligar à porta %1$s." },
	{ AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST,
			"MSGSOCK006 - Ocorreu um erro ao tentar conectar um soquete a um endereço remoto e porta." },
	{ AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT, "MSGSOCK007 - Não foi possível conectar." },
	{ AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE, "MSGSOCK004 - A porta remota não pode ser alcançada." },
	{ AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR, "MSGSOCK001 - Ocorreu um erro de soquetes." },
	{ AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST, "MSGSOCK005 - O endereço do host remoto não pôde ser determinado." },

	// File I/O
	{ AcsMriKeys_acsmsg.MSG_EOF_ERROR, "MSGGEN004 - Foi encontrado um fim inesperado do arquivo ou do fluxo." },
	{ AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED, "MSGFI003 - A extensão do arquivo não é reconhecida." },
	{ AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND, "MSGFI002 - O arquivo não pôde ser localizado." },
	{ AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION, "MSGFI001 - Ocorreu um erro ao compactar ou descompactar um arquivo." },
	{ AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN, "MSGFI004 - Nenhum arquivo aberto." },
	{ AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID, "MSGFI005 - O arquivo especificado (%1$s) não parece ser válido." },

	// Generic messages
	{ AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED, "MSGGEN001 - A função não foi concluída com êxito." },
	{ AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED, "MSGGEN002 - A função foi concluída com êxito." },
	{ AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION, "MSGGEN003 - Ocorreu um erro de Entrada/Saída." },
	{ AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC, "MSGGEN006 - Ocorreu um erro de segurança." },
	{ AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED, "MSGGEN007 - O usuário cancelou a solicitação." },
	{ AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR, "MSGGEN005 - Erro interno." },

	// NLS support / character set conversion messages
	{ AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED, "MSGNL002 - A codificação de caracteres não é suportada." },
	{ AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV, "MSGNL001 - Ocorreu um erro durante a conversão de caracteres." },

	// SSL support messages
	{ AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM, "MSGSSL007 - Ocorreu um erro com um certificado SSL." },
	{ AcsMriKeys_acsmsg.MSG_SSL_ERROR, "MSGSSL001 - Foi encontrado um erro durante uma operação de soquete seguro." },
	{ AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR,
			"MSGSSL004 - Foi encontrado um erro durante a fase de handshake de estabelecimento de uma conexão segura." },
	{ AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR, "MSGSSL005 - Foi encontrada uma chave SSL inválida." },
	{ AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED, "MSGSSL006 - A identidade do peer não foi verificada." },
	{ AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR, "MSGSSL003 - Foi encontrado um erro grave no protocolo SSL." },
	{ AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED,
			"MSGSSL002 - O aplicativo do servidor IBM i não é confiável para as conexões de soquetes seguros" },
	{ AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID,
			"MSGSSL008 - O servidor não tem um certificado válido para a concessão de confiança." },
	{ AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED,
			"MSGSSL009 - Um certificado SSL foi encontrado com o comprimento da chave desaprovado de %1$s. O comprimento máximo permitido pelo seu Java Runtime Environment é de %2$s. Para corrigir isto, pode ser necessário atualizar os arquivos de política de seu Java Runtime Environment." },
	{ AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED, "MSGSSL010 - O certificado SSL expirou." },
	{ AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID, "MSGSSL011 - O certificado SSL ainda não é válido." },
	{ AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE,
			"MSGSSL012 - Você não pode ser compatível com FIPS.  Conexão desativada." },
	{ AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2,
			"MSGSSL013 - Seu Java Runtime Environment pode não ser configurado para FIPS." },
	{ AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS, "O keystore já contém uma entrada com o rótulo '%1$s'" },

	// Inquiry messages
	{ AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_DOWNLOAD_NOW,
			"O aplicativo do servidor IBM i não é confiável para as conexões de soquetes seguros. \nVocê gostaria de estabelecer uma conexão não SSL para fazer download da autoridade de certificação agora?" },

	{ AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA,
			"A autoridade de certificação a seguir foi descoberta durante negociações SSL:\n\nEmissor: %1$s\nAssunto: %2$s\nAlgoritmo de assinatura: %3$s\nOID: %4$s\nData de início de validade: %5$s\nData de fim de validade: %6$s\nNúmero de série: %7$s\nTipo de Chave Pública: %8$s\n\nGostaria de incluir esta autoridade de certificação em seu conjunto confiável?" },

	// status messages:
	{ AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART,
			"MSGGEN008 - A função foi concluída com êxito. Será necessário reiniciar o aplicativo para que a mudança entre em vigor." },
	{
			AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART_WORKSTATION,
			"MSGGEN009 - A função foi concluída com sucesso. Será necessário reiniciar a sua estação de trabalho para que a mudança entre em vigor." },

	// *********************************************
	//
	// Messages with no IDs
	//
	// *********************************************
	{ AcsMriKeys_acsmsg.REPLTEXT, "%1$s" }, // A placeholder for a text that is substituted
	// into another text.

	// Licensing related messages:
	{ AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE,
			"MSGGEN009 - A data de expiração foi atingida para a licença do produto." },

	{ AcsMriKeys_acsmsg.MORE_DETAILS, "Mais &detalhes..." },
	{ AcsMriKeys_acsmsg.OPEN_FILE, "Abrir Arquivo..." },

	{ AcsMriKeys_acsmsg.MSG_CANNOT_COMPUTE_VALUE, "MSGGEN010 - Não é possível calcular o valor." },

	{ AcsMriKeys_acsmsg.MSG_INVALID_ARG,
			"MSGGEN011 - Um argumento passado para uma chamada de API ou programa era inválido." },

	{ AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION, "MSGGEN012 - Ocorreu um erro de dentro de um plug-in instalado." },

	{ AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET,
			"MSGGEN013 - Uma condição obrigatória não foi satisfeita." },

	{ AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_NAME, "Provedor de Informações Básicas do Sistema" },
	{ AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_DESC, "Exibe informações básicas para um sistema." },

	{ AcsMriKeys_acsmsg.MSG_PW_CHANGE_REQ_INVALID,
			"MSGGEN014 - A solicitação de mudança de senha não é válida." },
	{ AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID,
			"MSGGEN015 - A nova senha especificada não é permitida." },
	{ AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_SAME_POS,
			"MSGGEN016 - A nova senha contém o mesmo caractere na mesma posição que a senha anterior." },
	{ AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_NO_ALPHABETIC,
			"MSGGEN017 - A nova senha deve conter pelo menos um caractere alfabético." },

	// Signon exit point messages
	{ AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR,
			"MSGGEN018 - Ocorreu um erro ao processar o ponto de saída." },

	{ AcsMriKeys_acsmsg.MSG_SY_SYSLEVEL_INCORRECT,
			"MSGGEN019 - A ação solicitada não pode ser executada porque o nível do sistema não está correto." },
	{ AcsMriKeys_acsmsg.MSG_SY_SPCAUT_INSUFFICIENT,
			"MSGGEN020 - O usuário deste programa não tem autoridade especial suficiente para executar a ação solicitada." },
	{ AcsMriKeys_acsmsg.MSG_SY_LIBAUT_INSUFFICIENT,
			"MSGGEN021 - O usuário não tem autoridade suficiente para a biblioteca para executar a ação solicitada." },
	{ AcsMriKeys_acsmsg.MSG_SY_OBJAUT_INSUFFICIENT,
			"MSGGEN022 - O usuário não tem autoridade suficiente para o recurso para executar a ação solicitada." },

	{ AcsMriKeys_acsmsg.MSG_LM_GENERIC,
			"MSGGEN023 - Ocorreu um erro ao tentar adquirir a licença." },

	{ AcsMriKeys_acsmsg.NOT_STARTED, "Não Iniciado" },
	{ AcsMriKeys_acsmsg.TRYING, "Tentando" },
	{ AcsMriKeys_acsmsg.CANCELED, "Cancelado" },
	{ AcsMriKeys_acsmsg.FAILED, "Com falha" },
	{ AcsMriKeys_acsmsg.SUCCESS, "Sucesso" },
	{ AcsMriKeys_acsmsg.TOOLBOX_SERVICE_CENTRAL, "servidor central" },
	{ AcsMriKeys_acsmsg.TOOLBOX_SERVICE_COMMAND, "comando" },
	{ AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATABASE, "banco de dados" },
	{ AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATAQUEUE, "filas de dados" },
	{ AcsMriKeys_acsmsg.TOOLBOX_SERVICE_FILE, "arquivo" },
	{ AcsMriKeys_acsmsg.TOOLBOX_SERVICE_PRINT, "imprimir" },
	{ AcsMriKeys_acsmsg.TOOLBOX_SERVICE_RECORDACCESS, "acesso do nível de registro" },
	{ AcsMriKeys_acsmsg.TOOLBOX_SERVICE_SIGNON, "conexão" },

	{ AcsMriKeys_acsmsg.STATUS, "Status" },
	{ AcsMriKeys_acsmsg.DONE, "Pronto" },

	{ AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME,
			"MSGGEN024 - O nome do sistema especificado não é válido." },
	{ AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE,
			"MSGGEN025 - Não foi possível alocar o console para ler a entrada do usuário." },
	{ AcsMriKeys_acsmsg.MSG_SYSTEM_ALREADY_EXISTS,
			"MSGGEN026 - Já existe um sistema com esse nome." },

	// -------------------------------------
	// dialog title text
	// -------------------------------------
	{ AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG, "Mensagem Informativa" },
	{ AcsMriKeys_acsmsg.DLG_TITLE_INQMSG, "Mensagem de Consulta" },
	{ AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG, "Mensagem de Aviso" },
	{ AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG, "Mensagem de Erro" },

	{ AcsMriKeys_acsmsg.YES_TO_ALL, "Sim p&ara Todos" },
	{ AcsMriKeys_acsmsg.NO_TO_ALL, "Não para T&odos" },

	{ AcsMriKeys_acsmsg.MSG_ERR_COMM_DAEMON_JOB,
			"MSGGEN027 - Erro ao se comunicar com o processo daemon." },

	{ AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS,
			"MSGGEN028 - Esta operação não é permitida no sistema especificado." },

	{ AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM,
			"MSGGEN029 - Um algoritmo solicitado não está disponível." },

	// ----------------------------------------------------------------
	// more generic messages
	// ----------------------------------------------------------------
	{ AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING,
			"MSGGEN030 - A sequência '%1$s' não é válida." },

	{ AcsMriKeys_acsmsg.MSG_SAVING_SYS_NO_SYSNAME,
			"MSGGEN031 - O nome do sistema será representado como %1$s até que um nome do sistema seja especificado." },

	// help-related messages:
	{ AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR, "MSGGEN032 - Houve um erro ao inicializar a ajuda." },
	{ AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND,
			"MSGGEN033 - Não foi possível localizar um navegador da web adequado ou um manipulador de arquivo." },

	// server-related info messages
	{ AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID,
			"MSGGEN034 - O $SYSNAME$ retornou dados que não são válidos." },

	{ AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS,
			"MSGGEN035 - Um objeto salvo com o nome dado (%1$s) já existe." },

	// error message
	{ AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE,
			"MSGGEN036 - Houve um problema ao acessar o diretório do produto do usuário." },

	// more plugin-related messages:
	{ AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME,
			"MSGGEN037 - O plug-in especificado não pode ser localizado." },

	// more console messages:
	{ AcsMriKeys_acsmsg.CONSOLE_USER_W_DEFT, "Usuário (%s): " },
	{ AcsMriKeys_acsmsg.CONSOLE_USER_NODEFT, "Usuário: " },
	{ AcsMriKeys_acsmsg.CONSOLE_OLD_PW, "Senha Antiga: " },
	{ AcsMriKeys_acsmsg.CONSOLE_PW, "Senha: " },
	{ AcsMriKeys_acsmsg.CONSOLE_ENTER_NEW_PW, "Insira a Nova Senha:" },
	{ AcsMriKeys_acsmsg.CONSOLE_REPEAT_NEW_PW, "Repita a Nova Senha:" },

	// GUI signon labels:
	{ AcsMriKeys_acsmsg.SIGNON_GUI_SYSTEM, "Sistema: " },
	{ AcsMriKeys_acsmsg.SIGNON_GUI_USER, "Usuário:" },
	{ AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW, "Senha Antiga:" },
	{ AcsMriKeys_acsmsg.SIGNON_GUI_PW, "Senha:" },
	{ AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH, "Senha para %1$s@%2$s:" },
	{ AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW, "Nova senha:" },
	{ AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW, "Confirmar nova senha:" },
	{ AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_INFO_TITLE, "Informações de conexão" },
	{ AcsMriKeys_acsmsg.SIGNON_GUI_CHGPW_TITLE, "Alterar Senha" },
	{ AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT, "Aguarde" },
	{ AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS, "Conexão em Andamento" },

	// more substitution variable defaults:
	{ AcsMriKeys_acsmsg.SUBSVAR_SYSNAME, "IBM i" },
	{ AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME, "IBM" },
	{ AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME, "IBM i Access Client Solutions" },
	{ AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME, "IBM i Access para Windows" },

	// EULA-related messages:
	{ AcsMriKeys_acsmsg.EULA_DOYOUACCEPT,
			"Você aceita os termos deste contrato?" },
	{ AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR,
			"MSGGEN038 - Não foi possível carregar o contrato de licença." },
	{ AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED,
			"MSGGEN039 - A aceitação do contrato de licença do usuário final é requerida." },

	{ AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM,
			"MSGGEN040 - Não foi possível adquirir uma licença porque o programa de saída registrado rejeitou a solicitação." },

	{ AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM,
			"MSGGEN041 - Não foi possível adquirir uma licença porque houve um erro durante a chamada do programa de saída registrado." },

	{ AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED,
			"MSGGEN042 - Não foi possível adquirir uma licença porque o período de carência expirou." },

	{ AcsMriKeys_acsmsg.LABEL_BASE64ASCII, "Dados ASCII codificados pelo Base64" },
	{ AcsMriKeys_acsmsg.LABEL_BINARYDERDATA, "Dados DER binários" },

	{ AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED,
			"MSGGEN043 - As configurações de Administração do Aplicativo impedem esse recurso de ser executado ou concluído.  Para alterar esta restrição, consulte o administrador do sistema." },

	{ AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER,
			"MSGGEN044 - A criação de uma nova pasta não é suportada." },

	{ AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC,
			"MSGGEN045 - Essa função está restrita atualmente. Para alterar esta restrição, consulte o administrador do sistema." },

	{ AcsMriKeys_acsmsg.IDS_CHGIBMIPW,
			"Alterar senhas do IBM i" },
	{ AcsMriKeys_acsmsg.FORMATSTR_CONSOLE_CHANGINGPW,
			"Alterando senha para %s..." },
	{ AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT,
			"Acordo de Licença" },
	{ AcsMriKeys_acsmsg.IDS_EULA,
			"Contrato de Licença de Usuário Final" },
	{ AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM,
			"<Selecione um sistema>" },
	{ AcsMriKeys_acsmsg.IDS_PROGRESS, "Progresso" },
	{ AcsMriKeys_acsmsg.IDS_KSENTRY_TRUSTED_CERT,
			"Certificados Confiáveis" },
	{ AcsMriKeys_acsmsg.IDS_KSENTRY_PRIVATE_KEY, "Chaves Privadas" },
	{ AcsMriKeys_acsmsg.IDS_KSENTRY_SECRET_KEY, "Chaves Secretas" },

	{ AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS,
			"MSGNTV001 - Já existe um ambiente com esse nome." },
	{ AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST,
			"MSGNTV002 - O ambiente especificado não existe mais." },
	{ AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV,
			"MSGNTV003 - Não é possível excluir o ambiente atualmente ativo." },
	{ AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV,
			"MSGNTV004 - Não é possível excluir o único ambiente. Para excluir este ambiente, primeiro você deve criar um novo ambiente e designar esse ambiente como o ambiente ativo." },
	{ AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED,
			"MSGNTV005 - Não foi instalado nenhum produto IBM i Access compatível." },
	{ AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY,
			"MSGNTV006 - Este recurso está disponível apenas em sistemas operacionais baseados no Windows." },
	{ AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD,
			"MSGNTV007 - Não é possível carregar biblioteca nativa." },
	{ AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE,
			"MSGNTV008 - O componente requerido (%s) não está instalado." },
	{ AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH,
			"MSGNTV009 - Não foi possível reunir as informações necessárias sobre a instalação de seu produto do Windows." },

	// -------------------------------------
	// HMC connection-related messages
	// -------------------------------------
	{ AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED,
			"MSGHMC001 - Deve-se configurar as propriedades avançadas do HMC antes de usar esta função." },

	{ AcsMriKeys_acsmsg.MSG_HMC_OPTIONS_NOT_SET,
			"MSGHMC002 - As opções de HMC requeridas não estão configuradas." },

	{ AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED,
			"MSGHMC003 - O suporte a atalho não está ativado para este sistema." },

	{ AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST,
			"MSGHMC004 - A partição lógica configurada não existe." },

	{ AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST,
			"MSGHMC005 - O sistema gerenciado configurado não existe." },

	{ AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC,
			"MSGHMC006 - O sistema especificado não parece ser um sistema HMC." },

	{ AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE,
			"MSGHMC007 - Não é possível validar que este sistema é um HMC." },

	{ AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE,
			"MSGGEN045 - Uma interface gráfica com o usuário não está disponível." },

	{ AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE,
			"Este banco de dados de chaves não foi salvo. Deseja salvá-lo agora?" },

	{ AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES,
			"MSGGEN046 - Será necessária uma reinicialização do aplicativo para aplicar todas as mudanças." },

	{ AcsMriKeys_acsmsg.OPEN_WEB_PAGE, "Visite o Website..." },

	{ AcsMriKeys_acsmsg.VIEW_JOB_LOG,
			"Visualizar log da tarefa..." },

	{ AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING,
			"MSGGEN047 - a versão de avaliação do $PRODUCTNAME$ expirará em %1$s dias.   Consulte o website a seguir para informações adicionais: %2$s" },

	{ AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED,
			"MSGGEN048 -  A versão de avaliação do $PRODUCTNAME$ expirou." },

	{ AcsMriKeys_acsmsg.MSG_UNSUPPORTED_CHAR,
			"MSGGEN049 -  Foi inserido um caractere não suportado." },

	{ AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL,
			"Insira o nome do principal:" },

	{ AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL,
			"Insira sua senha para o Kerberos principal '%1$s':" },

	{ AcsMriKeys_acsmsg.INQMSG_NEW_KERB_CREDS,
			"Gostaria de inserir as novas credenciais Kerberos agora?" },

	{ AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV,
			"Opções de HMC" },
	{ AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1,
			"Atalho / Painel de Controle" },
	{ AcsMriKeys_acsmsg.HMC_UI_PARTITION,
			"Partição:" },
	{ AcsMriKeys_acsmsg.HMC_UI_MGSYS,
			"Sistema gerenciado:" },
	{ AcsMriKeys_acsmsg.HMC_UI_UID,
			"ID do usuário HMC:" },
	{ AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE,
			"Conectar e pesquisar..." },
	{ AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH,
			"Ativar atalho" },

	{ AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE, "O HMC retornou uma resposta malformada." },

	// file filter strings
	{ AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII, "Dados ASCII codificados por Base64 (*.cer;*.crt;*.arm)" },
	{ AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA, "Dados DER binários (*.cer;*.crt;*.der)" },

	{ AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV,
			"MSGGEN050 - O uso de soquete pode ser bloqueado por antivírus para %1$s." },

	{ AcsMriKeys_acsmsg.IDS_JRE,
			"Ambiente de Tempo de Execução Java" },

	{ AcsMriKeys_acsmsg.MSG_JGSS_ERROR,
			"MSGKRB001 - Erro de Kerberos para o sistema %1$s." },

	{ AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS,
			"Você está prestes a executar a ação '%1$s' em %2$s partições. Tem certeza de que deseja fazer isso?" },

	{ AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART,
			"Pode ser necessário iniciar o servidor executando o comando 'STRTCPSVR *HTTP HTTPSVR(*ADMIN)'" },

	{ AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS,
			"O host não suporta efetuar bypass da conexão" },

	{ AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE,
			"Não foi possível obter o cookie de sessão para autenticação" },

	{ AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP,
			"MSGSSL014 - A lista de cifras especificadas pelo usuário não contém nenhuma cifra suportada" },

	{ AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP,
			"MSGSSL015 - A lista de protocolos especificados pelo usuário não contém nenhum protocolo suportado" },

	{ AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS,
			"MSGSSL016 - A lista de protocolos suportados não contém nenhum protocolo não SSL*" },

	{ AcsMriKeys_acsmsg.MSG_SCROLLABLE_RS_NEEDED,
			"É necessário um conjunto de resultados de rolagem para esta operação" },

	{ AcsMriKeys_acsmsg.MSG_INVALID_COLUMN_NAME,
			"O nome da coluna não é válido." },

	{ AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW, "Abrir em uma Nova Janela" },
	{ AcsMriKeys_acsmsg.SAVE_RESULTS, "Salvar Resultados..." },
	{ AcsMriKeys_acsmsg.PRINT, "Imprimir..." },
	{ AcsMriKeys_acsmsg.RENAME_TAB, "Renomear Guia" },
	{ AcsMriKeys_acsmsg.CLOSE_OTHERS, "Fechar outros" },
	{ AcsMriKeys_acsmsg.CLOSE_ALL, "Fechar tudo" },
	{ AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP, "fechar a guia" },
	{ AcsMriKeys_acsmsg.ENTER_NEW_NAME, "Insira um novo nome:" },

	{ AcsMriKeys_acsmsg.COLUMNS,
			"Colunas..." },
	{ AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS, "Personalizar colunas" },
	{ AcsMriKeys_acsmsg.MOVE_UP, "Mover p/ Cima" },
	{ AcsMriKeys_acsmsg.MOVE_DOWN, "Mover p/ Baixo" },
	{ AcsMriKeys_acsmsg.HIDE, "Ocultar" },
	{ AcsMriKeys_acsmsg.SHOW, "Exibir" },
	{ AcsMriKeys_acsmsg.WIDTH_IN_PIXELS, "Largura (pixels):" },
	{ AcsMriKeys_acsmsg.TOP, "Button" },
	{ AcsMriKeys_acsmsg.BOTTOM, "Parte Inferior" },
	{ AcsMriKeys_acsmsg.DEFAULT_ORDER, "Pedido padrão" },
	{ AcsMriKeys_acsmsg.COLUMN, "Coluna" },
	{ AcsMriKeys_acsmsg.WIDTH, "Largura" },
	{ AcsMriKeys_acsmsg.VISIBLE, "Visível" },

	{ AcsMriKeys_acsmsg.CUSTOMIZE_FONT,
			"Customizar fonte" },
	{ AcsMriKeys_acsmsg.FONT_COLON, "Fonte:" },
	{ AcsMriKeys_acsmsg.SIZE_COLON, "Tamanho:" },
	{ AcsMriKeys_acsmsg.BOLD, "Negrito" },
	{ AcsMriKeys_acsmsg.ITALIC, "Itálico" },
	{ AcsMriKeys_acsmsg.FONT_CUSTOMIZATION,
			"Customização da fonte" },
	{ AcsMriKeys_acsmsg.SAMPLE, "Amostra" },

	{ AcsMriKeys_acsmsg.ERROR_COLON, "ERRO: " },
	{ AcsMriKeys_acsmsg.WORKING_DOTDOTDOT, "Trabalhando..." },
	{ AcsMriKeys_acsmsg.ROWS_RETRIEVED, "linhas recuperadas" },
	{ AcsMriKeys_acsmsg.RSTABLE_DONE,
			"Concluído: %d linhas recuperadas." },
	{ AcsMriKeys_acsmsg.RSTABLE_XCEL,
			"%d linhas exibidas (carregamento cancelado)." },
	{ AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL,
			"%d linhas exibidas (mais dados disponíveis)." },

	{ AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE, "Salvar Resultados" },
	{ AcsMriKeys_acsmsg.FILE_TYPE_COLON, "Tipo de arquivo:" },
	{ AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT, "Detalhes..." },
	{ AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS,
			"Incluir títulos de coluna como a primeira linha de saída" },
	{ AcsMriKeys_acsmsg.FILE_NAME_COLON, "Nome do Arquivo:" },
	{ AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED,
			"O nome do arquivo deve ser especificado." },
	{ AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE,
			"Deseja substituir o arquivo existente?" },
	{ AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA,
			"Salvando dados no arquivo..." },
	{ AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT,
			"Deseja abri-la?" },
	{ AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY,
			"O arquivo foi salvo com êxito" },

	{ AcsMriKeys_acsmsg.SF99368_37_NEEDED,
			"Deve-se instalar o Grupo PTF SF99368 nível 37 ou superior." },

	{ AcsMriKeys_acsmsg.SF99713_12_NEEDED,
			"Deve-se instalar o Grupo PTF SF99713 nível 12 ou superior." },

	{ AcsMriKeys_acsmsg.NEED_71,
			"Deve-se estar executando o IBM i 7.1 ou mais recente." },

	{ AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS, "O servidor não suporta esta operação." },
	{ AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT, "Conectando..." },
	{ AcsMriKeys_acsmsg.ERROR_EXCL_POINT, "Erro!" },
	{ AcsMriKeys_acsmsg.LISTENING_4_REQS, "Atendendo solicitações" },
	{ AcsMriKeys_acsmsg.STOPPED, "Parado" },
	{ AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT, "Parando..." },
	{ AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND,
			"O plug-in %1$s não pôde ser localizado ou seu uso está restrito" },
	{ AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING,
			"Problema ao ativar a solicitação na web. Pode ser necessário atualizar o produto" },
	{ AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE,
			"Solicitações do navegador" },
	{ AcsMriKeys_acsmsg.START,
			"Iniciar" },
	{ AcsMriKeys_acsmsg.STOP,
			"Parar" },
	{ AcsMriKeys_acsmsg.CONNECTION_INFO,
			"Informações sobre Conexão" },
	{ AcsMriKeys_acsmsg.SYSTEM,
			"Sistema" },
	{ AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE,
			"Executar Scripts SQL" },
	{ AcsMriKeys_acsmsg.SPC_TITLE,
			"Centro de desempenho SQL" },
	{ AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE,
			"Depurador do Sistema" },

	{ AcsMriKeys_acsmsg.FIND, "Procurar" },
	{ AcsMriKeys_acsmsg.JSP_SEARCHSTRING_NOTFOUND,
			"Sequência de procura %s não localizada" },
	{ AcsMriKeys_acsmsg.JSP_QUICK_FIND, "Localização Rápida" },
	{ AcsMriKeys_acsmsg.JSP_IGNORE_CASE,
			"Ignorar Maiúsculas e Minúsculas" },
	{ AcsMriKeys_acsmsg.JSP_REG_EXP, "Exp. reg." },
	{ AcsMriKeys_acsmsg.JSP_WRAP, "Reinício Cíclico" },
	{ AcsMriKeys_acsmsg.JSP_NOTFOUND, "não localizada" },
	{ AcsMriKeys_acsmsg.JSP_FINDNREPLACE_TITLE,
			"Procurar e Substituir" },

	{ AcsMriKeys_acsmsg.NEXT, "Próximo" },
	{ AcsMriKeys_acsmsg.PREVIOUS, "Anterior" },
	{ AcsMriKeys_acsmsg.REPLACE_ALL, "Substituir Tudo" },
	{ AcsMriKeys_acsmsg.JSP_WRAP_AROUND, "Reinício" },
	{ AcsMriKeys_acsmsg.JSP_WRAP_TOOLTIP,
			"Quebrar para o início quando o término for atingido" },
	{ AcsMriKeys_acsmsg.REGULAR_EXPRESSION,
			"Expressão Comum" },
	{ AcsMriKeys_acsmsg.IGNORE_CASE,
			"Ignorar Maiúsculas e Minúsculas" },
			{ AcsMriKeys_acsmsg.REPLACE,
			"Substituir" },
	{ AcsMriKeys_acsmsg.JSP_NUM_REPLS_MADE,
			"%s substituições feitas" },
	{ AcsMriKeys_acsmsg.HIGHLIGHT,
			"Destaque" },

	{ AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV, "Isso requer a interface Navigator for i, que ainda não suporta esta função.  " },

	{ AcsMriKeys_acsmsg.MSG_SQL_ERROR,
			"Estado SQL: %1$s\nCódigo do fornecedor: %2$s\nMensagem: %3$s" },

	};

	/**
	 * Hook that ListResourceBundle calls to read this bundle's rows. The superclass reads it once,
	 * when the first key is requested, and keeps its own key-to-value map from then on, so later
	 * lookups do not call it again. Because the rows live in an instance field, each bundle
	 * instance has its own array, and getBundle normally caches and reuses one instance per
	 * locale.
	 */
	@Override
	protected Object[][] getContents()
	{
		// Hands back the field itself rather than a copy. The superclass only reads it while
		// building its map. A caller that holds this array and changes it after the first lookup
		// will not change the texts the bundle returns.
		return m_contents;
	}
}
