/*
 * A modal dialog, owned by a UDCMappingEditor, either changes the mapping of one user-defined
 * character code or takes a code to search for, depending on bChangeDlg. The constructor builds
 * one of two layouts: an ACS layout through AcsConstructor and its add* helpers, or a GridLayout
 * of panels with up and down arrow buttons. setParam lets the same instance be reused for another
 * code. Typed text reaches textValueChanged, directly through the AWT TextListener or through the
 * DocumentListener methods, and is parsed into changeValue. The arrows and the range HChoice also
 * set changeValue, and OK passes it to the parent's processChangeValue or processSearchValue.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRestrictedTextField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UDCChangeDialog extends HDialog
   implements ActionListener, ItemListener, TextListener, DocumentListener, KeyListener
{
   public static final int HOST_CODE   = 0;
   public static final int HOSTHAN_CODE= 1;
   public static final int PC_CODE     = 2;
   public static final int JIS_CODE    = 3;


   private UDCMappingEditor   parent;
   private int                currentValue;
   private int                changeValue;
   private int                originalValue;
   private int                defaultValue;
   private int                searchType;
   private boolean            bChangeDlg;
   private int                selectedIndex = 0;
   private int                frameStatus;
   private NCoDMsgLoader      msgLoader;
   private String             okstring;
   private String             castring;
   private String             sChooseCode;
   private JTextField         selectCode;
   private HChoice            choice;
   private HLabel             chooseCodeLabel;
   private HLabel             changeMappingFor = null;
   private HLabel             defaultMappingFor = null;
   private boolean            changeMade = false;


   /**
    * searchType should be one of the four constants above; HOST_CODE and PC_CODE values are shown
    * and parsed as hexadecimal, HOSTHAN_CODE and JIS_CODE as decimal. bChangeDialog true makes
    * this a change-mapping dialog, false a search dialog.
    */
   public UDCChangeDialog(UDCMappingEditor parent, int currentValue,
                          int changeValue, int originalValue, int defaultValue, int searchType,
                          boolean bChangeDialog ) {
      
      // The dialog is modal and starts with an empty title; setNewTitle fills it in once the
      // layout exists.
      super(parent, "", true);
      this.parent = parent;
      this.currentValue = currentValue;
      this.changeValue = changeValue;
      this.originalValue = originalValue;
      this.defaultValue = defaultValue;
      this.searchType = searchType;
      this.bChangeDlg = bChangeDialog;
      selectedIndex = 0;
      // frameStatus is copied from the parent, and in change mode it, not searchType, picks the
      // title and the radix used to parse typed text.
      frameStatus = this.parent.frameStatus;
      

      msgLoader = new NCoDMsgLoader("UDC");
      okstring  = msgLoader.get("DLG_BUTTON_OK");
      castring  = msgLoader.get("DLG_BUTTON_CANCEL");
      // For a searchType outside 0..3 no case matches and sChooseCode keeps its previous value,
      // null on first construction.
      switch(this.searchType) {
      case HOST_CODE:
         sChooseCode = msgLoader.get("CHANGE_DLG_CHOOSE_HOST");
         break;
      case HOSTHAN_CODE:
         sChooseCode = msgLoader.get("CHANGE_DLG_CHOOSE_HOSTHAN");
         break;
      case PC_CODE:
         sChooseCode = msgLoader.get("CHANGE_DLG_CHOOSE_PC");
         break;
      case JIS_CODE:
         sChooseCode = msgLoader.get("CHANGE_DLG_CHOOSE_JIS");
         break;
      default: break;
      }


      // In the ACS branch setNewTitle must run after AcsConstructor, because in change mode it
      // writes to the changeMappingFor and defaultMappingFor labels that AcsConstructor creates.
      if (BaseEnvironment.isAcsPackage()) {
        AcsConstructor ();
        setNewTitle(currentValue, searchType, frameStatus, bChangeDlg);
      }
      else {
        setNewTitle(currentValue, searchType, frameStatus, bChangeDlg);
        setLayout(new GridLayout(0, 1));

        // add the choose code
        HPanel changePanel = new HPanel();
        HButton upArrow = new HButton("\u25b2");
        Font font;
        // On JVM major version 13 the arrow glyph font is 4 points smaller than the button's
        // default font; on any other version it is a fixed 6 points.
        if(HODJVMProperties.getMajorVersion() == 13)
           font = new Font("Monospaced",Font.PLAIN, upArrow.getFont().getSize()-4);
        else
           font = new Font("Monospaced",Font.PLAIN, 6);
        upArrow.setAccessDesc(msgLoader.get("CHANGE_DLG_UP"));
        upArrow.setFont(font);
        upArrow.addActionListener(this);

        HButton downArrow = new HButton("\u25bc");
        downArrow.setAccessDesc(msgLoader.get("CHANGE_DLG_DOWN"));
        downArrow.setFont(font);
        downArrow.addActionListener(this);

        // The initial text uses the same radix rule as setChangeValue: a changeValue of 65 shows
        // as "41" for host or PC codes and as "65" for HOSTHAN or JIS codes.
        if ((searchType == HOST_CODE) || (searchType == PC_CODE))
          selectCode = new HTextField( Integer.toHexString(changeValue).toUpperCase(), 14 );
        if ((searchType == HOSTHAN_CODE) || (searchType == JIS_CODE))
          selectCode = new HTextField( Integer.toString(changeValue).toUpperCase(), 14 );

        ((HTextField)selectCode).addTextListener(this);

        changePanel.setLayout( new GridBagLayout());
        // The text field spans 20 columns by 4 rows at the origin, and each arrow spans 3 columns
        // by 2 rows at column 21, so the two stacked arrows match the field's height.
        GridBagConstraints changePanel_gc=new GridBagConstraints();
        // not a named fill mode; components are not stretched
        changePanel_gc.fill = -1;

        changePanel_gc.insets = new Insets(0,0,0,0);

        changePanel_gc.gridx = 0;
        changePanel_gc.gridy = 0 ;
        changePanel_gc.gridwidth = 20;
        changePanel_gc.gridheight = 4;
        changePanel_gc.weighty = 0d;
        changePanel_gc.weightx = 0d;
        changePanel.add(selectCode, changePanel_gc);

        changePanel_gc.gridx = 21;
        changePanel_gc.gridy = 0;
        changePanel_gc.gridwidth = 3;
        changePanel_gc.gridheight = 2;
        changePanel_gc.weighty = 0d;
        changePanel_gc.weightx = 0d;
        changePanel.add(upArrow, changePanel_gc);

        changePanel_gc.gridx = 21;
        changePanel_gc.gridy = 2;
        changePanel_gc.gridwidth = 3;
        changePanel_gc.gridheight = 2;
        changePanel.add(downArrow, changePanel_gc);

        // The label starts with the longest of the four prompt strings so that pack() sizes the
        // dialog for any searchType; the actual prompt replaces it only after pack().
        String tmpLookUp[] =
        {
          "CHANGE_DLG_CHOOSE_HOST",
          "CHANGE_DLG_CHOOSE_HOSTHAN",
          "CHANGE_DLG_CHOOSE_PC",
          "CHANGE_DLG_CHOOSE_JIS"
        };
        int width = 0;
        String value4Max = "";
        for (int i = 0; i < tmpLookUp.length; i++) {
            String tmpKey = tmpLookUp[i];
            String tmpValue = msgLoader.get( tmpKey );
            if (tmpValue.length() > width) {
              width = tmpValue.length();
              value4Max = tmpValue;
            }
        }

        HPanel calPanel = new HPanel();

        chooseCodeLabel = new HLabel(value4Max);
        calPanel.add(chooseCodeLabel);
        calPanel.add(changePanel);
        add(calPanel);

        HPanel ap_cb = new HPanel();
        HLabel chooseRangeLabel = new HLabel( msgLoader.get("CHANGE_DLG_CHOOSE_RANGE"));
        ap_cb.add(chooseRangeLabel);

        choice = new HChoice();
        // Only PC and host codes have selectable ranges; for the other types the choice stays
        // empty.
        if(searchType == PC_CODE)
        {
          for(int i = 0; i<parent.getUDC().sPcCodeRange.length; i++) 
          {
             choice.addItem(parent.getUDC().getPcCodeRangeString(i));
          }
        }
        else if (searchType == HOST_CODE) 
        {
          for (int i = 0; i<parent.getUDC().sHostCodeRange.length; i++) 
          {
             choice.addItem(parent.getUDC().getHostCodeRangeString(i));
          }
        }
        choice.addItemListener(this);
        chooseRangeLabel.setAccessDesc(chooseRangeLabel.getText());
        chooseRangeLabel.createAssociation(choice);
        choice.setAccessDesc(chooseRangeLabel.getText());
        ap_cb.add(choice);
        // The range row is added only when getLocal() is nonzero, but the choice is built and
        // listened to either way, so setParam and actionPerformed can still use it.
        if( parent.getUDC().getLocal() != 0 )
          add(ap_cb);

        HPanel ap_button = new HPanel();
        HButton okButton = new HButton(okstring, true);
        okButton.addActionListener(this);
        HButton cancelButton = new HButton(castring, true);
        cancelButton.addActionListener(this);
        ap_button.add(okButton);
        ap_button.add(cancelButton);
        add(ap_button);

        pack();
        chooseCodeLabel.setText(sChooseCode);
        chooseCodeLabel.setAccessDesc(sChooseCode);
        chooseCodeLabel.createAssociation(selectCode);
        ((HTextField)selectCode).setAccessDesc(sChooseCode);
        // The packed size is used to center the dialog on the screen.
        Dimension dontWantPack = getSize();
        Dimension scrD      = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((scrD.width-dontWantPack.width)/2, (scrD.height-dontWantPack.height)/2);

        // Closing the window only hides the dialog, so the instance and its state stay available
        // for later setParam calls.
        addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e1) {
              setVisible(false);
          }
        });
        // Explicit focus order: the code field, then the up arrow, then the down arrow, with
        // Cancel wrapping back to the code field.
        selectCode.setNextFocusableComponent(upArrow);
        upArrow.setNextFocusableComponent(downArrow);
        cancelButton.setNextFocusableComponent(selectCode);

        setNewTitle(this.currentValue, this.searchType, frameStatus, this.bChangeDlg);
      }
   }

   /**
    * Reconfigures an existing dialog for another code. It reloads the prompt text, rewrites the
    * code field, rebuilds the range list and resets the title, and it rereads frameStatus from the
    * parent.
    */
   public void setParam( int currentValue, int changeValue, int originalValue, int defaultValue,
                         int searchType, boolean bChangeDialog)
   {
      this.currentValue = currentValue;
      this.changeValue = changeValue;
      this.originalValue = originalValue;
      this.defaultValue = defaultValue;
      this.searchType = searchType;
      this.bChangeDlg = bChangeDialog;
      frameStatus = parent.frameStatus;
      switch(this.searchType) {
      case HOST_CODE:
         sChooseCode = msgLoader.get("CHANGE_DLG_CHOOSE_HOST");
         break;
      case HOSTHAN_CODE:
         sChooseCode = msgLoader.get("CHANGE_DLG_CHOOSE_HOSTHAN");
         break;
      case PC_CODE:
         sChooseCode = msgLoader.get("CHANGE_DLG_CHOOSE_PC");
         break;
      case JIS_CODE:
         sChooseCode = msgLoader.get("CHANGE_DLG_CHOOSE_JIS");
         break;
      default: break;
      }

      // chooseCodeLabel exists in both layouts, so this refreshes the prompt and its accessible
      // description whichever constructor branch ran.
      if(chooseCodeLabel != null)
      {
        chooseCodeLabel.setText(sChooseCode);
        chooseCodeLabel.setAccessDesc(sChooseCode);
        chooseCodeLabel.createAssociation(selectCode);
        selectCode.getAccessibleContext().setAccessibleDescription(sChooseCode);
      }

      // setChangeValue writes the field in the radix that matches the new searchType; the field's
      // listeners then pass that text through textValueChanged.
      if (selectCode != null)
        setChangeValue(this.changeValue);

      if (choice != null) 
      {
        // The range list is rebuilt from scratch for the new searchType. selectedIndex keeps its
        // previous value here and is updated only at the end of actionPerformed.
        choice.removeAll();
        if(searchType == PC_CODE) {
        for(int i = 0; i<parent.getUDC().sPcCodeRange.length; i++) {
          choice.addItem(parent.getUDC().getPcCodeRangeString(i));
          }
        }
        else if (searchType == HOST_CODE) {
            for (int i = 0; i<parent.getUDC().sHostCodeRange.length; i++) {
        choice.addItem(parent.getUDC().getHostCodeRangeString(i));
            }
        }
      }
      setNewTitle(this.currentValue, this.searchType, frameStatus, this.bChangeDlg);
   }

   /**
    * In change mode the title is chosen by frameStatus in pairs: 0 and 1 host (hex), 2 and 3
    * HOSTHAN (decimal), 4 and 5 JIS (decimal), 6 and 7 PC (hex). For example, frameStatus 0 with
    * currentValue 19009 gives the host title, then "4A41", then the suffix. In search mode
    * searchType picks the title alone. Any other value leaves the title empty.
    */
   public void setNewTitle(int currentValue, int searchType, int frameStatus, boolean bChangeDlg) {
      String sTitle = "";
      int showValue = currentValue;

      // change value dialog
      if (bChangeDlg) {
        switch(frameStatus){
        case 0:
        case 1:
                sTitle = msgLoader.get("CHANGE_DLG_TITLE_HOST");
                // Outside ACS the code value is embedded in the title; the ACS layout shows it in
                // its own label instead, set at the end of this method.
                if (!BaseEnvironment.isAcsPackage()) {
                        sTitle = sTitle + Integer.toHexString(showValue).toUpperCase()
                        + msgLoader.get("CHANGE_DLG_TITLE_SURFIX");
                }
                break;
        case 2:
        case 3:
                sTitle = msgLoader.get("CHANGE_DLG_TITLE_HOSTHAN");
                if (!BaseEnvironment.isAcsPackage()) {
                        sTitle = sTitle + Integer.toString(showValue).toUpperCase()
                        + msgLoader.get("CHANGE_DLG_TITLE_SURFIX");
                }
                break;
        case 4:
        case 5:
                sTitle = msgLoader.get("CHANGE_DLG_TITLE_JIS");
                if (!BaseEnvironment.isAcsPackage()) {
                        sTitle = sTitle + Integer.toString(showValue).toUpperCase()
                        + msgLoader.get("CHANGE_DLG_TITLE_SURFIX");
                }
                break;
        case 6:
        case 7:
                sTitle = msgLoader.get("CHANGE_DLG_TITLE_PC");
                if (!BaseEnvironment.isAcsPackage()) {
                        sTitle = sTitle + Integer.toHexString(showValue).toUpperCase()
                        + msgLoader.get("CHANGE_DLG_TITLE_SURFIX");
                }
          break;
        }
      } else {
        switch(searchType) {
        case HOST_CODE:
                sTitle = msgLoader.get("UDC_SEARCH_HOST");
                break;
        case HOSTHAN_CODE:
                sTitle = msgLoader.get("UDC_SEARCH_HOSTHAN");
                break;
        case PC_CODE:
                sTitle = msgLoader.get("UDC_SEARCH_PC");
                break;
        case JIS_CODE:
                sTitle = msgLoader.get("UDC_SEARCH_JIS");
                break;
        default: break;
        }
      }
      setTitle( sTitle);

      // ACS
      if (BaseEnvironment.isAcsPackage() && this.bChangeDlg) {
        changeMappingFor.setText( Integer.toHexString(showValue).toUpperCase() );
        defaultMappingFor.setText( Integer.toHexString(defaultValue).toUpperCase() );
      }
   }

   /**
    * Parses the field text into changeValue. Empty text returns early and leaves changeValue as it
    * was. Any NumberFormatException sets it to 0.
    */
   public void textValueChanged( TextEvent te )
   {
      String valueString = selectCode.getText();
      if( valueString.equals("") ) return;

      //----- get code -----
      try {
      if( bChangeDlg ) {
         // In change mode the text must pass isValidNumberFormat first, or changeValue becomes 0.
         if( isValidNumberFormat(valueString) ) {
         // Frame states 7, 0, 5 and 2 parse as hex. For example, "4A41" (length 4) gives 19009,
         // and "4A41B" is cut to "4A4", giving 1188.
         if (frameStatus == 7
         || frameStatus == 0
         || frameStatus == 5
         || frameStatus == 2 ) {      // hexadecimal
           if ( valueString.length() < 5 )                    // 0xFFFF = 65535
             changeValue = Integer.parseInt( valueString, 16 );
           else                                               // longer input: only the first 3 digits are used
             changeValue = Integer.parseInt( valueString.substring(0,3), 16 );
           }
         // Frame states 1, 3, 6 and 4 parse as decimal: "12345" gives 12345 and "123456" is cut to
         // "1234". Hex letters pass the format check but make parseInt throw, so "4A" gives 0. Any
         // other frameStatus leaves changeValue unchanged.
         if (frameStatus == 1
         || frameStatus == 3
         || frameStatus == 6
         || frameStatus == 4 ) {    // decimal
           if( valueString.length() <= 5 )
             changeValue = Integer.parseInt( valueString, 10 );
           else
             changeValue = Integer.parseInt( valueString.substring(0,4), 10 );
           }
         }
         else {
            changeValue = 0x00;
          }
      }
      else {
         // A search dialog has no format check before parsing. A character that does not fit the
         // radix makes Integer.parseInt throw, and the value is then set to 0.
         if (searchType == HOST_CODE || searchType == PC_CODE ) {           // hexadecimal
           if( valueString.length() < 5 )                   // 0xFFFF = 65535
             changeValue = Integer.parseInt( valueString, 16 );
           else
             changeValue = Integer.parseInt( valueString.substring(0,3), 16 );
           }
         // Example: "65535" is 5 characters and parses whole to 65535, while "655350" is cut to
         // "6553".
         if (searchType == JIS_CODE || searchType == HOSTHAN_CODE ) {       // decimal
           if( valueString.length() <= 5 )
             changeValue = Integer.parseInt( valueString, 10 );
           else
             changeValue = Integer.parseInt( valueString.substring(0,4), 10 );
           }
      }
      }
      catch (NumberFormatException nfe) {
         changeValue = 0x00;
      }

      //-------------------
   }



   /**
    * Returns true only when each of the first five characters (or all of them, if fewer) is a
    * decimal digit or a hex letter in either case. Characters after the fifth are ignored, so
    * "ABCDEFZ" passes while "12G" fails at 'G'. An empty string fails.
    */
   public boolean isValidNumberFormat(String input)
   {
      int length = input.length();
      if (length>5) length = 5;     // only the first 5 characters are checked

      if (length==0) return false;

      for (int i = 0; i < length; i++) {
         char testDigit = input.charAt(i);
         if (Character.isDigit( testDigit ) || testDigit == 'a' || testDigit == 'b' ||
                                               testDigit == 'c' || testDigit == 'd' ||
                                               testDigit == 'e' || testDigit == 'f' ||
                                               testDigit == 'A' || testDigit == 'B' ||
                                               testDigit == 'C' || testDigit == 'D' ||
                                               testDigit == 'E' || testDigit == 'F')
           continue;
         else
           return false;
      }
      return true;
   }


   /**
    * Commands are told apart by text: the localized OK and Cancel labels and the two arrow glyphs.
    * keyPressed also sends the OK command when Enter is pressed.
    */
   public void actionPerformed(ActionEvent evt)
   {
      String cmd = evt.getActionCommand();
      if (cmd.equals(okstring)) {
        if (bChangeDlg) {
           // In change mode, an unchanged value just hides the dialog. Otherwise the parent
           // processes the change and changeMade is set, and the dialog is not hidden here.
           if (this.changeValue == this.originalValue) {
             // Text has not changed so close dialog
             setVisible(false);
           }
           else {
              ((UDCMappingEditor)getParent()).processChangeValue(currentValue, changeValue, originalValue);
              changeMade = true;
            } 
         }
        else
          ((UDCMappingEditor)getParent()).processSearchValue(changeValue, searchType);
      } // end of okstring handle
      else if (cmd.equals(castring) ) {
        // close it
         setVisible(false);
      }
      else if( cmd.equals( "\u25b2" )) {
         IncreaseChangeValue();
         setChangeValue( changeValue );
         changeMade = true;
      }
      else if( cmd.equals( "\u25bc" )) {
         DecreaseChangeValue();
         setChangeValue( changeValue );
         changeMade = true;
      }
      // The current range index is captured after any step has already been taken, so an arrow
      // press uses the index recorded by the previous action.
      if (choice != null) {
        if ((searchType == HOST_CODE) || (searchType == PC_CODE))
          selectedIndex = choice.getSelectedIndex();
      }
   }

   /**
    * Moves changeValue up one. For host and PC codes, a value outside the selected range's bounds
    * wraps to that range's low bound; for example, stepping from the upper bound lands on the low
    * bound. For HOSTHAN and JIS codes the parent's UDC is cast to UDCJapan, so that object must be
    * a UDCJapan. For any other searchType the value is just incremented.
    */
   private void IncreaseChangeValue() {
      int nextValue = changeValue + 1;
      switch( searchType ) {
         case HOST_CODE:
           if( !parent.getUDC().inHostCodeBoundByIndex(selectedIndex, nextValue))
             {nextValue = parent.getUDC().getHostCodeLowBoundByIndex(selectedIndex);}
           break;
         case HOSTHAN_CODE: {
           // This skips over values the Japan table rejects. A value past the upper bound
           // wraps to the lower bound. The loop only ends once a valid code is found, so the
           // bounds must enclose at least one valid code.
           while(true) {
              if(((UDCJapan)parent.getUDC()).isValidHostHanCode( nextValue ))
                 break;
              else if (nextValue >= (((UDCJapan)parent.getUDC()).getHostHanCodeUpBound()+1))
                 {nextValue = ((UDCJapan)parent.getUDC()).getHostHanCodeLowBound();}
              else
                 {nextValue++;}
         } break; }
         case PC_CODE:
           if( !parent.getUDC().inPcCodeBoundByIndex(selectedIndex, nextValue))
             {nextValue = parent.getUDC().getPcCodeLowBoundByIndex(selectedIndex);}
           break;
         case JIS_CODE: {
           // Same wrap-around scan as the HOSTHAN case above, using the JIS validity check and
           // bounds.
           while(true) {
             if(((UDCJapan)parent.getUDC()).isValidJisCode( nextValue ))
                break;
             else if (nextValue >= (((UDCJapan)parent.getUDC()).getJisCodeUpBound()+1))
               {nextValue = ((UDCJapan)parent.getUDC()).getJisCodeLowBound();}
             else
               {nextValue++;}
         } break; }
      }
      changeValue = nextValue;
   }

   /**
    * Mirror of IncreaseChangeValue: host and PC values that fall below the selected range wrap to
    * its upper bound. The UDCJapan scans walk downward, and at one below the low bound they jump
    * to the upper bound; this ends only if a valid code lies within the bounds.
    */
   private void DecreaseChangeValue() {
        int nextValue = changeValue -1;
        switch( searchType ) {
         case HOST_CODE:
           if( !parent.getUDC().inHostCodeBoundByIndex( selectedIndex, nextValue) )
             nextValue = parent.getUDC().getHostCodeUpBoundByIndex(selectedIndex);
           break;
         case HOSTHAN_CODE: {
           while(true) {
              if(((UDCJapan)parent.getUDC()).isValidHostHanCode ( nextValue ))
                 break;
              else if (nextValue <= (((UDCJapan)parent.getUDC()).getHostHanCodeLowBound()-1))
                 nextValue = ((UDCJapan)parent.getUDC()).getHostHanCodeUpBound();
              else
                 nextValue--;
         } break; }
         case PC_CODE:
           if( !parent.getUDC().inPcCodeBoundByIndex( selectedIndex, nextValue) )
             nextValue = parent.getUDC().getPcCodeUpBoundByIndex(selectedIndex);
           break;
         case JIS_CODE: {
           while(true) {
             if(((UDCJapan)parent.getUDC()).isValidJisCode ( nextValue ))
                break;
             else if (nextValue <= (((UDCJapan)parent.getUDC()).getJisCodeLowBound()-1))
               nextValue = ((UDCJapan)parent.getUDC()).getJisCodeUpBound();
             else
               nextValue--;
         } break; }
      }
      changeValue = nextValue;
   }


   /**
    * Sets changeValue and shows it in the field: 65 becomes "41" for host and PC codes and "65"
    * for HOSTHAN and JIS codes. Any other searchType leaves the field text unchanged.
    */
   public void setChangeValue( int inputValue )
   {
      changeValue = inputValue;

      if (searchType == HOST_CODE || searchType == PC_CODE)
        selectCode.setText( Integer.toHexString(changeValue).toUpperCase() );
      if (searchType == JIS_CODE || searchType == HOSTHAN_CODE)
        selectCode.setText( Integer.toString(changeValue).toUpperCase() );
   }


   /**
    * When a range is selected, changeValue jumps to the low bound of the range whose display
    * string equals the item. If several strings match, the last one wins; if none match, the
    * current value is kept but still rewritten to the field. selectedIndex is not updated here.
    */
   public void itemStateChanged(ItemEvent ie)
   {
      if( ie.getStateChange() == ItemEvent.SELECTED )
      {
         // search PC code range if selected PC range item
         if( searchType == PC_CODE )
         {
            for( int i=0; i<parent.getUDC().sPcCodeRange.length; i++)
            {
               if(ie.getItem().equals(parent.getUDC().getPcCodeRangeString(i)))
               {
                  changeValue = parent.getUDC().getPcCodeRangeLow(i);
               }
            }
         selectCode.setText( Integer.toHexString(changeValue).toUpperCase() );
         }
         else if (searchType == HOST_CODE)
         {
            for(int i=0; i<parent.getUDC().sHostCodeRange.length; i++)
            {
              if(ie.getItem().equals(parent.getUDC().getHostCodeRangeString(i)))
            {
                  changeValue = parent.getUDC().getHostCodeRangeLow(i);
            }
            }
            selectCode.setText( Integer.toHexString(changeValue).toUpperCase() );
         }
      }
   }

  /**
   * Returns keyboard focus to the code field.
   */
  public void resetFocus() {
    BaseEnvironment.requestFocus(selectCode);
  }

  // ACS layout
  private void AcsConstructor () {
    // Closing hides the dialog, as the window listener does in the other layout.
    setDefaultCloseOperation( WindowConstants.HIDE_ON_CLOSE );
    InsetPanel contentPanel = new InsetPanel( 10, 10, 10, 10 );
        // Two label/control pairs per row: in change mode the rows are code, default mapping, code
        // entry and range; a search dialog has only the last two.
        int rows = 2;
        if (bChangeDlg)
          rows=4;
    contentPanel.setLayout( new GridLayout(rows, 2, 5, 5 ) );

    if (bChangeDlg) {
      addLabel( contentPanel, "KEY_UDC_CODE" );
      changeMappingFor = addLabel( contentPanel,  Integer.toHexString(currentValue).toUpperCase() );
      addLabel( contentPanel, "KEY_UDC_DEFAULT_MAPPING" );
      defaultMappingFor = addLabel( contentPanel,  "My Value" );
    }

    String tmpValue = "";
    // Lowercase hex here is uppercased by addSelectCode.
    if ( searchType == HOST_CODE || searchType == PC_CODE )
        tmpValue = Integer.toHexString(changeValue);
    else
        tmpValue = Integer.toString (changeValue);
    selectCode = addSelectCode( contentPanel, tmpValue );

    choice = addSelectRange( contentPanel );

    InsetPanel buttonPanel = new InsetPanel (0, 0, 10, 0 );
    buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 5, 0 ) );

    addButton( buttonPanel, okstring );
    addButton( buttonPanel, castring );

    setLayout( new BorderLayout(0, 0 ) );
    add( contentPanel, BorderLayout.CENTER );
    add( buttonPanel, BorderLayout.SOUTH );

    pack();
    setResizable( false );
    // Centered over the parent editor rather than the screen.
    AWTUtil.center( this, parent );
  }

  /**
   * The field holds at most 5 characters, the same window that isValidNumberFormat checks. Its
   * text is set before the document listener is attached, so filling in the initial value does not
   * reach textValueChanged. The key listener lets Enter act as OK.
   */
  private HRestrictedTextField addSelectCode( Container con, String initValue ) {
    chooseCodeLabel = addLabel( con, sChooseCode );

    HRestrictedTextField codeField = new HRestrictedTextField( 4 );
    codeField.setMaxLength(5);
    chooseCodeLabel.setLabelFor(codeField);
    codeField.setText ( initValue.toUpperCase() );
    codeField.getDocument().addDocumentListener( this );
    codeField.addKeyListener( this );
    con.add( codeField );

    return codeField;
  }

  /**
   * The label is added to the container after the choice is built but before the choice itself, so
   * it takes the left cell of the row. The key listener lets Enter on the choice act as OK.
   */
  private HChoice addSelectRange( Container con ) {
    HChoice selectRange = new HChoice();

    if( searchType == PC_CODE ) {
      for ( int i = 0; i < parent.getUDC().sPcCodeRange.length; i++)
        selectRange.addItem(parent.getUDC().getPcCodeRangeString(i));
    }
    else if ( searchType == HOST_CODE ) {
      for (int i = 0; i < parent.getUDC().sHostCodeRange.length; i++)
        selectRange.addItem(parent.getUDC().getHostCodeRangeString(i));
    }
    selectRange.addItemListener( this );
    addLabel( con, msgLoader.get( "CHANGE_DLG_CHOOSE_RANGE") );
    selectRange.addKeyListener( this );
    con.add( selectRange );

    return selectRange;
  }

  /**
   * Each label is wrapped in a leading-aligned panel so it stays at the start of its grid cell.
   * Its text goes through AcsHod.getMessage, and the panel's accessible name uses the same text.
   * The label is returned so that callers can change its text later.
   */
  private HLabel addLabel( Container con, String text ) {
    HPanel labelPanel = new HPanel( new FlowLayout( FlowLayout.LEADING ));
    String txt = AcsHod.getMessage( text );
    labelPanel.getAccessibleContext().setAccessibleName( txt );
    HLabel label = new HLabel( txt );
    labelPanel.add( label );
    con.add( labelPanel );

    return label;
  }

  /**
   * The action command equals the button text, which is how actionPerformed tells OK from Cancel.
   */
  private HButton addButton( Container con, String command ) {
    HButton b = new HButton( command );
    b.setAccessDesc(command);
    b.setActionCommand( command );
    b.addActionListener( this );
    con.add( b );
    return b;
  }

  /**
   * changeMade is set by OK with a changed value and by each arrow press; the parent can read it
   * and clear it.
   */
  protected boolean isChangeMade() { return changeMade; }
  protected void resetChangeMade() { changeMade=false; }

  //--------------- Document Event
  public void insertUpdate( DocumentEvent de ) { textValueChanged( new TextEvent( selectCode, 900 ) ); }
  /**
   * Every document change, insertUpdate included, is turned into a TextEvent with id 900, which is
   * TextEvent.TEXT_VALUE_CHANGED, so the Swing field shares the AWT field's parsing.
   */
  public void removeUpdate( DocumentEvent de ) { textValueChanged( new TextEvent( selectCode, 900 ) ); }
  public void changedUpdate( DocumentEvent de ) { textValueChanged( new TextEvent( selectCode, 900 ) ); }

  //--------------- key handle ---------------//
  public void keyTyped( KeyEvent ke ) {}
  public void keyReleased( KeyEvent ke ) {}
  /**
   * Enter is treated as a press of OK by building an ActionEvent with the OK label as its command;
   * other keys are ignored.
   */
  public void keyPressed( KeyEvent ke ) {
    if( ke.getKeyCode() == KeyEvent.VK_ENTER) {
      actionPerformed( new ActionEvent( ke.getSource(), 0, okstring ) );
    }
  }
  //------------------------------------------//

}
