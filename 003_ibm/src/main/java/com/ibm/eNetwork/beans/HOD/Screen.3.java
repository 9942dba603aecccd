package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.FFT5250Intf;
import com.ibm.eNetwork.ECL.Field5250Intf;
import com.ibm.eNetwork.ECL.event.ECLPSGraphicsListener;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;
import com.ibm.eNetwork.beans.HOD.event.ColorRemapListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class Screen extends HODPanelBean implements ECLConstants, HODConstants, SendKeyListener, ColorRemapListener, BlinkRemapListener, PSListener, OIAListener, ECLPSGraphicsListener, GUIListener
{
	private String className = this.getClass().getName();

	protected ScreenText screenText;
	protected Environment env = Environment.createEnvironment();
	ECLPS ps;

	private Insets GlobalCoord;

	/*
	 * Turns the copied block of screen text into tab separated columns and
	 * newline separated rows, then hands the result to the clipboard setter.
	 */
	private void copyDataTable_work(char[] strChars, int textLength, int numRows, int numCols, boolean useClipboard)
	{
		try
		{
			
			boolean tableMode3270 = false;
			// This flag is passed to RemoveDuplicatedDBCS on every DBCS path.
			boolean isEnabled = Boolean.valueOf(getProperty("CopySOSIAsSpace")).booleanValue(); 
			ECLPSBIDIServices bidi = screenText.ps.GetPSBIDIServices();
			String clipbrdStr = getClipboardData(false);
			String rowBuffer = new String(strChars, 0, textLength);
			boolean isWhitespace[]= new boolean[numCols];
			String str1 = "";
	        int index = 0, charPos = 0; 
	        if (CodePage.isDBCSCodePage(getProperty("codePage"))) {
	             // A double-width character is one char in the buffer but fills two columns, so
	             // its second column is marked non-blank. A row may end early at '\n'.
	             for(int i = 0; i < numCols && index!=rowBuffer.length(); index++, i++){
	                 char currChar = rowBuffer.charAt(index);
	                 if (currChar == '\n')  // Means reach the end of this row.
	                     break;
	                 else if (currChar == ' ')
	                      isWhitespace[i] = true;
	                 else
	                      isWhitespace[i] = false;
	                 if (CodePage.IsDBCSChar(currChar, getProperty("codePage")) == true)
	                     isWhitespace[++i] = false;
	             }
		} else {
			// The first row must hold at least numCols characters.
			for (int i=0; i<numCols; i++) {
				if (rowBuffer.charAt(i) == ' ')
					isWhitespace[i] = true;
				else
					isWhitespace[i] = false;
	    	}
	    }
				
			// len3 and len4 are the start and exclusive end of the current row. The next row
			// starts one past len4 because each row of numCols characters is followed by one
			// separator character. For example, with numCols 80 the second row spans 81 to 161.
			int len3 = 0;
			int len4 = numCols;
		    int index1 = 0;	
            if (CodePage.isDBCSCodePage(getProperty("codePage"))) {
                for (int i = 0; i < numRows ; i++) {
                    int k = 0;
                    for(k = 0; k < numCols && index1!=rowBuffer.length(); index1++, k++){
                        char currChar = rowBuffer.charAt(index1);
                        if (currChar == '\n')  { // Means reach the end of this row.
                            break;
                        }   
                        else if (currChar != ' ' || isWhitespace[k] != true){
                                isWhitespace[k] = false;
                        }   
                        if (CodePage.IsDBCSChar(currChar, getProperty("codePage")) == true) {
                             isWhitespace[++k] = false;
                        }   
                    }   
                    index1++;
                }   
            } else {
            for (int i = 0; i < numRows ; i++) {
				String tmpBuff = rowBuffer.substring(len3, len4);
				len3 = len4 + 1;
				len4 = (len3 + numCols);
				for (int k=0; k<numCols; k++) {
					if ((tmpBuff.charAt(k) != ' ') || (isWhitespace[k] == false))
						isWhitespace[k] = false;
				}
			}
			}
			// Blank columns at the right edge are cleared so they do not create an empty last
			// column. This also means every blank run found later ends before the last column.
			// Column 0 is never touched.
			for (int i=numCols - 1; i>0 && isWhitespace[i]; i--)
				isWhitespace[i] = false;
					
			// seg2 holds the column where each blank run starts, and these are the cut points
			// between table columns. stopAt counts them. For a row "AB  CD", columns 2 and 3 are
			// blank, so seg2[0] is 2. The row splits into "AB" and, from column 3, " CD", which
			// trims to "CD".
			int seg2[] = new int[numCols];

			int stopAt = 0;
			// A blank run starting at column 0 never becomes a cut point.
			for (int i=0; i<numCols; i++) { 
			// Mark the column where each run of whitespace begins
				if (i!=0 && isWhitespace[i] && !isWhitespace[i-1]) 
					seg2[stopAt++] = i; 
			} 
				
			// This path always returns before the table layout below, whether or not a field copy
			// applies.
			if (isCalledByCopyFieldsMenuItem()) { // Invoked from the copy fields menu item
				// new Boolean(String) is true only for "true", ignoring case, so a missing or
				// other value disables the option.
				Properties defaultProps = Session.defaults();
				// get the control values
				boolean IsCopyFieldsAsTableEnabled   = (new Boolean(checkNull("enableCopyFieldsAsTable",defaultProps))).booleanValue();	
				boolean IsCopyProtectedFields   = (new Boolean(checkNull("enableCopyProtectedFields",defaultProps))).booleanValue();	
				boolean IsCopyUnprotectedFields   = (new Boolean(checkNull("enableCopyUnprotectedFields",defaultProps))).booleanValue();
				boolean IsTrimSpacesInFields  = (new Boolean(checkNull("enableTrimFieldSpaces",defaultProps))).booleanValue();	
				
				if (DEBUG && (traceLevel >=3) ) {
					traceMessage("fieldBasedCopy: >> IsCopyFieldsAsTableEnabled = " +IsCopyFieldsAsTableEnabled);
					traceMessage("fieldBasedCopy: >> IsCopyProtectedFields = " +IsCopyProtectedFields);
					traceMessage("fieldBasedCopy: >> IsCopyUnprotectedFields = " +IsCopyUnprotectedFields);
					traceMessage("fieldBasedCopy: >> IsTrimSpacesInFields = " +IsTrimSpacesInFields);
				}
				// Processing 3270
				if ((ps.getSessionType() == 1) && (ps.isFieldAttributePresent() == true) && 
					IsCopyFieldsAsTableEnabled == true && ps.GetParent().isHostGraphics() == false
					&& isCalledByCopyFieldsMenuItem()== true)		
				{
					// If neither protected nor unprotected fields are enabled, no branch runs and
					// control falls through to the 5250 check.
					if (IsCopyProtectedFields == true && IsCopyUnprotectedFields == true) {
						ECLFieldList all3270fields = ps.GetFieldList(319);
						int i=0,Length;
						String this_field="";
						while (i<=(GlobalCoord.bottom-GlobalCoord.top)) {
							String tmp_field = "" ;
							int iFirstFieldInALine =0;
							ECLField thisfield_tmp =all3270fields.FindField(GlobalCoord.top+i,GlobalCoord.left);
                                                        // Linear positions from the left column to whichever
                                                        // comes first, the row's right edge or the first
                                                        // field's end, inclusive. For example, left at
                                                        // position 161 and a field ending at 175 give a
                                                        // Length of 15.
                                                        Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right), 
                          thisfield_tmp.GetEnd())- ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.left)+1;
							// The array is zero-filled, so the slot past Length stays '\0' unless
							// GetScreen writes it. String.valueOf keeps that slot, which is why a
							// trailing "\0" is stripped below. When trimming is on, trim already
							// removes it.
							char[] buf = new char[Length+1];
							int BuffLen = buf.length;
							tmp_field =this.getFieldString(thisfield_tmp );
							ps.GetScreen(buf, BuffLen, GlobalCoord.top+i, GlobalCoord.left, Length, 1);
							tmp_field = String.valueOf(buf);
							
	
							// Unprotected fields that are not displayed go through
							// handlePasswordData before their text is copied.
							if ((thisfield_tmp.isProtected() == false) && (thisfield_tmp.IsDisplay() == false))
							{
								tmp_field = handlePasswordData(tmp_field);
							}
							if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
							tmp_field = screenText.ps.copying_reorder(tmp_field);
							this_field += tmp_field ;
							// Only one trailing '\0' is removed from the accumulated text.
							if (this_field.endsWith("\0"))
									{
										//if this_field is a null field then remove a trailing "\0".
										this_field = this_field.substring(0, this_field.length() - 1);
									}
	
							// Every further field that starts at or before the row's right edge is
							// appended after a tab.
							while(all3270fields.GetNextField(thisfield_tmp)!=null&&all3270fields.GetNextField(thisfield_tmp).GetStart() <= ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right)) 
							{
								thisfield_tmp =all3270fields.GetNextField(thisfield_tmp);
								String prev_field_tmp;
								// A field running past the right edge is cut to the columns inside
								// the rectangle. For example, with the right edge at column 40 and
								// the field starting at column 35, 6 characters are kept.
								if(thisfield_tmp.GetEnd() > ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right))
								{
									iFirstFieldInALine = GlobalCoord.right - thisfield_tmp.GetStartCol() +1;
									prev_field_tmp = this.getFieldString(thisfield_tmp).substring(0,iFirstFieldInALine);
								} else prev_field_tmp =this.getFieldString(thisfield_tmp);
								if ((thisfield_tmp.isProtected() == false) && (thisfield_tmp.IsDisplay() == false))
								{
									prev_field_tmp = handlePasswordData(prev_field_tmp);
								}
								if (IsTrimSpacesInFields == true) prev_field_tmp = prev_field_tmp.trim();
								prev_field_tmp = screenText.ps.copying_reorder(prev_field_tmp);
								this_field += '\t'+ prev_field_tmp ;
							}
							// Every row ends with '\n', including the last.
							this_field+='\n';
							i++;
						}
						
						if (CodePage.isDBCSCodePage(getProperty("codePage")) ) {
						   this_field = CodePage.RemoveDuplicatedDBCS(this_field, isEnabled); 
						}
						copyDataTableClipboardSetter(useClipboard, this_field);
						return;
					}
					else if (IsCopyUnprotectedFields == true && IsCopyProtectedFields == false) {
						ECLFieldList all3270fields = ps.GetFieldList(319);
						int i=0,Length;
						String this_field="";
						while (i<=(GlobalCoord.bottom-GlobalCoord.top)) {
							String tmp_field = "" ;
							int iFirstFieldInALine =0;
							ECLField thisfield_tmp =all3270fields.FindField(GlobalCoord.top+i,GlobalCoord.left);
                                                        Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right),
                           thisfield_tmp.GetEnd())- ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.left)+1;
							char[] buf = new char[Length+1];
							int BuffLen = buf.length;
							if (thisfield_tmp.isProtected() == false)
							{
								tmp_field =this.getFieldString(thisfield_tmp );
								ps.GetScreen(buf, BuffLen, GlobalCoord.top+i, GlobalCoord.left, Length, 1);
								tmp_field = String.valueOf(buf);
		
								if ((thisfield_tmp.isProtected() == false) && (thisfield_tmp.IsDisplay() == false))
								{
									tmp_field = handlePasswordData(tmp_field);
								}
								if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								tmp_field = screenText.ps.copying_reorder(tmp_field);
								this_field += tmp_field ;
								if (this_field.endsWith("\0"))
									{
										//if this_field is a null field then remove a trailing "\0".
										this_field = this_field.substring(0, this_field.length() - 1);
									}
							}
	
							while(all3270fields.GetNextField(thisfield_tmp)!=null&&all3270fields.GetNextField(thisfield_tmp).GetStart() <= ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right)) 
							{
								thisfield_tmp =all3270fields.GetNextField(thisfield_tmp);
								String prev_field_tmp;
								if(thisfield_tmp.GetEnd() > ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right))
								{
									iFirstFieldInALine = GlobalCoord.right - thisfield_tmp.GetStartCol() +1;
									prev_field_tmp = this.getFieldString(thisfield_tmp).substring(0,iFirstFieldInALine);
								} else prev_field_tmp =this.getFieldString(thisfield_tmp);
								if (thisfield_tmp.isProtected() == false)
								{
									if ((thisfield_tmp.isProtected() == false) && (thisfield_tmp.IsDisplay() == false))
									{
										prev_field_tmp = handlePasswordData(prev_field_tmp);
									}
									if (IsTrimSpacesInFields == true) prev_field_tmp = prev_field_tmp.trim();
									prev_field_tmp = screenText.ps.copying_reorder(prev_field_tmp);
									this_field += '\t'+ prev_field_tmp ;
								}
							}
							this_field+='\n';
							i++;
						}
						
						if (CodePage.isDBCSCodePage(getProperty("codePage")) ) {
						   this_field = CodePage.RemoveDuplicatedDBCS(this_field, isEnabled); 
						}
						copyDataTableClipboardSetter(useClipboard, this_field);
						return;
					}		
					else if (IsCopyUnprotectedFields == false && IsCopyProtectedFields == true) {
						ECLFieldList all3270fields = ps.GetFieldList(319);
						int i=0,Length;
						String this_field="";
						while (i<=(GlobalCoord.bottom-GlobalCoord.top)) {
							String tmp_field = "" ;
							int iFirstFieldInALine =0;
							ECLField thisfield_tmp =all3270fields.FindField(GlobalCoord.top+i,GlobalCoord.left);
                                                        Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right),
                           thisfield_tmp.GetEnd())- ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.left)+1;
							char[] buf = new char[Length+1];
							int BuffLen = buf.length;
							if (thisfield_tmp.isProtected() == true)
							{
								tmp_field =this.getFieldString(thisfield_tmp );
								ps.GetScreen(buf, BuffLen, GlobalCoord.top+i, GlobalCoord.left, Length, 1);
								tmp_field = String.valueOf(buf);
		
								if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								tmp_field = screenText.ps.copying_reorder(tmp_field);
								this_field += tmp_field ;
								if (this_field.endsWith("\0"))
									{
										//if this_field is a null field then remove a trailing "\0".
										this_field = this_field.substring(0, this_field.length() - 1);
									}
							}
	
							while(all3270fields.GetNextField(thisfield_tmp)!=null&&all3270fields.GetNextField(thisfield_tmp).GetStart() <= ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right)) 
							{
								thisfield_tmp =all3270fields.GetNextField(thisfield_tmp);
								String prev_field_tmp;
								if(thisfield_tmp.GetEnd() > ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.right))
								{
									iFirstFieldInALine = GlobalCoord.right - thisfield_tmp.GetStartCol() +1;
									prev_field_tmp = this.getFieldString(thisfield_tmp).substring(0,iFirstFieldInALine);
								} else prev_field_tmp =this.getFieldString(thisfield_tmp);
								if (thisfield_tmp.isProtected() == true)
								{
									if (IsTrimSpacesInFields == true) prev_field_tmp = prev_field_tmp.trim();
									prev_field_tmp = screenText.ps.copying_reorder(prev_field_tmp);
									this_field += '\t'+ prev_field_tmp ;
								}
							}
							this_field+='\n';
							i++;
						}	
						
						if (CodePage.isDBCSCodePage(getProperty("codePage")) ) {
						   this_field = CodePage.RemoveDuplicatedDBCS(this_field, isEnabled); 
						}
						copyDataTableClipboardSetter(useClipboard, this_field);
						return;
					}	
				}
				else {// copy fields as table does not apply to this 3270 session
					if (DEBUG && (traceLevel >=3) ) 
						traceMessage("fieldBasedCopy: >> COPY FIELDS AS TABLE FOR 3270 DID NOT RUN");
				}
				
				// get the control values
				IsCopyFieldsAsTableEnabled   = (new Boolean(checkNull("enableCopyFieldsAsTable",defaultProps))).booleanValue();	
				IsCopyProtectedFields   = (new Boolean(checkNull("enableCopyProtectedFields",defaultProps))).booleanValue();	
				IsCopyUnprotectedFields   = (new Boolean(checkNull("enableCopyUnprotectedFields",defaultProps))).booleanValue();
				IsTrimSpacesInFields  = (new Boolean(checkNull("enableTrimFieldSpaces",defaultProps))).booleanValue();	
				
				// Processing 5250
				if (ps.getSessionType()==2 && 
				IsCopyFieldsAsTableEnabled == true && ps.GetParent().isENPTUI()==false)		
				{
					FFT5250Intf FieldFormatTable = (FFT5250Intf) ps.getFieldFormatTableforCopyPaste();
					int i=0,Length,iTmp0,iTmp1;
					String this_field="", extended_field="";
					Field5250Intf tmpField ;
					char[] buf;
					iTmp1=GlobalCoord.left;
					String tmp_field = "" ;
										
					while (i <= (GlobalCoord.bottom-GlobalCoord.top) ) {
						iTmp1=GlobalCoord.left;
					//Collect all fields that may be overlapped in a line
						if (iTmp1 <= GlobalCoord.right) {
						// Table lookups take the position minus one.
						tmpField = FieldFormatTable.getFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i,iTmp1) -1) ; 
						if (tmpField!=null) { //Find an old field
							Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right) - 
							1, tmpField.getEndPos()) - (ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.left) - 1 )+ 1;
							buf = new char[Length+1];
							ps.GetScreen(buf, buf.length, GlobalCoord.top+i, GlobalCoord.left, Length, 1);
							// substring drops the extra buffer slot, so no '\0' stripping is
							// needed here. Any '\0' left inside the text becomes a space at the
							// end.
							tmp_field = String.valueOf(buf).substring(0, Length);
							// iTmp1 advances by the characters copied, one per column.
							iTmp1+= tmp_field.length();
							//collect the allowed data according to if it is protect
							boolean flag1 = true;
							iTmp0 = tmpField.getStartPos() -1;
							// The attribute just before the field start decides whether its text
							// is displayable.
							if (ps.IsFA(iTmp0) )
								flag1 = isFieldDisplayable(iTmp0, 2);
							if ( (tmpField.isENPTUIField() ==true )|| IsCopyUnprotectedFields == false) {
								extended_field = "";
					 	 } 
					 	 else  {			
										  if (!flag1)
										    tmp_field = handlePasswordData(tmp_field);
								
								if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								this_field += tmp_field ;
						 	}
						}
						else { // find an unfield (protected area)
									// The gap runs to the next input field's start or to the row's
									// right edge. When there is no next input field, 99999 makes
									// the minimum fall to the right edge.
									Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right), 
								(FieldFormatTable.nextInputFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i,iTmp1) -1) == null ? 99999:FieldFormatTable.nextInputFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i , iTmp1)-1).getStartPos()))- 
								ps.ConvertRowColToPos(GlobalCoord.top+i,GlobalCoord.left)+1;
							 	buf = new char[Length+1];
							 	ps.GetScreen(buf, buf.length, GlobalCoord.top+i, GlobalCoord.left, Length, 1);
							 	tmp_field = String.valueOf(buf).substring(0, Length);
							 	iTmp1+= tmp_field.length();
							 	if(IsCopyProtectedFields == true) {
							 	if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								this_field += tmp_field ;
							 	}
							 	else {

							 	}
						}
						}
						//Deal with the rest of the line
						while (iTmp1 <= GlobalCoord.right) {
							tmpField = FieldFormatTable.getFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i,iTmp1) ) ; 
							if (tmpField != null) {
							iTmp0 = tmpField.getStartPos() -1;
							boolean flag1 = true;
							if (ps.IsFA(iTmp0) )
								flag1 = isFieldDisplayable(iTmp0, 2);
							Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right) - 
								1, tmpField.getEndPos()) - (ps.ConvertRowColToPos(GlobalCoord.top+i , iTmp1) - 1 )+ 1;
							buf = new char[Length+1];
						 	ps.GetScreen(buf, buf.length, GlobalCoord.top+i, iTmp1, Length, 1);
						 	tmp_field = String.valueOf(buf).substring(0, Length);
						 	iTmp1+= tmp_field.length();
						 	if (tmpField.isENPTUIField() ==true  || IsCopyUnprotectedFields == false) {
						 	 tmp_field = ""; } 
						 	else  {			
										  if (!flag1)
										    tmp_field = handlePasswordData(tmp_field);
								
								if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								
								this_field = addTabAndText(this_field, tmp_field) ;
						 	}
						}
							else { // find the next unfield (detect the field after it)
									Length = Math.min(ps.ConvertRowColToPos(GlobalCoord.top+i , GlobalCoord.right), 
								(FieldFormatTable.nextInputFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i, iTmp1) -1) == null ? 99999:FieldFormatTable.nextInputFieldIntf(ps.ConvertRowColToPos(GlobalCoord.top+i , iTmp1)-1).getStartPos())) - ps.ConvertRowColToPos(GlobalCoord.top+i,iTmp1)+1;
								buf = new char[Length+1];
							 	ps.GetScreen(buf, buf.length, GlobalCoord.top+i, iTmp1, Length, 1);
							 	tmp_field = String.valueOf(buf).substring(0, Length);
							 	iTmp1+= tmp_field.length();
							 	if(IsCopyProtectedFields == true) {							 	
							 	if (IsTrimSpacesInFields == true) tmp_field = tmp_field.trim();
								this_field = addTabAndText(this_field, tmp_field) ;
								}
								else {
								}
							}// end of (tmpField==null)
					}// end of while(iTmp1 <= GlobalCoord.right)
							// A row gets its '\n' only when at least one kind of field is copied.
							if (IsCopyUnprotectedFields == true || IsCopyProtectedFields == true) this_field+='\n';
							i++;
					}		
					this_field = this_field.replace('\0',' ');
					if (CodePage.isDBCSCodePage(getProperty("codePage")) ) {
					   this_field = CodePage.RemoveDuplicatedDBCS(this_field, isEnabled); 
					}
					copyDataTableClipboardSetter(useClipboard, this_field);
					return;
				}
				else // copy fields as table does not apply to this session
				{
					// When no field copy applies, an empty string is handed to the setter.
					copyDataTableClipboardSetter(useClipboard, "");
					return;
				}
			} // end if (isCalledByCopyFieldsMenuItem()){ 
			
			
			// env is set at declaration and is recreated here only if it has become null.
			if (env == null) {
				env = Environment.createEnvironment();
			}
			
			if (env.isCopyFieldsAsTable())
			   tableMode3270 = true;
				
			// optimize the column table when copying in tableMode3270
			if ((screenText.ps.getSessionType() == 1) && (tableMode3270 == true) && (ps.isFieldAttributePresent() == true) && (rowBuffer != null))		
			{			
				int tempStart3270 = 0;
				int tempStart_3270[] = new int[numCols];
				int tempEnd3270[] = new int[numCols];
				int tempLength3270[] = new int[numCols];
					
				int k3270 = 0;
					
				// This records each run of blank columns by its start, end and length. k3270
				// counts only closed runs, and every run closes because the last column is never
				// blank.
				for (int i=0; i<numCols; i++)
				{
					if (isWhitespace[i] && (tempStart3270 == 0))
					{
						tempStart3270 = 1;
						tempLength3270[k3270] = 1;	
						tempStart_3270[k3270] = i;
					}
					else if ((tempStart3270 != 0) && isWhitespace[i])
						tempLength3270[k3270]++;
							
					if ((tempStart3270 != 0) && (isWhitespace[i] == false))
					{
						tempEnd3270[k3270] = i - 1;
						k3270++;
						tempStart3270 = 0;
					}
				}
					
				boolean IsPrevFiledProt = true;
				Properties RemovePrtPos = new Properties();
				Properties prtfs[] = new Properties[k3270]; 
				Properties unprtfs[] = new Properties[k3270]; 
				for (int i=0; i<k3270; i++)
				{
					prtfs[i] = new Properties();
					unprtfs[i] = new Properties();
					// Field positions are taken from the top row only, so its layout decides the
					// columns for all rows.
					int tempStartCol3270 = GlobalCoord.left + tempStart_3270[i];
					int tempEndCol3270 = GlobalCoord.left + tempEnd3270[i];
					int currStartPos3270 = screenText.ps.ConvertRowColToPos(GlobalCoord.top, tempStartCol3270);
					int currEndPos3270 = screenText.ps.ConvertRowColToPos(GlobalCoord.top, tempEndCol3270);
					currStartPos3270--;
					currEndPos3270--;
					for (int j=currStartPos3270; j<=currEndPos3270; j++)
					{
						int tempPos = ps.getFieldCurrentPosition(j);	
						int tempLen = getCurrentFieldAttibuteLength(tempPos);
						Integer posInt = new Integer(tempPos);
						Integer lenInt = new Integer(tempLen);
																				
						// Collects the unprotected fields that lie wholly inside this blank run,
						// keyed by position.
						if (!RemovePrtPos.containsKey(posInt) && (tempPos >= currStartPos3270) &&
								((tempPos+tempLen-1) <= currEndPos3270) && (tempLen >= 0) && 
								(!ps.isFieldProtected(tempPos)))
							RemovePrtPos.put(posInt, lenInt);	
						if (tempPos == j)
						{
							IsPrevFiledProt = false;
							if (ps.isFieldProtected(tempPos))
							{
																	
								if ( !prtfs[i].containsKey(String.valueOf(tempPos)) )									
								{	prtfs[i].put(String.valueOf(tempPos), String.valueOf(tempLen));
	
								}
								
							}
							else 
							{
							
								if ( !unprtfs[i].containsKey(String.valueOf(tempPos)) )									
								{	unprtfs[i].put(String.valueOf(tempPos), String.valueOf(tempLen));
	
								}
							}
						}// if (tempPos == j)
						
						if (j == currEndPos3270)
						{
								// fewer unprotected positions collected than unprotected fields in the first run
								if (RemovePrtPos.size() < unprtfs[i].size() && i==0 && tempStart_3270[i] == 0)
								{
									Enumeration locEnum = unprtfs[i].keys(); 
									int locSize = unprtfs[i].size();
									for(int k = 0; locEnum.hasMoreElements() & k<locSize; k++)	{
									
										String riIntP = (String)locEnum.nextElement();
										Integer key = new Integer(riIntP);
										String riString = unprtfs[i].getProperty(String.valueOf(key), "notfound");
										if(!RemovePrtPos.contains(key) && !riString.equalsIgnoreCase("notfound") && (key.intValue()+Integer.parseInt(riString)) <= currEndPos3270)
										{
											RemovePrtPos.put(key, new Integer(riString));
										
										}
									}
								
								}
							
								// When no field starts inside the run, the nearest cut point at or
								// before the run start is removed, merging those two columns.
								if (IsPrevFiledProt == true) // no field starts in this whitespace run
								{
									int flag6 = 0;
									int combine_col = -1;
									int unprtfield_size = tempStart_3270[i];
											
									for (int h=stopAt-1; h>=0; h--)
									{
										if (unprtfield_size >= seg2[h])
										{
											flag6 = 1;
											combine_col = h;
											break;
										}
									}
											
									if (flag6 != 0)
									{
										for(int l=combine_col; l<=stopAt-1; l++)
										{  
											seg2[l] = seg2[l+1];
										}
										stopAt--;
									}
										
								}
									
							}
									
						} //for (int j=currStartPos3270; j<=currEndPos3270; j++)
					IsPrevFiledProt = true;

					Integer tempKey;
					int tempcombine_col;
					int k5 = 0;
					int currKey;
					int totalProCol = RemovePrtPos.size();
					Enumeration tempK = RemovePrtPos.keys();
					// Each collected unprotected field adds a cut point at the column after its
					// position, kept in ascending order. A value equal to the previous cut point
					// is moved one column right. For example, {10,30} with a field at column 19
					// becomes {10,20,30}.
					for (int l=1; l<=totalProCol; l++)
					{
						tempKey = (Integer)tempK.nextElement();
						int tempPos_col = ps.ConvertPosToCol(tempKey);
						tempPos_col++;  // the column after the field attribute
						currKey = tempPos_col;
						int q = 0;
	
						// find the insert position for the new column boundary
						int m = stopAt - 1;
						// If currKey is below every cut point, the loop ends with q still 0, so
						// the value is inserted first.
						while (m >= 0)
						{
							if (currKey < seg2[m])
							{
								m--;
								continue;
							}
							m++;
							q = m;
							if (currKey == seg2[m - 1])
								currKey++;
							break;
						}
						for (int n=stopAt-1; n>=q; n--)
						{
							seg2[n+1] = seg2[n];
						}
						seg2[q] = currKey;
						for (int o=0; o<stopAt; o++)
						{
							tempcombine_col = seg2[o];
						}
						stopAt++;
					} // for (int l=1; l<=totalProCol; l++)
					// The collected positions apply to one blank run only.
					RemovePrtPos.clear();
					k5=0;
	
				} //for (int i=0; i<k3270; i++)
					
				// move protected columns onto the positions of unprotected fields
				for (int i=0; i<k3270; i++)
				{
					int tempStartCol3270 = GlobalCoord.left + tempStart_3270[i];
					int tempEndCol3270 = GlobalCoord.left + tempEnd3270[i];
					int currStartPos3270 = screenText.ps.ConvertRowColToPos(GlobalCoord.top, tempStartCol3270);
					int currEndPos3270 = screenText.ps.ConvertRowColToPos(GlobalCoord.top, tempEndCol3270);
					currStartPos3270--;
					currEndPos3270--;
								
					Vector pp_col = new Vector();
					Vector pu_field = new Vector();
											
					int pcount = 0;
					for (int j=currStartPos3270; j<=currEndPos3270; j++)
					{
						int tempPos = ps.getFieldCurrentPosition(j);										
						// column boundaries that do not start an unprotected field
						if (just_search(seg2, stopAt, tempStart_3270[i]+pcount) >= 0 &&
							(tempPos != j || ps.isFieldProtected(tempPos)) )
							pp_col.addElement(new Integer(tempStart_3270[i]+pcount));											
						// unprotected field starts that are not column boundaries
						if (just_search(seg2, stopAt, tempStart_3270[i]+pcount) < 0 
								&& (tempPos == j) &&
							    (! ps.isFieldProtected(tempPos)) )	
							pu_field.addElement(new Integer(tempStart_3270[i]+pcount));						
									
						pcount++;
					}
							
					// move each such column boundary to the unprotected field's position
					if (pp_col.size() == pu_field.size())					
						for (int k=0; k < pp_col.size(); k++)
						{
							Integer colPosProtect = (Integer)pp_col.elementAt(k);
							Integer colPosUnpro = (Integer)pu_field.elementAt(k);								
								
							seg2[just_search(seg2, stopAt, colPosProtect)] = colPosUnpro;											
						}
				
				} //for (int i=0; i<k3270; i++)
					
			}

			String s = "";   // s is to record what will be returned.
			int startP = 0; // Records the start position in 1 dimension text buffer array that will be processed in a single row.
			int endP = numCols;     //   Records the end position in 1 dimension text buffer array that will be processed in a single row.
			int i=0, j=0;

			// Check for BIDI session, and account for the fact that tables in BIDI
			// sessions can have reversed columns relative to the screen.
			int isBIDIsession = 0;
			if ((screenText.ps.GetParent().GetConnType()==3) &&
                (CodePage.isBIDICodePage(String.valueOf(screenText.ps.GetParent().GetCodePage()))))
			    isBIDIsession = 1;
			if ((bidi == null) && (isBIDIsession == 0)) {
				if (CodePage.isDBCSCodePage(getProperty("codePage")) ) {
					 
					StringBuffer line = new StringBuffer();
					StringBuffer col = new StringBuffer();
							
					// cur_index_buffer walks the characters while j counts screen columns. A
					// double-width character advances j twice. At a boundary column both counters
					// still advance, so that column's blank is dropped.
					int cur_index_buffer = 0;
					for(i = 0; i < numRows; i++){
						if (i > 0) line.append('\n');
						for(j = 0; j < numCols; j++){
							if (j != 0 && isWhitespace[j] == true && isWhitespace[j-1] == false) {
								line.append(col.toString().trim());
								col.setLength(0);
								line.append('\t');	
							}
							else {
									if( cur_index_buffer == rowBuffer.length() ) break;
									char currChar = rowBuffer.charAt(cur_index_buffer);
									if (currChar == '\n')  { // Means reach the end of this row.
										break;
									}
									else{
										col.append(currChar);
									}
									
									if( CodePage.IsDBCSChar(currChar, getProperty("codePage")) == true)
										j++;
							 }
					                 cur_index_buffer++;
						} 
						// Skips the row separator, or the '\n' that ended the inner loop.
						cur_index_buffer++;
						line.append(col.toString().trim());
						col.setLength(0);
					}
					s = line.toString();
		
		  		}
		  		else {
					if (tableMode3270)
					{
						// Inserts and moves above can leave seg2 out of order, and the substrings
						// below need ascending cut points.
						sortIntArray(seg2, 0, stopAt - 1);  
						for (i = 0; i < numRows; i++)
                                                {					
							String line;
							line = rowBuffer.substring(startP, endP);					  	
							int previousPos = 0;
                            			 for(j = 0; j < stopAt; j++)
							{
										 
								// Table mode trims only the right side, so leading spaces in a
								// column are kept.
								s =  s+ rtrim(line.substring(previousPos, seg2[j])) ;
								s=s+'\t';
											 
								previousPos = seg2[j] + 1 ;
							}
							if (previousPos < numCols)
								s = s+ rtrim(line.substring(previousPos, numCols));
							s = s+'\n';
						  	startP = endP + 1;
						  	endP = startP + numCols;
                            			}
					}
					else
					{
						for (i = 0; i < numRows; i++)
                                                {
  		 				  	// Outside table mode, rows are joined by '\n' with no trailing
  		 				  	// newline, and columns are trimmed on both sides.
  		 				  	if (i > 0) s = s + '\n';
						  	String line;
						  	line = rowBuffer.substring(startP, endP);
                            			 int previousPos = 0;
                            			 for(j = 0; j < stopAt; j++){
								 	 s = s + line.substring(previousPos, seg2[j]).trim();
								s+='\t';
								previousPos = seg2[j] + 1;
							}
							if (previousPos < numCols)
						  	 s = s+line.substring(previousPos, numCols).trim();
						  	startP = endP + 1;
						  	//setup next row
						  	endP = startP + numCols;
						}
						
					}
						  
		  		}
	    		} else {
	  			if (DEBUG && (traceLevel >=2) ){
					String string1 = className + ".copyDataTable_work(" + String.valueOf(strChars).trim() + ", " + textLength  + ", " + 
							numRows + ", " + numCols  + ") - BIDI session";
					traceMessage("BIDI:" + string1);
					String string2 = className + ".copyDataTable_work(...) - ReverseTableColumns="+screenText.ps.WhetherReverseTableColumns();
					traceMessage("BIDI:" + string2);
				}
				        int previousPos = 0;
				        for(i = 0; i < numRows; i++) {
						String line = rowBuffer.substring(startP, endP);
						int previousCol = 0;
						String cols = "";
						for (j = 0; j < stopAt; j++) {
							String col = line.substring(previousCol, seg2[j]).trim();
							// reorder the column text for BIDI
							col = screenText.ps.copying_reorder(col);
							// When columns are reversed, each column is prepended, so the screen's
							// last column comes first.
							if (!screenText.ps.WhetherReverseTableColumns())
								cols = cols + col + '\t';
							else // table columns are processed in reverse order
								cols = col + '\t' + cols;
							previousCol = seg2[j] + 1;
						}
						if (previousCol < numCols) {
							String col = line.substring(previousCol, numCols).trim();
							// reorder the column text for BIDI
							col = screenText.ps.copying_reorder(col);
							if (!screenText.ps.WhetherReverseTableColumns())
								cols = cols + col + '\t';
							else // table columns are processed in reverse order
								cols = col + '\t' + cols;
						}
						// Drops the tab after the final column.
						cols = cols.substring(0, cols.length()-1) + '\n';
						s = s + cols;
						// Each row advances by numCols plus one, the same stride as the other
						// paths.
						previousPos = startP + 1;
						startP = previousPos + numCols;
						endP = startP + numCols;
					}
                	}
			copyDataTableClipboardSetter(useClipboard, s);
		}
		catch (Exception e)
		{
			// Any exception ends the copy without calling the setter, and it is logged only when
			// DEBUG is set.
			if (DEBUG)
				logException(className + ":" + String.valueOf(1) + " ", e);
		}
	}

}
