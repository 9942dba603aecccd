package com.ibm.network.ftp.protocol;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.FTPSessionProxyIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.network.ftp.Response;
import com.ibm.network.ftp.event.CommandEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODConfirmDialog;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.network.ftp.FileInfo;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The class extends Thread, but the no-argument start() is overridden with an empty body, so
 * calling it does nothing; commands run only through start(String, Vector), which wraps this
 * object in a fresh Thread whose run() is the dispatcher below.
 */
public class Remote extends Thread{
	
	/**
	 * Owning protocol object. It receives every message and progress event through sendMessage,
	 * and supplies the timeout, buffer size, restart settings, byte counters and all local
	 * directory operations, so nearly every path dereferences it and it must be non-null before
	 * any command runs.
	 */
	protected FTPProtocol  parent = null;
	
    /**
     * Set by connect_tail from the host actually connected; restart_tail reconnects to it,
     * epassive uses it as the data host, and checkServerIPVersion tests it for IPv6.
     */
    protected String hostName = null;
    /**
     * Filled only by pwd() with the text between the first and last double quote of a PWD reply,
     * or with a fixed message text when no quote is present; putFile_tail reads it to build
     * VM-style remote names.
     */
    private String remoteDir;
	
	// socket connection information
	protected String portString = null;

	// Login credentials
	private String userName = null;
	/**
	 * userName and passwd are stored only after login_tail sees a successful reply, so
	 * restart_tail can reconnect and log in again with the same credentials after a broken
	 * download.
	 */
	private String passwd = null;
	
	// connection settup:
	public FTPSessionProxyIntf ftpSession;
	/**
	 * Copied from the session proxy object by run() for connect&login and secureconnect&login;
	 * postLoginCode calls equals on it in automatic mode, so it must be set before a login reaches
	 * that point.
	 */
	public String proxyType;
	public static final String AUTOMATIC = "automatic";
	public static final String ACTIVE = "active";
	public static final String PASSIVE = "passive";
	public static final String EPASSIVE = "epassive";
	/**
	 * Data-connection mode in effect for the next listing or transfer: "active", "passive" or
	 * "epassive". It starts as the literal "automatic", and while dataConnectionMode is automatic
	 * setDataMode overwrites it before each use; setPassive changes it directly for fallbacks.
	 */
	public String PASSIVE_MODE = AUTOMATIC;

    // property to load remote home dir while logging in.
    private boolean loadRemoteHomeFlag = true;
	
	// data connection mode.
	private String dataConnectionMode = AUTOMATIC;

	// userpreference.
	private boolean TRANSFER_TYPE = true;
	/**
	 * Also set true by postLoginCode when FEAT advertises UTF8; it switches listing readers to
	 * UTF-8 and makes createCommand send path arguments untrimmed. The control streams use UTF-8
	 * only if it is already true when setupControlSocket builds them.
	 */
	private boolean UTF8_HOST = false; // default is false for no conversion to UTF8 bytes.
	/**
	 * Argument sent with the LANG command during the UTF-8 negotiation in postLoginCode.
	 */
	private String LANGUAGE = null; // remote host language

	
	/**
	 * passivePort and passiveHost hold the data endpoint parsed by passive() or epassive();
	 * proxyConn.createSocket connects to them in every passive listing, download, upload and
	 * restart.
	 */
	private int passivePort;
	private String passiveHost;	
	
	/**
	 * Current transfer type name as last accepted by setType ("ascii", "ASCII" or "BINARY");
	 * compared case-insensitively to decide on line-ending conversion and on the faux ASCII mode
	 * used with EBCDIC translation.
	 */
	private String type = new String("ascii");
	/**
	 * Raw LIST lines from the latest listing; setFileListDescription clears and refills it, and it
	 * is handed to parent.sendRemoteList alongside the parsed entries.
	 */
	private Vector remoteRawList = new Vector();		
	/**
	 * Last known remote working directory. getCurrentDir sets it from PWD, pwd() sets it on MVS
	 * systems, and it is emptied when the control connection breaks or is closed.
	 */
	protected String remoteCurrentDir = "";
	/**
	 * Parsed entries of the last completed listing, stored by fileList_tail. getFile_tail looks
	 * file sizes up here, and disconnect and checkResponse empty it in place.
	 */
	protected Vector remoteFileList = null;
	
	/**
	 * Control socket; replaced by the secured socket when secureConnection upgrades the
	 * connection.
	 */
	protected Socket controlConnectionSocket = null;
	
	/**
	 * Reader for server replies; checkResponse reads full replies from it line by line.
	 */
	private BufferedReader controlInputStream = null;
	
	private boolean ebcdicTransEnabled = false;
	
	/**
	 * Stack of earlier directories used by changeDir on OS/400 and OPENVMS servers: entering a
	 * path pushes the current directory, and ".." pops one back off.
	 */
	private Vector as400prevDir = new Vector();

	/**
	 * Writer for commands. executeCommand synchronizes on it, and login_tail writes the PASS
	 * command to it directly.
	 */
	private PrintWriter controlOutputStream = null;
	
	/**
	 * Reply classes are the first digit of an FTP reply code, e.g. 150 gives 1 and 550 gives 5;
	 * checkResponse stores that digit and most callers compare it with the literal numbers rather
	 * than these constants.
	 */
	private static final int POSITIVE_PRELIMINARY_REPLY = 1;
	private static final int POSITIVE_COMPLETION_REPLY = 2;
	private static final int POSITIVE_INTERMEDIATE_REPLY = 3;
	private static final int TRANSIENT_NEGATIVE_REPLY = 4;
	private static final int PERMANENT_NEGATIVE_REPLY = 5;

	/**
	 * Session states. Most methods test the literal values 0, 1 and 2 in place of these names.
	 */
	protected static final int IDLE = 0;
	protected static final int CONNECTED = 1;
	protected static final int LOGEDIN = 2;

	//Trace levels for FTP server commands/ responses
	public static final int TRACE_NONE		= 0x00;
	/**
	 * Any level of 1 or more enables the traceMessage output guarded by DebugFlag.DEBUG.
	 */
	public static final int TRACE_MINIMUM 	= 0x01;
	public static final int TRACE_NORMAL	= 0x02;
	public static final int TRACE_MAXIMUM	= 0x03;
	private int traceLevel = TRACE_NONE;
	
	/**
	 * Moves 0 to 1 in connect_tail, 1 to 2 in postLoginCode, and back to 0 on disconnect, a broken
	 * control connection or a failed secure setup.
	 */
	protected int state = IDLE;
	
	private static final int BLOCK_SIZE = 4096;
	
	/**
	 * 256-entry byte table for uploads in faux ASCII mode. putFile_tail replaces each outgoing
	 * byte with the entry at its unsigned value (b & 0xFF), so all indices 0 to 255 must stay
	 * present.
	 */
	private int[] ebdicArray = new int[]{
					    /*00*/  0, 
					    /*01*/  1, 
					    /*02*/  2, 
					    /*03*/  3, 
					    /*04*/  55, 
					    /*05*/  45, 
					    /*06*/  46, 
					    /*07*/  47, 
					    /*08*/  22, 
					    /*09*/  5, 
					    /*10*/  37, 
					    /*11*/  11, 
					    /*12*/  12, 
					    /*13*/  13, 
					    /*14*/  14, 
					    /*15*/  15, 
					    /*16*/  16, 
					    /*17*/  17, 
					    /*18*/  18, 
					    /*19*/  19, 
					    /*20*/  60, 
					    /*21*/  21, 
					    /*22*/  50, 
					    /*23*/  38, 
					    /*24*/  24, 
					    /*25*/  25, 
					    /*26*/  63, 
					    /*27*/  39, 
					    /*28*/  28, 
					    /*29*/  29, 
					    /*30*/  30, 
					    /*31*/  31, 
					    /*32*/  64, 
					    /*33*/  90, 
					    /*34*/  127, 
					    /*35*/  123, 
					    /*36*/  91, 
					    /*37*/  108, 
					    /*38*/  80, 
					    /*39*/  125, 
					    /*40*/  77, 
					    /*41*/  93, 
					    /*42*/  92, 
					    /*43*/  78, 
					    /*44*/  107, 
					    /*45*/  96, 
					    /*46*/  75, 
					    /*47*/  97, 
					    /*48*/  240, 
					    /*49*/  241, 
					    /*50*/  242, 
					    /*51*/  243, 
					    /*52*/  244, 
					    /*53*/  245, 
					    /*54*/  246, 
					    /*55*/  247, 
					    /*56*/  248, 
					    /*57*/  249, 
					    /*58*/  122, 
					    /*59*/  94, 
					    /*60*/  76, 
					    /*61*/  126, 
					    /*62*/  110, 
					    /*63*/  111, 
					    /*64*/  124, 
					    /*65*/  193, 
					    /*66*/  194, 
					    /*67*/  195, 
					    /*68*/  196, 
					    /*69*/  197, 
					    /*70*/  198, 
					    /*71*/  199, 
					    /*72*/  200, 
					    /*73*/  201, 
					    /*74*/  209, 
					    /*75*/  210, 
					    /*76*/  211, 
					    /*77*/  212, 
					    /*78*/  213, 
					    /*79*/  214, 
					    /*80*/  215, 
					    /*81*/  216, 
					    /*82*/  217, 
					    /*83*/  226, 
					    /*84*/  227, 
					    /*85*/  228, 
					    /*86*/  229, 
					    /*87*/  230, 
					    /*88*/  231, 
					    /*89*/  232, 
					    /*90*/  233, 
					    /*91*/  173, 
					    /*92*/  224, 
					    /*93*/  189, 
					    /*94*/  95, 
					    /*95*/  109, 
					    /*96*/  121, 
					    /*97*/  129, 
					    /*98*/  130, 
					    /*99*/  131, 
					    /*100*/ 132, 
					    /*101*/ 133, 
					    /*102*/ 134, 
					    /*103*/ 135, 
					    /*104*/ 136, 
					    /*105*/ 137, 
					    /*106*/ 145, 
					    /*107*/ 146, 
					    /*108*/ 147, 
					    /*109*/ 148, 
					    /*110*/ 149, 
					    /*111*/ 150, 
					    /*112*/ 151, 
					    /*113*/ 152, 
					    /*114*/ 153, 
					    /*115*/ 162, 
					    /*116*/ 163, 
					    /*117*/ 164, 
					    /*118*/ 165, 
					    /*119*/ 166, 
					    /*120*/ 167, 
					    /*121*/ 168, 
					    /*122*/ 169, 
					    /*123*/ 192, 
					    /*124*/ 106, 
					    /*125*/ 208, 
					    /*126*/ 161, 
					    /*127*/ 7,
					    /*128*/ 32,
					    /*129*/ 33,
                        /*130*/ 34,
                        /*131*/ 35,
					    /*132*/ 4,
                        /*133*/ 20,
                        /*134*/ 6,
                        /*135*/ 23,
                        /*136*/ 8, 
                        /*137*/ 9,
                        /*138*/ 10,  
                        /*139*/ 27, 
                        /*140*/ 44,
                        /*141*/ 128,
                        /*142*/ 62,
                        /*143*/ 26,
                        /*144*/ 48,
                        /*145*/ 49, 
                        /*146*/ 36, 
                        /*147*/ 51, 
                        /*148*/ 52,
                        /*149*/ 53, 
                        /*150*/ 54, 
				    /*151*/ 40, 
				    /*152*/ 56, 
				    /*153*/ 57, 
				    /*154*/ 58,
				    /*155*/ 59, 
				    /*156*/ 41, 
				    /*157*/ 42,
				    /*158*/ 43,
				    /*159*/ 21, 
				    /*160*/ 160, 
				    /*161*/ 225, 
				    /*162*/ 142, 
				    /*163*/ 143, 
				    /*164*/ 154, 
				    /*165*/ 155, 
				    /*166*/ 156, 
				    /*167*/ 157, 
				    /*168*/ 158, 
				    /*169*/ 159, 
				    /*170*/ 170,
				    /*171*/ 171,
				    /*172*/ 172,
				    /*173*/ 173, 
				    /*174*/ 174, 
				    /*175*/ 175, 
				    /*176*/ 176, 
				    /*177*/ 177, 
				    /*178*/ 178, 
				    /*179*/ 79, 
				    /*180*/ 180, 
				    /*181*/ 181,
				    /*182*/ 182,
				    /*183*/ 183, 
				    /*184*/ 184,
				    /*185*/ 185, 
				    /*186*/ 186, 
				    /*187*/ 187,
				    /*188*/ 188,
				    /*189*/ 189,
				    /*190*/ 190,
				    /*191*/ 191, 
				    /*192*/ 112, 
				    /*193*/ 113, 
				    /*194*/ 114,
				    /*195*/ 115, 
				    /*196*/ 116,
				    /*197*/ 117, 
				    /*198*/ 118,
				    /*199*/ 119,      
				    /*200*/ 120,
				    /*201*/ 250, 
				    /*202*/ 202, 
				    /*203*/ 203, 
				    /*204*/ 204, 
				    /*205*/ 205, 
				    /*206*/ 206, 
				    /*207*/ 207,
				    /*208*/ 138, 
				    /*209*/ 139, 
				    /*210*/ 140, 
				    /*211*/ 141,  
				    /*212*/ 218,
				    /*213*/ 219, 
				    /*214*/ 220, 
				    /*215*/ 221,
				    /*216*/ 222, 
				    /*217*/ 223,
				    /*218*/ 234,
				    /*219*/ 235,
				    /*220*/ 236, 
				    /*221*/ 237,
				    /*222*/ 238, 
				    /*223*/ 239,     
				    /*224*/ 144,
				    /*225*/ 65,
				    /*226*/ 66,
				    /*227*/ 67, 
				    /*228*/ 68,
				    /*229*/ 69, 
				    /*230*/ 70,
				    /*231*/ 71, 
				    /*232*/ 72, 
				    /*233*/ 73,
				    /*234*/ 81,
				    /*235*/ 82,
				    /*236*/ 83,
				    /*237*/ 84, 
				    /*238*/ 85,
				    /*239*/ 86, 
				    /*240*/ 87,
				    /*241*/ 88, 
				    /*242*/ 89, 
				    /*243*/ 98, 
				    /*244*/ 99, 
				    /*245*/ 100, 
				    /*246*/ 101, 
				    /*247*/ 102, 
				    /*248*/ 103, 
				    /*249*/ 104,
				    /*250*/ 105, 
				    /*251*/ 251, 
				    /*252*/ 252, 
				    /*253*/ 253, 
				    /*254*/ 254, 
				    /*255*/ 255 
	};

	/**
	 * 256-entry byte table for downloads in faux ASCII mode. The active-mode download loop indexes
	 * it by 256 - |b| for negative bytes, which equals the unsigned value (-1 gives 255, -128
	 * gives 128), so all 256 entries must stay present.
	 */
	private int[] ebdicArrayDownload = new int[]{
				    /*00*/  0, 
				    /*01*/  1, 
				    /*02*/  2, 
				    /*03*/  3, 
				    /*04*/  156, 
				    /*05*/  9, 
				    /*06*/  134, 
				    /*07*/  127, 
				    /*08*/  151, 
				    /*09*/  128, 
				    /*10*/  10, 
				    /*11*/  11, 
				    /*12*/  12, 
				    /*13*/  13, 
				    /*14*/  14, 
				    /*15*/  15, 
				    /*16*/  16, 
				    /*17*/  17, 
				    /*18*/  18, 
				    /*19*/  19, 
				    /*20*/  157, 
				    /*21*/  21, 
				    /*22*/  8, 
				    /*23*/  135, 
				    /*24*/  24, 
				    /*25*/  25, 
				    /*26*/  146, 
				    /*27*/  143, 
				    /*28*/  28, 
				    /*29*/  29, 
				    /*30*/  30, 
				    /*31*/  31, 
				    /*32*/  128, 
				    /*33*/  129, 
				    /*34*/  130, 
				    /*35*/  131, 
				    /*36*/ 132, 
				    /*37*/  10, 
				    /*38*/  23, 
				    /*39*/  27, 
				    /*40*/  136, 
				    /*41*/  137, 
				    /*42*/  138, 
				    /*43*/  139, 
				    /*44*/  140, 
				    /*45*/  5, 
				    /*46*/  6, 
				    /*47*/  7, 
				    /*48*/  144, 
				    /*49*/  145, 
				    /*50*/  22, 
				    /*51*/  147, 
				    /*52*/  148, 
				    /*53*/  149, 
				    /*54*/  150, 
				    /*55*/  4, 
				    /*56*/  152, 
				    /*57*/  153, 
				    /*58*/  154, 
				    /*59*/  155, 
				    /*60*/  20, 
				    /*61*/  21, 
				    /*62*/  158, 
				    /*63*/  26, 
				    /*64*/  32, 
				    /*65*/  160, 
				    /*66*/  161, 
				    /*67*/  162, 
				    /*68*/  163, 
				    /*69*/  164, 
				    /*70*/  165, 
				    /*71*/  166, 
				    /*72*/  167, 
				    /*73*/  168, 
				    /*74*/  155, 
				    /*75*/  46, 
				    /*76*/  60, 
				    /*77*/  40, 
				    /*78*/  43, 
				    /*79*/  179, 
				    /*80*/  38, 
				    /*81*/  169, 
				    /*82*/  170, 
				    /*83*/  171, 
				    /*84*/  172, 
				    /*85*/  173, 
				    /*86*/  174, 
				    /*87*/  175, 
				    /*88*/  176, 
				    /*89*/  177, 
				    /*90*/  33, 
				    /*91*/  36, 
				    /*92*/  42, 
				    /*93*/  41, 
				    /*94*/  59, 
				    /*95*/  94, 
				    /*96*/  45, 
				    /*97*/  47, 
				    /*98*/  178, 
				    /*99*/  179, 
				    /*100*/ 180, 
				    /*101*/ 181, 
				    /*102*/ 182, 
				    /*103*/ 183, 
				    /*104*/ 184, 
				    /*105*/ 185,
				    /*106*/  124, 
				    /*107*/ 44, 
				    /*108*/  37, 
				    /*109*/  95, 
				    /*110*/  62, 
				    /*111*/  63, 
				    /*112*/  186, 
				    /*113*/  187, 
				    /*114*/ 188, 
				    /*115*/  189, 
				    /*116*/ 190,
				    /*117*/  191, 
				    /*118*/ 192, 
				    /*119*/  193, 
				    /*120*/ 194, 
				    /*121*/  96, 
				    /*122*/ 58, 
				    /*123*/ 35, 
				    /*124*/ 64, 
				    /*125*/ 39, 
				    /*126*/ 61, 
				    /*127*/ 34, 
				    /*128*/  96, 
				    /*129*/ 97, 
				    /*130*/  98, 
				    /*131*/  99, 
				    /*132*/  100, 
				    /*133*/  101, 
				    /*134*/  102, 
				    /*135*/  103, 
				    /*136*/  104, 
				    /*137*/  105, 
				    /*138*/ 196, 
				    /*139*/ 197, 
				    /*140*/ 198, 
				    /*141*/ 199, 
				    /*142*/ 200, 
				    /*143*/ 201, 
				    /*144*/ 202, 
				    /*145*/ 106, 
				    /*146*/ 107, 
				    /*147*/  108, 
				    /*148*/  109, 
				    /*149*/  110, 
				    /*150*/  111, 
				    /*151*/  112, 
				    /*152*/  113, 
				    /*153*/  114, 
                    /*154*/  203, 
                    /*155*/ 204, 
                    /*156*/ 205, 
                    /*157*/ 206, 
                    /*158*/ 207, 
                    /*159*/ 208, 
                    /*160*/ 209, 
                    /*161*/ 126, 
                    /*162*/ 115, 
                    /*163*/  116, 
                    /*164*/  117, 
                    /*165*/  118, 
                    /*166*/  119, 
                    /*167*/  120, 
                    /*168*/  121, 
                    /*169*/  122, 
                    /*170*/ 210, 
                    /*171*/ 211, 
                    /*172*/ 212, 
                    /*173*/ 91, 
                    /*174*/ 214, 
                    /*175*/ 215, 
                    /*176*/ 216, 
                    /*177*/ 217, 
                    /*178*/ 218, 
                    /*179*/  219, 
                    /*180*/ 220, 
                    /*181*/ 221, 
                    /*182*/  222, 
                    /*183*/ 223, 
                    /*184*/ 224, 
                    /*185*/ 225, 
                    /*186*/ 226, 
                    /*187*/ 227, 
                    /*188*/ 228, 
                    /*189*/  93, 
                    /*190*/ 230, 
                    /*191*/ 231, 
                    /*192*/ 123, 
                    /*193*/  65, 
                    /*194*/  66, 
                    /*195*/  67, 
                    /*196*/  68, 
                    /*197*/  69, 
                    /*198*/  70, 
                    /*199*/  71, 
                    /*200*/  72, 
                    /*201*/  73, 
                    /*202*/ 232, 
                    /*203*/ 233, 
                    /*204*/ 234, 
                    /*205*/ 235, 
                    /*206*/  236, 
                    /*207*/ 237, 
                    /*208*/ 125, 
                    /*209*/  74, 
                    /*210*/  75, 
                    /*211*/  76, 
                    /*212*/ 77, 
                    /*213*/  78, 
                    /*214*/  79, 
                    /*215*/  80, 
                    /*216*/  81, 
                    /*217*/  82,
                    /*218*/ 238, 
                    /*219*/ 239, 
                    /*220*/ 240, 
                    /*221*/ 241, 
                    /*222*/ 242, 
                    /*223*/ 243, 
                    /*224*/ 92, 
                    /*225*/ 159, 
                    /*226*/  83, 
                    /*227*/  84, 
                    /*228*/  85, 
                    /*229*/  86, 
                    /*230*/  87, 
                    /*231*/  88, 
                    /*232*/  89, 
                    /*233*/  90,
                    /*234*/ 244, 
                    /*235*/ 245, 
                    /*236*/ 246, 
                    /*237*/ 247, 
                    /*238*/ 248, 
                    /*239*/ 249, 
                    /*240*/ 48, 
                    /*241*/ 49, 
                    /*242*/ 50, 
                    /*243*/ 51, 
                    /*244*/ 52, 
                    /*245*/ 53, 
                    /*246*/ 54, 
                    /*247*/ 55, 
                    /*248*/ 56, 
                    /*249*/ 57, 
                    /*250*/ 250,
                    /*251*/ 251,
                    /*252*/ 252,
                    /*253*/ 253, 
                    /*254*/ 254,
                    /*255*/ 255
	};

	/**
	 * Normalized server system label ("UNIX", "MVS_PDS", "MVS_HFS", "OS/400", "OS/400-UNIX", "VM",
	 * "OPENVMS", "OS/2", "MSDOS", "WINDOWS_NT", "NETWARE") that selects the listing parser and the
	 * path rules in changeDir, downloadList and uploadList.
	 */
	protected String serverOS = new String("");
	/**
	 * True when setSystem(String) set a recognized system name; setSystem() then skips SYST
	 * detection and quote() does not re-detect.
	 */
	protected boolean serverOSOverride = false;

	/**
	 * Local address of the control socket; listening data sockets bind to it so the address sent
	 * with PORT is the interface the server already reaches.
	 */
	private InetAddress localHost = null;
	
	/**
	 * When false, commands, replies and most error messages are not forwarded to the parent.
	 * restart_tail and checkRestartable turn it off temporarily, and several transfer paths set it
	 * back to true.
	 */
	private boolean echo = true;
	
	/**
	 * Command being executed; run(), downloadList, uploadList and changeDir read its name and
	 * parameters.
	 */
	protected CommandEvent command = null;

	/**
	 * Guards start(String, Vector) against launching a second command while one is running.
	 */
	private boolean busy = false;

	/**
	 * Shared failure and cancel flag. abort(), failed replies, broken connections and dialogs set
	 * it; run() clears it at the start of each command, and loops test it after each step to stop
	 * early.
	 */
	protected boolean aborted = false;

	/**
	 * Progress watermark for restart_tail; getFile_tail and putFile_tail keep their own local
	 * counters of the same name instead.
	 */
	private int blocks = 0;

	/**
	 * Set when automatic mode falls back from active to passive after a failure; setDataMode then
	 * keeps choosing passive until a 5xx reply in passive mode clears it and restores active.
	 */
	private boolean modeChangedToPassive = false;

	/**
	 * Set true by changeDir after a successful CWD. Callers set it false before changeDir and test
	 * it afterwards to learn whether the directory change worked.
	 */
	protected boolean dirChangeSuccess = true;
	
	/**
	 * Enables TLS/SSL wrapping of data sockets through secureDataSocket; set by run() for secure
	 * connections.
	 */
	private boolean isSSL = false;
	private final static String TLS = "TLS";
	private final static String SSL = "SSL" ;
	/**
	 * Protocol named in AUTH; secureConnection switches it from TLS to SSL when the server refuses
	 * TLS.
	 */
	private String securityProtocol = TLS;
	/**
	 * SSL session settings supplied with secureconnect&login; also holds the certificate-prompted
	 * flag used by secureDataSocket.
	 */
	private HODSSLSessionIntf ftpSessionIntf = null;
	/**
	 * Created by setupControlSocket for the secure control channel and reused to secure every data
	 * socket.
	 */
	private SecureConnection secureConn = null;
	/**
	 * Created by the plain path of setupControlSocket; every passive data socket is opened through
	 * this same instance.
	 */
	private ProxyConnection proxyConn = null;
	/**
	 * Current data socket of a download or upload; executeCommand closes it when sending ABOR so
	 * that a blocked transfer loop fails out.
	 */
	private Socket dataSocket = null;
	private InputStream dataInput = null;
	private OutputStream dataOutput = null;
	/**
	 * True while a transfer loop runs; abort() then only sets aborted and leaves sending ABOR to
	 * the loop itself.
	 */
	private boolean isTransferring = false;
	/**
	 * While true, checkResponse aborts on a 530 reply; set during secureConnection and cleared
	 * after the control channel is secured and at the start of login_tail.
	 */
	private boolean isSecureConnecting = false;
	/**
	 * isServerIPv6 and isClientIPv6 are refreshed by setupControlSocket; either one makes
	 * setDataMode pick EPSV, and PASV fallbacks are refused when either is set.
	 */
	private boolean isServerIPv6=false;
	private boolean isClientIPv6=false;
	/**
	 * Set by postLoginCode when socksProxyHost or socksProxyPort is non-empty; makes automatic
	 * mode use passive data connections.
	 */
	private boolean usingProxy = false;

	/**
	 * True only during the passive retry after a failed active listing, so that checkResponse
	 * treats a 425 reply as an abort.
	 */
	private boolean fileListFailed = false;

	/**
	 * Set by setSystem for a Unix-type SYST reply that mentions VM (but not VMS) with a colon in
	 * the PWD reply; putFile_tail then prefixes remote names with the directory.
	 */
	private boolean unixSFSVM = false;

	/**
	 * Set while uploadDirectoryRecursively walks a tree; the active-mode upload path then skips
	 * its per-file failure and completion progress events.
	 */
	private boolean transferringDir = false;
	/**
	 * True when a selection entry has at most three fields; it enables directory expansion and
	 * sending the remote listing to the viewer after uploads.
	 */
	private boolean isRemoteViewerListEnabled = true;
	/**
	 * Cleared by changeDir when CWD fails; nothing in changeDir sets it back, so callers reset it
	 * to true before changing directory and test it afterwards.
	 */
	private boolean isChangeDirectorySuccess = true;
	/**
	 * Set from the confirmation dialog; later permission failures are then only collected in sb,
	 * and downloadList shows them together when the selection is finished.
	 */
	private boolean isContinueAll = false;
	
	Environment env = Environment.createEnvironment();

