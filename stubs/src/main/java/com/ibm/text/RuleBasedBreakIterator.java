package com.ibm.text;

/*
 * Stand-in for the old rule-based break iterator. The rules text of the old form is kept for
 * toString; the boundaries are ICU4J's extended grapheme clusters, which already keep a sign and
 * a following combining mark (such as the Devanagari nukta) together.
 */
public class RuleBasedBreakIterator extends BreakIterator
{
    private static final String CHARACTER_RULES = "<grapheme clusters>";

    private final String rules;

    public RuleBasedBreakIterator(String rules)
    {
        // Any rules give grapheme boundaries here; a real rule-based iterator follows its rules.
        super(com.ibm.icu.text.BreakIterator.getCharacterInstance());
        if (rules == null || rules.trim().length() == 0)
            throw new IllegalArgumentException("no break rules");
        this.rules = rules;
    }

    public static BreakIterator getCharacterInstance()
    {
        return new RuleBasedBreakIterator(CHARACTER_RULES);
    }

    public String toString()
    {
        return rules;
    }
}
