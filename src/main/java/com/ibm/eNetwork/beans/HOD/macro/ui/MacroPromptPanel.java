/*
 * Builds a form that collects text answers for a macro: an optional header on top, labeled input
 * fields in the middle with a marker column for required ones, and OK, Cancel and Help buttons
 * below. Each addPrompt call appends a PromptFieldGUI to the prompts vector and then rebuilds the
 * whole center area through layoutPrompts. Required fields share the unfilledRequired counter with
 * the panel. Their own key listener adjusts that counter when a field goes from empty to non-empty
 * or back, then calls updateBtnOK, so OK stays disabled while a required field is blank. The
 * panel's own key handling caps input length, lets Enter trigger OK and moves focus on Tab.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextFieldAWT;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

/**
 * Callers read results by index, in the order the prompts were added, through getNumPrompts,
 * getPromptValue and getPromptName.
 */
public class MacroPromptPanel extends HPanel implements FocusListener, KeyListener {


	public static final String HEADER		= "Header";
	private String className				= this.getClass().getName();
	/**
	 * True until focusGained has redirected focus once. After that, focus on the OK button is left
	 * alone.
	 */
	private boolean awaitingFirstFocus      = true;
	private MacroManager macroManager;
	private Vector prompts; // of PromptFieldGUI
	private HPanel buttonPanel;
	private HPanel headerPanel;
	private HLabel headerLabel;
	private NCoDMsgLoader msgLoader;
	public HButton btnOK;
	public HButton btnCancel;
	public HButton btnHelp;
	/**
	 * These hold the same three buttons as the public HButton fields. okButton keeps the
	 * EventButton type so keyPressed can call processActionEvent on it.
	 */
	private EventButton okButton, cancelButton, helpButton;
	// Value to know if the user wants to delete
	private boolean backspacePressed = false;
	/**
	 * Count of required fields that are currently empty. PromptFieldGUI construction and
	 * keyReleased raise it, keyReleased lowers it, and updateBtnOK reads it.
	 */
	private int unfilledRequired = 0;
    

   /**
    * With no MacroManager, initPanel does not register the panel itself as a key listener. The
    * buttons and prompt fields still get this listener.
    */
   public MacroPromptPanel(NCoDMsgLoader msgLdr) {
      prompts = new Vector(0);
	  msgLoader = msgLdr;
	  this.initPanel();
   }

   public MacroPromptPanel(MacroManager mgr, NCoDMsgLoader msgLdr) {
       prompts = new Vector(0);
       macroManager = mgr;
       msgLoader = msgLdr;

       this.initPanel();
   }

   public void init() {
   }

   /**
    * Builds the header and button areas only; the center is filled later by layoutPrompts. Cancel
    * starts hidden, Help is hidden through showHelp, and the header label stays hidden until
    * setHeader gets non-empty text.
    */
   void initPanel()  {

       unfilledRequired = 0;
	   //Create buttons for panel
       okButton = new EventButton(msgLoader.get("KEY_OK"));
       helpButton = new EventButton(msgLoader.get("KEY_HELP"));
       cancelButton = new EventButton(msgLoader.get("KEY_CANCEL"));               
       btnOK = okButton;
       btnHelp = helpButton; 
       btnCancel = cancelButton;      
       btnCancel.setAccessDesc(msgLoader.get("KEY_CANCEL"));                      
       btnOK.setAccessDesc(msgLoader.get("KEY_OK"));       
       btnHelp.setAccessDesc(msgLoader.get("KEY_HELP"));               
       cancelButton.setVisible(false);                              
       showHelp(false);
       headerLabel = new HLabel("");                            
       headerPanel = new HPanel();                        
       headerPanel.add(headerLabel);                         
       headerLabel.setVisible(false);  
       buttonPanel = new HPanel();    
       buttonPanel.add(btnOK);                                        
       buttonPanel.add(btnCancel);
       // The Help button joins the button row only when this capability check passes; showHelp
       // uses the same check before toggling it.
       if (PkgCapability.hasSupport(105)) {
    	   buttonPanel.add(btnHelp); 
       }    

       //These focus events are necessary to bring focus to the first field by default
       if (HODJVMProperties.getMajorVersion() < 14) 
           btnOK.addFocusListener(this);
       
       this.setLayout(new BorderLayout());                               
       this.add(headerPanel, BorderLayout.NORTH);         
       this.add(buttonPanel, BorderLayout.SOUTH);         

       this.addFocusListener(this);
       if (macroManager != null) {
           addKeyListener(this);
       }
       // The OK and Help buttons also carry their own EventButton listener. The instanceof check
       // in keyPressed stops Enter on a button from also firing OK through this listener.
       okButton.addKeyListener(this);
       helpButton.addKeyListener(this);
   }


