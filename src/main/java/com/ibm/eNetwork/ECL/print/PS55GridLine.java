/*
 * Adds nothing to GridLineHandler; its constructor only passes the session data, table and print
 * job through to it.
 */
package com.ibm.eNetwork.ECL.print;

/**
 * Grid lines for IBM PS/55 printers (tables with PDT entry 300 and up).
 * <p>
 * The PS/55 grid line commands are not part of the rebuilt sources: this handler keeps the
 * grid state of {@link GridLineHandler} but sends no grid line commands, so grid lines are not
 * printed on these printers.
 */
public class PS55GridLine extends GridLineHandler {

	public PS55GridLine(STEDB ste, PDT pdt, PrintHostData printJob) {
		super(ste, pdt, printJob);
	}
}
