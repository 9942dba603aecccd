package com.ibm.eNetwork.proxy;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes the SOCKS v5 authentication for the method the proxy server chose (RFC 1928): 0x00 no
 * authentication, 0x02 user name and password (RFC 1929); any other method (0xFF: none
 * acceptable) fails.
 */
public class HODSocketAuthProtocolFactory
{
    private HODSocketAuthProtocolFactory()
    {
    }

    public static HODSocksAuthProtocolIntf createAuthProtocol(HODProxyIntf session, byte method)
    {
        switch (method) {
            case 0x00:
                return new Fixed(true);
            case 0x02:
                return new HODSocksPlainTextAuthProtocol(session.getProxyUserID(), session.getProxyUserPassword());
            default:
                return new Fixed(false);
        }
    }

    /** a method that needs no exchange: succeeds (no authentication) or fails (no method) */
    private static final class Fixed implements HODSocksAuthProtocolIntf
    {
        private final boolean result;

        Fixed(boolean result)
        {
            this.result = result;
        }

        public boolean authenticateWithSocksServer(InputStream in, OutputStream out)
        {
            return result;
        }
    }
}