   /**
    * Rebuilds the center on each call. Labels and fields go into a two-column grid, and required
    * markers go into a parallel one-column grid; both sit side by side in root. OK is first
    * re-enabled, then disabled again if any required field is empty right now.
    */
   private void layoutPrompts() {

      btnOK.setEnabled(true);

      GridBagLayout mgr      = new GridBagLayout();
	//Set gridbag constraints
      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.BOTH;
      c.weightx = 0.0;
      c.insets = new Insets(4, 4, 4, 4);

	//Set the layout
      HPanel panel = new HPanel(mgr);
      panel.removeAll();
      HPanel root = new HPanel(mgr);

      // Set the label panel to be the same as the data panel
      // thus both lists should always be aligned!
      HPanel lblPanel = new HPanel();
      // With prompts, the marker grid gets one row per prompt, so marker i lines up with field row
      // i.
      if (prompts != null && prompts.size() > 0) lblPanel.setLayout(new GridLayout(prompts.size(), 1));
      else lblPanel.setLayout(new GridLayout());

	      
      int size = prompts.size();
      for (int i =0; i< size; i++)  {
         PromptFieldGUI gui =  (PromptFieldGUI)prompts.elementAt(i);

         if (gui.isRequired() && gui.textField.getText().equals("")) {
             btnOK.setEnabled(false);
         }

         //Next to last component on line
         c.gridwidth = GridBagConstraints.RELATIVE;
         mgr.setConstraints(gui.label, c);
         panel.add(gui.label);

         // The first field asks for focus on every rebuild, so adding a prompt brings focus back
         // to the top field.
         if (i == 0) gui.textField.requestFocus();

         //Last component on line
         c.gridwidth = GridBagConstraints.REMAINDER;
         // A field reporting 2 or fewer columns is widened to 15. Its response length, which
         // limits typing, is not changed.
         if (gui.textField.getColumns() <= 2) gui.textField.setColumns(15);
         mgr.setConstraints(gui.textField, c);
         panel.add(gui.textField);
         // layoutPrompts runs after every addPrompt, so earlier fields pass through here again.
         // Removing the listener first keeps one registration per field, so each key is handled
         // once.
         gui.textField.removeKeyListener(this);         
         gui.textField.addKeyListener(this);         
         lblPanel.add(gui.lblRequired);
      }

      //Next to last component on line
      c.gridwidth = GridBagConstraints.RELATIVE;
      mgr.setConstraints(panel, c);
      root.add(panel);			 

      //Last component on line
      c.gridwidth = GridBagConstraints.REMAINDER;
      mgr.setConstraints(lblPanel, c);
      root.add(lblPanel);			 

      this.add(root, BorderLayout.CENTER);

      doLayout();
   }


    /* Implement the FocusListener methods
     *
     */
    public void focusLost(FocusEvent e)  {
    }


    /**
     * Acts only when the source is the OK button, and only once. Focus events on the panel itself
     * fall through. The OK button gets this listener only when the JVM major version is below 14.
     */
    public void focusGained(FocusEvent e)  {
        //The first time the OK button gains focus, pass it on to the first textfield
        if (!awaitingFirstFocus) return;

        if (e.getSource() instanceof HButton) {
            if ((HButton)e.getSource() == btnOK) {
                //give focus to first textfield
                PromptFieldGUI gui =  (PromptFieldGUI)prompts.elementAt(0);
                if (gui != null) {
                    gui.textField.requestFocus();
                }

                awaitingFirstFocus = false;

            }
        }
    }






