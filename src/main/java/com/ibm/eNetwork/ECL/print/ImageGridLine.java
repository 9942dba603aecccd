/*
 * Renders field grid lines as printer bit-image data. setSAGridInfo is called per character cell.
 * It marks pel columns of SA_GridPosition with UPPER, LOWER and VERTICAL bits from the masks the
 * base class prepared, and raises SA_grid_pointer to the furthest column touched. drawSAGrid works
 * in two alternating calls: the first sends the upper row and the vertical segments, then moves
 * back to the original position; the second sends more vertical segments and the lower row, then
 * clears the column map. Both draw helpers send runs of more than two empty columns as a skip
 * command instead of blank image columns.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.IOException;

public class ImageGridLine extends GridLineHandler
{
	/**
	 * One flag byte per horizontal pel column; every index written, up to hp + p, must stay below
	 * this size.
	 */
	final static int VPSIZE = 3*1024;	// Vertical Position Size
	final static byte UPPER = 1;
	final static byte LOWER = 2;
	final static byte VERTICAL = 4;

	byte[] SA_GridPosition = new byte[VPSIZE];
	boolean	bSA_LowerGrid;

	short horizontalDPI;
	short verticalDPI;

	public ImageGridLine( STEDB ste, PDT pdt, PrintHostData prtJob )
	{
		super( ste, pdt, prtJob );
		this.verticalDPI = (short)pdt.getIntParameter("VERTICAL_PEL");
		this.horizontalDPI = (short)pdt.getIntParameter("HORIZONTAL_PEL");
	}

	public void setSAGridInfo()
	{
		// Twips to pels at 1440 twips per inch: a 144-twip character at 180 DPI gives p = 18, and
		// a 1440-twip position gives hp = 180.
		int p = prtJob.getCharWidth()*horizontalDPI/1440;
		int hp = prtJob.getHorizontalTwipsPos()*horizontalDPI/1440;
		bGridExist = true;

		// First draws the previous field's closing edge over the left half of this cell, columns
		// hp to hp + p/2, with its vertical line at the cell centre.
		if ( bSA_DrawLastGrid ) {
		    if ( (SA_LastGrid&UPPER_LEFT_GRID) != 0 )
	  		for ( int i = hp; i <= hp + p/2 ; i++ )
		    	SA_GridPosition[i] |= UPPER;
	
		    if ( (SA_LastGrid&LOWER_LEFT_GRID) != 0 )
  			for ( int i = hp; i <= hp + p/2; i++ )
		    	SA_GridPosition[i] |= LOWER;
	
		    if ( (SA_LastGrid&CENTER_GRID) != 0 )
			SA_GridPosition[hp +p/2] |= VERTICAL;
		    SA_grid_pointer = (SA_grid_pointer >= (hp+p/2) ? SA_grid_pointer : (hp+p/2));
	
		    bSA_DrawLastGrid = false;
	
		    // When the attribute ended the field, the defined and drawn flags drop, so no new
		    // field continues in this cell.
		    if ( bSA_ClearGridInfo ) {
		    bSA_ClearGridInfo = false;
			bSA_GridDrawed = false;
			bSA_GridDefined = false;
		    }
		}
		// Inside a field, the upper and lower lines span the whole cell, hp to hp + p.
		if ( bSA_GridDrawed ) {
	    	    if ( (SA_HorizontalGrid&(UPPER_GRID)) != 0 )
		    	for ( int i = hp; i <= hp +p; i++ )
		    		SA_GridPosition[i] |= UPPER;
	    	    if ( (SA_HorizontalGrid&(LOWER_GRID)) != 0 )
		    	for ( int i = hp; i <= hp +p; i++ )
		    		SA_GridPosition[i] |= LOWER;
		    
		    	SA_grid_pointer = (SA_grid_pointer >= (hp+p) ? SA_grid_pointer : (hp+p));
		}
		else if ( bSA_GridDefined ) {
		    if ( (SA_LeftGrid&CENTER_GRID) != 0 )
			SA_GridPosition[hp+p/2] |= VERTICAL;
	
		    if ( (SA_LeftGrid&LOWER_RIGHT_GRID) != 0 )
			for ( int i = hp +p/2; i <= hp + p; i++ )
			    SA_GridPosition[i] |= LOWER;
	
		    if ( (SA_LeftGrid&UPPER_RIGHT_GRID) != 0 )
			for ( int i = hp +p/2; i <= hp + p; i++ )
			    SA_GridPosition[i] |= UPPER;
	
		    SA_grid_pointer = (SA_grid_pointer >= (hp+p) ? SA_grid_pointer : (hp+p));
		    bSA_GridDrawed = true;
		}
	}
	public void drawSAGrid() throws java.io.IOException
	{
		short gridPosY;		// Drawing limit
		short gridSize;		// Grid/Height

		int  i;

		// At 180 DPI the grid is 24 pels, about 0.13 inch. gridPosY centres it in the line depth:
		// a depth of 60 pels gives (60 - 24)/2 = 18.
		gridSize = (short)((verticalDPI * 2) / 15); 	// vGridSize:15=dpi:x 0.13i
		gridPosY = (short)((prtJob.getLineDepth() - gridSize) / 2); // Align center. 

		if ( !bSA_LowerGrid ) {	// first time.
			bSA_LowerGrid = true;

			drawHorizontalGrid( UPPER );
			drawVerticalGrid( gridPosY );

			// The pel position is sent as two bytes, low byte first, between entries 422 and 423.
			if ( originalTwipsPos*horizontalDPI/1440 > 0 ) {
				/* Move horizontal pel position back to the original position */
				int tmpPos = ( originalTwipsPos * horizontalDPI / 1440 );
				ste.sendTableEntry( 296 );
				ste.sendTableEntry( 422 );
				byte [] bACData = { (byte)(tmpPos&0x000000ff), (byte)(tmpPos>>8&0x000000ff) };
				ste.sendData( bACData );
				ste.sendTableEntry( 423 );
				ste.sendTableEntry( 297 );
			}
		} else {
			// This is the second call for the line. After drawing, the column map, pointer and
			// bGridExist are cleared so the next line starts empty.
			bSA_LowerGrid = false;	// Line feed. Reset.

			drawVerticalGrid( gridPosY );
			drawHorizontalGrid( LOWER );
			drawVerticalGrid( gridSize );

			bGridExist = false;
			SA_grid_pointer = 0;
			i = 0;
			do {
			    SA_GridPosition[i] = 0;
			} while ( ++i < VPSIZE );
		}
	}
	
	/**
	 * Scans columns 0 to SA_grid_pointer, with j counting down, and sends each marked column as
	 * three image bytes: a top dot for UPPER or a bottom dot for LOWER. Columns batch in buf, at
	 * most 85 per pass (offsets 0 to 252). Each batch goes out as entry 272, a two-byte count with
	 * the low byte first, then count*3 bytes. The row ends with entry 9 and a flush.
	 */
	private void drawHorizontalGrid( byte bGridType ) throws java.io.IOException
	// Grid Type 1: UPPER, 2: LOWER
	{
	    int  j;
	    short i, exist, noExist;
	    byte uCntMSB, uCntLSB;

	    byte buf[] = new byte[0xff+1];

	    noExist = exist = 0;
	    i = 0;

	    j = SA_grid_pointer + 1;
	    do {
	    	for ( int iCntMax = 0; iCntMax < 0xff && j != 0; iCntMax+=3 ) {
		    // A skipped column still advances iCntMax by 3 through the loop update, so it keeps
		    // its slot in buf.
		    if ( ( SA_GridPosition[i] & bGridType ) == 0 ) {
			noExist++;
			j--; i++;
			continue;
		    }
	    	// In case of exist grid position.
		    if ( noExist != 0 ) {
				// More than two empty columns sends the pending batch, then a skip of noExist
				// columns, and restarts the batch at offset 0. The skip uses entry 422 if the PDT
				// defines it, else 273. Example: columns 0 and 1 marked, 2 to 6 empty and 7 marked
				// send a two-column image, a five-column skip, then column 7.
				if ( noExist > 2 ) {
					if ( exist != 0 ) {
						ste.sendTableEntry( 272 );
						uCntMSB = (byte)(exist & 0x000000ff);
						uCntLSB = (byte)((exist >> 8) & 0x000000ff);
						byte [] b272 = { uCntMSB, uCntLSB };
						ste.sendData( b272 );
						ste.sendData( buf, 0, exist*3 );
					}
					if ( pdt.getCmd( 422 ) != null ) {
					    ste.sendTableEntry( 296 );
					    ste.sendTableEntry( 422 );
					} else {
		    			ste.sendTableEntry( 296 );
		    			ste.sendTableEntry( 273 );
					}
					uCntMSB = (byte)(noExist & 0x000000ff);
					uCntLSB = (byte)((noExist >> 8) & 0x000000ff);
					byte [] b273 = { uCntMSB, uCntLSB };
					ste.sendData( b273 );
					ste.sendTableEntry( 297 );
	
					noExist = exist = 0;
					iCntMax = 0;
				} else {
		    		// One or two empty columns are sent as blank image columns instead; their
		    		// slots just below iCntMax are zeroed backwards and counted in exist.
		    		int tmpPtr;
		    		tmpPtr = iCntMax -1;
					do {
			    		buf[tmpPtr-2] = (byte)0;
			    		buf[tmpPtr-1] = (byte)0;
			    		buf[tmpPtr] = (byte)0;
			    		exist++;
			    		tmpPtr -= 3;
		    		} while ( --noExist != 0 );
				}
		    }
	
		    exist++;
		    
		    if ( bGridType == UPPER ) {
		    		buf[iCntMax] = (byte)0x80;
		    		buf[iCntMax + 2] = (byte)0;
		    		buf[iCntMax + 1] = (byte)0;
		    } else {
		    		buf[iCntMax + 1] = (byte)0;
		    		buf[iCntMax] = (byte)0;
		    		buf[iCntMax + 2] = (byte)0x01;
		    }
		    j--; i++;
	    	}	// End of for() line

	    	if ( exist != 0 ) {
				ste.sendTableEntry( 272 );
				uCntMSB = (byte)(exist & 0x000000ff);
				uCntLSB = (byte)((exist >> 8) & 0x000000ff);
				byte [] b272a = { uCntMSB, uCntLSB };
				ste.sendData( b272a );
				ste.sendData( buf, 0, exist*3 );
		    		exist = 0;
	    	}
		} while ( j != 0 );

		ste.sendTableEntry( 9 );
		ste.flush();
	}
	/**
	 * Draws vertical segments for iGridPosY pels in bands no taller than the grid size; at 180 DPI
	 * a height of 30 sends a 24-pel band, then a 6-pel band. Each band sends the VERTICAL columns
	 * with the same batching and skipping as drawHorizontalGrid. It then sends entry 424 (or 274
	 * when the PDT lacks 424), the band height as one byte, and entry 425. A height of zero or
	 * less sends nothing.
	 */
	private void drawVerticalGrid( short iGridPosY ) throws java.io.IOException
	{
		int j;
		short i, k;
		short exist, noExist;
		short vGridStartPos = (short)((verticalDPI * 2) / 15);	// vGridSize:15=dpi:x 0.13i
		short vDRCSLineInterval = vGridStartPos;
		byte uCntMSB, uCntLSB;
		byte [] b272, buf = new byte[0xff+1];

		for ( ; iGridPosY > 0; iGridPosY-=vDRCSLineInterval ) {
			if ( iGridPosY < vDRCSLineInterval ) {
				vGridStartPos = iGridPosY;
			} else {
					vGridStartPos = vDRCSLineInterval;
			}

			noExist = exist = 0;
			i = 0;
			j = SA_grid_pointer + 1;

			do {
				for ( k = 0; k < 0xff && j != 0; k+=3 ) {
					if ( ( SA_GridPosition[i] &VERTICAL ) == 0 ) {
						noExist++;
						j--; i++;
						continue;
					}
					// Previous grid position has been exist.
					if ( noExist != 0 ) {
		    				if ( noExist > 2 ) {
							if ( exist != 0 ) {
							    	ste.sendTableEntry( 272 );
								uCntMSB = (byte)(exist & 0x000000ff);
								uCntLSB = (byte)((exist >> 8) & 0x000000ff);
								b272 = new byte[]{ uCntMSB, uCntLSB };
								ste.sendData( b272 );
								ste.sendData( buf, 0, exist*3 );
							}
		    		    	if ( pdt.getCmd( 422 ) != null ) {
				    	    		ste.sendTableEntry( 296 );
				    	    		ste.sendTableEntry( 422 );
				    		} else {
				    	    		ste.sendTableEntry( 296 );
				    	    		ste.sendTableEntry( 273 );
				    		}
							byte [] b273 = { (byte)(noExist & 0x000000ff), (byte)((noExist >> 8) & 0x000000ff) };
							ste.sendData( b273 );
				    	    		ste.sendTableEntry( 297 );
		
		    		    	noExist = exist = 0;
		    		    	k = 0;
		    			} else {
							int tmpPtr;
							tmpPtr = k -1;
							do {
		    		    	    		buf[tmpPtr-2] = (byte)0;
		    		    	    		buf[tmpPtr-1] = (byte)0;
		    		    	    		buf[tmpPtr] = (byte)0;
		    		    	    		exist++;
		    		    	    		tmpPtr -= 3;
		    		    		} while ( --noExist != 0 );
						}
					}
		
					exist++;
					buf[k + 2] = (byte)0x00;
					buf[k + 1] = (byte)0x00;
					buf[k] = (byte)0x00;

					// The dot height comes from the remaining iGridPosY, not the band height, so a
					// remainder taller than a band fills all 24 dots.
					makeVerticalPattern( buf, k, iGridPosY );
					j--; i++;
				}
			} while ( j != 0 );

			if ( exist != 0 ) {
				ste.sendTableEntry( 272 );
				uCntMSB = (byte)(exist & 0x000000ff);
				uCntLSB = (byte)((exist >> 8) & 0x000000ff);
				b272 = new byte[]{ uCntMSB, uCntLSB };
				ste.sendData( b272 );
				ste.sendData( buf, k = 0, exist*3 );
				exist = k = 0;
			}

		    ste.sendTableEntry( 9 );
		    ste.flush();

			if ( pdt.getCmd( 424 ) != null )
				ste.sendTableEntry( 424 );
		    else
				ste.sendTableEntry( 274 );
			ste.sendData( (byte)vGridStartPos );
		    ste.sendTableEntry( 425 );
		}
	}
	
	//------
	// Convert pels to a 1/180 inch dot count and build the vertical dot pattern.
	//------
	void makeVerticalPattern( byte [] buf, short index, short pixel )
	{
		byte vErtDot = 0x00;
	    // Example at 360 DPI: 10 pels become 10*180/360 = 5 dots. That gives a first byte of 0xF8
	    // and leaves the other two bytes as the caller zeroed them.
	    int  ivPixIndex = pixel * 180 / verticalDPI;

		if (ivPixIndex <= 8) {
			for ( int i = 0; i < ivPixIndex; i++ ) {
				// Each pass shifts right and sets the top bit, so n passes leave n leading one
				// bits.
				vErtDot = (byte)((byte)(vErtDot >> 1) | 0x80);
			}
			buf[index] =  vErtDot;

		} else {
			buf[index] = (byte)0xff;
			if (ivPixIndex <= 16) {
				for ( int i = 0; i < ivPixIndex - 8; i++ ) {
					vErtDot = (byte)((byte)(vErtDot >> 1) | 0x80);
				}
				buf[index + 1] = vErtDot;

			} else {
				buf[index + 1] = (byte)0xff;
				// The count is capped at 8, so 24 dots or more give 0xFF 0xFF 0xFF, and 20 dots
				// give 0xFF 0xFF 0xF0.
				for ( int i = 0; i < ivPixIndex - 16 &&  i < 8; i++ ) {
					vErtDot = (byte)((byte)(vErtDot >> 1) | 0x80);
				}
				buf[index + 2] = vErtDot;
			}
		}
	}

	public boolean isLowerGrid()
	{
		return bSA_LowerGrid;
	}
}
