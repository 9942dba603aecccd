/*
 * Shows accumulated text in a read-only monospaced window that can be saved to a file, cleared or
 * closed. The constructor sets up the text area; init then creates the buttons and File menu, and
 * buildGUI lays them out, so components exist before layout. Callers feed text through addLine.
 * Save goes through saveFile, which requests file permissions according to the environment's
 * security manager setting before saveFile_work asks for a target file. The close button, the menu
 * item and window closing all hide the frame and empty the text, so the next showing starts blank.
 */
package com.ibm.eNetwork.HOD;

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
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class HostDirectoryDialog extends HFrame 
  implements ActionListener, WindowListener, FocusListener
{

    private HTextArea text;
    private HButton   saveButton, clearButton, closeButton;
    private HPanel    buttonPanel;
    private HMenuBar  menuBar;
    private HMenu     fileMenu;
    private HMenuItem exitItem;
    private Environment environment;

    public HostDirectoryDialog(Environment environment)
    {
        super (environment.getMessage("ftp", "FTPSCN_DirectoryTitle"));

        this.environment = environment;

        text = new HTextArea("", 0, 0, HTextArea.SCROLLBARS_BOTH);

        // set accessibility
        text.setAccessName  (environment.getMessage("ftp", "FTPSCN_DirectoryTitle"));
        text.setAccessDesc  (environment.getMessage("ftp", "FTPSCN_DirectoryTitle"));
	Font font = new Font("Monospaced", Font.PLAIN, 12);
	text.setTextFont(font);
	// Read-only, so focusGained and focusLost show the caret only while the area has focus.
	text.setEditable(false);
	text.setBackground(Color.white);
	
	text.addFocusListener(this);
	// When getMajorVersion reports 14 or more, setFocusable(boolean) is looked up by reflection on
	// this frame's class and invoked on the text area's scroll bars so they take no focus; any
	// failure is printed and the dialog is built anyway.
	if (HODJVMProperties.getMajorVersion() >= 14)
	{
	  try
	  {
	    Class[]  argType = new Class[] { java.lang.Boolean.TYPE };
	    Class    cls     = getClass();
	    Method   method  = cls.getMethod("setFocusable",argType);

	    if(method != null)
	    {
	      Object[] vargs = new Object[] { new Boolean(false)};

		  //Setting the Vertical Scroll bar of the text area
	      method.invoke(text.getVerticalScrollBar(), vargs);

		  //Setting the Horizontal Scroll bar of the text area
		  method.invoke(text.getHorizontalScrollBar(), vargs);
	    }
	  }
	  catch (Exception exc)
	  {
            exc.printStackTrace();
          }
	}
	// Runs after environment and text are assigned, since init reads messages from environment and
	// buildGUI adds text to the frame.
	init();
    }

    /**
     * Creates the GUI components.
     */
    private void init()
    {
        saveButton = new HButton(environment.getMessage("hod", "KEY_SAVE"));
        saveButton.setAccessDesc(environment.getMessage("hod", "KEY_SAVE"));
        saveButton.addActionListener(this);

        clearButton = new HButton(environment.getMessage("ftp", "PRDLG_CLEAR_BUTTON"));
        clearButton.setAccessDesc(environment.getMessage("ftp", "PRDLG_CLEAR_BUTTON"));
        clearButton.addActionListener(this);

        closeButton = new HButton(environment.getMessage("ftp", "PRDLG_STOP_BUTTON"));
        closeButton.setAccessDesc(environment.getMessage("ftp", "PRDLG_STOP_BUTTON"));
        closeButton.addActionListener(this);

        buttonPanel = new HPanel();
        buttonPanel.add(saveButton);
        buttonPanel.add(clearButton);
        buttonPanel.add(closeButton);

        menuBar =  new HMenuBar();

        //  Add a "File" menu with "Close" item.
        //
        fileMenu = new HMenu(environment.getMessage("hod", "KEY_FILE"));
        // Labelled with the same message as the close button and does the same thing: hides the
        // frame and clears the text.
        exitItem = new HMenuItem(environment.getMessage("ftp", "PRDLG_STOP_BUTTON"));
        exitItem.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
		    text.setText("");
                }
            }
        );
        menuBar.add(fileMenu);
        fileMenu.add(exitItem);
        
        buildGUI();
    }

    /**
     * Builds the GUI.
     */
    private void buildGUI()
    {
	setBackground(HSystemColor.control);
        this.setLayout(new BorderLayout(0, 0));
        this.setMenuBar(menuBar);
        this.addWindowListener(this);
        add(buttonPanel, BorderLayout.SOUTH);
        add(text, BorderLayout.CENTER);
        // setSize after pack fixes the window at 650 by 320 whatever the packed size was.
        pack();
        setSize(650, 320);
    }

    /**
     * Appends a line to the output window.
     *
     * @param  line  <code>String</code> - line to be appended to output window
     */
    public void addLine(String line)
    {
        // Rebuilds the whole text on each call and adds a blank line after each entry, so adding
        // "a" then "b" gives "a\n\nb\n\n".
        text.setText(text.getText() + line + "\n\n");
    }

    // saveFile()   Calls either saveFile_IE() or saveFile_tail() to perform the physical file write.
    // ----------
    // Under the IE security manager, saveFile_IE() asserts the FILEIO and PROPERTY permissions
    // first; other browsers use saveFile_tail(), which requests Netscape privileges when needed.
    //
    private void saveFile (String txt)
    {
        // Only the exact value "IE" selects the assertion path; any other value, including "NS",
        // goes through saveFile_tail.
        if (Environment.getUseSecurityManager().equals("IE"))
            saveFile_IE(txt);
        else
            saveFile_tail(txt);
    }

    private void saveFile_IE (String txt)
    {
        try
        {
	  // A failed assertion is only printed; the save dialog still opens, and the write then
	  // depends on what the running security manager allows.
	  PolicyEngine.assertPermission(PermissionID.FILEIO);
  	  PolicyEngine.assertPermission(PermissionID.PROPERTY);
        }
        catch (Throwable obj)
        {
            System.out.println ("Caught Exception: " + obj);
            obj.printStackTrace();
        }
        saveFile_work(txt);
    }

    private void saveFile_tail (String txt)
    {
        try
        {
            // netscape.security.PrivilegeManager is reached by reflection, so it is needed only at
            // run time; enablePrivilege is static, so the class object passed as target is
            // ignored. Failures are printed and the save goes ahead.
            if (Environment.getUseSecurityManager().equals("NS"))
            {
                Class    cls    = Class.forName("netscape.security.PrivilegeManager");
                Class[]  classes= new Class[1];;
                classes[0]=(new String()).getClass();
                Method   meth   = cls.getMethod("enablePrivilege",classes);
                Object[] args   = new Object[1];
                args[0] = "UniversalFileAccess";
                meth.invoke(cls,args);
                args[0] = "UniversalPropertyRead";
                meth.invoke(cls,args);
            }
        }
        catch (Throwable obj)
        {
            System.out.println ("Caught Exception: " + obj);
            obj.printStackTrace();
        }
        saveFile_work(txt);
    }

    private void saveFile_work (String txt)
    {
        try
        {
            HFileDialog dialog = new HFileDialog(this, environment.getMessage("ftp", "LOGON_Save"), 1);
	    try {
	        // Starts in the user's home directory when possible; a failure leaves the dialog's own
	        // starting directory.
	        dialog.setDirectory( System.getProperty("user.home") );
            } catch (Exception e) {
            };
            dialog.show();
            String file = dialog.getFile();
            // Null means the user cancelled, and nothing is written.
            if (file == null)
                return;
            String directory  = dialog.getDirectory();
            File outputfile = new File(directory + file);
            BufferedWriter outb = new BufferedWriter(
            new FileWriter(directory + file) );
            if (txt != null)
            {
                // Splits on newline and skips empty tokens, so the blank lines added by addLine
                // are dropped: "a\n\nb\n\n" is written as the two lines a and b with platform line
                // separators.
                StringTokenizer stk = new StringTokenizer(txt, "\n");
                while (stk.hasMoreTokens())
                {
                    outb.write(stk.nextToken());
                    outb.newLine();
                }
            }
            outb.flush();
            outb.close();
        }
        catch(IOException obj)
        {
            // Write errors are only printed; the user sees no message.
            obj.printStackTrace();
        }
    }
    /**
     * Dispatches on the source object; events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource () == saveButton)
        {
            saveFile(text.getText());
        }
        else if (evt.getSource() == clearButton)
        {

            text.setText("");
        }
        else if (evt.getSource() == closeButton)
        {
            setVisible(false);
	    text.setText("");
        }
    }

    public void windowClosing(WindowEvent evt)
    {
        if (evt.getSource() == this)
        {
            setVisible(false);
        }
	// The text is cleared even when the event source is not this frame.
	text.setText("");
    }

    public void windowOpened(WindowEvent evt) {}
    public void windowClosed(WindowEvent evt) {}
    public void windowIconified(WindowEvent evt) {}
    public void windowDeiconified(WindowEvent evt) {}
    public void windowActivated(WindowEvent evt) {}
    public void windowDeactivated(WindowEvent evt) {}

    /**
     * Uses the same version check as the constructor before touching the caret.
     */
    public void focusGained(FocusEvent evt) {
      if (HODJVMProperties.getMajorVersion() >= 14)
	text.getCaret().setVisible(true);
    }

    public void focusLost(FocusEvent evt)   {
      if (HODJVMProperties.getMajorVersion() >= 14)
	text.getCaret().setVisible(false);
    }
}
