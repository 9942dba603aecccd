/*
 * Declares the lookup keys for one group of translatable text and ties them to the
 * AcsmResource_hod bundle. Each public field gets its value from its own AcsMriHelper.generateKey
 * call while the class initializes, in the order written. Only after all 35 are set does the
 * static block pass the bundle's class name to AcsMriHelper.registerBundle. These fields are set
 * by a method call, so they are not compile-time constants, and any code that reads one forces
 * this whole initialization first.
 */
package com.ibm.iaccess.mri.current;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.current.bundles.AcsmResource_hod;

//
// Key Class: AcsMriKeys_hod
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsMriKeys_hod
{
    /**
     * First of the 35 generateKey calls this class makes. The call is given no name, so what links
     * a field to its value is its place in this sequence. Inserting, removing or reordering
     * declarations changes which call fills each field.
     */
    public static final String CONSOLE_SESSION = AcsMriHelper.generateKey();
    public static final String CLARG_FULLSCREEN = AcsMriHelper.generateKey();
    public static final String CLARG_HEIGHT = AcsMriHelper.generateKey();
    public static final String CLARG_KERBEROS = AcsMriHelper.generateKey();
    public static final String CLARG_NOSAVE = AcsMriHelper.generateKey();
    public static final String CLARG_PORT = AcsMriHelper.generateKey();
    public static final String CLARG_PROMPT = AcsMriHelper.generateKey();
    public static final String CLARG_SESSION_ID = AcsMriHelper.generateKey();
    public static final String CLARG_SSL = AcsMriHelper.generateKey();
    public static final String CLARG_SSO = AcsMriHelper.generateKey();
    public static final String CLARG_SYSTEM = AcsMriHelper.generateKey();
    public static final String CLARG_TITLE = AcsMriHelper.generateKey();
    public static final String CLARG_WATERMARK = AcsMriHelper.generateKey();
    public static final String CLARG_WIDE = AcsMriHelper.generateKey();
    public static final String CLARG_WIDTH = AcsMriHelper.generateKey();
    public static final String CLARG_WSID = AcsMriHelper.generateKey();
    public static final String CLARG_XPOS = AcsMriHelper.generateKey();
    public static final String CLARG_YPOS = AcsMriHelper.generateKey();
    public static final String DISPLAY_SESSION = AcsMriHelper.generateKey();
    public static final String LAUNCH_EMULATOR = AcsMriHelper.generateKey();
    public static final String LAUNCH_EMULATOR_HELP = AcsMriHelper.generateKey();
    public static final String SESSION_MANAGER = AcsMriHelper.generateKey();
    public static final String SESSION_MANAGER_HELP = AcsMriHelper.generateKey();
    public static final String PCS_HELP = AcsMriHelper.generateKey();
    public static final String PCS_NAME = AcsMriHelper.generateKey();
    public static final String PM_DESCRIPTION = AcsMriHelper.generateKey();
    public static final String PM_GUI = AcsMriHelper.generateKey();
    public static final String PM_INPUT = AcsMriHelper.generateKey();
    public static final String PM_NAME = AcsMriHelper.generateKey();
    public static final String PM_OUTPUT = AcsMriHelper.generateKey();
    public static final String PM_VERBOSE = AcsMriHelper.generateKey();
    public static final String PCO_TITLEFMT = AcsMriHelper.generateKey();
    public static final String PCO_PAUSE = AcsMriHelper.generateKey();
    public static final String PCO_EMPTY_PROMPT = AcsMriHelper.generateKey();
    /**
     * Thirty-fifth and last key. A field declared below the static block would get its key only
     * after registerBundle had already run.
     */
    public static final String PCO_ERRORFMT = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public, so other code can call it directly. The first outside call triggers class
     * initialization, which runs this method once from the static block; the direct call then runs
     * it a second time.
     */
    public static void registerBundle()
    {
        // A class literal does not initialize AcsmResource_hod. Only its fully qualified name is
        // passed on.
        AcsMriHelper.registerBundle(AcsmResource_hod.class.getName());
    }
}
