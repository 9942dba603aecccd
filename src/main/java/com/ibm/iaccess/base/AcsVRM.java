package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsStringFormatException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//
//  Utility class for handling VRM
//

/**
 * Utility class, which takes String and converts to appropriate VRM
 * (version, release and mod) of the IBM i system.
 */
@Copyright(
    "Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsVRM implements Comparable<AcsVRM>
{
  private final int m_version;
  private final int m_release;
  private final int m_mod;

  /**
   * Constructor with v, r, and m as ints.
   * @param version
   * @param release
   * @param mod
   */
  public AcsVRM(int version, int release, int mod)
  {
    m_version = version;
    m_release = release;
    m_mod = mod;

  }

  /**
   * Each match is a single digit, not a run of digits, so dots or any other separators are simply
   * skipped.
   */
  private static final Pattern VRMPAT = Pattern.compile("(\\p{Digit})"); //  format is $V.$R.$M

  /**
   * Constructor from a String.
   * @param vrm
   * @throws AcsStringFormatException
   */
  public AcsVRM(String vrm) throws AcsStringFormatException
  {
    // Slots left unfilled by the input stay 0, so "7" alone gives V7R0M0 and an input with no
    // digits gives version 0.
    int[] ivrm = new int[3];  //  actually, [V, R, M]

    Matcher matches = VRMPAT.matcher(vrm);  //  format is $V.$R.$M
    for (int i=0;
      matches.find() && i < ivrm.length;
      ++i)
    {
      ivrm[i] = Integer.parseInt(matches.group(1));
    }

    //	If this is encoding, of sorts, with no separation
    if (ivrm[0] >= 100)
    {
      int asInt = ivrm[0];

      //	version is hundreds digit
      m_version = asInt / 100;
      //	release is tens digit
      m_release = (asInt % 100) / 10;
      //	mod is units digit
      m_mod = asInt % 10;
    }
    else
    {
      m_version = ivrm[0];
      m_release = ivrm[1];
      m_mod = ivrm[2];
    }

    // Rejects a version of 0, which includes any string with no digits at all; isValid therefore
    // never returns false for string-built objects.
    if (0 >= m_version)
    {
      throw new AcsStringFormatException(vrm);
    }
  }

  /**
   * Orders by version, then release, then mod; the int constructor accepts any values, including
   * negative ones.
   */
  @Override
  public int compareTo(AcsVRM rhs)
  {
    if (m_version < rhs.m_version)
    {
      return -1;
    }
    if (m_version > rhs.m_version)
    {
      return 1;
    }
    if (m_release < rhs.m_release)
    {
      return -1;
    }
    if (m_release > rhs.m_release)
    {
      return 1;
    }
    if (m_mod < rhs.m_mod)
    {
      return -1;
    }
    if (m_mod > rhs.m_mod)
    {
      return 1;
    }
    return 0;
  }

  /**
   * Equality follows compareTo, so two objects with the same V, R and M are equal whatever text
   * they came from.
   */
  @Override
  public boolean equals(Object obj)
  {
    return (this == obj) || ((obj instanceof AcsVRM) && (0 == this.compareTo((AcsVRM)obj)));
  }

  @Override
  public int hashCode()
  {
    return new AcsBaseUtilities.AcsHashish(Integer.valueOf(m_version), Integer.valueOf(m_release),
        Integer.valueOf(m_mod)).get();
  }

  @Override
  public String toString()
  {
    // Formats as, for example, V7R4M0; the output is not in the dotted form the string constructor
    // reads.
    return "V" + m_version + "R" + m_release + "M" + m_mod;
  }

  /**
   *  True if the version is non-zero.
   */
  public boolean isValid()
  {
    return 0 != m_version;
  }

  /**
 * Get IBM i version.
 * @return int indicating IBM i version.
 */
public int getVersion()
  {
    return m_version;
  }

  /**
   * Get IBM i representation
   * @return int indicating IBM i release
   */
  public int getRelease()
  {
    return m_release;
  }
}
