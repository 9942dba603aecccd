/*
 * Extends the session function manager with BIDI and code-page menu functions. initializeFunctions
 * reads the terminal's current settings and dispatches matching MENU_CHECK events through
 * HODFunction, so start-up uses the same checkmark, config and terminal logic as a user's choice.
 * Most BIDI cases in HODFunction run only when canRunFunction(31, ...) allows. They update the
 * checkmarks of a group of exclusive items, store the value in config, apply it to the terminal
 * and set a bracketed keyword that is sent as keys at the end. The HODFunction field is assigned
 * only in initializeFunctions, so that call must come before any BIDI case is handled.
 */
package com.ibm.eNetwork.HOD.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.FunctionDownloadMgr;
import com.ibm.eNetwork.HOD.FunctionEvent;
import com.ibm.eNetwork.HOD.FunctionMgr;
import com.ibm.eNetwork.HOD.SessionFrame;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.HostTerminal;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

/**
   HOD extends this FunctionMgr in order to support BIDI functions.
 */
public class FunctionMgrBIDI extends FunctionMgr {

    /**
     * Construct the FunctionMgr
     *
     * @param eFrame the SessionFrame
     * @param ePanel the SessionPanel
     */
    public FunctionMgrBIDI(SessionFrame eFrame, SessionPanel ePanel) {
      super(eFrame, ePanel); 
    }

    /**
     * The field shares its name with the HODFunction method: HODFunction(...) below calls the
     * handler, while HODFunction.x uses this terminal.
     */
    private HostTerminal HODFunction;	

    /**
     * Set the initial values of the menu items
     */
    public void initializeFunctions() {
      super.initializeFunctions();
      // The cast to Terminal throws ClassCastException for any other HostTerminal type; the catch
      // at the end then skips all remaining initialization, leaving the field unset.
      try{
        HODFunction = (Terminal) sessionPanel.getHostTerminal();
        // Swap, numeral-shape and BIDI-mode items are synchronised only for Arabic code pages; the
        // text-type, orientation and round-trip items further down apply to every code page.
        if (CodePage.isARABICCodePage(HODFunction.getCodePage()))
        {
          // Items 46 and 47 are plain toggles, so their checkmark is set straight from the
          // terminal flag rather than through an event.
          checkFunction((short)46,
                         HODFunction.isSymmetricSwapEnabled());
          checkFunction((short)47,
                         HODFunction.isNumericSwapEnabled());

          // NOMINAL maps to 56, NATIONAL to 55 and CONTEXTUAL to 57; any other value leaves all
          // three checkmarks untouched.
          String ns = HODFunction.getNumeralShape();
          if ((ns.equals("NOMINAL"))) {
            FunctionEvent nominal = new FunctionEvent(this,
                                                      FunctionEvent.MENU_CHECK,
                                                      null,
                                                      56,
                                                      true);
            // Going through the handler also writes numeralShape to config, calls setNumeralShape
            // and sends "[numnominal]", and does nothing at all when canRunFunction refuses.
            HODFunction(nominal);
          }
          else if ((ns.equals("NATIONAL"))) {
            FunctionEvent national =
                        new FunctionEvent(this, FunctionEvent.MENU_CHECK,
                              null, 55, true);
            HODFunction(national);
          }
          else if ((ns.equals("CONTEXTUAL"))) {
            FunctionEvent contextual =
                        new FunctionEvent(this, FunctionEvent.MENU_CHECK,
                              null, 57, true);
            HODFunction(contextual);
          }
          // The display variants map to 72, 71 and 73, whose cases only set checkmarks and send a
          // keyword; they neither write config nor call a terminal setter.
          String nsd = ((Terminal)HODFunction).getNumeralShapeDisp();
          if ((nsd.equals("NOMINAL_DISP"))) {
            FunctionEvent nominal = new FunctionEvent(this,
                                                      FunctionEvent.MENU_CHECK,
                                                      null,
                                                      72,
                                                      true);
            HODFunction(nominal); }
          else if ((nsd.equals("NATIONAL_DISP"))) {
            FunctionEvent national =
                        new FunctionEvent(this, FunctionEvent.MENU_CHECK,
                              null, 71, true);
            HODFunction(national); }
          else if ((nsd.equals("CONTEXTUAL_DISP"))) {
            FunctionEvent contextual =
                        new FunctionEvent(this, FunctionEvent.MENU_CHECK,
                              null, 73, true);
            HODFunction(contextual); }

          // BIDI mode, like the display numeral shape, changes only checkmarks and sends a keyword
          // when dispatched.
          String bidimode = ((Terminal)HODFunction).getBIDIMode();
          if ((bidimode.equals("BIDIMODEON"))) {
            FunctionEvent on = new FunctionEvent(this,
                                                 FunctionEvent.MENU_CHECK,
                                                 null, 75, true);
            HODFunction(on);
          }
          else if ((bidimode.equals("BIDIMODEOFF"))) {
            FunctionEvent off = new FunctionEvent(this,
                                                  FunctionEvent.MENU_CHECK,
                                                  null, 76, true);
            HODFunction(off);
          }
        }
        // VISUAL dispatches 49 and LOGICAL dispatches 50; each persists textType and calls
        // setTextType again with the value just read.
        String textType = HODFunction.getTextType();
        if ((textType.equals("VISUAL")))
        {
          FunctionEvent visual = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                49, true);
          HODFunction(visual);
        }
        else if ((textType.equals("LOGICAL")))
        {
          FunctionEvent log = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                50, true);
          HODFunction(log);
        }

