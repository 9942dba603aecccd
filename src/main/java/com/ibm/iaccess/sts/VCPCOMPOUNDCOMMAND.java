/*
 * Defines actions made of several VCPCOMMAND steps, each with its own label and confirmation text;
 * iterating one yields its steps in declared order. ENABLE_CONSOLE_SERVICE is DISABLEREMSUPT
 * followed by FORCEDST.
 */
package com.ibm.iaccess.sts;

import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

import java.util.Arrays;
import java.util.Iterator;

public enum VCPCOMPOUNDCOMMAND implements Iterable<VCPCOMMAND>, VCPFunction
{
    /**
     * Uses the same CONSOLESERVICEFUNCTION label as VCPCOMMAND.HMC_ENABLE_CONSOLE_SERVICE.
     */
    ENABLE_CONSOLE_SERVICE(__(AcsMriKeys_oc.CONSOLESERVICEFUNCTION), "", VCPCOMMAND.DISABLEREMSUPT, VCPCOMMAND.FORCEDST);

    private final String           m_uiText, m_confText;
    private final VCPCOMMAND[]     m_components;

    private static final String __(String mri) { return AcsResourceUtil.__(mri); }

    private VCPCOMPOUNDCOMMAND(String abbrevText, String confirmText, VCPCOMMAND... cmds)
    {
        m_uiText = abbrevText;
        m_confText = confirmText;
        // The varargs array is stored as given.
        m_components = cmds;
    }

    @Override
    public Iterator<VCPCOMMAND> iterator()
    {
        // Arrays.asList gives a fixed-size view, so calling remove on this iterator throws
        // UnsupportedOperationException and the steps cannot be altered through it.
        return Arrays.asList(m_components).iterator();
    }

    @Override
    public String getUIText()
    {
        return m_uiText;
    }

    @Override
    public String getUIConfirmationText()
    {
        return m_confText;
    }

}
