/*
 * Checks the StringHelper builders by the strings they return and, where a builder is passed in,
 * by what it holds afterwards.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringHelperTest {

    @Test
    public void helpersBuildTheStringsTheirCommentsState() {
        assertEquals("a1b2", StringHelper.joinWithCapacity(4, "a", 1, "b", 2));
        // Capacity 0 gives the same text as 4, so the first argument doesn't change the result.
        assertEquals("a1b2", StringHelper.joinWithCapacity(0, "a", 1, "b", 2));

        StringBuilder names = new StringBuilder();
        assertEquals("String<String>", StringHelper.appendSimpleNames(String.class, names, "<", ">"));
        assertEquals("String<String>", names.toString());

        // A null fragment appears as the word null.
        assertEquals("xnully", StringHelper.concatFragment("x", null, "y"));

        StringBuilder both = new StringBuilder("pre-");
        assertEquals("pre-ab", StringHelper.appendBoth(both, "a", "b"));
        assertEquals("pre-ab", both.toString());
    }
}
