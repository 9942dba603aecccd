/*
 * Supplies the Spanish text for a character-mapping editor's menus, dialogs and numbered help
 * steps. The strings sit in one flat array that alternates key and value. A static initializer
 * copies them into the two-column table that getContents hands to ListResourceBundle, which then
 * answers lookups by key. The _es suffix follows the ResourceBundle naming convention for Spanish
 * locales.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class UDC_es extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to build its key lookup and throws NullPointerException there
     * if any key or value is null, so no entry may be null.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call, not a copy, so writing into it would change
        // the text for every user of this class.
        return resources;
    }

    private static final Object[] resourcesTemp = {
        "DLG_BUTTON_YES",                         "S\u00ed", 
        "CONFIRM_DLG_TITLE",                      "Confirmaci\u00f3n", 
        "UDC_MAP_TITLE",                          "Editor de correlaciones de caracteres definidos por el usuario",
        "CHANGE_DLG_CHOOSE_PC",                   "Seleccionar c\u00f3digo local", 
        "CHANGE_DLG_UP",                          "Aumentar c\u00f3digo", 
        "UDC_HOSTHAN2JIS",                        "Correlacionar c\u00f3digo Han del sistema principal con c\u00f3digo JIS", 
        "UDC_FILE",                               "Archivo", 
        "UDC_SEARCH_HOST",                        "Buscar c\u00f3digo del sistema principal", 
        "CHANGE_DLG_CHOOSE_RANGE",                "Seleccionar rango", 
        "CHANGE_DLG_CHOOSE_JIS",                  "Seleccionar c\u00f3digo JIS", 
        "CONFIRM_DLG_MSG2_1",                     "por", 
        "DLG_BUTTON_CANCEL",                      "Cancelar",
        "UDC_FILE_SAVE",                          "Guardar",
        "NOTIFY_DLG_MSG_FIND",                    "No se puede encontrar el c\u00f3digo",
        "UDC_HELP",                               "Ayuda",
        "CONFIRM_DLG_MSG1_1",                     "por",
        "UDC_HOST2PC",                            "Correlacionar c\u00f3digo del sistema principal con c\u00f3digo local",
        "UDC_HOSTHAN2PC",                         "Correlacionar c\u00f3digo Han del sistema principal con c\u00f3digo local",
        "UDC_FILE_OPEN",                          "Abrir",
        "UDC_SEARCH_HOSTHAN",                     "Buscar c\u00f3digo Han del sistema principal",
        "UDC_FILE_NEW",                           "Nuevo",
        "UDC_JIS2HOST",                           "Correlacionar c\u00f3digo JIS con c\u00f3digo del sistema principal", 
        "NOTIFY_DLG_MSG",                         "Ha asignado un valor no v\u00e1lido",
        "DLG_BUTTON_OK",                          "Aceptar",
        "DLG_BUTTON_DEFAULT",                     "Por omisi\u00f3n",
        "CHANGE_DLG_TITLE_SURFIX",                "- Correlaci\u00f3n ",
        "CHANGE_DLG_TITLE_HOSTHAN",               "Cambiar c\u00f3digo Han del sistema principal",
        "CHANGE_DLG_TITLE_PC",                    "Cambiar c\u00f3digo local",
        "CHANGE_DLG_DOWN",                        "Reducir c\u00f3digo",
        "UDC_SEARCH",                             "B\u00fasqueda",
        "UDC_PC2HOSTHAN",                         "Correlacionar c\u00f3digo local con c\u00f3digo Han del sistema principal",
        "UDC_HELP_HELP",                          "Editor de correlaciones de caracteres definidos por el usuario",
        "CONFIRM_DLG_MSG2",                       "Y cambiar", 
        "CONFIRM_DLG_MSG1",                       "Cambiar", 
        "UDC_PC2HOST",                            "Correlacionar c\u00f3digo local con c\u00f3digo del sistema principal",
        "UDC_FILE_SAVEAS",                        "Guardar como",
        "SELECT_CP_DLG_TITLE",                    "Seleccionar p\u00e1gina de c\u00f3digos del sistema principal",
        "UDC_SEARCH_JIS",                         "Buscar c\u00f3digo JIS",
        "CHANGE_DLG_CHOOSE_HOSTHAN",              "Seleccionar c\u00f3digo Han del sistema principal ", 
        "DLG_BUTTON_NO",                          "No",
        "CHANGE_DLG_CHOOSE_HOST",                 "Seleccionar c\u00f3digo del sistema principal",
        "UDC_HOST2JIS",                           "Correlacionar c\u00f3digo del sistema principal con c\u00f3digo JIS", 
        "UDC_JIS2HOSTHAN",                        "Correlacionar c\u00f3digo JIS con c\u00f3digo Han del sistema principal", 
        "UDC_SEARCH_PC",                          "Buscar c\u00f3digo local",
        "UDC_EXIT",                               "Salir",
        "UDC_HELP_05",                            "5. Repita los pasos 2-4 hasta que acabe y guarde la correlación cambiada como un archivo .gtt en el menú \"Archivo\" -> \"Guardar\".",
        "UDC_HELP_04",                            "4. Aparece el diálogo de confirmación.  Si está bien, pulse el botón \"Aceptar\".  Si no está bien, pulse el botón \"Cancelar\".",
        "UDC_HELP_03",                            "3. Cambie la correlación utilizando las teclas hacia arriba/abajo o escribiendo un elemento de código y pulsando el botón \"Aceptar\".",
        "CHANGE_DLG_TITLE_HOST",                  "Cambiar código del sistema principal",
        "NOTIFY_DLG_TITLE",                       "Notificación",
        "UDC_HELP_02",                            "2. Seleccione el tipo de correlación  en el menú \"Establecer\" y elija un elemento de código para cambiarlo.  A continuación aparece el diálogo Correlación.",
        "UDC_HELP_01",                            "1. Seleccione la página de códigos del sistema principal y pulse el botón \"Aceptar\".",
        "CHANGE_DLG_TITLE_JIS",                   "Cambiar código JIS",
        "UDC_SET",                                "Establecer",
        "NOTIFY_DLG_MSG_FILESAVE",                "\u00bfDesea guardar el archivo anterior?"
    };

    /**
     * Null until the static block below fills it during class initialization, which runs before
     * any instance can call getContents.
     */
    private static Object[][] resources;

    // Turns the flat key/value list into key/value pairs
    static
    {
        // This block must stay below resourcesTemp because static initializers run in textual
        // order, and reading a field by simple name before its declaration does not compile. Here
        // l is 110.
        int l = resourcesTemp.length;
        // Integer division gives 55 rows; an odd length such as 111 would also give 55 and drop
        // the last unpaired key.
        resources = new Object[l / 2][2];
        for (int i = 0; i < l / 2; i++)
        {
            // The key sits at the even index; for i = 25 that is element 50,
            // CHANGE_DLG_TITLE_SURFIX.
            resources[i][0] = resourcesTemp[2 * i];
            // Its value sits at the next odd index; for i = 25 that is element 51, "- Correlación
            // ", and its trailing space is kept.
            resources[i][1] = resourcesTemp[2 * i + 1];
        }
    }
}
