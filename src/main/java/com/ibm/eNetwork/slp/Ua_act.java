package com.ibm.eNetwork.slp;

import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
* This class provides data members and methods for  User Agent actions.
*/
public class  Ua_act
{
    private String className = this.getClass().getName();

    // Objects
    private Ua_utils util;
    protected MulticastSocket sockMcastIn;
    protected MulticastSocket sockMcastOut;
    protected DatagramSocket sockUdp;
    protected Socket sockTCP;
    protected InputStream sockTCPin;
    protected OutputStream sockTCPout;

    // Constants
    public static final String DA_DISCOV_MCAST_ADDR = "224.0.1.35";
    public static final String SLOC_GEN_MCAST_ADDR = "224.0.1.22";
    public static final int    MCAST_PORT = 427;
    public static final int    SLOC_UDP_PORT = 427;
    public static final int    SLOC_TCP_PORT = 427;
    public static final int    MAX_UDP_LEN= 400;
    public static final int    MAX_TCP_LEN= 7000;
    public static final int    MAX_TTL = 3;
    public static final int    TIMESLICE=10;

    // sock Type Constants
    public static final int SOCKMCASTIN     = 0;
    public static final int SOCKMCASTOUT    = 1;
    public static final int SOCKUDP         = 2;
    public static final int SOCKTCP         = 3;

    // daStatus constants
    public static final int DONT_KNOW_DA    = 11;
    public static final int KNOW_DA         = 12;
    public static final int HUNTING_FOR_DA  = 13;

    public static final int DNAME_FORMAT    = 7;
    public static final int IPADDR_FORMAT   = 8;

    // srvRqstStatus constants
    public static final int WAIT_FOR_ALL_DA = 41;
    public static final int WAIT_FOR_NEW_DA = 42;
    public static final int WAIT_FOR_DA_REPLY = 43;
    public static final int REQ_DONE = 44;
    public static final int WAIT_FOR_ALL_SA = 45;
    public static final int WAIT_FOR_NEW_SA = 46;
    public static final int WAIT_FOR_SA_REPLY = 47;

    // DA entry state constants
    public static final int WAIT_FOR_REPLY  = 31;
    public static final int REPLY_RECVD     = 32;

    // lookup cmd constants
    public static final int SRV_RQST        = 1;
    public static final int SRV_REG_RQST   = 3;
    public static final int SRV_DEREG_RQST = 4;
    public static final int ATTRIB_RQST    = 6;
    public static final int SRV_TYPE_RQST  = 9;

    // lookup reply constants
    public static final int SRV_REPLY       = 2;
    public static final int SRV_ACK         = 5;
    public static final int ATTRIB_REPLY   = 7;
    public static final int SRV_TYPE_REPLY = 10;

    // service lookup constants
    public static final int DA_ADVERT        = 8;
    public static final int DA_SEARCH        = 11;

    // SLP Configuration Settings Constants
    public static final int CONFIG_INTV_2 = 1000;
    public static final int CONFIG_INTV_5 = 3000;
    public static final int CONFIG_INTV_6 = 1000;

    // Used by RetryXmit timerID
    public static final  int DA_DISCOVERY = 1;
    public static final  int SLP_REQ_TO_DA = 2;
    public static final  int SLP_REQ_TO_SA = 3;
    public static final  int RECV_TIMEOUT = 4;

    // shared lock object
    protected static Object RQCB_LOCK = new Object();

    //SLP Header Sizes
    public static final int SLP_HEADER_SIZE = 12;
    public static final int SLP_HEADER_LEN  = 2;
    public static final int SLP_HEADER_XID  = 10;
    protected int daStatus;
    protected int currXid;

    // other instance variables
    private int errorCode;
    protected RetryXmit xmitRetryTimer;
    protected boolean newDADiscovered;
    protected InetAddress localInetAddr;
    protected String localIPaddr;
    protected int localmCastPort;
    protected int localUDPPort;
    private byte[] bufReceived;

    protected String encoding;
    boolean tcp;

    // slp object reference
    protected SLPImpl slp;


    /**
     * The constructor - object creation/initialization
     */
    public Ua_act(SLPImpl slp_api)
    {
        daStatus = DONT_KNOW_DA;
        currXid = 0;
        newDADiscovered = false;

        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry("className", "Ua_act.constructor","");

        slp = slp_api;
        util = new Ua_utils(this,slp);
        slp.util = util;

        xmitRetryTimer = new RetryXmit(slp,this);
        bufReceived = new byte[MAX_UDP_LEN];

        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit("className", "Ua_act.contructor","");
    }

    /**
     *  The Datagram recv method is synchronous and blocks until a packet is received.
     *  It will only be called from a UA attempting to use a multicast socket.
     *  Receives multicast packets and processes DA Advertisements.  Returns only
     *  when socket timeout or DA should_xmit_intvl expires or reqCB is done.
     *  @param mCastIn The incoming multicast socket.
     *  @param rqcb The reqCB object.
     *  @param waitFlag Indicate if the caller is willing to block
     *  @return An int error code indicating the result of the operation.
     */
    public int processRecvBuf(DatagramSocket mCastIn, ReqCB rqcb, boolean waitFlag)
    {
        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "processRecvBuf", "");

