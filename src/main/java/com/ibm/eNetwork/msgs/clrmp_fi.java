/*
 * Supplies Finnish display strings for the color-remapping settings through Java's
 * ListResourceBundle mechanism, keyed by fixed identifiers. The text is written as one flat array
 * that alternates keys and values. A static initializer folds that array into the two-column table
 * that getContents hands to the bundle machinery. The fold runs once, when the class is
 * initialized, so the table is complete before any lookup can read it.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Finnish locale because of the "_fi" suffix on
 * the shared base name. Keys not found here are looked up in the parent bundles of that chain.
 */
public class clrmp_fi extends ListResourceBundle
{
    /**
     * Returns the static table itself rather than a copy, so every caller and every instance share
     * one array. ListResourceBundle reads this table to build its key lookup, and a null key or
     * value in it makes that lookup throw NullPointerException.
     */
    public Object[][] getContents()
    {
       return resources;
    }
    /**
     * Entries alternate between a key and its translated text, so even indices hold keys and odd
     * indices hold their values. Any entry added here must add both halves; a single added element
     * shifts every later pair by one and turns keys into values. Values such as the trailing space
     * in the color-chooser description or the "%1" and "%2" tokens are kept exactly as written,
     * because nothing here trims or substitutes them.
     */
    private static final Object[] resourcesTemp = {
       "KEY_CLRMAP_FG_COLORCHOOSER", "Mukautetun edustavärin valinta",
       "KEY_CLRMAP_PREVIEW", "Esikatselu",
       "KEY_CLRMAP_ERROR", "Virhe",
       "KEY_CLR_RETURN", "Palaa",
       "KEY_CLRMAP_5250_SI", "tilailmaisimet",
       "KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Aukaisee värin valintaikkunan, jossa voit valita oman edustavärin ",
       "KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Aukaisee värin valintaikkunan, jossa voit valita oman taustavärin",
       "KEY_CLRMAP_VT_CA_xUBx", "Alleviivaus, vilkkuminen",
       "KEY_ACTFIELD_N_DESC", "Poista aktiivisen kentän korostus käytöstä",
       "KEY_CLRMAP_VT_CA_BUxR", "Lihavointi, alleviivaus, käänteinen",
       "KEY_CLR_ACCEPT", "Hyväksy",
       "KEY_CLRMAP_3270_RD", "punainen",
       "KEY_CLRMAP_RED", "Punainen",
       "KEY_CLRMAP_VT_EI", "virheilmaisimet",
       "KEY_CLR_REMAP_DEF_DLG_CANCEL", "Peruuta",
       "KEY_CLRMAP_CROSSHAIR_RULER_COLOR", "Ristikko-osoittimen väri",
       "KEY_CLRMAP_VT_CA_xxBR", "Vilkkuminen, käänteinen",
       "KEY_CLRMAP_5250_FC", "kentän väri",
       "KEY_CLRMAP_3270_EI", "virheilmaisimet",
       "KEY_CLRMAP_3270_WT", "valkoinen",
       "KEY_CLRMAP_5250_RD", "punainen",
       "KEY_CLRMAP_3270_EA", "laajennetut attribuutit",
       "KEY_CLRMAP_VT_CA_xUBR", "Alleviivaus, vilkkuminen, käänteinen",
       "KEY_CLRMAP_3270_DT", "tumma turkoosi",
       "KEY_CLRMAP_VT_CA_xUxx", "Alleviivaus",
       "KEY_CLRMAP_5250_EI", "virheilmaisimet",
       "KEY_CLR_REMAP_DEF_DLG_TLE", "Varoitus",
       "KEY_CLRMAP_5250_WT", "valkoinen",
       "KEY_BG_DESC", "Valitse taustaväri",
       "KEY_CLRMAP_3270_DI", "korostuksen oletusarvo",
       "KEY_CLRMAP_3270_DG", "tummanvihreä",
       "KEY_CLRMAP_3270_DF", "oletus",
       "KEY_CLRMAP_3270_PP", "violetti",
       "KEY_CLRMAP_ACTFIELD_HILITE", "Korosta aktiivinen kenttä:",
       "KEY_CLRMAP_3270_DB", "tummansininen",
       "KEY_CLRMAP_PREV_DESC", "Väriasetusten esikatselu",
       "KEY_CLRMAP_3270_PK", "vaaleanpunainen",
       "KEY_CLRMAP_VT_CA_xxxR", "Käänteinen",
       "KEY_CLR_REMAP_DEF_DLG_OK", "OK",
       "KEY_CLRMAP_3270_IU", "korostettu, suojaamaton",
       "KEY_CLRMAP_VT_II", "tietoilmaisimet",
       "KEY_CLRMAP_ACTFIELD_HDG", "Aktiiviseksi kutsutaan kenttää, jossa kohdistin on.",
       "KEY_CLRMAP_VT_CA_xUxR", "Alleviivaus, käänteinen",
       "KEY_CLRMAP_3270_IP", "korostettu, suojattu",
       "KEY_CLRMAP_5250_PK", "vaaleanpunainen",
       "KEY_CLRMAP_3270_OR", "oranssi",
       "KEY_CLRMAP_3270_II", "tietoilmaisimet",
       "KEY_CLRMAP_VT_OC", "OIA-tilarivin väri",
       "KEY_CLRMAP_VT_OB", "OIA-tilarivin tausta",
       "KEY_CLRMAP_VT_CA_BxBx", "Lihavointi, vilkkuminen",
       "KEY_CLR_REMAP_DEF_DLG_MSG2", "Hyväksy palauttaminen valitsemalla OK-painike.",
       "KEY_CLR_REMAP_DEF_DLG_MSG1", "Tämä palauttaa kaikki väriasetukset oletusasetusten mukaisiksi.",
       "KEY_FG_DESC", "Valitse edustaväri",
       "KEY_CLRMAP_ACTFIELD_ATTR", "Aktiivinen kenttä",
       "KEY_CLRMAP_VT_BO", "Lihavoitu",
       "KEY_CLRMAP_VT_BN", "Normaali",
       "KEY_CLRMAP_3270_OC", "OIA-tilarivin väri",
       "KEY_CLRMAP_3270_OB", "OIA-tilarivin tausta",
       "KEY_CLRMAP_3270_BR", "ruskea",
       "KEY_CLRMAP_VT_HIS_BO", "Lihavoitu tapahtumaloki",
       "KEY_CLRMAP_FG_COLOR", "Edustan väri",
       "KEY_CLRMAP_VT_HIS_BN", "Normaali tapahtumaloki",
       "KEY_CLRMAP_VT_BC", "Perusväri",
       "KEY_CLRMAP_VT_CA_BUBx", "Lihavointi, alleviivaus, vilkkuminen",
       "KEY_CLRMAP_5250_II", "tietoilmaisimet",
       "KEY_CLRMAP_3270_BL", "sininen",
       "KEY_CLRMAP_3270_BK", "musta",
       "KEY_CLRMAP_3270_NU", "normaali, suojaamaton",
       "KEY_CLRMAP_OTHER_CAT", "Muu",
       "KEY_CLRMAP_VT_HA", "Tapahtumatietojen väri",
       "KEY_CLRMAP_3270_NP", "normaali, suojattu",
       "KEY_CLRMAP_GREEN", "Vihreä",
       "KEY_CLRMAP_VT_AY", "keltainen",
       "KEY_CLRMAP_VT_AW", "valkoinen",
       "KEY_CLRMAP_CUSTCOLOR", "Mukautettu väri",
       "KEY_CLRMAP_3270_TQ", "turkoosi",
       "KEY_CLRMAP_5250_OC", "OIA-tilarivin väri",
       "KEY_CLRMAP_3270_BA", "perusattribuutit",
       "KEY_CLRMAP_5250_OB", "OIA-tilarivin tausta",
       "KEY_YES", "Kyllä",
       "KEY_CLRMAP_VT_AT", "turkoosi",
       "KEY_CLRMAP_VT_AR", "punainen",
       "KEY_CLRMAP_VT_AP", "vaaleanpunainen",
       "KEY_CLRMAP_BG_COLOR", "Taustan väri",
       "KEY_CLRMAP_SAMPLE", "Malli",
       "KEY_CLRMAP_VT_CA_BxBR", "Lihavointi, vilkkuminen, käänteinen",
       "KEY_CLRMAP_TREE_TITLE", "Luokat",
       "KEY_CLRMAP_5250_BL", "sininen",
       "KEY_CLRMAP_BLUE", "Sininen",
       "KEY_CLRMAP_VT_AI", "varoitusilmaisimet",
       "KEY_CLRMAP_3270_GY", "harmaa",
       "KEY_CLRMAP_VT_CA_Bxxx", "Lihavoitu",
       "KEY_CLRMAP_VT_AG", "vihreä",
       "KEY_ACTFIELD_Y_DESC", "Ota aktiivisen kentän korostus käyttöön",
       "KEY_CLRMAP_VT_AB", "sininen",
       "KEY_CLRMAP_VT_AA", "ANSI-attribuutit",
       "KEY_CLRMAP_5250_TQ", "turkoosi",
       "KEY_CLR_CFLT4", "Varoitus - Väriristiriita",
       "KEY_CLRMAP_3270_GN", "vihreä",
       "KEY_CLRMAP_3270_AI", "varoitusilmaisimet",
       "KEY_CLR_CFLT3", "Voit jatkaa ristiriidoista huolimatta napsauttamalla Hyväksy-painiketta tai palata Värien uudelleenmääritys -ikkunaan napsauttamalla Palaa-painiketta.",
       "KEY_CLR_CFLT2", ".   %1, %2",
       "KEY_CLRMAP_VT_CA_BUBR", "Lihavointi, alleviivaus, vilkkuminen, käänteinen",
       "KEY_CLR_CFLT1", "Seuraavat edustavärit ovat samoja kuin taustaväri, mikä saattaa estää näkemästä  joitakin tietoja näytössä:",
       "KEY_CLRMAP_SCREEN_BG", "Näytön tausta",
       "KEY_CLRMAP_VT_SI", "tilailmaisimet",
       "KEY_CLRMAP_3270_YW", "keltainen",
       "KEY_CLRMAP_VT_CA_BUxx", "Lihavointi, alleviivaus",
       "KEY_CLRMAP_3270_GA", "graafiset attribuutit",
       "KEY_CLRMAP_3270_SI", "tilailmaisimet",
       "KEY_CLRMAP_3270_MD", "sinapinkeltainen",
       "KEY_NO", "Ei",
       "KEY_CLRMAP_BLACK", "Oletusväri (musta)",
       "KEY_DIRECTIONS2", "TAI valitse seuraavasta luettelosta:",
       "KEY_CLRMAP_5250_GN", "vihreä",
       "KEY_CLRMAP_5250_AI", "varoitusilmaisimet",
       "KEY_DIRECTIONS1", "Napsauta kuvaruudun aluetta, jota haluat muuttaa.",
       "KEY_CLRMAP_VT_CA_xxBx", "Vilkkuminen",
       "KEY_CLRMAP_BG_COLORCHOOSER", "Mukautetun taustavärin valinta",
       "KEY_CLRMAP_INPUTFORMAT", "Syötetyn tiedon muoto on virheellinen. Arvon on oltava jokin kokonaisluku 0 - 255.",
       "KEY_CLRMAP_5250_YW", "keltainen",
       "KEY_CLRMAP_VT_CA_BxxR", "Lihavointi, käänteinen"
    };
    /**
     * Has no value at its declaration and is filled only by the static block below. Each row is a
     * {key, value} pair, in the same order as resourcesTemp.
     */
    private static Object[][] resources;

    /**
     * Depends on coming after resourcesTemp in the source, because static initializers run from
     * top to bottom, and the array must already be assigned when this block reads it.
     */
    static
    {
        int i, j;
        // Integer division drops a trailing unpaired element. A length of 7 gives 3 rows covering
        // indices 0 to 5 and ignores index 6, and an empty array gives an empty table.
        i = resourcesTemp.length/2;
        resources = new Object[i][2];
        // i counts rows while j walks the flat array two elements at a time, so row i always reads
        // indices 2i and 2i+1. Because the row count was rounded down, j+1 never runs past the
        // end.
        for ( i = 0, j = 0; i < resources.length; i++, j+=2 )
        {
            // For example, with i = 1 and j = 2, this line copies "KEY_CLRMAP_PREVIEW" as the key,
            // and the next line copies "Esikatselu" into column 1.
            resources[i][0] = resourcesTemp[j];
            resources[i][1] = resourcesTemp[j+1];
        }
    }
}
