/*
 * Plain holder of three mutable strings, with no behaviour.
 */
package app.model;

public final class IconNames {
    public String title;
    public String subtitle;
    public String themeName;
}
