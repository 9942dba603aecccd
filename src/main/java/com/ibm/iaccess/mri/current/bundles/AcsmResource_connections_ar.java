package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ar;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

@Copyright_ar("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_connections_ar extends ListResourceBundle
{
	/**
	 * Each row is a {key, value} pair. Row order has no effect on lookup because
	 * ListResourceBundle copies the rows into a hash map. Each key must be a String at runtime,
	 * and no key or value may be null, or the first lookup fails with ClassCastException or
	 * NullPointerException. If a key appears twice, the later row wins. Values split into several
	 * literals joined with + fold into one compile-time constant, so the split only affects
	 * layout. The KEY_IP_ADDRESS_INVALID and KEY_TRY_NEW_SYSTEM values use java.util.Formatter
	 * syntax: String.format puts its first argument where %1$s stands, and unformatted text shows
	 * %1$s literally.
	 */
	private final Object[][] m_contents = {
        {AcsMriKeys_connections.KEY_ADD_SYSTEM,
        	"\u0627\u0636\u0627\u0641\u0629 \u0646\u0638\u0627\u0645 \u062c\u062f\u064a\u062f" },  //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_ADD_TOOLTIP,
        	"\u0627\u0636\u0627\u0641\u0629 \u062a\u0639\u0631\u064a\u0641 \u0646\u0638\u0627\u0645 \u062c\u062f\u064a\u062f"},  //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM,
        	"\u0647\u0644 \u0623\u0646\u062a \u0645\u062a\u0623\u0643\u062f \u0645\u0646 \u0623\u0646\u0643 \u062a\u0631\u064a\u062f \u062d\u0630\u0641 \u0648\u0635\u0644\u0627\u062a \u0627\u0644\u0646\u0638\u0627\u0645 \u0647\u0630\u0647\u061f" },  //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION,
    		"\u0644\u0643\u064a \u064a\u062a\u0645 \u0627\u0644\u062a\u0635\u062f\u064a\u0642 \u0639\u0644\u0649 \u0634\u0647\u0627\u062f\u0629 \u0648\u062d\u062f\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 " +   //$NON-NLS-1$
    		"\u0627\u0644\u062a\u064a \u062a\u0645 \u062a\u0633\u062c\u064a\u0644\u0647\u0627 \u0623\u0648 \u062a\u0643\u0648\u064a\u0646\u0647\u0627 \u0628\u0648\u0633\u0637\u0629 \u0635\u0644\u0627\u062d\u064a\u0627\u062a \u0634\u0647\u0627\u062f\u0629 IBM i\u060c " +   //$NON-NLS-1$
    		"\u064a\u062c\u0628 \u062a\u062d\u0645\u064a\u0644 \u0635\u0644\u0627\u062d\u064a\u0627\u062a \u0634\u0647\u0627\u062f\u0629 IBM i \u0639\u0644\u0649 \u0627\u0644\u062d\u0627\u0633\u0628 " + //$NON-NLS-1$
    		"\u0627\u0644\u0634\u062e\u0635\u064a."}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP,
        	"\u0642\u0645 \u0628\u062a\u062d\u0645\u064a\u0644 \u0635\u0644\u0627\u062d\u064a\u0627\u062a \u0627\u0644\u0634\u0647\u0627\u062f\u0629 \u0645\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 " +  //$NON-NLS-1$
        	"\u0627\u0644\u0645\u062d\u062f\u062f \u0644\u0644\u0645\u062e\u0632\u0646 \u0627\u0644\u0645\u0648\u062b\u0642 \u0627\u0644\u0645\u062d\u0644\u064a" + //$NON-NLS-1$
        	" \u0623\u0648 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0627\u0644\u062d\u0627\u0644\u064a"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY,
        	"\u0635\u0644\u0627\u062d\u064a\u0627\u062a \u0627\u0644\u0634\u0647\u0627\u062f\u0629"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_CONNECTION, 
        	"\u0627\u0644\u0627\u062a\u0635\u0627\u0644"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_COPY_SYSTEM,
        	"\u0646\u0633\u062e \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0645\u062d\u062f\u062f " }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_COPY_TOOLTIP,
        	"\u0646\u0633\u062e \u062a\u0648\u0635\u064a\u0641 \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0645\u062d\u062f\u062f " }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_DEFAULT_USER,
        	"\u0627\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 \u0627\u0644\u0645\u0641\u062a\u0631\u0636:"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_DELETE, 
        	"\u062d\u0630\u0641" }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_DELETE_SYSTEMS,
        	"\u062d\u0630\u0641 \u0627\u0644\u0623\u0646\u0638\u0645\u0629 \u0627\u0644\u0645\u062d\u062f\u062f\u0629" },  //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_DELETE_TOOLTIP,
        	"\u062d\u0630\u0641 \u062a\u0648\u0635\u064a\u0641 \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0645\u062d\u062f\u062f" }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_DESCRIPTION, 
        	"\u0627\u0644\u0648\u0635\u0641" }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_DESCRIPTION_COLON, 
        	"\u0627\u0644\u0648\u0635\u0641:" }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP, 
        	"\u0623\u062f\u062e\u0644 \u0648\u0635\u0641 " +
        	"\u0644\u0647\u0630\u0627 \u0627\u0644\u0646\u0638\u0627\u0645" }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_DISCOVER, 
        	"\u0627\u064a\u062c\u0627\u062f \u0634\u0627\u0634\u0629 " +
        	"\u0627\u0644\u062a\u062d\u0643\u0645 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629..." }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP,
        	"\u0628\u062d\u062b \u0634\u0628\u0643\u0629 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 " +
        	"\u0627\u0644\u0645\u062d\u0644\u064a\u0629 " +
        	"\u0644\u0627\u064a\u062c\u0627\u062f " +
        	"\u062a\u0648\u0635\u064a\u0641 " +
        	"\u0634\u0627\u0634\u0629 \u0627\u0644\u062a\u062d\u0643\u0645 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629" }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_EDIT_SYSTEM, 
        	"\u062a\u062d\u0631\u064a\u0631 \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0645\u062d\u062f\u062f" }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_EDIT_TOOLTIP,
        	"\u062a\u062d\u0631\u064a\u0631 \u062a\u0648\u0635\u064a\u0641 \u0627\u0644\u0646\u0638\u0627\u0645 " +
        	"\u0627\u0644\u0645\u062d\u062f\u062f" }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_FORMAT,
        	"\u0627\u0644\u0646\u0633\u0642:" }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_GENERAL, 
        	"\u0639\u0627\u0645" }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_HMI_1_TOOLTIP,
        	"\u0623\u062f\u062d\u0644 \u0627\u0633\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0627\u0644\u0623\u0633\u0627\u0633\u064a " +
            "\u0623\u0648 \u0639\u0646\u0648\u0627\u0646 IP " +
            "\u0644\u0648\u0627\u062c\u0647\u0629 \u062a\u0639\u0627\u0645\u0644 " +
            "\u0627\u062f\u0627\u0631\u0629 " +
            "\u0627\u0644\u062c\u0647\u0627\u0632."}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_HMI_2_TOOLTIP,
        	"\u0623\u062f\u062d\u0644 \u0627\u0633\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 " +
            "\u0627\u0644\u062b\u0627\u0646\u0648\u064a " +
            "\u0623\u0648 \u0639\u0646\u0648\u0627\u0646 " +
            "IP " +
            "\u0644\u0648\u0627\u062c\u0647\u0629 \u062a\u0639\u0627\u0645\u0644 " +
            "\u0627\u062f\u0627\u0631\u0629 " +
            "\u0627\u0644\u062c\u0647\u0627\u0632."}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_HMI_HELP,
        	"<html><b>\u0648\u0627\u062c\u0647\u0629 " +
            "\u0627\u0644\u062a\u0639\u0627\u0645\u0644" +
            " \u0644\u0627\u062f\u0627\u0631\u0629 " +
            "\u0627\u0644\u062c\u0647\u0627\u0632</b> " +
            "\u0644\u0628\u062f\u0621 " +
            "\u0628\u0631\u0646\u0627\u0645\u062c " +
            "\u0627\u0633\u062a\u0639\u0631\u0627\u0636 " +
            "\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a " +
            "\u0627\u0644\u0645\u0641\u062a\u0631\u0636 " +
            "\u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645" +
            " \u0628\u0631\u0648\u062a\u0648\u0643\u0648\u0644 " +
            "https " +
            "\u0644\u0639\u0631\u0636 " +
            "\u0648\u0627\u062c\u0647\u0629 " +
            "\u062a\u0639\u0627\u0645\u0644 " +
            "\u0627\u062f\u0627\u0631\u0629 " +
            "\u0627\u0644\u062c\u0647\u0627\u0632 " +
            "\u0644\u0644\u0646\u0638\u0627\u0645 " +
            "\u0627\u0644\u0645\u062d\u062f\u062f.  " +
            "\u0648\u0645\u0627 \u064a\u0644\u064a" +
            " \u0623\u0645\u062b\u0644\u0629 " +
            "\u0644\u0648\u0627\u062c\u0647\u0627\u062a " +
            "\u062a\u0639\u0627\u0645\u0644 " +
            "\u0627\u062f\u0627\u0631\u0629 " +
            "\u0627\u0644\u062c\u0647\u0627\u0632:<ul><li>" +
            "\u0648\u0627\u062c\u0647\u0629 " +
            "\u0627\u0644\u062a\u0639\u0627\u0645\u0644 " +
            "Advanced System Management Interface" +
			" \u200f(ASMI)\u200f</li><li>" +			
            "\u0648\u0627\u062c\u0647\u0629 " +
            "\u0627\u0644\u062a\u0639\u0627\u0645\u0644 " +
            "Integrated Virtualization Manager" +
			" \u200f(IVM)\u200f</li><li>" +
            "\u0648\u0627\u062c\u0647\u0629 " +
            "\u0627\u0644\u062a\u0639\u0627\u0645\u0644 " +
            "Hardware Management Console" +
			" \u200f(HMC)\u200f</li></ul>" +
			"\u0648\u0647\u0630\u0647 " +
            "\u0627\u0644\u0645\u0647\u0645\u0629 " +
            "\u062a\u062a\u0637\u0644\u0628" +
            " \u0623\u0646 \u064a\u062a\u0645 " +
            "\u062a\u0648\u0635\u064a\u0641 " +
            "\u0627\u0644\u0646\u0638\u0627\u0645 " +
            "\u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645 " +
            "<b>\u0648\u0627\u062c\u0647\u0629 " +
            "\u062a\u0639\u0627\u0645\u0644 " +
            "\u0627\u062c\u0627\u0631\u0629 " +
            "\u0627\u0644\u062c\u0647\u0627\u0632</b> " +
            "\u0627\u0644\u0645\u062d\u062f\u062f\u0629." +
            "<p>\u0644\u0627\u0636\u0627\u0641\u0629 " +
            "\u0623\u0648 \u062a\u063a\u064a\u064a\u0631" +
            " \u062a\u0648\u0635\u064a\u0641 " +
            "\u0627\u0644\u0646\u0638\u0627\u0645\u060c" +
            " \u062d\u062f\u062f <b>" +
            "\u062a\u0648\u0635\u064a\u0641 " +
            "\u0627\u0644\u0646\u0638\u0627\u0645" +
            "</b> \u0645\u0646 \u0645\u0647\u0627\u0645" +
            " <b>\u0627\u0644\u0627\u062f\u0627\u0631\u0629" +
            "</b>.  \u0648\u064a\u062a\u0645 " +
            "\u062a\u062d\u062f\u064a\u062f <b>" +
            "\u0648\u0627\u062c\u0647\u0629 " +
            "\u062a\u0639\u0627\u0645\u0644 " +
            "\u0627\u062f\u0627\u0631\u0629 " +
            "\u0627\u0644\u062c\u0647\u0627\u0632" +
            "</b> \u0628\u0639\u0644\u0627\u0645\u0629 " +
            "\u0627\u0644\u062a\u0628\u0648\u064a\u0628 " +
            "<b>\u0634\u0627\u0634\u0629 " +
            "\u0627\u0644\u062a\u062d\u0643\u0645 " +
            "\u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629" +
            "</b>.</html>"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS,
        	"\u0627\u0633\u0645 \u0627\u0644\u0646\u0638\u0627\u0645" +
        	" \u0627\u0644\u0631\u0626\u064a\u0633\u064a " +
        	"/ \u0639\u0646\u0648\u0627\u0646 " +
        	"IP:"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_IP_ADDRESS,
        	"\u0639\u0646\u0648\u0627\u0646 " +
        	"IP"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_IP_ADDRESS_COLON,
        	"\u0639\u0646\u0648\u0627\u0646 " +
        	"IP:"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID,  //$NON-NLS-1$
        	"\u0644\u0627 \u064a\u0639\u062f" +
        	" %1$s" +
        	" \u0627\u062f\u062e\u0627\u0644" +
        	" \u0635\u062d\u064a\u062d." +
        	" \u0628\u0631\u062c\u0627\u0621" +
        	" \u062a\u062d\u062f\u064a\u062f" +
        	" \u0642\u064a\u0645\u0629 \u0628\u0627\u0644\u0646\u0633\u0642 " +
        	"IPv4 \u0623\u0648" +
        	" IPv6."},
        {AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE, //$NON-NLS-1$
        	"\u0646\u0633\u0642" +
     		" \u0639\u0646\u0648\u0627\u0646 " +
     		"IP " +
     		"\u063a\u064a\u0631" +
     		" \u0635\u062d\u064a\u062d"},
        {AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT, //$NON-NLS-1$
        	"IPv4: X.X.X.X" +
        	" \u062d\u064a\u062b " + 
        	" X \u0647\u064a " +
        	"\u0642\u064a\u0645\u0629 " +
        	"\u0639\u0634\u0631\u064a" +
        	"\u0629" +
            " (0 \u0627\u0644\u0649" +
            " 255)"},
        {AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT, //$NON-NLS-1$
        	"IPv6: X:X:X:X:X:X:X:X " +
        	"\u062d\u064a\u062b" +
        	" X" +
        	" \u0647\u064a" +
        	" \u0642\u064a" +
        	"\u0645" +
        	"\u0629 " +
        	"\u0633\u062f\u0627\u0633\u064a" +
        	" \u0639\u0634\u0631\u064a\u0629" +
        	" (0 " +
        	"\u0627\u0644\u0649" +
        	" ffff)"},
        {AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP,
        	"\u0627\u0644\u0628\u062d\u062b" +
        	" \u0639\u0646 " +
        	"\u0639\u0646\u0648\u0627\u0646 " +
        	"IP " +
        	"\u0628\u0635\u0648\u0631\u0629" +
        	" \u0645" +
        	"\u062a\u0643\u0631\u0631\u0629:"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP,
        	"\u0623\u062f\u062e\u0644" +
        	" \u0627\u0633\u0645" +
        	" \u0623\u0648" +
        	" \u0639\u0646\u0648\u0627\u0646" +
        	" IP" +
        	" \u0627\u0644\u0649" +
        	"  HMC" +
        	" \u0627\u0644\u062a\u064a" +
        	" \u064a\u062a\u0645" +
        	" \u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0647\u0627" +
        	" \u0644\u0627\u062f\u0627\u0631\u0629 " +
        	"\u0647\u0630\u0627" +
        	" \u0627\u0644\u0646\u0638\u0627\u0645"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_MANAGE_SYSTEMS,
        	"\u062a\u0648\u0635\u064a\u0641 \u0627\u0644\u0646\u0638\u0627\u0645"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP,
        	"<html><b>\u062a\u0648\u0635\u064a\u0641 " +
        	"\u0627\u0644\u0646\u0638\u0627\u0645" +
        	"</b> \u064a\u0642\u062f\u0645 " +
        	"\u0648\u0627\u062c\u0647\u0629 " +
        	"\u062a\u0639\u0627\u0645\u0644" +
        	" \u0644\u062a\u0643\u0648\u064a\u0646" +
        	" \u0648\u0627\u062f\u0627\u0631\u0629" +
        	" \u062a\u0648\u0635\u064a\u0641 " +
        	"\u0627\u0644\u0646\u0638\u0627\u0645 " +
        	"\u0648\u0630\u0644\u0643 \u0644" +
        	"\u0623\u0646\u0638\u0645\u0629 " +
        	"IBM i " +
        	"\u0627\u0644\u062e\u0627\u0635\u0629" +
        	" \u0628\u0643.  \u062a\u0633\u062a\u062e\u062f\u0645 " +
        	"\u0647\u0630\u0647" +
        	" \u0627\u0644\u0645\u0647\u0645\u0629 " +
        	"\u0644\u062a\u0643\u0648\u064a\u0646" +
        	" \u062a\u0648\u0635\u064a\u0641 " +
        	"\u0627\u0644\u0646\u0638\u0627\u0645" +
        	" \u0644\u0643\u0644 \u0645\u0646 " +
        	"\u0623\u0646\u0638\u0645\u0629  " +
        	"IBM i " +
        	"\u0627\u0644\u062a\u064a" +
        	" \u062a\u062e\u0637\u0637" +
        	" \u0644\u0627\u0633\u062a\u062e\u062f\u0627\u0645\u0647\u0627" +
        	" \u0623\u0648 \u0627\u062f\u0627\u0631\u062a\u0647" +
        	"\u0627.  <b>\u062a\u0648\u0635\u064a\u0641 " +
        	"\u0627\u0644\u0646\u0638\u0627\u0645" +
        	"</b> \u064a\u062f\u0639\u0645:<ul>" +
        	"<li>\u062a\u0643\u0648\u064a" +
        	"\u0646 \u062a\u0648\u0635\u064a\u0641" +
        	" \u062c\u062f\u064a\u062f \u0644" +
        	"\u0644\u0646\u0638\u0627\u0645</li>" +
        	"<li>\u062a\u063a\u064a\u064a\u0631 " +
        	"\u0627\u0644\u062a\u0641\u0636\u064a" +
        	"\u0644\u0627\u062a (\u0645\u062b\u0644 " +
        	"SSL " +
        	"\u0623\u0648 \u0627\u0644\u0645\u0637\u0627" +
        	"\u0644\u0628\u0629 \u0628\u0643\u0644\u0645" +
        	"\u0629 \u0627\u0644\u0633\u0631\u064a\u0629)" +
        	" \u0644\u0644\u062e\u0631\u0648\u062c " +
        	"\u0645\u0646 \u062a\u0648\u0635\u064a\u0641 " +
        	"\u0627\u0644\u0646\u0638\u0627\u0645</li>" +
        	"<li>\u0627\u0636\u0627\u0641\u0629 " +
        	"\u062a\u0648\u0635\u064a\u0641 \u0634\u0627\u0634" +
        	"\u0629 \u0627\u0644\u062a\u062d\u0643\u0645 \u0627" +
        	"\u0644\u0631\u0626\u064a\u0633\u064a\u0629 " +
        	"\u0644\u0623\u062d\u062f \u062a\u0648\u0635\u064a\u0641" +
        	"\u0627\u062a \u0627\u0644\u0646\u0638\u0627\u0645 " +
        	"\u0627\u0644\u0645\u0648\u062c\u0648\u062f\u0629 \u0623" +
        	"\u0648 \u0627\u064a\u062c\u0627\u062f " +
        	"\u0634\u0627\u0634\u0629 \u0627\u0644\u062a" +
        	"\u062d\u0643\u0645 " +
        	"\u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629 " +
        	"\u0644\u0646\u0638\u0627\u0645 " +
        	"\u062c\u062f\u064a\u062f</li></ul>" +
        	"\u0627\u0633\u062a\u062e\u062f\u0627\u0645 " +
        	"\u0647\u0630\u0647" +
        	" \u0627\u0644\u0645\u0647\u0645\u0629" +
        	" \u0644\u062a\u0643\u0648\u064a\u0646" +
        	" \u062a\u0648\u0635\u064a\u0641 " +
        	"\u0627\u0644\u0646\u0638\u0627\u0645" +
        	" \u0642\u0628\u0644 \u0627\u0633" +
        	"\u062a\u062e\u062f\u0645 \u0646\u0641" +
        	"\u0633 \u0627\u0644\u0645\u0647\u0627" +
        	"\u0645 \u0627\u0644\u0623\u062e\u0631" +
        	"\u0649.</html>"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_NAME_REQUIRED,
        	"\u064a\u062c\u0628 \u062a\u062d\u062f\u064a\u062f " +
        	"\u0627\u0633\u0645 \u0627\u0644\u0646\u0638\u0627\u0645" +
        	" \u0623\u0648 \u0627\u0633\u0645 \u0627\u0644\u0646\u0638\u0627\u0645" +
        	" \u0627\u0644\u0631\u0626\u064a\u0633\u064a" +
        	" \u0644\u0644\u062e\u062f\u0645\u0629."}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_NEW,
        	"\u062c\u062f\u064a\u062f"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_NEW_TOOLTIP,
        	"\u062a\u0643\u0648\u064a\u0646 " +
        	"\u062a\u0648\u0635\u064a\u0641 " +
        	"\u0627\u0644\u0646\u0638\u0627\u0645 " +
        	"\u0627\u0644\u062c\u062f\u064a\u062f"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_NO_SYS_SELECTED,
        	"\u064a\u062c\u0628 \u0623\u0646 " +
        	"\u062a\u0642\u0648\u0645 " +
        	"\u0623\u0648\u0644\u0627 " +
        	"\u0628\u062a\u062d\u062f\u064a\u062f " +
        	"\u0646\u0638\u0627\u0645 \u0645\u0646" +
        	" \u0627\u0644\u0643\u0634\u0641 " +
        	"\u0644\u0643\u064a \u064a\u062a\u0645" +
        	" \u062d\u0630\u0641\u0647."}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_ONE_MONTH,
        	"\u0634\u0647\u0631 " +
        	"\u0648\u0627\u062d\u062f"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_OPERATING_SYSTEM,
        	"\u0646\u0633\u062e\u0629" +
        	" i5/OS:"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_PASSWORD_PROMPT, 
        	"\u0627\u0644\u0645\u0637\u0627\u0644\u0628\u0629 " +
        	"\u0628\u0643\u0644\u0645\u0629 " +
        	"\u0627\u0644\u0633\u0631\u064a\u0629"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST,
        	"\u062a\u0648\u062c\u062f" +
        	" \u062a\u063a\u064a\u064a\u0631\u0627\u062a " +
        	"\u062a\u0648\u0635\u064a\u0641" +
        	" \u0645\u0639\u0644\u0642\u0629" +
        	" \u0644\u0645 \u0628\u062a\u0645 " +
        	"\u062d\u0641\u0638\u0647\u0627." +
        	" \u0647\u0644 \u062a\u0631\u064a\u062f " +
        	"\u062d\u0641\u0638 \u0647\u0630\u0647 " +
        	"\u0627\u0644\u062a\u063a\u064a\u064a" +
        	"\u0631\u0627\u062a\u061f"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_PERFORMANCE,
        	"\u062a\u0646\u0641\u064a\u0630"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_PROMPT_ALWAYS,
        	"\u0627\u0644\u0645\u0637\u0627\u0644\u0628\u0629 " +
        	"\u0628\u0627\u0633\u0645 \u0627\u0644\u0645\u0633" +
        	"\u062a\u062e\u062f\u0645 " +
        	"\u0648\u0643\u0644\u0645\u0629 " +
        	"\u0627\u0644\u0633\u0631\u064a\u0629 " +
        	"\u0643\u0644 \u0645\u0631\u0629"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_PROMPT_NONE,
        	"\u0627\u0633\u062a\u062e\u062f\u0627\u0645" +
        	" \u062a\u0648\u062b\u064a\u0642 kerberos" +
        	"\u061b" +
        	" \u0648" +
        	"\u0639\u062f\u0645" +
        	" \u0627\u0644\u0645\u0637\u0627\u0644" +
        	"\u0628\u0629"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_PROMPT_ONCE,
        	"\u0627\u0633\u062a\u062e\u062f\u0627\u0645" +
        	" \u0627\u0633\u0645" +
        	" \u0627\u0644\u0645\u0633\u062a" +
        	"\u062e" +
        	"\u062f" +
        	"\u0645" +
        	" \u0627" +
        	"\u0644" +
        	"\u0645" +
        	"\u0641\u062a" +
        	"\u0631\u0636" +
        	" \u0644" +
        	"\u0644\u0645\u0637\u0627" +
        	"\u0644\u0628\u0629" +
        	" \u0645\u0631\u0629" +
        	" \u0648\u0627\u062d\u062f" +
        	"\u0629" +
        	" \u0648\u0639\u062f\u0645" +
        	" \u0627\u0644\u0645\u0637\u0627" +
        	"\u0644\u0628\u0629 \u0645\u0631\u0629" +
        	" \u0623\u062e\u0631\u0649"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_PROMPT_SESSION,
        	"\u0627\u0633\u062a\u062e\u062f\u0627" +
        	"\u0645" +			    
            " \u0627\u0633\u0645" +
            " \u0627" +
            "\u0644\u0645\u0633\u062a" +
        	"\u062e" +
        	"\u062f" +
        	"\u0645" +
            " \u0627\u0644\u0645\u0641" +
            "\u062a" +
            "\u0631\u0636 \u0644" +
            "\u0644\u0645\u0637\u0627" +
            "\u0644\u0628\u0629" +
            " \u0645\u0631\u0629" +
            " \u0648\u0627\u062d\u062f" +
            "\u0629" +
            " \u0644\u0643\u0644" +
            " \u0646\u0638\u0627" +
            "\u0645"},//$NON-NLS-1$
		{AcsMriKeys_connections.KEY_PROMPT_SHARED,
        	"\u0627\u0633\u062a\u062e" +
        	"\u062f" +
        	"\u0627\u0645" +
        	" \u0628\u064a" +
        	"\u0627\u0646" +
        	"\u0627\u062a" +
        	" \u0627\u0644" +
        	"\u0627\u0639" +
        	"\u062a\u0645" +
        	"\u0627\u062f" +
        	" \u0627\u0644" +
        	"\u0645\u0634" +
        	"\u062a\u0631" +
        	"\u0643\u0629"},//$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SAVE,
        	"\u062d\u0641\u0638"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SAVE_SLASH_COPY,
        	"\u062d\u0641\u0638/\u0646\u0633\u062e "}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP,
			"\u064a\u062a\u0645 \u062d\u0641\u0638 " +
        	"\u0627\u0644\u0646\u0638\u0627\u0645" +
        	" \u0627\u0644\u062c\u062f\u064a\u062f" +
        	" \u0628\u062f\u0648\u0646 \u0627\u063a" +
        	"\u0644\u0627\u0642" +
        	" \u0645\u0631\u0628\u0639" +
        	" \u0627\u0644\u062d\u0648\u0627\u0631" +
        	" \u0648\u0627\u0644\u062d\u0641" +
        	"\u0627\u0638" +
        	" \u0639\u0644\u0649" +
        	" \u0643\u0644 \u0627\u0644\u0645" +
        	"\u062c\u0627\u0644\u0627\u062a" +
        	" \u0644\u0627\u062f\u062e\u0627\u0644" +
        	" \u0627\u0644\u0646\u0638\u0627\u0645" +
        	" \u0627\u0644\u062a\u0627\u0644\u064a" +
        	" " },//$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SAVE_SLASH_NEW,
        	"\u062d\u0641\u0638/\u062c\u062f\u064a\u062f"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP,
			"\u0644\u062d\u0641\u0638" +
        	" \u0627\u0644\u0646\u0638\u0627\u0645" +
        	" \u0627\u0644\u062c\u062f\u064a\u062f" +
        	" \u0628\u062f\u0648\u0646 \u0627\u063a" +
        	"\u0644\u0627\u0642" +
        	" \u0645\u0631\u0628\u0639" +
        	" \u0627\u0644\u062d\u0648\u0627\u0631" +
        	" \u062b\u0645" +
        	" \u0627\u062e\u0644\u0627\u0621" +
        	" \u0643\u0644" +
        	" \u0627\u0644\u0645\u062c\u0627" +
        	"\u0644\u0627\u062a" +
        	" \u0627\u0644\u062e\u0627\u0635\u0629" +
        	" \u0628\u0627\u062f\u062e\u0627\u0644" +
        	" \u0627\u0644\u0646\u0638\u0627\u0645" +
        	" \u0627\u0644\u062a\u0627\u0644\u064a" },//$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SAVE_TOOLTIP,
        	"\u062d\u0641\u0638" +
             " \u0627\u0644\u062a\u063a\u064a\u064a" +
             "\u0631\u0627\u062a " +
             "\u0644\u0647\u0630\u0627" +
             " \u0627\u0644\u0646\u0638\u0627\u0645"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER,
        	"Secure Sockets Layer (SSL)\u200e"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SECURITY,
        	"\u064a\u062a\u064a\u062d " +
        	"\u0627\u0644\u062f\u0639\u0645" +
        	" \u0644\u0627\u062f\u0627\u0631\u0629" +
        	" \u0648\u062a\u0648\u0635\u064a\u0641" +
        	" \u0645\u0633\u062a\u0648\u0649" +
        	" \u0633\u0631\u064a\u0629 iSeries" +
        	" \u0648\u062a\u0648\u062b\u064a\u0642" +
        	" \u0634\u0628\u0643\u0629" +
        	" \u0627\u0644\u0627\u062a\u0635\u0627\u0644\u0627\u062a."}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SERIAL_NUMBER,
        	"\u0631\u0642" +
        	"\u0645 \u0627" +
        	"\u0644\u062a\u0633\u0644\u0633\u0644:"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SERVICE_NAME_COLON,
        	"\u0627\u0633\u0645" +
        	" \u0627\u0644\u0646\u0638\u0627" +
        	"\u0645" +
        	" \u0627\u0644\u0631\u0626\u064a" +
        	"\u0633\u064a" +
        	" \u0627\u0644\u062e\u0627\u0635" +
        	" \u0628\u0627\u0644\u062e\u062f\u0645" +
        	"\u0629:"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP,     
        	"\u0623\u062f\u062e\u0644" +
        	" \u0627\u0644\u0627\u0633\u0645" +
        	" \u0623\u0648" +
        	" \u0639\u0646\u0648\u0627\u0646" +
        	" IP" +
        	" \u0644\u0648\u0627\u062c\u0647\u0629" +
        	" \u062a\u0639\u0627\u0645\u0644" +
        	" \u0627\u0644\u062e\u062f\u0645\u0629" +
        	" \u0644\u0647\u0630\u0627 \u0627\u0644" +
        	"\u0646\u0638\u0627\u0645"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER,
        	"\u0627\u0633\u0645" +
        	" \u0627\u0644\u0646\u0638\u0627" +
        	"\u0645" +
        	" \u0627\u0644\u0631\u0626\u064a" +
        	"\u0633\u064a" +
        	" \u0644\u0644\u062e\u062f\u0645" +
        	"\u0629"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SIGNON_TIMEOUT,
        	"\u0648\u0642\u062a" +
        	" \u0627\u0644\u0627\u0646\u062a" +
        	"\u0647\u0627\u0621" +
        	" \u0644\u0628\u062f\u0621" +
        	" \u0627\u0644\u0627\u062a\u0635\u0627" +
        	"\u0644"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SYSTEM_CONSOLE, "IBM i System 5250 Console"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SYSTEM_EXISTS, 
        	"\u0627\u0644\u0646\u0638\u0627" +
        	"\u0645 " +
        	"\u0645\u0648" +
        	"\u062c\u0648\u062f" +
        	" \u0628\u0627\u0644\u0641\u0639\u0644"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SYSTEM_NAME,
        	"\u0627\u0633\u0645 \u0627\u0644\u0646\u0638\u0627\u0645"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON, 
        	"\u0627\u0633\u0645 \u0627\u0644\u0646\u0638\u0627" +
        	"\u0645:"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME,  //$NON-NLS-1$
        	"\u0644\u0627 " +
        	"\u064a\u0645\u0643\u0646" +
        	" \u0623\u0646 \u064a\u0643\u0648" +
        	"\u0646 " +
        	"\u0627\u0633\u0645 " +
        	"\u0627\u0644\u0646\u0638\u0627" +
        	"\u0645 " +
        	"(\u0639\u0644" +
        	"\u0627\u0645" +
        	"\u0629 " +
        	"\u0627\u0644\u062a" +
        	"\u0628\u0648" +
        	"\u064a\u0628" +
        	" \u0639\u0627" +
        	"\u0645) \u0628\u0646\u0641\u0633 \u0642\u064a" +
        	"\u0645\u0629 \u0627\u0633" +
        	"\u0645 " +
        	"\u0634\u0627" +
        	"\u0634\u0629" +
        	" " +
        	"\u0627\u0644" +
        	"\u062a\u062d" +
        	"\u0643\u0645" +
        	" " +
        	"\u0627\u0644" +
        	"\u0631\u0626" +
        	"\u064a\u0633" +
        	"\u064a\u0629" +
        	" \u0627\u0644" +
        	"\u0649 " +
        	" IBM i " +
        	"System 525" +
        	"0 Console " +
        	"(\u0639\u0644" +
        	"\u0627\u0645" +
        	"\u0629 " +
        	"\u0627\u0644" +
        	"\u062a\u0628\u0648" +
        	"\u064a\u0628 " +
        	"\u0634\u0627\u0634" +
        	"\u0629 " +
        	"\u0627\u0644\u062a" +
        	"\u062d\u0643\u0645" +
        	" \u0627\u0644" +
        	"\u0631\u0626\u064a" +
        	"\u0633\u064a\u0629" +
        	")"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP,
        	"\u0623\u062f\u062e\u0644" +
        	" \u0627\u0633\u0645 " +
        	"\u0627\u0644\u0646\u0638\u0627\u0645" +
        	" \u0627\u0644\u0631\u0626" +
        	"\u064a\u0633\u064a\u060c " +
        	"\u0623\u0648 " +
        	"\u0639\u0646\u0648\u0627\u0646" +
        	" IP\u060c " +
        	"\u0623\u0648" +
        	" \u0627\u0633" +
        	"\u0645 \u0645\u062a" +
        	"\u0641\u0631\u062f " +
        	"\u0644" +
        	"\u0647\u0630\u0627" +
        	" \u0627\u0644\u0646" +
        	"\u0638\u0627\u0645"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_SYSTEM_IP,
        	"\u0639\u0646\u0648\u0627\u0646 " +
        	"IP"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM, //$NON-NLS-1$
        	"\u0627" +
        	"\u0644\u0646" +
        	"\u0638\u0627" +
        	"\u0645" +
        	" %1$s" +
        	" \u0645\u0648" +
        	"\u062c\u0648" +
        	"\u062f " +
        	"\u0628\u0627" +
        	"\u0644\u0641" +
        	"\u0639\u0644" +
        	". \u0623" +
        	"\u062f\u062e" +
        	"\u0644" +
        	" \u0627\u0633" +
        	"\u0645 \u0645" +
        	"\u062e\u062a" +
        	"\u0644\u0641 " +
        	"\u0644\u0627\u0636" +
        	"\u0627\u0641\u0629 \u0646\u0638\u0627\u0645 " +
        	"\u062c\u062f\u064a\u062f."}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_TYPE_MODEL, 
        	"\u0646\u0648\u0639 - " +
        	"\u0645\u0648\u062f" +
        	"\u064a\u0644:"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_USE_SSL_CONNECTION, 
        	"\u0627\u0633\u062a\u062e\u062f\u0627\u0645" +
        	" " +
        	"\u0648\u0635\u0644" +
        	"\u0629 SSL"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_VERIFY_CONNECT,
        	"\u0627\u0644\u062a\u062d\u0642\u0642" +
        	" \u0645\u0646" +
        	" \u0627\u0644\u0648\u0635\u0644\u0629"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP,
        	"\u062a\u062d\u0642\u0642" +
        	" \u0645\u0646" +
        	" \u0623\u0646\u0647" +
        	" \u064a\u0645\u0643\u0646" +
        	" \u0627\u0642\u0627\u0645\u0629" +
        	" \u0627\u062a\u0635\u0627\u0644" +
        	" \u0645\u0639" +
        	" \u0627\u0633\u0645" +
        	" \u0627\u0644\u0646\u0638\u0627" +
        	"\u0645"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT,
        	"\u0633\u064a\u0642\u0648\u0645" +
        	" \u0627\u0644\u0627\u062e\u062a" +
        	"\u064a\u0627\u0631" +
        	" \u0627\u0644\u062a\u0627\u0644" +
        	"\u064a" +
        	" \u0628\u0627\u0644\u062a\u062d" +
        	"\u0642\u0642" +
        	" \u0645\u0646" +
        	" \u0623\u0646\u0647" +
        	" \u064a\u0645\u0643" +
        	"\u0646" +
        	" \u0627\u0642\u0627" +
        	"\u0645\u0629" +
        	" \u0627\u062a\u0635" +
        	"\u0627\u0644" +
        	" \u0645\u0639" +
        	" \u0627\u0633\u0645" +
        	" \u0627\u0644\u0646" +
        	"\u0638\u0627\u0645" +
        	"." +
        	" \u0627\u0630\u0627" +
        	" \u0643\u0627\u0646" +
        	" \u064a\u062a\u0645" +
        	" \u0627\u0633" +
        	"\u062a\u062e\u062f" +
        	"\u0627\u0645 SSL" +
        	"\u060c " +
        	"\u0633\u064a\u062a" +
        	"\u0645" +
        	" \u0645\u0637\u0627" +
        	"\u0644\u0628\u062a" +
        	"\u0643" +
        	" \u0644\u062a\u0648" +
        	"\u062b\u064a\u0642" +
        	" \u0627\u0644\u0634" +
        	"\u0647\u0627" +
        	"\u062f\u0629." }, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION,
        	"\u0627\u0644\u062a\u062d\u0642\u0642" +
        	" \u0645\u0646 " +
        	"\u0648\u0635\u0644" +
        	"\u0629 SSL"}, //$NON-NLS-1$
        {AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT,
        	"\u062a\u062d\u0642\u0642 \u0645" +
        	"\u0646 \u0623\u0646\u0647 \u064a" +
        	"\u0645\u0643\u0646 \u0627\u0642" +
        	"\u0627\u0645\u0629 \u0627\u062a" +
        	"\u0635\u0627\u0644 SSL \u0645" +
        	"\u0639 \u0627\u0633\u0645 \u0627" +
        	"\u0644\u0646\u0638\u0627\u0645" }, //$NON-NLS-1$
        

	   };

    /**
     * ListResourceBundle calls this the first time it needs its lookup, for example on the first
     * getString, handleGetObject or getKeys call. It copies every row into an internal map, and
     * later lookups on the same instance read that map instead of calling here again. A key
     * missing from the table falls through to the parent bundle in the ResourceBundle chain, such
     * as the bundle with the bare base name. If no bundle in the chain has the key, getString
     * throws MissingResourceException. The override widens the superclass's protected access to
     * public, so code in any package can read the table.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the field itself rather than a copy, so every caller sees the same array.
        // Because the lookup map is filled only once, changing a row before the first lookup
        // alters what the bundle serves. A change made after that point is never seen by
        // getString. Adding a key therefore means adding a row to m_contents, not altering the
        // returned array at run time.
        return m_contents;
    }
}
