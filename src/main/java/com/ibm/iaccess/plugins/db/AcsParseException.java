package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

/** Exception thrown when an error occurs during parsing */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsParseException
extends Exception
{
    /**
     * The fixed id keeps the serialized form compatible as long as the fields are unchanged.
     */
    private static final long serialVersionUID = -9005404188385395897L;

    /** Index of the error within the parsed string */
    private final int index;
    /** ROW (line number in a multi-line string, starting at 1) of the error within the parsed string */
    private final int row;
    /** COLUMN (position within a line in a multi-line string, starting at 1) of the error within the parsed string */
    private final int column;

    /**
     * @param text - the text that was being parsed
     * @param index - position in the string where the error was found (0-based)
     * @param row - ROW (line number in a multi-line string, starting at 1) of the error in the parsed string
     * @param column - COLUMN (position within a line in a multi-line string, starting at 1) of the error in the parsed string
     */
    public AcsParseException(String text, int index, int row, int column)
    {
        // The message is formatted from a localized pattern with the text, row and column as its
        // three arguments, in that order. The 0-based index is stored but not shown.
        super(
              String.format(
                            Utils.mri(AcsMriKeys_db.PARSE_EXCEPTION_MESSAGE),
                            text,
                            row, // row
                            column)); // column
        // The index is 0-based while the row and column are 1-based. An error at the very start of
        // the text is index 0, row 1, column 1.
        this.index= index;
        this.row= row;
        this.column= column;
    }

    /**
     * @param text - the text that was being parsed
     * @param cause - the causing {@link Throwable}
     * @param index - position in the string where the error was found (0-based)
     * @param row - ROW (line number in a multi-line string, starting at 1) of the error in the parsed string
     * @param column - COLUMN (position within a line in a multi-line string, starting at 1) of the error in the parsed string
     */
    public AcsParseException(String text, Throwable cause, int index, int row, int column)
    {
        // Same message as the other constructor. The cause is kept for the stack trace and for
        // getCause().
        super(
              String.format(
                            Utils.mri(AcsMriKeys_db.PARSE_EXCEPTION_MESSAGE),
                            text,
                            row, // row
                            column), // column
              cause);
        this.index= index;
        this.row= row;
        this.column= column;
    }

    /** @return position in the string where the error was found (0-based) */
    public int getIndex()
    {
        return index;
    }

    /** @return ROW (line number in a multi-line string, starting at 1) of the error in the parsed string */
    public int getRow()
    {
        return row;
    }

    /** @return COLUMN (position within a line in a multi-line string, starting at 1) of the error in the parsed string */
    public int getColumn()
    {
        return column;
    }
}
