/*
 * Builds a per-column bit mask of grid lines for the current line in a 260-byte array as
 * characters are placed, then sends it as one GDI grid record. setSAGridInfo ORs flags at the
 * current column, taken from the pending-grid state held in GridLineHandler, and raises
 * SA_grid_pointer to the highest column touched. drawSAGrid sends a length, the shifted mask, and
 * a table entry. It then clears the mask and pointer for the next line.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

/**
 * This class is responsible for drawing grid lines
 */

public class GDIGridLine extends GridLineHandler
{

    byte SA_GridPosition[];
    short horizontalDPI;

    public GDIGridLine(STEDB db, PDT pdt, PrintHostData dataSource) {
        super(db,pdt,dataSource);
        SA_GridPosition = new byte[260];
        horizontalDPI = (short) pdt.getIntParameter("HORIZONTAL_PEL");
    }    



    public void setSAGridInfo()
    {
		// save current grid position
		final short currentColumn = prtJob.getCurrentColumn();
  	
		final boolean dbcsChar = prtJob.isDBCSChar();

		bGridExist = true ;
		// SA_grid_pointer holds the highest column marked so far, which sets how many bytes
		// drawSAGrid sends.
		if ( SA_grid_pointer < currentColumn )
                    SA_grid_pointer = currentColumn ;

		if ( bSA_DrawLastGrid )
		{
	    	    if( dbcsChar ) 
	    	    {
				// For a double-byte character, each single bit of the last grid is widened: 0x01
				// to 0x03, 0x04 to 0x0C and 0x10 to 0x40.
				if( (SA_LastGrid & 0x01) != 0 )
						SA_GridPosition[currentColumn] |= 0x03;
				if( (SA_LastGrid & 0x04) != 0 )
						SA_GridPosition[currentColumn] |= 0x0C;
				if( (SA_LastGrid & 0x10) != 0 )
						SA_GridPosition[currentColumn] |= 0x40;
            	    } 
	    	    else
	    	    {
				SA_GridPosition[currentColumn] |= SA_LastGrid;}

	    	    bSA_DrawLastGrid = false ;

	    	    if ( bSA_ClearGridInfo )
	    	    {
				bSA_ClearGridInfo = false ;
				bSA_GridDrawed = false ;
				bSA_GridDefined = false ;
            	    }
		}

		if( bSA_GridDrawed ) 
		{
		    SA_GridPosition[currentColumn] |= SA_HorizontalGrid;
		    
		    // A double-byte character spans two columns, so the next column is marked as well.
		    if( dbcsChar )
		    	SA_GridPosition[currentColumn + 1] |= SA_HorizontalGrid;
		}
	 	else if( bSA_GridDefined ) 
	 	{
		    if( dbcsChar ) 
		    {
				if( (SA_LeftGrid & 0x10) != 0 )
				    SA_GridPosition[currentColumn] |= 0x40;
		
				SA_GridPosition[currentColumn + 1] |= SA_HorizontalGrid;
    		    } else
				SA_GridPosition[currentColumn] |= SA_LeftGrid;

		    bSA_GridDrawed = true;
		}

		// The second column of a double-byte character extends the pointer by one.
		if( (SA_grid_pointer < (currentColumn + 1)) && ( dbcsChar ) )
		    SA_grid_pointer = currentColumn + 1 ;
    }

    /**
     * Draw the SA grid
     */

    public void drawSAGrid() throws IOException
    {
		// Column 0 is counted. Example: a pointer of 10 gives a header of 0x00 0x0B.
		int bytes_send = SA_grid_pointer + 1;

		 // send length first
		 byte[] len = new byte[2];
		 len[0] = (byte)((bytes_send & 0x0000FF00) >> 8);
		 len[1] = (byte)(bytes_send & 0x000000FF);
		 ste.sendData(len);
		 
		// dismiss the first byte.
		SA_GridPosition[0] = 0x02;
	    	// The shift reads index bytes_send, so the pointer must stay below 259. After it,
	    	// index 0 holds column 1.
	    	for( int i = 0; i < bytes_send; i++ )
	    		SA_GridPosition[i] =  SA_GridPosition[i + 1];

       	    // After the decrement, the data sent covers columns 1 through the pointer.
       	    bytes_send--;
            ste.sendGDIGridData( SA_GridPosition , 0 , bytes_send );
		    ste.sendTableEntry( 9 );
		    ste.horizontalSkipInTwips( originalTwipsPos ) ;

	    	// Every byte is zeroed, not just those sent, so no bits carry over to the next line.
	    	for( int i = 0; i < SA_GridPosition.length; i++ )
	    		SA_GridPosition[i] = (byte)0 ;

	    	bGridExist = false ;
	    	SA_grid_pointer = 0 ;
    }

}
