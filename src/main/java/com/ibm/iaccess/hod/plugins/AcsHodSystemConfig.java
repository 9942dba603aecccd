package com.ibm.iaccess.hod.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsSetting;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;

import java.util.Properties;

/**
 * Wraps an AcsSystemConfig chosen from session properties, then copies prefixed properties into it
 * as settings.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsHodSystemConfig implements AcsConstants
{
    /* =====================================================================
     * Public static constants
     * =================================================================== */
    
    public static final String PROP_IS_HMC_CONSOLE = "isHmcConsole"; //$NON-NLS-1$
    public static final String PROP_IS_ACS_CONSOLE = "isAcsConsole"; //$NON-NLS-1$


    /* =====================================================================
     * Private fields
     * =================================================================== */

    private final AcsSystemConfig m_sys;


    /* =====================================================================
     * Construction
     * =================================================================== */

    /** 
     * Constructs a system config object from the given properties. 
     */
    public AcsHodSystemConfig(final Properties props) {
        // Make sure we have enough information. Need a service address, 
        // a system name, or a host name.
        final String hmcSvcAddr = props.getProperty("acsConsoleRemoteAddr"); //$NON-NLS-1$
        // The host comes from SESSION_HOST when present, otherwise from "host".
        final String systemName = props.getProperty("acsSystemName"); //$NON-NLS-1$
        final String hostPropSess = props.getProperty("SESSION_HOST"); //$NON-NLS-1$
        final String host = null != hostPropSess ? hostPropSess : props.getProperty("host"); //$NON-NLS-1$

        try {
            // The order of preference is service address, then system name, then host; only the
            // first non-empty one is used to find or create the config.
            if (AcsStringUtil.isValidNonEmptyString(hmcSvcAddr))
                m_sys = AcsSystemConfig.getExistingOrNewByServiceAddress(hmcSvcAddr);
            else if (AcsStringUtil.isValidNonEmptyString(systemName))
                m_sys = AcsSystemConfig.getExistingOrNew(systemName);
            else if (AcsStringUtil.isValidNonEmptyString(host))
                m_sys = AcsSystemConfig.getExistingOrNew(host);
            else {
                // No usable identifier was given, so there is no system to build.
                throw new IllegalArgumentException("Insufficient properties"); //$NON-NLS-1$
            }
        } catch (AcsSystemConfig.EmptySystemNameException e) {
            throw new RuntimeException(e);
        }

        // Properties whose key starts with the simple name of the AcsSystemConfig
        // class are added as settings of the system config, with the prefix removed.
        final String prefix = AcsSystemConfig.class.getSimpleName() + "_"; //$NON-NLS-1$
        // Non-string keys are skipped; a key such as "AcsSystemConfig_foo" becomes the setting
        // "foo".
        for (Object keyObj :  props.keySet()) {
            if (keyObj instanceof CharSequence) {
                final String key = keyObj.toString();
                if (key.startsWith(prefix)) {
                    // replace() removes every occurrence of the prefix, not only the leading one.
                    final String shortKey = key.replace(prefix, ""); //$NON-NLS-1$
                    m_sys.addSetting(new AcsSetting(shortKey, props.getProperty(key)), true);
                }
            }
        }
    }


    /* =====================================================================
     * Public methods
     * =================================================================== */

    public AcsSystemConfig getAcsSystemConfig() {
        return m_sys;
    }
}
