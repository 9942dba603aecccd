/*
 * Supplies the Danish texts for the license-manager messages as a list resource bundle, keyed by
 * the constants of CwbMriKeys_cwblmmsg. Through the java.util.ResourceBundle naming rule, the _da
 * suffix makes getBundle choose this class for a Danish locale. It then calls getContents on first
 * lookup and builds its key map from the returned table. A key not found here is looked up in the
 * parent bundle that ResourceBundle links in.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_da;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwblmmsg;

import java.util.ListResourceBundle;

/**
 * Each row of m_contents pairs one key with its message text. ListResourceBundle throws a
 * NullPointerException for a null key or value, and a repeated key keeps only its later row.
 * Placeholders such as %1$s are positional, so a translation may place them anywhere while callers
 * keep one argument order. The unknown-error entry takes three arguments, and the rc1/rc2 entries
 * take two. Here the communications-error entry puts "Om" before its single argument. The
 * license-error and warning labels begin with a space that is part of the value.
 */
@Copyright_da("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwblmmsg_da extends ListResourceBundle {
	// @formatter:off
	private final Object[][] m_contents = { 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_USE, "CWBLM0001 - Advarsel. Kan ikke forcere frigivelse af licens, fordi licensen benyttes." }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_NOEXIST, "CWBLM0002 - Advarsel. Kan ikke frigive licensen, fordi der ikke er anmodet om licensen." }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_CONTINUE, "CWBLM0003 - Advarsel. Licensen er tildelt, men antallet af ledige licenser til IBM i Access er overskredet" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_GRACE, "CWBLM0004 - Advarsel. Der er tildelt licens inden for prøveperioden til IBM i Access" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_INTERNAL_LICENSE_ERROR, "CWBLM0011 - Intern licensfejl. rc= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_SERVER_NOEXIST, "CWBLM0012 - Fejl. Ingen adgang til %1$s, fordi værtsserveren ikke findes i licenshukommelsen" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR, "Om %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR2, "CWBLM0013 - Der er opstået en kommunikationsfejl. Der er ikke flere oplysninger tilgængelige" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_PRE_V3R1, "CWBLM0014 - Fejl. Kan ikke oprette forbindelse til en release ældre end V3R1 OS/400" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_LICENSE_HANDLE, "CWBLM0015 - Licensanmodningen har benyttet en forkert licensreference" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_NO_LICENSE, "CWBLM0017 - Fejl. Kan ikke få adgang til værtsserverens licensoplysninger.  rc2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_BAD_REQUEST, "CWBLM0018 - Fejl. Værtsserveren kan ikke fortolke forespørgslen.  rc2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_FAIL, "CWBLM0019 - Fejl. Værtssystemet har returneret licensanmodningen uden at udføre den.  rc2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_ALL_LICENSES_IN_USE, "CWBLM0020 - Fejl. Alle ledige licenser til IBM i Access benyttes i øjeblikket i brug.  rc2= %1$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_REQUEST, "CWBLM0030 - Fejl. Værtsserveren har returneret en fejlmeddelelse vedrørende en ugyldig anmodning.  rc1= %1$s  rc2= %2$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_DATA_CONVERSION, "CWBLM0031 - Fejl. Værtsserveren har returneret en fejlmeddelelse vedrørende en datakonverteringsfejl.  rc1= %1$s  rc2= %2$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_INTERNAL, "CWBLM0032 - Fejl. Værtsserveren har returneret en fejlmeddelelse vedrørende en intern licensfejl.  rc1= %1$s  rc2= %2$s" }, 
		{ CwbMriKeys_cwblmmsg.CWBLM_MSG_UNKNOWN, "CWBLM0040 - Ukendt fejl.  mainRC= %1$s  rc= %2$s  rc2= %3$s" },
        { CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_ERROR, " Licensfejl" },
        { CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_WARNING, " Licensadvarsel!" }
	};
	// @formatter:on

	@Override
	public Object[][] getContents()
	{
		// Returns the field itself, not a copy. ListResourceBundle reads it when it first fills
		// its lookup map, so every key of this bundle becomes available at once.
		return m_contents;
	}
}
