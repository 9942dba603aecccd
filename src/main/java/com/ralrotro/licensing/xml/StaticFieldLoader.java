/*
 * Sets public static fields by reflection from the string map. Each key has the form
 * class.field:type, and its value is the field value as text. Integer and Long values are parsed
 * directly; any other type is built through its public constructor taking one String. Each failing
 * entry prints a message and the loop moves on to the next key.
 */
package com.ralrotro.licensing.xml;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * An extension needed to load static fields.
 */
public class StaticFieldLoader {

  private Map objectMap = new HashMap();
  private Map stringMap = new HashMap();

  public StaticFieldLoader() {
  }

  public void setObjectMap(Map objectMap) {
    this.objectMap = objectMap;
  }

  public Map getStringMap() {
    return stringMap;
  }

  public void setStringMap(Map stringMap) {
    this.stringMap = stringMap;
  }

  public Map getObjectMap() {
    return objectMap;
  }

  public void loadStaticFields() {
    String key;
    String value;
    String type;
    Set keys = stringMap.keySet();
    for (Iterator i = keys.iterator(); i.hasNext(); ) {
      // Keys have the form <class>.<field>:<type>; values are the field values as strings.
      key = (String)i.next();
      value = (String)stringMap.get(key);
      // Worked example: key "a.b.Config.LIMIT:java.lang.Long" gives fullName "a.b.Config.LIMIT",
      // keyType "java.lang.Long", clzName "a.b.Config" and fldName "LIMIT". lastIndexOf keeps dots
      // in package names intact. A key lacking ':' or '.' makes substring throw
      // StringIndexOutOfBoundsException, which is not caught.
      String fullName = key.substring(0, key.lastIndexOf(":"));
      String keyType = key.substring(key.lastIndexOf(":") + 1);
      String clzName = fullName.substring(0, fullName.lastIndexOf("."));
      String fldName = fullName.substring(fullName.lastIndexOf(".") + 1);
      boolean fieldNotFound = true;
      try {
        Class clz = Class.forName(clzName);
        // getFields returns public fields only, including inherited ones, so a non-public field
        // ends in "Cannot find field". For a static field, set ignores its object argument, so
        // passing the Class object works.
        Field[] fields = clz.getFields();
        for (int j = 0; j < fields.length; j++) {
          Field field = fields[j];
          if (field.getName().equals(fldName)) {
            if (keyType.equals("java.lang.Integer")) {
              // A non-numeric value raises NumberFormatException, which is not among the caught
              // exceptions below.
              field.set(clz, new Integer((String)value));
            }
            else if (keyType.equals("java.lang.Long")) {
              field.set(clz, new Long((String)value));
            }
            else {
              // Any type with a public single-String constructor works here, for example
              // java.math.BigDecimal.
              Class cls = Class.forName(keyType);
              Class defArgs[] = {cls};
              Object args[] = {value};
              Constructor ct = cls.getConstructor(defArgs);
              field.set(clz, ct.newInstance(args));
            }
            // Cleared only after a successful set. If an exception is caught first, "Cannot find
            // field" is printed as well as the specific message.
            fieldNotFound = false;
          }
        }
      }
      catch (ClassNotFoundException ex) {
        System.out.println("Cannot find class: " + clzName);
        ex.printStackTrace();
      }
      catch (IllegalAccessException ex) {
        System.out.println("Cannot set: " + clzName);
        ex.printStackTrace();
      }
      catch (InstantiationException ex) {
        System.out.println("Cannot initialize class: " + keyType);
        ex.printStackTrace();
      }
      catch (NoSuchMethodException ex) {
        System.out.println("Cannot initialize class: " + keyType);
        ex.printStackTrace();
      }
      catch (InvocationTargetException ex) {
        System.out.println("Cannot initialize class: " + keyType);
        ex.printStackTrace();
      }
      if (fieldNotFound) {
        System.out.println("Cannot find field: " + key);
      }
    }
  }
}
