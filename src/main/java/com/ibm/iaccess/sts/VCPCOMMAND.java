/*
 * Lists the single console actions, each with a localized label and confirmation text looked up
 * through AcsResourceUtil when the enum class initializes. The two getters give each action its
 * VCPFunction texts, and VCPCOMPOUNDCOMMAND builds multi-step actions from these constants.
 */
package com.ibm.iaccess.sts;

import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

public enum VCPCOMMAND implements VCPFunction, AcsConstants
{
    /**
     * Most actions carry an empty confirmation string; only FORCEMSD and the power and IPL restart
     * actions have one.
     */
    FORCEDST(__(AcsMriKeys_oc.FORCEDST), ""),
    FORCEMSD(__(AcsMriKeys_oc.FORCEMSD), __(AcsMriKeys_oc.FORCEMSD_CONFIRM)),
    DISABLEREMSUPT(__(AcsMriKeys_oc.DISABLEREMSUPT), ""),
    ENABLEREMSUPT(__(AcsMriKeys_oc.ENABLEREMSUPT), ""),
    SETIPLKEYNORMAL(__(AcsMriKeys_oc.SETIPLKEYNORMAL), ""),
    SETIPLKEYMANUAL(__(AcsMriKeys_oc.SETIPLKEYMANUAL), ""),
    IPLMODEA(__(AcsMriKeys_oc.IPLMODEA), ""),
    IPLMODEB(__(AcsMriKeys_oc.IPLMODEB), ""),
    IPLMODEC(__(AcsMriKeys_oc.IPLMODEC), ""),
    IPLMODED(__(AcsMriKeys_oc.IPLMODED), ""),
    /**
     * POLL and GETTYPEMODEL also have empty labels.
     */
    POLL("", ""),
    GETTYPEMODEL("", ""),
    RETRYMSDIPL(__(AcsMriKeys_oc.RETRYMSDIPL), ""),
    IOPRESTART(__(AcsMriKeys_oc.IOPRESTART), ""),
    POWEROFFDOMAIN(__(AcsMriKeys_oc.POWEROFFDOMAIN),__(AcsMriKeys_oc.POWEROFFDOMAIN_CONFIRM)),
    POWERONDOMAIN(__(AcsMriKeys_oc.POWERONDOMAIN),__(AcsMriKeys_oc.POWERONDOMAIN_CONFIRM)),
    IPLRESTART(__(AcsMriKeys_oc.IPLRESTART),__(AcsMriKeys_oc.IPLRESTART_CONFIRM)),
    POWERDOWNIMMED(__(AcsMriKeys_oc.POWERDOWNIMMED),__(AcsMriKeys_oc.POWERDOWNIMMED_CONFIRM)),
    POWEROFF(__(AcsMriKeys_oc.POWEROFF),__(AcsMriKeys_oc.POWEROFF_CONFIRM)),
    HMC_ENABLE_CONSOLE_SERVICE(__(AcsMriKeys_oc.CONSOLESERVICEFUNCTION), ""),
    HMC_VIEW_OS_VERSION(__(AcsMriKeys_oc.VIEW_OS_VER), ""), //view OS release/version
    
    HMC_POWERON(__(AcsMriKeys_oc.POWERONACTIVATE),"");
    
    private final String m_uiText, m_confText;
    
    /**
     * Runs during enum construction, so the texts are looked up only once, when the class loads.
     */
    private static final String __(String mri) { return AcsResourceUtil.__(mri); }

    public String getUIText()
    {
        return m_uiText;
    }

    public String getUIConfirmationText()
    {
        return m_confText;
    }

    private VCPCOMMAND(String abbreviatedText, String confirmationText)
    {
        m_uiText = abbreviatedText;
        m_confText = confirmationText;
    }
}