	/**
	 * Accumulates the text of permission-denied replies during a selection for the summary dialog;
	 * replaced by a new empty buffer whenever the selection is reset or cancelled.
	 */
	StringBuffer sb;
	
	/**
	 * Items still to process in the current selection. Set from the parameter count, decremented
	 * by each getFile_tail and each failed directory, and increased by the entries found inside
	 * downloaded directories.
	 */
	private int selectedSize;
	
	/**
	 * True while a selection's size is tracked; processException only prompts when it is set.
	 */
	private boolean isSizeSet;
	
	/**
	 * True while processing String[] list entries; permission failures in that mode print a
	 * message instead of prompting.
	 */
	private boolean isTransferList;
	
	/**
	 * Set when the user cancelled the permission prompt; later failures in the same selection then
	 * end the selection without prompting again.
	 */
	private boolean isCanceled = false;

    /**
     * Result of the OK button in processException, checked and cleared by changeDir.
     */
    private boolean okToContinue = false;

    /**
     * Cleared when the server rejects EPSV; nothing in this class sets it back to true, so the
     * session stops trying EPSV afterwards.
     */
    private boolean useEPSV = true;

	/**
	 * A null protocol leaves parent null, and every later command then fails on its first parent
	 * call.
	 */
	public Remote(FTPProtocol prot) {
		super();
		if (prot != null)
			parent = prot;

		sb = new StringBuffer();
    }
	/**
	 * Cancels the current operation. When connected or logged in it sets aborted; outside a
	 * transfer it also sends ABOR at once, while during a transfer the running loop notices
	 * aborted and sends ABOR itself. When idle and not already aborted it only reports that no
	 * server is connected.
	 */
	public void abort() {

		Response response = new Response();
		if ( state == LOGEDIN || state == CONNECTED ) {
			aborted = true;
			if ( !isTransferring ) {
				response = executeCommand("ABOR", null);
				if ( response.getResponse() == POSITIVE_COMPLETION_REPLY )
					return;
			}
		} 
		else if ( (state == IDLE) && !aborted ) {
			printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
			return;
		}
	}
	/**
	 * Builds the PORT command argument (h1,h2,h3,h4,p1,p2) from the address and
	 * local port of the given server socket.
	 */
	private String calculatePort(ServerSocket serverSocket)  {
	
		// The listening socket was created with port 0, so this is the port the operating system
		// picked.
		int dataPort = serverSocket.getLocalPort();
		byte[] arrayIP = serverSocket.getInetAddress().getAddress();
		short[] intIP = new short[4];
		
		// Java bytes are signed, so address octets above 127 arrive negative; adding 256 restores
		// the 0 to 255 range, e.g. byte -64 becomes 192. Only the first four address bytes are
		// read, which matches an IPv4 local address; in automatic mode setDataMode avoids active
		// mode when either side uses IPv6.
		for(int i=0;i<=3;i++) {
			intIP[i] = arrayIP[i];
			if(intIP[i]  < 0) // if IP is higher than 127

				intIP[i] += 256;
		}
		// The port is split into its high and low byte: port 50000 is 0xC350, giving ",195,80",
		// from which the server computes 195*256+80 = 50000.
		String dataPortString = intIP[0] + "," +intIP[1] + "," + intIP[2] + "," + intIP[3]+ "," + ((dataPort&0xff00)>>8) + "," + (dataPort&0xff);
		return dataPortString;
	}
	/**
	 * Sends CWD after adapting the name to the server's path conventions and, on success,
	 * refreshes remoteCurrentDir through getCurrentDir and sets dirChangeSuccess. On failure it
	 * clears isChangeDirectorySuccess, and a permission-denied reply also feeds the selection
	 * bookkeeping (selectedSize, sb and the confirmation dialog). Outside state 2 it reports the
	 * missing connection or login and sets aborted.
	 */
	protected synchronized void changeDir(String dirName) {

		String newDir = dirName;
		Response response;
		if ( state == LOGEDIN ) {

			// A null or blank name sends nothing and changes no flag, so a caller that set
			// dirChangeSuccess to false beforehand sees the change as failed.
			if ( newDir == null || newDir.trim().length() <= 0 )
				return;

			boolean as400Path = false;
			// OS/400 and OPENVMS take only the last path component: "/a/b/" loses its trailing
			// slash and becomes "b", and the current directory is pushed on as400prevDir; a name
			// ending in ".." with a non-empty stack is replaced by the most recently pushed
			// directory, and an equal entry is removed from the stack.
			if ( serverOS.equalsIgnoreCase("OS/400") || serverOS.equalsIgnoreCase("OPENVMS") ) {

				newDir = newDir.trim();
				if ( newDir.endsWith("/") )
					newDir = newDir.substring(0, newDir.length() - 1);

				if ( newDir.length() > 0 ) {

				    int idx = newDir.lastIndexOf("/");

				    if (idx >= 0) {
						newDir = newDir.substring(idx + 1).trim();
						as400prevDir.addElement(remoteCurrentDir);
						as400Path = true;
				    } else if ( newDir.endsWith("..") && !as400prevDir.isEmpty()) {
						newDir = (String)as400prevDir.lastElement();
						as400prevDir.removeElement(newDir);
				    }
				}
			}
			else if( serverOS.equalsIgnoreCase("MVS_PDS") ) { // PDS path

				// MVS_PDS: for a name not starting with a slash, the text after its first slash is
				// used; a name without any slash that is neither ".." nor already quoted is
				// wrapped in single quotes, e.g. A.B becomes 'A.B'.
				if( !newDir.startsWith("/") ) {
					int e = newDir.indexOf("/");
					if( e >= 0 ) {
						newDir =  newDir.substring(e+1);
					}
					else if( !newDir.equals("..") && !newDir.startsWith("'")) {
						newDir = "'" + newDir + "'";
					}
				}
			}

			response = executeCommand("CWD", newDir);
			if ( response.getResponse() == POSITIVE_COMPLETION_REPLY ) {
				// These are reference comparisons, which match because serverOS only ever holds
				// the literals assigned in this class. After a successful CWD on MVS, PWD decides
				// the parser: a reply containing HFS selects MVS_HFS, and a reply containing a
				// double quote followed by a single quote selects MVS_PDS.
				if( serverOS == "MVS_PDS" || serverOS == "MVS_HFS" ) {
					response = executeCommand("PWD", null);
					String pwdResponse = response.getStringResponse();
					
					if( pwdResponse.indexOf("HFS") > -1)
						serverOS = "MVS_HFS";
					else if( pwdResponse.indexOf("\"'") > -1)
						serverOS = "MVS_PDS";
				}
				getCurrentDir();
				dirChangeSuccess = true;
				return;
			}
			else {
				// The CWD failed, so the directory pushed for this OS/400 or OPENVMS path is
				// popped again to keep the stack in step with the server.
				if ( as400Path )
					as400prevDir.removeElement(as400prevDir.lastElement());

				
				isChangeDirectorySuccess = false;
				// Only a permission-denied reply takes part in the selection bookkeeping; any
				// other failure falls through to the invalid-name message below.
				if(response.getStringResponse().indexOf("Permission denied") > -1) {
				    Environment env = Environment.createEnvironment();
				    String errorKey = env.getMessage("ftp", "ERR_PERMISSIONS_DIR_NAME");
				    // The else below pairs with the inner if, so with echo off neither the message
				    // nor the selection bookkeeping runs.
				    if (echo) 
				    if ((command.getCommand() == "changeDir&list") || isTransferList) {
					// If getMessage hands back the key unchanged, the English text itself is
					// passed as the event id; otherwise the key is sent with the English fallback
					// text.
					if(errorKey.equals("ERR_PERMISSIONS_DIR_NAME"))
					    printText("Insufficient permissions for the directory: " + newDir, "ERROR: Insufficient permissions for the directory", newDir);
					else
					    printText("ERR_PERMISSIONS_DIR_NAME", "ERROR: Insufficient permissions for the directory", newDir);
				    }
				    else {
                                    selectedSize--;
                                    sb.append(response.getStringResponse());
                                    
                                    if(!isContinueAll) { 
                                        if(!isCanceled) {
                                            processException(newDir);
                                            isCanceled = false;
                                        }
                                        // After an OK, reaching the end of the selection
                                        // (selectedSize 0) stops size tracking; okToContinue is
                                        // consumed either way.
                                        if(okToContinue) {
                                            if(selectedSize ==0) isSizeSet = false;
                                            okToContinue = false;
                                        }
                                    }
                                    
				    }
				    env = null;

				    return;
				}
				// Non-permission failures, such as a directory that does not exist, report an
				// invalid directory name with the attempted name.
				if (echo) {

					printText("ERR_INVALID_DIR_NAME", "ERROR: Invalid directory name.", newDir);
				}
			}
		}
		else if ( state == IDLE ) {
			// Without a connection or login the command cannot proceed, so aborted is set to stop
			// the surrounding loop.
			if (echo) 
				printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
			aborted = true;
		} else if ( state == CONNECTED ) {
			if (echo) 
				printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
			aborted = true;
		}
	}


	/**
	 * Dialogs are parented to the frame supplied by a newly created Environment.
	 */
	private Frame getFrameToUse() {
		return (Environment.createEnvironment().getProgHODParentFrame());
	}

	// Asks the user whether to continue after a file could not be accessed.
	private void processException(String fileName) {

		// Reset first so a stale cancel from an earlier prompt does not leak into this one when no
		// prompt is shown.
		isCanceled = false;
		// Prompts only while a selection's size is being tracked; otherwise it returns leaving
		// okToContinue unchanged.
		if (!isSizeSet)
			return;
		Frame parentFrame = getFrameToUse();

		String helpKey = env.getMessage("ftp", "ERR_PERMISSION_FILES");
		HODConfirmDialog confirmDialog = new HODConfirmDialog(env,
				parentFrame, "ftp", "ERR_NO_PERMISSION", true, fileName,
				helpKey);
		confirmDialog.pack();
		confirmDialog.setConfirmName(fileName);
		confirmDialog.show();
		// Maps the dialog result onto the selection flags: OK sets okToContinue, the continue-all
		// choice is remembered so later failures are only collected, and Cancel sets aborted and
		// isCanceled, stops size tracking and discards the collected reply texts so the whole
		// selection stops.
		okToContinue = confirmDialog.isOK();
		if (okToContinue) {
			isCanceled = false;
			okToContinue = true;
		}
		isContinueAll = confirmDialog.isContinueAll();
		if (confirmDialog.isCanceled()) {
			isCanceled = true;
			aborted=true;
			okToContinue = false;
			isSizeSet = false;
			sb = null;
			sb = new StringBuffer();
		}
	}

	/**
	 * Shows the collected permission failures in a modal error dialog; skipped once the operation
	 * has been aborted. downloadList calls it after a continue-all selection has finished.
	 */
	private void postHODDialog(String text) {
		if (aborted) {
			return;
		}
		Frame parentFrame = getFrameToUse();
		String heading = env.getMessage("ftp", "ERR_DOWNLOADING_FILES");
		HODDialog d = new HODDialog(parentFrame, text, heading, true);
		d.setModal(true);
		d.addButton(new HButton(env.nls("KEY_OK")));
		d.setTitle("ERROR");
		d.pack();
		AWTUtil.center(d);
		d.show();
		d.toFront();
	}

	// Reads a complete reply from the control connection. On a broken pipe
	// or a read error the remote directory path (remoteCurrentDir) is
	// cleared and the list of files/directories (remoteFileList) is reset.
	private synchronized Response checkResponse() {
		// Accumulates every line of a multi-line reply, each followed by a newline, so callers can
		// search the full text.
		String replies = new String(""); // contains all single reply strings
		int response_number;
		String reply = null;
		Response response = new Response();
		try {
			reply = null;
			// Reads until endOfReply sees a final line such as "250 OK"; continuation lines like
			// "250-first" are only collected.
			while (true) {
				reply = controlInputStream.readLine();
				// A null line means the server closed the control connection; the session is
				// marked disconnected and a reply class of 0 is returned.
				if (reply == null) {
					// end of stream without sending the endOfReply marker
					if (echo) {
						printText("RMTE_BROKEN_PIPE",
								"\nConnection lost. Broken pipe.");
					}
					remoteCurrentDir = new String("");
					if (remoteFileList != null && !remoteFileList.isEmpty()) {
						remoteFileList.removeAllElements();
					}
					response.setResponse(0);
					response.setStringResponse("");
					state = 0;
					aborted = true;
					return response;
				} else
					replies += reply + "\n";
				if (endOfReply(reply))
					break;
			}
		} catch (IOException e) {
			// A socket timeout is also an IOException, so a server that stays silent longer than
			// parent.getTimeout() drops the session to state 0 here as well.
			if (echo) {
				printText("RMTE_READ_CTRL",
						"ERROR: Error reading from " + " the control" + "connection! \r\n");
			}
			remoteCurrentDir = new String("");
			if (remoteFileList != null && !remoteFileList.isEmpty()) {
				remoteFileList.removeAllElements();
			}
			response.setResponse(0);
			response.setStringResponse("");
			state = 0;
			aborted = true;
			return response;
		} catch (Exception e) {
			// Any other exception, such as reading before a control stream was ever opened, leaves
			// state unchanged but aborts with reply class 0.
			if (echo) {
				printText("RMTE_WHILE_CONNECTING", "Error while connecting\r\n");
			}
			response.setResponse(0);
			response.setStringResponse("");
			aborted = true;
			return response;
		}

		// The reply class comes from the final line only: for "550 No such file" the response is
		// 5, and the full collected text becomes the string response.
		response_number = Integer.parseInt(reply.substring(0, 1));
		response.setResponse(response_number);
		response.setStringResponse(replies.toString());

		// During the secure-connection setup a 530 reply aborts and returns before the reply is
		// echoed.
		if (isSecureConnecting) {
			int replyNum = Integer.parseInt(reply.substring(0, 3));
			if (replyNum == 530) {
				aborted = true;
				return response;
			}
		}

		// During the passive retry in fileList_tail a 425 from the failed active listing aborts
		// and returns without echoing.
		if (fileListFailed) {
			int replyNum = Integer.parseInt(reply.substring(0, 3));
			if (replyNum == 425) {
				aborted = true;
				return response;
			}
		}

		// Replies are forwarded to the parent as raw text with a null event id.
		if (echo) {
			printText(replies.toString());
		}
		return response;
	}

