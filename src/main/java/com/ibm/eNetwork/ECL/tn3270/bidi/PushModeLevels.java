package com.ibm.eNetwork.ECL.tn3270.bidi;

/**
 * This class holds all levels information used to be updated
 */

class PushModeLevels {
    /** used to set the non-active end of active segment */
    public final int NO_BOUNDARY = 0;
    /** used to set the real non-active end of active segment */
    public final int ACTIVE_BOUNDARY = 1;
    /**
     * used to set the virtual non-active end of active segment. Virtual end is
     * between zero-length first segment at the end of the line and the beginning
     * of the second segment
     */
    public final int DOUBLE_BOUNDARY = 2;

    // PS3270BIDI instance
    private PS3270BIDI bidi;

    // cursor level: zero, one or two
    private int cursorLevel = 0;

    // segment boundaries
    private int levelTwoOffset = 0;
    /**
     * Level one spans levelOneLength + levelTwoLength columns from levelOneBegin, so level two is
     * always counted inside level one.
     */
    private int levelOneLength = 0;
    private int levelTwoLength = 0;
    private int levelTwoBegin = 0;
    /**
     * A negative levelOneBegin marks that no level-one segment exists yet; setCursorLevel(1) fills
     * it in only while it is negative.
     */
    private int levelOneBegin = -1;

    // Current boundary type in the active line, see setBoundary(int), getBoundary()
    private int boundary = NO_BOUNDARY;

    /**
     * 
     * @param b
     *            PS3270BIDI
     */
    public PushModeLevels(PS3270BIDI b) {
        bidi = b;
    }

    /**
     * Gets the first column of level one
     */
    int beginLevelOne() {
        return levelOneBegin;
    }

    /**
     * Gets the first column of level two
     */
    int beginLevelTwo() {
        if (bidi.insertMode) {
            return levelTwoBegin;
        } else {
            // Outside insert mode, level two is placed relative to level one through
            // levelTwoOffset, so moving levelOneBegin moves level two with it.
            return levelOneBegin + levelTwoOffset;
        }
    }

    /**
     * Gets the column following level two
     */
    int endLevelTwo() {
        if (bidi.insertMode) {
            return levelTwoBegin + levelTwoLength;
        }
        return levelOneBegin + levelTwoOffset + levelTwoLength;
    }

    /**
     * Gets the column following level one
     */
    int endLevelOne() {
        // Level two lies inside level one, so its length adds to level one's span. Example: begin
        // 10, one length 3, two length 2 gives end 15.
        return levelOneBegin + levelOneLength + levelTwoLength;
    }

    /**
     * Sets all levels parameters to default values
     * 
     * @return true if cursor level was one before the reset
     */
    boolean resetAll() {
        levelTwoLength = 0;
        levelOneLength = 0;
        levelTwoBegin = 0;
        // This is read before setCursorLevel(0) overwrites cursorLevel.
        boolean needFlush = cursorLevel == 1;
        setCursorLevel(0);
        levelOneBegin = -1;
        // The OIA direction indicator is refreshed to cursor direction XOR screen orientation, so
        // an RTL screen with the cursor moving left shows false.
        bidi.OIA().setBIDIMode(72, bidi.cursorMovingLeft() ^ bidi.isRTLScreen());
        setBoundary(NO_BOUNDARY);
        return needFlush;
    }

    /**
     * Sets level two parameters to default values
     */
    void resetLevelTwo() {
        levelTwoBegin = 0;
        // The level-two columns are folded into level one, so endLevelOne() stays the same when
        // level two is dropped.
        levelOneLength += levelTwoLength;
        levelTwoLength = 0;
    }

    /**
     * Sets level one parameters to default values
     */
    void resetLevelOne() {
        levelOneLength = 0;
        levelTwoLength = 0;
        levelOneBegin = -1;
    }

    /**
     * Sets boundary value
     * 
     * @param value
     *            one of NO_BOUNDARY, ACTIVE_BOUNDARY, DOUBLE_BOUNDARY
     */
    void setBoundary(int value) {
        boundary = value;
    }

    /**
     * Gets boundary
     * 
     * @return boundary value
     */
    int getBoundary() {
        return boundary;
    }

    /**
     * Sets NO_BOUNDARY virtual non-active segment end
     */
    void setNoBoundary() {
        setBoundary(NO_BOUNDARY);
    }

    /**
     * Resets boundary to NO_BOUNDARY
     */
    void resetBoundary() {
        setBoundary(NO_BOUNDARY);
    }

    /**
     * Sets ACTIVE_BOUNDARY
     */
    void setActiveBoundary() {
        setBoundary(ACTIVE_BOUNDARY);
    }

    /**
     * Sets DOUBLE_BOUNDARY
     */
    void setDoubleBoundary() {
        setBoundary(DOUBLE_BOUNDARY);
    }

    /**
     * Checks if boundary is NO_BOUNDARY
     */
    boolean isNoBoundary() {
        return getBoundary() == NO_BOUNDARY;
    }

