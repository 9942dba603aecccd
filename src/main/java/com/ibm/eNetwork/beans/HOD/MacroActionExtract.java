package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroExpressionParser;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueField;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordListener;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
  * The extract action extracts the contents of the ECLPS object
  * (text and optionally the color, field, extended field, DBCS and
  * grid planes) and reports them to the runtime listeners, optionally
  * assigning the extracted text to a macro variable.
  *
  * Contained is the complete set of functions required to support
  * operations on the extract used by the macro engine.
  */

public class MacroActionExtract extends MacroAction implements ECLConstants
{
   private MacroEvaluableIntf mSRow;
   private MacroEvaluableIntf mSCol;
   private MacroEvaluableIntf mERow;
   private MacroEvaluableIntf mECol;
   private MacroEvaluableIntf mName;
   private boolean mText;
   private boolean mColor;
   private boolean mField;
   private boolean mExField;
   private boolean mDBCS;
   private boolean mGrid = false;
   private MacroEvaluableIntf mPlaneType[];
   private MacroEvaluableIntf mFieldLevel = new
               MacroValueBoolean(false);
   private MacroEvaluableIntf mContinuous = new
               MacroValueBoolean(false);
   private String mAssToVar;
   private SmartMacroVariable mVar;
   private boolean planeError;
   private boolean mOmitSOSI;

   // Bidi attibutes
   private MacroEvaluableIntf enableBidiDataTransformation;
   private MacroEvaluableIntf clientBidiTextType;
   private MacroEvaluableIntf clientBidiTextOrientation;
   private final String clientDefaultBidiTextType  = "logical";
   private final String clientDefaultBidiTextOrientation  = "ltr";

   private MacroEvaluableIntf screenOrientation;
   private boolean screenOrientationSet;

   public MacroActionExtract()
   {
      mSRow = new MacroValueInteger(1);
      mSCol = new MacroValueInteger(1);
      mERow = new MacroValueInteger(-1);
      mECol = new MacroValueInteger(-1);
      mName = null;
      mPlaneType = new MacroEvaluableIntf[1];
      mPlaneType[0] = new MacroValueString("TEXT_PLANE");
      mAssToVar = new String("");

      multiSessionAction = true;
      enableBidiDataTransformation = new MacroValueBoolean(false);
      clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
      clientBidiTextOrientation = 
                    createEvaluable(clientDefaultBidiTextOrientation, 0);
      screenOrientation = createEvaluable("", 0);
   }

   public MacroActionExtract(
      int s_row,
      int s_col,
      int e_row,
      int e_col,
      String name)
   {
      mSRow = new MacroValueInteger(s_row);
      mSCol = new MacroValueInteger(s_col);
      mERow = new MacroValueInteger(e_row);
      mECol = new MacroValueInteger(e_col);
      if (name != null)
         mName = createEvaluable(name, 0);
      else
         mName = null;
      mPlaneType = new MacroEvaluableIntf[1];
      mPlaneType[0] = new MacroValueString("TEXT_PLANE");
      mAssToVar = new String("");

      multiSessionAction = true;
      enableBidiDataTransformation = new MacroValueBoolean(false);
      clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
      clientBidiTextOrientation = 
                    createEvaluable(clientDefaultBidiTextOrientation, 0);
      screenOrientation = createEvaluable("", 0);
   }

   public MacroActionExtract(
      String hostid,
      int s_row,
      int s_col,
      int e_row,
      int e_col,
      String name)
   {
      if (hostid != null)
         mHostid = createEvaluable(hostid, 0);
      mSRow = new MacroValueInteger(s_row);
      mSCol = new MacroValueInteger(s_col);
      mERow = new MacroValueInteger(e_row);
      mECol = new MacroValueInteger(e_col);
      if (name != null)
         mName = createEvaluable(name, 0);
      else
         mName = null;
      mPlaneType = new MacroEvaluableIntf[1];
      mPlaneType[0] = new MacroValueString("TEXT_PLANE");
      mAssToVar = new String("");

      multiSessionAction = true;
      enableBidiDataTransformation = new MacroValueBoolean(false);

      clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
      clientBidiTextOrientation = 
                    createEvaluable(clientDefaultBidiTextOrientation, 0);
      screenOrientation = createEvaluable("", 0);
   }

   public MacroActionExtract(
      int s_row,
      int s_col,
      int e_row,
      int e_col,
      String name,
      String plane_type)
   {
      mSRow = new MacroValueInteger(s_row);
      mSCol = new MacroValueInteger(s_col);
      mERow = new MacroValueInteger(e_row);
      mECol = new MacroValueInteger(e_col);
      if (name != null)
         mName = createEvaluable(name, 0);
      else
         mName = null;
      setPlaneType(plane_type);
      mAssToVar = new String("");

      multiSessionAction = true;
      enableBidiDataTransformation = new MacroValueBoolean(false);
      clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
      clientBidiTextOrientation = 
                    createEvaluable(clientDefaultBidiTextOrientation, 0);
      screenOrientation = createEvaluable("", 0);
   }

   public MacroActionExtract(
      String hostid,
      int s_row,
      int s_col,
      int e_row,
      int e_col,
      String name,
      String plane_type)
   {
      if (hostid != null)
         mHostid = createEvaluable(hostid, 0);
      mSRow = new MacroValueInteger(s_row);
      mSCol = new MacroValueInteger(s_col);
      mERow = new MacroValueInteger(e_row);
      mECol = new MacroValueInteger(e_col);
      if (name != null)
         mName = createEvaluable(name, 0);
      else
         mName = null;
      setPlaneType(plane_type);
      mAssToVar = new String("");
      
      multiSessionAction = true;
      enableBidiDataTransformation = new MacroValueBoolean(false);
      clientBidiTextType = createEvaluable(clientDefaultBidiTextType, 0);
      clientBidiTextOrientation = 
                    createEvaluable(clientDefaultBidiTextOrientation, 0);
      screenOrientation = createEvaluable("", 0);
   }

   /**
    *    Massage a string extracted from a DBCS session into a SBCS string.
    *    The markers 0x1C and 0x1E become '*' and ';', the SO/SI characters
    *    become a blank (or are omitted when omitSOSI is set), and the
    *    string ends at the first '\0'.
    */
   private String massageString2SBCS(String rawString)
   {
      StringBuffer outputBuffer = new StringBuffer();
      int len = rawString.length();
      for (int i=0; i<len; i++)
      {
         if (rawString.charAt(i) == '\u001c')
         {
            //we are using '*' so when user see the text, can know there is
            // DBCS string here instead of a single space,which means the
            //end of a string.
            outputBuffer.append('*');
         }

         else if (rawString.charAt(i) == '\u001e')
         {
            //we are using ';' so when user see the text, can know there is
            // DBCS string here instead of a single space,which means the
            //end of a string.
            outputBuffer.append(';');
         }

         else if ((rawString.charAt(i) == '\u000e') || (rawString.charAt(i) == '\u000f'))
         {
            //omit SOSI
            if (mOmitSOSI == true)
               continue;
            outputBuffer.append(' ');
         }

         else
         {
            //this string end with '\0'
            if (rawString.charAt(i) == '\0')
               break;
            outputBuffer.append(rawString.charAt(i));
         }
      }

      return new String(outputBuffer);
   }
    
   private boolean isOmitSOSI()
   {
       boolean omit;
       String strOmit;
       if(mECLSession==null)
           return false;
       else{
           Properties prop = mECLSession.getProperties();
           strOmit = prop.getProperty("omitSOSI");
        
           omit = Boolean.valueOf(strOmit).booleanValue();
           return omit;
       }
   }

   /**
    * execute()
    */

   public void execute()
   {
      try
      {
         String strColor = null;
         String strField = null;
         String strExField = null;
         String strGrid = null;
         String strDBCS = null;
         String sessionId = null;
         String extName = null;
         int len;
         int s_row;
         int s_col;
         int e_row;
         int e_col;
         int screenRows;
         int screenCols;
         int bufSize;

         boolean unwrap;
         boolean continuous;

         char[] text_plane = null;
         String[] texts = null;
         char[][] color_plane = null;
         char[][] field_plane = null;
         char[][] exfield_plane = null;
         char[][] grid_plane = null;
         char[][] dbcs_plane = null;
         char[] dbcs_buffer = null;
         char[] color_buffer = null;
         char[] field_buffer = null;
         char[] exField_buffer = null;
         char[] grid_buffer = null;

         if ((mHostid == null) || (mHostid.toStr()).trim().equals("")) {
             sessionId = mMacro.ORIGINAL_HOSTID;
         }
         else
             sessionId = mHostid.toStr();

         mECLSession = ActiveSessionManager.getActiveSession(sessionId);

         if (mECLSession == null)
         {
           mMacro.stop();
           mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", sessionId,
                 mMacro.nls.get("KEY_MACGUI_CHC_NEW_EXTRACT_NAME")), 10, 8);
           return;
         }
         mPS = mECLSession.GetPS();

