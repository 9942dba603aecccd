/*
 * Supplies French display text for the key-management screens as a java.util.ListResourceBundle,
 * pairing each AcsMriKeys_keyman constant with a translated string. ResourceBundle.getBundle picks
 * this class for a French locale because of its _fr suffix. On the first lookup the base class
 * calls getContents and copies the pairs into its own map. A key missing here is then looked up in
 * the parent bundle that getBundle links in.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fr;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 * The notice is joined from literal pieces with +, which keeps it a compile-time constant as an
 * annotation value requires; putting a variable in any piece would stop it compiling.
 */
@Copyright_fr("" +
        "Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017." +
        "\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman_fr extends ListResourceBundle
{

    /**
     * Each row is a {key, text} pair, and ListResourceBundle rejects a null key or value with
     * NullPointerException. Row order and the group comments have no effect on lookup, and a key
     * listed twice keeps its later text. In the validity text each plain %t specifier takes the
     * next argument, so six values are consumed: the start date three times, then the end date
     * three times.
     */
    private final Object m_contents[][] = { 
    	
    		{AcsMriKeys_keyman.IDS_WINDOW_TITLE,"Gestion des clés"},
    		{AcsMriKeys_keyman.IDS_GROUP_DBCONTENT,"Contenu de la base de données de clés"},
    		{AcsMriKeys_keyman.IDS_GROUP_DBINFO,"Informations sur la base de données de clés"},
    		{AcsMriKeys_keyman.IDS_BTN_DBTYPE,"Type de base de données :"},
    		{AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL,"Libellé de jeton :"},    	
    		{AcsMriKeys_keyman.IDS_BTN_ADD,"Ajouter..."},
    		{AcsMriKeys_keyman.IDS_BTN_DELETE,"Supprimer"},
    		{AcsMriKeys_keyman.IDS_BTN_VIEW,"Afficher..."},
    		{AcsMriKeys_keyman.IDS_BTN_EXTRACT,"Extraire..."},
    		{AcsMriKeys_keyman.IDS_BTN_RENAME,"Renommer"},    	    	
    		{AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES,"Fichiers de certificats (*.cer;*.crt;*.der;*.arm)"},    	
    		{AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL,"Entrez un nouveau libellé :"},    	
    		
    		// menu
    		{AcsMriKeys_keyman.IDS_MENU_KDBFILE,"&Fichier base de données de clés"},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CREATE,"Créer..."},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CLOSE,"Fermer"},
    		{AcsMriKeys_keyman.IDS_MENUITEM_CHGPW,"Changer de mot de passe..."},

    		
    		// Creation window
    	    {AcsMriKeys_keyman.IDS_LABEL_DATATYPE,"Type de données :"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_KEYSIZE,"Taille de clé :"}, 
    	    
    		// view/details
    	    {AcsMriKeys_keyman.IDS_LABEL_CERTPROPS,"Propriétés de certificat"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_SERIALNO,"Numéro de série :"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO,"Destinataire :"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY,"Emetteur :"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_VALIDITY,"Validité :"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT,"Empreinte digitale :"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_SIGALG,"Algorithme de signature :"}, 
    	    {AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES,"Noms alternatifs du sujet"},
    	    {AcsMriKeys_keyman.IDS_LABEL_EMAILADDR,"Adresse de courrier électronique :"},
    	    {AcsMriKeys_keyman.IDS_LABEL_IPADDR,"Adresse IP :"},
    	    {AcsMriKeys_keyman.IDS_LABEL_DNSNAME,"Nom DNS :"},
    	    {AcsMriKeys_keyman.IDS_LABEL_VERSION,"Version :"},
    	    
    	    
    		{AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE,"Informations de clé pour [%s]"}, 

    		{AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR,"Valide de %tB %td, %tY à %tB %td, %tY"}, 
    		
            {AcsMriKeys_keyman.CL_DESC, "Permet à l'utilisateur de gérer les clés et les certificats SSL"},
    	    {AcsMriKeys_keyman.CL_GUITEXT, "Gestion des clés"},
        	{AcsMriKeys_keyman.IDS_MENUITEM_MERGE, "Fusionner..."},
        	
        	// prompt for windows token password
        	{AcsMriKeys_keyman.PROMPT_WINKDBPWD,"Entrez le mot de passe de la base de données de clés Windows :"},
        	
        	// push cert to Win Cert store
        	{AcsMriKeys_keyman.STATUS_PUSHING_CERT,"Insertion du certificat '%1$s' :"}, 
        	{AcsMriKeys_keyman.CERT_PUSH_ERROR,"***Erreur : %1$s"},
        	{AcsMriKeys_keyman.TEXT_PUSHWIN,"Insérer dans Windows..."},
        	};
    /**
     * Hands ListResourceBundle the table it reads once, when this bundle is first searched.
     */
    @Override
    public Object[][] getContents()
    {
        // The field itself is returned, not a copy, so any change a caller makes to its rows
        // changes this instance's table.
        return m_contents;
    }
}
