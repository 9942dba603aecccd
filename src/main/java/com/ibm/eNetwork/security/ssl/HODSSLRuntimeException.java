/*
 * Unchecked SSL runtime exception that carries an ECLErr, read back through getECLErr; only
 * classes in this package can construct it.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.hod5sslight.SSLRuntimeException;

public class HODSSLRuntimeException extends SSLRuntimeException
{
  private ECLErr eclErr = null;

  HODSSLRuntimeException(ECLErr err)
  {
    this.eclErr = err;
  }

  public ECLErr getECLErr() {
    return this.eclErr;
  }
}
