/*
 * STAND-IN (not product code): the 5250 console port (DST) of a console, the far end that the
 * client's Acs5250ConsoleTunnel connects to for the system console's 5250 session. It speaks the
 * telnet the tunnel and the emulator expect, then hands the session on to the 5250 host stand-in
 * (host5250.Host5250) for the screens:
 *  - on connect it asks DO NEW-ENVIRON;
 *  - the private CWB option (AcsBaseUtilities.TelnetConstants, as AcsHmcUtils probes it): DO CWB is
 *    answered WILL CWB, a CWB SEED with the identity DSTSERVR masked by that seed (CWB HASH), a
 *    CWB SEND VER with "isdst";
 *  - WILL NEW-ENVIRON gets SEND VAR USERVAR IBMRSEED<server seed> USERVAR IBMSUBSPW; the answer must
 *    carry the console's service tools user, the client seed and the password substitute made as
 *    the console service checks it (SHA, see StsConsoleStandIn). A good sign-on is relayed to the
 *    5250 host stand-in; a bad one is closed.
 *
 * Settings (system properties): standin.oc.address (default localhost), standin.oc.dstport
 * (default 2300, the console port), standin.oc.user / standin.oc.password (DSTUSER / dstpass),
 * host5250.host / host5250.port for main() (the 5250 host stand-in it starts; port 0 = free).
 */
package standin.oc;