         // Get all of the info that may change before anything else.
         // This is to make sure that the proper value is retrieved for each item.
         fireExtractCoordEvent();
         
         if(mECLSession.getCodePage().IsDBCSsession()){
            mOmitSOSI = isOmitSOSI();
         }

         if (mName != null)
            extName = mName.toStr();
         else
            extName = "";
         s_row = mSRow.toInteger();
         s_col = mSCol.toInteger();
         e_row = mERow.toInteger();
         e_col = mECol.toInteger();
         unwrap = mFieldLevel.toBoolean();
         continuous = mContinuous.toBoolean();
         mGrid = false;
         mDBCS = false;
         mExField = false;
         mField = false;
         mColor = false;
         mText = false;
         for (int i = 0; i < mPlaneType.length; i++)
           SetPlane(mPlaneType[i].toStr());

         screenRows = mPS.GetSizeRows();
         screenCols = mPS.GetSizeCols();

        /*
        *    if one or more of these parameters are
        *    negative set it to proper positive value
        *    leave it alone if not.
        */

         if ((s_row < 0) || (s_col < 0)
            || (e_row < 0) || (e_col < 0))
         {
            if ( s_row < 0)
               s_row = screenRows + s_row + 1;
            if ( s_col < 0)
               s_col = screenCols + s_col + 1;
            if ( e_row < 0)
               e_row = screenRows + e_row + 1;
            if ( e_col < 0)
               e_col = screenCols + e_col + 1;
         }

         int rows = e_row - s_row + 1;
         int cols = e_col - s_col + 1;

         int totalChars=0;

         // size of the buffer: the rectangle, or the run of positions
         // from the start to the end position when continuous
         if (!continuous)
         {
            bufSize = rows * cols;
         }

         else
         {
            bufSize = mPS.ConvertRowColToPos(e_row,e_col) -
                      mPS.ConvertRowColToPos(s_row,s_col) + 1;
         }

         char[] buf = new char[bufSize];

         if (mColor)
         {
            if (!unwrap)
            {
               if (!continuous)
               {
                  if ((mPS.GetScreenRect(buf, buf.length,
                                         s_row, s_col, e_row, e_col,
                                         2)) > 0)
                  {
                     color_plane = new char[rows][cols];
                     for (int i = 0; i < rows; i++)
                     {
                        color_plane[i] = new String(buf, i*cols, cols).toCharArray();
                     }
                  }
               }
               else
               {
                  /*
                   *    either we went for the entire screen
                   *    or a half measure of it, code should cover either
                   */

                  color_plane = new char[rows][];
                  mPS.GetScreen(buf, buf.length, s_row, s_col, buf.length,
                                2);
                  // 1st row
                  if (rows == 1)
                     color_plane[0] = buf;
                  else
                  {
                     int index = 0;
                     int temp;
                     int j;
                     int offset;
                     // Calculate 1st row
                     offset = screenCols - s_col + 1;
                     color_plane[index] = new String(buf, 0, offset).toCharArray();
                     index++;
                     temp = offset+1;
                     j = 1;

                     // Calculate rest of the rows till last one
                     while ( j < (rows - 1) )
                     {
                        color_plane[index] = new String
                                             (buf, temp-1, screenCols).toCharArray();
                        index++;
                        temp += screenCols;
                        j++;
                     }

                     // Last row
                     color_plane[index] = new String
                                          (buf, bufSize - e_col, e_col).toCharArray();
                  }
                  for (int i = 0; i < rows; i++)
                  {
                     for (int j = 0; j < color_plane[i].length; j++)
                     {
                     }
                  }
               }
            }

            /*
             *    else field boundaries
             */

            else
            {
               /*
                *    initialize room for temporary string
                *    and add one to length of LineEntry set of
                *    characters for exclusive use by GetScreen,
                *    else it will reject attempt to retrieve
                *    character information to the last set of
                *    strings.
                */

               ECLFieldList colorList = mPS.GetFieldList(2);
               ECLField tempField = colorList.GetFirstField();
               int lastRow = 0;
               Vector fGen = new Vector(0);
               int row;
               int col;
               int len_max = 0;
               String theString = new String();

               lastRow = s_row;

               while (tempField != null && tempField.GetStartRow() <= e_row)
               {
                  row = tempField.GetStartRow();
                  col = tempField.GetStartCol();
                  if (row > lastRow)
                  {
                     lastRow++;
                     theString = new String();
                  }

                  boolean inRange = false;
                  if (continuous)
                  {
                     if (row == s_row || row == e_row)
                     {
                        if (row == s_row && col >= s_col)
                           inRange = true;
                        else if (row == e_row && col <= e_col)
                           inRange = true;
                     }
                     else
                        inRange = true;
                  }

                  if (row >= s_row && row <= e_row &&
                      ((col  >= s_col && col <= e_col) || inRange))
                  {
                     strColor = "";
                     len = tempField.GetLength();
                     if (len > len_max)
                        len_max = len;

                     color_buffer = new char[len+1];
                     tempField.GetScreen(color_buffer, color_buffer.length, 2);
                     strColor = new String(color_buffer, 0, len);

                     theString = theString + strColor;
                     fGen.addElement(theString);
                  }
                  tempField = colorList.GetNextField(tempField);
               }

               len = fGen.size();
               color_plane = new char[len][len_max];

               for (int i=0; i<len; i++)
               {
                  color_plane[i] = ((String)fGen.elementAt(i)).toCharArray();
               }
               fGen.removeAllElements();
            }
         }

         /*
          *   now we gotta handle the FIELD portion of
          *   the extract
          */

         if (mField)
         {
            /*
             *    if no specific field request just
             *    place them into the array as they
             *    come in, else sort accordingly
             */

            if (unwrap == false)
            {
               if (continuous == false)
               {
                  if ((mPS.GetScreenRect(buf, buf.length,
                                         s_row, s_col, e_row, e_col,
                                         16))
                       > 0)
                  {
                     field_plane = new char[rows][cols];
                     for (int i = 0; i < rows; i++)
                     {
                        field_plane[i] = new String(buf, i*cols, cols).toCharArray();
                     }
                  }
               }

               /*
                *    either we went for the entire screen
                *    or a half measure of it, code should cover either
                */

               else
               {

                  field_plane = new char[rows][];
                  mPS.GetScreen(buf, buf.length, s_row, s_col, buf.length,
                                16);

                  if (rows == 1)
                     field_plane[0] = buf;
                  else
                  {
                     int index = 0;
                     int temp;
                     int j;
                     int offset;
                     // Calculate 1st row
                     offset = screenCols - s_col + 1;
                     field_plane[index] = new String(buf, 0, offset).toCharArray();
                     index++;
                     temp = offset+1;
                     j = 1;

                     // Calculate rest of the rows till last one
                     while (j < (rows - 1))
                     {
                        field_plane[index] = new String
                                             (buf, temp-1, screenCols).toCharArray();
                        index++;
                        temp += screenCols;
                        j++;
                     }

                     // Last row
                     field_plane[index] = new String
                                          (buf, bufSize - e_col, e_col).toCharArray();
                  }
                  for (int i = 0; i < rows; i++)
                  {
                     for (int j = 0; j < field_plane[i].length; j++)
                     {
                     }
                  }
               }
            }

            /*
             * else field boundaries
             */

            else
            {
               /*
                * initialize room for temporary string
                * and add one to length of LineEntry set of
                * characters for exclusive use by GetScreen,
                * else it will reject attempt to retrieve
                * character information to the last set of
                * strings.
                */

               ECLFieldList fList = mPS.GetFieldList(16);
               ECLField tempField = fList.GetFirstField();
               int lastRow = 0;
               Vector fGen = new Vector(0);
               int row;
               int col;
               int len_max = 0;
               String theString = new String();

               lastRow = s_row;

               while (tempField != null &&
                      tempField.GetStartRow() <= e_row)
               {
                  row = tempField.GetStartRow();
                  col = tempField.GetStartCol();

                  if (row > lastRow)
                  {
                     lastRow++;
                     theString = new String();
                  }

                  boolean inRange = false;
                  if (continuous)
                  {
                     if (row == s_row || row == e_row)
                     {
                        if (row == s_row && col >= s_col)
                           inRange = true;
                        else if (row == e_row && col <= e_col)
                           inRange = true;
                     }
                     else
                        inRange = true;
                  }

                  if (row >= s_row && row <= e_row &&
                      ((col  >= s_col && col <= e_col) || inRange))
                  {
                     strField = "";
                     len = tempField.GetLength();
                     if (len > len_max)
                        len_max = len;

                     field_buffer = new char[len+1];
                     mPS.GetScreen(field_buffer, len+1, tempField.GetStart(),
                                   len+1, 16);
                     strField = new String(field_buffer, 0, len);

                     theString = theString + strField;
                     fGen.addElement(theString);
                  }
                  tempField = fList.GetNextField(tempField);
               }

               len = fGen.size();
               field_plane = new char[len][len_max];

               for (int i=0; i<len; i++)
               {
                  field_plane[i] = ((String)fGen.elementAt(i)).toCharArray();
               }
               fGen.removeAllElements();
            }
         }

