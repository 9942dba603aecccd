/*
 * Supplies the Swedish text for the common Swing user interface as a java.util.ListResourceBundle.
 * A fixed table pairs each key constant from AcsMriKeys_commonswing with a translated string.
 * ResourceBundle.getBundle finds the class by its _sv suffix, creates it through the public
 * no-argument constructor, and calls getContents once to load the pairs into its own lookup map.
 * Keys missing here are then looked up in the parent bundle chain. Some values are
 * java.util.Formatter patterns with numbered arguments, some are HTML help pages, and some are
 * labels containing '&' characters; the bundle returns all of them unchanged.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_sv;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * The notice is written as a text block whose closing delimiter sits on its own line, so the value
 * ends with a line break. Nothing in this class reads the annotation, and it plays no part in
 * bundle lookup.
 */
@Copyright_sv
(value
 = """
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")

public class AcsmResource_commonswing_sv extends ListResourceBundle
{
    // ResourceBundle.getBundle creates bundle classes reflectively, so this constructor and the
    // class must both stay public and take no arguments, or getBundle cannot build the Swedish
    // bundle. The table field's initializer runs before this empty body, so the array is already
    // filled when the constructor returns.
    public AcsmResource_commonswing_sv() {}

    // ListResourceBundle calls this under its own lock on the first lookup and copies every pair
    // into a hash map, so it normally runs once per instance. It returns the same array each time,
    // without copying. While loading, a null key or value raises NullPointerException, a key that
    // is not a String raises ClassCastException, and a repeated key keeps the later row's value.
    // After loading, a key absent from this table makes handleGetObject return null. getString
    // then moves on to the parent bundle and throws MissingResourceException only if no bundle in
    // the chain has the key.
    @Override
    public Object[][] getContents() { return m_contents; }


    private final Object[][] m_contents =
    {
        {AcsMriKeys_commonswing.BUTTON_APPLY                   , "&Anv\u00E4nd"},
        {AcsMriKeys_commonswing.BUTTON_BROWSE                  , "&Bl\u00E4ddra"},
        {AcsMriKeys_commonswing.BUTTON_CANCEL                  , "A&vbryt"},
        {AcsMriKeys_commonswing.BUTTON_HELP                    , "&Hj\u00E4lp"},
        {AcsMriKeys_commonswing.BUTTON_OK                      , "&OK"},
        {AcsMriKeys_commonswing.BUTTON_RESET                   , "&\u00C5terst\u00E4ll"},
        {AcsMriKeys_commonswing.BUTTON_SAVE                    , "&Spara"},
        {AcsMriKeys_commonswing.KEY_ABOUT_TARGET               , "Om %1$s"},
        {AcsMriKeys_commonswing.KEY_ACTIONS                    , "\u00C5tg\u00E4rder"},
        {AcsMriKeys_commonswing.KEY_BUILD_ID                   , "Bygg-ID: %1$s"},
        {AcsMriKeys_commonswing.KEY_BUILD_VERSION              , "Byggversion: %1$s"},
        {AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT         , "Konfigurationsrot"},
        {AcsMriKeys_commonswing.KEY_CONNECTIONS                , "Uppkopplingar"},
        {AcsMriKeys_commonswing.KEY_CONSOLE                    , "Konsol"},
        {AcsMriKeys_commonswing.KEY_DATABASE                   , "Databas"},
        {AcsMriKeys_commonswing.KEY_CONSOLE_5250               , "5250-konsol"},
        {AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP          , "<html><b>5250-konsol</b> startar en 5250-sk\u00E4rmsession till konsolen p\u00E5 valt system. Det kr\u00E4vs en systemkonfiguration f\u00F6r en <b>LAN</b>-konsol eller en <b>HMC</b>-konsol." +
                                                                 "<p><b>LAN-konsolen</b> anv\u00E4nds f\u00F6r att hantera ett enskilt system och inneh\u00E5ller f\u00F6ljande funktioner:" +
                                                                 "<ul><li>en valfri vattenst\u00E4mpel med ordet Konsol</li>" +
                                                                 "<li>ett konsolf\u00E4lt som visar systemtyp, modell, serienummer, partition, aktuellt IPL-l\u00E4ge och systemreferenskoder.</li></ul>" +
                                                                 "Om du vill l\u00E4gga till eller \u00E4ndra en systemkonfiguration f\u00F6r en <b>LAN</b>-konsol, v\u00E4ljer du <b>Systemkonfigurationer</b> fr\u00E5n <b>Hantering</b>. V\u00E4lj <b>LAN-konsol</b> p\u00E5 fliken <b>Konsol</b> och ange <b>Servicev\u00E4rdnamn</b>." +
                                                                 "<p><b>HMC</b> (Hardware Management Console) anv\u00E4nds f\u00F6r att hantera flera system eller partitioner." +
                                                                 "<p>Om du vill l\u00E4gga till eller \u00E4ndra en systemkonfiguration f\u00F6r HMC-konsolen v\u00E4ljer du <b>Systemkonfigurationer</b> fr\u00E5n <b>Hantering</b>. V\u00E4lj <b>HMC 5250-konsol</b> p\u00E5 fliken <b>Konsol</b> och ange <b>V\u00E4rdnamn/IP-adress</b>.</html>"},
        {AcsMriKeys_commonswing.KEY_CONSOLE_HELP               , "<html><b>Konsol</b>-rutinerna \u00F6ppnar konsoler f\u00F6r IBM i-systemen. Det finns ytterligare information f\u00F6r varje rutin. Den visas om du flyttar mark\u00F6ren till rutinen " +
                                                                 "eller anv\u00E4nder piltangenterna f\u00F6r att navigera mellan rutinerna." +
                                                                 "<p>Rutiner i den h\u00E4r gruppen kr\u00E4ver en systemkonfiguration med en konsolkonfiguration. Om du vill l\u00E4gga till eller \u00E4ndra en konfiguration v\u00E4ljer du <b>Systemkonfigurationer</b> " +
                                                                 "fr\u00E5n rutinerna i <b>Hantering</b>.</html>"},
        {AcsMriKeys_commonswing.KEY_CONSOLE_VCP                , "Virtuell kontrollpanel"},
        {AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP           , "<html>Med <b>VCP (Virtual Control Panel)</b> kan du se information om systemet som vanligtvis endast \u00E4r tillg\u00E4nglig fr\u00E5n kontrollpanelen. " +
                                                                 "Du kan se f\u00F6ljande information med VCP:" +
                                                                 "<ul><li>Maskintyp, modell, serienummer och partitionsnummer</li><li>IPL-l\u00E4ge (Initial Program Load): Normal, Manuell</li><li>IPL-typ: A, B, C, D</li><li>Systemreferenskoder f\u00F6r aktuell IPL</li><li>VCP-systemanslutningsl\u00E4ge</li></ul>" +
                                                                 "I VCP kan du \u00E4ven utf\u00F6ra vissa servicefunktioner, t.ex. \u00E4ndra IPL-l\u00E4ge, starta om systemet och aktivera DST-serviceprogram (Dedicated Service Tools)." +
                                                                 "<p>Den h\u00E4r rutinen kr\u00E4ver en systemkonfiguration med <b>Servicev\u00E4rdnamn</b> angivet f\u00F6r <b>LAN-konsolen</b>. " +
                                                                 "Om du vill l\u00E4gga till eller \u00E4ndra en konfiguration v\u00E4ljer du <b>Systemkonfigurationer</b> fr\u00E5n rutinerna i <b>Hantering</b>. " +
                                                                 "<b>Servicev\u00E4rdnamn</b> f\u00F6r <b>LAN-konsolen</b> kan anges p\u00E5 fliken <b>Konsol</b>.</html>"},
        {AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY            , "Dumpkatalog"},
        {AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE         , "Aktivera hj\u00E4lpmedel"},
        {AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS        , "Aktivera beskrivningspanel"},
        {AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS        , "Aktivera verktygshj\u00E4lp"},
        {AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES          , "Avsluta alla processer"},
        {AcsMriKeys_commonswing.KEY_GENERAL                    , "Allm\u00E4nt"},
        {AcsMriKeys_commonswing.KEY_GENERAL_HELP               , "<html>Rutinerna i <b>Allm\u00E4nt</b> \u00E4r de rutiner som \u00E4r mest vanliga. Det finns ytterligare information f\u00F6r varje rutin. " +
                                                                 "Den visas om du flyttar mark\u00F6ren till rutinen eller anv\u00E4nder piltangenterna f\u00F6r att navigera mellan rutinerna." +
                                                                 "<p>Rutiner i den h\u00E4r gruppen kr\u00E4ver en systemkonfiguration. Om du vill l\u00E4gga till eller \u00E4ndra en konfiguration v\u00E4ljer du <b>Systemkonfigurationer</b> fr\u00E5n rutinerna i <b>Hantering</b>.</html>"},
        {AcsMriKeys_commonswing.KEY_DATABASE_HELP              , "<html>Med rutinerna i <b>Databas</b> kan du n\u00E5 och analysera DB2 for i-databaserna</html>"},
        {AcsMriKeys_commonswing.KEY_HMI                        , "HMI"},
        {AcsMriKeys_commonswing.KEY_HMI_1                      , "HMI 1"},
        {AcsMriKeys_commonswing.KEY_HMI_2                      , "HMI 2"},
        {AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP          , "Ange v\u00E4rdnamnet eller IP-adressen f\u00F6r HMI (Hardware Management Interface). En webbl\u00E4sare \u00F6ppnas f\u00F6r https. Du kan ange en specifik port om det beh\u00F6vs."},
        {AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME          , "Licensuppdateringsintervall (minuter):"},
        {AcsMriKeys_commonswing.KEY_HOST_NAME                  , "V\u00E4rdnamn:"},
        {AcsMriKeys_commonswing.KEY_INFORMATION                , "Information"},
        {AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG             , "%1$s\nIndatav\u00E4rdet f\u00E5r inte vara l\u00E4ngre \u00E4n %2$s tecken.\nAktuellt v\u00E4rde \u00E4r %3$s tecken."},
        {AcsMriKeys_commonswing.KEY_LAUNCHING                  , "Startar %1$s"},
        {AcsMriKeys_commonswing.KEY_L1C                        , "Navigator for i"},
        {AcsMriKeys_commonswing.KEY_L1C_HELP                   , "<html><b>Navigator for i</b> \u00F6ppnar standardwebbl\u00E4saren med <b>Navigator for i</b>-inloggningssidan f\u00F6r valt system. <b>Navigator for i</b> \u00E4r en fullfunktionskonsol f\u00F6r systemhantering integrerad i IBM i-operativsystemet." +
                                                                 " <b>Navigator for i</b> \u00E4r ett webbaserat grafiskt gr\u00E4nssnitt f\u00F6r \u00E5tkomst till och hantering av resurser och jobb med hj\u00E4lp av en webbl\u00E4sare." +
                                                                 "<p>Systemhanteringsrutinerna i <b>Navigator for i</b> inkluderar systemrutiner, grundl\u00E4ggande \u00E5tg\u00E4rder, arbetshantering, konfiguration och service, n\u00E4tverk, integrerad serveradministration, s\u00E4kerhet, anv\u00E4ndare och grupper, " +
                                                                 "databaser, journalhantering, prestanda, filsystem, internetkonfigurationer m.m." +
                                                                 "<p>Rutinen kr\u00E4ver en systemkonfiguration. Om du vill l\u00E4gga till eller \u00E4ndra en konfiguration v\u00E4ljer du <b>Systemkonfigurationer</b> fr\u00E5n rutinerna i <b>Hantering</b>.</html>"},
        {AcsMriKeys_commonswing.KEY_LAN_CONSOLE                , "LAN-konsol/VCP"},
        {AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS             , "Lokala inst\u00E4llningar"},
        {AcsMriKeys_commonswing.KEY_LOCALE                     , "Spr\u00E5kmilj\u00F6:"},
        {AcsMriKeys_commonswing.KEY_LOGGING_LEVEL              , "Loggningsniv\u00E5:"},
        {AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY             , "Loggkatalog"},
        {AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE             , "HMC 5250-konsol"},
        {AcsMriKeys_commonswing.KEY_MANAGEMENT                 , "Hantering"},
        {AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP            , "<html>Rutinerna i <b>Hantering</b> anv\u00E4nds till att definiera och konsolidera konfigurationer f\u00F6r IBM i-systemen. Det finns ytterligare information f\u00F6r varje rutin. Den visas om du flyttar mark\u00F6ren till rutinen eller anv\u00E4nder piltangenterna f\u00F6r att navigera mellan rutinerna.</html>"},
        {AcsMriKeys_commonswing.KEY_MB_SIZE                    , "%1$s MB"},
        {AcsMriKeys_commonswing.KEY_NOTES                      , "Anteckningar"},
        {AcsMriKeys_commonswing.KEY_PATH_COLON                 , "S\u00F6kv\u00E4g:"},
        {AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED         , "Det g\u00E5r inte att starta %1$s f\u00F6r systemet %2$s eftersom aktuell systemkonfiguration inte kan aktiveras f\u00F6r den h\u00E4r rutinen."},
        {AcsMriKeys_commonswing.KEY_PRODUCT_NAME               , "IBM i Access Client Solutions"},
        {AcsMriKeys_commonswing.KEY_PROVIDED_BY                , "Provided by"},
        {AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM       , "Du m\u00E5ste v\u00E4lja eller skapa en systemkonfiguration f\u00F6r %1$s."},
        {AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY          , "Servicekatalog"},
        {AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME         , "Serviceprogramnamn:"},
        {AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE          , "Supportsida"},
        {AcsMriKeys_commonswing.KEY_SYSTEM                     , "System:"},
        {AcsMriKeys_commonswing.KEY_TOOLS                      , "Verktyg"},
        {AcsMriKeys_commonswing.KEY_USE_SSL                    , "Anv\u00E4nd SSL"},
        {AcsMriKeys_commonswing.KEY_UTILITIES                  , "Verktyg"},
        {AcsMriKeys_commonswing.KEY_UTILITIES_HELP             , "Verktygshj\u00E4lp"},
        {AcsMriKeys_commonswing.KEY_VALUE                      , "V\u00E4rde"},
        {AcsMriKeys_commonswing.KEY_VERSION                    , "Version: %1$s"},
        {AcsMriKeys_commonswing.KEY_VRM_FULL                   , "Version %1$s Release %2$s Modifiering %3$s"},
        {AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION        , "<html><h3><b>V\u00E4lkommen till IBM i Access Client Solutions</b></h3>IBM i Access Client Solutions \u00E4r ett plattformsoberoende gr\u00E4nssnitt som inneh\u00E5ller de mest vanliga rutinerna " +
                                                                 "f\u00F6r att anv\u00E4nda och hantera IBM i-system. Det finns ytterligare information om varje rutin som du n\u00E5r genom att flytta mark\u00F6ren till en rutin eller " +
                                                                 "trycka p\u00E5 tabb och piltangenterna f\u00F6r att g\u00E5 till grupper och rutiner. V\u00E4lj en rutin genom att klicka p\u00E5 den eller g\u00E5 till den med tabb och " +
                                                                 "piltangenterna och tryck p\u00E5 Enter.<p>B\u00F6rja med att l\u00E4gga till en systemkonfiguration f\u00F6r varje IBM i-system som du ska anv\u00E4nda " +
                                                                 "eller hantera. L\u00E4gg till en systemkonfiguration genom att v\u00E4lja <b>Systemkonfigurationer</b> fr\u00E5n rutinerna i <b>Hantering</b>.</p></html>"},
        {AcsMriKeys_commonswing.MENU_ADVANCED                  , "Avancerat"},
        {AcsMriKeys_commonswing.MENU_EDIT                      , "&Redigera"},
        {AcsMriKeys_commonswing.MENU_ACTIONS                   , "&\u00C5tg\u00E4rder"},
        {AcsMriKeys_commonswing.MENU_FILE                      , "&Arkiv"},
        {AcsMriKeys_commonswing.MENU_HELP                      , "&Hj\u00E4lp"},
        {AcsMriKeys_commonswing.MENU_VIEW                      , "&Visa"},
        {AcsMriKeys_commonswing.MENU_TOOLS                     , "V&erktyg"},
        {AcsMriKeys_commonswing.MENUITEM_ABOUT                 , "Om"},
        {AcsMriKeys_commonswing.MENUITEM_COPY                  , "Kopiera"},
        {AcsMriKeys_commonswing.MENUITEM_CUT                   , "Klipp ut"},
        {AcsMriKeys_commonswing.MENUITEM_EXIT                  , "Avsluta"},
        {AcsMriKeys_commonswing.MENUITEM_EXPORTSYS             , "Exportera system..."},
        {AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS         , "Hj\u00E4lpinneh\u00E5ll"},
        {AcsMriKeys_commonswing.MENUITEM_IMPORTSYS             , "Importera system..."},
        {AcsMriKeys_commonswing.MENUITEM_NEW                   , "Ny"},
        {AcsMriKeys_commonswing.MENUITEM_OPEN                  , "\u00D6ppna..."},
        {AcsMriKeys_commonswing.MENUITEM_PASTE                 , "Klistra in"},
        {AcsMriKeys_commonswing.MENUITEM_PREFERENCES           , "Inst\u00E4llningar..."},
        {AcsMriKeys_commonswing.MENUITEM_REFRESH               , "Uppdatera"},
        {AcsMriKeys_commonswing.MENUITEM_SAVE                  , "Spara"},
        {AcsMriKeys_commonswing.MENUITEM_SAVEAS                , "Spara som..."},
        {AcsMriKeys_commonswing.MENUITEM_SELECTALL             , "Markera alla"},
        {AcsMriKeys_commonswing.MENUITEM_UNSELECTALL           , "Avmarkera alla"},
        {AcsMriKeys_commonswing.MENUITEM_STATUSBAR             , "Statusf\u00E4lt"},
        {AcsMriKeys_commonswing.MENUITEM_UNDO                  , "\u00C5ngra"},
        {AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP            , "&Generera serviceloggar"},
        {AcsMriKeys_commonswing.PLEASE_WAIT                    , "V\u00E4nta..."},
        {AcsMriKeys_commonswing.CHECKING_AUTH                  , "Kontrollerar beh\u00F6righeter"},
        {AcsMriKeys_commonswing.SELECT_A_FILE                  , "Ange en fil"},
        {AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL        , "Vill du g\u00F6ra detta?"},
        {AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR         , "&\u00D6ppna m\u00E5lkatalog"},
        {AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK       , "St\u00E4nger dialogrutan och sparar eventuella \u00E4ndringar som du har gjort"},
        {AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY    , "Sparar alla \u00E4ndringar utan att st\u00E4nga dialogrutan"},
        {AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL   , "St\u00E4nger dialogrutan utan att spara n\u00E5gra \u00E4ndringar som du har gjort"},
        {AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP     , "Visar hj\u00E4lptexten till dialogrutan"},
        {AcsMriKeys_commonswing.BUTTON_WIZARD_BACK             , "< &Bak\u00E5t"},
        {AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT             , "&N\u00E4sta >"},
        {AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH           , "&Slutf\u00F6r"},
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN       , "&\u00D6ppna"},
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE       , "&Spara"},
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL     , "Avbryt"},
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "\u00D6ppna vald fil"},
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP, "Spara vald fil"},
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP, "St\u00E4nger dialogrutan utan att spara n\u00E5gra \u00E4ndringar"},
        {AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN, "Leta i:"},
        {AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE, "Filer av typen:"},
        {AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME    , "Filnamn:"},
        {AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME  , "Mappnamn:"},
        {AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL, "Upp en niv\u00E5"},
        {AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER, "Skapa ny mapp"},
        {AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST     , "Lista"},
        {AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS  , "Detaljer"},
        {AcsMriKeys_commonswing.BUTTON_DELETE                  , "Ta bort"},
        {AcsMriKeys_commonswing.BUTTON_OPEN                    , "\u00D6ppna"},
        {AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL        , "Standardkommunikation till SSL"},
        {AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE       , "Klient-SSL m\u00E5ste f\u00F6lja FIPS-standard"},
        {AcsMriKeys_commonswing.KEY_SYNTAX                     , " Syntax: %1$s"},
        {AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS           , " Syntax: %1$s [alternativ]"},
        {AcsMriKeys_commonswing.KEY_VALID_OPTIONS              , "Giltiga alternativ:"},
        {AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS        , "\t  /%1$s"},
        {AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING        , "L\u00E4s netrc-filen f\u00F6r inloggningsinformation"},
        {AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE          , "Vill du forts\u00E4tta?"},
        {AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES     , "Kontrollera om det finns uppdateringar"},
        {AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE            , "Det finns en tillg\u00E4ngliga uppdatering."},
        {AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE           , "Det finns inga tillg\u00E4ngliga uppdateringar."},
        {AcsMriKeys_commonswing.CURRENT_VERSION                , "Nuvarande version    "},
        {AcsMriKeys_commonswing.AVAILABLE_VERSION              , "Tillg\u00E4nlig version  "},
        {AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE      , "Avisera mig om nya uppdateringar"},
    };
}
