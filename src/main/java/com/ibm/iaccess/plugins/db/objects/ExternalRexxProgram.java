/*
 * Adds an optional source member to an external program. Both qualified names take the parent's
 * result and, when a member is set, append the member in parentheses as an SQL object reference.
 * For example, a parent result X with member M gives "X(M)". With a null member the parent's
 * result is returned unchanged.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

/**
 * Represents an external rexx program
 */
class ExternalRexxProgram extends ExternalProgram implements Constants {

	/** Source member */
	public SystemIdentifier member = null;
	
	/** Constructor */
	public ExternalRexxProgram(SystemIdentifier schema, SystemIdentifier name, SystemIdentifier member) {
		super(schema, name);
		// The member may be null; the qualified names then get no suffix.
		this.setMember(member);
	}
	
	/** Returns the member */
	public String getDisplayMember() {
		return this.member == null ? "" : this.member.toDisplay(); //$NON-NLS-1$
	}
	
	/** Returns the member */
	public SystemIdentifier getMember() {
		return this.member;
	}

	/** @see #member */
	public void setMember(SystemIdentifier member) {
		this.member = member;
	}
	
	@Override
	public String getProgramType() {
		return "*PGM"; //$NON-NLS-1$
	}
	@Override
	public String getQualfiedDisplayName(DBEnvironment env) {
		return super.getQualfiedDisplayName(env) +
			(this.member != null ? "(" + this.member.toSqlObjectReference() + ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	public String getQualifiedNameForSQL(DBEnvironment env) {
		return super.getQualifiedNameForSQL(env) +
			(this.member != null ? "(" + this.member.toSqlObjectReference() + ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	public String toString() {
		// The member is appended through its own toString, not through toDisplay as the parent
		// does.
		return super.toString()
		+ " Member: " + //$NON-NLS-1$
		(this.member == null ? "" : this.member); //$NON-NLS-1$
	}
}
