/*
 * Base of the expression-tree nodes: each subclass supplies evaluate against a target and context,
 * while the shared fields keep the node's source text and the start and end positions set by
 * whoever builds the tree.
 */
package com.ralrotro.util.evaluator.syntaxtree;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.evaluator.EvaluatorException;

public abstract class SyntaxNode {
	String text;
	int start;
	int end;
	
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getEnd() {
		return end;
	}
	public void setEnd(int end) {
		this.end = end;
	}
	public void setText(String text){
		this.text=text;
	}
	public String toString(){
		if (text!=null)
			return text;
		return null;
	}
	
	public abstract Object evaluate(TSAttributedObject target, TSContext context) throws EvaluatorException;
	/**
	 * Defaults to true; nodes whose value depends on the target override it.
	 */
	public boolean isConstant(){
		return true;
	}
}
