/*
 * Shows RAS log or trace text in a read-only text frame set up by one of three mode values given
 * at construction. The mode picks the title, whether a Refresh item appears, and which of the
 * admin's close methods runs when the window or the Close item is used. Text comes in through
 * setConsoleText, which replaces it, and consoleLog, which appends and trims. Labels come from the
 * admin's env field, so it must be non-null before construction.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HTextArea;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/** This is the implementation of the RAS Console user interface.
 * This class provides a simple interface to send output from the
 * RAS logging and tracing facility to this dialog box.
 * @see NCoDRASLog
 */

public class NCoDRASConsole extends HFrame implements WindowListener, ActionListener  {

    private HTextArea textArea;
    private HMenuBar menuBar;
    private HMenu fileMenu, helpMenu;
    private HMenuItem refreshItem, closeItem, helpItem;
    private NCoDRASAdmin admin;
 	/**
 	 * Holds one of the three mode constants below; any other value leaves the title unset and
 	 * makes closing call nothing.
 	 */
 	private int mode;

	protected static final int HOD_MESSAGE_CONSOLE_MODE =0;
	protected static final int HOD_TRACE_MESSAGE_CONSOLE_MODE	=1;	
	protected static final int HODADMIN_TRACE_MESSAGE_CONSOLE_MODE =2;


  protected Environment env = Environment.createEnvironment();

 public NCoDRASConsole(NCoDRASAdmin a,int mode)  {
    super();
    this.admin=a;
	this.mode=mode;
    textArea = new HTextArea(null,30,80, HTextArea.SCROLLBARS_BOTH);
    textArea.setAccessName(admin.env.getMessage("ras","KEY_MESSAGE_CONSOLE_TEXTAREA"));
    textArea.setAccessDesc(admin.env.getMessage("ras","KEY_MESSAGE_CONSOLE_TEXTAREA_DESC"));
    textArea.setEditable(false);
    this.add("Center", textArea);

    menuBar=new HMenuBar();
    fileMenu=new HMenu(env.nls("KEY_MNEMONIC_FILE"));
    helpMenu=new HMenu(env.nls("KEY_MNEMONIC_HELP"));

    closeItem=new HMenuItem(admin.env.getMessage("ras","KEY_CLOSE"));
    closeItem.addActionListener(this);

    refreshItem=new HMenuItem(admin.env.getMessage("ras","KEY_REFRESH"));
    refreshItem.addActionListener(this);

	helpItem=new HMenuItem(admin.env.getMessage("ras","KEY_HELP"));
    helpItem.addActionListener(this);

    fileMenu.add(closeItem);
	// Refresh is added only for the remote trace console, the one mode whose refresh reloads from
	// the admin.
	if(mode==HODADMIN_TRACE_MESSAGE_CONSOLE_MODE){
	    fileMenu.add(refreshItem);
	}
    helpMenu.add(helpItem);
	menuBar.add(fileMenu);
	if( PkgCapability.hasSupport(105) )		//Check a flag so that help will not be added if	
		menuBar.add(helpMenu);				//main menu does not need help support.
   	
    this.setMenuBar(menuBar);
    this.addWindowListener(this);

	// The local trace case has no break and falls through, so both trace modes get the same title.
	switch(mode){
		case HOD_MESSAGE_CONSOLE_MODE: this.setTitle(admin.env.getMessage("ras","KEY_MESSAGE_CONSOLE"));break;
		case HOD_TRACE_MESSAGE_CONSOLE_MODE:
		case HODADMIN_TRACE_MESSAGE_CONSOLE_MODE:this.setTitle(admin.env.getMessage("ras","KEY_TRACE_MESSAGE_CONSOLE"));

	}
	this.pack();
 }
  protected void setConsoleText(String msg){
	  if(msg==null){
		  textArea.setText("");
		  return;
	  }
	  textArea.setText(msg);
  }
/**
 * Hands closing to the admin method for this mode; the frame is not hidden or disposed here.
 */
private void closeByMode(){
	switch(this.mode){
		case HOD_MESSAGE_CONSOLE_MODE: admin.closeLocalMessageConsole();break;
		case HOD_TRACE_MESSAGE_CONSOLE_MODE: admin.closeLocalTraceMessageConsole();break;
		case HODADMIN_TRACE_MESSAGE_CONSOLE_MODE: admin.closeRemoteTraceMessageConsole();

	}
}
  /**
   * Type 4 messages are dropped only in the plain message console; both trace consoles show them.
   */
  protected void consoleLog(String msg, int msgType){
	if((msgType==4) &&
		(mode==HOD_MESSAGE_CONSOLE_MODE) ){
		return;
	}
    textArea.append("\n"+msg);
	//trim the data once it grows past 25000 characters
	if(textArea.getText().length()>25000){
        // Once the text passes 25000 characters the first 2500 go, e.g. 25010 becomes 22510; the
        // cut is by offset, so the first line left may start mid-message.
        textArea.replaceRange("",0,2500);
	}
  }

  // Window Listener implementation
  public void windowClosing(WindowEvent e) {    
	closeByMode();
  }
    public void windowActivated(WindowEvent e) {   }
    public void windowClosed(WindowEvent e) {   }
    public void windowDeactivated(WindowEvent e) {   }
    public void windowDeiconified(WindowEvent e) {   }
    public void windowIconified(WindowEvent e) {  }
    public void windowOpened(WindowEvent e) {   }
  // End of Window Listener implementation

  // ActionListener implementation
  public void actionPerformed(ActionEvent e) {
    Object source=e.getSource();
    if(source==closeItem) {
      closeByMode();
	  return;
    }
    // refreshItem is created in every mode, so the mode is checked again before reloading.
    if(source==refreshItem && mode==HODADMIN_TRACE_MESSAGE_CONSOLE_MODE){
      admin.updateRemoteTraceMessageConsole();
	  return;
    }
	if(source==helpItem){		
		// rasHelp records the console help id as the help context, then fires the help event.
		admin.rasHelp(NCoDRASAdmin.HELPID_CONSOLE);
		return;
	}
  }
  // End of ActionListener implementation

}
