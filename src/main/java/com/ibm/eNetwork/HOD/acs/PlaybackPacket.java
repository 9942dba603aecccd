/*
 * Wraps one recorded playback packet, classifying it by its leading bytes as an output stream,
 * input stream or configuration record, and reads its timestamp and data length through the owning
 * PlaybackUI. The static logInputStream and logOutputStream entry points hand live traffic to
 * PlaybackUI while it is recording and, when finest logging is on, format it with the same log
 * routine that logData uses for stored packets. log writes a header line, an optional protocol
 * summary from getSummary, and a hex dump with code-page text beside it. getSummary decodes either
 * a run of Telnet IAC commands or a data stream header accepted by isGeneralDataStream.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.common.CodePage;

import java.text.SimpleDateFormat;
import java.util.Date;

@Copyright("Licensed Materials - Property of Example Vendor\n(C) Copyright Example Vendor Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n")

public class PlaybackPacket {

	/**
	 * Marker expected in byte 0 of an output-stream packet; isOutputStream compares against it.
	 */
	public static final byte BYTE_OUTPUTSTREAM = (byte) 0xD6;
	/**
	 * Marker expected in byte 0 of an input-stream packet; isInputStream compares against it.
	 */
	public static final byte BYTE_INPUTSTREAM = (byte) 0xC9;
	/**
	 * Prefix that starts a configuration packet; its length is also the index of that packet's
	 * length field in getDataLength.
	 */
	public static final byte[] BYTES_CONFIG = new byte[] {0x43, 0x6F, 0x6E, 0x66, 0x69, 0x67};

	private int number;
	private byte[] bytes;
	/**
	 * Index in bytes where the payload starts, used by logData and by toString for configuration
	 * text.
	 */
	private int dataOffset;
	private PlaybackUI parent;
	/**
	 * Shared formatter, created on the first call to getFormattedTimestamp and reused after that.
	 */
	private static SimpleDateFormat DATE_FORMAT = null;

	public PlaybackPacket(PlaybackUI _parent, int _number, byte[] _byte, int _dataOffset) {
		parent = _parent;
		number = _number;
		bytes = _byte;
		dataOffset = _dataOffset;
	}

	public int getNumber() {
		return number;
	}

	public byte getByte(int index) {
		// An index past the end yields 0 instead of throwing.
		if (index < bytes.length) {
			return bytes[index];
		}

		return (byte) 0;
	}

	public boolean isOutputStream() {
		return (bytes[0] == BYTE_OUTPUTSTREAM);
	}

	public boolean isInputStream() {
		return (bytes[0] == BYTE_INPUTSTREAM);
	}

	/**
	 * Compares only the first BYTES_CONFIG.length bytes, so anything after the prefix does not
	 * affect the result.
	 */
	private boolean isValidConfig(byte[] b) {
		for (int i = 0; i < BYTES_CONFIG.length; i++) {
			if (BYTES_CONFIG[i] != b[i])
				return false;
		}

		return true;
	}

	public boolean isConfig() {
		return isValidConfig(bytes);
	}

	public boolean isSaveScreenOperation() {
		// The length guard keeps index 20 in range; the byte is masked to 0..255 before it is
		// compared with 4.
		if (bytes != null && bytes.length > 20) {
			return getShortValue(bytes, 20) == 0x04; // Save Screen Operation
		}
		return false;
	}

	public long getTimestamp() {
		// Stream packets hold the timestamp right after the type byte, at index 1; any other kind
		// reports -1.
		if (isOutputStream() || isInputStream())
			return parent.readLong(bytes, 1);

		return -1;
	}

	public int getDataLength() {
		// The length field sits at index 9 for stream packets and directly after the prefix for
		// configuration packets; an unknown kind reports 0.
		if (isOutputStream() || isInputStream())
			return parent.readShort(bytes, 9);
		else if (isConfig())
			return parent.readShort(bytes, BYTES_CONFIG.length);

		return 0;
	}

	public int getDataOffset() {
		return dataOffset;
	}

	public byte[] getData() {
		return bytes;
	}

	public String getTypeAsString() {
		if (isOutputStream() || isInputStream())
			return AcsHod.getMessage("KEY_PLAYBACK");
		else if (isConfig())
			return AcsHod.getMessage("KEY_PLAYBACK_CONFIGURATION");
		else
			return "<unknown>";
	}

	public String getDescription() {
		String length = Integer.toString(getDataLength());

		if (isOutputStream()) {
			return AcsHod.getMessage("KEY_PLAYBACK_OUTPUTSTREAM", length);
		} else if (isInputStream()) {
			return AcsHod.getMessage("KEY_PLAYBACK_INPUTSTREAM", length);
		} else if (isConfig()) {
			return "HOD Profile";
		}

		return "<unknown>";
	}

	public String logData() {

		// Passes the stored timestamp, so a replayed packet shows the time it was recorded, not
		// the current time.
		return PlaybackPacket.log(number, isOutputStream() ? true : false, parent.getCodePage(), getData(),
				getDataOffset(), getDataLength(), getTimestamp());
	}

	public String toString() {
		try {
			if (isOutputStream() || isInputStream()) {
				return logData();
			} else if (isConfig()) {
				// Configuration payload is decoded as UTF-8 over getDataLength bytes starting at
				// dataOffset.
				return new String(getData(), getDataOffset(), getDataLength(), "UTF-8");
			} else
				return "<unknown>";
		} catch (Throwable t) {
			// Any failure, such as an offset plus length beyond the array, is logged as a warning
			// and the method falls through to "<unknown>".
			LogUtility.logWarning(t);
		}

		return "<unknown>";
	}

	private static String getFormattedTimestamp(long timestamp) {

		if (DATE_FORMAT == null) {
			DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS");
		}

		Date date = new Date(timestamp);
		return DATE_FORMAT.format(date);
	}

	public static void logInputStream(PlaybackUI playbackUI, CodePage codePage, byte[] data, int length) {

		// -1 marks the packet as not recorded; log leaves out the "(n)" prefix for negative
		// numbers.
		int number = -1;

		if (playbackUI != null && playbackUI.isRecording()) {
			number = playbackUI.writeInputPacket(data, length);
		}

		// Level 5 guards the finest log, so the dump is only built when it will be written.
		if (LogUtility.isLoggingEnabled(5))
		{
			// Input data is dumped from index 0 and stamped with the current time.
			LogUtility.logFinest("\n\n" + log(number, false, codePage, data, 0, length, System.currentTimeMillis()));
		}
	}

	public static void logOutputStream(PlaybackUI playbackUI, CodePage codePage, byte[] data, int offset, int length) {
		int number = -1;

		if (playbackUI != null && playbackUI.isRecording()) {
			number = playbackUI.writeOutputPacket(data, offset, length);
		}

		if (LogUtility.isLoggingEnabled(5)) {
			LogUtility.logFinest("\n\n" + log(number, true, codePage, data, offset, length, System.currentTimeMillis()));
		}
	}

	/**
	 * Builds "(n) [time] InputStream|OutputStream data len = L", then the getSummary line if there
	 * is one, then hex rows. Errors are logged and whatever text was built so far is returned.
	 */
	private static String log(int number, boolean isOutputStream, CodePage codePage, byte[] data, int offset, int length, long timestamp) {

		StringBuffer result = new StringBuffer();

		try {
			// number of line
			if (number >= 0)
				result.append("(" + number + ") ");

			// timestamp of the current line
			result.append("[" + getFormattedTimestamp(timestamp) + "] ");

			// stream : IN or OUT
			if (isOutputStream)
				result.append("OutputStream");
			else
				result.append("InputStream");

			// data len
			result.append(" data len = " + length + "\n");

			String summary = getSummary(isOutputStream, data, offset, length);

			if (summary != null)
				result.append(summary + "\n");

			// Bytes are shown in groups of codePageLength (4), four groups per row, so each row
			// holds 16 bytes.
			int codePageLength = 4;
			int position = 0;
			StringBuffer unicodeText = new StringBuffer(8);
			int offset_end = offset + length;

			for (int aux = offset; aux < offset_end; aux++) {
				// A full row is closed with its text column before the 17th byte is written, and
				// the counters restart.
				if (position >= (codePageLength * 4)) {
					result.append("  <" + unicodeText.toString() + ">\n");
					unicodeText = new StringBuffer(8);
					position = 0;
				}

				// Two spaces open each group of four bytes.
				if ((position % codePageLength) == 0)
					result.append("  ");

				// The Object cast makes String.format receive one boxed byte, printed as two
				// upper-case hex digits.
				String s = String.format("%02X", (Object) data[aux]);
				result.append(s);

				// The byte is masked to 0..255 and mapped through the code page's single-byte
				// table to build the text column.
				unicodeText.append((char) codePage.sb2uni((short) (data[aux] & 0x00FF)));

				position++;
			}

			// Pads the last row so its text column lines up. Example: 5 bytes leave position 5;
			// slots 5..15 each add two spaces, slots 8 and 12 add a group gap as well, and the
			// 5-character text is padded to 16 inside < >.
			if (position <= (codePageLength * 4)) {
				for (int aux = position; aux < (codePageLength * 4); aux++) {
					if (((aux) % codePageLength) == 0)
						result.append("  ");

					result.append("  ");
				}

				result.append("  <" + unicodeText.toString());

				for (int aux = unicodeText.toString().length(); aux < (codePageLength * 4); aux++)
					result.append(" ");

				result.append(">\n");
			}
		} catch (Throwable t) {
			LogUtility.logWarning(t);
		}
		return result.toString();
	}

	private static short getShortValue(byte[] data, int index) {
		// An index past the end returns 0, which the Telnet parser reads as option or argument 0.
		if (data.length > index)
			return (short) (data[index] & 0x00FF);

		return (short) 0;
	}

	/**
	 * Returns the position of the last occurrence of text measured from the last newline, or its
	 * absolute index when there is no newline; 0 when text is missing or comes before the last
	 * newline. Example: " Telnet: [ IAC SB NEW-ENVIRONMENT" gives 18.
	 */
	private static int getLineStartIndexOf(StringBuffer buffer, String text) {

		try {
			int indexOfText = buffer.lastIndexOf(text);
			int lastIndexOfLF = buffer.lastIndexOf("\n");

			if (indexOfText < 0)
				return 0;
			else if (lastIndexOfLF < 0)
				return indexOfText;
			else if (lastIndexOfLF >= indexOfText)
				return 0;

			return indexOfText - lastIndexOfLF;
		} catch (Throwable t) {
			LogUtility.logWarning(t);
		}

		return 0;
	}

	private static char getNewEnvironmentChar(byte[] data, int offset, int offset_end) {

		// Returns 0 at the end of the range or for bytes 0..3, the VAR, VALUE, ESC and USERVAR
		// codes in getSummary, which ends the value loop.
		if (offset < offset_end) {
			short s = (short) (data[offset] & 0x00FF);
			if (s > (short) 0x0003)
				return (char) s;
		}

		return (char) 0;
	}

	public static String getSummary(boolean isOutputStream, byte[] data, int offset, int length) {

		try {
			// Telnet branch: the first byte is 255 and there are at least three bytes. Example: FF
			// FB 18 gives "[ IAC WILL TERMINAL-TYPE ]".
			if (getShortValue(data, offset) == 255 && length >= 3) { // IAC
				StringBuffer result = new StringBuffer(" Telnet: ");

				boolean bFirst = true;

				// pos walks the buffer; each pass of the while consumes a 255 byte, then a
				// command, and for known commands an option.
				int pos = offset;
				int offset_end = offset + length;

				// incremental offset
				while (pos < offset_end && getShortValue(data, pos++) == 255) {
					if (!bFirst)
						result.append("\n         ");
					else
						bFirst = false;

					result.append("[ IAC ");

					// command
					short command = getShortValue(data, pos++);

					// Unknown commands skip reading an option, so the next byte is tested as a new
					// IAC.
					boolean command_ok = true;

					switch (command) {
					case 200:
						result.append("SAK ");
						break;

					case 239:
						result.append("EOR ");
						break;

					case 240:
						result.append("SE ");
						break;

					case 241:
						result.append("NOP ");
						break;

					case 242:
						result.append("DM ");
						break;

					case 243:
						result.append("BREAK ");
						break;

					case 244:
						result.append("IP ");
						break;

					case 245:
						result.append("AO ");
						break;

					case 246:
						result.append("AYT ");
						break;

					case 247:
						result.append("EC ");
						break;

					case 248:
						result.append("EL ");
						break;

					case 249:
						result.append("GA ");
						break;

					case 250:
						result.append("SB ");
						break;

					case 251:
						result.append("WILL ");
						break;

					case 252:
						result.append("WONT ");
						break;

					case 253:
						result.append("DO ");
						break;

					case 254:
						result.append("DONT ");
						break;

					default:
						command_ok = false;
						result.append("<unknown command> ");
						break;
					}

					// Command requires an option
					int offsetLength = offset + length;

					// The option byte is consumed even when it lies past the end of the data.
					if (command_ok) {
						// subcommand
						short subcommand = getShortValue(data, pos++);

						boolean subcommand_ok = true;

						// Options 39, 40 and 46 set this; their IS/SEND payload is parsed as an
						// environment list instead of raw text.
						boolean two_words_option = false;

						switch (subcommand) {
						case 0:
							result.append("TRANSMIT-BINARY ");
							break;

						case 1:
							result.append("ECHO ");
							break;

						case 2:
							result.append("PREPARE-TO-RECONNECT ");
							break;

						case 3:
							result.append("SUPPRESS-GO-AHEAD ");
							break;

						case 4:
							result.append("MESSAGE-SIZE ");
							break;

						case 5:
							result.append("GIVE-STATUS ");
							break;

						case 6:
							result.append("TIMING MARK ");
							break;

						case 7:
							result.append("REMOTE-CONTROLLED-TRANSMISSION-AND-ECHO ");
							break;

						case 8:
							result.append("NEGOTIATE-ABOUT-OUTPUT-LINE-WIDTH ");
							break;

						case 9:
							result.append("NEGOTIATE-ABOUT-OUTPUT-PAGE-SIZE ");
							break;

						case 10:
							result.append("NEGOTIATE-ABOUT-CR-DISPOSITION ");
							break;

						case 11:
							result.append("NEGOTIATE-ABOUT-HORIZONTAL-TAB-STOPS ");
							break;

						case 12:
							result.append("NEGOTIATE-ABOUT-HORIZONTAL-TAB-DISPOSITION ");
							break;

						case 13:
							result.append("NEGOTIATE-ABOUT-FORMFEED-DISPOSITION ");
							break;

						case 14:
							result.append("NEGOTIATE-ABOUT-VERTICAL-TAB-STOPS ");
							break;

						case 15:
							result.append("NEGOTIATE-ABOUT-VERTICAL-TAB-DISPOSITION ");
							break;

						case 16:
							result.append("NEGOTIATE-ABOUT-OUTPUT-LF-DISPOSITION ");
							break;

						case 17:
							result.append("EXTENDED-ASCII-CHARACTER-SET ");
							break;

						case 18:
							result.append("FORCE-LOGOUT ");
							break;

						case 19:
							result.append("BYTE-MACRO ");
							break;

						case 20:
							result.append("DATA-ENTRY-TERMINAL ");
							break;

						case 21:
							result.append("SUPDUP-PROTOCOL ");
							break;

						case 22:
							result.append("SUPDUP-OUTPUT ");
							break;

						case 23:
							result.append("SEND-LOCATION ");
							break;

						case 24:
							result.append("TERMINAL-TYPE ");
							break;

						case 25:
							result.append("END-OF-RECORD ");
							break;

						case 31:
							result.append("NEGOTIATE-ABOUT-WINDOW-SIZE ");
							break;

						case 39: // two words option
							result.append("NEW-ENVIRONMENT ");
							two_words_option = true;
							break;

						case 40:
							result.append("TN3270E-OPTION ");
							two_words_option = true;
							break;

						case 46:
							result.append("TLS-TELNET-SECURITY ");
							two_words_option = true;
							break;

						default:
							subcommand_ok = false;
							result.append("<unknown option> ");
							break;
						}

						// Option requires an subcommand
						if (subcommand_ok && pos < offsetLength) {
							// The argument is only peeked; values other than 0, 1 or 2 leave pos
							// on that byte for the next IAC test.
							short subcommand2 = getShortValue(data, pos);

							switch (subcommand2) {
							case 0: // IS
							case 1: // SEND
								if (subcommand2 == 0)
									result.append("IS ");
								else
									result.append("SEND ");
								pos++;

								if (two_words_option) {
									String new_line = "\n";
									// Indents each VAR or USERVAR line to the column of
									// "NEW-ENVIRONMENT"; when that text is missing the new line
									// has no indent.
									int aux_pos = getLineStartIndexOf(result, "NEW-ENVIRONMENT");

									if (aux_pos > 0) {
										char[] spaces_chars = new char[aux_pos];
										for (int aux = 0; aux < aux_pos; aux++)
											spaces_chars[aux] = ' ';

										String spaces_string = new String(spaces_chars);
										new_line = new_line + spaces_string;
									}

									boolean envBreak = false;

									// Reads VAR, VALUE, ESC and USERVAR entries until some other
									// byte or the end of the data.
									while (!envBreak && pos < offsetLength) {
										short temp_command = getShortValue(data, pos);

										switch (temp_command) {
										// VAR
										case (short) 0:
											result.append(new_line + "VAR ");
											pos++;
											break;
										// VALUE
										case (short) 1:
										// USERVAR
										case (short) 3:
											if (temp_command == (short) 1)
												result.append(" VALUE ");
											else
												result.append(new_line + "USERVAR ");
											pos++;
											// up to the next control byte or IAC SE
											for (char c = getNewEnvironmentChar(data, pos, offsetLength); c != (char) 0; c = getNewEnvironmentChar(
													data, pos, offsetLength)) {
												// IAC SE ?
												if (getShortValue(data, pos) == (short) 0xFF
														&& getShortValue(data, pos + 1) == (short) 0xF0) {
													// Skips IAC SE and ends the value, leaving pos after
													// the subnegotiation.
													pos += 2;
													result.append(" IAC SE ");
													break;
												}
												pos++;
												result.append(c);
											}
											break;
										// ESC
										case (short) 2:
											result.append("ESC ");
											pos++;
											break;
										// end of the environment list
										default:
											envBreak = true;
											break;
										}
									}
								} else {
									// terminal answer ?
									while (pos < offsetLength) {
										// IAC SE non two-word options
										if (getShortValue(data, pos) == 255 && getShortValue(data, pos + 1) == 240) {
											// For other options the payload is copied as Latin-1
											// characters up to IAC SE or the end. Example: FF FA
											// 18 01 FF F0 gives "[ IAC SB TERMINAL-TYPE SEND  IAC
											// SE ]".
											pos += 2;
											result.append(" IAC SE ");
											break;
										} else
											result.append((char) (data[pos++] & 0x00FF));
									}
								}
								break;

							case 2:
								result.append("INFO ");
								pos++;
								break;
							}
						}
					}

					// Closes this IAC entry; the while then checks whether the next byte starts
					// another one.
					result.append("]");
				}

				return result.toString(); // TELNET text

			} else if (isGeneralDataStream(data, offset, length)) { // Data Stream
				// Data stream branch; output packets are labelled as responses.
				StringBuffer result = new StringBuffer();

				if (isOutputStream)
					result.append(" Response to");

				// The opcode follows a 9-byte header, at offset + 9.
				short DS_Header = 9;

				// opcode
				result.append(" OpCode: ");

				// No mask is applied, so bytes 0x80 and above become negative and fall to the
				// default label.
				short OpCode = (short) data[offset + DS_Header];
				boolean opcode_ok = true;

				switch (OpCode) {
				case 0:
					result.append("No Operation");
					opcode_ok = false;
					break;

				case 1:
					result.append("Invite Operation");
					break;

				case 2:
					result.append("Put Operation");
					break;

				case 3:
					result.append("Put/Invite Operation");
					break;

				case 4:
					result.append("Save Screen Operation");
					break;

				case 5:
					result.append("Restore Screen Operation");
					break;

				case 6:
					result.append("Read Immediate Operation");
					break;

				case 7:
					result.append("Read MDT Immediate Operation");
					break;

				case 8:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
					result.append("Read Screen Operation");
					break;

				case 9:
					result.append("Read MDT Fields Operation");
					break;

				case 10:
					result.append("Cancel Invite Operation");
					opcode_ok = false;
					break;

				case 11:
					result.append("Turn On Message Light");
					opcode_ok = false;
					break;

				case 12:
					result.append("Turn Off Message Light");
					opcode_ok = false;
					break;

				default:
					result.append("<unknown opcode>");
					opcode_ok = false;
					break;
				}

				result.append(" (0x");

				// A leading 0 keeps single-digit opcodes two digits wide, for example 0x04.
				if (OpCode <= (short) 0x000F)
					result.append("0");
				result.append(Integer.toHexString(OpCode).toUpperCase() + ") ");

				// Only input packets with an opcode flagged as valid get the request decoded.
				if (opcode_ok && !isOutputStream) {
					// Needs the bytes at offset + 10, checked against 4, and offset + 11, the
					// command code.
					if (length > (DS_Header + 2)) {
						result.append(" Request: ");

						// Sense code
						if (data[offset + DS_Header + 1] != 4)
							result.append("<sense code>");
						else {
							// command code
							short DS_command = (short) (data[offset + DS_Header + 2] & 0x00FF);

							switch (DS_command) {
							case 0x002:
								result.append("Save");
								break;

							case 0x003:
								result.append("Save Partial");
								break;

							case 0x011:
								result.append("Write To Display");
								break;

							case 0x012:
								result.append("Restore");
								break;

							case 0x013:
								result.append("Restore Partial");
								break;

							case 0x020:
								result.append("Clear Unit Alternate");
								break;

							case 0x021:
								result.append("Write Error Code");
								break;

							case 0x022:
								result.append("Write Error Code To Window");
								break;

							case 0x023:
								result.append("Roll");
								break;

							case 0x040:
								result.append("Clear Unit");
								break;

							case 0x042:
								result.append("Read Input");
								break;

							case 0x050:
								result.append("Clear Format Table");
								break;

							case 0x00000052:
								result.append("Read MDT");
								break;

							case 0x00000062:
								result.append("Read Screen");
								break;

							case 0x00000064:
								result.append("Read Screen with EA");
								break;

							case 0x00000066:
								result.append("Read Screen to Print");
								break;

							case 0x00000068:
								result.append("Read Screen with EA to Print");
								break;

							case 0x0000006a:
								result.append("Read Screen to Print with Gridline");
								break;

							case 0x0000006c:
								result.append("Read Screen to Print with EA and Gridline");
								break;

							case 0x00000072:
								result.append("Read Immediate");
								break;

							case 0x00000082:
								result.append("Read MDT Alternate");
								break;

							case 0x00000083:
								result.append("Read MDT Immediate");
								break;

							case 0x000000F3:
								result.append("Write Structure Field");
								break;

							case 0x000000F4:
								result.append("True Transparency Write");
								break;

							default:
								result.append("<unknown data stream command>");
								break;
							}

							result.append(" (0x");
							if (DS_command <= (short) 0x000F)
								result.append("0");
							result.append(Integer.toHexString(DS_command).toUpperCase() + ") ");
						}
					} else
						result.append("<DS logic error>");
				}

				return result.toString(); // datastream text
			}

			return null;
		} catch (Throwable t) {
			LogUtility.logWarning(t);
			return null;
		}
	}

	private static boolean isGeneralDataStream(byte[] data, int offset, int length) {

		try {
			// Requires more than 9 bytes, 0x12 at offset + 2 and 0xA0 at offset + 3; an
			// out-of-range index throws, is caught, and gives false.
			return !(length <= 9 || data[offset + 2] != 0x12 || (data[offset + 3] & 0x00FF) != 0xA0) ? true : false;
		} catch (Throwable t) {
			// truncated buffer: not a data stream
		}

		return false;
	}
}
