/*
 * Provides an editing panel for the variables of a macro: a choice lists each variable as
 * "VariableN(name)", and text fields and a type choice edit the selected variable's name, type and
 * initial value. Every edit is written straight into the shared MacroVariables object and then
 * pushed to the screens editor through setMacroVariables. setMacro must be called first, because
 * the new-variable path reads macScrns. The inner MacroImportTypeDlg edits user-defined types,
 * which are class names with short names, in the same MacroVariables object and refreshes this
 * panel's type list afterwards. The current variable is tracked by currVar, currVarName and selId,
 * which the listeners and the refill methods all read and rewrite.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueUserType;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODChoice;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroScreens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.WindowConstants;

public class MacroVarsGUI extends HPanel
   implements HelpSource, ActionListener, ItemListener, MacroGUIUpdateListener {
   
   /**
    * confirm returns CONFIRM_YES only when the dialog reports its yes button, and CONFIRM_NO for
    * every other result.
    */
   public static final int CONFIRM_YES = 1;
   public static final int CONFIRM_NO = 2;
   /**
    * Stored in helpContext just before fireHelpEvent when the help button of the conversion
    * confirm dialog is pressed.
    */
   public static final int HID_CONVERT_MACRO = 1;
   
   /**
    * Ids handed to the text fields and passed back to commitData, so it can tell which field was
    * committed.
    */
   private final int FLD_TXTNAME = 400;
   private final int FLD_TXTINITVAL = 410;

   protected MacroStatusBar pSB;
   
   protected MacroScreens macScrns;
   private NCoDMsgLoader	nls;
   private GridBagLayout gbLayout;
   private HChoice chcVariable;
   private HChoice chcType;
   private MacroGUITextField txtName;
   private MacroGUITextField txtInitVal;
   private HButton btnRemove;
   private HLabel lblName;
   private HLabel lblInitVal;
   private HLabel lblType;
   private MacroScreensGUI mScrnsGUI;
   private MacroHeader mHeaderGUI;
   private HButton btnImport;
   /**
    * Set to true by commitData and by variable or type-choice changes, and cleared by setMacro
    * after it reloads the panel.
    */
   public boolean changed;

   /**
    * The same object that macScrns returns and that the import dialog receives, so edits made here
    * land directly in the macro.
    */
   private MacroVariables macVars; 
   /**
    * Running number for the "VariableN" labels, reset on each refill; it is not an index into the
    * names vector once a new entry is added.
    */
   private int varCount = 0;
   /**
    * One-shot request for the next fillVariableChoices to append a fresh temporary variable; that
    * call clears it at its end.
    */
   private boolean createNew = false;
   private MacroValueIntf currVar = null;
   private String currVarName = "";
   /**
    * Label text of the selected variable entry, kept so a refill can select the same variable
    * again.
    */
   String selId = "";
   
   
   private HButton btnHelp;
   private int helpContext = 0;
   private boolean helpBtnVis = false;
   private Vector helpListeners;

   public MacroVarsGUI(MacroStatusBar pSB, NCoDMsgLoader nls, 
		   MacroScreensGUI scrnGUI, MacroLinks macLinks, 
		   MacroHeader macHeader) {
	   this.pSB = pSB;
	   this.nls = nls;
	   this.mScrnsGUI = scrnGUI;
	   this.mHeaderGUI = macHeader;
	   // Builds all components; pSB and nls must be non-null because initMVG uses both at once.
	   this.initMVG();
   }

   private void initMVG() {
      helpListeners = new Vector(0);
      gbLayout = new GridBagLayout();
      chcVariable = new HChoice();
      chcType = new HODChoice(160, true);
      // macVars is still null here, so only the five built-in types are listed until
      // fillVariableChoices runs.
      fillTypeChoices();
      txtName = new MacroGUITextField("", 256, 
    		  FLD_TXTNAME, false, false, nls); 
      txtName.setColumns(25);
      txtInitVal = new MacroGUITextField("", 4096, 
    		  FLD_TXTINITVAL, false, false, nls);
      txtInitVal.setColumns(25);
	  // Registering this panel makes the fields call commitData with FLD_TXTNAME or FLD_TXTINITVAL
	  // when their text is committed.
	  txtName.addMacroGUIUpdateListener(this);
      txtInitVal.addMacroGUIUpdateListener(this);
      
      btnRemove = new HButton(nls.get("KEY_MACGUI_BTN_REMOVE"));
      btnRemove.setAccessDesc(nls.get("KEY_MACGUI_BTN_REMOVE"));
      btnRemove.addActionListener(this);
      btnImport = new HButton(nls.get("KEY_MACGUI_BTN_IMPRT"));
      btnImport.setAccessDesc(nls.get("KEY_MACGUI_BTN_IMPRT"));
      btnImport.addActionListener(this);

      chcVariable.addItemListener(this);
      chcType.addItemListener(this);

      setLayout(gbLayout);
      HLabel tmp;
      byte EST = GridBagConstraints.WEST;
      tmp = new HLabel(nls.get("KEY_MACGUI_LBL_VARIABLES"));
      tmp.setAccessDesc(nls.get("KEY_MACGUI_LBL_VARIABLES"));
      tmp.createAssociation(chcVariable);
      // Grid cells are (column, row): labels go in column 0, inputs in column 1 and buttons in
      // column 2, across rows 0 to 4.
      MacroScreensGUI.addComponent(this, gbLayout, tmp, 0, 0, 
    		  1, 1, GridBagConstraints.NONE, EST);
      MacroScreensGUI.addComponent(this, gbLayout, chcVariable, 1, 0, 
    		  1, 1, GridBagConstraints.NONE, EST);
      MacroScreensGUI.addComponent(this, gbLayout, btnRemove, 2, 0, 
    		  1, 1, GridBagConstraints.NONE, EST);

      // add space
      MacroScreensGUI.addComponent(this, gbLayout, new HLabel(""), 0, 1, 
    		  1, 1, GridBagConstraints.NONE, EST);

      lblName = new HLabel(nls.get("KEY_MACGUI_LBL_NAME"));
      lblName.setAccessDesc(nls.get("KEY_MACGUI_LBL_NAME"));
      lblName.createAssociation(txtName);
      MacroScreensGUI.addComponent(this, gbLayout, lblName, 0, 2, 
    		  1, 1, GridBagConstraints.NONE, EST);
      MacroScreensGUI.addComponent(this, gbLayout, txtName, 1, 2, 
    		  1, 1, GridBagConstraints.NONE, EST);

      lblType = new HLabel(nls.get("KEY_MACGUI_LBL_TYPE"));
      lblType.setAccessDesc(nls.get("KEY_MACGUI_LBL_TYPE"));
      lblType.createAssociation(chcType);
      MacroScreensGUI.addComponent(this, gbLayout, lblType, 0, 3, 
    		  1, 1, GridBagConstraints.NONE, EST);
      MacroScreensGUI.addComponent(this, gbLayout, chcType, 1, 3, 
    		  1, 1, GridBagConstraints.NONE, EST);
      MacroScreensGUI.addComponent(this, gbLayout, btnImport, 2, 3, 
    		  1, 1, GridBagConstraints.NONE, EST);
      
      lblInitVal = new HLabel(nls.get("KEY_MACGUI_LBL_INITIAL_VALUE"));
      lblInitVal.setAccessDesc(nls.get("KEY_MACGUI_LBL_INITIAL_VALUE"));
      lblInitVal.createAssociation(txtInitVal);
      MacroScreensGUI.addComponent(this, gbLayout, lblInitVal, 0, 4, 
    		  1, 1, GridBagConstraints.NONE, EST);
      MacroScreensGUI.addComponent(this, gbLayout, txtInitVal, 1, 4, 
    		  1, 1, GridBagConstraints.NONE, EST);

      pSB.setSBMsg(nls.get("KEY_MACGUI_SB_VARIABLES"));
      
   }
   
   /**
    * Rebuilds the variable list from scrnVars in name order and reselects the current variable.
    * For example, names [$x$, $y$] give "Variable1($x$)" and "Variable2($y$)", followed by the
    * new-variable entry.
    */
   public void fillVariableChoices(MacroVariables scrnVars) {
      macVars = scrnVars;
      // User types may have changed, so the type list is rebuilt before any variable's type is
      // selected.
      fillTypeChoices();
      chcVariable.removeAll();
      chcVariable.setEnabled(true);
      varCount = 0;
      if (macVars != null && macVars.getVarNames().size() != 0) {
         String chcItem = "";
         Vector v = macVars.getVarNames();
         String selItem = "";
         for (int i = 0; i < v.size(); i++) {
            varCount++;
            chcItem = new String("Variable" + varCount
               + "(" + (String)v.elementAt(i) + ")");
            chcVariable.add(chcItem);
            // Captures the label of the current variable so the same variable can be reselected
            // after the rebuild.
            if (!currVarName.equals("") && ((String)v.elementAt(i)).equals(currVarName))
               selId = new String(chcItem);
         }
         chcType.setEnabled(true);
         // With no current variable, as after setMacro or a removal, the first name becomes
         // current.
         if (currVar == null) {
            currVarName = (String)v.elementAt(0);
            currVar = (MacroValueIntf)macVars.get(currVarName);
            // selectWithFireEvents also goes through itemStateChanged, which parses the label and
            // sets currVar again.
            chcVariable.selectWithFireEvents(0);
            selId = chcVariable.getHSelectedItem();
         }
         else {
            chcVariable.selectWithFireEvents(selId);
         }
         this.fillVarInfo();
      }
      else if (!createNew) {
         chcVariable.add(nls.get("KEY_MACGUI_STR_NO_VARIABLES_DEFINED"));
         txtName.setText("");
         txtInitVal.setText("");
         chcType.selectWithFireEvents(0);
         lblName.setEnabled(false);
         txtName.setEnabled(false);
         chcType.setEnabled(false);
         lblType.setEnabled(false);
         txtInitVal.setEnabled(false);
         lblInitVal.setEnabled(false);
      }
      // Example: with two existing variables and no $a1$ defined, varCount becomes 3, the name is
      // "$a1$" and the entry reads "Variable3($a1$)".
      if (createNew) {
         varCount++;
         currVarName = this.getTempName();
         String varItem = "Variable" + varCount + "(" + currVarName + ")";
         // create new variable and set as current
         createInitialVariable(currVarName);
         chcVariable.add(varItem);
         chcVariable.selectWithFireEvents(varItem);
         this.fillVarInfo();
      }
      // The new-variable entry always goes last, and selecting it is how the user asks for another
      // variable.
      chcVariable.add(nls.get("KEY_MACGUI_CHC_VARIABLE_NEW"));
      createNew = false;
   }
   
   /**
    * The built-in order gives indexes 0 to 4, which match the type codes that fillVarInfo selects
    * by index.
    */
   private void fillTypeChoices () {
	   chcType.removeAll();
	   chcType.add("string");
	   chcType.add("integer");
	   chcType.add("double");
	   chcType.add("boolean");
	   chcType.add("field");
	   // User types follow the built-ins, so fillVarInfo selects them by type string rather than
	   // by index.
	   if (macVars != null) {
		   Vector v = macVars.getUserTypes();
		   if (v != null) {
		   for (int i=0; i< v.size(); i++) {
			   chcType.add((String)v.elementAt(i));
		   }
		   }
	   }
   }
   
   /**
    * Copies the current variable into the fields and selects its type; the selections fire the
    * type-choice handler.
    */
   private void fillVarInfo() {
      if (currVar == null) return;
      txtName.setText(currVarName);
      int vType = currVar.getType();
      txtName.setEnabled(true);
      lblName.setEnabled(true);
      chcType.setEnabled(true);
      lblType.setEnabled(true);
      // type 4 is a field variable, 5 a user-defined type
      if (vType != 4) {
         txtInitVal.setText(currVar.getInitialValue());
         txtInitVal.setEnabled(true);
         lblInitVal.setEnabled(true);
         // Codes 0 to 3 map to choice indexes 0 to 3 (string, integer, double, boolean).
         if (vType == 0)
            chcType.selectWithFireEvents(0);
         else if (vType == 1)
            chcType.selectWithFireEvents(1);
         else if (vType == 2)
            chcType.selectWithFireEvents(2);
         else if (vType == 3)
            chcType.selectWithFireEvents(3);
         else if (vType == 5) {
        	 // The user type is selected by its name because its index depends on the order of
        	 // macVars.getUserTypes.
        	 chcType.selectWithFireEvents(((MacroValueUserType)currVar).getTypeString());
         }
      }
      else {
         chcType.selectWithFireEvents(4);
         txtInitVal.setText("");
         txtInitVal.setEnabled(false);
         lblInitVal.setEnabled(false);
      }
   }
   
   /**
    * Loads a new macro. Clearing currVar makes the refill select the first variable; if currMacro
    * is null, macVars keeps its previous value.
    */
   public void setMacro(MacroScreens currMacro) {
      macScrns = currMacro;
      currVar = null;
      if (macScrns != null) {
    	  macVars = macScrns.getVariables(); // gets current variables
      }
      fillVariableChoices(macVars);
      // The refill selects types with selectWithFireEvents, and the type-choice handler sets
      // changed, so the flag is reset only afterwards.
      changed = false;
   }

   public void actionPerformed(ActionEvent evt) {
	  Object o = evt.getSource();
	  Object tmp = null; 	  
	  
      if (o instanceof HButton) {
         HButton which = (HButton) evt.getSource();
         if (which == btnRemove) {
            // Nothing can be removed while only the placeholder entry is listed.
            String selItem = new String(chcVariable.getHSelectedItem());
            if (selItem.startsWith(new String(nls.get("KEY_MACGUI_STR_NO_VARIABLES_DEFINED"))))
               return;
            int selAnswer = this.confirm(nls.get("KEY_WARNING"), 
               nls.get("MACRO_DELETE_VAR_WARNING", selItem));
            if (selAnswer == CONFIRM_NO)
               return;
            // delete variable and reset currVar
            macVars.removeVariable(currVarName);
            currVar = null;
            currVarName = "";
            this.fillVariableChoices(macVars);
            // Keeps the screens editor in step with the reduced variable set.
            mScrnsGUI.setMacroVariables(macVars);
         }
         else if (which == btnImport) {
        	 // The dialog is modal (set in initTypes), so show() returns only once it is disposed,
        	 // after which focus returns to this panel.
        	 HFrame parent = new HFrame();
        	 MacroImportTypeDlg imptDlg = new MacroImportTypeDlg(parent, macVars);
        	 imptDlg.pack();
        	 AWTUtil.center(imptDlg, AWTUtil.findParentFrame(this));
        	 imptDlg.show();
        	 requestFocus();
         }
         else if (which == btnHelp) {
            helpContext = MacroVarsGUI.HID_CONVERT_MACRO;
            this.fireHelpEvent();
            requestFocus();
         }
      }
   }

   public void itemStateChanged(ItemEvent evt) {
	  Object o = evt.getSource();
	  Object tmp = null; 	  
	  if (o instanceof HChoice) {
         HChoice which = (HChoice) evt.getSource();
         if (which == chcVariable) {
            // Choice changes also deliver a DESELECTED event, and ignoring it handles each change
            // once.
            if (evt.getStateChange() == ItemEvent.DESELECTED)	
               return;
        	selId = new String(chcVariable.getHSelectedItem());
            if (selId.equals(nls.get("KEY_MACGUI_STR_NO_VARIABLES_DEFINED")))
               return;
            else if (selId.equals(nls.get("KEY_MACGUI_CHC_VARIABLE_NEW"))) {
               // A macro that neither uses variables nor was converted must be converted first.
               // Yes converts it and reloads the screens editor; No reselects the first entry and
               // leaves the macro as it was.
               if (!macScrns.isUseVars() && !macScrns.isConvertedForVariables()) {
               	  int choice = this.confirm(nls.get("KEY_WARNING"),
                  		nls.get("KEY_MACGUI_STR_CONFIRM_VARCONVERT"), true);
               	  if (choice == CONFIRM_YES) {
               		 macScrns.convertForVariables();
               		 mScrnsGUI.setMacro(macScrns);
               	  }
               	  else if (choice == CONFIRM_NO) {
               		 chcVariable.selectWithFireEvents(0);
               		 return;
               	  }
               }
               changed = true;
               createNew = true;
               // With createNew set, the refill appends a temporary "$aN$" variable and selects
               // it.
               this.fillVariableChoices(macVars);
            }
            else { // get info for this variable
               // The name lies between the first "(" and the first ")", so "Variable2($abc$)"
               // yields "$abc$".
               int iStart = selId.indexOf("(");
               int iEnd = selId.indexOf(")");
               currVar = (MacroValueIntf)macVars.get(
               		selId.substring(iStart + 1, iEnd));
               // The name is taken from the variable object rather than from the label text.
               currVarName = currVar.toRawString();
               this.fillVarInfo();
            }
         }
         else if (which == chcType) {
            if (currVar == null)
               return;
        	changed = true;
            // Only the map entry is dropped here; the name stays in the names vector, which is why
            // the extra copy added by createVariable is removed at the end.
            macVars.remove(currVar.toRawString());
            // Read before the box may be cleared or defaulted, so createVariable receives the
            // value the user last saw.
            String oldVal = txtInitVal.getText();
            String type = chcType.getHSelectedItem();
            if (type.equals("field")) {
               txtInitVal.setEnabled(false);
               lblInitVal.setEnabled(false);
               txtInitVal.setText("");
            }
            else {
               txtInitVal.setEnabled(true);
               lblInitVal.setEnabled(true);
               // The default only fills the box; oldVal stays empty for the createVariable call.
               if (oldVal.equals("")) {
            	   txtInitVal.setText(defaultValue(type));
               }
            }
            String newName = txtName.getText();
        	try {
        		macVars.createVariable(newName, type, oldVal);
        	}
        	catch (VariableException vex) {
        		// Values that are merely another type's default, such as "0" switched to boolean,
        		// are replaced without showing an error.
        		boolean isblank = false;
        		if (oldVal.equals("0") 
        				|| oldVal.equals("0.0") 
        				|| oldVal.equals("") 
        				|| oldVal.equals("false")) {
        			isblank = true;
        		}
        		
        		if (isblank == false) {
        			this.error(nls.get("KEY_ERROR"),
        				nls.get("KEY_MACGUI_LBL_INITIAL_VALUE")
        				+ " -- " + nls.get("MACRO_VAR_BAD_VALUE"));	
        		}
        		
            	// can't create with old value so try to create with blank value
        		oldVal = defaultValue(type);
        		// Example: switching "abc" from string to integer fails, shows the error, and
        		// recreates the variable as an integer with initial and reset value "0".
        		macVars.createVariable(newName, type, null);
        		currVar = (MacroValueIntf)macVars.get(newName);

        		currVar.setInitialValue(oldVal);
        		currVar.setReset(new MacroValueString(oldVal));
        		txtInitVal.setText(oldVal);
            	txtInitVal.requestFocus();
        	}
        	// Fetched again so currVar is the object of the new type.
        	currVar = (MacroValueIntf)macVars.get(newName);  // to get type correct
            // remove duplicate names from vector for new name only which is at end
        	Vector names = macVars.getVarNames();
        	// Removes the last occurrence, which is the copy that createVariable appended, and
        	// leaves the original position in the list.
        	names.removeElementAt(names.lastIndexOf(newName));
        	macVars.setVarNames(names);
    		mScrnsGUI.setMacroVariables(macVars);
         }
      }
   }
   
   
   /**
    * Called by a text field with its id. A name commit validates and renames the variable; a value
    * commit parses and stores the initial value.
    */
   public void commitData(int fldType) {
	   this.changed = true; // there must have been a change
	   if (fldType == FLD_TXTNAME) {
		   	String newVal = txtName.getText();
		   	// The normalized form is written back so the box shows what will actually be stored.
		   	String revisedVal = MacroVariables.adjustNameFromGUI(newVal);
		   	if (!revisedVal.equals(newVal)) {
		   		txtName.setText(revisedVal);
		   		newVal = revisedVal;
		   	}			
		   	// The name is rejected if it is empty, if it fails isValidName, or if it names a user
		   	// type once its first and last characters are stripped (for example "$point$" is
		   	// checked as "point"); the old name is then restored.
		   	if (newVal.equals("") ||
		   		MacroVariables.isValidName(newVal) == false ||		   		
		   		macVars.isDefinedUserType(newVal
		   				.substring(1, newVal.length() - 1))) {
		   			txtName.setText(currVarName);
		   			this.error(nls.get("KEY_ERROR"), nls.get("MACRO_VAR_INVALID_NAME") 
						  + ".  " + nls.get("MACRO_BAD_VAR_NAME_OLD"));
		   			txtName.requestFocus();
		   	}
		   	else {
		   		if (!currVarName.equals(newVal)) {
		   			// Names starting with "$HML" in any letter case are reserved.
		   			if (newVal.toUpperCase().startsWith("$HML")) {
		   				txtName.setText(currVarName);
		   				this.error(nls.get("KEY_ERROR"), nls.get("MACRO_VAR_RESERVED_NAME") 
		   					  + ".  " + nls.get("MACRO_BAD_VAR_NAME_OLD"));
		   			}		   				
		   			else if (macVars.containsKey(newVal)) {
		   				txtName.setText(currVarName);
		   				this.error(nls.get("KEY_ERROR"), nls.get("MACRO_VAR_ALREADY_DEFINED", newVal) 
		   					  + ".  " + nls.get("MACRO_BAD_VAR_NAME_OLD"));
		   			}
		   			else {
		   				// change name in macVars and adjust names vector
		   				macVars.changeVarNameForComments(currVarName, newVal);
		   				macVars.remove(currVarName);
		   				Vector names = macVars.getVarNames();
		   				int addPt = names.indexOf(currVar.toRawString());
		   				names.removeElement(currVar.toRawString());
		   				names.insertElementAt(newVal, addPt);
		   				macVars.setVarNames(names);
		   				currVar.setRaw(newVal);
		   				macVars.put(newVal, currVar);
		   				// refill name choices in GUI
		   				currVarName = newVal;
		   				this.fillVariableChoices(macVars);
		   		   		mScrnsGUI.setMacroVariables(macVars);
		   			}
		   		}
		   	}
	   	}
	   	else if (fldType == FLD_TXTINITVAL) {
	  		// Parses with the variable's current type; currVar must be set, which holds whenever
	  		// the value box is enabled.
	  		int type = currVar.getType();
		   	String newVal = txtInitVal.getText();
		   	if (newVal.equals("")) { // blank input falls back to the type's default value
		   		String defVal = defaultValue(chcType.getHSelectedItem());
		   		newVal = new String(defVal);
		   		txtInitVal.setText(newVal);
		   	}
        	MacroEvaluableIntf mev = null;
        	MacroExpressionParser parser = new MacroExpressionParser(macVars, 
        			newVal, type);
        	// Passes the name of the variable being defined to the parser along with the
        	// expression.
        	parser.setCreatingVariable(txtName.getText());
        	try {
        		mev = parser.createEvaluable();
        	}
        	catch (VariableException vex) { // value doesn't evaluate to macro value
        		// If parsing fails, the box reverts to the stored initial value and the parser's
        		// message is shown.
        		String oldInitVal = currVar.getInitialValue();
        		txtInitVal.setText(oldInitVal);
        		String ev = "";
        		try {
        			ev = vex.getMessage();
        		}
        		catch (Throwable th) {}
        		this.error(nls.get("KEY_ERROR"), 
        				nls.get("KEY_MACGUI_LBL_INITIAL_VALUE")
        				+ " -- " + ev + " -- " 
        				+ nls.get("MACRO_REVERT_VALUE", oldInitVal));	
            	txtInitVal.requestFocus();
        		return;
        	}
        	try {
        		try {
        			// types 3, 1 and 2 are boolean, integer and double
        			if (type == 3) {
        				String bval = mev.toStr();
        				if (bval != null && !bval.equalsIgnoreCase("true") &&
        						!bval.equalsIgnoreCase("false")) {
        					throw new NumberFormatException();
        				}
        			}
        			else if (type == 1) {
        				int ival = 0;
        				if (mev.toInteger() != mev.toDouble()) {
        					throw new NumberFormatException();
        				}
        			}
        			else if (type == 2) {
        				double dval = mev.toDouble();
        			}
        			// Values are stored only after the checks pass; the parsed evaluable becomes
        			// the reset value.
        			currVar.setInitialValue(newVal);
        			currVar.setReset(mev);
        		}
        		catch (NumberFormatException nfe) {
        			// A failed check reverts the box to the stored value and leaves the variable
        			// unchanged.
        			String oldInitVal = currVar.getInitialValue(); 
        			txtInitVal.setText(oldInitVal);
        			this.error(nls.get("KEY_ERROR"), nls.get("KEY_MACGUI_LBL_INITIAL_VALUE")
        					+ " -- " + nls.get("MACRO_VAR_BAD_VALUE") 
        					+ " --  " + nls.get("MACRO_REVERT_VALUE", oldInitVal));	
        			txtInitVal.requestFocus();
        		}
        	}
        	catch (Exception ex) {
        		// Any other failure during the checks still stores the text, with a plain string
        		// as the reset value.
        		currVar.setInitialValue(newVal);
        		currVar.setReset(new MacroValueString(newVal));
        	}
	   	}

   }
   
   /**
    * Returns the first unused name "$a1$", "$a2$" and so on; for example, with $a1$ and $a2$ taken
    * it returns "$a3$". With macVars null it returns "$a1$".
    */
   private String getTempName() {
	   String baseName = "$";
	   String firstLetter = "a";
	   // first unused name of the form $aN$
	   String varName = "";
	   int idx = 1;
	   boolean going = true;
	   while (going) {
 		  varName = baseName + firstLetter + idx + "$";
		  if (macVars != null && macVars.containsKey(varName)) {
			 idx++;
		  }
		  else going = false;
	   }
	   return varName;
   }
  
   /**
    * Creates the variable as a string with no initial value, marks the header as using variables,
    * and makes it current.
    */
   private void createInitialVariable(String varName) {
	   macVars.createVariable(varName, "string", null);
	   mHeaderGUI.setUseVars(true);
       currVar = (MacroValueIntf)macVars.get(varName);
       currVarName = varName;
       mScrnsGUI.setMacroVariables(macVars);
   }
   
   /**
    * Default initial text for each type name; string, field and user types get the empty string.
    */
   private String defaultValue(String typeStr) {
	   if (typeStr.equalsIgnoreCase("integer")) return "0";
	   else if (typeStr.equalsIgnoreCase("double")) return "0.0";
	   else if (typeStr.equalsIgnoreCase("boolean")) return "false";
	   else return "";
   }
   
   /**
    * Add a HelpListener to listen for Help requests.
    *
    * @param listener the object listening for HelpEvents
    */
   public void addHelpListener(HelpListener listener) {
      // Any registered listener enables the help button in later confirm dialogs.
      helpListeners.addElement(listener);
	  if (helpBtnVis == false) {
	     helpBtnVis = true;
	  }
   }

   /**
    * Remove a HelpListener from listening for Help requests.
    *
    * @param listener the object to remove.
    */
   public void removeHelpListener(HelpListener listener) {
      helpListeners.removeElement(listener);
	  if (helpListeners.size() == 0) {
	     // The help button is disabled again only once the last listener has been removed.
	     helpBtnVis = false;
	  }
   }

   /**
    * Tell all Listeners that a Help request has come in.
    */
   public void fireHelpEvent() {
      try {
         // Dispatches over a copy, so listeners can register or unregister during the call.
         // Delivery runs from the last listener added to the first, and an exception stops the
         // remaining ones.
         Vector v = (Vector)helpListeners.clone();
         HelpEvent evt = new HelpEvent(this, getHelpContext());
         for (int i = v.size()-1; i >= 0; i--) {
           HelpListener l = (HelpListener)v.elementAt(i);
           l.helpRequest(evt);
         }
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Returns the Help topic id for the help manager.
    *
    * @return int the Help topic id for the help manager
    */
   public int getHelpContext() {
      return helpContext;
   }

   /**
    * Shows msg in a modal dialog centred on the enclosing frame, then returns focus to this panel.
    */
   public void error(String title, String msg) {
		HFrame parent = new HFrame();
		MacroDialog dlg = new MacroDialog(parent, title, 1, 
				false, true);
		HPanel pnl = new HPanel();
		pnl.add(new MultiLineLabel(msg));
		dlg.setModal(true);
		dlg.setMainPanel(pnl);
		dlg.pack();
		AWTUtil.center(dlg, AWTUtil.findParentFrame(this));
		dlg.display(AWTUtil.findParentFrame(this)); 
		requestFocus();
	}

	public int confirm(String title, String msg) {
	   return this.confirm(title, msg, false);
	}

	/**
	 * With addHelp, the dialog's help button is stored in btnHelp and routed to actionPerformed,
	 * and it is enabled only while help listeners exist.
	 */
	public int confirm(String title, String msg, boolean addHelp) {
	   HFrame parent = new HFrame();
	   MacroDialog dlg;
	   if (addHelp) {
		  // help, yes and no buttons
		  dlg = new MacroDialog(parent, title, 
			   44, false, true);
		  btnHelp = dlg.getHelpButton();
		  btnHelp.setEnabled(helpBtnVis);
		  btnHelp.addActionListener(this);
	   }
	   else {
		  // yes and no buttons
		  dlg = new MacroDialog(parent, title, 
			   12, 
			   false, true);
	   }
	   dlg.setAccessDesc(title + msg);
	   HPanel pnl = new HPanel();
	   pnl.add(new MultiLineLabel(msg));
	   dlg.setModal(true);
	   dlg.setMainPanel(pnl);
	   dlg.pack();
	   // display blocks because the dialog is modal, and its result is reduced to CONFIRM_YES or
	   // CONFIRM_NO.
	   int result = dlg.display(AWTUtil.findParentFrame(this));
	   requestFocus();
	   // 4 is the yes button
	   if (result == 4) return CONFIRM_YES;
	   else return CONFIRM_NO;
	}
	
	/**
	 * Modal dialog that lists the user-defined types as "TypeN(shortname)" and edits the class and
	 * short name of the selected one. It uses the outer panel's nls, layout, macro and editors,
	 * and updates the outer type list after each change.
	 */
	class MacroImportTypeDlg extends HDialog 
	implements ActionListener, ItemListener, MacroGUIUpdateListener {
	   
	   /**
	    * Ids the two text fields pass back to commitData.
	    */
	   private final int FLD_TXTCLASS = 500;
	   private final int FLD_TXTSHORTNAME = 510;

	   private HChoice chcTypes;
	   private MacroGUITextField txtClass;
	   private MacroGUITextField txtShortname;
	   private HButton btnRemove;
	   private HLabel lblClass;
	   private HLabel lblShortname;
	   private HButton buttonOK;

	   private MacroVariables macVars; 
	   private int typeCount = 0;
	   private boolean createNew = false;
	   /**
	    * The type being edited, or null while a new entry has no class yet.
	    */
	   private com.ibm.eNetwork.ECL.macrovariable.intf.Type currType = null;
	   private String currTypeName = "";
	   /**
	    * Short name typed before any class exists, kept only so fillTypeInfo can show it again.
	    */
	   private String orphanShortName = "";
	   String selId = "";

	   HFrame parent = null;
	   
	   protected MacroImportTypeDlg(HFrame p, MacroVariables macVars) {
		   super(p);
           // In the ACS package the close box disposes the dialog, as the OK button does.
           if (BaseEnvironment.isAcsPackage())  // for ACS the close box disposes the dialog
               this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		   parent = p;
		   this.macVars = macVars;
		   this.initTypes();

	   }
	   
	   private void initTypes() {
		   chcTypes = new HChoice();
		   txtClass = new MacroGUITextField("", 256, 
				   FLD_TXTCLASS, false, false, nls); 
		   txtClass.setColumns(25);
		   txtShortname = new MacroGUITextField("", 
				   256, FLD_TXTSHORTNAME, false, false, nls); 
		   txtShortname.setColumns(25);
		   txtClass.addMacroGUIUpdateListener(this);
	       txtShortname.addMacroGUIUpdateListener(this);
	       
	       btnRemove = new HButton(nls.get("KEY_MACGUI_BTN_REMOVE"));
	       btnRemove.setAccessDesc(nls.get("KEY_MACGUI_BTN_REMOVE"));
	       btnRemove.addActionListener(this);
	       
	       chcTypes.addItemListener(this);

	       HPanel pnl = new HPanel(gbLayout);
	       pnl.setLayout(gbLayout);

		   HLabel tmp;
		   byte EST = GridBagConstraints.WEST;
		   tmp = new HLabel(nls.get("KEY_MACGUI_LBL_TYPES"));
		   tmp.setAccessDesc(nls.get("KEY_MACGUI_LBL_TYPES"));
		   tmp.createAssociation(chcTypes);
		   MacroScreensGUI.addComponent(pnl, gbLayout, tmp, 0, 0, 
				   1, 1, GridBagConstraints.NONE, EST);
		   MacroScreensGUI.addComponent(pnl, gbLayout, chcTypes, 1, 0, 
				   1, 1, GridBagConstraints.NONE, EST);
		   MacroScreensGUI.addComponent(pnl, gbLayout, btnRemove, 2, 0, 
				   1, 1, GridBagConstraints.NONE, EST);

		   // add space
		   MacroScreensGUI.addComponent(pnl, gbLayout, new HLabel(""), 0, 1, 
				   1, 1, GridBagConstraints.NONE, EST);

		   lblClass = new HLabel(nls.get("KEY_MACGUI_LBL_CLASS"));
		   lblClass.setAccessDesc(nls.get("KEY_MACGUI_LBL_CLASS"));
		   lblClass.createAssociation(txtClass);
		   MacroScreensGUI.addComponent(pnl, gbLayout, lblClass, 0, 2, 
				   1, 1, GridBagConstraints.NONE, EST);
		   MacroScreensGUI.addComponent(pnl, gbLayout, txtClass, 1, 2, 
				   1, 1, GridBagConstraints.NONE, EST);

		   lblShortname = new HLabel(nls.get("KEY_MACGUI_LBL_SHORTNAME"));
		   lblShortname.setAccessDesc(nls.get("KEY_MACGUI_LBL_SHORTNAME"));
		   lblShortname.createAssociation(txtShortname);
		   MacroScreensGUI.addComponent(pnl, gbLayout, lblShortname, 0, 3, 
				   1, 1, GridBagConstraints.NONE, EST);
		   MacroScreensGUI.addComponent(pnl, gbLayout, txtShortname, 1, 3, 
				   1, 1, GridBagConstraints.NONE, EST);
		   
		   buttonOK = new HButton(nls.get("KEY_OK"));
		   buttonOK.setAccessDesc(nls.get("KEY_OK"));
		   buttonOK.addActionListener(this);
		   MacroScreensGUI.addComponent(pnl, gbLayout, buttonOK, 0, 4, 
				   0, 1, 10);

		   add(pnl);
		   setModal(true);
		   setResizable(false);
		   setTitle(nls.get("KEY_MACGUI_BTN_IMPRT"));
		   AWTUtil.center(this, parent);   
		   // The list is filled last, after every field exists, because the fill writes into them.
		   this.fillTypeChoices();
	   }

	   /**
	    * Rebuilds the type list in the same way the outer panel rebuilds its variable list, with
	    * the new-type entry always last.
	    */
	   protected void fillTypeChoices() {
		   chcTypes.removeAll();
		   chcTypes.setEnabled(true);
		   typeCount = 0;
		   
		   if (macVars != null && macVars.getUserTypes() != null) {
			   String chcItem = "";
			   Vector v = macVars.getUserTypes(); // returns shortnames
			   String selItem = "";
			   for (int i = 0; i < v.size(); i++) {
				   typeCount++;
				   chcItem = new String("Type" + typeCount
						   + "(" + v.elementAt(i) + ")");
				   chcTypes.add(chcItem);
				   if (!currTypeName.equals("") && ((String)v.elementAt(i)).equals(currTypeName))
					   selId = new String(chcItem);
			   }
			   // With no current type, the first short name becomes current and is selected.
			   if (currType == null) {
				   currTypeName = (String)v.elementAt(0);
				   currType = macVars.getUserType(currTypeName);
				   chcTypes.selectWithFireEvents(0);
				   selId = chcTypes.getHSelectedItem();
			   }
			   else {
				   chcTypes.selectWithFireEvents(selId);
			   }
			   this.fillTypeInfo();
		   }
		   else if (!createNew) {
			   chcTypes.add(nls.get("KEY_MACGUI_STR_NO_CUSTOMTYPES_DEFINED"));
			   txtClass.setText("");
			   txtShortname.setText("");
			   lblClass.setEnabled(false);
			   txtClass.setEnabled(false);
			   txtShortname.setEnabled(false);
			   lblShortname.setEnabled(false);
		   }
		   // A new entry "TypeN()" has no class or short name yet; the user types the class to
		   // create the type.
		   if (createNew) {
			   typeCount++;
			   currTypeName = "";
			   orphanShortName = "";
			   currType = null;
			   String varItem = "Type" + typeCount + "()";
			   chcTypes.add(varItem);
			   chcTypes.selectWithFireEvents(varItem);
			   this.fillTypeInfo();
		   }
		   chcTypes.add(nls.get("KEY_MACGUI_CHC_CUSTOMTYPE_NEW"));
		   createNew = false;
	   }
	   
	   /**
	    * Shows the current type; without one, the box shows any orphan short name and the class
	    * box is empty.
	    */
	   private void fillTypeInfo() {
		   if (currType != null) {
			   txtShortname.setText(currTypeName);
			   txtClass.setText(currType.getName());
		   }
		   else {
			   txtShortname.setText(orphanShortName); // not changeable until legal class
			   txtClass.setText("");
		   }
		   txtShortname.setEnabled(true);
		   lblShortname.setEnabled(true);
		   txtClass.setEnabled(true);
		   lblClass.setEnabled(true);
	   }
	   
	   public void actionPerformed(ActionEvent evt) {
		  Object o = evt.getSource();
		  Object tmp = null; 	  
		  
	      if (o instanceof HButton) {
	         HButton which = (HButton) evt.getSource();
	         // Removal is confirmed first. If a type is current it is removed, and then both lists
	         // are refreshed so variables of that type no longer show it.
	         if (which == btnRemove) {
	            String selItem = new String(chcTypes.getHSelectedItem());
	            if (selItem.equals(new String(nls.get("KEY_MACGUI_STR_NO_CUSTOMTYPES_DEFINED"))))
	               return;
	            int selAnswer = MacroVarsGUI.this.confirm(nls.get("KEY_WARNING"), 
	               nls.get("MACRO_DELETE_TYPE_WARNING", selItem));
	            if (selAnswer == CONFIRM_NO)
	               return;
	            // delete type and reset currType
	            if (currType != null) {
	            	// remove type from macVars
	            	macVars.removeType(currType);
	            	currType = null;
	            	currTypeName = "";
	            }
	            this.fillTypeChoices();
	            mScrnsGUI.setMacroVariables(macVars);
	            MacroVarsGUI.this.fillTypeChoices();
	            MacroVarsGUI.this.fillVarInfo();
	         }
	         else if (which == buttonOK) {
	        	 // OK only closes the dialog, since every edit was already committed by
	        	 // commitData.
	        	 this.dispose();
	         }
	      }
		   
	   }
	   
	   public void itemStateChanged(ItemEvent evt) {
		  Object o = evt.getSource();
		  Object tmp = null; 	  
		  
		  if (o instanceof HChoice) {
	         HChoice which = (HChoice) evt.getSource();
	         if (which == chcTypes) {
	            selId = new String(chcTypes.getHSelectedItem());
	            if (selId.equals(nls.get("KEY_MACGUI_STR_NO_CUSTOMTYPES_DEFINED")))
	               return;
	            else if (selId.equals(nls.get("KEY_MACGUI_CHC_CUSTOMTYPE_NEW"))) {
	               // For a macro already using variables, adding the first type (typeCount 0)
	               // marks variables as used in both macVars and the header.
	               if (macScrns.isUseVars() || macScrns.isConvertedForVariables())
	               {
		               if (typeCount == 0)
	               		{
	               		   macVars.setUseVars(true);
	               		   mHeaderGUI.setUseVars(true);
	               		}
	               }
	               else {
	               	  // Otherwise the macro must be converted first, as for a new variable; No
	               	  // reselects the first entry and adds nothing.
	               	  int choice = MacroVarsGUI.this.confirm(nls.get("KEY_WARNING"),
	                  		nls.get("KEY_MACGUI_STR_CONFIRM_VARCONVERT"), true);
	               	  if (choice == CONFIRM_YES) {
	               		 macScrns.convertForVariables();
	               		 mScrnsGUI.setMacro(macScrns);
	               		 mHeaderGUI.setUseVars(true);
	               	  }
	               	  else if (choice == CONFIRM_NO) {
	               		 chcTypes.selectWithFireEvents(0);
	               		 return;
	               	  }
	               }
	               changed = true;
	               createNew = true;
	               this.fillTypeChoices();
	            }
	            else { // get info for this type
	               // The short name lies between the parentheses, so "Type1(pt)" yields "pt".
	               int iStart = selId.indexOf("(");
	               int iEnd = selId.indexOf(")");
	               currTypeName = selId.substring(iStart + 1, iEnd);
	               currType = macVars.getUserType(currTypeName);
	               this.fillTypeInfo();
	            }
	         }
		  }
	   }
	  
	   /**
	    * Validates and applies a class or short-name commit, then refreshes both type lists once a
	    * class is set.
	    */
	   public void commitData(int field) {
		   changed = true; // there must have been a change
		   String newClass = txtClass.getText();
		   String newShortname = txtShortname.getText();
		   String oldClass = "";
		   String oldShortname = "";
		   orphanShortName = "";
		   if (currType != null) {
			   oldClass = currType.getName();
			   oldShortname = currType.getShortName();
		   }
		   
		   if (field == FLD_TXTCLASS) {
			   // A class that has been set cannot be cleared.
			   if (newClass.equals("") && !oldClass.equals("")) {
				   txtClass.setText(oldClass);
				   error(nls.get("KEY_ERROR"), nls.get("KEY_REQ_PARM") 
						  + ".  " + nls.get("MACRO_BAD_VAR_CLASS_OLD"));
				   txtClass.requestFocus();
				   return;
			   }
			   if (MacroVariables.isValidNameString(newClass, true) == false) {
				   txtClass.setText(oldClass);
				   error(nls.get("KEY_ERROR"), 
						   nls.get("MACRO_VAR_INVALID_CLASS_NAME") 
						  + ".  " + nls.get("MACRO_BAD_VAR_CLASS_OLD"));
				   txtClass.requestFocus();
				   return;
			   }
			   // A class change renames the class in comments, removes the old type, and re-adds
			   // it with the current short name; the type is then looked up by class name.
			   if (!newClass.equals(oldClass)) {
				   // change var comments
				   if (oldClass != null) {
					   macVars.changeTypeNameForComments(oldClass, newClass);
				   }
				   if (currType != null) {
					   macVars.removeType(currType);
				   }
				   // create new type in macVars 
				   macVars.addUserDefinedType(newShortname, newClass);
				   currType = macVars.getUserType(newClass);
				   if (!newShortname.equals("")) {
					   currTypeName = newShortname;
				   }
				   else {
					   // With no short name, the class is shown in the list instead.
					   currTypeName = newClass; // for display
				   }
			   }
		   }
		   
		   else {
			   // A blank short name takes the class name.
			   if (newShortname.equals("")) { // blank --> assign class as nickname
				   newShortname = newClass; 
			   }
			   else {
				   if (!MacroVariables.isValidNameString(newShortname, true)) {
					   txtShortname.setText(oldShortname);
					   error(nls.get("KEY_ERROR"), 
							   nls.get("MACRO_VAR_INVALID_TYPE_NAME") 
							  + ".  " + nls.get("MACRO_BAD_VAR_TYPE_OLD"));
					   txtShortname.requestFocus();
					   return;
				   }
				   if (!oldShortname.equals(newShortname)) {
					   // A short name already used by another type, or equal to a built-in type
					   // name, is rejected and reverted.
					   if (macVars.isDefinedUserTypeShortName(newShortname)
						|| MacroVariables.isValidType(newShortname)) {
					   txtShortname.setText(oldShortname);
						   error(nls.get("KEY_ERROR"), 
								   nls.get("MACRO_SHORTTYPE_ALREADY_USED", newShortname) 
								  + ".  " + nls.get("MACRO_BAD_VAR_TYPE_OLD"));
						   return;
					   }
				   }
			   }
			   // Renames the short name on the existing type and in macVars, and updates the label
			   // name so the refill reselects it.
			   if (currType != null && !newShortname.equals(currType.getShortName())) {
				   currTypeName = newShortname;
				   // change shortname in macVars
				   macVars.changeShortName(currType.getShortName(), newShortname);
 				   currType.setShortName(newShortname);
			   }
			   // Without a class, the short name is only kept for display until a class is
			   // entered.
			   if (newClass.equals("")) {
				   orphanShortName = newShortname;
			   }
		   }
		   
		   // Refreshes happen only when a class is present, because a type without a class is not
		   // in macVars.
		   if (!newClass.equals("")) { // valid class set in type
			   this.fillTypeChoices();
			   mScrnsGUI.setMacroVariables(macVars);
			   MacroVarsGUI.this.fillTypeChoices();
			   MacroVarsGUI.this.fillVarInfo();
		   }
	   }
	}


	
}
