/*
 * Wraps a Java class named in a macro so the macro can create objects of it, call its public
 * methods and test instances against it. getJavaType resolves the class by full name, first with
 * Class.forName and then through CachedClassLoader. Each class found is kept in a shared static
 * table, so later lookups of the same name skip resolution. An unresolved type still keeps its
 * names with a null class, and createNewInstance and executeMethod retry resolution with a
 * caller-supplied ClassLoader. Macro arguments are evaluated to objects and classes before
 * reflection picks a constructor or method, and failures surface as VariableException with a
 * localized message.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

public class JavaType implements com.ibm.eNetwork.ECL.macrovariable.intf.Type, Serializable {
    /**
     * Name used inside the macro; format writes it only when it differs from fullName.
     */
    String shortName;

    /**
     * Fully qualified class name, also the key into cachedTypes.
     */
    String fullName;

    /**
     * Resolved class, or null until resolution succeeds; createNewInstance and executeMethod fill
     * it on demand.
     */
    Class javaClass;

    /**
     * Shared by every JavaType and filled by both getJavaType and resolveClass, mapping full class
     * name to Class.
     */
    static Hashtable cachedTypes = new Hashtable(); 

    private JavaType(String shortName, String fullName, Class javaClass) {
        this.shortName = shortName;
        this.fullName = fullName;
        this.javaClass = javaClass;
    }

    /**
     * A new JavaType is built on every call, and only the Class object comes from the cache.
     */
    public static JavaType getJavaType(String shortName, String fullName) {
        //
        // Check whether we found this type before...
        //
        if (cachedTypes.containsKey(fullName)) {
            return new JavaType(shortName, fullName, (Class) cachedTypes.get(fullName)); 
        } 
        else { // does not exist in cache yet.....
            // No resolver is passed here, so only the default lookup and CachedClassLoader are
            // tried; a failure gives a type with a null class rather than an error.
            Class type = resolveClass(shortName, fullName, null);

            if (type != null) { 
                cachedTypes.put(fullName, type);
            }

            return new JavaType(shortName, fullName, type);
        }
    }

    /**
     * Any Throwable from Class.forName or CachedClassLoader, which uses the applet of the current
     * environment, is swallowed and leaves the result null. Only then, when a resolver is given,
     * is the resolver itself asked.
     */
    private static Class resolveClass(String shortName, String fullName, ClassLoader resolver) {
        Class returnClass = null; 

        try { 
            try { 
                returnClass = Class.forName(fullName);
            }
            catch (Throwable tw) {
                // Then try to resolve the class using the special classloader.
                returnClass = CachedClassLoader.newForName(
                    com.ibm.eNetwork.HOD.common.Environment.createEnvironment().getApplet(), 
                    fullName); 
            } 

        } 
        catch(Throwable tw) { 
        }

        if (returnClass == null && resolver != null) { 
            // Then give the class loader a try... This class could have been loaded by a special 
            // class loader, so we need to ask our class loader to use that class loader for resolving. 
            try { 
                // Class.forName(name, true, resolver) is looked up and invoked reflectively, which
                // also initializes the class; any error is printed and the result stays null.
                Class classLoader = Class.forName("java.lang.Class");
                Class[] classArgs = {String.class, boolean.class, ClassLoader.class};
                Method classForName = classLoader.getMethod("forName", classArgs);

                Object[] args = new Object[3];

                args[0] = fullName;
                args[1] = new Boolean(true);
                args[2] = resolver;

                returnClass = (Class) classForName.invoke(classLoader, args);
            } 
            catch (Throwable tw) { 
                tw.printStackTrace(); 
            } 
        } 

        if (returnClass != null) { 
            cachedTypes.put(fullName, returnClass);
        }

        return returnClass;
    } 

    /**
     * Builds a self-closing type element with fixed indentation, adding name only for an alias:
     * full java.util.Vector with short name Vec gives <type class="java.util.Vector" name="Vec"/>.
     */
    public String format(int tab, boolean isVerbose) {
        String result = "        <type class=\"" + fullName + "\"";
        if (!fullName.equals(shortName))
            result += " name=\"" + shortName + "\"";
        result += "/>";
        return result;
    }

    public String getName() {
        return fullName;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * An empty name resets the alias to the full class name.
     */
    public void setShortName(String name) {
        if (name.equals(""))
            shortName = fullName;
        else
            shortName = name;
    }

    /**
     * Resolves the class if needed, then builds an instance. Without parameters, only a public
     * no-argument constructor is used. With parameters, the exact constructor for the argument
     * classes is tried first. If that fails, each public constructor with the same argument count
     * is tried in turn, and the first one that accepts the arguments wins.
     */
    public Object createNewInstance(Vector parameters, ClassLoader resolver) {
        // Without a class and without a resolver there is nothing left to try, so the missing
        // class is reported at once.
        if (javaClass == null && resolver == null) { 
            throw new VariableException(
                Environment.createEnvironment().getMessage("hod", 
                "MACRO_ERROR_CLASS_NOT_FOUND", fullName));
        } 
        else if (javaClass == null) { 
            // The result is kept in javaClass, so later calls on this object skip resolution.
            javaClass = resolveClass(shortName, fullName, resolver);
            
            if (javaClass == null) { 
                throw new VariableException(
                    Environment.createEnvironment().getMessage("hod", 
                    "MACRO_ERROR_CLASS_NOT_FOUND", fullName));
            }
        } 

        Object result = null;
        Constructor constructor = null;

        if (parameters == null || parameters.isEmpty()) {
            try {
                constructor = javaClass.getConstructor();
            } 
            catch (NoSuchMethodException exception) {
                throw new VariableException(
                    Environment.createEnvironment().getMessage("hod", 
                    "MACRO_CONSTRUCTOR_NOT_FOUND", fullName));
            }

            Object[] noargs = {};

            try {

                if (MacroVariables.trace)
                    MacroVariables.logRASObj.traceMessage("Calling constructor for Java class "+fullName);
                result = constructor.newInstance(noargs);
                if (MacroVariables.trace)
                    MacroVariables.logRASObj.traceMessage("Returned from constructor for Java class "+fullName);
                return result;
            } catch (InvocationTargetException exception) {
                // An error thrown by the constructor body is reported with its message, or with
                // its toString when the message is null.
                exception.getTargetException().printStackTrace();
                throw new VariableException(
                    Environment.createEnvironment().getMessage("hod", 
                    "MACRO_CONSTRUCTOR_ERROR", new String[] {fullName, exception.getTargetException().getMessage() == null ? exception.getTargetException().toString() : exception.getTargetException().getMessage()}));
            } 
            catch (Exception exception) {
                exception.printStackTrace();
                throw new VariableException(
                    Environment.createEnvironment().getMessage("hod", 
                    "MACRO_CONSTRUCTOR_ERROR", new String[] {fullName, exception.getMessage() == null ? exception.toString() : exception.getMessage()})); 
            }
        } else {

            Object[] args = new Object[parameters.size()];
            Class[] classes = new Class[parameters.size()];
            // Fills args and classes in parameter order; the classes drive the exact
            // getConstructor lookup.
            evaluateArguments(parameters, args, classes);
            try {
                constructor = javaClass.getConstructor(classes);

                if (MacroVariables.trace)
                    MacroVariables.logRASObj.traceMessage("Calling constructor for Java class "+fullName);
                result = constructor.newInstance(args);
                if (MacroVariables.trace)
                    MacroVariables.logRASObj.traceMessage("Returned from constructor for Java class "+fullName);
                return result;
            } 
            catch (Exception exception) { 
                // do not throw exception just yet, try constructors with a matching parameter count...
                Constructor[] methods = javaClass.getConstructors();
                
                boolean methodFound = false;             
                
                // Reflection rejects arguments that do not fit a candidate, and that candidate is
                // skipped, but an exception from a constructor body ends the search with an error.
                // When several constructors have the same count, the winner depends on the order
                // getConstructors returns, which reflection does not define.
                for (int i = 0; (i < methods.length); i++) {
                    constructor = methods[i];
                    
                    if (args.length == constructor.getParameterTypes().length) { 
                        try {
                            if (MacroVariables.trace)
                                MacroVariables.logRASObj.traceMessage("Calling constructor for Java class "+fullName);
                            result = constructor.newInstance(args);
                            if (MacroVariables.trace)
                                MacroVariables.logRASObj.traceMessage("Returned from constructor for Java class "+fullName);
                            methodFound = true;               
                            break;             
                        }
                        catch (InvocationTargetException targetException) {
                            targetException.getTargetException().printStackTrace();
                            throw new VariableException(
                                Environment.createEnvironment().getMessage("hod", 
                                "MACRO_CONSTRUCTOR_ERROR", new String[] {fullName, targetException.getTargetException().getMessage() == null ? targetException.getTargetException().toString() : targetException.getTargetException().getMessage()}));
                        }
                        catch (Exception e) {
                            continue;
                        }     
                    }              
                }
                
                if (methodFound) 
                    return result;
                else 
                    throw new VariableException(
                        Environment.createEnvironment().getMessage("hod", 
                        "MACRO_CONSTRUCTOR_NOT_FOUND", fullName));
            }
        }
    }

    /**
     * Invokes the public method name on reference, which reflection ignores for static methods. A
     * non-null result is wrapped as MacroValueUserType, a null from a non-void method becomes the
     * keyword value null, and a void method returns Java null.
     */
    public MacroValueIntf executeMethod(Object reference, String name, Vector parameters, ClassLoader resolver) {
        if (javaClass == null && resolver == null) { 
            throw new VariableException(
                Environment.createEnvironment().getMessage("hod", 
                "MACRO_ERROR_CLASS_NOT_FOUND", fullName));
        } 
        else if (javaClass == null) { 
            javaClass = resolveClass(shortName, fullName, resolver);
            
            if (javaClass == null) {
                throw new VariableException(
                    Environment.createEnvironment().getMessage("hod", 
                    "MACRO_ERROR_CLASS_NOT_FOUND", fullName));
            }
        } 

        Object returnObject = null;
        Method method = null;
        boolean methodFound = false;

        // With arguments, the exact signature is looked up first, and only NoSuchMethodException
        // falls back to matching by name and count, unlike createNewInstance, where any failure
        // falls back.
        if (parameters != null && parameters.size() > 0) {
            Object[] args = new Object[parameters.size()];
            Class[] classes = new Class[parameters.size()];
            evaluateArguments(parameters, args, classes);
            try {
                method = javaClass.getMethod(name, classes);

                try {
                    if (MacroVariables.trace)
                        MacroVariables.logRASObj.traceMessage("Calling method "+name+" of Java class "+fullName);
                    returnObject = method.invoke(reference, args);
                    if (MacroVariables.trace)
                        MacroVariables.logRASObj.traceMessage("Returned from method "+name+" of Java class "+fullName);
                } 
                catch (InvocationTargetException exception) {
                    exception.getTargetException().printStackTrace();
                    throw new VariableException(
                        Environment.createEnvironment().getMessage("hod", 
                        "MACRO_METHOD_ERROR", new String[] {name, fullName, exception.getTargetException().getMessage() == null ? exception.getTargetException().toString() : exception.getTargetException().getMessage()}));
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    throw new VariableException(
                        Environment.createEnvironment().getMessage("hod",                        
                        "MACRO_METHOD_ERROR", new String[] {name, fullName, exception.getMessage() == null ? exception.toString() : exception.getMessage()}));
                } 
            } 
            catch (NoSuchMethodException exception) {
                // do not throw exception just yet, try matching names...
                Method[] methods = javaClass.getMethods();
                
                // The first public method with this name and argument count that accepts the
                // arguments is used. An argument mismatch moves to the next candidate, while an
                // exception from the method body stops with MACRO_METHOD_ERROR.
                for (int i = 0; (i < methods.length); i++) {
                    method = methods[i];
                    
                    if (method.getName().equals(name)) { 
                        if (args.length == method.getParameterTypes().length) { 
                            try {
                                if (MacroVariables.trace)
                                    MacroVariables.logRASObj.traceMessage("Calling method "+name+" of Java class "+fullName);
                                returnObject = method.invoke(reference, args);
                                if (MacroVariables.trace)
                                    MacroVariables.logRASObj.traceMessage("Returned from method "+name+" of Java class "+fullName);
                                methodFound = true;               
                                break;             
                            }
                            catch (InvocationTargetException targetException) {
                                targetException.getTargetException().printStackTrace();
                                throw new VariableException(
                                    Environment.createEnvironment().getMessage("hod", 
                                    "MACRO_METHOD_ERROR", new String[] {name, fullName, targetException.getTargetException().getMessage() == null ? targetException.getTargetException().toString() : targetException.getTargetException().getMessage()}));
                            }
                            catch (Exception e) {
                                continue;
                            }     
                        }              
                    }
                }
                
                if (!methodFound) 
                    throw new VariableException(
                        Environment.createEnvironment().getMessage("hod", 
                        "MACRO_METHOD_NOT_FOUND", new String[] {name, fullName}));                
            }            
        } 
        else {
            try {
                // A null parameter-type array selects the overload with no parameters.
                method = javaClass.getMethod(name, null);
            } catch (NoSuchMethodException exception) {
                throw new VariableException(
                    Environment.createEnvironment().getMessage("hod", 
                    "MACRO_METHOD_NOT_FOUND", new String[] {name, fullName}));
            }

            try {
                if (MacroVariables.trace)
                    MacroVariables.logRASObj.traceMessage("Calling method "+name+" of Java class "+fullName);
                returnObject = method.invoke(reference, null);
                if (MacroVariables.trace)
                    MacroVariables.logRASObj.traceMessage("Returned from method "+name+" of Java class "+fullName);
            } 
            catch (InvocationTargetException exception) {
                exception.getTargetException().printStackTrace();
                throw new VariableException(
                    Environment.createEnvironment().getMessage("hod", 
                    "MACRO_METHOD_ERROR", new String[] {name, fullName, exception.getTargetException().getMessage() == null ? exception.getTargetException().toString() : exception.getTargetException().getMessage()}));
            } 
            catch (Exception exception) {
                exception.printStackTrace();
                throw new VariableException(
                    Environment.createEnvironment().getMessage("hod", 
                    "MACRO_METHOD_ERROR", new String[] {name, fullName, exception.getMessage() == null ? exception.toString() : exception.getMessage()}));
            } 
        }

        if (returnObject != null) {
            return new MacroValueUserType(returnObject);
        }
        else {
            // method is whichever method was invoked, including one picked in the fallback loop,
            // so its return type decides between the keyword null and a void result.
            if (!method.getReturnType().equals(void.class)) {
                return new MacroValueKeyword("null");
            }
        }

        return null;
    }

    /**
     * Evaluates each parameter with a null argument and records both the object passed to
     * reflection and the class used for signature matching; args and classes must hold at least
     * parameters.size() entries.
     */
    private void evaluateArguments(Vector parameters, Object[] args, Class[] classes) {
        for (int i = 0; i < parameters.size(); i++) {
            MacroEvaluableIntf parameter = (MacroEvaluableIntf) parameters.elementAt(i);
            MacroValueIntf value = parameter.getValue(null);
            args[i] = value.getParameterObject();
            classes[i] = value.getParameterClass();
        }
    }

    /**
     * Unlike createNewInstance, this never retries resolution, so an unresolved class is always
     * reported as not found.
     */
    public boolean isInstance(Object obj) {
        if (javaClass == null) { 
            throw new VariableException(
                Environment.createEnvironment().getMessage("hod", 
                "MACRO_ERROR_CLASS_NOT_FOUND", fullName));
        } 
        return javaClass.isInstance(obj);
    }

    /**
     * The copy shares the Class object but gets its own name strings.
     */
    public Object clone() {
        return new JavaType(new String(shortName), new String(fullName), javaClass);
    }

}
