package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 *  A representation of a SQL Ordinary Identifier
 *  <p>
 *   A SQLOrdinaryIdentifier is an unquoted SQL name.
 *  The name may contain these characters:
 *  <code>'A'-'Z', '0'-'9', '_', '.', '$', '#', '@', '\243', '\340', '\326', '\247'</code>
 *
 *  A SQLOrdinaryIdentifier cannot start with:
 *  <code>'0'-'9', '_', '.'</code>
 */
@Copyright("Licensed Materials - Property of IBM\n"
+ "5733-XJ1\n"
+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")
public class SQLOrdinaryIdentifier extends SQLIdentifier implements Constants {
    /**
     *  The maximum length of the name
     */
    private static final int MAX_SQL_ORDINARY_NAME_LENGTH = 128;
    /**
     *  The minimum length of the name
     */
    private static final int MIN_SQL_ORDINARY_NAME_LENGTH = 1;
    /**
     * The pattern used to validate a SQL Ordinary Name
     *  as described in the set of:
     * <code>'A'-'Z', '0'-'9', '_', '.', '$', '#', '@', '\243', '\340', '\326', '\247'</code>
     */
    static final Pattern sqlOrdinaryPattern;


    static {
        // The first character excludes digits, '_' and '.', which may only follow it; the anchors
        // and matches() require the whole name to fit, so "A.B" passes and "1AB" or "" fails.
        sqlOrdinaryPattern = Pattern.compile("^[A-Z$#@\u00a3\u00e0\u00d6\u00a7][.A-Z0-9_$#@\u00a3\u00e0\u00d6\u00a7]*$");
    }

    protected SQLOrdinaryIdentifier(String name) throws NameException {
        this(name, "SQL_ORDINARY_IDENTIFIER");
    }


    protected SQLOrdinaryIdentifier(String name, String nameClass) throws NameException {
	    // Name classes are compared with ==, so only the interned literal strings select these
	    // branches; an equal string built at run time falls through to the InternalNameException.
	    if (nameClass == "SQL_ORDINARY_IDENTIFIER") { 
            //
            // this is the name as it was passed into us
            //
            m_internalName = name;
        } else if (nameClass == "SQL_ORDINARY_IDENTIFIER_QUOTED") {
            // A quoted name is compressed first, so the ordinary-name pattern is checked against
            // the text without delimiters.
            m_internalName = SQLDelimitedIdentifier.compressDelimitedName(name);
        } else {
            throw new InternalNameException("Non-ordinary name class passed to SQLOrdinaryIdentifier", name);
        }
        // Validation runs after either branch, so both the raw and the compressed form must pass
        // the length and character rules.
        m_internalName = validate(m_internalName);
    }


    @SuppressWarnings("unused")
    protected String validate(String name) throws NameException {
        // The superclass checks come first and their result, not the original argument, is matched
        // against the pattern.
        String checkedName = super.validate(name);
        if (!sqlOrdinaryPattern.matcher(checkedName).matches()) {
            throw new NameException(AcsMriKeys_db.NAME_INVALID_SQL_ORDINARY_IDENTIFIER, checkedName);
        }

        return checkedName;
    }

    /**
     *  Convert this ordinary name to an internal literal form
     *
     *  A SQL ordinary identifier is simply placed between
     * single quotes to convert it into a literal: <code>'MYCOLOR'</code>
     *
     *  @param container see {@link com.ibm.iaccess.plugins.db.naming.SQLIdentifier#toSqlLiteralData(String[])}
     *  @return the literal form of the identifer
     *  @throws NameException if conversion to literal form is not possible
     */
    @SuppressWarnings("unused")
    public String toSqlLiteralData(String[] container) throws NameException {
        NameOrigin origin = new NameOrigin(container);
        // A system ordinary container is accepted too, since an ordinary SQL name can be used
        // where a system ordinary name is expected.
        if (!(origin.isSqlOrdinaryIdentifier() || origin.isSystemOrdinaryIdentifier())) {

            throw new InternalNameException("nameContainer invalid for sql ordinary identifier");
        }

        // The capacity covers the 128-character maximum with room for the quotes.
        StringBuffer sb = new StringBuffer(260);

        sb.append("'");
        sb.append(m_internalName);
        sb.append("'");

        return sb.toString();
    }


    public String toSqlLiteralWithWildCard(String[] container) throws NameException {

        String literal = toSqlLiteralData(container);
        // Each '*' becomes the SQL LIKE wildcard '%', so "AB*" yields 'AB%'; the quotes added by
        // toSqlLiteralData are left as they are.
        literal = literal.replaceAll("[*]", "%");

        return literal;
    }

    /**
     *  Obtain the SQL object reference for this ordinary name
     * <p>
     *  The SQL object reference is the name itself, unless the name contains a period,
     * in which case it is expanded to a delimited name.
     *
     *  @return the SQL object reference
     */
    public String toSqlObjectReference() {

        // A period is allowed after the first character but would read as a qualifier separator,
        // so such a name is delimited, e.g. A.B becomes the delimited form.
        if (sqlObjectReferenceMustBeQuoted(m_internalName)) {
            return SQLDelimitedIdentifier.expandName(m_internalName);
        } 

            return m_internalName;
        
    }


    /**
     *  Return the identifier in a form suitable for use as a stored procedure parameter
     *
     * @return a non-SQL object reference
     */
    public String toStoredProcedureParameterWithWildCard() {
        return m_internalName;
    }

    /**
     *  Returns a CL command string literal of the object: the name in apostrophes (an ordinary
     *  name holds no apostrophe to double).
     */
    @Override
    public String toClStringParameterValue() {
        return "'" + m_internalName + "'"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     *  Obtain the iformation needed to add this object to a container
     * <p>
     *  Container for a SQLOrdinary name is simply the bare text of the name.
     *
     *
     * @return the container information
     */
    @SuppressWarnings("unused")
    public String toContainer(String[] container) {

        try {
            NameOrigin origin = new NameOrigin(container);
            // Any origin other than SQL ordinary, or a container that NameOrigin rejects, gives
            // null rather than an exception.
            if (!origin.isSqlOrdinaryIdentifier()) {
                return null;
            }

        } catch (InternalNameException e) {
            return null;
        }
        return m_internalName;
    }


    protected int getMaximumLength() {
        return MAX_SQL_ORDINARY_NAME_LENGTH;
    }


    protected int getMinimumLength() {
        return MIN_SQL_ORDINARY_NAME_LENGTH;
    }


    /**
     *  Obtain the display text for this SQLOrdinaryIdentifier.
     * <p>
     *  Note that this may differ from the SQL object reference.
     *
     *
     *  @return the text to be used to display this item to the user
     */
    public String toDisplay() {
        return toSqlObjectReference();
    }


    /**
     * Convert the identifier to a string suitable for use specified by mode:
     * <ul>
     * <li>1 -- name has its first character upper case, remainder of name lower case
     * <li>any other value -- display and the SQL object reference are the same
     * </ul>
     *
     * @param mode the display mode
     * @return the text to be used to display this item to the user
     */
    public String toDisplay(int mode) {

        switch (mode) {
            case 1:
                // The display text may already be delimited, in which case the leading character
                // cased is the quote.
                return upperFirstCharOnly(toDisplay());
            default:
                return toDisplay();
        }

    }


    /**
     *  Convert the first character of this name to upper case, the remainder to lower case
     *
     * <p>
     *  Converstions are performed in the <code>Locale.ENGLISH</code> locale
     *
     * @return a name in upper_first_char_only format, or the original name if it is null or empty
     */
    protected static String upperFirstCharOnly(String name) {
        if (name == null || name.length() == 0) {
            return name;
        }

        String firstChar = name.substring(0, 1);
        String others = name.substring(1);

        // Locale.ENGLISH keeps case mapping independent of the default locale, so "ITEM" becomes
        // "Item" everywhere.
        firstChar = firstChar.toUpperCase(Locale.ENGLISH);
        others = others.toLowerCase(Locale.ENGLISH);

        return firstChar + others;
    }

    protected static boolean sqlObjectReferenceMustBeQuoted(String name) {
        // Only '.' forces quoting; every other character the pattern allows is usable unquoted.
        if (name.indexOf(".") >= 0) {
            return true;
        }

        return false;
    }
}
