/*
 * Supplies the French text for the integrated file system tool, mapping each key constant from
 * AcsMriKeys_ifs to a display string: labels, menu items, tooltips, dialog titles, status bar and
 * message panel texts, and one HTML hover description. As a ListResourceBundle subclass, it has no
 * logic of its own beyond handing its table to the base class, which builds a key-to-value lookup
 * from it the first time any key is requested. When the bundle is loaded through
 * ResourceBundle.getBundle for a French locale, a key absent from this table is searched for in
 * the parent bundles, and MissingResourceException is thrown if none has it. Many values carry %s
 * or %d placeholders that callers must fill in with arguments in the right order and of the right
 * kind.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * The annotation only attaches notice text to the class. Lookups never read it, since every string
 * this bundle serves comes from the table that getContents returns.
 */
@Copyright_fr("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_ifs_fr extends ListResourceBundle 
{

  /**
   * Each row is a two-element pair, key first and value second, and ListResourceBundle reads every
   * row when it builds its lookup. Keys must be Strings and neither element may be null, or that
   * build fails and no key from this bundle can be read. Values are plain Strings, so getString
   * works for every key. If the values are filled in with String.format, a %d slot needs an
   * integer argument and a %s slot takes any object. For example, PASTE_SUCCESS with 3 and 5 gives
   * "3 objets sur 5 ont été copiés".
   */
  private final Object[][] m_contents = { 
      { AcsMriKeys_ifs.PLUGIN_GUITEXT, "Syst\u00e8me de fichiers int\u00e9gr\u00e9" },
      { AcsMriKeys_ifs.PLUGIN_HOVERTEXT, "<html>" +
        "<p style='margin-top: 0;'>" +
        "Le <b>syst\u00e8me de fichiers int\u00e9gr\u00e9</b> fournit une " +
        "interface permettant de parcourir le syst\u00e8me de fichiers int\u00e9gr\u00e9 " +
        "de votre IBM i et d'ex\u00e9cuter les t\u00e2ches suivantes sur " +
        "les objets qu'il contient :" +
        "</p>" + 
        "<ul>" +
        "<li>Cr\u00e9er de nouveaux dossiers (r\u00e9pertoires, biblioth\u00e8ques et dossiers)</li>" +
        "<li>Supprimer des objets</li>" +
        "<li>Rebaptiser des objets</li>" +
        "<li>Copier des objets entre votre syst\u00e8me client et votre IBM i</li>" +
        "<li>Copier des objets au sein du syst\u00e8me de fichiers int\u00e9gr\u00e9 d'un IBM i ou vers le syst\u00e8me de fichiers int\u00e9gr\u00e9 d'un autre IBM i</li>" +
        "<li>Envoyer des objets vers un autre IBM i (ou plusieurs)</li>" +
        "<li>Afficher des propri\u00e9t\u00e9s d'objets</li>" +
        "</ul>" +
       "<p>" +
       "<b>Remarque</b> : Lors de la copie ou l'envoi d'objets d'un IBM i vers un autre, le syst\u00e8me de fichiers QFileSvr.400 est utilis\u00e9." +
        "</p>" +
       "<p>" +
       "Cette t\u00e2che n\u00e9cessite une configuration syst\u00e8me. Pour ajouter ou modifier une configuration syst\u00e8me, " +
       "s\u00e9lectionnez <b>Configurations syst\u00e8me</b> \u00e0 partir des t\u00e2ches <b>Gestion</b>." +
        "</p>" +
       "<html>" },
      { AcsMriKeys_ifs.PLUGIN_NAME, "Gestion de syst\u00e8me de fichiers int\u00e9gr\u00e9" },
      
      { AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s sur %s" },
      { AcsMriKeys_ifs.VIEW_ALL_FILES, "Affichage de tous les r\u00e9pertoires et fichiers" },
      { AcsMriKeys_ifs.VIEW_LOAD_BOX,  "Affichage de l'\u00e9tat des t\u00e9l\u00e9chargements" },
      { AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES,  "Mise \u00e0 blanc des messages" },
      { AcsMriKeys_ifs.MENU_ITEM_SEND, "Envoi..." },
      { AcsMriKeys_ifs.MENU_ITEM_DELETE, "Suppression" },
      { AcsMriKeys_ifs.MENU_ITEM_RENAME, "Changement de nom..." },
      { AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD,  "T\u00e9l\u00e9chargement" },
      { AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "T\u00e9l\u00e9chargement..." },
      { AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "Propri\u00e9t\u00e9s" }, 
      { AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "Nouveau dossier..." },
      {
        AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED,
        "Aucune action n'est autoris\u00e9e pour les objets dont le chemin commence par " +
        "/QFileSvr.400, /QNTC ou /QOPT."
      },
      { AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "Annulation" },
      { AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "R\u00e9g\u00e9n\u00e9ration" },
      { AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "R\u00e9pertoire parent" },
      { AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "Effacement" },
      { AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "Nouveau dossier" },
      { AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "Nom :" },
      { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT,
        "Supprimez les objets affich\u00e9s ci-dessous :" },
      { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT,
        "T\u00e9l\u00e9chargez les objets affich\u00e9s ci-dessous :" },
      { AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "L'objet existe d\u00e9j\u00e0" },
      {
        AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING,
        "Conservation de l'existant"
      },
      { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "Arr\u00eat" },
      { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "Ignorer" },
      { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "Remplacement" },
      { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT,
        "L'objet de destination existe d\u00e9j\u00e0. Souhaitez-vous le remplacer ?" },
      { AcsMriKeys_ifs.FILTER_PANEL_FILTER, "Filtre" },
      { AcsMriKeys_ifs.PASTE_DIALOG_TITLE, "Collage" },
      { AcsMriKeys_ifs.PASTE_PANEL_PROMPT, "Voulez-vous coller les objets source " +
                                          "indiqu\u00e9s ci-dessous dans la destination ?"},
      {AcsMriKeys_ifs.LOAD_DIALOG_TITLE, "Etat des t\u00e9l\u00e9chargements"},
      { AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD, "T\u00e9l\u00e9chargements"},
      { AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, "T\u00e9l\u00e9chargements"},
      { AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT, "Aucun %s en cours"},
      { AcsMriKeys_ifs.DIALOG_LABEL_SOURCE,                 "Source :" }, 
      { AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION,            "Destination :" }, 
      { AcsMriKeys_ifs.DIALOG_TITLE_SOURCE,                 "Tiroir" }, 
      { AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION,            "Destination" }, 
      { AcsMriKeys_ifs.DIALOG_LABEL_OBJECT,                 "Objets :" }, 
      { AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM,                 "Syst\u00e8me :" }, 
      { AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY,              "R\u00e9pertoire :" }, 
      { AcsMriKeys_ifs.RENAME_DIALOG_TITLE, "Changement de nom" }, 
      { AcsMriKeys_ifs.SEND_DIALOG_TITLE,  "Envoi" },
      { AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION,  "Syst\u00e8mes\u00a0:" }, 
      { AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS,  "Options" }, 
      { AcsMriKeys_ifs.SEND_PANEL_SEND_ALL,  "*ALL - Tous les objets sont copi\u00e9s " +
                                             "et remplac\u00e9s" }, 
      { AcsMriKeys_ifs.SEND_PANEL_SEND_NEW,  "*NEW - Seuls les nouveaux objets sont copi\u00e9s" }, 
      { AcsMriKeys_ifs.SEND_PANEL_SEND_OLD,  "*OLD - Seuls les objets existants sont copi\u00e9s " +
                                             "et remplac\u00e9s" }, 
      { AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE,  "T\u00e9l\u00e9chargement" }, 
      { AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE,  "S\u00e9lectionnez un fichier :"}, 
      { AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING,  "Remplacement du fichier " +
                                                      "existant" }, 
      { AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE,  "IFS" }, 
      { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD,  "Emplacement du " +
                                                               "t\u00e9l\u00e9chargement" }, 
      { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY,  "R\u00e9pertoire " +
                                                                "initial" }, 
      { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW,  "Vue" }, 
      { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD,  "Dossier des " +
                                                          "t\u00e9l\u00e9chargements" }, 
      { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP,  "Bureau" },       
      { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR,  "R\u00e9pertoire initial" },       
      { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC,  "Indiquer un emplacement :"},       
      { AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL,  "Affichage des messages " +
                                                          "d\u00e9taill\u00e9s" },      
      { AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE,  "Propri\u00e9t\u00e9s" }, 
      { AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL,  "G\u00e9n\u00e9ral" }, 
      { AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE,  "Taille :" }, 
      { AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION,  "WHERE :" }, 
      { AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER,  "Propri\u00e9taire :" }, 
      { AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID,  "CCSID :" },      
      { AcsMriKeys_ifs.PROPERTIES_PANEL_ASP,  "ASP :" }, 
      { AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED,  "Cr\u00e9\u00e9 le :" },       
      { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED,  "Modifi\u00e9 le :" },       
      { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED,  "Derni\u00e8re ouverture le :" },       
      { AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "R\u00e9pertoire" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START,
                                              "Liste d'objets : %s objets" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END,              "%s objets" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER,
                                              "Liste d'objets : %s objets " +
                                              "r\u00e9pertori\u00e9s. Filtre : \"%s\"" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER,
                                              "%s objets r\u00e9pertori\u00e9s. Filtre : \"%s\"" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER,
                                              "Liste d'objets : affichage de %s objets sur %s. " +
                                              "Filtre : \"%s\"" },
      { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER,
                                              "Affichage de %s objets sur %s. Filtre : \"%s\"" },
      { AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST,
                                             "Le chemin indiqu\u00e9 n'existe pas" }, 
      { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON,                     "" },         
      { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME,                     "Nom" },         
      { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE,                     "Taille (Ko)" },         
      { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED,             "Derni\u00e8re modification"},
      { AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME,              "Nom d'h\u00f4te"},
      { AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "Messages" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR,                              "Une erreur s'est " +
                                                                         "produite. Pour plus " +
		                                                     "d'informations, consultez " +
		                                                     "les messages pr\u00e9c\u00e9dents. " +
                                                                         "Traitement de nettoyage \u00e0 " +
	                                                             "suivre."},
      { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP,                      "Une erreur s'est " +
                                                                         "produite lors du retrait " +
                                                                         "d'objets temporaires. " +
                                                                         " Pour plus d'informations, " +
		                                                     "consultez les messages " +
                                                                         "pr\u00e9c\u00e9dents." },
      { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP,                          "Impossible d'extraire " +
                                                                         "les informations ASP pour %s " +
		                                                     "sur %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED,            "Droit d'acc\u00e8s refus\u00e9 : %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE,                        "Sauvegarde de %s dans %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR,                    "Sauvegarde de %s dans %s pour l'\u00e9dition en cours" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER,                  "Sauvegarde de %s dans %s pour l'\u00e9dition %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE,                       "Combinaison de fichiers sauvegarde dans %s pour transfert" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR,                   "Combinaison des fichiers sauvegarde de l'\u00e9dition en cours " +
                                                                         "dans %s pour transfert" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER,                 "Combinaison des fichiers sauvegarde de l'\u00e9dition %s dans %s" + 
                                                                         " pour " +
                                                                         "transfert" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER,                      "Transfert de %s sur %s vers %s sur %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED,              "Restauration du fichier sauvegarde combin\u00e9 %s dans %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE,                       "Restauration de %s \u00e0 partir de %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE,                    "Retrait de la biblioth\u00e8que %s de %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY,                     "Copie de %s vers %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE,                "Retrait du r\u00e9pertoire %s depuis %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS,              "Objet copi\u00e9." },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ,               "Cr\u00e9ation d'objets temporaires" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV,                           "Sauvegarde des objets s\u00e9lectionn\u00e9s" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE,                          "Transfert de %s vers %s" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST,                           "Restauration des objets sauvegard\u00e9s" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START,                         "Pr\u00e9paration de la copie" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END,                           "La copie a abouti" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY,                         "Aucun objet copi\u00e9 car aucun objet s\u00e9lectionn\u00e9" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START,                        "Pr\u00e9paration du collage" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS,                "%s existe d\u00e9j\u00e0" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED,           "%s n'a pas \u00e9t\u00e9 remplac\u00e9" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP,                         "%s n'a pas \u00e9t\u00e9 remplac\u00e9. Les objets restants ne sont pas copi\u00e9s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED,              "%s a \u00e9t\u00e9 remplac\u00e9" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY,                        "La m\u00e9moire tampon de copie ne contient aucun objet" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS,                      "%d objets sur %d ont \u00e9t\u00e9 copi\u00e9s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE,                      "Le collage des objets a \u00e9chou\u00e9" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START,                         "Pr\u00e9paration de l'envoi" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM,                        "Envoi des objets \u00e0 %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS,                "L'envoi des objets \u00e0 %s a abouti" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL,                "%d objets sur %d ont \u00e9t\u00e9 envoy\u00e9s \u00e0 %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED,                 "L'envoi des objets \u00e0 %s a \u00e9chou\u00e9" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END,                           "L'envoi \u00e0 %s syst\u00e8mes sur %d a abouti" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE,                       "L'envoi des objets a \u00e9chou\u00e9" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START,                     "T\u00e9l\u00e9chargement de %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST,             "Le r\u00e9pertoire de t\u00e9l\u00e9chargement n'existe pas" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS,               "%s existe d\u00e9j\u00e0 dans %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD,                    "%s ne peut pas \u00eatre lu" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS,                   "Le t\u00e9l\u00e9chargement de %s a abouti" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE,                   "Le t\u00e9l\u00e9chargement de %s a \u00e9chou\u00e9" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL,                    "Le t\u00e9l\u00e9chargement de %s a \u00e9t\u00e9 annul\u00e9" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START,                       "Suppression de %s" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS,                     "La suppression de %s a abouti" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE,                     "%s n'a pas \u00e9t\u00e9 supprim\u00e9" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST,                    "%s n'existe pas"},
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START,                       "T\u00e9l\u00e9chargement de %s"}, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST,                 "%s n'est pas un r\u00e9pertoire valide" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE,                   "%s existe d\u00e9j\u00e0. S\u00e9lectionnez l'option de " 
                                                                         +
                                                                         "remplacement " +
		                                                     "d'objet pour effectuer le t\u00e9l\u00e9chargement" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE,                    "%s ne peut pas \u00eatre cr\u00e9\u00e9" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE,                     "%s ne peut pas \u00eatre \u00e9crit dans" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS,                     "Le t\u00e9l\u00e9chargement de %s a abouti" },
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE,                     "Le t\u00e9l\u00e9chargement de %s a \u00e9chou\u00e9" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL,                      "Le t\u00e9l\u00e9chargement de %s a \u00e9t\u00e9 annul\u00e9" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START,                       "Changement de nom de %s" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS,                     "Le changement de nom de %s en %s a abouti" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE,                     "Le changement de nom de %s a \u00e9chou\u00e9" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL,                      "Le changement de nom de %s a \u00e9t\u00e9 annul\u00e9" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS,                     "La cr\u00e9ation du dossier %s a abouti" }, 
      { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE,                     "La cr\u00e9ation du dossier %s a \u00e9chou\u00e9" }, 
      { AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING,  "Pr\u00e9paration du t\u00e9l\u00e9chargement" }, 
      { AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING,   "D\u00e9marrage du t\u00e9l\u00e9chargement" }, 
      { AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING,    "Pr\u00e9paration du t\u00e9l\u00e9chargement"}, 
      { AcsMriKeys_ifs.UPLOAD_STATUS_STARTING,     "D\u00e9marrage du t\u00e9l\u00e9chargement" }, 
      { AcsMriKeys_ifs.LOAD_STATUS_PROGRESS,       "%s/%s" }, 
      };

  /**
   * Returns the field itself rather than a copy, so the array's rows stay mutable. The base class
   * calls this once, when it builds its lookup map, and answers later requests from that map.
   * Editing m_contents after the first lookup therefore does not change what this bundle instance
   * returns.
   */
  @Override
  public Object[][] getContents() { return m_contents; }

}
