/*
 * Extends the 3270E telnet session for printer use: it takes the LU type from the bind or from the
 * first outbound record, answers the host with fixed-format responses in plain telnet mode, and
 * signals end of job to the DS3270P data stream. End of job is sent at once, after a delay of
 * concatTime seconds, or after termTime seconds without data. Two Timer objects drive the delayed
 * cases, and their pop callback runs on the timer's own thread. Timers are rebuilt from session
 * properties by refreshTimers before each start. When no LU name is set, names from getDeviceName
 * are tried one per negotiation, and LUNameIndex is kept across reset.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.tn3270.Telnet3270E;

import java.util.Vector;

public class Telnet3270EP
extends Telnet3270E
implements TimerListener {
    static final String copyright = "Licensed Materials - Property of Sample Vendor\n0000-X00\n(C)Copyright Sample Vendor Corp.  All Rights Reserved\n\n";
    /**
     * Extra state, beyond the superclass states, for plain telnet data records; process_EOR sets
     * it back to 0.
     */
    protected static final short STATE_3287_DATA = 6;
    /**
     * Set by reset, so the first outbound record after a reset decides the LU type.
     */
    protected boolean firstdata = false;
    protected short  lutype = 0;
    /**
     * Null means that timeout is disabled; startTimer and stopTimer then do nothing.
     */
    private Timer    termTimer   = null;
    private Timer    concatTimer = null;
    private int      termTime    = 0;
    private int      concatTime  = 0;
    /**
     * Set by sendPrinterReady when a request is sent in mode 2, so that process_unbind restarts
     * the session; a data record of type 0 or 1 clears it.
     */
    private boolean  restartOnUnbind = false;
    
   Vector LUNameList = null;
   /**
    * Position of the next name to try in LUNameList; 0 means no listed name has been tried yet.
    */
   int LUNameIndex = 0;
    
    static final int TIMER_AUTO_EOJ  = 1;
    static final int TIMER_DELAY_EOJ = 2;

    public static final short FUNCTION_TRACE = 1;
    public static final short DEBUG_TRACE    = 2;

    DS3270P aDS3270P;
    private ECLSession ecSession;

    public Telnet3270EP(String host, ECLSession session, ECLPS ps, DataStream ds) {
	super(host, session, ps, ds); 
	if (ds instanceof DS3270P) {
	    aDS3270P = (DS3270P)ds;
	}

	// Only the timeouts are read here; the Timer objects are created later by refreshTimers.
	termTime = readTimeout(TIMER_AUTO_EOJ);
	concatTime = readTimeout(TIMER_DELAY_EOJ);

	assocLU = false;

	ecSession = session;
    }

/////////////////////////////////////////////////
//////////////   Public Interface ///////////////
    public void open() {

	if (session instanceof ECLHostPrintSession) {
	    ECLHostPrintSession hostPrintSession = (ECLHostPrintSession) session;
	    if (hostPrintSession.getAssociatedDeviceName() != null)
	    {
		    // An associated device name becomes the LU name, and assocLU lets the first device
		    // type reject fall through to the superclass.
		    LUname = hostPrintSession.getAssociatedDeviceName();
		    assocLU = true;
	    }
	}


	super.open();
    }

//////////////////////////////////////////////////////////////////////////
// Methods implementing timer listener interface
//////////////////////////////////////////////////////////////////////////
    public void pop(TimerEvent e) {
	// Both timers report here and neither sets a timer id, so any pop sends end of job to the data
	// stream.
	sendEndOfJob(false);
    }

