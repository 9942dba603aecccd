/*
 * Exposes a two-dimensional String table of SQL results, stored on the ECLSession, to macro
 * scripts. The array-taking constructors copy their input into a new table and publish it with
 * setSQLResultArray. Every reader calls initResult first, which reloads the table from the
 * session, so all SQLUtil objects on one session see the table published last. Row 0 is treated as
 * the header row when a column is looked up by name.
 */
package com.ibm.eNetwork.ECL.macrovariable.hml;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

public class SQLUtil {
	static final String copyright =
        	"Copyright IBM Corporation 2004. " +
        	"All rights reserved.\n" +
        	"U.S. Government Users Restricted Rights - Use, duplication\n" +
        	"or disclosure restricted by GSA ADP Schedule Contract with\n" +
        	"IBM Corp.\n\n";

	/**
	 * Local reference to the session's table; each initResult call replaces it.
	 */
	private String[][] resultArray = null;
	private ECLSession eclSession = null;
	private MacroVariables macVars = null;

	public SQLUtil (MacroVariables vars) {
		macVars = vars;
		initResult();
	}

	public SQLUtil (MacroVariables vars, String[][] array) {
		macVars = vars;
		initResult();
		// The copy is as wide as array[0]. Cells are copied one by one, so later changes to the
		// caller's array do not reach the session's table.
		resultArray = new String[array.length][array[0].length];
		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < array[i].length; j++ ) {
				resultArray[i][j] = array[i][j];
			}
		}
		// eclSession must have been found by initResult at this point for the copy to be
		// published.
		eclSession.setSQLResultArray(resultArray);
	}

	public SQLUtil (MacroVariables vars, String[] first, String[][] array) {
		macVars = vars;
		initResult();
		// The header becomes row 0 and data rows shift down by one. A 2-name header with 3 data
		// rows gives a 4 by 2 table, with data row i at index i+1. Only the first first.length
		// cells of each data row are copied.
		resultArray = new String[array.length + 1][first.length];
		for (int i = 0; i < first.length; i++) {
			resultArray[0][i] = first[i];
		}
		for (int i = 0; i < array.length; i++) {
			for (int j = 0; j < first.length; j++ ) {
				resultArray[i + 1][j] = array[i][j];
			}
		}
		eclSession.setSQLResultArray(resultArray);
	}

	private void initResult() {
		// The session is looked up once and kept. The table is fetched again on every call, so it
		// can change or become null between calls.
		if ( eclSession == null && macVars != null )
			eclSession = macVars.getECLSession();
		if ( eclSession != null )
			resultArray = eclSession.getSQLResultArray();
	}

	public String getDataByIndex(int row, int col) {
		initResult();
		String data = "";

		if (resultArray != null) {
			// A null cell reads as an empty string, and so does every cell when there is no table.
			data = resultArray[row][col] != null ? resultArray[row][col] : "";
		}

		return data;
	}

	public String getDataByName(int row, String name) {
		initResult();
		boolean found = false;
		String result = "";
		int col;
		// Names are matched case-insensitively against row 0, and the first match wins. With
		// header ID, NAME, getDataByName(2, "name") returns cell [2][1]; an unknown name returns
		// an empty string.
		for (col = 0; col < resultArray[0].length; col++) {
			if (resultArray[0][col].equalsIgnoreCase(name)) {
				found = true;
				break;
			}
		}

		if (found) {
			result = resultArray[row][col] != null ? resultArray[row][col] : "";
		}

		return result;
	}

	public int getRowSize() {
		initResult();
		// The count includes row 0. For a table built by the three-argument constructor it is one
		// more than the number of data rows.
		return resultArray.length;
	}

	public int getColumnSize() {
		initResult();
		return resultArray[0].length;
	}

	public String getID() {
        	return ( "SQLUtil" );
    	}

	@Override
	public Object clone() {
		// The clone copies the current table and also publishes that copy to the session.
		return new SQLUtil(macVars, resultArray);
	}
}
