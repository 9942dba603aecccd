/*
 * Supplies Slovenian text for the colour-mapping user interface as a Java resource bundle keyed by
 * KEY_ strings, in the same layout as the Portuguese bundle. When the class loads, a static block
 * turns the flat key/value array resourcesTemp into the two-column resources table that
 * getContents returns to ListResourceBundle. The class name ends in _sl, so
 * ResourceBundle.getBundle can pick it for any Slovenian locale that has no more specific clrmp
 * bundle in this package.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is written here; lookup by key, enumeration of keys and parent fallback all
 * come from ListResourceBundle.
 */
public class clrmp_sl extends ListResourceBundle
{
    /**
     * Returns the shared static table directly and never copies it, so changing the returned array
     * would affect every later lookup through this bundle.
     */
    public Object[][] getContents()
    {
        // Each row is read as {key, value}. Any null in a row stops the library from building its
        // lookup table, and a repeated key keeps only its last value.
        return resources;
    }

    /**
     * Pairs alternate as key, value. The KEY_CLR_CFLT1 text is built from two literals joined with
     * +, which the compiler folds into one constant, so it still takes up a single value slot. The
     * array must stay above the static block, which reads it during class initialization.
     */
    private static final Object[] resourcesTemp = {
            "KEY_CLRMAP_FG_COLORCHOOSER", "Orodje za izbiranje barve ospredja",
            "KEY_CLRMAP_PREVIEW", "Pregled", "KEY_CLRMAP_ERROR", "Napaka", "KEY_CLR_RETURN", "Nazaj",
            "KEY_CLRMAP_5250_SI", "Indikatorji statusa", "KEY_CLRMAP_FG_COLORCHOOSER_DESC",
            "Prikli\u010de pogovorno okno za izbiranje barve ospredja ", "KEY_CLRMAP_BG_COLORCHOOSER_DESC",
            "Prikli\u010de pogovorno okno za izbiranje barve ozadja", "KEY_CLRMAP_VT_CA_xUBx", "Pod\u010drtaj, utripanje",
            "KEY_ACTFIELD_N_DESC", "Onemogo\u010di poudarek na dejavnem polju", "KEY_CLRMAP_VT_CA_BUxR",
            "Krepko, pod\u010drtaj, obrnjeno", "KEY_CLR_ACCEPT", "Sprejmi", "KEY_CLRMAP_3270_RD", "Rde\u010da",
            "KEY_CLRMAP_RED", "Rde\u010da", "KEY_CLRMAP_VT_EI", "Indikatorji napak",
            "KEY_CLR_REMAP_DEF_DLG_CANCEL", "Prekli\u010di", "KEY_CLRMAP_CROSSHAIR_RULER_COLOR",
            "Barva vizirnega kri\u017eca", "KEY_CLRMAP_VT_CA_xxBR", "Utripanje, obrnjeno",
            "KEY_CLRMAP_5250_FC", "Barva polja", "KEY_CLRMAP_3270_EI", "Indikatorji napak",
            "KEY_CLRMAP_3270_WT", "Bela", "KEY_CLRMAP_5250_RD", "Rde\u010da",
            "KEY_CLRMAP_3270_EA", "Raz\u0161irjeni atributi", "KEY_CLRMAP_VT_CA_xUBR",
            "Pod\u010drtaj, utripanje, obrnjeno", "KEY_CLRMAP_3270_DT", "Temno turkizna",
            "KEY_CLRMAP_VT_CA_xUxx", "Pod\u010drtaj", "KEY_CLRMAP_5250_EI", "Indikatorji napak",
            "KEY_CLR_REMAP_DEF_DLG_TLE", "Opozorilo", "KEY_CLRMAP_5250_WT", "Bela", "KEY_BG_DESC",
            "Izberite barvo ozadja", "KEY_CLRMAP_3270_DI", "Privzeta intenzivna",
            "KEY_CLRMAP_3270_DG", "Temno zelena", "KEY_CLRMAP_3270_DF", "Privzetek",
            "KEY_CLRMAP_3270_PP", "\u0160krlatna", "KEY_CLRMAP_ACTFIELD_HILITE",
            "Poudarek na dejavnem polju:", "KEY_CLRMAP_3270_DB", "Temno modra",
            "KEY_CLRMAP_PREV_DESC", "Pregled nastavitev barv", "KEY_CLRMAP_3270_PK", "Ro\u017enata",
            "KEY_CLRMAP_VT_CA_xxxR", "Obrnjeno", "KEY_CLR_REMAP_DEF_DLG_OK", "V redu",
            "KEY_CLRMAP_3270_IU", "Intenzivna, neza\u0161\u010ditena", "KEY_CLRMAP_VT_II",
            "Informacijski indikatorji", "KEY_CLRMAP_ACTFIELD_HDG",
            "Dejavno polje je polje, v katerem se trenutno nahaja kazalka.",
            "KEY_CLRMAP_VT_CA_xUxR", "Pod\u010drtaj, obrnjeno", "KEY_CLRMAP_3270_IP",
            "Intenzivna, za\u0161\u010ditena", "KEY_CLRMAP_5250_PK", "Ro\u017enata", "KEY_CLRMAP_3270_OR",
            "Oran\u017ena", "KEY_CLRMAP_3270_II", "Informacijski indikatorji", "KEY_CLRMAP_VT_OC",
            "Barva OIA", "KEY_CLRMAP_VT_OB", "Ozadje OIA", "KEY_CLRMAP_VT_CA_BxBx",
            "Krepko, utripanje", "KEY_CLR_REMAP_DEF_DLG_MSG2", "\u010ce \u017eelite nadaljevati, pritisnite V redu.",
            "KEY_CLR_REMAP_DEF_DLG_MSG1", "S tem boste vse preslikave barv nastavili na privzete.",
            "KEY_FG_DESC", "Izberite barvo ospredja", "KEY_CLRMAP_ACTFIELD_ATTR", "Dejavno polje",
            "KEY_CLRMAP_VT_BO", "Krepko", "KEY_CLRMAP_VT_BN", "Obi\u010dajno", "KEY_CLRMAP_3270_OC",
            "Barva OIA", "KEY_CLRMAP_3270_OB", "Ozadje OIA", "KEY_CLRMAP_3270_BR", "Rjava",
            "KEY_CLRMAP_VT_HIS_BO", "Krepka zgodovina", "KEY_CLRMAP_FG_COLOR", "Barva ospredja",
            "KEY_CLRMAP_VT_HIS_BN", "Obi\u010dajna zgodovina", "KEY_CLRMAP_VT_BC", "Osnovna barva",
            "KEY_CLRMAP_VT_CA_BUBx", "Krepko, pod\u010drtaj, utripanje", "KEY_CLRMAP_5250_II",
            "Informacijski indikatorji", "KEY_CLRMAP_3270_BL", "Modra", "KEY_CLRMAP_3270_BK",
            "\u010crna", "KEY_CLRMAP_3270_NU", "Obi\u010dajna, neza\u0161\u010ditena",
            "KEY_CLRMAP_OTHER_CAT", "Drugi", "KEY_CLRMAP_VT_HA", "Barva zgodovine",
            "KEY_CLRMAP_3270_NP", "Obi\u010dajna, za\u0161\u010ditena", "KEY_CLRMAP_GREEN",
            "Zelena", "KEY_CLRMAP_VT_AY", "Rumena", "KEY_CLRMAP_VT_AW", "Bela",
            "KEY_CLRMAP_CUSTCOLOR", "Barva po meri", "KEY_CLRMAP_3270_TQ", "Turkizna",
            "KEY_CLRMAP_5250_OC", "Barva OIA", "KEY_CLRMAP_3270_BA", "Osnovne lastnosti",
            "KEY_CLRMAP_5250_OB", "Ozadje OIA", "KEY_YES", "Da", "KEY_CLRMAP_VT_AT", "Turkizna",
            "KEY_CLRMAP_VT_AR", "Rde\u010da", "KEY_CLRMAP_VT_AP", "Ro\u017enata",
            "KEY_CLRMAP_BG_COLOR", "Barva ozadja", "KEY_CLRMAP_SAMPLE", "Vzorec",
            "KEY_CLRMAP_VT_CA_BxBR", "Krepko, utripanje, obrnjeno", "KEY_CLRMAP_TREE_TITLE", "Kategorije",
            "KEY_CLRMAP_5250_BL", "Modra", "KEY_CLRMAP_BLUE", "Modra", "KEY_CLRMAP_VT_AI",
            "Opozorilni indikatorji", "KEY_CLRMAP_3270_GY", "Siva", "KEY_CLRMAP_VT_CA_Bxxx",
            "Krepko", "KEY_CLRMAP_VT_AG", "Zelena", "KEY_ACTFIELD_Y_DESC", "Omogo\u010di poudarek na dejavnem polju",
            "KEY_CLRMAP_VT_AB", "Modra", "KEY_CLRMAP_VT_AA", "Atributi ANSI", "KEY_CLRMAP_5250_TQ", "Turkizna",
            "KEY_CLR_CFLT4", "Opozorilo - Neskladne barve", "KEY_CLRMAP_3270_GN", "Zelena",
            "KEY_CLRMAP_3270_AI", "Opozorilni indikatorji", "KEY_CLR_CFLT3",
            "\u010ce \u017eelite nadaljevati kljub neskladju, kliknite Sprejmi. \u010ce se \u017eelite vrniti v okno Preslikava barv, kliknite Nazaj.",
            "KEY_CLR_CFLT2", ".   %1, %2", "KEY_CLRMAP_VT_CA_BUBR", "Krepko, pod\u010drtaj, utripanje, obrnjeno",
            "KEY_CLR_CFLT1", "Naslednje barve ospredja se ujemajo z ozadjem zaslona, zato morda " +
                    "ne boste videli nekaterih podatkov na zaslonu:", "KEY_CLRMAP_SCREEN_BG", "Ozadje zaslona",
            "KEY_CLRMAP_VT_SI", "Indikatorji statusa", "KEY_CLRMAP_3270_YW", "Rumena",
            "KEY_CLRMAP_VT_CA_BUxx", "Krepko, pod\u010drtaj", "KEY_CLRMAP_3270_GA", "Atributi grafik",
            "KEY_CLRMAP_3270_SI", "Indikatorji statusa", "KEY_CLRMAP_3270_MD", "Gor\u010di\u010dna", "KEY_NO",
            "Ne", "KEY_CLRMAP_BLACK", "Privzeta barva (\u010drna)", "KEY_DIRECTIONS2",
            "ALI ga izberite na spodnjem seznamu:", "KEY_CLRMAP_5250_GN", "Zelena", "KEY_CLRMAP_5250_AI",
            "Opozorilni indikatorji", "KEY_DIRECTIONS1", "Na zaslonu kliknite podro\u010dje, ki ga \u017eelite spremeniti.",
            "KEY_CLRMAP_VT_CA_xxBx", "Utripanje", "KEY_CLRMAP_BG_COLORCHOOSER", "Orodje za izbiranje barve ozadja",
            "KEY_CLRMAP_INPUTFORMAT", "Napaka vhodnega formata. Pri\u010dakovano je bilo celo \u0161tevilo med 0 in 255.",
            "KEY_CLRMAP_5250_YW", "Rumena", "KEY_CLRMAP_VT_CA_BxxR", "Krepko, obrnjeno"
        };

    /**
     * Assigned only once, in the static block below; the field is not declared final.
     */
    private static Object[][] resources;
    static {
        // Integer division by two yields one row per key/value pair, and any leftover odd element
        // would be silently ignored.
        resources = new Object[resourcesTemp.length/2][];
        // Row i is built from elements 2i and 2i+1. For example, i = 2 pairs "KEY_CLR_RETURN" at
        // index 6 with "Nazaj" at index 7.
        for (int i=0;i<resources.length;i++) {
            // A separate two-element array is created for each row, giving the two-column shape
            // that ListResourceBundle expects.
            resources[i] = new Object[2];
            resources[i][0] = resourcesTemp[i*2];
            resources[i][1] = resourcesTemp[(i*2)+1];
        }
    }
}
