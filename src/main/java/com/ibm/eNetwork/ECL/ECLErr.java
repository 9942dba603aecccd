/*
 * Exception that describes a failure by location, a message identifier, up to three text inserts
 * and an optional reason code. Every constructor except the one with a log flag writes an
 * error-severity entry to a trace log when DEBUG is on, and that logging resolves the message text
 * at construction. GetMsgText builds the text lazily from the session's message loader, caches it
 * and appends reason-code text when the code is nonzero.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Vector;

public class ECLErr extends Exception {

    private String location;

    private String msgNum;

    /**
     * 0 means no reason code, so GetMsgText appends no reason text.
     */
    private int reasonCode = 0;

    private Vector inserts = null;

    private String msgText = null;

    public ECLErr(String errLocation, String errMsgNum) {
        // Create an exception without any insert fields
        location = errLocation;
        msgNum = errMsgNum;
        log();
    }

    /**
     * Two-insert form whose log flag lets the caller skip logging.
     */
    public ECLErr(String errLocation, String errMsgNum, String insert1,
        String insert2, boolean log) {
        // Create an exception with two inserts (name and value)
        location = errLocation;
        msgNum = errMsgNum;
        inserts = new Vector();
        inserts.addElement(insert1);
        inserts.addElement(insert2);
        if (log == true) {
            log();
        }
    }

    public ECLErr(String errLocation, String errMsgNum, String insert1) {
        // Create an exception with one insert field
        location = errLocation;
        msgNum = errMsgNum;
        inserts = new Vector();
        inserts.addElement(insert1);
        log();
    }

    public ECLErr(String errLocation, String errMsgNum, String insert1,
        String insert2) {
        // Create an exception with two insert fields
        location = errLocation;
        msgNum = errMsgNum;
        inserts = new Vector();
        inserts.addElement(insert1);
        inserts.addElement(insert2);
        log();
    }

    public ECLErr(String errLocation, String errMsgNum, String insert1,
        String insert2, String insert3) {
        // Create an exception with three insert fields
        location = errLocation;
        msgNum = errMsgNum;
        inserts = new Vector();
        inserts.addElement(insert1);
        inserts.addElement(insert2);
        inserts.addElement(insert3);
        log();
    }
    
    /**
     * Use when creating an exception with no inserts
     */
    public ECLErr(String errLocation, String errMsgNum, int errReasonCode) {
        location = errLocation;
        msgNum = errMsgNum;
        reasonCode = errReasonCode;
        log();
    }

    public ECLErr(String errLocation, String errMsgNum, String insert1,
        int errReasonCode) {
        // Create an exception with one insert field and a reason code
        location = errLocation;
        msgNum = errMsgNum;
        reasonCode = errReasonCode;
        inserts = new Vector();
        inserts.addElement(insert1);
        log();
    }
    
    public int GetMsgNumber() {
        // Parses the four characters after a three-character prefix: "ECL0123" gives 123; a
        // shorter or non-numeric msgNum throws.
        return (Integer.parseInt((msgNum.substring(3, 7))));
    }

    protected int GetReasonCode() {
        return reasonCode;
    }

    public String GetLocation() {
        return location;
    }

    public String GetMsgText() {
        if (msgText != null) {
            return msgText;
        } else {
            // A msgNum longer than ten characters is taken as the finished text, with no lookup
            // and no reason text.
            if (msgNum.length() > 10) {
                msgText = msgNum;
                return msgText;
            }
                
            if (inserts == null) {
                msgText = ECLSession.msgLoader.getRASMsg(msgNum);
            } else if (inserts.size() == 1) {
                msgText = ECLSession.msgLoader.getRASMsg(msgNum,
                    (String) inserts.elementAt(0));
            } else if (inserts.size() == 2) {
                msgText = ECLSession.msgLoader.getRASMsg(msgNum,
                    (String) inserts.elementAt(0), (String) inserts
                            .elementAt(1));
            } else if (inserts.size() >= 3) {
                // Inserts beyond the third are not passed to the loader.
                msgText = ECLSession.msgLoader.getRASMsg(msgNum,
                    (String) inserts.elementAt(0), (String) inserts
                            .elementAt(1), (String) inserts.elementAt(2));
            }
            if (reasonCode != 0) {
                // The reason text is looked up under "ECL" plus the zero-padded code, so code 42
                // uses the key "ECL0042".
                msgText = msgText + "  "
                        + ECLSession.msgLoader.get("ECL"
                            + formatString(reasonCode, 4, '0'));
            }
            return msgText;
        }       
    }

    /**
     * Left-pads num up to length: 42 with length 4 gets two pad characters, "0042"; a number
     * already length digits or longer is returned as is.
     */
    private String formatString(int num, int length, char pad) {
        /*
         * helper method to format int num's with leading zeroes
         */
        String numString = String.valueOf(num);
        int numLength = numString.length();
        StringBuffer retBuffer = new StringBuffer();
        // if no formatting is necessary, or it's impossible
        // return the string version
        if (numLength >= length) return numString.toString(); 
        for (int i = length; numLength < i; i--) {
            retBuffer.append(pad);
        }
        retBuffer.append(numString);
        return retBuffer.toString();
    }

	//Log to a ras log file when DEBUG is true
	private void log() {
	    // Calling GetMsgText here fills the cache, so later calls return the same text without
	    // another lookup.
	    if (DebugFlag.DEBUG) {
            ECLLogInterface logRASObj = ECLTrace.CreateLog("Host Access Class Library",
                    ECLSession.SESSION_TRACE_ERR, "err");
            // 3: error severity
            logRASObj.logMessage(location, 3, GetMsgText());
        }
	}
}