/////////////////////////////////////////////////////
///////// 3270 Routines to override /////////////////

    protected void Process_AO() {
	aDS.unlock_pending = true;
	ps.unlockKeyboard(8);
	aDS.endOfRecord();
	// The record is complete, so the inactivity countdown stops and either the delay timer starts
	// or end of job is sent now.
	stopTimer(TIMER_AUTO_EOJ);
	refreshTimers();
	if (concatTime > 0) {
	    startTimer(TIMER_DELAY_EOJ);
	} else {
	    sendEndOfJob(false);
	}
    }

    protected void process_bind(short type) {
	ecSession.set32705250DataCome(true);

 	// At bind position 14 only types 1 and 3 on a printer session are accepted; anything else sets
 	// response_status to 1 and response_data to 0. bind_index still advances in both cases.
 	if (bind_index==14) {
	    if (( (type!=1) && (type!=3) ) || (!printer_session)) {
		response_status = 1;
		response_data = 0;
	    } else {
		setLuType(type);
		lutype = type;
	    }
	    bind_index++;
	} else {
	    super.process_bind(type);
	}
    }

    protected void process_EOR(boolean rval) {

 	switch (current_state) {
	case STATE_3287_DATA:
	    // The plain telnet data state is cleared before the superclass handles the record end.
	    current_state = 0;
	    super.process_EOR(rval);
	    break;
 	case 5:
 	    switch(data_type) {
 	    case 0:
 	    case 1:
		// After a data record of type 0 or 1 the inactivity timer starts, so end of job is sent if
		// no more data comes within termTime seconds.
		refreshTimers();
		startTimer(TIMER_AUTO_EOJ);
		super.process_EOR(rval);
		break;
 	    default:
		super.process_EOR(rval);
		break;
 	    }
	    break;
 	default:
	    super.process_EOR(rval);
	}
    }

    protected void process_outbound(short rBuff[], int rIndex, int dataLen)
    {
	StatusDisplay(1, "process_outbound Entry");

	// New data cancels any pending end of job from either timer.
	stopTimer(TIMER_AUTO_EOJ);
	stopTimer(TIMER_DELAY_EOJ);

	if (!tn3270e_enabled) {
	    if (firstdata) {
		// The first byte picks the type: 0 gives LU type 1, any other value gives LU type 3.
		lutype = (short)(rBuff[0]==0?1:3);
		setLuType(lutype);
		LUNameIndex = 0;
		firstdata = false;
	    }
	    if (current_state == 0) {
		if (lutype == 1) {
		    // For LU type 1 the first byte of a new record is skipped before the superclass parses
		    // it.
		    rIndex++;
		}
		current_state = STATE_3287_DATA;
	    }
	    response_pending = true;
	} else {

	    if (firstdata) {
		firstdata = false;
		// If the bind did not set a type, a TN3270E session defaults to LU type 3.
		if (lutype == 0) {
		    lutype = 3;
		    setLuType(lutype);
		}
	    }
	}
	super.process_outbound(rBuff,rIndex,dataLen);
    }

    protected boolean process_outbound_state(short[] rBuff, int rIndex, int dataByte) {
	short newByte = (short)(rBuff[rIndex]&0x00FF);
	boolean returnValue = false;

	switch(current_state) {
	case 4:
	    switch(data_type) {
	    case 0:
	    case 1:
		restartOnUnbind = false;
		returnValue = super.process_outbound_state(rBuff,rIndex,dataByte);
		break;
	    case 8:
		// end of job
		sequence_number = (sequence_number<<8) + newByte;
		stopTimer(TIMER_AUTO_EOJ);
		refreshTimers();
		if (concatTime > 0) {
		    startTimer(TIMER_DELAY_EOJ);
		} else {
		    sendEndOfJob(false);
		}
		// The end-of-job header is handled here, and returnValue stays false.
		current_state = 0;

		break;
	    default:
		returnValue = super.process_outbound_state(rBuff,rIndex,dataByte);
		break;
	    }
	    break;
	default:
	    returnValue = super.process_outbound_state(rBuff,rIndex,dataByte);
	}
	return returnValue;
    }

    public void reset() {
	super.reset();
	printer_session = true;
	firstdata = true;
	restartOnUnbind = false;
	response_flag = 2;

    // A name taken from the list is cleared, so the next SEND_DEVICE_TYPE takes the following
    // entry, because LUNameIndex is not reset.
    if (LUNameIndex != 0)
    {
	LUname = null;
    }

    }

    public void send(byte inb[],int inLen) {
	// The current LU type is passed with every send.
	super.send(inb, inLen, lutype);
    }

    protected void send_response(short rflag,short ruflag, int dataByte) {
	if (!tn3270e_enabled) {
	    // Nothing is sent unless option state 0 or 25 equals 9.
	    if (!((optstate[0]== 9)||
		  (optstate[25]== 9))) return;
	    byte buff[] = new byte[7];
	    int index = 0;
	    buff[index++] = 1;
	    buff[index++] = 108;
	    buff[index++] = -39;
	    // Both branches write 7 bytes. rflag 0 gives the fixed bytes 2 and 0. Otherwise ruflag
	    // maps to one byte: 0 to 0x20, 2 to 0x01, 3 to 0x08, anything else to 0x10.
	    if (rflag == 0) {
		buff[index++] = 2;
		buff[index++] = 0;
	    } else {
		buff[index++] = 0;
		
		int bval = 0;
		switch(ruflag) {
		case 0:
		    bval=0x20;
		    break;
		case 2:
		    bval=0x01;
		    break;
		case 3:
		    bval=0x08;
		    break;
		default:
		    bval=0x10;
		    break;
		}
		buff[index++] = (byte)bval;
	    }
	    buff[index++] = -1;
	    buff[index++] = -17;

	    super.send(buff,index);	    

	} else {
	    super.send_response(rflag,ruflag,dataByte);
	}
    }

    //////////////////////////////////////////////////////////
    private void sendEndOfJob(boolean toHost) {
	aDS3270P.sendEOJ(toHost);
    }

    /////////////////////////////////////////////////////////////////////////
    public void sendPrinterReady() {
	if (!tn3270e_enabled) {
	    if (!((optstate[0]== 9)||
		  (optstate[25]== 9))) return;
		    
	    byte buff[] = new byte[7];
	    int index = 0;
	    buff[index++] = 1;
	    buff[index++] = 108;
	    buff[index++] = -39;
	    // The same 7 bytes as a response with rflag 0.
	    buff[index++] = 2;
	    buff[index++] = 0;
	    buff[index++] = -1;
	    buff[index++] = -17;
	    
	    super.send(buff,index);	    
	} else {
	    
	    // Outside mode 2 the session restarts at once; in mode 2 a request is sent and the restart
	    // waits for the unbind.
	    if (current_mode != 2) { 
		restart();
	    } else {

		restartOnUnbind = true;
		sendRequest(0);
	    }
	}
    }

    //////////////////////////////////////////////////////////
    private void setLuType(int printer) {
	aDS3270P.setLUType(printer);
    }

    private void startTimer(int timerId) {
	switch (timerId) {
	case TIMER_AUTO_EOJ:
	    if (termTimer != null) {
		// Timeouts are stored in seconds and the timer takes milliseconds, so 5 becomes 5000.
		termTimer.start(termTime*1000);
	    }
	    break;
	case TIMER_DELAY_EOJ:
	    if (concatTimer != null) {
		concatTimer.start(concatTime*1000);
	    }
	    break;
	}
    }

  public void StatusDisplay(int i, String s)
  {
  }

    private void stopTimer(int timerId) {
	switch (timerId) {
	case TIMER_AUTO_EOJ:
	    if (termTimer != null) {
		termTimer.stop();
	    }
	    break;
	case TIMER_DELAY_EOJ:
	    if (concatTimer != null) {
		concatTimer.stop();
	    }
	    break;
	}
    }

    private int readTimeout(int type) {
	int timeout = 0;

	String values = null;
	if (type == TIMER_AUTO_EOJ) {
	    values = session.getProperties().getProperty("termTime","0");
	} else {
	    values = session.getProperties().getProperty("concatTime","0");
	}
	// Missing properties default to 0. A non-numeric value makes Integer.valueOf throw
	// NumberFormatException, and -1 is treated like 0, which disables the timer.
	timeout = Integer.valueOf(values).intValue();
	if (timeout == -1) {
	    timeout = 0;
	}

	return timeout;
    }

    private void refreshTimers() {
	// Properties are read again on each call, so a changed timeout applies from the next record
	// end.
	int newTermTime = readTimeout(TIMER_AUTO_EOJ);
	int newConcatTime = readTimeout(TIMER_DELAY_EOJ);

	// Term Timer --- recreate if timeout changed, or timer null but timeout>0, or
	// timer not null but timeout is <= 0
	if ( (newTermTime != termTime) ||
	     ((newTermTime <= 0) && (termTimer != null)) ||
	     ((newTermTime > 0) && (termTimer == null)) ) {
	    termTime = newTermTime;
	    if (termTimer != null) {
		stopTimer(TIMER_AUTO_EOJ);
		termTimer = null;
	    }
	    
	    if (termTime > 0) {
		termTimer = new Timer();
		termTimer.addTimerListener(this);
	    }
	}

	// Concat Timer --- recreate if timeout changed, or timer null but timeout>0, or
	// timer not null but timeout is <= 0
	if ( (newConcatTime != concatTime) ||
	     ((newConcatTime <= 0) && (concatTimer != null)) ||
	     ((newConcatTime > 0) && (concatTimer == null)) ) {
	    concatTime = newConcatTime;
	    if (concatTimer != null) {
		stopTimer(TIMER_DELAY_EOJ);
		concatTimer = null;
	    }
	    
	    if (concatTime > 0) {
		concatTimer = new Timer();
		concatTimer.addTimerListener(this);
	    }
	}
    }


  /***************************************************************************
  tn3270e send_device_type routine override: if no LU name is set and a list of
  device names is associated to the session, the next name in the list is
  requested; otherwise the default handling applies.
  ***************************************************************************/
    protected void Process_SB_TN3270E_SEND_DEVICE_TYPE (short sub_buff[],
                                                        int subIndex, int tn3270e_length) {
     if (LUname == null)
     {
      // The device list is fetched again on each request, and a null or empty list falls back to
      // the superclass.
      LUNameList = getDeviceName (originalHost, port);
      if ((LUNameList == null) || (LUNameList.isEmpty()))
      {
       super.Process_SB_TN3270E_SEND_DEVICE_TYPE(sub_buff, subIndex, tn3270e_length);
      }
      else
      {
       if (LUNameIndex < LUNameList.size()) 
        LUname = (String) LUNameList.elementAt(LUNameIndex++);
       else
       {
        // Once every name has been used, the index wraps to 0 and the request is sent with no LU
        // name.
        LUNameIndex = 0;
        LUname = null;
       }
       Send_Device_type_Request((short)0);
      }
     }
     else
      super.Process_SB_TN3270E_SEND_DEVICE_TYPE(sub_buff, subIndex, tn3270e_length);

    }    


  /***************************************************************************
  tn3270e device type reject override: if LUNameIndex = 0 then no name from the
  device list has been tried, so the same method on the super class is called.
  Otherwise a name from the list was rejected, and the session is terminated.
  ***************************************************************************/
     protected void Process_SB_TN3270E_DEVICE_TYPE_REJECT (short sub_buff[],
                                            int subIndex, int tn3270e_length) {

        // An empty subnegotiation is ignored.
        if (tn3270e_length == 0)
            return;


        if ((LUNameIndex == 0) && assocLU) {
          super.Process_SB_TN3270E_DEVICE_TYPE_REJECT(sub_buff, subIndex, tn3270e_length);
          // Clearing assocLU means a later reject with index 0 takes the second branch.
          assocLU = false;
        } else {
          if (LUNameIndex == 0)
            super.Process_SB_TN3270E_DEVICE_TYPE_REJECT(sub_buff, subIndex, tn3270e_length);
          else {
            LUname = null;
            terminate();
          }
        }
       
     }

	protected void process_unbind(short type) {
		// End of job goes to the host before the superclass handles the unbind, and a pending
		// printer-ready restart runs last.
		sendEndOfJob(true);
		super.process_unbind(type);
		if (restartOnUnbind) {
		    restart();
		}
	 }



	protected void SCS_initialize_outbound() {
	}

	protected void SCS_process_outbound(short[] sval, int nEnd, int nStart) {
	}

	protected void SCS_terminate_outbound() {
	}

	protected void SCS_process_inbound(byte[] buffer, int nEnd, byte[] sFErr, int sFlag) {
	}
}
