/*
 * Provides the French text for the InfoCenter messages and labels whose keys are the constants
 * imported from CwbMriKeys_cwb3uics. The class is a ListResourceBundle, so
 * ResourceBundle.getBundle selects it through the _fr suffix of its class name when French is
 * requested for the base name CwbmResource_cwb3uics in this package. Keys missing here fall back
 * to the parent bundle chain. The single table is handed to the superclass through getContents,
 * and every lookup is then served from the map the superclass builds from it.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_fr;

import java.util.ListResourceBundle;

import static com.ibm.iaccess.mri.reused.CwbMriKeys_cwb3uics.*;

@Copyright_fr("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwb3uics_fr extends ListResourceBundle {
  final private Object m_contents[][] = {
      {IC_SHORT_NAME, "InfoCenter IBM System i"},
      {IC_SHORT_DESCRIPTION, "Informations techniques relatives au System i"}, 
      {ICM_CWB_LANGUAGE_NOT_FOUND, "Langue\u0020introuvable.\u0020\u0020"}, 
      {ICM_CWB_DEFAULT_LANGUAGE_USED, "La\u0020langue\u0020par\u0020d\u00E9faut\u0020va\u0020\u00EAtre\u0020utilis\u00E9e."}, 
      {ICM_CWB_DLL_NOT_LOADED, "Impossible\u0020de\u0020charger\u0020la\u0020DLL."},
      {ICM_CWB_FUNCTION_NOT_SET, "Fonction\u0020non\u0020d\u00E9finie."},
      {ICM_CWB_INVALID_PARAMETERS, "Param\u00E8tres\u0020d'entr\u00E9e\u0020incorrects."},
      {ICM_CWB_VERSION_INVALID, "Version\u0020incorrecte"},
      {ICM_CWB_CONFIG_ERROR, "Erreur\u0020de\u0020configuration."},
      {ICM_CWB_IC_NOT_FOUND, "L'Information\u0020Center\u0020est\u0020introuvable\u0020\u00E0\u0020cet\u0020emplacement.\u0020"},
      {ICM_CWB_CHANGE_LOCATION, "Veuillez\u0020modifier\u0020cet\u0020emplacement\u0020ou\u0020y\u0020installer\u0020l'Information\u0020Center."},
      {ICM_CWB_CRITICAL_ERROR, "Une\u0020erreur\u0020critique\u0020s'est\u0020produite.\u0020\u0020L'Information\u0020Center\u0020ne\u0020peut\u0020pas\u0020continuer.\u0020\u0020"},
      {ICM_CWB_GENERAL_ERROR, "Une\u0020erreur\u0020s'est\u0020produite\u0020pendant\u0020le\u0020traitement.\u0020Pour\u0020plus\u0020d'informations,\u0020consultez\u0020le\u0020journal."},
      {ICI_CWB_STARTING, "Information\u0020Center\u0020en\u0020cours\u0020de\u0020d\u00E9marrage."},
      {ICI_CWB_SEARCHING, "Recherche\u0020en\u0020cours\u0020\u0020"},
      {ICM_CWB_FUNCTION_NOT_FOUND, "La\u0020fonction\u0020est\u0020introuvable."},
      {IC_FULL_NAME, "System\u0020i\u0020Information\u0020Center"},
      {IC_LONG_NAME, "Information\u0020Center"},
      {IC_HT_INTERNET, "Version\u0020Internet"},
      {IC_HT_LOCAL, "Version\u0020locale"},
      {IC_BELGIAN_DUTCH, "N\u00E9erlandais\u0020(Belgique)"},
      {IC_BELGIAN_FRENCH, "Fran\u00E7ais\u0020(Belgique)"},
      {IC_SIMPLIFIED_CHINESE,"Chinois\u0020simplifi\u00E9"},
      {IC_TRADITIONAL_CHINESE, "Chinois\u0020traditionnel"},
      {IC_DANISH, "Danois"},
      {IC_Dutch, "N\u00E9erlandais"},
      {IC_FRENCH, "Fran\u00E7ais"},
      {IC_JAPANESE, "Japonais"},
      {IC_NORWEGIAN, "Norv\u00E9gien"},
      {IC_ENGLISH, "Anglais"},
      {IC_Spanish, "Espagnol"},
      {IC_SWEDISH, "Su\u00E9dois"},
      {IC_ME_006_FILE_NOT_LOADED, "Impossible\u0020de\u0020charger\u0020le\u0020fichier"},
      {IC_ME_007_INVALID_DIRECTORY, "R\u00E9pertoire\u0020incorrect"},
      {IC_ME_008_FILE_NOT_FOUND, "Fichier\u0020introuvable"},
      {IC_ME_009_SETUP_NOT_STARTED, "Impossible\u0020de\u0020d\u00E9marrer\u0020le\u0020programme\u0020d'installation\u0020et\u0020de\u0020configuration"},
      {IC_JAVA_VERSION, "Version\u0020Java"},
      {IC_JAVASCRIPT_VERSION, "Version\u0020de\u0020script\u0020Java"},
      {IC_JAVA_JAVASCRIPT_VERSION, "Version\u0020Java/script Java"},
      {IC_LOCAL_JAVA_VERSION, "Version\u0020java\u0020locale"},
      {IC_LOCAL_NONJAVA_VERSION2, "Version\u0020non\u0020java\u0020locale"},
      {IC_NONJAVA_VERSION, "Version\u0020non\u0020java"},
      {IC_NON_JAVASCRIPT_VERSION, "Version\u0020non\u0020java/javascript"},
      {IC_SLOVENE, "Slov\u00E8ne"},
      {IC_PORTUGUESE, "Portugais"},
      {IC_FINNISH, "Finnois"},
      {IC_DUTCHMNCS, "N\u00E9erlandais\u0020(multinational)"},
      {IC_CZECH, "Tch\u00E8que"},
      {IC_POLISH, "Polonais"},
      {IC_KOREAN, "Cor\u00E9e"},
      {IC_ROMANIAN, "Roumain"},
      {IC_SLOVAKIAN, "Slovaque"},
      {IC_HEBREW, "H\u00E9breu"},
      {IC_ARABIC, "Arabe"},
      {IC_URDU, "Urdu"},
      {IC_ALBANIAN, "Albanais"},
      {IC_FRENCHMNCS, "Fran\u00E7ais\u0020(Canada)"},
      {IC_ENGLISH_UPPER, "Anglais\u0020majuscules"},
      {IC_ESTONIAN, "Estonien"},
      {IC_RUSSIAN, "Russe"},
      {IC_GREEK, "Grec"},
      {IC_HUNGARIAN, "Hongrois"},
      {IC_ICELANDIC, "Islandais"},
      {IC_LOATIAN, "Laotien"},
      {IC_LATVIAN, "Letton"},
      {IC_LITHUANIAN, "Lituanien"},
      {IC_MACEDONIAN, "Mac\u00E9donien"},
      {IC_PORTUGUESEMNCS, "Portugais\u0020(multinational)"},
      {IC_THAI, "Tha\u00EF"},
      {IC_TURKISH, "Turc"},
      {IC_VIETNAMESE, "Vietnamien"},
      {IC_UKRANIAN, "Ukrainien"},
        
    {ICM_CWB_BROWSER_NOT_LAUNCHED,
      "Aucun\u0020navigateur\u0020n'a\u0020pu\u0020\u00EAtre\u0020d\u00E9marr\u00E9."},
    {ICM_CWB_JRE_NOT_STARTED,
      "Impossible\u0020de\u0020d\u00E9finir\u0020l'environnement\u0020d'ex\u00E9cution\u0020de\u0020Java."},
    {ICM_CWB_DEFAULT_BROWSER_NOT_FOUND,
      "Aucun\u0020navigateur\u0020par\u0020d\u00E9faut\u0020n'a\u0020pu\u0020\u00EAtre\u0020trouv\u00E9."},
    {ICM_CWB_JHELP_NOT_STARTED, "Impossible\u0020d'afficher\u0020l'aide."},
    {ICM_CWB_FILE_NOT_FOUND, "Fichier\u0020introuvable."},
    {ICM_CWB_PATH_NOT_FOUND, "Chemin\u0020non\u0020trouv\u00E9."},
    {IC_ADD_REMOVE,      "Ajout/Retrait"},
    {IC_ADD_REMOVE_COL,  "Ajout/Retrait\u0020de\u0020collecte"},
    {IC_TASKS,      "T\u00E2ches\u0020de\u0020l'Information\u0020Center"},
    {IC_UPDATE,          "Mettre\u0020\u00E0\u0020jour"},
    {IC_UPDATE_COL,      "Mise\u0020\u00E0\u0020jour\u0020de\u0020collecte"},
    {IC_HELP_RELATED,    "Aide\u0020sur\u0020les\u0020t\u00E2ches\u0020associ\u00E9es"},
    {IC_NOT_INSTALLED_400, "L'Information\u0020Center\u0020n'est\u0020pas\u0020install\u00E9\u0020sur\u0020ce\u0020syst\u00E8me."},
    {IC_NOT_INSTALLED_PC, "L'Information\u0020Center\u0020n'est\u0020pas\u0020install\u00E9\u0020sur\u0020ce\u0020PC."},
    {IC_INSERT_CD, "Veuillez\u0020introduire\u0020le\u0020CD\u0020de\u0020l'Information\u0020Center\u0020dans\u0020l'unit\u00E9\u0020de\u0020CD-ROM."},
    {IC_NOT_INSTALLED, "L'Information\u0020Center\u0020n'est\u0020pas\u0020install\u00E9."},
    {IC_PLEASE_INSTALL, "Veuillez\u0020installer\u0020l'Information\u0020Center,\u0020puis\u0020relancez\u0020cette\u0020commande."},
    {IC_CONFIG_SEARCH, "Configuration\u0020de\u0020la\u0020recherche"},
    {IC_BUILD_SEARCH, "G\u00E9n\u00E9ration\u0020d'index\u0020de\u0020recherche"},
    {IC_ITALIAN, "Italien"},
    {IC_ITALIANMNCS, "Italien\u0020(multinational)"},
    {IC_ISERIES_SELECTED, "Aucun\u0020syst\u00E8me\u0020n'a\u0020\u00E9t\u00E9\u0020s\u00E9lectionn\u00E9."},
    {IC_PLEASE_SELECT, "Veuillez\u0020s\u00E9lectionner\u0020le\u0020syst\u00E8me\u0020sur\u0020lequel\u0020vous\u0020voulez\u0020ex\u00E9cuter\u0020cette\u0020fonction."}
    };

  /**
   * ListResourceBundle calls this lazily, the first time a key is looked up or the keys are
   * enumerated. It copies the pairs into its own hash map, so the table is read once per bundle
   * instance rather than on every getString call.
   */
  @Override
  public Object[][] getContents() {
    // Returns the field itself, not a copy. Rows that are added or changed after the superclass
    // has built its map therefore do not show up in lookups through that bundle instance.
    return m_contents;
  }
}
