/*
 * Applies string properties to beans by reflection. collect scans public instance methods named
 * setXxx or checkXxx that take one simple type, and keys them by property name. invokeSetMethod
 * converts the string to the setter's type and calls it. invokeCheckMethod turns a failing check
 * into a PropertyVetoException. createInstance loads optional classes and yields null instead of
 * failing when they are absent.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Reflection helpers of the beans: string properties are applied through the bean's setXxx
 * methods and checked through its checkXxx(String) methods; optional parts are created by class
 * name so that a missing part does not stop the others.
 */
public class BeanUtil
{
   private BeanUtil()
   {
   }

   /**
    * An instance of the named class made with its constructor of the given types; null when the
    * class or constructor is not there or the constructor fails (optional parts may be missing).
    */
   public static Object createInstance(String className, Object[] args, Class[] types)
   {
      try {
         Class c = Class.forName(className);
         // Null types or args stand for the no-argument constructor.
         Constructor ctor = c.getConstructor(types == null ? new Class[0] : types);
         return ctor.newInstance(args == null ? new Object[0] : args);
      } catch (InvocationTargetException e) {
         // An unchecked exception or error thrown by the constructor itself is rethrown; only a
         // checked exception from it gives null.
         Throwable t = e.getTargetException();
         if (t instanceof RuntimeException)
            throw (RuntimeException) t;
         if (t instanceof Error)
            throw (Error) t;
         return null;
      } catch (ReflectiveOperationException e) {
         return null;
      } catch (LinkageError e) {
         // LinkageError covers a class whose own dependencies are missing or whose static
         // initializer fails.
         return null;
      }
   }

   /** A new Properties holding the defaults, overlaid with props. */
   public static Properties combine(Properties defaults, Properties props)
   {
      // Both sources are flattened into a result with no defaults chain of its own; props wins on
      // a shared name.
      Properties p = new Properties();
      if (defaults != null)
         copy(defaults, p);
      if (props != null)
         copy(props, p);
      return p;
   }

   private static void copy(Properties from, Properties to)
   {
      // propertyNames also lists names from the source's own defaults, and getProperty resolves
      // them, so nested defaults are copied too.
      for (Enumeration e = from.propertyNames(); e.hasMoreElements();) {
         String n = (String) e.nextElement();
         String v = from.getProperty(n);
         if (v != null)
            to.put(n, v);
      }
   }

   public static Method[] getAllMethods(Class c)
   {
      return c.getMethods();
   }

   public static Hashtable getAllSetMethods(Class c)
   {
      return getAllSetMethods(c, getAllMethods(c));
   }

   /** Public one-argument setXxx methods, keyed by property name (first letter lower case). */
   public static Hashtable getAllSetMethods(Class c, Method[] methods)
   {
      return collect(methods, "set");
   }

   public static Hashtable getAllCheckMethods(Class c)
   {
      return getAllCheckMethods(c, getAllMethods(c));
   }

   /** Public checkXxx(String) methods, keyed by property name. */
   public static Hashtable getAllCheckMethods(Class c, Method[] methods)
   {
      Hashtable h = new Hashtable();
      // collect has already limited parameter types to convertible ones; this keeps only the
      // String ones, since check methods receive the raw text.
      Hashtable all = collect(methods, "check");
      for (Enumeration e = all.keys(); e.hasMoreElements();) {
         Object k = e.nextElement();
         Method m = (Method) all.get(k);
         if (m.getParameterTypes()[0] == String.class)
            h.put(k, m);
      }
      return h;
   }

   private static Hashtable collect(Method[] methods, String prefix)
   {
      Hashtable h = new Hashtable();
      for (int i = 0; i < methods.length; i++) {
         Method m = methods[i];
         String n = m.getName();
         // Skipped: a name that is only the prefix, a method not taking exactly one argument, and
         // static methods.
         if (!n.startsWith(prefix) || n.length() == prefix.length() || m.getParameterTypes().length != 1
             || Modifier.isStatic(m.getModifiers()))
            continue;
         Class t = m.getParameterTypes()[0];
         if (!isConvertible(t))
            continue;
         String prop = propertyName(n.substring(prefix.length()));
         // Among non-String overloads the first one met wins, and getMethods returns methods in no
         // fixed order.
         Method old = (Method) h.get(prop);
         // Where a setter is overloaded, the String form wins: the value comes as a String.
         if (old == null || t == String.class)
            h.put(prop, m);
      }
      return h;
   }

