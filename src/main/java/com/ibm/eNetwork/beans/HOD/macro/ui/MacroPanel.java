/*
 * Lays out a panel with a content area in the center and, along the bottom, a row of dialog
 * buttons over an optional status bar. Each constructor sets the button bitmask and calls init,
 * which creates the shared OK/Yes, Cancel/No and Help buttons and then calls setButtons.
 * setButtons rebuilds the button row from the mask on every call. The five-flag constructor
 * creates optional edit-code, import, export, save-as and save-only buttons before init, so
 * setButtons finds them non-null and adds them. setMainPanel swaps the center component, and
 * getPreferredSize stacks the three parts.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroPanel extends HPanel
{
  /**
   * A button that listens to its own key events and fires its action when Enter is pressed while
   * it has focus.
   */
  public class EventButton extends HButton implements KeyListener
  {
     /* Made public so the action can be fired directly, e.g. on Enter */
     public void processActionEvent(ActionEvent ae)
     {
        super.processActionEvent(ae);
     }
  
     public EventButton()
     {
        this.addKeyListener(this);
     }
     public EventButton(String s)
     {
        super(s);
     this.addKeyListener(this);
     }
     public void keyTyped(KeyEvent ke) {}
     public void keyReleased(KeyEvent ke) {}
     public void keyPressed(KeyEvent ke) 
     {
        if (ke.getKeyCode() == KeyEvent.VK_ENTER)
        {
           // The button's own action command is reused, so listeners cannot tell an Enter press
           // from a mouse click.
           processActionEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,this.getActionCommand()));
        }
     }
  }
  
  
  /**
   * Single-bit flags that are OR'ed together to form the buttons mask.
   */
  static final int BUTTON_OK     		= 1;
  static final int BUTTON_CANCEL 		= 2;
  static final int BUTTON_YES    		= 4;
  static final int BUTTON_NO    	 	= 8;
  static final int BUTTON_SAVE   		= 16;
  static final int BUTTON_HELP   		= 32;
  
  /**
   * Preset masks: 12 = YES|NO, 44 = YES|NO|HELP, 3 = OK|CANCEL, 35 = OK|CANCEL|HELP, 18 =
   * SAVE|CANCEL, 50 = SAVE|CANCEL|HELP.
   */
  static final int BUTTONS_YESNO 		= 12;
  static final int BUTTONS_YESNOHELP			= 44;
  static final int BUTTONS_OKCANCEL			= 3;
  static final int BUTTONS_OKCANCELHELP 	= 35;
  static final int BUTTONS_SAVECANCEL 		= 18;
  static final int BUTTONS_SAVECANCELHELP 	= 50;
  
  /**
   * Each of these is one button whose label changes with the mask; init points it at the same
   * object as the matching EventButton field.
   */
  public HButton btnOkYes;
  public HButton btnCancelNo;
  public HButton btnHelp;
  
  public HButton btnEditCode  = null;
  public HButton btnImport    = null;
  public HButton btnExport    = null;
  public HButton btnSaveAs	= null;
  public HButton btnSaveOnly  = null;

  public EventButton eBtnOkYes;
  public EventButton eBtnCancelNo;
  public EventButton eBtnHelp;
  public EventButton eBtnEditCode;
  public EventButton eBtnImport;
  public EventButton eBtnExport;
  public EventButton eBtnSaveAs;
  public EventButton eBtnSaveOnly;
  
  private NCoDMsgLoader msgLoader;
  
  /**
   * Stays 0 with the one-argument constructor, so setButtons then adds none of the mask-driven
   * buttons.
   */
  private int buttons = 0;   /* holds bitmap state of the buttons */
	       
  private MacroStatusBar statusBar;
  private HPanel mainPanel;
  private HPanel buttonPanel;

  public MacroPanel(boolean sb)
  {
    init(sb);
  }
  
  public MacroPanel(int b, boolean sb)
  {
    buttons = b;
    init(sb);
  } 

  /**
   * The optional buttons must exist before init runs, because only the setButtons call inside init
   * adds them. The mask is fixed to SAVECANCELHELP and the status bar is always created.
   */
  public MacroPanel(boolean ec, boolean i, boolean e, boolean sa, boolean so)
  {
    if (ec==true)
    {
      eBtnEditCode  = new EventButton();
      btnEditCode   = eBtnEditCode;
    }
    if (i==true)
    {
      eBtnImport    = new EventButton();
      btnImport     = eBtnImport;
    }
    if (e==true)
    {
      eBtnExport    = new EventButton();
      btnExport     = eBtnExport;
    }
    if (sa==true)
    {
      // A plain HButton, so unlike the others it gets no Enter-key firing.
      btnSaveAs     = new HButton();
    }
    if (so==true)
    {
      eBtnSaveOnly  = new EventButton();
      btnSaveOnly   = eBtnSaveOnly;
    }
    buttons = BUTTONS_SAVECANCELHELP;
    init(true);
  }

  private void init(boolean sb)
  {
    if(sb)
    {
      statusBar = new MacroStatusBar();
    }
    
    // The loader has to exist before setButtons, which takes every label from it.
    msgLoader = new NCoDMsgLoader("hod");
    
    buttonPanel = new HPanel();
    buttonPanel.setLayout(new FlowLayout());
    
    mainPanel = new HPanel();
    
    eBtnOkYes = new EventButton();
    btnOkYes = eBtnOkYes;
    
    eBtnCancelNo = new EventButton();
    btnCancelNo = eBtnCancelNo;
    
    eBtnHelp = new EventButton();
    btnHelp = eBtnHelp;
    
    setButtons(buttons);
    
    // The button row and status bar share one south panel, which leaves the center free for
    // setMainPanel.
    HPanel panel = new HPanel(new BorderLayout());
    panel.add(buttonPanel, BorderLayout.CENTER);

    if(sb)
    {
      panel.add(statusBar, BorderLayout.SOUTH);
    }
    
	setLayout(new BorderLayout());
	add(panel,BorderLayout.SOUTH);
  }
  
  /**
   * Replaces the center component and lays the panel out again.
   */
  public void setMainPanel(HPanel hp)
  {
    remove(mainPanel);
    mainPanel = hp;
    add(hp,BorderLayout.CENTER);
    doLayout();
  }

  public HPanel getMainPanel()
  {
    return mainPanel;
  }

  public MacroStatusBar getStatusBar()
  {
    return statusBar;
  }

  /**
   * Heights are summed and the width is the widest part. With a 400x20 status bar, 300x35 buttons
   * and a 500x200 main panel the result is 500x255. As a side effect the status bar width is set
   * to 500.
   */
  public Dimension getPreferredSize()
  {
    Dimension tempSize = new Dimension();
    // With no status bar the size starts at 0x0.
    if(statusBar != null)
    {
      tempSize = statusBar.getPreferredSize();
    }

    Dimension mainSize = mainPanel.getPreferredSize();
    Dimension buttonSize = buttonPanel.getPreferredSize();

    tempSize.height += buttonSize.height;
    tempSize.height += mainSize.height;

    tempSize.width = Math.max(tempSize.width,buttonSize.width);
    tempSize.width = Math.max(tempSize.width,mainSize.width);

    if(statusBar != null)
    {
      statusBar.setStatusBarWidth(tempSize.width);
    }

    return tempSize;
  }
  
  /**
   * Clears and rebuilds the row. The first button is added only when exactly one of OK, YES and
   * SAVE is set: mask 50 gives Save, Cancel, Help, while mask 5 (OK|YES) gives no first button.
   */
  public void setButtons(int b)
  {
    if(buttonPanel.getComponentCount() > 0)
    {
      buttonPanel.removeAll();
    }
    
    buttons = b;
      
    if(((buttons & BUTTON_OK) == BUTTON_OK) && ((buttons & BUTTON_SAVE) != BUTTON_SAVE) && ((buttons & BUTTON_YES) != BUTTON_YES))
    {
      btnOkYes.setLabel(msgLoader.get("KEY_OK"));
      btnOkYes.setAccessDesc(msgLoader.get("KEY_OK"));
      buttonPanel.add(btnOkYes);
    }
    else if(((buttons & BUTTON_YES) == BUTTON_YES) && ((buttons & BUTTON_SAVE) != BUTTON_SAVE) && ((buttons & BUTTON_OK) != BUTTON_OK))
    {
      btnOkYes.setLabel(msgLoader.get("KEY_YES"));
      btnOkYes.setAccessDesc(msgLoader.get("KEY_YES"));
      buttonPanel.add(btnOkYes);
    }
    else if(((buttons & BUTTON_SAVE) == BUTTON_SAVE) && ((buttons & BUTTON_YES) != BUTTON_YES) && ((buttons & BUTTON_OK) != BUTTON_OK))
    {
      btnOkYes.setLabel(msgLoader.get("KEY_SAVE"));
      btnOkYes.setAccessDesc(msgLoader.get("KEY_SAVE"));
      buttonPanel.add(btnOkYes);
    }
    
    if(btnSaveAs != null)
    {
    	btnSaveAs.setLabel(msgLoader.get("KEY_SAVE_AS_OPTION"));
      	btnSaveAs.setAccessDesc(msgLoader.get("KEY_SAVE_AS_OPTION"));
    	buttonPanel.add(btnSaveAs);
    }

    // A save-only button relabels the first button to save-and-exit, but that button appears only
    // if one of the branches above added it.
    if(btnSaveOnly != null)
    {
        btnOkYes.setLabel(msgLoader.get("KEY_SAVE_AND_EXIT"));
        btnOkYes.setAccessDesc(msgLoader.get("KEY_SAVE_AND_EXIT"));
        btnSaveOnly.setLabel(msgLoader.get("KEY_SAVE"));
        btnSaveOnly.setAccessDesc(msgLoader.get("KEY_SAVE"));
        buttonPanel.add(btnSaveOnly);
    }
    
    // Cancel and No are likewise exclusive, so mask 10 (CANCEL|NO) adds neither.
    if(((buttons & BUTTON_CANCEL) == BUTTON_CANCEL) && (buttons & BUTTON_NO) != BUTTON_NO)
    {
      btnCancelNo.setLabel(msgLoader.get("KEY_CANCEL"));
      btnCancelNo.setAccessDesc(msgLoader.get("KEY_CANCEL"));
      buttonPanel.add(btnCancelNo);
    }
    else if(((buttons & BUTTON_NO) == BUTTON_NO) && (buttons & BUTTON_CANCEL) != BUTTON_CANCEL)
    {
      btnCancelNo.setLabel(msgLoader.get("KEY_NO"));
      btnCancelNo.setAccessDesc(msgLoader.get("KEY_NO"));
      buttonPanel.add(btnCancelNo);
    }
    
    if(btnEditCode != null)
    {
      btnEditCode.setLabel(msgLoader.get("KEY_MACGUI_BTN_EDITCODE"));
      btnEditCode.setAccessDesc(msgLoader.get("KEY_MACGUI_BTN_EDITCODE"));
      buttonPanel.add(btnEditCode);
    }
    
    if(btnImport != null)
    {
      btnImport.setLabel(msgLoader.get("KEY_MACGUI_BTN_IMPORT"));
      btnImport.setAccessDesc(msgLoader.get("KEY_MACGUI_BTN_IMPORT"));
      buttonPanel.add(btnImport);
    }
    
    if(btnExport != null)
    {
      btnExport.setLabel(msgLoader.get("KEY_MACGUI_BTN_EXPORT"));
      btnExport.setAccessDesc(msgLoader.get("KEY_MACGUI_BTN_EXPORT"));
      buttonPanel.add(btnExport);
    }
    
    // Help also needs the package capability check to pass, not just its bit.
    if(((buttons & BUTTON_HELP) == BUTTON_HELP) && (PkgCapability.hasSupport(105)))
    {
      btnHelp.setLabel(msgLoader.get("KEY_HELP"));
      btnHelp.setAccessDesc(msgLoader.get("KEY_HELP"));
      buttonPanel.add(btnHelp);
    }
    
    doLayout();
  }

  public int getButtons()
  {
    return buttons;
  }
  
}
