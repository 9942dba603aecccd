package com.ibm.iaccess.plugins.db.sqlperformance;

/**
 Constants related to View Analysis
 */
public interface AnalysisConstants extends PerformanceConstants
{
  // Category report identifier
  char CATEGORY_REPORT = 'G';
  // Chart graph types
  char BAR_CHART = 'B';
  char PIE_CHART = 'P';
  //
  // Analysis report IDs (used internally)
  //
  String MONITOR_SUMMARY           = "SQM001"; //$NON-NLS-1$
  String USER_SUMMARY              = "SQU001"; //$NON-NLS-1$
  String JOB_SUMMARY               = "SQJ001"; //$NON-NLS-1$
  String OPERATION_SUMMARY         = "SQO001"; //$NON-NLS-1$
  String PROGRAM_SUMMARY           = "SQP001"; //$NON-NLS-1$
  String TABLE_SUMMARY             = "SQT001"; //$NON-NLS-1$
  String INDEX_SUMMARY             = "SQI001"; //$NON-NLS-1$

  //
  // View Analysis Reports (used in menu)
  //
  String ANALYSIS_REPORTS          = "DE"; //$NON-NLS-1$
  String GENERAL_SUMMARY           = "GS"; //$NON-NLS-1$
  String COMPARE_OVERVIEW          = "CS"; //$NON-NLS-1$
  /**
   * Unlike the two-letter menu IDs above, these two report IDs have the six-character form of the
   * summary report IDs.
   */
  String SAME_STATEMENT_TEXT_REPORT = "ERB0A3"; //$NON-NLS-1$
  String SPECIFIC_PROGRAM_STATEMENTS_REPORT = "ERB088"; //$NON-NLS-1$

  //
  // Statement popup menu items (query text contextual menu items)
  //
  String CREATE_INDEX              = "CI"; //$NON-NLS-1$
  String VISUAL_EXPLAIN            = "VE"; //$NON-NLS-1$
  String VIEW_RESULTS              = "VR"; //$NON-NLS-1$
  String MODIFY_QUERY              = "MQ"; //$NON-NLS-1$
  String WORK_WITH_STATEMENT       = "RS"; //$NON-NLS-1$
  String WORK_WITH_STATEMENT_WITH_VARS = "RV"; //$NON-NLS-1$
  String SAVE_TO_NEW               = "PM"; //$NON-NLS-1$
  /**
   * Must stay distinct from every other popup command string here, because actions are told apart
   * by string equality.
   */
  String SAVE_TO_HISTORY           = "SAVE_HISTORY"; //$NON-NLS-1$
  //
  // Object Actions (table, index, constraint, etc.)
  //
  String TABLE_ACTIONS             = "TA"; //$NON-NLS-1$
  String INDEX_ACTIONS             = "IA"; //$NON-NLS-1$
  String CONSTRAINT_ACTIONS        = "CA"; //$NON-NLS-1$
  String ROUTINE_ACTIONS           = "RA"; //$NON-NLS-1$
  String PROGRAM_ACTIONS           = "PA"; //$NON-NLS-1$
  // Table Actions sub-menu items
  String TABLE_DEFINITION          = TABLE_ACTIONS + "_DEFINITION"; //$NON-NLS-1$
  String TABLE_DESCRIPTION         = TABLE_ACTIONS + "_DESCRIPTION"; //$NON-NLS-1$
  String TABLE_SHOW_INDEXES        = TABLE_ACTIONS + "_SHOW_INDEXES"; //$NON-NLS-1$
  String TABLE_SHOW_MQTS           = TABLE_ACTIONS + "_SHOW_MQTS"; //$NON-NLS-1$
  String TABLE_SHOW_RELATED        = TABLE_ACTIONS + "_SHOW_RELATED"; //$NON-NLS-1$
  String TABLE_GENERATE_SQL        = TABLE_ACTIONS + "_GENERATE_SQL"; //$NON-NLS-1$
  String TABLE_STATISTICS_DATA     = TABLE_ACTIONS + "_STATISTICS_DATA"; //$NON-NLS-1$
  // Index Actions sub-menu items
  String INDEX_DEFINITION          = INDEX_ACTIONS + "_DEFINITION"; //$NON-NLS-1$
  String INDEX_DESCRIPTION         = INDEX_ACTIONS + "_DESCRIPTION"; //$NON-NLS-1$
  String INDEX_GENERATE_SQL        = INDEX_ACTIONS + "_GENERATE_SQL"; //$NON-NLS-1$
  // Constraint Actions sub-menu items
  String CONSTRAINT_DEFINITION     = CONSTRAINT_ACTIONS + "_DEFINITION"; //$NON-NLS-1$
  String CONSTRAINT_GENERATE_SQL   = CONSTRAINT_ACTIONS + "_GENERATE_SQL"; //$NON-NLS-1$
  // Routine Actions sub-menu items
  String ROUTINE_EXPLAIN_SQL       = ROUTINE_ACTIONS  + "_EXPLAIN_SQL"; //$NON-NLS-1$
  String ROUTINE_PROPERTIES        = ROUTINE_ACTIONS + "_PROPERTIES"; //$NON-NLS-1$
  String ROUTINE_GENERATE_SQL      = ROUTINE_ACTIONS + "_GENERATE_SQL"; //$NON-NLS-1$
  // Program Actions sub-menu items
  String PROGRAM_EXPLAIN_SQL       = PROGRAM_ACTIONS + "_EXPLAIN_SQL"; //$NON-NLS-1$

  //
  // Table model pseudo column indexes
  //
  int QQJFLD_COLUMN                = -1;
  int STATEMENT_TEXT_COLUMN        = -2;
  int REFRESH_COUNT_COLUMN         = -3;
  int FIRST_TIMESTAMP_COLUMN       = -4;

  // Statement text parameter length before V6R1M0 - see STATEMENT_TEXT_PARAMETER_LENGTH
  int STATEMENT_TEXT_PARAMETER_LENGTH_PRE61 = 128;

  // Statement text parameter length
  int STATEMENT_TEXT_PARAMETER_LENGTH = 32740;
}
