/*
 * Reads the function descriptions from an XML resource and registers one evaluator object per
 * function in the shared FunctionRegistry. load parses the resource and passes its root down to
 * loadFunctions and then loadGroups, which walk the functions element, then each group and each
 * function in it. For each function, loadGroups collects the parameter texts, resolves the
 * evaluator class by name, and reuses one instance per class within the pass.
 * FunctionRegistry.getInstance stores its instance before calling load, so the getInstance calls
 * made here get that same registry back rather than starting a second load.
 */
package com.ralrotro.util.evaluator;

import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.XMLDocumentHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Loads the function descriptions stored in functions.xml into the
 * function registry.
 */
public class FunctionLoader
{
	public static final String FUNCTIONS_PATH = "/com/ralrotro/util/evaluator/functions.xml";
	
    //-------------------------------------------------------------------------
    // Class methods
    //-------------------------------------------------------------------------
	
    /**
     * Loads functions into registry.
     */
    public static void load()
    {
        if (!loaded)
        {
            try
            {
                FunctionLoader.loadFunctions(XMLDocumentHelper.loadDocument(FUNCTIONS_PATH, false, false).getDocumentElement());
                // The flag is set only after a full successful load, so a failed load leaves it
                // false and the next call tries again.
                loaded = true;
            }
            catch (Exception e)
            {
               // Any failure during parsing or registration is printed and then rethrown as an
               // unchecked TSRuntimeException, with the cause kept.
               e.printStackTrace();
            	TSRuntimeException e2 = new TSRuntimeException("Exception occured while reading extension description.");
				e2.setOriginalException(e);
				throw e2;
            }            
        }
    }
    
    
    /**
     * Reads function data from DOM element.
     */
    protected static void loadFunctions(Element root)
    {
		// If there is no functions element, nothing is registered and no error is raised, but load
		// still marks loading as done.
		Element function_elem = TSXMLUtilities.findElement(root, "functions");
		if (function_elem != null)
		{	
			loadGroups(function_elem);
		}
    }


    /**
     * Reads function groups from DOM element.
     */
    private static void loadGroups(Element root)
    {
		List group_list = TSXMLUtilities.getChildrenByName("group", root);
		// Holds the evaluator instances created in this pass, so every function that names the
		// same class shares one object.
		List function_list = new LinkedList();
		Iterator group_iter = group_list.iterator();
		while (group_iter.hasNext())
		{
			Element group_elem = (Element)group_iter.next();
			String group_name = TSXMLUtilities.parseStringAttribute("name", group_elem);
			
			List function_elements = TSXMLUtilities.getChildrenByName("function", group_elem);
			Iterator function_iter = function_elements.iterator();
			while (function_iter.hasNext())
			{
				Element function_elem = (Element)function_iter.next();
				String function_name = TSXMLUtilities.parseStringAttribute("name", function_elem);
				List parameters = new LinkedList();
				Element parameter_elem = TSXMLUtilities.findElement(function_elem, "parameters");
				Class evaluator_class = null;
				
				if (parameter_elem != null)
				{
					Iterator parameter_iter = TSXMLUtilities.getChildrenByName("parameter", parameter_elem).
						iterator();
					while (parameter_iter.hasNext())
					{
						parameter_elem = (Element)parameter_iter.next();
						// Parameter texts are kept in document order, which is the order the
						// registry later hands back.
						parameters.add(TSXMLUtilities.parseStringValue(parameter_elem));
					}
				}
                
                // Declare the built-in evaluator classes that may be loaded by reflection.
                TSSystem.useReflection("com.ralrotro.util.evaluator.TSArithmeticFunctionEvaluator"); 
                TSSystem.useReflection("com.ralrotro.util.evaluator.TSBasicEvaluator"); 
                TSSystem.useReflection("com.ralrotro.util.evaluator.TSComparisonEvaluator"); 
                TSSystem.useReflection("com.ralrotro.graphicaldrawing.ui.composite.evaluator.TSGraphObjectEvaluator"); 
                
				try
				{
				    String evaluator_name = TSXMLUtilities.parseStringAttribute("evaluator", function_elem);
                    // Check that a reference to the named class
                    // should be resolved using reflection.
                    TSSystem.checkReflection(evaluator_name);				    
					// If the class is not found, the exception is swallowed and this function is
					// skipped without notice.
					evaluator_class = Class.forName(evaluator_name);
				}
				catch (ClassNotFoundException e)
				{
				}
				if (evaluator_class != null)
				{
					// Try to find one in the list we are constructing
					Function evaluator_instance = null;
					Iterator instance_iter = function_list.iterator();
					while (instance_iter.hasNext())
					{
						Object object = instance_iter.next();
						// The match uses exact class equality, so an instance of a subclass is not
						// reused for its parent class.
						if (object.getClass().equals(evaluator_class))
						{
							evaluator_instance = (Function)object;
							break;
						}
					}
					// If not found, instantiate one
					if (evaluator_instance == null)
					{
						try
						{
							// This needs an accessible no-argument constructor; instantiation
							// failures leave the instance null, so the function is not registered.
							evaluator_instance = (Function) evaluator_class.newInstance();
						}
						catch (InstantiationException e)
						{
						}
						catch (IllegalAccessException e)
						{
						}
						if (evaluator_instance != null)
						{
							function_list.add(evaluator_instance);
						}
					}
					// Register it
					if (evaluator_instance != null)
					{
						// Registering a name that is already present replaces its evaluator and
						// parameter list in the registry.
						FunctionRegistry.getInstance().register(function_name, group_name, 
								evaluator_instance, parameters);
					}
				}
			}
		}
    }
    
    //-------------------------------------------------------------------------
    // Static class members.
    //-------------------------------------------------------------------------     
    
    /**
     * Flag to stop loading functions multiple times.
     */
    public static boolean loaded = false;
}
