package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * <b>Purpose:</b> This class is used to lookup the port used for an application/service. The LookupMode parameter
 * controls whether the lookup uses a local table of well-known ports, the remote port mapper service which
 * listens on tcp/ip port 449 of the remote host, or both.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
final public class AcsPortMapper implements AcsConstants
{

   @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   public static enum LookupMode
   {
      /** Retrieve port locally. */
      LOCAL,
      /** Retrieve port remotely (i.e. against the port mapper listening on port 449)
       *  and fall back to the local table if the remote lookup fails. */
      REMOTE_LOCAL_FALLBACK,
      /** Retrieve port remotely (i.e. against the port mapper listening on port 449)
       *  and don't look locally for the port number if the remote lookup fails. */
      REMOTE_NO_LOCAL_FALLBACK
   }

   @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   public static enum AcsPort
   {
      /** The port mapper port. */
      MAPPER("",              "",               449,  449),
      /** The DST port. */
      DST   ("as-opconsole",  "as-opconsole-s",  2300,  2323),
      /** The STS port. */
      STS   ("as-sts",        "as-sts-s",       3001,  3002),
      /** The HMC port. The remote mapper is not queried for this port. */
      HMC   ("",              "",               2300,  2301);

      private final String m_portName;
      private final String m_sslportName;
      private final int m_port;
      private final int m_sslport;

      // ----------------------------------------------------------------------
      private AcsPort(String portName, String sslportName, int port, int sslport)
      {
         m_portName = portName;
         m_sslportName = sslportName;
         m_port = port;
         m_sslport = sslport;
      }
      // ----------------------------------------------------------------------
      public final String getPortName(boolean useSSL)
      {
         return useSSL ? m_sslportName : m_portName;
      }
      // ----------------------------------------------------------------------
      public final int getWellKnownPort(boolean useSSL)
      {
         return useSSL ? m_sslport : m_port;
      }
      // ----------------------------------------------------------------------
      final boolean useWellKnownPortNumber(boolean useSSL)
      {
         // An empty service name means the mapper is not asked and the fixed number is used, as
         // for MAPPER and HMC.
         return 0 == getPortName(useSSL).length();
      }
      // ----------------------------------------------------------------------
      /** @return the well-known port if no service name is defined, otherwise <i>PORT_UNKNOWN</i>. */
      public final int getPort(boolean useSSL)
      {
         // DST and STS therefore report PORT_UNKNOWN here; their numbers must be obtained through
         // getWellKnownPort or a lookup.
         return useWellKnownPortNumber(useSSL) ? getWellKnownPort(useSSL) : PORT_UNKNOWN;
      }
   }

   // ##############################################################################################

   /** Service name to port cache. */
   private static final AcsDblKeyHashMap<String, String, Integer> m_cachedPorts = new AcsDblKeyHashMap<String, String, Integer>();

   /** Port number if no port was found. */
   public static final int PORT_UNKNOWN = -1;

   /** Protocol reply length. */
   private static final int PORTMAPPER_RESPONSE_LENGTH = 5;

   /** Table of known ports */
   private static final Map<String, Integer> m_hardcodeTable = new HashMap<String, Integer>(30);
   static
   {
      m_hardcodeTable.put("as-central",            8470);
      m_hardcodeTable.put("as-database",           8471);
      m_hardcodeTable.put("as-dtaq",               8472);
      m_hardcodeTable.put("as-file",               8473);
      m_hardcodeTable.put("as-netprt",             8474);
      m_hardcodeTable.put("as-rmtcmd",             8475);
      m_hardcodeTable.put("as-signon",             8476);
      // Taken from the MAPPER entry so the table and the remote connection agree on the mapper
      // port.
      m_hardcodeTable.put("as-svrmap",         AcsPort.MAPPER.getWellKnownPort(false));
      m_hardcodeTable.put("drda",                  446);
      m_hardcodeTable.put("as-admin-http",         2001);

      m_hardcodeTable.put("as-mtgctrlj",           5544);
      m_hardcodeTable.put("as-mtgctrl",            5555);
      m_hardcodeTable.put("telnet",                23);
      m_hardcodeTable.put("as-edrsql",             4402);

      m_hardcodeTable.put("as-central-s",          9470);
      m_hardcodeTable.put("as-database-s",         9471);
      m_hardcodeTable.put("as-dtaq-s",             9472);
      m_hardcodeTable.put("as-file-s",             9473);
      m_hardcodeTable.put("as-netprt-s",           9474);
      m_hardcodeTable.put("as-rmtcmd-s",           9475);
      m_hardcodeTable.put("as-signon-s",           9476);
      m_hardcodeTable.put("ddm-ssl",               448);
      m_hardcodeTable.put("as-admin-https",        2010);
      m_hardcodeTable.put("as-mgtctrlj",           5544);
      m_hardcodeTable.put("as-mgtctrl-ss",         5566);
      m_hardcodeTable.put("as-mgtctrl-cs",         5577);
      m_hardcodeTable.put("telnet-ssl",            992);
      m_hardcodeTable.put("ssh",                   22);
      m_hardcodeTable.put("sshd",                  22);
      m_hardcodeTable.put("as-nav",                2005);
      m_hardcodeTable.put("as-nav-https",          2005);
   }

