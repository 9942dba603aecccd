/*
 * Creates a java.lang.reflect.Proxy for the given interfaces whose method calls all go to the
 * handler h.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.lang.reflect.Proxy;

/**
 * Makes dynamic proxies (java.lang.reflect.Proxy) whose calls go to an HInvocationHandler.
 */
public class HProxy {

	public static Object newProxyInstance(ClassLoader loader, Class[] interfaces, HInvocationHandler h) {
		return Proxy.newProxyInstance(loader, interfaces, h);
	}
}
