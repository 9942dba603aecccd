/*
 * Turns a character code into printer bytes for a 24-by-24 dot glyph. A subclass loads glyph
 * bitmaps into hFonts through readFontFile, which getHoriImage calls lazily on first use.
 * getVertImage transposes that row-ordered bitmap into column order. getPDTImage then wraps the
 * result in the graphics commands the PDT defines, choosing command 300, command 272 (with LIPS
 * text framing when 429 exists), or the bare image. A missing glyph yields null at each step.
 */
package com.ibm.eNetwork.ECL.print;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public abstract class DBPrinterFont implements PDTConstants
{

	/**
	 * Glyph bitmaps keyed by Integer character code, filled by readFontFile and read only after
	 * that load reports success.
	 */
	Hashtable hFonts = null;
	Hashtable hUniFonts = null;
	Hashtable hGB4BFonts = null;

	/**
	 * bFileRead keeps readFontFile's result, while b1stTime limits the load to one attempt, so a
	 * failed load is not retried for every character.
	 */
	boolean bFileRead;
	boolean b1stTime;

	/**
	 * Charset for turning PDT command bytes into text and back in LIPSImage; every Java platform
	 * must support UTF8, so the encoding exception there does not arise for it.
	 */
	protected final static String ENCRULE = "UTF8";

	// /////////////////////////////////////////////////////////////////////////
	// Public method to get the font Bit Unit.
	// /////////////////////////////////////////////////////////////////////////
	public byte[] getPDTImage(int iChr, PDT pdt, int iDobStk)
	{
		byte[] lhsCmdByte = null;
		byte[] prihRegiBuf3 = null;
		byte[] adjustedImage = null;
		byte[] newImage = null;
		byte[] tmpB = null;

		// Command 300 takes precedence: the column-ordered image goes between commands 300 and
		// 301, with no length header.
		if ((tmpB = pdt.getCmd(300)) != null)
		{
			adjustedImage = getVertImage(iChr, pdt);
			if (adjustedImage != null)
			{
				lhsCmdByte = tmpB;
				prihRegiBuf3 = pdt.getCmd(301);

				newImage = new byte[lhsCmdByte.length + adjustedImage.length + prihRegiBuf3.length];

				System.arraycopy(lhsCmdByte, 0, newImage, 0, lhsCmdByte.length);

				System.arraycopy(adjustedImage, 0, newImage, lhsCmdByte.length, adjustedImage.length);

				System.arraycopy(prihRegiBuf3, 0, newImage, lhsCmdByte.length + adjustedImage.length,
						prihRegiBuf3.length);
			}
		}
		else if ((tmpB = pdt.getCmd(272)) != null)
		{
			// With 272 present, command 429 selects LIPS framing, which sends the horizontal image
			// rather than the transposed one.
			if (pdt.getCmd(429) != null)
			{
				newImage = LIPSImage(iChr, pdt);
			}
			else
			{
				adjustedImage = getVertImage(iChr, pdt);
				if (adjustedImage != null)
				{
					lhsCmdByte = new byte[2];
					// Stretches the glyph to the target width in pels, e.g. iDobStk 960 with
					// HORIZONTAL_PEL 180 gives 960*180/1440 = 120 pels, so each of the 24 columns
					// repeats 5 times.
					adjustedImage = adjustVertPitch(adjustedImage, iDobStk * pdt.getIntParameter("HORIZONTAL_PEL") / 1440);
					// column count (3 bytes per column), low byte first
					lhsCmdByte[0] = (byte) (adjustedImage.length / 3 & 0xff);
					// For the 120-column example the header is 120, 0; the high byte only becomes
					// nonzero past 255 columns.
					lhsCmdByte[1] = (byte) ((adjustedImage.length / 3 & 0xff00) >> 8);
					newImage = new byte[tmpB.length + adjustedImage.length + lhsCmdByte.length];

					System.arraycopy(tmpB, 0, newImage, 0, tmpB.length);

					System.arraycopy(lhsCmdByte, 0, newImage, tmpB.length, lhsCmdByte.length);

					System.arraycopy(adjustedImage, 0, newImage, tmpB.length + lhsCmdByte.length, adjustedImage.length);
				}
			}
		}
		else if (pdt.getCmd(295) == null)
		{
			// Without command 300 or 272, the bare image is sent unless command 295 exists, in
			// which case the result stays null.
			newImage = getVertImage(iChr, pdt);
		}

		return newImage;
	}

	// /////////////////////////////////////////////////////////////////////////
	// Method to get the horizontal font Bit Unit.
	// /////////////////////////////////////////////////////////////////////////
	byte[] getHoriImage(int iChr, PDT pdt)
	{
		byte[] newImage = null;

		// Loads the font table on the first request only; later calls rely on the stored bFileRead
		// result.
		if (hFonts == null && !b1stTime)
		{
			b1stTime = true;
			bFileRead = readFontFile();
		}

		if (bFileRead)
		{
			// Null when the code has no entry in the table.
			newImage = (byte[]) hFonts.get(new Integer(iChr));
		}

		return newImage;
	}

	// /////////////////////////////////////////////////////////////////////////
	// Method to get the vertical font Bit Unit.
	// /////////////////////////////////////////////////////////////////////////
	byte[] getVertImage(int iChr, PDT pdt)
	{

		byte[] oriImage = null;
		byte[] newImage = null;

		oriImage = getHoriImage(iChr, pdt);
		// HoriToVertImage returns null for a missing glyph or for one that is not exactly 72
		// bytes.
		newImage = HoriToVertImage(oriImage);

		return newImage;
	}

	/**
	 * Widens a 24-column image of 3 bytes per column to nPitch columns by repeating each column
	 * nPitch/24 times, and returns it unchanged at 24 or fewer. When nPitch is not a multiple of
	 * 24 the last nPitch mod 24 columns stay zero, e.g. 45 pels repeats each column once and
	 * leaves 21 blank columns.
	 */
	byte[] adjustVertPitch(byte[] oImage, int nPitch)
	{
		int nPels = 0;
		int nGap = 0;
		byte[] newImage = null;

		nPels = nPitch;
		nGap = nPels / 24;
		if (nPels <= 24)
		{
			newImage = oImage;
		}
		else
		{
			newImage = new byte[nPels * 3];

			for (int nNew = 0; nNew < 24; nNew++)
			{
				int p = 3 * nNew;

				for (int a = 0; a < nGap; a++)
				{
					// Source column nNew fills output columns nGap*nNew through nGap*nNew+nGap-1.
					int n = 3 * (nGap * nNew + a);
					newImage[n] = oImage[p];
					newImage[n + 1] = oImage[p + 1];
					newImage[n + 2] = oImage[p + 2];
				}
			}

		}
		return newImage;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// Private method to transform the horizontal font data to veritcal font data.
	// ///////////////////////////////////////////////////////////////////////////
	private byte[] HoriToVertImage(byte[] oriImage)
	{
		byte anByt;

		int lhsByt = 0;

		byte[] newImage = null;

		// Input is 24 rows of 3 bytes with the leftmost pixel in the high bit. Output is 24
		// columns of 3 bytes: byte 0 holds rows 0-7, byte 1 rows 8-15 and byte 2 rows 16-23, with
		// the topmost row in the high bit.
		if (oriImage != null && oriImage.length == 72)
		{
			newImage = new byte[72];

			for (int i = 0; i < 24; i++)
			{
				lhsByt = 3 * i;
				// Bit mask for column i inside its row byte, which is byte i/8 of each row.
				anByt = (byte) (0x0080 >>> (i % 8));

				for (int n = 0; n < 8; n++)
				{
					// Row n of the top band; the +24 and +48 offsets below reach rows n+8 and
					// n+16.
					int nByt = 3 * n + (i / 8);

					// The pixel moves from bit position i%8 to bit position n, both counted from
					// the high bit, so the shift direction depends on which is larger. For
					// example, i=9 and n=3 reads mask 0x40 from byte 10 and shifts it right by 2
					// to 0x10, the bit for row 3.
					if ((i % 8) - n >= 0)
					{

						newImage[lhsByt] |= (((oriImage[nByt] & anByt) << ((i % 8) - n)));
						newImage[lhsByt + 1] |= (((oriImage[nByt + 24] & anByt) << ((i % 8) - n)));
						newImage[lhsByt + 2] |= (((oriImage[nByt + 48] & anByt) << ((i % 8) - n)));
					}
					else
					{
						// The & 0x00FF removes the sign extension of the byte operands, which for
						// mask 0x80 would otherwise shift set high bits down into the result.
						newImage[lhsByt] |= (((oriImage[nByt] & anByt & 0x00FF) >> (n - (i % 8))));
						newImage[lhsByt + 1] |= (((oriImage[nByt + 24] & anByt & 0x00FF) >> (n - (i % 8))));
						newImage[lhsByt + 2] |= (((oriImage[nByt + 48] & anByt & 0x00FF) >> (n - (i % 8))));

					}
				}
			}
		}

		return newImage;
	}

	// /////////////////////////////////////////////////////////////////////////
	// Private method to transform the image data to LIPS vector data.
	// /////////////////////////////////////////////////////////////////////////
	private byte[] LIPSImage(int iChr, PDT pdt)
	{
		int interval = pdt.getIntParameter("VERTICAL_PEL");
		// For example, VERTICAL_PEL 360 gives a line spacing of 48.
		interval = interval * 2 / 15;

		String lineSpacing = "";
		String lips_start = null;
		String lips_end1 = null;
		String lips_graph_start = null;
		String lips_graph_header = null;
		String lips_graph_end1 = null;
		String lips_graph_end2 = null;
		byte lips_start_byte[] = null;
		byte lips_end_byte[] = null;
		String lips_graph_data_length = null;
		byte[] newImage = null;
		byte[] oldImage = null;

		oldImage = getHoriImage(iChr, pdt);
		if (oldImage != null)
			try
			{
				lineSpacing = String.valueOf(interval);
				lips_start = new String(pdt.getCmd(328), ENCRULE);
				lips_end1 = new String(pdt.getCmd(329), ENCRULE);
				lips_graph_start = new String(pdt.getCmd(272), ENCRULE);
				lips_graph_header = new String(pdt.getCmd(429), ENCRULE);
				lips_graph_data_length = String.valueOf(oldImage.length);

				// Header text is command 328, the spacing, 329, 272, the image length in decimal
				// digits, then 429; the raw image bytes follow it.
				lips_start_byte = (lips_start + lineSpacing + lips_end1 + lips_graph_start + lips_graph_data_length
						+ lips_graph_header).getBytes(ENCRULE);

				int nlips = lips_start_byte.length + oldImage.length;

				lips_graph_end1 = new String(pdt.getCmd(424), ENCRULE);
				lips_graph_end2 = new String(pdt.getCmd(425), ENCRULE);
				// Trailer text is two spaces, command 424, the spacing again, then 425.
				lips_end_byte = ("  " + lips_graph_end1 + lineSpacing + lips_graph_end2).getBytes(ENCRULE);

				newImage = new byte[nlips + lips_end_byte.length];

				System.arraycopy(lips_start_byte, 0, newImage, 0, lips_start_byte.length);

				System.arraycopy(oldImage, 0, newImage, lips_start_byte.length, oldImage.length);

				System.arraycopy(lips_end_byte, 0, newImage, nlips, lips_end_byte.length);
			}
			catch (UnsupportedEncodingException e)
			{
			}
		return newImage;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// Reads the font file and stores it to the hFonts table.
	// ///////////////////////////////////////////////////////////////////////////
	abstract boolean readFontFile();
}
