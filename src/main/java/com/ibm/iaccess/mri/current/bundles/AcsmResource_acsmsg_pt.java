/*
 * Supplies Portuguese ("pt") texts for a message catalogue by extending ListResourceBundle. The
 * only data is one two-column table in which each row pairs a key constant from AcsMriKeys_acsmsg
 * with its translated string. getContents hands that table to ListResourceBundle, which builds its
 * key-to-value map from it on the first lookup. Keys not found here are looked up in the parent
 * bundle that ResourceBundle chain resolution attaches. Many values carry java.util.Formatter
 * placeholders such as %1$s, %s or %d, so a caller that formats them must pass arguments of
 * matching number and type.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ListResourceBundle;

@Copyright_pt("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AcsmResource_acsmsg_pt extends ListResourceBundle
{

// Constructors.

    /**
    Constructs an AcsmResource_acsmsg_pt object.
    **/

    public AcsmResource_acsmsg_pt()
    {
    }

// Methods overriding ListResourceBundle.

    @Override
    protected Object[][] getContents()
    {
        // Returns the m_contents field itself, not a copy, so changes made to the array later
        // would be visible to any reader that still holds it. ListResourceBundle builds its map
        // from the array on the first lookup, and it fails on any row whose key or value is null
        // or whose key is not a String. If two rows share a key, the later row wins, because each
        // row overwrites the earlier entry in the map. The field is set when the object is
        // constructed, so the array is non-null whenever ListResourceBundle calls this method. For
        // example, the row for MSG_CL_BAD_VALUE returns a pattern with %1$s and '%2$s'. Formatting
        // it with "port" and "abc" fills the option name and the quoted value in that order.
        // RSTABLE_DONE uses %d, so it needs an integer: 42 gives "Concluído: 42 linhas obtidas.",
        // while a String argument makes Formatter throw.
        return m_contents;
    }

