/*
 * Supplies Polish text for the message viewer, the taskbar exit prompt, sign-on progress and the
 * SSL key database password prompt, as 21 key/value rows in one array handed to the standard
 * ListResourceBundle machinery. ResourceBundle.getBundle chooses this class by its _pl suffix when
 * Polish is requested, and ListResourceBundle calls getContents on the first lookup to fill its
 * own map. Each row pairs a CwbMriKeys_ca95msg constant with its translation; a null in either
 * slot makes that first lookup throw NullPointerException, and a repeated key keeps its later
 * value. The two %1$s entries are java.util.Formatter positional slots, so String.format(text,
 * "USER01") gives "Zmienianie hasła użytkownika USER01...".
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pl;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg;

import java.util.ListResourceBundle;

/*******************************************************************************
 * Resource Bundle for showing message
 */
@Copyright_pl("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class CwbmResource_ca95msg_pl extends ListResourceBundle {
    /*
     * Contenido mensajes
     */
    private final Object[][] m_contents = {
            //  String literals
            {CwbMriKeys_ca95msg.STR_OK, "OK"},
            {CwbMriKeys_ca95msg.STR_CANCEL, "Anuluj"},
            {CwbMriKeys_ca95msg.STR_DEFAULT_TITLE, "Wyświetlanie komunikatów produktu IBM i Access"},
            {CwbMriKeys_ca95msg.STR_MSGBOX_ERROR, "Wystąpił błąd podczas próby wyświetlenia okna komunikatu"},
            {CwbMriKeys_ca95msg.STR_DEF_ABOUT_TITLE, "IBM i Access - informacje"},
            {CwbMriKeys_ca95msg.STR_VERSION, "Wersja"},
            {CwbMriKeys_ca95msg.STR_RELEASE, "Wydanie"},
            {CwbMriKeys_ca95msg.STR_LEVEL, "Poziom modyfikacji"},
            {CwbMriKeys_ca95msg.STR_CA, "IBM i Access"},
            {CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_WARNING, "Zakończenie aplikacji paska zadań produktu IBM i Access nie jest zalecane.\\n\\nCzy zakończyć tę aplikację teraz?"},
            {CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_TITLE, "Pasek zadań produktu IBM i Access"},

            {CwbMriKeys_ca95msg.IDS_DFTUSER_TITLE,             "Informacje o logowaniu do systemu IBM i"},
            {CwbMriKeys_ca95msg.IDS_WINDOWS_USERID_MSG,        "Nazwa użytkownika systemu Windows nie może zostać użyta jako ID użytkownika systemu IBM i, ponieważ zawiera więcej niż 10 znaków. Aby użyć tej opcji, należy zdefiniować nową nazwę użytkownika systemu Windows zgodną z konwencjami nazewnictwa ID użytkownika systemu IBM i."},
            {CwbMriKeys_ca95msg.IDS_DEFAULT_USERID_MSG,        "Zaznaczenie tej opcji wymaga podania domyślnego ID użytkownika."},
            {CwbMriKeys_ca95msg.IDS_SIGNON_WAIT_MSG,           "Wpisywanie się użytkownika %1$s w toku..."},
            {CwbMriKeys_ca95msg.IDS_CHGPWD_WAIT_MSG,           "Zmienianie hasła użytkownika %1$s..."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_TELNET,             "Aby uwierzytelnianie klienta Secure Sockets Layer (SSL) dla emulacji 5250 było możliwe niezbędny, jest dostęp do certyfikatów klienta."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_CA,                 "Aby zaufać certyfikatom używanym przez ten ośrodek certyfikacji systemu IBM i, ośrodek certyfikacji zostanie umieszczony w bazie danych kluczy protokołu SSL."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_UPDATE_JAVA,        "Odświeżanie bazy danych kluczy warstwy SSL dla programu System i Navigator."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_NOPWD,              "Nie wpisano hasła."},
            {CwbMriKeys_ca95msg.IDS_SSLPWD_TITLE,              "Żądanie hasła bazy danych kluczy"},

    };


    /*******************************************************************************
     * Returns the contents of the resource bundle.
     */
    @Override
    public Object[][] getContents() {
        // Returns the field itself, not a copy, and ListResourceBundle reads it only once per
        // bundle instance to build its lookup table, so editing the array's rows after the first
        // lookup does not change what getString returns. The trailing comma after the last row
        // adds no empty row, because Java array initializers allow one.
        return m_contents;
    }
}
