/*
 * Holds the French translations of the same key set as a ListResourceBundle, so the whole table is
 * returned by one method and no other logic is involved. ResourceBundle.getBundle resolves this
 * class from the _fr suffix for a French locale. The framework reads the table once, on the first
 * lookup, and keeps the pairs in a map. Lookups for keys absent here move on to the parent bundle
 * chain, so a row left out falls back to the base text instead of failing.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

@Copyright_fr("Licensed Materials - Property of Example Vendor\n" +
         "5733-XJ1\n" + 
         "(C) Copyright Example Vendor Corp. 2012, 2017.\n" +
         "All Rights Reserved.\n" +
         "US Government Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by GSA ADP Schedule " +
         "Contract with Example Vendor Corp.\n") 
public class AcsmResource_splf_fr extends ListResourceBundle {

    /**
     * Every row pairs a key constant with its French text, and the keys must be Strings because
     * ListResourceBundle casts them when it builds its map. A null key or value makes that first
     * lookup throw NullPointerException. Writing \' inside a string literal gives a plain
     * apostrophe, the same character the other rows write without a backslash. The main frame
     * title has a single %s marker, and both status rows have two %d markers in the order
     * retrieved count then selected count. Translators must keep those markers unchanged. The
     * hover text is several literals joined with +, which the compiler folds into one HTML string.
     */
    private final Object[][] m_contents = {
        {AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "Sous-fenêtre des tâches actives"},
        {AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "Sous-fenêtre de téléchargement"},
        {AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR, "Répertoire de téléchargement..."},
        {AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "Type d\'unité imprimante"},
        {AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "Adapter la taille des colonnes"},
        {AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "Télécharger uniquement"},
        {AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "Télécharger et afficher"},
        {AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "Afficher uniquement"},
        {AcsMriKeys_splf.MENUITEM_SET_FILTER, "Définir le filtre..."},
        {AcsMriKeys_splf.TASKLIST_COL_SPLF, "Fichier spoule"},
        {AcsMriKeys_splf.TASKLIST_COL_ACTION, "Action"},
        {AcsMriKeys_splf.DOWNLOAD_PANE_TITLE, "Fichiers téléchargés"},
        {AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE, "Tâches actives"},
        {AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE, "Sortie imprimante sur %s"},
        {AcsMriKeys_splf.PLUGIN_HOVERTEXT,
            "<p><b>Sortie imprimante</b> fournit une interface "+"qui vous permet d'afficher les fichiers de files d'attente " +
            "en sortie IBM i et de télécharger ces fichiers vers votre système client.</p>" +
            "<p>Vous pouvez filtrer les fichiers pour afficher ou télécharger en fonction de :" +
            " <li>L'utilisateur en cours<li>L'utilisateur sélectionné<li>Tous les utilisateurs" +
            "<li>Une file d'attente de sortie</ul>Cette tâche nécessite une configuration du système. Pour ajouter " +
            "ou modifier une configuration système, sélectionnez <b>Configurations système</b> à partir de <b>Tâches de gestion</b>."},
        {AcsMriKeys_splf.PLUGIN_GUITEXT, "Sortie imprimante"},
        {AcsMriKeys_splf.PLUGIN_NAME, "Gestion de file d\'attente en sortie"},
        {AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "Télécharger sur le bureau"},
        {AcsMriKeys_splf.RADIO_DL_TO_TEMP, "Télécharger dans un emplacement temporaire"},
        {AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "Télécharger à la racine de configuration du produit :"},
        {AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "Indiquer un emplacement :"},
        {AcsMriKeys_splf.GROUPBOX_OTHER, "Autre(s)"},
        {AcsMriKeys_splf.CHECKBOX_USE_PDF, "Utilisez le format PDF s\'il est disponible"},
        {AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "Emplacement du téléchargement"},
        {AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "Sortie imprimante"},
        {AcsMriKeys_splf.FILTER_DIALOG_TITLE, "Définition du filtre"},
        {AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "Utilisateur en cours (*CURRENT)"},
        {AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "Tous les utilisateurs (*ALL)"},
        {AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "Indiquez les utilisateurs :"},
        {AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "Toutes les files d'attente en sortie (*ALL)"},
        {AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "Indiquez les files d'attente en sortie :"},
        {AcsMriKeys_splf.GROUPBOX_FILTER_USER, "Utilisateur"},
        {AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "File sortie"},
        {AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "Extraction de fichiers spoule. %d déjà extraits. (%d sélectionnés)"},
        {AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS, "%d fichiers spoule extraits (%d sélectionnés)"},
        {AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "Recherche de file d'attente en sortie"},
        {AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "File d'attente en sortie système"},
        {AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001 - Sélectionnez une file d'attente en sortie."},
        {AcsMriKeys_splf.TASK_GUITEXT_VIEW, "Afficher"},
        {AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD, "Télécharger"},
        {AcsMriKeys_splf.TASK_GUITEXT_DND, "Faire glisser avec la souris"},
        {AcsMriKeys_splf.MENUITEM_HOLD, "Suspension"},
        {AcsMriKeys_splf.MENUITEM_RELEASE, "Edition"},
        {AcsMriKeys_splf.MENUITEM_MOVE, "Déplacement..."},
        {AcsMriKeys_splf.MENUITEM_DELETE, "Suppression"},
        {AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "Sélectionnez une file d'attente en sortie :"},
        {AcsMriKeys_splf.SPL_DELETE_PROMPT, "Voulez-vous vraiment supprimer le fichier sélectionné ?"},
        {AcsMriKeys_splf.SPL_DELETES_PROMPT, "Voulez-vous vraiment supprimer les fichiers sélectionnés ?"},
        {AcsMriKeys_splf.MENUITEM_FILTER, "Filtre..."},
        {AcsMriKeys_splf.FILTER_JOB_ERROR, "Vous devez indiquer le nom du travail, l'utilisateur et le numéro."},
        {AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "Informations sur les travaux"},
        {AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "Nom :"},
        {AcsMriKeys_splf.FILTER_JOB_INFO_USER, "Utilisateur :"},
        {AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "Numéro :"},
        {AcsMriKeys_splf.TRANSFORMATION_ERROR, "Ce fichier spoule ne peut pas être transformé."},
        {AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS, "Les fichiers spoule à l'état *FINISHED ne peuvent pas être affichés."},
        {AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, "Les actions ne sont pas autorisées pour les fichiers spoule à l'état *FINISHED."},
        {AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Sélection des utilisateurs"},
        {AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Utilisateurs :"},
        {AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Sélection des files d'attente en sortie"},
        {AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Files d'attente en sortie :"},
        {AcsMriKeys_splf.LIST_ITEM_NAME, "Nom"},
        {AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Description"},
        {AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Remplacement des valeurs existantes"},
        {AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Déplacement"},
        {AcsMriKeys_splf.LIST_DIALOG_FILTER, "Filtre"},
        {AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "Données spécifiées par l'utilisateur"},
        {AcsMriKeys_splf.FILTER_USER_DATA_ANY, "Toutes les entrées (*ALL)"},
        {AcsMriKeys_splf.FILTER_USER_DATA_NONE, "Aucune donnée utilisateur"},
        {AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Indiquez les données utilisateur :"},
        {AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Date et heure de création"},
        {AcsMriKeys_splf.ALL_DATES_AND_TIMES, "Toutes périodes"},
        {AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Dates et heures spécifiques"},
        {AcsMriKeys_splf.FILTER_TO_DATE_TIME, "Date et heure de fin :"},
        {AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "Date et heure de début :"}
    };

    /**
     * Called by ListResourceBundle only when it first needs a value, after which lookups read its
     * cached map and do not call this method again.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the stored array directly, so repeated calls share one instance and nothing
        // is allocated per call.
        return m_contents;
    }



}
