package host5250;

/*
 * Stand-in for a 5250 host reached over telnet (the system the emulator's 5250 display sessions
 * connect to). A small telnet server: it negotiates the terminal type, binary mode and end of
 * record, then sends a sign-on screen as a 5250 data stream (Clear Unit, Write To Display with
 * two input fields, Read MDT Fields). When the terminal sends an AID key with the modified
 * fields, it records them and answers with a second screen that shows the user name. A terminal
 * that offers a printer's type (IBM-3812-1, IBM-5553-B01) gets a printer device named by its
 * DEVNAME: the startup response record (I902) instead of a screen; it is sent no print data and
 * its answers are not read.
 *
 * Settings (system properties): host5250.host (default localhost) and host5250.port
 * (default 2323; 0 picks a free port).
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Host5250
{
    public static final String HOST_PROPERTY = "host5250.host";
    public static final String PORT_PROPERTY = "host5250.port";
    public static final int DEFAULT_PORT = 2323;

    // telnet
    static final int IAC = 0xFF, DONT = 0xFE, DO = 0xFD, WONT = 0xFC, WILL = 0xFB, SB = 0xFA,
                     SE = 0xF0, EOR = 0xEF;
    static final int OPT_BINARY = 0, OPT_TTYPE = 24, OPT_EOR = 25, OPT_NEW_ENVIRON = 39;

    // 5250 data stream
    static final int ESC = 0x04, CLEAR_UNIT = 0x40, WRITE_TO_DISPLAY = 0x11, READ_MDT_FIELDS = 0x52;
    static final int SBA = 0x11, SF = 0x1D, IC = 0x13;
    static final int OPCODE_PUT_GET = 0x03, OPCODE_NOOP = 0x00;
    /** record type of the startup response: startup confirmation with diagnostic information */
    static final int STARTUP_RESPONSE = 0x90;
    public static final int AID_ENTER = 0xF1;

    /** sign-on screen layout: user field row 6, password field row 7, both column 53, length 10 */
    public static final int FIELD_ROW_USER = 6, FIELD_ROW_PASSWORD = 7, FIELD_COL = 53, FIELD_LEN = 10;

    /**
     * Every screen and every field is converted with code page 37 whatever the terminal uses,
     * where a real host's character set is configured rather than fixed.
     */
    static final Charset EBCDIC = Charset.forName("IBM037");

    /** What the terminal sent with an AID key: the key, the cursor and the modified fields. */
    public static class Input
    {
        public final int aid;
        public final int cursorRow, cursorCol;
        /** "row,col" of each field's first position mapped to its text */
        public final Map<String, String> fields;
        public final String terminalType;

        Input(int aid, int row, int col, Map<String, String> fields, String terminalType)
        {
            this.aid = aid;
            this.cursorRow = row;
            this.cursorCol = col;
            this.fields = Collections.unmodifiableMap(fields);
            this.terminalType = terminalType;
        }

        public String field(int row, int col)
        {
            return fields.get(row + "," + col);
        }
    }

    private final String host;
    private final int requestedPort;
    private ServerSocket server;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<Socket>());
    private final BlockingQueue<Input> inputs = new LinkedBlockingQueue<Input>();
    private final AtomicInteger jobs = new AtomicInteger();

    public Host5250()
    {
        this(System.getProperty(HOST_PROPERTY, "localhost"),
             Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue());
    }

    public Host5250(String host, int port)
    {
        this.host = host;
        this.requestedPort = port;
    }

    /** Starts listening; returns the port. */
    public synchronized int start() throws IOException
    {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(host), requestedPort));
        Thread acceptor = new Thread(new Runnable() {
            public void run()
            {
                acceptLoop();
            }
        }, "host5250 accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return server.getLocalPort();
    }

    public int getPort()
    {
        return server.getLocalPort();
    }

    public String getHost()
    {
        return host;
    }

    public synchronized void stop()
    {
        try {
            if (server != null)
                server.close();
        } catch (IOException e) {
        }
        synchronized (clients) {
            for (Socket s : clients) {
                try {
                    s.close();
                } catch (IOException e) {
                }
            }
            clients.clear();
        }
    }

    /** The next input the terminal sent, waiting at most timeoutMillis; null on timeout. */
    public Input nextInput(long timeoutMillis) throws InterruptedException
    {
        return inputs.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    private void acceptLoop()
    {
        while (true) {
            final Socket s;
            try {
                s = server.accept();
            } catch (IOException e) {
                return;
            }
            clients.add(s);
            Thread t = new Thread(new Runnable() {
                public void run()
                {
                    try {
                        new Connection(s).serve();
                    } catch (IOException e) {
                        // the connection ended
                    } finally {
                        try {
                            s.close();
                        } catch (IOException e) {
                        }
                        clients.remove(s);
                    }
                }
            }, "host5250 session");
            t.setDaemon(true);
            t.start();
        }
    }

    /** One terminal connection: telnet option state, record assembly and the screen dialogue. */
    class Connection
    {
        private final InputStream in;
        private final OutputStream out;
        private String terminalType = null;
        private boolean clientWillBinary, clientDoBinary, clientWillEor, clientDoEor;
        private boolean signOnSent = false;
        private boolean signedOn = false;
        private String user = "";
        private String deviceName = "";

        Connection(Socket socket) throws IOException
        {
            this.in = socket.getInputStream();
            this.out = socket.getOutputStream();
        }

        void serve() throws IOException
        {
            sendCommand(DO, OPT_NEW_ENVIRON);
            sendCommand(DO, OPT_TTYPE);
            ByteArrayOutputStream record = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0) {
                if (c != IAC) {
                    record.write(c);
                    continue;
                }
                int cmd = in.read();
                if (cmd < 0)
                    break;
                switch (cmd) {
                    case IAC:
                        record.write(IAC);
                        break;
                    case EOR:
                        handleRecord(record.toByteArray());
                        record.reset();
                        break;
                    case DO:
                    case DONT:
                    case WILL:
                    case WONT:
                        handleOption(cmd, in.read());
                        break;
                    case SB:
                        handleSubnegotiation(readSubnegotiation());
                        break;
                    default:
                        break;
                }
            }
        }

        private byte[] readSubnegotiation() throws IOException
        {
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0) {
                if (c == IAC) {
                    int n = in.read();
                    if (n == SE || n < 0)
                        break;
                    sb.write(n);
                } else {
                    sb.write(c);
                }
            }
            return sb.toByteArray();
        }

        private void handleOption(int cmd, int opt) throws IOException
        {
            boolean wanted = opt == OPT_BINARY || opt == OPT_EOR || opt == OPT_TTYPE || opt == OPT_NEW_ENVIRON;
            switch (cmd) {
                case WILL:
                    if (opt == OPT_TTYPE) {
                        out.write(new byte[] { (byte)IAC, (byte)SB, OPT_TTYPE, 1, (byte)IAC, (byte)SE });
                        out.flush();
                    } else if (opt == OPT_NEW_ENVIRON) {
                        // SEND USERVAR "DEVNAME": the device name the terminal asks for
                        out.write(new byte[] { (byte)IAC, (byte)SB, OPT_NEW_ENVIRON, 1, 3 });
                        // Only DEVNAME is requested and read; a real host also asks for other
                        // variables, such as the keyboard type and the code page.
                        out.write("DEVNAME".getBytes("US-ASCII"));
                        out.write(new byte[] { (byte)IAC, (byte)SE });
                        out.flush();
                    } else if (opt == OPT_BINARY) {
                        clientWillBinary = true;
                    } else if (opt == OPT_EOR) {
                        clientWillEor = true;
                    } else if (!wanted) {
                        sendCommand(DONT, opt);
                    }
                    break;
                case DO:
                    if (opt == OPT_BINARY)
                        clientDoBinary = true;
                    else if (opt == OPT_EOR)
                        clientDoEor = true;
                    else if (!wanted)
                        sendCommand(WONT, opt);
                    break;
                default:
                    break;
            }
            maybeSendSignOn();
        }

        private void handleSubnegotiation(byte[] sb) throws IOException
        {
            if (sb.length >= 2 && (sb[0] & 0xff) == OPT_TTYPE && sb[1] == 0) {
                terminalType = new String(sb, 2, sb.length - 2, "US-ASCII");
                sendCommand(DO, OPT_EOR);
                sendCommand(WILL, OPT_EOR);
                sendCommand(DO, OPT_BINARY);
                sendCommand(WILL, OPT_BINARY);
            } else if (sb.length >= 2 && (sb[0] & 0xff) == OPT_NEW_ENVIRON && sb[1] == 0) {
                // IS USERVAR "DEVNAME" VALUE name
                String is = new String(sb, 2, sb.length - 2, "ISO-8859-1");
                int v = is.indexOf("\003DEVNAME\001");
                if (v >= 0) {
                    int end = v + 9;
                    while (end < is.length() && is.charAt(end) > 3)
                        end++;
                    deviceName = is.substring(v + 9, end).trim().toUpperCase();
                }
            }
        }

        private boolean isPrinter()
        {
            return terminalType != null
                && (terminalType.startsWith("IBM-3812") || terminalType.startsWith("IBM-5553"));
        }

        private void maybeSendSignOn() throws IOException
        {
            if (!signOnSent && terminalType != null && clientWillBinary && clientDoBinary
                && clientWillEor && clientDoEor) {
                signOnSent = true;
                if (isPrinter())
                    sendRecord(STARTUP_RESPONSE, OPCODE_NOOP, startupResponse());
                else
                    sendRecord(signOnScreen(null));
            }
        }

        private void sendCommand(int cmd, int opt) throws IOException
        {
            synchronized (out) {
                out.write(new byte[] { (byte)IAC, (byte)cmd, (byte)opt });
                out.flush();
            }
        }

        /** A record from the terminal: 10-byte header, cursor row and column, AID, fields. */
        private void handleRecord(byte[] r) throws IOException
        {
            if (r.length < 10 || isPrinter())
                return;
            int dataStart = 6 + (r[6] & 0xff);
            if (dataStart + 3 > r.length)
                return;
            int row = r[dataStart] & 0xff;
            int col = r[dataStart + 1] & 0xff;
            int aid = r[dataStart + 2] & 0xff;
            Map<String, String> fields = new LinkedHashMap<String, String>();
            int i = dataStart + 3;
            while (i + 2 < r.length && (r[i] & 0xff) == SBA) {
                int frow = r[i + 1] & 0xff, fcol = r[i + 2] & 0xff;
                int j = i + 3;
                while (j < r.length && (r[j] & 0xff) != SBA)
                    j++;
                String text = new String(r, i + 3, j - i - 3, EBCDIC);
                fields.put(frow + "," + fcol, trimNulls(text));
                i = j;
            }
            inputs.add(new Input(aid, row, col, fields, terminalType));

            if (!signedOn) {
                String u = fields.get(FIELD_ROW_USER + "," + FIELD_COL);
                // Any non-blank user name signs on and the password field is never checked,
                // whereas a real host refuses a wrong password before showing a menu.
                if (aid == AID_ENTER && u != null && u.trim().length() > 0) {
                    signedOn = true;
                    user = u.trim().toUpperCase();
                    sendRecord(mainMenu());
                } else {
                    // A blank user name or any AID other than Enter only redraws sign-on with this
                    // message, and failed attempts are not counted as a real host counts them.
                    sendRecord(signOnScreen("User required."));
                }
            } else {
                // After sign-on every AID, whatever was typed on the command line, redraws the
                // same menu instead of running a command.
                sendRecord(mainMenu());
            }
        }

        private String trimNulls(String s)
        {
            int end = s.length();
            while (end > 0 && (s.charAt(end - 1) == '\0' || s.charAt(end - 1) == ' '))
                end--;
            return s.substring(0, end).replace('\0', ' ');
        }

        private byte[] signOnScreen(String message)
        {
            Screen s = new Screen();
            s.text(1, 36, "Sign On");
            s.text(2, 48, "System  . . . . :   STANDIN");
            s.text(FIELD_ROW_USER, 17, "User  . . . . . . . . . . . . . .");
            s.inputField(FIELD_ROW_USER, FIELD_COL, FIELD_LEN, 0x24);
            s.text(FIELD_ROW_PASSWORD, 17, "Password  . . . . . . . . . . . .");
            s.inputField(FIELD_ROW_PASSWORD, FIELD_COL, FIELD_LEN, 0x27);
            if (message != null)
                s.text(24, 2, message);
            s.cursor(FIELD_ROW_USER, FIELD_COL);
            return s.build();
        }

        private byte[] mainMenu()
        {
            // Only a title, the user and a command line, without the numbered options of a real
            // host's main menu.
            Screen s = new Screen();
            s.text(1, 33, "Main Menu");
            s.text(3, 2, "Signed on as " + user);
            s.text(20, 2, "Selection or command");
            s.inputField(21, 2, 40, 0x24);
            s.cursor(21, 2);
            return s.build();
        }

        /**
         * Startup response of a printer device: 6 reserved bytes, response code I902 (device
         * started), system name, device name, job name (device, user, number).
         */
        private byte[] startupResponse()
        {
            // Job numbers restart at 1 with each Host5250, unlike a real system's running job
            // counter, so the first printer that sent no DEVNAME becomes QPADEV0001 with job
            // 000001.
            int number = jobs.incrementAndGet();
            String device = (deviceName.length() > 0) ? deviceName : String.format("QPADEV%04d", number);
            String job = pad(device, 10) + pad("QUSER", 10) + String.format("%06d", number);
            byte[] text = ("I902" + pad("STANDIN", 8) + pad(device, 10) + job).getBytes(EBCDIC);
            byte[] data = new byte[6 + text.length];
            System.arraycopy(text, 0, data, 6, text.length);
            return data;
        }

        private String pad(String s, int len)
        {
            return String.format("%-" + len + "." + len + "s", s);
        }

        private void sendRecord(byte[] data) throws IOException
        {
            sendRecord(0, OPCODE_PUT_GET, data);
        }

        /** Header with the record type and opcode, data with IAC doubled, IAC EOR. */
        private void sendRecord(int recordType, int opcode, byte[] data) throws IOException
        {
            int len = data.length + 10;
            ByteArrayOutputStream rec = new ByteArrayOutputStream();
            rec.write(len >> 8);
            rec.write(len & 0xff);
            rec.write(0x12);
            rec.write(0xA0);
            rec.write(recordType);
            rec.write(0);
            rec.write(4);         // variable header length
            rec.write(0);         // flags
            rec.write(0);
            rec.write(opcode);
            rec.write(data, 0, data.length);
            ByteArrayOutputStream wire = new ByteArrayOutputStream();
            for (byte b : rec.toByteArray()) {
                wire.write(b);
                if ((b & 0xff) == IAC)
                    wire.write(IAC);
            }
            wire.write(IAC);
            wire.write(EOR);
            synchronized (out) {
                out.write(wire.toByteArray());
                out.flush();
            }
        }
    }

    /** Builds Clear Unit + Write To Display orders + Read MDT Fields. */
    static class Screen
    {
        private final ByteArrayOutputStream orders = new ByteArrayOutputStream();
        private int cursorRow = 1, cursorCol = 1;

        void text(int row, int col, String text)
        {
            sba(row, col);
            byte[] b = text.getBytes(EBCDIC);
            orders.write(b, 0, b.length);
        }

        /** attribute at col - 1, field from col for len positions, normal attribute after it */
        void inputField(int row, int col, int len, int attribute)
        {
            sba(row, col - 1);
            orders.write(SF);
            orders.write(0x40);           // field format word: input field
            orders.write(0x00);
            orders.write(attribute);
            orders.write(len >> 8);
            orders.write(len & 0xff);
            sba(row, col + len);
            orders.write(0x20);           // normal attribute ends the field's display attribute
        }

        void cursor(int row, int col)
        {
            cursorRow = row;
            cursorCol = col;
        }

        private void sba(int row, int col)
        {
            orders.write(SBA);
            orders.write(row);
            orders.write(col);
        }

        byte[] build()
        {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(ESC);
            b.write(CLEAR_UNIT);
            b.write(ESC);
            b.write(WRITE_TO_DISPLAY);
            b.write(0x00);                // CC1
            b.write(0x08);                // CC2: unlock the keyboard
            byte[] o = orders.toByteArray();
            b.write(o, 0, o.length);
            b.write(IC);
            b.write(cursorRow);
            b.write(cursorCol);
            b.write(ESC);
            b.write(READ_MDT_FIELDS);
            b.write(0x00);
            b.write(0x00);
            return b.toByteArray();
        }
    }

    public static void main(String[] args) throws Exception
    {
        Host5250 h = new Host5250();
        int port = h.start();
        System.out.println("5250 host stand-in listening on " + h.getHost() + ":" + port);
        Thread.currentThread().join();
    }
}
