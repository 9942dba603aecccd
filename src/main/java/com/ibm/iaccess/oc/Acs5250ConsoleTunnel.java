/*
 * Runs a local TCP proxy that relays a 5250 console session between a client on this machine and
 * the configured system's DST port. prepare binds a listening socket on a system-assigned port.
 * areConnectionsReady accepts a loopback client, then polls the service until the console is
 * usable and opens a plain or SSL socket to the server. Until a DO BINARY is sent toward the
 * server, parseTN5250Negotiation rewrites outgoing telnet negotiation to inject the user ID, the
 * client seed and a password substitute, and parses incoming server bytes to capture the server
 * seed. A daemon keepalive timer, activity timestamps and a circular text log support recovery and
 * writeDumpData.
 */
package com.ibm.iaccess.oc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsByteBuffer;
import com.ibm.iaccess.base.AcsCircularByteStringBuffer;
import com.ibm.iaccess.base.AcsHmcUtils;
import com.ibm.iaccess.base.AcsLineSeparator;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPortMapper;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsNoSuchAlgorithmException;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;
import com.ibm.iaccess.sts.AcsOperative;
import com.ibm.iaccess.sts.AcsStsOperative;

import java.awt.Component;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLSocketFactory;

@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class Acs5250ConsoleTunnel extends AcsTCPTunnel
   {
    /**
     * Set by prepare from the bound listening socket; stays 0 if binding failed, and that 0 is
     * what prepare and getLocalPort then return.
     */
    private int m_localPort = 0;
   
   /**
    * m_toPc is the accepted loopback client and m_toServer the connection to the system;
    * areConnectionsReady closes and recreates both whenever either one is missing or closed.
    */
   private Socket m_toPc = null, m_toServer = null;
   
   /**
    * Null until prepare succeeds; while it is null or closed, areConnectionsReady reports false,
    * and closing it in terminateAllConnections makes a pending accept fail.
    */
   private ServerSocket m_srvSock = null;
   
   private final AcsSystemConfig m_sys;
   
   /**
    * The constructor stores an empty string for a null argument and upper-cases the trimmed user
    * ID, so the USER value and the password substitute use that form.
    */
   private String m_uid = null, m_pwd = null;
   
   /**
    * Becomes true when a DO BINARY is sent toward the server, and areConnectionsReady resets it
    * for each new session; volatile so that threads other than the one parsing, such as the dump
    * writer, see the latest value.
    */
   private volatile boolean m_isnegotiatecomplete = false;
   
   /**
    * While this returns true, proxy-to-server data is rewritten, server data is parsed for its
    * seed, and the PRENEGOTIATE timestamps are marked instead of the POSTNEGOTIATE ones.
    */
   public boolean isParsingNeeded()
      {
       return !m_isnegotiatecomplete;                                  
      }
     
   /**
    * BIN, IS and VAR share one byte value, so which meaning applies depends only on where the byte
    * sits in a command or subnegotiation.
    */
   private static final byte SB     = (byte)0xfa, 
                             BIN    = (byte)0x00, 
                             DO     = (byte)0xfd,
                             DONT   = (byte)0xfe, 
                             WILL   = (byte)0xfb, 
                             WONT   = (byte)0xfc, 
                             SE     = (byte)0xf0,
                             NEWENV = (byte)0x27,
                             IS     = (byte)0x00,
                             VAR    = (byte)0x00,
                             VALUE  = (byte)0x01,
                             ESC    = (byte)0x02,
                             USERVAR= (byte)0x03,
                             IAC    = (byte)0xff;
   /**
    * IAC_SE ends a subnegotiation, bytes in NEEDS_ESC get an ESC prefix in escapeBytes, and bytes
    * in TERMINATORS end a name or value in extractUnescaped.
    */
   private static final byte[] IAC_SE = AcsBaseUtilities.TelnetConstants.IAC_SE,
                               IBMRSEED = AcsBaseUtilities.TelnetConstants.IBMRSEED,
                               NEEDS_ESC = AcsBaseUtilities.TelnetConstants.NEEDS_ESC,                               
                               TERMINATORS = AcsBaseUtilities.TelnetConstants.TERMINATORS,
                               VAR_USER = AcsBaseUtilities.TelnetConstants.VAR_USER;
   /**
    * Decoded variable names are compared with these strings to choose which values are replaced,
    * which get a VALUE marker and which are logged as text rather than hex.
    */
   private static final String USER_STR = "USER",
                               IBMRSEED_STR = "IBMRSEED",
                               IBMSUBSPW_STR = "IBMSUBSPW",
                               DEVNAME_STR = "DEVNAME",
                               KBDTYPE_STR = "KBDTYPE",
                               CODEPAGE_STR = "CODEPAGE",
                               CHARSET_STR = "CHARSET",
                               IBMSENDCONFREC_STR = "IBMSENDCONFREC";

   /**
    * Bytes at the end of the last parsed chunk that parseTN5250Negotiation did not consume; they
    * are prepended to the next chunk so a command split across reads can still be parsed.
    */
   private byte[] m_buf = new byte[0];
   
   /**
    * Signals that the buffer ended before a complete command, option or subnegotiation was
    * available.
    */
   private static class OcIncompletePacketException extends Exception      
      {/**/}
      

   /**
    * Each constant owns one slot in TimeStamper; the description labels it in writeDumpData, and
    * the status text, when not null, is passed to updateStatus on each mark, so the two KEEPALIVE
    * entries never change the displayed status.
    */
   protected enum LastPerformedTimestamps {
      ACCEPT_WAIT("Waiting on accept() from localhost", AcsBaseUtilities.___2(AcsMriKeys_oc.AWAITING_EMMA)),
      ACCEPT_SUCCESSFUL("accept() from localhost succeeded", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_CONNECTED)),
      BYTES_PC2PROXY_POSTNEGOTIATE("bytes read from local pc (post-negotiate)", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_CONNECT_ACTIVE)),
      BYTES_PROXY2SERVER_POSTNEGOTIATE("bytes sent to server (post-negotiate)", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_CONNECT_ACTIVE)),
      BYTES_SERVER2PROXY_POSTNEGOTIATE("bytes read from server (post-negotiate)", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_CONNECT_ACTIVE)),
      BYTES_PROXY2PC_POSTNEGOTIATE("bytes sent to local pc (post-negotiate)", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_CONNECT_ACTIVE)),
      BYTES_PC2PROXY_PRENEGOTIATE("bytes read from local pc (pre-negotiate)", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_TN5250_NEGOTIATE)),
      BYTES_PROXY2SERVER_PRENEGOTIATE("bytes sent to server (pre-negotiate)", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_TN5250_NEGOTIATE)),
      BYTES_SERVER2PROXY_PRENEGOTIATE("bytes read from server (pre-negotiate)", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_TN5250_NEGOTIATE)),
      BYTES_PROXY2PC_PRENEGOTIATE("bytes sent to local pc (pre-negotiate)", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_TN5250_NEGOTIATE)),
      TERMINATE("Connections terminated (recovery possible)", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_CONNECT_ENDED)),
      TERMINATE_ALL("Connections terminated (recovery impossible)", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_CONNECT_INACTIVE)),
      CONNECTION_SEQUENCE_COMPLETE_FAIL("Connection sequence failed", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_CONNECT_FAILED)),
      CONNECTION_SEQUENCE_COMPLETE_SUCCESS("Connection sequence succeeded", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_CONNECT_SUCCESS)),
      CONNECTION_SEQUENCE_STARTED("Connection sequence started", AcsBaseUtilities.___2(AcsMriKeys_oc.EMMA_RECONNECTING)),
      KEEPALIVE_SUCCESS("Keepalive check successful", null),
      KEEPALIVE_FAIL("Keepalive check failed", null);
      
      private final String m_desc;
      private final String m_status;
      
      LastPerformedTimestamps(String desc, String status)
                   {
                    m_desc = desc;
                    m_status = status;
                   }
      
      public String getDesc()
         {
          return m_desc;
         }
      
      public String getStatusDesc()
         {
          return m_status;
         }
     }
   
   /**
    * Keeps one AcsTimeElapsedCalculator per enum constant, indexed by ordinal; every slot starts
    * as INVALID_TIMESTAMP until first marked.
    */
   private class TimeStamper {
      
      private final AcsTimeElapsedCalculator[] m_lastPerformedTimeStamps = 
                         new AcsTimeElapsedCalculator[LastPerformedTimestamps.values().length];
      
      TimeStamper()
         {
          // Counts down from the array length so each index from length-1 to 0 is filled.
          for(int idx = m_lastPerformedTimeStamps.length; idx>0; --idx)
             {
              m_lastPerformedTimeStamps[idx-1] = AcsTimeElapsedCalculator.INVALID_TIMESTAMP;        
             }          
         }
      
      /**
       * Replaces the slot with the current time and, when the constant has a status text, pushes
       * that text through updateStatus.
       */
      private void mark(LastPerformedTimestamps which)
         {
          m_lastPerformedTimeStamps[which.ordinal()] = new AcsTimeElapsedCalculator();       
          String desc = which.getStatusDesc();
          if(null!=desc) {
             updateStatus(desc);
          }          
         }
      
      /**
       * Restores the invalid marker; used for ACCEPT_WAIT so the keepalive task can tell that no
       * accept is pending.
       */
      private void clear(LastPerformedTimestamps which)
         {
          m_lastPerformedTimeStamps[which.ordinal()] = AcsTimeElapsedCalculator.INVALID_TIMESTAMP;          
         }
      
      private AcsTimeElapsedCalculator getTimestamp(LastPerformedTimestamps which)
         {
          return m_lastPerformedTimeStamps[which.ordinal()];
         }       
     }
   
   /**
    * Shared by the keepalive thread, the connection methods and writeDumpData.
    */
   private final TimeStamper m_timeStamps = new TimeStamper();
   
   /**
    * Holds the connect, disconnect and traffic lines written by logCircle; every access
    * synchronizes on this object.
    */
   private final AcsCircularByteStringBuffer m_circ;   
   
   /**
    * Passed to getiplmode when the IPL mode is queried before connecting to the server.
    */
   private final Component m_parent;
   
   @Override
   public int getLocalPort()
      {
       return m_localPort;
      }
       
   @Override
   public int prepare()
      {
       try
          {           
           // allow the system to assign the local port
           m_srvSock = new ServerSocket();
           m_srvSock.bind(null,1);
           m_localPort = m_srvSock.getLocalPort();
           AcsLogUtil.logFine("listening on port "+m_localPort);
          }
       catch(IOException ex)
          {
           AcsLogUtil.logWarning(ex);
          }
       
       return m_localPort;
      }
   
   /**
    * Timer task run every 30 seconds after a 30-second delay. It keeps one service operative for
    * keepalives, recreates it after a failure no more often than every 90 seconds, stops the proxy
    * when a client has not connected for 33 seconds, and tears down the connections when a
    * keepalive fails.
    */
   private class KeeperAliver extends TimerTask
      {
       /**
        * Cached numeric address of the system; resolved again whenever m_op has been dropped after
        * a failure.
        */
       private String m_resolvedAddr = null;       
       private AcsOperative m_op = null;
       /**
        * Time the operative was last created; starting at 0 makes the first run see a huge elapsed
        * time, so it creates the operative without sleeping.
        */
       private AcsTimeElapsedCalculator m_then;
       /**
        * Cause class of the previous failure and how many later failures repeated it, so a run of
        * identical errors is logged once.
        */
       private Class<? extends Throwable> m_lastcauseclass = null;
       private int m_failcount = 0;

       public KeeperAliver()
          {
           m_then = new AcsTimeElapsedCalculator(0L);
          }       
       
       @Override
       public void run()
          {
           try
             {              
              // Milliseconds in an hour; onehour/40 gives the 90,000 ms minimum spacing between
              // operative creations.
              final long onehour = 60*60*1000;
              
              if(null==m_resolvedAddr||null==m_op){
                 try {
                    m_resolvedAddr = InetAddress.getByName(m_sys.getSystemServiceAddress()).getHostAddress();
                 }
                 catch(UnknownHostException ex)
                    {
                     throw new AcsException(ex);
                    }
              }
              
              if(null==m_op)
                 {                   
                  AcsTimeElapsedCalculator now = new AcsTimeElapsedCalculator();
                  AcsTimeElapsedCalculator.TimeElapsed elapsed = now.timeSince(m_then);
                  // Example: if the previous operative was created 30 seconds ago, the task sleeps
                  // 60,000 ms, so creations stay at least 90 seconds apart.
                  if(!elapsed.isElapsedTimeAtLeast(onehour/40))
                    {
                     try
                        {
                         Thread.sleep(Math.max(0L, Math.min(onehour/40, onehour/40 - elapsed.getTotalMillis())));
                        }
                     catch(InterruptedException ex)
                        {
                         throw new AcsException(ex);
                        }                 
                    }
                  // m_then is updated before the operative is built, so a creation that throws
                  // still counts toward the 90-second spacing.
                  m_then = now;
                  m_op = new AcsStsOperative(m_resolvedAddr,false,20*1000*1+10*1000*1);
                 }
              
              // ACCEPT_WAIT is valid only while connectToPcIfNeeded is blocked in accept, so this
              // check measures how long the proxy has waited for its client.
              AcsTimeElapsedCalculator when = m_timeStamps.getTimestamp(LastPerformedTimestamps.ACCEPT_WAIT);
              if(!when.isInvalidTimestamp())
                 {
                  AcsLogUtil.logFine("FYI, no connection from client in "+when.elapsedString()+" seconds.");                   
                  
                  // give up once the client has not connected for 33 seconds or more
                  if(33<=when.timeSince().getTotalMillis()/1000){
				      m_op.close();
					  m_op = null;
					  shutdown();
					  m_keepaliveTimer.cancel();
                  }
                 }
              
              // After the 33-second shutdown m_op is null, so no keepalive is sent on this run.
              if(null!=m_op) {
                 m_op.sendKeepAlive();
              }
              
              m_timeStamps.mark(LastPerformedTimestamps.KEEPALIVE_SUCCESS);
              m_lastcauseclass = null;
              m_failcount = 0;
             }
          catch(AcsException ex)
             {    
              // A failure with the same cause as the last one is only counted; a new cause logs
              // the previous streak, for example three repeats as count 3, then starts counting
              // again from 0.
              if(ex.isSameCause(m_lastcauseclass))
                 {
                  ++m_failcount;                  
                 }
              else
                 {
                  AcsLogUtil.logWarning("Consecutive fail count: "+m_failcount
                                                   +" prev: "+(null==m_lastcauseclass?"":m_lastcauseclass.getName()));
                  AcsLogUtil.logWarning(ex);                  
                  m_lastcauseclass = ex.getCauseClass();
                  m_failcount = 0;
                 }
             
              // Dropping the operative makes the next run build a new one, and terminating the
              // connections makes areConnectionsReady reconnect both sides on its next call.
              if(null!=m_op)
                 {
                  m_op.close();                  
                 }
              m_op = null;
              m_timeStamps.mark(LastPerformedTimestamps.KEEPALIVE_FAIL);
              terminateConnections();              
             }
          }
      }

   /**
    * Created and scheduled in the constructor; cancelled by the keepalive task when no client
    * connects in time and by terminateAllConnections.
    */
   private Timer m_keepaliveTimer = null;

   /**
    * Connects only when no open server socket exists. It asks the service whether SSL is allowed,
    * then polls console information until a console check is not needed or the console is
    * available, closing the operative in every case. AcsException is rethrown as IOException, and
    * the port comes from the secure or plain DST well-known port.
    */
   private synchronized void connectToServerIfNeeded() throws IOException
      {
       if(null==m_toServer || m_toServer.isClosed())
          {
           int port;
           AcsStsOperative.ConsoleInformation info;
           AcsStsOperative op = null;
           boolean issecure;
           try
              {
               op = new AcsStsOperative(m_sys.getSystemServiceAddress(), false, 20*1000*1);
               issecure = op.getiplmode(m_parent).isAllowedSsl();
               do
                  {
                   AcsTimeElapsedCalculator now = new AcsTimeElapsedCalculator();
                   info = op.getconsoleinfo();
                   if(info.gettype().isConCheckNeeded() && !info.isConsoleAvailable())
                      {                
                       // Each poll cycle takes at least 5 seconds: if getconsoleinfo took 2,000
                       // ms, the thread sleeps 3,000 ms before asking again, and it keeps polling
                       // for as long as the console stays unavailable.
                       AcsTimeElapsedCalculator.TimeElapsed elapsed = (new AcsTimeElapsedCalculator()).timeSince(now);
                       int pause = 5*1000;
                       if(!elapsed.isElapsedTimeAtLeast(pause))
                         {
                          try
                             {
                              Thread.sleep(Math.max(0L, Math.min(pause, pause-elapsed.getTotalMillis())));
                             }
                          catch(InterruptedException ex)
                             {
                              throw new AcsException(ex);
                             }                 
                         }
                      }
                  }
               while(info.gettype().isConCheckNeeded() && !info.isConsoleAvailable());
              }
           catch(AcsException ex)
              {
               throw new IOException(ex);
              }
           finally
              {
               if(null!=op)
                  {
                   op.close();
                  }
              }
           
           AcsHmcUtils.isItDst(m_sys);
           port = AcsPortMapper.AcsPort.DST.getWellKnownPort(issecure);
           
           // The socket type follows the IPL mode, so a secure socket is always paired with the
           // secure port chosen just above.
           m_toServer = ((issecure)?SSLSocketFactory.getDefault().createSocket():new Socket());
           logCircle(" connect %s:%d\n",m_sys.getSystemServiceAddress(), port);
           AcsBaseUtilities.bindIfNeededAndConnect(m_toServer,m_sys.getSystemServiceAddress(), port, 0);
          }
      }
   
   /**
    * Asks the service whether the user's password uses DES encryption, closes that operative, then
    * builds the substitute from the user ID, password and both seeds; m_seeds holds the server
    * seed recorded when the server's IBMRSEED was parsed.
    */
   private byte[] getpasswdsubst() throws AcsException
      {
       boolean issecure;
       AcsStsOperative op = null;
       try
          {
           op = new AcsStsOperative(m_sys.getSystemServiceAddress(), false, 21*1000*1);
           issecure = op.getencryptiontype(m_uid).isEncryptedDES();
          }
       finally
          {
           if(null!=op)
              {
               op.close();
              }
          }
               
       return AcsStsOperative.generatePasswordSubstitute(m_uid, m_pwd, m_seeds, issecure);
      }

   /**
    * Blocks in accept until a client from the loopback address connects; any other peer is closed
    * and waiting continues. A closed listening socket makes accept throw, which ends the wait with
    * IOException.
    */
   private synchronized Socket  connectToPcIfNeeded() throws IOException
      {
       while(null==m_toPc || m_toPc.isClosed())
             {
              // Marked before blocking so the keepalive task can measure the wait and shut the
              // proxy down after 33 seconds.
              m_timeStamps.mark(LastPerformedTimestamps.ACCEPT_WAIT);              
              m_toPc = m_srvSock.accept();
              if(!m_toPc.getInetAddress().isLoopbackAddress())
                  {
                   AcsLogUtil.logWarning("Possible malicious activity? 5250 proxy connection request received from "
                                                                        +m_toPc.getRemoteSocketAddress());
                   m_toPc.close();
                   continue;
                  }
              // Cleared once a loopback client is accepted, which stops the keepalive task's
              // no-client check.
              m_timeStamps.clear(LastPerformedTimestamps.ACCEPT_WAIT);              
              m_timeStamps.mark(LastPerformedTimestamps.ACCEPT_SUCCESSFUL);
             }
      
       return m_toPc;
      }
   
   /**
    * Formats one byte and its name for the negotiation log; for example DO yields "fd DO ".
    */
   private final static String hexName(byte b, String name)
      {       
       return String.format("%02x %s ", b, name);
      }     
   
   /**
    * Re-escapes a value before it is sent: a byte listed in NEEDS_ESC is preceded by ESC, an IAC
    * byte is doubled, and other bytes pass unchanged, so {0x41, IAC} becomes {0x41, IAC, IAC}.
    */
   private static final byte[] escapeBytes(byte[] from)
      {
       // Twice the input length covers the worst case, where every byte gains a prefix.
       AcsByteBuffer dst = new AcsByteBuffer(2*from.length);
               
       for(byte b : from)
           {
            if(isByteOneOf(b, NEEDS_ESC))
               {
                // bytes in NEEDS_ESC are prefixed with ESC, a lone 0xff is doubled
                dst.put(ESC);
               }
            else if(IAC==b)
               {
                dst.put(IAC);
               }            
            dst.put(b);
           }
       
       // Trims the backing array to the bytes actually written.
       return Arrays.copyOf(dst.array(),dst.position());
      }
   
   /**
    * Cursor over one subnegotiation that starts just after IAC SB and the option byte. The
    * constructor reads the type byte, each nextVarAndValue call decodes one field type, name and
    * value, and getFinalOfs gives the index where parsing stopped, at IAC_SE, so the caller can
    * resume there.
    */
   private static class AcsTN5250ParseSubOption
      {
       private final byte[] m_suboptbuf;
       private int m_curridx;
       private final byte m_sbtype;
       private byte m_currfld;
       private boolean m_explicitvalue = false;
       private final boolean m_isnewenv;
       
       private byte[] m_var = new byte[0];
       private byte[] m_value = new byte[0];
       
       /**
        * An index at or past the end means the type byte has not arrived yet, which is reported as
        * an incomplete packet.
        */
       public AcsTN5250ParseSubOption(byte[] suboptbuf, int curridx, boolean isnewenv)
                                                                     throws OcIncompletePacketException
                  { 
                   if(curridx>=suboptbuf.length){
                      throw new OcIncompletePacketException();
                   }
       
                   m_suboptbuf = suboptbuf;
                   m_curridx = curridx;
                   m_isnewenv = isnewenv;
                   m_sbtype = nextByte();                    
                  }
       
       public final boolean isIs()
           {
            return IS == m_sbtype;
           }
       
       /**
        * False once the buffer is exhausted or the cursor sits on the IAC_SE that ends the
        * subnegotiation.
        */
       public final boolean isMore()
           {
            return m_curridx<m_suboptbuf.length &&
                                         !AcsBaseUtilities.ispattern(m_suboptbuf, m_curridx, IAC_SE); 
           } 
       
       public final boolean isExplicitValue()
           {
            return m_explicitvalue;          
           } 
       
       public final byte getSBType()
           {
            return m_sbtype;          
           } 
       
       public final byte getField()
           {
            return m_currfld;
           } 
       
       public final byte[] getVar()
           {
            return m_var;
           } 
       
       public final byte[] getValue()
           {                 
            return m_value;
           } 
       
       public final int getFinalOfs()
           {
            return m_curridx;
           } 
       
       /**
        * Fails as incomplete unless IAC_SE appears ahead, so a partial subnegotiation is never
        * half decoded. Name, value and the explicit flag are reset first; with no data left, or an
        * empty name, the call returns with empty arrays. NEW-ENVIRON fields carry their own type
        * byte, and other options are treated as VAR.
        */
       public AcsTN5250ParseSubOption nextVarAndValue() throws OcIncompletePacketException
          {
           if(!isTerminated())
              {
               throw new OcIncompletePacketException();
              }
                      
           m_var = new byte[0];
           m_value = new byte[0];
           m_explicitvalue = false;
           
           if(!isMore())
              {
               return this;
              } 
           
           m_currfld = (m_isnewenv)?nextByte():VAR;
           m_var = extractUnescaped();                 

           if(0==m_var.length){
              return this;
           }
          
           // the seed may arrive appended to the IBMRSEED variable name
           if((USERVAR==m_currfld) && (m_var.length==IBMRSEED.length+8) && AcsBaseUtilities.ispattern(m_var, 0, IBMRSEED))
              {
               // The name is longer than IBMRSEED by exactly 8 bytes, so those trailing 8 bytes
               // become the value and the name becomes the bare IBMRSEED constant.
               m_value = AcsBaseUtilities.adjustArraySize(m_var,IBMRSEED.length,8);
               m_var = IBMRSEED;               
              }
           else if(isIs() && (VAR==m_currfld || USERVAR==m_currfld) && isMore())
              {
               if(VALUE==currByte()){
                  nextByte();
                  m_explicitvalue = true;
               }
               m_value = extractUnescaped();
              }

           return this;
          }
       
       /**
        * Scans from the cursor for IAC_SE, treating a doubled IAC as one escaped data byte and
        * stepping past both so the second IAC cannot begin a false match.
        */
       private final boolean isTerminated()
          {
           for(int k=m_curridx; k<=m_suboptbuf.length-IAC_SE.length; ++k)
              {
               if(IAC==m_suboptbuf[k] && IAC==m_suboptbuf[k+1]){
                  ++k;
                  continue;
               }
               if(AcsBaseUtilities.ispattern(m_suboptbuf, k, IAC_SE)){
                  return true;
               }
              }
           return false;
          }
       
       /**
        * No bounds check here; callers check isMore first.
        */
       private final byte currByte()
          {
           return m_suboptbuf[m_curridx];
          }
       
       private final byte nextByte()
          {
           return m_suboptbuf[m_curridx++];
          }
       
       /**
        * Collects bytes until IAC_SE or a terminator. After ESC the next byte is taken as data,
        * and a doubled IAC collapses to one. A terminator is stepped back over and left unread, so
        * the next call sees it as the following field's type byte. The whole buffer's length is an
        * upper bound on the result.
        */
       private final byte[] extractUnescaped()
          {                                                      
           AcsByteBuffer buf = new AcsByteBuffer(m_suboptbuf.length);
           for(byte b;isMore();){             
               b = nextByte();
               if(ESC==b || (IAC==b && isMore() && IAC==currByte()))
                  {                   
                   b = nextByte();
                  }
               else if(AcsBaseUtilities.isByteOneOf(b, TERMINATORS)){                                   
                  --m_curridx;                    
                  break;
               }          
               
               buf.put(b);
              }
           
           return Arrays.copyOf(buf.array(), buf.position());
          }
      }
   
   /**
    * Joins the saved tail in m_buf with the new bytes and walks the commands that start with IAC,
    * rebuilding each into a list of byte arrays while writing a readable log. Toward the server it
    * substitutes user, seed and password-substitute values; from the server it records the server
    * seed. The rebuilt bytes are returned, and unconsumed bytes are saved back to m_buf. When the
    * data ends mid-command, OcIncompletePacketException is thrown and m_buf keeps its previous
    * content.
    */
   private synchronized AcsByteBuffer parseTN5250Negotiation(byte[] buf,
                                                             int len,
                                                             SourceAndTarget sat)
         throws OcIncompletePacketException
       {    
        StringBuilder sb = new StringBuilder(128);
        sb.append(sat).append(": ");
        byte[] negbuf = new byte[m_buf.length+len];
        
        System.arraycopy(m_buf, 0, negbuf, 0, m_buf.length);
        System.arraycopy(buf, 0, negbuf, m_buf.length, len);        
        
        List<byte[]> bap = new ArrayList<byte[]>();    
        
        // Fewer than three bytes cannot hold even one IAC, command and option triple.
        if(negbuf.length<3){
           throw new OcIncompletePacketException();
        }

        int i = 0;
        // Each pass handles one command beginning with IAC; parsing stops at the first byte that
        // is not IAC.
        while(i<negbuf.length && IAC==negbuf[i++])
           {
            byte b = IAC;
            sb.append(hexName(b,AcsBaseUtilities.TelnetConstants.name(b)));
            
            if(i>=negbuf.length){
               throw new OcIncompletePacketException();
            }
            byte cmd = negbuf[i++];
            sb.append(hexName(cmd,AcsBaseUtilities.TelnetConstants.name(cmd)));
               
            // Option commands are re-emitted as the triple IAC, command, option; commands other
            // than these and SE add nothing to the output.
            if(DO==cmd || DONT==cmd || WILL==cmd || WONT==cmd || SB==cmd)
              {
              if(i>=negbuf.length){
                 throw new OcIncompletePacketException();
              }
              byte opt = negbuf[i++];                
              bap.add(new byte[] {IAC, cmd, opt});
              sb.append(hexName(opt, AcsBaseUtilities.TelnetConstants.name(opt)));
             
              if(SB==cmd)                        
                     {
                      AcsTN5250ParseSubOption subopt;
                      // Only NEW-ENVIRON subnegotiations carry a field-type byte before each name,
                      // so the parser reads one only for that option.
                      subopt = new AcsTN5250ParseSubOption(negbuf,i,NEWENV==opt);
                      b = subopt.getSBType();
                      bap.add(new byte[] {b});
                      sb.append(hexName(b, AcsBaseUtilities.TelnetConstants.sbtypename(b)));                      
                      
                      do                            
                         {
                          if(subopt.isMore()){
                             sb.append("\n\t\t");
                          }
                          
                          byte[]     var, value;
                          boolean explicitvalue;
                          
                          subopt.nextVarAndValue();
                          
                          b = subopt.getField();
                          var = subopt.getVar();
                          value = subopt.getValue();
                          explicitvalue = subopt.isExplicitValue();
                          String varstr = getStringFromAsciiBytes(var);                       
                          
                          // Field-type bytes exist only for NEW-ENVIRON, so only then are they
                          // copied to the output.
                          if(NEWENV==opt)
                             {                                                               
                              bap.add(new byte[] {b});
                              sb.append(hexName(b,AcsBaseUtilities.TelnetConstants.sbfieldname(b)));
                             }
                          
                          // For VAR fields sent toward the server, an empty name becomes USER with
                          // an explicit value, and the USER value is replaced with m_uid; a
                          // nameless VAR from the client therefore leaves as VAR "USER" VALUE
                          // followed by the user ID.
                          if(SourceAndTarget.PROXY_TO_SERVER==sat && VAR==b)
                             {                  
                               if(0==var.length)
                                 {
                                  varstr = USER_STR;
                                  var = VAR_USER;
                                  explicitvalue = true;
                                 }
                              
                              if(USER_STR.equals(varstr)){
                                 value = getAsciiBytesFromString(m_uid);
                              }                              
                             }
                          
                          if(var.length>0)
                              {   
                               bap.add(var);
                               sb.append(String.format("\"%s\" ", varstr));                            
      
                               // A VALUE marker is written when the client sent one, and always
                               // for IBMRSEED and IBMSUBSPW toward the server because the proxy
                               // supplies those values itself.
                               if(explicitvalue  
                                  || (SourceAndTarget.PROXY_TO_SERVER==sat 
                                      && (IBMRSEED_STR.equals(varstr)||IBMSUBSPW_STR.equals(varstr))))
                                 {
                                  bap.add(new byte[]{VALUE});                     
                                  sb.append(hexName(VALUE,"VALUE"));
                                 }
                           
                               // Toward the server the proxy's own client seed and a freshly
                               // generated password substitute replace whatever the client sent;
                               // if generating the substitute fails, 20 zero bytes are sent,
                               // keeping the expected length.
                               if(SourceAndTarget.PROXY_TO_SERVER==sat)
                                  {
                                   if(IBMRSEED_STR.equals(varstr)){
                                      value = m_seeds.m_clntseed;
                                   }
                                   if(IBMSUBSPW_STR.equals(varstr)){
                                      
                                            try
                                               {
                                                value = getpasswdsubst();
                                               }
                                            catch(AcsException ex)
                                               {
                                                AcsLogUtil.logWarning(ex);
                                                value = new byte[20];
                                               }
                                  }
                                }
                              
                              // extractUnescaped removed the escapes, so every value is escaped
                              // again before being added to the output.
                              if(value.length>0){
                                 bap.add(escapeBytes(value));
                              }
                              
                              // The seed the server sends is stored so that getpasswdsubst can use
                              // it in the substitute it builds.
                              if(IBMRSEED_STR.equals(varstr) && SourceAndTarget.SERVER_TO_PROXY==sat){
                                 m_seeds.m_srvrseed = value;
                              }                              
                                 
                              // These variables are logged as ASCII text; all others are logged in
                              // hex, with " *** " flagging a seed that is not 8 bytes or a
                              // substitute that is not 20 bytes.
                              if(USER_STR.equals(varstr) || DEVNAME_STR.equals(varstr)
                                 || KBDTYPE_STR.equals(varstr) || CODEPAGE_STR.equals(varstr)
                                 || CHARSET_STR.equals(varstr) || IBMSENDCONFREC_STR.equals(varstr)){
                                 sb.append(String.format("\"%s\" ",getStringFromAsciiBytes(value)));  
                              }                              
                              else
                                 {
                                  boolean badlength = false;
            
                                  if((value.length > 0) && 
                                    ((IBMRSEED_STR.equals(varstr) && 8 != value.length) ||
                                     (IBMSUBSPW_STR.equals(varstr)&& 20 != value.length))){
                                     badlength = true;
                                  }                                  
                                  
                                  AcsBaseUtilities.hexPrintf(sb,"%02x","",value)
                                                         .append((badlength)?" *** ":" ");
                                 }
                            }
                         }
                      while(subopt.isMore());
                      
                      // Resumes at the cursor, which stops on IAC_SE, so the next pass reads that
                      // IAC followed by SE and appends IAC_SE to the output.
                      i=subopt.getFinalOfs();                                     
                      sb.append("\n\t ");
                     }                

              // A DO BINARY sent toward the server ends negotiation; after this, data from the
              // client is forwarded without parsing.
              if(SourceAndTarget.PROXY_TO_SERVER==sat && DO==cmd && BIN==opt)
                 {
                  m_isnegotiatecomplete = true;
                 }           
                }            
                          
            else if(SE==cmd)
          	       {
                   bap.add(IAC_SE);
                   }
           }      
     
        // Sized beyond the input to leave room for the bytes the rewrite adds.
        AcsByteBuffer asent = new AcsByteBuffer(negbuf.length + 8 + 1 + 40 + 4 + 1 + 10);

        // Starting above 160 makes the first output chunk begin on a new log line.
        int seg = 160+1;
        for(Iterator<byte[]> iter = bap.iterator(); iter.hasNext();)
            {
             byte[] b = iter.next();
             
             // wrap the hex dump after roughly 160 characters
             if(seg > 160){
                sb.append("\n");
                seg = 0;
             }
             else {
                sb.append(" ");
             }
             // Each chunk adds two hex digits per byte plus a separator; a 3-byte triple adds 7 to
             // the count.
             seg+= 2*b.length + 1;
             
             hexPrintf(sb, "%02x", "",b);       
             asent.put(b);
            }
        
        // Any bytes from i onward are kept in m_buf for the next call; otherwise m_buf is emptied.
        if(i<negbuf.length){
           m_buf = adjustArraySize(negbuf, i, negbuf.length);
        }
        else {
           m_buf = new byte[0];
        }        
        
        AcsLogUtil.logFine(sb);
        
        return asent;
       }    

   
   /**
    * The client seed is generated once in the constructor; the server seed is filled in from
    * parsed server traffic.
    */
   private final AcsBaseUtilities.AcsClientServerSeeds m_seeds = new AcsBaseUtilities.AcsClientServerSeeds();                               
   
   /**
    * Stores the parent, the system and the normalized credentials, creates a random client seed
    * and the 24K circular log, then starts the daemon keepalive timer with a 30-second delay and
    * period.
    */
   public Acs5250ConsoleTunnel(Component parent, AcsSystemConfig sys
                                                                      , String uid
                                                                      , String pwd) 
               throws AcsNoSuchAlgorithmException
      {
       m_parent = parent;
       m_circ = new AcsCircularByteStringBuffer(24 * 1024 /* Accrue up to 24K to report */);              
       m_seeds.m_clntseed = generateRandomSeed();       
       m_uid = (null==uid)?"":uid.trim().toUpperCase(LOC_US);
       m_pwd = (null==pwd)?"":pwd;       
       m_sys = sys;       
       
       m_keepaliveTimer = new Timer(getNameHint()+": keepalive thread", true);
       m_keepaliveTimer.schedule(new KeeperAliver(), 30*1000, 30*1000);
       
      }
      
   /**
    * Cached server channels; areConnectionsReady nulls them before reconnecting so the new server
    * socket's streams are used.
    */
   private volatile WritableByteChannel m_proxy2serverChannel = null;
   private volatile ReadableByteChannel m_server2proxyChannel = null;
      
   /**
    * A new channel is wrapped around the client socket's stream on every call, and the call blocks
    * in accept while no client is connected.
    */
   private ReadableByteChannel client2proxy() throws IOException
      {
       return Channels.newChannel(connectToPcIfNeeded().getInputStream());
      }
   
   private WritableByteChannel proxy2client() throws IOException
      {
       return Channels.newChannel(connectToPcIfNeeded().getOutputStream());
      }
   
   /**
    * Returns the cached channel when present; otherwise it connects to the server if needed and
    * caches a channel over the socket's output stream.
    */
   private WritableByteChannel proxy2server() throws IOException
      {      
       if(null!=m_proxy2serverChannel){
          return m_proxy2serverChannel;
       }
       connectToServerIfNeeded();
       WritableByteChannel ret = Channels.newChannel(m_toServer.getOutputStream());
       m_proxy2serverChannel = ret;
       return ret;
      }
   
   private ReadableByteChannel server2proxy() throws IOException
      {
       if(null!=m_server2proxyChannel){
          return m_server2proxyChannel;
       }
       connectToServerIfNeeded();
       ReadableByteChannel ret = Channels.newChannel(m_toServer.getInputStream());
       m_server2proxyChannel = ret;
       return ret;
      }
   
   /**
    * Returns false only when there is no listening socket. If either side is missing or closed,
    * both sides are closed, the cached channels and negotiation flag are reset, and the client is
    * accepted before the server connection opens, so the server is contacted only after a local
    * client exists. Any IOException is marked as a failed sequence and rethrown.
    */
   @Override
   protected synchronized boolean areConnectionsReady() throws IOException
      {                           
       if(null==m_srvSock||m_srvSock.isClosed())
          {
           return false;
          }
       try
          {
           if(null==m_toServer || m_toServer.isClosed() || null==m_toPc || m_toPc.isClosed())
              {
               m_timeStamps.mark(LastPerformedTimestamps.CONNECTION_SEQUENCE_STARTED);
              
               if(null!=m_toPc){
                  m_toPc.close();
               }
               
               m_server2proxyChannel = null;
               m_proxy2serverChannel = null;
               closeToServer();
               
               // A new session begins a new negotiation, so its traffic has to be parsed and
               // rewritten again.
               m_isnegotiatecomplete = false;
               
               connectToPcIfNeeded();
               connectToServerIfNeeded();
               
               m_timeStamps.mark(LastPerformedTimestamps.CONNECTION_SEQUENCE_COMPLETE_SUCCESS);
              }
          } 
       catch(IOException ex)
          {
           m_timeStamps.mark(LastPerformedTimestamps.CONNECTION_SEQUENCE_COMPLETE_FAIL);
           throw ex;
          }
      
       return true;
      }       

   /**
    * Reads whatever the client has available into the buffer and returns the read count, -1 at end
    * of stream.
    */
   @Override
   protected int readFromClient2proxy(AcsByteBuffer buf) throws IOException
      {  
       int ret = client2proxy().read(buf.getByteBuffer());
       m_timeStamps.mark(isParsingNeeded()? LastPerformedTimestamps.BYTES_PC2PROXY_PRENEGOTIATE :                                                             
                                                LastPerformedTimestamps.BYTES_PC2PROXY_POSTNEGOTIATE);       
       return ret;
      }
   
   @Override
   protected AcsTCPTunnel writeFullyFromProxy2client(AcsByteBuffer buf) throws IOException
      {
       int rem = buf.remaining();
       writeFully(proxy2client(), buf.getByteBuffer());
       m_timeStamps.mark(isParsingNeeded()? LastPerformedTimestamps.BYTES_PROXY2PC_PRENEGOTIATE :
                                                LastPerformedTimestamps.BYTES_PROXY2PC_POSTNEGOTIATE); 
       return this;
      }
   
   /**
    * While negotiating, bytes from index 0 up to the buffer's limit are replaced by the rewritten
    * negotiation; flip then makes the rewritten bytes the readable range. An incomplete packet is
    * logged and rethrown as IOException.
    */
   @Override
   protected AcsTCPTunnel writeFullyFromProxy2server(AcsByteBuffer buf) throws IOException
      {
       if(isParsingNeeded()){
          try
             {
              buf = parseTN5250Negotiation(buf.array(), buf.limit(), 
                                                         SourceAndTarget.PROXY_TO_SERVER);
             }
          catch(OcIncompletePacketException e)
             {
              AcsLogUtil.logSevere(e);
              throw new IOException(e);
             }                       
          buf.flip();
       }
       logCircle(" --> %d\n%s", buf.limit() - buf.position(), new AcsBaseUtilities.AcsFormatBytes(buf.array(), buf.position(),buf.limit()));
       writeFully(proxy2server(), buf.getByteBuffer());
       m_timeStamps.mark(isParsingNeeded()? LastPerformedTimestamps.BYTES_PROXY2SERVER_PRENEGOTIATE :
                                                LastPerformedTimestamps.BYTES_PROXY2SERVER_POSTNEGOTIATE);
       return this;
      }
   
   /**
    * Channel writes may be partial, so the loop keeps writing until every remaining byte has gone
    * out.
    */
   private void writeFully(WritableByteChannel ch, ByteBuffer buf) throws IOException
      {          
       int rem = buf.remaining();
       
       int written = 0;
       while(written<rem)
            {
             written += ch.write(buf);
            }
       
       if(isParsingNeeded()){
          AcsLogUtil.logFine(m_toServer.toString()+" "+rem);
       }
      }

   /**
    * While negotiating, the bytes read so far are parsed only to log them and record the server
    * seed; the rewritten result is discarded and the buffer itself is forwarded unchanged. When
    * the data ends mid-command the method returns 0 instead of the read count.
    */
   @Override
   protected int readFromServer2proxy(AcsByteBuffer buf) throws IOException
      {
       int ret;
       
       ret = server2proxy().read(buf.getByteBuffer());       
       m_timeStamps.mark(isParsingNeeded()? LastPerformedTimestamps.BYTES_SERVER2PROXY_PRENEGOTIATE :
                                                LastPerformedTimestamps.BYTES_SERVER2PROXY_POSTNEGOTIATE);   
       if(0 < ret && isParsingNeeded())
          {
           AcsLogUtil.logFine(m_toServer.toString()+" "+ret);
           try
              {
               parseTN5250Negotiation(buf.array(),buf.position(),                                      
                                      SourceAndTarget.SERVER_TO_PROXY);
              }
           catch(OcIncompletePacketException ex)
              {
               AcsLogUtil.logFine(ex);
               return 0;              
              }
          }
       logCircle(" <-- %d\n%s", buf.position(), new AcsBaseUtilities.AcsFormatBytes(buf.array(), 0, buf.position()));       
       m_timeStamps.mark(isParsingNeeded()? LastPerformedTimestamps.BYTES_SERVER2PROXY_PRENEGOTIATE :
                                                LastPerformedTimestamps.BYTES_SERVER2PROXY_POSTNEGOTIATE);
       
       return ret;
      }

   /**
    * Closes the client and server sockets, logging rather than propagating errors; the listening
    * socket and timer stay open so areConnectionsReady can reconnect later.
    */
   @Override
   protected void terminateConnections()
      {
       try
          {
           if(null!=m_toPc){
              m_toPc.close();
           }
          }
       catch(IOException e)
          {
           AcsLogUtil.logWarning(e);
          }
       
       try
          {
           closeToServer();
          }
       catch(IOException e)
          {
           AcsLogUtil.logWarning(e);
          }
       
       m_timeStamps.mark(LastPerformedTimestamps.TERMINATE);
      }   

   /**
    * Captures the socket's description before closing so the log line names the closed connection.
    */
   private void closeToServer() throws IOException
      {
       if(null!=m_toServer && !m_toServer.isClosed())
          {
           String desc = m_toServer.toString();
           m_toServer.close();
           logCircle(" disconnect %s\n", desc);
          }
      }

   @Override
   protected final String getNameHint()
      {
       return "5250 proxy: "+m_sys.getSystemServiceAddress();
      }
   
   /**
    * Also cancels the keepalive timer and closes the listening socket, after which
    * areConnectionsReady reports false.
    */
   @Override
   protected void terminateAllConnections()
      {
       terminateConnections();
       try
          {
           m_keepaliveTimer.cancel();
           m_srvSock.close();
          }
       catch(IOException ex)
          {
           AcsLogUtil.logWarning(ex);
          }
       m_timeStamps.mark(LastPerformedTimestamps.TERMINATE_ALL);
      }
   
   /**
    * Writes the connection state, user ID and port, each timestamp as a date and as elapsed time
    * in enum order, and then every line kept in the circular log, read under its lock.
    */
   @Override
   public void writeDumpData(Writer writer) throws IOException
      {
       writer.write("-----Begin dump of 5250 proxy : "+this+"\n");
       writer.write("\tRemote address: "+m_sys.getSystemServiceAddress()+"\n");
       writer.write("\tUser ID: "+m_uid+"\n");       
       writer.write("\tLocal port: "+m_localPort+"\n");
       writer.write("\tNegotiation complete?: "+m_isnegotiatecomplete+"\n");
       writer.write("\tServer Socket: "+m_srvSock+"\n");
       writer.write("\tLocalhost Socket: "+m_toPc+"\n");
       writer.write("\tSocket to server: "+m_toServer+"\n");
       writer.write("\tIs explicitly shut down?: "+isShutdown()+"\n");
         
       writer.write("\tLast performed timestamps:\n");
       for(LastPerformedTimestamps which : LastPerformedTimestamps.values())
          {
           AcsTimeElapsedCalculator timestamp = m_timeStamps.getTimestamp(which);
           writer.write("\t\t"+timestamp.toDateString() + " '"+which.getDesc()+"'"+"\n");
          }
       
       writer.write("\tElapsed since:\n");
       for(LastPerformedTimestamps which : LastPerformedTimestamps.values())
          {           
           AcsTimeElapsedCalculator timestamp = m_timeStamps.getTimestamp(which);
           writer.write("\t\t"+timestamp.elapsedString() + " '"+which.getDesc()+"': "+"\n");
          }
       
       synchronized(m_circ)
          {
           for(Iterator<String> iter = m_circ.iterator(); iter.hasNext();)
               {
                String desc = iter.next();
                writer.write(desc);
               }
          }
       
       writer.write("\n-----End dump of 5250 proxy : "+this+"\n");
      }
   
   /**
    * Prefixes the formatted text with the current time, normalizes its line endings, and adds it
    * under the same lock writeDumpData uses, so a dump never reads a half-updated buffer.
    */
   public void logCircle(String fmt, Object ... args)
      {
       String s = AcsBaseUtilities.toStringUS(new Date())
                    +String.format(fmt, args);
       
       s = AcsStringUtil.normalizeLineEndings(s, AcsLineSeparator.DEFAULT.toString());        
          
       synchronized(m_circ)
          {
           m_circ.add(s);
          } 
      }
}
