/*
 * Supplies the Polish text for the user-defined character mapping editor (menus, dialog titles,
 * buttons, prompts and numbered help steps) as a java.util.ListResourceBundle. Keys and values are
 * written as one flat alternating array, and a static initializer regroups them into the
 * two-column table that getContents returns to the base class. The regrouping runs during class
 * initialization, so it is complete before any lookup; the base class calls getContents when it
 * first needs the entries and builds its own key lookup from the rows.
 */
package com.ibm.eNetwork.msgs;

/**
 * Found by ResourceBundle lookup for a Polish locale; a key absent here is searched for in
 * whatever parent bundle that lookup attached.
 */
public class UDC_pl extends java.util.ListResourceBundle {

    /**
     * Hands back the same static array on every call, not a copy, so a caller that edits a row
     * changes the text seen by every later use of this class; the first element of each row must
     * be a String key.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Even indexes hold keys and the following odd indexes hold their Polish values, so entries
     * must be added in pairs; one missing element shifts every later key onto a value slot. It
     * must stay declared above resources, because static fields initialize in text order and the
     * sizing below reads this array's length.
     */
    private static final Object[] resourcesTemp = {

        "DLG_BUTTON_YES"                    , "Tak",
        "CONFIRM_DLG_TITLE"                 , "Potwierdzenie",
        "UDC_MAP_TITLE"                     , "Edytor odwzorowywania znaków definiowanych przez użytkownika",
        "CHANGE_DLG_CHOOSE_PC"              , "Wybierz kod komputera lokalnego",
        "CHANGE_DLG_UP"                     , "Zwiększ kod",
        "UDC_HOSTHAN2JIS"                   , "Odwzoruj kod hosta Han na kod JIS",
        "UDC_FILE"                          , "Plik",
        "UDC_SEARCH_HOST"                   , "Szukaj kodu hosta",
        "CHANGE_DLG_CHOOSE_RANGE"           , "Wybierz zakres",
        "CHANGE_DLG_CHOOSE_JIS"             , "Wybierz kod JIS",
        "CONFIRM_DLG_MSG2_1"                , "do",
        "DLG_BUTTON_CANCEL"                 , "Anuluj",
        "UDC_FILE_SAVE"                     , "Zapisz",
        "NOTIFY_DLG_MSG_FIND"               , "Nie można znaleźć kodu",
        "UDC_HELP"                          , "Pomoc",
        "CONFIRM_DLG_MSG1_1"                , "do",
        "UDC_HOST2PC"                       , "Odwzoruj kod hosta na kod komputera lokalnego",
        "UDC_HOSTHAN2PC"                    , "Odwzoruj kod hosta Han na kod komputera lokalnego",
        "UDC_FILE_OPEN"                     , "Otwórz",
        "UDC_SEARCH_HOSTHAN"                , "Szukaj kodu hosta Han",
        "UDC_FILE_NEW"                      , "Nowy",
        "UDC_JIS2HOST"                      , "Odwzoruj kod JIS na kod hosta",
        "NOTIFY_DLG_MSG"                    , "Przypisana została nieprawidłowa wartość",
        "DLG_BUTTON_OK"                     , "OK",
        "DLG_BUTTON_DEFAULT"                , "Domyślne",
        "CHANGE_DLG_TITLE_SURFIX"           , "Odwzorowanie ",
        "CHANGE_DLG_TITLE_HOSTHAN"          , "Zmień odwzorowanie kodu hosta Han",
        "CHANGE_DLG_TITLE_PC"               , "Zmień odwzorowanie kodu komputera lokalnego",
        "CHANGE_DLG_DOWN"                   , "Zmniejsz kod",
        "UDC_SEARCH"                        , "Szukaj",
        "UDC_PC2HOSTHAN"                    , "Odwzoruj kod komputera lokalnego na kod hosta Han",
        "UDC_HELP_HELP"                     , "Edytor odwzorowywania znaków definiowanych przez użytkownika - pomoc",
        "CONFIRM_DLG_MSG2"                  , "I zmień",
        "CONFIRM_DLG_MSG1"                  , "Zmień",
        "UDC_PC2HOST"                       , "Odwzoruj kod komputera lokalnego na kod hosta",
        "UDC_FILE_SAVEAS"                   , "Zapisz jako",
        "SELECT_CP_DLG_TITLE"               , "Wybierz stronę kodową hosta",
        "UDC_SEARCH_JIS"                    , "Szukaj kodu JIS",
        "CHANGE_DLG_CHOOSE_HOSTHAN"         , "Wybierz kod hosta Han ",
        "DLG_BUTTON_NO"                     , "Nie",
        "CHANGE_DLG_CHOOSE_HOST"            , "Wybierz kod hosta",
        "UDC_HOST2JIS"                      , "Odwzoruj kod hosta na kod JIS",
        "UDC_JIS2HOSTHAN"                   , "Odwzoruj kod JIS na kod hosta Han",
        "UDC_SEARCH_PC"                     , "Szukaj kodu komputera lokalnego",
        "UDC_EXIT"                          , "Zakończ",
        "UDC_HELP_05"                       , "5. Powtórz kroki od 2 do 4 i zapisz zmienione odwzorowanie jako plik .gtt, wybierając z menu Plik opcję Zapisz.",
        "UDC_HELP_04"                       , "4. Zostanie wyświetlone okno dialogowe z pytaniem o potwierdzenie.  Jeśli wszystko jest dobrze, kliknij przycisk \"OK\".  W przeciwnym przypadku kliknij przycisk \"Anuluj\".",
        "UDC_HELP_03"                       , "3. Zmień odwzorowanie używając przycisków W górę i W dół lub wpisując punkt kodowy, a następnie klikając przycisk \"OK\".",
        "CHANGE_DLG_TITLE_HOST"             , "Zmień odwzorowanie kodu hosta",
        "NOTIFY_DLG_TITLE"                  , "Powiadomienie",
        "UDC_HELP_02"                       , "2. Z menu \"Ustaw\" wybierz typ odwzorowania i punkt kodowy, który ma być zmieniony.  Zostanie wyświetlone okno dialogowe Odwzorowanie.",
        "UDC_HELP_01"                       , "1. Wybierz stronę kodową hosta i kliknij przycisk \"OK\".",
        "CHANGE_DLG_TITLE_JIS"              , "Zmień odwzorowanie kodu JIS",
        "UDC_SET"                           , "Ustaw",
        "NOTIFY_DLG_MSG_FILESAVE"           , "Czy chcesz zapisać stary plik?"
    };
    /**
     * Sized by integer halving: the 110 elements above give 55 rows, and an odd count such as 111
     * would still give 55, dropping the last element without error.
     */
    private static Object[][] resources = new Object[resourcesTemp.length / 2][];

    static {
        // Row i takes flat elements 2i and 2i+1; for i = 3 that is indexes 6 and 7, the pair for
        // CHANGE_DLG_CHOOSE_PC.
        for (int i = 0; i < resources.length; i++) {
            // Each row is a fresh two-element array that refers to the same string objects as the
            // flat array.
            resources[i] = new Object[2];
            // Strings such as the CHANGE_DLG_TITLE_SURFIX value keep their trailing space, since
            // values are copied over as written.
            resources[i][0] = resourcesTemp[i * 2];
            resources[i][1] = resourcesTemp[i * 2 + 1];
        }
    }
}
