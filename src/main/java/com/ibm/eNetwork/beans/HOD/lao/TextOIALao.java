package com.ibm.eNetwork.beans.HOD.lao;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.awt.textOIA.TextOIA;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;

/**
 * Text Operator Information Area that shows whether the Lao or the English keyboard layer is active.
 *
 * The Lao text is looked up with the key KEY_LAO_KEYBOARD.
 */

@Copyright("Licensed Materials - Property of IBM\n" + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.\n")

public class TextOIALao extends TextOIA
{
    private final String lao;
    private final String english;

    /**
     * Creates a TextOIA
     *
     * @param env
     *            The HOD environment used to pass messages from HOD.properties
     * @param screenOIA
     *            The screenOIA.
     * @param symbolsNumber
     *            The charset.
     */
    public TextOIALao(Environment env, String screenOIA, String symbolsNumber, String keyboardLayout)
    {
        super(env, screenOIA);

        english = env.getMessage("hod", "OIA_LANGUAGE_EN");
        lao = AcsHod.getMessage("KEY_LAO_KEYBOARD");
        // Only OIA type "2" shows the language item; other types never get a "LANG" entry.
        if ("2".equals(screenOIA))
        {
            // English is shown by default
            tableOrder.addElement("LANG");
            OIATable.add(english);
        }
    }

    public void OIAEvent(OIAEvent oe)
    {
        long mask = oe.getChangedMask();
        long state = oe.getNewState();
        // A mask with bits outside 0x7FE0 goes to the base class.
        if ( (mask & ~0x7FE0L) != mask)
        {
            super.OIAEvent(oe);
        }
        else
        {
            // Only a mask of exactly the Lao bit switches the language indicator.
            if (new Long(mask).intValue() == 0x1000000)
            {
                stateLanguageLayer(state);
            }
            else
            {
                super.OIAEvent(oe);
            }
        }
    }

    private void stateLanguageLayer(long state)
    {
        // shows the Lao or the English indicator for the given state.
        tableIndex = tableOrder.indexOf("LANG");

        if ((state & 0x1000000L) == 0x1000000L)
        {
            message = lao;
        }
        else
        {
            message = english;
        }
        replaceItem(message, tableIndex);
    }

    public void setECLSession(ECLSession session, boolean show)
    {
        if (session != null)
        {
            super.setECLSession(session, show);
            ECLOIA oia = session.GetOIA();
            if (oia != null)
            {
                // Shows the current keyboard layer at once instead of waiting for the next OIA
                // change.
                stateLanguageLayer(oia.GetStatusFlagsEx());
            }
        }
    }

}