   private AcsPortMapper()
   {
   }
   // ----------------------------------------------------------------------
   /** Get the hard coded port.
    * @param serviceName the service name.
    * @return the port if lookup was successful, <i>PORT_UNKNOWN</i> if lookup failed. */
   private static int getHardCodedPort(String serviceName)
   {
      // Keys are stored in lower case, so the name is folded with the US locale to avoid
      // locale-specific case rules before matching.
      Integer port = m_hardcodeTable.get(serviceName.toLowerCase(LOC_US));
      return (null == port) ? PORT_UNKNOWN : port.intValue();
   }

   // ----------------------------------------------------------------------
   /** Get a port via the specified method. Use the default timeout of 30 secs.
    * @param mode the lookup mode.
    * @param hostName IP name or IP address.
    * @param serviceName the service name.
    * @return the port if lookup was successful, <i>PORT_UNKNOWN</i> if lookup failed. */
   public static int lookupPort(LookupMode mode, String hostName, String serviceName)
   {
      return lookupPort(mode, hostName, serviceName, 30000);
   }

   /** Get a port <b>only</b> from the system running this code.
    * @param serviceName the service name or port number.
    * @return the port if lookup was successful, <i>PORT_UNKNOWN</i> if lookup failed. */
   public static int lookupPortLocally(String serviceName)
   {
      return lookupPort(LookupMode.LOCAL, null, serviceName);
   }

