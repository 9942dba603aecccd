/*
 * Supplies the AcsConfigBridge operations for Windows by binding each config and environment
 * method to native code in the cwbcore library. The one exception is flush, which is plain Java
 * and has nothing to push. The native methods depend on load having run. load rejects non-Windows
 * hosts, loads the library, and calls getEnvironmentUnchecked once as a probe, so that a missing
 * or incompatible library fails during load.
 */
package com.ibm.iaccess.base.natives;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsUtilities;

/**
 * Implements AcsConfigBridge for Windows by using Java Native Interface (JNI) 
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
class AcsWinJNIImpl extends AcsConfigBridge {

	@Override
	native int deleteConfig(String sysName);
	@Override
	native String getConfigDefaultUser(String sysName);
	@Override
	native String getConfigDesc(String sysName);
	@Override
	native String getConfigIPAddr(String sysName);
	@Override
	native int getConfigIPAddrLookupFreq(String sysName);
	@Override
	native int getConfigPromptMode(String sysName);
	@Override
	native boolean getConfigSSL(String sysName);
	@Override
	native String[] getSystemNames();
	@Override
	native int setConfigDefaultUser(String sysName, String userId);
	@Override
	native int setConfigDesc(String sysName, String desc);
	@Override
	native int setConfigIPAddr(String sysName, String ipAddr);
	@Override
	native int setConfigIPAddrLookupFreq(String sysName, int val);
	@Override
	native int setConfigPromptMode(String sysName, int val);
	@Override
	native int setConfigSSL(String sysName, boolean val);
	
	/**
	 * Always returns 0 and does nothing, because this class keeps no queue of pending changes that
	 * would need writing.
	 */
	@Override
	public int flush() {
		return 0;
	}
	
	@Override
	public native String getEnvironmentUnchecked();
	
	@Override
	public native int createEnvironmentUnchecked(String envName);
	
	@Override
	public native int deleteEnvironmentUnchecked(String envName);
	
	@Override
	public native String[] getEnvironmentsUnchecked();
	
	@Override
	public native int switchEnvironmentUnchecked(String envName);

	@Override
	void load() throws NativeLibNotLoadedException {
		// The native library is only available on Windows.
		if (!AcsUtilities.isWindows()) {
			throw new NativeLibNotLoadedException();
		}

		try {
			System.loadLibrary("cwbcore"); //$NON-NLS-1$
			// Calling a native method here forces the JVM to link it now. A library that lacks the
			// expected entry point therefore raises its error inside this try.
			getEnvironmentUnchecked();
		}
		catch(Exception e) {
			AcsLogUtil.logWarning(e);
			throw new NativeLibNotLoadedException(e);
		}
		catch(UnsatisfiedLinkError e) {
			AcsLogUtil.logWarning(e);
			throw new NativeLibNotLoadedException(e);
		}
	}
}
