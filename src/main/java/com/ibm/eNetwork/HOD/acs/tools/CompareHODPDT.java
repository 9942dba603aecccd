/*
 * Loads two PDT definitions from the paths given as the first two arguments and stops if either
 * fails to load. Otherwise it prints both absolute paths and runs the first PDT's compare against
 * the second.
 */
package com.ibm.eNetwork.HOD.acs.tools;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.acs.Copyright;

import java.io.File;

@Copyright(
    "Licensed Materials - Property of IBM\n" +
    "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public class CompareHODPDT {

    PDT hodpdt1;
    PDT hodpdt2;
    
    public static void main(String args[]) {
        try {
            // The paths come from args[0] and args[1]. With fewer arguments, the array access
            // throws, and the catch below only prints the stack trace.
            new CompareHODPDT(args[0], args[1]).doCompare();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private CompareHODPDT(String path1, String path2) throws Exception {
        hodpdt1 = PDT.createPDT(new File(path1).getAbsolutePath());
        hodpdt2 = PDT.createPDT(new File(path2).getAbsolutePath());

        if (hodpdt1 == null || hodpdt2 == null) {
            System.out.println("PDTs failed to load");
            // A null from either createPDT ends the program here with status 0, before any
            // comparison runs.
            System.exit(0);
        } else {
            System.out.println("PDTs loaded successfully");
        }
        System.out.println(""+new File(path1).getAbsolutePath());
        System.out.println(""+new File(path2).getAbsolutePath());
    }

    private void doCompare() {
        hodpdt1.compare(hodpdt2, true);
    }
}
