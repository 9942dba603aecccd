/*
 * Gathers constants shared across the package: punctuation and whitespace strings, crypto and
 * charset names, keys of application and standard JVM system properties, a preferences node path,
 * file extensions and name prefixes, address sizes and byte order marks. Most values are literals.
 * CRLF_STR and the DOT_* extensions are built from other constants, while the file separators and
 * LOC_US come from the platform library. The nested Exts enum maps each of its eight constants to
 * a lowercase extension string.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.io.File;
import java.util.Locale;

/**
 * Shared constants: common strings, property names, charsets and file extensions.
 */
@Copyright("Licensed Materials - Property of Example Systems Inc.\n" +
           "5733-XJ1\n" +
           "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted by " +
           "GSA ADP Schedule Contract with Example Systems Inc.\n")
public interface AcsConstants
{
  /**
   * Interface fields are implicitly public static final, so classes that implement AcsConstants,
   * as AcsConsole does, use these names unqualified.
   */
  public static final String EMPTY_STR = "";
  public static final String COLON_STR = ":";
  public static final String SCOLON_STR = ";";
  public static final String FSLASH_STR = "/";
  public static final String BSLASH_STR = "\\";
  public static final String LF_STR = "\n";
  public static final String CR_STR = "\r";
  /**
   * Folded at compile time into the two-character Windows line ending "\r\n"; CR_STR and LF_STR
   * alone give the single characters.
   */
  public static final String CRLF_STR = CR_STR + LF_STR;
  public static final String TAB_STR = "\t";
  public static final String DOT_STR = ".";
  public static final String AMP_STR = "&";
  public static final String PCT_STR = "%";
  public static final String EQUAL_STR = "=";
  public static final String ONEBLANK_STR = " ";
  public static final String TWOBLANK_STR = "  ";
  public static final String USCORE_STR = "_";
  public static final String DASH_STR = "-";
  public static final String SPLAT_STR = "*";
  public static final String COMMA_STR = ",";
  public static final String LT_STR = "<";
  public static final String GT_STR = ">";
  public static final String LPAREN_STR = "(";
  public static final String RPAREN_STR = ")";
  public static final String LBRACK_STR = "[";
  public static final String RBRACK_STR = "]";
  public static final String DQUOTE_STR = "\"";
  public static final String SQUOTE_STR = "'";
  public static final String AT_STR = "@";
  public static final String HASH_STR = "#";
  public static final String QUES_STR = "?";
  /**
   * These digit constants are text, so comparing them with numbers needs parsing first.
   */
  public static final String ZERO_STR = "0";
  public static final String ONE_STR = "1";
  public static final String TWO_STR = "2";
  public static final String THREE_STR = "3";
  public static final String TILDE_STR = "~";
  public static final String PLUS_STR = "+";
  /**
   * Standard Java Cryptography Architecture names: a SecureRandom algorithm, a cipher algorithm
   * and a KeyStore type, each meant for the matching getInstance factory.
   */
  public static final String SHA1PRNG = "SHA1PRNG";
  public static final String AES_STR = "AES";
  public static final String JKS_STR = "JKS";
  /**
   * Charset names are used verbatim by lookups, so the UTF-32 names with underscores and the
   * UTF-16 endian names without a UTF prefix differ in form from UTF8_STR and UTF16_STR.
   */
  public static final String UTF8_STR = "UTF-8";
  public static final String UTF16_STR = "UTF-16";
  public static final String UTF16LE_STR = "UnicodeLittle";
  public static final String UTF16BE_STR = "UnicodeBig";
  public static final String UTF32LE_STR = "UTF_32LE";
  public static final String UTF32BE_STR = "UTF_32BE";
  public static final String UTF32_STR = "UTF_32";
  public static final String LRM_STR = "\u200e";
  public static final String FWDOT_STR = "\u3002";
  /**
   * A literal loopback address, so using it needs no lookup of the name localhost.
   */
  public static final String IPV4_LOCALHOST = "127.0.0.1";

