/*
 * Carries the source-file settings for a create request: record length, maximum member count, and
 * the name and description of a member to create, alongside the base class's name and text
 * description. The name/description constructor leaves the numbers at -1 and the strings null
 * until set, while the copy constructor takes the base data plus all four fields.
 */
package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;

/**
 createSourceFile input fields
 **/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AS400SrcFileInput extends AS400FileCreateInputBase {
  /**
   * Starts at -1, and getMaxMbrs widens it to int, so a caller sees -1 until setMaxMbrs runs.
   */
  private short m_maxMbrs = -1;
  private short m_recLen = -1;
  private String m_createdMemberDesc;
  private String m_createdMemberName;

  public AS400SrcFileInput(AS400SrcFileInput sfi) {
    super(sfi); // copy superclass's data
    m_maxMbrs = sfi.m_maxMbrs;
    m_recLen = sfi.m_recLen;
    m_createdMemberDesc = sfi.m_createdMemberDesc;
    m_createdMemberName = sfi.m_createdMemberName;
  }

  public AS400SrcFileInput(String name, String textDesc) {
    super(name, textDesc);
  }

  public short getRecLen() {
    return m_recLen;
  }

  public void setRecLen(short recLen) {
    m_recLen = recLen;
  }

  public void setMaxMbrs(short maxMbrs) {
    m_maxMbrs = maxMbrs;
  }

  public int getMaxMbrs() {
    return m_maxMbrs;
  }

  public void setCreatedMemberDescription(String memberDescription) {
    m_createdMemberDesc = memberDescription;
  }

  public void setCreatedMemberName(String createdMemberName) {
    m_createdMemberName = createdMemberName;
  }

  public String getCreatedMemberName() {
    return m_createdMemberName;
  }

  public String getCreatedMemberDesc() {
    return m_createdMemberDesc;
  }

}
