/*
 * Parses program arguments once, in the constructor, into a case-insensitive map of flags and a
 * list of stray arguments, and keeps the original array. Arguments like /name or /name=value
 * become flags, with a bare flag mapped to "". Arguments not starting with "/", or with a second
 * "/" before any "=", are stray. The getters look flags up by name in any case, and the validate
 * methods check the parsed flags against caller-given rules, throwing exceptions built by
 * AcsCommandLineException's factory methods.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.icu.util.CaseInsensitiveString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parses arguments of the form /flag or /flag=value; all other arguments are kept as stray arguments.
 */
@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
                + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsCommandLineArgs implements AcsConstants
{
  /**
   * get(CommonKeys) looks flags up by constant name, so HOST matches /host or /HOST.
   */
  @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
                  + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
                  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public enum CommonKeys
  {
    HOST, USERID;
  }

  /**
   * Keys compare ignoring case; a repeated flag keeps only its last value.
   */
  private final Map<CaseInsensitiveString, String> m_data = new HashMap<CaseInsensitiveString, String>();
  /**
   * The array given to the constructor is kept and returned as is, not copied.
   */
  private final String[] m_originalArgs;
  private final List<String> m_strayArgs = new LinkedList<String>();

  public AcsCommandLineArgs(String... args)
  {
    m_originalArgs = args;

    for (String arg : args)
    {
      // An empty argument is kept as a stray argument.
      if (arg.isEmpty() || arg.charAt(0) != '/')
      {
        m_strayArgs.add(arg);
      }
      else // starts w/ forward slash
      {
        // A second "/" before any "=" marks a path, so "/dev/null" is stray, but "/out=/tmp/x" is
        // a flag because [^=]* stops at the "=".
        if (arg.matches("^/[^=]*/.*")) // e.g. /dev/null
        {
          m_strayArgs.add(arg);
        }
        else
        // true flag
        {
          String flagPlusArgs = arg.replaceFirst("^/", "");
          // index is taken on arg, which still has the leading "/", so in flagPlusArgs the "="
          // sits at index - 1.
          int index = arg.indexOf('=');
          if (-1 == index)
          {
            // simple flag
            put(flagPlusArgs, "");
          }
          else
          {
            // For "/host=abc", index is 5 and flagPlusArgs is "host=abc", so the key substring(0,
            // 4) is "host" and the value substring(5) is "abc"; "/host=" gives an empty value.
            put(flagPlusArgs.substring(0, index - 1), flagPlusArgs.substring(index));
          }
        }
      }
    }
  }

  /**
   * @see java.util.Map#containsKey(java.lang.Object)
   */
  public boolean containsKey(String key)
  {
    return m_data.containsKey(new CaseInsensitiveString(key));
  }

  public String get(String key)
  {
    // null means the flag is absent; a bare flag gives "".
    return (m_data.get(new CaseInsensitiveString(key)));
  }

  public String get(CommonKeys key)
  {
    return (get(key.name()));
  }

  public String getOrDefault(String key, String defaultValue)
  {
    return AcsStringUtil.validOrDefault(get(key), defaultValue);
  }

  public boolean isEmpty()
  {
    return m_data.isEmpty();
  }

  private String put(String key, String value)
  {
    return (m_data.put(new CaseInsensitiveString(key), value));
  }

  public int size()
  {
    return m_data.size();
  }

  @SuppressWarnings("unchecked")
  public void validateNoMutuallyExclusiveArgs(AcsPair<String, String>... mutuallyExclusiveArgs) throws AcsCommandLineException
  {
    validateNoMutuallyExclusiveArgs(new HashSet<AcsPair<String, String>>(Arrays.asList(mutuallyExclusiveArgs)));
  }

  public void validateNoMutuallyExclusiveArgs(Set<AcsPair<String, String>> mutuallyExclusiveArgs) throws AcsCommandLineException
  {
    for (AcsPair<String, String> curPair : mutuallyExclusiveArgs)
    {
      // Both flags being present, even as bare flags, is a conflict; only the first conflicting
      // pair met is reported, in the set's iteration order.
      if (null != get(curPair.getKey()) && null != get(curPair.getValue()))
      {
        throw (AcsCommandLineException.getMutuallyExclusiveException(curPair.getKey(), curPair.getValue()));
      }
    }
  }

  public void validateNoUnexpectedArgs(List<String> allowedSet) throws AcsCommandLineException
  {
    List<CaseInsensitiveString> csAllowedSet = new ArrayList<CaseInsensitiveString>();
    for (String curAllowed : allowedSet)
    {
      csAllowedSet.add(new CaseInsensitiveString(curAllowed));
    }

    for (Map.Entry<CaseInsensitiveString, String> curEntry : m_data.entrySet())
    {
      // plugin and system are always accepted, whatever the caller's list.
      if ((curEntry.getKey().equals(new CaseInsensitiveString("plugin"))) || (curEntry.getKey().equals(new CaseInsensitiveString("system"))))
      {
        ;
      }
      else if (!csAllowedSet.contains(curEntry.getKey()))
      {
        // CaseInsensitiveString.getString gives the flag name with the casing the user typed.
        throw (AcsCommandLineException.getDisallowedOptException(curEntry.getKey().getString()));
      }
    }
  }

  public void validateNoUnexpectedArgs(String... allowedSet) throws AcsCommandLineException
  {
    validateNoUnexpectedArgs(Arrays.asList(allowedSet));
  }

  public void validateRequiredArgs(Set<String> reqdArgs) throws AcsCommandLineException
  {
    for (String curReqdArg : reqdArgs)
    {
      // Only presence counts, so a bare /flag passes because its value is "".
      if (null == get(curReqdArg))
      {
        throw (AcsCommandLineException.getMissingReqdException(curReqdArg));
      }
    }
  }

  public void validateRequiredArgs(String... reqdArgs) throws AcsCommandLineException
  {
    validateRequiredArgs(new HashSet<String>(Arrays.asList(reqdArgs)));
  }

  public boolean getBooleanParmValue(String parmName, boolean defaultVal)
  {
    String retval;
    boolean retBool;

    retval = get(parmName);

    if (null == retval)
    {
      retBool = defaultVal;
    }
    else
    {
      // A bare /flag or /flag= reads as true; any other value goes to stringToBool with defaultVal
      // as its fallback.
      if (retval.trim().isEmpty())
      {
        retBool = true;
      }
      else
      {
        retBool = AcsStringUtil.stringToBool(retval, defaultVal);
      }
    }

    return retBool;
  }

  public List<String> getStrayArgs()
  {
    // Returns the internal list itself, so changes made by the caller affect validateNoStrayArgs.
    return m_strayArgs;
  }

  public void validateNoStrayArgs() throws AcsCommandLineException
  {
    Iterator<String> iterator = m_strayArgs.iterator();
    if (iterator.hasNext())
    {
      // Only the first stray argument is reported.
      throw AcsCommandLineException.getInvalidSyntaxException(iterator.next());
    }
  }

  public void validateOneOfThese(String... keys) throws AcsCommandLineException
  {
    for (String curKey : keys)
    {
      if (containsKey(curKey))
      {
        return;
      }
    }

    // Also reached when no keys are given.
    throw AcsCommandLineException.getMissingOneOfTheseException(keys);
  }

  public String[] getOriginalArgs()
  {
    return m_originalArgs;
  }
}
