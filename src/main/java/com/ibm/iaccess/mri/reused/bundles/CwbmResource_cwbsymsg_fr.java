/*
 * Supplies French message text for security and sign-on messages, keyed by the constants in
 * CwbMriKeys_cwbsymsg. The messages cover unknown or disabled users, wrong or expired passwords,
 * password-rule violations, communication and exit-program errors, Kerberos and profile-token
 * failures, dialog titles and the CWBLOGON usage text. The class has no logic of its own: it hands
 * its key/text table to ListResourceBundle, which builds the lookup that getString and getObject
 * use. Because the class name ends in "_fr", ResourceBundle.getBundle picks it for a French locale
 * when asked for base name CwbmResource_cwbsymsg in this package. Keys absent here are looked up
 * in the parent bundles of that chain.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbsymsg;

import java.util.ListResourceBundle;

/**
 * The notice is one string formed by joining four literals with + at compile time, which keeps it
 * a constant expression as annotation values require. The embedded \n characters split it into
 * separate lines. The annotation applies to the class declared below, with only a blank line
 * between them. ListResourceBundle does not read it, so the notice is never returned as a message
 * for any key.
 */
@Copyright_fr("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.\n")

public class CwbmResource_cwbsymsg_fr extends ListResourceBundle {

/**
 * Each row must have exactly two elements, the key first and the text second. When
 * ListResourceBundle loads the table it throws NullPointerException on a null key or text, and if
 * two rows share a key, the later row replaces the earlier one. Row order does not affect lookup,
 * so the CWBSY1040 row sitting before CWBSY1011 is harmless. The bundle only returns raw text, and
 * its placeholders use java.util.Formatter positional syntax. For example, formatting the
 * PASSWORD_TO_EXPIRE text with "USER1", "SYS1" and 7 gives "... l'utilisateur USER1 sur le système
 * SYS1 arrivera à expiration dans 7 jours". Leading spaces in the help lines align their columns,
 * so they must be kept.
 */
private final Object m_contents[][] = { // Each object is: (String)key, (String)message text
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_UNKNOWN_USERID,                                "CWBSY0001 - L'utilisateur %1$s sur le système %2$s n'existe pas" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_WRONG_PASSWORD,                                "CWBSY0002 - Le mot de passe de l'utilisateur %1$s sur le système %2$s est incorrect" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_EXPIRED,                              "CWBSY0003 - Le mot de passe de l'utilisateur %1$s sur le système %2$s est arrivé à expiration" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_USER_PROFILE_DISABLED,                         "CWBSY0011 - L'utilisateur %1$s sur le système %2$s a été désactivé" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NOT_EQUAL,                                  "CWBSY0255 - Le nouveau mot de passe est différent du mot de passe de confirmation" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_TOO_LONG,                                   "CWBSY0257 - Le nouveau mot de passe excède la longueur maximale admise" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_TOO_SHORT,                                  "CWBSY0258 - Nouveau mot de passe plus court que la longueur minimale admise" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_REPEAT_CHARACTER,                           "CWBSY0259 - Le nouveau mot de passe contient plusieurs fois le même caractère" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_ADJACENT_DIGITS,                            "CWBSY0260 - Le nouveau mot passe contient deux chiffres adjacents" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CONSECUTIVE_CHARS,                          "CWBSY0261 - Le nouveau mot de passe contient deux caractères adjacents identiques" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_PREVIOUSLY_USED,                            "CWBSY0262 - Le nouveau mot de passe est identique à un ancien mot de passe" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_DISALLOWED_CHAR,                            "CWBSY0263 - Le nouveau mot de passe contient un caractère non admis par l'installation" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NEED_NUMERIC,                               "CWBSY0264 - Le nouveau mot de passe doit contenir un chiffre" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_MATCHES_OLD,                                "CWBSY0266 - Une ou plusieurs positions de caractères identiques dans ancien et nouveau mots de passe" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NOT_ALLOWED,                                "CWBSY0267 - Le nouveau mot de passe n'est pas admis" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CONTAINS_USERID,                            "CWBSY0268 - Le nouveau mot de passe contient l'ID utilisateur" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_LAST_INVALID_PWD,                           "CWBSY0270 - Le profil utilisateur sera désactivé au prochain mot de passe incorrect" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_STAR_NONE,                                  "CWBSY0271 - Aucun mot de passe (*NONE) associé au profil utilisateur" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_QPWDVLDPGM,                                 "CWBSY0272 - Nouveau mot de passe non admis par le programme d'approbation du mot de passe (QPWDVLDPGM)" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CHG_NOT_ALLOWED,                            "CWBSY0273 - Le changement de mot de passe n'est pas admis actuellement" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_VALUE_NOT_VALID,                            "CWBSY0274 - La valeur de mot de passe n'est pas admise" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_COMM_FAILED,                                   "CWBSY1000 - Erreur de communication lors de la validation des informations de sécurité sur le système %1$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_EXIT_PGM_DENIED_REQUEST,                       "CWBSY1002 - Le programme d'exit serveur a rejeté l'utilisateur %1$s sur le système %2$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_SYSNAME,                               "CWBSY1003 - Nom de système incorrect - %1$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_INTERNAL_ERROR,                                "CWBSY1004 - Erreur interne" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_UID_EMPTY,                                     "CWBSY1005 - La zone d'ID utilisateur ne peut pas être vide" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_USERID,                                "CWBSY1006 - ID utilisateur incorrect" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_PASSWORD,                              "CWBSY1007 - Mot de passe incorrect" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_GENERAL_SECURITY_ERROR,                        "CWBSY1008 - Une erreur de sécurité générale s'est produite. rc=%1$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_EXIT_PGM_ERROR,                                "CWBSY1009 - Une erreur s'est produite au niveau du programme d'exit serveur. rc=%1$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_TO_EXPIRE,                            "CWBSY1010 - Le mot de passe de l'utilisateur %1$s sur le système %2$s arrivera à expiration dans %3$s jours" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_WINDOWS_LOGON_FAIL,                            "CWBSY1040 - Accréditations de connexion Windows non disponibles" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_CLIENT_CREDENTIALS_NOT_FOUND,             "CWBSY1011 - Accréditations client Kerberos non trouvées" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVICE_TICKET_NOT_FOUND,                 "CWBSY1012 - Nom principal de service Kerberos introuvable pour le système %1$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVER_CANNOT_BE_CONTACTED,               "CWBSY1013 - Le serveur Kerberos ne peut pas être contacté" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_UNSUPPORTED_BY_HOST,                      "CWBSY1014 - Authentification Kerberos non prise en charge sur le système %1$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_NOT_AVAILABLE,                            "CWBSY1015 - Kerberos non disponible sur cette version du système d'exploitation" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVER_NOT_CONFIGURED,                    "CWBSY1016 - Le serveur Kerberos n'est pas configuré ou ne peut pas être contacté à partir du système %1$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_CREDENTIALS_NOT_VALID,                    "CWBSY1017 - Accréditations Kerberos non valides sur le système %1$s. rc=%2$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_MAPPED_USERID_FAILURE,                    "CWBSY1018 - Impossible de mapper les accréditations Kerberos avec l'utilisateur sur le système %1$s. rc=%2$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_MAPPED_USERID_SUCCESS,                    "CWBSY1019 - Le mappage des accréditations Kerberos avec l'utilisateur %1$s sur le système %2$s a abouti" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_INVALID,                         "CWBSY1030 - Descripteur de profil incorrect sur le système %1$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_MAXIMUM,                         "CWBSY1031 - Le nombre maximal de descripteurs de profil a été généré pour le système %1$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_NOT_REGENERABLE,                 "CWBSY1032 - Impossible de régénérer le descripteur de profil sur le système %1$s" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_SUCCESS,                                "La modification du mot de passe de l'utilisateur %1$s sur le système %2$s a abouti" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_SUCCESS_NETPR,                          "La modification du mot de passe IBM i pour %1$s a abouti" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_FAILURE,                                "La modification de mot de passe a échoué pour l'utilisateur %1$s de %2$s en raison de l'erreur suivante :" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_QUESTION,                               "Souhaitez-vous modifier votre mot de passe maintenant ?" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_SIGNON_TITLE,                                  "Connexion à IBM i" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_TITLE,                                  "Modification du mot de passe IBM i" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_TITLE,                                   "Utilitaire de connexion" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_SUCCESS,                                 "ID utilisateur et mot de passe stockés en mémoire cache de IBM i Access for Windows" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_NO_USERID,                               "CWBSY2007 - Le paramètre ID utilisateur n'a pas été spécifié" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_NO_PWD,                                  "CWBSY2008 - Le paramètre Mot de passe n'a pas été spécifié" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP1,                                   "Pour ajouter des postes dans la mémoire cache de IBM i Access for Windows :" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP2,                                   "CWBLOGON nomSystème /u IDUtilisateur /p MotDePasse" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP3,                                   "  nomSystème     - Nom du système IBM i sur lequel stocker" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP4,                                   "                le mot de passe." },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP5,                                   "  /u IDutil      - ID utilisateur IBM i à stocker dans la" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP6,                                   "                mémoire cache du mot de passe de Windows." },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP7,                                   "  /p MotDePasse  - Mot de passe IBM i à associer à l'ID utilisateur" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP8,                                   "                fourni. Placez le mot de passe entre guillemets s'il" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP9,                                   "                contient des espaces." },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP10,                                  "Pour retirer des postes de la mémoire cache de IBM i Access for Windows,     lancez l'une des commandes suivantes :" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP11,                                  "CWBLOGON nomSystème /u IDUtilisateur /c" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP12,                                  "CWBLOGON nomSystème /c" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP13,                                  "CWBLOGON /c" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP14,                                  "  /c - supprime les postes de la mémoire cache de IBM i Access for Windows." },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP15,                                  "       Si aucun ID utilisateur n'est indiqué, tous les ID utilisateur seront supprimés pour le" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP16,                                  "       système. Si aucun système n'est indiqué, tous les postes sont supprimés." },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_NETPR_INFO,                                    "Affichage des postes de fournisseur de réseau" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_CLEAR_CACHE_INFO,                              "ID utilisateur et mot de passe supprimés de la mémoire cache de IBM i Access for Windows" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_USERID_QUESTION,                               "Voulez-vous indiquer un ID utilisateur différent maintenant ?" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PWD_QUESTION,                                  "Voulez-vous indiquer un mot de passe différent maintenant ?" },
        { CwbMriKeys_cwbsymsg.CWBSY_MSG_PWD_CASE_WARNING,                              "Vous devez saisir les mots de passe en utilisant la casse appropriée." }
                                        };

  /**
   * ListResourceBundle calls this lazily, the first time any key is looked up on the instance, and
   * copies every pair into its own hash map. All later lookups read that map and not the array, so
   * changing the array afterwards would not change what getString returns. Overriding this method
   * is the only way this subclass supplies content, so a new message needs a new row in the table
   * above, keyed by a constant from CwbMriKeys_cwbsymsg. A key with no row here makes getString
   * fall back to the parent bundle. If no bundle in the chain has the key, getString throws
   * MissingResourceException.
   */
  @Override
public Object[][] getContents()
  {
    // Returns the field itself rather than a copy, so every call on one instance yields the same
    // array object. The field is set by its initializer while the bundle is being constructed, and
    // lookups only happen on a constructed bundle, so the array is always filled by the time this
    // method runs. Callers that only read the returned rows see exactly the pairs listed in the
    // table, in the order written there.
    return m_contents;
  }
}
