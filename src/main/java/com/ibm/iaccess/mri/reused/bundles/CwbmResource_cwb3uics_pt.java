/*
 * Supplies the Portuguese text for the keys defined in CwbMriKeys_cwb3uics as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its _pt suffix when
 * the requested locale's language is Portuguese, creates an instance, and keeps it in its cache.
 * The first time a key is asked for, ListResourceBundle calls getContents, which hands back the
 * key/value table held in m_contents, and builds its own lookup map from it. After that, getString
 * on one of the key constants returns the matching string from this table. A key with no row here
 * is passed on to whatever parent bundle getBundle assigned, and a MissingResourceException is
 * thrown if no bundle in that chain has it.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwb3uics;

import java.util.ListResourceBundle;

/**
 * Attaches a notice string to the class as an annotation; ResourceBundle lookup does not read it,
 * so editing it does not change which strings are returned.
 */
@Copyright_pt("Licensed Materials - Property of IBM\n" +
                                    "5733-XJ1\n" +
                                    "(C) Copyright IBM Corp. 2012, 2017.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" )
public class CwbmResource_cwb3uics_pt extends ListResourceBundle
{
    /**
     * Each row pairs a key constant with its Portuguese text. ListResourceBundle casts column 0 to
     * String while building its map, so every key constant must be a String or the first lookup
     * fails with a ClassCastException. A null key or a null value makes that build throw
     * NullPointerException instead. Rows are put into a HashMap in array order, so if two rows
     * share a key the later row's text is the one returned, and otherwise row order has no effect.
     * For example, getString(CwbMriKeys_cwb3uics.IC_DANISH) yields "Dinamarquês". Several values
     * end with one or more spaces, such as "Holandês " and "Sueco ". Those spaces belong to the
     * returned string, so text a caller appends follows them directly, and removing a space
     * changes the spacing of the combined message. When adding a key, add a row here with the same
     * constant; a missing row falls through to the parent bundle rather than failing at build
     * time.
     */
    private final Object[][] m_contents = new Object[][] {
        {CwbMriKeys_cwb3uics.IC_SHORT_NAME,                  "IBM System i InfoCenter"},
        {CwbMriKeys_cwb3uics.IC_SHORT_DESCRIPTION,           "Informações Técnicas para System i"},
        {CwbMriKeys_cwb3uics.ICM_CWB_LANGUAGE_NOT_FOUND,     "Idioma não localizado."},
        {CwbMriKeys_cwb3uics.ICM_CWB_DEFAULT_LANGUAGE_USED,  "Será utilizado o idioma predefinido. "},
        {CwbMriKeys_cwb3uics.ICM_CWB_DLL_NOT_LOADED,         "Não foi possível carregar o DLL."},
        {CwbMriKeys_cwb3uics.ICM_CWB_FUNCTION_NOT_SET,       "Função não definida. "},
        {CwbMriKeys_cwb3uics.ICM_CWB_INVALID_PARAMETERS,     "Parâmetros de entrada não válidos."},
        {CwbMriKeys_cwb3uics.ICM_CWB_VERSION_INVALID,        "Versão não válida"},
        {CwbMriKeys_cwb3uics.ICM_CWB_CONFIG_ERROR,           "Erro de Configuração. "},
        {CwbMriKeys_cwb3uics.ICM_CWB_IC_NOT_FOUND,           "Não foi possível encontrar o Information Center nesta localização."},
        {CwbMriKeys_cwb3uics.ICM_CWB_CHANGE_LOCATION,        "Mude a localização ou instale o Information Center nesta localização."},
        {CwbMriKeys_cwb3uics.ICM_CWB_CRITICAL_ERROR,         "Ocorreu um erro grave.  O Information Center não pode continuar.  "},
        {CwbMriKeys_cwb3uics.ICM_CWB_GENERAL_ERROR,          "Ocorreu um erro durante o processamento. Verifique o registo para obter detalhes adicionais."},
        {CwbMriKeys_cwb3uics.ICI_CWB_STARTING,               "Information Center a iniciar."},
        {CwbMriKeys_cwb3uics.ICI_CWB_SEARCHING,              "A pesquisar"},
        {CwbMriKeys_cwb3uics.ICM_CWB_FUNCTION_NOT_FOUND,     "Não foi possível encontrar a função."},
        {CwbMriKeys_cwb3uics.IC_FULL_NAME,                   "System i Information Center"},
        {CwbMriKeys_cwb3uics.IC_LONG_NAME,                   "Information Center"},
        {CwbMriKeys_cwb3uics.IC_HT_INTERNET,                 "Versão da Internet"},
        {CwbMriKeys_cwb3uics.IC_HT_LOCAL,                    "Versão Local"},
        {CwbMriKeys_cwb3uics.IC_BELGIAN_DUTCH,               "Holandês da Bélgica"},
        {CwbMriKeys_cwb3uics.IC_BELGIAN_FRENCH,              "Francês da Bélgica"},
        {CwbMriKeys_cwb3uics.IC_SIMPLIFIED_CHINESE,          "Chinês Simplificado"},
        {CwbMriKeys_cwb3uics.IC_TRADITIONAL_CHINESE,         "Chinês Tradicional"},
        {CwbMriKeys_cwb3uics.IC_DANISH,                      "Dinamarquês"},
        {CwbMriKeys_cwb3uics.IC_Dutch,                       "Holandês " },
        {CwbMriKeys_cwb3uics.IC_FRENCH,                      "Francês " },
        {CwbMriKeys_cwb3uics.IC_JAPANESE,                    "Japonês"},
        {CwbMriKeys_cwb3uics.IC_NORWEGIAN,                   "Norueguês"},
        {CwbMriKeys_cwb3uics.IC_ENGLISH,                     "Inglês"},
        {CwbMriKeys_cwb3uics.IC_Spanish,                     "Espanhol " },
        {CwbMriKeys_cwb3uics.IC_SWEDISH,                     "Sueco " },
        {CwbMriKeys_cwb3uics.IC_ME_006_FILE_NOT_LOADED,      "Não foi possível carregar o ficheiro " },
        {CwbMriKeys_cwb3uics.IC_ME_007_INVALID_DIRECTORY,    "Directório não válido " },
        {CwbMriKeys_cwb3uics.IC_ME_008_FILE_NOT_FOUND,       "Ficheiro não encontrado" },
        {CwbMriKeys_cwb3uics.IC_ME_009_SETUP_NOT_STARTED,    "Não foi possível iniciar a configuração " },
        {CwbMriKeys_cwb3uics.IC_JAVA_VERSION,                "Versão Java"},
        {CwbMriKeys_cwb3uics.IC_JAVASCRIPT_VERSION,          "Versão script de Java"},
        {CwbMriKeys_cwb3uics.IC_JAVA_JAVASCRIPT_VERSION,     "Versão de Java/script de Java"},
        {CwbMriKeys_cwb3uics.IC_LOCAL_JAVA_VERSION,          "Versão local de java"},
        {CwbMriKeys_cwb3uics.IC_LOCAL_NONJAVA_VERSION2,      "Versão local Não-java"},
        {CwbMriKeys_cwb3uics.IC_NONJAVA_VERSION,             "Versão Não-java"},
        {CwbMriKeys_cwb3uics.IC_NON_JAVASCRIPT_VERSION,      "Versão Não java/javascript"},
        {CwbMriKeys_cwb3uics.IC_SLOVENE,                     "Esloveno"},
        {CwbMriKeys_cwb3uics.IC_PORTUGUESE,                  "Português"},
        {CwbMriKeys_cwb3uics.IC_FINNISH,                     "Finlandês " },
        {CwbMriKeys_cwb3uics.IC_DUTCHMNCS,                   "Holandês MNCS"},
        {CwbMriKeys_cwb3uics.IC_CZECH,                       "Checo"},
        {CwbMriKeys_cwb3uics.IC_POLISH,                      "Polaco"},
        {CwbMriKeys_cwb3uics.IC_KOREAN,                      "Coreia"},
        {CwbMriKeys_cwb3uics.IC_ROMANIAN,                    "Romeno"},
        {CwbMriKeys_cwb3uics.IC_SLOVAKIAN,                   "Eslovaco"},
        {CwbMriKeys_cwb3uics.IC_HEBREW,                      "Hebraico"},
        {CwbMriKeys_cwb3uics.IC_ARABIC,                      "Árabe"},
        {CwbMriKeys_cwb3uics.IC_URDU,                        "Urdu"},
        {CwbMriKeys_cwb3uics.IC_ALBANIAN,                    "Albanês"},
        {CwbMriKeys_cwb3uics.IC_FRENCHMNCS,                  "Francês do Canadá"},
        {CwbMriKeys_cwb3uics.IC_ENGLISH_UPPER,               "Inglês em maiúsculas"},
        {CwbMriKeys_cwb3uics.IC_ESTONIAN,                    "Estónio"},
        {CwbMriKeys_cwb3uics.IC_RUSSIAN,                     "Russo"},
        {CwbMriKeys_cwb3uics.IC_GREEK,                       "Grego"},
        {CwbMriKeys_cwb3uics.IC_HUNGARIAN,                   "Húngaro"},
        {CwbMriKeys_cwb3uics.IC_ICELANDIC,                   "Islandês"},
        {CwbMriKeys_cwb3uics.IC_LOATIAN,                     "Loaciano"},
        {CwbMriKeys_cwb3uics.IC_LATVIAN,                     "Letão"},
        {CwbMriKeys_cwb3uics.IC_LITHUANIAN,                  "Lituano"},
        {CwbMriKeys_cwb3uics.IC_MACEDONIAN,                  "Macedónio"},
        {CwbMriKeys_cwb3uics.IC_PORTUGUESEMNCS,              "Português MNCS"},
        {CwbMriKeys_cwb3uics.IC_THAI,                        "Tailandês"},
        {CwbMriKeys_cwb3uics.IC_TURKISH,                     "Turco"},
        {CwbMriKeys_cwb3uics.IC_VIETNAMESE,                  "Vietnamita"},
        {CwbMriKeys_cwb3uics.IC_UKRANIAN,                    "Ucraniano"},
        {CwbMriKeys_cwb3uics.ICM_CWB_BROWSER_NOT_LAUNCHED,   "Não foi possível iniciar um navegador."},
        {CwbMriKeys_cwb3uics.ICM_CWB_JRE_NOT_STARTED,        "Não foi possível definir o Java Runtime Environment."},
        {CwbMriKeys_cwb3uics.ICM_CWB_DEFAULT_BROWSER_NOT_FOUND, "Não foi possível definir um navegador predefinido."},
        {CwbMriKeys_cwb3uics.ICM_CWB_JHELP_NOT_STARTED,      "Não foi possível iniciar jHelp."},
        {CwbMriKeys_cwb3uics.ICM_CWB_FILE_NOT_FOUND,         "Ficheiro não encontrado."},
        {CwbMriKeys_cwb3uics.ICM_CWB_PATH_NOT_FOUND,         "Caminho não encontrado. "},
        {CwbMriKeys_cwb3uics.IC_ADD_REMOVE,                  "Adicionar/Remover"},
        {CwbMriKeys_cwb3uics.IC_ADD_REMOVE_COL,              "Adicionar/Remover recolhas"},
        {CwbMriKeys_cwb3uics.IC_TASKS,                       "Tarefas do Information Center " },
        {CwbMriKeys_cwb3uics.IC_UPDATE,                      "Actualizar"},
        {CwbMriKeys_cwb3uics.IC_UPDATE_COL,                  "Actualizar recolhas " },
        {CwbMriKeys_cwb3uics.IC_HELP_RELATED,                "Ajuda para tarefas relacionadas"},
        {CwbMriKeys_cwb3uics.IC_NOT_INSTALLED_400,           "O Information Center não foi instalado neste sistema."},
        {CwbMriKeys_cwb3uics.IC_NOT_INSTALLED_PC,            "O Information Center não foi instalado neste PC."},
        {CwbMriKeys_cwb3uics.IC_INSERT_CD,                   "Insira o CD do Information Center na unidade de CD-ROM."},
        {CwbMriKeys_cwb3uics.IC_NOT_INSTALLED,               "O Information Center não foi instalado. " },
        {CwbMriKeys_cwb3uics.IC_PLEASE_INSTALL,              "Instale o Information Center e volte a tentar este comando. " },
        {CwbMriKeys_cwb3uics.IC_CONFIG_SEARCH,               "Configurar pesquisa " },
        {CwbMriKeys_cwb3uics.IC_BUILD_SEARCH,               "Construir índices de pesquisa " },
        {CwbMriKeys_cwb3uics.IC_ITALIAN,                     "Italiano "},
        {CwbMriKeys_cwb3uics.IC_ITALIANMNCS,                 "Italiano MNCS"},
        {CwbMriKeys_cwb3uics.IC_ISERIES_SELECTED,            "Não foi seleccionado um sistema."},
        {CwbMriKeys_cwb3uics.IC_PLEASE_SELECT,               "Seleccione um sistema no qual pretende executar esta função."},
    };

    /**
     * ListResourceBundle calls this itself, not the code that looks up strings. Its lookup map is
     * built under a lock only while it is still unset, so for a given bundle instance the table is
     * read once, on the first getString, getObject or getKeys call.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the field array itself rather than a copy. Because the lookup map is built once
        // from it, edits made to the array after the first lookup are not seen by later lookups on
        // the same instance.
        return m_contents;
    }
}
