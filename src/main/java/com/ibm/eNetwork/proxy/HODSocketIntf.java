package com.ibm.eNetwork.proxy;

/**
 * A socket that reaches its host through a proxy server.
 */
public interface HODSocketIntf
{
}
