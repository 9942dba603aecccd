/*
 * Provides the Finnish text for a character-mapping editor's menus, dialogs and help steps as a
 * ListResourceBundle. One flat array alternates keys and values. The static block pairs them into
 * the table that getContents returns, and the library answers lookups by key from that table, so
 * each key must match the one the calling code asks for.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _fi suffix follows the ResourceBundle naming convention, so getBundle can resolve this class
 * for Finnish locales; only getContents has to be supplied.
 */
public class UDC_fi extends ListResourceBundle
{
    /**
     * ListResourceBundle reads this table to build its lookup; a null key or value there raises
     * NullPointerException.
     */
    public Object[][] getContents()
    {
        // Hands out the static array itself, so every instance shares the same rows.
        return resources;
    }

    private static final Object[] resourcesTemp = {
        "DLG_BUTTON_YES",                         "Kyllä", 
        "CONFIRM_DLG_TITLE",                      "Vahvistus", 
        "UDC_MAP_TITLE",                          "Käyttäjän määrittämien merkkivastaavuuksien muokkausohjelma",
        "CHANGE_DLG_CHOOSE_PC",                   "Valitse paikallinen koodi", 
        "CHANGE_DLG_UP",                          "Laajenna koodi", 
        "UDC_HOSTHAN2JIS",                        "Pääkoneen Han-koodin muunto JIS-koodiksi", 
        "UDC_FILE",                               "Tiedosto", 
        "UDC_SEARCH_HOST",                        "Hae pääkoneen koodi", 
        "CHANGE_DLG_CHOOSE_RANGE",                "Valitse alue", 
        "CHANGE_DLG_CHOOSE_JIS",                  "Valitse JIS-koodi", 
        "CONFIRM_DLG_MSG2_1",                     "muotoon", 
        "DLG_BUTTON_CANCEL",                      "Peruuta",
        "UDC_FILE_SAVE",                          "Tallenna",
        "NOTIFY_DLG_MSG_FIND",                    "Koodia ei löydy.",
        "UDC_HELP",                               "Ohje",
        "CONFIRM_DLG_MSG1_1",                     "muotoon",
        "UDC_HOST2PC",                            "Pääkoneen koodin muunto paikalliseksi koodiksi",
        "UDC_HOSTHAN2PC",                         "Pääkoneen Han-koodin muunto paikalliseksi koodiksi",
        "UDC_FILE_OPEN",                          "Avaa",
        "UDC_SEARCH_HOSTHAN",                     "Hae pääkoneen Han-koodi",
        "UDC_FILE_NEW",                           "Uusi",
        "UDC_JIS2HOST",                           "JIS-koodin muunto pääkoneen koodiksi", 
        "NOTIFY_DLG_MSG",                         "Olet määrittänyt virheellisen arvon.",
        "DLG_BUTTON_OK",                          "OK",
        "DLG_BUTTON_DEFAULT",                     "Oletus",
        "CHANGE_DLG_TITLE_SURFIX",                "-koodin vastaavuudet ",
        "CHANGE_DLG_TITLE_HOSTHAN",               "Muunna pääkoneen Han-koodi",
        "CHANGE_DLG_TITLE_PC",                    "Muunna paikallinen koodi",
        "CHANGE_DLG_DOWN",                        "Pienennä koodi",
        "UDC_SEARCH",                             "Hae",
        "UDC_PC2HOSTHAN",                         "Paikallisen koodin muunto pääkoneen Han-koodiksi",
        "UDC_HELP_HELP",                          "Käyttäjän määrittämien merkkivastaavuuksien muokkausohjelman ohje",
        "CONFIRM_DLG_MSG2",                       "Muunna", 
        "CONFIRM_DLG_MSG1",                       "Muunna", 
        "UDC_PC2HOST",                            "Paikallisen koodin muunto pääkoneen koodiksi",
        "UDC_FILE_SAVEAS",                        "Tallenna nimellä",
        "SELECT_CP_DLG_TITLE",                    "Pääkoneen koodisivun valinta",
        "UDC_SEARCH_JIS",                         "Hae JIS-koodi",
        "CHANGE_DLG_CHOOSE_HOSTHAN",              "Valitse pääkoneen Han-koodi ", 
        "DLG_BUTTON_NO",                          "Ei",
        "CHANGE_DLG_CHOOSE_HOST",                 "Valitse pääkoneen koodi",
        "UDC_HOST2JIS",                           "Pääkoneen koodin muunto JIS-koodiksi", 
        "UDC_JIS2HOSTHAN",                        "JIS-koodin muunto pääkoneen Han-koodiksi", 
        "UDC_SEARCH_PC",                          "Hae paikallinen koodi",
        "UDC_EXIT",                               "Lopeta",
        "UDC_HELP_05",                            "5. Toista vaiheita 2 - 4, kunnes olet valmis, ja tallenna muutettu vastaavuus .gtt-tiedostoon valitsemalla Tiedosto-valikosta vaihtoehto Tallenna.",
        "UDC_HELP_04",                            "4. Kuvaruutuun tulee vahvistusikkuna.  Vahvista toimi valitsemalla OK-painike tai peruuta se valitsemalla Peruuta-painike.",
        "UDC_HELP_03",                            "3. Muuta vastaavuutta ylä- tai alanuolipainikkeen avulla tai kirjoittamalla haluamasi koodi ja valitsemalla OK-painike.",
        "CHANGE_DLG_TITLE_HOST",                  "Muunna pääkoneen koodi",
        "NOTIFY_DLG_TITLE",                       "Ilmoitus",
        "UDC_HELP_02",                            "2. Valitse vastaavuuden laji Aseta-valikosta ja valitse muunnettava koodi.  Kuvaruutuun tulee vastaavuuden määritysikkuna.",
        "UDC_HELP_01",                            "1. Valitse pääkoneen koodisivu ja valitse OK-painike.",
        "CHANGE_DLG_TITLE_JIS",                   "Muunna JIS-koodi",
        "UDC_SET",                                "Aseta",
        "NOTIFY_DLG_MSG_FILESAVE",                "Haluatko tallentaa vanhan tiedoston?"
    };

    /**
     * Filled once by the static block below; before that it is null.
     */
    private static Object[][] resources;

    // Turns the flat key/value list into key/value pairs
    static
    {
        // This runs after resourcesTemp is set because static initializers execute in textual
        // order; l is 110 here.
        int l = resourcesTemp.length;
        // 110 / 2 gives 55 rows of two; with an odd length the final key would have no value and
        // would be dropped.
        resources = new Object[l / 2][2];
        // Each pass i reads elements 2i and 2i + 1, so the last pass, i = 54, reads elements 108
        // and 109.
        for (int i = 0; i < l / 2; i++)
        {
            // For i = 0 this copies element 0, DLG_BUTTON_YES, as the key.
            resources[i][0] = resourcesTemp[2 * i];
            // For i = 0 this copies element 1, Kyllä, as its text.
            resources[i][1] = resourcesTemp[2 * i + 1];
        }
    }
}
