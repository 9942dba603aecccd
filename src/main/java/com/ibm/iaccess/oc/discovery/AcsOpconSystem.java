/*
 * Represents one console, identified by serial number and partition, and converts it to and from
 * the packets in the class comment. Received packets are parsed by the DatagramPacket constructor,
 * getDiscoverPacket builds the broadcast that asks consoles to answer, and buildConfiguration
 * builds the reply that assigns a console its address. Each console is linked to a saved system
 * configuration: the link is looked up lazily by service address, or set by setAssociatedSys or
 * forceAssociatedSys. writeInfoToAssociatedSysCfg and save store the configuration and notify the
 * static saved listeners.
 */
package com.ibm.iaccess.oc.discovery;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsByteBuffer;
import com.ibm.iaccess.base.AcsInetAddress;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;
import com.ibm.iaccess.sts.AcsOperative;

import java.awt.Component;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * A console found on the network (or taken from a saved system configuration), with the service
 * data the console reports: serial number, partition, service address, mask and router.
 * <p>
 * Discovery packets are BOOTP-shaped (300 bytes: op, htype, hlen, hops, xid, secs, flags, ciaddr,
 * yiaddr, siaddr, giaddr, chaddr[16], sname[64], file[128], vendor area[64]). The vendor area
 * starts with the BOOTP magic cookie and holds tagged options: 1 subnet mask, 3 router, 12 host
 * name, 43 console data (serial number as text, a 0 byte, partition id as one byte, mux, key).
 * The address the discover request goes to is the setting com.ibm.iaccess.oc.discovery.address
 * (default the limited broadcast address), its port com.ibm.iaccess.oc.discovery.port (default
 * 67); configurations go to port com.ibm.iaccess.oc.discovery.clientport (default 68).
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsOpconSystem implements AcsTable.AcsTableDisplayable
{
    /** Where a system came from; the text is shown in the Origin column. */
    public enum DISCOVERY_SOURCE
    {
        /**
         * Each constant holds a text key, not the text. toString resolves the key on every call,
         * so the Origin column follows the current language.
         */
        OLD_STYLE_BOOTP(AcsMriKeys_oc.FROM_BROADCAST), DISCOVERY(AcsMriKeys_oc.FROM_DISCOVERY),
        RANGE_SCAN(AcsMriKeys_oc.FROM_TCP_SCAN), EXISTING(AcsMriKeys_oc.FROM_EXISTING), MANUAL(AcsMriKeys_oc.FROM_MANUAL);

        private final String m_key;

        DISCOVERY_SOURCE(String key) { m_key = key; }

        @Override
        public String toString() { return AcsResourceUtil.___2(m_key); }
    }

    /** A received packet that is not a console's answer or request. */
    public static class InvalidPacket extends Exception
    {
        private static final long serialVersionUID = 1L;
        public InvalidPacket(String msg) { super(msg); }
    }

    /** Told when a console is saved as a system configuration. */
    public interface SavedListener
    {
        void opConSystemSaved(AcsOpconSystem system);
    }

    /**
     * 236 bytes of fixed fields followed by a 64-byte vendor area.
     */
    public static final int BOOTP_LENGTH = 300;
    private static final byte OP_REQUEST = 1, OP_REPLY = 2;
    /**
     * The fixed fields add up to 236: op, htype, hlen and hops take 4 bytes, xid 4, secs and flags
     * 4, the four addresses 16, chaddr 16, sname 64 and file 128. The same sums put yiaddr at 16,
     * siaddr at 20 and chaddr at 28.
     */
    private static final int VEND_OFFSET = 236;
    private static final byte[] MAGIC = { 99, (byte) 130, 83, 99 };
    private static final int TAG_MASK = 1, TAG_ROUTER = 3, TAG_HOSTNAME = 12, TAG_CONSOLE = 43, TAG_END = 255;

    /**
     * Shared by all instances and guarded by its own monitor. Listeners are never removed.
     */
    private static final List<SavedListener> g_savedListeners = new LinkedList<SavedListener>();

    private final DISCOVERY_SOURCE m_source;
    private String m_serial;
    private int m_partition;
    private AcsInetAddress m_ip;
    private AcsInetAddress m_mask;
    private AcsInetAddress[] m_router;
    private String m_hostID;
    private String m_vrm;
    private String m_machType;
    private String m_model;
    private String m_stsHostName;
    /**
     * Sixteen zero bytes until a received packet replaces them. buildConfiguration sends them
     * back.
     */
    private byte[] m_chaddr = new byte[16];
    /**
     * The transaction id of the console's packet, echoed in the configuration sent back to it.
     */
    private int m_xid;
    private AcsSystemConfig m_assocSys;

    public AcsOpconSystem(String serial, int partition, DISCOVERY_SOURCE source)
    {
        m_serial = serial;
        m_partition = partition;
        m_source = source;
    }

    /** The console of a saved system; its data is filled in by refreshServiceInfo. */
    public AcsOpconSystem(AcsSystemConfig sys)
    {
        // Serial number and partition stay empty and 0 until refreshServiceInfo reads them from
        // the console.
        this(EMPTY_STR, 0, DISCOVERY_SOURCE.EXISTING);
        m_assocSys = sys;
        // Without a service address m_ip stays null. The given configuration is kept as the
        // association either way.
        if (sys.hasServiceAddress())
            m_ip = AcsInetAddress.getFromHostnameOrIpNoLookup(sys.getSystemServiceAddress());
        m_hostID = sys.getHostName();
    }

    /** Reads a console's discovery answer or its old-style BOOTP request. */
    public AcsOpconSystem(DatagramPacket packet) throws InvalidPacket
    {
        // Copies only the received bytes, because the packet's buffer may be larger and reused.
        final byte[] d = Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
        // At least 240 bytes are needed: the fixed fields plus the 4-byte cookie.
        if (d.length < VEND_OFFSET + MAGIC.length || !Arrays.equals(MAGIC, Arrays.copyOfRange(d, VEND_OFFSET, VEND_OFFSET + 4)))
            throw new InvalidPacket("not a BOOTP packet"); //$NON-NLS-1$
        m_xid = AcsByteBuffer_getInt(d, 4);
        m_chaddr = Arrays.copyOfRange(d, 28, 44);
        byte[] console = null;
        // The walk stops at the end mark or at the end of the data. A 0 tag is a single pad byte
        // with no length.
        for (int i = VEND_OFFSET + 4; i < d.length && TAG_END != (d[i] & 0xff);)
        {
            final int tag = d[i] & 0xff;
            if (0 == tag) { ++i; continue; }
            // A tag in the last byte has no length byte, so the walk stops there.
            if (i + 1 >= d.length) break;
            final int len = d[i + 1] & 0xff;
            // The value is cut at the end of the data, so it can be shorter than len. The size
            // checks below see the cut length.
            final byte[] val = Arrays.copyOfRange(d, i + 2, Math.min(d.length, i + 2 + len));
            // The mask is accepted only as exactly 4 bytes. The router needs at least one 4-byte
            // address.
            if (TAG_MASK == tag && 4 == val.length) m_mask = AcsInetAddress.getIPv4AddrsFromBytes(val)[0];
            else if (TAG_ROUTER == tag && 4 <= val.length) m_router = AcsInetAddress.getIPv4AddrsFromBytes(val);
            else if (TAG_HOSTNAME == tag) m_hostID = new String(val, StandardCharsets.US_ASCII);
            else if (TAG_CONSOLE == tag) console = val;
            // The walk moves on by the declared length even when the value was cut, so a cut value
            // also ends the loop.
            i += 2 + len;
        }
        if (null == console)
            throw new InvalidPacket("no console data"); //$NON-NLS-1$
        // The serial number is the text before the first 0 byte, and the partition is the byte
        // after it.
        int nul = 0;
        while (nul < console.length && 0 != console[nul]) ++nul;
        // Example: console data 'A','B',0,5 gives nul 2, and 3 < 4 passes, so the serial is "AB"
        // and the partition 5. The data 'A','B',0 gives 3 >= 3 and is rejected.
        if (nul + 1 >= console.length)
            throw new InvalidPacket("console data too short"); //$NON-NLS-1$
        m_serial = new String(console, 0, nul, StandardCharsets.US_ASCII);
        m_partition = console[nul + 1] & 0xff;
        // A reply is a console's discovery answer. A yiaddr of four zero bytes means it reports no
        // address, and m_ip is left as it was.
        if (OP_REPLY == d[0])
        {
            m_source = DISCOVERY_SOURCE.DISCOVERY;
            final byte[] yiaddr = Arrays.copyOfRange(d, 16, 20);
            if (!Arrays.equals(new byte[4], yiaddr))
                m_ip = AcsInetAddress.getIPv4AddrsFromBytes(yiaddr)[0];
        }
        else if (OP_REQUEST == d[0] && !AcsStringUtil.isValidNonEmptyString(m_serial))
        {
            throw new InvalidPacket("a discover request"); //$NON-NLS-1$
        }
        else if (OP_REQUEST == d[0])
        {
            m_source = DISCOVERY_SOURCE.OLD_STYLE_BOOTP;
        }
        else
        {
            throw new InvalidPacket("unknown op " + d[0]); //$NON-NLS-1$
        }
    }

    /**
     * Uses the same AcsByteBuffer as newBootp's putInt, so the xid is read in the byte order it
     * was written.
     */
    private static int AcsByteBuffer_getInt(byte[] d, int off)
    {
        return new AcsByteBuffer(d).getInt(off);
    }

    /**
     * The order of the names must match the cases in getItemToRenderForColumn.
     */
    public static String[] getColumnNames()
    {
        return new String[] { AcsResourceUtil.___2(AcsMriKeys_oc.SYSTEMID_COLUMN), AcsResourceUtil.___2(AcsMriKeys_oc.SERVICENAME_COLUMN),
                AcsResourceUtil.___2(AcsMriKeys_oc.PARTITIONNO_COLUMN), AcsResourceUtil.___2(AcsMriKeys_oc.SERIALNO_COLUMN),
                AcsResourceUtil.___2(AcsMriKeys_oc.ORIGIN_COLUMN), AcsResourceUtil.___2(AcsMriKeys_oc.CONFIG_COLUMN) };
    }

    @Override
    public Object getItemToRenderForColumn(int column)
    {
        switch (column)
        {
            // Columns 0 to 4 are host name, address, partition, serial number and origin. The
            // default case serves column 5 and any other index.
            case 0: return null == m_hostID ? EMPTY_STR : m_hostID;
            case 1: return null == m_ip ? EMPTY_STR : m_ip.getMostUserFriendlyAddress();
            case 2: return Integer.valueOf(m_partition);
            case 3: return m_serial;
            case 4: return m_source.toString();
            default:
                // This may run a lookup by service address and cache the result.
                final AcsSystemConfig assoc = getAssociatedSys();
                return null == assoc ? EMPTY_STR : assoc.getUniqueKey();
        }
    }

    /** A buffer that holds one discovery packet. */
    public static AcsByteBuffer getBootpBuffer()
    {
        // 1500 bytes, so answers longer than the 300 bytes this class writes still fit.
        return new AcsByteBuffer(new byte[1500]);
    }

    private static byte[] newBootp(byte op, int xid, byte[] chaddr)
    {
        // htype 1 and hlen 6 mark an Ethernet hardware address, as BOOTP defines them. The vendor
        // area starts as the cookie followed only by the end mark, and putOption inserts options
        // before that mark.
        final byte[] d = new byte[BOOTP_LENGTH];
        d[0] = op;
        d[1] = 1;
        d[2] = 6;
        new AcsByteBuffer(d).putInt(4, xid);
        if (null != chaddr) System.arraycopy(chaddr, 0, d, 28, Math.min(16, chaddr.length));
        System.arraycopy(MAGIC, 0, d, VEND_OFFSET, 4);
        d[VEND_OFFSET + 4] = (byte) TAG_END;
        return d;
    }

    /** Adds an option before the end mark of the vendor area. */
    private static void putOption(byte[] d, int tag, byte[] val)
    {
        // Packets built by newBootp contain no pad bytes, so each step skips one tag, one length
        // byte and the value.
        int i = VEND_OFFSET + 4;
        while (TAG_END != (d[i] & 0xff)) i += 2 + (d[i + 1] & 0xff);
        // There must be room for the tag, the length, the value and the new end mark, which is 3 +
        // length bytes. An option that does not fit is dropped without notice. Example: a first
        // option of 5 bytes starts at 240 and needs 248 <= 300.
        if (i + 3 + val.length > d.length) return;
        d[i] = (byte) tag;
        d[i + 1] = (byte) val.length;
        System.arraycopy(val, 0, d, i + 2, val.length);
        // Moves the end mark behind the new option, so the next putOption finds where to write.
        d[i + 2 + val.length] = (byte) TAG_END;
    }

    /**
     * Returns null and logs a warning when the setting's host cannot be resolved.
     */
    private static InetAddress getSetting(String name, String dflt)
    {
        try
        {
            return InetAddress.getByName(System.getProperty(name, dflt));
        }
        catch (IOException e)
        {
            AcsLogUtil.logWarning(e);
            return null;
        }
    }

    /**
     * The discover request: consoles answer with their data. mux and key select which consoles
     * answer (mux 0 and no key: all).
     */
    public static DatagramPacket getDiscoverPacket(int mux, String key)
    {
        // A new random transaction id is used for each request. A null chaddr leaves the hardware
        // address as zeros.
        final byte[] d = newBootp(OP_REQUEST, new Random().nextInt(), null);
        final byte[] k = (null == key ? EMPTY_STR : key).getBytes(StandardCharsets.US_ASCII);
        // The option byte 0 is the 0 that ends an empty serial number, byte 1 is partition 0, byte
        // 2 is mux, and the key follows. Example: mux 2 and key "AB" give 00 00 02 41 42.
        final byte[] opt = new byte[3 + k.length];
        opt[1] = 0;
        opt[2] = (byte) mux;
        System.arraycopy(k, 0, opt, 3, k.length);
        putOption(d, TAG_CONSOLE, opt);
        final DatagramPacket p = new DatagramPacket(d, d.length);
        p.setAddress(getSetting("com.ibm.iaccess.oc.discovery.address", "255.255.255.255")); //$NON-NLS-1$ //$NON-NLS-2$
        p.setPort(Integer.getInteger("com.ibm.iaccess.oc.discovery.port", 67)); //$NON-NLS-1$
        return p;
    }

    private byte[] buildConfiguration(byte[] serverIp) throws AcsInetAddress.BadIPAddressException
    {
        // Echoes the console's xid and chaddr so the console can pair the reply with its own
        // packet.
        final byte[] d = newBootp(OP_REPLY, m_xid, m_chaddr);
        // yiaddr at 16 carries the console's address, and siaddr at 20 carries the answering
        // host's address.
        if (null != m_ip && m_ip.hasIp()) System.arraycopy(m_ip.getAddressBytes(), 0, d, 16, 4);
        if (null != serverIp) System.arraycopy(serverIp, 0, d, 20, 4);
        if (null != m_mask && m_mask.hasIp()) putOption(d, TAG_MASK, m_mask.getAddressBytes());
        if (null != m_router && 0 < m_router.length && m_router[0].hasIp()) putOption(d, TAG_ROUTER, m_router[0].getAddressBytes());
        // A name set with setStsHostName takes precedence over the host name of the console's
        // address.
        final String name = null != m_stsHostName ? m_stsHostName : (null == m_ip ? null : m_ip.getHostName());
        if (null != name) putOption(d, TAG_HOSTNAME, name.getBytes(StandardCharsets.US_ASCII));
        final byte[] s = m_serial.getBytes(StandardCharsets.US_ASCII);
        // copyOf adds two zero bytes: the 0 that ends the serial number and the partition slot.
        // Example: serial "ABC" and partition 3 give 'A','B','C',0,3, which is the layout the
        // packet constructor reads back.
        final byte[] opt = Arrays.copyOf(s, s.length + 2);
        opt[s.length + 1] = (byte) m_partition;
        putOption(d, TAG_CONSOLE, opt);
        return d;
    }

    /**
     * The answer to a console's old-style BOOTP request: its service address, mask, router and
     * host name, from this host (serverIp; serverMac is not carried).
     */
    public byte[] buildOldStyleBootpResponse(byte[] serverMac, byte[] serverIp) throws AcsInetAddress.BadIPAddressException
    {
        return buildConfiguration(serverIp);
    }

    /** Waits for the console to ask again, then answers with the data set in the wizard. */
    public void configure() throws IOException, AcsInetAddress.BadIPAddressException
    {
        AcsDiscoveryManager.getInstance().sendOldStyleBootP(this);
    }

    /** Sends the configuration straight to the console's client port. */
    public void sendVsConfigure() throws IOException
    {
        final byte[] d;
        try
        {
            d = buildConfiguration(null);
        }
        catch (AcsInetAddress.BadIPAddressException e)
        {
            // A bad address is reported as an IOException, so callers handle a single exception
            // type.
            throw new IOException(e);
        }
        try (DatagramSocket s = new DatagramSocket())
        {
            // Broadcast must be enabled because the default destination is the limited broadcast
            // address.
            s.setBroadcast(true);
            s.send(new DatagramPacket(d, d.length, getSetting("com.ibm.iaccess.oc.discovery.address", "255.255.255.255"), //$NON-NLS-1$ //$NON-NLS-2$
                    Integer.getInteger("com.ibm.iaccess.oc.discovery.clientport", 68))); //$NON-NLS-1$
        }
    }

    /** Reads the machine data from the console through the given operative. */
    public void refreshServiceInfo(Component comp, AcsOperative op) throws AcsException
    {
        final AcsOperative.BasicSysInfo bsi = op.getbsi(comp);
        // equals and hashCode depend on the serial number and partition set here. An instance kept
        // in a hash-based collection must be taken out before this call and put back afterwards.
        m_serial = bsi.getSerial();
        m_machType = bsi.getType();
        m_model = bsi.getModel();
        m_vrm = bsi.getVrm();
        m_partition = op.getHvInfoPartId(comp);
    }

    /** The saved system whose service address is this console's, or null. */
    public AcsSystemConfig getAssociatedSys()
    {
        // The lookup result is cached only when it is not null, so a console with no match is
        // looked up again on every call. An exception returns null and caches nothing.
        if (null == m_assocSys && null != m_ip)
        {
            try
            {
                m_assocSys = AcsSystemConfig.getExistingByServiceAddress(m_ip.getMostAccurateAddress());
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return m_assocSys;
    }

    /** Makes a new system configuration with the given name for this console. */
    public AcsSystemConfig forceAssociatedSys(String name) throws AcsException
    {
        // Replaces any configuration associated before, including one chosen with
        // setAssociatedSys.
        m_assocSys = AcsSystemConfig.createNewSystemConfig(name, null == m_ip ? null : m_ip.getMostAccurateAddress());
        return m_assocSys;
    }

    /** Use an existing system configuration for this console. */
    public void setAssociatedSys(AcsSystemConfig sys)
    {
        m_assocSys = sys;
    }

    /** Puts the console's service address into the associated system and saves it. */
    public void writeInfoToAssociatedSysCfg() throws AcsException
    {
        final AcsSystemConfig sys = getAssociatedSys();
        // Without an associated configuration nothing is written and no listener is told.
        if (null == sys)
            return;
        if (null != m_ip)
            sys.setSystemConsoleAddress(m_ip.getMostAccurateAddress());
        sys.setSystemConsoleType(AcsSystemConfig.SystemConsoleType.LAN_CONSOLE);
        // Marking the configuration persistent puts it in the persistent system list.
        sys.setPersistent(true);
        save();
    }

    /** Saves the associated system and tells the saved listeners. */
    public void save() throws AcsException
    {
        final AcsSystemConfig sys = getAssociatedSys();
        if (null == sys)
            return;
        sys.save();
        final List<SavedListener> snapshot;
        synchronized (g_savedListeners)
        {
            // Listeners are called on a copy, outside the lock, so a listener can register others
            // or take long without blocking registration.
            snapshot = new LinkedList<SavedListener>(g_savedListeners);
        }
        for (SavedListener l : snapshot)
            l.opConSystemSaved(this);
    }

    public static void addOcSystemSavedListener(SavedListener l)
    {
        synchronized (g_savedListeners)
        {
            g_savedListeners.add(l);
        }
    }

    public DISCOVERY_SOURCE getSource() { return m_source; }
    public String getSerial() { return m_serial; }
    public int getPartition() { return m_partition; }
    public AcsInetAddress getIp() { return m_ip; }
    public void setIp(AcsInetAddress ip) { m_ip = ip; }
    public String getHostID() { return m_hostID; }
    public void setHostID(String id) { m_hostID = id; }
    public String getVrm() { return m_vrm; }
    public void setVrm(String vrm) { m_vrm = vrm; }
    public String getMachineType() { return m_machType; }
    public String getModel() { return m_model; }
    public AcsInetAddress getMask() { return m_mask; }
    public void setMask(AcsInetAddress mask) { m_mask = mask; }
    public AcsInetAddress[] getRouter() { return m_router; }
    /**
     * Keeps a single router. buildConfiguration sends only the first router in any case.
     */
    public void setRouter(AcsInetAddress router) { m_router = null == router ? null : new AcsInetAddress[] { router }; }
    public void setStsHostName(String name) { m_stsHostName = name; }

    /** One console is one serial number and partition. */
    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof AcsOpconSystem))
            return false;
        final AcsOpconSystem o = (AcsOpconSystem) other;
        // String.valueOf makes a null serial number compare as "null", so two consoles without
        // serial numbers on the same partition are equal.
        return m_partition == o.m_partition && String.valueOf(m_serial).equals(String.valueOf(o.m_serial));
    }

    @Override
    public int hashCode()
    {
        // Built from the same serial number and partition as equals, so equal consoles get equal
        // hashes.
        return String.valueOf(m_serial).hashCode() * 31 + m_partition;
    }

    @Override
    public String toString()
    {
        return String.format("%s-%d (%s)", m_serial, m_partition, null == m_ip ? EMPTY_STR : m_ip.getMostUserFriendlyAddress()); //$NON-NLS-1$
    }
}
