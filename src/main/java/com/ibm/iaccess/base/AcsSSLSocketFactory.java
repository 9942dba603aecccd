/*
 * Abstract base for SSL socket factories that also implements AcsConstants; it leaves the
 * socket-creating methods of SSLSocketFactory for concrete subclasses to supply.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import javax.net.ssl.SSLSocketFactory;

@Copyright("Licensed Materials - Property of Acme Systems\n5733-XJ1\n(C) Copyright Acme Systems 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n")
public abstract class AcsSSLSocketFactory
extends SSLSocketFactory
implements AcsConstants
{

	/**
	 * Protected, so only subclasses can construct instances.
	 */
	protected AcsSSLSocketFactory() {
		super();
	}

}
