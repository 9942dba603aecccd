/*
 * Parses inbound 5250 display records and builds the outbound replies for one terminal session.
 * receiveData copies incoming shorts into buffer; tokenizeData reassembles each 10-byte header and
 * its body into WorkHeader and savebuff, even when a record spans several packets; processPassthru
 * acts on the header flags and opcode; processCommand walks the Esc-prefixed commands, with
 * processWriteToDisplay applying orders to the presentation space ps and its field table fft.
 * Every reply, whether read data, AID keys, saved screens, query answers or negative responses, is
 * a byte array whose first two bytes hold a length and which ends with 0xFF 0xEF. Replies go out
 * through sendData or sendDataWithCareFF. State kept between calls includes the pending read and
 * AID, the deferred WCC2 bits, and the start-of-header message line and PF-key bytes.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.Inflater;

/**
 * 5250 datastream.
 * This class will parse/create incoming/outgoing 5250 datastream.
 */
public class DS5250 extends DataStream
{  
   static final String copyright =
      "Licensed Materials - Property of IBM\n" +
      "5648-D70\n" +
      "(C)Copyright IBM Corp. 1996, 2002." + "  All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication\n" +
      "or disclosure restricted by GSA ADP Schedule Contract with\n" +
      "IBM Corp.\n\n";

   /**
    * Bits of WorkHeader.flags1 tested for the INVITE and PUTINVITE opcodes. With dspt_rdmod set,
    * the pending read becomes READMDTALT when dspt_rdmodalt is also set and READMDTFIELDS
    * otherwise; with dspt_rdmod clear it becomes READINPUTFIELDS. Example: flags1 0x18 selects
    * READMDTALT and 0x10 selects READMDTFIELDS.
    */
   static final short dspt_rdmod = 0x10;
   static final short dspt_rdmodalt = 0x08;

   /**
    * Minor OpCode. 
    * 3270 compatible command
    */
   private static final short NOOP             = (short) 0x00;
   /**
    * Opcode values compared with WorkHeader.Opcode in processPassthru; the same opcode is echoed
    * back in the header of most replies.
    */
   private static final short INVITE           = (short) 0x01;
   private static final short OUTPUTONLY       = (short) 0x02;
   private static final short PUTINVITE        = (short) 0x03;
   private static final short SAVESCREEN       = (short) 0x04;
   private static final short RESTORESCREEN    = (short) 0x05;
   private static final short READIMMEDIATE    = (short) 0x06;

   /**
    * Minor OpCode.
    * 5250 compatible command
    */
   private static final short READINPUTFIELDS   = (short) 0x06;
   private static final short READMDTIMMALT     = (short) 0x07;
   private static final short READMDTALT        = (short) 0x07;
   private static final short READSCREEN            = (short) 0x08;
   private static final short READMDTFIELDS         = (short) 0x09;
   private static final short CANCELINVITE          = (short) 0x0A;
   private static final short MSGLITEON             = (short) 0x0B;
   private static final short MSGLITEOFF            = (short) 0x0C;
   private static final short RDSCREXTATTR          = (short) 0x0D;
   private static final short RDSCRTOPRINT          = (short) 0x0E;
   private static final short RDSCRPRTEXT           = (short) 0x0F;
   private static final short RDSCRGRIDLINE         = (short) 0x10;
   private static final short RDSCRGRDEXT           = (short) 0x11;

   /**
    * Minor OpCode. 
    */
   private static final short SIMULATE         = (short) 0x20;

   /**
    * Orders/Other. 
    * In NVT 5250 datastream the Esc code(0x04) indicates 
    * following data should be processed.
    */
   private static final short Esc              = (short) 0x04;
   /**
    * Order bytes recognised inside a write-to-display body. Any other byte except Esc is written
    * as text, and Esc ends the order list because it starts the next command.
    */
   private static final short StartOfHeader    = (short) 0x01;
   private static final short RepeatToAddress  = (short) 0x02;
   private static final short EraseToAddress   = (short) 0x03;
   private static final short TransparentData  = (short) 0x10;
   private static final short SetBufferAddress = (short) 0x11;
   private static final short WriteExtendedAttr = (short) 0x12;
   private static final short WSFOrder         = (short) 0x15;
   private static final short InsertCursor     = (short) 0x13;
   private static final short MoveCursor       = (short) 0x14;
   private static final short StartOfField     = (short) 0x1d;

   /**
    * Other.
    */
   protected static final short StartUpConfirmation   = (short) 0x80;
   /**
    * Bits of WorkHeader.miscFlags1. processPassthru switches on the whole byte, so
    * StartUpConfirmation alone and StartUpConfirmation with DiagnosticIncluded (0x90) are separate
    * cases, and other combinations are ignored.
    */
   protected static final short TerminationRecord     = (short) 0x40;
   private static final short StartUpRecord           = (short) 0x20;
   protected static final short DiagnosticIncluded    = (short) 0x10;

   /**
    * Constants (ds_parm) used in this class. 
    */
   private static final short DataStreamParms      = (short) 0x80;
   private static final short DataStreamParmsMask  = (short) 0x7F;

   /**
    * Constants (state) used in this class. 
    */
   private static final short clean                = (short) 0;
   private static final short headerIncomplete     = (short) 1;
   private static final short headerComplete       = (short) 2;
   private static final short bufferIncomplete     = (short) 3;
   private static final short bufferComplete       = (short) 4;

   /**
    * Constants used in this class. 
    */
   private static final short HEADERSIZE           = (short) 10;
   private static final short s5250PassSize        = (short) 10;
   private static final short MAXCOLS              = (short) 80;
   private static final short ATTR_INVIS_MASK      = (short) 0x0007;
   private static final short ATTR_INVIS           = (short) 0x0007;
   private static final short s5250_DEFAULT_CA     = (short) 0x20;
   /**
    * Source for wiping savebuff at the start of every record, so bytes from an earlier, longer
    * record never remain behind a shorter one. Its 0x2710 (10000) elements match savebuff and
    * buffer.
    */
   static private short[]     ZEROBUFFER           = new short[0x2710];
   /**
    * Trace labels indexed by the state value.
    */
   static String[]            bufferStates         = { "clean             ", 
                                                       "header incomplete ",
                                                       "header complete   ",
                                                       "buffer incomplete ", 
                                                       "buffer complete   "};
   private static final short EBCSPACE             = (short) 0x40;
   private static final short DUPCHAR              = (short) 0x1C;
   private static final short EBCZERO              = (short) 0xF0;

   //Field Attribute used in this class. 
   private static final short INTENSE              = (short) 0x01;
   private static final short UNPROTECTED          = (short) 0x02;
   private static final short FORMATTED            = (short) 0x04;
   private static final short NUMERIC              = (short) 0x10;

   //Flag values
   private static final short FirstInChain         = (short) 0x02;
   private static final short MiddleInChain        = (short) 0x00;
   private static final short LastInChain          = (short) 0x01;
   private static final short OnlyInChain          = (short) 0x03;
   
   private static final short NoImbeddedEsc        = (short) 0x00;
   private static final short ImbeddedEsc          = (short) 0x01;

   private static final short NoError              = (short) 0x00;
   private static final short ErrorPresent         = (short) 0x01;

   // Write Command (WCC and Esc)
   private static final short ReadImmediate        = (short) 0x72;
   private static final short ReadInputFields      = (short) 0x42;
   private static final short ReadMDTFields        = (short) 0x52;
   private static final short ReadMDTAlternate     = (short) 0x82;
   private static final short ReadMDTImmediateAlternate = (short) 0x83;
   private static final short ReadScreen            = (short) 0x62;
   private static final short ReadScreenWithExtendedAttribute = (short) 0x64;
   private static final short ReadScreenToPrint     = (short) 0x66;
   private static final short Save                  = (short) 0x02;
   private static final short Restore               = (short) 0x12;
   private static final short ClearFormatTable      = (short) 0x50;
   private static final short ClearUnit             = (short) 0x40;
   private static final short ClearUnitAlternate    = (short) 0x20;
   private static final short ClearAltReset         = (short) 0x40;
   private static final short WriteStructuredField  = (short) 0xF3;
   private static final short ClearAltRetain        = (short) 0x00;
   private static final short Roll                  = (short) 0x23;
   private static final short WriteErrorCode        = (short) 0x21;
   private static final short WriteToDisplay        = (short) 0x11;
   private static final short SavePartial           = (short) 0x03;
   private static final short RestorePartial        = (short) 0x13;
   private static final short WriteErrorCodeToWindow = (short) 0x22;

   private static final short ReadScreenToPrintWithEA = (short) 0x68;
   private static final short ReadScreenToPrintWithGridLine   = (short) 0x6A;
   private static final short ReadScreenToPrintWithGridLineEA = (short) 0x6C;

   private static final int FFWS_MAX = 500;
   private static final short TY_FA = (short) 0xC0;
   private static final short EX2_FLDTYPE = (short) 0xE0;
   private static final short ATTR_NORM = (short) 0x20;
   private static final short DSPTBUFFSIZE = (short) 10000;
   private static final short EBC_SO = (short) 0x0E;
   private static final short EBC_SI = (short) 0x0F;
   /**
    * ClearUnit compares scrsize with this cell count and calls ps.setSize(2) when they differ.
    */
   private static final int DEFAULT_SCREEN_SIZE = 1920;
   private static final short BIT_0_MASK = (short) 0x80;
   private static final short BIT_1_MASK = (short) 0x40;
   private static final short BIT_2_MASK = (short) 0x20;
   private static final short BIT_3_MASK = (short) 0x10;
   private static final short BIT_4_MASK = (short) 0x08;
   private static final short BIT_5_MASK = (short) 0x04;
   private static final short BIT_6_MASK = (short) 0x02;
   private static final short BIT_7_MASK = (short) 0x01;
   private static final short ATTR_ESC = (short) 0x10;
   private static final short ECB5 = (short) 0x05;
   private static final short END_OF_ROW = (short) 0xFF;
   private static final short EBCDIC_MINUS = (short) 0x60;
   private static final short NULLC = (short) 0x00;
   private static final short EBCDIC_BLANK = (short) 0x40;

   // Grid line orders
   private static final short DS_GRID_ID = (short) 0x2F;
   private static final short DS_GRID_END1 = (short) 0x20;
   private static final short DS_GRID_END2 = (short) 0x3F;
   private static final short DS_GRID_WRT = (short) 0x27;
   private static final short DS_GRID_MRG = (short) 0x28;
   private static final short DS_GRID_CAN = (short) 0x29;
   private static final short DS_GRID_FGB = (short) 0xC6;
   private static final short DS_GRID_BGB = (short) 0xC2;
   private static final int DS_GRID_CLEN = 4;
   private static final int DS_GRID_DLEN = 647;
   private static final short UPPER_HORIZONTAL = 0;
   private static final short LOWER_HORIZONTAL = 1;
   private static final short LEFT_VERTICAL = 2;
   private static final short RIGHT_VERTICAL = 3;
   private static final short PLAIN_BOX = 4;
   private static final short H_RULED_BOX = 5;
   private static final short V_RULED_BOX = 6;
   private static final short HV_RULED_BOX = 7;
   private static final short SOLID_LINE = 0;
   private static final short BOLD_LINE = 1;
   private static final short DOUBLE_LINE = 2;
   private static final short DOTTED_LINE = 3;
   private static final short DASHED_LINE = 8;
   private static final short BOLD_DASHED_LINE = 9;
   private static final short DOUBLE_DASHED_LINE = 10;
   private static final short VERTICAL_GRID = (short) 0x40;
   private static final short HORIZONTAL_GRID = (short) 0x80;
   private static final int GRID_BUF_LEN = 640;
   private static final int GRID_CTR_LEN = 4;
   private static final int GRID_DAT_LEN = 647;

   // Sense codes
   private static final long SC_Proper = 0L;
   private static final long SC_InvalidCommand = 0x10030101L;
   private static final long SC_ParameterError = 0x10030105L;
   private static final long SC_MajorLenError = 0x10050110L;
   private static final long SC_WSFClassType = 0x10050111L;
   private static final long SC_WSFParm = 0x10050112L;
   private static final long SC_PrematureDSTerm = 0x10050121L;
   private static final long SC_InvalidRowCol = 0x10050122L;
   private static final long SC_RepeatAddressOverflow = 0x10050123L;
   private static final long SC_InvalidStartFieldLength = 0x10050125L;
   private static final long SC_InvalidStartFieldAddress = 0x10050126L;
   private static final long SC_FieldPastDisplayEnd = 0x10050128L;
   private static final long SC_FieldFormatTableOverflow = 0x10050129L;
   private static final long SC_WritePastDisplayEnd = 0x1005012AL;
   private static final long SC_InvalidStartOfHeaderLength = 0x1005012BL;
   private static final long SC_RollError = 0x1005012CL;
   private static final long SC_Invalid_AttributeType = 0x1005012DL;
   private static final long SC_Invalid_Attribute = 0x1005012FL;
   private static final long SC_InvalidStartFieldAttribute = 0x10050130L;
   private static final long SC_ResequencingError = 0x103L;
   private static final long SC_InvalidSelfCheckFieldLength = 0x287L;
   private static final long SC_InvalidSelfCheckFCW = 0x288L;

   // PC Organizer (PCO) parameter list layout
   private static final short PL_ATTR = 0;
   private static final short PL_RESERV = 1;
   private static final short PL_SIGN = 2;
   private static final short PL_IDV = 3;
   private static final short PL_ID = 3;
   private static final short PL_VER = 7;
   private static final short PL_FUNC_ID = 9;
   private static final short PL_RET_CODE = 10;
   private static final short PL_REQ_DATA = 11;
   private static final int PL_ATTR_27 = 0x27;
   private static final int PL_ATTR_2F = 0x2F;
   private static final short PL_SIGN_PCO = (short) 0xFC;
   private static final short PL_ID0 = (short) 0xD7;
   private static final short PL_ID1 = (short) 0xC3;
   private static final short PL_ID2 = (short) 0xD6;
   private static final short PL_ID3 = (short) 0x40;
   private static final short PL_FID_TERMINATE = (short) 0x82;
   private static final short PL_FID_CREATE_DOC = (short) 0x84;
   private static final short PL_FID_REVISE_DOC = (short) 0x86;
   private static final short PL_FID_VIEW_DOC = (short) 0x88;
   private static final short PL_FID_PRINT_DOC = (short) 0x8A;
   private static final short PL_FID_LOAD_TA = (short) 0x8C;
   private static final short PL_FID_GET_JOB_NAME = (short) 0x8E;
   private static final short PL_FID_CMD_UNLOAD_TA = (short) 0xA1;
   private static final short PL_FID_SHELL_UNLOAD_TA = (short) 0xA2;
   private static final short PL_FID_CMD_KEEP_TA = (short) 0xA3;
   private static final short PL_FID_SHELL_KEEP_TA = (short) 0xA4;
   private static final short PL_FID_HOST_QUERY = (short) 0xC0;
   private static final short PL_PAUSE = 11;
   private static final short PL_CMD = 12;
   private static final short PL_PAUSE_LEN = 1;
   private static final short PL_CMD_LEN = 123;
   private static final short PL_PAUSE_YES = (short) 0x80;
   private static final short PL_PAUSE_NO = (short) 0x81;
   private static final short PL_RC_SUCCESSFUL = (short) 0x80;
   private static final short PL_RC_PRT_RFT_DOC = (short) 0x81;
   private static final short PL_RC_PRT_ALL_FUTURE = (short) 0x82;
   private static final short PL_RC_PRT_CONVERTED_DOC = (short) 0x83;
   private static final short PL_RC_JOB_NAME_RETURNED = (short) 0x8C;
   private static final short PL_RC_EDITOR_NOT_LOADED = (short) 0x8E;
   private static final short PL_RC_DOS_IN_USE = (short) 0x8F;
   private static final short PL_RC_QUERY_GET_RETURN = (short) 0x81;

   // Start-up response record
   protected static final int US_EBCDIC_CP = 37;
   protected static final short ONE_BYTE = 1;
   protected static final short EBCDIC_NULL = 0;
   protected static final short EBCDIC_SPACE = (short) 0x40;
   protected static final short EBCDIC_I = (short) 0xC9;
   protected static final short EBCDIC_9 = (short) 0xF9;
   protected static final short EBCDIC_0 = (short) 0xF0;
   protected static final short EBCDIC_2 = (short) 0xF2;
   protected static final short EBCDIC_1 = (short) 0xF1;
   protected static final short OFS_OPCODE = 3;
   protected static final short OFS_DIAG = 2;
   protected static final short OFS_DIAG_RESPCODE = 6;
   protected static final short LEN_DIAG_RESPCODE = 4;
   protected static final short OFS_DIAG_SYSNAME = 10;
   protected static final short LEN_DIAG_SYSNAME = 8;
   protected static final short OFS_DIAG_OBJNAME = 18;
   protected static final short LEN_DIAG_OBJNAME = 10;
   protected static final short OFS_DIAG_JOBNAME = 28;
   protected static final short LEN_DIAG_JOBNAME = 26;
   protected static final short PRINT = 1;
   protected static final short CLEAR = 2;
   protected static final short FL_LAST = 8;
   protected static final short FL_FIRST = 16;
   protected static final short FL_READY = 32;
   protected static final short FL_INTREQ = 64;
   protected static final short FL_ERROR = 128;

   protected String response_string = null;

   //Flag Variables
   protected boolean is_printer_session;
   protected boolean isStartedUp = false;
   /**
    * Set once a start-up confirmation succeeds or a flag-less record arrives; in the ACS package a
    * NOOP record with comm status 4 clears it again so the ready state is re-announced.
    */
   protected boolean isSessionConnected = false ;
   
   /**
    * Opcode in effect before the last overwrite of WorkHeader.Opcode. MSGLITEON and MSGLITEOFF put
    * it back, so later replies, which echo WorkHeader.Opcode, do not carry the message-light
    * opcode.
    */
   private short previousOpCodeBeforeMessageLight;

   /**
    * PF-key enable bits from the last start-of-header order (its parameter bytes 5 to 7), tested
    * by isSOH_PF and reset whenever the format table is cleared.
    */
   private byte SOH_Byte5 = 0;
   private byte SOH_Byte6 = 0;
   private byte SOH_Byte7 = 0;
   /**
    * One-based screen row used as the message line by processWriteErrorCode. The constructor and
    * processClearFMT reset it to ps.GetSizeRows(), and a start-of-header order may replace it with
    * a row that is in range.
    */
   private int SOH_msgline_num = 24;

   /** sense code */
   static boolean sense_debug = true;

   /*state = 0 , processing initials;
     state = 1 , processing header;
     state = 2 , processing passthru;
     state = 3 , processing body.
   */
   static final short st_init = (short) 0;
   /**
    * pending_read is the read command that will answer the next AID key, or zero when there is
    * none. pending_aid is a key pressed while no read was pending; checkPendingAid sends it once a
    * read arrives.
    */
   short pending_read = (short) 0;
   short pending_aid = (short) 0;
   /**
    * Two control bytes of the last read command; the second is applied as a WCC2 after a queued
    * AID has been sent in its answer.
    */
   short lastReadCCbyte1 = 0;
   short lastReadCCbyte2 = 0;
   /**
    * pendingCCbyte2 accumulates the WCC2 bits of every write-to-display in one command list, and
    * processWCC2 applies them once at the end of processCommand. isPrepwcc2 says whether that is
    * still owed. kbd_state_chg records whether WCC1 or initKeyboard changed the keyboard state in
    * this list.
    */
   short pendingCCbyte2;
   boolean kbd_state_chg;
   boolean isPrepwcc2;
   /**
    * True only while processWriteErrorCode runs processWriteToDisplay. During that call the
    * current position is kept, the contention wait is skipped, and an insert-cursor order sets the
    * cursor directly.
    */
   boolean isWriteErrorCode;
   
   /**
    * Four bytes found after the error-code attribute; sendAid packs them into two bytes for AID
    * 251 when ps reports error code 0.
    */
   byte[] errortext = new byte[4];
   
   /**
    * Non-zero once a read-immediate reply has been sent, which stops a ReadImmediate command in
    * the same body from sending a second one.
    */
   short read_imm = 0;
   boolean SysError;
    
   /**
    * lastpassthrulength is the total length of the record being assembled, header included.
    * headersavelength counts the header bytes received so far.
    */
   int lastpassthrulength;   
   int headersavelength;   //header length saved

   /**
    * savebufflength counts body bytes already copied into savebuff while a record spans packets.
    * data_saved tells the bufferComplete step that the body is already in place.
    */
   int savebufflength;      // Length currently saved in saveBuff

   /**
    * Buffer addresses from the last move-cursor and insert-cursor orders, or -1 when there was
    * none. preprocessWCC2 takes the cursor target from them, and processClearFMT resets both.
    */
   int WTD_MC_addr = -1;
   int WTD_IC_addr = -1;
   int TDLength;
   short state;
   boolean data_saved;

   boolean snaComm;
   
   long sense_code;

   /**
    * scrsize is the current cell count. altScrSize and altModelNumber keep the size and model
    * captured before the constructor forces model 2, and ClearUnitAlternate restores them.
    */
   int scrsize;
   int altScrSize;
   int altModelNumber;
   int model = 2;
   int cols;
   int rows;
   int altcols;
   int altrows;
   protected boolean DBCSsession = false;

   //control information for all records
   protected short[] savebuff = new short[0x2710];
   short[] buffer = new short[0x2710];

   protected Transport tn;

   protected ECLSession session;

   CodePage codepage;
   private PS5250 ps;
   private FFT5250 fft = null;

   /**
    * Header fields of the record in progress, filled piece by piece by tokenizeData and read by
    * the processing methods and replies.
    */
   protected workHeader WorkHeader;

   //Trace string
   protected String className = this.getClass().getName();
   boolean bUnicodeDS = false;
   
   //WCC2 unlock pending flag
   private boolean WCC2_unlock_pending = false;

   /**
    * ex5250 is created lazily by load5250Extension. PMBInbound holds extension data that replaces
    * the AID in replies. saveddata and saveddatalen hold a partial-save reply until processCommand
    * finishes. cursormoved and createdENPTUI carry facts from write processing to the cursor
    * adjustment and to processWCC2.
    */
   private Class     dsClass = null;                    
   private Extension5250Interface ex5250 = null;
   boolean           bENPTUI = false;
   private boolean   bSavePartial = false;
   private byte[]    saveddata = null;
   private int       saveddatalen = 0;
   private boolean   createdENPTUI = false;
   private boolean   cursormoved = false;
   private short[]   PMBInbound = null;
   private boolean   bPCODataExist = false;
   private boolean   wfConn = false;
   /**
    * Length of the command text found by the last getPL_Xlate_Command call; pcoClearText starts
    * clearing at PL_CMD plus this length.
    */
   private int       pcoCommandLength = 123;
   
   private AvoidThrashingWTD avoidThrashing = null;

   // WCC2 definitions
   static final short WCC2_MASK =   (short) 0x4F;
   static final short WCC2_CUR_MOVE = (short) 0x40;
   static final short WCC2_UNLOCK = (short) 0x08;
   static final short WCC2_ALARM = (short) 0x04;
   static final short WCC2_MW_OFF = (short) 0x02;
   static final short WCC2_MW_ON = (short) 0x01;

   static
   {
      // clear zero buffer
      for (int i=0x2710 - 1; i >= 0; i--) ZEROBUFFER[i] = 0;
   }

   /**
    * Constructor.
    *
    * @param session ECLSession object.
    * @param eclps   ECLPS object.
    */
   public DS5250(ECLSession session, ECLPS eclps)
   {

      super(session, eclps);
      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceEntry(className, "DS5250", session.toString());

      // Initialize values
      ps = (PS5250) getPS();
      this.session = session;
      codepage = this.session.getCodePage();

      // Special Initialization for DBCS
      if (codepage.IsDBCSsession())
         DBCSsession = true;

      // The model is read before initializeTelnet because that method picks the terminal type from
      // it.
      model = eclps.GetModel();
      
      if (session.isWFConnection()) wfConn = true;
      
      // A transport is built only when no transport listener is registered. With a listener,
      // sendData and sendDataWithCareFF hand data to the listener, so tn is not used for sending.
      if (this.session.tListener == null)
      {
         initializeTelnet(session, eclps);

         // Save Transport for CH
         aTransport = tn;
         session.setTransport(tn);
      }

      // Initialize all other values
      WorkHeader = new workHeader();
      
      // Each feature needs both the session setting and a package capability check (70 and 152) to
      // pass.
      bENPTUI = this.session.isENPTUI() &&
         PkgCapability.hasSupport(70);

      bUnicodeDS  = this.session.GetUnicodeDataStreamEnabled() &&
                    PkgCapability.hasSupport(152);
      
      // Initialize state variables
      state = st_init;
      data_saved = false;
      savebufflength = 0;
      lastpassthrulength = 0;
      headersavelength    = 0;

      snaComm = false;

      sense_code = SC_Proper;
      pending_aid =0;

      // Sizes are captured before the forced resize below, so altScrSize and altModelNumber keep
      // the configured geometry for ClearUnitAlternate.
      scrsize = ps.GetSize();
      altScrSize = scrsize;
      altModelNumber = model;
      SOH_msgline_num = ps.GetSizeRows();

      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceExit(className, "DS5250", this.toString());
      
      // On a non-WF connection the session always starts at the model 2 size, and scrsize is
      // re-read. A larger model reaches its own size only when the host sends ClearUnitAlternate.
      if (!wfConn)
      {
         eclps.setSize(2);
         scrsize = ps.GetSize();
      }
      
      // The repeat detector exists only in the ACS package; processCommand checks it for null
      // before each write-to-display.
      if( BaseEnvironment.isAcsPackage() ) {
    	  avoidThrashing = this.new AvoidThrashingWTD();
      }
   }

