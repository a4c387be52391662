/*
 * Declares one check of a char buffer at a given offset; implementations decide what counts as a
 * match.
 */
package app.text3;

public interface CharArrayMatcher {
    boolean matchesAt(char[] buffer, int offset);
}
