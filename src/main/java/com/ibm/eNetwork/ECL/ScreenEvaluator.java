/*
 * Decides whether one screen descriptor of a screen description matches the current host
 * presentation space. The caller passes the presentation space, the screen description, a default
 * host id and an OIA snapshot in the params array. evaluate looks the descriptor up by its 1-based
 * ID and, while holding the presentation space's monitor, checks cursor position, field counts,
 * text, text blocks or a single attribute character. After releasing the lock it handles OIA,
 * custom listener, variable update and condition descriptors. The trace flag and the macro id set
 * through setID decide which trace and macro tracer messages are written.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCondition;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDVarUpdate;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Date;
import java.util.Vector;

/**
 * A implementation of an Evaluator for Screen descriptors.
 */
class ScreenEvaluator implements Evaluator
{
  /**
   * Only takes effect together with DebugFlag.DEBUG; when false, no logRASObj trace calls are
   * made.
   */
  private boolean trace;
  private ECLLogInterface logRASObj;
  /**
   * Macro file id passed to the macro tracer; the value -1 turns off every macroTracer message in
   * evaluate, and it stays 0 until setID is called.
   */
  private int id;
  /**
   * Constructor.
   */
  ScreenEvaluator(boolean t, ECLLogInterface log)
  {
    trace = t;
    logRASObj = log;
  }

  /**
   * set the ID of current macro file, this ID be used to trace the evaluating related info.
   */
  public void setID(int ECLid)
  {
    id = ECLid;
  }

