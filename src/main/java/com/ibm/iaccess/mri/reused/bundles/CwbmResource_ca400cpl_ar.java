/*
 * Supplies localized texts for the message keys defined in CwbMriKeys_ca400cpl, as a
 * java.util.ListResourceBundle subclass. ResourceBundle.getBundle selects this class by its name
 * when the requested locale matches the _ar suffix on the base name CwbmResource_ca400cpl. It then
 * reads the key/value table through getContents and answers getString or getObject from the map it
 * builds. A key missing here is looked up in the parent bundle chain, which ends at the base
 * bundle without a locale suffix. A miss in every bundle ends in MissingResourceException. The
 * only state is the table, which is filled in when an instance is constructed.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_ar;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;

import java.util.ListResourceBundle;

/**
 * The annotation carries a notice string as its single element and adds no entries or lookup
 * behaviour to the bundle. The class keeps the implicit public no-argument constructor, which
 * ResourceBundle.getBundle needs in order to create the instance by reflection. It has no other
 * methods, so all lookups, caching and parent fallback come from ListResourceBundle and
 * ResourceBundle.
 */
@Copyright_ar("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca400cpl_ar extends ListResourceBundle
{

    /**
     * ListResourceBundle declares this method abstract, so the override is the bundle's only data
     * source. ListResourceBundle calls it the first time a key is looked up or enumerated, turns
     * the rows into a hash map and reuses that map after that. Any change to the table therefore
     * has to be made in the field initializer, not by altering a returned array after the first
     * lookup.
     */
    @Override
    public Object[][] getContents()
    {
        // Hands back the instance field itself, not a copy, so each call on the same instance
        // returns the same array object. The field is assigned during construction, before any
        // caller can reach this method, so the result is never null.
        return m_contents;
    }

    private final Object m_contents[][] = {
            { CwbMriKeys_ca400cpl.IDS_SRVTAB,               "\u062e\u062f\u0645\u0629" },
            { CwbMriKeys_ca400cpl.IDS_GENERAL,              "\u0639\u0627\u0645" },
            { CwbMriKeys_ca400cpl.IDS_HISTLOG,              "\u0633\u062c\u0644 \u0628\u064a\u0627\u0646\u0627\u062a" },
            { CwbMriKeys_ca400cpl.IDS_DATATRACE,            "\u062a\u0641\u0627\u0635\u064a\u0644 \u062a\u062a\u0628\u0639" },
            { CwbMriKeys_ca400cpl.IDS_TRACEFILE,            "\u062a\u0641\u0627\u0635\u064a\u0644 \u0645\u0644\u0641 \u0627\u0644\u062a\u062a\u0628\u0639" },
            { CwbMriKeys_ca400cpl.IDS_BROWSE,               "\u062a\u0635\u0641\u062d..." },
            { CwbMriKeys_ca400cpl.IDS_SETHIST,              "\u062e\u0635\u0627\u0626\u0635  \u0633\u062c\u0644 \u0628\u064a\u0627\u0646\u0627\u062a" },
            { CwbMriKeys_ca400cpl.IDS_SETTRACE,             "\u062e\u0635\u0627\u0626\u0635  \u062a\u0641\u0627\u0635\u064a\u0644 \u0627\u0644\u062a\u062a\u0628\u0639" },
            { CwbMriKeys_ca400cpl.IDS_CPCAPTION,            "\u0644\u0648\u062d\u0629 \u062a\u062d\u0643\u0645" },
            { CwbMriKeys_ca400cpl.IDS_CA400NAME,            "\u062e\u0648\u0627\u0635 IBM i Access for Windows" },
            { CwbMriKeys_ca400cpl.IDS_CA400DESC,            "IBM i Access for Windows" },
            { CwbMriKeys_ca400cpl.IDS_VERSION,              "\u0627\u0644\u0646\u0633\u062e\u0629" },
            { CwbMriKeys_ca400cpl.IDS_RELEASE,              "\u0627\u0646\u0647\u0627\u0621 \u0627\u064a\u0642\u0627\u0641" },
            { CwbMriKeys_ca400cpl.IDS_MODLEVEL,             "\u0645\u0633\u062a\u0648\u0649 \u0627\u0644\u062a\u0639\u062f\u064a\u0644" },
            { CwbMriKeys_ca400cpl.IDS_ENTRACE,              "\u062a\u062a\u0628\u0639 \u0646\u0642\u0637\u0629 \u0627\u0644\u0627\u062f\u062e\u0627\u0644" },
            { CwbMriKeys_ca400cpl.IDS_SETENTRACE,           "\u062e\u0635\u0627\u0626\u0635  \u062a\u062a\u0628\u0639 \u0646\u0642\u0637\u0629 \u0627\u0644\u0627\u062f\u062e\u0627\u0644" },
            { CwbMriKeys_ca400cpl.IDS_NLS,                  "\u0644\u063a\u0629" },
            { CwbMriKeys_ca400cpl.IDS_CHGLANG,              "\u062a\u063a\u064a\u064a\u0631 \u0644\u063a\u0629" },
            { CwbMriKeys_ca400cpl.IDS_ENTFILE,              "\u0645\u0644\u0641 \u062a\u062a\u0628\u0639 \u0646\u0642\u0637\u0629 \u0627\u0644\u0627\u062f\u062e\u0627\u0644" },
            { CwbMriKeys_ca400cpl.IDS_RMTCMD,               "\u0623\u0645\u0631 \u0648\u0627\u0631\u062f \u0639\u0646 \u0628\u0639\u062f" },
            { CwbMriKeys_ca400cpl.IDS_ADDUSRTITLE,          "\u0627\u0636\u0627\u0641\u0629 \u0645\u0633\u062a\u062e\u062f\u0645 \u0645\u0635\u0631\u062d \u0644\u0647" },
            { CwbMriKeys_ca400cpl.IDS_CHGPWTITLE,           "\u062a\u063a\u064a\u064a\u0631 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631\u064a\u0629" },
            { CwbMriKeys_ca400cpl.IDS_SERVICELEVEL,         "\u0645\u0633\u062a\u0648\u0649 \u0627\u0644\u062e\u062f\u0645\u0629" },
            { CwbMriKeys_ca400cpl.IDS_CADEV,                "\u0645\u0637\u0648\u0631\u064a IBM i Access" },
            { CwbMriKeys_ca400cpl.IDS_CAWRITE,              "\u0648\u062d\u062f\u0627\u062a \u0643\u062a\u0627\u0628\u0629 IBM i Access" },
            { CwbMriKeys_ca400cpl.IDS_CAART,                "IBM i Access Artists" },
            { CwbMriKeys_ca400cpl.IDS_CATEST,               "\u0645\u062e\u062a\u0628\u0631\u064a IBM i Access" },
            { CwbMriKeys_ca400cpl.IDS_CAADM,                "\u0645\u0648\u062c\u0647\u064a \u0646\u0638\u0627\u0645 IBM i Access" },
            { CwbMriKeys_ca400cpl.IDS_LOG,                  "\u0627\u0644\u0646\u0648\u0639" },
            { CwbMriKeys_ca400cpl.IDS_SYSTEM,               "\u0646\u0638\u0627\u0645" },
            { CwbMriKeys_ca400cpl.IDS_UID,                  "\u0643\u0648\u062f \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645" },
            { CwbMriKeys_ca400cpl.IDS_AUTOSTART,            "\u0628\u062f\u0621 \u0622\u0644\u064a" },
            { CwbMriKeys_ca400cpl.IDS_CACHEERR,             "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0630\u0627\u0643\u0631\u0629 \u0627\u0644\u0648\u0633\u064a\u0637\u0629 \u0644\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631\u064a\u0629." },
            { CwbMriKeys_ca400cpl.IDS_ENTRYDEF,             "\u062a\u0645 \u0628\u0627\u0644\u0641\u0639\u0644 \u062a\u0639\u0631\u064a\u0641 \u0627\u062f\u062e\u0627\u0644." },
            { CwbMriKeys_ca400cpl.IDS_PWMATCH,              "\u0644\u0627 \u062a\u0648\u062c\u062f \u0645\u0636\u0627\u0647\u0627\u0629 \u0628\u064a\u0646 \u0643\u0644\u0645\u0627\u062a \u0627\u0644\u0633\u0631\u064a\u0629 \u0627\u0644\u062a\u064a \u062a\u0645 \u0627\u062f\u062e\u0627\u0644\u0647\u0627." },
            { CwbMriKeys_ca400cpl.IDS_OTHERTAB,             "\u0622\u062e\u0631" },
            { CwbMriKeys_ca400cpl.IDS_SRVFILE,              "\u0627\u0644\u0646\u0648\u0639" },
            { CwbMriKeys_ca400cpl.IDS_PASSWORDSTAB,         "\u0643\u0644\u0645\u0627\u062a \u0627\u0644\u0633\u0631\u064a\u0629" },
            { CwbMriKeys_ca400cpl.IDS_AS400CONN,            "\u0648\u0635\u0644\u0629 IBM i" },
            { CwbMriKeys_ca400cpl.IDS_DFTUSER,              "\u0645\u0633\u062a\u062e\u062f\u0645 \u0645\u0641\u062a\u0631\u0636" },
            { CwbMriKeys_ca400cpl.IDS_NONE,                 "\u0644\u0627 \u0634\u064a\u0621" },
            { CwbMriKeys_ca400cpl.IDS_LOGTRCTAB,            "\u0627\u0644\u0623\u062f\u0648\u0627\u062a \u0627\u0644\u062a\u0634\u062e\u064a\u0635\u064a\u0629" },
            { CwbMriKeys_ca400cpl.IDS_SELECT_DIR,           "\u062a\u062d\u062f\u064a\u062f \u062f\u0644\u064a\u0644" },
            { CwbMriKeys_ca400cpl.IDS_DEFAULT,              "\u0645\u0641\u062a\u0631\u0636" },
            { CwbMriKeys_ca400cpl.IDS_CP_ERROR_TEXT,        "\u0642\u064a\u0645\u0629 \u0627\u062d\u0644\u0627\u0644 \u062a\u062d\u0648\u064a\u0644 \u0627\u0644\u062d\u0631\u0648\u0641 \u0628\u0647\u0627 \u062e\u0637\u0623.  \u0627\u0644\u0642\u064a\u0645 \u0627\u0644\u0635\u062d\u064a\u062d\u0629\\n\\n-  \u064a\u0645\u0643\u0646 \u0623\u0646 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062f \u0641\u0631\u0627\u063a\\n\\n-  \u064a\u062c\u0628 \u0623\u0646 \u062a\u0643\u0648\u0646 \u0623\u0642\u0644 \u0645\u0646 6 \u062d\u0631\u0648\u0641 \u0631\u0642\u064a\u0645\u0629\\n\\n-  \u0648\u064a\u0645\u0643\u0646 \u0623\u0646 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062f\u0647\u0627 \u0627\u0644\u0649" },
            { CwbMriKeys_ca400cpl.IDS_MSG_NO_FILTER,        "\u0644\u0642\u062f \u0637\u0644\u0628\u062a \u062a\u0646\u0641\u064a\u0630 \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u0646\u0642\u064a\u062d \u0648\u0641\u0642\u0627  \u0644\u0644\u0645\u0643\u0648\u0646 \u0644\u0643\u0646 \u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062f \u0648\u062d\u062f\u0629 \u0627\u0644\u062a\u0646\u0642\u064a\u062d. \u0627\u0633\u062a\u062e\u062f\u0645 \u0627\u062e\u062a\u064a\u0627\u0631 \u062a\u062d\u062f\u064a\u062f \u0648\u062d\u062f\u0629 \u0627\u0644\u062a\u0646\u0642\u064a\u062d \u0644\u062a\u062d\u062f\u064a\u062f \u0648\u062d\u062f\u0629 \u0627\u0644\u062a\u0646\u0642\u064a\u062d \u0642\u0628\u0644 \u0627\u0644\u062e\u0631\u0648\u062c \u0645\u0646 \u0627\u0644\u062d\u0648\u0627\u0631." },
            { CwbMriKeys_ca400cpl.IDS_EVERY_TIME,           "\u0643\u0644 \u0645\u0631\u0629" },
            { CwbMriKeys_ca400cpl.IDS_NEVER,                "\u0623\u0628\u062f\u0627" },
            { CwbMriKeys_ca400cpl.IDS_YES,                  "&\u0646\u0639\u0645" },
            { CwbMriKeys_ca400cpl.IDS_NO,                   "&\u0644\u0627" },
            { CwbMriKeys_ca400cpl.IDS_PERIODICALLY,         "\u062f\u0648\u0631\u064a\u0627" },
            { CwbMriKeys_ca400cpl.IDS_INVALID_DATE,         "\u062a\u0645 \u0627\u062f\u062e\u0627\u0644 \u062a\u0627\u0631\u064a\u062e \u063a\u064a\u0631 \u0635\u062d\u064a\u062d." },
            { CwbMriKeys_ca400cpl.IDS_ERROR_UPD_MRI,        "\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u062a\u0639\u062f\u064a\u0644  \u0648\u062d\u062f\u0629 \u062a\u0634\u063a\u064a\u0644 \u0648\u062d\u062f\u0629 \u0637\u0628\u0627\u0639\u0629 MRI \u0644\u0644\u063a\u0629 \u0627\u0644\u0645\u062d\u062f\u062f\u0629." },
            { CwbMriKeys_ca400cpl.IDS_ENCRYPTION_40_BIT,    "40-bit" },
            { CwbMriKeys_ca400cpl.IDS_ENCRYPTION_56_BIT,    "56-bit" },
            { CwbMriKeys_ca400cpl.IDS_ENCRYPTION_128_BIT,   "128-bit" },
            { CwbMriKeys_ca400cpl.IDS_KEYDB_FILE,           "\u0645\u0644\u0641 \u0642\u0627\u0639\u062f\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629" },
            { CwbMriKeys_ca400cpl.IDS_MSG_NOT_KEYDB,        "\u062a\u0645 \u062a\u062d\u062f\u064a\u062f \u0645\u0644\u0641 \u0644\u0627 \u064a\u0639\u062f \u0645\u0644\u0641  \u0642\u0627\u0639\u062f\u0629 \u0628\u064a\u0627\u0646\u0627\u062a \u0631\u0626\u064a\u0633\u064a\u0629. \u064a\u062c\u0628 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0644\u0642\u0648\u0627\u0639\u062f \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 \u0645\u0644\u0641 \u0644\u0647 \u0627\u0644\u0644\u0627\u062d\u0642\u0629 .KDB" },
            { CwbMriKeys_ca400cpl.IDS_SSLTAB,               "Secure Sockets" },
            { CwbMriKeys_ca400cpl.IDS_MSG_KEYDB_TOO_LONG,   "\u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u0645\u062d\u062f\u062f \u0644\u0645\u0644\u0641 \u0642\u0627\u0639\u062f\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 \u0637\u0648\u064a\u0644 \u0644\u0644\u063a\u0627\u064a\u0629." },
            { CwbMriKeys_ca400cpl.IDS_CMDMODE_NEW,          "\u0627\u0644\u0634\u0627\u0634\u0629 \u0627\u0644\u0645\u0631\u0643\u0632\u064a\u0629 \u0644\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u062c\u062f\u064a\u062f\u0629" },
            { CwbMriKeys_ca400cpl.IDS_CMDMODE_NORMAL,       "\u0639\u0627\u062f\u064a\u0629" },
            { CwbMriKeys_ca400cpl.IDS_CMDMODE_DETACHED,     "\u062a\u0645 \u0627\u0646\u0647\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644" },
            { CwbMriKeys_ca400cpl.IDS_PC5250,               "PC5250" },
            { CwbMriKeys_ca400cpl.IDS_BLANK_PATH,           "\u0627\u0644\u0645\u0633\u0627\u0631 \u0627\u0644\u0645\u062d\u062f\u062f \u062e\u0627\u0644\u064a.  \u0628\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0645\u0633\u0627\u0631 \u0623\u0648 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u062a\u0635\u0641\u062d \u0623\u0648 \u062a\u062d\u062f\u064a\u062f \u0627\u062e\u062a\u064a\u0627\u0631 \u0645\u062e\u062a\u0644\u0641." },

            { CwbMriKeys_ca400cpl.IDS_ADMINTAB,                "\u0646\u0638\u0627\u0645 \u0627\u0644\u0627\u062f\u0627\u0631\u0629" },
            { CwbMriKeys_ca400cpl.IDS_ADD_SYSTEM_AND_USER,     "\u0627\u0636\u0627\u0641\u0629 \u0627\u0644\u0646\u0638\u0627\u0645 \u0648\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645" },
            { CwbMriKeys_ca400cpl.IDS_USERID_SYSTEM_REQUIRED,  "\u064a\u062c\u0628 \u062a\u062d\u062f\u064a\u062f \u0627\u0644\u0646\u0638\u0627\u0645 \u0648\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645." },
            { CwbMriKeys_ca400cpl.IDS_UNABLE_TO_CONTACT_SYSTEM,"\u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0645\u062d\u062f\u062f." },
            { CwbMriKeys_ca400cpl.IDS_CONNECT_WAS_INVALID,     "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0648\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0627\u0644\u0645\u062d\u062f\u062f." },
            { CwbMriKeys_ca400cpl.IDS_NOT_ADMIN_SERVER,        "\u0644\u0627 \u064a\u0639\u062f \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0645\u062d\u062f\u062f \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0646\u0638\u0627\u0645 \u0627\u062f\u0627\u0631\u0629 \u0627\u0644\u0646\u0638\u0627\u0645." },
            { CwbMriKeys_ca400cpl.IDS_USER,                    "\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645" },
            { CwbMriKeys_ca400cpl.IDS_NO_ADMIN_SPECIFIED,      "\u0644\u0627 \u064a\u0648\u062c\u062f \u0646\u0638\u0627\u0645 \u0627\u062f\u0627\u0631\u0629 \u062d\u0627\u0644\u064a" },
            { CwbMriKeys_ca400cpl.IDS_EVERY_CLIENT_SESSION,    "\u0643\u0644 \u062c\u0644\u0633\u0629 client" },
            { CwbMriKeys_ca400cpl.IDS_CANT_REMOVE_ADMIN,       "\u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0632\u0627\u0644\u0629 \u0645\u0644\u0641 \u0645\u0648\u0627\u0635\u0641\u0627\u062a \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u062d\u0627\u0644\u064a." },
            { CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_CHANGED,      "\u062a\u0645 \u062a\u063a\u064a\u064a\u0631 \u0645\u062d\u062f\u062f\u0627\u062a \u0627\u062f\u0627\u0631\u0629 \u0627\u0644\u0646\u0638\u0627\u0645 \u0639\u0644\u0649 \u0627\u0644\u062d\u0627\u0633\u0628 \u0627\u0644\u0634\u062e\u0635\u064a.  \u064a\u062c\u0628 \u0627\u063a\u0644\u0627\u0642 \u0643\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a \u0627\u0644\u0641\u0639\u0627\u0644\u0629 \u0648\u0627\u0639\u0627\u062f\u0629 \u0628\u062f\u0621\u0647\u0627 \u0644\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0645\u062d\u062f\u062f\u0627\u062a \u0627\u0644\u062a\u064a \u062a\u0645 \u062a\u063a\u064a\u064a\u0631\u0647\u0627." },
            { CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_NO_CHANGE,    "\u0644\u0645 \u064a\u062a\u0645 \u0627\u0643\u062a\u0634\u0627\u0641 \u0648\u062c\u0648\u062f \u0623\u064a \u0645\u062d\u062f\u062f\u0627\u062a \u062a\u0645 \u062a\u063a\u064a\u064a\u0631\u0647\u0627." },
            { CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_COMPLETE,     "\u062a\u0645 \u0645\u0633\u062d \u0645\u062d\u062f\u062f\u0627\u062a \u0627\u062f\u0627\u0631\u0629 \u0627\u0644\u0646\u0638\u0627\u0645 \u0639\u0644\u0649  \u0627\u0644\u062d\u0627\u0633\u0628 \u0627\u0644\u0634\u062e\u0635\u064a.  \u064a\u062c\u0628 \u0627\u063a\u0644\u0627\u0642 \u0643\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642\u0627\u062a \u0627\u0644\u062d\u0627\u0644\u064a\u0629 \u0648\u0627\u0639\u0627\u062f\u0629 \u0628\u062f\u0621 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0645\u062d\u062f\u062f\u0627\u062a \u0627\u0644\u062a\u064a \u062a\u0645 \u062a\u063a\u064a\u064a\u0631\u0647\u0627." },
            { CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_SYSTEM,  "\u0644\u0627 \u064a\u0639\u062f \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0645\u062d\u062f\u062f \u0639\u0628\u0627\u0631\u0629 \u0639\u0646 \u0646\u0638\u0627\u0645 \u0627\u062f\u0627\u0631\u0629 \u0627\u0644\u0646\u0638\u0627\u0645." },
            { CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_USER,    "\u0644\u0627 \u064a\u062a\u0645 \u0627\u062f\u0627\u0631\u0629 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0628\u0648\u0627\u0633\u0637\u0629 \u0627\u0644\u0646\u0638\u0627\u0645." },
            { CwbMriKeys_ca400cpl.IDS_USER_PROFILE_DOES_NOT_EXIST,"\u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f \u0639\u0644\u0649 \u0627\u0644\u0646\u0638\u0627\u0645." },
            { CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_PROMPT, "\u0637\u0644\u0628 \u0627\u0644\u0646\u0642\u0644" },
            { CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_AUTO,   "\u0646\u0642\u0644 \u0622\u0644\u064a" },
            { CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_DONOT,  "\u0644\u0627 \u062a\u0642\u0645 \u0628\u062a\u0646\u0641\u064a\u0630 \u0627\u0644\u0646\u0642\u0644" },
            { CwbMriKeys_ca400cpl.IDS_FIPS_CHG_REQ_REBOOT,     "\u062a\u0645 \u062a\u063a\u064a\u064a\u0631 \u0645\u062d\u062f\u062f\u0627\u062a FIPS Compliance.  \u064a\u0639\u062f \u0636\u0631\u0648\u0631\u064a\u0627 \u0627\u063a\u0644\u0627\u0642 Windows \u0642\u0645 \u0627\u0639\u0627\u062f\u0629 \u0628\u062f\u0621\u0647 \u0644\u0643\u064a \u062a\u0635\u0628\u062d \u0627\u0644\u062a\u063a\u064a\u064a\u0631\u0627\u062a \u0641\u0639\u0627\u0644\u0629." },
    };
}
