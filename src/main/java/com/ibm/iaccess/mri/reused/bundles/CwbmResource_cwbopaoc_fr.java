/*
 * Supplies the French texts for the IBM i Operations Console messages, labels and menu hints as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle finds it by the _fr suffix on the base
 * name, for French locales that have no more specific bundle. The standard bundle machinery calls
 * getContents on first lookup and builds its key map from the pairs it returns. Callers then look
 * texts up by the constants in CwbMriKeys_cwbopaoc and fill in the %n$s placeholders with
 * java.util.Formatter rules. The class holds no logic and keeps no state other than its one table.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbopaoc;

import java.util.ListResourceBundle;

/**
 * The annotation attaches a notice string to the class. Neither getContents nor the table reads
 * it, so changing or removing it does not change any lookup result.
 */
@Copyright_fr("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbopaoc_fr extends ListResourceBundle
{
	private final Object[][] m_contents =
		{
				{CwbMriKeys_cwbopaoc.IDS_ACCESS_PWD_TITLE, "Mot de passe d'acc\u00E8s"},
				{CwbMriKeys_cwbopaoc.IDS_ANY_MSG, "%1$s"},
				{CwbMriKeys_cwbopaoc.IDS_ASYNC_AUTH_COMM_ERROR, "Erreur de communication lors de la tentative "
			         + "de validation de l'ID utilisateur et du mot de passe DST.  Voulez-vous r\u00E9essayer ?"},
				{CwbMriKeys_cwbopaoc.IDS_ASYNC_AUTH_FAILURE, "ID utilisateur ou mot de passe DST incorrect.  "
			         + "Voulez-vous r\u00E9essayer ?"},
				{CwbMriKeys_cwbopaoc.IDS_COMM_ERROR_CONNECTING, "Erreur de communication lors "
			         + "de la validation de la connexion \u00E0 %1$s\\nCode d'erreur : %2$s"},
				{CwbMriKeys_cwbopaoc.IDS_COMPLETE, "Termin\u00E9"},
				{CwbMriKeys_cwbopaoc.IDS_CONFIGURATION_COL, "Configuration"},
				{CwbMriKeys_cwbopaoc.IDP_SOCKETS_INIT_FAILED, "Echec de l'initialisation des sockets Windows."},
				{CwbMriKeys_cwbopaoc.IDS_DUPLICATE_SYSNAME, "Le nom de syst\u00E8me %1$s a d\u00E9j\u00E0 \u00E9t\u00E9 utilis\u00E9."},
				{CwbMriKeys_cwbopaoc.IDS_GATE1INVCHAR, "L'adresse de la passerelle de maintenance contient un ou plusieurs caract\u00E8res incorrects."},
				{CwbMriKeys_cwbopaoc.IDS_GATE1INVFORMAT, "L'adresse de passerelle de service est incorrecte. Il "
                     + "doit s'agir d'une s\u00E9quence de quatre nombres, comportant chacun 3 chiffres " 
                     + "au maximum, compris entre 0 et 255 et s\u00E9par\u00E9s par des points."},
				{CwbMriKeys_cwbopaoc.IDS_GATE1NULL, "Indiquez une adresse de passerelle de maintenance."},
				{CwbMriKeys_cwbopaoc.IDS_HOST_CLOSED_SOCKET, "Le syst\u00E8me %1$s a brutalement ferm\u00E9 la connexion."},
				{CwbMriKeys_cwbopaoc.IDS_PROFILE_CREATE_ERROR, "Erreur au niveau du profil de poste de travail d'\u00E9mulation %1$s.  "
			         + "La session d'\u00E9mulation ne peut pas d\u00E9marrer?"},
                {CwbMriKeys_cwbopaoc.IDS_PROPERTY_TITLE, "Propri\u00E9t\u00E9s d'Operations Console"},
				{CwbMriKeys_cwbopaoc.IDS_PW_INVALID, "Le mot de passe indiqu\u00E9 est incorrect.\\nEntrez un mot de passe valide."},
				{CwbMriKeys_cwbopaoc.IDS_RCP, "Panneau de commande"},
				{CwbMriKeys_cwbopaoc.IDS_RESTRICTEDUSER, "Le nom d'utilisateur (%1$s) ne dispose pas des droits lui permettant de modifier, " +
						 "supprimer ou cr\u00E9er des configurations Operations Console.  Adressez-vous \u00E0 votre administrateur de PC."},
                {CwbMriKeys_cwbopaoc.IDS_CONNECTION_COL, "Connexion"},
                {CwbMriKeys_cwbopaoc.IDS_CONNECTION_WIZARD_TITLE, "Configuration de IBM i Operations Console"},
				{CwbMriKeys_cwbopaoc.IDS_CONSOLE, "Console"},
				{CwbMriKeys_cwbopaoc.IDS_CONSOLE_SESSION_FAILED, "Session de console indisponible %1$s.\\n%2$s"},
				{CwbMriKeys_cwbopaoc.IDS_STATE_CONNECTED, "Connect\u00E9"},
				{CwbMriKeys_cwbopaoc.IDS_STATE_CONNECTING, "Connexion en cours"},
				{CwbMriKeys_cwbopaoc.IDS_STATE_RECONNECTING, "Reconnexion"},
				{CwbMriKeys_cwbopaoc.IDS_STATE_DISCONNECTED, "D\u00E9connect\u00E9"},
				{CwbMriKeys_cwbopaoc.IDS_STATE_DISCONNECTING, "D\u00E9connexion en cours"},
                {CwbMriKeys_cwbopaoc.IDS_RESYNC_ERR, "Le mot de passe d'unit\u00E9 des outils de maintenance PC et le "
                     + "le mot de passe d'unit\u00E9 des outils de maintenance syst\u00E8me ne correspondent pas.\\n"
                     + "L'ID unit\u00E9 d'outils de maintenance %1$s est d\u00E9j\u00E0 utilis\u00E9 ou le mot de passe doit "
                     + "\u00EAtre r\u00E9initialis\u00E9 sur le syst\u00E8me.\\n\\n"},
				{CwbMriKeys_cwbopaoc.IDS_INACTIVE_CPANEL, "Inactive"},
				{CwbMriKeys_cwbopaoc.IDS_SERVICE_DEVICE, "ID unit\u00E9 des outils de maintenance"},
				{CwbMriKeys_cwbopaoc.IDS_SPECIFY_PARTITION, "Indiquez le num\u00E9ro de partition."},
				{CwbMriKeys_cwbopaoc.IDS_STATUS_COL, "Etat"},
				{CwbMriKeys_cwbopaoc.ID_MENU_CONNECT, "Etablit la connexion Operations Console s\u00E9lectionn\u00E9e.\\nConnexion"},
				{CwbMriKeys_cwbopaoc.ID_MENU_DISCONNECT, "Arr\u00EAte la connexion Operations Console s\u00E9lectionn\u00E9e.\\nD\u00E9connexion"},
				{CwbMriKeys_cwbopaoc.ID_MENU_DELETE, "Supprime la connexion s\u00E9lectionn\u00E9e.\\nSupprimer"},
				{CwbMriKeys_cwbopaoc.ID_MENU_CONSOLE, "Affiche la console syst\u00E8me de la connexion s\u00E9lectionn\u00E9e.\\nConsole"},
				{CwbMriKeys_cwbopaoc.ID_MENU_CPANEL, "Affiche le panneau de commande \u00E9loign\u00E9 pour la connexion choisie.\\nPanneau de commande \u00E9loign\u00E9"},
				{CwbMriKeys_cwbopaoc.ID_MENU_MESSAGES, "Affiche les messages."},
				{CwbMriKeys_cwbopaoc.ID_MENU_CONFIGURE_NEW, "Configure une nouvelle connexion Operations Console.\\nNouvelle"},
				{CwbMriKeys_cwbopaoc.ID_MENU_DISCOVER, "Recherche les syst\u00E8mes environnants.\\nReconnaissance"},
				{CwbMriKeys_cwbopaoc.ID_APP_EXIT, "Sortie de IBM i Operations Console"},
                {CwbMriKeys_cwbopaoc.ID_HELP, "Affiche l'aide"}, 
				{CwbMriKeys_cwbopaoc.IDS_PANEL_TITLE, "Panneau de commande \u00E9loign\u00E9 \u00E9loign\u00E9 - %1$s Partition %2$s"},
				{CwbMriKeys_cwbopaoc.IDS_PARTITION_COL, "Partition"},
				{CwbMriKeys_cwbopaoc.IDS_PASSWORD_2LONG, "La longueur du mot de passe est sup\u00E9rieure \u00E0 la longueur maximale admise.\\nEntrez un mot de passe  plus court.\\nEn g\u00E9n\u00E9ral, le mot de passe comprend entre 6 et 128 caract\u00E8res."},
				{CwbMriKeys_cwbopaoc.IDS_PASSWORD_2SHORT, "La longueur du mot de passe est inf\u00E9rieure \u00E0 la longueur minimale admise.\\nEntrez un mot de passe plus long.\\nEn g\u00E9n\u00E9ral, le mot de passe comprend entre 6 et 128 caract\u00E8res."},
				{CwbMriKeys_cwbopaoc.IDS_PASSWORD_EXPIRED, "Le mot de passe pour %1$s est arriv\u00E9 \u00E0 expiration.\\nSouhaitez-vous modifier votre mot de passe maintenant ?"},
				{CwbMriKeys_cwbopaoc.IDS_PASSWORD_INVALID_DISABLE, "Le mot de passe indiqu\u00E9 est incorrect.\\nVotre ID utilisateur sera d\u00E9sactiv\u00E9 au prochain mot de passe incorrect.\\nEntrez un mot de passe valide."},
				{CwbMriKeys_cwbopaoc.IDS_PASSWORD_REUSED, "Le mot de passe entr\u00E9 a \u00E9t\u00E9 utilis\u00E9 pr\u00E9c\u00E9demment.\\nEntrez un nouveau mot de passe."},
				{CwbMriKeys_cwbopaoc.IDS_PENDING_AUTHORIZATION, "Autorisation en instance"},
				{CwbMriKeys_cwbopaoc.IDS_POWEROFF, "Ce panneau de commande \u00E9loign\u00E9 ne peut pas \u00EAtre utilis\u00E9 pour "
                     + "red\u00E9marrer le syst\u00E8me. Confirmez-vous la mise hors tension ?"},
				{CwbMriKeys_cwbopaoc.IDS_INPUT_FIELD_NOT_VALID, "La zone d'entr\u00E9e %1$s comporte des donn\u00E9es non valides.\\nEntrez des donn\u00E9es valides dans cette zone."},
				{CwbMriKeys_cwbopaoc.IDS_INTERFACE_INFO, "Informations d'interface"},
				{CwbMriKeys_cwbopaoc.IDS_INVALID_DEVICE_ID, "Indiquez un ID unit\u00E9 des outils de maintenance."},
				{CwbMriKeys_cwbopaoc.IDS_INVALID_SYSNAME, "Indiquez un nom de syst\u00E8me admis."},
				{CwbMriKeys_cwbopaoc.IDS_INVALID_SYSTEM_SN, "Indiquez un num\u00E9ro de s\u00E9rie syst\u00E8me admis."},
				{CwbMriKeys_cwbopaoc.IDS_IPINVCHAR, "L'adresse TCP/IP contient un ou plusieurs caract\u00E8res incorrects."},
				{CwbMriKeys_cwbopaoc.IDS_IPINVFORMAT, "L'adresse TCP/IP est incorrecte. "
                     + "Il doit s'agir d'une s\u00E9quence de quatre nombres, comportant chacun 3 chiffres " 
                     + "au maximum, compris entre 0 et 255 et s\u00E9par\u00E9s par des points."},
				{CwbMriKeys_cwbopaoc.IDS_IPNULL, "Indiquez une adresse TCP/IP."},
				{CwbMriKeys_cwbopaoc.IDS_LAN_TEXT, "Un ou plusieurs PC en r\u00E9seau peuvent faire office de console pour le syst\u00E8me ou servir de partition. Toutefois, ils ne peuvent pas \u00EAtre utilis\u00E9s simultan\u00E9ment."},
				{CwbMriKeys_cwbopaoc.IDS_MISMATCH_SDI_PW, "La confirmation du mot de passe d\'acc\u00E8s a \u00E9chou\u00E9.  Le mot de passe et le mot de passe de confirmation doivent \u00EAtre identiques.\\n\\nEntrez de nouveau les mots de passe."},
				{CwbMriKeys_cwbopaoc.IDS_NO, "Non"},
				{CwbMriKeys_cwbopaoc.IDS_NOACCESS_PW, "Le mot de passe d'acc\u00E8s n'a pas \u00E9t\u00E9 indiqu\u00E9.\\nIndiquez un mot de passe d'acc\u00E8s pour prot\u00E9ger l'ID et le mot de passe de l'unit\u00E9 des outils de maintenance."},
				{CwbMriKeys_cwbopaoc.IDS_NOCOLUMN_MOVE, "La colonne de connexion ne peut pas \u00EAtre d\u00E9plac\u00E9e ou masqu\u00E9e."},
				{CwbMriKeys_cwbopaoc.IDS_NOT_AVAILABLE, "Non disponible"},
				{CwbMriKeys_cwbopaoc.IDS_SUBNETINVCHAR, "Le masque de sous-r\u00E9seau contient un ou plusieurs caract\u00E8res incorrects."},
				{CwbMriKeys_cwbopaoc.IDS_SUBNETINVFORMAT, "L'adresse de masque de sous-r\u00E9seau est incorrecte. "
                     + "Il doit s'agir d'une s\u00E9quence de quatre nombres, comportant chacun 3 chiffres " 
                     + "au maximum, compris entre 0 et 255 et s\u00E9par\u00E9s par des points."},
				{CwbMriKeys_cwbopaoc.IDS_SUBNETNULL, "Indiquez un masque de sous-r\u00E9seau."},
				{CwbMriKeys_cwbopaoc.IDS_SYSTEM_NAME, "Indiquez un nom d'h\u00F4te de maintenance."},
                {CwbMriKeys_cwbopaoc.IDS_TERM_NEXT_CONNECT, "Les valeurs d\u00E9finies dans la bo\u00EEte de dialogue des propri\u00E9t\u00E9s ne "
                     + "seront prise en compte qu'\u00E0 la prochaine "
                     + "connexion."},
				{CwbMriKeys_cwbopaoc.IDS_UNAUTH_SESSION, "La connexion au syst\u00E8me n'est pas s\u00E9curis\u00E9e."},
				{CwbMriKeys_cwbopaoc.IDS_USER_ID_DISABLED, "L'ID utilisateur %1$s est d\u00E9sactiv\u00E9.\\nAdressez-vous \u00E0 l'administrateur syst\u00E8me."},
				{CwbMriKeys_cwbopaoc.IDS_USER_ID_INVALID, "L'ID utilisateur indiqu\u00E9 est incorrect.\\nEntrez un ID utilisateur valide."},
				{CwbMriKeys_cwbopaoc.IDS_USER_ID_LEN_INVALID, "La longueur de l'ID utilisateur sp\u00E9cifi\u00E9 est incorrecte.\\nEntrez un ID utilisateur valide."},
                {CwbMriKeys_cwbopaoc.IDS_USER_ID_PW_MISSING, "L'ID utilisateur ou le mot de passe est manquant. Entrez un ID "
                     + "utilisateur et un mot de passe corrects."},
                {CwbMriKeys_cwbopaoc.IDS_USER_ID_UNKNOWN, "L'ID utilisateur indiqu\u00E9 est inconnu.\\nEntrez un ID utilisateur valide."},
                {CwbMriKeys_cwbopaoc.IDS_USER_NOT_AUTHORIZED, "L'utilisateur %1$s n'est pas autoris\u00E9 \u00E0 effectuer cette op\u00E9ration."},
                {CwbMriKeys_cwbopaoc.IDS_CURRENT_ACCESS_PASSWORD_BAD, "Le mot de passe d'acc\u00E8s en cours indiqu\u00E9 est incorrect."
                     + "\\nEntrez le mot de passe d'acc\u00E8s valide."},
                {CwbMriKeys_cwbopaoc.IDS_DELETE_CONFIG, "Voulez-vous vraiment supprimer la configuration pour %1$s ?"},
                {CwbMriKeys_cwbopaoc.IDS_DELETE_SRC_FILE, "Voulez-vous vraiment supprimer le fichier historique SRC pour la configuration %1$s?"},
                {CwbMriKeys_cwbopaoc.IDS_DELETE_SRC_UNABLE, "Le fichier historique SRC %1$s est introuvable ou ne peut pas \u00EAtre supprim\u00E9."},
                {CwbMriKeys_cwbopaoc.IDS_DEVICE_DISABLED_ERR, "Votre ID unit\u00E9 d'outils de maintenance %1$s est d\u00E9sactiv\u00E9."},
                {CwbMriKeys_cwbopaoc.IDS_DEVICE_NOT_FOUND_ERR, "L'ID unit\u00E9 d'outils de maintenance %1$s est introuvable sur "
                     + "le syst\u00E8me %2$s."},
				{CwbMriKeys_cwbopaoc.IDR_MAINFRAME, "IBM i Operations Console"},
				{CwbMriKeys_cwbopaoc.ID_MENU_PROPERTIES, "Modifie la configuration d'une connexion Operations Console.\\nPropri\u00E9t\u00E9s"},
				{CwbMriKeys_cwbopaoc.ID_SINGLE_SIGNON, "Essaye d'utiliser le mot de passe d'acc\u00E8s et le mot de passe des outils DST pour toutes les connexions s\u00E9lectionn\u00E9es."},
                {CwbMriKeys_cwbopaoc.ID_SRC_HISTORY, "Affiche l'historique des codes SRC"},
                {CwbMriKeys_cwbopaoc.ID_WARNINGS_PROMPT, "Affiche des messages d'avertissement et de confirmation"},
                {CwbMriKeys_cwbopaoc.ID_SRC_DELETE, "Mise \u00E0 blanc du fichier historique de codes SRC pour cette configuration"},
				{CwbMriKeys_cwbopaoc.ID_ALL_SRC_HISTORY, "Affichage de l'historique de tous les codes SRC depuis l'IPL initial."},
				{CwbMriKeys_cwbopaoc.ID_EXPAND_DBLCLK, "En cliquant deux fois sur une configuration, vous d\u00E9velopperez la vue."},
				{CwbMriKeys_cwbopaoc.ID_CONNECT_DBLCLK, "En cliquant deux fois sur une configuration, vous tenterez d'\u00E9tablir une connexion."},
				{CwbMriKeys_cwbopaoc.ID_SHOWALLCONFIGS, "Les configurations masqu\u00E9es seront affich\u00E9es."},
				{CwbMriKeys_cwbopaoc.IDS_USE_SINGLE_SIGNON, "Utilisation de la connexion unique"},
				{CwbMriKeys_cwbopaoc.IDS_WELCOME, "Bienvenue"},
                {CwbMriKeys_cwbopaoc.IDS_YES, "Oui"},
				{CwbMriKeys_cwbopaoc.IDR_HIDECOL_H, "Masquage de cette colonne"},
		};

	/**
	 * ListResourceBundle calls this method to get its key and value pairs. It does so once per
	 * bundle instance, when the first key is looked up or the keys are listed. That is why the
	 * table must be complete by the time the constructor finishes.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the field itself rather than a copy. The library copies the pairs into its own
		// map on first use, so any change made to m_contents after that load would not show up in
		// lookups on this instance. Because the array and its rows are shared and writable, code
		// outside the bundle that gets hold of the result must treat it as read-only if two
		// lookups are to agree. The table is built once per instance when the field is
		// initialized, and ResourceBundle.getBundle normally caches the instance it creates, so
		// repeated lookups do not rebuild the strings.
		return m_contents;
	}
}
