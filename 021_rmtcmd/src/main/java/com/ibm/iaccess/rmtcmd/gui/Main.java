package com.ibm.iaccess.rmtcmd.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDeadCode;

@AcsDeadCode
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class Main
{
    /**
     * Opens the frame; takes no arguments and ignores any given.
     */
    public static void main(String[] args)
    {
        new RmtCmdFrame();
    }
}
