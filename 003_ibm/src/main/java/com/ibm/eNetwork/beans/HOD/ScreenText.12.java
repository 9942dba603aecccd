package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.MacroIntf;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScreenText extends HCanvas implements ECLConstants, HODConstants,
		MouseListener, MouseMotionListener {

	////////////////////// Screen Members //////////////////////////

	// The ECLPS is used
	// to obtain screen infomation.
	public ECLPS ps;

	protected Screen screen;
	protected int numberOfColumns;
	protected CodePage aCodePage = null;

	// Number of hotspot positions on the screen.
	protected int numHotSpots = 0;
	protected int numUnderLineHotspots = 0;
	protected int oldNumHotSpots = 0;

	protected int oldNumUnderLineHotSpots = 0;

	// Storing the states for URLs and EmailIDs
	protected int currentShowURLsMode = 1;
	/**
	 * When true, findHotSpotsOnScreen does nothing.
	 */
	protected boolean doURLHighlight = false;

	// Arrays that keep track of which positions on the
	// screen are Hot Spots.
	protected char isHotspot[];
	/**
	 * Type code per screen position: 0 none, 1 URL, 2 e-mail ID, 3 PFnn, 4 FPnn, 5 Fnn, 6 nn, 7 to
	 * 10 session, local, user and server macro.
	 */
	protected int isAdvHotspot[];
	protected char isUnderLineHotspot[];
	protected char prevIsHotspot[];
	protected char prevIsUnderLineHotspot[];

	// Storing the states for Function keys
	protected int currentShowPFnnMode = 0;
	protected int currentShowFnnMode = 0;
	protected int currentShowFPnnMode = 0;
	protected int currentShownnMode = 0;

	// Storing the states for Macro names
	protected int currentShowMacroMode = 0;

	protected MacroIOProvider sessionIO, localIO, userIO, serverIO;
	protected SessionPanel sessionpanel;
	protected MacroIntf mm;

	// Zero-filled planes used to clear the hotspot arrays
	private static char[] ZEROPLANE;
	private static int[] ZEROINTPLANE;
	protected boolean bCollectedScreenImage = false;

	private static String[] searchStrings;

	/**
	 * Checks the screen for URLs, e-mail IDs, function key names and macro
	 * names and marks them as hotspots.
	 */
	protected void findHotSpotsOnScreen(ECLPSUpdate detail) {

		char strln[];
		int out = 0;
		int in = 0;
		int at = 0;

		if (doURLHighlight == false && ps != null) {

			// do not check for URLs and emails
			if (currentShowURLsMode == 0
					&& currentShowPFnnMode == 0
					&& currentShowFnnMode == 0
					&& currentShowFPnnMode == 0
					&& currentShownnMode == 0
					&& currentShowMacroMode == 0)
				return;

			// Store the previous hotspot information
			prevIsHotspot = isHotspot;
			prevIsUnderLineHotspot = isUnderLineHotspot;

			int iSize = ps.GetSize();
			// For a collected screen image only the updated characters are scanned, and the
			// buffers are not cleared below.
			if (bCollectedScreenImage) {
				iSize = detail
						.GetLength(); // Number of characters updated
			}

			// check if start of update preceeded by hotspot
			// if so--extend findHotSpot update zone backwards
			// has to be search back till 0 or first non hotspot char
			int afterHotspot = detail.GetStart() - 1;
			// Walk back from the character before the update while the preceding cell has the 0x20
			// hotspot bit, so a hotspot cut by the update is cleared and rescanned whole. The walk
			// stops at position 0 or at the first cell that is not a hotspot.
			while (afterHotspot > 0
					&& ((0x20 == (0x20 & isUnderLineHotspot[afterHotspot - 1])) || (0x20 == (0x20 & isHotspot[afterHotspot - 1])))) {
				afterHotspot--;
			}

			if (!bCollectedScreenImage) {
				if (aCodePage.IsDBCSsession()
						&& (iSize - afterHotspot > isUnderLineHotspot.length
								|| iSize - afterHotspot > isHotspot.length)) {
					// reinitialize isUnderLineHotspot and isHotspot
					System.arraycopy(ZEROPLANE, 0, isUnderLineHotspot,
							afterHotspot, isUnderLineHotspot.length);
					System.arraycopy(ZEROPLANE, 0, isHotspot, afterHotspot,
							isHotspot.length);
					System.arraycopy(ZEROINTPLANE, 0, isAdvHotspot,
							afterHotspot, isAdvHotspot.length);

				} else {
					// amount to reinitialize starting at afterHotspot
					int anAmount = iSize - afterHotspot;
					// Clamp the clearing to the buffer length. For example, 1920 cells starting at
					// 80 clears 1840 positions.
					if (anAmount > isUnderLineHotspot.length)
						anAmount = isUnderLineHotspot.length;

					// reinitialize isUnderLineHotspot and isHotspot
					System.arraycopy(ZEROPLANE, 0, isUnderLineHotspot,
							afterHotspot, anAmount);
					System.arraycopy(ZEROPLANE, 0, isHotspot, afterHotspot,
							anAmount);
					System.arraycopy(ZEROINTPLANE, 0, isAdvHotspot,
							afterHotspot, anAmount);

				}
			}

			// Keep the previous counts before resetting, so they remain available after this scan.
			oldNumHotSpots = numHotSpots;
			oldNumUnderLineHotSpots = numUnderLineHotspots;

			numHotSpots = 0;
			numUnderLineHotspots = 0;

			// For support of Virtual Screen: start at the actual row viewed.
			int iOffset = ps.getHistoryViewPos() * -1 * numberOfColumns;

			// check if start is in view
			if (iOffset >= iSize) {
				return;
			}

			strln = ps.getString().toCharArray();


			// Right-to-left screens clear all three buffers completely, not just the update zone.
			if (ps.isRTLScreen()) {
				for (int i = 0; i < isHotspot.length; i++) {
					isHotspot[i] = (char) 0;
					isAdvHotspot[i] = (int) 0;
					isUnderLineHotspot[i] = (char) 0;
				}
			}

			// Order matters. URLs and e-mail IDs are marked first, function keys next and macros
			// last, because each later pass reads isAdvHotspot to skip positions an earlier pass
			// already claimed.
			if (currentShowURLsMode != 0) // URLs
			{
				// check for URLs
				checkForURLs(strln, iOffset);

				// check for emails
				checkForEmailIDs(strln, iOffset);
			}

			if (currentShowPFnnMode != 0
					|| currentShownnMode != 0
					|| currentShowFnnMode != 0
					|| currentShowFPnnMode != 0) // Function
													// keys
			{
				// check for function keys
				checkForFunctionHotspots(strln, iOffset);
			}

			if (currentShowMacroMode != 0) // Macros
			{
				// check for Macros
				checkForMacroHotspots(strln, iOffset);
			}

		}

	} // End function findHotSpotsOnScreen


	/**
	 * Marks the URLs on the screen as hotspots, including URLs that wrap
	 * across the rows of a continuous field.
	 */
	public void checkForURLs(char[] strln, int iOffset) {
		int pos = 0;
		String str = ps.getString();
		int start = 0;
		int end = 0;
		int ind = 0;
		int wrappedEnd = 0;
		String wrappedValue = null;
		int urlLength = 0;
		int nonWrappedLength = 0;

		for (int i = 0; i < ScreenText.getURLSearchStrings().length; i++) {
			do {
				// The screen is lowercased for the search, so search strings match
				// case-insensitively only if they are stored in lowercase.
				pos = str.toLowerCase().indexOf(
						ScreenText.getURLSearchStrings()[i], pos);
				if (pos != -1) {
					start = pos;
					end = start
							+ ScreenText.getURLSearchStrings()[i].length() - 1;

					// Find out where URL ends
					while (end != strln.length - 1
							&& strln[end + 1] != ' ') {
						end = end + 1;
					}

					if (end - start >= 2) {
						if (addURLAsHotspots(start, end, strln, iOffset)) // (STR_URLS)
						{
							// support for wrapped url
							if (BaseEnvironment.isAcsPackage()) {
								// The ACS package also follows the URL into the continuous field,
								// so a URL that wraps past the row end is marked on the following
								// rows.
								wrappedValue = ps.getContinuousFieldUnicode(
										start, false);

								if (wrappedValue.length() > 0) {
									// check whether the URL is wrapped and get
									// its length
									ind = wrappedValue.toLowerCase().indexOf(
											ScreenText.getURLSearchStrings()[i],
											0);
									if (ind >= 0) {
										// Find out where URL ends
										wrappedEnd = ind
												+ ScreenText
														.getURLSearchStrings()[i]
														.length() - 1;
										while (wrappedEnd != wrappedValue.length() - 1
												&& wrappedValue.charAt(wrappedEnd
														+ 1) != ' ') {
											wrappedEnd++;
										}
										urlLength = wrappedEnd - ind + 1;
										// check whether the wrapped URL length
										// is greater than non wrapped URL
										// length
										if (urlLength > (end - start + 1)) {
											LogUtility
													.logInfo("Normal length = "
															+ (end - start + 1)
															+ ", full wrapping length = "
															+ urlLength);
											// create the wrapped URL value, in
											// case it crosses the PS rows
											// loop through the wrapped field
											// offsets for the rest of the URL
											Vector contFieldVector = ps.getContinuousFieldOffsets(
													start, false);
											if (contFieldVector != null) {
												// Each element is an int pair holding the first and
												// last offset of one segment. Element 0 is the
												// segment where the URL starts.
												int contFieldOffset[] = (int[]) contFieldVector
														.elementAt(0);
												nonWrappedLength = contFieldOffset[1]
														- contFieldOffset[0]
														+ 1;
												// Length of the URL left after
												// the first field segment; the
												// URL may start in the middle
												// of that segment.
												urlLength = urlLength
														- (nonWrappedLength - ind);

												for (int index = 1; index < contFieldVector
														.size(); index++) {
													contFieldOffset = (int[]) contFieldVector
															.elementAt(index);
													nonWrappedLength = contFieldOffset[1]
															- contFieldOffset[0]
															+ 1;
													// A segment shorter than what is left of the URL is
													// marked whole, and the remainder carries on to the
													// next segment.
													if (nonWrappedLength < urlLength) {
														urlLength = urlLength
																- nonWrappedLength;
														if (addURLAsHotspots(
																contFieldOffset[0],
																contFieldOffset[1],
																strln, iOffset)) {
															addAsAdvHotspots(
																	contFieldOffset[0],
																	contFieldOffset[1],
																	iOffset,
																	1);
														}
													} else {
														// The last segment holds only the remaining
														// urlLength cells. With 15 left in an 80-cell
														// segment, the end is the segment end minus 65, so
														// 15 cells are marked.
														if (addURLAsHotspots(
																contFieldOffset[0],
																contFieldOffset[1]
																		- (nonWrappedLength - urlLength),
																strln, iOffset)) {
															addAsAdvHotspots(
																	contFieldOffset[0],
																	contFieldOffset[1]
																			- (nonWrappedLength - urlLength),
																	iOffset,
																	1);
														}
														break;
													}
												}
											}
										} else {
											// Position conversion is only used for logging, so any
											// failure there is ignored and does not stop the scan.
											try {
												LogUtility
														.logInfo("The URL in the continuous field at "
																+ ps.ConvertPosToRow(start)
																+ "/"
																+ (ps.ConvertPosToCol(start) + 1)
																+ " does not wrap");
											} catch (Throwable e) {
											}
										}
									}
								}
							}
							// The starting segment is registered as a URL after any wrapped
							// segments.
							addAsAdvHotspots(start, end, iOffset, 1);

						}
					}
					// Step past this URL so it is not found again. When indexOf finally returns
					// -1, the next search string starts from -1, which indexOf treats as 0, so
					// every search string scans the whole screen.
					pos += end + 1 - start;
				}
			} while (pos != -1);

		}

	}



	/**
	 * Builds the e-mail ID pattern and marks the matches on the screen as
	 * hotspots.
	 */
	public void checkForEmailIDs(char[] strln, int iOffset) {
		// Check for any valid EmailIDs present on the screen.

		String userName = "([\\S&&[^\\\\<>@(),:;\"]])+";
		// A bracketed dotted quad, with 1 to 3 digits per part.
		String fqdn = "\\[[\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3}(\\])+";
		// The domain must end in a dot followed by letters only.
		String domainName = "[A-Za-z0-9]+(\\-[A-Za-z0-9]+)*(\\.[A-Za-z0-9]+)*(\\-[A-Za-z0-9]+)*(\\.[A-Za-z]+)";

		// one or more e-mail IDs separated by ',' or ';'
		String fullEmailRegExp = userName + "@" + "(" + fqdn + "|" + domainName
				+ ")+" + "([,;]+" + userName + "@" + "(" + fqdn + "|"
				+ domainName + ")+)*";

		Pattern pattern = Pattern.compile(fullEmailRegExp);
		checkForEmailIDs_processing(strln, iOffset, pattern);
	}

	/**
	 * Marks the e-mail IDs matched by the pattern as hotspots, unless they
	 * are part of a URL.
	 */
	protected void checkForEmailIDs_processing(char[] strln, int iOffset,
			Pattern pattern) {
		int start = 0;
		int end = 0;
		int pos = 0;
		String str = ps.getString();
		Matcher matcher = pattern.matcher(str);

		while (matcher.find()) {
			Boolean isPartOfURL = false;
			String strPattern = matcher.group();
			if (!filterSpecialChars(strPattern)) {
				// The match is located again by text search from pos, and pos only advances past
				// addresses that pass the blank-boundary checks.
				pos = str.indexOf(strPattern, pos);
				if (pos != -1) {
					start = pos;
					end = start + strPattern.length() - 1;
					// An address must be bounded by blanks or the ends of the buffer.
					if (start == 0 || strln[start - 1] == ' ') // prev char
																// should be start
																// or space
					{
						if (end == strln.length - 1 || strln[end + 1] == ' ') // next
																				// char
																				// should
																				// be
						{ // end or space
							for (int index = start; index <= end; index++) {
								if (checkIfPartOfUrl(index)) {
									isPartOfURL = true;
									break;
								}

							}

							if (!isPartOfURL) {
								if (addURLAsHotspots(start, end, strln, iOffset))
								{
									addAsAdvHotspots(start, end, iOffset,
											2);
								}
							}

							pos += end + 1 - start;
						}
					}
				}
			}
		}
	}


	///////////////// Check for Function key hotspots //////////////////////////////

	/**
	 * Marks function key names (PFnn, FPnn, Fnn and nn) on the screen as
	 * hotspots.
	 */
	public void checkForFunctionHotspots(char[] strln, int iOffset) {

		try {
			String functionHotSpotStr;
			int functionHotSpotNum;
			int start = 0;
			int end = 0;
			String typeOfHotspot;
			int pos = 0;
			String str = ps.getString();

			// One or two digits. find() is greedy, so "123" yields "12" and then "3", and the
			// boundary test below rejects "12" because a digit follows it.
			Pattern pattern = Pattern.compile("\\d[\\d]?");

			Matcher matcher = pattern.matcher(str);

			while (matcher.find()) {
				Boolean isPartOfURL = false;
				String strPattern = matcher.group();
				functionHotSpotStr = strPattern;
				functionHotSpotNum = Integer.parseInt(strPattern);
				boolean highlight = false;
				typeOfHotspot = null;

				pos = str.indexOf(functionHotSpotStr.toString(), pos);

				if (pos != -1) {
					start = pos;
					end = start + functionHotSpotStr.length() - 1;

					// No match if followed by a letter or digit (pwd2demo, x4)
					if (end == strln.length - 1
							|| !Character.isLetterOrDigit(strln[end + 1])) {
						// And no match if preceded by a letter or digit"
						// (ABC123)
						// But match if preceded by F, P, or PF
						if (start == 0 || (strln[start - 1] == 'F')
								|| (strln[start - 1] == 'f')
								|| (strln[start - 1] == 'P')
								|| (strln[start - 1] == 'p')
								|| !Character.isLetterOrDigit(strln[start - 1])) {
							if (start > 0
									&& ((strln[start - 1] == 'F') || (strln[start - 1] == 'f'))) {
								// PFnn needs 'P' before the 'F' and either the screen start or a
								// non-alphanumeric character before that 'P'. The number must be 1
								// to 24.
								if (currentShowPFnnMode != 0
										&& start > 1
										&& ((strln[start - 2] == 'P') || (strln[start - 2] == 'p'))
										&& ((start - 2 == 0) || !Character
												.isLetterOrDigit(strln[start - 3]))) {
									if (functionHotSpotNum >= 1
											&& functionHotSpotNum <= 24) // 1 thru
																	// 24
									{
										start -= 2;
										functionHotSpotStr = strln[start]
												+ strln[start + 1]
												+ functionHotSpotStr;
										typeOfHotspot = "PFnn";
										if (currentShowPFnnMode == 2) {
											highlight = true;
										}
									}
								} else if (currentShowFnnMode != 0
										&& ((start - 1 == 0) || !Character
												.isLetterOrDigit(strln[start - 2]))) {
									if (functionHotSpotNum >= 1
											&& functionHotSpotNum <= 24) // 1 thru
																	// 24
									{
										start -= 1;
										functionHotSpotStr = strln[start]
												+ functionHotSpotStr;
										typeOfHotspot = "Fnn";
										if (currentShowFnnMode == 2) {
											highlight = true;
										}

									}
								}
							} else if (currentShowFPnnMode != 0
									&& (start > 0)
									&& ((strln[start - 1] == 'P') || (strln[start - 1] == 'p'))) {
								boolean isSprcialChar = (start > 2)
										&& (!Character.isLetterOrDigit(strln[start - 3]));// special
																							// char
																							// or
																							// not
								if (BaseEnvironment.isAcsPackage()
										&& isSprcialChar) {
									// these characters do not count as
									// separators
									switch (strln[start - 3]) {

									case '@':
									case '&':
									case '_':
									case '\\':
									case '~':
									case '`':
									case '|':
									case '\u00AC':
									case '\u00A6':
									case '%':
									case '$':
									case '#':
												isSprcialChar = false;
												break;
									default:
										break;
									}
								}
								if (start > 1
										&& ((strln[start - 2] == 'F') || (strln[start - 2] == 'f'))
										&& ((start - 2 == 0) || isSprcialChar)) {
									if (functionHotSpotNum >= 1
											&& functionHotSpotNum <= 24) // 1 thru
																	// 24
									{
										start -= 2;
										functionHotSpotStr = strln[start]
												+ strln[start + 1]
												+ functionHotSpotStr;
										typeOfHotspot = "FPnn";
										if (currentShowFPnnMode == 2) {
											highlight = true;
										}
									}
								}
							} else if (currentShownnMode != 0
									&& (start == 0 || !Character
											.isLetterOrDigit(strln[start - 1]))) {

								// When nn hotspots are allowed, a bare number from 1 to 24 counts.
								// Otherwise a number from 0 to 99 counts only if followed by '=',
								// or by '.' and then a blank or the end, as in "3=" or "12. ".
								if (SessionManager.isAllowNnAsFKeyHotspot()) {
									// nn not preceded by letter or digit
									if ((start == 0 || !Character
											.isLetterOrDigit(strln[start - 1]))
											&& functionHotSpotNum >= 1
											&& functionHotSpotNum <= 24) { // 1
																			// thru
																			// 24
										typeOfHotspot = "nn";
										if (currentShownnMode == 2) {
											highlight = true;
										}

									}
								} else {
									if (end < strln.length - 1
											&& (strln[end + 1] == '=' || (strln[end + 1] == '.' && (end == strln.length - 2 || strln[end + 2] == ' '))) // =
																																						// or
																																						// '.'
																																						// followed
																																						// by
																																						// blank
																																						// or
																																						// end
																																						// of
																																						// string
											&& functionHotSpotNum >= 0
											&& functionHotSpotNum <= 99) // 0 thru
																			// 99
									{
										typeOfHotspot = "nn";
										if (currentShownnMode == 2) {
											highlight = true;
										}
									}
								}
							}

							// a number inside a URL or e-mail ID is not a
							// function key
							for (int index = start; index <= end; index++) {
								if (checkIfPartOfUrl(index)) {
									isPartOfURL = true;
									break;
								}
							}
							if (!isPartOfURL && typeOfHotspot != null
									&& (typeOfHotspot.equals("PFnn")
											|| typeOfHotspot.equals("Fnn")
											|| typeOfHotspot.equals("FPnn") || typeOfHotspot
												.equals("nn"))) {
								if (addNumAsHotspots(start, end, strln, iOffset,
										highlight)) {

									if (typeOfHotspot.equals("PFnn")) {
										addAsAdvHotspots(start, end, iOffset,
												3);
									} else if (typeOfHotspot.equals("FPnn")) {
										addAsAdvHotspots(start, end, iOffset,
												4);
									} else if (typeOfHotspot.equals("Fnn")) {
										addAsAdvHotspots(start, end, iOffset,
												5);
									} else if (typeOfHotspot.equals("nn")) {
										addAsAdvHotspots(start, end, iOffset,
												6);
									}

									// Counts characters, not hotspots: "PF12" adds 4.
									numHotSpots += end + 1 - start;
								}
							}
						}
					}
					pos += functionHotSpotStr.length();
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			LogUtility.logWarning(e);
		}
	}


	//////////////////////////////// updating Hotspot macro information ////////////////////////////////////////

	/**
	 * Marks the names of the session, local, user and server macros on the
	 * screen as hotspots.
	 */
	public void checkForMacroHotspots(char[] strln, int iOffset) {
		Hashtable macroNamesTable = new Hashtable();
		int pos = 0;
		String str = ps.getString();
		Hashtable table1 = null;
		Hashtable table2 = null;
		int rtlOffset = 0;
		String macroname;
		try {
			if (screen.terminal.getParent() instanceof SessionPanel) {
				sessionpanel = (SessionPanel) screen.terminal.getParent();
				mm = sessionpanel.getHODMacroManager();
				if (mm != null) {
					// Provider indices: 0 session, 1 local, 3 user, 2 server. Because only the
					// first entry for a name is kept, the order below gives session the highest
					// precedence, then local, user and server.
					if (mm.getMacroIOProvider(0) != null) {
						sessionIO = mm
								.getMacroIOProvider(0);
					}
					if (mm.getMacroIOProvider(1) != null) {
						localIO = mm.getMacroIOProvider(1);
					}
					if (mm.getMacroIOProvider(3) != null) {
						userIO = mm.getMacroIOProvider(3);
					}
					if (mm.getMacroIOProvider(2) != null) {
						serverIO = mm
								.getMacroIOProvider(2);
					}

					if (sessionIO != null && sessionIO.listMacros() != null) {
						table1 = null;
						table2 = null;
						for (int index = 0; index < sessionIO.listMacros()
								.size(); index++) {
							macroname = ((Properties) sessionIO.listMacros().elementAt(index))
									.getProperty("macroName");
							if (!macroNamesTable.containsKey(macroname)) {
								macroNamesTable.put(macroname, "Session");
							}
						}
					}

					if (localIO != null && localIO.listMacros() != null) {
						table1 = null;
						table2 = null;
						for (int index = 0; index < localIO.listMacros().size(); index++) {
							macroname = ((Properties) localIO.listMacros().elementAt(index))
									.getProperty("macroName");

							// Local names without ".mac" are ignored. Others are cut at the first
							// ".mac".
							if (macroname.indexOf(".mac") >= 0) {
								macroname = macroname.substring(0,
										macroname.indexOf(".mac"));
								if (!macroNamesTable.containsKey(macroname)) {
									macroNamesTable.put(macroname, "Local");
								}
							}
						}
					}

					if (userIO != null && userIO.listMacros() != null) {
						table1 = null;
						table2 = null;
						for (int index = 0; index < userIO.listMacros().size(); index++) {
							macroname = ((Properties) userIO.listMacros()
									.elementAt(index))
									.getProperty("macroName");
							macroname = macroname.substring(0,
									macroname.indexOf(".mac"));
							if (!macroNamesTable.containsKey(macroname)) {
								macroNamesTable.put(macroname, "User");
							}
						}
					}

					if (serverIO != null && serverIO.listMacros() != null) {
						table1 = null;
						table2 = null;
						for (int index = 0; index < serverIO.listMacros()
								.size(); index++) {
							macroname = ((Properties) serverIO.listMacros().elementAt(index))
									.getProperty("macroName");
							macroname = macroname.substring(0,
									macroname.indexOf(".mac"));
							if (!macroNamesTable.containsKey(macroname)) {
								macroNamesTable.put(macroname, "Server");
							}
						}
					}
				}
			}

			int end = 0;
			int start = 0;

			Enumeration keys = macroNamesTable.keys();

			// On Windows in the ACS package the screen text is uppercased, and macro names are
			// uppercased below too, so names match regardless of case.
			if (BaseEnvironment.isAcsPackage() && Environment.isWindows()
					&& keys.hasMoreElements() && (str != null)) // should
																									// be
																									// toUpper
																									// on
																									// windows
			{
				str = str.toUpperCase();
			}

			// Checks for macroname on onscreen
			while (keys.hasMoreElements()) {
				String strMacroName = (String)keys.nextElement();
				String IOName = (String) macroNamesTable.get(strMacroName);

				do {
					boolean isPartOfOther = false;

					if (BaseEnvironment.isAcsPackage() && Environment.isWindows()) // should
																																		// be
																																		// toUpper
																																		// on
																																		// windows
					{
						strMacroName = strMacroName.toUpperCase();
					}
					pos = str.indexOf(strMacroName, pos);
					if (pos != -1) // If MacroName is not in string, pos will
									// be -1
					{
						start = pos;
						end = start + strMacroName.length() - 1;

						int index;
						for (index = start; index <= end; index++)
						{
							// if isPartOfUrl is true break
							if (checkIfPartOfUrl(index)) {
								isPartOfOther = true;
								break;
							}

							// break if the position is part of a function
							// key hotspot
							if (checkIfPartOfFunction(index)) {
								isPartOfOther = true;
								break;
							}
						}
						// handling this with isPartOfOther breaking from loop
						if (isPartOfOther) {
							// A name that overlaps a URL or function-key hotspot ends the search
							// for further occurrences of that name.
							break;
						}

						boolean highlight = false;

						if (currentShowMacroMode == 2) {
							highlight = true;
						}

						// A macro name must stand as a whole word: no letter or digit directly
						// before or after it.
						if ((strMacroName.length() >= 1)
								&& (end == strln.length - 1 || !Character
										.isLetterOrDigit(strln[end + 1]))
								&& (start == 0 || !Character
										.isLetterOrDigit(strln[start - 1])))
						{
							if (addNumAsHotspots(start, end, strln, iOffset,
									highlight)) {

								if (IOName.equalsIgnoreCase("Session")) {
									addAsAdvHotspots(start, end, iOffset,
											7);
								}
								if (IOName.equalsIgnoreCase("Local")) {
									addAsAdvHotspots(start, end, iOffset,
											8);
								}
								if (IOName.equalsIgnoreCase("User")) {
									addAsAdvHotspots(start, end, iOffset,
											9);
								}
								if (IOName.equalsIgnoreCase("Server")) {
									addAsAdvHotspots(start, end, iOffset,
											10);
								}

								numHotSpots += end + 1 - start;
							}
						}
						pos += end + 1 - start;
					}
				} while (pos != -1);
			}
		} catch (ClassCastException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	// make sure the start and end are not part of any URL
	public boolean checkIfPartOfUrl(int index) {

		try {
			// Only URL display modes 1 and 32 block overlapping hotspots. Positions outside the
			// buffer are never part of a URL.
			if ((currentShowURLsMode == 1 || currentShowURLsMode == 32)
					&& (isAdvHotspot[index] == 1 || isAdvHotspot[index] == 2)) {
				return true;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// positions outside the buffer are not part of a URL
		}

		return false;

	}


	// make sure the start and end are not part of any Function/NN
	public boolean checkIfPartOfFunction(int index) {

		if (index > isAdvHotspot.length) {
			// A position counts only when the display mode for its function-key type is switched
			// on.
			return false;
		} else if (currentShowPFnnMode != 0
				&& isAdvHotspot[index] == 3) {
			return true;
		} else if (currentShowFPnnMode != 0
				&& isAdvHotspot[index] == 4) {
			return true;
		} else if (currentShowFnnMode != 0
				&& isAdvHotspot[index] == 5) {
			return true;
		} else if (currentShownnMode != 0
				&& isAdvHotspot[index] == 6) {
			return true;
		}
		return false;

	}


	/**
	 * Returns true if the e-mail ID has misplaced dots or brackets before
	 * the '@'.
	 */
	public boolean filterSpecialChars(String strPattern) {
		int pos = 0;
		boolean isInvalidEmail = false;
		char[] strln = strPattern.toCharArray();

		do {
			pos = strPattern.indexOf('.', pos);
			if (pos != -1) {
				if (pos == strPattern.length() - 1 || pos == 0) {
					isInvalidEmail = true;
					break;
				}
				if (strln[pos + 1] == '@' || strln[pos + 1] == '.') {
					isInvalidEmail = true;
					break;
				}
				pos += 1;
			}
		} while (pos != -1);

		if (strPattern.contains("[") || strPattern.contains("]")) {
			// After the first loop pos is -1, which indexOf treats as 0, so this finds the first
			// '@'.
			pos = strPattern.indexOf('@', pos);
			pos -= 1;
			while (pos != -1) {
				char aChar = strPattern.charAt(pos);
				if (aChar == ']' || aChar == '[') {
					isInvalidEmail = true;
				}
				pos -= 1;
			}
		}
		return isInvalidEmail;
	}


	///////////////////////////////////////////////////////////////////

	/**
	 * @return Returns the URL search strings.
	 */
	public static String[] getURLSearchStrings() {
		return searchStrings;
	}

	/**
	 * Returns the live array itself, holding the type codes listed above.
	 */
	public int[] getAdvHotspotBuffer() {
		return isAdvHotspot;
	}

	/**
	 * @return Returns the terminal.
	 */
	protected Terminal getTerminal() {
		return this.screen.terminal;
	}

	/**
	 * @return Returns the isUnderlineHotspot buffer.
	 */
	public char[] getUnderLineHotspotBuffer() {
		return this.isUnderLineHotspot;
	}



}
