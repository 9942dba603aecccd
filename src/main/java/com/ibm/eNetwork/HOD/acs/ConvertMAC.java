/*
 * Converts a keystroke macro file into an XML screen-based macro built from ConvertMacroXML
 * fragments. The input is either a classic line-per-command macro or a VBScript macro with a fixed
 * header. convert reads one line at a time: getType classifies it, then translate and its helpers
 * produce an XML fragment. They report through the static translateResult whether the line
 * describes the awaited screen, acts on it, or should be dropped. convert uses that result to
 * switch between description and action phases and to cut a new Screen whenever a descriptor
 * follows actions or a screen-ending key is sent. Screens are written one step late so timeouts
 * learned later can still be attached, and convert returns the number of lines it could not
 * convert.
 */
package com.ibm.eNetwork.HOD.acs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.util.StringTokenizer;
import java.util.Vector;

public class ConvertMAC {

/**
 * Buffers one output screen as already-rendered XML lines and emits nothing until write or
 * writeExitScreen is called, so convert can still set its timeouts after its lines are collected.
 */
protected static class Screen {
	private final int screenNumber;
	private final String name;
	private final String description;
	private final String author;
	private final String creationdate;
	private final Vector<String> actions;
	private final Vector<String> descriptions;
	/**
	 * Filled only while neither phase is active, that is before the first recognized line of the
	 * macro.
	 */
	private final Vector<String> comments;
	/**
	 * Timeout for leaving this screen for the next one; convert sets it once the following
	 * screen's wait conditions have been read.
	 */
	private int nextScreenTimeout;
	/**
	 * Read only when this is screen 1, where it goes into the script header.
	 */
	private int standardTimeout;
	/**
	 * Set by writeExitScreen when the screen has no actions and no descriptions; the screen then
	 * ends the macro instead of linking onward.
	 */
	private boolean exitscreen;

	/**
	 * Later screens get empty header values because only screen 1 writes the script header.
	 */
	public Screen(final int screenNumber) {
		this(screenNumber, "", "", "", "");
	}

	public Screen(
			final int screenNumber,
			final String name,
			final String description,
			final String author,
			final String creationdate) {
		this.screenNumber = screenNumber;
		this.name = name;
		this.description = description;
		this.author = author;
		this.creationdate = creationdate;
		actions = new Vector<String>();
		descriptions = new Vector<String>();
		comments = new Vector<String>();
		nextScreenTimeout = 0;
		standardTimeout = 0;
		exitscreen = false;
	}

	public void addAction(String action) {
		actions.add(action);
	}

	public void addDescription(String description) {
		descriptions.add(description);
	}

	public void addComments(String comment) {
		comments.add(comment);
	}

	public void setNextScreenTimeout(int nextScreenTimeout) {
		this.nextScreenTimeout = nextScreenTimeout;
	}

	public void setStandardTimeout(int standardTimeout) {
		this.standardTimeout = standardTimeout;
	}

	/**
	 * Writes the last collected screen and returns true if it was empty and became the exit
	 * screen; false means it was written as a normal screen linked to screenNumber + 1, so the
	 * caller must still add an exit screen.
	 */
	public boolean writeExitScreen(PrintWriter writer) {
		if (actions.size() == 0 && descriptions.size() == 0) {
			exitscreen = true;
		}
		write(writer);
		return exitscreen;
	}

	/**
	 * Output order is header (screen 1 only), screen start, comments, description block beginning
	 * with the OIA line, actions block, next-screen link, screen end, blank line.
	 */
	public void write(PrintWriter writer) {
		if (screenNumber == 1) {
			writer.println(ConvertMacroXML.HAScriptHeader(name, description, author, creationdate, standardTimeout));
		}
		writer.println(ConvertMacroXML.screenStart(screenNumber, screenNumber == 1, exitscreen));
		if (comments.size() > 0) {
			for (String comment : comments) {
				writer.println(comment);
			}
		}
		// exitscreen is only set when both lists are empty, so an exit screen gets neither block
		// while every other screen gets both, even when empty.
		if (!exitscreen || descriptions.size() > 0 || actions.size() > 0) {
			writer.println(ConvertMacroXML.descriptionStart());
			writer.println(ConvertMacroXML.oia());
			for (String descriptionLine : descriptions) {
				writer.println(descriptionLine);
			}
			writer.println(ConvertMacroXML.descriptionEnd());
		}
		if (!exitscreen || actions.size() > 0) {
			writer.println(ConvertMacroXML.actionsStart());
			for (String actionLine : actions) {
				writer.println(actionLine);
			}
			writer.println(ConvertMacroXML.actionsEnd());
		}
		// A normal screen links to the screen numbered one higher, using the timeout convert
		// attached to it.
		if (exitscreen) {
			ConvertMacroXML.nextScreen(writer, null);
		} else {
			ConvertMacroXML.nextScreen(writer, ConvertMacroXML.getScreenName(screenNumber + 1), nextScreenTimeout);
		}
		writer.println(ConvertMacroXML.screenEnd());
		writer.println("");
	}
}


	/**
	 * Keys that end the current screen: the first column is the source spelling, matched
	 * case-insensitively against a whole bracketed token, the second is the token written out.
	 * Sending any of them sets doScreenIncrement so the next line starts a new screen.
	 */
	private static final String[][] GNS = new String[][] { { "[clear]", "[clear]" }, { "[dup]", "[dup]" },
			{ "[enter]", "[enter]" }, { "[field exit]", "[fldext]" }, { "[field-]", "[field-]" },
			{ "[field+]", "[field+]" }, { "[field mark]", "[fieldmark]" }, { "[help]", "[help]" },
			{ "[host print]", "[printhost]" }, { "[local copy]", "[print]" }, { "[reset]", "[reset]" },
			{ "[page up]", "[pageup]" }, { "[page down]", "[pagedn]" }, { "[pa1]", "[pa1]" }, { "[pa2]", "[pa2]" },
			{ "[pa3]", "[pa3]" }, { "[pf1]", "[pf1]" }, { "[pf2]", "[pf2]" }, { "[pf3]", "[pf3]" }, { "[pf4]", "[pf4]" },
			{ "[pf5]", "[pf5]" }, { "[pf6]", "[pf6]" }, { "[pf7]", "[pf7]" }, { "[pf8]", "[pf8]" }, { "[pf9]", "[pf9]" },
			{ "[pf10]", "[pf10]" }, { "[pf11]", "[pf11]" }, { "[pf12]", "[pf12]" }, { "[pf13]", "[pf13]" },
			{ "[pf14]", "[pf14]" }, { "[pf15]", "[pf15]" }, { "[pf16]", "[pf16]" }, { "[pf17]", "[pf17]" },
			{ "[pf18]", "[pf18]" }, { "[pf19]", "[pf19]" }, { "[pf20]", "[pf20]" }, { "[pf21]", "[pf21]" },
			{ "[pf22]", "[pf22]" }, { "[pf23]", "[pf23]" }, { "[pf24]", "[pf24]" }, { "[sys req]", "[sysreq]" },
			{ "[sys attn]", "[attn]" } };