import host5250.Host5250;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DstConsoleStandIn implements AutoCloseable
{
    static final int IAC = 0xff, SB = 0xfa, SE = 0xf0, WILL = 0xfb, WONT = 0xfc, DO = 0xfd, NEWENV = 0x27, CWB = 0xe6;
    static final int IS = 0, SEND = 1, VAR = 0, VALUE = 1, ESC = 2, USERVAR = 3;
    static final byte[] MASK = "AcsCwbMk".getBytes(StandardCharsets.US_ASCII), DST = "DSTSERVR".getBytes(StandardCharsets.US_ASCII);

    private final ServerSocket m_server;
    private final String m_user;
    private final byte[] m_token;
    private final String m_hostAddress;
    private final int m_hostPort;
    private volatile int m_signons = 0, m_refused = 0;

    /** Listens on the settings' address and console port and hands good sign-ons to hostAddress:hostPort. */
    public DstConsoleStandIn(String hostAddress, int hostPort) throws IOException
    {
        this(System.getProperty("standin.oc.address", "localhost"), Integer.getInteger("standin.oc.dstport", 2300), hostAddress, hostPort);
    }

    public DstConsoleStandIn(String address, int port, String hostAddress, int hostPort) throws IOException
    {
        m_user = System.getProperty("standin.oc.user", "DSTUSER").trim().toUpperCase(Locale.US);
        m_token = StsConsoleStandIn.token(m_user, System.getProperty("standin.oc.password", "dstpass"));
        m_hostAddress = hostAddress;
        m_hostPort = hostPort;
        m_server = new ServerSocket();
        m_server.setReuseAddress(true);
        m_server.bind(new InetSocketAddress(InetAddress.getByName(address), port));
        final Thread t = new Thread(this::acceptLoop, "dst-standin-" + port);
        t.setDaemon(true);
        t.start();
    }

    public int getPort() { return m_server.getLocalPort(); }

    /** Sessions signed on and handed to the 5250 host so far. */
    public int getSignons() { return m_signons; }

    /** Sessions closed for a bad sign-on so far. */
    public int getRefused() { return m_refused; }

    @Override
    public void close() throws IOException { m_server.close(); }

    private void acceptLoop()
    {
        while (!m_server.isClosed())
        {
            try
            {
                final Socket s = m_server.accept();
                final Thread t = new Thread(() -> serve(s), "dst-standin-conn");
                t.setDaemon(true);
                t.start();
            }
            catch (IOException e)
            {
                return;
            }
        }
    }

    private void serve(Socket sock)
    {
        try
        {
            final InputStream in = new BufferedInputStream(sock.getInputStream());
            final OutputStream out = sock.getOutputStream();
            final byte[] seed = seed();
            send(out, IAC, DO, NEWENV);
            for (int c; (c = in.read()) >= 0;)
            {
                if (IAC != c) continue;                      // no data before the sign-on
                final int cmd = in.read();
                if (DO == cmd || WILL == cmd || WONT == cmd || 0xfe == cmd)
                {
                    final int opt = in.read();
                    if (DO == cmd && CWB == opt) send(out, IAC, WILL, CWB);
                    else if (WILL == cmd && NEWENV == opt)
                    {
                        final ByteArrayOutputStream b = bytes(IAC, SB, NEWENV, SEND, VAR, USERVAR);
                        b.write("IBMRSEED".getBytes(StandardCharsets.US_ASCII));
                        b.write(seed);
                        b.write(USERVAR);
                        b.write("IBMSUBSPW".getBytes(StandardCharsets.US_ASCII));
                        b.write(IAC);
                        b.write(SE);
                        out.write(b.toByteArray());
                        out.flush();
                    }
                    else if (WONT == cmd && NEWENV == opt) return;    // no sign-on possible
                }
                else if (SB == cmd)
                {
                    final byte[] body = readSb(in);
                    if (body.length > 1 && CWB == (body[0] & 0xff)) cwb(body, out);
                    else if (body.length > 1 && NEWENV == (body[0] & 0xff) && IS == body[1])
                    {
                        if (!signedOn(body, seed))
                        {
                            ++m_refused;
                            return;
                        }
                        ++m_signons;
                        handOn(sock, in, out);
                        return;
                    }
                }
            }
        }
        catch (IOException e)
        {
            // connection ended
        }
        finally
        {
            try { sock.close(); } catch (IOException e) { /* closed */ }
        }
    }

    /** The CWB option: who this target is (masked with the client's seed) and its version. */
    private static void cwb(byte[] body, OutputStream out) throws IOException
    {
        final String rest = new String(body, 2, body.length - 2, StandardCharsets.ISO_8859_1);
        if (IS == body[1] && rest.startsWith("SEED") && body.length >= 2 + 5 + 8)
        {
            final byte[] key = Arrays.copyOfRange(body, 2 + 5, 2 + 5 + 8);
            final ByteArrayOutputStream b = bytes(IAC, SB, CWB, IS);
            b.write("HASH".getBytes(StandardCharsets.US_ASCII));
            b.write(VALUE);
            for (int i = 0; i < DST.length; ++i)
                b.write((byte) ((DST[i] + key[i % 8]) ^ MASK[i % 7]));
            b.write(IAC);
            b.write(SE);
            out.write(b.toByteArray());
            out.flush();
        }
        else if (SEND == body[1] && rest.startsWith("VER"))
        {
            final ByteArrayOutputStream b = bytes(IAC, SB, CWB, IS);
            b.write("VER".getBytes(StandardCharsets.US_ASCII));
            b.write(VALUE);
            b.write("isdst".getBytes(StandardCharsets.US_ASCII));
            b.write(IAC);
            b.write(SE);
            out.write(b.toByteArray());
            out.flush();
        }
    }

    /** Checks the NEW-ENVIRON IS answer: the service tools user and its password substitute. */
    private boolean signedOn(byte[] body, byte[] serverSeed)
    {
        final Map<String, byte[]> vars = new HashMap<String, byte[]>();
        final int[] pos = { 2 };
        while (pos[0] < body.length)
        {
            final int type = body[pos[0]++];
            final String name = new String(field(body, pos), StandardCharsets.US_ASCII);
            byte[] value = new byte[0];
            if (pos[0] < body.length && VALUE == body[pos[0]])
            {
                ++pos[0];
                value = field(body, pos);
            }
            vars.put((USERVAR == type ? "$" : "") + name, value);
        }
        final byte[] user = vars.get("USER"), clientSeed = vars.get("$IBMRSEED"), subst = vars.get("$IBMSUBSPW");
        if (null == user || null == clientSeed || null == subst) return false;
        final String uid = new String(user, StandardCharsets.US_ASCII).trim().toUpperCase(Locale.US);
        return m_user.equals(uid) && Arrays.equals(subst, StsConsoleStandIn.substitute(m_token, serverSeed, clientSeed, uid));
    }

    /** One name or value up to the next unescaped VAR, VALUE or USERVAR. */
    private static byte[] field(byte[] body, int[] pos)
    {
        final ByteArrayOutputStream b = new ByteArrayOutputStream();
        while (pos[0] < body.length)
        {
            int c = body[pos[0]];
            if (VAR == c || VALUE == c || USERVAR == c) break;
            ++pos[0];
            if (ESC == c && pos[0] < body.length) c = body[pos[0]++];
            b.write(c);
        }
        return b.toByteArray();
    }

    /** Relays the signed-on session to the 5250 host stand-in, which negotiates and sends the screens. */
    private void handOn(Socket sock, InputStream in, OutputStream out) throws IOException
    {
        try (Socket host = new Socket(m_hostAddress, m_hostPort))
        {
            final InputStream hin = host.getInputStream();
            final Thread back = new Thread(() -> copy(hin, out, sock), "dst-standin-host");
            back.setDaemon(true);
            back.start();
            copy(in, host.getOutputStream(), host);
        }
    }

    private static void copy(InputStream from, OutputStream to, Socket closeAtEnd)
    {
        final byte[] buf = new byte[4096];
        try
        {
            for (int n; (n = from.read(buf)) >= 0;)
            {
                to.write(buf, 0, n);
                to.flush();
            }
        }
        catch (IOException e)
        {
            // one side ended
        }
        try { closeAtEnd.close(); } catch (IOException e) { /* closed */ }
    }

    /** Subnegotiation body up to IAC SE, a doubled IAC taken as one. */
    private static byte[] readSb(InputStream in) throws IOException
    {
        final ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0;)
        {
            if (IAC == c)
            {
                c = in.read();
                if (SE == c || c < 0) break;
            }
            b.write(c);
        }
        return b.toByteArray();
    }

    /** 8 random bytes, none of them a NEW-ENVIRON marker or IAC (the client echoes them unescaped). */
    private static byte[] seed()
    {
        final byte[] seed = new byte[8];
        new SecureRandom().nextBytes(seed);
        for (int i = 0; i < seed.length; ++i)
            if ((seed[i] & 0xff) <= USERVAR || IAC == (seed[i] & 0xff)) seed[i] = 'X';
        return seed;
    }

    private static ByteArrayOutputStream bytes(int... b)
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int x : b) out.write(x);
        return out;
    }

    private static void send(OutputStream out, int... b) throws IOException
    {
        out.write(bytes(b).toByteArray());
        out.flush();
    }

    /** Runs a whole console until the process is ended: the console service, the 5250 host and this port. */
    public static void main(String[] args) throws Exception
    {
        final StsConsoleStandIn sts = new StsConsoleStandIn();
        final Host5250 host = new Host5250();
        host.start();
        final DstConsoleStandIn dst = new DstConsoleStandIn(host.getHost(), host.getPort());
        System.out.println("console stand-in: service port " + sts.getPort() + ", console port " + dst.getPort()
            + ", 5250 host " + host.getHost() + ":" + host.getPort());
        Thread.sleep(Long.MAX_VALUE);
    }
}
