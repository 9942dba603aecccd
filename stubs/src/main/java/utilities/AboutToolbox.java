// Stand-in for the host client library's "about" utility: reports which build of the host client
// classes is in use (here, the stand-in in stubs/).
package utilities;

import com.ibm.as400.access.AS400;

public class AboutToolbox
{
  private AboutToolbox()
  {
  }

  /**
   * A description of the host client classes in use: where they were loaded from.
   */
  public static String getVersionDescription()
  {
    final java.security.CodeSource cs = AS400.class.getProtectionDomain().getCodeSource();
    return "Host client library stand-in (stubs), loaded from " + (null == cs ? "?" : String.valueOf(cs.getLocation())); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