  // system properties
  public static final String ACS_ACTEXTERNAL = "com.ibm.iaccess.ActLikeExternal";
  /**
   * These keys name JVM system properties, which can be set with -D on the java command line;
   * nothing here gives them values or defaults.
   */
  public static final String ALTTXTSPLF = "com.ibm.iaccess.AlternativeTxtSplf";
  public static final String ACS_CONN_POOL = "com.ibm.iaccess.AS400ConnectionPool";
  public static final String CONDISCSAFE = "com.ibm.iaccess.ConsoleDiscoverSafe";
  public static final String DTSCANCHARNFB = "com.ibm.iaccess.DTScanCharNoFallback";
  public static final String DTSCANDATES = "com.ibm.iaccess.DTScanDates";
  public static final String DTBXGUI = "com.ibm.iaccess.DtbxGui";
  public static final String ANSIENCODING = "com.ibm.iaccess.ANSIEncoding";
  public static final String STDPORTLOOKUP = "com.ibm.iaccess.StandardPortLookup";
  public static final String DT_JDBC_ALLOWCHARACTERTRUNCATION = "com.ibm.iaccess.dataxfer.jdbc.AllowCharacterTruncation";
  public static final String DT_JDBC_ALLOWNUMERICOVERFLOW = "com.ibm.iaccess.dataxfer.jdbc.AllowNumericOverflow";
  public static final String IFS_TRANSFERMECHANISM = "com.ibm.iaccess.ifs.transferMechanism";
  /**
   * Value strings that go with IFS_TRANSFERMECHANISM, not property names themselves.
   */
  public static final String IFS_TRANSFERMECHANISM_ACS = "ACS";
  public static final String IFS_TRANSFERMECHANISM_QFILESVR = "QFileSvr.400";
  public static final String DT_SHEET_ID = "com.ibm.iaccess.dataxfer.SheetId";
  public static final String DT_DOWNLOAD_BUFFER_SIZE = "com.ibm.iaccess.dataxfer.DownloadBufferSize";
  public static final String SPLF_FILTERRESTRICTED = "com.ibm.iaccess.splf.FilterRestricted";
  public static final String ACS_ACCEPT_EULA = "com.ibm.iaccess.AcceptEndUserLicenseAgreement";
  public static final String ACS_SKIP_WINDOWS_CONFIG_IMPORT = "com.ibm.iaccess.SkipWindowsConfigImport";
  public static final String DEFAULT_COMMUNICATION_TO_SSL = "com.ibm.iaccess.DefaultCommunicationToSSL";
  public static final String DISABLE_TELNET_NOOP = "com.ibm.iaccess.DisableTelnetNoop";
  public static final String EMULNOWAITWINDOW = "com.ibm.iaccess.EmulatorNoWaitForWindow";
  public static final String ACS_MNEM_PEDANTIC = "com.ibm.iaccess.mnemonics.pedantic";
  public static final String ACS_LAUNCHER = "com.ibm.iaccess.launcher";
  /**
   * Unlike the other keys this ends with a dot, so appending a suffix yields a complete dotted
   * property name.
   */
  public static final String ACS_LAUNCHVERBOSEBASE = "com.ibm.acslaunch_verbose.";
  public static final String ACS_LM_INPROCESS = "com.ibm.iaccess.lm.inprocess";
  public static final String JT_USESSLIGHT = "com.ibm.as400.access.SecureAS400.useSslight";
  public static final String GSSNAME_PROP_STR = "com.ibm.iaccess.GSSName";
  public static final String KRBEMMAPREFETCH = "com.ibm.iaccess.KerberosEmulatorPrefetch";
  public static final String ALTLOCALHOSTLM2 = "com.ibm.iaccess.alternateLocalHostLM2";
  public static final String IA_LOCALHOST = "com.ibm.iaccess.LocalHost";
  public static final String WINXPBINDLOCAL = "com.ibm.iaccess.WindowsXPBindLocal";
  public static final String IS_DUMPING_ON_EXIT = "com.ibm.iaccess.isDumpingOnExit";
  public static final String LAFWINDOWDEC = "com.ibm.iaccess.LAFWindowDecoration";
  public static final String MACSECDUMP = "com.ibm.iaccess.MacSecurityDump";
  public static final String PRELOAD_TRUSTSTORE = "com.ibm.iaccess.PreloadTruststore";
  public static final String CERTFILE = "com.ibm.iaccess.CertFile";
  public static final String DISABLECAPROMPT = "com.ibm.iaccess.DisableCertificateAuthorityPrompt";
  public static final String SECURITY_MGR = "com.ibm.iaccess.SecurityManager";
  public static final String SKIPLOCALBIND= "com.ibm.iaccess.SkipLocalBind";
  public static final String SQLCUSTOMEXAMPLES = "com.ibm.iaccess.SQLCustomExamples";
  public static final String TLSCIPHERS = "com.ibm.iaccess.TLSCiphers";
  public static final String TLSPROTOS = "com.ibm.iaccess.TLSProtos";
  public static final String USEJRELOCALHOST = "com.ibm.iaccess.UseJRELocalhost";
  public static final String JSSEFIPS = "com.ibm.jsse2.JSSEFIPS";

