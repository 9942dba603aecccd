package com.ibm.eNetwork.security.ssl;

/**
 * @generated-skeleton
 */
public class HODSSLContext {
}
