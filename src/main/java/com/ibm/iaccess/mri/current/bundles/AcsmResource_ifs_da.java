/*
 * Supplies the Danish display text for a plugin that browses and manages the IBM i integrated file
 * system. The text covers menu items, dialog titles and labels, send and upload options,
 * preference choices, property labels, status bar lines and message panel texts. The class is a
 * java.util.ListResourceBundle whose only own behavior is getContents, which hands back one table
 * of key/value pairs keyed by constants from AcsMriKeys_ifs. Lookups go through inherited
 * ResourceBundle methods such as getString, which load the table once and then answer from it.
 * Many values are templates with %s or %d slots, and one value is an HTML fragment shown as hover
 * text.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_da;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

@Copyright_da("Licensed Materials - Property of Example Corp.\nAll Rights Reserved.\n")
public class AcsmResource_ifs_da extends ListResourceBundle
{

  private final Object[][] m_contents = { 
      { AcsMriKeys_ifs.PLUGIN_GUITEXT, "IFS (Integrated File System)" },
      { AcsMriKeys_ifs.PLUGIN_HOVERTEXT, "<html><p style='margin-top: 0;'><b>IFS (Integrated File System)</b> indeholder en gr\u00e6nseflade til at gennemse det integrerede filsystem i IBM i og arbejde med objekter i filsystemet p\u00e5 f\u00f8lgende m\u00e5der:</p><ul>" +
      "<li>Opret nye mapper (kataloger, biblioteker og mapper)</li>" +
      "<li>Slet objekter</li>" +
      "<li>Omd\u00f8b objekter</li>" +
      "<li>Kopi\u00e9r objekter mellem klientsystemet og IBM i</li>" +
      "<li>Kopi\u00e9r objekter inden for det integrerede filsystem p\u00e5 en IBM i eller til p\u00e5 integrerede filsystem p\u00e5 en anden IBM i</li>" +
      "<li>Send objekter til en anden IBM i (eller til flere)</li>" +
      "<li>Via egenskaber for objekter</li></ul>" +
      
      "<p><b>Bem\u00e6rk</b>: Kopiering eller afsendelse af objekter fra en IBM i til en anden bruger QFileSvr.400-filsystemet.</p>" +
      "<p>Denne opgave kr\u00e6ver en systemkonfiguration. Hvis du vil tilf\u00f8je eller \u00e6ndre en systemkonfiguration, skal du v\u00e6lge <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.</p><html>" },
      { AcsMriKeys_ifs.PLUGIN_NAME, "IFS-administration"},
      { AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s p\u00e5 %s" },
      { AcsMriKeys_ifs.VIEW_ALL_FILES, "Vis alle biblioteker og filer" },
      { AcsMriKeys_ifs.VIEW_LOAD_BOX, "Vis status p\u00e5 download og upload" },
      { AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "Ryd meddelelser" },
      
      { AcsMriKeys_ifs.MENU_ITEM_SEND, "Send..." },
      { AcsMriKeys_ifs.MENU_ITEM_DELETE, "Slet" },
      { AcsMriKeys_ifs.MENU_ITEM_RENAME, "Nyt navn..." },
      { AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "Download" },
      { AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "Upload..." },
      { AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "Egenskaber" },
      { AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "Ny folder..." },
 
      { AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED, "Handlinger er ikke tilladt for objekter med stier, der begynder med /QFileSvr.400, /QNTC eller /QOPT." }, 
      
      { AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "Annull\u00e9r" },
      { AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "Opfrisk" },
      { AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "Overordnet bibliotek" },
      { AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "Ryd" },
      
      // -------------------
      // Create New Directory Dialog 
      // -------------------
      { AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "Ny mappe" },
      { AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "Navn:" },

      // -------------------
      // Doublecheck Dialog
      // -------------------
      { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "Slet objekterne nedenfor:" },
      { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "Download objekterne nedenfor:" },
       
      // -------------------
      // Object Exists Dialog
      // -------------------
      { AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "Objekt findes allerede" },
      { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "Behold eksisterende" },
      { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "Stop" },
      { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "Spring over" },
      { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "Erstat" },
      { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT, "M\u00e5lobjektet findes allerede. " +
      "Vil du erstatte filen?" },

      // -------------------
      // Filter Panel
      // -------------------
      { AcsMriKeys_ifs.FILTER_PANEL_FILTER, "Filter" },
      
      // -------------------
      // Paste Dialog
      // -------------------
      { AcsMriKeys_ifs.PASTE_DIALOG_TITLE, "Inds\u00e6t" },
      { AcsMriKeys_ifs.PASTE_PANEL_PROMPT, "Vil du inds\u00e6tte kildeobjekter nedenfor i destinationen?" },
      
      // -------------------
      // Load Box Dialog
      // -------------------
      { AcsMriKeys_ifs.LOAD_DIALOG_TITLE, "Status p\u00e5 download og upload" },
      { AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD, "Uploadninger" },
      { AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, "Downloadninger" },
      { AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT, "Ingen aktuel %s" },

      // -------------------
      // Send/Paste Panels
      // -------------------
      { AcsMriKeys_ifs.DIALOG_LABEL_SOURCE, "Kilde:" },
      { AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION, "Destination:" },
      { AcsMriKeys_ifs.DIALOG_TITLE_SOURCE, "Kilde" },
      { AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION, "Destination" },
      { AcsMriKeys_ifs.DIALOG_LABEL_OBJECT, "Objekter:" },
      { AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM, "System:" },
      { AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY, "Bibliotek:" },
      
      { AcsMriKeys_ifs.RENAME_DIALOG_TITLE, "Nyt navn" },

      // -------------------
      // Send Dialog
      // -------------------
      { AcsMriKeys_ifs.SEND_DIALOG_TITLE, "Send" },
      { AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION, "Systemer:" },
      
      { AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS, "Indstillinger" },
      { AcsMriKeys_ifs.SEND_PANEL_SEND_ALL, "*ALL - Alle objekter kopieres og erstattes" },
      { AcsMriKeys_ifs.SEND_PANEL_SEND_NEW, "*NEW - Kun nye objekter kopieres" },
      { AcsMriKeys_ifs.SEND_PANEL_SEND_OLD, "*OLD - Kun eksisterende objekter kopieres og erstattes" },
      
      // -------------------
      // Upload Dialog
      // -------------------
      { AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE, "Upload" },
      { AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE, "V\u00e6lg en fil:" },
      { AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING, "Erstat eksisterende fil" },

      // -------------------
      // Preferences Panel
      // -------------------
      { AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE, "IFS" },
      
      { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD, "Downloadplacering" },
      { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY, "Startbibliotek" },
      { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW, "Vis" },
      { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD, "Downloadmappe" },
      { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP, "Arbejdsomr\u00e5de" },
      { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR, "Hjembibliotek" },
      { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC, "Angiv en placering:" },
      { AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL, "Vis detaljerede meddelelser" },
      
      // ------------------
      // Properties Dialog
      // ------------------
      { AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE, "Egenskaber" },
      { AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL, "Generelt" },
      
      { AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE, "St\u00f8rrelse:" },
      { AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION, "Hvor:" },
      { AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER, "Ejer:" },
      { AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID, "CCSID:" },
      { AcsMriKeys_ifs.PROPERTIES_PANEL_ASP, "ASP:" },
      { AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED, "Oprettet:" },
      { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED, "\u00c6ndret:" },
      { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED, "\u00c5bnet:" },
      
      // ------------------
      // Directory List Panel
      // ------------------
      { AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "Bibliotek" },
      
      // ------------------
      // Status Bar Messages
      // ------------------
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START, "Viser objekter: %s objekter" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END, "%s objekter" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER, "Viser objekter: %s objekter vist. Filter: \"%s\"" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "%s objekter vist. Filter: \"%s\"" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER , "Viser objekter. Viser %s af %s objekter. Filter: \"%s\"" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER, "Viser %s af %s objekter. Filter: \"%s\"" },
      { AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST, "Den angivne sti findes ikke" },
      
      // ------------------
      // Directory and File list column headers 
      // ------------------
      { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON, "" },
      { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME, "Navn" },
      { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE, "St\u00f8rrelse (KB):" },
      { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED, "Sidst \u00e6ndret" },
      
      { AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME, "V\u00e6rtsnavn" },
      
      // ------------------
      // Message Panel
      // ------------------
      { AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "Meddelelser" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR, "Der er opst\u00e5et en fejl. Se de foreg\u00e5ende detaljerede meddelelser for at f\u00e5 flere oplysninger. Oprydning f\u00f8lger" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP, "Der er opst\u00e5et en fejl under fjernelse af midlertidige objekter.  Se de foreg\u00e5ende detaljerede meddelelser for at f\u00e5 flere oplysninger" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "Kan ikke hente ASP-information om %s p\u00e5 %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "Tilladelse n\u00e6gtet: %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE, "Gemmer %s i %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR, "Gemmer %s i %s for den nuv\u00e6rende release" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "Gemmer %s i %s for release %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE, "Kombinerer lagringsfiler i %s med henblik p\u00e5 overf\u00f8rsel" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR, "Kombinerer lagringsfiler fra nuv\u00e6rende release i %s med henblik p\u00e5 overf\u00f8rsel" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER, "Kombinerer lagringsfiler fra release %s i %s med henblik p\u00e5 overf\u00f8rsel" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER, "Overf\u00f8rer %s p\u00e5 %s til %s p\u00e5 %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED, "Gendanner den kombinerede lagringsfil %s i %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE, "Gendanner %s fra %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE, "Fjerner biblioteket %s fra %s" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY, "Kopierer %s til %s" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE, "Fjerner kataloget %s fra %s" },
        
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "Objekt kopieret." },
      
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "Opretter midlertidige objekter" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV, "Gemmer valgte objekter" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE, "Overf\u00f8rer fra %s til %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST, "Gendanner gemte objekter" },

      { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "Forbereder kopiering" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END, "Kopiering udf\u00f8rt" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY, "Ingen objekter er kopieret, fordi der ikke er valgt nogen." },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "Forbereder inds\u00e6ttelse" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s findes allerede." },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "%s er ikke erstattet" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP, "%s er ikke erstattet. " +
        "De resterende objekter er ikke kopieret." },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "%s er erstattet" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY, "Der er ingen objekter i kopibufferen" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, "%d af %d objekter er indsat" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE, "Kan ikke inds\u00e6tte objekter" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "Forbereder afsendelse" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, "Sender objekter til %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "Objekter er sendt til %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, "%d af %d objekter er sendt til %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "Objekter er ikke sendt til %s" },
      
      
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, "Sendt til %d af %d systemer" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE, "Kan ikke sende objekter" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, "Downloader %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "Download-bibliotek findes ikke" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, "%s findes allerede i %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD, "%s kan ikke l\u00e6ses" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "%s er downloadet" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "Kan ikke downloade %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "Download af %s er annulleret" },
      
      { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, "Sletter %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS, "%s er slettet" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, "%s er ikke slettet" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, "%s findes ikke" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, "Uploader %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "%s er ikke et gyldigt bibliotek" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s findes allerede. V\u00e6lg indstillingen for erstatning af objekt for at fuldf\u00f8re uploadning" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE, "%s kan ikke oprettes" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, "Der kan ikke skrives i %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, "%s er uploadet" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, "Kan ikke uploade %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "Upload af %s er annulleret" },
      
      { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "Omd\u00f8ber %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "%s er omd\u00f8bt til %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "Kan ikke omd\u00f8be %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "Omd\u00f8bning af %s er annulleret" },
      
      { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, "Mappen %s er oprettet" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, "Kan ikke oprette mappen %s" },
      
      { AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "Forbereder download" },
      { AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING, "Starter download" },
      
      { AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING, "Forbereder upload" },
      { AcsMriKeys_ifs.UPLOAD_STATUS_STARTING, "Starter upload" },
      
      { AcsMriKeys_ifs.LOAD_STATUS_PROGRESS, "%s af %s" },
      
  }; // end of: Object[][] m_contents =

  /**
   * Implements the single abstract method of ListResourceBundle. The superclass calls it lazily,
   * on the first getObject, getString or key-set request, and copies the rows into its own hash
   * map inside a synchronized method. The table is therefore read once per bundle instance, and
   * later lookups are answered from that map without touching the array again.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the field itself rather than a fresh copy. The field initializer fills the array
    // when the instance is constructed, so every call on one instance yields the same rows in the
    // same order. That order is the order in which the superclass inserts the rows into its map,
    // which is why the last of any duplicate keys is the one that wins.
    return m_contents;
  }

} // end of: public class AcsmResource_ifs_da extends ListResourceBundle
