/*
 * Supplies the Czech texts for the emulator's message and help keys as a
 * java.util.ListResourceBundle. The "_cs" suffix on the class name makes ResourceBundle.getBundle
 * choose it for a Czech locale when asked for the base name AcsmResource_hod in this package. Its
 * only data is the key/value table in m_contents. ListResourceBundle reads that table through
 * getContents and turns it into its lookup map on first use. A key absent here is looked up in the
 * parent bundle chain, and getObject throws MissingResourceException if no bundle defines it.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_cs;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.util.ListResourceBundle;

/**
 * The annotation carries a licence notice as its value. Its "+" pieces are all string literals, so
 * they join into one compile-time constant, as annotation values must be.
 */
@Copyright_cs("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_hod_cs extends ListResourceBundle
{
    private final Object[][] m_contents = { { AcsMriKeys_hod.CONSOLE_SESSION, "Konzola: %1$s" },
        { AcsMriKeys_hod.CLARG_FULLSCREEN, "relace je zv\u011bt\u0161ena na maximum" },
        { AcsMriKeys_hod.CLARG_HEIGHT, "po\u010d\u00e1te\u010dn\u00ed v\u00fd\u0161ka okna emul\u00e1toru" },
        { AcsMriKeys_hod.CLARG_KERBEROS, "Pou\u017e\u00edt kerberos" }, { AcsMriKeys_hod.CLARG_NOSAVE, "neukl\u00e1dat nastaven\u00ed p\u0159i ukon\u010den\u00ed" },
        { AcsMriKeys_hod.CLARG_PORT, "\u010d\u00edslo portu" },
        { AcsMriKeys_hod.CLARG_PROMPT, "vynutit zobrazen\u00ed dialogov\u00e9ho okna konfigurace" },
        { AcsMriKeys_hod.CLARG_SESSION_ID, "ID relace (jak\u00e9koli p\u00edsmeno anglick\u00e9 abecedy)" },
        { AcsMriKeys_hod.CLARG_SSL, "p\u0159ipojit pomoc\u00ed zabezpe\u010den\u00fdch soket\u016f" },
        { AcsMriKeys_hod.CLARG_SSO, "obej\u00edt p\u0159ihla\u0161ovac\u00ed obrazovku" },
        { AcsMriKeys_hod.CLARG_SYSTEM, "n\u00e1zev DNS nebo adresa IP" }, { AcsMriKeys_hod.CLARG_TITLE, "n\u00e1zev relace" },
        { AcsMriKeys_hod.CLARG_WATERMARK, "zapnout vodoznak pou\u017e\u00edvaj\u00edc\u00ed n\u00e1zev syst\u00e9mu nebo uve\u010fte hodnotu" },
        { AcsMriKeys_hod.CLARG_WIDE, "pou\u017e\u00edt velikost \u0161iroko\u00fahl\u00e9 obrazovky (27x132)" },
        { AcsMriKeys_hod.CLARG_WIDTH, "po\u010d\u00e1te\u010dn\u00ed \u0161\u00ed\u0159ka okna emul\u00e1toru" }, { AcsMriKeys_hod.CLARG_WSID, "id pracovn\u00ed stanice" },
        { AcsMriKeys_hod.CLARG_XPOS, "po\u010d\u00e1te\u010dn\u00ed sou\u0159adnice x um\u00edst\u011bn\u00ed okna emul\u00e1toru" },
        { AcsMriKeys_hod.CLARG_YPOS, "po\u010d\u00e1te\u010dn\u00ed sou\u0159adnice y um\u00edst\u011bn\u00ed okna emul\u00e1toru" },
        { AcsMriKeys_hod.DISPLAY_SESSION, "Relace obrazovky 5250" }, { AcsMriKeys_hod.LAUNCH_EMULATOR, "Emul\u00e1tor 5250" },
        { AcsMriKeys_hod.LAUNCH_EMULATOR_HELP,
        "<html><b>Emul\u00e1tor 5250</b> spust\u00ed relaci obrazovky 5250 pro vybran\u00fd syst\u00e9m. Pokud pro zvolen\u00fd syst\u00e9m existuje profil relace obrazovky 5250, je pou\u017eit p\u0159i spu\u0161t\u011bn\u00ed relace obrazovky; jinak je pou\u017eit v\u00fdchoz\u00ed profil relace obrazovky.<p>Kdy\u017e je relace obrazovky 5250 ukon\u010dena, pokud pro syst\u00e9m neexistuje profil, jste vyzv\u00e1ni k ulo\u017een\u00ed aktu\u00e1ln\u00edch nastaven\u00ed relace obrazovky do profilu relace obrazovky 5250. Ulo\u017een\u00fd profil relace obrazovky bude pou\u017eit p\u0159i dal\u0161\u00edm spu\u0161t\u011bn\u00ed relace obrazovky 5250 pro syst\u00e9m. Ulo\u017een\u00fd profil relace obrazovky 5250 lze spravovat pomoc\u00ed <b>Spr\u00e1vce relace 5250</b> z \u00faloh <b>Spr\u00e1va</b>.<p>Tato \u00faloha po\u017eaduje konfiguraci syst\u00e9mu. Chcete-li p\u0159idat nebo zm\u011bnit konfiguraci syst\u00e9mu, vyberte z \u00faloh <b>Spr\u00e1va</b> volbu <b>Konfigurace syst\u00e9mu</b>.</html>" },
        { AcsMriKeys_hod.SESSION_MANAGER, "Spr\u00e1vce relac\u00ed 5250" },
        { AcsMriKeys_hod.SESSION_MANAGER_HELP,
        "<html><b>Spr\u00e1vce relac\u00ed 5250</b> poskytuje rozhran\u00ed pro vytvo\u0159en\u00ed a spr\u00e1vu relac\u00ed emul\u00e1toru obrazovky a tisk\u00e1rny IBM i. <b>Spr\u00e1vce relac\u00ed 5250</b> podporuje:<ul><li>vytv\u00e1\u0159en\u00ed nov\u00fdch profil\u016f relace obrazovky 5250</li><li>vytv\u00e1\u0159en\u00ed nov\u00fdch profil\u016f relace tisk\u00e1rny 5250</li><li>vytv\u00e1\u0159en\u00ed nebo \u00fapravu v\u00edce d\u00e1vkov\u00fdch soubor\u016f relace</li><li>spu\u0161t\u011bn\u00ed relace emulace obrazovky nebo tisk\u00e1rny pomoc\u00ed existuj\u00edc\u00edch profil\u016f relac\u00ed</li><li>zobrazen\u00ed aktivn\u00edch relac\u00ed obrazovky a tisk\u00e1rny 5250</li><li>importov\u00e1n\u00ed profil\u016f relac\u00ed z produktu IBM Personal Communications (*.ws)</li></ul><p><b>Spr\u00e1vce relac\u00ed 5250</b> pou\u017eijte ke spr\u00e1v\u011b relac\u00ed a profil\u016f relac\u00ed emul\u00e1toru obrazovky a tisk\u00e1rny 5250.</html>" },
        { AcsMriKeys_hod.PCS_HELP,
        "Poskytuje zp\u016fsob p\u0159edb\u011b\u017en\u00e9 inicializace prost\u0159ed\u00ed emul\u00e1toru, tak\u017ee relace zah\u00e1jen\u00e9 pomoc\u00ed rozhran\u00ed PCSAPI mohou b\u00fdt spu\u0161t\u011bny bez p\u0159edchoz\u00edho spu\u0161t\u011bn\u00ed Spr\u00e1vce relac\u00ed 5250." },
        { AcsMriKeys_hod.PCS_NAME, "Aktiv\u00e1tor PCSAPI 5250" },
        { AcsMriKeys_hod.PM_DESCRIPTION, "Obslu\u017en\u00fd program pro migraci profil\u016f emul\u00e1toru z p\u0159edchoz\u00edho produktu" },
        { AcsMriKeys_hod.PM_GUI, "zobrazit u\u017eivatelsk\u00e9 rozhran\u00ed" }, { AcsMriKeys_hod.PM_INPUT, "soubory k migraci" },
        { AcsMriKeys_hod.PM_NAME, "Migrace profilu" }, { AcsMriKeys_hod.PM_OUTPUT, "um\u00edst\u011bn\u00ed adres\u00e1\u0159e pro migrovan\u00e9 profily" },
        { AcsMriKeys_hod.PM_VERBOSE, "zobrazit v\u0161echny v\u00fdsledky migrace a ne pouze chyby" },
        { AcsMriKeys_hod.PCO_TITLEFMT, "P\u0159\u00edkazov\u00fd \u0159\u00e1dek relace PCO %1$s" },
        { AcsMriKeys_hod.PCO_PAUSE, "\nVra\u0165te se klepnut\u00edm na libovolnou kl\u00e1vesu" },
        { AcsMriKeys_hod.PCO_EMPTY_PROMPT, "Pro n\u00e1vrat zadejte EXIT a stiskn\u011bte kl\u00e1vesu Enter" },
        { AcsMriKeys_hod.PCO_ERRORFMT, "ACS0006 - '%s' selhal: N\u00e1vratov\u00fd k\u00f3d vytvo\u0159en\u00ed procesu: %u." } };

    /**
     * ListResourceBundle calls this, not clients. Its handleGetObject and getKeys both go through
     * a lookup map that it builds from this array once, under a lock, the first time either is
     * needed.
     */
    @Override
    protected Object[][] getContents()
    {
        // Returns the field itself, not a copy. Because the lookup map is filled only once from
        // it, rows changed later would never reach callers, so translations belong in the
        // initializer.
        return m_contents;
    }
}
