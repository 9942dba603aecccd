/*
 * Supplies Czech text for the IFS plugin's user interface as a java.util.ListResourceBundle, so
 * ResourceBundle.getBundle can choose it by its _cs suffix for a Czech locale. Each row of the
 * table pairs a key constant from AcsMriKeys_ifs with its translated string. ListResourceBundle
 * calls getContents to build its key lookup, and any key not found here is looked up in the parent
 * bundle. Several values contain %s or %d placeholders in java.util.Formatter style, to be filled
 * with arguments in order. For example, the MAIN_FRAME_TITLE text "%s v %s" given "/home" and
 * "SYS1" becomes "/home v SYS1". The PASTE_SUCCESS text given 3 and 5 reads "... 3 ze 5 ...".
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_cs;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * Czech NLS strings for the IFS plugin.
 **/
@Copyright_cs("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsmResource_ifs_cs extends ListResourceBundle {

    /** contents */
    private final Object m_contents[][] = {
            { AcsMriKeys_ifs.PLUGIN_GUITEXT, "Integrovan\u00fd syst\u00e9m soubor\u016f" },
            { AcsMriKeys_ifs.PLUGIN_HOVERTEXT,
                    "<html><p style='margin-top: 0;'><b>Integrovan\u00fd syst\u00e9m soubor\u016f</b> poskytuje rozhran\u00ed pro proch\u00e1zen\u00ed integrovan\u00e9ho syst\u00e9mu soubor\u016f va\u0161eho syst\u00e9mu IBM i a pro pr\u00e1ci s objekty v integrovan\u00e9m syst\u00e9mu soubor\u016f n\u00e1sleduj\u00edc\u00edmi zp\u016fsoby:</p>"
                    + "<ul>"
                    + "<li>vytv\u00e1\u0159en\u00ed nov\u00fdch slo\u017eek (adres\u00e1\u0159e, knihovny a slo\u017eky)</li>"
                    + "<li>odstra\u0148ov\u00e1n\u00ed objekt\u016f</li>"
                    + "<li>p\u0159ejmenov\u00e1n\u00ed objekt\u016f</li>"
                    + "<li>kop\u00edrov\u00e1n\u00ed objekt\u016f mezi syst\u00e9mem klienta a syst\u00e9mem IBM i</li>"
                    + "<li>kop\u00edrov\u00e1n\u00ed objekt\u016f v r\u00e1mci integrovan\u00e9ho syst\u00e9mu soubor\u016f na IBM i nebo do integrovan\u00e9ho syst\u00e9mu soubor\u016f na jin\u00fd syst\u00e9m IBM i</li>"
                    + "<li>odes\u00edl\u00e1n\u00ed objekt\u016f do jin\u00e9ho syst\u00e9mu IBM i (nebo do v\u00edce)</li>"
                    + "<li>zobrazen\u00ed vlastnost\u00ed objekt\u016f</li>" + "</ul>"
                    + "<p><b>Pozn\u00e1mka</b>:  Kop\u00edrov\u00e1n\u00ed nebo odes\u00edl\u00e1n\u00ed objekt\u016f z jednoho syst\u00e9mu IBM i na jin\u00fd vyu\u017e\u00edv\u00e1 syst\u00e9m soubor\u016f QFileSvr.400.</p>"
                    + "<p>Tato \u00faloha po\u017eaduje konfiguraci syst\u00e9mu. Chcete-li p\u0159idat nebo zm\u011bnit konfiguraci syst\u00e9mu, vyberte z \u00faloh <b>Spr\u00e1va</b> volbu <b>Konfigurace syst\u00e9mu</b>.</p>"
                    + "<html>" },
            { AcsMriKeys_ifs.PLUGIN_NAME, "Spr\u00e1va integrovan\u00e9ho syst\u00e9mu soubor\u016f" },
            { AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s v %s" },
            { AcsMriKeys_ifs.VIEW_ALL_FILES, "Zobrazit v\u0161echny adres\u00e1\u0159e a soubory" },
            { AcsMriKeys_ifs.VIEW_LOAD_BOX, "Zobrazit stav stahov\u00e1n\u00ed a odes\u00edl\u00e1n\u00ed" },
            { AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "Vymazat zpr\u00e1vy" },
            { AcsMriKeys_ifs.MENU_ITEM_SEND, "Odeslat..." },
            { AcsMriKeys_ifs.MENU_ITEM_DELETE, "Odstranit" },
            { AcsMriKeys_ifs.MENU_ITEM_RENAME, "P\u0159ejmenovat..." },
            { AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "St\u00e1hnout" },
            { AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "Odeslat..." },
            { AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "Vlastnosti" },
            { AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "Nov\u00e1 slo\u017eka..." },
            { AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED,
                    "Akce nejsou povoleny pro objekty, kter\u00e9 maj\u00ed cesty za\u010d\u00ednaj\u00edc\u00ed na /QFileSvr.400, /QNTC nebo /QOPT." },
            { AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "Storno" },
            { AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "Obnovit" },
            { AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "Nad\u0159\u00edzen\u00fd adres\u00e1\u0159" },
            { AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "Vymazat" },
            { AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "Nov\u00e1 slo\u017eka" },
            { AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "N\u00e1zev:" },
            { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "Odstranit n\u00ed\u017ee uveden\u00e9 objekty:" },
            { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "St\u00e1hnout n\u00ed\u017ee uveden\u00e9 objekty:" },
            { AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "Objekt ji\u017e existuje" },
            { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "Zachovat existuj\u00edc\u00ed" },
            { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "Zastavit" },
            { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "Vynechat" },
            { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "Nahradit" },
            { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT,
                    "C\u00edlov\u00fd objekt ji\u017e existuje. Chcete jej nahradit?" },
            { AcsMriKeys_ifs.FILTER_PANEL_FILTER, "Filtr" },
            { AcsMriKeys_ifs.PASTE_DIALOG_TITLE, "Vlo\u017eit" },
            { AcsMriKeys_ifs.PASTE_PANEL_PROMPT,
                    "Chcete do c\u00edlov\u00e9ho um\u00edst\u011bn\u00ed vlo\u017eit n\u00ed\u017ee uveden\u00e9 zdrojov\u00e9 objekty?" },
            { AcsMriKeys_ifs.LOAD_DIALOG_TITLE, "Stav stahov\u00e1n\u00ed a odes\u00edl\u00e1n\u00ed" },
            { AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD, "Odes\u00edl\u00e1n\u00ed" },
            { AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, "Stahov\u00e1n\u00ed" },
            { AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT, "\u017d\u00e1dn\u00fd aktu\u00e1ln\u00ed %s" },
            { AcsMriKeys_ifs.DIALOG_LABEL_SOURCE, "Zdroj:" },
            { AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION, "C\u00edl:" },
            { AcsMriKeys_ifs.DIALOG_TITLE_SOURCE, "Zdroj" },
            { AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION, "C\u00edl" },
            { AcsMriKeys_ifs.DIALOG_LABEL_OBJECT, "Objekty:" },
            { AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM, "Syst\u00e9m:" },
            { AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY, "Adres\u00e1\u0159:" },
            { AcsMriKeys_ifs.RENAME_DIALOG_TITLE, "P\u0159ejmenovat" },
            { AcsMriKeys_ifs.SEND_DIALOG_TITLE, "Odeslat" },
            { AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION, "Syst\u00e9my:" },
            { AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS, "Volby" },
            { AcsMriKeys_ifs.SEND_PANEL_SEND_ALL, "*ALL - V\u0161echny objekty budou zkop\u00edrov\u00e1ny a nahrazeny" },
            { AcsMriKeys_ifs.SEND_PANEL_SEND_NEW, "*NEW - Pouze nov\u00e9 objekty budou zkop\u00edrov\u00e1ny" },
            { AcsMriKeys_ifs.SEND_PANEL_SEND_OLD,
                    "*OLD - Pouze existuj\u00edc\u00ed objekty budou zkop\u00edrov\u00e1ny a nahrazeny" },
            { AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE, "Odeslat" },
            { AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE, "Vyberte soubor:" },
            { AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING, "Nahradit existuj\u00edc\u00ed soubor" },
            { AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE, "IFS" },
            { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD, "Um\u00edst\u011bn\u00ed pro stahov\u00e1n\u00ed" },
            { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY, "Po\u010d\u00e1te\u010dn\u00ed adres\u00e1\u0159" },
            { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW, "Zobrazen\u00ed" },
            { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD, "Slo\u017eka downloads" },
            { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP, "Plocha" },
            { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR, "Domovsk\u00fd adres\u00e1\u0159" },
            { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC, "Uve\u010fte um\u00edst\u011bn\u00ed:" },
            { AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL, "Zobrazit podrobn\u00e9 zpr\u00e1vy" },

            { AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE, "Vlastnosti" },
            { AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL, "Obecn\u00e9" },
            { AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE, "Velikost:" },
            { AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION, "Kde:" },
            { AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER, "Vlastn\u00edk:" },
            { AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID, "CCSID:" },
            { AcsMriKeys_ifs.PROPERTIES_PANEL_ASP, "ASP:" },
            { AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED, "Vytvo\u0159ena:" },
            { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED, "Upravena:" },
            { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED, "Otev\u0159ena:" },
            { AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "Adres\u00e1\u0159" },
            { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START, "V\u00fdpis objekt\u016f: %s objekt\u016f" },
            { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END, "%s objekt\u016f" },
            { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER,
                    "V\u00fdpis objekt\u016f: %s vypsan\u00fdch objekt\u016f. Filtr: \"%s\"" },
            { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "%s vypsan\u00fdch objekt\u016f. Filtr: \"%s\"" },
            { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER,
                    "V\u00fdpis objekt\u016f: Zobrazeno %s ze %s objekt\u016f. Filtr: \"%s\"" },
            { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER, "Zobrazeno %s ze %s objekt\u016f. Filtr: \"%s\"" },
            { AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST, "Uveden\u00e1 cesta neexistuje" },
            { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON, "" },
            { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME, "N\u00e1zev" },
            { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE, "Velikost (kB)" },
            { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED, "Posledn\u00ed zm\u011bna" },
            { AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME, "N\u00e1zev hostitele" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "Zpr\u00e1vy" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR,
                    "Do\u0161lo k chyb\u011b. Dal\u0161\u00ed informace z\u00edsk\u00e1te z p\u0159edchoz\u00edch podrobn\u00fdch zpr\u00e1v. Bude n\u00e1sledovat zpracov\u00e1n\u00ed \u010di\u0161t\u011bn\u00ed" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP,
                    "P\u0159i odeb\u00edr\u00e1n\u00ed do\u010dasn\u00fdch objekt\u016f do\u0161lo k chyb\u011b. Dal\u0161\u00ed informace z\u00edsk\u00e1te z p\u0159edchoz\u00edch podrobn\u00fdch zpr\u00e1v." },
            { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "Nelze na\u010d\u00edst informace o oblasti ASP pro %s v %s." },
            { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "Odep\u0159en\u00e1 opr\u00e1vn\u011bn\u00ed: %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE, "Ukl\u00e1d\u00e1n\u00ed %s do %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR,
                    "Ukl\u00e1d\u00e1n\u00ed %s do %s pro aktu\u00e1ln\u00ed vyd\u00e1n\u00ed" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "Ukl\u00e1d\u00e1n\u00ed %s do %s pro vyd\u00e1n\u00ed %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE,
                    "Slu\u010dov\u00e1n\u00ed soubor\u016f typu save file do %s pro p\u0159enos" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR,
                    "Slu\u010dov\u00e1n\u00ed soubor\u016f typu save file aktu\u00e1ln\u00edho vyd\u00e1n\u00ed do %s pro p\u0159enos" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER,
                    "Slu\u010dov\u00e1n\u00ed soubor\u016f typu save file vyd\u00e1n\u00ed %s do %s pro p\u0159enos" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER, "P\u0159en\u00e1\u0161en\u00ed %s v %s do %s v %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED,
                    "Obnoven\u00ed slou\u010den\u00e9ho souboru typu save file %s do %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE, "Obnoven\u00ed %s z %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE, "Odebr\u00e1n\u00ed knihovny %s z %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY, "Kop\u00edrov\u00e1n\u00ed %s do %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE, "Odeb\u00edr\u00e1n\u00ed adres\u00e1\u0159e %s z %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "Objekt byl zkop\u00edrov\u00e1n." },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "Vytv\u00e1\u0159en\u00ed do\u010dasn\u00fdch objekt\u016f" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV, "Ukl\u00e1d\u00e1n\u00ed vybran\u00fdch objekt\u016f" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE, "P\u0159en\u00e1\u0161en\u00ed z %s do %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST, "Obnoven\u00ed ulo\u017een\u00fdch objekt\u016f" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "P\u0159\u00edprava na kop\u00edrov\u00e1n\u00ed" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END, "Kop\u00edrov\u00e1n\u00ed bylo \u00fasp\u011b\u0161n\u00e9" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY,
                    "\u017d\u00e1dn\u00e9 objekty nebyly zkop\u00edrov\u00e1ny, proto\u017ee nebyly \u017e\u00e1dn\u00e9 vybr\u00e1ny" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "P\u0159\u00edprava na vlo\u017een\u00ed" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s ji\u017e existuje" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "%s nebyl nahrazen" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP,
                    "%s nebyl nahrazen. Zb\u00fdvaj\u00edc\u00ed objekty nebudou zkop\u00edrov\u00e1ny" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "%s byl nahrazen" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY,
                    "Ve vyrovn\u00e1vac\u00ed pam\u011bti pro kop\u00edrov\u00e1n\u00ed nejsou \u017e\u00e1dn\u00e9 objekty" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, "\u00dasp\u011b\u0161n\u011b bylo vlo\u017eeno %d ze %d objekt\u016f" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE, "Objekty se nepoda\u0159ilo vlo\u017eit" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "P\u0159\u00edprava na odesl\u00e1n\u00ed" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, "Odes\u00edl\u00e1n\u00ed objekt\u016f do %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "Objekty byly \u00fasp\u011b\u0161n\u011b odesl\u00e1ny do %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL,
                    "\u00dasp\u011b\u0161n\u011b bylo odesl\u00e1no %d/ z %d objekt\u016f do %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "Objekty se nepoda\u0159ilo odeslat do %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, "\u00dasp\u011b\u0161n\u00e9 odesl\u00e1n\u00ed na %d z %d syst\u00e9m\u016f" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE, "Objekty se nepoda\u0159ilo odeslat" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, "Stahov\u00e1n\u00ed %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST,
                    "Adres\u00e1\u0159 pro stahov\u00e1n\u00ed neexistuje" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, "%s v %s ji\u017e existuje" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD, "%s nelze p\u0159e\u010d\u00edst" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "%s byl \u00fasp\u011b\u0161n\u011b sta\u017een" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "%s se nepoda\u0159ilo st\u00e1hnout" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "Sta\u017een\u00ed %s bylo zru\u0161eno" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, "Odstra\u0148ov\u00e1n\u00ed %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS, "%s byl \u00fasp\u011b\u0161n\u011b odstran\u011bn" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, "%s nebyl odstran\u011bn" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, "%s neexistuje" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, "Odes\u00edl\u00e1n\u00ed %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "%s nan\u00ed platn\u00fd adres\u00e1\u0159" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE,
                    "%s ji\u017e existuje. Chcete-li odesl\u00e1n\u00ed dokon\u010dit, vyberte volbu pro nahrazen\u00ed objekt\u016f" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE, "%s nelze vytvo\u0159it" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, "%s nelze zapsat do" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, "%s byl \u00fasp\u011b\u0161n\u011b odesl\u00e1n" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, "%s se nepoda\u0159ilo odeslat" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "Odesl\u00e1n\u00ed %s bylo zru\u0161eno" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "P\u0159ejmenov\u00e1n\u00ed %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "%s byl \u00fasp\u011b\u0161n\u011b p\u0159ejmenov\u00e1n na %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "%s se nepoda\u0159ilo p\u0159ejmenovat" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "P\u0159ejmenov\u00e1n\u00ed %s bylo zru\u0161eno" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, "\u00dasp\u011b\u0161n\u011b byla vytvo\u0159en\u00e1 slo\u017eka %s" },
            { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, "Slo\u017eku %s se nepoda\u0159ilo vytvo\u0159it" },
            { AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "P\u0159\u00edprava stahov\u00e1n\u00ed" },
            { AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING, "Zah\u00e1jen\u00ed stahov\u00e1n\u00ed" },
            { AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING, "P\u0159\u00edprava odesl\u00e1n\u00ed" },
            { AcsMriKeys_ifs.UPLOAD_STATUS_STARTING, "Zah\u00e1jen\u00ed odesl\u00e1n\u00ed" },
            { AcsMriKeys_ifs.LOAD_STATUS_PROGRESS, "%s z %s" }, };

    /**
     * Returns the key and value table that ListResourceBundle turns into its lookup map. Each row
     * must hold exactly two entries: a non-null String key first, then a non-null value.
     * ListResourceBundle throws a NullPointerException if either entry is null. If a key is added
     * to AcsMriKeys_ifs but not to this table, that key resolves through the parent bundle
     * instead.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the field itself rather than a copy, so this bundle and ListResourceBundle
        // both read the same array on every call.
        return m_contents;
    }
}
