/*
 * Supplies French display text for dialogs, toolbars, list windows, status lines and error
 * messages, each looked up by a key constant from CwbMriKeys_ehnsomri. The one class is a
 * ListResourceBundle. ResourceBundle.getBundle can pick it for French locales by its _fr suffix on
 * the base name and create it through its implicit public no-argument constructor. The base class
 * then calls getContents and builds its key lookup from the returned rows. Some values hold
 * java.util.Formatter positional placeholders such as %1$s for callers to fill in. A key absent
 * here is resolved through the parent bundle chain, as for any locale bundle.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ehnsomri;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the key/value table, and adds no behavior apart from handing that table to
 * the base class. The class must stay public, keep its public no-argument constructor and keep its
 * name. Class-based bundles are created reflectively from the base name plus the locale suffix, so
 * a renamed class or an unreachable constructor leaves the French lookup unable to create this
 * bundle. The annotation above takes only a single string argument built by concatenation. The
 * bundle's lookup behavior does not read that argument.
 */
@Copyright_fr
(
	"Licensed Materials - Property of IBM\n" +
	"5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.\n"
)

public class CwbmResource_ehnsomri_fr extends ListResourceBundle
{
	// Returns the field itself, not a copy, so a caller that changes the returned array changes
	// this instance's table. ListResourceBundle reads the rows once, on the first handleGetObject
	// or getKeys call. It puts each row's first element, cast to String, as the key and the second
	// as the value into a hash map, and later lookups use only that map. A null key or value
	// throws NullPointerException during that load, and a non-String key throws
	// ClassCastException. If a key appears twice, the later row wins: rows {K, "A"} then {K, "B"}
	// make getString(K) return "B".
	@Override
	public Object[][] getContents() { return m_contents; }

