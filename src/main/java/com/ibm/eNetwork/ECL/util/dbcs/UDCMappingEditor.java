/*
 * Runs the window that edits one user-defined character table at a time. A code page choice
 * (processCodePageID) or a .udc file builds a UDCDbcs, and showTable places it in a new
 * ScrollCanvas. The canvas reads rows and cell texts back through getUDCRowCount,
 * getUDCTableIndexS and getUDCValueByIndexS. The change and search dialogs call back into
 * processChangeValue, confirmChange and processSearchValue. frameStatus decides whether rows are
 * host codes or PC codes, and the changed flag protects unsaved edits on New, Open and Exit.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.WindowConstants;

/**
 * Editor for user-defined character (UDC) tables: the pairs of host codes and PC codes that
 * the emulator uses for the user-defined area of a double-byte host code page.
 * <p>
 * The window first asks for the host code page ({@link CodepageSelectDialog}), then shows the
 * table in a {@link ScrollCanvas}: one row per 16 codes, one column per low hex digit. A
 * double click (or Enter) on a cell opens a {@link UDCChangeDialog} to map that code to another
 * one; a change that takes a code already used elsewhere is confirmed first
 * ({@link ConfirmDialog}). Tables are saved and opened as {@code .udc} files
 * ({@link UDCDbcs#saveUDC(String)}, {@link UDCDbcs#s_createUDC(String)}).
 * <p>
 * Written for this rebuild from the members its dialogs use. It offers the host view
 * ({@link #frameStatus} 0, host code to PC code) and the PC view (7, PC code to host code), both
 * in hexadecimal. The Japanese host-han and JIS views (2 to 5) and the Korean and Traditional
 * Chinese tables ({@link UDCKorea}, {@link UDCTaiwan}, whose code ranges are not in the sources)
 * are not offered.
 */
public class UDCMappingEditor extends HFrame {

	/** Host view: each cell is a host code, its text the PC code mapped to it. */
	public static final int STATUS_HOST_HEX = 0;
	/** PC view: each cell is a PC code, its text the host code mapped to it. */
	public static final int STATUS_PC_HEX = 7;

	/**
	 * Counts open editor windows across all instances; the per-instance counted flag makes sure
	 * each window adds and removes exactly one.
	 */
	private static final AtomicInteger OPEN_WINDOWS = new AtomicInteger();

	/** The environment of the editor; its dialogs read it. */
	public Environment env;
	/** Which view the table shows: {@link #STATUS_HOST_HEX} or {@link #STATUS_PC_HEX}. */
	public int frameStatus = STATUS_HOST_HEX;
	/** The table being edited; null until a code page is chosen. */
	public UDCDbcs udc_dbcs;

	/**
	 * Loads the editor's texts from the "UDC" message set.
	 */
	private final NCoDMsgLoader msg = new NCoDMsgLoader("UDC");
	/**
	 * A second, untouched table of the chosen code page that supplies default values to the change
	 * dialog; null for a table opened from a file.
	 */
	private UDCDbcs defaults;
	private ScrollCanvas canvas;
	private ConfirmDialog confirmDialog;
	/**
	 * Null until the table is opened from or saved to a file, so the first Save asks for a name.
	 */
	private String fileName;
	/**
	 * True after an edit that has not been saved; showTable and a successful save clear it.
	 */
	private boolean changed;
	/**
	 * True while this window is part of OPEN_WINDOWS.
	 */
	private boolean counted;

	public UDCMappingEditor() {
		this(Environment.createEnvironment());
	}

