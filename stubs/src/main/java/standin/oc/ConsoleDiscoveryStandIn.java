/*
 * STAND-IN (not product code): a console that answers the console discovery request (the
 * BOOTP-shaped UDP packet the client's AcsOpconSystem.getDiscoverPacket builds) with its serial
 * number, partition, service address, mask and host name, sent back to the asking socket.
 *
 * Settings (system properties):
 *   standin.oc.discovery.address  address to listen on (default localhost)
 *   standin.oc.discovery.port     UDP port (default 10067; the client binds 67 and 68 itself on
 *                                 this host, so point the client's com.ibm.iaccess.oc.discovery.address
 *                                 and .port at this stand-in)
 *   standin.oc.serviceaddress     the service address answered (default 127.0.0.1)
 *   standin.oc.serial, standin.oc.partition, standin.oc.sysname  as for StsConsoleStandIn
 *
 * Packet: op(1) htype hlen hops xid(4) secs(2) flags(2) ciaddr yiaddr siaddr giaddr chaddr(16)
 * sname(64) file(128) vendor area: magic 99.130.83.99, options tag/len/value, 255 ends.
 * Option 43 = serial (ASCII), 0, partition (1 byte) [, mux, key]; 1 = mask; 12 = host name.
 */
package standin.oc;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ConsoleDiscoveryStandIn implements AutoCloseable
{
    private static final int VEND = 236;
    private static final byte[] MAGIC = { 99, (byte) 130, 83, 99 };

    private final DatagramSocket m_sock;
    private final String m_serial = System.getProperty("standin.oc.serial", "10-1234X").replace("-", "");
    private final int m_partition = Integer.getInteger("standin.oc.partition", 1);
    private final String m_sysname = System.getProperty("standin.oc.sysname", "STANDIN");
    private final InetAddress m_service;
    private volatile int m_answers = 0;

    public ConsoleDiscoveryStandIn() throws IOException
    {
        this(System.getProperty("standin.oc.discovery.address", "localhost"), Integer.getInteger("standin.oc.discovery.port", 10067));
    }

    public ConsoleDiscoveryStandIn(String address, int port) throws IOException
    {
        m_service = InetAddress.getByName(System.getProperty("standin.oc.serviceaddress", "127.0.0.1"));
        m_sock = new DatagramSocket(null);
        m_sock.setReuseAddress(true);
        m_sock.bind(new InetSocketAddress(InetAddress.getByName(address), port));
        final Thread t = new Thread(this::loop, "discovery-standin");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() { return m_sock.getLocalPort(); }

    public int getAnswers() { return m_answers; }

    @Override
    public void close() { m_sock.close(); }

    private void loop()
    {
        final byte[] buf = new byte[1500];
        while (!m_sock.isClosed())
        {
            try
            {
                final DatagramPacket p = new DatagramPacket(buf, buf.length);
                m_sock.receive(p);
                final byte[] d = Arrays.copyOf(buf, p.getLength());
                if (d.length < VEND + 4 || 1 != d[0] || !Arrays.equals(MAGIC, Arrays.copyOfRange(d, VEND, VEND + 4)))
                    continue;
                final byte[] ask = option(d, 43);
                if (null == ask || ask.length < 2 || 0 != ask[0])
                    continue;                       // not a discover request (no empty serial)
                final String key = ask.length > 3 ? new String(ask, 3, ask.length - 3, StandardCharsets.US_ASCII) : "";
                if (!key.isEmpty() && !key.equals(m_serial))
                    continue;
                final byte[] r = answer(Arrays.copyOfRange(d, 4, 8));
                m_sock.send(new DatagramPacket(r, r.length, p.getSocketAddress()));
                ++m_answers;
            }
            catch (IOException e)
            {
                if (m_sock.isClosed()) return;
            }
        }
    }

    private static byte[] option(byte[] d, int tag)
    {
        for (int i = VEND + 4; i + 1 < d.length && 255 != (d[i] & 0xff);)
        {
            if (0 == d[i]) { ++i; continue; }
            final int len = d[i + 1] & 0xff;
            if (tag == (d[i] & 0xff)) return Arrays.copyOfRange(d, i + 2, Math.min(d.length, i + 2 + len));
            i += 2 + len;
        }
        return null;
    }

    private byte[] answer(byte[] xid)
    {
        final ByteBuffer b = ByteBuffer.allocate(300);
        b.put((byte) 2).put((byte) 1).put((byte) 6).put((byte) 0).put(xid);
        b.position(16);
        b.put(m_service.getAddress());
        b.position(VEND);
        b.put(MAGIC);
        b.put((byte) 1).put((byte) 4).put(new byte[] { (byte) 255, (byte) 255, (byte) 255, 0 });
        final byte[] name = m_sysname.getBytes(StandardCharsets.US_ASCII);
        b.put((byte) 12).put((byte) name.length).put(name);
        final byte[] serial = m_serial.getBytes(StandardCharsets.US_ASCII);
        b.put((byte) 43).put((byte) (serial.length + 2)).put(serial).put((byte) 0).put((byte) m_partition);
        b.put((byte) 255);
        return b.array();
    }

    public static void main(String[] args) throws Exception
    {
        final ConsoleDiscoveryStandIn s = new ConsoleDiscoveryStandIn();
        System.out.println("console discovery stand-in listening on UDP port " + s.getPort());
        Thread.sleep(Long.MAX_VALUE);
    }
}
