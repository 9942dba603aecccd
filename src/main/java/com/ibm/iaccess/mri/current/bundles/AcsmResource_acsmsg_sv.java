/*
 * Supplies the Swedish text for the message and label keys defined in AcsMriKeys_acsmsg, as a
 * ListResourceBundle that Java's ResourceBundle lookup can pick for the Swedish locale. The whole
 * translation sits in one two-column table of key and text rows, and the single method hands that
 * table to the ListResourceBundle base class. The base class loads the table into its own key map
 * the first time a lookup needs it, and getObject or getString then answers from that map.
 * Numbered message codes at the start of many texts are part of the translated string itself, not
 * something added at lookup time.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_sv;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds bundles by adding a locale suffix to a base name, so the _sv
 * suffix is what makes this class the candidate for Swedish; lookups of keys that are absent here
 * pass to whatever parent bundle getBundle has chained in. Row order in the table does not matter
 * for lookup, because rows are found by key, not by position. The notice string in the annotation
 * is only attached to the class; nothing in this class reads it.
 */
@Copyright_sv("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_acsmsg_sv 
  extends ListResourceBundle
{

  /**
   *  This table contains Swedish strings.
   */
  private final Object[][] m_contents =
  {
    { AcsMriKeys_acsmsg.INQMSG_DOWNLOAD_CERT,                       "Vill du h\u00e4mta en ny certifikatutf\u00e4rdare nu?"},
    { AcsMriKeys_acsmsg.INQMSG_TRUST_CERT,                          "Vill du lita p\u00e5 alla certifikat fr\u00e5n den h\u00e4r v\u00e4rden?"},

    { AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX,                          "MSGCLS004 - Ogiltig kommandosyntax."},
    { AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE,                           "MSGCLS005 - Angivet v\u00e4rde f\u00f6r alternativet %1$s \u00e4r ogiltigt (%2$s)."},
    { AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG,                         "MSGCLS002 - Ogiltigt alternativ (%1$s)."},
    { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG,                         "MSGCLS003 - Ett obligatoriskt alternativ (%1$s) har inte angetts."},
    { AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS,             "MSGCLS001 - Tv\u00e5 uteslutande alternativ angavs (%1$s och %2$s)."},
    { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE,            "MSGCLS006 - Inget av de n\u00f6dv\u00e4ndiga alternativen angavs."},

    { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR,                          "MSGSOCK002 - Det g\u00e5r inte att binda till port."},
    { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR_WITH_PORT,                "MSGSOCK003 - Det g\u00e5r inte att binda till port %1$s."},
    { AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST,                        "MSGSOCK006 - Fel vid f\u00f6rs\u00f6k att ansluta en socket till en fj\u00e4rradress och -port."},
    { AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT,                     "MSGSOCK007 - Det gick inte att ansluta."},
    { AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE,                    "MSGSOCK004 - Det g\u00e5r inte att n\u00e5 fj\u00e4rrporten."},
    { AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR,                        "MSGSOCK001 - Socketfel."},
    { AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST,                        "MSGSOCK005 - Det gick inte att fastst\u00e4lla adressen till fj\u00e4rrsystemet."},

    { AcsMriKeys_acsmsg.MSG_EOF_ERROR,                              "MSGGEN004 - Ov\u00e4ntat fil- eller str\u00f6mslut."},

    { AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED,                  "MSGFI003 - Filtypen k\u00e4nns inte igen."},
    { AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND,                          "MSGFI002 - Det gick inte att hitta filen."},
    { AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION,                      "MSGFI001 - Fel vid komprimering eller dekomprimering av fil."},
    { AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN,                          "MSGFI004 - Ingen fil \u00e4r \u00f6ppen."},
    { AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID,                          "MSGFI005 - Den angivna filen (%1$s) verkar inte vara giltig."},

    { AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED,                        "MSGGEN001 - Funktionen slutf\u00f6rdes inte."},
    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED,                     "MSGGEN002 - Funktionen slutf\u00f6rdes."},

    { AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION,                    "MSGGEN003 - I/O-fel."},
    { AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC,                    "MSGGEN006 - S\u00e4kerhetsfel."},
    { AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED,                   "MSGGEN007 - Anv\u00e4ndaren har avbrutit \u00f6verf\u00f6ringen."},

    { AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR,                         "MSGGEN005 - Internt fel."},

    { AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED,               "MSGNL002 - Teckenkodningen kan inte anv\u00e4ndas."},
    { AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV,                      "MSGNL001 - Fel vid teckenkonvertering."},

    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM,                "MSGSSL007 - SSL-certifikatfel."},
    { AcsMriKeys_acsmsg.MSG_SSL_ERROR,                              "MSGSSL001 - Fel vid SSL-\u00e5tg\u00e4rd."},
    { AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR,                    "MSGSSL004 - Fel vid handskakning f\u00f6r s\u00e4ker anslutning."},
    { AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR,                          "MSGSSL005 - Felaktig SSL-nyckel."},
    { AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED,                    "MSGSSL006 - Peer-identiteten har inte verifierats."},
    { AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR,                     "MSGSSL003 - Allvarligt SSL-protokollfel."},
    { AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED,                 "MSGSSL002 - IBM i-servertill\u00e4mpningen \u00e4r inte betrodd f\u00f6r s\u00e4krade socketanslutningar."},
    { AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID,              "MSGSSL008 - Servern saknar ett giltigt betrott certifikat."},
    { AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED,                  "MSGSSL009 - Ett SSL-certifikat med ogiltig nyckell\u00e4ngd, %1$s, hittades. Maxl\u00e4ngden som till\u00e5ts i Java Runtime Environment \u00e4r %2$s. F\u00f6r att korrigera detta kan du beh\u00f6va uppdatera principfilerna f\u00f6r Java Runtime Environment."},
    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED,                "MSGSSL010 - SSL-certifikatet g\u00e4ller inte l\u00e4ngre."},
    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID,          "MSGSSL011 - SSL-certifikatet \u00e4r inte giltigt \u00e4nnu."},
    { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE,                 "MSGSSL012 - FIPS-reglerna kanske inte efterlevs. Anslutningen har avaktiverats."},
    { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2,                "MSGSSL013 - Java Runtime Environment kanske inte har konfigurerats f\u00f6r FIPS."},

    { AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS,             "Nyckellagret inneh\u00e5ller redan en post med etiketten %1$s."},

    { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_DOWNLOAD_NOW, "IBM i-servertill\u00e4mpningen \u00e4r inte betrodd f\u00f6r s\u00e4krade socketanslutningar. \nVill du skapa en annan \u00e4n SSL-anslutning f\u00f6r att h\u00e4mta certifikatutf\u00e4rdaren nu?"},
    { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA, "F\u00f6ljande certifikatutf\u00e4rdare uppt\u00e4ckt under SSL-f\u00f6rhandlingar:\n\nUtf\u00e4rdare: %1$s\n\u00c4mne: %2$s\nSignaturlogaritm: %3$s\nOID: %4$s\nGiltighetsstartdatum: %5$s\nGiltighetsslutdatum: %6$s\nSerienummer: %7$s\nTyp av allm\u00e4n nyckel: %8$s\n\nVill du l\u00e4gga till den h\u00e4r certifikatutf\u00e4rdaren till de betrodda?"},

    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART,         "MSGGEN008 - Funktionen slutf\u00f6rdes. Du m\u00e5ste starta om till\u00e4mpningen om \u00e4ndringarna ska g\u00e4lla."},
    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART_WORKSTATION,"MSGGEN009 - Funktionen har slutf\u00f6rts. Du kanske beh\u00f6ver starta om datorn f\u00f6r att \u00e4ndringen ska b\u00f6rja g\u00e4lla."},

    { AcsMriKeys_acsmsg.REPLTEXT,  "%1$s"},
    { AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE,  "MSGGEN009 - Produktlicensen \u00e4r inte giltig l\u00e4ngre."},
    { AcsMriKeys_acsmsg.MORE_DETAILS,  "Mer &information..."},
    { AcsMriKeys_acsmsg.OPEN_FILE,  "\u00d6ppna fil..."},
    { AcsMriKeys_acsmsg.MSG_CANNOT_COMPUTE_VALUE,  "MSGGEN010 - Det g\u00e5r inte att ber\u00e4kna v\u00e4rdet."},
    { AcsMriKeys_acsmsg.MSG_INVALID_ARG,  "MSGGEN011 - Ett ogiltigt argument skickades till ett API-anrop eller program."},
    { AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION,  "MSGGEN012 - Ett fel har intr\u00e4ffat i ett installerat insticksprogram."},
    { AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET, "MSGGEN013 - Ett f\u00f6ruts\u00e4ttningsvillkor har inte uppfyllts."},

    { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_NAME, "Basinformationsleverant\u00f6r f\u00f6r system"},
    { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_DESC, "Visar basinformation f\u00f6r ett system."},
    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_REQ_INVALID,  "MSGGEN014 - Ogiltig l\u00f6senords\u00e4ndringsbeg\u00e4ran."},
    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID,  "MSGGEN015 - Det nya l\u00f6senordet \u00e4r inte till\u00e5tet."},
    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_SAME_POS,  "MSGGEN016 - Det nya l\u00f6senordet inneh\u00e5ller samma tecken i samma position som det f\u00f6rra l\u00f6senordet."},
    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_NO_ALPHABETIC,  "MSGGEN017 - Det nya l\u00f6senordet m\u00e5ste inneh\u00e5lla minst en bokstav."},

    { AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR,  "MSGGEN018 - Fel vid bearbetning av exitpunkt."},
    { AcsMriKeys_acsmsg.MSG_SY_SYSLEVEL_INCORRECT,  "MSGGEN019 - Beg\u00e4rd \u00e5tg\u00e4rd kan inte utf\u00f6ras p\u00e5 grund av felaktig systemniv\u00e5."},
    { AcsMriKeys_acsmsg.MSG_SY_SPCAUT_INSUFFICIENT,  "MSGGEN020 - Anv\u00e4ndaren har inte tillr\u00e4cklig beh\u00f6righet f\u00f6r beg\u00e4rd \u00e5tg\u00e4rd."},
    { AcsMriKeys_acsmsg.MSG_SY_LIBAUT_INSUFFICIENT,  "MSGGEN021 - Anv\u00e4ndaren har inte tillr\u00e4cklig biblioteksbeh\u00f6righet f\u00f6r beg\u00e4rd \u00e5tg\u00e4rd."},
    { AcsMriKeys_acsmsg.MSG_SY_OBJAUT_INSUFFICIENT,  "MSGGEN022 - Anv\u00e4ndaren har inte tillr\u00e4cklig resursbeh\u00f6righet f\u00f6r beg\u00e4rd \u00e5tg\u00e4rd."},

    { AcsMriKeys_acsmsg.MSG_LM_GENERIC,             "MSGGEN023 - Fel vid f\u00f6rs\u00f6k att anskaffa licens."},

    { AcsMriKeys_acsmsg.NOT_STARTED, "Inte startat"},
    { AcsMriKeys_acsmsg.TRYING, "F\u00f6rs\u00f6ker"},
    { AcsMriKeys_acsmsg.CANCELED, "Avbr\u00f6ts"},
    { AcsMriKeys_acsmsg.FAILED, "Misslyckades"},
    { AcsMriKeys_acsmsg.SUCCESS, "Genomf\u00f6rdes"},

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_CENTRAL,      "central server"},
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_COMMAND,      "kommando"},
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATABASE,     "databas"},
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATAQUEUE,    "datak\u00f6er"},
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_FILE,         "fil"},
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_PRINT,        "skriv ut"},
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_RECORDACCESS, "postniv\u00e5access"},
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_SIGNON,       "inloggning"},
    
    { AcsMriKeys_acsmsg.STATUS,                  "Status"},
    { AcsMriKeys_acsmsg.DONE,                    "Klar"},
    { AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME,   "MSGGEN024 - Ogiltigt systemnamn."},
    { AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE, "MSGGEN025 - Det gick inte att allokera konsol f\u00f6r l\u00e4sning av anv\u00e4ndarindata."},
    { AcsMriKeys_acsmsg.MSG_SYSTEM_ALREADY_EXISTS, "MSGGEN026 - Det finns redan ett system med samma namn."},
    { AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG, "Informationsmeddelande"},
    { AcsMriKeys_acsmsg.DLG_TITLE_INQMSG, "Fr\u00e5gemeddelande"},
    { AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG, "Varningsmeddelande"},
    { AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG, "Felmeddelande"},
    { AcsMriKeys_acsmsg.YES_TO_ALL, "Ja, &alla"},
    { AcsMriKeys_acsmsg.NO_TO_ALL, "Nej till a&lla"},
    { AcsMriKeys_acsmsg.MSG_ERR_COMM_DAEMON_JOB,  "MSGGEN027 - Fel vid demonprocesskommunikation."},
    { AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS, "MSGGEN028 - \u00c5tg\u00e4rden \u00e4r inte till\u00e5ten p\u00e5 angivet system."},
    { AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM,  "MSGGEN029 - Beg\u00e4rd algoritm \u00e4r inte tillg\u00e4nglig."},
    { AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING,  "MSGGEN030 - Str\u00e4ngen %1$s \u00e4r ogiltig."},
    { AcsMriKeys_acsmsg.MSG_SAVING_SYS_NO_SYSNAME,  "MSGGEN031 - Systemnamnet blir %1$s tills ett systemnamn anges."},
    { AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR,  "MSGGEN032 - Fel vid initiering av hj\u00e4lp."},
    { AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND,   "MSGGEN033 - Det gick inte att hitta n\u00e5gon passande webbl\u00e4sare eller filhanterare."},
    { AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID, "MSGGEN034 - $SYSNAME$ returnerade ogiltiga data."},
    { AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS, "MSGGEN035 - Det finns redan ett sparat objekt med samma namn (%1$s)."},
    { AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE, "MSGGEN036 - Problem vid access till anv\u00e4ndarens produktkatalog."},
    { AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME, "MSGGEN037 - Det g\u00e5r inte att hitta angivet insticksprogram."},

    { AcsMriKeys_acsmsg.CONSOLE_USER_W_DEFT, "Anv\u00e4ndare (%s): " }, //"User (%s): "
    { AcsMriKeys_acsmsg.CONSOLE_USER_NODEFT, "Anv\u00e4ndare: " }, //"User: "
    { AcsMriKeys_acsmsg.CONSOLE_OLD_PW, "Nuvarande l\u00f6senord: " }, 
    { AcsMriKeys_acsmsg.CONSOLE_PW, "L\u00f6senord: " }, 
    { AcsMriKeys_acsmsg.CONSOLE_ENTER_NEW_PW,   "Ange nytt l\u00f6senord:" }, 
    { AcsMriKeys_acsmsg.CONSOLE_REPEAT_NEW_PW,  "Bekr\u00e4fta nytt l\u00f6senord:" }, 

    { AcsMriKeys_acsmsg.SIGNON_GUI_SYSTEM,   "System: " }, 
    { AcsMriKeys_acsmsg.SIGNON_GUI_USER,     "Anv\u00e4ndare:" }, //"User"
    { AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW,    "Gammalt l\u00f6senord:" }, 
    { AcsMriKeys_acsmsg.SIGNON_GUI_PW,       "L\u00f6senord:" }, 
    { AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH,   "L\u00f6senord f\u00f6r %1$s@%2$s:" }, 
    { AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW,    "Nytt l\u00f6senord:" }, 
    { AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW,"Bekr\u00e4fta nytt l\u00f6senord:" }, 

    { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_INFO_TITLE, "Inloggningsinformation" }, 
    { AcsMriKeys_acsmsg.SIGNON_GUI_CHGPW_TITLE, "Byt l\u00f6senord" }, 
    { AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT,  "V\u00e4nta" }, 
    { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS,  "P\u00e5loggning p\u00e5g\u00e5r" }, 

    { AcsMriKeys_acsmsg.SUBSVAR_SYSNAME,    "IBM i" },
    { AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME,    "IBM" }, 
    { AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME, "IBM i Access Client Solutions" }, 
    { AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME, "IBM i Access for Windows" }, 

    { AcsMriKeys_acsmsg.EULA_DOYOUACCEPT,    "Godk\u00e4nner du villkoren i avtalet?" }, 
    { AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR,  "MSGGEN038 - Det gick inte att l\u00e4sa in licensavtalet." },
    { AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED,  "MSGGEN039 - Det kr\u00e4vs godk\u00e4nnande av licensavtalet." },

    { AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM, "MSGGEN040 - Det gick inte att skaffa en licens eftersom registrerat exit-program avvisade beg\u00e4ran." },
    { AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM, "MSGGEN041 - Det gick inte att skaffa en licens eftersom det uppstod ett fel n\u00e4r det registrerade exit-programmet anropades." }, 
    { AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED, "MSGGEN042 - Det gick inte att skaffa en licens eftersom tidsfristen har g\u00e5tt ut." }, 

    { AcsMriKeys_acsmsg.LABEL_BASE64ASCII, "Base64-kodade ASCII-data" },
    { AcsMriKeys_acsmsg.LABEL_BINARYDERDATA, "Bin\u00e4ra DER-data" },
    { AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED, "MSGGEN043 - Inst\u00e4llningarna f\u00f6r till\u00e4mpningsadministration f\u00f6rhindrar att funktionen k\u00f6rs eller slutf\u00f6rs. Om du vill \u00e4ndra p\u00e5 det m\u00e5ste du kontakta systemadministrat\u00f6ren." },

    { AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER, "MSGGEN044 - Det g\u00e5r inte att skapa en ny mapp." },

    { AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC, "MSGGEN045 - Den h\u00e4r funktionen \u00e4r begr\u00e4nsad. Om du vill \u00e4ndra p\u00e5 det m\u00e5ste du kontakta systemadministrat\u00f6ren." },

    { AcsMriKeys_acsmsg.IDS_CHGIBMIPW,     "\u00c4ndra l\u00f6senord f\u00f6r IBM i" },
    { AcsMriKeys_acsmsg.FORMATSTR_CONSOLE_CHANGINGPW, "\u00c4ndrar l\u00f6senord f\u00f6r %s..." },
    { AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT, "Licensavtal" },
    { AcsMriKeys_acsmsg.IDS_EULA,     "Slut p\u00e5 licensavtal" },

    { AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM,   "<V\u00e4lj ett system>" },
    { AcsMriKeys_acsmsg.IDS_PROGRESS, "Status" },

    { AcsMriKeys_acsmsg.IDS_KSENTRY_TRUSTED_CERT,  "Betrodda certifikat"  },
    { AcsMriKeys_acsmsg.IDS_KSENTRY_PRIVATE_KEY,   "Privata nycklar" },
    { AcsMriKeys_acsmsg.IDS_KSENTRY_SECRET_KEY,    "Hemliga nycklar" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS, "MSGNTV001 - Det finns redan en milj\u00f6 med samma namn." },
    { AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST, "MSGNTV002 - Angiven milj\u00f6 finns inte l\u00e4ngre." },
    { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV, "MSGNTV003 - Det g\u00e5r inte att ta bort den aktiva milj\u00f6n." },
    { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV, "MSGNTV004 - Det g\u00e5r inte att ta bort den enda milj\u00f6 som finns. Om du vill ta bort den m\u00e5ste du f\u00f6rst skapa en ny milj\u00f6 och tilldela den som aktiv milj\u00f6." },
    { AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED, "MSGNTV005 - Ingen kompatibel IBM i Access-produkt har installerats." },
    { AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY, "MSGNTV006 - Funktionen \u00e4r endast tillg\u00e4nglig i Windows-baserade operativsystem." },
    { AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD, "MSGNTV007 - Det g\u00e5r inte att l\u00e4sa in originalbibliotek (native)." },
    { AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE, "MSGNTV008 - Den n\u00f6dv\u00e4ndiga komponenten (%s) \u00e4r inte installerat." },
    { AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH, "MSGNTV009 - Det gick inte att samla in den n\u00f6dv\u00e4ndiga informationen om din Windows-produktinstallation." },

    { AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED, "MSGHMC001 - Du m\u00e5ste konfigurera avancerade HMC-egenskaper innan du anv\u00e4nder den h\u00e4r funktionen." },
    { AcsMriKeys_acsmsg.MSG_HMC_OPTIONS_NOT_SET, "MSGHMC002 - N\u00f6dv\u00e4ndiga HMC-alternativ \u00e4r inte konfigurerade." },
    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED, "MSGHMC003 - Fastpath-funktioner \u00e4r inte aktiverade f\u00f6r det h\u00e4r systemet." },
    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST,"MSGHMC004 - Den konfigurerade logiska partitionen finns inte." },
    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST, "MSGHMC005 - Det konfigurerade hanterade systemet finns inte." },
    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC, "MSGHMC006 - Det angivna systemet verkar inte vara ett HMC-system." },
    { AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE, "MSGHMC007 - Det g\u00e5r inte att validera att det \u00e4r systemet \u00e4r en HMC." },

    { AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE, "MSGGEN045 - Det finns inget grafiskt anv\u00e4ndargr\u00e4nssnitt tillg\u00e4ngligt." },
    { AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE, "Nyckeldatabasen har inte sparats. Vill du spara den?" }, 
    { AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES, "MSGGEN046 - Det kr\u00e4vs en omstart av programmet f\u00f6r att \u00e4ndringarna ska g\u00e4lla." }, 
    
    { AcsMriKeys_acsmsg.OPEN_WEB_PAGE, "Bes\u00f6k webbplats...", }, 
    { AcsMriKeys_acsmsg.VIEW_JOB_LOG, "Visa jobblogg...", }, 

    { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING, "MSGGEN047 - Tiden f\u00f6r utv\u00e4rdering av $PRODUCTNAME$ tar slut om %1$s dagar.  Mer information finns p\u00e5 f\u00f6ljande webbplats: %2$s" },
    { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED, "MSGGEN048 - Utv\u00e4rderingsversionen av $PRODUCTNAME$ g\u00e4ller inte l\u00e4ngre." },

    { AcsMriKeys_acsmsg.MSG_UNSUPPORTED_CHAR, "MSGGEN049 - Ogiltigt tecken." },
    { AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL, "Ange huvudnamn:"},
    { AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL, "Ange l\u00f6senordet f\u00f6r Kerberos-huvudnamnet %1$s:"},
    { AcsMriKeys_acsmsg.INQMSG_NEW_KERB_CREDS,  "Vill du ange nytt Kerberos-kreditiv nu?"},
    { AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV, "HMC-alternativ" },
    { AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1, "Fastpath/kontrollpanel" },
    { AcsMriKeys_acsmsg.HMC_UI_PARTITION, "Partition:" },
    { AcsMriKeys_acsmsg.HMC_UI_MGSYS, "Hanterat system:" },
    { AcsMriKeys_acsmsg.HMC_UI_UID, "HMC-anv\u00e4ndar-ID:" },
    { AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE, "Anslut och bl\u00e4ddra..." },
    { AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH, "Aktivera Fastpath" },
    { AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE, "HMC returnerade ett svar med ogiltigt format." },
    { AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII, "Base64-kodade ASCII-data (*.cer;*.crt;*.arm)" },
    { AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA, "Bin\u00e4ra DER-data (*.cer;*.crt;*.der)" },
   
    { AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV, "MSGGEN050 - Socket-anv\u00e4ndning kan vara blockerad av antivirusprogram f\u00f6r %1$s." },
    { AcsMriKeys_acsmsg.IDS_JRE, "Java Runtime Environment" },
    { AcsMriKeys_acsmsg.MSG_JGSS_ERROR, "MSGKRB001 - Kerberos-fel f\u00f6r system %1$s." },

    { AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS, "Du \u00e4r p\u00e5 v\u00e4g att utf\u00f6ra \u00e5tg\u00e4rden %1$s f\u00f6r %2$s partitioner. Vill du g\u00f6ra detta?" },

    { AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART, "Du kan beh\u00f6va starta om servern med kommandot STRTCPSVR *HTTP HTTPSVR(*ADMIN)" },
    { AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS, "V\u00e4rden hanterar inte f\u00f6rbig\u00e5ng vid inloggning" },
    { AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE, "Det gick inte att h\u00e4mta sessionscookie f\u00f6r autentisering" },

    { AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP, "MSGSSL014 - Anv\u00e4ndardefinierad chifferlista inneh\u00e5ller inte n\u00e5got hanterat chiffer" },
    { AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP, "MSGSSL015 - Anv\u00e4ndardefinierad protokollista inneh\u00e5ller inte n\u00e5got hanterat protokoll" },
    { AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS, "MSGSSL016 - Listan \u00f6ver hanterade protokoll inneh\u00e5ller inte n\u00e5gra andra \u00e4n SSL*-protokoll" },
    { AcsMriKeys_acsmsg.MSG_SCROLLABLE_RS_NEEDED, "En bl\u00e4ddringsbar resultatm\u00e4ngd kr\u00e4vs f\u00f6r den h\u00e4r \u00e5tg\u00e4rden" },
    { AcsMriKeys_acsmsg.MSG_INVALID_COLUMN_NAME, "Kolumnnamnet \u00e4r inte giltigt." },
    
    { AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW,   "\u00d6ppna i nytt f\u00f6nster", },
    { AcsMriKeys_acsmsg.SAVE_RESULTS,         "Spara resultat...", },
    { AcsMriKeys_acsmsg.PRINT,                "Skriv ut...", },
    { AcsMriKeys_acsmsg.RENAME_TAB,           "Byt namn p\u00e5 flik", },
    { AcsMriKeys_acsmsg.CLOSE_OTHERS,         "St\u00e4ng \u00f6vriga", },
    { AcsMriKeys_acsmsg.CLOSE_ALL,            "St\u00e4ng alla", },
    { AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP,     "St\u00e4ng fliken", },
    { AcsMriKeys_acsmsg.ENTER_NEW_NAME,       "Ange ett nytt namn:", },
    { AcsMriKeys_acsmsg.COLUMNS,              "Kolumner", },
    { AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS,    "Anpassa kolumner", },
    { AcsMriKeys_acsmsg.MOVE_UP,              "Flytta upp", },
    { AcsMriKeys_acsmsg.MOVE_DOWN,            "Flytta ned", },
    { AcsMriKeys_acsmsg.HIDE,                 "D\u00f6lj", },
    { AcsMriKeys_acsmsg.SHOW,                 "Visa", },
    { AcsMriKeys_acsmsg.WIDTH_IN_PIXELS,      "Bredd (bildpunkter)", },
    { AcsMriKeys_acsmsg.TOP,                  "\u00d6verst", },
    { AcsMriKeys_acsmsg.BOTTOM,               "Nederst", },
    { AcsMriKeys_acsmsg.DEFAULT_ORDER,        "Standardordning", },
    { AcsMriKeys_acsmsg.COLUMN,               "Kolumn", },
    { AcsMriKeys_acsmsg.WIDTH,                "Bredd", },
    { AcsMriKeys_acsmsg.VISIBLE,              "Synligt", },
    { AcsMriKeys_acsmsg.CUSTOMIZE_FONT,       "Anpassa font", },
    { AcsMriKeys_acsmsg.FONT_COLON,           "Font", },
    { AcsMriKeys_acsmsg.SIZE_COLON,           "Storlek:", },
    { AcsMriKeys_acsmsg.BOLD,                 "Halvfet", },
    { AcsMriKeys_acsmsg.ITALIC,               "Kursiv", },
    { AcsMriKeys_acsmsg.FONT_CUSTOMIZATION,   "Anpassa font", },
    { AcsMriKeys_acsmsg.SAMPLE,               "Exempel", },
    { AcsMriKeys_acsmsg.ERROR_COLON,          "Fel: ", },
    { AcsMriKeys_acsmsg.WORKING_DOTDOTDOT,    "Arbetar...", },
    { AcsMriKeys_acsmsg.ROWS_RETRIEVED,       "rader h\u00e4mtades", },
    { AcsMriKeys_acsmsg.RSTABLE_DONE,         "Klart. %d rader h\u00e4mtades.", },
    { AcsMriKeys_acsmsg.RSTABLE_XCEL,         "%d rader visas (inl\u00e4sning avbr\u00f6ts).", },
    { AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL,  "%d rader visas (fler data tillg\u00e4ngliga).", },
    { AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE,               "Spara resultat", },
    { AcsMriKeys_acsmsg.FILE_TYPE_COLON,                  "Filtyp:", },
    { AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT,                "Detaljer...", },
    { AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS,     "Inkludera kolumnrubriker p\u00e5 f\u00f6rsta raden i utdata", },
    { AcsMriKeys_acsmsg.FILE_NAME_COLON,                  "Filnamn:", },
    { AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED,       "Filnamn m\u00e5ste anges.", },
    { AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE,"Vill du ers\u00e4tta den befintliga filen?", },
    { AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA,              "Spara data i fil...", },
    { AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT,             "Vill du \u00f6ppna den?", },
    { AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY,          "Filen har sparats", },

    { AcsMriKeys_acsmsg.SF99368_37_NEEDED,"Du m\u00e5ste installera grupp-PTF SF99368 niv\u00e5 37 eller senare.", },
    { AcsMriKeys_acsmsg.SF99713_12_NEEDED,"Du m\u00e5ste installera grupp-PTF SF99713 niv\u00e5 12 eller senare.", },
    { AcsMriKeys_acsmsg.NEED_71,"Du m\u00e5ste k\u00f6ra IBM i 7.1 eller senare.", },
    { AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS,"Servern saknar funktionen f\u00f6r den h\u00e4r \u00e5tg\u00e4rden.", },

    { AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT, "Kopplar upp...", },
    { AcsMriKeys_acsmsg.ERROR_EXCL_POINT, "Fel!", },
    { AcsMriKeys_acsmsg.LISTENING_4_REQS, "Lyssnar efter beg\u00e4ran", },
    { AcsMriKeys_acsmsg.STOPPED, "Stoppad", },
    { AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT, "Stoppar...", },

    { AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND, "Insticksprogrammet %1$s hittades inte eller \u00e4r begr\u00e4nsat f\u00f6r anv\u00e4ndning", },
    { AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING, "Problem vid start av beg\u00e4ran fr\u00e5n webben. Du kan beh\u00f6va uppdatera produkten.", },
    { AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE, "Navigator-beg\u00e4ran", },
    { AcsMriKeys_acsmsg.START, "Starta", },
    { AcsMriKeys_acsmsg.STOP, "Stoppa", },
    { AcsMriKeys_acsmsg.CONNECTION_INFO, "Uppkopplingsinformation", },
    { AcsMriKeys_acsmsg.SYSTEM, "System", },
    { AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE,"K\u00f6r SQL-skript", },

    { AcsMriKeys_acsmsg.SPC_TITLE, "SQL Performance Center", },

    { AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE, "Fels\u00f6k system", },

    { AcsMriKeys_acsmsg.FIND, "S\u00f6k", },
    { AcsMriKeys_acsmsg.JSP_SEARCHSTRING_NOTFOUND, "S\u00f6kstr\u00e4ngen %s hittades inte" },
    { AcsMriKeys_acsmsg.JSP_QUICK_FIND, "Snabbs\u00f6kning" },
    { AcsMriKeys_acsmsg.JSP_IGNORE_CASE, "Ej skiftberoende" },
    { AcsMriKeys_acsmsg.JSP_REG_EXP, "Regulj\u00e4rt uttryck" },
    { AcsMriKeys_acsmsg.JSP_WRAP, "Skriv \u00f6ver" },
    { AcsMriKeys_acsmsg.JSP_NOTFOUND, "hittades inte" },
    { AcsMriKeys_acsmsg.JSP_FINDNREPLACE_TITLE, "S\u00f6k och ers\u00e4tt" },
    { AcsMriKeys_acsmsg.NEXT, "N\u00e4sta" },
    { AcsMriKeys_acsmsg.PREVIOUS, "F\u00f6reg\u00e5ende" },
    { AcsMriKeys_acsmsg.REPLACE_ALL, "Ers\u00e4tt alla" },
    { AcsMriKeys_acsmsg.JSP_WRAP_AROUND, "S\u00f6k runt" },
    { AcsMriKeys_acsmsg.JSP_WRAP_TOOLTIP, "S\u00f6k till b\u00f6rjan n\u00e4r slutet n\u00e5s" },
    { AcsMriKeys_acsmsg.REGULAR_EXPRESSION, "Regulj\u00e4rt uttryck" },
    { AcsMriKeys_acsmsg.IGNORE_CASE, "Ej skiftberoende" },
    { AcsMriKeys_acsmsg.REPLACE, "Ers\u00e4tt" },
    { AcsMriKeys_acsmsg.JSP_NUM_REPLS_MADE, "%s ers\u00e4ttningar gjordes" },
    { AcsMriKeys_acsmsg.HIGHLIGHT, "Markera" },
    { AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV, "Kr\u00e4ver Navigator for i-gr\u00e4nssnittet som inte hanteras av den h\u00e4r funktionen. ", },
    { AcsMriKeys_acsmsg.MSG_SQL_ERROR, "SQL-l\u00e4ge: %1$s\nLeverant\u00f6rskod: %2$s\nMeddelande: %3$s", },
  };

  /**
   * ListResourceBundle calls this to get the key and text pairs, where column 0 of each row is the
   * key and column 1 is the value. Every value in the table is a String literal, so getString can
   * return any of them without a ClassCastException. Texts with Formatter specifiers are templates
   * for the caller to fill in. For example, the MSG_CL_BAD_VALUE text passed to String.format with
   * the arguments "-port" and "abc" puts "-port" at %1$s and "abc" at %2$s, whatever their order
   * in the translated sentence. Tokens such as $SYSNAME$ and $PRODUCTNAME$ come back unchanged,
   * since no lookup in this class replaces them.
   */
  @Override
  protected Object[][] getContents()
  {
    // The field's own array is returned, not a copy, so any change to a row would be seen by the
    // lookup map if it were built afterwards. The field initializer runs when the instance is
    // constructed, so the table is already complete before the base class first calls this method.
    return m_contents;
  }

}
