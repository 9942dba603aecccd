/*
 * STAND-IN (not product code): a small console service that answers the service-tools (STS)
 * request/reply exchange the client's AcsStsOperative and AcsStsSocket speak, so the virtual
 * control panel, the console probe and the TCP range scan can be tried without a real console.
 * It keeps one partition's state (power, IPL mode, reference codes, reference code history) and
 * one service tools user.
 *
 * Settings (system properties, or the setters):
 *   standin.oc.address  address to listen on (default localhost)
 *   standin.oc.port     port (default 3001, the service's well-known port)
 *   standin.oc.user / standin.oc.password  the service tools user (default DSTUSER / dstpass)
 *   standin.oc.serial, standin.oc.type, standin.oc.model, standin.oc.partition, standin.oc.sysname,
 *   standin.oc.src      machine data and the reference code shown (default A9002000)
 *   standin.oc.iplmode  the IPL mode letter answered (default D; A and B make the client use SSL)
 *
 * Wire format (own reading of the client): request header = int operation, int total length
 * [, short data format, byte, byte when the operation's top bit is set]; reply header = long
 * total length [, short data format, long return code for top-bit operations]; text is EBCDIC
 * (Cp037). Sign-on answers "SHA" to the password-rule request and checks the SHA-1 password
 * substitute made from the token SHA-1(UTF-16 user padded to 10, UTF-16 password), the server
 * seed, the client seed, the user and sequence 1.
 */
