package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.base.AcsDeadCode;

/**
 * Class for a warning to be passed in processing.
 */
@AcsDeadCode
public class DataxferWarning {

}
