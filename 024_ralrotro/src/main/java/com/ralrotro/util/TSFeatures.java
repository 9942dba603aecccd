package com.ralrotro.util;

import com.ralrotro.licensing.TSFeatureID;

/**
 * Feature identifiers.
 * 
 */
public class TSFeatures 
{
   /**
    * Development feature.
    */
   public static final TSFeatureID DEVELOPMENT = FeatureConstants.DEVELOPMENT;

   /**
    * Deployment feature.
    */
   public static final TSFeatureID DEPLOYMENT = FeatureConstants.DEPLOYMENT;
   
   /**
    * Base product.
    */
   public static final TSFeatureID BASE = FeatureConstants.BASE;
   
}
