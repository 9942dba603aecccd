/*
 * Keeps a single, lazily created instance that maps each source object to its own map of string
 * keys to values. The setters create or replace a source's map, the getters read it, and the
 * removers drop one key or the whole entry. The outer map is a WeakHashMap, so a source's entry
 * can be dropped once nothing else strongly refers to the source.
 */
package com.ralrotro.application.reference;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stores named references attached to arbitrary source objects.
 */
public class TSApplicationReference {

  /**
   * Key under which layout input data is referenced.
   */
  public static final String LAYOUT_INPUT_DATA = "LAYOUT_INPUT_DATA";

  private static TSApplicationReference appRef = null;

  private Map map;

  {
    map = new WeakHashMap();
  }

  private TSApplicationReference() {
  }

  public static TSApplicationReference getInstance() {
    if (appRef == null) {
      appRef = new TSApplicationReference();
    }
    return appRef;
  }

  public void setReference(Object source, String key, Object value) {
    Map sourceMap = (Map) map.get(source);
    if (sourceMap == null) {
      sourceMap = new HashMap();
      map.put(source, sourceMap);
    }
    sourceMap.put(key, value);
  }

  /**
   * The given map replaces any existing one, and later single-key calls change this same map
   * object.
   */
  public void setReference(Object source, Map references) {
    map.put(source, references);
  }

  public void removeReference(Object source, String key) {
    Map sourceMap = (Map) map.get(source);
    if (sourceMap != null) {
      sourceMap.remove(key);
    }
  }

  public void removeReference(Object source) {
    map.remove(source);
  }

  public Map getReferences(Object source) {
    return (Map) map.get(source);
  }

  /**
   * Returns null both when the source has no map and when the key is absent.
   */
  public Object getReference(Object source, String key) {
    Object obj = null;
    Map sourceMap = (Map) map.get(source);
    if (sourceMap != null) {
      obj = sourceMap.get(key);
    }
    return obj;
  }
}