	/**
	 * Probes restart support by sending REST 1 with echo off. A 3xx reply means the server
	 * accepted a restart offset; ABOR then drops the pending offset (NETWARE excepted) and the
	 * parent is told restarts are possible, otherwise it is told they are not.
	 */
	private void checkRestartable() {

		boolean oldEcho = echo;
		if (state == 2) {
			echo = false;
			Response response = executeCommand("REST", "1");
			if (response.getResponse() == 3) {
				if (!serverOS.equalsIgnoreCase("NETWARE")) {
					response = executeCommand("ABOR", null);
				}
				parent.setRestartable(true);
				if (oldEcho)
					printText("RMTI_RESTART_ENABLED", "Restartable feature is able\n");
				echo = oldEcho;
				return;
			} else {
				if (oldEcho)
					printText("RMTI_RESTART_DISABLE", "Restartable feature is disable\n");
				parent.setRestartable(false);
				echo = true;
			}
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
			echo = oldEcho;
			aborted = true;
			return;
		}

		if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
			echo = oldEcho;
			aborted = true;
			return;
		}
		echo = oldEcho;
	}

	/**
	 * This method sets up the Socks server by creating a Properties object and
	 * setting "socksProxyHost" and "socksProxyPort" with the host name and port
	 * address of the firewall when passive mode is in effect. If the parameters
	 * passed into this method are null or empty and active mode is in effect,
	 * the "socksProxyHost" and "socksProxyPort" are removed from the
	 * Properties object and the Properties object is restored.
	 * 
	 * @param socksHost
	 *            the host name of the firewall
	 * @param port
	 *            the port address of the firewall
	 */
	
	public synchronized void configureSocks(String socksHost, String port) {
		// The string returned by FileInfo.getUseSecurityManager selects which privilege request
		// precedes the common tail; the same pattern is repeated for connect, listing, login,
		// transfers and restart.
		if (FileInfo.getUseSecurityManager().equals("IE")) {
			configureSocks_IE(socksHost, port);
		} else {
			configureSocks_other(socksHost, port);
		}
	}

	/**
	 * Asks PolicyEngine for property permission; a refusal is swallowed and the tail runs
	 * regardless.
	 */
	private synchronized void configureSocks_IE(String socksHost, String port) {
		try {
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
		} catch (Exception e) {
		}
		configureSocks_tail(socksHost, port);
	}

	/**
	 * For the "NS" security manager the PrivilegeManager class is loaded by reflection, so this
	 * code needs no compile-time dependency on it; enablePrivilege is called for property write
	 * and read, and any reflection failure is ignored.
	 */
	private synchronized void configureSocks_other(String socksHost, String port) {
		try {
			if (FileInfo.getUseSecurityManager()
					.equals("NS")) {
				Class dirClass = Class
						.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalPropertyWrite";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalPropertyRead";
				m.invoke(dirClass, argparms);
			}
		} catch (Exception e) {
		}
		configureSocks_tail(socksHost, port);
	}

	/**
	 * Works on a copy of the system properties and installs it with System.setProperties, which
	 * replaces the JVM-wide set, so the SOCKS settings affect every socket the JVM opens
	 * afterwards.
	 */
	private synchronized void configureSocks_tail(String socksHost, String port) {

		// get a copy of the current system properties.
		Properties properties = new Properties();
		properties.putAll(System.getProperties());

		// In automatic mode an empty host or port selects active data connections and a complete
		// pair selects passive; the properties are changed only when the resulting PASSIVE_MODE
		// matches, so an explicit active or passive setting can leave them untouched.
		if (socksHost == null || port == null || socksHost.trim().equals("")
				|| port.trim().equals("")) {
			if (dataConnectionMode
					.equalsIgnoreCase("automatic"))
				setPassive("active");
			if (PASSIVE_MODE.equalsIgnoreCase("active")) {
				// remove the properties and set the system properties.
				properties.remove("socksProxyHost");
				properties.remove("socksProxyPort");
				System.setProperties(properties);
			}
		} else {
			if (dataConnectionMode
					.equalsIgnoreCase("automatic"))
				setPassive("passive");
			if (PASSIVE_MODE.equalsIgnoreCase("passive")) {
				//config socks only when it is passive
				// add the properties and set the system properties.
				properties.put("socksProxyHost", socksHost);
				properties.put("socksProxyPort", port);
				System.setProperties(properties);
				printText("RMTI_SOCKS_SET_2", "Socks server set with hostname = "
						+ socksHost + " and port = " + port + " \r\n", socksHost, port);
			}
		}

	}

	/**
	 * Port 21 is the default FTP control port.
	 */
	private void connect(String hostName) {
		connect(hostName, "21");
	}

	private void connect(String hostName, String port) {
		// An existing session is closed with QUIT first so the old streams and socket are released
		// before the new connection replaces them.
		if ((state == 1) || (state == 2)) {
			disconnect(echo);
		}

		if (FileInfo.getUseSecurityManager().equals("IE")) {
			connect_IE(hostName, port);
		} else {
			connect_other(hostName, port);
		}
	}

	private void connect_IE(String hostName, String port) {
		try {
			PolicyEngine.assertPermission(PermissionID.NETIO);
		} catch (Exception e) {
		}
		connect_tail(hostName, port);
	}

	/**
	 * Requests the connect privilege for the "NS" security manager before the common tail;
	 * reflection failures are ignored.
	 */
	private void connect_other(String hostName, String port) {
		try {
			if (FileInfo.getUseSecurityManager()
					.equals("NS")) {
				Class dirClass = Class
						.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalConnect";
				m.invoke(dirClass, argparms);
			}
		} catch (Exception e) {
		}
		connect_tail(hostName, port);
	}

	/**
	 * Opens the control socket, reads the server greeting, and moves to state 1 unless the
	 * greeting is 4xx, 5xx or a failed read (class 0). On failure the opened streams and socket
	 * are closed and aborted is set.
	 */
	protected void connect_tail(String hostName, String port) {
		try {
			// Host and port are kept so restart_tail can reconnect to the same server.
			this.hostName = new String(hostName);
			portString = new String(port);
			// create Host
			setupControlSocket(hostName, port, false);
			//check for succesful connection
			int r = checkResponse().getResponse();
			// Class 0 is what checkResponse returns when the greeting could not be read at all.
			if ((r == 4) || (r == 5) || (r == 0)) {
				state = 0;
				if (controlInputStream != null)
					controlInputStream.close();
				if (controlOutputStream != null)
					controlOutputStream.close();
				if (controlConnectionSocket != null)
					controlConnectionSocket.close();
				printText("RMTI_CONN_CLOSED_RMT", "Connection closed by remote host");
				aborted = true;
			} else {
				state = 1;
			}
		} catch (UnknownHostException e) {
			printText("RMTE_UNKNOWN_HOST_1", "ERROR Unknown host: " + hostName + "\r\n", hostName);
			aborted = true;
		} catch (IOException e) {
			if (echo) {
				printText("RMTE_NO_IO_4HOST_1", "ERROR Could not connect to host: " + hostName + ":"
						+ port + "\r\n", hostName + ":" + port);
			}
			aborted = true;
		}
	}

	// On UTF-8 hosts the arguments of path commands are sent untrimmed.
	private String createCommand(String commandName, String arguments) {
		// Surrounding spaces of the command name are removed before the argument is attached.
		String command = commandName.trim();
		if (UTF8_HOST && (arguments != null) && (arguments.length() > 0)
				&& (command.equalsIgnoreCase("CWD")
						|| command.equalsIgnoreCase("RMD")
						|| command.equalsIgnoreCase("DELE")
						|| command.equalsIgnoreCase("RETR")
						|| command.equalsIgnoreCase("MKD")
						|| command.equalsIgnoreCase("STOR")
						|| command.equalsIgnoreCase("STOU")
						|| command.equalsIgnoreCase("RNFR") || command
						.equalsIgnoreCase("RNTO"))) {

			command = command + " " + arguments + "\r\n";
		} else {
			// Otherwise the argument is trimmed and left out when blank: ("CWD", "  dir ") gives
			// "CWD dir" followed by CR LF, and ("PWD", null) gives "PWD" followed by CR LF.
			command = command
					+ ((arguments != null && arguments.trim().length() != 0) ? " "
							+ arguments.trim()
							: "")
					+ "\r\n";
		}
		return command;
	}

	/*
	 * deleteDir *
	 * 
	 * @param dirName java.lang.String
	 */
	protected void deleteDir(String dirName) {
		// Removes a remote directory; only state 2 sends RMD, other states report and abort.
		if (state == 2) {
			Response response = executeCommand("RMD", dirName);
			// if the directory could not be removed, delete its contents first
			if (isNegResp(response)) {
				// Looks the name up in the parent's cached remote listing: a matching directory
				// entry is emptied by deleteDirectoryRecursively, which ends by calling deleteDir
				// again, and a matching file entry is removed with DELE. Names "." and ".." are
				// skipped, and a name missing from the listing causes nothing further.
				Vector remoteVectorFileInfos = parent.getRemoteFileList();
				for (int k = 0; k < remoteVectorFileInfos.size(); k++) {
					String dirName2 = ((FileInfo) remoteVectorFileInfos
							.elementAt(k)).getNameV();
					if (!dirName.equals(dirName2))
						;
					else if ((!((FileInfo) remoteVectorFileInfos.elementAt(k))
							.isFile())
							&& (!dirName.equals("."))
							&& (!dirName.equals("..")))
						deleteDirectoryRecursively(dirName);
					else if ((!dirName.equals("."))
							&& (!dirName.equals(".."))) {
						deleteFile(dirName);
					}
				}
			}
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR", " You are not connected to any server \r\n");
			aborted = true;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN ", " You are not logged in to any server \r\n");
			aborted = true;
		}
	}

	/**
	 * Enters the directory, deletes its files and recurses into subdirectories from a fresh
	 * listing, then goes back with "..", and retries RMD through deleteDir. If the CWD fails,
	 * which changeDir reports by clearing isChangeDirectorySuccess, nothing inside is touched and
	 * the flag is reset for the caller.
	 */
	protected void deleteDirectoryRecursively(String localDirName) {
		parent.getRemoteDir();
		isChangeDirectorySuccess = true;
		changeDir(localDirName);
		if (!isChangeDirectorySuccess) {
			isChangeDirectorySuccess = true;
			return;
		}
		// The listing is taken after the CWD, so it describes the directory being emptied, not the
		// caller's directory.
		Vector remoteVectoFileInfos1 = fileList();
		for (int j = 0; j < remoteVectoFileInfos1.size(); j++) {
			String fileName = ((FileInfo) remoteVectoFileInfos1
					.elementAt(j)).getName();
			if ((!((FileInfo) remoteVectoFileInfos1.elementAt(j)).isFile())
					&& (!fileName.equals(".")) && (!fileName.equals(".."))) {
				deleteDirectoryRecursively(fileName);
			} else if ((!fileName.equals(".")) && (!fileName.equals(".."))) {
				deleteFile(fileName);
			}
		}
		changeDir("..");
		deleteDir(localDirName);
	}

	/*
	 * deleteFile *
	 * 
	 * @param fileName java.lang.String
	 */
	protected void deleteFile(String fileName) {
		// Deletes one remote file with DELE; any 4xx or 5xx reply produces a permissions warning
		// with the file name.
		if (state == 2) {
			Response response = executeCommand("DELE", fileName);

			//If the response was Negative, or an I/O error occurred
			//give the user a warning.
			if (isNegResp(response)) {
				printText("LCLE_DELE_FILE_FAILED_1",
						"ERROR: Could not delete file " + fileName  + ". Check permissions.", fileName);
			}
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
			aborted = true;
			return;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
			aborted = true;
			return;
		}
	}

	/*
	 * disconnect
	 */
	protected synchronized void disconnect(boolean echo) {
		// Sends QUIT, closes the output, input and socket in that order, and resets state, the
		// cached directory and listing, and the system label to UNIX with the override cleared.
		// The echo parameter only governs the close-error and not-connected messages; whether QUIT
		// itself is echoed depends on the echo field.
		if ((state == 1) || (state == 2)) {
			try {
				executeCommand("QUIT", null);
				controlOutputStream.close();
				controlInputStream.close();
				controlConnectionSocket.close();
				state = 0;
				remoteCurrentDir = new String("");
				if (remoteFileList != null && !remoteFileList.isEmpty()) {
					remoteFileList.removeAllElements();
				}
				// The system label falls back to UNIX so the next connection starts from the
				// default parser until SYST runs again.
				serverOS = "UNIX";
				serverOSOverride = false;
			} catch (IOException e) {
				if (echo) {
					printText("RMTE_IOFAIL_CLOSE", "ERR I/O failed while closing connection!\r\n");
				}
				serverOS = "UNIX";
				serverOSOverride = false;
				return;
			}
		} else if (state == 0) {
			if (echo) {
				printText("RMTE_NO_FTP_SVR", "You are not connected to any FTP server \r\n");
			}
			aborted = true;
			return;
		}
	}

	/**
	 * Processes a getFile&list or getFileAppend&list selection. Each String[] parameter holds a
	 * local path, a remote path and a transfer type; the paths are split into directory and name,
	 * both sides change to those directories, and the item is fetched only when both changes
	 * worked. Plain string parameters are fetched by name from the listing taken at the start.
	 * Finally both sides return to their starting directories and the selection bookkeeping is
	 * reset.
	 */
	private void downloadList(String curLocDir, String curRemDir,
			boolean append) {
		String tempLocalDir = "";
		String tempRemoteDir = "";
		boolean isUnix = false;
		// The local file system uses "/" separators; otherwise Windows-style backslash paths are
		// assumed.
		if (File.separator.equals("/")) {
			isUnix = true;
		}
		Vector remoteVectorFileInfo = fileList();
		// remember the selection size once per selection
		if (!isSizeSet) {
			if (aborted)
				return;
			// The first call of a selection records how many items it contains; later calls leave
			// the count running.
			selectedSize = command.getParameters().size();
			isSizeSet = true;
			isTransferList = false;
		}
		for (int i = 0; i < command.getParameters().size(); i++) {
			if (command.getParameters().elementAt(i) instanceof String[]) {
				// List entries disable size tracking and mark transfer-list mode, so permission
				// failures print messages instead of prompting.
				isSizeSet = false;
				isTransferList = true;
				tempLocalDir = "";
				tempRemoteDir = "";
				String entry[] = (String[]) command.getParameters()
						.elementAt(i);
				// With more than three fields an entry does not expand directories into local
				// folders, and no remote listing is sent to the viewer afterwards.
				isRemoteViewerListEnabled = (entry.length > 3) ? false : true;
				printText("ERR_LIST_ENTRY", "ERROR: ", entry[0], entry[1]);

				String newLocalEntry = entry[0];
				String newRemoteEntry = "";
				// The remote path is rebuilt with "/" in place of the local separator because the
				// entry uses local separators: on Windows a\b\c.txt becomes a/b/c.txt.
				StringTokenizer st = new StringTokenizer(entry[1],
						File.separator, true);
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					if (token.equals(File.separator))
						newRemoteEntry += "/";
					else
						newRemoteEntry += token;
				}
				String localFile;
				String remoteFile;
				String backSlash = new String("\\");
				int lastIndex;
				if (isUnix) {
					lastIndex = newLocalEntry.lastIndexOf("/");
				} else
					lastIndex = newLocalEntry.lastIndexOf(backSlash);
				// Examples on Unix with curLocDir /home/u: docs/a.txt gives directory /home/u/docs
				// and file a.txt, /a.txt gives directory /, and a.txt keeps curLocDir. On Windows
				// C:\x.txt gives directory C:\ because a two-character drive gets a backslash
				// appended, and a relative directory under a three-character root such as C:\ is
				// appended without an extra separator.
				if (lastIndex != -1) {
					localFile = newLocalEntry.substring(lastIndex + 1);
					String localDir = newLocalEntry.substring(0, lastIndex);
					if (localDir.length() < 1) {
						if (isUnix) {
							tempLocalDir = "/";
						} else {
							tempLocalDir = backSlash;
						}
					} else {
						if (isUnix) {
							if (localDir.indexOf("/") == 0) {
								tempLocalDir = localDir;
							} else {
								tempLocalDir = curLocDir + "/" + localDir;
							}
						} else {
							if (localDir.indexOf(":") == 1) {
								tempLocalDir = localDir;
								if (localDir.length() <= 2) {
									tempLocalDir += backSlash;
								}
							} else {
								if (curLocDir.length() == 3) {
									tempLocalDir = curLocDir + localDir;
								} else {
									tempLocalDir = curLocDir
											+ File.separatorChar + localDir;
								}
							}
						}
					}
				} else {
					localFile = newLocalEntry;
					tempLocalDir = curLocDir;
				}

				// The remote side is split the same way: /x.txt gives directory "/", and a bare
				// x.txt keeps curRemDir.
				int lastIndexRemote = newRemoteEntry.lastIndexOf("/");
				if (lastIndexRemote != -1) {
					remoteFile = newRemoteEntry.substring(lastIndexRemote + 1);
					String remoteDir = newRemoteEntry.substring(0,
							lastIndexRemote);
					if (remoteDir.length() < 1) {
						tempRemoteDir = "/";
					} else {
						tempRemoteDir = remoteDir;
					}
				} else {
					remoteFile = newRemoteEntry;
					tempRemoteDir = curRemDir;
				}

				// A lone backslash (a Windows path with no drive) causes no local change; the
				// entry then fails the directory check below and is reported as not found.
				if (!tempLocalDir.equals(backSlash)) {
					parent.changeDir(tempLocalDir, false);
				}

				// PDS directories are compared with the quoted form of the current directory, and
				// each comparison issues its own PWD through getCurrentDir.
				if (serverOS.equalsIgnoreCase("MVS_PDS")) {
					if (!tempRemoteDir.equalsIgnoreCase("'" + getCurrentDir()
							+ "'")) {
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
						remoteVectorFileInfo = fileList();
					}
				} else if (serverOS.equalsIgnoreCase("OS/400")
						|| serverOS.equalsIgnoreCase("VM")) {
					// OS/400 and VM paths drop the leading slash, and a bare "/" means the current
					// directory, so no CWD is sent for it.
					if (tempRemoteDir.length() > 1
							&& tempRemoteDir.startsWith("/")) {
						tempRemoteDir = tempRemoteDir.substring(1);
					}
					if (tempRemoteDir.equals("/")) {
						tempRemoteDir = getCurrentDir();
					}
					if (!tempRemoteDir.equalsIgnoreCase(getCurrentDir())) {
						// changeDir sets dirChangeSuccess back to true only on success, so a
						// failed CWD leaves it false and blocks the download below; the listing is
						// refreshed because the directory changed.
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
						remoteVectorFileInfo = fileList();
					}
				} else {
					if (!tempRemoteDir.equalsIgnoreCase(getCurrentDir())) {
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
						remoteVectorFileInfo = fileList();
					}
				}

				// Requires a file name, a working remote directory change, and that the parent's
				// local directory now equals the intended one, compared case-insensitively, i.e.
				// that parent.changeDir succeeded.
				boolean canDownload = false;
				if (remoteFile.length() > 0 && dirChangeSuccess
						&& tempLocalDir.equalsIgnoreCase(
								parent.getCurrentDir(false))) {
					canDownload = true;
				}

				if (canDownload) {
					// TYPE is set per entry from its third field; any value other than ASCII
					// transfers in binary.
					if (entry[2].equalsIgnoreCase("ASCII")) {
						setType("ASCII");
					} else {
						setType("BINARY");
					}
					boolean found = false;
					String fileNameVector = null;
					// The loop does not stop at the first match, so every listing entry with the
					// same name is handled.
					for (int k = 0; k < remoteVectorFileInfo.size(); k++) {
						fileNameVector = ((FileInfo) remoteVectorFileInfo
								.elementAt(k)).getName();
						if (remoteFile.equals(fileNameVector)) {
							found = true;
							// Directories are mirrored through localDirRename into a local folder
							// named after the local part of the entry; files go straight to
							// getFile.
							if ((!((FileInfo) remoteVectorFileInfo.elementAt(k))
									.isFile()) && (!remoteFile.equals("."))
									&& (!remoteFile.equals(".."))
									&& (isRemoteViewerListEnabled)) {
								if (remoteFile.length() > 0) {
									localDirRename(remoteFile, localFile,
											append);
								} else {
									localDirRename(remoteFile, remoteFile,
											append);
								}

							} else if ((!remoteFile.equals("."))
									&& (!remoteFile.equals(".."))) {
								if (localFile.length() > 0) {
									
									getFile(remoteFile, localFile, append);
								} else {
									
									getFile(remoteFile, remoteFile, append);
								}
							}
						}
					}
					if (!found) {
						printText("RMTE_REMOTE_FILE_DNE_1",
								"ERROR: File " + entry[1] + " not found on remote host"
								+ "\r\n", entry[1]);
					}
				}

				else if (remoteFile.length() < 1) {
					printText("ERR_NO_REMOTE_FILE", "ERROR:  No Remote File Specified");

				} else if (tempLocalDir.equals(backSlash)) {
					printText("LCLE_DIR_NOEXIST_1",
							"ERROR: Directory " + tempLocalDir + " not found\n", tempLocalDir);
				}

			} else {
				// A plain name is looked up in the listing taken at the start of this method and
				// downloaded, or mirrored if it is a directory.
				getFile(
						command.getParameters().elementAt(i).toString(),
						remoteVectorFileInfo,
						append);
			}

			if (aborted) {
				break;
			}
		}
		// Both sides are restored after the loop, including after an abort, so the views end where
		// the selection began.
		parent.changeDirList(curLocDir, false);
		changeDir(curRemDir);

		// Once a continue-all selection is finished, the collected failures are shown once and
		// every selection flag is reset.
		if (isContinueAll && selectedSize == 0) {
			postHODDialog(sb.toString());
			isContinueAll = false;
			isCanceled = false;
			isSizeSet = false;
			sb = null;
			sb = new StringBuffer();
		}

		// reset the selection state once the selection is done or aborted
		if ((!isContinueAll && selectedSize <= 0) || aborted) {
			isSizeSet = false;
			sb = null;
			sb = new StringBuffer();
		}
	}

	/**
	 * This method checks whether the reply supplied by the server is the last
	 * line of the reply or not.
	 */
	private boolean endOfReply(final String line) {
		boolean is_eofReply = false;
		// The final line of an FTP reply is three digits followed by a space: "230-Welcome"
		// continues the reply and "230 OK" ends it. Lines shorter than four characters never end a
		// reply.
		if ((line != null) && (line.length() >= 4)
				&& Character.isDigit(line.charAt(0))
				&& Character.isDigit(line.charAt(1))
				&& Character.isDigit(line.charAt(2))
				&& (line.charAt(3) == ' '))
			is_eofReply = true;
		return is_eofReply;
	}

	/**
	 * Checks whether a name from a remote listing stays within the current
	 * local directory when used as a local file or directory name.
	 */
	private static boolean isLocalEntryName(final String name) {
		if ((name == null) || (name.length() == 0))
			return false;
		// Rejects absolute names starting with either separator and drive-qualified names such as
		// C:x.
		if (name.startsWith("/") || name.startsWith("\\"))
			return false;
		if ((name.length() >= 2) && (name.charAt(1) == ':'))
			return false;
		// Any ".." component under either separator is rejected, e.g. a/../b or ..\x; a bare "."
		// passes and is skipped by the callers themselves.
		final StringTokenizer st = new StringTokenizer(name, "/\\");
		while (st.hasMoreTokens()) {
			if (st.nextToken().equals(".."))
				return false;
		}
		return true;
	}

	/**
	 * This command is used internally as a workhorse to execute all the
	 * commands
	 * 
	 * @param commandName
	 *            Command to be executed
	 * @param arguments
	 *            Arguments to be used to execute the command
	 * @return Returns The Server Reply in Response object
	 */
	private Response executeCommand(final String commandName,
			final String arguments) {
		Response response = null;

		// The line includes the trailing CR LF, so it is echoed and written exactly as sent.
		final String command = createCommand(commandName, arguments);
		if (echo == true)
			printText(command);

		// Requires an open control connection: synchronizing on a null stream throws
		// NullPointerException. The lock keeps concurrent writers from interleaving their bytes.
		synchronized (this.controlOutputStream) {
			this.controlOutputStream.print(command);
			this.controlOutputStream.flush();
		}

		// After ABOR, close the data connection before reading the reply
		if (commandName.equalsIgnoreCase("ABOR")) {
			try {
				// Waits 500 ms, closes the data streams and socket so a transfer loop blocked in
				// read or write fails out, then waits another second before reading the reply. If
				// any close fails, for instance because there is no data socket, the catch waits a
				// second and reads the reply itself.
				Thread.sleep(500);

				if (this.dataInput != null)
					this.dataInput.close();
				if (this.dataOutput != null)
					this.dataOutput.close();
				this.dataSocket.close();

				Thread.sleep(1000);
			} catch (final Exception e) {
				try {
					Thread.sleep(1000);
					response = checkResponse();
					return response;
				} catch (final InterruptedException e1) {
				}
			}
		}

		response = checkResponse();
		return response;
	}

	/**
	 * This Method lists the Files on the current working directory of the
	 * remote machine. Using Active or passive mode, gets a list of files by
	 * issuing the LIST command after setting up the data Connection. Depending
	 * on the success of the command, the contents corresponding to the data
	 * connection are obtained and stored in a vector and the information is
	 * parsed and stored in a vector of FileInfo
	 * 
	 * @return Vector Returns a list of FileInfo objects
	 * @see FileInfo
	 */
	public Vector fileList() {
		// Returns null, not an empty Vector, when not connected or not logged in, so callers must
		// test the result.
		if (this.state == 0) {
			if (this.echo == true)
				printText("RMTE_CANT_NLST_NOT_CONN",
						"ERROR: You are not connected to any FTP server, "
								+ "cannot list files \r\n");
			return null;
		} else if (this.state == 1) {
			if (this.echo == true)
				printText("RMTE_CANT_NLST_NOT_LOGGED",
						"ERROR: You are not logged in to any FTP server, "
								+ "cannot list files \r\n");
			return null;
		} else if (FileInfo.getUseSecurityManager().equals("IE")) {
			return fileList_IE();
		} else {
			return fileList_other();
		}
	}

	/**
	 * Asks PolicyEngine for network permission before the common listing code; a refusal is
	 * ignored.
	 */
	private Vector fileList_IE() {
		try {
			com.ms.security.PolicyEngine
					.assertPermission(com.ms.security.PermissionID.NETIO);
		} catch (final Exception ex) {
		}
		return fileList_tail();

	}

	/**
	 * Requests connect and accept privileges for the "NS" security manager, because both active
	 * and passive listings open sockets.
	 */
	private Vector fileList_other() {
		try {
			// If NN, enable privs
			if (FileInfo.getUseSecurityManager().equals("NS")) {
				final Class dirClass = Class
						.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalConnect";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalAccept";
				m.invoke(dirClass, argparms);
			}
		} catch (final Exception ex) {
		}

		return fileList_tail();
	}

	/**
	 * Resolves the data mode, then runs LIST over an active (PORT and accept) or passive (PASV or
	 * EPSV and connect) data connection and parses the lines with setFileListDescription. In
	 * automatic mode failures fall back by calling fileList again after setting
	 * modeChangedToPassive, so the next setDataMode picks passive. A listing that completes in
	 * either mode is stored in remoteFileList; error paths return before that.
	 */
	private Vector fileList_tail() {

		Vector fileList = null;
		ServerSocket serverSocket = null;
		Socket dataSocket = null;
		// Continue with Listing...
		setDataMode();

		if (this.PASSIVE_MODE.equalsIgnoreCase("active")) {
			try {
				serverSocket = setupServerSocket();
			} catch (final IOException ex) {
				if (this.echo == true) {
					// serverSocket is still null when setupServerSocket() fails
					final String port = (serverSocket == null) ? ""
							: serverSocket.getLocalPort() + "";
					printText(
							"RMTE_NO_SRVR_IO_2",
							"ERROR: Could not get I/O for the server socket: "
									+ port + ", " + ex
									+ "\r\n", port,
							ex.toString());
				}
				return fileList;
			}

			// In automatic mode a NOOP checks the control connection before PORT; if it broke,
			// which sets aborted, the session is closed and an empty listing returned.
			if (this.dataConnectionMode.equalsIgnoreCase("automatic")) {
				executeCommand("NOOP", null);

				// if user aborted then break. don't execute below code.
				if (this.aborted) {
					disconnect(true);
					return new Vector();
				}
			}

			setDataPort(serverSocket);
			// if user aborted then break. don't execute below code.
			if (this.aborted) {
				// setDataPort sets aborted when PORT is rejected; automatic mode then clears it
				// and repeats the listing in passive mode, while an explicit active setting
				// disconnects.
				if (this.dataConnectionMode.equalsIgnoreCase("automatic")) {
					this.aborted = false;
					this.modeChangedToPassive = true;
					return fileList();
				} else {
					printText("RMTI_CONN_CLOSED_RMT",
							"ERROR: Connection closed by remote host");
					disconnect(true);
					return new Vector();
				}
			}
			Response response = executeCommand("LIST", null);

			// A 1xx reply means the server is about to open the data connection to the listening
			// socket.
			if (response.getResponse() == 1) {

				try {
					// The accept waits half the parent timeout, e.g. 30 seconds for a 60000 ms
					// timeout, leaving time for a passive retry.
					serverSocket.setSoTimeout(this.parent.getTimeout() / 2);
					dataSocket = serverSocket.accept();

					if (this.isSSL)
						dataSocket = secureDataSocket(dataSocket);
				} catch (final IOException ex) {
					// In automatic mode, retry the listing in PASSIVE mode
					if (this.dataConnectionMode.equalsIgnoreCase("automatic")) {
						printText("RMTE_NLST", "ERROR: "
								+ "Could not get file list\r\n");
						printText(
								"RMTI_NLSTPASS_WORKING",
								"Trying to list files in "
										+ "PASSIVE mode \nThis might take some time\r\n");

						// abort() sends ABOR, and the extra checkResponse reads the reply still
						// pending for the failed listing; fileListFailed makes a 425 there return
						// quietly. aborted is cleared after abort() so the recursive passive
						// listing can run.
						this.fileListFailed = true;
						abort();
						this.aborted = false;
						response = checkResponse();
						this.modeChangedToPassive = true;
						this.fileListFailed = false;

						return fileList();
					}
					if (this.echo == true)
						printText(
								"RMTE_READ_FAIL_2",
								"ERROR: Unable to get data socket from serversocket: "
										+ serverSocket.getLocalPort() + ", " + ex
										+ "\r\n", serverSocket.getLocalPort() + "",
								ex.toString());
					return fileList;
				}

				try {
					// The streams are kept in the shared fields so an ABOR from executeCommand can
					// close them.
					this.dataInput = dataSocket.getInputStream();
					this.dataOutput = dataSocket.getOutputStream();
					final BufferedReader bufferedInputStream;
					// UTF-8 hosts are decoded as UTF-8; others use the platform default charset.
					if (this.UTF8_HOST == true)
						bufferedInputStream = new BufferedReader(
								new InputStreamReader(this.dataInput, "UTF8"));
					else
						bufferedInputStream = new BufferedReader(
								new InputStreamReader(this.dataInput));
					fileList = setFileListDescription(bufferedInputStream,
							this.serverOS);

					bufferedInputStream.close();
					// The completion reply is read only after the data stream has been drained and
					// closed, keeping replies in order with commands.
					response = checkResponse();
					dataSocket.close();
				} catch (final IOException ex) {
					if (this.echo == true)
						printText("RMTE_GENERIC_1", "ERROR " + ex.toString() + "\r\n",
								ex.toString());
					return fileList;
				}

			} else {
				try {
					serverSocket.close();
				} catch (final IOException e) {
					if (this.echo == true)
						printText("RMTE_GENERIC_1", "ERROR: " + e.toString()
								+ "\r\n", e.toString());
					return fileList;
				}
				// The server refused LIST on the active connection; in automatic mode the listing
				// is retried once in passive mode.
				printText("RMTE_NLST", "ERROR: Could not get file list\r\n");
				if (this.dataConnectionMode.equalsIgnoreCase("automatic")) {
					printText(
							"RMTI_NLSTPASS_WORKING",
							"Trying to list files in "
									+ "PASSIVE mode \nThis might take some time\r\n");
					setPassive("passive");
					this.modeChangedToPassive = true;
					// The listing from this passive retry is returned, and remoteFileList is left
					// as the retry set it.
					fileList = fileList();
				}
				return fileList;
			}
		}
		if (this.PASSIVE_MODE.equalsIgnoreCase("passive")
				|| this.PASSIVE_MODE.equalsIgnoreCase("epassive")) {
			// EPSV refused in automatic mode: with IPv6 on either side PASV cannot be used, so the
			// session ends; otherwise the recursive call resolves to passive or active, because
			// setDataMode picks epassive only for IPv6, or for SSL while useEPSV is still true.
			if (this.PASSIVE_MODE.equalsIgnoreCase("epassive")) {
				epassive();
				if (this.dataConnectionMode.equalsIgnoreCase("automatic")
						&& useEPSV == false) {
					if ((isServerIPv6 == true) || (isClientIPv6 == true)) {
						printText("RMTE_EPSV_ERROR",
							"ERROR: FTP Server does not support the EPSV command.");
						disconnect(true);
						return new Vector();
					}
					fileList = fileList();
					return fileList;
				} else if (this.dataConnectionMode.equalsIgnoreCase("epassive")
						&& useEPSV == false) {
					printText("RMTE_EPSV_ERROR",
							"ERROR: FTP Server does not support the EPSV command.");
					disconnect(true);
					return new Vector();
				}
			} else {
				passive();
			}

			// create passive socket and connect here
			try {
				// In passive mode the client connects before sending LIST; proxyConn routes the
				// connection through any configured proxy.
				dataSocket = this.proxyConn.createSocket(this.passiveHost,
						this.passivePort);
				if (dataSocket == null)
					throw new Exception("null");
			} catch (final Exception e) {
				if (this.echo == true)
					printText("RMTE_NO_DATA_IO_1", "ERROR: "
							+ "Could not get I/O for the data socket: " + e
							+ "\r\n", e.toString());
				return fileList;
			}
			Response response = executeCommand("LIST", null);

			if (response.getResponse() == 1) {
				try {
					// The TLS handshake on a passive socket happens after the 1xx reply, on the
					// already-connected socket.
					if (this.isSSL)
						dataSocket = secureDataSocket(dataSocket);
					this.dataInput = dataSocket.getInputStream();
					this.dataOutput = dataSocket.getOutputStream();
					BufferedReader bufferedInputStream;
					if (this.UTF8_HOST == true)
						bufferedInputStream = new BufferedReader(
								new InputStreamReader(this.dataInput, "UTF8"));
					else
						bufferedInputStream = new BufferedReader(
								new InputStreamReader(this.dataInput));
					fileList = setFileListDescription(bufferedInputStream,
							this.serverOS);

					bufferedInputStream.close();
					response = checkResponse();
					dataSocket.close();
				} catch (final IOException ex) {
					if (this.echo == true)
						printText("RMTE_GENERIC_1", "ERROR " + ex.toString()
								+ "\r\n", ex.toString());
					return fileList;
				}

			} else {
				// LIST failed, close the data socket
				try {
					dataSocket.close();
				} catch (final IOException e) {
					if (this.echo == true)
						printText("RMTE_GENERIC_1", "ERROR: " + e.toString()
								+ "\r\n", e.toString());
					return fileList;
				}
				if (this.echo == true)
					printText("RMTE_NLST",
							"ERROR: Could not get file list\r\n");

				// A 5xx reply after an automatic fallback to passive returns to active for the
				// next attempt; a 4xx reply only clears the fallback flag.
				if (response.getResponse() == 5) {
					if (this.modeChangedToPassive) {
						this.modeChangedToPassive = false;
						setPassive("active");
					}
				} else if (response.getResponse() == 4) {
					this.modeChangedToPassive = false;
					printText("RMTI_CONN_CLOSED_RMT",
							"ERROR: Connection closed by remote host");
				}
				return fileList;
			}
		}
		this.remoteFileList = fileList;
		return fileList;
	}

	/**
	 * This Method issues a PWD Command on the FTP Server which returns the
	 * current working directory.
	 * 
	 * @return String Returns the current remote directory, or null if it
	 *         could not be determined
	 */
	protected String getCurrentDir() {
		String command = null;
		Response reply = null;
		String tempString = null;
		String currentDir = null;
		String curDir = null;

		if (this.state == 2) {
			// A PWD reply looks like 257 "/home/u" is current; splitting on double quotes makes
			// the second token the path. A reply with fewer than two tokens yields an empty path,
			// which is stored and returned.
			reply = executeCommand("PWD", null);
			curDir = new String(reply.getStringResponse());

			// The directory is the second token between double quotes
			final StringTokenizer stoken = new StringTokenizer(curDir, "\"");
			int count = 0;
			if (stoken.countTokens() < 2) {
				currentDir = new String();
				this.remoteCurrentDir = currentDir;
				return currentDir;
			}
			while (stoken.hasMoreTokens() && (currentDir == null)) {
				tempString = stoken.nextToken();
				count++;
				if (count == 2)
					currentDir = tempString;

			}
		}

		// Apply this fix only on MVS_PDS server
		try {
			// When not logged in currentDir is still null: on MVS_PDS the startsWith call throws
			// and null is returned with remoteCurrentDir untouched, while on other systems
			// remoteCurrentDir is set to null.
			if (this.serverOS.equals("MVS_PDS")
					&& currentDir.startsWith("'")) {
				// Strips the surrounding single quotes of a PDS name: 'A.B' becomes A.B, and ''
				// becomes empty.
				if (currentDir.length() == 2)
					currentDir = "";
				else
					currentDir = currentDir.substring(1,
							currentDir.length() - 1);
			}
		} catch (final NullPointerException e) {
			return null;
		}
		this.remoteCurrentDir = currentDir;
		return currentDir;

	}

	private void localDirRename(String fileNameOrig, String fileNameRenam, boolean append) {

		// Save directory info
		// Create a local dir called fileNameRenam
		// change to it
		// change Remote to fileNameOrig
		// get fileList
		// for-loop through
		//  getFile on each one if not dir
		//  downloadDirectoryRecursively on dirs
		// end for-loop
		// Change local back to where it was
		// Change Remote back to where it was
			String oldRemoteDir = getCurrentDir();
			// Null means the session is not logged in; the method stops before creating any local
			// folder.
			if (oldRemoteDir == null)
				return;
			
			final String oldLocalDir = this.parent.getLocalDir();
			
			this.parent.makeDir(fileNameRenam, false);
			this.parent.changeDir(fileNameRenam, false);
			
			// The remote target is built as the current directory plus "/" plus the original name,
			// an absolute path on servers with slash paths; the local side has already entered the
			// new folder.
			changeDir(getCurrentDir() + "/" + fileNameOrig);
			
			Vector localVectorOfFileInfos = fileList();
			
			if (localVectorOfFileInfos != null) {
				for (int j = 0; j < localVectorOfFileInfos.size(); j++) {
					final String fileName = ((FileInfo) localVectorOfFileInfos
					.elementAt(j)).getName();
					// Names that could escape the new local folder (absolute, drive-qualified or
					// containing "..") are skipped before any local file is created for them.
					if (!isLocalEntryName(fileName))
						continue;
					if (((FileInfo) localVectorOfFileInfos.elementAt(j)).isFile()
					|| fileName.equals(".") || fileName.equals("..")
					|| fileName.equals("./") || fileName.equals("../")) {
						if ((fileName.equals(".")) || (fileName.equals(".."))
								|| (fileName.equals("./")) || (fileName.equals("../")))
							continue;
						if (this.aborted)
							break;
						
						getFile(fileName, fileName, append);
					} else
						downloadDirectoryRecursively(fileName, append);
				}
			}
			
			// Both sides go back to their saved directories and the remote listing is refreshed so
			// remoteFileList describes the original directory again.
			this.parent.changeDir(oldLocalDir, false);
			changeDir(oldRemoteDir);
						
			fileList();
	}

	private void getFile(final String fileName, final Vector localVectorOfFileInfos1, boolean append) {
		// Does nothing once the selection count is used up; getFile_tail decrements it for each
		// file, so a selection of three names stops after three transfers even if more entries
		// match.
		if (this.selectedSize <= 0)
			return;
		if (this.aborted)
			return;

		for (int j = 0; j < localVectorOfFileInfos1.size(); j++) {
			final String fileName1 = ((FileInfo) localVectorOfFileInfos1
					.elementAt(j)).getName();
			// Listing names that would resolve outside the current local directory are never
			// downloaded.
			if (!isLocalEntryName(fileName1))
				continue;

			if (fileName.equals(fileName1)) {
				if (((FileInfo) localVectorOfFileInfos1.elementAt(j)).isFile()
						|| fileName.equals(".") || fileName.equals("..")) {
					if ((fileName.equals(".")) || (fileName.equals("..")))
						continue;
					if (this.aborted)
						return;
					getFile(fileName, fileName, append);
				} else {
					// bChangeDir is set for the whole subtree so the parent's directory operations
					// run in their quiet mode, e.g. makeDir failures are not reported.
					this.parent.bChangeDir = true;
					downloadDirectoryRecursively(fileName, append);
					this.parent.bChangeDir = false;
				}
			}
		}
	}
	
	/**
	 * Mirrors one remote directory into a same-named local folder: creates and enters the local
	 * folder, enters the remote directory, downloads files and recurses into subdirectories, then
	 * goes up with CDUP and returns to the saved local path. Stops at once if the selection was
	 * aborted or cancelled.
	 */
	void downloadDirectoryRecursively(final String dirName, boolean append) {
		// if user aborted then dont create directory on local.
	    // if user canceled then dont create directory on local
	    // if change dir fails then think that user does not have permission on
	    // that directory on server
	    String oldLocalDir;

	    if (this.aborted)
	    return;

	    if (this.isCanceled)
	    return;

	    this.isChangeDirectorySuccess = true;

	    oldLocalDir = this.parent.getLocalDir();

	    this.parent.makeDir(dirName, false);

	    this.parent.changeDir(dirName, false);

	    this.parent.getCurrentDir(false);

	    // MVS servers change directory with a full path built from remoteCurrentDir; if that CWD
	    // fails, the local side steps back and removeDir is called with that same path.
	    if ((this.serverOS == "MVS_PDS") || (this.serverOS == "MVS_HFS")) {
	    	String MVSdirName = this.remoteCurrentDir + "/" + dirName;
	        changeDir(MVSdirName);
	        if (!this.isChangeDirectorySuccess) {
	          this.isChangeDirectorySuccess = true;
	          this.parent.changeDir(oldLocalDir, false);
	          this.parent.removeDir(MVSdirName, false);
	          return;
	        }
	    } else {
	        // If the remote CWD fails, treated as missing permission, the local side returns and
	        // removeDir is called for the folder just created.
	        changeDir(dirName);
	        if (!this.isChangeDirectorySuccess) {
	          this.isChangeDirectorySuccess = true;
	          this.parent.changeDir(oldLocalDir, false);
	          this.parent.removeDir(dirName, false);
	          return;
	        }
	    }
			
			// Get F/L
			Vector localVectorOfFileInfos = fileList();
			String fileName;
			if (localVectorOfFileInfos != null) {
				// The directory's own slot in the selection is replaced by its entries: with 1
				// item left and 5 entries listed the count becomes 5.
				this.selectedSize += localVectorOfFileInfos.size() - 1;

				for (int j = 0; j < localVectorOfFileInfos.size(); j++) {
					fileName = ((FileInfo) localVectorOfFileInfos
							.elementAt(j)).getName();
					if (!isLocalEntryName(fileName))
						continue;

					if (((FileInfo) localVectorOfFileInfos.elementAt(j)).isFile()
							|| fileName.equals(".") || fileName.equals("..")
							|| fileName.equals("./") || fileName.equals("../")) {
						if ((fileName.equals(".")) || (fileName.equals(".."))
								|| (fileName.equals("./")) || (fileName.equals("../")))
							continue;
						if (this.aborted)
							return;
						getFile(fileName, fileName, append);
					} else {
						downloadDirectoryRecursively(fileName, append);
					} 
				}
			}
			// CDUP refreshes remoteDir through pwd(); the local side returns to the saved absolute
			// path rather than "..".
			cdup();
			
			this.parent.changeDir(oldLocalDir, false);
	}

	
	/**
	 * Dispatches on the security manager type; both variants end in getFile_tail.
	 */
	private void getFile(final String remoteFileName, final String localFileName, boolean append) {
		if (FileInfo.getUseSecurityManager().equals("IE")) {
			getFile_IE(remoteFileName, localFileName, append);
		} else {
			getFile_other(remoteFileName, localFileName, append);
		}
	}

	private void getFile_IE(final String remoteFileName, final String localFileName, boolean append) {
		try {
			com.ms.security.PolicyEngine
					.assertPermission(com.ms.security.PermissionID.NETIO);
			com.ms.security.PolicyEngine
					.assertPermission(com.ms.security.PermissionID.PROPERTY);
		} catch (final Exception ex) {
		}
		getFile_tail(remoteFileName, localFileName, append);
	}

	/**
	 * Requests connect, accept, file read, file write and property read privileges for the "NS"
	 * security manager, covering both data connection modes and the local file.
	 */
	private void getFile_other(String remoteFileName, String localFileName, boolean append) {
		try {
			// If NN, enable privs
			if (FileInfo.getUseSecurityManager().equals("NS")) {
				final Class dirClass = Class
						.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalConnect";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalAccept";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalFileRead";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalFileWrite";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalPropertyRead";
				m.invoke(dirClass, argparms);
			}
		} catch (final Exception ex) {
		}

		getFile_tail(remoteFileName, localFileName, append);
	}

	// Downloads a remote file over an active or passive data connection;
	// a RandomAccessFile is used for restart and append.
	protected void getFile_tail(String fileName, String localFileName, boolean append)
	{
		boolean fauxAsciiMode = false;

		// The item is counted as consumed before any check, so failures also move selectedSize
		// toward 0.
		selectedSize--;
		// Faux ASCII: the server sends image data under TYPE I, the active-mode loop maps every
		// received byte through ebdicArrayDownload, and TYPE A is restored after a successful
		// active download.
		if (ebcdicTransEnabled && type.equalsIgnoreCase("ASCII"))
		{
			executeCommand("TYPE", "I");
			fauxAsciiMode = true;
		}

		ServerSocket serverSocket = null;
		dataSocket = null;
		// Progress and restart counters start at zero; restart_tail resumes from getBytesRead with
		// REST.
		parent.setBytesRead(0);
		parent.setRestartCounter(0);
		boolean wasException = false;
		int blocks = 0;

		// The remote directory is captured now because a restart reconnects and must CWD back into
		// it.
		String remoteCurDir = remoteCurrentDir;

		long fileLength = 0;
		dataSocket = null;
		int i;
		Response response;

		if (state == 0)
		{
			printText("RMTE_PLEASE_CONNECT", "ERROR: Please connect to FTP server \r\n");
			aborted = true;
			return;
		}
		else if (state == 1)
		{
			printText("RMTE_PLEASE_LOGIN", "ERROR: Please log in to FTP server \r\n");
			aborted = true;
			return;
		}
		else if (state == 2)
		{
			// Resolves active or passive for this transfer from the configured mode and the
			// fallback flags.
			setDataMode();

			// Active mode
			if (PASSIVE_MODE.equalsIgnoreCase("active"))
			{
				try
				{
					serverSocket = setupServerSocket();
				}
				catch (IOException e)
				{
					printText("RMTE_NO_LISTEN_2", "ERROR:Could not create port for listening:  " + serverSocket.getLocalPort() + ", " + e + "\r\n",
							Integer.toString(serverSocket.getLocalPort()), e.toString());
					return;
				}

				// PORT must be accepted before RETR so the server knows where to connect.
				setDataPort(serverSocket);
				response = executeCommand("RETR", fileName);
				if (response.getResponse() == 1)
				{
					String sFLen = new String();
					try
					{
						// The size comes from the cached listing; a missing entry or a non-numeric
						// size leaves sFLen empty, parseLong throws, and fileLength becomes -1,
						// meaning unknown.
						for (i = 0; i < remoteFileList.size(); i++)
						{
							if (((FileInfo) remoteFileList.elementAt(i)).getName().equals(fileName))
							{
								sFLen = ((FileInfo) remoteFileList.elementAt(i)).getSize();
								break;
							}
						}
						// Long, since the file can be bigger than 2GB
						fileLength = Long.parseLong(sFLen);
					}
					catch (Exception e)
					{
						fileLength = -1;
					}

					BufferedInputStream bInputstream;
					try
					{
						// Waits up to the full parent timeout for the server to connect.
						serverSocket.setSoTimeout(parent.getTimeout());

						// An abort that arrived during RETR returns before blocking in accept.
						if (aborted)
							return;
						dataSocket = serverSocket.accept();
						if (isSSL)
						{
							dataSocket = secureDataSocket(dataSocket);
						}
						dataInput = dataSocket.getInputStream();
						bInputstream = new BufferedInputStream(dataInput);
					}
					catch (IOException e)
					{
						printText("RMTE_ACCEPT_FAIL_2", "ERROR: Couldn't create data socket. Accept failed: " + serverSocket.getLocalPort() + ", " + e
								+ "\r\n", Integer.toString(serverSocket.getLocalPort()), e.toString());
						return;
					}

					try
					{
						byte[] datachunk = new byte[parent.getBufferSize()];
						byte[] datachunk_new = new byte[parent.getBufferSize()];
						int datalength = 0, datalength_new = 0;

						String curDir = parent.getCurrentDir(false);
						String newFile = new String(parent.addFileSeparatorChar(curDir) + localFileName);
						DataOutput douts = null;

						try
						{
							// Appending to an existing file opens it with RandomAccessFile
							// positioned at its end; otherwise a new FileOutputStream truncates
							// the file, or for streamed output the parent's stream is used. An
							// open failure sets aborted, which skips the loop below.
							if (append)
							{
								File f = new File(newFile);
								if (f.exists())
								{
									RandomAccessFile raf = new RandomAccessFile(f, "rw");
									raf.seek(raf.length());
									douts = raf;
								}
								else
									douts = new DataOutputStream(new FileOutputStream(f));
							}
							else
							{
								// If streamed output, write to the stream.
								if (!parent.isStreamedOutput())
									douts = new DataOutputStream(new FileOutputStream(newFile));
								else
									douts = new DataOutputStream(parent.getOutStream());
							}
						}
						catch (Exception e)
						{
							printText("RMTE_WRIT_FILE", "-202 Error writing file.");
							aborted = true;
						}

						if (!aborted)
							printFileProgress(newFile, fileName, 0, fileLength, true);

						try
						{
							// While set, abort() leaves sending ABOR to this loop.
							isTransferring = true;
							while (!aborted && (datalength != -1))
							{
								datalength = bInputstream.read(datachunk);
								if (datalength == -1)
								{
									break;
								}
								// Each byte is replaced through ebdicArrayDownload by its unsigned
								// value.
								if (fauxAsciiMode)
								{
									for (i = 0; i < datalength; i++)
										if (datachunk[i] <= -1)
											datachunk[i] = (byte) ebdicArrayDownload[256 - Math.abs(datachunk[i])];
										else
											datachunk[i] = (byte) ebdicArrayDownload[datachunk[i]];
								}

								if (DebugFlag.DEBUG)
								{
									if (traceLevel >= 1)
									{
										traceMessage("Remote: DATA RECEIVE (non SSL): \n");
										traceMessage("Remote: Datachunk length = " + datalength + " \n");
									}
								}

								// Translate line endings in ASCII mode
								if (type.equalsIgnoreCase("ASCII"))
								{
									if (DebugFlag.DEBUG)
									{
										if (traceLevel >= 1)
										{
											traceMessage("Remote: Downloading in ASCII MODE!");
										}
									}
									// Mac: each CR LF becomes CR, a chunk starting with LF drops
									// it, and a CR at the end of a chunk is kept. E.g. a, CR, LF,
									// b (4 bytes) becomes a, CR, b (3 bytes).
									if (Environment.isMac())
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Remote: Client is MAC!");
											}
										}
										int j;
										for (i = 0, j = 0; i < datalength; ++i, ++j)
										{
											if (i == 0 && datachunk[i] == '\n')
											{
												datalength_new = --j;
												continue;
											}
											else if (i == datalength - 1 && datachunk[i] == '\r')
											{
												datachunk_new[j] = '\r';
												datalength_new = j;
												continue;
											}
											else if (datachunk[i] == '\r' && datachunk[i + 1] == '\n')
											{
												datachunk_new[j] = '\r';
												++i;
												datalength_new = j;
												continue;
											}
											datachunk_new[j] = datachunk[i];
											datalength_new = j;
										}
										++datalength_new; // j value
									}
									else if (Environment.isLinux() || Environment.isUnix())
									{
										// Unix and Linux: CR LF becomes LF and a CR ending the
										// chunk is dropped, so a, CR, LF, b becomes a, LF, b; a
										// leading LF is copied unchanged.
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Remote: Client is Unix or Linux");
											}
										}
										int j;
										for (i = 0, j = 0; i < datalength; ++i, ++j)
										{
											if (i == 0 && datachunk[i] == '\n')
											{
												datachunk_new[j] = '\n';
												datalength_new = j;
											}
											else if (i == datalength - 1 && datachunk[i] == '\r')
												continue;
											else if (datachunk[i] == '\r' && datachunk[i + 1] == '\n')
											{
												datachunk_new[j] = '\n';
												++i;
												datalength_new = j;
											}
											else
											{
												datachunk_new[j] = datachunk[i];
												datalength_new = j;
											}
										}
										++datalength_new; // j value
									}
									else
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Remote: Client is Windows");
											}
										}
										// Windows keeps CR LF, so the received bytes are written
										// unchanged.
										datachunk_new = datachunk;
										datalength_new = datalength;
									}
								}
								else
								{
									// Non-ascii, so copy
									datachunk_new = datachunk;
									datalength_new = datalength;
								} // end if (type ==...

								if (DebugFlag.DEBUG)
								{
									if (traceLevel >= 1)
									{
										traceMessage("Remote: DATA SAVED (non SSL): \n");
										traceMessage("Remote: Datachunk_new length = " + datalength_new + " \n");
									}
								}

								try
								{
									// A write failure reports, closes the data socket and the
									// file, and leaves the loop; the closes and the reply read
									// below then run as well.
									douts.write(datachunk_new, 0, datalength_new);
								}
								catch (IOException ioe)
								{
									printText("RMTE_WRIT_FILE", "-202 Error writing file.");
									dataSocket.close();
									closeDataOutput(douts);
									echo = true;
									break;
								}

								// Counts bytes received from the server, not bytes written, so the
								// REST offset used by restart_tail is the position in the server's
								// data.
								parent.setBytesRead(parent.getBytesRead() + datalength);

								if (!aborted)
								{
									// One progress event per 4096-byte block crossed: going from 0
									// to 10000 bytes in one chunk fires two events, leaving blocks
									// at 8192.
									while ((int) (parent.getBytesRead() - blocks) / 4096 > 0)
									{
										blocks += 4096;
										printFileProgress(newFile, fileName, parent.getBytesRead(), fileLength, true);
									}
								}
								// Transfer was cancelled
								else
								{
									// A cancel during the transfer ends the whole selection, not
									// only this file.
									echo = true;
									isTransferring = false;
									selectedSize = 0;
									isSizeSet = false;
									isTransferList = false;
									break;
								}
							}
						}
						catch (Throwable e)
						{
							// Any read or network failure lands here and marks the transfer for
							// restart or failure handling.
							isTransferring = false;
							if (serverOS.equalsIgnoreCase("MVS_PDS") && (!aborted))
							{
								printText("RMTI_CONN_LOST", "\nConnection lost.");
							}
							bInputstream.close();
							dataSocket.close();
							wasException = true;
						}

						// A broken download is restarted when the parent allows restarts and the
						// server is not MVS_PDS; restart_tail reconnects and resumes with REST
						// from the bytes already read into the same output.
						if (wasException && !serverOS.equalsIgnoreCase("MVS_PDS") && parent.getRestartable())
						{
							if (douts != null)
								restart(douts, remoteCurDir, fileName);
						}
						else if (wasException)
						{
							printText("RMTI_CONN_LOST", "\nConnection lost.");
							closeDataOutput(douts);
							isTransferring = false;
							echo = true;
							// Notify listeners that the download has failed
							printFileProgress(newFile, fileName, -1, parent.getBytesRead(), true);
							return;
						}

						isTransferring = false;

						// ABOR is sent only after the loop has stopped; a done value of -1 tells
						// listeners the download did not complete.
						if (aborted)
						{
							response = executeCommand("ABOR", null);
							// Notify listeners that the download has been
							// aborted
							printFileProgress(newFile, fileName, -1, parent.getBytesRead(), true);
						}

						// The final reply for RETR is read after the data socket is closed,
						// keeping the control channel in step.
						echo = true;
						closeDataOutput(douts);
						dataSocket.close();
						response = checkResponse();

						// Return to the original directory after a restarted
						// download
						if (!serverOS.equalsIgnoreCase("MVS_PDS") && parent.getRestartCounter() > 0)
						{
							changeDir(remoteCurDir + "/");
						}
					}
					catch (IOException e)
					{
						printText("RMTE_GENERIC_1", "ERR " + e.toString() + "\n", e.toString());
						return;
					}

					// Notify listeners of 100% completion
					printFileProgress("", fileName, parent.getBytesRead(), parent.getBytesRead(), true);

					// set the ascii mode back if needed
					if (fauxAsciiMode)
					{
						executeCommand("TYPE", "A");
						fauxAsciiMode = false;
					}
					return;
				}

				// Reached when RETR did not return 1xx. With loadRemoteHomeFlag set, a
				// permission-denied reply outside list mode is collected in sb and, unless
				// continue-all was chosen, the user is asked whether to go on; other failures
				// print a generic error. Without the flag, automatic mode switches to passive for
				// later transfers and sets the flag, and this file is not retried.
				if (loadRemoteHomeFlag)
				{
					if (response.getStringResponse().indexOf("Permission denied") > -1 && !isTransferList)
					{
						sb.append(response.getStringResponse());
						if (aborted)
						{
							return;
						}
						if (!isContinueAll)
						{
							// If an earlier prompt was cancelled, the rest of the selection is
							// dropped without asking again.
							if ((selectedSize > 0) && isCanceled)
							{
								selectedSize = 0;
								isSizeSet = false;
								isCanceled = false;
							}
							else
							{
								processException(fileName);
								if (selectedSize > 0 && isCanceled)
								{
									isSizeSet = false;
								}
								else if (selectedSize == 0 || isCanceled)
								{
									isSizeSet = false;
									isCanceled = false;
								}
							}
							if (aborted)
							{
								return;
							}
						}
					}
					else
					{
						printText("RMTE_CANT_DOWNLOAD", "ERROR: while trying to download file.\n");
					}
					try
					{
						serverSocket.close();
					}
					catch (IOException e)
					{
						printText("RMTE_CLOSE_SOCKET", "ERROR: error while closing server socket.\n");
						aborted = true;
						return;
					}
				}
				else
				{
					try
					{
						serverSocket.close();
					}
					catch (IOException e)
					{
						if (echo)
							printText("RMTE_GENERIC_1", "ERROR: " + e.toString() + "\r\n", e.toString());
						return;
					}

					if (dataConnectionMode.equalsIgnoreCase("automatic"))
					{
						setPassive("passive");
						modeChangedToPassive = true;
						loadRemoteHomeFlag = true;
					}
				}
			}
			else if (PASSIVE_MODE.equalsIgnoreCase("passive") || PASSIVE_MODE.equalsIgnoreCase("epassive"))
			// Passive Mode
			{
				if (PASSIVE_MODE.equalsIgnoreCase("epassive"))
				{
					epassive();
					// EPSV refused in automatic mode: without IPv6 the whole download is retried
					// through recursion, which now resolves to a non-EPSV mode; with IPv6 the
					// session ends.
					if (dataConnectionMode.equalsIgnoreCase("automatic") && !useEPSV)
					{
						if (!isServerIPv6 && !isClientIPv6)
							getFile_tail(fileName, localFileName, append);
						else
						{
							printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
							disconnect(true);
						}
						return;
					}
					else if (dataConnectionMode.equalsIgnoreCase("epassive") && !useEPSV)
					{
						printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
						disconnect(true);
						return;
					}
				}
				else
					passive();
				try
				{
					// In passive mode the client connects before RETR.
					dataSocket = proxyConn.createSocket(passiveHost, passivePort);
					if (dataSocket == null)
					{
						throw new IOException("null");
					}
				}
				catch (IOException e)
				{
					printText("RMTE_CREATE_DATACONN_1", "ERROR:Could not create socket for data connection: " + e.getMessage() + "\n", e.getMessage());
					return;
				}

				response = executeCommand("RETR", fileName);
				if (response.getResponse() == 1)
				{

					// Determine the size of the file for the listener
					String sFLen = new String();
					try
					{
						for (i = 0; i < remoteFileList.size(); i++)
						{
							if (((FileInfo) remoteFileList.elementAt(i)).getName().equals(fileName))
							{
								sFLen = ((FileInfo) remoteFileList.elementAt(i)).getSize();
								break;
							}
						}
						// Long, since the file can be bigger than 2GB
						fileLength = Long.parseLong(sFLen);
					}
					catch (Exception e)
					{
						fileLength = -1;
					}

					try
					{
						// Reads on the passive data socket time out after the parent timeout,
						// which ends the loop with an IOException.
						dataSocket.setSoTimeout(parent.getTimeout());

						if (isSSL)
						{
							dataSocket = secureDataSocket(dataSocket);
						}

						dataInput = dataSocket.getInputStream();

						byte[] datachunk = new byte[parent.getBufferSize()];
						byte[] datachunk_new = new byte[parent.getBufferSize()];
						int datalength = 0, datalength_new = 0;

						String curDir = parent.getCurrentDir(false);
						String newFile = new String(parent.addFileSeparatorChar(curDir) + localFileName);
						RandomAccessFile localfile = null;

						// See if the file already exists so we can read and
						// write
						// existing data.
						try
						{
							// Without append an existing file is deleted first, because
							// RandomAccessFile in "rw" mode does not truncate and a longer old
							// file would keep its trailing bytes.
							File f = new File(newFile);
							boolean exists = f.exists();
							if (exists)
							{
								if (!append)
								{
									f.delete();
								}
							}
							localfile = new RandomAccessFile(f, "rw");

							// If we're appending and the file is there, move
							// our position in the output file.
							if (exists && append)
							{
								localfile.seek(localfile.length());
							}
						}
						catch (Exception e1)
						{
							// When the local file cannot be opened the data connection is closed
							// and the pending reply read, so the next command's reply is not mixed
							// up.
							echo = true;
							printText("RMTE_WRIT_FILE", "-202 Error writing file.");
							dataInput.close();
							dataSocket.close();
							response = checkResponse();
							return;
						}

						// Receive, write the data chunk, and notify the parent
						printFileProgress(newFile, fileName, 0, fileLength, true);
						try
						{
							isTransferring = true;
							// Loops until the server closes the data connection (read returns -1)
							// or an abort is seen.
							while ((datalength = dataInput.read(datachunk)) != -1)
							{
								if (DebugFlag.DEBUG)
								{
									if (traceLevel >= 1)
									{
										traceMessage("Remote: DATA RECEIVED (SSL)");
										traceMessage("Remote: Datachunk length = " + datalength);
									}
								}

								// Translate line endings in ASCII mode
								if (type.equalsIgnoreCase("ASCII"))
								{
									if (DebugFlag.DEBUG)
									{
										if (traceLevel >= 1)
										{
											traceMessage("Remote: Downloading in ASCII MODE!");
										}
									}
									if (Environment.isMac())
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Test: Client is MAC!");
											}
										}
										int j;
										for (i = 0, j = 0; i < datalength; ++i, ++j)
										{
											if (i == 0 && datachunk[i] == '\n')
											{
												datalength_new = --j;
												continue;
											}
											else if (i == datalength - 1 && datachunk[i] == '\r')
											{
												datachunk_new[j] = '\r';
												datalength_new = j;
												continue;
											}
											else if (datachunk[i] == '\r' && datachunk[i + 1] == '\n')
											{
												datachunk_new[j] = '\r';
												++i;
												datalength_new = j;
												continue;
											}
											datachunk_new[j] = datachunk[i];
											datalength_new = j;
										}
										++datalength_new; // j value
									}
									else if (Environment.isLinux() || Environment.isUnix())
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Remote: Client is Unix or Linux!");
											}
										}
										int j;
										for (i = 0, j = 0; i < datalength; ++i, ++j)
										{
											if (i == 0 && datachunk[i] == '\n')
											{
												datachunk_new[j] = '\n';
												datalength_new = j;
											}
											else if (i == datalength - 1 && datachunk[i] == '\r')
												continue;
											else if (datachunk[i] == '\r' && datachunk[i + 1] == '\n')
											{
												datachunk_new[j] = '\n';
												++i;
												datalength_new = j;
											}
											else
											{
												datachunk_new[j] = datachunk[i];
												datalength_new = j;
											}
										}
										++datalength_new; // j value
									}
									else
									{
										if (DebugFlag.DEBUG)
										{
											if (traceLevel >= 1)
											{
												traceMessage("Remote: Client is Windows");
											}
										}
										datachunk_new = datachunk;
										datalength_new = datalength;
									}
								}
								else
								{
									// Non-ascii, so copy
									datachunk_new = datachunk;
									datalength_new = datalength;
								} // end if (type ==...

								if (DebugFlag.DEBUG)
								{
									if (traceLevel >= 1)
									{
										traceMessage("Remote: DATA SAVED");
										traceMessage("Remote: Datachunk_new length = " + datalength_new);
									}
								}

								// Write the data.
								try
								{
									// Abort is checked before each write, so the chunk received
									// after a cancel is discarded.
									if (!aborted)
									{
										localfile.write(datachunk_new, 0, datalength_new);
									}
									else
									{
										break;
									}
								}
								catch (IOException exc)
								{
									printText("RMTE_WRIT_FILE", "-202 Error writing file.");
									dataInput.close();
									localfile.close();
									echo = true;
									// Get response from socket so the response
									// buffers don't get out of synch.
									response = checkResponse();
									return;
								}

								// Update the number of bytes read.
								parent.setBytesRead(parent.getBytesRead() + datalength);

								// Progress is reported once per 4096-byte block crossed, as in the
								// active path.
								if (!aborted)
								{
									// A chunk may cover several 4096-byte blocks;
									// notify once for each block covered.
									while ((int) (parent.getBytesRead() - blocks) / 4096 > 0)
									{
										blocks += 4096;
										printFileProgress(newFile, fileName, parent.getBytesRead(), fileLength, true);
									}
								}
								// Transfer was cancelled
								else
								{
									echo = true;
									isTransferring = false;
									selectedSize = 0;
									isSizeSet = false;
									isTransferList = false;
									break;
								}
							}

						}
						catch (IOException e)
						{
							// On MVS_PDS a broken connection also aborts the selection, because
							// restarts are not attempted there.
							isTransferring = false;
							wasException = true;
							if (serverOS.equalsIgnoreCase("MVS_PDS"))
							{
								printText("RMTI_CONN_LOST", "\nConnection lost.");
								aborted = true;
							}
						}

						// The RandomAccessFile variant of restart continues writing at the file's
						// current position.
						if (wasException && !serverOS.equalsIgnoreCase("MVS_PDS") && parent.getRestartable())
							restart(localfile, remoteCurDir, fileName);
						else if (wasException)
						{
							isTransferring = false;
							echo = true;
							printText("RMTI_CONN_LOST", "\nConnection lost.");
							localfile.close();
							// Notify listeners that the download has failed
							printFileProgress(newFile, fileName, -1, parent.getBytesRead(), true);
							return;
						}

						isTransferring = false;

						if (aborted)
						{
							response = executeCommand("ABOR", null);
							// Notify listeners that the download has been
							// aborted
							printFileProgress(newFile, fileName, -1, parent.getBytesRead(), true);
						}

						echo = true;

						localfile.close();
						dataInput.close();
						dataSocket.close();
						response = checkResponse();

						// Return to the original directory after a restarted
						// download
						if (!serverOS.equalsIgnoreCase("MVS_PDS") && parent.getRestartCounter() > 0)
						{
							changeDir(remoteCurDir + "/");
						}
						echo = true;
					}
					catch (Exception e)
					{
						// Any other failure in the passive branch reports a failed download (-1)
						// and the error text.
						try
						{
							dataSocket.close();
						}
						catch (Exception e1)
						{
						}
						echo = true;
						printFileProgress("", fileName, -1, parent.getBytesRead(), true);
						printText("RMTE_GENERIC_1", "ERROR " + e.toString() + "\n", e.toString());
						return;
					}

					// Notify listeners of 100% completion
					printFileProgress("", fileName, parent.getBytesRead(), parent.getBytesRead(), true);
					return;
				}

				System.out.println(response.getStringResponse());
				if (response.getStringResponse().indexOf("Permission denied") > -1 && !isTransferList)
				{
					sb.append(response.getStringResponse());
					if (aborted)
					{
						return;
					}
					if (!isContinueAll)
					{
						if ((selectedSize > 0) && isCanceled)
						{
							selectedSize = 0;
							isSizeSet = false;
							isCanceled = false;
						}
						else
						{
							processException(fileName);
							if (selectedSize > 0 && isCanceled)
							{
								isSizeSet = false;
							}
							else if (selectedSize == 0 || isCanceled)
							{
								isSizeSet = false;
								isCanceled = false;
							}
						}
						if (aborted)
						{
							return;
						}
					}
				}
				else
				{
					printText("RMTE_CANT_DOWNLOAD", "ERROR: while trying to download file.\n");
				}

				try
				{
					dataSocket.close();
				}
				catch (IOException e)
				{
					printText("RMTE_CLOSE_SOCKET", "ERROR: error while closing server socket.\n");
					return;
				}

				// A 5xx after an automatic fallback to passive reverts to active for the next
				// transfer.
				if (response.getResponse() == 5 && modeChangedToPassive)
				{
					modeChangedToPassive = false;
					setPassive("active");
				}
			}
		}
	}

	public String getHostName()
	{
		return hostName;
	}

	public String getPortString()
	{
		return portString;
	}
	


	public Vector getRawList()
	{
		return remoteRawList;
	}
	/**
	 * Returns an empty String when no directory is known; otherwise the current reference, read
	 * while holding that String's monitor.
	 */
	public String getRemoteCurrentDir() {
		if( remoteCurrentDir == null ) {
			return new String();
		}
		String dir = "";
		synchronized(remoteCurrentDir)
		{
			dir = remoteCurrentDir;
		}//end of sync
		return dir;
	}
	
	
	/**
	 * Callers get the shared Vector itself, not a copy: later listings replace the field, but
	 * disconnect and checkResponse empty this same Vector in place.
	 */
	public Vector getRemoteFileList()
	{
		Vector	list = new Vector();
		
		if( remoteFileList == null )
			return new Vector();
			
		synchronized(remoteFileList)
		{
			list = remoteFileList;
		}//end of sync
		return list;
	}

	/**
	 * Sends STAT; the reply reaches the parent only through echo.
	 */
	private void getStatus() {
		
		String command = null;

		if (state == 2) {
			executeCommand("STAT",null);
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
			aborted = true;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN",	"Not logged in to any FTP server \r\n");
			aborted = true;
		}

	}

	/**
	 * CDUP followed by PWD so remoteDir, and on MVS also remoteCurrentDir, match the new position;
	 * returns the CDUP reply class.
	 */
	protected int cdup() {
		
		Response	resp = executeCommand("CDUP", null);
		pwd();
		return resp.getResponse();

	}

	private void pwd()
	{
		// Takes the text between the first and last double quote: 257 "/a/b" created gives /a/b.
		// Without quotes remoteDir gets a fixed message text instead.
		String resp = executeCommand("PWD", null).getStringResponse();
		int firstQuote = resp.indexOf("\"");
		int lastQuote = resp.lastIndexOf("\"");
		if( (firstQuote != -1) && (lastQuote != -1) ) {
			remoteDir = resp.substring(firstQuote+1, lastQuote);
			if(	serverOS.equals("MVS_PDS") ||
				serverOS.equals("MVS_HFS") ){
				remoteCurrentDir = remoteDir;
			}
		}
		else {
			remoteDir = "Can't parse remote dir!";
		}
	}


	public String getSystem()
	{
		String os = "";
		synchronized(serverOS)
		{
			os = serverOS;
		}//end of sync
		return os;
	}
	public void setSystem(String serverOS) {
		// Maps a user-chosen system name to the internal labels and sets serverOSOverride so SYST
		// detection will not replace it; MVS maps to MVS_PDS. Unknown names fall back to UNIX with
		// the override cleared, letting setSystem() detect the system later.
		serverOSOverride = true;
		if( serverOS.equalsIgnoreCase("OS/400") ) {
			this.serverOS = "OS/400";
		}
		else if( serverOS.equalsIgnoreCase("OS/2") ) {
			this.serverOS = "OS/2";
		}
		else if( serverOS.equalsIgnoreCase("MSDOS") ) {
			this.serverOS = "MSDOS";
		}
		else if( serverOS.equalsIgnoreCase("OS/400-UNIX") ) {
			this.serverOS = "OS/400-UNIX";
		}
		else if( serverOS.equalsIgnoreCase("MVS") ) {
			this.serverOS = "MVS_PDS";
		}
		else if( serverOS.equalsIgnoreCase("VM") ) {
			this.serverOS = "VM";
		}
		else if( serverOS.equalsIgnoreCase("OPENVMS") ) {
			this.serverOS = "OPENVMS";		
		}
		else if( serverOS.equalsIgnoreCase("UNIX") ) {
			this.serverOS = "UNIX";		
		}
		else if( serverOS.equalsIgnoreCase("NETWARE") ) {
			this.serverOS = "NETWARE";		
		}
		else {
			//Default to UNIX
			this.serverOS = "UNIX";				
			serverOSOverride = false;
		}
	}

	/**
	 * Reads the type name while holding that String's monitor.
	 */
	public String getType()
	{
		String typ;
		synchronized(type)
		{
			typ = type;
		}//end of sync
		return typ;
	}

	/**
	 * Dispatches on the security manager type; both variants end in login_tail.
	 */
	private synchronized void login(String userName, String passwd) {
		if (FileInfo.getUseSecurityManager().equals("IE")) {
			login_IE(userName, passwd);
		} else {
			login_other(userName, passwd);
		}
	}

	private synchronized void login_IE(String userName, String passwd) {
		try {
			// Ask for permission to set system properties.
			PolicyEngine
				.assertPermission(PermissionID.PROPERTY);
		}
		catch (Exception e) { // Ignore exceptions.
		}
		login_tail(userName, passwd);
	}

	/**
	 * Requests property read and write privileges for the "NS" security manager, since
	 * postLoginCode may rewrite the SOCKS system properties.
	 */
	private synchronized void login_other(String userName, String passwd) {
		try {

			// Do Netscape-specific permission request.
			if (FileInfo.getUseSecurityManager().equals("NS")) {
				// Ask for permission from the Netscape Security Manager.
				Class dirClass =
					Class.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalPropertyRead";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalPropertyWrite";
				m.invoke(dirClass, argparms);
			}
		}
		catch (Exception e) { // Ignore exceptions.
		}
		login_tail(userName, passwd);
	}

	protected synchronized void login_tail(String userName, String passwd) {

		// Cleared first, so a 530 answer to USER or PASS is handled here through the reply class
		// instead of by checkResponse's secure-setup rule.
		isSecureConnecting = false;
		if (aborted)
			return;
		
		String command = null;

		// Only state 1 logs in; in state 2 nothing happens, and state 0 reports and aborts.
		if (state == 1) {

			Response	response = executeCommand("USER",userName);
			if (response.getResponse() == 3 ) {
				// PASS is written directly instead of through executeCommand so the password is
				// never echoed; a masked placeholder is printed instead.
				command = createCommand("PASS",passwd);
				if (echo) {
					printText("RMTI_PASS","PASS xxxxxx\r\n");
				}
				controlOutputStream.print(command);
				controlOutputStream.flush();				
				response = checkResponse();
			}

			// A 2xx reply to USER alone, for servers that need no password, also completes the
			// login.
			if (response.getResponse() == 2) {
				postLoginCode();
				this.userName = userName;
				this.passwd = passwd;
			} else if ( response.getResponse() == 5 ) {
				if (response.getStringResponse().substring(0,3).equals("531") ){
				printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
				} else {
					printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
				}
				aborted = true;
			} else {
				// Any other outcome, including a 0 from a broken connection, only sets aborted.
				aborted = true;
			}
		} else if (state == 0) {

			if (echo) {
				printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
			}
			aborted = true;
		}

	}
	private void postLoginCode() {
		// Marks the session logged in before anything else, because setSystem, site and
		// getCurrentDir all require state 2.
		state = 2;
		setSystem();
		// OS/400 servers in the Unix-style mode receive SITE NAMEFMT 1 and SITE LISTFMT 1 before
		// the first listing.
		if( serverOS.equals("OS/400-UNIX") ) {
			site("NAMEFMT 1\r\n");
			site("LISTFMT 1\r\n");
		} 
		
		Properties properties = new Properties(
				System.getProperties());
		
		// In automatic mode an HTTP or SOCKS session proxy is copied into the JVM-wide
		// socksProxyHost and socksProxyPort properties; usingProxy then records whether either
		// property is non-empty, which makes setDataMode choose passive connections.
		if( dataConnectionMode.equalsIgnoreCase("automatic") ) {
			if (proxyType.equals("SESSION_PROXY_HTTP") || 
				proxyType.equals("SESSION_PROXY_SOCKS_V5") || 
				proxyType.equals("SESSION_PROXY_SOCKS_V5_THEN_V4")) {
				Properties sysProps = System.getProperties();
						sysProps.remove("socksProxyHost");
						sysProps.remove("socksProxyPort");
						sysProps.put("socksProxyHost", ftpSession.getProxyServerName());
						sysProps.put("socksProxyPort", ftpSession.getProxyServerPort());
						System.setProperties(sysProps);
			}
			
			properties = new Properties(System.getProperties());
            if ((properties.getProperty("socksProxyHost") != null && !properties
                    .getProperty("socksProxyHost").equals(""))
                    || (properties.getProperty("socksProxyPort") != null && !properties
                            .getProperty("socksProxyPort").equals(""))) {
                usingProxy = true;
            } else {
                usingProxy = false;
            }
			
			setDataMode();
		} 
		// The working directory is read after the system is known, so MVS quoting is handled by
		// getCurrentDir.
		remoteCurrentDir = getCurrentDir();
		
		// TRANSFER_TYPE false requests UTF-8 negotiation: FEAT must contain a line reading "
		// UTF8", after which a " LANG" line leads to a LANG command with LANGUAGE. Missing
		// features only produce messages and do not abort the login.
		if( TRANSFER_TYPE == false ) {
			
			String resp = null;

			Response	response = executeCommand( "FEAT", null );
			resp = response.getStringResponse();
			if( response.getResponse() == 2 ) {
				//UTF8 support
				if( resp.indexOf("\n UTF8\n")!= -1 ) {
					UTF8_HOST = true;
					if( resp.indexOf("\n LANG ")!= -1 ) {

						response = executeCommand( "LANG" , LANGUAGE );
						resp = response.getStringResponse();
						if( response.getResponse() == 5 ) { 
						printText(
							"NO_LANG_SUPPORT",
							"ERROR: The FTP server, "
								+ hostName
								+ "  does not support the language",
							hostName);
						}
						
					} else {
						printText(
					"NO_LANG_SUPPORT",
					"ERROR: The FTP server, "
						+ hostName
						+ "  does not support the language",
					hostName);
					}
				} else {
					printText(
					"NO_UTF8_SUPPORT",
					"ERROR:The FTP server, "
						+ hostName
						+ "  does not support UTF-8 encoding",
					hostName);
				}
			} else if( response.getResponse() == 5 ) {
				printText(
				"NO_UTF8_SUPPORT",
				"ERROR:The FTP server, "
					+ hostName
					+ "  does not support UTF-8 encoding",
				hostName);

			}
		 }

	}
	
	/**
	 * Creates a remote directory with MKD; failures are not reported while parent.bChangeDir is
	 * set, as during recursive transfers.
	 */
	protected void makeDir(String dirName) {
		if (state == 2) {
			Response	response = executeCommand("MKD",dirName);			
			if (isNegResp(response) && parent.bChangeDir == false) {
				printText(
					"LCLE_MKD_FAILED_1",
					"ERROR: Could not create folder " + dirName + ". Check access permissions.",
					dirName);
			}
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
			aborted = true;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN",	"Not logged in to any FTP server \r\n");
			aborted = true;
		}
	}
	

	
	private void epassive() {
		if (state == 2) {
			// Once EPSV has been refused, nothing is sent and passiveHost and passivePort keep
			// their earlier values.
			if (useEPSV) {
				Response	response = executeCommand("EPSV", null);
				// A 229 reply carries only the port, between delimiters, e.g. (|||6446|); the host
				// is the control connection's hostName.
				if ( response.getResponse() == 2) {
					setPassive("epassive");
					passiveHost = hostName;
					String sresponse = response.getStringResponse();
					int index = sresponse.indexOf("(");
					// The delimiter is the character right after "(", and the reply is split on
					// it: the first token is the text up to "(", the second the port. A
					// non-numeric port becomes 0.
					StringTokenizer stoken = new StringTokenizer(sresponse, sresponse.substring(index+1,index+2));
					stoken.nextToken();
					String token = stoken.nextToken();
			
					try {
						passivePort = Integer.parseInt(token);
					} catch (Exception e) {
						passivePort = 0;
					}
					return;
				} else {
				    // Any non-2xx reply disables EPSV for the rest of the session, which callers
				    // detect through useEPSV.
				    useEPSV = false;
				}
			}
			
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
			aborted = true;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN",	"Not logged in to any FTP server \r\n");
			aborted = true;
		}
	}
	
	private void passive() {
		String command = null;

		if (state == 2) {
			// Parses a PASV reply such as 227 Entering Passive Mode (h1,h2,h3,h4,195,80); a
			// non-2xx reply leaves the previous host and port unchanged.
			Response	response = executeCommand("PASV", null);
			if (response.getResponse() == 2 ) {
				setPassive( "passive" );
				passiveHost = null;
				StringTokenizer stoken = null;
				try {
					stoken = new StringTokenizer(response.getStringResponse(), ",\n");
				} catch (Exception e) {
					System.out.println( "e1." + e);
				}
				try {
					// The first four comma-separated tokens are joined with dots; the first still
					// carries the reply text, which is cut off below at the last "(" or space.
					for (int i = 0; i < 4; i++) {
						if (passiveHost == null) {
							passiveHost = "";
						}
						else {
							passiveHost += ".";
						}
						passiveHost += stoken.nextToken();
					}
				} catch (Exception e) {
					System.out.println( "E2." + e);
				}
				passiveHost = passiveHost.trim();
				int temp = passiveHost.lastIndexOf("(");
				if (temp < 0) {
					temp = passiveHost.lastIndexOf(" ");
				}
				if (temp >= 0) {
					passiveHost = passiveHost.substring(temp + 1);
				}
				int highOrderPort;
				try {
					highOrderPort = Integer.parseInt(stoken.nextToken());
				} catch (Exception e) {
					System.out.println( "E3." + e);
					highOrderPort = 0;
				}
				String lowOrder;
				try {
					lowOrder = stoken.nextToken();
				} catch (Exception e) {
					System.out.println( "E4." + e);
					lowOrder = "";
				}
				int lowOrderPort;
				try {
					int index = lowOrder.indexOf(")");
					if (index != -1) {
						lowOrderPort =
							Integer.parseInt(lowOrder.substring(0, index));
					} else {
						lowOrderPort = Integer.parseInt(lowOrder);
					}
				} catch (Exception e) {
					lowOrderPort = 0;
				}
				// The port is the high byte times 256 plus the low byte: 195 and 80 give 50000.
				// Unparsable parts count as 0.
				passivePort = (highOrderPort * 256) + lowOrderPort;
			}
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR","Not connected to any FTP server \r\n");
			aborted = true;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN",	"Not logged in to any FTP server \r\n");
			aborted = true;
		}
	}

	/**
	 * Every printText overload forwards to parent.sendMessage: event_id identifies the message,
	 * message is the fallback text, and up to three arguments fill it in. A null event_id sends
	 * raw protocol text such as commands and replies.
	 */
	protected void printText(
	String event_id,
	String message,
	String arg0,
	String arg1,
	String arg2) 
	{
		parent.sendMessage(event_id, message, arg0, arg1, arg2);
	}

	protected void printFileProgress(
	String local,
	String remote,
	long done,
	long todo,
	boolean recv)
	{
		Vector info = new Vector(4);
		info.addElement(local);
		info.addElement(remote);
		info.addElement(new Long(done));
		info.addElement(new Long(todo));
		
		if (recv)
			printText("RMTI_RECV_PROGRESS", ".", info);
		else
			printText("RMTI_SEND_PROGRESS", ".", info);
	}

	protected void printText(String message) 
	{
		parent.sendMessage(null, message, null, null, null);
		
	}

	protected void printText(String event_id, String message) 
	{
		parent.sendMessage(event_id, message, null, null, null);
		
	}
	protected void printText(String event_id, String message, String arg0) 
	{
		parent.sendMessage(event_id, message, arg0, null, null);
	}

	protected void printText(String event_id, String message, String arg0, String arg1) 
	{
		parent.sendMessage(event_id, message, arg0, arg1, null);	
	}
	protected void printText(String event_id, String message, Vector info) 
	{
		parent.sendMessage(event_id, message, info);	
	}

	private void remoteDirRename(String fileNameOrig, String fileNameRenam)
	{
		// Uploads a local directory under a new remote name: creates and enters the remote
		// directory, enters the local source directory, uploads its files and subdirectories, then
		// CDUP and local ".." bring both sides back and both listings are refreshed.
		makeDir(fileNameRenam);
		changeDir(fileNameRenam);
		parent.changeDir(fileNameOrig, false);
		Vector	remoteVectorOfFileInfos = parent.fileList(false);
		String fileName;	
		
		int j;
		for (j = 0; j < remoteVectorOfFileInfos.size(); j++) {
			fileName =
				((FileInfo) remoteVectorOfFileInfos.elementAt(j)).getName();
			if ((((FileInfo) remoteVectorOfFileInfos.elementAt(j)).isFile() == false)
				&& ((fileName.equals(".") == false)
					&& (fileName.equals("..") == false))) {

				// After each subtree a -1 progress event is sent with the returned name and
				// transferringDir is cleared, ending the quiet mode set by
				// uploadDirectoryRecursively.
				String lastFile = uploadDirectoryRecursively(fileName);
				printFileProgress(lastFile, lastFile, -1, 0, false);
				transferringDir = false;
			} else if (
				!fileName.equals(".") && !fileName.equals("..")) {

				if (aborted)
					break;

				putFile(fileName, fileName, false);
				
			}

		}
		cdup();
		parent.changeDir("..", false);
		getCurrentDir();
		parent.fileList(false);

	}

	private void putFile(String fileName, boolean append)
	{
		// Uploads one selected local name found in the parent's local listing: a directory
		// recurses through uploadDirectoryRecursively with parent.bChangeDir set, and a file goes
		// to putFile_tail under the same remote name.
		Vector	localVectorOfFileInfos = parent.fileList(false);
		String fileName1;
		
		if (aborted)
			return;
	
		for (int j = 0; j < localVectorOfFileInfos.size(); j++) {
			fileName1 =
				((FileInfo)
					localVectorOfFileInfos.elementAt(j))
					.getName();
			if (fileName.equals(fileName1)) {
					if ((((FileInfo) localVectorOfFileInfos.elementAt(j))
						.isFile()
						== false)
						&& ((fileName.equals(".") == false)
							&& (fileName
								.equals("..")
								== false))) {
					parent.bChangeDir = true;
					String lastFile =
						uploadDirectoryRecursively(fileName);
					transferringDir = false;
					printFileProgress(lastFile, lastFile, -1, 0, false);
					parent.bChangeDir = false;
				} else if (
					!fileName.equals(".") && !fileName.equals("..")) {
					if (aborted)
						return;
					putFile(fileName, fileName, append);
				}

			}
		}
	}

	String uploadDirectoryRecursively(String localDirName) {
		// Suppresses the active-mode per-file progress failure and completion events for the whole
		// tree; callers clear it after the top-level call returns.
		transferringDir = true;

		// Directories are not uploaded to MVS PDS or OS/400 servers
		if (serverOS.equalsIgnoreCase("MVS_PDS")
			|| serverOS.equalsIgnoreCase("OS/400")) {
			return "";

		}

		if (aborted)
			return "";
		Vector	localVectorOfFileInfos = null;
		String fileName;
		String lastFile = "";
		// The local side moves into the directory before the remote side, so a failed remote cd
		// steps the local side back up before returning.
		parent.changeDir(localDirName, false);
		makeDir(localDirName);

		// changeDir sets dirChangeSuccess back to true only on success, so false here means the
		// new remote directory could not be entered.
		dirChangeSuccess = false;
		changeDir(localDirName);

		if (dirChangeSuccess == false) {
			parent.changeDir("..", false);
			return "";
		}

		// The parent's listing of the local directory just entered drives the recursion.
		localVectorOfFileInfos = parent.fileList(false);
		int j;
		for (j = 0; j < localVectorOfFileInfos.size(); j++) {
			fileName =
				((FileInfo) localVectorOfFileInfos.elementAt(j)).getName();
			if (((FileInfo) localVectorOfFileInfos.elementAt(j))
				.isFile()
				== false
				&& !fileName.equals(".")
				&& !fileName.equals("..")) {

				lastFile = uploadDirectoryRecursively(fileName);

			} else if (
				!fileName.equals(".") && !fileName.equals("..")) {
				if (aborted)
					break;

				putFile(fileName, fileName, false);

			}
		}
		// Returns on both sides and refreshes remoteCurrentDir so the caller's next upload lands
		// in the parent directory.
		cdup();
		getCurrentDir();
		parent.changeDir("..", false);

		return lastFile;
	}

	private void putFile(
		String fileName,
		String remoteFileName,
		boolean append
	) {
		if (FileInfo.getUseSecurityManager().equals("IE")) {
			putFile_IE(fileName, remoteFileName, append);
		} else {
			putFile_other(fileName, remoteFileName, append);
		}
	}


	/**
	 * Asks PolicyEngine for network permission before the common upload code; a refusal is
	 * ignored.
	 */
	private void putFile_IE(
		String fileName,
		String remoteFileName,
		boolean append
	) {
		try {
			//	 	Ask for network I/O permission.
			PolicyEngine.assertPermission(PermissionID.NETIO);
		}
		catch (Exception e) { //	 		Ignore exceptions.
		}
		putFile_tail(fileName, remoteFileName, append);
	}

	/**
	 * Requests connect, accept and file read privileges for the "NS" security manager, since an
	 * upload reads a local file and may open either kind of data connection.
	 */
	private void putFile_other(
		String fileName,
		String remoteFileName,
		boolean append
	) {
		try {

			//	 		Do Netscape-specific permission request.
			if (FileInfo.getUseSecurityManager().equals("NS")) {
				//	 			Ask for permission from the Netscape Security Manager.
				Class dirClass =
					Class.forName("netscape.security.PrivilegeManager");
				Class[] parmTypes = new Class[1];
				parmTypes[0] = "".getClass();
				Method m = dirClass.getMethod("enablePrivilege", parmTypes);
				Object[] argparms = new Object[1];
				argparms[0] = "UniversalConnect";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalAccept";
				m.invoke(dirClass, argparms);
				argparms[0] = "UniversalFileRead";
				m.invoke(dirClass, argparms);
			}
		}
			catch (Exception e) {
				//	 			Ignore exceptions.
			}

		putFile_tail(fileName, remoteFileName, append);
	}



    /**
     * Uploads one local file, or the parent's input stream, with STOR (APPE when appending),
     * retried with STOU after a 553 when the name is not already in the remote listing. ASCII
     * uploads from Mac and Unix clients get CR LF line endings; the active and passive branches
     * follow the same steps, and automatic mode switches to passive after an active failure.
     */
    protected void putFile_tail(String fileName, String remoteFileName, boolean append) {
    	
        if ( serverOS.equalsIgnoreCase("VM") || unixSFSVM )
        {
            pwd();
            // On VM, when PWD shows a colon in the directory, the remote name is prefixed with it,
            // adding a dot unless the directory already ends with one: A:B. plus f.txt gives
            // A:B.f.txt, and A:B plus f.txt also gives A:B.f.txt.
            if ( remoteDir.indexOf(":") != -1 )
            {
                if ( remoteDir.endsWith(".") )
                    remoteFileName = remoteDir + remoteFileName;
                else
                    remoteFileName = remoteDir + "." + remoteFileName;
            }
        }
        // ASCII uploads with EBCDIC translation are sent in binary and translated locally
        boolean fauxAsciiMode = false;
        if(ebcdicTransEnabled && type.equalsIgnoreCase("ASCII")) {
        	executeCommand("TYPE", "I");
        	fauxAsciiMode = true;
        }
        
        // A new upload starts with no data socket, and the byte counter restarts at zero for
        // progress reporting.
        ServerSocket serverSocket = null;
        dataSocket = null;
        int blocks = 0;
        parent.setBytesWrite( 0 );

        int datalength = 0;
        int datalength_new = 0; // use for datachunk_new which is translated from datachunk(original)
        long fileLength = 0;
        boolean trySTOU = true;

        if( state == 0 )
        {
            printText("RMTE_NO_SVR_CANT_SEND", "ERROR You are not connected to FTP Server, unable to send file!\r\n" );
            aborted = true;
            return;
        }
        else if( state == 1 )
        {
            printText("RMTE_NO_LOGIN_CANT_SEND", "ERROR You are not logged in to FTP Server, unable to send file!\r\n" );
            aborted = true;
            return;
        }
        else if ( state == 2 )
        {
            // Get file size to give a graphical update
            String sFLen = new String ();
            // The size for progress comes from the parent's local listing, searched from the end;
            // a missing entry makes the size unknown (-1).
            Vector fList = parent.getLocalFileList();
            for ( int i=fList.size() - 1; i >= 0; i-- )
            {
                if ( ((FileInfo)fList.elementAt(i)).getName().equals (fileName) )
                {
                    sFLen = ((FileInfo)fList.elementAt(i)).getSize();
                    break;
                }
            }
            try
            {
                // trySTOU stays true only when the viewer list is enabled and the name is absent
                // from the remote listing, so a 553 for a name that already exists remotely is not
                // retried with STOU.
                if ( isRemoteViewerListEnabled )
                {
                    Vector fList1 = parent.getRemoteFileList();
                    for ( int i=fList1.size() - 1; i >= 0; i-- )
                    {
                        if ( ((FileInfo)fList1.elementAt(i)).getName().equals (fileName) )
                        {
                            trySTOU = false;
                            break;
                        }
                    }
                }
                else
                    trySTOU = false;

                fileLength = Long.parseLong( sFLen );
            }
            catch (Exception e)
            {
                fileLength = -1;
            }

            // Send the file from the local system to the remote system
            String curDir             = parent.getCurrentDir(false);
            String newFile            = new String(parent.addFileSeparatorChar (curDir) + fileName );

            // Get input stream
            DataInputStream dins;
            
            // With streamed input the data comes from the parent's input stream instead of a file
            // in the current local directory.
            try { 
                // If actual file exists on local machine, get the input stream for it
            	if ( !parent.isStreamedInput() )
                    dins  = new DataInputStream ( new FileInputStream ( newFile ) );
            	// else get the input stream for the stream passed in
            	else
            		dins = new DataInputStream ( parent.getInpStream() );
            }
            catch (Exception e )
            {
                printText("RMTE_LOCAL_FILE_DNE_1", "ERROR: File " + fileName + " not found on local machine" + 
                                            "\r\n", fileName );
                return;
            }
           
            setDataMode ();

            // Check if PASSIVE_MODE is active or passive
            if ( PASSIVE_MODE.equalsIgnoreCase ("active") )
            {
                try
                {
                    serverSocket = setupServerSocket();
                }
                catch (IOException e )
                {
                    // no server socket was created, so there is no local port to report
                    printText("RMTE_NO_DATA_2", "ERROR:Could not create data connection: " + 
                                            "-1, "+e+"\r\n", 
                                            "-1", e.toString());
                    return;
                }
                // PORT must be accepted before STOR so the server knows where to connect.
                setDataPort(serverSocket);

                // Execute STOR command; retry with STOU when the server answers 553 and trySTOU allows it
                Response response = executeCommand (append?"APPE":"STOR", remoteFileName );
                if ( (response.getResponse() == 5) &&
                     (response.getStringResponse().substring(0,3).equals("553")) && trySTOU )
                    response = executeCommand ( "STOU" , remoteFileName);

                if ( response.getResponse() == 1 )
                {
                    try
                    {
                        // Waits up to the parent timeout for the server to connect to the
                        // listening socket.
                        serverSocket.setSoTimeout ( parent.getTimeout() );
                        if( aborted )
                        {
                            return;
                        }
                        
                        dataSocket = serverSocket.accept();

                        if ( isSSL )
                            dataSocket = secureDataSocket( dataSocket );

                        dataOutput = dataSocket.getOutputStream();
                    }
                    catch( IOException e )
                    {
                        printText("RMTE_ACCEPT_FAIL_2", "ERROR:Couldn't create data socket "+
                                                "Accept failed: "+
                                                serverSocket.getLocalPort()+", "+e+"\r\n", 
                                                ""+serverSocket.getLocalPort(), e.toString());
                        return;
                    }
                        
                    try {
                        // Get the data chunks from the file and put to file in current remote directory
                        byte datachunk[]     = new byte[parent.getBufferSize()];
                        // The output buffer is twice the input size because ASCII conversion can
                        // turn every byte into CR LF: a chunk of n LF bytes becomes 2n bytes.
                        byte datachunk_new[] = new byte[parent.getBufferSize() * 2];
                        // Runs only once: the inner loop drains the input and the break after it
                        // leaves.
                        while (true)
                        {
                            printFileProgress ( fileName, remoteFileName,  0, fileLength, false);
                            isTransferring = true;
                            // The read loop ends at end of input (-1); a zero-length read also
                            // ends it.
                            while(( datalength = dins.read( datachunk ) ) > 0 )
                            {
                                if(fauxAsciiMode)
                                {
                                    for(int i=0; i<datalength; i++)
                                    {
                                        if(datachunk[i] <= -1)
                                        {
                                            // negative byte values are looked up in the upper part of the table
                                            datachunk[i] = (byte)ebdicArray[datachunk[i] & 0xFF];
                                        }
                                        else
                                            datachunk[i] = (byte)ebdicArray[datachunk[i]];
                                    }
                                }

                                if (DebugFlag.DEBUG && traceLevel >= 1)
                                {
                                    traceMessage("Remote: DATA IN LOCAL FILE (non SSL)");
                                    traceMessage("Remote: Datachunk length = "+datalength);
                                }
                                
                                // change LF to CR LF for Mac, Linux, Unix only
                                if(type.equalsIgnoreCase("ASCII")==true)
                                {
	                                if(DebugFlag.DEBUG && traceLevel >= 1)
	                            		traceMessage("Remote: Uploading using ASCII MODE");
	                                
                                	// Mac: a lone CR or a lone LF becomes CR LF while an existing
                                	// CR LF pair is kept, so a, CR, b becomes a, CR, LF, b; a CR
                                	// at the end of a chunk always gets an LF added.
                                	if( Environment.isMac()==true )
                                	{
                                		if(DebugFlag.DEBUG && traceLevel >= 1 )
                                			traceMessage("Remote: Client is MAC!");
	                                	int k=0;
	                                	int l=0;
	                                	
	                                	while(k<datalength){
	                                		if(k==0 && datachunk[k] == '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(k==datalength-1 && datachunk[k] == '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\r' && datachunk[k+1] != '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\n' && datachunk[k-1] != '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else {
	                                			datachunk_new[l] = datachunk[k];
	                                			datalength_new = l;
	                                		}
	                                		
	                                		k++;
	                                		l++;
	                                	} // end while
	                                	datalength_new++;
	                                } // end Mac
                                	else if(Environment.isLinux() || Environment.isUnix())
                                	{
                                		// Unix and Linux: an LF not preceded by CR becomes CR LF,
                                		// so a, LF, b (3 bytes) becomes a, CR, LF, b (4 bytes); a
                                		// chunk's first LF always gets a CR since the previous
                                		// chunk's last byte is not examined.
                                		if(DebugFlag.DEBUG && traceLevel >= 1)
                                			traceMessage("Remote: Client is Unix or Linux!");
                                		// change LF to CR LF
	                                	int k=0;
	                                	int l=0;
	                                	while(k<datalength){
	                                		if(k==0 && datachunk[k] == '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\n' && datachunk[k-1] != '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else
	                                		{
	                                			datachunk_new[l] = datachunk[k];
	                                			datalength_new = l;
	                                		}
	                                		k++;
	                                		l++;
	                                	} // end while
	                                	datalength_new++;
                                	}  // end Unix or Linux
                                	else
                                	{
                                		// windows, no need to change.
                                		if(DebugFlag.DEBUG && traceLevel >= 1)
                                			traceMessage("Remote: Client is Windows");
                                		// Windows files already use CR LF, so the bytes are sent
                                		// unchanged.
                                		datachunk_new = datachunk; 
                                		datalength_new = datalength;
                                	} // if windows
                                } // if ASCII
                                else // if BINARY
                                {
                                	datachunk_new = datachunk;
                                	datalength_new = datalength;
                                } // end if binary
                                if (DebugFlag.DEBUG && traceLevel >= 1)
                                {
                                	traceMessage("Remote: DATA SENT");
                                    traceMessage("Remote: Datachunk_new length = "+datalength_new);
                                }
                                // The counter adds datalength, the bytes read from the local file,
                                // so progress is measured against the local file size even when
                                // ASCII conversion sends more bytes.
                                dataOutput.write ( datachunk_new, 0, datalength_new );
                                parent.setBytesWrite( (parent.getBytesWrite()+datalength) );
                                // One progress event per 4096-byte block crossed, as in the
                                // downloads.
                                while ( (int)(parent.getBytesWrite () - blocks) / 4096 > 0 )
                                {
                                    blocks += 4096;
                                    printFileProgress (fileName, remoteFileName, parent.getBytesWrite(), fileLength, false);
                                }
                                
                                if( aborted )
                                {
                                    isTransferring = false;
                                    break;
                                }
                            }
                            break;
                        }
                        isTransferring = false;
                        // ABOR is sent after the loop stops; outside a directory tree listeners
                        // get a -1 failure event.
                        if ( aborted )
                        {
                            response = executeCommand("ABOR", null );
                            if (!transferringDir)
                                printFileProgress(fileName, remoteFileName, -1, parent.getBytesWrite() , false);
                        }

                        // The input, data stream, data socket and listening socket are closed
                        // before the final STOR reply is read.
                        dins.close();
                        dataOutput.close();
                        dataSocket.close();
                        serverSocket.close();
                        response = checkResponse();
                    }
                    catch  (IOException e )
                    {
                        // A failed transfer closes what it can and still reads the pending reply
                        // so the control channel stays in step.
                        isTransferring = false;
                        if ( !aborted && !transferringDir)
                            printFileProgress(fileName, remoteFileName, -1, parent.getBytesWrite() , false);
                        try
                        {
                            dins.close();
                            if ( dataSocket != null )
                                dataSocket.close();
                            serverSocket.close();
                            response = checkResponse();
                        }
                        catch (Exception ex )
                        {
                            printText("RMTE_GENERIC_1", "ERROR "+ex.getMessage()+"\r\n", ex.getMessage());
                        }
                        return;
                    }
                    if ( !aborted && !transferringDir)
                        printFileProgress(fileName, remoteFileName, parent.getBytesWrite(), parent.getBytesWrite(), false);
                    return;
            
                }
                else
                {
                    // In automatic mode, switch to passive data connections after a failed active transfer
                    if ( !loadRemoteHomeFlag && isRemoteViewerListEnabled )
                    {
                        try
                        {
                            serverSocket.close();
                        }
                        catch (IOException e )
                        {
                            if (echo)
                                printText("RMTE_GENERIC_1", "ERROR: "+e.toString()+"\r\n", e.toString());
                            return;
                        }
                        if ( dataConnectionMode.equalsIgnoreCase ("automatic") )
                        {
                            setPassive ("passive");
                            modeChangedToPassive = true;
                            loadRemoteHomeFlag = true;
                        }
                        return;
                    }
                    else
                    {
                        // Otherwise the failure is only reported and the listening socket closed;
                        // this file is not retried.
                        printText("RMTE_CANT_SEND", "ERROR while trying to send file to server. (1)\r\n");
                        try
                        {
                            serverSocket.close();
                        }
                        catch (IOException e )
                        {
                            printText("RMTE_CLOSE_SOCKET", "ERROR while closing server socket.\r\n");
                            return;
                        }    
                    }
                }
            }
            // Check if PASSIVE_MODE is passive or extended passive
            else if ( PASSIVE_MODE.equalsIgnoreCase("passive") ||
                    PASSIVE_MODE.equalsIgnoreCase("epassive") )
            {
                if ( PASSIVE_MODE.equalsIgnoreCase("epassive") )
                {
                    epassive();
                    if  (dataConnectionMode.equalsIgnoreCase ("automatic") && !useEPSV)
                    {
                        // Without IPv6 on either side the transfer is retried
                    	if (!isServerIPv6 && !isClientIPv6)
                    	{
                    		// EPSV was refused and neither side uses IPv6, so the whole upload is
                    		// retried and setDataMode now chooses a non-EPSV mode.
                    		putFile_tail(fileName, remoteFileName, append);
                    		return;
                    	}
                        printText("RMTE_EPSV_ERROR",  "ERROR: FTP Server does not support the EPSV command." );
                        disconnect(true);
                        return;
                    }
                    else if  (dataConnectionMode.equalsIgnoreCase("epassive") && !useEPSV)
                    {
                        printText("RMTE_EPSV_ERROR",  "ERROR: FTP Server does not support the EPSV command." );
                        disconnect(true);
                        return;
                    }
                    
                }
                else
                {
                    passive();
                }

                try
                {
                    // In passive mode the client connects before sending STOR.
                    dataSocket = proxyConn.createSocket(passiveHost, passivePort);
                    if( dataSocket == null )
                        throw new IOException("null");
                }
                catch (IOException e )
                {
                    printText("RMTE_CREATE_PASSIVE_1", "ERROR:Could not create passive data connection"+e.getMessage()+"\r\n", e.getMessage());
                    return;
                }

                Response response = executeCommand ( append?"APPE":"STOR", remoteFileName );
                // Retry with STOU when the server answers 553 and trySTOU allows it
                if ( (response.getResponse() == 5) &&
                     (response.getStringResponse().substring(0,3).equals("553")) && trySTOU )
                    response = executeCommand ( "STOU" , remoteFileName);
                // A 1xx reply means the server accepted the data connection; TLS, if enabled, is
                // negotiated only after that.
                if ( response.getResponse() == 1 )
                {
                    try
                    {
                        if ( isSSL )
                            dataSocket = secureDataSocket(dataSocket);

                        dataOutput = dataSocket.getOutputStream();

                        // Get the data chunks from the file and put to file in current remote directory
                        byte datachunk [] = new byte[parent.getBufferSize()];
                        byte datachunk_new[] = new byte[parent.getBufferSize() * 2];
                        while (true)
                        {
                            printFileProgress ( fileName, remoteFileName,  0, fileLength, false);
                            isTransferring = true;
                            while(( datalength = dins.read( datachunk ) ) > 0 )
                            {
                            	if (DebugFlag.DEBUG && traceLevel >= 1)
                            	{
                            		traceMessage("Remote: DATA IN LOCAL FILE (SSL)");
                            		traceMessage("Remote: Datachunk length = "+datalength);
                            	}
                            	
                            	// change LF to CR LF for Mac, Linux, Unix only
                            	if(type.equalsIgnoreCase("ASCII")==true){
                            		if(DebugFlag.DEBUG && traceLevel >= 1)
                            			traceMessage("Remote: Uploading using ASCII Mode");
                                	// Same Mac line-ending conversion as in the active branch.
                                	if( Environment.isMac()==true ){
                                		if(DebugFlag.DEBUG && traceLevel >= 1)
                                			traceMessage("Remote: Clinet is MAC!");
	                                	int k=0;
	                                	int l=0;
	                                	while(k<datalength){
	                                		if(k==0 && datachunk[k] == '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(k==datalength-1 && datachunk[k] == '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\r' && datachunk[k+1] != '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\n' && datachunk[k-1] != '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else{
	                                			datachunk_new[l] = datachunk[k];
	                                			datalength_new = l;
	                                		}
	                                		k++;
	                                		l++;
	                                	} 
	                                	datalength_new++;
	                                }
                                	else if(Environment.isLinux() || Environment.isUnix()){
                                		// Same Unix and Linux conversion as in the active branch:
                                		// lone LF becomes CR LF.
                                		if(DebugFlag.DEBUG && traceLevel >= 1)
                                			traceMessage("Remote: Client is Unix or Linux!");
                                		// change LF to CR LF
	                                	int k=0;
	                                	int l=0;
	                                	while(k<datalength){
	                                		if(k==0 && datachunk[k] == '\n'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else if(datachunk[k] == '\n' && datachunk[k-1] != '\r'){
	                                			datachunk_new[l] = '\r';
	                                			l++;
	                                			datachunk_new[l] = '\n';
	                                			datalength_new = l;
	                                		}
	                                		else{
	                                			datachunk_new[l] = datachunk[k];
	                                			datalength_new = l;
	                                		}
	                                		k++;
	                                		l++;
	                                	} 
	                                	datalength_new++;
                                	}
                                	else{
                                		//windows, no need to change.
                                		if(DebugFlag.DEBUG && traceLevel >= 1)
                                			traceMessage("Remote: Client is Windows");
                                		datachunk_new = datachunk; 
                                		datalength_new = datalength;
                                	}
                                }
                                else{
                                	// binary
                                	datachunk_new = datachunk;
                                	datalength_new = datalength;
                                }
                                if (DebugFlag.DEBUG && traceLevel >= 1)
                                {
                                	traceMessage("Remote: DATA SENT");
                                	traceMessage("Remote: Datachunk_new length = "+datalength_new);
                                }
                            	// end of change LF to CR LF
                            	
                                dataOutput.write ( datachunk_new, 0, datalength_new );
                                // Progress counts bytes read from the local file, as in the active
                                // branch.
                                parent.setBytesWrite( (parent.getBytesWrite()+datalength) );
                                while ( (int)(parent.getBytesWrite() - blocks) / 4096 > 0 )
                                {
                                    blocks += 4096;
                                    printFileProgress (fileName, remoteFileName, parent.getBytesWrite(), fileLength, false);
                                }
                                
                                if( aborted )
                                {
                                    isTransferring = false;
                                    break;
                                }
                            }
                            break;
                        }

                        isTransferring = false;
                        if ( aborted )
                        {
                            response = executeCommand("ABOR", null );
                            printFileProgress(fileName, remoteFileName, -1, parent.getBytesWrite() , false);
                        }

                        // Closing the data stream ends the upload on the server side; the final
                        // reply is read afterwards.
                        dins.close();
                        dataOutput.close();
                        dataSocket.close();
                        response = checkResponse();
                    }
                    catch  (IOException e )
                    {
                        isTransferring = false;
                        if ( !aborted )
                            printFileProgress(fileName, remoteFileName, -1, parent.getBytesWrite() , false);
                        try
                        {
                            if ( dataSocket != null )
                                dataSocket.close();
                            response = checkResponse();
                        }
                        catch (Exception ex )
                        {
                            printText("RMTE_GENERIC_1", "ERROR "+ex.getMessage()+"\r\n", ex.getMessage());
                        }
                        return;
                    }
                    printFileProgress(fileName, remoteFileName, parent.getBytesWrite(), parent.getBytesWrite(), false);
                    return;
                }
                else
                {
                    // STOR, APPE or STOU was refused; the already-connected passive socket is
                    // closed.
                    printText("RMTE_CANT_SEND", "ERROR while trying to send file to server. (2)\r\n");
                    try
                    {
                        dataSocket.close();
                    }
                    catch (IOException e )
                    {
                    
                        printText("RMTE_CLOSE_PASSIVE", "ERROR while closing passive data socket.\r\n");
                        return;
                    }
                }

                if(fauxAsciiMode)
                {
                    executeCommand("TYPE", "A");
                    fauxAsciiMode = false;
                }

                // A 5xx after an automatic fallback to passive reverts to active for the next
                // transfer.
                if ( (response.getResponse() == 5) && modeChangedToPassive )
                {
                    modeChangedToPassive = false;
                    setPassive ("active");
                }
            }
        }
    }



    private void quote(String param)
    {
        if ( state == 2 )
        {
            // Sends the parameter as a complete raw command with no argument; on a 2xx reply
            // setSystem() re-detects the server system unless serverOSOverride is set.
            Response response = executeCommand ( param, null );
            if( response.getResponse() == 2 )
            {
                printText("RMTI_QUOTE_OK", "QUOTE command successful\r\n");
                if ( !serverOSOverride )
                    setSystem();
            }
        }
        else if ( state == 0 )
        {
            printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
            aborted = true;
            return;
        }
        else if ( state == 1 )
        {
            printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
            aborted = true;
            return;
        }
    }
            
    private void rename(String oldName, String newName)
    {
        String command = null;
        if ( state == 2 )
        {
            // RNFR must be answered with 3xx before RNTO may follow; otherwise ABOR clears the
            // pending rename on the server.
            Response response = executeCommand ( "RNFR" , oldName);
            if ( response.getResponse() != 3 )
            {
                printText("LCLE_RNFR_TO_FAILED_2", "ERROR: Could not rename "+oldName+" to "+newName+".\r\n",
                                        oldName, newName);
                response = executeCommand ("ABOR", null);
            }
            else
            {
                // Any 4xx or 5xx reply to RNTO reports the failed rename with both names.
                response = executeCommand ( "RNTO" , newName);
                if ( isNegResp( response ) )
                {
                    printText("LCLE_RNFR_TO_FAILED_2", "ERROR: Could not rename "+oldName+" to "+newName+".\r\n",
                                                oldName, newName);
                }
            }
        }
        else if ( state == 0 )
        {
            printText("RMTE_NO_FTP_SVR", "You are not connected to any server \r\n");
            aborted = true;
            return;
        }
        else if ( state == 1 )
        {
            printText("RMTE_NOT_LOGGEDIN", "You are not logged in to any server \r\n");
            aborted = true;
            return;
        }
    }

    // for changing perms to have enough permission to restart performing socket I/O
    private void restart( DataOutput douts, String dir, String fileName )
    {
        // Chooses the privilege request for the restart of a stream-based download; both variants
        // end in restart_tail.
        if ( FileInfo.getUseSecurityManager().equals("IE") )
            restart_IE( douts, dir, fileName );
        else
            restart_other( douts, dir, fileName );
    }
    
    private void restart_IE( DataOutput douts, String dir, String fileName ) // used when client java engine is the IE one.
    {
        try
        {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }
        catch ( Exception e)
        {
            // cannot get permission
        }
        restart_tail( douts, dir, fileName );
    }
    
    /**
     * Requests connect and accept privileges for the "NS" security manager because each attempt
     * opens a new control and data connection.
     */
    private void restart_other( DataOutput douts, String dir, String fileName ) // used when client java engine is not the IE one
    {
        try
        {
            if ( FileInfo.getUseSecurityManager().equals("NS") )
            {
                Class dirClass = Class.forName("netscape.security.PrivilegeManager");
                Class[] parmTypes = new Class[1];
                parmTypes[0] = "".getClass();
                Method m = dirClass.getMethod("enablePrivilege", parmTypes);
                Object[] argparms = new Object[1];
                argparms[0] =  "UniversalConnect";
                m.invoke( dirClass, argparms );
                argparms[0] =  "UniversalAccept";
                m.invoke( dirClass, argparms );
            }
        }
        catch ( Exception e)
        {
            // cannot get permission
        }
        restart_tail( douts, dir, fileName );
    }
  
  /**
   * Restart command
   *
   * @param douts  the data output stream for writing the file data
   * @param dir    the directory on the remote host
   * @param fileName the file transfered over
   */
  private void restart_tail(DataOutput douts, String dir, String fileName) {
    ServerSocket serverSocket = null;
    Socket dataSocket = null;
    Response response;
    int f1, r, i;
    long fileLength = 0;
    // Echo stays off for the whole retry sequence and is not restored on the normal exits here;
    // getFile_tail sets it back to true after this returns.
    echo = false;
    // Attempt i runs from 1 to parent.getRestartCount(): drop the session quietly, reconnect to
    // the saved host and port, log in again with the stored credentials, CWD into the file's
    // directory, then REST with the bytes already read and RETR. A failure before data flows moves
    // on to the next attempt; a completed or refused pass leaves the loop.
    for (i=1; i<=parent.getRestartCount(); i++) {
      parent.setRestartCounter(i);
      printText("RMTI_R_1", "R"+i, Integer.toString(i));
      disconnect(false);
      try {
        // serverSocket and dataSocket start as null locals, so on the first attempt these closes
        // throw and are ignored; later attempts close the previous attempt's sockets.
        serverSocket.close();
      } catch (Throwable _t) {}
      try {
        dataSocket.close();
      } catch (Throwable _t) {}
      if (aborted) {
        echo = true;
        printText("RMTI_CONN_LOST", "\nConnection lost.");
        break;
      }
      // If the reconnect or login fails, aborted is set and the loop ends without further
      // attempts.
      connect(hostName, portString);
      if (!aborted) {
        login(userName, passwd);
      }
      if (aborted) {
        break;
      }
      changeDir(dir);
      if (aborted) {
        break;
      }
      if (state == 2) {
        setDataMode();
        if (PASSIVE_MODE.equalsIgnoreCase("active")) {
          try {
            serverSocket = setupServerSocket();
            serverSocket.setSoTimeout(parent.getTimeout());
          } catch (IOException exc) {
            continue;
          }
          setDataPort(serverSocket);
          // The offset is the number of bytes already received: after 1048576 bytes REST 1048576
          // is sent, and a 3xx (350) reply lets RETR send only the rest of the file.
          response = executeCommand("REST",Long.toString(parent.getBytesRead()));
          // A non-3xx reply means the server will not restart at that offset, so the restart ends.
          if (response.getResponse() == 3) {
            printFileProgress(fileName, fileName, 0, fileLength, true);
            response = executeCommand("RETR", fileName);
            if (response.getResponse() != 1) {
              try {
                serverSocket.close();
              } catch (Throwable _t) {}
              try {
                dataSocket.close();
              } catch (Throwable _t) {}
              printFileProgress(fileName, fileName, -1, parent.getBytesRead(), true);
              break;
            }
          } else {
            try {
              serverSocket.close();
            } catch(IOException ce) {
              continue;
            }
            break;
          }
          try {
            serverSocket.setSoTimeout(parent.getTimeout());
            dataSocket = serverSocket.accept();
            if (isSSL) dataSocket = secureDataSocket(dataSocket);
          } catch (IOException e) {
            break;
          }
          try {
            dataSocket.setSoTimeout(parent.getTimeout());
            dataInput = dataSocket.getInputStream();
            byte[] datachunk = new byte[parent.getBufferSize()];
            try {
              while (true) {
                r = dataInput.read(datachunk);
                if (r == -1) break;
                try {
                  // The output is still positioned after the bytes saved so far, so the resumed
                  // data is appended directly.
                  douts.write(datachunk, 0, r);
                } catch (IOException exc) {
                  printText("RMTE_WRIT_FILE", "-202 Error writing file.");
                  closeDataOutput(douts);
                  return;
                }
                parent.setBytesRead(parent.getBytesRead() + r);
                printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                if (aborted) break;
                // report progress once per 4096-byte block received
                f1 = (int) (parent.getBytesRead() - blocks);
                f1 /= 4096;
                while (f1 > 0) {
                  blocks += 4096;
                  printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                  f1--;
                }
              }
            } catch (IOException exc) {
              // A read failure without abort moves on to the next attempt, which resumes from the
              // updated byte count.
              if (aborted) {
                closeDataOutput(douts);
                dataSocket.close();
                break;
              }
              continue;
            }
            // After a cancel the output is closed and listeners get a -1 event.
            if (aborted) {
              closeDataOutput(douts);
              printFileProgress(fileName, fileName, -1, parent.getBytesRead(), true);
              break;
            }
          } catch (IOException e) {
            continue;
          }
          printFileProgress(fileName, fileName, parent.getBytesRead(), parent.getBytesRead(), true);
          break;
        } else if (PASSIVE_MODE.equalsIgnoreCase("passive") || PASSIVE_MODE.equalsIgnoreCase("epassive")) {
          if (PASSIVE_MODE.equalsIgnoreCase("epassive")) {
            epassive();
            // EPSV was refused in automatic mode: without IPv6 the whole restart sequence runs
            // again, now with a non-EPSV mode.
            if (dataConnectionMode.equalsIgnoreCase("automatic") && (!useEPSV)) {
              // EPSV not supported.
              if ((isServerIPv6) || (isClientIPv6)) {
                printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
                disconnect(true);
                break;
              }
              restart_tail(douts, dir, fileName);
              break;
            } else if (dataConnectionMode.equalsIgnoreCase("epassive") && (!useEPSV)) {
              // EPSV not supported.
              printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
              disconnect(true);
              break;
            }
          } else {
            passive();
          }
          // The passive data socket is opened before REST and RETR; a failed connect tries the
          // next attempt.
          try {
            dataSocket = proxyConn.createSocket(passiveHost, passivePort);
            dataSocket.setSoTimeout(parent.getTimeout());
          } catch (IOException ce) {
            continue;
          }
          response = executeCommand("REST",Long.toString(parent.getBytesRead()));
          if (response.getResponse() == 3) {
            printFileProgress(fileName, fileName, 0, fileLength, true);
            response = executeCommand("RETR", fileName);
            if (response.getResponse() != 1) {
              try {
                serverSocket.close();
              } catch (Throwable _t) {}
              try {
                dataSocket.close();
              } catch (Throwable _t) {}
              break;
            }
          } else {
            try {
              dataSocket.close();
            } catch(IOException ce) {
              continue;
            }
            continue;
          }
          try {
            dataSocket.setSoTimeout(parent.getTimeout());
            if (isSSL) dataSocket = secureDataSocket(dataSocket);
            dataInput = dataSocket.getInputStream();
            byte[] datachunk = new byte[parent.getBufferSize()];
            try {
              while (true) {
                r = dataInput.read(datachunk);
                if (r == -1) break;
                try {
                  douts.write(datachunk, 0, r);
                } catch (IOException exc) {
                  printText("RMTE_WRIT_FILE", "-202 Error writing file.");
                  closeDataOutput(douts);
                  return;
                }
                parent.setBytesRead(parent.getBytesRead() + r);
                printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                if (aborted) break;
                // report progress once per 4096-byte block received
                f1 = (int) (parent.getBytesRead() - blocks);
                f1 /= 4096;
                while (f1 > 0) {
                  blocks += 4096;
                  printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                  f1--;
                }
              }
            } catch (IOException exc) {
              if (aborted) {
                closeDataOutput(douts);
                printFileProgress(fileName, fileName, -1, parent.getBytesRead(), true);
                break;
              }
              continue;
            }
          } catch (IOException e) {
            continue;
          }
        }
        // Reached after the passive pass, or when the new session did not reach state 2;
        // completion is reported and the loop ends.
        printFileProgress(fileName, fileName, parent.getBytesRead(), parent.getBytesRead(), true);
        break;
      }
    }
  }
  /**
   * Restart command
   *
   * @param localfile    the local file to write to.
   *
   */
  private void restart(RandomAccessFile localfile, String dir, String fileName) {
    // Chooses the privilege request for the restart of a RandomAccessFile download.
    if (FileInfo.getUseSecurityManager().equals("IE")) {
      restart_IE(localfile, dir, fileName);
    } else {
      restart_other(localfile, dir, fileName);
    }
  }

  /**
   * Restart command (Internet Explorer Security Manager)
   *
   * @param localfile  the local file to write to.
   *
   */
  private void restart_IE(RandomAccessFile localfile, String dir, String fileName) {
    try {
      PolicyEngine.assertPermission(PermissionID.NETIO);
    } catch (Exception e) {
    }
    restart_tail(localfile, dir, fileName);
  }

  /**
   * Restart command (all other browsers)
   *
   * @param localfile  the local file to write to.
   *
   */
  private void restart_other(RandomAccessFile localfile, String dir, String fileName) {
    // Requests connect and accept privileges for the "NS" security manager before the reconnect
    // attempts.
    try {
      if (FileInfo.getUseSecurityManager().equals("NS")) {
        Class dirClass = Class.forName("netscape.security.PrivilegeManager");
        Class[] parmTypes = new Class[1];
        parmTypes[0] = "".getClass();
        Method m = dirClass.getMethod("enablePrivilege",parmTypes);
        Object[] argparms = new Object[1];
        argparms[0] = "UniversalConnect";
        m.invoke(dirClass,argparms);
        argparms[0] = "UniversalAccept";
        m.invoke(dirClass,argparms);
      }
    } catch (Exception e) {
    }
    restart_tail(localfile, dir, fileName);
  }

  /**
  * Restart command tail section
  *
  * @param localfile the local file for writing the file data.
  * @param dir     remote directory the file is located.
  * @param fileName the file name to be transfered.
  */
  private void restart_tail(RandomAccessFile localfile, String dir, String fileName) {
    ServerSocket serverSocket = null;
    Socket dataSocket = null;
    Response response;
    int f1, r, i;
    long fileLength = 0;
    echo = false;
    // Same attempt sequence as the DataOutput variant; writes continue at the RandomAccessFile's
    // current position, right after the bytes saved before the break, which matches the REST
    // offset.
    for (i=1; i<=parent.getRestartCount(); i++) {
      parent.setRestartCounter(i);
      printText("RMTI_R_1", "R"+i, Integer.toString(i));
      disconnect(false);
      try {
        serverSocket.close();
      } catch (Throwable _t) {}
      try {
        dataSocket.close();
      } catch (Throwable _t) {}
      if (aborted) {
        echo = true;
        printText("RMTI_CONN_LOST", "\nConnection lost.");
        break;
      }
      connect(hostName, portString);
      if (!aborted) {
        login(userName, passwd);
      }
      if (aborted) {
        break;
      }
      changeDir(dir);
      if (aborted) {
        break;
      }
      if (state == 2) {
        setDataMode();
        if (PASSIVE_MODE.equalsIgnoreCase("active")) {
          try {
            serverSocket = setupServerSocket();
            serverSocket.setSoTimeout(parent.getTimeout());
          } catch (IOException exc) {
            continue;
          }
          setDataPort(serverSocket);
          // REST with the bytes already received; a 3xx reply allows RETR to resume at that
          // offset.
          response = executeCommand("REST",Long.toString(parent.getBytesRead()));
          if (response.getResponse() == 3) {
            printFileProgress(fileName, fileName, 0, fileLength, true);
            response = executeCommand("RETR", fileName);
            if (response.getResponse() != 1) {
              try {
                serverSocket.close();
              } catch (Throwable _t) {}
              try {
                dataSocket.close();
              } catch (Throwable _t) {}
              break;
            }
          } else {
            try {
              serverSocket.close();
            } catch(IOException ce) {
              continue;
            }
            break;
          }
          try {
            serverSocket.setSoTimeout(parent.getTimeout());
            dataSocket = serverSocket.accept();
            if (isSSL) dataSocket = secureDataSocket(dataSocket);
          } catch (IOException e) {
            break;
          }
          try {
            dataSocket.setSoTimeout(parent.getTimeout());
            dataInput = dataSocket.getInputStream();
            byte[] datachunk = new byte[parent.getBufferSize()];
            try {
              while (true) {
                r = dataInput.read(datachunk);
                if (r == -1) break;
                try {
                  // Writes continue where the interrupted transfer stopped, because the file
                  // pointer was not moved.
                  localfile.write(datachunk, 0, r);
                } catch (IOException exc) {
                  printText("RMTE_WRIT_FILE", "-202 Error writing file.");
                  localfile.close();
                  return;
                }
                parent.setBytesRead(parent.getBytesRead() + r);
                printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                if (aborted) break;
                // report progress once per 4096-byte block received
                f1 = (int) (parent.getBytesRead() - blocks);
                f1 /= 4096;
                while (f1 > 0) {
                  blocks += 4096;
                  printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                  f1--;
                }
              }
            } catch (IOException exc) {
              // A read failure without abort moves on to the next attempt from the updated byte
              // count; with abort the file is closed and the loop ends.
              if (aborted) {
                localfile.close();
                dataSocket.close();
                break;
              }
              continue;
            }
            if (aborted) {
              localfile.close();
              printFileProgress(fileName, fileName, -1, parent.getBytesRead(), true);
              break;
            }
            break;
          } catch (IOException e) {
            continue;
          }
        } else if (PASSIVE_MODE.equalsIgnoreCase("passive") || PASSIVE_MODE.equalsIgnoreCase("epassive")) {
          if (PASSIVE_MODE.equalsIgnoreCase("epassive")) {
            epassive();
            if (dataConnectionMode.equalsIgnoreCase("automatic") && (!useEPSV)) {
              // EPSV not supported.
              if ((isServerIPv6) || (isClientIPv6)) {
                printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
                disconnect(true);
                break;
              }
              // EPSV was refused in automatic mode without IPv6, so the sequence runs again in a
              // non-EPSV mode.
              restart_tail(localfile, dir, fileName);
              break;
            } else if (dataConnectionMode.equalsIgnoreCase("epassive") && (!useEPSV)) {
              // EPSV not supported.
              printText("RMTE_EPSV_ERROR", "ERROR: FTP Server does not support the EPSV command.");
              disconnect(true);
              break;
            }
          } else {
            passive();
          }
          try {
            dataSocket = proxyConn.createSocket(passiveHost, passivePort);
            dataSocket.setSoTimeout(parent.getTimeout());
          } catch (IOException ce) {
            continue;
          }
          // The passive socket is already connected before REST is sent.
          response = executeCommand("REST",Long.toString(parent.getBytesRead()));
          if (response.getResponse() == 3) {
            printFileProgress(fileName, fileName, 0, fileLength, true);
            response = executeCommand("RETR", fileName);
            if (response.getResponse() != 1) {
              try {
                serverSocket.close();
              } catch (Throwable _t) {}
              try {
                dataSocket.close();
              } catch (Throwable _t) {}
              break;
            }
          } else {
            try {
              dataSocket.close();
            } catch(IOException ce) {
              continue;
            }
            continue;
          }
          try {
            dataSocket.setSoTimeout(parent.getTimeout());
            if (isSSL) dataSocket = secureDataSocket(dataSocket);
            dataInput = dataSocket.getInputStream();
            byte[] datachunk = new byte[parent.getBufferSize()];
            try {
              while (true) {
                r = dataInput.read(datachunk);
                if (r == -1) break;
                try {
                  localfile.write(datachunk, 0, r);
                } catch (IOException exc) {
                  printText("RMTE_WRIT_FILE", "-202 Error writing file.");
                  localfile.close();
                  return;
                }
                parent.setBytesRead(parent.getBytesRead() + r);
                printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                if (aborted) break;
                // report progress once per 4096-byte block received
                f1 = (int) (parent.getBytesRead() - blocks);
                f1 /= 4096;
                while (f1 > 0) {
                  blocks += 4096;
                  printFileProgress(fileName, fileName, parent.getBytesRead(), fileLength, true);
                  f1--;
                }
              }
            } catch (IOException exc) {
              if (aborted) {
                localfile.close();
                break;
              }
              continue;
            }
          } catch (IOException e) {
            continue;
          }
        }
        printFileProgress(fileName, fileName, parent.getBytesRead(), parent.getBytesRead(), true);
        break;
      }
    }
  }

	@Override
	public void run() {
		// Executes the single command stored by start(String, Vector) and always ends with
		// setBusy(false), which releases the waiting caller. aborted is cleared first so each
		// command starts fresh.
		aborted = false;

		// Command names are compared with ==, i.e. by reference, so callers must pass the same
		// string literals (compile-time constants are interned). getFile primes selectedSize with
		// the parameter count and fetches each name from one listing.
		if (command.getCommand() == "getFile") {
			Vector localVectorOfFileInfos1 = fileList();
			selectedSize = command.getParameters().size();

			for (int i = 0; i < command.getParameters().size(); i++) {
				getFile(command.getParameters().elementAt(i).toString(),
						localVectorOfFileInfos1, false);
				if (aborted)
					break;
			}

		} else if (command.getCommand() == "lGetFile") {
			// Save-as download: parameter 0 is the remote name and parameter 1 the local name. The
			// name is looked up in the cached remoteFileList; a directory is mirrored into a local
			// folder with the new name, a file is downloaded under it.
			String fileNameOrig = (String) command.getParameters().elementAt(0);
			String fileNameRenam = (String) command.getParameters()
			.elementAt(1);
			String fileNameVector;
			Vector remoteVectorFileInfo = remoteFileList;

			for (int k = 0; k < remoteVectorFileInfo.size(); k++) {
				fileNameVector = ((FileInfo) remoteVectorFileInfo.elementAt(k)).getName();

				if (fileNameOrig.equals(fileNameVector)) {
					if (!((FileInfo) remoteVectorFileInfo.elementAt(k)).isFile()
							&& !fileNameOrig.equals(".")
							&& !fileNameOrig.equals("..")) {

						// Get the files and folders in the tree
						parent.bChangeDir = true;
						localDirRename(fileNameOrig, fileNameRenam, false);

						parent.fileList(false);
						parent.bChangeDir = false;
					} else if (fileNameOrig.equals(".")
							|| fileNameOrig.equals("..")) {
					} else {
						if (aborted)
							return;
						else {


							getFile(command.getParameters().elementAt(0).toString(),
									command.getParameters().elementAt(1).toString(), false);
							parent.fileList(false);
						}

					}
				}
			}

		} else if (command.getCommand() == "getFile&list") {
			// append is false in this branch because the command already matched getFile&list.
			boolean append = command.getCommand() == "getFileAppend&list";
			String curLocDir = parent.getCurrentDir(false);
			String curRemDir = parent.getCurrentDir(true);
			downloadList(curLocDir, curRemDir, append);

		} else if (command.getCommand() == "getFileAppend&list") {

			boolean append = command.getCommand() == "getFileAppend&list";
			String curLocDir = parent.getCurrentDir(false);
			String curRemDir = parent.getCurrentDir(true);

			downloadList(curLocDir, curRemDir, append);

		} else if (command.getCommand() == "getFileAppend&saveas") {

			// Same as the save-as download above, but files are appended to an existing local
			// file.
			String fileNameOrig = (String) command.getParameters().elementAt(0);
			String fileNameRenam = (String) command.getParameters()
			.elementAt(1);
			Vector remoteVectorFileInfo = remoteFileList;
			String fileNameVector;

			for (int k = 0; k < remoteVectorFileInfo.size(); k++) {
				fileNameVector = ((FileInfo) remoteVectorFileInfo.elementAt(k)).getName();

				if (fileNameOrig.equals(fileNameVector)) {
					if (!((FileInfo) remoteVectorFileInfo.elementAt(k)).isFile()
							&& !fileNameOrig.equals(".")
							&& !fileNameOrig.equals("..")) {

						// Get the files and folders in the tree
						parent.bChangeDir = true;
						localDirRename(fileNameOrig, fileNameRenam, false);

						parent.fileList(false);
						parent.bChangeDir = false;
					} else if (fileNameOrig.equals(".")
							|| fileNameOrig.equals("..")) {

					} else {
						if (aborted) {
							return;
						} else {

							getFile(command.getParameters().elementAt(0).toString(),
									command.getParameters().elementAt(1).toString(), true);
							parent.fileList(false);
						}

					}
				}
			}

		} else if (command.getCommand() == "putFile") {
			// Uploads each named local file or directory under the same remote name; the first
			// abort stops the rest.
			for (int i = 0; i < command.getParameters().size(); i++) {
				putFile(command.getParameters().elementAt(i).toString(),
						command.getParameters().elementAt(i).toString(), false);
				if (aborted)
					break;
			}
		} else if (command.getCommand() == "rPutFile") {
			// Save-as upload: parameter 0 is the local name and parameter 1 the remote name. A
			// directory goes through remoteDirRename, a file through putFile_tail, and a fresh
			// remote listing is sent to the parent unless aborted.
			String fileNameOrig = (String) command.getParameters().elementAt(0);
			String fileNameRenam = (String) command.getParameters()
			.elementAt(1);
			String fileNameVector;
			Vector localVectorFileInfo = parent.fileList(false);

			for (int k = 0; k < localVectorFileInfo.size(); k++) {
				fileNameVector = ((FileInfo) localVectorFileInfo.elementAt(k)).getName();

				if (fileNameOrig.equals(fileNameVector)) {
					if (!((FileInfo) localVectorFileInfo.elementAt(k)).isFile()
							&& !fileNameOrig.equals(".")
							&& !fileNameOrig.equals("..")) {

						// Get the files and folders in the tree
						parent.bChangeDir = true;
						remoteDirRename(fileNameOrig, fileNameRenam);
						Vector fList = new Vector();
						String curDir = remoteCurrentDir;
						if (!aborted) {

							fList = fileList();
							parent.sendRemoteList(fList, curDir, remoteRawList);
						}
						parent.bChangeDir = false;
					} else if (fileNameOrig.equals(".")
							|| fileNameOrig.equals("..")) {
					} else {

						putFile(command.getParameters().elementAt(0).toString(),
								command.getParameters().elementAt(1).toString(), false);
						Vector fList = new Vector();
						String curDir = remoteCurrentDir;
						if (!aborted) {
							fList = fileList();
							parent.sendRemoteList(fList, curDir, remoteRawList);
						}
					}
				}
			}

		} else if (command.getCommand() == "putFile&list") {
			boolean append = command.getCommand() == "putFileAppend&list";
			String curLocDir = parent.getCurrentDir(false);
			String curRemDir = parent.getCurrentDir(true);
			uploadList(curLocDir, curRemDir, append);

		} else if (command.getCommand() == "putFileAppend&list") {
			boolean append = command.getCommand() == "putFileAppend&list";
			String curLocDir = parent.getCurrentDir(false);
			String curRemDir = parent.getCurrentDir(true);
			uploadList(curLocDir, curRemDir, append);

		} else if (command.getCommand() == "putFileAppend&saveas") {

			String fileNameOrig = (String) command.getParameters().elementAt(0);
			String fileNameRenam = (String) command.getParameters()
			.elementAt(1);
			String fileNameVector;
			Vector localVectorFileInfo = parent.fileList(false);
			for (int k = 0; k < localVectorFileInfo.size(); k++) {
				fileNameVector = ((FileInfo) localVectorFileInfo.elementAt(k)).getName();

				if (fileNameOrig.equals(fileNameVector)) {
					if (!((FileInfo) localVectorFileInfo.elementAt(k)).isFile()
							&& !fileNameOrig.equals(".")
							&& !fileNameOrig.equals("..")) {
						// Get the files and folders in the tree
						parent.bChangeDir = true;
						remoteDirRename(fileNameOrig, fileNameRenam);
						Vector fList = new Vector();
						String curDir = remoteCurrentDir;
						if (!aborted) {
							fList = fileList();
							parent.sendRemoteList(fList, curDir, remoteRawList);
						}
						parent.bChangeDir = false;
					} else if (fileNameOrig.equals(".")
							|| fileNameOrig.equals("..")) {
					} else {
						putFile(command.getParameters().elementAt(0).toString(),
								command.getParameters().elementAt(1).toString(), true);
						Vector fList = new Vector();
						String curDir = remoteCurrentDir;
						if (!aborted) {
							fList = fileList();
							parent.sendRemoteList(fList, curDir, remoteRawList);
						}

					}
				}
			}

		} else if (command.getCommand() == "changeDir") {
			changeDir(command.getParameters().elementAt(0).toString());
			// The listing is invalidated with an empty Vector after a plain directory change.
			remoteFileList = new Vector();
		} else if (command.getCommand() == "changeDir&list") {
			// curDir ends as the new remoteCurrentDir when the CWD changed it, otherwise it keeps
			// the old path; the listing sent is a new fileList() unless aborted, in which case an
			// empty Vector.
			Vector fList;
			String curDir = remoteCurrentDir;
			changeDir(command.getParameters().elementAt(0).toString());
			if (curDir.equals(remoteCurrentDir)) {
				fList = remoteFileList;
			} else {
				fList = new Vector();
				curDir = remoteCurrentDir;
			}
			if (!aborted) {
				fList = new Vector();
				fList = fileList();
			} else {
				fList = new Vector();
			}
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "list") {
			// Refreshes the working directory through PWD and the listing, falling back to the
			// cached values when aborted.
			Vector fList;
			String curDir = remoteCurrentDir;
			if (!aborted) {
				curDir = getCurrentDir();
			}
			fList = remoteFileList;
			if (!aborted) {
				fList = new Vector();
				fList = fileList();
			}
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "makeDir") {
			makeDir(command.getParameters().elementAt(0).toString());
		} else if (command.getCommand() == "makeDir&list") {
			Vector fList;
			String curDir;
			makeDir(command.getParameters().elementAt(0).toString());
			fList = remoteFileList;
			if (!aborted) {
				fList = new Vector();
				fList = fileList();
			}
			curDir = remoteCurrentDir;
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "removeDir") {

			Vector fList;
			String curDir;
			deleteDir(command.getParameters().elementAt(0).toString());
			fList = remoteFileList;
			if (!aborted) {
				fList = new Vector();
				fList = fileList();
			}
			curDir = remoteCurrentDir;
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "remove&list") {
			// Names wrapped in square brackets, e.g. [docs], denote directories and are removed
			// with deleteDir after the brackets are stripped; other names are deleted as files.
			// The listing is refreshed afterwards.
			Vector fList = remoteFileList;
			String fName;
			for (int i = 0; i < command.getParameters().size(); i++) {
				fName = (String) command.getParameters().elementAt(i);
				if (fName.startsWith("[") && fName.endsWith("]")) {
					fName = new String(fName.substring(1, fName.length() - 1));
					deleteDir(fName);
				} else {
					deleteFile(fName);
				}
				if (aborted)
					break;
			}
			if (!aborted) {
				fList = new Vector();
				fList = fileList();
			}
			String curDir = remoteCurrentDir;
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "connect") {
			connect(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());

		} else if (command.getCommand() == "connect&login") {

			// Parameters are host, port, user and password, with the session proxy object at index
			// 4; its proxy type must be known before postLoginCode runs.
			ftpSession = (FTPSessionProxyIntf) command.getParameters().elementAt(4);
			proxyType = ftpSession.getProxyType();

			connect(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());
			if (!aborted)
				login(command.getParameters().elementAt(2).toString(),
						command.getParameters().elementAt(3).toString());
		} else if (command.getCommand() == "secureconnect&login") {

			// Parameters are host, port, user and password, then the protocol name at 4, the SSL
			// session at 5 and the proxy session at 6. A plain connection is made first and then
			// upgraded through AUTH by secureConnection; SESSION_PROTOCOL_SSL requests SSL instead
			// of TLS.
			this.ftpSession = (FTPSessionProxyIntf) command.getParameters().elementAt(6);
			proxyType = ftpSession.getProxyType();

			connect(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());
			if (!aborted) {
				setSSL(true);
				this.ftpSessionIntf = (HODSSLSessionIntf) command.getParameters().elementAt(5);
				String sProtocol = command.getParameters().elementAt(4).toString();

				if (sProtocol.equals("SESSION_PROTOCOL_SSL"))
					securityProtocol = "SSL";

				secureConnection(command.getParameters().elementAt(0).toString(),
						command.getParameters().elementAt(1).toString(),
						command.getParameters().elementAt(2).toString(),
						command.getParameters().elementAt(3).toString(), securityProtocol);

			}
		} else if (command.getCommand() == "login") {
			login(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());
		} else if (command.getCommand() == "rename") {
			rename(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());
		} else if (command.getCommand() == "rename&list") {

			rename(command.getParameters().elementAt(0).toString(),
					command.getParameters().elementAt(1).toString());
			Vector fList = remoteFileList;
			if (!aborted) {
				fList = fileList();
			}
			String curDir = remoteCurrentDir;
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "deleteFile") {
			for (int i = 0; i < command.getParameters().size(); i++) {
				deleteFile(command.getParameters().elementAt(i).toString());
				if (aborted)
					break;
			}
		} else if (command.getCommand() == "deleteFile&list") {
			for (int i = 0; i < command.getParameters().size(); i++) {
				deleteFile(command.getParameters().elementAt(i).toString());
				if (aborted)
					break;
			}
			Vector fList = remoteFileList;
			if (!aborted) {
				fList = fileList();
			}
			String curDir = remoteCurrentDir;
			parent.sendRemoteList(fList, curDir, remoteRawList);
		} else if (command.getCommand() == "disconnect") {
			disconnect(true);
		} else if (command.getCommand() == "getStatus") {
			getStatus();
		} else if (command.getCommand() == "system") {
			system();
		} else if (command.getCommand() == "site") {
			site(command.getParameters().elementAt(0).toString());
		} else if (command.getCommand() == "quote") {
			quote(command.getParameters().elementAt(0).toString());
		} else if (command.getCommand() == "setType") {
			setType(command.getParameters().elementAt(0).toString());
		} else if (command.getCommand() == "passive") {
			passive();
		} else {
			// Unknown command names are only written to standard output; busy is still cleared
			// below.
			System.out.println("Remote: Unrecognized command: "
					+ command.getCommand());
		}
		setBusy(false);
	}

	/**
	 * Upload counterpart of downloadList for putFile&list and putFileAppend&list. Each String[]
	 * entry is split into local and remote directory and name, both sides change directory, and
	 * the local file or directory is uploaded, under the remote name when one is given. Plain
	 * string parameters go through putFile(name, append). Both sides then return to their starting
	 * directories, and the final remote listing is sent when the viewer list is enabled.
	 */
	private void uploadList(String curLocDir, String curRemDir, boolean append) {
		boolean canUpload;
		boolean isUnix = false;
		String curDir;
		if (File.separator.equals("/")) {
			isUnix = true;
		}

		for (int i = 0; i < command.getParameters().size(); i++) {
			if (command.getParameters().elementAt(i) instanceof String[]) { //
				// this is for put command with multiple files
				String tempLocalDir = "";
				String tempRemoteDir = "";
				String[] entry = (String[]) command.getParameters().elementAt(i);

				// Entries with at most three fields expect the remote list to
				// be sent to the viewer after the upload.
				isRemoteViewerListEnabled = (entry.length <= 3);

				printText("ERR_LIST_ENTRY", "ERROR: ", entry[0], entry[1]);
				String newLocalEntry = entry[0];
				String newRemoteEntry = "";
				// The remote path is rebuilt with "/" in place of the local separator, as in
				// downloadList.
				StringTokenizer st = new StringTokenizer(entry[1],
						File.separator, true);
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					if (token.equals(File.separator))
						newRemoteEntry = newRemoteEntry + "/";
					else
						newRemoteEntry = newRemoteEntry + token;
				}
				String localFile;
				int lastIndex;
				String backSlash = new String("\\");
				if (isUnix) {
					lastIndex = newLocalEntry.lastIndexOf("/");
				} else {
					lastIndex = newLocalEntry.lastIndexOf(backSlash);
				}
				// Local paths resolve as in downloadList: relative directories are joined to
				// curLocDir, and a two-character drive gets a backslash.
				if (lastIndex != -1) {
					localFile = newLocalEntry.substring(lastIndex + 1);
					String localDir = newLocalEntry.substring(0, lastIndex);
					if (localDir.length() < 1) {
						if (isUnix)
							tempLocalDir = "/";
						else
							tempLocalDir = backSlash;
					} else {
						if (isUnix)// For UNIX machines
						{
							if (localDir.indexOf("/") == 0)// absolute path
							{
								tempLocalDir = localDir;
							} else {
								tempLocalDir = curLocDir + "/" + localDir;
							}
						} else {// For Windows Machines
							if (localDir.indexOf(":") == 1) // absolute path
							{
								tempLocalDir = localDir;
								if (localDir.length() <= 2) {
									tempLocalDir += backSlash; // Append "\\"
								}
							} else {
								if (curLocDir.length() == 3) {
									tempLocalDir = curLocDir + localDir;
								} else {
									tempLocalDir = curLocDir
									+ File.separatorChar + localDir;
								}
							}
						}
					}

				} else {
					localFile = newLocalEntry;
					tempLocalDir = curLocDir;
				}
				// A remote path without "/" keeps curRemDir; "/x" maps to the root.
				int lastIndexRemote = newRemoteEntry.lastIndexOf("/");
				String remoteFile;
				if (lastIndexRemote != -1) {
					remoteFile = newRemoteEntry
					.substring(lastIndexRemote + 1);
					String remoteDir = newRemoteEntry.substring(0,
							lastIndexRemote);
					if (remoteDir.length() < 1)
						tempRemoteDir = "/";
					else
						tempRemoteDir = remoteDir;
				} else {
					remoteFile = newRemoteEntry;
					tempRemoteDir = curRemDir;
				}

				if (!tempLocalDir.equals(backSlash))
					parent.changeDir(tempLocalDir, false);

				// The remote directory is changed only when it differs from the current one; each
				// comparison issues its own PWD.
				if (serverOS.equalsIgnoreCase("MVS_PDS")) {
					if (!tempRemoteDir
							.equalsIgnoreCase("'" + getCurrentDir() + "'")) {
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
					}
				} else if (serverOS.equalsIgnoreCase("OS/400")
						|| serverOS.equalsIgnoreCase("VM")) {
					if ((tempRemoteDir.length() > 1)
							&& tempRemoteDir.startsWith("/"))
						tempRemoteDir = tempRemoteDir.substring(1);

					if (tempRemoteDir.equals("/"))
						tempRemoteDir = getCurrentDir();

					if (!tempRemoteDir.equalsIgnoreCase(getCurrentDir())) {
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
					}
				} else {
					if (!tempRemoteDir.equalsIgnoreCase(getCurrentDir())) {
						dirChangeSuccess = false;
						changeDir(tempRemoteDir);
					}
				}
				canUpload = false;

				// Uploads only when a remote name exists, the remote directory change worked, and
				// the parent's local directory equals the intended one.
				if (remoteFile.length() > 0 && dirChangeSuccess == true
						&& tempLocalDir
						.equalsIgnoreCase(parent.getCurrentDir(false)))
				{
					canUpload = true;
				} else {
					canUpload = false;
				}
				if (canUpload) {
					if (entry[2].equalsIgnoreCase("ASCII"))
						setType("ASCII");
					else
						setType("BINARY");
					String fileNameVector;
					Vector localVectorFileInfo = parent.fileList(false);
					boolean found = false;
					// Stops at the first matching local name.
					for (int k = 0; k < localVectorFileInfo.size() && !found; k++) {
						fileNameVector = ((FileInfo) localVectorFileInfo.elementAt(k)).getName();
						if (localFile.equals(fileNameVector)) {
							found = true;
							if (!((FileInfo) localVectorFileInfo.elementAt(k)).isFile()
									&& !localFile.equals(".")
									&& !localFile.equals("..")
									&& isRemoteViewerListEnabled) {

								// Get the files and folders in the tree
								parent.bChangeDir = true;
								// Use the remote name when one was given
								if (remoteFile.length() > 0) {
									remoteDirRename(localFile, remoteFile);
								} else {
									remoteDirRename(localFile, localFile);
								}
								Vector fList = new Vector();
								curDir = remoteCurrentDir;
								if (!aborted) {
									fList = fileList();
									parent.sendRemoteList(fList, curDir, remoteRawList);
								}
								parent.bChangeDir = false;
							} else if (localFile.equals(".")
									|| localFile.equals("..")) {
							} else {
								// make a ftp put off that file
								if (remoteFile.length() > 0) {
									putFile(localFile, remoteFile, append);
								} else {
									putFile(localFile, localFile, append);
								}
								// send the file list only when the viewer expects it
								if (isRemoteViewerListEnabled) {
									Vector fList = new Vector();
									curDir = remoteCurrentDir;
									if (!aborted) {
										fList = fileList();
										parent.sendRemoteList(fList, curDir, remoteRawList);
									}
								}
							}
						}
					}// end of for loop
					// No local entry had the name, so nothing was uploaded for this entry.
					if (!found) {
						printText("RMTE_LOCAL_FILE_DNE_1", "ERROR: File "
								+ entry[0]
								                      + " not found on local machine" + "\r\n",
								                      entry[0]);
					}
				} else {
					// Reports why the entry was skipped: no local file name, or a local path of
					// only a backslash.
					if (localFile.length() < 1)
						printText("ERR_NO_LOCAL_FILE",
						"ERROR:  No Local File Specified");
					else if (tempLocalDir.equals(backSlash)) {
						printText("LCLE_DIR_NOEXIST_1", "ERROR: Directory "
								+ tempLocalDir + " not found\n", tempLocalDir);
					}
				}
			} else // this is for the put command with only one file selected
			{
				// A single selected name is uploaded under the same remote name.
				putFile(command.getParameters().elementAt(i).toString(), append);
			}
			if (aborted)
				break;
		}

		// Both sides return to the starting directories even after an abort.
		parent.changeDirList(curLocDir, false);
		changeDir(curRemDir);

		if (isRemoteViewerListEnabled) {
			Vector fList = new Vector();
			curDir = curRemDir;
			if (!aborted) {
				fList = fileList();
				parent.sendRemoteList(fList, curDir, remoteRawList);
			}
		}
	}

	/**
	 * Mirrors the flag into the parent, whose busy flag start(String, Vector) polls.
	 */
	protected void setBusy(boolean busy) {
		this.busy = busy;
		parent.setBusy(busy);
	}

	private void setDataPort(ServerSocket serverSocket) {
		if (state == 2) {

			Response response = executeCommand("PORT",
					calculatePort(serverSocket));
			// A 4xx or 5xx reply to PORT sets aborted, which fileList_tail uses to fall back to
			// passive.
			if (response.getResponse() == 4 || response.getResponse() == 5) // failure
				aborted = true;
			return;
		} else if (state == 0) {
			printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
			aborted = true;
			return;
		} else if (state == 1) {
			printText("RMTE_NOT_LOGGEDIN",
			"Not logged in to any FTP server \r\n");
			aborted = true;
			return;
		}
	}
  
  /**
   * Set the FileList description.
   */
  private Vector setFileListDescription(BufferedReader bufferedInputStream,
      String       serverOS)
  {

    // Reads LIST lines until end of stream, keeping every raw line in remoteRawList and parsing
    // each into a FileInfo with the parser for serverOS. Labels without their own branch (UNIX,
    // MVS_HFS, OS/400-UNIX) use the UNIX parser. An abort or an IOException ends reading with the
    // entries parsed so far.
    Vector fileList = new Vector();
    String reply = null;

    boolean finished = false;
    FileInfo fileInfo = null;
    // Raw lines are cleared here, so remoteRawList always matches the latest listing attempt.
    remoteRawList.removeAllElements();

    try {

      if (serverOS.equals("VM")) {
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply == null) {
            finished = true;
          }
          else {
            remoteRawList.addElement(reply);
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionVM(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          if (aborted) {
            return fileList;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("OS/400")) {
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply == null) {
            finished = true;
          }
          else {
            remoteRawList.addElement(reply);
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionOS400(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          if (aborted) {
            return fileList;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("OS/2")) {

        while (!finished) {

          reply = bufferedInputStream.readLine();
          if (reply != null) {
            remoteRawList.addElement(reply);
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionOS2(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          else
            finished = true;
          if (aborted) {
            finished = true;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("MSDOS")) {
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply != null) {
            remoteRawList.addElement(reply);
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionMSDOS(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          else
            finished = true;
          if (aborted) {
            finished = true;
          }
        }
        return fileList;
      }
      else if (serverOS.equals("MVS_PDS")) {
        // The first line of an MVS PDS listing is a heading: one starting with NAME selects parse
        // mode ND when it contains VV.MM and N otherwise, and any other heading leaves mode V.
        // Blank lines are kept raw but not parsed.
        String parseAs = "V";

        reply = bufferedInputStream.readLine(); // this is the heading line of
                                                // the list
        if (reply != null) {
          remoteRawList.addElement(reply);

          reply = reply.toUpperCase().trim();
          if (reply.startsWith("NAME")) {
            if (reply.indexOf("VV.MM") > -1) {
              parseAs = "ND";
            }
            else {
              parseAs = "N";
            }
          }
        }
        else {
          finished = true;
        }
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply == null) {
            finished = true;
          }
          else {
            remoteRawList.addElement(reply);
            if (reply.length() == 0) {
              continue;
            }
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionMVS(reply, parseAs, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          if (aborted) {
            return fileList;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("OPENVMS")) {
        // An OpenVMS listing may put a long name on its own line: a single-token line is
        // remembered and prefixed to the next line. Lines whose first token contains GRAND, TOTAL
        // or DIRECTORY, and entries whose first token contains "/", are skipped.
        String name = null;
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply == null) {
            finished = true;
          }
          else {
            remoteRawList.addElement(reply);
            if (reply.length() == 0) {
              continue;
            }
            StringTokenizer strToken = new StringTokenizer(reply);
            String tempString = strToken.nextToken();
            if (tempString != null
                && (tempString.toUpperCase().indexOf("GRAND") > -1
                  || tempString.toUpperCase().indexOf("TOTAL") > -1 || tempString.toUpperCase().indexOf("DIRECTORY") > -1)) {
              continue;
            }
            if (tempString.equals(reply)) {
              name = reply;
              continue;
            }

            if (name != null) {
              reply = name + reply;
              name = null;
            }

            strToken = new StringTokenizer(reply);
            tempString = strToken.nextToken();

            if (tempString.indexOf("/") > -1) {
              continue;
            }
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionOpenVMS(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          if (aborted) {
            return fileList;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("WINDOWS_NT")) {
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply != null) {
            remoteRawList.addElement(reply);
            fileInfo = new FileInfo();
            fileInfo.setRemoteDescriptionWINDOWS(reply, UTF8_HOST);
            fileList.addElement(fileInfo);
          }
          else
            finished = true;
          if (aborted) {
            finished = true;
          }
        }
        return fileList;

      }
      else if (serverOS.equals("NETWARE")) {
        while (!finished) {

          reply = bufferedInputStream.readLine();
          if (reply != null) {
            remoteRawList.addElement(reply);
            // The "total" summary line is kept raw but not parsed.
            if (!(reply.startsWith("total"))) {
              fileInfo = new FileInfo();
              fileInfo.setRemoteDescriptionNETWARE(reply, UTF8_HOST);
              fileList.addElement(fileInfo);
              if (aborted) {
                finished = true;
              }
            }
          }
          else
            finished = true;
        }
        return fileList;
      }
      else {
        while (!finished) {
          reply = bufferedInputStream.readLine();
          if (reply == null) {
            finished = true;
          }
          else {
            remoteRawList.addElement(reply);
            // Unix-style listings start with a "total" block count, which is not a file entry.
            if ((reply.startsWith("total")) == false) // we dont want "total xx"
                                                     // entry
            {
              fileInfo = new FileInfo();
              fileInfo.setRemoteDescriptionUNIX(reply, UTF8_HOST);
              fileList.addElement(fileInfo);
              if (aborted) {
                return fileList;
              }
            }
          }
        }
        return fileList;

      }
    }
    catch (IOException e) {
      // An I/O error ends the listing; the entries read so far are still returned.
      printText("RMTE_GENERIC_1",
          "ERROR " + e.toString() + "\r\n", e.toString());
      return fileList;
    }
  }

  /**
   * Sets the data connection mode.
   *
   * @param mode
   *          "active" or "passive"
   */
  void setPassive(String mode) {
    // Changes only the effective mode; with dataConnectionMode automatic the next setDataMode call
    // recomputes it.
    PASSIVE_MODE = mode;
  }

  /**
   * Sets the data connection mode.
   *
   * @param mode
   *          "automatic", "active" or "passive"
   */
  public void setDataConnectionMode(String mode) {
    // Sets both fields; with "automatic" PASSIVE_MODE keeps that literal until setDataMode
    // resolves it before the next data connection.
    dataConnectionMode = mode;
    PASSIVE_MODE = mode;
  }

  /**
   * Set if you want load remote file list at startup time.
   */
  public void setLoadRemoteHomeOnStartupFlag(boolean flag) {
    // Also gates the permission prompts in getFile_tail, and a failed active upload or download
    // sets it back to true after switching to passive.
    this.loadRemoteHomeFlag = flag;
  }

  /**
   * Set transfer type.
   *
   * @param x
   *          boolean
   */
  void setTransferType(boolean x) // binary or ascii
  {
    // False requests the FEAT, UTF8 and LANG negotiation in postLoginCode.
    TRANSFER_TYPE = x;
  }

  /**
   * Set LANGUAGE.
   *
   * @param lang
   */
  void setLanguage(String lang) {
    LANGUAGE = lang;
  }

  /**
   * Set the port Number in the String format.
   *
   * @param str
   *          The port number
   */
  public void setPortString(String str) {
    portString = str;
  }

  /**
   * Determine the server operating system with the SYST command.
   *
   */
  protected void setSystem() {
    // Skipped entirely when the user fixed the system name through setSystem(String).
    if ( serverOSOverride == false ) {
      if (state == 2) {
        Response response = executeCommand("SYST", null);
        if (response.getResponse() == 2) {
          // sample response "UNIX Type: L8"
          serverOS = response.getStringResponse();
          // SYST text is matched by substring in order and the first match wins, so a reply
          // containing both VMS and UNIX is classed by the UNIX branch.
          String testString = serverOS.toUpperCase();
          if (testString.indexOf("MVS") > -1) {
            serverOS = "MVS_PDS";
          }
          else if (testString.indexOf("UNIX") > -1) {
            // Under a Unix-type reply, a PWD reply containing HFS WORKING marks an MVS HFS
            // directory; a VM (but not VMS) mention with a colon in the PWD reply also sets
            // unixSFSVM.
            response = executeCommand("PWD", null);

            String pwdResponse = response.getStringResponse();
            pwdResponse = pwdResponse.toUpperCase();
            if (pwdResponse.indexOf("HFS WORKING") > -1) {
              serverOS = "MVS_HFS";
            }
            else {
              serverOS = "UNIX";
            }
            if ((testString.indexOf("VMS") == -1 && testString.indexOf("VM") > -1)
                && pwdResponse.indexOf(":") > -1) {
              unixSFSVM = true;
            }
          }
          else if (testString.indexOf("VMS") > -1) {
            serverOS = "OPENVMS";
          }
          else if (testString.indexOf("VM") > -1) {
            serverOS = "VM";
          }
          else if (testString.indexOf("OS/400") > -1) {
            // The version is taken from the first quoted token of the SYST reply, or the last
            // token when none is quoted, and compared lexically with V4R4; values sorting at or
            // above it select OS/400-UNIX.
            StringTokenizer stoken = new StringTokenizer(serverOS);
            String version = "unknown";
            int quoteidx = -1;
            while (stoken.hasMoreTokens()) {
              version = stoken.nextToken();
              quoteidx = version.indexOf("\"");
              if (quoteidx > -1)
                break;
            }
            if (quoteidx > -1)
              version = version.substring(quoteidx + 1, version.lastIndexOf("\""));
            if (version.compareTo("V4R4") >= 0) {
              serverOS = "OS/400-UNIX";
            }
            else {
              serverOS = "OS/400";
            }
          }
          else if (testString.indexOf("OS/2") > -1) {
            serverOS = "OS/2";
          }
          else if (testString.indexOf("_NT") >= 0) {
            serverOS = "WINDOWS_NT";
          }
          else if (testString.indexOf("NETWARE") >= 0) {
            serverOS = "NETWARE";
          }
        }

      }
      else if (state == 0) {
        printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
        aborted = true;
      }
      else if (state == 1) {
        printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
        aborted = true;
      }
    }
  }

  /**
   * setType
   *
   * The type can be "binary" or "ascii". This in turn determines the argu to be
   * sent with the TYPE command.
   *
   * @param type
   *          The incoming type.
   */
  protected Response setType(String type) {
    Response response = new Response();

    if (state == 2) {
      if (type.equalsIgnoreCase("ASCII"))
        response = executeCommand("TYPE", "A");
      else if (type.equalsIgnoreCase("BINARY"))
        response = executeCommand("TYPE", "I");
      if (response.getResponse() == 2)
        this.type = type;
    }
    else if (state == 0) {
      // Without a login the name is stored locally without any server call.
      this.type = type;
      if (echo)
        printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
    }
    if (state == 1) {
      this.type = type;
      if (echo)
        printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
    }
    return response;

  }

  /**
   * Run the site command.
   *
   * @param sCmd
   *          The command.
   */
  private void site(String sCmd) {
    // SITE with the given argument; only a 2xx reply is confirmed to the parent.
    if (state == 2) {
      Response response = executeCommand("SITE", sCmd);
      if (response.getResponse() == 2) {
        printText("RMTI_SITE_OK", "SITE command successful\r\n");
      }

    }
    else if (state == 0) {
      printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
      aborted = true;
    }
    else if (state == 1) {
      printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
      aborted = true;
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Thread#start()
   */
  @Override
  public void start() {
  }

  /**
   * Start a thread to run a command. This is needed so the the parent can
   * check for exceptions that may occure, TransferEvent, etc, and clean up.
   *
   * @param command
   *          The Command String of the command to be executed.
   * @param param
   *          The Vector of parameters to be passed with the command.
   */
  public void start(String command, Vector param) {

    // A second call while a command is running is ignored, so at most one command runs at a time.
    if (busy) { // Fail safe!
      return;
    }
    setBusy(true);
    // The CommandEvent is stored before the thread starts, so run() always sees it.
    this.command = new CommandEvent(this, command, param, true);

    Thread t = new Thread(this);
    t.setPriority(Thread.MIN_PRIORITY);
    t.start();

    // The caller blocks, polling every 200 ms, until the parent's busy flag drops, which run()
    // causes through setBusy(false) at its end; commands therefore finish before this call returns
    // even though they execute on another thread.
    while (parent.getBusy()) {
      try {
        Thread.sleep(200);
      }
      catch (InterruptedException e) {
      }
    }
  }

  /**
   * system
   *
   * Executes a SYST command.
   */
  private void system() {

    // Sends SYST and confirms a 2xx reply, without reclassifying the server system.
    if (state == 2) {
      Response response = executeCommand("SYST", null);
      if (response.getResponse() == 2) {
        printText("RMTI_SYST_OK", "SYST command successful\r\n");
      }
    }
    else if (state == 0) {
      printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
      aborted = true;
    }
    else if (state == 1) {
      printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
      aborted = true;
    }
  }

  /**
   * setEbcdicTransEnabled
   *
   * @param ebcdicTransEnabled
   *          boolean Enabled translation of EBCDIC C/S. Default=off
   */
  public void setEbcdicTransEnabled(boolean ebcdicTransEnabled) {
    this.ebcdicTransEnabled = ebcdicTransEnabled;
  }

  public boolean isEbcdicTransEnabled() {
    return ebcdicTransEnabled;
  }

  /**
   * Check for a positive or negative response from the server.
   *
   * @parm resp An FTP Response from the server.
   * @return boolean True for negative response, else false.
   */
  private boolean isNegResp(Response response) {
    // Only reply classes 4 and 5 are negative; class 0 from a failed read is not counted as
    // negative.
    if (response.getResponse() == 5
        || response.getResponse() == 4)
      return true;

    return false;
  }

  /**
   * Set up a ServerSocket.
   *
   * @return ServerSocket
   * @exception java.io.IOException
   */
  private synchronized ServerSocket setupServerSocket() throws IOException {

    // Client side.
    return new ServerSocket(0, 50, localHost); // Get any port.
  }

  public void setSSL(boolean ssl) {
    isSSL = ssl;
  }

  public FTPProtocol getParent() {
    return parent;
  }



  /**
   * Setup Secure Control Connection
   */
  private synchronized void secureConnection(String host, String port, String user, String passwd, String protocol) {
    // Runs AUTH on the open plain control connection; on 2xx it wraps the control socket with TLS
    // or SSL, sets PBSZ 0 and PROT P, and logs in. If protection fails before login it is set
    // again after login. A refused AUTH TLS is retried once as SSL; a refused SSL ends with state
    // 0.
    securityProtocol = protocol;
    isSecureConnecting = true;

    Response response = executeCommand("AUTH", securityProtocol);
    if (response.getResponse() == 2) {
      try {
        setupControlSocket(host, port, true);
        if (aborted)
          return;
      }
      catch (java.net.UnknownHostException e) {
        printText("RMTE_UNKNOWN_HOST_1",
            "ERROR: Unknown host: " + hostName + "\r\n", hostName);
        aborted = true;
        state = 0;
        return;
      }
      catch (java.io.IOException e) {
        printText("RMTE_NO_IO_4HOST_1",
            "ERROR: Could not connect to host: " + hostName + ":" + port + "\r\n",
            hostName + ":" + port);
        aborted = true;
        state = 0;
        return;
      }
      // From here on a 530 no longer aborts inside checkResponse.
      isSecureConnecting = false;
      // command PBSZ executes the first time
      setDataProtection(true);

      // PBSZ or PROT failed before login; aborted is cleared so login can run, and protection is
      // requested again afterwards.
      if (aborted) {
        // protection failed before login: log in and set it again
        aborted = false;
        login(user, passwd);
        if (!aborted)
          setDataProtection(true);
      }
      else {
        login(user, passwd);
      }
    }
    else {
      if (!aborted) {
        if (securityProtocol.equals("TLS")) {
          // fall back to SSL
          securityProtocol = "SSL";
          secureConnection(host, port, user, passwd, securityProtocol);
        }
        else {
          printText("RMTE_CONN_FAIL_SSL", "ERROR: Server does not support TLS or SSL security");
          aborted = true;
          state = 0;
          return;
        }
      }
      else {
        printText("RMTE_CONN_FAIL_SSL", "ERROR: Server does not support TLS or SSL security");
        aborted = true;
        state = 0;
        return;
      }
    }
  }



  public synchronized void setDataProtection(boolean secure) {
    // PBSZ 0 must succeed before PROT; PROT P asks for protected data connections and PROT C for
    // clear ones. Any non-2xx reply sets aborted.
    Response response = executeCommand("PBSZ", "0");
    if (response.getResponse() == 2) {
      if (secure)
        response = executeCommand("PROT", "P");
      else
        response = executeCommand("PROT", "C");

      if (response.getResponse() != 2) {
        aborted = true;
      }
    }
    else {
      aborted = true;
    }
  }

  /**
   * Sets up a control socket with the server.
   * This opens an encrypted channel if requested.
   */
  protected synchronized void setupControlSocket(String host, String port, boolean isSSL) throws java.io.IOException, java.net.UnknownHostException {

    // The secure path wraps the control socket opened earlier by the plain path instead of
    // connecting anew, so it must follow a plain setupControlSocket call.
    if (isSSL) {
      if (DebugFlag.DEBUG && traceLevel >= 1)
        traceMessage("setupControlSocket(): Secure Control Connection to host " + host + " on port " + port);

      secureConn = new SecureConnection(this, ftpSessionIntf);
      secureConn.setHostAndPort(host, port);

      // if you want to force only SSL communication
      if (securityProtocol == "SSL")
        ftpSessionIntf.setSecurityProtocol("SESSION_PROTOCOL_SSL");

      controlConnectionSocket = secureConn.secureSocket(controlConnectionSocket);
      // A null socket from the handshake means the channel could not be secured; the session drops
      // to state 0 with aborted set.
      if (controlConnectionSocket == null) {
        aborted = true;
        state = 0;

        if (DebugFlag.DEBUG && traceLevel >= 1)
          traceMessage("setupControlSocket(): Could not secure the Control Connection to host " + host);

        return;
      }
      else {
        if (DebugFlag.DEBUG && traceLevel >= 1)
          traceMessage("setupControlSocket(): Control Connection secured");
      }
    }
    else {
      // if using a proxy server
      proxyConn = new ProxyConnection(this);
      // ProxyConnection opens the socket through any configured proxy; this same instance later
      // opens every passive data socket.
      controlConnectionSocket = proxyConn.createSocket(host, Integer.parseInt(port));
      if (controlConnectionSocket == null) {
        aborted = true;
        state = 0;

        if (DebugFlag.DEBUG && traceLevel >= 1)
          traceMessage("setupControlSocket(): Could not create the Control Connection to host " + host);

        return;
      }
      else {
        if (DebugFlag.DEBUG && traceLevel >= 1)
          traceMessage("setupControlSocket(): Proxy Control Connection created");
      }
    }

    // The parent timeout applies to every control read, so a silent server surfaces as an
    // IOException in checkResponse.
    controlConnectionSocket.setSoTimeout(parent.getTimeout());
    // Listening sockets for active mode bind to this address.
    localHost = controlConnectionSocket.getLocalAddress();

    // The charset is fixed when the streams are built; a later change of UTF8_HOST does not affect
    // them.
    if (UTF8_HOST) {
      controlInputStream = new BufferedReader(new InputStreamReader(
          controlConnectionSocket.getInputStream(), "UTF8"));
      controlOutputStream = new PrintWriter(new OutputStreamWriter(
          controlConnectionSocket.getOutputStream(), "UTF8"));
    }
    else {
      controlInputStream = new BufferedReader(new InputStreamReader(
          controlConnectionSocket.getInputStream()));
      controlOutputStream = new PrintWriter(
          controlConnectionSocket.getOutputStream());
    }

    // IPv6 detection is skipped when java.version starts with 1.1 or 1.3; otherwise both flags are
    // refreshed for setDataMode.
    String javaVersion = System.getProperty("java.version");
    if ((!javaVersion.startsWith("1.1")) &&
        (!javaVersion.startsWith("1.3"))) {
      checkServerIPVersion();
      checkClientIPVersion();
    }
  }



  /**
   * Encrypt the data connection.
   *
   * @param ds
   *          The unsecured DataSocket.
   * @return the secured Socket, or null if it could not be secured.
   */
  private synchronized Socket secureDataSocket(Socket ds) throws java.io.IOException {
    if (DebugFlag.DEBUG && traceLevel >= 1) {
      if (!PASSIVE_MODE.equalsIgnoreCase("passive") &&
          !PASSIVE_MODE.equalsIgnoreCase("epassive")) {
        traceMessage("secureDataSocket(): Secure Active Data Connection");
      }
      else {
        traceMessage("secureDataSocket(): Secure Passive Data Connection to port " + passivePort);
      }
    }

    Socket dataSocket;

    // The prompted flag is set to true for the data-socket handshake when it was false, and
    // restored to its previous value afterwards.
    boolean prompted = ftpSessionIntf.getCertificatePrompted();

    // don't show the certificate window for a second time
    if (!prompted) {
      ftpSessionIntf.setCertificatePrompted(true);
      dataSocket = secureConn.secureSocket(ds);
      ftpSessionIntf.setCertificatePrompted(prompted);
    }
    else
      dataSocket = secureConn.secureSocket(ds);

    if (dataSocket == null && DebugFlag.DEBUG && traceLevel >= 1) {
      if (PASSIVE_MODE.equalsIgnoreCase("passive"))
        traceMessage("secureDataSocket(): Could not secure the Data Connection to port " + passivePort);
      else
        traceMessage("secureDataSocket(): Could not secure the Data Connection.");
    }
    else if (DebugFlag.DEBUG && traceLevel >= 1)
      traceMessage("secureDataSocket(): Data Connection secured");

    // May be null when the handshake fails.
    return dataSocket;
  }

  /**
   * setTraceLevel
   *
   * @param level
   *          int, Traching level.
   */
  public void setTraceLevel(int level) {
    // The change itself is traced only when the new level is above 0.
    if (DebugFlag.DEBUG && level > 0) {
      traceMessage("setTraceLevel(): traceLevel = " + level);
    }
    traceLevel = level;
  }

  /**
   * getTraceLevel
   *
   * @param none.
   * @return int.
   */
  public int getTraceLevel() {
    return traceLevel;
  }

  /**
   * traceMessage
   *
   * @param msg
   *          The message to print.
   */
  private void traceMessage(String msg) {
    // Trace lines go to standard output with a "Remote." prefix.
    System.out.println("Remote." + msg);
  }



  private void setDataMode() {

    // Resolves PASSIVE_MODE only in automatic mode, in priority order: IPv6 on either side gives
    // epassive, SSL while EPSV is still allowed gives epassive, an earlier fallback or a
    // configured proxy gives passive, and anything else gives active. Explicit modes are left as
    // set.
    if (dataConnectionMode.equalsIgnoreCase("automatic")) {
      if (isServerIPv6 || isClientIPv6) {
        PASSIVE_MODE = "epassive";
      }
      else if (isSSL && useEPSV) {
        PASSIVE_MODE = "epassive";
      }
      else if (modeChangedToPassive || usingProxy) {
        PASSIVE_MODE = "passive";
      }
      else {
        PASSIVE_MODE = "active";
      }
    }
  }


  /**
   * Check if the remote server is IPv6.
   */
  private void checkServerIPVersion() {

    // A colon in hostName means an IPv6 literal; otherwise the name is resolved and the address
    // text checked for a colon. Resolution failures count as IPv4.
    if (hostName.indexOf(":") != -1) { // The host name contains the IP (IPv6 host)
      isServerIPv6 = true;
      return;
    }

    try {
      InetAddress addr = InetAddress.getByName(hostName); // DNS find service

      if (addr.getHostAddress().indexOf(":") != -1) { // The IP address is IPv6
        isServerIPv6 = true;
      }
      else {
        isServerIPv6 = false;
      }
    }
    catch (Exception e) {
      isServerIPv6 = false;
    }
  }


  /**
   * Check if the Applet or Application is IPv6.
   */
  private void checkClientIPVersion() {

    // Uses the local address of the control socket; a missing address counts as IPv4.
    try {
      String localIP = localHost.getHostAddress();
      if (localIP.indexOf(":") != -1) { // The IP address is IPv6
        isClientIPv6 = true;
      }
      else {
        isClientIPv6 = false;
      }
    }
    catch (Exception e) {
      isClientIPv6 = false;
    }
  }


  /**
   * Closes either kind of download output; other DataOutput types are only reported, and close
   * failures are printed rather than thrown.
   */
  protected void closeDataOutput(DataOutput dout) {
    try {
      if (dout == null)
        return;

      if (dout instanceof DataOutputStream) {
        ((DataOutputStream) dout).close();
      }
      else if (dout instanceof RandomAccessFile) {
        ((RandomAccessFile) dout).close();
      }
      else
        System.out.println("closeDataOutput: unrecognized object:" + dout);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
