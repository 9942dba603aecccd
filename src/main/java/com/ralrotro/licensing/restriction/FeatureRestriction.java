package com.ralrotro.licensing.restriction;

import com.ralrotro.licensing.LicenseRequest;
import com.ralrotro.licensing.LicenseResult;
import com.ralrotro.licensing.TSLicenseServer;

/**
 * Defines limits on the use of a feature set as well as utility methods for evaluating the
 * feature set.
 */
public interface FeatureRestriction {

   /**
    * Returns the name of this feature restriction.
    * 
    * @return the name of this feature restriction.
    */
   public String getName();

   /**
    * Returns the time this restriction will expire.
    * 
    * @return the time this restriction will expire.
    */
   public long getExpiration();

   /**
    * Determine if a request could be granted for this request.
    */
   public LicenseResult evaluate(LicenseRequest request, TSLicenseServer server,
         boolean useThread);

}
