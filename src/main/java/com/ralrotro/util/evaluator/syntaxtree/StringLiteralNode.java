/*
 * Holds literal text exactly as written and unescapes it on every evaluation, while getLiteral
 * returns the raw, still-escaped text.
 */
package com.ralrotro.util.evaluator.syntaxtree;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.evaluator.EvaluatorException;
import com.ralrotro.util.evaluator.ConditionParser;

public class StringLiteralNode extends SyntaxNode{
    String literal;
    
    public StringLiteralNode(String l){
        literal=l;
    }
    
    /**
     * The result ignores target and context, which is why the inherited constant status fits.
     */
    public Object evaluate(TSAttributedObject target, TSContext context) throws EvaluatorException {
        return ConditionParser.unescape(literal);
    }    
    
    public String getLiteral(){
    	return literal;
    }
}
