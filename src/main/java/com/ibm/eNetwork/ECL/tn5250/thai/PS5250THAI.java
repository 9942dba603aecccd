package com.ibm.eNetwork.ECL.tn5250.thai;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSTHAIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.thai.ECLOIATHAI;
import com.ibm.eNetwork.ECL.thai.PSUpdateTHAI;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.THAI.KeyMapTHAI;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.util.Properties;

public class PS5250THAI extends PSNVT5250 implements ECLPSTHAIServices {
   
   // Valid display modes are 1..5; 1 means no Thai column adjustment
   private int ThaiDisplayMode=5; 
   public static final int LATIN = 0;
   public static final int NATIONAL = 1;
   public int layer = LATIN;
   private ECLPS ps;
   private KeyMapTHAI keyMapThai = null;
   
   public PS5250THAI(ECLSession session) {
	super(session);
	Properties props = this.session.getProperties();  
	ps = this.session.GetPS();
	String mode = props.getProperty("ThaiDisplayMode", "5");
	try {
	    SetThaiDisplayMode(Integer.valueOf(mode));
	} catch(Exception e) {
	    LogUtility.logWarning(e);	    
	}
   }

   private void updateKeyMap() {
      if ( keyMapThai == null )
      {
         try
         {
            KeyFilter keyFilter = SessionManager.getSessionUI(session).getKeyMap();
            if ( keyFilter instanceof KeyMapTHAI )
            {
               keyMapThai = (KeyMapTHAI) keyFilter;
            }
         }
         catch (Exception e)
         {
            LogUtility.logWarning(e);
         }
      }
      if (keyMapThai == null)
      {
         return;
      }
      keyMapThai.setPS(this);
   }
   
   public synchronized ECLPSUpdate GetScreen (int position, int length, int options, boolean all)
		throws ECLErr {
      int posEnd = position + length - 1;

		if (position > GetSize() || position < 1)
			throw new ECLErr (className + ":GetScreen():1", "ECL0010", String.valueOf ("'position'"), String.valueOf (position));
		if (posEnd > GetSize() || length < 0)
			throw new ECLErr (className + ":GetScreen():2", "ECL0010", String.valueOf ("'length'"), String.valueOf (length));
      
      updateKeyMap();
			
		PSUpdateTHAI thaiUpdate = new PSUpdateTHAI(position, posEnd, (short)options, this, all);
		return thaiUpdate;
	}
   
   public void SetThaiDisplayMode(int mode) throws ECLErr {      
      if (mode<1 || mode>5)  
      {
         throw (new ECLErr (className + ":" + "0", "ECL0010", String.valueOf("1"), mode));         
      }
      else
      {
         ThaiDisplayMode=mode;
         for (int i=0; i<UpdatePlane.length; i++) UpdatePlane[i]='\u0001';         
         dispatcher.dispatchEvent (new ECLPSEvent (this));         
      }      
   };
   
   public int GetThaiDisplayMode() 
   {
      return ThaiDisplayMode;
   };   
   
   public int GetThaiCursorCol(int col, int row) {      
      int iPos=rowColToPos(row, col);
      return ThaiPlane[iPos];                 
   };
   
   public int GetNormalCursorCol(int col, int row) {      
      int iPos=rowColToPos(row, col);      
      while(ThaiPlane[iPos]<col) iPos++;            
      if ((iPos>0) && (ThaiPlane[iPos]!=col) && (ThaiPlane[iPos]-ThaiPlane[iPos-1]>1)) return iPos % Columns; //Convert from ThaiCol to PS index & return idx-1;      
      else return iPos % Columns + 1;
   };
   
   public byte GetThaiCursorLevel(int col, int row) {
      
      int iPos=rowColToPos(row, col);      
      byte thaiLevel = CodePage.getThaiCharLevel(TextPlane[iPos]);      
      if ((thaiLevel!=3) && (iPos>0) && (ThaiPlane[iPos]>ThaiPlane[iPos-1])) thaiLevel=3;
      else if ((thaiLevel==1) && (iPos>0) && (CodePage.getThaiCharLevel(TextPlane[iPos-1])!=2)) thaiLevel=2;
      return thaiLevel;            
   };
   
   public ECLPSTHAIServices GetPSTHAIServices()
   {
      return this;
   };
   
