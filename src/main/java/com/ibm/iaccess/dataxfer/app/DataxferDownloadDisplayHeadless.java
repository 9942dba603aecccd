/*
 * Prints a result set to a console allocated through AcsUtilities as fixed-width text columns: an
 * optional heading row, then one line per row. Each heading and cell is cut or space-padded to a
 * width derived from the column's display size, so the columns line up. execute reads the result
 * set forward to its end.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConsole;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public
class DataxferDownloadDisplayHeadless implements AcsConstants
{
	private final DataxferDownloadAttrs m_attrs;
    private final ResultSet m_resultSet;

    public DataxferDownloadDisplayHeadless(ResultSet resultSet, DataxferDownloadAttrs attrs)
    {
    	m_resultSet = resultSet;
        m_attrs = attrs;
    }

    /**
     * A null value is treated as empty. Longer strings are cut and shorter ones are right-padded
     * with spaces, e.g. ("ab", 4) gives "ab  " and ("abcdef", 4) gives "abcd".
     */
    private String makeStringThisLength(String s, final int len)
    {
        if (null == s)
        {
            s = "";
        }
        final int slen = s.length();
        if (slen >= len)
        {
            return s.substring(0, len); // todo: should we eliminate extra
                                        // characters?
        }
        StringBuilder sb = new StringBuilder(s);
        for (int i = slen; i < len; i++)
        {
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * Headings use width display size + 5 + 1 and cells use display size + 6, so both end up the
     * same width; e.g. display size 10 gives 16 characters. The attributes choose column names or
     * labels as headings.
     */
    public void execute() throws SQLException
    {
        ResultSetMetaData LCL_rsMetaData = m_resultSet.getMetaData();
        int LCL_colCnt = LCL_rsMetaData.getColumnCount();
        AcsConsole console = AcsUtilities.allocateConsole();
        if (m_attrs.getClientInfoEnableSpreadSheetHeadings())
        {
            String TMP_udhdg;
            for (int LCL_i = 1; LCL_i <= LCL_colCnt; LCL_i++)
            {
                TMP_udhdg = m_attrs.getClientInfoSpreadSheetHeadingsAreNames() ? LCL_rsMetaData.getColumnName(LCL_i) : LCL_rsMetaData.getColumnLabel(LCL_i);
                console.write(makeStringThisLengthAndPad(TMP_udhdg, LCL_rsMetaData.getColumnDisplaySize(LCL_i) + 5, 1));
                console.write("");
            }
            console.write(AcsFile.lineSeparator);
        }
        while (m_resultSet.next())
        {
            for (int LCL_i = 1; LCL_i <= LCL_colCnt; LCL_i++)
            {
                console.write(makeStringThisLengthAndPad(m_resultSet.getString(LCL_i), LCL_rsMetaData.getColumnDisplaySize(LCL_i), 6));
                console.write("");
            }
            console.write(AcsFile.lineSeparator);
        }
    }

    /**
     * Only adds pad to len; the padding itself is done by makeStringThisLength.
     */
    private String makeStringThisLengthAndPad(String s, int len, int pad)
    {
        return makeStringThisLength(s, len + pad);
    }

}
