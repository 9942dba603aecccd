/*
 * Wraps an ECLErr in an SSLException so code in this package can throw it and later read the error
 * back.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.hod5sslight.SSLException;

public class HODSSLException extends SSLException {

  private ECLErr eclErr = null;

  HODSSLException(ECLErr eclErr) {
    this.eclErr = eclErr;
  }

  ECLErr getECLErr() {
    return eclErr;
  }
}
