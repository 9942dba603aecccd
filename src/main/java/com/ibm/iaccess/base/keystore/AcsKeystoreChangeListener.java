/*
 * Lets views learn that a key store held by an AcsKeymanKsWrapper has changed. The wrapper sends
 * one KeystoreChangedEvent per editing call, after writing the store to its file when it has one.
 */
package com.ibm.iaccess.base.keystore;

import com.ibm.iaccess.Copyright;

import java.util.EventObject;

/**
 * Told when the entries or the password of a key store change.
 */
@Copyright()
public interface AcsKeystoreChangeListener
{
  void keystoreChanged(KeystoreChangedEvent evt);

  /**
   * A change of a key store; the source is the AcsKeymanKsWrapper that holds it.
   */
  @Copyright()
  public static class KeystoreChangedEvent extends EventObject
  {
    private static final long serialVersionUID = 1L;

    public KeystoreChangedEvent(AcsKeymanKsWrapper source)
    {
      super(source);
    }

    public AcsKeymanKsWrapper getKeystore()
    {
      // The cast holds because the only constructor takes an AcsKeymanKsWrapper.
      return (AcsKeymanKsWrapper)getSource();
    }
  }
}
