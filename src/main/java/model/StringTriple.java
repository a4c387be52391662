package model;

/**
 * Record holding three strings beside the inherited value field.
 */
public final class StringTriple extends AbstractRecord {
    public static int countA;
    public static int countB = 1;
    public String first, second, third;
}
