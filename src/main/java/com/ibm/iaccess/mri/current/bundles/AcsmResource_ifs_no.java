/*
 * Supplies the Norwegian user-interface text for the integrated file system plugin: menu items,
 * dialog labels, tooltips, status-bar lines, message-panel lines and table column headers. It does
 * this as a Java ListResourceBundle in which each row pairs a key constant from AcsMriKeys_ifs
 * with the string shown for it. The resource bundle machinery calls getContents, turns the pairs
 * into its own key map, and answers each getString or getObject call from that map. Many values
 * are format patterns with %s or %d placeholders, so the caller must pass arguments of matching
 * count, order and type; for example, the paste-success pattern takes two integers, and 3 and 5
 * give "3 av 5 objekter ble limt inn". The plugin hover text is one HTML fragment built by joining
 * string literals, so its markup only works as a whole.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_no;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

@Copyright_no ("Licensed Materials - Property of Acme Software\n" //
        + "5733-XJ1\n" //
        + "(C) Copyright Acme Software 2012, 2017.\n" //
        + "All Rights Reserved.\n" //
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n")
public class AcsmResource_ifs_no extends ListResourceBundle
{
    // @formatter:off
  private final Object[][] m_contents =
  {
    {AcsMriKeys_ifs.PLUGIN_GUITEXT, "Integrert filsystem"},
    {AcsMriKeys_ifs.PLUGIN_HOVERTEXT, "<html><p style='margin-top: 0;'>"+
    		"<b>Integrert filsystem</b> gir et grensesnitt for \u00e5 bla i det integrerte filsystemet p\u00e5 IBM i, og for \u00e5 arbeide med objekter i det integrerte filsystemet p\u00e5 f\u00f8lgende m\u00e5ter:</p>"+
    		"<ul>"+
    		"<li>Opprett nye mapper (kataloger, biblioteker og mapper)</li>"+
    		"<li>Slett objekter</li>"+
    		"<li>Endre navn p\u00e5 objekter</li>"+
    		"<li>Kopier objekter mellom klientsystemet og IBM i</li>"+
    		"<li>Kopier objekter innenfor det integrerte filsystemet p\u00e5 et IBM i-system eller til det integrerte filsystemet p\u00e5 et annet IBM i-system</li>"+
    		"<li>Send objekter til et annet IBM i-system (eller til flere)</li>"+
    		"<li>Vis egenskaper for objekter</li>"+
    		"</ul>"+
    		"<p><b>Merk</b>: "+
    		" Kopiering eller sending av objekter fra et IBM i-system til et annet bruker QFileSvr.400-filsystemet.</p>" +
    		"<p>Denne oppgaven krever en systemkonfigurasjon. Hvis du skal tilf\u00f8ye eller endre en systemkonfigurasjon, velger du <b>Systemkonfigurasjoner</b> fra <b>administrasjonsoppgavene</b>.</p><html>"},
    {AcsMriKeys_ifs.PLUGIN_NAME, "Styring av integrert filsystem"},
    {AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s p\u00e5 %s"},
    {AcsMriKeys_ifs.VIEW_ALL_FILES, "Vis alle kataloger og filer"},
    {AcsMriKeys_ifs.VIEW_LOAD_BOX, "Vis status for nedlasting og opplasting"},
    {AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "Fjern meldinger"},
    {AcsMriKeys_ifs.MENU_ITEM_SEND, "Send..."},
    {AcsMriKeys_ifs.MENU_ITEM_DELETE, "Slett"},
    {AcsMriKeys_ifs.MENU_ITEM_RENAME, "Endre navn..."},
    {AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "Last ned"},
    {AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "Last opp..."},
    {AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "Egenskaper"},
    {AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "Ny mappe..."},
    {AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED, "Handlinger er ikke tillatt for objekter som har baner som begynnner med /QFileSvr.400, /QNTC eller /QOPT."},

    {AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "Avbryt"},
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "Forny"},
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "Overordnet katalog"},
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "Fjern"},

    {AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "Ny mappe"},
    {AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "Navn:"},

    {AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "Slett objektene vist nedenfor:"},
    {AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "Last ned objektene vist nedenfor:"},

    {AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "Objektet finnes allerede"},
    {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "Behold eksisterende"},
    {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "Stopp"},
    {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "Hopp over"},
    {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "Erstatt"},
    {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT, "M\u00e5lobjektet finnes allerede. Vil du erstatte det?"},
    {AcsMriKeys_ifs.FILTER_PANEL_FILTER, "Filter"},

    {AcsMriKeys_ifs.PASTE_DIALOG_TITLE, "Lim inn"},
    {AcsMriKeys_ifs.PASTE_PANEL_PROMPT, "Vil du lime inn kildeobjektene vist nedenfor i m\u00e5let?"},

    {AcsMriKeys_ifs.LOAD_DIALOG_TITLE, "Status for nedlasting og opplasting"},
    {AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD, "Opplastinger"},
    {AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, "Nedlastinger"},
    {AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT, "Ingen gjeldende %s"},

    {AcsMriKeys_ifs.DIALOG_LABEL_SOURCE, "Kilde:"},
    {AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION, "M\u00e5l:"},
    {AcsMriKeys_ifs.DIALOG_TITLE_SOURCE, "Kilde"},
    {AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION, "M\u00e5l"},
    {AcsMriKeys_ifs.DIALOG_LABEL_OBJECT, "Objekter:"},
    {AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM, "System:"},
    {AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY, "Katalog:"},

    {AcsMriKeys_ifs.RENAME_DIALOG_TITLE, "Endre navn"},

    {AcsMriKeys_ifs.SEND_DIALOG_TITLE, "Send"},
    {AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION, "Systemer:"},
    {AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS, "Alternativer"},
    {AcsMriKeys_ifs.SEND_PANEL_SEND_ALL, "*ALL - Alle objekter blir kopiert og erstattet"},
    {AcsMriKeys_ifs.SEND_PANEL_SEND_NEW, "*NEW - Bare nye objekter blir kopiert"},
    {AcsMriKeys_ifs.SEND_PANEL_SEND_OLD, "*OLD - Bare eksisterende objekter blir kopiert og erstattet"},

    {AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE, "Last opp"},
    {AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE, "Velg en fil:"},
    {AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING, "Erstatt eksisterende fil"},

    {AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE, "IFS"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD, "Nedlastingsplassering"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY, "F\u00f8rste katalog"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW, "Vis"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD, "Nedlastingsmappe"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP, "Arbeidsomr\u00e5de"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR, "Hjemmekatalog"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC, "Oppgi en plassering:"},
    {AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL, "Vis detaljerte meldinger"},

    {AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE, "Egenskaper"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL, "Generelt"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE, "St\u00f8rrelse:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION, "Der:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER, "Eier:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID, "CCSID:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_ASP, "ASP:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED, "Opprettet:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED, "Endret:"},
    {AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED, "Siste tilgang:"},

    {AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "Katalog"},

    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START, "Lister objekter: %s objekter"},
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END, "%s objekter"},
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER, "Lister objekter: %s objekter listet opp. Filter: \"%s\""},
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "%s objekter listet opp. Filter: \"%s\""},
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER, "Lister objekter: Viser %s av %s objekter. Filter: \"%s\""},
    {AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER, "Viser %s av %s objekter. Filter: \"%s\""},
    {AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST, "Den oppgitte banen finnes ikke"},

    {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON, ""},
    {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME, "Navn"},
    {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE, "St\u00f8rrelse (kB)"},
    {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED, "Sist endret"},

    {AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME, "Vertsnavn"},

    {AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "Meldinger"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR, "Det oppstod en feil. Se tidligere detaljerte meldinger hvis du \u00f8nsker mer informasjon. Opprydding f\u00f8lger"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP, "Det oppstod en feil ved fjerning av midlertidige objekter.  Se tidligere detaljerte meldinger hvis du \u00f8nsker mer informasjon"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "Kan ikke hente ASP-informasjon for %s p\u00e5 %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "Tilgang nektet: %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE, "Lagrer %s i %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR, "Lagrer %s i %s for gjeldende utgave"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "Lagrer %s i %s for utgave %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE, "Kombinerer lagringsfiler i %s for overf\u00f8ring"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR, "Kombinerer lagringsfiler for gjeldende utgave i %s for overf\u00f8ring"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER, "Kombinerer lagringsfiler for utgave %s i %s for overf\u00f8ring"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER, "Overf\u00f8rer %s p\u00e5 %s til %s p\u00e5 %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED, "Gjenoppretter kombinert lagringsfil %s i %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE, "Gjenoppretter %s fra %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE, "Fjerner biblioteket %s fra %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY, "Kopierer %s til %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE, "Fjerner katalogen %s fra %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "Objekt ble kopiert."},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "Oppretter midlertidige objekter"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV, "Lagrer valgte objekter"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE, "Overf\u00f8rer fra %s til %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST, "Gjenoppretter lagrede objekter"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "Forbereder kopiering"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END, "Kopiering var vellykket"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY, "Ingen objekter ble kopiert fordi ingen var valgt"},

    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "Forbereder innliming"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s finnes allerede"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "%s ble ikke erstattet"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP, "%s ble ikke erstattet. Resten av objektene er ikke kopiert"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "%s ble erstattet"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY, "Det er ingen objekter i kopieringsbufferen"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, "%d av %d objekter ble limt inn"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE, "Kunne ikke lime inn objekter"},

    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "Forbereder sending"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, "Sender objekter til %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "Objekter ble sendt til %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, "%d av %d objekter ble sendt til %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "Kunne ikke sende objekter til %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, "Vellykket sending til %d av %d systemer"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE, "Kunne ikke sende objekter"},

    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, "Laster ned %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "Nedlastingskatalogen finnes ikke"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, "%s finnes allerede i %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD, "%s kan ikke leses"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "Lastet ned %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "Kunne ikke laste ned %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "Nedlasting av %s ble avbrutt"},

    {AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, "Sletter %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS, "%s ble slettet"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, "%s ble ikke slettet"},

    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, "%s finnes ikke"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, "Laster opp %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "%s er ikke en gyldig katalog"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s finnes allerede. Velg alternativet for \u00e5 erstatte objekt for \u00e5 fullf\u00f8re opplastingen"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE, "%s kan ikke opprettes"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, "Kan ikke skrive til %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, "Lastet opp %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, "Kunne ikke laste opp %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "Opplasting av %s ble avbrutt"},

    {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "Endrer navn p\u00e5 %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "Endret navnet p\u00e5 %s til %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "Kunne ikke endre navn p\u00e5 %s"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "Endring av navn p\u00e5 %s ble avbrutt"},

    {AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, "Mappen %s ble opprettet"},
    {AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, "Kunne ikke opprette mappen %s"},

    {AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "Forbereder nedlasting"},
    {AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING,  "Starter nedlasting"},
    {AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING,   "Forbereder opplasting"},
    {AcsMriKeys_ifs.UPLOAD_STATUS_STARTING,    "Starter opplasting"},
    {AcsMriKeys_ifs.LOAD_STATUS_PROGRESS,      "%s av %s"},
  };
  // @formatter:on

    /**
     * Returns the entire contents of the bundle
     * 
     * @return The contents of the bundle in a two dimensional array of Objects
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the field itself rather than a copy, so every call gives back the same array
        // object. The base class reads it only to fill its own lookup map, which it keeps
        // afterwards. Because of that, changing the array after the first lookup does not change
        // the strings that lookups return.
        return m_contents;
    }
}
