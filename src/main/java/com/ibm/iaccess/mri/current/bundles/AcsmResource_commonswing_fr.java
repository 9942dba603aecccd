/*
 * French strings for the common Swing user interface, held in a ListResourceBundle: each row of
 * one two-column table pairs a key constant from AcsMriKeys_commonswing with its localized text.
 * The class has no logic of its own. ListResourceBundle calls getContents the first time any key
 * is looked up, copies the rows into its own map and answers later lookups from that map. A key
 * with no row here is looked up in the parent bundle, if one is set. ResourceBundle.getBundle
 * matches classes to a locale by the _fr suffix, so renaming the class changes which locale it
 * serves.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * The annotation only carries the notice text as its value. ListResourceBundle never reads
 * annotations, so editing or removing it does not change any lookup result.
 */
@Copyright_fr("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsmResource_commonswing_fr extends ListResourceBundle {
  
  private final Object[][] m_contents =
  { 
    { AcsMriKeys_commonswing.BUTTON_APPLY,                           "&Application" },
    { AcsMriKeys_commonswing.BUTTON_BROWSE,                          "Survo&l" },
    { AcsMriKeys_commonswing.BUTTON_CANCEL,                          "A&nnulation" },
    { AcsMriKeys_commonswing.BUTTON_HELP,                            "&Aide" },
    { AcsMriKeys_commonswing.BUTTON_OK,                              "&OK" },
    { AcsMriKeys_commonswing.BUTTON_RESET,                           "&R\u00e9initial." },
    { AcsMriKeys_commonswing.BUTTON_SAVE,                            "&Sauvegarde" },
    { AcsMriKeys_commonswing.KEY_ABOUT_TARGET,                       "A propos de %1$s" },
    { AcsMriKeys_commonswing.KEY_ACTIONS,                            "Actions" },
    { AcsMriKeys_commonswing.KEY_BUILD_ID,                           "ID de compilation : %1$s" },
    { AcsMriKeys_commonswing.KEY_BUILD_VERSION,                      "Version de compilation : %1$s" },
    { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT,                 "Racine de la configuration" },
    { AcsMriKeys_commonswing.KEY_CONNECTIONS,                        "Connexions" },
    { AcsMriKeys_commonswing.KEY_CONSOLE,                            "Console" },
    { AcsMriKeys_commonswing.KEY_DATABASE,                           "Base de donn\u00e9es" },
    { AcsMriKeys_commonswing.KEY_CONSOLE_5250,                       "Console 5250" },
    { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP,                  "<html><b>Console 5250</b> \u00e9tablit une session \u00e9cran 5250 avec la console du syst\u00e8me s\u00e9lectionn\u00e9.  Cette t\u00e2che n\u00e9cessite une configuration syst\u00e8me pour une console de <b>r\u00e9seau local</b> ou une console <b>HMC</b>.<p>La <b>console de r\u00e9seau local</b> permet de g\u00e9rer un syst\u00e8me unique et inclut les dispositifs suivants :<ul><li>Un filigrane facultatif contenant le mot Console.</li><li>Une barre de console facultative affichant le type de syst\u00e8me, le mod\u00e8le, le num\u00e9ro de s\u00e9rie, la partition, le mode d'IPL en cours et des codes SRC.</li></ul>Pour ajouter ou modifier une configuration syst\u00e8me pour une console de <b>r\u00e9seau local</b>, s\u00e9lectionnez <b>Configurations syst\u00e8me</b> \u00e0 partir des t\u00e2ches de <b>Gestion</b>.  Dans l'onglet <b>Console</b>, s\u00e9lectionnez <b>Console de r\u00e9seau local</b> et entrez le <b>Nom d'h\u00f4te de maintenance</b>.<p>La console <b>HMC</b> permet de g\u00e9rer plusieurs syst\u00e8mes ou partitions.<p>Pour ajouter ou modifier une configuration syst\u00e8me pour une console HMC, s\u00e9lectionnez <b>Configurations syst\u00e8me</b> \u00e0 partir des t\u00e2ches de <b>Gestion</b>.  Dans l'onglet <b>Console</b>, s\u00e9lectionnez <b>Console HMC 5250</b> et entrez une valeur en regard de <b>Nom d'h\u00f4te/Adresse IP</b>.</html>"},        
    { AcsMriKeys_commonswing.KEY_CONSOLE_HELP,                       "<html>Les t\u00e2ches de <b>Console</b> permettent d'acc\u00e9der aux consoles de vos syst\u00e8mes IBM i.  Des informations suppl\u00e9mentaires sont disponibles pour chaque t\u00e2che en d\u00e9pla\u00e7ant le curseur sur la t\u00e2che ou en utilisant les touches de d\u00e9placement du curseur pour naviguer entre les t\u00e2ches.<p>Les t\u00e2ches de ce groupe n\u00e9cessitent une configuration syst\u00e8me avec une configuration de console.  Pour ajouter ou modifier une configuration syst\u00e8me, s\u00e9lectionnez <b>Configurations syst\u00e8me</b> \u00e0 partir des t\u00e2ches de <b>Gestion</b>.</html>" },
    { AcsMriKeys_commonswing.KEY_CONSOLE_VCP,                        "Panneau de commande virtuel" },
    { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP,                   "<html>Le <b>panneau de commande virtuel (VCP)</b> vous permet d'afficher des informations concernant votre syst\u00e8me, qui ne sont normalement disponibles qu'\u00e0 partir du panneau de commande.  Les informations qui peuvent \u00eatre affich\u00e9es \u00e0 l'aide du panneau de commande virtuel incluent les informations suivantes :<ul><li>Type de machine, mod\u00e8le, num\u00e9ro de s\u00e9rie et num\u00e9ro de partition</li><li>Mode de proc\u00e9dure de chargement initial (IPL) : Normal, Manuel</li><li>Type d'IPL : A, B, C, D</li><li>Codes SRC pour l'IPL en cours</li><li>Etat de la connexion du panneau de commande virtuel au syst\u00e8me</li></ul>Le panneau de commande virtuel vous permet \u00e9galement d'ex\u00e9cuter certaines fonctions de maintenance comme la modification du mode d'IPL, le red\u00e9marrage du syst\u00e8me et l'activation des outils de maintenance en mode d\u00e9di\u00e9 (DST).<p>Cette t\u00e2che n\u00e9cessite une configuration syst\u00e8me avec le <b>Nom d'h\u00f4te de maintenance</b> sp\u00e9cifi\u00e9 pour la <b>console de r\u00e9seau local</b>.  Pour ajouter ou modifier une configuration syst\u00e8me, s\u00e9lectionnez <b>Configurations syst\u00e8me</b> \u00e0 partir des t\u00e2ches de <b>Gestion</b>.  Le <b>Nom d'h\u00f4te de maintenance</b> pour la <b>console de r\u00e9seau local</b> peut \u00eatre sp\u00e9cifi\u00e9 dans l'onglet <b>Console</b>.</html>" },
    { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY,                    "R\u00e9pertoire de clich\u00e9s" },
    { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE,                 "Activer le mode accessibilit\u00e9" },
    { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS,                "Activer le panneau de description" },
    { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS,                "Activer les messages d'infobulle" },
    { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES,                  "Arr\u00eater tous les processus" },
    { AcsMriKeys_commonswing.KEY_GENERAL,                            "G\u00e9n\u00e9ral" },
    { AcsMriKeys_commonswing.KEY_GENERAL_HELP,                       "<html>Les t\u00e2ches de <b>G\u00e9n\u00e9ral</b> sont les t\u00e2ches les plus couramment utilis\u00e9es.  Des informations suppl\u00e9mentaires sont disponibles pour chaque t\u00e2che en d\u00e9pla\u00e7ant le curseur sur la t\u00e2che ou en utilisant les touches de d\u00e9placement du curseur pour naviguer entre les t\u00e2ches.<p>Les t\u00e2ches de ce groupe n\u00e9cessitent une configuration syst\u00e8me. Pour ajouter ou modifier une configuration syst\u00e8me, s\u00e9lectionnez <b>Configurations syst\u00e8me</b> \u00e0 partir des t\u00e2ches de <b>Gestion</b>.</html>" },
    { AcsMriKeys_commonswing.KEY_DATABASE_HELP,                      "<html>Les t\u00e2ches de <b>Base de donn\u00e9es</b> vous permettent d'afficher et d'analyser vos bases de donn\u00e9es DB2 for i</html>" },
    { AcsMriKeys_commonswing.KEY_HMI,                                "Interface de gestion du mat\u00e9riel" },
    { AcsMriKeys_commonswing.KEY_HMI_1,                              "Interface de gestion du mat\u00e9riel 1" },
    { AcsMriKeys_commonswing.KEY_HMI_2,                              "Interface de gestion du mat\u00e9riel 2" },
    { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP,                  "Indiquez le nom d'h\u00f4te ou l'adresse IP pour l'interface de gestion du mat\u00e9riel. Un navigateur Web est lanc\u00e9 \u00e0 l'aide de https. Un port sp\u00e9cifique peut \u00eatre inclus si n\u00e9cessaire." },
    { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME,                  "Intervalle de r\u00e9g\u00e9n\u00e9ration de licence (minutes) :" },
    { AcsMriKeys_commonswing.KEY_HOST_NAME,                          "Nom d'h\u00f4te :" },
    { AcsMriKeys_commonswing.KEY_INFORMATION,                        "Information" },
    { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG,                     "%1$s\nLa valeur en entr\u00e9e ne doit pas d\u00e9passer %2$s caract\u00e8res.\nLa longueur en cours est de %3$s caract\u00e8res." },
    { AcsMriKeys_commonswing.KEY_LAUNCHING,                          "Lancement de %1$s" },
    { AcsMriKeys_commonswing.KEY_L1C,                                "Navigator for i" },
    { AcsMriKeys_commonswing.KEY_L1C_HELP,                           "<html><b>Navigator for i</b> lance le navigateur Web par d\u00e9faut afin d'afficher la page de connexion <b>Navigator for i</b> pour le syst\u00e8me s\u00e9lectionn\u00e9.  <b>Navigator for i</b> est une console de gestion de syst\u00e8mes compl\u00e8te int\u00e9gr\u00e9e au syst\u00e8me d'exploitation IBM i. <b>Navigator for i</b> est une interface graphique Web permettant d'acc\u00e9der \u00e0 des ressources et des travaux et de les g\u00e9rer \u00e0 l'aide d'un navigateur Web.<p>Les t\u00e2ches de gestion de syst\u00e8mes de <b>Navigator for i</b> incluent T\u00e2ches syst\u00e8me, Op\u00e9rations de base, Gestion des travaux, Configuration et maintenance, R\u00e9seau, Administration de serveur int\u00e9gr\u00e9, S\u00e9curit\u00e9, Utilisateurs et groupes, Bases de donn\u00e9es, Gestion des journaux, Performances, Syst\u00e8mes de fichiers, Configurations Internet, etc.<p>Ces t\u00e2ches n\u00e9cessitent une configuration syst\u00e8me.  Pour ajouter ou modifier une configuration syst\u00e8me, s\u00e9lectionnez <b>Configurations syst\u00e8me</b> \u00e0 partir des t\u00e2ches de <b>Gestion</b>.</html>" },
    { AcsMriKeys_commonswing.KEY_LAN_CONSOLE,                        "Console de r\u00e9seau local/Panneau de commande \u00e9loign\u00e9" },
    { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS,                     "Param\u00e8tres locaux" },
    { AcsMriKeys_commonswing.KEY_LOCALE,                             "Environnement local :" },
    { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL,                      "Niveau de consignation :" },
    { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY,                     "R\u00e9pertoire de journaux" },
    { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE,                     "Console HMC 5250" },
    { AcsMriKeys_commonswing.KEY_MANAGEMENT,                         "Gestion" },
    { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP,                    "<html>Les t\u00e2ches de <b>Gestion</b> d\u00e9finissent et consolident les configurations pour vos syst\u00e8mes IBM i.  Des informations suppl\u00e9mentaires sont disponibles pour chaque t\u00e2che en d\u00e9pla\u00e7ant le curseur sur la t\u00e2che ou en utilisant les touches de d\u00e9placement du curseur pour naviguer entre les t\u00e2ches.</html>" },
    { AcsMriKeys_commonswing.KEY_MB_SIZE,                            "%1$s Mo" },
    { AcsMriKeys_commonswing.KEY_NOTES,                              "Remarques" },
    { AcsMriKeys_commonswing.KEY_PATH_COLON,                         "Chemin :" },
    { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED,                 "Impossible de lancer %1$s pour le syst\u00e8me %2$s car la configuration syst\u00e8me en cours n'est pas applicable pour cette t\u00e2che." },
    { AcsMriKeys_commonswing.KEY_PRODUCT_NAME,                       "IBM i Access Client Solutions" },
    { AcsMriKeys_commonswing.KEY_PROVIDED_BY,                        "Fourni par" },
    { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM,               "Vous devez s\u00e9lectionner ou cr\u00e9er une configuration syst\u00e8me pour utiliser %1$s." },
    { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY,                  "R\u00e9pertoire de maintenance" },
    { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME,                 "Nom d'outils de maintenance :" },
    { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE,                  "Page d'accueil de support" },
    { AcsMriKeys_commonswing.KEY_SYSTEM,                             "Syst\u00e8me :" },
    { AcsMriKeys_commonswing.KEY_TOOLS,                              "Outils" },
    { AcsMriKeys_commonswing.KEY_USE_SSL,                            "Utiliser des sockets prot\u00e9g\u00e9es" },
    { AcsMriKeys_commonswing.KEY_UTILITIES,                          "Utilitaires" },
    { AcsMriKeys_commonswing.KEY_UTILITIES_HELP,                     "Aide des utilitaires" },
    { AcsMriKeys_commonswing.KEY_VALUE,                              "Valeur" },
    { AcsMriKeys_commonswing.KEY_VERSION,                            "Version :  %1$s" },
    { AcsMriKeys_commonswing.KEY_VRM_FULL,                           "Version %1$s \u00e9dition %2$s niveau de modification %3$s" },
    { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION,                "<html><h3><b>Bienvenue dans IBM i Access Client Solutions</b></h3>IBM i Access Client Solutions fournit une interface non tributaire de la plateforme, qui consolide les t\u00e2ches les plus courantes d'utilisation et de gestion de votre syst\u00e8me IBM i.  Des informations suppl\u00e9mentaires sur chaque t\u00e2che sont disponibles en pla\u00e7ant le curseur sur la t\u00e2che ou en utilisant la touche de tabulation ou les touches de d\u00e9placement du curseur pour naviguer entre les groupes et les t\u00e2ches.  Pour s\u00e9lectionner une t\u00e2che, cliquez sur celle-ci, ou bien utilisez la touche de tabulation et les touches de d\u00e9placement du curseur pour acc\u00e9der \u00e0 une t\u00e2che puis appuyez sur la touche Entr\u00e9e.<p>Pour d\u00e9marrer, ajoutez une configuration syst\u00e8me pour chaque syst\u00e8me IBM i \u00e0 utiliser ou g\u00e9rer.  Pour ajouter une configuration syst\u00e8me, s\u00e9lectionnez <b>Configurations syst\u00e8me</b> \u00e0 partir des t\u00e2ches de <b>Gestion</b>.</p></html>" },
    { AcsMriKeys_commonswing.MENU_ADVANCED,                          "Options avanc\u00e9es" },
    { AcsMriKeys_commonswing.MENU_EDIT,                              "&Edition" },
    { AcsMriKeys_commonswing.MENU_ACTIONS,                           "Ac&tions" },
    { AcsMriKeys_commonswing.MENU_FILE,                              "&Fichier" },
    { AcsMriKeys_commonswing.MENU_HELP,                              "&Aide" },
    { AcsMriKeys_commonswing.MENU_VIEW,                              "Aff&ichage" },
    { AcsMriKeys_commonswing.MENU_TOOLS,                             "&Outils" },
    { AcsMriKeys_commonswing.MENUITEM_ABOUT,                         "A propos" },
    { AcsMriKeys_commonswing.MENUITEM_COPY,                          "Copie" },
    { AcsMriKeys_commonswing.MENUITEM_CUT,                           "Coupe" },
    { AcsMriKeys_commonswing.MENUITEM_EXIT,                          "Exit" },
    { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS,                     "Exporter des syst\u00e8mes..." },
    { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS,                 "Table des mati\u00e8res" },
    { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS,                     "Importer des syst\u00e8mes..." },
    { AcsMriKeys_commonswing.MENUITEM_NEW,                           "Nouveau" },
    { AcsMriKeys_commonswing.MENUITEM_OPEN,                          "Ouverture..." },
    { AcsMriKeys_commonswing.MENUITEM_PASTE,                         "Collage" },
    { AcsMriKeys_commonswing.MENUITEM_PREFERENCES,                   "Pr\u00e9f\u00e9rences..." },
    { AcsMriKeys_commonswing.MENUITEM_REFRESH,                       "R\u00e9g\u00e9n\u00e9ration" },
    { AcsMriKeys_commonswing.MENUITEM_SAVE,                          "Sauveg" },
    { AcsMriKeys_commonswing.MENUITEM_SAVEAS,                        "Sauvegarde sous..." },
    { AcsMriKeys_commonswing.MENUITEM_SELECTALL,                     "S\u00e9lection globale" },
    { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL,                   "D\u00e9s\u00e9lection globale" },
    { AcsMriKeys_commonswing.MENUITEM_STATUSBAR,                     "Barre d'\u00e9tat" },
    { AcsMriKeys_commonswing.MENUITEM_UNDO,                          "Annulation" },
    { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP,                    "&G\u00e9n\u00e9ration des journaux de maintenance" },
    { AcsMriKeys_commonswing.PLEASE_WAIT,                            "Veuillez patienter..." },
    { AcsMriKeys_commonswing.CHECKING_AUTH,                          "V\u00e9rification des droits" },
    { AcsMriKeys_commonswing.SELECT_A_FILE,                          "Indiquez un fichier" },
    { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL,                "Souhaitez-vous continuer ?" },
    { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR,                 "&Ouvrir le r\u00e9pertoire cible" },
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK,               "Ferme la bo\u00eete de dialogue et sauvegarde les modifications que vous avez apport\u00e9es" },    
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY,            "Sauvegarde les modifications apport\u00e9es sans fermer la bo\u00eete de dialogue" },    
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL,           "Ferme la bo\u00eete de dialogue sans sauvegarder les modifications apport\u00e9es" },
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP,             "Affiche l'aide pour la bo\u00eete de dialogue" },
    { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK,                     "< &Pr\u00e9c\u00e9dent" },
    { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT,                     "&Suivant >" },
    { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH,                   "&Fin" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN,               "&Ouverture" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE,               "&Sauvegarde" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL,             "Annulation" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP,       "Ouverture du fichier s\u00e9lectionn\u00e9" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP,       "Sauvegarde du fichier s\u00e9lectionn\u00e9" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP,     "Annuler la bo\u00eete de dialogue sans sauvegarder les modifications" },
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN,              "Recherche dans :" },
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE,         "Fichiers de type :" },
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME,            "Nom de fichier :" },
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME,          "Nom du dossier :" },
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL,       "Remonter d'un niveau" },
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER,  "Cr\u00e9ation d'un nouveau dossier" },
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST,             "Liste" },
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS,          "D\u00e9tails" },    
    { AcsMriKeys_commonswing.BUTTON_DELETE,                          "Suppression" },
    { AcsMriKeys_commonswing.BUTTON_OPEN,                            "Ouverture" },
    { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL,                "Communication SSL par d\u00e9faut" },   
    { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE,               "Fonction SSL client conforme FIPS" },    
    { AcsMriKeys_commonswing.KEY_SYNTAX,                             " Syntaxe : %1$s" },
    { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS,                   " Syntaxe : %1$s [Options]" },
    { AcsMriKeys_commonswing.KEY_VALID_OPTIONS,                      " les options valides sont les suivantes :" },
    { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS,                "\t  /%1$s" },
    { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING,               "Lecture des informations de connexion dans le fichier netrc" },
    { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE,                  "Voulez-vous continuer ?" },
    { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES,             "Recherche des mises \u00e0 jour" },
    { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE,                    "Une mise \u00e0 jour est disponible." },
    { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE,                   "Aucune mise \u00e0 jour disponible." },
    { AcsMriKeys_commonswing.CURRENT_VERSION,                        "Version en cours    " },
    { AcsMriKeys_commonswing.AVAILABLE_VERSION,                      "Version disponible  " },
    { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE,            "Notification lorsqu'une mise \u00e0 jour est disponible" },
  };

  /**
   * ListResourceBundle calls this when it first loads its lookup map. Changes made to the returned
   * rows after that first load do not change what the bundle returns.
   */
  @Override
  public Object[][] getContents() {
    // The field itself is returned, not a copy, so any caller that changes the array changes the
    // table that a not-yet-loaded bundle will use.
    return m_contents;
  }

}
