/*
 * Fixed int arrays held as shared constants; the abstract class has no other members.
 */
package weather.forecast;

public abstract class WidgetIconIds {
    // Attribute resource ids
    public static final int[] attrIdsFirst = {
            2130969474,
            2130969717,
            2130970067};
    public static final int[] attrIdsSecond = {
            2130969460,
            2130969461};
}
