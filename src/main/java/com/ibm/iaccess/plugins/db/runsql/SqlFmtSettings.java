/*
 * Persists SQL formatting preferences as named int and boolean values on a global savable, and
 * converts between those values and an SQLFormatter. getInstance lazily loads one shared instance
 * from the environment's settings manager, or creates a default-valued one if loading throws.
 * getFormatter builds a formatter from the stored values once and caches it. setFormatter writes a
 * formatter's values back and replaces the cache. Neither method saves, so callers must call save
 * to persist the values.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.etools.iseries.edit.sql.SQLFormatter;
import com.ibm.etools.iseries.edit.sql.SQLFormattingSettings;
import com.ibm.etools.iseries.edit.sql.SQLUpperCaseSettings;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

@Copyright("Licensed Materials - Property of IBM\n"
		+ "5733-XJ1\n"
		+ "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class SqlFmtSettings extends AcsAbstractSavable
{
	/**
	 * Keys of the stored values; getFormatter and setFormatter must use the same key for each
	 * property, or a stored setting is read back as its default.
	 */
	private static final String PROP_COMMA_LINEBREAKS = "linebreaks-comma"; //$NON-NLS-1$
	private static final String PROP_ANDOR_LINEBREAKS = "linebreaks-andor"; //$NON-NLS-1$
	private static final String PROP_CASE_STMTS = "case-stmts"; //$NON-NLS-1$
	private static final String PROP_COMMENT_LOC = "comment-location"; //$NON-NLS-1$
	private static final String PROP_INDENT = "indent"; //$NON-NLS-1$
	private static final String PROP_UPCASE_KWD = "uppercase-keywords"; //$NON-NLS-1$
	private static final String PROP_UPCASE_IDS = "uppercase-identifiers"; //$NON-NLS-1$
	private static final String PROP_LINE_LEN = "line-len"; //$NON-NLS-1$

	/**
	 * Shared instance, set once by getInstance and then returned on every later call.
	 */
	private static SqlFmtSettings instance = null;
	/* cached formatter, built once from the stored settings */
	private SQLFormatter m_cachedFormatter;

	/**
	 * Synchronized so that concurrent first calls load only one instance. A failed load is logged
	 * and replaced by a fresh instance, whose getters then return the defaults passed in
	 * getFormatter.
	 */
	public static synchronized SqlFmtSettings getInstance() {
		if (instance != null) {
			return instance;
		}
		try {
			instance = (SqlFmtSettings) AcsEnvironment.getEnvironment()
					.getSettingsManager().getGlobalSavable(SqlFmtSettings.class);
		} catch (Exception e) {
			AcsLogUtil.logConfig(e);
			AcsLogUtil.logFine("Using default RSS settings"); //$NON-NLS-1$
			instance = new SqlFmtSettings();
		}
		return instance;
	}

	@Override
	public void save() {
		try {
			// Failures are logged, not thrown, so callers get no sign that the values were not
			// persisted.
			super.save();
		} catch (Exception e) {
			AcsLogUtil.logSevere(e);
			AcsLogUtil.logConfig("Failed to save RSS SQL format settings"); //$NON-NLS-1$
		}
	}

	@Override
	public void restoreBegin() {
	}

	@Override
	public String getUniqueKey() {
		return null;
	}

	@Override
	public void prepareForSave() {
	}

	@Override
	public void restoreDone(String key) throws AcsCorruptedSavableException {
	}

	/**
	 * Once built or set, the same formatter object is returned on every call. Changes a caller
	 * makes to it are therefore seen by later callers, and stored values are not read again.
	 */
	public SQLFormatter getFormatter() {
		if (null != m_cachedFormatter)
			return m_cachedFormatter;
		SQLFormatter sqlFormatter = new SQLFormatter();
		/* we don't use RSS preference for Initial indent, will always be zero */
		sqlFormatter.setInitialIndent(0);
		// Each value falls back to the default given here when nothing is stored; for example, an
		// unset comma setting yields 6 and an unset indent yields 4.
		SQLFormattingSettings format = new SQLFormattingSettings(
				getIntValue(PROP_COMMA_LINEBREAKS, 6),
				getIntValue(PROP_ANDOR_LINEBREAKS, 6),
				getBooleanValue(PROP_CASE_STMTS, true),
				getIntValue(PROP_COMMENT_LOC, 6), true, 65535);
		format.setIndent(getIntValue(PROP_INDENT, 4));
		SQLUpperCaseSettings upperCase = new SQLUpperCaseSettings(
				getIntValue(PROP_UPCASE_KWD, 1), getIntValue(PROP_UPCASE_IDS, 0));
		sqlFormatter.setUppercasing(upperCase);
		// Line length is applied after construction; an unset value gives 100.
		format.setLineLength(getIntValue(PROP_LINE_LEN, 100));
		sqlFormatter.setFormatting(format);
		m_cachedFormatter = sqlFormatter;
		return sqlFormatter;
	}

	/**
	 * Copies each stored property from the formatter, including line length from its formatting
	 * settings. A null formatter, or one returning null settings, throws NullPointerException
	 * before anything is stored. The passed object itself becomes the cached formatter.
	 */
	public void setFormatter(SQLFormatter formatter) {
		SQLFormattingSettings format = formatter.getFormatting();
		setIntValue(PROP_COMMA_LINEBREAKS, format.getOnComma());
		setIntValue(PROP_ANDOR_LINEBREAKS, format.getOnAndOr());
		setBooleanValue(PROP_CASE_STMTS, format.getOnCase());
		setIntValue(PROP_COMMENT_LOC, format.getCommentLocation());
		setIntValue(PROP_INDENT, format.getIndent());

		SQLUpperCaseSettings upperCase = formatter.getUppercasing();
		setIntValue(PROP_UPCASE_KWD, upperCase.getKwdSetting());
		setIntValue(PROP_UPCASE_IDS, upperCase.getIdentifiersSetting());
		setIntValue(PROP_LINE_LEN, format.getLineLength());

		m_cachedFormatter = formatter;
	}

}