package standin.oc;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StsConsoleStandIn implements AutoCloseable
{
    static final Charset EBCDIC = Charset.forName("Cp037");

    static final int BSI = 0x08, DATETIME = 0x0d, STRPIR = 0x10, PAGEST = 0x19, IPLMODE = 0x2f, KEEPALIVE = 0x100;
    static final int AUTHUSER = 0x80000031, CHGPWD = 0x80000032, EXCHSEED = 0x80000034, PWDRUL = 0x80000035,
            STKINF = 0x80000036, VCPFUNC = 0x80000037, SRCHST = 0x8000003a, HVINF = 0x8000003b, CONINF = 0x8000003c;
    static final int RC_BADREQUEST = 4;

    private final ServerSocket m_server;
    private final String m_user;
    private final byte[] m_token;
    private final String m_serial, m_type, m_model, m_sysname;
    private final int m_partition;

    // partition state, shared by all connections
    private boolean m_power = true;
    private boolean m_attention = false;
    private int m_iplMode = 3;            // 2 manual, 3 normal
    private int m_iplType = 2;            // 1 = A, 2 = B ...
    private final String[] m_srcs = new String[9];
    private final List<Object[]> m_history = new ArrayList<Object[]>();  // {Long cookie, Date, String[] srcs}
    private long m_nextCookie = 1;
    private volatile int m_logons = 0;

    public StsConsoleStandIn() throws IOException
    {
        this(System.getProperty("standin.oc.address", "localhost"), Integer.getInteger("standin.oc.port", 3001));
    }

    public StsConsoleStandIn(String address, int port) throws IOException
    {
        m_user = System.getProperty("standin.oc.user", "DSTUSER").trim().toUpperCase(Locale.US);
        m_token = token(m_user, System.getProperty("standin.oc.password", "dstpass"));
        m_serial = System.getProperty("standin.oc.serial", "10-1234X");
        m_type = System.getProperty("standin.oc.type", "9009");
        m_model = System.getProperty("standin.oc.model", "42A");
        m_sysname = System.getProperty("standin.oc.sysname", "STANDIN");
        m_partition = Integer.getInteger("standin.oc.partition", 1);
        Arrays.fill(m_srcs, "");
        setSrc(System.getProperty("standin.oc.src", "A9002000"));
        m_server = new ServerSocket();
        m_server.setReuseAddress(true);
        m_server.bind(new InetSocketAddress(InetAddress.getByName(address), port));
        final Thread t = new Thread(this::acceptLoop, "sts-standin-" + port);
        t.setDaemon(true);
        t.start();
    }

    public int getPort() { return m_server.getLocalPort(); }

    /** Successful sign-ons so far. */
    public int getLogons() { return m_logons; }

    public synchronized boolean isPowerOn() { return m_power; }

    public synchronized int getIplMode() { return m_iplMode; }

    /** Shows a new reference code and adds it to the history. */
    public synchronized void setSrc(String src)
    {
        m_srcs[0] = src;
        m_history.add(new Object[] { m_nextCookie++, new Date(), m_srcs.clone() });
    }

    @Override
    public void close() throws IOException { m_server.close(); }

    private void acceptLoop()
    {
        while (!m_server.isClosed())
        {
            try
            {
                final Socket s = m_server.accept();
                final Thread t = new Thread(() -> serve(s), "sts-standin-conn");
                t.setDaemon(true);
                t.start();
            }
            catch (IOException e)
            {
                return;
            }
        }
    }

    /** One connection: its seeds, and whether it signed on. */
    private void serve(Socket s)
    {
        byte[] clientSeed = null, serverSeed = null;
        boolean signedOn = false;
        try (Socket sock = s)
        {
            final DataInputStream in = new DataInputStream(sock.getInputStream());
            final OutputStream out = sock.getOutputStream();
            while (true)
            {
                final int op = in.readInt();
                final int len = in.readInt();
                final boolean newFmt = 0 != (op & 0x80000000);
                final int hdr = newFmt ? 12 : 8;
                if (len < hdr || len > 64 * 1024) return;
                if (newFmt) in.readFully(new byte[4]);
                final byte[] body = new byte[len - hdr];
                in.readFully(body);
                final ByteBuffer rq = ByteBuffer.wrap(body);
                ByteBuffer rp = ByteBuffer.allocate(4096);
                long rc = 0;
                switch (op)
                {
                    case EXCHSEED:
                        clientSeed = Arrays.copyOf(body, 8);
                        serverSeed = new byte[8];
                        new SecureRandom().nextBytes(serverSeed);
                        rp.put(serverSeed);
                        break;
                    case PWDRUL:
                        rp.put("SHA".getBytes(EBCDIC));
                        break;
                    case AUTHUSER:
                    {
                        final String uid = new String(body, 0, 10, EBCDIC).trim();
                        final byte[] subst = Arrays.copyOfRange(body, 10, 30);
                        String pri = "0000", sec = "0000";
                        if (!m_user.equals(uid)) { pri = "0002"; sec = "0001"; }
                        else if (null == serverSeed || !Arrays.equals(subst, substitute(m_token, serverSeed, clientSeed, uid))) { pri = "0001"; sec = "000D"; }
                        else { signedOn = true; ++m_logons; }
                        final String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
                        rp.put((pri + sec + now + now + "20991231000000").getBytes(EBCDIC));
                        break;
                    }
                    case KEEPALIVE:
                        rp.put(body);
                        break;
                    case BSI:
                    {
                        final String serial = (m_serial + "          ").substring(0, 10);
                        // The release is always the fixed V7R3M0 and the serial is cut or padded
                        // to 10 characters, whatever partition state is set; a real system reports
                        // the release it actually runs.
                        rp.put(String.format("BSI01%-4.4s%-3.3s%s%-8s%s%s%s%-12s", m_type, m_model, serial, "V7R3M0", "00", "001", "EPX0", "V7R3M0L00").getBytes(EBCDIC));
                        break;
                    }
                    case DATETIME:
                        rp.put((new SimpleDateFormat("MMddyyHHmmss", Locale.US).format(new Date()) + "    ").getBytes(EBCDIC));
                        break;
                    case PAGEST:
                        // This always answers SYSUP, even after a PWOF or F008 request has cleared
                        // m_power; a real system reports its current state.
                        rp.put("SYSUP".getBytes(EBCDIC));
                        break;
                    case IPLMODE:      // not A or B: the client then stays off SSL, which the stand-in lacks
                        rp.put(System.getProperty("standin.oc.iplmode", "D").getBytes(EBCDIC));
                        break;
                    case STRPIR:
                        rp.put("0".getBytes(EBCDIC));
                        break;
                    case STKINF:
                        rp.put((byte) 0).put((byte) 0);     // no LAN console or stack addresses
                        break;
                    case HVINF:
                        rp.put((byte) 1).put((byte) 1).put((byte) 1).put((byte) 1).put((byte) 1).put((byte) 1)
                          .putShort((short) m_partition).put(new byte[8]).put((byte) 0);
                        break;
                    case CONINF:
                    {
                        final byte[] rest = new byte[597 + 12];
                        System.arraycopy(String.format("%-12.12s", m_sysname).getBytes(EBCDIC), 0, rest, 597, 12);
                        // The console type is always 3 with status OK, and every byte but the
                        // 12-byte system name at offset 597 stays zero; a real console reports how
                        // it is configured.
                        rp.put((byte) 3).put("OK".getBytes(EBCDIC)).put(rest);   // 3 = LAN console
                        break;
                    }
                    case VCPFUNC:
                        if (!signedOn) { rc = 1; rp.put((byte) 0); break; }
                        vcp(body, rp);
                        break;
                    case SRCHST:
                        if (!signedOn) { rc = 1; rp.put((byte) 0); break; }
                        rq.position(8);
                        history(rq.getLong(), rp);
                        break;
                    default:      // password change, set IP and others are not kept by the stand-in
                        rc = RC_BADREQUEST;
                        rp.put((byte) 0);
                        break;
                }
                rp.flip();
                final int rhdr = newFmt ? 18 : 8;
                final ByteBuffer all = ByteBuffer.allocate(rhdr + rp.remaining());
                all.putLong(rhdr + rp.remaining());
                if (newFmt) all.putShort((short) 1).putLong(rc);
                all.put(rp);
                out.write(all.array());
                out.flush();
            }
        }
        catch (IOException e)
        {
            // connection ended
        }
    }

    private synchronized void vcp(byte[] body, ByteBuffer rp)
    {
        final String cmd = new String(body, 0, 4, EBCDIC);
        final int arg = body[6];
        switch (cmd)
        {
            case "PWOF": m_power = false; break;
            case "SIPS": m_iplType = (arg & 0xff) - 0xc0; break;            // IPL side A..D
            case "SIPK": m_iplMode = (9 == arg) ? 3 : 2; break;    // key normal / manual
            case "F003": setSrc("C9002F00"); break;                 // restart
            case "F008": m_power = false; break;
            case "F021": setSrc("A6005008"); break;                 // force DST
            default: break;                                          // POLL and the rest only read
        }
        final byte[] flags = new byte[39];
        flags[1] = 1;
        flags[3] = (byte) (m_power ? 1 : 0);
        flags[5] = (byte) (m_attention ? 1 : 0);
        flags[21] = (byte) m_iplMode;
        flags[23] = (byte) m_iplType;
        flags[27] = 9;
        rp.put("0000".getBytes(EBCDIC)).put(flags);
        final byte[] display = (m_power ? m_srcs[0] : "").getBytes(EBCDIC);
        rp.put((byte) display.length).put(display);
        rp.put((byte) 0).put(new byte[4]);
        for (String src : m_srcs)
        {
            final byte[] b = (m_power ? src : "").getBytes(EBCDIC);
            rp.put((byte) b.length).put(b);
        }
    }

    private synchronized void history(long lastCookie, ByteBuffer rp)
    {
        final List<Object[]> lines = new ArrayList<Object[]>();
        for (Object[] line : m_history)
            if ((Long) line[0] > lastCookie) lines.add(line);
        rp.putShort((short) 0).putShort((short) lines.size()).putInt(0);
        for (Object[] line : lines)
        {
            final String[] srcs = (String[]) line[2];
            int mark = 0;
            while (mark < 9 && !srcs[mark].isEmpty()) ++mark;
            rp.putLong((Long) line[0]).putShort((short) mark).put(new byte[5]);
            rp.put(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format((Date) line[1]).getBytes(EBCDIC));
            for (int i = 0; i < mark; ++i)
                rp.put(String.format("%-8.8s", srcs[i]).getBytes(EBCDIC));
        }
    }

    private static byte[] utf16(String s, int length)
    {
        final byte[] b = s.getBytes(StandardCharsets.UTF_16BE);
        return length < 0 ? b : Arrays.copyOf(b, length);
    }

    private static String pad10(String uid)
    {
        return (uid + "          ").substring(0, Math.max(10, uid.length()));
    }

    static byte[] token(String uid, String password)
    {
        try
        {
            final MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(utf16(pad10(uid), 20));
            sha.update(utf16(password, -1));
            return sha.digest();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    static byte[] substitute(byte[] token, byte[] serverSeed, byte[] clientSeed, String uid)
    {
        try
        {
            final MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(token);
            sha.update(serverSeed);
            sha.update(null == clientSeed ? new byte[0] : clientSeed);
            sha.update(utf16(pad10(uid), 20));
            sha.update(ByteBuffer.allocate(8).putLong(1).array());
            return sha.digest();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in until the process is ended. */
    public static void main(String[] args) throws Exception
    {
        final StsConsoleStandIn s = new StsConsoleStandIn();
        System.out.println("STS console stand-in listening on port " + s.getPort());
        Thread.sleep(Long.MAX_VALUE);
    }
}
