package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum AcsGuiConstants
{
    INSTANCE;


    /**
     * 10
     * Existing Widget Horizontal gap
     */
    public static final int HORIZONTAL_GAP = 10;

    /**
     * 10
     * Existing Widget Vertical gap
     */
    public static final int VERTICAL_GAP = 10;



    /**
     * 5
     * Existing Widget Horizontal gap
     */
    public static final int SMALL_HORIZONTAL_GAP = 5;


    /**
     * 7
     * How many pixels longer?
     */
    public static final int BOTTOM_BUTTON_EMPHASIS_PIXELS = 7;
}
