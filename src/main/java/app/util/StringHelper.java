/*
 * Static helpers that build strings by appending values in order. Some append to a StringBuilder
 * given by the caller, which is changed and then converted; others use plain concatenation.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * cap only sets the builder's starting capacity, not a length limit; for example (4, "a", 1,
     * "b", 2) gives a1b2.
     */
    public static String joinWithCapacity(int cap, String s1, int n, String s2, int m) {
        return new StringBuilder(cap).append(s1).append(n).append(s2).append(m).toString();
    }

    /**
     * Appends whatever rv.z() returns to the caller's builder, so that builder keeps the text
     * afterwards.
     */
    public static String appendViewState(RecyclerView rv, StringBuilder sb) {
        sb.append(rv.z());
        return sb.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String tail) {
        sb.append(parser.getPositionDescription());
        sb.append(tail);
        return sb.toString();
    }

    public static StringBuilder startBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * For String, with mid " of " and suffix "!", this appends String of String!.
     */
    public static String appendSimpleNames(Class<?> cls, StringBuilder sb, String mid, String suffix) {
        sb.append(cls.getSimpleName());
        sb.append(mid);
        sb.append(cls.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatIntPair(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    /**
     * A null f or null string argument is written as null.
     */
    public static String concatFragment(String a, Fragment f, String c) {
        return a + f + c;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatType(String a, Type t) {
        return a + t;
    }

    public static String appendBoth(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
