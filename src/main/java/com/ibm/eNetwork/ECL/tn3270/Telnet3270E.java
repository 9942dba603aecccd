/*
 * Adds the TN3270E layer on top of the plain TN3270 and NVT connection inherited from NVT3270.
 * During Telnet subnegotiation, process_SB walks the DEVICE-TYPE and FUNCTIONS exchanges, records
 * the returned device name in a static table keyed by host and port, and sets tn3270e_enabled once
 * functions are agreed; until then send and process_outbound defer to the base class. After that,
 * each host record is parsed one byte at a time through a five-byte header (data type, request
 * flag, response flag, two sequence bytes), and its data type selects the mode (NVT, SSCP-LU or
 * LU-LU) and the handler: the data stream, SCS translation, BIND/UNBIND or BID. BIND and BID
 * processing set response_status and response_data, and process_EOR sends the owed response when
 * the record ends. Outgoing data gets a header carrying the inbound_sequence counter.
 */
package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Hashtable;
import java.util.Vector;

/*
**
** Telnet3270E.java - Represents Telnet 3270E protocol
** Implementation for Telnet3270E.java
*/

public class Telnet3270E extends NVT3270
{
static final String copyright = "Licensed Materials - Property of Sample Vendor\n" +
  "5648-D70\n(C)Copyright Sample Vendor 1998, 2002.  All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication\n" +
  "or disclosure restricted by GSA ADP Schedule Contract with\n" +
  "Sample Vendor.\n\n";

// Telnet option
static final short TELOPT_TN3270E = 40;

// tnNegState once STARTTLS has completed
static final int STARTTLS_SECURE = 2;

// reasons
static final short CONN_PARTNER             = 0;
/**
 * Reason codes that can arrive in a DEVICE-TYPE REJECT; Process_SB_TN3270E_DEVICE_TYPE_REJECT
 * switches on the same values written as literals.
 */
static final short DEVICE_IN_USE            = 1;
static final short INV_ASSOCIATE            = 2;
protected static final short INV_DEVICE_NAME         = 3;
protected static final short INV_DEVICE_TYPE         = 4;
protected static final short TYPE_NAME_ERROR         = 5;
protected static final short UNKNOWN_ERROR           = 6;
protected static final short UNSUPPORTED_REQ         = 7;

// *****************************************************************
// *****************************************************************
//      3270E commands
// *****************************************************************
// *****************************************************************
protected static final short TN3270E_ASSOCIATE = 0;
/**
 * Subnegotiation command bytes, matched in process_SB and written into the outgoing SB records.
 */
static final short TN3270E_CONNECT      = 1;
static final short TN3270E_DEVICE_TYPE  = 2;
static final short TN3270E_FUNCTIONS    = 3;
static final short TN3270E_IS           = 4;
static final short TN3270E_REASON       = 5;
static final short TN3270E_REJECT       = 6;
static final short TN3270E_REQUEST      = 7;
static final short TN3270E_SEND         = 8;

// functions
static final short TN3270E_BIND_IMAGE   = 0;
/**
 * Function codes also serve as indexes into the functions and requested arrays;
 * TN3270E_CONT_RESOLUTION (5) is the highest, so those arrays are sized 6.
 */
static final short TN3270E_DATA_STREAM_CTL
                                = 1;
static final short TN3270E_RESPONSES    = 2;
static final short TN3270E_SCS_CTL_CODES
                                = 3;
static final short TN3270E_SYSREQ       = 4;
static final short TN3270E_CONT_RESOLUTION
                                = 5;

// data types
protected static final short DATA_TYPE_3270_DATA          = 0;
/**
 * Data type is the first header byte of every TN3270E record in both directions and selects the
 * handler in process_outbound_state.
 */
protected static final short DATA_TYPE_SCS_DATA           = 1;
protected static final short DATA_TYPE_RESPONSE           = 2;
protected static final short DATA_TYPE_BIND_IMAGE         = 3;
protected static final short DATA_TYPE_UNBIND             = 4;
protected static final short DATA_TYPE_NVT_DATA           = 5;
protected static final short DATA_TYPE_REQUEST            = 6;
protected static final short DATA_TYPE_SSCP_LU_DATA       = 7;
protected static final short DATA_TYPE_END_OF_JOB         = 8;
protected static final short DATA_TYPE_BID_REQUEST        = 9;

// request flags
static final short REQUEST_FLAG_ERR_COND_CLEARED        = 0;

// response flags
protected static final short RESPONSE_FLAG_NO_RESPONSE = 0;
/**
 * Per process_EOR, ERROR_RESPONSE makes a reply go out only when response_status is negative,
 * while ALWAYS_RESPONSE sets response_pending so a reply always goes out.
 */
protected static final short RESPONSE_FLAG_ERROR_RESPONSE = 1;
protected static final short RESPONSE_FLAG_ALWAYS_RESPONSE = 2;

// response types
protected static final short RESPONSE_FLAG_POSITIVE_RESPONSE = 0;
protected static final short RESPONSE_FLAG_NEGATIVE_RESPONSE = 1;

// response data
protected static final short RESPONSE_DATA_NO_ERROR            = 0;
protected static final short RESPONSE_DATA_INVALID_COMMAND     = 0;
protected static final short RESPONSE_DATA_INTERVENTION_REQ    = 1;
protected static final short RESPONSE_DATA_OPERATION_CHECK     = 2;
protected static final short RESPONSE_DATA_DISCONNECTED        = 3;

/**
 * Shared by every instance: maps the string host + port to a Vector of device names currently held
 * on that host, guarded by synchronizing on the table itself.
 */
static Hashtable TerminalSessions = new Hashtable();

/**
 * Switches on printer behaviour: a different function list, no device-name registration and
 * rejection of a BIND whose byte 14 is 2.
 */
protected boolean printer_session;
/**
 * Screen sizes start at 24x80 on reset and are overwritten by BIND bytes 20 to 23; base_cols sets
 * NL padding and base_rows * base_cols sets the cursor wrap in SCS handling.
 */
protected short base_rows;
protected short base_cols;
protected short alternate_rows;
protected short alternate_cols;
/**
 * Holds the same session object as luSession; both are assigned from the constructor argument.
 */
protected ECLSession tn3270eECLSession;
protected String LUname;
protected String device_type;
protected String device_name;
protected boolean assocLU = false;
/**
 * False until a FUNCTIONS IS is sent or received; while false, send, aidkey and process_outbound
 * use plain TN3270 behaviour.
 */
protected boolean tn3270e_enabled;  // negotiated
/**
 * Indexed by function code, and allocated only when a FUNCTIONS REQUEST or (for displays)
 * FUNCTIONS IS is processed, so it stays null after reset until then.
 */
protected boolean[] functions;
protected PS3270 ps;
protected boolean isNegTLS;
/**
 * Starts true here but is replaced in the constructor by the session setting; when false,
 * contention resolution is neither requested nor accepted.
 */
protected boolean isNegotiateCR = new Boolean("true").booleanValue();

// ********************************************************************
// ********************************************************************
//      Outbound record parsing state
// ********************************************************************
// ********************************************************************
protected int current_state;         // outbound
/**
 * Each state names the last header field stored: from STATE_EOR the next byte is the data type,
 * and in STATE_SEQUENCE_NUM1 the header is complete and bytes are record data.
 */
protected static final short STATE_EOR                 = 0;
protected static final short STATE_DATA_TYPE           = 1;
protected static final short STATE_REQUEST_FLAG        = 2;
protected static final short STATE_RESPONSE_FLAG       = 3;
protected static final short STATE_SEQUENCE_NUM0       = 4;
protected static final short STATE_SEQUENCE_NUM1       = 5;

/**
 * Mode of the current host conversation; switch_mode keeps the presentation space's NVT flag in
 * step when it changes.
 */
public short current_mode;                 // outbound
protected static final short MODE_NVT                  = 0;
protected static final short MODE_SSCP_LU              = 1;
protected static final short MODE_LU_LU                = 2;

/**
 * Toggled by key code 240 and set when functions are first confirmed; while true, key 125 in
 * SSCP-LU mode unlocks instead of returning 2.
 */
protected boolean mode_SSCP_input_inhibited;

protected short data_type;
protected short request_flag;
/**
 * Bit in the request flag that marks a BID as a signal BID rather than a promise BID in
 * process_BID.
 */
protected static final short request_bit_SIGNAL = 0x04;
protected short response_flag;
/**
 * Built from the two sequence bytes of the current host record and echoed back in send_response,
 * for example bytes 0x01 0x2C give 300.
 */
protected int sequence_number;
protected short response_status;
protected short response_data;
/**
 * Set when the host record needs a reply (ALWAYS_RESPONSE, BID, first BIND); cleared once
 * send_response has run.
 */
protected boolean response_pending = false;
/**
 * Counts bytes of the current BIND image so process_bind knows which field it is reading; reset to
 * 0 by each BIND header.
 */
protected int bind_index;
private boolean bind_received;
/**
 * Sequence number placed in each record sent to the host; send advances it after every record, and
 * only its low 16 bits are written.
 */
protected int inbound_sequence;      // sent to the host

/**
 * Set after every BIND byte and cleared by the first 3270 data record or BID that locks the
 * keyboard under contention resolution, or by an UNBIND.
 */
private boolean bind_lock_pending;
private ECLSession luSession;
/**
 * Controlled by the environment parameter unlockKeyboardOnBind; when false, a BIND does not unlock
 * the keyboard.
 */
private boolean        unlockKeyboardOnBind = true;

/**
 * States returned by process_SB as it reads the option byte, then the command, then hands the rest
 * to a handler.
 */
static final short SB_3270E = 2;
static final short SB_TN3270E_SEND = SB_3270E+1;
static final short SB_TN3270E_DEVICE_TYPE = SB_TN3270E_SEND+1;
static final short SB_TN3270E_FUNCTIONS = SB_TN3270E_DEVICE_TYPE+1;

public static final short FUNCTION_TRACE = 1;      // function trace code
public static final short DEBUG_TRACE = 2;      // debug trace code

/**
 * Copies session settings into fields: local echo, contention-resolution negotiation, the LU name,
 * and whether TLS must be completed before TN3270E data is accepted.
 */
public Telnet3270E(String string, ECLSession session, ECLPS ps, DataStream datastream)
{
super(string, session, ps, datastream);

tn3270eECLSession = session;
// new Boolean(String) is true only for a case-insensitive "true", so a missing property (null)
// leaves local echo off.
NVTLocalEcho      = new Boolean(session.getProperties().
                                getProperty("SESSION_NVT_LOCAL_ECHO")).booleanValue();
isNegotiateCR     = session.isNegotiateCResolution();

LUname = session.getLUName();

luSession = session;

// TLS is required only when the session uses SSL and also asks for TLS negotiation;
// process_outbound and both FUNCTIONS handlers check this against tnNegState.
isNegTLS = session.getSSL() && session.getNegotiateTLS();

if (LUname != null)
   {
   // A blank or single-space LU name is treated as no LU name, which makes the device-type request
   // and TERMINAL-TYPE reply omit it.
   if (LUname.equals(" ") || LUname.equals(""))
      LUname = null;
   }

this.ps = (PS3270)ps;

/* Check if the value for the parameter is appropriate */
Environment env = Environment.createEnvironment();
// Only the exact value "false", ignoring case, turns off unlocking on BIND; any other value or no
// environment keeps the default true.
if (env != null)
  {
  String iFlag = env.getParameter("unlockKeyboardOnBind");

  if (iFlag != null)
    if (iFlag.equalsIgnoreCase("false"))
        unlockKeyboardOnBind = false;
  }
}

/**
 * Returns the connection to plain TN3270 state so a new negotiation starts fresh: 24x80 sizes, no
 * functions, header parser at STATE_EOR, NVT mode and sequence 0.
 */
public void reset()
{
super.reset();

// Marks the TN3270E Telnet option as wanted so the base negotiation agrees to it.
optstate[TELOPT_TN3270E] = 1;    // TN3270E should always be on

base_rows        = 24;
base_cols        = 80;
alternate_rows   = 24;
alternate_cols   = 80;
aDS.setScrSizetoDefault(true);
tn3270e_enabled  = false;
tpN              = "TN3270 ";
functions        = null;
current_state    = STATE_EOR;
current_mode     = MODE_NVT;
response_status  = (short)0;
response_data    = (short)0;
bind_index       = 0;
bind_received                    = false;
inbound_sequence                 = 0;
mode_SSCP_input_inhibited        = false;
bind_lock_pending                = false;
}

/**
 * Only display sessions record their device name, so only they remove it; the name is cleared
 * before the base class tears down the connection.
 */
public void terminate()
{
if (printer_session==false)
   {
   if (device_name!=null)
      removeDeviceName(device_name,
                       originalHost,
                       port);
   }

device_name = null;
super.terminate();
}

/**
 * Data sent without an encoding goes out as 3270 data in LU-LU mode, because any value other than
 * 1 selects DATA_TYPE_3270_DATA.
 */
public void send(byte[] data, int len)
{
send(data, len, 2);
}

/**
 * Before TN3270E is enabled the data goes out raw; after, it is wrapped in a TN3270E header whose
 * form depends on current_mode.
 */
public void send(byte[] data, int len, int encode)
{
if (!tn3270e_enabled)
   {
   // Our TN3270E extensions haven't been negotiated yet.

   if (response_pending)
      {
      // A response owed for the last host record goes out first, so the host sees it before the
      // new input.
      response_pending = false;
      send_response(response_status, response_data, sequence_number);
      }

   super.send(data, len);

   // Local echo feeds the sent bytes back through receive only in NVT mode with echo enabled.
   if (NVTLocalEcho && aPS.isNVTmode() && (current_mode == MODE_NVT))
      receive(data, len);     // Echo the data locally
   }
else
   {
   byte[]        bytebuf;
   short         pos;
   // Seven bytes hold the three flag bytes plus two sequence bytes, each of which may be doubled.
   byte[]        response_prefix = new byte[7];
   pos = 0;
   response_prefix[pos++] = DATA_TYPE_3270_DATA; // 3270 Data
   response_prefix[pos++] = 0;    // Request flag
   response_prefix[pos++] = 0;    // Response flag
   // A sequence byte equal to 0xff is written twice so it is not read as a Telnet IAC; for example
   // sequence 0x01FF becomes 0x01 0xFF 0xFF, and pos ends at 6.
   response_prefix[pos++] = (byte)((inbound_sequence>>8) & 0xff);
   if (((inbound_sequence>>8) & 0xff)==0xff)
      response_prefix[pos++] = (byte)0xff;

   response_prefix[pos++] = (byte)(inbound_sequence & 0xff);
   if ((inbound_sequence & 0xff)==0xff)
      response_prefix[pos++] = (byte)0xff;

   // The counter advances for every record sent in TN3270E mode, whatever the mode.
   inbound_sequence++;
   switch(current_mode)
     {
     case MODE_NVT:
        // NVT data goes out as three writes: header, data, then IAC EOR reusing the first two
        // bytes of the prefix buffer.
        response_prefix[0] = DATA_TYPE_NVT_DATA;
        super.send(response_prefix, pos);
        super.send(data, len);
        response_prefix[0] = (byte)0xff;
        response_prefix[1] = (byte)0xef;       // End Record
        super.send(response_prefix, 2);
        break;
     case MODE_SSCP_LU:
        response_prefix[0] = DATA_TYPE_SSCP_LU_DATA;
        // SCS_process_inbound adds the header, trims the screen data to the text typed since the
        // last cursor position, and appends IAC EOR itself.
        SCS_process_inbound(data, len, response_prefix, pos);
        break;
     case MODE_LU_LU:
        // In LU-LU mode the pending response again goes out before the new record so the host sees
        // it first.
        if (response_pending)
           {
           send_response(response_status, response_data, sequence_number);
           response_pending = false;
           }
        // Encoding 1 is sent as SCS data, anything else as 3270 data.
        response_prefix[0] = (encode == 1) ? (byte)DATA_TYPE_SCS_DATA
                                           : (byte)DATA_TYPE_3270_DATA;
        // Header and data are joined into one buffer so they go out in a single send call.
        bytebuf = new byte[pos + len];
        System.arraycopy(response_prefix, 0, bytebuf, 0, pos);
        System.arraycopy(data, 0, bytebuf, pos, len);
        super.send(bytebuf, bytebuf.length);
        break;
     }
   }

return;
}

/**
 * Returns 0 when the key needs no special TN3270E handling, and 1, 2 or 3 for the handled cases
 * below; without TN3270E the base class decides.
 */
public int aidkey(short key)
{
byte[]        bytebuf;
short         pos;

if (tn3270e_enabled)
   {
   switch (key)
      {
      // Key code 109 in SSCP-LU mode resets the cursor to 0 and unlocks the keyboard without
      // sending anything.
      case 109:
           if (current_mode == MODE_SSCP_LU)
              {
              CursorPos = 0;
              aDS.unlock_pending = false;
              ps.unlockKeyboard(8);
              ps.unlockKeyboard(7);
              ps.goElsewhere = true;
              return 1;
              }
           break;
      // Key code 125 in SSCP-LU mode unlocks and sets the do-not-enter indicator only while input
      // is inhibited; otherwise it returns 2 and leaves the state alone.
      case 125:
           if (current_mode == MODE_SSCP_LU)
              {
              if (mode_SSCP_input_inhibited)
                 {
                 ps.unlockKeyboard(8);
                 ps.unlockKeyboard(7);
                 ps.goElsewhere = true;
                 oia.setDoNotEnter(12, 0);
                 return 3;
                 }
              else
                 {
                 return 2;
                 }
              }
           break;
      // Key code 240 sends Telnet IAC AO, clears the screen and moves between modes: outside
      // SSCP-LU it enters SSCP-LU; inside SSCP-LU it returns to LU-LU if a BIND is active,
      // otherwise each press toggles mode_SSCP_input_inhibited and its indicator.
      case 240:
           pos = 0;
           bytebuf = new byte[2];
           bytebuf[pos++] = (byte)0xff;
           bytebuf[pos++] = (byte)0xf5;       // AO

           super.send(bytebuf, pos);

           aPS.clearScreen();
           aDS.unlock_pending = true;
           ps.unlockKeyboard(8);
           aDS.endOfRecord();
           CursorPos = 0;

           if (current_mode != MODE_SSCP_LU)
              {
              current_mode = MODE_SSCP_LU;
              oia.setReadyConnect(5, "p");
              }
           else if (bind_received)
              {
              current_mode = MODE_LU_LU;
              oia.setReadyConnect(4, "*");
              }
           else if (!mode_SSCP_input_inhibited)
              {
              ps.unlockKeyboard(8);
              oia.setReadyConnect(5, "?");
              mode_SSCP_input_inhibited = true;
              }
           else
              {
              ps.unlockKeyboard(8);
              mode_SSCP_input_inhibited = false;
              oia.setReadyConnect(5, "p");
              }
           return 1;
      // Key code 255 sends Telnet IAC IP only in LU-LU mode; in other modes it drops into the
      // default handling.
      case 255:
           if (current_mode == MODE_LU_LU)
              {
              pos = 0;
              bytebuf = new byte[2];
              bytebuf[pos++] = (byte)0xff;
              bytebuf[pos++] = (byte)0xf4;       // IP
              super.send(bytebuf, pos);
              aDS.endOfRecord();
              return 1;
              }
           // falls through
      default:
           // In SSCP-LU mode any other key unlocks the keyboard, sets do-not-enter and returns 3.
           if (current_mode == MODE_SSCP_LU)
              {
              ps.unlockKeyboard(8);
              ps.unlockKeyboard(7);
              ps.goElsewhere = true;
              oia.setDoNotEnter(12, 0);
              return 3;
              }
           break;
      }
   }
else
   {
   return super.aidkey(key);
   }

return 0;
}

/**
 * Stores the status and data that the next send_response will use, whether triggered at end of
 * record or before the next send.
 */
public void setResponse(short response_status, short response_data)
{
this.response_status = response_status;
this.response_data = response_data;
return;
}

/**
 * Builds a REQUEST record whose second byte is request_code, carrying the current inbound_sequence
 * without advancing it, ended by IAC EOR.
 */
public void sendRequest(int request_code)
{
byte[]        request = new byte[7];
request[0] = DATA_TYPE_REQUEST; // request
request[1] = (byte)request_code;
request[2] = 0;      // Reserved
request[3] = (byte)((inbound_sequence>>8) & 0xff); // Send the next sequence
request[4] = (byte)(inbound_sequence & 0xff);
request[5] = (byte)0xff;       // IAC
request[6] = (byte)0xef;       // EOR

// Only in LU-LU mode is an owed response flushed before the request.
switch(current_mode)
   {
   case MODE_LU_LU:
        if (response_pending)
           {
           send_response(response_status, response_data, sequence_number);
           response_pending = false;
           }
        break;
   }

super.send(request, request.length);
return;
}

// Tell the session that 3270/5250 data has arrived.
private void setDataCome()
{
luSession.set32705250DataCome(true);
}

/**
 * Takes buffer p2 from index n up to n2, handles TLS and plain TN3270 cases, then feeds the bytes
 * one at a time to the header state machine.
 */
protected void process_outbound(short[] p2, int n, int n2)
{
boolean pop_otq = false;
int     pos;

// For session types 1 and 5 without contention resolution, every host buffer locks the keyboard
// under code 7.
if ((sessionType == 1 ||
     sessionType == 5) &&
    !tn3270eECLSession.getContentionResolution()
   )
   {
   aPS.lockKeyboard(7);
   }

if (!tn3270e_enabled)
   {
   // If TLS is required but STARTTLS has not reached STARTTLS_SECURE, the data is refused, a
   // communication error is reported and the connection ends but is marked restartable.
   if (isNegTLS && tnNegState != STARTTLS_SECURE)
      {
      // TLS must be negotiated before any data is accepted.
      isRestartable = true;
      oia.setDoNotEnter(9, 664);
      session.SetCommError(new ECLErr("Telnet3270E(1)", "ECL0037",
                                      (originalHost + ":" + Integer.toString(port))));
      terminate();
      return;
      }
   // Our TN3270E extensions haven't been negotiated yet.
   super.process_outbound(p2, n, n2);
   return;
   }

// Do we need to fire a "Connected" event callback?
if (!connReadyEvt)
   {
   // The connected status event fires once, on the first TN3270E buffer, unless
   // Process_SB_TN3270E_FUNCTIONS_IS already fired it.
   session.SetCommStatus(5, true);
   connReadyEvt = true;
   }

pos = n;

// The loop stops early when a data handler has consumed the rest of the buffer, since the per-byte
// state call then returns true.
while ((pos < n2) && (!pop_otq))
   {
   pop_otq = process_outbound_state(p2, pos, n2);
   pos++;
   }

return;
}

/**
 * Handles byte n of p2 in the current header state and returns true when a data handler took bytes
 * n to n2 in one call, so the caller must stop.
 */
protected boolean process_outbound_state(short[] p2, int n, int n2)
{
short         b;
boolean       delete_target = false;

// Masking to the low 8 bits makes every header value fall between 0 and 255.
b = (short)(p2[n] & 0xff);

switch(current_state)
   {
   case STATE_EOR:
        data_type = b;
        current_state = STATE_DATA_TYPE;
        break;
   case STATE_DATA_TYPE:
        request_flag = b;
        current_state = STATE_REQUEST_FLAG;
        break;
   case STATE_REQUEST_FLAG:
        response_flag = b;
        current_state = STATE_RESPONSE_FLAG;
        break;
   // The high sequence byte is stored now; the next byte shifts it left by 8 and adds the low
   // byte, for example 0x00 then 0x05 gives 5.
   case STATE_RESPONSE_FLAG:
        sequence_number = (int)b;
        current_state = STATE_SEQUENCE_NUM0;
        break;
   case STATE_SEQUENCE_NUM0:
        sequence_number = (sequence_number<<8) + b;
        current_state = STATE_SEQUENCE_NUM1;
        switch(data_type)
           {
           case DATA_TYPE_3270_DATA:
                // Under contention resolution on session type 1, the first 3270 data after a BIND
                // locks the keyboard under both codes and clears bind_lock_pending so this happens
                // only once.
                if (tn3270eECLSession.getContentionResolution()     &&
                    sessionType == 1   &&
                    bind_lock_pending
                   )
                   {
                   ps.lockKeyboard(7);
                   ps.lockKeyboard(8);
                   bind_lock_pending = false;
                   }

                setDataCome();
                oia.setReadyConnect(4, "*");
                current_mode = switch_mode(current_mode, MODE_LU_LU);
                aDS.receiveHeader(data_type,
                                  request_flag,
                                  response_flag,
                                  sequence_number);

                // Only ALWAYS_RESPONSE makes a reply owed here; an ERROR_RESPONSE record gets one
                // at end of record only if processing set a negative status.
                if (response_flag == RESPONSE_FLAG_ALWAYS_RESPONSE)
                   response_pending = true;

                break;
           case DATA_TYPE_SCS_DATA:
                setDataCome();
                current_mode = switch_mode(current_mode, MODE_LU_LU);

                if (response_flag == RESPONSE_FLAG_ALWAYS_RESPONSE)
                   response_pending = true;

                break;
           case DATA_TYPE_BIND_IMAGE:
                // The BIND image bytes after the header are counted from 0 by process_bind.
                bind_index = 0;
                break;
           case DATA_TYPE_UNBIND:
                oia.setReadyConnect(5, "?");

                // With a buffer end below index 6, the UNBIND is processed here from the header
                // alone, with 1 as its argument.
                if (n2<6)
                   process_unbind((short)1);

                break;
           case DATA_TYPE_NVT_DATA:
                // NVT data switches the presentation space into NVT mode before the base NVT
                // handler sets up the record.
                current_mode = switch_mode(current_mode, MODE_NVT);
                NVT_initialize_outbound();
                break;
           case DATA_TYPE_SSCP_LU_DATA:
                setDataCome();
                oia.setReadyConnect(5, "p");
                current_mode = switch_mode(current_mode, MODE_SSCP_LU);
                mode_SSCP_input_inhibited = false;
                ps.unlockKeyboard(8);
                ps.unlockKeyboard(7);

                SCS_initialize_outbound();
                break;

           case DATA_TYPE_END_OF_JOB:
                break;
           case DATA_TYPE_BID_REQUEST:
                // A BID always owes a response; process_BID only chooses whether it is positive or
                // negative.
                response_pending = true;
                process_BID();
                break;
           case DATA_TYPE_RESPONSE:
                break;
           }
        break;
   // Data bytes: stream and SCS types hand the whole rest of the buffer to a handler and return
   // true, while BIND and UNBIND go one byte per call.
   case STATE_SEQUENCE_NUM1:
        // Header complete; handle the record data.
        switch (data_type)
           {
           case DATA_TYPE_3270_DATA:
                setDataCome();
                aDS.receive(p2,n,n2);
                delete_target = true;
                break;
           case DATA_TYPE_BIND_IMAGE:
                // The screen is cleared and LU-LU mode entered only for the first BIND; a second
                // BIND is refused inside process_bind.
                if (!bind_received)
                   {
                   oia.setReadyConnect(4, "*");
                   current_mode = switch_mode(current_mode, MODE_LU_LU);
                   aPS.clearScreen();
                   CursorPos = 0;
                   if (response_flag == RESPONSE_FLAG_ALWAYS_RESPONSE)
                      response_pending = true;
                   }
                // Every BIND byte sets bind_lock_pending again, so after the image ends it stays
                // set until the next 3270 data, BID or UNBIND.
                process_bind(b);
                bind_lock_pending = true;
                break;
           case DATA_TYPE_UNBIND:
                oia.setReadyConnect(5, "?");
                process_unbind(b);
                break;
           case DATA_TYPE_SCS_DATA:
                setDataCome();
                aDS.receive(p2,n,n2);
                delete_target = true;
                break;
           case DATA_TYPE_NVT_DATA:
                NVT_process_outbound(p2, n, n2);
                delete_target = true;
                break;
           case DATA_TYPE_SSCP_LU_DATA:
                /* Process the SCS data itself */
                setDataCome();
                // SSCP-LU text is laid out on the default screen size, not the size from a BIND.
                aDS.setScrSizetoDefault(false);
                SCS_process_outbound(p2, n, n2);
                delete_target = true;
                break;
           }
        break;
   }

return delete_target;
}

/**
 * Ends the current host record: runs the mode-specific terminators, flushes the data stream, sends
 * any owed response and returns the parser to STATE_EOR.
 */
protected void process_EOR(boolean unlockRequested)
{
switch(current_state)
   {
   case STATE_SEQUENCE_NUM1:
        switch(data_type)
           {
           // An UNBIND ends here without sending a response and without clearing response_status
           // or response_data.
           case DATA_TYPE_UNBIND:
                aPS.endOfRecord();
                current_state = STATE_EOR;
                return;
           case DATA_TYPE_NVT_DATA:
                NVT_terminate_outbound();
                break;
           case DATA_TYPE_SSCP_LU_DATA:
                SCS_terminate_outbound();
                break;
           }
        break;
   }

// The data stream is reset before end-of-record processing so the next record starts from its
// initial state.
aDS.setToInitState();
aPS.endOfRecord();
if(unlockRequested)
   if(aDS.unlockPending() == false)
      {
      // An unlock was requested, so mark it pending in the data stream.
      aDS.unlock_pending = true;
      }

aDS.endOfRecord();

// A response goes out when one is owed, or when the host asked for replies on error only and
// processing set a negative status; for example a refused BIND under ERROR_RESPONSE still gets its
// negative reply.
if (response_pending ||
    (response_flag == RESPONSE_FLAG_ERROR_RESPONSE &&
     response_status == RESPONSE_FLAG_NEGATIVE_RESPONSE))
   {
   send_response(response_status, response_data, sequence_number);
   response_pending = false;
   }

// Status and data go back to positive and zero so a later record does not inherit an earlier
// rejection.
response_status = (short)0;
response_data = (short)0;

current_state = STATE_EOR;
return;
}

// Switch the presentation space between NVT and 3270 mode as needed
// and return the new mode.
private short switch_mode(short state, short new_state)
{
// Only the presentation space's NVT flag and the cursor change here; the caller stores the
// returned mode in current_mode.
short new_state_after_switch = new_state;

switch(new_state)
   {
   case MODE_NVT:
        switch(state)
           {
           case MODE_SSCP_LU:
           case MODE_LU_LU:
                ((PSNVT3270)aPS).setNVTmode(true);
                break;
           }
        break;
   case MODE_SSCP_LU:
        switch(state)
           {
           // Leaving NVT turns NVT mode off and falls through to the LU-LU case so the cursor also
           // goes to 0; when already in SSCP-LU nothing changes.
           case MODE_NVT:
                ((PSNVT3270)aPS).setNVTmode(false);
           case MODE_LU_LU:
                CursorPos = 0;
                break;
           default:
                return new_state_after_switch;
           }
        break;
   case MODE_LU_LU:
        switch(state)
           {
           case MODE_NVT:
                ((PSNVT3270)aPS).setNVTmode(false);
           }
   }

return new_state_after_switch;
}

protected void SCS_initialize_outbound()
{
int n = 0;
short[] p = new short[5];

// Feeds a Write with WCC 2 and a set-buffer-address to CursorPos into the data stream, so the
// SSCP-LU text that follows starts at the current cursor.
p[n++] = 0xf1;       // Write
p[n++] = 2;  // WCC
p[n++] = 0x11;       // SBA
p[n++] = (short)((CursorPos>>8) & 0xff);
p[n++] = (short)(CursorPos & 0xff);

aDS.receive(p, 0, n);

return;
}

/**
 * Converts SSCP-LU bytes into display bytes for the data stream in chunks of up to 256, advancing
 * CursorPos for each character cell written.
 */
protected void SCS_process_outbound(short[] p, int n, int n2)
{
int             i;
int             pos;
boolean         skip_lf = false;
short[]         newbuf = new short[256];

pos = n;
while (pos != n2)
   {
   i=0;
   // Each pass fills newbuf until it is full or the input runs out; the outer loop then passes the
   // chunk on and continues until pos reaches n2.
   while ((pos<n2) && (i<newbuf.length))
      {
      // Bytes from 0x40 to 0xfe are passed through unchanged; all others are translated below.
      if ((p[pos]>0x3f) && (p[pos]<0xff))
         {
         newbuf[i] = p[pos];
         i++;
         pos++;
         CursorPos++;
         }
      else
         {
         switch(p[pos])
            {
            case 0x00:  // NUL
                 newbuf[i] = 0x40;
                 i++;
                 pos++;
                 CursorPos++;
                 break;
            case 0x08:  // BS
                 newbuf[i] = 0x08;
                 i++;
                 pos++;
                 break;
            case 0x15:  // NL: pad the rest of the line with nulls
                 // NL pads with 0x00 without consuming the input byte, so the same NL is seen
                 // again until the cursor reaches a column boundary, where the NL is then
                 // consumed; for example with 80 columns and cursor 75, five nulls are written
                 // before it is consumed.
                 if ((CursorPos % base_cols)==0)
                    {
                    if (skip_lf == true)
                       {
                       pos++;
                       skip_lf = false;
                       break;
                       }
                    }
                 // An NL met right at the start of a line still pads a full line, because skip_lf
                 // is false then; the result is an empty line.
                 newbuf[i] = 0x00;
                 i++;
                 CursorPos++;
                 skip_lf = true;
                 break;
            case 0x1e:  // SM
                 newbuf[i] = 0x5e;
                 i++;
                 pos++;
                 CursorPos++;
                 break;
            default:    // Else
                 // Any other control byte shows as 0x5c in one cell.
                 newbuf[i] = 0x5c;
                 i++;
                 pos++;
                 CursorPos++;
                 break;
            }
         }
      }
   // Each chunk is passed on as soon as it is full, so long SSCP-LU records need no bigger buffer.
   aDS.receive(newbuf, 0, i);
   }

return;
}

protected void SCS_terminate_outbound()
{
int n = 0;
short         p[] = new short[1];

// Adds an IRS byte to close the SSCP-LU record in the data stream.
p[n++] = 0x13;   // IRS
aDS.receive(p, 0, n);

// Wraps the cursor back onto the screen, for example with 24x80 a cursor of 1925 becomes 1925 %
// 1920 = 5.
CursorPos %= (base_rows * base_cols);

return;
}

/**
 * Takes screen input p (AID, two cursor address bytes, then characters) and sends to the host only
 * the text between the previous CursorPos and the new cursor, behind the header already built in
 * p2 with length n.
 */
protected void SCS_process_inbound(byte[] p, int n2, byte[] p2, int n)
{
int    j;
int    count = 0;
int    cursor_pos;
int    end;
int    pos;
// Room for the header, at most 256 copied bytes and the closing IAC EOR.
byte[] newbuf = new byte[n + 256+2];

// Copy the TN3270E header
j = 0;
while (j<n)
   {
   newbuf[j] = p2[j];
   j++;
   }

pos = 0;
pos++;     // Skip the AID
// The cursor address uses 6 bits from each of two bytes, for example 0x41 and 0x50 give (1 << 6) |
// 0x10 = 80.
cursor_pos = (((p[pos++] & 0x3f))<<6);
cursor_pos |= ((p[pos++] & 0x3f));

// Skip the characters before the previous cursor position
while ((count < CursorPos) && (pos < n2))
   {
   if (p[pos] != 0x08)  // BS
      count++;
   pos++;
   }

// pos - count is the three leading bytes plus any skipped backspaces, so end is the index in p of
// the new cursor; for example old cursor 10, new cursor 15 and no backspaces give end 18.
end = cursor_pos + (pos - count);
if (cursor_pos < CursorPos)
   end = n2;

// Nothing is sent if p holds fewer characters than the previous cursor position.
if (count == CursorPos)
   {
   while ((pos < n2) &&
          (pos < end) &&
          (j < 256+n) &&
          (p[pos] != (byte)0xff))
      {
      // NUL bytes are dropped, and copying stops at a 0xff byte or after 256 bytes.
      if (p[pos] != 0x00)
         {
         newbuf[j] = p[pos];
         j++;
         }
      pos++;
      }

   newbuf[j++] = (byte)0xff;   // IAC
   newbuf[j++] = (byte)0xef;   // EOR

   // The new cursor becomes the start point for the next inbound SSCP-LU record.
   CursorPos = cursor_pos;

   super.send(newbuf, j);
   }

return;
}

/**
 * Handles one BIND image byte at position bind_index; the fields read are byte 0, byte 14, sizes
 * at 20 to 23 and the size selector at 24, and any rejection sets a negative status and falls back
 * to SSCP-LU mode.
 */
protected void process_bind(short b)
{
switch(bind_index)
   {
   case 0:
        // A BIND arriving while one is already active is refused with a negative status;
        // bind_received stays true.
        if (bind_received)
           {
           response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;
           // Not sure if this is the correct response_data to be set
           response_data    = RESPONSE_DATA_NO_ERROR;

           current_mode = MODE_SSCP_LU;
           oia.setReadyConnect(5, "p");
           }
        bind_received = true;
        tn3270eECLSession.set_LULU_Session(true);

        // The keyboard is unlocked on the first image byte unless the environment turned this off.
        if (unlockKeyboardOnBind)
           {
           ps.unlockKeyboard(7);
           ps.unlockKeyboard(8);
           }

        if (null!=aDS)
           {
           if (aDS instanceof DS3270)
              ((DS3270)aDS).setBindReceivedUnbindNot(true);
           }

        break;
   case 14:
        // Byte 14 equal to 2 is refused for printer sessions only.
        if (b==2)
           {
           if (printer_session)
              {
              response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;
              // Not sure if this is the correct response_data to be set
              response_data    = RESPONSE_DATA_NO_ERROR;

              current_mode = MODE_SSCP_LU;
              oia.setReadyConnect(5, "p");
              }
           }
        break;
   case 20:
        // Bytes 20 to 23 store raw values; byte 24 decides whether they are used.
        base_rows = b;
        break;
   case 21:
        base_cols = b;
        break;
   case 22:
        alternate_rows = b;
        break;
   case 23:
        alternate_cols = b;
        break;
   case 24:
        // The low 7 bits of byte 24 select the size handling: 0 and 2 force 24x80 for both sizes,
        // 3 forces 24x80 base only, 63 and 127 keep the sizes from bytes 20 to 23, 126 copies base
        // into alternate, and any other value is refused.
        switch(b&0x7f)
           {
           case 0:    // Defaults
                base_rows      = 24;
                base_cols      = 80;
                alternate_rows = 24;
                alternate_cols = 80;

                // When the session does not use BIND screen sizes the condition is simply true and
                // nothing changes; otherwise a false result from setScreenToBindSize refuses the
                // BIND.
                if (session.useBindScreenSize() ?
                             ((DS3270)aDS).setScreenToBindSize(0, base_rows, base_cols, alternate_rows, alternate_cols) :
                   true)
                   ;
                else
                   {
                   // The screen size cannot be used, so we must return
                   // a negative response
                   response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;

                   // Not sure if this is the correct response_data to be set.
                   response_data    = RESPONSE_DATA_NO_ERROR;

                   current_mode = MODE_SSCP_LU;
                   oia.setReadyConnect(5, "p");
                   }
                break;
           case 2:
                base_rows      = 24;
                base_cols      = 80;
                alternate_rows = 24;
                alternate_cols = 80;

                if (session.useBindScreenSize() ?
                             ((DS3270)aDS).setScreenToBindSize(0, base_rows, base_cols, alternate_rows, alternate_cols) :
                   true)
                   ;
                else
                   {
                   // The screen size cannot be used, so we must return
                   // a negative response
                   response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;

                   // Not sure if this is the correct response_data to be set.
                   response_data    = RESPONSE_DATA_NO_ERROR;

                   current_mode = MODE_SSCP_LU;
                   oia.setReadyConnect(5, "p");
                   }
                break;
           case 3:
                base_rows   = 24;
                base_cols   = 80;
                if (session.useBindScreenSize() ?
                             ((DS3270)aDS).setScreenToBindSize(3, base_rows, base_cols, 0, 0) :
                   true)
                   ;
                else
                   {
                   // The screen size cannot be used, so we must return
                   // a negative response
                   response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;

                   // Not sure if this is the correct response_data to be set.
                   response_data    = RESPONSE_DATA_NO_ERROR;

                   current_mode = MODE_SSCP_LU;
                   oia.setReadyConnect(5, "p");
                   }
                break;
           case 63:
                if (session.useBindScreenSize() ?
                             ((DS3270)aDS).setScreenToBindSize(63, base_rows, base_cols, alternate_rows, alternate_cols) :
                   true)
                   ;
                else
                   {
                   // The screen size cannot be used, so we must return
                   // a negative response
                   response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;

                   // Not sure if this is the correct response_data to be set.
                   response_data    = RESPONSE_DATA_NO_ERROR;

                   current_mode = MODE_SSCP_LU;
                   oia.setReadyConnect(5, "p");
                   }
                break;
           case 126:
                alternate_rows = base_rows;
                alternate_cols = base_cols;
                if (session.useBindScreenSize() ?
                             ((DS3270)aDS).setScreenToBindSize(126, base_rows, base_cols, 0, 0) :
                   true)
                   ;
                else
                   {
                   // The screen size cannot be used, so we must return
                   // a negative response
                   response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;

                   // Not sure if this is the correct response_data to be set.
                   response_data    = RESPONSE_DATA_NO_ERROR;

                   current_mode = MODE_SSCP_LU;
                   oia.setReadyConnect(5, "p");
                   }
                break;
           case 127:
                if (session.useBindScreenSize() ?
                             ((DS3270)aDS).setScreenToBindSize(127, base_rows, base_cols, alternate_rows, alternate_cols) :
                   true)
                   ;
                else
                   {
                   // The screen size cannot be used, so we must return
                   // a negative response
                   response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;

                   // Not sure if this is the correct response_data to be set.
                   response_data    = RESPONSE_DATA_NO_ERROR;
                   current_mode = MODE_SSCP_LU;
                   oia.setReadyConnect(5, "p");
                   }
                break;
           default:
                // Unsupported screen size, so we must return
                // a negative response
                response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;

                // Not sure if this is the correct response_data to be set.
                response_data    = RESPONSE_DATA_NO_ERROR;

                current_mode = MODE_SSCP_LU;
                oia.setReadyConnect(5, "p");
                break;
           }
        break;
   }
// The index advances on every byte, so bytes past 24 change nothing.
bind_index++;
}

/**
 * Ends the LU-LU session: clears the BIND flags on this object, the data stream and the session,
 * clears the screen, unlocks the keyboard and resets the cursor.
 */
protected void process_unbind(short b)
{
bind_received = false;

if (null!=aDS)
  {
  if (aDS instanceof DS3270)
     ((DS3270)aDS).setBindReceivedUnbindNot(false);
  }

tn3270eECLSession.set_LULU_Session(false);

aPS.clearScreen();
ps.unlockKeyboard(7);
ps.unlockKeyboard(8);

// With contention resolution the unlock calls are repeated in reverse order.
if (tn3270eECLSession.getContentionResolution())
   {
   /* 3270e contention resolution */

   ps.unlockKeyboard(8);
   ps.unlockKeyboard(7);
   }

aDS.endOfRecord();

CursorPos = 0;

bind_lock_pending = false;
return;
}

/**
 * Sets response_status for a BID, which process_outbound_state has already marked as owing a
 * response; the reply goes out from process_EOR.
 */
protected void process_BID()
{
if (tn3270eECLSession.getContentionResolution()     &&
    sessionType == 1   &&
    bind_lock_pending
   )
   {
   // Lock the keyboard after the first BID following a BIND.

   ps.lockKeyboard(8);
   ps.lockKeyboard(7);
   bind_lock_pending = false;
   }

// A signal BID is accepted only when contention resolution was negotiated, and acceptance locks
// the keyboard.
if ((request_flag & request_bit_SIGNAL)==request_bit_SIGNAL)
   {
   if (functions[TN3270E_CONT_RESOLUTION])
      {
      response_status  = RESPONSE_FLAG_POSITIVE_RESPONSE;

      // Positive response to the BID

      ps.lockKeyboard(7);
      ps.lockKeyboard(8);
      }
   else
      {
      response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;
      }
   }
else   // Promise BID
   {
   // A promise BID is refused unless contention resolution is on and the keyboard is already
   // locked in wait or the screen is unmodified, so a user's pending edits are not overwritten.
   response_status  = RESPONSE_FLAG_NEGATIVE_RESPONSE;

   if (functions[TN3270E_CONT_RESOLUTION] &&
       (aPS.islocked_TWAIT() || !ps.isPSModified())
      )
      {
      // Positive response only if the keyboard is locked or
      // the screen has not been modified.

      response_status  = RESPONSE_FLAG_POSITIVE_RESPONSE;

      ps.lockKeyboard(7);
      ps.lockKeyboard(8);
      }
   }
}

/**
 * Writes a RESPONSE record: type, reserved byte, status, sequence high and low bytes with 0xff
 * doubled, the data byte, then IAC EOR.
 */
protected void send_response(short response_status, short response_data, int sequence)
{
// Ten bytes cover eight fixed bytes plus two possible doubled sequence bytes.
byte[]             response = new byte[10];
int                n = 0;

response[n++] = DATA_TYPE_RESPONSE; // response
response[n++] = 0;      // Reserved
response[n++] = (byte)response_status;
response[n++] = (byte)((sequence>>8) & 0xff); // Send the next sequence
if (((sequence>>8) & 0xff)==0xff)
   response[n++] = (byte)0xff;

response[n++] = (byte)(sequence & 0xff);
if ((sequence & 0xff)==0xff)
   response[n++] = (byte)0xff;

// Only the low 8 bits of response_data are sent.
response[n++] = (byte)response_data;
response[n++] = (byte)0xff;   // IAC
response[n++] = (byte)0xef;   // EOR

super.send(response, n);
return;
}

/**
 * Advances the subnegotiation state by one byte; state 0 plus option 40 leads to SB_3270E, the
 * command byte picks the next state, and the third byte calls a handler with the remaining length
 * n2 - n.
 */
protected short process_SB(short state, short[] p, int n, int n2)
{
short            b;

b = p[n];

switch(state)
   {
   // Bytes not recognised here fall to the base class with the unchanged state, as does every
   // handler call after it returns.
   case 0:
        switch(b)
           {
           case TELOPT_TN3270E:
                return SB_3270E;
           default:
                break;
           }
        break;
   case SB_3270E:
        switch(b)
           {
           case TN3270E_DEVICE_TYPE:
                return SB_TN3270E_DEVICE_TYPE;
           case TN3270E_SEND:
                return SB_TN3270E_SEND;
           case TN3270E_FUNCTIONS:
                return SB_TN3270E_FUNCTIONS;
           default:
                break;
           }
        break;
   // Only SEND DEVICE-TYPE is answered; other SEND requests are passed on.
   case SB_TN3270E_SEND:
        if (b==TN3270E_DEVICE_TYPE)
           {
           // We have received a 3270E SB SEND DEVICE-TYPE

           Process_SB_TN3270E_SEND_DEVICE_TYPE(p, n, n2-n);
           }

        break;
   case SB_TN3270E_DEVICE_TYPE:
        switch(b)
           {
           case TN3270E_REJECT:
                Process_SB_TN3270E_DEVICE_TYPE_REJECT(p, n, n2-n);
                break;
           case TN3270E_IS:
                Process_SB_TN3270E_DEVICE_TYPE_IS(p, n, n2-n);
                break;
           default:
                break;
           }
        break;
   case SB_TN3270E_FUNCTIONS:
        switch(b)
           {
           case TN3270E_REQUEST:
                Process_SB_TN3270E_FUNCTIONS_REQUEST(p, n, n2-n);
                break;
           case TN3270E_IS:
                Process_SB_TN3270E_FUNCTIONS_IS(p, n, n2-n);
                break;
           }
        break;
   default:
        break;
   }

return super.process_SB(state, p, n, n2);
}

/**
 * Answers SEND DEVICE-TYPE with CONNECT normally, or with ASSOCIATE once assocLU is set.
 */
protected void Process_SB_TN3270E_SEND_DEVICE_TYPE(short[] p, int n, int n2)
{
// Request the device type, connecting or associating.

if (!assocLU)
   Send_Device_type_Request(TN3270E_CONNECT);
else
   Send_Device_type_Request(TN3270E_ASSOCIATE);

return;
}

protected void Process_SB_TN3270E_DEVICE_TYPE_REJECT(short[] p, int n, int n2)
{
byte[]        me;

me = new byte[terminalType.length() +10];

// An empty reject (length 0) is ignored.
if (n2 == 0)
   {
   return;
   }

// The reason code is read from index 4 of p, whatever n is.
switch(p[4])
   {
   // CONN-PARTNER retries at once with an ASSOCIATE request.
   case 0: // CONN-PARTNER
        Send_Device_type_Request(TN3270E_ASSOCIATE);
        isRestartable = false;
        break;
   case 1: // DEVICE-IN-USE
        // Device in use and invalid device name are marked restartable and end the connection;
        // every other reason only sets do-not-enter and leaves it open.
        endingOIA = 654;
        isRestartable = true;
        break;
   case 3: // INV-DEVICE-NAME
        endingOIA = 654;
        isRestartable = true;
        break;
   case 4: // INV-DEVICE-TYPE
        endingOIA = 654;
        isRestartable = false;
        break;
   case 5: // TYPE-NAME-ERROR
        // improper device-name
        endingOIA = 654;
        isRestartable = false;
        break;
   case 7: // UNSUPPORTED-REQ
        endingOIA = 654;
        isRestartable = false;
        break;
   default:
        // unknown reason
        endingOIA = 654;
        isRestartable = false;
        break;
   }

oia.setDoNotEnter(9, endingOIA);

if (isRestartable)
   terminate();
}

/**
 * Reads DEVICE-TYPE IS, splits it into device type and device name, reports and records the name,
 * then asks for the function set that suits a printer or a display.
 */
private void Process_SB_TN3270E_DEVICE_TYPE_IS(short[] p, int n, int n2)
{
int             i, j;
StringBuffer    ps = new StringBuffer();
String          p2;
byte[]          me;

// Characters start one past n because p[n] is the IS byte; each short is cast straight to a char.
j=n+1;
for (i=1; i<n2; i++)
   {
   ps.append((char)p[j]);
   j++;
   }

p2 = new String(ps);

// indexOf with the int 1 finds the CONNECT byte that separates type from name, for example "TYPE",
// byte 1, "LU01" gives type "TYPE" and name "LU01".
i = p2.indexOf(TN3270E_CONNECT);

if (i == -1)
   {
   // No device name given
   device_type = p2;
   }
else
   {
   if (i != 0)
      {
      // Here at least 1 character of the device type is defined.
      device_type = p2.substring(0, i);
      }

   // A separator as the last character means no name, so no name is reported or recorded.
   if (i != (p2.length()-1))
      {
      // Here at least one character of the device-name is defined
      device_name = p2.substring(i+1);
      session.SetDeviceName(device_name);

      session.SetCommStatus(6, true);

      // Only display sessions add their name to the shared table, matching terminate, which
      // removes it only for displays.
      if (!printer_session)
         {
         // Record the device name for this host and port.
         addDeviceName(device_name, originalHost,port);
         }
      }
   }

// At most eleven bytes are used here, so this size always fits whatever terminalType is.
me = new byte[terminalType.length() +11];

n = 0;
me[n++] = (byte)0xff;     //IAC
me[n++] = (byte)0xfa;     //SB
me[n++] = TELOPT_TN3270E;
me[n++] = TN3270E_FUNCTIONS;
me[n++] = TN3270E_REQUEST;
// Printers ask for bind image, data-stream control, responses and SCS control codes.
if (printer_session)
   {
   me[n++] = TN3270E_BIND_IMAGE;
   me[n++] = TN3270E_DATA_STREAM_CTL;
   me[n++] = TN3270E_RESPONSES;
   me[n++] = TN3270E_SCS_CTL_CODES;
   }
else
   {
   // Displays ask for bind image, responses and SYSREQ, plus contention resolution when
   // negotiation of it is enabled.
   me[n++] = TN3270E_BIND_IMAGE;
   me[n++] = TN3270E_RESPONSES;
   me[n++] = TN3270E_SYSREQ;
   if (isNegotiateCR)
      me[n++] = TN3270E_CONT_RESOLUTION;
   }

me[n++] = (byte)0xff;    //IAC
me[n++] = (byte)0xf0;    //SE
super.send(me, n);
}

/**
 * Answers the host's function proposal: accepts with IS and enables TN3270E when none of the
 * unwanted functions are proposed, otherwise replies with REQUEST listing the supported subset.
 */
private void Process_SB_TN3270E_FUNCTIONS_REQUEST(short[] p, int n, int n2)
{
int             i;
boolean[]       requested;
int             result = 7;
byte[]          me;

// The same TLS rule as process_outbound applies: without a secure STARTTLS the session ends and is
// marked restartable.
if (isNegTLS && tnNegState != STARTTLS_SECURE)
   {
   isRestartable = true;

   oia.setDoNotEnter(9, 664);
   session.SetCommError(new ECLErr("Telnet3270E(3)", "ECL0037",
                                      originalHost + ":" + Integer.toString(port)));
   terminate();
   return;
   }

// Contention resolution is cleared before the reply and is set again only if it is accepted with
// IS.
tn3270eECLSession.setContentionResolution(false);

requested = new boolean[TN3270E_CONT_RESOLUTION+1];
functions = new boolean[TN3270E_CONT_RESOLUTION+1];

i = n+1;
// Bytes after the REQUEST byte are function codes; out-of-range codes, and contention resolution
// when disabled, are ignored, and duplicates simply set the same flag.
for (int k=1; k<=(n2-1); k++)
   {
   if ((p[i] >= 0) &&
       (p[i] <= TN3270E_CONT_RESOLUTION) &&
       !(p[i] == TN3270E_CONT_RESOLUTION && !isNegotiateCR)
       )
      requested[p[i]] = true;
   i++;
   }

// At most fifteen bytes are used here, so this size always fits whatever terminalType is.
me = new byte[terminalType.length() +11];

n = 0;
me[n++] = (byte)0xff;     //IAC
me[n++] = (byte)0xfa;     //SB
me[n++] = TELOPT_TN3270E;
me[n++] = TN3270E_FUNCTIONS;
// result holds the reply command, 7 for REQUEST and 4 for IS, matching the command constants.
if (printer_session)
   {
   // Printers counter-propose when the host offers SYSREQ or contention resolution.
   if (requested[TN3270E_SYSREQ] ||
       requested[TN3270E_CONT_RESOLUTION])
      {
      result = 7;

      me[n++] = TN3270E_REQUEST;
      }
   else
      {
      result = 4;

      me[n++] = TN3270E_IS;
      tn3270e_enabled = true;
      TN3270E_partner = true;
      if (sessionType == 5)
         tpN             = "TN3270E";
      }

   if (requested[TN3270E_BIND_IMAGE])
      {
      me[n++] = TN3270E_BIND_IMAGE;
      functions[TN3270E_BIND_IMAGE] = true;
      }

   if (requested[TN3270E_DATA_STREAM_CTL])
      {
      me[n++] = TN3270E_DATA_STREAM_CTL;
      functions[TN3270E_DATA_STREAM_CTL] = true;
      }

   if (requested[TN3270E_RESPONSES])
      {
      me[n++] = TN3270E_RESPONSES;
      functions[TN3270E_RESPONSES] = true;
      }

   if (requested[TN3270E_SCS_CTL_CODES])
      {
      me[n++] = TN3270E_SCS_CTL_CODES;
      functions[TN3270E_SCS_CTL_CODES] = true;
      }
   }
else
   {
   // Displays counter-propose when the host offers data-stream control or SCS control codes.
   if (requested[TN3270E_DATA_STREAM_CTL] ||
       requested[TN3270E_SCS_CTL_CODES])
      {
      result = 7;

      me[n++] = TN3270E_REQUEST;
      }
   else
      {
      result = 4;

      me[n++] = TN3270E_IS;
      tn3270e_enabled = true;
      TN3270E_partner = true;
      tpN             = "TN3270E";
      }

   if (requested[TN3270E_BIND_IMAGE])
      {
      me[n++] = TN3270E_BIND_IMAGE;
      functions[TN3270E_SCS_CTL_CODES] = true;
      }

   if (requested[TN3270E_RESPONSES])
      {
      me[n++] = TN3270E_RESPONSES;
      functions[TN3270E_RESPONSES] = true;
      }

   if (requested[TN3270E_SYSREQ])
      {
      me[n++] = TN3270E_SYSREQ;
      functions[TN3270E_SYSREQ] = true;
      }

   // Contention resolution is echoed when offered but only switched on when the reply is IS.
   if (requested[TN3270E_CONT_RESOLUTION])
      {
      me[n++] = TN3270E_CONT_RESOLUTION;
      if (result == 4)
         {
         tn3270eECLSession.setContentionResolution(true);
         functions[TN3270E_CONT_RESOLUTION] = true;
         }

      }
   }

me[n++] = (byte)0xff;    //IAC
me[n++] = (byte)0xf0;    //SE

super.send(me, n);

return;
}

/**
 * Handles the host's confirmation of the functions, enabling TN3270E; a display session on its
 * first confirmation also picks up contention resolution, fires the connected event and enters
 * SSCP-LU mode with input inhibited.
 */
private void Process_SB_TN3270E_FUNCTIONS_IS(short[] p, int n, int n2)
{
int             i;
boolean[]       requested;

if (isNegTLS && tnNegState != STARTTLS_SECURE)
   {
   isRestartable = true;

   oia.setDoNotEnter(9, 664);
   session.SetCommError(new ECLErr("Telnet3270E(2)", "ECL0037",
                                      (originalHost + ":" + Integer.toString(port))));
   terminate();
   return;
   }

// Enabling happens before the mode work, so later outbound records go through the TN3270E header
// parser.
tn3270e_enabled = true;
TN3270E_partner = true;
if (sessionType == 5 ||
    sessionType == 1)
   tpN             = "TN3270E";

// A printer only updates the indicator and marks the keyboard for unlock; it reads no function
// list here.
if (printer_session)
   {
   /* Notify the status callback of new sessions state */

   oia.setReadyConnect(5, "p");

   aDS.unlock_pending = true;
   aDS.endOfRecord();
   }
else if (!connReadyEvt)
   {
   // Of the confirmed functions only contention resolution is used, parsed with the same filter as
   // Process_SB_TN3270E_FUNCTIONS_REQUEST.
   requested = new boolean[TN3270E_CONT_RESOLUTION+1];
   functions = new boolean[TN3270E_CONT_RESOLUTION+1];

   i = n+1;
   for (int k=1; k<=(n2-1); k++)
      {
      if ((p[i] >= 0) &&
          (p[i] <= TN3270E_CONT_RESOLUTION) &&
          !(p[i] == TN3270E_CONT_RESOLUTION && !isNegotiateCR)
          )
         {
         requested[p[i]] = true;
         }
      i++;
      }

   if (requested[TN3270E_CONT_RESOLUTION])
      {
      tn3270eECLSession.setContentionResolution(true);
      functions[TN3270E_CONT_RESOLUTION] = true;
      }

   /* Notify the status callback of new sessions state */

   session.SetCommStatus(5, true);
   connReadyEvt = true;

   // The session starts in SSCP-LU mode with a Write and buffer address at the current cursor
   // already fed to the data stream.
   current_mode = switch_mode(current_mode, MODE_SSCP_LU);
   SCS_initialize_outbound();

   oia.setReadyConnect(6, "?");
   mode_SSCP_input_inhibited = true;

   aDS.unlock_pending = true;
   aDS.endOfRecord();

   aPS.endOfRecord();
   }

return;
}

/**
 * Sends SB TN3270E DEVICE-TYPE REQUEST with terminalType and, if an LU name exists, the connect or
 * associate byte and the name, each character cut to one byte.
 */
protected void Send_Device_type_Request(short request_type)
{
byte[]      me;
short       pos;

// Except for ASSOCIATE, the LU name is read again from the session so a changed setting takes
// effect; a blank name is dropped.
if (request_type!=TN3270E_ASSOCIATE &&
    luSession!=null)
   {
   LUname = luSession.getLUName();

   if (LUname!=null)
      {
      if (LUname.equals(" ") || LUname.equals(""))
         LUname = null;
      }
   }

// Connect with device type only.
int length = (LUname != null ? LUname.length() : 0) + 8 + terminalType.length();
// The size is five header bytes, one separator and two closing bytes plus both names, for example
// a 10-character terminal type and LU "ABC" give 21.
me = new byte[length];
pos = 0;

// Names are sent as ASCII.

me[pos++] = (byte)0xff;
me[pos++] = (byte)0xfa;
me[pos++] = TELOPT_TN3270E;
me[pos++] = TN3270E_DEVICE_TYPE; // DEVICE-TYPE
me[pos++] = TN3270E_REQUEST;     // REQUEST

for (int i =0; i<terminalType.length(); i++)
   me[pos++]    = (byte)terminalType.charAt(i);

if (LUname!=null)
   {
   me[pos++] = (byte)request_type; // Connect or associate
   for (int i =0; i<LUname.length(); i++)
      me[pos++]       = (byte)LUname.charAt(i);
   }

me[pos++] = (byte)0xff;
me[pos++] = (byte)0xf0;      // IAC SE

super.send(me, pos);
return;
}

/**
 * Without an LU name the base reply is used; with one, TERMINAL-TYPE IS carries terminalType, an
 * '@' (0x40) and the LU name.
 */
protected void Process_SB_TERMINAL_TYPE_SEND(short[] p, int n, int n2)
{
if (LUname == null)
    {
    super.Process_SB_TERMINAL_TYPE_SEND(p, n, n2);
    return;
    }

byte[]      me;
short       pos;

// Names are sent as ASCII.

me = new byte[terminalType.length()+LUname.length()+7];
pos = 0;

// Seven extra bytes cover four header bytes, the separator and IAC SE.
me[pos++] = (byte)0xff;
me[pos++] = (byte)0xfa;
me[pos++] = 24;              // TERMINAL-TYPE
me[pos++] = 0;               // IS

for (int i=0; i < terminalType.length(); i++)
    {
    me[pos++]     = (byte)terminalType.charAt(i);
    }
me[pos++] = (byte)0x40;

for (int i=0; i < LUname.length(); i++)
    {
    me[pos++]     = (byte)LUname.charAt(i);
    }

me[pos++] = (byte)0xff;
me[pos++] = (byte)0xf0;      // IAC SE

super.send(me, pos);
return;
}

/**
 * In plain TN3270 the configured LU name becomes the device name, since no DEVICE-TYPE IS supplied
 * one.
 */
protected void setReadyConnect()
{
if ((!tn3270e_enabled) && (LUname != null))
   {
   /* Use the configured LU name as the device name so that it
    * won't be null.
    */

   device_name = LUname;
   session.SetDeviceName(device_name);
   }
super.setReadyConnect();
}

/**
 * Appends device_name to the list for host + port, creating the list on first use; the same name
 * may be added more than once.
 */
private static void addDeviceName(String device_name,
                                  String host, int set_port)
{
Vector List;

synchronized(TerminalSessions)
   {
   List = (Vector)(TerminalSessions.get(host + set_port));
   if (List == null)
      {
      List = new Vector();
      TerminalSessions.put(host + set_port, List);
      }

   // The key joins host and port as a string, for example host "h" and port 23 give "h23".
   List.addElement(device_name);
   }
return;
}

/**
 * Removes matching entries from the list for host + port; an unknown host and port are ignored.
 */
private static void removeDeviceName(String device_name,
                                     String host, int set_port)
{
synchronized(TerminalSessions)
   {
   Vector List;

   List = (Vector)(TerminalSessions.get(host + set_port));

   if (List != null)
      for (int i=0; i<List.size(); i++)
         {
         if (device_name.equals((String)List.elementAt(i)))
            List.removeElementAt(i);
         }

   }
return;
}

/**
 * Returns a copy of the names held for host + port, so callers can read it without holding the
 * lock, or null if none were recorded.
 */
protected static Vector getDeviceName(String host, int set_port)
{
Vector List;

synchronized(TerminalSessions)
   {
   List = (Vector)(TerminalSessions.get(host + set_port));
   if (List != null)
      return (Vector) List.clone();
   }
return null;
}

/**
 * Status updates passed here are ignored.
 */
public void StatusDisplay(int new_oia, String str)
{}

}
