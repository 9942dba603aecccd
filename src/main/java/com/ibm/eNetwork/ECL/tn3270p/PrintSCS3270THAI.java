/*
 * Prints SCS data while adjusting CurrentColumn for Thai characters, which may take no column of
 * their own. The mode comes from the printer property ThaiDisplayMode: modes 3 and 5 turn on
 * deferral after three spaces, and modes 4 and 5 stack diacritic pairs. Every byte is still sent
 * to ste at once; only the column accounting changes. Columns held back in pendingColumns are
 * added on a later sendPrintData call once pendingSpace is set, and process_crlf discards them.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

public class PrintSCS3270THAI extends PrintSCS3270
{
    private String thaiDisplayModeText;
    private int thaiDisplayMode;

    // Set true for display mode 3 or 5, otherwise false.
    private boolean thaiMppFlag=false;

    // Set true for display mode 4 or 5, otherwise false.
    private boolean thaiProcessFlag=false;

    /**
     * pendingColumns counts columns not yet added to CurrentColumn; pendingSpace lets the next
     * call add them.
     */
    private boolean pendingSpace=false;
    private int pendingColumns=0;
    /**
     * Consecutive 64 bytes in the trailing run; a 109 resets it.
     */
    private int combiningCount;
    /**
     * 0 before the first diacritic of a pair, 1 after it; diacriticColumn keeps that first
     * diacritic's column.
     */
    private int diacriticState=0;
    private short diacriticColumn=0;

    public PrintSCS3270THAI(ECLPS ps, Printer p,
                            PDT pd, STE ste)
    {
        super(ps,p,pd,ste);

	thaiDisplayModeText = p.getProperties().getProperty
            ("ThaiDisplayMode");

	// Integer.valueOf throws NumberFormatException if the property is missing or not a number.
	thaiDisplayMode = Integer.valueOf(thaiDisplayModeText).intValue();

	if(thaiDisplayMode==3 || thaiDisplayMode==5)
	    thaiMppFlag=true;

        if(thaiDisplayMode==4 || thaiDisplayMode==5)
            thaiProcessFlag=true;
    }


    // --------------------------------------------------------------------------
    protected void sendPrintData(int nob) throws java.io.IOException
    {

            if (nob != inLength)
            {
                // If the byte just past the data is 35, entry 60 is sent and inWUSMode set; the
                // matching 61 is sent after the loop.
                if ( (toInt(SCSbuffer[INindex+nob]) == 35) && (CancelPtr == 0) )
                {
                    ste.sendTableEntry(60);
                    inWUSMode = true;
                }
            }

            // Apply the column advance held back after a run of spaces.
            if(pendingSpace && pendingColumns>0){
                // Without a preceding three-space run, pendingColumns keeps growing across calls
                // until process_crlf clears it.
                CurrentColumn+=pendingColumns;
                pendingColumns=0;
                pendingSpace=false;
            }

            for (int i = 0; ( (i < nob ) && (CancelPtr == 0 ) && (Process_rc == 0 )) ; i++)
            {
                short sb=(short) SCSbuffer[INindex];

                // Makes the signed byte 0..255 before the code page lookup.
                if(sb<0){
                    sb+=256;
                }
                char thaiCharCode=(char) ps.getCodePage().sb2uni(sb);

                // Thai Diacritics have zero width, so let them be in the last column
                // of a line.
                if (auto_NL_at_max_pos && CurrentColumn>MPP && !CodePage.isThaiDiacritic(thaiCharCode)) {process_crlf((short) 3); }
                // The byte is sent before the column bookkeeping below.
                ste.sendTableEntry( toInt ( SCSbuffer[INindex] ) );
                if ( Process_rc == 0 ) {
                    switch(CodePage.getThaiCharType(thaiCharCode)){

                        // Types 3, 4 and 5 do not move the column now but add one deferred column
                        // each.
                        case 3:
                        case 4:
                        case 5:

                            // Defer the column advance for this character.
                            pendingColumns++;
                            diacriticState=0;

                            break;

                        case 8:
                            if(thaiProcessFlag){
                                // On the first diacritic advance the column and remember it;
                                // on the next one return to that column and hold back the rest.

                                if(diacriticState==0){
                                    // With CurrentColumn 10 and 2 pending, the first diacritic
                                    // sets diacriticColumn to 11 and CurrentColumn to 13; the
                                    // second sets pendingColumns to 3 and moves back to 11.
                                    diacriticState++;
                                    diacriticColumn=++CurrentColumn;
                                    CurrentColumn+=pendingColumns;
                                    pendingColumns=0;
                                }else{
                                    diacriticState=0;
                                    pendingColumns=CurrentColumn-diacriticColumn+1;
                                    CurrentColumn=diacriticColumn;
                                }
                            }else{
                                // Without mode 4 or 5, a diacritic advances one column like other
                                // characters.
                                CurrentColumn++;
                            }
                            break;

                        default:
                            diacriticState=0;
                            CurrentColumn++;
                            break;
                    }
                }
                nextData((short) 1);
            }

            if (inLength > 0)
                if ( (toInt(SCSbuffer[INindex]) == 35) && (CancelPtr==0) )
                {
                    ste.sendTableEntry(61);
                    inWUSMode = false;
                    nextData((short) 1);
                }

	    // Count consecutive spaces in the trailing run.

	    combiningCount=0;
	    // Cleared so a diacritic pair never spans two calls.
	    diacriticState=0;

            // Trailing 64 and 109 bytes are sent one by one, with the auto new line and column
            // count.
            while ( (inLength > 0) && ( (toInt(SCSbuffer[INindex]) == 64) || (toInt(SCSbuffer[INindex]) == 109) ) && (CancelPtr==0) && (Process_rc == 0))
            {
                if (auto_NL_at_max_pos && CurrentColumn>MPP) process_crlf((short) 3);
                if(toInt(SCSbuffer[INindex]) == 64){
                    combiningCount++;
                }else{
                    combiningCount=0;
                }

                // After three spaces the held back columns are applied on the next call.
		if(thaiMppFlag && combiningCount == 3){
		    // Only takes effect at the start of the next sendPrintData call.
		    pendingSpace=true;
		}

                ste.sendTableEntry ( toInt(SCSbuffer[INindex]) );
                if ( Process_rc == 0 ) CurrentColumn++;
                nextData((short) 1);
            }
    } // end of  sendPrintData

    protected void process_crlf(short flags) throws IOException {
        super.process_crlf(flags);
        // Held-back columns belong to the finished line and are dropped after the superclass
        // handles CR/LF.
        pendingColumns=0;
        pendingSpace=false;
    }

} // end of class