         /*
          * now we gotta handle the EXFIELD
          * portion of the extract
          */

         if (mExField)
         {
            /*
             * if no specific field request just
             * place them into the array as they
             * come in, else sort accordingly
             */

            if (unwrap == false)
            {
               if (continuous == false)
               {
                  if ((mPS.GetScreenRect(buf, buf.length, s_row, s_col, e_row, e_col,
                                         32)) > 0)
                  {
                     exfield_plane = new char[rows][cols];
                     for (int i = 0; i < rows; i++)
                     {
                        exfield_plane[i] = new String(buf, i*cols, cols).toCharArray();
                     }
                  }
               }

               /*
                * either we went for the entire screen
                * or a half measure of it, code should cover either
                */

               else
               {

                  exfield_plane = new char[rows][];
                  mPS.GetScreen(buf, buf.length, s_row, s_col, buf.length,
                                32);

                  if (rows == 1)
                     exfield_plane[0] = buf;
                  else
                  {
                     int index = 0;
                     int temp;
                     int j;
                     int offset;
                     // Calculate 1st row
                     offset = screenCols - s_col + 1;
                     exfield_plane[index] = new String(buf, 0, offset).toCharArray();
                     index++;
                     temp = offset+1;
                     j = 1;

                     // Calculate rest of the rows till last one
                     while (j < (rows - 1))
                     {
                        exfield_plane[index] = new String(buf, temp-1, screenCols).toCharArray();
                        index++;
                        temp += screenCols;
                        j++;
                     }

                     // Last row
                     exfield_plane[index] = new String
                                            (buf, bufSize - e_col, e_col).toCharArray();
                  }
                  for (int i = 0; i < rows; i++)
                  {
                     for (int j = 0; j < exfield_plane[i].length; j++)
                     {
                     }
                  }
               }
            }

            /*
             * else field boundaries
             */

            else
            {
               /*
                * initialize room for temporary string
                * and add one to length of LineEntry set of
                * characters for exclusive use by GetScreen,
                * else it will reject attempt to retrieve
                * character information to the last set of
                * strings.
                */

               ECLFieldList rList = mPS.GetFieldList(32);
               ECLField tempField = rList.GetFirstField();
               int lastRow = 0;
               Vector fGen = new Vector(0);
               int row;
               int col;
               int len_max = 0;
               String theString = new String();

               lastRow = s_row;

               while (tempField != null &&
                      tempField.GetStartRow() <= e_row)
               {
                  row = tempField.GetStartRow();
                  col = tempField.GetStartCol();
                  if (row > lastRow)
                  {
                     lastRow++;
                     theString = new String();
                  }

                  boolean inRange = false;
                  if (continuous)
                  {
                     if (row == s_row || row == e_row)
                     {
                        if (row == s_row && col >= s_col)
                           inRange = true;
                        else if (row == e_row && col <= e_col)
                           inRange = true;
                     }
                     else
                        inRange = true;
                  }

                  if ((row >= s_row && row <= e_row) &&
                      ((col  >= s_col && col <= e_col) || inRange))
                  {
                     strExField = "";
                     len = tempField.GetLength();
                     if (len > len_max)
                        len_max = len;

                     exField_buffer = new char[len+1];
                     tempField.GetScreen(exField_buffer, len+1, 32);

                     strExField = new String(exField_buffer, 0, len);
                     theString = theString + strExField;
                     fGen.addElement(theString);
                  }
                  tempField = rList.GetNextField(tempField);
               }

               len = fGen.size();
               exfield_plane = new char[len][len_max];

               for (int i=0; i<len; i++)
               {
                  exfield_plane[i] = ((String)fGen.elementAt(i)).toCharArray();
               }
               fGen.removeAllElements();
            }
         }

         if (mDBCS)
         {
            if (mECLSession.getCodePage().IsDBCSsession())
            {
               if (!unwrap)
               {
                  if (!continuous)
                  {
                     if ((mPS.GetScreenRect(buf, buf.length,
                                            s_row, s_col,
                                            e_row, e_col,
                                            4)) > 0)
                     {
                        dbcs_plane = new char[rows][cols];
                        for (int i = 0; i < rows; i++)
                        {
                           dbcs_plane[i] = new String
                                           (buf, i*cols, cols).toCharArray();
                        }
                     }
                  }
                  else
                  {
                     {
                        dbcs_plane = new char[rows][];
                        mPS.GetScreen(buf, buf.length, s_row,
                                      s_col, buf.length,
                                      4);
                        if (rows == 1)
                           dbcs_plane[0] = buf;
                        else
                        {
                           int index = 0;
                           int offset;
                           int temp;
                           int j;
                           // Calculate 1st row
                           offset = screenCols - s_col + 1;
                           dbcs_plane[index] = new String
                                                 (buf, 0, offset).toCharArray();
                           index++;
                           temp = offset + 1;
                           j = 1;
                           // Calculate rest of the rows till last one
                           while (j < rows - 1)
                           {
                              dbcs_plane[index] = new String
                                                  (buf, temp-1, screenCols).toCharArray();
                              index++;
                              temp += screenCols;
                              j++;
                           }

                           // Last row
                           dbcs_plane[index] = new String
                                                 (buf, bufSize - e_col, e_col).toCharArray();
                        }
                     }
                     for (int i = 0; i < rows; i++)
                     {
                        for (int j = 0; j < dbcs_plane[i].length; j++)
                        {
                        }
                     }
                  }
               }

               /*
                * else field boundaries
                */

               else
               {
                  /*
                   * initialize room for temporary string
                   * and add one to length of LineEntry set of
                   * characters for exclusive use by GetScreen,
                   * else it will reject attempt to retrieve
                   * character information to the last set of
                   * strings.
                   */

                  ECLFieldList fList = mPS.GetFieldList(4);
                  ECLField tempField = fList.GetFirstField();
                  int lastRow = 0;
                  Vector fGen = new Vector(0);
                  int row;
                  int col;
                  int len_max = 0;
                  String theString = new String();
                  lastRow = s_row;

                  while (tempField != null &&
                         tempField.GetStartRow() <= e_row)
                  {
                     row = tempField.GetStartRow();
                     col = tempField.GetStartCol();
                     if (row > lastRow)
                     {
                        lastRow++;
                        theString = new String();
                     }

                     boolean inRange = false;
                     if (continuous)
                     {
                        if (row == s_row || row == e_row)
                        {
                           if (row == s_row && col >= s_col)
                              inRange = true;
                           else if (row == e_row && col <= e_col)
                              inRange = true;
                        }
                        else
                           inRange = true;
                     }

                     if ((row >= s_row && row <= e_row) &&
                         ((col  >= s_col && col <= e_col) || inRange))
                     {
                        len = tempField.GetLength();
                        if (len > len_max)
                           len_max = len;

                        dbcs_buffer = new char[len+1];
                        tempField.GetScreen(dbcs_buffer, len+1, 4);
                        strDBCS = new String(dbcs_buffer, 0, len);

                        theString = theString + strDBCS;
                        fGen.addElement(theString);
                     }
                     tempField = fList.GetNextField(tempField);
                  }

                  len = fGen.size();
                  dbcs_plane = new char[len][len_max];

                  for (int i=0; i<len; i++)
                  {
                      dbcs_plane[i] = ((String)fGen.elementAt(i)).toCharArray();
                  }
                  fGen.removeAllElements();
               }
            }
         }

