/*
 * Parses the 3270 data stream a host sends to a display or printer session, applies it to the
 * PS3270 screen, and builds the inbound replies. Each received buffer goes to receiveData and then
 * to processWSF. That method sends plain commands to process3270DS and structured-field bodies to
 * processWSFfid. The fields state, wsf_state and wsflen carry the parse across calls and across
 * buffers. On the way out, sendAid, sendAll, sendMouseAid and the query-reply builders pack
 * cursor, field and attribute data, and sendData hands the result to the Transport. endOfRecord
 * lifts the keyboard locks the record asked for and resets parsing once no structured field is
 * open.
 */
package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ObjectCtrlIntf;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;

import java.awt.Toolkit;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class  DS3270 extends DataStream {
	 static final String copyright = "" ;  

    /**
     * Compact command codes. Each one except CMD_EW2 has an SNA_CMD_ counterpart below, and the
     * command switch in process3270DS accepts both forms in the same case.
     */
    static final short CMD_W            = 1;
    static final short CMD_EW           = 5;
    static final short CMD_EW2          = 3;
    static final short CMD_EWA          = 13;
    static final short CMD_RB           = 2;
    static final short CMD_RM           = 6;
    static final short CMD_RMA          = 14;
    static final short CMD_EAU          = 15;
    static final short CMD_WSF          = 17;

    /**
     * EBCDIC command codes. CMD_WSF and SNA_CMD_WSF are caught in processWSF before process3270DS
     * reads a command byte.
     */
    static final short SNA_CMD_W         = 0xF1; /* local def write cmd */
    static final short SNA_CMD_EW        = 0xF5; /* erase/write command */
    static final short SNA_CMD_EWA       = 0x7E; /* erase write alt cmd */
    static final short SNA_CMD_RB        = 0xF2; /* read buffer */
    static final short SNA_CMD_RM        = 0xF6; /* read modified command */
    static final short SNA_CMD_RMA       = 0x6E; /* read modified all command */
    static final short SNA_CMD_EAU       = 0x6F; /* erase all unprotected */
    static final short SNA_CMD_WSF       = 0xF3;
    /**
     * Command bytes as they arrive in ASCII mode. cmd2ebc turns each of them except
     * ASCII_SNA_CMD_WSF into the matching SNA_CMD_ value before the command switch.
     */
    static final short ASCII_SNA_CMD_W   = 0x31;
    static final short ASCII_SNA_CMD_EW  = 0x35;
    static final short ASCII_SNA_CMD_EWA = 0x3D;
    static final short ASCII_SNA_CMD_RB  = 0x32;
    static final short ASCII_SNA_CMD_RM  = 0x36;
    static final short ASCII_SNA_CMD_RMA = 0x3E;
    static final short ASCII_SNA_CMD_EAU = 0x3F;
    static final short ASCII_SNA_CMD_WSF = 0x33;
    static final short DCMD_W =     0XF1;
    static final short DCMD_EW =    0XF5;
    static final short DCMD_EWA =   0X7E;
    static final short DCMD_EAU =   0X6F;
    static final short DCMD_BSC =   0XF7;

    /**
     * Write Control Character bits, tested one by one in processWCC. RESET and RESTORE also change
     * reply-mode and keyboard state there.
     */
    protected static final short WCC_RESET  	= 0x40;	/* reset partition, clear APL bit */
    protected static final short WCC_RESERVED	= 0x30;	/* reserved bits */
    protected static final short WCC_START 	= 0x08;
    protected static final short WCC_ALARM	 	= 0x04;
    protected static final short WCC_RESTORE      	= 0x02;	/* restore keyboard */
    protected static final short WCC_RMDT	    	= 0x01;	/* reset modified bits */
    
    /**
     * Bits that receiveHeaderData copies into sdi_flag and kri_flag. endOfRecord reads those flags
     * only when contention resolution is on.
     */
    protected static final short request_bit_SDI =  0x01;
    protected static final short request_bit_KRI =  0x02;
    /**
     * EBCDIC orders. The text-run scans in process3270DS stop at these bytes and leave them to the
     * order switch.
     */
    static final short ORD_SF       	= 0x1d;  // start field
    static final short ORD_SFE      	= 0x29;  // start field extended
    static final short ORD_SBA      	= 0x11;  // set buffer address
    static final short ORD_SA       	= 0x28;  // set attribute
    static final short ORD_MF       	= 0x2C;  // modify field
    static final short ORD_IC       	= 0x13;  // insert cursor
    static final short ORD_PT       	= 0x05;  // program tab
    static final short ORD_RA       	= 0x3C;  // repeat to address
    static final short ORD_EUA      	= 0x12;  // erase unprotected to address
    static final short ORD_GE       	= 0x08;  // graphics escape

    /**
     * Order byte that leads to st_xant. The EBCDIC text scans stop on it only while
     * initialUnlockDone is false.
     */
    static final short ORD_XANT  = 0x2B;
    
    static final short ORD_SNA_EOM     = 0x19;

    /**
     * ASCII-mode order bytes. cmd2ebc maps each one to its EBCDIC order, and the ASCII text scan
     * uses these values as its stop set.
     */
    static final short ASCII_ORD_SF  = 0x1d;
    static final short ASCII_ORD_SFE = 0x10;
    static final short ASCII_ORD_SBA = 0x11;
    static final short ASCII_ORD_SA  = 0x1f;
    static final short ASCII_ORD_MF  = 0x1a;
    static final short ASCII_ORD_IC  = 0x13;
    static final short ASCII_ORD_PT  = 0x09;
    static final short ASCII_ORD_RA  = 0x14;
    static final short ASCII_ORD_EUA = 0x12;
    
    /**
     * Sub-types read in state st_xf, after the XANT order and its 0x5C marker byte.
     */
    static final short XF_MOUSE		= 0x01;		/* mouse data	*/
    static final short XF_IMAGE		= 0x02;		/* image data	*/

    static final short TY_ALL	 	= 0x00;
    static final short TY_FA 		= 0xC0;
    static final short TY_FVALIDATE = 0xC1;
    static final short TY_FOUTLINE	= 0xC2;
    static final short TY_HILIGHT 	= 0x41;
    static final short TY_FORE		= 0x42;
    static final short TY_CHARSET	= 0x43;
    static final short TY_BACK   	= 0x45;
    static final short TY_TRANSP 	= 0x46;

    /**
     * Structured field IDs, the first byte of a field body, dispatched in the st_init case of
     * processWSFfid. Any ID not listed there is skipped through st_wsfskip.
     */
    protected static final short SF_RESET 	= 0x00;
    protected static final short SF_READ	= 0x01;
    protected static final short SF_ERASE	= 0x03;
    protected static final short SF_LOADPS	= 0x06;
    protected static final short SF_SETREPLY    = 0x09;
    protected static final short SF_SETORIG	= 0x0B;
    protected static final short SF_CREATE	= 0x0C;
    protected static final short SF_DESTORY	= 0x0D;
    protected static final short SF_ACTIVATE	= 0x0E;
    protected static final short SF_TWO  	= 0x0F;
    protected static final short SF_TWO2 	= 0x10;
    protected static final short SF_O3270DS	= 0x40;
    protected static final short SF_SCS		= 0x41;
    protected static final short SF_SELECT	= 0x4A;
    protected static final short SF_PRABS	= 0x4B;
    protected static final short SF_PRREL	= 0x4C;
    protected static final short SF_HFTP	= (short)0xD0;  //Host File Transfer Protocol

    /**
     * Second ID byte, read in st_wsftwo after SF_TWO. The three object codes also reach st_wsfpid,
     * which sends them to the graphics handler.
     */
    protected static final short SF2_SETMSR	= 0x01;
    protected static final short SF2_DEST	= 0x02;
    protected static final short SF2_SELCOLOR   = 0x04;
    protected static final short SF2_LDCOLOR    = 0x05;
    protected static final short SF2_LDLINE     = 0x07;
    protected static final short SF2_MODPART    = 0x0A;
    protected static final short SF2_OBJDATA	= 0x0F;
    protected static final short SF2_OBJPICT	= 0x10;
    protected static final short SF2_OBJCONTROL = 0x11;
    protected static final short SF2_OEM    	= 0x1F;
    protected static final short SF2_CHAIN		= 0x21;
    protected static final short SF2_TEXT   	= 0x71;	// IBM-PC text data
    protected static final short SF2_IPDS   	= (short)0x83;	// IPDS data
    protected static final short SF2_SETPRINT	= (short)0x84;	// Set Printer characteristics
    protected static final short SF2_BEGIN	    = (short)0x85;	// Begin/end Foreground
    protected static final short SF2_TYPE1	    = (short)0xC1;	// type1 Host File Transfer Protocol

    static final short SF3_RECOVER 	= 0x30;
    static final short SF3_CHECKPT 	= 0x32;
    static final short SF3_RESTART 	= 0x33;
    static final short SF3_SAVE		= 0x34;

    /**
     * Read Partition type byte, handled in st_wsfrp. RP_QUERY and RP_QUERYLIST answer with query
     * replies, and the other three answer with screen data.
     */
    protected static final short RP_QUERY   	= 0x02;
    protected static final short RP_QUERYLIST   = 0x03;
    protected static final short RP_RMA	    	= 0x6E;
    protected static final short RP_RB	     	= (short)0xF2;// read buffer (SNA)
    protected static final short RP_RM	     	= (short)0xF6;// read modified (SNA)

    /**
     * The top two bits of the Query List request byte pick the request kind. st_wsfrpq masks the
     * byte with RPQL_MASK and compares the result with the three kinds.
     */
    protected static final short RPQL_MASK        = (short)0xC0;
    protected static final short RPQL_LIST_ONLY   = 0x00;
    protected static final short RPQL_QE_LIST   = 0x40;
    protected static final short RPQL_QUERY_ALL = (short)0x80;

    /**
     * Values kept in qr_elem.qr_send_flag. newreply_send_internal writes only the entries equal to
     * RPQL_SEND_YES.
     */
    protected static final short RPQL_SEND_NO		= 0x00;
    protected static final short RPQL_SEND_YES	= 0x01;

    /**
     * Reply modes stored in reply_mode by processSetReplyMode. sendAll inserts per-character SA
     * orders only in RM_CHAR and writes plain SF orders only in RM_FIELD.
     */
    static final short RM_FIELD	= 0;
    static final short RM_EXTFIELD = 1;
    static final short RM_CHAR		= 2;

    /**
     * ATTR_GRAPHIC is passed with every field attribute byte that st_fa hands to writeAttribute.
     */
    static final short ATTR_GRAPHIC = (short)0xC0;
    static final short ATTR_PROT    = 0x20;
    static final short ATTR_NUMERIC = 0x10;
    static final short ATTR_DISPLAY = 0x0C;

    static final short ATTR_NORM	    = 0x00;
    static final short ATTR_SEL 	= 0x04;
    static final short ATTR_HIGH	    = 0x08;
    static final short ATTR_INVIS	    = 0x0C;
    static final short ATTR_MDT     = 0x01;
    static final short DEFAULT_12_14_BITADDRESSING = 0x00;
    static final short PARTITION_16_BITADDRESSING = 0x01;

    protected static final short PID_00	      = 0x00;
    protected static final short PID_FF	      = (short)0xFF;

    static final short BGS_SF = 0xB0;
    static final short BGS_GE = 0xF0;
    static final short EGS = 0xFC;
    static final short ECH = 0xFD;
    static final short REFR = 0xFE;
    static final short IAC = 0xFF;

    /**
     * Values of state and wsf_state. wsf_state, driven by processWSF, tells whether the record is
     * a structured-field record. state, driven by process3270DS and processWSFfid, tracks the
     * position inside a command, an order or a field body.
     */
    protected static final short st_init	    = 0;
    protected static final short st_wcc	    = 1;
    protected static final short st_ord	    = 2;
    protected static final short st_fa		= 3;
    protected static final short st_buffaddr   	= 4;
    protected static final short st_buffaddr2  	= 5;
    protected static final short st_ge	    	= 6;
    protected static final short st_ra	    	= 7;
    protected static final short st_ge2		= 8;
    protected static final short st_xant	= 9;
    protected static final short st_xf		= 10;
    protected static final short st_mouse	= 11;
    protected static final short st_image	= 12;
    protected static final short st_sfe	    	= 13;
    protected static final short st_av	    	= 14;
    protected static final short st_val	    	= 15;
    protected static final short st_sa	    	= 16;
    protected static final short st_sa_val		= 17;
    protected static final short st_mf	    	= 18;
    protected static final short st_wsf	= 19;
    protected static final short st_wsflen	= 20;
    protected static final short st_wsfid   	= 21;
    protected static final short st_wsfpid  	= 22;
    protected static final short st_wsfrp   	= 23;
    protected static final short st_wsferase   	= 24;
    protected static final short st_wsfsrm		= 25;
    protected static final short st_3270ds      	= 26;
    protected static final short st_wsfgraph	= 27;
    protected static final short st_wsfgraph2	= 28;
    protected static final short st_wsfgdata	= 29;
    protected static final short st_wsfskip		= 30;
    protected static final short st_eor			= 31;	 //End of Record or Message
    protected static final short st_hftp       	= 32;   // Host File Transfer Protocol
    protected static final short st_wsftwo	   	= 33;
    protected static final short st_wsffile    	= 34;
    protected static final short st_wsfscs	   	= 35;
    protected static final short st_wsf_normal 	= 50;
    protected static final short st_wsf_cmd		= 51;
    protected static final short st_create		= 52;
    protected static final short st_wsfrpq		= 53;
    protected static final short st_wsfrpql		= 54;

    static final short DEFCOLS = 80;
    static final short DEFROWS = 24;
    static final short DEFAULT_CA = 0x0000;
    /**
     * Length of RM_Attr_List. processSetReplyMode writes only indexes 1 to 6, and sendAll reads
     * indexes 1 and 2.
     */
    static final short RM_MAX_ATTR_LIST = 11;
   /**
    * 64-entry table that maps a 6-bit value to the byte carrying it in a 12-bit buffer address.
    * sendAll, sendAid and sendMouseAid index it with the high and low six bits of an address.
    */
   static final short[] ConversionTableC1 = new short[64];
   static final String ConversionTableC1Data = "" ;
   static
   {
       for ( int i = 0 ; i < 64 ; i++ ) {
           ConversionTableC1[i] = (short) (ConversionTableC1Data.charAt(i) & 0xFF);
       }
   }
   
   
   /**
    * ASCII-mode counterpart of ConversionTableC1. x2bin searches it to turn a received address
    * byte back into its 6-bit value.
    */
   static final short[] Ascii_ConversionTableC1 = new short[64];
   
   static final String Ascii_ConversionTableC1Data = "" ;
   static
   {
       for ( int i = 0 ; i < 64 ; i++ ) {
           Ascii_ConversionTableC1[i] = (short) (Ascii_ConversionTableC1Data.charAt(i) & 0xFF);
       }
   }
   /**
    * ASCII-to-EBCDIC byte map, applied in ASCII mode to field attribute bytes and to extended
    * attribute values.
    */
   static final short[] asc2ebc = new short[256];
   static final String asc2ebcData ="" ;
   static
   {
       for ( int i = 0 ; i < 256 ; i++ ) {
           asc2ebc[i] = (short) (asc2ebcData.charAt(i) & 0xFF);
       }
   }
   /**
    * EBCDIC-to-ASCII byte map, used by sendAid to turn the AID into its ASCII form.
    */
   static final short ebc2asc[] = new short[256];
   static final String ebc2ascData ="" ;
   static
   {
       for ( int i = 0; i < 256 ; i++ ) {
           ebc2asc[i] = (short) (ebc2ascData.charAt(i) & 0xFF);
       }
   }
 
    protected static final int FMH_1_LENGTH = 6;
    /**
     * Prefix that starts every QueryReplyObject when lu_type is 1. STRUCT_AID_STRING starts it for
     * every other LU type.
     */
    static final String FMH_1_INBOUND_STRING="";
    static final String STRUCT_AID_STRING = "";
   	
        
    /**
     * Printer-session settings used when building the query replies.
     */
    protected boolean is_printer_session = false;
    /**
     * LU type of the session, 2 unless changed. It selects the reply prefix and the values that
     * luTypeReply, dbcsReply, defSizeReply and queryTypeReply write.
     */
    protected int lu_type = 2;
    /**
     * Supplies the usable-area words that luTypeReply writes when lu_type is neither 2 nor 3.
     */
    protected PSNVT3270PIntf psnvt3270pintf;

    /**
     * Query reply codes. qr_elem stores them as bytes, so codes of 0x80 and above become negative
     * there, and newreply_send_internal masks them with 0xFF to recover the value.
     */
    protected static final short	QR_SUMMARY		= (short)0x80;
    protected static final short	QR_USABLEAREA 	=	(short)0x81;
    protected static final short	QR_ALPHAPART    = (short)0x84;
    protected static final short	QR_CHARSETS     = (short)0x85;
    protected static final short	QR_COLOR		= (short)0x86;
    protected static final short	QR_HIGHLIGHT    = (short)0x87;
    protected static final short	QR_REPLYMODES 	= (short)0x88;
    protected static final short	QR_FIELDOUTL  	= (short)0x8C;
    protected static final short	QR_DBCSASIA  	= (short)0x91;
    protected static final short	QR_DISTDATAM  	= (short)0x95;
    protected static final short	QR_AUXDEVICE  	= (short)0x99;
    protected static final short	QR_BEGIN_END 	= (short)0x9F;
    protected static final short	QR_DEVCHAR		= (short)0xA0;
    protected static final short	QR_IMPPART 		= (short)0xA6;
    protected static final short	QR_TRANSPAR 	= (short)0xA8;
    protected static final short	QR_SEGMENT 		= (short)0xB0;
    protected static final short	QR_PROCEDURE 	= (short)0xB1;
    protected static final short	QR_LINETYPE		= (short)0xB2;
    protected static final short	QR_PORT 		= (short)0xB3;
    protected static final short	QR_GRCOLOR	    = (short)0xB4;
    protected static final short	QR_GRSYMSET  	= (short)0xB6;


    /**
     * Per-instance list of replies, one send flag per code, all starting at RPQL_SEND_NO.
     * set3270ReplyCodes and qr_update raise flags, qr_set lowers them, and qr_AND masks them with
     * queryEquiv. newreply_send_internal emits the flagged replies in this array's order, so
     * QR_SUMMARY, placed last, is sent last.
     */
    public qr_elem[] qreplylist = {
		new qr_elem(QR_USABLEAREA,0),
		new qr_elem(QR_ALPHAPART,0),
		new qr_elem(QR_CHARSETS,0),
		new qr_elem(QR_COLOR,0),
		new qr_elem(QR_HIGHLIGHT,0),
		new qr_elem(QR_REPLYMODES,0),
		new qr_elem(QR_FIELDOUTL,0),
		new qr_elem(QR_DBCSASIA,0),
		new qr_elem(QR_DISTDATAM,0),
		new qr_elem(QR_AUXDEVICE,0),
		new qr_elem(QR_BEGIN_END,0),
		new qr_elem(QR_DEVCHAR,0),
		new qr_elem(QR_IMPPART,0),
		new qr_elem(QR_TRANSPAR,0),
		new qr_elem(QR_SEGMENT,0),
		new qr_elem(QR_PROCEDURE,0),
		new qr_elem(QR_LINETYPE,0),
		new qr_elem(QR_PORT,0),
		new qr_elem(QR_GRCOLOR,0),
		new qr_elem(QR_GRSYMSET,0),
		new qr_elem(QR_SUMMARY,0)
	  };
    /**
     * Mask of the replies allowed for a query or equivalent request. qr_AND compares it position
     * by position with qreplylist, so both arrays must list the same codes in the same order.
     * Example: set3270ReplyCodes flags QR_TRANSPAR, but its flag here is 0, so qr_AND clears it.
     */
    public final qr_elem[] queryEquiv = {
        
		new qr_elem(QR_USABLEAREA,1),
		new qr_elem(QR_ALPHAPART,1),
		new qr_elem(QR_CHARSETS,1),
		new qr_elem(QR_COLOR,1),
		new qr_elem(QR_HIGHLIGHT,1),
		new qr_elem(QR_REPLYMODES,1),
		new qr_elem(QR_FIELDOUTL,1),
		new qr_elem(QR_DBCSASIA,1),
		new qr_elem(QR_DISTDATAM,1),
		new qr_elem(QR_AUXDEVICE,1),
		new qr_elem(QR_BEGIN_END,0),
		new qr_elem(QR_DEVCHAR,1),
		new qr_elem(QR_IMPPART,1),
		new qr_elem(QR_TRANSPAR,0),
		new qr_elem(QR_SEGMENT,0),
		new qr_elem(QR_PROCEDURE,0),
		new qr_elem(QR_LINETYPE,0),
		new qr_elem(QR_PORT,0),
		new qr_elem(QR_GRCOLOR,0),
		new qr_elem(QR_GRSYMSET,0),
		new qr_elem(QR_SUMMARY,1)
	  };

    /**
     * sendAll indexes this table with the low six bits of a field attribute to get the attribute
     * byte it sends after SF or inside SFE pairs. Its 64 entries cover every 6-bit index.
     */
    public final byte[] attr_conversion_table = {
	    0x40, (byte)0xC1, (byte)0xC2, (byte)0xC3, (byte)0xC4, (byte)0xC5, (byte)0xC6, (byte)0xC7,
	    (byte)0xC8, (byte)0xC9, (byte)0x4A, (byte)0x4B, (byte)0x4C, (byte)0x4D, (byte)0x4E, (byte)0x4F,
	    (byte)0x50, (byte)0xD1, (byte)0xD2, (byte)0xD3, (byte)0xD4, (byte)0xD5, (byte)0xD6, (byte)0xD7,
	    (byte)0xD8, (byte)0xD9, (byte)0x5A, (byte)0x5B, (byte)0x5C, (byte)0x5D, (byte)0x5E, (byte)0x5F,
	    (byte)0x60, (byte)0x61, (byte)0xE2, (byte)0xE3, (byte)0xE4, (byte)0xE5, (byte)0xE6, (byte)0xE7,
	    (byte)0xE8, (byte)0xE9, (byte)0x6A, (byte)0x6B, (byte)0x6C, (byte)0x6D, (byte)0x6E, (byte)0x6F,
	    (byte)0xF0, (byte)0xF1, (byte)0xF2, (byte)0xF3, (byte)0xF4, (byte)0xF5, (byte)0xF6, (byte)0xF7,
	    (byte)0xF8, (byte)0xF9, (byte)0x7A, (byte)0x7B, (byte)0x7C, (byte)0x7D, (byte)0x7E, (byte)0x7F
		};
  
    
    
//class qr_elem
    public class qr_elem {
  	/**
  	 * Query reply code, cut to a byte by the constructor.
  	 */
  	public byte qr_type;
  	/**
  	 * RPQL_SEND_YES or RPQL_SEND_NO, also cut to a byte.
  	 */
  	public byte qr_send_flag;
	    qr_elem(int type, int sendFlag) {
		qr_type = (byte)type;
		qr_send_flag = (byte)sendFlag;
	    }
	}
//end class qr_elem
	
    public boolean suppressClearEvent;
    /**
     * Copied from the PS at construction. When it is set, an erase write followed by at most its
     * WCC byte sets suppressClearEvent.
     */
    protected boolean enableClearEventSuppression;    
    boolean alternate;
    /**
     * Session setting. When true, endOfRecord lifts lock 8 in the same step as lock 7 after a
     * keyboard restore.
     */
    protected boolean autoSysUnlock;
    /**
     * Set by a keyboard-restore WCC or by EAU. endOfRecord lifts lock 8 and clears this flag
     * unless a read arrived in the same record.
     */
    boolean unlock_sys_pending;
    /**
     * SDI and KRI bits of the last header. They are used only under contention resolution in
     * endOfRecord, which also resets them.
     */
    boolean sdi_flag;
    boolean kri_flag;
    boolean clear_pending;
    boolean keyfail;
    boolean inserting;
    /**
     * Set true in the constructor. When false, the SA, SFE and MF orders drop the rest of the
     * record.
     */
    boolean extended;
    /**
     * Needs both the session's host-graphics setting and PkgCapability.hasSupport(20). It gates
     * graphics query replies, object fields and start-draw handling.
     */
    protected boolean graphics;
    boolean ga_sf;
    boolean extcolor;
    boolean blank;
    boolean capresent;
    /**
     * Set after a query reply goes out. A following Read Modified then resends the full reply
     * through reply_send instead of an AID. Write, erase write and EAU clear it.
     */
    boolean qreply_pending;
    /**
     * While set, endOfRecord skips every keyboard unlock. endOfRecord clears it at the end of each
     * record.
     */
    boolean rcvdRead;   /* a read command arrived while waiting for the unlock */

    /**
     * Alternate screen size, first taken from the PS and later replaced by a BIND in
     * setScreenToBindSize. It is used for erase write alternate and as a limit in create
     * partition.
     */
    protected int altcols;
    protected int altrows;
    /**
     * Default screen size, 24x80 until a BIND supplies other values.
     */
    int defcols;
    int defrows;

    /**
     * Elements left in the current structured field, counted down one per element; zero means no
     * field is open. A length field of zero becomes 65536 with wsfvalid false, so such a field
     * lasts until the record ends.
     */
    protected int wsflen;
 	
    /**
     * Read by the query-list states when the field length is not valid. In that case the reply is
     * sent only when the buffer is used up and this flag is true.
     */
    protected boolean EndOfRecord = true;
	/**
	 * False when the structured field length was zero, so wsflen cannot mark where the field ends.
	 */
	public boolean wsfvalid;
	protected int state;
	protected int wsf_state;
    /**
     * Current presentation space size in positions. A buffer address at or beyond it ends
     * processing of the record.
     */
    int scrsize;
   
    private int bindAltSize = 1920;
    private int bindScrSize = 1920;

 	/**
 	 * Index into termtab for the terminal type passed to the transport constructor.
 	 */
 	int modelNumber;
 	/**
 	 * Alternate size captured at construction. setScrSizetoDefault and setScreenToBindSize restore
 	 * it, and the usable-area reply reports it.
 	 */
 	int org_altScrSize;
 	int org_altcols;
 	int org_altrows;
    /**
     * True from setScreenToBindSize until setScrSizetoDefault.
     */
    boolean bindActive;

    /**
     * AID of the last inbound transmission, written first in sendAll data. Keyboard restore and
     * EAU reset it to the no-AID value.
     */
    short aid;
	/**
	 * Set by create partition. While true, an erase write without the WCC reset bit keeps the
	 * current screen size.
	 */
	private boolean colsReceived = false;
	/**
	 * Addressing form. 0 decodes 12- or 14-bit buffer addresses, and 1 uses plain 16-bit
	 * addresses. Only create partition sets 1; erase, reset WCC and connectionReset return it to
	 * 0.
	 */
	private short connType = 0;
	short reply_mode;
    /**
     * Per-attribute-type flags set by a character-mode Set Reply Mode. Index 1 turns on Translate
     * and index 2 turns on SAbyPass in sendAll.
     */
    byte[] RM_Attr_List;
    int curfield;
    /**
     * True for connection type 4. Orders, commands, addresses and AIDs then use ASCII values, and
     * outbound data skips 0xFF doubling and the end-of-record bytes.
     */
    protected boolean ascii_mode = false;
    /**
     * True while the record being parsed started with a Write Structured Field command.
     */
    protected boolean sf;
	   
    /**
     * Transport built by createTransport. It stays unset when the session has a transport
     * listener, and sendData then sends through the listener instead.
     */
    public Transport tn;
    short cur_ca;
 	short writepos;
    /**
     * Last command byte seen in st_init. It is kept for WCC handling, erase-write sizing and the
     * lock choices in sendAid.
     */
    char cmd;
    /**
     * Last order or structured field ID. st_buffaddr2 uses it to decide what the decoded address
     * is for.
     */
    protected char order;
    /**
     * WCC of the current write, checked by the file-transfer test in the order state.
     */
    short curr_wcc;
    protected char ql_type;
    protected char qr_code;
    protected char partid;
    char fa;
    char type;
    /**
     * Buffer address assembled across st_buffaddr and st_buffaddr2. RA then uses it as its repeat
     * target.
     */
    int buffaddr; 
    /**
     * True right after text was written. Most orders clear it, and it is passed to programTab.
     */
    boolean insnull;
    boolean wrap;
    /**
     * High byte of the structured field length, held between st_wsf_cmd and st_wsflen.
     */
    protected int field_len;
    /**
     * Attribute pairs still expected for the current SFE or MF order.
     */
    int numatt;
    short efa;

    /**
     * True while the pairs of an MF order are read. It makes st_val change the existing field
     * through setExtendedAttribute instead of building a new SFE attribute.
     */
    private boolean mtuSizePending;
    
    static boolean display_unicode_table = false;
    protected ECLSession session;
    protected CodePage codepage;
    private ECLPS eclPs;	
    /**
     * The PS cast to PS3270; every screen change goes through it.
     */
    private PS3270 screen;
    /**
     * Scratch copy of a text run. receiveData reallocates it at the size of each received buffer
     * so any run fits.
     */
    short[] trans_buffer;
    StringBuffer strbuff;
    /**
     * Two-byte scratch used to test and write DBCS pairs.
     */
    byte[] bEBCDIC;
    /**
     * Graphics object being assembled. It is created for the first chunk of an object field, and
     * later chunks are appended to it.
     */
    ObjectCtrlIntf obj;
    /**
     * True when the next graphics chunk starts a new object. It is cleared after each chunk, and
     * endOfRecord keeps drawing on while it is true.
     */
    boolean bCreateObjectControl = false;
    /**
     * Looked up once by reflection in processGraphicsObject and reused after that.
     */
    Method psgProcessGraphic = null;
    /**
     * Set through setBindReceivedUnbindNot. It lets a TN enhanced session start the printer on a
     * WCC start bit.
     */
    private boolean xferFlag = false;
    /**
     * Read from a session property. When true, the EBCDIC text scans do not stop at ORD_XANT, and
     * RA does not treat a null followed by XANT as a lone null.
     */
    private boolean initialUnlockDone = false;    
    /**
     * Buffer address, lead byte and flag of an RA DBCS character whose second byte falls in the
     * next buffer. receiveData finishes that character.
     */
    private int dbcsBuffaddr = 0;
    private boolean pendingDbcsChar = false;
    private short pendingDbcsLead;

    /**
     * Reads the model and screen sizes from the PS and starts both state machines at st_init. The
     * transport is created here only when the session has no transport listener, and it is then
     * registered with the session. When initializeTelnet runs, it runs before the default AID is
     * chosen, so ascii_mode is already known.
     */
    public DS3270(ECLSession session, ECLPS eclps)
	{
		super(session, eclps);
		screen = (PS3270)getPS();
		modelNumber	= eclps.GetModel();
		altcols     = eclps.GetCols();
		altrows     = eclps.GetRows();
		defrows     = 24;  //default screen attributes (3270) 
        defcols     = 80;	

		// bindScrSize starts at 24x80 and bindAltSize at the PS size, the same defaults that
		// setScreenToBindSize restores.
		bindScrSize = 80*24;
		org_altScrSize  = screen.GetSize();
		org_altcols     = altcols;
		org_altrows     = altrows;
		bindAltSize     = org_altScrSize;
		this.session    = session;
		if(this.session.tListener == null) {
			initializeTelnet(session,eclps);
			session.setTransport(tn);
			aTransport = tn;	
		}
		codepage = this.session.getCodePage();
		eclPs = eclps;
			
		extended = true;
  		graphics = this.session.isHostGraphics() && PkgCapability.hasSupport(20);
	
		state = st_init;
		wsf_state = st_init;
	
		// Default AID: '-' (0x2D) in ASCII mode and 0x60 otherwise. Keyboard restore and EAU reset
		// the AID to the same values.
		if (ascii_mode)
			aid = 0x2d;
		else
			aid = 0x60;
		reply_mode = 0;
		RM_Attr_List = new byte[RM_MAX_ATTR_LIST];
	   
		colsReceived = false;
		connType = 0;
		curfield = 0;
		blank = true;
		alternate = false;
		unlock_pending = false;
		unlock_sys_pending = false;
		rcvdRead = false;
		sdi_flag = false;
		kri_flag = false;
		autoSysUnlock = this.session.isAutoSysUnlock();
		clear_pending = false;
		keyfail = false;
		inserting = false;
		extcolor = false;
		capresent = false;
		ga_sf = false;
		qreply_pending = false;
		mtuSizePending = false;
		wsflen = 0;
		scrsize = screen.GetSize();
		bindAltSize = scrsize;
		bEBCDIC = new byte[2];
		enableClearEventSuppression=eclps.IsSuppressClearEvent();
        // When the session property is present, it presets initialUnlockDone through Boolean
        // parsing. Any text other than true, ignoring case, gives false.
        String property = this.session.getProperties().getProperty("");
        if (property != null) {
        	initialUnlockDone = (new Boolean(property)).booleanValue();
        }	
		
	}

	/**
	 * This method creates an appropriate Transport for communication
	 * with the host.
	 */
	protected void initializeTelnet(ECLSession session, ECLPS eclps){

		// Connection type 4 turns on ASCII mode before the transport is built. Inside each branch,
		// the CICS ATI setting or the TN enhanced setting picks which createTransport call is
		// made.
		if(this.session.GetConnType() == 4) {			
			ascii_mode = true;
			if(this.session.IsCicsATIDisabled()) { 
				createTransport(session,eclps,"");	
			}
			else {
				createTransport(session,eclps,"");	
			}
		}
		else {
			if(true == this.session.getTNEnhanced())	
			{		
				createTransport(session,eclps,"");
			}
			else {
				createTransport(session,eclps,"");
			}
		}
	}

	/**
	 * This method creates a Transport object using the class name passed in
	 */
	private void createTransport(ECLSession session, ECLPS eclps, String className) {
		// Loads the class by name and calls its (String, ECLSession, ECLPS, DataStream)
		// constructor. It passes the terminal type for modelNumber, the session, the PS and this
		// parser. Any failure is printed, and tn keeps its earlier value.
		try {
			Class[] params = { java.lang.String.class,
							   com.ibm.eNetwork.ECL.ECLSession.class,
							   com.ibm.eNetwork.ECL.ECLPS.class,
							   com.ibm.eNetwork.ECL.DataStream.class };

			Object[] objects = { termtab[modelNumber],
								 session,
								 eclps,
								 this };
			
			Class definition = Class.forName("" + className);
			Constructor constructor = definition.getConstructor(params);

			tn = (Transport)constructor.newInstance(objects);
		}
		catch (Exception e) {
			System.out.println("" + e.getMessage());
			System.out.println("" + className + "");
			e.printStackTrace();
		}
	}

	/**
	 * This method sets the datastream state to the initial state
	 * for the wsflen to 0
	 */
    @Override
    public void setToInitState()
    {
		// Only state and wsflen are reset here; wsf_state keeps its value.
		state = st_init;
		wsflen = 0;
    }

	@Override
	protected void receiveHeaderData(short cmd, short wcc, short aid, int buf) 
	{
		// Keeps only the SDI and KRI request bits of the header WCC; the command, AID and buffer
		// arguments are not used. endOfRecord reads the two flags under contention resolution.
		sdi_flag =  (request_bit_SDI == (short)(wcc & request_bit_SDI));
		kri_flag = (request_bit_KRI == (short)(wcc & request_bit_KRI));
	}

	@Override
	protected int receiveData(short[] rec_buffer, int pos, int len)
	{
        // A DBCS character split by the previous buffer is finished first. Its trailing byte is
        // read from rec_buffer[0], and pos moves past that byte only when the pair is a valid DBCS
        // character.
        if ( pendingDbcsChar ) {
            pendingDbcsChar = false;

            bEBCDIC[0] = (byte)pendingDbcsLead;
            bEBCDIC[1] = (byte)rec_buffer[0];
            
            if ( codepage.IsDBCSEBCDICChar( bEBCDIC ) ) {
                screen.repeatTo(bEBCDIC, codepage.db2uni(bEBCDIC), dbcsBuffaddr,true);
                pos++;
            } 
            else {
                /* Not a double-byte character: show the lead byte alone */
                bEBCDIC[0] = (byte)pendingDbcsLead;
                bEBCDIC[1] = 0;
                // When the held lead byte is not a DBCS lead, 0x1C and 0x1E get fixed replacement
                // characters and any other lead byte is mapped through sb2uni.
                if (pendingDbcsLead == 0x1C) {
                	pendingDbcsLead = (short)0x2a;  //*
                	screen.repeatTo(bEBCDIC, pendingDbcsLead, dbcsBuffaddr,false);
                }
                else if (pendingDbcsLead == 0x1E) {
                	pendingDbcsLead = (short)0x3b;   //;
                	screen.repeatTo(bEBCDIC, pendingDbcsLead, dbcsBuffaddr,false);
                }                
                else 
                	screen.repeatTo(bEBCDIC, codepage.sb2uni(pendingDbcsLead), dbcsBuffaddr,false);
            }
        }
		
		int i = pos;
		int left = len - i;
		// Allocated fresh for each buffer at the full input size, so any text run can be copied
		// into it.
		trans_buffer = new short[rec_buffer.length];
		strbuff = new StringBuffer();

		// processWSF returns the next position to parse, and the loop runs until the whole buffer
		// is consumed. The return value is where processing stopped, normally len.
		while ( left > 0 )
		{
			i = processWSF(rec_buffer, i, len);
			left = len - i;
		}
		return(i);
	}

	//-----------------------------------------------------------------------
 	protected int processWSF(short[] rec_buffer, int inpos, int inlen)
	{
		// Consumes one element under wsf_state and returns the next position. The first element of
		// a record picks the path: a WSF command starts structured-field mode, and anything else
		// makes the record a plain 3270 write handled by process3270DS.
		int pos = inpos;
		int left = inlen - pos;
		short in_char = rec_buffer[pos++];
		left--;
		switch (wsf_state)
		{
		case st_init:
			/*
			 *  look for a write structured field command
			 */
			sf = false;
            // When the byte is not WSF it is not consumed: process3270DS restarts from inpos so
            // that it reads the command byte itself.
            if (in_char == CMD_WSF || in_char == SNA_CMD_WSF)
            {
                sf = true;
				state = st_init;
				wsf_state = st_wsf_cmd;
			}
			else
			{
				wsflen = 0;
				wsf_state = st_wsf_normal; 
				return(process3270DS(rec_buffer,inpos,inlen));
			}
			break;
		case st_wsf_normal:
			// In plain-record mode, once process3270DS is back at st_init, bytes are dropped until
			// a WSF starts structured fields. Otherwise the byte belongs to the command in
			// progress.
			if (state == st_init)
			{
                if (in_char != CMD_WSF && in_char != SNA_CMD_WSF)
                    break;

                /*
                 *  a write structured field command starts here
                 */
				state = st_init;
				wsf_state = st_wsf_cmd;
			}
			else
			{
				return(process3270DS(rec_buffer,inpos,inlen));
			}
			
			break;
		case st_wsf_cmd:
			// High length byte of a structured field. This state is entered again after each field
			// ends, so several fields can follow each other in one record.
			state = st_init;
			field_len = (in_char << 8);
			wsf_state = st_wsflen;
			break;
		case st_wsflen:
			// The length counts its own two bytes. Example: 0x00 0x05 gives 5, so wsflen is 3: the
			// ID byte and two more. A zero length gives 65536 and marks the length as not valid.
			wsflen = field_len | in_char;
			if(wsflen == 0)
			{
				wsflen = 65536;
				wsfvalid = false;
			}
			else
			{
				wsflen-=2;
				wsfvalid = true;
			}
			wsf_state = st_wsfid;
			break;
		default:
			// Field body. processWSFfid may consume many elements; handlers that finish a field
			// set wsflen to 1, so this single decrement brings it to zero and the next byte is
			// read as a length.
			pos = processWSFfid(rec_buffer, inpos, inlen);
			wsflen--;
			if (wsflen ==0)
				wsf_state = st_wsf_cmd;
			break;
		}
		return(pos);

	}

	protected int process3270DS(short[] rec_buffer, int inpos, int inlen)
	{
		// Runs one step of the command and order parser under state, starting at inpos, and
		// returns the next position. A text run is consumed in one step, and st_eor returns inlen
		// to drop the rest of the buffer.
		int pos = inpos;
		int left = inlen - pos;
		short in_char = rec_buffer[pos++];
		left--;
		int tmp_pos;
		states : switch (state)
		{
		case st_init:
			// In ASCII mode cmd2ebc maps the command byte first. An unknown byte becomes 255,
			// which matches no command and takes the text path.
			if (ascii_mode)
				in_char = cmd2ebc(in_char);
			cmd = (char) in_char;
				  
			switch (in_char)
			{
			case CMD_W:
			case SNA_CMD_W:
				// Write keeps the buffer and only resets the current character attribute, using a
				// DBCS-specific reset in DBCS sessions.
				if (this.codepage.IsDBCSsession())
					screen.setAttributeForDBCSWrite();
				else 
					screen.setAttribute((short) 0, (short) 0);	
				state = st_wcc;
				insnull = false;
				qreply_pending = false;
				break;
			case SNA_CMD_RB:
			case CMD_RB:
				// Read Buffer answers at once with the whole buffer. The cmd value 0x1D equals
				// ORD_SF, which makes sendAll take its full-buffer path and, on an unformatted
				// screen, send every position. st_eor then drops the rest of the record.
				rcvdRead = true;
				insnull = false;
				int curPos = screen.GetCursorPos();
				sendAll(aid, curPos-1, (ascii_mode ? 0x1d : 0x1d));
				state = st_eor;
				break;
			case CMD_EW:
			case CMD_EW2:
			case CMD_EWA:
			case SNA_CMD_EW:
			case SNA_CMD_EWA:
                // Erase write variants wait for the WCC, which resizes and clears the screen. When
                // suppression is enabled and at most one byte follows, the command carries nothing
                // beyond its WCC, so suppressClearEvent is set.
                screen.eraseWriteCommandReceived = true;
                screen.setAttribute((short) 0, (short) 0);
                state = st_wcc;
				qreply_pending = false;
				insnull = false;
				if (enableClearEventSuppression == true && left <=1){
				  suppressClearEvent = true;
				}
				break;
			case CMD_RMA:
			case SNA_CMD_RMA:
			{
				// Read Modified All sends the AID and cursor, then every modified field with its
				// address.
				rcvdRead = true;
				insnull = false;
				curPos = screen.GetCursorPos();
				sendAll(aid, curPos-1, CMD_RMA);
				state = st_eor;
				break;
			}
			case SNA_CMD_RM:
			case CMD_RM:
				// Read Modified has three cases. During a file transfer, the transfer object
				// resends its last inbound data. After a query reply, reply_send sends the full
				// reply again. Otherwise sendAid sends the AID.
				rcvdRead = true;
				insnull = false;
				if (iHostTransferState == 1) /* In a file transfer */
				{				
					hftp.resendInboundDataBufferToHost();
					break;
				}
				if(qreply_pending)
				{
					reply_send(altcols, altrows, graphics);
				}
				else
				{
					curPos = screen.GetCursorPos();
					sendAid(aid,curPos-1);
				}					
				state = st_eor;
				break;
			case CMD_EAU:
			case SNA_CMD_EAU:
				// Erase All Unprotected clears unprotected positions over the whole buffer and
				// resets modified flags. It puts the cursor just after the first unprotected field
				// attribute, or at 0 when there is none, and schedules the same unlocks as a
				// keyboard restore.
				insnull = false;
				screen.setPosition(0);
				screen.eraseUnprotectedTo(scrsize);
				screen.setAttribute((short) 0, (short) 0);
                screen.reset_mdt();
				if(screen.firstField() != -1)
				{
					int r = screen.nextUnprotectedField(0);
					if (r != -1)
						screen.setPosition(r+1);
					else
						screen.setPosition(0);
				}
				screen.setCursor();
				unlock_pending = true;
				unlock_sys_pending = true;
				aid = (short) (ascii_mode ? '-' : 0x60);
				state = st_eor;
				qreply_pending = false;
				break;
			default :
			{
				// Bytes that are not a command are written as text. txbf_len limits the scan to
				// the open structured field, or to the buffer when wsflen is 0, because 0 - 1
				// falls below zero.
				int txbf_len = wsflen-1;
				if(txbf_len < 0) txbf_len = inlen;
				if(!ascii_mode)
				{
                	// With initialUnlockDone set, ORD_XANT does not end a text run; the other
                	// EBCDIC scan stops on it as well.
                	if(initialUnlockDone)
                	{
						tmp_pos = pos-1;
						while ( tmp_pos < inlen &&
								txbf_len >= 0 &&
								rec_buffer[tmp_pos] != ORD_SF &&
								rec_buffer[tmp_pos] != ORD_RA &&
								rec_buffer[tmp_pos] != ORD_SFE &&
								rec_buffer[tmp_pos] != ORD_SA &&
								rec_buffer[tmp_pos] != ORD_MF &&
								rec_buffer[tmp_pos] != ORD_IC &&
								rec_buffer[tmp_pos] != ORD_PT &&
								rec_buffer[tmp_pos] != ORD_EUA &&
								rec_buffer[tmp_pos] != ORD_GE &&
								rec_buffer[tmp_pos] != ORD_SBA 
								) { txbf_len--; tmp_pos++; }
					    
                	}
                	else
                	{
						tmp_pos = pos-1;
						while ( tmp_pos < inlen &&
								txbf_len >= 0 &&
								rec_buffer[tmp_pos] != ORD_SF &&
								rec_buffer[tmp_pos] != ORD_RA &&
								rec_buffer[tmp_pos] != ORD_SFE &&
								rec_buffer[tmp_pos] != ORD_SA &&
								rec_buffer[tmp_pos] != ORD_MF &&
								rec_buffer[tmp_pos] != ORD_IC &&
								rec_buffer[tmp_pos] != ORD_PT &&
								rec_buffer[tmp_pos] != ORD_EUA &&
								rec_buffer[tmp_pos] != ORD_GE &&
								rec_buffer[tmp_pos] != ORD_XANT &&
								rec_buffer[tmp_pos] != ORD_SBA 
								) { ++tmp_pos; txbf_len--; }					    
                	}	
				}
				else
				{
					// The ASCII scan stops only on ASCII order values, so XANT and GE bytes stay
					// inside the run.
					tmp_pos = pos-1;
					while ( tmp_pos < inlen &&
							txbf_len >= 0 &&
							rec_buffer[tmp_pos] != ASCII_ORD_SF &&
							rec_buffer[tmp_pos] != ASCII_ORD_IC &&
							rec_buffer[tmp_pos] != ASCII_ORD_SFE &&
							rec_buffer[tmp_pos] != ASCII_ORD_SA &&
							rec_buffer[tmp_pos] != ASCII_ORD_MF &&
							rec_buffer[tmp_pos] != ASCII_ORD_PT &&
							rec_buffer[tmp_pos] != ASCII_ORD_EUA &&
							rec_buffer[tmp_pos] != ASCII_ORD_RA &&
							rec_buffer[tmp_pos] != ASCII_ORD_SBA 
							) { ++tmp_pos; txbf_len--; }					    
				}	
            
                // When the first byte is itself an order, no text is written and that byte is
                // stepped over.
                if((tmp_pos) > pos-1)
                {
                    System.arraycopy(rec_buffer,pos-1,trans_buffer,0,tmp_pos - (pos-1));
                    screen.writeString(trans_buffer,tmp_pos - (pos-1));
                    if (!insnull)
                        insnull = true;
                }
                else tmp_pos++;
                
                pos = tmp_pos;
                left = inlen - tmp_pos;
				// Here wsflen is reduced by the end index of the run.
				if(wsflen >0)
					wsflen -= tmp_pos;
			}
			}
			break;
		case st_wcc:
			// The WCC byte: processWCC applies its bits first, then erase-write commands may
			// resize the screen.
			curr_wcc = in_char;
			processWCC(in_char);
			// 0x7E is the erase write alternate command. In structured-field mode with graphics
			// on, it turns drawing on.
			if(wsf_state != st_wsf_normal && graphics && cmd == 0x7e)
      				screen.setStartDraw(true);
			// Resizing happens only for an erase write outside structured fields, and only when
			// create partition has not set the size or the WCC reset bit 0x40 is on. Erase write
			// alternate uses altrows x altcols, for example 32x80 = 2560 positions; the other
			// erase writes use the default size.
			if ((colsReceived == false || (in_char & 0x40) != 0) && 
			    (sf == false &&
			     (cmd == CMD_EW || cmd == CMD_EWA || cmd == CMD_EW2 ||
			      cmd == SNA_CMD_EW || cmd == SNA_CMD_EWA))) {
				if (cmd != CMD_EW && cmd != CMD_EW2 && cmd != SNA_CMD_EW) {
					scrsize = altrows * altcols;
					screen.setSize(altrows, altcols);
				} else {
					scrsize = defrows * defcols;
					screen.setSize(defrows, defcols);
				}
			   	screen.init();			
			}

            // The condition reduces to any command other than CMD_W and SNA_CMD_W, so every erase
            // write clears the buffer while Write keeps it.
            if (cmd != CMD_W && (sf != true || cmd != SNA_CMD_W) && cmd != SNA_CMD_W)
                screen.clearScreen();
            // Each new write starts at the default buffer address until an order moves it.
            screen.setDefaultSBA();
			state = st_ord;
			break;
		// An order or the start of text. Orders with operands switch state and return; any other
		// byte starts a text run.
		case st_ord:
			{
				// The default for the screen is to check for Shift-Out Shift-In.
				screen.resetGridAttr();
				if (ascii_mode)
					in_char = cmd2ebc(in_char);	
				order = (char) in_char;
				switch (in_char)
				{
				// Program Tab: insnull is cleared unless programTab returns true.
				case ORD_PT:
					wrap = screen.programTab(insnull);
					if (!wrap)
						insnull = false;
					break states;
				case ORD_GE:
                	// In ASCII mode 0x08 is not an order, so control falls into the XANT case,
                	// which in ASCII mode also leaves the byte to the text scan.
                	if(!ascii_mode)
                	{
          	      		insnull = false;
           	     		state = st_ge;
                   		break states;
                	}
                	// in ASCII mode this byte is text, not an order
                case ORD_XANT:
                	if(!ascii_mode)
                	{
						state = st_xant;
						insnull = false;
						break states;
                	}
                	break;
				// SBA, EUA and RA all read a two-byte address next; st_buffaddr2 uses order to
				// tell them apart.
				case ORD_SBA:
					state = st_buffaddr; // need to get next byte	
					insnull = false;
					break states;
				case ORD_EUA:
					state = st_buffaddr; // need to get next byte	
					insnull = false;
					break states;
				case ORD_IC:
					// Insert Cursor places the cursor at the current buffer position.
					screen.icOrderReceived = true;
					screen.setCursor();
					insnull = false;
					break states;
				case ORD_SF:
					state = st_fa;
					insnull = false;
					break states;
				case ORD_SA:
					// Without extended support, SA, SFE and MF end processing of the whole record.
					if(extended)
						state = st_sa;
					else
						state = st_eor;
					insnull = false;
					break states;
				case ORD_SFE:
					if(extended)
						state = st_sfe;
					else
						state = st_eor;
					insnull = false;
					break states;
				case ORD_MF:
					if(extended)
						state = st_mf;
					else
						state = st_eor;
					insnull = false;
					break states;
				case ORD_RA:
					state = st_buffaddr;
					insnull = false;
					break states;
				default :
					break;
				}

				// Text run, scanned the same way as in the command state.
				int txbf_len = wsflen-1;
				if(txbf_len < 0) txbf_len = inlen;
				if(!ascii_mode)
				{
					if(initialUnlockDone) {
						tmp_pos = pos-1;
						while ( tmp_pos < inlen &&
								txbf_len >= 0 &&
								rec_buffer[tmp_pos] != ORD_SF &&
								rec_buffer[tmp_pos] != ORD_RA &&
								rec_buffer[tmp_pos] != ORD_SFE &&
								rec_buffer[tmp_pos] != ORD_SA &&
								rec_buffer[tmp_pos] != ORD_MF &&
								rec_buffer[tmp_pos] != ORD_IC &&
								rec_buffer[tmp_pos] != ORD_PT &&
								rec_buffer[tmp_pos] != ORD_EUA &&
								rec_buffer[tmp_pos] != ORD_GE &&
								rec_buffer[tmp_pos] != ORD_SBA 
								) { ++tmp_pos; txbf_len--; }
					}
					else
					{
						tmp_pos = pos-1;
						while ( tmp_pos < inlen &&
								txbf_len >= 0 &&
								rec_buffer[tmp_pos] != ORD_SF &&
								rec_buffer[tmp_pos] != ORD_RA &&
								rec_buffer[tmp_pos] != ORD_SFE &&
								rec_buffer[tmp_pos] != ORD_SA &&
								rec_buffer[tmp_pos] != ORD_MF &&
								rec_buffer[tmp_pos] != ORD_IC &&
								rec_buffer[tmp_pos] != ORD_PT &&
								rec_buffer[tmp_pos] != ORD_EUA &&
								rec_buffer[tmp_pos] != ORD_GE &&
								rec_buffer[tmp_pos] != ORD_XANT &&                     
								rec_buffer[tmp_pos] != ORD_SBA 
								) { ++tmp_pos; txbf_len--; }					    
					}	
				}
				else
				{
					tmp_pos = pos-1;
					while ( tmp_pos < inlen &&
							txbf_len >= 0 &&
							rec_buffer[tmp_pos] != ASCII_ORD_SF &&
							rec_buffer[tmp_pos] != ASCII_ORD_IC &&
							rec_buffer[tmp_pos] != ASCII_ORD_SFE &&
							rec_buffer[tmp_pos] != ASCII_ORD_SA &&
							rec_buffer[tmp_pos] != ASCII_ORD_MF &&
							rec_buffer[tmp_pos] != ASCII_ORD_PT &&
							rec_buffer[tmp_pos] != ASCII_ORD_EUA &&
							rec_buffer[tmp_pos] != ASCII_ORD_RA &&
							rec_buffer[tmp_pos] != ASCII_ORD_SBA 
							) { ++tmp_pos; txbf_len--; }					    
				}	

                if((tmp_pos) > pos-1)
                {
                    System.arraycopy(rec_buffer,pos-1,trans_buffer,0,tmp_pos - (pos-1));
                    // During a file transfer, a Write with keyboard restore and host type 1 whose
                    // text is exactly three 0x5C bytes is answered at once with AID 0x7D. The text
                    // is then written as usual.
                    if(iHostTransferState == 1 &&
                    ( cmd == CMD_W || cmd == SNA_CMD_W)
                    && ( curr_wcc & WCC_RESTORE) > 0
                    && ( iXferHosttype == 1 ) &&
                    (tmp_pos-(pos-1) == 3) &&
                    (rec_buffer[pos-1] == 0x5c && rec_buffer[pos] == 0x5c && rec_buffer[pos+1] == 0x5c  ) )
                    {
                        int curPos = screen.GetCursorPos();
                        sendAid((short) 0x7D,curPos-1);
                    }                            
                    screen.writeString(trans_buffer,tmp_pos - (pos-1));
                    insnull = true;
                }
                else tmp_pos++;
                
				// The run length less one is subtracted because processWSF takes one more element
				// off wsflen. Example: a 5-byte run starting at index 10 ends at 15, so wsflen
				// drops by 4 here and by 1 in processWSF.
				if(wsflen >0)
                        wsflen -=(tmp_pos - pos);
                pos = tmp_pos;
                left = inlen - tmp_pos;
				break; 
			}
		case st_fa:
			// Field attribute byte of an SF order, translated through asc2ebc in ASCII mode.
			if (ascii_mode)
				screen.writeAttribute(asc2ebc[rec_buffer[pos-1]], ATTR_GRAPHIC);
			else
				screen.writeAttribute(rec_buffer[pos-1], ATTR_GRAPHIC);
			state = st_ord;
			break;
		case st_xant:
			// XANT must be followed by the marker 0x5C; any other byte drops the rest of the
			// record.
			if (in_char == 0x5c)
				state = st_xf;
			else
				state = st_eor;
			break;
		case st_xf:
			switch (in_char)
			{
			case XF_MOUSE:
				state = st_mouse;
				break;
			case XF_IMAGE:
				state = st_image;
				break;
			default:
				state = st_eor;
				break;
			}
			break;
		case st_mouse:
			// The byte after the mouse sub-type is ignored, and order parsing resumes.
			state = st_ord;
			break;
		case st_buffaddr:
		{
			// First address byte. In ASCII mode x2bin turns it into its 6-bit value; a byte not
			// found in the table yields 64, which the & 0x3F in st_buffaddr2 turns into 0.
			if (!ascii_mode)
			{
				buffaddr = in_char;
			}
			else
			{   
				buffaddr = x2bin(in_char);
			}
			state = st_buffaddr2;
			break; 
		}
		case st_buffaddr2:
		{
			// Second address byte. With connType 0, top bits 00 mean a 14-bit binary address and
			// anything else means 12 bits, six per byte. Example: 0xC1 0x50 gives (1<<6)+16 = 80,
			// row 2 column 1 on an 80-column screen, while 0x07 0x7F gives (7<<8)+127 = 1919.
			// connType 1 joins both bytes as 16 bits.
			if (!ascii_mode)
			{
				if (connType == 0) {
					if ((buffaddr & 0xc0) == 0x00)
						buffaddr = ((buffaddr & 0x3F) << 8) + in_char;
					else
						buffaddr = ((buffaddr & 0x3F) << 6) + (in_char & 0x3F);
				} else {
					buffaddr = (buffaddr << 8) + in_char;
				}
			}
			else
			{
				buffaddr = ((buffaddr & 0x3F) << 6) + (x2bin(in_char) & 0x3F);
			}
			// An address at or past scrsize cancels the order and drops the rest of the record.
			if (buffaddr >= scrsize)
			{		// address beyond the last position, cancel instruction
				state=st_eor;
				break;
			}
			else
			{
				switch (order)
				{
				case ORD_SBA:
					screen.setPosition(buffaddr);	
					state = st_ord;	// Go to original state.				
					break;
				
				case ORD_EUA:							
					screen.eraseUnprotectedTo(buffaddr);
					state = st_ord;		
					break;
				// RA still needs the character to repeat, which st_ra reads.
				case ORD_RA:		 
					state= st_ra; 
					break;
				default:
					break;						
				}
			}
			break; 
		}
		case st_ge:
		{
			// Graphic escape character, mapped through whichever graphics escape table the screen
			// selects.
			if(screen.isGraphicsEscapeTableUsed())
				screen.writeChar(in_char, CodePage.ebc2geuni[in_char]);
			else
				screen.writeChar(in_char, CodePage.ebc2ge[in_char]);
			state = st_ord;		
			break;
		}
		case st_ra:
			// RA character, repeated from the current position up to buffaddr. 0x08 starts a
			// graphic escape, and 0xFF and 0x01 are repeated as nulls.
			if (in_char == 0x08 && !ascii_mode)
			{
				// graphics escape
				state = st_ge2;
			}
			else
			{
				if(in_char == 0xff) in_char = 0x00;
				if(in_char == 0x01) in_char = 0x00;
                // In a DBCS field with at least one byte left, the next byte is tried as the
                // second half of a double-byte character.
                if(codepage.IsDBCSsession() && screen.IsDBCSfield() 
                    && left>=1)
                {
                    bEBCDIC[0]=(byte) in_char;
                    bEBCDIC[1]=(byte) rec_buffer[pos];
                    // A null followed by an order byte or 0xFF is repeated as a single null, and
                    // the following byte is left for the next step. XANT counts here only while
                    // initialUnlockDone is false.
                    if( (in_char == 0x00) && (
                        (rec_buffer[pos] == ORD_SF)   ||
                        (rec_buffer[pos] == ORD_IC)   ||
                        (rec_buffer[pos] == ORD_SFE)  ||
                        (rec_buffer[pos] == ORD_SA)   ||
                        (rec_buffer[pos] == ORD_MF)   ||
                        (rec_buffer[pos] == ORD_PT)   ||
                        (rec_buffer[pos] == ORD_GE)   ||
                        (rec_buffer[pos] == ORD_XANT  && !initialUnlockDone)   ||
                        (rec_buffer[pos] == (short)0xFF)     ||
                        (rec_buffer[pos] == ORD_EUA)  ||
                        (rec_buffer[pos] == ORD_SBA) ||
                        (rec_buffer[pos] == ORD_RA)
                         ) ) {
						screen.repeatTo(bEBCDIC, codepage.sb2uni(in_char), buffaddr,false);                  
                    } 
                    else if ( codepage.IsDBCSEBCDICChar( bEBCDIC ) ) {
                        screen.repeatTo(bEBCDIC, codepage.db2uni(bEBCDIC), buffaddr,true);
                        pos++;
                        left--;
                        if(wsflen>0) wsflen--;
                    }
            	    else if( (bEBCDIC[0] == (byte) 0x00) && (
                        (bEBCDIC[1] == (byte) 0x00)  ||
                        (bEBCDIC[1] == (byte) 0x0C)  ||
                        (bEBCDIC[1] == (byte) 0x0D)  ||
                        (bEBCDIC[1] == (byte) 0x15)  ||
                        (bEBCDIC[1] == (byte) 0x19)  ) ) {
						screen.repeatTo(bEBCDIC, rec_buffer[pos], buffaddr,true);                  
                        pos++;
                        left--;
                        if(wsflen>0) wsflen--;
                    } 
                    else if( (bEBCDIC[0] == (byte) 0x00) && 
                        (bEBCDIC[1] == (byte) 0x1C) ) {
                        // Here and in the next case, the stored input element is replaced, by
                        // 0x271C and 0x271E, before being repeated as the character.
                        rec_buffer[pos] = (short)0x271C;
						screen.repeatTo(bEBCDIC, rec_buffer[pos], buffaddr,true);                  
                        pos++;
                        left--;
                        if(wsflen>0) wsflen--;
                    }
            	    else if( (bEBCDIC[0] == (byte) 0x00) && 
                        (bEBCDIC[1] == (byte) 0x1E)) {
                        rec_buffer[pos] = (short)0x271E;
						screen.repeatTo(bEBCDIC, rec_buffer[pos], buffaddr,true);                  
                        pos++;
                        left--;
                        if(wsflen>0) wsflen--;
                    }
                    else if(in_char == 0x1C) {
                        screen.repeatTo( bEBCDIC, (short)0x2a, buffaddr, false ); //*
                    }
                    else if(in_char == 0x1E) {
                        screen.repeatTo( bEBCDIC, (short)0x3b, buffaddr, false ); //;
                    }
                    else {
						screen.repeatTo(bEBCDIC, codepage.sb2uni(in_char), buffaddr,false);                  
                    }
                } 
                else if(codepage.IsDBCSsession() && screen.IsDBCSfield() && left == 0 )
                {
                    // the second byte arrives with the next record
                    pendingDbcsLead=in_char;
                    dbcsBuffaddr=buffaddr;
                    pendingDbcsChar=true;
                }
                else {
                    // Outside DBCS fields the byte is a single-byte character, with the same
                    // replacements for 0x1C and 0x1E.
                    bEBCDIC[0]=(byte) in_char;
                    bEBCDIC[1]=0;
                    if(in_char == 0x1C) {
                        screen.repeatTo( bEBCDIC, (short)0x2a, buffaddr, false ); //*
                    }
                    else if(in_char == 0x1E) {
                        screen.repeatTo( bEBCDIC, (short)0x3b, buffaddr, false ); //;
                    }
                    else {
						screen.repeatTo(bEBCDIC, codepage.sb2uni(in_char), buffaddr,false);                  
                    }
                }
				state = st_ord;
			}
			break;
		case st_ge2:
		{
			// display GE (Raw)
			if(screen.isGraphicsEscapeTableUsed())
				screen.writeChar(in_char, CodePage.ebc2geuni[in_char], buffaddr);
			else
				screen.writeChar(in_char, CodePage.ebc2ge[in_char], buffaddr);
			state = st_ord;		
			break;
		}
		case st_sfe:
			// In an extended field
			screen.initSFEAttribute();
			numatt = in_char;
			if (numatt > 0)
				state = st_av;
			else
     	   {
         	   screen.writeAttribute();
         	   state = st_ord;
    	    }
			break;
		case st_av:
			type = (char) in_char;
			state = st_val;
			break;
		case st_mf:
			// MF changes the field attribute at the current position using the same pairs. Each
			// pair goes to setExtendedAttribute with false, and the last pair goes again with
			// true.
			numatt = in_char;
			mtuSizePending = true;
			if (numatt > 0)
				state = st_av;
			else
	        {
                screen.writeAttribute(false);
                state = st_ord;
                mtuSizePending = false;
            }
			break;
		case st_sa:
			// SA reads a type byte, then a value that setAttribute applies to the current
			// character attribute.
			type = (char) in_char;
			state = st_sa_val;
			break;
		case st_sa_val:
			screen.setAttribute((short) type, in_char);
			state = st_ord;
			break;
		case st_val:
			// Attribute value of a pair. In ASCII mode, values for types up to 0xC0 are
			// translated. In a DBCS session an SFE pair of type 'C' with value 0 is not applied.
			// After the last pair, the SFE attribute is written or the MF change is completed.
			if (ascii_mode)
				if (type <= 0xC0)
					in_char = asc2ebc[in_char];
			{
				int q = 0;
				if (type == 'C') {        // for DBCS check on 0x00 in the Extended Color field
					if (in_char == 0x00)
						q = 1;
				}
				if (mtuSizePending)
					screen.setExtendedAttribute((short) type, in_char, false);
				else {
					if (!(codepage.IsDBCSsession() && q == 1))	// DBCS fields are not set to 0x00
						screen.setExtendedAttribute((short) type, in_char);
				}
				numatt--;
				if (numatt > 0)
					state = st_av;
				else
			        {
		                if (mtuSizePending)
			            	screen.setExtendedAttribute((short) type, in_char, true);
			            else
							screen.writeAttribute();
			            state = st_ord;
			            mtuSizePending = false;
	    	        }
			}
			break;
		case st_eor:
			// The rest of the buffer is ignored, and the next record starts with a command again.
			state = st_init;
			return(inlen);

		default:
			break;
		}
		return(pos);
	}
	
    protected void processWCC(short wcc)
    {	
        // Applies the WCC bits in a fixed order: host-update flag, alarm, printer start, keyboard
        // restore, modified-flag reset, then partition reset. After the initial unlock has
        // happened, any later write marks an additional host update, under the lock that sendAid
        // and endOfRecord also use.
        synchronized (screen.lockForadditionalHostUpdate) {
            if (screen.GetinitialUnlockDone())  
                screen.SetadditionalHostUpdate(true);
        }                

        if ((wcc & WCC_ALARM)>0)
		{ 	
			screen.ringBell(true,true);
		}
        // The printer starts only for session type 1 with the START bit set. The session must also
        // not be TN enhanced, or have a partner that is not TN3270E, or have xferFlag set. Every
        // other case turns the printer start off.
        if( session.getSessionType() == 1
        	&& (wcc & WCC_START)>0
        	&&  (
	       		(session.getTNEnhanced() && xferFlag) || (session.getTNEnhanced() && !tn.TN3270E_partner) || !session.getTNEnhanced() ) ) {
			screen.setStartPrinter(true);
		}
		else
		{
			screen.setStartPrinter(false);
		}

        // Restore only schedules the unlock; endOfRecord performs it, so data later in the record
        // is applied while the keyboard is still locked.
        if ((wcc & WCC_RESTORE)>0)
		{
        	unlock_pending = true;
        	unlock_sys_pending = true;
        	aid = (short) (ascii_mode ? '-' : 0x60);
		}
		// The condition reduces to CMD_W, SNA_CMD_W or ASCII_SNA_CMD_W, so only Write commands
		// reset modified flags here.
		if ((wcc & WCC_RMDT)>0 &&  ( cmd == CMD_W ||(sf && cmd == SNA_CMD_W)|| cmd == SNA_CMD_W || cmd == ASCII_SNA_CMD_W ) )
            screen.reset_mdt();
		// A reset WCC on an erase write outside structured fields drops the reply mode and the
		// create-partition addressing. The next sizing then uses the default or alternate size
		// again.
		if ((wcc & WCC_RESET)>0)
		{
			if( (sf == false &&
			     (cmd == CMD_EW || cmd == SNA_CMD_EW || cmd == CMD_EWA ||
			      cmd == SNA_CMD_EWA))) {
				reply_mode = 0;
				colsReceived = false;
				connType = 0;
			}
		}
	}

	protected int processWSFfid(short[] rec_buffer, int inpos, int inlen)
	{
		// Handles one element of a structured field body under state and returns the next
		// position, one past the element by default. Handlers for multi-byte bodies return their
		// own position and manage wsflen.
		int left = inlen - inpos;
		int pos = inpos + 1;
		left--;
		  
		switch (state)
		{
		case st_init:
			// ID byte. Read Partition, Set Reply Mode, Create Partition, 3270DS and SCS fields go
			// on to a partition ID byte; Erase/Reset reads its flag byte directly.
			order = (char) rec_buffer[inpos];
			switch (order)
			{
			case SF_READ:
				state = st_wsfpid;
				break;
			case SF_ERASE:
				state = st_wsferase;
                break;			
			case SF_LOADPS:
                state = st_wsfskip;
				break;
			case SF_SETREPLY:
				state = st_wsfpid;
				break;
 			case SF_CREATE:
				state = st_wsfpid;
				break;
			case SF_TWO:
				state = st_wsftwo;
				break;
			case SF_O3270DS:
                state = st_wsfpid;
                break;
			case SF_SCS:
                state = st_wsfpid;
                break;
            case SF_HFTP:
                state = st_hftp;
                break;
 			default:
				state = st_wsfskip;
				break;
			}
			break;
		case st_wsfpid:
			// Partition ID byte. The field ID kept in order selects the handler for the rest of
			// the body.
			partid = (char) rec_buffer[inpos];
			switch (order)
			{
			case SF_READ:
				state = st_wsfrp;
				break;
			case SF_SETREPLY:
				state = st_wsfsrm;
				break;
			case SF_CREATE:
				state = st_create;
 				break;
			case SF2_OBJDATA:
			case SF2_OBJPICT:
			case SF2_OBJCONTROL:
				state = st_wsfgraph;
				bCreateObjectControl = true;
				break;
 			case SF_O3270DS:
				// Outbound 3270DS: the rest of the field is parsed as a 3270 command through
				// st_3270ds.
				state = st_3270ds;
				break;
            case SF_SCS:
                state = st_wsfscs;
                break;
 			case SF2_BEGIN:
             	state = st_wsffile;
             	break;
			default:
				state = st_wsfskip;
				break;
			}
			break;
		case st_wsfrp:
			// Read Partition type. The keyboard is locked with lock 7 from here unless contention
			// resolution is on.
			rcvdRead = true;
			if (!session.getContentionResolution())
				screen.lockKeyboard(7);
			order = (char) rec_buffer[inpos];
			switch (order)
			{
			// Query: a running file transfer is told first. Then every supported reply is flagged,
			// masked with queryEquiv and sent, and wsflen 0 with st_eor ends processing of the
			// record.
			case RP_QUERY:
				if (iHostTransferState == 1)
					hftp.readPartitionWithQueryReceived();
                set3270ReplyCodes();
                qr_AND(qreplylist, queryEquiv, qreplylist.length);
				newreply_send(altcols, altrows, graphics, qreplylist);
				qreply_pending = true; 
				wsflen = 0;
				state = st_eor;
				break;
			case RP_QUERYLIST:
				// Query List: every flag is cleared first, so a list-only request sends just the
				// codes it names.
				qr_set(qreplylist, RPQL_SEND_NO, qreplylist.length);
				state = st_wsfrpq;
				break;
			// RMA, RB and RM by partition send screen data. RMA and RM set AID 0x61 first, and RB
			// keeps the current AID.
			case RP_RMA:
			{
				aid = 0x61;
				int curPos = screen.GetCursorPos();
				sendAll(aid, curPos-1, CMD_RMA);
				wsflen = 0;
				state = st_eor;
				break;
			}
			case RP_RB:
			{
				int curPos = screen.GetCursorPos();
				sendAll(aid, curPos-1, ORD_SF);
				wsflen = 0;
				state = st_eor;
				break;
			}
			case RP_RM:
			{
				aid = 0x61;
				int curPos = screen.GetCursorPos();
				sendAid(aid, curPos-1);
				wsflen = 0;
				state = st_eor;
				break;
			}
			default:
				break;
			}
			break;
		case st_wsferase:
			pos = processErase(rec_buffer, inpos, inlen);
			break;
		case st_wsfsrm:      // Set Reply Mode
			pos = processSetReplyMode(rec_buffer, inpos, inlen);
			break;
        case st_3270ds:
        	// Sets state to st_init and falls into the default case, so the next byte is parsed as
        	// a 3270 command.
        	state = st_init;
        default:
			pos = process3270DS(rec_buffer,inpos,inlen);
			break;
        case st_wsfgraph:
        	pos = processGraphicsObject(rec_buffer, inpos, inlen);
        	break;
        case st_wsfskip:
            // Skips the rest of a field. Example: wsflen 10 with 4 elements after this one leaves
            // wsflen at 6 here and at 5 after processWSF's decrement, ready for the next buffer.
            // When enough data is present, pos jumps past the field and wsflen 1 ends it.
            if (left >= wsflen-1) {
                left = left - (wsflen-1);
                pos = pos + (wsflen - 1);
                wsflen = 1;
            } else {    // incomplete
                wsflen = wsflen - left;
                left = 0;
                pos = inlen;
            }
            break;
        case st_hftp:
            // File-transfer data. Without a transfer object, only this element is consumed.
            if (hftp != null) {
                pos = processFileXfer(rec_buffer, inpos, inlen);
            }
            break;
		case st_wsftwo:
			// Second ID byte after SF_TWO. Object fields continue through st_wsfpid only when
			// graphics is on, Begin/End goes to st_wsfpid, and the other listed codes are skipped.
			order = (char)rec_buffer[inpos];
			switch (order)
			{
			case SF2_SETMSR:
			case SF2_DEST:
			case SF2_SELCOLOR:
			case SF2_LDCOLOR:
			case SF2_LDLINE:
			case SF2_MODPART:
			case SF2_OEM:
			case SF2_CHAIN:
			case SF2_TEXT:
			case SF2_IPDS:
			case SF2_SETPRINT:
			case SF2_TYPE1:
				state = st_wsfskip;
				break;
			case SF2_OBJDATA:
			case SF2_OBJPICT:
			case SF2_OBJCONTROL:
				if (graphics) 
				        state = st_wsfpid;
				else
                        state = st_wsfskip;
				break;
			case SF2_BEGIN:
				state = st_wsfpid;
				break;
			default:
				break;
            }
			break;
        case st_wsffile:
        	pos = processFileData(rec_buffer, inpos, inlen);
        	break;
        case st_wsfscs:
        	pos = processSCSData(rec_buffer, inpos, inlen);
        	break;
		case st_create:
			pos = processCreatePartition(rec_buffer, inpos, inlen);
			break;
		case st_wsfrpq:
			// Query List request byte. List and equivalent requests read code bytes when the field
			// has more, meaning wsflen over 1, or any buffer left when the length is not valid;
			// otherwise they send at once. Query All flags every supported reply without masking.
			ql_type = (char) (rec_buffer[inpos] & RPQL_MASK);
            switch (ql_type) {
            case RPQL_LIST_ONLY:
				if (wsfvalid) {
					if (wsflen > 1) {
					    state = st_wsfrpql;
					} else {
	                    newreply_send(altcols, altrows, graphics, qreplylist);
						qreply_pending = true; 
						wsflen = 0;
						state = st_eor;
					}
				} else {
                    if (left > 0) {
                        state = st_wsfrpql;
                    } else if (EndOfRecord) {
                        newreply_send(altcols, altrows, graphics, qreplylist);
						qreply_pending = true; 
						wsflen = 0;
						state = st_eor;
                    }
                }
				break;
            case RPQL_QE_LIST:
                // Equivalent request: the supported replies allowed by queryEquiv are flagged
                // before any listed codes add to them.
                set3270ReplyCodes();
                qr_AND(qreplylist, queryEquiv, qreplylist.length);
                qreply_pending = true;
				if (wsfvalid) {
					if (wsflen > 1) {
					    state = st_wsfrpql;
					} else {
	                    newreply_send(altcols, altrows, graphics, qreplylist);
						qreply_pending = true; 
						wsflen = 0;
						state = st_eor;
					}
				} else {
                    if (left > 0) {
                        state = st_wsfrpql;
                    } else if (EndOfRecord) {
                        newreply_send(altcols, altrows, graphics, qreplylist);
						qreply_pending = true; 
						wsflen = 0;
						state = st_eor;
                    }
                }
                break;
            case RPQL_QUERY_ALL:
                set3270ReplyCodes();
				newreply_send(altcols, altrows, graphics, qreplylist);
				qreply_pending = true; 
				wsflen = 0;
				state = st_eor;
                break;
            default:
            	break;
            }
			break;
		case st_wsfrpql:
			// One requested reply code; codes qr_check3270Code rejects are ignored. The reply goes
			// out on the last code of a valid field, or at the end of both buffer and record when
			// the length is not valid.
			qr_code = (char) rec_buffer[inpos];
			if(qr_check3270Code(qr_code))
				qr_update(qreplylist,qr_code,RPQL_SEND_YES,qreplylist.length);
			if (wsfvalid) {
				if (wsflen <= 1) {
					newreply_send(altcols, altrows, graphics, qreplylist);
					qreply_pending = true; 
					wsflen = 0;
					state = st_eor;
 				}
			} else {
                if (left == 0 && EndOfRecord) {
                    newreply_send(altcols, altrows, graphics, qreplylist);
					qreply_pending = true; 
					wsflen = 0;
					state = st_eor;
                }
            }
			break;
		}
		return(pos);
	}

	protected int processFileXfer(short[] rec_buffer, int inpos, int inlen) {
        // The value acceptData returns is used as a position. At or below inlen, the field is
        // complete and wsflen 1 ends it. Past inlen, wsflen keeps the elements still owed: inlen
        // 100 and a result of 130 give 31, then 30 after processWSF's decrement.
        int pos = inpos;
        int left = inlen - pos;
        pos++;
        left--;
        int wordsTaken = hftp.acceptData(rec_buffer, wsflen, pos-1, inlen);
        if (wordsTaken <= inlen) {
            wsflen = 1;
            left = inlen - wordsTaken;
            pos = wordsTaken;
        } else {    // incomplete
            wsflen = (wordsTaken - inlen)+1;
            left = 0;
            pos = inlen;
        }
        return pos;
    }

	protected int processGraphicsObject(short[] rec_buffer, int inpos, int inlen) {
		// Feeds an object field to the graphics handler: the whole object when the buffer holds
		// it, otherwise the part present, with wsflen carrying the remainder. Example: wsflen 50
		// with 19 elements after this one appends 20 and leaves 31, then 30 after the decrement.
		int left = inlen - inpos;
		int pos = inpos + 1;
		left--;
		if (psgProcessGraphic == null) {
			try {
				psgProcessGraphic = Class.forName("").getMethod("", ObjectCtrlIntf.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		screen.setStartDraw(true);
		if (left >= wsflen - 1) {
			// the whole object is in this buffer
			if (bCreateObjectControl)
				createObjectControl(rec_buffer, order, inpos, wsflen, wsflen);
			else
				obj.AppendObject(rec_buffer, inpos, wsflen);
			// The handler is invoked only once the complete object is present; partial chunks are
			// just stored.
			Object[] args = { obj };
			try {
				psgProcessGraphic.invoke(screen.psg, args);
			} catch (Exception e) {
				e.printStackTrace();
			}
			pos = pos + (wsflen - 1);
			wsflen = 1;
		} else {    // incomplete
			if (bCreateObjectControl)
				createObjectControl(rec_buffer, order, inpos, wsflen, left + 1);
			else
				obj.AppendObject(rec_buffer, inpos, left + 1);
			wsflen = wsflen - left;
			pos = inlen;
		}
		// Cleared so that later chunks of the same object are appended to obj.
		bCreateObjectControl = false;
		return pos;
	}

	private void createObjectControl(short[] rec_buffer, char objOrder, int pos, int length, int count) {
		// Creates the object by reflection and hands it the first chunk, the field length and the
		// count present. On failure the exception is printed and obj keeps its previous value.
		try {
			obj = (ObjectCtrlIntf) Class.forName("").newInstance();
			obj.init(rec_buffer, objOrder, pos, length, count);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected int processSCSData(short[] rec_buffer, int inpos, int inlen) {
		// Consumes one element per call and does nothing else with it; processFileData below
		// behaves the same way.
		inpos++;
		return inpos;
	}

	protected int processFileData(short[] rec_buffer, int inpos, int inlen) {
		inpos++;
		return inpos;
	}

    protected boolean qr_check3270Code(char code){
	// Decides which codes a Query List may turn on: the base codes always, graphics codes only
	// with graphics, and DBCS Asia and field outlining only in DBCS sessions. QR_BEGIN_END,
	// QR_DEVCHAR and unknown codes are never accepted.
	boolean result = false;
	switch(code){
                  case QR_SUMMARY:
                  case QR_USABLEAREA:
                  case QR_ALPHAPART:
                  case QR_CHARSETS:
                  case QR_COLOR:
                  case QR_HIGHLIGHT:
                  case QR_REPLYMODES:
                  case QR_AUXDEVICE:     
                  case QR_TRANSPAR:
                  case QR_IMPPART:
                  case QR_DISTDATAM:
                      result = true;
                      break;
                  case QR_GRCOLOR:
                  case QR_GRSYMSET:
				  case QR_SEGMENT:
				  case QR_PROCEDURE:
				  case QR_LINETYPE:
 				  case QR_PORT: 
				      if(graphics)
                      	result = true;
                      break;
				  case QR_DBCSASIA:    
				  case QR_FIELDOUTL:
				      if (codepage.IsDBCSsession())
						  result = true;
                      break;
				  default:
                      result = false;
				      break;
	}
	return result;
    }
    protected boolean qr_update(qr_elem[] list, char code, short update_code, int length) {
		// Sets the flag of the first entry whose type equals the code cut to a byte, and reports
		// whether such an entry was found.
		for (int i = 0; i < length; i++)
			if (list[i].qr_type == (byte)code) {
				list[i].qr_send_flag = (byte) update_code;
				return true;
			}
		return false;
	}

	protected void qr_set (qr_elem[] list, short flag, int len) {
		// Sets the flag of the first len entries.
		for (int i=0;i<len;i++)
		    list[i].qr_send_flag = (byte)flag;
	}
      
    /**
     * Closes a received record. It lifts the keyboard locks the record asked for, resets parsing
     * unless a structured field is still open, and clears the per-record flags. No unlock happens
     * if a read arrived in the record.
     */
    @Override
    public void endOfRecord()
    {
		// Without contention resolution, a restore lifts lock 7 here. With autoSysUnlock it also
		// lifts lock 8 at once and marks the initial unlock under the shared lock.
		if (unlock_pending && !session.getContentionResolution() && !rcvdRead)
		{
			screen.unlockKeyboard(7);
			if(autoSysUnlock)
			{
				screen.unlockKeyboard(8);
				synchronized (screen.lockForadditionalHostUpdate) {
					screen.SetinitialUnlockDone(true);
				    }				
				unlock_sys_pending = false;
			}
			unlock_pending = false;
		}
		// This second check lifts lock 8 whenever a sys unlock is still pending, whatever
		// autoSysUnlock is.
		if (unlock_sys_pending && !session.getContentionResolution() && !rcvdRead)
		{
			screen.unlockKeyboard(8);
			synchronized (screen.lockForadditionalHostUpdate) {
					screen.SetinitialUnlockDone(true);
			        }				
			unlock_sys_pending = false;
		}
		// Under contention resolution, SDI lifts lock 7. KRI also clears the modified-PS flag, and
		// KRI or a pending sys unlock lifts lock 8. PS listeners get event 1 in either case.
		if(session.getContentionResolution())
		{
			if (sdi_flag && !rcvdRead)
			{
				screen.unlockKeyboard(7);
				sdi_flag = false;
				unlock_pending = false;
				if (kri_flag)
				       screen.setModifyPS(false);
				if (unlock_sys_pending || kri_flag)
				{
					screen.unlockKeyboard(8);
				}
				kri_flag = false;
				unlock_sys_pending = false;
			}
			super.getPSDispatcher().dispatchEvent(new ECLPSEvent(screen,1));
		}
        // A structured field that runs past the record keeps wsflen above zero, so its parse state
        // survives into the next record.
        if( wsflen <=0 )
        {
            state      = st_init;
   	  	wsf_state  = st_init;
        	wsflen   = 0;
       	}

		rcvdRead = false;
		unlock_pending = false;
		sdi_flag = false;
 	    kri_flag = false;

            // Drawing stops unless a graphics object was still being created.
            if (graphics && bCreateObjectControl != true )
				  screen.setStartDraw(false);					
	}

    protected void reply_send(int cols, int rows, boolean graphics) {
        // Builds the full reply set used to answer Read Modified after a query: base replies,
        // graphics replies when graphics is on, DBCS or SBCS replies, and one more during a file
        // transfer. getBytes then appends the counts record that addReply maintains.
        QueryReplyObject qrobject = new QueryReplyObject();

		qrobject.addReply("");
        qrobject.addReply("");
		qrobject.addReply("");
		qrobject.addReply("");
		qrobject.addReply("");
		qrobject.addReply("");
		qrobject.addReply("");

		if (graphics) {
			qrobject.addReply("");
			qrobject.addReply("");
			qrobject.addReply("");
			qrobject.addReply("");
			qrobject.addReply("");
			qrobject.addReply("");

			if(codepage.IsDBCSsession())
	            qrobject.addReply("");
            else
	            qrobject.addReply("");	
		}

		if(codepage.IsDBCSsession()) {
			qrobject.addReply("");
			qrobject.addReply("");
			qrobject.addReply("");
		} else
			qrobject.addReply("");

		if (iHostTransferState == 1)
			qrobject.addReply("");
				
        byte[] reply = qrobject.getBytes();
        sendData(true, reply, reply.length);
 
    }

    protected void newreply_send(int cols, int rows, boolean graphics, qr_elem[] qreplylist) {

        // the graphics query reply needs the cell size, which may not be known yet
        if (graphics && (session.getGraphicsCellSize() == 0) && !screen.isCharacterSizeSet())
        {
           new delayed_reply_send(this,cols, rows, graphics,qreplylist);
        }
        else
            newreply_send_internal(cols, rows, graphics,qreplylist);
 
        }
    
    protected void newreply_send_internal(int cols, int rows, boolean graphics,qr_elem[] qreplylist) {
        // Writes every flagged reply in list order. If no flag is set, a single summary reply is
        // still sent.
        QueryReplyObject qrobject = new QueryReplyObject();
        boolean noSummery=true;

        for(int i = 0; i < qreplylist.length; i ++){
           if(qreplylist[i].qr_send_flag==RPQL_SEND_YES){
                qr_code = (char) (qreplylist[i].qr_type & 0XFF);
                noSummery = false;
                switch (qr_code){                   
                  case QR_SUMMARY:
                      if(!is_printer_session) {
                          if(codepage.IsDBCSsession()) qrobject.addReplyNew("");
                          else qrobject.addReplyNew("");
                      }
                      else {
                          if(codepage.IsDBCSsession()) qrobject.addReplyNew("");
                          else qrobject.addReplyNew("");
                      }
                      break;
                  case QR_USABLEAREA:
                      qrobject.addReplyNew("");
                      break;                        
                  case QR_ALPHAPART:
                  {
                      // The alphanumeric partitions reply has two forms, chosen by an environment
                      // parameter.
                      String parameter = Environment.createEnvironment().getParameter("");
                      if (parameter != null && parameter.equalsIgnoreCase(""))
                          qrobject.addReplyNew("");
                      else
                          qrobject.addReplyNew("");
                      break;
                  }
                  case QR_CHARSETS:
                      if(codepage.IsDBCSsession()) qrobject.addReplyNew("");
                      else qrobject.addReplyNew("");
                      break;
                  case QR_COLOR: 
                      qrobject.addReplyNew("");
                      break;                        
                  case QR_HIGHLIGHT:
                      qrobject.addReplyNew("");
                      break;
                  case QR_REPLYMODES:
                      qrobject.addReplyNew("");
                      break;
                  case QR_FIELDOUTL:
                      qrobject.addReplyNew("");
                      break;
                  case QR_DBCSASIA:
                      qrobject.addReplyNew("");
                      break;
                  case QR_DISTDATAM:
                  {
                    int tmp_size;

                    // Reports a size taken from the transfer object when one exists, otherwise
                    // from a session property or a fixed value, and records it in
                    // session.bmtuSizeReported. altRowsReply writes the size twice.
                    if (session.isXfer() != null)
                        tmp_size = session.bmtuSizeReported = session.GetXfer().GetMTUSize();
                    else {
                       String str = session.getProperties().getProperty("");
                       if ( str != null )
                           tmp_size = session.bmtuSizeReported = Integer.parseInt(str);
                       else
                           tmp_size = session.bmtuSizeReported = Integer.parseInt("");
                   }                      
                      qrobject.addReplyNew(qrobject.altRowsReply("", tmp_size));
                  }
                      break;
                  case QR_AUXDEVICE:
                      qrobject.addReplyNew("");
                      break;                      
                  case QR_BEGIN_END:
                      qrobject.addReplyNew("");
                      break;
                  case QR_DEVCHAR: 
                      qrobject.addReplyNew("");
                      break;
                  case QR_IMPPART:
                      qrobject.addReplyNew("");
                      break;
                  case QR_TRANSPAR: 
                      qrobject.addReplyNew("");
                      break;
                  case QR_SEGMENT:
                      qrobject.addReplyNew("");
                      break;
                  case QR_PROCEDURE:
                      qrobject.addReplyNew("");
                      break;
                  case QR_LINETYPE:
                      qrobject.addReplyNew("");
                      break;
                  case QR_PORT:
                      qrobject.addReplyNew("");
                      break;
                  case QR_GRCOLOR: 
                      qrobject.addReplyNew("");
                      break;
                  case QR_GRSYMSET:
                      if(codepage.IsDBCSsession()) qrobject.addReplyNew("");
                      else qrobject.addReplyNew("");
                      break;
                  default:
                      // A flagged code without a case is printed and skipped.
                      System.out.println("" + qr_code);
                      break;
            }
        }
		}
		if(noSummery)
			qrobject.addReplyNew(""); //summary if nothing to send
		
        byte[] reply = qrobject.getBytesNew();

        sendData(true, reply, reply.length);
        
    }


	protected void set3270ReplyCodes(){
		// Flags the base replies, the graphics replies when graphics is on, and the DBCS replies
		// in DBCS sessions. QR_BEGIN_END and QR_DEVCHAR are never flagged here.
		qr_update(qreplylist, (char) QR_SUMMARY, RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_USABLEAREA, RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_IMPPART,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_COLOR,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_HIGHLIGHT,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_REPLYMODES,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_TRANSPAR,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_AUXDEVICE,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_CHARSETS,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_ALPHAPART,  RPQL_SEND_YES, qreplylist.length);
		if(graphics){
		qr_update(qreplylist, (char) QR_SEGMENT,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_PROCEDURE,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_LINETYPE,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_PORT,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_GRCOLOR,  RPQL_SEND_YES, qreplylist.length);
		qr_update(qreplylist, (char) QR_GRSYMSET,  RPQL_SEND_YES, qreplylist.length);
		}
		if(codepage.IsDBCSsession()) {
			qr_update(qreplylist, (char) QR_FIELDOUTL,  RPQL_SEND_YES, qreplylist.length);
			qr_update(qreplylist, (char) QR_DBCSASIA ,  RPQL_SEND_YES, qreplylist.length);
		}
		qr_update(qreplylist, (char) QR_DISTDATAM,  RPQL_SEND_YES, qreplylist.length);

	}
    
	protected void qr_AND(qr_elem[] list1,qr_elem[] list2, int size){
		// Clears any flag in list1 that differs from the flag at the same index in list2. With 0
		// and 1 flags, list1 stays set only where both lists are set.
		for(int i=0;i<size;i++)
			if(list1[i].qr_send_flag != list2[i].qr_send_flag)
					list1[i].qr_send_flag = RPQL_SEND_NO;
		
	}

	/**
	 * Builds an inbound buffer: AID, cursor address, then screen data chosen by cmd. CMD_RMA or
	 * ORD_SBA sends modified fields with their addresses, and ORD_SF sends the whole buffer with
	 * field attributes. An unformatted screen is sent position by position: every position for
	 * ORD_SF, only nonzero ones otherwise.
	 */
	void sendAll(short aid, int cursor, int cmd) { 
		int i = 0;
		int k = 0;
        int trailer = 0;	
        // 8192 bytes, or twice the screen size plus 1024 when the environment asks for it; ten
        // spare bytes follow.
        short buf_size = 8192; 
        if (Environment.createEnvironment().isSetSendBufferSizeToScreenSize())
			buf_size = (short) (scrsize*2+1024); 
        byte[] data = new byte[buf_size + 10 ];
        data[i++] = (byte) aid;
        // Cursor address. With connType 0 on screens under 4095 positions it is two table bytes in
        // 12-bit form; otherwise it is two binary bytes, and ASCII mode always uses the ASCII
        // table. Example: cursor 80 gives (80>>6)&0x3F = 1 and 80&0x3F = 16, so
        // ConversionTableC1[1] and ConversionTableC1[16].
        if (!ascii_mode)
        {
	        // Pack the buffer Address
            if (connType == 0) {
				if (scrsize < 4095) {  
				 	data[i++]= (byte)ConversionTableC1[(cursor>>6) & 0x3F];
				 	data[i++]= (byte)ConversionTableC1[cursor & 0x3F];
				} else {
				 	data[i++] = (byte)(cursor>>8);
				 	data[i++] = (byte)cursor;
				} 
            } else {
		        data[i++] = (byte)(cursor>>8);
		    	data[i++] = (byte)cursor;
	        }
       	}
       	else
       	{
            data[i++]= (byte) Ascii_ConversionTableC1[(cursor>>6) & 0x3F];
            data[i++]= (byte) Ascii_ConversionTableC1[cursor & 0x3F];
       	}

  		short memo_chardata[] = new short[scrsize];
 	    byte Attender1[] = new byte[30];
 	    byte Attender[];

	    short CurrColor=0;
	    short PrevColor;
	    boolean SAbyPass=false;
	    boolean Translate=false;

	    // Character reply mode: SA orders from generateInboundSA go out wherever a position's
	    // character attributes differ from the previous one, shaped by the Set Reply Mode flags.
	    if( reply_mode == RM_CHAR )
	    {
		    memo_chardata=screen.getCharAttrBuffer();
	 		if(RM_Attr_List[2]==1) SAbyPass = true;
	 		if(RM_Attr_List[1]==1) Translate = true;
	    }

  		// No field attribute means an unformatted screen.
  		int cur_f = screen.firstField();
		if (cur_f==-1)
		{
			short[] new_pos_buffer = new short[scrsize];
			new_pos_buffer = screen.getBuffer();
			for (int kk = 0; kk < scrsize; kk++)
			{
				if (cmd == ORD_SF || new_pos_buffer[kk] != 0 )
				{
	        	    if( reply_mode == RM_CHAR )
    			    {
						PrevColor = CurrColor;
						CurrColor = memo_chardata[kk];
						Attender = screen.generateInboundSA(PrevColor,CurrColor,SAbyPass,Translate);
						if(Attender.length != 0)
						{
	    					for(int l=0;l<Attender.length;l++)
								data[i++] = Attender[l];
						}
	        		}
					// APL characters are sent preceded by a graphic escape byte.
					if(screen.isAPL(kk)) data[i++] = (byte)0x08; //APL characters are preceded by GE

					data[i++] = (byte)new_pos_buffer[kk];
				}
			}
		}
		else
		{
 			short[] fieldbuf = new short[scrsize];

           	switch (cmd)
  		    {
    			// Modified fields: each becomes SBA, the address of its first data position, and
    			// its nonzero contents. Example: an attribute at 1919 on a 1920-position screen
    			// gives address (1919+1)%1920 = 0.
    			case CMD_RMA:
    			case ORD_SBA:
				{
             		for (int w = screen.firstModifiedField(); w != -1; w = screen.nextModifiedField(w))
              		{
                		data[i++] = (byte)ORD_SBA;
                		// Pack the address
                		if (!ascii_mode) {
                			if (connType == 0) {
                    	    	if (scrsize < 4095) {
				                	data[i++]= (byte)ConversionTableC1[((w+1)%scrsize)>>6 & 0x3F];
       								data[i++]= (byte)ConversionTableC1[(w+1)%scrsize & 0x3F];
				            	} else {
            						data[i++] = (byte)(((w+1)%scrsize)>>8);  
			    		        	data[i++] = (byte)((w+1)%scrsize);
			                	}
                			} else {
                    			data[i++] = (byte)(((w+1)%scrsize)>>8);
        						data[i++] = (byte)((w+1)%scrsize);    
		                	}
                		} else {
		                	data[i++]= (byte)Ascii_ConversionTableC1[((w+1)%scrsize)>>6 & 0x3F];
		                	data[i++]= (byte)Ascii_ConversionTableC1[(w+1)%scrsize & 0x3F];
                		}
                		// Point to the field contents
                		fieldbuf = screen.getFieldContents(w);
                		if (fieldbuf!= null)
                		{
							for (int p = 0; p < fieldbuf.length; p++)
							{
								if (fieldbuf[p] != 0)
								{
				    				if( reply_mode == RM_CHAR )
	           						{
										PrevColor = CurrColor;
	        			   				CurrColor = memo_chardata[(w+p+1)%scrsize];
					   					Attender = screen.generateInboundSA(PrevColor,CurrColor,SAbyPass,Translate);
					   					if(Attender.length != 0)
				           				{
											for(int l=0;l<Attender.length;l++)
					   							data[i++] = Attender[l];
										}
		   			   				}
			   		  				if(screen.isAPL((w+1+p)%scrsize))
				  						data[i++] = (byte)0x08;
			   		  				data[i++] = (byte)fieldbuf[p];					
								}
							}				
                		}
             	  	}
					break;
				}
    			// Whole buffer: the text before the first field, then each field's attribute as SF
    			// in field mode or SFE in the other modes, followed by its contents. It stops at
    			// the buffer limit or once ck has counted a full screen.
    			case ORD_SF:
				{
					int ck = 0;
					if (cur_f > 0)
					{
						int len = cur_f;
						char tmp_fld[] = new char[len+1];
                		try
						{
    						// Reads the positions before the first field; an ECLErr is ignored,
    						// and tmp_fld keeps whatever was written into it.
    						screen.GetScreen(tmp_fld, scrsize, 1, len,128);
    			        }
						catch (ECLErr ecl)
                    	{
                    	}
						int ca = 0;
		    			for (int tt = 0; tt < len; tt++)
						{
	            	  		if( reply_mode == RM_CHAR )
							{
								PrevColor = CurrColor;
								CurrColor = memo_chardata[ca++];
								Attender = screen.generateInboundSA(PrevColor,CurrColor,SAbyPass,Translate);
								if(Attender.length != 0)
								{
		    						for(int a=0;a<Attender.length;a++)
										data[i++] = Attender[a];
								}
	      					}
							if(screen.isAPL(tt))
			   					data[i++] = (byte)0x08;

							data[i++] = (byte)tmp_fld[tt];
		    			}
		    			ck = len;
		    		}
		    		while(true)
			    	{
					    if(cur_f == -1 || (i >= buf_size) || (ck >= scrsize))
		  					break;

       					if(reply_mode == RM_FIELD)
					   	{
          					data[i++]= (byte)cmd;
          					// Only the low six bits of the attribute index the conversion table.
          					byte attr = (byte) ((byte) screen.getFieldAttribute(cur_f) & 0x3f);
          					data[i++] = this.attr_conversion_table[attr];
		   	     		}
		       	     	else
						{
		    				// SFE with the attribute pairs from the screen; sending stops if the
		    				// pairs would not fit in the buffer.
		    				data[i++] = (byte)(ascii_mode ? 0x10 : 0x29);
		   					Attender1 = new byte[scrsize];
		    				Attender = screen.getExtFieldAttrs(cur_f);
		    				byte count = data[i++] = Attender[0];

		    				if ( i+(count*2+1) >=buf_size)
			   					break;

		    				int g = 1;
                		    while (g <= count*2)
		            	    {
						    	data[i++] = Attender[g++];
						    	byte attr = (byte) (Attender[g++] & 0x3f);
                    			data[i++] = this.attr_conversion_table[attr];
                		    }
		            	}
						// Point to the field contents 
			    		fieldbuf = screen.getFieldContents(cur_f);
						// ck counts the attribute position here and each content position below.
						ck++;	
						if ( (ck >= scrsize) || ((fieldbuf != null) && (i + fieldbuf.length >= buf_size)))
							break;

			    		if (fieldbuf != null)
			    		{
							int tt = cur_f;
							for (int t = 0; t < fieldbuf.length; t++)
 							{
								if( reply_mode == RM_CHAR ) {
	        	      				PrevColor = CurrColor;
	        	      				CurrColor = memo_chardata[++tt];
	        	      				Attender = screen.generateInboundSA(PrevColor,CurrColor,SAbyPass,Translate);
	        	    				if(Attender.length != 0)
		        	    			{
		        	          			for(int l=0;l<Attender.length;l++)
				       						data[i++] = Attender[l];
									}
				 				}
				 				if(screen.isAPL((cur_f+1+t)%scrsize))
		       						data[i++] = (byte)0x08;	
		                
				 				data[i++] = (byte)fieldbuf[t];

				 				ck++;
				 				if( ck >= scrsize )
	    				    		break;
				    		}
	 		    		}

		    			// The ck limit ends the loop once a full screen has been counted, however
		    			// the field chain continues.
		    			cur_f =	screen.nextField(cur_f);
		    		}
		    		break;
		    	}
			  	default:
					break;
        	}
		}
		// ASCII data goes out without 0xFF doubling and without the end-of-record bytes.
		if (ascii_mode)
            sendData(false, data, i);
        else
            sendData(true,  data, i);
    }

    /**
     * Passes outbound data to the session's transport listener when there is one. Otherwise it
     * goes to tn: raw for non-EBCDIC data, or with 0xFF bytes doubled and the Telnet IAC EOR pair
     * 0xFF 0xEF appended. Example: 5 bytes with one 0xFF need 8 bytes, 6 after doubling plus the
     * pair.
     */
    @Override
    protected void sendData(boolean ebcdic, byte[] data,  int data_length) {

        int loc;
        if(session.tListener!=null) {
			session.tListener.transportHandler(new TransportEvent(this,"", data, data_length));
        }
        else if(!ebcdic)
		    tn.send(data, data_length);
        else {
			int ff = countFF(data,data_length);
			// The array is grown only when it cannot hold the doubled bytes plus the two-byte
			// pair.
			if(data.length < data_length + 2 + ff) {
				data = sizeuparray(data, 2 + ff);
			}
			loc = doubleFF(data, data_length);				
			data[loc++] = -1;
			data[loc++] = -17;
			tn.send(data, loc);
		}
	
	}

	protected int doubleFF(byte[] data, int length) {
		// Doubles 0xFF bytes in place and returns the new length; the array must already have room
		// for the added bytes. It counts the 0xFF bytes, notes where the first one is, then copies
		// backwards from the end, writing each 0xFF twice. Example: A FF B becomes A FF FF B, and
		// 4 is returned.
		int count = 0;
		int z = 0;
		int y = 0;
		int u = 0;
		
		for (int x = 0; x < length; x++) {
			if (data[x] == -1) {
				if(u == 0)
					u = x; 
				count++;
			}
		}
		
		if (count > 0) {
			z = length-1+count;
			for (y = length-1; y >= u; y--) {
				if (data[y] == -1) {
					data[z--] = data[y];
				}
				data[z--] = data[y];
			}
			return length + count;
		}
		return length;
	}

	protected int countFF(byte[] data, int data_length) {

		// Counts the 0xFF bytes among the first data_length bytes.
		int x = 0;
		int count = 0;
		for  ( x = 0; x < data_length; x++) {
			if (data[x] == -1) 
				count++;
		}
		return count;	
	}
		
	protected byte[] sizeuparray(byte[] old, int count) {
		// Returns a copy that is count bytes longer; callers must use the returned array.
		byte[] temp = new byte[old.length+count];
		for (int x = 0; x < old.length; x++) {
			temp[x] = old[x];
		}
		old = temp;
		return temp;
	}

	/**
	 *  Sends an AID to the host. The keyboard is locked while the data
	 *  is sent and unlocked afterwards unless contention resolution is on.
	 */
	public void sendAid(short aid,int cursor ){
		// Lock 7 is set for every AID except 0xF0, and lock 8 unless the last command was a Read
		// Modified. The initial-unlock and host-update flags are cleared under the shared lock, so
		// a later write can set them again.
		byte[] data = new byte[200];
		int i = 0;
		if( aid != (short)0xF0 )
			screen.lockKeyboard( 7 );
		if (cmd != RP_RM && cmd != CMD_RM )
        {
			screen.lockKeyboard(8);
        }

        synchronized (screen.lockForadditionalHostUpdate) {
		 	    screen.SetinitialUnlockDone(false);
                screen.SetadditionalHostUpdate(false);	 	    
        }
		boolean xferAid = false;
		// The transport classifies the AID: 1 only records it, 2 marks a file-transfer AID, and 3
		// drops it without sending.
		if (session.tListener == null) {
			switch (tn.aidkey(aid)) {
			case 1:	// reset
				setAid(aid);
				return;
			case 2: // xfer_data
				xferAid = true;
				break;
			case 3:
				return;
			default:
				break;
			}
		}
		// ASCII mode translates the AID. When the transport has no EPI transaction, '_' ends a
		// transaction: it resets the parser, runs end-of-record handling and clears the screen.
		if (ascii_mode)
		{
			aid = ebc2asc[aid];
			if (!tn.epiTransActive && aid == (short) '_')	/* End of trans */
			{	
				setToInitState();
				if(!session.getContentionResolution())
					eclPs.endOfRecord();
				unlock_pending = true;
				endOfRecord();
                eclPs.clearScreen();
			}
			// Short ASCII AIDs send no field contents. '~' first adds the cursor and the address
			// of each modified field, then the AID byte goes last.
			if ((aid != '_') && 
			    (aid != '%') && 
			    (aid != '>') &&
                (aid != ',') &&
			    (aid != '~'))
				sendAll(aid, cursor, (short) 0x11);
			else
			{
				if(aid == (short) '~')
				{
					if( connType == 0) {
	             	    if (scrsize < 4095) {
	          	   			data[i++]= (byte)Ascii_ConversionTableC1[(cursor>>6) & 0x3F];
							data[i++]= (byte)Ascii_ConversionTableC1[cursor & 0x3F];
	           	 	    } else {
	           	 	    	data[i++] = (byte)(cursor>>8);	  
							data[i++] = (byte)cursor;
			            }
             		} else {
			 			data[i++] = (byte)(cursor>>8);  
			 		    data[i++] = (byte)cursor;
			        }
					for (int ii = screen.firstModifiedField(); ii != -1; ii = screen.nextModifiedField(ii))
					{
						data[i++] = (byte) 0x11;

						if( connType == 0) {
		 		    		if (scrsize < 4095) {
				     			data[i++]= (byte)Ascii_ConversionTableC1[((ii+1)%scrsize)>>6 & 0x3F];
			  					data[i++]= (byte)Ascii_ConversionTableC1[(ii+1)%scrsize & 0x3F];
			    			} else {
				    			data[i++] = (byte)(((ii+1)%scrsize)>>8);
					    		data[i++] = (byte)((ii+1)%scrsize);
					    	}
	    				} else {
                    		data[i++] = (byte)((ii+1)%scrsize>>8);
							data[i++] = (byte)((ii+1)%scrsize);
	                	}
					}
				}
				data[i++] = (byte) aid;
				sendData(false, data, i);
			}
		}
		else
		{
			// Short EBCDIC AIDs send the AID alone, and '~' adds the cursor and the modified field
			// addresses. On a TN3270E transport, 0xF0 is sent as the bytes 0xFF 0xF5 without
			// doubling.
			if (aid == (short)0x6D || aid == (short)0x6C || aid == (short)0x6E || aid == (short)0x6B || aid == (short)0xF0 || aid == (short)'~')
			{
				if (session.tListener == null && aid == (short)0xF0 && tn.TN3270E_partner){
					data[i++] = -1;
					data[i++] = -11;
					sendData(false, data, i);
				}
				else {
					data[i++] = (byte) aid;
					if(aid == '~') {
						if( connType == 0) {
		 		   			if (scrsize < 4095) {
		        				data[i++]= (byte)ConversionTableC1[(cursor>>6) & 0x3F];
		          				data[i++]= (byte)ConversionTableC1[cursor & 0x3F];
		      				} else {
		      					data[i++] = (byte)(cursor>>8);	  
			                    data[i++] = (byte)cursor;
			                }
         				} else {
			    			data[i++] = (byte)(cursor>>8);  
			                data[i++] = (byte)cursor;
			            }
						for (int ii = screen.firstModifiedField(); ii!=-1;ii = screen.nextModifiedField(ii))
						{
							data[i++] = (byte) 0x11;
					     	if( connType == 0) {
						    	if (scrsize < 4095) {
		          			 	    data[i++]= (byte)ConversionTableC1[((ii+1)%scrsize)>>6 & 0x3F];
						      		data[i++]= (byte)ConversionTableC1[((ii+1)%scrsize) & 0x3F];
		        		     	} else {
		        		         	data[i++] = (byte)(((ii+1)%scrsize)>>8);	
									data[i++] = (byte)((ii+1)%scrsize);
					     		}
    	  				    } else {
					      		data[i++] = (byte)(((ii+1)%scrsize)>>8);	
					        	data[i++] = (byte)((ii+1)%scrsize);
					     	}
						}
					}

					sendData(true, data, i);
				}
			}
			else
			{
				// Other AIDs send modified fields through sendAll, or the whole buffer for a
				// file-transfer AID.
				if (xferAid)
					sendAll(aid, cursor, ORD_SF);
				else
					sendAll(aid, cursor, (short) 0x11);
			}
		}
		// The AID is recorded for later reads. Lock 7 is lifted unless contention resolution
		// leaves it to the host's SDI in endOfRecord.
		setAid(aid);
		if(!session.getContentionResolution()) {
					screen.unlockKeyboard( 7 );
		}

    }

	/**
	 * Sends a mouse event together with the modified fields to the host.
	 */
	@Override
	public void sendMouseAid(int cmd, char[] data, int cursor) {
		// Layout: 0x88, the first 56 chars of data as bytes, the cmd byte, the cursor address,
		// then each modified field as SBA, address and nonzero contents. data must hold at least
		// 56 chars, and the buffer is scrsize bytes.
		int i = 0;
		byte dataa[] = new byte[scrsize];
		screen.lockKeyboard(7);
		screen.lockKeyboard(8);

		dataa[i++] = (byte) 0x88;

		for (int p = 0; p < 56; p++)
		{
			dataa[i++] = ((byte) data[p]);
		}

		dataa[i++] = (byte) cmd;
    	if( connType == 0) {
        	if (scrsize < 4095) {
		       	dataa[i++]= (byte)ConversionTableC1[(cursor>>6) & 0x3F];
				dataa[i++]= (byte)ConversionTableC1[cursor & 0x3F];
 			} else {
		    	dataa[i++] = (byte)(cursor>>8);	  
                dataa[i++] = (byte)cursor;
	        }
 		} else {
	    	dataa[i++] = (byte)(cursor>>8);  
	        dataa[i++] = (byte)cursor;
	    }

		short fieldbuf[] = new short[scrsize];
		for (int k = screen.firstModifiedField(); k!=-1;k = screen.nextModifiedField(k))
		{
			dataa[i++] = (byte) 0x11;
    		if( connType == 0) {
	    		if (scrsize < 4095) {
				    dataa[i++]= (byte)ConversionTableC1[((k+1)%scrsize)>>6 & 0x3F];
					dataa[i++]= (byte)ConversionTableC1[(k+1)%scrsize & 0x3F];
    			} else {
					dataa[i++] = (byte)((k+1)%scrsize>>8);
		    		dataa[i++] = (byte)((k+1)%scrsize);
				}
	   		} else {
				dataa[i++] = (byte)((k+1)%scrsize>>8);
				dataa[i++] = (byte)((k+1)%scrsize);
    		}
			fieldbuf = screen.getFieldContents(k);
			if (fieldbuf != null)
			{
				for (int s = 0; s < fieldbuf.length; s++)
				{
					if (fieldbuf[s] != 0)
						dataa[i++] = (byte) fieldbuf[s];
				}
			}
		}
		sendData(true, dataa, i);

		if(!session.getContentionResolution()) {
			screen.unlockKeyboard(7);
		}
	}

	void setAid(short aid)
	{
		this.aid = aid;
	}

    short cmd2ebc(short inp)
    {
        // Maps ASCII order and command bytes to EBCDIC. Anything else becomes 255, which matches
        // no command or order case.
        switch (inp)
        {
        case ASCII_ORD_PT:
            return ORD_PT;
        case ASCII_ORD_SFE:
            return ORD_SFE;
		case ASCII_ORD_SBA:
			return ORD_SBA;
        case ASCII_ORD_EUA:
            return ORD_EUA;
        case ASCII_ORD_IC:     
            return ORD_IC;
        case ASCII_ORD_RA:
            return ORD_RA;
        case ASCII_ORD_MF:
            return ORD_MF;
        case ASCII_ORD_SF:
           return ORD_SF;
        case ASCII_ORD_SA:
            return ORD_SA;
        case ASCII_SNA_CMD_W:
            return SNA_CMD_W;
        case ASCII_SNA_CMD_RB:
            return SNA_CMD_RB;
        case ASCII_SNA_CMD_EW:
            return SNA_CMD_EW;
        case ASCII_SNA_CMD_RM:
            return SNA_CMD_RM;
        case ASCII_SNA_CMD_EWA:
            return SNA_CMD_EWA;
        case ASCII_SNA_CMD_RMA:
            return SNA_CMD_RMA;
        case ASCII_SNA_CMD_EAU:
            return SNA_CMD_EAU;
        default:
            return((short)(255));
        }
    }

	protected int x2bin(short c)
	{
		// Looks the byte up in Ascii_ConversionTableC1 and returns its index, or 64 when the byte
		// is absent.
		int i = 0;	
		while( i < 64 )
		{
			if (c == Ascii_ConversionTableC1[i])
				return(i);
			else
				i++;
		}
		return(i);
	}

   public void sendAttn()
   {
		// Only for a direct transport in EBCDIC mode: it sets lock 7 without contention
		// resolution, or clears a modified PS with it, then passes AID 0xFF to the transport. A
		// result of 3 returns without unlocking.
		if(session.tListener == null && !ascii_mode){
			if(session.getContentionResolution() == false) {
			  screen.lockKeyboard(7);
	            }	
			else if (screen.isPSModified()) {  
				screen.setModifyPS(false);
 	        }                    
			if (tn.aidkey((short) 0xff) == 3) {
				return;
			} 
		}
		
		if(!session.getContentionResolution()) {
				screen.unlockKeyboard(7);
		}
	}

	private int processSetReplyMode(short[] rec_buffer,int pos,int prevpos)
	{
		// Set Reply Mode body; prevpos is the buffer end. A first byte of 2 or less is the mode
		// and clears attribute flags 1 to 6. In character mode, each following byte of the field
		// sets the flag for types 0x41 to 0x46. Example: 0x02 0x41 0x42 gives RM_CHAR with flags 1
		// and 2 set. wsflen 1 then ends the field.
		int tmpos = pos;
		int txbf_len = wsflen;
		if( prevpos-pos > 0 )
		{
			if (rec_buffer[tmpos] <=2 )
				{	
					RM_Attr_List[1] = 0;
         			RM_Attr_List[2] = 0;
         			RM_Attr_List[3] = 0;
         			RM_Attr_List[4] = 0;
         			RM_Attr_List[5] = 0;
         			RM_Attr_List[6] = 0;
					reply_mode = rec_buffer[tmpos++];
					txbf_len--;
				}
 
			if( reply_mode == RM_CHAR )
			{
	    		while ( tmpos < prevpos && txbf_len > 0 )
	    		{
                    if (rec_buffer[tmpos] == 0x41) RM_Attr_List[1]=1;
					if (rec_buffer[tmpos] == 0x42) RM_Attr_List[2]=1;
					if (rec_buffer[tmpos] == 0x43) RM_Attr_List[3]=1;
					if (rec_buffer[tmpos] == 0x44) RM_Attr_List[4]=1;
					if (rec_buffer[tmpos] == 0x45) RM_Attr_List[5]=1;
					if (rec_buffer[tmpos] == 0x46) RM_Attr_List[6]=1;
					tmpos++;
	        		txbf_len--;
	    		}
			}
		}

		wsflen = 1;
		return(tmpos);

	}


	private int processErase(short[] rec_buffer,int pos,int prevpos)
	{
		// Erase/Reset: flag 0 selects the default size and any other value the alternate size, and
		// the screen is reinitialised. With no flag byte in the buffer, only the clear happens.
		// Reply mode and create-partition addressing return to their defaults.
		int tmpos = pos;
		if ( prevpos-pos > 0 )
		{
			if( rec_buffer[tmpos++] == 0 )
			{
				scrsize = defrows * defcols;
				screen.setSize(defrows,defcols);
			}
			else
			{
				scrsize = altrows * altcols;
				screen.setSize(altrows,altcols);
			}

			screen.init();
		}

		screen.clearScreen();

		reply_mode = 0;

		colsReceived = false;
		connType = 0;
		return(tmpos);
	}

	private int processCreatePartition(short[] rec_buffer, int pos,int prevpos)
	{
		// Create Partition: reads the flags byte, the partition ID, and two-byte rows and columns
		// when the field holds them, then skips the rest of the field.
		screen.GetSize();
		int tmpos = pos;
		byte event=0;
		byte up_sel_par_id=0;
		short w_defrows = (short) defrows;
		short w_defcols = (short) defcols;
		int txbf_len;
		txbf_len = wsflen;

		if( txbf_len > 0 )
		{
			event = (byte) rec_buffer[tmpos++];
			txbf_len--;
        }

		if( txbf_len > 0 )
		{
			up_sel_par_id = (byte) rec_buffer[tmpos++];
			txbf_len--;
		}

		if( txbf_len > 1 )
		{
			// Rows and columns are big-endian: 0x00 0x1B gives 27.
			w_defrows = (short) (rec_buffer[tmpos++]<<8);
			w_defrows = (short) (w_defrows + rec_buffer[tmpos++]);
			txbf_len--;
			txbf_len--;
		}

		if( txbf_len > 1 )
		{
			w_defcols = (short) (rec_buffer[tmpos++]<<8);
			w_defcols = (short) (w_defcols + rec_buffer[tmpos++]);
			txbf_len--;
			txbf_len--;
		}

		tmpos = tmpos + txbf_len;

		wsflen = 1;

		// A size that is not positive, or that exceeds the larger of the alternate and default
		// areas, falls back to the default. Example: 27x132 = 3564 passes when the alternate size
		// is 27x132.
		if (w_defrows <= 0 || w_defcols <= 0 ||
		    w_defrows * w_defcols > Math.max(altrows * altcols, defrows * defcols))
		{
			w_defrows = (short) defrows;
			w_defcols = (short) defcols;
		}

		scrsize = w_defrows * w_defcols;	
		screen.setSize(w_defrows,w_defcols);
		screen.init();

		screen.clearScreen();
		screen.endOfRecord();

		reply_mode = 0;

		// colsReceived keeps later erase writes from resizing unless their WCC has the reset bit.
		// A flags low nibble of 1 switches buffer addresses to 16-bit form.
		colsReceived = true;
		if((event & 0x0f) == 1)
			connType = 1;
		else
			connType = 0;
		return(tmpos);
	}

    /**
     * Ends the BIND sizing. With needQueryReply, the sizes return to 24x80 and the original
     * alternate without touching the screen. Otherwise the screen is resized to the default only
     * when its size differs.
     */
    @Override
    public void setScrSizetoDefault(boolean needQueryReply) {
        bindActive = false;
        if (needQueryReply) {
            defrows = 24;
            defcols = 80;
            bindAltSize = org_altScrSize;
            altcols = org_altcols;
            altrows = org_altrows;
        }
        else {
            if (scrsize != defrows * defcols) {
                scrsize = defrows * defcols;
                screen.setSize(defrows, defcols);
                screen.init();
                screen.clearScreen();
            }
        }
    }
    
    public boolean setScreenToBindSize(int bindType, int bindDefrows, int bindDefcols, int bindAltrows,
        int bindAltcols) {
        // Starts from 24x80 and the original alternate size, then bindType overrides them. 0 and 2
        // force an alternate of 24x80, 3 keeps the original, and 0x3F takes both sizes. 0x7E takes
        // only the default size, and 0x7F takes the alternate, plus the default only when the
        // session allows it.
        bindAltSize = org_altScrSize;
        altcols = org_altcols;
        altrows = org_altrows;
        defrows = 24;
        defcols = 80;
        bindScrSize = 80 * 24;

        if ((bindType == 0) || (bindType == 2)) {
            bindAltSize = 80 * 24;
            altcols = 80;
            altrows = 24;

        }
        if (bindType == 0x03) {
            bindAltSize = org_altScrSize;
            altcols = org_altcols;
            altrows = org_altrows;

        }
        if (bindType == 0x3F) {
            bindScrSize = bindDefrows * bindDefcols;
            defcols = bindDefcols;
            defrows = bindDefrows;
            bindAltSize = bindAltrows * bindAltrows;
            altcols = bindAltcols;
            altrows = bindAltrows;
        }
            if (bindType == 0x7E) {
                bindScrSize = bindDefrows * bindDefcols;
                defcols = bindDefcols;
                defrows = bindDefrows;
            }
            if (bindType == 0x7F) {
                if (session.isBIND7FArchitectureViolation()) {
                    bindScrSize = bindDefrows * bindDefcols;
                    defcols = bindDefcols;
                    defrows = bindDefrows;
                }
                bindAltSize = bindAltrows * bindAltcols;
                altcols = bindAltcols;
                altrows = bindAltrows;

            }
            bindActive = true;
            // The screen is initialised at the larger of the two sizes, then set to the default
            // size and cleared. Example: alternate 27x132 and default 24x80 initialise at 27x132.
            // The method returns true.
            if ( (altcols * altrows) > (defcols * defrows)) {
                screen.setSize(altrows, altcols);

            } else {
                screen.setSize(defrows, defcols);
            }
            screen.init();
            screen.setSize(defrows, defcols);
            screen.clearScreen();
            return true;
        }

		/**
		 * During connection reset reset the reply_mode variable that will
		 * hold info of the query reply to be sent. 
		 */
		@Override
		public void connectionReset() {
			// A new connection starts with reply mode 0, no create-partition size and 12/14-bit
			// addressing.
			reply_mode = 0;
			colsReceived = false;
			connType = 0;
		}
  	public void setBindReceivedUnbindNot (boolean flag) {
        	// xferFlag lets processWCC start the printer on TN enhanced sessions.
        	xferFlag = flag;
    	}

//inner classes
		public class delayed_reply_send {
            private int cols;
            private int rows;
            private boolean graphicsFlag;
            private qr_elem[] qrElems;
            private DS3270 owner;

            /**
             * The constructor itself starts the thread, which builds and sends the reply from the
             * captured values. The qr_elem array is held by reference, so flag changes made before
             * the thread runs reach the reply.
             */
            public delayed_reply_send(DS3270 owner, int cols,int rows,boolean graphicsFlag,qr_elem[] qrElems) {
                this.cols=cols;
                this.rows=rows;
                this.graphicsFlag=graphicsFlag;
                this.qrElems=qrElems;
                this.owner=owner;


                new HODThread("") {
				    @Override
				    public void run() {
                        delayed_reply_send.this.owner.newreply_send_internal(delayed_reply_send.this.cols,
                                delayed_reply_send.this.rows, delayed_reply_send.this.graphicsFlag,
                                delayed_reply_send.this.qrElems);
                    }
                }.start();
            }

		        }
/**
 * -------------------------------------------------------------------------
 * QueryReplyObject
 * -------------------------------------------------------------------------
 */
public class QueryReplyObject {
    /**
     * Reply bytes, one per char, starting with the LU-type prefix.
     */
    private StringBuffer reply;
    /**
     * Counts record appended by getBytes.
     */
    private StringBuffer dbcsCounts;
	
	public QueryReplyObject(){
        // lu_type 1 starts with FMH_1_INBOUND_STRING, and every other type starts with
        // STRUCT_AID_STRING.
        reply  = (lu_type==1) ? new StringBuffer(FMH_1_INBOUND_STRING) :
                                    new StringBuffer(STRUCT_AID_STRING);
        dbcsCounts = new StringBuffer("");
       }    
       
    public void addReply(String replyId) {
        // Templates recognised by reference comparison are first passed to their filler method,
        // then the reply is appended.
        if(replyId=="" ) replyId = luTypeReply(replyId);
        else 
        if(replyId=="" ) replyId = dbcsReply(replyId);
        else 
        if(replyId=="" ) replyId = dbcsReply(replyId);
        else 
        if(replyId=="" ) replyId = defSizeReply(replyId);
        else 
        if(replyId=="" ) replyId = queryTypeReply(replyId);
        else 
        if(replyId==""  ) replyId = altColsReply(replyId);
        else 
        if(replyId==""  ) replyId = altColsReply(replyId);

        // Each reply increments the counts record's second char and appends the reply's fourth
        // char to that record.
        int c = dbcsCounts.charAt(1);
        dbcsCounts.setCharAt(1, (char)++c);
        dbcsCounts.append(replyId.charAt(3));

        reply.append(replyId);
     }
     
    public void addReplyNew(String replyId) { 
        // Same filling as addReply but without the counts record; used by the list-driven replies.
        if(replyId=="" ) replyId = luTypeReply(replyId);
        else 
        if(replyId=="" ) replyId = dbcsReply(replyId);
        else 
        if(replyId=="" ) replyId = dbcsReply(replyId);
        else 
        if(replyId=="" ) replyId = defSizeReply(replyId);
        else 
        if(replyId=="" ) replyId = queryTypeReply(replyId);
        else 
        if(replyId==""  ) replyId = altColsReply(replyId);
        else 
        if(replyId==""  ) replyId = altColsReply(replyId);

        reply.append(replyId);
     }	 


    public byte[] getBytes() {
        // The counts record goes at the end before the conversion to bytes.
        reply.append(dbcsCounts);
        return getBytesFromString(reply.toString());
     }
     
    public byte[] getBytesNew(){
        return getBytesFromString(reply.toString());
    }    

    /**
     * Usable-area fields by lu_type. For type 2: byte 4 is 3 with graphics and 1 without, the
     * original alternate width and height go at 6 and 8, its area at 21, a DBCS flag at 10, two
     * resolution words at 11 and 15 with the cell value at 14 and 18, and the character size at 19
     * and 20.
     */
    private String luTypeReply (String replyId){
		StringBuffer r = new StringBuffer(replyId);
        if (lu_type == 2) {
            int cellSize;
            // With graphics, the cell value is the AWT screen resolution in dots per inch; without
            // graphics it is 96.
            if (graphics) {
                putByte(r, 4, (byte)3);
                cellSize = Toolkit.getDefaultToolkit().getScreenResolution();
            } else {
                putByte(r, 4, (byte)1);
                cellSize = 96;
            }
			putShort(r, 6, (short)org_altcols);
            putShort(r, 8, (short)org_altrows);
            putShort(r, 21, (short) (org_altcols * org_altrows));
            if(codepage.IsDBCSsession()) putShort(r, 10, (short) 0X0001);
            else putShort(r, 10, (short) 0X0000);
            putInt(r, 11, 0X00010060);
            putByte(r, 14, (byte)cellSize);
            putInt(r, 15, 0X00010060);
            putByte(r, 18, (byte)cellSize);

			int[] characterSize = screen.getQueryCharacterSize();
			putByte(r, 19, (byte)characterSize[0]);
			putByte(r, 20, (byte)characterSize[1]);

        } else if (lu_type == 3) {
             // Type 3 writes zero sizes and fixed character box values for DBCS or SBCS. Other
             // types write 0x1F at 4 and take the word at 6 from psnvt3270pintf.
             putByte(r, 4, (byte)0x11);
             putShort(r, 6, (short)0);
             putShort(r, 8, (short)0);
			 putShort(r, 10, (short)0);
             putShort(r, 21, (short)(org_altcols * org_altrows));
             if(codepage.IsDBCSsession()) {
	             putInt(r, 11, 0x000100B4);
                 putInt(r, 15, 0x000100B4);
				 putByte(r, 19, (byte)0x0F);
				 putByte(r, 20, (byte)0x18);
			 }
			else {
            	putInt(r, 11, 0x00010078);
				putInt(r, 15, 0x00010048);
				putByte(r, 19, (byte)0x0D);
				putByte(r, 20, (byte)0x1C);
			 }
        } else {
				// TN3270P LU-Type0 codepage switching specific query reply data
              putByte(r, 4, (byte)0x1F);
			  putInt(r, 6, psnvt3270pintf.getUsableAreaQueryReplyData());
              putShort(r, 10, (short)0);
              putShort(r, 21, (short)0);
              if(codepage.IsDBCSsession()) {
				  putInt(r, 11, 0x000100B4);
                  putInt(r, 15, 0x000100B4);
                  putByte(r, 19, (byte)0x0F);
                  putByte(r, 20, (byte)0x18);
			  }
			  else {
					putInt(r, 11, 0x00010078);
					putInt(r, 15, 0x00010048);
                    putByte(r, 19, (byte)0x0D);
                    putByte(r, 20, (byte)0x1C);
			  }
        }
        return r.toString();
        
    }
    
    private String dbcsReply (String replyId){
		// Character sets reply. The SBCS graphic set ID goes at 16 to 19, or in DBCS sessions at
		// 20 to 23, with the DBCS section at 29-30 and the DBCS ID at 31-34. For lu_type 2, cell
		// sizes come from the screen, and the DBCS width is twice the SBCS width, so 9 gives 18 at
		// offset 27.
		StringBuffer r = new StringBuffer(replyId);
        byte[] data =  new byte[4];
        byte[] data2;
        byte[] data3;

        data2 = codepage.getSBGID();
        if(codepage.IsDBCSsession()) {
            putByte(r, 20, data2[0]);
            putByte(r, 21, data2[1]);
            putByte(r, 22, data2[2]);
            putByte(r, 23, data2[3]);
            data3 = codepage.getDBCSSection();
            putByte(r, 29, data3[0]);
            putByte(r, 30, data3[1]);
            data3 = codepage.getDBGID();
            putByte(r, 31, data3[0]);
            putByte(r, 32, data3[1]);
            putByte(r, 33, data3[2]);
            putByte(r, 34, data3[3]);
            if (lu_type == 2) {
				int[] characterSize = screen.getQueryCharacterSize();
				putByte(r, 6, (byte)characterSize[0]);
				putByte(r, 27, (byte)(characterSize[0]*2));
				putByte(r, 7, (byte)characterSize[1]);
				putByte(r, 28, (byte)characterSize[1]);

             } else {
                   putByte(r, 6, (byte)0x0F);
                   putByte(r, 27, (byte)0x1E);
                   putByte(r, 7, (byte)0x18);
                   putByte(r, 28, (byte)0x18);
              }

        } else { 
            putByte(r, 16, data2[0]);
            putByte(r, 17, data2[1]);
            putByte(r, 18, data2[2]);
            putByte(r, 19, data2[3]);
			if (lu_type == 2) {
				int[] characterSize = screen.getQueryCharacterSize();
				putByte(r, 6, (byte)characterSize[0]);
				putByte(r, 7, (byte)characterSize[1]);
			}
		    else {
			      putByte(r, 6, (byte)0x09);
                  putByte(r, 7, (byte)0x0E);
            }
			
        }
        return r.toString();
    }

    private String defSizeReply(String replyId) {
		// Implicit partition sizes. lu_type 2 writes columns and rows for the default and
		// alternate sizes; other types write 0 and the areas, for example 1920 for 24x80.
		StringBuffer r = new StringBuffer(replyId);
        if (lu_type == 2) {
            putByte(r, 7, (byte)1);
            putShort(r, 9, (short)defcols);
            putShort(r, 11, (short)defrows);
            putShort(r, 13, (short)altcols);
            putShort(r, 15, (short)altrows);

        } else {
            putByte(r, 7, (byte)3);
            putShort(r, 9, (short)0);
            putShort(r, 11, (short)(defcols * defrows));
            putShort(r, 13, (short)0);
            putShort(r, 15, (short)(altcols * altrows));
        }

        return r.toString();
    }

    private String queryTypeReply(String replyId) {
		// Only LU types 1 and 3 change byte 6, setting it to 6.
		StringBuffer r = new StringBuffer(replyId);
        if (lu_type == 1 || lu_type == 3) {
            putByte(r, 6, (byte)6);
        }

        return r.toString();
    }


    private String altColsReply (String replyId) {
		// Writes the character cell size at 6-7 and 24-25 and the SBCS ID at 27-30. DBCS sessions
		// add the double-width cell at 42-43 and the DBCS ID at 45-48.
		StringBuffer r = new StringBuffer(replyId);
        byte[] data2;

        data2 = codepage.getSBGID();
        int[] cellSize;
        cellSize = screen.getQueryCharacterSize();

        putByte(r, 6, (byte)cellSize[0]);
        putByte(r, 24, (byte)cellSize[0]);
        putByte(r, 7, (byte)cellSize[1]);
        putByte(r, 25, (byte)cellSize[1]);

        putByte(r, 27, data2[0]);
        putByte(r, 28, data2[1]);
        putByte(r, 29, data2[2]);
        putByte(r, 30, data2[3]);

        if(codepage.IsDBCSsession()) {
          putByte(r, 42, (byte)(cellSize[0]*2));
		  putByte(r, 43, (byte)cellSize[1]);
     	  byte[] data3 = codepage.getDBGID();
          putByte(r, 45, data3[0]);
          putByte(r, 46, data3[1]);
          putByte(r, 47, data3[2]);
          putByte(r, 48, data3[3]);
         }
         return r.toString();
    }

    private String altRowsReply(String replyId, int rows) {
		// Writes the same value twice, at 6 and at 8.
		StringBuffer r = new StringBuffer(replyId);
        putShort(r, 6, (short)rows);
        putShort(r, 8, (short)rows);
        return r.toString();
    }

     /**
      * Each char holds one byte value, 0 to 255. The position must already exist, because
      * StringBuffer.setCharAt throws otherwise.
      */
     private void putByte(StringBuffer sb, int position, byte data) {
			sb.setCharAt(position, (char)(data & 0xFF));
    }
    /**
     * Most significant byte first: 0x0780 gives the char 0x07, then 0x80.
     */
    private void putShort(StringBuffer sb, int position, short data) {
			sb.setCharAt(position, (char)(((data & 0xFF00) >> 8)));
			sb.setCharAt(position + 1, (char)(data & 0x00FF));
    }
    /**
     * Four bytes, most significant first, written at position through position+3.
     */
    private void putInt(StringBuffer sb,int position, int data) {
    			sb.setCharAt(position, (char)((data & 0xff000000) >> 24));
    			sb.setCharAt(position + 1, (char)((data & 0x00ff0000) >> 16));
    			sb.setCharAt(position + 2, (char)((data & 0x0000ff00) >> 8));
    			sb.setCharAt(position + 3, (char)(data & 0x000000ff));
    }
}
}
