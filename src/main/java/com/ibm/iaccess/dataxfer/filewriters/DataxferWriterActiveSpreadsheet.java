/*
 * Declares an empty public class, annotated AcsDeadCode, with no members.
 */
package com.ibm.iaccess.dataxfer.filewriters;

import com.ibm.iaccess.base.AcsDeadCode;

@AcsDeadCode
public class DataxferWriterActiveSpreadsheet {

}
