/*
 * Supplies the JavaBeans introspector with descriptors for beanClass: a bean descriptor, a
 * traceLevel property only, and empty method and event sets. The property, method and event
 * helpers build further named descriptors against beanClass, and the two static joins merge such
 * arrays. Every helper and getter reads beanClass when called, so after setClass the same
 * descriptors describe the new class. Icons come from the resource names of getImage16 and
 * getImage32, loaded through SimpleBeanInfo.loadImage.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Base of the bean infos: the bean descriptor (bean class and customizer) and the descriptor of
 * the traceLevel property that every bean has.
 */
public class HODBeanInfo extends SimpleBeanInfo
{
   protected Class beanClass;
   protected Class customizerClass;
   /** For the display names of the descriptors. */
   protected Environment env = Environment.createEnvironment();

   public HODBeanInfo(Class beanClass, Class customizerClass)
   {
      this.beanClass = beanClass;
      this.customizerClass = customizerClass;
   }

   /** Describes another bean class with the same descriptors (for a bean that wraps this one). */
   public void setClass(Class beanClass)
   {
      this.beanClass = beanClass;
   }

   /** The descriptor of a property of the bean, shown under displayName and edited with the editor. */
   protected PropertyDescriptor property(String name, String displayName, Class editor) throws IntrospectionException
   {
      // The JDK constructor looks for isName or getName and setName on beanClass, with the name
      // capitalised, and throws IntrospectionException if they are missing.
      PropertyDescriptor pd = new PropertyDescriptor(name, beanClass);
      pd.setDisplayName(displayName);
      if (editor != null)
         pd.setPropertyEditorClass(editor);
      return pd;
   }

   /** The descriptor of the bean's public method of that name. */
   protected MethodDescriptor method(String name, String displayName) throws IntrospectionException
   {
      // getMethods includes inherited public methods in no fixed order, so with overloads the
      // first one found by name is taken.
      Method[] m = beanClass.getMethods();
      for (int i = 0; i < m.length; i++) {
         if (m[i].getName().equals(name)) {
            MethodDescriptor md = new MethodDescriptor(m[i]);
            md.setDisplayName(displayName);
            return md;
         }
      }
      // A missing method is reported as an introspection failure, never as null.
      throw new IntrospectionException("no method " + name + " in " + beanClass.getName());
   }

   /** The event set whose listener has one method named like the set (for example CommEvent). */
   protected EventSetDescriptor event(String name, Class listener, String displayName) throws IntrospectionException
   {
      // The constructor derives the listener methods from name: for "foo", beanClass needs
      // addFooListener and removeFooListener, and listener needs a method named foo.
      EventSetDescriptor ed = new EventSetDescriptor(beanClass, name, listener, name);
      ed.setDisplayName(displayName);
      return ed;
   }

   public MethodDescriptor[] getMethodDescriptors()
   {
      return new MethodDescriptor[0];
   }

   public EventSetDescriptor[] getEventSetDescriptors()
   {
      return new EventSetDescriptor[0];
   }

   /** Resource names of the bean's icons; null for none. */
   public String getImage16()
   {
      return null;
   }

   public String getImage32()
   {
      return null;
   }

   public Image getIcon(int kind)
   {
      // Both 32x32 kinds, colour and mono, use getImage32; every other kind falls back to
      // getImage16.
      String name = kind == ICON_COLOR_32x32 || kind == ICON_MONO_32x32 ? getImage32() : getImage16();
      return name == null ? null : loadImage(name);
   }

   /** The elements of a followed by those of b, in an array of a's element type; null counts as empty. */
   public static Object[] arrayJoin(Object[] a, Object[] b)
   {
      // When one side is null the other array itself is returned, not a copy.
      if (a == null)
         return b;
      if (b == null)
         return a;
      // Creating the array with a's component type keeps the result castable to, for example,
      // PropertyDescriptor[]; an element of b that is not of that type makes arraycopy throw
      // ArrayStoreException. For a of length 2 and b of length 3, r has length 5 and b fills
      // indexes 2 to 4.
      Object[] r = (Object[]) Array.newInstance(a.getClass().getComponentType(), a.length + b.length);
      System.arraycopy(a, 0, r, 0, a.length);
      System.arraycopy(b, 0, r, a.length, b.length);
      return r;
   }

   public BeanDescriptor getBeanDescriptor()
   {
      // Without a customizer the one-argument constructor is used, so no customizer is advertised.
      return customizerClass == null ? new BeanDescriptor(beanClass) : new BeanDescriptor(beanClass, customizerClass);
   }

   public PropertyDescriptor[] getPropertyDescriptors()
   {
      try {
         // If beanClass lacks traceLevel accessors, the catch yields no properties rather than
         // failing introspection.
         PropertyDescriptor pd = new PropertyDescriptor("traceLevel", beanClass);
         return new PropertyDescriptor[] { pd };
      } catch (IntrospectionException e) {
         return new PropertyDescriptor[0];
      }
   }

   /**
    * The elements of a followed by those of b whose names (for feature descriptors) or values are
    * not in a already; a null array counts as empty. The result has the element type of a (or b).
    */
   public static Object[] arrayJoinNoDups(Object[] a, Object[] b)
   {
      if (a == null)
         return b;
      if (b == null)
         return a;
      Vector v = new Vector();
      for (int i = 0; i < a.length; i++)
         v.addElement(a[i]);
      for (int i = 0; i < b.length; i++) {
         boolean dup = false;
         // Each b element is checked only against a, so duplicates within b are all kept.
         for (int j = 0; j < a.length && !dup; j++)
            dup = same(a[j], b[i]);
         if (!dup)
            v.addElement(b[i]);
      }
      Object[] r = (Object[]) Array.newInstance(a.getClass().getComponentType(), v.size());
      v.copyInto(r);
      return r;
   }

   private static boolean same(Object x, Object y)
   {
      // Feature descriptors match by name alone, so a's "fontSize" descriptor wins over b's even
      // if b's has a different editor. Other values use equals, with null matching only null.
      if (x instanceof java.beans.FeatureDescriptor && y instanceof java.beans.FeatureDescriptor)
         return ((java.beans.FeatureDescriptor) x).getName().equals(((java.beans.FeatureDescriptor) y).getName());
      return x == null ? y == null : x.equals(y);
   }
}
