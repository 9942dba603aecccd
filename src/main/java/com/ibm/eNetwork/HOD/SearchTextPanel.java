/*
 * Builds a find bar for a terminal screen and runs text searches over the presentation space,
 * optionally extending into the VT history buffer. Button clicks and Enter in the text field reach
 * actionPerformed, which either flips the toggle flags for direction, case, wrap and history, or
 * dispatches to search or searchWithHistory. Both search routines prepare the typed text (BIDI
 * conversion, quoted literal, leading or trailing asterisk) and derive a start point from the last
 * match held in x1 and y1. They then query the presentation space and either draw a box around the
 * hit or show the not-found label, pink field and bell. The last query string and cursor position
 * are kept, so a repeated search resumes after the previous match instead of restarting.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.gui.HImageButton;
import com.ibm.eNetwork.HOD.common.gui.HImageIcon;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.Screen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Acts as its own listener for buttons, keys, focus and text changes, so every handler below reads
 * and writes the shared search state fields directly.
 */
public class SearchTextPanel extends HPanel implements ActionListener, KeyListener, FocusListener, TextListener {

    private HTextField text;
    private HImageButton nextAndPrevious, searchBtn, wrapSearch, ignoreCase, searchHistory;
    private HLabel find, notFoundLabel;
    private ECLPS ps;
    private Screen screen;
    private BaseEnvironment env;
    /**
     * x and y are the column and row where the next query starts; x1 and y1 hold the 1-based
     * column and row of the last match or seed position, from which x and y are derived.
     */
    private int x = 1;
    private int y = 1;
    private int x1 = 1;
    private int y1 = 1;
    /**
     * Presentation space position returned by the last query; 0 means no match.
     */
    private int pos = 0;
    /**
     * Screen size captured once in init; the wrap arithmetic later uses these values rather than
     * querying again.
     */
    private int rows = 0;
    private int cols = 0;
    /**
     * Cursor positions at this and the previous plain search; a change makes search reseed from
     * the cursor.
     */
    private int currentCurPos = 1;
    private int previousCurPos = 0;
    /**
     * Width of the last wildcard match, used by forwardx1y1toxyHistory to step past it.
     */
    private int lengthOfMatchedString;
    /**
     * Both slots are seeded with the hit position and handed to getMatchedString or
     * getMatchedStringHistory; afterwards index 1 is read as the match start and index 0 enters
     * the width.
     */
    private int[] endAndBegin = new int[2];
    private String currentString;
    /**
     * Query text of the last completed search; its length sets how far a forward search steps past
     * a plain match, and it starts empty so the first query counts as new.
     */
    private String previousString = "";
    private String defaultText;
    private String emptyString = "";
    private String searchString;
    private boolean VTHistoryEnabledSession = false;
    private boolean fixedFontSizeEnabled = false;
    private boolean stripesOn = false;
    /**
     * True when the last history-aware match lay in the current screen rather than the history
     * buffer; it selects which buffer the next query resumes in.
     */
    private boolean foundInCurPS = false;
    private boolean isForward = true;
    private boolean isWrapSearch = true;
    private boolean isIgnoreCase = true;
    private boolean isSearchHistory = false;
    private boolean isWildString = false;

    public SearchTextPanel(ECLPS ps, Screen screen, BaseEnvironment env) {

        setLayout(new BorderLayout());
        this.ps = ps;
        this.screen = screen;
        this.env = env;
        init();
    }

