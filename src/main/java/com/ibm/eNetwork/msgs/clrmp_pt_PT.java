/*
 * Supplies European Portuguese text for the colour-mapping user interface as a Java resource
 * bundle keyed by KEY_ strings. The static initializer runs once when the class loads and folds
 * the flat resourcesTemp array of alternating keys and values into the two-column resources table.
 * getContents hands that table to ListResourceBundle, which looks up strings by key. Because the
 * class name ends in _pt_PT, ResourceBundle.getBundle can find it as the pt_PT candidate for the
 * clrmp base name in this package.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the only member that has to be supplied is getContents; key
 * lookup, key enumeration and fallback to parent bundles come from the library class.
 */
public class clrmp_pt_PT extends ListResourceBundle
{
    /**
     * Returns the table built once by the static initializer rather than a fresh copy, so every
     * call, and every caller, gets the same array object; a caller that wrote into it would change
     * what later lookups see.
     */
    public Object[][] getContents()
    {
        // ListResourceBundle reads each row as {key, value}; a null key or value in any row makes
        // its lookup table fail to build, and when a key appears twice the later row replaces the
        // earlier one.
        return resources;
    }

    /**
     * Keys sit at even indexes and their translations at the following odd index. The array has to
     * keep an even length and strict key, value alternation: one missing or extra element shifts
     * every later pair, so keys end up paired with the wrong text. It also has to stay declared
     * above the static block, because static initializers run in textual order.
     */
    private static final Object[] resourcesTemp = {
            "KEY_CLRMAP_FG_COLORCHOOSER", "Seleccionador de cor de primeiro plano personalizada",
            "KEY_CLRMAP_PREVIEW", "Pr\u00e9-visualiza\u00e7\u00e3o", "KEY_CLRMAP_ERROR", "Erro",
            "KEY_CLR_RETURN", "Regressar", "KEY_CLRMAP_5250_SI", "Indicadores de Estado",
            "KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Invoca a caixa de di\u00e1logo do seleccionador de cores para seleccionar uma cor de primeiro plano personalizada ",
            "KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Invoca a caixa de di\u00e1logo do seleccionador de cores para seleccionar uma cor de segundo plano personalizada",
            "KEY_CLRMAP_VT_CA_xUBx", "Sublinhado, Intermitente", "KEY_ACTFIELD_N_DESC",
            "Desactivar realce do campo activo", "KEY_CLRMAP_VT_CA_BUxR", "Negrito, Sublinhado, Inverso",
            "KEY_CLR_ACCEPT", "Aceitar", "KEY_CLRMAP_3270_RD", "Vermelho", "KEY_CLRMAP_RED",
            "Vermelho", "KEY_CLRMAP_VT_EI", "Indicadores de Erro", "KEY_CLR_REMAP_DEF_DLG_CANCEL",
            "Cancelar", "KEY_CLRMAP_CROSSHAIR_RULER_COLOR", "Cor da r\u00e9gua reticular",
            "KEY_CLRMAP_VT_CA_xxBR", "Intermitente, Inverso", "KEY_CLRMAP_5250_FC", "Cor do Campo",
            "KEY_CLRMAP_3270_EI", "Indicadores de Erro", "KEY_CLRMAP_3270_WT", "Branco",
            "KEY_CLRMAP_5250_RD", "Vermelho", "KEY_CLRMAP_3270_EA", "Atributos Expandidos",
            "KEY_CLRMAP_VT_CA_xUBR", "Sublinhado, Intermitente, Inverso", "KEY_CLRMAP_3270_DT",
            "Turquesa Escuro", "KEY_CLRMAP_VT_CA_xUxx", "Sublinhado", "KEY_CLRMAP_5250_EI",
            "Indicadores de Erro", "KEY_CLR_REMAP_DEF_DLG_TLE", "Aviso", "KEY_CLRMAP_5250_WT",
            "Branco", "KEY_BG_DESC", "Seleccionar a cor de segundo plano", "KEY_CLRMAP_3270_DI",
            "Predefinido Intensificado", "KEY_CLRMAP_3270_DG", "Verde Escuro", "KEY_CLRMAP_3270_DF",
            "Valor Predefinido", "KEY_CLRMAP_3270_PP", "P\u00farpura",
            "KEY_CLRMAP_ACTFIELD_HILITE", "Real\u00e7ar o campo activo:", "KEY_CLRMAP_3270_DB",
            "Azul Escuro", "KEY_CLRMAP_PREV_DESC", "Pr\u00e9-visualiza\u00e7\u00e3o das defini\u00e7\u00f5es de cor",
            "KEY_CLRMAP_3270_PK", "Rosa", "KEY_CLRMAP_VT_CA_xxxR", "Invers\u00e3o",
            "KEY_CLR_REMAP_DEF_DLG_OK", "OK", "KEY_CLRMAP_3270_IU", "Intensificado, Desprotegido",
            "KEY_CLRMAP_VT_II", "Indicadores de Informa\u00e7\u00e3o", "KEY_CLRMAP_ACTFIELD_HDG",
            "O cursos est\u00e1 localizado no campo activo.", "KEY_CLRMAP_VT_CA_xUxR",
            "Sublinhado, Inverso", "KEY_CLRMAP_3270_IP", "Intensificado, Protegido",
            "KEY_CLRMAP_5250_PK", "Rosa", "KEY_CLRMAP_3270_OR", "Cor de Laranja",
            "KEY_CLRMAP_3270_II", "Indicadores de Informa\u00e7\u00e3o", "KEY_CLRMAP_VT_OC",
            "Cor da OIA", "KEY_CLRMAP_VT_OB", "Segundo plano da OIA", "KEY_CLRMAP_VT_CA_BxBx",
            "Negrito, Intermitente", "KEY_CLR_REMAP_DEF_DLG_MSG2", "Prima OK para aceitar.",
            "KEY_CLR_REMAP_DEF_DLG_MSG1", "Esta ac\u00e7\u00e3o ir\u00e1 repor todas as correla\u00e7\u00f5es de cores nos valores predefinidos.",
            "KEY_FG_DESC", "Seleccionar a cor de primeiro plano", "KEY_CLRMAP_ACTFIELD_ATTR",
            "Campo Activo", "KEY_CLRMAP_VT_BO", "Negrito", "KEY_CLRMAP_VT_BN", "Normal",
            "KEY_CLRMAP_3270_OC", "Cor da OIA", "KEY_CLRMAP_3270_OB", "Segundo plano da OIA",
            "KEY_CLRMAP_3270_BR", "Castanho", "KEY_CLRMAP_VT_HIS_BO", "Hist\u00f3rico Negrito",
            "KEY_CLRMAP_FG_COLOR", "Cor de primeiro plano", "KEY_CLRMAP_VT_HIS_BN",
            "Hist\u00f3rico Normal", "KEY_CLRMAP_VT_BC", "Cor Base", "KEY_CLRMAP_VT_CA_BUBx",
            "Negrito, Sublinhado, Intermitente", "KEY_CLRMAP_5250_II", "Indicadores de Informa\u00e7\u00e3o",
            "KEY_CLRMAP_3270_BL", "Azul", "KEY_CLRMAP_3270_BK", "Preto", "KEY_CLRMAP_3270_NU",
            "Normal, Desprotegido", "KEY_CLRMAP_OTHER_CAT", "Outro", "KEY_CLRMAP_VT_HA",
            "Cor do Hist\u00f3rico", "KEY_CLRMAP_3270_NP", "Normal, Protegido", "KEY_CLRMAP_GREEN",
            "Verde", "KEY_CLRMAP_VT_AY", "Amarelo", "KEY_CLRMAP_VT_AW", "Branco",
            "KEY_CLRMAP_CUSTCOLOR", "Cor Personalizada", "KEY_CLRMAP_3270_TQ", "Turquesa",
            "KEY_CLRMAP_5250_OC", "Cor da OIA", "KEY_CLRMAP_3270_BA", "Atributos Base",
            "KEY_CLRMAP_5250_OB", "Segundo plano da OIA", "KEY_YES", "Sim", "KEY_CLRMAP_VT_AT",
            "Turquesa", "KEY_CLRMAP_VT_AR", "Vermelho", "KEY_CLRMAP_VT_AP", "Rosa",
            "KEY_CLRMAP_BG_COLOR", "Cor de segundo plano", "KEY_CLRMAP_SAMPLE", "Exemplo",
            "KEY_CLRMAP_VT_CA_BxBR", "Negrito, Intermitente, Inverso", "KEY_CLRMAP_TREE_TITLE",
            "Categorias", "KEY_CLRMAP_5250_BL", "Azul", "KEY_CLRMAP_BLUE", "Azul",
            "KEY_CLRMAP_VT_AI", "Indicadores de Aten\u00e7\u00e3o", "KEY_CLRMAP_3270_GY",
            "Cinzento", "KEY_CLRMAP_VT_CA_Bxxx", "Negrito", "KEY_CLRMAP_VT_AG", "Verde",
            "KEY_ACTFIELD_Y_DESC", "Activar realce do campo activo", "KEY_CLRMAP_VT_AB",
            "Azul", "KEY_CLRMAP_VT_AA", "Atributos ANSI", "KEY_CLRMAP_5250_TQ", "Turquesa",
            "KEY_CLR_CFLT4", "Aviso - Conflito de cores", "KEY_CLRMAP_3270_GN", "Verde",
            "KEY_CLRMAP_3270_AI", "Indicadores de Aten\u00e7\u00e3o", "KEY_CLR_CFLT3",
            "Fa\u00e7a clique em Aceitar para continuar apesar dos conflitos ou fa\u00e7a clique em Regressar para regressar \u00e0 janela Redefini\u00e7\u00e3o de Cor.",
            "KEY_CLR_CFLT2", ".   %1, %2", "KEY_CLRMAP_VT_CA_BUBR", "Negrito, Sublinhado, Intermitente, Inverso",
            "KEY_CLR_CFLT1", "As seguintes cores de primeiro plano s\u00e3o semelhantes ao segundo plano do ecr\u00e3, o que pode impedir a visualiza\u00e7\u00e3o de alguns dados no mesmo:",
            "KEY_CLRMAP_SCREEN_BG", "Segundo Plano do Ecr\u00e3", "KEY_CLRMAP_VT_SI", "Indicadores de Estado",
            "KEY_CLRMAP_3270_YW", "Amarelo", "KEY_CLRMAP_VT_CA_BUxx", "Negrito, Sublinhado",
            "KEY_CLRMAP_3270_GA", "Atributos Gr\u00e1ficos", "KEY_CLRMAP_3270_SI", "Indicadores de Estado",
            "KEY_CLRMAP_3270_MD", "Amarelo Mostarda", "KEY_NO", "N\u00e3o", "KEY_CLRMAP_BLACK",
            "Valor Predefinido (Preto)", "KEY_DIRECTIONS2", "OU seleccione na lista abaixo:",
            "KEY_CLRMAP_5250_GN", "Verde", "KEY_CLRMAP_5250_AI", "Indicadores de Aten\u00e7\u00e3o",
            "KEY_DIRECTIONS1", "No ecr\u00e3, fa\u00e7a clique sobre a \u00e1rea que pretende alterar",
            "KEY_CLRMAP_VT_CA_xxBx", "Intermitente", "KEY_CLRMAP_BG_COLORCHOOSER",
            "Seleccionador de cor de segundo plano personalizada", "KEY_CLRMAP_INPUTFORMAT",
            "Erro de formato de entrada. \u00c9 esperado um n\u00famero inteiro entre 0 e 255.",
            "KEY_CLRMAP_5250_YW", "Amarelo", "KEY_CLRMAP_VT_CA_BxxR", "Negrito, Inverso"
        };

    /**
     * Filled exactly once in the static block below; it is never reassigned afterwards, although
     * the field is not marked final.
     */
    private static Object[][] resources;
    static {
        // Integer division gives one row per pair, so 2N elements make N rows. A trailing unpaired
        // element would be dropped without any error.
        resources = new Object[resourcesTemp.length/2][];
        // Row i takes elements 2i and 2i+1. For example, row 1 gets "KEY_CLRMAP_PREVIEW" from
        // index 2 and its translation from index 3.
        for (int i=0;i<resources.length;i++) {
            // Each row is its own two-slot array, matching the {key, value} shape that
            // ListResourceBundle expects.
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[(i*2)+1];
        }
    }
}
