/*
 * Runs the printer side of a 5250 session on top of the display data stream. processPassthru lets
 * the display code see each record with its opcode hidden. It then buffers the SCS data in the
 * PSNVT5250P and ends the record, answering it unless the print code already answered through
 * setResponse. The answered flag links those two paths for the current record, and sendRecord
 * builds every reply.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.tn5250.DS5250;
import com.ibm.eNetwork.ECL.tn5250.NVT5250;

/**
 * The data stream of a 5250 printer session (TN5250E printer, RFC 2877).
 * <p>
 * The host sends SNA character string (SCS) print data in 5250 records with opcode
 * {@code PRINT} (1); {@code CLEAR} (2) drops data not yet printed. Every print record is
 * answered with a print-complete record (opcode 1, no data). When printing fails, the answer
 * carries the error and intervention-required flags instead ({@link #setResponse}); once the
 * printer is free again the session tells the host with a printer-ready record
 * ({@link #sendPrinterReady()}). Start-up records and all other records are handled as in a
 * display session ({@link DS5250}).
 * <p>
 * Written for this rebuild from RFC 2877 and the record flags of {@link DS5250}; not checked
 * against a real host.
 */
public class DS5250P extends DS5250 {

	/** True once the current print record has been answered. */
	private volatile boolean answered;

	public DS5250P(ECLSession session, PSNVT5250P ps) {
		super(session, ps);
	}

	/** A printer offers the host a printer's terminal type (RFC 2877), as the 3270 printer does. */
	protected void initializeTelnet(ECLSession session, ECLPS eclps) {
		// Any connection type other than 6 keeps the display session's telnet setup.
		if (session.GetConnType() != 6) {
			super.initializeTelnet(session, eclps);
			return;
		}
		// The terminal type offered depends on whether the session is double-byte.
		tn = new NVT5250(DBCSsession ? "IBM-5553-B01" : "IBM-3812-1", session, eclps, this);
	}

	private PSNVT5250P printerPS() {
		Object ps = getPS();
		// Null when the presentation space is not a printer one, which sends every record to the
		// display handling.
		return ps instanceof PSNVT5250P ? (PSNVT5250P) ps : null;
	}

	protected void processPassthru(int thesavelen, int i, int theBufPos) {
		PSNVT5250P pps = printerPS();
		short op = WorkHeader.Opcode;
		// Only PRINT and CLEAR on a printer session are handled here; everything else goes
		// straight to the display code.
		if (pps == null || !pps.is_printer_session || (op != PRINT && op != CLEAR)) {
			super.processPassthru(thesavelen, i, theBufPos);
			return;
		}
		// Let the display handling see the record flags (start-up confirmation) but not the
		// printer opcode, which means something else on a display.
		WorkHeader.Opcode = 0;
		// The finally restores the opcode even if the display handling throws, so the header is
		// never left at 0.
		try {
			super.processPassthru(thesavelen, i, theBufPos);
		} finally {
			WorkHeader.Opcode = op;
		}
		if (op == CLEAR) {
			// Drops buffered SCS data and acknowledges with a CLEAR record that has no flags.
			pps.setSCSLength(0);
			sendRecord(0, CLEAR);
			return;
		}
		// Cleared before endOfRecord so that a setResponse during it is noticed and the default
		// print-complete reply is skipped; otherwise the record would be answered twice.
		answered = false;
		// Data is passed only when bytes remain after the header position.
		if (thesavelen > theBufPos)
			pps.setSCSData(savebuff, theBufPos, thesavelen);
		pps.endOfRecord();
		if (!answered)
			sendRecord(0, PRINT);
	}

	/**
	 * Answers the current print record.
	 *
	 * @param response 0 for printed, else the printer needs attention (error and
	 *                 intervention-required flags)
	 * @param sense    kept for the interface; the record carries no sense bytes
	 */
	public void setResponse(short response, short sense) {
		answered = true;
		// Any nonzero response sets both flags; the sense value is not sent.
		sendRecord(response == 0 ? 0 : (FL_ERROR | FL_INTREQ), PRINT);
	}

	/** Tells the host the printer can print again. */
	public void sendPrinterReady() {
		sendRecord(FL_READY, PRINT);
	}

	/** Sends a 5250 record without data: header with the given flags and opcode, then IAC EOR. */
	private void sendRecord(int flags, int opcode) {
		// Ten bytes of record plus the two-byte IAC EOR; n ends at 12 and is the length sent.
		byte[] rec = new byte[12];
		int n = 0;
		rec[n++] = 0x00;
		rec[n++] = 0x0A; // record length without IAC EOR
		rec[n++] = 0x12;
		rec[n++] = (byte) 0xA0;
		rec[n++] = 0x00;
		rec[n++] = 0x00;
		rec[n++] = 0x04; // variable header length
		// Only the low 8 bits of flags fit here; the same holds for opcode below.
		rec[n++] = (byte) flags;
		rec[n++] = 0x00;
		rec[n++] = (byte) opcode;
		rec[n++] = (byte) 0xFF; // IAC
		rec[n++] = (byte) 0xEF; // EOR
		sendData(rec, n);
	}
}
