/*
 * Connects a DBCS host-screen text component to the Java input method framework: it listens for
 * input method events, answers the framework's text-location requests, and paints uncommitted
 * composition text over the screen at the cursor. Committed characters go to the screen as
 * SendKeyEvents, while the uncommitted tail is kept in textInConversion, which paint draws and
 * which decides whether ImeFilter sits in the keyboard remap. setIME, reached from isDBCS2ndChar
 * for the cursor cell (or from paint when setCursor deferred it on OS/2), picks character subsets
 * and composition state per locale and field type. The fld and oldPos fields remember the last
 * configured field so subsets change only on field moves. Font selection and the raster-font size
 * tables are also computed here.
 */
package com.ibm.eNetwork.beans.HOD.DBCS;

import com.ibm.eNetwork.ECL.tn3270.PS3270;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.RasterFont;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextHitInfo;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.im.InputContext;
import java.awt.im.InputMethodHighlight;
import java.awt.im.InputMethodRequests;
import java.awt.im.InputSubset;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.CharacterIterator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ScreenTextDBCSJava2 extends ScreenTextDBCS
						implements  InputMethodListener, InputMethodRequests {
	/**
	 * Obtained in setIME and null until then; most IME calls test it before use.
	 */
	transient InputContext inputContext;
	/**
	 * Uncommitted composition text, or null when none; paint draws it and inputMethodTextChanged
	 * uses it to add or remove the key filter.
	 */
	AttributedCharacterIterator textInConversion;
	/**
	 * Screen-coordinate caret rectangle computed in paint and handed to the input method through
	 * getTextLocation.
	 */
	Rectangle rect;
	/**
	 * Last 5250 field the IME was configured for, compared by reference so reconfiguration happens
	 * only when the cursor enters a different field object.
	 */
	Field5250 fld = null, newFld;
	/**
	 * 3270 counterpart of fld: the field position last configured.
	 */
	int oldPos = 0, newPos;
	/**
	 * Display size, used in paint to lift the caret rectangle for Japanese input on Windows.
	 */
	Dimension dim;
	/**
	 * True while imeFilter is inserted, so insertion and removal each happen once per composition.
	 */
	boolean filterEnabled = false;
	ImeFilter imeFilter;
	Locale locale;
	/**
	 * Set by isDBCS2ndChar for the cursor cell and read by the locale routines.
	 */
	boolean DBCS = false;
	boolean DBCSCA = false;
	/**
	 * setIMEPending is set by setCursor on OS/2 and consumed by the next paint.
	 */
	private boolean isOS2, isUnix, isMac, setIMEPending;

	public static final int IME_EMPTY = 0;
	public static final int IME_JAPANESE_ALPHANUMERIC = 1;
	public static final int IME_JAPANESE_HIRIGANA = 2;
	public static final int IME_JAPANESE_KATAKANA_SBCS = 3;
	/**
	 * Indexed by the IME_ constants above; getIMEText returns the selected entry.
	 */
	public static final String [] IME_STRINGS = {"     ", "英数 半角", "かな 全角", "カナ 半角"};
	/**
	 * Index into IME_STRINGS; only setAcsIME changes it, for Japanese code pages.
	 */
	private int imeString = IME_EMPTY;

	public ScreenTextDBCSJava2(Screen s, Component co) {
		super(s, co);
		myInit();
	}

	public ScreenTextDBCSJava2(Screen s, Component co, ColorRemapModel cm, BlinkRemapModel bm) {
		super(s, co, cm, bm);
		myInit();
	}

	/**
	 * Shared by both constructors after the superclass is built: caches platform flags, display
	 * size and default locale, and registers this component as its own input method listener.
	 */
	private void myInit() {
		isOS2 = Environment.isOS2();
		isUnix = Environment.isUnix();
		isMac = Environment.isMac();
		setIMEPending = false;
		dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		imeFilter = new ImeFilter();
		locale = Locale.getDefault();
		addInputMethodListener(this);
	}

	/**
	 * Returns true if the HOD screen migration font metrics are to be used.
	 */
	protected boolean checkGetModifyHODSctreen() {
		return MigrateHODScreen.getModifyHODSctreen();
	}

	/**
	 * On OS/2 the IME is not configured here; the pending flag makes the next paint call setIME,
	 * since isDBCS2ndChar skips setIME on OS/2.
	 */
	protected void setCursor(int row, int col) {
		super.setCursor(row, col);
		if (inputContext != null && screen.isIMEAutoStart())
			if (isOS2)
				setIMEPending = true;
	}

	/**
	 * In the ACS package the locale is first derived from the code page. Nothing else happens on
	 * Mac or when auto-start is off. Otherwise the input method for the locale is selected, and
	 * one per-locale routine sets subsets; both Locale.JAPANESE ("ja") and Locale.JAPAN ("ja_JP")
	 * lead to the Japanese routine.
	 */
	private void setIME() {
		if (BaseEnvironment.isAcsPackage())
			setAcsIME();

		if (isMac || !screen.isIMEAutoStart()) return;

		// The input method is selected only once a non-null input context has been obtained.
		inputContext = getInputContext();
		if (inputContext != null && screen.isIMEAutoStart()) {
			inputContext.selectInputMethod(locale);
			if (locale.equals(Locale.JAPANESE) || locale.equals(Locale.JAPAN))
				setIMEForJapan();
			else if (locale.equals(Locale.KOREAN) || locale.equals(Locale.KOREA))
				setIMEForKorea();
			else if (locale.equals(Locale.TRADITIONAL_CHINESE))
				setIMEForTaiwan();
			else if (locale.equals(Locale.SIMPLIFIED_CHINESE))
				setIMEForPRC();
		}
	}

	/**
	 * Maps the code page to a locale. For Japanese, the OIA indicator becomes hiragana in a
	 * DBCS-only field, half-width katakana in an SBCS kana field, and alphanumeric otherwise,
	 * except in a DBCS-open field whose cell before the cursor is DBCS or passes IsSIChar. The
	 * local fld hides the field of the same name, so the remembered field is not touched. Any
	 * Throwable is logged and leaves locale and imeString as they were.
	 */
	private void setAcsIME() {
	    try {
	    	if (CodePage.isJAPANCodePage(codePageString)) {
				locale = Locale.JAPANESE;
			    Field5250 fld = ((PS5250)ps).getField();
			    if ((fld != null) && (fld.isDBCSOnlyField()))
					imeString = IME_JAPANESE_HIRIGANA;
			    else {
					if (((PS5250)ps).isSBCSKanaField())
				    	imeString = IME_JAPANESE_KATAKANA_SBCS;
				    else {
						if ((fld != null) && (fld.isDBCSOpenField())) {
							imeString = IME_JAPANESE_ALPHANUMERIC;
							if (ps.IsDBCSChar(ps.GetCursorPos() - 1)
												|| ps.IsSIChar(ps.GetCursorPos() - 1))
								imeString = IME_JAPANESE_HIRIGANA;
						}
						else
						    imeString = IME_JAPANESE_ALPHANUMERIC;
					}
				}
				// Lets the OIA re-read the indicator through getIMEText.
				screen.getScreenOIA().updateIMEString();
			} else if (CodePage.isKOREACodePage(codePageString)) {
				locale = Locale.KOREAN;
				imeString = IME_EMPTY;
			} else if (CodePage.isTAIWANCodePage(codePageString)) {
				locale = Locale.TRADITIONAL_CHINESE;
				imeString = IME_EMPTY;
			} else if (CodePage.isCHINACodePage(codePageString)) {
				locale = Locale.SIMPLIFIED_CHINESE;
				imeString = IME_EMPTY;
			} else {
				locale = Locale.getDefault();
				imeString = IME_EMPTY;
			}
	    } catch (Throwable t) {
			LogUtility.logWarning(t);
	    }
	}

	/**
	 * On Unix and Mac the call always reaches the input context; elsewhere only a change of state
	 * does. Exceptions such as UnsupportedOperationException from input methods without
	 * composition control are swallowed.
	 */
	private void setCompositionEnabled(boolean flag) {
		try {
			if (inputContext != null && screen.isIMEAutoStart()) {
				if (isUnix || isMac)
					inputContext.setCompositionEnabled(flag);
				else {
					if (flag != inputContext.isCompositionEnabled())
						 inputContext.setCompositionEnabled(flag);
				}
			}
		} catch (Exception ex) {}
	}

	/**
	 * Works on the cursor cell (cursorRow, cursorCol). Any exception, including
	 * NumberFormatException from the session type or a failed cast, makes the result false.
	 */
	protected boolean isDBCS2ndChar(int row, int col) {
		try {
			int offset = ps.ConvertRowColToPos(cursorRow, cursorCol);
			// A cell counts as DBCS when it is the second byte of a DBCS character or the previous
			// offset passes IsSIChar; e.g. offset 100 with IsSIChar(99) true gives DBCS.
			DBCS = (ps.IsDBCSChar(offset) && ps.IsDBCS2ndChar(offset))
												|| ps.IsSIChar(offset -1);
			// Session type 1 is handled as PS3270 and type 2 as PS5250 throughout this class.
			if (DBCS && Integer.parseInt(screen.getSessionType()) == 1)
				DBCSCA = ((PS3270)ps).isDBCSCA(offset);
			// IME setup runs only for a visible cursor, outside blink repaints, off OS/2 (deferred
			// there), and only when the offset equals the presentation space cursor.
			if (!hiddenCursor && !isOS2 && !isBlinkRoutine) {
				if (offset == ps.GetCursorPos())
					setIME();
			}
		} catch (Exception ex) { DBCS = false; }
		return DBCS;
	}


	/**
	 * Branch order: DBCS cell, 5250 SBCS kana field, 5250 open/either/Unicode field, 3270 mixed
	 * field, anything else. Subsets are reset only when the field differs from the remembered one
	 * or focus is being gained, then the new field is stored.
	 */
	private void setIMEForJapan() {
		if (DBCS && !DBCSCA) {
			boolean is5250 = Integer.parseInt(screen.getSessionType()) == 2;
			// For 5250 the field object is compared, for 3270 the field position; the assignment
			// inside the test stores the new value for the update below.
			if ((is5250 ? fld != (newFld = ((PS5250)ps).getField())
						: oldPos != (newPos = ((PS3270)ps).getFieldPosition())) || processingFocusGained) {
				// Composition is switched off while the subset is changed and back on afterwards.
				setCompositionEnabled(false);
				inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.KANJI});
				setCompositionEnabled(true);
				if (is5250)
					fld = newFld;
				else
					oldPos = newPos;
			}
		} else if ((Integer.parseInt(screen.getSessionType()) == 2) &&
										(((PS5250)ps).isSBCSKanaField())) {
			if (fld != (newFld = ((PS5250)ps).getField()) || processingFocusGained) {
				setCompositionEnabled(false);
				inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.HALFWIDTH_KATAKANA});
				setCompositionEnabled(true);
				fld = newFld;
			}
		} else if ((Integer.parseInt(screen.getSessionType()) == 2) &&
										(((PS5250)ps).isDBCSOpenField() ||
										 ((PS5250)ps).isDBCSEitherField() ||
										 ((PS5250)ps).isUnicodeField())) {
			if (fld != (newFld = ((PS5250)ps).getField()) || processingFocusGained) {
				inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.KANJI});
				fld = newFld;
				// In mixed 5250 fields composition stays on only while text is being composed.
				setCompositionEnabled(textInConversion != null);
			}
		} else if ((Integer.parseInt(screen.getSessionType()) == 1) &&
							((PS3270)ps).isDBCSMixField()) {
			if (oldPos != (newPos = ((PS3270)ps).getFieldPosition())) {
				inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.KANJI});
				oldPos = newPos;
			}
			setCompositionEnabled(false);
		} else {
			// Enabling first guarantees the disable call reaches the input context on platforms
			// where setCompositionEnabled skips unchanged states: if composition was already off,
			// true then false are both sent; if on, only false is sent.
			setCompositionEnabled(true);
			setCompositionEnabled(false);
			if ((Integer.parseInt(screen.getSessionType()) == 2) &&
								fld != (newFld = ((PS5250)ps).getField()))
				fld = newFld;
			else if (Integer.parseInt(screen.getSessionType())
						== 1 &&
							oldPos != (newPos = ((PS3270)ps).getFieldPosition()))
				oldPos = newPos;
		}
	}

	/**
	 * On Windows only subsets change: HANJA on DBCS cells, no restriction elsewhere, and
	 * composition state is left alone. On other platforms DBCS cells get HANJA with composition
	 * on, and other fields get composition off, with HANJA set on field change in mixed fields.
	 */
	private void setIMEForKorea() {
		if (Environment.isWindows()) {
			if (DBCS && !DBCSCA) {
				inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.HANJA});
			} else if ((Integer.parseInt(screen.getSessionType()) == 2) &&
											(((PS5250)ps).isDBCSOpenField() ||
											 ((PS5250)ps).isDBCSEitherField() ||
											 ((PS5250)ps).isUnicodeField())) {
				if (fld != (newFld = ((PS5250)ps).getField())) {
					fld = newFld;
				}
				// A null subset array allows all characters.
				inputContext.setCharacterSubsets(null);
			} else if ((Integer.parseInt(screen.getSessionType()) == 1) &&
								((PS3270)ps).isDBCSMixField()) {
				if (oldPos != (newPos = ((PS3270)ps).getFieldPosition())) {
					oldPos = newPos;
				}
				inputContext.setCharacterSubsets(null);
			} else {
				inputContext.setCharacterSubsets(null);
				if ((Integer.parseInt(screen.getSessionType()) == 2) &&
						fld != (newFld = ((PS5250)ps).getField()))
					fld = newFld;
				else if (Integer.parseInt(screen.getSessionType())
						== 1 &&
							oldPos != (newPos = ((PS3270)ps).getFieldPosition()))
					oldPos = newPos;
			}
		} else {
			if (DBCS && !DBCSCA) {
				inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.HANJA});
				setCompositionEnabled(true);
			} else if ((Integer.parseInt(screen.getSessionType()) == 2) &&
											(((PS5250)ps).isDBCSOpenField() ||
											 ((PS5250)ps).isDBCSEitherField() ||
											 ((PS5250)ps).isUnicodeField())) {
				if (fld != (newFld = ((PS5250)ps).getField())) {
					inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.HANJA});
					fld = newFld;
				}
				setCompositionEnabled(false);
			} else if ((Integer.parseInt(screen.getSessionType()) == 1) &&
								((PS3270)ps).isDBCSMixField()) {
				if (oldPos != (newPos = ((PS3270)ps).getFieldPosition())) {
					inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.HANJA});
					oldPos = newPos;
				}
				setCompositionEnabled(false);
			} else {
				setCompositionEnabled(false);
				if ((Integer.parseInt(screen.getSessionType()) == 2) &&
							fld != (newFld = ((PS5250)ps).getField()))
					fld = newFld;
				else if (Integer.parseInt(screen.getSessionType())
							== 1 &&
								oldPos != (newPos = ((PS3270)ps).getFieldPosition()))
					oldPos = newPos;
			}
		}
	}

	/**
	 * Same structure as the non-Windows Korean branch, using TRADITIONAL_HANZI.
	 */
	private void setIMEForTaiwan() {
		if (DBCS && !DBCSCA) {
			inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.TRADITIONAL_HANZI});
			setCompositionEnabled(true);
		} else if ((Integer.parseInt(screen.getSessionType()) == 2) &&
										(((PS5250)ps).isDBCSOpenField() ||
										 ((PS5250)ps).isDBCSEitherField() ||
										 ((PS5250)ps).isUnicodeField())) {
			if (fld != (newFld = ((PS5250)ps).getField())) {
				inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.TRADITIONAL_HANZI});
				fld = newFld;
			}
			setCompositionEnabled(false);
		} else if ((Integer.parseInt(screen.getSessionType()) == 1) &&
							((PS3270)ps).isDBCSMixField()) {
			if (oldPos != (newPos = ((PS3270)ps).getFieldPosition())) {
				inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.TRADITIONAL_HANZI});
				oldPos = newPos;
			}
			setCompositionEnabled(false);
		} else {
			setCompositionEnabled(false);
			if ((Integer.parseInt(screen.getSessionType()) == 2) &&
						fld != (newFld = ((PS5250)ps).getField()))
				fld = newFld;
			else if (Integer.parseInt(screen.getSessionType())
						== 1 &&
							oldPos != (newPos = ((PS3270)ps).getFieldPosition()))
				oldPos = newPos;
		}
	}

	/**
	 * Same structure as setIMEForTaiwan, using SIMPLIFIED_HANZI.
	 */
	private void setIMEForPRC() {
		if (DBCS && !DBCSCA) {
			inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.SIMPLIFIED_HANZI});
			setCompositionEnabled(true);
		} else if ((Integer.parseInt(screen.getSessionType()) == 2) &&
										(((PS5250)ps).isDBCSOpenField() ||
										 ((PS5250)ps).isDBCSEitherField() ||
										 ((PS5250)ps).isUnicodeField())) {
			if (fld != (newFld = ((PS5250)ps).getField())) {
				inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.SIMPLIFIED_HANZI});
				fld = newFld;
			}
			setCompositionEnabled(false);
		} else if ((Integer.parseInt(screen.getSessionType()) == 1) &&
								((PS3270)ps).isDBCSMixField()) {
			if (oldPos != (newPos = ((PS3270)ps).getFieldPosition())) {
				inputContext.setCharacterSubsets(new InputSubset [] {InputSubset.SIMPLIFIED_HANZI});
				oldPos = newPos;
			}
			setCompositionEnabled(false);
		} else {
			setCompositionEnabled(false);
			if ((Integer.parseInt(screen.getSessionType()) == 2) &&
								fld != (newFld = ((PS5250)ps).getField()))
				fld = newFld;
			else if (Integer.parseInt(screen.getSessionType())
							== 1 &&
								oldPos != (newPos = ((PS3270)ps).getFieldPosition()))
				oldPos = newPos;
		}
	}

	/**
	 * Runs deferred IME setup, paints the screen, then overlays any composition text at the cursor
	 * and records the caret rectangle for the input method.
	 */
	public void paint(Graphics g) {
		if (setIMEPending)
			setIME();
		setIMEPending = false;
		super.paint(g);

		screen.setMacOnTheSpotFlag(false);
		if (textInConversion == null)
			return;
		else if (isMac)
			screen.setMacOnTheSpotFlag(true);
		Graphics2D g2d = (Graphics2D)g;
		// The screen font is applied to the composed text except on Mac, where the text keeps its
		// default font.
		Hashtable fontHashTable = new Hashtable();
		fontHashTable.put(TextAttribute.FONT, font);
		AttributedString text = null;

		StringBuffer sb = new StringBuffer();
		for (char c=textInConversion.first(); c != CharacterIterator.DONE; c = textInConversion.next())
			sb.append(c);
		if (!isMac)
			text = new AttributedString(new String(sb), fontHashTable);
		else
			text = new AttributedString(new String(sb));
		// i is the character index, xLoc the column count (2 for DBCS characters, 1 otherwise),
		// and iMLoc the column where the first selected highlight starts; e.g. DBCS, SBCS, then a
		// selected DBCS character gives xLoc 0, 2, 3 and iMLoc 3.
		int i = 0;
		int xLoc = 0;
		int iMLoc = -1;
		CodePage cp = ps.getCodePage();
		for (char c = textInConversion.first(); c != CharacterIterator.DONE; c = textInConversion.next()) {
			Map map = textInConversion.getAttributes();
			if (map != null) {
				Set set = map.keySet();
				for (Iterator itr = set.iterator(); itr.hasNext(); ) {
					AttributedCharacterIterator.Attribute a = (AttributedCharacterIterator.Attribute)itr.next();
					if (a == TextAttribute.INPUT_METHOD_HIGHLIGHT) {
						InputMethodHighlight att = (InputMethodHighlight)map.get(a);
						if (att == InputMethodHighlight.SELECTED_CONVERTED_TEXT_HIGHLIGHT ||
							att == InputMethodHighlight.SELECTED_RAW_TEXT_HIGHLIGHT) {
							if (iMLoc == -1) iMLoc = xLoc;
						}
					}
					// Attributes are copied only at the start of each run, so each run is added
					// once rather than once per character.
					if (textInConversion.getRunStart(a) == i) {
						text.addAttributes(textInConversion.getAttributes(), textInConversion.getRunStart(a), textInConversion.getRunLimit(a));
					}
				}
			}
			xLoc += CodePage.IsDBCSChar(c, cp.getCodePage()) ? 2 : 1;
			i++;
		}

		AttributedCharacterIterator paragraph = text.getIterator();
		LineBreakMeasurer lineMeasurer =
			new LineBreakMeasurer(paragraph, new FontRenderContext(null, false, false));
		// Cursor row and column are 1-based; the pen starts at that cell's top-left and moves down
		// to the baseline.
		Point2D.Float pen = new Point2D.Float((cursorCol - 1) * sx, (cursorRow - 1) * sy);
		pen.y += ascent;

		Point pt = new Point();
		Point ptScreen = getLocationOnScreen();
		// The caret column wraps at the component width and mult counts the wraps; e.g. width 800,
		// pen.x 790, sx 10, iMLoc 3 gives 820, so pt.x 20 and mult 1, one line lower. Past the
		// bottom, y wraps back by the component height.
		pt.x = ((int)pen.x + sx * iMLoc) % getSize().width;
		int mult = ((int)pen.x + sx * iMLoc) / getSize().width;
		if ((pen.y - ascent + ((ascent + descent - leading) * mult))< getSize().height) {
			pt.y = (int)pen.y - ascent + ((ascent + descent - leading) * mult);
		}
		else {
			pt.y = (int)pen.y - ascent + ((ascent + descent - leading) * mult) - getSize().height;
		}

		// Zero width, one cell high, in screen coordinates; getTextLocation returns it.
		rect = new Rectangle(ptScreen.x + pt.x, ptScreen.y + pt.y, 0, sy);
		// Japanese on Windows: in the lower half of the display the caret is raised by a third of
		// the display height.
		if ((locale.equals(Locale.JAPANESE) || locale.equals(Locale.JAPAN)) && Environment.isWindows() && rect.y > dim.height / 2) {
			rect.y -= dim.height / 3;
		}

		int numLines = 0;
		// Each line takes the remaining width from the pen. The first line starts at the cursor
		// unless the cursor is in the last column, and later lines start at x 0. A line past the
		// bottom restarts at the top. Text is drawn in the background colour over a
		// foreground-coloured bar 90% of a cell high.
		while (lineMeasurer.getPosition() < paragraph.getEndIndex()) {
			if (cursorCol == numberOfColumns || numLines != 0) {
				pen.x = 0;
			}
			if (cursorCol == numberOfColumns && numLines == 0) {
				pen.y += ascent + descent + leading;
			}
			if (pen.y > getSize().height) pen.y = ascent;
			TextLayout layout = lineMeasurer.nextLayout(getSize().width -pen.x);
			g2d.setColor(getForeground());
			g.fillRect((int)pen.x, (int)(pen.y - ascent), (int)layout.getAdvance(), (int)(sy * 0.9));
			g2d.setColor(getBackground());
			layout.draw(g2d, pen.x, pen.y);
			pen.y += ascent + descent + leading;
			numLines++;
		}
	}

	public InputMethodRequests getInputMethodRequests() { return this; }

	/**
	 * Committed characters are sent one by one as SendKeyEvents, a character and its successor
	 * combined when CodePage.ComposeChar accepts them and surrogate pairs sent as one string. The
	 * uncommitted remainder becomes textInConversion. The event is consumed and the component
	 * repainted.
	 */
	public void inputMethodTextChanged(InputMethodEvent event) {
		AttributedCharacterIterator text = event.getText();
		if (text != null) {
			boolean foundMatch = false;
			char hold2 = 0;
			int committedCount = event.getCommittedCharacterCount();
			char c = text.first();
			// With two committed chars that compose, the first pass replaces c and continues, and
			// the second sends the composed char, so one key is sent. With "ab" and no
			// composition, 'a' is sent, c becomes 'b', and the last pass sends 'b'.
			for (int remaining = committedCount; remaining > 0; remaining--) {
				// On Japanese code pages U+007E is sent as U+203E.
				if (CodePage.isJAPANCodePage(codePageString) && c == 0x007e)
					c = 0x203e;
				if (remaining > 1) {// try to compose the character if we can
					hold2 = text.next();
					foundMatch = true;
					char[] chars = new char[] {c, hold2};
					if (CodePage.ComposeChar(chars)) {
						c = chars[0];
						foundMatch = false;
					}
				}
				if (!foundMatch && remaining != 1) continue;
				// A high surrogate followed by its low half is sent as one string, and the extra
				// decrement accounts for the consumed second char.
				if (CodePage.isHighSurrogate(c) && remaining > 0) {
					if (CodePage.isSurrogate(c, hold2)) {
						remaining--;
						char [] cc = {c, hold2};
						screen.sendKeys(new SendKeyEvent(this, new String(cc), null));
						c = text.next();
					} else {
						screen.sendKeys(new SendKeyEvent(this, new String(new char[] {c}), null));
						c = hold2;
					}
				} else {
					screen.sendKeys(new SendKeyEvent(this, new String(new char[] {c}), null));
					c = hold2;
				}
			}
			int start = text.getBeginIndex();
			int end = text.getEndIndex();
			// Null when every character was committed.
			textInConversion = (start + committedCount >= end) ? null : new AttributedString(text, start + committedCount, end).getIterator();
			if (textInConversion != null && !filterEnabled) {
				// Inserted at index 0 so the filter sees keys before the other filters; in ACS on
				// Windows the session panel remap gets it too.
				screen.getDefaultKeyboardRemap().insertFilter(imeFilter, 0);

				if (BaseEnvironment.isAcsPackage()
						&& BaseEnvironment.isWindows()) {
					DefaultKeyboardRemap acsDefaultKeyboardRemap =
							getAcsDefaultKeyboardRemap();
					if (acsDefaultKeyboardRemap != null) {
						acsDefaultKeyboardRemap.insertFilter(imeFilter, 0);
						LogUtility.logInfo("Adding IME keystroke filter");
					}
				}

				filterEnabled = true;
			}
		} else {
			// A null text ends the composition, so the overlay and the filter go away.
			textInConversion = null;
			if (filterEnabled) {
				screen.getDefaultKeyboardRemap().removeFilter(imeFilter);

				if (BaseEnvironment.isAcsPackage()
						&& BaseEnvironment.isWindows()) {
					DefaultKeyboardRemap acsDefaultKeyboardRemap =
							getAcsDefaultKeyboardRemap();
					if (acsDefaultKeyboardRemap != null) {
						acsDefaultKeyboardRemap.removeFilter(imeFilter);
						LogUtility.logInfo("Removing IME keystroke filter");
					}
				}

				filterEnabled = false;
			}
		}
		event.consume();
		repaint();
	}

	/**
	 * Any failure while walking to the ACS session's remap is logged and yields null.
	 */
	private DefaultKeyboardRemap getAcsDefaultKeyboardRemap() {
		try {
			return SessionManager.getSessionUI(ps.session)
					.getSessionPanel().getKeyRemap().getDefaultKeyboardRemap();
		} catch (Throwable t) { LogUtility.logWarning(t); }
		return null;
	}

	public void caretPositionChanged(InputMethodEvent event) {
	}

	/**
	 * Returns the rectangle from the last composition paint; before any, the component's top-left
	 * on screen, one cell high. The offset is not used.
	 */
	public Rectangle getTextLocation(TextHitInfo offset) {
		if(rect == null) {
			Point ptScreen = getLocationOnScreen();
			rect = new Rectangle(ptScreen.x, ptScreen.y, 0,  sy);
		}
		return rect;
	}

	public TextHitInfo getLocationOffset(int x, int y) {
		return TextHitInfo.leading(0);
	}

	public int getInsertPositionOffset() {

		return 0;

	}

	/**
	 * Shared result for the committed, cancelled and selected text requests: an empty iterator on
	 * Mac, null elsewhere.
	 */
	private AttributedCharacterIterator getAttributedCharacterIterator() {
		return isMac ? new AttributedString(new String("")).getIterator() :
				(AttributedCharacterIterator)null;
	}
	public AttributedCharacterIterator getCommittedText(int beginIndex, int endIndex, AttributedCharacterIterator.Attribute[] attributes) {
		return getAttributedCharacterIterator();

	}

	public int getCommittedTextLength() {
		return 0;
	}

	public AttributedCharacterIterator cancelLatestCommittedText(AttributedCharacterIterator.Attribute[] attributes) {
		return getAttributedCharacterIterator();
	}

	public AttributedCharacterIterator getSelectedText(AttributedCharacterIterator.Attribute[] attributes) {
		return getAttributedCharacterIterator();
	}
	/**
	 * Key filter placed at the front of the keyboard remaps only while composition text exists; it
	 * overrides KeyFilter's press and release handlers.
	 */
	private class ImeFilter extends KeyFilter {
		public void keyPressed(KeyEvent ev) {
			switch (ev.getKeyCode()) {
				case KeyEvent.VK_F1:
				case KeyEvent.VK_F2:
				case KeyEvent.VK_F3:
				case KeyEvent.VK_F4:
				case KeyEvent.VK_F5:
				case KeyEvent.VK_F6:
				case KeyEvent.VK_F7:
				case KeyEvent.VK_F8:
				case KeyEvent.VK_F9:
				case KeyEvent.VK_F10:
				case KeyEvent.VK_F11:
				case KeyEvent.VK_F12:
				case KeyEvent.VK_F13:
				case KeyEvent.VK_F14:
				case KeyEvent.VK_F15:
				case KeyEvent.VK_F16:
				case KeyEvent.VK_F17:
				case KeyEvent.VK_F18:
				case KeyEvent.VK_F19:
				case KeyEvent.VK_F20:
				case KeyEvent.VK_F21:
				case KeyEvent.VK_F22:
				case KeyEvent.VK_F23:
				case KeyEvent.VK_F24:
					break;
			}
		}

		public void keyReleased(KeyEvent keyEvent) {
			switch (keyEvent.getKeyCode()) {
				case KeyEvent.VK_CONTROL:
					break;
			}
		}
	}
	/**
	 * Returns early when metrics exist (sx nonzero), no reload is requested and name, style and
	 * size match. Otherwise metrics come from the external raster font, a built-in raster font for
	 * 7-character names ending in "3270", or an AWT font. Then the component is resized to columns
	 * by rows of cells.
	 */
	protected void setCurrentFont(String new_font_name, int new_font_style,
								  int new_font_size, Font font_obj) {
		String old_font_name = font_name;

		if (HODPanelBean.DEBUG && screen.traceLevel>=1)
			screen.traceMessage("setCurrentFont: Font=" + new_font_name +
							    ", Style=" + new_font_style +
							    ", Size=" + new_font_size +
							    ", Font = " + font_obj);

		if ((sx != 0) && !reloadFont && (new_font_style == font_style) &&
			   	new_font_name.equals(font_name) && (new_font_size == font_size)) {
			if (HODPanelBean.DEBUG && screen.traceLevel>=1)
				screen.traceMessage("setCurrentFont: Same font");
			return;
		}
		reloadFont = false;
		font_style = new_font_style;
		if (isSetRasterFont()) {
			rasterFont = true;
			font_size = new_font_size;
			sx = rfEx.getWidth();
			sy = rfEx.getHeight();
			ascent = rfEx.getAscent();
			descent = 0;
			leading = 0;
			dy = 0;
			font = new Font("Courier", font_style, 10);
		} else if ((new_font_name.length() == 7) &&
			new_font_name.substring(3, 7).equals("3270")) { // check for raster font
			rasterFont = true;
			rasterFont3270 = true;
			// The size tables hold pairs, so size 3 gives index 4; an index past the table is
			// clamped to its last pair.
			int factor = (new_font_size - 1) * 2;
			updateFontSizes(new_font_name);
			if (rf != null) {
				rf.dispose();
			}
			if (factor >= fontWidths.length) {
				factor = fontWidths.length - 2;
			}
			rf = RasterFont.createRasterFont(new_font_name, fontWidths[factor], fontHeights[factor], codePageString, this);
			if (rf != null) {
				font_size = new_font_size;
				sx = rf.getWidth();
				sy = rf.getHeight();
				ascent = rf.getAscent();
				descent = 0;
				leading = 0;
				dy = 0;
				font = new Font("Courier", font_style, 10);
			} else {
				// When the raster font cannot be created, Monospaced (Hindi code pages) or Courier
				// is used through the AWT branch below.
				rasterFont = false;
				if (CodePage.isHindiCodePage(screen.getCodePage())) {
					new_font_name = "Monospaced";
				} else {
					new_font_name = "Courier";
				}
				updateFontSizes(new_font_name);
			}
		} else {
			rasterFont = false;
		}

		if (!rasterFont) {
			rasterFont3270 = false;
			font_size = new_font_size;
			if (font_obj == null)
				font = new Font(new_font_name, font_style, font_size);
			else
				font = font_obj;
			if (rf != null)
				rf.dispose();
			rf = null;
			metrics = getFontMetrics(font);
			if (checkGetModifyHODSctreen()) {
				int [] measurements = MigrateHODScreen.getModifyHODScreenFonts(font.getSize());
				sx = measurements[0];
				sy = measurements[1];
				ascent = measurements[2];
				descent = measurements[3];
				leading = measurements[4];
			} else {
				sx = metrics.charWidth('W');
				sy = metrics.getHeight();
				ascent = metrics.getAscent();
				descent = metrics.getDescent();
				leading = metrics.getLeading();
			}
			// Forces ascent plus descent plus leading to equal the cell height; e.g. height 17,
			// descent 4, leading 1 and ascent 11 make ascent 12.
			dy = descent + leading;
			if (sy != ascent + dy)
				ascent = sy - dy;
		}
		font_name = new_font_name;

		if (!font_name.equals(old_font_name))
			updateFontSizes(font_name);

		setSize(numberOfColumns * sx, numberOfRows * sy);
		screenWidth = numberOfColumns * sx;
		screenHeight = numberOfRows * sy;
		resized = true;

		int emType = Integer.parseInt(screen.getSessionType());
		if (((emType == 1) || (emType == 2)) &&
								PkgCapability.hasSupport(18)) {
			// Picks the raster size nearest the current cell; the index is doubled because the
			// tables store pairs.
			int temp = getRasterFontindex(sx,sy);
			if (rfapl != null)
				rfapl.dispose();
			rfapl = RasterFont.createRasterFont("APL3270", RasterfontWidths[temp * 2], RasterfontHeights[temp * 2], codePageString, this);
		}

		if (HODPanelBean.DEBUG && screen.traceLevel>=1) {
			screen.traceMessage("setCurrentFont: point = " + font_size +
							   ", ascent = " + ascent + ", descent = " +
							   descent + ", leading = " + leading +
							   ", sx = " + sx + ", sy =" + sy);
			screen.traceMessage("setCurrentFont: width = " + screenWidth +
							   ", height =" + screenHeight);
		}

		setCursorType(currentCursor);
		// Every time the counter passes 20 it is reset and a garbage collection requested.
		fontReset++;
		if (fontReset > 20){
			fontReset = 0;
			System.gc();
		}
	}

	/**
	 * Builds tables of pairs: even slots hold pixel width or height, odd slots the point size. The
	 * table name is stored before the raster-font check, so a repeat call returns at once. A font
	 * that is not monospaced leaves newly allocated zero-filled tables.
	 */
	protected void updateFontSizes(String name) {
		FontMetrics myMetrics;
		int i, j, sx_last = 0, sy_last = 0;

		//If same font return
		if (name.equals(fontArrayName))
			return;

		fontArrayName = name;

		if (isSetRasterFont()) {
			if (rfEx.getFileName().compareTo(name) == 0)
				return;
		}

		fontWidths = new int[maxPoints * 2];
		fontHeights = new int[maxPoints * 2];

		if (HODPanelBean.DEBUG && screen.traceLevel>=1)
			screen.traceMessage("updateFontSizes() : " + name);

		if ((name.length() == 7) &&
			   	name.substring(3, 7).equals("3270")) {
			fontWidths = RasterfontWidths;
			fontHeights = RasterfontHeights;
		} else {
			myMetrics = getFontMetrics(new Font(name, font_style, 12));
			// A font counts as monospaced when 'i' and 'W' are equally wide at 12 point.
			if (myMetrics.charWidth('i') == myMetrics.charWidth('W')) {
				if (checkGetModifyHODSctreen()) {
					fontWidths = MigrateHODScreen.getModifyHODScreenWidth();
					fontHeights = MigrateHODScreen.getModifyHODScreenHeight();
				} else {
					for (i = 4, j = 0; i < maxPoints; i++) {
						myMetrics = getFontMetrics(new Font(name, font_style, i));
						fontWidths[j] = myMetrics.charWidth('W');
						fontHeights[j] = myMetrics.getHeight();
						fontWidths[j + 1] = i;
						fontHeights[j + 1] = i;
						if (HODPanelBean.DEBUG && screen.traceLevel>=1)
							screen.traceMessage("updateFontSizes() : --> " +
								     i + " font w = " + fontWidths[j]+", h ="+fontHeights[j]);
						// The slot advances only when metrics differ from the last stored ones, so
						// each entry holds the smallest point size with new metrics; e.g. sizes 4
						// and 5 with equal metrics leave size 5 to be overwritten by size 6.
						if (fontWidths[j] != sx_last || fontHeights[j] != sy_last) {
							sx_last = fontWidths[j];
							sy_last = fontHeights[j];
							j += 2;
						}
					}
				}
			} else {
				if (HODPanelBean.DEBUG && screen.traceLevel>=1)
					screen.traceMessage("updateFontSizes() : " + name + " is not monospaced");
			}
		}
	}

	/**
	 * Walks the raster width/height pairs in table order, keeping the last index that is smaller
	 * in width, or equal in width and not larger in height, and stopping at an exact match or at
	 * the first larger entry; the result is clamped to the table range.
	 */
	protected int getRasterFontindex(int w, int h) {
		int i;
		int returnvalue = 0;

		for (i = 0; i < RasterfontArray; i++) {
			if (w > RasterfontWidths[i * 2]) { // bigger width
				returnvalue = i;
			} else if ( w == RasterfontWidths[i * 2]) { //same width
				if (h > RasterfontHeights[i * 2]) { //bigger height
					returnvalue = i;
				} else if (h == RasterfontHeights[i * 2]) { //same height
					returnvalue = i;
					break;
				} else //smaller height
					break;

			} else  //smaller width
				break;
		}

		if (returnvalue > RasterfontArray - 1 )
			returnvalue = RasterfontArray - 1;

		return returnvalue;
	}
	/**
	 * Null unless an input context exists and IME auto-start is on; otherwise the indicator chosen
	 * by setAcsIME.
	 */
	public String getIMEText() {
		return ((inputContext != null) && (screen != null) && screen.isIMEAutoStart() ? IME_STRINGS[imeString] : null);
	}
}
