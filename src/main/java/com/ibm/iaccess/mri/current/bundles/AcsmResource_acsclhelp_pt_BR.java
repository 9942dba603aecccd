package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt_BR;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.util.ListResourceBundle;

@Copyright_pt_BR("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_acsclhelp_pt_BR extends ListResourceBundle
{

  /**
   * Each row is a {key, value} pair. The base class casts every key to String and rejects a null
   * key or value, so each key constant must be a non-null String at run time. Rows go into a hash
   * map, so their order does not matter, and if a key were repeated the later row would replace
   * the earlier one. A key missing here falls back to a parent bundle, if there is one, and
   * otherwise getString throws MissingResourceException. Values such as "%1$s" use Formatter-style
   * positional arguments: formatting the TRYING entry with ("Database", "host1", 1, 30) gives "...
   * serviço 'Database' no host 'host1', ssl=1, tempo limite=30". A %d slot needs an integer
   * argument, and a String there throws IllegalFormatConversionException.
   */
  private final Object m_contents[][] = {
    // Note: the keys contained in this list correspond to the ones in AcsMriKeys_acsclhelp

	{ AcsMriKeys_acsclhelp.ACSCFG_HELP_SYSTEM, "Nome de uma configura\u00E7\u00E3o do sistema a criar ou modificar" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_UID, "Configurar o ID de usu\u00E1rio padr\u00E3o para este sistema" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_R, "Substituir configura\u00E7\u00F5es atuais" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_5250PATH, "Configurar o caminho padr\u00E3o para perfis de sess\u00E3o 5250" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_SSL, "Ativar/Desativar SSL (1=on, 0=off)" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_DEL, "Excluir uma configura\u00E7\u00E3o do sistema" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_SVCADDR, "Configurar o endere\u00E7o de servi\u00E7o do console para este sistema" },
    { AcsMriKeys_acsclhelp.ACSCFG_HELP_LIST,"Listar as configura\u00E7\u00F5es atuais do sistema" },
    { AcsMriKeys_acsclhelp.ACSCFG_NAME, "Utilit\u00E1rio de Configura\u00E7\u00E3o"},
    { AcsMriKeys_acsclhelp.ACSCFG_DESC, "Define as configura\u00E7\u00F5es do sistema para o usu\u00E1rio atual"},
    
    { AcsMriKeys_acsclhelp.ACSBACKUP_HELP_FILE, "O arquivo a ser criado" },
    { AcsMriKeys_acsclhelp.ACSBACKUP_DESC, "Fazer backup de todas as configura\u00E7\u00F5es do usu\u00E1rio" },
    { AcsMriKeys_acsclhelp.ACSBACKUP_NAME, "Utilit\u00E1rio de Backup" },
    { AcsMriKeys_acsclhelp.ACSBACKUP_GUITEXT, "Exportar Configura\u00E7\u00E3o" },
    
    { AcsMriKeys_acsclhelp.ACSRESTORE_DESC, "Restaura todas as configura\u00E7\u00F5es do usu\u00E1rio" },
    { AcsMriKeys_acsclhelp.ACSRESTORE_NAME, "Utilit\u00E1rio de Restaura\u00E7\u00E3o" },
    { AcsMriKeys_acsclhelp.ACSRESTORE_HELP_FILE, "O arquivo do qual restaurar" },
    { AcsMriKeys_acsclhelp.ACSRESTORE_GUITEXT, "Importar Configura\u00E7\u00E3o" },
    
    { AcsMriKeys_acsclhelp.ACSPROPS_DESC, "Configurar prefer\u00EAncias globais" },
    { AcsMriKeys_acsclhelp.ACSPROPS_NAME, "Prefer\u00EAncias" },
    
    { AcsMriKeys_acsclhelp.ACSMEDIC_DESC, "Re\u00FAne dados de depura\u00E7\u00E3o para servi\u00E7o" },
    { AcsMriKeys_acsclhelp.ACSMEDIC_NAME, "M\u00E9dico (coletor de dados de depura\u00E7\u00E3o)" },
    { AcsMriKeys_acsclhelp.ACSMEDIC_GUITEXT, "Logs de Servi\u00E7o do Pacote" },
    
    { AcsMriKeys_acsclhelp.ACSLOGON_NAME, "Utilit\u00E1rio de Logon" },
    { AcsMriKeys_acsclhelp.ACSLOGON_DESC, "Armazena em cache credenciais para o sistema especificado e, opcionalmente, autentica ou limpa a senha do cache" },
    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_C, "Limpa o cache de senha (em vez de armazenar em cache as credenciais)" },
    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_USERID, "Especifica um ID do usu\u00E1rio" },
    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_PASSWORD, "Especifica uma senha" },
    { AcsMriKeys_acsclhelp.ACSLOGON_HELP_AUTH, "Tenta um logon e armazena em cache apenas no caso de \u00EAxito" },

    { AcsMriKeys_acsclhelp.ACSLOG_DESC, "Ajusta o limite para mensagens de log para servi\u00E7o" },
    { AcsMriKeys_acsclhelp.ACSLOG_NAME, "Utilit\u00E1rio de Log" },
    { AcsMriKeys_acsclhelp.ACSLOG_HELP_LEVEL, "Especifique o n\u00EDvel de log, que \u00E9 um dos seguintes: OFF,INFO,SEVERE,WARNING,FINEST" },
    
    { AcsMriKeys_acsclhelp.ACSDUMP_NAME, "Gerar Logs de Servi\u00E7o" },
    { AcsMriKeys_acsclhelp.ACSDUMP_DESC, "Faz uma captura instant\u00E2nea dos encadeamentos ativos atuais para o suporte IBM" },
    { AcsMriKeys_acsclhelp.ACSDUMP_HELP_HEAPDUMP, "Solicite tamb\u00E9m um dump do heap" },
    
    { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_NAME, "Utilit\u00E1rio de Download de Certificado SSL" },
    { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_DESC, "Faz download de uma autoridade de certifica\u00E7\u00E3o do IBM i a ser usado para estabelecer uma conex\u00E3o segura." },
    { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_GUITEXT, "Fazer Download do Certificado SSL" },

    { AcsMriKeys_acsclhelp.ACSPING_NAME, "Verifica\u00E7\u00E3o de conex\u00E3o" },
    { AcsMriKeys_acsclhelp.ACSPING_DESC, "<html>Verifica a conex\u00E3o com o IBM i tentando conectar aos seguintes servi\u00E7os: \n" +
                                               "<ul> \n" +
                                               " <li>Servidor Central\n" +
                                               " <li>Comando\n" +
                                               " <li>Banco de Dados\n" +
                                               " <li>Filas de Dados\n" +
                                               " <li>Arquivo\n" +
                                               " <li>Imprimir\n" +
                                               " <li>Acesso do n\u00EDvel de registro\n" +
                                               " <li>Conex\u00E3o\n" +
                                               "</ul>\n" +
                                               "</html>" },
    { AcsMriKeys_acsclhelp.ACSPING_GUITEXT, "Verificar Conex\u00E3o" },
    { AcsMriKeys_acsclhelp.ACSPING_VERIFYINGSTR, "Verificando conex\u00E3o com o servi\u00E7o %1$s..." },
    { AcsMriKeys_acsclhelp.ACSPING_CONSOLE_DONE, "-------------- Pronto! --------------"},
    { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING, "Tentando conectar-se ao servi\u00E7o '%1$s' no host '%2$s', ssl=%3$d, tempo limite=%4$d" },
    { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT, "\tusando o n\u00FAmero da porta %d" },
    { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_PANEL_TILE, "Tipo de console de hardware e host" }, 
    { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_TAB_NAME, "Console de hardware" },
    { AcsMriKeys_acsclhelp.ACSPING_PORT_STR, "porta %s" },
    { AcsMriKeys_acsclhelp.ACSMAINT_NAME, "Utilit\u00E1rio de Manuten\u00E7\u00E3o" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_KILLDAEMON, "Eliminar o processo daemon do produto" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARDUMPS, "Limpar os diret\u00F3rios de dumps" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARJARCACHE, "Limpar o cache de desempenho de inicializa\u00E7\u00E3o" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARLOGS, "Limpar os diret\u00F3rios de log" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARPWCACHES, "Limpar os caches de senha" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSETTINGS, "Limpar configura\u00E7\u00F5es do usu\u00E1rio" },
    { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSVCDIR, "Limpar o diret\u00F3rio de servi\u00E7o" },
    { AcsMriKeys_acsclhelp.ACSMAINT_DESC, "Executa uma variedade de tarefas de manuten\u00E7\u00E3o" },
    { AcsMriKeys_acsclhelp.ACSMAINT_GUITEXT, "Reconfigurar para Manuten\u00E7\u00E3o" },
    
    { AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TITLE, "Importar Configura\u00E7\u00E3o" },
    { AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TEXT, "Esta fun\u00E7\u00E3o importa a configura\u00E7\u00E3o do usu\u00E1rio atual do arquivo especificado." },
    { AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TITLE, "Exportar Configura\u00E7\u00E3o" },
    { AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TEXT, "Esta fun\u00E7\u00E3o armazena a configura\u00E7\u00E3o do usu\u00E1rio atual para o arquivo especificado." },
     
    { AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM, "Nome de um sistema" },
    
    { AcsMriKeys_acsclhelp.ACSPING_HELP_GUI, "Se voc\u00EA deve ou n\u00E3o exibir uma interface gr\u00E1fica com o usu\u00E1rio" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_PORTS, "Especifique uma lista espec\u00EDfica de portas" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_TIMEOUT, "Especifique um tempo limite em segundos" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_SSL, "Se voc\u00ea deve ou n\u00E3o se conectar usando SSL" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_SERVERAUTH, "Se voc\u00ea deve ou n\u00E3o executar uma autentica\u00E7\u00E3o de servidor b\u00E1sica se estiver usando SSL" },
    { AcsMriKeys_acsclhelp.ACSPING_HELP_ACCEPTALLCERTS, "Se voc\u00ea deve ou n\u00E3o incluir automaticamente todos os certificados SSL ao conjunto confi\u00E1vel, se estiver usando SSL" },

    { AcsMriKeys_acsclhelp.RMTCMD_NAME, "Comando Remoto"},
    { AcsMriKeys_acsclhelp.RMTCMD_DESC, "Executa um comando remoto"},
    { AcsMriKeys_acsclhelp.RMTCMD_GUITEXT, "Comando Remoto"},    
    { AcsMriKeys_acsclhelp.RMTCMD_FORMATSTR_MSG, "%1$s: %2$s (type=%3$s, severity=%4$d)"},    
    { AcsMriKeys_acsclhelp.RMTCMD_HELP_CMD, "Um comando para executar"},    
    
    { AcsMriKeys_acsclhelp.MIGRATE_DELETE, "Excluir a configura\u00E7\u00E3o para um ou mais sistemas"},
    { AcsMriKeys_acsclhelp.MIGRATE_DELETE_CONFIRM, "Quando um ambiente Windows \u00E9 exclu\u00EDdo, todas as suas configura\u00E7\u00F5es do sistema definidas tamb\u00E9m s\u00E3o exclu\u00EDdas.\n\nTem certeza de que deseja excluir este ambiente?"},
    { AcsMriKeys_acsclhelp.MIGRATE_DESC, "Gerenciar configura\u00E7\u00F5es do sistema entre o IBM i Access Client Solutions e um ambiente Windows legado"},
    { AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE, "Insira o nome do ambiente Windows a ser criado"},
    { AcsMriKeys_acsclhelp.MIGRATE_ENV_DELETE, "Excluir o ambiente Windows selecionado e todos os seus sistemas"},
    { AcsMriKeys_acsclhelp.MIGRATE_ENVIRONMENT, "Ambiente"},
    { AcsMriKeys_acsclhelp.MIGRATE_EXPORT, "Exportar uma ou mais configura\u00E7\u00F5es do sistema para o ambiente Windows legado"},
    { AcsMriKeys_acsclhelp.MIGRATE_GUITEXT, "Copiar Conex\u00F5es"},
    { AcsMriKeys_acsclhelp.MIGRATE_IMPORT, "Importar uma ou mais configura\u00E7\u00F5es do sistema a partir do ambiente Windows legado"},
    { AcsMriKeys_acsclhelp.MIGRATE_JAVA, "IBM i Access Client Solutions"},
    { AcsMriKeys_acsclhelp.MIGRATE_NAME, "Migrar Configura\u00E7\u00F5es"},
    { AcsMriKeys_acsclhelp.MIGRATE_NOSYS, "N\u00E3o \u00E9 poss\u00EDvel localizar a configura\u00E7\u00E3o do sistema '%1$s'."},
    { AcsMriKeys_acsclhelp.MIGRATE_SYSTEM, "Nome de uma configura\u00E7\u00E3o do sistema a ser importada, exportada ou exclu\u00EDda"},
    { AcsMriKeys_acsclhelp.MIGRATE_WINDOWS, "IBM i Access (Windows)"},

    { AcsMriKeys_acsclhelp.ACSPWCHANGE_HELP_SYSTEMS, "Uma lista separada por v\u00EDrgula de nomes de sistemas" },
    { AcsMriKeys_acsclhelp.ACSPWCHANGE_NAME, "Utilit\u00E1rio de mudan\u00E7a de senha" },
    { AcsMriKeys_acsclhelp.ACSPWCHANGE_DESC, "Permite que o usu\u00E1rio altere as senhas do sistema." },

    // Function Restriction messages    
    { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_NOTMANAGED,         "MSGRST001 - O plug-in '%1$s' n\u00E3o \u00E9 v\u00E1lido ou n\u00E3o pode ser gerenciado com esta fun\u00E7\u00E3o." },
    { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_RESTRICTED,   "MSGRST002 - A fun\u00E7\u00E3o '%1$s' est\u00E1 atualmente restrita neste cliente." },
    { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_UNRESTRICTED, "MSGRST003 - A fun\u00E7\u00E3o '%1$s' n\u00E3o est\u00E1 atualmente restrita nesse cliente." },
        
    { AcsMriKeys_acsclhelp.RESTRICT_DT_GUI_DESC, "Interface gr\u00E1fica com o usu\u00E1rio de transfer\u00EAncia de dados" },
    { AcsMriKeys_acsclhelp.RESTRICT_DT_UPLOAD_REQ_DESC, "Uploads de lotes de transfer\u00EAncia de dados (arquivos .dttx)" }, 
    { AcsMriKeys_acsclhelp.RESTRUCT_DT_DOWNLOAD_REQ_DESC, "Downloads de lotes de transfer\u00EAncia de dados (arquivos .dtfx)" },
    { AcsMriKeys_acsclhelp.RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC, "Downloads de lotes de transfer\u00EAncia de dados (plug-ins CLDOWNLOAD)" },
    
    { AcsMriKeys_acsclhelp.RESTRICT_GUI_EXPORT_REGFILE, "Exportar arquivo .reg" },
    { AcsMriKeys_acsclhelp.RESTRICT_GUI_FUNCTIONS_INSET, "Restringir fun\u00E7\u00F5es neste cliente" },
    { AcsMriKeys_acsclhelp.RESTRICT_GUI_TAB_LABEL, "Restri\u00E7\u00F5es" },
    
    { AcsMriKeys_acsclhelp.RESTRICT_NAME, "Restri\u00E7\u00F5es do cliente" },
    { AcsMriKeys_acsclhelp.RESTRICT_DESC, "Gerencia quais fun\u00E7\u00F5es s\u00E3o restritas neste cliente" },
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_RESTRICT, "Restringe as fun\u00E7\u00F5es dadas nesta esta\u00E7\u00E3o de trabalho" }, 
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_UNRESTRICT, "Permite as fun\u00E7\u00F5es dadas nesta esta\u00E7\u00E3o de trabalho" }, 
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_LIST, "Lista se as fun\u00E7\u00F5es s\u00E3o permitidas ou restringidas nesta esta\u00E7\u00E3o de trabalho" }, 
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORTREG, "Exportar um arquivo de registro do Windows (arquivo .reg)" }, 
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_IMPORT, "Importar restri\u00E7\u00F5es de um arquivo com uma extens\u00E3o do arquivo .acsr." },
    { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORT, "Exportar restri\u00E7\u00F5es para o arquivo com extens\u00E3o do arquivo .acsr." },
    
    { AcsMriKeys_acsclhelp.RESTRICT_DOTREG_FILE_DESC, "Arquivo de registro do Windows" },
    { AcsMriKeys_acsclhelp.RESTRICTVIEWER_GUITEXT, "Mostrar Fun\u00E7\u00F5es Restritas" },
    { AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS, "As fun\u00E7\u00F5es a seguir est\u00E3o atualmente restritas neste cliente: %1$s" } ,
    { AcsMriKeys_acsclhelp.RESTRICTVIEWER_NAME, "Visualizador de fun\u00E7\u00F5es restritas" },
    { AcsMriKeys_acsclhelp.RESTRICTVIEWER_DESC, "Lista quais fun\u00E7\u00F5es est\u00E3o atualmente restritas neste cliente" },

    // File Association plugin.
    { AcsMriKeys_acsclhelp.FILEASSOC_NAME,"Plug-in da Associa\u00E7\u00E3o de Arquivo" },
    { AcsMriKeys_acsclhelp.FILEASSOC_DESC,"Cria associa\u00E7\u00F5es de arquivos para o Windows" },
    { AcsMriKeys_acsclhelp.FILEASSOC_GUITEXT, "Associa\u00E7\u00F5es de arquivos..." },
    { AcsMriKeys_acsclhelp.FILEASSOC_NO_SELECTED_EXT, "Nenhuma extens\u00E3o foi selecionada." },
    { AcsMriKeys_acsclhelp.FILEASSOC_SELECT_EXT, "Selecionar extens\u00F5es" },
    { AcsMriKeys_acsclhelp.FILEASSOC_STRAYARGS, "[<extension> <extension> ...] \n "+
                                                      "(se nenhuma extens\u00E3o for especificada, "+
                                                      "as associa\u00E7\u00F5es ser\u00E3o criadas para "+
                                                      ".hod, .bchx, .dtfx e .dttx)" },
    { AcsMriKeys_acsclhelp.FILEASSOC_CLEAREXPLAIN, "Limpar associa\u00E7\u00F5es, em vez de configur\u00E1-las." },

    // Getting Started plugin.
    { AcsMriKeys_acsclhelp.GETSMART_NAME, "Ativador da documenta\u00E7\u00E3o de Introdu\u00E7\u00E3o" },
    { AcsMriKeys_acsclhelp.GETSMART_DESC, "Introdu\u00E7\u00E3o" },

    // Batch file handler plugin.
    { AcsMriKeys_acsclhelp.DTBATCH_NAME, "Execute solicita\u00E7\u00F5es de transfer\u00EAncia de dados salvas" },
    { AcsMriKeys_acsclhelp.DTBATCH_STRAYARGS, "<filename> [<filename> ...]" },
    { AcsMriKeys_acsclhelp.UPLOAD_STRAYARGS, "<filename.dttx> [<filename.dttx> ...]" },
    { AcsMriKeys_acsclhelp.DOWNLOAD_STRAYARGS, "<filename.dtfx> [<filename.dtfx> ...]" },
    
    // Kerberos plugin
    { AcsMriKeys_acsclhelp.KINIT_NAME, "Utilit\u00E1rio Kinit" },
    { AcsMriKeys_acsclhelp.KINIT_DESC, "Executa a funcionalidade Kinit do JRE" },
    { AcsMriKeys_acsclhelp.KINIT_GUITEXT, "Kinit for Kerberos..." },

    // done/complete
    { AcsMriKeys_acsclhelp.LABEL_DONE, "CONCLU\u00CDDO!" },
    
    { AcsMriKeys_acsclhelp.HMCPROBE_NAME, "Utilit\u00E1rio de An\u00E1lise HMC" },
    { AcsMriKeys_acsclhelp.HMCPROBE_DESC, "Analisa um Hardware Management Console (HMC) para parti\u00E7\u00F5es" },
    { AcsMriKeys_acsclhelp.LABEL_RETRIEVING, "Recuperando..." },
    { AcsMriKeys_acsclhelp.LABEL_HMC_INFO, "Informa\u00E7\u00F5es HMC" },
    { AcsMriKeys_acsclhelp.LABEL_HMC, "HMC:" },
    { AcsMriKeys_acsclhelp.LABEL_PROBE, "An\u00E1lise..." },
    { AcsMriKeys_acsclhelp.LABEL_RESULTS, "Resultados" },
    { AcsMriKeys_acsclhelp.LABEL_5250CONSOLE, "Console 5250..." },
    { AcsMriKeys_acsclhelp.LABEL_VCP, "Painel de Controle Virtual..." },

    // "already exists" msg box
    { AcsMriKeys_acsclhelp.TEXT_SYSTEM_EXISTS, "Um sistema chamado '%1$s' j\u00E1 existe" },
    { AcsMriKeys_acsclhelp.TEXT_OVERWRITE, "Deseja sobrescrev\u00EA-lo?" },
    
    { AcsMriKeys_acsclhelp.CHECKUPDATES_DESC, "Verifique as atualiza\u00E7\u00F5es dispon\u00EDveis" },
    { AcsMriKeys_acsclhelp.CHECKUPDATES_GUITEXT, "Verificar Atualiza\u00E7\u00F5es" },
    { AcsMriKeys_acsclhelp.CHECKUPDATES_NAME, "Verificar utilit\u00E1rios de atualiza\u00E7\u00F5es" },
};

// ----------------------------------------------------------------
// END OF STRINGS

  @Override
  protected Object[][] getContents()
  {
    // the object is the _array_
    return m_contents;
  }

}
