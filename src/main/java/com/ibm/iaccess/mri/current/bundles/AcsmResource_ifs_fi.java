/*
 * Supplies Finnish display text for the integrated file system plug-in: menu items, dialog titles
 * and labels, preference choices, table column headers, status-bar patterns and message-panel
 * text. As a ListResourceBundle subclass, it hands a table of key/value pairs to the base class
 * through getContents. The base class turns that table into the lookup map behind getString and
 * getObject. Keys are the AcsMriKeys_ifs constants, so other code asks for text by constant, never
 * by the Finnish words. The table is built once per instance by a field initializer and is not
 * changed afterwards by anything shown here.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fi;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * The class stays public and relies on the implicit public no-argument constructor, because
 * ResourceBundle.getBundle creates bundle classes reflectively by class name. The trailing _fi in
 * the name is the language suffix that this naming scheme matches against the requested locale. A
 * key missing from this table falls through to a parent bundle when getBundle has linked one. A
 * key found in no bundle makes getString throw MissingResourceException. Renaming the class or
 * adding a constructor that takes arguments would stop getBundle from finding or creating it.
 */
@Copyright_fi(
                "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public class AcsmResource_ifs_fi extends ListResourceBundle {
    /**
     * Each inner array pairs a key (element 0) with its Finnish text (element 1). Many values are
     * java.util.Formatter patterns whose specifiers fill in by position. For example, "%d/%d
     * objektin liittäminen on onnistunut" formatted with 3 and 5 reads "3/5 objektin liittäminen
     * on onnistunut". A String passed to %d throws IllegalFormatConversionException. Any edit must
     * therefore keep each specifier's count, order and conversion letter. If Finnish word order
     * needs the arguments swapped, use indexed forms such as %2$s. The hover text opens with
     * <html>, which tells Swing components to render the string as HTML markup rather than plain
     * text.
     */
    private final Object[][] m_contents = { 

    {
        AcsMriKeys_ifs.PLUGIN_GUITEXT, "Sisäinen tiedostojärjestelmä"
    }, 
    {
        AcsMriKeys_ifs.PLUGIN_HOVERTEXT, "<html><p style='margin-top: 0;'><b>Sisäinen tiedostojärjestelmä</b> sisältää liittymän, jolla voit selata IBM i -järjestelmän sisäistä tiedostojärjestelmää ja käsitellä sen objekteja seuraavasti:</p><ul><li>Voit luoda uusia kansioita (hakemistoja, kirjastoja ja kansioita).</li><li>Voit poistaa objekteja.</li><li>Voit nimetä objekteja uudelleen.</li><li>Voit kopioida objekteja työasemajärjestelmän ja IBM i -järjestelmän välillä.</li><li>Voit kopioida objekteja IBM i -järjestelmän sisäisessä tiedostojärjestelmässä tai toisen IBM i-järjestelmän sisäiseen tiedostojärjestelmään</li><li>Voit lähettää objekteja toiseen IBM i -järjestelmään (tai toisiin -järjestelmiin)</li><li>Voit tarkastella objektien ominaisuuksia.</li></ul><p><b>Huomautus</b>:  Kun objekteja kopioidaan tai lähetetään yhdestä IBM i -järjestelmästä toiseen, käytetään QFileSvr.400-tiedostojärjestelmää.</p><p>Tämä tehtävä edellyttää järjestelmäkokoonpanoa. Voit lisätä järjestelmäkokoonpanon tai muuttaa sitä valitsemalla <b>Järjestelmäkokoonpanot</b>-vaihtoehdon <b>Hallinta</b>-tehtävistä.</p><html>"
    }, 
    {
        AcsMriKeys_ifs.PLUGIN_NAME, "Sisäisen tiedostojärjestelmän hallinta"
    }, 
    {
        AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s kohteessa %s"
    }, 
    {
        AcsMriKeys_ifs.VIEW_ALL_FILES, "Kaikkien hakemistojen ja tiedostojen näyttö"
    }, 
    {
        AcsMriKeys_ifs.VIEW_LOAD_BOX, "Näytä latauksen ja siirron tila"
    }, 
    {
        AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "Tyhjennä sanomat"
    }, 
    {
        AcsMriKeys_ifs.MENU_ITEM_SEND, "Lähetä..."
    }, 
    {
        AcsMriKeys_ifs.MENU_ITEM_DELETE, "Poista"
    }, 
    {
        AcsMriKeys_ifs.MENU_ITEM_RENAME, "Nimeä uudelleen..."
    }, 
    {
        AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "Lataa"
    }, 
    {
        AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "Siirrä pääkoneeseen..."
    }, 
    {
        AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "Ominaisuudet"
    }, 
    {
        AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "Uusi kansio..."
    }, 
    {
        AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED, "Toiminnot eivät ole sallittuja objekteille, joiden polut alkavat /QFileSvr.400, /QNTC tai /QOPT."
    }, 
    {
        AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "Peruuta"
    }, 
    {
        AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "Verestä"
    }, 
    {
        AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "Päähakemisto"
    }, 
    {
        AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "Tyhjennä"
    }, 
    {
        AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "Uusi kansio"
    }, 
    {
        AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "Nimi:"
    }, 
    {
        AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "Poista seuraavat objektit:"
    }, 
    {
        AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "Lataa seuraavat objektit:"
    }, 
    {
        AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "Objekti on jo määritetty"
    }, 
    {
        AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "Säilytä aiemmin määritetty"
    }, 
    {
        AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "Lopeta"
    }, 
    {
        AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "Ohita"
    }, 
    {
        AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "Korvaa"
    }, 
    {
        AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT, "Kohdeobjekti on jo järjestelmässä. Haluatko korvata sen?"
    }, 
    {
        AcsMriKeys_ifs.FILTER_PANEL_FILTER, "Suodatin"
    }, 
    {
        AcsMriKeys_ifs.PASTE_DIALOG_TITLE, "Liitä"
    }, 
    {
        AcsMriKeys_ifs.PASTE_PANEL_PROMPT, "Haluatko liittää alla näkyvät lähdeobjektit kohteeseen?"
    }, 
    {
        AcsMriKeys_ifs.LOAD_DIALOG_TITLE, "Latauksen ja siirron tila"
    }, 
    {
        AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD, "Siirrot"
    }, 
    {
        AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, "Latauspaketit"
    }, 
    {
        AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT, "Ei nykyisiä: %s"
    }, 
    {
        AcsMriKeys_ifs.DIALOG_LABEL_SOURCE, "Lähde:"
    }, 
    {
        AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION, "Kohde:"
    }, 
    {
        AcsMriKeys_ifs.DIALOG_TITLE_SOURCE, "Lähde"
    }, 
    {
        AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION, "Kohde"
    }, 
    {
        AcsMriKeys_ifs.DIALOG_LABEL_OBJECT, "Objektit:"
    }, 
    {
        AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM, "Järjestelmä:"
    }, 
    {
        AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY, "Hakemisto:"
    }, 
    {
        AcsMriKeys_ifs.RENAME_DIALOG_TITLE, "Nimeä uudelleen"
    }, 
    {
        AcsMriKeys_ifs.SEND_DIALOG_TITLE, "Lähetys"
    }, 
    {
        AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION, "Järjestelmät:"
    }, 
    {
        AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS, "Parametrit"
    }, 
    {
        AcsMriKeys_ifs.SEND_PANEL_SEND_ALL, "*ALL - Kaikki objektit kopioidaan ja korvataan"
    }, 
    {
        AcsMriKeys_ifs.SEND_PANEL_SEND_NEW, "*NEW - Vain uudet objektit kopioidaan"
    }, 
    {
        AcsMriKeys_ifs.SEND_PANEL_SEND_OLD, "*OLD - Vain järjestelmässä jo olevat objektit kopioidaan ja korvataan"
    }, 
    {
        AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE, "Upload"
    }, 
    {
        AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE, "Valitse tiedosto:"
    }, 
    {
        AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING, "Korvaa järjestelmässä jo oleva tiedosto"
    }, 
    {
        AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE, "IFS"
    }, 
    {
        AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD, "Lataussijainti"
    }, 
    {
        AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY, "Aloitushakemisto"
    }, 
    {
        AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW, "Näytä"
    }, 
    {
        AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD, "Latauspaketit-kansio"
    }, 
    {
        AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP, "Työpöytä"
    }, 
    {
        AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR, "Omahakemisto"
    }, 
    {
        AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC, "Määritä sijainti:"
    }, 
    {
        AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL, "Näytä yksityiskohtaiset sanomat"
    }, 
    {
        AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE, "Ominaisuudet"
    }, 
    {
        AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL, "Yleiset"
    }, 
    {
        AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE, "Koko:"
    }, 
    {
        AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION, "Missä:"
    }, 
    {
        AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER, "Omistaja:"
    }, 
    {
        AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID, "CCSID-tunnus:"
    }, 
    {
        AcsMriKeys_ifs.PROPERTIES_PANEL_ASP, "Levymuistivaranto (ASP):"
    }, 
    {
        AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED, "Luotu:"
    }, 
    {
        AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED, "Muokattu:"
    }, 
    {
        AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED, "Käytetty:"
    }, 
    {
        AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "Hakemisto"
    }, 
    {
        AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START, "Objektien luettelointi: %s objektia"
    }, 
    {
        AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END, "%s objektia"
    }, 
    {
        AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER, "Objektien luettelointi: %s objektia luetteloitu. Suodata: \"%s\""
    }, 
    {
        AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "%s objektia luetteloitu. Suodata: \"%s\""
    }, 
    {
        AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER, "Objektien luettelointi: Näytetään %s / %s objektia. Suodata: \"%s\""
    }, 
    {
        AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER, "Näytetään %s / %s objektia. Suodata: \"%s\""
    }, 
    {
        AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST, "Määritettyä polkua ei ole"
    }, 
    {
        AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON, ""
    }, 
    {
        AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME, "Nimi"
    }, 
    {
        AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE, "Koko (kt)"
    }, 
    {
        AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED, "Muokattu viimeksi"
    }, 
    {
        AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME, "Koneen nimi"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "Sanomat"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_ERROR, "Järjestelmässä on ilmennyt virhe. Lisätietoja on edellisessä yksityiskohtaisessa sanomassa. Noudatettava puhdistuskäsittely"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP, "Väliaikaisobjekteja poistettaessa on ilmennyt virhe.  Lisätietoja on edellisessä yksityiskohtaisessa sanomassa"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "Levymuistivarannon tietojen nouto kohteelle %s kohteessa %s ei onnistu"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "Käyttöoikeudet on estetty: %s"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE, "Kohteen %s tallennus kohteeseen %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR, "Kohteen %s tallennus kohteeseen %s nykyisessä versiossa on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "Kohteen %s tallennus kohteeseen %s versiossa %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE, "Yhdistää talletiedostot tiedostoksi %s siirtoa varten"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR, "Yhdistää nykyisen version talletiedostot tiedostoksi %s siirtoa varten"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER, "Yhdistää version %s talletiedostot tiedostoksi %s siirtoa varten"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER, "Talletiedoston %s, joka on järjestelmässä %s, siirto talletiedostoon %s järjestelmässä %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED, "Yhdistetyn talletiedoston %s palautus kohteeseen %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE, "Kohteen %s palautus kohteesta %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE, "Kirjaston %s poisto kohteesta %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY, "Kohteen %s kopiointi kohteeseen %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE, "Hakemiston %s poisto kohteesta %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "Objekti on kopioitu."
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "Väliaikaisobjektien luonti on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV, "Valittujen objektien tallennus on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE, "Objektien siirto kohteesta %s kohteeseen %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST, "Tallennettujen objektien palautus on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "Kopioinnin valmistelu on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END, "Kopiointi on onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY, "Järjestelmä ei ole kopioinut objekteja, koska niitä ei ole valittu"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "Liittämisen valmistelu on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s on jo järjestelmässä"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "Kohdetta %s ei ole korvattu"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP, "Kohdetta %s ei ole korvattu. Jäljellä olevia objekteja ei kopioida"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "Kohde %s korvattiin"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY, "Kopiointipuskurissa ei ole objekteja"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, "%d/%d objektin liittäminen on onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE, "Objektien liittäminen ei onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "Lähetyksen valmistelu meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, "Objektien lähetys kohteeseen %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "Objektien lähetys kohteeseen %s on onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, "%d/%d objektin lähetys kohteeseen %s on onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "Objektien lähetys kohteeseen %s on epäonnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, "Objektin lähetys %d/%d järjestelmään on onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE, "Objektien lähetys ei onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, "Kohteen %s lataus on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "Lataushakemistoa ei ole"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, "Tiedosto %s on jo kohteessa %s"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD, "Kohteen %s luku ei onnistu"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "Kohteen %s lataus on onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "Kohteen %s lataus on epäonnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "Kohteen %s lataus on peruutettu"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, "Kohteen %s poisto on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS, "Kohteen %s poisto on onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, "Kohdetta %s ei ole poistettu"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, "Kohdetta %s ei ole"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, "Kohteen %s siirto on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "%s ei ole kelvollinen hakemisto"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s on luotu aiemmin. Viimeistele siirto valitsemalla objektin korvaus"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE, "Kohteen %s luonti ei onnistu"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, "Kohteeseen %s kirjoitus ei onnistu"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, "Kohteen %s siirto on onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, "Kohteen %s siirto on epäonnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "Kohteen %s siirto on peruutettu"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "Kohteen %s uudelleen nimeäminen on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "Kohteen %s uudelleen nimeäminen kohteeksi %s on meneillään"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "Kohteen %s uudelleen nimeäminen on epäonnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "Kohteen %s uudelleen nimeäminen on peruutettu"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, "Kansion %s luonti on onnistunut"
    }, 
    {
        AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, "Kansion %s luonti on epäonnistunut"
    }, 
    {
        AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "Latauksen valmistelu on meneillään"
    }, 
    {
        AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING, "Latauksen aloitus on meneillään"
    }, 
    {
        AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING, "Siirron valmistelu on meneillään"
    }, 
    {
        AcsMriKeys_ifs.UPLOAD_STATUS_STARTING, "Siirron aloitus on meneillään"
    }, 
    {
        AcsMriKeys_ifs.LOAD_STATUS_PROGRESS, "%s / %s"
    }};

    /**
     * ListResourceBundle calls this method the first time any key is looked up and copies the
     * returned pairs into a HashMap. While copying, it reads each key as a String. A key constant
     * that is not a String fails with ClassCastException, and a null key or value fails with
     * NullPointerException. Either failure surfaces at that first lookup, not when the class
     * loads. A key listed twice is not rejected; the later pair silently overwrites the earlier
     * one. Later lookups and keySet consult only that map and never call this method again.
     */
    @Override
    public Object[][] getContents() {
        // The field itself is returned, not a copy, so a caller that writes into the array alters
        // this bundle's table in place. Writes made after the first lookup still do not change
        // what getString returns, because the base class built its map from the array at that
        // moment.
        return m_contents;
    }
}