        // The browser security model selects which privilege step runs before receiving; both
        // paths share the same receive logic.
        if (Socks.getUseSecurityManager().equals("IE"))
            return processRecvBuf_IE(mCastIn, rqcb, waitFlag);
        else
            return processRecvBuf_other(mCastIn, rqcb, waitFlag);
    } private int processRecvBuf_IE(DatagramSocket mCastIn, ReqCB rqcb, boolean waitFlag)
       { try { com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO); }
         catch (Exception e) {}
     return processRecvBuf_tail(mCastIn, rqcb, waitFlag);
    } private int processRecvBuf_other(DatagramSocket mCastIn, ReqCB rqcb, boolean waitFlag)
    { try { if (Socks.getUseSecurityManager().equals("NS"))
        { Class dirClass = Class.forName("netscape.security.PrivilegeManager");
         Class[] parmTypes = new Class[1]; parmTypes[0] = "".getClass();
         Method m = dirClass.getMethod("enablePrivilege", parmTypes);
         Object[] argparms = new Object[1];
         argparms[0] = "UniversalConnect";        	m.invoke(dirClass, argparms);
         argparms[0] = "UniversalMulticast";      	m.invoke(dirClass, argparms);
         argparms[0] = "UniversalListen";         	m.invoke(dirClass, argparms);
    } } catch (Exception e) {}
    return processRecvBuf_tail(mCastIn, rqcb, waitFlag);
   } private int processRecvBuf_tail(DatagramSocket mCastIn, ReqCB rqcb, boolean waitFlag)
   {
        int numOfPkts = 0;
        byte[] buf = new byte[MAX_UDP_LEN];
        DatagramPacket dp = new DatagramPacket(buf, buf.length);

        errorCode=0;

        //Set the UDP receive timeout based on  the waitFlag
        //There are two cases when we will be called:
        //1.  In an already spawned receive thread.
        //(thread sleeps waiting for service reply, primordial causes spawned
        //release to actually process reply)
        // 2.  As part of the main flow.  This case is orchesterated by the
        // primordial thread (thread waits until main flow is done before
        // tookup return)
        //If waitFlag is true, we are in case2, othervise in case1
        try
        {
            // A non-blocking caller waits 1 ms per receive; a blocking caller waits one time slice
            // of TIMESLICE ms.
            if (!waitFlag)
                mCastIn.setSoTimeout(1);
            else
                mCastIn.setSoTimeout(TIMESLICE);
        }
        catch(SocketException e)
        {
            if (DebugFlag.DEBUG)
                 SLPImpl.logError(className, 1,"SocketException in mCastIn.setSoTimeout");
            System.out.println(e);
            rqcb.res.errorCode = 4608;
            rqcb.status=REQ_DONE;
            return -1;
        }

        try
        {
            // use a loop here to process all outstanding packets.
            do
            {
                // The packet length must be reset before each receive, since receive shrinks it to
                // the size of the last packet.
                dp.setLength(buf.length);
                mCastIn.receive(dp);
                numOfPkts++;

                // dispatch packet layer to process the packet
                processDAAdvert(dp);
            }while ((rqcb.timerExpired==false) && (rqcb.status!=REQ_DONE)
                       && (numOfPkts <= 5));

            if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
             SLPImpl.logMsg(className, "processRecvBuf()","Recv interrupted by expired wait timeout, status done or pkt count limit.");

        }
        // We get this exception if socket timeout expires while waiting
        catch (InterruptedIOException e)
        {
            if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
             SLPImpl.logMsg(className, "processRecvBuf", "Multicast packets received in time slot = " + String.valueOf(numOfPkts));
        }
        // Get here if IO Exception occurs closing socket.
        catch (IOException e)
        {
            System.out.println(e);
            if (DebugFlag.DEBUG)
                 SLPImpl.logError(className, 2,"processRecvBuf() - IOException in mCastIn.receive");
            errorCode=-1;
        }
        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className, "processRecvBuf",Integer.toHexString(errorCode));

        return errorCode;
    }



     /**
     * Process DA advertisements received via multicast (from DA's only).
     * Packets other than DA Advertisements are discarded here.
     * @param buf The receive datagram packet.
     */
    public void processDAAdvert(DatagramPacket buf)
    {
        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "processDAAdvert", "");

        // The buffer is the packet's backing array, so it holds only the latest packet and is
        // overwritten by the next receive into the same packet.
        bufReceived = (byte[])buf.getData();
        int bytesReceived = buf.getLength();
        InetAddress fromAddress = buf.getAddress();
        String from_DN_IPaddr = fromAddress.getHostAddress();
        int fromPort = buf.getPort();

        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 1)
        {
                from_DN_IPaddr = fromAddress.toString();
                util.pktTraceFormat(false,bufReceived,bytesReceived,from_DN_IPaddr,fromPort,className,"processDAAdvert",0);
        }

        // validate the SLP header (use common routine)
        errorCode=util.validateSLPHeader(bufReceived);
        if (errorCode != 0)
        {
            if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                SLPImpl.logMsg(className,"ProcessDAADvert()","Multicast packet has unsupported packet header.");

            if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                SLPImpl.logRASObj.traceExit(className,"processDAAdvert", "");

            return;
        }

        //  only DA Adverts are processed here.
        if (bufReceived[1] != DA_ADVERT)
        {
            // Multicast echoes of this host's own requests land here and are dropped the same way
            // as any non-advert.
            if (fromAddress.equals(localInetAddr))
            {
                if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                    SLPImpl.logMsg(className,"ProcessDAADvert()","Discarding echo of my multicast request.");

                if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                    SLPImpl.logRASObj.traceExit(className,"processDAAdvert", "");

            }
            // else its a packet we dont care about right now
            else
            {
                if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                    SLPImpl.logMsg(className,"ProcessDAADvert()","Discarding non DA advertisment.");

                if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                    SLPImpl.logRASObj.traceExit(className,"processDAAdvert", "");
            }
            return;
        }
        int offset = SLP_HEADER_SIZE;   // header offset

        // get error code and check.
        errorCode = util.cvtBytesToInt(bufReceived, offset);
        if (errorCode != 0)
        {
            if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                SLPImpl.logMsg(className,"processDAAdvert()","Received packet with error Code = " + Integer.toHexString(errorCode));

            return;
        }
        // Advert data begins past the header and the two-byte error code.
        offset += SLP_HEADER_LEN;
        //call supportLayer to update knownDAList variable
        DAEntry da;
        if ((da=util.getDAInfo(bufReceived,offset))==null)
            return;

        //registers a new DA if not known already
        if (registerDA(da))
        {
            newDADiscovered=true;
            daStatus = KNOW_DA;

        }
          if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
        SLPImpl.logRASObj.traceExit(className, "processDAAdvert", "");
    }

    /**
     * Process SLP request.
     * @param rqcb The Request Control Block (ReqCB).
     * @return An int indicating error code.
     */
     public int xmitSLPReq(ReqCB rqcb)
     {
        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "xmitSLPReq", "");

        errorCode=0;
        DAEntry da;

        switch (daStatus)
        {
           case KNOW_DA:
                if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                    SLPImpl.logMsg(className, "xmitSLPReq","At least 1 DA known, try to use it.");

              // try to use a cached new da if possible, otherwise
              // just pick another DA from likely list.

              da=util.getNewDA(rqcb);
              if (da==null)
              {
                 // While a reply from the current DA is still awaited, no new discovery is
                 // started.
                 if (rqcb.status==WAIT_FOR_REPLY)
                 {
                     if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                      SLPImpl.logMsg(className, "xmitSLPReq","Continue to wait for DA reply.");

                     break;
                 }

                 if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                    SLPImpl.logMsg(className, "xmitSLPReq","Known DAs dont match scope; start DA discovery again.");

                  discovDAAndStartTimer(rqcb);
                  break;
               }

               // send the request and start/restart timer
               rqcb.addToAttemptedDAList(da);
               // A send failure ends the request without setting a result error code.
               errorCode = sendSLPReqAndStartTimer(rqcb, da);
               if (errorCode==0)
               {
                 rqcb.status=WAIT_FOR_DA_REPLY;
                 break;
              }
              // there was some failure sending the request
              if (DebugFlag.DEBUG)
                  SLPImpl.logError(className, 2,"XmitSLPReq: Failure sending to the DA");
              rqcb.status=REQ_DONE;
              break;


           case DONT_KNOW_DA:
              if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                    SLPImpl.logMsg(className, "xmitSLPReq","Dont know any DAs yet, start DA discovery.");

              discovDAAndStartTimer(rqcb);
              break;

           default:
              if (DebugFlag.DEBUG)
                  SLPImpl.logError(className, 2,"XmitSLPReq: Invalid daStatus setting");
              // Any daStatus other than KNOW_DA or DONT_KNOW_DA returns 5632 and leaves request
              // status unchanged.
              errorCode = 5632;
              break;
       }    // end switch
          if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
    SLPImpl.logRASObj.traceExit(className, "processDAAdvert",Integer.toHexString(errorCode));
        return errorCode;
   }


    /**
     * Send request via multicast (to SA)
     * @param rqcb The Request Control Block (ReqCB).
     */
   public void mCastSLPReqToSA(ReqCB rqcb)
   {
      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "mCastSLPReqToSA", "");

      String ipAddr;
      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
            SLPImpl.logMsg(className, "mCastSLPReqToSA", "Sending request to SA multicast addr 224.0.1.22");

      // An explicit request address sends to that host instead of the SA multicast group.
      if (rqcb.ipAddr!=null)
          ipAddr = rqcb.ipAddr;
      else
          ipAddr = SLOC_GEN_MCAST_ADDR;

      errorCode=mCastSLPReqAndStartTimer(rqcb,ipAddr);
      if (errorCode != 0)
      {
         if (DebugFlag.DEBUG)
          SLPImpl.logError(className, 4,"mCastSLPReqToSA() failure sending request to SA multicast or UDP addr.");
          // A send failure completes the request with result code 4608.
          rqcb.res.errorCode=4608;
          rqcb.status=REQ_DONE;
      }

      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className, "mCastSLPReqToSA", Integer.toHexString(errorCode));

     return;
   }


    /**
     * Discover a DA.
     * @param rqcb The Request Control Block (ReqCB).
     */
    public void discovDAAndStartTimer(ReqCB rqcb)
    {
       if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "discovDAAndStartTimer","");

       errorCode = util.sendDADiscov(DA_DISCOVERY,rqcb);
       if (errorCode == 0)
       {
          // Discovery retries every CONFIG_INTV_5 ms; the timer starts only while the interval
          // plus a 100 ms margin stays under the request timeout, e.g. 3000+100 needs a timeout
          // above 3100.
          rqcb.retryInterval=CONFIG_INTV_5;
          if  ((rqcb.retryInterval+100) < rqcb.timeout)
          {
             if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
            SLPImpl.logMsg(className, "discovDAAndStartTimer", "XmitRetry DA Discovery timer started.");
             xmitRetryTimer.stop();
             xmitRetryTimer.start(CONFIG_INTV_5, DA_DISCOVERY,rqcb);
          }
       }
       if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className, "discovDAAndStartTimer",Integer.toHexString(errorCode));
       return;
    }

    /**
     * Sends SLP request and start retransmision timer.
     * @param rqcb The Request Control Block (ReqCB).
     * @param da The DA entry.
     * @return An int indicating error code.
     */
    public int sendSLPReqAndStartTimer(ReqCB rqcb, DAEntry da)
    {
      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "sendSLPReqAndStartTimer","");

       // A fresh xid is taken for every send, including retries to the same DA.
       da.xid = util.getNewXid();
      // form the packet based on the request type and send to the DA
      errorCode = formPktAndSend(rqcb,da.ipAddr);
      if (errorCode == 0)
      {
         // The interval grows by CONFIG_INTV_5 on each send, so the timeout check here and in
         // processXmitRetry stops retries once the sum nears the timeout.
         rqcb.retryInterval+=CONFIG_INTV_5;
         if ((rqcb.retryInterval+100) < rqcb.timeout)
         {
             if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
            SLPImpl.logMsg(className, "sendSLPReqAndStartTimer()", "XmitRetry DA timer started.");

            xmitRetryTimer.stop();
            xmitRetryTimer.start(CONFIG_INTV_5, SLP_REQ_TO_DA, rqcb);
        }
        // The entry is marked as awaiting a reply only after a successful send.
        da.tid = 2;
        da.status=WAIT_FOR_REPLY;
    }

       if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className, "sendSLPReqAndStartTimer",Integer.toHexString(errorCode));

        return(errorCode);
   }

    /**
     * Multicast SLP request and start retransmision timer.
     * @param rqcb The Request Control Block (REQCB).
     * @param ipAddr may be DA UDP addr or SA multicast addr.
     * @return An int indicating error code.
     */
    public int mCastSLPReqAndStartTimer(ReqCB rqcb, String ipAddr)
    {
       if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "mCastSLPReqAndStartTimer","");

      // form the packet based on the request type and send to the DA
      errorCode = formPktAndSend(rqcb,ipAddr);
      if (errorCode == 0)
      {
         xmitRetryTimer.stop();
         // The SA retry interval starts again at CONFIG_INTV_2 for each new multicast request.
         rqcb.retryInterval = CONFIG_INTV_2;        // set retry timer; may need variable parm if other reqs use this method;
         if ((rqcb.retryInterval+100) < rqcb.timeout)
         {
             if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                SLPImpl.logMsg(className,"mCastSLPReqAndStartTimer()","XmitRetry timer started.");

             xmitRetryTimer.stop();
             xmitRetryTimer.start(rqcb.retryInterval, SLP_REQ_TO_SA, rqcb);
         }
      }

      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className, "mCastSLPReqAndStartTimer",Integer.toHexString(errorCode));

      return errorCode;
    }

    /**
     * Form and send packet based on  the type of  SLP requst.
     * @param rqcb The Request Control Block (REQCB).
     * @param IPaddr may be DA UDP addr or SA multicast addr.
     * @return An int indicating error code.
     */
    public synchronized int formPktAndSend(ReqCB rqcb, String IPaddr)
    {
       short dataBeginOffset=0;
       XmitBuf buf = new XmitBuf(MAX_UDP_LEN); // XmitBuf object
       int x=0;

        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "FormPktAndSend", "");

       // Form packet based on the lookup command type.
       errorCode = 0;

       // if packet being retransmitted, copy it into xmitBuf and send it out
       if (rqcb.reTxmitFlag == true)
       {
          //  copy the pkt header
          buf.copyToXmitBuf(0,rqcb.pkt.header,(short)rqcb.pkt.header.op_len);
          buf.data.op_len = rqcb.pkt.header.op_len;

          // A resend to the SA multicast address lists previous responders; any other address gets
          // a zero two-byte count, written high byte first.
          if ((IPaddr.equals(SLOC_GEN_MCAST_ADDR)))
          {
             // write previous responders if resending a req to SA; doesnt apply if resending a request to DA
             util.writePrevResponders(rqcb,buf,buf.data.op_len);
          }
          else
          {
             // no previous responders exist if resending req to DA
             buf.data.op_val[buf.data.op_len++] = 0; // network order
             buf.data.op_val[buf.data.op_len++] = 0;
          }

          // copy pkt data from old to new xmitBuf
          buf.copyToXmitBuf(rqcb.pkt.data,(short)202);

          //***************Ready to send this descrete pkt!!
          // Now write the length (PktData size) into the newly generated pkt
          // There is a possible bug here.  The data.op_len may be greater than MAX_UDP_LEN.
          // Violating and jumbograms?  Not handling that right now.

          buf.data.op_val[2] = (byte)((buf.data.op_len >> 8) & 0xFF);   //network order
          buf.data.op_val[3] = (byte)(buf.data.op_len & 0xFF);

          // Determine the socket type for send.
          int toSock;
          if (IPaddr.equals(SLOC_GEN_MCAST_ADDR))
             toSock=SOCKMCASTOUT;
          else
          {
             if (rqcb.useTCPFlag)
                 toSock = SOCKTCP;
             else
                toSock = SOCKUDP;
          }
          // may be DA UDP addr or multicast addr
          errorCode = util.justSend(IPaddr, MCAST_PORT,toSock,buf);

        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className, "FormPktAndSend.1", Integer.toHexString(errorCode));

          return errorCode;
       }

       // if control is here, this request is being made for the first time.
       // write header space and place holder for length -- do it now.

       buf.data.op_len = SLP_HEADER_SIZE;
       buf.data.op_val[buf.data.op_len]=0;
       buf.data.op_len+=SLP_HEADER_LEN;


      // calculate where data for "lookup subfield" part o f packet starts
      // for purpose of created pkt.data for later retransmissions.

      dataBeginOffset = buf.data.op_len;


      switch (rqcb.rqType)
      {
          // layer's srvLookupRequest sets various members in rqcb used here.
          case SRV_RQST:
               rqcb.rpType=SRV_REPLY;
               buf.copyToXmitBuf(rqcb.srvReq.predInfo.pred,(short)201);
               break;
          case ATTRIB_RQST:
               rqcb.rpType=ATTRIB_REPLY;
               buf.copyToXmitBuf(rqcb.att.urlInfo.url,(short)201);
               buf.copyToXmitBuf(rqcb.att.scope,(short)201);
               buf.copyToXmitBuf(rqcb.att.selectList,(short)201);
               break;
          case SRV_TYPE_RQST:
               rqcb.rpType=SRV_TYPE_REPLY;
               buf.copyToXmitBuf(rqcb.sType.na,(short)201);
               break;
          default:
               errorCode = 5632;
               if (DebugFlag.DEBUG)
                  SLPImpl.logError(className, 1,"FormPktAndSend detected unknown request type.");
               break;
      }

      // save the adjusted xmitBuf into the pkt object in control block;
      // it may be the recipe for a UDP overflow later or used to remake
      // a retransmitted pkt.
      rqcb.pkt.data.op_len =(short)(buf.data.op_len-dataBeginOffset);
      rqcb.pkt.data.op_val = new byte[rqcb.pkt.data.op_len];
      buf.copyFromXmitBuf((int)dataBeginOffset,rqcb.pkt.data,(int)rqcb.pkt.data.op_len);

      errorCode=util.formHeaderAndSend(IPaddr,MCAST_PORT,rqcb,buf);
       if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className, "FormPktAndSend", Integer.toHexString(errorCode));
      return errorCode;
    }

    /**
     * Process UDP packet (incoming from one of our requests)
     * We should try/catch here on recv so that when tcp hookup, etc we dont get
     * an exception caused by doing socket recv.
     * @param sockUDP The DatagramSocket object.
     * @param rqcb The Request Control Block (REQCB).
     */