    /**
     * Reads screen size and session capabilities first, because the history button is only built
     * when the session reports history enabled; all controls sit in one GridBag row placed on the
     * west side.
     */
    private void init() {

        rows = ps.getRows();
        cols = ps.GetCols();
        VTHistoryEnabledSession = ps.isHistoryEnabled();
        fixedFontSizeEnabled = screen.isFixedFontSize();
        setBackground(HSystemColor.control);
        defaultText = env.nls("KEY_SEARCH_TEXT_DEFAULT_STR");
        text = new HTextField(20);
        text.setForeground(Color.lightGray);
        text.setToolTipText(defaultText);
        // The field starts holding the localized placeholder in light gray; focusGained and
        // focusLost swap it with empty text, and both search methods skip it.
        text.setText(defaultText);
        text.addKeyListener(this);
        text.addFocusListener(this);
        text.addTextListener(this);

        find = new HLabel(env.nls("KEY_FIND") + ":", 4);
        find.setToolTipText(env.nls("KEY_FIND"));

        searchBtn = new HImageButton(env.getImage("find.gif"), null, null, null, null, 4);
        searchBtn.addActionListener(this);
        searchBtn.setToolTipText(env.nls("KEY_SEARCH"));

        nextAndPrevious = new HImageButton(env.getImage("ascending_arrow.gif"), env.getImage("descending_arrow.gif"), true, null);
        nextAndPrevious.setStyle(20);
        nextAndPrevious.setStickyState(2);
        nextAndPrevious.addActionListener(this);
        nextAndPrevious.setToolTipText(env.nls("KEY_FORWARD_BACKWARD"));

        ignoreCase = new HImageButton(env.getImage("ignorecase.gif"), env.getImage("ignorecase.gif"), true, null);
        ignoreCase.setStyle(20);
        ignoreCase.setStickyState(2);
        ignoreCase.addActionListener(this);
        ignoreCase.setToolTipText(env.nls("KEY_IGNORE_CASE"));

        wrapSearch = new HImageButton(env.getImage("wrapsearch.gif"), env.getImage("wrapsearch.gif"), true, null);
        wrapSearch.setStyle(20);
        wrapSearch.setStickyState(2);
        wrapSearch.addActionListener(this);
        wrapSearch.setToolTipText(env.nls("KEY_WRAP_SEARCH"));

        HPanel stPanel = new HPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(0, 3, 0, 3);
        stPanel.add(find, c);
        stPanel.add(text, c);
        stPanel.add(searchBtn, c);
        stPanel.add(new HLabel("      "), c);
        stPanel.add(new JSeparator(SwingConstants.VERTICAL), c);
        stPanel.add(nextAndPrevious, c);
        stPanel.add(ignoreCase, c);
        stPanel.add(wrapSearch, c);

        if (VTHistoryEnabledSession) {
            searchHistory = new HImageButton(env.getImage("searchhistory.gif"), env.getImage("searchhistory.gif"), false, null);
            searchHistory.setStyle(20);
            searchHistory.setStickyState(1);
            searchHistory.addActionListener(this);
            searchHistory.setToolTipText(env.nls("KEY_SEARCH_HISTORY"));
            stPanel.add(searchHistory, c);
        }

        stPanel.add(new JSeparator(SwingConstants.VERTICAL), c);
        stPanel.add(new HLabel("   "), c);

        HImageIcon notFoundIcon = new HImageIcon(env.getImage("delete.gif"));
        notFoundLabel = new HLabel(env.nls("KEY_NOT_FOUND"), notFoundIcon, SwingConstants.CENTER);
        notFoundLabel.setVerticalTextPosition(SwingConstants.CENTER);
        notFoundLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        notFoundLabel.setToolTipText(env.nls("KEY_NOT_FOUND"));
        stPanel.add(notFoundLabel, c);
        // Hidden until a search fails; actionPerformed and textValueChanged hide it again.
        notFoundLabel.setVisible(false);
        add(stPanel, BorderLayout.WEST);
    }