   //Re-calculate ThaiPlane
   public void updateThaiPlane(int fromRow, int toRow) {
      int iThaiCol=0; //Column index in ThaiPlane
      int i=0;
      int frow=0,ftext=0,frule=0,prevChar=0,ext=0;
      byte spaceContinue=0;
      final int LEVEL_1_ROW=0x80, LEVEL_2_ROW=0x40, LEVEL_3_ROW=0x20;
      
      char TextPlane[]=ps.TextPlane;      
      CharAttrHostPlane=ps.CharAttrHostPlane;
      char ExfieldPlane[]=ps.ExfieldPlane;
      char FieldPlane[]=ps.FieldPlane;
      int ThaiPlane[]=ps.ThaiPlane;
      
      int fromIdx=(fromRow-1)*ps.GetCols();
      int toIdx=(toRow-1)*ps.GetCols()+ps.GetCols()-1;
      if (ThaiDisplayMode==3 || ThaiDisplayMode==5) frow=1;
      if (ThaiDisplayMode==4 || ThaiDisplayMode==5) frule=1;
            
      for(i=fromIdx; i<=toIdx;i++) {
      
         char curTHAICode = TextPlane[i];         
         char curExfield = ExfieldPlane[i];
         char curField = FieldPlane[i];
         
         if (i%ps.GetCols()==0) {
            iThaiCol=0;
         }
      
         if (spaceContinue==3 && frow==1) iThaiCol=i%ps.GetCols();
         if (curField!=0) iThaiCol=i%ps.GetCols();
      
         if ((curExfield&8)!=0 && curTHAICode!=0) {            
            if (ThaiDisplayMode==1) {
               ThaiPlane[i]=i%ps.GetCols()+1;
            } else {                              
               if (CodePage.isThaiUnicode(curTHAICode)) {
                  spaceContinue=0;
                  switch (CodePage.getThaiCharType(curTHAICode)) {
                     case 0:
                     case 2:
                     case 6:
                     case 7:
                     case 9: ftext=0; iThaiCol++; ThaiPlane[i]=iThaiCol; prevChar=0; break;
                     case 1: ftext=LEVEL_1_ROW|LEVEL_2_ROW|LEVEL_3_ROW; iThaiCol++; ThaiPlane[i]=iThaiCol; prevChar=0; break;
                     case 3: {
                        if ((ftext&LEVEL_1_ROW)==0) iThaiCol++;                        
                        ftext=LEVEL_2_ROW|LEVEL_3_ROW; ThaiPlane[i]=iThaiCol; prevChar=0;     
                     } break;
                     case 4: {
                        if ((ftext&LEVEL_2_ROW)==0) iThaiCol++;          
                        ftext=LEVEL_1_ROW|LEVEL_3_ROW; ThaiPlane[i]=iThaiCol; prevChar=0;     
                     } break;
                     case 5: {
                        if ((ftext&LEVEL_3_ROW)==0) iThaiCol++;
                        ftext=0; ThaiPlane[i]=iThaiCol; prevChar=0;
                     } break;
                     case 8: {
                        ftext=0;
                        if (frule==1) {
                           if (prevChar==0) { prevChar++; ext=iThaiCol; iThaiCol=i%ps.GetCols(); iThaiCol++;  ThaiPlane[i]=iThaiCol; }
                           else { prevChar=0; iThaiCol=ext; iThaiCol++; ThaiPlane[i-1]=iThaiCol; ThaiPlane[i]=iThaiCol; }                     
                        }
                        else { iThaiCol++; ThaiPlane[i]=iThaiCol; }                  
                     } break;
                     default:
                        break;
                  }
               }
               else
               {
                  if (curTHAICode==' ')
                  {
                     //Count consecutive spaces
                     spaceContinue++;
                     if (curField!=0)  {
                        ftext=0;                                              
                     }
                     else {
                        ftext=(LEVEL_1_ROW|LEVEL_2_ROW|LEVEL_3_ROW); 
                     }
                  }
                  else
                  {
                     ftext=0;
                     spaceContinue=0;                     
                  }                  
                  prevChar=0;
                  iThaiCol++; ThaiPlane[i]=iThaiCol;
               }
            }
         }
         else
         {
            //Not a Thai character position
            ftext=0;
            if ((curExfield&8)==0 && curTHAICode!=' ' && curTHAICode!=0) spaceContinue=0;
            else spaceContinue++;
            prevChar=0;            
            if (ThaiDisplayMode==1) ThaiPlane[i]=i%ps.GetCols()+1;
            else { iThaiCol++; ThaiPlane[i]=iThaiCol; }
         }
      }                  
   }
   
   protected synchronized int copyRect(char buff[],int rs, int cs,int re, int ce, boolean bForImage)
   {   	      
      int bufptr=0;	  
		int aspb=0;
	  	int aspa=0;
      char c;      
      int i=0;
      updateThaiPlane(rs, re);
      if (ThaiDisplayMode==1) return super.copyRect(buff, rs, cs, re, ce);      
      if(rs > re)   // if rs and re have wrong order(rs > re)
      {
         int temp = rs;
         rs = re;
         re = temp;
      }
   
      if(cs > ce) // if cs and ce have wrong order(cs > ce)
      {
         int temp = cs;
         cs = ce;
         ce = temp;
      }
      if (IsCopyAsTable())
      {
         for(i = rs; i <= re; i++)
         {
            int end = (ce >= Columns) ? Columns + 1 : GetNormalCursorCol(ce+1, i);
            int length = end - GetNormalCursorCol(cs, i);
            if(length > aspb)
            {
               aspb = length;
            }
         }
      }
      int rowlen = ce-cs+1;
      int rows = re-rs+1;
      try
      {
         for(int orow=rs-1; orow<=re-1; orow++)
         {  
            int pos = orow*Columns+cs-1;
            aspa = (IsCopyAsTable() ? aspb : 0);
            while (ThaiPlane[pos]<cs) pos++;
            while (ThaiPlane[pos]<=ce)
            {
               if (IsCopyAsTable()) aspa--;
               c = TextPlane[pos];               
               if (c == '\0') // empty
                  c = ' '; // change to space
               if ((ExfieldPlane[pos++]&8)!=8) c=' ';
               buff[bufptr++] = c; 
               if (ThaiPlane[pos-1]>=Columns) break;
            }
            // if a line of text stored at the buffer is shorter than the longest line
            // then pads the end of the line with space char
            while (IsCopyAsTable() && (aspa > 0))
            {
               aspa--;
               buff[bufptr++] = ' ';
            }
            // append new line character excepting last line
            if(orow < re-1)
            {
               buff[bufptr++] = '\n';
            }
         } 
      	buff[bufptr] = '\0';
         
      }
      catch(ArrayIndexOutOfBoundsException e)
      {
         java.lang.System.out.println(getClass().getName() + " (copyRect) : buffer size is not sufficient");
      }
      return bufptr;
   }
   