        String textOrientation = HODFunction.getTextOrientation();
        if ((textOrientation.equals("LEFTTORIGHT")))
        {
          FunctionEvent l2r = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                52, true);
          HODFunction(l2r);
        }
        else if ((textOrientation.equals("RIGHTTOLEFT")))
        {
          FunctionEvent r2l = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                53, true);
          HODFunction(r2l);
        }
        // ON maps to 144 and OFF to 145; other values dispatch nothing.
        String roundTrip = HODFunction.getRoundTrip();
        if ((roundTrip.equals("ON")))
        {
          FunctionEvent onrnd = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                144, true);
          HODFunction(onrnd);
        }
        else if ((roundTrip.equals("OFF")))
        {
          FunctionEvent offrnd = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                145, true);
          HODFunction(offrnd);
        }
        // Only VISUAL_DISP picks the visual branch; any other value, including an unknown one, is
        // treated as logical.
        String textTypeDisp =  ((Terminal)HODFunction).getTextTypeDisp();
        if ((textTypeDisp.equals("VISUAL_DISP")))
        {
          FunctionEvent visual = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                195, true);

          HODFunction(visual);
          // In visual display mode the smart-ordering items 129 and 130 and item 131 are disabled,
          // as case 195 also does.
          enableFunction((short)129, false);
          enableFunction((short)130, false);
          enableFunction((short)131, false);
        }
        else
        {
          // Dispatching 196 already reads smart ordering and enables 129 to 131 when allowed; the
          // steps below run even if canRunFunction refused, so items 129 and 130 are still set and
          // enabled.
          FunctionEvent log = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                196, true);
          HODFunction(log);

          String smartOrdering =  ((Terminal)HODFunction).getSmartOrdering();
          if (smartOrdering.equals("SMART_ORDERING_ON")) {
             FunctionEvent on = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                   129, true);
             HODFunction(on); }
          else if (smartOrdering.equals("SMART_ORDERING_OFF")) {
             FunctionEvent off = new FunctionEvent(this, FunctionEvent.MENU_CHECK,
                                   null, 130, true);
             HODFunction(off); }

          enableFunction((short)129, true);
          enableFunction((short)130, true);
          // Here 131 only gets its checkmark; it is enabled only through the 196 dispatch above.
          checkFunction((short)131,
                         HODFunction.isShowTextAttributesEnabled());
        }
        String cp = HODFunction.getCodePage();
        String st = HODFunction.getSessionType();
        // The Hebrew code-page choice is shown only for session type "1"; 424 checks 228 and 803
        // checks 227.
        if (st.equals("1")) {
          if (CodePage.isHEBREWCodePage(cp))
          {
             if (cp.equals("424"))
             {
                FunctionEvent twoE = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                228, true);
                // Case 228 is not gated by canRunFunction, so this always reapplies code page 424
                // to the session and screen, rebuilds the key remap, repaints and writes codePage
                // to config.
                HODFunction(twoE); }
             else if (cp.equals("803"))
             {
                FunctionEvent eightOThree = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                227, true);
                HODFunction(eightOThree); }
        	}
     	}
      }
     catch (ClassCastException ce)
     {
        ce.printStackTrace();
     }
   }

   /**
   * Handle SessionFrame method invocations
   *
   * @param e FunctionEvent reported from SessionPanel
   ***********************************************************************/
  public void HODFunction(FunctionEvent e){
    // macroPath stays null unless a case sets it; only a non-null value leads to sendKeys at the
    // end, so cases passed to the base class send nothing here.
    String macroPath = null;        
 
    // A download manager is created on each call and used only for the canRunFunction(31, true,
    // sessionFrame) gate; when it refuses, the case changes nothing and sends no keyword.
    FunctionDownloadMgr fmgr = FunctionDownloadMgr.createFunctionDownloadMgr();

    switch (e.getFunction()) {
      case 49:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[textvisual]";
          checkFunction((short)50, false);
          checkFunction((short)49, true);
          // Config is written before the terminal setter, so if setTextType throws, the stored
          // value is kept while the exception is only printed.
          config.putProperty(this, "Terminal", "textType", "VISUAL");

          try
          {
            // Cases that call a terminal setter run only the setter inside the try, so a failure
            // never stops the keyword from being sent.
            HODFunction.setTextType ("VISUAL");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
    break;
      case 50:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[textlogical]";
          checkFunction((short)50, true);
          checkFunction((short)49, false);
          config.putProperty(this, "Terminal", "textType", "LOGICAL");

          try
          {
            HODFunction.setTextType ("LOGICAL");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
    break;
    case 52:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[textl2r]";
          checkFunction((short)52, true);
          checkFunction((short)53, false);
          config.putProperty(this, "Terminal", "textOrientation", "LEFTTORIGHT");

          try
          {
            HODFunction.setTextOrientation ("LEFTTORIGHT");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
    break;

    case 53:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[textr2l]";
          checkFunction((short)53, true);
          checkFunction((short)52, false);
          config.putProperty(this, "Terminal", "textOrientation", "RIGHTTOLEFT");

          try
          {
            HODFunction.setTextOrientation ("RIGHTTOLEFT");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
        break;
    case 55:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          // Items 55, 56 and 57 form one exclusive group: each case checks its own id and clears
          // the other two.
          macroPath="[numnational]";
          checkFunction((short)55, true);
          checkFunction((short)56, false);
          checkFunction((short)57, false);
          config.putProperty(this, "Terminal", "numeralShape", "NATIONAL");

          try
          {
            HODFunction.setNumeralShape("NATIONAL");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
    break;
    case 56:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[numnominal]";
          checkFunction((short)55, false);
          checkFunction((short)56, true);
          checkFunction((short)57, false);
          config.putProperty(this, "Terminal", "numeralShape", "NOMINAL");
          try
          {
            HODFunction.setNumeralShape("NOMINAL");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
    break;
    case 57:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[numcontext]";
          checkFunction((short)55, false);
          checkFunction((short)56, false);
          checkFunction((short)57, true);
          config.putProperty(this, "Terminal", "numeralShape", "CONTEXTUAL");
          try
          {
            HODFunction.setNumeralShape("CONTEXTUAL");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
    break;
    case 71:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          // Display numeral-shape cases change only checkmarks; the keyword sent at the end
          // carries the change to the terminal.
          macroPath="[numnationaldisp]";
          checkFunction((short)71, true);
          checkFunction((short)72, false);
          checkFunction((short)73, false);
        }
    break;
    case 72:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[numnominaldisp]";
          checkFunction((short)71, false);
          checkFunction((short)72, true);
          checkFunction((short)73, false);
        }
    break;
    case 73:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[numcontextdisp]";
          checkFunction((short)71, false);
          checkFunction((short)72, false);
          checkFunction((short)73, true);
        }
    break;

    case 75:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          // 75 and 76 form another exclusive pair, again changing only checkmarks plus the
          // keyword.
          macroPath="[bidimodeon]";
          checkFunction((short)76, false);
          checkFunction((short)75, true);
         }
    break;
    case 76:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[bidimodeoff]";
          checkFunction((short)76, true);
          checkFunction((short)75, false);
        }
    break;
    case 144:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[roundtripon]";
          checkFunction((short)144, true);
          checkFunction((short)145, false);
          config.putProperty(this, "Terminal", "roundTrip", "ON");

          try
          {
            HODFunction.setRoundTrip ("ON");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
    break;
    case 145:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[roundtripoff]";
          checkFunction((short)145, true);
          checkFunction((short)144, false);
          config.putProperty(this, "Terminal", "roundTrip", "OFF");

          try
          {
            HODFunction.setRoundTrip ("OFF");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
    break;
     case 195:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[textvisualdisp]";
          checkFunction((short)196, false);
          checkFunction((short)195, true);
          config.putProperty(this, "Terminal", "textTypeDisp", "VISUAL_DISP");
          // Choosing visual display disables smart ordering and item 131; case 196 enables them
          // again.
          enableFunction((short)129, false);
          enableFunction((short)130, false);
          enableFunction((short)131, false);

          try
          {
            HODFunction.setTextTypeDisp ("VISUAL_DISP");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
    break;
     case 196:

        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[textlogicaldisp]";
          checkFunction((short)196, true);
          checkFunction((short)195, false);
          config.putProperty(this, "Terminal", "textTypeDisp", "LOGICAL_DISP");
          // This nested dispatch completes, including its own sendKeys, before this case
          // continues, so choosing 196 with smart ordering on sends "[smartorderon]" first and
          // "[textlogicaldisp]" last.
          String smartOrdering =  ((Terminal)HODFunction).getSmartOrdering();
          if (smartOrdering.equals("SMART_ORDERING_ON")) {
             FunctionEvent on = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                   129, true);
             HODFunction(on);
          }
          else if (smartOrdering.equals("SMART_ORDERING_OFF")) {
             FunctionEvent off = new FunctionEvent(this, FunctionEvent.MENU_CHECK, null,
                                   130, true);
             HODFunction(off);
          }

          enableFunction((short)129, true);
          enableFunction((short)130, true);
          // Unlike initializeFunctions, this case enables 131 directly and then sets its checkmark
          // from the terminal.
          enableFunction((short)131, true);
          checkFunction((short)131,
                         HODFunction.isShowTextAttributesEnabled());
          try
          {
            // The terminal's display text type changes only after the smart-ordering dispatch and
            // the item updates.
            HODFunction.setTextTypeDisp ("LOGICAL_DISP");
          }
          catch(Exception pe)
          {
            pe.printStackTrace();
          }
        }
    break;

    // This case has no canRunFunction gate and toggles VT print conversion by reading the flag and
    // writing its inverse; any exception only prints a message.
    case 118:
        {
          macroPath="[vtprintconvert]";
          try
          {
             boolean onOff =  ((Terminal)HODFunction).isVTPrintConvert();
             System.out.println("set VTPrintConvert to "+!onOff);
             ((Terminal)HODFunction).setVTPrintConvert(!onOff);
          }
          catch (Exception ce)
          {
             System.out.println("Cannot change VTPrintConvert");
          }
        }
    break;

    case 129:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[smartorderon]";
          checkFunction((short)130, false);
          // Item 131 is enabled only while smart ordering is on; case 130 disables it again.
          checkFunction((short)129, true);
          enableFunction((short)131, true);

          try
          {
            HODFunction.setSmartOrdering ("SMART_ORDERING_ON");
          }
          catch(Exception pe)
          {
            System.out.println("Exception");
          }
          // Unlike the text-type cases, config is written after the setter, but still even when
          // the setter threw.
          config.putProperty(this, "Terminal", "smartOrdering", "SMART_ORDERING_ON");
        }
    break;
    case 130:
        if( fmgr.canRunFunction(31, true, sessionFrame))
        {
          macroPath="[smartorderoff]";
          checkFunction((short)130, true);
          checkFunction((short)129, false);
          enableFunction((short)131, false);

          try
          {
            HODFunction.setSmartOrdering ("SMART_ORDERING_OFF");
          }
          catch(Exception pe)
          {
            System.out.println("Exception");
          }
          config.putProperty(this, "Terminal", "smartOrdering", "SMART_ORDERING_OFF");
        }
    break;
    case 227:
      // 227 and 228 are an exclusive pair without a canRunFunction gate and without a keyword;
      // they switch both the session and the screen between code pages 803 and 424.
      checkFunction((short)228, false);
      checkFunction((short)227, true);
      try {
        HODFunction.getSession().setCodePage("803");
        HODFunction.getScreen().updateCodePage("424","803");
      } catch (PropertyVetoException ve) {
        // A veto from setCodePage skips updateCodePage, but the key remap, repaint and config
        // write below still run.
        ve.printStackTrace();
      }
      sessionPanel.buildKeyremap();
      HODFunction.repaint();
      config.putProperty(this, "Terminal", "codePage", "803");
      break;
    case 228:
      checkFunction((short)228, true);
      checkFunction((short)227, false);
      try {
        HODFunction.getSession().setCodePage("424");
        HODFunction.getScreen().updateCodePage("803","424");
      } catch (PropertyVetoException ve) {
        ve.printStackTrace();
      }
      sessionPanel.buildKeyremap();
      HODFunction.repaint();
      config.putProperty(this, "Terminal", "codePage", "424");
      break;
     case 46:
       if( fmgr.canRunFunction(31, true, sessionFrame))
        {
         try
         {
          // Toggle cases read the flag back after the setter, so if the setter throws, config and
          // checkmark show the unchanged value.
          HODFunction.setSymmetricSwapEnabled(!HODFunction.isSymmetricSwapEnabled());
         }
         catch (Exception e2) {
           System.out.println("Exception");
         }
         config.putProperty(this, "Terminal", "symmetricSwapEnabled", String.valueOf(HODFunction.isSymmetricSwapEnabled()));
         checkFunction((short)46, HODFunction.isSymmetricSwapEnabled());
       }
       break;
     case 47:
       if( fmgr.canRunFunction(31, true, sessionFrame))
        {
         try
         {
          HODFunction.setNumericSwapEnabled(!HODFunction.isNumericSwapEnabled());
         }
         catch (Exception e2) {
           System.out.println("Exception");
         }
         config.putProperty(this, "Terminal", "numericSwapEnabled", String.valueOf(HODFunction.isNumericSwapEnabled()));
         checkFunction((short)47, HODFunction.isNumericSwapEnabled());
       }
       break;
     case 131:
       if( fmgr.canRunFunction(31, true, sessionFrame))
        {
         try
         {
          HODFunction.setShowTextAttributesEnabled(!HODFunction.isShowTextAttributesEnabled());
         }
         catch (Exception e2) {
           System.out.println("Exception");
         }
         config.putProperty(this, "Terminal", "showTextAttributesEnabled", String.valueOf(HODFunction.isShowTextAttributesEnabled()));
         checkFunction((short)131, HODFunction.isShowTextAttributesEnabled());
       }
       break;
    case 156:
      // Toggles reverse table columns straight on the presentation space, with no gate, checkmark,
      // config entry or keyword.
      ECLPS ps = HODFunction.getSession().getECLSession().GetPS();
      ps.SetReverseTableColumns(!ps.IsReverseTableColumns());
      break;
    case 180:
       // Forwards the request to the session panel's zip-print handler as an action event with the
       // "HOD_ZIPPRINT_LANGUAGE" command.
       sessionPanel.getZipPrint().actionPerformed(new ActionEvent (this, 
                 ActionEvent.ACTION_PERFORMED, 
                 "HOD_ZIPPRINT_LANGUAGE"));
      break;
    default:
      super.HODFunction(e);
    }

    // The terminal check is needed because cases such as 118 set macroPath without testing the
    // field.
    if ((macroPath != null) && (HODFunction != null)) {
      HODFunction.sendKeys(new SendKeyEvent(this, macroPath, null));
    }
  }

  public void handleFunctions(boolean enable) {
    if (enable) {
      // When checkCopyIfTrim is true, enabling is left entirely to the base class; otherwise only
      // this fixed list is enabled here.
      if (checkCopyIfTrim() == true) {
        super.handleFunctions(enable);
      }
      else {
        if (isMacroListEmpty()) {
          int fArray[];
          // The list for an empty macro list holds 26 as well; the list below differs only by
          // leaving 26 out.
          fArray = new int[]{18, 28, 27, 26, 80, 41, 128, 129, 130, 131};
          enableFunctions(true, fArray);

        }
        else { // not macro list empty

          int fArray[];
          fArray = new int[]{18, 28, 27, 80, 41, 128, 129, 130, 131};

          enableFunctions(true, fArray);
        }
      }
    }
    else { // not enable = true

      // Disabling always goes to the base class; no BIDI-specific items are disabled here.
      super.handleFunctions(enable);

    }
  }
}
