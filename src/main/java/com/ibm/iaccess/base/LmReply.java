/*
 * Holds the outcome codes the license management worker methods return.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

/**
 * Replies of the license management daemon.
 */
@Copyright()
class LmReply
{
  private LmReply()
  {
  }

  enum ReplyCode
  {
    SUCCESS, NOT_REACHABLE, FAILED;

    boolean isSuccess()
    {
      return SUCCESS == this;
    }
  }
}
