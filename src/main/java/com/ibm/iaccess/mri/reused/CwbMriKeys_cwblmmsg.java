/*
 * Declares the 20 cwblmmsg message keys, each obtained from AcsMriHelper.generateKey during class
 * initialization in declaration order. Registration of CwbmResource_cwblmmsg comes only after the
 * last key. The first run-time read of any constant initializes the class, because none of the
 * values is a compile-time constant.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwblmmsg;

//
// Key Class: CwbMriKeys_cwblmmsg
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_cwblmmsg
{
    /**
     * generateKey gets no field name, so the order of these declarations is the order in which the
     * helper is called. Inserting a field shifts the call position of every later field.
     */
    public static final String CWBLM_MSG_CANNOT_RELEASE_USE = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_CANNOT_RELEASE_NOEXIST = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_LIMIT_EXCEEDED_CONTINUE = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_LIMIT_EXCEEDED_GRACE = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_INTERNAL_LICENSE_ERROR = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_SERVER_NOEXIST = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_COMMUNICATIONS_ERROR = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_COMMUNICATIONS_ERROR2 = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_PRE_V3R1 = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_INVALID_LICENSE_HANDLE = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_NO_LICENSE = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_BAD_REQUEST = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_HOST_FAIL = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_ALL_LICENSES_IN_USE = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_INVALID_REQUEST = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_DATA_CONVERSION = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_HOST_INTERNAL = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_UNKNOWN = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_LICENSE_ERROR = AcsMriHelper.generateKey();
    public static final String CWBLM_MSG_LICENSE_WARNING = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Calling this from outside first initializes the class, which already registers once.
     * Class.getName supplies the fully qualified bundle class name without initializing that
     * class.
     */
    public static void registerBundle()
    {
        AcsMriHelper.registerBundle(CwbmResource_cwblmmsg.class.getName());
    }
}
