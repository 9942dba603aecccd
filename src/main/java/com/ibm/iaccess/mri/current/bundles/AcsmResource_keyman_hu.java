/*
 * Holds the Hungarian key-management strings in a ListResourceBundle table keyed by
 * AcsMriKeys_keyman constants. ResourceBundle.getBundle selects this class for a Hungarian locale
 * by its _hu suffix. The base class fetches the table once through getContents and serves
 * getString from the map it builds. Keys absent here fall through to the parent bundle.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_hu;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 * The + between string literals still yields a constant expression, which is what lets the
 * concatenated notice serve as this annotation's value.
 */
@Copyright_hu("" +
        "Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017." +
        "\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman_hu extends ListResourceBundle
{

    /**
     * Two entries per row, key first, text second; a null in either place makes ListResourceBundle
     * throw NullPointerException when it loads the table. The certificate-title and push-status
     * texts use %s or %1$s, which both read the first argument. The validity text has six plain %t
     * specifiers that take arguments in turn, so it needs the start date for the first three and
     * the end date for the last three.
     */
    private final Object m_contents[][] = { 
    	
    		{AcsMriKeys_keyman.IDS_WINDOW_TITLE,"Kulcskezelés"},
    		{AcsMriKeys_keyman.IDS_GROUP_DBCONTENT,"Kulcsadatbázis tartalma"},
    		{AcsMriKeys_keyman.IDS_GROUP_DBINFO,"Kulcsadatbázis információk"},
    		{AcsMriKeys_keyman.IDS_BTN_DBTYPE,"DB típus:"},
    		{AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL,"Token címke:"},    	
    		{AcsMriKeys_keyman.IDS_BTN_ADD,"Hozzáadás..."},
    		{AcsMriKeys_keyman.IDS_BTN_DELETE,"Törlés"},
    		{AcsMriKeys_keyman.IDS_BTN_VIEW,"Megtekintés..."},
    		{AcsMriKeys_keyman.IDS_BTN_EXTRACT,"Kiírás..."},
    		{AcsMriKeys_keyman.IDS_BTN_RENAME,"Átnevezés"},    	    	
    		{AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES,"Tanúsítványfájlok (*.cer;*.crt;*.der;*.arm)"},    	
    		{AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL,"Írjon be egy új címkét:"},    	
    		
    		// menu
    		{AcsMriKeys_keyman.IDS_MENU_KDBFILE,"&Kulcs adatbázis fájl"},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CREATE,"Létrehozás..."},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CLOSE,"Bezárás"},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CHGPW,"Jelszó módosítása..."},

    		
    		// Creation window
    	    {AcsMriKeys_keyman.IDS_LABEL_DATATYPE,"Adattípus:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_KEYSIZE,"Kulcs mérete:"}, 
    	    
    		// view/details
    	    {AcsMriKeys_keyman.IDS_LABEL_CERTPROPS,"Tanúsítvány tulajdonságai"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_SERIALNO,"Sorozatszám:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO,"Tulajdonos:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY,"Kiállító:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_VALIDITY,"Érvényesség:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT,"Ujjlenyomat:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_SIGALG,"Aláírási algoritmus:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES, "Tárgy másodlagos nevek"},
    	    {AcsMriKeys_keyman.IDS_LABEL_EMAILADDR,"E-mail cím:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_IPADDR,"IP cím:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_DNSNAME,"DNS név:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_VERSION,"Verzió:"},
    	    
    		{AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE,"[%s] kulcsinformációk"}, 

    		{AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR,"Érvényesség kezdete: %tB %td, %tY, vége: %tB %td, %tY"}, 
            
            {AcsMriKeys_keyman.CL_DESC,"A felhasználó számára SSL kulcsok és tanúsítványok kezelésének engedélyezése"},
    	    {AcsMriKeys_keyman.CL_GUITEXT,"Kulcskezelés"},
    		{AcsMriKeys_keyman.IDS_MENUITEM_MERGE,"Összefésülés..."},
            {AcsMriKeys_keyman.PROMPT_WINKDBPWD,"Adja meg a Windows kulcsadatbázis jelszavát:"},
            
            // push cert to Win Cert store
            {AcsMriKeys_keyman.STATUS_PUSHING_CERT,"'%1$s' tanúsítvány leküldése:"}, 
            {AcsMriKeys_keyman.CERT_PUSH_ERROR,"***Hiba: %1$s"},
            {AcsMriKeys_keyman.TEXT_PUSHWIN,"Leküldés a Windows rendszerbe..."},
        	};
    /**
     * Called by ListResourceBundle the first time a key is requested from this bundle, not on
     * every lookup.
     */
    @Override
    public Object[][] getContents()
    {
        // Gives out the instance's own array. Edits made through it after that first load do not
        // reach getString, which reads the copied map.
        return m_contents;
    }
}
