/*
 * Supplies the Danish texts for the commonswing keys: buttons, menus, dialog tooltips, file
 * chooser labels, task help pages and message templates. It does this as a
 * java.util.ListResourceBundle, which calls getContents once and builds its key-to-value table
 * from the returned rows. ResourceBundle.getBundle picks this class for a Danish locale because of
 * the _da suffix on the class name. Keys missing here are looked up in the parent bundles that
 * getBundle chains on, and getObject throws MissingResourceException if none of them has the key.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_da;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * An annotation value must be a compile-time constant, so this notice is built only from string
 * literals joined with plus signs, which the compiler folds into one string. Each line of the
 * notice ends in a newline escape, so it keeps its line breaks when read back. The annotation puts
 * no entries into the bundle and does not change how keys are looked up.
 */
@Copyright_da("Licensed Materials - Property of IBM\n" +
              "5733-XJ1\n" +
              "(C) Copyright IBM Corp. 2012, 2017.\n" +
              "All Rights Reserved.\n" +
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AcsmResource_commonswing_da extends ListResourceBundle
{
  /**
   * Each row is a key and a value, and ListResourceBundle needs every key to be a String. A null
   * key or value makes the table build fail. If a key appears twice, the later row wins. Lookup is
   * by key, so row order and the blank-line groups do not matter. The compiler turns the Unicode
   * escapes into characters, so this source stays plain ASCII whatever encoding it is compiled
   * with. Values that begin with <html> are drawn as HTML by Swing text components, which is why
   * tags like <b>, <p> and <ul> appear in them. Other whitespace, such as the trailing spaces in
   * the version labels, stays part of the value.
   */
  private final Object[][] m_contents = new Object[][]
  {
    { AcsMriKeys_commonswing.BUTTON_APPLY,      "&Anvend"                            },
    { AcsMriKeys_commonswing.BUTTON_BROWSE,     "&Gennemse"                          },
    { AcsMriKeys_commonswing.BUTTON_CANCEL,     "Ann&ull\u00E9r"                     },
    { AcsMriKeys_commonswing.BUTTON_HELP,       "&Hj\u00E6lp"                        },
    { AcsMriKeys_commonswing.BUTTON_OK,         "&OK"                                },
    { AcsMriKeys_commonswing.BUTTON_RESET,      "&Reset"                             },
    { AcsMriKeys_commonswing.BUTTON_SAVE,       "&Gem"                               },

    { AcsMriKeys_commonswing.KEY_ABOUT_TARGET, "Om %1$s"},
    { AcsMriKeys_commonswing.KEY_ACTIONS,"Funktioner"},
    { AcsMriKeys_commonswing.KEY_BUILD_ID, "Build-id: %1$s"},
    { AcsMriKeys_commonswing.KEY_BUILD_VERSION, "Build version: %1$s"},
    { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT,   "Konfigurationsrod"           },
    { AcsMriKeys_commonswing.KEY_CONNECTIONS,   "Forbindelser"                       },
    { AcsMriKeys_commonswing.KEY_CONSOLE, "Konsol"},
    { AcsMriKeys_commonswing.KEY_DATABASE,        "Database"                          },
    { AcsMriKeys_commonswing.KEY_CONSOLE_5250, "5250 Konsol"},
    { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP, "<html><b>5250 Konsol</b> starter en 5250-sk\u00E6rmsession til konsollen p\u00E5 det valgte system.  Denne opgave kr\u00E6ver en systemkonfiguration for enten en <b>LAN</b> konsol eller en <b>HMC</b> konsol.<p><b>LAN konsol</b> til at styre et enkelt system og inkluderer f\u00F8lgende faciliteter: <ul><li>et valgfrit vandm\u00E6rke indeholdende ordet Konsol.</li><li>en valgfri konsollinje der viser systemtype, model, serienummer, partition, aktuel IPL-tilstand og systemreferencekoder (SRC).</li></ul>For at tilf\u00F8je eller \u00E6ndre en systemkonfiguration til en <b>LAN</b> konsol, v\u00E6lg <b>Systemkonfigurationer</b> fra <b>Styrings</b>opgaver.  P\u00E5 <b>Konsol</b>fanen, v\u00E6lg <b>LAN-konsol</b> og angiv <b>servicev\u00E6rtsnavn</b>.<p><b>HMC</b> (Hardware Management Console) er til administration af flere systemer eller partitioner.<p>For at tilf\u00F8je eller \u00E6ndre en systemkonfiguration til en HMC-konsol, v\u00E6lg <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.  Fra <b>Konsol </b>fanen, v\u00E6lg <b>HMC 5250-konsol</b> og angiv <b>V\u00E6rtsnavn / IP-adresse</b>.</html>"},
    { AcsMriKeys_commonswing.KEY_CONSOLE_HELP, "<html><b>Konsol</b> opgaver giver adgang til konsoller til dine IBM i-systemer.  Flere oplysninger om hver opgave er tilg\u00E6ngelige, ved enten at flytte mark\u00F8ren over opgaven eller ved hj\u00E6lp af piletasterne navigere mellem opgaverne.<p>Opgaver i  denne gruppe kr\u00E6ver en systemkonfiguration med en konsolkonfiguration.  Hvis du vil tilf\u00F8je eller \u00E6ndre en systemkonfiguration, skal du v\u00E6lge <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.</html>"},
    { AcsMriKeys_commonswing.KEY_CONSOLE_VCP, "Virtuelt kontrolpanel"},
    { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP, "<html><b>Virtuelt kontrolpanel (VCP)</b> giver mulighed for, at se oplysninger om systemet, som normalt kun er tilg\u00E6ngelige fra kontrolpanelet.  Oplysningerne som kan ses med VCP inkluderer:<ul><li>Maskintype, model, serienummer og partitionsnummer</li><li>IPL (Initial Program Load) tilstand: Normal, Manuel</li><li>IPL type: A, B, C, D</li><li>Systemreferencekoder (SRCs) for den aktuelle IPL</li><li>Status for VCP-forbindelsen til systemet</li></ul>VCP giver ogs\u00E5 mulighed for at udf\u00F8re bestemte servicefunktioner som \u00E6ndring af IPL tilstand, genstart af systemet og aktivering af DST (Dedicated Service Tools).<p>Denne opgave kr\u00E6ver en systemkonfiguration med <b>servicev\u00E6rtsnavn</b> angivet for <b>LAN-konsollen</b>.  Hvis du vil tilf\u00F8je eller \u00E6ndre en systemkonfiguration, skal du v\u00E6lge <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.  <b>Servicev\u00E6rtsnavn</b>  for <b>LAN-konsol</b> kan angives p\u00E5 <b>Konsol</b> fanen.</html>"},
    { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY,   "Dumpbibliotek"              },
    { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE, "Aktiv\u00E9r handicapvenlig tilstand"    },
    { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS, "Aktiv\u00E9r beskrivelsespanel"    },
    { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS, "Aktiv\u00E9r v\u00E6rkt\u00F8jstip"    },
    { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES, "Afslut alle processer"},
    { AcsMriKeys_commonswing.KEY_GENERAL, "Generelt"},
    { AcsMriKeys_commonswing.KEY_GENERAL_HELP, "<html><b>Generelle</b> opgaver er de mest almindeligt anvendte opgaver.  Flere oplysninger om hver opgave er tilg\u00E6ngelige, ved enten at flytte mark\u00F8ren over opgaven eller ved hj\u00E6lp af piletasterne navigere mellem opgaverne.<p>Opgaver i denne gruppe kr\u00E6ver en systemkonfiguration med en konsolkonfiguration. Hvis du vil tilf\u00F8je eller \u00E6ndre en systemkonfiguration, skal du v\u00E6lge <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.</html>"},
    { AcsMriKeys_commonswing.KEY_DATABASE_HELP, "<html><b>Database</b> opgaver giver adgang til og analyserer dine DB2 til i-databaser</html>"},
    { AcsMriKeys_commonswing.KEY_HMI,"Hardware-administrationsgr\u00E6nseflade"},
    { AcsMriKeys_commonswing.KEY_HMI_1,"Hardware-administrationsgr\u00E6nseflade 1"},
    { AcsMriKeys_commonswing.KEY_HMI_2,"Hardware-administrationsgr\u00E6nseflade 2"},
    { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP, "Angiv v\u00E6rtsnavnet eller IP-adressen for hardware-administrationsgr\u00E6nsefladen. En webbrowser \u00E5bnes med https. Der kan angives en specifik port, hvis det er n\u00F8dvendigt."},
    { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME, "Licensopdateringsinterval (minutter):"},
    { AcsMriKeys_commonswing.KEY_HOST_NAME,"V\u00E6rtsnavn:"},
    { AcsMriKeys_commonswing.KEY_INFORMATION, "Oplysninger"},
    { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG,"%1$s\nV\u00E6rdien m\u00E5 ikke v\u00E6re l\u00E6ngere end %2$s tegn. \nDen nuv\u00E6rende l\u00E6ngde er %3$s tegn."},
    { AcsMriKeys_commonswing.KEY_LAUNCHING, "Starter %1$s"},
    { AcsMriKeys_commonswing.KEY_L1C, "Navigator til i"},
    { AcsMriKeys_commonswing.KEY_L1C_HELP, "<html><b>Navigator til i</b> starter standard webbrowseren op med <b>Navigator til i</b> logon siden for det valgte system.  <b>Navigator til i</b> er en komplet udstyret systemstyringskonsol, der er integreret i IBM i-styresystemet. <b>Navigator til i</b> er en web-baseret grafisk brugergr\u00E6nseflade, med adgang til og administration af ressourcer og jobs via en webbrowser.<p>Systemstyringsopgaver i <b>Navigator til i</b> inkluderer Systemopgaver, Grundl\u00E6ggende funktioner, Jobstyring, Konfiguration og service, Netv\u00E6rk, Integreret serveradministration, Sikkerhed, Brugere og grupper, Databaser, Journalstyring, Ydeevne, Filsystemer, Internetkonfigurationer og mere.<p>Denne opgave kr\u00E6ver en systemkonfiguration.  Hvis du vil tilf\u00F8je eller \u00E6ndre en systemkonfiguration, skal du v\u00E6lge <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.</html>"},
    { AcsMriKeys_commonswing.KEY_LAN_CONSOLE,   "LAN-konsol / Virtuelt kontrolpanel" },
    { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS,"Lokale indstillinger"            },
    { AcsMriKeys_commonswing.KEY_LOCALE,        "Sprogkonventioner:"              },
    { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL, "Logniveau:"                      },
    { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY, "Logbibliotek"                   },
    { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE, "HMC 5250 konsol"},
    { AcsMriKeys_commonswing.KEY_MANAGEMENT, "Administration"},
    { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP, "<html><b>Administrations</b> opgaver definerer og styrker konfigurationerne for dine IBM i-systemer.  Flere oplysninger om hver opgave er tilg\u00E6ngelige, ved enten at flytte mark\u00F8ren over opgaven eller ved hj\u00E6lp af piletasterne navigere mellem opgaverne.</html>"},
    { AcsMriKeys_commonswing.KEY_MB_SIZE, "%1$s MB"},
    { AcsMriKeys_commonswing.KEY_NOTES, "Bem\u00E6rkninger"},
    { AcsMriKeys_commonswing.KEY_PATH_COLON,    "Sti:"                            },
    { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED,"Kan ikke starte %1$s til system %2$s fordi den aktuelle systemkonfiguration ikke kan anvendes for denne opgave."},
    { AcsMriKeys_commonswing.KEY_PRODUCT_NAME, "IBM i Access Client Solutions"},
    { AcsMriKeys_commonswing.KEY_PROVIDED_BY, "Leveret af"},
    { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM, "Du skal v\u00E6lge eller oprette den systemkonfiguration, der skal anvende %1$s." },
    { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY, "Servicebibliotek"            },
    { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME, "Servicev\u00E6rkt\u00F8jer:"},
    { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE, "Hjemmesiden Support"},
    { AcsMriKeys_commonswing.KEY_SYSTEM,        "System:"                         },
    { AcsMriKeys_commonswing.KEY_TOOLS, "V\u00E6rkt\u00F8jer"},
    { AcsMriKeys_commonswing.KEY_USE_SSL,       "Brug SSL (Secure Sockets)"       },
    { AcsMriKeys_commonswing.KEY_UTILITIES, "Hj\u00E6lpeprogrammer"},
    { AcsMriKeys_commonswing.KEY_UTILITIES_HELP, "Hj\u00E6lp til hj\u00E6lpeprogrammer"},
    { AcsMriKeys_commonswing.KEY_VALUE, "V\u00E6rdi"},
    { AcsMriKeys_commonswing.KEY_VERSION, "Version: %1$s"},
    { AcsMriKeys_commonswing.KEY_VRM_FULL, "Version %1$s Release %2$s Modifikation %3$s"},
    { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION, "<html><h3><b>Velkommen til IBM i Access Client Solutions</b></h3>IBM i Access Client Solutions giver adgang til en platform uafh\u00E6ngig gr\u00E6nseflade, som konsoliderer de mest anvendte opgaver for anvendelse og administrationsstyring af dit IBM i-system.  Flere oplysninger om hver opgave er tilg\u00E6ngelige, ved enten at flytte mark\u00F8ren over opgaven eller ved hj\u00E6lp af tab- og piletasterne til at navigere mellem grupper og opgaver.  V\u00E6lg en opgave ved at klik p\u00E5 den eller anvende tabulator-og piletasterne for at navigere til en opgave og derefter trykke p\u00E5 Enter.<p>For at starte, tilf\u00F8j en systemkonfiguration for hvert IBM i-system du \u00F8nsker at bruge eller styre.  For at tilf\u00F8je en systemkonfiguration, v\u00E6lg  <b>Systemkonfigurationer</b> fra <b>Styrings</b>opgaver.</p></html>"},

    { AcsMriKeys_commonswing.MENU_ADVANCED, "Udvidet"},
    { AcsMriKeys_commonswing.MENU_EDIT, "&Redig\u00E9r"},
    { AcsMriKeys_commonswing.MENU_ACTIONS, "&Handlinger"},
    { AcsMriKeys_commonswing.MENU_FILE, "&Fil"},
    { AcsMriKeys_commonswing.MENU_HELP, "&Hj\u00E6lp"},
    { AcsMriKeys_commonswing.MENU_VIEW, "&Vis"},
    { AcsMriKeys_commonswing.MENU_TOOLS, "V\u00E6rk&t\u00F8jer"},
    { AcsMriKeys_commonswing.MENUITEM_ABOUT,        "Produktinformation"          },
    { AcsMriKeys_commonswing.MENUITEM_COPY,     "Kopi\u00E9r"                     },
    { AcsMriKeys_commonswing.MENUITEM_CUT,      "Klip"                            },
    { AcsMriKeys_commonswing.MENUITEM_EXIT,     "Afslut"                          },
    { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS,    "Eksport\u00E9r systemer..."  },
    { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS, "Emner i hj\u00E6lp"         },
    { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS,    "Import\u00E9r systemer..."   },
    { AcsMriKeys_commonswing.MENUITEM_NEW,      "Ny"                              },
    { AcsMriKeys_commonswing.MENUITEM_OPEN,     "\u00C5bn..."                     },
    { AcsMriKeys_commonswing.MENUITEM_PASTE,    "Inds\u00E6t"                        },
    { AcsMriKeys_commonswing.MENUITEM_PREFERENCES,  "Pr\u00E6ferencer..."         },
    { AcsMriKeys_commonswing.MENUITEM_REFRESH,  "Opfrisk"                         },
    { AcsMriKeys_commonswing.MENUITEM_SAVE,     "Gem"                             },
    { AcsMriKeys_commonswing.MENUITEM_SAVEAS,   "Gem som..."                      },
    { AcsMriKeys_commonswing.MENUITEM_SELECTALL,    "Mark\u00E9r alle"            },
    { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL,  "Oph\u00E6v markering af alle"},
    { AcsMriKeys_commonswing.MENUITEM_STATUSBAR,    "Statuslinje"                 },
    { AcsMriKeys_commonswing.MENUITEM_UNDO,     "Fortryd"                         },

    { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP, "&Opret servicelogge" },
    { AcsMriKeys_commonswing.PLEASE_WAIT, "Vent..." },
    { AcsMriKeys_commonswing.CHECKING_AUTH, "Kontrollerer autorisation" },
    { AcsMriKeys_commonswing.SELECT_A_FILE, "Angiv en fil" },
    { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL,"Er du sikker p\u00E5, du vil g\u00F8re det?"},
    { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR, "&\u00C5bn destinationsbibliotek" },
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK,"Lukker dialogboksen og gemmer alle de \u00E6ndringer, du har foretaget."},
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY, "Gemmer de \u00E6ndringer, du har foretaget uden at lukke dialogboksen."},
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL, "Lukker dialogboksen uden at gemme de \u00E6ndringer, du har foretaget."},
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP,  "Viser hj\u00E6lp til dialogboksen."},
    { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK, "< &Tilbage" },
    { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT, "&N\u00E6ste >" },
    { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH, "&Udf\u00F8r" },

    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN, "&\u00C5bn" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE, "&Gem" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL, "Annull\u00E9r" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "\u00C5bn den valgte fil" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP, "Gem den valgte fil" },
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP, "Lukker dialogboksen uden at gemme \u00E6ndringer." },
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN, "S\u00F8g i:" },
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE, "Filtype:" },
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME, "Filnavn:" },
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME, "Foldernavn:" },
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL, "\u00C9t niveau op" },
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER, "Opret ny mappe" },
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST, "Liste" },
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS, "Detaljer" },

    { AcsMriKeys_commonswing.BUTTON_DELETE, "Slet" },
    { AcsMriKeys_commonswing.BUTTON_OPEN, "\u00C5bn" },

    { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL, "Standardkommunikation til SSL"},
    { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE, "Klient-SSL skal v\u00E6re FIPS-kompatibel"},

    { AcsMriKeys_commonswing.KEY_SYNTAX, " Syntaks: %1$s"},
    { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS, " Syntaks: %1$s [Indstillinger]"},
    { AcsMriKeys_commonswing.KEY_VALID_OPTIONS, " Gyldige indstillinger inkluderer:"},
    { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS, "\t  /%1$s" },
    { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING, "Hent logonoplysninger i netrc-fil"},

    { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE, "Vil du forts\u00E6tte?" },

    { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES, "Unders\u00F8g, om der er opdateringer"},

    { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE, "Der er en tilg\u00E6ngelig opdatering."},
    { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE, "Der er ingen tilg\u00E6ngelige opdateringer."},
    { AcsMriKeys_commonswing.CURRENT_VERSION, "Aktuel version    "},
    { AcsMriKeys_commonswing.AVAILABLE_VERSION, "Tilg\u00E6ngelig version  "},

    { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE, "Giv besked, n\u00E5r opdatering er tilg\u00E6ngelig" },
    // End of list
  };

  /**
   * Placeholders such as %1$s use java.util.Formatter syntax with explicit argument positions, so
   * a template can use its arguments in any order or more than once. For example, String.format on
   * the KEY_INPUT_TOO_LONG value with ("Navn", 10, 12) puts Navn first, then a line saying the
   * limit is 10 tegn, then one saying the current length is 12 tegn. The KEY_COMMANDLINE_OPTIONS
   * value with "help" gives a tab, two spaces and /help. Passing fewer arguments than a template
   * uses makes Formatter throw MissingFormatArgumentException, so callers must pass all three for
   * that message.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the field itself rather than a copy. ListResourceBundle copies the rows into its own
    // table the first time a key is looked up or the keys are listed. After that first load,
    // changing this array does not change what the bundle returns. Because the field is an
    // instance field, each bundle object has its own array. Returning the same reference on every
    // call is fine because the superclass only reads the rows.
    return m_contents;
  }

}
