/*
 * Evaluates by calling the function registered under the name globalValueOf, passing the stored
 * string as its only argument along with the target and context.
 */
package com.ralrotro.util.evaluator.syntaxtree;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.evaluator.EvaluatorException;
import com.ralrotro.util.evaluator.FunctionRegistry;
import com.ralrotro.util.evaluator.Function;
import com.ralrotro.util.evaluator.FunctionCall;

public class GlobalValueOfNode extends SyntaxNode{
	/**
	 * Static and not final, so reassigning it changes the lookup for every instance.
	 */
	static String globalValueOfName="globalValueOf";
    String value;
    
    public GlobalValueOfNode(String v){
        value=v;
    }
    
    public Object evaluate(TSAttributedObject target, TSContext context) throws EvaluatorException {                        
        Function function=FunctionRegistry.getInstance().getFunction(globalValueOfName);         
        // If no such function is registered, the node yields null instead of throwing, unlike
        // FunctionCallNode.
        if (function!=null){
        	Object[] arguments={value};
            FunctionCall functionCall=new FunctionCall(globalValueOfName.trim(), arguments, target, context);
            return function.evaluate(functionCall);
        } else
            return null;
    }
    
    public String getValue(){
    	return value;
    }
}
