/*
 * Provides the French strings for the keys in AcsMriKeys_hod, chosen by ResourceBundle.getBundle
 * through the _fr suffix for a French locale. The 35 rows in m_contents follow the same key order
 * as the Spanish and Finnish tables. getContents passes the table to ListResourceBundle, which
 * indexes it into a map on first use and serves all lookups from that map. Keys this table lacks
 * resolve through the parent chain, and getString throws MissingResourceException if none supplies
 * them.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.util.ListResourceBundle;

/**
 * The legal notice lives in an annotation value, outside the key/value table, so it never appears
 * in a lookup result; its wording matches the other locale variants.
 */
@Copyright_fr("Licensed Materials - Property of IBM\n"
       + "5733-XJ1\n"
       + "(C) Copyright IBM Corp. 2012, 2017.\n"
       + "All Rights Reserved.\n"
       + "US Government Users Restricted Rights - Use, duplication or disclosure"
       + " restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AcsmResource_hod_fr
   extends ListResourceBundle
{
   /**
    * Every key must be a String at runtime because the base class casts it, and a repeated key
    * keeps only its last row. Placeholders in CONSOLE_SESSION, PCO_TITLEFMT and PCO_ERRORFMT use
    * the same tokens as the other two tables, so the same arguments fit every locale. For example,
    * String.format("Console : %1$s", "SYS1") gives "Console : SYS1", where the space before the
    * colon belongs to the French text. The help values are HTML, so their <b>, <p>, <ul> and <li>
    * tags must stay paired.
    */
   final private Object[][] m_contents =
   {
           { AcsMriKeys_hod.CONSOLE_SESSION,       "Console : %1$s" },
           { AcsMriKeys_hod.CLARG_FULLSCREEN,      "la session est agrandie" },
           { AcsMriKeys_hod.CLARG_HEIGHT,          "hauteur initiale de la fenêtre d'émulation" },
           { AcsMriKeys_hod.CLARG_KERBEROS,        "Utiliser kerberos" },
           { AcsMriKeys_hod.CLARG_NOSAVE,          "ne pas sauvegarder les paramètres à la sortie" },
           { AcsMriKeys_hod.CLARG_PORT,            "Numéro de port" },
           { AcsMriKeys_hod.CLARG_PROMPT,          "forcer l'affichage de la boîte de dialogue de configuration" },
           { AcsMriKeys_hod.CLARG_SESSION_ID,      "ID session (toute lettre le l'alphabet anglais)" },
           { AcsMriKeys_hod.CLARG_SSL,             "se connecter à l'aide de sockets protégées" },
           { AcsMriKeys_hod.CLARG_SSO,             "ignorer la mire de connexion" },
           { AcsMriKeys_hod.CLARG_SYSTEM,          "un nom de système de noms de domaine ou une adresse IP" },
           { AcsMriKeys_hod.CLARG_TITLE,           "nom de session" },
           { AcsMriKeys_hod.CLARG_WATERMARK,       "allumer un filigrane à l'aide du nom de système ou indiquer une valeur" },
           { AcsMriKeys_hod.CLARG_WIDE,            "utiliser un écran large (27x132)" },
           { AcsMriKeys_hod.CLARG_WIDTH,           "largeur initiale de la fenêtre d'émulation" },
           { AcsMriKeys_hod.CLARG_WSID,            "ID poste de travail" },
           { AcsMriKeys_hod.CLARG_XPOS,            "position en coordonnées X initiale de la fenêtre d'émulation" },
           { AcsMriKeys_hod.CLARG_YPOS,            "position en coordonnées Y initiale de la fenêtre d'émulation" },
           { AcsMriKeys_hod.DISPLAY_SESSION,       "Session écran 5250" },
           { AcsMriKeys_hod.LAUNCH_EMULATOR,       "Emulateur 5250" },
           { AcsMriKeys_hod.LAUNCH_EMULATOR_HELP,  
             "<html><b>Emulateur 5250</b> établit une session écran 5250 "
           + "pour le système sélectionné.  S'il existe un profil de "
           + "session écran 5250 pour le système sélectionné, ce profil "
           + "est utilisé lors du démarrage de la session écran. Sinon, "
           + "un profil de session écran par défaut est utilisé.<p>Lorsque "
           + "la session écran 5250 se termine, s'il n'existe pas de "
           + "profil pour le système, vous êtes invité à sauvegarder les "
           + "paramètres en cours de la session écran dans un profil de "
           + "session écran 5250. Le profil de session écran sauvegardé "
           + "sera utilisé la prochaine fois qu'une session écran 5250 sera "
           + "démarrée pour le système.  Le profil de session écran 5250 "
           + "sauvegardé peut être géré à l'aide des tâches <b>Gestionnaire "
           + "de session 5250</b> et <b>Gestion</b>.<p>Ces tâches nécessitent "
           + "une configuration système.  Pour ajouter ou modifier une "
           + "configuration système, sélectionnez <b>Configurations système</b> "
           + "à partir des tâches de <b>Gestion</b>.</html>" },
           { AcsMriKeys_hod.SESSION_MANAGER,       "Gestionnaire de session 5250" },
           { AcsMriKeys_hod.SESSION_MANAGER_HELP,  
             "<html>L'interface du <b>gestionnaire de session 5250</b> permet "
           + "de créer et gérer des sessions d'émulation écran et imprimante IBM i.  "
           + "Le <b>gestionnaire de session 5250</b> prend en charge les opérations "
           + "suivantes :"
           + "<ul>"
           + "<li>création de profils de session écran 5250</li>"
           + "<li>création de profils de session imprimante 5250</li>"
           + "<li>création ou édition de plusieurs fichiers de commandes de session</li>"
           + "<li>démarrage d'une session d'émulation écran ou imprimante à l'aide "
           + "de profils de session existants</li>"
           + "<li>affichage de toutes les sessions d'émulation écran et imprimante "
           + "5250 actives</li>"
           + "<li>importation de profils de session depuis IBM Personal "
           + "Communications (*.ws)</li>"
           + "</ul>"
           + "<p>Le <b>gestionnaire de session 5250</b> permet de gérer sessions "
           + "d'émulation et profils de session écran et imprimante 5250.</html>" },
           { AcsMriKeys_hod.PCS_HELP,              
             "Permet de pré-initialiser l'environnement d'émulation, de sorte "
           + "que les sessions démarrées à l'aide de l'interface PCSAPI puissent "
           + "être démarrées sans avoir à démarrer préalablement le gestionnaire "
           + "de session 5250." },
           { AcsMriKeys_hod.PCS_NAME,              "Activateur PCSAPI 5250" },
           { AcsMriKeys_hod.PM_DESCRIPTION,        "Utilitaire de migration des profils d'émulateur depuis le produit précédent" },
           { AcsMriKeys_hod.PM_GUI,                "afficher l'interface utilisateur" },
           { AcsMriKeys_hod.PM_INPUT,              "fichier(s) à migrer" },
           { AcsMriKeys_hod.PM_NAME,               "Migration de profil" },
           { AcsMriKeys_hod.PM_OUTPUT,             "emplacement du répertoire où placer les profils migrés" },
           { AcsMriKeys_hod.PM_VERBOSE,            "afficher tous les résultats de migration et pas seulement les erreurs" },
           { AcsMriKeys_hod.PCO_TITLEFMT,          "Invite de commande %1$s de session PCO" },
           { AcsMriKeys_hod.PCO_PAUSE,             "\nAppuyez sur une touche pour revenir en arrière" },
           { AcsMriKeys_hod.PCO_EMPTY_PROMPT,      "Saisissez EXIT et appuyez sur Entrée pour revenir en arrière" },
           { AcsMriKeys_hod.PCO_ERRORFMT,          "ACS0006 - échec de '%s' : code retour CreateProcess : %u." },
   };


   /**
    * The ListResourceBundle base class calls this when it first needs the table, to build its
    * lookup map; it is not called for every lookup.
    */
   @Override
   protected Object[][] getContents()
   {
      // Returns the same array object each time rather than a copy. Lookups do not read this array
      // after the map is built, so changing it afterwards does not affect results.
      return m_contents;
   }
}
