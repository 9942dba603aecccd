/*
 * Holds an ordered list of sub-nodes and evaluates them left to right, turning each result into
 * text with FunctionRegistry.asString and joining the pieces. addPart merges a nested
 * concatenation's parts into this list, so concatenations added through it never appear as parts.
 */
package com.ralrotro.util.evaluator.syntaxtree;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.NodeList2;
import com.ralrotro.util.evaluator.EvaluatorException;
import com.ralrotro.util.evaluator.FunctionRegistry;
import com.ralrotro.util.ListNode;

import java.util.List;

public class ConcatenationNode extends SyntaxNode {
    private NodeList2 parts=new NodeList2();
    public void addPart(SyntaxNode node){
    	// nested concatenations are flattened into this one
    	if (node instanceof ConcatenationNode){
    		ConcatenationNode concatenationNode=(ConcatenationNode)node;
    		parts.addAll(concatenationNode.getParts());
    	}else
    		parts.add(node);
    }
    
    public List getParts(){
    	return parts;
    }
        
    public Object evaluate(TSAttributedObject target, TSContext context) throws EvaluatorException {
        String text;
        // Zero parts yield the empty string and a single part skips the buffer, so the result is
        // always a String; with one part it is just that part's asString value.
        int count=parts.size();
        if (count>1){
            StringBuffer buffer=new StringBuffer();
            for (ListNode node=parts.firstNode();node!=null;node=node.next()){
                SyntaxNode part=(SyntaxNode)node.getValue();     
                buffer.append(FunctionRegistry.asString(part.evaluate(target,context)));
            }
            text=buffer.toString();
        }else if (count==1){
            SyntaxNode part=(SyntaxNode)parts.firstNode().getValue();
            text=FunctionRegistry.asString(part.evaluate(target,context)); 
        }else {
            text="";
        }
        return text;
    }

    public boolean isConstant() {
        boolean isConstant=true;
        // An empty list counts as constant; once one part is not constant, the && short-circuits
        // and later parts are not asked.
        for (ListNode node=parts.firstNode();node!=null;node=node.next()){
            SyntaxNode part=(SyntaxNode)node.getValue();     
            isConstant= isConstant && part.isConstant();
        }        
        return isConstant;
    }  
}
