/*
 * Declares the Vietnamese display operations of a presentation space: setting and reading a
 * display mode, and converting a row's cursor column between the Vietnamese and normal layouts in
 * either direction.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.acs.Copyright;

@Copyright("Licensed Materials - Property of IBM\n" +
           "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
           "Contract with IBM Corp.\n")
public interface ECLPSVietnamServices
{
    /**
     * Can report a mode it refuses by throwing ECLErr.
     */
    public void setVietnamDisplayMode(int mode) throws ECLErr;

    public int getVietnamDisplayMode();

    public int GetVietnamCursorCol(int row, int col);

    public int GetNormalCursorCol(int row, int col);
}