   /**
    * @param session ECLSession
    * @param eclps   ECLPS
    *                 
    * init telnet
    */
   protected void initializeTelnet( ECLSession session, ECLPS eclps )
   {
      // Initialize telnet
      if (DBCSsession){
         // DBCS sessions always announce one terminal type, while SBCS sessions pick one by model
         // 2 or 5. For any other model neither branch runs and tn keeps its previous value. In
         // every branch a WF connection builds its transport by reflection instead of NVT5250.
         if (!wfConn)
            tn = new NVT5250("IBM-5555-C01", session, eclps, this);
         else
            tn = createWFTransportWithReflection ("IBM-5555-C01", session, eclps);
      }
      else {
         if(model == 2)
         {
           if (!wfConn)
        	   tn = new NVT5250("IBM-3179-2", session, eclps, this);
           else
        	   tn = createWFTransportWithReflection ("IBM-3179-2", session, eclps);
         }
         if(model == 5)
         {
           if (!wfConn)
        	   tn = new NVT5250("IBM-3477-FC", session, eclps, this);
           else
        	   tn = createWFTransportWithReflection ("IBM-3477-FC", session, eclps);
         }

      }

   }
   
   /**
    * Loads the WF transport class by name and calls its (String, ECLSession, ECLPS, DS5250)
    * constructor with this object. Every reflective failure is printed to standard output and
    * leaves the result null.
    */
   private Transport createWFTransportWithReflection(String terminal, ECLSession session, ECLPS eclps){
   	Transport wfTransport = null;
	
	try{
      Object wfTransportObj =  null;
      Class classObject = Class.forName("com.ibm.eNetwork.ECL.wf5250.WF5250");
   	  Object[] arglist = new Object[4];
      arglist[0] = terminal;
      arglist[1] = session;
      arglist[2] = eclps;
      arglist[3] = this;
   	  
    try {
       	Constructor theDataStreamConstructor = classObject.getConstructor(new Class[] { String.class, ECLSession.class, ECLPS.class,DS5250.class});
       try {
          wfTransport = (Transport) theDataStreamConstructor.newInstance(arglist);   	    
   	    }catch (IllegalAccessException e){
           System.out.println("fatal error in initializeTelnet 1 : theDataStreamConstructor.newInstance(initArg)");
        }
        catch (InstantiationException e){
           System.out.println("fatal error in initializeTelnet 2 : theDataStreamConstructor.newInstance(initArg)");
        }
        catch (InvocationTargetException e){
           System.out.println("fatal error in initializeTelnet 3 : theDataStreamConstructor.newInstance(initArg)");
           e.getTargetException().printStackTrace();
        }
      } catch( NoSuchMethodException e){
         System.out.println("fatal error in initializeTelnet 5: classObject.getConstructor(classes)");
      }
   	}
      catch(ClassNotFoundException e){
         System.out.println("fatal error in initializeTelnet 4: Class.forName(classname.toString())");
      }
   	return wfTransport;
	
   }
 
   /**
    * Perform 5250 data stream processing.
    * @param abuffer short to receive data
    * @param offset  starting position in buffer
    * @param stop    stop postion of buffer
    * @param op_code 5250 Opcode (Minor op code). 
    * @return        position after the processed data.
    */
   public int receiveData(short[] abuffer, int offset, int stop, short op_code)
   {
	   // The old opcode is recorded before it is replaced, so that a later message-light opcode
	   // can restore it.
	   previousOpCodeBeforeMessageLight = WorkHeader.Opcode;
	   WorkHeader.Opcode = op_code;   
	   return receiveData(abuffer,offset,stop);
   }
   
   /**
    * Log receive data.
    * @param sbuffer received data
    * @param start   starting position in buffer
    * @param stop    stop postion of buffer
    */
   protected void logReceiveData(short[] sbuffer,int start, int stop)  {

      // Only the ACS package logs, and only when log level 5 is enabled. The data is dumped as hex
      // rows, each followed by its characters.
      if (BaseEnvironment.isAcsPackage()) {
         //only do this if logging is enabled.
         if (!LogUtility.isLoggingEnabled(5)) return;

         StringBuffer hexStr = new StringBuffer();
         hexStr.append("\n");
         try {
            LogUtility.logFinest("receiveData length=" + sbuffer.length + ",start=" + start + ", stop=" + stop);
      
            // Each short becomes two little-endian bytes, so its low byte lands at an even index.
            // The loop prints only even indices, giving one hex pair per short. Example: 0x00C1
            // becomes C1 00 and prints as C1.
            byte [] buffer = new byte[(stop-start)*2];
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            byteBuffer.asShortBuffer().put(sbuffer, start, stop);
            
            LogUtility.logFinest("bytes length=" + buffer.length);
            int index = 0;
            StringBuffer charStr = new StringBuffer(0x10);
            for (int i = 0; i < buffer.length; i++)
            {
               // index counts bytes, so a row of 0x20 bytes holds 16 shorts, with a gap every 8
               // bytes (4 shorts).
               if (index >= 0x20){
                  hexStr.append("  <" + charStr.toString() + ">\n");
                  charStr = new StringBuffer(0x10);
                  index = 0;
               }
               if ((index%8==0)){ //adding blank after every 8 char
                  hexStr.append("  ");
               }
               if ((i%2==0))  //the length of "buffer" is 2 times "sbuffer"
               {
                  hexStr.append(String.format("%02X", buffer[i]));
                  charStr.append((char)codepage.sb2uni((short)(sbuffer[i/2] & 0x00ff)));
               }
               index++;
            }
            // A partly filled last row is padded so its character column lines up; it is logged
            // and the method returns. Otherwise the text gathered so far is logged after the loop.
            if(index < 0x20){
               for(int k=index; k < 0x20; k++){
                  if (k%8==0)hexStr.append("  ");  //adding blank after every 8 char
                  hexStr.append(" ");
               }
               hexStr.append("  <" + charStr.toString());
               for(int j=charStr.toString().length(); j < 0x10; j++)
               {
                  hexStr.append(" ");
               }
               hexStr.append(">\n");
               LogUtility.logFinest(hexStr.toString());
               return;
            }
         }
         catch(Throwable t)
         {
            LogUtility.logFinest(t);
         }
         LogUtility.logFinest(hexStr.toString());
      }

   }
   
   
   /**
    * Log send data.
    * @param buffer data to be sent
    * @param length number of bytes to be sent
    */
   protected void logSendData(byte[] buffer,int length)  {

      // Same layout as logReceiveData but for outbound bytes: 16 per row in groups of 4, each
      // shown as a hex pair and as a code-page character.
      if (BaseEnvironment.isAcsPackage()) {
         //only do this if logging is enabled.
         if (!LogUtility.isLoggingEnabled(5)) return;

         StringBuffer hexStr = new StringBuffer();
         hexStr.append("\n");
         try {
            LogUtility.logFinest("sendData length=" + length);
            int index = 0;
            StringBuffer charStr = new StringBuffer(8);
            for (int i = 0; i < length; i++)
            {
               if (index >= 0x10){
                  hexStr.append("  <" + charStr.toString() + ">\n");
                  charStr = new StringBuffer(8);
                  index = 0;
               }
               if (index%4==0){ //adding blank after every 4 bytes
                  hexStr.append("  ");
               }
              hexStr.append(String.format("%02X", buffer[i]));
              charStr.append((char)codepage.sb2uni((short)(buffer[i] & 0x00ff)));
              index++;
            }
            // Pads the hex part of a short last row with two spaces per missing byte, then pads
            // the character part to 16.
            if(index < 0x10){
               for(int k=index; k < 0x10; k++){
                  if (k%4==0)hexStr.append("  ");  //adding blank after every 4 bytes
                  hexStr.append("  ");
               }
               hexStr.append("  <" + charStr.toString());
               for(int j=charStr.toString().length(); j < 0x10; j++)
               {
                  hexStr.append(" ");
               }
               hexStr.append(">\n");
               LogUtility.logFinest(hexStr.toString());
               return;
            }
         }
         catch(Throwable t)
         {
            LogUtility.logFinest(t);
         }
         LogUtility.logFinest(hexStr.toString());
      }

   }


   
   /**
    * Perform 5250 data stream processing.
    * Copies the received data into the work buffer and hands it to tokenizeData.
    * @param buffer short to receive data
    * @param start  starting position in buffer
    * @param stop   stop postion of buffer
    * @return       position after the copied data.
    */
   protected int receiveData(short buffer[], int start, int stop)
   {
      // Copies buffer[start..stop) into this.buffer from index 0, so tokenizeData always sees the
      // packet at offset 0; its header and body copies depend on that. The return value is the
      // index after the last copied element, and tokenizeData's own result is not used here.
      int j = start;
      int i = 0;
      int endloop = 0;
      
      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceEntry(className, "receiveData", "start=" + start + " stop=" + stop);
      
      for(j = start; j < stop && endloop == 0; j++)
      {
         this.buffer[i++] = buffer[j];   
      }

      // An empty range skips tokenizing, which leaves a partly assembled record untouched.
      if (i > 0)
      {
         if(traceLevel >= 3)
            showData(this.buffer,0,i); 
         tokenizeData(this.buffer, 0, i);
      }
      
      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceExit(className, "receiveData", "j="+j);
      
      return j;
   }

   /**
    * Perform 5250 data stream parsing.
    * Process the header, buffer the passthru data, and the datastream.
    * The processPassthru method happens after we received a whole packet.
    * The processCommand method actually handles the screen data, in a loop.
    * 
    * @param aBuffer short to receive data
    * @param offset  starting position in buffer
    * @param len     length of data in buffer
    */
   protected int tokenizeData(short aBuffer[], int offset, int len)
   {
      // Reassembles records that may be split across calls. state remembers whether the header or
      // the body is still incomplete; header fields go to WorkHeader and body bytes to savebuff.
      // At most one complete record is handled per call, because the bufferComplete step sets
      // length to 0. When a sense code is set, a negative response is sent and len is returned.
      int thesavelen = 0;
      int i = offset;
      int length = len;
      int oldlength = len;
      int start = 0;

      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceEntry(className, "TokenizeData", "i=" + offset + " len=" + len);
         
      // Start new processing loop
      sense_code = SC_Proper;
    
      // A WF connection delivers whole record bodies, so the header state machine is bypassed.
      if (!wfConn)
      {
         while (true)
         {
            // Stops when the input is used up, except when a complete record is waiting, which
            // needs no more input, and stops at once when a sense code has been set.
            if((length <= 0 && state != bufferComplete) || sense_code != SC_Proper)
            {
               if(DebugFlag.DEBUG && traceLevel >= 1)
                  logRASObj.traceExit(className, "tokenizeData", "return="+(i-10)+"sense_code="+Integer.toHexString((int)sense_code));
               break;
            }

            if(DebugFlag.DEBUG && traceLevel >= 3)
            { 
               logRASObj.traceMessage(className + ".TokenizeData" + 
                                   " state=" + Integer.toHexString(state) +  " len=" + length);
            }
            
            switch (state)
            {
               // Initial state, process records as they come
               case st_init:
               {
                  // clear saved buffer
                  System.arraycopy(ZEROBUFFER, 0, savebuff, 0, 0x2710);
                  // start keeps the packet length so that a header shorter than 10 can be detected
                  // after the guarded reads below.
                  start = length;

                  // Each header byte is read only while input remains. A packet that ends inside
                  // the header fills the leading fields and leaves the rest for the
                  // headerIncomplete step.
                  if (length > 0) {
                     WorkHeader.totalLengthHigh = aBuffer[i++]; 
                     length--;
                  }
                  if (length > 0) {
                     WorkHeader.totalLengthLow = aBuffer[i++]; 
                     length--;
                  }
                  if (length > 0) {
                     WorkHeader.SNAGDSType1 = aBuffer[i++]; 
                     length--;
                  }
                  if (length > 0) {
                     WorkHeader.SNAGDSType2 = aBuffer[i++]; 
                     length--;
                  }
                  if (length > 0) {
                     WorkHeader.miscFlags1 = aBuffer[i++]; 
                     length--;
                  }
                  if (length > 0) {
                     WorkHeader.miscFlags2 = aBuffer[i++]; 
                     length--;
                  }
                  if (length > 0) {
                     WorkHeader.dslength = aBuffer[i++]; 
                     length--;
                  }
                  if (length > 0) {
                     WorkHeader.flags1 = aBuffer[i++]; 
                     length--;
                  }
                  if (length > 0) {
                     WorkHeader.flags2 = aBuffer[i++]; 
                     length--;
                  }
                  if (length > 0) {
                     previousOpCodeBeforeMessageLight = WorkHeader.Opcode;
                     WorkHeader.Opcode = aBuffer[i++]; 
                     length--;
                  }

                  // Fewer than 10 bytes arrived: remember how many header bytes were read and wait
                  // for the rest.
                  if (start < s5250PassSize)
                  {
                     headersavelength = start;
                     state = headerIncomplete;
                     break;
                  }
            		 
                  length = start - s5250PassSize;
                  // Total record length, header included, from the first two header bytes.
                  // Example: 00 2A gives 42, which is a 32-byte body.
                  lastpassthrulength = 
                     WorkHeader.totalLengthHigh << 8 | WorkHeader.totalLengthLow;
                  // A passthru length of 0x12a0 together with an opcode above 15
                  // is treated as a premature data stream termination.
                  if(lastpassthrulength == 0x12a0 && WorkHeader.Opcode > 15)
                  {
                     setSenseCode(SC_PrematureDSTerm, lastpassthrulength, WorkHeader.Opcode);
                  }
                  headersavelength = s5250PassSize;

                  // A length of at most 10 means the record is only a header, so it is handled at
                  // once.
                  if(lastpassthrulength <= s5250PassSize)
                  {
                     state = bufferComplete;
                  }
                  else
                  {
                     state = headerComplete;
                  }
                  break;
               }

               case headerIncomplete:         //rest of a split header
               {
                  // hdrLength counts header positions 1 to 10, and a field is read only past the
                  // hdrOldLen positions already received. Example: after 4 header bytes, this call
                  // skips positions 1 to 4 and reads positions 5 to 10 from 6 input bytes, leaving
                  // hend = length - 6.
                  int hdrLength = 0;
                  int hdrOldLen = headersavelength;
                  int hend = length;
                  
                  if (++hdrLength > hdrOldLen && hend > 0) {
                      WorkHeader.totalLengthHigh = aBuffer[i++]; 
                      hend--;
                  }
                  if (++hdrLength > hdrOldLen && hend > 0) {
                      WorkHeader.totalLengthLow = aBuffer[i++]; 
                      hend--;
                  }
                  if (++hdrLength > hdrOldLen && hend > 0) {
                	  WorkHeader.SNAGDSType1 = aBuffer[i++]; 
                	  hend--;
                  }
                  if (++hdrLength > hdrOldLen && hend > 0) {
                	  WorkHeader.SNAGDSType2 = aBuffer[i++]; 
                	  hend--;
                  }
                  if (++hdrLength > hdrOldLen && hend > 0) {
                   	  WorkHeader.miscFlags1 = aBuffer[i++]; 
                   	  hend--;
                  }
                  if (++hdrLength > hdrOldLen && hend > 0) {
                   	  WorkHeader.miscFlags2 = aBuffer[i++]; 
                   	  hend--;
                  }
                  if (++hdrLength > hdrOldLen && hend > 0) {
                   	  WorkHeader.dslength = aBuffer[i++]; 
                   	  hend--;
                  }
                  if (++hdrLength > hdrOldLen && hend > 0) {
                   	  WorkHeader.flags1 = aBuffer[i++]; 
                   	  hend--;
                  }
                  if (++hdrLength > hdrOldLen && hend > 0) {
                   	  WorkHeader.flags2 = aBuffer[i++]; 
                   	  hend--;
                  }
                  if (++hdrLength > hdrOldLen && hend > 0) {
           			  previousOpCodeBeforeMessageLight = WorkHeader.Opcode;
                   	  WorkHeader.Opcode = aBuffer[i++]; 
                   	  hend--;
                  }                 
                  
                  // Still short of a full header: add the new bytes to the count and wait again.
                  if (length + headersavelength < s5250PassSize) {
                      headersavelength +=length;
                      state = headerIncomplete;
                      length = 0;
                      break;
                  }
                  
                  headersavelength = s5250PassSize;
                  length = hend;
                  lastpassthrulength = 
                	  WorkHeader.totalLengthHigh << 8 | WorkHeader.totalLengthLow;
                  
                  if(lastpassthrulength == 0x12a0 && WorkHeader.Opcode > 15)
                  {
                     setSenseCode(SC_PrematureDSTerm, lastpassthrulength, WorkHeader.Opcode);
                  }
                  
                  if (lastpassthrulength <= s5250PassSize) //short header, no chars left
                     state = bufferComplete;
                  else 
                     state = headerComplete;
                  break;
               }

               case headerComplete:
               {
                  // Clamped to savebuff's 10000-element capacity.
                  lastpassthrulength = 
                	  WorkHeader.totalLengthHigh << 8 | WorkHeader.totalLengthLow;         
                  if (lastpassthrulength > 0x2710)
                  {
                	  lastpassthrulength = 0x2710;
                  }
                  
                  // The body is not complete in this packet: what is present is copied into
                  // savebuff from index 0, and the method waits. The loop bound length + 10
                  // assumes the header began at index 0 and that i now points just past it.
                  // Example: a total of 100 with a 40-byte packet copies 30 body bytes (i =
                  // 10..39), sets savebufflength to 30 and expects 60 more.
                  if (length < lastpassthrulength - s5250PassSize)   
                  {
                     if (length > 0x2710)
                     {
                    	length = 0x2710;
                     }
                     int o = 0;
                     while (i < length + s5250PassSize)//saves data to savebuffer
                     {
                        savebuff[o++] = aBuffer[i++];            
                     }
                     savebufflength = length;
                     data_saved = true;
                     state = bufferIncomplete;
                     length = 0 ;                                  
                  } else {                
                     // The whole body is present. i stays at the body start, and bufferComplete
                     // copies the body from there.
                     state = bufferComplete;
                     length -= (lastpassthrulength - s5250PassSize);
                  }
                  break;
               }

               case bufferIncomplete:         //still waiting for bufferComplete
               {
                  // Bytes still missing from the body. Continuing the example, 100 - 10 - 30 = 60;
                  // a packet of 60 or more completes the record, and the surplus stays counted in
                  // length.
                  int copyto =  lastpassthrulength -s5250PassSize - savebufflength ;

                  if (length >= copyto)       // got rest of RU
                  {
                     int thelength = savebufflength;
                     for(int k = 0; k < copyto ; k++)  // copies only as much as need
                     {
                   	    savebuff[thelength++] = aBuffer[i++];
                     }
                     length -= copyto;
                     state = bufferComplete;
                     break;
                  }

                  if ((savebufflength + length) > 0x2710)
                  { 
                  }
                  // A partial continuation is appended after the saved bytes. A new call starts i
                  // at 0, so i < length bounds the copy.
                  int o = savebufflength;
                  while (i < length)
                  {
                     savebuff[o++] = aBuffer[i++];
                  }
                  savebufflength += length ; 
                  state = bufferIncomplete;
                  length = 0; 
                  break;
               }

               case bufferComplete:           
               {
                  thesavelen = lastpassthrulength-s5250PassSize;

                  // A body that arrived in one piece is still in aBuffer at i and is copied now; a
                  // reassembled body is already in savebuff.
                  if (data_saved == false)
                  {
                     int x = 0;
                     int y = i;
                     while (x < thesavelen)
                     {
                        savebuff[x++] = aBuffer[y++];
                     }
                  }
                  int theBufPos = 0;

                  // The leading parameter block is skipped, and the body is shortened by its
                  // length.
                  if ((WorkHeader.flags2 & DataStreamParms) == DataStreamParms)
                  {                    // for SNA Logon only..
                	  ds_parms.ds_parm_length = savebuff[theBufPos];
                	  theBufPos += ds_parms.ds_parm_length;
                	  thesavelen = thesavelen - ds_parms.ds_parm_length;
                  }
                  if (trace) showData(savebuff,theBufPos,thesavelen);
                  processPassthru(thesavelen, i,theBufPos);
                  // Reset for the next record. length 0 makes the loop exit on its next check.
                  data_saved = false;
                  state = st_init;        
                  length = 0;
                  break;
               }

               default:
                  break;
            }
         }
      }
      else
      {
         // WF: the whole input is copied as the body and processed directly.
         int x = 0;
         int y = i;
         while (x < len)
         {
            savebuff[x++] = aBuffer[y++];
         }
         int theBufPos = 0;
         if (trace) showData(savebuff,theBufPos,len);
         processPassthru(len, i, theBufPos);
         data_saved = false;
         state = st_init;
      }

      // Negative response: a 10-byte header carrying an error flag, the four sense bytes high byte
      // first, then 0xFF 0xEF. The second byte, 0x0e (14), is the length of the header plus the
      // sense bytes. Example: SC_InvalidCommand is sent as 10 03 01 01.
      if(sense_code != SC_Proper)
      {
         if (traceLevel >= 1)
         { 
            showData(savebuff,0,thesavelen); 
         }
         StringBuffer str = new StringBuffer(
                               "Sense Code detected, and sent to Host ");
         byte[] temp = new byte[20];
         int x=0;
         temp[x++] = (byte)0x00;
         temp[x++] = (byte)0x0e;
         temp[x++] = (byte)0x12;
         temp[x++] = (byte)0xa0;
         temp[x++] = (byte)0x00;
         temp[x++] = (byte)0x00;
         temp[x++] = (byte)0x04;
         temp[x++] = (byte)0x80;
         temp[x++] = (byte)0x00;
         temp[x++] = (byte)0x00;
        
         long senseByte = (sense_code>>24)&0xFF;
         temp[x++] = (byte)(senseByte);     
         str.append("\nsense code byte 1=" + Integer.toHexString(temp[x-1]));

         senseByte = (sense_code>>16)&0xFF;
         temp[x++] = (byte)(senseByte);
         str.append("\nsense code byte 2=" + Integer.toHexString(temp[x-1]));

         senseByte = (sense_code>>8)&0xFF;
         temp[x++] = (byte)(senseByte);
         str.append("\nsense code byte 3=" + Integer.toHexString(temp[x-1]));

         senseByte = sense_code&0xFF;
         temp[x++] = (byte)(senseByte);
         str.append("\nsense code byte 4=" + Integer.toHexString(temp[x-1]));

         temp[x++] = (byte)0xff;
         temp[x++] = (byte)0xef;                
         sendData(temp, x);
         if( BaseEnvironment.isAcsPackage() ){
            LogUtility.logWarning(str.toString());
         }else{
            System.out.println(str.toString());
            Thread.dumpStack(); // collect stack trace
         }    
         // Resetting state and reporting the whole input as consumed drops the rest of the faulty
         // record.
         data_saved = false;
         state = st_init;        
         return oldlength;
      }

      return i-10;
   }

   /**
    * Set the opcode and process it as a passthru record without data.
    */
   public void processOpcode(short op_code)
   {
	  // Runs an opcode with an empty body, so the command loops do nothing. The header-flags
	  // switch in processPassthru still acts on the current WorkHeader.miscFlags1.
	  previousOpCodeBeforeMessageLight = WorkHeader.Opcode;
	  WorkHeader.Opcode = op_code;
	  processPassthru(0,0,0);
   }
   