   private static String propertyName(String s)
   {
      // "VTTerminalType" stays as is; "CodePage" becomes "codePage".
      if (s.length() > 1 && Character.isUpperCase(s.charAt(1)))
         return s;
      return Character.toLowerCase(s.charAt(0)) + s.substring(1);
   }

   private static boolean isConvertible(Class t)
   {
      return t == String.class || t == int.class || t == Integer.class || t == boolean.class || t == Boolean.class
         || t == long.class || t == Long.class || t == short.class || t == char.class || t == double.class
         || t == float.class || t == byte.class;
   }

   private static Object convert(String v, Class t)
   {
      if (t == String.class)
         return v;
      if (v == null)
         return null;
      // Values are trimmed first, so " 80 " reads as 80; text that is not a number throws
      // NumberFormatException, which invokeSetMethod reports.
      v = v.trim();
      if (t == int.class || t == Integer.class)
         return Integer.valueOf(v);
      // Any text other than true, in any case, gives false rather than an error.
      if (t == boolean.class || t == Boolean.class)
         return Boolean.valueOf(v);
      if (t == long.class || t == Long.class)
         return Long.valueOf(v);
      if (t == short.class)
         return Short.valueOf(v);
      if (t == byte.class)
         return Byte.valueOf(v);
      if (t == double.class)
         return Double.valueOf(v);
      if (t == float.class)
         return Float.valueOf(v);
      // Only the first character is used; an empty value gives a space.
      if (t == char.class)
         return Character.valueOf(v.length() > 0 ? v.charAt(0) : ' ');
      return v;
   }

   /**
    * Calls the bean's set method for the named property with the value converted to the
    * method's type. NoSuchMethodException when the bean has no such property; a value that
    * does not convert (a number property given text) is also reported that way.
    */
   public static void invokeSetMethod(String name, String value, String oldValue, Object bean, Hashtable setMethods)
      throws NoSuchMethodException, InvocationTargetException
   {
      Method m = (Method) setMethods.get(name);
      if (m == null)
         throw new NoSuchMethodException(name);
      Object arg;
      try {
         arg = convert(value, m.getParameterTypes()[0]);
      } catch (NumberFormatException e) {
         throw new NoSuchMethodException(name + "=" + value);
      }
      // A null value cannot be passed to a primitive parameter, so the call is skipped quietly;
      // setters taking a wrapper type do receive null.
      if (arg == null && m.getParameterTypes()[0].isPrimitive())
         return;
      // Exceptions thrown by the setter itself reach the caller wrapped in
      // InvocationTargetException.
      try {
         m.invoke(bean, new Object[] { arg });
      } catch (IllegalAccessException e) {
         throw new NoSuchMethodException(name);
      }
   }

   /**
    * Runs the checkXxx(String) method of the property, if the bean has one; a veto it throws is
    * passed on, with source as the veto's source when it has none.
    */
   public static void invokeCheckMethod(String name, String value, String oldValue, Object bean, Hashtable checkMethods,
                                        Object source) throws PropertyVetoException
   {
      // A bean with no check methods, or a property with none, accepts every value.
      if (checkMethods == null)
         return;
      Method m = (Method) checkMethods.get(name);
      if (m == null)
         return;
      try {
         m.invoke(bean, new Object[] { value });
      } catch (InvocationTargetException e) {
         Throwable t = e.getTargetException();
         if (t instanceof PropertyVetoException)
            throw (PropertyVetoException) t;
         // Any other failure inside the check, such as a NumberFormatException, becomes a veto.
         // Its message is the exception's text, and its event names source, the property and the
         // old and new values.
         throw new PropertyVetoException(String.valueOf(t), new java.beans.PropertyChangeEvent(source, name, oldValue, value));
      } catch (IllegalAccessException e) {
         // a check method that cannot be called checks nothing
      }
   }
}
