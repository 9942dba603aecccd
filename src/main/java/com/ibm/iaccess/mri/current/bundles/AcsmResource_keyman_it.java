/*
 * Provides Italian text for the key-management user interface through the ListResourceBundle
 * contract: getContents yields key/value rows that the base class turns into a lookup map on first
 * use. ResourceBundle.getBundle chooses this class for Italian locales from the _it suffix. Any
 * key not listed is resolved from the parent bundle in the chain.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_it;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

@Copyright_it("" +
        "Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017." +
        "\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman_it extends ListResourceBundle
{

    /**
     * Every row is {AcsMriKeys_keyman key, Italian text}; ListResourceBundle throws
     * NullPointerException for a null key or value. Rows may be regrouped freely, since lookup
     * goes through a map and a repeated key would keep only its later text. Formatter rules apply
     * to the texts: %1$s names the first argument explicitly, and the six %t specifiers of the
     * validity text each consume the next one, start date three times, then end date three times.
     */
    private final Object m_contents[][] = { 
    	
    		{AcsMriKeys_keyman.IDS_WINDOW_TITLE,"Gestione chiave"},
    		{AcsMriKeys_keyman.IDS_GROUP_DBCONTENT,"Contenuto database chiavi"},
    		{AcsMriKeys_keyman.IDS_GROUP_DBINFO,"Informazioni sul database chiavi"},
    		{AcsMriKeys_keyman.IDS_BTN_DBTYPE,"Tipo di DB:"},
    		{AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL,"Etichetta token:"},    	
    		{AcsMriKeys_keyman.IDS_BTN_ADD,"Aggiungi..."},
    		{AcsMriKeys_keyman.IDS_BTN_DELETE,"Cancella"},
    		{AcsMriKeys_keyman.IDS_BTN_VIEW,"Visualizza..."},
    		{AcsMriKeys_keyman.IDS_BTN_EXTRACT,"Estrai..."},
    		{AcsMriKeys_keyman.IDS_BTN_RENAME,"Ridenomina"},    	    	
    		{AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES,"File certificato (*.cer;*.crt;*.der;*.arm)"},    	
    		{AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL,"Immettere una nuova etichetta:"},    	
    		
    		// menu
    		{AcsMriKeys_keyman.IDS_MENU_KDBFILE,"&File database chiave"},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CREATE,"Crea..."},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CLOSE,"Chiudi"},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CHGPW,"Modifica parola d'ordine..."},

    		
    		// Creation window
    	    {AcsMriKeys_keyman.IDS_LABEL_DATATYPE,"Tipo di dati:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_KEYSIZE,"Dimensione chiave:"}, 
    	    
    		// view/details
    	    {AcsMriKeys_keyman.IDS_LABEL_CERTPROPS,"Proprietà certificato"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_SERIALNO,"Numero di serie:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO,"Emesso per:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY,"Emesso da:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_VALIDITY,"Validità:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT,"Impronta digitale:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_SIGALG,"Algoritmo di firma:"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES,"Nomi alternativi dell'oggetto"},
    	    {AcsMriKeys_keyman.IDS_LABEL_EMAILADDR,"Indirizzo e-mail:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_IPADDR,"Indirizzo IP:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_DNSNAME,"Nome DNS:"},
    	    {AcsMriKeys_keyman.IDS_LABEL_VERSION,"Versione:"},
    	    
    	    
    		{AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE,"Informazioni chiave per [%s]"}, 

    		{AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR,"Valido da %tB %td, %tY a %tB %td, %tY"}, 
    		
            {AcsMriKeys_keyman.CL_DESC, "Consente all'utente di gestire le chiavi e i certificati SSL"},
    	    {AcsMriKeys_keyman.CL_GUITEXT, "Gestione chiave"},
        	{AcsMriKeys_keyman.IDS_MENUITEM_MERGE, "Unisci..."},
        	
        	// prompt for windows token password
        	{AcsMriKeys_keyman.PROMPT_WINKDBPWD,"Immettere la parola d'ordine del database di chiavi Windows:"},
        	
        	// push cert to Win Cert store
        	{AcsMriKeys_keyman.STATUS_PUSHING_CERT,"Invio cert '%1$s':"}, 
        	{AcsMriKeys_keyman.CERT_PUSH_ERROR,"***Errore: %1$s"},
        	{AcsMriKeys_keyman.TEXT_PUSHWIN,"Invia a Windows..."},
        	};
    /**
     * Supplies the table that ListResourceBundle loads once and then caches as a map.
     */
    @Override
    public Object[][] getContents()
    {
        // The array is shared rather than copied, so callers must not modify its rows.
        return m_contents;
    }
}