   /**
    * Perform passthru record.
    * Handles the record type flags and the opcode of the header.
    * @param thesavelen length of the saved record data
    * @param i          current position in the received buffer
    * @param theBufPos  start position of the data in savebuff
    */
   protected void processPassthru(int thesavelen, int i, int theBufPos)
   {
	   // Only the first switch depends on wfConn; the opcode switch below runs for every
	   // connection type.
	   if (!wfConn)
	      switch (WorkHeader.miscFlags1 & 0xff)
	   {
	      // A record without flags marks the session connected unless it already is. In the ACS
	      // package, comm status 4 forces the ready-connect update again.
	      case NOOP :
	         if( BaseEnvironment.isAcsPackage() && session.GetCommStatus() == 4)
	         {
	            isSessionConnected = false;
	         }
	
	         if( !isSessionConnected )
	         {
	            setReadyConnect();
	         }
	         break;
	
	      case TerminationRecord:    
	         if(DebugFlag.DEBUG && traceLevel >= 3)
	            logRASObj.traceMessage(className + ".processPassthru : case TerminationRecord:");
	         break;      
	         
	      case StartUpConfirmation:
	         if(DebugFlag.DEBUG && traceLevel >= 3)
	            logRASObj.traceMessage(className + ".processPassthru : case StartUpConfirmation:");
	            
	         processStartUpConfirmation(thesavelen, false);
	         break;
	         
	      case (StartUpConfirmation | DiagnosticIncluded):
	         if(DebugFlag.DEBUG && traceLevel >= 3)
	            logRASObj.traceMessage(className + ".processPassthru : case (StartUpConfirmation | DiagnosticIncluded):");
	            
	         processStartUpConfirmation(thesavelen, true); //diagnostic = true
	         break;
	   
	      default : 
	         break;
	   }
      
      switch( WorkHeader.Opcode ){
         
         case NOOP:      
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case NOOP");
            break;
               
         case INVITE:
         case PUTINVITE:                      
            read_imm = 0;
            
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case INVITE/PUTINVITE");
               
            // INVITE and PUTINVITE choose which read answers the next AID key from the two flags1
            // bits. An explicit read command in the body may then replace that choice.
            if ((WorkHeader.flags1 & dspt_rdmod) != 0)
            {
                if ((WorkHeader.flags1 & dspt_rdmodalt) != 0)
                	  pending_read = READMDTALT;
                else
                	  pending_read = READMDTFIELDS;
            }
            else
            	pending_read = READINPUTFIELDS;
                  
            i += (processCommand(savebuff, theBufPos, thesavelen) - theBufPos + HEADERSIZE);
            break;
                  
         case OUTPUTONLY:
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case OUTPUTONLY");

            // Bytes before the first Esc are skipped so that processCommand starts at a command.
            while (savebuff[theBufPos] != Esc) { theBufPos++; }
            i += (processCommand(savebuff, theBufPos, thesavelen) - theBufPos + HEADERSIZE);
            if (snaComm)
            {
            }
            break;
               
         case SAVESCREEN:
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case SAVESCREEN");

            // A body that begins with Esc Save is answered directly with a full screen save, and
            // the rest of the body is not run. Shorter bodies (under 4 elements, or under 2 on WF)
            // and bodies with any other start are run as commands.
            if( (thesavelen < 4 && (!wfConn || thesavelen < 2))|| savebuff[theBufPos] != Esc || savebuff[theBufPos+1] != Save)
            {
               i += (processCommand(savebuff, theBufPos, thesavelen) - theBufPos + HEADERSIZE);
               break; 
            }
            processSaveScreen();
            break;

         case RESTORESCREEN:
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case RESTORESCREEN");
                  
            while (savebuff[theBufPos] != Esc) { theBufPos++; }
            i += (processCommand(savebuff, theBufPos, thesavelen) - theBufPos + HEADERSIZE);
            if (snaComm)
            {
            }            
            break;
          
         case READIMMEDIATE:
         case READMDTIMMALT:
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case READIMMEDIATE"); 
    
            // The reply with no AID goes out before the commands run, and the non-zero read_imm
            // makes a ReadImmediate command in the same body skip a second reply. sendAll receives
            // the opcode itself: 0x06 sends all input fields, and 0x07 sends only modified ones.
            read_imm = WorkHeader.Opcode;
            sendAll((short) 0x00, 0, read_imm);  // no aid key, no Base SBA       
            i += (processCommand(savebuff,theBufPos, thesavelen) - theBufPos + HEADERSIZE);
            break;

         case READSCREEN:
         case RDSCREXTATTR:
         case RDSCRTOPRINT:
         case RDSCRPRTEXT:
         case RDSCRGRIDLINE:
         case RDSCRGRDEXT:
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case READSCREEN");
               
            // A read-screen opcode with no body sends nothing.
            if (thesavelen == 0)
                break;
               
            i += (processCommand(savebuff, theBufPos, thesavelen) - theBufPos + HEADERSIZE);
            break;
         
         case READMDTFIELDS:
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case READMDTFIELDS");

            pending_read = READMDTFIELDS;
               
            i += (processCommand(savebuff, theBufPos, thesavelen) - theBufPos + HEADERSIZE);
            break;

         case CANCELINVITE :
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case CANCELINVITE");
                  
            // Clearing the read means a later AID key is queued instead of answered. The fixed
            // reply is a header only, with length byte 0x0a (10).
            pending_read = 0;        
            ps.setReadPend(false);   

            byte[] temp = new byte[20];
            temp[0] = (byte)0x00;
            temp[1] = (byte)0x0a;
            temp[2] = (byte)0x12;
            temp[3] = (byte)0xa0;
            temp[4] = (byte)0x00;
            temp[5] = (byte)0x00;
            temp[6] = (byte)0x04;
            temp[7] = (byte)0x00;
            temp[8] = (byte)0x00;
            temp[9] = (byte)0x0a;
            temp[10] = (byte)0xff;    //end of record
            temp[11] = (byte)0xef;
            sendData(temp, 12);
            break;
            
         case MSGLITEON:
            
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case MSGLITEON");
               
            // The opcode is restored so that message-light records do not change the opcode echoed
            // by later replies.
            session.GetOIA().setMsgWaiting( true );
            WorkHeader.Opcode = previousOpCodeBeforeMessageLight;

            break;

         case MSGLITEOFF:
            
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : case MSGLITEOFF");

            session.GetOIA().setMsgWaiting( false );
            WorkHeader.Opcode = previousOpCodeBeforeMessageLight;
            break;
             
         // Unknown opcodes set SC_InvalidCommand; tokenizeData turns it into a negative response
         // after this method returns.
         default:
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".tokenizeData : default !!! error");

            //send sense code (invalid command)
            sense_code = SC_InvalidCommand;
            break;
            
      }      
   }
            
   /**
    *      Process 5250 Commands
    */
   public int processCommand(short[] aBuffer,int aBufPos, int aBufLen)
   {
      // Processes each Esc command in aBuffer[aBufPos..aBufLen) and returns the index where it
      // stopped. WCC2 effects are gathered during the loop and applied once afterwards, together
      // with any AID queued before a read, the ENPTUI cursor adjustment, the grid merge and the
      // deferred partial-save reply.
      int i = aBufPos;
      
      // Per-list WCC state is reset so that bits from an earlier record do not carry over.
      kbd_state_chg  = false;
      pendingCCbyte2  = 0;
      isPrepwcc2  = false;

      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceEntry(className, "processCommand", "start=" + aBufPos + " len=" + aBufLen);

      // The loop also stops as soon as any handler sets a sense code.
      while (i < aBufLen && sense_code == SC_Proper) // Esc
      {
         short EscCode = aBuffer[i++];
         short value = aBuffer[i++];

         // Every command must start with Esc. Any other byte is reported as premature termination
         // at the position where it was found.
         if(EscCode != Esc)
         {
            setSenseCode(SC_PrematureDSTerm, EscCode, i - 2);
            return i;
         }

         if(DebugFlag.DEBUG && traceLevel >= 3)
            logRASObj.traceMessage(className + ".processCommand : EscCode  = " 
                             + String.valueOf(EscCode) + " Value    = " 
                             + String.valueOf(value) +    " current  = " + String.valueOf(i));
                                        
         ps.waitForScreenHistorySnapshot();

         switch(value) {

            case Save:
               processSaveScreen();
                  
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : Save processed");

               break;

            case SavePartial:
               // A WCC2 still owed by an earlier write in this list is applied before the screen
               // is captured, so the saved image reflects it.
               if(isPrepwcc2)
               {
                  processWCC2(pendingCCbyte2);
               }
               // The reply is built now but kept in saveddata and sent after the loop, once the
               // rest of the list has run. i += 5 steps over the five parameter elements that
               // processSaveScreen reads.
               processSaveScreen(aBuffer, i, true);

               //need to process Esc code before sending Data Stream
               i+=5;
               bSavePartial = true;
               break;

            case WriteToDisplay:
            {
               // A write-to-display needs its two control bytes.
               if (i+2 > aBufLen)
               {
                  setSenseCode(SC_PrematureDSTerm, i+2, aBufLen);
                  return i;
               }
               
               // shortcut for double buffered apps
               if (avoidThrashing != null)
                  if (avoidThrashing.skipWTD(aBuffer, i, aBufLen))
                  {
                     // When the repeat detector skips this write, the rest of the body counts as
                     // consumed.
                     i = aBufLen;
                     continue;
                  }

               short WCC = aBuffer[i++];  
               short WCC2 = aBuffer[i++];       
               
               // Order matters here. WCC1 may reset MDTs, clear fields and lock the keyboard
               // before the orders write. preprocessWCC2 runs after the orders because it uses the
               // insert-cursor and move-cursor addresses they recorded. The host plane is then
               // checked for a parameter list.
               processWCC1(WCC);

               i = processWriteToDisplay(aBuffer, i, aBufLen);
               preprocessWCC2(WCC2);

               checkPCOData();

               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : WriteToDisplay processed");

               break;
            }

            case Restore:
               ps.RestoreBeforeAutoRev();
               // An empty restore (two zero length bytes followed by Esc RestorePartial) skips the
               // zeros so that the next pass handles the partial restore. Otherwise the rest of
               // the body is the saved screen: with Esc Restore at the start of the body, i is 2,
               // and aBufLen - 2 elements reach the end.
               if (aBuffer[i] == 0 && aBuffer[i+1] == 0 &&
                   aBuffer[i+2] == Esc && aBuffer[i+3] == RestorePartial){
                  i += 2;
               } else {
                  i = processRestoreScreen(aBuffer, i, aBufLen-2);
               }
               break;

            case RestorePartial:
               short rlen;
               // Two-byte length, high byte first; zero restores nothing.
               rlen = aBuffer[i++];
               rlen <<= 8;
               rlen |= aBuffer[i++];   
               if (rlen != 0)
               {
                  i = processRestoreScreen(aBuffer, i, rlen);
               }
               break;                

            case ClearUnitAlternate:
               
               // Only parameter 0 is accepted. The configured alternate size is put back if the
               // current size differs, the unit is cleared and the parameter is skipped. Any other
               // value is rejected with SC_InvalidCommand, returning the position of the Esc.
               if( i > aBufLen )
                  return i-2;
                  
               // value byte contains the screen size parameter 
               if (aBuffer[i] == 0)
               {
                  scrsize = ps.GetSize();
                  if(scrsize != altScrSize)
                  {
                     ps.setSize(altModelNumber); 
                     scrsize = altScrSize;
                  }

                  processClearUnit();    
                  i = i + 1;    
                  if(DebugFlag.DEBUG && traceLevel >= 2)
                     logRASObj.traceMessage(className + ".processCommand : ClearUnitAlternate processed");
                  break;
               }
               sense_code = SC_InvalidCommand;
               return i-2;

            case WriteErrorCode:
            case WriteErrorCodeToWindow:
               // The error code needs at least one data byte.
               if (i >= aBufLen)
               {
                  setSenseCode(SC_PrematureDSTerm, i, aBufLen);
                  return i-2;
               }

               i = processWriteErrorCode(aBuffer, i, aBufLen, 
                        value == WriteErrorCodeToWindow);       
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : WriteErrorCode processed");

               break;      

            case Roll:
               // A roll needs three parameter bytes; processRoll returns -1 when ps rejects the
               // roll.
               if (i+2 >= aBufLen)
               {
                  setSenseCode(SC_PrematureDSTerm, i+2, aBufLen);
                  return i-2;
               }

               i = processRoll(aBuffer, i);
               if (i == -1)
               {
                  sense_code = SC_RollError;
                  return i-3;
               }
                  
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : Roll processed");
   
               break;

            case ClearUnit:
               ps.clearHTMLDDS();
               ps.RestoreBeforeAutoRev();
               
               // ClearUnit always goes back to the default size through ps.setSize(2) before
               // clearing.
               if(scrsize != DEFAULT_SCREEN_SIZE){
                  scrsize = DEFAULT_SCREEN_SIZE;
                  ps.setSize(2); 
               }

               processClearUnit();    
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : ClearUnit processed");
   
               break;

            case ReadInputFields:
            case ReadMDTFields:
            case ReadMDTAlternate:
               // A read command needs its two control bytes. The second is kept in
               // lastReadCCbyte2, which checkPendingAid applies after answering a queued AID.
               if( i+2 > aBufLen )
               {
                  setSenseCode(SC_PrematureDSTerm, i+2, aBufLen);
                  return i;
               }
       
               pending_read = value;                      
               ps.setReadPend(true); 
               lastReadCCbyte1 = aBuffer[i++];
               lastReadCCbyte2 = aBuffer[i++];

               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : ReadInputFields processed");

               break;

            case ClearFormatTable:

               processClearFMT();
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : ClearFormatTable processed");

               break;

            case ReadScreen:
            case ReadScreenToPrint:
               // The to-print variant keeps cell values that have high-byte content.
               processReadScreen(value != ReadScreen);
                     
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : ReadScreen processed");

               break;
            
            case ReadScreenWithExtendedAttribute:
            case ReadScreenToPrintWithEA:
               processReadScreenEA(value != ReadScreenWithExtendedAttribute);
                     
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : ReadScreenWithExtendedAttribute processed");

               break;
            
            case ReadScreenToPrintWithGridLine:
               processReadScreenToPrintWithGridline();
                     
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : ReadScreenToPrintWithGridline processed");

               break;
            
            case ReadScreenToPrintWithGridLineEA:
               processReadScreenToPrintWithGridlineEA();
                     
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : ReadScreenToPrintWithGridlineEA processed");

               break;

            case ReadImmediate:
            case ReadMDTImmediateAlternate:
               // When processPassthru has already answered a read-immediate opcode, read_imm is
               // non-zero and no second reply is sent.
               if (read_imm == 0)
               {
                  read_imm = value;
                  sendAll((short) 0x00, 0, value);  // no aid key, no Base SBA       
               }
                    
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : ReadImmediate processed");

               break;

            case WriteStructuredField:
            {
               // The length counts from its own first byte, so i + wsfLength lands on the next
               // command. Example: 00 06 D9 72 xx yy spans 6 elements. A structured field ends any
               // pending read.
               if( i + 4 > aBufLen )
               {
                  setSenseCode(SC_PrematureDSTerm, i+4, aBufLen);
                  return i;			
               }
               int wsfLength = aBuffer[i] << 8 | aBuffer[i+1];
               
               processWSF(aBuffer, i);
               i = i + wsfLength;
               pending_read = 0;                   
               ps.setReadPend(false);   
                  
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : WriteStructuredField processed");

               break;
            }
             
            // Writes a text string into ps at an address derived from the current buffer address.
            // After Esc 0xF4 come two length bytes, two ignored bytes, a data type, then data up
            // to the next Esc. The address is two past the current buffer address, or two past a
            // field's end when it lands inside that field beyond its first position.
            case (short) 0xF4: // True transparency write command
            {
               int addr = ps.getCurrentSBA() + 2;
               Field5250 fld = fft.getField(addr - 1);
               if (fld != null && addr > fld.getStartPos() + 1)
               {
                  addr = fld.getEndPos() + 2;
               }
       
               String dataString = "";
               int payloadLen = (aBuffer[i++]<<8) + aBuffer[i++];
               i++; //ignore 20 value
               i++; //ignore 00
               short dataType = aBuffer[i++];
               short shortByte;
               // payloadLen counts the two length bytes, the two ignored bytes and the type byte,
               // so payloadLen - 5 data bytes each get two bytes of UTF-16.
               byte[] byteStr = new byte[(payloadLen-5) * 2];
               byte[] byteDbcs = new byte[2];
               int j=0;
               int numBlanks = 0;
               boolean doubleBytes = false;
               
               // SO and SI switch between single-byte conversion and two-byte DBCS pairs. Each
               // shift byte and each pair adds to numBlanks, the number of bytes cut from the end
               // of byteStr when the string is built.
               do {
                  shortByte = aBuffer[i++];
                  // only data type 3 (unicode) is supported
                  if(dataType == 3)
                  {
                     if(shortByte == EBC_SO)
                     {
                        doubleBytes = true;
                        numBlanks++;    
                     }
                     else if(shortByte == EBC_SI)
                     {
                        doubleBytes = false;
                        numBlanks++;
                     }
                     else if(shortByte != Esc){
                        if(doubleBytes)
                        {
                           short shortByte2 = aBuffer[i++];
                           if (shortByte2 != Esc)
                           {
                              byteDbcs = shortDBCSE2ByteArr(shortByte, shortByte2);
                              numBlanks++;
                              numBlanks++;
                              byteStr[j++] = byteDbcs[0];
                              byteStr[j++] = byteDbcs[1];
                           }
                        }
                        else
                        {
                           byteDbcs = shortE2ByteArr(shortByte);
                           byteStr[j++] = byteDbcs[0];
                           byteStr[j++] = byteDbcs[1];
                        }     
                     } 
                  } 
               } while(shortByte != Esc);

               // i steps back so the terminating Esc is read as the next command.
               i = i - 1;

               try
               {
                  // Other data types store an empty string at the address.
                  if(dataType == 3)
                  {
                     dataString = new String(byteStr,0,byteStr.length - numBlanks, "UnicodeBig"); // truncate
                  }
                  else
                  {
                     dataString = new String("");
                     if(traceLevel >= 2)
                     {
                        showHexData(aBuffer);
                     }
                  }
               }
               catch (Exception e)
               {
               }

               ps.addHTMLDDS(addr,dataString);
                  
               if (traceLevel >= 2)
               {
                  logRASObj.traceMessage(className +
                     ".processCommand : TrueTransparencyWriteCommand processed : "+
                     addr + ":[" + dataString + "], byteStr.length=" + byteStr.length + ", blanks=" + numBlanks);
               }
               break;
            }
            
            default:
               if(DebugFlag.DEBUG && traceLevel >= 2)
                  logRASObj.traceMessage(className + ".processCommand : default");

               // For an unknown command byte, one more element is skipped after Esc and the
               // command byte.
               i++;
               break;
         }
         // end switch
      }
      // end while
      
      checkPendingAid();
      // checkPendingAid has already run. When it sent a queued AID, it also fed the read's second
      // control byte through preprocessWCC2, so processWCC2 here applies both sets of bits.
      if(isPrepwcc2)
         processWCC2(pendingCCbyte2);
      
      // After a write that asked for a cursor move while ENPTUI constructs are on the screen, ps
      // may move the cursor to a selection position.
      if(bENPTUI && fft != null && 
         fft.isENPTUIConstructOnPS() &&
         cursormoved)
      {
         int oldCursorPos = ps.getCursorPosition();
         ps.SetCursorVisible(true);
         int newCursorPos = ps.processENPTUISelectionCursor(oldCursorPos, fft, 0);
         if (newCursorPos != oldCursorPos)
            ps.setCursorPosition(newCursorPos);
               
         cursormoved = false;
      }
         
      if (DBCSsession == true)
         ps.gridMergeCheck();
      
      if (ex5250 != null)
         ex5250.drawPushButtons();
      
      if (bENPTUI && DBCSsession && ex5250 != null)
         ex5250.mergeGridBuffer();
  
      // The deferred partial-save reply goes out last, after every other effect of the list.
      if (bSavePartial == true)
      {
         sendData (saveddata, saveddatalen);
         saveddata = null;
         saveddatalen = 0;
         bSavePartial = false;
      }
      
      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceExit(className, "processCommand", "current="+i);
      
      return i;
   }
   
   /**
    * Converts one single-byte code to its UTF-16 value as two bytes, high byte first. Example: a
    * code that sb2uni maps to 0x00E9 gives {0x00, 0xE9}.
    */
   protected byte[] shortE2ByteArr(short shortByte) 
   {
      short sbUni = codepage.sb2uni(shortByte);
      byte[] b = new byte[2];
      b[0] = (byte)((sbUni>>8)&0xff);
      b[1] = (byte)(sbUni);
      return b;
   }
   
   /**
    * Converts a DBCS pair through db2uni to its UTF-16 value as two bytes, high byte first.
    */
   protected byte[] shortDBCSE2ByteArr(short shortByte, short shortByte2) 
   {
      // DBCS characters, convert value to unicode value
      byte[] dbcsArr = new byte[2];
      dbcsArr[0] = (byte) shortByte;
      dbcsArr[1] = (byte) shortByte2;
      short shortByteDbcs = codepage.db2uni(dbcsArr);
      dbcsArr[0] = (byte)((shortByteDbcs>>8)&0xff);
      dbcsArr[1] = (byte)(shortByteDbcs);
      return dbcsArr;
   }

   
   /**
    * process ClearUnit Command
    */
   protected void processClearUnit()
   {

      // Resets the sysreq and error modes, and fetches fft before processClearFMT. ENPTUI
      // constructs are removed while the table still describes them, and the screen is then
      // cleared.
      ps.clearSysreqMode();
      fft = ps.getFieldFormatTable();
      ps.clearErrorMode();
      ps.clearErrorDuringSysreqMode();
      
      ps.setErrorHelpMode(false);
      ps.setMasterMDT(false);

      if(bENPTUI && ex5250 != null && fft.isENPTUIConstructOnPS())
         ex5250.removeAllENPTUIConstructs();
      
      processClearFMT();
      ps.discardGridPlane();

      //   Clear the screen, put it in full bg attribute mode
      ps.clearScreen();
      ps.resetRow1Col0Attr();      
      //   Set the cursor
      ps.setPosition(0);
      // Position 0 gets the default attribute and the cursor goes to 1, the first cell after it.
      ps.writeAttribute(s5250_DEFAULT_CA); 
      
      if (ex5250 != null)
         ex5250.clearProgrammableMouseButton();
      ps.setCursorPosition(1);
   }

  
   /**
    * process ClearFormatTable Command
    */
   protected void processClearFMT()
   {
      // ClearFormatTable form: not from a start-of-header order, so the bidi top/bottom setting is
      // reset and the table is emptied with clearFFT.
      processClearFMT(false);
   }
   
   protected void processClearFMT(boolean isFromStartOfHeader)
   {
      processClearFMT(isFromStartOfHeader, true);
   }
   
   /**
    * @param isFromStartOfHeader true keeps the bidi top/bottom setting
    * @param useClearFFT         false removes all fields of a DBCS session
    */
   protected void processClearFMT(boolean isFromStartOfHeader, boolean useClearFFT)
   {
      // fft is still null when no clear-unit or error code has run yet.
      if (fft == null)
         fft = ps.getFieldFormatTable();

      // Keyboard and read state, the insert and move cursor addresses, and the PF-key bits are
      // reset before the table is cleared.
      initKeyboard();
      WTD_IC_addr = -1;
      WTD_MC_addr = -1;
      ps.setInsertCursor(0);

      clearSOHPFKeyTable();

      //ensure the field plane is synch with field table
      for (int i = 0; i < fft.size(); i++)
      {
         // A field's attribute sits one position before its start, and a nonzero field-plane entry
         // there gets bit 0x20 before the table is emptied. A field starting at position 0 has no
         // attribute cell (-1) and is skipped.
         int fldAttrLoc = ((Field5250)fft.elementAt(i)).getStartPos()-1;
         if (fldAttrLoc != -1 && ps.FieldPlane[fldAttrLoc] != 0)
            ps.FieldPlane[fldAttrLoc] |= 0x20;

      } 
      
      // A start-of-header order on a DBCS session empties the table with removeAllElements. In the
      // ACS package it first tries clearFFT and only logs a failure.
      if (!useClearFFT && DBCSsession)
      {
         if(BaseEnvironment.isAcsPackage()) {
            try{
            fft.clearFFT();
            }catch(Throwable t)
            {
               LogUtility.logWarning(t);
            }
         }
         fft.removeAllElements();
      } else {
      fft.clearFFT();
      }
      // set MasterMDTIndicator to false as part of ClearFMT
      ps.setMasterMDT(false);
      fft.setResequenceNumber( (short) 0x0);
      fft.setCursorMoveToInput( false );

      // The message line goes back to the last screen row until a start-of-header order sets
      // another.
      SOH_msgline_num = ps.GetSizeRows(); 
      ps.SetCursorVisible(true);
      
      // A start-of-header caller sets the bidi flag itself right after this call, so it is left
      // alone.
      if (!isFromStartOfHeader)
         ps.setBidiRLTopBottom(false);
   }

   /**
    * Process Roll.
    */
   int processRoll(short aBuffer[], int aBufPos)
   {
      // Reads three parameter bytes and returns the index after them, or -1 when ps.processRoll
      // refuses.
      int i = aBufPos;
      short rollStart = aBuffer[i++];
      short rollEnd = aBuffer[i++];
      short direction = aBuffer[i++];
      return (ps.processRoll(rollStart, rollEnd, direction) ? i : -1); 
   }

   //Process Write Error Code
   int processWriteErrorCode(short aBuffer[], int aBufPos, int aBufLen, boolean windowed)
   {
      // Shows error text on the message line by running processWriteToDisplay on it, with the
      // buffer address saved around the write. Returns the index after the consumed data.
      int i = aBufPos;
      int j = i;
            
      ps.clearSysreqMode();
      fft = ps.getFieldFormatTable();
      ps.setErrorMode(true);
      // The pending read is captured before initKeyboard clears it, and passed on to
      // saveMsgLinePosition.
      short pendingRead = pending_read;
      initKeyboard();

      ps.saveCurrentSBA();
      cols = (short)ps.GetCols();
      int msgLinePos = (SOH_msgline_num-1)*cols;
      int msgLineEnd = msgLinePos + cols;
      int bufLen = aBufLen;
      
      // The windowed form takes two bytes giving the first and last column (1-based) on the
      // message line, and cuts the data length to that window, plus three for an insert-cursor
      // order if present. Example: columns 10 and 40 on row 24 of 80 give msgLinePos 1849,
      // msgLineEnd 1879 and aBufLen = i + 31.
      if (windowed)
      {
         int lineStart = msgLinePos;
         msgLinePos += (aBuffer[i++]-1);
         j++;
         msgLineEnd = lineStart + (aBuffer[i++]-1);
         j++;
         aBufLen = i + (msgLineEnd-msgLinePos+1);
         if (aBuffer[i] == InsertCursor) 
         {
            aBufLen += 3;
         }
      }
      // Keeps the message line inside the screen.
      if (msgLinePos+cols > scrsize) msgLinePos = scrsize-cols; 
      
      ps.doDisplayAttributePropagation();
      ps.saveMsgLinePosition( msgLinePos, msgLineEnd, false, pendingRead);
      
      // skip an insert cursor order in front of the error text
      if (aBuffer[j] == InsertCursor) 
      {
         j += 3;
      }

      // After an optional insert cursor, one attribute byte in 0x20..0x3F is skipped. The next
      // four bytes, unless they start with Esc, are kept in errortext for an AID 251 reply.
      if (aBuffer[j] >= 0x20 && aBuffer[j] <= 0x3f)
      {
         j++;
      }

      if (aBuffer[j] != Esc) // errortext if needed
      {
          for (int l=0; l<4; l++)
             errortext[l]= (byte) aBuffer[j+l];            
      }

      // The flag changes how processWriteToDisplay treats position, contention and the insert
      // cursor, so it must be cleared right after the call.
      isWriteErrorCode = true;
      j = processWriteToDisplay(aBuffer, i, aBufLen);            //do the real work
      isWriteErrorCode= false;

      ps.restoreCurrentSBA();
      ps.setErrorHelpMode(false);

      // skip the rest of the windowed error data up to the next command
      if (windowed)
      {
         while (j < bufLen && aBuffer[j] != Esc) j++;
      }
           
      return j;   
   }

   /**
    * @param aBuffer  data stream
    * @param aBufPos  start position
    * @param aBufLen  end position
    *  
    * Process Write To Display
    */
   int processWriteToDisplay(short aBuffer[], int aBufPos, int aBufLen) 
   {
      // Applies write-to-display orders and text to ps until Esc, the end of the data or a sense
      // code, and returns the index where it stopped, which is an Esc when all went well. A
      // failing order sets sense_code and returns near that order's index.
      int i;
      int dslength = 0;
      short[] temp = null;
      int spos = 0;
      // fa collects the field control words of one start-of-field order, and fbpos is their count.
      short[] fa = new short[256];
      int fbpos = 0;
      
      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceEntry(className, "processWriteToDisplay", "start="+aBufPos + " len=" + aBufLen);

      if(traceLevel >= 3)
         showData(aBuffer,aBufPos,aBufLen);

      // Normal writes start at position 0 and first wait until ps no longer holds a saved message
      // line (getMsgLinePos() == -1). Error-code writes keep their position.
      if(!isWriteErrorCode) {
         ps.setPosition(0);
         checkContention();
      }

      i = aBufPos;
      
      short maxRows = (short)ps.GetRows();
      short maxCols = (short)ps.GetCols();
      
      // Scratch buffer for text runs; a run can never be longer than the data.
      short[] aTempBuf = new short[aBufLen];
      
         while(i < aBufLen && aBuffer[i] != Esc && sense_code == SC_Proper)
         {
            switch(aBuffer[i])
            {
               // Orders
               case StartOfHeader:
               {
                  if (i+1 > aBufLen)
                  {
                     setSenseCode(SC_PrematureDSTerm, i+1, aBufLen);
                     return i;
                  }

                  dslength = aBuffer[i+1];
                  if (i+1+dslength > aBufLen)
                  {
                     setSenseCode(SC_PrematureDSTerm, i+1, aBufLen);
                     return i;
                  }
                     
                  if( dslength <= 0 || dslength >= 0x08 )
                  {
                     sense_code = SC_InvalidStartOfHeaderLength;
                     return(i);
                  }
                 
                  // A start-of-header clears the table in its own mode: the bidi flag is left for
                  // the next lines, and a DBCS session's fields are removed outright.
                  processClearFMT(true, false);

                  // Flag byte at i+2: 0x80 sets bidi top/bottom, 0x20 triggers automatic screen
                  // reverse, and 0x10 sets the cursor-to-input flag of the table.
                  if((aBuffer[i+2] & 0x80) == 0x80)
                  {
                     ps.setBidiRLTopBottom(true);
                  }
                  else
                  {
                     ps.setBidiRLTopBottom(false);
                  }

                  if ((aBuffer[i+2] & 0x20) == 0x20)
                     ps.AutomaticScreenReverse();
                  if ((aBuffer[i+2] & 0x10) == 0x10)
                     fft.setCursorMoveToInput( true );
                  else
                     fft.setCursorMoveToInput( false );

                  // Optional parameters depend on the length: 3 or more carries a resequence
                  // number, 4 or more a message-line row (kept only in range), 5 or more the three
                  // PF-key bytes.
                  if (dslength > 2){
                     fft.setResequenceNumber( aBuffer[i+4] );
                  }
                  if ( (dslength > 3) && (aBuffer[i+5] > 0) && (aBuffer[i+5] <= ps.GetSizeRows()) )
                  {
                     SOH_msgline_num = aBuffer[i+5];
                  }
                  if (dslength > 4)
                  {
                     SOH_Byte5 = (byte)aBuffer[i+6];
                     SOH_Byte6 = (byte)aBuffer[i+7];
                     SOH_Byte7 = (byte)aBuffer[i+8];
                  }

                  // move the position to the next valid command in buffer
                  if (i + dslength + 2 > aBufLen)
                     i = aBufLen;
                  else
                     i = i + dslength + 2;
                  break;
               }

               case RepeatToAddress:
               {
                  // Target row and column (1-based) are at i+1 and i+2 and the fill character at
                  // i+3. The character is written from the current address through the target
                  // inclusive, clipped at the end of the screen. Example: current 0 and row 1,
                  // column 80 on 80 columns give endAddr 79 and count 80.
                  int loc_addr = ps.getCurrentSBA();  
                  int endAddr = ((aBuffer[i+1] - 1) * maxCols) + (aBuffer[i+2] - 1);  
                  if (i+4 > aBufLen)
                  {
                     setSenseCode(SC_PrematureDSTerm, i+4, aBufLen);
                     return (i);
                  }
                  // check for valid coordinates
                  if( !( aBuffer[i+2] >= 1 && aBuffer[i+2] <= maxCols)||
                      !( aBuffer[i+1] >= 1 && aBuffer[i+1] <= maxRows) )
                  {
                     sense_code = SC_InvalidRowCol;
                     return(i);
                  }

                  // A target before the current address is rejected as an overflow.
                  if (endAddr < loc_addr)
                  {
                     sense_code = SC_RepeatAddressOverflow;
                     return(i);
                  }
                  
                  int count = endAddr - loc_addr+1;
                  if (count > (scrsize - loc_addr))
                  {
                     count = (scrsize - loc_addr);
                  }

                  temp = new short[count];
                     
                  for(int v=0; v<count; v++)
                  {
                     temp[v] = aBuffer[i+3];
                  }
                     
                  if(ps.writeString(temp, count) == 1)
                  {
                     sense_code = SC_WritePastDisplayEnd;
                     return(i);
                  }
                  i = i+4;
                  break;
               }
                     
               case  EraseToAddress :
               {
                  // Element i+3 is a length that counts itself, 2 to 5, so 1 to 4 attribute-type
                  // bytes follow. Each is passed to ps.eraseToAddress with the target address, and
                  // ps returns 1 for an overflow or 2 for a bad type. Example: with length byte 2,
                  // one type byte follows at i+4.
                  if (i+4 > aBufLen)
                  {
                     setSenseCode(SC_PrematureDSTerm, i+4, aBufLen);
                     return (i);
                  }
                  if (i+3+aBuffer[i+3] > aBufLen)
                  {
                     LogUtility.logInfo("current=" + i + ", buffer=" + Integer.toHexString(aBuffer[i+3]));
                     setSenseCode(SC_PrematureDSTerm, i+3+aBuffer[i+3], aBufLen);
                     return (i);
                  }
                  short eaRow = aBuffer[i+1];
                  short eaCol = aBuffer[i+2];
                  if( !(eaCol >= 1 && eaCol <= maxCols)||
                      !(eaRow >= 1 && eaRow <= maxRows) )
                  {
                     // The sense code set here ends the order loop at its next check.
                     sense_code = SC_InvalidRowCol;
                     break;
                  }

                  short eaLen = aBuffer[i+3];
                  if ((eaLen>=2) && (eaLen <= 5)) 
                  {
                     short EAto = (short)(eaLen-1);

                     if (EAto > 0)
                     {
                        i = i+4;
                        int h = 0;
                        while (h < EAto)
                        {
                           short attrType = aBuffer[i++];
                           switch (ps.eraseToAddress((eaRow-1)*maxCols + (eaCol-1), attrType))
                           {
                              case 1:
                                 sense_code = SC_RepeatAddressOverflow;
                                 return(i);
   
                              case 2:
                                 sense_code = SC_Invalid_AttributeType;
                                 return(i);
                              
                              default: 
                                 h++;
                           }
                        }
                     }
                  }
                  else {
                     sense_code = SC_Invalid_AttributeType;
                     return(i);
                  }
                  break;
               }

               case TransparentData:
               {
                  // Add three bytes to the buffer length because we add
                  // two for the TransDatLen field and one for the next command
                  if ( (i+3) > aBufLen )
                  {
                     setSenseCode( SC_PrematureDSTerm, i+3, aBufLen );
                     return( i );
                  }

                  // Make sure we get the transparency length field
                  TDLength = aBuffer[i+1] << 8 | aBuffer[i+2];

                  // A length larger than the screen ends processing at this order without a sense
                  // code.
                  if ( TDLength > (maxRows*maxCols) )
                  {
                     return( i );
                  }

                  if ( (i+3+TDLength) > aBufLen )
                  {
                     LogUtility.logInfo("TDLength=" + TDLength);
                     setSenseCode( SC_PrematureDSTerm, i+3+TDLength, aBufLen );
                     return( i );
                  }

                  temp = new short[TDLength];
                  int k = 0;

                  i+=3;

                  for (int w=0; w<TDLength; w++)
                  {
                     temp[k++] = aBuffer[i++];
                  }

                  ps.writeString( temp, k );
                  break;
               }
               
               // The order is three elements: order byte, row and column.
               case  SetBufferAddress :
               {
                  int w = 0;
                  if(i+3 > aBufLen )
                  {
                     setSenseCode(SC_PrematureDSTerm, i+3, aBufLen);
                     return (i);
                  }
                  i++;
                  short row = aBuffer[i++];
                  short col = aBuffer[i++];

                  // On DBCS sessions an in-range address may be followed, at row 1, column 1, by a
                  // grid-line order validated below. Outside the range only row 1, column 0 is
                  // accepted.
                  if (DBCSsession)
                  {
                     if (row > 0 && row <= maxRows && col > 0 && col <= maxCols)
                     {
                        w = (row - 1) * maxCols + col - 1;
                        int gridPos = i;
                        short gridId = aBuffer[i + 2];
                        short gridCmd;

                        // a grid line order may follow an SBA to row 1, column 1
                        if (row == 1 && col == 1 && i + 4 <= aBufLen)
                        {
                           // gridCmd stays nonzero only if every check passes: a command byte,
                           // DS_GRID_ID, an FGB or BGB byte (kept in gridId) and an end byte in
                           // range. A write must also be followed by SBA, 1, Esc, DS_GRID_WRT, 640
                           // bytes whose top two bits are 01, 0xC3, one more byte and another end
                           // byte. Anything else leaves gridCmd 0, and the SBA acts as a plain
                           // one.
                           if (aBuffer[gridPos] != DS_GRID_WRT && aBuffer[gridPos] != DS_GRID_MRG
                               && aBuffer[gridPos] != DS_GRID_CAN)
                           {
                              gridCmd = 0;
                           }
                           else
                           {
                              gridCmd = aBuffer[gridPos++];
                              if (aBuffer[gridPos++] == DS_GRID_ID)
                              {
                                 if (aBuffer[gridPos] != DS_GRID_FGB && aBuffer[gridPos] != DS_GRID_BGB)
                                 {
                                    gridCmd = 0;
                                 }
                                 else
                                 {
                                    gridPos++;
                                    if (aBuffer[gridPos] < DS_GRID_END1 || aBuffer[gridPos] > DS_GRID_END2)
                                    {
                                       gridCmd = 0;
                                    }
                                    else
                                    {
                                       gridPos++;
                                       switch (gridCmd)
                                       {
                                          case DS_GRID_WRT:
                                          {
                                             // A write needs at least DS_GRID_DLEN elements left
                                             // after the header bytes.
                                             if (aBufLen - gridPos < DS_GRID_DLEN)
                                             {
                                                gridCmd = 0;
                                                break;
                                             }
                                             if (aBuffer[gridPos++] != SetBufferAddress)
                                             {
                                                gridCmd = 0;
                                                break;
                                             }
                                             if (aBuffer[gridPos++] != 1)
                                             {
                                                gridCmd = 0;
                                                break;
                                             }
                                             if (aBuffer[gridPos++] != Esc)
                                             {
                                                gridCmd = 0;
                                                break;
                                             }
                                             if (aBuffer[gridPos++] != DS_GRID_WRT)
                                             {
                                                gridCmd = 0;
                                                break;
                                             }
                                             int g;
                                             for (g = 0; g < GRID_BUF_LEN; g++)
                                             {
                                                if ((aBuffer[gridPos++] & 0xc0) != 0x40)
                                                {
                                                   gridCmd = 0;
                                                   break;
                                                }
                                             }
                                             if (g < GRID_BUF_LEN)
                                             {
                                                gridCmd = 0;
                                                break;
                                             }
                                             if (aBuffer[gridPos++] != 0xC3)
                                             {
                                                gridCmd = 0;
                                                break;
                                             }
                                             gridPos++;
                                             if (aBuffer[gridPos] >= DS_GRID_END1 && aBuffer[gridPos] <= DS_GRID_END2)
                                             {
                                                gridPos++;
                                                break;
                                             }
                                             gridCmd = 0;
                                             break;
                                          }
                                          case DS_GRID_MRG:
                                          case DS_GRID_CAN:
                                             break;
                                          default:
                                             gridCmd = 0;
                                             break;
                                       }
                                    }
                                 }
                              }
                              else
                              {
                                 gridCmd = 0;
                              }
                           }
                        }
                        else
                        {
                           gridCmd = 0;
                        }

                        // A grid write hands ps the data starting 8 past i and skips 651 elements,
                        // a cancel skips 4, and a merge skips nothing. A write also moves the
                        // position three cells on.
                        switch (gridCmd)
                        {
                           case DS_GRID_WRT:
                              ps.processGridWrite(gridId, aBuffer, i + 8);
                              w += 3;
                              i += 651;
                              break;
                           case DS_GRID_MRG:
                              ps.processGridMerge(gridId);
                              break;
                           case DS_GRID_CAN:
                              ps.processGridCancel(gridId);
                              i += 4;
                              break;
                           default:
                              break;
                        }
                     }
                     else
                     {
                        // Out of range on DBCS: only row 1, column 0 is allowed, and it gives
                        // position -1.
                        if (col != 0 || row != 1)
                        {
                           sense_code = SC_InvalidRowCol;
                           return(i);
                        }
                        if (i < aBufLen || aBuffer[i] == StartOfField)
                        {
                           w = -1;
                        }
                     }
                  }
                  else if (col == 0 && row == 1)
                  {
                     // Row 1, column 0 selects position -1. It is refused only when the data has
                     // ended and no start-of-field follows.
                     if (i >= aBufLen && aBuffer[i] != StartOfField)
                     {
                        sense_code = SC_InvalidRowCol;
                        return(i);
                     }
                     w = -1;
                  }
                  else
                  {
                     // Example: row 2, column 1 on 80 columns gives position 80.
                     if (col < 1 || col > maxCols || row < 1 || row > maxRows)
                     {
                        sense_code = SC_InvalidRowCol;
                        return(i);
                     }
                     // start with new pos
                     w = col - 1 + (row - 1) * maxCols;
                  }

                  // Resetting spos makes a later start-of-field begin at this address rather than
                  // after the previous field.
                  ps.setPosition( w );
                  spos = 0;
                  break;
               }
            
               // ps.writeExtAttribute returns 0 on success, 1 for a bad type, 2 for a bad
               // attribute and 3 for writing past the end of the display.
               case WriteExtendedAttr :
                  if(i+3 > aBufLen )  
                  {
                     setSenseCode(SC_PrematureDSTerm, i+3, aBufLen);
                     return (i);
                  }

                  switch (ps.writeExtAttribute(aBuffer[i+1], aBuffer[i+2]))
                  {
                     case 0:
                        i = i+3;
                        break;

                     case 1:
                        sense_code = SC_Invalid_AttributeType;
                        return (i);

                     case 2:
                        sense_code = SC_Invalid_Attribute;
                        return (i);

                     case 3:
                        sense_code = SC_WritePastDisplayEnd;
                        return (i);

                     default:
                        break;
                  }
                  break;
               
               // Example: row 5, column 10 on 80 columns gives 329. Any earlier move-cursor
               // address is dropped, so the last insert-cursor order wins.
               case  InsertCursor :
                  if (i+3 > aBufLen)
                  {
                     setSenseCode(SC_PrematureDSTerm, i+3, aBufLen);
                     return (i);
                  }

                  if( !(aBuffer[i+2] >= 1 && aBuffer[i+2] <= maxCols)||
                      !(aBuffer[i+1] >= 1 && aBuffer[i+1] <= maxRows) )
                  {
                     sense_code = SC_InvalidRowCol;
                     return(i);
                  }

                  //these are 1 based... subtract 1 when processing the IC/MC
                  WTD_MC_addr = -1;
                  WTD_IC_addr = (aBuffer[i+1]-1)*maxCols + (aBuffer[i+2]-1); 
                  //for WriteErrorCode, the cursor is set directly
                  if (isWriteErrorCode)
                  {
                     ps.setCursorPosition(WTD_IC_addr);
                  }
                  else
                  {
                     ps.setInsertCursor(aBuffer[i+1]-1,aBuffer[i+2]-1);
                  }
                  i = i+3;
                  break;

               // The move-cursor address is only recorded here; preprocessWCC2 moves the cursor
               // after all orders. A later insert-cursor order clears it.
               case MoveCursor :
                  if( i+3 > aBufLen )
                  {
                     setSenseCode(SC_PrematureDSTerm, i+3, aBufLen);
                     return (i);
                  }

                  if(!(aBuffer[i+2] >= 1 && aBuffer[i+2] <= maxCols)||
                     !(aBuffer[i+1] >= 1 && aBuffer[i+1] <= maxRows))
                  {
                     sense_code = SC_InvalidRowCol;
                     return(i);
                  }

                  WTD_MC_addr = (aBuffer[i+1]-1)*maxCols + (aBuffer[i+2]-1);
                  i = i+3;
                  break;
                     
               // On success createdENPTUI is set, so the next WCC2 unlock keeps the current ENPTUI
               // choices selected.
               case  WSFOrder :
                  i = processWSFOrder(i, aBuffer, aBufLen);
                  if (sense_code != SC_Proper)
                  {
                     return i;
                  }
                  createdENPTUI = true;
                  break;
                     
               // Layout: order byte, an optional two-byte field format word (first byte at least
               // 0x40), field control word pairs while the first byte is at least 0x80, an
               // attribute byte, then two length bytes. Example: 1D 40 00 24 00 0A gives format
               // word 0x4000, no control words, attribute 0x24 and length 10.
               case  StartOfField :                      
               {
                  short fieldFormatWord = 0;
                  if ( i+3 > aBufLen)
                  {
                     setSenseCode(SC_PrematureDSTerm, i+3, aBufLen);
                     return (i);
                  }
                  i++;

                  if (aBuffer[i] >= 0x40)
                  {
                     //field format word and field control words
                     fieldFormatWord = (short)(aBuffer[i] << 8 | aBuffer[i+1]);
                     i += 2;
                     int k = 0;
                     while (aBuffer[i] >= 0x80)
                     {
                        aBuffer[i] += 0x100;  //signed/unsigned adjustment
                        fa[k] = (short)(aBuffer[i] << 8 | aBuffer[i+1]);
                        i += 2;
                        k++;
                     }
                     fbpos = k;
                  }

                  short aValue = aBuffer[i++];

                  if (!isValidStartOfFieldAttribute(aValue))
                  {
                	  sense_code = SC_InvalidStartFieldAttribute;
                	  return (i);
                  }
                  
                  short fieldLength = (short)(aBuffer[i] << 8 | aBuffer[i+1]);
                  i += 2;

                  // A field with a format word resets the keyboard and read state.
                  if(fieldFormatWord != 0)
                     initKeyboard();

                  // After an earlier start-of-field with no set-buffer-address in between, this
                  // field starts at spos, the end of the earlier field.
                  if (spos != 0) ps.setPosition(spos); 

                  if (!ps.addFieldToFFT(fieldFormatWord, fa, fbpos, aValue, fieldLength))
                  {
                     sense_code = SC_InvalidStartFieldLength; 
                     return(i);
                  }
                  // Example: a field starting at 160 with length 10 gives spos 170.
                  spos = ps.getCurrentSBA() + fieldLength;
                  break;
               }

               // Collects everything up to the next order byte or Esc and writes it as one run at
               // the current position. writeString returning 1 means the run went past the end of
               // the display.
               default :
               {
                  // Text
                  int wTextLp = 0;

                  while (   (!(i >= aBufLen))
                            && (!(aBuffer[i] == Esc))
                            && (!(aBuffer[i] == StartOfHeader))
                            && (!(aBuffer[i] == RepeatToAddress))
                            && (!(aBuffer[i] == EraseToAddress))
                            && (!(aBuffer[i] == WriteExtendedAttr))
                            && (!(aBuffer[i] == TransparentData))
                            && (!(aBuffer[i] == SetBufferAddress))
                            && (!(aBuffer[i] == InsertCursor))
                            && (!(aBuffer[i] == MoveCursor))
                            && (!(aBuffer[i] == WSFOrder))  
                            && (!(aBuffer[i] == StartOfField)) ){
                     aTempBuf[wTextLp] = aBuffer[i];
                     wTextLp++;
                     i++;
                  }
                                              
                  if(ps.writeString( aTempBuf, wTextLp ) == 1)
                  {
                     sense_code = SC_WritePastDisplayEnd;
                     return(i);
                  }                  
                  break;
               }
            }  // end switch();
               
         }   // end while();

      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceExit(className, "processWriteToDisplay", "current="+i);
      
      return i;
   }

   /**
    * Process WSF command.
    * @param aBuffer  processing buffer.
    * @param aBufPos  start position of buffer.
    */
   void processWSF(short[] aBuffer, int aBufPos)
   {
      // Answers two structured fields with class byte 0xD9: type 0x70 with a zero flag byte gets a
      // fixed query reply, and type 0x72 gets a local-graphic reply. Everything else is ignored.
      byte[] temp = new byte[85];
      int tempLen = 0;
      
      int i = aBufPos;

      int wsfLength = aBuffer[i] << 8 | aBuffer[i+1];
      if (aBuffer[i+2] != 0xD9) // Structured Field ID
      {
         return;
      }

      switch (aBuffer[i+3])
      {
         case 0x70:         // Query command
            if (aBuffer[i+4] == 0)
            {
               // The reply bytes are fixed except where settings pick alternatives: DBCS session,
               // Unicode data stream, model 2 or another model, ENPTUI and HTML DDS support.
               temp[tempLen++] = 0;
               temp[tempLen++] = 0x4a;
               temp[tempLen++] = 0x12;
               temp[tempLen++] = (byte)0xA0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 4;
               temp[tempLen++] = 0;
               temp[tempLen++] = (byte)0x80;
               temp[tempLen++] = 3;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = (byte)0x88;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0x44;
               temp[tempLen++] = (byte)0xd9;
               temp[tempLen++] = 0x70;
               temp[tempLen++] = (byte)0x80;
               if (DBCSsession)
               {
                  temp[tempLen++] = 5;	 
                  temp[tempLen++] = 0;
               }
               else
               {
                  temp[tempLen++] = 6;
                  temp[tempLen++] = 0;
               }

               temp[tempLen++] = 3;
               temp[tempLen++] = 2;	 
               temp[tempLen++] = 0;    
               temp[tempLen++] = 0;    
               temp[tempLen++] = 0;    
               temp[tempLen++] = 0;    
               temp[tempLen++] = 0;    
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;    
               temp[tempLen++] = 0;           
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 1;

               if (DBCSsession)
               {
                  temp[tempLen++] = (byte)0xF5;
                  temp[tempLen++] = (byte)0xF5;
                  temp[tempLen++] = (byte)0xF5;
                  temp[tempLen++] = (byte)0xF5;
                  temp[tempLen++] = (byte)0xc3;
                  temp[tempLen++] = (byte)0xF0;
                  temp[tempLen++] = (byte)0xF1;
               }
               else
               {
                  temp[tempLen++] = (byte)0xF3;
                  temp[tempLen++] = (byte)0xF1;
                  temp[tempLen++] = (byte)0xF7;
                  temp[tempLen++] = (byte)0xF9;
                  temp[tempLen++] = (byte)0xF0;
                  temp[tempLen++] = (byte)0xF0;
                  temp[tempLen++] = (byte)0xF2;                  
               }

               temp[tempLen++] = 1;
               temp[tempLen++] = 1;    
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;   

               temp[tempLen++] = 0x70;
               temp[tempLen++] = 0x12;
               temp[tempLen++] = 1;
               temp[tempLen++] = (byte)0xf4;    

               if (bUnicodeDS)
                  temp[tempLen++] = 0x40;
               else
                  temp[tempLen++] = 0;              
               temp[tempLen++] = 0;
               temp[tempLen++] = 0;

               temp[tempLen++] = 0x7b;     

               if (model == 2)
               { 
                  temp[tempLen++] =  0x11;
               }
               else
               {
                  temp[tempLen++] =  0x31;
               }
               temp[tempLen++] = 0x00;                    

               if (DBCSsession)      // DBCS Session support
               {
                  if (bUnicodeDS)
                     temp[tempLen++]=(byte) 0x41;                 
                  else
                     temp[tempLen++]=(byte) 0x40;                 
               }
               else
               {
                  if (bUnicodeDS)
                     temp[tempLen++] = (byte) 0x01;
                  else
                     temp[tempLen++] = 0x00;
               }   
               if(bENPTUI){
                  temp[tempLen++] = 0x0F;
               }else{
                  temp[tempLen++] = 0x00;
               }
               if(bENPTUI){
                  temp[tempLen++] = (byte)0xC8;
               }else{
                  temp[tempLen++] = 0x00;
               }                        
               temp[tempLen++] = 0x00;                       
               temp[tempLen++] = 0x00;
               temp[tempLen++] = 0x00;                       
               temp[tempLen++] = 0x00;
               temp[tempLen++] = 0x00;                                      
               temp[tempLen++] = 0x00;   

               if (bENPTUI & DBCSsession)        
               {
                  temp[tempLen++] = 1;
                  temp[tempLen++] = 1;
               }
               else
               {   
                  temp[tempLen++] = 0x00;
                  temp[tempLen++] = 0x00;
               } 

               temp[tempLen++] = 0x00;     
               temp[tempLen++] = 0x00;
               temp[tempLen++] = 0x00;
               temp[tempLen++] = 0x00;
               temp[tempLen++] = 0x00;

               // HTML DDS support
               if (session.isHTMLDDS())
               {
                  temp[tempLen++] = 0x03;
               }
               else
               {
                  temp[tempLen++] = 0x00;
               }

               temp[tempLen++] = 0x00;
               temp[tempLen++] = 0x00;

               // The length is written before 0xFF 0xEF are added, so it excludes them.
               temp[0] = (byte)((tempLen & 0xFF00) >> 8);
               temp[1] = (byte)(tempLen & 0xFF);

               temp[tempLen++] = (byte) 0xFF;     
               temp[tempLen++] = (byte) 0xef;

               sendData(temp, tempLen);  
            }
            break;

         case 0x72:              // define local graphic data
         {
            // Only a length of 6 is handled: two length bytes, class, type and two parameter
            // bytes.
            if (wsfLength != 6)
            {
               break;
            }

            short localGDSID   = aBuffer[i+4];
            short localCPID    = aBuffer[i+5];

            // A first parameter with bit 0x80 set is rejected with SC_WSFParm.
            if( (localGDSID & 0x80) == 0x80 ){
               sense_code = SC_WSFParm;
               break;
            }
               
            // With bit 0x40 set and a second parameter of 0, the reply lists three CCSIDs;
            // otherwise it is a short fixed reply.
            boolean replyWithCCSIDs = false;
            if ((localGDSID & 0x40) == 0x40 && localCPID == 0)
               replyWithCCSIDs = true;
            
            int u = 0;
            temp[u++] = 0;
            temp[u++] = 0;
            temp[u++] = 0x12;
            temp[u++] = (byte)0xA0;          
            temp[u++] = 0;
            temp[u++] = 0;
            temp[u++] = 4;
            temp[u++] = 0;
            temp[u++] = (byte)0x80;
            temp[u++] = 3;
            temp[u++] = 0;
            temp[u++] = 0;
            temp[u++] = (byte)0x88;

            if (replyWithCCSIDs)
            {
               temp[u++] = 0;
               temp[u++] = 12;   
               temp[u++] = (byte)0xd9;
               temp[u++] = 0x72;
               temp[u++] = (byte)0xc0;
               temp[u++] = 0;

               int ccsid = 13488;
               temp[u++] = (byte)((ccsid & 0xff00) >> 8);
               temp[u++] = (byte)(ccsid & 0xff);
               ccsid = 17584;
               temp[u++] = (byte)((ccsid & 0xff00) >> 8);
               temp[u++] = (byte)(ccsid & 0xff);
               ccsid = 1200;
               temp[u++] = (byte)((ccsid & 0xff00) >> 8);
               temp[u++] = (byte)(ccsid & 0xff);
            }
            else
            {
               temp[u++] = 0;
               temp[u++] = 9;   
               temp[u++] = (byte)0xD9;
               temp[u++] = 0x72;
               temp[u++] = (byte)0x80;
               temp[u++] = 0;
               temp[u++] = 3;   
               temp[u++] = 1;
               temp[u++] = 4;
            }

            temp[u++] = (byte) 0xFF; 
            temp[u++] = (byte) 0xef;

            // This length is taken after 0xFF 0xEF were added, so unlike the query reply it counts
            // them.
            temp[0] = (byte)((u & 0xff00) >> 8);
            temp[1] = (byte)(u & 0xff);
          
            sendData(temp, u);  
            break;
         }

         default:
            break;
      }
   }

   /**
    * Print the data stream in hex values.
    */
   void showHexData(short[] Buff)
   {
      // Prints to standard output 16 values per line in groups of 4, and stops after four zero
      // values in a row.
      int end_flag=0;
      String cShowHd = "";
      
      for (int i = 0; i< Buff.length && end_flag < 4; i++)
      {
         cShowHd = Integer.toHexString(Buff[i]).toUpperCase();
         // A negative short prints as FFFFFFxx and is cut to its last two digits. Example: -63
         // prints as C1.
         if (cShowHd.startsWith("FFFFFF"))
         {
            cShowHd = cShowHd.substring(6, cShowHd.length());
         }
         if(cShowHd.length() == 1)
         {
            cShowHd = "0" + cShowHd;
         }

         if (i % 16 == 0)
         {		
            System.out.print("\n" + " " + cShowHd);
         }
         else if (i % 4 == 0)
         {
            System.out.print(" " + cShowHd);
         }
         else
         {
            System.out.print(cShowHd);
         }
         if (cShowHd.equals("00"))
         {    
            end_flag++;
         }
         else
         {
            end_flag=0;
         }
      }
   }
  
   /**
    * Decode WCC byte 1
    */
   void processWCC1(short WCC)
   {
	   // The top three bits of WCC select the action: 0 none, 1 lock only, 2 and 3 reset MDTs, 4
	   // clear non-bypass fields, and 5 to 7 do both. Every non-zero case also drops a pending AID
	   // and locks the keyboard. Example: 0x20 >> 5 is 1 and 0xE0 >> 5 is 7.
	   kbd_state_chg = true;

      switch ( WCC >> 5 )
      {
         case 0x00 : //No action
            kbd_state_chg = false;
            break;
               
         case 0x01 :
        	 pending_aid = 0;
        	 ps.lockKeyboard(WCC2_UNLOCK);
            break;
               
         case 0x02 : //reset MDT flags
        	 pending_aid = 0;
        	 ps.resetMDTFields( true );            
        	 ps.lockKeyboard(WCC2_UNLOCK);
            break;
               
         case 0x03 : //reset MDT flags
        	 pending_aid = 0;
         	 ps.resetMDTFields( false );            
        	 ps.lockKeyboard(WCC2_UNLOCK);
            break;
               
         case 0x04 : //clear non-bypass fields
        	 pending_aid = 0;
        	 ps.clearNonbypassFields( true );    	 
        	 ps.lockKeyboard(WCC2_UNLOCK);
            break;
               
         case 0x05 : //clear non-bypass fields and reset MDT flags
        	 pending_aid = 0;
        	 ps.clearNonbypassFields( false );
        	 ps.resetMDTFields( true );
        	 ps.lockKeyboard(WCC2_UNLOCK);
            break;
               
         case 0x06 : //clear non-bypass fields and reset MDT flags
        	 pending_aid = 0;
        	 ps.clearNonbypassFields( true );
        	 ps.resetMDTFields( true );
        	 ps.lockKeyboard(WCC2_UNLOCK);
            break;
               
         case 0x07 : //clear non-bypass fields and reset MDT flags
        	 pending_aid = 0;
        	 ps.clearNonbypassFields( false );
        	 ps.resetMDTFields( false );
        	 ps.lockKeyboard(WCC2_UNLOCK);
            break;
               
         default :
            break;
      }
   }
         
   /**
    * Decode WCC byte 2 (cursor position is set here, the rest at end of command)
    */
   void preprocessWCC2(short WCC2)
   {
      int target = 0;
      int currentCursorPos = ps.getCursorPosition();
      isPrepwcc2 = true;

      // A clear cursor-move bit is remembered in cursormoved for the ENPTUI cursor checks.
      if ((WCC2 & WCC2_CUR_MOVE) == 0) cursormoved = true;

      // keyboard state unchanged: do not move the cursor and do not unlock
      if ((WCC2_unlock_pending || !ps.isKeyboardLocked()) && !kbd_state_chg)
         WCC2 = (short)((short)(WCC2 | WCC2_CUR_MOVE) & ~WCC2_UNLOCK);
         
      // When the keyboard was already unlocked, or an unlock is pending, and WCC1 left it alone,
      // WCC2 was rewritten above to keep the cursor and drop the unlock bit. Bits accumulate
      // across writes, and a later write that asks for a cursor move clears the no-move bit an
      // earlier one left.
      pendingCCbyte2 |= (short)(WCC2 & WCC2_MASK);

      if ((WCC2 & WCC2_CUR_MOVE )==0)
      {
         pendingCCbyte2 &= (~WCC2_CUR_MOVE);
      }
      
      // A cursor move goes to the insert-cursor address, or to the home position with a default
      // insert cursor when there was none; bidi sessions map the address first. A move-cursor
      // address overrides both. Example: insert cursor 329 and move cursor 500 give 500.
      if ((pendingCCbyte2 & WCC2_CUR_MOVE )==0)
      {
         if (WTD_IC_addr == -1) 
         {
            ps.setDefaultInsertCursor();        
            target = ps.getHomePos();
         }
         else
         {
            if(codepage.IsBIDIsession())
            {
               target = ps.bdGetInsertCursor(WTD_IC_addr);
               ps.setInsertCursor(target);
            }
            else
            {
               target  = WTD_IC_addr;
            }    
         }

         // a move cursor order overrides the insert cursor position
         if( (WTD_MC_addr != -1) )
         {
            target = WTD_MC_addr;
         }

         ps.setCursorPosition(target);
      
      }
      else if(WTD_MC_addr != -1)
      {                    
         target = WTD_MC_addr;
         ps.setCursorPosition(target);
      }

      // If the new target and the old cursor lie in the same ENPTUI selection field, the cursor
      // stays where it was.
      if(cursormoved && fft != null)
      {
         Field5250 oldFld = fft.getField(target);
         if(oldFld != null &&
            oldFld.isENPTUISelectionField() && 
            oldFld == fft.getField(currentCursorPos))
            
            ps.setCursorPosition(currentCursorPos);
      }
           
      // Off without on clears the on bit. When both are set, both stay, and processWCC2 turns
      // waiting off and then on.
      if( (WCC2 & WCC2_MW_OFF)  != 0  && ((WCC2 & WCC2_MW_ON)== 0) )
      {
         pendingCCbyte2 |= WCC2_MW_OFF;
         pendingCCbyte2 &= ~WCC2_MW_ON;
      }
   }

   /**
    * Applies the accumulated WCC2 bits. An unlock is deferred to endOfRecord and skipped in error
    * mode; ENPTUI choices are deselected only when this list created no ENPTUI constructs. Message
    * waiting is turned off before on, so on wins when both are set.
    */
   void processWCC2(short WCC2)
   {
      // unlock at end of record 
      if( ((WCC2 & WCC2_UNLOCK) != 0) && 
           (! ps.isErrorMode()))
      {
         WCC2_unlock_pending = true;
         if (!createdENPTUI && ex5250 != null && fft.isENPTUIConstructOnPS()) {
                ex5250.deselectAllChoiceTexts();
         } else {
        	 createdENPTUI = false;
         }
      }

      // message waiting off
      if( (WCC2 & WCC2_MW_OFF) != 0 )
        session.GetOIA().setMsgWaiting(false);

      // message waiting on
      if( (WCC2 & WCC2_MW_ON) != 0 )
      {
         session.GetOIA().setMsgWaiting(true);
      }		

      // alarm
      if( (WCC2 & WCC2_ALARM) != 0 )
         ps.ringBell(true, true);
      isPrepwcc2 = false;
   }
   
 
   /**
    * Reset keyboard and read state.
    */
   void initKeyboard()
   {
      // Resets read state and insert mode. In error mode a locked keyboard is unlocked (twice if
      // needed) and the do-not-enter indicator is updated. When the keyboard was unlocked and not
      // in error mode, ps.lockKeyboard is called. Any deferred WCC2 unlock is cancelled, and
      // kbd_state_chg is set.
      boolean unlockNow = true;
      
      if(ps.isKeyboardLocked())
         unlockNow = false;

      if( ps.isErrorMode() )
      {
         if(unlockNow == false)
         {
            ps.unlockKeyboard();
            if( ps.isKeyboardLocked() )
               ps.unlockKeyboard();
         }
         unlockNow = false;
         session.GetOIA().setDoNotEnter(55, 0);
      }

      if (WCC2_unlock_pending == true)
         WCC2_unlock_pending = false;

      if (unlockNow)
         ps.lockKeyboard(WCC2_UNLOCK);

      kbd_state_chg = true;

      ps.resetInsertMode(); 
      
      pending_read = 00;
      pending_aid = 00;
      ps.setReadPend(false);
   }
   
   private byte get1stByte(char c)
   {
      return ((byte)((c & 0xff00) >> 8));
   }
   
   private byte get2ndByte(char c)
   {
      return ((byte)(c & 0xff));
   }
   
   /**
    * Send data for Read_Immediate,Read_Input_Fields, 
    * Read_MDT_Fields,Read_MDT_Alt
    * @param aidKey    key pressed.
    * @param aBasesba  current position of cursor.
    * @param aCmd      command type.
    */
   void sendAll(short aidKey, int aBasesba, int aCmd)
   {    
      // Builds the answer to a read: a 10-byte header ending in the opcode, cursor row and column,
      // the AID (or 4 bytes of extension data), then field data chosen by aCmd. The reply goes
      // through sendDataWithCareFF, which doubles any 0xFF in the body.
      int j = 0;
      int endloop_leng = 0;
      byte[] temp = new byte[4000];
     
      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceEntry(className, "sendAll", "aid_key="+aidKey+" SBA="+aBasesba+" cmd="+aCmd);
       
      int length = scrsize;
      short[] saveBuf = new short[length];
      char[] charStrUni = new char[length];
      short[] saveBuf2 = new short[length];
      temp[j++] = 0;
      temp[j++] = 0;                  //leave room for data_length
      temp[j++] = 0x12;       // Save State ID
      temp[j++] = (byte)0xA0;
      temp[j++] = 0;        // Req_Len
      temp[j++] = 0x00;
      temp[j++] = 0x04;       // LL (for FSLT)
      temp[j++] = 0x00;              
      temp[j++] = (byte)0x80;    // FSLT (Reply Data follows)      
      temp[j++] = (byte) WorkHeader.Opcode;
      temp[j++] = (byte) ps.GetCursorRow();// Save the Cursor row
      temp[j++] = (byte) ps.GetCursorCol();// Save the Cursor Col
      
      if (PMBInbound != null)
      {
         temp[j++] = (byte)(0x80);
         temp[j++] = (byte) PMBInbound[0];
         temp[j++] = (byte) PMBInbound[1];
         temp[j++] = (byte) PMBInbound[2];
      } else
      if (aCmd == ReadImmediate)
         temp[j++] = (byte) 0x00; // READ IMMEDIATE sends a null AID
      else
         temp[j++] = (byte)aidKey;

      // If there are any Fields, send data
      switch(aCmd)
      {
         // Input-field reads send every input field back to back without addresses, but only when
         // ps's master MDT flag is set; otherwise nothing follows the AID.
         case READINPUTFIELDS:
         case ReadInputFields:
         case ReadImmediate:
         {
            Field5250 astartFld = null;
            if (ps.getMasterMDT())
            {
               astartFld = fft.firstInputField();
            }
            while(astartFld != null)
            {
               char[] arr;
               short arrs[];
               if(astartFld.isUnicodeField())
               {
                  arr = astartFld.getFieldContentsByUnicode();	
                  arrs = null;
               }
               else
               {
                  arrs = fft.getFieldContents(astartFld);  
                  arr = null;
               }
               
               if(arrs != null || arr != null )
               {
                  if(!astartFld.isUnicodeField())
                     endloop_leng = arrs.length;
                  else
                     endloop_leng = arr.length;

                  if (astartFld.isTransparentField() )
                  {
                     if(!astartFld.isUnicodeField())
                     {
                        for (int k = 0; k<endloop_leng ; k++)
                        {       
                           temp[j++] = (byte) arrs[k];
                        }
                     }
                     else
                     {
                        for (int k = 0; k<endloop_leng ; k++)
                        {       
                           temp[j++] = get1stByte(arr[k]);
                           temp[j++] = get2ndByte(arr[k]);
                        }
                     }
                  }
                  else
                  {
                     // The last position of a signed numeric field holds the sign. If it holds
                     // EBCDIC minus, the zone nibble of the digit before it becomes 0xD, and the
                     // sign position is always dropped. Example: F1 F2 F3 60 is sent as F1 F2 D3.
                     if (astartFld.isSignedNumericField()&&!astartFld.isUnicodeField())
                     {                
                        if (arrs[endloop_leng-1] == EBCDIC_MINUS)
                        {
                           arrs[endloop_leng-2] = (short)(arrs[endloop_leng-2] & 0xf | 0x00d0);
                        }
                        endloop_leng--;// for Negative Position
                     }
                     if(endloop_leng > 0)
                     {
                        // Null cells become 0x40, except in ENPTUI selection and scroll bar
                        // fields.
                        boolean out = false;
                        if (astartFld.isENPTUISelectionField() || astartFld.isENPTUIScrollBarField())
                           out = true;	
                        if(!astartFld.isUnicodeField())
                        {
                           for (int k = 0; k<endloop_leng ; k++)
                              temp[j++] = (arrs[k] == 0 && out == false) ? (byte)0x40 : (byte) arrs[k];
                        }
                        else
                        {
                           for (int k = 0; k<endloop_leng ; k++)
                           {
                              // A Unicode null is sent as 00 20.
                              if (arr[k] == '\0')  
                              {
                                 temp[j++] = (byte)0x00;  
                                 temp[j++] = (byte)0x20;	
                              }
                              else
                              {  
                                 temp[j++] = get1stByte(arr[k]);
                                 temp[j++] = get2ndByte(arr[k]);
                              }
                           }
                        }
                     }
                  }
               }
            
               astartFld = fft.nextInputField(astartFld.getStartPos());
            }
            break; 
         }

         case READMDTALT:
         case READMDTFIELDS:
         case ReadMDTFields:
         case ReadMDTAlternate:
         case ReadMDTImmediateAlternate:
         {
            // The alternate forms also clear read_imm, so a later read-immediate is answered
            // again.
            if (aCmd == READMDTALT || aCmd == ReadMDTImmediateAlternate)
               read_imm = 0;
            
            Field5250 fld = fft.firstModifiedField();
	            
            while (fld != null)
            {           
               // Each modified field is prefixed with an SBA of its 1-based start. Example: a
               // field starting at 165 on 80 columns is addressed as 11 03 06.
               temp[j++] = (byte) 0x11; //SBA
               temp[j++] = (byte)(fld.getStartPos()/ps.GetCols()+1);
               temp[j++] = (byte)(fld.getStartPos()%ps.GetCols()+1); 

               char[] arr;
               short arrs[];
               if(fld.isUnicodeField())
               {
                  arr = fld.getFieldContentsByUnicode();	
                  arrs = null;
               }
               else
               {
                  arrs = fft.getFieldContents(fld);  
                  arr = null;
               }
	               
               if(arrs != null || arr != null)
               {
                  if(!fld.isUnicodeField())
                     endloop_leng = arrs.length;
                  else
                     endloop_leng = arr.length;
                  if (fld.isTransparentField())
                  {
                     // Transparent fields are sent as 0x10, a two-byte length (bytes, so doubled
                     // for Unicode) and the raw contents.
                     temp[j++] = 0x10;
                     if(!fld.isUnicodeField())
                     {
                        temp[j++] = (byte) ( ( short ) endloop_leng >>8 );
                        temp[j++] = (byte) ( ( short ) endloop_leng &0xff );

                        for (int k = 0; k<endloop_leng ; k++)
                           temp[j++] = (byte) arrs[k];
                     }
                     else
                     {
                        temp[j++] = (byte) ( ( short ) (endloop_leng*2) >>8 );
                        temp[j++] = (byte) ( ( short ) (endloop_leng*2) &0xff );
                        for (int k = 0; k<endloop_leng ; k++)
                        {
                           temp[j++] = get1stByte(arr[k]);
                           temp[j++] = get2ndByte(arr[k]);
                        }
                     }
                  }
                  else
                  {
                     // strip trailing nulls
                     if (!fld.isUnicodeField())
                     {    
                        // Trailing nulls are dropped, except in ENPTUI selection fields.
                        if (!fld.isENPTUISelectionField())
                        {
                           for (int k = endloop_leng - 1; k >= 0 && arrs[k] == 0; k--)
                              endloop_leng--;
                        }
                     }
                     else   
                     {
                        for (int k = endloop_leng - 1; k >= 0 && arr[k] == '\0'; k--)
                           endloop_leng--;
                     }

                     // Sign handling applies only when no trailing nulls were dropped, that is,
                     // when the field is full.
                     if ((aCmd == READMDTFIELDS || aCmd == ReadMDTFields) && fld.isSignedNumericField()
                         && !fld.isUnicodeField() && endloop_leng == arrs.length)
                     {
                        for (int k = endloop_leng - 1; k >= 0 && arrs[k] == 0; k--)
                           endloop_leng--;
                        if (arrs[endloop_leng-1] == EBCDIC_MINUS)
                        {
                           arrs[endloop_leng-2] = (short)(arrs[endloop_leng-2] & 0xf | 0x00d0);
                        }
                        endloop_leng--;// for Negative Position
                     }

                     if (endloop_leng > 0)
                     {
                        boolean out = false;
                        if (fld.isENPTUISelectionField() || fld.isENPTUIScrollBarField())
                           out = true;	
                        // Other modified-field reads send the bytes unchanged, while READMDTFIELDS
                        // turns nulls into 0x40 except in ENPTUI selection and scroll bar fields.
                        // Unicode contents go out in both cases as a 0x10-prefixed transparent
                        // run.
                        if (aCmd != READMDTFIELDS && aCmd != ReadMDTFields)
                        {
                           if(!fld.isUnicodeField())
                           {
                              for (int k = 0; k<endloop_leng ; k++)
                                 temp[j++] = (byte) arrs[k];
                           }
                           else
                           {
                              temp[j++] = 0x10;
                              temp[j++] = (byte) ( ( short ) (endloop_leng*2) >>8 );
                              temp[j++] = (byte) ( ( short ) (endloop_leng*2) &0xff );   
                              for (int k = 0; k<endloop_leng ; k++)
                              {
                                 temp[j++] = get1stByte(arr[k]);
                                 temp[j++] = get2ndByte(arr[k]);
                              }
                           }
                        }
                        else if(!fld.isUnicodeField())
                        {
                           for (int k = 0; k<endloop_leng ; k++)
                              temp[j++] = (arrs[k] == 0 && out == false) ? (byte)0x40 : (byte) arrs[k];
                        }
                        else
                        {
                           temp[j++] = 0x10; 
                           temp[j++] = (byte) ( ( short ) (endloop_leng*2) >>8 );
                           temp[j++] = (byte) ( ( short ) (endloop_leng*2) &0xff );  
                           for (int k = 0; k<endloop_leng ; k++)
                           {
                              if (arr[k] == '\0')  
                              {
                                 temp[j++] = (byte)0x00;  
                                 temp[j++] = (byte)0x20;	
                              }
                              else
                              {  
                                 temp[j++] = get1stByte(arr[k]);
                                 temp[j++] = get2ndByte(arr[k]);
                              }
                           }
                        }
                     }
                  }
               }

               // In the ACS package a scroll-bar field that comes next is skipped; only one is
               // skipped in a row.
               fld = fft.nextModifiedField(fld.getStartPos());
               // skip ENPTUI scroll bar fields
               if(fld != null && BaseEnvironment.isAcsPackage() && fld.isENPTUIScrollBarField())
                  fld = fft.nextModifiedField(fld.getStartPos());
            }
            break;
         }

         default:
            break;
      }

      // The length counts everything before 0xFF 0xEF and is taken before any 0xFF is doubled.
      temp[0] = (byte)((j & 0xff00) >> 8);
      temp[1] = (byte)(j & 0xff);
      temp[j++] = (byte) 0xFF;            
      temp[j++] = (byte) 0xef;           

      // With eor true, sendDataWithCareFF drops the 0xFF 0xEF just written, doubles each 0xFF in
      // the rest and adds the pair again.
      sendDataWithCareFF(temp, j, true);

      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceExit(className, "sendAll", "j="+j);
   }
   
   public void sendAid(short pendingAID, int aBaseSBA)
   {
      // Handles one AID key. Special keys get their own short replies; other keys answer the
      // pending read, or wait in pending_aid when no read is pending.
      int j = 0;
      int endloop_leng = 0;
      byte[] temp = new byte[200];
      short[] wTemp=new short[200];

      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceEntry(className, "sendAid", "aid_key="+pendingAID+" SBA="+aBaseSBA);

      PMBInbound=null;
      // With extension data present, the AID 0x80 is replaced by the third byte of that data, and
      // the data itself goes into the reply.
      if (pendingAID == 0x80 && ex5250 != null)
      {
         PMBInbound = ex5250.getPMBInboundData();
         if (PMBInbound != null)
            pendingAID = (short)(byte)PMBInbound[2];
      }
      // Keys answered without a read are not queued; any other key pressed with no read pending is
      // kept for checkPendingAid.
      if ((pending_read == 0) && (pendingAID != 4) &&
          (pendingAID != 0xfb) && (pendingAID != 0xf2) &&
          (pendingAID != 0x3d))
      {
         pending_aid = pendingAID;
      }

      // The keyboard is locked unless ps reports an outstanding high-priority AID.
      if (! ps.getHiaid_outstanding())
      {
         ps.lockKeyboard(WCC2_UNLOCK);
      }
     
      // system request 
      if(pendingAID == 4)
      {
         // System request sends the first input field after a 10-byte header whose flag byte is
         // 0x04. Trailing nulls are dropped and inner nulls become 0x40; sysreq mode then ends and
         // endOfRecord runs.
         fft = ps.getFieldFormatTable();
         Field5250 Sysreq_Key = fft.firstInputField();  
         short[] fld_chars =  Sysreq_Key.getFieldContents();
         endloop_leng = Sysreq_Key.getLength();  

         temp[j++] = 0;
         temp[j++] = 0;
         temp[j++] = 0x12; // Term. Ctl
         temp[j++] = (byte)0xA0;
         temp[j++] = 0; // Req Len
         temp[j++] = 0;
         temp[j++] = 0x04;
         temp[j++] = 0x04;
         temp[j++] = 0;
         temp[j++] = 0; 

         // strip trailing nulls
         while((!(endloop_leng<=0)) && (fld_chars[endloop_leng-1] == 0))
         { endloop_leng--; }

         for (int m_count = 0; m_count < endloop_leng; m_count++) 
         {
            if (fld_chars[m_count] != 0)
            {
               temp[j++] = (byte)fld_chars[m_count];
            }
            else
            {
               temp[j++] = 0x40;
            }
         }

         temp[0] = (byte)((j & 0xff00) >> 8);
         temp[1] = (byte)(j & 0xff);
         temp[j++] = (byte) 0xFF;
         temp[j++] = (byte) 0xef;                
				
         sendData(temp, j);
         ps.clearSysreqMode();   
         fft = ps.getFieldFormatTable();
         ps.endOfRecord(); 
         return;
      }

      else if(pendingAID == 251)
      {
         // AID 251 sends a header with flag byte 0x01, then two bytes built from ps's error code,
         // or from errortext when that code is 0.
         byte error_code = (byte) ps.getErrorCode();    
         temp[j++] = (byte)0x00;  
         temp[j++] = (byte)0x00;  
         temp[j++] = (byte)0x12;  // Term. Ctl
         temp[j++] = (byte)0xA0;
         temp[j++] = 0x00; // Req Len  
         temp[j++] = 0x00;    
         temp[j++] = 0x04;
         temp[j++] = (byte)0x01;	       
         temp[j++] = 0x00;
         temp[j++] = 0x00;		

         if(error_code == 0) 
         {           
            // Two bytes are packed per result byte: the first shifted left four plus the low
            // nibble of the second. Example: errortext F0 F0 F1 F2 gives 00 12.
            temp[j++] = (byte)((errortext[0] << 4) + (errortext[1] &0xf));
            temp[j++] = (byte)((errortext[2] << 4) + (errortext[3] &0xf));
         }
         else
         {
            temp[j++] = 0;
            temp[j++] = error_code;
         }

         temp[0] = (byte)((j & 0xff00) >> 8);
         temp[1] = (byte)(j & 0xff);
         temp[j++] = (byte) 0xFF;
         temp[j++] = (byte) 0xef;                

         ps.session.GetOIA().setDoNotEnter(55, 0);
         sendData(temp, j);
      }

      else if(pendingAID == 0x3d || pendingAID == 0xf2)
      {
         // These two keys send only a header, with flag byte 0x02 for 0x3D and 0x40 for 0xF2.
         temp[j++] = 0;
         temp[j++] = 0;
         temp[j++] = 0x12; // Term. Ctl
         temp[j++] = (byte)0xA0;
         temp[j++] = 0; // Req Len
         temp[j++] = 0;
         temp[j++] = 0x04;
         if (pendingAID == 0x3d)
            temp[j++] = 0x02;
         else
            temp[j++] = 0x40;
         temp[j++] = 0;
         temp[j++] = 0;
	
         temp[0] = (byte)((j & 0xff00) >> 8);
         temp[1] = (byte)(j & 0xff);
         temp[j++] = (byte) 0xFF;
         temp[j++] = (byte) 0xef;
         sendData(temp, j);
      }

      else if ((pendingAID == 0xbd)||
            ( pendingAID == 0x6c) || (pendingAID == 0x6e) ||
            ( pendingAID == 0x6b) || ( pendingAID == 0xf3) ||
            ( pendingAID == 0xf6) || (pendingAID == 0xf8))
      {   
         // These keys send the AID alone, without field data, and only while a read is pending.
         // Otherwise nothing is sent here; the key was queued above and is resent by
         // checkPendingAid.
         if(pending_read != 0)
         {
            temp[j++] = (byte)0x00;    //data length high
            temp[j++] = (byte)0x00;    //data length low
            temp[j++] = (byte)0x12; // Save State ID
            temp[j++] = (byte)0xA0;
            temp[j++] = (byte)0x00; //Request Length
            temp[j++] = (byte)0x00;
            temp[j++] = (byte)0x04; // LL (for FSLT)
            temp[j++] = (byte)0x00;              
            temp[j++] = (byte) 0x80;    // FSLT (Reply Data follows)      
            temp[j++] = (byte) WorkHeader.Opcode;
            temp[j++] = (byte) ps.GetCursorRow();// Save the Cursor row
            temp[j++] = (byte) ps.GetCursorCol();// Save the Cursor Col
            if (PMBInbound != null)
            {
               temp[j++] = (byte)(0x80);
               temp[j++] = (byte) PMBInbound[0];
               temp[j++] = (byte) PMBInbound[1];
               temp[j++] = (byte) PMBInbound[2];
            }
            else
            {
               temp[j++] = (byte)pendingAID;
            }
                 
            temp[0] = (byte)((j & 0xff00) >> 8);
            temp[1] = (byte)(j & 0xff);
            temp[j++] = (byte)0xff;    //end of record
            temp[j++]= (byte)0xef;
            sendData(temp, j);

            pending_read = 0;
            ps.setReadPend(false);
         }
      }
         
      else if(pendingAID >=49 && pendingAID <=188 && isSOH_PF(pendingAID))
      {
         // PF keys enabled by the last start-of-header order get the same AID-only reply.
         if(pending_read != 0) 
         {
            temp[j++] = (byte)0x00;  
            temp[j++] = (byte)0x00;	 
            temp[j++] = (byte)0x12; // SAVE STATE ID
            temp[j++] = (byte)0xA0;
            temp[j++] = (byte)0x00; // Req Len
            temp[j++] = (byte)0x00;    
            temp[j++] = (byte)0x04; // LL (for FSLT)
            temp[j++] = (byte)0x00;              
            temp[j++] = (byte) 0x80;    // FSLT (Reply Data follows)
            temp[j++] = (byte) WorkHeader.Opcode;
            temp[j++] = (byte) ps.GetCursorRow();  // Save the Cursor row
            temp[j++] = (byte) ps.GetCursorCol();  // Save the Cursor Col   
               
            if (PMBInbound != null)
            {
               temp[j++] = (byte)(0x80);
               temp[j++] = (byte) PMBInbound[0];
               temp[j++] = (byte) PMBInbound[1];
               temp[j++] = (byte) PMBInbound[2];
            }else
               temp[j++] = (byte)pendingAID;

            temp[0] = (byte)((j & 0xff00) >> 8);
            temp[1] = (byte)(j & 0xff);
            temp[j++] = (byte) 0xFF;
            temp[j++] = (byte) 0xef;
            sendData(temp, j);

            pending_read = 0;
            ps.setReadPend(false);
         }
      }
      else if (pending_read != 0) 
      {
         // Any other key answers the pending read with full field data.
         sendAll(pendingAID, aBaseSBA, pending_read);
         pending_read = 0;
         ps.setReadPend(false);
      } 

      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceExit(className, "sendAid", "j="+j);
   }       

   void processSaveScreen()
   {
   	  processSaveScreen(null, 0, false);
   }

   void processSaveScreen(short[] buffer, int startpos, boolean partial)
   {
      // Builds a save-screen reply from a compressed image of ps. Full saves go out at once;
      // partial saves wait in saveddata for processCommand. Error mode is cleared first.
      int r = 0;
      int mod = 0;
      byte[] temp = new byte[0x2710];
      
      if(ps.isErrorMode()) {   
         ps.clearErrorMode();
      }

      Save5250Net actnet = null;
      if(partial)
      {
         rows = (short)ps.GetRows();
         cols = (short)ps.GetCols();

         // Partial parameters are read at startpos, +1, +3 and +4, and startpos+2 is not read. The
         // window is used only when all four lie inside the limits; otherwise the full screen is
         // saved.
         short left = buffer[startpos];
         short top = buffer[startpos+1];
         short bottom = buffer[startpos+3];
         short right = buffer[startpos+4];

         if ( left > 0 &&
              left < rows-2 &&
              top > 0 &&
              top < cols-6 &&
              bottom > 0 &&
              bottom < rows-2 &&
              right > 0 &&
              right < cols-6 )
         {
            actnet = new Save5250Net(ps, this, left, top, right + 6, bottom);
         }
      }
      if (actnet == null)
      {
         actnet = new Save5250Net(ps, this);
      }
      byte[] temp2 = actnet.compressNetBuffer(actnet.writeNetSavedScreen());

      temp[r++] = 0;
      temp[r++] = 0;
      temp[r++] = 0x12; // Save State ID for 5250
      temp[r++] = (byte)0xA0;
      temp[r++] = 0; // Request Len
      temp[r++] = 0x00; 
      temp[r++] = 0x04; // LL (for FSLT)
      temp[r++] = 0x00;              
      temp[r++] = (byte) 0x80;    // FSLT (Reply Data follows)
      temp[r++] = (byte) WorkHeader.Opcode;
 
      // A partial reply has two 4-byte entries, the first with a zero length and the second with
      // the compressed length; a full reply has one 2-byte entry.
      if(partial)
      {
         temp[r++] = 4;
         temp[r++] = 0x13;

         //empty len of Partial saved screen
         temp[r++] = 0;
         temp[r++] = 0;

         temp[r++] = 4;
         temp[r++] = 0x13;

         //Partial compressed screen len
         temp[r++] = (byte) ((temp2.length & 0xff00) >> 8);
         temp[r++] = (byte) (temp2.length & 0xff);
      }
      else
      {
         temp[r++] = 4;
         temp[r++] = 0x12;
      }

      // Copying stops 30 bytes short of the 10000-byte buffer, so a longer image is cut.
      int max = 0x2710 - 30;    //set max for temp buffer.
      int i = 0;
      while (r < max && i < temp2.length)
      {
         // double 0xFF bytes in the stream, they are not counted in the length
         if (!wfConn && temp2[i] == (byte)0xFF)
         {
            temp[r++] = temp2[i];
            mod++;
         }
         temp[r++] = temp2[i++];
      }

      // The length excludes the doubled bytes. Example: an image containing two 0xFF bytes gives r
      // two larger than outlen.
      int outlen = r - mod;
      temp[0] = (byte)((outlen & 0xff00) >> 8);
      temp[1] = (byte)(outlen & 0xff);
      temp[r++] = (byte) 0xFF;    //end of record
      temp[r++] = (byte) 0xef;

      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceExit(className, "process Save command ","Buffersize="+r);

      // A partial reply waits in saveddata so that processCommand can send it last.
      if(partial)
      {
         saveddata = temp;
         saveddatalen = r;
      }
      else
      {
         sendData(temp, r);
      }
   }
   
   
   /**
    * Process Restore Screen.
    * @param abuffer   processing buffer.
    * @param offset    start position of buffer.
    * @param save_pos  length of the saved screen data.
    */
   int processRestoreScreen(short[] abuffer, int offset, int save_pos)
   {
      if(DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceMessage(className + ".processCommand : Restore processed");

      // Restores ps from save_pos bytes of a compressed image at offset and returns offset +
      // save_pos. When the image cannot be read, readNetSavedScreen returns null, restoreNetNulls
      // raises NullPointerException, the error is logged and the data is skipped.
      Save5250Net actnet = null;
      actnet = readNetSavedScreen(save_pos, abuffer, offset);

      try
      {
         actnet.restoreNetNulls(ps, this);
      }
      catch(NullPointerException e)
      {
         LogUtility.logWarning(e);
         return offset+save_pos;
      }

      try
      {
         actnet.restoreNetPlanes();
      }
      catch(NullPointerException e)
      {                                 
      }

      // The field table is replaced by the saved one, fft is fetched again, and the grid-merge
      // state is reset.
      ps.fft = actnet.restoreSavedFFT(logRASObj);
      fft = ps.getFieldFormatTable();
      ps.setByGridMerged( (short) 0 );
      
      int i = offset + save_pos;

      if(DebugFlag.DEBUG && traceLevel >= 2)
         logRASObj.traceMessage(className + ".Save/Restore : Restore processed", "Buffersize="+save_pos);

      return i;   
   }

  
   /**
    * Process Read Screen Command.
    * @param toPrint true for read screen to print, which keeps extended characters
    */
   void processReadScreen(boolean toPrint)
   {
      // The reply is a 10-byte header followed by one byte per screen cell for scrsize cells.
      int i = 0;
      int j = 0;
      byte[] temp = new byte[4000];

      temp[j++] = 0;
      temp[j++] = 0;
      temp[j++] = 0x12; // Save State ID
      temp[j++] = (byte)0xA0;
      temp[j++] = 0;
      temp[j++] = 0;
      temp[j++] = 0x04;    // LL (for FSLT)
      temp[j++] = 0x00;    // Sizing result
      temp[j++] = (byte)0x80; // FSLT (Reply Data follows)
      temp[j++] = (byte) WorkHeader.Opcode;
    
      short[] aChar = ps.getBuffer();

      while (i < scrsize) 
      {
         // Without toPrint, a cell with high-byte content is shifted right 8 bits, and 0x11, 0x10
         // and 0x07 become 0x13, 0x12 and 0x08. To-print keeps only the low byte.
         if (!toPrint && (aChar[i] & ~0xff) != 0)
         {
            aChar[i] >>= 8;
            if (aChar[i] == 0x11)
            {
               aChar[i] = 0x13;
            }
            else if (aChar[i] == 0x10)
            {
               aChar[i] = 0x12;
            }
            else if (aChar[i] == 0x07)
            {
               aChar[i] = 0x08;
            }
         }
         temp[j++] = (byte)aChar[i++];
      }          
      temp[0] = (byte)((j & 0xff00) >> 8);
      temp[1] = (byte)(j & 0xff);
      temp[j++] = (byte) 0xFF;
      temp[j++] = (byte) 0xef;
      sendData(temp, j);
   }        

   void processReadScreenEA(boolean toPrint)
   {
      // Sends each row up to its last cell with a character or NLS byte. Every nonzero NLS byte is
      // sent as 0x10 0x05 and the attribute before its character.
      short maxRows = (short)ps.GetRows();
      short maxCols = (short)ps.GetCols();

      byte[] temp = new byte[4000];
      int j=0, nlsCount=0;
      short[] aChar = ps.getBuffer();

      temp[j++] = 0;
      temp[j++]= 0;           
      temp[j++] = 0x12; // Save State ID
      temp[j++] = (byte)0xA0;
      temp[j++] = 0;
      temp[j++] = 0;
      temp[j++] = 0x04; // LL (for FSLT)
      temp[j++] = 0x00; // Sizing result
      temp[j++] = (byte)(0x80); // FSLT (Reply Data follows)     
      temp[j++] = (byte) WorkHeader.Opcode;

      int rowStartPos = 0;

      for (int r = 0; r < maxRows; r++)
      {
         int rowLastNonBlank;
         // Trailing cells whose character and NLS byte are both zero are not sent; an empty row
         // sends only its end marker.
         for (rowLastNonBlank = rowStartPos + maxCols - 1;
              rowLastNonBlank >= rowStartPos && aChar[rowLastNonBlank] == 0 && ps.getNLSbyte(rowLastNonBlank) == 0;
              rowLastNonBlank--)
         {
         }

         for (int k = rowStartPos; k <= rowLastNonBlank; k++)
         {
            short attrExt = ps.getNLSbyte(k);
            if (attrExt != 0)
            {
               temp[j++] = (byte) 0x10;
               temp[j++] = (byte) 0x05;
               temp[j++] = (byte) attrExt;
            }
            if (!toPrint && (aChar[k] & ~0xff) != 0)
            {
               aChar[k] >>= 8;
               if (aChar[k] == 0x11)
               {
                  aChar[k] = 0x13;
               }
               else if (aChar[k] == 0x10)
               {
                  aChar[k] = 0x12;
               }
               else if (aChar[k] == 0x07)
               {
                  aChar[k] = 0x08;
               }
            }
            temp[j++] = (byte)aChar[k];
         }
         // Each row ends with 0xFF. On non-WF connections it is doubled, and nlsCount keeps the
         // doubled byte out of the length. Example: a row of 3 cells, one with an NLS byte, counts
         // 3 + 3 + 1 bytes.
         temp[j++] = (byte)0xFF;
         if (!wfConn) {
            temp[j++] = (byte)0xFF;
            nlsCount ++;
         }
         rowStartPos += maxCols;
      }
     
      int i = j - nlsCount;  

      temp[0] = (byte)((i & 0xff00) >> 8);
      temp[1] = (byte)((i & 0xff));
      temp[j++] = (byte) 0xFF;
      temp[j++] = (byte) 0xef;      
      sendData(temp, j);
   }

   /**
    * For Debug, to SHOW SOME DATA
    */
   // only show printable characters 
   protected void showData(short[] buff, int start, int stop)
   {
      // Traces rows of up to 80 elements as three lines: characters, high hex digits and low hex
      // digits. Example: 0xC1 gives 'C' above '1'. The first row is shorter when start > 0,
      // because prt_count starts at start; start 10 gives a first row of 70 elements.
      int ptr_index,prt_count;
      final int maxline = 80;
      char ch;
      short val,temp1,temp2;
      StringBuffer receivedData = new StringBuffer();
      StringBuffer high = new StringBuffer();
      StringBuffer low = new StringBuffer();

      logRASObj.traceMessage("-->DS5250: showData buffer length = "+stop);

      ptr_index=start; 
      prt_count=start;
      
      while (ptr_index < stop) 
      {
         receivedData.append('<');
         while((ptr_index < stop) && (prt_count < maxline)) 
         {
            val = buff[ptr_index]; 
            // Negative shorts are brought into 0..255 before conversion.
            if (val < 0) val += 256;     
            ch=(char)codepage.sb2uni(val);  
            // Characters outside ' ' to '|' are shown as '.'.
            if ((ch <' ') || (ch > '|'))
               { receivedData.append(String.valueOf('.')); }
            else
               { receivedData.append(String.valueOf(ch)); }
            // Digits 10 to 15 become 'A' to 'F' by adding 55.
            temp1 = (short) (val / 16);
            temp2 = (short) (val % 16);
            if(temp1 < 10)
               high.append(String.valueOf(temp1));
            else
               high.append(String.valueOf((char)(temp1+55)));
            if(temp2 < 10)
               low.append(String.valueOf(temp2));
            else
               low.append(String.valueOf((char)(temp2+55)));
            ptr_index++;
            prt_count++;
         }
         receivedData.append('>');
         if(DebugFlag.DEBUG){
            logRASObj.traceMessage(
                     className + ".showData : -->DS5250: " + receivedData.toString());
            logRASObj.traceMessage(
                     className + ".showData :    High =   " + high.toString());
            logRASObj.traceMessage(
                     className + ".showData :    Low  =   " + low.toString() + "\n");
         }
         receivedData.setLength(0);
         high.setLength(0);
         low.setLength(0);
         prt_count = 0;
       }
   }

   /**
    * Test if a PF key is enabled by the SOH order.
    */
   protected boolean isSOH_PF(int pending_aid)
   {
      // AIDs 0x31 to 0x38 map to SOH_Byte7 bits 0x01 to 0x80, 0x39 to 0x3C and 0xB1 to 0xB4 to
      // SOH_Byte6, and 0xB5 to 0xBC to SOH_Byte5. Example: AID 0x33 is enabled when SOH_Byte7 has
      // 0x04.
      switch( pending_aid ){
         case 0x31:
            if((SOH_Byte7 & 0x01) == 0x01)
               return true;
         break;
         case 0x32:
            if((SOH_Byte7 & 0x02) == 0x02)
               return true;
         break;
         case 0x33:
            if((SOH_Byte7 & 0x04) == 0x04)
               return true;
         break;
         case 0x34:
            if((SOH_Byte7 & 0x08) == 0x08)
               return true;
         break;
         case 0x35:
            if((SOH_Byte7 & 0x10) == 0x10)
               return true;
            break;
         case 0x36:
            if((SOH_Byte7 & 0x20) == 0x20)
               return true;
            break;
         case 0x37:
            if((SOH_Byte7 & 0x40) == 0x40)
               return true;
            break;
         case 0x38:
            if((SOH_Byte7 & 0x80) == 0x80)
               return true;
         break;
         case 0x39:
            if((SOH_Byte6 & 0x01) == 0x01)
               return true;
         break;
         case 0x3a:
            if((SOH_Byte6 & 0x02) == 0x02)
               return true;
         break;
         case 0x3b:
            if((SOH_Byte6 & 0x04) == 0x04)
               return true;
         break;
         case 0x3c:
            if((SOH_Byte6 & 0x08) == 0x08)
              return true;
         break;
         case 0xb1:
            if((SOH_Byte6 & 0x10) == 0x10)
               return true;
         break;
         case 0xb2:
            if((SOH_Byte6 & 0x20) == 0x20)
               return true;
         break;
         case 0xb3:
            if((SOH_Byte6 & 0x40) == 0x40)
               return true;
         break;
         case 0xb4:
            if((SOH_Byte6 & 0x80) == 0x80)
               return true;
         break;
         case 0xb5:
            if((SOH_Byte5 & 0x01) == 0x01)
               return true;
         break;
         case 0xb6:
            if((SOH_Byte5 & 0x02) == 0x02)
               return true;
         break;
         case 0xb7:
            if((SOH_Byte5 & 0x04) == 0x04)
               return true;
         break;
         case 0xb8:
            if((SOH_Byte5 & 0x08) == 0x08)
               return true;
         break;
         case 0xb9:
            if((SOH_Byte5 & 0x10) == 0x10)
               return true;
         break;
         case 0xba:
            if((SOH_Byte5 & 0x20) == 0x20)
               return true;
         break;
         case 0xbb:
            if((SOH_Byte5 & 0x40) == 0x40)
               return true;
         break;
         case 0xbc:
            if((SOH_Byte5 & 0x80) == 0x80)
               return true;
      }
      return false;
   }

   /**
    * clear all SOH PF key information.
    */
   protected void clearSOHPFKeyTable()
   {
      // Called from processClearFMT, so every format-table clear disables all start-of-header PF
      // keys until the next such order.
      SOH_Byte5 = 0;
      SOH_Byte6 = 0;
      SOH_Byte7 = 0;
   }

   protected void checkPendingAid ()
   {
      // A key pressed before any read is sent once a read is pending, at the current buffer
      // address. The read's second control byte is then applied as a WCC2.
      if(pending_aid != 0)
      {
         if(pending_read != 0)
         {
            int sba = ps.getCurrentSBA();
            sendAid(pending_aid, sba);
            pending_aid = 0;
            preprocessWCC2(lastReadCCbyte2);
         }
      }
   } 

   /**
    * @param pr  pending_read
    * @param pa  pending_aid
    */
   void setPendingReadAndAID(short pr, short pa)
   {
      // Keeps ps's read-pending indicator in step with pending_read.
      pending_read = pr;
      pending_aid = pa;
      
      if(0 == pending_read)
         ps.setReadPend(false);
      else
         ps.setReadPend(true);
   }

   /**
    * @return       MsgLine number
    */
   int getMsgLineNumber()
   {
      return SOH_msgline_num;
   }

   /**
    * @param whichline    MsgLine number
    */
   void setMsgLineNumber(int whichline)
   {
      SOH_msgline_num= whichline;
   }

   /**
    * @return       SOHByte5
    */
   byte getSOHByte5()
   {
      return SOH_Byte5;
   }
   /**
    * @return       SOHByte6
    */
   byte getSOHByte6()
   {
      return SOH_Byte6;
   }
   /**
    * @return       SOHByte7
    */
   byte getSOHByte7()
   {
      return SOH_Byte7;
   }
   /**
    * @param SOHLine    SOHByte5
    */
   void setSOHByte5(byte SOHLine)
   {
      SOH_Byte5 = SOHLine;
   }
   /**
    * @param SOHLine    SOHByte6
    */
   void setSOHByte6(byte SOHLine)
   {
      SOH_Byte6 = SOHLine;
   }
   /**
    * @param SOHLine    SOHByte7
    */
   void setSOHByte7(byte SOHLine)
   {
      SOH_Byte7 = SOHLine;
   }

   /**
    * send data out to host.
    * Doubles an 0xFF low length byte when not on a WF connection.
    * @param buffer data to be sent.
    * @param endpos number of bytes to be sent.
    */
   protected void sendData(byte[] buffer, int endpos)
   {
      // On non-WF connections, when the low length byte buffer[1] is 0xFF, the data from index 2
      // shifts right by one and index 2 gets another 0xFF, so that byte is doubled. Example:
      // length 0x00FF goes out as 00 FF FF and endpos grows by one. The buffer needs one spare
      // byte.
      if(wfConn == false)
         if (buffer[1] == -1)
         {
            System.arraycopy(buffer, 2, buffer, 3, endpos-2);
            buffer[2] = (byte)0xFF;
            endpos++;
         }
      
      // A registered listener receives the data as an event; otherwise the transport tn sends it.
      if(session.tListener != null){
         session.tListener.transportHandler(new TransportEvent(this, "send", buffer,endpos));
      }   
      else tn.send(buffer, endpos);
   }

   protected void sendDataWithCareFF(byte[] buffer, int endpos, boolean eor)
   {
      // With eor, the two trailing bytes are dropped and written again after doubling; fewer than
      // 2 bytes sends nothing.
      if(eor)
      {   
         if( endpos < 2)
            return; 
         else
            endpos = endpos - 2;
      }
      if(wfConn == false){
         int counterFF = countFF(buffer,endpos);
         // The array is grown so that the doubled data plus the two end bytes fit.
         if (buffer.length < endpos + 2 + counterFF)
            buffer = sizeuparray(buffer,2+counterFF);

         endpos = doubleFF(buffer, endpos);
      }
      buffer[endpos++] = (byte)0xFF;
      buffer[endpos++] = (byte)0xef;
      if(session.tListener != null){
         session.tListener.transportHandler(new TransportEvent(this, "send", buffer,endpos));
      }
      else tn.send(buffer, endpos);
   }

   private int countFF(byte[] buffer,int endpos){
	// Counts 0xFF bytes in the first endpos bytes.
	int Ct = 0;
	int ip = 0;
	for(ip = 0; ip < endpos; ip++)
	{    
		if(buffer[ip] == (byte)0xFF)      
		{               
	   	Ct = Ct+1;      
		}    
	}
	return Ct;
   }

   protected byte[] sizeuparray(byte[] oldarray,int NewSize){
	// Returns a new array NewSize elements longer, with the old contents copied to the front.
	byte[] mig = new byte[oldarray.length+NewSize];
	int jm = 0;
    for(jm = 0; jm< oldarray.length; jm++)
	{
        mig[jm] = oldarray[jm];
	}
	return mig;
   }
   
   protected int doubleFF(byte[] data, int count)
   {
      // Doubles each 0xFF in place, working from the end so nothing is overwritten before it is
      // moved, and returns the new count. Example: A FF B with count 3 becomes A FF FF B and
      // returns 4. The array must hold count plus the number of 0xFF bytes.
      int ipos = 0, itemp = 0;
      int iff = 0, first = 0;

      for (itemp = 0; itemp < count; itemp++)
      {
         if (data[itemp] == (byte) 0xFF)
         {
            if (first == 0)
               first = itemp;
            iff += 1;
         }
      }
      if (iff > 0)
      {
         ipos = (count - 1) + iff;
         for (int irem = count - 1; irem >= first; irem--)
         {
            if (data[irem] == (byte) 0xFF)
            {
               data[ipos--] = data[irem];
            }
            data[ipos--] = data[irem];
         }
         return (count + iff);
      }
      else
         return (count);
   }

   /**
    * Reads a saved screen from the data stream.
    * @param len    length of the compressed data
    * @param buff   buffer
    * @param start  position in buffer
    * @return       the saved screen, or null if it could not be read
    */
   private Save5250Net readNetSavedScreen(int len, short[] buff, int start)
   {
      // Takes the low byte of each element, inflates the bytes and deserialises a Save5250Net. Any
      // failure returns null.
      int i, j;
      i = j = 0;
      int pos = len;
      byte[] bbuff = new byte[pos];

      Save5250Net actnet = null;
      for (i = 0, j = 0; i < pos; i++)
      {
         bbuff[i] = (byte)buff[start+j++]; 
      }
      try
      {
         byte[] outbuff = new byte[40000];
         int expand = 40000;
         boolean flag = true;
         int decompBuffSize=0;
         // When the output does not fit, inflation restarts with a fresh Inflater and a buffer
         // 40000 bytes larger. Truncated input, or input needing a dictionary, raises IOException,
         // which is caught so null is returned.
         while (flag)
         { 
            Inflater decompress = new Inflater();
            decompress.setInput(bbuff);
            decompBuffSize = decompress.inflate(outbuff);
            if (decompress.finished())
               flag = false;
            else if (decompress.needsInput() || decompress.needsDictionary())
            {
               decompress.end();
               throw new IOException("incomplete saved screen data");
            }
            else
            {
               expand += 40000;
               outbuff = new byte[expand];
            }
            decompress.end();
            decompress = null;
         }
         byte[] newbuff = new byte[decompBuffSize];
         System.arraycopy( outbuff, 0, newbuff, 0, decompBuffSize);
         ByteArrayInputStream baos = new ByteArrayInputStream(newbuff);
         ObjectInputStream b = new ObjectInputStream(baos)
         {
            // Only primitive types, java.* classes and classes under the application's own package
            // prefix may be deserialised; arrays are checked by their component type. Anything
            // else raises InvalidClassException, which is logged.
            protected Class resolveClass(ObjectStreamClass desc)
               throws IOException, ClassNotFoundException
            {
               Class c = super.resolveClass(desc);
               Class base = c;
               while (base.isArray())
                  base = base.getComponentType();
               String name = base.getName();
               if (!base.isPrimitive() && !name.startsWith("java.")
                   && !name.startsWith("com.ibm.eNetwork."))
               {
                  throw new InvalidClassException(name, "class not allowed in a saved screen");
               }
               return c;
            }
         };
         actnet = (Save5250Net)b.readObject();
         b.close();
      }
      catch (InvalidClassException e)
      {
         LogUtility.logWarning(e);
      }
      catch (Exception e)
      {
         e.printStackTrace();
         System.out.println(e);
      }             
      return actnet;
   }
   
   private synchronized void checkContention()
   {
      // Blocks the caller while ps reports a saved message line; clearContention wakes it with
      // notify on this object. Interrupts are ignored, and the loop checks again.
      if(traceLevel >= 3)
         logRASObj.traceMessage("-->DS5250: enter Contention mode");

      while (ps.getMsgLinePos() != -1)
      {
         try { wait(); } catch (InterruptedException e) {};
      }
     
      if(traceLevel >= 3)
         logRASObj.traceMessage("-->DS5250: exit Contention mode");
   }
   
   synchronized void clearContention()
   {
      notify();
   }

   private void load5250Extension() {
      // Created once by reflection, passing ps, and only when ENPTUI or the Unicode data stream is
      // enabled. A failure is printed and leaves ex5250 null.
      if (bENPTUI == true || bUnicodeDS == true )
      {
         if (ex5250 == null)
         {
            try
            {
            	ex5250 = (Extension5250Interface)
	              Class.forName("com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUI5250").
		          getConstructor(Class.forName("com.ibm.eNetwork.ECL.tn5250.PS5250")).
		          newInstance(ps);
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
         }
      }
   }
   
   private int processWSFOrder(int oldoffset, short abuffer[], int oldPos)
   {
      // Skips the order byte, reads the two-byte major length and lets the extension parse the
      // order, returning the index after it.
      int offset = oldoffset; 
      offset++;
      
      load5250Extension();
      ps.set5250Extension(ex5250);
      
      int WSFOrderMajLen;
   
      WSFOrderMajLen = (abuffer[offset + 0] << 8)
		              | abuffer[offset + 1];

      // An Extension5250Exception supplies the sense code, and the order is skipped by its major
      // length. With no extension loaded the call raises NullPointerException: in the ACS package
      // a major length beyond oldPos returns without skipping, and otherwise the order is skipped.
      try{
      ex5250.setTraceInfo(logRASObj,traceLevel);
      offset = ex5250.processWSFOrder(offset, abuffer, oldPos);
      }catch (Extension5250Exception e)
      {
		sense_code = e.getSenseCode();
                offset += WSFOrderMajLen;
      }
      catch (NullPointerException e)
      {
		if(BaseEnvironment.isAcsPackage()&&WSFOrderMajLen > oldPos) {
                      LogUtility.logInfo("Invalid WSFOrderMajLen = " + WSFOrderMajLen + " | len = " + oldPos);
                return offset;
		}
		offset += WSFOrderMajLen;
      }
      catch (Exception e)
      {
         offset += WSFOrderMajLen;
         e.printStackTrace();
      }                        

      return offset;
   }

   Extension5250Interface get5250Extension()
   {
      return ex5250;
   }
   
   void restore5250Extension(Extension5250Interface actEx5250)
   {
      // The restored extension gets the current trace settings and is handed to ps.
      ex5250 = actEx5250;
      ex5250.setTraceInfo(logRASObj,traceLevel);
	  ps.restore5250Extension(ex5250);
   }
   
   void clear5250Extension()
   {
      ex5250 = null;
      ps.clear5250Extension();
   }   

   private void checkPCOData() {
	// A parameter list is handled once: HostPlane[0] is set to '/' as a handled mark, so rewriting
	// the same list does not run it again until the host rewrites that element.
	if(pcoDataExist()) {
	    bPCODataExist = true;
	    if ( ps.HostPlane[0] != '/' ) {
		short funcId = (short)ps.HostPlane[PL_FUNC_ID];
		ps.HostPlane[0] = '/' ;
		processPCO(funcId);
	    }
	}else {
	    if ( bPCODataExist ) {
	    }
	    bPCODataExist = false;
	}
   }

   private void processPCO(short funcId) {
	boolean bSendAid = false;
	// Only three function ids are acted on. Terminate answers with AID 0xF1; the two command ids
	// run the command, write a success code and send 0xF1. The text after the command is cleared
	// after the AID is sent.
	switch (funcId) {
	  case PL_FID_TERMINATE:
		bSendAid = true;
		break;
	  case PL_FID_CMD_UNLOAD_TA:
	  case PL_FID_CMD_KEEP_TA:
	  	executeCmd(getPL_Xlate_Command(), getPLPause());
		PutPLReturnCode(PL_RC_SUCCESSFUL);
		bSendAid = true;
		break;
 	 default:
		break;
	}

	if (bSendAid) {
	   sendAid((short) 0xF1, 0);
	   pcoClearText();
	}
   }
   
   private void pcoClearText(){
	// Example: a command length of 20 clears from position 32 to the end of the screen.
	int startPos = PL_CMD+pcoCommandLength;
	for (int i = startPos; i < scrsize; i++)
	    ps.TextPlane[i] = 0;
   }   

   private boolean pcoDataExist(){
	// The compared characters equal PL_SIGN_PCO and PL_ID0 to PL_ID3; '@' is 0x40.
	if (ps.HostPlane[2] == '\u00fc' &&
	    ps.HostPlane[3] == '\u00d7' &&
	    ps.HostPlane[4] == '\u00c3' &&
	    ps.HostPlane[5] == '\u00d6' &&
	    ps.HostPlane[6] == '@'){
	    return true;
 	} else {
       return false;
	}
   }

   private String getPL_Xlate_Command() {
	StringBuffer strBuff = null;
	String cmd = null;
	// The command ends at the first zero element at or after PL_CMD; if none is found the length
	// stays PL_CMD_LEN (123).
	pcoCommandLength = PL_CMD_LEN;

	for (int i = PL_CMD; i < ps.HostPlane.length; i++){
	    if ((short)((short)ps.HostPlane[i] & 0x0ff) == 0){
		   pcoCommandLength = i-PL_CMD;
		   break;
		}
	}

        if (BaseEnvironment.isAcsPackage()){
        LogUtility.logConfig("pcoCommandLength=" +
                             pcoCommandLength);
        }
        
	strBuff = new StringBuffer(pcoCommandLength);
	short theChar;
	boolean accent = false;

	for (int i = PL_CMD; i < PL_CMD+pcoCommandLength; i++)
	{
	   theChar = (short)((short)ps.HostPlane[i] & 0x0ff);
       
	   // SO starts double-byte mode, and the two elements after it form the first character. Pairs
	   // continue until SI, and the shift bytes themselves add nothing to the string.
	   if(theChar == EBC_SO) {  // shift out
           accent = true;
           i++;
           byte[] tempStr = new byte[2];
           tempStr[0] = (byte)((short)ps.HostPlane[i] & 0x0ff);
           tempStr[1] = (byte)((short)ps.HostPlane[i+1] & 0x0ff);
           strBuff.append( (char) codepage.db2uni(tempStr));
           i++;
	   }else if(theChar == EBC_SI) { // shift in
           accent = false;
           
	   }else if (accent){
           byte[] tempStr = new byte[2];
           tempStr[0] = (byte)((short)ps.HostPlane[i] & 0x0ff);
           tempStr[1] = (byte)((short)ps.HostPlane[i+1] & 0x0ff);
           strBuff.append( (char)codepage.db2uni(tempStr));
           i++;  
	   }else{
           strBuff.append( (char)codepage.sb2uni((short)((short)ps.HostPlane[i] & 0x0ff)) );
	   }
	}

	cmd = strBuff.toString();

	// DBCS sessions replace U+00A5 with a backslash.
	if (DBCSsession)
	{
           cmd = cmd.replace('\u00a5', '\\'); 
	}

	return cmd;
   }   


   private boolean getPLPause(){
	// Only PL_PAUSE_YES means wait; any other value, PL_PAUSE_NO included, means no wait.
	return (ps.HostPlane[PL_PAUSE] == PL_PAUSE_YES);
   }

   private void PutPLReturnCode(short returnStatus) {
 	// The return code is written into the host plane, where the host reads it.
 	ps.HostPlane[PL_RET_CODE] = (char)returnStatus;
   }

   /**
     * Run the command requested by the host
     * @param toRun
     */
   private void executeCmd(String toRun, boolean bPause)
   {
      // Chooses how privilege is requested from the security manager setting; the command runs in
      // both paths even when the privilege request fails.
      if (Environment.getUseSecurityManager().equals("IE"))
      {
         executeCmd_IE(toRun, bPause);
      }
      else
      {
         executeCmd_other(toRun, bPause);
      }
   }

   private void executeCmd_IE(String toRun, boolean bPause) 
   {
      try
      {
            PolicyEngine.assertPermission(PermissionID.EXEC);
      }
      catch(Throwable e)       
      {    
         System.out.println("Caught Exception: " + e);
      }
      
      executeCmd_work(toRun, bPause);
   }
   
   private void executeCmd_other(String toRun, boolean bPause) 
   {
      try
      {
         // For the "NS" setting, a privilege manager class is looked up by name and asked by
         // reflection to enable UNIVERSAL_EXEC_ACCESS. Failures are only printed.
         if (Environment.getUseSecurityManager().equals("NS"))
         {
            Class c = Class.forName("netscape.security.PrivilegeManager");
            Method m = c.getMethod("enablePrivilege", new Class[]{"".getClass()});
            m.invoke( c, new Object[]{UNIVERSAL_EXEC_ACCESS});
         }
      }
      catch (Throwable e)
      {
         System.out.println("Caught Exception: " + e);
      }
      
      executeCmd_work(toRun, bPause);
   }
   
   private static final String UNIVERSAL_EXEC_ACCESS = "UniversalExecAccess";
   private void executeCmd_work(String toRun, boolean bPause)
   {
      // The ACS package hands the command to AcsHod, passing the session name on Windows.
      // Otherwise Runtime.exec runs it; with bPause the caller waits for the process to end.
      // Errors are only traced.
      if (Environment.isAcsPackage()){
         if( BaseEnvironment.isWindows()){
            AcsHod.strpccmd(toRun, bPause, session.GetName());
         }else{
            AcsHod.STRPCCMD(toRun, bPause);
         }
         return;
      }
      try{
         if (DebugFlag.DEBUG && traceLevel >= 1)
         {
            logRASObj.traceMessage(className + "." +
                  "executeCmd_work(): pause:"+bPause+ " cmd:" + toRun.trim());
         }
         Process p = Runtime.getRuntime().exec(toRun);
                               
         if(bPause){
            p.waitFor();
            if (DebugFlag.DEBUG && traceLevel >= 1)
            {
               logRASObj.traceMessage(className + "." +
                  "executeCmd_work():return from waitFor()");                   
            }
            p.destroy();
         }
      }catch(Exception e){            
         if(DebugFlag.DEBUG && traceLevel >= 2)
         {
            logRASObj.traceMessage(className + "." + "executeCmd" + "Exception -- execute an external command:\""
               + toRun + "\" " + e);
         }
      }
   }

   private byte[] getHorizontalGridInfo(int rows, int cols) {
	// Layout: two fixed bytes, a count at index 2 (4 plus one per column number), zeros at 3 and
	// 4, and 0x80 at 5, followed by 1-based columns where a horizontal line (GridPlane & 0x5)
	// starts and stops. A line still on at the last column is closed with cols. Example: a line in
	// columns 3 to 5 of 80 gives 2B FD 06 00 00 80 03 06, and the caller sends hori[2] + 2 = 8
	// bytes.
	byte[] hori = new byte[4+cols+2];
	hori[0] = 0x2b;
	hori[1] = (byte)0xfd;
	hori[3] = (byte)0x0;
	hori[5] = (byte)0x80;
	int count = 4;
	boolean gridon = false;
	// rows is a 0-based row index, so rows * cols is that row's first cell.
	int rowstart = rows*cols;
	int position = rowstart;
	for(int i = 0; i < cols; i++){
	    short gridValue = (short)(ps.GridPlane[position+i] & 0x5);
	    if(gridon){
		if (gridValue == 0x0){
		    hori[count+2] = (byte)(i+1);
		    count++;
		    gridon = false;
		}
	    }else{
		if (gridValue != 0x0){
		    hori[count+2] = (byte)(i+1);
		    count++;
		    gridon = true;
		}
	    }
	}
	if (gridon){
	    hori[count+2] = (byte)(cols);
	    count++;
	}
	hori[2] = (byte)count;
	return hori;
   }

   private byte[] getVerticalGridInfo(int rows, int cols) {
	// Same layout with 0x40 at index 5, listing every column that has a vertical bit (0x0a); cols
	// + 6 bytes hold every column.
	byte[] vert = new byte[4+cols+2];
	vert[0] = 0x2b;
	vert[1] = (byte)0xfd;
	vert[3] = (byte)0x0;
	vert[5] = (byte)0x40;
	int count = 4;
	int rowstart = rows*cols;
	int position = rowstart;
	for(int i = 0; i < cols; i++){
	    if (( ps.GridPlane[position+i] & 0x0a) != 0x0){
		vert[count+2] = (byte)(i+1);	
		count++;
	    }
	}
	vert[2] = (byte)count;
	return vert;
   }

   private void processReadScreenToPrintWithGridline() {
	// Builds a print-with-gridlines reply. A record numbered 0 appears only when row 0 has grid
	// lines. Records 1 to maxRows - 1 carry that screen row's grid and the previous row's text,
	// and a final record numbered maxRows carries the last row's text. Each record is a row
	// number, a two-byte record length, a two-byte grid length, grid data and text.
	int i = 0;
	int j = 0;
	int indCount = 0;

	short maxRows = (short)ps.GetRows();
	short maxCols = (short)ps.GetCols();

	// Buffer estimate: 15 header bytes, plus for each row 9 record-header bytes, room for two grid
	// records and the text, plus 2 for the end pair.
	int length = 15+maxRows*9+maxRows*(maxCols+6)+maxRows*(maxCols+6)+(maxRows)*maxCols;
	length = length + 2;  //for 0xFF 0xEF
	byte[] temp = new byte[length];
	temp[j++] = 0;
	temp[j++] = 0;
	temp[j++] = 0x12; // Save State ID
	temp[j++] = (byte)0xA0;
	temp[j++] = 0;
	temp[j++] = 0;
	temp[j++] = 0x04;    // LL (for FSLT)
	temp[j++] = 0x00;    // Sizing result
	temp[j++] = (byte)0x80; // FSLT (Reply Data follows)
	temp[j++] = (byte)WorkHeader.Opcode;

	temp[j++] = 0x00;
	temp[j++] = 0x00;
	temp[j++] = 0x00;
	temp[j++] = 0x00;
	temp[j++] = 0x00;
	short aChar[] = ps.getBuffer();

	int row = 0;
	//process 1st line horizontal and vertical grid line;
	byte[] hori = getHorizontalGridInfo(row,maxCols);
	byte[] vert = getVerticalGridInfo(row,maxCols);
	int hori_length = 0;
	int vert_length = 0;
	// The row 0 record sends the grid length as both record length and grid length, with no text.
	if((hori[2] > 0x04)||(vert[2] > 0x04)){
	    if (hori[2] > 0x04) { hori_length = hori[2] +2; }
	    if (vert[2] > 0x04) { vert_length = vert[2] +2; }
	    int totalLength = hori_length + vert_length;
	    temp[j++] = (byte)(row);
	    temp[j++] = (byte)((totalLength & 0xff00) >> 8);
	    if (temp[j-1]==(byte)0xFF )		
	    {
	       temp[j++]= (byte)0xFF;
	       // Any length byte equal to 0xFF is doubled, and indCount keeps the extra byte out of
	       // the overall length.
	       indCount++;
	    }
	    temp [j++] = (byte)(totalLength & 0xff);
	    if (temp[j-1]==(byte)0xFF )		
	    {
	       temp[j++]= (byte)0xFF;
	       indCount++;
	    }
	    temp[j++] = (byte)((totalLength & 0xff00) >> 8);
	    if (temp[j-1]==(byte)0xFF )		
	    {
	       temp[j++]= (byte)0xFF;
	       indCount++;
	    }
	    temp[j++] = (byte)(totalLength & 0xff);
	    if (temp[j-1]==(byte)0xFF )		
	    {
	       temp[j++]= (byte)0xFF;
	       indCount++;
	    }
	    System.arraycopy(hori, 0, temp, j, hori_length);
	    j = j + hori_length;
	    System.arraycopy(vert, 0, temp, j, vert_length);
	    j = j + vert_length;
	}
	row++;

	for (; row < maxRows; row++)
	{
	    int totalLength = 0;
	    hori_length = 0;
	    vert_length = 0;
	    hori = getHorizontalGridInfo(row,maxCols);
	    vert = getVerticalGridInfo(row,maxCols);
	    if((hori[2] > 0x04)||(vert[2] > 0x04)){
		if (hori[2] > 0x04) { hori_length = hori[2] +2; }
		if (vert[2] > 0x04) { vert_length = vert[2] +2; }
		totalLength = hori_length + vert_length;
	    }
	    int length1 =  maxCols + totalLength;
	    temp[j++] = (byte)(row);
	    temp[j++] = (byte)((length1 & 0xff00) >> 8);
	    if (temp[j-1]==(byte)0xFF )		
	    {
	       temp[j++]= (byte)0xFF;
	       indCount++;
	    }
	    temp[j++] = (byte)(length1 & 0xff);
	    if (temp[j-1]==(byte)0xFF )		
	    {
	       temp[j++]= (byte)0xFF;
	       indCount++;
	    }
	    temp[j++] = (byte)((totalLength & 0xff00) >> 8);
	    if (temp[j-1]==(byte)0xFF )		
	    {
	       temp[j++]= (byte)0xFF;
	       indCount++;
	    }
	    temp[j++] = (byte)((totalLength & 0xff));
	    if (temp[j-1]==(byte)0xFF )		
	    {
	       temp[j++]= (byte)0xFF;
	       indCount++;
	    }
	    System.arraycopy(hori, 0, temp, j, hori_length);
	    j = j + hori_length;
	    System.arraycopy(vert, 0, temp, j, vert_length);
	    j = j + vert_length;

	    // i keeps running across rows, so the record numbered r carries the text of screen row r -
	    // 1.
	    for (int g =0; g<maxCols; g++) {
		temp[j++] = (byte)aChar[i++];
	    }
	}

	// last row
	temp[j++] = (byte)maxRows;
	// The final record has no grid and carries the last screen row's text.
	temp[j++] = 0x00;
	temp[j++] = (byte)(maxCols & 0xff);
	temp[j++] = 0x00;
	temp[j++] = 0x00;
	for (int g = 0; g < maxCols; g++) {
	    temp[j++] = (byte)aChar[i++];
	}

	int leng = j - indCount;
	temp[0] = (byte)((leng & 0xff00) >> 8);
	temp[1] = (byte)(leng & 0xff);
	temp[j++] = (byte) 0xFF;
	temp[j++] = (byte) 0xef;
	sendData(temp, j);       
   } 
    
   private int getIGCEACount(int rows, int cols)
	{
		// Counts cells with a nonzero NLS byte over the whole screen; it is used only to size the
		// reply buffer.
		int igce_count = 0;
		int ss = 0;
		int aSize = rows * cols;
		while (ss < aSize)
		{
			short attrExt = ps.getNLSbyte(ss);
			if (attrExt != 0)
				igce_count++;
			ss++;
		}
		return igce_count;
	}
	private int getRowIGCEACount(int row_index, int cols)
	{
		// Counts cells with a nonzero NLS byte in one 0-based row.
		int igce_count = 0;
		for (int i = 0; i < cols; ++i)
		{
			short attrExt = ps.getNLSbyte(row_index*cols + i);
			if (attrExt != 0)
				igce_count++;
		}
		return igce_count;
	}
	private int getRowTextLength(int row, int cols, short[] text)
	{
		// Length of a row without its trailing zero cells. Example: a row whose only characters
		// sit in columns 0 and 1 gives 2, and an all-zero row gives 0.
		int tl = cols;
		int st = row*cols;
		while (tl > 0 && text[st+tl-1] == 0)
		 --tl;

		return tl;
	}

   private void processReadScreenToPrintWithGridlineEA() {
	// Same record layout as the plain gridline reply, but text is trimmed of trailing zero cells,
	// each NLS byte adds 0x10 0x05 and the attribute, and every record ends with 0xFF 0xFF,
	// counted as one byte.
	int j = 0;
	int indCount = 0;
	short rows = (short) ps.GetRows();
	short cols = (short) ps.GetCols();

	int length =
		15
			+ rows * 9 + rows * (cols + 6) + rows * (cols + 6)
			+ (rows) * cols
			+ (getIGCEACount(rows, cols) + 3);

	length = length + 2; //for 0xFF 0xEF
	byte[] temp = new byte[length];
	temp[j++] = 0;
	temp[j++] = 0;
	temp[j++] = 0x12; // Save State ID
	temp[j++] = (byte) 0xA0;
	temp[j++] = 0;
	temp[j++] = 0;
	temp[j++] = 0x04; // LL (for FSLT)
	temp[j++] = 0x00; // Sizing result
	temp[j++] = (byte) 0x80; // FSLT (Reply Data follows)
	temp[j++] = (byte) WorkHeader.Opcode;

	temp[j++] = 0x00;
	temp[j++] = 0x00;
	temp[j++] = 0x00;
	temp[j++] = 0x00;
	temp[j++] = 0x00;
	short aChar[] = ps.getBuffer();
	int i = 0;
	//process 1st line horizontal and vertical grid line;
	byte[] hori = getHorizontalGridInfo(i, cols);
	byte[] vert = getVerticalGridInfo(i, cols);
	int hori_length = 0;
	int vert_length = 0;
	if ((hori[2] > 0x04) || (vert[2] > 0x04))
	{
		if (hori[2] > 0x04)
		{
			hori_length = hori[2] + 2;
		}
		if (vert[2] > 0x04)
		{
			vert_length = vert[2] + 2;
		}
		int totalLength = hori_length + vert_length;
		temp[j++] = (byte) (i);
		// The row 0 record length is the grid length plus 1 for the end pair; the grid length
		// field is sent without that 1.
		totalLength = totalLength + 1;
		temp[j++] = (byte) ((totalLength & 0xff00) >> 8);
		if (temp[j-1]==(byte)0xFF )		
 		{
 		  temp[j++]= (byte)0xFF;
 		  indCount++;
 		}
		temp[j++] = (byte) (totalLength & 0xff);
 		if (temp[j-1]==(byte)0xFF )		
 		{
 		  temp[j++]= (byte)0xFF;
 		  indCount++;
 		}
		totalLength = totalLength - 1;
		temp[j++] = (byte) ((totalLength & 0xff00) >> 8);
 		if (temp[j-1]==(byte)0xFF )		
 		{
 		  temp[j++]= (byte)0xFF;
 		  indCount++;
 		}
		temp[j++] = (byte) (totalLength & 0xff);
 		if (temp[j-1]==(byte)0xFF )		
 		{
 		  temp[j++]= (byte)0xFF;
 		  indCount++;
 		}
		System.arraycopy(hori, 0, temp, j, hori_length);
		j = j + hori_length;
		System.arraycopy(vert, 0, temp, j, vert_length);
		j = j + vert_length;
		temp[j++] = (byte)0xFF;
		temp[j++] = (byte)0xFF;
		indCount++;
	}
	i++;

	for (; i < rows; i++)
	{
		int totalLength = 0;
		hori_length = 0;
		vert_length = 0;
		hori = getHorizontalGridInfo(i, cols);
		vert = getVerticalGridInfo(i, cols);
		if ((hori[2] > 0x04) || (vert[2] > 0x04))
		{
			if (hori[2] > 0x04)
			{
				hori_length = hori[2] + 2;
			}
			if (vert[2] > 0x04)
			{
				vert_length = vert[2] + 2;
			}
			totalLength = hori_length + vert_length;
		}
		// each row carries the text data of the previous screen row
		int igce_count = getRowIGCEACount(i - 1, cols);
		int text_length = getRowTextLength(i - 1, cols, aChar);

		// Example: no grid, two NLS cells and 10 text cells give 0 + 6 + 10 + 1 = 17.
		int length1 = totalLength + igce_count * 3 + text_length + 1;
		temp[j++] = (byte) (i);
		temp[j++] = (byte) ((length1 & 0xff00) >> 8);
		if (temp[j-1]==(byte)0xFF )		
 		{
 		  temp[j++]= (byte)0xFF;
 		  indCount++;
 		}
		temp[j++] = (byte) (length1 & 0xff);
		if (temp[j-1]==(byte)0xFF )		
 		{
 		  temp[j++]= (byte)0xFF;
 		  indCount++;
 		}
		temp[j++] = (byte) ((totalLength & 0xff00) >> 8);
		if (temp[j-1]==(byte)0xFF )		
 		{
 		  temp[j++]= (byte)0xFF;
 		  indCount++;
 		}
		temp[j++] = (byte) (totalLength & 0xff);
		if (temp[j-1]==(byte)0xFF )		
 		{
 		  temp[j++]= (byte)0xFF;
 		  indCount++;
 		}

		System.arraycopy(hori, 0, temp, j, hori_length);
		j = j + hori_length;
		System.arraycopy(vert, 0, temp, j, vert_length);
		j = j + vert_length;

		int row_data_index = (i - 1) * cols;
		for (int g = 0; g < text_length; g++)
		{
			short attrExt = ps.getNLSbyte(row_data_index+g);
			if (attrExt != 0){
				temp[j++] = (byte) 0x10;
				temp[j++] = (byte) 0x05;
				temp[j++] = (byte) attrExt;
			}
			temp[j++] = (byte) aChar[row_data_index+g];
		}

		temp[j++] = (byte) 0xFF;
		temp[j++] = (byte) 0xFF; //end of row
		indCount++;
	}

	// last row
	int text_length1 = getRowIGCEACount(i - 1, cols) * 3 + cols + 1;
	// The final record sends every column of the last row, not a trimmed length.
	temp[j++] = (byte) rows;
	temp[j++] = (byte) ((text_length1 & 0xff00) >> 8);
	if (temp[j-1]==(byte)0xFF )		
 		{
 		  temp[j++]= (byte)0xFF;
 		  indCount++;
 		}
	temp[j++] = (byte) (text_length1 & 0xff); 
	if (temp[j-1]==(byte)0xFF )		
 		{
 		  temp[j++]= (byte)0xFF;
 		  indCount++;
 		}
	temp[j++] = (byte) (0x00);
	temp[j++] = (byte) (0x00);
	int row_data_index = (i - 1) * cols;
	for (int g = 0; g < cols; g++)
	{
		short attrExt = ps.getNLSbyte(row_data_index+g);
		if (attrExt != 0){
			temp[j++] = (byte) 0x10;
			temp[j++] = (byte) 0x05;
			temp[j++] = (byte) attrExt;
		}
		temp[j++] = (byte) aChar[row_data_index+g];
	}
	temp[j++] = (byte) 0xFF;
	temp[j++] = (byte) 0xFF; //end of row
	indCount++;
	// indCount removes doubled length bytes and the second byte of each end pair from the length.
	int leng = j-indCount;
	temp[0] = (byte) ((leng & 0xFF00) >> 8);
	temp[1] = (byte) (leng & 0xFF);
	temp[j++] = (byte) 0xFF;
	temp[j++] = (byte) 0xef;
 
	sendData(temp, j);
   }

   /**
    * Called when the end of record is reached.
    */
   public void endOfRecord() {
	   // Applies the unlock that processWCC2 deferred, after clearing any error left from sysreq
	   // mode.
	   if(DebugFlag.DEBUG && traceLevel >= 1)
		   logRASObj.traceEntry(className, "endOfRecord", 
				   "unlock_pending="+unlock_pending);
	   
	   if(WCC2_unlock_pending){
		   ps.clearErrorDuringSysreqMode();
		   ps.unlockKeyboard();
		   WCC2_unlock_pending = false;
	   }
	   
	   if(DebugFlag.DEBUG && traceLevel >= 1)
		   logRASObj.traceExit(className, "endOfRecord", this.toString());
   }
   
   /**
	 * Lets CH query the pending WCC2 unlock.
	 */
	public boolean isWCC2UnlockPending() {
		return WCC2_unlock_pending;
	}

   /**
    * Process the start-up response record.
    * @param len         record length
    * @param diagnostic  true if diagnostic information is included
    */
   protected void processStartUpConfirmation(int len, boolean diagnostic)
   {
      // A printable copy of the record is saved first. Without diagnostic data the start-up counts
      // as a success. On success the names are read at fixed offsets with code page 37, the object
      // name becomes the workstation ID, the session is marked ready, and an NVT5250 transport
      // resets its collision avoidance ID. Numeric response codes map one-to-one to comm statuses,
      // and unlisted codes change nothing.
      saveStartUpConfirmationToSession(len);
      switch (!diagnostic ? 0 : processDiagnosticInformation())
      {
         case 0:
         {
            CodePage page = new CodePage(US_EBCDIC_CP, 2);
            String sysName = extractNameFromStartUpConfirmationRecord(page, OFS_DIAG_SYSNAME, LEN_DIAG_SYSNAME);
            String objName = extractNameFromStartUpConfirmationRecord(page, OFS_DIAG_OBJNAME, LEN_DIAG_OBJNAME);
            String jobName = extractNameFromStartUpConfirmationRecord(page, OFS_DIAG_JOBNAME, LEN_DIAG_JOBNAME);
            if(DebugFlag.DEBUG && traceLevel >= 3)
               logRASObj.traceMessage(className + ".processStartUpConfirmation : sysName=" + sysName + " objName="
                     + objName + " jobName" + jobName);
            session.SetWorkstationID(objName);
            session.SetCommStatus(7, true);
            session.SetCommStatus(5, true);
            session.GetOIA().setReadyConnect(4, "*");
            session.GetOIA().clearDoNotEnter();
            isStartedUp = true;
            isSessionConnected = true;
            if (tn instanceof NVT5250)
               ((NVT5250) tn).resetCollisionAvoidanceID();
            break;
         }
         case 2702: session.SetCommStatus(11, true); break;
         case 2703: session.SetCommStatus(12, true); break;
         case 2777: session.SetCommStatus(13, true); break;
         case 8901: session.SetCommStatus(14, true); break;
         case 8902: session.SetCommStatus(15, true); break;
         case 8903: session.SetCommStatus(16, true); break;
         case 8906: session.SetCommStatus(17, true); break;
         case 8907: session.SetCommStatus(18, true); break;
         case 8910: session.SetCommStatus(19, true); break;
         case 8916: session.SetCommStatus(20, true); break;
         case 8917: session.SetCommStatus(21, true); break;
         case 8918: session.SetCommStatus(22, true); break;
         case 8920: session.SetCommStatus(23, true); break;
         case 8921: session.SetCommStatus(24, true); break;
         case 8922: session.SetCommStatus(25, true); break;
         case 8923: session.SetCommStatus(26, true); break;
         case 8925: session.SetCommStatus(27, true); break;
         case 8928: session.SetCommStatus(28, true); break;
         case 8929: session.SetCommStatus(29, true); break;
         case 8930: session.SetCommStatus(30, true); break;
         case 8934: session.SetCommStatus(36, true); break;
         case 8935: session.SetCommStatus(32, true); break;
         case 8936: session.SetCommStatus(33, true); break;
         case 8937: session.SetCommStatus(34, true); break;
         case 8940: session.SetCommStatus(35, true); break;
         default:
            break;
      }
   }

   private void saveStartUpConfirmationToSession(int len)
   {
      // Converts len - 2 elements starting at savebuff[6]. Example: len 60 covers savebuff[6..63],
      // 58 characters, with unprintable ones shown as '.'.
      CodePage page = new CodePage(US_EBCDIC_CP, 2);
      StringBuffer record = new StringBuffer();
      for (int k = 0; 2 + k < len; k++)
      {
         short val = savebuff[6 + k];
         if (val < 0) val += 256;
         char ch = (char) page.sb2uni(val);
         if (ch >= ' ' && ch <= '|')
            record.append(String.valueOf(ch));
         else
            record.append(String.valueOf('.'));
      }
      session.setStartupResponseRecord(record.toString());
   }

   /**
    * @return 0 for a successful response code, otherwise the numeric response code
    */
   protected int processDiagnosticInformation()
   {
      // The ACS package also stores the four response-code bytes as text on the transport, decoded
      // with Cp037; failures are ignored.
      if (BaseEnvironment.isAcsPackage())
      {
         try
         {
            byte[] respCode = new byte[LEN_DIAG_RESPCODE];
            for (int k = 0; k < LEN_DIAG_RESPCODE; k++)
               respCode[k] = (byte) savebuff[OFS_DIAG_RESPCODE + k];
            session.getTransport().setResponseCode(new String(respCode, "Cp037"));
         }
         catch (Throwable t)
         {
         }
      }
      // Codes I902 and I901 count as success, and I901 also sets comm status 37.
      if (savebuff[6] == EBCDIC_I && savebuff[7] == EBCDIC_9 && savebuff[8] == EBCDIC_0 && savebuff[9] == EBCDIC_2)
      {
         if(DebugFlag.DEBUG && traceLevel >= 3)
            logRASObj.traceMessage(className + ".processDiagnosticInformation : respCode=I902");
         return 0;
      }
      if (savebuff[6] == EBCDIC_I && savebuff[7] == EBCDIC_9 && savebuff[8] == EBCDIC_0 && savebuff[9] == EBCDIC_1)
      {
         session.SetCommStatus(37, true);
         if(DebugFlag.DEBUG && traceLevel >= 3)
            logRASObj.traceMessage(className + ".processDiagnosticInformation : respCode=I901");
         return 0;
      }
      // Any other code is read from the low nibble of each byte. Example: F2 F7 F0 F3 gives 2703.
      int respCode = 0;
      for (int k = 0; k < LEN_DIAG_RESPCODE; k++)
         respCode = respCode * 10 + (savebuff[OFS_DIAG_RESPCODE + k] & 0xf);
      if(DebugFlag.DEBUG && traceLevel >= 1)
         logRASObj.traceMessage(className + ".processDiagnosticInformation : respCode=" + respCode);
      return respCode;
   }

   protected String extractNameFromStartUpConfirmationRecord(CodePage page, int offset, int len)
   {
      // Trailing 0x00 and 0x40 bytes are stripped before conversion. Example: a 10-byte name
      // ending in three 0x40 bytes gives 7 characters; an all-blank name gives an empty string.
      StringBuffer name = new StringBuffer();
      int nameLen;
      // strip trailing nulls and blanks
      for (nameLen = len; nameLen > 0
            && (savebuff[offset + nameLen - 1] == EBCDIC_NULL || savebuff[offset + nameLen - 1] == EBCDIC_SPACE); nameLen--)
      {
      }
      for (int k = 0; k < nameLen; k++)
         name.append((char) page.sb2uni(savebuff[offset + k]));
      return name.toString();
   }

   protected void setReadyConnect()
   {
      // Used when a flag-less record arrives while the session is not marked connected.
      session.SetCommStatus(6, true);
      session.SetCommStatus(5, true);
      session.GetOIA().setReadyConnect(4, "*");
      isSessionConnected = true;
   }

   protected void init5250Extension()
   {
      load5250Extension();
      ps.set5250Extension(ex5250);
   }

private boolean isValidStartOfFieldAttribute(short attr) {
	// Only the ACS package checks the range 0x20..0x3F; other packages accept every value.
	if (BaseEnvironment.isAcsPackage()) {
		if (attr < 0x20 || attr > 0x3f) {
			LogUtility.logInfo("Invalid attribute: " + Integer.toHexString(attr & 0xff));
			return false;
		}
	}
	return true;
}

private void setSenseCode(long senseCode, int a, int b)
{
	// Records the code and logs it with a stack trace; a and b appear only in the log.
	sense_code = senseCode;
	LogUtility.logWarning("sense_code=" + Long.toHexString(sense_code) + ", a=" + a + ", b=" + b);
	LogUtility.logWarning(new Exception());
}

/**
 * Skips write-to-display commands that repeat too quickly, matched by the same SBA row, column and
 * body length. After 100 repeats within 250 ms of the first, the detector switches to thrashing.
 * From then on, writes within 250 ms of the last processed one are skipped, while one arriving
 * later is processed and restarts the window. Any different write resets the tracking.
 */
@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
private class AvoidThrashingWTD {
	private long lastProcessed;
	private int lastRow;
	private int lastCol;
	private int lastLen;
	private int thrashCount;
	private boolean isThrashing;
	
	public AvoidThrashingWTD() {
		resetThrashTracking(0, 0, 0);
	}
	
	/**
	 * Starts a new series at the current time with the given row, column and length.
	 */
	private void resetThrashTracking(int row, int col, int len) {
		lastProcessed = System.currentTimeMillis();
		lastRow = row;
		lastCol = col;
		lastLen = len;
		thrashCount = 0;
		isThrashing = false;
	}

	/**
	 * i points at the two control bytes, so the first order must be an SBA (0x11) at i+2 with row
	 * and column at i+3 and i+4; anything else is never skipped. Errors are logged, and the write
	 * is processed.
	 */
	public boolean skipWTD(short[] aBuffer, int i, int aBufLen) {
		try {
			// abort analysis if no data available
			if (i+4 > aBufLen)
				return false;
			
			// abort if not an SBA
			if (aBuffer[i+2] != 0x11)
				return false;
			
			// get row, col, and len by this WTD
			short row = aBuffer[i+3];
			short col = aBuffer[i+4];

			if (lastRow != row || lastCol != col || lastLen != aBufLen) {
				// if not the same, reset tracking and start over
				resetThrashTracking(row, col, aBufLen);
				return false;
			} else {
				// they are same
				long now = System.currentTimeMillis();
				long then = lastProcessed;
				
				// While not thrashing, a gap over 250 ms resets to (0, 0, 0), so the next write
				// starts a fresh series.
				if (now-then > 250) {
					// it's been a while, so reset
					if (!isThrashing) {
						resetThrashTracking(0, 0, 0);
						return false;
					}
					
					// we're already thrashing
					lastProcessed = now;
					return false;
				} else {
					// if we're thrashing, then skip
					if (isThrashing)
						return true;
					
					// increase count
					thrashCount++;
					// The 100th quick repeat turns thrashing on and is the first write skipped.
					if (thrashCount < 100)
						return false;
					
					// start thrashing
					isThrashing = true;
					return true;
				}
			}
		} catch (Throwable t) {
			LogUtility.logWarning(t);
		}
		
		return false;
	}
}
}