// Private data.

    private final Object[][] m_contents =
    {
        {AcsMriKeys_acsmsg.INQMSG_DOWNLOAD_CERT,                        "Gostaria de descarregar uma nova entidade certificadora?"},
        {AcsMriKeys_acsmsg.INQMSG_TRUST_CERT,                           "Tem a certeza que pretende confiar em todos os certificados " +
                                                                          "provenientes deste sistema central?"},
        {AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX,                           "MSGCLS004 - A sintaxe do comando está incorrecta."},
        {AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE,                            "MSGCLS005 - O valor especificado para a opção %1$s não é válido ('%2$s')."},
        {AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG,                          "MSGCLS002 - Foi especificada uma opção não válida ('%1$s')."},
        {AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG,                          "MSGCLS003 - Não foi especificada uma opção requerida ('%1$s')."},
        {AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS,              "MSGCLS001 - Foram especificadas duas opções mutuamente exclusivas ('%1$s' e '%2$s')."},
        {AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE,             "MSGCLS006 - Não foi especificada nenhuma das opções requeridas."},
        {AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR,                           "MSGSOCK002 - Impossível associar à porta."},
        {AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR_WITH_PORT,                 "MSGSOCK003 - Não é possível associar à porta %1$s."},
        {AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST,                         "MSGSOCK006 - Ocorreu um erro ao tentar ligar um socket ao endereço e porta remotos."},
        {AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT,                      "MSGSOCK007 - Não pode ligar."},
        {AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE,                     "MSGSOCK004 - A porta remota não é contactável."},
        {AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR,                         "MSGSOCK001 - Ocorreu um erro de socket."},
        {AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST,                         "MSGSOCK005 - O endereço do computador central remoto não pode ser determinado."},
        {AcsMriKeys_acsmsg.MSG_EOF_ERROR,                               "MSGGEN004 - Foi encontrado um fim inesperado do ficheiro ou sequência."},
        {AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED,                   "MSGFI003 - A extensão do nome do ficheiro não é reconhecida."},
        {AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND,                           "MSGFI002 - O ficheiro não foi localizado."},
        {AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION,                       "MSGFI001 - Ocorreu um erro ao comprimir ou descomprimir um ficheiro."},
        {AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN,                           "MSGFI004 - Não há ficheiros abertos."},
        {AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID,                          "MSGFI005 - O ficheiro especificado (%1$s) não parece ser válido."},
        {AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED,                         "MSGGEN001 - A função não foi concluída com sucesso."},
        {AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED,                      "MSGGEN002 - A função foi concluída com sucesso."},
        {AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION,                     "MSGGEN003 - Ocorreu um erro de entrada/saída."},
        {AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC,                     "MSGGEN006 - Ocorreu um erro de segurança."},
        {AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED,                    "MSGGEN007 - O utilizador cancelou o pedido."},
        {AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR,                          "MSGGEN005 - Erro interno."},
        {AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED,                "MSGNL002 - A codificação de caracteres não é suportada."},
        {AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV,                       "MSGNL001 - Ocorreu um erro durante a conversão de caracteres."},
        {AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM,                 "MSGSSL007 - Ocorreu um erro com um certificado SSL."},
        {AcsMriKeys_acsmsg.MSG_SSL_ERROR,                               "MSGSSL001 - Foi encontrado um erro durante a operação de socket protegida."},
        {AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR,                     "MSGSSL004 -Foi encontrado um erro durante a fase de reconhecimento " +
                                                                          "do estabelecimento de uma ligação protegida"},
        {AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR,                           "MSGSSL005 - Foi encontrada uma chave SSL inválida."},
        {AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED,                     "MSGSSL006 - A identidade da unidade não foi verificada."},
        {AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR,                      "MSGSSL003 - Foi encontrado um erro grave no protocolo SSL."},
        {AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED,                  "MSGSSL002 - A aplicação de servidor IBM i não é fidedigna para ligações de socket protegidas"},
        {AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID,               "MSGSSL008 - O servidor não tem um certificado válido para conceder confiança."},
        {AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED,                   "MSGSSL009 - Foi encontrado um certificado SSL com um comprimento " +
                                                                          "de chave não permitido de %1$s. O comprimento máximo permitido pelo Java Runtime Environment é " +
                                                                          "%2$s. Para o corrigir, poderá ter de actualizar os ficheiros de " +
                                                                          "política do Java Runtime Environment."},
        {AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED,                 "MSGSSL010 - O certificado SSL expirou."},
        {AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID,           "MSGSSL011 - O certificado SSL ainda não é válido."},
        {AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE,                  "MSGSSL012 - Poderá não ser compatível com FIPS. Ligação desactivada."},
        {AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2,                 "MSGSSL013 - O Ambiente Java Runtime poderá não estar configurado para FIPS."},
        {AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS,              "O arquivo de chaves já contém uma entrada com o identificador '%1$s'"},
        {AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_DOWNLOAD_NOW,  "A aplicação de servidor IBM i não é fidedigna para ligações de socket " +
                                                                          "protegidas. \nGostaria de estabelecer um ligação não-SSL para " +
                                                                          "descarregar a entidade certificadora?"},
        {AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA, "A seguinte autoridade certificadora foi encontrada durante as " +
                                                                          "negociações SSL:\n\n" +
                                                                          "Emissor: %1$s\n" +
                                                                          "Assunto: %2$s\n" +
                                                                          "Algoritmo de assinatura: %3$s\n" +
                                                                          "OID: %4$s\n" +
                                                                          "Data de início de validade: %5$s\n" +
                                                                          "Data de fim de validade: %6$s\n" +
                                                                          "Número de série: %7$s\n" +
                                                                          "Tipo de Chave Pública: %8$s\n\n" +
                                                                          "Pretende adicionar este autoridade certificadora ao conjunto fidedigno?"},

        {AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART,          "MSGGEN008 - A função foi concluída com sucesso. Terá de reiniciar a aplicação para que as alterações façam efeito."},
        {AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART_WORKSTATION, "MSGGEN009 - A função foi concluída com sucesso. Poderá ter de reiniciar a estação de trabalho para aplicar as alterações."},
        {AcsMriKeys_acsmsg.REPLTEXT,                                    "%1$s"},
        {AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE,                           "MSGGEN009 - A data de validade da licença do produto foi atingida."},

        {AcsMriKeys_acsmsg.MORE_DETAILS,                                "Mais &detalhes..."},

        {AcsMriKeys_acsmsg.OPEN_FILE,                                   "Abrir Ficheiro..."},

        {AcsMriKeys_acsmsg.MSG_CANNOT_COMPUTE_VALUE,                    "MSGGEN010 - Não é possível calcular o valor."},
        {AcsMriKeys_acsmsg.MSG_INVALID_ARG,                             "MSGGEN011 - Um argumento passado para um programa ou chamada API era inválido."},
        {AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION,                        "MSGGEN012 - Ocorreu um erro de dentro de um suplemento instalado."},
        {AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET,                          "MSGGEN013 - Uma condição de pré-requisito não foi satisfeita."},

        {AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_NAME,                "Fornecedor de informações de sistema básicas"},
        {AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_DESC,                "Apresenta informações básicas para um sistema."},

        {AcsMriKeys_acsmsg.MSG_PW_CHANGE_REQ_INVALID,                   "MSGGEN014 - O pedido de alteração de palavra-passe não é válido."},
        {AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID,                 "MSGGEN015 - A nova palavra-passe especificada não é permitida."},
        {AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_SAME_POS,                "MSGGEN016 - A nova palavra-passe contém o mesmo carácter na mesma posição que a palavra-passe anterior."},
        {AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_NO_ALPHABETIC,           "MSGGEN017 - A nova palavra-passe tem que conter, pelo menos, um carácter alfabético."},
        {AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR,         "MSGGEN018 - Ocorreu um erro ao processar o ponto de saída."},
        {AcsMriKeys_acsmsg.MSG_SY_SYSLEVEL_INCORRECT,                   "MSGGEN019 - A acção pedida não pode ser executada devido ao nível " +
                                                                          "do sistema não ser correcto."},
        {AcsMriKeys_acsmsg.MSG_SY_SPCAUT_INSUFFICIENT,                  "MSGGEN020 - O utilizador deste programa não tem autoridade especial " +
                                                                          "suficiente para executar a acção pedida."},
        {AcsMriKeys_acsmsg.MSG_SY_LIBAUT_INSUFFICIENT,                  "MSGGEN021 - O utilizador não tem autoridade suficiente para aceder à " +
                                                                          "biblioteca para executar a acção pedida."},
        {AcsMriKeys_acsmsg.MSG_SY_OBJAUT_INSUFFICIENT,                  "MSGGEN022 - Não tem autoridade suficiente para o recurso para " +
                                                                          "executar a acção pedida."},
        {AcsMriKeys_acsmsg.MSG_LM_GENERIC,                              "MSGGEN023 - Ocorreu um erro enquanto tentava adquirir uma licença."},

        {AcsMriKeys_acsmsg.NOT_STARTED,                                 "Não Iniciado"},
        {AcsMriKeys_acsmsg.TRYING,                                      "A tentar"},
        {AcsMriKeys_acsmsg.CANCELED,                                    "Cancelado"},
        {AcsMriKeys_acsmsg.FAILED,                                      "Falhado"},
        {AcsMriKeys_acsmsg.SUCCESS,                                     "Sucesso"},
        {AcsMriKeys_acsmsg.TOOLBOX_SERVICE_CENTRAL,                     "Servidor central"},
        {AcsMriKeys_acsmsg.TOOLBOX_SERVICE_COMMAND,                     "comando"},
        {AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATABASE,                    "base de dados"},
        {AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATAQUEUE,                   "filas de dados"},
        {AcsMriKeys_acsmsg.TOOLBOX_SERVICE_FILE,                        "ficheiro"},
        {AcsMriKeys_acsmsg.TOOLBOX_SERVICE_PRINT,                       "imprimir"},
        {AcsMriKeys_acsmsg.TOOLBOX_SERVICE_RECORDACCESS,                "Acesso ao nível do registo"},
        {AcsMriKeys_acsmsg.TOOLBOX_SERVICE_SIGNON,                      "iniciar sessão"},

        {AcsMriKeys_acsmsg.STATUS,                                      "Estado"},
        {AcsMriKeys_acsmsg.DONE,                                        "Concluído"},

        {AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME,                       "MSGGEN024 - O nome do sistema especificado não é válido."},
        {AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE,              "MSGGEN025 - Não pode alocar a consola para ler a entrada do utilizador."},
        {AcsMriKeys_acsmsg.MSG_SYSTEM_ALREADY_EXISTS,                   "MSGGEN026 - Já existe um sistema com esse nome."},

        {AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG,                           "Mensagem Informativa"},
        {AcsMriKeys_acsmsg.DLG_TITLE_INQMSG,                            "Mensagem de interrogação"},
        {AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG,                           "Mensagem de aviso"},
        {AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG,                            "Mensagem de Erro"},

        {AcsMriKeys_acsmsg.YES_TO_ALL,                                  "Sim para &Todos"},
        {AcsMriKeys_acsmsg.NO_TO_ALL,                                   "Não para T&odos"},

        {AcsMriKeys_acsmsg.MSG_ERR_COMM_DAEMON_JOB,                     "MSGGEN027 - Erro ao comunicar com o processo daemon."},
        {AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS,                     "MSGGEN028 - Esta operação não é permitida no sistema especificado."},
        {AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM,                       "MSGGEN029 - Um algoritmo pedido não está disponível."},
        {AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING,                   "MSGGEN030 - A cadeia '%1$s' não é válida."},
        {AcsMriKeys_acsmsg.MSG_SAVING_SYS_NO_SYSNAME,                   "MSGGEN031 - O nome do Sistema será representado como %1$s até que " +
                                                                          "seja especificado um nome de Sistema."},
        {AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR,                           "MSGGEN032 - Ocorreu um erro ao inicializar a ajuda."},
        {AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND,                       "MSGGEN033 - Um navegador (da Web) adequado ou rotina de tratamento " +
                                                                          "de ficheiro não pode ser localizado."},

        {AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID,               "MSGGEN034 - O $SYSNAME$ devolveu dados que não são válidos."},
        {AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS,                  "MSGGEN035 - Já existe um objecto guardado denominado (%1$s)."},
        {AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE,                  "MSGGEN036 - Houve um problema ou aceder ao directório de produto " +
                                                                          "do utilizador."},
        {AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME,                     "MSGGEN037 - Não é possível localizar o suplemento especificado."},

        {AcsMriKeys_acsmsg.CONSOLE_USER_W_DEFT,                         "Utilizador (%s): "},
        {AcsMriKeys_acsmsg.CONSOLE_USER_NODEFT,                         "Utilizador: "},
        {AcsMriKeys_acsmsg.CONSOLE_OLD_PW,                              "Palavra-passe antiga:"},
        {AcsMriKeys_acsmsg.CONSOLE_PW,                                  "Palavra-passe:"},
        {AcsMriKeys_acsmsg.CONSOLE_ENTER_NEW_PW,                        "Introduzir Nova Palavra-passe: "},
        {AcsMriKeys_acsmsg.CONSOLE_REPEAT_NEW_PW,                       "Repetir Nova Palavra-passe: "},

        {AcsMriKeys_acsmsg.SIGNON_GUI_SYSTEM,                           "Sistema: "},
        {AcsMriKeys_acsmsg.SIGNON_GUI_USER,                             "Utilizador:"},
        {AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW,                            "Palavra-passe Antiga:"},
        {AcsMriKeys_acsmsg.SIGNON_GUI_PW,                               "Palavra-passe:"},
        {AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH,                           "Palavra-passe para %1$s@%2$s:"},
        {AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW,                            "Nova palavra-passe:"},
        {AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW,                     "Confirmar nova palavra-passe:"},

        {AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_INFO_TITLE,                "Informações de início de sessão"},
        {AcsMriKeys_acsmsg.SIGNON_GUI_CHGPW_TITLE,                      "Alterar palavra-passe"},
        {AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT,                      "Aguarde um momento"},
        {AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS,               "Iniciar sessão em Progresso"},

        {AcsMriKeys_acsmsg.SUBSVAR_SYSNAME,                             "IBM i"},
        {AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME,                         "IBM"},
        {AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME,                         "IBM i Access Client Solutions"},
        {AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME,                   "IBM i Access for Windows"},

        {AcsMriKeys_acsmsg.EULA_DOYOUACCEPT,                            "Aceita os termos deste acordo?"},
        {AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR,                           "MSGGEN038 - Não pode carregar o acordo de licença."},
        {AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED,                       "MSGGEN039 - É requerido que o utilizador final aceite o acordo de licença."},

        {AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM,                 "MSGGEN040 - Não foi possível adquirir uma licença, pois o programa " +
                                                                          "registado rejeitou o pedido."},
        {AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM,               "MSGGEN041 - Não foi possível adquirir um licença, pois houve um " +
                                                                          "erro ao chamar o programa de saída registado."},
        {AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED,                 "MSGGEN042 - Não foi possível adquirir um licença, pois o período " +
                                                                          "de tolerância expirou."},

        {AcsMriKeys_acsmsg.LABEL_BASE64ASCII,                           "Dados ASCII codificados em Base64"},
        {AcsMriKeys_acsmsg.LABEL_BINARYDERDATA,                         "Dados DER binários"},
        {AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED,                    "MSGGEN043 - As definições de Administração da Aplicação evitam que " +
                                                                          "este componente execute ou conclua.  Para alterar esta " +
                                                                          "restrição, consulte o administrador do sistema."},
        {AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER,                        "MSGGEN044 - Não é suportada a criação de uma nova pasta."},
        {AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC,                         "MSGGEN045 - Esta função está actualmente restrita. Para alterar esta " +
                                                                          "restrição, consulte o administrador do sistema."},

        {AcsMriKeys_acsmsg.IDS_CHGIBMIPW,                               "Alterar palavras-passe do IBM i"},

        {AcsMriKeys_acsmsg.FORMATSTR_CONSOLE_CHANGINGPW,                "A alterar palavra-passe para %s..."},

        {AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT,                 "Contrato de Licença"},
        {AcsMriKeys_acsmsg.IDS_EULA,                                    "Acordo de Licença de Utilizador Final"},

        {AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM,                "<Seleccione um sistema>"},
        {AcsMriKeys_acsmsg.IDS_PROGRESS,                                "Progresso"},

        {AcsMriKeys_acsmsg.IDS_KSENTRY_TRUSTED_CERT,                    "Certificados Fidedignos"},
        {AcsMriKeys_acsmsg.IDS_KSENTRY_PRIVATE_KEY,                     "Chaves Privadas"},
        {AcsMriKeys_acsmsg.IDS_KSENTRY_SECRET_KEY,                      "Chaves Secretas"},

        {AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS,                       "MSGNTV001 - Já existe um ambiente com esse nome."},
        {AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST,                       "MSGNTV002 - O ambiente especificado já não existe."},
        {AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV,                    "MSGNTV003 - Não foi possível eliminar o ambiente actualmente activo."},
        {AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV,                      "MSGNTV004 - Não foi possível eliminar o único ambiente. Para " +
                                                                          "eliminar este ambiente, é necessário criar um novo ambiente e " +
                                                                          "designar esse ambiente como o ambiente activo."},
        {AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED,                 "MSGNTV005 - Não está instalado nenhum produto compatível do IBM i " +
                                                                          "Access."},
        {AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY,                      "MSGNTV006 - Esta função apenas está disponível em sistemas " +
                                                                          "operativos do Windows."},
        {AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD,                   "MSGNTV007 - Não foi possível carregar a biblioteca nativa."},
        {AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE,                     "MSGNTV008 - O componente requerido (%s) não está instalado."},
        {AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH,                     "MSGNTV009 - Não foi possível recolher as informações necessárias " +
                                                                          "sobre a instalação do produto Windows."},

        {AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED,                 "MSGHMC001 - Tem de configurar as propriedades avançadas da HMC " +
                                                                          "antes de utilizar esta função."},
        {AcsMriKeys_acsmsg.MSG_HMC_OPTIONS_NOT_SET,                     "MSGHMC002 - As opções requeridas da HMC não estão configuradas."},
        {AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED,                "MSGHMC003 - O suporte de acesso rápido não está activado para este " +
                                                                          "sistema."},
        {AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST,               "MSGHMC004 - A partição lógica configurada não existe."},
        {AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST,                "MSGHMC005 - O sistema gerido configurado não existe."},
        {AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC,                 "MSGHMC006 - O sistema especificado não parece ser um sistema da HMC."},
        {AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE,                  "MSGHMC007 - Não foi possível validar este sistema como uma HMC."},
        {AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE,                         "MSGGEN045 - Não está disponível uma interface gráfica do utilizador."},

        {AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE,              "Esta base de dados de chaves não foi guardada. Pretende guardá-la agora?"},

        {AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES,              "MSGGEN046 - Será necessário um reinício da aplicação para aplicar " +
                                                                          "todas as alterações."},

        {AcsMriKeys_acsmsg.OPEN_WEB_PAGE,                               "Visitar o sítio da Web..."},

        {AcsMriKeys_acsmsg.VIEW_JOB_LOG,                                "Ver Registo de Trabalho..."},

        {AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING,                  "MSGGEN047 - A versão experimental de $PRODUCTNAME$ irá expirar dentro de %1$s dias. " +
                                                                          "Consulte o seguinte sítio da Web para obter informações adicionais: %2$s"},
        {AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED,                   "MSGGEN048 -  A versão experimental de $PRODUCTNAME$ expirou."},
        {AcsMriKeys_acsmsg.MSG_UNSUPPORTED_CHAR,                        "MSGGEN049 -  Foi introduzido um carácter não suportado."},

        {AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL,                         "Introduza o nome principal:"},
        {AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL,                      "Introduza a palavra-passe para o identificador exclusivo " +
                                                                          "do Kerberos '%1$s':"},
        {AcsMriKeys_acsmsg.INQMSG_NEW_KERB_CREDS,                       "Pretende introduzir novas credenciais de Kerberos agora?"},

        {AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV,                           "Opções da HMC"},
        {AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1,                            "Acesso rápido / Painel de controlo"},
        {AcsMriKeys_acsmsg.HMC_UI_PARTITION,                            "Partição:"},
        {AcsMriKeys_acsmsg.HMC_UI_MGSYS,                                "Sistema gerido:"},
        {AcsMriKeys_acsmsg.HMC_UI_UID,                                  "ID de utilizador da HMC:"},
        {AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE,                        "Ligar e procurar..."},
        {AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH,                      "Activar acesso rápido"},

        {AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE,                      "A HMC devolveu uma resposta com erro."},

        {AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII,                      "Dados ASCII codificados para Base64 (*.cer;*.crt;*.arm)"},
        {AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA,                    "Dados DER binários (*.cer;*.crt;*.der)"},

        {AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV,                           "MSGGEN050 - A utilização de encaixes pode ser bloqueada por anti-vírus para %1$s."},

        {AcsMriKeys_acsmsg.IDS_JRE,                                     "Java Runtime Environment"},

        {AcsMriKeys_acsmsg.MSG_JGSS_ERROR,                              "MSGKRB001 - Erro de Kerberos para o sistema %1$s."},

        {AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS,           "Está prestes a executar a acção '%1$s' em %2$s partições. Tem a " +
                                                                          "certeza de que pretende fazer isto?"},

        {AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART,                       "Poder ter de iniciar o servidor através da execução do comando " +
                                                                          "'STRTCPSVR *HTTP HTTPSVR(*ADMIN)'"},

        {AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS,              "O sistema central não suporta a omissão do início de sessão"},
        {AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE,                 "Não foi possível obter o cookie de sessão para autenticação"},

        {AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP,                      "MSGSSL014 - A lista de cifras especificadas pelo utilizador não contém cifras suportadas"},
        {AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP,                       "MSGSSL015 - A lista de protocolos especificada pelo utilizador não contém protocolos suportados"},
        {AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS,                            "MSGSSL016 - A lista de protocolos suportada não contém protocolos non-SSL*"},

        {AcsMriKeys_acsmsg.MSG_SCROLLABLE_RS_NEEDED,                    "É necessário um conjunto de resultados deslocável para esta operação"},
        {AcsMriKeys_acsmsg.MSG_INVALID_COLUMN_NAME,                     "O nome da coluna não é válido."},

        {AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW,                          "Abrir em Nova Janela"},
        {AcsMriKeys_acsmsg.SAVE_RESULTS,                                "Guardar Resultados..."},
        {AcsMriKeys_acsmsg.PRINT,                                       "Imprimir..."},
        {AcsMriKeys_acsmsg.RENAME_TAB,                                  "Alterar Nome do Separador"},
        {AcsMriKeys_acsmsg.CLOSE_OTHERS,                                "Fechar Outros"},
        {AcsMriKeys_acsmsg.CLOSE_ALL,                                   "Fechar Todos"},
        {AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP,                            "Fechar o separador"},
        {AcsMriKeys_acsmsg.ENTER_NEW_NAME,                              "Introduza um novo nome:"},
        {AcsMriKeys_acsmsg.COLUMNS,                                     "Colunas..."},
        {AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS,                           "Personalizar Colunas"},
        {AcsMriKeys_acsmsg.MOVE_UP,                                     "Mover para Cima"},
        {AcsMriKeys_acsmsg.MOVE_DOWN,                                   "Mover para Baixo"},
        {AcsMriKeys_acsmsg.HIDE,                                        "Ocultar"},
        {AcsMriKeys_acsmsg.SHOW,                                        "Mostrar"},
        {AcsMriKeys_acsmsg.WIDTH_IN_PIXELS,                             "Largura (píxeis):"},
        {AcsMriKeys_acsmsg.TOP,                                         "Parte superior"},
        {AcsMriKeys_acsmsg.BOTTOM,                                      "Parte inferior"},
        {AcsMriKeys_acsmsg.DEFAULT_ORDER,                               "Ordem Predefinida"},
        {AcsMriKeys_acsmsg.COLUMN,                                      "Coluna"},
        {AcsMriKeys_acsmsg.WIDTH,                                       " Largura"},
        {AcsMriKeys_acsmsg.VISIBLE,                                     "Visível"},
        {AcsMriKeys_acsmsg.CUSTOMIZE_FONT,                              "Personalizar tipo de letra"},
        {AcsMriKeys_acsmsg.FONT_COLON,                                  "Tipo de letra:"},
        {AcsMriKeys_acsmsg.SIZE_COLON,                                  "Tamanho:"},
        {AcsMriKeys_acsmsg.BOLD,                                        "Negrito"},
        {AcsMriKeys_acsmsg.ITALIC,                                      "Itálico"},
        {AcsMriKeys_acsmsg.FONT_CUSTOMIZATION,                          "Personalização do tipo de letra"},
        {AcsMriKeys_acsmsg.SAMPLE,                                      "Exemplo"},
        {AcsMriKeys_acsmsg.ERROR_COLON,                                 "ERRO: "},
        {AcsMriKeys_acsmsg.WORKING_DOTDOTDOT,                           "Em funcionamento..."},
        {AcsMriKeys_acsmsg.ROWS_RETRIEVED,                              "linhas obtidas"},
        {AcsMriKeys_acsmsg.RSTABLE_DONE,                                "Concluído: %d linhas obtidas."},
        {AcsMriKeys_acsmsg.RSTABLE_XCEL,                                "%d linhas apresentadas (carregamento cancelado)."},
        {AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL,                         "%d linhas apresentadas (mais dados disponíveis)."},
        {AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE,                          "Guardar resultados"},
        {AcsMriKeys_acsmsg.FILE_TYPE_COLON,                             "Tipo de ficheiro:"},
        {AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT,                           "Detalhes..."},
        {AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS,                "Incluir cabeçalhos de coluna como a primeira linha de saída"},
        {AcsMriKeys_acsmsg.FILE_NAME_COLON,                             "Nome de ficheiro:"},
        {AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED,                  "Deve ser especificado o nome do ficheiro."},
        {AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE,        "Pretende substituir o ficheiro existente?"},
        {AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA,                         "Guardar dados para ficheiro..."},
        {AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT,                        "Pretende continuar com a abertura?"},
        {AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY,                     "O ficheiro foi guardado com êxito"},
        {AcsMriKeys_acsmsg.SF99368_37_NEEDED,                           "Tem de instalar um Grupo de PTF SF99368 de nível 37 ou superior."},
        {AcsMriKeys_acsmsg.SF99713_12_NEEDED,                           "Tem de instalar um Grupo de PTF SF99713 de nível 12 ou superior."},
        {AcsMriKeys_acsmsg.NEED_71,                                     "Tem de estar a executar o IBM i 7.1 ou uma versão mais recente."},
        {AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS,                  "O servidor não suporta esta operação."},
        {AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT,                        "A ligar..."},
        {AcsMriKeys_acsmsg.ERROR_EXCL_POINT,                            "Erro!"},
        {AcsMriKeys_acsmsg.LISTENING_4_REQS,                            "A escutar pedidos"},
        {AcsMriKeys_acsmsg.STOPPED,                                     "Parado"},
        {AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT,                           "A parar..."},
        {AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND,                           "Não foi possível encontrar o suplemento %1$s ou este tem utilização restrita"},
        {AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING,                           "Ocorreu um problema ao iniciar o pedido a partir da Web. Poderá ter de actualizar o produto"},
        {AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE,                        "Pedidos do Navigator"},
        {AcsMriKeys_acsmsg.START,                                       "Iniciar"},
        {AcsMriKeys_acsmsg.STOP,                                        "Parar"},
        {AcsMriKeys_acsmsg.CONNECTION_INFO,                             "Informações de ligação "},
        {AcsMriKeys_acsmsg.SYSTEM,                                      "Sistema"},
        {AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE,                         "Executar Scripts de SQL"},
        {AcsMriKeys_acsmsg.SPC_TITLE,                                   "Centro de Desempenho de SQL"},
        {AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE,                           "Depurador do Sistema"},
        {AcsMriKeys_acsmsg.FIND,                                        "Localizar"},
        {AcsMriKeys_acsmsg.JSP_SEARCHSTRING_NOTFOUND,                   "Não foi possível localizar a cadeia de procura %s"},
        {AcsMriKeys_acsmsg.JSP_QUICK_FIND,                              "Procura rápida"},
        {AcsMriKeys_acsmsg.JSP_IGNORE_CASE,                             "Ignorar Maiúsculas e Minúsculas"},
        {AcsMriKeys_acsmsg.JSP_REG_EXP,                                 "Exp Glo"},
        {AcsMriKeys_acsmsg.JSP_WRAP,                                    "Translinear"},
        {AcsMriKeys_acsmsg.JSP_NOTFOUND,                                "não encontrado"},
        {AcsMriKeys_acsmsg.JSP_FINDNREPLACE_TITLE,                      "Localizar e substituir "},
        {AcsMriKeys_acsmsg.NEXT,                                        "Seguinte"},
        {AcsMriKeys_acsmsg.PREVIOUS,                                    "Anterior"},
        {AcsMriKeys_acsmsg.REPLACE_ALL,                                 "Substituir tudo"},
        {AcsMriKeys_acsmsg.JSP_WRAP_AROUND,                             "Translinear em"},
        {AcsMriKeys_acsmsg.JSP_WRAP_TOOLTIP,                            "Translinear para o inicio quando o fim for alcançado"},
        {AcsMriKeys_acsmsg.REGULAR_EXPRESSION,                          "Expressão Global"},
        {AcsMriKeys_acsmsg.IGNORE_CASE,                                 "Ignorar Maiúsculas e Minúsculas"},
        {AcsMriKeys_acsmsg.REPLACE,                                     "Substituir"},
        {AcsMriKeys_acsmsg.JSP_NUM_REPLS_MADE,                          "%s substituições efectuadas"},
        {AcsMriKeys_acsmsg.HIGHLIGHT,                                   "Destacar"},
        {AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV,                          "Isto requer a interface do Navigator for i, que ainda não suporta esta função."},
        {AcsMriKeys_acsmsg.MSG_SQL_ERROR,                               "Estado de SQL: %1$s\nCódigo de fornecedor: %2$s\nMensagem: %3$s"}
    };
}
