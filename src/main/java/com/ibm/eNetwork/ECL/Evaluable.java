/*
 * Base for conditions that subclasses evaluate against an Evaluator and values; the not flag is
 * only stored here, for subclasses to apply.
 */
package com.ibm.eNetwork.ECL;

public abstract class Evaluable {
	protected boolean not = false;

	public void setNot(boolean not) {
		this.not = not;
	}
	
	public boolean getNot() {
		return this.not;
	}
	abstract public String toString();

	abstract public Object clone();

	abstract public boolean evaluate(Evaluator ev, Object[] vals);
}
