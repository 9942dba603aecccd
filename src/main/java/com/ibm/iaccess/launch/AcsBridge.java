package com.ibm.iaccess.launch;

import com.ibm.iaccess.Copyright;

/**
 * The entry the launcher hands control to: the environment implements it, and so does the main
 * window that the environment starts by name.
 */
@Copyright(Copyright.COPYRIGHT)
public interface AcsBridge
{
  /**
   * @param argsAndPlugins {String[] command line arguments, List&lt;String&gt; plugin class names}
   * @param doNotStartPlugins true to set everything up without running a plugin (testing)
   * @return the error level of the run
   */
  int run(Object[] argsAndPlugins, boolean doNotStartPlugins);
}
