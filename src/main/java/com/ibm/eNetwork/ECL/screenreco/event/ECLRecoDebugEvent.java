/*
 * Event that pairs a screen description with a presentation space and reports what the screen
 * actually holds for a given descriptor. CompareDescriptor wraps one descriptor in a fresh
 * ECLScreenDesc and checks it with ECLScreenReco.IsMatch. On a match it builds a new descriptor of
 * the same kind from live screen data: cursor position, text, attribute character, field count or
 * unprotected-field count. GetActual turns ECLErr into null, and FormatSDString renders string
 * descriptors as XML.
 */
package com.ibm.eNetwork.ECL.screenreco.event;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.event.ECLEvent;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class ECLRecoDebugEvent extends ECLEvent
{
	private ECLScreenDesc GetCursorCol;
	private ECLPS GetCol;
	boolean mMatch;

	public ECLRecoDebugEvent(ECLScreenReco reco, ECLPS col, ECLScreenDesc curs)
	{
		super(reco);
		GetCursorCol = curs;
		GetCol = col;
	}

	public ECLScreenDesc GetDescription()
	{
		return GetCursorCol;
	}
	public ECLPS GetPS()
	{
		return GetCol;
	}

	/**
	 * Reads the match flag of the description, not mMatch.
	 */
	public boolean IsMatch()
	{
		return GetCursorCol.IsMatch();
	}

	public void SetMatch(boolean match)
	{
		mMatch = match;
	}

	public ECLScreenDescriptor CompareDescriptor(ECLScreenDescriptor desc) throws ECLErr
	{
		ECLScreenDesc d = new ECLScreenDesc();
		d.AddDescriptor(desc);

		// OIA descriptors skip the match test; the new ECLSDOIA has its type set to 0 only when
		// the input's type is 1, otherwise it keeps the constructor's default.
		if (desc instanceof ECLSDOIA)
		{
			ECLSDOIA oia = new ECLSDOIA();
			if (((ECLSDOIA) desc).GetOIAType() == 1)
				oia.SetOIAType(0);
			return oia;
		}

		// Falls through to null when there is no match or the descriptor is of a kind not handled
		// below.
		if (ECLScreenReco.IsMatch(GetCol, d))
		{
			if (desc instanceof ECLSDCursor)
			{
				int row = GetCol.GetCursorRow();
				int col = GetCol.GetCursorCol();
				return new ECLSDCursor(row, col, false);
			}
			else if (desc instanceof ECLSDString)
			{
				ECLSDString s = (ECLSDString) desc;
				// type 1 is a single string, otherwise a row/column block
				if (s.GetStringType() == 1)
					return GetCol(s);
				else
					return GetCursorCol(s);
			}
			else if (desc instanceof ECLSDAttrib)
			{
				ECLSDAttrib syd = (ECLSDAttrib) desc;

				int row = syd.GetRow();
				int col = syd.GetCol();
				char[] holder = new char[1];

				// Reads the single character at the descriptor's row and column into a one-slot
				// buffer.
				GetCol.GetScreen(holder, 1, row, col, 1, 1);
				return new ECLSDAttrib(holder[0], row, col, 1, false);
			}

			else if (desc instanceof ECLSDFields)
			{
				ECLSDFields f = (ECLSDFields) desc;

				return new ECLSDFields(GetCol.GetFieldList().GetFieldCount(), false);
			}
			else if (desc instanceof ECLSDInputFields)
			{
				ECLSDInputFields f = (ECLSDInputFields) desc;

				// The count comes from GetCursorRow, which counts unprotected fields.
				return new ECLSDInputFields(GetCursorRow(GetCol.GetFieldList()), false);
			}
		}

		return null;
	}

	/**
	 * What the screen actually holds for the descriptor (as CompareDescriptor); null when it
	 * cannot be read.
	 */
	public ECLScreenDescriptor GetActual(ECLScreenDescriptor desc)
	{
		try
		{
			return CompareDescriptor(desc);
		}
		catch (ECLErr e)
		{
			return null;
		}
	}

	public String FormatSDString(ECLSDString desc)
	{
		String foo = null;
		// Types other than 2 use the descriptor's own Format; type 2 is rebuilt by hand so each
		// row goes on its own line.
		if (desc.GetStringType() != 2)
		{
			foo = desc.Format(0, true);
		}
		else
		{
			String fullIn = desc.GetString();
			// need to reformat contents
			StringTokenizer st = new StringTokenizer(fullIn, "^~^");
			// StringTokenizer splits on every '^' or '~' character, not on the three-character
			// sequence, so each row that GetCursorCol joined with ^~^ becomes one token, printed
			// on its own line inside value="...".
			Vector tokenHolder = new Vector(0);
			while (st.hasMoreElements())
			{
				tokenHolder.addElement(st.nextToken());
			}
			int sRow = desc.GetSRow();
			int sCol = desc.GetSCol();
			int eRow = desc.GetERow();
			int eCol = desc.GetECol();
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			pw.println(
				"<string srow=\""
					+ sRow
					+ "\" scol=\""
					+ sCol
					+ "\" erow=\""
					+ eRow
					+ "\" ecol=\""
					+ eCol
					+ "\" casesense=\""
					+ desc.IsCaseSense()
					+ "\"  optional=\""
					+ desc.IsOptional()
					+ "\" invertmatch=\""
					+ desc.IsInvertMatch()
					+ "\" value=\"");
			int tokenHolderSize = tokenHolder.size();
			for (int inc = 0; inc < tokenHolderSize; inc++)
			{
				pw.println((String) tokenHolder.elementAt(inc));
			}
			pw.println("\" />");
			pw.close();
			foo = sw.toString();
		}
		return foo;
	}

	private ECLSDString GetCol(ECLSDString desc) throws ECLErr
	{
		// Reads exactly as many characters as the expected string has, starting at its row and
		// column, so the actual text has the same length.
		char[] foo = new char[desc.GetString().length()];
		GetCol.GetString(foo, desc.GetSRow(), desc.GetSCol(), desc.GetString().length());
		String out = new String(foo);
		return new ECLSDString(out, desc.GetSRow(), desc.GetSCol(), true, false);
	}
	private ECLSDString GetCursorCol(ECLSDString desc) throws ECLErr
	{
		// returns the string in a cursor column format
		// (seperated by tokens)
		int sRow = desc.GetSRow();
		int sCol = desc.GetSCol();
		int eRow = desc.GetERow();
		int eCol = desc.GetECol();

		// Negative coordinates count back from the end: with 24 rows, sRow -1 becomes 24 + (-1) +
		// 1 = 24 and -2 becomes 23.
		if ((sRow < 0) || (sCol < 0) || (eRow < 0) || (eCol < 0))
		{
			// need the size of the presentation space
			int rows = GetCol.GetSizeRows();
			int cols = GetCol.GetSizeCols();

			// reset the row/cols to reflect actual
			if (sRow < 0)
				sRow = rows + sRow + 1;
			if (sCol < 0)
				sCol = cols + sCol + 1;
			if (eRow < 0)
				eRow = rows + eRow + 1;
			if (eCol < 0)
				eCol = cols + eCol + 1;
		}

		int rowNums = eRow - sRow + 1;
		int colNums = eCol - sCol + 1;
		char[] x = null;
		int inc = 0;

		// For scol 1 and ecol 10, colNums is 10 and the buffer holds 11 slots, but only the first
		// 10 characters of each row are kept.
		char[] buffer = new char[colNums + 1];
		String out = new String("");
		for (inc = 0; inc < rowNums; inc++)
		{
			GetCol.GetString(buffer, colNums + 1, sRow + inc, sCol, colNums);
			String obb = new String(buffer, 0, colNums);
			out += obb + "^~^";

		}

		// The descriptor's original coordinates, including any negative ones, are kept rather than
		// the resolved values.
		return (new ECLSDString(out, desc.GetSRow(), desc.GetSCol(), desc.GetERow(), desc.GetECol(),
									   true, false));

	}

	/**
	 * Walks from GetFirstField and counts unprotected fields, stopping after GetFieldCount steps
	 * or when the next field is null.
	 */
	private int GetCursorRow(ECLFieldList fieldList)
	{
		int cnt = 0;
		ECLField f = fieldList.GetFirstField(0);
		for (int i = 0; i < fieldList.GetFieldCount() && f != null; i++)
		{
			if (!f.IsProtected())
			{
				cnt++;
			}
			f = fieldList.GetNextField(f, 0);
		}
		return cnt;
	}
}
