/*
 * Captures a rectangular region of a 5250 presentation space, together with field table, cursor,
 * keyboard, start-of-header and extension state, from a PS5250/DS5250 pair. writeNetSavedScreen
 * serializes it to bytes, and compressNetBuffer can deflate those bytes. The PS5250 and DS5250
 * references are not serialized, so a restored copy needs restoreNetNulls first to reattach them
 * and reset size, field table, keyboard and header state, then restoreNetPlanes to copy the planes
 * back and rewrite the text. Region rows and columns are 1-based, and rows are taken as 80 columns
 * for a 1920-cell screen and 132 otherwise.
 */
package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HOD.acs.LogUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;
import java.util.zip.Deflater;

/**
 * saves the information needed to reconstruct the internal state of the
 * 5250 device, so it can be serialized and restored later (supports
 * DBCS sessions)
 */

public class Save5250Net implements Serializable
{
    // saved off data
    transient PS5250 ps52 = null;
    /**
     * Both references are transient, so serialization skips them; restoreNetNulls must set them
     * again before restoreNetPlanes or restoreSavedFFT use them.
     */
    transient DS5250 ds52 = null;

    // saved off window
    char[]  SaveHostPlane;
    /**
     * Each saved plane holds SaveWidth*SaveDepth cells, with region row i starting at index
     * i*SaveWidth; grid and push-button planes stay null when the live PS had none, and NLS/DBCS
     * planes are filled only for DBCS sessions.
     */
    char[]  SaveGridPlane;
    boolean[] SavePushButtonGridPlane;
    char[]  SaveNLSPlane;
    char[]  SaveDBCSPlane;
    char[]  SaveTextPlane;
    char[]  SaveUnicodePlane;
    FFT5250 SaveFFT;
    int     SaveCursorSBA;
    int     SaveHomePos;
    boolean	SaveInsertMode;
    boolean	SaveKeyboardLocked;
    short	SavePendingAID;
    short	SavePendingRead;
    boolean dbcs = false;
    int     SaveScreenSize;
    Extension5250Interface SaveEx5250;
    int 	SaveStartRow, SaveStartCol, SaveWidth, SaveDepth;
    int     SaveSOH_msgline_num;
    int		SaveWTD_IC_addr;
	/* list to store the PMB Event info */
	Vector	SavePMBEventList;
    byte    SaveSOH_Byte5, SaveSOH_Byte6, SaveSOH_Byte7;
    boolean SaveCursorVisible;

    /**
     * constructor 
     */
    public Save5250Net()
    {
    }

    /**
     * constructor; saves the whole screen (1920 is the 24x80 screen size, otherwise 27x132)
     */
    public Save5250Net(PS5250 windowPS, DS5250 windowDS)
    {
	// A 1920-cell screen saves rows 1-24 by columns 1-80; any other size saves 27 rows by 132
	// columns, 3564 cells.
	this(windowPS, windowDS, 1, 1, ((windowPS.GetSize()==1920)?
					80 : 132),
	     ((windowPS.GetSize()==1920)?
	      24 : 
	      27)
	    );
    }

    /**
     * constructor 
     */
    public Save5250Net(PS5250 windowPS, DS5250 windowDS, int x, int y, int w, int h)
    {
	ps52 = windowPS;
	ds52=windowDS;
        SaveScreenSize = ps52.GetSize(); // save off model
	// The x argument becomes the start row and y the start column, both 1-based.
	SaveStartRow = x;
	SaveStartCol = y;
	SaveWidth = w;
	SaveDepth = h;
        saveInformation();
    }

