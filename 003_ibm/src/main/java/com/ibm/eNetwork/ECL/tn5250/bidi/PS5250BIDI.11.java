package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import java.util.Vector;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {
    protected boolean isRTLCursor = false;
    protected int textOrientation = 63673;
    private boolean shapeBIDIMacro = false;
    private boolean macroBidiEnabled = false;
    /**
     * Holds the orientation saved by shapeMacro while a macro is shaped.
     */
    private int temptextOrientation = 63673;
    /**
     * Logical cursor index left by the last word tab in a tagged-CCSID field.
     */
    private int UnicodeCursorSBA = 0;

  @Override
  protected int getDeleteCharacters(int pos, int fieldEnd, int position3)
    {

        if( DebugFlag.DEBUG && traceLevel == 3)
            traceEntry(className, "getDeleteCharacters",  String.valueOf(pos) + " ," + String.valueOf(fieldEnd) + " ," + String.valueOf(position3));

        int position=position3;
        boolean isDisplayed=false;
        boolean spaceEncountered=false;
       boolean xor = false;

     // xor is true when the cursor direction and the screen direction differ. Deletion then pulls
     // text from the field start instead of the field end.
     if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) )
     xor = true;

        int fieldstartPos=0;
        if (xor)
        {
            Field5250 fld = fft.getField(pos);
            if (fld != null)
                fieldstartPos=fld.getStartPos();
            position = pos-fieldstartPos;
        }
        else
             position = fieldEnd-pos;


        // A negative distance, or a cursor on a displayed blank, keeps the caller's count
        // unchanged.
        if(position<0)
        {
            if( DebugFlag.DEBUG && traceLevel == 3)
                traceExit(className, "getDeleteCharacters", String.valueOf(position3));

            return position3;
        }
        else if(isDisplayedAsSpace(pos) )
        {
            if( DebugFlag.DEBUG && traceLevel == 3)
                traceExit(className, "getDeleteCharacters", String.valueOf(position3));
            return position3;
        }

        // isDisplayed means the cursor sits at a word edge. The blanks that follow are then eaten
        // up to the next non-blank, not stopped at.
        if(xor)
        {
            if(isDisplayedAsSpace(getNextPositionInField(pos)) || pos==fieldEnd)
                isDisplayed=true;
        } else
        {
            isDisplayed = is1stCharacter(cursorSBA);
        }

        // The loop counts the start cell plus each cell passed before it stops. With "abc " and
        // the cursor on 'a' in the non-xor case, s=1 is 'b', s=2 is 'c', and s=3 is the blank,
        // which breaks and returns 3, so "abc" is deleted.
        int s;
        for(s=1;s<=position;s++)
        {
            if(xor)
            {//if isRTL cursor
                pos=getPreviousPosition(pos);
            }
            else
            {
                pos = getNextPositionInField(pos);
            }

            if( isDisplayedAsSpace(pos))
            {
                if(!isDisplayed)
                    break;
                spaceEncountered=true;
            }
            if(spaceEncountered && !isDisplayedAsSpace(pos))
            {
                break;
            }

            // Reaching the field boundary counts that boundary cell too, so s is bumped once
            // before leaving.
            if( (xor && (pos==fieldstartPos) ) ||  (!xor && (pos==fieldEnd)) )
            {
                s++;
                break;
            }
        }

        if( DebugFlag.DEBUG && traceLevel == 3)
            traceExit(className, "getDeleteCharacters", String.valueOf(s));

        return s;
    }




    @Override
    public boolean processDeleteChar(int pos, boolean updateCursor) {


       int retCode = -2147483643; // no field at the position
       int count = 0;

       boolean deletedAField = false;
       boolean xor = false;

       if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) )

   xor = true;

       Field5250 field = fft.getField(pos);

       if (field != null) {
           retCode = 0;
           int fieldstartPos = field.getStartPos();
           int fieldEnd = field.getEndPos();

     if (!field.isByPassField()) {
             count = 1;
       deletedAField = true;
     }
     else {
           retCode = -2147483643;
     }

           // Only a non-bypass field sets count to 1, so a bypass field ends with this code rather
           // than the one set just above.
           if (count == 0) {
               retCode = -2147483547;
     }


     if (retCode == 0) {
       // With updateCursor, the single-cell delete widens to the whole word measured by
       // getDeleteCharacters.
       if (updateCursor && deletedAField)
           count  = getDeleteCharacters(pos,fieldEnd,count);

       if(field.isContField()) {
                if(xor)
                    deleteCharInContField(field, pos, fieldstartPos, count, false);
                else
                    deleteCharInContField(field, pos, fieldEnd, count, false);
                } else {
                    if(xor){
                       // In the xor case, cells shift right by count and the freed cells at the
                       // field start become nulls. Otherwise cells shift left and the cells at the
                       // field end are nulled.
                       for(int s=pos;s!=fieldstartPos;s--)
                       {
                           TextPlane[s] = TextPlane[s-count];
                           HostPlane[s] = HostPlane[s-count];
                           UpdatePlane[s] = 1;
                       }
                       for(int s=0;s<count;s++)
                       {
                           int temp=fieldstartPos+s;
                           TextPlane[temp]=0;
                           HostPlane[temp]=0;
                           UpdatePlane[temp] = 1;
                       }
                    } else {

                        for(int s=pos;s!=fieldEnd;s++)
                        {
                            TextPlane[s] = TextPlane[s+count];
                            HostPlane[s] = HostPlane[s+count];
                            UpdatePlane[s] = 1;
                        }
                        for(int s=0;s<count;s++)
                        {
                            int temp=fieldEnd-s;
                            TextPlane[temp]=0;
                            HostPlane[temp]=0;
                            UpdatePlane[temp] = 1;
                        }
                    }

                }
            // After a delete in a continued field, DeleteArabChars runs on one boundary cell of
            // every segment from the current one to the chain end that the text flows toward.
            if(field.isContField())
            {
               Field5250 endField= fft.getField(pos);

        Vector chain = fft.getContFieldChain(endField);
                int index = chain.indexOf(endField);
                int size = chain.size();


               // walk the chain backwards from the current segment
                if((endField.isBidiRightToLeftField() && !xor) || (!endField.isBidiRightToLeftField() && xor))
                {
                    for(int s=index ;s>=0 ;s--)
                    {
                        Field5250 cntField=(Field5250) chain.elementAt(s);
                        int cntFieldstartPos=0;
                        // Walking backwards, a right-to-left segment is handled at its end
                        // position and a left-to-right one at its start. The forward walk below
                        // uses the opposite ends.
                        cntFieldstartPos = cntField.isBidiRightToLeftField() ? cntField.getEndPos(): cntField.getStartPos();
                        DeleteArabChars(cntFieldstartPos);
                    }
                    // walk the chain forwards from the current segment
                }    else {
                    for(int s=index ;s<size ;s++)
                    {
                        Field5250 cntField=(Field5250) chain.elementAt(s);
                        int cntFieldstartPos=0;
                        cntFieldstartPos = cntField.isBidiRightToLeftField() ? cntField.getStartPos() : cntField.getEndPos() ;

                        DeleteArabChars(cntFieldstartPos);
                    }
        }
                }


            setMDT(field);
                      keyProcessed = true;
           }
      }

       // field is non-null whenever retCode is 0, so word-wrap is only checked after a successful
       // delete.
       if (retCode != 0)
           setErrorCode((short)retCode);
       else
          if (field.isWordWrapField()){
           // Process Word Wrap.
          processWordWrap(field, pos);
          processTranslate();
       }

       return (retCode == 0);
   } //end processDeleteChar

    @Override
    protected boolean processWordTab(boolean isRight) {
      if( DebugFlag.DEBUG && traceLevel >= 2)
        logRASObj.traceEntry(className, "processWordTab", "isRight= " + isRight);
      int pos5=0;
      int pos10=0;

      int origPos = super.getCursorPosition();

      //because of bidi we want opposite direction
      boolean forward = isRight;
      // On a right-to-left screen the key's direction is inverted before the base word tab runs.
      if(isRTLScreen())
      {
         forward = !forward;
      }
      Field5250 tempfield=null;

      int cursorPos=super.getCursorPosition();
      tempfield=fft.getField(cursorPos);

      // In a tagged-CCSID field the base word tab works on the logical index. The cursor is
      // converted there first and back to visual afterwards, and the logical value is kept in
      // UnicodeCursorSBA.
      if(isTaggedCCSIDFld(cursorSBA)){
       cursorSBA=getLogicalIndexFromVisualIndex(cursorSBA);
      }



   if(super.processWordTab(forward))
         keyProcessed = true;


      if(isTaggedCCSIDFld(cursorSBA))
      {
          UnicodeCursorSBA = cursorSBA;
          cursorSBA= getVisualIndexFromLogicalIndex(cursorSBA);
      }


      cursorPos = super.getCursorPosition();
      Field5250 fld5250 = fft.getField(cursorPos);

      if(DebugFlag.DEBUG && traceLevel >= 3)
      logRASObj.traceMessage("current cursor position is= "+cursorPos);


      // Arabic mode is reset when the tab leaves all fields, and set to right-to-left when it
      // lands in a different field.
      if(fld5250!=tempfield)
      {
          if(fld5250==null)
              bdResetArabic();
          else
              bdSetArabicRL();
      }

      if((isRight && !isRTLScreen()) || (!isRight && isRTLScreen()) )
      {
      if(fld5250!=null)
      {

         if(fld5250.isBidiRightToLeftField())
         {
            // In a right-to-left field a forward tab ends on the last character of the word. The
            // scan stops at the first null or blank and then steps back one cell.
            pos5=cursorPos;

            while(TextPlane[pos5]!=0 && TextPlane[pos5]!= ' ')
            pos5++;
            pos5--;
            if(pos5>fld5250.getEndPos())
            bdResetArabic();

            setCursorPosition(pos5);

         }

      }
   }
   else
   {
      if(fld5250!=null)
       {
          if(DebugFlag.DEBUG && traceLevel >= 3)
          logRASObj.traceMessage("Is RTL Field= "+fld5250.isBidiRightToLeftField());

          if(fld5250.isBidiRightToLeftField())
          {

          pos10=cursorPos;

         pos5=fld5250.getEndPos();

          while(TextPlane[pos10]!=0 && TextPlane[pos10]!= ' ' && pos10<=origPos)
                     pos10++;

          // A word that still reaches past the original cursor means the tab stayed in the same
          // word. The cursor goes to that word's start and one more backward tab is done.
          if(pos10>origPos)//cursor has not reacahed extreme
          {
              //move back
              pos10=cursorPos;
              while(TextPlane[pos10]!=0 && TextPlane[pos10]!= ' ')
              pos10--;
              setCursorPosition(pos10+1);

              bdResetArabic();
              int pos15 = super.getCursorPosition();
              Field5250 field52505 = fft.getField(pos15);

              super.processWordTab(false);
              cursorPos = super.getCursorPosition();
              fld5250 = fft.getField(cursorPos);
              if(fld5250!=field52505)
              {
              if(fld5250==null)
              bdResetArabic();
              else
              bdSetArabicRL();
              }

           }
           // The cursor finally goes to the last character of the word it landed in.
           if(fld5250!=null)
           {
            pos10=cursorPos;
            while(TextPlane[pos10]!=0 && TextPlane[pos10]!= ' ')
                      pos10++;
            cursorPos=pos10-1;
           }

            setCursorPosition(cursorPos);

         }


       }
   }
      return keyProcessed;
   }


    private int getEndPositionOfContField(int pos, Field5250 fld)
    {
       if( DebugFlag.DEBUG && traceLevel == 3)
          traceEntry(className, "getEndPositionOfContField",  String.valueOf(pos) + " ," + fld.toString());

       int fieldstartPos =  fld.get1stContField().getStartPos();
       Vector chain = fft.getContFieldChain(fld);
       int index, size;
       boolean xor = false;
       int contFieldPos = 0;
         int position;

        if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) )

            xor = true;


        Field5250 endField =(Field5250)chain.lastElement();

        // The walk starts at the chain end that the text flows toward. Each segment whose whole
        // length is free moves the search one segment on, and it stops at the first segment
        // holding data or at the chain end.
        if(fld.isBidiRightToLeftField()&&!xor || (!fld.isBidiRightToLeftField()&&xor)){

            endField=(Field5250)chain.firstElement();


        }

        contFieldPos = endField.getEndPos();
       if(xor)
         contFieldPos=endField.getStartPos();
        index = chain.indexOf(endField);
        size = chain.size();

        do {

                 if(xor)
                    position = getStartPosition(pos, endField.getEndPos(), endField);
                 else
                    position = endField.getEndPosition(pos, endField.getEndPos());




                   if ( (xor && (position == endField.getEndPos())) || (!xor && (position == endField.getStartPos())) ) {
            if ((endField.isBidiRightToLeftField()&&!xor)||(!endField.isBidiRightToLeftField()&&xor))
            index++;
            else
            index--;
                        if ((index < 0 && !xor) || (index >= size && xor)) {
                           break;
             } else {
                           endField = (Field5250)chain.elementAt(index);
                    }
                } else {
                 break;
        }
        } while (true);

       if(DebugFlag.DEBUG && traceLevel == 3)
      traceExit(className, "getEndPositionOfContField", String.valueOf(position));

        return position;
    }

    boolean isOutOfContField(int pos) {

          if( DebugFlag.DEBUG && traceLevel == 3)
            traceEntry(className, "isOutOfContField",  String.valueOf(pos));

        Field5250 fld = fft.getField(pos);
        // pos must lie inside a field, since fld is used directly. The result is true only when
        // pos is outside every segment of the chain.
        if(!fld.isContField()){          // a field that is not continued counts as outside
             return true;
        }

        Vector chain = fft.getContFieldChain(fld);
        Field5250 contfld = null;
        boolean tp = true;
        for(int i = 0;i < chain.size();i++){
             contfld = (Field5250) chain.elementAt(i);
          if(pos >= contfld.getStartPos() && pos <= contfld.getEndPos() ){
             tp = false;
         }
        }

        if( DebugFlag.DEBUG && traceLevel == 3)
          traceExit(className, "isOutOfContField",  String.valueOf(tp));

        return tp;
    }

    /**
    * Blanks the positions kept free for the Lam-Alef characters in the field
    * and resets the leading blanks after them to nulls.
    *
    * @param inplaceFld Field5250
    *
    * @return false if host data occupies the positions kept for Lam-Alef, true otherwise
    */
    private boolean updateProtectedSpace( Field5250 inplaceFld ){

      int startPos = inplaceFld.getStartPos();
       int endPos = inplaceFld.getEndPos();
       int i = 0;
       int j = 0,k=0;
        int z=0;
        boolean DisplayedLamAlef=true;
         // z counts Lam-Alef presentation forms. The first z cells at the field start (or at the
         // field end on a right-to-left screen) are kept as blanks for them.
         for(int s=startPos;s<=endPos;s++)
         {
              if(HODbidiShape.isLamAlefFE(TextPlane[s]))
               {
                     z++;
               }
         }
        if(inplaceFld.isContField()) {
          return updateProtectedSpaceInCntFld(inplaceFld);

        } else {
            if (!isRTLScreen()) {
                // A null host cell becomes a blank. A non-blank host cell means data already uses
                // the kept cells, so the result turns false.
                for (i = startPos; i < startPos+z; i++) {
                    if (HostPlane[i] == 0) {
                        TextPlane[i] = (short) ' ';
                        HostPlane[i] = (char) codepage.uni2sb((short) 32);
                        UpdatePlane[i]=1;
                    } else {
                        if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) {
                            if(z>0)
                                DisplayedLamAlef = false;
                            break;
                        }
                    }
                }
                for(j = startPos;j <= endPos;j++){
                    if(HostPlane[j] != (char) codepage.uni2sb((short) 32)){
                        break;
                    }
                }

                // Blanks between the kept cells and the first host data become nulls. With z=2,
                // field 10..19 and host blanks up to 14, cells 10 and 11 stay blanks and 12..14
                // become nulls.
                for(k = startPos+z;k < j; k++){
                    HostPlane[k] = (char)0;
                    TextPlane[k] = (short) ' ';
            UpdatePlane[k]=1;
                }

            } else {

                for(i = endPos;i > endPos-z;i--){
                    if(HostPlane[i] == 0){
                        TextPlane[i] = (short) ' ';
                        HostPlane[i] = (char) codepage.uni2sb((short) 32);
            UpdatePlane[i]=1;
                    } else {
                        if(!(HostPlane[i] == (char) codepage.uni2sb((short) 32))){

                            if(z>0)
                                DisplayedLamAlef = false;
                            break;
                        }
                    }
                }

                for(j = endPos;j >= startPos;j--){
                    if(HostPlane[j] != (char) codepage.uni2sb((short) 32)){
                        break;
                    }
                }
                for(k = endPos-z; k > j;k--){
                    HostPlane[k] = (char)0;
                    TextPlane[k] = (short) ' ';
            UpdatePlane[k]=1;
                }

            }



        }
        return  DisplayedLamAlef;

    }

    /**
    * the protected space means either protected space in the field or it may be the space where the lamalef is formed
    * @param fld Field5250
    * @param curPos int
    *
    * @return boolean
    */
    private boolean isProtectedSpace( Field5250 fld,int curPos ) {

        if( DebugFlag.DEBUG && traceLevel == 3)
            traceEntry(className, "isProtectedSpace",  fld.toString()+ curPos);
        int startPos = fld.getStartPos();
        int endPos = fld.getEndPos();
        int i = 0,z=0;
        boolean tp = false;

     if(fld.isContField() ){

        return isProtectedSpaceInCntFld(fld,curPos);
     }

    for(int s=startPos;s<=endPos;s++){
      if(HODbidiShape.isLamAlefFE(TextPlane[s]))
      {
        z++;
      }
     }

     // Without Lam-Alef forms nothing is protected. Otherwise curPos is protected when it lies
     // inside the leading run of host blanks, capped by z.
     if(z==0){
           return false;

     }else {
       if(!isRTLScreen()){
         i = startPos;
           while(i <= startPos + z-1){
                if(HostPlane[i] == (char) codepage.uni2sb((short) 32)){
                   i++;
                }else{
                   break;
                }
            }

         if(i > curPos){
            tp = true;
         }
       }else{
          i = endPos;
             while(i >= endPos - z){
                 if(HostPlane[i] == (char) codepage.uni2sb((short) 32)){
                    i--;
                 }else{
                    break;
                 }
             }

            if(i < curPos){
                 tp = true;
            }
       }
     }

         return tp;
    }

    private boolean updateProtectedSpaceInCntFld( Field5250 field ){

      int startPos = field.getStartPos();
       int endPos = field.getEndPos();
       int fieldLen;
       int z=0;
       int spaceCount = 0;
       boolean DisplayedLamAlef=true;
       if(field.isContField() ){

         for(Field5250 fld = field.get1stContField(); fld != null; fld = fft.getNextContFieldSegment(fld)){
           startPos = fld.getStartPos();
           endPos = fld.getEndPos();
           for(int s=startPos;s<=endPos;s++)
           {
              if(HODbidiShape.isLamAlefFE(TextPlane[s]))
             z++;
           }
         }
         // fieldLen is the Lam-Alef count over the whole chain. It is used up segment by segment,
         // and a segment shorter than what is left is blanked in full.
         fieldLen=z;
         int lengthapp=fieldLen;
         // On a right-to-left screen a continued field is left unchanged and true is returned.
         if(!isRTLScreen()){
            Field5250 fld = field.get1stContField();
            boolean outerloopreched=false;
            while((fld != null ) && (fieldLen > 0)&&(!outerloopreched)){
                startPos = fld.getStartPos();
                endPos = fld.getEndPos();

                if((endPos - startPos) < fieldLen){
                    endPos = endPos + 1;
                }else{ //To take care of end of screen

                    endPos = startPos + fieldLen;
                }

                for(int i = startPos;i < endPos;i++){
                    if(HostPlane[i] == 0){
                        TextPlane[i] = (short) ' ';
                        HostPlane[i] = (char) codepage.uni2sb((short) 32);
                UpdatePlane[i]=1;
                    }else{
                        if(!(HostPlane[i] == (char) codepage.uni2sb((short) 32))){
                            if(z>0)
                                DisplayedLamAlef = false;
                            outerloopreched = true;
                            break;
                        }
                    }
                }
                fieldLen =fieldLen - (endPos - startPos);
                fld = fft.getNextContFieldSegment(fld);
            }

           // count the leading blanks of the host data over the whole chain
           boolean dataFound = false;
           for(Field5250 seg = field.get1stContField(); seg != null && !dataFound; seg = fft.getNextContFieldSegment(seg))
           {
              startPos = seg.getStartPos();
              endPos = seg.getEndPos();
              for(int j=startPos;j<=endPos ;j++)
              {
                 if(HostPlane[j] != (char) codepage.uni2sb((short) 32)){
                   dataFound = true;
                   break;
                 }
                 spaceCount++;
              }
           }

           // leading blanks beyond the Lam-Alef positions are reset to nulls
           if(spaceCount>lengthapp ){
              Field5250 endField= field.get1stContField();
              Vector chain=fft.getContFieldChain(endField);
              int lenApp=endField.getStartPos()-endField.getEndPos();
              endField= (Field5250)chain.elementAt(spaceCount/lenApp);
              int lastposition=endField.getStartPos() + spaceCount%lenApp;
              int bringstartposback=lengthapp%lenApp;
              boolean bo=false;
              while(endField!=null && bo==false)
              {
                 startPos=endField.getStartPos();
                 endPos=endField.getEndPos();
                 for(int tempi=startPos+bringstartposback;tempi<=endPos;tempi++)
                 {
                   if(tempi>=lastposition)
                   {
                      bo=true;
                      break;
                   }
                   HostPlane[tempi] = (char)0;
                   TextPlane[tempi] = (short) ' ';
                   UpdatePlane[tempi]=1;
                 }

                 endField = fft.getNextContFieldSegment(endField);
                 bringstartposback=0;

              }


           }

          }
        }

        return DisplayedLamAlef;

    }

    private boolean isProtectedSpaceInCntFld( Field5250 field,int curPos ) {

      int startPos = field.getStartPos();
       int endPos = field.getEndPos();
       int fieldLen;
       int i = 0,j=0, z=0;

        for(Field5250 fld = field.get1stContField(); fld!= null; fld = fft.getNextContFieldSegment(fld)){
      startPos = fld.getStartPos();
       endPos = fld.getEndPos();
         for(j=startPos;j<=endPos;j++)
       {
        if(HODbidiShape.isLamAlefFE(TextPlane[j]))
          {
             z++;
          }
       }
      }
         if(z==0)
           return false;
        fieldLen=z;
    boolean tp = false;
        // On a right-to-left screen a continued field never reports a protected space.
        if(!isRTLScreen()){
            field = field.get1stContField();
            boolean outerloopreched=false;
            while((field != null && (fieldLen > 0)) && (!outerloopreched)){
        startPos = field.getStartPos();
          endPos = field.getEndPos();
                if((endPos - startPos) < (fieldLen) ){
                    endPos = endPos + 1;
                }else{ //To take care of end of screen
                    endPos = startPos + fieldLen;
                }

                for(i = startPos;i < endPos;i++){
                    if(HostPlane[i] != (char) codepage.uni2sb((short) 32)){
                      outerloopreched = true;
                      break;
                    }

                }

                 fieldLen = fieldLen - (endPos - startPos);
                field = fft.getNextContFieldSegment(field);
            }

            // i is the cell where the scan stopped. curPos is protected when it lies before that
            // cell.
            if(i > curPos){
                tp = true;
            }
        }
        return tp;
     }

    /**
    * Switches the text orientation while a macro is shaped, unless macro BIDI is enabled.
    *
    * @param b true to shape the macro
    */
    @Override
    public void shapeMacro (boolean b)
    {
        shapeBIDIMacro = b;

        // With macro BIDI enabled only the flag is recorded. Otherwise the orientation is saved
        // and forced while shaping, and restored when shaping ends.
        if (!macroBidiEnabled)
        {
            if (shapeBIDIMacro)
            {
                temptextOrientation = textOrientation;
                textOrientation = 63673;
            }
            else textOrientation = temptextOrientation;
        }
    }

}
