package com.ibm.text;

/*
 * Stand-in for the old international text break iterator that the Hindi presentation space
 * uses to find character (grapheme) boundaries; hands on to ICU4J's break iterator.
 */
public abstract class BreakIterator
{
    public static final int DONE = com.ibm.icu.text.BreakIterator.DONE;

    protected final com.ibm.icu.text.BreakIterator icu;

    protected BreakIterator(com.ibm.icu.text.BreakIterator icu)
    {
        this.icu = icu;
    }

    public static BreakIterator getCharacterInstance()
    {
        return RuleBasedBreakIterator.getCharacterInstance();
    }

    public void setText(String text)
    {
        icu.setText(text);
    }

    public int following(int offset)
    {
        return icu.following(offset);
    }

    public int preceding(int offset)
    {
        return icu.preceding(offset);
    }

    public int first()
    {
        return icu.first();
    }

    public int next()
    {
        return icu.next();
    }
}
