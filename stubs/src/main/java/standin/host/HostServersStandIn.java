/*
 * STAND-IN (not product code): the network side of the stand-in host. The host's work is done by
 * the in-process client library stand-ins (com.ibm.as400.access, see StandInHost); what the
 * client checks on the network is answered here, on loopback: the host's port mapper (port 449)
 * and its host server ports, numbered as the client's AcsPortMapper table numbers them (signon,
 * central, command, database, data queue, file and print servers, their secure ports, and DDM),
 * so that Verify Connection finds them reachable, and the web console (WebConsoleStandIn) on the
 * as-nav-https port. A host server port takes a connection and reads it until the client
 * closes it; a secure port first does the TLS handshake.
 *
 * The secure ports present a certificate of the stand-in's own, made with the JDK's keytool on the
 * first start and kept in the stand-in host's folder (tls/standin.p12); the client trusts it once
 * the user accepts it (for example with /plugin=certdl).
 *
 * Port mapper exchange (own reading of the client's AcsPortMapper): the request is the service
 * name in UTF-8 ended by a zero byte; the reply is '+' and the port as a 4-byte big-endian
 * number, or '-' and four zero bytes for a service the stand-in does not serve.
 *
 * Settings (system properties):
 *   standin.host.address     the address to listen on (default: the loopback address)
 *   standin.host.portoffset  added to every port but the port mapper's (default 0); the client
 *                            asks the port mapper first, which answers with the moved ports
 *   com.ibm.as400.access.standin.root / .host  the stand-in host's folder and name (as StandInHost)
 *
 * Start: java -cp target/acs.jar:target/lib/* standin.host.HostServersStandIn
 */
