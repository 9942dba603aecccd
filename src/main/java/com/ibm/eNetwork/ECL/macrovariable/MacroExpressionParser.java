/*
 * Parses macro text into evaluable objects: arithmetic and string expressions become
 * MacroExpression objects built from flat operand and operator lists, and one-line conditions
 * become ConditionalClause objects. createEvaluable and setClause reset per-parse state and, when
 * parsing is needed, enter one_line or one_line_conditional, which descend through clause,
 * condition, sum, term, unary, function and variable. Bounded token scans choose between
 * alternatives without consuming input, and the tokens they fetch stay linked for later
 * consumption. Variable references resolve against the primary table first, then the comparator
 * tables. Parse failures become ParseException, with expected tokens rebuilt from recorded failure
 * points and replayed scans.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.ParseException;
import com.ibm.eNetwork.ECL.Token;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.OperatorIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The constants interface supplies tokenImage, which generateParseException hands to each
 * ParseException for its message.
 */
public class MacroExpressionParser
  implements MacroExpressionParserConstants
{
    /**
     * Holds the enclosing StackData sections while a nested sum (a parenthesised expression or a
     * function argument) is parsed; sum pushes the caller's section on entry and pops it on exit.
     */
    Stack stack = new Stack(); 
    /**
     * Section that receives operands, operators and raw text at the current nesting depth; null
     * between parses and at the outermost level before sum starts.
     */
    private StackData currentData = null;    
    /**
     * Static, so one stack is shared by every parser instance; clause() holds its lock for the
     * whole build, so other threads wait rather than push onto it mid-build.
     */
    static ClauseStack clauseStack = new ClauseStack();
    /**
     * Result of the last successful setClause call.
     */
    private ConditionalClause currentClause = null;
    /**
     * Set once the parse meets a variable reference, a constructor, a method call on an owner, or
     * a chained call; createEvaluable folds the expression to a constant only when this stays
     * false.
     */
    private boolean hasVariable;
    /**
     * Every operand added at any nesting depth, in parse order, so '(5)' yields two entries: the
     * literal and the parenthesised expression. It is null until ReInit() replaces it.
     */
    private Vector operandList;
    /**
     * Primary variable table, searched with names wrapped as $name$; it is also asked for user
     * types and for the macro environment.
     */
    private MacroVariables variables;
  
    /**
     * Set by setError or by a caught parse failure; createEvaluable throws it as a
     * VariableException once parsing is over, so a setError during the parse does not stop the
     * parse itself.
     */
    private String errorMessage;
    /**
     * Unpadded text from the constructor, used for the empty checks, for createValue and as the
     * raw text of folded constants.
     */
    private String expressionText;

    /**
     * Source of the localised error messages, looked up by key in the hod group.
     */
    private Environment environment;
    /**
     * Further variable tables searched in order after variables when a name is not found there;
     * null when built with the three-argument constructor.
     */
    private Vector comparators;
    /**
     * Every SmartMacroVariable created while resolving names; created lazily and not cleared by
     * ReInit(), so it accumulates across parses on one instance.
     */
    private Vector smartVars;
    /**
     * Compared against $name$ forms in addVariableOrValue, so it has to include the dollar signs
     * to match.
     */
    private String creatingVariableName;
    /**
     * When true, a reference to the variable being created, a reference to an unknown variable and
     * an unresolvable method owner all become errors instead of deferred lookups.
     */
    private boolean isCreatingVariable = false;
    /**
     * Type code passed to createValue for literals and for text read with variables turned off.
     */
    private int valueType;

    public MacroExpressionParserTokenManager token_source;
    JavaCharStream jj_input_stream;
    /**
     * Last consumed token and head of a linked list through next; tokens fetched by peekKind and
     * by lookahead scans are linked after it, so consume reuses them rather than reading them
     * again.
     */
    public Token token;
    /**
     * Token examined by the last peekKind call.
     */
    public Token jj_nt;
    // kind of the next token, or -1 when it has not been looked at yet
    private int nextKind;
    // lookahead scan state
    private Token lookaheadToken;
    /**
     * Furthest token fetched by the current scan; when lookaheadToken reaches it, scanToken has to
     * step to a new token and spend one unit of lookaheadLimit.
     */
    private Token lastConsumed;
    /**
     * Tokens still allowed for the current scan; when it reaches 0 at the frontier the scan stops
     * and counts as a match.
     */
    private int lookaheadLimit;
    /**
     * Number of tokens consumed; failure points and saved lookaheads are stamped with it, so error
     * reporting can tell which of them belong to the current position.
     */
    private int tokenCount;

    public MacroExpressionParser(MacroVariables vars, String exp, int type,
                                 Vector comps) 
    {
        // The text is padded with a trailing newline when it lacks one, so every parse sees it end
        // in a newline; one_line and one_line_conditional consume a closing token of kind 3 after
        // the expression. E.g. '1+2' is read as '1+2\n' while expressionText keeps '1+2', and an
        // empty string becomes a single newline.
        this(new StringReader(exp.length() > 0 && exp.charAt(exp.length() - 1) == '\n' ? exp : exp + "\n"));
        variables = vars;
        comparators = comps;
        expressionText = exp;
        valueType = type;
        environment = Environment.createEnvironment();
    }

    public MacroExpressionParser(MacroVariables vars, String exp, int type) 
    {
        this(new StringReader(exp.length() > 0 && exp.charAt(exp.length() - 1) == '\n' ? exp : exp + "\n"));
        variables = vars;
        expressionText = exp;
        valueType = type;
        environment = Environment.createEnvironment();
    }

    /**
     * Synchronized with both setClause forms, so a caller sees the clause from before or after a
     * whole setClause run, never one mid-parse.
     */
    public synchronized ConditionalClause getClause()
    {
        return currentClause;
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    public synchronized void setClause(String value) throws ParseException
    {
        ReInit(new StringReader(value.length() > 0 && value.charAt(value.length() - 1) == '\n' ? value : value + "\n"));
        ReInit();
        currentClause = one_line_conditional();  
    }

    /**
     * Also writes the parsed clause to preserve[0], which must have at least one slot, so the
     * caller holds this call's clause even if a later setClause replaces currentClause.
     */
    public synchronized void setClause(String value, ConditionalClause[] 
                           preserve) throws ParseException {
        ReInit(new StringReader(value.length() > 0 && value.charAt(value.length() - 1) == '\n' ? value : value + "\n"));
        ReInit();
        currentClause = one_line_conditional();
        preserve[0] = currentClause;  
    }

   //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // type 0 is a string, 1 and 2 are numeric, 3 is boolean
    public static MacroValueIntf createValue(String value, int type)
    {
       MacroValueIntf retVal = null;
       if (type == 0)
        retVal = new MacroValueString(value);
       else if (type == 1 || 
                  type == 2) {
         try {
            retVal = new MacroValueInteger(value);                        
         }
         catch (NumberFormatException e) {
            try {
               retVal = new MacroValueDouble(value);
            }
            catch (NumberFormatException nfe) {
               retVal = new MacroValueString(value);  	    
            }       
         }                           		
       }
       else if (type == 3) {
         if (value.trim().equalsIgnoreCase("true") || value.trim().equalsIgnoreCase("false")) {
            retVal = new MacroValueBoolean(value);  
         }
         else {
            retVal = new MacroValueString(value);             
         }
       }
       else {
          retVal = new MacroValueString(value);             
       }
       
       return retVal;

    }

    /**
     * No method here clears the flag, so creation mode stays on for every later parse with this
     * instance.
     */
    public void setCreatingVariable(String value) {
       isCreatingVariable = true;
       creatingVariableName = value;
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private void ReInit() 
    {
        currentData = null;
        stack.removeAllElements();
        errorMessage = null;
        hasVariable = false;
        operandList = new Vector();
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // adds the operand, and any pending operator, to the current data section 
    private void addOperand(MacroEvaluableIntf operand) 
    {
        // The pending operator is appended after its right-hand operand, so operators[i] sits
        // between operands[i] and operands[i+1]; e.g. '2*3' gives operands [2,3] and operators
        // [*]. currentData must be non-null, which holds only inside sum.
        operandList.addElement(operand);
        currentData.operands.addElement(operand);	

        if (currentData.currentOperator != null) {
            currentData.operators.addElement(currentData.currentOperator);   
            currentData.currentOperator = null;		
        }
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private Object lookupVariable(String name) throws VariableException 
    {
       Object type = null;
       if (variables != null) {
          if (variables.containsKey("$" + name + "$")) {
             MacroValueIntf variable = (MacroValueIntf)variables.get("$" + name + "$");

             // A method call or constructor on a value whose type code is not 5 is rejected here
             // with MACRO_ERROR_PRIMITIVE_METHOD and the value's type name.
             if (variable.getType() != 5) {
               throw new VariableException(environment.getMessage("hod", "MACRO_ERROR_PRIMITIVE_METHOD", 
                     variable.getTypeString()));             
             }

             // Each successful lookup wraps the value in a new SmartMacroVariable and records it
             // in smartVars.
             type = new SmartMacroVariable(variable);   
             addSmartVar((SmartMacroVariable)type);       
          }
          else {
             type = variables.getUserType(name);
          }    
       }

       // The comparator tables are searched in order, and the first table holding $name$ wins; a
       // null table is skipped.
       if (type == null && comparators != null) {
          int numComps = comparators.size();
          for (int counter = 0; counter < numComps; counter++) {
             MacroVariables comp = (MacroVariables)comparators.elementAt(counter);
             if (comp != null && comp.containsKey("$" + name + "$")) {
                MacroValueIntf variable = (MacroValueIntf)comp.get("$" + name + "$");

                if (variable.getType() != 5) {
                  throw new VariableException(environment.getMessage("hod", "MACRO_ERROR_PRIMITIVE_METHOD", 
                          variable.getTypeString()));             
                }

                type = new SmartMacroVariable(variable);  
                addSmartVar((SmartMacroVariable)type);              
             }

             if (type != null) {
                break;
             }
          }
       }

       return type;
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    public MacroEvaluableIntf createEvaluable() 
    {		
       ReInit();

       MacroEvaluableIntf value = null;

       // Text that trims to '' also counts as empty, so "  ''  " yields an empty string value
       // without parsing.
       if (expressionText == null || expressionText.equals("") || expressionText.trim().equals("''")) {
          value = new MacroValueString("");
       }
       else {
          // variables must be non-null here. With variables turned off the text is kept as a
          // literal of valueType, e.g. '$x$' under type code 0 becomes the string '$x$' itself.
          if (variables.isUseVars()) {
             MacroExpression result = null;
             try {
                result = one_line();    
             }
             catch (ParseException px) {
                errorMessage = environment.getMessage("hod", "MACRO_VAR_INVALID_EXPRESSION");
             }
            catch (MacroExpressionTokenMgrError e) {
                errorMessage = environment.getMessage("hod", "MACRO_VAR_INVALID_EXPRESSION");
             }
             catch (VariableException e) {
                errorMessage = e.getMessage();
             }

             // A message recorded through setError during parsing lands here too, since
             // addVariableOrValue stores it and returns instead of throwing.
             if (errorMessage != null) {
                throw new VariableException(errorMessage);
             }

             // Without variables the result is a constant: a single operand is reduced with
             // getValue, otherwise the whole expression is evaluated once, and either way the raw
             // text is set back to the original expression, so '2*3' becomes one value whose raw
             // text is '2*3'.
             if (!hasVariable) {
       	         if (operandList.size() == 1) {
          	         value = ((MacroEvaluableIntf)operandList.elementAt(0)).getValue();  		  
          	         ((MacroValueIntf)value).setRaw(expressionText);
       	         }
       	         else {
          	         value = result.evaluate();
          	         ((MacroValueIntf)value).setRaw(expressionText);
       	         }
            }
            else {
          	    // With variables the parsed objects are returned unevaluated; a lone operand such
          	    // as '$x$' is returned directly instead of inside its MacroExpression.
          	    if (operandList.size() == 1) {
             	        value = (MacroEvaluableIntf)operandList.elementAt(0); 
          	    }
          	    else {
             	        value = result;
          	    }
             }
          }
          else {
             value = createValue(expressionText, valueType);
          }
       }

       return value;
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private void addVariableOrValue(String name, boolean isVariable) 
    {
       if (isVariable) {   		
          String fullName = "$" + name + "$";
          // A variable cannot refer to itself while being created; setError records the message,
          // the operand is skipped and the parse carries on until createEvaluable throws.
          if (isCreatingVariable && fullName.equals(creatingVariableName)) {
             setError(environment.getMessage("hod", "MACRO_VAR_NOT_INITIALIZED", fullName));
             return;  	     
          }

          if (variables != null && variables.containsKey(fullName)) {
             // A fresh SmartMacroVariable is made for each reference, so '$x$+$x$' adds two
             // entries to smartVars and two operands.
             SmartMacroVariable var = new SmartMacroVariable((MacroValueIntf)variables.get(fullName));
             addSmartVar(var);
             addOperand(var);
       	     hasVariable = true;
          }
          else {
       	     boolean found = false;
             if (comparators != null) {
                int numComp = comparators.size();
                for (int counter = 0; counter < numComp; counter++) {
                   MacroVariables sl = (MacroVariables)comparators.elementAt(counter);
                   if (sl != null && sl.containsKey(fullName)) {
                      SmartMacroVariable var = new SmartMacroVariable((MacroValueIntf)sl.get(fullName));  	
                      addSmartVar(var);
                      addOperand(var);
          	      hasVariable = true;
          	      found = true;
          	      break;
                   }
                }
       	     }

       	     // Outside creation mode an unknown name is not rejected but kept in its full $name$
       	     // form inside a SmartMacroVariable.
       	     if (found == false) {
          	if (isCreatingVariable) {
          	  setError(environment.getMessage("hod", "MACRO_VAR_DOES_NOT_EXIST", fullName));
          	  return;
          	}
          	else {
          	  SmartMacroVariable var = new SmartMacroVariable(fullName);	
          	  addSmartVar(var);
             	  addOperand(var);
          	  hasVariable = true;
          	}
       	     }
          }
       }
       else {
          MacroValueIntf val = createValue(name, valueType);
          addOperand(val);
       }
    }

    /**
     * Null until the first variable reference is resolved; afterwards it holds the
     * SmartMacroVariable objects from all parses on this instance.
     */
    public Vector getSmartVars() {
      return smartVars;	
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private void addSmartVar(SmartMacroVariable var) 
    {
       if (smartVars == null) {
          smartVars = new Vector();
       }

       smartVars.addElement(var);
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private String unquote(String input)
    {
       String result= input.substring(1, input.length()-1);          	
       // Returning the delimiters makes each backslash arrive as its own token, which the isSlash
       // flag pairs up.
       StringTokenizer strTok= new StringTokenizer(result, "\\", true);
       StringBuffer buf= new StringBuffer();
       boolean isSlash= false;
       while (strTok.hasMoreElements()) 
       {
          String slash= (String) strTok.nextElement();
          if (slash.equals("\\"))
          {
             if (isSlash)
             {
               isSlash= false;
               buf= buf.append(slash);
             }
             else
               isSlash= true;
          }
          else
          {
             if (isSlash) isSlash= false;
             buf= buf.append(slash);
          }
       }
       return buf.toString();
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    public void setError(String msg) 
    {     
       errorMessage = msg;
    }

    //- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    public static void main(String args[]) throws ParseException 
    {
       String type = "";

       if (args != null && args.length > 0) {
          type = args[0];
       }	   

       MacroExpressionParser parser = new MacroExpressionParser(System.in);
       // Needed before parsing because operandList starts null and addOperand writes to it.
       parser.ReInit();

       while (true) {
          System.out.print("Enter Expression: ");
          System.out.flush();
            
          if (type.equals("c")) {
             try {
            	ConditionalClause clause = parser.one_line_conditional();
             	if (clause != null) {
                  String exp = clause.toString();
	          System.out.println(exp);
                }
                else {
                   System.out.println("Bad clause");
                }
            	} 
            	catch (ParseException px) {
               	   System.out.println("Exiting.");
               	   throw px;
                }
          }
          else {
             try {
            	MacroExpression exp = parser.one_line();
	        System.out.println("Raw String : " + exp.toRawString());
     
            	try {
          	   System.out.println("Exp evaluates to :");
          	   System.out.println(exp.toStr()); 
         	}
         	catch (Exception e) {}
              }
            catch (ParseException px) {
              System.out.println("Exiting.");
              throw px;           
            }
         }
       }
  }

  /**
   * Parses one conditional line: a line starting with kind 0 or kind 3 gives null, any kind that
   * can start a condition leads into clause() followed by the closing kind 3, and anything else
   * throws. The accepted kinds are those that can start a unary operand plus kind 6 for negation.
   */
  final public ConditionalClause one_line_conditional() throws ParseException {
    ConditionalClause cl;    
    switch ((nextKind == -1) ? peekKind() : nextKind) {
    case 0:
      consume(0);
      return null;
    case 3:
      consume(3);
      return null;
    case 6:
    case 13:
    case 14:
    case 18:
    case 19:
    case 20:
    case 21:
    case 23:
    case 24:
    case 26:
    case 31:
    case 32:
      cl = clause();
      consume(3);
      return cl;
    default:
      // Stamps failure point 0 with the current token count so generateParseException lists its
      // expected kinds; consume(-1) then throws that detailed exception, the same pattern every
      // failedAt assignment below follows.
      failedAt[0] = tokenCount; 
      consume(-1);
      throw new ParseException();
    }
  }

  /**
   * Builds a ConditionalClause from evaluables joined left to right by kind 4 (added with addAnd)
   * and kind 5 (added with addOr); the first evaluable always goes in with addAnd. A parenthesised
   * sub-clause recurses into clause(), pushes its own entry and pops it before this level
   * continues, so top() always names the innermost clause being built.
   */
  final public ConditionalClause clause() throws ParseException {
     // The lock is held across nested clauses as well; the same thread re-enters it when
     // parentheses recurse.
     synchronized(clauseStack){
     ConditionalEvaluable condEval1;
     int andOrNot;
    // put on the global static stack  
     clauseStack.push(new ConditionalClause());
    // add evaluable to the top object
    condEval1 = conditionalunary();
    ((ConditionalClause)clauseStack.top()).addAnd(condEval1);
    while (true) {
      switch ((nextKind == -1) ? peekKind() : nextKind) {
      case 4:
      case 5:
        switch ((nextKind == -1) ? peekKind() : nextKind) {
        case 4:
          consume(4);
          andOrNot = 1;
          break;
        case 5:
          consume(5);
          andOrNot = 0;
          break;
        default:
          failedAt[2] = tokenCount; 
          consume(-1);
          throw new ParseException();
        }
        // add evaluable to top stack object
        condEval1 = conditionalunary();
        if (andOrNot == 1)
            ((ConditionalClause)clauseStack.top()).addAnd(condEval1);
            else
            ((ConditionalClause)clauseStack.top()).addOr(condEval1);
        break;
      default:
        // Any other kind ends the clause: the finished clause is popped and returned, and the
        // closing token is left for the caller to consume.
        failedAt[1] = tokenCount; 
        return (ConditionalClause) clauseStack.pop();
      }
    }
     }
  }

  /**
   * A leading kind 6 negates the following evaluable. setNot is always called, so a non-negated
   * evaluable is explicitly set to false, and only one negation is accepted because the negated
   * branch goes straight to evaluable.
   */
  final public ConditionalEvaluable conditionalunary() throws ParseException {
    ConditionalEvaluable value;
    //check for not, then either clause or condition
    boolean negated = false;
    switch ((nextKind == -1) ? peekKind() : nextKind) {
    case 6:
      consume(6);
      negated = true;
      value = evaluable();
      break;
    case 13:
    case 14:
    case 18:
    case 19:
    case 20:
    case 21:
    case 23:
    case 24:
    case 26:
    case 31:
    case 32:
      value = evaluable();
      break;
    default:
      failedAt[3] = tokenCount; 
      consume(-1);
      throw new ParseException();
    }
    value.setNot(negated);
    return value;
  }

  /**
   * Returns the operator code that Condition receives; kinds 7 to 12 map to -2, -1, 2, 1, 0 and 3
   * in that order.
   */
  final public int comparator() throws ParseException {
    switch ((nextKind == -1) ? peekKind() : nextKind) {
    case 7:
      consume(7);
      return -2;
    case 8:
      consume(8);
      return -1;
    case 9:
      consume(9);
      return 2;
    case 10:
      consume(10);
      return 1;
    case 11:
      consume(11);
      return 0;
    case 12:
      consume(12);
      return 3;
    default:
      failedAt[4] = tokenCount; 
      consume(-1);
      throw new ParseException();
    }
  }

  /**
   * Decides with an unbounded scan whether a sum, a comparator and another sum lie ahead; if so it
   * builds a two-sided Condition, otherwise a one-sided one. Only the raw text of each side
   * reaches Condition; the parsed MacroExpression objects are dropped, though their operands stay
   * in operandList.
   */
  final public Condition condition() throws ParseException {
    MacroExpression left, right;
    int op;

    // Integer.MAX_VALUE lets the scan cross a left operand of any length, such as '$a$+$b$*2',
    // before reaching the comparator.
    if (lookaheadComparison(Integer.MAX_VALUE)) {
        left = sum();
        op = comparator();
        right = sum();
        return new Condition(left.toRawString() , right.toRawString() , op);
    }
    switch ((nextKind == -1) ? peekKind() : nextKind) {
    case 13:
    case 14:
    case 18:
    case 19:
    case 20:
    case 21:
    case 23:
    case 24:
    case 26:
    case 31:
    case 32:
      left = sum();
      // we want to evaluate this to boolean on its own.
      return new Condition(left.toRawString() , null , 100);
    default:
      failedAt[5] = tokenCount; 
      consume(-1);
      throw new ParseException();
    }
  }

  /**
   * Tries a condition first with an unbounded scan and accepts '(' clause ')' only when that scan
   * fails. So '(1+2) > 3' is a condition with a parenthesised left side, while a parenthesis
   * enclosing a comparison fails the condition scan, because the parenthesised sum must close
   * before any comparator, and is parsed as a nested clause.
   */
  final public ConditionalEvaluable evaluable() throws ParseException {   
  ConditionalClause clause;
    if (lookaheadCondition(Integer.MAX_VALUE)) {
        return condition();
    }
    switch ((nextKind == -1) ? peekKind() : nextKind) {
    case 32:
      consume(32);
      clause = clause();
      consume(33);
      return clause;
    default:
      failedAt[6] = tokenCount; 
      consume(-1);
      throw new ParseException();
    }
  }

  /**
   * Parses a single expression line closed by kind 3. A line starting with kind 0 or kind 3 gives
   * an expression holding one empty string operand, no operators and empty raw text.
   */
  final public MacroExpression one_line() throws ParseException {
    MacroExpression result;
    switch ((nextKind == -1) ? peekKind() : nextKind) {
    case 0:
      consume(0);
      {
       Vector operands = new Vector();
       Vector operators = new Vector();
       MacroValueString mvs = new MacroValueString("");
       operands.addElement(mvs);
       result = new MacroExpression(operands, operators, new String(""));
       return result;
      }
    case 3:
      consume(3);
      {
       // an empty line evaluates to the empty string
       Vector operands = new Vector();
       Vector operators = new Vector();
       MacroValueString mvs = new MacroValueString("");
       operands.addElement(mvs);
       result = new MacroExpression(operands, operators, new String(""));
       return result;
      }
    case 13:
    case 14:
    case 18:
    case 19:
    case 20:
    case 21:
    case 23:
    case 24:
    case 26:
    case 31:
    case 32:
      // Any token after the expression other than kind 3 makes consume throw, so two operands in a
      // row such as '1 2' are rejected.
      result = sum();
      consume(3);
      return result;
    default:
      failedAt[7] = tokenCount; 
      consume(-1);
      throw new ParseException();
    }
  }

// sum and subtraction are lowest priority.  Go all the way down to
// the final rule to get the highest priority term.
  final public MacroExpression sum() throws ParseException {
    Token tok;
    // Each call opens a fresh StackData section and parks the caller's section on stack, so
    // parenthesised expressions and function arguments get their own operand lists. term() writes
    // into this same section, so '1+2*3' ends as operands [1,2,3] and operators [+,*] in source
    // order; no nesting is built for the higher-priority operators.
    if (currentData != null) {	
    	stack.push(currentData);
    } 

    currentData = new StackData(new Vector(), new Vector());
    term();
    while (true) {
      switch ((nextKind == -1) ? peekKind() : nextKind) {
      case 13:
      case 14:
        switch ((nextKind == -1) ? peekKind() : nextKind) {
        case 13:
          tok = consume(13);
          break;
        case 14:
          tok = consume(14);
          break;
        default:
          failedAt[9] = tokenCount; 
          consume(-1);
          throw new ParseException();
        }
        // The operator's image goes into the raw text before the next term appends its own, so the
        // raw text holds only token images in source order.
        currentData.rawString = currentData.rawString.append(tok.image);  
        if (tok.kind == 13) {
           // Stored as pending; addOperand attaches it once the next operand arrives.
           currentData.currentOperator = new OperatorAdd();        
        }
        else {
           currentData.currentOperator = new OperatorSubtract();
        }

        term();
        break;
      default:
        failedAt[8] = tokenCount; 
        // On exit the finished section's raw text is appended to the parent's, so outer raw text
        // includes nested parts, and the parent is restored so callers keep writing to it; at the
        // outermost level currentData becomes null.
        StackData data = currentData;
        if (stack.size() > 0) {
           currentData = (StackData)stack.pop();
           currentData.rawString = currentData.rawString.append(data.rawString);
        }
        else {
           currentData = null;
        }
        return new MacroExpression(data.operands, data.operators, new String(data.rawString));   
      }
    }
  }

  /**
   * Parses unary operands joined by kinds 15, 16 and 17, turned into multiply, divide and modulus
   * operators; it has no section of its own and writes into the one sum opened.
   */
  final public void term() throws ParseException {
    Token tok;
    unary();
    while (true) {
      switch ((nextKind == -1) ? peekKind() : nextKind) {
      case 15:
      case 16:
      case 17:
        switch ((nextKind == -1) ? peekKind() : nextKind) {
        case 15:
          tok = consume(15);
          break;
        case 16:
          tok = consume(16);
          break;
        case 17:
          tok = consume(17);
          break;
        default:
          failedAt[11] = tokenCount; 
          consume(-1);
          throw new ParseException();
        }
      
        currentData.rawString = currentData.rawString.append(tok.image);   	 
        if (tok.kind == 15) {
           currentData.currentOperator = new OperatorMultiply();
        }
        else if (tok.kind == 16) {
           currentData.currentOperator = new OperatorDiv();
        }
        else {
           currentData.currentOperator = new OperatorMod();
        }

        unary();
        break;
      default:
        failedAt[10] = tokenCount; 
        return;
      }
    }
  }

  /**
   * Picks the operand form with bounded scans in a fixed order: a signed or unsigned number (2
   * tokens), a function call (4 tokens), a variable (2 tokens), then by next kind a parenthesised
   * sum, boolean, null, MacroEnvironment or quoted string. Calls are tried before variables
   * because '$' and a name also start a method call, and a 2-token variable scan could not tell
   * them apart.
   */
  final public void unary() throws ParseException {
    Token tok;
    MacroExpression result;
    String sign = "";

    if (lookaheadNumber(2)) {
      switch ((nextKind == -1) ? peekKind() : nextKind) {
        case 13:
        case 14:
          switch ((nextKind == -1) ? peekKind() : nextKind) {
          case 13:
            consume(13);
            sign = "";
            break;
          case 14:
            consume(14);
            sign = "-";
            break;
          default:
            failedAt[12] = tokenCount; 
            consume(-1);
            throw new ParseException();
          }
        break;
        default:
            failedAt[13] = tokenCount; 
            break;
      }
      switch ((nextKind == -1) ? peekKind() : nextKind) {
      case 24:
        tok = consume(24);
        break;
      case 26:
        tok = consume(26);
        break;
      default:
        failedAt[14] = tokenCount; 
        consume(-1);
        throw new ParseException();
      }

      // this is a value, so push it on the stack.
      if (tok.kind == 24)
         addOperand(new MacroValueDouble(sign + token.image));
      else 
         addOperand(new MacroValueInteger(sign + token.image));

      // The sign is prefixed to both the value text and the raw text, e.g. tokens '-' and 5 give
      // MacroValueInteger('-5') and raw '-5'; kind 24 becomes a MacroValueDouble and kind 26 a
      // MacroValueInteger. A leading plus leaves no raw text.
      currentData.rawString = currentData.rawString.append(sign + tok.image);   

    }else if (lookaheadFunctionCall(4)) {
      switch ((nextKind == -1) ? peekKind() : nextKind) {
      case 13:
      case 14:
        switch ((nextKind == -1) ? peekKind() : nextKind) {
        case 13:
        	consume(13);
            break;
        case 14:
        	consume(14);
        	// A minus before a call, variable or parenthesis becomes operand 0 plus a pending
        	// OperatorNegate; the next addOperand appends the real operand and then the operator,
        	// so '-$x$' gives operands [0,$x$] and operators [negate], while '1*-$x$' gives
        	// operands [1,0,$x$] and operators [multiply, negate].
        	addOperand(new MacroValueInteger(0));
        	currentData.currentOperator = new OperatorNegate();   
			currentData.rawString = currentData.rawString.append("-");
      		break;
        default:
        	failedAt[15] = tokenCount; 
            consume(-1);
            throw new ParseException();
        }
        break;
      default:
        failedAt[16] = tokenCount;
        break;
      }
      // false makes function add the call as an operand here instead of only returning it to a
      // chained call.
      function(false);
 
     } else if (lookaheadVariable(2)) {
      switch ((nextKind == -1) ? peekKind() : nextKind) {
        case 13:
        case 14:
          switch ((nextKind == -1) ? peekKind() : nextKind) {
          case 13:
            consume(13);
            break;
          case 14:
            consume(14);
            addOperand(new MacroValueInteger(0));
            currentData.currentOperator = new OperatorNegate();   
			currentData.rawString = currentData.rawString.append("-");      
            break;
          default:
            failedAt[17] = tokenCount; 
            consume(-1);
            throw new ParseException();
          }
          break;
        default:
          failedAt[18] = tokenCount; 
          break;
      }
      variable();
    } else {
      switch ((nextKind == -1) ? peekKind() : nextKind) {
      case 13:
      case 14:
      case 32:
        switch ((nextKind == -1) ? peekKind() : nextKind) {
          case 13:
          case 14:
            switch ((nextKind == -1) ? peekKind() : nextKind) {
            case 13:
              consume(13);
              break;
            case 14:
              consume(14);
              addOperand(new MacroValueInteger(0));
              currentData.currentOperator = new OperatorNegate();            
              currentData.rawString = currentData.rawString.append("-");
              break;
            default:
              failedAt[19] = tokenCount; 
              consume(-1);
              throw new ParseException();
            }
            break;
          default:
            failedAt[20] = tokenCount; 
            break;
        }
        // The nested sum opens its own section and its raw text lands between the '(' and ')'
        // written here; the whole parenthesised MacroExpression then becomes a single operand of
        // this section.
        consume(32);
         
         currentData.rawString = currentData.rawString.append("(");

        result =  sum();

         
         consume(33);
         currentData.rawString = currentData.rawString.append(")");
         
         
         addOperand(result);
        break;
      case 19:
      case 20:
        switch ((nextKind == -1) ? peekKind() : nextKind) {
        case 19:
          consume(19);
          break;
        case 20:
          consume(20);
          break;
        default:
          failedAt[21] = tokenCount; 
          consume(-1);
          throw new ParseException();
        }
         // token is the boolean just consumed; MacroValueBoolean receives its image unchanged.
         currentData.rawString = currentData.rawString.append(token.image);
         addOperand(new MacroValueBoolean(token.image));
        break;
      case 21:
        consume(21);
	
         currentData.rawString = currentData.rawString.append(token.image);	
         // The operand holds the keyword text while the raw text keeps the source image.
         addOperand(new MacroValueKeyword("null"));    
        break;
      case 23:
        consume(23);

         currentData.rawString = currentData.rawString.append(token.image);	
         // The table's macro environment is captured at parse time, so variables has to be
         // non-null for this keyword.
         addOperand(new MacroValueKeyword("MacroEnvironment",
                              variables.getMacroEnvironment()));
       
        break;
      case 31:
        consume(31);

          currentData.rawString = currentData.rawString.append(token.image);
          // Raw text keeps the quoted form with its escapes, while the operand holds the unquoted
          // body.
          addOperand(new MacroValueString(unquote(token.image)));       

        break;
      default:
        failedAt[22] = tokenCount; 
        consume(-1);
        throw new ParseException();
      }
    }
  }

  /**
   * Parses one of three $...$ call forms chosen by 3-token scans: '$new Name.Name(args)$' builds a
   * user type, '$name.name(args)$' calls a function or a method on an owner, and
   * '$(call).name(args)$' calls a method on another call's result. Each argument is a full sum
   * parsed in its own section and kept in args. When isLookupVariable is false the built
   * MacroFunction is also added as an operand; it is returned either way.
   */
  final public MacroFunction function(boolean isLookupVariable) throws ParseException {
    String   image;

    Vector args = new Vector();
    if (lookaheadNewConstructor(3)) {
          consume(18);

          currentData.rawString = currentData.rawString.append("$");

          consume(22);
         currentData.rawString = currentData.rawString.append("new");

          consume(28);


        // The space keeps the keyword and the type name apart in the raw text, so it reads '$new
        // Foo(1)$' rather than running them together.
        currentData.rawString = currentData.rawString.append(" " + token.image);

          image = token.image;
          label_22:
          while (true) {
            switch ((nextKind == -1) ? peekKind() : nextKind) {
            case 34:
              ;
              break;
            default:
              failedAt[23] = tokenCount; 
              break label_22;
            }
            consume(34);
             currentData.rawString = currentData.rawString.append(".");
            // Dotted segments are collected into image so the whole qualified type name is looked
            // up at once.
            image += ".";
            consume(28);

           
         currentData.rawString = currentData.rawString.append(token.image);

            image += token.image;
          }
          consume(32);
           currentData.rawString = currentData.rawString.append("(");
          switch ((nextKind == -1) ? peekKind() : nextKind) {
          case 13:
          case 14:
          case 18:
          case 19:
          case 20:
          case 21:
          case 23:
          case 24:
          case 26:
          case 31:
          case 32:
            args.addElement(sum());
            label_23:
            while (true) {
              switch ((nextKind == -1) ? peekKind() : nextKind) {
              case 35:
                ;
                break;
              default:
                failedAt[24] = tokenCount; 
                break label_23;
              }
              consume(35);
               currentData.rawString = currentData.rawString.append(",");
              args.addElement(sum());
            }
            break;
          default:
            failedAt[25] = tokenCount; 
            break;
          }
          consume(33);

          consume(18);
           currentData.rawString = currentData.rawString.append(")$");
           // A constructor call always counts as run-time work, so createEvaluable never folds it
           // into a constant.
           hasVariable = true;
           Object o = null;
           // Only a user type is accepted: a $name$ variable gives MACRO_INVALID_NEW_CONSTRUCTOR,
           // and no match gives MACRO_ERROR_CREATE_USER_VAR_TYPE with the name.
           Object var = lookupVariable(image);

           if (var instanceof SmartMacroVariable == true) { 
	   
              VariableException e = new 
                 VariableException(environment.getMessage("hod", "MACRO_INVALID_NEW_CONSTRUCTOR"));   

              throw e;          
           }
           else if (var instanceof Type == true) {
              o = new MacroFunction((Type)var, args);        
           }
           else {
              VariableException e = new 
                 VariableException(environment.getMessage("hod", "MACRO_ERROR_CREATE_USER_VAR_TYPE", 
                 image));   

              throw e;              
           }

         // Skipped when this constructor is the target of a chained call, which uses the returned
         // function instead.
         if (!isLookupVariable) addOperand((MacroEvaluableIntf) o);
 
         return (MacroFunction) o;
    }
    if (lookaheadMethodCall(3)) {
          consume(18);
          currentData.rawString = currentData.rawString.append("$");
          consume(28);
          currentData.rawString = currentData.rawString.append(token.image);
          image = token.image;
          label_24:
          while (true) {
            switch ((nextKind == -1) ? peekKind() : nextKind) {
            case 34:
              ;
              break;
            default:
              failedAt[26] = tokenCount; 
              break label_24;
            }
            consume(34);
            currentData.rawString = currentData.rawString.append(".");
            image += ".";
            consume(28);
             currentData.rawString = currentData.rawString.append(token.image);
            image += token.image;
          }
          consume(32);
           currentData.rawString = currentData.rawString.append("(");
          switch ((nextKind == -1) ? peekKind() : nextKind) {
          case 13:
          case 14:
          case 18:
          case 19:
          case 20:
          case 21:
          case 23:
          case 24:
          case 26:
          case 31:
          case 32:
            args.addElement(sum());
            label_25:
            while (true) {
              switch ((nextKind == -1) ? peekKind() : nextKind) {
              case 35:
                ;
                break;
              default:
                failedAt[27] = tokenCount; 
                break label_25;
              }
              consume(35);
               currentData.rawString = currentData.rawString.append(",");
              args.addElement(sum());
            }
            break;
          default:
            failedAt[28] = tokenCount; 
            break;
          }
          consume(33);
          consume(18);
           currentData.rawString = currentData.rawString.append(")$");
           // The last dot splits the qualified name into owner and method, so 'a.b.c' looks up
           // owner 'a.b' and calls 'c'. Without a dot the call is a plain function and hasVariable
           // is left alone, so with no variables elsewhere createEvaluable evaluates such calls at
           // creation.
           int endIndex = image.lastIndexOf('.');
           MacroFunction result ;
           if (endIndex == -1) {
               result = new MacroFunction(image, args);
             if (!isLookupVariable) addOperand((MacroEvaluableIntf) result);
           }
           else {
              hasVariable = true;
              String name = image.substring(endIndex + 1);
              String vname = image.substring(0, endIndex);
              // Owner resolution: a variable becomes the call target, then a user type; otherwise
              // creation mode rejects the owner with MACRO_ERROR_NOTDEFINED, and outside it the
              // owner is kept by name.
              Object var = lookupVariable(vname);
              if (var instanceof SmartMacroVariable == true) {
                 result = new MacroFunction(name, (SmartMacroVariable)var, args);
                 if (!isLookupVariable ) addOperand((MacroEvaluableIntf) result);
              }
              else if (var instanceof Type == true) {
                 result = new MacroFunction(name, (Type)var, args); 
                if (!isLookupVariable ) addOperand((MacroEvaluableIntf) result);
              }
	      		  else if (isCreatingVariable){
		  	         VariableException e = new 
			 	        VariableException(environment.getMessage("hod", "MACRO_ERROR_NOTDEFINED", vname));	
			               throw e;
			             } else {
     		    	result = new MacroFunction(name, vname, args);
                if (!isLookupVariable ) addOperand((MacroEvaluableIntf) result);
			 
			       }
		      }
         return result;
    }
    // The inner call is parsed with isLookupVariable true, so it becomes only the target of the
    // outer call and is not added as an operand of its own; its raw text still lands inside the
    // parentheses.
    if (lookaheadChainedCall(3)) {
          consume(18);
          currentData.rawString = currentData.rawString.append("$");
          consume(32);
          currentData.rawString = currentData.rawString.append("(");
          // the target of the call is itself a function
          MacroFunction target = function(true);
          consume(33);
          currentData.rawString = currentData.rawString.append(")");
          consume(34);
          currentData.rawString = currentData.rawString.append(".");
          consume(28);
          currentData.rawString = currentData.rawString.append(token.image);
          image = token.image;
          consume(32);
          currentData.rawString = currentData.rawString.append("(");
          switch ((nextKind == -1) ? peekKind() : nextKind) {
          case 13:
          case 14:
          case 18:
          case 19:
          case 20:
          case 21:
          case 23:
          case 24:
          case 26:
          case 31:
          case 32:
            args.addElement(sum());
            label_26:
            while (true) {
              switch ((nextKind == -1) ? peekKind() : nextKind) {
              case 35:
                ;
                break;
              default:
                failedAt[29] = tokenCount; 
                break label_26;
              }
              consume(35);
               currentData.rawString = currentData.rawString.append(",");
              args.addElement(sum());
            }
            break;
          default:
            failedAt[30] = tokenCount; 
            break;
          }
          consume(33);
          consume(18);
          currentData.rawString = currentData.rawString.append(")$");
          // Chained calls always count as run-time work for createEvaluable.
          hasVariable = true;
          MacroFunction result = new MacroFunction(image, target, args);
          if (!isLookupVariable) addOperand((MacroEvaluableIntf) result);
          return result;
    }
    // Reached only when none of the three scans matched.
    consume(-1);
    throw new ParseException();
  }

    
  /**
   * Consumes exactly '$', a name and '$', then resolves the bare name through addVariableOrValue.
   */
  final public void variable() throws ParseException {
      String name;

     consume(18); 
     currentData.rawString = currentData.rawString.append("$");
     consume(28);
     currentData.rawString = currentData.rawString.append(token.image);
     name = token.image; 
     
     consume(18); 
     currentData.rawString = currentData.rawString.append("$");
     
     addVariableOrValue(name, true);
  }

  // Lookahead entry points: each returns true when the scanned tokens match.
  private final boolean lookaheadComparison(int limit)
  {
     // Each entry point sets the token budget, starts the scan just after the last consumed token,
     // negates the scanner's mismatch flag and saves the attempt in its jjCalls slot so error
     // reporting can replay it. Only lookaheadToken moves, so the parse position is unchanged and
     // scanned tokens stay cached in the token list.
     lookaheadLimit = limit;
     lastConsumed = lookaheadToken = token;
     boolean matched = !scanComparison();
     saveLookahead(0, limit);
     return matched;
  }

  private final boolean lookaheadCondition(int limit)
  {
     // Slot 1; used by evaluable with no effective limit, so a whole comparison is scanned.
     lookaheadLimit = limit;
     lastConsumed = lookaheadToken = token;
     boolean matched = !scanCondition();
     saveLookahead(1, limit);
     return matched;
  }

  private final boolean lookaheadNumber(int limit)
  {
     // Slot 2; a budget of 2 covers an optional sign and the number token.
     lookaheadLimit = limit;
     lastConsumed = lookaheadToken = token;
     boolean matched = !scanNumber();
     saveLookahead(2, limit);
     return matched;
  }

  private final boolean lookaheadFunctionCall(int limit)
  {
     // Slot 3; a budget of 4 reaches past an optional sign and the first three tokens of a call.
     lookaheadLimit = limit;
     lastConsumed = lookaheadToken = token;
     boolean matched = !scanFunctionCall();
     saveLookahead(3, limit);
     return matched;
  }

  private final boolean lookaheadVariable(int limit)
  {
     // Slot 4; two tokens are enough to commit to a variable because calls were already ruled out.
     lookaheadLimit = limit;
     lastConsumed = lookaheadToken = token;
     boolean matched = !scanVariable();
     saveLookahead(4, limit);
     return matched;
  }

  private final boolean lookaheadNewConstructor(int limit)
  {
     // Slot 5; three tokens cover '$', kind 22 and the type name.
     lookaheadLimit = limit;
     lastConsumed = lookaheadToken = token;
     boolean matched = !scanNewConstructor();
     saveLookahead(5, limit);
     return matched;
  }

  private final boolean lookaheadMethodCall(int limit)
  {
     // Slot 6; three tokens cover '$', the name and the token after it, so '$x$' fails here when
     // the third token is '$' instead of '(' or '.'.
     lookaheadLimit = limit;
     lastConsumed = lookaheadToken = token;
     boolean matched = !scanMethodCall();
     saveLookahead(6, limit);
     return matched;
  }

  private final boolean lookaheadChainedCall(int limit)
  {
     // Slot 7; three tokens cover '$', '(' and the first token of the inner call.
     lookaheadLimit = limit;
     lastConsumed = lookaheadToken = token;
     boolean matched = !scanChainedCall();
     saveLookahead(7, limit);
     return matched;
  }

  // Lookahead scanners: each returns true when the expected tokens do not match,
  // and false when they match or the lookahead limit has been reached.
  private final boolean scanInteger() {
    // The test after each scanToken stops the scan as a match only when the budget is used up and
    // the scan sits on the newest fetched token. E.g. lookaheadNumber(2) on '-', 5, '+' spends one
    // unit on the sign and the last on 5 while trying kind 24; after the rollback, kind 26
    // re-reads 5 at no cost and matches at the frontier, so '+' is never fetched.
    if (scanToken(26)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanComparisonOp11() {
    if (scanToken(11)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * Matches '$', a name, any number of '.name' qualifiers, '(', optional arguments, ')' and '$'.
   * The do-while repeats the qualifier while it matches and budget remains; the first mismatch
   * restores the position and continues with the parenthesis.
   */
  private final boolean scanMethodCall() {
    if (scanToken(18)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(28)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    do {
      Token saved = lookaheadToken;
      if (scanMethodQualifier()) {
        lookaheadToken = saved;
        if (scanToken(32)) return true;
        if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
        Token savedArgs = lookaheadToken;
        if (scanMethodArguments()) {
          lookaheadToken = savedArgs;
        } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
          return false;
        }
        if (scanToken(33)) return true;
        if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
        if (scanToken(18)) return true;
        if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
        return false;
      }
    } while (lookaheadLimit != 0 || lookaheadToken != lastConsumed);
    return false;
  }

  private final boolean scanVariablePlus() {
    if (scanToken(13)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanFunctionPlus() {
    if (scanToken(13)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanDecimal() {
    if (scanToken(24)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanComparisonOp8() {
    if (scanToken(8)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * Matches one sum followed by any number of ',' sum pairs; the first pair that fails is rolled
   * back and the list ends as a match.
   */
  private final boolean scanChainedArguments() {
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    do {
      Token saved = lookaheadToken;
      if (scanChainedNextArgument()) {
        lookaheadToken = saved;
        return false;
      }
    } while (lookaheadLimit != 0 || lookaheadToken != lastConsumed);
    return false;
  }

  private final boolean scanParenPlus() {
    if (scanToken(13)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * Tries the constructor form, then the method form, then the chained form, restoring the start
   * position before each; it reports a mismatch only when all three fail.
   */
  private final boolean scanFunction() {
    Token saved = lookaheadToken;
    if (scanNewConstructor()) {
      lookaheadToken = saved;
      if (scanMethodCall()) {
        lookaheadToken = saved;
        if (scanChainedCall()) return true;
        if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
      } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
        return false;
      }
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  /**
   * Same shape as scanMethodCall, but with kind 22 required after the opening '$'.
   */
  private final boolean scanNewConstructor() {
    if (scanToken(18)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(22)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(28)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    do {
      Token saved = lookaheadToken;
      if (scanConstructorQualifier()) {
        lookaheadToken = saved;
        if (scanToken(32)) return true;
        if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
        Token savedArgs = lookaheadToken;
        if (scanConstructorArguments()) {
          lookaheadToken = savedArgs;
        } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
          return false;
        }
        if (scanToken(33)) return true;
        if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
        if (scanToken(18)) return true;
        if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
        return false;
      }
    } while (lookaheadLimit != 0 || lookaheadToken != lastConsumed);
    return false;
  }

  private final boolean scanComparisonOp7() {
    if (scanToken(7)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanConstructorArguments() {
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    do {
      Token saved = lookaheadToken;
      if (scanConstructorNextArgument()) {
        lookaheadToken = saved;
        return false;
      }
    } while (lookaheadLimit != 0 || lookaheadToken != lastConsumed);
    return false;
  }

  private final boolean scanCondition() {
    if (scanConditionChoice()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanMethodNextArgument() {
    if (scanToken(35)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanConstructorQualifier() {
    if (scanToken(34)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(28)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * A sum followed by any one of the six comparator kinds; the right-hand sum is not scanned,
   * since the comparator alone separates a comparison from a lone sum for condition().
   */
  private final boolean scanComparison() {
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    Token saved = lookaheadToken;
    if (scanComparisonOp7()) {
      lookaheadToken = saved;
      if (scanComparisonOp8()) {
        lookaheadToken = saved;
        if (scanComparisonOp11()) {
          lookaheadToken = saved;
          if (scanComparisonOp10()) {
            lookaheadToken = saved;
            if (scanComparisonOp9()) {
              lookaheadToken = saved;
              if (scanComparisonOp12()) return true;
              if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
            } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
              return false;
            }
          } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
            return false;
          }
        } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
          return false;
        }
      } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
        return false;
      }
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  private final boolean scanPlainCondition() {
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanBoolean20() {
    if (scanToken(20)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanMacroEnvironment() {
    if (scanToken(23)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanDiv() {
    if (scanToken(16)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanNumberPlus() {
    if (scanToken(13)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * Unlike scanComparison this also scans the right-hand sum, so evaluable commits to a condition
   * only when the whole comparison fits.
   */
  private final boolean scanComparingCondition() {
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanConditionOperator()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * A full comparison or, failing that, a lone sum; either counts as a condition for evaluable.
   */
  private final boolean scanConditionChoice() {
    Token saved = lookaheadToken;
    if (scanComparingCondition()) {
      lookaheadToken = saved;
      if (scanPlainCondition()) return true;
      if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  private final boolean scanNull() {
    if (scanToken(21)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanVariableMinus() {
    if (scanToken(14)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanVariableSign() {
    Token saved = lookaheadToken;
    if (scanVariableMinus()) {
      lookaheadToken = saved;
      if (scanVariablePlus()) return true;
      if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  private final boolean scanFunctionMinus() {
    if (scanToken(14)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanFunctionSign() {
    Token saved = lookaheadToken;
    if (scanFunctionMinus()) {
      lookaheadToken = saved;
      if (scanFunctionPlus()) return true;
      if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  private final boolean scanBoolean19() {
    if (scanToken(19)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanBoolean() {
    Token saved = lookaheadToken;
    if (scanBoolean19()) {
      lookaheadToken = saved;
      if (scanBoolean20()) return true;
      if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  private final boolean scanConditionOp12() {
    if (scanToken(12)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanString() {
    if (scanToken(31)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanParenMinus() {
    if (scanToken(14)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanParenSign() {
    Token saved = lookaheadToken;
    if (scanParenMinus()) {
      lookaheadToken = saved;
      if (scanParenPlus()) return true;
      if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  private final boolean scanConditionOp9() {
    if (scanToken(9)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanMult() {
    if (scanToken(15)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * Optional sign, then '(' sum ')'; a sum that stops before ')' fails this form.
   */
  private final boolean scanParenthesized() {
    Token saved = lookaheadToken;
    if (scanParenSign()) {
      lookaheadToken = saved;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    if (scanToken(32)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(33)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanVariableName() {
    if (scanToken(18)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(28)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(18)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * Optional sign, then '$', a name and '$', mirroring variable().
   */
  private final boolean scanVariable() {
    Token saved = lookaheadToken;
    if (scanVariableSign()) {
      lookaheadToken = saved;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    if (scanVariableName()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanFunctionCall() {
    Token saved = lookaheadToken;
    if (scanFunctionSign()) {
      lookaheadToken = saved;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    if (scanFunction()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanConditionOp10() {
    if (scanToken(10)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanMethodArguments() {
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    do {
      Token saved = lookaheadToken;
      if (scanMethodNextArgument()) {
        lookaheadToken = saved;
        return false;
      }
    } while (lookaheadLimit != 0 || lookaheadToken != lastConsumed);
    return false;
  }

  private final boolean scanConditionOp11() {
    if (scanToken(11)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanMethodQualifier() {
    if (scanToken(34)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(28)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanComparisonOp12() {
    if (scanToken(12)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanMod() {
    if (scanToken(17)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanNumberMinus() {
    if (scanToken(14)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanNumberSign() {
    Token saved = lookaheadToken;
    if (scanNumberMinus()) {
      lookaheadToken = saved;
      if (scanNumberPlus()) return true;
      if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  /**
   * One of kinds 17, 15 or 16 followed by a unary operand; scanTerm repeats it.
   */
  private final boolean scanTermTail() {
    Token saved = lookaheadToken;
    if (scanMod()) {
      lookaheadToken = saved;
      if (scanMult()) {
        lookaheadToken = saved;
        if (scanDiv()) return true;
        if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
      } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
        return false;
      }
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    if (scanUnary()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * Mirrors the operand choices in unary in the same order, restoring the position between
   * attempts; the first alternative that matches wins.
   */
  private final boolean scanUnary() {
    Token saved = lookaheadToken;
    if (scanNumber()) {
      lookaheadToken = saved;
      if (scanFunctionCall()) {
        lookaheadToken = saved;
        if (scanVariable()) {
          lookaheadToken = saved;
          if (scanParenthesized()) {
            lookaheadToken = saved;
            if (scanString()) {
              lookaheadToken = saved;
              if (scanBoolean()) {
                lookaheadToken = saved;
                if (scanNull()) {
                  lookaheadToken = saved;
                  if (scanMacroEnvironment()) return true;
                  if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
                } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
                  return false;
                }
              } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
                return false;
              }
            } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
              return false;
            }
          } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
            return false;
          }
        } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
          return false;
        }
      } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
        return false;
      }
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  /**
   * Optional sign, then a decimal or an integer token.
   */
  private final boolean scanNumber() {
    Token saved = lookaheadToken;
    if (scanNumberSign()) {
      lookaheadToken = saved;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    Token savedValue = lookaheadToken;
    if (scanDecimal()) {
      lookaheadToken = savedValue;
      if (scanInteger()) return true;
      if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  private final boolean scanConditionOp8() {
    if (scanToken(8)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * '$' '(' inner call ')' '.' name '(' optional arguments ')' '$', following the chained branch
   * of function.
   */
  private final boolean scanChainedCall() {
    if (scanToken(18)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(32)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanFunction()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(33)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(34)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(28)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(32)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    Token saved = lookaheadToken;
    if (scanChainedArguments()) {
      lookaheadToken = saved;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    if (scanToken(33)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanToken(18)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanConditionOp7() {
    if (scanToken(7)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * The same six comparator kinds as scanComparison, tried in the order 7, 8, 11, 10, 9, 12.
   */
  private final boolean scanConditionOperator() {
    Token saved = lookaheadToken;
    if (scanConditionOp7()) {
      lookaheadToken = saved;
      if (scanConditionOp8()) {
        lookaheadToken = saved;
        if (scanConditionOp11()) {
          lookaheadToken = saved;
          if (scanConditionOp10()) {
            lookaheadToken = saved;
            if (scanConditionOp9()) {
              lookaheadToken = saved;
              if (scanConditionOp12()) return true;
              if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
            } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
              return false;
            }
          } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
            return false;
          }
        } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
          return false;
        }
      } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
        return false;
      }
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    return false;
  }

  private final boolean scanSumMinus() {
    if (scanToken(14)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * A unary followed by zero or more term tails; a tail that fails is rolled back and the term
   * ends as a match, just as term() stops at the first token that is not a multiplicative
   * operator.
   */
  private final boolean scanTerm() {
    if (scanUnary()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    do {
      Token saved = lookaheadToken;
      if (scanTermTail()) {
        lookaheadToken = saved;
        return false;
      }
    } while (lookaheadLimit != 0 || lookaheadToken != lastConsumed);
    return false;
  }

  private final boolean scanComparisonOp9() {
    if (scanToken(9)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanChainedNextArgument() {
    if (scanToken(35)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanSumPlus() {
    if (scanToken(13)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanConstructorNextArgument() {
    if (scanToken(35)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    if (scanSum()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * A '+' or '-' followed by a term.
   */
  private final boolean scanSumTail() {
    Token saved = lookaheadToken;
    if (scanSumPlus()) {
      lookaheadToken = saved;
      if (scanSumMinus()) return true;
      if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    } else if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) {
      return false;
    }
    if (scanTerm()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  private final boolean scanComparisonOp10() {
    if (scanToken(10)) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    return false;
  }

  /**
   * A term followed by zero or more sum tails, matching what sum() consumes.
   */
  private final boolean scanSum() {
    if (scanTerm()) return true;
    if (lookaheadLimit == 0 && lookaheadToken == lastConsumed) return false;
    do {
      Token saved = lookaheadToken;
      if (scanSumTail()) {
        lookaheadToken = saved;
        return false;
      }
    } while (lookaheadLimit != 0 || lookaheadToken != lastConsumed);
    return false;
  }

  /**
   * Sets up the token source over a raw stream without variable table or expression text; main
   * uses it and then calls ReInit() before parsing. Every failure point starts at -1, which never
   * equals a token count, and each lookahead slot gets an empty record.
   */
  public MacroExpressionParser(InputStream stream) {
    jj_input_stream = new JavaCharStream(stream, 1, 1);
    token_source = new MacroExpressionParserTokenManager(jj_input_stream);
    token = new Token();
    nextKind = -1;
    tokenCount = 0;
    for (int i = 0; i < 31; i++) failedAt[i] = -1;
    for (int i = 0; i < jjCalls.length; i++) jjCalls[i] = new JJCalls();
  }

  /**
   * Restarts the token stream and the error-reporting state; per-parse operand state is reset
   * separately by ReInit().
   */
  public void ReInit(InputStream stream) {
    jj_input_stream.ReInit(stream, 1, 1);
    token_source.ReInit(jj_input_stream);
    token = new Token();
    nextKind = -1;
    tokenCount = 0;
    for (int i = 0; i < 31; i++) failedAt[i] = -1;
    for (int i = 0; i < jjCalls.length; i++) jjCalls[i] = new JJCalls();
  }

  /**
   * Used by the expression constructors with a newline-padded StringReader.
   */
  public MacroExpressionParser(Reader stream) {
    jj_input_stream = new JavaCharStream(stream, 1, 1);
    token_source = new MacroExpressionParserTokenManager(jj_input_stream);
    token = new Token();
    nextKind = -1;
    tokenCount = 0;
    for (int i = 0; i < 31; i++) failedAt[i] = -1;
    for (int i = 0; i < jjCalls.length; i++) jjCalls[i] = new JJCalls();
  }

  /**
   * Called by setClause before each parse; the old token list is dropped along with the previous
   * head token.
   */
  public void ReInit(Reader stream) {
    jj_input_stream.ReInit(stream, 1, 1);
    token_source.ReInit(jj_input_stream);
    token = new Token();
    nextKind = -1;
    tokenCount = 0;
    for (int i = 0; i < 31; i++) failedAt[i] = -1;
    for (int i = 0; i < jjCalls.length; i++) jjCalls[i] = new JJCalls();
  }

  public MacroExpressionParser(MacroExpressionParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    nextKind = -1;
    tokenCount = 0;
    for (int i = 0; i < 31; i++) failedAt[i] = -1;
    for (int i = 0; i < jjCalls.length; i++) jjCalls[i] = new JJCalls();
  }

  public void ReInit(MacroExpressionParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    nextKind = -1;
    tokenCount = 0;
    for (int i = 0; i < 31; i++) failedAt[i] = -1;
    for (int i = 0; i < jjCalls.length; i++) jjCalls[i] = new JJCalls();
  }

  /**
   * Advances one token, reusing one already fetched by peekKind or a scan when present. On a match
   * it counts the token and, on every 101st match, clears the start token of saved lookaheads that
   * ended before the current count, dropping those references. On a mismatch it restores the
   * position, records the expected kind and throws the exception from generateParseException;
   * calls with -1 use this to raise the error after a failure point is stamped.
   */
  private final Token consume(int kind) throws ParseException {
    Token oldToken;
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    nextKind = -1;
    if (token.kind == kind) {
      tokenCount++;
       if (++genCount > 100)
       {
          genCount = 0;
          for (int i = 0; i < jjCalls.length; i++) 
          {
             for (JJCalls c = jjCalls[i]; c != null; c = c.next)
             {
                if (c.gen < tokenCount) c.first = null;
             }
          }
       }
      return token;
    }
    // The fetched token stays linked as oldToken.next, so it is not read again from the token
    // source.
    token = oldToken;
    expectedKindOnFail = kind;
    throw generateParseException();
  }

  /**
   * Matches since the last sweep of stale lookahead records.
   */
  private int genCount = 0;
  // advances the lookahead position; returns true when the token there is not of the given kind
  private final boolean scanToken(int kind)
  {
    // Inside the already-fetched region the scan just follows next; only stepping past
    // lastConsumed spends budget and may fetch a new token, which is linked into the list for
    // later consume calls. After a rollback to an earlier saved token, re-reading cached tokens
    // costs nothing.
    if (lookaheadToken == lastConsumed) {
       lookaheadLimit--;
       if (lookaheadToken.next == null) {
          final Token oldToken = lookaheadToken;
          final Token nextToken = token_source.getNextToken();
          oldToken.next = nextToken;
          lookaheadToken = nextToken;
          lastConsumed = nextToken;
      }
      else {
          lastConsumed = lookaheadToken = lookaheadToken.next;
      }
    }
    else {
      lookaheadToken = lookaheadToken.next;
    }

    // Set only during processLookaheads: counts how far the scan is from the consumed token and
    // records the expected kind at that depth.
    if (tracing) {
       int cnt = 0;
       Token t = token;
       while (t != null && t != lookaheadToken) {
          ++cnt;
          t = t.next;
       }
       if (t != null) {
          recordExpected(kind, cnt);
       }
    }
    return (lookaheadToken.kind != kind);
  }
    


  /**
   * Advances with no kind check; it counts the token but does not touch lookahead records.
   */
  final public Token getNextToken() {
    if (token.next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    nextKind = -1;
    tokenCount++;
    return token;
  }

  /**
   * Returns the token index places ahead of the current position, fetching and linking any that
   * are missing; index 0 returns the position itself.
   */
  final public Token getToken(int index){
    Token t = lookingAhead ? lookaheadToken : token;
    for (int i = 0; i < index; i++) {
      if (t.next != null) t = t.next;
      else t = t.next = token_source.getNextToken();
    }
    return t;
  }

  /**
   * Caches the next token's kind in nextKind, so the repeated switch tests in the rules fetch it
   * only once; consume and getNextToken reset it to -1.
   */
  final private int peekKind() {
    jj_nt = token.next;
    if (jj_nt == null) return (nextKind = (token.next=token_source.getNextToken()).kind);
    return (nextKind = jj_nt.kind);
  }



  /**
   * One slot per failure point in the rules, holding the token count at which that choice last
   * fell through; generateParseException uses the slots equal to the current count.
   */
  private final int[]failedAt = new int[31];
  /**
   * Indexed like failedAt: bit j of entry i marks token kind j as expected when failure point i
   * failed at the current token.
   */
  private final int[]firstSets = {
   -2051252151,
   48,
   48,
   -2051252160,
   8064,
   -2051252224,
   0,
   -2051252215,
   24576,
   24576,
   229376,
   229376,
   24576,
   24576,
   83886080,
   24576,
   24576,
   24576,
   24576,
   24576,
   24576,
   1572864,
   -2135400448,
   0,
   0,
   -2051252224,
   0,
   0,
   -2051252224,
   0,
   -2051252224,
  };


  /**
   * Same indexing, but bit j stands for kind 32+j, covering the kinds above 31.
   */
  private final int[]followSets = {
  1,
  0,
  0,
  1,
  0,
  1,
  1,
  1,
  0,
  0,
  0,
  0,
  0,
  0,
  0,
  0,
  0,
  0,
  0,
  0,
  0,
  0,
  1,
  4,
  8,
  1,
  4,
  8,
  1,
  8,
  1,
  };


  /**
   * One linked list of saved lookahead attempts per entry point, indexed 0 to 7 in the order of
   * the lookahead methods.
   */
  final private JJCalls[]jjCalls = new JJCalls[8];
  /**
   * True only while processLookaheads replays scans, so normal scans skip the expected-token
   * bookkeeping.
   */
  private boolean tracing = false;
  public boolean lookingAhead = false;

  /**
   * Expected token sequences collected for the next ParseException; each entry is an int array of
   * kinds.
   */
  private Vector exceptionEntries = new Vector();
  private int[]expectedTokens;
  private int expectedKindOnFail = -1; 
  private int expectedCount;
  /**
   * Sequence being built during a replay; recordExpected ignores positions of 100 or more, which
   * keeps writes inside it.
   */
  private int[]expectedBuffer = new int[100];

  public final void enable_tracing() {}
	 public final void disable_tracing() {}

  /**
   * Builds sequences of expected kinds by position: a kind at the next position extends the
   * buffer; any other position closes the buffer as one entry, skipped if an equal array is
   * already listed, and restarts the buffer at that position. With an empty buffer only position 1
   * starts one. E.g. kinds at positions 1, 2, then 1 produce the entry [k1,k2] and a new buffer
   * [k3]; position 0 only flushes.
   */
  private void recordExpected(int kind, int position) {
    if (position >= 100) return;
    if (position == expectedCount + 1) {
      expectedBuffer[expectedCount++] = kind;
    } else if (expectedCount != 0) {
      expectedTokens = new int[expectedCount];
      for (int i = 0; i < expectedCount; i++) {
        expectedTokens[i] = expectedBuffer[i];
      }
      boolean exists = false;
      Enumeration e = exceptionEntries.elements();
      while (e.hasMoreElements()) {
        int[] oldEntry = (int[]) e.nextElement();
        if (oldEntry.length == expectedTokens.length) {
          exists = true;
          for (int i = 0; i < expectedTokens.length; i++) {
            if (oldEntry[i] != expectedTokens[i]) {
              exists = false;
              break;
            }
          }
          if (exists) break;
        }
      }
      if (!exists) exceptionEntries.addElement(expectedTokens);
      if (position != 0) {
        expectedCount = position;
        expectedBuffer[position - 1] = kind;
      }
    }
  }

  /**
   * Collects expected kinds from three sources: the kind consume was asked for, the first and
   * follow sets of each failure point stamped with the current token count, and sequences rebuilt
   * by replaying saved lookaheads. Single kinds are listed first, then replayed sequences, and
   * recordExpected(0, 0) flushes the last one. The exception carries the current token and
   * tokenImage for its message.
   */
  final public ParseException generateParseException() {
    exceptionEntries.removeAllElements();
    // 36 slots: kinds 0 to 31 come from firstSets and 32 to 35 from followSets.
    boolean[] minima = new boolean[36];
    for (int i = 0; i < 36; i++) {
      minima[i] = false;
    }

    // -1 marks that no specific kind was requested, as after consume(-1), so nothing is added for
    // it.
    if (expectedKindOnFail >= 0) {
       minima[expectedKindOnFail] = true;
       expectedKindOnFail = -1;
    }

    for (int i = 0; i < 31; i++) {
      if (failedAt[i] == tokenCount) {
         for (int j = 0; j < 32; j++) {
            if ((firstSets[i] & (1<<j)) != 0) minima[j] = true;
            if ((followSets[i] & (1<<j)) != 0) minima[32+j] = true;
         }
      }
    }
    for (int i = 0; i < 36; i++) {
      if (minima[i]) {
         expectedTokens = new int[1];
         expectedTokens[0] = i;
         exceptionEntries.addElement(expectedTokens);
      }
    }
    // Resets the sequence buffer so the replays start a fresh sequence.
    expectedCount = 0;
    processLookaheads();
    recordExpected(0, 0);
    int[][]exptokseq = new int[exceptionEntries.size()][];
    for (int i = 0; i < exceptionEntries.size(); i++) {
       exptokseq[i] = (int[])exceptionEntries.elementAt(i);
    }
    return new ParseException(token, exptokseq, tokenImage);
  }

  // replays the saved lookaheads to collect the expected token sequences
  private final void processLookaheads() {
     // Only attempts whose reach lies beyond the current token count are replayed, each from its
     // saved start token and budget; these are the scans that saw tokens the parse never consumed.
     tracing = true;
     for (int i = 0; i < 8; i++) {
        JJCalls p = jjCalls[i];
        do {
           if (p.gen > tokenCount) {
              lookaheadLimit = p.arg;
              lastConsumed = lookaheadToken = p.first;
              switch (i) {
                 case 0: scanComparison(); break;
                 case 1: scanCondition(); break;
                 case 2: scanNumber(); break;
                 case 3: scanFunctionCall(); break;
                 case 4: scanVariable(); break;
                 case 5: scanNewConstructor(); break;
                 case 6: scanMethodCall(); break;
                 case 7: scanChainedCall(); break;
                 default: break;
              }
           }
           p = p.next;
        } while (p != null);
     }
      tracing = false;
  }
 
  private final void saveLookahead(int index, int limit)
  {
     // Reuses the first record in the slot's list that no longer reaches past the current count,
     // appending a new one when all are live. gen is the count the scan reached: at tokenCount 5,
     // a lookaheadNumber(2) that fetched one new token before mismatching leaves lookaheadLimit 1,
     // so gen is 5 + 2 - 1 = 6.
     JJCalls p;
     for (p = jjCalls[index]; p.gen > tokenCount; p = p.next) {
        if (p.next == null) { p = p.next = new JJCalls(); break; }
     }
     p.gen = tokenCount + limit - lookaheadLimit;
       p.first = token;
       p.arg = limit;
  }

  /**
   * Record of one lookahead attempt: gen is the token count it reached, first the token it started
   * after, arg its budget, and next the following record in the same slot.
   */
  static final class JJCalls {
    int gen;
    Token first;
    int arg;
    JJCalls next;
  }


    /**
     * Operands, operators, pending operator and raw text of one sum nesting level. The constructor
     * takes operators before operands; sum passes two empty vectors, so the order does not matter
     * there.
     */
    class StackData {
    Vector operators;
    Vector operands;
    /**
     * Operator read but not yet placed; addOperand appends it after the next operand.
     */
    OperatorIntf    currentOperator;
    /**
     * Source text rebuilt from token images; a nested section's text is appended to its parent
     * when the nested sum returns.
     */
    StringBuffer    rawString;

    StackData(Vector operators, Vector operands) {
      this.operators = operators;
      this.operands = operands;
      this.currentOperator = null;
      this.rawString = new StringBuffer();
    }
	
    }//end of class data


}
