/*
 * Reads one named attribute from the evaluation target; the name is unescaped once when the node
 * is built, so every evaluation uses that stored form.
 */
package com.ralrotro.util.evaluator.syntaxtree;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.evaluator.EvaluatorException;
import com.ralrotro.util.evaluator.ConditionParser;

public class AttributeNode extends SyntaxNode{
    String attributeName;
    
    public AttributeNode(String name){
        attributeName=ConditionParser.unescape(name);
    }
    
    public Object evaluate(TSAttributedObject target, TSContext context) throws EvaluatorException {                
        return target.getAttributeValue(attributeName);
    }    
    
    public String getAttributeName(){
    	return attributeName;
    }
    
    /**
     * Never constant, because the result depends on the target passed to evaluate.
     */
    public boolean isConstant(){
    	return false;
    }
}
