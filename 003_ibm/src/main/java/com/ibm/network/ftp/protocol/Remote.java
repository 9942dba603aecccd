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

public class Remote extends Thread{
	
	protected FTPProtocol  parent = null;
	
    protected String hostName = null;
    private String remoteDir;
	
	// socket connection information
	protected String portString = null;

	// Login credentials
	private String userName = null;
	private String passwd = null;
	
	// connection settup:
	public FTPSessionProxyIntf ftpSession;
	public String proxyType;
	public static final String AUTOMATIC = "automatic";
	public static final String ACTIVE = "active";
	public static final String PASSIVE = "passive";
	public static final String EPASSIVE = "epassive";
	/**
	 * Holds one of AUTOMATIC, ACTIVE, PASSIVE or EPASSIVE.
	 */
	public String PASSIVE_MODE = AUTOMATIC;

    // property to load remote home dir while logging in.
    private boolean loadRemoteHomeFlag = true;
	
	// data connection mode.
	private String dataConnectionMode = AUTOMATIC;

	// userpreference.
	private boolean TRANSFER_TYPE = true;
	private boolean UTF8_HOST = false; // default is false for no conversion to UTF8 bytes.
	private String LANGUAGE = null; // remote host language

	
	private int passivePort;
	private String passiveHost;	
	
	private String type = new String("ascii");
	private Vector remoteRawList = new Vector();		
	protected String remoteCurrentDir = "";
	protected Vector remoteFileList = null;
	
	protected Socket controlConnectionSocket = null;
	
	private BufferedReader controlInputStream = null;
	
	private boolean ebcdicTransEnabled = false;
	
	private Vector as400prevDir = new Vector();

	private PrintWriter controlOutputStream = null;
	
	private static final int POSITIVE_PRELIMINARY_REPLY = 1;
	private static final int POSITIVE_COMPLETION_REPLY = 2;
	private static final int POSITIVE_INTERMEDIATE_REPLY = 3;
	private static final int TRANSIENT_NEGATIVE_REPLY = 4;
	private static final int PERMANENT_NEGATIVE_REPLY = 5;

	protected static final int IDLE = 0;
	protected static final int CONNECTED = 1;
	protected static final int LOGEDIN = 2;

	//Trace levels for FTP server commands/ responses
	public static final int TRACE_NONE		= 0x00;
	public static final int TRACE_MINIMUM 	= 0x01;
	public static final int TRACE_NORMAL	= 0x02;
	public static final int TRACE_MAXIMUM	= 0x03;
	private int traceLevel = TRACE_NONE;
	
	/**
	 * Moves from IDLE to CONNECTED to LOGEDIN. Commands such as changeDir act only in LOGEDIN.
	 */
	protected int state = IDLE;
	
	private static final int BLOCK_SIZE = 4096;
	
