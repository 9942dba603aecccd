/*
 * Reads the installed Java plug-in version from the Windows registry through the com.ms.lang
 * RegKey API, and falls back to "1.1.x" when no version can be read.
 */
package com.ibm.eNetwork.HOD.detect;

import com.ms.lang.RegKey;
import com.ms.lang.RegKeyException;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

/**
 * This class scans for the Java plugin
 */
public class DetectPluginAppletMS
{
    final static String PluginClassID = "CLSID\\{8AD9C840-044E-11D1-B3E9-00805F499D93}"; //Java Plug-in Class Id

    /**
     * determine Java version on MS environments
     */
    public static String doDetectMS() {
        String jRet = "";
        String tmpStr = "";
        RegKey jInstall = null;
        int detected = 0;
        try {
            // A permission failure is only printed; the registry read is attempted anyway.
            PolicyEngine.assertPermission(PermissionID.REFLECTION);
            PolicyEngine.assertPermission(PermissionID.REGISTRY);
        }
        catch (Throwable ex) {
            System.out.println("Caught Exception 1: "+ex);
        }
        try
        {
            jInstall = new RegKey(1, PluginClassID, 1);
            jRet = jInstall.getStringValue("");
            // take the five characters starting at the first "1."
            int dotx = jRet.indexOf("1.");
            if (dotx != -1)
            {
                // For "1.4.2_05" this yields "1.4.2". If fewer than five characters follow the
                // match, substring throws, the catch prints it, and detected stays 0.
                tmpStr = jRet.substring(dotx, dotx+5);
                detected = 1;
            }
        }
        catch(Exception e)
        {
            if ((e instanceof RegKeyException) )
            {
                detected = 0;
            }
            else
            {
                System.out.println("Caught Exception 2: "+e);
            }
        }

        String result;
        // A missing key, a value without "1.", or any other error all produce "1.1.x".
        if (detected != 0)
            result = tmpStr;
        else
            result = "1.1.x";

        return result;
    }
}