	/**
	 * Wait keys; getFunctionType reports them as FUNCTION_WAIT, which translate turns into an
	 * empty result with no phase change.
	 */
	private static final String[][] WAIT_FUNCTIONS = new String[][] { { "[wait inp inh]", "1" }, { "[wait sys]", "2" },
			{ "[wait app]", "3" }, { "[wait trn]", "4" } };

	/**
	 * Editing and cursor keys emitted as input without ending the screen; several source names
	 * share one output token, for example [nls off] and [latinlayer] both give [latinlayer].
	 */
	private static final String[][] DATA_FUNCTIONS = new String[][] { { "[alt cursor]", "[altcsr]" },
			{ "[alt view]", "[altview]" }, { "[autopush toggle]", "[autopush]" }, { "[autorev toggle]", "[autorev]" },
			{ "[backspace]", "[backspace]" }, { "[backtab]", "[backtab]" }, { "[backtab word]", "[backtabword]" },
			{ "[base]", "[base]" }, { "[bidilayer]", "[bidilayer]" }, { "[close]", "[close]" },
			{ "[csd on-off]", "[csd]" }, { "[delete char]", "[delete]" }, { "[delete word]", "[deleteword]" },
			{ "[down]", "[down]" }, { "[edit-copy]", "[copy]" }, { "[edit-cut]", "[cut]" },
			{ "[edit-paste]", "[paste]" }, { "[end push]", "[endpush]" }, { "[end field]", "[eof]" },
			{ "[erase eof]", "[eraseeof]" }, { "[erase field]", "[erasefld]" }, { "[erase input]", "[erinp]" },
			{ "[field base]", "[fieldbase]" }, { "[field reverse]", "[fldrev]" }, { "[field shape]", "[fieldshape]" },
			{ "[final on]", "[final]" }, { "[home]", "[home]" }, { "[+cr]", "[+cr]" },
			{ "[latinlayer]", "[latinlayer]" }, { "[left]", "[left]" }, { "[initial on]", "[initial]" },
			{ "[insert]", "[insert]" }, { "[isolated on]", "[isolated]" }, { "[mark down]", "[markdown]" },
			{ "[mark left]", "[markleft]" }, { "[mark right]", "[markright]" }, { "[mark up]", "[markup]" },
			{ "[middle on]", "[middle]" }, { "[move down]", "[movedown]" }, { "[move left]", "[moveleft]" },
			{ "[move right]", "[moveright]" }, { "[move up]", "[moveup]" }, { "[newline]", "[newline]" },
			{ "[nls off]", "[latinlayer]" }, { "[nls on]", "[bidilayer]" }, { "[next word]", "[nextword]" },
			{ "[prev word]", "[previousword]" }, { "[push]", "[push]" }, { "[right]", "[right]" },
			{ "[roll up]", "[pagedn]" }, { "[roll down]", "[pageup]" }, { "[rule]", "[rule]" },
			{ "[screen reverse]", "[screenrev]" }, { "[sreverse]", "[fldrev]" }, { "[so si]", "[dspsosi]" },
			{ "[so/si generate]", "[gensosi]" }, { "[tab field]", "[tab]" }, { "[tab word]", "[tabword]" },
			{ "[unmark]", "[unmark]" }, { "[up]", "[up]" } };

	/** PCM = Personal Communications Macro */
	private static final int PCM_COMMENT = 1;
	/**
	 * Line kinds returned by getType and switched on in translate.
	 */
	private static final int PCM_CHARACTER = 2;
	private static final int PCM_STRING = 3;
	private static final int PCM_FUNCTION = 4;
	private static final int PCM_MACRO = 5;
	private static final int PCM_APL = 6;
	private static final int PCM_ANSI = 7;
	private static final int PCM_WAIT = 8;
	private static final int PCM_SEND = 9;
	private static final int PCM_RECEIVE = 10;
	private static final int PCM_GOTO = 11;
	private static final int PCM_LABEL = 12;
	private static final int PCM_EXIT = 13;
	private static final int PCM_RUN = 14;
	private static final int PCM_VBS_WAIT = 15;
	private static final int PCM_VBS_INPUT = 16;
	private static final int PCM_UNKNOWN = 17;

	/**
	 * Key categories from getFunctionType, which tests [pause] first and then GNS, WAIT_FUNCTIONS
	 * and DATA_FUNCTIONS in that order.
	 */
	private static final int FUNCTION_UNKNOWN = 0;
	private static final int FUNCTION_NEXTSCREEN = 1;
	private static final int FUNCTION_PAUSE = 2;
	private static final int FUNCTION_WAIT = 3;
	private static final int FUNCTION_INPUT = 4;

	private static final int TRANSLATE_UNKNOWN = 0;
	private static final int TRANSLATE_DESCRIPTOR = 1; // adds conditions/descriptors to current screen
	private static final int TRANSLATE_ACTION = 2; // adds macro entries to current screen
	private static final int TRANSLATE_IGNORE = 3; // Doesn't translate or add to current screen
	/**
	 * Side channel to convert: translate resets it to TRANSLATE_UNKNOWN for each line, and a
	 * helper overwrites it only for a recognized result, so comments and most failures stay
	 * unknown and reach convert's fallback branch.
	 */
	private static int translateResult = TRANSLATE_UNKNOWN;