    /*
     * Shows or hides the Cancel button
     */
    public void showCancel(boolean show)  {
       btnCancel.setVisible(show);
    }

    /**
     * Empty text hides the label. s must not be null, because length() is called on it. The header
     * text is also put in front of the accessible name of prompts added after this call.
     */
    public void setHeader(String s)  {
       headerLabel.setText(s);
       if (s.length() == 0) {
          headerLabel.setVisible(false);
       }
       else {
          headerLabel.setVisible(true);
       }
    }

    public String getHeader()  {
       return headerLabel.getText();
    }

    public int getNumPrompts() {
       return prompts.size();
    }

    /**
     * index follows the order of addPrompt calls. An index out of range throws from
     * Vector.elementAt.
     */
    public String getPromptValue(int index) {
       return ((PromptFieldGUI)prompts.elementAt(index)).textField.getText() ;
    }

    public String getPromptName(int index) {
       return ((PromptFieldGUI)prompts.elementAt(index)).label.getText() ;
    }

    /**
     * col becomes the field's response length, the most characters keyTyped lets through, and c
     * becomes the echo char. PromptFieldGUI later treats the field as required by comparing the
     * marker label's text with the required-symbol message.
     */
    public void addPrompt(String name, String initialValue, int col, char c, boolean required) {
       PromptPasswordField textField       = new PromptPasswordField(initialValue, col);
       HLabel label      = new HLabel(name);
       HLabel lblRequired= new HLabel("");

       label.createAssociation(textField);                   
       label.setAccessDesc(name);               

       if (required) {
           lblRequired.setText(msgLoader.get("KEY_MACRO_PROMPT_REQUIRED_SYM"));
           lblRequired.createAssociation(textField);            
           lblRequired.setAccessDesc(msgLoader.get("KEY_MACRO_PROMPT_REQUIRED_MSG"));               
       }  

       // The accessible name is the current header text followed by name. For example, header
       // "Logon" and name "User" give "LogonUser". A header set later does not update it.
       textField.setAccessName(headerLabel.getText() + name);               
       textField.setEchoChar(c);
       prompts.addElement( new PromptFieldGUI(textField, label, lblRequired));
       this.layoutPrompts();   
    }

    /**
     * Never required: PromptFieldGUI gets an empty marker label and does not touch the counter.
     */
    public void addPrompt(String name, String initialValue, int col, char c) {
       PromptPasswordField textField       = new PromptPasswordField(initialValue, col);
       HLabel label      = new HLabel(name);                                
       label.createAssociation(textField);                   
       label.setAccessDesc(name);               
       textField.setAccessName(headerLabel.getText() + name);               
       textField.setEchoChar(c);
       prompts.addElement( new PromptFieldGUI(textField, label));

       this.layoutPrompts();   
    }

    /**
     * Same as the required-flag overload with a char, but passes '\0' as the echo char.
     */
    public void addPrompt(String name, String initialValue, int col, boolean required) {
       PromptPasswordField textField       = new PromptPasswordField(initialValue, col);
       HLabel label      = new HLabel(name);
       HLabel lblRequired= new HLabel("");   
                       
       label.createAssociation(textField);                   
       label.setAccessDesc(name);               

       // Required
       if (required) {
           lblRequired.setText(msgLoader.get("KEY_MACRO_PROMPT_REQUIRED_SYM"));
           lblRequired.createAssociation(textField);            
           lblRequired.setAccessDesc(msgLoader.get("KEY_MACRO_PROMPT_REQUIRED_MSG"));               
       }       

       textField.setAccessName(headerLabel.getText() + name);               
       textField.setEchoChar('\0');
       prompts.addElement( new PromptFieldGUI(textField, label, lblRequired));
       this.layoutPrompts();   
    }