    /**
     * save the information so we can restore it
     */
    private void saveInformation()
    {
        SaveFFT = ps52.getFieldFormatTable();
        SaveCursorSBA = ps52.getCursorPosition();
        SaveCursorVisible = ps52.GetCursorVisible();
        SaveHomePos = ps52.getHomePos();
        SaveInsertMode = ps52.getInsertMode();
        // A pending WCC unlock is recorded as unlocked, so restoring this state unlocks the
        // keyboard instead of locking it.
        if (ds52.isWCC2UnlockPending())
            SaveKeyboardLocked = false;
        else
            SaveKeyboardLocked = ps52.isKeyboardLocked();
        SavePendingAID = ds52.pending_aid;
        SavePendingRead = ds52.pending_read;

	// save off 5250 extension structures
	SaveEx5250 = ds52.get5250Extension();
	// if the extension is something then lets get a copy its state....
	if ( SaveEx5250 != null ) { 
		// The PMB event list is cloned so that later changes to the live extension's Vector do not
		// change the saved list.
		SavePMBEventList = (Vector)(ds52.get5250Extension().getPMBEventList()).clone();
	}

        // SOH
        SaveSOH_msgline_num = ds52.getMsgLineNumber();
        SaveWTD_IC_addr = ds52.WTD_IC_addr;
        SaveSOH_Byte5 = ds52.getSOHByte5();
        SaveSOH_Byte6 = ds52.getSOHByte6();
        SaveSOH_Byte7 = ds52.getSOHByte7();
	
	int length = SaveWidth * SaveDepth;
        SaveHostPlane = new char[length];
        if (ps52.getCodePage().IsDBCSsession())
	{
	    SaveNLSPlane = new char[length];
	    SaveDBCSPlane = new char[length];
	    dbcs = true;
	}
	if ( ps52.GridPlane != null )
          SaveGridPlane = new char[length];
	if ( ps52.PushButtonGridPlane != null )
          SavePushButtonGridPlane = new boolean[length];
        SaveTextPlane = new char[length];
        SaveUnicodePlane = new char[length];

        int cols = 80;
        if (SaveScreenSize != 1920)
            cols = 132;
        int offset = 0;
        int start = 0;

	// copy the information
	for (int i=0;i<SaveDepth;i++) 
	  {
	    // Example: with 132 columns, start row 2, start column 5 and i=1, offset = (2+1-1)*132 + 4
	    // = 268, and the row lands at index SaveWidth in each saved plane.
	    offset = (((SaveStartRow+i-1) * cols) + (SaveStartCol-1));
	    start = i*SaveWidth;
	    System.arraycopy(ps52.HostPlane, offset, SaveHostPlane, start, SaveWidth);
            System.arraycopy(ps52.TextPlane, offset, SaveTextPlane, start, SaveWidth);
            System.arraycopy(ps52.UnicodePlane, offset, SaveUnicodePlane, start, SaveWidth);
	    if (dbcs) 
	    {
		System.arraycopy(ps52.NLSPlane, offset, SaveNLSPlane, start, SaveWidth);
		System.arraycopy(ps52.DBCSPlane, offset, SaveDBCSPlane, start, SaveWidth);
	    }
	    if ( ps52.GridPlane != null )
	      System.arraycopy(ps52.GridPlane, offset, SaveGridPlane, start, SaveWidth);
	    if ( ps52.PushButtonGridPlane != null )
	      System.arraycopy(ps52.PushButtonGridPlane, offset, 
			       SavePushButtonGridPlane, start, SaveWidth);
	  }
    }

    /**
     * serialize this object's internal data into an array of bytes
     *
     * @return byte[] array of the internal window state
     */
    byte[] writeNetSavedScreen() 
    {
	ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
	byte buffer[];
	
	try {
	    // An IOException is only logged, so the caller may get the bytes written so far rather
	    // than a complete stream.
	    ObjectOutputStream oostream = new ObjectOutputStream(byteStream);
	    oostream.writeObject(this);
	    oostream.flush();
	} catch (IOException e) {
	    LogUtility.logWarning(e);
	}
	buffer = byteStream.toByteArray();

	return buffer;

    }

    /**
     * restore the saved FFT
     *
     * @param eclintf the trace log interface
     */
    FFT5250 restoreSavedFFT(ECLLogInterface eclintf)
    {
        // Needs ps52 set, either by a constructor or by restoreNetNulls.
        SaveFFT.setRestoredFFT(ps52,eclintf);
        return SaveFFT;
    }

    /**
     * restore the saved screen size, field table, keyboard and SOH state
     */
    void restoreNetNulls(PS5250 windowPS, DS5250 windowDS) 
    {
      ps52 = windowPS;
      ds52 = windowDS;
      // The model changes only when the live size differs from the saved one: setSize(5) when the
      // live screen is 1920 cells, setSize(2) otherwise, followed by dropping the grid plane and
      // updating ds52.scrsize.
      if (ps52.Size != SaveScreenSize)
	{
	  if (ps52.Size == 1920)
	    ps52.setSize(5);
	  else
	    ps52.setSize(2);
          ps52.discardGridPlane();
          ds52.scrsize = SaveScreenSize;
	}
      ps52.homePos = SaveHomePos;
      ps52.fft = SaveFFT;
      ps52.insertMode = SaveInsertMode;
      // Points the restored field table at the newly attached PS.
      SaveFFT.setPS5250(ps52);
      if (SaveKeyboardLocked)
          ps52.lockKeyboard(0x08);
      else
          ps52.unlockKeyboard();
      ds52.setPendingReadAndAID(SavePendingRead,SavePendingAID);
      // SOH
      ds52.setMsgLineNumber(SaveSOH_msgline_num);
      ds52.WTD_IC_addr = SaveWTD_IC_addr;
      ds52.setSOHByte5(SaveSOH_Byte5);
      ds52.setSOHByte6(SaveSOH_Byte6);
      ds52.setSOHByte7(SaveSOH_Byte7);
    }


