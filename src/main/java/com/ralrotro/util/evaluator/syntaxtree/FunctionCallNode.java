/*
 * Represents a call to a function looked up by name in the FunctionRegistry singleton on each
 * evaluation. Arguments are evaluated into an array, wrapped with the target and context in a
 * FunctionCall, and handed to the function; the name "if" is special-cased so its branches stay
 * unevaluated.
 */
package com.ralrotro.util.evaluator.syntaxtree;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.evaluator.EvaluatorException;
import com.ralrotro.util.evaluator.FunctionRegistry;
import com.ralrotro.util.evaluator.Function;
import com.ralrotro.util.evaluator.FunctionCall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FunctionCallNode extends SyntaxNode {
    private List arguments=new ArrayList();
    private String functionName;
    
    public FunctionCallNode(String functionName){
    	this.functionName=functionName;
    }
    
    public void addArgument(SyntaxNode argument){
        arguments.add(argument);        
    }
    
    public List getArguments(){
    	return arguments;
    }
    
    public String getFunctionName(){
    	return functionName;
    }

    public Object evaluate(TSAttributedObject target, TSContext context) throws EvaluatorException {    								
        // The lookup uses the name untrimmed while the FunctionCall gets the trimmed name; an
        // unregistered name raises EvaluatorException rather than returning null.
        Function function=FunctionRegistry.getInstance().getFunction(functionName);
        if (function!=null){
        	Object[] arguments_array=new Object[arguments.size()];
        	int k=0;
        	// For if(c, x, y) the array becomes [value of c, node x, node y]; the name must match
        	// "if" exactly, so a name with surrounding spaces takes the eager path below.
        	if ("if".equals(functionName)){
        		// only the condition is evaluated up front; the branches are passed as nodes
        		for (k=0;k<arguments_array.length;++k){
            		SyntaxNode argument=(SyntaxNode)arguments.get(k);
            		if (k==0)
            			arguments_array[k]=argument.evaluate(target, context);
            		else
            			arguments_array[k]=argument;
            	}
        	}else
        		for (k=0;k<arguments_array.length;++k)
        			arguments_array[k]=((SyntaxNode)arguments.get(k)).evaluate(target, context);
        	
        	FunctionCall functionCall=new FunctionCall(functionName.trim(), arguments_array, target, context);
            return function.evaluate(functionCall);
        }else{        	
        	throw new EvaluatorException("Unknown function "+functionName);
        }
    }

    /**
     * Depends only on the arguments, so a call with no arguments counts as constant.
     */
    public boolean isConstant() {
        boolean isConstant=true;
        for (Iterator nodes=arguments.iterator();nodes.hasNext();){
            isConstant=isConstant && ((SyntaxNode)nodes.next()).isConstant();
        }
        return isConstant;
    }            
}
