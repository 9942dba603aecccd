package com.ibm.eNetwork.HOD.awt.bidi;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.awt.textOIA.TextOIA;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;

/**
 * OIA line with bidi fields. Each field is placed by its key in tableOrder, and the same index is
 * used in OIATable.
 */
public class TextOIABIDI extends TextOIA {
    /************** Bidi Support *********************************/
    String codePage;
    String vt_type;
    boolean isArabic;
    boolean isRTLScreen = false;
    boolean isRTLCursor = false;

    // Note: Must use attributes while calling BIDI methods.
    private transient HODbidiAttribute processAttribute = new HODbidiAttribute(16987135L, 12288L);
    /**
     * Both attributes share the first value and differ only in the second; they are passed
     * together to every order and shape call.
     */
    private transient HODbidiAttribute oiaAttribute = new HODbidiAttribute(16987135L, 16789504L);

    private transient HODbidiOrder bidiOrder = new HODbidiOrder();
    private transient HODbidiShape bidiShape = new HODbidiShape();

    public TextOIABIDI(Environment env, String type, String codePage, String vt_type_param) {
	super(env, type);

	this.codePage = new String(codePage);
	this.vt_type = new String(vt_type_param);

	//get info regarding language.
	isArabic = CodePage.isARABICCodePage(codePage);

	//initialize column names and labels for each session type
	bidi_init();
    }

    /**
     * Appends keys and their message labels in array order. tableOrder and OIATable must stay in
     * step, because later updates find an index by key and replace that slot.
     */
    private void BIDI_process(String array[][]) {
	for(int i=0; i<array.length; i++) {
	    tableOrder.addElement(array[i][0]);
	    String tempLabel = env.getMessage("hod", array[i][1]);
	    OIATable.add(tempLabel); }
    }

    protected void bidi_init() {
      final String A[][] = {{"LANG", "OIA_LANGUAGE_EN"},
			    {"SCR", "OIA_SCREEN_LTR"},
			    {"CUR", "OIA_CURSOR_LTR"},
			    {"AUTOPUSH", "OIA_AUTOPUSH_OFF"},
			    {"AUTOREV", "OIA_AUTOREV_OFF"},
			    {"PUSH", "OIA_PUSH_MODE_0"},
			    {"NUMF", "   "}};

      final String B[][] = {{"LANG", "OIA_LANGUAGE_EN"},
			    {"SCR", "OIA_SCREEN_LTR"},
			    {"CUR", "OIA_CURSOR_LTR"},
			    {"AUTOPUSH", "OIA_AUTOPUSH_OFF"},
			    {"AUTOREV", "OIA_AUTOREV_OFF"},
			    {"AUTOSHAPE", "OIA_AUTOSHAPE_C"},
			    {"PUSH", "OIA_PUSH_MODE_0"},
			    {"NUMF", "   "}};

      final String C[][] = {{"LANG", "OIA_LANGUAGE_EN"},
			    {"SCR", "OIA_SCREEN_LTR"},
			    {"CUR", "OIA_CURSOR_LTR"}};

      final String D[][] = {{"LANG", "OIA_LANGUAGE_EN"},
			    {"SCR", "OIA_SCREEN_LTR"},
			    {"CUR", "OIA_CURSOR_LTR"},
			    {"AUTOSHAPE", "OIA_AUTOSHAPE_C"}};

      final String E[][] = {{"LANG", "OIA_LANGUAGE_EN"},
			    {"CUR", "OIA_CURSOR_LTR"},
			    {"SCR", "OIA_SCREEN_LTR"},
			    {"DISP", "OIA_VT_TEXT_DISP_MODE_VISUAL"}};

      final String F[][] = {{"LANG", "OIA_LANGUAGE_EN"},
			    {"SCR", "OIA_SCREEN_LTR"},
			    {"CH", "OIA_COLUMN_HEADING_NO"}};

      // Session type picks the field set. Arabic code pages add AUTOSHAPE for types 1 and 4, and
      // types 2 and 3 get different sets. Any other type adds no bidi fields.
      if ("1".equals(sessType) ||
	  "4".equals(sessType) ) {
	if (isArabic)
	  BIDI_process(B);
	else
	  BIDI_process(A);

      } else if ("2".equals(sessType)) {
	if (isArabic)
	  BIDI_process(D);
	else
	  BIDI_process(C);

      } else if ("3".equals(sessType)) { //VT session
	if (isArabic)
	  BIDI_process(F);
	else
	  BIDI_process(E);
     }
 }

