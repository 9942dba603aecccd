/*
 * Holds the French text for a character-mapping editor's menus, dialogs, confirmation messages and
 * help steps. The entries are typed as a flat key/value array. A static initializer reshapes them
 * into the two-column table that ListResourceBundle reads through getContents to answer lookups by
 * key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Named with the _fr suffix of the ResourceBundle convention, so getBundle can pick it for French
 * locales; keys missing here fall back to a parent bundle if one exists.
 */
public class UDC_fr extends ListResourceBundle
{
    /**
     * Returns the shared static table; ListResourceBundle builds its lookup from it and fails with
     * NullPointerException if any key or value is null.
     */
    public Object[][] getContents()
    {
        // This is not a copy: the same array goes to every caller.
        return resources;
    }

    /**
     * Pairs run key then value, 110 elements in all, giving 55 keys. Accented letters are literal
     * characters, so the compiler's source encoding must match the file. Trailing spaces, as after
     * Mappage in CHANGE_DLG_TITLE_SURFIX, belong to the value. Dropping one element would shift
     * every later key onto the next key's text.
     */
    private static final Object[] resourcesTemp = {
        "DLG_BUTTON_YES",                         "Oui", 
        "CONFIRM_DLG_TITLE",                      "Confirmer", 
        "UDC_MAP_TITLE",                          "Editeur de mappage de caractères définis par l'utilisateur",
        "CHANGE_DLG_CHOOSE_PC",                   "Sélection du code local", 
        "CHANGE_DLG_UP",                          "Code d'augmentation", 
        "UDC_HOSTHAN2JIS",                        "Mappage du code Han hôte sur le code JIS", 
        "UDC_FILE",                               "Fichier", 
        "UDC_SEARCH_HOST",                        "Recherche du code hôte", 
        "CHANGE_DLG_CHOOSE_RANGE",                "Sélectionner l'intervalle", 
        "CHANGE_DLG_CHOOSE_JIS",                  "Sélection du code JIS", 
        "CONFIRM_DLG_MSG2_1",                     "en", 
        "DLG_BUTTON_CANCEL",                      "Annuler",
        "UDC_FILE_SAVE",                          "Enregistrer",
        "NOTIFY_DLG_MSG_FIND",                    "Code introuvable",
        "UDC_HELP",                               "Aide",
        "CONFIRM_DLG_MSG1_1",                     "en",
        "UDC_HOST2PC",                            "Mappage du code hôte sur le code local",
        "UDC_HOSTHAN2PC",                         "Mappage du code Han hôte sur le code local",
        "UDC_FILE_OPEN",                          "Ouvrir",
        "UDC_SEARCH_HOSTHAN",                     "Recherche du code Han hôte",
        "UDC_FILE_NEW",                           "Nouveau",
        "UDC_JIS2HOST",                           "Mappage du code JIS sur le code hôte", 
        "NOTIFY_DLG_MSG",                         "Vous avez attribué une valeur incorrecte",
        "DLG_BUTTON_OK",                          "OK",
        "DLG_BUTTON_DEFAULT",                     "Par défaut",
        "CHANGE_DLG_TITLE_SURFIX",                "- Mappage ",
        "CHANGE_DLG_TITLE_HOSTHAN",               "Modifier le code Han hôte",
        "CHANGE_DLG_TITLE_PC",                    "Modifier le code local",
        "CHANGE_DLG_DOWN",                        "Code de réduction",
        "UDC_SEARCH",                             "Recherche",
        "UDC_PC2HOSTHAN",                         "Mappage du code local Han sur le code Han hôte",
        "UDC_HELP_HELP",                          "Aide sur l'éditeur de mappage de caractères définis par l'utilisateur",
        "CONFIRM_DLG_MSG2",                       "et modification", 
        "CONFIRM_DLG_MSG1",                       "Modifier", 
        "UDC_PC2HOST",                            "Mappage du code local sur le code hôte",
        "UDC_FILE_SAVEAS",                        "Enregistrer sous",
        "SELECT_CP_DLG_TITLE",                    "Sélectionner la page de codes hôte",
        "UDC_SEARCH_JIS",                         "Recherche du code JIS",
        "CHANGE_DLG_CHOOSE_HOSTHAN",              "Sélection du code Han hôte ", 
        "DLG_BUTTON_NO",                          "Non",
        "CHANGE_DLG_CHOOSE_HOST",                 "Sélection du code hôte",
        "UDC_HOST2JIS",                           "Mappage du code hôte sur le code JIS", 
        "UDC_JIS2HOSTHAN",                        "Mappage du code JIS Han sur le code Han hôte", 
        "UDC_SEARCH_PC",                          "Recherche du code local",
        "UDC_EXIT",                               "Quitter",
        "UDC_HELP_05",                            "5. Répétez les étapes 2 à 4 pour les autres réaffectations, puis enregistrez les modifications dans un fichier .gtt en sélectionnant \"Fichier\" > \"Enregistrerr\".",
        "UDC_HELP_04",                            "4. La boîte de dialogue de confirmation apparaît.  Pour valider, appuyez sur \"OK\".  Autrement, appuyez sur \"Annuler\".",
        "UDC_HELP_03",                            "3. Modifiez le mappage en utilisant les boutons Haut/Bas, ou en tapant un point de code, puis appuyez sur \"OK\".",
        "CHANGE_DLG_TITLE_HOST",                  "Modifier le code hôte",
        "NOTIFY_DLG_TITLE",                       "Notification",
        "UDC_HELP_02",                            "2. Sélectionnez le type du mappage dans le menu \"Définition\", puis  choisissez le point de code à modifier.  La boîte de dialogue Mappage apparaît.",
        "UDC_HELP_01",                            "1. Sélectionnez la page des codes hôte, puis appuyez sur \"OK\".",
        "CHANGE_DLG_TITLE_JIS",                   "Modifier le code JIS",
        "UDC_SET",                                "Définition",
        "NOTIFY_DLG_MSG_FILESAVE",                "Souhaitez-vous sauvegarder le fichier ?"
    };

    /**
     * Null until class initialization runs the static block below.
     */
    private static Object[][] resources;

    // Turns the flat key/value list into key/value pairs
    static
    {
        // This block must remain below the resourcesTemp declaration because static initializers
        // run top to bottom, and a read by simple name before the declaration does not compile.
        // Here l is 110.
        int l = resourcesTemp.length;
        // This gives 55 rows; because of integer division, an odd count would lose its last,
        // unpaired key.
        resources = new Object[l / 2][2];
        // The loop runs i from 0 to 54, one row per pair.
        for (int i = 0; i < l / 2; i++)
        {
            // Element 2i is the key; for i = 1 that is element 2, CONFIRM_DLG_TITLE.
            resources[i][0] = resourcesTemp[2 * i];
            // Element 2i + 1 is its text; for i = 1 that is element 3, Confirmer.
            resources[i][1] = resourcesTemp[2 * i + 1];
        }
    }
}
