/*
 * Implements the client side of the Telnet protocol on top of Transport. receive is a
 * byte-at-a-time state machine: it separates data from IAC commands, passes data to the data
 * stream aDS, hands option commands to negotiate and hands collected subnegotiation bytes to
 * decode_SB. Negotiation is driven by the per-option table optstate, which reset fills differently
 * for a DSVT data stream and for any other data stream, and initial_optstate keeps that starting
 * snapshot. Every reply is built as a byte array and leaves through superSend, which drops all
 * output while negotiatingTLS is set. tnNegState tracks STARTTLS across receive, negotiate,
 * Process_SB_STARTTLS_FOLLOWS and reset, and propNewEnvVars links sendNewEnvironmentVariables to
 * later NEW-ENVIRON replies.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Properties;

public class Telnet extends Transport {
    static final String copyright = "Licensed Materials - Property of Example Corp\n5648-D70\n" +
    "(C)Copyright Example Corp. 1996, 2002. All Rights Reserved\nUS Government Users Restricted "+
    "Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    /**
     * The same session passed to Transport's constructor; it supplies the connection type, the TLS
     * settings, the NEW-ENVIRON permission and error reporting.
     */
    protected ECLSession session;

    /*
    ** TELNET codes
    */
    protected int optstate[] = new int[256];
    /**
     * optstate holds each option's current negotiation state, indexed by option byte 0 to 255.
     * initial_optstate is the copy taken at the end of reset, and negotiate reads it when an
     * enabled option (9) is turned off, to fall back toward the state it started from.
     */
    protected int initial_optstate[] = new int[256];

    /**
     * Number of telopts entries; trace code indexes telopts only for options below this value and
     * prints the raw number otherwise.
     */
    static final short NTELOPTS = 47;
    /**
     * Trace labels, indexed directly by option number.
     */
    protected static String telopts[] =
    {
        "BINARY               ",  // 00
        "ECHO                 ",  // 01
        "RCP                  ",  // 02
        "SUPPRESS GO AHEAD    ",  // 03
        "NAME                 ",  // 04
        "STATUS               ",  // 05
        "TIMING MARK          ",  // 06
        "RCTE                 ",  // 07
        "NAOL                 ",  // 08
        "NAOP                 ",  // 09
        "NAOCRD               ",  // 10
        "NAOHTS               ",  // 11
        "NAOHTD               ",  // 12
        "NAOFFD               ",  // 13
        "NAOVTS               ",  // 14
        "NAOVTD               ",  // 15
        "NAOLFD               ",  // 16

        "EXTEND ASCII         ",  // 17
        "LOGOUT               ",  // 18
        "BYTE MACRO           ",  // 19
        "DATA ENTRY TERMINAL  ",  // 20
        "SUPDUP               ",  // 21
        "SUPDUP OUTPUT        ",  // 22
        "SEND LOCATION        ",  // 23
        "TERMINAL TYPE        ",  // 24
        "END OF RECORD        ",  // 25
        "UNSUPPORTED - 0x1A   ",  // 26
        "UNSUPPORTED - 0x1B   ",  // 27
        "UNSUPPORTED - 0x1C   ",  // 28
        "UNSUPPORTED - 0x1D   ",  // 29
        "UNSUPPORTED - 0x1E   ",  // 30
        "NAWS                 ",  // 31

        "UNSUPPORTED - 0x20   ",  // 32
        "UNSUPPORTED - 0x21   ",  // 33
        "UNSUPPORTED - 0x22   ",  // 34
        "UNSUPPORTED - 0x23   ",  // 35
        "UNSUPPORTED - 0x24   ",  // 36
        "UNSUPPORTED - 0x25   ",  // 37
        "UNSUPPORTED - 0x26   ",  // 38
        "NEW-ENVIRON          ",  // 39
        "TN3270-E             ",  // 40
        "UNSUPPORTED - 0x29   ",  // 41
        "UNSUPPORTED - 0x2A   ",  // 42
        "UNSUPPORTED - 0x2B   ",  // 43
        "UNSUPPORTED - 0x2C   ",  // 44
        "UNSUPPORTED - 0x2D   ",  // 45
        "STARTTLS             "   // 46
    };

    /**
     * telcmds is indexed by cmd - CMD_START, so only command bytes 239 through 255 have a label;
     * for example 251 maps to index 12, WILL.
     */
    static final short
        NTELCMDS = 17, /* number of telnet commands and first command number */
        CMD_START = 239;

    static
    String telcmds[] = 
    {
        "EOR    ",	// 0xef  239
        "SE     ",	// 0xf0
        "NOP    ",	// 0xf1
        "DM     ",	// 0xf2
        "BREAK  ",	// 0xf3
        "IP     ",	// 0xf4
        "AO     ",	// 0xf5
        "AYT    ",	// 0xf6
        "EC     ",	// 0xf7
        "EL     ",	// 0xf8
        "GA     ",	// 0xf9
        "SB     ",	// 0xfa  250
        "WILL   ",	// 0xfb
        "WONT   ",	// 0xfc
        "DO     ",	// 0xfd
        "DONT   ",	// 0xfe
        "IAC    "	// 0xff  255
    };
    
    /*
     * Telnet command interpreter states:
     */
    static final short
        TNS_DATA        = 0,
        TNS_IAC         = 1,
        TNS_IAC_CMD     = 2,
        TNS_SB          = 3,
        TNS_SB_IAC      = 4,
        TNS_SB_IAC_CMD  = 5;

    /**
     * Parser state for receive, kept in a field so that an IAC sequence split across two buffers
     * continues where it stopped; reset puts it back to TNS_DATA.
     */
    private int state = TNS_DATA;

    /**
     * Command byte seen after IAC, held until its option byte arrives in TNS_IAC_CMD or
     * TNS_SB_IAC_CMD.
     */
    private int cmd;
    
    // TLS session negotiation state
    static final short
    STARTTLS_INIT   = 0,
    STARTTLS_WILL   = 1,
    STARTTLS_SECURE = 2;
    
    /**
     * Moves from INIT to WILL when WILL STARTTLS is sent (in receive or negotiate), and to SECURE
     * when secureSocket returns 0. reset returns it to INIT unless it is SECURE and the session is
     * still connected with the socket open.
     */
    protected int tnNegState = STARTTLS_INIT;
    
    /**
     * Sent one byte per char, with no translation, in the TERMINAL TYPE IS reply.
     */
    protected String terminalType;
    protected boolean printer_session;
    protected boolean badNegotiation;
    
    /**
     * Connection type read from the session in the constructor; reset, process_outbound and
     * negotiate branch on its numeric value.
     */
    protected int sessionType;
    /**
     * Guards setReadyConnect so it fires once between resets, whether the trigger is the first
     * data in process_outbound or END OF RECORD negotiation in negotiate.
     */
    protected boolean connReadyEvt = false;

    /**
     * Collects the bytes between IAC SB and IAC SE. Bytes past the 64th are dropped, and
     * sb_buffer_index is set back to 0 at each IAC SB and after decoding.
     */
    short sb_buffer[] = new short[64];
    int sb_buffer_index = 0;
    
    /**
     * Parsed custom ATTN bytes, or null so that aidkey sends its built-in sequence.
     */
    byte[] override_ATTN;
    
    // RAS debugging constants
    public static final short FUNCTION_TRACE = 1;
    public static final short DEBUG_TRACE    = 2;

    // Begin NEW-ENVIRON variables

    private Properties propNewEnvVars = null;

    // NEW-ENVIRON user variables supported
    static final int MAX_ELF_USERVAR = 3;
    /**
     * Indices into newEnvUserVarString; insertVariable switches on them to choose the value it
     * writes.
     */
    static final int NE_IBMELF = 0;
    static final int NE_IBMAPPLID = 1;
    static final int NE_IBMCERTIFICATE = 2;
    /**
     * Value written for NE_IBMELF.
     */
    static final String NE_YES = "YES";

    // User variable string index for Express Logon
    static final int[] newEnvUserVarExpressLogon = {NE_IBMELF, NE_IBMAPPLID, NE_IBMCERTIFICATE};
    // User variable string
    static final String[] newEnvUserVarString = {"IBMELF", "IBMAPPLID", "IBMCERTIFICATE"};

    /**
     * Each is set only by insertVariable when it writes the matching variable; nothing in this
     * class sets them back to false.
     */
    private boolean bExpressLogon = false;
    private boolean bApplIDSent = false;
    private boolean bCertificateSent = false;

    /**
     * Order matters here: session and sessionType must be assigned before reset, which reads both,
     * and the custom ATTN string is parsed once so aidkey never parses it again.
     */
    public Telnet(String termType, ECLSession aSession,
                  ECLPS pres, DataStream data) {
        super(aSession, pres, data);
        
	for (int i=0; i<256; i++)
            optstate[i] = 0;

	session = aSession;
        terminalType = termType;
	sessionType = session.GetConnType();
	init_tpN(sessionType);
        
        // check to see if the KeyBoard attn value has been customized
        String aidBuf = session.customATTNkeyValue();
        // If the session returns null or the parse fails, override_ATTN stays null, and aidkey
        // then sends its default sequence.
        if ( aidBuf != null )
            override_ATTN = setCustomATTNkeyValue(aidBuf);
        // else - the default value will be set in aidkey()
        
        reset();
    }


    /**
     * Only the options named below are written; every other entry keeps the value it had, which is
     * 0 after construction, so negotiate refuses unlisted options. Entries already moved by
     * negotiation are overwritten only if they are listed.
     */
    public void reset() {
        state = TNS_DATA;
        
        // A DSVT data stream gets the non-binary set, with NAWS at 1. Any other data stream starts
        // in binary mode with BINARY, END OF RECORD, TERMINAL TYPE and ECHO at -1.
        if (Tools.isInstanceOf(aDS, "com.ibm.eNetwork.ECL.vt.DSVT")) {
            binary = false;
            printer_session = false;
            badNegotiation = false;
            connReadyEvt = false;
            
            // At -1 an option is turned on only after the server sends WILL or DO. NAWS at 1 sends
            // the window size as soon as the server sends DO NAWS.
            optstate[24] = -1;   // TERMINAL TYPE
            optstate[1] = -1;    // ECHO
            optstate[3] = -1;    // SUPPRESS GO AHEAD
            optstate[31] = 1;    // NAWS
        } else {
            /* set options tn3270 or tn5250 */
            binary = true;
            printer_session = false;
            badNegotiation = true;
            connReadyEvt = false;
            // TIMING MARK is forced to 0, so negotiate refuses any request for it.
            optstate[6] = 0;     // TIMING MARK
	    optstate[24] = -1;   // TERMINAL TYPE
            optstate[0] = -1;    // BINARY
            optstate[25] = -1;   // END OF RECORD
            optstate[3] = 1;     // SUPPRESS GO AHEAD
            optstate[1] = -1;    // ECHO
            
            // NEW-ENVIRON
            if (sessionType == 2 || sessionType == 6) {
                // Session types 2 and 6 start NEW-ENVIRON at -1 and type 1 starts it at -3; any
                // other type leaves it at its current value, which is 0 after construction.
                optstate[39] = -1;
            } else if (sessionType == 1) {
                optstate[39] = -3;
            }

            // Session Negotiating and Enabling TLS option
            if (session.getSSL() && session.getNegotiateTLS()) {
                // At -3, a server DO for option 46 is answered with WILL (unless already sent) and
                // FOLLOWS. Once the socket is secure the STARTTLS entry is left alone, unless the
                // session is disconnected or the socket closed, in which case negotiation starts
                // over.
                switch ( tnNegState ) {
                case STARTTLS_INIT:
                    optstate[46] = -3;
                    break;
                case STARTTLS_WILL:
                    optstate[46] = -3;
                    tnNegState = STARTTLS_INIT;
                    break;
                case STARTTLS_SECURE:
                    if (!session.isConnected() || socketClosed) {
                        optstate[46] = -3;
                        tnNegState = STARTTLS_INIT;
                    }
                    break;
                default:
                    break;
                }
            }
        }
        
        // Taken after every option write, so negotiate's fallback from state 9 restores the
        // starting values of this reset.
        for (int i=0; i<256; i++)
            initial_optstate[i] = optstate[i];
    }
    
    // Parses the custom ATTN key sequence, which is given as a
    // hex-encoded string; returns null if it cannot be parsed.
    private byte[] setCustomATTNkeyValue(String attnKey) {
        // Example: "1B2" has odd length, so it becomes "1B20" and yields the two bytes 0x1B and
        // 0x20. An empty string, or any pair that Integer.valueOf cannot read in base 16, gives
        // null.
        byte[] aidBuf;
        int j, xi, y;
        String sHexVal;
        Integer iHexVal;
        
        if (attnKey.length() == 0) return null;
        // make sure attnKey's length is even
        if ((attnKey.length()%2) != 0)
            attnKey = attnKey.concat("0");
        j = attnKey.length();
        xi = 0; y = 0;
        aidBuf = new byte[(j/2)];
        // Each pass consumes two characters, and aidBuf has exactly j/2 slots, so y never passes
        // its end.
        while( xi < j ) {
            sHexVal = attnKey.substring(xi, xi+2);
            try {
                iHexVal = Integer.valueOf(sHexVal, 16);
                aidBuf[y++] = iHexVal.byteValue();
                xi += 2;
            } catch (NumberFormatException e) {
                if (DebugFlag.DEBUG && trace) {
                    logRASObj.traceMessage("Error parsing Custom ATTN Key Value; using default value.");
                    logRASObj.traceMessage("Custom ATTN Key Value = "+attnKey);
                }
                aidBuf = null;
                break;
            }
        }
        return aidBuf;
    }


    /**
     * Each char is cast to a byte, which keeps only its low eight bits; unlike superSend, this
     * method makes no negotiatingTLS check before calling send.
     */
    public void sendString(String str) {
        byte[] netbuf = new byte[ str.length() ];
        for (int i = 0; i < str.length(); i++) {
            netbuf[i] = (byte)str.charAt(i); 
        }
        send( netbuf, str.length() );
    } 


    /** Checks if the AID key is ATTN.  If it is, then send the
     *  attention sequence, or the custom one if it has been set.
     */
    public int aidkey(short aid) {
        // Returns 1 when the AID was handled here as ATTN, and 0 so that the caller handles any
        // other AID. The default sequence is a leading byte followed by IAC EOR and IAC BREAK, as
        // named in telcmds.
        if (aid == 255) {
            if ( override_ATTN == null ) {
                byte[] send_buffer = new byte[5];
                send_buffer[0] = 0x6c;
                send_buffer[1] = (byte)0xff;
                send_buffer[2] = (byte)0xef;
                send_buffer[3] = (byte)0xff;
                send_buffer[4] = (byte)0xf3;
                superSend( send_buffer, send_buffer.length );
            } else {
                superSend( override_ATTN, override_ATTN.length );
            }
            return 1;
        } else {
            return 0;
        }
    }



    /**
     * short_buffer holds at most count data bytes, because each input byte adds at most one.
     * Example: the bytes 0x41 0xff 0xef store 0x41 and then move to TNS_IAC; on 0xef, 0x41 is
     * flushed to process_outbound and process_EOR(true) is called, because the EOR is the last
     * byte.
     */
    public void receive(byte buffer[], int count) {
        int short_buffer_index = 0;
        short[] short_buffer = new short[count];
        session.GetOIA();
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceMessage("Receive_data count is "+count+", "+ tpN +"::receive_data()");
	// Offer STARTTLS once when TLS negotiation is configured
	if (session.getSSL() && session.getNegotiateTLS() &&
	    tnNegState == STARTTLS_INIT) {
	    // Runs on the first receive while TLS negotiation is configured, because tnNegState then
	    // moves to WILL and only reset returns it to INIT.
	    sendCmd((short) 251, 46);  /* Send WILL to receive Follows */
	    tnNegState = STARTTLS_WILL;
	}
        for (int buffer_index = 0; buffer_index < count; buffer_index++) {
            // Masking gives 0 to 255, so c can index optstate directly in negotiate.
            short c = (short)(buffer[buffer_index] & 0x00ff);

            switch (state) {
                /*
                 * We are in DATA state
                 */
                case TNS_DATA:
                    /*
                     * If c is IAC, we transition to the IAC state,
                     * otherwise we have data.
                     */
                    if (c == 255) {
                        state = TNS_IAC;
                    } else {
                        short_buffer[short_buffer_index++] = c;
                    }
                    break;

                /*
                 * we are in the IAC state
                 */
                case TNS_IAC:
                    // IAC IAC stands for a single literal 255 data byte.
                    if (c == 255) {
                        /*
                         * Escaped IAC: store a single 255 data byte.
                         */
                        short_buffer[short_buffer_index++] = c;
                        state = TNS_DATA;
                        break;
                    }

                    /*
                     * We have a new telnet command received
                     * At this point, we expect to see TN_DO, TN_DONT,
                     * TN_WILL, TN_WONT, TN_SB, TN_SE, TN_EOR, or IAC.
                     */

                    /*
                     * Before we interpret the command, we must process
                     * any non commands stored in the buffer so far with
                     * the data stream processor.
                     */
                    if (short_buffer_index != 0) {
                        /* If there is non command data received */
                        process_outbound(short_buffer, 0, short_buffer_index);
                        short_buffer_index  = 0;
                    }

                    switch (c) {
                        /*
                         * Subnegotiation begin (SB) or end (SE).
                         */
                        case 250:                       /* SB: Begin subopt */
                            // Starting a new subnegotiation discards anything left in sb_buffer.
                            state = TNS_SB;
                            sb_buffer_index = 0;
                            break;

                        case 240:                       /* SE: End subopt */
                        case 241:                       /* NOP */
                       	    // SE outside a subnegotiation, and NOP, are ignored.
                       	    state = TNS_DATA;
                       	    break;

                        case 239:			     /* EOR */
                            if (DebugFlag.DEBUG && trace)
                                logRASObj.traceMessage("--->"+ tpN +": EOR command detected at position      "+(buffer_index));

                            // endofdata is true only when the EOR is the last byte of this buffer;
                            // this is what lets process_EOR request the keyboard unlock.
                            process_EOR((buffer_index == (count-1))? true : false);
                            state = TNS_DATA;
                            break;

                        case 245:		     /* AO */
                            Process_AO();
                            state = TNS_DATA;
                            break;

                        default:
                            // Any other byte is kept and its next byte is treated as the option;
                            // negotiate replies only when the command is 251 to 254.
                            cmd = c;
                            state = TNS_IAC_CMD;
                            break;
                    }
                    break;

                /*
                 * We are in the IAC_CMD state
                 */
                case TNS_IAC_CMD:
                    /*
                     * The command byte is kept in cmd, so the sequence
                     * may be split across packet boundaries.
                     */

                    /*
                     * Switch on (cmd) and negotiate the options
                     * We must deny any negotiations for options we don't
                     * implement.
                     */
                    negotiate(cmd, c);
                    state = TNS_DATA;
                    break;

                /*
                 * We are in the SB state.
                 * This state is entered on receipt of TN_SB (begin suboption)
                 * In this state, characters are not drawn to the screen.
                 * Instead, they are stored for later processing.
                 */
                case TNS_SB:
                    /*
                     * If c is IAC, then we may be transitioning to
                     * the SB_IAC state.
                     */
                    if (c == 255) {
                        state = TNS_SB_IAC;
                        break;
                    }

                    // Bytes past the 64 slots are dropped, but the state machine keeps running
                    // until IAC SE.
                    if (sb_buffer_index < sb_buffer.length)
                        sb_buffer[sb_buffer_index++] = c;
                    break;

                /*
                 * We are in the SB_IAC state
                 */
                case TNS_SB_IAC:
                    switch (c) {
                        case 255:                       /* IAC */
                            // An escaped 255 inside a subnegotiation is stored once.
                            if (sb_buffer_index < sb_buffer.length)
                                sb_buffer[sb_buffer_index++] = c;
                            state = TNS_SB;
                            break;

                        /*
                         * These commands are not allowed....
                         */
                        case 250:                       /* SB */
                        case 239:                       /* EOR */
                        case 241:                       /* NOP */
                            state = TNS_SB;
                            break;

                        case 245:                       /* AO */
                            // AO abandons the subnegotiation: the state goes back to data without
                            // decoding sb_buffer.
                            Process_AO();
                            state = TNS_DATA;
                            break;

                        /*
                         * Terminate current suboption negotiation
                         */
                        case 240:                       /* SE */
                            // An empty IAC SB IAC SE is ignored.
                            if (sb_buffer_index != 0)
                            {
                                decode_SB(sb_buffer, sb_buffer_index);
			       sb_buffer_index = 0;
                            }

                            state = TNS_DATA;
                            break;

                        default:
                            cmd = c;
                            state = TNS_SB_IAC_CMD;
                            break;
                    }
                    break;

                /*
                 * We are in the SB_IAC_CMD state
                 */
                case TNS_SB_IAC_CMD:
                    /*
                     * It must be TN_DO, TN_DONT, TN_WILL, or TN_WONT.
                     * See if we can negotiate this option.
                     */
                    negotiate(cmd, c);
                    // Option commands inside a subnegotiation are negotiated at once, and
                    // collection then resumes.
                    state = TNS_SB;
                    break;

                default:
		    break;
            }
        }

        /*
         * We have processed all the data in the buffer.
         */
        if ((state == TNS_DATA) || (state == TNS_IAC)) {
            /*
             * If we are finished processing data and IAC wasn't
             * encountered, then we have non command data.
             * Draw it all!
             */
            if (short_buffer_index != 0) {
                // Only TNS_DATA and TNS_IAC can hold unflushed data. Every path into the other
                // states passes through a command byte in TNS_IAC, and that step flushes
                // short_buffer first.
                process_outbound(short_buffer, 0, short_buffer_index);
                short_buffer_index = 0;
            }
        }
    }

    /**
     * The first data after a reset raises ready-connect for session types other than 2 and 6. For
     * type 1 the presentation space keyboard is locked before the data stream parses the bytes.
     */
    protected void process_outbound(short[] buffer, int start, int length) {
        if (DebugFlag.DEBUG) StatusDisplay( 1, "process_outbound Entry");
        if (!connReadyEvt && (sessionType != 2 &&
                              sessionType != 6)) {
            setReadyConnect();
            connReadyEvt = true;
        }
        if (sessionType == 1)
            aPS.lockKeyboard(7);
        aDS.receive(buffer, start, length);
        if (DebugFlag.DEBUG) StatusDisplay( 1, "process_outbound Exit");
    }

    /**
     * The data stream's state is reset and the presentation space is told of the record end before
     * the unlock flag is set, and aDS.endOfRecord runs last. The unlock is requested only when the
     * EOR ended the received buffer and no unlock is already pending.
     */
    protected void process_EOR(boolean endofdata) {
        aDS.setToInitState();
	aPS.endOfRecord();
        if (endofdata && !aDS.unlockPending()) {
            aDS.unlock_pending = true;
            if (DebugFlag.DEBUG && trace)
                logRASObj.traceMessage("-->"+ tpN +": EOR keyboard unlock performed.");
	}

	aDS.endOfRecord(); 
    }

    /* default AO processing. do nothing */
    protected void Process_AO() {}

    /**
     * process_SB is called once per byte with the state it returned for the previous byte, and the
     * loop stops at 0. Example: sb_buffer 24 1 gives state 1 at the first byte, then calls the
     * SEND handler with start 1 and length 1, then the 0 ends the loop. So only the option byte
     * and the byte after it are examined here.
     */
    private void decode_SB(short[] buffer, int length) {
        short sb_state = 0;
        for (int i = 0; i < length; i++) {
            sb_state = process_SB(sb_state, buffer, i, length);
            if (sb_state == 0)
                break;
        }
    }

    /**
     * Returns the state for the next byte: 1 after TERMINAL TYPE, 9 after NEW-ENVIRON and 0
     * otherwise. STARTTLS is acted on at its option byte and no further bytes are read. Handlers
     * get start i and length length-i, so buffer[start] is the IS or SEND byte.
     */
    protected short process_SB(short state, short[] buffer, int i, int length) {
        short c = buffer[i];
        switch (state) {
	    case 0:
                switch (c) {
                    case 24:	// TERMINAL TYPE
                        return 1;

                    case 39:	// NEW-ENVIRON
                        return 9;

		    case 46:	// STARTTLS
			Process_SB_STARTTLS_FOLLOWS();
			break;
                }
                break;

            case 1:	// TERMINAL TYPE
                switch (c) {
                    case 0:	// IS
                        Process_SB_TERMINAL_TYPE_IS(buffer, i, length-i);
                        break;

                    case 1:	// SEND
                        Process_SB_TERMINAL_TYPE_SEND(buffer, i, length-i);
                        break;
                }
                break;

            case 9:	// NEW-ENVIRON
                switch (c) {
                    case 0:	// IS
                        Process_SB_NEW_ENVIRONMENT_IS(buffer, i, length-i);
                        break;

                    case 1:	// SEND
                        Process_SB_NEW_ENVIRONMENT_SEND(buffer, i, length-i);
                        break;
                }
                break;
        }
        return 0;
    }

    /**
     * The request bytes are not read. The buffer is sized exactly: four header bytes, the type,
     * then IAC SE; for example a four-character type gives a 10-byte reply.
     */
    protected void Process_SB_TERMINAL_TYPE_SEND(short buffer[],
                                                 int start, int length) {
        int i;
        byte[] send_buffer = new byte[terminalType.length()+6];

        if (DebugFlag.DEBUG && trace)
            logRASObj.traceMessage("<--"+ tpN  +": Response      IAC SB TERMINAL_TYPE IS " + terminalType + " IAC SE ");

        i=0;
        send_buffer[i++] = (byte)0xff;	// IAC
        send_buffer[i++] = (byte)0xfa;	// SB
        send_buffer[i++] = 24;		// TERMINAL TYPE
        send_buffer[i++] = 0;		// IS

        for (int j=0; j<terminalType.length(); j++)
            send_buffer[i++] = (byte)terminalType.charAt(j);

        send_buffer[i++] = (byte)0xff;	// IAC
        send_buffer[i++] = (byte)0xf0;	// SE

        superSend(send_buffer, i);
    }


    /* default : Process_SB_TERMINAL_TYPE_IS() does nothing */
    protected void Process_SB_TERMINAL_TYPE_IS(short buffer[],
                                               int start, int length) {}


    //*************************
    // Process SB STARTTLS FOLLOWS negotiation
    //*************************
    protected void Process_SB_STARTTLS_FOLLOWS() {
	// if we are not already in a negotiating state / mid stream
	//    send FOLLOWS to tell server we received [will] TELOPT_START_TLS
	if (negotiatingTLS == false) {
	    // sendFollows sets negotiatingTLS, so FOLLOWS is sent at most once while that flag stays
	    // set.
	    sendFollows();
	}

        if (DebugFlag.DEBUG && trace)
            logRASObj.traceMessage("<--"+ tpN  +": Process_SB_STARTTLS_FOLLOWS()"+tpN+"Start SSL to secure the Telnet Socket");

	// Start SSL to negotiate with server
	if (super.secureSocket() == 0) {
	    // Only a return of 0 from secureSocket marks the session secure and reapplies the option
	    // defaults; on any other result tnNegState keeps its value.
	    tnNegState = STARTTLS_SECURE;
	    /* reset the session and the telnet options from our state */
	    reset();
	}
    }


    //*************************
    // send SB STARTTLS FOLLOWS negotiation
    //*************************
    protected void sendFollows() {
	// After negotiatingTLS is set, superSend discards every reply, including those from negotiate,
	// so FOLLOWS is the last thing sent until the flag is cleared.
	int i=0;
	byte[] send_buffer = new byte[6];

        if (DebugFlag.DEBUG && trace)
            logRASObj.traceMessage("<--"+ tpN  +": Response      IAC SB STARTTLS FOLLOWS IAC SE ");

        send_buffer[i++] = (byte)0xff;	// IAC
        send_buffer[i++] = (byte)0xfa;	// SB
        send_buffer[i++] = 46;		// STARTTLS
        send_buffer[i++] = 1;		// FOLLOWS
        send_buffer[i++] = (byte)0xff;	// IAC
        send_buffer[i++] = (byte)0xf0;	// SE
        
        superSend( send_buffer, i );
        
	negotiatingTLS = true;     // set flag to indicate no additional flows
	if (DebugFlag.DEBUG && trace)
	    logRASObj.traceMessage("---"+ tpN  +": Telnet.sendFollows() Do not respond to any more telnet flows until session is secure");
    }


    //*************************
    // Process SB NEW-ENV
    //*************************
    protected void Process_SB_NEW_ENVIRONMENT_SEND(short buffer[],
                                                   int start, int length) {
        // Echoes the VAR and USERVAR names found in the request and adds values only for the three
        // known user variables. Example: sb_buffer 39 1 3 arrives here with start 1 and length 2;
        // the USERVAR byte has no name after it, so all three supported variables are written with
        // their values.
        int i;
        int j = 0;

        if (DebugFlag.DEBUG && trace)
            logRASObj.traceMessage("<--"+ tpN  +": Response      IAC SB NEW-ENVIRON IS ... IAC SE");

	byte[] send_buffer = new byte[ 4*4096 + 6 ];
        i=0;
        send_buffer[i++] = (byte)0xff;	// IAC
        send_buffer[i++] = (byte)0xfa;	// SB
        send_buffer[i++] = 39;		// NEW-ENVIRON
        send_buffer[i++] = 0;		// IS

	// Parse Server send string and only respond with user variables supported
	int[] userVarTable = newEnvUserVarExpressLogon;
	// count is 3. Every known name index appears in userVarTable, so any name match is answered
	// with a value.
	int count = userVarTable.length;
	// j starts past the SEND byte at buffer[start]; any byte other than VAR or USERVAR is skipped.
	for (j = start + 1; j < start + length; j++) {
	    switch (buffer[j]) {
		case 0:	// VAR: echo the variable name without a value
		    send_buffer[i++] = 0;
		    j++;
		    if (j < (start + length) &&
			buffer[j] != 0 && buffer[j] != 3 && buffer[j] != 255) {
			while (j < (start + length) &&
			       (buffer[j] != 0) &&
			       (buffer[j] != 1) &&
			       (buffer[j] != 3) &&
			       (buffer[j] != 255)) {
			    send_buffer[i++] = (byte)buffer[j++];
			}
		    }
		    // Step back so the loop's j++ lands on the delimiter that ended the name, and that
		    // delimiter is then handled as the next item.
		    j--;
		    break;
		case 3:	// USERVAR
		    j++;
		    if (j < (start + length) &&
			buffer[j] != 0 && buffer[j] != 3 && buffer[j] != 255) {
			// USERVAR String
			boolean bFound = false;
			// A known name matches when its bytes equal the received bytes starting at j; the
			// comparison stops at the end of the request.
			for (int k = 0; k < MAX_ELF_USERVAR; k++) {
			    int l;
			    int varlen = newEnvUserVarString[k].length();
			    byte[] userVarBytes = newEnvUserVarString[k].getBytes();
			    boolean bFoundMatch = true;
			    for (l = 0; l < varlen; l++) {
				if (j + l >= start + length ||
				    userVarBytes[l] != buffer[j+l]) {
				    bFoundMatch = false;
				    break;
				}
			    }
			    if(bFoundMatch) {
				for (int m = 0; m < count; m++) {
				    // Search User Variables supported
				    if (userVarTable[m] == k) {
					i = insertVariable(k, send_buffer, i);
					bFound = true;
					// l equals varlen here, so j lands on the name's last byte before the loop's
					// j++.
					j = j + l - 1;
					break;
				    }
				}
				break;
			    }
			}
			if (!bFound) {
			    // Unsupported variable: echo its name without a value
			    send_buffer[i++] = 3;
			    while (j < (start + length) &&
				   (buffer[j] != 0) &&
				   (buffer[j] != 1) &&
				   (buffer[j] != 3) &&
				   (buffer[j] != 255)) {
				send_buffer[i++] = (byte)buffer[j++];
			    }
			    // Same step back as for VAR, so the next delimiter is handled.
			    j--;
			}
		    } else {
			// No name given: respond with all supported user variables
			for (int k = 0; k < count; k++) {
			    int index = userVarTable[k];
			    i = insertVariable(index, send_buffer, i);
			}
		    }
		    break;
		default:
		    break;
	    }
	}

	// Send IAC SE
        send_buffer[i++] = (byte)0xff;	// IAC
        send_buffer[i++] = (byte)0xf0;	// SE

        superSend( send_buffer, i );
    }

    protected void Process_SB_NEW_ENVIRONMENT_IS(short buffer[],
                                                   int start, int length) {

        // Incoming IS replies are only traced; nothing is stored.
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceMessage("-->"+ tpN  +": Response      IAC SB NEW-ENVIRON IS ... IAC SE Received");

    }

    // Writes USERVAR <name> VALUE <value> for the given user variable
    // and returns the next free position in sendbuff.
    private int insertVariable(int index, byte[] sendbuff, int pos) {

	// Example: NE_IBMAPPLID with Application_ID "APP1" writes 3, the nine name bytes, 1 and the
	// four value bytes, and returns pos+15. If no properties are set yet, or Application_ID is
	// empty, only the name and the VALUE byte are written and bApplIDSent is not changed.
	sendbuff[pos++] = 3;	// USERVAR
	for (int i = 0; i < newEnvUserVarString[index].length(); i++) {
	    sendbuff[pos++] = (byte) newEnvUserVarString[index].charAt(i);
	}
	sendbuff[pos++] = 1;	// VALUE
	switch (index) {
	    case NE_IBMELF:
		// VALUE String
		for (int i = 0; i < NE_YES.length(); i++) {
		    sendbuff[pos++] = (byte) NE_YES.charAt(i);
		}
		// Writing NE_IBMELF is what makes isExpressLogon return true.
		bExpressLogon = true;
		break;
	    case NE_IBMAPPLID:
		String applID = null;
		if (propNewEnvVars != null) {
		    applID = propNewEnvVars.getProperty("Application_ID");
		    if (applID != null && applID.length() > 0) {
			for (int i = 0; i < applID.length(); i++) {
			    sendbuff[pos++] = (byte)applID.charAt(i);
			}
			bApplIDSent = true;
		    } else {
			if (DebugFlag.DEBUG && trace)
			    logRASObj.traceMessage("Telnet.insertVariable(): Invalid Application_ID value.");
		    }
		}
		break;
	    case NE_IBMCERTIFICATE:
		String certificate = null;
		if (propNewEnvVars != null) {
		    certificate = propNewEnvVars.getProperty("Certificate");
		    // Unlike Application_ID, an empty certificate is still written and still counts as
		    // sent.
		    if (certificate != null) {
			for (int i = 0; i < certificate.length(); i++) {
			    sendbuff[pos++] = (byte)certificate.charAt(i);
			}
			bCertificateSent = true;
		    }
		}
		break;
	}
	return pos;
    }

    /**
     * Returns whether to perform Express Logon or not.
     * @return true for Express Logon. false for user performed logon.
     */
    public boolean isExpressLogon() {
	// True once NE_IBMELF has been written in any NEW-ENVIRON reply; nothing in this class clears
	// it.
	return bExpressLogon;
    }


    /**
     *  This method sends NEW-ENVIRONMENT Properties for Express Logon.
     *  @param eELProperties The Express Logon Properties
     */
    public void sendNewEnvironmentVariables(Properties eELProperties) throws ECLErr {
        // The properties are stored before validation, so later NEW-ENVIRON SEND replies use them
        // even after the missing-Application_ID error is thrown. The INFO message carries
        // NE_IBMAPPLID, plus NE_IBMCERTIFICATE when a Certificate key also exists.
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceMessage("<--"+ tpN  +": Response      IAC SB NEW-ENVIRON INFO ... IAC SE ");

	if (eELProperties == null) {
            if (DebugFlag.DEBUG && trace)
                logRASObj.traceMessage("Telnet.sendNewEnvironmentVariables():  Null New-Environment properties.");

	    throw new ECLErr("Telnet.sendNewEnvironmentVariables(): ", "Null New-Environment properties.");
	}
	propNewEnvVars = eELProperties;
	byte[] send_buffer = new byte[16384];
	int j=0;
	send_buffer[j++]=(byte)0xff;	// IAC
	send_buffer[j++]=(byte)0xfa;	// SB
	send_buffer[j++]=39;		// NEW-ENVIRON
	send_buffer[j++]=2;		// INFO
	// This checks only that the key exists; insertVariable still writes an empty value when
	// Application_ID is empty.
	if (propNewEnvVars.containsKey("Application_ID")) {
	    j = insertVariable(NE_IBMAPPLID, send_buffer, j);
	    if (propNewEnvVars.containsKey("Certificate")) {
		j = insertVariable(NE_IBMCERTIFICATE, send_buffer, j);
	    }
	} else {
	    if (DebugFlag.DEBUG && trace)
		logRASObj.traceMessage("Telnet.sendNewEnvironmentVariables(): Application_ID Properties not defined.");
	    throw new ECLErr("Telnet.sendNewEnvironmentVariables(): ", "Application_ID Properties not defined.");
	}

	// Send IAC SE
        send_buffer[j++]=(byte)0xff;	// IAC
        send_buffer[j++]=(byte)0xf0;	// SE
        superSend( send_buffer, j );
    }
    
    // Per-option negotiation state machine; commands are
    // 251 WILL, 252 WONT, 253 DO, 254 DONT.
    private void negotiate(int cmd, int option) {
        // Replies use 251 WILL, 252 WONT, 253 DO and 254 DONT; any other cmd gets no reply and
        // leaves optstate unchanged. Example with BINARY starting at -1: a server DO gets WILL and
        // moves to -2, then a server WILL gets DO and moves to 9, enabled.
        if (DebugFlag.DEBUG && trace) {
            if (cmd >= CMD_START && cmd < (CMD_START + NTELCMDS) &&
                option >= 0 && option < NTELOPTS)
                logRASObj.traceMessage("-->"+ tpN  +": Negotiate     CMD = "+telcmds[ cmd-CMD_START ]+" OPT = "+telopts[option]);
            else
                logRASObj.traceMessage("-->"+ tpN  +": Negotiate     CMD = "+String.valueOf(cmd)+" OPT = "+String.valueOf(option));
        }

        switch (optstate[option]) {
            // -9 answers any request in kind, enabling the option on WILL or DO and dropping to -1
            // on WONT or DONT.
            case -9:
                switch (cmd) {
                case 251:
                    sendCmd((short) 253, option);
                    optstate[option] = 9;
                    break;
                case 252:
                    sendCmd((short) 254, option);
                    optstate[option] = -1;
                    break;
                case 253:
                    sendCmd((short) 251, option);
                    optstate[option] = 9;
                    break;
                case 254:
                    sendCmd((short) 252, option);
                    optstate[option] = -1;
                    break;
                }
                break;

            // -3 accepts a DO and enables the option, and acknowledges a WONT with DONT and
            // returns to -1. A DONT gets no reply and changes nothing, apart from the STARTTLS
            // check below.
            case -3:
                switch (cmd) {
                case 252:
                case 254:
                    // Server refuses STARTTLS although TLS negotiation is required
		    if (option == 46 && session.getSSL() &&
			session.getNegotiateTLS()) {

			// A refused STARTTLS, when TLS negotiation is configured, reports the communication
			// error and ends the session as not restartable.
			if (oia != null)
			    oia.setDoNotEnter(9, 664);
			isRestartable = false;
			session.SetCommError(new ECLErr("Telnet", "ECL0037",
						originalHost + ":" + Integer.toString(port)));
                        terminate();
		    }

                    if (cmd == 252) {
                        sendCmd((short) 254, option);
                        optstate[option] = -1;
                    }
                    break;
                case 253:
                    // For STARTTLS, WILL is sent only if receive has not already sent it, and
                    // FOLLOWS follows it.
                    if (option == 46) {
                        if (tnNegState != STARTTLS_WILL) {
                            sendCmd((short) 251, option);
                            tnNegState = STARTTLS_WILL;
                        }
                        sendFollows();
                    } else if (option == 39 && !session.negotiateNewEnviron()) {
                        // NEW-ENVIRON is refused with WONT when the session does not allow it; the
                        // state still becomes 9.
                        sendCmd((short) 252, option);
                    } else {
                        sendCmd((short) 251, option);
                    }
                    optstate[option] = 9;
                    break;
                }
                break;

            // -2 enables the option (9) on WILL, and acknowledges DONT with WONT and returns to
            // -1.
            case -2:
                switch (cmd) {
                case 251:
                    sendCmd((short) 253, option);
                    optstate[option] = 9;
                    break;
                case 254:
                    sendCmd((short) 252, option);
                    optstate[option] = -1;
                    break;
                }
                break;

            // -1 answers the first WILL with DO and moves to -3, and the first DO with WILL and
            // moves to -2. For session type 5, END OF RECORD negotiation also raises ready-connect
            // and clears the do-not-enter indicator, once per reset.
            case -1:
                switch (cmd) {
                case 251:
                    if (sessionType == 5 && option == 25 && !connReadyEvt) {
                        setReadyConnect();
                        oia.clearDoNotEnter();
                        connReadyEvt = true;
                    }
                    sendCmd((short) 253, option);
                    optstate[option] = -3;
                    break;
                case 253:
                    if (sessionType == 5 && option == 25 && !connReadyEvt) {
                        setReadyConnect();
                        oia.clearDoNotEnter();
                        connReadyEvt = true;
                    }
                    sendCmd((short) 251, option);
                    optstate[option] = -2;
                    break;
                }
                break;

            case 0: /* option not supported: refuse */
                switch (cmd) {
                case 251:
                    sendCmd((short) 254, option);
                    break;
                case 253:
                    sendCmd((short) 252, option);
                    if (option == 40) {
                        TN3270E_partner = true;
                    }
                    break;
                }
                break;

            // At 1, WILL moves to 3 and DO moves to 2; agreeing to DO NAWS sends the window size
            // at once.
            case 1:
                switch (cmd) {
                case 251:
                    sendCmd((short) 253, option);
                    optstate[option] = 3;
                    break;
                case 253:
                    sendCmd((short) 251, option);
                    if (option == 31)
                        unsolicited_Subcommand((short) 31);
                    optstate[option] = 2;
                    break;
                }
                break;

            // States 2 and 3 move to 9 when the other direction is also agreed, and a refusal
            // returns them to 1.
            case 2:
                switch (cmd) {
                case 251:
                    sendCmd((short) 253, option);
                    optstate[option] = 9;
                    break;
                case 254:
                    sendCmd((short) 252, option);
                    optstate[option] = 1;
                    break;
                }
                break;

            case 3:
                switch (cmd) {
                case 252:
                    sendCmd((short) 254, option);
                    optstate[option] = 1;
                    break;
                case 253:
                    sendCmd((short) 251, option);
                    optstate[option] = 9;
                    break;
                }
                break;

            case 9: /* option enabled */
                switch (cmd) {
                // On WONT the option falls back using initial_optstate: a start of -1 or -3 goes
                // to -2, a start of 1 goes to 2, and any other start leaves it at 9.
                case 252:
                    sendCmd((short) 254, option);
                    if (initial_optstate[option] == -1 || initial_optstate[option] == -3) {
                        optstate[option] = -2;
                    } else if (initial_optstate[option] == 1) {
                        optstate[option] = 2;
                    }
                    break;
                // On DONT, a start of -1 goes to -3, a start of 1 goes to 3, and any other start
                // value, such as -3, is restored as it was.
                case 254:
                    sendCmd((short) 252, option);
                    if (initial_optstate[option] == -1) {
                        optstate[option] = -3;
                    } else if (initial_optstate[option] == 1) {
                        optstate[option] = 3;
                    } else {
                        optstate[option] = initial_optstate[option];
                    }
                    break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends subnegotiations the client starts without a request; only NAWS is handled.
     */
    protected void unsolicited_Subcommand(short opt) {
        switch (opt) {
            case 31:	// NAWS
                send_IAC_SB_NAWS();
                break;

            default:
                break;
        }
    }

   /**
    * Callers check and set connReadyEvt around this call, so the status change happens once per
    * reset.
    */
   protected void setReadyConnect() {
        session.SetCommStatus(6, true);
        session.SetCommStatus(5, true);
        oia.setReadyConnect(4, "*");
    }

    /**
     * Sends the three bytes IAC, cmd and opt through superSend, so nothing goes out while
     * negotiatingTLS is set.
     */
    protected void sendCmd(short cmd, int opt) { /*(WILL, DO, DONT, WONT)*/
        byte[] send_buffer = new byte[4];
        int i=0;

        send_buffer[i++] = (byte)0xff;	// IAC
        send_buffer[i++] = (byte)cmd;
        send_buffer[i++] = (byte)opt;

        if (DebugFlag.DEBUG && trace) {
            if (cmd >= CMD_START && cmd < (CMD_START + NTELCMDS) &&
                opt >= 0 && opt < NTELOPTS)
                logRASObj.traceMessage("<--"+ tpN  +": Response      CMD = "+telcmds[ cmd - CMD_START ]+" OPT = "+telopts[opt]);
            else
                logRASObj.traceMessage("<--"+ tpN  +": Response      CMD = "+String.valueOf(cmd)+" OPT = "+String.valueOf(opt));
        }

        superSend(send_buffer, i);
    }

    // Nothing is sent while STARTTLS negotiation is in progress
    public void superSend(byte[] buffer, int length) {
        // Every reply built in this class goes through here.
        if ( !negotiatingTLS ) {
            super.send(buffer, length);
        } else {
            if (DebugFlag.DEBUG && trace)
                logRASObj.traceMessage("---"+ tpN  +": Telnet.send Do NOT send because negotiatingTLS in progress");
        }
    }
    

    /**
     * Width and height are sent as 16-bit values with a zero high byte, and the casts keep only
     * the low eight bits; for example 80 columns by 24 rows sends IAC SB 31 0 80 0 24 IAC SE.
     */
    protected void send_IAC_SB_NAWS() {
        int w = 0;
        byte[] naws_buff = new byte[10];
        naws_buff[w++] = (byte)0xff;	// IAC
        naws_buff[w++] = (byte)0xfa;	// SB
        naws_buff[w++] = 31;		// NAWS
        naws_buff[w++] = (byte)0;
        naws_buff[w++] = (byte)aPS.GetSizeCols();
        naws_buff[w++] = (byte)0;
        naws_buff[w++] = (byte)aPS.GetSizeRows();
        naws_buff[w++] = (byte)0xff;	// IAC
        naws_buff[w++] = (byte)0xf0;	// SE
        if (DebugFlag.DEBUG && trace)
            logRASObj.traceMessage("<--"+ tpN  +": Response      CMD = "+telcmds[ 250-CMD_START ]+" OPT = NAWS  0 "+aPS.GetSizeCols()+" 0 "+aPS.GetSizeRows()+" IAC SE");
        superSend(naws_buff,  w);
    }
    
    /**
     * Empty hook; process_outbound calls it on entry and exit when DebugFlag.DEBUG is set.
     */
    public void StatusDisplay(int level, String message) { }
}