     /*********************************************************
	Clients MUST CALL this to process ALL OIAEvents
	otherwise OIA information may not be consistent.
     *********************************************************/
     public void OIAEvent(com.ibm.eNetwork.beans.HOD.event.OIAEvent e) {
	 long flags = e.getChangedMask();
	 long bFlags = e.getNewState();
	 String arg = e.getData();

	 //OIAEvents with any of these bits set are processed by the parent class, not this class.
	 if((flags & ~0x7fe0L) != flags) {
	     super.OIAEvent(e);
	     return; }


	 // The mask must match one case exactly. A mask with several bits set falls to the parent.
	 switch(new Long(flags).intValue()) {


	     case 0x4000000:
	     bidi_init(bFlags);
	     break;

	     case 0x10000000:
	     GetOIA(bFlags);
	     break;

	     case 0x40000000:
	     append(bFlags);
	     break;

	     case 0x800000:
	     updateScreen(bFlags);
	     break;

	     case 0x2000000:
	     OIAEvent(bFlags);
	     break;

	     case 0x1000000:
	     updateLanguage(bFlags);
	     break;

		// AUTOSHAPE exists only for Arabic sessions that are not VT. If the set bit is on, the
		// value is C. Otherwise the first data char picks the value, and empty data counts as 1.
		case 0x20000000:
			if ("3".equals(sessType))
				break;
			if ( isArabic ) {
				message = env.getMessage("hod","OIA_AUTOSHAPE_B");

				if( (bFlags & 0x20000000L) == 0x20000000L ) {
					message = env.getMessage("hod","OIA_AUTOSHAPE_C");
				} else {
					char f = 1;
					if (arg.length() > 0)
						f = arg.charAt(0);

					switch( f ) {
						case 1: message = env.getMessage("hod","OIA_AUTOSHAPE_B");
							break;
						case 5: message = env.getMessage("hod","OIA_AUTOSHAPE_F");
							break;
						case 4: message = env.getMessage("hod","OIA_AUTOSHAPE_M");
							break;
						case 3: message = env.getMessage("hod","OIA_AUTOSHAPE_I");
							break;
						default: break;
					}
				}

				// If the key is missing, indexOf gives -1 and the exception from replaceItem is
				// ignored, so the update does nothing.
				tableIndex = tableOrder.indexOf("AUTOSHAPE");
				try {
					replaceItem(message, tableIndex);
				} catch( Exception ex) {
				}
			}
			break;

		case 0x8000000:
			GetStatusFlagsEx(bFlags);
			break;

	     default:
	     super.OIAEvent(e);
	     break;
	 }
     }


    /**
     * This method is defined to illustrate how shaping and reordering will be performed.
     */
    public String BIDI_process(String text) {
	 if (text == null)
	     return " ";

	 char[] text_array = new char[text.length()];
	 char[] char_array = text_array;

         char_array = text.toCharArray();

         int dispIndex = tableOrder.indexOf("DISP");

	 if ("LOGICAL_DISP".equals(vt_type)) {
	     // Reorder
             bidiOrder.order(processAttribute, oiaAttribute, char_array);
         }

         if(isArabic) {
             // Reshape
             bidiShape.shape(processAttribute, oiaAttribute, char_array);
         }
	 else {
             final char space = ' ';

	     // Reverse the string
	     if (isRTLCursor) {
		 for (int i=0; i<char_array.length/2; i++) {
		     char temp = char_array[i];
		     char_array[i] = char_array[char_array.length - i - 1];
		     char_array[char_array.length - i - 1] = temp; } 
             }
	 }

       //Check and take care of LRM within the string
        if ((getGraphics().getFontMetrics(getFont()).charWidth('\u200e')) > 0) {
                 return (new String(char_array).trim());
        } else {
           return (new String(HODbidiOrder.addLRMs(char_array,0,char_array.length,false)));

        }
 }


     /*******************************************************
     Updates the AUTOPUSH information.
     *******************************************************/
     private void GetOIA(long oiaFlags) {
	 // first handle AUTOPUSH.
	 if ((oiaFlags & 0x10000000L) == 0x10000000L)
	     message = env.getMessage("hod", "OIA_AUTOPUSH_ON");
	 else
	     message = env.getMessage("hod", "OIA_AUTOPUSH_OFF");
	 try {
	     //find where "AUTOPUSH" is in the tableOrder Vector
	     tableIndex = tableOrder.indexOf("AUTOPUSH");
	     replaceItem(message, tableIndex);
	 } catch (Exception e) {}
	     //end of AUTOPUSH handling


     }

