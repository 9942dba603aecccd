/*
 * Finds consoles on the network in two ways. A background thread listens on the BOOTP server and
 * client UDP ports and turns each datagram it receives into an AcsOpconSystem. A TCP range scan
 * connects to the STS port of every address in the given ranges and queries each one that answers.
 * startListening opens and binds both datagram channels before starting the listener thread, which
 * closes them when it ends; sendDiscoverPackets and sendOldStyleBootP send through those same
 * channels, so they rely on startListening having run. Results reach the registered
 * DiscoveryListener objects, through the shared thread pool for UDP packets and directly on the
 * caller's thread for the TCP scan.
 */
package com.ibm.iaccess.oc.discovery;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsByteBuffer;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsInetAddrRange;
import com.ibm.iaccess.base.AcsInetAddress;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPortMapper;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.sts.AcsOperative;
import com.ibm.iaccess.sts.AcsStsOperative;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A singleton that manages discovery
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public enum AcsDiscoveryManager implements AcsConstants
{
    /**
     * The only constant, so the pool, listener list and channels below exist once per JVM and are
     * shared by every caller.
     */
    INSTANCE;

    /**
     * Used as both core and maximum pool size; the queue is unbounded, so the pool never grows
     * past this.
     */
    private static final int THREAD_POOL_CORE_SIZE = 12;
    /**
     * Amount of time to spend looking for consoles
     */
    private static final int DISCOVERY_WAIT_TIME = 25 * 1000;

    /**
     * Runs listener callbacks for received UDP packets; the 12-second keep-alive applies to core
     * threads too, once the initializer allows core time-out.
     */
    private final ThreadPoolExecutor m_threadPool = new ThreadPoolExecutor(THREAD_POOL_CORE_SIZE, THREAD_POOL_CORE_SIZE, 12, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Not copied on add or remove; the packet and scan paths iterate over snapshot copies.
     */
    private final List<DiscoveryListener> m_listeners = new LinkedList<DiscoveryListener>();
    /**
     * Opened by startListening on ports 67 (server) and 68 (client), then owned and closed by the
     * listener thread when it exits.
     */
    private DatagramChannel m_svrChan = null, m_clntChan = null;
    /**
     * Set true when the listener thread starts and false in its finally block; volatile so
     * isListening sees it from other threads.
     */
    private volatile boolean m_isListening = false;
    /**
     * Checked by startListening and stopListening to decide whether a listener thread is still
     * alive.
     */
    private transient Thread m_thr = null;

    /**
     * This help function gets all the internet addresses on this machine.
     * 
     * @return the list of all the internet addresses on this machine.
     * @throws SocketException
     * 
     */
    private List<InetAddress> getAllInetAddresses() throws SocketException
    {
        List<InetAddress> rtn = new ArrayList<InetAddress>();

        // Takes every interface, including ones that are down or loopback, and keeps both IPv4 and
        // IPv6 addresses; the IPv6 ones are skipped later by sendDiscoverPacket.
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
        {
            rtn.addAll( Collections.list(ni.getInetAddresses()) );
        }
        return rtn;
    }

    {
        // Runs when the enum constant is built, so every pool thread is a daemon thread and idle
        // threads, core ones included, end after 12 seconds.
        m_threadPool.allowCoreThreadTimeOut(true);
        m_threadPool.setThreadFactory(new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable runnable)
            {
                return new AcsDaemonThread(runnable, "OpConDiscovery-");
            }
        });
    }

    /**
     * Same object as INSTANCE, for callers that prefer a getter.
     */
    public static AcsDiscoveryManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * 
     * @param ls
     *            the listeners to add.
     * @return this
     */
    public AcsDiscoveryManager addListener(DiscoveryListener... ls)
    {
        // Duplicates are kept, so a listener added twice receives every event twice; returns this
        // so calls can be chained.
        for (DiscoveryListener listener : ls)
        {
            m_listeners.add(listener);
        }
        return this;
    }

    /**
     * Listener thread: selects over both datagram channels until it is interrupted or fails, then
     * closes them. As an inner class it reads and writes the manager's channel fields and
     * listening flag.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class WThread extends AcsDaemonThread
    {
        public WThread()
        {
            super("Locate console thread-");
        }

        @Override
        public void run()
        {
            // startingListening is called on this new thread, before the selector is set up.
            m_isListening = true;

            for (DiscoveryListener listener : m_listeners)
            {
                listener.startingListening();
            }
            try
            {
                final Selector selector = Selector.open();

                // Both channels must be non-blocking before they can be registered with a
                // selector.
                m_svrChan.configureBlocking(false);
                m_clntChan.configureBlocking(false);

                m_svrChan.register(selector, SelectionKey.OP_READ);
                m_clntChan.register(selector, SelectionKey.OP_READ);

                while (true)
                {
                    // Blocks until a datagram arrives; an interrupt from stopListening wakes it
                    // with no selected keys, which ends the loop below.
                    selector.select();
                    Set<SelectionKey> readyFDs = selector.selectedKeys();
                    if (readyFDs.isEmpty())
                    {
                        return;
                    }
                    // Iterates over a copy so the key can be removed from the selected set inside
                    // the loop.
                    for (SelectionKey rfd : readyFDs.toArray(new SelectionKey[] {}))
                    {
                        if (rfd.isReadable())
                        {
                            SelectableChannel chan = rfd.channel();
                            // A fresh buffer per datagram; receive advances its position by the
                            // bytes read, so position() becomes the packet length.
                            AcsByteBuffer buf = AcsOpconSystem.getBootpBuffer();
                            if (chan instanceof DatagramChannel)
                            {
                                ((DatagramChannel) chan).receive(buf.getByteBuffer());
                            }
                            handleDiscoveryPacket(new DatagramPacket(buf.array(), buf.position()));
                        }
                        // The selector never clears selected keys itself; without this removal the
                        // same key would be handled again on the next pass.
                        readyFDs.remove(rfd);
                    }
                }
            }
            catch (Exception e)
            {
                AcsLogUtil.logFine(e);
            }
            finally
            {
                // Runs on interrupt or any exception; both channels are closed, so a later
                // startListening must open new ones.
                m_isListening = false;

                if (null != m_svrChan)
                {
                    try
                    {
                        m_svrChan.close();
                    }
                    catch (IOException e1)
                    {
                        AcsLogUtil.logFine(e1);
                    }
                }
                if (null != m_clntChan)
                {
                    try
                    {
                        m_clntChan.close();
                    }
                    catch (IOException e)
                    {
                        AcsLogUtil.logFine(e);
                    }
                }
                // stopListening also calls doneListening on the listeners directly.
                for (final DiscoveryListener listener : m_listeners)
                {
                    listener.doneListening();
                }
            }
        }

        /**
         * this method does not throw exceptions. Calls the listeners' methods
         * on the thread pool.
         * 
         * @param receivedPacket
         */
        private void handleDiscoveryPacket(DatagramPacket receivedPacket)
        {
            try
            {
                // The constructor parses the datagram and throws InvalidPacket when it cannot,
                // which leads to the catch branch.
                final AcsOpconSystem newSys = new AcsOpconSystem(receivedPacket);

                if (newSys.getSource() == AcsOpconSystem.DISCOVERY_SOURCE.OLD_STYLE_BOOTP)
                {
                    AcsLogUtil.logFine("OpCon Discovery: WE JUST GOT AN OLD STYLE BOOTP PACKET!! WEEE!!!!");
                }

                // Snapshot so the callbacks queued below do not depend on later changes to the
                // listener list.
                List<DiscoveryListener> snapshot = new LinkedList<DiscoveryListener>(m_listeners);

                for (final DiscoveryListener listener : snapshot)
                {
                    final Runnable discoveredSysTask = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            listener.discoveredSystem(newSys);
                        }
                    };
                    // Each callback runs on the pool, so a slow listener does not hold up the
                    // receive loop.
                    m_threadPool.execute(discoveredSysTask);
                }
            }
            catch (AcsOpconSystem.InvalidPacket e)
            {
                AcsLogUtil.logFine(" Not a reply");
                // Datagrams that fail to parse are still reported, through invalidPacket, on the
                // same pool.
                List<DiscoveryListener> snapshot = new LinkedList<DiscoveryListener>(m_listeners);

                for (final DiscoveryListener listener : snapshot)
                {
                    final Runnable invalidPacketTask = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            listener.invalidPacket();
                        }
                    };
                    m_threadPool.execute(invalidPacketTask);
                }
            }
        }

    }

    /**
     * repeated calls to this method is harmless
     */
    public synchronized void startListening()
    {
        // Restores the core size that stopListening set to zero.
        m_threadPool.setCorePoolSize(THREAD_POOL_CORE_SIZE);
        // A new thread and new channels are made only when none is running, so repeated calls do
        // nothing.
        if (null == m_thr || !m_thr.isAlive())
        {
            try
            {
                m_svrChan = DatagramChannel.open();
                m_clntChan = DatagramChannel.open();
                DatagramSocket srvSock = m_svrChan.socket();
                DatagramSocket clntSock = m_clntChan.socket();

                srvSock.setReuseAddress(true);
                clntSock.setReuseAddress(true);
                // 3 * 16 * 1024 = 49152 bytes of receive buffer per socket.
                srvSock.setReceiveBufferSize(3 * 16 * 1024);
                clntSock.setReceiveBufferSize(3 * 16 * 1024);
                srvSock.setBroadcast(true);
                clntSock.setBroadcast(true);
                // Port 67 is the BOOTP server port and 68 the client port; reuse-address is set
                // first so the bind can share them with other sockets.
                srvSock.bind(new InetSocketAddress(AcsBaseUtilities.getLocalHost(), 67));
                clntSock.bind(new InetSocketAddress(AcsBaseUtilities.getLocalHost(), 68));
            }
            catch (Exception e)
            {
                AcsLogUtil.logFine(e);
            }
            // The thread is started even if opening or binding failed above; that failure only
            // appears in the log.
            m_thr = new WThread();
            m_thr.start();
        }
    }

    /**
     * Send a discover packet for every address attached to <code>this</code> host.
     * 
     * @param mux selects which devices will reply to the packet.
     * 
     * @param key the discovery key passed on to the packet.
     * 
     */
    public void sendDiscoverPackets(int mux, String key)
    {
    	// we need to send discover packets on every available address.
    	// send discover packets on each address.
    	try {
			// Each failure to send is logged inside sendDiscoverPacket, so one bad address does
			// not stop the rest.
			for(InetAddress ia : getAllInetAddresses())
				sendDiscoverPacket(ia, mux, key);
		} catch (IOException e) {
            AcsLogUtil.logFine(e);
		}
    }

    /**
     * Send a single discover packet over the channel.
     * 
     * @param addr
     * @param mux selects which devices will reply to the packet.
     * 
     * @param key the discovery key passed on to the packet.
     */
    private void sendDiscoverPacket(InetAddress addr, int mux, String key)
    {
    	// Only IPv4 addresses lead to a packet being sent.
    	if(addr instanceof Inet6Address)
    		// skip ipv6 addresses.
    		return;
    	try{
    		// The packet contents and its destination both come from AcsOpconSystem; it is sent
    		// from the client channel bound to port 68.
    		final DatagramPacket packet = AcsOpconSystem.getDiscoverPacket(mux, key);
    		m_clntChan.send(ByteBuffer.wrap(packet.getData(), packet.getOffset(), packet.getLength()), packet.getSocketAddress());
    	} catch (Exception e)
    	{
    	      AcsLogUtil.logWarning(e);
    	}
    }

    /**
     * Used to respond to old bootp requests
     * @throws IOException 
     * @throws AcsInetAddress.BadIPAddressException 
     */
    public void sendOldStyleBootP (AcsOpconSystem sys) throws IOException, AcsInetAddress.BadIPAddressException
    {
    	// enumerate interfaces that are up and not loopback.
    	//   	find the ip4 address
    	for(NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces()))
    	{
    		// Skips interfaces that are down, then loopback, IPv6 and any address that is not 4
    		// bytes, so each reply carries one interface's IPv4 address and hardware address.
    		if(!iface.isUp()) continue;
    		for(Enumeration<InetAddress> iaenum = iface.getInetAddresses(); iaenum.hasMoreElements(); )
    		{
    			InetAddress ia = iaenum.nextElement();
    			if(ia.isLoopbackAddress()) continue;
    			
    			byte[] ip4getAddressArray;    			
    			if(ia instanceof Inet6Address) continue;
    			if(4 != (ip4getAddressArray = ia.getAddress()).length) continue;
    			byte[] sended = sys.buildOldStyleBootpResponse(iface.getHardwareAddress(),
    			                                    ip4getAddressArray);
    			DatagramPacket p = new DatagramPacket(sended, sended.length);
    			// Broadcast to the BOOTP client port, sent from the server channel bound to port
    			// 67.
    			p.setAddress(InetAddress.getByName("255.255.255.255"));
    			p.setPort(68);
    			
    			AcsLogUtil.logFine("sending a packet on interface " + iface + ", addr=" + ia + " / " + Arrays.toString(iface.getHardwareAddress()) + " / " + Arrays.toString(ia.getAddress()));
    	    	AcsLogUtil.logFine(new AcsBaseUtilities.AcsFormatBytes(p.getData(), p.getLength()));
    			
    			m_svrChan.send(ByteBuffer.wrap(p.getData(), p.getOffset(), p.getLength()), p.getSocketAddress());
    		}
    	}
    }
    /**
     * @return true iff we have an active listening thread
     */
    public boolean isListening()
    {
        // Reflects only the listener thread's flag, so it may stay true for a short time after
        // stopListening until the thread reaches its finally block.
        return m_isListening;
    }

    /**
     * Remove an OpCon console discovery listener. Silently fails if the
     * discovery manager doesn't know about the listener.
     * 
     * @param listener
     *            the listener to remove.
     */
    public void removeListener(DiscoveryListener listener)
    {
        // List.remove drops only the first occurrence of a listener added more than once.
        m_listeners.remove(listener);
    }

    public synchronized void stopListening()
    {
        // Lets the pool's threads end; startListening sets the core size back.
        m_threadPool.setCorePoolSize(0);
        if (null != m_thr && m_thr.isAlive())
        {
            // The interrupt wakes the thread's blocking select, so the thread exits and closes
            // both channels.
            m_thr.interrupt();
        }
        // Listeners are told here and again by the listener thread's own finally block.
        for (DiscoveryListener listener : m_listeners)
        {
            listener.doneListening();
        }
    }

    /**
     * 
     * @return the current time as a string
     */
    private static final String now()
    {
        // Timestamp used only in log and console lines.
        return AcsBaseUtilities.toStringUS(new Date());
    }
    
    public void tcpDiscover(String minimum, String maximum) throws AcsInetAddress.BadIPAddressException
    {
        try
        {
            // Any host lookup failure while building the range is rethrown as
            // BadIPAddressException.
            tcpDiscover(new AcsInetAddrRange(minimum, maximum));
        }
        catch (UnknownHostException e)
        {
            throw new AcsInetAddress.BadIPAddressException(e);
        }
    }

    public static boolean isConservativeTCPDiscovery()
    {
    	// Boolean.getBoolean is true only when the system property is set to "true", ignoring
    	// case. Conservative mode allows 6 outstanding connects instead of 512 and a minimum
    	// select wait of 1000 ms instead of 10.
    	return AcsUtilities.isWindowsXP() || Boolean.getBoolean("com.ibm.iaccess.ConsoleDiscoverSafe");
    }

    public void tcpDiscover(final AcsInetAddrRange... r)
    {
    	SocketChannelConnectorThread chanLauncher = null;
        try
        {
        	// The connector thread registers channels with this selector while this thread selects
        	// on it.
        	final Selector sel = Selector.open();

            chanLauncher = new SocketChannelConnectorThread(sel, r);

            chanLauncher.start();

            // Measures time from the start of the scan; DISCOVERY_WAIT_TIME only shapes the select
            // timeout below, and the loop ends through the break, not through a deadline.
            AcsTimeElapsedCalculator tec = new AcsTimeElapsedCalculator();
            
            while(true){
            	String msg = null;

            	msg = String.format("select wait( %d )", tec.timeUntil(DISCOVERY_WAIT_TIME).getTotalMillis());
            	// Waits one sixth of the time left, floored so it stays positive: at the start
            	// 25000 / 6 = 4166 ms; once little or no time is left it waits 10 ms, or 1000 ms
            	// in conservative mode.
            	sel.select(Math.max(tec.timeUntil(DISCOVERY_WAIT_TIME).getTotalMillis()/6,
                        isConservativeTCPDiscovery()?1000:10));
            	Set<SelectionKey> selectedKeys = sel.selectedKeys();
            	// An empty wake-up ends the scan only when the connector has finished and every
            	// slot it took has been released.
            	if(selectedKeys.isEmpty())
            	{
            		final String msgUI = msg;
            		AcsLogUtil.logFine(String.format("%s readyfds empty: %b elapsed %d", msgUI, selectedKeys.isEmpty(), tec.timeSince().getTotalMillis() ));
            		if(chanLauncher.isDone())
            			break;
            		continue;
            	}
            	// Connections whose remote address equals this fixed address are closed without
            	// being queried.
            	final InetAddress RMT = InetAddress.getByAddress( new byte[] { 9, 5, 107, (byte) 160} );
            	for(SelectionKey key : selectedKeys.toArray(new SelectionKey[selectedKeys.size()])){
            	    SocketChannel chan = (SocketChannel) key.channel();
            	    final String chanToU = chan.toString();
            	    Matcher m = RMTPAT.matcher(chanToU);
            	    
            	    if(m.find()){
            	    	msg += String.format(" %s", m.group(1));
            	    }

            	    // finishConnect completes a pending connect; if it fails the key is skipped,
            	    // but the finally block frees the deck slot either way so the connector can go
            	    // on. Connects that completed at once were already released by the connector.
            	    if(chan.isConnectionPending()){
            		try {
            		    chan.finishConnect();
            		} catch (IOException e) { 
                            // the connection failed; skip this channel
                            continue;
            		} finally
            		{
                            chanLauncher.oneLessIsConnecting();
            		}
            	    }

            	    // Writable means connected, so the STS queries can run on this channel.
            	    if(key.isWritable()){

            		try {
            		    AcsStsOperative chanOper = new AcsStsOperative(chan);
            		    chanOper.setSocketLevelTimeout(7593);

            		    InetAddress rmt = chan.socket().getInetAddress();
            		    // A continue inside this try still runs the finally block, so skipped
            		    // channels are closed too.
            		    if(rmt.equals(RMT)) continue;

            		    // have sts over tcp to this address
            		    AcsOperative.BasicSysInfo bsi = chanOper.getbsi(null);
            		    AcsStsOperative.HypervisorInformation hvinfo = chanOper.gethvinfo();
            		    AcsStsOperative.ConsoleInformation conInfo = chanOper.getconsoleinfo();
            		    String serial = bsi.getSerial();
            		    int partitionid = hvinfo.getpartid();
            		    
            		    // Under full paging, a responder reached through one of the addresses in
            		    // its own stack information is skipped.
            		    if(chanOper.getpagingstate().isFullPaging())
            		    {
            		    	AcsInetAddress[] iptall = chanOper.getstackinfo().getiptall();
            		    	boolean isStackAddress = false;
            		    	for(AcsInetAddress iptone: iptall)
            		    	{
            		    		if(rmt.equals( iptone.toInetAddress()))
            		    		{
            		    			isStackAddress = true;
            		    			break;
            		    		}
            		    	}
            		    	if(isStackAddress)
            		    		continue;  // skip addresses found in the stack info.
            		    }

            		    // Only channels that pass the checks above produce a system, tagged as
            		    // found by range scan.
            		    final AcsOpconSystem sys = new AcsOpconSystem(serial, partitionid, AcsOpconSystem.DISCOVERY_SOURCE.RANGE_SCAN);

            		    sys.setVrm(bsi.getVrm());
            		    sys.setIp( AcsInetAddress.getFromInetAddress(chan.socket().getInetAddress()));
            		    sys.setHostID(conInfo.guessSystemName());

            		    // Listeners run synchronously on this scanning thread, unlike the pool
            		    // used for UDP packets.
            		    for(DiscoveryListener dl : new LinkedList<DiscoveryListener>(m_listeners)){
            			dl.discoveredSystem(sys);
            		    }

            		} catch (AcsException e) {
                            AcsLogUtil.logFine(e);
            		} finally {
            		    try {
            			chan.close();
            		    } catch (IOException e) {
            			AcsLogUtil.logFine(e);
            		    }
            		}

            	    } else if(key.isReadable()){
            		// Readable but not writable channels are only logged.
            		AcsLogUtil.logFine(String.format( "%s readable:  %s", now(), chan.socket().toString() ));
            	    }
            	}
            	AcsLogUtil.logFine(msg);
            }
        } catch (Exception e){
            e.printStackTrace();
            AcsLogUtil.logWarning(e);
        } finally {
            // cancel interrupts the connector if it is blocked on a full deck, so the join can
            // return; the remaining channels are closed after it stops.
            if(null != chanLauncher){
            	chanLauncher.cancel();
            	try {
                    chanLauncher.join();
            	} catch (InterruptedException e) {
                   AcsLogUtil.logFine(e);	
            	}
            	chanLauncher.closeAllChans();
            }
            System.out.println(now() + " TCP Discovery complete. Deck siz=" + chanLauncher.deckSize());
        }
    }
    
    /**
     * Captures the text between "remote=/" and the next colon.
     */
    private final static Pattern RMTPAT = Pattern.compile("remote=/([^:]+):");
    
    /**
     * Listeners may be called from background threads - so each listener is responsible for marshalling its operations itself.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public static interface DiscoveryListener
    {
        /**
         * Called on pool threads for UDP discoveries and on the thread running tcpDiscover for
         * range scans.
         */
        void discoveredSystem(AcsOpconSystem system);
        /**
         * Called on pool threads when a received datagram cannot be parsed.
         */
        void invalidPacket();
        /**
         * Called by the listener thread as it exits and also by stopListening.
         */
        void doneListening();
        /**
         * Called on the listener thread as it starts.
         */
        void startingListening();
    }
    
    /**
     * Opens a non-blocking connection to the STS port for each address in the ranges and registers
     * it with the shared selector. A bounded deque acts as a counting limit on connects that have
     * not yet finished.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private static class SocketChannelConnectorThread extends AcsDaemonThread
    {
        private final AcsInetAddrRange[] m_ranges;
        private final Selector m_sel;
    	private final List<SocketChannel> m_chans = new LinkedList<SocketChannel>();
    	private volatile boolean m_isCancelled = false;
    	private volatile boolean m_isDone = false;
    	
    	/**
    	 * Each queued element is one outstanding connect; put blocks when it is full, so with
    	 * capacity 512 the 513th connect waits until the selector loop releases a slot.
    	 */
    	private final LinkedBlockingDeque<Object> m_deck = new LinkedBlockingDeque<Object>( isConservativeTCPDiscovery()?6:512);

    	public SocketChannelConnectorThread(Selector sel, AcsInetAddrRange... r)
    	{
            super("SCConnector-");
            m_ranges = r;
            m_sel = sel;
    	}

        /**
         * True only once runHelper has returned and every slot has been released.
         */
        public boolean isDone(){
    	    return m_isDone && m_deck.isEmpty();
        }

        public void closeAllChans()
        {
            // Includes channels the selector loop has already closed; closing a closed channel
            // again has no effect.
            for(SocketChannel sc : m_chans){
                if(null != sc){
                    try {
    					sc.close();
    				} catch (IOException e) {
    		            AcsLogUtil.logFine(e);
    		            // there should be no failure here, so mention it in the log.
    				}
                }
            }
        }

        /**
         * This method, oneLessIsConnecting, is used to reduce the number of unfinished connections enabling the scanner to
         * continue.
         */
        public void oneLessIsConnecting()
        {
        	// pop on an empty deque throws NoSuchElementException; swallowing it makes extra calls
        	// harmless.
        	try{
        		m_deck.pop();
        	} catch(NoSuchElementException e)
        	{
        		/* squelch */
        	}
        }

        public int deckSize()
        {
        	return m_deck.size();
        }
    	@Override
        public void run()
            {
        	// m_isDone is set in the finally block even when runHelper fails with an IOException.
        	try{runHelper();}
        	catch(IOException ioex)
        	{
                   AcsLogUtil.logSevere(ioex);
                   return;
        	} finally {
        		m_isDone = true;
        	}
            }
    	private void runHelper() throws IOException
    	{
            if(m_isCancelled)
                return;
            // Null ranges are skipped; cancellation is rechecked before each range and each
            // address so cancel stops the scan quickly.
            for(AcsInetAddrRange r : m_ranges){
                if(null == r) continue;
                AcsLogUtil.logFine("Scanning " + r);
                if(m_isCancelled)
                    return;
                for(Iterator<InetAddress> it  = r.iterator(); it.hasNext();){
                    InetAddress addr = it.next();
                    if(m_isCancelled) return;
                    SocketChannel sc = SocketChannel.open();
                    sc.configureBlocking(false);
                    try {
                        if(!m_isCancelled)
                        {
                        	System.out.println(now() + " Deck size is " + m_deck.size());
                        	
                        	// Takes a slot before connecting, blocking here while the deck is
                        	// full.
                        	m_deck.put("");
                        	
                    		// Returns true only if the connection was made at once; otherwise it
                    		// stays pending until finishConnect in the selector loop.
                    		boolean commenced = sc.connect(new InetSocketAddress(addr, AcsPortMapper.AcsPort.STS.getWellKnownPort(false)));
                    		System.out.println(now() + " Fired a connect for " + addr);

                    		// A connection made at once has nothing pending, so its slot is freed
                    		// here instead.
                    		if(commenced)
                    		{
                    			AcsLogUtil.logFine(String.format( "true = %s", addr.toString()));
                    			// No connect is left pending, so its slot is freed here.
                    			oneLessIsConnecting();
                    		}

                    		// Registered even when the connection is already made, so the selector
                    		// loop still sees it as writable and queries it.
                    		sc.register(m_sel, SelectionKey.OP_CONNECT|SelectionKey.OP_WRITE|SelectionKey.OP_READ);

                    		System.out.println(now() + " registered " + sc);

                    		// Kept so closeAllChans can close it after the scan.
                    		m_chans.add(sc);

                    		System.out.println(now() + " added " + sc);
                        } else 
                            return;

                    } catch (IOException e) {
                        AcsLogUtil.logFine(e);
                        try {
                            sc.close();
                        } catch (IOException e1) {
                        }
                        if(m_isCancelled) return;
                        continue;
                    } catch (InterruptedException e) {
                        // An interrupt from cancel arrives here from a blocked put; the channel is
                        // closed and the method returns because the cancelled flag is set.
                        AcsLogUtil.logFine(e);
                        try {
                            sc.close();
                        } catch (IOException e1) {
                        }
                        if(m_isCancelled) return;
                        continue;
                    }
                }

            }

    	}

        public void cancel()
    	{
            m_isCancelled = true;
            // The interrupt wakes a put waiting on a full deck.
            interrupt();
    	}
    }

}
