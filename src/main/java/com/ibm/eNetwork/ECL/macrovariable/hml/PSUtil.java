/*
 * Gives macro scripts read access to a host presentation space held by an ECLPS: cursor position,
 * screen size, position-to-row and position-to-column conversion, text search and text extraction,
 * plus two flags that matter only for BIDI sessions. Every public accessor except getID first
 * calls ConvertPosToCol, which fetches the ECLPS from the MacroVariables only when none is set
 * yet. A setECLPS call made beforehand therefore takes precedence. When the ECLPS reports BIDI or
 * VT BIDI services, search, extraction and the flag setters use the BIDI variants. Text from DBCS
 * sessions is trimmed at split double-byte characters and has its shift control characters removed
 * by ConvertPosToRow.
 */
package com.ibm.eNetwork.ECL.macrovariable.hml;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

public class PSUtil {
    static final String copyright =
        "Copyright IBM Corporation 2003. " +
        "All rights reserved.\n" +
        "U.S. Government Users Restricted Rights - Use, duplication\n" +
        "or disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";

    /**
     * Cached presentation space; it stays null until setECLPS or the first accessor call fills it.
     */
    ECLPS eclPS = null;
    MacroVariables macVars = null;

    public PSUtil (MacroVariables vars) {
        macVars = vars;
    }

    public void setECLPS(ECLPS eclps) {
        eclPS = eclps;
    }

    /**
     * Resolves eclPS lazily. An ECLPS that is already set is kept; otherwise the MacroVariables
     * supply one. If both are null, eclPS stays null.
     */
    private void ConvertPosToCol() {
        if ( eclPS != null )
            return;
        if ( macVars != null )
            eclPS = macVars.getECLPS();
    }


    public int     searchString      (String SearchString) {

        ConvertPosToCol();

        // Logical and VT BIDI sessions are both searched with SearchStringBIDI. Both branches pass
        // 1 as the second argument.
        if ( eclPS.GetPSBIDIServices() != null ||
             eclPS.GetPSVTBIDIServices() != null ) {
            return ( eclPS.SearchStringBIDI(SearchString, 1) );
        }
        return (eclPS.SearchString(SearchString, 1));
    }


    public int     convertPosToRow  (int Position) {

        int         nResult = -1;

        ConvertPosToCol();

        // Any exception from the conversion is swallowed and reported as -1, the initial value of
        // nResult.
        try {
            nResult = eclPS.ConvertPosToRow(Position);
        } catch (Exception e) {
        }
        return nResult;
    }


    public int     convertPosToCol  (int Position) {

        int         nResult = -1;

        ConvertPosToCol();

        try {
            // Uses the same -1-on-failure rule as convertPosToRow.
            nResult = eclPS.ConvertPosToCol(Position);
        } catch (Exception e) {
        }
        return nResult;
    }


    /**
     * Cursor and size getters pass the ECLPS values through unchanged and add no error handling.
     */
    public int     getCursorPos      () {
        ConvertPosToCol();
        return (eclPS.GetCursorPos());
    }


    public int     getCursorRow      () {
        ConvertPosToCol();
        return (eclPS.GetCursorRow());
    }


    public int     getCursorCol      () {
        ConvertPosToCol();
        return (eclPS.GetCursorCol());
    }


    public String  getString (int StartPos, int Length) throws Exception {
        int     nRet = -1;
        String  psr = "";

        ConvertPosToCol();

        try {
            char [] text = null;

            // The BIDI path gets a buffer of exactly Length chars and the other path one extra
            // char. Both request Length chars from StartPos and keep the returned count in nRet.
            if ( eclPS.GetPSBIDIServices() != null ||
                 eclPS.GetPSVTBIDIServices() != null ) {
                text = new char [Length];
                nRet = eclPS.GetStringBIDI(text, text.length,
                                           StartPos, Length);
            }
            else {
                text = new char [Length+1];
                nRet = eclPS.GetString(text, text.length, StartPos, Length);
            }

            // DBCS sessions use only the nRet chars returned. If IsDBCS2ndChar is true for
            // StartPos-1, the first char is dropped. Otherwise, if it is true for
            // StartPos+Length-1, the last char is dropped. With nRet 10, the first case keeps
            // chars 1 to 9 and the second keeps chars 0 to 8.
            if (eclPS.getCodePage().IsDBCSsession())
            {
                String input = "";

                if (eclPS.IsDBCS2ndChar(StartPos-1))
                    input = new String(text, 1, nRet-1);
                else if (eclPS.IsDBCS2ndChar((StartPos + Length) - 1))
                    input = new String(text, 0, nRet-1);
                else
                    input = new String(text, 0, nRet);
                // Shift characters are removed after trimming, so the result can be shorter than
                // nRet.
                input = ConvertPosToRow(input);
                psr = input;
            }
            else {
                // Always take Length chars, independent of the returned count
                psr = new String(text, 0, Length);
            }
        } catch (Exception e) {
            // Exceptions reach the caller unchanged, including the NegativeArraySizeException that
            // a negative Length causes when the buffer is allocated.
            throw (e);
        }

        return (psr);
    }

    // Strips the shift-out/shift-in control characters
    private String ConvertPosToRow(String strRet) {
        // For example, the sequence A, 0x0E, X, Y, 0x0F, B becomes "AXYB"; all other characters
        // keep their order.
        StringBuffer retconbuf = new StringBuffer();
        for (int i = 0; i < strRet.length(); i++) {
            if ( (strRet.charAt(i) != (char)0x000e &&
                  strRet.charAt(i) != (char)0x000f) ) {
                retconbuf.append(strRet.charAt(i));
            }
        }
        return (new String(retconbuf));
    }



    public String  getString (int Row, int Col, int Length) throws Exception {
        ConvertPosToCol();
        // The ECLPS turns row and column into a position first, so the BIDI choice and DBCS
        // trimming of the position-based getString apply unchanged.
        return (getString(eclPS.ConvertRowColToPos(Row, Col), Length));
    }


    public int     getSize           () {
        ConvertPosToCol();
        return (eclPS.GetSize());
    }


    public int     getSizeRows       () {
        ConvertPosToCol();
        return (eclPS.GetSizeRows());
    }


    public int     getSizeCols       () {
        ConvertPosToCol();
        return (eclPS.GetSizeCols());
    }


    public String getID()
    {
        return ( "PSUtil" );
    }

    public void    enableRoundTrip      (boolean value1) {
        ConvertPosToCol();

        // Without BIDI or VT BIDI services the value is ignored and nothing changes.
        if ( eclPS.GetPSBIDIServices() != null ||
             eclPS.GetPSVTBIDIServices() != null ) {
            eclPS.setMacroRoundTrip(value1);
        }
    }


    public void    noticeDisplayStatus      (boolean value2) {
        ConvertPosToCol();

        // Like enableRoundTrip, the value is ignored unless a BIDI service is present.
        if ( eclPS.GetPSBIDIServices() != null ||
             eclPS.GetPSVTBIDIServices() != null ) {
            eclPS.setMacroNoticeDisplayStatus(value2);
        }
    }
}
