/*
 * Provides the Finnish texts for the license-manager message keys defined in CwbMriKeys_cwblmmsg,
 * as a list resource bundle. Through the _fi suffix, java.util.ResourceBundle selects this class
 * for Finnish locales by the standard naming rule. The table returned by getContents is loaded
 * into a map the first time a key is requested. Any key not present falls through to the parent
 * bundle.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_fi;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwblmmsg;

import java.util.ListResourceBundle;

/**
 * Each row joins one message key to its text. A null key or value makes ListResourceBundle throw a
 * NullPointerException when it loads, and a key given twice keeps its later text. The Finnish
 * texts name return codes Syykoodi, Syykoodi1, Syykoodi2 and Pääsyykoodi. They keep the positional
 * %n$s slots, so the same arguments fill them as in the other languages: three for CWBLM0040 and
 * two for CWBLM0030 to CWBLM0032. The license error and warning labels keep a leading space as
 * part of the value.
 */
@Copyright_fi("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwblmmsg_fi extends ListResourceBundle {
	// @formatter:off
	private final Object[][] m_contents = { 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_USE, "CWBLM0001 - Varoitus. Lisenssin vapautuksen pakottaminen ei ole onnistunut, lisenssi on käytössä." }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_NOEXIST, "CWBLM0002 - Varoitus. Lisenssin vapautus ei ole onnistunut, koska lisenssiä ei ole pyydetty." }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_CONTINUE, "CWBLM0003 - Varoitus. Lisenssi on myönnetty, mutta IBM i Access -ohjelman käytettävissä olevien lisenssien määrä on ylitetty" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_GRACE, "CWBLM0004 - Varoitus. Lisenssi on myönnetty IBM i Access -ohjelman armonaikana." }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_INTERNAL_LICENSE_ERROR, "CWBLM0011 - Sisäinen lisenssivirhe. Syykoodi= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_SERVER_NOEXIST, "CWBLM0012 - Häiriö. Palvelimen %1$s käyttöönotto ei onnistu, koska pääkonepalvelin ei ole lisenssimuistissa." }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR, "%1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR2, "CWBLM0013 - Järjestelmässä on ilmennyt tietoliikennevirhe. Lisätietoja ei ole käytettävissä." }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_PRE_V3R1, "CWBLM0014 - Häiriö. Yhteys OS/400-järjestelmän versiota V3R1 vanhempaan versioon ei onnistunut." }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_LICENSE_HANDLE, "CWBLM0015 - Lisenssipyyntö on käyttänyt virheellistä lisenssikahvaa." }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_NO_LICENSE, "CWBLM0017 - Häiriö. Pääkoneen palvelimen lisenssitietojen käyttöönotto ei onnistu.  Syykoodi2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_BAD_REQUEST, "CWBLM0018 - Häiriö. Pääkoneen palvelin ei ole tunnistanut pyyntöä.  Syykoodi2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_FAIL, "CWBLM0019 - Häiriö. Pääkone on palauttanut ja jättänyt toteuttamatta lisenssipyynnön.  Syykoodi2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_ALL_LICENSES_IN_USE, "CWBLM0020 - Häiriö. Kaikki IBM i Access -ohjelmiston lisenssit ovat jo käytössä.  Syykoodi2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_REQUEST, "CWBLM0030 - Häiriö. Pääkoneen palvelin on palauttanut pyyntövirheen, joka ei kelpaa.  Syykoodi1= %1$s  Syykoodi2= %2$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_DATA_CONVERSION, "CWBLM0031 - Häiriö. Pääkoneen palvelin on palauttanut tietojen muuntovirheen.  Syykoodi1= %1$s  Syykoodi2= %2$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_INTERNAL, "CWBLM0032 - Häiriö. Pääkoneen palvelin on palauttanut sisäisen lisenssivirheen.  Syykoodi1= %1$s  Syykoodi2= %2$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_UNKNOWN, "CWBLM0040 - Tuntematon häiriö.  Pääsyykoodi= %1$s  Syykoodi= %2$s  Syykoodi2= %3$s" },
        { CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_ERROR, " Lisenssivirhe"},
        { CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_WARNING, " Lisenssivaroitus"}
	};
	// @formatter:on

	@Override
	public Object[][] getContents()
	{
		// Returns the field without copying it. The base class reads it once to build its key map,
		// which then answers every lookup on this bundle.
		return m_contents;
	}
}
