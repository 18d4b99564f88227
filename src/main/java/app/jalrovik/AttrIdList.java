/*
 * Holds one static array of six attribute resource ids for shared use.
 */
package app.jalrovik;

public abstract class AttrIdList {
    public static final int[] attrIds = {2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857};
}