package standin.host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HostServersStandIn implements AutoCloseable
{
    public static final int PORT_MAPPER = 449;
    static final String STORE_PASSWORD = "standin";

    /** The services served and their ports, as the client's AcsPortMapper table has them. */
    private static final Object[][] SERVICES = {
        // name, port, secure
        { "as-central", 8470, false }, { "as-database", 8471, false }, { "as-dtaq", 8472, false },
        { "as-file", 8473, false }, { "as-netprt", 8474, false }, { "as-rmtcmd", 8475, false },
        { "as-signon", 8476, false }, { "drda", 446, false }, { "ddm", 446, false },
        { "as-central-s", 9470, true }, { "as-database-s", 9471, true }, { "as-dtaq-s", 9472, true },
        { "as-file-s", 9473, true }, { "as-netprt-s", 9474, true }, { "as-rmtcmd-s", 9475, true },
        { "as-signon-s", 9476, true }, { "ddm-ssl", 448, true },
    };
    /**
     * The web console's service name and port (2005 in the client's table for as-nav and
     * as-nav-https). It speaks HTTPS only, so the port mapper knows it as as-nav-https; for as-nav
     * (plain HTTP) it answers '-', and the client then asks for as-nav-https.
     */
    static final String WEB_CONSOLE_SERVICE = "as-nav-https";
    static final int WEB_CONSOLE_PORT = 2005;

    private final InetAddress m_address;
    private final Map<String, Integer> m_ports = new LinkedHashMap<String, Integer>();
    private final List<ServerSocket> m_servers = new ArrayList<ServerSocket>();
    private final List<String> m_report = new ArrayList<String>();
    private final WebConsoleStandIn m_console;

    public HostServersStandIn() throws Exception
    {
        this(null == System.getProperty("standin.host.address") ? InetAddress.getLoopbackAddress()
                : InetAddress.getByName(System.getProperty("standin.host.address")),
             Integer.getInteger("standin.host.portoffset", 0).intValue());
    }

    public HostServersStandIn(InetAddress address, int portOffset) throws Exception
    {
        m_address = address;
        final SSLContext tls = SSLContext.getInstance("TLS");
        final KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore(), STORE_PASSWORD.toCharArray());
        tls.init(kmf.getKeyManagers(), null, null);

        final Map<Integer, ServerSocket> byPort = new LinkedHashMap<Integer, ServerSocket>();
        for (Object[] service : SERVICES)
        {
            // Every service port is moved by portOffset, but the port mapper stays at 449, so a
            // client that asks it first still finds the moved ports; with an offset of 10000,
            // as-signon listens on 18476.
            final int port = (Integer) service[1] + portOffset;
            ServerSocket server = byPort.get(port);
            // drda and ddm share port 446, so the second one reuses the socket already in byPort.
            // A port that failed once stays mapped to null: it is not tried again, and its
            // services are left out of the port mapper's table.
            if (null == server && !byPort.containsKey(port))
            {
                server = listen(port, (Boolean) service[2] ? tls : null);
                byPort.put(port, server);
                if (null != server)
                    accept(server, (String) service[0]);
            }
            if (null != server)
                m_ports.put((String) service[0], port);
        }

        WebConsoleStandIn console = null;
        final int consolePort = WEB_CONSOLE_PORT + portOffset;
        try
        {
            console = new WebConsoleStandIn(new InetSocketAddress(m_address, consolePort), tls);
            m_ports.put(WEB_CONSOLE_SERVICE, consolePort);
            m_report.add("web console  https://" + hostName() + ":" + consolePort + "/ibm/console"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        catch (IOException e)
        {
            m_report.add("web console: no listening on port " + consolePort + " (" + e + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        m_console = console;

        final ServerSocket mapper = listen(PORT_MAPPER, null);
        if (null != mapper)
        {
            m_ports.put("as-svrmap", PORT_MAPPER); //$NON-NLS-1$
            final Thread t = new Thread(() -> {
                while (!mapper.isClosed())
                {
                    try
                    {
                        final Socket s = mapper.accept();
                        daemon(() -> answerPortRequest(s), "port mapper connection"); //$NON-NLS-1$
                    }
                    catch (IOException e)
                    {
                        // closed
                    }
                }
            }, "port mapper"); //$NON-NLS-1$
            t.start();
        }
        for (Map.Entry<String, Integer> e : m_ports.entrySet())
            m_report.add(String.format("%-14s %s:%d", e.getKey(), m_address.getHostAddress(), e.getValue())); //$NON-NLS-1$
    }

    static String hostName()
    {
        return System.getProperty("com.ibm.as400.access.standin.host", "localhost"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    static File getRoot()
    {
        return new File(System.getProperty("com.ibm.as400.access.standin.root", //$NON-NLS-1$
            new File(System.getProperty("user.home"), ".standin-host").getPath())); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The stand-in's key store, made with keytool when it is missing or its certificate expired. */
    static KeyStore keyStore() throws Exception
    {
        final File file = new File(new File(getRoot(), "tls"), "standin.p12"); //$NON-NLS-1$ //$NON-NLS-2$
        final KeyStore store = KeyStore.getInstance("PKCS12"); //$NON-NLS-1$
        if (file.isFile())
        {
            try (InputStream in = new FileInputStream(file))
            {
                store.load(in, STORE_PASSWORD.toCharArray());
            }
            // A stored certificate is kept only while it stays valid for more than one more day
            // (86400000 ms). Otherwise the file is deleted and keytool makes a new one that is
            // valid for 365 days.
            if (((X509Certificate) store.getCertificate("standin")).getNotAfter().after(new Date(System.currentTimeMillis() + 86400000L))) //$NON-NLS-1$
                return store;
            file.delete();
        }
        file.getParentFile().mkdirs();
        final String host = hostName();
        final String san = "dns:localhost,ip:127.0.0.1" //$NON-NLS-1$
            + (host.equalsIgnoreCase("localhost") || host.equals("127.0.0.1") ? "" : (Character.isDigit(host.charAt(0)) ? ",ip:" : ",dns:") + host); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        final Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), //$NON-NLS-1$ //$NON-NLS-2$
            "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
            "-dname", "CN=" + host + ",O=Stand-in host", "-ext", "SAN=" + san, "-validity", "365", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
            "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            .redirectErrorStream(true).start();
        final String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (0 != keytool.waitFor())
            throw new IOException("keytool: " + out); //$NON-NLS-1$
        try (InputStream in = new FileInputStream(file))
        {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        return store;
    }

    /** A listening socket on the port, or null (reported) when the port can't be had. */
    private ServerSocket listen(int port, SSLContext tls)
    {
        try
        {
            final ServerSocket server = null == tls ? new ServerSocket() : tls.getServerSocketFactory().createServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(m_address, port), 50);
            m_servers.add(server);
            return server;
        }
        catch (IOException e)
        {
            m_report.add("port " + port + ": not listening (" + e.getMessage() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            return null;
        }
    }

    /** Takes the connections of a host server port: each is read until the client closes it. */
    private static void accept(final ServerSocket server, String name)
    {
        final Thread t = new Thread(() -> {
            while (!server.isClosed())
            {
                try
                {
                    // Unlike a real host server, which answers each request datastream, this one
                    // reads a connection's bytes and drops them, and never sends anything back.
                    // Only the port being reachable is offered.
                    final Socket s = server.accept();
                    daemon(() -> {
                        try (Socket c = s; InputStream in = c.getInputStream())
                        {
                            final byte[] buf = new byte[4096];
                            while (-1 != in.read(buf))
                            {
                                // requests are carried out by the in-process client library stand-ins
                            }
                        }
                        catch (IOException e)
                        {
                            // the client ended the connection or the handshake
                        }
                    }, name + " connection"); //$NON-NLS-1$
                }
                catch (IOException e)
                {
                    // closed
                }
            }
        }, name);
        t.start();
    }

    private void answerPortRequest(Socket s)
    {
        try (Socket c = s; InputStream in = c.getInputStream(); OutputStream out = c.getOutputStream())
        {
            c.setSoTimeout(30000);
            final ByteArrayOutputStream name = new ByteArrayOutputStream();
            // The name ends at the first zero byte or at end of stream, where read gives -1. The
            // 30 s timeout throws an IOException that closes a connection sending neither.
            for (int b; 0 < (b = in.read());)
                name.write(b);
            // The name is trimmed and lower-cased before the lookup, so AS-SIGNON and as-signon
            // find the same port.
            final Integer port = m_ports.get(new String(name.toByteArray(), StandardCharsets.UTF_8).trim().toLowerCase(java.util.Locale.US));
            final int p = null == port ? 0 : port.intValue();
            // For as-signon at 8476 (0x211C), the reply is '+', 0, 0, 0x21, 0x1C. An unknown name
            // gets '-' followed by four zero bytes.
            out.write(new byte[] { (byte) (null == port ? '-' : '+'), (byte) (p >>> 24), (byte) (p >>> 16), (byte) (p >>> 8), (byte) p });
            out.flush();
        }
        catch (IOException e)
        {
            // the client went away
        }
    }

    private static void daemon(Runnable r, String name)
    {
        final Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    /** What listens where, and the ports that could not be had. */
    public List<String> getReport()
    {
        return m_report;
    }

    @Override
    public void close() throws IOException
    {
        for (ServerSocket s : m_servers)
            s.close();
        if (null != m_console)
            m_console.close();
    }

    public static void main(String[] args) throws Exception
    {
        final HostServersStandIn servers = new HostServersStandIn();
        for (String line : servers.getReport())
            System.out.println(line);
        System.out.println("Stand-in host servers ready."); //$NON-NLS-1$
    }
}
