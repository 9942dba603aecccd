/*
 * Maps the same CwbMriKeys_ca95msg keys to Swedish texts. ResourceBundle.getBundle finds this
 * class for a locale whose language is sv. ListResourceBundle turns the rows returned by
 * getContents into a hash map on first use, then serves getString and getObject from it. A key
 * missing here is searched for in the parent bundle.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_sv;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg;

import java.util.ListResourceBundle;

@Copyright_sv(value =
{ "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" })
public class CwbmResource_ca95msg_sv extends ListResourceBundle
{
    // In the source, "\\n\\n" in the STR_TASKBAR_EXIT_WARNING text yields the characters
    // backslash, n, backslash, n, not two line breaks. Both wait messages take one argument
    // through %1$s. For example, String.format with "USER1" turns "Ändrar lösenord för användare
    // %1$s..." into "Ändrar lösenord för användare USER1...".
    private final Object m_contents[][] =
    { { CwbMriKeys_ca95msg.STR_OK, "OK" }, { CwbMriKeys_ca95msg.STR_CANCEL, "Avbryt" }, { CwbMriKeys_ca95msg.STR_DEFAULT_TITLE, "IBM i Access-meddelanderuta" }, { CwbMriKeys_ca95msg.STR_MSGBOX_ERROR, "Ett fel inträffade när meddelanderutan skulle visas." }, { CwbMriKeys_ca95msg.STR_DEF_ABOUT_TITLE, "Om IBM i Access" }, { CwbMriKeys_ca95msg.STR_VERSION, "Version" }, { CwbMriKeys_ca95msg.STR_RELEASE, "Release" }, { CwbMriKeys_ca95msg.STR_LEVEL, "Modifieringsnivå" }, { CwbMriKeys_ca95msg.STR_CA, "IBM i Access" }, { CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_WARNING, "Det är inte bra att avsluta programmet IBM i Access aktivitetsfält.\\n\\nVill du avsluta programmet nu?" }, { CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_TITLE, "IBM i Access-aktivitetsfält" }, { CwbMriKeys_ca95msg.IDS_DFTUSER_TITLE, "IBM i-påloggningsinformation" }, { CwbMriKeys_ca95msg.IDS_WINDOWS_USERID_MSG, "Ditt användarnamn i Windows kan inte användas som användarnamn i IBM i eftersom det innehåller mer än 10 tecken. Du måste ändra användarnamnet i Windows så att det följer IBM i-konventionerna om du vill använda funktionen." }, { CwbMriKeys_ca95msg.IDS_DEFAULT_USERID_MSG, "Ange ett standardanvändarnamn om du vill använda funktionen." }, { CwbMriKeys_ca95msg.IDS_SIGNON_WAIT_MSG, "Påloggning för användare %1$s pågår..." }, { CwbMriKeys_ca95msg.IDS_CHGPWD_WAIT_MSG, "Ändrar lösenord för användare %1$s..." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_TELNET, "Det krävs åtkomst till klientcertifikaten för att utföra SSL-klientverifiering för 5250-emulering." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_CA, "Certifikatutfärdaren placeras i SSL-nyckeldatabasen för att kunna acceptera certifikat från certifikatutfärdaren i IBM i." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_UPDATE_JAVA, "Uppdatera SSL-nyckeldatabasen (Secure Sockets Layer) för System i Navigator." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_NOPWD, "Inget lösenord angavs." }, { CwbMriKeys_ca95msg.IDS_SSLPWD_TITLE, "Ange lösenord för nyckeldatabas" }, };

    @Override
    public Object[][] getContents()
    {
        // Gives ListResourceBundle the array itself. It is read once, when the lookup map is first
        // built, so every later lookup uses that snapshot of the rows.
        return m_contents;
    }
}
