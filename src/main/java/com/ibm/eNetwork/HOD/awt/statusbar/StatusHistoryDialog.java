/*
 * Frame with a read-only monospaced history log and Save, Clear and Close buttons, plus a File
 * menu holding one item that acts like Close. Callers fill the log through addText or setTextArea,
 * and actionPerformed routes each event by its source. Save grants file privileges according to
 * Environment.getUseSecurityManager: an IE path through PolicyEngine, or a Netscape path through
 * reflection. Both paths end in saveFile_work. Closing hides the frame and empties the log.
 */
package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class StatusHistoryDialog extends HFrame implements ActionListener, WindowListener, FocusListener {

	private HTextArea text;
	private HButton saveButton, clearButton, closeButton;
	private HPanel buttonPanel;
	private HMenuBar menuBar;
	private HMenu fileMenu;
	private HMenuItem exitItem;
	private Environment environment;

	public StatusHistoryDialog() {
		// Must exist before init, which reads all labels from it.
		environment = Environment.createEnvironment();
		super.setTitle(environment.getMessage("hod", "KEY_MESSAGE_HISTORY"));
		text = new HTextArea("", 0, 0, HTextArea.SCROLLBARS_BOTH);
		Font textFont = new Font("Monospaced", Font.PLAIN, 12);
		text.setTextFont(textFont);
		text.setEditable(false);
		text.setBackground(Color.white);
		text.addFocusListener(this);
		// Runs after the text area is built, because buildGUI adds it to the frame.
		init();
	}

	private void init() {
		saveButton = new HButton(environment.getMessage("hod", "KEY_SAVE"));
		saveButton.addActionListener(this);

		clearButton = new HButton(environment.getMessage("hod", "KEY_CLEAR"));
		clearButton.addActionListener(this);

		closeButton = new HButton(environment.getMessage("hod", "KEY_CLOSE"));
		closeButton.addActionListener(this);

		buttonPanel = new HPanel();
		buttonPanel.add(saveButton);
		buttonPanel.add(clearButton);
		buttonPanel.add(closeButton);

		menuBar = new HMenuBar();
		fileMenu = new HMenu(environment.getMessage("hod", "KEY_FILE"));
		exitItem = new HMenuItem(environment.getMessage("ftp", "PRDLG_STOP_BUTTON"));
		exitItem.addActionListener(this);

		menuBar.add(fileMenu);
		fileMenu.add(exitItem);

		buildGUI();
	}

	private void buildGUI() {
		setBackground(HSystemColor.control);
		setLayout(new BorderLayout(0, 0));
		setMenuBar(menuBar);
		add(buttonPanel, "South");
		add(text, "Center");
		pack();
		// Replaces the size chosen by pack with a fixed 650 by 320.
		setSize(650, 320);
		addWindowListener(this);
	}

	public void setTextArea(HTextArea updatedText) {
		HTextArea temp = updatedText;
		Font textFont = new Font("Monospaced", Font.PLAIN, 12);
		temp.setFont(textFont);
		temp.setEditable(false);
		temp.setBackground(Color.white);
		// Only the text is copied; the font, editable and colour settings above change the
		// argument, not this frame's area.
		text.setText(temp.getText());
	}

	public void addText(String updatedText) {
		// Appends as given, so callers supply their own line breaks.
		text.append(updatedText);
	}

	public void clearText() {
		text.setText("");
	}

	private void saveFile(String s) {
		// Only an exact "IE" takes the PolicyEngine path; any other value goes to saveFile_tail,
		// which acts only on "NS".
		if (Environment.getUseSecurityManager().equals("IE"))
			saveFile_IE(s);
		else
			saveFile_tail(s);
	}

	private void saveFile_IE (String s) {
		// for IE, we need to enable privilege here
		try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
		}
		catch (Throwable re)
		{
			System.out.println("Caught Exception: "+re);
			re.printStackTrace();
		}
		// Reached even when the privilege assertion fails.
		saveFile_work(s);
	}

	private void saveFile_tail (String s) {
		try {  // only do this if we are using NS
			if ( Environment.getUseSecurityManager().equals("NS") ) {
				// Looked up by name, so the Netscape class is needed only when this branch runs.
				Class priv= Class.forName("netscape.security.PrivilegeManager");
				Class[] classArgs = new Class[1];
				classArgs[0] = "".getClass();
				Method enable=priv.getMethod("enablePrivilege", classArgs);
				Object[] methodArgs = new Object[1];
				methodArgs[0] = "UniversalFileAccess";
				enable.invoke(priv, methodArgs);
				methodArgs[0] = "UniversalPropertyRead";
				enable.invoke(priv, methodArgs);
			}
		}
		catch (Throwable re)
		{
			System.out.println("Caught Exception: "+re);
			re.printStackTrace();
		}
		saveFile_work(s);
	}

	private void saveFile_work(String s) {
		try {
			HFileDialog fd = new HFileDialog(this, environment.getMessage("ftp", "LOGON_Save"), FileDialog.SAVE);
			try {
				// If setting the home directory fails, the dialog keeps its default directory.
				fd.setDirectory(System.getProperty("user.home"));
			} catch (Exception ignore) {}
			AWTUtil.center(fd);
			fd.show();
			String filename = fd.getFile();
			// A null file name means the user cancelled, and nothing is written.
			if (filename != null) {
				String path = fd.getDirectory();
				BufferedWriter bw =
				new BufferedWriter (
				new FileWriter ( path + filename ) );
				if ( s != null){
					// Lines are rewritten with newLine, using the platform separator;
					// StringTokenizer skips empty tokens, so "a\n\nb" is saved as two lines.
					StringTokenizer tok = new StringTokenizer (s, "\n");
					while ( tok.hasMoreTokens() ){ bw.write ( tok.nextToken() ); bw.newLine(); }
				}
				bw.flush();
				bw.close();
			}
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == saveButton)
			saveFile(text.getText());
		else if (event.getSource() == clearButton)
			text.setText("");
		else if ((event.getSource() == closeButton) || (event.getSource() == exitItem)) {
			setVisible(false);
			// Close and exit clear the log as well as hiding the frame.
			text.setText("");
		}
	}

	public void windowClosing(WindowEvent e) {
		if (e.getSource() == this)
			setVisible(false);
		// Clears the log even when the event comes from another source.
		text.setText("");
	}

	public void windowOpened(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}

    public void focusGained(FocusEvent e)
    {
        // required for Java1.4
        if (HODJVMProperties.getMajorVersion() >= 14)
            text.getCaret().setVisible(true);
    }

    public void focusLost(FocusEvent e)
    {
        // required for Java1.4
        if (HODJVMProperties.getMajorVersion() >= 14)
            text.getCaret().setVisible(false);
    }
}
