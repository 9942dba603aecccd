/*
 * Runs PdtCompiler from the command line, acting as its caller: it supplies the trace setting and
 * receives messages, counting error messages. The exit status is 0 when the compiler reports no
 * errors, 1 otherwise, and 2 for too few arguments.
 */
package com.ibm.eNetwork.ECL.print;

/**
 * Front end of the stand-alone PDT compiler: compiles a printer definition source
 * ({@code .pdt}) into a table file ({@code .hodpdt}, see {@link PDT}) and shows the compiler's
 * messages.
 * <p>
 * The original window of this tool is not part of the rebuilt sources; this front end runs
 * from the command line and writes the messages to standard output and standard error:
 * {@code java com.ibm.eNetwork.ECL.print.PdtCompilerApplicationGui source.pdt target.hodpdt [-trace]}.
 */
public class PdtCompilerApplicationGui {

	private final boolean traceOn;
	private int errorMessages;

	public PdtCompilerApplicationGui(boolean traceOn) {
		this.traceOn = traceOn;
	}

	/** True when the compiler should trace its work. */
	public boolean isTraceOn() {
		return traceOn;
	}

	/** An informational message. */
	public void annunciate(String message) {
		System.out.println(message);
	}

	/** An error or warning about a source record. */
	public void annunciateError(String record, String message) {
		errorMessages++;
		// The record line is printed only when it has non-blank text; otherwise just the message
		// appears.
		if (record != null && record.trim().length() > 0)
			System.err.println(record);
		System.err.println(message);
	}

	public int getMessageCount() {
		return errorMessages;
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: PdtCompilerApplicationGui source.pdt target.hodpdt [-trace]");
			System.exit(2);
		}
		// Tracing is on only when the third argument is exactly "-trace"; further arguments are
		// ignored.
		PdtCompilerApplicationGui gui = new PdtCompilerApplicationGui(args.length > 2 && "-trace".equals(args[2]));
		PdtCompiler compiler = new PdtCompiler();
		compiler.setCaller(gui);
		compiler.compile(args[0], args[1]);
		// The result rests on the compiler's own error count, not on getMessageCount, which counts
		// every error or warning message.
		int errors = compiler.getErrorCount();
		gui.annunciate(errors == 0 ? "Compiled " + args[1] : errors + " error(s); " + args[1] + " not written");
		System.exit(errors == 0 ? 0 : 1);
	}
}
