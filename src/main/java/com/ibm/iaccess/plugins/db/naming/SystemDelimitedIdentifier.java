package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.util.regex.Pattern;

/**
 *  A representation of a System Delimited Identifier
 * <p>
 *  System Delimited Identifiers are names enclosed in double quotes and furthermore is
 *  a valid SQL Delimited Identifier.
 * <br>
 * The name must be between 3 and 10 characters in length
 * <br>
 * The contents may also <b>not</b> contain any of the following characters:
 * <p>
 * <code>'*', ' ', ''', '"', '?'</code>
 */
@Copyright("Licensed Materials - Property of IBM\n"
+ "5733-XJ1\n"
+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")
public class SystemDelimitedIdentifier extends SystemIdentifier {
    /**
     *  The maximum length of the name
     */
    protected static final int MAX_SYSTEM_DELIMITED_NAME_LENGTH = 10;
    /**
     * The minimum length of the name
     */
    protected static final int MIN_SYSTEM_DELIMITED_NAME_LENGTH = 3;


    /**
     *
     * @param name the name
     * @param nameClass the name class of object being created
     * @throws NameException if the name does not follow the required rules for this object
     */
    protected SystemDelimitedIdentifier(String name, String nameClass) throws NameException {


        // The NO_QUOTES class wraps the name in quotes first, so validate always sees the quoted
        // form.
        if (!nameClass.equals("SYSTEM_DELIMITED_IDENTIFIER")) {
            if (!nameClass.equals("SYSTEM_DELIMITED_IDENTIFIER_NO_QUOTES")) {
                throw new InternalNameException("Invalid name class passed to SystemDelimitedIdentifier", name);
            }
            StringBuffer sb = new StringBuffer(10);
            sb.append("\"");
            sb.append(name);
            sb.append("\"");
            name = sb.toString();
        }
        m_internalName = validate(name);
    }


    /**
     *  Pattern used to detect invalid characters
     */
    private static final Pattern m_systemDelimitedInvalidCharactersPattern = Pattern.compile("[* '?\"]");


    @SuppressWarnings("unused")
    protected String validate(String name) throws NameException {
        String checkedName = super.validate(name);

        // The check only fails when both quotes are missing; a name with one quote passes here and
        // is rejected by removeOuterQuotes.
        if (!checkedName.startsWith("\"") && !checkedName.endsWith("\"")) {
            throw new NameException(AcsMriKeys_db.NAME_INVALID_SYSTEM_DELIMITED_IDENTIFIER, checkedName);
        }

        String strippedName = removeOuterQuotes(checkedName);


        String compressedName = null;
        try {
            // The delimited rules are checked against the text inside the quotes.
            compressedName = SQLDelimitedIdentifier.validateSQLDelimitedIdentifier(strippedName);
        } catch (OrdinaryIdentifierException oe) {
            //
            // If we tried to "compress" a name which should be ordinary, report a
            // system ordinary name instead
            //
            SystemOrdinaryIdentifier soi = new SystemOrdinaryIdentifier(oe.getNameObject().m_internalName);
            // A name that needs no delimiters is re-reported as a system ordinary identifier, so
            // callers can switch to that type.
            throw new OrdinaryIdentifierException(soi);

        }
        // The stored name is rebuilt around the compressed text so it, not the input, is kept and
        // checked below.
        if (!compressedName.equals(strippedName)) {
            //
            // if our compressed name differs from the normalized name then
            // change both the checked name and the stripped name
            //
            StringBuffer sb = new StringBuffer(10);
            sb.append("\"");
            sb.append(compressedName);
            sb.append("\"");
            checkedName = sb.toString();
            strippedName = compressedName;
        }
        // These characters are rejected only after compression, so the test sees the final form of
        // the name.
        if (m_systemDelimitedInvalidCharactersPattern.matcher(strippedName).find()) {
            throw new NameException(AcsMriKeys_db.NAME_INVALID_SYSTEM_DELIMITED_IDENTIFIER, checkedName);
        }
        checkForVariantCharacters(checkedName);

        return checkedName;
    }


    /**
     *  Return a copy of the input string with the enclosing quotes removed
     *
     * @param name the input string containing the delimited name
     * @return a copy of the input string with the enclosing quotes removed
     * @throws NameException if the input string does not start and end with double quotes
     */
    private static String removeOuterQuotes(String name) throws NameException {

        //
        // remove enclosing quotes if present
        //
        if (name.startsWith("\"") && name.endsWith("\"")) {
            return name.substring(1, (name.length() - 1));
        }

        throw new NameException(AcsMriKeys_db.NAME_INVALID_SYSTEM_DELIMITED_IDENTIFIER, name);
    }

    /**
     *  Return the name as stored, including its quotes
     *
     * @return the name as stored, including its quotes
     */
    public String toDisplay() {
        return m_internalName;
    }

    /**
     *
     * Convert the identifier to a string suitable for use specified by mode:
     * <ul>
     * <li>2 -- with quotes and '%' removed, if the text is a valid system ordinary name,
     *     return the name without its enclosing quotes; if nothing remains, return "%";
     *     otherwise return the quoted name
     * <li>any other value -- return the quoted name
     *  </ul>
     * @param mode the display mode
     *
     * @return the text to be used to display this item to the user
     *
     */
       public String  toDisplay(int mode) {
           switch (mode) {

               case 2:
                   return toDisplayWithWildCard();
               default:
                   return toDisplay();


           }
           }

    /**
     *  Return the text to display, with the enclosing quotes removed when the name
     *  would also be a valid system ordinary name
     */
    private String toDisplayWithWildCard() {
        // Quotes and '%' are removed only to test whether the rest is a valid ordinary name; the
        // returned text keeps any '%'.
        String exceptionString = m_internalName.replaceAll("[\"%]", "");  //removes quotes and percent signs
        // A name made only of quotes and '%' is shown as a plain "%" wildcard.
        if (exceptionString.length() <= 0) {
            return "%";
        }

        //
        // Check whether the stripped text is a valid system ordinary name
        //
        try {
            new SystemOrdinaryIdentifier(exceptionString);
            // For "ABC%" the stripped text ABC is a valid ordinary name, so the result is ABC%
            // without quotes.
            return removeOuterQuotes(m_internalName);
        } catch (NameException ne) {
            return toDisplay();
        }

    }


    public String toStoredProcedureParameterWithWildCard() {
        return toDisplayWithWildCard();
    }

    /**
     *  Obtain the iformation needed to add this object to a container
     * <p>
     *  Container for a SystemDelimited name is the text of the name, with or without
     *  its quotes depending on the container.
     *
     * @param container see {@link com.ibm.iaccess.plugins.db.naming.Identifier#toContainer(String[])}
     * @return the container information
     */
    @SuppressWarnings("unused")
    public String toContainer(String[] container) {

        try {
            NameOrigin origin = new NameOrigin(container);
            if (origin.isSystemDelimitedIdentifier()) {
                return m_internalName;
            } else if (origin.isSystemDelimitedIdentifierWithoutQuotes()) {
                // This container form takes the name without its enclosing quotes.
                return removeOuterQuotes(m_internalName);

            }
        } catch (NameException e) {
            //
            // eat this exception
            //
        }
        return null;
    }


    @SuppressWarnings("unused")
    public String toSqlLiteralData(String[] container) throws NameException {

        NameOrigin origin = new NameOrigin(container);
        if (origin.isSystemDelimitedIdentifier()) {
            StringBuffer sb = new StringBuffer(22);
            sb.append("'");
            sb.append(m_internalName);
            sb.append("'");

            return sb.toString();
        }

        if (origin.isSystemDelimitedIdentifierWithoutQuotes()) {
            StringBuffer sb = new StringBuffer(22);
            sb.append("'");
            sb.append(removeOuterQuotes(m_internalName));
            sb.append("'");

            return sb.toString();
        }
        // Appending the array to the message prints its identity, not its elements.
        throw new InternalNameException("nameContainer cannot accept a system delimited identifier" + container);

    }


    public String toSqlLiteralWithWildCard(String[] container) throws NameException {

        String literal = toSqlLiteralData(container);
        // Each '*' becomes the SQL LIKE wildcard '%' inside the literal.
        literal = literal.replaceAll("[*]", "%");

        return literal;
    }

    /**
     *  Obtain the SQL object reference, which is the quoted name as stored
     *
     * @return the SQL object reference
     */
    public String toSqlObjectReference() {
        return m_internalName;
    }


    protected int getMaximumLength() {
        return MAX_SYSTEM_DELIMITED_NAME_LENGTH;
    }


    protected int getMinimumLength() {
        return MIN_SYSTEM_DELIMITED_NAME_LENGTH;
    }

 
   



}
