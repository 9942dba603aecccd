/*
 * Fixes at class load whether tracing is on: only in an ACS package with HOD tracing enabled.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.acs.AcsOnly;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;

/**
 * Place to define tracing enablement.
 */
public class DebugFlag {

	public final static boolean DEBUG = (BaseEnvironment.isAcsPackage() && AcsOnly.isHodTracingEnabled());
}
