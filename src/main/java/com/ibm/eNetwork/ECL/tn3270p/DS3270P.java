/*
 * Extends the base 3270 data stream handler for printer sessions. The constructor marks the
 * session as a printer when its connection type is 5, and keeps the presentation space as a
 * PSNVT3270P when it is one; initializeTelnet then picks a printer telnet handler. Data that is
 * not for an LU 1 printer goes to the base receiveData. LU 1 data runs through two state machines:
 * processWSFLU1 tracks headers and structured field lengths in wsf_state, and processWSFfidLU1
 * decodes each field in state, answering queries, handling file data and passing SCS data to the
 * presentation space. The two share wsflen, the count of bytes left in the current field.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDConstants;
import com.ibm.eNetwork.ECL.tn3270.DS3270;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270PIntf;
import com.ibm.eNetwork.ECL.tn3270.QueryReply3270Constants;
import com.ibm.eNetwork.ECL.tn3270.Telnet3270E;

public class DS3270P
	extends DS3270
	implements QueryReply3270Constants, PDConstants
{
	/**
	 * Same object as the presentation space given to the constructor, or null when that isn't a
	 * PSNVT3270P. processSCSData, setLUType, sendAid and the printer branch of processWCC call it
	 * directly, so on those paths the presentation space must be a PSNVT3270P.
	 */
	protected PSNVT3270P psnvt3270p = null;

	static final String APAK_01_IAC_EOR ="";
	static final String APAK_02_IAC_EOR ="";

	/**
	 * Mask for the two WCC bits that select the printer line length; shifting right by
	 * WCC_PRTLENG_BITS gives a value from 0 to 3, matched by the WCC_PRTLENG_* codes below.
	 */
	final static short WCC_PRTLENG      = (short)0x30;
	final static short WCC_PRTLENG_BITS = 4;
	final static short WCC_PRTLENG_UNFORMATTED      = 0;
	final static short WCC_PRTLENG_40CHARS_PER_LINE = 1;
	final static short WCC_PRTLENG_64CHARS_PER_LINE = 2;
	final static short WCC_PRTLENG_80CHARS_PER_LINE = 3;

	/**
	 * Line widths passed to setPSWidth for each WCC code; 0 means unformatted.
	 */
	final static int PRTLENG_UNFORMATTED         = 0;
	final static int PRTLENG_40CHARS_PER_LINE = 40;
	final static int PRTLENG_64CHARS_PER_LINE = 64;
	final static int PRTLENG_80CHARS_PER_LINE = 80;

	final static String printer_terminal_type = "";

	/**
	 * True between a file data start byte 0x0080 and the end byte 0x0040; while it is set, sendEOJ
	 * sends nothing unless forced.
	 */
	private boolean printing = false;

	public DS3270P(ECLSession sess, ECLPS ps)
	{
		super(sess, ps);

		// Check whether this is a printer session (connection type 5)
		//
		this.is_printer_session = sess.GetConnType() == 5;

		// Only a PSNVT3270P presentation space gets the printer interfaces; otherwise psnvt3270p
		// stays null.
		if (ps instanceof PSNVT3270P)
		{
			this.psnvt3270pintf = (PSNVT3270PIntf)ps;
			this.psnvt3270p = (PSNVT3270P)ps;
		}
	}

	protected void initializeTelnet(ECLSession sess, ECLPS ps)
	{
		// Connection types other than 5 use the base telnet setup; type 5 gets a Telnet3270EP,
		// which is passed this object.
		if (sess.GetConnType() != 5)
		{
			super.initializeTelnet(sess, ps);
			return;
		}

		tn = new Telnet3270EP(printer_terminal_type, sess, ps, this);
	}

	protected int receiveData(short pktdata[], int off, int toff)
	{
		// We separate from the base class only if we process
		// an LU1 printer session where some processing is necessary
		// Otherwise, we fall back to the basic processing
		//
		if (!this.is_printer_session ||
		    this.lu_type != 1)
		{
			return super.receiveData(pktdata, off, toff);
		}

		return receiveDataLU1(pktdata, off, toff);
	}

	/**
	 * Feeds the buffer to processWSFLU1 until the returned offset reaches or passes toff, so each
	 * call must advance at least one byte; the final offset is returned.
	 */
	protected int receiveDataLU1(short pktdata[], int off, int toff)
	{
		int last_start = off;
		int len = toff - off;

		while (len > 0)
		{
			last_start = processWSFLU1(pktdata, last_start, toff);
			len = toff - last_start;
		}

		return last_start;
	}

	/**
	 * Hands the SCS bytes to the presentation space and returns its result as the new offset.
	 */
	protected int processSCSData(short pktdata[], int off, int toff)
	{
		return this.psnvt3270p.setSCSData(pktdata, off, toff);
	}

	/**
	 * Reads the first byte of a file data field. 0x0080 starts printing, and 0x0040 ends the
	 * record, forces an end of job and clears printing. Other values, or a missing PSNVT3270P,
	 * change nothing.
	 */
	protected int processFileData(short pktdata[], int off, int toff)
	{
		int start = off;
		int len = toff - off;

		short code = pktdata[start];

		if (psnvt3270p != null)
		{
			if (code == 0x0080)
			{
				printing = true;
				psnvt3270p.setStartPrint(true);
			}
			else
				if (code == 0x0040)
				{
					psnvt3270p.endOfRecord();
					this.sendEOJ(true);
					printing = false;
				}
		}

		// State 30 makes processWSFfidLU1 skip the rest of the field on later bytes.
		state = 30;
		// Consumes one byte, or two when more than two remain in the buffer; state 30 then skips
		// the remainder by wsflen.
		start += (len > 2) ? 2 : 1;

		return start;
	}

	/**
	 * Advances the outer state machine. State 0 expects either a six-byte 3270 header or SCS data,
	 * 50 stays in SCS mode, 51 and 20 read the two-byte big-endian field length, and any other
	 * state passes the bytes to processWSFfidLU1.
	 */
	protected int processWSFLU1(short pktdata[], int off, int toff)
	{
		int start = off;
		int len = toff - off;

		short dt = pktdata[start++];
		len -= 1;

		switch (wsf_state)
		{
			case 0:

				// isHeader checks from the byte just read, so on a match start already points past
				// the first header byte, and adding 5 skips the other five.
				if (this.isHeader(pktdata, start-1, start+len))
				{
					// 3270 datastream header
					//
					this.state      = 0;
					this.wsf_state  = 51;
					start += 5;
					break;
				}

				this.wsflen     = 0;
				this.wsf_state  = 50;
				// Not a header: the whole buffer from off, including the byte read, goes to the
				// presentation space as SCS data, and wsf_state 50 keeps later buffers in SCS
				// mode.
				start = this.processSCSData(pktdata, off, toff);
				break;

			case 20:
				// Combines the low byte with the high byte from state 51. The length counts its
				// own two bytes, so for 0x00 0x07 wsflen becomes 5, the bytes still to come.
				this.wsflen     = this.field_len | dt;
				this.wsflen     = this.wsflen - 2; /* skip lenlo-lenhi */
				this.wsf_state  = 21;
				break;

			case 50:
				// A new header is looked for only while the field decoder state is 0.
				if (this.state == 0 &&
				    this.isHeader(pktdata, start-1, start+len))
				{
					// 3270 datastream header
					//
					this.state      = 0;
					this.wsf_state  = 51;
					start += 5;
					break;
				}

				start = this.processSCSData(pktdata, off, toff);
				break;

			case 51:
				/* get the leading length byte */
				this.state = 0;

				// High byte first; state 20 ORs in the low byte.
				this.field_len = dt << 8;
				this.wsf_state = 20;
				break;

			default:
				// Passes from off, so the field decoder re-reads the byte taken above. It may
				// consume more than one byte and then sets wsflen to 1, so this decrement reaches
				// 0 at the end of the field and the next length is read in state 51.
				start = this.processWSFfidLU1(pktdata, off, toff);
				this.wsflen = this.wsflen - 1; /* the field-id */
				if (this.wsflen == 0)
					this.wsf_state = 51;
				break;
		}

		return start;
	}

	/**
	 * Decodes the body of one structured field, keyed by state. States 0 and 33 read the field ID
	 * (one byte, or 0x0F and a second byte), 22 reads the partition byte and 23 the request type.
	 * States 53 and 54 read a query list, 34 handles file data and 30 skips; any other state
	 * treats the bytes as SCS data.
	 */
	protected int processWSFfidLU1(short pktdata[], int off, int toff)
	{
		int start = off;
		int len = toff - off;

		short dt = pktdata[start++];
		len -= 1;

		switch (this.state)
		{
			case 0:
				this.order = (char)dt;

				switch (this.order)
				{
					// IDs 0x01 and 0x41 and the two-byte 0x0F 0x85 are followed by a partition
					// byte; every other ID is skipped.
					case 0x01:
					case 0x41:
						this.state = 22;
						break;

					case 0x0F:
						this.state = 33;
						break;

					default:
						this.state = 30;
						break;

				} // switch (this.order)
				break;

			case 33:
				this.order = (char)dt;

				switch (this.order)
				{
					case 0x85:
						this.state = 22;
						break;

					default:
						this.state = 30;
						break;

				} // switch (this.order)
				break;

			case 30:
			{
				// skip the rest of the structured field
				int count = this.wsflen - 1; /* catch-up w/bytes expected */

				// Example: wsflen 10 with 4 bytes left after dt gives count 9. The buffer is
				// short, so wsflen becomes 6, and the caller's decrement leaves 5 for the next
				// buffer, still in state 30. When the rest fits, wsflen 1 lets that decrement end
				// the field.
				if (len >= count)
				{
					len -= count;

					start += count;

					this.wsflen = 1;
				}
				else
				{
					this.wsflen = this.wsflen - len;
					start = toff;
					len = 0;
				}
				break;
			}

			case 22:
				this.partid = (char)dt;

				// The partition byte picks the next state from the field ID read earlier: 0x01
				// reads a request type, 0x41 moves to SCS data in state 35, and 0x85 to file data
				// in state 34.
				switch (this.order)
				{
					case 0x01:
						if (this.partid == 0xFF)
						{
							// no special handling
						}

						this.state = 23;
						break;

					case 0x41:
						if (this.partid == 0x00)
						{
							// no special handling
						}

						this.state = 35;
						break;

					case 0x85:
						if (this.partid == 0x00)
						{
							// no special handling
						}

						this.state = 34;
						break;

					default:
						this.state = 30;
						break;

				} // switch (this.order)
				break;

			case 23:
				this.order = (char)dt;

				switch (this.order)
				{
					case 0x02: // Query
						// The printer codes are added and ANDed with queryEquiv before the reply
						// is sent; state 31 then sends later bytes to the SCS branch.
						setPrinterReplyCodes();
						qr_AND(this.qreplylist,
								  this.queryEquiv,
								  this.qreplylist.length);
						newreply_send(this.altcols,
								this.altrows,
								this.graphics,
								this.qreplylist);
						this.wsflen = 0;
						this.state = 31;
						break;

					case 0x03: // Query List
						// Query List clears every entry, so only the codes listed in states 53 and
						// 54, plus any added for type 0x40, are reported.
						qr_set(this.qreplylist,
								  (short)0,
								  this.qreplylist.length);
						this.state = 53;
						break;

					default:
						break;

				} // switch (this.order)
				break;

			case 34:
				start = this.processFileData(pktdata, off, toff);
				break;

			case 53:
				// The top two bits give the list type; for example 0x45 & 0xC0 is 0x40. Type 0x40
				// adds the printer codes, 0x00 uses only the listed codes, and 0x80 reports all
				// printer codes without the AND. For 0xC0 no case matches and the state stays 53.
				this.ql_type = (char)(dt & 0xC0);

				switch (this.ql_type)
				{
					case 0x40:
						setPrinterReplyCodes();
						qr_AND(this.qreplylist,
								  this.queryEquiv,
								  this.qreplylist.length);
						// fall through
					case 0x00:
						// With a valid field length, the end of the list is found from wsflen.
						// Otherwise it is found from the bytes left in the buffer, and the reply
						// is sent only once the end of record has been seen.
						if (wsfvalid)
						{
							// More query codes follow
							if (this.wsflen > 1)
							{
								this.state = 54;
							}
							else
							{
								// End of the query list
								newreply_send(this.altcols,
										this.altrows,
										this.graphics,
										this.qreplylist);
								this.wsflen = 0;
								this.state = 31;
							}
						}
						else
						{
							// More query codes follow
							if (len > 0)
							{
								this.state = 54;
							}
							else
							{
								// End of the query list
								if (this.EndOfRecord)
								{
									newreply_send(this.altcols,
											  this.altrows,
											  this.graphics,
											  this.qreplylist);
									this.wsflen = 0;
									this.state = 31;
								}
							}
						}
						break;

					case 0x80:
						setPrinterReplyCodes();
						newreply_send(this.altcols,
								this.altrows,
								this.graphics,
								this.qreplylist);
						this.wsflen = 0;
						this.state = 31;
						break;
				}
				break;

			case 54:
				this.qr_code = (char)dt;
				// Codes outside the printer set are ignored but still count toward the end of the
				// list.
				if (qr_check3270PrinterCode(this.qr_code))
					qr_update(this.qreplylist,
							  	this.qr_code,
							  	(short)1,
							  	this.qreplylist.length);

				if (wsfvalid)
				{
					if (this.wsflen <= 1)
					{
						// End of the query list
						newreply_send(this.altcols,
								this.altrows,
								this.graphics,
								this.qreplylist);
						this.wsflen = 0;
						this.state = 31;
					}
				}
				else
				{
					if (len == 0 && EndOfRecord)
					{
						// End of the query list
						newreply_send(this.altcols,
								this.altrows,
								this.graphics,
								this.qreplylist);
						this.wsflen = 0;
						this.state = 31;
					}
				}
				break;

			default:
				// Process data subfield according to the WSF total length
				if (this.wsflen > 0 && off+this.wsflen <= toff)
				{
					start = this.processSCSData(pktdata, off, off + this.wsflen);
					this.wsflen = 1; // catch-up for the decrement done by the caller
				} // The entire WSF is not received yet
				else
				{
					start = this.processSCSData(pktdata, off, toff);
				}
				break;

		} // switch (this.state)

		return start;
	}

	/**
	 * Requires psnvt3270p. LU 1 always unlocks the system automatically; other LU types follow the
	 * session setting.
	 */
	protected void setLUType(int lu_type)
	{
		// Inform the presentation space of the LU Type
		//
		this.psnvt3270p.setLUType(lu_type);
		this.lu_type = lu_type;
		this.autoSysUnlock = (this.lu_type == 1) ? true : this.session.isAutoSysUnlock();
	}

	protected void processWCC(short wcc)
	{
		// Let the base class process the WCC
		//
		super.processWCC(wcc);

		// The rest applies to printer sessions only
		//
		if (!this.is_printer_session)
			return;

		// Get the printer line length
		//
		short prtleng_wcc_value = (short)((wcc & WCC_PRTLENG) >> WCC_PRTLENG_BITS);
		// Example: WCC 0x28 gives (0x28 & 0x30) >> 4 = 2, a 64-character line, and its 0x08 bit
		// requests start print. Code 1 is the only value that reaches the final 40 branch.
		int wcc_prtleng = (prtleng_wcc_value == WCC_PRTLENG_UNFORMATTED) ?
							PRTLENG_UNFORMATTED :
						  (prtleng_wcc_value == WCC_PRTLENG_80CHARS_PER_LINE) ?
						    PRTLENG_80CHARS_PER_LINE :
					      (prtleng_wcc_value == WCC_PRTLENG_64CHARS_PER_LINE) ?
					        PRTLENG_64CHARS_PER_LINE :
					          PRTLENG_40CHARS_PER_LINE;

		// set the psnvt3270p line length
		//
		this.psnvt3270p.setPSWidth(wcc_prtleng);

		// set the psnvt3270p start print request
		//
		this.psnvt3270p.setStartPrint((wcc & 0x08) == 0x08);
	}

	/**
	 * For LU 1 outside ASCII mode, AIDs 0x006C and 0x006E lock the keyboard and send a fixed byte
	 * string as raw data, bypassing the base AID handling.
	 */
	public void sendAid(short aid, int _system)
	{
		// On an LU1 printer these AIDs are sent as raw data
		//
		if (this.lu_type == 1 &&
		    !this.ascii_mode &&
		    (aid == 0x006C || aid == 0x006E))
		{
			this.psnvt3270p.lockKeyboard(8);
			byte[] bytes = getBytesFromString((aid == 0x006C) ?
										"" :
										"" );
			sendData(false, bytes, bytes.length);
			return;
		}

		// Let the base class process the AID
		//
		super.sendAid(aid, _system);
	}

	/**
	 * Printer sessions other than LU 2 get a reply built from fixed entries in the order added. LU
	 * 3 adds more entries than other LU types, and DBCS code pages add extra ones in both cases.
	 */
	protected void reply_send(int startcol,
							int startrow,
							boolean has_graphics)
	{
		if (!this.is_printer_session ||
		    this.lu_type == 2)
		{
			// This is not a printer or an LU2 session so send the standard reply
			//
			super.reply_send(startcol, startrow, has_graphics);
			return;
		}

		// Build a new reply
		//
		QueryReplyObject reply = new QueryReplyObject();
		if (this.lu_type == 3)
		{
			reply.addReply("");
			reply.addReply(codepage.IsDBCSsession() ?
							"" :
							"");
			reply.addReply("");
			reply.addReply("");
			if (codepage.IsDBCSsession())
			{
				reply.addReply("");
				reply.addReply("");
			}
			reply.addReply("");
			reply.addReply("");
		}
		else
		{
			reply.addReply("");
			reply.addReply(codepage.IsDBCSsession() ?
							"" :
							"");
			reply.addReply("");
			if (codepage.IsDBCSsession())
			{
				reply.addReply("");
			}
			reply.addReply("");
			reply.addReply("");
		}

		byte[] rep = reply.getBytes();
		this.sendData(true, rep, rep.length);
	}

        /**
         * Sets the query replies for a printer device according to the LU Type
         * of the session
         */
	protected void setPrinterReplyCodes()
	{
		// Marks each printer reply code in qreplylist. LU 3 sets one more code than other LU
		// types, and DBCS sessions add two codes for LU 3 and one otherwise.
		qr_update(this.qreplylist, '\u009f', (short)1, this.qreplylist.length);
		qr_update(this.qreplylist, '\u0080', (short)1, this.qreplylist.length);

		if (this.lu_type == 3)
		{
			qr_update(this.qreplylist, '\u0081', (short)1, this.qreplylist.length);
			qr_update(this.qreplylist, '\u0085', (short)1, this.qreplylist.length);
			qr_update(this.qreplylist, '\u0087', (short)1, this.qreplylist.length);
			qr_update(this.qreplylist, '\u0088', (short)1, this.qreplylist.length);

			if (codepage.IsDBCSsession())
			{
				qr_update(this.qreplylist, '\u008c', (short)1, this.qreplylist.length);
				qr_update(this.qreplylist, '\u0091', (short)1, this.qreplylist.length);
			}

			qr_update(this.qreplylist, '\u00a6', (short)1, this.qreplylist.length);
		}
		else
		{
			qr_update(this.qreplylist, '\u0081', (short)1, this.qreplylist.length);
			qr_update(this.qreplylist, '\u0085', (short)1, this.qreplylist.length);
			qr_update(this.qreplylist, '\u0087', (short)1, this.qreplylist.length);

			if (codepage.IsDBCSsession())
				qr_update(this.qreplylist, '\u008c', (short)1, this.qreplylist.length);

			qr_update(this.qreplylist, '\u00a0', (short)1, this.qreplylist.length);
		}
	}

	/**
	 * Accepts the union of the codes setPrinterReplyCodes can set for any LU type, with 0x8c and
	 * 0x91 only on DBCS code pages, so a query list can't add other codes.
	 */
	protected boolean qr_check3270PrinterCode(char code)
	{
		switch (code)
		{
			case '\u0080' :
			case '\u0081' :
			case '\u0085' :
	     	case '\u0087' :
	     	case '\u0088' :
	     	case '\u009f' :
	     	case '\u00a0' :
			case '\u00a6' :
				return true;

			case '\u008c':
			case '\u0091':
				return codepage.IsDBCSsession() ? true : false;

			default :
				return false;
		}
	}

	protected void setResponse(short onoff, short code)
	{
		// Does nothing unless the telnet handler is a Telnet3270E.
		if (tn instanceof Telnet3270E)
		{
			((Telnet3270E)tn).setResponse(onoff, code);
		}
	}

	protected void sendEOJ(boolean force)
	{
		// Suppressed while a file print is in progress unless force is set, as processFileData
		// does at the end of a file.
		if (!printing ||
		    force)
		{
		    psnvt3270p.sendEOJ();
		}
	}

	protected void sendPrinterReady()
	{
		// Only a Telnet3270EP, which initializeTelnet creates for connection type 5, can send
		// printer ready; otherwise nothing happens.
		if (tn instanceof Telnet3270EP)
			((Telnet3270EP)tn).sendPrinterReady();
	}

	private boolean isHeader(short pktdata[], int off, int toff)
	{
		// Needs six values from off, the first being the byte the caller already read, and
		// compares them with the fixed header sequence.
		if ((toff-off) < 6)
			return false;
		//  3270 data stream header
		//
		if (pktdata[off++] == 0x06)
			if (pktdata[off++] == 0x01)
				if (pktdata[off++] == 0x00)
					if (pktdata[off++] == 0x0B)
						if (pktdata[off++] == 0x60)
							if (pktdata[off] == 0x00)
								return true;

		return false;
	}
}
