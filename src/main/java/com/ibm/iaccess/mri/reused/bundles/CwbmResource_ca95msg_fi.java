/*
 * Holds the Finnish translations of the ca95msg message keys, stored as key and text pairs in a
 * ListResourceBundle. Resource lookup for a Finnish locale finds this class by its _fi name suffix
 * and builds a map from getContents the first time a key is requested. Each key is a constant
 * imported from CwbMriKeys_ca95msg, so the rows here must use the same constants as the other
 * language bundles for the same text to appear.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_fi;
import static com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg.*;

import java.util.ListResourceBundle;

/**
 * Lookups for keys this bundle does not list fall through to its parent bundle for the same base
 * name.
 */
@Copyright_fi(
        "Licensed Materials - Property of IBM\n"
                + "5733-XJ1\n"
                + "(C) Copyright IBM Corp. 2012, 2017.\n"
                + "All Rights Reserved.\n"
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca95msg_fi extends ListResourceBundle {
    /**
     * Called by the bundle machinery, not by application code. A row with a null value or a
     * non-String key makes the first lookup fail.
     */
    @Override
    public Object[][] getContents() {
        // The same array instance is handed back on every call, and only its first read fills the
        // lookup map.
        return contents;
    }

    /**
     * Each inner array has exactly two elements, key then value. If a key appeared twice, the
     * later row would replace the earlier one in the map. The wait messages take the user value
     * through %1$s; for example, String.format with "ABC" turns the sign-on text into "Käyttäjän
     * ABC sisäänkirjaus on meneillään...". In the exit warning, \\n\\n in source stands for
     * backslash-n characters in the string.
     */
    private final Object[][] contents = {

            {STR_OK, "OK"}, {STR_CANCEL, "Peruuta"},
            {STR_DEFAULT_TITLE, "IBM i Access -sanomanäyttö"},
            {STR_MSGBOX_ERROR,
                            "Järjestelmässä on ilmennyt virhe sanomaruudun näytön yhteydessä."},
            {STR_DEF_ABOUT_TITLE, "Tietoja IBM i Access -ohjelmistosta"},
            {STR_VERSION, "Versio"}, {STR_RELEASE, "Laitos"},
            {STR_LEVEL, "Muutostaso"}, {STR_CA, "IBM i Access"},
            {STR_TASKBAR_EXIT_WARNING,
                            "IBM i Access -ohjelmiston tehtäväpalkkisovelluksen lopetus "
                                            + "ei ole suositeltavaa.\\n\\n"
                                            + "Haluatko lopettaa sovelluksen nyt?"},
            {STR_TASKBAR_EXIT_TITLE, "IBM i Access -tehtäväpalkki"},

            /** Default title string. */
            {IDS_DFTUSER_TITLE, "IBM i -järjestelmän sisäänkirjaustiedot"},

            /** Error message for Windows user id too long for an iSeries user id */
            {IDS_WINDOWS_USERID_MSG,
                            "Windows-käyttäjätunnustasi ei voi käyttää IBM i -palvelimen käyttäjätunnuksena, "
                                            + "koska siinä on yli 10 merkkiä. Jos käytät tätä asetusta, sinun on määritettävä uusi Windows-käyttäjätunnus, "
                                            + "joka on IBM i -käyttäjätunnussääntöjen mukainen."},

            /** Error message for no user id specified on selection do default */
            {IDS_DEFAULT_USERID_MSG,
                            "Jos käytät tätä asetusta, sinun on määritettävä oletuskäyttäjätunnus."},

            /** Progress message while the user is signing on. */
            {IDS_SIGNON_WAIT_MSG, "Käyttäjän %1$s sisäänkirjaus on meneillään..."},

            /** Progress message while the user's password is being changed. */
            {IDS_CHGPWD_WAIT_MSG,
                            "Käyttäjän %1$s salasanan muutto on meneillään..."},

            /** Client certificates are needed for 5250 SSL client authentication. */
            {IDS_SSLPWD_TELNET,
                            "SSL-suojauksen (Secure Sockets Layer) käyttö työaseman "
                                            + "todennuksessa 5250-emuloinnissa edellyttää, että työaseman varmenteet "
                                            + "ovat käytettävissä."},

            /** Setup CA (Certifying Authority) certificate. */
            {IDS_SSLPWD_CA,
                            "Jotta järjestelmä luottaisi IBM i -palvelimen varmenteen "
                                            + "myöntäjän käyttämiin varmenteisiin, varmenteen myöntäjä sijoitetaan "
                                            + "SSL (Secure Sockets Layer) -suojauksen avaintietokantaan."},

            /** Update Java SSL key data base. */
            {IDS_SSLPWD_UPDATE_JAVA,
                            "Verestää System i Navigator -liittymän käyttämän SSL (Secure Sockets "
                                            + "Layer) -suojauksen avaintietokannan."},

            /** No password specified */
            {IDS_SSLPWD_NOPWD, "Yhtään salasanaa ei ole annettu."},

            /** SSL Password Dialog */
            {IDS_SSLPWD_TITLE, "Avaintietokantatiedoston salasana"}
    };
}