   // ----------------------------------------------------------------------
   /** Get a port via the specified method.
    * @param mode the lookup mode.
    * @param hostName IP name or IP address.
    * @param serviceName the service name or port number.
    * @param timeoutMS Milliseconds to wait before timing-out.
    * @return the port if lookup was successful, <i>PORT_UNKNOWN</i> if lookup failed. */
   public static int lookupPort(LookupMode mode, String hostName, String serviceName, int timeoutMS)
   {
      // Keys are the pair (hostName, serviceName) exactly as passed, so "as-signon" and
      // "AS-SIGNON" are cached separately even though the local table ignores case.
      Integer port = m_cachedPorts.get(hostName, serviceName);
      if (null != port)
      {
         return port.intValue();
      }

      // The cache is consulted before any parsing or network work, so a service name resolved once
      // for a host is never looked up again until flushCache() runs. Only real ports are stored;
      // PORT_UNKNOWN is never cached, so a failed lookup is retried on the next call.
      port = Integer.valueOf(lookupPortInternal(mode, hostName, serviceName, timeoutMS));
      if (PORT_UNKNOWN != port.intValue())
      {
         // Cache port number.
         m_cachedPorts.put(hostName, serviceName, port.intValue());
      }

      return port.intValue();
   }
   // ----------------------------------------------------------------------
   /** Return the port number based on lookup mode. */
   private static int lookupPortInternal(LookupMode mode, String hostName, String serviceName, int timeoutMS)
   {
      // A numeric serviceName such as "8476" is returned as 8476 in every mode, without contacting
      // the host or the local table. A null or non-numeric name makes parseInt throw, which
      // selects the lookup by mode.
      try
      {
         // serviceName may already be a port number
         return Integer.parseInt(serviceName);
      }
      catch (Exception e)
      {
         switch (mode)
         {
            case REMOTE_NO_LOCAL_FALLBACK:
               return lookupPortRemote(mode, hostName, serviceName, timeoutMS);

            // When the remote lookup yields PORT_UNKNOWN this case deliberately runs on into
            // LOCAL; adding a break here would drop the local fallback.
            case REMOTE_LOCAL_FALLBACK:
            {
               int port = lookupPortRemote(mode, hostName, serviceName, timeoutMS);
               if (PORT_UNKNOWN != port)
               {
                  return port;
               }
            }
            /* INTENTIONAL FALLTHROUGH */
            case LOCAL:
            // Any mode that is not remote, including future enum values, resolves from the
            // hard-coded table only.
            default:
               // Look it up in the local table
               return getHardCodedPort(serviceName);
         }
      }
   }
   // ----------------------------------------------------------------------
   /** Get the port remotely for the specified service on the provided system.
    * @param mode lookup mode to use.
    * @param hostName IP name or IP address.
    * @param serviceName The service name to look up a port number for.
    * @param timeoutMS Milliseconds to wait before timing-out.
    * @return the port if lookup was successful, <i>PORT_UNKNOWN</i> if lookup failed. */
   private static int lookupPortRemote(LookupMode mode, String hostName, String serviceName, int timeoutMS)
   {
      int port = PORT_UNKNOWN;
      // Null or empty names are rejected before a socket is opened, so no connection to port 449
      // is made for them.
      if(!AcsStringUtil.isValidNonEmptyString(serviceName))//leaves port as PORT_UNKNOWN
      {
         return port;
      }

      Socket socket = new Socket();

      // Let's process this port mapper request!
      InputStream  in  = null;
      OutputStream out = null;
      try
      {
         // The mapper is always reached on the non-SSL well-known port 449, even when an SSL
         // service name is being resolved.
         AcsBaseUtilities.bindIfNeededAndConnect(socket, hostName, AcsPort.MAPPER.getWellKnownPort(false), timeoutMS);

         out = socket.getOutputStream();
         in  = socket.getInputStream();

         // Request is the UTF-8 service name followed by a null terminator
         byte[] serviceNameBytes = serviceName.getBytes("UTF-8");
         // One extra byte holds the terminating zero, e.g. "as-signon" (9 bytes) gives a 10-byte
         // request.
         AcsByteBuffer request = new AcsByteBuffer(serviceNameBytes.length + 1);
         request.put(serviceNameBytes).put((byte)0).flip();
         out.write(request.array());

         out.flush();

         // Read in the port mapper's reply.
         byte resp[] = new byte[PORTMAPPER_RESPONSE_LENGTH];
         int count = 0;
         // A single read may return fewer than 5 bytes, so reading loops until the full reply
         // arrives; end of stream before that raises EOFException, which the IOException handler
         // logs and turns into PORT_UNKNOWN.
         while (count < resp.length)
         {
            int read = in.read(resp, count, resp.length - count);
            if (read < 0)
            {
               throw new EOFException("Incomplete port mapper reply");
            }
            count += read;
         }

         // Any status byte other than '+' leaves port at PORT_UNKNOWN without logging.
         byte rc = resp[0];

         // '+' indicates success; the next 4 bytes are the big-endian port
         if (rc == 0x2B)
         {
            AcsLogUtil.logFine("Lookup appears to have been successful. Complete reply:\n%s", new AcsBaseUtilities.AcsFormatBytes(resp));
            // Skipping the status byte leaves bytes 1 to 4, read as a big-endian int; a reply of
            // '+',0x00,0x00,0x21,0x14 gives port 8468.
            port = new AcsByteBuffer(resp).skip(1).setBigEndian(true).getInt();
            AcsLogUtil.logInfo("Lookup successful for service '%s' from host '%s' with lookup mode '%s'... port: %d", serviceName, hostName, mode, Integer.valueOf(port));
         }
      }
      catch (IOException ioe)
      {
         AcsLogUtil.logWarning(ioe);
      }
      finally
      {
         try
         {
            // The socket is closed on every path, including connect failures; close errors are
            // only logged so they never replace the result.
            socket.close();
         }
         catch (IOException e)
         {
            AcsLogUtil.logWarning(e);
         }
      }

      return port;
   }

   // ----------------------------------------------------------------------
   /** Flush all cached ports. */
   public static void flushCache()
   {
      // Clears entries for all hosts; the next lookups go back to parsing, the network or the
      // table.
      m_cachedPorts.clear();
   }
}
