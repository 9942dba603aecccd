/*
 * Supplies the Finnish display texts for the spooled-file and output-queue screens as a
 * ListResourceBundle, a fixed two-column table that pairs key constants from AcsMriKeys_splf with
 * translated strings. ResourceBundle.getBundle picks this class through the _fi suffix on the base
 * name when a Finnish locale is requested. It then calls getContents on the first key lookup and
 * caches the pairs in a map. A key missing from this table is looked up in the parent bundles,
 * ending at the base bundle. The class keeps no other state and needs no particular call order.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fi;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * The annotation argument is one string built from literals joined with +, so it is a compile-time
 * constant, as annotation values must be.
 */
@Copyright_fi("Licensed Materials - Property of Example Vendor\n" +
         "5733-XJ1\n" + 
         "(C) Copyright Example Vendor Corp. 2012, 2017.\n" +
         "All Rights Reserved.\n" +
         "US Government Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by GSA ADP Schedule " +
         "Contract with Example Vendor Corp.\n") 
public class AcsmResource_splf_fi extends ListResourceBundle {

    /**
     * Each row must hold exactly two elements: a String key and a non-null value. When
     * ListResourceBundle builds its map it casts the first element to String and throws
     * NullPointerException on a null key or value. A duplicate key would let the later row
     * overwrite the earlier one, and row order otherwise has no effect. The %s and %d markers are
     * filled from format arguments supplied by the caller, so a translation must keep their number
     * and order. For example, the retrieving-status row has two %d markers: the first receives the
     * retrieved count and the second the selected count. The hover text joins several adjacent
     * literals into one HTML string, and the blank lines between them add nothing to it.
     */
    private final Object[][] m_contents = {
        {AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "Aktiiviset tehtävät -ruutu"},
        {AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "Latausruutu"},
        {AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR, "Lataushakemisto..."},
        {AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "Kirjoittimen laitetyyppi "},
        {AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "Sovita sarakkeet kohteeseen"},
        {AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "Vain lataus"},
        {AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "Lataus ja tarkastelu"},
        {AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "Vain tarkastelu"},
        {AcsMriKeys_splf.MENUITEM_SET_FILTER, "Aseta suodatin..."},
        {AcsMriKeys_splf.TASKLIST_COL_SPLF, "Sivuajotiedosto"},
        {AcsMriKeys_splf.TASKLIST_COL_ACTION, "Toiminto"},
        {AcsMriKeys_splf.DOWNLOAD_PANE_TITLE, "Ladatut tiedostot"},
        {AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE, "Aktiiviset tehtävät"},
        {AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE, "Tulostustyöt (%s)"},
        {AcsMriKeys_splf.PLUGIN_HOVERTEXT,
            "<p><b>Tulostustyöt</b> on käyttöliittymä, jonka avulla voit tarkastella IBM i -"


            + "tulostusjonojen tiedostoja ja ladata niitä työasemajärjestelmään.</p>"



            + "<p>Voit suodattaa tarkasteltavia tai ladattavia tiedostoja käyttämällä seuraavia perusteita:"

            + "<li>nykyinen käyttäjä"
            + "<li>valittu käyttäjä"
            + "<li>kaikki käyttäjät"
            + "<li>tulostusjono."


            + "</ul>"

            + "Tämä tehtävä edellyttää järjestelmäkokoonpanoa. Voit lisätä järjestelmäkokoonpanon tai muuttaa sitä valitsemalla <b>Järjestelmäkokoonpanot</b>-vaihtoehdon <b>Hallintatehtävät</b>-valikosta."},
        {AcsMriKeys_splf.PLUGIN_GUITEXT, "Tulostustyöt"},
        {AcsMriKeys_splf.PLUGIN_NAME, "Tulostusjonon hallinta"},
        {AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "Lataa työasemaan"},
        {AcsMriKeys_splf.RADIO_DL_TO_TEMP, "Lataa tilapäiseen sijaintiin"},
        {AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "Lataa tuotteen kokoonpanon päähakemistoon:"},
        {AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "Määritä sijainti:"},
        {AcsMriKeys_splf.GROUPBOX_OTHER, "Muu"},
        {AcsMriKeys_splf.CHECKBOX_USE_PDF, "Käytä PDF-muotoa, jos se on käytettävissä"},
        {AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "Lataussijainti"},
        {AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "Tulostustyöt"},
        {AcsMriKeys_splf.FILTER_DIALOG_TITLE, "Aseta suodatin"},
        {AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "Nykyinen käyttäjä (*CURRENT)"},
        {AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "Kaikki käyttäjät (*ALL)"},
        {AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "Määritä käyttäjät:"},
        {AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "Kaikki tulostusjonot (*ALL)"},
        {AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "Määritä tulostusjonot:"},
        {AcsMriKeys_splf.GROUPBOX_FILTER_USER, "Käyttäjä"},
        {AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "Tulostusjono"},
        {AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "Sivuajotiedostojen nouto on meneillään. %d tiedosto[a] on noudettu. (Valittuna on %d tiedosto[a].)"},
        {AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS, "%d sivuajotiedosto(a) on noudettu. (Valittuna on %d tiedosto[a].)"},
        {AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "Hae tulostusjono selaamalla"},
        {AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "Järjestelmän tulostusjonot"},
        {AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001 - Valitse tulostusjono."},
        {AcsMriKeys_splf.TASK_GUITEXT_VIEW, "N\u00e4yt\u00e4"},
        {AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD, "Lataa"},
        {AcsMriKeys_splf.TASK_GUITEXT_DND, "Vedä hiirellä"},
        {AcsMriKeys_splf.MENUITEM_HOLD, "Pidätä"},
        {AcsMriKeys_splf.MENUITEM_RELEASE, "Vapauta"},
        {AcsMriKeys_splf.MENUITEM_MOVE, "Siirrä..."},
        {AcsMriKeys_splf.MENUITEM_DELETE, "Poista"},
        {AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "Valitse tulostusjono:"},
        {AcsMriKeys_splf.SPL_DELETE_PROMPT, "Haluatko varmasti poistaa valitun tiedoston?"},
        {AcsMriKeys_splf.SPL_DELETES_PROMPT, "Haluatko varmasti poistaa valitut tiedostot?"},
        {AcsMriKeys_splf.MENUITEM_FILTER, "Suodata..."},
        {AcsMriKeys_splf.FILTER_JOB_ERROR, "Työn nimi, käyttäjä ja numero on määritettävä."},
        {AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "Työn tiedot"},
        {AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "Nimi:"},
        {AcsMriKeys_splf.FILTER_JOB_INFO_USER, "Käyttäjä:"},
        {AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "Numero:"},
        {AcsMriKeys_splf.TRANSFORMATION_ERROR, "Tämän sivuajotiedoston muunto ei onnistu. "},
        {AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS, "Sivuajotiedostoja, joiden tila on *FINISHED, ei voi tarkastella."},
        {AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, "Toiminnot eivät ole sallittuja sivuajotiedostoille, joiden tilana on *FINISHED."},
        {AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Käyttäjien valinta"},
        {AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Käyttäjät:"},
        {AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Tulostusjonojen valinta"},
        {AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Tulostusjonot:"},
        {AcsMriKeys_splf.LIST_ITEM_NAME, "Nimi"},
        {AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Kuvaus"},
        {AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Korvaa aiemmin luodut arvot"},
        {AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Siirrä"},
        {AcsMriKeys_splf.LIST_DIALOG_FILTER, "Suodatus"},
        {AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "Käyttäjän määrittämät tiedot"},
        {AcsMriKeys_splf.FILTER_USER_DATA_ANY, "Kaikki merkinnät (*ALL)"},
        {AcsMriKeys_splf.FILTER_USER_DATA_NONE, "Ei käyttäjän tietoja"},
        {AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Määritä käyttäjäntiedot:"},
        {AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Luontipäivämäärä ja -aika"},
        {AcsMriKeys_splf.ALL_DATES_AND_TIMES, "Kaikki päivämäärät ja kellonajat"},
        {AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Käyttäjän ilmoittamat päivämäärät ja kellonajat"},
        {AcsMriKeys_splf.FILTER_TO_DATE_TIME, "Lopetuspäivämäärä ja -aika:"},
        {AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "Aloituspäivämäärä- ja -aika:"}
    };

    /**
     * ListResourceBundle calls this lazily, on the first lookup rather than at construction, and
     * copies the rows into its own map once. Any change made to the array after that first lookup
     * does not alter results that are already cached.
     */
    @Override
    public Object[][] getContents() {
        // Returns the field itself, not a copy, so every call gives the same array instance.
        return m_contents;
    }



}
