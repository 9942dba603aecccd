/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.base.AcsDeadCode;

@AcsDeadCode
public
class DataxferCell
{
}
