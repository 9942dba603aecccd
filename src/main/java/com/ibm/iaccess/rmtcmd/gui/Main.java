package com.ibm.iaccess.rmtcmd.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDeadCode;
import com.ibm.iaccess.launch.AcsLaunchPad;

@AcsDeadCode
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class Main
{
    /**
     * Sets the environment up and opens the frame; the arguments go to the environment.
     */
    public static void main(String[] args)
    {
        AcsLaunchPad.initAcsEnvironmentForTesting(args);
        new RmtCmdFrame();
    }
}