    /**
     * Not required and passes '\0' as the echo char; col still sets the response length.
     */
    public void addPrompt(String name, String initialValue, int col) {
       PromptPasswordField textField       = new PromptPasswordField(initialValue, col);
       HLabel label      = new HLabel(name);                                
                       
       label.createAssociation(textField);                   
       label.setAccessDesc(name);               

       textField.setAccessName(headerLabel.getText() + name);               
       textField.setEchoChar('\0');
       prompts.addElement( new PromptFieldGUI(textField, label));
       this.layoutPrompts();   
    }

    /**
     * Uses a response length of 80.
     */
    public void addPrompt(String name, String initialValue, char c) {
         this.addPrompt(name, initialValue, 80, c);                  
    }

    public void addPrompt(String name, String initialValue) {
         this.addPrompt(name, initialValue, 80);                  
    }

    public void showHelp(boolean b) {
    	if (PkgCapability.hasSupport(105)){
            btnHelp.setVisible(b);    	    
    	}
    }

    /**
     * Called from PromptFieldGUI.keyReleased whenever the counter changes. When enabling OK it
     * moves focus there, and keyReleased then pulls focus back to the field being edited.
     */
    protected void updateBtnOK() {
        if (unfilledRequired > 0) {
            btnOK.setEnabled(false);
        } else {
            btnOK.setEnabled(true);
            btnOK.requestFocus();
        }
    }

    /**
     *doesn't allow any more character to be entered if
     *text length==response
     */
    public void keyTyped(KeyEvent ke) {

        // Example: a field with response length 4 holds "abcd". Typing 'e' is consumed. Backspace
        // first sets backspacePressed in keyPressed, so its typed event passes and clears the
        // flag. The check uses <=, so an initial value already longer than the limit also blocks
        // typing.
        Component c = ke.getComponent();
        if (c!=null && c instanceof PromptPasswordField) {
            PromptPasswordField tf = (PromptPasswordField)c;
            if (tf.getResponseLength() <= tf.getText().length()) {
                if (backspacePressed) {
                    backspacePressed = false;                    
                } else {
                    ke.consume();
                }
            }
        }

    }

    /**
     * Not implemented
     */
    public void keyReleased(KeyEvent ke) {

    }

    /**
     *Mainly here for the backspace character. So user doesn't feel like they can't
     *remove anything once they have filled in to capacity.
     *Enables the enter key to complete the prompt accept action.
     */ 
    public void keyPressed(KeyEvent ke) {

        // Enter key
        if (ke.getKeyCode() == KeyEvent.VK_ENTER) { // enter key

            // Enter on any EventButton is left to that button's own listener. Enter on Help then
            // runs Help only, and Enter on OK fires once.
            if (okButton.isEnabled() && !(ke.getSource() instanceof EventButton)) {
                okButton.processActionEvent
                    (new ActionEvent(btnOK, ActionEvent.ACTION_PERFORMED,
                                     btnOK.getActionCommand()));
            }

        }

        // Tab key
        if (ke.getKeyCode() == KeyEvent.VK_TAB) { // tab key

            // Focus moves to the next component whichever component raised the event.
            Component c = (Component)ke.getSource();
            c.transferFocus();
        }
        
        //causes keyListener to know that user wants to delete a character
        //since backspace wont show up in keyPressed, but will in keyTyped.
        if (ke.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            // Any other key clears the flag, so only the key right after Backspace can get past
            // the length cap.
            backspacePressed = true;
        } else {
            backspacePressed = false;  
        }
    }


    /**
     * responseLength holds the col value from addPrompt, and keyTyped compares it with the current
     * text length. It is not passed to the field's column count.
     */
    protected class PromptPasswordField extends HTextFieldAWT {
        
        private int responseLength;
       
        protected PromptPasswordField(String s, int i) {
            super(s);
            responseLength = i;
        }

