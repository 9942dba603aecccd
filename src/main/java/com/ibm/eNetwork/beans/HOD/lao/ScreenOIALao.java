package com.ibm.eNetwork.beans.HOD.lao;

import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;

/**
 * ScreenOIA extension to cater for adding and displaying the Lao mode indicator Overridden
 * methods:
 * <p>
 *
 * init update (parse OIA update) <br>
 * <p>
 * @see ScreenOIA
 */

@Copyright("Licensed Materials - Property of IBM\n" + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.\n")

public class ScreenOIALao extends ScreenOIA
{
    /**
     * Foreground color for LAO feature mode display - Default = customBlue.
     */
    private Color fg;

    /**
     * Background color for LAO feature mode display - Default = black.
     *
     * @see ColorRemapModel
     */
    private Color bg;

    public ScreenOIALao(Screen theScreen, String symbolsNumber, String codepage)
    {
        this(theScreen, symbolsNumber, codepage, null);
    }

    public ScreenOIALao(Screen theScreen, String symbolsNumber, String codepage, ColorRemapModel remap)
    {
        super(theScreen, symbolsNumber, codepage, remap);

        // The indicator colors are fixed here and do not follow the color remap passed to the base
        // class.
        fg = customBlue;
        bg = Color.black;
    }

    // override ScreenOIA methods to make LAO mode indicator display.
    public void init(Screen theScreen)
    {
        super.init(theScreen);
        // get initial painting of LAO mode indicator
        update( 0, 0x1000000, null);
    }

    public void update( long state, long mask, String remapName)
    {
        synchronized(getTreeLock())
        {
            synchronized(this)
            {
                // the Lao mode indicator is handled here regardless of remapName
                Long tempLong = new Long(mask);
                // Only a mask of exactly the Lao bit is handled here; a mask combining it with
                // other bits goes to the base class and is left out of the indicator.
                if (tempLong.intValue() == 0x1000000)
                {
                    // handle the OIAChange
                    if ((state & 0x1000000L) == 0x1000000L)
                    {
                        // The indicator takes OIA columns 34 to 36; "LAO" and the three-space
                        // blank both fill exactly three cells, so no stale text is left.
                        insertString("LAO", 34, 36);
                    }
                    else
                    {
                        insertString("   ", 34, 36);
                    }
                    draw(34,36,fg,bg);
                }
                else
                {
                    super.update(state, mask, remapName);
                }
            }
        }
    }


}
