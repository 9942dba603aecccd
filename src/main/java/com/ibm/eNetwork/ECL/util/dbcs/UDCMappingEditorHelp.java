/*
 * Shows a fixed help text in a read-only, scrolling text area inside a dialog owned by the mapping
 * editor, with one OK button. The constructor builds and packs the whole window, so the caller
 * only has to make it visible. OK only hides the dialog and does not dispose it, so the same
 * instance can be shown again.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Help window of the {@link UDCMappingEditor}. Written for this rebuild: the original help
 * pages are not part of the sources, so it shows a short fixed English description.
 */
public class UDCMappingEditorHelp extends HDialog implements ActionListener {

	/**
	 * The text is shown exactly as written, line breaks included, and does not go through the
	 * message loader, so it reads the same in every locale.
	 */
	static final String TEXT =
			"The user-defined character (UDC) mapping editor pairs host codes with PC codes\n"
			+ "for the user-defined area of a double-byte host code page.\n\n"
			+ "File > New asks for the host code page and shows its default table.\n"
			+ "Each row holds 16 codes; the columns -0 to -F give the last hex digit.\n"
			+ "Double-click a cell (or press Enter or Space) to map its code to another code.\n"
			+ "If the new code is already used, you are asked whether to clear the old pair.\n"
			+ "Set switches between the host view and the PC view.\n"
			+ "Search selects the cell of a code.\n"
			+ "File > Save writes the table to a .udc file for the session to load.";

	public UDCMappingEditorHelp(UDCMappingEditor parent, String title, boolean modal) {
		super(parent, title, modal);
		NCoDMsgLoader msg = new NCoDMsgLoader("UDC");
		// A title given by the caller is kept; only a null or empty one is replaced by the
		// localized help title.
		if (title == null || title.length() == 0)
			setTitle(msg.get("UDC_HELP_HELP"));
		setLayout(new BorderLayout());
		JTextArea text = new JTextArea(TEXT);
		text.setEditable(false);
		add(new JScrollPane(text), BorderLayout.CENTER);
		HPanel buttons = new HPanel();
		HButton ok = new HButton(msg.get("DLG_BUTTON_OK"), true);
		ok.addActionListener(this);
		buttons.add(ok);
		add(buttons, BorderLayout.SOUTH);
		// pack sizes the dialog to the text area's preferred size, which follows the longest line
		// and the line count of TEXT.
		pack();
	}

	public void actionPerformed(ActionEvent e) {
		setVisible(false);
	}
}