	public UDCMappingEditor(Environment env) {
		super("");
		this.env = env;
		setTitle(msg.get("UDC_MAP_TITLE"));
		setLayout(new BorderLayout());
		// Closing the window goes through exitEditor, which can refuse when the user cancels the
		// save prompt.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitEditor();
			}
		});
		setJMenuBar(buildMenus());
	}

	/** True while an editor window is open; the session manager asks before it exits. */
	public static boolean isWindowShowing() {
		return OPEN_WINDOWS.get() > 0;
	}

	/** Opens the editor: asks for the code page, then shows the table. */
	public void start() {
		// start may run more than once, but the window is counted only once.
		if (!counted) {
			counted = true;
			OPEN_WINDOWS.incrementAndGet();
		}
		CodepageSelectDialog d = new CodepageSelectDialog(this, msg.get("SELECT_CP_DLG_TITLE"));
		d.setVisible(true);
	}

	public static void main(String[] args) {
		// Builds and shows the editor on the AWT event thread.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				new UDCMappingEditor().start();
			}
		});
	}

	private JMenuBar buildMenus() {
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu(msg.get("UDC_FILE"));
		file.add(item(msg.get("UDC_FILE_NEW"), new Runnable() { public void run() { newTable(); } }));
		file.add(item(msg.get("UDC_FILE_OPEN"), new Runnable() { public void run() { openTable(); } }));
		file.add(item(msg.get("UDC_FILE_SAVE"), new Runnable() { public void run() { saveTable(false); } }));
		file.add(item(msg.get("UDC_FILE_SAVEAS"), new Runnable() { public void run() { saveTable(true); } }));
		file.addSeparator();
		file.add(item(msg.get("UDC_EXIT"), new Runnable() { public void run() { exitEditor(); } }));
		bar.add(file);

		JMenu set = new JMenu(msg.get("UDC_SET"));
		set.add(item(msg.get("UDC_SEARCH_HOST"), new Runnable() { public void run() { setView(STATUS_HOST_HEX); } }));
		set.add(item(msg.get("UDC_SEARCH_PC"), new Runnable() { public void run() { setView(STATUS_PC_HEX); } }));
		bar.add(set);

		JMenu search = new JMenu(msg.get("UDC_SEARCH"));
		search.add(item(msg.get("UDC_SEARCH_HOST"), new Runnable() { public void run() { openSearch(UDCChangeDialog.HOST_CODE); } }));
		search.add(item(msg.get("UDC_SEARCH_PC"), new Runnable() { public void run() { openSearch(UDCChangeDialog.PC_CODE); } }));
		bar.add(search);

		JMenu help = new JMenu(msg.get("UDC_HELP"));
		help.add(item(msg.get("UDC_HELP_HELP"), new Runnable() {
			public void run() {
				UDCMappingEditorHelp h = new UDCMappingEditorHelp(UDCMappingEditor.this, "", true);
				AWTUtil.center(h, UDCMappingEditor.this);
				h.setVisible(true);
			}
		}));
		bar.add(help);
		return bar;
	}

	private static JMenuItem item(String text, final Runnable action) {
		JMenuItem mi = new JMenuItem(text);
		mi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				action.run();
			}
		});
		return mi;
	}

	/**
	 * Called by {@link CodepageSelectDialog} with the chosen entry, whose text starts with the
	 * code page number (for example {@code "930 Japanese Katakana"}).
	 */
	public void processCodePageID(String item, Properties codePages) {
		// Reads the digits at the start of the entry; " 930 Japanese" gives 930, and an entry
		// without leading digits gives -1, which matches no table.
		int cp = leadingNumber(item);
		UDCDbcs udc = createTable(cp);
		if (udc == null) {
			new NotifyDialog(this, msg.get("NOTIFY_DLG_TITLE"),
					"Code page " + cp + ": no user-defined character table is available",
					NotifyDialog.STYLE_OK).setVisible(true);
			return;
		}
		// Built separately so that edits to the shown table never change the defaults.
		defaults = createTable(cp);
		showTable(udc, null);
	}

	/** A new table with the default mapping of a host code page, or null if none is known. */
	static UDCDbcs createTable(int codePage) {
		// Code pages 930, 939, 1390 and 1399 share the Japanese table, and 1388 gets the Chinese
		// one; any other code page has none.
		switch (codePage) {
		case 930:
		case 939:
		case 1390:
		case 1399:
			return new UDCJapan();
		case 1388:
			return new UDCChina();
		default:
			return null;
		}
	}

	private static int leadingNumber(String s) {
		int i = 0;
		while (i < s.length() && Character.isWhitespace(s.charAt(i)))
			i++;
		int start = i;
		while (i < s.length() && Character.isDigit(s.charAt(i)))
			i++;
		// A digit run too long for an int makes parseInt throw NumberFormatException.
		return i > start ? Integer.parseInt(s.substring(start, i)) : -1;
	}

	private void showTable(UDCDbcs udc, String file) {
		udc_dbcs = udc;
		fileName = file;
		changed = false;
		// The old canvas is replaced, so it never keeps showing the previous table or view.
		if (canvas != null)
			remove(canvas);
		canvas = new ScrollCanvas(this);
		add(canvas, BorderLayout.CENTER);
		pack();
		// The window is centred only the first time it appears.
		if (!isVisible()) {
			AWTUtil.center(this);
			setVisible(true);
		}
		validate();
		repaint();
	}

	/** The table being edited. */
	public UDCDbcs getUDC() {
		return udc_dbcs;
	}

	private boolean hostView() {
		// Any status below 6 counts as the host view; 7 is the PC view.
		return frameStatus < 6;
	}

	private int[] rowIndex() {
		return hostView() ? udc_dbcs.HostToPcTableIndex : udc_dbcs.PcToHostTableIndex;
	}

	private int[][] table() {
		return hostView() ? udc_dbcs.HostToPcTable : udc_dbcs.PcToHostTable;
	}

	/** The number of table rows (16 codes each) in the current view. */
	public int getUDCRowCount() {
		if (udc_dbcs == null)
			return 0;
		int[] index = rowIndex();
		// Each index entry is the first code of a row of 16.
		return index == null ? 0 : index.length;
	}

	/** The code of a cell in the current view, or -1 outside the table. */
	private int codeAt(int row, int col) {
		int[] index = rowIndex();
		// A row outside the index or a column outside 0..15 gives -1; otherwise index 0x7640 with
		// col 3 gives 0x7643.
		if (udc_dbcs == null || index == null || row < 0 || row >= index.length || col < 0 || col > 15)
			return -1;
		return index[row] + col;
	}

	private boolean validInView(int code) {
		return hostView() ? udc_dbcs.isValidHostCode(code) : udc_dbcs.isValidPcCode(code);
	}

	/** Row label: the first three hex digits of the row's codes and a dash, e.g. {@code 764-}. */
	public String getUDCTableIndexS(int row) {
		int code = codeAt(row, 0);
		if (code < 0)
			return "";
		// Dropping the low hex digit labels a row: 0x7643 becomes 0x764, shown as "764-".
		return Integer.toHexString(code >> 4).toUpperCase() + "-";
	}

	/** Cell text: the code mapped to the cell's code in hex, or empty when there is none. */
	public String getUDCValueByIndexS(int row, int col) {
		int code = codeAt(row, col);
		if (code < 0 || !validInView(code))
			return "";
		// The mapping table uses the same row and column as the index; 0 means unmapped and shows
		// as empty.
		int v = table()[row][col];
		if (v == 0)
			return "";
		String s = Integer.toHexString(v).toUpperCase();
		// Padded to four hex digits, so 0x41 shows as 0041.
		while (s.length() < 4)
			s = "0" + s;
		return s;
	}

	/** Opens the change dialog for a cell (double click or Enter in the table). */
	public void popChangeDialog(int row, int col) {
		int code = codeAt(row, col);
		if (code < 0 || !validInView(code))
			return;
		int current = table()[row][col];
		// The default stays 0 when no defaults table exists.
		int dflt = 0;
		if (defaults != null)
			dflt = hostView() ? defaults.mapHost2Pc(code) : defaults.mapPc2Host(code);
		// The dialog asks for a code on the other side of the view: a PC code in the host view, a
		// host code in the PC view.
		int type = hostView() ? UDCChangeDialog.PC_CODE : UDCChangeDialog.HOST_CODE;
		UDCChangeDialog d = new UDCChangeDialog(this, code, current, current, dflt, type, true);
		d.setVisible(true);
	}

	/**
	 * Called by the change dialog's OK: maps {@code current} to {@code change}. If another code
	 * already has {@code change}, asks first whether that code should lose it.
	 */
	public void processChangeValue(int current, int change, int original) {
		boolean ok = hostView() ? udc_dbcs.isValidPcCode(change) : udc_dbcs.isValidHostCode(change);
		// A change to 0 skips the validity check.
		if (change != 0 && !ok) {
			new NotifyDialog(this, msg.get("NOTIFY_DLG_TITLE")).setVisible(true);
			return;
		}
		// Finds which code already holds change. For example, in the host view, if host code
		// 0x7641 has PC code 0xF040 and 0x7643 asks for it, other is 0x7641 and the user must
		// confirm first.
		int other = change == 0 ? 0 : (hostView() ? udc_dbcs.mapPc2Host(change) : udc_dbcs.mapHost2Pc(change));
		if (other != 0 && other != current) {
			confirmDialog = new ConfirmDialog(this, msg.get("CONFIRM_DLG_TITLE"), current, change, other, frameStatus);
			confirmDialog.setVisible(true);
		} else {
			confirmChange(current, change, 0);
		}
	}

	/** Applies a change; {@code map} is the code that loses {@code change}, or 0. */
	public void confirmChange(int current, int change, int map) {
		if (hostView())
			udc_dbcs.changeHostMapping(current, change, map);
		else
			udc_dbcs.changePcMapping(current, change, map);
		changed = true;
		// Hides and drops the confirm dialog if this change came through it.
		if (confirmDialog != null) {
			confirmDialog.setVisible(false);
			confirmDialog = null;
		}
		if (canvas != null)
			canvas.repaint();
	}

	private void openSearch(int type) {
		if (udc_dbcs == null)
			return;
		// The search dialog starts at the lowest valid code of the side being searched.
		int start = type == UDCChangeDialog.PC_CODE ? udc_dbcs.getPcCodeLowBound() : udc_dbcs.getHostCodeLowBound();
		UDCChangeDialog d = new UDCChangeDialog(this, start, start, start, start, type, false);
		d.setVisible(true);
	}

	/** Called by the search dialog's OK: selects the cell of {@code value} in the table. */
	public void processSearchValue(int value, int searchType) {
		if (udc_dbcs == null)
			return;
		int wanted = searchType == UDCChangeDialog.PC_CODE ? STATUS_PC_HEX : STATUS_HOST_HEX;
		// Switching the view rebuilds the canvas before a cell is selected in it.
		if (frameStatus != wanted)
			setView(wanted);
		int[] index = rowIndex();
		for (int row = 0; index != null && row < index.length; row++) {
			// A row matches when its first code equals the value with the low hex digit cleared;
			// 0x7643 selects the 0x7640 row, column 3.
			if (index[row] == (value & 0xFFF0) && validInView(value)) {
				canvas.setStart(row, value & 0xF);
				return;
			}
		}
		new NotifyDialog(this, msg.get("NOTIFY_DLG_TITLE"), msg.get("NOTIFY_DLG_MSG_FIND"),
				NotifyDialog.STYLE_OK).setVisible(true);
	}

	private void setView(int status) {
		frameStatus = status;
		if (udc_dbcs != null) {
			// showTable clears changed, so the flag is saved and restored around it.
			boolean wasChanged = changed;
			showTable(udc_dbcs, fileName);
			changed = wasChanged;
		}
	}

	private boolean keepChanges() {
		if (!changed)
			return true;
		NotifyDialog d = new NotifyDialog(this, msg.get("NOTIFY_DLG_TITLE"), msg.get("NOTIFY_DLG_MSG_FILESAVE"),
				NotifyDialog.STYLE_YESNOCANCEL);
		d.setVisible(true);
		int rc = d.getReturnCode();
		// Cancel, or a Yes whose save fails or is cancelled, stops the calling action; No lets it
		// go on and drops the edits.
		if (rc == NotifyDialog.CANCEL)
			return false;
		if (rc == NotifyDialog.YES)
			return saveTable(false);
		return true;
	}

	private void newTable() {
		if (!keepChanges())
			return;
		CodepageSelectDialog d = new CodepageSelectDialog(this, msg.get("SELECT_CP_DLG_TITLE"));
		d.setVisible(true);
	}

	private void openTable() {
		if (!keepChanges())
			return;
		FileDialog fd = new FileDialog(this, msg.get("UDC_FILE_OPEN"), FileDialog.LOAD);
		fd.setFile("*.udc");
		fd.setVisible(true);
		// A null file name means the dialog was cancelled.
		if (fd.getFile() == null)
			return;
		String path = new File(fd.getDirectory(), fd.getFile()).getPath();
		try {
			UDCDbcs udc = UDCDbcs.s_createUDC(path);
			if (udc == null)
				throw new IOException("not a UDC table: " + path);
			// A file gives no code page here, so its table has no defaults.
			defaults = null;
			showTable(udc, path);
		} catch (Exception e) {
			new NotifyDialog(this, msg.get("NOTIFY_DLG_TITLE"), String.valueOf(e.getMessage()),
					NotifyDialog.STYLE_OK).setVisible(true);
		}
	}

	private boolean saveTable(boolean askName) {
		// With no table there is nothing to save, so the caller may go on.
		if (udc_dbcs == null)
			return true;
		String path = fileName;
		if (askName || path == null) {
			FileDialog fd = new FileDialog(this, msg.get("UDC_FILE_SAVEAS"), FileDialog.SAVE);
			fd.setFile("*.udc");
			fd.setVisible(true);
			if (fd.getFile() == null)
				return false;
			path = new File(fd.getDirectory(), fd.getFile()).getPath();
			// Adds the extension when the chosen name lacks it.
			if (!path.toLowerCase().endsWith(".udc"))
				path += ".udc";
		}
		try {
			udc_dbcs.saveUDC(path);
			// The path is remembered and changed cleared only after a successful save.
			fileName = path;
			changed = false;
			return true;
		} catch (IOException e) {
			new NotifyDialog(this, msg.get("NOTIFY_DLG_TITLE"), String.valueOf(e.getMessage()),
					NotifyDialog.STYLE_OK).setVisible(true);
			return false;
		}
	}

	private void exitEditor() {
		if (!keepChanges())
			return;
		setVisible(false);
		dispose();
		// Removes this window from the count once, even if exitEditor runs again.
		if (counted) {
			counted = false;
			OPEN_WINDOWS.decrementAndGet();
		}
	}
}