    /**
     * Every action first clears the failure styling. Toggle buttons flip both their visual state
     * and the matching flag, and the history toggle also resets x1 and y1 to 1. searchHistory
     * stays null outside history-enabled sessions, hence the null check.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        text.setBackground(Color.white);
        notFoundLabel.setVisible(false);
        if (source == ignoreCase) {
            ignoreCase.setToggleState(!ignoreCase.getToggleState());
            isIgnoreCase = !isIgnoreCase;
        }
        if (source == wrapSearch) {
            wrapSearch.setToggleState(!wrapSearch.getToggleState());
            isWrapSearch = !isWrapSearch;
        }
        if (source == nextAndPrevious) {
            nextAndPrevious.setToggleState(!nextAndPrevious.getToggleState());
            isForward = !isForward;
        }
        if (searchHistory != null && source == searchHistory) {
            searchHistory.setToggleState(!searchHistory.getToggleState());
            isSearchHistory = !isSearchHistory;
            y1 = 1;
            x1 = 1;
        }
        // The search button, also fired by Enter, takes the history path only when the session
        // supports history and the history toggle is on.
        if (source == searchBtn) {
            if (VTHistoryEnabledSession && (isSearchHistory)) {
                searchWithHistory();
            }
            else {
                search();
            }
        }
    }

    /**
     * Searches across the VT history buffer and the current screen, with foundInCurPS deciding
     * which buffer to resume in. Direction 1 is forward and 2 backward, and a returned pos of 0
     * means no match.
     */
    private void searchWithHistory() {

        currentString = text.getText();
        prepareVTBIDISearch();
		if (!(currentString.equalsIgnoreCase(emptyString)) && !(currentString.equalsIgnoreCase(defaultText))) {
			// A new query restarts: forward from row 1, column 1 in history, backward from the
			// bottom-right corner of the current screen.
			if (!(currentString.equals(previousString))) {
                if (isForward) { // forward search
                    x1 = 1;
                    y1 = 1;
                    foundInCurPS = false;
                }
                else { // backward search
                    x1 = cols;
                    y1 = rows;
                    foundInCurPS = true;
                }
            }
            // Text wrapped in double quotes is searched literally, so an asterisk inside stays a
            // plain character: "a*b" with its quotes searches for a*b.
            if (currentString.length() > 1 && currentString.startsWith("\"") && currentString.endsWith("\"")) {
                searchString = currentString.substring(1, currentString.length() - 1);
                isWildString = false;
            }
			else if (currentString.indexOf('*') != -1) {
                searchString = processCurrentString(currentString);
                isWildString = true;
            }
            else {
                searchString = currentString;
                isWildString = false;
            }
			// An empty pattern, such as from "" or from a*b which processCurrentString turns into
			// an empty string, is reported as not found without any query.
			if (searchString.equalsIgnoreCase(emptyString)) {
                screen.getScreenText().clearSearchBox(-1, -1);
                text.setBackground(Color.pink);
                notFoundLabel.setVisible(true);
                ps.ringBell(true);
                return;
            }
            pos = 0;
            try {
				// Forward order from history: history from (y, x), then the current screen from
				// its start, then history from its start when wrapping. From the current screen, a
				// miss wraps to history start and finally to the screen start again.
				if (isForward) { // forward search
                    forwardx1y1toxyHistory();
					if (!foundInCurPS) {
                        pos = ps.SearchStringVTHistory(searchString, y, x, 1, isIgnoreCase);
						if (pos == 0) { // if not found in history start searching in current screen
                            pos = ps.SearchStringNew(searchString, 1, isIgnoreCase);
							if (pos != 0) {
                                foundInCurPS = true;
                            }
							else {
                                if (isWrapSearch) { // now wrapped search
                                    pos = ps.SearchStringVTHistory(searchString, 1, isIgnoreCase);
									if (pos != 0) {
                                        foundInCurPS = false;
                                    }
                                }
                            }
                        }
						else {
                            foundInCurPS = false;
                        }
                    }
					else { // already in the current screen
                        pos = ps.SearchStringNew(searchString, y, x, 1, isIgnoreCase);
						if (pos == 0) {
                            if (isWrapSearch) {
                                pos = ps.SearchStringVTHistory(searchString, 1, isIgnoreCase);
								if (pos != 0) {
                                    foundInCurPS = false;
                                }
								else { // not found in history either. so wrap up to current
                                    pos = ps.SearchStringNew(searchString, 1, isIgnoreCase);
									if (pos != 0) { // wraped. now found in current screen
                                        foundInCurPS = true;
                                    }
                                }
                            }
                        }
						else {
                            foundInCurPS = true;
                        }
                    }
                }
				else { // backward search
                    backwardx1y1toxyHistory();
					if (!foundInCurPS) { // in history
                        pos = ps.SearchStringVTHistory(searchString, y, x, 2, isIgnoreCase);
						if (pos == 0) {
                            if (isWrapSearch) { // Wrap
                                pos = ps.SearchStringNew(searchString, 2, isIgnoreCase);
								if (pos != 0) {
                                    foundInCurPS = true;
                                }
								else { // not found in current screen.
                                    pos = ps.SearchStringVTHistory(searchString, 2, isIgnoreCase);
									if (pos != 0) {
                                        foundInCurPS = false;
                                    }
                                }
                            }
                        }
						else { // already found in history if !(foundInCurPS)
                            foundInCurPS = false;
                        }
                    }
					else { // already found in current screen search in current screen again
                        pos = ps.SearchStringNew(searchString, y, x, 2, isIgnoreCase);
						if (pos == 0) { // not found in current screen start searching in VTHistory
                            pos = ps.SearchStringVTHistory(searchString, 2, isIgnoreCase);
							if (pos != 0) {
                                foundInCurPS = false;
                            }
							else if (isWrapSearch) {
                                pos = ps.SearchStringNew(searchString, 2, isIgnoreCase);
								if (pos != 0) { // wrapped around, found in current screen
                                    foundInCurPS = true; // next backward search starts in the current screen again
                                }
                            }
                        }
						else {
                            foundInCurPS = true;
                        }
                    }
                }
				if (pos != 0) {
					if (!foundInCurPS) { // match found in history
                        if (isWildString) {
                            // The width is end - begin + 2, so end 20 and begin 15 give 7; the
                            // begin position is converted to a logical position before column and
                            // row are derived.
                            endAndBegin[0] = pos;
                            endAndBegin[1] = pos;
                            ps.getMatchedStringHistory(endAndBegin);
                            lengthOfMatchedString = endAndBegin[0] - endAndBegin[1] + 2;
                            endAndBegin[1] = ps.getLogicalPosFromHistoryPos(endAndBegin[1]);
                            x1 = ps.ConvertPosToColHistory(endAndBegin[1]);
                            y1 = ps.ConvertPosToRowHistory(endAndBegin[1]);
                            // The history view is moved to row y1, and the box is drawn on row 1
                            // rather than y1.
                            screen.adjustVTHistoryView(y1);
                            screen.getScreenText().drawSearchRect(x1, 1, lengthOfMatchedString);
                        }
						else {
                            pos = ps.getLogicalPosFromHistoryPos(pos);
                            x1 = ps.ConvertPosToColHistory(pos);
                            y1 = ps.ConvertPosToRowHistory(pos);
                            screen.adjustVTHistoryView(y1);
                            // In DBCS sessions each double-byte character occupies two cells, so
                            // the box width is counted per character: one single-byte plus two
                            // double-byte characters give 5.
                            if (ps.codepage.IsDBCSsession()) {
                                int searchStringLen = 0;
								for (int i = 0; i < searchString.length(); i++) {
									if (CodePage.IsDBCSChar(searchString.charAt(i))) {
                                        searchStringLen = searchStringLen + 2;
                                    }
									else {
                                        searchStringLen++;
                                    }
                                }
                                screen.getScreenText().drawSearchRect(x1, 1, searchStringLen);
                            }
							else {
                                // On right-to-left VT screens the column is mirrored before
                                // drawing; see ajustForVTBIDI.
                                int x1b = ajustForVTBIDI(x1);
                                screen.getScreenText().drawSearchRect(x1b, 1, searchString.length());
                            }
                        }
                    }
					else {
						if (isWildString) {
                            endAndBegin[0] = pos;
                            endAndBegin[1] = pos;
                            ps.getMatchedString(endAndBegin);
                            lengthOfMatchedString = endAndBegin[0] - endAndBegin[1] + 2;
                            x1 = ps.ConvertPosToCol(endAndBegin[1]);
                            y1 = ps.ConvertPosToRow(endAndBegin[1]);
                            // For a current screen hit, the history view gets the row just after
                            // all history rows, and the box uses the real row y1.
                            screen.adjustVTHistoryView(ps.getHistoryRows() + 1);
                            screen.getScreenText().drawSearchRect(x1, y1, lengthOfMatchedString);
                        }
						else {
                            x1 = ps.ConvertPosToCol(pos);
                            y1 = ps.ConvertPosToRow(pos);
                            screen.adjustVTHistoryView(ps.getHistoryRows() + 1);
                            if (ps.codepage.IsDBCSsession()) {
                                int searchStringLen = 0;
								for (int i = 0; i < searchString.length(); i++) {
									if (CodePage.IsDBCSChar(searchString.charAt(i))) {
                                        searchStringLen = searchStringLen + 2;
                                    }
									else {
                                        searchStringLen++;
                                    }
                                }
                                screen.getScreenText().drawSearchRect(x1, y1, searchStringLen);
                            }
							else {
                                int x1b = ajustForVTBIDI(x1);
                                screen.getScreenText().drawSearchRect(x1b, y1, searchString.length());
                            }
                        }
                    }
                }
				else {
                    screen.getScreenText().clearSearchBox(-1, -1);
                    text.setBackground(Color.pink);
                    notFoundLabel.setVisible(true);
                    ps.ringBell(true);
                }
                // Skipped when an exception escapes above, so the same text is then treated as new
                // and restarts from the beginning.
                previousString = currentString;
            }
			catch (Exception ex) {
                if (DebugFlag.DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
		else {
            // Empty or placeholder text only removes any previous search box.
            screen.getScreenText().clearSearchBox(-1, -1);
        }
    }

    /**
     * Searches the current presentation space only. When BIDI services exist, the query is
     * converted from logical to visual order, passing the negated RTL screen flag.
     */
    private void search() {
        currentString = text.getText();
        currentCurPos = ps.GetCursorPos();
        ECLPSBIDIServices ps_bidi = ps.GetPSBIDIServices();
		if (ps_bidi != null) {
            currentString = ps_bidi.ConvertLogicalToVisual(currentString, true, (!ps.isRTLScreen()));
        }
        prepareVTBIDISearch();
		if (!currentString.equalsIgnoreCase(emptyString) && !currentString.equalsIgnoreCase(defaultText)) {
			// Changing the text or moving the cursor reseeds from the cursor; otherwise the search
			// continues from the previous match in x1 and y1.
			if (!currentString.equals(previousString) || currentCurPos != previousCurPos) {
                x1 = ps.GetCursorCol();
                y1 = ps.GetCursorRow();
            }
            if (currentString.length() > 1 && currentString.startsWith("\"") && currentString.endsWith("\"")) {
                searchString = currentString.substring(1, currentString.length() - 1);
                isWildString = false;
            }
			else if (currentString.indexOf('*') != -1) {
                searchString = processCurrentString(currentString);
                isWildString = true;
            }
            else {
                searchString = currentString;
                isWildString = false;
            }
			if (searchString.equalsIgnoreCase(emptyString)) {
                screen.getScreenText().clearSearchBox(-1, -1);
                text.setBackground(Color.pink);
                notFoundLabel.setVisible(true);
                ps.ringBell(true);
                return;
            }
            pos = 0;
            try {
				// Each direction first tries from (y, x) and, only with wrap on, once more over
				// the whole screen.
				if (isForward) { // forward search
                    forwardx1y1toxy();
                    pos = ps.SearchStringNew(searchString, y, x, 1, isIgnoreCase);
					if (pos == 0 && isWrapSearch) {
                        pos = ps.SearchStringNew(searchString, 1, isIgnoreCase);
                    }
                }
				else { // backward search
                    backwardx1y1toxy();
                    pos = ps.SearchStringNew(searchString, y, x, 2, isIgnoreCase);
					if (pos == 0 && isWrapSearch) {
                        pos = ps.SearchStringNew(searchString, 2, isIgnoreCase);
                    }
                }
				if (pos != 0) {
					if (isWildString) {
                        endAndBegin[0] = pos;
                        endAndBegin[1] = pos;
                        ps.getMatchedString(endAndBegin);
                        lengthOfMatchedString = endAndBegin[0] - endAndBegin[1] + 2;
                        x1 = ps.ConvertPosToCol(endAndBegin[1]);
                        y1 = ps.ConvertPosToRow(endAndBegin[1]);
						// With a fixed font size, the view is adjusted to the match using 0-based
						// row and column.
						if (fixedFontSizeEnabled) {
                            screen.adjustView(y1 - 1, x1 - 1);
                        }
						if (VTHistoryEnabledSession) {
                            screen.adjustVTHistoryView(ps.getHistoryRows() + 1);
                        }
                        screen.getScreenText().drawSearchRect(x1, y1, lengthOfMatchedString);
                    }
					else {
                        x1 = ps.ConvertPosToCol(pos);
                        y1 = ps.ConvertPosToRow(pos);
						if (fixedFontSizeEnabled) {
                            screen.adjustView(y1 - 1, x1 - 1);
                        }
						if (VTHistoryEnabledSession) {
                            screen.adjustVTHistoryView(ps.getHistoryRows() + 1);
                        }
						if (ps.codepage.IsDBCSsession()) {
                            int searchStringLen = 0;
							for (int i = 0; i < searchString.length(); i++) {
								if (CodePage.IsDBCSChar(searchString.charAt(i))) {
                                    searchStringLen = searchStringLen + 2;
                                }
								else {
                                    searchStringLen++;
                                }
                            }
                            screen.getScreenText().drawSearchRect(x1, y1, searchStringLen);
                        }
						else {
                            int x1b = ajustForVTBIDI(x1);
                            screen.getScreenText().drawSearchRect(x1b, y1, searchString.length());
                        }
                    }
                } else {
                    screen.getScreenText().clearSearchBox(-1, -1);
                    text.setBackground(Color.pink);
                    notFoundLabel.setVisible(true);
                    ps.ringBell(true);
                }
                // Both text and cursor position are recorded so that the next Enter continues
                // rather than restarts.
                previousString = currentString;
                previousCurPos = currentCurPos;
            }
			catch (Exception ex) {
                if (DebugFlag.DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
		else {
            screen.getScreenText().clearSearchBox(-1, -1);
        }
    }

    /** adjusting x,y */
    private void forwardx1y1toxy() {
		// Steps past the previous match, either by the wildcard width end - begin + 2 or by the
		// previous query length. With 80 columns and 24 rows, x1 = 79 and a three-character query
		// give x = 82, so the start moves to row y1 + 1, column 2; past the last row it wraps to
		// row 1.
		if (isWildString && endAndBegin != null) {
            x = x1 + endAndBegin[0] - endAndBegin[1] + 2;
        }
		else {
            x = x1 + previousString.length();
        }
        y = y1;
		if (x > cols) {
            y = y + 1 > rows ? 1 : y + 1;
            x = x % cols;
        }
    }

    private void backwardx1y1toxy() {
        // Starts two columns left of the last match. For x1 = 1 this gives -1, so the start
        // becomes the last column of the row above, or of the last row when y1 is 1.
        x = x1 - 2;
        y = y1;
		if (x < 1) {
            x = cols;
            y = y - 1 < 1 ? rows : y - 1;
        }
    }

	/* adjusting x y incase of history buffer */
    private void forwardx1y1toxyHistory() {
		// Rows here span history plus screen rows, so an overflow past the bottom clamps to the
		// last row instead of wrapping to row 1; the wildcard step is lengthOfMatchedString + 1.
		if (isWildString && endAndBegin != null) {
            x = x1 + lengthOfMatchedString + 1;
        }
		else {
            x = x1 + previousString.length();
        }
        PSVTBIDIServices ps_bidi = ps.GetPSVTBIDIServices();
		if (ps_bidi != null) {
			// With a right-to-left cursor and the last hit in the current screen, a step beyond
			// the last column is first reduced by one before the row check.
			if (((PSVTBIDI) (Object) ps).isRTLCursor() && foundInCurPS && x > cols) {
                x = x - 1;
            }
        }
        y = y1;
		if (x > cols) {
            y = (y + 1) > (ps.getHistoryRows() + rows) ? ps.getHistoryRows() + rows : y + 1;
            x = x % cols;
        }
    }

    private void backwardx1y1toxyHistory() {
        // Starts one column left of the last match; before column 1 the column stays at x1 and the
        // row moves up one, stopping at row 1.
        x = x1 - 1;
        y = y1;
		if (x < 1) {
            x = x1;
            y = y - 1 < 1 ? 1 : y - 1;
        }
    }

    public void setStripes(boolean stripes) {
		// Returning early on a repeated value keeps the two stripes at component indices 0 and 1,
		// above the search row panel they push to index 2, so the removal below takes out the
		// stripes and not the panel.
		if (stripesOn == stripes) {
            return;
        }
        stripesOn = stripes;
		if (stripesOn) {
            add(new Stripe(0), BorderLayout.NORTH, 0);
            add(new Stripe(1), BorderLayout.SOUTH, 1);
        }
		else {
            // remove the higher index first so the lower index stays valid
            remove(1);
            remove(0);
        }
    }

    /**
     * A strip 2 pixels high; only a non-zero orientation draws a gray line along its bottom edge.
     */
    private class Stripe extends Component {
        private int Orient; 

        public Stripe(int Orientation) {
            setBackground(Color.red);
            Orient = Orientation;
        }

        public Dimension getMinimumSize() {
            return new Dimension(0, 2);
        }

        public Dimension getPreferredSize() {
            return getMinimumSize();
        }

        public void paint(Graphics g) {
			if (Orient != 0) {
                g.setColor(Color.gray);
                g.drawLine(0, getSize().height - 1, getSize().width - 1, getSize().height - 1);
            }
        }
    }

    public void keyPressed(KeyEvent evt) {
        // Enter builds an ActionEvent with searchBtn as its source, so it follows the same path as
        // a click, including the reset of the failure styling.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            actionPerformed(new ActionEvent(searchBtn, ActionEvent.ACTION_PERFORMED, ""));			
        }
    }

    public void keyReleased(KeyEvent e) {}

    public void keyTyped(KeyEvent e) {}

    /**
     * Clears the placeholder on focus and switches to black text, so the user types into an empty
     * field.
     */
    public void focusGained(FocusEvent e) {
        if (text.getText().equals(defaultText)) {
            text.setForeground(Color.black);
            text.setText(emptyString);
        }
    }

    /**
     * Restores the gray placeholder only when the field is left empty, keeping any typed query.
     */
    public void focusLost(FocusEvent e) {
		if (text.getText().equals(emptyString)) {
            text.setForeground(Color.lightGray);
            text.setText(defaultText);
        }
    }

    /**
     * Any edit removes the pink failure state, so it only ever reflects the text that was
     * searched.
     */
    public void textValueChanged(TextEvent arg0) {
        text.setBackground(Color.white);
        notFoundLabel.setVisible(false);
    }

    /**
     * Turns one leading and/or trailing asterisk into a search pattern: *abc* gives abc, abc*
     * gives " abc" and *abc gives "abc ". Any other placement, such as a*b, yields the empty
     * string that the callers report as not found.
     */
    private String processCurrentString(String curStr) {
		if (curStr.startsWith("*") && curStr.endsWith("*")) {
            return curStr.substring(1, curStr.length() - 1);
        }
		else if (curStr.endsWith("*")) {
            return " " + curStr.substring(0, curStr.length() - 1);
        }
		else if (curStr.startsWith("*")) {
            return curStr.substring(1) + " ";
        }
        return emptyString;
    }

    /**
     * With VT BIDI services, converts the query to visual order and, for a right-to-left cursor,
     * reverses it, so abc becomes cba. Both search paths call it before the empty and placeholder
     * checks, so those checks see the converted text.
     */
    private void prepareVTBIDISearch() {
        PSVTBIDIServices ps_bidi = ps.GetPSVTBIDIServices();
		if (ps_bidi != null) {
            currentString = ps_bidi.ConvertLogicalToVisual(currentString, true, true);
			if (((PSVTBIDI) (Object) ps).isRTLCursor()) {
                currentString =  new StringBuffer(currentString).reverse().toString(); 
            }
        }
    }

    /**
     * Mirrors a column on right-to-left VT screens when the hit is in the current screen or
     * history search is off: 80 columns, x1 = 10 and a query length of 3 give 80 - 10 - 3 + 2 =
     * 69. In every other case x1 is returned unchanged.
     */
    private int ajustForVTBIDI(int x1) {
        PSVTBIDIServices ps_bidi = ps.GetPSVTBIDIServices();
		if (ps_bidi != null && ((PSVTBIDI) (Object) ps).isRTLCursor() && (foundInCurPS || !isSearchHistory)) {
            x1 = ps.getColumns() - x1 - searchString.length() + 2;
        }
        return x1;
    }
}
