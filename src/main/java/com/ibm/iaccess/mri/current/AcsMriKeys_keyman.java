/*
 * Declares the lookup keys for the key-database and certificate text and connects them to the
 * AcsmResource_keyman bundle. Class initialization fills the 39 fields one generateKey call at a
 * time, top to bottom. The static block then registers the bundle by class name. Because the
 * values come from calls rather than literals, the first read of any field from another class runs
 * this whole sequence.
 */
package com.ibm.iaccess.mri.current;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.current.bundles.AcsmResource_keyman;

//
// Key Class: AcsMriKeys_keyman
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsMriKeys_keyman
{
    /**
     * Call 1 of 39. The helper receives no field name, so a key's value follows from its place in
     * this order. Reordering or deleting declarations moves other fields to different calls.
     */
    public static final String IDS_WINDOW_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_GROUP_DBCONTENT = AcsMriHelper.generateKey();
    public static final String IDS_GROUP_DBINFO = AcsMriHelper.generateKey();
    public static final String IDS_BTN_DBTYPE = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_TOKEN_LABEL = AcsMriHelper.generateKey();
    public static final String IDS_BTN_ADD = AcsMriHelper.generateKey();
    public static final String IDS_BTN_DELETE = AcsMriHelper.generateKey();
    public static final String IDS_BTN_VIEW = AcsMriHelper.generateKey();
    public static final String IDS_BTN_EXTRACT = AcsMriHelper.generateKey();
    public static final String IDS_BTN_RENAME = AcsMriHelper.generateKey();
    public static final String IDS_FILECHOOSE_CERTFILES = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_ENTER_NEW_LABEL = AcsMriHelper.generateKey();
    public static final String IDS_MENU_KDBFILE = AcsMriHelper.generateKey();
    public static final String IDS_MENUITEM_CREATE = AcsMriHelper.generateKey();
    public static final String IDS_MENUITEM_CLOSE = AcsMriHelper.generateKey();
    public static final String IDS_MENUITEM_CHGPW = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_DATATYPE = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_KEYSIZE = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_CERTPROPS = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_SERIALNO = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_ISSUEDTO = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_ISSUEDBY = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_VALIDITY = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_FINGERPRINT = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_SIGALG = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_SUBJECT_ALTNAMES = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_EMAILADDR = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_IPADDR = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_DNSNAME = AcsMriHelper.generateKey();
    public static final String IDS_LABEL_VERSION = AcsMriHelper.generateKey();
    /**
     * Positions 31 and 32 are spelled FORMATSTR_. CL_DESC and CL_GUITEXT follow at 33 and 34.
     */
    public static final String FORMATSTR_CERT_VIEW_TITLE = AcsMriHelper.generateKey();
    public static final String FORMATSTR_VALIDITY_STR = AcsMriHelper.generateKey();
    public static final String CL_DESC = AcsMriHelper.generateKey();
    public static final String CL_GUITEXT = AcsMriHelper.generateKey();
    /**
     * Position 35, placed after the CL_ keys rather than beside the other menu-item keys. Moving
     * it to sit with them would change the call that fills every field between.
     */
    public static final String IDS_MENUITEM_MERGE = AcsMriHelper.generateKey();
    public static final String PROMPT_WINKDBPWD = AcsMriHelper.generateKey();
    public static final String STATUS_PUSHING_CERT = AcsMriHelper.generateKey();
    public static final String CERT_PUSH_ERROR = AcsMriHelper.generateKey();
    /**
     * Position 39, the last key. It is fully set before the static block below runs.
     */
    public static final String TEXT_PUSHWIN = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public, so it can be invoked directly. A first outside call initializes the class, which
     * runs this once from the static block, and then runs it again.
     */
    public static void registerBundle()
    {
        // The class literal supplies the name of AcsmResource_keyman without initializing that
        // class.
        AcsMriHelper.registerBundle(AcsmResource_keyman.class.getName());
    }
}
