/*
 * Picks, once, which security manager callback style to use from the java.version and java.vendor
 * system properties, and keeps the result in a static field shared by every caller. On a version
 * of 1.2 or later, on a missing version, or on an unknown vendor, the result is NO. On older
 * versions a Netscape or IBM vendor gives NS, and a vendor matching CROSOFT after its first two
 * characters gives IE. setUseSecurityManager can set the value directly, and the getter then
 * returns it without checking the properties.
 */
package com.ibm.eNetwork.pdf;

/* ************************************************************************** */
/*                                                                            */
/* Description:                                                               */
/*    Attempts to determine if our client applet is able to access end user   */
/*    system services that are encapsulated in security restricting calls     */
/*    such as getProperties...                                                */
/*                                                                            */
/* Return Value:                                                              */
/*    One of: "NO", "IE", "NS"  (for Communications)                          */
/*                                                                            */
/* ************************************************************************** */

class PDFSystem {

  // Cached value of what needs to be done for security checking
  private static String useSecurityManager = null;

  // Possible returned result values
  static final String SECURITY_MGR_NS = "NS";
  static final String SECURITY_MGR_IE = "IE";
  static final String SECURITY_MGR_NO = "NO";

  static final String UNIVERSAL_FILE_ACCESS = "UniversalFileAccess";

  /*- ---------------------------------------------------------------------------
   * Name:
   *     getUseSecurityManager
   *
   * Description:
   *     Determines the security manager setting from the Java version and
   *     vendor and caches it.
   */
  public static String getUseSecurityManager() {
    String vendor = null;
    String version = null;

    // The cache test is not synchronized; concurrent first calls may each compute the value, and
    // each stores the same result.
    if (useSecurityManager == null) {
      try {
        version =  System.getProperty("java.version");
        if (version != null) {
          // This is a plain String comparison: "1.1.8" sorts below "1.2", and "1.3.1" sorts above
          // it.
          if (version.trim().compareTo("1.2") >= 0) {
            setUseSecurityManager(SECURITY_MGR_NO);
          } else {
            vendor =
              System.getProperty("java.vendor");
            // Both vendor checks ignore case. The second one skips the first two characters before
            // matching CROSOFT.
            if (vendor.toUpperCase().startsWith("NETSCAPE") ||
                vendor.toUpperCase().startsWith("IBM")) {
              setUseSecurityManager(SECURITY_MGR_NS);
            } else if (vendor.substring(02).
                       toUpperCase().startsWith("CROSOFT")) {
              setUseSecurityManager(SECURITY_MGR_IE);
            } else {
              System.out.println("getUseSecurityManager() " +
                 "got an unknown java.vendor. Vendor=" + vendor +
                 " \nSetting useSecurityManager to none.");
              setUseSecurityManager(SECURITY_MGR_NO);
            }
          }
        } else {
          System.out.println("getUseSecurityManager() "     +
            "could not get java.version. Setting " +
            "useSecurityManager to none.");
          setUseSecurityManager(SECURITY_MGR_NO);
        }
      } catch (Throwable t) {
        // Any Throwable, including one caused by a missing java.vendor, leaves the cache null.
        // This call then returns null, and the next call tries again.
        System.out.println("getUseSecurityManager() tossed an exception...");
        System.out.println("vendor=" + vendor);
        System.out.println("version=" + version);
        t.printStackTrace();
      }
    }
    return useSecurityManager;
  }


  /*- ---------------------------------------------------------------------------
   * Name:
   *     setUseSecurityManager
   *
   * Description:
   *     Explicitly set what we should do about security manager check.
   *
   * Input Parms:
   *   String value
   *     Should be one of the SECURITY_MGR_? identifiers:
   *       SECURITY_MGR_NS    Use netscape security manager call...
   *       SECURITY_MGR_IE    Use internet explorer security manager call back
   *       SECURITY_MGR_NO    Don't use security manager call back at all.
   */
  static void setUseSecurityManager(String value) {
    // A null argument is ignored, so the cached value can never be cleared through this setter.
    if (value != null) {
      useSecurityManager = value;
    }
  }
}
