/*
 * Stateless static helpers that search byte patterns and convert between bytes, numbers and ASCII,
 * EBCDIC or UTF-16 text. They also look up local and remote hosts, bind and connect sockets, and
 * check that a port can be reached. Lookup and parse failures are logged at fine level and turned
 * into a fallback value or null rather than thrown. Nested types add an order-sensitive hash
 * builder, a hex dump formatted only when it is turned into a string, a client and server seed
 * pair, and telnet byte codes with name lookups for traces.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsNoSuchAlgorithmException;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Static helpers shared by the base classes and the plugins: byte and string conversions, the local
 * host, socket connection, message lookup and small value helpers. AcsUtilities adds the helpers
 * that need details of the local platform.
 */
@Copyright()
public abstract class AcsBaseUtilities implements AcsConstants
{
  /**
   * Cp037 is looked up once, when the class loads; a JVM without that charset cannot load the
   * class.
   */
  private static final Charset EBCDIC = Charset.forName("Cp037"); //$NON-NLS-1$

  /**
   * Abstract with a protected constructor, so it can be subclassed but never instantiated
   * directly.
   */
  protected AcsBaseUtilities()
  {
  }

  /**
   * Gets the text for a message key in the current language.
   */
  public static String ___2(String key)
  {
    return AcsResourceUtil.___2(key);
  }

  /**
   * True when the product runs in its makers' own development environment (the system property
   * com.ibm.iaccess.internal is "true"); never for users.
   */
  public static boolean isRunningInternal()
  {
    return Boolean.getBoolean("com.ibm.iaccess.internal"); //$NON-NLS-1$
  }