   protected void clearRect (int rs, int cs, int re, int ce)
   {      
      Field5250 field=null;

		if (ThaiDisplayMode==1) super.clearRect(rs, cs, re, ce);
      else
      {      
         int pos=(rs-1)*Columns+cs-1;
         while (ThaiPlane[pos]<cs) pos++;      
         field=fft.getField(pos);
         for(int orow=rs-1; orow<re; orow++)
         {  
            pos=orow*Columns+cs-1;
            while (ThaiPlane[pos]<cs) pos++;
            while (ThaiPlane[pos]<=ce)
            {
               if(field == null)
               {
                  field = fft.getField(++pos);
               }
               else
               {
                  if(field.isOutOfField(pos)) // out of field
                  {
                     if(!moveCursorWithMandFillCheck(pos - 1, pos, false))
                     {
                        cursorSBA = field.getStartPos();
                        setErrorCode(Err_5250_14);
                        return;
                     }
                     field = fft.getField(pos+1);  // next field
                     if(field == null)  // normal character
                     {
                        pos++;
                        continue;
                     }
                  }
                  // end of if
            
                  if(field.isByPassField())
                  {
                     pos++;
                     continue;
                  }
            
                  int fillchar;
                  if(field.isDigitsOnlyField() || field.isSignedNumericField())
                  {
                     fillchar = 0;
                  }
               	else
               	{
                     fillchar = ' ';
               	}
         
                  // replace currently displayed character with one of reserved field fill char
                  char c = TextPlane[pos];
                  char codep = HostPlane[pos];
                  int level = 0;
         
                  switch(codep)
                  {
                  case 0x00:   // null
                  case 0x0e:
                  case 0x0f:
                  case 0x40:   // blank space
                     break;
                  default:
                     int oldcursor = cursorSBA;
                     cursorSBA = pos;
                     // replace currently displayed character with one of reserved
                     // field fill char
                     inputChar(field, (char)fillchar);
                     cursorSBA = oldcursor;
                  }
                  //  end of switch statement;
         
                  // cursor tab forward for next character
                  // if not last column
                  if (ThaiPlane[pos]>=Columns) break;//Last collumn?
                  pos++;
               }
            }
         }
         dispatcher.dispatchEvent (new ECLPSEvent (this));
      }
   }
   
   protected boolean keyDown(int keysym, boolean bKeyMapped)
   {
      boolean bRet = true;
      if (bKeyMapped)
      {                        
			bRet = super.keyDown(keysym, bKeyMapped);         
      }
      else
      {   			      
	      switch (keysym)
	      {
	         // Thai layer toggle keys
	         case 63658:
	         case 63690:
            {
					keyProcessed = false;
					error_code = 0;
					/* If the keyboard is locked, or we are in error help mode */
					if (locked || error_help_mode)
						return true;

					/* If the DoNotEnter flag is set, turn it off */
					if ((session.GetOIA().GetStatusFlagsEx() & 0x400L) == 1024L)
						session.GetOIA().clearDoNotEnter();

					if (error_mode)
						clearErrorMode();

               if (keysym==63690)               
                  switchToLatinLayer();               
               else
                  switchToThaiLayer();                              
            }; break;   
				default:
				   bRet = super.keyDown(keysym,bKeyMapped);
				   break ;   
         }
      }
      return bRet;
   }
     
   public void setLayer(int layer)
   {
      this.layer = layer;
      ((ECLOIATHAI)session.GetOIA()).setTHAIMode(71, this.layer==NATIONAL);
   }
   
   public int getLayer()
   {
      return layer;
   }    
   
   public void switchToLatinLayer()
   {
      setLayer(LATIN);
   }
   
   protected void switchToThaiLayer()
   {
      setLayer(NATIONAL);
   }
   
   public void switchKeyboardLayer()
   {
      if(session.GetOIA().isNationalLayer())
      {
         switchToLatinLayer();
      }
      else
      {
         switchToThaiLayer();
      }   
   }
   protected void createUndoPlanes (int rs, int cs, int re, int ce) {      
      super.createUndoPlanes(rs, 0, re, Columns-1);
   }
}
