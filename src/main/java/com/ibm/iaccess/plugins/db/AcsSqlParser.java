/*
 * Defines how a script of SQL and CL statements is split into entries, along with the entry class
 * and a factory. Callers get a parser from factory.getParser, call parse() to fill the entry list,
 * then read getEntries(); main follows that order. Each ParseEntry keeps the raw text with
 * comments, a comment-free bare form, and raw, trimmed and bare offsets into the source. The entry
 * classifies itself from the bare text when it is built. Selection matching, tab naming and debug
 * output all read those stored offsets and strings.
 */
package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.launch.AcsLaunchPad;

import java.util.EnumSet;
import java.util.List;

/**
 * Interface definition of a parser to be used by ACS
 *
 */
@Copyright("" +
        "Licensed Materials - Property of Acme\n" +
        "5733-XJ1\n" +
        "(C) Copyright Acme Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n" +
        "")
public interface AcsSqlParser extends AcsConstants
{
    /**
     * This method populates the list of entries found in
     * the parsed string.
     */
    void parse() throws AcsParseException;

    /**
     * Parse entry that contains the individual parsed statement.
     */
    @Copyright("" +
            "Licensed Materials - Property of Acme\n" +
            "5733-XJ1\n" +
            "(C) Copyright Acme Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n" +
            "")
    class ParseEntry
    {
        /**
         * Classifies a statement by its leading keyword, with OTHER as the catch-all for text that
         * starts with none of the other constants.
         */
        @Copyright("" +
                "Licensed Materials - Property of Acme\n" +
                "5733-XJ1\n" +
                "(C) Copyright Acme Corp. 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n" +
                "")
        public static enum ParseEntryType
        {
            /**
             * getType tests these constants in declaration order and returns the first prefix
             * match, so the order decides the result when one name is a prefix of another.
             */
            CALL, INSERT, UPDATE, DELETE, MERGE, OTHER;

            public static ParseEntryType getType(String statement)
            {
                // Upper-casing lets "select" or "Insert" match the upper-case constant names; a
                // null statement throws NullPointerException here.
                statement = statement.toUpperCase(); // ignore case
                for (ParseEntryType t : EnumSet.allOf(ParseEntryType.class))
                {
                    if (t != ParseEntryType.OTHER)
                    {
                        // This is a plain prefix test, not a whole-word match: "CALLX ..." also
                        // yields CALL, and leading whitespace yields OTHER.
                        if (statement.startsWith(t.toString()))
                        {
                            return t;
                        }
                    }
                }
                return ParseEntryType.OTHER;
            }
        }

        /**
         * Span of the whole entry including its comments; withinSelection uses it for a caret, and
         * dump uses it to slice m_statement.
         */
        private final int m_rawBeginIndex;
        private final int m_rawEndIndex;
        /**
         * Narrower span used for range selections, toString and dump; dump needs it to lie inside
         * the raw span.
         */
        private final int m_trimmedBeginIndex;
        private final int m_trimmedEndIndex;
        private final int m_bareBeginIndex;
        private final String m_statement; // as it originally was found,
                                          // including comments
        private final String m_bareStatement; // without any comments
        private final boolean isSqlStatement;
        private final ParseEntryType type;


        /**
         * Offsets are stored as given with no range checks; bareStatement must be non-null because
         * the type is derived from it.
         */
        public ParseEntry(String rawStatement, String bareStatement, int rawBeginIndex, int rawEndIndex,
                int trimmedBeginIndex, int trimmedEndIndex, int bareBeginIndex, boolean isSqlStatement)
        {
            this.m_bareStatement = bareStatement;
            this.m_statement = rawStatement;
            this.m_rawBeginIndex = rawBeginIndex;
            this.m_rawEndIndex = rawEndIndex;
            this.isSqlStatement = isSqlStatement;
            // Classifying the comment-free text keeps a leading comment from hiding the keyword;
            // for example, text whose bare form begins with "INSERT" gives INSERT.
            this.type = ParseEntryType.getType(bareStatement);
            this.m_trimmedBeginIndex = trimmedBeginIndex;
            this.m_trimmedEndIndex = trimmedEndIndex;
            this.m_bareBeginIndex = bareBeginIndex;
        }

        public int getBeginIndex()
        {
            return m_rawBeginIndex;
        }

        public int getEndIndex()
        {
            return m_rawEndIndex;
        }

        public int getTrimmedBeginIndex()
        {
            return m_trimmedBeginIndex;
        }

        public int getTrimmedEndIndex()
        {
            return m_trimmedEndIndex;
        }

        public int getBareBeginIndex()
        {
            return m_bareBeginIndex;
        }

        public String getStatement()
        {
            return m_statement;
        }

        public String getBareStatement()
        {
            return m_bareStatement;
        }

        public boolean isSql()
        {
            return isSqlStatement;
        }

        /**
         * Every entry not flagged as SQL counts as CL; there is no third kind.
         */
        public boolean isCl()
        {
            return !isSql();
        }
        
