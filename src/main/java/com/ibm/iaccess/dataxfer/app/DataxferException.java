package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.base.AcsDeadCode;

/**
 * The Class DataxferException.
 */
@AcsDeadCode
public class DataxferException
{
}