    /**
     * restore the planes
     */
    void restoreNetPlanes() 
    {
	int offset = 0;
	int start = 0;
	
        int cols = 80;
        if (SaveScreenSize != 1920)
            cols = 132;
	// The grid copies below write into ps52.GridPlane, so setGridLine is called first when the
	// saved region had grid data but the live PS has none.
	if ( SaveGridPlane != null && ps52.GridPlane == null )
		ps52.setGridLine((short)0,0);
	// copy the information
	for (int i=0;i<SaveDepth;i++) 
	  {
            short[] data = new short[SaveWidth];
	    start = i*SaveWidth;
	    offset = (((SaveStartRow+i-1) * cols) + (SaveStartCol-1));
            System.arraycopy(SaveTextPlane,start,ps52.TextPlane,offset,SaveWidth);
            for (int k=0;k<SaveWidth;k++)
              data[k] = (short)SaveHostPlane[start+k];
            // Host-plane characters are written through writeString starting at the row's offset,
            // each char narrowed to a short.
            ps52.currSBA = offset;
            ps52.writeString(data,SaveWidth);
            char[] unidata = new char[SaveWidth];
            int ndx = 0;
            for (int k=0;k<SaveWidth;k++)
            {
                char tunidata = SaveUnicodePlane[start+k];
                if ('\u0090' == tunidata || '\u0091' == tunidata)
                {
                    if (ndx == 0)
                        ps52.currSBA = offset+k;
                    unidata[ndx++] = SaveTextPlane[start+k];
                }
                else if ('\u0092' != tunidata && ndx != 0)
                {
                    ps52.writeStringByUnicode(unidata,ndx);
                    ndx = 0;
                }
            }
            // Flushes a run that reaches the end of the row.
            if (ndx != 0)
                ps52.writeStringByUnicode(unidata,ndx);
	    if (dbcs) 
  	    {
                System.arraycopy(SaveNLSPlane,start,ps52.NLSPlane,offset,SaveWidth);
		System.arraycopy(SaveDBCSPlane,start,ps52.DBCSPlane,offset,SaveWidth);
		// In DBCS sessions the grid copy is clipped to the live grid length: with length 1920,
		// offset 1900 and width 30, only 20 cells are copied, and nothing is copied once offset
		// reaches the end.
		int gridLength = (ps52.GridPlane != null) ? ps52.GridPlane.length : 0;
                if ( SaveGridPlane != null && gridLength - (offset) > (SaveWidth) )		
                	System.arraycopy(SaveGridPlane,start,ps52.GridPlane,offset,SaveWidth);	
                else if ( SaveGridPlane != null && gridLength - (offset) > 0 )
                	System.arraycopy(SaveGridPlane,start,ps52.GridPlane,offset,gridLength - (offset));
	    }
	    else
	      {
		if ( SaveGridPlane != null )
	          System.arraycopy(SaveGridPlane,start,ps52.GridPlane,offset,SaveWidth);
	      }
	    if ( SavePushButtonGridPlane != null )
	      System.arraycopy(SavePushButtonGridPlane,start, 
			       ps52.PushButtonGridPlane,offset,SaveWidth);
	  }
        // Cursor position and visibility are set only after all plane writes for the region.
        ps52.cursorSBA = SaveCursorSBA;
        ps52.SetCursorVisible(SaveCursorVisible);

	// restore the 5250 Extension
	if ( SaveEx5250 != null )
	{
		// A saved extension is reinstated with its saved PMB event list; otherwise the live
		// extension is cleared so no earlier extension state remains.
		ds52.restore5250Extension(SaveEx5250);
		ds52.get5250Extension().setPMBEventList(SavePMBEventList);
	}
	else
		ds52.clear5250Extension();
    }

    /**
     * compress a buffer, i.e., reduce the size of it
     *
     * @param buffer -->  the buffer to compress
     * @return byte[] --> the compressed buffer
     */
    byte[] compressNetBuffer(byte buffer[])
    {
	// deflate is called once into a buffer the size of the input, and only the bytesCompr bytes it
	// reports are copied into the returned array.
	byte[] buffere = new byte[buffer.length];
	Deflater compresser = new Deflater();
	
	compresser.setInput(buffer,0,buffer.length);
	compresser.finish();
	int bytesCompr = compresser.deflate(buffere);
	byte[] buffer2 = new byte[bytesCompr];
	for (int i=0;i<bytesCompr;i++)
	    buffer2[i] = buffere[i];
	compresser.end();
	buffere = buffer = null;
	return buffer2;
    }

}
