package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroExpressLogonDonePanel extends HPanel
                                        implements KeyListener
{
  /**
   * className is kept for this panel but not read in the code shown.
   */
  private String          className = this.getClass().getName();
  private NCoDMsgLoader   msgLoader;
  private MultiLineLabel label;
  public HButton          btnOK;
  private EventButton     okButton;

  /**
   * Constructor for the Macro Express Logon Done Panel
   */
  public MacroExpressLogonDonePanel(NCoDMsgLoader ml)
  {
    this.msgLoader = ml;
    initPanel();
  }
  
  public void init() { }

  /**
   * Init the dialog box
   */
   void initPanel()
   {
	 // Setup the label
     label = new MultiLineLabel(msgLoader.get("MACRO_ELF_DONE_TEXT"), 250);

     // okButton keeps the EventButton type so processActionEvent can be called on it; btnOK is the
     // same object exposed as an HButton.
     okButton  = new EventButton(msgLoader.get("KEY_OK"));
     btnOK = okButton;

     // Layout
  	 HPanel buttonArea = new HPanel();

     buttonArea.add(btnOK);

     setLayout(new BorderLayout());
     add(label, "North");
     add(buttonArea, "South");
     // facilitate response of enter key pressed when buttons fire
     okButton.addKeyListener(this);
   }

  /**
   * Respond to keytyped events => do nothing for labels
   */
  public void keyTyped(KeyEvent ke)
  {
  }

  /**
   * Respond to keyreleased events => do nothing for labels
   */
  public void keyReleased(KeyEvent ke)
  {
  }

  /**
   * Respond to keypressed events: Enter fires the OK button, Tab moves the focus
   */
  public void keyPressed(KeyEvent ke)
  {
	// if Enter is hit, process as an action event for the button to fire
	if (ke.getKeyCode() == KeyEvent.VK_ENTER && !ke.isConsumed())
	{
	 // Enter fires only when OK is enabled; the button's own listener skips this check.
	 if (okButton.isEnabled())
       okButton.processActionEvent(new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED, btnOK.getActionCommand()));
	}
	// Tab moves focus to the next component from the one that got the key.
	if (ke.getKeyCode() == KeyEvent.VK_TAB)
	{
	 ((Component)ke.getSource()).transferFocus();
	}
  }
  /**
   * Inner class to handle the custom ActionEvents
   */
  public class EventButton extends HButton implements KeyListener
	  {
		public void processActionEvent(ActionEvent evt)
		{
		  super.processActionEvent(evt);
		}
		public EventButton(String s)
		{
		  super(s);
		  addKeyListener(this);
		}

	   /**
		* Respond to keytyped events => do nothing for buttons
		*/
	   public void keyTyped(KeyEvent ke)
	   {
	   }
	   /**
		* Respond to keyreleased events => do nothing for buttons
		*/
	   public void keyReleased(KeyEvent ke)
	   {
	   }
	   /**
	    * Respond to keypressed events for buttons
		*/
	   public void keyPressed(KeyEvent ke)
	   {
		// if Enter is hit, process as an action event for the button to fire
		if (ke.getKeyCode() == KeyEvent.VK_ENTER)
		{
		 processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, this.getActionCommand()));
		 ke.consume();
		}
	   }
	}//end inner class
}
