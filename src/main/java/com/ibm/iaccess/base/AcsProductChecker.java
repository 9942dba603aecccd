package com.ibm.iaccess.base;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.Product;
import com.ibm.as400.access.ProductList;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsAS400SecurityException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsStringFormatException;

import java.awt.Component;
import java.io.IOException;

/**
* <b>Purpose:</b> This class has functionality related to determining if an AS/400 common base product is
* installed on a given system.
*/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum AcsProductChecker implements AcsConstants
{
   /** The singleton instance. */
   INSTANCE;

   // ----------------------------------------------------------------------
   /**
    * @param system The system whose VRM we're to retrieve.
    * @return the version/release/modification of the provided server,
    *         e.g. "V6R1M0".
    */
   private static String getVRM(AS400 system)
      throws AS400SecurityException,
        IOException
   {
      // Builds a string such as "V7R3M0" from the numeric version, release and modification; this
      // may contact the system.
      return "V"+system.getVersion()+"R"+system.getRelease()+"M"+system.getModification();
   }

   // ----------------------------------------------------------------------
   /**
    * @param system System whose product IDs we are to retrieve.
    * @return The PID prefix based on the products installed on the provided system.
    * @throws IOException
    * @throws AS400Exception
    * @throws AcsStringFormatException
    * @throws ErrorCompletingRequestException
    * @throws InterruptedException
    * @throws ObjectDoesNotExistException
    * @throws AcsAS400SecurityException
    */
   private static String getPIDPrefixTheHardWay(AS400 system) throws AcsAS400SecurityException,
                                     IOException,
                                     AS400Exception,
                                     AcsStringFormatException,
                                     ErrorCompletingRequestException,
                                     InterruptedException,
                                     ObjectDoesNotExistException
   {
      // PRODUCT LIST...try to find a PID ending in "SS1" that belongs to this
      // server.
      ProductList pl = new ProductList(system);
      // These filters are set on pl, but the loop below reads a second, newly built ProductList.
      pl.setProductFilter("*INSTLD");
      pl.setProductOption("*BASE");
      try
      {
         // The first product ID ending in "SS1" supplies the prefix, so list order decides the
         // result if several match.
         Product[] products = new ProductList(system).getProducts();

         for (Product product : products)
         {
            String pid = (product.getProductID()).toUpperCase(LOC_US);
            if (pid.endsWith("SS1"))
            {
               // Found a PID that ends with "SS1" ... grab
               // the prefix from the front of it.
               String prefix = pid.replaceFirst("SS1$",""); // Go from "5770SS1"
                                                            // to "5770"
               return prefix;
            }
         }
         // Failed to find a suitable PID prefix; default to 5770.
         return "5770";
      }
      catch (final AS400SecurityException failedToAuthenticate)
      {
         throw new AcsAS400SecurityException(failedToAuthenticate, system.getUserId(), system.getSystemName());
      }
   }

   // ----------------------------------------------------------------------
   /**
    * Try to determine the correct product number based on familiarity with what
    * the specific VRMs will be using.
    * @param VRM A VRM string from the target server, e.g. "V6R1M0"
    * @return An IBM i product ID prefix based on the given VRM, or null if we
    *         don't know what prefix to return for the given VRM.
    * @throws AS400SecurityException
    * @throws AcsStringFormatException
    * @throws AS400Exception
    * @throws InterruptedException
    * @throws ErrorCompletingRequestException
    */
   private static String getPidPrefixFromVrmOrNull(String VRM)
      throws AS400Exception,
        AcsStringFormatException,
        AS400SecurityException,
        IOException,
        ErrorCompletingRequestException,
        InterruptedException,
        ObjectDoesNotExistException
   {
      // Matching is case-insensitive on the leading version text, e.g. "v6r1m0" gives "5761" and
      // any V7 release gives "5770".
      if (VRM.toUpperCase(LOC_US).startsWith("V6R1"))
      {
         return "5761";
      }
      if (VRM.toUpperCase(LOC_US).startsWith("V5R4"))
      {
         return "5722";
      }
      if (VRM.toUpperCase(LOC_US).startsWith("V7"))
      {
         return "5770";
      }
      // else
      return null;
   }

   /**
    * Determine whether <release> of <productNumber> is installed on the
    * specified system.
    * @param config System wrapper to check
    * @param productNumber Product number to check.
    * @param release Release number to check.
    * @return Whether, based on the server's VRM and the provided input
    *         parameters, the presumed PID of (PID prefix + product number) is
    *         installed on the specified system.
    * @throws AcsException
    */
   public boolean isProductInstalled(Component parent, AcsSystemConfig config, String productNumber,
            String release) throws AcsException
   {
      // Obtaining the connection may prompt with parent as the owner window; the overload below
      // disconnects it afterwards.
      AS400 system = config.getAS400Connection(parent);
      return isProductInstalled(parent, system, productNumber, release);
   }

   public boolean isProductInstalled(Component parent, AS400 system, String productNumber,
            String release) throws AcsException
   {
      try
      {
         // GET VRM
         String VRM = getVRM(system);

         // GET PID PREFIX FROM VRM OR FROM PRODUCT LIST
         String pidPrefix = getPidPrefixFromVrmOrNull(VRM);

         // Only releases not recognised from the VRM pay for the product-list query.
         if (null == pidPrefix)
         {
            pidPrefix = getPIDPrefixTheHardWay(system);
         }

         // The product ID is prefix plus product number, e.g. "5770" and "SS1" give "5770SS1".
         String fullproductID = pidPrefix + productNumber;

         // IS PRODUCT INSTALLED?
         Product product = new Product(system, fullproductID, release);
         return product.isInstalled();
      }
      catch (final AS400SecurityException failedToAuthenticate)
      {
         // Security failures are rethrown with the user and system names; every other failure is
         // converted by AcsException.getFromException.
         throw new AcsAS400SecurityException(failedToAuthenticate, system.getUserId(), system.getSystemName());
      }
      catch (final Exception e)
      {
         throw AcsException.getFromException(e);
      }
      finally
      {
         // Disconnect when finished
         if (null != system)
         {
            // All services are disconnected whether the check succeeded or threw, so callers must
            // not rely on the connection staying open afterwards.
            system.disconnectAllServices();
         }
      }
   }
}
