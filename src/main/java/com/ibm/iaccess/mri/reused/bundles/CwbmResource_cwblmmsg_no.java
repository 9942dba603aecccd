/*
 * Maps the same license-message keys to Norwegian text through a ListResourceBundle.
 * ResourceBundle.getBundle finds this class by its _no suffix when the requested locale is
 * Norwegian. It loads the pairs from getContents once and answers lookups from the map it builds.
 * Keys absent here fall back to the parent bundle, if there is one. Values with %n$s placeholders
 * are templates that a caller fills in before display.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_no;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwblmmsg;

import java.util.ListResourceBundle;

/**
    Resources for Norwegian locale.
**/
@Copyright_no("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwblmmsg_no extends ListResourceBundle
{

    /**
     * The base class invokes this the first time a key is requested and stores every pair in a
     * map. A null key or value stops that load with a NullPointerException. A repeated key would
     * keep only its last value.
     */
    @Override
    public Object [][] getContents()
    {
        // Gives out the field itself; ListResourceBundle only reads the array, so no copy is made.
        return m_contents;
    }

    /**
     * Each row pairs a key constant with its Norwegian string. The numbered placeholders bind
     * arguments by position. With mainRC 4, rc 9 and rc2 2, the CWBLM0040 entry ends with mainRC=
     * 4  rc= 9  rc2= 2. The communications-error value is only %1$s, so the caller's first
     * argument is the whole message. The two closing entries start with a space that is part of
     * the value.
     */
    private final Object[][ ] m_contents =
    {
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_USE,
         "CWBLM0001 - NB! Kunne ikke tvinge frigivelse av lisens, lisensen er i bruk"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_NOEXIST,
         "CWBLM0002 - NB! Kunne ikke frigi lisensen fordi lisensen ikke er blitt anmodet om"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_CONTINUE,
         "CWBLM0003 - NB! Lisens er gitt, men antall tilgjengelige lisenser for IBM i Access er overskredet"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_GRACE,
         "CWBLM0004 - NB! Lisens er gitt i løpet av prøveperioden for IBM i Access"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_INTERNAL_LICENSE_ERROR,
         "CWBLM0011 - Det oppstod en intern lisensfeil, rc= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_SERVER_NOEXIST,
         "CWBLM0012 - Feil. Ikke tilgang til %1$s fordi vertstjeneren ikke er i lisensminnet."},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR,
         "%1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR2,
         "CWBLM0013 - Det oppstod en kommunikasjonsfeil. Det er ikke mer informasjon tilgjengelig"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_PRE_V3R1,
         "CWBLM0014 - Feil. Kan ikke opprette en tilkobling til en utgave før V3R1 OS/400."},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_LICENSE_HANDLE,
         "CWBLM0015 - Lisensforespørselen brukte en ugyldig lisensreferanse"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_NO_LICENSE,
         "CWBLM0017 - Feil. Ikke tilgang til lisensinformasjon for vertstjeneren.  rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_BAD_REQUEST,
         "CWBLM0018 - Feil. Vertstjeneren forstod ikke forespørselen.  rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_FAIL,
         "CWBLM0019 - Feil. Verten returnerte den mislykkede lisensforespørselen.  rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_ALL_LICENSES_IN_USE,
         "CWBLM0020 - Feil. Alle lisenser som er tilgjengelige for IBM i Access, er i bruk.  rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_REQUEST,
         "CWBLM0030 - Feil. En ugyldig forespørselsfeil ble returnert av vertstjeneren.  rc1= %1$s  rc2= %2$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_DATA_CONVERSION,
         "CWBLM0031 - Feil. En datakonverteringsfeil ble returnert av vertstjeneren.  rc1= %1$s  rc2= %2$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_INTERNAL,
         "CWBLM0032 - Feil. En intern lisensfeil ble returnert av vertstjeneren.  rc1= %1$s  rc2= %2$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_UNKNOWN,
         "CWBLM0040 - Ukjent feil.  mainRC= %1$s  rc= %2$s  rc2= %3$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_ERROR,
         " Lisensfeil"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_WARNING,
         " Lisensmelding"}
    };

};
