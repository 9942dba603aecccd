/*
 * Implements the operative interface for one partition over an HMC connection, using the managed
 * system name and partition id read from the system config at construction. Each query builds an
 * HMC command filtered to that partition, runs it on the shared connection, and turns the
 * key/value result lines into system info, poll state or SRC history snapshots. Console actions
 * map a VCPCOMMAND to a format string that is filled with the same two values, run, and its first
 * output lines shown to the user.
 */
package com.ibm.iaccess.oc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsHmcConnection;
import com.ibm.iaccess.base.AcsHmcConnection.AcsHMCQueryResultLine;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;
import com.ibm.iaccess.sts.AcsOperative;
import com.ibm.iaccess.sts.AcsOperative.SrcHistory.SrcHistoryLine;
import com.ibm.iaccess.sts.VCPCOMMAND;
import com.ibm.iaccess.sts.VCPCOMPOUNDCOMMAND;

import java.awt.Component;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Operative that talks to a partition through an HMC connection, running HMC
 * commands and parsing their results.
 */
@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public class AcsHMCOperative implements AcsOperative {

	/**
	 * Opens a new HMC connection for the managed system and partition of the given system config.
	 */
	public AcsHMCOperative(Component cmp, AcsSystemConfig config) throws AcsException {
		// Both constructors read the same two config values; the managed system name is placed
		// inside single quotes in every command built below.
		m_managedSys = config.getHMCFastpathFSP();
		m_partId = config.getHMCFastpathPartition();
		try {
			m_hmc = new AcsHmcConnection(cmp, config);
		}
		catch (IOException ioe) {
			// A failure to open the HMC connection surfaces as AcsException, the only checked
			// exception this constructor declares.
			throw new AcsException(ioe);
		}
	}

	/**
	 * Reuses an already open connection rather than opening one; close() will disconnect that
	 * shared connection as well.
	 */
	public AcsHMCOperative(AcsSystemConfig config, AcsHmcConnection hmcConnection) throws AcsException {
		m_managedSys = config.getHMCFastpathFSP();
		m_partId = config.getHMCFastpathPartition();
		m_hmc = hmcConnection;
	}

	@Override
	public void close() {
		m_hmc.disconnect();
	}

	@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
	private class BSI implements AcsOperative.BasicSysInfo {

		/**
		 * Runs two HMC commands in order: the partition's lssyscfg row for serial and OS version,
		 * then the system connection list to find the type and model that match that serial.
		 */
		public BSI(Component cmp) throws AcsException, IOException {
			/*
			 * query the partition's configuration
			 */
			AcsHMCQueryResultLine lsPartResultLine = null;
			try {
				// Only the first result row is used; an empty result makes get(0) throw, which is
				// reported as AcsException.
				lsPartResultLine = m_hmc.getLsCommandResults(cmp, " lssyscfg -r lpar -m '" + m_managedSys + "' --filter lpar_ids=" + m_partId).get(0);
			}
			catch (IndexOutOfBoundsException ioob) {
				throw new AcsException(ioob, "empty result line");
			}

			String serial = lsPartResultLine.get("logical_serial_num");
			try {
				// Keeps the first seven characters, e.g. "1234567XY" becomes "1234567"; a shorter
				// value or a missing key fails here and is wrapped as AcsException.
				m_serial = serial.substring(0, 7);
			}
			catch (StringIndexOutOfBoundsException e) {
				throw new AcsException(e, "logical_serial_num=" + serial);
			}
			catch (NullPointerException npe) {
				throw new AcsException(npe, "logical_serial_num=null");
			}

			// The raw serial is the same truncated value, not the full HMC field.
			m_serialRaw = m_serial;
			// VRM and VRML hold the same value, which is empty when os_version has no version
			// token.
			m_vrml = m_vrm = parseOutVRM(lsPartResultLine.get("os_version"));
			String thismodel = "";
			String thistype = "";

			// The first line whose serial group equals m_serial, ignoring case, supplies type and
			// model, e.g. "9009-42A*1234567" gives type "9009" and model "42A"; with no match both
			// stay empty.
			for (String s : m_hmc.runCommand(cmp, "lssysconn -r all -F type_model_serial_num")) {
				Matcher mat = TMSNPAT.matcher(s);
				if (mat.find() && mat.group(3).equalsIgnoreCase(m_serial)) {
					thismodel = mat.group(2);
					thistype = mat.group(1);
					break;
				}
			}
			m_model = thismodel;
			m_type = thistype;
		}

		private String parseOutVRM(String osver) {
			// VRMPAT needs a space before the V and captures only the token, so " V7R3M0" yields
			// "V7R3M0" while a string that starts with "V7R3M0" yields "".
			Matcher m = VRMPAT.matcher(osver); // like "V7R3M0"
			if (m.find())
				return m.group(1);
			else
				return "";
		}

		public String getEye() {
			return "AS400_HMC";
		}

		@Override
		public String getType() {
			return m_type;
		}

		@Override
		public String getModel() {
			return m_model;
		}

		@Override
		public String getSerial() {
			return m_serial;
		}

		@Override
		public String getSerialRaw() {
			return m_serialRaw;
		}

		@Override
		public String getVrm() {
			return m_vrm;
		}

		/**
		 * Personality, op level and feature code are not available over HMC and are always empty.
		 */
		public String getPersonality() {
			return "";
		}

		public String getOplevel() {
			return "";
		}

		public String getFeatcode() {
			return "";
		}

		public String getVrml() {
			return m_vrml;
		}

		private final String m_type, m_model, m_serial, m_serialRaw, m_vrm, m_personality = "", m_opLevel = "", m_featCode = "", m_vrml;

	}

	/**
	 * Nothing is cached: every call builds a new BSI and so runs both HMC commands again.
	 */
	@Override
	public BasicSysInfo getbsi(Component cmp) throws AcsException {
		try {
			return new BSI(cmp);
		}
		catch (IOException ioe) {
			throw new AcsException(ioe);
		}
	}

	@Override
	public int getHvInfoPartId(Component cmp) throws AcsException {
		// Comes straight from the config; no HMC command is run.
		return m_partId;
	}

	@Override
	public IplMode getiplmode(Component cmp) throws AcsException {

		// Poll info is fetched once here, so the returned IplMode reports the IPL type as it was
		// at this call and does not re-query.
		final PollInfo pollInfo = getPollInfo(cmp);

		return new IplMode() {

			public final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n";

			public char getMode() {
				return pollInfo.iplType();
			}

			@Override
			public boolean isAllowedSsl() {
				return true;
			}

			@Override
			public String toString() {
				return "" + getMode();
			}
		};

	}

	@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
	private class HMCPollInfo implements AcsOperative.PollInfo {

		private final char m_iplType;
		private final boolean m_isAttn;
		private final boolean m_isManual;
		private final String[] m_srcs;
        private final String m_lparState;


		/**
		 * Runs three HMC queries in order, LED state, partition config, then the latest reference
		 * code, and stores the results in final fields, so the object is a fixed snapshot.
		 */
		public HMCPollInfo(Component cmp) throws IOException {
			/*
			 * attn
			 */
			boolean isAttn = false;
			// Only the first row with a state counts: "on" gives no attention, any other value
			// gives attention, and no such row leaves attention false.
			for (AcsHMCQueryResultLine pollLine : m_hmc.getLsCommandResults(cmp, " lsled -r sa -t virtuallpar -m '" + m_managedSys + "' --filter lpar_ids=" + m_partId)) {
				String state = pollLine.get("state");
				if (null != state) {
					isAttn = !"on".equalsIgnoreCase(state); // so when this is off, "attention" is on.
					break;
				}
			}

			m_isAttn = isAttn;
			/*
			 * ipl type
			 */
			char iplType = '?';
			// Defaults used when the lssyscfg query returns no rows: IPL type '?', manual keylock,
			// and a UI state of "?".
			boolean isManual = true;
            String lparState = "" + iplType;
			// The loop does not break, so if several rows come back the last one sets every value.
			for (AcsHMCQueryResultLine lparLine : m_hmc.getLsCommandResults(cmp, " lssyscfg -r lpar -m '" + m_managedSys + "' --filter lpar_ids=" + m_partId)) {
				// states with a translated text; any other state is shown as the HMC reports it
			    List<String> LPAR_STATES_TO_BE_TRANSLATED = Arrays.asList(new String[] {
			    	    AcsMriKeys_oc.PART_STATE_OFF,
			    	    AcsMriKeys_oc.PART_STATE_PWR_ON,
			    	    AcsMriKeys_oc.PART_STATE_ON,
			    	    AcsMriKeys_oc.PART_STATE_PWR_OFF,
			    	    AcsMriKeys_oc.PART_STATE_FAILED,
			    	    AcsMriKeys_oc.PART_STATE_FW_PROMPT,
			    	    AcsMriKeys_oc.PART_STATE_NOT_AVAIL,
			    	    AcsMriKeys_oc.PART_STATE_ACTIVE_MIG,
			    	    AcsMriKeys_oc.PART_STATE_INACTIVE_MIG,
			    	    AcsMriKeys_oc.PART_STATE_HIBERNATED_MIG,
			    	    AcsMriKeys_oc.PART_STATE_HW_DISC,
			    	    AcsMriKeys_oc.PART_STATE_SUSPENDED,
			    	    AcsMriKeys_oc.PART_STATE_HIBERNATING,
			    	    AcsMriKeys_oc.PART_STATE_RESUMING
			    	 });
				// States found in the list are passed through __.___2; any other state, including
				// one not in the list, is kept as reported.
				String state = lparLine.get("state");
				lparState = (LPAR_STATES_TO_BE_TRANSLATED.contains(state)) ? __.___2(state) : state;
				// Only a keylock of "manual", in any case, counts as manual; a missing key gives
				// false for that row.
				isManual = "manual".equalsIgnoreCase(lparLine.get("lpar_keylock"));

				String iplSrc = lparLine.get("ipl_source");
				if (null != iplSrc) {
					// The first letter of ipl_source is upper-cased, e.g. "b" gives 'B'.
					iplType = Character.toUpperCase(iplSrc.charAt(0));
				}
			}

			m_iplType = iplType;
			m_isManual = isManual;
            m_lparState = lparState;

			/*
			 * srcs
			 */
			List<String> srcs = new ArrayList<String>();
			// "-n 1" asks for the single most recent reference code; each row adds nine entries.
			for (AcsHMCQueryResultLine line : m_hmc.getLsCommandResults(cmp, " lsrefcode -r lpar -m '" + m_managedSys + "' --filter lpar_ids=" + m_partId + " -n " + 1)) {
				srcs.addAll(getSRCsFromHMCLine(line));
			}

			m_srcs = srcs.toArray(new String[0]);

		}

        @Override
		public String[] getSRCs() {
			return m_srcs;
		}

		@Override
		public int iplMode() {
			// Maps the keylock to a mode number: 2 for manual, 3 for normal.
			return isManual() ? 2 : 3;
		}

		@Override
		public char iplType() {
			return m_iplType;
		}

		@Override
		public boolean isattn() {
			return m_isAttn;
		}

		@Override
		public boolean isManual() {
			return m_isManual;
		}

		public boolean isNormal() {
			return !isManual();
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			// Calls each public method that getMethods reports for PollInfo with no arguments; any
			// call that throws is printed and left out of the text.
			for (Method method : AcsOperative.PollInfo.class.getMethods()) {
				try {
					Object obj = method.invoke(this);
					// Arrays are rendered with Arrays.toString so the SRC words appear instead of
					// an array identity.
					if (obj instanceof String[])
						obj = Arrays.toString((String[]) obj);
					sb.append("\t" + method.getName() + "=" + obj + "\n");
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			return sb.toString();
		}

		@Override
		public String lparStateForUI() {
			return m_lparState;
		}

	}

	@Override
	public PollInfo getPollInfo(Component cmp) throws AcsException {
		try {
			// Each call runs the three poll queries again; nothing is reused between polls.
			return new HMCPollInfo(cmp);
		}
		catch (IOException ioe) {
			throw new AcsException(ioe);
		}
	}

    /**
     * Request sizes for lsrefcode -n: a first request asks for 100 at once, while a request with a
     * cookie starts at 1 and grows up to 100.
     */
    @Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
    private interface SrcHistTuning {
        // without cookie
        static final int STARTING_REQUEST_NEW = 100;
        static final int MAX_REQUEST_NEW = 100;

        // with cookie
        static final int STARTING_REQUEST_COOKIED = 1;
        static final int MAX_REQUEST_COOKIED = 100;
    }

	@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
	private class SrcHistoryImpl implements SrcHistory {
		/**
		 * Holds the history lines in reverse of the HMC order, plus the cookie the caller passed
		 * in.
		 */
		public SrcHistoryImpl(LinkedList<SrcHistoryLine> src, Object cookie) {
			this.m_hist = src;
			this.m_previousCookie = cookie;
		}

		public short getRc() {
			return 0;
		}

		@Override
		public Iterator<SrcHistoryLine> iterator() {
			return m_hist.iterator();
		}

		@Override
		public Object getLastCookie() {
			// When no new lines were found, the caller's cookie is handed back so the next request
			// resumes from the same point.
			return isEmpty() ? m_previousCookie : m_hist.getLast();
		}

		@Override
		public SrcHistoryLine getLastLine() {
			return isEmpty() ? null : m_hist.getLast();
		}

		@Override
		public boolean isEmpty() {
			return m_hist.isEmpty();
		}

		private final LinkedList<SrcHistoryLine> m_hist;
		private final Object m_previousCookie;
	}

	@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
	private static class SrcHistoryLineImpl extends SrcHistoryLine {

		/**
		 * A history line is the nine SRC words of a refcode row plus its parsed time stamp.
		 */
		public SrcHistoryLineImpl(AcsHMCQueryResultLine line) throws ParseException {
			m_srcs = getSRCsFromHMCLine(line).toArray(new String[0]);
			m_date = getDateFromHMCLine(line);
		}

		private Date getDateFromHMCLine(AcsHMCQueryResultLine line) throws ParseException {
			String timestamp = line.get("time_stamp");
			// The pattern uses HH, a 24-hour field, and a fixed US locale; a
			// missing or differently shaped time_stamp throws ParseException.
			return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", AcsConstants.LOC_US).parse(timestamp);
			// throws ParseException
		}

		@Override
		public Date getDate() {
			return m_date;
		}

		@Override
		public String[] getSrcs() {
			return m_srcs;
		}

		private final Date m_date;
		private final String[] m_srcs;
	}

	/**
	 * Always returns nine entries: refcode first, then word2 to word9, with missing or empty words
	 * replaced by "".
	 */
	private static List<String> getSRCsFromHMCLine(AcsHMCQueryResultLine line) {
		List<String> srcs = new LinkedList<String>();
		srcs.add(line.get("refcode"));

		for (int i = 2; i <= 9; ++i) {
			String word = line.get("word" + i);
			srcs.add(AcsStringUtil.isValidNonEmptyString(word) ? word : "");
		}
		return srcs;
	}

	@Override
	public SrcHistory getSrcHistory(Component cmp, Object cookie) throws AcsException {

		// Fetches SRC history newer than the line given as cookie, asking the HMC for more rows
		// each round until the cookie line is found, the HMC returns fewer rows than asked, or the
		// cap is reached.
		LinkedList<SrcHistoryLine> hist = new LinkedList<SrcHistoryLine>();
		SrcHistoryLineImpl existing = null;
		try {
			// A cookie of another type throws ClassCastException here, is logged, and the call
			// then behaves as if no cookie had been given; a null cookie casts to null.
			existing = (SrcHistoryLineImpl) cookie;
		}
		catch (RuntimeException badcookie) {
			AcsLogUtil.logFine(badcookie.toString());
		}

		/*
		 * manage n, lest the hmc be overly burdened if there are a lot of entries.
		 * start at 100 for new and 1 for cookied, growing fivefold
		 * cap at 100 for new & cookied
		 */
		final boolean isCookied = (null != existing);
		// Without a cookie n starts at 100 and MAX is 100, so one request is made; with a cookie n
		// runs 1, 5, 25, then min(100, 125) = 100.
		int n = (isCookied) ? SrcHistTuning.STARTING_REQUEST_COOKIED : SrcHistTuning.STARTING_REQUEST_NEW;
		int MAX = (isCookied) ? SrcHistTuning.MAX_REQUEST_COOKIED : SrcHistTuning.MAX_REQUEST_NEW;

		try { // -n <most recent "n" SRCs to be listed>
			for (;; n = Math.min(MAX, 5 * n)) {
				// Every round fetches again from the newest entry, so lines from the previous
				// round are dropped.
				hist.clear();

				List<AcsHMCQueryResultLine> lines = m_hmc.getLsCommandResults(cmp, (" lsrefcode -r lpar -m '" + m_managedSys + "' --filter lpar_ids=" + m_partId + " -n " + n));

				for (AcsHMCQueryResultLine line : lines) {

					// A row whose time stamp cannot be parsed throws ParseException, which aborts
					// the whole call as AcsException.
					SrcHistoryLine histItem = new SrcHistoryLineImpl(line);
					// Stops at the row equal to the cookie, so the result holds only the rows that
					// came before it in the HMC output.
					if (isCookied && histItem.equals(existing)) {
						return new SrcHistoryImpl(hist, cookie);
					}
					// addFirst reverses the order in which the HMC returned the rows.
					hist.addFirst(histItem);
				}

				// Once a request of MAX rows has been made the loop ends even if the cookie was
				// not found, so at most MAX lines are returned.
				if (n == MAX)
					break;

				// Fewer rows than requested means the whole history was read and the cookie line
				// is not in it.
				if (lines.size() < n) {
					AcsLogUtil.logFine("got all the SRC's. There were " + n);
					break; // you likely got all the history, since the amount asked for (n is greater than) the amt returned
				}
			}
		}
		catch (Exception e) {
			// Connection, parse and cast failures alike are reported as AcsException.
			throw new AcsException(e);
		}

		return new SrcHistoryImpl(hist, cookie);
	}

	@Override
	public void sendKeepAlive() throws AcsException {
		m_hmc.keepalive();
		return;
	}

	@Override
	public boolean supportsCommand(VCPCOMMAND vcpcommand) {
		// A command is supported exactly when getHMCCommand maps it to a non-empty string.
		return AcsStringUtil.isValidNonEmptyString(getHMCCommand(vcpcommand));
	}

	@Override
	public void doCommand(Component cmp, VCPCOMMAND vcpcommand) throws AcsException {
		if (!supportsCommand(vcpcommand))
			return;

		String command = getHMCCommand(vcpcommand);
		if (AcsStringUtil.isValidNonEmptyString(command)) {
			try {
				// %1$s takes the managed system and %2$d the partition id, e.g. "SYS1" and 3 turn
				// POWEROFF into "chsysstate -m 'SYS1' -r lpar -o shutdown --id 3".
				command = String.format(command, m_managedSys, m_partId);
				List<String> list = m_hmc.runCommand(cmp, command);

				String msg = "";
				// At most the first two output lines go into the message; a command with no output
				// shows nothing.
				for (int i = 0; i < list.size() && i < 2; ++i) {
					msg += list.get(i) + '\n';
				}

				if (!msg.isEmpty())
					AcsMsgUtil.msg(cmp, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.REPLTEXT, msg));
			}
			catch (IOException ioe) {
				throw new AcsException(ioe);
			}
		}
	}

	/**
	 * Any command not listed falls through to "", which marks it as unsupported.
	 */
	private String getHMCCommand(VCPCOMMAND vcpcommand) {
		switch (vcpcommand) {

		case POWEROFF:
			return "chsysstate -m '%1$s' -r lpar -o shutdown --id %2$d";
		case POWERDOWNIMMED:
			return "chsysstate -m '%1$s' -r lpar -o shutdown --id %2$d --immed";
		case ENABLEREMSUPT:
			return "chsysstate -m '%1$s' -r lpar -o remotedston --id %2$d";
		case DISABLEREMSUPT:
			return "chsysstate -m '%1$s' -r lpar -o remotedstoff --id %2$d";
		case IOPRESTART:
			return "chsysstate -m '%1$s' -r lpar -o iopreset --id %2$d";
		case FORCEDST:
			return "chsysstate -m '%1$s' -r lpar -o dston --id %2$d";
		case IPLRESTART:
			return "chsysstate -m '%1$s' -r lpar -o shutdown --id %2$d --immed --restart";
		case IPLMODEA:
			return "chsyscfg -r lpar -m  '%1$s'   -i ipl_source=a,lpar_id=%2$d";
		case IPLMODEB:
			return "chsyscfg -r lpar -m '%1$s'  -i ipl_source=b,lpar_id=%2$d";
		case IPLMODEC:
			return "chsyscfg -r lpar -m '%1$s'  -i ipl_source=c,lpar_id=%2$d";
		case IPLMODED:
			return "chsyscfg -r lpar -m '%1$s'  -i ipl_source=d,lpar_id=%2$d";
		case FORCEMSD:
			return "chsysstate -m '%1$s' -r lpar -o dumprestart --id %2$d";
		case RETRYMSDIPL:
			return "chsysstate -m '%1$s' -r lpar -o retrydump --id %2$d";
		case SETIPLKEYMANUAL:
			return "chsysstate -m '%1$s' -r lpar -o chkey -k manual --id %2$d";
		case SETIPLKEYNORMAL:
			return "chsysstate -m '%1$s' -r lpar -o chkey -k norm --id %2$d";
		case HMC_ENABLE_CONSOLE_SERVICE:
			return "chsysstate -m '%1$s' -r lpar -o consoleservice --id %2$d";
		case HMC_VIEW_OS_VERSION:
			return "lssyscfg -r lpar -m '%1$s'  --filter lpar_ids=%2$d -F os_version";
        // The indexed format arguments let the same system name and partition id fill both the
        // outer command and the backquoted profile lookup.
        case HMC_POWERON:
            // powers on with the partition's current profile
            return "chsysstate -m '%1$s' -r lpar -o on --id %2$d -f `lssyscfg -r lpar -m '%1$s' --filter lpar_ids=%2$d -F curr_profile`";
        default:
		}
		return "";
	}

	@Override
	public boolean supportsCommand(VCPCOMPOUNDCOMMAND vcpcompoundcommand) {
		// No compound command is offered over HMC.
		return false;
	}

	public AcsHmcConnection getHMCConnection() {
		return m_hmc;
	}

	public boolean isSessionConnected() {
		return m_hmc.isSessionConnected();
	}

	private final AcsHmcConnection m_hmc;
	private final String m_managedSys;
	private final int m_partId;
	/**
	 * Groups are type (digits), model and serial, as in "type-model*serial".
	 */
	private final static Pattern TMSNPAT = Pattern.compile("([0-9]+)\\-([0-9a-zA-Z]+)\\*([0-9a-zA-Z]+)");
	private final static Pattern VRMPAT = Pattern.compile(" (V[0-9]{1,2}R[0-9]{1,2}M[0-9]{1,2})");

}