    /**
     * Checks if boundary is ACTIVE_BOUNDARY
     */
    boolean isActiveBoundary() {
        return getBoundary() == ACTIVE_BOUNDARY;
    }

    /**
     * Checks if boundary is DOUBLE_BOUNDARY
     * 
     * @see #setCursorLevel(int newLevel)
     */
    boolean isDoubleBoundary() {
        return getBoundary() == DOUBLE_BOUNDARY;
    }

    /**
     * 
     * @param pos
     *            the logical column
     */
    boolean levelOneEndingIsEmpty(int pos) {
        // Level one has no columns of its own before the cursor either when pos is its first
        // column or when level two starts where level one starts and pos is just after level two.
        return (pos == beginLevelOne() || (pos == endLevelTwo() && beginLevelTwo() == beginLevelOne()));
    }

    /**
     * 
     * @param oldBoundary
     *            the old boundary
     * @param pos
     *            the logical column
     */
    void setBoundary(int oldBoundary, int pos) {
        if (oldBoundary == DOUBLE_BOUNDARY && levelOneEndingIsEmpty(pos)) {
            setDoubleBoundary();
        } else {
            setActiveBoundary();
        }
    }

    /**
     * Checks if cursor is at double boundary and sets that, case it so
     * 
     * @param pos
     *            the position
     * @see #setCursorLevel(int newLevel)
     */
    void checkDoubleBoundary(int pos) {
        if (isActiveBoundary() && getLevel(pos) == 2 && levelOneEndingIsEmpty(pos)) {
            setDoubleBoundary();
        }
    }

    /**
     * 
     * @param pos
     *            the position
     * @return true if the cursor level is above the level of the position
     */
    boolean isEmptySegment(int pos) {
        return getCursorLevel() > getLevel(pos);
    }

    /**
     * 
     * @param pos
     *            the position
     */
    boolean isDoubleEmptySegment(int pos) {
        return getCursorLevel() == 2 && getLevel(pos) < 2 && pos == beginLevelOne();
    }

    /**
     * 
     * @param newLevel
     *            current level
     * @return true if new level differs from old level by odd value (0->1, 2->1, ...)
     */
    boolean setCursorLevel(int newLevel) {
        // This is true when the parity of the level changes. Example: 2 to 1 gives (1+0)%2 = 1,
        // and 0 to 2 gives 0.
        boolean retVal = ((newLevel % 2) + (cursorLevel % 2)) % 2 == 1;
        if (newLevel == 1 && levelOneBegin < 0) {
            // Columns are 1-based here: cursorSBA 85 with 80 columns gives column 6.
            levelOneBegin = bidi.cursorSBA % bidi.Columns + 1;
        }
        cursorLevel = newLevel;
        bidi.OIA().setBIDIMode(77, cursorLevel > 0);
        return retVal;
    }

    /**
     * Gets the cursor level
     */
    int getCursorLevel() {
        return cursorLevel;
    }

    /**
     * Gets position level
     * 
     * @param pos
     *            logical column
     * @return logical column level, one of two, one or zero
     */
    int getLevel(int pos) {
        // Level two is tested first because its columns are also inside level one's range.
        if ((pos >= beginLevelTwo()) && (pos < endLevelTwo())) {
            return 2;
        }
        if ((pos >= beginLevelOne()) && (pos < endLevelOne())) {
            return 1;
        }
        return 0;
    }

    /**
     * Convert visual to logical position
     * 
     * @param visual
     *            visual position
     * @return logical position
     */
    int visualToLogical(int visual) {
        int level = getLevel(visual);
        int logical = visual;
        switch (level) {
            case 2:
                // There is no break here on purpose: a level-two column is mirrored inside level
                // two and then mirrored again inside level one.
                logical = beginLevelTwo() + endLevelTwo() - 1 - logical;
            case 1:
                // The mirror maps begin to end-1. Example: begin 10, end 15 gives 10 to 14 and 12
                // to 12.
                logical = beginLevelOne() + endLevelOne() - 1 - logical;
                break;
            case 0:
            default:
                break;
        }
        return logical;

    }

    /**
     * Convert logical to visual position
     * 
     * @param logical
     *            logical position
     * @return visual position
     */
    int logicalToVisual(int logical) {

        int level = getLevel(logical);
        int visual = logical;

        if (level > 0) {
            // This reverses visualToLogical: mirror in level one first, then in level two if the
            // result falls there.
            visual = beginLevelOne() + endLevelOne() - 1 - visual;
            if (getLevel(visual) == 2) {
                visual = beginLevelTwo() + endLevelTwo() - 1 - visual;
            }
        }

        return visual;
    }

