/*
 * Defines how the program behind an external routine is named, both for display and for SQL,
 * leaving each form to the subclasses, and gives them a shallow clone.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.plugins.db.DBEnvironment;

/**
 * Describes the program an external routine runs: a program or service program
 * (ExternalProgram and subclasses) or a Java method (JavaProgram).
 */
abstract class ProgramInfo implements Cloneable
{
    /** The object type of the program, as the host names it (for example *PGM). */
    public abstract String getProgramType();

    /** The program's name for display, without its schema. */
    public abstract String getDisplayName();

    /** The program's name for display, qualified as the environment's naming convention does. */
    public abstract String getQualfiedDisplayName(DBEnvironment env);

    /** The program's name as an EXTERNAL NAME clause of SQL takes it. */
    public abstract String getQualifiedNameForSQL(DBEnvironment env);

    /** A copy of this description; the subclasses hold only immutable values. */
    @Override
    public Object clone()
    {
        try {
            // Object.clone copies the fields one by one; because the class implements Cloneable
            // the exception cannot arise here, and it is wrapped unchecked so callers need not
            // catch it.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
