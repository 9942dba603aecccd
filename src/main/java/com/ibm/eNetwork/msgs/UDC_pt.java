/*
 * Supplies the Portuguese text for the user-defined character mapping editor as a
 * java.util.ListResourceBundle, covering menu items, dialog titles and buttons, error notices and
 * five numbered help steps. The strings sit in one flat array of alternating keys and values; a
 * static initializer splits them into two-element rows, and getContents returns that table to the
 * base class, which reads it on first lookup. The same key set and text appear in UDC_pt_PT, so a
 * Portugal locale gets identical strings whichever of the two bundles answers.
 */
package com.ibm.eNetwork.msgs;

/**
 * ResourceBundle lookup picks this class for a Portuguese locale when no more specific bundle
 * matches, and also attaches it as the parent of UDC_pt_PT.
 */
public class UDC_pt extends java.util.ListResourceBundle {

    /**
     * Returns the shared static table itself on each call; edits made through the returned array
     * would change the text for all later users of this class. Each row's first element must be a
     * String key.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Flat list in which index 2k is a key and index 2k+1 is its Portuguese value; adding or
     * removing a single element shifts every later pair out of step. Its declaration must stay
     * above resources, because static initializers run in text order and the array length is read
     * when resources is created.
     */
    private static final Object[] resourcesTemp = {

        "DLG_BUTTON_YES"                    , "Sim",
        "CONFIRM_DLG_TITLE"                 , "Confirmação",
        "UDC_MAP_TITLE"                     , "Editor de Definição de Caracteres Definidos pelo Utilizador",
        "CHANGE_DLG_CHOOSE_PC"              , "Seleccionar Código Local",
        "CHANGE_DLG_UP"                     , "Aumentar código",
        "UDC_HOSTHAN2JIS"                   , "Correlacionar Sistema Han do Sistema Central com Código JIS",
        "UDC_FILE"                          , "Ficheiro",
        "UDC_SEARCH_HOST"                   , "Procurar Código do Sistema Central",
        "CHANGE_DLG_CHOOSE_RANGE"           , "Seleccionar Intervalo",
        "CHANGE_DLG_CHOOSE_JIS"             , "Seleccionar Código JIS",
        "CONFIRM_DLG_MSG2_1"                , "para",
        "DLG_BUTTON_CANCEL"                 , "Cancelar",
        "UDC_FILE_SAVE"                     , "Guardar",
        "NOTIFY_DLG_MSG_FIND"               , "Não é possível localizar o código",
        "UDC_HELP"                          , "Ajuda",
        "CONFIRM_DLG_MSG1_1"                , "para",
        "UDC_HOST2PC"                       , "Correlacionar Código do Sistema Central com Código Local",
        "UDC_HOSTHAN2PC"                    , "Correlacionar Código Han do Sistema Central com Código Local",
        "UDC_FILE_OPEN"                     , "Abrir",
        "UDC_SEARCH_HOSTHAN"                , "Procurar Código Han do Sistema Central",
        "UDC_FILE_NEW"                      , "Novo",
        "UDC_JIS2HOST"                      , "Correlacionar Código JIS com Código do Sistema Central",
        "NOTIFY_DLG_MSG"                    , "Foi atribuído um valor não válido",
        "DLG_BUTTON_OK"                     , "OK",
        "DLG_BUTTON_DEFAULT"                , "Valor Predefinido",
        "CHANGE_DLG_TITLE_SURFIX"           , "Correlação de ",
        "CHANGE_DLG_TITLE_HOSTHAN"          , "Alterar Código Han do Sistema Central",
        "CHANGE_DLG_TITLE_PC"               , "Alterar Código Local",
        "CHANGE_DLG_DOWN"                   , "Reduzir código",
        "UDC_SEARCH"                        , "Procurar",
        "UDC_PC2HOSTHAN"                    , "Correlacionar Código Local com Código Han do Sistema Central",
        "UDC_HELP_HELP"                     , "Ajuda para o Editor de Correlação de Caracteres Definidos pelo Utilizador",
        "CONFIRM_DLG_MSG2"                  , "E alterar",
        "CONFIRM_DLG_MSG1"                  , "Alterar",
        "UDC_PC2HOST"                       , "Correlacionar Código Local com Código do Sistema Central",
        "UDC_FILE_SAVEAS"                   , "Guardar como",
        "SELECT_CP_DLG_TITLE"               , "Seleccionar Página de Códigos do Sistema Central",
        "UDC_SEARCH_JIS"                    , "Procurar Código JIS",
        "CHANGE_DLG_CHOOSE_HOSTHAN"         , "Seleccionar Código Han do Sistema Central ",
        "DLG_BUTTON_NO"                     , "Não",
        "CHANGE_DLG_CHOOSE_HOST"            , "Seleccionar Código do Sistema Central",
        "UDC_HOST2JIS"                      , "Correlacionar Código do Sistema Central com Código JIS",
        "UDC_JIS2HOSTHAN"                   , "Correlacionar Código JIS com Código Han do Sistema Central",
        "UDC_SEARCH_PC"                     , "Procurar Código Local",
        "UDC_EXIT"                          , "Sair",
        "UDC_HELP_05"                       , "5. Repita os passos 2-4 até ter terminado e guarde a definição de correspondências alterada como um ficheiro .gtt a partir do menu \"Ficheiro\" -> \"Guardar\".",
        "UDC_HELP_04"                       , "4. É apresentada a caixa de diálogo de confirmação. Se estiver correcta, prima o botão \"OK\". Caso contrário, prima o botão \"Cancelar\".",
        "UDC_HELP_03"                       , "3. Altere a definição de correspondências utilizando os botões Para Cima/Para Baixo ou escrevendo um ponto de código e premindo o botão \"OK\".",
        "CHANGE_DLG_TITLE_HOST"             , "Alterar Código do Sistema Central",
        "NOTIFY_DLG_TITLE"                  , "Notificação",
        "UDC_HELP_02"                       , "2. Seleccione o tipo de definição de correspondências no menu \"Definir\" e seleccione um ponto de código para alterar. Em seguida, é apresentada a caixa de diálogo Definição de Correspondências.",
        "UDC_HELP_01"                       , "1. Seleccione a página de códigos do sistema central e prima o botão \"OK\".",
        "CHANGE_DLG_TITLE_JIS"              , "Alterar Código JIS",
        "UDC_SET"                           , "Definir",
        "NOTIFY_DLG_MSG_FILESAVE"           , "Pretende guardar o ficheiro antigo?"
    };
    /**
     * Row count is half the flat length with integer division: 110 elements give 55 rows, and 111
     * would also give 55, so a trailing unpaired key is silently lost.
     */
    private static Object[][] resources = new Object[resourcesTemp.length / 2][];

    static {
        // Row i takes flat indexes 2i and 2i+1; for i = 4 these are 8 and 9, the pair for
        // CHANGE_DLG_UP.
        for (int i = 0; i < resources.length; i++) {
            // A new two-element array per row, filled with references to the strings already in
            // the flat array.
            resources[i] = new Object[2];
            // Values such as the CHANGE_DLG_TITLE_SURFIX text keep their trailing space, since
            // they are copied as written.
            resources[i][0] = resourcesTemp[i * 2];
            resources[i][1] = resourcesTemp[i * 2 + 1];
        }
    }
}
