/*
 * Supplies Hungarian display text for the shared Swing user-interface keys, as a
 * java.util.ListResourceBundle whose whole content is one fixed table of key/value pairs. The base
 * class calls getContents when the first lookup needs it and builds its key map from the returned
 * rows. Callers never touch the table directly. They ask the bundle for a key, and the standard
 * bundle lookup returns the matching Hungarian string, or falls back to a parent bundle when this
 * table has no row for that key. Nothing here changes after construction, and the class needs no
 * call order beyond constructing it.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_hu;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * The annotation only carries a notice string as its value. ListResourceBundle never reads
 * annotations when it builds its lookup, so editing or removing it leaves every key lookup
 * unchanged. The "_hu" suffix on the class name is what lets ResourceBundle.getBundle pick this
 * class for a Hungarian locale. Renaming the class, or moving it out of this package, stops it
 * from being found as the Hungarian variant, and callers would then get the parent bundle's text.
 */
@Copyright_hu(
    value="Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_commonswing_hu extends ListResourceBundle
{
  private final Object[][] m_contents = new Object[][]
  {
    { AcsMriKeys_commonswing.BUTTON_APPLY, "&Alkalmaz" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_BROWSE, "&Tall\u00f3z\u00e1s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_CANCEL, "M\u00e9&gse" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_HELP, "&S\u00fag\u00f3" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_OK, "&OK" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_RESET, "&Alaphelyzet" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_SAVE, "&Ment\u00e9s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_ABOUT_TARGET, "A(z) %1$s n\u00e9vjegye" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_ACTIONS, "Tev\u00e9kenys\u00e9gek" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_BUILD_ID, "\u00d6ssze\u00e1ll\u00edt\u00e1s azonos\u00edt\u00f3: %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_BUILD_VERSION, "\u00d6ssze\u00e1ll\u00edt verzi\u00f3ja: %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT, "Konfigur\u00e1ci\u00f3s gy\u00f6k\u00e9r" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_CONNECTIONS, "Kapcsolatok" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_CONSOLE, "Konzol" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_DATABASE, "Adatb\u00e1zis" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_CONSOLE_5250, "5250 konzol" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP,
       "<html>Az <b>5250 konzol</b> elind\u00edt egy 5250 k\u00e9perny\u0151szekci\u00f3t a kijel\u00f6lt rendszer konzolj\u00e1ra.  A feladathoz <b>LAN</b> vagy <b>HMC</b> konzolt tartalmaz\u00f3 rendszerkonfigur\u00e1ci\u00f3 sz\u00fcks\u00e9ges.<p>A <b>LAN konzol</b> egyetlen rendszer fel\u00fcgyelet\u00e9re szolg\u00e1l, \u00e9s a k\u00f6vetkez\u0151 szolg\u00e1ltat\u00e1sokat ny\u00fajtja: <ul><li>v\u00e1laszthat\u00f3 v\u00edzjel a Konzol sz\u00f3val.</li><li>v\u00e1laszthat\u00f3 konzols\u00e1v a rendszer t\u00edpus- \u00e9s modellsz\u00e1m\u00e1val, gy\u00e1ri sz\u00e1m\u00e1val, part\u00edci\u00f3j\u00e1val, az aktu\u00e1lis IPL m\u00f3ddal \u00e9s a rendszer referenciak\u00f3dokkal (SRC).</li></ul><b>LAN</b> konzol rendszerkonfigur\u00e1ci\u00f3j\u00e1nak hozz\u00e1ad\u00e1s\u00e1hoz vagy m\u00f3dos\u00edt\u00e1s\u00e1hoz v\u00e1lassza ki a <b>Kezel\u00e9s</b> feladatok <b>Rendszerkonfigur\u00e1ci\u00f3k</b> elem\u00e9t.  A <b>Konzol</b> lapon v\u00e1lassza ki a <b>LAN konzol</b> lehet\u0151s\u00e9get, \u00e9s adja meg a <b>Szerviz hosztnevet</b>.<p>A hardverkezel\u0151 konzol (<b>HMC</b>) t\u00f6bb rendszer vagy part\u00edci\u00f3 kezel\u00e9s\u00e9re szolg\u00e1l.<p>HMC konzol rendszerkonfigur\u00e1ci\u00f3j\u00e1nak hozz\u00e1ad\u00e1s\u00e1hoz vagy m\u00f3dos\u00edt\u00e1s\u00e1hoz v\u00e1lassza ki a <b>Kezel\u00e9s</b> feladatok <b>Rendszerkonfigur\u00e1ci\u00f3k</b> elem\u00e9t.  A <b>Konzol</b> lapon v\u00e1lassza ki a <b>HMC 5250 konzol</b> lehet\u0151s\u00e9get, \u00e9s adja meg a <b>Hosztn\u00e9v / IP c\u00edm</b> \u00e9rt\u00e9ket.</html>" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_CONSOLE_HELP,
       "<html>A <b>Konzol</b> feladatok IBM i rendszerek konzolj\u00e1hoz ny\u00fajtanak hozz\u00e1f\u00e9r\u00e9st.  Az egyes feladatokra vonatkoz\u00f3 tov\u00e1bbi inform\u00e1ci\u00f3k\u00e9rt vigye a kurzort egy feladatra, vagy a nyilakkal v\u00e1lassza ki a megfelel\u0151 feladatot.<p>A csoport feladatai konzol konfigur\u00e1ci\u00f3val rendelkez\u0151 rendszerkonfigur\u00e1ci\u00f3t ig\u00e9nyelnek.  Rendszerkonfigur\u00e1ci\u00f3 hozz\u00e1ad\u00e1s\u00e1hoz vagy m\u00f3dos\u00edt\u00e1s\u00e1hoz v\u00e1lassza ki a <b>Kezel\u00e9s</b> feladatok <b>Rendszerkonfigur\u00e1ci\u00f3k</b> elem\u00e9t.</html>" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_CONSOLE_VCP, "Virtu\u00e1lis vez\u00e9rl\u0151panel" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP,
       "<html>A <b>Virtu\u00e1lis vez\u00e9rl\u0151panel</b> (VCP) lehet\u0151v\u00e9 teszi az \u00e1ltal\u00e1ban csak a rendszer vez\u00e9rl\u0151panelj\u00e9n megjelen\u0151 inform\u00e1ci\u00f3k megtekint\u00e9s\u00e9t.  A VCP seg\u00edts\u00e9g\u00e9vel t\u00f6bbek k\u00f6z\u00f6tt az al\u00e1bbi inform\u00e1ci\u00f3k tekinthet\u0151k meg: <ul><li>G\u00e9pt\u00edpus, modell, sorozatsz\u00e1m, part\u00edci\u00f3sz\u00e1m</li><li>Rendszerind\u00edt\u00f3 programbet\u00f6lt\u00e9s (IPL) m\u00f3dja: Norm\u00e1l vagy K\u00e9zi</li><li>IPL t\u00edpus: A, B, C, D</li><li>Aktu\u00e1lis IPL rendszer referenciak\u00f3djai (SRC)</li><li>Rendszerrel fenn\u00e1ll\u00f3 VCP kapcsolat \u00e1llapota</li></ul>A VCP emellett lehet\u0151v\u00e9 teszi bizonyos szervizfunkci\u00f3k elv\u00e9gz\u00e9s\u00e9t is, p\u00e9ld\u00e1ul m\u00f3dos\u00edtani lehet az IPL m\u00f3dj\u00e1t, \u00fajra lehet ind\u00edtani a rendszert, \u00e9s aktiv\u00e1lni lehet a Kijel\u00f6lt szervizeszk\u00f6z\u00f6k (DST) men\u00fct.<p>A feladathoz <b>LAN konzolt</b> \u00e9s ehhez megadott <b>Szerviz hosztnevet</b> tartalmaz\u00f3 rendszerkonfigur\u00e1ci\u00f3 sz\u00fcks\u00e9ges.  Rendszerkonfigur\u00e1ci\u00f3 hozz\u00e1ad\u00e1s\u00e1hoz vagy m\u00f3dos\u00edt\u00e1s\u00e1hoz v\u00e1lassza ki a <b>Kezel\u00e9s</b> feladatok <b>Rendszerkonfigur\u00e1ci\u00f3k</b> elem\u00e9t.  A <b>LAN konzol</b> <b>Szerviz hosztnev\u00e9t</b> a <b>Konzol</b> lapon lehet megadni.</html>" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY, "Ki\u00edrat\u00e1sok k\u00f6nyvt\u00e1ra" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE, "Hozz\u00e1f\u00e9rhet\u0151s\u00e9gi m\u00f3d enged\u00e9lyez\u00e9se" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS, "Le\u00edr\u00e1s panel enged\u00e9lyez\u00e9se" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS, "El\u0151ugr\u00f3 le\u00edr\u00e1sok enged\u00e9lyez\u00e9se" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES, "\u00d6sszes folyamat befejez\u00e9se" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_GENERAL, "\u00c1ltal\u00e1nos" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_GENERAL_HELP,
       "<html>Az <b>\u00c1ltal\u00e1nos</b> feladatok a leggyakrabban haszn\u00e1lt feladatokat jelentik.  Az egyes feladatokra vonatkoz\u00f3 tov\u00e1bbi inform\u00e1ci\u00f3k\u00e9rt vigye a kurzort egy feladatra, vagy a nyilakkal v\u00e1lassza ki a megfelel\u0151 feladatot.<p>A csoport feladatai rendszerkonfigur\u00e1ci\u00f3t ig\u00e9nyelnek. Rendszerkonfigur\u00e1ci\u00f3 hozz\u00e1ad\u00e1s\u00e1hoz vagy m\u00f3dos\u00edt\u00e1s\u00e1hoz v\u00e1lassza ki a <b>Kezel\u00e9s</b> feladatok <b>Rendszerkonfigur\u00e1ci\u00f3k</b> elem\u00e9t.</html>" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_DATABASE_HELP,
       "<html>Az <b>Adatb\u00e1zis</b> feladatok lehet\u0151v\u00e9 teszik a DB2 for i adatb\u00e1zisai elemz\u00e9s\u00e9t</html>" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_HMI, "Hardverfel\u00fcgyeleti fel\u00fclet" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_HMI_1, "1. hardverfel\u00fcgyeleti fel\u00fclet" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_HMI_2, "2. hardverfel\u00fcgyeleti fel\u00fclet" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP,
       "Adja meg a hardverfel\u00fcgyeleti fel\u00fclet hosztnev\u00e9t vagy IP c\u00edm\u00e9t. Elindul egy webb\u00f6ng\u00e9sz\u0151 HTTPS m\u00f3dban. Sz\u00fcks\u00e9g eset\u00e9n portsz\u00e1mot is meg lehet adni." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME, "Licencfriss\u00edt\u00e9s id\u0151k\u00f6ze (perc):" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_HOST_NAME, "Hosztn\u00e9v:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_INFORMATION, "Inform\u00e1ci\u00f3" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG, "%1$s\nA bevitt \u00e9rt\u00e9k nem lehet hosszabb %2$s karaktern\u00e9l. \nAz aktu\u00e1lis hossz %3$s karakter." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_LAUNCHING, "%1$s ind\u00edt\u00e1sa" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_L1C, "Navigator for i" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_L1C_HELP,
       "<html>A <b>Navigator for i</b> elind\u00edtja az alap\u00e9rtelmezett webb\u00f6ng\u00e9sz\u0151t, \u00e9s megjelen\u00edti a kijel\u00f6lt rendszer <b>Navigator for i</b> bejelentkez\u00e9si oldal\u00e1t.  A <b>Navigator for i</b> az IBM i oper\u00e1ci\u00f3s rendszerbe integr\u00e1lt, szolg\u00e1ltat\u00e1sok sz\u00e9les k\u00f6r\u00e9t k\u00edn\u00e1l\u00f3 rendszerfel\u00fcgyeleti konzol. A <b>Navigator for i</b> er\u0151forr\u00e1sok \u00e9s jobok el\u00e9r\u00e9s\u00e9re \u00e9s fel\u00fcgyelet\u00e9re szolg\u00e1l\u00f3 webalap\u00fa grafikus fel\u00fclet.<p>A <b>Navigator for i</b> rendszerfel\u00fcgyeleti feladatai t\u00f6bbek k\u00f6z\u00f6tt az al\u00e1bbiakat tartalmazz\u00e1k: Rendszerfeladatok, Alapvet\u0151 \u00fczemeltet\u00e9s, Jobkezel\u00e9s, Konfigur\u00e1ci\u00f3 \u00e9s szerviz, H\u00e1l\u00f3zat, Integr\u00e1lt szerverek adminisztr\u00e1ci\u00f3ja, Biztons\u00e1g, Felhaszn\u00e1l\u00f3k \u00e9s csoportok, Adatb\u00e1zisok, Napl\u00f3kezel\u00e9s, Teljes\u00edtm\u00e9ny, F\u00e1jlrendszerek, Internetbe\u00e1ll\u00edt\u00e1sok stb.<p>A feladat rendszerkonfigur\u00e1ci\u00f3t ig\u00e9nyel.  Rendszerkonfigur\u00e1ci\u00f3 hozz\u00e1ad\u00e1s\u00e1hoz vagy m\u00f3dos\u00edt\u00e1s\u00e1hoz v\u00e1lassza ki a <b>Kezel\u00e9s</b> feladatok <b>Rendszerkonfigur\u00e1ci\u00f3k</b> elem\u00e9t.</html>" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_LAN_CONSOLE, "LAN konzol / Virtu\u00e1lis vez\u00e9rl\u0151panel" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS, "Helyi be\u00e1ll\u00edt\u00e1sok" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_LOCALE, "Ter\u00fcleti be\u00e1ll\u00edt\u00e1s:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL, "Napl\u00f3z\u00e1si szint:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY, "Napl\u00f3k k\u00f6nyvt\u00e1ra" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE, "HMC 5250 konzol" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_MANAGEMENT, "Kezel\u00e9s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP,
       "<html>A <b>Kezel\u00e9s</b> feladatok hat\u00e1rozz\u00e1k meg \u00e9s gy\u0171jtik egybe az IBM i rendszerek konfigur\u00e1ci\u00f3it.  Az egyes feladatokra vonatkoz\u00f3 tov\u00e1bbi inform\u00e1ci\u00f3k\u00e9rt vigye a kurzort egy feladatra, vagy a nyilakkal v\u00e1lassza ki a megfelel\u0151 feladatot.</html>" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_MB_SIZE, "%1$s MB" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_NOTES, "Notes" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_PATH_COLON, "El\u00e9r\u00e9si \u00fat:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED, "Nem lehet elind\u00edtani a(z) %1$s feladatot a(z) %2$s rendszeren, mivel az aktu\u00e1lis rendszerkonfigur\u00e1ci\u00f3 nem alkalmazhat\u00f3 a feladatra." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_PRODUCT_NAME, "IBM i Access Client Solutions" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_PROVIDED_BY, "Szolg\u00e1ltat\u00f3:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM,
       "A(z) %1$s haszn\u00e1lat\u00e1hoz ki kell v\u00e1lasztani vagy l\u00e9tre kell hozni egy rendszerkonfigur\u00e1ci\u00f3t." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY, "Jav\u00edt\u00e1si k\u00f6nyvt\u00e1r" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME, "Szervizeszk\u00f6z\u00f6k neve:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE, "Term\u00e9kt\u00e1mogat\u00e1si honlap" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_SYSTEM, "Rendszer:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_TOOLS, "Eszk\u00f6z\u00f6k" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_USE_SSL, "SSL haszn\u00e1lata" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_UTILITIES, "Seg\u00e9dprogramok" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_UTILITIES_HELP, "Seg\u00e9dprogram s\u00fag\u00f3" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_VALUE, "\u00c9rt\u00e9k" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_VERSION, "Verzi\u00f3:  %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_VRM_FULL, "%1$s verzi\u00f3  %2$s kiad\u00e1s  %3$s m\u00f3dos\u00edt\u00e1s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION,
       "<html><h3><b>\u00dcdv\u00f6zli az IBM i Access Client Solutions!</b></h3>Az IBM i Access Client Solutions platformf\u00fcggetlen fel\u00fcletet biztos\u00edt az IBM i rendszerek haszn\u00e1lat\u00e1val \u00e9s fel\u00fcgyelet\u00e9vel kapcsolatos leggyakoribb feladatok v\u00e9grehajt\u00e1s\u00e1hoz.  Az egyes feladatokra vonatkoz\u00f3 tov\u00e1bbi inform\u00e1ci\u00f3k\u00e9rt vigye a kurzort egy feladatra, vagy a Tab billenty\u0171vel \u00e9s a nyilakkal navig\u00e1ljon a csoportok \u00e9s feladatok k\u00f6z\u00f6tt.  Feladat kiv\u00e1laszt\u00e1s\u00e1hoz kattintson a feladatra, vagy v\u00e1lassza ki, \u00e9s nyomja meg az Entert.<p>Kezdeti l\u00e9p\u00e9sk\u00e9nt vegyen fel egy rendszerkonfigur\u00e1ci\u00f3t minden egyes IBM i rendszerhez, amelyet haszn\u00e1lni vagy fel\u00fcgyelni szeretne.  Rendszerkonfigur\u00e1ci\u00f3 hozz\u00e1ad\u00e1s\u00e1hoz v\u00e1lassza ki a <b>Kezel\u00e9s</b> feladatok <b>Rendszerkonfigur\u00e1ci\u00f3k</b> elem\u00e9t.</p></html>" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENU_ADVANCED, "Speci\u00e1lis" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENU_EDIT, "&Szerkeszt\u00e9s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENU_ACTIONS, "&M\u0171veletek" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENU_FILE, "&F\u00e1jl" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENU_HELP, "&S\u00fag\u00f3" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENU_VIEW, "&N\u00e9zet" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENU_TOOLS, "&Eszk\u00f6z\u00f6k" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_ABOUT, "N\u00e9vjegy" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_COPY, "M\u00e1sol\u00e1s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_CUT, "Kiv\u00e1g\u00e1s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_EXIT, "Kil\u00e9p\u00e9s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS, "Rendszerek export\u00e1l\u00e1sa..." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS, "Tartalom" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS, "Rendszerek import\u00e1l\u00e1sa..." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_NEW, "\u00daj" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_OPEN, "Megnyit\u00e1s..." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_PASTE, "Beilleszt\u00e9s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_PREFERENCES, "Be\u00e1ll\u00edt\u00e1sok..." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_REFRESH, "Friss\u00edt\u00e9s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_SAVE, "Ment\u00e9s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_SAVEAS, "Ment\u00e9s m\u00e1sk\u00e9nt..." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_SELECTALL, "Mindet kijel\u00f6li" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL, "Kijel\u00f6l\u00e9sek t\u00f6rl\u00e9se" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_STATUSBAR, "\u00c1llapotsor" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_UNDO, "Visszavon\u00e1s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP, "S&zerviz napl\u00f3k el\u0151\u00e1ll\u00edt\u00e1sa" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.PLEASE_WAIT, "K\u00e9rem, v\u00e1rjon..." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.CHECKING_AUTH, "Jogosults\u00e1gok ellen\u0151rz\u00e9se" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.SELECT_A_FILE, "Adjon meg egy f\u00e1jlt" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL, "Val\u00f3ban ezt k\u00edv\u00e1nja tenni?" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR, "&C\u00e9lk\u00f6nyvt\u00e1r megnyit\u00e1sa" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK, "Bez\u00e1rja a p\u00e1rbesz\u00e9dpanelt, \u00e9s menti a v\u00e9grehajtott m\u00f3dos\u00edt\u00e1sokat." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY, "Elmenti a v\u00e1ltoztat\u00e1sokat a p\u00e1rbesz\u00e9dpanel bez\u00e1r\u00e1sa n\u00e9lk\u00fcl." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL, "Bez\u00e1rja a p\u00e1rbesz\u00e9dpanelt, a v\u00e9grehajtott m\u00f3dos\u00edt\u00e1sokat nem menti." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP, "Megjelen\u00edti a p\u00e1rbesz\u00e9dpanel s\u00fag\u00f3inform\u00e1ci\u00f3it." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK, "< &Vissza" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT, "&Tov\u00e1bb >" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH, "&Befejez\u00e9s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN, "&Megnyit\u00e1s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE, "&Ment\u00e9s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL, "M\u00e9gse" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "A kijel\u00f6lt f\u00e1jl megnyit\u00e1sa" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP, "A kijel\u00f6lt f\u00e1jl ment\u00e9se" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP, "A m\u00f3dos\u00edt\u00e1sok ment\u00e9se n\u00e9lk\u00fcl bez\u00e1rja a p\u00e1rbesz\u00e9dpanelt." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN, "Keres\u00e9s helye:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE, "F\u00e1jlt\u00edpusok:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME, "F\u00e1jln\u00e9v:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME, "Mappan\u00e9v:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL, "Egy szinttel feljebb" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER, "\u00daj mappa l\u00e9trehoz\u00e1sa" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST, "Lista" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS, "R\u00e9szletek" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_DELETE, "T\u00f6rl\u00e9s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.BUTTON_OPEN, "Megnyit\u00e1s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL, "Alap\u00e9rtelmezett kommunik\u00e1ci\u00f3 SSL" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE, "A kliens SSL-nek meg kell felelnie a FIPS-nek" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_SYNTAX, " Szintaxis: %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS, " Szintaxis: %1$s [Be\u00e1ll\u00edt\u00e1sok]" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_VALID_OPTIONS, " Az \u00e9rv\u00e9nyes be\u00e1ll\u00edt\u00e1sok:" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS, "\t  /%1$s" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING, "netrc f\u00e1jl beolvas\u00e1sa a bejelentkez\u00e9si inform\u00e1ci\u00f3k\u00e9rt" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE, "Folytatni k\u00edv\u00e1nja?" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES, "Friss\u00edt\u00e9sek ellen\u0151rz\u00e9se" }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE, "Rendelkez\u00e9sre \u00e1ll friss\u00edt\u00e9s." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE, "Nincsenek rendelkez\u00e9sre \u00e1ll\u00f3 friss\u00edt\u00e9sek." }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.CURRENT_VERSION, "Aktu\u00e1lis v\u00e1ltozat    " }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.AVAILABLE_VERSION, "El\u00e9rhet\u0151 v\u00e1ltozat  " }, //$NON-NLS-1$
    { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE, "\u00c9rtes\u00edt\u00e9s, ha van el\u00e9rhet\u0151 friss\u00edt\u00e9s" } //$NON-NLS-1$
  };

  /**
   * This implements the single abstract method of ListResourceBundle. The base class uses the
   * returned array as the source for its key set and for handleGetObject. Because the base class
   * loads that map lazily, the rows are read when the first key is requested, not when the bundle
   * is constructed.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the same field array on every call and does not copy it. The base class builds its
    // own map from the rows, so once a lookup has been made, changing this array does not change
    // the strings the bundle returns.
    return m_contents;
  }

}