        protected void setResponseLength(int i) {
            responseLength = i;
        }

        protected int getResponseLength() {
            return responseLength;
        }      
    }
    
    /**
     * minReached and maxReached record whether the field was last seen empty or non-empty. Because
     * of this, keyReleased changes unfilledRequired once per change of state, not once per key.
     */
    protected class PromptFieldGUI implements KeyListener {
       
       protected PromptPasswordField textField;
       protected HLabel         label;
       protected HLabel lblRequired; 
       // minReached is true if textField.getText().length == 0, false otherwise.
       protected boolean minReached;
       // maxReached is true if the field is not empty, false otherwise.
       protected boolean maxReached;
 
       /**
        * Never required: no key listener is added and unfilledRequired is left unchanged.
        */
       PromptFieldGUI(PromptPasswordField tf, HLabel l)  {
            minReached = true;
            maxReached = false;
            textField = tf;
            label = l;
            lblRequired = new HLabel("");
       }           

       PromptFieldGUI(PromptPasswordField tf, HLabel l, HLabel req)  {
           
            textField = tf;
            label = l;
            lblRequired = req;
            // A field counts as required only when the marker text equals the required symbol.
            // Such a field gets this object as a key listener, and it adds 1 to unfilledRequired
            // if it starts empty.
            if (lblRequired != null && lblRequired.getText().equals(msgLoader.get("KEY_MACRO_PROMPT_REQUIRED_SYM"))) {
	            textField.addKeyListener(this);         
                // Are we starting in a programatically filled out field?
                if (!textField.getText().equals("")) {
                    minReached = false;
                    maxReached = true;
                } else {
                    unfilledRequired++;
                    minReached = true;
                    maxReached = false;
                }
            } else {
                minReached = true;
                maxReached = false;
            }
       }           
    
       protected boolean isRequired() {
            boolean ret = false;
            if (lblRequired != null && lblRequired.getText().equals(msgLoader.get("KEY_MACRO_PROMPT_REQUIRED_SYM"))) {
                ret = true;
            }
            return ret;
       }
        
       /**
        *Not implemented
        */
       public void keyTyped(KeyEvent ke) {
       }

       /**
        * Trace: a required field starts empty, so the count is 1. Typing 'a' makes it non-empty
        * while maxReached is false, so the count drops to 0 and OK is enabled. Typing 'b' changes
        * nothing. Erasing both letters raises the count to 1 again and disables OK.
        */
       public void keyReleased(KeyEvent ke) {
               
           if (ke.getSource() == textField) { 

               if (textField.getText().equals("") && !minReached) {
                   // Empty string.
                   unfilledRequired++;
                   minReached = true;
                   maxReached = false;
                   updateBtnOK();
               } else if (!textField.getText().equals("") && !maxReached) {
                   unfilledRequired--;
                   minReached = false;
                   maxReached = true;                   
                   updateBtnOK();                       
               }
               
               // Restores focus, because updateBtnOK may have just moved it to OK.
               textField.requestFocus();
           }
       }

       /**
        *Not implemented
        */
       public void keyPressed(KeyEvent ke) { 
       }
  
    }

    /**
     * A button that fires its own action event on Enter. processActionEvent is public so the
     * panel's keyPressed can trigger OK.
     */
    public class EventButton extends HButton implements KeyListener {
    
        public void processActionEvent(ActionEvent ae) {
            super.processActionEvent(ae);
        }

        public EventButton(String s) {
            super(s);
            addKeyListener(this);

        }
        
        /**
         *not implemented
         */
        public void keyTyped(KeyEvent ke) {
            
        }
        
        public void keyReleased(KeyEvent ke) {
            
        }
        
        public void keyPressed(KeyEvent ke) {

            if (ke.getKeyCode() == KeyEvent.VK_ENTER) { // enter key
                this.processActionEvent(new ActionEvent(this,
                                                        ActionEvent.ACTION_PERFORMED,
                                                        this.getActionCommand()));
            }
        }
    }
}
