/*
 * Supplies French display text for a control-panel style settings dialog as a Java resource
 * bundle: a fixed table pairs each key constant from CwbMriKeys_ca400cpl with its translated
 * string, and the inherited ListResourceBundle machinery answers lookups from that table. The
 * standard ResourceBundle.getBundle picks this class for a French locale because of the "_fr"
 * suffix on the family name. The library calls getContents lazily on the first lookup or key
 * enumeration and builds an internal map from the returned rows, so the table is read once and
 * shared by every later call. Keys that this table lacks fall through to the parent bundle in the
 * locale chain, and getString throws MissingResourceException if no bundle in the chain supplies
 * them.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the only member a subclass must provide is getContents;
 * handleGetObject and getKeys come from the superclass and work over the map built from that
 * table.
 */
@Copyright_fr("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca400cpl_fr extends ListResourceBundle
{
	private final Object[][] m_contents = { { CwbMriKeys_ca400cpl.IDS_SRVTAB, "Service" },
			{ CwbMriKeys_ca400cpl.IDS_GENERAL, "G\u00e9n\u00e9ralit\u00e9s" },
			{ CwbMriKeys_ca400cpl.IDS_HISTLOG, "Historique du syst\u00e8me" },
			{ CwbMriKeys_ca400cpl.IDS_DATATRACE, "Trace d\u00e9taill\u00e9e" },
			{ CwbMriKeys_ca400cpl.IDS_TRACEFILE, "Fichier de trace d\u00e9taill\u00e9e" },
			{ CwbMriKeys_ca400cpl.IDS_BROWSE, "Survol..." },
			{ CwbMriKeys_ca400cpl.IDS_SETHIST, "Propri\u00e9t\u00e9s de l'historique du syst\u00e8me" },
			{ CwbMriKeys_ca400cpl.IDS_SETTRACE, "Propri\u00e9t\u00e9s de fonction de trace d\u00e9taill\u00e9e" },
			{ CwbMriKeys_ca400cpl.IDS_CPCAPTION, "Panneau de commande" },
			{ CwbMriKeys_ca400cpl.IDS_CA400NAME, "Propri\u00e9t\u00e9s d'IBM i Access for Windows" },
			{ CwbMriKeys_ca400cpl.IDS_CA400DESC, "IBM i Access for Windows" },
			{ CwbMriKeys_ca400cpl.IDS_VERSION, "Version" }, { CwbMriKeys_ca400cpl.IDS_RELEASE, "Edition" },
			{ CwbMriKeys_ca400cpl.IDS_MODLEVEL, "Niveau de modification" },
			{ CwbMriKeys_ca400cpl.IDS_ENTRACE, "Trace de point d'entr\u00e9e" },
			{ CwbMriKeys_ca400cpl.IDS_SETENTRACE, "Propri\u00e9t\u00e9s de fonction de trace de point d'entr\u00e9e" },
			{ CwbMriKeys_ca400cpl.IDS_NLS, "Langue" }, { CwbMriKeys_ca400cpl.IDS_CHGLANG, "Changement de langue" },
			{ CwbMriKeys_ca400cpl.IDS_ENTFILE, "Fichier de trace de point d'entr\u00e9e" },
			{ CwbMriKeys_ca400cpl.IDS_RMTCMD, "Commande \u00e0 distance entrante" },
			{ CwbMriKeys_ca400cpl.IDS_ADDUSRTITLE, "Ajout d'utilisateur autoris\u00e9" },
			{ CwbMriKeys_ca400cpl.IDS_CHGPWTITLE, "Modification de mot de passe" },
			{ CwbMriKeys_ca400cpl.IDS_SERVICELEVEL, "Niveau de maintenance" },
			{ CwbMriKeys_ca400cpl.IDS_CADEV, "D\u00e9veloppeurs de IBM i Access" },
			{ CwbMriKeys_ca400cpl.IDS_CAWRITE, "Editeurs de IBM i Access" },
			{ CwbMriKeys_ca400cpl.IDS_CAART, "Artistes de IBM i Access" },
			{ CwbMriKeys_ca400cpl.IDS_CATEST, "Testeurs de IBM i Access" },
			{ CwbMriKeys_ca400cpl.IDS_CAADM, "Administrateurs de IBM i Access" },
			{ CwbMriKeys_ca400cpl.IDS_LOG, "Type" }, { CwbMriKeys_ca400cpl.IDS_SYSTEM, "system" },
			{ CwbMriKeys_ca400cpl.IDS_UID, "ID utilisateur" },
			{ CwbMriKeys_ca400cpl.IDS_AUTOSTART, "D\u00e9marrage automatique" },
			{ CwbMriKeys_ca400cpl.IDS_CACHEERR, "Acc\u00e8s \u00e0 la m\u00e9moire cache de mot de passe impossible." },
			{ CwbMriKeys_ca400cpl.IDS_ENTRYDEF, "Entr\u00e9e d\u00e9j\u00e0 d\u00e9finie." },
			{ CwbMriKeys_ca400cpl.IDS_PWMATCH, "Les mots de passe indiqu\u00e9s sont diff\u00e9rents." },
			{ CwbMriKeys_ca400cpl.IDS_OTHERTAB, "Autre(s)" }, { CwbMriKeys_ca400cpl.IDS_SRVFILE, "Type" },
			{ CwbMriKeys_ca400cpl.IDS_PASSWORDSTAB, "Mots de passe" },
			{ CwbMriKeys_ca400cpl.IDS_AS400CONN, "Connexion IBM i" },
			{ CwbMriKeys_ca400cpl.IDS_DFTUSER, "Utilisateur par d\u00e9faut" },
			{ CwbMriKeys_ca400cpl.IDS_NONE, "Aucun" },
			{ CwbMriKeys_ca400cpl.IDS_LOGTRCTAB, "Outils de diagnostic" },
			{ CwbMriKeys_ca400cpl.IDS_SELECT_DIR, "S\u00e9lectionnez un r\u00e9pertoire" },
			{ CwbMriKeys_ca400cpl.IDS_DEFAULT, "D\u00e9faut" },
			{ CwbMriKeys_ca400cpl.IDS_CP_ERROR_TEXT,
					"Une valeur de substitution de conversion de caract\u00e8res est erron\u00e9e.  Valeurs valides\\n\\n-  Mise \u00e0 blanc admise\\n\\n-  6 caract\u00e8res num\u00e9riques maximum\\n\\n-  Peut prendre la valeur" },
			{ CwbMriKeys_ca400cpl.IDS_MSG_NO_FILTER,
					"Vous avez choisi le tri par composants sans d\u00e9finir le filtre \u00e0 utiliser. D\u00e9finissez celui-ci en cliquant sur le bouton D\u00e9finition du filtre avant de fermer cette bo\u00eete dialogue." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_EVERY_TIME, "A chaque fois" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_NEVER, "N'expire jamais" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_YES, "&Oui" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_NO, "&Non" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_PERIODICALLY, "P\u00e9riodiquement" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_INVALID_DATE, "Une date incorrecte a \u00e9t\u00e9 entr\u00e9e." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_ERROR_UPD_MRI,
					"Une erreur s'est produite lors de la mise \u00e0 jour du fichier MRI du pilote d'imprimante pour la langue indiqu\u00e9e." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_ENCRYPTION_40_BIT, "40 bits" },
			{ CwbMriKeys_ca400cpl.IDS_ENCRYPTION_56_BIT, "56 bits" },
			{ CwbMriKeys_ca400cpl.IDS_ENCRYPTION_128_BIT, "128 bits" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_KEYDB_FILE, "Fichier base de donn\u00e9es de cl\u00e9s" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_MSG_NOT_KEYDB,
					"Vous avez indiqu\u00e9 un fichier qui n'est pas un fichier base de donn\u00e9es de cl\u00e9s. Les bases de donn\u00e9es de cl\u00e9s doivent avoir l'extension de fichier .KDB." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_SSLTAB, "Connexions s\u00e9curis\u00e9es" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_MSG_KEYDB_TOO_LONG,
					"Le nom de fichier base de donn\u00e9es de cl\u00e9s indiqu\u00e9 est trop long." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_CMDMODE_NEW, "Nouvelle console" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_CMDMODE_NORMAL, "Normale" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_CMDMODE_DETACHED, "D\u00e9connect\u00e9" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_PC5250, "PC5250" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_BLANK_PATH,
					"Le chemin indiqu\u00e9 ne contient que des espaces. Entrez un chemin, utilisez le bouton Survol ou s\u00e9lectionnez une autre option." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_ADMINTAB, "Syst\u00e8me d'administration" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_ADD_SYSTEM_AND_USER, "Ajout de syst\u00e8me et d'utilisateur" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_USERID_SYSTEM_REQUIRED,
					"Vous devez indiquer un nom de syst\u00e8me et d'utilisateur." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_UNABLE_TO_CONTACT_SYSTEM, "Impossible de contacter le syst\u00e8me indiqu\u00e9." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_CONNECT_WAS_INVALID,
					"Le nom de syst\u00e8me et d'utilisateur indiqu\u00e9 ne peut pas \u00eatre utilis\u00e9." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_NOT_ADMIN_SERVER, "Le syst\u00e8me sp\u00e9cifi\u00e9 n'est pas un syst\u00e8me d'administration." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_USER, "Utilisateur" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_NO_ADMIN_SPECIFIED, "Aucun syst\u00e8me d'administration en cours" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_EVERY_CLIENT_SESSION, "A chaque session client" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_CANT_REMOVE_ADMIN,
					"Le profil d'administration en cours ne peut pas \u00eatre enlev\u00e9." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_CHANGED,
					"Les param\u00e8tres du syst\u00e8me d'administration ont \u00e9t\u00e9 modifi\u00e9s sur votre PC. Vous devez fermer toutes les applications actives, puis les red\u00e9marrer afin que ces nouveaux param\u00e8tres soient pris en compte." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_NO_CHANGE, "Aucun param\u00e8tre modifi\u00e9 n'a \u00e9t\u00e9 d\u00e9tect\u00e9." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_COMPLETE,
					"Les param\u00e8tres de syst\u00e8me d'administration ont \u00e9t\u00e9 recherch\u00e9s sur votre PC. Vous devez fermer, puis red\u00e9marrer toutes les applications actives afin que les param\u00e8tres modifi\u00e9s soient pris en compte." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_SYSTEM, "Le syst\u00e8me n'est pas un syst\u00e8me d'administration." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_USER, "L'utilisateur n'est pas administr\u00e9 par ce syst\u00e8me." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_USER_PROFILE_DOES_NOT_EXIST, "L'utilisateur n'existe pas sur ce syst\u00e8me." }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_PROMPT, "Demander avant de proc\u00e9der \u00e0 la migration" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_AUTO, "Migration automatique" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_DONOT, "Ne pas proc\u00e9der \u00e0 la migration" }, //$NON-NLS-1$
			{ CwbMriKeys_ca400cpl.IDS_FIPS_CHG_REQ_REBOOT,
					"Le param\u00e8tre Conformit\u00e9 \u00e0 la sp\u00e9cification FIPS a \u00e9t\u00e9 modifi\u00e9. Windows doit \u00eatre arr\u00eat\u00e9 puis red\u00e9marr\u00e9 pour que ce param\u00e8tre soit pris en compte." }, //$NON-NLS-1$
																							};

	/**
	 * ListResourceBundle calls this method when it first needs the lookup map rather than on every
	 * getString, so anything this method does runs at most once for each loaded bundle instance.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the field itself rather than a copy, so a caller holding the result shares the
		// same array. Because the superclass builds its lookup map from these rows only once,
		// changing the array after the first lookup would not change the strings that lookups
		// return.
		return m_contents;
	}
}
