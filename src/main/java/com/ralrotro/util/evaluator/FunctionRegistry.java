package com.ralrotro.util.evaluator;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.TSContext;
import com.ralrotro.util.converter.ConversionException;
import com.ralrotro.util.converter.ConverterRegistry;
import com.ralrotro.util.evaluator.syntaxtree.AttributeNode;
import com.ralrotro.util.evaluator.syntaxtree.ConcatenationNode;
import com.ralrotro.util.evaluator.syntaxtree.FunctionCallNode;
import com.ralrotro.util.evaluator.syntaxtree.GlobalValueOfNode;
import com.ralrotro.util.evaluator.syntaxtree.StringLiteralNode;
import com.ralrotro.util.evaluator.syntaxtree.SyntaxNode;
import com.ralrotro.util.OrderedHashMap;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A registry for functions in the rule language.
 * <p>
 * A shared instance of the registry is available through the
 * {@link #getInstance() getInstance} method.
 */
public class FunctionRegistry
{
	/**
	 * Function names map to their evaluators; one evaluator instance may serve several names.
	 */
	private HashMap functions = new HashMap();
	private HashMap parameters = new HashMap();
	/**
	 * Group names map to lists of function names, kept in the order groups were first registered.
	 */
	private OrderedHashMap groups = new OrderedHashMap();
	
    /**
     * Created lazily by getInstance with no synchronization, so concurrent first calls can each
     * create an instance.
     */
    private static FunctionRegistry instance = null;
    // cache for parsed expressions
    private static Hashtable parsedCache = new Hashtable();// stores string keys and SyntaxNode values
    
	
	//-------------------------------------------------------------------------
    // Class methods
    //-------------------------------------------------------------------------
	
    /**
     * Returns a reference to the registry.
     */
	public static FunctionRegistry getInstance()
	{
	    if (instance == null)
	    {
	        // The instance is assigned before loading because FunctionLoader registers through
	        // getInstance; assigning afterwards would recurse back into load.
	        instance = new FunctionRegistry();
            FunctionLoader.load();
	    }
	    return instance;
	}
    
    
	//-------------------------------------------------------------------------
    // Instance methods
    //-------------------------------------------------------------------------
    
	/**
     * Sets the parameters for a function in registry.
     * 
     * @param name String specifying function name.
     * @param parameters List of strings specifying parameter names.
     */
    public void setParameters(String name, List parameters)
    {
        this.parameters.put(name, parameters);
    }

    
    /**
     * Gets the parameters for a function in registry.
     * 
     * @param name String specifying function name.
     * @return List containing strings specifying parameter names.
     */
    public List getParameters(String name)
    {
        return (List)this.parameters.get(name);
    }
    

	/**
	 * This registers the specified evaluator as a function.
	 *
	 * @param name  The name of the function.
	 * @param group Specifies the group to which this function belongs.
     * @param evaluator The evaluator for the function being defined.
	 */
	public void register(String name, String group, Function evaluator, List parameters)
	{
	    // A null name registers nothing, not even the group entry.
	    if (name != null)
	    {
    	    if (evaluator != null)
    	    {
                // A second registration under the same name replaces the evaluator, but a repeated
                // group adds the name to that group's list again.
                this.functions.put(name, evaluator);
    	    }
    
    	    if (parameters != null)
    	    {
                this.parameters.put(name, parameters);
    	    }
    	    
    	    if (group != null)
    	    {
        		List group_list = (List)this.groups.get(group);
        		if (group_list == null)
        		{
        			group_list = new LinkedList();
        			this.groups.put(group, group_list);
        		}
        		group_list.add(name);
    	    }
	    }
	}
	
    /**
     * Unregisters the function with the specified name.
     *
     * @param name  The name of the function.
     */
    public void unregister(String name)
    {
        if (name != null)
        {
            // Removes every occurrence from every group, leaving empty group lists in place.
            this.functions.remove(name);
            this.parameters.remove(name);
            Iterator group_iter = this.groups.values().iterator();
            while (group_iter.hasNext())
            {
                ((List)(group_iter.next())).remove(name);
            }
        }
    }

    
	/**
	 * Returns the function with the specified name.
	 *
	 * @param name The name of the function.
	 * @return The evaluator for the function.
	 */
	public Function getFunction(String name)
	{
		return (Function)this.functions.get(name);
	}
	
	
	/**
	 * Returns the function groupings.
	 */
	public OrderedHashMap getGroups()
	{
		// The live map is returned, so callers' changes alter the registry.
		return this.groups;
	}


    /**
     * Converts a evaluation result to a string if needed.
     *
     * @param value    The result of evaluation.
     * @return String  The converted value.
     */
    public static String asString(Object value) throws EvaluatorException
    {
        String string_value = null;

        // A null value yields null rather than an empty string.
        if (value != null)
        {
            // Convert to a string.
            if (String.class != value.getClass())
            {
                try
                {
                    string_value = (String)ConverterRegistry.convert(value, 
                            String.class);
                }
                catch (ConversionException e)
                {
                    // Only the message is kept; the conversion cause is not chained.
                    throw new EvaluatorException(e.getMessage());
                }
            }
            else
            {
                string_value = (String)value;
            }
        }
        return string_value;
    }

    
    /**
     * Converts the given evaluation result to a list of strings.
     *
     * @param  value Either a String, or a list of strings to be converted to a list.
     * @return The equivalent list.
     */
    public static List asList(Object value)
    {
    	List result = null;
        // Null stays null; a List is returned as is, not copied.
        if (value == null)
        	result = null;
        else if (value instanceof List)
        	result = (List)value;
        else if (value instanceof String)
        {
        	//Break apart list of strings based on separators
        	result = new ArrayList();
        	String string_value = (String)value;
			int value_length = string_value.length();
			int offset = 0;
			// Splits on '|', keeping empty pieces: "a||b" gives ["a", "", "b"], and "" gives [""].
			for (int i = 0; i < value_length; i++)
			{
				char current_char = string_value.charAt(i);
				if (current_char == '|')
				{
					result.add(string_value.substring(offset, i));
					offset = i+1;
				}
			}
			result.add(string_value.substring(offset, value_length));
		}
		else
		{
			// Any other type becomes a one-element list wrapping the value unconverted.
			result = new ArrayList(1);
			result.add(value);
		}
		return result;
    }
    

    /**
     * Flattens a list of objects that may include collections of objects.
     */
    public static List flatten(Collection collection)
    {
       List ret_list = new LinkedList();
       Iterator iter = collection.iterator();
       while (iter.hasNext())
       {
          Object current_object = iter.next();
          // Recurses into nested collections of any depth; a collection that contains itself would
          // recurse without end.
          if (current_object instanceof Collection)
          {
             ret_list.addAll(flatten((Collection)current_object));
          }
          else
          {
             ret_list.add(current_object);
          }
       }
       return ret_list;
    }

    
    /**
     * Converts a evaluation result to a date if needed.
     *
     * @param value    The result of evaluation.
     * @return Date   The converted value.
     */
    public static Date asDate(Object value) throws EvaluatorException
    {
        Date date_value = null;

        if (value != null)
        {
            // Convert to a date.
            if (Date.class != value.getClass())
            {
                try
                {
                    date_value = (Date)ConverterRegistry.convert(value, Date.class);
                }
                catch (ConversionException e)
                {
                    throw new EvaluatorException(e.getMessage());
                }
            }
            else
            {
                date_value = (Date)value;
            }
        }
        return date_value;
    }

    
    /**
     * Converts a evaluation result to a Boolean if needed.
     *
     * @param value    The result of evaluation.
     * @return Boolean   The converted value.
     */
    public static Boolean asBoolean(Object value) throws EvaluatorException
    {
        // A null value is read as FALSE rather than null.
        Boolean boolean_value = Boolean.FALSE;

        if (value != null)
        {
			if (value instanceof Boolean)
			{
				boolean_value = (Boolean)value;
			}
			else
			{
                try
                {
					boolean_value = (Boolean)ConverterRegistry.convert(value, Boolean.class);
                }
                catch (ConversionException e)
                {
                    throw new EvaluatorException(e.getMessage());
                }
            }
        }
        return boolean_value;
    }
    
    
    /**
     * Converts a evaluation result to an int if needed.
     *
     * @param value    The result of evaluation.
     * @return int   The converted value.
     */
    public static int asInt(Object value) throws EvaluatorException
    {
        // A null value, or a conversion that returns null, gives 0.
        int value_int = 0;
        Integer value_to_return = null;

        if (value != null)
        {
            // Convert to an integer.
            if (Integer.class != value.getClass())
            {
                try
                {
                    value_to_return = (Integer)ConverterRegistry.convert(value, Integer.class);
                }
                catch (ConversionException e)
                {
                    throw new EvaluatorException(e.getMessage());
                }
            }
            else
            {
            	value_to_return = (Integer)value;
            }
        }
        
        if (value_to_return != null)
        {
        	value_int = value_to_return.intValue();
        }
        
        return value_int;
    }

    
    /**
     * Converts a evaluation result to a Double if needed.
     *
     * @param value    The result of evaluation.
     * @return Double   The converted value.
     */
    public static Double asDouble(Object value) throws EvaluatorException
    {
        Double value_double = null;

        if (value != null)
        {
            // Convert to a double.
            if (Double.class != value.getClass())
            {
                try
                {
                    value_double = (Double)ConverterRegistry.convert(value, 
                            Double.class);
                }
                catch (ConversionException e)
                {
                    throw new EvaluatorException(e.getMessage());
                }
            }
            else
            {
                value_double = (Double)value;
            }
        }
        return value_double;
    }


    /**
     * Analyzes the given string expression to find out if it hangs on
     * an attribute or a global value. Returns the name of the attribute or
     * a global value it finds.
     */
    public String extractName(String expression)
    {
        String name_to_return = null;
        if (expression != null)
        {
            try
            {
                // Parse errors are swallowed below, so malformed text yields null just like a
                // non-reference expression.
                SyntaxNode syntax_tree = FunctionRegistry.getSyntaxTree(expression);
                if (syntax_tree != null)
                {
                    // Only an expression that is a bare global value or attribute reference yields
                    // a name; a concatenation or call yields null.
                    if (syntax_tree instanceof GlobalValueOfNode)
                    {
                        name_to_return = ((GlobalValueOfNode)syntax_tree).getValue();
                    }
                    else if (syntax_tree instanceof AttributeNode)
                    { 
                        name_to_return = ((AttributeNode)syntax_tree).getAttributeName();
                    }
                }
            }
            catch (EvaluatorException ee)
            { 
                name_to_return = null;
            }
        }
        return name_to_return;
    }

    
	/**
	 * Evaluate the given condition statement.
	 */
	public static Object evaluate(String statement, TSAttributedObject object, TSContext context) throws EvaluatorException
	{
	    Object value = null;
		if (statement != null)
		{
			// Goes through the shared parse cache, so a repeated statement is parsed only once.
			value = getSyntaxTree(statement).evaluate(object, context);
		}
		return value;
	}
    
    
    /**
     * Returns whether the syntax tree of the given statement is constant.
     * 
     * @return  <code>true</code> if the statement is <code>null</code> or its
     *          syntax tree is constant, <code>false</code> otherwise.
     */
    public static boolean isTrue(String statement) throws EvaluatorException
    {
        // Despite its name, this reports whether the expression is constant, not whether it
        // evaluates to true; null counts as constant.
        boolean t =true;
        if( statement!=null)
        {
            t = getSyntaxTree(statement).isConstant();
        }
        return t;
    }
	
    
    /**
     * A convenience method.
     */
    public static String evaluateAsString(String function, TSAttributedObject object,
        TSContext context)
        throws EvaluatorException
    {
        return asString(evaluate(function, object, context));
    }
    
    
    /**
     * A convenience method.
     */
    public static int evaluateAsInt(String function, TSAttributedObject object,
        TSContext context)
        throws EvaluatorException
    {
        return asInt(evaluate(function, object, context));
    }
    
    
    /**
     * A convenience method.
     */
    public static boolean evaluateAsBoolean(String function, TSAttributedObject object,
        TSContext context)
        throws EvaluatorException
    {
        return asBoolean(evaluate(function, object, context));
    }

    
    /**
     * A convenience method.
     */
    public static Double evaluateAsDouble(String function, TSAttributedObject object,
        TSContext context)
        throws EvaluatorException
    {
        return asDouble(evaluate(function, object, context));
    }

    
    /**
     * A convenience method.
     */
    public static List evaluateAsList(String function, TSAttributedObject object, TSContext context)
        throws EvaluatorException
    {
        List return_value = null;

        Object eval_value = evaluate(function, object, context);
        // A list result is passed through; any other non-null value becomes a one-element list,
        // and null stays null.
        if (eval_value instanceof List)
        {
            return_value = (List)eval_value;
        }
        else if (eval_value != null)
        {
            return_value = new LinkedList();
            return_value.add(eval_value);
        }
        return return_value;
    }
    
    
    /**
     * Constructs the syntax tree for the given expression text.
     *  
     * @return The syntax tree.
     */
    public static SyntaxNode getSyntaxTree(String expression) throws EvaluatorException
    {
        // Hashtable rejects null keys, so a null expression throws here; callers check for null
        // first.
        SyntaxNode syntax_tree = (SyntaxNode)parsedCache.get(expression);
        if (syntax_tree == null)
        {
            syntax_tree = buildSyntaxTree(expression);
            // Failed parses throw before this line and are never cached, so they are re-parsed on
            // each call.
            parsedCache.put(expression, syntax_tree);
        }
        return syntax_tree;
    }
    
    
    /**
     * Constructs the syntax tree for the given expression text.
     *  
     * @return The syntax tree.
     */
    private static SyntaxNode buildSyntaxTree(String expression) throws EvaluatorException
    {
        SyntaxNode syntax_tree = parseTokens(expression, 0);
        return syntax_tree;
    }
    
    
    /**
     * Builds syntax (sub)tree at the given offset in the expression.
     */
    private static SyntaxNode parseTokens(String text, int offset) throws EvaluatorException
    {
        List tokens = ConditionParser.tokenize(text, offset);
        
        SyntaxNode syntax_tree = null;
        
        // A single token becomes its own node; two or more are wrapped in a concatenation.
        if (tokens.size() == 1)
        {
            // token may be a function call or some other expression
            String token = tokens.get(0).toString();
            if (token.startsWith(String.valueOf('$')))
            {
                // function call
                syntax_tree = parseFunction(token, offset);
            }
            else
            {
                // some other expression
                syntax_tree = parseLeaf(token, offset);
            }
        }
        else
        {
            ConcatenationNode concat_tree = new ConcatenationNode();
            
            Iterator token_iter = tokens.iterator();
            int offset_so_far = offset;
            while (token_iter.hasNext())
            {
                String token = token_iter.next().toString();
                if (token.startsWith(String.valueOf('$')))
                {
                    // function call
                    concat_tree.addPart(parseFunction(token, offset_so_far));
                }
                else
                {
                    concat_tree.addPart(parseLeaf(token, offset_so_far));
                }
                // Each part starts where the previous token ended, which assumes the tokens cover
                // the text with nothing between them.
                offset_so_far += token.length();
            }
            syntax_tree = concat_tree;
        }
        
        // Start and end are absolute positions in the top-level expression, so offset must already
        // include every enclosing prefix.
        syntax_tree.setStart(offset);
        syntax_tree.setEnd(offset + text.length());
        syntax_tree.setText(text);
        return syntax_tree;
    }


    /**
     * Builds the (sub)tree for a leaf node.
     */
    private static SyntaxNode parseLeaf(String text, int offset)
    {
        SyntaxNode leaf_node = null;
        
        // The double-angle form is tested first, because it also matches the single "<"...">" form
        // below.
        if (text.startsWith(ConditionParser.DOUBLE_OPEN_ANGLE_STRING) &&
            (text.endsWith(ConditionParser.DOUBLE_CLOSE_ANGLE_STRING)))
        {
            // global value reference
            String text_to_process = text.substring(0, text.length() - 2).
                substring(2);
            leaf_node = new GlobalValueOfNode(text_to_process);
        }
        else if (text.startsWith("<") &&
            (text.endsWith(">")))
        {
            // attribute reference
            String text_to_process = text.substring(0, text.length() - 1).
                substring(1);
            leaf_node = new AttributeNode(text_to_process);
        }
        else
        {
            // some literal
            leaf_node = new StringLiteralNode(text);
        }

        leaf_node.setStart(offset);
        leaf_node.setEnd(offset + text.length());
        leaf_node.setText(text);
        return leaf_node;
    }

    
    /**
     * Builds the (sub)tree for a function call.
     */
    private static SyntaxNode parseFunction(String text, int offset) throws EvaluatorException
    {
        // token is a function call
        int open_index = text.indexOf('(');
        int close_index = text.lastIndexOf(')');
        // The name runs from just after '$' to the first '('; with no '(' this index is -1 and
        // substring throws.
        String function_name = text.substring(1, open_index);
        FunctionCallNode call_node = new FunctionCallNode(function_name);
        int f_offset = open_index + 1; // just past the opening bracket 
        Iterator arguments_iter = ConditionParser.splitArguments(
            text.substring(f_offset, close_index)).iterator();
        while (arguments_iter.hasNext())
        {
            String argument = arguments_iter.next().toString();
            // At most one leading space is dropped, and f_offset moves past it so the argument
            // keeps its true position.
            if (argument.startsWith(" "))
            {
                argument = argument.substring(1);
                f_offset++;
            }
            call_node.addArgument(parseTokens(argument, offset + f_offset));
            // For "$f(a, b)" f_offset starts at 3; "a" is parsed at 3, then f_offset becomes 5,
            // the space moves it to 6, and "b" is parsed at 6.
            f_offset += argument.length() + 1; // 1 for ','
        }
        
        call_node.setStart(offset);
        call_node.setEnd(offset + text.length());
        call_node.setText(text);
        return call_node;
    }

    
    /**
     * Parses an XML string value
     *
     * @param attr_name     The name of the string attribute.
     * @param element       The XML element to parse for the string value.
     * @return String  The parsed string value.
     */
    public static String getStringAttribute(String attr_name, Element element)
    {
        return TSXMLUtilities.parseStringAttribute(attr_name, element);
    }
}
