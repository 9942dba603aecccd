/*
 * STAND-IN (not product code): a management console endpoint for the HMC probe. It is an SSH
 * server (Apache MINA SSHD) that signs on one user with a password and answers the listing
 * commands the client's AcsHmcConnection runs: "lssyscfg -r sys" (one managed system),
 * "lssyscfg -r lpar -F fields -m system" (its partitions), "lshmc -L" (its locales) and "echo"
 * as a keep-alive, each possibly after NAME=value settings. Any other command ends with exit
 * status 1.
 *
 * Settings (system properties):
 *   standin.hmc.address  address to listen on (default localhost)
 *   standin.hmc.port     port (default 22, the port the client connects to)
 *   standin.hmc.user / standin.hmc.password   the user (default hmcuser / hmcpass)
 *   standin.oc.serial, standin.oc.type, standin.oc.model, standin.oc.sysname  as for StsConsoleStandIn
 */
package standin.oc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public class HmcStandIn implements AutoCloseable
{
    private static final Pattern LPARS = Pattern.compile("lssyscfg -r lpar -F ([a-z_,]+) -m '?([^']*)'?");

    private final SshServer m_server;
    private final String m_sysName = System.getProperty("standin.hmc.sysname", "Server-" + System.getProperty("standin.oc.type", "9009") + "-" + System.getProperty("standin.oc.model", "42A") + "-SN" + System.getProperty("standin.oc.serial", "10-1234X").replace("-", ""));
    private final Map<Integer, String[]> m_lpars = new LinkedHashMap<Integer, String[]>();
    private volatile int m_commands = 0;

    public HmcStandIn() throws IOException
    {
        this(System.getProperty("standin.hmc.address", "localhost"), Integer.getInteger("standin.hmc.port", 22));
    }

    public HmcStandIn(String address, int port) throws IOException
    {
        final String user = System.getProperty("standin.hmc.user", "hmcuser");
        final String password = System.getProperty("standin.hmc.password", "hmcpass");
        // partition id -> name, environment
        m_lpars.put(Integer.getInteger("standin.oc.partition", 1), new String[] { System.getProperty("standin.oc.sysname", "STANDIN"), "os400" });
        m_lpars.put(m_lpars.keySet().iterator().next() + 1, new String[] { "LINUX1", "aixlinux" });
        m_server = SshServer.setUpDefaultServer();
        m_server.setHost(InetAddress.getByName(address).getHostAddress());
        m_server.setPort(port);
        m_server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        m_server.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        m_server.setCommandFactory((channel, command) -> new HmcCommand(command));
        m_server.start();
    }

    public int getPort() { return m_server.getPort(); }

    /** Commands answered so far. */
    public int getCommands() { return m_commands; }

    @Override
    public void close() throws IOException { m_server.stop(true); }

    /** The output of one command line, or null for an unknown command. */
    String answer(String command)
    {
        // leading NAME=value assignments (the client sets LANG) are taken off, as a shell would
        final String cmd = command.trim().replaceFirst("^([A-Za-z_][A-Za-z0-9_]*=\\S*\\s+)+", "");
        if (cmd.equals("lshmc -L"))
            return "locales=en_US:en_US.UTF-8:de_DE:fr_FR:ja_JP\n";
        if (cmd.equals("echo"))
            return "\n";
        if (cmd.equals("lssyscfg -r sys"))
            return "name=" + m_sysName + ",type_model=" + System.getProperty("standin.oc.type", "9009") + "-" + System.getProperty("standin.oc.model", "42A")
                    + ",serial_num=" + System.getProperty("standin.oc.serial", "10-1234X").replace("-", "") + ",state=Operating\n";
        final Matcher m = LPARS.matcher(cmd);
        if (m.matches())
        {
            if (!m_sysName.equals(m.group(2)))
                return "HSCL8012 The managed system " + m.group(2) + " was not found.\n";
            final StringBuilder out = new StringBuilder();
            for (Map.Entry<Integer, String[]> e : m_lpars.entrySet())
            {
                final StringBuilder line = new StringBuilder();
                for (String f : m.group(1).split(","))
                {
                    if (0 < line.length()) line.append(',');
                    switch (f)
                    {
                        case "lpar_id": line.append(e.getKey()); break;
                        case "name": line.append(e.getValue()[0]); break;
                        case "lpar_env": line.append(e.getValue()[1]); break;
                        case "uuid": line.append(String.format("%08X-0000-0000-0000-%012X", e.getKey(), e.getKey())); break;
                        default: line.append("null"); break;
                    }
                }
                out.append(line).append('\n');
            }
            return out.toString();
        }
        return null;
    }

    private class HmcCommand implements Command
    {
        private final String m_command;
        private OutputStream m_out, m_err;
        private ExitCallback m_exit;

        HmcCommand(String command) { m_command = command; }

        @Override public void setInputStream(InputStream in) { }
        @Override public void setOutputStream(OutputStream out) { m_out = out; }
        @Override public void setErrorStream(OutputStream err) { m_err = err; }
        @Override public void setExitCallback(ExitCallback callback) { m_exit = callback; }
        @Override public void destroy(ChannelSession channel) { }

        @Override
        public void start(ChannelSession channel, Environment env) throws IOException
        {
            ++m_commands;
            final String out = answer(m_command);
            if (null == out)
            {
                m_err.write((m_command + ": command not found\n").getBytes(StandardCharsets.UTF_8));
                m_err.flush();
                m_exit.onExit(1);
                return;
            }
            m_out.write(out.getBytes(StandardCharsets.UTF_8));
            m_out.flush();
            m_exit.onExit(0);
        }
    }

    public static void main(String[] args) throws Exception
    {
        final HmcStandIn s = new HmcStandIn();
        System.out.println("HMC stand-in listening on port " + s.getPort());
        Thread.sleep(Long.MAX_VALUE);
    }
}