     /********************************************************
     This will cause the NUMF to be updated.
     This method is called when the OIA is being initialized,
     and also when the NUMERIC LOCK is toggled.
     ********************************************************/
     private void GetStatusFlagsEx(long numericFlag) {
	 int MSX = 0x08000000;  //numeric bit we are interested in.

	 //update NUMF
	 if((numericFlag & MSX) == 0x8000000L) {
	     message = env.getMessage("hod", "OIA_NUMERIC_ON"); }
	 else if (!isRTLScreen) {
	     message = env.getMessage("hod", "   "); }
	 else {
	     message = env.getMessage("hod", "OIA_NUMERIC_OFF"); }

	 tableIndex = tableOrder.indexOf("NUMF");
	 try {
	     replaceItem(message, tableIndex); }
	 catch (Exception e) {}

	 //end of NUMF update.

     }


     /**
      * Updates SCR and then NUMF. NUMF depends on isRTLScreen, so the screen state must be set
      * first.
      */
     private void updateScreen(long bFlags) {
	    //find where "SCR" is in tableOrder
	    tableIndex = tableOrder.indexOf("SCR");

	    //update the SCR
	    if((bFlags & 0x800000L) == 0x800000L) {
		message = env.getMessage("hod", "OIA_SCREEN_RTL");
		isRTLScreen = true; }
	    else {
		message = env.getMessage("hod", "OIA_SCREEN_LTR");
		isRTLScreen = false; }

	    try {
		replaceItem(message, tableIndex); }
	    catch (Exception e) {}
	    //end of SCREEN update

	    // NUMERIC LOCK depends on SCREEN_RTL
	    if (isRTLScreen) {
		if ((bFlags & 0x8000000L) == 0x8000000L )
		    message = env.getMessage("hod", "OIA_NUMERIC_ON");
		else
		    message = env.getMessage("hod", "OIA_NUMERIC_OFF"); }
	    else
		message = "   ";

	    //find index for NUMF
	    tableIndex = tableOrder.indexOf("NUMF");
	    // replaceItem swallows the exception of a missing NUMF key, as in the C to F sets, so
	    // the update does nothing.
	    replaceItem(message, tableIndex);
	    //end of NUMF update
     }

     private void updateLanguage(long oiaFlags) {
	 // Language to determine which LANGUAGE should be displayed
	     tableIndex = tableOrder.indexOf("LANG");
	     if((oiaFlags & 0x1000000L) == 0x1000000L)
	     {
		 if (isArabic)
		     message = env.getMessage("hod", "OIA_LANGUAGE_AR");
		 else
		     message = env.getMessage("hod", "OIA_LANGUAGE_HE"); }
	     else
		 message = env.getMessage("hod", "OIA_LANGUAGE_EN");

	     try {
		 replaceItem(message, tableIndex); }
	     catch (Exception e) {}
     }


     /**
      * The same 0x2000000 bit means column heading in Arabic VT sessions and cursor direction in
      * every other case.
      */
     private void OIAEvent(long oiaFlags) {
	 // if Column Heading is Changed
	 if (isArabic && "3".equals(sessType)) {
	     if ((oiaFlags & 0x2000000L) == 0x2000000L )
		 message = env.getMessage("hod", "OIA_COLUMN_HEADING_YES");
	     else
		 message = env.getMessage("hod", "OIA_COLUMN_HEADING_NO");

	     //find where "CH" is in tableorder
	     tableIndex = tableOrder.indexOf("CH");
	     try {
		 replaceItem(message, tableIndex); }
	     catch (Exception e) {} }
	 else {
	     if( (oiaFlags & 0x2000000L) == 0x2000000L ) {
		message = env.getMessage("hod", "OIA_CURSOR_RTL");
		isRTLCursor = true; }
	     else {
		message = env.getMessage("hod", "OIA_CURSOR_LTR");
		isRTLCursor = false; }

	     // find where "CUR" is in tableOrder
	     tableIndex = tableOrder.indexOf("CUR");
	     try {
		 replaceItem(message, tableIndex); }
	     catch (Exception e) {} }
     }