	/**
	 * Phase flags for the screen being built: descriptionActive while wait conditions are
	 * collected, actionsActive once an action has been seen.
	 */
	private static boolean actionsActive = false;
	private static boolean descriptionActive = false;
	/**
	 * Set when a screen-ending key is translated; convert starts a new screen after adding that
	 * action and then clears it.
	 */
	private static boolean doScreenIncrement = false;
	/**
	 * Selects console output in debug instead of LogUtility; only main sets it.
	 */
	private static boolean isStandalone = false;
	/**
	 * Largest wait timeout of the current description phase; updateTimeout only raises it, and
	 * genNextScreen and the first action of a screen reset it to 0, so it is never negative.
	 */
	private static int timeout;
	/** This number keeps track of unconverted actions */
	private static int notConvertedCount;

	/**
	 * Converts a fixed sample file into a temporary file and echoes the result, after printing the
	 * detection result.
	 */
	public static void main(String[] args) {
		isStandalone = true;

		try {
			File file = new File(
					"C:\\Users\\demo_user\\AppData\\Roaming\\Vendor\\Personal Communications\\LogonVB.mac");
			System.out.println("\nisPcomMacroFile(" + file.getAbsolutePath() + "): " + isPcomMacroFile(file));

			File macro = File.createTempFile("acshod", ".mac");
			convert(file, macro);

			System.out.println("\n*********************************************************");
			System.out.println("*                        Output                         *");
			System.out.println("*********************************************************\n");

			FileReader reader = new FileReader(macro);
			int ch;
			while ((ch = reader.read()) != -1) {
				System.out.printf("%c", ch);
			}
			reader.close();

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/** Outputs error information to either console (if stand alone) or Log files (if deployed) */
	protected static void debug(Object message) {
		// A Throwable gets a stack trace on the console; any other object is printed with println.
		if (isStandalone == true) {
			if (message instanceof Throwable == true) {
				((Throwable) message).printStackTrace();
			} else {
				System.out.println(message);
			}
		} else {
			LogUtility.logInfo(message);
		}
	}

	protected ConvertMAC() {
		;
	}

	/**
	 * Accepts the classic format when the first line starts with "Description =", space included;
	 * otherwise the stricter VBScript check decides. An empty or unreadable file makes the first
	 * check fail with a logged error, and the VBScript check then returns false for it too.
	 */
	protected static boolean isPcomMacroFile(File macro) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader(macro));
			String description = reader.readLine();
			reader.close();
			if (description.startsWith("Description =") == true) {
				return true;
			}
		} catch (Throwable e) {
			debug(macro.getAbsolutePath());
			debug(e);
		}
		return isVBScript(macro);
	}

	/**
	 * Accepts only a fixed eleven-line layout, compared ignoring case: header, language,
	 * description, source marker, OPTION EXPLICIT, connection line, blank, REM line, a call line
	 * starting with sub, blank, and a line beginning with "sub sub" plus the name from the call
	 * line. For example a call line subLogon gives the name Logon, so line eleven must start with
	 * "sub subLogon". Any mismatch, early end of file or read error yields false.
	 */
	protected static boolean isVBScript(File macro) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader(macro));
			if (reader.readLine().equalsIgnoreCase("[PCOMM SCRIPT HEADER]") == true) {
				if (reader.readLine().equalsIgnoreCase("LANGUAGE=VBSCRIPT") == true) {
					if (reader.readLine().toUpperCase().startsWith("DESCRIPTION=") == true) {
						if (reader.readLine().equalsIgnoreCase("[PCOMM SCRIPT SOURCE]") == true) {
							if (reader.readLine().equalsIgnoreCase("OPTION EXPLICIT") == true) {
								if (reader.readLine().equalsIgnoreCase(
										"autECLSession.SetConnectionByName(ThisSessionName)") == true) {
									if (reader.readLine().length() == 0) {
										if (reader.readLine()
												.equalsIgnoreCase("REM This line calls the macro subroutine") == true) {
											// Possibly VB Script PCOMM macro, do more confirmation
											String subLine = reader.readLine();
											if ((subLine.toLowerCase().startsWith("sub") == true)
													&& (subLine.length() > 3)) {
												String subName = subLine.substring(3).trim();
												if (reader.readLine().length() == 0) {
													subName = "sub sub" + subName;
													if (reader.readLine()
															.toLowerCase()
															.startsWith(subName.toLowerCase()) == true) {
														LogUtility.logFinest("PCOMM VBSCRIPT MACRO = "
																+ macro.getAbsolutePath());
														reader.close();
														return true;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			reader.close();

		} catch (Throwable e) {
			LogUtility.logInfo(macro.getAbsolutePath());
			LogUtility.logInfo(e);
		}
		return false;
	}

	/**
	 * Writes the converted macro to output and returns how many lines became not-converted
	 * comments; if an exception stops the loop, the count reached so far is returned and the
	 * output file ends where writing stopped.
	 */
	protected static int convert(File input, File output) {
		boolean isScript = isVBScript(input);
		// lastLineRead first holds the format label for the log message, then the current input
		// line so the IOException handler can log it.
		String lastLineRead = isScript == true ? "VBScript" : "basic";
		debug("Converting " + lastLineRead + " PCOMM macro for " + input.getAbsolutePath());

		BufferedReader reader = null;
		PrintWriter writer = null;

		try {
			String name = input.getName();
			// Cuts at the first dot, so Logon.v2.mac becomes Logon; a name starting with a dot is
			// kept whole.
			if (name.indexOf('.') > 0) {
				name = name.substring(0, name.indexOf('.'));
			}

			// An existing output file is replaced, never appended to.
			if (output.exists() == true) {
				debug("Deleted pre-existing file");
				output.delete();
			}
			output.createNewFile();
			writer = new PrintWriter(output);
			reader = new BufferedReader(new FileReader(input));

			// Skip over VB header
			if (isScript == true) {
				reader.readLine(); // Skip [PCOMM SCRIPT HEADER]
				reader.readLine(); // Skip LANGUAGE=VBSCRIPT
			}

			int type;
			lastLineRead = reader.readLine(); // Description =
			// "DESCRIPTION=" is 12 characters and "Description =" is 13, so either cut leaves only
			// the text after the equals sign.
			String description = lastLineRead.substring(isScript == true ? 12 : 13).trim();

			if (isScript == true) {
				// Skip the remaining VB script header lines 4 to 11
				for (int i = 4; i <= 11; i++) {
					// Leaves the reader after the sub definition line that isVBScript checked, so
					// the loop starts on the first line of the sub body.
					reader.readLine();
				}
			}
			// The static state outlives earlier calls and is reset here for each conversion; two
			// conversions running at once would share it.
			descriptionActive = false;
			actionsActive = false;
			doScreenIncrement = false;
			timeout = 0;
			notConvertedCount = 0;

			String translation;

			int screenNumber = 1;
			// nextScreen holds the screen preceding currentScreen; it is written one step later
			// so that its next-screen timeout can still be set
			Screen previousScreen;
			Screen nextScreen = null;
			// Screen 1 carries the header values; owner and creation date are empty strings when
			// they cannot be read.
			Screen currentScreen = new Screen(screenNumber, name, description, getOwner(input), getCreationTime(input));
			lastLineRead = reader.readLine();
			while (lastLineRead != null) {
				// Trimmed before classification, so indentation never changes the type.
				lastLineRead = lastLineRead.trim();
				type = getType(lastLineRead);
				translation = translate(type, lastLineRead);

				// Ignore certain lines (blank, end sub, OIA waits)
				if (translateResult == TRANSLATE_IGNORE) {
					// Ignored lines change no state, so a blank line between actions does not end
					// the action phase.
					lastLineRead = reader.readLine();
					continue;
				}

				// The first recognized line moves from the comment area into the description
				// phase.
				if (translateResult != TRANSLATE_UNKNOWN && descriptionActive == false && actionsActive == false) {
					descriptionActive = true;
				}

				// Condition or descriptor of current screen
				if (translateResult == TRANSLATE_DESCRIPTOR) {
					// A descriptor after actions means the macro now waits for another screen, so
					// a new screen is cut before the descriptor is added.
					if (actionsActive == true) {
						// translate already recorded this descriptor's timeout, but genNextScreen
						// zeroes it; saving it here and restoring it afterwards keeps it with the
						// new screen.
						int descriptorTimeout = timeout;
						// The screen two steps back is final and gets written; currentScreen
						// becomes the pending nextScreen whose outgoing timeout is set later.
						previousScreen = nextScreen;
						nextScreen = currentScreen;
						screenNumber++;
						currentScreen = genNextScreen(writer, screenNumber, previousScreen);
						updateTimeout(descriptorTimeout);
					}

					if (translation.length() > 0) {
						currentScreen.addDescription(translation);
					}
				}
				// Action of current screen
				else if (translateResult == TRANSLATE_ACTION) {
					// The first action ends the description phase. Its collected timeout becomes
					// the standard timeout while still on screen 1, and otherwise the timeout of
					// the previous screen's jump into this one: waits of 3000 and 5000 before the
					// first action of screen 3 give screen 2 a next-screen timeout of 5000.
					if (descriptionActive == true) {
						if (nextScreen == null) {
							currentScreen.setStandardTimeout(timeout);
						} else {
							nextScreen.setNextScreenTimeout(timeout);
						}
						timeout = 0;
						descriptionActive = false;
						actionsActive = true;
					}

					if (translation.length() > 0) {
						currentScreen.addAction(translation);
					}

					// After a screen-ending key such as [enter], a new screen starts in its
					// description phase, so the waits that follow describe the screen that key
					// leads to.
					if (doScreenIncrement == true) {
						previousScreen = nextScreen;
						nextScreen = currentScreen;
						screenNumber++;
						currentScreen = genNextScreen(writer, screenNumber, previousScreen);
						doScreenIncrement = false;
					}
				}

				// Neither descriptor nor action
				else {
					// Lines with no recognized result, such as comments and failed translations,
					// join whichever phase is active, and go to the comment list only before the
					// first recognized line.
					if (descriptionActive == true) {
						currentScreen.addDescription(translation);
					} else if (actionsActive == true) {
						currentScreen.addAction(translation);
					} else if (translation.length() > 0) {
						currentScreen.addComments(translation);
					}
				}
				lastLineRead = reader.readLine();
			}

			// A macro ending in its description phase still gets its collected timeout assigned,
			// as in the action branch.
			if (descriptionActive == true) {
				if (nextScreen == null) {
					currentScreen.setStandardTimeout(timeout);
				} else {
					nextScreen.setNextScreenTimeout(timeout);
				}
				descriptionActive = false;
			}

			// The pending screen is written before the current one so screens appear in number
			// order.
			if (nextScreen != null) {
				nextScreen.write(writer);
			}

			// A last screen with content is written as a normal screen pointing at screenNumber +
			// 1, so an empty exit screen with that number is added; an empty last screen becomes
			// the exit screen itself.
			if (currentScreen.writeExitScreen(writer) == false) {
				screenNumber++;
				writer.println(ConvertMacroXML.screenStart(screenNumber, false, true));
				ConvertMacroXML.nextScreen(writer, null);
				writer.println(ConvertMacroXML.screenEnd());
			}

			writer.println(ConvertMacroXML.HAScriptFooter());
			writer.flush();
			writer.close();
			writer = null;

		} catch (IOException e) {
			// Only this handler also logs the line being processed; other failures log just the
			// exception.
			debug(lastLineRead);
			debug(e);
		}

		catch (Throwable e) {
			debug(e);
		} finally {
			// Closes whatever an interrupted conversion left open; after success writer is already
			// null.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					;
				}
			}
			if (writer != null) {
				writer.close();
			}
		}
		return notConvertedCount;
	}

	/**
	 * Writes the screen two steps back, if any, and starts a fresh screen in the description phase
	 * with the timeout cleared.
	 */
	private static Screen genNextScreen(PrintWriter writer, int screenNumber, Screen previousScreen) {
		actionsActive = false;
		descriptionActive = true;
		timeout = 0;
		if (previousScreen != null) {
			previousScreen.write(writer);
		}
		return new Screen(screenNumber);
	}

	/**
	 * Matches the whole bracketed token exactly, ignoring case; extra text inside the brackets
	 * gives FUNCTION_UNKNOWN.
	 */
	private static int getFunctionType(String line) {
		// Special case wait = pause
		if (line.equalsIgnoreCase("[pause]") == true) {
			return FUNCTION_PAUSE;
		}

		for (int i = 0; i < GNS.length; i++) {
			if (line.equalsIgnoreCase(GNS[i][0]) == true) {
				return FUNCTION_NEXTSCREEN;
			}
		}
		for (int i = 0; i < WAIT_FUNCTIONS.length; i++) {
			if (line.equalsIgnoreCase(WAIT_FUNCTIONS[i][0]) == true) {
				return FUNCTION_WAIT;
			}
		}
		for (int i = 0; i < DATA_FUNCTIONS.length; i++) {
			if (line.equalsIgnoreCase(DATA_FUNCTIONS[i][0]) == true) {
				return FUNCTION_INPUT;
			}
		}
		return FUNCTION_UNKNOWN;
	}

	/**
	 * A FUNCTION_PAUSE type with a token other than [pause], and any type other than next-screen
	 * or wait, searches DATA_FUNCTIONS. Without a match the token is returned unchanged, so
	 * unknown keys pass through as written.
	 */
	private static String getFunction(int type, String line) {
		if (type == FUNCTION_PAUSE) {
			if (line.equalsIgnoreCase("[pause]") == true) {
				return "pause";
			}
		}
		if (type == FUNCTION_NEXTSCREEN) {
			for (int i = 0; i < GNS.length; i++) {
				if (line.equalsIgnoreCase(GNS[i][0]) == true) {
					return GNS[i][1];
				}
			}

		} else if (type == FUNCTION_WAIT) {
			for (int i = 0; i < WAIT_FUNCTIONS.length; i++) {
				if (line.equalsIgnoreCase(WAIT_FUNCTIONS[i][0]) == true) {
					return WAIT_FUNCTIONS[i][1];
				}
			}
		} else {
			for (int i = 0; i < DATA_FUNCTIONS.length; i++) {
				if (line.equalsIgnoreCase(DATA_FUNCTIONS[i][0]) == true) {
					return DATA_FUNCTIONS[i][1];
				}
			}
		}

		// Unknown function
		return line;
	}

	/**
	 * For RUN /MIN calc.exe, substring(4) leaves "/MIN calc.exe" and dropping the five characters
	 * of "/MIN " leaves calc.exe; "/NORMAL " takes eight. A bare RUN is too short for substring(4)
	 * and ends in the syntax-error comment.
	 */
	private static String getRun(String line) {
		try {
			String program = line.substring(4).trim();
			// Ignored prefixes
			if (program.toUpperCase().startsWith("/NORMAL") == true) {
				program = program.substring(8).trim();
			} else if (program.toUpperCase().startsWith("/MIN") == true
					|| program.toUpperCase().startsWith("/MAX") == true) {
				program = program.substring(5).trim();
			}
			// Set only on success, so a failed RUN stays TRANSLATE_UNKNOWN.
			translateResult = TRANSLATE_ACTION;
			return ConvertMacroXML.runprogram(program);

		} catch (Throwable e) {
			debug(e);
		}
		notConvertedCount++;
		return "            <!-- Incorrect syntax for RUN: " + line + " -->";
	}

	/**
	 * Tokens are split on spaces and at least three are required. A numeric second token is a
	 * duration scaled by the third: WAIT 5 sec gives 5000, WAIT 2 minutes gives 120000, an unknown
	 * unit leaves the number unscaled. With nothing after it the line becomes a pause; otherwise
	 * the duration is the timeout of the condition, and it stays -1 when no number was given.
	 */
	private static String getWait(String line) {
		try {
			StringTokenizer st = new StringTokenizer(line, " ");
			if (st.countTokens() >= 3) { // WAIT condition at position
				st.nextToken(); // Wait

				// Time to wait (optional), converted to milliseconds
				int seconds = -1;
				String condition = null;
				try {
					condition = st.nextToken().trim();
					seconds = Integer.parseInt(condition);
					// Clearing condition records that the second token was a number, so the
					// keyword is read from the next token.
					condition = null;

					String unit = st.nextToken().trim();
					if (unit.length() > 0) {
						if (unit.equalsIgnoreCase("sec") || unit.equalsIgnoreCase("second")
								|| unit.equalsIgnoreCase("seconds")) {
							seconds *= 1000;
						} else if (unit.equalsIgnoreCase("minute") || unit.equalsIgnoreCase("minutes")) {
							seconds *= 60000;
						} else if (unit.equalsIgnoreCase("hour") || unit.equalsIgnoreCase("hours")) {
							seconds *= 3600000;
						}
					}
					// No condition, just pause
					if (st.hasMoreTokens() == false) {
						translateResult = TRANSLATE_ACTION;
						return ConvertMacroXML.pause(Integer.toString(seconds));
					}
				} catch (NumberFormatException e) {
					;
				}

				// Could be Condition While/Until/At
				if (condition == null) {
					// When the second token was not a number it is still held here and serves as
					// the keyword itself, as in WAIT until "Ready".
					condition = st.nextToken().trim();
				}
				// Only while and until are converted; any other keyword ends in the syntax-error
				// comment.
				if (condition.equalsIgnoreCase("while") || condition.equalsIgnoreCase("until")) {
					boolean isWhile;
					boolean isCursor;
					boolean isFieldAttribute;
					String string;
					String attribute;
					int row;
					int col;

					// The target is one space-free token: a quoted text, cursor, or FieldAttribute
					// followed by its attribute token; quoted text runs to the next quote inside
					// the token or to its end.
					String target = st.nextToken().trim();
					int closingQuote = target.indexOf('\"', 1);
					string = target.charAt(0) == '\"' ? target.substring(1, closingQuote > 0 ? closingQuote : target.length()) : null;
					isCursor = target.equalsIgnoreCase("cursor");
					isFieldAttribute = target.equalsIgnoreCase("FieldAttribute");
					attribute = null;
					if (isFieldAttribute == true) {
						attribute = st.nextToken().trim();
					}
					row = -1;
					col = -1;

					// For an optional at (3,10), the text between the parenthesis and comma gives
					// row 3 and the text between comma and closing parenthesis gives column 10;
					// without it both stay -1.
					if (st.hasMoreTokens() == true && st.nextToken().trim().equalsIgnoreCase("at")
							&& st.hasMoreTokens()) {
						String position = st.nextToken().trim();
						row = Integer.parseInt(position.substring(1, position.indexOf(",")));
						col = Integer.parseInt(position.substring(position.indexOf(",") + 1, position.indexOf(")")));
					}
					isWhile = condition.equalsIgnoreCase("while");
					// A cursor wait needs a position, a text wait does not; a missing duration of
					// -1 never raises the timeout.
					if (isCursor == true && row >= 0 && col >= 0) {
						translateResult = TRANSLATE_DESCRIPTOR;
						updateTimeout(seconds);
						return ConvertMacroXML.cursor(row, col, isWhile);
					} else if (string != null) {
						translateResult = TRANSLATE_DESCRIPTOR;
						updateTimeout(seconds);
						return ConvertMacroXML.string(string, row, col, isWhile);
					} else if (isFieldAttribute == true && row >= 0 && col >= 0 && attribute.length() == 4) {
						// Set before the attribute is checked, so either the unsupported comment
						// or the syntax-error comment that follows is placed as a description of
						// the screen.
						translateResult = TRANSLATE_DESCRIPTOR;
						int attrib = -1;
						try {
							attrib = Integer.parseInt(attribute.substring(2), 16);
						} catch (NumberFormatException e) {
							;
						}
						if (attrib >= 0) {
							notConvertedCount++;
							return "            <!-- Not supported for macro conversion: " + line + " -->";
						}
					}
				}
			}

		} catch (Throwable e) {
			debug(line);
			debug(e);
		}

		notConvertedCount++;
		return "            <!-- Incorrect syntax for wait condition: " + line + " -->";
	}

	/**
	 * Text that is not an integer is ignored and leaves the timeout as it was.
	 */
	private static void updateTimeout(String strTimeout) {
		try {
			updateTimeout(Integer.parseInt(strTimeout));
		} catch (NumberFormatException e) {
			;
		}
	}

	/**
	 * Keeps the largest timeout of the phase: waits of 3000, 10000 and 5000 leave 10000. The
	 * parameter shadows the field, hence the class-qualified name.
	 */
	private static void updateTimeout(int timeout) {
		if (timeout > ConvertMAC.timeout) {
			ConvertMAC.timeout = timeout;
		}
	}

	/**
	 * OIA waits are dropped through TRANSLATE_IGNORE. Other calls lose the 23-character prefix
	 * "autECLSession.autECLPS." and are told apart by the start of the method name, ignoring case;
	 * their arguments are split on commas.
	 */
	private static String getVBScriptWait(String line) {
		try {
			if (line.toLowerCase().startsWith("auteclsession.autecloia.") == true) {
				translateResult = TRANSLATE_IGNORE;
				return "";
			}

			String suffix = line.substring(23);
			String lSuffix = suffix.toLowerCase();
			boolean isWaitWhile;
			StringTokenizer st;

			// Check for "wait"
			if (lSuffix.startsWith("wait ") == true) {
				// The argument is passed to the pause as given; a non-integer ends in the
				// syntax-error comment.
				int waitComp = Integer.parseInt(suffix.substring(5).trim());
				translateResult = TRANSLATE_ACTION;
				return ConvertMacroXML.pause(Integer.toString(waitComp));
			} else if (lSuffix.startsWith("waitforattrib") == true || lSuffix.startsWith("waitwhileattrib") == true) {
				if (true) {
					notConvertedCount++;
					return "            <!-- Not supported for macro conversion: " + line + " -->";
				}
				int pos = lSuffix.startsWith("waitforattrib") == true ? 13 : 15;
				st = new StringTokenizer(suffix.substring(pos), ",");
				int row = Integer.parseInt(st.nextToken().trim());
				int column = Integer.parseInt(st.nextToken().trim());

				String value = st.nextToken().trim();
				int attrib = Integer.parseInt(value.substring(1, value.length() - 1), 16);
				int mask = 0xFF;

				if (st.hasMoreTokens()) {
					String maskValue = st.nextToken().trim();
					mask = Integer.parseInt(maskValue.substring(1, maskValue.length() - 1), 16);
				}
				String attribute = "0x" + Integer.toHexString(attrib | mask);

				String plane = "FIELD_PLANE";
				if (st.hasMoreTokens()) {
					switch (Integer.parseInt(st.nextToken().trim())) {
					case 1:
						plane = "GRID_PLANE";
						break;
					case 2:
						plane = "COLOR_PLANE";
						break;
					case 4:
						plane = "EXFIELD_PLANE";
						break;
					}
				}

				if (st.hasMoreTokens()) {
					updateTimeout(st.nextToken().trim());
				}

				translateResult = TRANSLATE_DESCRIPTOR;
				return ConvertMacroXML.attrib(plane, attribute, row, column);

			} else if (lSuffix.startsWith("waitforcursor") == true || lSuffix.startsWith("waitwhilecursor") == true) {
				// WaitForCursor 5,10,3000 gives row 5, column 10 and raises the timeout to 3000;
				// 13 and 15 are the lengths of waitforcursor and waitwhilecursor.
				int pos = lSuffix.startsWith("waitforcursor") == true ? 13 : 15;
				isWaitWhile = lSuffix.startsWith("waitwhilecursor") == true;
				st = new StringTokenizer(suffix.substring(pos), ",");

				int row = Integer.parseInt(st.nextToken().trim());
				int column = Integer.parseInt(st.nextToken().trim());

				if (st.hasMoreTokens()) {
					updateTimeout(st.nextToken().trim());
				}
				translateResult = TRANSLATE_DESCRIPTOR;
				return ConvertMacroXML.cursor(row, column, isWaitWhile);

			} else if (lSuffix.startsWith("waitforstringinrect") == true
					|| lSuffix.startsWith("waitwhilestringinrect") == true) {
				String string;
				int startRow;
				int startCol;
				int endRow;
				int endCol;
				boolean ignoreCase;

				// Rectangle names must be tested before the plain string ones because
				// waitforstring is a prefix of waitforstringinrect; 19 and 21 are the lengths of
				// the two rectangle names.
				int pos = lSuffix.startsWith("waitfor") == true ? 19 : 21;
				isWaitWhile = lSuffix.startsWith("waitwhilestring") == true;
				st = new StringTokenizer(suffix.substring(pos), ",");

				string = st.nextToken().trim();
				// A leading quote is assumed to be paired, so the last character is removed with
				// it.
				if (string.startsWith("\"") == true) {
					string = string.substring(1, string.length() - 1);
				}
				startRow = Integer.parseInt(st.nextToken().trim());
				startCol = Integer.parseInt(st.nextToken().trim());
				endRow = Integer.parseInt(st.nextToken().trim());
				endCol = Integer.parseInt(st.nextToken().trim());
				// After the four coordinates come an optional timeout, a skipped parameter and an
				// optional flag; Boolean.parseBoolean gives true only for the text true, in any
				// case.
				if (st.hasMoreTokens()) {
					updateTimeout(st.nextToken().trim());
				}
				if (st.hasMoreTokens()) {
					st.nextToken(); // Ignore case sensitive
				}
				ignoreCase = false;
				if (st.hasMoreTokens()) {
					ignoreCase = Boolean.parseBoolean(st.nextToken().trim());
				}
				translateResult = TRANSLATE_DESCRIPTOR;
				return ConvertMacroXML.string(string, startRow, startCol, endRow, endCol, ignoreCase, isWaitWhile);

			} else if (lSuffix.startsWith("waitforstring") == true || lSuffix.startsWith("waitwhilestring") == true) {

				String string;
				int row;
				int column;
				boolean ignoreCase;

				int pos = lSuffix.startsWith("waitfor") == true ? 13 : 15;
				isWaitWhile = lSuffix.startsWith("waitwhilestring") == true;
				st = new StringTokenizer(suffix.substring(pos), ",");

				string = st.nextToken().trim();
				if (string.startsWith("\"") == true) {
					string = string.substring(1, string.length() - 1);
				}
				// Row and column default to 0 when absent, and the end position is passed as -1,
				// -1; the optional trailing parameters keep the rectangle form's order.
				row = 0;
				if (st.hasMoreTokens()) {
					row = Integer.parseInt(st.nextToken().trim());
				}
				column = 0;
				if (st.hasMoreTokens()) {
					column = Integer.parseInt(st.nextToken().trim());
				}
				if (st.hasMoreTokens()) {
					updateTimeout(st.nextToken().trim());
				}
				if (st.hasMoreTokens()) {
					st.nextToken(); // Ignore case sensitive
				}
				ignoreCase = false;
				if (st.hasMoreTokens()) {
					ignoreCase = Boolean.parseBoolean(st.nextToken().trim());
				}
				translateResult = TRANSLATE_DESCRIPTOR;
				return ConvertMacroXML.string(string, row, column, -1, -1, ignoreCase, isWaitWhile);

			}
		} catch (Throwable e) {
			debug(line);
			debug(e);
		}
		// Reached after an exception or when no known method name matched; translateResult stays
		// unknown for these lines.
		notConvertedCount++;
		return "            <!-- Incorrect syntax: " + line + " -->";
	}

	/**
	 * The text between the first and last double quote is taken and each bracketed key in it is
	 * mapped through getFunction. For example user[tab field]pw[enter] becomes user[tab]pw[enter],
	 * and because [enter] ends a screen, doScreenIncrement is set.
	 */
	private static String getInputFromSendKeys(String line) {
		try {
			String input = line.substring("autECLSession.autECLPS.SendKeys".length());
			// With fewer than two quotes the bounds are invalid and the handler returns the
			// syntax-error comment.
			input = input.substring(input.indexOf("\"") + 1, input.lastIndexOf("\""));
			int start = input.indexOf("[");
			StringBuffer buffer = new StringBuffer(input);
			int end;
			while (start >= 0) {
				// An opening bracket with no closing one after it ends the scan, leaving the rest
				// as plain text.
				end = buffer.indexOf("]", start) + 1;
				if (end > 0) {
					input = buffer.substring(start, end);
					int type = getFunctionType(input);
					input = getFunction(type, input);
					buffer.replace(start, end, input);

					if (type == FUNCTION_NEXTSCREEN) {
						doScreenIncrement = true;
					}
					// Continue after the replacement, whose length may differ from the original
					start = buffer.indexOf("[", start + input.length());
				} else {
					start = -1;
				}
			}
			translateResult = TRANSLATE_ACTION;
			return ConvertMacroXML.input(buffer.toString());

		} catch (Throwable e) {
			debug(line);
			debug(e);
			notConvertedCount++;
			return "            <!-- Incorrect syntax: " + line + " -->";
		}
	}

	private static String translate(int type, String line) {
		// Reset for every line, so a line only counts as descriptor or action when a branch says
		// so.
		translateResult = TRANSLATE_UNKNOWN;
		// Ignore blank lines and end sub
		if (line.length() == 0 || line.toLowerCase().startsWith("end sub") == true) {
			translateResult = TRANSLATE_IGNORE;
			return "";
		}

		switch (type) {
		case PCM_CHARACTER:
		case PCM_STRING:
			translateResult = TRANSLATE_ACTION;
			// Only the first character, the opening quote, is removed before the text becomes
			// input.
			return ConvertMacroXML.input(line.substring(1));

		case PCM_FUNCTION:
			switch (getFunctionType(line)) {
			case FUNCTION_NEXTSCREEN:
				translateResult = TRANSLATE_ACTION;
				doScreenIncrement = true;
				return ConvertMacroXML.input(getFunction(FUNCTION_NEXTSCREEN, line));

			case FUNCTION_PAUSE:
				translateResult = TRANSLATE_ACTION;
				return ConvertMacroXML.pause("1000");

			case FUNCTION_WAIT:
				// Wait keys leave translateResult unknown and return empty text, so they neither
				// start nor end a phase.
				return "";

			case FUNCTION_INPUT:
				translateResult = TRANSLATE_ACTION;
				return ConvertMacroXML.input(getFunction(FUNCTION_INPUT, line));

			default:
				notConvertedCount++;
				return "            <!-- Unknown function: " + line + " -->";
			}

		case PCM_COMMENT:
			// The marker character stays inside the XML comment; the result stays unknown so
			// convert files it under the active phase.
			return "            <!-- " + line + " -->";

		case PCM_WAIT:
			return getWait(line);

		case PCM_VBS_WAIT:
			return getVBScriptWait(line);

		case PCM_VBS_INPUT:
			return getInputFromSendKeys(line);

		case PCM_RUN:
			return getRun(line);

		case PCM_MACRO:
		case PCM_ANSI:
		case PCM_APL:
		case PCM_SEND:
		case PCM_RECEIVE:
		case PCM_GOTO:
		case PCM_LABEL:
		case PCM_EXIT:
			// Recognized commands without a conversion are counted and kept as comments.
			notConvertedCount++;
			return "            <!-- Not supported: " + line + " -->";

		default:
			notConvertedCount++;
			return "            <!-- Unrecognized syntax: " + line + " -->";
		}
	}

	/**
	 * VBScript prefixes are tested before the first-character switch because they start with
	 * letters, and SendKeys needs a following space. Otherwise the first character picks string,
	 * comment, label or key; failing that, the first space-delimited word is compared, ignoring
	 * case, with the command keywords.
	 */
	private static int getType(String s) {
		if (s == null) {
			return PCM_UNKNOWN;
		}
		String line = s.trim();

		if (line.length() == 0) {
			return PCM_UNKNOWN;
		}
		String lLine = line.toLowerCase();
		if (lLine.startsWith("auteclsession.auteclps.sendkeys ")) {
			return PCM_VBS_INPUT;
		}

		if (lLine.startsWith("auteclsession.autecloia.wait") || lLine.startsWith("auteclsession.auteclps.wait")) {
			return PCM_VBS_WAIT;
		}

		switch (line.charAt(0)) {
		case '\"':
			return PCM_STRING;

		case '\'': // Single quote indicates comment in VB Script
			return PCM_COMMENT;

		case ';':
			return PCM_COMMENT;

		case ':':
			return PCM_LABEL;

		case '[':
			return PCM_FUNCTION;

		default:
			// Check for special words
			String token = line;
			// With no space the whole line is the word, so a bare EXIT still counts as a command.
			int space = line.indexOf(' ');
			if (space > 0) {
				token = line.substring(0, space);
			}
			if (token.equalsIgnoreCase("MACRO")) {
				return PCM_MACRO;
			}

			if (token.equalsIgnoreCase("REM")) {
				return PCM_COMMENT;
			}

			if (token.equalsIgnoreCase("APL")) {
				return PCM_APL;
			}

			if (token.equalsIgnoreCase("ANSI")) {
				return PCM_ANSI;
			}

			if (token.equalsIgnoreCase("WAIT")) {
				return PCM_WAIT;
			}

			if (token.equalsIgnoreCase("SEND")) {
				return PCM_SEND;
			}

			if (token.equalsIgnoreCase("RECEIVE")) {
				return PCM_RECEIVE;
			}

			if (token.equalsIgnoreCase("GOTO")) {
				return PCM_GOTO;
			}

			if (token.equalsIgnoreCase("EXIT")) {
				return PCM_EXIT;
			}

			if (token.equalsIgnoreCase("RUN")) {
				return PCM_RUN;
			}
			break;
		}
		return PCM_UNKNOWN;
	}

	/**
	 * Helper method to get file owner through reflection on java.nio.file
	 */
	private static String getOwner(File file) {
		// Performs Files.getOwner(Paths.get(path)).getName() through reflection with no link
		// options; any failure, including a missing class, returns an empty string.
		try {
			Object path = Class.forName("java.nio.file.Paths").getMethod("get", String.class, String[].class)
					.invoke(null, file.getAbsolutePath(), new String[] { });
			// An empty array of link options (needed below)
			Object options = Array.newInstance(Class.forName("java.nio.file.LinkOption"), 0);
			Object principal = Class.forName("java.nio.file.Files")
					.getMethod("getOwner", Class.forName("java.nio.file.Path"), options.getClass())
					.invoke(null, path, options);
			String owner = Class.forName("java.nio.file.attribute.UserPrincipal").getMethod("getName")
					.invoke(principal).toString();

			// On some windows systems the format is DomainName\UserName.
			int separator = owner.indexOf('\\');
			if (separator <= 0) {
				return owner;
			}
			return owner.substring(separator + 1);
		} catch (Throwable e) {
			return "";
		}
	}

	/**
	 * Method to get file creation time Works only on windows due to reliance on dir command
	 */
	private static String getCreationTime(File file) {
		try {
			// Runs dir with /tc through cmd and takes the first output line that starts with a
			// digit, returning the text before its first space; a line without a space, no such
			// line, or a failure to run the command gives an empty string.
			Process process = Runtime.getRuntime().exec(new String[] { "cmd", "/c", "dir", file.getAbsolutePath(), "/tc" });
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			for (line = reader.readLine(); line != null; line = reader.readLine()) {
				if ((line.length() > 0) && (Character.isDigit(line.charAt(0)) == true)) {
					reader.close();
					return line.substring(0, line.indexOf(' '));
				}
			}
			reader.close();

		} catch (Throwable e) {
			;
		}
		return "";
	}
}
