/*
 * Describes an external program of type *PGM by its library (schema) and program name, and formats
 * them for display, for SQL and for logging. The display getters and toString turn a null
 * identifier into an empty string. getSchema and getQualifiedNameForSQL pass null in place of a
 * *LIBL schema, while getQualfiedDisplayName passes the schema unchanged. Subclasses build on the
 * qualified names by appending their own suffix.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

/**
 * Represents an external program
 */
class ExternalProgram extends ProgramInfo implements Constants {

	/** Schema (library) */
	public SystemIdentifier schema = null;
	
	/** Name (program) */
	public SystemIdentifier name = null;
	
	/** Constructor */
	public ExternalProgram(SystemIdentifier schema, SystemIdentifier name) {
		// Both fields go through the setters, so a subclass that overrides them sees these values
		// too.
		this.setSchema(schema);
		this.setName(name);
	}
	
	/** Returns the schema */
	public String getDisplaySchema() {
		return this.schema == null ? "" : this.schema.toDisplay(); //$NON-NLS-1$
	}
	
	/** Returns the name */
	public String getDisplayName() {
		return this.name == null ? "" : this.name.toDisplay(); //$NON-NLS-1$
	}
	
	/** Returns the schema, or null for *LIBL */
	public SystemIdentifier getSchema() {
		// The schema must be non-null here, since equals is called on it; a *LIBL schema is
		// returned as null.
		return this.schema.equals(NameConstants.STARLIBL) ?  null : this.schema;
	}
	
	/** Returns the name */
	public SystemIdentifier getName() {
		return this.name;
	}

	/** @see #schema */
	public void setSchema(SystemIdentifier schema) {
		this.schema = schema;
	}
	
	/** @see #name */
	public void setName(SystemIdentifier name) {
		this.name = name;
	}

	@Override
	public String getProgramType() {
		return "*PGM"; //$NON-NLS-1$
	}
	@Override
	public String getQualfiedDisplayName(DBEnvironment env) {
		// The display form keeps *LIBL as it is, unlike the SQL form below.
		return NameTools.formatObjectNameForDisplay(
				this.name, this.schema, env);
	}
	
	@Override
	public String getQualifiedNameForSQL(DBEnvironment env) {
		// The schema must be non-null; *LIBL is passed to the formatter as null.
		return NameTools.formatObjectNameForSQL(
				this.name, this.schema.equals(NameConstants.STARLIBL) ? null : this.schema, env);
	}
	
	@Override
	public  String toString() {
		// Uses the same null-to-empty rule as the display getters, so it also works on a partly
		// filled object.
		return "Program Information: "//$NON-NLS-1$
			+ getProgramType()
			+ " Schema: " + (this.schema == null ? "" : this.schema.toDisplay()) //$NON-NLS-1$ //$NON-NLS-2$
			+ " Name: " + (this.name == null ? "" : this.name.toDisplay()) //$NON-NLS-1$ //$NON-NLS-2$
			;
	}
}