     /**
      * VT display mode update for non-Arabic sessions. The bit picks logical or visual text order,
      * and cursor and screen are reset to LTR.
      */
     private void addLRMs(long oiaFlags) {
	if (isArabic) return;

	isRTLScreen = false;
	isRTLCursor = false;

	try {
	    if ((oiaFlags & 0x40000000L) == 0x40000000L) {
		vt_type = "LOGICAL_DISP";

		tableIndex = tableOrder.indexOf("DISP");
                message = env.getMessage("hod", "OIA_VT_TEXT_DISP_MODE_LOGICAL");
		replaceItem(message, tableIndex);

		tableIndex = tableOrder.indexOf("CUR");
		message = env.getMessage("hod", "OIA_CURSOR_LTR");
		replaceItem(message, tableIndex);

		tableIndex = tableOrder.indexOf("SCR");
		message = env.getMessage("hod", "OIA_SCREEN_LTR");
		replaceItem(message, tableIndex); }
	    else {
		vt_type = "VISUAL_DISP";

		tableIndex = tableOrder.indexOf("DISP");
                message = env.getMessage("hod", "OIA_VT_TEXT_DISP_MODE_VISUAL");
		replaceItem(message, tableIndex);

		tableIndex = tableOrder.indexOf("CUR");
		message = env.getMessage("hod", "OIA_CURSOR_LTR");
		replaceItem(message, tableIndex);

		tableIndex = tableOrder.indexOf("SCR");
		message = env.getMessage("hod", "OIA_SCREEN_LTR");
		replaceItem(message, tableIndex); } }
	catch (Exception e) {}

	// Rebuilds the OIA only when it shows host text, so the reordered text replaces any stale
	// layout.
	if (oiaOwner == 65536L) {
	    // Just to refresh the OIA in correct order
	    OIATable.removeAll();
	    OIATable.add(BIDI_process(HWOIAData)); }
     }

     /*******************************************************
     This method is called when the OIA is first
     initialized, and also when the APPEND KEY
     is toggled.
     *******************************************************/
     private void append(long bFlags) {
	 int MSX2 = 0x40000000; //this is the OIA Append Mask

	 // In VT sessions the append bit means display mode, so the call goes to addLRMs and PUSH is
	 // never used.
	 if ("3".equals(sessType)) {
	     addLRMs(bFlags);
	     return; }

	 message = ((bFlags & MSX2) == 0x40000000L) ?
	     env.getMessage("hod", "OIA_PUSH_MODE_1") :
	     env.getMessage("hod", "OIA_PUSH_MODE_0");

	 //find where "PUSH" is in the tableorder
	 tableIndex = tableOrder.indexOf("PUSH");
	 try {
	     replaceItem(message, tableIndex); }
	 catch (Exception e) {}

	 //update the cursor while we are here
	 if((bFlags & 0x2000000L) == 0x2000000L) {
	     message = env.getMessage("hod", "OIA_CURSOR_RTL");
	     isRTLCursor = true; }
	 else {
	     message = env.getMessage("hod", "OIA_CURSOR_LTR");
	     isRTLCursor = false; }

	 //find where "CUR" is in tableorder
	 tableIndex = tableOrder.indexOf("CUR");
	 try {
	     replaceItem(message, tableIndex); }
	 catch (Exception e) {}
     }

     /*******************************************************
     This method is called when the OIA is first
     initialized, and also when the AutoRev Key
     is toggled.
     *******************************************************/
     private void bidi_init(long bFlags) {
	 // First flag is for PROCESS_AUTO_REV
	 // If this bit is set, then PROCESS_AUTO_REV is active.
	 // Toggle STATUS
	 if ((bFlags & 0x4000000L) == 0x4000000L )
	     message = env.getMessage("hod","OIA_AUTOREV_ON");
	 else
	     message = env.getMessage("hod","OIA_AUTOREV_OFF");

	 //find where "AUTOREV" is located in the tableOrder vector
	 tableIndex = tableOrder.indexOf("AUTOREV");
	 try {
	     replaceItem(message, tableIndex); }
	 catch (Exception e) {}
     }

    /*********************************************************
     * Sets the session and initializes the bidi OIA
     * information from its extended status flags.
     ********************************************************/
     public void setECLSession(ECLSession s, boolean flag) {
	 if(s != null) {
	     try {
		 super.setECLSession(s, flag); }
	     catch (Exception e) {
							System.out.println(" " + e);
	     }
				ECLOIABIDI bidiOIA = (ECLOIABIDI)s.GetOIA();
	     if(bidiOIA != null) {
		 long oiaFlags = bidiOIA.GetStatusFlagsEx();
		 GetOIA(oiaFlags);
		 GetStatusFlagsEx(oiaFlags);
		 updateScreen(oiaFlags);
		 updateLanguage(oiaFlags);
		 append(oiaFlags);
		 bidi_init(oiaFlags);
		 OIAEvent(oiaFlags); } }
     }
}