  /**
   * True when the running JVM comes from the vendor whose JVM needs special handling.
   */
  public static boolean isVmIBM()
  {
    // A missing vendor property reads as empty and gives false. Uppercasing with LOC_US keeps the
    // match independent of the default locale.
    return System.getProperty("java.vm.vendor", "").toUpperCase(LOC_US).contains("IBM"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  public static boolean is64bit()
  {
    // sun.arch.data.model decides alone when it is set. Otherwise os.arch is searched for 64, so
    // amd64 gives true and x86 gives false.
    final String model = System.getProperty("sun.arch.data.model"); //$NON-NLS-1$
    if (null != model)
      return "64".equals(model); //$NON-NLS-1$
    return System.getProperty("os.arch", "").contains("64"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  public static void runInGlobalPool(Runnable r)
  {
    AcsThreadPool.runInGlobalDaemonPool(r);
  }

  /**
   * True if the bytes of pattern appear in buf starting at offset.
   */
  public static boolean ispattern(byte[] buf, int offset, byte[] pattern)
  {
    // Any null argument, a negative offset or a pattern running past the end gives false instead
    // of throwing. An empty pattern matches at every offset up to buf.length.
    if (null == buf || null == pattern || offset < 0 || offset + pattern.length > buf.length)
      return false;
    for (int i = 0; i < pattern.length; ++i)
    {
      if (buf[offset + i] != pattern[i])
        return false;
    }
    return true;
  }

  /**
   * Position of the first occurrence of pattern in buf between start (inclusive) and end
   * (exclusive), or -1.
   */
  public static int indexOf(byte[] buf, int start, int end, byte[] pattern)
  {
    // last is the highest start at which the whole pattern still fits before end, and end is held
    // to buf.length. Example: a 10-byte buf, end 20 and a 3-byte pattern give last 7. A negative
    // start begins at 0.
    final int last = Math.min(end, buf.length) - pattern.length;
    for (int i = Math.max(0, start); i <= last; ++i)
    {
      if (ispattern(buf, i, pattern))
        return i;
    }
    return -1;
  }

  @SafeVarargs
  public static <T> boolean isOneOf(T value, T... candidates)
  {
    for (T candidate : candidates)
    {
      // A null value matches only a null candidate; with no candidates the result is false.
      if (null == value ? null == candidate : value.equals(candidate))
        return true;
    }
    return false;
  }

  public static boolean isByteOneOf(byte value, byte[] candidates)
  {
    for (byte b : candidates)
    {
      if (b == value)
        return true;
    }
    return false;
  }

  /**
   * Copies length bytes of src from offset into a new array of that length; bytes past the end of
   * src are zero.
   */
  public static byte[] adjustArraySize(byte[] src, int offset, int length)
  {
    final byte[] ret = new byte[length];
    // n is the number of bytes src really has from offset, capped at length. Example: a 5-byte
    // src, offset 3 and length 4 copy 2 bytes and leave the last 2 zero.
    final int n = Math.max(0, Math.min(length, src.length - offset));
    System.arraycopy(src, offset, ret, 0, n);
    return ret;
  }

  public static byte[] generateRandomSeed() throws AcsNoSuchAlgorithmException
  {
    return generateRandomSeed(8);
  }

  public static byte[] generateRandomSeed(int length) throws AcsNoSuchAlgorithmException
  {
    try
    {
      final byte[] seed = new byte[length];
      // A fresh SHA1PRNG instance is made for each call and seeds itself on first use. A missing
      // algorithm surfaces as AcsNoSuchAlgorithmException.
      SecureRandom.getInstance("SHA1PRNG").nextBytes(seed); //$NON-NLS-1$
      return seed;
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new AcsNoSuchAlgorithmException(e, "SHA1PRNG"); //$NON-NLS-1$
    }
  }

  public static byte[] intToBytes(int i)
  {
    // The bytes are big-endian: 0x01020304 becomes 01 02 03 04.
    return new byte[] { (byte)(i >>> 24), (byte)(i >>> 16), (byte)(i >>> 8), (byte)i };
  }

  public static byte[] longToBytes(long l)
  {
    final byte[] ret = new byte[8];
    // Fills from the last byte backward, shifting eight bits per step, so the result is big-endian
    // like intToBytes.
    for (int i = 7; i >= 0; --i, l >>>= 8)
      ret[i] = (byte)l;
    return ret;
  }

  public static long bytesToInt(byte[] b)
  {
    long ret = 0;
    // Reads at most the first four bytes, big-endian and unsigned, into a long. So ff ff ff ff
    // gives 4294967295, not -1, and the array 01 02 gives 258; further bytes are ignored.
    for (int i = 0; i < Math.min(4, b.length); ++i)
      ret = (ret << 8) | (b[i] & 0xff);
    return ret;
  }

  public static byte[] getAsciiBytesFromString(String s)
  {
    // Each char below 256 becomes one byte of the same value; any other char becomes the charset's
    // replacement byte.
    return s.getBytes(StandardCharsets.ISO_8859_1);
  }

  /**
   * The string as ASCII bytes, cut or padded with zero bytes to length.
   */
  public static byte[] getAsciiBytesFromString(String s, int length)
  {
    // Arrays.copyOf drops the tail or pads with zero bytes, one byte per char.
    return Arrays.copyOf(getAsciiBytesFromString(s), length);
  }

  public static String getStringFromAsciiBytes(byte[] b)
  {
    return new String(b, StandardCharsets.ISO_8859_1);
  }

  public static byte[] getEbcdicBytesFromString(String s)
  {
    return s.getBytes(EBCDIC);
  }

  /**
   * The string as EBCDIC bytes, cut or padded with EBCDIC blanks to length.
   */
  public static byte[] getEbcdicBytesFromString(String s, int length)
  {
    final byte[] src = getEbcdicBytesFromString(s);
    final byte[] ret = new byte[length];
    // The fill comes first, so the copy overwrites only as many positions as the string has bytes.
    // Example: two characters with length 4 give their two bytes, then two 0x40 bytes.
    Arrays.fill(ret, (byte)0x40);
    System.arraycopy(src, 0, ret, 0, Math.min(length, src.length));
    return ret;
  }

  public static String getStringFromEbcdicBytes(byte[] b)
  {
    return new String(b, EBCDIC);
  }

  /**
   * The string as big-endian UTF-16 bytes; a length of -1 keeps the natural length, any other
   * length cuts or pads with zero bytes.
   */
  public static byte[] getUnicodeBytesFromString(String s, int length)
  {
    final byte[] b = s.getBytes(StandardCharsets.UTF_16BE);
    // Each char takes two bytes, so an odd length splits a char: "AB" with length 3 gives 00 41
    // 00.
    return (-1 == length) ? b : Arrays.copyOf(b, length);
  }

  /**
   * Parses a 14-digit timestamp; null if it cannot be read.
   */
  public static Date dateFromyyyyMMddHHmmss(String s)
  {
    try
    {
      // A new formatter is made for each call because SimpleDateFormat instances are not
      // thread-safe. parse reads from the start of s, so text after the 14 digits is ignored.
      return new SimpleDateFormat("yyyyMMddHHmmss", LOC_US).parse(s); //$NON-NLS-1$
    }
    catch (ParseException e)
    {
      AcsLogUtil.logFine(e);
      return null;
    }
  }

  /**
   * The date in a fixed US format, so logs read the same in every locale.
   */
  public static String toStringUS(Date d)
  {
    // A new formatter for each call, for the same thread-safety reason.
    return new SimpleDateFormat("EEE MMM dd HH:mm:ss.SSS zzz yyyy", LOC_US).format(d); //$NON-NLS-1$
  }

  /**
   * Appends each byte in format fmt, separated by sep, to sb (a new builder when sb is null).
   */
  public static StringBuilder hexPrintf(StringBuilder sb, String fmt, String sep, byte[] bytes)
  {
    // Example: fmt "%02x", sep ":" and the bytes 0x0a and (byte)0xff append "0a:ff", since
    // Formatter prints a negative byte as its unsigned hex value. The separator never trails, and
    // a null array appends nothing.
    final StringBuilder ret = (null == sb) ? new StringBuilder() : sb;
    for (int i = 0; null != bytes && i < bytes.length; ++i)
    {
      if (0 != i)
        ret.append(sep);
      ret.append(String.format(fmt, bytes[i]));
    }
    return ret;
  }

  public static InetAddress getLoopbackAddress()
  {
    return InetAddress.getLoopbackAddress();
  }

  /**
   * The local host; the loopback address when the host name cannot be resolved. Never null.
   */
  public static InetAddress getLocalHost()
  {
    try
    {
      return InetAddress.getLocalHost();
    }
    catch (UnknownHostException e)
    {
      AcsLogUtil.logFine(e);
      // The failure is logged only at fine level before the loopback address is used.
      return getLoopbackAddress();
    }
  }

  /**
   * The local host name paired with the loopback address.
   */
  public static InetAddress getLocalHostWithLoopbackAddr()
  {
    try
    {
      // getByAddress does no lookup; it only labels the loopback bytes with the local host name.
      return InetAddress.getByAddress(getLocalHost().getHostName(), getLoopbackAddress().getAddress());
    }
    catch (UnknownHostException e)
    {
      return getLoopbackAddress();
    }
  }

  /**
   * An IPv4 address of this machine that is not the loopback address, or null.
   */
  public static InetAddress getIPv4LocalHostOrNull()
  {
    // The address getLocalHost already gives is preferred. Otherwise the first non-loopback IPv4
    // address is taken, in the order the interfaces and their addresses are listed.
    final InetAddress lh = getLocalHost();
    if (lh instanceof Inet4Address && !lh.isLoopbackAddress())
      return lh;
    try
    {
      for (Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces(); null != e && e.hasMoreElements();)
      {
        for (Enumeration<InetAddress> a = e.nextElement().getInetAddresses(); a.hasMoreElements();)
        {
          final InetAddress addr = a.nextElement();
          if (addr instanceof Inet4Address && !addr.isLoopbackAddress())
            return addr;
        }
      }
    }
    catch (IOException e)
    {
      // SocketException from listing interfaces is an IOException, so it ends the search here and
      // null is returned.
      AcsLogUtil.logFine(e);
    }
    return null;
  }

  /**
   * The host name for an address, or the address itself when the lookup finds no name.
   */
  public static String reverseDNS(String addr)
  {
    if (null == addr)
      return null;
    try
    {
      // getCanonicalHostName returns the textual address when no name is found. The catch covers
      // an addr that cannot be resolved at all, and returns it unchanged.
      return InetAddress.getByName(addr).getCanonicalHostName();
    }
    catch (UnknownHostException e)
    {
      AcsLogUtil.logFine(e);
      return addr;
    }
  }

  /**
   * Connects the socket to host:port. When the system property com.ibm.iaccess.bindAddress names
   * a local address, the socket is bound to it first.
   */
  public static void bindIfNeededAndConnect(Socket socket, String host, int port, int timeoutMS) throws IOException
  {
    final String bindAddr = System.getProperty("com.ibm.iaccess.bindAddress"); //$NON-NLS-1$
    // A blank property counts as unset, and a socket that is already bound is left as it is. Port
    // 0 lets the system choose the local port.
    if (null != bindAddr && !bindAddr.trim().isEmpty() && !socket.isBound())
    {
      socket.bind(new InetSocketAddress(InetAddress.getByName(bindAddr.trim()), 0));
    }
    // timeoutMS bounds only the connect; 0 waits without limit, as Socket.connect defines.
    socket.connect(new InetSocketAddress(host, port), timeoutMS);
  }

  /**
   * Opens a connection to host:port and closes it again, throwing if it cannot be made. With ssl
   * the TLS handshake is done too, checking the certificate against the trusted ones when
   * checkCerts is set.
   */
  public static void verifyConnectionToPort(String host, boolean ssl, boolean checkCerts, int port, int timeoutMS) throws IOException
  {
    Socket socket = null;
    try
    {
      if (!ssl)
        socket = new Socket();
      else
        socket = checkCerts ? SSLSocketFactory.getDefault().createSocket() : AcsSslNoAuthSocketFactory.createUnconnectedSocket();
      bindIfNeededAndConnect(socket, host, port, timeoutMS);
      // The read timeout is set before the handshake, so a server that accepts but never answers
      // cannot hang the check.
      socket.setSoTimeout(timeoutMS);
      if (ssl)
        ((SSLSocket)socket).startHandshake();
    }
    finally
    {
      // The socket is closed on success and failure alike. A close failure is only logged, so it
      // never hides the exception that ended the try.
      if (null != socket)
      {
        try { socket.close(); }
        catch (IOException e) { AcsLogUtil.logFine(e); }
      }
    }
  }

  /**
   * Builds a hash code from several values, in order.
   */
  @Copyright()
  public static class AcsHashish
  {
    /**
     * Each add multiplies the hash so far by 31 and adds the value's hash, so order matters.
     * Example: new AcsHashish("a").get() is 31 * 17 + 97 = 624, and a single null gives 527.
     */
    private int m_hash = 17;

    public AcsHashish(Object... values)
    {
      for (Object o : values)
        add(o);
    }

    public AcsHashish add(Object o)
    {
      // Object arrays are hashed by content through deepHashCode, so equal arrays give equal
      // hashes.
      m_hash = 31 * m_hash + (null == o ? 0 : (o instanceof Object[] ? Arrays.deepHashCode((Object[])o) : o.hashCode()));
      return this;
    }

    public int get()
    {
      return m_hash;
    }

    @Override
    public int hashCode()
    {
      return m_hash;
    }
  }

  /**
   * Formats bytes as a hex dump (16 per line, with the ASCII text beside them) when turned into a
   * string, so a log call only pays for the formatting when the message is written.
   */
  @Copyright()
  public static class AcsFormatBytes
  {
    /**
     * Holds the caller's array rather than a copy, so bytes changed before toString runs appear in
     * the dump.
     */
    private final byte[] m_bytes;
    private final int m_start;
    private final int m_end;

    public AcsFormatBytes(byte[] bytes)
    {
      this(bytes, 0, bytes.length);
    }

    public AcsFormatBytes(byte[] bytes, int length)
    {
      this(bytes, 0, length);
    }

    public AcsFormatBytes(byte[] bytes, int start, int end)
    {
      m_bytes = bytes;
      m_start = start;
      // end is held to the array length, so a length beyond the data dumps only the bytes that
      // exist.
      m_end = Math.min(end, bytes.length);
    }

    @Override
    public String toString()
    {
      final StringBuilder sb = new StringBuilder();
      for (int line = m_start; line < m_end; line += 16)
      {
        // Offsets count from m_start, so a dump of bytes 32 to 48 starts its first line at
        // 00000000.
        sb.append(String.format("%08x  ", line - m_start)); //$NON-NLS-1$
        final StringBuilder text = new StringBuilder();
        for (int i = line; i < line + 16; ++i)
        {
          if (i < m_end)
          {
            sb.append(String.format("%02x ", m_bytes[i])); //$NON-NLS-1$
            // Masking to 0 to 255 before the range test keeps negative bytes out; only 0x20 to
            // 0x7e print as themselves.
            final char c = (char)(m_bytes[i] & 0xff);
            text.append((c >= 0x20 && c < 0x7f) ? c : '.');
          }
          else
          {
            // Each missing byte on the last line takes three spaces, so the text column lines up
            // with full lines.
            sb.append("   "); //$NON-NLS-1$
          }
        }
        sb.append(' ').append(text).append('\n');
      }
      return sb.toString();
    }
  }

  /**
   * The random seeds that a client and a server exchange when signing on, 8 bytes each.
   */
  @Copyright()
  public static class AcsClientServerSeeds
  {
    public byte[] m_clntseed;
    public byte[] m_srvrseed;

    public AcsClientServerSeeds()
    {
      try
      {
        // If SHA1PRNG is missing, the failure is logged as severe and a default SecureRandom fills
        // the client seed, so construction does not fail.
        m_clntseed = generateRandomSeed();
      }
      catch (AcsNoSuchAlgorithmException e)
      {
        AcsLogUtil.logSevere(e);
        m_clntseed = new byte[8];
        new SecureRandom().nextBytes(m_clntseed);
      }
      // The server seed is only allocated here; this constructor never fills it.
      m_srvrseed = new byte[8];
    }
  }

  /**
   * Telnet values for the console connections: the NEW-ENVIRON option (RFC 1572) and the private
   * CWB option that a console target uses to tell what it is.
   */
  @Copyright()
  public static final class TelnetConstants
  {
    private TelnetConstants()
    {
    }

    /**
     * IAC through SE are the telnet command bytes. NEWENV, TTYPE, EOR and BINARY are the standard
     * option codes for NEW-ENVIRON, TERMINAL-TYPE, END-OF-RECORD and BINARY.
     */
    public static final byte IAC = (byte)0xff, DONT = (byte)0xfe, DO = (byte)0xfd, WONT = (byte)0xfc, WILL = (byte)0xfb,
        SB = (byte)0xfa, SE = (byte)0xf0, NEWENV = (byte)0x27, TTYPE = (byte)0x18, EOR = (byte)0x19, BINARY = (byte)0x00,
        CWB = (byte)0xe6;
    /**
     * Type bytes that follow the option byte in a subnegotiation. They share values with the field
     * markers below, which is why name, sbtypename and sbfieldname are kept apart.
     */
    public static final byte IS = 0, SEND = 1, INFO = 2;
    public static final byte VAR = 0, VALUE = 1, ESC = 2, USERVAR = 3;

    /**
     * IAC_SE ends any subnegotiation, and each array that starts with IAC, SB is a subnegotiation
     * header.
     */
    public static final byte[] IAC_SE = { IAC, SE };
    public static final byte[] WILLENVTERM = { IAC, WILL, NEWENV };
    public static final byte[] SBENVSENDUSER = { IAC, SB, NEWENV, SEND, USERVAR };
    public static final byte[] SBENVISUSER = { IAC, SB, NEWENV, IS, USERVAR };
    /**
     * TOK0 runs through the VALUE marker, so that variable's value follows it directly. CWBSEED,
     * CWBHASH and CWBISVER do the same for the CWB option, while the request CWBSENDVER has no
     * VALUE marker.
     */
    public static final byte[] TOK0 = { IAC, SB, NEWENV, IS, USERVAR, 'T', 'O', 'K', '0', VALUE };
    public static final byte[] DOCWB = { IAC, DO, CWB };
    public static final byte[] WILLCWB = { IAC, WILL, CWB };
    public static final byte[] CWBSEED = { IAC, SB, CWB, IS, 'S', 'E', 'E', 'D', VALUE };
    public static final byte[] CWBHASH = { IAC, SB, CWB, IS, 'H', 'A', 'S', 'H', VALUE };
    public static final byte[] CWBSENDVER = { IAC, SB, CWB, SEND, 'V', 'E', 'R' };
    public static final byte[] CWBISVER = { IAC, SB, CWB, IS, 'V', 'E', 'R', VALUE };
    /** Key that a console target and this program share to mask the identity it answers with. */
    public static final byte[] MASK_SHARED_WITH_HMC_5250PROXY = { 'A', 'c', 's', 'C', 'w', 'b', 'M', 'k' };
    public static final byte[] REAL_VALUE_SHARED_WITH_HMC_5250PROXY = { 'H', 'M', 'C', 'P', 'R', 'O', 'X', 'Y' };
    public static final byte[] REAL_VALUE_SHARED_WITH_DST = { 'D', 'S', 'T', 'S', 'E', 'R', 'V', 'R' };
    /** Bytes that must be preceded by ESC inside a NEW-ENVIRON name or value. */
    public static final byte[] NEEDS_ESC = { VAR, VALUE, ESC, USERVAR };
    /** Bytes that end a NEW-ENVIRON name or value. */
    public static final byte[] TERMINATORS = { VAR, VALUE, USERVAR, IAC };
    /**
     * USER is the well-known user-name variable of NEW-ENVIRON, kept as ASCII bytes.
     */
    public static final byte[] VAR_USER = { 'U', 'S', 'E', 'R' };
    public static final byte[] IBMRSEED = { 'I', 'B', 'M', 'R', 'S', 'E', 'E', 'D' };

    /** Name of a telnet command or option byte, for traces. */
    public static String name(byte b)
    {
      // BINARY shares the value 0 with IS and VAR, so a byte must be named with the method that
      // fits its position. Unknown bytes give "?".
      switch (b)
      {
        case IAC: return "IAC"; //$NON-NLS-1$
        case DONT: return "DONT"; //$NON-NLS-1$
        case DO: return "DO"; //$NON-NLS-1$
        case WONT: return "WONT"; //$NON-NLS-1$
        case WILL: return "WILL"; //$NON-NLS-1$
        case SB: return "SB"; //$NON-NLS-1$
        case SE: return "SE"; //$NON-NLS-1$
        case NEWENV: return "NEW-ENVIRON"; //$NON-NLS-1$
        case TTYPE: return "TERMINAL-TYPE"; //$NON-NLS-1$
        case EOR: return "END-OF-RECORD"; //$NON-NLS-1$
        case BINARY: return "BINARY"; //$NON-NLS-1$
        case CWB: return "CWB"; //$NON-NLS-1$
        default: return "?"; //$NON-NLS-1$
      }
    }

    /** Name of the type byte that starts a subnegotiation body. */
    public static String sbtypename(byte b)
    {
      switch (b)
      {
        case IS: return "IS"; //$NON-NLS-1$
        case SEND: return "SEND"; //$NON-NLS-1$
        case INFO: return "INFO"; //$NON-NLS-1$
        default: return "?"; //$NON-NLS-1$
      }
    }

    /** Name of a NEW-ENVIRON field marker byte. */
    public static String sbfieldname(byte b)
    {
      switch (b)
      {
        case VAR: return "VAR"; //$NON-NLS-1$
        case VALUE: return "VALUE"; //$NON-NLS-1$
        case ESC: return "ESC"; //$NON-NLS-1$
        case USERVAR: return "USERVAR"; //$NON-NLS-1$
        default: return "?"; //$NON-NLS-1$
      }
    }
  }
}
