/*
 * Supplies the Dutch texts for the shared Swing interface: button and menu labels, setting names,
 * prompts, error messages and HTML tooltips, each stored under a key constant from
 * AcsMriKeys_commonswing. The class is a ListResourceBundle, so the standard ResourceBundle lookup
 * finds it through the "_nl" suffix on the bundle name when the Dutch locale is asked for. Its
 * only data is one key/value table, and getContents hands that table back. ListResourceBundle
 * reads the table into its own lookup map the first time a key is asked for. A key that is not in
 * this table is looked up in the parent bundle next, and getString throws MissingResourceException
 * only if no bundle in that chain has the key.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_nl;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * The annotation's single value is a notice built from string literals joined with "+". Because
 * the parts are constants, Java folds them into one string. The getContents lookup path never
 * reads this annotation.
 */
@Copyright_nl("Licensed Materials - Property of IBM\n"
    + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_commonswing_nl extends ListResourceBundle {
  /**
   * Each row is a {key, value} pair. ListResourceBundle casts the key to String, and it rejects a
   * null key or value with a NullPointerException while it builds its lookup map. Every value here
   * is a String, and the bundle returns it unchanged. A caller therefore gets the raw "&" markers,
   * placeholders and HTML, and must handle them itself. Placeholders such as %1$s use
   * java.util.Formatter's positional syntax. For example, formatting KEY_INPUT_TOO_LONG with
   * ("Naam", 10, 14) gives "Naam", a newline, "De invoerwaarde mag niet langer zijn dan 10
   * tekens.", a newline, then "De huidige lengte is 14 tekens.".
   */
  private final Object[][] m_contents = {

      // Special Notice: Please translate the following values for the keys
      // exactly as they appear below.
      // Note: The typical usage for each key is displayed in brackets
      // immediately after the key.

      // Translate the string. This will be used for buttons.
      // [BUTTON_--]
      { AcsMriKeys_commonswing.BUTTON_APPLY, "&Aanbrengen" },
      { AcsMriKeys_commonswing.BUTTON_BROWSE, "&Bladeren" },
      { AcsMriKeys_commonswing.BUTTON_CANCEL, "Annuleren" },
      { AcsMriKeys_commonswing.BUTTON_HELP, "&Help" },
      { AcsMriKeys_commonswing.BUTTON_OK, "&OK" },
      { AcsMriKeys_commonswing.BUTTON_RESET, "&Beginwaarde" },
      { AcsMriKeys_commonswing.BUTTON_SAVE, "O&pslaan" },

      // Keys starting with KEY_

      // [%1: target name]
      { AcsMriKeys_commonswing.KEY_ABOUT_TARGET, "Info over" + " %1$s" },

      // [Actions meaning "things that can be done"]
      { AcsMriKeys_commonswing.KEY_ACTIONS, "Acties" },
      // [%1: Build ID number]
      { AcsMriKeys_commonswing.KEY_BUILD_ID, "Build-ID: %1$s" },
      // [%1: Build version name]
      { AcsMriKeys_commonswing.KEY_BUILD_VERSION, "Buildversie: %1$s" },

      // [Configuration root]
      { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT, "Configuratiehoofddirectory" },
      // [Connections]
      { AcsMriKeys_commonswing.KEY_CONNECTIONS, "Verbindingen" },
      // [Console]
      { AcsMriKeys_commonswing.KEY_CONSOLE, "Console" },
      // [Database]
      { AcsMriKeys_commonswing.KEY_DATABASE, "Database" },
      // [Tooltip for icon]
      { AcsMriKeys_commonswing.KEY_CONSOLE_5250, "5250-console" },
      // [Tool tip for console icon]
      { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP,
          "<html>" + "<b>5250-console</b> " + "start een 5250-beeldstationsessie op " + "de console van het geselecteerde systeem. "
              + " Voor deze taak moet er in de systeemconfiguratie een " + "<b>LAN</b>-console of een <b>HMC</b>-console zijn geconfigureerd." + "<p>" + "De <b>LAN-console</b> is voor het " + "beheer van een enkel systeem en biedt de volgende functies:"
              + "<ul>" + "<li>een optioneel watermerk met het woord Console." + "</li>" + "<li>een optionele consolebalk waarop het volgende "
              + "wordt afgebeeld: type systeem, model, serienummer, partitie, huidige IPL-werkstand en SRC's (System Reference Codes)." + "</li>" + "</ul>"
              + "Als u een systeemconfiguratie voor een <b>LAN</b>-console wilt toevoegen of wijzigen, " + "kiest u <b>Systeemconfiguraties</b> " + "uit de <b>Beheertaken</b>.  " + "Op de tab <b>Console</b>, selecteert u" + " <b>LAN-console</b> en geeft u de " + "<b>servicehostnaam</b> op." + "<p>"
              + "Hardware Management Console " + "(<b>HMC</b>) wordt gebruikt voor het beheer van meerdere " + "systemen of partities." + "<p>" + "Als u een systeemconfiguratie voor een HMC-console, " + "wilt toevoegen of wijzigen, kiest u <b>Systeemconfiguraties</b> "
              + "uit de <b>Beheertaken</b>.  " + "Op de tab <b>Console</b>, selecteert u <b>HMC 5250-console</b> en geeft u de <b>hostnaam of het IP-adres</b> op." + "</html>" },

      // [Tooltip for icon]
      { AcsMriKeys_commonswing.KEY_CONSOLE_HELP,
          "<html>" + "<b>Console</b>taken geven u toegang tot de consoles voor uw IBM i-systemen." + "  Extra informatie over elke taak is beschikbaar " + "door de cursor over de taak heen te bewegen of door de pijltjestoetsen te " + "gebruiken om van de ene taak naar de andere te navigeren." + "<p>" + "Om de taken in deze groep uit te kunnen voeren, moet er een console zijn geconfigureerd in de systeemconfiguratie.  "
              + "Als u een systeemconfiguratie wilt toevoegen of wijzigen, " + "kiest u <b>Systeemconfiguraties</b> uit de <b>Beheertaken</b>." + "</html>" },
      // [Virtual Control Panel]
      { AcsMriKeys_commonswing.KEY_CONSOLE_VCP, "Virtueel bedieningspaneel" },
      // [Tool tip for virtual control panel icon]
      { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP,
          "<html>" + "Met een <b>virtueel bedieningspaneel(VCP)</b> kunt u informatie over uw systeem bekijken " + "die normaal gesproken alleen via het besturingspaneel beschikbaar is.  "
              + "U kunt bijvoorbeeld de volgende informatie op het virtuele bedieningspaneel (VCP) bekijken: " + "<ul>" + "<li>Machinetype, model, serienummer, partitienummer</li>"
              + "<li>Initial Program Load (IPL)-werkstand: Normaal, Handmatig</li>" + "<li>IPL-type: A, B, C, D</li>"
              + "<li>SRCs (System Reference Codes) voor de huidige IPL</li>" + "<li>-status van de VCP-verbinding naar het systeem</li></ul>" + "De VCP biedt u ook de mogelijkheid bepaalde servicetaken uit te voeren " + "zoals het wijzigen van de IPL-werkstand, het opnieuw opstarten van het " + "systeem en het activeren van Dedicated Service Tools."
              + "<p>" + "Voor deze taak is een systeemconfiguratie vereist waarin de " + "<b>servicehostnaam</b> is opgegeven voor de <b>LAN-console</b>.  "
              + "Als u een systeemconfiguratie wilt toevoegen of wijzigen, kiest u " + "<b>Systeemconfiguraties</b> uit de <b>Beheertaken</b>.  " + "De <b>servicehostnaam</b> voor de <b>LAN-console</b> kan worden opgegeven op de tab <b>Console</b>." + "</html>" },

      // [Dumps]
      { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY, "Dumpdirectory" },
      // [Item text for setting]
      { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE, "Toegankelijkheidsmodus inschakelen" },
      // [Item text for setting]
      { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS, "Beschrijvingsvenster inschakelen" },
      // [Item text for setting]
      { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS, "Knopinfoberichten inschakelen" },
      // [End all processes
      // Shutdown process menu item]
      { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES, "Alle processen be\u00ebindigen" },
      // [General]
      { AcsMriKeys_commonswing.KEY_GENERAL, "Algemeen" },
      // [Tooltip for icon]
      { AcsMriKeys_commonswing.KEY_GENERAL_HELP,
          "<html>" + "<b>Algemene</b> taken zijn de " + "meest gebruikte taken." + "  Extra informatie over elke taak is " + "beschikbaar door de cursor over de taak heen te bewegen of " + "door de pijltjestoetsen te gebruiken om van de ene taak naar de " + "andere te navigeren." + "<p>"
              + "Om taken in deze groep uit te kunnen voeren, moet er een systeemconfiguratie zijn gedefinieerd. " + "Als u een systeemconfiguratie wilt toevoegen of wijzigen, kiest u " + "<b>Systeemconfiguraties</b> uit de <b>Beheertaken</b>." + "</html>" },

      // [Tooltip for database tasks]
      { AcsMriKeys_commonswing.KEY_DATABASE_HELP,
          "<html>" + "Met <b>databasetaken</b> kunt u uw DB2 for i-databases openen en analyseren</html>" },

      // [Hardware Management Interface]
      { AcsMriKeys_commonswing.KEY_HMI, "Hardwarebeheerinterface" },

      // [Hardware Management Interface]
      { AcsMriKeys_commonswing.KEY_HMI_1, "Hardwarebeheerinterface 1" },

      // [Hardware Management Interface]
      { AcsMriKeys_commonswing.KEY_HMI_2, "Hardwarebeheerinterface 2" },

      // [Add help text to be displayed below title of dialog when adding HMI
      // tasks]
      { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP,
          "Geef de hostnaam of het IP-adres op voor de " + "hardwarebeheerinterface. " + "Er wordt een webbrowser gestart die https gebruikt. " + "Indien nodig kan er een specifieke poort worden opgenomen." },

      // [Licensing]
      { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME, "Interval voor licentievernieuwing (minuten):" },

      // [Host name]
      { AcsMriKeys_commonswing.KEY_HOST_NAME, "Hostnaam:" },

      // [title for tree node]
      { AcsMriKeys_commonswing.KEY_INFORMATION, "Informatie" },
      // [error prompt message when field input is oversized]
      { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG,
          // [1: The actual field prompt to which this error applies]
          "%1$s" + "\n" + "De invoerwaarde mag niet langer zijn dan %2$s tekens." + "\n" + "De huidige lengte is %3$s tekens." },

      // [%1: Product name to be launched from the dialog menu item 'Start
      // '%1'']
      { AcsMriKeys_commonswing.KEY_LAUNCHING, "%1$s wordt gestart" },

      // [Navigator for i]
      { AcsMriKeys_commonswing.KEY_L1C, "Navigator for i" },
      // [Tooltip for icon]
      { AcsMriKeys_commonswing.KEY_L1C_HELP,
          "<html>" + "<b>Navigator for i</b> start de standaard webbrowser om de " + "aanmeldingspagina van <b>Navigator for i</b> voor het geselecteerde " + "systeem te starten. " + " <b>Navigator for i</b> is een console voor " + "systeembeheer met uitgebreide functies die volledig ge\u00efntegreerd is in het besturingssysteem van System i. "
              + "<b>Navigator for i</b> is een grafische webinterface waarmee u resources en taken via " + "een webbrowser kunt benaderen en beheren." + "<p>" + "De taken voor systeembeheer in <b>Navigator for i</b> bestaan uit systeemtaken, "
              + "basisbewerkingen, werkbeheer, configuratie en service, netwerk, ge\u00efntegreerd serverbeheer, beveiliging, gebruikers en " + "groepen, databases, journaalbeheer, performance, bestandssystemen, internetconfiguraties en nog veel meer." + "<p>" + "Voor deze taak is een systeemconfiguratie vereist.  "
              + "Als u een systeemconfiguratie wilt toevoegen of wijzigen, kiest u " + "<b>Systeemconfiguraties</b> uit de <b>Beheertaken</b>." + "</html>" },
      // [LAN Console]
      { AcsMriKeys_commonswing.KEY_LAN_CONSOLE, "LAN-console / virtueel bedieningspaneel" },
      { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS, "Lokale instellingen" },
      // [Locale:]
      { AcsMriKeys_commonswing.KEY_LOCALE, "Locale:" },
      // [Logging level:]
      { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL, "Logboekniveau:" },
      // [Logs directory]
      { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY, "Logboekdirectory" },
      // [Manage Console]
      { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE, "HMC" + " " + "5250-console" },
      // [Management]
      { AcsMriKeys_commonswing.KEY_MANAGEMENT, "Beheer" },
      // [Tooltip for icon]
      { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP,
          "<html>" + "<b>Beheer</b>" + "taken defini\u00ebren en consolideren configuraties voor " + "uw IBM i-systemen." + "  Extra informatie over elke taak is beschikbaar" + " door de cursor over de taak heen te bewegen of door de pijltjestoetsen te " + "gebruiken om van de ene taak naar de andere te navigeren." + "</html>" },
      // [%1: number of megabytes]
      { AcsMriKeys_commonswing.KEY_MB_SIZE, "%1$s MB" },
      // [Notes comment on tab]
      { AcsMriKeys_commonswing.KEY_NOTES, "Opmerkingen" },
      // [Path:]
      { AcsMriKeys_commonswing.KEY_PATH_COLON, "Pad:" },
      // [%1: product menu option, %2: target system name]
      { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED, "%1$s" + " " + "voor systeem" + " " + "%2$s" + " kan niet worden gestart " + "omdat de huidige systeemconfiguratie niet van " + "toepassing is op deze taak." },
      // [IBM i Access Client Solutions]
      { AcsMriKeys_commonswing.KEY_PRODUCT_NAME, "IBM i Access Client Solutions" },
      // [Provided by]
      { AcsMriKeys_commonswing.KEY_PROVIDED_BY, "Geleverd door" },
      // [%1: product name]
      { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM, "U " + "moet een systeemconfiguratie " + "selecteren of maken om %1$s te kunnen gebruiken." },
      // [Service Directory]
      { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY, "Servicedirectory" },
      // [Service tools name]
      { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME, "Naam van servicetools:" },

      // [Support home page]
      { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE, "Homepage voor ondersteuning" },
      // [System prompt]
      { AcsMriKeys_commonswing.KEY_SYSTEM, "Systeem:" },

      // [Tools]
      { AcsMriKeys_commonswing.KEY_TOOLS, "Tools" },
      // [Use SSL sockets]
      { AcsMriKeys_commonswing.KEY_USE_SSL, "Beveiligde sockets gebruiken" },
      // [Utilities]
      { AcsMriKeys_commonswing.KEY_UTILITIES, "Hulpprogramma's" },
      // [Utilities Help]
      { AcsMriKeys_commonswing.KEY_UTILITIES_HELP, "Help bij hulpprogramma's" },
      // [Header text for table column]
      { AcsMriKeys_commonswing.KEY_VALUE, "Waarde" },
      // [Version <VRM: VVRRMM> (ex. V7R1M0)]
      { AcsMriKeys_commonswing.KEY_VERSION, "Versie: %1$s" },
      // [%1 Version number, %2: Release, %3: modification level]
      { AcsMriKeys_commonswing.KEY_VRM_FULL, "Versie %1$s Release %2$s Modificatie %3$s" },
      // [Description panel for welcome page]
      { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION,
          "<html>" + "<h3><b>Welkom bij IBM i Access Client Solutions</b></h3>" + "IBM i Access Client Solutions biedt een onafhankelijk platform waarop de meeste algemene taken voor " + "het gebruik en beheer van uw System i worden samengebracht.  " + "Meer informatie over elke taak is beschikbaar door de cursor over de taak heen te bewegen " + "of door de pijltjestoetsen te gebruiken om van groepen naar taken te navigeren.  Als u een taak wilt selecteren, klikt u op de taak of gebruikt u de tab- en pijltjestoetsen om naar een taak te gaan en drukt u vervolgens op Enter."
              + "<p>" + "Om aan de slag te gaan voegt u een systeemconfiguratie toe voor elk IBM i-systeem dat u wilt gebruiken of " + "beheren.  Als u een systeemconfiguratie wilt toevoegen of wijzigen, " + "kiest u <b>Systeemconfiguraties</b> uit de " + "<b>Beheertaken</b>.</p>" + "</html>" },

      { AcsMriKeys_commonswing.MENU_ADVANCED, "Geavanceerd" },

      // Other keys

      // [Edit window menu]
      { AcsMriKeys_commonswing.MENU_EDIT, "Be&werken" },
      // [Actions]
      { AcsMriKeys_commonswing.MENU_ACTIONS, "&Acties" },
      // [File window menu]
      { AcsMriKeys_commonswing.MENU_FILE, "&Bestand" },
      // [Help window menu]
      { AcsMriKeys_commonswing.MENU_HELP, "&Help" },
      // [View window menu]
      { AcsMriKeys_commonswing.MENU_VIEW, "Bee&ld" },
      // [Tools window menu]
      { AcsMriKeys_commonswing.MENU_TOOLS, "H&ulpprogramma's" },

      // [About menu item]
      { AcsMriKeys_commonswing.MENUITEM_ABOUT, "Info" },

      // [Copy menu item]
      { AcsMriKeys_commonswing.MENUITEM_COPY, "Kopi\u00ebren" },

      // [Cut menu item]
      { AcsMriKeys_commonswing.MENUITEM_CUT, "Knippen" },

      // [Exit menu item]
      { AcsMriKeys_commonswing.MENUITEM_EXIT, "Afsluiten" },

      // [Export systems menu item]
      { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS, "Systemen exporteren..." },

      // [Help contents menu item]
      { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS, "Help-inhoud" },

      // [Import systems menu item]
      { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS, "Systemen importeren..." },

      // [New menu item]
      { AcsMriKeys_commonswing.MENUITEM_NEW, "Nieuw" },

      // [Open menu item]
      { AcsMriKeys_commonswing.MENUITEM_OPEN, "Openen..." },

      // [Paste menu item]
      { AcsMriKeys_commonswing.MENUITEM_PASTE, "Plakken" },

      // [Preferences menu item]
      { AcsMriKeys_commonswing.MENUITEM_PREFERENCES, "Voorkeuren..." },

      // [Refresh menu item]
      { AcsMriKeys_commonswing.MENUITEM_REFRESH, "Vernieuwen" },

      // [Save menu item]
      { AcsMriKeys_commonswing.MENUITEM_SAVE, "Opslaan" },

      // [Save As menu item]
      { AcsMriKeys_commonswing.MENUITEM_SAVEAS, "Opslaan als..." },

      // [Select All menu item]
      { AcsMriKeys_commonswing.MENUITEM_SELECTALL, "Alles selecteren" },
      // [Unselect All menu item]
      { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL, "Alle selecties opheffen" },
      // [Status Bar menu item]
      { AcsMriKeys_commonswing.MENUITEM_STATUSBAR, "Statusbalk" },

      // [Undo menu item]
      { AcsMriKeys_commonswing.MENUITEM_UNDO, "Beginwaarden" },

      // [Translate the string. This will be used for buttons.]
      { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP, "&Servicelogboeken genereren" },

      // [Please wait...]
      { AcsMriKeys_commonswing.PLEASE_WAIT, "Even geduld aub..." },

      // [Checking authority]
      { AcsMriKeys_commonswing.CHECKING_AUTH, "Machtigingen worden gecontroleerd" },

      // [prompt text for file selection dialog]
      { AcsMriKeys_commonswing.SELECT_A_FILE, "Geef een bestand op" },

      // [general confirmation message]
      { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL, "Weet u zeker dat u dit wilt doen?" },

          { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR , "&Doeldirectory openen" },
         
          { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK, 
                  "Hiermee sluit u het dialoogvenster en worden eventuele " +
                  "wijzigingen opgeslagen" },
          { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY,
                  "Hiermee slaat u alle wijzigingen op die u hebt " +
                  "aangebracht zonder het dialoogvenster te sluiten" },
          { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL ,
                  "Hiermee sluit u het dialoogvenster zonder eventuele " +
                  "wijzigingen op te slaan" },
          { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP ,
                  "Hiermee wordt Help-informatie afgebeeld over dit dialoogvenster." },

          // [wizard button string]
          { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK, "< V&orige" },
          { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT, "Volgen&de >" },
          { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH, "Vo&ltooien" },

          // [JFileChooser dialog strings]
          { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN , "&Openen" },
          { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE , "O&pslaan" },
          { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL, "Annuleren" },
         
          { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "Geselecteerd bestand openen" },
          { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP, "Geselecteerd bestand opslaan" },
          { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP,
                  "Hiermee sluit u het dialoogvenster zonder eventuele " +
                  "wijzigingen op te slaan." },
         
          { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN, "Zoeken in:" },
          { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE, "Bestanden van type:" },
          { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME, "Bestandsnaam:" },
          { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME, "Mapnaam:" },
         
          { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL,
                  "E\u00e9n niveau omhoog" },
          { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER,
                  "Nieuwe map maken" },
          { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST, "Lijst" },
          { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS, "Details" },
          { AcsMriKeys_commonswing.BUTTON_DELETE, "Wissen" },
          { AcsMriKeys_commonswing.BUTTON_OPEN, "Openen" },

      // [Item text for setting]
      { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL, "Standaardcommunicatie met SSL" },

      // [Setting to allow SSL communication to comply with FIPS]
      { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE, "Client-SSL moet voldoen aan FIPS" },
          { AcsMriKeys_commonswing.KEY_SYNTAX, " Syntaxis: " + "%1$s" },
          { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS, " Syntaxis: " + "%1$s" + " [Opties]" },
          { AcsMriKeys_commonswing.KEY_VALID_OPTIONS, " Geldige opties zijn:" },
          { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS, "\t  " + "/%1$s" },

      // [Item text for setting]
      { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING, "Netrc-bestand lezen voor aanmeldgegevens" },

      { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE, "Wilt u doorgaan?" },
     
      { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES, "Controleren op updates" },
      { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE, "Er is een update beschikbaar." },
      { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE, "Er zijn geen updates beschikbaar." },
      { AcsMriKeys_commonswing.CURRENT_VERSION, "Huidige versie" },
      { AcsMriKeys_commonswing.AVAILABLE_VERSION, "Beschikbare Versie " },
      { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE, "Melden wanneer update beschikbaar is" }, };

  /**
   * ListResourceBundle calls this when it needs to load the lookup map. It does so once, on the
   * first getObject/getString or key enumeration for this bundle, and the result is cached after
   * that. Rows later in the table are read after earlier ones. Adding a translation means adding a
   * {key, "text"} row to the table. Multi-part values such as KEY_VRM_FULL keep their argument
   * positions fixed: ("7", "1", "0") formats to "Versie 7 Release 1 Modificatie 0". Word order can
   * change in another language as long as each %n$s keeps its number.
   */
  @Override
  public Object[][] getContents() {
    return m_contents;
  }
}
