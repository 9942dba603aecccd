package com.ibm.eNetwork.HOD.common.gui;

import java.lang.reflect.InvocationHandler;

/**
 * Handler of the calls made on an HProxy.
 */
public interface HInvocationHandler extends InvocationHandler {
}
