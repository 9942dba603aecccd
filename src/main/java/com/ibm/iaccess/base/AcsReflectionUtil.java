package com.ibm.iaccess.base;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wraps lookup and invocation of declared methods, which may be private, and checks that targets
 * in com.ibm.iaccess carry AcsReflectionTarget.
 */
public class AcsReflectionUtil
{
   public static class MethodInvoker
   {
      private final Method m_method;
      private MethodInvoker(Method method)
      {
         m_method = method;
         // Flag reflective targets in our own packages that haven't been annotated
         if (m_method.getClass().getPackage().getName().startsWith("com.ibm.iaccess"))
         {
            if (null == m_method.getAnnotation(AcsReflectionTarget.class))
            {
               final RuntimeException e = new RuntimeException("Reflective call to method not tagged with " + AcsReflectionTarget.class.getSimpleName());
               // A missing annotation throws only when running internally; otherwise it is logged
               // at fine level and the call proceeds.
               if(AcsBaseUtilities.isRunningInternal())
               {
                  throw e;
               }
               AcsLogUtil.logFine(e);
            }
         }
      }
      public Object invoke(Object obj, Object... args) throws IllegalArgumentException,
                                                      IllegalAccessException,
                                                      InvocationTargetException
      {
         // Access checks are disabled on each call so private and package-private methods can be
         // invoked.
         m_method.setAccessible(true);
         return m_method.invoke(obj, args);
      }
      public Object invokeStatic(Object... args) throws IllegalArgumentException,
                                                IllegalAccessException,
                                                InvocationTargetException
      {
         m_method.setAccessible(true);
         // A null target is only valid for static methods; an instance method gets a
         // NullPointerException from Method.invoke.
         return m_method.invoke(null, args);
      }
   }

   // ----------------------------------------------------------------------
   /**
    * @param clazz
    *           The type on which the method lookup is to occur.
    * @param methodName
    *           The name of the method to look up.
    * @param parameterTypes
    *           The parameter types for the desired overload of the method.
    * @return the desired MethodInvoker
    * @throws NoSuchMethodException
    * @throws SecurityException
    */
   public static MethodInvoker getMethod(final Class<?> clazz,
                                         final String methodName,
                                         final Class<?>... parameterTypes) throws SecurityException,
                                                                          NoSuchMethodException
   {
      // getDeclaredMethod finds only methods declared on clazz itself, including private ones, and
      // none inherited from superclasses.
      return new MethodInvoker(clazz.getDeclaredMethod(methodName, parameterTypes));
   }

   // ----------------------------------------------------------------------
   /**
    * @param className
    *           The fully-qualified name of the type on which the method lookup
    *           is to occur. Obviously the type having this name must be
    *           accessible by standard class-resolution mechanisms.
    * @param methodName
    *           The name of the method to look up.
    * @param parameterTypes
    *           The parameter types for the desired overload of the method.
    * @return the desired MethodInvoker
    * @throws NoSuchMethodException
    * @throws SecurityException
    * @throws ClassNotFoundException
    */
   public static MethodInvoker getMethod(final String className,
                                         final String methodName,
                                         final Class<?>... parameterTypes) throws SecurityException,
                                                                          NoSuchMethodException,
                                                                          ClassNotFoundException
   {
      // The class is loaded and initialised through the caller's class loader before the method is
      // looked up.
      return getMethod(Class.forName(className), methodName, parameterTypes);
   }

   // ----------------------------------------------------------------------
   /**
    * @param className
    *           The fully-qualified name of the type on which the method lookup
    *           is to occur. Obviously the type having this name must be
    *           accessible by standard class-resolution mechanisms.
    * @param methodName
    *           The name of the method to look up.
    * @param object
    *           The target on which the method is to be invoked.
    * @return the result of the invocation.
    * @throws ClassNotFoundException
    * @throws NoSuchMethodException
    * @throws InvocationTargetException
    * @throws IllegalAccessException
    * @throws SecurityException
    * @throws IllegalArgumentException
    */
   public static Object invoke(final String className,
                               final String methodName,
                               final Object object) throws IllegalArgumentException,
                                                                 SecurityException,
                                                                 IllegalAccessException,
                                                                 InvocationTargetException,
                                                                 NoSuchMethodException,
                                                                 ClassNotFoundException
   {
      // Looks up a method with no parameters and invokes it on object, which is null for a static
      // method.
      return getMethod(className, methodName).invoke(object);
   }

   // ----------------------------------------------------------------------
   /**
    * @param className
    *           The fully-qualified name of the type on which the method lookup
    *           is to occur. Obviously the type having this name must be
    *           accessible by standard class-resolution mechanisms.
    * @param methodName
    *           The name of the method to look up.
    * @param object
    *           The target on which the method is to be invoked.
    * @param parameterType
    *           The expected parameter type of methodName.
    * @param parameterValue
    *           The parameter value to present in the invocation.
    * @return the result of the invocation.
    * @throws ClassNotFoundException
    * @throws NoSuchMethodException
    * @throws InvocationTargetException
    * @throws IllegalAccessException
    * @throws SecurityException
    * @throws IllegalArgumentException
    */
   public static Object invoke(final String className,
                               final String methodName,
                               final Object object,
                               final Class<?> parameterType,
                               final Object parameterValue) throws IllegalArgumentException,
                                                                 SecurityException,
                                                                 IllegalAccessException,
                                                                 InvocationTargetException,
                                                                 NoSuchMethodException,
                                                                 ClassNotFoundException
   {
      // The method is matched by its declared parameter type exactly, not by the runtime type of
      // parameterValue.
      return getMethod(className, methodName, parameterType).invoke(object, parameterValue);
   }

   // ----------------------------------------------------------------------
   /**
    * @param className
    *           The fully-qualified name of the type on which the method lookup
    *           is to occur. Obviously the type having this name must be
    *           accessible by standard class-resolution mechanisms.
    * @param methodName
    *           The name of the method to look up.
    * @param object
    *           The target on which the method is to be invoked.
    * @param parameterType1
    *           The expected parameter type of methodName's first parameter.
    * @param parameterValue1
    *           The parameter value to present in the invocation for methodName's first parameter.
    * @param parameterType2
    *           The expected parameter type of methodName's second parameter.
    * @param parameterValue2
    *           The parameter value to present in the invocation for methodName's second parameter.
    * @return the result of the invocation.
    * @throws ClassNotFoundException
    * @throws NoSuchMethodException
    * @throws InvocationTargetException
    * @throws IllegalAccessException
    * @throws SecurityException
    * @throws IllegalArgumentException
    */
   public static Object invoke(final String className,
                               final String methodName,
                               final Object object,
                               final Class<?> parameterType1,
                               final Object parameterValue1,
                               final Class<?> parameterType2,
                               final Object parameterValue2) throws IllegalArgumentException,
                                                                 SecurityException,
                                                                 IllegalAccessException,
                                                                 InvocationTargetException,
                                                                 NoSuchMethodException,
                                                                 ClassNotFoundException
   {
      return getMethod(className, methodName, parameterType1, parameterType2).invoke(object, parameterValue1, parameterValue2);
   }
}