public void processUdpPkt(DatagramSocket sockUDP, ReqCB rqcb)
{
    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "processUdpPkt", "");

     errorCode=0;

     //set socket mode/timeout
     //the timeout used here is for overall UDP operation.  We
     //dont expect to wait for long between receiving packets from DA/SA
     int fromSock;
     // Replies arriving on the dedicated multicast send socket are tagged SOCKMCASTOUT so they are
     // treated apart from unicast UDP.
     if (sockUDP == sockMcastOut)       // check if socket is dedicated mcast.
         fromSock = SOCKMCASTOUT;
     else
         fromSock = SOCKUDP;
             try {
         sockUDP.setSoTimeout(TIMESLICE);
         }
             catch(SocketException e)
             {
                 if (DebugFlag.DEBUG)
                      SLPImpl.logError(className, 1,"SocketException in sockUDP.setSoTimeout");
                  System.out.println(e);
                  rqcb.res.errorCode = 4608;
                  rqcb.status=REQ_DONE;
                  return;
             }

     if (Socks.getUseSecurityManager().equals("IE"))
            processUdpPkt_IE(sockUDP, rqcb, fromSock);
     else
            processUdpPkt_other(sockUDP, rqcb, fromSock);
} private void processUdpPkt_IE(DatagramSocket sockUDP, ReqCB rqcb, int fromSock)
       { try { com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO); }
         catch (Exception e) {}
     processUdpPkt_tail(sockUDP, rqcb, fromSock);
} private void processUdpPkt_other(DatagramSocket sockUDP, ReqCB rqcb, int fromSock)
    { try { if (Socks.getUseSecurityManager().equals("NS"))
        { Class dirClass = Class.forName("netscape.security.PrivilegeManager");
         Class[] parmTypes = new Class[1]; parmTypes[0] = "".getClass();
         Method m = dirClass.getMethod("enablePrivilege", parmTypes);
         Object[] argparms = new Object[1];
         argparms[0] = "UniversalConnect";        	m.invoke(dirClass, argparms);
         argparms[0] = "UniversalMulticast";      	m.invoke(dirClass, argparms);
         argparms[0] = "UniversalListen";         	m.invoke(dirClass, argparms);
    } } catch (Exception e) {}
    processUdpPkt_tail(sockUDP, rqcb, fromSock);
      } private void processUdpPkt_tail(DatagramSocket sockUDP, ReqCB rqcb, int fromSock)
       { int numOfPkts=0; byte[] buf = new byte[MAX_UDP_LEN];
          DatagramPacket dp = new DatagramPacket(buf, buf.length);
     try
     {
         do
         {
            dp.setLength(buf.length);
            sockUDP.receive(dp);
            numOfPkts++;
            processSLPReply(fromSock,dp,rqcb);
         }while ((rqcb.timerExpired==false) && (rqcb.status!=REQ_DONE));

             if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                SLPImpl.logMsg(className, "processUdpPkt()","Recv interrupted by expired wait timeout or status change.");
     }
     catch (InterruptedIOException e)
     {
         // normal path
         if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logMsg(className, "processUdpPkt", "Packets received in this time slice = " + String.valueOf(numOfPkts));

        // nothing received on the unicast socket; pause for a time slice
        if ((numOfPkts == 0) && (fromSock == SOCKUDP))
        {
            try {
                Thread.sleep(TIMESLICE);
            }
            catch (InterruptedException e1) {
            }
        }
     }
        catch (IOException e)
     {
         if (DebugFlag.DEBUG)
            SLPImpl.logError(className, 2,"IOException in sockUDP.receive");

         System.out.println(e);

         // A receive failure completes the request with result code 61441.
         rqcb.res.errorCode=61441;
         rqcb.status=REQ_DONE;
     }

     if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className, "processUdpPkt","");
}

    /**
     * Process TCP packet (incoming from one of our requests)
     * @param inStream InputStream
     * @param rqcb The Request Control Block (REQCB).
     */
