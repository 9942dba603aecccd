package com.ibm.iaccess.dataxfer.filewriters;

import com.ibm.iaccess.base.AcsDeadCode;

@AcsDeadCode
public class DataxferWriterUtils {

}