    /**
     * Calculates next logical column by visual position
     * 
     * @param pos
     *            visual position
     * @param left
     *            true if column position calculated by moving cursor left
     * @return next logical column
     * @see #prevLogicalCol(int pos, boolean left)
     * @see #visualToLogical(int visual)
     * @see #logicalToVisual(int logical)
     */
    int nextLogicalCol(int pos, boolean left) {
        // Stepping is done in logical order and the result is mapped back to a visual column, so
        // the cursor moves through reversed segments in reading order.
        int log = visualToLogical(pos) + (left ? -1 : 1);
        return logicalToVisual(log);
    }

    /**
     * Calculates previous logical column by visual position
     * 
     * @param pos
     *            visual position
     * @param left
     *            true if column position calculated by moving cursor left
     * @return previous logical column
     * @see #nextLogicalCol(int pos, boolean left)
     * @see #visualToLogical(int visual)
     * @see #logicalToVisual(int logical)
     */
    int prevLogicalCol(int pos, boolean left) {
        int log = visualToLogical(pos) + (left ? 1 : -1);
        return logicalToVisual(log);
    }

    /**
     * 
     * @param pos
     *            the position
     */
    void createLevelOne(int pos) {
        levelOneBegin = pos;
        levelOneLength = 1;
        levelTwoLength = 0;
    }

    /**
     * 
     * @param pos
     *            the position
     * @param keepLevel
     *            true if level keeps, false = level decreases
     */
    void createLevelTwo(int pos, boolean keepLevel) {
        levelTwoBegin = pos;
        levelTwoLength = 1;
        if (getLevel(pos) > 0) {
            // Level two is nested in the existing level one at an offset from its start.
            levelTwoOffset = pos - levelOneBegin;
            levelTwoLength = 1;
            // On an RTL screen level one shrinks whatever keepLevel is, but only while it still
            // has columns, so its length never goes negative.
            if (((keepLevel == false) || bidi.isRTLScreen()) && (levelOneLength > 0)) {
                levelOneLength--;
            }
        } else {
            // pos has level zero - level one starts at pos with level two at its beginning
            levelOneBegin = pos;
            levelTwoOffset = 0;
            levelTwoLength = 1;
            levelOneLength = 0;
        }
    }

    /**
     * Expands level one by one column at its end
     */
    void expandLevelOneEnd() {
        levelOneLength++;
    }

    /**
     * Reduces level one by one column at its end
     */
    void reduceLevelOneEnd() {
        levelOneLength--;
    }

    /**
     * Expands level one by one column at its beginning
     */
    void expandLevelOneBegin() {
        levelOneBegin--;
        levelOneLength++;
        levelTwoOffset++;
    }

    /**
     * Reduces level one by one column at its beginning
     */
    void reduceLevelOneBegin() {
        levelOneLength--;
        levelOneBegin++;
    }

    /**
     * Expands level two by one column at its end
     */
    void expandLevelTwoEnd(boolean keepLevel) {
        levelTwoLength++;
        // Level one shrinks only while it still has columns after the level-two offset.
        if (((keepLevel == false) && (levelOneLength > levelTwoOffset))) {
            levelOneLength--;
        }
    }

    /**
     * 
     * @param keepLevel
     *            if true then length only changed, if false then level-one length also changed
     */
    void reduceLevelTwoEnd(boolean keepLevel) {
        levelTwoLength--;
        if (keepLevel == false) {
            levelOneLength++;
        }
    }

    /**
     * 
     * @param keepLevel
     *            if true then just expand length to left, if false then all levels also changed
     */
    void expandLevelTwoBegin(boolean keepLevel) {
        levelTwoLength++;
        levelTwoBegin--;
        // When the offset is already 0, level two cannot move left inside level one, so level
        // one's start moves left instead.
        if (((keepLevel == false) && (levelTwoOffset > 0))) {
            levelTwoOffset--;
            levelOneLength--;
        } else {
            levelOneBegin--;
        }
    }

    /**
     * 
     * @param keepLevel
     *            if true then just reduce length from left, if false then all levels also changed
     */
    void reduceLevelTwoBegin(boolean keepLevel) {
        levelTwoLength--;
        levelTwoBegin++;
        if (keepLevel) {
            levelOneBegin++;
        } else {
            levelOneLength++;
            levelTwoOffset++;
        }
    }

    public void print() {
        System.out.println("levels state: OneBegin=" + levelOneBegin + " OneLength=" + levelOneLength + " TwoOffset="
                + levelTwoOffset + " TwoLength=" + levelTwoLength + " TwoBegin=" + levelTwoBegin + " boundary=" + boundary
                + " Level=" + cursorLevel);
    }

    /**
     * Check if position is the segment bound
     * 
     * @return 11 at level one begin, 12 at level two begin, 21 at level one end,
     *         22 at level two end, 0 otherwise
     */
    public int isSegmentBound(int pos) {

        // The checks are ordered, so a position that is both a begin and an end reports the begin.
        if (pos == beginLevelOne()) {
            return 11;
        }
        if (pos == beginLevelTwo()) {
            return 12;
        }
        if (pos == endLevelOne()) {
            return 21;
        }
        if (pos == endLevelTwo()) {
            return 22;
        }
        return 0;
    }

}
