/*
 * Supplies French text for a set of message keys through the standard java.util.ResourceBundle
 * mechanism. The single key/text table is passed to ListResourceBundle through getContents.
 * ListResourceBundle turns that table into a lookup map the first time any key is requested on
 * this bundle. When the class is loaded by ResourceBundle.getBundle under its matching base name,
 * the _fr suffix ties it to French locales, and keys absent from this table are looked up in the
 * parent bundle chain. Some entries are plain labels and others are numbered messages; many carry
 * java.util.Formatter placeholders such as %1$s, so callers must pass arguments in the order those
 * numbers expect.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ListResourceBundle;

/**
 * The class adds nothing to ListResourceBundle except the table it returns. Lookup, caching and
 * fallback to parent bundles all come from the library base class. A key missing here is therefore
 * resolved by the parent bundle rather than failing at this level. A key missing from every bundle
 * in the chain makes getString throw MissingResourceException.
 */
@Copyright_fr("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n" +
           		   "All Rights Reserved.\n" +
           		   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_acsmsg_fr extends ListResourceBundle
  {

  final private Object m_contents[][] =
  {
      { AcsMriKeys_acsmsg.INQMSG_DOWNLOAD_CERT, "Voulez-vous t\u00e9l\u00e9charger maintenant une nouvelle autorit\u00e9 de certification ?" },
      { AcsMriKeys_acsmsg.INQMSG_TRUST_CERT, "Voulez-vous vraiment vous fier \u00e0 tous les certificats issus de cet h\u00f4te ?" },

      { AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX, "MSGCLS004 - La syntaxe de la commande est incorrecte." },
      { AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE, "MSGCLS005 - La valeur sp\u00e9cifi\u00e9e pour l'option %1$s n'est pas valide ('%2$s')." },
      { AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG, "MSGCLS002 - Une option non valide a \u00e9t\u00e9 sp\u00e9cifi\u00e9e ('%1$s')." },
      { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG, "MSGCLS003 - Une option obligatoire n'a pas \u00e9t\u00e9 sp\u00e9cifi\u00e9e ('%1$s')." },
      { AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS, "MSGCLS001 - Deux options incompatibles ont \u00e9t\u00e9 sp\u00e9cifi\u00e9es ('%1$s' et '%2$s')." },
      { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE, "MSGCLS006 - Aucune des options obligatoires n'ont \u00e9t\u00e9 sp\u00e9cifi\u00e9es." },

      { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR, "MSGSOCK002 - Impossible d'\u00e9tablir une liaison avec le port." },
      { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR_WITH_PORT, "MSGSOCK003 - Impossible d'\u00e9tablir une liaison avec le port %1$s." },
      { AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST, "MSGSOCK006 - Une erreur s'est produite lors de la tentative de connexion d'une socket \u00e0 une adresse et un port \u00e9loign\u00e9s." },
      { AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT, "MSGSOCK007 - Connexion impossible." },
      { AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE, "MSGSOCK004 - Le port \u00e9loign\u00e9 est inaccessible." },
      { AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR, "MSGSOCK001 - Une erreur de sockets s'est produite." },
      { AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST, "MSGSOCK005 - L'adresse de l'h\u00f4te \u00e9loign\u00e9 n'a pas pu \u00eatre d\u00e9termin\u00e9e." },

      { AcsMriKeys_acsmsg.MSG_EOF_ERROR, "MSGGEN004 - Une fin inattendue du fichier ou du flot a \u00e9t\u00e9 d\u00e9tect\u00e9e." },
      { AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED, "MSGFI003 - L'extension de fichier n'est pas reconnue." },
      { AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND, "MSGFI002 - Le fichier est introuvable." },
      { AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION, "MSGFI001 - Une erreur s'est produite lors de la compression ou de la d\u00e9compression d'un fichier." },
      { AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN, "MSGFI004 - Aucun fichier n'est ouvert." },
      { AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID, "MSGFI005 - Le fichier sp\u00e9cifi\u00e9 (%1$s) ne semble pas \u00eatre valide." },
      { AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED, "MSGGEN001 - La fonction ne s'est pas termin\u00e9e avec succ\u00e8s." },
      { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED, "MSGGEN002 - La fonction s'est termin\u00e9e avec succ\u00e8s." },
      { AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION, "MSGGEN003 - Une erreur d'entr\u00e9e-sortie s'est produite." },
      { AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC, "MSGGEN006 - Une erreur de s\u00e9curit\u00e9 s'est produite." },
      { AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED, "MSGGEN007 - L'utilisateur a annul\u00e9 la demande." },
      { AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR, "MSGGEN005 - Erreur interne." },

      { AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED, "MSGNL002 - Le codage de caract\u00e8res n'est pas pris en charge." },
      { AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV, "MSGNL001 - Une erreur s'est produite lors de la conversion de caract\u00e8res." },

      { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM, "MSGSSL007 - Une erreur li\u00e9e \u00e0 un certificat SSL s'est produite." },
      { AcsMriKeys_acsmsg.MSG_SSL_ERROR, "MSGSSL001 - Une erreur a \u00e9t\u00e9 d\u00e9tect\u00e9e lors d'une op\u00e9ration de sockets prot\u00e9g\u00e9es." },
      { AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR, "MSGSSL004 - Une erreur a \u00e9t\u00e9 d\u00e9tect\u00e9e lors de la phase d'\u00e9tablissement de liaison de la cr\u00e9ation d'une connexion s\u00e9curis\u00e9e." },
      { AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR, "MSGSSL005 - Une cl\u00e9 SSL incorrecte a \u00e9t\u00e9 d\u00e9tect\u00e9e." },
      { AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED, "MSGSSL006 - L'identit\u00e9 de l'homologue n'a pas \u00e9t\u00e9 v\u00e9rifi\u00e9e." },
      { AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR, "MSGSSL003 - Une erreur grave a \u00e9t\u00e9 d\u00e9tect\u00e9e dans le protocole SSL." },
      { AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED, "MSGSSL002 - L'application serveur IBM i n'est pas digne de confiance pour les connexions de sockets prot\u00e9g\u00e9es." },
      { AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID, "MSGSSL008 - Le serveur ne dispose pas d'un certificat valide pour accorder sa confiance." },
      { AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED, "MSGSSL009 - Un certificat SSL avec la longueur de cl\u00e9 non autoris\u00e9e %1$s a \u00e9t\u00e9 d\u00e9tect\u00e9. La longueur maximale autoris\u00e9e par votre environnement JRE (Java Runtime Environment) est de %2$s. Pour y rem\u00e9dier, vous aurez peut-\u00eatre besoin de mettre \u00e0 jour le fichier de r\u00e8gles de votre environnement JRE." },
      { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED, "MSGSSL010 - Le certificat SSL est arriv\u00e9 \u00e0 expiration." },
      { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID, "MSGSSL011 - Le certificat SSL n'est pas encore valide." },
      { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE, "MSGSSL012 - Probl\u00e8me d'incompatibilit\u00e9 FIPS possible.  La connexion a \u00e9t\u00e9 d\u00e9sactiv\u00e9e." },
      { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2, "MSGSSL013 - Votre environnement JRE ne peut pas \u00eatre configur\u00e9 pour FIPS." },

      { AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS, "Le magasin de cl\u00e9s contient d\u00e9j\u00e0 une entr\u00e9e avec le libell\u00e9 '%1$s'" },   

      { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_DOWNLOAD_NOW, "L'application serveur IBM i n'est pas digne de confiance pour les connexions de sockets prot\u00e9g\u00e9es. \n" +
                                                                    "Voulez-vous \u00e9tablir maintenant une connexion non SSL pour t\u00e9l\u00e9charger l'autorit\u00e9 de certification ?" },
      { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA,
                                                                        "L'autorit\u00e9 de certification suivante a \u00e9t\u00e9 d\u00e9tect\u00e9e lors des n\u00e9gociations SSL :\n\n" +
    		                                                            "Emetteur : %1$s\n" +
						                                                "Objet : %2$s\n" +
                                                                        "Algorithme de signature : %3$s\n" +
                                                                        "ID objet : %4$s\n" +
                                                                        "Date de d\u00e9but de validit\u00e9 : %5$s\n" +
                                                                        "Date de fin de validit\u00e9 : %6$s\n" +
                                                                        "Num\u00e9ro de s\u00e9rie : %7$s\n" +
                                                                        "Type de cl\u00e9 publique : %8$s\n\n" +
                                                                        "Voulez-vous ajouter cette autorit\u00e9 de certification \u00e0 votre ensemble digne de confiance ?" },

      { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART, "MSGGEN008 - La fonction s'est termin\u00e9e avec succ\u00e8s. Vous devez red\u00e9marrer l'application pour que la modification soit appliqu\u00e9e." },
      { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART_WORKSTATION, "MSGGEN009 - La fonction s'est termin\u00e9e avec succ\u00e8s. Vous pouvez avoir besoin de red\u00e9marrer votre poste de travail pour que la modification soit appliqu\u00e9e." },
                                                                    
      { AcsMriKeys_acsmsg.REPLTEXT, "%1$s" }, // dummy text for message replacement

      { AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE, "MSGGEN009 - La date d'expiration a \u00e9t\u00e9 atteinte pour la licence d'utilisation du produit." },

      { AcsMriKeys_acsmsg.MORE_DETAILS, "Plus de &d\u00e9tails..." },
      { AcsMriKeys_acsmsg.OPEN_FILE, "Ouvrir un fichier..." },
      { AcsMriKeys_acsmsg.MSG_CANNOT_COMPUTE_VALUE, "MSGGEN010 - Impossible de calculer la valeur." },
      { AcsMriKeys_acsmsg.MSG_INVALID_ARG, "MSGGEN011 - Un argument transmis \u00e0 un appel d'API ou un programme n'est pas valide." },
      { AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION, "MSGGEN012 - Une erreur s'est produite \u00e0 partir d'un module d'extension install\u00e9." },
      { AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET, "MSGGEN013 - Une condition pr\u00e9requise n'a pas \u00e9t\u00e9 satisfaite." },

      { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_NAME, "Fournisseur d'informations syst\u00e8me de base" },
      { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_DESC, "Affiche des informations de base pour un syst\u00e8me." },

      { AcsMriKeys_acsmsg.MSG_PW_CHANGE_REQ_INVALID, "MSGGEN014 - Demande de changement de mot de passe non valide." },
      { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID, "MSGGEN015 - Le nouveau mot de passe sp\u00e9cifi\u00e9 n'est pas autoris\u00e9." },
      { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_SAME_POS, "MSGGEN016 - Le nouveau mot de passe contient le m\u00eame caract\u00e8re \u00e0 la m\u00eame position que dans le mot de passe pr\u00e9c\u00e9dent." },
      { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_NO_ALPHABETIC, "MSGGEN017 - Le nouveau mot de passe doit contenir au moins un caract\u00e8re alphab\u00e9tique." },

      { AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR, "MSGGEN018 - Une erreur s'est produite lors du traitement du point d'exit." },
      { AcsMriKeys_acsmsg.MSG_SY_SYSLEVEL_INCORRECT, "MSGGEN019 - L'action demand\u00e9e ne peut pas \u00eatre ex\u00e9cut\u00e9e en raison d'un niveau de syst\u00e8me incorrect." },
      { AcsMriKeys_acsmsg.MSG_SY_SPCAUT_INSUFFICIENT, "MSGGEN020 - L'utilisateur de ce programme ne d\u00e9tient pas des droits sp\u00e9ciaux suffisants pour ex\u00e9cuter l'action demand\u00e9e." },
      { AcsMriKeys_acsmsg.MSG_SY_LIBAUT_INSUFFICIENT, "MSGGEN021 - L'utilisateur ne dispose pas de droits suffisants sur la biblioth\u00e8que pour effectuer l'action demand\u00e9e." },
      { AcsMriKeys_acsmsg.MSG_SY_OBJAUT_INSUFFICIENT, "MSGGEN022 - L'utilisateur ne dispose pas de droits suffisants sur la ressource pour effectuer l'action demand\u00e9e." },
      { AcsMriKeys_acsmsg.MSG_LM_GENERIC, "MSGGEN023 - Une erreur s'est produite lors d'une tentative d'acquisition de licence." },

      { AcsMriKeys_acsmsg.NOT_STARTED, "Non lanc\u00e9" },
      { AcsMriKeys_acsmsg.TRYING, "Tentative" },
      { AcsMriKeys_acsmsg.CANCELED, "Annul\u00e9" },
      { AcsMriKeys_acsmsg.FAILED, "Echec" },
      { AcsMriKeys_acsmsg.SUCCESS, "Termin\u00e9" },
      { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_CENTRAL, "Serveur central" },
      { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_COMMAND, "Commande" },
      { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATABASE, "Base de donn\u00e9es" },
      { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATAQUEUE, "Files d'attente de donn\u00e9es" },
      { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_FILE, "Fichier" },
      { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_PRINT, "Impression" },
      { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_RECORDACCESS, "Acc\u00e8s de niveau enregistrement" },
      { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_SIGNON, "Connexion" },
      { AcsMriKeys_acsmsg.STATUS, "Etat" },
      { AcsMriKeys_acsmsg.DONE, "Termin\u00e9" },

      { AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME, "MSGGEN024 - Le nom de syst\u00e8me indiqu\u00e9 est incorrect." },
      { AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE, "MSGGEN025 - Impossible d'allouer la console pour lire l'entr\u00e9e utilisateur." },
      { AcsMriKeys_acsmsg.MSG_SYSTEM_ALREADY_EXISTS, "MSGGEN026 - Un syst\u00e8me existe d\u00e9j\u00e0 sous ce nom." },
      { AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG, "Message d'information" },
      { AcsMriKeys_acsmsg.DLG_TITLE_INQMSG, "Message d'interrogation" },
      { AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG, "Message d'avertissement" },
      { AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG, "Message d'erreur" },

      { AcsMriKeys_acsmsg.YES_TO_ALL, "Remplacer tous les f&ichiers" },
      { AcsMriKeys_acsmsg.NO_TO_ALL, "Non pour &tout" },

      { AcsMriKeys_acsmsg.MSG_ERR_COMM_DAEMON_JOB, "MSGGEN027 - Erreur de communication avec le processus d\u00e9mon." },
      { AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS, "MSGGEN028 - Cette op\u00e9ration n'est pas autoris\u00e9e sur le syst\u00e8me sp\u00e9cifi\u00e9." },
      { AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM, "MSGGEN029 - Un algorithme demand\u00e9 n'est pas disponible." },
      { AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING, "MSGGEN030 - La cha\u00eene '%1$s' n'est pas valide." },
      { AcsMriKeys_acsmsg.MSG_SAVING_SYS_NO_SYSNAME, "MSGGEN031 - Le nom de syst\u00e8me sera repr\u00e9sent\u00e9 par %1$s jusqu'\u00e0 ce qu'un nom de syst\u00e8me soit sp\u00e9cifi\u00e9." },
      { AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR, "MSGGEN032 - Une erreur s'est produite lors de l'initialisation de l'aide." },
      { AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND, "MSGGEN033 - Aucun navigateur Web ou gestionnaire de fichier appropri\u00e9 n'a pas pu \u00eatre trouv\u00e9." },

      { AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID, "MSGGEN034 - $SYSNAME$ a renvoy\u00e9 des donn\u00e9es non valides." },
      { AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS, "MSGGEN035 - Un objet sauvegard\u00e9 avec le nom fourni (%1$s) existe d\u00e9j\u00e0." },
      { AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE, "MSGGEN036 - Un probl\u00e8me s'est produit lors de l'acc\u00e8s au r\u00e9pertoire produit utilisateur." },
      { AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME, "MSGGEN037 - Le module d'extension sp\u00e9cifi\u00e9 est introuvable." },

      { AcsMriKeys_acsmsg.CONSOLE_USER_W_DEFT, "Utilisateur (%s) : " },
      { AcsMriKeys_acsmsg.CONSOLE_USER_NODEFT, "Utilisateur : " },
      { AcsMriKeys_acsmsg.CONSOLE_OLD_PW, "Ancien mot de passe : " },
      { AcsMriKeys_acsmsg.CONSOLE_PW, "Mot de passe : " },
      { AcsMriKeys_acsmsg.CONSOLE_ENTER_NEW_PW, "Entrez le nouveau mot de passe :" },
      { AcsMriKeys_acsmsg.CONSOLE_REPEAT_NEW_PW, "Ressaisissez le nouveau mot de passe :" },

      { AcsMriKeys_acsmsg.SIGNON_GUI_SYSTEM, "Syst\u00e8me : " },
      { AcsMriKeys_acsmsg.SIGNON_GUI_USER, "Utilisateur :" },
      { AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW, "Ancien mot de passe :" },
      { AcsMriKeys_acsmsg.SIGNON_GUI_PW, "Mot de passe :" },
      { AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH, "Mot de passe pour %1$s@%2$s :" },
      { AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW, "Nouveau mot de passe :" },
      { AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW, "Confirmation du nouveau mot de passe :" },
      { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_INFO_TITLE, "Informations de connexion" },
      { AcsMriKeys_acsmsg.SIGNON_GUI_CHGPW_TITLE, "Modification de mot de passe" },
      { AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT, "Veuillez patienter" },
      { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS, "Connexion en cours" },

      { AcsMriKeys_acsmsg.SUBSVAR_SYSNAME, "IBM i" },
      { AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME, "IBM" },
      { AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME, "IBM i Access Client Solutions" },
      { AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME, "IBM i Access for Windows" },
      { AcsMriKeys_acsmsg.EULA_DOYOUACCEPT, "Acceptez-vous les dispositions de ce contrat ?" },
      { AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR, "MSGGEN038 - Impossible de charger le contrat de licence." },
      { AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED, "MSGGEN039 - L'acceptation du contrat de licence d'utilisateur final est obligatoire." },

      { AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM, "MSGGEN040 - Impossible d'acqu\u00e9rir une licence car le programme d'exit enregistr\u00e9 a rejet\u00e9 la demande." },
      { AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM, "MSGGEN041 - Impossible d'acqu\u00e9rir une licence en raison d'une erreur lors de l'appel du programme d'exit enregistr\u00e9." },
      { AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED, "MSGGEN042 - Impossible d'acqu\u00e9rir une licence car le d\u00e9lai de gr\u00e2ce est arriv\u00e9 \u00e0 expiration." },

      { AcsMriKeys_acsmsg.LABEL_BASE64ASCII, "Donn\u00e9es ASCII cod\u00e9es en Base64" },
      { AcsMriKeys_acsmsg.LABEL_BINARYDERDATA, "Donn\u00e9es DER binaires" },
      { AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED, "MSGGEN043 - Les param\u00e8tres d'administration d'applications ne permettent pas l'ex\u00e9cution ou l'ach\u00e8vement de cette fonction.  Pour modifier cette restriction, adressez-vous \u00e0 votre administrateur syst\u00e8me." },
      { AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER, "MSGGEN044 - La cr\u00e9ation d'un nouveau dossier n'est pas prise en charge." },
      { AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC, "MSGGEN045 - Cette fonction est actuellement restreinte. Pour modifier cette restriction, adressez-vous \u00e0 votre administrateur syst\u00e8me." },

      { AcsMriKeys_acsmsg.IDS_CHGIBMIPW, "Modification de mots de passe IBM i" },
      
      { AcsMriKeys_acsmsg.FORMATSTR_CONSOLE_CHANGINGPW, "Changement de mot de passe pour %s..." },

      { AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT, "Contrat de licence" },
      { AcsMriKeys_acsmsg.IDS_EULA, "Contrat de licence de l'utilisateur final" },
      { AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM, "<S\u00e9lectionner un syst\u00e8me>" },
      { AcsMriKeys_acsmsg.IDS_PROGRESS, "Progression" },
      { AcsMriKeys_acsmsg.IDS_KSENTRY_TRUSTED_CERT, "Certificats de confiance" },
      { AcsMriKeys_acsmsg.IDS_KSENTRY_PRIVATE_KEY, "Cl\u00e9s priv\u00e9es" },
      { AcsMriKeys_acsmsg.IDS_KSENTRY_SECRET_KEY, "Cl\u00e9s confidentielles" },

      { AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS, "MSGNTV001 - Un environnement existe d\u00e9j\u00e0 sous ce nom." },
      { AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST, "MSGNTV002 - L'environnement sp\u00e9cifi\u00e9 n'existe plus." },
      { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV, "MSGNTV003 - Impossible de supprimer l'environnement actuellement actif." },
      { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV, "MSGNTV004 - Impossible de supprimer le seul environnement. Pour supprimer cet environnement, vous devez d'abord cr\u00e9er un nouvel environnement et l'affecter comme environnement actif." },
      { AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED, "MSGNTV005 - Aucun produit IBM i Access compatible install\u00e9." },
      { AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY, "MSGNTV006 - Cette fonction est disponible uniquement sur des syst\u00e8mes d'exploitation Windows." },
      { AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD, "MSGNTV007 - Impossible de charger la biblioth\u00e8que native." },
      { AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE, "MSGNTV008 - Le composant obligatoire (%s) n'est pas install\u00e9." },
      { AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH, "MSGNTV009 - Impossible de collecter les informations requises sur votre installation de produit Windows." },

      { AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED, "MSGHMC001 - Vous devez configurer les propri\u00e9t\u00e9s avanc\u00e9es HMC avant d'utiliser cette fonction." },
      { AcsMriKeys_acsmsg.MSG_HMC_OPTIONS_NOT_SET, "MSGHMC002 - Les options HMC requises ne sont pas configur\u00e9es." },
      { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED, "MSGHMC003 - La prise en charge de l'acc\u00e8s rapide n'est pas activ\u00e9e pour ce syst\u00e8me." },
      { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST, "MSGHMC004 - La partition logique configur\u00e9e n'existe pas." },
      { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST, "MSGHMC005 - Le syst\u00e8me g\u00e9r\u00e9 configur\u00e9 n'existe pas." },
      { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC, "MSGHMC006 - Le syst\u00e8me sp\u00e9cifi\u00e9 ne semble pas \u00eatre un syst\u00e8me HMC." },
      { AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE, "MSGHMC007 - Impossible de s'assurer que ce syst\u00e8me est un syst\u00e8me HMC." },
      { AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE, "MSGGEN045 - Une interface graphique n'est pas disponible." },

      { AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE, "Cette base de donn\u00e9es de cl\u00e9s n'a pas \u00e9t\u00e9 sauvegard\u00e9e. Voulez-vous la sauvegarder maintenant ?" },

      { AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES, "MSGGEN046 - Un red\u00e9marrage de l'application est requis pour appliquer toutes les modifications." },
      { AcsMriKeys_acsmsg.OPEN_WEB_PAGE, "Visite du site Web..." },
      { AcsMriKeys_acsmsg.VIEW_JOB_LOG, "Affichage de l'historique du travail..." },

      { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING, "MSGGEN047 - La version d'\u00e9valuation de $PRODUCTNAME$ arrivera \u00e0 expiration dans %1$s jours.   Pour plus d'informations, reportez-vous au site Web suivant : %2$s" },
      { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED, "MSGGEN048 -  La version d'\u00e9valuation de $PRODUCTNAME$ est arriv\u00e9e \u00e0 expiration." },
      { AcsMriKeys_acsmsg.MSG_UNSUPPORTED_CHAR, "MSGGEN049 -  Un caract\u00e8re non pris en charge a \u00e9t\u00e9 entr\u00e9." },

      { AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL, "Entrez le nom principal :" },
      { AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL, "Entrez votre mot de passe pour le principal kerberos '%1$s' :" },
      { AcsMriKeys_acsmsg.INQMSG_NEW_KERB_CREDS, "Voulez-vous entrer maintenant de nouvelles donn\u00e9es d'identification Kerberos ?" },

      { AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV, "Options HMC" },
      { AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1, "Acc\u00e8s rapide / Panneau de commande" },
      { AcsMriKeys_acsmsg.HMC_UI_PARTITION, "Partition :" },
      { AcsMriKeys_acsmsg.HMC_UI_MGSYS, "Syst\u00e8me g\u00e9r\u00e9 :" },
      { AcsMriKeys_acsmsg.HMC_UI_UID, "ID utilisateur HMC :" },
      { AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE, "Connexion et survol..." },
      { AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH, "Activer l'acc\u00e8s rapide" },
      { AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE, "La console HMC renvoy\u00e9 une r\u00e9ponse incorrectement form\u00e9e."  },

      { AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII, "Donn\u00e9es ASCII cod\u00e9es en Base64 (*.cer;*.crt;*.arm)" },
      { AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA, "Donn\u00e9es DER binaires (*.cer;*.crt;*.der)" },

      { AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV, "MSGGEN050 - L'utilisation du socket peut \u00eatre bloqu\u00e9e par un antivirus pour %1$s." },
      { AcsMriKeys_acsmsg.IDS_JRE, "Java Runtime Environment" },

      { AcsMriKeys_acsmsg.MSG_JGSS_ERROR, "MSGKRB001 - Erreur Kerberos pour le syst\u00e8me %1$s." },

      { AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS, "Vous allez effectuer l'action '%1$s' sur les partitions %2$s. Souhaitez-vous continuer ?" },

      { AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART, "Vous devrez peut-\u00eatre d\u00e9marrer le serveur en ex\u00e9cutant la commande 'STRTCPSVR *HTTP HTTPSVR (*ADMIN)'" },
      { AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS, "La mire de connexion ne peut pas \u00eatre ignor\u00e9e pour l'h\u00f4te" },
      { AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE, "Impossible d'obtenir les cookies de session pour authentification"  },
      { AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP, "MSGSSL014 - La liste de chiffrements sp\u00e9cifi\u00e9e par l'utilisateur ne contient aucun chiffrement pris en charge" },
      { AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP, "MSGSSL015 - La liste de protocoles sp\u00e9cifi\u00e9e par l'utilisateur ne contient aucun protocole pris en charge" },
      { AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS, "MSGSSL016 - La liste de protocoles pris en charge ne contient aucun protocole non SSL*" },
      { AcsMriKeys_acsmsg.MSG_SCROLLABLE_RS_NEEDED, "Un ensemble de r\u00e9sultats d\u00e9filant est requis pour cette op\u00e9ration" },
      { AcsMriKeys_acsmsg.MSG_INVALID_COLUMN_NAME, "Le nom de colonne n'est pas valide." },

      { AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW, "Ouverture dans une nouvelle fen\u00eatre" },
      { AcsMriKeys_acsmsg.SAVE_RESULTS, "Sauvegarde des r\u00e9sultats..." },
      { AcsMriKeys_acsmsg.PRINT, "Impression..." },
      { AcsMriKeys_acsmsg.RENAME_TAB, "Changement de nom de tabulation" },
      { AcsMriKeys_acsmsg.CLOSE_OTHERS, "Fermeture des autres" },
      { AcsMriKeys_acsmsg.CLOSE_ALL, "Fermeture globale" },

      { AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP, "Fermeture de l'onglet" },
      { AcsMriKeys_acsmsg.ENTER_NEW_NAME, "Entrez un nouveau nom :" },

      { AcsMriKeys_acsmsg.COLUMNS, "Colonnes..." },
      { AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS, "Personnalisation des colonnes" },
      { AcsMriKeys_acsmsg.MOVE_UP, "D\u00e9placement vers le haut" },
      { AcsMriKeys_acsmsg.MOVE_DOWN, "D\u00e9placement vers le bas" },
      { AcsMriKeys_acsmsg.HIDE, "Masquage" },
      { AcsMriKeys_acsmsg.SHOW, "Affichage" },
      { AcsMriKeys_acsmsg.WIDTH_IN_PIXELS, "Largeur (pixels)\u00a0:" },
      { AcsMriKeys_acsmsg.TOP, "Haut" },
      { AcsMriKeys_acsmsg.BOTTOM, "Bas" },
      { AcsMriKeys_acsmsg.DEFAULT_ORDER, "Ordre par d\u00e9faut" },
      { AcsMriKeys_acsmsg.COLUMN, "Colonne" },
      { AcsMriKeys_acsmsg.WIDTH, "Chasse" },
      { AcsMriKeys_acsmsg.VISIBLE, "Visible" },
      { AcsMriKeys_acsmsg.CUSTOMIZE_FONT, "Personnalisation des polices" },
      { AcsMriKeys_acsmsg.FONT_COLON, "Police :" },
      { AcsMriKeys_acsmsg.SIZE_COLON, "Taille :" },
      { AcsMriKeys_acsmsg.BOLD, "Gras" },
      { AcsMriKeys_acsmsg.ITALIC, "Italique" },
      { AcsMriKeys_acsmsg.FONT_CUSTOMIZATION, "Personnalisation des polices" },
      { AcsMriKeys_acsmsg.SAMPLE, "Echantillon" },
      { AcsMriKeys_acsmsg.ERROR_COLON, "ERREUR : " },
      { AcsMriKeys_acsmsg.WORKING_DOTDOTDOT, "Ex\u00e9cution en cours..." },
      { AcsMriKeys_acsmsg.ROWS_RETRIEVED, "Lignes extraites" },
      { AcsMriKeys_acsmsg.RSTABLE_DONE, "Termin\u00e9 : %d lignes extraites" },
      { AcsMriKeys_acsmsg.RSTABLE_XCEL, "%d lignes affich\u00e9es (chargement annul\u00e9)." },
      { AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL, "%d lignes affich\u00e9es (autres donn\u00e9es disponibles)." },
         { AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE, "Sauvegarde des r\u00e9sultats" },
         { AcsMriKeys_acsmsg.FILE_TYPE_COLON, "Type de fichier :" },
         { AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT, "D\u00e9tails..." },
         { AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS, "Inclusion des en-t\u00eates de colonne comme premi\u00e8re ligne de la sortie" },
         { AcsMriKeys_acsmsg.FILE_NAME_COLON, "Nom de fichier :" },
         { AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED, "Vous devez indiquer un nom de fichier." },
         { AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE, "Voulez-vous remplacer le fichier existant ?" },
         { AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA, "Sauvegarde de donn\u00e9es dans fichier..." },
         { AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT, "Voulez-vous l'ouvrir ?" },
         { AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY, "La sauvegarde du fichier a abouti" },
         { AcsMriKeys_acsmsg.SF99368_37_NEEDED, "Vous devez installer la PTF de groupe SF99368, niveau 37 ou ult\u00e9rieur." },
         { AcsMriKeys_acsmsg.SF99713_12_NEEDED, "Vous devez installer la PTF de groupe SF99713, niveau 12 ou ult\u00e9rieur." },
         { AcsMriKeys_acsmsg.NEED_71, "Vous devez ex\u00e9cuter IBM i version 7.1 ou ult\u00e9rieure" },
         { AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS, "Op\u00e9ration non prise en charge par le serveur." },
         { AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT, "Connexion en cours..." },
         { AcsMriKeys_acsmsg.ERROR_EXCL_POINT, "Erreur\u00a0!" },
         { AcsMriKeys_acsmsg.LISTENING_4_REQS, "Ecoute des demandes" },
         { AcsMriKeys_acsmsg.STOPPED, "Arr\u00eat\u00e9" },
         { AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT, "En cours d'arr\u00eat" },
         { AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND, "Le module d'extension %1$s est introuvable ou son utilisation n'est pas autoris\u00e9e" },
         { AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING, "Probl\u00e8me lors du lancement de la demande depuis le Web. Vous devrez peut-\u00eatre mettre \u00e0 jour le produit" },
         { AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE, "Demandes Navigator" },
         { AcsMriKeys_acsmsg.START, "D\u00e9marrage" },
         { AcsMriKeys_acsmsg.STOP, "Arr\u00eat" },
         { AcsMriKeys_acsmsg.CONNECTION_INFO, "Informations sur la connexion" },
         { AcsMriKeys_acsmsg.SYSTEM, "Syst\u00e8me" },
         { AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE, "Ex\u00e9cution de scripts SQL" },
         { AcsMriKeys_acsmsg.SPC_TITLE, "SQL Performance Center" },
         { AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE, "System Debugger" },
         { AcsMriKeys_acsmsg.FIND, "Recherche" },
         { AcsMriKeys_acsmsg.JSP_SEARCHSTRING_NOTFOUND, "Cha\u00eene de recherche %s introuvable" },
         { AcsMriKeys_acsmsg.JSP_QUICK_FIND, "Recherche rapide" },
         { AcsMriKeys_acsmsg.JSP_IGNORE_CASE, "Pas de distinction Maj/Min" },
         { AcsMriKeys_acsmsg.JSP_REG_EXP, "Exp r\u00e9g" },
         { AcsMriKeys_acsmsg.JSP_WRAP, "Bouclage" },
         { AcsMriKeys_acsmsg.JSP_NOTFOUND, "introuvable" },
         { AcsMriKeys_acsmsg.JSP_FINDNREPLACE_TITLE, "Recherche et remplacement" },
         { AcsMriKeys_acsmsg.NEXT, "Suivant" },
         { AcsMriKeys_acsmsg.PREVIOUS, "Pr\u00e9c\u00e9dent" },
         { AcsMriKeys_acsmsg.REPLACE_ALL, "Remplacement global" },
         { AcsMriKeys_acsmsg.JSP_WRAP_AROUND, "Recherche en boucle" },
         { AcsMriKeys_acsmsg.JSP_WRAP_TOOLTIP, "Retour au d\u00e9but lorsque la fin est atteinte" },
         { AcsMriKeys_acsmsg.REGULAR_EXPRESSION, "Expression r\u00e9guli\u00e8re" },
         { AcsMriKeys_acsmsg.IGNORE_CASE, "Pas de distinction Maj/Min" },
         { AcsMriKeys_acsmsg.REPLACE, "Remplacement" },
         { AcsMriKeys_acsmsg.JSP_NUM_REPLS_MADE, "%s remplacements effectu\u00e9s" },
         { AcsMriKeys_acsmsg.HIGHLIGHT, "Surimpression" },
         { AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV, "Cette fonction n\u00e9cessite l'interface Navigator for i, or, celle-ci ne prend pas encore en charge cette fonction.  " },
      { AcsMriKeys_acsmsg.MSG_SQL_ERROR, "Etat SQL : %1$s\nCode fournisseur : %2$s\nMessage : %3$s" },

  }; // end of m_contents array

  /**
   * ListResourceBundle calls this method itself, rather than clients calling it, when it first
   * builds the key map for this bundle instance. After that, getString or getObject on the bundle
   * read from that map and do not call this method again. The table lives in an instance field, so
   * each bundle instance builds its own array when it is constructed. ResourceBundle caching
   * normally keeps one instance per locale.
   */
  @Override
  protected Object [][] getContents()
  {
    // Returns the field itself rather than a copy. A change to the array's rows made before the
    // first lookup would appear in the bundle's map, but a change made after the map is built
    // would not.
    return m_contents;
  }

}
