/*
 * Provides the French wording for the ca95msg message keys through a ListResourceBundle whose only
 * data is one array of key and text pairs. Resource lookup selects this class for a French locale
 * from its _fr suffix. On the first request it calls getContents and indexes the pairs in a map,
 * which then serves every getString call. The keys are the CwbMriKeys_ca95msg constants shared
 * with the other language bundles, so a key renamed there must be renamed here too.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_fr;
import static com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg.*;

import java.util.ListResourceBundle;

/**
 * If a requested key is absent from this array, lookup continues in the parent bundle of the same
 * base name.
 */
@Copyright_fr(
        "Licensed Materials - Property of IBM\n"
                + "5733-XJ1\n"
                + "(C) Copyright IBM Corp. 2012, 2017.\n"
                + "All Rights Reserved.\n"
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca95msg_fr extends ListResourceBundle {
    /**
     * Only the superclass needs to call this. Every value must be non-null and every key a String
     * for the map to build.
     */
    @Override
    public Object[][] getContents() {
        // No copy is made; the superclass reads the array once when it first needs a key.
        return contents;
    }

    /**
     * Lookup ignores row order, and a repeated key would keep the later value. %1$s is Formatter
     * syntax, so with String.format and "ABC" the password entry becomes "Modification du mot de
     * passe pour l'utilisateur ABC...". Under that syntax apostrophes such as in l'utilisateur
     * print as written, unlike MessageFormat, where a single quote opens quoted text. The \\n\\n
     * in the taskbar warning gives a backslash and n, twice, not newline characters.
     */
    private final Object[][] contents = {

            {STR_OK, "OK"}, {STR_CANCEL, "Annuler"},
            {STR_DEFAULT_TITLE, "Affichage de messages IBM i Access"},
            {STR_MSGBOX_ERROR,
                            "Une erreur s'est produite lorsque vous avez essayé d'afficher une boîte "
                                            + "de message."},
            {STR_DEF_ABOUT_TITLE, "A propos de IBM i Access"},
            {STR_VERSION, "Version"}, {STR_RELEASE, "Edition"},
            {STR_LEVEL, "Niveau de modification"}, {STR_CA, "IBM i Access"},
            {STR_TASKBAR_EXIT_WARNING,
                            "Il n'est pas recommandé de mettre fin à l'application Barre des tâches "
                                            + "de IBM i Access.\\n\\n"
                                            + "Voulez-vous arrêter cette application maintenant ?"},
            {STR_TASKBAR_EXIT_TITLE, "Barre des tâches de IBM i Access"},

            /** Default title string. */
            {IDS_DFTUSER_TITLE, "Informations de connexion IBM i"},

            /** Error message for Windows user id too long for an iSeries user id */
            {IDS_WINDOWS_USERID_MSG,
                            "Votre nom d'util Windows ne peut pas servir d'ID util IBM i car il "
                                            + "contient plus de 10 caractères. Pour utiliser cette option, "
                                            + "définissez un nouveau nom d'util Windows conforme aux conventions "
                                            + "d'appellation IBM i."},

            /** Error message for no user id specified on selection do default */
            {IDS_DEFAULT_USERID_MSG,
                            "Un ID utilisateur par défaut doit être indiqué pour la sélection de "
                                            + "cette option."},

            /** Progress message while the user is signing on. */
            {IDS_SIGNON_WAIT_MSG, "Connexion de l'utilisateur %1$s..."},

            /** Progress message while the user's password is being changed. */
            {IDS_CHGPWD_WAIT_MSG,
                            "Modification du mot de passe pour l'utilisateur %1$s..."},

            /** Client certificates are needed for 5250 SSL client authentication. */
            {IDS_SSLPWD_TELNET,
                            "L'accès à vos certificats client est requis pour que "
                                            + "l'authentification de l'application client SSL pour l'émulation 5250 "
                                            + "puisse avoir lieu."},

            /** Setup CA (Certifying Authority) certificate. */
            {IDS_SSLPWD_CA,
                            "Pour que les certificats utilisés par l'autorité d'accréditation IBM i "
                                            + "soient sécurisés, les droits associés aux certificats seront placés "
                                            + "dans la base de données de clés SSL."},

            /** Update Java SSL key data base. */
            {IDS_SSLPWD_UPDATE_JAVA,
                            "Pour régénérer la base de données de clés SSL pour System i "
                                            + "Navigator."},

            /** No password specified */
            {IDS_SSLPWD_NOPWD, "Aucun mot de passe n'a été indiqué."},

            /** SSL Password Dialog */
            {IDS_SSLPWD_TITLE, "Invite de mot de passe de la base de données de clés"}
    };
}
