package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.util.regex.Pattern;

/**
 *  A representation of a System Ordinary Identifier
 * <p>
 *  System Ordinary Identifiers are simple names that do not require delimiting and follow the SQLOrdinaryIdentifier
 *  rules for validation, but length is shorter.
 * The length of the name must be between 1 and 10
 *
 *
 */
@Copyright("Licensed Materials - Property of IBM\n"
+ "5733-XJ1\n"
+ "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")
public class SystemOrdinaryIdentifier extends SystemIdentifier {

    /**
     *
     * The maximum length of the name
     */
    protected static final int MAX_SYSTEM_ORDINARY_NAME_LENGTH = 10;
    /**
     * The minimum length of the name
     */
    protected static final int MIN_SYSTEM_ORDINARY_NAME_LENGTH = 1;
    /**
     * The pattern used to validate the name.  It is identical to the pattern
     * used for SQLOrdinaryIdentifier
     */
    private static final Pattern systemOrdinaryPattern = SQLOrdinaryIdentifier.sqlOrdinaryPattern;

    /**
     *  Constructor
     *
     * @param name
     * @throws NameException if the supplied name does not conform to the rules used for the
     * internal subtype.
     */
    protected SystemOrdinaryIdentifier(String name) throws NameException {
        // The shared SQL ordinary pattern is used, with the length limited to 1 to 10 characters
        // by getMaximumLength.
        this(name, "SYSTEM_ORDINARY_IDENTIFIER");
    }


    protected SystemOrdinaryIdentifier(String name, String nameClass) throws NameException {
        if (nameClass.equals("SYSTEM_ORDINARY_IDENTIFIER")) {
            m_internalName = validate(name);
        } else {
            throw new InternalNameException("Invalid name class passed to SystemOrdinaryIdentifier", name);
        }
    }


    /**
     * Creates the identifier from a name that is accepted as is, without name validation.
     * <p>
     *  Creating an instance fails with a NullPointerException unless the argument <code>NLS</code>
     * is passed as the translation flag.
     *
     * @param internalName
     * @param externalName
     * @param translationFlag
     */
    @SuppressWarnings("unused")
    protected SystemOrdinaryIdentifier(String internalName,
      String externalName,
      String translationFlag) {


        // Any flag other than "NLS" throws, and a null flag throws NullPointerException from
        // equals itself; externalName is not stored.
        if (translationFlag.equals("NLS") ) {
            //
            // Accept the name as provided -- no name validation is performed.
            //
            m_internalName = internalName;
        } else {
            throw new NullPointerException();
        }
    }

    @SuppressWarnings("unused")
    protected String validate(String name) throws NameException {
        String checkedName = super.validate(name);

        if (!systemOrdinaryPattern.matcher(checkedName).matches()) {
            throw new NameException(AcsMriKeys_db.NAME_INVALID_SYSTEM_ORDINARY_IDENTIFIER, checkedName);
        }

        return checkedName;
    }


    @SuppressWarnings("unused")
    public String toSqlLiteralData(String[] container) throws NameException {
        // Unlike SQLOrdinaryIdentifier, only a system ordinary container is accepted here.
        if (!(new NameOrigin(container)).isSystemOrdinaryIdentifier()) {
            throw new InternalNameException("nameContainer invalid for sql ordinary identifier");
        }
        StringBuffer sb = new StringBuffer(260);
        sb.append("'");
        sb.append(m_internalName);
        sb.append("'");

        return sb.toString();
    }


    public String toSqlLiteralWithWildCard(String[] container) throws NameException {

        String literal = toSqlLiteralData(container);
        literal = literal.replaceAll("[*]", "%");

        return literal;
    }


    public String toSqlObjectReference() {
        // A name containing '.' is delimited in references, following the same rule as SQL
        // ordinary names.
        if (SQLOrdinaryIdentifier.sqlObjectReferenceMustBeQuoted(m_internalName)) {
            return SQLDelimitedIdentifier.expandName(m_internalName);
        } else {
            return m_internalName;
        }

    }


    public String toDisplay() {
        return toSqlObjectReference();
    }


	public String toDisplay(int mode) {

        switch (mode) {

            case 1:
                return SQLOrdinaryIdentifier.upperFirstCharOnly(toDisplay());
            default:
                return toDisplay();


        }
    }


    public String toStoredProcedureParameterWithWildCard() {
        return m_internalName;
    }


    @SuppressWarnings("unused")
    public String toContainer(String[] container) {

        try {
            // A container NameOrigin cannot parse gives null, the same as a container of another
            // kind.
            if (!(new NameOrigin(container)).isSystemOrdinaryIdentifier()) {
                return null;
            }
        } catch (InternalNameException e) {
            return null;
        }
        return m_internalName;
    }


    /**
     *   Obtain a System parameter
     *
     *   @return <code>m_internalName</code>
     */
    public String toClParameter() {
        return m_internalName;
    }


    protected int getMaximumLength() {
        return MAX_SYSTEM_ORDINARY_NAME_LENGTH;
    }


    protected int getMinimumLength() {
        return MIN_SYSTEM_ORDINARY_NAME_LENGTH;
    }
}
