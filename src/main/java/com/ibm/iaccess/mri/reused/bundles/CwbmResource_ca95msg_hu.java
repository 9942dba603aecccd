/*
 * Maps the ca95msg message keys to Hungarian texts for a ListResourceBundle, which resource lookup
 * selects for a Hungarian locale by the _hu suffix. The superclass reads getContents once and
 * serves later lookups from its own map.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_hu;
import static com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg.*;

import java.util.ListResourceBundle;

/**
 * Keys not listed here resolve through the parent bundle of the same base name.
 */
@Copyright_hu("Licensed Materials - Property of IBM\n"
        + "5733-XJ1\n"
        + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca95msg_hu extends ListResourceBundle {
    /**
     * Called by ListResourceBundle; a null value or non-String key makes the first lookup fail.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the field itself for the superclass to index.
        return contents;
    }

    /**
     * %1$s names the first format argument by position, which lets this translation put the user
     * first. String.format with "ABC" gives "ABC felhasználó bejelentkezése folyamatban...". The
     * \\n\\n in the exit warning is a backslash and n, twice, in the string.
     */
    private final Object[][] contents = {
            {STR_OK, "OK"},
            {STR_CANCEL, "Mégse"},
            {STR_DEFAULT_TITLE, "IBM i Access üzenetmegjelenítő"},
            {STR_MSGBOX_ERROR,  "Hiba történt az üzenetpanel megjelenítésekor."},
            {STR_DEF_ABOUT_TITLE, "IBM i Access névjegye"},
            {STR_VERSION, "Verzió"},
            {STR_RELEASE, "Kiadás"},
            {STR_LEVEL, "Módosítási szint"},
            {STR_CA, "IBM i Access"},
            {STR_TASKBAR_EXIT_WARNING,
                "Az IBM i Access tálca alkalmazásának leállítása nem ajánlott.\\n\\n"
                    + "Valóban be kívánja most fejezni az alkalmazást?"},
            {STR_TASKBAR_EXIT_TITLE, "IBM i Access tálca ikon"},
            {IDS_DFTUSER_TITLE, "IBM i bejelentkezési információk"},
            {IDS_WINDOWS_USERID_MSG,
                "A Windows felhasználói név nem használható IBM i felhasználói azonosítóként, mivel hosszabb 10 karakternél. "
                        + "A beállítás használatához hozzon létre egy új Windows felhasználói nevet az IBM i felhasználói profilok elnevezési "
                        + "gyakorlatának megfelelően."},
            {IDS_DEFAULT_USERID_MSG, "A beállítás kijelölésekor meg kell adni egy alapértelmezett felhasználói azonosítót."},
            {IDS_SIGNON_WAIT_MSG, "%1$s felhasználó bejelentkezése folyamatban..."},
            {IDS_CHGPWD_WAIT_MSG, "%1$s felhasználó jelszavának módosítása..."},
            {IDS_SSLPWD_TELNET,
                "Az 5250 emuláció Védett socket réteg (SSL) kliens hitelesítésének engedélyezéséhez hozzáférés szükséges a kliens igazolásokhoz."},
            {IDS_SSLPWD_CA,
                "Az IBM i igazolási hatóság igazolásainak megbízhatóvá tételéhez az Igazolási hatóság bekerül a Védett socket réteg (SSL) kulcsadatbázisába."},
            {IDS_SSLPWD_UPDATE_JAVA, "A System i navigátor Védett socket réteg (SSL) kulcsadatbázisának frissítése."},
            {IDS_SSLPWD_NOPWD, "Nincs megadott jelszó."},
            {IDS_SSLPWD_TITLE, "Kulcsadatbázis jelszó kérdés"}};
}