  /**
   * The java.*, os.*, user.* and line.separator keys are standard Java system properties; the
   * sun.* keys and java.fullversion exist only on some JVMs, so reading them can give null.
   */
  public static final String FILE_ENCODING = "file.encoding";
  public static final String JAVA_HOME = "java.home";
  public static final String JAVA_VERSION = "java.version";
  public static final String JAVA_VENDOR = "java.vendor";
  public static final String JAVA_FULLVERSION = "java.fullversion";
  public static final String JAVA_CLASS_PATH = "java.class.path";
  public static final String LINE_SEPARATOR = "line.separator";
  public static final String OS_NAME = "os.name";
  public static final String USER_DIR = "user.dir";
  public static final String USER_HOME = "user.home";
  public static final String USER_LANG = "user.language";
  public static final String USER_NAME = "user.name";
  public static final String IA_WEB = "ia.web";
  public static final String JIO_TMPDIR = "java.io.tmpdir";
  public static final String JN_PREFERIPV6ADDRS = "java.net.preferIPv6Addresses";
  public static final String JSA_LOGIN_CONFIG = "java.security.auth.login.config";
  public static final String JSA_KRB5_REALM = "java.security.krb5.realm";
  public static final String JSA_KRB5_KDC = "java.security.krb5.kdc";
  public static final String JSA_KRB5_CONF = "java.security.krb5.conf";
  public static final String JSA_KRB5_PRINCIPAL = "java.security.krb5.principal";
  public static final String JXNS_TRUSTSTORE = "javax.net.ssl.trustStore";
  public static final String JXSA_USESUBJCREDSONLY = "javax.security.auth.useSubjectCredsOnly";
  public static final String JGSS_NATIVE = "sun.security.jgss.native";
  public static final String DATA_MODEL = "sun.arch.data.model";
  public static final String JNUENCODING = "sun.jnu.encoding";
  public static final String STDERRENCODING = "sun.stderr.encoding";
  public static final String STDOUTENCODING = "sun.stdout.encoding";
  public static final String VVM_DISPLAY_NAME = "visualvm.display.name";

  /**
   * A java.util.prefs path, which uses forward slashes on every platform, unlike FILESEP.
   */
  public static final String JAVA_UTIL_PREFS_NODE = "com/ibm/iaccess/base";

  // Extensions
  public static final String DOT_TXT = DOT_STR + "txt";
  /**
   * Each extension includes its leading dot because it is built from DOT_STR, so "report" +
   * DOT_HTML gives "report.html".
   */
  public static final String DOT_HTML = DOT_STR + "html";
  public static final String DOT_REG = DOT_STR + "reg";
  public static final String DOT_ZIP = DOT_STR + "zip";
  /**
   * A name prefix rather than an extension; its trailing dash keeps appended text apart, as in
   * "acstmpdump-1234".
   */
  public static final String ACSDUMP_TEMPFILEPREFIX = "acstmpdump-";

  /**
   * Platform dependent: a backslash on Windows and a slash on Unix-like systems, fixed when the
   * interface is initialized, whereas FSLASH_STR and BSLASH_STR never vary.
   */
  public static final String FILESEP = File.separator;
  public static final char FILESEPCHAR = File.separatorChar;

  /**
   * Lengths in bytes of raw IPv4 and IPv6 addresses, matching the arrays InetAddress.getAddress
   * returns.
   */
  public static final int IPV4_NET_BYTE_SIZE = 4;
  public static final int IPV6_NET_BYTE_SIZE = 16;

  /** Byte order marks */
  public static final byte [] UTF8_BOM = { (byte)0xef, (byte)0xbb, (byte)0xbf };
  /**
   * UTF32LE_BOM begins with the same two bytes as UTF16LE_BOM, so a detector must test the
   * four-byte mark first or UTF-32LE input will match as UTF-16LE.
   */
  public static final byte [] UTF16LE_BOM = { (byte)0xff, (byte)0xfe };
  public static final byte [] UTF16BE_BOM = { (byte)0xfe, (byte)0xff };
  public static final byte [] UTF32LE_BOM = { (byte)0xff, (byte)0xfe, (byte)0x00, (byte)0x00 };
  public static final byte [] UTF32BE_BOM = { (byte)0x00, (byte)0x00, (byte)0xfe, (byte)0xff };

  /**
   * Locale.US gives the same case mapping and number formatting on every machine; with a Turkish
   * default locale, for example, "i".toUpperCase() yields a dotted capital rather than "I".
   */
  public static final Locale LOC_US = Locale.US;
  
  /**
   * Extensions here are stored without a leading dot, unlike DOT_TXT and the others above, so a
   * full suffix is DOT_STR + getExt(), e.g. "." + "sql" gives ".sql".
   */
  @Copyright("Licensed Materials - Property of Example Systems Inc.\n" +
             "5733-XJ1\n" +
             "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
             "All Rights Reserved.\n" +
             "US Government Users Restricted Rights - " +
             "Use, duplication or disclosure restricted by " +
             "GSA ADP Schedule Contract with Example Systems Inc.\n")
  public static enum Exts
  {
    DTTX("dttx"),
    DTFX("dtfx"),
    DTBX("dtbx"),
    SQL("sql"),
    HOD("hod"),
    BCHX("bchx"),
    WS("ws"),
    BCH("bch");
    
    /**
     * Package-private, so classes in com.ibm.iaccess.base can read it directly as well as through
     * getExt.
     */
    final String m_ext;

    /**
     * Enum constructors are implicitly private; each constant above passes its extension here
     * once, when Exts is initialized.
     */
    private Exts(String ext)
    {
      m_ext = ext;
    }
    
    public String getExt()
    {
      return m_ext;
    }
  }
}
