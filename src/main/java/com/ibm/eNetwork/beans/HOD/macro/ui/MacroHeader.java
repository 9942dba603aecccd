/*
 * Panel for editing a macro's header properties: name, description, author, date, pause time,
 * timeout, initial prompts, variable use and, in the ACS package only, the action taken on
 * timeout. setMacro copies a MacroScreens object into the controls and clears the changed flag.
 * Text edits then arrive through commitData, keyed by the id given to each text field, and
 * checkbox or radio toggles arrive through itemStateChanged; both write straight back into that
 * same MacroScreens object and set changed. setMacro must run before any edit event, because both
 * handlers dereference macScrns. Turning variable use on or off asks for confirmation in a modal
 * dialog built by confirm, whose help button reaches registered HelpListeners via actionPerformed
 * and fireHelpEvent.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class MacroHeader extends HPanel implements ActionListener, ItemListener, MacroGUIUpdateListener, HelpSource
{
  /**
   * Ids passed to each MacroGUITextField; commitData compares its argument against them to pick
   * which MacroScreens property to write.
   */
  private final int FLD_TXTNAME = 200;
  private final int FLD_TXTDESC = 201;
  private final int FLD_TXTAUTH = 202;
  private final int FLD_TXTDATE = 203;
  private final int FLD_TXTPAUSE = 204;
  private final int FLD_TXTTIMEOUT = 205;
  
  /**
   * Results of confirm; callers only test for CONFIRM_NO, so any other answer counts as consent.
   */
  private static final int CONFIRM_YES				= 1;
	private static final int CONFIRM_NO  				= 2;
	/**
	 * Help context reported when the help button of a confirm dialog is clicked.
	 */
	public static final int HID_CONVERT_MACRO	= 1;
	
  
  protected MacroStatusBar pSB;
  protected MacroScreens macScrns;
 
  private NCoDMsgLoader nls;
  private GridBagLayout gbLayout;
  
  public MacroGUITextField txtName;
  
  private MacroGUITextField txtDesc;
  private MacroGUITextField txtAuth;
  private MacroGUITextField txtDate;
  private HCheckbox ckPause;
  private MacroGUITextField txtPause;
  private HCheckbox ckTimeout;
  private MacroGUITextField txtTimeout;
  private HCheckbox ckShowPrompts;
  private HCheckbox ckUseVars;
  
  /**
   * One constraints object is reused by addComponent for every component;
   * GridBagLayout.setConstraints stores a copy, so overwriting its fields for the next component
   * does not disturb earlier ones.
   */
  private GridBagConstraints gbc = new GridBagConstraints();
  private Insets gbcInsets = new Insets(2, 2, 2, 2);
  /**
   * Set only when the name field is committed and cleared by setMacro, so hasNameChanged reports
   * renames of the current macro only.
   */
  private boolean bNameChanged=false;
	/**
	 * Replaced by the help button of each new confirm dialog, so actionPerformed only recognizes
	 * the most recent dialog's button.
	 */
	private HButton btnHelp;
	private int helpContext=0;
	/**
	 * True while addHelpListener has been called and removeHelpListener has not emptied the list;
	 * confirm uses it to enable the help button.
	 */
	private boolean helpBtnVis=false;
  private Vector helpListeners;
  private MacroScreensGUI scrnsGUI;
	private HRadioButton timeoutActionAbort;
	private HRadioButton timeoutActionContinue;
	
	
	/**
	 * Set by every commit or toggle and cleared at the end of setMacro, so it marks edits made
	 * since the last macro was loaded.
	 */
	public boolean changed=false;
  
  /**
   * Zero weights keep every component at its preferred size and anchored in its cell instead of
   * stretching with the panel.
   */
  private void addComponent(Component comp, int x, int y, int width, int height,
                            int fillOpt, int anchor) {
    gbc.fill = fillOpt;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.insets = gbcInsets;
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = width;
    gbc.gridheight = height;
    gbc.anchor = anchor;
    gbLayout.setConstraints(comp, gbc); //apply component constraints
    add(comp); //add the component
}

  public MacroHeader(MacroStatusBar pSB, NCoDMsgLoader nls) {
    this.pSB = pSB;
    this.nls = nls;
    helpListeners = new Vector(0);
    
    initMH();
  }

  private void initMH() {
    gbLayout = new GridBagLayout();
    
    txtName = new MacroGUITextField("", 30, FLD_TXTNAME, false, false, nls);
    txtName.setMaxLength(-1); //no limit on name length
    txtName.addMacroGUIUpdateListener(this);
    
    txtDesc = new MacroGUITextField("", 30, FLD_TXTDESC, false, false, nls);
    txtDesc.setMaxLength(-1);
    txtDesc.addMacroGUIUpdateListener(this);
    
    txtAuth = new MacroGUITextField("", 30, FLD_TXTAUTH, false, false, nls);
    txtAuth.setMaxLength(-1);
    txtAuth.addMacroGUIUpdateListener(this);    
    
    txtDate = new MacroGUITextField("", 20, FLD_TXTDATE, false, false, nls);
    txtDate.setMaxLength(-1);
    txtDate.addMacroGUIUpdateListener(this);
    
    ckPause = new HCheckbox(nls.get("KEY_MACGUI_CK_PAUSE"), false);
    ckPause.setAccessDesc(nls.get("KEY_MACGUI_CK_PAUSE"));
    // Pause and timeout fields start read-only; itemStateChanged makes them editable only while
    // their checkbox is checked.
    txtPause = new MacroGUITextField("0", 5, FLD_TXTPAUSE, true, false, nls);
    txtPause.setColumns(8);
    txtPause.addMacroGUIUpdateListener(this);
    txtPause.setEditable(false);
    
    ckTimeout = new HCheckbox(nls.get("KEY_MACGUI_CK_TIMEOUT"), false);
    ckTimeout.setAccessDesc(nls.get("KEY_MACGUI_CK_TIMEOUT"));
    txtTimeout = new MacroGUITextField("", 5, FLD_TXTTIMEOUT, true, false, nls);
    txtTimeout.setColumns(8);
    txtTimeout.addMacroGUIUpdateListener(this);
    txtTimeout.setEditable(false);
    
    ckShowPrompts = new HCheckbox(nls.get("KEY_MACGUI_CK_SHOWPROMPTS"), true);
    ckShowPrompts.setAccessDesc(nls.get("KEY_MACGUI_CK_SHOWPROMPTS"));
    
    //add item listener to all checkboxes
    ckPause.addItemListener(this);
    ckTimeout.addItemListener(this);
    ckShowPrompts.addItemListener(this);    
    
    ckUseVars = new HCheckbox(nls.get("KEY_MACGUI_CK_USEVARS"), true);
    ckUseVars.setAccessDesc(nls.get("KEY_MACGUI_CK_USEVARS"));
    ckUseVars.addItemListener(this);
        
    //Initialize all components on this panel
    setLayout(gbLayout);
    // One label variable is reused for each row; every label is tied to its field through
    // createAssociation.
    HLabel someHlabel = null;
    someHlabel = new HLabel(nls.get("KEY_MACGUI_LBL_MACRONAME"));
	someHlabel.setAccessDesc(nls.get("KEY_MACGUI_LBL_MACRONAME"));
	someHlabel.createAssociation(txtName);
    addComponent(someHlabel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent(txtName, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
    someHlabel = new HLabel(nls.get("KEY_MACGUI_LBL_DESC"));
    someHlabel.setAccessDesc(nls.get("KEY_MACGUI_LBL_DESC"));
    someHlabel.createAssociation(txtDesc);
    addComponent(someHlabel, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent(txtDesc, 1, 1, 1, 1, GridBagConstraints.NONE,  GridBagConstraints.WEST);
    someHlabel = new HLabel(nls.get("KEY_MACGUI_LBL_AUTHOR"));
    someHlabel.setAccessDesc(nls.get("KEY_MACGUI_LBL_AUTHOR"));
    someHlabel.createAssociation(txtAuth);
    addComponent(someHlabel, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent(txtAuth, 1, 2, 1, 1, GridBagConstraints.NONE,  GridBagConstraints.WEST);
    someHlabel = new HLabel(nls.get("KEY_MACGUI_LBL_CREATEDATE"));
    someHlabel.setAccessDesc(nls.get("KEY_MACGUI_LBL_CREATEDATE"));
    someHlabel.createAssociation(txtDate);
    addComponent(someHlabel, 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
    addComponent(txtDate, 1, 3, 1, 1, GridBagConstraints.NONE,  GridBagConstraints.WEST);
    // Empty label fills row 4 as a spacer between the text rows and the option rows.
    addComponent(new HLabel(""), 0, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
    
    HPanel prPanel = new HPanel();
    prPanel.add(ckPause);
    prPanel.add(txtPause);
    someHlabel = new HLabel(nls.get("KEY_MACGUI_LBL_MILLISECONDS"));
    someHlabel.setAccessDesc(nls.get("KEY_MACGUI_LBL_MILLISECONDS"));
    someHlabel.createAssociation(txtPause);
    prPanel.add(someHlabel);
    // A grid width of 0 is GridBagConstraints.REMAINDER, so each option panel spans the rest of
    // its row.
    addComponent(prPanel,0, 5, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);

    HPanel timePanel = new HPanel();
    timePanel.add(ckTimeout);
    timePanel.add(txtTimeout);
    someHlabel = new HLabel(nls.get("KEY_MACGUI_LBL_MILLISECONDS"));
    someHlabel.setAccessDesc(nls.get("KEY_MACGUI_LBL_MILLISECONDS"));
    someHlabel.createAssociation(txtTimeout);;
    timePanel.add(someHlabel);
    addComponent(timePanel, 0, 6, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
           
    HPanel showPromptsPanel = new HPanel();
    showPromptsPanel.add(ckShowPrompts);
    addComponent(showPromptsPanel, 0, 7, 0, 1, GridBagConstraints.NONE,GridBagConstraints.WEST);

    HPanel useVarsPanel = new HPanel();
    useVarsPanel.add(ckUseVars);
    addComponent(useVarsPanel, 0, 8, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
        
    // Shows the general hint in the shared status bar as soon as the panel is built.
    pSB.setSBMsg(nls.get("KEY_MACGUI_SB_GENERAL"));
	
	//add the timeout action radio buttons to the macro header pane
	if(BaseEnvironment.isAcsPackage()){
		HCheckboxGroup timeoutGroup = new HCheckboxGroup();
		timeoutActionAbort = 
		new HRadioButton(AcsHod.getMessage("KEY_TIMEOUT_ACTION_ABORT"),timeoutGroup,true);
		timeoutActionAbort.addItemListener(this);
		timeoutActionContinue = 
		new HRadioButton(AcsHod.getMessage("KEY_TIMEOUT_ACTION_CONTINUE"),timeoutGroup,false);
		timeoutActionContinue.addItemListener(this);
		HPanel timeoutActionPanel = new HPanel();
		String timeoutString = AcsHod.getMessage("KEY_TIMEOUT_ACTION");
		HLabel timeoutLabel = new HLabel(timeoutString);
		timeoutLabel.setAccessDesc(timeoutString);
		timeoutLabel.createAssociation(timeoutActionAbort);
		timeoutActionPanel.add(timeoutLabel);
		timeoutActionPanel.add(timeoutActionAbort);
		timeoutActionPanel.add(timeoutActionContinue);
		addComponent(timeoutActionPanel,0,9,0,1,GridBagConstraints.NONE,GridBagConstraints.WEST);
	}
  }
  /**
   * Reads the field, not the model, so text typed but not yet committed is counted.
   */
  public boolean isNameEmpty(){
  	if(txtName.getText().length() == 0)
  		return true;
  	
  	return false;
  }
  
  protected boolean hasNameChanged(){
  	return bNameChanged;
  }
  
  public String getMacroName(){
   return txtName.getText();
  }
  
  
  /**
   * Null string properties become empty both in the field and in the model, so later reads of
   * name, description, author and date from macScrns are non-null.
   */
  public void setMacro(MacroScreens ms){
    macScrns = ms;
    bNameChanged = false;
    
    //set GUI values
    
    if (macScrns.getName() != null)
      txtName.setText(macScrns.getName());
    else
    {
      txtName.setText("");
      macScrns.setName("");
    }
    if (macScrns.getDescription() != null)
      txtDesc.setText(macScrns.getDescription());
    else
    {
      txtDesc.setText("");
      macScrns.setDescription("");
    }
    if (macScrns.getAuthor() != null)
      txtAuth.setText(macScrns.getAuthor());
    else
    {
      txtAuth.setText("");
      macScrns.setAuthor("");
    }
    if (macScrns.getDate() != null)
      txtDate.setText(macScrns.getDate());
    else
    {
      txtDate.setText("");
      macScrns.setDate("");
    }
    // A pause of 500 checks the box and shows "500"; zero or a negative value unchecks it and
    // leaves the field empty and read-only.
    int pt = macScrns.getPauseTime();
    if (pt > 0)
    {
      ckPause.setState(true);
      txtPause.setEditable(true);
      txtPause.setText(Integer.toString(pt));
    }
    else
    {
      ckPause.setState(false);
      txtPause.setEditable(false);
      txtPause.setText("");
    }
    // Timeout follows the same rule as pause: only a positive value checks the box.
    int timeout = macScrns.getTimeout();
    if (timeout > 0)
    {
      ckTimeout.setState(true);
      txtTimeout.setEditable(true);
      txtTimeout.setText(Integer.toString(timeout));
    }
    else
    {
      ckTimeout.setState(false);
      txtTimeout.setEditable(false);
      txtTimeout.setText("");
    }
    ckShowPrompts.setState(macScrns.isInitialPrompt());
    ckUseVars.setState(macScrns.isUseVars());
	if(BaseEnvironment.isAcsPackage()){
		timeoutActionAbort.setState(!macScrns.isContinueOnTimeout());
		timeoutActionContinue.setState(macScrns.isContinueOnTimeout());
	}
	//reset the changed flag
	changed = false;
  }
  
  /**
   * Marks the macro changed on every toggle, even one that a declined confirmation later reverts.
   */
  public void itemStateChanged(ItemEvent ie) {
  	changed=true;	//set the changed flag
    Object src = ie.getSource();
    HCheckbox appCk = null;
    if (src instanceof HCheckbox)
    	appCk = (HCheckbox)ie.getSource();
    else{
    	// Non-checkbox sources are the timeout-action radio buttons; they only set
    	// continue-on-timeout and return before the checkbox logic.
    	if(src.equals(timeoutActionAbort))
    		macScrns.setContinueOnTimeout(false);
    	else if(src.equals(timeoutActionContinue))
    		macScrns.setContinueOnTimeout(true);
    	return;
    }
    int i;
    // Checking reads the existing text; the field starts empty, so the parse fails and 60000 is
    // written to both field and model. Unchecking stores -1 as the timeout.
    if (appCk == ckTimeout)
    {
      if (appCk.getState()) //it was checked...enable first screen timeout
      {
        txtTimeout.setEditable(true);
        i = -1;
        try
        {
          i = Integer.parseInt(txtTimeout.getText());
        }
        catch (NumberFormatException nfe)
        {
          i = 60000;
          txtTimeout.setText("60000");
        }
        macScrns.setTimeout(i);
      }
      else
      {
        txtTimeout.setEditable(false);
        macScrns.setTimeout(-1);
      }
    }
    else if (appCk == ckPause)
    {
      // Same pattern as timeout, with 300 as the fallback when the text is not a number;
      // unchecking stores -1 as the pause time.
      if (appCk.getState()) //was checked...get the val
      {
        txtPause.setEditable(true);
        i = -1;
        try
        {
          i = Integer.parseInt(txtPause.getText());
        }
        catch (NumberFormatException nfe)
        {
          i = 300;
          txtPause.setText("300");
        }
        macScrns.setPauseTime(i);
      }
      else
      {
        txtPause.setEditable(false);
        macScrns.setPauseTime(-1);
      }

    }
    else if (appCk == ckShowPrompts)
    {
      macScrns.setInitialPrompt(ckShowPrompts.getState());
    }
    else if (appCk == ckUseVars)
    {
      // Checking an unconverted macro asks for confirmation. Declining reverts the checkbox and
      // returns before setUseVars. Accepting converts the macro and refreshes the screens GUI, so
      // setScreensGui must have been called first.
      if (ckUseVars.getState()) //checkbox was checked
      {
        if (!macScrns.isConvertedForVariables())
        {
          if(confirm(nls.get("KEY_WARNING"),
							nls.get("KEY_MACGUI_STR_CONFIRM_VARCONVERT"))==CONFIRM_NO){	
            //Do not covert,so uncheck usevars
              ckUseVars.setState(false);
              return;
            }
            else
            {
              //first mark the macro element header as w/ var conversion
              ckUseVars.setState(true);
              macScrns.convertForVariables();
              scrnsGUI.setMacro(macScrns); //repaint the macro GUI
            }
        } //converted
      } //checkbox checked
      else //checkbox was un-checked
      {
        // Unchecking a converted macro also asks; declining re-checks the box and returns with the
        // model unchanged.
        if (macScrns.isConvertedForVariables())
        {
          if(confirm(nls.get("KEY_WARNING"),
									nls.get("KEY_MACGUI_STR_CONFIRM_UNCHKUSEVARS"))==CONFIRM_NO){
            //keep it converted, so check it again
              ckUseVars.setState(true);
              return;
            }
            else
            {
              //unchecking confirmed...keep it unchecked
              ckUseVars.setState(false);
            }
        } //converted
      } //unchecking
      // Reached only when no confirmation was needed or the user accepted it, so the model matches
      // the final checkbox state.
      macScrns.setUseVars(ckUseVars.getState());
    }    
  }

  /**
   * Only the help button of a confirm dialog is wired to this listener; any other source is
   * ignored.
   */
  public void actionPerformed(ActionEvent ae) {
		Object src = ae.getSource();
		HButton btn = null;
		if (src instanceof HButton)
			btn = (HButton) ae.getSource();
		else
			return;

			if (btn == btnHelp) {
				helpContext=HID_CONVERT_MACRO;
				fireHelpEvent();
				// Returns focus to this panel after the help listeners run.
				requestFocus();
			}
	}

  public void addHelpListener(HelpListener l) {
		helpListeners.addElement(l);
		if (!helpBtnVis)
			helpBtnVis=true;
	}

  public void removeHelpListener(HelpListener l) {
		helpListeners.removeElement(l);
		if (helpListeners.size()==0)
			helpBtnVis=false;
	}

  /**
   * Dispatches to a clone of the list, so listeners may add or remove listeners during delivery.
   * Delivery runs from the last registered listener to the first. An exception from any listener
   * is printed and skips the listeners not yet reached.
   */
  public void fireHelpEvent() {
		try {
			Vector listeners=(Vector) helpListeners.clone();
			HelpEvent he=new HelpEvent(this,getHelpContext());
			for (int i=listeners.size()-1; i>=0; i--) {
				((HelpListener) listeners.elementAt(i)).helpRequest(he);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

  public int getHelpContext() {
		return helpContext;
	}

  /**
   * Called with the id of the committed field and copies that field's text into the matching
   * MacroScreens property.
   */
  public void commitData(int comp) {
    changed=true;	//set the changed flag
    
    if (comp == FLD_TXTNAME)
    {
      macScrns.setName(txtName.getText());
      bNameChanged=true;
    }
    else if (comp == FLD_TXTDESC)
    {
      macScrns.setDescription(txtDesc.getText());
    }
    else if (comp == FLD_TXTAUTH)
    {
      macScrns.setAuthor(txtAuth.getText());
    }
    else if (comp == FLD_TXTDATE)
    {
      macScrns.setDate(txtDate.getText());
    }
    else if (comp == FLD_TXTPAUSE)
    {
      // The stored value is -1 when the checkbox is unchecked or the text is not an integer: "abc"
      // gives -1, while "250" with the box checked gives 250.
      int i = -1;
      if (ckPause.getState())
      {
        try
        {
          i = Integer.parseInt(txtPause.getText());
        }
        catch (NumberFormatException nfe)
        {
          i = -1;
        }
      }
      macScrns.setPauseTime(i);
    }
    else if (comp == FLD_TXTTIMEOUT)
    {
      int i = -1;
      if (ckTimeout.getState())
      {
        try
        {
          i = Integer.parseInt(txtTimeout.getText());
        }
        catch (NumberFormatException nfe)
        {
          i = -1;
        }
      }
      macScrns.setTimeout(i);
    }
  }
  /**
   * Only sets the checkbox; the model's variable setting is not written here.
   */
  public void setUseVars(boolean val)
  {
    ckUseVars.setState(val);
  }

  public void setScreensGui(MacroScreensGUI gui)
  {
    scrnsGUI = gui;
  }
	/**
	 * Builds a fresh modal dialog on a new parent frame for each call and blocks until the user
	 * answers. A result of 4 from display means OK; every other result, including closing the
	 * dialog, yields CONFIRM_NO.
	 */
	public int confirm(String title, String message) {
		HFrame parentFrame = new HFrame();
		MacroDialog dlog = new MacroDialog(parentFrame,title, 44, false, true);
		btnHelp = dlog.getHelpButton();
		btnHelp.setEnabled(helpBtnVis);
		btnHelp.addActionListener(this);
		// The accessible description joins the title and message so that assistive technology
		// reads both.
		dlog.setAccessDesc(title + message);
		HPanel pan=new HPanel();
		pan.add(new MultiLineLabel(message));
		dlog.setModal(true);
		dlog.setMainPanel(pan);
		dlog.pack();
		int decides = dlog.display(AWTUtil.findParentFrame(this));
		requestFocus();
		if (decides == 4) { //OK button pressed
			return CONFIRM_YES;
		} else {
			return CONFIRM_NO;
		}
	} 

}