         /*
          * now we gotta handle the grid outlined
          * portion of the extract
          */

         if (mGrid)
         {
            if (unwrap == false)
            {
               if (continuous == false)
               {
                  if ((mPS.GetScreenRect(buf, buf.length,
                                         s_row, s_col, e_row, e_col,
                                         8)) > 0)
                  {
                     grid_plane = new char[rows][cols];
                     for (int i = 0; i < rows; i++)
                     {
                        grid_plane[i] = new String(buf, i*cols, cols).toCharArray();
                     }
                  }
               }

               /*
                *    either we went for the entire screen
                *    or a half measure of it, code should cover either
                */

               else
               {

                  grid_plane = new char[rows][];
                  mPS.GetScreen(buf, buf.length, s_row, s_col, buf.length,
                                8);

                  if (rows == 1)
                     grid_plane[0] = buf;
                  else
                  {
                     int index = 0;
                     int temp;
                     int j;
                     int offset;

                     // Calculate 1st row
                     offset = screenCols - s_col + 1;
                     grid_plane[index] = new String(buf, 0, offset).toCharArray();
                     index++;
                     temp = offset+1;
                     j = 1;

                     // Calculate rest of the rows till last one
                     while (j < (rows - 1))
                     {
                        grid_plane[index] = new String(buf, temp-1, screenCols).toCharArray();
                        index++;
                        temp += screenCols;
                        j++;
                     }

                     // Last row
                     grid_plane[index] = new String
                                         (buf, bufSize - e_col, e_col).toCharArray();
                  }
                  for (int i = 0; i < rows; i++)
                  {
                     for (int j = 0; j < grid_plane[i].length; j++)
                     {
                     }
                  }
               }
            }

            else
            {
               /*
                * initialize room for temporary string
                * and add one to length of LineEntry set of
                * characters for exclusive use by GetScreen,
                * else it will reject attempt to retrieve
                * character information to the last set of
                * strings.
                */

               ECLFieldList fList = mPS.GetFieldList(8);
               ECLField tempField = fList.GetFirstField();
               int lastRow = 0;
               Vector fGen = new Vector(0);
               int row;
               int col;
               int len_max = 0;
               String theString = new String();

               lastRow = s_row;

               while (tempField != null &&
                      tempField.GetStartRow() <= e_row)
               {

                  row = tempField.GetStartRow();
                  col = tempField.GetStartCol();

                  if (row > lastRow)
                  {
                     lastRow++;
                     theString = new String();
                  }

                  boolean inRange = false;
                  if (continuous)
                  {
                     if (row == s_row || row == e_row)
                     {
                        if (row == s_row && col >= s_col)
                           inRange = true;
                        else if (row == e_row && col <= e_col)
                           inRange = true;
                     }
                     else
                        inRange = true;
                  }

                  if ((row >= s_row && row <= e_row) &&
                      ((col  >= s_col && col <= e_col) || inRange))
                  {
                     len = tempField.GetLength();
                     if (len > len_max)
                        len_max = len;

                     grid_buffer = new char[len+1];
                     tempField.GetScreen(grid_buffer, len+1, 8);
                     strGrid = new String(grid_buffer, 0, len);
                     theString = theString + strGrid;
                     fGen.addElement(theString);
                  }
                  tempField = fList.GetNextField(tempField);
               }

               len = fGen.size();
               grid_plane = new char[len][len_max];

               for (int i=0; i<len; i++)
               {
                  grid_plane[i] = ((String)fGen.elementAt(i)).toCharArray();
               }
               fGen.removeAllElements();

            }
         }
         /*
          *    now we gotta handle the TEXT portion
          *    of the extract
          */
         // Treat AssignToVar request same as text request
         if (mText || !mAssToVar.equals(""))
         {
            if (!unwrap)
            {
               if (!continuous)
                  text_plane = new char[cols + 1 ];
               else
                  text_plane = new char[screenCols + 1];

               texts = new String[rows];
               for (int i=0 ;i< rows; i++)
               {
                  if (continuous && rows != 1)
                  {
                     if (i == 0)
                     {
                        // first row runs from the start column to the end of the screen line
                        mPS.GetString(text_plane, (screenCols - s_col + 2), (s_row), s_col, (screenCols -s_col + 1));
                        texts[i] = new String(text_plane, 0, screenCols - s_col + 1);
                     }
                     else if (i == rows - 1)
                     {
                        mPS.GetString(text_plane, e_col+1, (s_row) + i, 1, e_col);
                        texts[i] = new String(text_plane, 0, e_col);
                     }
                     else
                     {
                        mPS.GetString(text_plane, screenCols+1, s_row + i, 1, screenCols);
                        texts[i] = new String(text_plane, 0, screenCols);
                     }
                  }
                  else
                  {
                     mPS.GetString(text_plane, cols+1, s_row + i, s_col, cols);
                     texts[i] = new String(text_plane, 0, cols);
                  }

                  // Convert to SBCS when it is a DBCS session
                  if(mECLSession.getCodePage().IsDBCSsession())
                     texts[i] = massageString2SBCS(texts[i]);
               }
            }

            /*
             * else field boundaries
             */

            else
            {
               /*
                * initialize room for temporary string
                * and add one to length of LineEntry set of
                * characters for exclusive use by GetScreen,
                * else it will reject attempt to retrieve
                * character information to the last set of
                * strings.
                */

               ECLFieldList fList = mPS.GetFieldList(1);
               ECLField tempField = fList.GetFirstField();
               int lastRow = 0;
               Vector fGen = new Vector(0);
               int row;
               int col;
               String theString = new String();

               lastRow = s_row;

               while (tempField != null &&
                      tempField.GetStartRow() <= e_row)
               {
                  row = tempField.GetStartRow();
                  col = tempField.GetStartCol();
                  if (row > lastRow)
                  {
                     lastRow++;
                     theString = new String();
                  }

                  boolean inRange = false;
                  if (continuous)
                  {
                     if (row == s_row || row == e_row)
                     {
                        if (row == s_row && col >= s_col)
                        {
                           if (s_row != e_row)
                              inRange = true;
                           else if (col <= e_col)
                              inRange = true;
                        }
                        else if (row == e_row && col <= e_col)
                        {
                           if (s_row != e_row)
                              inRange = true;
                           else if (col >= s_col)
                              inRange = true;
                        }
                     }
                     else
                        inRange = true;
                  }

                  if ((row >= s_row && row <= e_row) &&
                      ((col  >= s_col && col <= e_col) || inRange))
                  {
                     len = tempField.GetLength();

                     text_plane = new char[len+1];
                     tempField.GetString(text_plane, len+1);
                     theString = theString + new String(text_plane, 0, len);
                     fGen.addElement(theString);
                  }
                  tempField = fList.GetNextField(tempField);
               }

               len = fGen.size();
               texts = new String[len];

               for (int i=0; i<len; i++)
               {
                  texts[i] = (String)fGen.elementAt(i);
                  // Convert to SBCS when it is a DBCS session
                  if(mECLSession.getCodePage().IsDBCSsession())
                    texts[i] = massageString2SBCS(texts[i]);
               }
               fGen.removeAllElements();
            }
         }

         // Now we will set the corresponding variable with the result string
         if (texts != null)
            updateVariable(texts);

