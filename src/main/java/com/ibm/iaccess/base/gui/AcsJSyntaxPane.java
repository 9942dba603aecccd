/*
 * Builds a jsyntaxpane SQL editor whose content type is registered by the static initializer
 * before any instance exists. The constructor replaces the end-of-line, select-line and up/down
 * caret actions with versions that compute line bounds through SyntaxDocument. Those versions use
 * getEndOfLineOffset so the caret stops before a line break. The class also highlights search
 * matches with Markers and shows or hides a line-number ruler positioned from the font size. It
 * picks and caches a default font per content type and starts undo combining on the document's
 * CompoundUndoMan listeners.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsUtilities;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;

import jsyntaxpane.CompoundUndoMan;
import jsyntaxpane.DefaultSyntaxKit;
import jsyntaxpane.SyntaxDocument;
import jsyntaxpane.components.LineNumbersRuler;
import jsyntaxpane.components.Markers;
import jsyntaxpane.syntaxkits.Db2foriSqlSyntaxKit;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsJSyntaxPane extends JEditorPane implements AcsConstants
{
    private static final long serialVersionUID = 1L;
	/**
	 * Created on the first highlightString call with that call's colour and reused afterwards, so
	 * colours passed on later calls have no effect.
	 */
	private Markers.SimpleMarker m_lastMarkerUsed = null;

	static {
		// The context class loader is set first so Db2foriSqlSyntaxKit.init runs with the product
		// loader. The setting stays on the thread that loaded this class.
		Thread.currentThread().setContextClassLoader(AcsUtilities.getProductClassLoader());
		Db2foriSqlSyntaxKit.init();
	}

	public AcsJSyntaxPane() {
		super();
		// This content type selects the syntax kit registered by the static initializer.
		setContentType("text/db2forisql");

		// End key: moves the caret to the line's end, placed before any line break.
		getActionMap().put(DefaultEditorKit.endLineAction, new DefaultEditorKit.DefaultKeyTypedAction()
		{
			private static final long serialVersionUID = 1L;
			public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";
			@Override
			public void actionPerformed(ActionEvent e)
			{
				JTextComponent target = getTextComponent(e);
				if (target != null) {
					int offs = target.getCaretPosition();
					target.setCaretPosition(getEndOfLineOffset(target, offs));
				}
			}
		});

		// Anchors at the line start, then drags to the line end, so the selection covers the line
		// without its trailing break.
		getActionMap().put(DefaultEditorKit.selectLineAction, new DefaultEditorKit.DefaultKeyTypedAction()
		{
			private static final long serialVersionUID = 1L;
			public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";
			@Override
			public void actionPerformed(ActionEvent e)
			{
				JTextComponent target = getTextComponent(e);
				if (target != null) {
					int offs = target.getCaretPosition();
					int end = getEndOfLineOffset(target, offs);
					target.setCaretPosition(((SyntaxDocument)target.getDocument()).getLineStartOffset(offs));
					target.moveCaretPosition(end);
				}
			}
		});

		// Keeps the current anchor and extends the selection to the end of the caret's line.
		getActionMap().put(DefaultEditorKit.selectionEndLineAction, new DefaultEditorKit.DefaultKeyTypedAction()
		{
			private static final long serialVersionUID = 1L;
			public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";
			@Override
			public void actionPerformed(ActionEvent e)
			{
				JTextComponent target = getTextComponent(e);
				if (target != null) {
					int offs = target.getCaretPosition();
					target.moveCaretPosition(getEndOfLineOffset(target, offs));
				}
			}
		});

		// The false variants only move the caret; the true variants extend the selection.
		getActionMap().put(DefaultEditorKit.upAction, new UpAction(false));
		getActionMap().put(DefaultEditorKit.downAction, new DownAction(false));
		getActionMap().put(DefaultEditorKit.selectionUpAction, new UpAction(true));
		getActionMap().put(DefaultEditorKit.selectionDownAction, new DownAction(true));
	}

	@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	class UpAction extends DefaultEditorKit.DefaultKeyTypedAction
	{
		private static final long serialVersionUID = 1L;
		final boolean bSelect;

		public UpAction(boolean bValue)
		{
			bSelect = bValue;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			JTextComponent target = getTextComponent(e);
			if (target != null) {
				int offs = target.getCaretPosition();
				SyntaxDocument sdoc = (SyntaxDocument)target.getDocument();
				int lnNumAt = sdoc.getLineNumberAt(offs);
				// On the first line a plain move does nothing, while a selecting move extends to
				// offset 0.
				if (lnNumAt > 0) {
					try {
						int lineStartThis = sdoc.getLineStartOffset(offs);
						int offsetFromStart = offs - lineStartThis;
						// One before this line's start is the previous line's break, so this
						// lookup yields the previous line's start. For example, with column 2 and
						// a previous line starting at 10 that is long enough, the caret goes to
						// 12.
						int lineStartPrevious = sdoc.getLineStartOffset(lineStartThis - 1);
						String previousLine = sdoc.getLineAt(lineStartPrevious);
						if (previousLine.length() > offsetFromStart)
							offs = lineStartPrevious + offsetFromStart;
						else {
							offs = getEndOfLineOffset(target, lineStartPrevious);
						}
						if (bSelect)
							target.moveCaretPosition(offs);
						else
							target.setCaretPosition(offs);

					}
					catch (Exception ex) {
						// Any failure is only logged and leaves the caret where it was.
						AcsLogUtil.logSevere(ex);
					}

				} else {
					if (bSelect)
						target.moveCaretPosition(0);
				}
			}
		}
	}

	@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
	class DownAction extends DefaultEditorKit.DefaultKeyTypedAction
	{
		private static final long serialVersionUID = 1L;
		final boolean bSelect;

		public DownAction(boolean bValue)
		{
			bSelect = bValue;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			JTextComponent target = getTextComponent(e);
			if (target != null) {
				int offs = target.getCaretPosition();
				SyntaxDocument sdoc = (SyntaxDocument)target.getDocument();
				int lnNumAt = sdoc.getLineNumberAt(offs);
				// A next line exists only when the line count exceeds the zero-based index plus
				// one.
				if (sdoc.getLineCount() > lnNumAt + 1) {	// Down arrow allowed?
					try {
						int lineStartThis = sdoc.getLineStartOffset(offs);
						int offsetFromStart = offs - lineStartThis;
						offs = getEndOfLineOffset(target, offs);
						// offs now sits on this line's break, so one past it lies on the next
						// line.
						int lineStartNext = sdoc.getLineStartOffset(offs + 1);
						String nextLine = sdoc.getLineAt(lineStartNext);
						if (nextLine.length() > offsetFromStart)
							offs = lineStartNext + offsetFromStart;
						else {
							offs = getEndOfLineOffset(target, lineStartNext);
						}
						if (bSelect)
							target.moveCaretPosition(offs);
						else
							target.setCaretPosition(offs);

					}
					catch (Exception ex) {
						AcsLogUtil.logSevere(ex);
					}
				} else {
					// On the last line a selecting move extends to the line's end, and a plain
					// move does nothing.
					if (bSelect) {
						offs = getEndOfLineOffset(target, offs);
						target.moveCaretPosition(offs);
					}
				}
			}
		}
	}

	/**
	 * Returns the offset just before the line break of the line containing offs. On a last line
	 * with no break, it returns the offset the document reports as the line end.
	 */
	protected int getEndOfLineOffset(JTextComponent target,
			int offs)
	{
		int end = 0;
		SyntaxDocument doc = ((SyntaxDocument)target.getDocument());
		end = doc.getLineEndOffset(offs);
		try {
			// When the reported end already belongs to a later line, the result steps back by one
			// onto the break. The end > 0 check keeps the result from going negative.
			if ((doc.getLineNumberAt(offs) != doc.getLineNumberAt(end)) && end > 0)
				end--;
		}
		catch (Exception e) {
			AcsLogUtil.logSevere(e);
		}
		return end;
	}

	/**
	 * Caches fonts by content type and is only touched inside the synchronized static lookup.
	 */
	private static Hashtable<String, Font> m_defaultFonts = new Hashtable<String, Font>();
	/**
	 * Looks up a suitable default font for the given content type, caching the result.
	 */
	public static synchronized Font getDefaultFontForContentType(String contentType) {
		Font font = m_defaultFonts.get(contentType);
		if(null != font)
			return font;
		font = getDefaultFontForContentTypeHelper(contentType);
		m_defaultFonts.put(contentType, font);
		return font;
	}
	/**
	 * Makes a throwaway pane, applies the content type, and returns null if the kit rejects it.
	 * Because isFontOKForSyntaxPane accepts every font, any type other than text/db2forisql gets
	 * the kit's own font. For the SQL type, the candidates are the system property font first,
	 * then the fixed list.
	 */
	public static Font getDefaultFontForContentTypeHelper(String contentType) {
		AcsJSyntaxPane testJsyntaxpane = new AcsJSyntaxPane();
		new JScrollPane(testJsyntaxpane).validate();  // we need a scroll pane, I guess.
		try {
			testJsyntaxpane.setContentType(contentType);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		Font retFont = testJsyntaxpane.getFont();
		// The check ignores case, so "TEXT/DB2FORISQL" also falls through to the fallback search.
		if(isFontOKForSyntaxPane(retFont) && !contentType.equalsIgnoreCase("text/db2forisql")) {
			return retFont;
		}
        String defaultRssFont = System.getProperty("com.ibm.iaccess.RSSDefaultFont", "").trim();
        // A blank or unset property skips this step. If creating the font throws, the error is
        // logged and the fixed list is tried.
        if (! defaultRssFont.isEmpty()) {
            try {
                return new Font(defaultRssFont, Font.PLAIN, testJsyntaxpane.getFont().getSize());
            }
            catch (Exception ex) {
                AcsLogUtil.logSevere(ex);
            }
        }
        
		// If two most promising fonts are not good, then, as a last-ditch, use
		// tried and true :-)
		String defaultFontName[] = AcsUtilities.isLocaleProbablyDBCS() ?
		        new String[] {"Dialog", "Monospaced", "Courier New"} : new String[] {"Monospaced", "Dialog", "Courier New"};
		// For DBCS locales Dialog is tried before Monospaced; otherwise Monospaced comes first.
		// The first name whose variants pass the width test wins, and every candidate keeps the
		// pane's point size.
		for (String defFontName : defaultFontName) {
    		Font testFont = new Font(defFontName, Font.PLAIN, testJsyntaxpane.getFont().getSize());
    		if(guessAtFontOKnessByMetrics(testFont))
    			return testFont;
		}
		AcsLogUtil.logWarning("Unable to find a good font for syntax pane!! :-(");

		// Monospaced is returned even though it failed the width test, so a font is always
		// produced on this path.
		return new Font("Monospaced", Font.PLAIN, testJsyntaxpane.getFont().getSize());
	}

	@Override
	public void setFont(Font font)
	{
		// Rebuilding the ruler here keeps its vertical offset in step with the new font size.
		super.setFont(font);
		refreshLineNumbers();
	}

	/**
	 * Replaces the previous highlight with matches of str. An empty or invalid str only clears it.
	 * A hidden pane or a non-syntax kit does nothing at all. The method is synchronized because
	 * calls share m_lastMarkerUsed.
	 */
	public synchronized void highlightString(String str, boolean regExp, boolean caseSens, Color c) {
		if(!isVisible())
			return;
		int flags = 0;
		Object o = getEditorKit();
		if(!(o instanceof DefaultSyntaxKit)) {
			AcsLogUtil.logSevere("Given object not a syntax pane! " + this);
			return;
		}
		if(null != m_lastMarkerUsed)
			Markers.removeMarkers(this, m_lastMarkerUsed);
		else {
		    m_lastMarkerUsed = new Markers.SimpleMarker(c);
		}
		if(!AcsStringUtil.isValidNonEmptyString(str))
			return;
		// Without regExp the text is matched literally, so "a.b" matches only "a.b" and not "axb".
		if(!regExp)
			flags |= Pattern.LITERAL;
		if(!caseSens)
			flags |= Pattern.CASE_INSENSITIVE;
		try {
		    Markers.markAll(this, Pattern.compile(str, flags), m_lastMarkerUsed);
		}
		catch (Exception ex) {
		    // A NullPointerException is dropped silently; other failures, such as a bad regular
		    // expression, are printed.
		    if (! (ex instanceof NullPointerException)) {
		        ex.printStackTrace();			
		    }
		}
	}

	/**
	 * Uses a new marker per call, unlike highlightString, and leaves earlier highlights in place.
	 * The caller owns the returned marker and clears it with removeMarker. The result is null only
	 * when the pane is hidden or has a non-syntax kit; for an empty str an unused marker comes
	 * back.
	 */
	public Markers.SimpleMarker highlightStringAndGiveMarker(String str, boolean regExp, boolean caseSens, Color c) {
		if(!isVisible())
			return null;
		int flags = 0;
		Object o = getEditorKit();
		if(!(o instanceof DefaultSyntaxKit)) {
			AcsLogUtil.logSevere("Given object not a syntax pane! " + this);
			return null;
		}

	    Markers.SimpleMarker marker = new Markers.SimpleMarker(c);
		if(!AcsStringUtil.isValidNonEmptyString(str))
			return marker;
		if(!regExp)
			flags |= Pattern.LITERAL;
		if(!caseSens)
			flags |= Pattern.CASE_INSENSITIVE;
		try {
		    Markers.markAll(this, Pattern.compile(str, flags), marker);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return marker;
	}

	public void removeMarker(Markers.SimpleMarker marker) {
		// While the pane is hidden its markers are left in place.
		if(!isVisible())
			return;
		Object o = getEditorKit();
		if(!(o instanceof DefaultSyntaxKit)) {
			AcsLogUtil.logSevere("Given object not a syntax pane! " + this);
			return;
		}

		if(null != marker)
			Markers.removeMarkers(this, marker);
	}

	public void setLineNumbersVisible(boolean bVisible) {
		EditorKit ek = getEditorKit();
		if(!(ek instanceof DefaultSyntaxKit)) {
			AcsLogUtil.logSevere("Given object not a syntax pane! " + this);
			return;
		}
		DefaultSyntaxKit sk = (DefaultSyntaxKit)ek;
		// Returns early when the ruler is already in the requested state.
		if((bVisible == sk.isComponentInstalled(this, LineNumbersRuler.class.getName())))
			return;
		if(bVisible) {
			// The offset must be in the kit config before installing, so the new ruler starts with
			// the current font's offset.
			sk.getConfig().put("LineNumbers.YOFFset", "" + getLineNumbersYOffset());
			sk.installComponent(this, LineNumbersRuler.class.getName());
		}
		else
			sk.deinstallComponent(this, LineNumbersRuler.class.getName());
	}

	// call this after font changes
	public void refreshLineNumbers() {
		EditorKit ek = getEditorKit();
		if(!(ek instanceof DefaultSyntaxKit)) {
			AcsLogUtil.logSevere("Given object not a syntax pane! " );
			return;
		}
		DefaultSyntaxKit sk = (DefaultSyntaxKit)ek;
		try {
			if(!sk.isComponentInstalled(this, LineNumbersRuler.class.getName()))
				return;
		}
		catch(Exception e) {
			return;
		}
		sk.getConfig().put("LineNumbers.YOFFset", "" + getLineNumbersYOffset());
		sk.deinstallComponent(this, LineNumbersRuler.class.getName());
		sk.installComponent(this, LineNumbersRuler.class.getName());
		return;
	}

	private int getLineNumbersYOffset() {
		// Integer division truncates toward zero. For size 11 or 12 the result is -1, for size 14
		// it is -2, and for size 8 it is 0.
		return -1 + ((getFont().getSize() - 11) / -3);
	}

	/**
	 * True for any JEditorPane whose editor kit comes from a package starting with jsyntaxpane,
	 * not only for this class.
	 */
	public static boolean isSyntaxPane(Component c) {
		if(!(c instanceof JEditorPane))
			return false;
		String sPackageName = ((JEditorPane)c).getEditorKit().getClass().getPackage().getName();
		if(sPackageName.startsWith("jsyntaxpane"))
			return true;
		return false;
	}

	public static boolean isFontOKForSyntaxPane(Font f) {
		return true;  // lets always try
	}

	/**
	 * Accepts a font only if its plain, italic and bold forms give equal widths for both probe
	 * strings, so switching style does not shift text. Walking down the array and pairing each
	 * entry with the next one (wrapping around) compares bold-plain, italic-bold, then
	 * plain-italic.
	 */
	private static boolean guessAtFontOKnessByMetrics(Font testFont) {
		String familyNameOfFont = testFont.getFamily(LOC_US);
		Canvas canvas = new Canvas();
		Font checkFonts[] =
			{testFont.deriveFont(Font.PLAIN), testFont.deriveFont(Font.ITALIC), testFont.deriveFont(Font.BOLD)};

		// Check that the plain, italic and bold variants measure consistently.
		for(int loop = checkFonts.length - 1; loop >= 0; loop--) {
			Font f0 = checkFonts[loop];
			Font f1 = checkFonts[(loop + 1)%checkFonts.length];
			FontMetrics fm0 = canvas.getFontMetrics(f0);
			FontMetrics fm1 = canvas.getFontMetrics(f1);
			if(!(	(fm0.stringWidth("il!.,i$") == fm1.stringWidth("il!.,i$")) &&
					(fm0.stringWidth("ABC123") == fm1.stringWidth("ABC123"))))  {

				AcsLogUtil.logFine("determined that font '" + familyNameOfFont + "' is NOT suitable for syntax pane. Reason: failed our metrics checks");
				return false;
			}
		}
		AcsLogUtil.logFine("determined that font '" + familyNameOfFont + "' IS suitable for syntax pane. Reason: passed our metrics checks");
		return true;
	}

	public void stopCombiningEdits() {
		Document d = getDocument();
		if(d instanceof SyntaxDocument) {
			AbstractDocument ad = (AbstractDocument) d;
			UndoableEditListener[] uels = ad.getUndoableEditListeners();
			for(int i = 0; i < uels.length; i++) {
				if(uels[i] instanceof CompoundUndoMan) {
					((CompoundUndoMan)uels[i]).startCombine();
				}
			}
		}
	}

	/**
	 * Acts only when the document is a SyntaxDocument. Every CompoundUndoMan among its
	 * undoable-edit listeners is told to start combining, and other listeners are untouched.
	 */
	public void startCombiningEdits()
	{
		Document d = getDocument();
		if(d instanceof SyntaxDocument) {
			AbstractDocument ad = (AbstractDocument) d;
			UndoableEditListener[] uels = ad.getUndoableEditListeners();
			for(int i = 0; i < uels.length; i++) {
				if(uels[i] instanceof CompoundUndoMan) {
					((CompoundUndoMan)uels[i]).startCombine();
				}
			}
		}
	}

}
