/*
 * Relays a child process's output and error streams line by line to this JVM's System.out and
 * System.err, tagging each line with the argument string that setArgs builds.
 */
package com.ibm.iaccess.base.launcher;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsSystemOutputHandler implements AcsProcessOutputHandler {

    /**
     * Argument prefix set by setArgs; until then it is null and prints as "null".
     */
    private String m_argStr;

    /**
     * Blocks until the stream ends; an IOException is logged as a warning and stops the relay.
     */
    private void handleStream(InputStream s, PrintStream ps) {
        BufferedReader r = new BufferedReader(new InputStreamReader(s));
        String line;
        try {
            while (null != (line = r.readLine())) {
                // println ends each relayed line with a line break.
                ps.println("child process " + m_argStr + " :" + line); //$NON-NLS-1$//$NON-NLS-2$
            }
        } catch (IOException e) {
            AcsLogUtil.logWarning(e);
        }
    }

    @Override
    public void handleStderr(InputStream s) {
        handleStream(s, System.err);
    }

    @Override
    public void handleStdout(InputStream s) {
        handleStream(s, System.out);
    }

    /**
     * Each argument is followed by one space, so "a b " keeps a trailing space.
     */
    @Override
    public void setArgs(String[] args) {
        // Example: args {"java","-jar"} yields "java -jar ", so a child line "ok" prints as "child
        // process java -jar  :ok".
        StringBuilder sb = new StringBuilder();
        for (String a : args) {
            sb.append(a + ' ');
        }
        m_argStr = sb.toString();
    }
}
