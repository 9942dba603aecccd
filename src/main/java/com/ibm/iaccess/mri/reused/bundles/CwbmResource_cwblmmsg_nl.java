/*
 * Supplies Dutch text for the license-message keys by handing ResourceBundle a fixed table of key
 * and string pairs. ResourceBundle.getBundle picks this class for a Dutch locale by the _nl suffix
 * on its name, then calls getContents to build its lookup map. Any key not found here is looked up
 * in the parent bundle, if there is one. Several values hold positional placeholders such as %1$s,
 * which a caller fills in before the text is shown.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_nl;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwblmmsg;

import java.util.ListResourceBundle;

/**
    Resources for Dutch locale.
**/
@Copyright_nl("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwblmmsg_nl extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this lazily on the first lookup and copies each pair into its own
     * map. A null key or value in the table makes that load fail with a NullPointerException. If
     * two rows shared a key, the later row would win.
     */
    @Override
    public Object [][] getContents()
    {
        // Returns the instance's own array, not a copy; the base class only reads it while
        // building its map.
        return m_contents;
    }

    /**
     * Each row is a two-element pair: the key constant first, then the Dutch message. Placeholders
     * use Formatter's positional syntax, so argument order matters. Given the arguments 8 and 3,
     * the CWBLM0030 entry ends with rc1= 8  rc2= 3. The unknown-error entry needs three arguments.
     * The communications-error entry is just %1$s, so all of its text comes from the first
     * argument. The last two values keep their leading space as part of the string.
     */
    private final Object[][ ] m_contents =
    {
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_USE,
         "CWBLM0001 - Waarschuwing: De licentie kan niet worden vrijgegeven, omdat deze in gebruik is."},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_NOEXIST,
         "CWBLM0002 - Waarschuwing: De licentie kan niet worden vrijgegeven omdat deze nog niet is aangevraagd."},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_CONTINUE,
         "CWBLM0003 - Waarschuwing: De licentie is verleend, maar het aantal beschikbare licenties voor IBM i Access is overschreden."},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_GRACE,
         "CWBLM0004 - Waarschuwing: De licentie is verleend binnen de proefperiode voor IBM i Access."},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_INTERNAL_LICENSE_ERROR,
         "CWBLM0011 - Er is een interne licentiefout opgetreden, rc=%1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_SERVER_NOEXIST,
         "CWBLM0012 - Fout: Er is geen toegang mogelijk tot %1$s omdat de hostserver niet in het licentiegeheugen staat."},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR,
         "%1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR2,
         "CWBLM0013 - Er is een communicatiefout opgetreden. Er is geen aanvullende informatie beschikbaar."},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_PRE_V3R1,
         "CWBLM0014 - Fout: Er kan geen verbinding worden gemaakt met een release voor V3R1 OS/400"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_LICENSE_HANDLE,
         "CWBLM0015 - De licentie-aanvraag bevat een onjuiste licentie-handle."},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_NO_LICENSE,
         "CWBLM0017 - Fout: Er kan geen toegang tot de licentiegegevens van de hostserver worden verkregen. rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_BAD_REQUEST,
         "CWBLM0018 - Fout: Hostserver kan de opdracht niet verwerken. rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_FAIL,
         "CWBLM0019 - Fout: De host kon de licentie-opdracht niet uitvoeren en heeft deze teruggestuurd. rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_ALL_LICENSES_IN_USE,
         "CWBLM0020 - Fout: Alle voor IBM i Access beschikbare licenties zijn op dit moment in gebruik. rc2= %1$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_REQUEST,
         "CWBLM0030 - Fout: De hostserver heeft een foutbericht teruggezonden over een ongeldige opdracht. rc1= %1$s  rc2= %2$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_DATA_CONVERSION,
         "CWBLM0031 - Fout: De hostserver heeft een foutbericht teruggezonden over de gegevensconversie. rc1= %1$s  rc2= %2$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_INTERNAL,
         "CWBLM0032 - Fout: De hostserver heeft een foutbericht teruggezonden over de interne licentie. rc1= %1$s  rc2= %2$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_UNKNOWN,
         "CWBLM0040 - Onbekende fout. mainRC= %1$s  rc= %2$s  rc2= %3$s"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_ERROR,
         " Licentiefout"},
        {CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_WARNING,
         " Licentiewaarschuwing"}
    };

};
