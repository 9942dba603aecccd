/*
 * Installs a native Windows keyboard hook the first time an instance is constructed. The
 * constructor calls init(), which loads native files through JNILoader and then calls InstallHook.
 * If that fails, the constructor prints the native failure reason. If getReasonForFailure itself
 * cannot be linked, it prints a fallback message instead.
 */
package com.ibm.HOD;

import com.ibm.eNetwork.HOD.CustomInterface;
import com.ibm.eNetwork.HOD.HIFramework;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.jni.JNILoadException;
import com.ibm.eNetwork.HOD.jni.JNILoader;

public class IBM122KeyKeyboardLoader implements CustomInterface {
  /**
   * This flag is shared by every instance and only becomes true after a successful hook, so a
   * failed attempt is tried again by the next instance.
   */
  private static boolean isHookInstalled = false;
  public native boolean InstallHook();
  public native java.lang.String getReasonForFailure();

  public IBM122KeyKeyboardLoader() {
    /* Install the keyboard hook in Windows */
    if (Environment.isWindows() && !isHookInstalled) {
      isHookInstalled = init();
      if (!isHookInstalled) {
        try {
          System.out.println("IBM122KeyKeyboardLoader: "+getReasonForFailure());
        }
        catch(UnsatisfiedLinkError e) {
          System.out.println("IBM122KeyKeyboardLoader: native library not loaded");
        }
      }
    }
  }
  /**
   * Loads the native library and installs the keyboard hook.
   */
  private boolean init() {
    boolean rc = false;
    try {
      new JNILoader(Environment.createEnvironment()).
                                          loadFiles(6);
      rc = InstallHook();
    }
    catch(JNILoadException e) {}
    catch(Throwable t) {}
    return rc;
  }
  public void init(HIFramework framePtr) {}
  public void update(HIFramework framePtr) {}
}
