/*
 * Supplies the Czech texts for command-line help, tool names, descriptions, dialog labels and
 * numbered messages, each keyed by a constant from AcsMriKeys_acsclhelp. The class extends
 * ListResourceBundle, so callers reach it through ResourceBundle.getBundle: the _cs suffix on the
 * class name makes the lookup pick it for a Czech locale, and the base class calls getContents to
 * build its lookup table. A key missing here falls through to the parent bundle in the lookup
 * chain, and getString throws MissingResourceException only when no bundle in that chain has the
 * key. The table is the class's only state, and nothing in the class writes to it.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_cs;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.util.ListResourceBundle;

/**
 * The annotation attaches the legal notice to the class as metadata. It plays no part in bundle
 * selection, which depends only on the class name, its package and the locale suffix. The value is
 * an ordinary Java string literal, so each \n in it becomes a real line break in the stored text.
 * Editing it has no effect on any translated string or key below.
 */
@Copyright_cs("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_acsclhelp_cs extends ListResourceBundle {
    /**
     * Each row pairs a key, which ListResourceBundle casts to String, with its Czech text. A null
     * key or null value stops the lookup table from loading and throws NullPointerException.
     * Placeholders use java.util.Formatter syntax and are positional, so a translation must keep
     * every index and conversion. For example, RMTCMD_FORMATSTR_MSG with "A", "B", "C", 40 gives
     * "A: B (typ=C, závažnost=40)", but a non-integer fourth argument throws
     * IllegalFormatConversionException. ACSPING_DESC renders as HTML in a Swing component only if
     * <html> stays at its very start.
     */
    private final Object m_contents[][] = { { AcsMriKeys_acsclhelp.ACSCFG_HELP_SYSTEM, "Název konfigurace systému, která se má vytvořit nebo upravit." } ,
            { AcsMriKeys_acsclhelp.ACSCFG_HELP_UID, "Nastavit výchozí ID uživatele pro tento systém" } ,
            { AcsMriKeys_acsclhelp.ACSCFG_HELP_R, "Nahradit aktuální nastavení" } ,
            { AcsMriKeys_acsclhelp.ACSCFG_HELP_5250PATH, "Nastavit výchozí cestu pro profily relace 5250" } ,
            { AcsMriKeys_acsclhelp.ACSCFG_HELP_SSL, "Povolit/zakázat zabezpečení SSL (1=zapnuté, 0=vypnuté)" } ,
            { AcsMriKeys_acsclhelp.ACSCFG_HELP_DEL, "Odstranit konfiguraci systému" } , 
            { AcsMriKeys_acsclhelp.ACSCFG_HELP_SVCADDR, "Nastavit adresu služby konzoly pro tento systém" } , 
            { AcsMriKeys_acsclhelp.ACSCFG_HELP_LIST, "Vypsat aktuální konfigurace systému" } , 
            { AcsMriKeys_acsclhelp.ACSCFG_NAME, "Obslužný program konfigurace" } , 
            { AcsMriKeys_acsclhelp.ACSCFG_DESC, "Konfiguruje konfigurace systému pro aktuálního uživatele" } ,
            { AcsMriKeys_acsclhelp.ACSBACKUP_HELP_FILE, "Soubor, který se má vytvořit" } , 
            { AcsMriKeys_acsclhelp.ACSBACKUP_DESC, "Zálohovat všechna uživatelská nastavení" } , 
            { AcsMriKeys_acsclhelp.ACSBACKUP_NAME, "Obslužný program zálohy" } , 
            { AcsMriKeys_acsclhelp.ACSBACKUP_GUITEXT, "Exportovat konfiguraci" } , 
            { AcsMriKeys_acsclhelp.ACSRESTORE_DESC, "Obnovit všechna uživatelská nastavení" } , 
            { AcsMriKeys_acsclhelp.ACSRESTORE_NAME, "Obslužný program obnovy" } , 
            { AcsMriKeys_acsclhelp.ACSRESTORE_HELP_FILE, "Soubor, ze kterého se má provést obnova" } , 
            { AcsMriKeys_acsclhelp.ACSRESTORE_GUITEXT, "Importovat konfiguraci" } , 
            { AcsMriKeys_acsclhelp.ACSPROPS_DESC, "Konfigurovat globální předvolby" } , 
            { AcsMriKeys_acsclhelp.ACSPROPS_NAME, "Předvolby" } , 
            { AcsMriKeys_acsclhelp.ACSMEDIC_DESC, "Shromažďuje data ladění pro službu" } , 
            { AcsMriKeys_acsclhelp.ACSMEDIC_NAME, "Medik (shromažďovač dat ladění)" } , 
            { AcsMriKeys_acsclhelp.ACSMEDIC_GUITEXT, "Protokoly služby balíku" } , 
            { AcsMriKeys_acsclhelp.ACSLOGON_NAME, "Obslužný program přihlašování" } , 
            { AcsMriKeys_acsclhelp.ACSLOGON_DESC, "Ukládá pověření pro daný systém do mezipaměti a volitelně ověřuje nebo vymazává hesla z mezipaměti" } , 
            { AcsMriKeys_acsclhelp.ACSLOGON_HELP_C, "Vymaže mezipaměť hesel (namísto ukládání pověření do mezipaměti)" } , 
            { AcsMriKeys_acsclhelp.ACSLOGON_HELP_USERID, "Uvádí ID uživatele" } , 
            { AcsMriKeys_acsclhelp.ACSLOGON_HELP_PASSWORD, "Uvádí heslo" } , 
            { AcsMriKeys_acsclhelp.ACSLOGON_HELP_AUTH, "Pokusí se o přihlášení a do mezipaměti ukládá pouze v případě úspěchu" } , 
            { AcsMriKeys_acsclhelp.ACSLOG_DESC, "Upraví prahovou hodnotu pro zprávy protokolování pro službu" } , 
            { AcsMriKeys_acsclhelp.ACSLOG_NAME, "Obslužný program protokolu" } , 
            { AcsMriKeys_acsclhelp.ACSLOG_HELP_LEVEL, "Uveďte úroveň protokolování, kterou je jedna z následujících: VYPNUTO, INFORMACE, ZÁVAŽNÁ, VAROVÁNÍ, NEJJEMNĚJŠÍ" } , 
            { AcsMriKeys_acsclhelp.ACSDUMP_NAME, "Generovat protokoly služby" } , 
            { AcsMriKeys_acsclhelp.ACSDUMP_DESC, "Vytvoří snímek aktuálních aktivních podprocesů pro podporu IBM" } , 
            { AcsMriKeys_acsclhelp.ACSDUMP_HELP_HEAPDUMP, "Také vyžadovat výpis paměti" } ,
            { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_NAME, "Obslužný program stažení certifikátu SSL" } ,
            { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_DESC, "Stáhne certifikační autoritu z IBM i, která se má použít pro ustanovení zabezpečeného připojení." } ,
            { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_GUITEXT, "Stáhnou certifikát SSL" } ,
            { AcsMriKeys_acsclhelp.ACSPING_NAME, "Ověření připojení" } ,
            { AcsMriKeys_acsclhelp.ACSPING_DESC, "<html>Ověří připojení k IBM i tak, že se pokusí připojit k následujícím službám: \n<ul> \n <li>Centrální server\n <li>Příkaz\n <li>Databáze\n <li>Datové fronty\n <li>Soubor\n <li>Tisk\n <li>Přístup na úrovni záznamu\n <li>Přihlášení\n</ul>\n</html>" } ,
            { AcsMriKeys_acsclhelp.ACSPING_GUITEXT, "Ověřit připojení" } ,
            { AcsMriKeys_acsclhelp.ACSPING_VERIFYINGSTR, "Ověřování připojení ke službě %1$s..." } ,
            { AcsMriKeys_acsclhelp.ACSPING_CONSOLE_DONE, "-------------- Hotovo! --------------" } ,
            { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING, "Pokus o připojení ke službě '%1$s' na hostiteli '%2$s', ssl=%3$d, časový limit=%4$d" } ,
            { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT, "\tpoužití portu %d" } ,
            { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_PANEL_TILE, "Typ a hostitel hardwarové konzoly"},
            { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_TAB_NAME, "Hardwarová konzola"},
            { AcsMriKeys_acsclhelp.ACSPING_PORT_STR, "Port %s" } ,
            { AcsMriKeys_acsclhelp.ACSMAINT_NAME, "Obslužný program údržby" } ,  
            { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_KILLDAEMON, "Ukončit proces démona produktu" } ,
            { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARDUMPS, "Vymazat adresář výpisů paměti" } ,
            { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARJARCACHE, "Vymazat mezipaměť výkonu spuštění" } ,
            { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARLOGS, "Vymazat adresáře protokolu" } ,
            { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARPWCACHES, "Vymazat mezipaměti hesel" } ,
            { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSETTINGS, "Vymazat uživatelská nastavení" } ,
            { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSVCDIR, "Vymazat adresář služby" } ,
            { AcsMriKeys_acsclhelp.ACSMAINT_DESC, "Provede různé úlohy údržby" } ,
            { AcsMriKeys_acsclhelp.ACSMAINT_GUITEXT, "Resetovat pro údržbu" },
            { AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TITLE, "Importovat konfiguraci" },
            { AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TEXT, "Tato funkce importuje aktuální konfiguraci uživatele z uvedeného souboru." },
            { AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TITLE, "Exportovat konfiguraci" },
            { AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TEXT, "Tato funkce uloží aktuální konfiguraci uživatele do uvedeného souboru." },
            { AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM, "Název systému" },
            { AcsMriKeys_acsclhelp.ACSPING_HELP_GUI, "Zda zobrazit, nebo nezobrazit grafické uživatelské rozhraní" },
            { AcsMriKeys_acsclhelp.ACSPING_HELP_PORTS, "Uveďte specifický seznam portů" },
            { AcsMriKeys_acsclhelp.ACSPING_HELP_TIMEOUT, "Uveďte časový limit v sekundách" },
            { AcsMriKeys_acsclhelp.ACSPING_HELP_SSL, "Zda se připojit, nebo nepřipojit pomocí zabezpečení SSL" },
            { AcsMriKeys_acsclhelp.ACSPING_HELP_SERVERAUTH, "Zda provést, nebo neprovést základní ověření serveru při použití zabezpečení SSL" },
            { AcsMriKeys_acsclhelp.ACSPING_HELP_ACCEPTALLCERTS, "Zda se mají při použití SSL automaticky přidat všechny certifikáty SSL do důvěryhodné sady." },
            { AcsMriKeys_acsclhelp.RMTCMD_NAME, "Vzdálený příkaz" },
            { AcsMriKeys_acsclhelp.RMTCMD_DESC, "Spustí vzdálený příkaz" },
            { AcsMriKeys_acsclhelp.RMTCMD_GUITEXT, "Vzdálený příkaz" },
            { AcsMriKeys_acsclhelp.RMTCMD_FORMATSTR_MSG, "%1$s: %2$s (typ=%3$s, závažnost=%4$d)" },
            { AcsMriKeys_acsclhelp.RMTCMD_HELP_CMD, "Příkaz, který se má spustit" },
            { AcsMriKeys_acsclhelp.MIGRATE_DELETE, "Odstranit konfiguraci pro jeden nebo více systémů" },
            { AcsMriKeys_acsclhelp.MIGRATE_DELETE_CONFIRM, "Když je prostředí systému Windows odstraněno, jsou také odstraněny všechny jeho definované konfigurace systému.\n\nJste si jisti, že chcete toto prostředí odstranit?" },
            { AcsMriKeys_acsclhelp.MIGRATE_DESC, "Spravovat konfigurace systému mezi produktem IBM i Access Client Solutions a starším prostředím systému Windows" },
            { AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE, "Zadejte název prostředí systému Windows, které se má vytvořit" },
            { AcsMriKeys_acsclhelp.MIGRATE_ENV_DELETE, "Odstranit vybrané prostředí systému Windows a všechny jeho systémy" },
            { AcsMriKeys_acsclhelp.MIGRATE_ENVIRONMENT, "Prostředí" },
            { AcsMriKeys_acsclhelp.MIGRATE_EXPORT, "Exportovat jednu nebo více konfigurací systému do staršího prostředí systému Windows" },
            { AcsMriKeys_acsclhelp.MIGRATE_GUITEXT, "Zkopírovat spojení" },
            { AcsMriKeys_acsclhelp.MIGRATE_IMPORT, "Importovat jednu nebo více konfigurací systému ze staršího prostředí systému Windows" },
            { AcsMriKeys_acsclhelp.MIGRATE_JAVA, "IBM i Access Client Solutions" },
            { AcsMriKeys_acsclhelp.MIGRATE_NAME, "Migrovat konfigurace" },
            { AcsMriKeys_acsclhelp.MIGRATE_NOSYS, "Nelze najít konfiguraci '%1$s' systému." },
            { AcsMriKeys_acsclhelp.MIGRATE_SYSTEM, "Název konfigurace systému, která se má importovat, exportovat nebo odstranit" },
            { AcsMriKeys_acsclhelp.MIGRATE_WINDOWS, "IBM i Access (Windows)" },
            
            { AcsMriKeys_acsclhelp.ACSPWCHANGE_HELP_SYSTEMS,"Seznam názvů systémů oddělený čárkami"},
            { AcsMriKeys_acsclhelp.ACSPWCHANGE_NAME, "Obslužný program změny hesla" } , 
            { AcsMriKeys_acsclhelp.ACSPWCHANGE_DESC, "Umožňuje uživateli změnit hesla systému." } , 
            { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_NOTMANAGED, "MSGRST001 - Modul plug-in '%1$s' je neplatný, nebo ho nelze spravovat pomocí této funkce." } ,
            { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_RESTRICTED, "MSGRST002 - Funkce '%1$s' je momentálně na tomto klientovi omezena." } , 
            { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_UNRESTRICTED, "MSGRST003 - Funkce '%1$s' není momentálně na tomto klientovi omezena." } , 
            { AcsMriKeys_acsclhelp.RESTRICT_DT_GUI_DESC, "Grafické uživatelské rozhraní přenosu dat" } , 
            { AcsMriKeys_acsclhelp.RESTRICT_DT_UPLOAD_REQ_DESC, "Dávková odeslání přenosu dat (soubory .dttx)" } , 
            { AcsMriKeys_acsclhelp.RESTRUCT_DT_DOWNLOAD_REQ_DESC, "Dávková stažení přenosu dat (soubory .dtfx)" } ,
            { AcsMriKeys_acsclhelp.RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC, "Dávková stažení přenosu dat (modul plug-in CLDOWNLOAD)" },
            { AcsMriKeys_acsclhelp.RESTRICT_GUI_EXPORT_REGFILE, "Exportovat soubor .reg" } , 
            { AcsMriKeys_acsclhelp.RESTRICT_GUI_FUNCTIONS_INSET, "Omezit funkce na tomto klientovi" } , 
            { AcsMriKeys_acsclhelp.RESTRICT_GUI_TAB_LABEL, "Omezení" } , 
            { AcsMriKeys_acsclhelp.RESTRICT_NAME, "Omezení klienta" } , 
            { AcsMriKeys_acsclhelp.RESTRICT_DESC, "Spravuje, které funkce jsou na tomto klientovi omezeny" } , 
            { AcsMriKeys_acsclhelp.RESTRICT_HELP_RESTRICT, "Omezuje poskytnuté funkce na této pracovní stanici" } , 
            { AcsMriKeys_acsclhelp.RESTRICT_HELP_UNRESTRICT, "Umožňuje poskytnuté funkce na této pracovní stanici" } , 
            { AcsMriKeys_acsclhelp.RESTRICT_HELP_LIST, "Vypisuje, zda jsou funkce na této pracovní stanici povoleny nebo omezeny" } , 
            { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORTREG, "Exportovat soubor registru systému Windows (soubor .reg)" } , 
            { AcsMriKeys_acsclhelp.RESTRICT_HELP_IMPORT, "Importovat omezení ze souboru s příponou souboru .acsr." } , 
            { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORT, "Exportovat omezení do souboru s příponou souboru .acsr." } , 
            { AcsMriKeys_acsclhelp.RESTRICT_DOTREG_FILE_DESC, "Soubor registru systému Windows" } ,
            { AcsMriKeys_acsclhelp.RESTRICTVIEWER_GUITEXT, "Zobrazit omezené funkce" } ,
            { AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS, "Na tomto klientovi jsou momentálně omezeny následující funkce: %1$s" } ,
            { AcsMriKeys_acsclhelp.RESTRICTVIEWER_NAME, "Prohlížeč omezených funkcí" } ,
            { AcsMriKeys_acsclhelp.RESTRICTVIEWER_DESC, "Vypisuje, které funkce jsou na tomto klientovi momentálně omezeny" } ,
            { AcsMriKeys_acsclhelp.FILEASSOC_NAME, "Modul plug-in přidružení souboru" } ,
            { AcsMriKeys_acsclhelp.FILEASSOC_DESC, "Vytvoří přidružení souboru pro systém Windows" } ,
            { AcsMriKeys_acsclhelp.FILEASSOC_GUITEXT, "Přidružení souborů..." } ,
            { AcsMriKeys_acsclhelp.FILEASSOC_NO_SELECTED_EXT, "Nebyly vybrány žádné přípony." } ,
            { AcsMriKeys_acsclhelp.FILEASSOC_SELECT_EXT, "Vybrat přípony" } ,
            { AcsMriKeys_acsclhelp.FILEASSOC_STRAYARGS, "[<extension> <extension> ...] \n (pokud nejsou uvedeny žádné přípony, vytvoří se přidružení pro přípony .hod, .bchx, .dtfx a .dttx)" },
            { AcsMriKeys_acsclhelp.FILEASSOC_CLEAREXPLAIN, "Vymazat přidružení, namísto jejich nastavení." } ,
            { AcsMriKeys_acsclhelp.GETSMART_NAME, "Spouštění program dokumentace Začínáme" } ,
            { AcsMriKeys_acsclhelp.GETSMART_DESC, "Začínáme" } ,
            { AcsMriKeys_acsclhelp.DTBATCH_NAME, "Spustit uložené požadavky na přenos dat" } ,
            { AcsMriKeys_acsclhelp.DTBATCH_STRAYARGS, "<filename> [<filename> ...]" } ,
            { AcsMriKeys_acsclhelp.UPLOAD_STRAYARGS, "<filename.dttx> [<filename.dttx> ...]" } , 
            { AcsMriKeys_acsclhelp.DOWNLOAD_STRAYARGS, "<filename.dtfx> [<filename.dtfx> ...]" } , 
            { AcsMriKeys_acsclhelp.KINIT_NAME, "Obslužný program Kinit" }, 
            { AcsMriKeys_acsclhelp.KINIT_DESC, "Spustí funkčnost Kinit prostředí JRE" }, 
            { AcsMriKeys_acsclhelp.KINIT_GUITEXT, "Kinit pro Kerberos..." }, 
            { AcsMriKeys_acsclhelp.LABEL_DONE, "HOTOVO!" }, 
            { AcsMriKeys_acsclhelp.HMCPROBE_NAME, "Obslužný program zkoušky konzoly HMC" }, 
            { AcsMriKeys_acsclhelp.HMCPROBE_DESC, "Zkouší konzolu HMC (Hardware Management Console) z hlediska oblastí" }, 
            { AcsMriKeys_acsclhelp.LABEL_RETRIEVING, "Načítání..." }, 
            { AcsMriKeys_acsclhelp.LABEL_HMC_INFO, "Informace o konzole HMC" }, 
            { AcsMriKeys_acsclhelp.LABEL_HMC, "HMC:" }, 
            { AcsMriKeys_acsclhelp.LABEL_PROBE, "Zkouška..." }, 
            { AcsMriKeys_acsclhelp.LABEL_RESULTS, "Výsledky" }, 
            { AcsMriKeys_acsclhelp.LABEL_5250CONSOLE, "Konzola 5250..." }, 
            { AcsMriKeys_acsclhelp.LABEL_VCP, "Virtuální ovládací panel..." },
            { AcsMriKeys_acsclhelp.TEXT_SYSTEM_EXISTS, "Systém s názvem '%1$s' již existuje" }, 
            { AcsMriKeys_acsclhelp.TEXT_OVERWRITE, "Chcete jej přepsat?" },
            { AcsMriKeys_acsclhelp.CHECKUPDATES_DESC, "Kontrola dostupných aktualizací" },
            { AcsMriKeys_acsclhelp.CHECKUPDATES_GUITEXT, "Kontrola aktualizací" },
            { AcsMriKeys_acsclhelp.CHECKUPDATES_NAME, "Kontrola aktualizací" }, 
    };

    /**
     * ListResourceBundle requires this method, and the base class calls it when it first builds
     * its key-to-value map. After that, getKeys and handleGetObject answer from that map and do
     * not call this method again. Row order therefore never affects lookup, because the map is
     * keyed by the first element of each row. A new key becomes visible in Czech by adding one
     * more two-element row to m_contents. A key with no row here is still answered by the parent
     * bundle.
     */
    @Override
	protected Object[][] getContents() {
        // Returns the field itself rather than a copy, so every call yields the same array.
        // m_contents is an instance field, so each instance of this class gets its own table.
        // ResourceBundle.getBundle caches the bundle it loads, so lookups for the same base name
        // and locale reuse one instance. A caller that changed the returned array after the map
        // was built would not change the texts the bundle returns.
        return m_contents;
    }

}
