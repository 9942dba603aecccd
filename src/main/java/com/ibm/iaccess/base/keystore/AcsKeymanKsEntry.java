/*
 * Represents one alias of a key store, together with the kind of entry stored under it, in the
 * form the key manager's lists show. The alias serves both as the list text and as the toString
 * value, so any list or combo box built from entries shows aliases. Instances are built by
 * AcsKeymanKsWrapper.getEntries, which uses the AcsKeymanKsTrustedCertEntry subclass for trusted
 * certificates.
 */
package com.ibm.iaccess.base.keystore;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsWindowsInstallInfo;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsList;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

/**
 * One entry of a key store, known by its alias.
 */
@Copyright()
public class AcsKeymanKsEntry implements AcsList.AcsListDisplayable
{
  /**
   * The kinds of key store entry.
   */
  public enum EntryType { TRUSTED_CERT, PRIVATE_KEY, SECRET_KEY }

  private final String m_alias;
  private final EntryType m_type;

  /**
   * Package-private, so entries come from the wrapper that reads the store rather than from
   * outside callers.
   */
  AcsKeymanKsEntry(String alias, EntryType type)
  {
    m_alias = alias;
    m_type = type;
  }

  public String getAlias()
  {
    return m_alias;
  }

  public EntryType getType()
  {
    return m_type;
  }

  /**
   * The text the entry is listed with.
   */
  @Override
  public String getListGuiName()
  {
    return m_alias;
  }

  /**
   * Entries are listed without an icon.
   */
  @Override
  public Icon getIcon()
  {
    return null;
  }

  /**
   * Adds the entry's certificate to the key databases of the platform's native programs; returns
   * the databases that did not take it. Only certificates can be pushed.
   */
  public List<String> pushCertToWindowsKdb(AcsWindowsInstallInfo info, String kdbPassword) throws AcsException
  {
    return Collections.singletonList(m_alias);
  }

  @Override
  public String toString()
  {
    return getListGuiName();
  }
}
