package com.ralrotro.algorithm.layout.hierarchical.ordering;

/**
 * Models additional results from a ordering.
 */
public class OrderingResult extends NodeListResult {

	/**
	 * This is false if any alignment or group constraint was rejected; rejected sequence and
	 * separation constraints leave it unchanged.
	 */
	private boolean feasible;

	/**
	 * @return true if the ordering is feasible; false if infeasible.
	 */
	public boolean isFeasible() {
		return feasible;
	}

	/**
	 * 
	 * @param feasible
	 *            Set true if feasible; false if infeasible.
	 */
	public void setFeasible(boolean feasible) {
		this.feasible = feasible;
	}
}
