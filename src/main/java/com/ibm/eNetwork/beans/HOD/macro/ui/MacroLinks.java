package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MacroLinks extends HPanel implements ActionListener,
    ItemListener, MacroGUIUpdateListener
{
  /**
   * Serves both as the commit type handed to the timeout field and as the value commitData()
   * checks, so the two must stay equal.
   */
  private final int COMMIT_TIMEOUT = 300;
  protected MacroStatusBar 	pSB;    /* status bar				*/ 
  protected MacroScreens 		macScrns;
  
  private NCoDMsgLoader		msgLoader;
  private String				selectedScreenId;
  /**
   * Appended to the names of transient screens in every list and the choice, and stripped again by
   * lastIndexOf before any lookup by name.
   */
  private String			transientSuffix;
  private GridBagLayout		layout;
  private HODChoice 			screenChoice;
  private MacroGUITextField 	timeoutField;
  private HList 				possibleList;
  private HList 				nextList;
  private ImageButton rightButton;
  private ImageButton leftButton;
  /**
   * One constraints object is reused for every component; placeComponent resets each field it
   * uses, so no setting carries over from the previous call.
   */
  private GridBagConstraints constraints = new GridBagConstraints();
  private Insets insets = new Insets(2,2,2,2);
  
  public boolean changed;
  
  private MacroVariables variables;
  
  /**
   * Adds the component to the panel.
   *
   * @param	c Component
   * @param	gx int - gridx
   * @param	gy int - gridy
   * @param	gw int - gridwidth
   * @param	gh int - gridheight
   * @param	f int - fill
   * @param	a int - anchor
   */
  private void placeComponent(Component c, int gx, int gy, int gw, int gh, int f, int a)
  {
    constraints.fill = f;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.insets = insets;
    constraints.gridx = gx;
    constraints.gridy = gy;
    constraints.gridwidth = gw;
    constraints.gridheight = gh;
    constraints.anchor = a;
    layout.setConstraints(c, constraints);
    add(c);
  }
  
  public MacroLinks(MacroStatusBar parent, NCoDMsgLoader mLoader)
  {   
    pSB = parent;
    msgLoader = mLoader;
    selectedScreenId = new String("");
    // Built once from the message loader, so every list entry and every later strip use the same
    // suffix text.
    transientSuffix = " (" + msgLoader.get("KEY_MACGUI_CK_TRANSIENT") + ")";
    buildLayout();
  }
  
  /**
   * Fills panel with components
   */
  private void buildLayout()
  {
  	layout = new GridBagLayout();
    screenChoice = new HODChoice(250, false);
    // The commit type COMMIT_TIMEOUT passed here is what commitData() later receives from this
    // field.
    timeoutField = new MacroGUITextField("10000", 256, COMMIT_TIMEOUT, false, false, msgLoader);
    timeoutField.setColumns(8);
    timeoutField.addMacroGUIUpdateListener(this);
    possibleList = new HList(12);
    nextList = new HList(12);
    
    Environment env = Environment.createEnvironment();
    Image  img = env.getImage("heleft.gif");       
    leftButton = new ImageButton(img, msgLoader.get("KEY_MACGUI_BTN_LEFT"),null,"",null, 0);
    leftButton.showText(false);
    leftButton.setFocusTraversable(true);
    leftButton.setToolTipText(msgLoader.get("KEY_MACGUI_BTN_LEFT_DESC"));
    
    img = env.getImage("heright.gif");       
    rightButton = new ImageButton(img, msgLoader.get("KEY_MACGUI_BTN_RIGHT"),null,"",null, 0); 
    rightButton.showText(false);
    rightButton.setFocusTraversable(true);
    rightButton.setToolTipText(msgLoader.get("KEY_MACGUI_BTN_RIGHT_DESC"));
    
    // add listeners
    rightButton.addActionListener(this);
    leftButton.addActionListener(this);
    screenChoice.addItemListener(this);
    
    setLayout(layout);
    HLabel tlabel = null; 
    tlabel = new HLabel(msgLoader.get("KEY_MACGUI_LBL_SCREENID"));
    tlabel.setAccessDesc(msgLoader.get("KEY_MACGUI_LBL_SCREENID"));
    tlabel.createAssociation(screenChoice);
    placeComponent(tlabel, 0,    0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
    // A gridwidth of 0 (GridBagConstraints.RELATIVE) makes the choice the next-to-last cell of row
    // 0.
    placeComponent(screenChoice, 1, 0, 0, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
    
    tlabel = new HLabel(msgLoader.get("KEY_MACGUI_LBL_TIMEOUT"));
    tlabel.setAccessDesc(msgLoader.get("KEY_MACGUI_LBL_TIMEOUT"));
    tlabel.createAssociation(timeoutField);
    timeoutField.setAccessDesc(msgLoader.get("KEY_MACGUI_LBL_TIMEOUT_MS"));
    placeComponent(tlabel, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
    placeComponent(timeoutField, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST);
    placeComponent(new HLabel(msgLoader.get("KEY_MACGUI_LBL_MILLISECONDS")),2,1,1,1, 
        GridBagConstraints.NONE, GridBagConstraints.WEST);
      
    // Empty labels fill rows 2, 5 and 6 so the grid keeps those rows as spacing.
    placeComponent(new HLabel(""),0,2,1,1,GridBagConstraints.NONE, GridBagConstraints.WEST);
    
    tlabel = new HLabel(msgLoader.get("KEY_MACGUI_LBL_POSS_NXT_SCREENS"));
    tlabel.setAccessDesc(msgLoader.get("KEY_MACGUI_LBL_POSS_NXT_SCREENS"));
    placeComponent(tlabel,0,3,1,1,GridBagConstraints.NONE, GridBagConstraints.WEST);  
    tlabel = new HLabel(msgLoader.get("KEY_MACGUI_LBL_NXT_SCREENS"));
    tlabel.setAccessDesc(msgLoader.get("KEY_MACGUI_LBL_NXT_SCREENS"));
    placeComponent(tlabel, 2,3,1,1,GridBagConstraints.NONE, GridBagConstraints.WEST);

    possibleList.setAccessName(msgLoader.get("KEY_MACGUI_LBL_POSS_NXT_SCREENS"));
    possibleList.setAccessDesc(msgLoader.get("KEY_MACGUI_LBL_POSS_NXT_SCREENS"));
    nextList.setAccessName(msgLoader.get("KEY_MACGUI_LBL_NXT_SCREENS"));
    nextList.setAccessDesc(msgLoader.get("KEY_MACGUI_LBL_NXT_SCREENS"));
    // Both lists span rows 4 to 10, and the arrow buttons sit in column 1 between them at rows 7
    // and 8.
    placeComponent(possibleList, 0,4,1,7, GridBagConstraints.BOTH, GridBagConstraints.WEST);
    placeComponent(nextList, 2,4,1,7, GridBagConstraints.BOTH, GridBagConstraints.WEST);
    possibleList.setPreferredSize( new Dimension(182,208));
    nextList.setPreferredSize( new Dimension(182,208));
    
    placeComponent(new HLabel(""),0,5,1,1,GridBagConstraints.NONE, GridBagConstraints.WEST);
    placeComponent(new HLabel(""),0,6,1,1,GridBagConstraints.NONE, GridBagConstraints.WEST);
    placeComponent(rightButton,1,7,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER);
    placeComponent(leftButton,1,8,1,1,GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER);
    
    pSB.setSBMsg(msgLoader.get("KEY_MACGUI_SB_LINKS"));
  }
  
  /**
   * Fills screen IDs for current screen
   *
   * @param nsa next screens of the current screen
   */
  protected void fillNextScreens(MacroNextScreens nsa) {
    possibleList.removeAll();
    nextList.removeAll();
    nextList.setEnabled(true);
    possibleList.setEnabled(true);
    int thesize = macScrns.size();
    for (int i = 0;i<thesize; i++) {
         MacroScreen thisElement = macScrns.get(i);
         String sid = thisElement.getName();
         //Adjust sid here if transient is true
         if (nsa.containsName(sid)) {
				 // Add transient annotation, if necessary
            String transientFlag = thisElement.isTransientRaw();
            if (transientFlag != null) {
				if (transientFlag.equalsIgnoreCase("true")) 
				   sid = sid + transientSuffix;
			}
		  
            nextList.add(sid);
         } else {
				// Add transient annotation, if necessary
            String transientFlag = thisElement.isTransientRaw();
            if (transientFlag != null) {
			    if (transientFlag.equalsIgnoreCase("true")) 
				  sid = sid + transientSuffix;
			}
		  
            possibleList.add(sid);
         }
	}
  }
  
  /**
   * Fills the screen Id choice
   *
   * @param ars collection of MacroScreen objects
   */
  public void fillScreenIdList(MacroScreens ars) {
      screenChoice.removeAll();
      int thesize = ars.size();
      for (int i = 0;i<thesize; i++) {
         MacroScreen thisElement = ars.get(i);
         String newId = new String(thisElement.getName());
         // A transient screen has been encountered. Suffix item with keyword.
         String transientFlag = thisElement.isTransientRaw();
         if (transientFlag != null) {
            if (transientFlag.equalsIgnoreCase("true")) {
               newId = newId + transientSuffix;
            }
         }
         screenChoice.add(newId);
      }
      if (thesize > 0) {
      	// The stored id has no transient suffix, so a transient screen's entry, which carries the
      	// suffix, may not be matched by it.
      	screenChoice.selectWithFireEvents(selectedScreenId);
      	String sid = new String(screenChoice.getHSelectedItem());
        
       // check if this screen is transient
       // if a transient screen has been selected, the left & right lists
       // are blanked out.
        int lastPlace = sid.lastIndexOf(transientSuffix);
        if (lastPlace != -1) {
           sid = sid.substring(0,lastPlace);
        }
      	MacroScreen ms = ars.getByName(sid);
      	if (ms != null) {
      		MacroNextScreens tempVector = ms.getNextScreens();
                // If screen is transient, set the possible next screens
                // and the next screens to "Not applicable"
                String transientFlag = ms.isTransientRaw();
                // A transient screen has no editable links. Both lists show one disabled "not
                // applicable" entry; fillNextScreens enables them again later.
                if (transientFlag != null && transientFlag.equalsIgnoreCase("true")) {
                           possibleList.removeAll();
                           nextList.removeAll();
                          nextList.add(msgLoader.get("KEY_MACGUI_STR_NOT_APPLICABLE")); 
                          possibleList.add(msgLoader.get("KEY_MACGUI_STR_NOT_APPLICABLE"));
                   nextList.setEnabled(false);
                   possibleList.setEnabled(false);
                } else {
                   fillNextScreens(tempVector);
                }
      		// The timeout is shown even for transient screens.
      		timeoutField.setText(tempVector.getTimeoutRaw());
      	}
      } else {
      	// no selections, so clear the lists and timeout
      	possibleList.removeAll();
      	nextList.removeAll();
         timeoutField.setText("");
      }
  }
  
  /**
   * Sets the screen id to be selected in the Screen Id choice
   * 
   * @param  s id of the screen to be selected
   */
  public void SelectScreenId(String s) {
    // remember the id; it is selected when the list is filled
    selectedScreenId = new String(s);
  }
  
  public void setMacro(MacroScreens ms) {
     macScrns = ms;
     fillScreenIdList(macScrns);
     // Reset after filling, because fillScreenIdList fires item events that set changed to true.
     changed = false;
    // Read after fillScreenIdList, so any timeout commit that runs during the fill still sees the
    // previous variables.
    variables = macScrns.getVariables();
  }
  
  public void actionPerformed(ActionEvent e) {
    ImageButton b = null;
    
    Object source = e.getSource();
        
    if(source instanceof ImageButton)
    {
      b = (ImageButton) e.getSource();
    }
    else {
      // we don't know what this was
      return;
    }
    
    // The choice text may carry the transient suffix, which is not stripped here before the
    // lookup.
    String sid = screenChoice.getHSelectedItem();
    if (sid == null) {
      return;
    }
    // get the associated macro screen
    MacroScreen ms = macScrns.getByName(sid);
    
    // The left button moves the selected entry from next back to possible and removes that link
    // from the screen model; the right button does the reverse.
    if (b == leftButton) {
      // handle left (unselect) button
      String item = nextList.getSelectedItem();
      if (item == null || item.length() <= 0)
        return;
      else {
         // check if we selected a transient screen
         // if yes, we need to isolate the item name.
         String temp = new String(item);
         // The list entry keeps its suffix so it still looks the same in the other list; only the
         // name used for the model lookup is stripped.
         int lastPlace = item.lastIndexOf(transientSuffix);
         if (lastPlace != -1) {
            temp = item.substring(0,lastPlace);
         }
         
        ms.removeNextScreen(macScrns.getByName(temp));
        nextList.remove(item);
        possibleList.add(item);
      }
    } else if (b == rightButton) {
      // handle right (select) button
      // we need to check if it was a transient screen selection
      // and strip possible annotation
      String item = possibleList.getSelectedItem();
      if (item == null || item.length() <= 0)
        return;
      else {
         // check if we selected a transient screen
         // if yes, we need to isolate the item name.
         String temp = new String(item);
         int lastPlace = item.lastIndexOf(transientSuffix);
          if (lastPlace != -1) {
             temp = item.substring(0,lastPlace);
          }
        ms.addNextScreen(macScrns.getByName(temp));
        possibleList.remove(item);
        nextList.add(item);
      }
    }
    return;
  }
  
  public void itemStateChanged(ItemEvent e) { 
    // we set the changed flag even if the ev comes
    // from one of the macro elements' change
    changed = true; 
    MacroScreen ms = null;
    Object source = e.getSource();
    
    if(source instanceof HODChoice)
    {
	   HODChoice hc = (HODChoice) e.getSource();
       
       /* a screen was selected. Need to display info */
      if (hc == screenChoice ) {
         // get the selected screen and 
         // strip possible transient annotation
         String item = new String(screenChoice.getHSelectedItem());

         int lastPlace = item.lastIndexOf(transientSuffix);
         if (lastPlace != -1) {
            item = item.substring(0,lastPlace);
         }
         ms = macScrns.getByName(item);
         // fill fields, if screen is found
         if (ms != null) {
            MacroNextScreens tempVector = ms.getNextScreens();
            // If screen is transient, blank out left and right hand lists
            String transientFlag = ms.isTransientRaw();
            if (transientFlag != null && transientFlag.equalsIgnoreCase("true")) {
                       possibleList.removeAll();
                       nextList.removeAll();
                       nextList.add(msgLoader.get("KEY_MACGUI_STR_NOT_APPLICABLE"));
                      possibleList.add(msgLoader.get("KEY_MACGUI_STR_NOT_APPLICABLE")); 
                       nextList.setEnabled(false);
                       possibleList.setEnabled(false);
            } else {
                       fillNextScreens(tempVector);
            }
            timeoutField.setText(tempVector.getTimeoutRaw());
         }
      }
    }
    return;
  }
  
   /**
    * commitData() is for the MacroGUITextField
    * that checks and verifies input data
    */
  public void commitData(int type) {
    // need to get handle on next screen since it needs 
    // to be updated
    changed = true;
    MacroScreen ms = null;
    MacroNextScreens tempVector = null;
    if (type == COMMIT_TIMEOUT) {
      String item = new String(screenChoice.getHSelectedItem());

      // strip transient if necessary 
      int lastPlace = item.lastIndexOf(transientSuffix);
      // look for the item in the vector.
      
      if (lastPlace != -1) {
         item = item.substring(0,lastPlace);
      }
      ms = macScrns.getByName(item);
      if (ms != null) {
        tempVector = ms.getNextScreens();
    }
      
      MacroEvaluableIntf timeoutObj = null;
      String timeout = new String(timeoutField.getText());
      // The text is parsed as a macro expression, so it can name variables from the current macro.
      MacroExpressionParser mep = new MacroExpressionParser(variables, timeout, 1);
             /* Must call toInteger here to check */
      try {
          timeoutObj = mep.createEvaluable();
          // A dynamic expression is only known at run time, so only constant values are checked
          // for being integers here.
          if (!timeoutObj.isDynamic())
          {
             try {
                 timeoutObj.toInteger();
             } catch (NumberFormatException e) {
                 // trigger exception from VariableException class
         throw new VariableException(msgLoader.get("MACRO_INVALID_VALUE"));
             }
          }
      } catch (VariableException e) {
          /* revert value in the field & set focus */
          /* revert to content of a valid object  */
          String tempTimeout = "";
          if (tempVector != null) tempTimeout = tempVector.getTimeoutRaw();
          timeoutField.setText(tempTimeout);
          /* pop up an err dialog */
          showError(msgLoader.get("KEY_MACGUI_LBL_TIMEOUT") + " -- " + e.getMessage() +
                " -- " + msgLoader.get("MACRO_REVERT_VALUE", tempTimeout), this);
          timeoutField.requestFocus();
          return;
      }
      if (tempVector != null) tempVector.setTimeout(timeoutObj);

    }
    return;
  }
  
  private void showError(String s, Object o)
{
  Frame pFrame = AWTUtil.findParentFrame((Component)o);
  
  if(pFrame == null)
  {
    pFrame = new HFrame();
  }
  
  // The cast assumes the parent frame found is an HFrame; the HFrame created here as a fallback
  // keeps that true when no parent exists.
  MacroDialog dialog = new MacroDialog((HFrame)pFrame,
      msgLoader.get("KEY_ERROR"), 
      1,
      false,
    true);
  
  HPanel panel = new HPanel();
  panel.add(new HLabel(s));
  dialog.setModal(true);
  dialog.setMainPanel(panel);
  dialog.pack();
  AWTUtil.center(dialog);
  dialog.display();
}


}
