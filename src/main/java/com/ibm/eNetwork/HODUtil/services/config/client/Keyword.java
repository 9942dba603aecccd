/*
 * Builds a tree of configuration keywords in memory and flattens it to text. createKeyword adds or
 * replaces children, finding them by name and mnemonic. toString walks the tree depth-first and
 * writes one line per leaf with its full path. Children keep their insertion order, so the text
 * follows that order.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A node of a configuration keyword tree: a name, an optional mnemonic (to tell apart siblings
 * with the same name), a value, a data type and the keywords below it.
 */
public class Keyword implements Serializable, KeywordConstants
{
  protected int type;
  protected String name;
  protected String mnemonic = "";
  protected String value;
  /**
   * Starts at 1 and is written after '#' in each leaf line.
   */
  protected int dataType = 1;
  protected Vector children = new Vector();

  public Keyword(int type, String name, String value)
  {
    this.type = type;
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public String getMnemonic()
  {
    return mnemonic;
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public int getType()
  {
    return type;
  }

  public int getDataType()
  {
    return dataType;
  }

  public Keyword setDataType(int dataType)
  {
    this.dataType = dataType;
    return this;
  }

  /** the child with this name and mnemonic, or null */
  public Keyword get(String name, String mnemonic)
  {
    // A null mnemonic matches a child stored with the empty mnemonic, the same normalization
    // createKeyword applies.
    String m = mnemonic == null ? "" : mnemonic;
    for (int i = 0; i < children.size(); i++) {
      Keyword k = (Keyword)children.elementAt(i);
      if (k.name.equals(name) && k.mnemonic.equals(m))
        return k;
    }
    return null;
  }

  /** adds a child keyword (replacing one with the same name and mnemonic) and returns it */
  public Keyword createKeyword(int type, String name, String mnemonic, String value)
  {
    Keyword old = get(name, mnemonic);
    // The replaced child and all its children are dropped, and the new one goes to the end of the
    // list, so replacing a keyword moves it last.
    if (old != null)
      children.removeElement(old);
    Keyword k = new Keyword(type, name, value);
    k.mnemonic = mnemonic == null ? "" : mnemonic;
    children.addElement(k);
    return k;
  }

  /**
   * The tree below this keyword as lines "prefix|name|child[mnemonic]|leaf[mnemonic]#type=value",
   * one per leaf - the form PersistentKeyword reads back. Lines end with a newline for the
   * directory, with the platform's line separator otherwise.
   */
  public String toString(String prefix, boolean forDirectory)
  {
    StringBuffer b = new StringBuffer();
    // Example: root config with child session[s1], which holds leaf host with value a and data
    // type 1, gives the single line "config|session[s1]|host#1=a". The root's own value is never
    // written, and a root without children yields an empty string.
    String path = (prefix == null || prefix.length() == 0) ? name : prefix + "|" + name;
    String eol = forDirectory ? "\n" : System.getProperty("line.separator", "\n");
    for (int i = 0; i < children.size(); i++)
      ((Keyword)children.elementAt(i)).append(b, path, eol);
    return b.toString();
  }

  private void append(StringBuffer b, String path, String eol)
  {
    String me = mnemonic.length() > 0 ? name + "[" + mnemonic + "]" : name;
    // A keyword without children is written as a leaf whatever its type, and a null value is
    // written as nothing after '='.
    if (children.isEmpty()) {
      b.append(path).append('|').append(me).append('#').append(dataType).append('=')
       .append(value == null ? "" : value).append(eol);
    } else {
      for (int i = 0; i < children.size(); i++)
        ((Keyword)children.elementAt(i)).append(b, path + "|" + me, eol);
    }
  }

  /** the keywords directly below this one */
  public Enumeration elements()
  {
    return children.elements();
  }
}