	// Is an instance field initialized during construction, so it is already set whenever
	// getContents runs on a constructed bundle. Each row must have at least two elements, because
	// the base class reads indexes 0 and 1; only duplicate keys make row order matter. The \\n
	// sequences in these literals compile to a backslash followed by n, not a line break, so any
	// line break must come from the code that displays the text. With Formatter syntax,
	// String.format on SUB_HOLD_RESULT's text with 3 and 5 gives "3 / 5 suspendu(s)", and
	// IDS_LISTSIZE's text with 1, 50 and 120 gives "Eléments 1 - 50 / 120".
	private final Object[][] m_contents =
	{
		// DLGDSPMSG
		{CwbMriKeys_ehnsomri.DISPLAYMESSAGES_CAPTION,			"Affichage des messages"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGDSPMSG_LISTTEXT,			"Messages renvoyés par la fonction :"},		//$NON-NLS-1$

		// PRTDLG
		{CwbMriKeys_ehnsomri.IDC_PRTDLGHEAD_JOBNAME,			"Nom d'imprimante"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_PRTDLGHEAD_DESCRIPTION,		"Description"},								//$NON-NLS-1$

		// FINDDLG
		{CwbMriKeys_ehnsomri.FINDDLG_CAPTION,					"Recherche d'objets"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FINDDLG_SEARCH,				"Rechercher"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FINDDLG_SEARCHFOR,				"Recherche"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FINDDLG_RESULTS,				"Résultats de la recherche"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FINDDLG_OBJECT,				"Objet"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FINDDLG_LIBRARY,				"Bibliothèque"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FINDDLG_LISTTEXT,				"Choisissez un élément :"},					//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDC_FINDOBJECT_LIBRARY,			"Bibliothèque"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FINDOBJECT_OBJNAME,			"Nom d'objet"},								//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_PD,				"Recherche de définitions de pages"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_PD,			"Définition de page"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_FD,				"Recherche de définitions de format de papier"},
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_FD,			"Définition d'imprimé"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_OBJECT,			"Recherche d'objets"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_OBJECT,		"Objet"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_WORKSTATION,		"Recherche de postes de travail"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_WORKSTATION,	"Postes de travail"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_OUTQ,			"Recherche de files d'attente en sortie"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_OUTQ,			"File d'attente en sortie"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_JOBQ,			"Recherche de files d'attente de travaux"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_JOBQ,			"File d'attente de travaux"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_OVL,				"Recherche de fonds de page"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_OVL,			"Fond de page"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_TBL,				"Recherche de tables"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_TBL,			"Table"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_MSGQ,			"Recherche de files de messages"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_MSGQ,			"File d'attente des messages"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_TITLE_USRPRF,			"Recherche d'utilisateurs"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDDLG_OBJTYPE_USRPRF,		"Profil utilisateur"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_NO_OBJECTS_FOUND,				"Aucun objet n'a été trouvé"},				//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDS_LIBRARYLIST,					"Utiliser la liste de bibliothèques"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_ALLLIBRARIES,					"Toutes les bibliothèques"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_CURRENTLIBRARY,				"Utiliser la bibliothèque en cours"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_ALLUSERLIBS,					"Toutes les biblio utilisateur"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_ALLLIBL,						"Partie utilisateur de la liste des bibliothèques"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_ALL,							"Tous les objets"},							//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDS_DLGFIND_INVALIDLIBNAME,		"Le nom de bibliothèque indiqué est incorrect."}, //$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDS_FIND_PD,						"Choisissez une définition de page :"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_PDS,						"Choisissez une ou plusieurs définitions de page :"},
		{CwbMriKeys_ehnsomri.IDS_FIND_FD,						"Choisissez une définition de format de papier :"},
		{CwbMriKeys_ehnsomri.IDS_FIND_FDS,						"Choisissez une ou plusieurs définitions de format de papier :"},
		{CwbMriKeys_ehnsomri.IDS_FIND_OBJECT,					"Choisissez un objet :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_OBJECTS,					"Choisissez un ou plusieurs objets :"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_USRPRF,					"Choisissez un profil utilisateur :"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_USRPRFS,					"Choisissez un ou plusieurs utilisateurs :"},
		{CwbMriKeys_ehnsomri.IDS_FIND_OUTQ,						"Choisissez une file en sortie :"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_OUTQS,					"Choisissez une ou plusieurs files en sortie :"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_MSGQ,						"Choisissez une file de messages :"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_MSGQS,					"Choisissez une ou plusieurs files de messages :"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_JOBQ,						"Choisissez une file de travaux :"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_JOBQS,					"Choisissez une ou plusieurs files de travaux :"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_OVL,						"Choisissez un fond de page :"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_OVLS,						"Choisissez un ou plusieurs fonds de page :"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_TBL,						"Choisissez une table :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_TBLS,						"Choisissez une ou plusieurs tables :"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_PRT,						"Choisissez une imprimante :"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_PRTS,						"Choisissez une ou plusieurs imprimantes :"},
		{CwbMriKeys_ehnsomri.IDS_FIND_WRKSTN,					"Choisissez un poste de travail :"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FIND_WRKSTNS,					"Choisissez un ou plusieurs postes de travail :"}, //$NON-NLS-1$

		// MSGDLTDTL
		{CwbMriKeys_ehnsomri.MSGDETAILS_CAPTION,				"Informations détaillées sur le message"},
		{CwbMriKeys_ehnsomri.IDC_DLGMSGDTL_MSGID_STATIC,		"ID message"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGMSGDTL_DATETIME_STATIC,		"Date et heure d'envoi"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGMSGDTL_MSGDTL,				"Message :"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGMSGDTL2_MSGDTL,				"Aide sur le message :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.MSGDETAILS2_CAPTION,				"Complément d'informations sur le message"}, //$NON-NLS-1$

		// MSGCOMN
		{CwbMriKeys_ehnsomri.IDS_UNABLETOCREATEDIALOG,			"Impossible de créer la boîte de dialogue"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_UNKNOWNERROR,					"Erreur inconnue"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGMSG_NOSECONDLEVELTEXT,		"-- Aucune --"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGMSG_NOTAVAILABLE,			"Non disponible"},							//$NON-NLS-1$

		// MSGDLTDLG
		{CwbMriKeys_ehnsomri.MSGDLT_CAPTION,					"Confirmation de suppression"},
		{CwbMriKeys_ehnsomri.IDC_DLGDLTMSG_LISTTEXT,			"Messages à supprimer :"},					//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDC_DLGCOMMSG_USER,				"Emetteur"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGCOMMSG_DATETIME,			"Date/heure"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGCOMMSG_TEXT,				"Texte"},									//$NON-NLS-1$

		// STDRPYMSG
		{CwbMriKeys_ehnsomri.STDRPYMSG_CAPTION,					"Réponse"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_FROM,			"De"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_MSGID,		"ID message"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_DATE,			"Date d'envoi"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_TIME,			"Heure d'envoi"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_MSGTEXT,		"Message :"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRPYMSG_STATIC_REPLY,		"Réponse :"},								//$NON-NLS-1$

		// CMNDLG
		{CwbMriKeys_ehnsomri.IDS_DLG_LIBL,						"Liste des bibliothèques"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLG_ALL,						"Droits absolus"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLG_ALLLIB,					"Toutes les bibliothèques"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLG_CURLIB,					"Bibliothèque en cours"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLG_USERLIBL,					"Partie utilisateur de la liste des bibliothèques"},//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLG_ALLUSER,					"Toutes les bibliothèques utilisateur"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_ALLPRT,					"Toutes les imprimantes"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_SYSVAL,					"Imprimante système"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_OUTQNAME,				"Valeur par défaut imprimante"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_MSGQDEVD,				"Valeur par défaut imprimante"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_MSGQREQS,				"Valeur par défaut utilisateur"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_ALLFORMS,				"Droits absolus"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_ALLFORMSG,				"Tous, classés par type"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_STANDARD,				"Standard"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INQMSG,					"Message d'interrogation"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INFOMSG,				"Message d'information"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_NOMSG,					"Aucun message"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_MSG,					"Message d'information et d'interrogation"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_SEPS,					"Valeur défaut fichier"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_DRAWERFILE,				"Valeur défaut fichier"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_DRAWERDEVD,				"Valeur par défaut unité"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_YES,					"Oui"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_NO,						"Non"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_NORDYF,					"Après impression de tous les fichiers"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_FILEEND,				"Après impression fich en cours"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_FILE,					"Valeur défaut fichier"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_WTR,					"Valeur par défaut éditeur"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_FIRST,					"Premier fichier uniquement"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_NONE,					"Premier fichier disponible"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_LAST,					"Dernier fichier"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_ONLY,					"Unique"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_BEGIN,					"Page de début par défaut"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_UNAVAILABLE,		"Non disponible"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_POWEREDOFFNA,		"Hors tension ou pas encore disponible"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_STOPPED,			"Arrêté"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_MSGWAITING,			"Message en attente"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_HELD,				"Suspendu"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_STOPPENDING,		"Arrêt (en instance)"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_HOLDPENDING,		"Suspension (en instance)"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_WAITFORPRINTER,		"En attente d'imprimante"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_WAITTOSTART,		"En attente de démarrage"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_PRINTING,			"Impression"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_WAITFORPO,			"En attente de sortie imprimante"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_CONNECTPENDING,		"En instance de connexion"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_POWEREDOFF,			"Mis hors tension"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_UNUSABLE,			"Inutilisable"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_BEINGSERVICED,		"En cours de maintenance"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FINDPRTDLG_UNKNOWN,			"Inconnu"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGSPLF_ONESPLF,				"Vous devez sélectionner au moins une sortie imprimante."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDOUTQNAME,		"Le nom de file en sortie indiqué est incorrect."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDOUTQLIB,		"Le nom de bibliothèque de file en sortie indiqué est incorrect."},//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGSPLF_ONEUSER,				"Vous devez indiquer au moins un utilisateur."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDUSERNAME,		"Le nom d'utilisateur indiqué est incorrect."},//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDSYSNAME,		"Le nom de système indiqué est incorrect."},//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDPRTNAME,		"Le nom d'imprimante indiqué est incorrect."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGSPLF_ONEPRINTER,			"Vous devez sélectionner une imprimante."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGSPLF_INVALIDVMCLASS,		"Classe VM incorrecte."},					//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDS_ERROR_RETRIEVING_MSG,			"Une erreur s'est produite lors de l'extraction des informations de message du système"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_ERROR_SENDING_REPLYMSG,		"Une erreur s'est produite lors de l'envoi d'un message de réponse"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_ERROR_INVALID_REPLY,			"La réponse indiquée est incorrecte"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGFIND_ATLEASTONE,			"Vous devez sélectionner au moins un élément"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGMSG_ONEMSG,					"Vous devez sélectionner au moins un message."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGFIND_TOOMANY,				"Nombre de sélections trop élevé. \\n\\nLe nombre maximal de sélections autorisées est %1$s."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FINDOBJECT_TOOLONG_LIBRARY,	"Nom de bibliothèque trop long. Vous pouvez entrer dix caractères au maximum."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FINDOBJECT_TOOLONG_OBJNAME,	"Nom d'objet trop long. Vous pouvez entrer dix caractères au maximum."}, //$NON-NLS-1$

		// JOBUTIL
		{CwbMriKeys_ehnsomri.IDC_JOBLOG,						"Historique du travail"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DETAILS,						"Détails"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DELETE,						"Supprimer"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_RESTART,						"OK"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_RELEASE,						"OK"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_START,							"OK"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STOP,							"OK"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PRTFIND_CAPTION,					"Recherche d'imprimantes"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGFINDSPLF_PRINTER,			"Imprimante "},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGFINDSPLF_STATUS,			"Etat"},									//$NON-NLS-1$

		// SPLFDLGS
		{CwbMriKeys_ehnsomri.SPLFDLGDLT_CAPTION,				"Confirmation de suppression"},
		{CwbMriKeys_ehnsomri.IDC_DLGDLTSPLF_LISTTEXT,			"Sortie imprimante à supprimer :"},

		{CwbMriKeys_ehnsomri.SPLFDLGSEND_CAPTION,				"Envoi"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_LISTTEXT,			"Sortie imprimante à envoyer :"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_SENDTO,			"Envoi à :"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_USERNAME,			"Nom d'utilisateur"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_SYSTEMNAME,		"Nom de système"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_RCDONLY,			"Données d'enregistrement uniquement"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_ALLDATA,			"Toutes les données"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_RCDFORMAT,			"Format d'enregistrement :"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_LISTSYSTEM,		"system"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLF_LISTUSER,			"Utilisateur"},								//$NON-NLS-1$

		// IDC_L
		{CwbMriKeys_ehnsomri.IDC_OK,							"OK"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_CANCEL,						"Annuler"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_HELP,							"Aide"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_ADD,							"Ajouter"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_SEND,							"OK"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_REMOVE,						"Supprimer"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_ADVANCED,						"Options avancées..."},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FIND,							"Survol..."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FINDSIMPLE,					"Survol..."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_HOLD,							"OK"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_MOVE,							"OK"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_REPLY,							"Réponse"},
		{CwbMriKeys_ehnsomri.IDC_DISCONNECT,					"Déconnexion"},

		// SPLFADV
		{CwbMriKeys_ehnsomri.SPLFDLGHOLD_CAPTION,				"Suspension"},
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_IMMED,				"Immédiate"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_PAGEEND,			"En fin de page"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_LISTTEXT,			"Sortie imprimante à suspendre :"},
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDSPLF_WHENTOHOLD,		"Suspension de la sortie :"},
		{CwbMriKeys_ehnsomri.IDC_DLGCOMSPLF_USERDATA,			"Données utilisateur"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGCOMSPLF_USER,				"Utilisateur"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGCOMSPLF_FILENAME,			"Nom de la sortie"},						//$NON-NLS-1$

		// SPLFMOV
		{CwbMriKeys_ehnsomri.SPLFDLGMOVE_CAPTION,				"Déplacement"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_PRINTER,			"Imprimante"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_OUTPUTQUEUE,		"File d'attente en sortie"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_LISTTEXT,			"Sortie imprimante à déplacer :"},
		{CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_LIBRARY,			"Bibliothèque"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGMOVESPLF_MOVETO,			"Destination de la sortie :"},

		// SPLFS2
		{CwbMriKeys_ehnsomri.SPLFSENDADVANCED_CAPTION,			"Envoi - Options avancées"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_SENDPRIORITY,	"Priorité d'envoi :"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_SP_NORMAL,		"Normale"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_SP_HIGH,		"Elevée"},
		{CwbMriKeys_ehnsomri.IDC_DLGSENDSPLFADV_VMCLASS,		"Classe VM/MVS"},

		// JOBS11
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_CNTRLD,					"Contrôlé"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_IMMED,					"Immédiate"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_YES,					"Oui"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_NO,						"Non"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_SAME,					"Identiques"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_NOMAX,					"Aucun maximum"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_NONE,					"Aucun"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_GROUPJOB,				"Travail de groupe"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_ALL,					"Droits absolus"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_JOBDLGHEAD_JOBNAME,			"Nom du travail"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_JOBDLGHEAD_USER,				"Utilisateur"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_JOBDLGHEAD_TYPE,				"Type"},					//$NON-NLS-1$

		// JOBSDLGS
		{CwbMriKeys_ehnsomri.JOBDLGDISC_CAPTION,				"Déconnexion"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_KJL_YES,			"Oui"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_KJL_NO,				"Non"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_DCL_DEFAULT,		"Valeur par défaut poste de travail"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_DCL_YES,			"Oui"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGDISCJOB_DCL_NO,				"Non"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGJOBDISC_LISTTEXT,			"Travaux à déconnecter :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_JOGDLGDISC_KEEPGROUP,			"Conserver l'historique des travaux"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_JOBDLGDISC_DROPGROUP,			"Couper la ligne de transmission"},			//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.JOBDLGHOLD_CAPTION,				"Suspension"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDJOB_HPO_YES,			"Oui"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDJOB_HPO_NO,				"Non"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGJOBHOLD_LISTTEXT,			"Travaux à suspendre :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_JOBDLGHOLD_HOLDGROUP,			"Suspendre les sorties imprimante des travaux choisis"}, //$NON-NLS-1$

		{CwbMriKeys_ehnsomri.JOBDLGEND_CAPTION,					"Confirmation de suppression/d'arrêt"},
		{CwbMriKeys_ehnsomri.IDC_DLGJOBEND_LISTTEXT,			"Travaux à arrêter :"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGENDJOB_HOW,					"Type d'arrêt"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGENDJOB_DELAY,				"Délai (en secondes)"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGENDJOB_DELETE,				"Suppression de la sortie imprimante"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGENDJOB_MAX,					"Nombre maximal de postes associés dans l'historique du travail"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGENDJOB_ADDITIONAL,			"Autres travaux interactifs"},				//$NON-NLS-1$

		// JOBSMOV
		{CwbMriKeys_ehnsomri.JOBDLGMOVE_CAPTION,				"Déplacement"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGJOBMOVE_LISTTEXT,			"Travaux à déplacer :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_JOBDLGMOVE_JOBGROUP,			"File d'attente de travaux"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGMOVEJOB_NAME,				"Nom"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGMOVEJOB_LIBRARY,			"Bibliothèque"},							//$NON-NLS-1$

		// JOBSM
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_ONEJOB,					"Vous devez sélectionner au moins un travail."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDDELAYTIME,		"Le délai indiqué est incorrect. Les valeurs admises sont comprises entre 1 et 999 999 secondes. "}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDMAXLOGCOMBO,		"La valeur indiquée pour le nombre maximal de postes d'historique est incorrecte. Les valeurs admises sont comprises entre zéro et 2147483647."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDJOBQNAME,		"Le nom de file de travaux indiqué n'est pas un nom i5/OS correct"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGJOB_INVALIDJOBQLIB,			"Le nom de bibliothèque de file de travaux indiqué n'est pas un nom i5/OS correct"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_ONEPRT,					"Vous devez sélectionner au moins une imprimante."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDPAGENUMBER,		"Le numéro de page indiqué est incorrect."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDPRINTER,			"Le nom d'imprimante indiqué n'est pas un nom i5/OS correct"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDMSGQNAME,		"Le nom de file de messages indiqué n'est pas un nom i5/OS correct"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDMSGQLIB,			"Le nom de bibliothèque de file de messages indiqué n'est pas un nom i5/OS correct"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDFORMTYPE,		"Le type de format de papier indiqué n'est pas un nom i5/OS correct"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDWRITERNAME,		"Le nom d'éditeur indiqué n'est pas un nom i5/OS correct"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDSPLF,			"Le nom de fichier indiqué n'est pas un nom i5/OS correct"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDJOBNAME,			"Le nom de travail indiqué n'est pas un nom i5/OS correct"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDUSERNAME,		"Le nom d'utilisateur indiqué n'est pas un nom i5/OS correct"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDJOBNUMBER,		"Le numéro de travail indiqué est incorrect."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_DLGPRT_INVALIDSPLFNUM,			"Le numéro de fichier indiqué est incorrect."}, //$NON-NLS-1$

		// COLDLG
		{CwbMriKeys_ehnsomri.TXT_COLUMN2,						"Colonnes à afficher :"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.TXT_COLSORT1,						"Zones disponibles pour le tri :"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.TXT_COLSORT2,						"Tri sur :"},											//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.DLGCOLUMNS_CAPTION,				"Colonnes"},													//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.DLGSORT_CAPTION,					"Tri"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.ID_OK,								"OK"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.ID_SORT,							"Tri"},													//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.ID_CANCEL,							"Annuler"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.ID_HELP,							"Aide"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.ID_ADDBEFORE,						"Ajouter avant -->"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.ID_ADDAFTER,						"Ajouter après -->"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.ID_REMOVE,							"Supprimer <--"},											//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.TXT_COLUMN1,						"Colonnes disponibles pour l'affichage :"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PRTDLGSTOP_CAPTION,				"Arrêter"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_WTE_CTRLD,			"Après l'exemplaire en cours"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_WTE_IMMED,			"Immédiate"},	                                            //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_WTE_PAGEEND,		"En fin de page "},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGSTOPPRT_LISTTEXT,			"Imprimantes à arrêter :"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_PRTDLGSTOP_STOPGROUP,			"Arrêt de l'impression :"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_PRTDLGHEAD_PRTNAME,			"Imprimante"},												//$NON-NLS-1$

		// PRTSTRT
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_MSGOPT,			"Notification type format papier :"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_FILESEPS,		"Nombre d'intercalaires :"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_DRAWERSEPS,		"Tiroir d'intercalaires :"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STRPRT_PRTFIND,				"Survol..."},												//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PRTSTART_CAPTION,					"Démarrage"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_PRINTER,			"Nom d'imprimante :"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_OUTQNAME,		"File en sortie :"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_OUTQLIB,			"Bibliothèque :"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_MSGQNAME,		"File d'attente de messages :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_MSGQLIB,			"Bibliothèque :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STRPRT_MSGQFIND,				"Survol..."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STRPRT_OUTQFIND,				"Survol..."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_FORMTYPEOPTS,	"Options de type de format de papier :"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRT_FORMTYPE,		"Type de format de papier :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_JOBNUMBER,	"Numéro :"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_SPLFNUMBER,	"Numéro de fichier :"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_STARTINGPAGE,	"Page de début :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PRTSTARTADV_CAPTION,				"Démarrage - Options avancées"},//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_WTRNAME,		"Nom de l'éditeur :"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_AUTOEND,		"Arrêt automatique de l'éditeur :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_AUTOENDOPTS,	"Options d'arrêt automatique :"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_AUTOENDWHEN,	"Quand arrêter :"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_ALLOWDIRECTPRT, "Impression directe admise :"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_ALIGNPAGE,	"Alignement format de papier :"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_SPLFNAME,		"Premier fichier à imprimer :"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_JOBNAME,		"Nom du travail :"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_STRPRTADV_USERNAME,		"Utilisateur :"},							//$NON-NLS-1$

		// PRTRESTR
		{CwbMriKeys_ehnsomri.PRTDLGRESTART_CAPTION,				"Redémarrage"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_PRTDLGRESTART_RESTARTGROUP,	"Redémarrage à la page"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_STRPAGE,		"Page de début"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_PAGEEND,		"Page de fin"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_NEXT,		"Page suivante"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRESTARTPRT_WTR_PAGENUM,		"Numéro de page"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_FILENAME,		"Nom de fichier :"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_USERNAME,		"Nom d'utilisateur :"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_NUMPAGES,		"Nombre de pages :"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_NUMCOPIES,	"Exemplaires à imprimer :"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_STATIC_DLGRLSPRT_FORMTYPE,		"Type de format de papier :"},					//$NON-NLS-1$

		// PRTHOLD
		{CwbMriKeys_ehnsomri.PRTDLGHOLD_CAPTION,				"Suspension"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_WTH_IMMED,			"Immédiate"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_WTH_ACC,			"Après l'exemplaire en cours"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_WTH_PAGEEND,		"En fin de page"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_LISTTEXT,			"Imprimantes à suspendre :"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_HOLDGROUP,			"Suspension :"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGHOLDPRT_PRTNAME,			"Nom d'imprimante"},												//$NON-NLS-1$

		// PRTREL
		{CwbMriKeys_ehnsomri.PRTDLGRELEASE_CAPTION,				"Edition"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGPRTRELEASE_LISTTEXT,		"Imprimantes à libérer :"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_PRTDLGRELEASE_RLSGROUP,		"Reprise de l'impression :"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_CURPAGE,		"A la page en cours"},               //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_BEGPAGE,		"Au début du fichier en cours"},              //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_BYPASS,		"Au début du fichier suivant"},         //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_DLGRLSPRT_WPTSP_PAGENUM,		"Au numéro de page :"},                  //$NON-NLS-1$

		// MENUS and TOOLBAR BUTTONS FOR LISTWND
		{CwbMriKeys_ehnsomri.IDSM_Exit2,						"Ferme la fenêtre"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Refresh2,						"Permet de régénérer le contenu de la fenêtre"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_SortBy2,						"Permet d'effectuer un tri sur une ou plusieurs colonnes"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Filters2,						"Permet d'afficher des critères de sélection pour le contenu de la fenêtre"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Columns2,						"Permet de sélectionner et de trier des colonnes"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Font2,						"Permet de choisir une autre police"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Status2,						"Permet d'afficher ou de masquer la zone d'information"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Toolbar2,						"Permet d'afficher ou de masquer la barre d'outils"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Info2,						"Permet d'afficher ou de masquer la barre d'état"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_File2,						"Contient les actions qui peuvent être effectuées"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_View2,						"Contient des commandes permettant de modifier le contenu des fenêtres"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Options2,						"Contient des commandes permettant de personnaliser la fenêtre en cours"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Help2,						"Contient des commandes permettant d'afficher l'aide"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_LargeIcons2,					"Affiche les éléments sous forme d'icônes agrandies"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_SmallIcons2,					"Affiche les éléments sous forme d'icônes réduites"},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_List2,						"Affiche les éléments sous forme de liste"},										//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Details2,						"Affiche des informations sur chaque élément de la fenêtre"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_TBRefresh2,					"Permet de régénérer le contenu de la fenêtre"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Contents2,					"Affiche les rubriques d'aide"},									   //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_SearchHelp2,					"Affiche l'aide générale sur la fenêtre en cours"},							  //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_Use2,							"Affiche l'aide sur l'aide"},									 //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_About2,						"Affiche les informations relatives au programme et au copyright"},			 //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_LargeIconsTT,					"Icônes agrandies"},											   //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_TemporaryDisc,				"Déconnexion temporaire..."},									   //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Delete2,						"Supprime les éléments sélectionnés."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Open2,						"Permet d'afficher le contenu d'un élément."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Release2,						"Permet de libérer les éléments sélectionnés."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Properties2,					"Affiche les propriétés des éléments sélectionnés."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_MessageWaiting2,				"Permet de répondre à un message en attente pour un élément."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Help2,						"Affiche l'aide générale sur la fenêtre en cours."},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Move2,						"Permet de déplacer les éléments sélectionnés."},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Restart2,						"Redémarre l'imprimante."},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_PrinterOutput2,				"Permet d'afficher la sortie imprimante de l'élément."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_JobLog2,						"Permet d'afficher l'historique du travail pour l'élément."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Start2,						"Démarre l'imprimante."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Stop2,						"Arrête l'imprimante."},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_MakeAvailable2,				"Permet de mettre l'imprimante en fonction afin de la rendre disponible."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_MakeUnavailable2,				"Permet de mettre l'imprimante hors fonction afin de la rendre indisponible."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Publish2,						"Permet de modifier les informations de publication de l'imprimante."},								//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_PrintNext2,					"Permet de lancer l'impression de l'élément suivant."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_Send2,						"Permet d'envoyer des éléments à un autre utilisateur."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_HoldMenu2,					"Permet de suspendre les éléments sélectionnés."},			//$NON-NLS-1$

		// TOOLTIP TEXT FOR SFLTOOLBAR
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Open,					"Permet d'ouvrir une sortie imprimante"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Properties,				"Permet d'afficher les propriétés des sorties imprimante"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Hold,					"Suspension d'une sortie imprimante"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Release,					"Libération d'une sortie imprimante"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Send,					"Envoi d'une sortie imprimante"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Delete,					"Suppression de la sortie imprimante"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Open_TT,					"Ouvrir"},																		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Properties_TT,			"Propriétés"},															//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Hold_TT,					"Suspension"},															//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Release_TT,				"Edition"},																//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Send_TT,					"Envoi"},																	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Delete_TT,				"Supprimer"},																	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Reply,					"Réponse au message"},									//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTB_Reply_TT,				"Réponse"},									//$NON-NLS-1$

		// TOOLTIP TEXT FOR JOBTOOLBAR
		{CwbMriKeys_ehnsomri.IDS_JOBTB_Properties,				"Affichage des propriétés du travail"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_Hold,					"Suspension du travail"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_Release,					"Libération du travail"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_PrinterOutput,			"Affichage des sorties imprimante du travail sélectionné"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_Delete,					"Suppression (annulation) du travail"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_Properties_TT,			"Propriétés"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_Hold_TT,					"Suspension"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_Release_TT,				"Edition"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_PrinterOutput_TT,		"Sorties imprimante"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_Delete_TT,				"Supprimer"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_Reply,					"Réponse au message"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTB_Reply_TT,				"Réponse"},				//$NON-NLS-1$

		// TOOLTIP TEXT FOR PRTTOOLBAR
		{CwbMriKeys_ehnsomri.IDS_PRTTB_Properties,				"Affichage des propriétés de l'imprimante"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRTTB_Hold,					"Suspension de l'imprimante"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRTTB_Release,					"Libération de l'imprimante"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRTTB_PrinterOutput,			"Affichage des sorties imprimante de l'imprimante sélectionnée"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRTTB_Properties_TT,			"Propriétés"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRTTB_Hold_TT,					"Suspension"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRTTB_Release_TT,				"Edition"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRTTB_PrinterOutput_TT,		"Sorties imprimante"},		//$NON-NLS-1$

		// TOOLTIP TEXT FOR JBLTOOLBAR
		{CwbMriKeys_ehnsomri.IDS_JBLTB_Open,					"Affichage des messages de l'historique du travail"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JBLTB_Open_TT,					"Ouvrir"},																		//$NON-NLS-1$

		// TOOLTIP TEXT FOR MSGTOOLBAR
		{CwbMriKeys_ehnsomri.IDS_MSGTB_Open,					"Affichage d'informations détaillées sur le message"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_MSGTB_Properties,				"Affichage des propriétés du message"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_MSGTB_Delete,					"Suppression du message"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_MSGTB_Open_TT,					"Ouvrir"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_MSGTB_Properties_TT,			"Propriétés"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_MSGTB_Delete_TT,				"Supprimer"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_MSGTB_Reply,					"Réponse au message"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_MSGTB_Reply_TT,				"Réponse"},					//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDS_NOPCSPATH,						"Impossible de localiser le chemin d'accès à System i Access."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_NORMTOBJ,						"Impossible d'extraire les enregistrements de la liste de systèmes."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_CONNECTING,					"Connexion au système..."},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_REFRESHLIST,					"Régénération de la liste du système..."},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_RETRIEVE,						"Extraction des informations de la liste ..."},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_UPDATEHOST,					"Mise à jour des données System i..."},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_NOHELP,						"Impossible de charger l'aide."},				//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDS_TITLE,							"Liste des objets système"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_LISTTOOBIG,					"Taille maximale de liste (32 767 enregistrements) atteinte."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_NOLISTITEMS,					"** Aucun élément ne correspond aux critères d'inclusion **"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_ITEMDELETED,					"*Supprimé*"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_RANGEUNKNOWN,					"La plage de valeurs n'a pas pu être déterminée."},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_RANGEERROR,					"Valeur incorrecte.\\n\\nLa valeur doit être comprise entre %1$s et %2$s"},//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_TIMER,							"Depuis %1$s minutes"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_LISTSIZE,						"Eléments %1$s - %2$s / %3$s"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_OUTOFMEMORY,					"Erreur d'allocation mémoire"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_ERRORTITLE,					"Erreur System Object View"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SORTLIST,						"Régénération et tri de la liste à partir du système..."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_VIEWSAVED,						"La vue a été sauvegardée."},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_NOCOLUMNS,						"Vous devez sélectionner au moins une colonne."},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_NOSELECT,						"Choisissez dans la liste de gauche un ou plusieurs éléments à ajouter.",},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_TOOMANYSELECTED,				"Vous devez choisir un élément au maximum dans la liste de droite."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_NOSELECTRMV,					"Choisissez dans la liste de droite un ou plusieurs éléments à retirer."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_ABOUT_CA,						"A propos de System i Access"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_CA,							"System i Access"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_LISTSIZE2,						"%1$s / %2$s objets"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_STATICCOLADD,					"Vous ne pouvez pas ajouter de colonne avant la première colonne de la liste."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_STATICCOLREM,					"Vous ne pouvez pas supprimer la première colonne de la liste."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRIMARYENV,					"Environnement principal"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_AS400NETWORK,					"Réseau de serveur"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_ENVNOSYSTEMS,					"Aucun AS/400 ni System i n'est configuré pour l'environnement actif."},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FILTERSYSTEM,					"Système :"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_LISTSIZE0,						"%1$s objets"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_CONVERTDBCSERROR,				"Erreur lors de la conversion de %1$s en EBCDIC.  Valeur trop longue."},				//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDC_PROPERTY_HDG,					"Propriétés"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_VALUE_HDG,						"Valeur"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_OK_BUT,						"OK"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_ADVANCED_BUT,					"Options avancées"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_BASIC_BUT,						"Minimum"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_CANCEL_BUT,					"Annulation"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_HELP_BUT,						"Aide"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_FIND_BUT,						"Survol..."},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_LIBRARY_GROUP,					"Bibliothèque"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_OBJECT_TYPE,					"Type d'objet"},					//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.PUI_PROP_RETRIEVE,					"Extraction des propriétés à partir du système..."},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_LEVEL_BASIC,					"Affichage des propriétés de base"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_LEVEL_ADVANCED,				"Affichage de toutes les propriétés"},							//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_RANGE_ERROR,					"Valeur incorrecte.  Elle doit être comprise entre ...\\n\\n%1$s et %2$s."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_INTEGER_ERROR,					"Valeur incorrecte.  Elle doit correspondre à un nombre entier compris entre ...\\n\\n%1$s et %2$s."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_RANGE_NOT_AVAIL,				"La plage de valeurs n'a pas pu être déterminée."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_LIST_SELECTIONS,				"Valeurs en cours :"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_PROP_UPDATING,					"Mise à jour des propriétés sur le système..."},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_NAME_TOOLONG,					"Le nom %1$s est trop long.  Ce nom ne peut pas comporter plus de %2$s caractères."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_LIST_MULTSELECT,				"Choisissez 'Tout' ou effectuez une ou plusieurs sélections dans la liste ci-après."},//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_VALUE_REQ,						"Une valeur est requise."},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_OBJECT_CHANGED,				"L'élément sélectionné a été mis à jour."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_SELECTION_REQ,					"Aucune sélection n'a été faite. \\n\\nSélectionnez une ou plusieurs options dans la liste ou 'Tout'."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_NAME_NOT_VALID,				"Le nom indiqué est incorrect."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.PUI_LIST_SINGSELECT,				"Choisissez 'Tout' ou l'une des options ci-après."}, //$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDS_MESSAGEBOXTITLE,				"System i Access for Windows"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_HOSTRETRIEVALERROR,			"Impossible d'extraire les données System i."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_HOSTUPDATEERROR,				"Impossible de mettre à jour les données System i."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_RETRIEVALERROR,				"Erreur programme lors de l'extraction des données System i."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_FILTERDATAERROR,				"Erreur programme pendant la mise à jour des données de filtre."},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_INTERNALERROR,					"Une erreur de programme System i Access s'est produite."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_OPERATIONSNAVIGATOR,			"System i Navigator"},				//$NON-NLS-1$

		// APPADM
		{CwbMriKeys_ehnsomri.IDS_APPADM_ACTIVE_RTV,				"Une erreur s'est produite lors de l'extraction des informations d'utilisation pour %1$s sur %2$s."},		//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.SOF_OUTOFMEMORY,					"Mémoire insuffisante, impossible de continuer."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_SYSTEMNOTCONNECTED,			"Le système n'est pas connecté."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_COMMNOTAVAILABLE,				"Une erreur de communication s'est produite lors d'une tentative de démarrage de conversation système."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_TOOMANYINSTANCES,				"Trop de fenêtres actives. Fermez-en quelques-unes, puis relancez l'opération."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_ENVIRONMENTNOTSUPPORTED,		"Ce programme requiert Windows** version 3.1 ou suivante."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_PROGRAMNOTAVAILABLE,			"Programme non disponible sur le système.  Contactez votre administrateur système pour obtenir de l'aide."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_SECURITYNOTVALID,				"Non autorisé sur les objets du système. Demandez à votre administrateur système de vous accorder les droits requis."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_COMMFAILURE,					"Echec des communications.  Contactez votre administrateur système pour obtenir de l'aide."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_SECURITY_ERROR,				"Erreur de sécurité."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_CONFIG_ERROR,					"Erreur de configuration."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_LICENSE_ERROR,					"Erreur de licence."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_HOST_NOT_FOUND,				"Le système hôte est inactif ou inexistant."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_SYSTEM_NAME_ERROR,				"Nom de système trop long."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SOF_RMTPGM_CALL_ERROR,				"Erreur lors de l'appel d'un programme sur le système."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_CurrentUserFilter,				"Utilisateur en cours"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLLISTTITLE,					"Sorties imprimante "},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLTITLE,						"Propriétés des sorties imprimante"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLFILTERTITLE,				"Sorties imprimante - Inclusion"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBLISTTITLE,					"Travaux"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBTITLE,						"Propriétés du travail"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JOBFILTERTITLE,				"Travaux - Inclusion"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRTLISTTITLE,					"Imprimantes"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRTTITLE,						"Propriétés de l'imprimante"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_PRTFILTERTITLE,				"Imprimantes - Inclusion"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JBLLISTTITLE,					"Historique du travail"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JBLTITLE,						"Propriétés de l'historique du travail"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_JBLFILTERTITLE,				"Historique du travail - Inclusion"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_MSGLISTTITLE,					"Messages"},						//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_MSGTITLE,						"Propriétés du message"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_MSGFILTERTITLE,				"Messages - Inclusion"},	//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SFLVIEWERTITLE,				"Sortie imprimante - "},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SERVERJOBFILTERTITLE,			"Travaux de serveur - Inclusion"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SERVERJOBLISTTITLE,			"Travaux de serveur"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SUB_INTERNAL_ERROR,				"Erreur de traitement interne dans SOV"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SUB_HOLD_RESULT,					"%1$s / %2$s suspendu(s)"},
		{CwbMriKeys_ehnsomri.SUB_RELEASE_RESULT,				"%1$s / %2$s libéré(s)"},
		{CwbMriKeys_ehnsomri.SUB_SEND_RESULT,					"%1$s / %2$s envoyé(s)"},
		{CwbMriKeys_ehnsomri.SUB_DELETE_RESULT,					"%1$s / %2$s supprimé(s)"},
		{CwbMriKeys_ehnsomri.SUB_PRINTNEXT_RESULT,				"%1$s / %2$s pour impression suivante"},
		{CwbMriKeys_ehnsomri.SUB_MOVE_RESULT,					"%1$s / %2$s déplacé(s)"},
		{CwbMriKeys_ehnsomri.SUB_DISCONNECT_RESULT,				"%1$s / %2$s déconnecté(s)"},
		{CwbMriKeys_ehnsomri.SUB_START_RESULT,					"%1$s / %2$s démarré(s)"},
		{CwbMriKeys_ehnsomri.SUB_RESTART_RESULT,				"%1$s / %2$s redémarré(s)"},
		{CwbMriKeys_ehnsomri.SUB_STOP_RESULT,					"%1$s / %2$s arrêté(s)"},
		{CwbMriKeys_ehnsomri.SUB_MAKEAVAILABLE_RESULT,			"%1$s / %2$s mise(s) en fonction"},
		{CwbMriKeys_ehnsomri.SUB_MAKEUNAVAILABLE_RESULT,		"%1$s / %2$s mise(s) hors fonction"},
		{CwbMriKeys_ehnsomri.SUB_REPLYTOMESSAGE_RESULT,			"%1$s / %2$s réponse(s) envoyée(s)"},
		{CwbMriKeys_ehnsomri.SUB_ACTIONINELIGIBLE,				"L'action sélectionnée n'est pas admise pour %1$s"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SUB_INVALIDAS400NAME,				"%1$s n'est pas un nom i5/OS valide.\\n\\nLes noms i5/OS doivent commencer par une lettre de A à Z, $ # ou @.  Les caractères suivants peuvent être A-Z, 0-9, _, $, # ou @."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SUB_INVALIDJOBNAME,				"Valeur de nom de travail incorrecte. \\n\\nUn nom de travail i5/OS doit être composé de trois parties : numéro de travail, ID utilisateur et nom de travail.  Exemple :  025347/ADUPONT/SALAIRE."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SUB_PUBLISH_RESULT,				"%1$s imprimantes sur %2$s ont reçu des modifications de publication."},
		{CwbMriKeys_ehnsomri.SUB_JOB_SS_INCORRECT,				"Valeur de paramètre de commutateur incorrecte. \\n\\nLa valeur doit comporter 8 caractères, chaque caractère étant un 0 (désactivé), 1 (activé) ou X (inchangé)."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SUB_JOB_NUMBER_INCORRECT,				"Valeur de numéro de travail incorrecte. \\n\\nElle doit contenir 6 chiffres.  Les valeurs admises sont comprises entre 000000 et 999999."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SUB_JOB_DATE_INCORRECT,				"Valeur de date incorrecte. \\n\\nVous devez utiliser le format de date en cours.  Si vous indiquez des séparateurs, vous devez utiliser le séparateur de date en cours."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SUB_JOB_TIME_INCORRECT,				"Valeur d'heure incorrecte. \\n\\nVous devez utiliser le format d'heure en cours.  Si vous indiquez des séparateurs, vous devez utiliser le séparateur d'heure en cours."}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SUB_JOB_LSTJBL_PARM_ERR,				"Paramètres pour LSTJBL.EXE incorrects.  Vous devez indiquer des paramètres /system (système) et /job (travail). \\n\\nExemple :  LSTJBL /system SYSNAME /job 012349/QUSER/QPADEV07"}, //$NON-NLS-1$
		{CwbMriKeys_ehnsomri.NPS_VIEWEROPENFAILED,				"Erreur d'accès serveur pendant l'ouverture d'un fichier."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.NPS_VIEWERREADFAILED,				"Erreur d'accès serveur pendant la lecture d'un fichier."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.NPS_VIEWERSEEKFAILED,				"Erreur d'accès serveur pendant la recherche d'un fichier."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.NPS_VIEWERCLOSEFAILED,				"Erreur d'accès serveur pendant la fermeture d'un fichier."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.NPS_VIEWERSTARTFAILED,				"Impossible de démarrer Viewer."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.NPS_VIEWERLOADFAILED,				"Impossible de précharger Viewer."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.NPS_VIEWERENDFAILED,				"Impossible de décharger Viewer."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.NPS_PRESTARTJOBNOTFOUND,				"Travail anticipé du serveur d'impression réseau introuvable sur le serveur. \\n\\nEntrez la commande suivante sur le système :\\n\\nSTRPJ SBS(QCMN) PGM(QNPSERVR)"}, //$NON-NLS-1$

		{CwbMriKeys_ehnsomri.ACCOBJECTS_CAPTION, "System Object Access"},		//$NON-NLS-1$

		{CwbMriKeys_ehnsomri.IDS_SS_NOHELP, "Impossible de charger l'aide."},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SS_NOTCONNECTED, "Le système %1$s n'est pas connecté.\\n\\nIndiquez un système déjà connecté ou connectez le système à partir de la boîte de dialogue Connexions."},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDS_SS_SYSTEMCONNREQ, "Impossible de démarrer une conversation avec %1$s.\\n\\nVérifiez que ce système est connecté.  Si c'est le cas, consultez les éventuels messages d'erreur dans l'historique de System i Access."},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_SYSNAME, "Système : "},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_POSTAT, "Sortie imprimante"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_JOBSTAT, "Travaux"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_PRTSTAT, "Imprimantes"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_MSGSTAT, "Messages"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_POSTAT2, "Gestion de la liste des sorties imprimante"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_JOBSTAT2, "Gestion de la liste des travaux"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_PRTSTAT2, "Gestion de la liste des imprimantes"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_MSGSTAT2, "Gestion de la liste des messages"},				//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.SELECTSYSTEM_CAPTION, "Choix du système"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_SS_TEXT1, "Indiquez le système à utiliser pour l'accès aux objets."},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_SS_TEXT2, "Nom de système"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_SS_ESTCONN, "Connexions"},		//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_SS_OK, "OK"},					//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_SS_CANCEL, "Cancel"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDC_SS_HELP, "Aide"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_SmallIconsTT, "Icônes réduites"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_ListTT, "Liste"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_DetailsTT, "Détails"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSM_RefreshTT, "Régénération"},			//$NON-NLS-1$
		{CwbMriKeys_ehnsomri.IDSS_NO_SHARE, "Impossible de charger les partages d'imprimantes NetServer i5/OS. Les imprimantes n'afficheront pas les informations de partage."},			//$NON-NLS-1$
	};
}