	/**
	 * Upload translation table, indexed by a byte value from 0 to 255, so the lookup index must be
	 * masked to that range.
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
	 * Download translation table, indexed the same way as the upload table. It is kept separately,
	 * so the two tables do not have to be exact inverses.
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

	protected String serverOS = new String("");
	protected boolean serverOSOverride = false;

	private InetAddress localHost = null;
	
	private boolean echo = true;
	
	protected CommandEvent command = null;

	private boolean busy = false;

	protected boolean aborted = false;

	private int blocks = 0;

	private boolean modeChangedToPassive = false;

	protected boolean dirChangeSuccess = true;
	
	private boolean isSSL = false;
	private final static String TLS = "TLS";
	private final static String SSL = "SSL" ;
	private String securityProtocol = TLS;
	private HODSSLSessionIntf ftpSessionIntf = null;
	private SecureConnection secureConn = null;
	private ProxyConnection proxyConn = null;
	private Socket dataSocket = null;
	private InputStream dataInput = null;
	private OutputStream dataOutput = null;
	private boolean isTransferring = false;
	private boolean isSecureConnecting = false;
	private boolean isServerIPv6=false;
	private boolean isClientIPv6=false;
	private boolean usingProxy = false;

	private boolean fileListFailed = false;

	private boolean unixSFSVM = false;

	private boolean transferringDir = false;
	private boolean isRemoteViewerListEnabled = true;
	private boolean isChangeDirectorySuccess = true;
	private boolean isContinueAll = false;
	
	Environment env = Environment.createEnvironment();

	StringBuffer sb;
	
	private int selectedSize;
	
	private boolean isSizeSet;
	
	private boolean isTransferList;
	
	private boolean isCanceled = false;

    private boolean okToContinue = false;

    private boolean useEPSV = true;

	public Remote(FTPProtocol prot) {
		super();
		// With a null protocol, parent stays null, so any path that reports through parent needs a
		// non-null argument.
		if (prot != null)
			parent = prot;

		sb = new StringBuffer();
    }
	public void abort() {

		Response response = new Response();
		// ABOR is sent only while no transfer is running, because during a transfer the aborted
		// flag alone tells the transfer loop to stop.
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
	
		int dataPort = serverSocket.getLocalPort();
		byte[] arrayIP = serverSocket.getInetAddress().getAddress();
		short[] intIP = new short[4];
		
		// Only the first four address bytes are read, so the socket must be bound to an IPv4
		// address; an IPv6 address would still yield four numbers but not a usable PORT argument.
		for(int i=0;i<=3;i++) {
			intIP[i] = arrayIP[i];
			// Java bytes are signed, so octets above 127 arrive negative; adding 256 turns -64
			// back into 192 before it is written out.
			if(intIP[i]  < 0) // if IP is higher than 127

				intIP[i] += 256;
		}
		// Splits the 16-bit local port into high and low bytes for the last two fields. For
		// example, port 5001 gives 19,137, since 19*256 + 137 = 5001.
		String dataPortString = intIP[0] + "," +intIP[1] + "," + intIP[2] + "," + intIP[3]+ "," + ((dataPort&0xff00)>>8) + "," + (dataPort&0xff);
		return dataPortString;
	}
	protected synchronized void changeDir(String dirName) {

		String newDir = dirName;
		Response response;
		if ( state == LOGEDIN ) {

			if ( newDir == null || newDir.trim().length() <= 0 )
				return;

			// Set only when a segment was pushed onto as400prevDir, so a failed CWD can pop
			// exactly that one entry again.
			boolean as400Path = false;
			// On these hosts only the last segment of a slash path is sent to CWD. The directory
			// being left is stacked so that a later ".." can return to it by name instead of
			// asking the server to go up.
			if ( serverOS.equalsIgnoreCase("OS/400") || serverOS.equalsIgnoreCase("OPENVMS") ) {

				newDir = newDir.trim();
				// A trailing slash is dropped first so that lastIndexOf below finds the final real
				// segment rather than an empty one.
				if ( newDir.endsWith("/") )
					newDir = newDir.substring(0, newDir.length() - 1);

				if ( newDir.length() > 0 ) {

				    int idx = newDir.lastIndexOf("/");

				    if (idx >= 0) {
						// For "/a/b/c" only "c" is sent, relative to the current directory.
						newDir = newDir.substring(idx + 1).trim();
						as400prevDir.addElement(remoteCurrentDir);
						as400Path = true;
				    } else if ( newDir.endsWith("..") && !as400prevDir.isEmpty()) {
						newDir = (String)as400prevDir.lastElement();
						// The popped name is removed by value, which takes out its first equal
						// element in the vector.
						as400prevDir.removeElement(newDir);
				    }
				}
			}
			else if( serverOS.equalsIgnoreCase("MVS_PDS") ) { // PDS path

				// Absolute slash paths are passed through untouched. For a relative path, anything
				// up to and including the first slash is dropped, so "x/DATA.SET" is sent as
				// "DATA.SET".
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
				// After a successful CWD on MVS, PWD decides whether the host is now in the HFS or
				// the PDS view. Later path handling depends on serverOS, so this must run before
				// getCurrentDir.
				if( serverOS == "MVS_PDS" || serverOS == "MVS_HFS" ) {
					response = executeCommand("PWD", null);
					String pwdResponse = response.getStringResponse();
					
					// A PWD reply naming HFS switches to MVS_HFS. A reply containing a double
					// quote followed by a single quote switches to MVS_PDS. Any other reply leaves
					// serverOS as it was.
					if( pwdResponse.indexOf("HFS") > -1)
						serverOS = "MVS_HFS";
					else if( pwdResponse.indexOf("\"'") > -1)
						serverOS = "MVS_PDS";
				}
				// The cached remote directory is refreshed only after success, so on failure
				// remoteCurrentDir still holds the old directory.
				getCurrentDir();
				dirChangeSuccess = true;
				return;
			}
			else {
				// Undoes the push made above, so the stack never keeps an entry for a directory
				// that was never entered.
				if ( as400Path )
					as400prevDir.removeElement(as400prevDir.lastElement());

				
				// Recorded for callers even when echo is off. dirChangeSuccess is not reset here,
				// so it keeps its previous value.
				isChangeDirectorySuccess = false;
				// A permission failure is reported and handled apart from other CWD errors, and it
				// returns early so the generic invalid-name message is not printed as well.
				if(response.getStringResponse().indexOf("Permission denied") > -1) {
				    Environment env = Environment.createEnvironment();
				    String errorKey = env.getMessage("ftp", "ERR_PERMISSIONS_DIR_NAME");
				    if (echo) 
				    if ((command.getCommand() == "changeDir&list") || isTransferList) {
					// If the message lookup returns the key itself, no translation exists, so the
					// literal English text is used in its place.
					if(errorKey.equals("ERR_PERMISSIONS_DIR_NAME"))
					    printText("Insufficient permissions for the directory: " + newDir, "ERROR: Insufficient permissions for the directory", newDir);
					else
					    printText("ERR_PERMISSIONS_DIR_NAME", "ERROR: Insufficient permissions for the directory", newDir);
				    }
				    else {
                                    // In a multi-item operation, this directory is counted out of
                                    // the remaining selection and the server text is collected in
                                    // sb for later reporting.
                                    selectedSize--;
                                    sb.append(response.getStringResponse());
                                    
                                    // Unless the user has chosen to continue for all items,
                                    // processException is asked how to proceed. isCanceled and
                                    // okToContinue are cleared afterwards so that one answer does
                                    // not carry over to the next item.
                                    if(!isContinueAll) { 
                                        if(!isCanceled) {
                                            processException(newDir);
                                            isCanceled = false;
                                        }
                                        if(okToContinue) {
                                            // When the last selected item has been handled,
                                            // isSizeSet is cleared so the next operation sets a
                                            // new count.
                                            if(selectedSize ==0) isSizeSet = false;
                                            okToContinue = false;
                                        }
                                    }
                                    
				    }
				    env = null;

				    return;
				}
				if (echo) {

					printText("ERR_INVALID_DIR_NAME", "ERROR: Invalid directory name.", newDir);
				}
			}
		}
		else if ( state == IDLE ) {
			if (echo) 
				printText("RMTE_NO_FTP_SVR", "Not connected to any FTP server \r\n");
			// Marks the request as aborted so callers stop any follow-on steps such as listing.
			aborted = true;
		} else if ( state == CONNECTED ) {
			if (echo) 
				printText("RMTE_NOT_LOGGEDIN", "Not logged in to any FTP server \r\n");
			aborted = true;
		}
	}
}