  /**
   * Evaluate Screen Descriptor.
   * @return True if successful, False otherwise.
   */
  public boolean evaluate(Descriptor d, Object[] params)
  {
    // Overwritten by the assignments below; it is the value evaluate finally returns.
    boolean ret = false;

    // The params layout is fixed: index 0 the presentation space, 1 the screen description, 2 the
    // default host id, 3 the OIA snapshot. A shorter array or a wrong type fails here with an
    // exception.
    ECLPS ps = (ECLPS) params[0];
    ECLScreenDesc sd = (ECLScreenDesc) params[1];
    String dHostid = (String) params[2];
    Integer oiaSnapshot = (Integer) params[3];

    // The match flag is cleared before anything is evaluated, and this method never sets it back
    // to true.
    sd.SetMatch(false);               /* assume no match */
    if(DebugFlag.DEBUG && trace) logRASObj.traceEntry("ECLScreenReco", "evaluate", ps, sd);

    //retrieve the ordered vector
    Vector descrtors = sd.GetDescriptors();

    //sanity
    if (d.getID() > descrtors.size())
    {
      // The check throws only in debug builds; otherwise an ID past the end fails in elementAt
      // below. An ID equal to the size passes, and ID 0 is not caught here.
      if(DebugFlag.DEBUG) throw new RuntimeException("ScreenEvaluator.evaluate: id overflow (" + d.getID() + ">" + descrtors.size());
    }

    // Descriptor IDs are 1-based, so ID 3 selects vector element 2.
    ECLScreenDescriptor desctor = (ECLScreenDescriptor) descrtors.elementAt(d.getID() - 1);

    // A descriptor whose type or host id matches none of the branches below is left counted as
    // matched.
    ret = true;      //assume match

    // The cursor, field, text and attribute reads below happen under the presentation space's
    // monitor. The later OIA, custom, variable and condition branches run after the lock is
    // released.
    synchronized(ps)
    {

      //We need to keep screen size - thats it.
      int numRows = ps.GetSizeRows();
      // The screen size bounds the position checks in the string, block and attribute branches.
      int numCols = ps.GetSizeCols();

        //Compare the HostID of the current descriptor with
        //that of the current presentation space
      if(desctor instanceof ECLSDCursor &&
         ((desctor.GetHostid().equals("") && ps.GetParent().GetHostid().equals(dHostid)) ||
          desctor.GetHostid().equals(ps.GetParent().GetHostid())||
          (desctor.GetHostid().trim().equals("") && ps.GetParent().GetHostid().equalsIgnoreCase(dHostid)) ||
          (dHostid.trim().equals("") && desctor.GetHostid().trim().equals(""))    ) )
        {
        // The host id test accepts a descriptor whose host id is empty while the session's host id
        // equals dHostid, or whose host id equals the session's, or where both are blank. Only
        // this cursor branch also accepts a blank descriptor host id when the session's id equals
        // dHostid ignoring case.
        ECLSDCursor sdcur = (ECLSDCursor) desctor;
        // Both row and column must equal the live cursor position; matching only one of them still
        // fails.
        ret = ( (sdcur.GetRow() == ps.GetCursorRow()) &&
                (sdcur.GetCol() == ps.GetCursorCol()) );

        if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "Cursor at" + String.valueOf(sdcur.GetRow()) + "," + String.valueOf(sdcur.GetCol()) + (ret? " Matched" : "  Not Matched"));
      }

        //Compare the HostID of the current descriptor with
       //that of the current presentation space
      else if(desctor instanceof ECLSDFields &&
              ((desctor.GetHostid().equals("") && ps.GetParent().GetHostid().equals(dHostid)) ||
               desctor.GetHostid().equals(ps.GetParent().GetHostid()) ||
               (dHostid.trim().equals("") && desctor.GetHostid().trim().equals(""))      ) )
      {
        ECLSDFields sdf = (ECLSDFields) desctor;
       ECLFieldList fl;

        try
        {
          // The same flag value is used to get and to refresh the list, so the count reflects the
          // current screen.
          fl = ps.GetFieldList(319);
          fl.Refresh(319);
        }
        catch (ECLErr err)
        {
          if(DebugFlag.DEBUG && trace) logRASObj.logException("ECLScreenReco", err);
          // ECLErr is turned into an unchecked exception that carries only its message, so
          // evaluate's callers need not declare ECLErr.
          throw new RuntimeException(err.getMessage());
        }
        // The field count must equal the descriptor's number exactly; more fields fails just as
        // fewer fields does.
        ret = (sdf.GetNum() == fl.GetFieldCount());
        if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "Field Count " + (ret? " Matched" : " Not Matched"));

      }
            //Compare the HostID of the current descriptor with
      //that of the current presentation space
      else if(desctor instanceof ECLSDInputFields &&
              ((desctor.GetHostid().equals("") && ps.GetParent().GetHostid().equals(dHostid)) ||
               desctor.GetHostid().equals(ps.GetParent().GetHostid()) ||
               (dHostid.trim().equals("") && desctor.GetHostid().trim().equals("")) ) )
      {
        sd.GetSDInputFieldsVec();

        ECLFieldList fl;

        try
        {
          fl = ps.GetFieldList(16);
          fl.Refresh(319);
        }
        catch (ECLErr err)
        {
          if(DebugFlag.DEBUG && trace) logRASObj.logException("ECLScreenReco", err);
          throw new RuntimeException(err.getMessage());
        }
        // Counts fields that are not protected. The loop stops at whichever comes first, the
        // reported field count or a null next field.
        int numIF = 0;
        ECLField f = fl.GetFirstField(0);
        for (int i = 0; i < fl.GetFieldCount() && f != null; ++i)
        {
          if (!f.IsProtected())
            ++numIF;
          f = fl.GetNextField(f, 0);
        }

        ECLSDInputFields sdif = (ECLSDInputFields) desctor;
        // For example, a descriptor expecting 2 input fields fails on a screen with 3 unprotected
        // fields.
        ret = (sdif.GetNum() == numIF );
        // Level 1 macro tracer messages name resource keys for the matched and unmatched cases and
        // pass no arguments.
        if (DebugFlag.DEBUG && id != -1)
        {
          if (ret)
            ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString(), " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATE_SCREENS_MATCHED", new Object[] {});
          else ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString(), " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATE_SCREENS_NOT_MATCHED", new Object[] {});
        }
        if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "Input Field Count " + (ret? "Matched" : "Not Matched"));
      }
            //Compare the HostID of the current descriptor with
       //that of the current presentation space
      else if(desctor instanceof ECLSDString &&
              ((desctor.GetHostid().equals("") && ps.GetParent().GetHostid().equals(dHostid)) ||
               desctor.GetHostid().equals(ps.GetParent().GetHostid()) ||
               (dHostid.trim().equals("") && desctor.GetHostid().trim().equals("")) ) )
      {
        int len = ps.GetSize() +  1;
        ECLSDString element = (ECLSDString) desctor;
        // String type 1 compares the text at the fixed start position; every other type searches
        // the rectangle from SRow,SCol to ERow,ECol and honours the wrap flag.
        if(element.GetStringType() == 1)
          {
          ret = ECLScreenReco.compareTextAt(ps, element.GetString(), element.GetSRow(),
              element.GetSCol(), numRows, numCols, element.IsCaseSense(), sd.isMatchVisual());
          if(DebugFlag.DEBUG && id != -1)
            {
            ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString(), " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_SCREENS", new Object[] { element.GetString() } );
            // The level 2 message is built as plain text, unlike the level 1 resource-key messages
            // around it.
            ECLSession.macroTracer.macroTracerMessage(2, id, new Date().toString(), " ScreenEvaluator.evaluate"," String: "+element.GetString()+ " at location: "+element.GetSRow()+","
                          +element.GetSCol()+ (ret? " Matched" : " Not Matched"));
            if(ret == true)
                      ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString(), " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_STRING_MATCHED", new Object[] { element.GetString(), new Integer(element.GetSRow()), new Integer(element.GetSCol()) } );
          }
          if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "String "+ element.GetString() + " at position "  + String.valueOf(element.GetSRow()) + ", "  + String.valueOf(element.GetSCol()) + (ret? " Matched" : " Not Matched"));

        } else {
          // Case sensitivity and the screen description's visual-match setting are passed to both
          // comparison paths.
          ret = ECLScreenReco.compareTextInRect (ps, element.GetString(),
                                                               element.GetSRow(), element.GetSCol(), element.GetERow(),
                                                               element.GetECol(),numRows, numCols, element.IsCaseSense(), element.IsWrap(), sd.isMatchVisual());
            if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "String "+ element.GetString() + " in Rect " + String.valueOf(element.GetSRow()) + ", "  + String.valueOf(element.GetSCol()) + ", " +String.valueOf(element.GetERow()) + ", "  + String.valueOf(element.GetECol()) +(ret? " Matched" : " Not Matched"));
        }

      }
        //Compare the HostID of the current descriptor with
      //that of the current presentation space
      else if(desctor instanceof ECLSDBlock &&
               ((desctor.GetHostid().equals("") && ps.GetParent().GetHostid().equals(dHostid)) ||
                desctor.GetHostid().equals(ps.GetParent().GetHostid()) ||
                (dHostid.trim().equals("") && desctor.GetHostid().trim().equals("")) ) )
      {
        int blkStrIndex = 0;
        int len = ps.GetSize() + 1;
        ECLSDBlock element = (ECLSDBlock)desctor;
        // Block type 1 compares string i at row SRow+i in the same start column. Example: with
        // SRow 5 and three strings, rows 5, 6 and 7 are checked. Because ret is part of the loop
        // condition, the loop stops at the first mismatch, so a failure on row 6 leaves row 7
        // unchecked.
        if(element.GetBlockType() == 1)
        {
          blkStrIndex = 0;
          while(ret && blkStrIndex < element.GetStrings().length)
            {
            if(DebugFlag.DEBUG && id != -1) ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString(), " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_SCREENS", new Object[] { element.GetStrings() [blkStrIndex] } );
            ret = ECLScreenReco.compareTextAt(ps, element.GetStrings()[blkStrIndex], element.GetSRow() + blkStrIndex,
                                    element.GetSCol(), numRows, numCols, element.IsCaseSense(), sd.isMatchVisual());
            // The index is advanced before the tracer messages, which is why they read the string
            // at blkStrIndex-1.
            blkStrIndex ++;
            if(DebugFlag.DEBUG && id != -1)
            {
              if(ret)
            ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString(), " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_STRING_MATCHED", new Object[] { element.GetStrings()[blkStrIndex-1], new Integer(element.GetSRow()), new Integer(element.GetSCol()) } );
            else  ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString(), " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_STRING_NOT_MATCHED", new Object[] { element.GetStrings()[blkStrIndex-1], new Integer(element.GetSRow()), new Integer(element.GetSCol()) } );
            }

          }
          if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "BlockString " + element.Format(0,true)+ " at position "  + String.valueOf(element.GetSRow()) + ", "  + String.valueOf(element.GetSCol()) + (ret? " Matched" : " Not Matched"));
        }
        else
        {
          // Any other block type looks for the whole block of strings inside the rectangle instead
          // of at a fixed position.
          ret = ECLScreenReco.compareBlockInRect(ps, element.GetStrings(),
                                                element.GetSRow(), element.GetSCol(), element.GetERow(),
                                                element.GetECol(), numRows, numCols, element.IsCaseSense(),
                                                sd.isMatchVisual());
          if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "BlockString "+ element.GetStrings() + " in Rect " + String.valueOf(element.GetSRow()) + ", "  + String.valueOf(element.GetSCol()) + ", " +String.valueOf(element.GetERow()) + ", "  + String.valueOf(element.GetECol()) +(ret? " Matched" : " Not Matched"));
        }
      }

      else if(desctor instanceof ECLSDAttrib  &&
            ((desctor.GetHostid().equals("") && ps.GetParent().GetHostid().equals(dHostid)) ||
             desctor.GetHostid().equals(ps.GetParent().GetHostid()) ||
             (dHostid.trim().equals("") && desctor.GetHostid().trim().equals("")) ) )
      {
        ECLSDAttrib element = (ECLSDAttrib) desctor;
        // Bounds are checked first so GetScreen is never asked for a position outside the screen;
        // an out-of-bounds descriptor simply fails.
        if (ECLScreenReco.outOfBounds(numRows, numCols, element.GetRow(), element.GetCol()) )
        {
          if(DebugFlag.DEBUG && id != -1)
                  ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString(), " ScreenEvaluator.evaluate","HOD_MACRO_TRACER_EVALUATING_STRING_OUT_OF_BOUND", new Object[] { new Integer(element.GetAttrib()),String.valueOf(element.GetRow()),String.valueOf(element.GetCol())});
          if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "Match Attribute: " + String.valueOf(element.GetAttrib()) + " at " +String.valueOf(element.GetRow()) + ", "  + String.valueOf(element.GetCol()) + " Out of bounds");
          ret = false;
          }
        else
        {
          // A one-element buffer receives the single character read at the descriptor's row and
          // column from the plane it names.
          char arr[] = new char[1];
          try
          {
            ps.GetScreen(arr, 1, element.GetRow(), element.GetCol(), 1, element.GetPlane());
          }
          catch (ECLErr err)
          {
            if(DebugFlag.DEBUG && trace) logRASObj.logException("ECLScreenReco", err);
            throw new RuntimeException(err.getMessage());
          }

          char attrib = arr[0];
          // The character's numeric code is compared with the expected attribute value.
          ret = ((int)attrib == element.GetAttrib());



          if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "Match Attribute: " + String.valueOf(element.GetAttrib()) + " at " +String.valueOf(element.GetRow()) + ", "  + String.valueOf(element.GetCol()) + (ret? " Matched" : " Not Matched"));
        }
      }
    }

    //Compare the HostID of the current descriptor with
    //that of the current presentation space
    if(desctor instanceof ECLSDOIA &&
       ((desctor.GetHostid().equals("") && ps.GetParent().GetHostid().equals(dHostid)) ||
        desctor.GetHostid().equals(ps.GetParent().GetHostid())||
        (dHostid.trim().equals("") && desctor.GetHostid().trim().equals("")) ) )
    {
      // This chain runs outside the lock. Its host id test has no case-insensitive clause, and
      // custom, variable update and condition descriptors skip the host id test entirely.
      ECLSDOIA sdoia = (ECLSDOIA) desctor;
      ret = true;       //assume match

      // OIA type 0 always matches; any other type requires that input is not inhibited.
      if (sdoia.GetOIAType() != 0)
      {
        ECLSession sess = ps.GetParent();
        ECLOIA oia = sess.GetOIA();
        // -1 means no OIA snapshot was taken, so query the live OIA
        if(oiaSnapshot.intValue() == -1)
        {
         ret = (oia.InputInhibited() == 0);
        }
        else
        {
         // A captured snapshot is judged the same way as the live OIA: only the value 0 matches.
         ret = oiaSnapshot.intValue() == 0;
        }
      }
      if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "OIA " +  (ret? " Matched" : "  Not Matched"));

    }
    else if(desctor instanceof ECLSDCustom)
    {
      ECLSDCustom sdc = (ECLSDCustom) desctor;
      ECLCustomRecoListener list = sdc.GetListener();

      // With no listener registered, a custom descriptor counts as matched.
      ret = true;       //assume match

      if(list != null)
      {
        // The listener receives the descriptor's ID, the presentation space and the screen
        // description, and its return value becomes the result.
        ECLCustomRecoEvent e = new ECLCustomRecoEvent(sdc.GetID(), ps, sd);
        ret = list.DoReco(e);
      }
      if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "Custom, " + list +", " + sdc.GetID() + (ret? " Matched" : " Not Matched"));


    }
    else if(desctor instanceof ECLSDVarUpdate )
    {
      ECLSDVarUpdate vup = (ECLSDVarUpdate) desctor;
      // A variable update always matches, so it never prevents a screen from being recognized; it
      // only calls Update with the presentation space.
      ret = true;
      vup.Update(ps);
    }
    else if(desctor instanceof ECLSDCondition)
    {
      ECLSDCondition sdc = (ECLSDCondition) desctor;
      // The condition is evaluated on its own; the presentation space is not passed to it.
      ret = sdc.Evaluate();
      if(DebugFlag.DEBUG && trace) logRASObj.traceMessage("evaluate: ", "Condition " +  (ret? " Matched" : " Not Matched"));

    }//end of if (desctor instanceof ECLSDOIA)

    if(DebugFlag.DEBUG && trace) logRASObj.traceExit("ECLScreenReco", "evaluate",(ret? " Matched Successfully" : " Match not successful"));
    // Returns the result of the single descriptor evaluated; the sd match flag is still the false
    // set at the start.
    return ret;
  }//end of evaluate( Descriptor , Object[])
}