        /**
         * This has two modes. A caret (begin == end) matches when it lies inside the raw span,
         * endpoints included, so a caret on a comment attached to the statement still selects it.
         * A real range matches when it covers the trimmed span or either end falls inside it. For
         * example, trimmed 10-20 matches 15-30, 12-18 and 20-30, but not 0-5 or 21-30.
         */
        public boolean withinSelection(int selectionBegin, int selectionEnd) {
            if (selectionBegin == selectionEnd)
            {
                // we use the raw values, so we account for any comments
                return ((m_rawBeginIndex <= selectionBegin) && (m_rawEndIndex >= selectionEnd));
            }
            else
            // we have a selection region - do they over lap?
            {
                // we are fully contained OR we overlap on either the top or bottom edge
                return ((m_trimmedBeginIndex >= selectionBegin) && (m_trimmedEndIndex <= selectionEnd))
                        || (((m_trimmedBeginIndex <= selectionBegin) && (m_trimmedEndIndex >= selectionBegin)) || ((m_trimmedBeginIndex <= selectionEnd) && (m_trimmedEndIndex >= selectionEnd)));
            }         
        }
 
        @Override
        public String toString()
        {
            // Pairs the trimmed span with the raw text, not the bare text.
            return "" + "[loc:" + m_trimmedBeginIndex + "-" + m_trimmedEndIndex + "] Statement='" + m_statement + "'";
        }

        public String dump()
        {
            // Converts the trimmed offsets to positions within m_statement, which starts at
            // rawBeginIndex. For example, raw 5-30 and trimmed 8-20 give substring(3, 15);
            // substring throws if the trimmed span falls outside the raw text.
            int normalizedBegin = m_trimmedBeginIndex - m_rawBeginIndex;
            int normalizedEnd = normalizedBegin + (m_trimmedEndIndex - m_trimmedBeginIndex);
            return "[" + m_rawBeginIndex + "::" + m_rawEndIndex + "]:" + m_statement + "\n" + "[" + m_trimmedBeginIndex + "::" + m_trimmedEndIndex + "]:" + m_statement.substring(normalizedBegin, normalizedEnd) + "\n"
                    + "bare:" + m_bareStatement + "\n" + "type: " + (isSqlStatement ? "SQL" : "CL");
        }

        public ParseEntryType getType()
        {
            return type;
        }

        /**
         * Use the SQL comment '-- desc:' or '-- description:' to retrieve the tab name (optional). Note: this method works
         * with SQL plus and will not work for any CL command.
         * 
         * @return the custom name if it exists, otherwise the statement is returned
         */
        public String getTabName()
        {
            // Only whole lines that begin with "--" are checked, in order, and the first desc or
            // description line wins, case-insensitively. "  -- Desc: Orders" yields "Orders",
            // while a comment that follows code on the same line is ignored.
            String[] lines = m_statement.split("\n");
            for (String line : lines)
            {
                if(!line.trim().isEmpty() && line.matches( "\\s*--.*"))
                {
                    if (line.matches("(?i)\\s*--\\s*(desc|description)\\s*:.*") )
                    {
                        return line.replaceFirst("(?i)\\s*--\\s*(desc|description)\\s*:","").trim();   //$NON-NLS-1$ //$NON-NLS-2$  
                    }
                }
            }
            // With no description comment, the comment-free statement serves as the tab name.
            return getBareStatement();
        }
        
        /**
         * Manual check that builds a simple parser for sample scripts, including empty segments
         * from leading and repeated semicolons, then prints each entry through toString.
         */
        public static void main(String[] args)
        {
            AcsLaunchPad.initAcsEnvironmentForTesting(args);
            String[] testStatements = { "select * from QIWS.QCUSTCDT", "select * from QIWS.QCUSTCDT;select * from dataxfer/bigfile",
                    "select * from QIWS.QCUSTCDT;select * from dataxfer/bigfile", "select * from QIWS.QCUSTCDT;;select * from dataxfer/bigfile",
                    ";select * from QIWS.QCUSTCDT;;;select * from dataxfer/bigfile", };

            for (String statement : testStatements)
            {
                System.out.println("Parsing statements: " + statement);
                AcsSqlParser parser = factory.getParser(PARSER_TYPE.SIMPLE_PARSER,
                        statement, false);
                try
                {
                    parser.parse();
                } catch (AcsParseException e)
                {
                    // A parse failure is reported but not rethrown, so the loop below still prints
                    // whatever getEntries returns.
                    e.printStackTrace();
                    AcsMsgUtil.msg(null, e);
                }

                for (ParseEntry entry : parser.getEntries())
                {
                    System.out.println("\t" + entry);
                }
            }
        }      
    }
    
    /**
     * Get this list of successfully parsed statements
     */
    List<ParseEntry> getEntries();

    /**
     * Selector passed to factory.getParser.
     */
    @Copyright("" +
            "Licensed Materials - Property of Acme\n" +
            "5733-XJ1\n" +
            "(C) Copyright Acme Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n" +
            "")
    enum PARSER_TYPE
    {
        /**
         * The simple parser implementation.
         */
        SIMPLE_PARSER
    }

    /**
     * Factory object to generate parser
     *
     */
    @Copyright("" +
            "Licensed Materials - Property of Acme\n" +
            "5733-XJ1\n" +
            "(C) Copyright Acme Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n" +
            "")
    class factory
    {
        public static AcsSqlParser getParser(PARSER_TYPE type,
                String rawStatements, boolean useJDBCEscapeSequences)
        {
            // Every PARSER_TYPE value reaches the same branch, so the result is always an
            // AcsSimpleSqlParser with the escape-sequence flag passed through unchanged; a null
            // type throws NullPointerException at the switch.
            switch (type)
            {
            case SIMPLE_PARSER:
            default:
                return new AcsSimpleSqlParser(rawStatements,
                        useJDBCEscapeSequences);
            }
        }
    }
}