public void processTcpPkt(InputStream inStream, ReqCB rqcb)
{
    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "processTcpPkt", "");

        Socks socks = slp.socks;
     try
     {
         // The TCP read timeout is the request timeout, capped at TIMESLICE*100 = 1000 ms once the
         // timeout is above 1000.
         int soTime = rqcb.timeout;

             // if the timer is big force it down.
             if (rqcb.timeout > 1000)
            soTime = TIMESLICE * 100;
         sockTCP.setSoTimeout(soTime);
     }
     catch(SocketException se)
     {
         if (DebugFlag.DEBUG)
            SLPImpl.logError(className, 1,"processTcpPkt () - setSoTimeout exception; TCP request ignored.");
         socks.closeTCP(rqcb);
         return;
     }

     if (Socks.getUseSecurityManager().equals("IE"))
            processTcpPkt_IE(inStream, rqcb, socks);
     else
            processTcpPkt_other(inStream, rqcb, socks);
    } private void processTcpPkt_IE(InputStream sockTCPin, ReqCB rqcb, Socks socks)
       { try { com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO); }
         catch (Exception e) {}
     processTcpPkt_tail(sockTCPin, rqcb, socks);
    } private void processTcpPkt_other(InputStream sockTCPin, ReqCB rqcb, Socks socks)
    { try { if (Socks.getUseSecurityManager().equals("NS"))
        { Class dirClass = Class.forName("netscape.security.PrivilegeManager");
         Class[] parmTypes = new Class[1]; parmTypes[0] = "".getClass();
         Method m = dirClass.getMethod("enablePrivilege", parmTypes);
         Object[] argparms = new Object[1];
         argparms[0] = "UniversalConnect";        	m.invoke(dirClass, argparms);
    } } catch (Exception e) {}
    processTcpPkt_tail(sockTCPin, rqcb, socks);
      } private void processTcpPkt_tail(InputStream sockTCPin, ReqCB rqcb, Socks socks)
       { int fromSock=SOCKTCP; byte[] buf = new byte[MAX_TCP_LEN];
          int count;

     try
     {
         // read data from TCP input stream
         count = sockTCPin.available();

         // No bytes yet returns without closing, so the connection stays open for the next poll.
         if (count == 0)
             return;

         if (count == -1)
         {
            if (DebugFlag.DEBUG)
                SLPImpl.logError(className, 2,"processTcpPkt () - TCP connection closed.");

            socks.closeTCP(rqcb);
            return;
        }

        // One read of up to MAX_TCP_LEN bytes is taken as the whole reply; the connection is
        // closed after processing either way.
        count = sockTCPin.read(buf, 0, MAX_TCP_LEN);
        if (count == -1)
        {
            if (DebugFlag.DEBUG)
                        SLPImpl.logError(className, 3,"processTcpPkt () - TCP connection closed.");

            socks.closeTCP(rqcb);
            return;
        }
     }
     catch (IOException e)
     {
         if (DebugFlag.DEBUG)
            SLPImpl.logError(className, 1,"processTcpPkt () - soTimeout exception; TCP request ignored.");
         socks.closeTCP(rqcb);
         return;
     }

     InetAddress fromAddress = sockTCP.getInetAddress();
         String fromIPaddr = fromAddress.getHostAddress();
     // Set up buf, fromAddress, ...reuse code
     processSLPReply(fromSock,buf,count,rqcb,fromAddress,fromIPaddr,SLOC_TCP_PORT);
     socks.closeTCP(rqcb); // close the established TCP connection

     if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className, "processTcpPkt", "");
}

    /**
     * Process SA or DA replies.
     * This method takes a DatagramPacket as argument.
     * @param rqcb The Request Control Block (ReqCB).
     */
        public void processSLPReply(int sock, DatagramPacket buf,ReqCB rqcb)
         {
             if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                SLPImpl.logRASObj.traceEntry(className, "processSLPReply", "");

         // The shared bufReceived field is repointed at the packet's array before the byte-array
         // overload parses it.
         bufReceived = (byte[])buf.getData();
             int bytesReceived = buf.getLength();
             InetAddress fromAddress = buf.getAddress();
             String fromIPaddr = fromAddress.getHostAddress();
             int fromPort = buf.getPort();

             processSLPReply(sock,bufReceived,bytesReceived,rqcb,fromAddress,fromIPaddr,fromPort);
             if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                SLPImpl.logRASObj.traceExit(className, "processSLPReply","");
         }


    /**
     * Process SA or DA replies.  Process UDP or TCP generated replies.
     * This method takes an byte[] as argument.
     * @param sock int flag indicating the datagram socket type: SOCKTCP, SOCKUDP, or SOCKMCASTOUT
     * @param buffer The receive datagram as byte[].
     * @param bufferLen Length of the byte[] argument.
     * @param rqcb The Request Control Block (ReqCB).
     * @param fromAddress from InetAddress of the responder.
     * @param fromIPaddr   of the responder.
     * @param fromPort from port of the responder.
     */
    public void processSLPReply(int sock, byte[] buffer, int bufferLen, ReqCB rqcb, InetAddress fromAddress, String fromIPaddr, int fromPort)
    {
        int bytesReceived = bufferLen;
        byte[] bufReceived = buffer;

        int offset;         // used to define array offsets
        int fromErrorCode;
        int rec_XID;
        DAEntry da;

        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className,"processSLPReply_1","");

        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 1)
        {
            // change the InetAddr from Dotted address to name
            String from_DN_IPaddr = fromAddress.toString();
            util.pktTraceFormat(false,bufReceived,bytesReceived,from_DN_IPaddr,fromPort,className,"processSLPReply",sock);
        }

        // validate the SLP header
        errorCode = util.validateSLPHeader(bufReceived);
        if (errorCode != 0)
        {
            if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                SLPImpl.logMsg(className,"processSLPReply","UDP packet has unsupported packet header.");

            if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                SLPImpl.logRASObj.traceExit(className,"processSLPReply",Integer.toHexString(61442));

            return;
        }

        switch (bufReceived[1])
          {

           case SRV_REPLY:
           case ATTRIB_REPLY:
           case SRV_TYPE_REPLY:
            {
                 if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                    SLPImpl.logMsg(className,"processSLPReply","Received a service reply from " + fromIPaddr);

                 // find matching da based on xid offset validated by bufReceived
                 rec_XID = util.cvtBytesToInt(bufReceived,SLP_HEADER_XID);

                 // Replies whose transaction id differs from the current request are dropped
                 // before any state changes.
                 if (rqcb.xid != rec_XID)
                 {
                     if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                        SLPImpl.logMsg(className,"processSLPReply","No matching request XID for service reply; discarding reply");
                     break;
                 }

                 da=util.getDAfromXid(rqcb,rqcb.xid);

                 // validate the packet header type (response)
                 // matches request?
                 if (rqcb.rpType != bufReceived[1])
                 {
                    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                                SLPImpl.logMsg(className,"processSLPReply","Reply/request header msg type mismatch; discarding reply.");
                    break;
                 }

                 // discard multicasts from previous responders -- response to earlier req
                 if (rqcb.isPrevResponder(fromIPaddr))
                 {
                     if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                            SLPImpl.logMsg(className,"processSLPReply","Received reply from previous responder; discarding reply.");
                     break;
                 }

                 //check if overflow flag set.
                 if (util.isOverflowSet(bufReceived))
                 {
                     if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                        SLPImpl.logMsg(className,"processSLPReply","Service reply UDP overflow re-request using TCP.");

                     if (rqcb.useTCPFlag)
                     {
                        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                                SLPImpl.logMsg(className,"processSLPReply","TCP already in use -- packet discarded.");
                        break;
                     }

             // set a recv timmer
             slp.waitTimeOut.stop();
                 // The receive timer is restarted with one extra time slice so the TCP re-request
                 // gets the full request timeout from this point.
                 slp.waitTimeOut.start(rqcb.timeout+TIMESLICE,RECV_TIMEOUT,rqcb);

             // keep the DA matched to this request and try TCP
             if (da != null) da.xid = rqcb.xid;

                     // Setting the TCP flag before resending makes formPktAndSend pick the TCP
                     // socket for a unicast address; a second overflow reply is then discarded
                     // above.
                     rqcb.useTCPFlag=true;
                     formPktAndSend(rqcb,fromIPaddr);
                     break;

                 }

                 // When we get here the packet is properly formatted and we should
                 // be interested in the reply contents.
                 if (da != null && rqcb.status == WAIT_FOR_DA_REPLY)
                    da.status = REPLY_RECVD;

                 // get error code and check.
                 offset = SLP_HEADER_SIZE;   // header offset
                 fromErrorCode = util.cvtBytesToInt(bufReceived, offset);
                 if (fromErrorCode != 0)
                 {
                    // ignore the reply on SLP_PROTOCOL_PARSE_ERROR
                    if (fromErrorCode == 2)
                    {
                        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                            SLPImpl.logError(className,1,"processSLPReply() - Received reply with SLP_PROTOCOL_PARSE_ERROR.");

                        break;
                    }

                    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                        SLPImpl.logMsg(className,"processSLPReply","Received reply with error code = " + Integer.toHexString(fromErrorCode) + " ReqCB status = " + String.valueOf(rqcb.status));

                    if (rqcb.status == WAIT_FOR_DA_REPLY)
                    {
                        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                                SLPImpl.logMsg(className,"processSLPReply","Will try new DA.");

                         util.tryNewDA(rqcb);
                         break;
                    }
                    else if (rqcb.status == WAIT_FOR_SA_REPLY)
                    {
                        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                            SLPImpl.logMsg(className,"processSLPReply","ReqCB completed with error code.");

                        // error code 4 from an already known DA does not complete the request
                        if ((fromErrorCode != 4) || (util.isDANew(fromIPaddr)))
                        {
                            rqcb.res.errorCode = fromErrorCode;
                            rqcb.status=REQ_DONE;
                        }
                        break;
                    }
                    else if (rqcb.status == WAIT_FOR_ALL_SA)
                    {
                            if ((DebugFlag.DEBUG) && (SLPImpl.traceLevel >= 2))
                                SLPImpl.logMsg(className,"processSLPReply","Waiting for more SA replies.");

                            break;
                    }

                 }   // end non-zero error code

                 // the next two bytes contain the count (convert to int)
                 offset+=SLP_HEADER_LEN;
                 // The URL count is read two bytes past the error code; a non-zero error code that
                 // falls through the branches above still reaches this count.
                 int urlCount = util.cvtBytesToInt(bufReceived, offset);

                     if (urlCount > 0)
                 {
                        // The length field at SLP_HEADER_LEN holds the whole message length, so
                        // subtracting 2 leaves the bytes counted from the error-code field onward;
                        // e.g. a 60-byte reply gives len 58.
                        int len = util.cvtBytesToInt(bufReceived, SLP_HEADER_LEN);
                        len -= SLP_HEADER_LEN;
                        util.collectResults(rqcb,bufReceived,offset,len);

                        // following here is for SA processing only
                        if (rqcb.status != WAIT_FOR_ALL_SA)
                        {
                           rqcb.status = REQ_DONE;
                           break;
                        }
                    // Only while waiting for all SAs does a result keep the request open; the
                    // sender is recorded so retransmissions exclude it.
                    rqcb.addToPrevResponders(fromIPaddr);

                    break;
                 }

                 else if (rqcb.status == WAIT_FOR_DA_REPLY)
                 {
                    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                        SLPImpl.logMsg(className,"processSLPReply","Service reply contained no results, try another DA.");

                    util.tryNewDA(rqcb);
                 }
                 else
                 {
                     if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                        SLPImpl.logMsg(className,"processSLPReply","Nothing to process in Service Reply, continue to wait.");
                 }
                 break;
             } // end top case SLP Replies

           case DA_ADVERT:              // unicast DA advertisment reply
             {
                 if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                    SLPImpl.logMsg(className,"processSLPReply","Received a unicast DA Advertisement reply from " + fromIPaddr);

                 offset = SLP_HEADER_SIZE;   // header offset
                 // get error code and check.
                 fromErrorCode = util.cvtBytesToInt(bufReceived, offset);
                 if (fromErrorCode != 0)
                 {
                    // ignore the reply on SLP_PROTOCOL_PARSE_ERROR
                    if (fromErrorCode == 2)
                    {
                        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                            SLPImpl.logError(className,1,"processSLPReply() - Received DA reply with SLP_PROTOCOL_PARSE_ERROR.");

                        break;
                    }
                 }   // end non-zero error code

                 offset+=SLP_HEADER_LEN;

                 //call supportLayer to update knownDAList variable
                 if ((da=util.getDAInfo(bufReceived,offset))==null)
                    return;

                 //registers a new DA if not known already
                 if (registerDA(da))
                 {
                     newDADiscovered=true;
                     daStatus = KNOW_DA;
                 }
                break;
              }

           default:     // this may include multicast service requests
                if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                SLPImpl.logMsg(className,"processSLPReply","Received unsupported packet type, ignoring it.");
             break;
        }      // end switch packet type processing


        if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className,"processSLPReply_1","");
   }

    /**
     * Process DA adv data then register DA if its not known
     * @param da The DA entry.
     * @return A boolean value indicating whether the DA was registered or not.
     */
    public boolean registerDA(DAEntry da)
    {
      // Once the checks pass the result is always true; every rejection returns false early.
      boolean da_reg = true;
      InetAddress inetAddr = null;

      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className, "registerDA","");

      // da.url contains URL string.
      if (!da.url.startsWith("service:directory-agent:"))
      {
         if (DebugFlag.DEBUG)
            SLPImpl.logError(className, 1,"registerDA()- Invalid URL service name in DA Advertisement packet.");
         return false;
      }
      int beginIndex = da.url.indexOf("//");
      if (beginIndex == -1)
      {
            if (DebugFlag.DEBUG)
            SLPImpl.logError(className, 2,"registerDA()- Invalid URL address information in DA Advertisement packet.");
         return false;
      }
      beginIndex+=2;
      int endIndex = da.url.indexOf(":",beginIndex);
      String addr="";
      try
      {
        if (endIndex==-1)
            addr = da.url.substring(beginIndex);
        else
            addr = da.url.substring(beginIndex,endIndex);
      }
      catch (StringIndexOutOfBoundsException e)
      {
      }
      // The substring result is never null here; a failed substring leaves addr empty and it
      // continues to the format check.
      if (addr==null)
      {
            if (DebugFlag.DEBUG)
            SLPImpl.logError(className, 3,"registerDA()- Invalid URL address information in DA Advertisement packet.");
         return false;
      }

      // if the addr is a DNS name, try to resolve it to an IP address.
      if (util.isAddrFormat(addr)==DNAME_FORMAT)
      {
         try {
            inetAddr = InetAddress.getByName(addr);
         } catch (UnknownHostException e) {
         }
         if (inetAddr==null)
         {
                if (DebugFlag.DEBUG)
             SLPImpl.logError(className,3,"registerDA()- IP address could not be found for host = "+addr);

             return false;
         }
         String ipAddr = inetAddr.getHostAddress();
          da.ipAddr = ipAddr;
      }
      else
         da.ipAddr = addr;

      if (!(util.isDANew(da.ipAddr)))
      {
         if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                SLPImpl.logMsg(className, "registerDA()", "Already know DA in DA Advertisement, DA = "+da.ipAddr);

         return false;
      }
      else
      {
        // The known-DA list is shared, so additions hold DA_LOCK.
        synchronized (SLPImpl.DA_LOCK)
        {
              //Add to our list of known DAs if not already a known DA
              slp.knownDAList.addElement(da);
        }
          if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                SLPImpl.logMsg(className, "registerDA()", "New DA discovered from DA Advertisement, DA = "+da.ipAddr);

      }

      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceExit(className, "registerDA", String.valueOf(da_reg));

      return(da_reg);
   }


    /**
     * Retransmit the request according to Xmit timer expiration
     * @param rqcb The Request Control Block (ReqCB).
     * @param timerID The timerID which expired
     */
    public void processXmitRetry(ReqCB rqcb, int timerID)
    {
      String ipAddr="";
      int errorCode=0;                 // error results returned
      DAEntry da;

      if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
            SLPImpl.logRASObj.traceEntry(className,"processXmitRetry",String.valueOf(timerID));

      // The timer is stopped first so a retry handled here is not fired again by the old schedule.
      xmitRetryTimer.stop();

      rqcb.retrytimerid=0;

      // if operation is complete we shouldnt bother with handling retry's
      if (rqcb.status==REQ_DONE)
        return;

      switch (timerID)
      {
         case DA_DISCOVERY:
            // don't restart discovery while waiting for a DA reply
            if (rqcb.status==WAIT_FOR_DA_REPLY)
                return;
            if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                SLPImpl.logMsg(className,"processXmitRetry()","sending DA Discovery retry.");
            discovDAAndStartTimer(rqcb);
            break;     // end case DA discovery

         case SLP_REQ_TO_DA:
           if (rqcb.status==WAIT_FOR_DA_REPLY)
           {
             da=util.getDAfromXid(rqcb,rqcb.xid);
              if (da != null)           // this should never be null, but..
              {
                 rqcb.retryInterval+=CONFIG_INTV_5;
                 // Past the retry budget the current DA goes back on the known list and the next
                 // DA is tried.
                 if  ((rqcb.retryInterval+100) < rqcb.timeout)
                 {
                     if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                        SLPImpl.logMsg(className,"processXmitRetry()","retrying UDP request to DA.");

                    errorCode = sendSLPReqAndStartTimer(rqcb, da);
                    if (errorCode==0)
                    {
                        // rqcb.status doesnt change for a retransmission
                    }
                    else              // there was some failure sending the request
                    {
                        if (DebugFlag.DEBUG)
                            SLPImpl.logError(className,2,"XmitSLPReq: Failure sending to the DA");

                        // A failed retry send ends the request without changing the result error
                        // code.
                        rqcb.status=REQ_DONE;// rqcb.res.errorCode is left unchanged here
                    }
                 }
                 else
                 {
                    if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                        SLPImpl.logMsg(className,"processXmitRetry()","Trying a new DA.");

                    // put current DA back on the known list
                    synchronized (SLPImpl.DA_LOCK)
                    {
                        slp.knownDAList.addElement(da);
                    }
                    // advance over to new DA (if available)
                    util.tryNewDA(rqcb);
                 }
                 break;
              }     // end da!=null
           }
           break;

         case SLP_REQ_TO_SA:
           if (rqcb.ipAddr!=null)
               ipAddr=rqcb.ipAddr;
           else
               ipAddr = SLOC_GEN_MCAST_ADDR;

           errorCode=formPktAndSend(rqcb, ipAddr);
           if (errorCode != 0)
           {
                if (DebugFlag.DEBUG)
                 SLPImpl.logError(className, 4,"processXmitRetry()- failure sending XmitRety request to SA, errorCode = " + Integer.toHexString(errorCode));
               break;
           }
           // set retry timer for another 1000
           rqcb.retryInterval += CONFIG_INTV_2;    // may need variable parm for retry increment
           if ((rqcb.retryInterval+100) < rqcb.timeout)
           {
             if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 3)
                SLPImpl.logMsg(className,"processXmitRetry()","XmitRetry timer restarted.");

             // Unlike the other timer starts, this restart has no stop first; the stop at method
             // entry already covers it.
             xmitRetryTimer.start(rqcb.retryInterval, timerID,rqcb);
           }
           break;

         default:           // unknown timerID for this layer
                if (DebugFlag.DEBUG)
                 SLPImpl.logError(className, 4,"processXmitRetry()- unknown timerID");
         }   // end switch (on timerID)

       if (DebugFlag.DEBUG && SLPImpl.traceLevel >= 2)
                SLPImpl.logRASObj.traceExit(className,"processXmitRetry", "");

      return;
    }

} /* end Ua class */
