/*
 * Supplies the texts for license-request warnings and failures, keyed by the CwbMriKeys_cwblmmsg
 * constants. The only state is m_contents, which getContents hands to ListResourceBundle; that
 * class builds its lookup map from it on the first key request, and no other call order is needed.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwblmmsg;

import java.util.ListResourceBundle;

/**
 * English texts for the cwblmmsg keys. This is the base bundle: ResourceBundle.getBundle finds it
 * for Locale.ROOT and falls back to it from every translation that lacks a key.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwblmmsg extends ListResourceBundle
{
   /**
    * Each row is a {key, text} pair. When ListResourceBundle loads the table, a null key or a null
    * text fails with NullPointerException. Placeholders use java.util.Formatter positional form,
    * so String.format on the CWBLM0030 text with "5" and "7" yields "... rc1= 5  rc2= 7". The
    * COMMUNICATIONS_ERROR text is just "%1$s", so its output is exactly the argument. The two
    * License texts keep their leading space.
    */
   private final Object[][] m_contents =
   {
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_USE, "CWBLM0001 - Warning: unable to force the release of the license, the license is in use"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_CANNOT_RELEASE_NOEXIST, "CWBLM0002 - Warning: unable to release the license because the license was not requested"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_CONTINUE, "CWBLM0003 - Warning: license granted, however the number of available licenses for the client has been exceeded"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_LIMIT_EXCEEDED_GRACE, "CWBLM0004 - Warning: license granted within a grace period for the client"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_INTERNAL_LICENSE_ERROR, "CWBLM0011 - An internal license error occurred, rc = %1$s"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_SERVER_NOEXIST, "CWBLM0012 - Failure: unable to access %1$s because the host server is not in license storage"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR, "%1$s"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_COMMUNICATIONS_ERROR2, "CWBLM0013 - A communications error occurred. No further information is available"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_PRE_V3R1, "CWBLM0014 - Failure: unable to connect to a release earlier than V3R1"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_LICENSE_HANDLE, "CWBLM0015 - The license request used an invalid license handle"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_NO_LICENSE, "CWBLM0017 - Failure: unable to access the licensing information for the host server. rc2= %1$s"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_BAD_REQUEST, "CWBLM0018 - Failure: the host server could not understand the request. rc2= %1$s"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_FAIL, "CWBLM0019 - Failure: the host returned and failed the license request. rc2= %1$s"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_ALL_LICENSES_IN_USE, "CWBLM0020 - Failure: all licenses available for the client are currently in use. rc2= %1$s"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_INVALID_REQUEST, "CWBLM0030 - Failure: an invalid request error was returned by the host server. rc1= %1$s  rc2= %2$s"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_DATA_CONVERSION, "CWBLM0031 - Failure: a data conversion error was returned by the host server. rc1= %1$s  rc2= %2$s"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_HOST_INTERNAL, "CWBLM0032 - Failure: an internal license error was returned by the host server. rc1= %1$s  rc2= %2$s"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_UNKNOWN, "CWBLM0040 - Unknown failure. Mainrc= %1$s  rc= %2$s  rc2= %3$s"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_ERROR, " License Error"},
     {CwbMriKeys_cwblmmsg.CWBLM_MSG_LICENSE_WARNING, " License Warning"},
   };

   /**
    * ListResourceBundle's own lookup code calls this when it first needs the map; callers of the
    * bundle use getString instead.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the field itself, without a copy. After the first load, lookups go through the
      // map, so later edits to these rows are not seen by this instance.
      return m_contents;
   }
}