         fireExtractEvent(extName, texts, color_plane, field_plane, exfield_plane, dbcs_plane, grid_plane);
      }
      catch ( Exception ex)
      {
         mMacro.logExceptionEntry("MacroActionExtract.execute(): " + mMacro.nls.get("KEY_M_INTERAL_ERR"), ex, 8);
      }
   }

   public int getSRow()
   {
      return mSRow.toInteger();
   }

   public String getSRowRaw()
   {
      return mSRow.toRawString();
   }

   public void setSRow(int s_row)
   {
      mSRow = new MacroValueInteger(s_row);
   }

   public void setSRow(String s_row)
   {
      mSRow = createEvaluable(s_row, 1);
   }

   public void setSRow(MacroEvaluableIntf s_row)
   {
      mSRow = s_row;
   }

   public int getSCol()
   {
      return mSCol.toInteger();
   }

   public String getSColRaw()
   {
      return mSCol.toRawString();
   }

   public void setSCol(int s_col)
   {
      mSCol = new MacroValueInteger(s_col);
   }

   public void setSCol(String s_col)
   {
      mSCol = createEvaluable(s_col, 1);
   }

   public void setSCol(MacroEvaluableIntf s_col)
   {
      mSCol = s_col;
   }

   public int getERow()
   {
      return mERow.toInteger();
   }

   public String getERowRaw()
   {
      return mERow.toRawString();
   }

   public void setERow(int e_row)
   {
      mERow = new MacroValueInteger(e_row);
   }

   public void setERow(String e_row)
   {
      mERow = createEvaluable(e_row, 1);
   }

   public void setERow(MacroEvaluableIntf e_row)
   {
      mERow = e_row;
   }

   public int getECol()
   {
      return mECol.toInteger();
   }

   public String getEColRaw()
   {
      return mECol.toRawString();
   }

   public void setECol(int e_col)
   {
      mECol = new MacroValueInteger(e_col);
   }

   public void setECol(String e_col)
   {
      mECol = createEvaluable(e_col, 1);
   }

   public void setECol(MacroEvaluableIntf e_col)
   {
      mECol = e_col;
   }

   public String getName()
   {
      String name = null;
      if (mName != null)
         name = mName.toStr();
      return name;
   }

   public String getNameRaw()
   {
      String name = "";
      if (mName != null)
         name = mName.toRawString();
      return name;
   }

   public void setName(String name)
   {
      mName = createEvaluable(name, 0);
   }

   public void setName(MacroEvaluableIntf name)
   {
      mName = name;
   }

   public void setUnwrap(boolean unwrap)
   {
      mFieldLevel = new MacroValueBoolean(unwrap);
   }

   public void setUnwrap(String unwrap)
   {
      mFieldLevel = createEvaluable(unwrap, 3);
   }

   public void setUnwrap(MacroEvaluableIntf mFieldLevel)
   {
      this.mFieldLevel = mFieldLevel;
   }

   public boolean isUnwrap()
   {
      return mFieldLevel.toBoolean();
   }

   public String isUnwrapRaw()
   {
      return mFieldLevel.toRawString();
   }

   public void setContinuous(boolean continuous)
   {
      mContinuous = new MacroValueBoolean(continuous);
   }

   public void setContinuous(String continuous)
   {
      mContinuous = createEvaluable(continuous, 3);
   }

   public void setContinuous(MacroEvaluableIntf mContinuous)
   {
      this.mContinuous = mContinuous;
   }

   public boolean isContinuous()
   {
      return mContinuous.toBoolean();
   }

   public String isContinuousRaw()
   {
      return mContinuous.toRawString();
   }

   public String getAssignToVar()
   {
      return mAssToVar;
   }

   public boolean isAssignToVar()
   {
      if (! mAssToVar.equals(""))
         return true;
      return false;
   }

   public void setAssignToVar(String va)
   {
      mAssToVar = new String(va);
      if ((! mAssToVar.equals("")) && MacroVariables.isValidName(mAssToVar))
         setResponseVar();
   }

   public void setEnableBidiDataTransformation(MacroEvaluableIntf dt) {
      enableBidiDataTransformation = dt;
   }

   public void setEnableBidiDataTransformation(boolean val) {
      enableBidiDataTransformation = new MacroValueBoolean(val);
   }

   public boolean isEnableBidiDataTransformation() {
      if (enableBidiDataTransformation != null) {
         return enableBidiDataTransformation.toBoolean();
      }
      return false;
   }
   public String getEnableBidiDataTransformation() {
      if (enableBidiDataTransformation != null) {
         return enableBidiDataTransformation.toRawString();
      }
      return "false";
   }

   public void setClientBidiTextType(MacroEvaluableIntf type) {
      clientBidiTextType = type; 
   }

   public void setClientBidiTextType(String value) {
      // Default text Type is logical
      if ((value == null) || 
          !(value.toLowerCase().equals("logical") || 
            value.toLowerCase().equals("visual")) ) {
         clientBidiTextType = new MacroValueString
                                            (clientDefaultBidiTextType);
      }
      else {
         clientBidiTextType = new MacroValueString(value);
      }
   }

   public String getClientBidiTextType() {
      if (clientBidiTextType != null) {
         return clientBidiTextType.toStr();   
      }
      return "";
   }


   public void setClientBidiTextOrientation(MacroEvaluableIntf orientation) {
      clientBidiTextOrientation = orientation; 
   }

   public void setClientBidiTextOrientation(String value) {
      // Default textOrientation is ltr
      if ((value == null) || 
          !(value.toLowerCase().equals("rtl") || 
            value.toLowerCase().equals("ltr")) ) {
         clientBidiTextOrientation = new MacroValueString
                                     (clientDefaultBidiTextOrientation);
      }
      else {
         clientBidiTextOrientation = new MacroValueString(value);
      }
   }

   public String getClientBidiTextOrientation() {
      if (clientBidiTextOrientation != null) {
         return clientBidiTextOrientation.toStr();   
      }
      return "";
   }


   private boolean validateTextType(String type) {
      if ( (type == null) || 
           ((!type.toLowerCase().equals("visual")) &&
            (!type.toLowerCase().equals("logical"))) )
         return false;

      return true;
   }

   private boolean validateTextOrientation(String type) {
      if ( (type == null) || 
           ((!type.toLowerCase().equals("ltr")) &&
            (!type.toLowerCase().equals("rtl"))) )
         return false;
      return true;
   }
   private boolean isClientBidiTextTypeLogical() {
      if ( clientBidiTextType != null &&
           clientBidiTextType.toStr().toLowerCase().equals("logical")) {
         return true;
      }
      return false;
   }
   private boolean isClientBidiTextOrientationLTR() {
       if ( clientBidiTextOrientation != null &&
            clientBidiTextOrientation.toStr().toLowerCase().equals("ltr")) {
           return true;
       }
       return false;
   }

   private String reverseBuffer(String source) {
      if (source == null || source.equals("")) {
         return source;
      }

      char[] reverse = new char[source.length()];
      for (int i = 0; i < reverse.length; i++) {
         reverse[i] = source.charAt(reverse.length - i - 1);
      }
      String result = new String(reverse);
      return result;
   }

   public void setScreenOrientation(MacroEvaluableIntf orientation) {
      if (screenOrientationSet)
         return;
      
      screenOrientationSet = true;
      screenOrientation = orientation;
   }

   public String getScreenOrientation() {
      if (screenOrientation != null) {
         return screenOrientation.toStr();
      }
      return "";
   }

   public void overrideScreenOrientation(String value) {
      if ((value == null) || 
          !(value.toLowerCase().equals("rtl") || 
            value.toLowerCase().equals("ltr")) ) {
         screenOrientation = new MacroValueString("");
      }
      else {
         screenOrientation = new MacroValueString(value);
      }
   }

   public void setScreenOrientation(String value) {
      if (screenOrientationSet)
         return;
      
      screenOrientationSet = true;
      if ((value == null) || 
          !(value.toLowerCase().equals("rtl") || 
            value.toLowerCase().equals("ltr")) ) {
         screenOrientation = new MacroValueString("");
      }
      else {
         screenOrientation = new MacroValueString(value);
      }
   }

   public boolean isScreenOrientationSet() {
      return screenOrientationSet;
   }

   private boolean screenOrientationValid() {
      if (screenOrientation != null) {
         if (screenOrientation.toStr().toLowerCase().equals("ltr") ||
             screenOrientation.toStr().toLowerCase().equals("rtl")) {
            return true;
         }
         if (screenOrientation.toStr().toLowerCase().equals("'ltr'") ||
             screenOrientation.toStr().toLowerCase().equals("'rtl'")) {
            return true;
         }
      }
      return false;
   }

   // Find and reference the corresponding variable to a SmartMacroVariable
   private void setResponseVar()
   {
      boolean found = false;
      // Search in local variables first
      if (macVars != null && macVars.containsKey(mAssToVar)) {
         mVar = new SmartMacroVariable((MacroValueIntf)macVars.get(mAssToVar));
         found = true;
      }
      else {
         // Search in chained variables next
         if (chainedVars != null) {
            int len = chainedVars.size();
            for (int i = 0; i < len; i++) {
               MacroVariables chainedMacVars = (MacroVariables)(chainedVars.elementAt(i));
               if (chainedMacVars != null && chainedMacVars.containsKey(mAssToVar)) {
                  mVar = new SmartMacroVariable((MacroValueIntf)chainedMacVars.get(mAssToVar));
                  found = true;
                  break;
               }
            }
         }

         if (!found)
            // create a temporary variable
            mVar = new SmartMacroVariable(mAssToVar);
      }

      Vector v = new Vector();
      v.addElement(mVar);
      updateSmartVars(v);
   }

   private void setPlaneType(MacroEvaluableIntf planeType[])
   {
      mPlaneType = planeType;
   }

   public void setPlaneType(String prodType[])
   {
      mPlaneType = new MacroEvaluableIntf[prodType.length];
      for (int i = 0; i < prodType.length; i++)
         mPlaneType[i] = createPlaneEvaluable(prodType[i]);
   }

   // Parses a comma separated list of plane types
   private void setPlaneType(String plane_type)
   {
      StringTokenizer stk = new StringTokenizer(plane_type, ",");
      mPlaneType = new MacroEvaluableIntf[stk.countTokens()];
      int i = 0;
      while(stk.hasMoreTokens())
      {
          String element=new String(stk.nextToken());
          mPlaneType[i] = createPlaneEvaluable(element.trim());
          i++;
      }
   }

   private MacroEvaluableIntf createPlaneEvaluable(String planetype)
   {
      MacroEvaluableIntf result = null;
      if (planetype.equalsIgnoreCase("TEXT_PLANE"))
         result = new MacroValueString("TEXT_PLANE");
      else if (planetype.equalsIgnoreCase("COLOR_PLANE"))
         result = new MacroValueString("COLOR_PLANE");
      else if (planetype.equalsIgnoreCase("FIELD_PLANE"))
         result = new MacroValueString("FIELD_PLANE");
      else if (planetype.equalsIgnoreCase("EXFIELD_PLANE"))
         result = new MacroValueString("EXFIELD_PLANE");
      else if (planetype.equalsIgnoreCase("DBCS_PLANE"))
         result = new MacroValueString("DBCS_PLANE");
      else if (planetype.equalsIgnoreCase("GRID_PLANE"))
         result = new MacroValueString("GRID_PLANE");
      else
      {
         result = createEvaluable(planetype, 0);
         if (!result.isDynamic() && !SetPlane(result.toStr()))
            planeError = true ;
      }
      return result;
   }

   public String getPlaneType()
   {
      String leftover="";

      for(int i=0; i<mPlaneType.length-1; i++)
         leftover+=(mPlaneType[i].toStr()+", ");
      if(mPlaneType.length>=1)
         leftover+=(mPlaneType[mPlaneType.length-1].toStr());
      return leftover;
   }

   public String getPlaneTypeRaw()
   {
      String leftover="";

      for(int i=0; i<mPlaneType.length-1; i++)
         leftover+=(mPlaneType[i].toRawString()+", ");
      if(mPlaneType.length>=1)
         leftover+=(mPlaneType[mPlaneType.length-1].toRawString());
      return leftover;
   }

   public String[] getPlaneTypeArray()
   {
      String[] prodType = new String[mPlaneType.length] ;

      for (int i = 0; i < mPlaneType.length; i++)
         prodType[i] = mPlaneType[i].toRawString() ;

      return prodType ;
   }

   public void setPS(ECLPS theps)
   {
      mPS = theps;
   }

   private void fireExtractCoordEvent()
   {
      Vector coll;
      synchronized(this)
      {
         coll = (Vector)mMacro.extractCoordListeners.clone();
      }

      MacroExtractCoordEvent macEvt = new MacroExtractCoordEvent(mMacro, mMacro.mCurrPlayScreen, this);

      // pass event to all listeners (last added first)
      for (int i = coll.size() - 1; i >= 0; i--) {
         ((MacroExtractCoordListener)coll.elementAt(i)).macroExtractCoordEvent(macEvt);
      }
   }



   private void fireExtractEvent(
      String extName,
      String[] texts,
      char[][] color_plane,
      char[][] field_plane,
      char[][] exfield_plane,
      char[][] dbcs_plane,
      char[][] grid_plane)
   {
      Vector coll;
      synchronized(this)
      {
         coll = (Vector)mRuntimeListeners.clone();
      }

      MacroExtractEvent runtimeEvent = new MacroExtractEvent(
         mMacro,
         extName,
         texts,
         color_plane,
         field_plane,
         exfield_plane,
         dbcs_plane,
         grid_plane);

      // pass the updated PS down to the listener
      runtimeEvent.setPS(mMacro.eclPS);

      for (int i = coll.size() - 1; i >= 0; i--) {
         ((MacroRuntimeListener)coll.elementAt(i)).macroExtractEvent(runtimeEvent);
      }

   }

   public String format(int indentLevel, boolean all)
   {
      String leftover="<extract ";
      if ((mName != null  && mName.toRawString().length() != 0) || all)
         leftover += ("name=\"" + escapeChars(mName.toRawString()) + "\" ");
      if (mPlaneType != null || all)
         leftover += ("planetype=\"" + escapeChars(getPlaneTypeRaw()) + "\" ");
      if (!mSRow.toRawString().equals("0") || all)
         leftover += ("srow=\"" + mSRow.toRawString() + "\" ");
      if (!mSCol.toRawString().equals("0") || all)
         leftover += ("scol=\"" + mSCol.toRawString() + "\" ");
      if (!mERow.toRawString().equals("0") || all)
         leftover += ("erow=\"" + mERow.toRawString() + "\" ");
      if (!mECol.toRawString().equals("0") || all)
         leftover += ("ecol=\"" + mECol.toRawString() + "\" ");
      if (!mFieldLevel.toRawString().equals("false") || all)
         leftover += ("unwrap=\"" + mFieldLevel.toRawString() + "\" ");
      if (!mContinuous.toRawString().equals("false") || all)
         leftover += ("continuous=\"" + mContinuous.toRawString() + "\" ");
      if (!mAssToVar.equals("") || all)
         leftover += ("assigntovar=\"" + mAssToVar + "\" ");
      if (multiSessionAction) {
         if (mHostid != null && mHostid.toStr().length() != 0)
            leftover += "hostid=\"" + mHostid.toRawString() + "\" ";
      }
      if (enableBidiDataTransformation != null && 
               enableBidiDataTransformation.toRawString().equalsIgnoreCase("true")) {  
         leftover += "enablebididatatransformation=\"";
         if (enableBidiDataTransformation != null) {
            leftover += enableBidiDataTransformation.toRawString() + "\" ";
         }
         else {
            leftover += "\" ";
         }
         leftover += "clientbiditexttype=\"";
         if (clientBidiTextType != null) {
            leftover += escapeChars(clientBidiTextType.toRawString()) + "\" ";
         }
         else {
            leftover += "\" ";
         }
         leftover += "clientbiditextorientation=\"";
         if (clientBidiTextOrientation != null) {
            leftover += escapeChars(clientBidiTextOrientation.toRawString()) + "\" ";
         }
         else {
            leftover += "\" ";
         }
      }
      if (screenOrientationValid()) {
         leftover += "screenorientation=\""; 
         leftover += screenOrientation.toRawString() + "\" ";
      }

      leftover += "/>";
      return leftover;
   }

   public MacroParseEvent setAttributes(Hashtable h) throws MacroException
   {
      String s, t;


      //check for attribute and save it if existing
      //else completes with an default attribute
      s = (String) h.get("name");
      if (s == null)
         mName = new MacroValueString("");
      else {
         try {
            mName = createEvaluable(s, 0);
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> name -> " + ve.getMessage();
            setError(t);
         }
      }

      s = (String) h.get("planetype");
      if ((s == null) || (s.equals(""))){
         mPlaneType = new MacroEvaluableIntf[1];
         mPlaneType[0] = new MacroValueString("TEXT_PLANE");
       }
      else
      {
         try {
            planeError = false ;
            setPlaneType(s);
            if (planeError)
            {
               String errAry[] = {nls.get("KEY_MP_TP"),
                                   nls.get("KEY_MP_FP"),
                                   nls.get("KEY_MP_EP"),
                                   nls.get("KEY_MP_CP"),
                                   nls.get("KEY_MP_DP"),
                                   nls.get("KEY_MP_GP")
               };
               t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <extract> -> planetype -> " + nls.get("KEY_MP_PLANETYPE_EXTRACT", errAry);
               setError(t);
            }
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> plane ->" + ve.getMessage();
            setError(t);
         }
      }

      //check for s_row and if existing saves it
      s = (String) h.get("srow");
      if (s != null)
      {
         try {
            mSRow = createEvaluable(s, 1);
            if (! mSRow.isDynamic()) try {
               mSRow.toInteger();
            }
            catch (NumberFormatException ne)
            {
               t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <extract> -> srow -> " + nls.get("KEY_MP_HOD_NFE");
               setError(t);
            }
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> srow -> " + ve.getMessage();
            setError(t);
         }
      }
      else
      {
         t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <extract> -> srow";
         setError(t);
      }

      //check for s_col and if existing saves it
      s = (String) h.get("scol");
      if (s != null)
      {
         try {
            mSCol = createEvaluable(s, 1);
            if (! mSCol.isDynamic()) try {
               mSCol.toInteger();
            }
            catch (NumberFormatException ne)
            {
               t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <extract> -> scol -> " + nls.get("KEY_MP_HOD_NFE");
               setError(t);
            }
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> scol -> " + ve.getMessage();
            setError(t);
         }
      }
      else
      {
         t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <extract> -> scol";
         setError(t);
      }

      //check for e_row and if existing saves it
      s = (String) h.get("erow");
      if (s != null)
      {
         try {
            mERow = createEvaluable(s, 1);
            if (! mERow.isDynamic()) try {
               mERow.toInteger();
            }
            catch (NumberFormatException ne)
            {
               t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <extract> -> erow -> " + nls.get("KEY_MP_HOD_NFE");
               setError(t);
            }
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> erow -> " + ve.getMessage();
            setError(t);
         }
      }
      else
      {
         t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <extract> -> erow";
         setError(t);
      }

      //check for e_col and if existing saves it
      s = (String) h.get("ecol");
      if (s != null)
      {
         try {
            mECol = createEvaluable(s, 1);
            if (! mECol.isDynamic()) try {
               mECol.toInteger();
            }
            catch (NumberFormatException ne)
            {
               t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <extract> -> ecol -> " + nls.get("KEY_MP_HOD_NFE");
               setError(t);
            }
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> ecol -> " + ve.getMessage();
            setError(t);
         }
      }
      else
      {
         t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <extract> -> ecol";
         setError(t);
      }

      s = (String) h.get("unwrap");
      if (s != null)
      {
         try {
            mFieldLevel = createEvaluable(s, 3);
            if (! mFieldLevel.isDynamic()) {
               String v = mFieldLevel.toStr();
               if ((! v.equalsIgnoreCase("true")) && (! v.equalsIgnoreCase("false")))
               {
                  t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <extract> -> unwrap -> " + nls.get("KEY_MP_TFE");
                  setError(t);

               }
            }
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> unwrap -> " + ve.getMessage();
            setError(t);
         }
      }

      s = (String) h.get("continuous");
      if (s != null)
      {
         try {
            mContinuous = createEvaluable(s, 3);
            if (! mContinuous.isDynamic()) {
               String v = mContinuous.toStr();
               if ((! v.equalsIgnoreCase("true")) && (! v.equalsIgnoreCase("false")))
               {
                  t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <extract> -> continuous -> " + nls.get("KEY_MP_TFE");
                  setError(t);
               }
            }
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> continuous -> " + ve.getMessage();
            setError(t);
         }
      }

      s = (String) h.get("assigntovar");
      if (s == null)     // Default
         mAssToVar = new String("");
      else
      {
         mAssToVar = new String(s);
         if (! mAssToVar.equals(""))
         {
            if (MacroVariables.isValidName(s))
               setResponseVar() ;
            else
            {
               t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_NAME") + ": <actions> -> <extract> -> assigntovar";
               setError(t);
            }
         }
      }

      s = (String) h.get("hostid");
      if( s == null)
         mHostid = new MacroValueString("");                  // Default
      else
      {
         try {
            mHostid = createEvaluable(s, 0);
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> hostid -> " + ve.getMessage();
            setError(t);
         }
      }

      //Bidi
      s = (String) h.get("enablebididatatransformation");
      if (s == null) {
         // Default
         enableBidiDataTransformation = new MacroValueBoolean(false);
      }
      else {
         try {
            enableBidiDataTransformation = createEvaluable
                                         (s, 3);
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <extract> -> enableBididatatransformation -> " + nls.get("KEY_MP_HOD_TFE");
            setError(t);
         }
      }

      //Bidi attributes
      s = (String) h.get("clientbiditexttype");
      if (s == null)   {  // Default
         clientBidiTextType = new MacroValueString
                                    ("logical");
      }
      else {
         try {
            if (validateTextType(s)) {
               clientBidiTextType = new MacroValueString(s);
            }
            else {
               t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_BAD_VALUE") + ": <actions> -> <extract> -> clientbiditexttype";
               setError(t);
            }
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> clientbiditexttype -> " + ve.getMessage();
            setError(t);
         }
      }
   
      //Bidi attributes
      s = (String) h.get("clientbiditextorientation");
      if (s == null)   {  // Default
         clientBidiTextOrientation = new MacroValueString
                                   ("ltr");
      }
      else {
         try {
            if (validateTextOrientation(s)) {
               clientBidiTextOrientation = new MacroValueString(s);
            }
            else {
               t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_BAD_VALUE") + ": <actions> -> <extract> -> clientbiditextorientation";
               setError(t);
            }
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <extract> -> clientbiditextorientation -> " + ve.getMessage();
            setError(t);
         }
      }
      s = (String) h.get("screenorientation");
      if (s == null){
         screenOrientation = createEvaluable("", 0);

      }
      else {
         try {
            screenOrientation = createEvaluable(s, 0);
            screenOrientationSet = true;
         }
         catch (VariableException ve) {
            t = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <extract> -> screenorientation -> " + nls.get("KEY_MP_HOD_TFE");
            setError(t);
         }
      }
      
      return mPE;
   }

   private void updateVariable(String[] texts)
   {
      // Convert Hebrew 7-bit text when the presentation space provides it
      if(mPS != null)
      {
         PSVTBIDIServices hebrewService = mPS.GetPSVTBIDIServices();
         if(hebrewService != null)
         {
            for(int i = 0; i < texts.length; i++)
            {
               texts[i] = hebrewService.ConvertHebrew7bit(texts[i]);
            }
         }
      }
      
      boolean unwrap = mFieldLevel.toBoolean();

      // Make sure it is a BIDI host
      if( mPS.GetPSBIDIServices() != null ) {
         // We always get an implicit logical text
         if (unwrap && ( enableBidiDataTransformation == null ||
               !enableBidiDataTransformation.toBoolean())) {
            ECLPSBIDIServices bidiServices = mPS.GetPSBIDIServices();
            for (int i = 0; i < texts.length; i++)
            {
               ECLSession.macroTracer.macroTracerMessage(2, mMacro.getMacroID(), (new Date()).toString(), " MacroActionExtract.UpdateVariable", "HOD_MACRO_TRACER_BIDI_TEXT_ " + "before V2L conversion", texts[i]);
               texts[i] = bidiServices.ConvertVisualToLogical(texts[i], !bidiServices.isRTLScreen(), true);
               ECLSession.macroTracer.macroTracerMessage(2, mMacro.getMacroID(), (new Date()).toString(), " MacroActionExtract.UpdateVariable", "HOD_MACRO_TRACER_BIDI_TEXT_ " + "After V2L conversion", texts[i]);
            }

         }

      }

      // Do bidi text transformation as needed. 
      // Unwrap is a parameter of this function and the fact that the 
      // session is a bidi session ensures that we are dealing with only
      // normal fields/text extract on a bidi session.
      if( mPS != null && mPS.GetPSBIDIServices() != null &&
          enableBidiDataTransformation != null &&
          clientBidiTextType != null && clientBidiTextOrientation != null &&
          enableBidiDataTransformation.toBoolean()) {
         ECLPSBIDIServices bidiService = mPS.GetPSBIDIServices();
         if (isClientBidiTextTypeLogical()) {
            // either we are always in visual or we get an explicit logical on
            // a RTL screen. We need to convert the text to logical
            for (int i = 0; i < texts.length; i++) {
               texts[i] = bidiService.ConvertVisualToLogical(
                       texts[i],
                       !bidiService.isRTLScreen(),
                       isClientBidiTextOrientationLTR());
            }
         } // end of client bidi text type logical.
         else {
            // Either we have logical visual request on a Visual screen
            // or a logical visual request on a logical RTL screen.
            // In either case, we do not need to convert.
            // However, some client expect visual text to always be in a
            // specified orientation. If we have a logical screen and
            // a visual request, we need to check if the request and the
            // session text orientation are the same. If they are 
            // different, then we need to do a client side transformation
            // from LTRimplicit to RTLimplicit (irrespective of the 
            // direction of the screen).

            // If the client orientation is different from the screen
            // orientation, flip the buffer. The flip is done at
            //implicit levels. 
            if (isClientBidiTextOrientationLTR() ==
                    bidiService.isRTLScreen()) {
               for (int i = 0; i < texts.length; i++) {
                  texts[i] = reverseBuffer(texts[i]);
               }

            } // end of client orientation is different from screen 
         }
      }
      // If AssignToVar, concatenate all extracted texts and assign
      // them to the variable
      if (! mAssToVar.equals("") && (mVar != null))
      {
         String combinedText = "" ;

         for (int i = 0 ; texts.length > i ; i++)
         {
            combinedText += texts[i] ;
         }

         if( mPS.GetPSBIDIServices() != null  &&
             ! unwrap && ( enableBidiDataTransformation == null ||
                         !enableBidiDataTransformation.toBoolean())) {
            ECLPSBIDIServices bidiServices = mPS.GetPSBIDIServices();
            combinedText = bidiServices.ConvertVisualToLogical
                      (combinedText, !bidiServices.isRTLScreen(), true);
         }

         // Lazy assignment; transfer PS handle before assignment
         if (mVar.getType() == 4)
            ((MacroValueField)mVar.getVariable()).setPS(mPS);

         mVar.update(MacroExpressionParser.createValue(combinedText, 0));
      }
   }

   boolean equals(MacroActionExtract e, java.io.PrintWriter writer)
   {
      return super.equals(e, writer);
   }

   boolean SetPlane(String plane)
   {
      boolean result = true;
      if ( plane.equalsIgnoreCase("TEXT_PLANE") )
         mText = true;
      else if ( plane.equalsIgnoreCase("COLOR_PLANE") )
         mColor = true;
      else if ( plane.equalsIgnoreCase("FIELD_PLANE") )
         mField = true;
      else if ( plane.equalsIgnoreCase("EXFIELD_PLANE") )
         mExField = true;
      else if ( plane.equalsIgnoreCase("DBCS_PLANE") )
         mDBCS = true;
      else if ( plane.equalsIgnoreCase("GRID_PLANE") )
         mGrid = true;
      else result = false;
      return result;
   }

   public void associateAttributes()
   {
      setSRow(getSRowRaw());
      setSCol(getSColRaw());
      setERow(getERowRaw());
      setECol(getEColRaw());
      setName(getNameRaw());
      setUnwrap(isUnwrapRaw());
      setPlaneType(getPlaneTypeRaw());
      setAssignToVar(getAssignToVar());
      setHostid(getHostidRaw());
   }

   public void convertForVariables()
   {
      mName = new MacroValueString(MacroVariables.doConvertForVars(mName.toStr()));
      if (mHostid != null)
         mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
      if (isScreenOrientationSet()) {
         screenOrientation = new MacroValueString(MacroVariables.doConvertForVars(screenOrientation.toStr()));
      }
   }

   /**
    * Copy that shares the evaluable objects of this action.
    */
   public Object clone()
   {
      MacroActionExtract ext = base_clone();
      ext.setVariables(macVars, chainedVars);

      ext.smartVars = smartVars;
      ext.setSRow(mSRow);
      ext.setSCol(mSCol);
      ext.setERow(mERow);
      ext.setECol(mECol);
      ext.setName(mName);
      ext.setUnwrap(mFieldLevel);
      ext.setPlaneType(mPlaneType);
      ext.setAssignToVar(mAssToVar);
      ext.setContinuous(mContinuous);
      ext.setHostid(mHostid);
      if (enableBidiDataTransformation != null) {
         ext.setEnableBidiDataTransformation
            (enableBidiDataTransformation.toBoolean());
      }
      if (clientBidiTextType != null) {
         ext.setClientBidiTextType(clientBidiTextType.toStr());
      }
      if (clientBidiTextOrientation != null) {
         ext.setClientBidiTextOrientation
            (clientBidiTextOrientation.toStr());
      }
      if (screenOrientation != null) {
         ext.setScreenOrientation
            (screenOrientation.toStr());
      }

      return ext;
   }

   /**
    * Deep copy - clones the object with new variables and a new
    * vector of SmartMacroVariables.
    */
   public Object mClone(MacroVariables macVars, Vector chainedVars)
   {
      MacroActionExtract ext = base_clone();
      ext.setVariables(macVars, chainedVars);

      // clone the evaluable objects
      ext.smartVars = new Vector();
      if (mSRow != null)
         ext.setSRow((MacroEvaluableIntf)mSRow.mClone(macVars, chainedVars, ext.smartVars));
      if (mSCol != null)
         ext.setSCol((MacroEvaluableIntf)mSCol.mClone(macVars, chainedVars, ext.smartVars));
      if (mERow != null)
         ext.setERow((MacroEvaluableIntf)mERow.mClone(macVars, chainedVars, ext.smartVars));
      if (mECol != null)
         ext.setECol((MacroEvaluableIntf)mECol.mClone(macVars, chainedVars, ext.smartVars));
      if (mName != null)
         ext.setName((MacroEvaluableIntf)mName.mClone(macVars, chainedVars, ext.smartVars));
      if (mFieldLevel != null)
         ext.setUnwrap((MacroEvaluableIntf)mFieldLevel.mClone(macVars, chainedVars, ext.smartVars));
      if (mPlaneType != null)
      {
         ext.mPlaneType = new MacroEvaluableIntf[mPlaneType.length];
         for (int i = 0; i < mPlaneType.length; i++)
            ext.mPlaneType[i] = (MacroEvaluableIntf)mPlaneType[i].mClone(macVars, chainedVars, ext.smartVars);
      }

      ext.mAssToVar = mAssToVar;
      if (mVar != null)
         ext.mVar = (SmartMacroVariable)mVar.mClone(macVars, chainedVars, ext.smartVars);

      if (mContinuous != null)
         ext.setContinuous((MacroEvaluableIntf)mContinuous.mClone(macVars, chainedVars, ext.smartVars));

      if (mHostid != null)
         ext.setHostid((MacroEvaluableIntf)mHostid.mClone(macVars, chainedVars, ext.smartVars));

      // Bidi
      if (enableBidiDataTransformation != null) {
         ext.setEnableBidiDataTransformation((MacroEvaluableIntf)
            enableBidiDataTransformation.mClone(macVars, chainedVars,
            ext.smartVars));
      }
      if (clientBidiTextType != null) {
         ext.setClientBidiTextType((MacroEvaluableIntf)
            clientBidiTextType.mClone(macVars, chainedVars, ext.smartVars));
      }
      if (clientBidiTextOrientation != null) {
         ext.setClientBidiTextOrientation((MacroEvaluableIntf)
            clientBidiTextOrientation.mClone
            (macVars, chainedVars, ext.smartVars));
      }
      if (screenOrientation != null) {
         ext.setScreenOrientation((MacroEvaluableIntf)
            screenOrientation.mClone
            (macVars, chainedVars, ext.smartVars));
      }

      return ext;
   }

   /**
    * Creates a new extract action carrying over the common settings
    * (line number, listeners, session, owner and comments).
    */
   private MacroActionExtract base_clone()
   {
      MacroActionExtract ext = new MacroActionExtract();
      ext.setLineNum(mLineNum);
      ext.setRuntimeListeners(mRuntimeListeners);
      ext.setECLSession(mECLSession);
      ext.setOwner(mMacro);
      if (macComments != null)
         ext.setComments((MacroComments)macComments.clone());

      return ext;
   }
}
