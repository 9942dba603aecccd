package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

/**
 * Represents an external service program
 */
class ExternalServiceProgram extends ExternalProgram implements Constants {

	/** Entry point name */
	public String entryPointName = null;
	
	/** Constructor */
	public ExternalServiceProgram(SystemIdentifier schema, SystemIdentifier name, String entryPointName) {
		super(schema, name);
		this.setEntryPointName(entryPointName);
	}
	
	/** Returns the entry point NAME */
	public String getEntryPointName() {
		return this.entryPointName;
	}

	/** @see #entryPointName */
	public void setEntryPointName(String entryPointName) {
		this.entryPointName= entryPointName;
	}
	
	@Override
	public String getProgramType() {
		// Service programs report *SRVPGM while plain and Rexx programs report *PGM.
		return "*SRVPGM"; //$NON-NLS-1$
	}
	@Override
	public String getDisplayName() {
		// Operator precedence makes the null check cover the whole expression, so a null name
		// gives "" even when an entry point is set.
		return this.name == null ? "" : this.name.toDisplay() + //$NON-NLS-1$
			(this.entryPointName != null ? "(" + this.entryPointName + ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/** Returns the qualified display name */
	@Override
	public String getQualfiedDisplayName(DBEnvironment env) {
		return super.getQualfiedDisplayName(env) +
			(this.entryPointName != null ? "(" + this.entryPointName + ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	
	@Override
	public String getQualifiedNameForSQL(DBEnvironment env) {
		// This builds on the parent's SQL name, so the *LIBL mapping applied
		// in ExternalProgram.getQualifiedNameForSQL takes effect here too.
		return super.getQualifiedNameForSQL(env) +
			(this.entryPointName != null ? "(" + this.entryPointName + ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	public String toString() {
		return super.toString()
			+ " Entry point: " + //$NON-NLS-1$
			(this.entryPointName == null ? "" : this.entryPointName); //$NON-NLS-1$
	}
}
