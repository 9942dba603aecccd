/*
 * German message and label strings for one ResourceBundle family, served through the standard
 * ListResourceBundle lookup. The class has one private two-column array that maps each key
 * constant from AcsMriKeys_acsmsg to its German text, and getContents hands that array to the
 * superclass. ListResourceBundle reads the array into its own lookup table the first time a key is
 * requested or the key set is listed, and answers later calls from that table. The _de suffix on
 * the class name is what lets ResourceBundle.getBundle pick this class for German locales. Any key
 * missing here is looked up in the parent bundle instead.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_de;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ListResourceBundle;

/**
 * German resource bundle for the acsmsg message keys.
 */
@Copyright_de(value = "Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_acsmsg_de extends ListResourceBundle {
    /**
     * Each row pairs one key with its German text, and ListResourceBundle turns every row into one
     * map entry. A null key or value in any row makes that load throw NullPointerException. If a
     * key appeared twice, the later row would replace the earlier one. Most values use
     * java.util.Formatter syntax, so the caller must supply arguments in matching positions and
     * types. For example, MSG_CL_BAD_VALUE expects the option as argument 1 and the bad value as
     * argument 2, and the certificate prompt expects eight arguments. With String.format, the %d
     * rows need an integer argument, and passing a String fails with
     * IllegalFormatConversionException. Tokens such as $SYSNAME$ contain no percent sign, so
     * Formatter copies them through unchanged. Embedded \n sequences and trailing spaces are part
     * of the stored text and reach the output as written. The leading code and dash, such as
     * MSGCLS004, are also part of the text, so callers that print the string show them.
     */
    private final Object[][] m_contents = { { AcsMriKeys_acsmsg.INQMSG_DOWNLOAD_CERT, "Möchten Sie jetzt eine neue Zertifizierungsinstanz herunterladen?" },

    { AcsMriKeys_acsmsg.INQMSG_TRUST_CERT, "Möchten Sie wirklich allen Zertifikaten dieses Hosts vertrauen?" },

    { AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX, "MSGCLS004 - Die Syntax des Befehls ist falsch." },

    { AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE, "MSGCLS005 - Der angegebene Wert für die Option %1$s ist falsch ('%2$s')." },

    { AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG, "MSGCLS002 - Es wurde eine ungültige Option angegeben ('%1$s')." },

    { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG, "MSGCLS003 - Eine erforderliche Option wurde nicht angegeben ('%1$s')." },

    { AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS,
            "MSGCLS001 - Es wurden zwei sich gegenseitig ausschließende Optionen angegeben ('%1$s' und '%2$s')." },

    { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE, "MSGCLS006 - Keine der erforderlichen Optionen wurden angegeben. " },

    { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR, "MSGSOCK002 - Binden an Port nicht möglich." },

    { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR_WITH_PORT, "MSGSOCK003 - Binden an Port %1$s nicht möglich." },

    { AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST,
            "MSGSOCK006 - Bei dem Versuch, eine Verbindung zwischen einem Socket und einer fernen Adresse und einem Port herzustellen, ist ein Fehler aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT, "MSGSOCK007 - Keine Verbindung möglich." },

    { AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE, "MSGSOCK004 - Der ferne Port ist nicht erreichbar." },

    { AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR, "MSGSOCK001 - Ein Socketfehler ist aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST, "MSGSOCK005 - Die Adresse des fernen Hosts konnte nicht bestimmt werden." },

    { AcsMriKeys_acsmsg.MSG_EOF_ERROR, "MSGGEN004 - Unerwartetes Ende der Datei oder Datenstroms festgestellt." },

    { AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED, "MSGFI003 - Die Dateierweiterung wurde nicht erkannt." },

    { AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND, "MSGFI002 - Die Datei wurde nicht gefunden." },

    { AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION, "MSGFI001 - Beim Komprimieren oder Dekomprimieren einer Datei ist ein Fehler aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN, "MSGFI004 - Es ist keine Datei geöffnet." },

    { AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID, "MSGFI005 - Die angegebene Datei (%1$s) ist anscheinend ungültig." },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED, "MSGGEN001 - Die Funktion wurde nicht erfolgreich ausgeführt." },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED, "MSGGEN002 - Die Funktion wurde erfolgreich ausgeführt." },

    { AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION, "MSGGEN003 - Ein Ein-/Ausgabefehler ist aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC, "MSGGEN006 - Ein Sicherheitsfehler ist aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED, "MSGGEN007 - Der Benutzer hat die Anforderung abgebrochen." },

    { AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR, "MSGGEN005 - Interner Fehler." },

    { AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED, "MSGNL002 - Die Zeichencodierung wird nicht unterstützt." },

    { AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV, "MSGNL001 - Bei der Zeichenumsetzung ist ein Fehler aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM, "MSGSSL007 - Bei einem SSL-Zertifikat ist ein Fehler aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_SSL_ERROR, "MSGSSL001 - Bei einer Operation für ein sicheres Socket wurde ein Fehler festgestellt." },

    { AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR,
            "MSGSSL004 - Beim Herstellen einer sicheren Verbindung wurde während der Handshakephase ein Fehler festgestellt." },

    { AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR, "MSGSSL005 - Es wurde ein falscher SSL-Schlüssel gefunden." },

    { AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED, "MSGSSL006 - Die Identität des Peers wurde nicht überprüft." },

    { AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR, "MSGSSL003 - Im SSL-Protokoll wurde ein schwerwiegender Fehler festgestellt." },

    { AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED,
            "MSGSSL002 - Die IBM i-Serveranwendung ist für Verbindungen mit sicheren Sockets nicht vertrauenswürdig" },

    { AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID,
            "MSGSSL008 - Der Server hat kein gültiges Zertifikat zur Erteilung einer Vertrauensstellung." },

    { AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED,
            "MSGSSL009 - Es wurde ein SSL-Zertifikat mit einer nicht zugelassenen Schlüssellänge von %1$s gefunden. " +
             "Die bei Ihrer Java Runtime Environment-Version maximal zulässige Länge ist %2$s. " +
             "Um dies zu korrigieren, müssen Sie möglicherweise die Richtliniendateien von Java Runtime Environment aktualisieren. " },

    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED, "MSGSSL010 - Das SSL-Zertifikat ist verfallen." },

    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID, "MSGSSL011 - Das SSL-Zertifikat ist noch ungültig." },

    { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE, "MSGSSL012 - Es besteht möglicherweise keine FIPS-Konformität. Verbindung inaktiviert. " },

    { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2, "MSGSSL013 - Java Runtime Environment ist möglicherweise nicht für FIPS konfiguriert." },

    { AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS, "Der Schlüsselspeicher enthält bereits einen Eintrag mit dem Kennsatz '%1$s'" },

    { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_DOWNLOAD_NOW,
            "Die IBM i-Serveranwendung ist für Verbindungen mit sicheren Sockets nicht vertrauenswürdig. \nMöchten Sie eine Nicht-SSL-Verbindung aufbauen, um die Zertifizierungsinstanz jetzt herunterzuladen?" },

    { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA,
            "Folgende Zertifizierungsinstanz wurde während SSL-Vereinbarungen erkannt:\n\nAussteller: %1$s\nBetreff: %2$s\nSignaturalgorithmus: %3$s\nOID: %4$s\nAnfangsdatum für Gültigkeit: %5$s\nEnddatum für Gültigkeit: %6$s\nSeriennummer: %7$s\nTyp des öffentlichen Schlüssels: %8$s\n\nMöchten Sie diese Zertifizierungsinstanz zu Ihrer anerkannten Gruppe hinzufügen?" },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART,
            "MSGGEN008 - Die Funktion wurde erfolgreich ausgeführt. Sie müssen die Anwendung erneut starten, damit die Änderung in " +
                    "Kraft tritt. " },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART_WORKSTATION,
            "MSGGEN009 - Die Funktion wurde erfolgreich ausgeführt. Sie müssen die Workstation eventuell erneut starten, damit die " +
                    "Änderung in Kraft tritt. " },

    { AcsMriKeys_acsmsg.REPLTEXT, "%1$s" },

    { AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE, "MSGGEN009 - Das Verfallsdatum für die Produktlizenz wurde erreicht." },

    { AcsMriKeys_acsmsg.MORE_DETAILS, "Weitere &Details..." },

    { AcsMriKeys_acsmsg.OPEN_FILE, "Datei öffnen..." },

    { AcsMriKeys_acsmsg.MSG_CANNOT_COMPUTE_VALUE, "MSGGEN010 - Wert kann nicht berechnet werden." },

    { AcsMriKeys_acsmsg.MSG_INVALID_ARG, "MSGGEN011 - Ein an einen API-Aufruf oder an ein Programm übergebenes Argument war ungültig." },

    { AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION, "MSGGEN012 - Innerhalb eines installierten Plug-ins ist ein Fehler aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET, "MSGGEN013 - Eine Vorbedingung wurde nicht erfüllt." },

    { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_NAME, "Provider für Basisinformationen des Systems" },

    { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_DESC, "Zeigt Basisinformationen für ein System an." },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_REQ_INVALID, "MSGGEN014 - Anforderung für Kennwortänderung ungültig." },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID, "MSGGEN015 - Das angegebene neue Kennwort ist nicht zulässig." },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_SAME_POS,
            "MSGGEN016 - Das neue Kennwort enthält dasselbe Zeichen an derselben Position wie das vorherige Kennwort." },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_NO_ALPHABETIC, "MSGGEN017 - Das neue Kennwort muss mindestens einen Buchstaben enthalten." },

    { AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR, "MSGGEN018 - Bei der Verarbeitung des Ausstiegspunkts ist ein Fehler aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_SY_SYSLEVEL_INCORRECT,
            "MSGGEN019 - Die angeforderte Aktion konnte nicht ausgeführt werden, weil die Systemebene falsch ist." },

    { AcsMriKeys_acsmsg.MSG_SY_SPCAUT_INSUFFICIENT,
            "MSGGEN020 - Der Benutzer dieses Programms verfügt nicht über die erforderliche Sonderberechtigung, um die angeforderte Aktion " +
                    "ausführen zu können." },

    { AcsMriKeys_acsmsg.MSG_SY_LIBAUT_INSUFFICIENT,
            "MSGGEN021 - Der Benutzer verfügt nicht über die erforderliche Berechtigung für die Bibliothek, um die angeforderte Aktion " +
                    "ausführen zu können." },

    { AcsMriKeys_acsmsg.MSG_SY_OBJAUT_INSUFFICIENT,
            "MSGGEN022 - Der Benutzer verfügt nicht über die erforderliche Berechtigung für die Ressource, um die angeforderte Aktion " +
                    "ausführen zu können." },

    { AcsMriKeys_acsmsg.MSG_LM_GENERIC, "MSGGEN023 - Beim Anfordern der Lizenz ist ein Fehler aufgetreten." },

    { AcsMriKeys_acsmsg.NOT_STARTED, "Nicht gestartet" },

    { AcsMriKeys_acsmsg.TRYING, "Versuch läuft" },

    { AcsMriKeys_acsmsg.CANCELED, "Abgebrochen" },

    { AcsMriKeys_acsmsg.FAILED, "Fehlgeschlagen" },

    { AcsMriKeys_acsmsg.SUCCESS, "Erfolg" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_CENTRAL, "Zentraler Server" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_COMMAND, "Befehl" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATABASE, "Datenbank" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATAQUEUE, "Datenwarteschlangen" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_FILE, "Datei" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_PRINT, "Drucken" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_RECORDACCESS, "Zugriff auf Satzebene" },

    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_SIGNON, "Anmeldung" },

    { AcsMriKeys_acsmsg.STATUS, "Status" },

    { AcsMriKeys_acsmsg.DONE, "Fertig" },

    { AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME, "MSGGEN024 - Der angegebene Systemname ist ungültig." },

    { AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE, "MSGGEN025 - Konsole zum Lesen der Benutzereingabe konnte nicht zugeordnet werden." },

    { AcsMriKeys_acsmsg.MSG_SYSTEM_ALREADY_EXISTS, "MSGGEN026 - Es gibt bereits ein System mit diesem Namen." },

    { AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG, "Informationsnachricht" },

    { AcsMriKeys_acsmsg.DLG_TITLE_INQMSG, "Anfragenachricht" },

    { AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG, "Warnung" },

    { AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG, "Fehlernachricht" },

    { AcsMriKeys_acsmsg.YES_TO_ALL, "Ja für &Alle" },

    { AcsMriKeys_acsmsg.NO_TO_ALL, "Nein für &Alle" },

    { AcsMriKeys_acsmsg.MSG_ERR_COMM_DAEMON_JOB, "MSGGEN027 - Fehler bei der Kommunikation mit dem Dämonprozess." },

    { AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS, "MSGGEN028 - Diese Operation ist für das angegebene System nicht zulässig." },

    { AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM, "MSGGEN029 - Ein angeforderter Algorithmus ist nicht verfügbar." },

    { AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING, "MSGGEN030 - Die Zeichenfolge '%1$s' ist ungültig." },

    { AcsMriKeys_acsmsg.MSG_SAVING_SYS_NO_SYSNAME, "MSGGEN031 - Der Systemname wird als %1$s dargestellt, bis ein Systemname angegeben wurde." },

    { AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR, "MSGGEN032 - Beim Initialisieren der Hilfe ist ein Fehler aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND,
            "MSGGEN033 - Es wurde kein geeigneter Web-Browser oder Dateihandler gefunden." },

    { AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID, "MSGGEN034 - $SYSNAME$ hat ungültige Daten zurückgegeben." },

    { AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS,
            "MSGGEN035 - Ein gespeichertes Objekt mit dem angegebenen Namen (%1$s) ist bereits vorhanden." },

    { AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE, "MSGGEN036 - Beim Zugriff auf das Produktverzeichnis ist ein Problem aufgetreten." },

    { AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME, "MSGGEN037 - Das angegebene Plug-in wurde nicht gefunden." },

    { AcsMriKeys_acsmsg.CONSOLE_USER_W_DEFT, "Benutzer (%s): " },

    { AcsMriKeys_acsmsg.CONSOLE_USER_NODEFT, "Benutzer: " },

    { AcsMriKeys_acsmsg.CONSOLE_OLD_PW, "Altes Kennwort: " },

    { AcsMriKeys_acsmsg.CONSOLE_PW, "Kennwort: " },

    { AcsMriKeys_acsmsg.CONSOLE_ENTER_NEW_PW, "Neues Kennwort eingeben:" },

    { AcsMriKeys_acsmsg.CONSOLE_REPEAT_NEW_PW, "Neues Kennwort wiederholen:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_SYSTEM, "System:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_USER, "Benutzer:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW, "Altes Kennwort: " },

    { AcsMriKeys_acsmsg.SIGNON_GUI_PW, "Kennwort:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH, "Kennwort für %1$s@%2$s:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW, "Neues Kennwort:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW, "Neues Kennwort bestätigen:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_INFO_TITLE, "Anmeldeinformationen" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_CHGPW_TITLE, "Kennwort ändern" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT, "Bitte warten" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS, "Anmeldung wird ausgeführt" },

    { AcsMriKeys_acsmsg.SUBSVAR_SYSNAME, "IBM i" },

    { AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME, "IBM" },

    { AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME, "IBM i Access Client Solutions" },

    { AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME, "IBM i Access für Windows" },

    { AcsMriKeys_acsmsg.EULA_DOYOUACCEPT, "Sind Sie mit den Bedingungen dieser Vereinbarung einverstanden? " },

    { AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR, "MSGGEN038 - Lizenzvereinbarung konnte nicht geladen werden." },

    { AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED, "MSGGEN039 - Die Lizenzvereinbarung für Endbenutzer muss akzeptiert werden." },

    { AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM,
            "MSGGEN040 - Es konnte keine Lizenz angefordert werden, weil das registrierte Exitprogramm die Anforderung abgelehnt hat." },

    { AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM,
            "MSGGEN041 - Es konnte keine Lizenz angefordert werden, weil beim Aufrufen des registrierten Exitprogramms ein Fehler aufgetreten ist." },

    { AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED, "MSGGEN042 - Es konnte keine Lizenz angefordert werden, weil die Karenzzeit abgelaufen ist." },

    { AcsMriKeys_acsmsg.LABEL_BASE64ASCII, "Base64-verschlüsselte ASCII-Daten" },

    { AcsMriKeys_acsmsg.LABEL_BINARYDERDATA, "Binäre DER-Daten" },

    { AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED,
            "MSGGEN043 - Die Einstellungen der Anwendungsverwaltung verhindern die Ausführung oder Beendigung dieser Funktion. Wenden Sie " +
                    "sich an Ihren Systemadministrator, damit diese Einschränkung aufgehoben wird." },

    { AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER, "MSGGEN044 - Das Erstellen eines neuen Ordners wird nicht unterstützt." },

    { AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC,
            "MSGGEN045 - Diese Funktion ist zurzeit eingeschränkt. Wenden Sie sich an Ihren Systemadministrator, damit diese Einschränkung " +
                    "aufgehoben wird." },

    { AcsMriKeys_acsmsg.IDS_CHGIBMIPW, "IBM i-Kennwörter ändern" },

    { AcsMriKeys_acsmsg.FORMATSTR_CONSOLE_CHANGINGPW, "Kennwort für %s wird geändert..." },

    { AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT, "Lizenzvereinbarung" },

    { AcsMriKeys_acsmsg.IDS_EULA, "Lizenzvereinbarung für Endbenutzer" },

    { AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM, "<System auswählen>" },

    { AcsMriKeys_acsmsg.IDS_PROGRESS, "Fortschritt" },

    { AcsMriKeys_acsmsg.IDS_KSENTRY_TRUSTED_CERT, "Vertrauenswürdige Zertifikate" },

    { AcsMriKeys_acsmsg.IDS_KSENTRY_PRIVATE_KEY, "Privat Schlüssel" },

    { AcsMriKeys_acsmsg.IDS_KSENTRY_SECRET_KEY, "Geheime Schlüssel" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS, "MSGNTV001 - Es gibt bereits eine Umgebung mit diesem Namen." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST, "MSGNTV002 - Die angegebene Umgebung ist nicht mehr vorhanden." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV, "MSGNTV003 - Die derzeit aktive Umgebung kann nicht gelöscht werden." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV,
            "MSGNTV004 - Die einzige Umgebung kann nicht gelöscht werden. Um diese Umgebung zu löschen, müssen Sie zunächst eine neue Umgebung erstellen und " +
                    "diese Umgebung als aktive Umgebung zuweisen." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED, "MSGNTV005 - Es ist kein kompatibles Produkt IBM i Access installiert." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY, "MSGNTV006 - Dieses Feature ist nur unter Windows-basierten Betriebssystemen verfügbar." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD, "MSGNTV007 - Native Bibliothek kann nicht geladen werden." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE, "MSGNTV008 - Die erforderliche Komponente (%s) ist nicht installiert." },

    { AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH,
            "MSGNTV009 - Erforderliche Informationen über Ihre Windows-Produktinstallation konnten nicht zusammengestellt werden. " },

    { AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED,
            "MSGHMC001 - Sie müssen vor Verwendung dieser Funktion die erweiterten HMC-Eigenschaften konfigurieren." },

    { AcsMriKeys_acsmsg.MSG_HMC_OPTIONS_NOT_SET, "MSGHMC002 - Erforderliche HMC-Optionen sind nicht konfiguriert." },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED, "MSGHMC003 - Unterstützung für Direktaufruf ist für dieses System nicht aktiviert." },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST, "MSGHMC004 - Die konfigurierte logische Partition ist nicht vorhanden." },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST, "MSGHMC005 - Das konfigurierte verwaltete System ist nicht vorhanden." },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC, "MSGHMC006 - Das angegebene System scheint kein HMC-System zu sein." },

    { AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE,
            "MSGHMC007 - Eine Überprüfung, ob es sich bei diesem System um eine HMC handelt, ist nicht möglich." },

    { AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE, "MSGGEN045 - Es ist keine grafische Benutzerschnittstelle verfügbar." },

    { AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE, "Diese Schlüsseldatenbank wurde nicht gespeichert. Möchten Sie sie jetzt speichern?" },

    { AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES, "MSGGEN046 - Die Anwendung muss erneut gestartet werden, um alle Änderungen anzuwenden." },

    { AcsMriKeys_acsmsg.OPEN_WEB_PAGE, "Website besuchen..." },

    { AcsMriKeys_acsmsg.VIEW_JOB_LOG, "Jobprotokoll anzeigen..." },

    { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING,
            "MSGGEN047 - Die Testversion von $PRODUCTNAME$ läuft in %1$s Tagen ab. Weitere Informationen finden Sie auf der folgenden Website: %2$s" },

    { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED, "MSGGEN048 - Die Testversion von $PRODUCTNAME$ ist abgelaufen." },

    { AcsMriKeys_acsmsg.MSG_UNSUPPORTED_CHAR, "MSGGEN049 - Es wurde ein nicht unterstütztes Zeichen eingegeben." },

    { AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL, "Geben Sie den Principalnamen ein: " },

    { AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL, "Geben Sie Ihr Kennwort für den Kerberos-Principal '%1$s' ein:" },

    { AcsMriKeys_acsmsg.INQMSG_NEW_KERB_CREDS, "Möchten Sie jetzt neue Kerberos-Berechtigungsnachweise eingeben?" },

    { AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV, "HMC-Optionen" },

    { AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1, "Fastpath / Steuerkonsole" },

    { AcsMriKeys_acsmsg.HMC_UI_PARTITION, "Partition:" },

    { AcsMriKeys_acsmsg.HMC_UI_MGSYS, "Verwaltetes System:" },

    { AcsMriKeys_acsmsg.HMC_UI_UID, "HMC-Benutzer-ID:" },

    { AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE, "Verbindung herstellen und Durchsuchen..." },

    { AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH, "Direktaufruf aktivieren" },

    { AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE, "Die HMC hat eine fehlerhafte Antwort zurückgegeben." },

    { AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII, "Base64-codierte ASCII-Daten (*.cer;*.crt;*.arm)" },

    { AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA, "Binäre DER-Daten (*.cer;*.crt;*.der)" },

    { AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV, "MSGGEN050 - Socketverwendung möglicherweise blockiert durch Virenschutz für %1$s." },

    { AcsMriKeys_acsmsg.IDS_JRE, "Java Runtime Environment" },

    { AcsMriKeys_acsmsg.MSG_JGSS_ERROR, "MSGKRB001 - Kerberos-Fehler für System %1$s." },

    { AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS,
            "Sie sind dabei, Aktion '%1$s' auf %2$s Partitionen auszuführen. Wollen Sie wirklich fortfahren? " },

    { AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART,
            "Möglicherweise müssen Sie den Server mit dem Befehl 'STRTCPSVR *HTTP HTTPSVR(*ADMIN)' starten." },

    { AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS, "Der Host unterstützt die Umgehung der Anmeldung nicht. " },

    { AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE, "Das Sitzungscookie für die Authentifizierung konnte nicht abgerufen werden." },

    { AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP, "MSGSSL014 - Die benutzerdefinierte Chiffrierwertliste enthält keine unterstützten Chiffrierwerte." },

    { AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP,
            "MSGSSL015 - Die benutzerdefinierte Protokollliste enthält kein unterstütztes Protokoll. " },

    { AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS, "MSGSSL016 - Die Liste der unterstützten Protokolle enthält keine Nicht-SSL*-Protokolle. " },

    { AcsMriKeys_acsmsg.MSG_SCROLLABLE_RS_NEEDED, "Für diese Operation ist eine verschiebbare Ergebnismenge erforderlich. " },

    { AcsMriKeys_acsmsg.MSG_INVALID_COLUMN_NAME, "Der Spaltenname ist ungültig." },

    { AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW, "In neuem Fenster öffnen" },

    { AcsMriKeys_acsmsg.SAVE_RESULTS, "Ergebnisse speichern... " },

    { AcsMriKeys_acsmsg.PRINT, "Drucken..." },

    { AcsMriKeys_acsmsg.RENAME_TAB, "Registerkarte umbenennen" },

    { AcsMriKeys_acsmsg.CLOSE_OTHERS, "Andere schließen" },

    { AcsMriKeys_acsmsg.CLOSE_ALL, "Alle schließen" },

    { AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP, "Registerkarte schließen" },

    { AcsMriKeys_acsmsg.ENTER_NEW_NAME, "Neuen Namen eingeben: " },

    { AcsMriKeys_acsmsg.COLUMNS, "Spalten..." },

    { AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS, "Spalten anpassen " },

    { AcsMriKeys_acsmsg.MOVE_UP, "Nach oben" },

    { AcsMriKeys_acsmsg.MOVE_DOWN, "Nach unten" },

    { AcsMriKeys_acsmsg.HIDE, "Verdecken" },

    { AcsMriKeys_acsmsg.SHOW, "Anzeigen" },

    { AcsMriKeys_acsmsg.WIDTH_IN_PIXELS, "Breite (Pixel):" },

    { AcsMriKeys_acsmsg.TOP, "Oben" },

    { AcsMriKeys_acsmsg.BOTTOM, "Unten" },

    { AcsMriKeys_acsmsg.DEFAULT_ORDER, "Standardreihenfolge" },

    { AcsMriKeys_acsmsg.COLUMN, "Spalte " },

    { AcsMriKeys_acsmsg.WIDTH, " Breite" },

    { AcsMriKeys_acsmsg.VISIBLE, "Visible" },

    { AcsMriKeys_acsmsg.CUSTOMIZE_FONT, "Schriftart anpassen" },

    { AcsMriKeys_acsmsg.FONT_COLON, "Schriftart:" },

    { AcsMriKeys_acsmsg.SIZE_COLON, "Größe:" },

    { AcsMriKeys_acsmsg.BOLD, "Fett" },

    { AcsMriKeys_acsmsg.ITALIC, "Kursiv" },

    { AcsMriKeys_acsmsg.FONT_CUSTOMIZATION, "Schriftartanpassung" },

    { AcsMriKeys_acsmsg.SAMPLE, "Muster" },

    { AcsMriKeys_acsmsg.ERROR_COLON, "FEHLER: " },

    { AcsMriKeys_acsmsg.WORKING_DOTDOTDOT, "Arbeit läuft... " },

    { AcsMriKeys_acsmsg.ROWS_RETRIEVED, "Zeilen abgerufen" },

    { AcsMriKeys_acsmsg.RSTABLE_DONE, "Fertig: %d Zeilen wurden abgerufen. " },

    { AcsMriKeys_acsmsg.RSTABLE_XCEL, "%d Zeilen werden angezeigt (Ladevorgang wurde abgebrochen)." },

    { AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL, "%d Zeilen werden angezeigt (weitere Daten sind verfügbar). " },

    { AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE, "Ergebnisse speichern" },

    { AcsMriKeys_acsmsg.FILE_TYPE_COLON, "Dateityp:" },

    { AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT, "Details..." },

    { AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS, "Spaltenüberschriften als erste Ausgabezeile einbeziehen" },

    { AcsMriKeys_acsmsg.FILE_NAME_COLON, "Dateiname:" },

    { AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED, "Der Dateiname muss angegeben werden. " },

    { AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE, "Soll die vorhandene Datei ersetzt werden?" },

    { AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA, "Daten werden in Datei gespeichert..." },

    { AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT, "Soll die Datei geöffnet werden?" },

    { AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY, "Die Datei wurde erfolgreich gespeichert. " },

    { AcsMriKeys_acsmsg.SF99368_37_NEEDED, "Sie müssen das Gruppen-PTF SF99368 mit Stand 37 oder höher installieren. " },

    { AcsMriKeys_acsmsg.SF99713_12_NEEDED, "Sie müssen das Gruppen-PTF SF99713 mit Stand 12 oder höher installieren. " },

    { AcsMriKeys_acsmsg.NEED_71, "Es muss IBM i 7.1 oder höher ausgeführt werden. " },

    { AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS, "Diese Operation wird vom Server nicht unterstützt." },

    { AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT, "Verbindung wird hergestellt..." },

    { AcsMriKeys_acsmsg.ERROR_EXCL_POINT, "Fehler!" },

    { AcsMriKeys_acsmsg.LISTENING_4_REQS, "Für Anforderungen empfangsbereit" },

    { AcsMriKeys_acsmsg.STOPPED, "Gestoppt" },

    { AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT, "Wird gestoppt..." },

    { AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND, "Das Plug-in %1$s wurde nicht gefunden oder seine Verwendung ist eingeschränkt." },

    { AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING,
            "Beim Starten der Anforderung aus dem Web trat ein Problem auf. Möglicherweise müssen Sie das Produkt aktualisieren. " },

    { AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE, "Anforderungen für Navigator" },

    { AcsMriKeys_acsmsg.START, "Starten" },

    { AcsMriKeys_acsmsg.STOP, "Stoppen" },

    { AcsMriKeys_acsmsg.CONNECTION_INFO, "Verbindungsinformationen" },

    { AcsMriKeys_acsmsg.SYSTEM, "System" },

    { AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE, "SQL-Scripts ausführen" },

    { AcsMriKeys_acsmsg.SPC_TITLE, "SQL Performance Center" },

    { AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE, "System-Debugger" },

    { AcsMriKeys_acsmsg.FIND, "Suchen" },

    { AcsMriKeys_acsmsg.JSP_SEARCHSTRING_NOTFOUND, "Suchzeichenfolge %s nicht gefunden" },

    { AcsMriKeys_acsmsg.JSP_QUICK_FIND, "Schnellsuche" },

    { AcsMriKeys_acsmsg.JSP_IGNORE_CASE, "Groß-/Kleinschreibung ignorieren " },

    { AcsMriKeys_acsmsg.JSP_REG_EXP, "Reg. Ausdruck" },

    { AcsMriKeys_acsmsg.JSP_WRAP, "Umbruch" },

    { AcsMriKeys_acsmsg.JSP_NOTFOUND, "nicht gefunden" },

    { AcsMriKeys_acsmsg.JSP_FINDNREPLACE_TITLE, "Suchen und ersetzen" },

    { AcsMriKeys_acsmsg.NEXT, "Weiter" },

    { AcsMriKeys_acsmsg.PREVIOUS, "Zurück" },

    { AcsMriKeys_acsmsg.REPLACE_ALL, "Global ersetzen" },

    { AcsMriKeys_acsmsg.JSP_WRAP_AROUND, "Umlauf" },

    { AcsMriKeys_acsmsg.JSP_WRAP_TOOLTIP, "Umlauf zum Anfang durchführen, wenn das Ende erreicht ist" },

    { AcsMriKeys_acsmsg.REGULAR_EXPRESSION, "Regulärer Ausdruck" },

    { AcsMriKeys_acsmsg.IGNORE_CASE, "Groß-/Kleinschreibung ignorieren " },

    { AcsMriKeys_acsmsg.REPLACE, "Ersetzen " },

    { AcsMriKeys_acsmsg.JSP_NUM_REPLS_MADE, "%s Ersetzungen vorgenommen" },

    { AcsMriKeys_acsmsg.HIGHLIGHT, "Hervorhebung" },

    { AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV,
            "Hierfür wird die Schnittstelle von Navigator for i benötigt, die diese Funktion noch nicht unterstützt. " },

    { AcsMriKeys_acsmsg.MSG_SQL_ERROR, "SQL-Status: %1$s\nAnbietercode: %2$s\nNachricht: %3$s" }, };

    /**
     * Returns the key/value pairs for this locale.
     */
    @Override
    protected Object[][] getContents() {
        // The field's own array is returned each time, with no copy made. ListResourceBundle only
        // reads it while building its lookup table, so lookups depend on the rows as they stand at
        // that first load.
        return m_contents;
    }
}
