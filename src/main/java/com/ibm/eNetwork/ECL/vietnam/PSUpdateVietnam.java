package com.ibm.eNetwork.ECL.vietnam;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * Sub-class of PSUpdate used for tracking Vietnam updates
 * 
 */
@Copyright("Licensed Materials - Property of Example Vendor\n" +
"(C) Copyright Example Vendor 2011, 2017. All Rights Reserved.\n" + 
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class PSUpdateVietnam extends ECLPSUpdate {
    private boolean space_flag = false;
    private boolean EOF_flag = false;

    private int VietnamDisplayMode;

    /**
     * Constructor used for an update of the given type.
     * 
     * @param type Type of the update
     * @param es Reference to the ECLPS object to generate update from 
     * 
     * @see com.ibm.eNetwork.ECL.ECLPSUpdate
     */
    public PSUpdateVietnam(final short type, final boolean pcomm,
  	final ECLPS es) {
	super(type, pcomm, es, false);
    }

    /**
     * Constructor used for an update of the given type.
     * 
     * @param type Type of the update
     * @param es Reference to the ECLPS object to generate update from 
     * @param doReset Whether to clear the update flags of the covered positions
     * 
     * @see com.ibm.eNetwork.ECL.ECLPSUpdate
     */
    public PSUpdateVietnam(final short type, final boolean pcomm,
  	final ECLPS es,  final boolean doReset) {
	super(type, pcomm, es, doReset);
    }

    /**
     * Constructor used for when the size of the update is limited
     * in begin and end positions
     * 
     * @param begin Beginning position to generate the update from
     * @param end  End position to generate the update from
     * @see com.ibm.eNetwork.ECL.ECLPSUpdate
     */
    public PSUpdateVietnam(final int begin, final int end, 
	final short type, final ECLPS es) {
	super(begin, end, type, es);
    }

    /**
     * Constructor used for when the size of the update is limited
     * in begin and end positions
     * 
     * @param begin Beginning position to generate the update from
     * @param end  End position to generate the update from
     * @see com.ibm.eNetwork.ECL.ECLPSUpdate
     */
    public PSUpdateVietnam(final int begin, final int end, 
	final short type, final ECLPS es, final boolean doReset) {
	super(begin, end, type, es, doReset);
    }

    /**
     * Constructor used for an update of the given type.
     * 
     * @param type Type of the update
     * @param es Reference to the ECLPS object to generate update from 
     * 
     * @see com.ibm.eNetwork.ECL.ECLPSUpdate
     */
    public PSUpdateVietnam(final short type, final ECLPS es) {
	super(type, es);
    }

    /**
     * Constructor used for an update of the given type.
     * 
     * @param type Type of the update
     * @param es Reference to the ECLPS object to generate update from 
     * @param doReset Whether to clear the update flags of the covered positions
     * 
     * @see com.ibm.eNetwork.ECL.ECLPSUpdate
     */
    public PSUpdateVietnam(final short type, final ECLPS es, final boolean doReset) {
	super(type, es, doReset);
    }

    private boolean isBlinkField(char plane[],int begin,int end) {
	for(int i = begin; i <= end; i++) { 
	    // 0x40 is the blink attribute bit
	    if ( (plane[i] & 0x40) == 0) {
		return(false);
	    }
	}
	return(true);
    }

    
    protected void init(final short type, final boolean pcomm,final ECLPS es,
            final boolean doReset, final boolean api) {
	boolean history_exists = false;
	int cols = 0;

	cursorRow = es.GetCursorRow();
	cursorColumn= es.GetCursorCol();
	cursorLinear = es.GetCursorPos();
	cols = es.GetCols();
	sessiontype = es.getSessionType();

	VietnamDisplayMode = es.GetPSVietnamServices().getVietnamDisplayMode();
        if(VietnamDisplayMode == 3 || VietnamDisplayMode == 5)
            space_flag = true;
        if(VietnamDisplayMode == 4 || VietnamDisplayMode == 5)
            EOF_flag = true;

	if (pcomm) {
	    begin = 0;
	    end = es.GetSize() - 1;
	} else {
	    // Unless every position in the range has the blink bit, the range is widened to whole
	    // rows, since column positions are counted from each row start. With 80 columns, begin 85
	    // and end 90 become 80 and 159.
	    if (isBlinkField(es.ExfieldPlane,begin,end) == false) {
		begin = (begin / cols) * cols;
		end = end + (cols - (end % cols) - 1);
	    }
	}
	
        // A negative view position means the screen is scrolled back into history, so the planes
        // are read from the history copies.
        history_exists = es.isHistoryEnabled() && es.getHistoryViewPos() < 0;

	Length = end - begin + 1;
	// An empty or reversed range leaves every update array null and skips the Vietnam column pass.
	if (Length <= 0) { 
	    return;
	}

	if ((type & 0x01) == 0x01) {
	    TextUpdate = new char[Length];
	    if (history_exists)
	        copyHistoryPlane(es, TextUpdate, es.TextPlane, es.historyTextPlane);
	    else System.arraycopy(es.TextPlane, begin, TextUpdate, 0, Length);	
	}

	if ((type & 0x80) == 0x80) {
	    HostUpdate = new char[Length];
    	        if (history_exists)
    	            copyHistoryPlane(es, HostUpdate, es.HostPlane, es.historyHostPlane);
    	        else System.arraycopy(es.HostPlane, begin, HostUpdate, 0, Length);    
	}

	if ((type & 0x02) == 0x02) {
	    ColorUpdate = new char[Length];
	    if (history_exists)
	          copyHistoryPlane(es, ColorUpdate, es.ColorPlane, es.historyColorPlane);
	    else System.arraycopy(es.ColorPlane, begin, ColorUpdate, 0, Length);	
	}
	if ((type & 0x200) == 0x200) {
	    ColorAttributesUpdate = new char[Length];
	    if (history_exists)
	          copyHistoryPlane(es, ColorAttributesUpdate, es.ColorAttributesPlane, es.historyColorAttributesPlane);
	    else System.arraycopy(es.ColorAttributesPlane, begin, ColorAttributesUpdate, 0, Length);	
	}
	if ((type & 0x10) == 0x10) {
	    FieldUpdate = new char[Length];
	    if (history_exists)
	          copyHistoryPlane(es, FieldUpdate, es.FieldPlane, es.historyFieldPlane);
	    else System.arraycopy(es.FieldPlane, begin, FieldUpdate, 0, Length);	
	}
	if ((type & 0x20) == 0x20) {
	    ExfieldUpdate = new char[Length];
	    if (history_exists)
	          copyHistoryPlane(es, ExfieldUpdate, es.ExfieldPlane, es.historyExfieldPlane);
	    else System.arraycopy(es.ExfieldPlane, begin, ExfieldUpdate, 0, Length);	
	}

	if (((type & 0x04) == 0x04) && (es.DBCSPlane != null)) {
	    DBCSUpdate = new char[Length];
	    if (history_exists)
  	          copyHistoryPlane(es, DBCSUpdate, es.DBCSPlane, es.historyDBCSPlane);
  	    else System.arraycopy(es.DBCSPlane, begin, DBCSUpdate, 0, Length);	
	}

	if (((type & 0x08) == 0x08) && (es.GridPlane != null)) {
            GridUpdate = new char[Length];
	    if (history_exists)
   	          copyHistoryPlane(es, GridUpdate, es.GridPlane, es.historyGridPlane);
   	    else System.arraycopy(es.GridPlane, begin, GridUpdate, 0, Length);	
	}
	
	// Must run after the plane copies, because it blanks TextUpdate and clears colour and field
	// bits inside the copied arrays.
	refreshVietnamUpdate(es, cols, history_exists, api);

	// Mirrors the computed columns back into the presentation space for the same range.
	if (es.VietnamPlane != null)
	    System.arraycopy(VietnamUpdate, 0, es.VietnamPlane, begin, Length);

	if (doReset == true) {
	    // Bit 0 of each UpdatePlane entry marks a changed position; clearing it stops the same
	    // positions from being reported again.
	    for (int i = begin; i <= end; i++) {
		    es.UpdatePlane[i] &= 0xfffe;
	    }
	}
    }
    
    /**
     * Computes a 1-based display column for each position. Vowels and letters advance the column.
     * A diacritic shares its vowel's column. Blank or hidden positions still advance it, and in
     * mode 1 the column is just the physical column.
     */
    private void refreshVietnamUpdate(ECLPS es, int cols, boolean history_exists, boolean api) {
	int vietnam_col_eof = 0, vc = 0; 
	// number of consecutive blanks seen
	byte space_count = 0;
	boolean wap_diacritic = false;
	char formerChar;

        VietnamUpdate = new int[Length];

        // The column count starts from the physical column of the first position, so a partial row
        // keeps its offset.
        int vietnam_col = begin%cols;

        for(int i = begin, j=0; i <= end; i++, j++) {

            char textPlane = getCharFromPlane(es, es.TextPlane, es.historyTextPlane, i, history_exists);
            char exfieldPlane = getCharFromPlane(es, es.ExfieldPlane, es.historyExfieldPlane, i, history_exists);
	    char fieldPlane = history_exists ? 0 : es.FieldPlane[i];

	    // The column count and the vowel flag reset at every row start, so a diacritic never
	    // attaches to a vowel on the previous row.
	    if(i%cols == 0) { 
		vietnam_col = 0;
		wap_diacritic = false;
	    }
            if(fieldPlane != 0) {
                if(ColorUpdate != null) ColorUpdate[j] = 0;
                if(ExfieldUpdate != null) ExfieldUpdate[j] &= 0x1F;
                wap_diacritic = false;
            }
	    // A field attribute, or three blanks in a row when space_flag is set, puts the column back
	    // to the physical column, so any drift from combined diacritics ends there.
	    if((space_count == 3 && space_flag) || fieldPlane != 0)  {
		vietnam_col = i%cols;
	    }
            if(((exfieldPlane & 0x08) != 0) && textPlane != 0) {
		formerChar = textPlane;
                if(VietnamDisplayMode == 1)
                    VietnamUpdate[j] = (i%cols)+1;
                else {
                    if(CodePage.isVietnamUnicodeVowel(formerChar)) {
			wap_diacritic = true;
                        VietnamUpdate[j] = ++vietnam_col;
                        vc = 0;
                        space_count = 0;
                    } else if(CodePage.isVietnamDiacritic(formerChar)) {
                        // A diacritic with no vowel before it takes its own column. A diacritic
                        // after a vowel shares the vowel's column.
                        if(wap_diacritic == false) vietnam_col++;
                        VietnamUpdate[j] = vietnam_col;
                        vc = 0;
                        space_count = 0;
                    } else if(formerChar == 0x04) {// EOF char within 3270 string
			if(EOF_flag) {
			    // With EOF_flag set, 0x04 characters are taken in pairs. The first is placed by
			    // its offset in the range and saves the running column. The second brings back the
			    // saved column, and both characters get the next column.
			    if(vc == 0) {
				vc++;
				vietnam_col_eof = vietnam_col;
				vietnam_col = j % cols;
                                VietnamUpdate[j] = ++vietnam_col;
			    } else {
				vc = 0;
				vietnam_col = vietnam_col_eof;
                                VietnamUpdate[j-1] = ++vietnam_col;
                                VietnamUpdate[j] = vietnam_col;
			    }
			} else {
                            VietnamUpdate[j] = ++vietnam_col;
			}
			wap_diacritic = false;
			space_count = 0;
                    } else {
			if(formerChar == 0x20) space_count++;
			else space_count = 0;
                        VietnamUpdate[j] = ++vietnam_col;
                        wap_diacritic = false;
                        vc = 0;
		    }
		}
	    } else { 
		wap_diacritic = false;
		if ((exfieldPlane & 0x08) == 0) {
		    // Hidden positions count toward the three-blank run. Visible ones count only when they
		    // are blanks or nulls.
		    if(textPlane == 0x20 || textPlane == 0) space_count++;
		    else space_count = 0;
		} else {
		    space_count++;
		}

		if (TextUpdate != null) {
		    if (sessiontype != 3) {
			// For sessions other than type 3, positions with no visible text are blanked for
			// display. API callers still see the original text unless the plane holds a null.
			if(!api || (es.TextPlane[i] == 0)) {
			    TextUpdate[j] = 0x20;
			}
		    }
		    else {
			TextUpdate[j] = 0x20;
		    }
		}
		vc = 0;
		if(VietnamDisplayMode == 1)
		    VietnamUpdate[j] = (i%cols)+1;
		else
		    VietnamUpdate[j] = ++vietnam_col;
	    }
	}
    }
}
