/*
 * Holds the set of icon mask shapes as shared instances with final fields, each pairing an outline
 * in a 100 by 100 box with extra outlines, a content scale and a stored name.
 * IconNormalizer.applyShape scales the outline by width / 100 and height / 100 to the icon's pixel
 * size. It clips a new, transparent bitmap to that outline, fills it white and draws the icon
 * inset by the scale; IconShapeRenderer.renderShaped passes its shape straight to that call.
 * Shapes are compared by identity, so NONE is skipped although it draws like SQUARE, and each
 * alias constant is the very instance it names. customShape is the only static field that can be
 * reassigned.
 */
package app.icon.shape;

import java.util.Collections;
import java.util.List;

import graphics.PathShape;

/**
 * An icon mask shape: its outline (SVG path data in a 100 x 100 box), any further outlines drawn
 * with it, the scale of the icon content inside the mask and the shape's name. The built-in
 * shapes are constants here; the icon-shape settings store them by name (see
 * LauncherUtils.getIconShapeByName).
 */
public final class AdaptiveIconShape {
    /**
     * Outline in a 100 by 100 coordinate box. applyShape maps it with setScale(width / 100f,
     * height / 100f), so for a 192 by 144 icon the point (50,0) lands at (96,0) and (100,100)
     * lands at (192,144). A non-square icon therefore stretches the shape rather than keeping its
     * proportions.
     */
    public final PathShape shape;
    /**
     * Outlines added to the same clip path as shape and scaled by the same matrix. Every built-in
     * constant passes Collections.emptyList(). The constructor keeps the list it is given without
     * copying it, so later changes to a caller's list show up here.
     */
    public final List<PathShape> extraShapes;
    /**
     * Fraction of the icon's width and height that the content keeps. applyShape insets each side
     * by size * (1 - scale) / 2. At 0.91 a 100 px icon is drawn into the rectangle from 4.5 to
     * 95.5, which is 91 px wide, centred on a white plate. Every constant here uses 0.91.
     */
    public final float scale;
    /**
     * Stored identifier of the shape. An alias constant shares its target's instance, so its name
     * is the target's. For example, ICON_SHAPE_IOS.name is "ICON_SHAPE_IOS_ROUND_SQUARE", not
     * "ICON_SHAPE_IOS".
     */
    public final String name;

    /** The shape built from the user's own path ("customize"), or null when none is set. */
    public static AdaptiveIconShape customShape;

    /**
     * Has the same full-square path and scale as SQUARE but is a separate instance. applyShape
     * returns the icon untouched when handed NONE, and renderShaped returns null when info.shape
     * is NONE. SQUARE, by contrast, still gets a white full-square plate with the icon shrunk to
     * 91%.
     */
    public static final AdaptiveIconShape NONE = new AdaptiveIconShape(
            new PathShape("M0,0H100V100H0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_NONE");
    public static final AdaptiveIconShape SQUARE = new AdaptiveIconShape(
            new PathShape("M0,0H100V100H0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SQUARE");
    /**
     * Two 180 degree arcs of radius 50 run from the top centre (50,0) to the bottom centre
     * (50,100) and back. The result is a circle touching all four sides, and the box corners
     * outside it stay transparent.
     */
    public static final AdaptiveIconShape CIRCLE = new AdaptiveIconShape(
            new PathShape("M50,0A50,50 0 1,1 50,100A50,50 0 1,1 50,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_CIRCLE");
    /**
     * Four cubic curves pass through the side midpoints. Each curve has its control points 10
     * units in from a corner, e.g. (90,0) and (100,10) for the top-right corner. DEFAULT refers to
     * this same instance.
     */
    public static final AdaptiveIconShape SQUIRCLE = new AdaptiveIconShape(
            new PathShape("M50,0C90,0 100,10 100,50C100,90 90,100 50,100C10,100 0,90 0,50C0,10 10,0 50,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SQUIRCLE");
    /**
     * Straight edges joined by quarter-circle corners of radius 25, so 50 of the 100 units of each
     * side stay straight.
     */
    public static final AdaptiveIconShape ROUND_SQUARE = new AdaptiveIconShape(
            new PathShape("M25,0H75A25,25 0 0,1 100,25V75A25,25 0 0,1 75,100H25A25,25 0 0,1 0,75V25A25,25 0 0,1 25,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_ROUND_SQUARE");
    /**
     * Each corner is a cubic curve spanning 30 units along both sides, e.g. from (70,0) via (92,0)
     * and (100,8) to (100,30). That leaves 40 units of each side straight.
     */
    public static final AdaptiveIconShape IOS_ROUND_SQUARE = new AdaptiveIconShape(
            new PathShape("M30,0H70C92,0 100,8 100,30V70C100,92 92,100 70,100H30C8,100 0,92 0,70V30C0,8 8,0 30,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_IOS_ROUND_SQUARE");
    /**
     * Like ROUND_SQUARE but with corner arcs of radius 10, leaving 80 units of each side straight.
     */
    public static final AdaptiveIconShape SQUARE_SMALL_CORNER = new AdaptiveIconShape(
            new PathShape("M10,0H90A10,10 0 0,1 100,10V90A10,10 0 0,1 90,100H10A10,10 0 0,1 0,90V10A10,10 0 0,1 10,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SQUARE_SMALL_CORNER");
    /**
     * Spans y 12 to 88 only. On a 100 px icon the top and bottom 12 px stay transparent, and
     * content drawn from 4.5 to 95.5 is cut at those lines.
     */
    public static final AdaptiveIconShape ROUND_RECTANGLE = new AdaptiveIconShape(
            new PathShape("M20,12H80A20,20 0 0,1 100,32V68A20,20 0 0,1 80,88H20A20,20 0 0,1 0,68V32A20,20 0 0,1 20,12Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_ROUND_RECTANGLE");
    /**
     * Radius-50 arcs round the top-right, bottom-left and top-left corners. The bottom-right
     * corner stays square: the path runs from (100,50) down to (100,100) and across to (50,100).
     */
    public static final AdaptiveIconShape TEARDROP = new AdaptiveIconShape(
            new PathShape("M50,0A50,50 0 0,1 100,50V100H50A50,50 0 0,1 0,50A50,50 0 0,1 50,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_TEARDROP");
    /**
     * Vertices sit at the side midpoints (0,50) and (100,50). The top and bottom edges lie at y
     * 6.7 and 93.3, so 6.7 units above and below stay transparent.
     */
    public static final AdaptiveIconShape HEXAGON = new AdaptiveIconShape(
            new PathShape("M100,50L75,93.3 25,93.3 0,50 25,6.7 75,6.7Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_HEXAGON");
    public static final AdaptiveIconShape OCTAGON = new AdaptiveIconShape(
            new PathShape("M96.2,69.1L69.1,96.2 30.9,96.2 3.8,69.1 3.8,30.9 30.9,3.8 69.1,3.8 96.2,30.9Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_OCTAGON");
    public static final AdaptiveIconShape ROUND_PENTAGON = new AdaptiveIconShape(
            new PathShape("M40.5,6.9Q50,0 59.5,6.9L88,27.6Q97.6,34.5 93.9,45.7L83,79.3Q79.4,90.5 67.6,90.5L32.4,90.5Q20.6,90.5 17,79.3L6.1,45.7Q2.4,34.5 12,27.6Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_ROUND_PENTAGON");
    public static final AdaptiveIconShape HIVE = new AdaptiveIconShape(
            new PathShape("M43.5,3.7Q50,0 56.5,3.8L86.8,21.3Q93.3,25 93.3,32.5L93.3,67.5Q93.3,75 86.8,78.8L56.5,96.2Q50,100 43.5,96.2L13.2,78.8Q6.7,75 6.7,67.5L6.7,32.5Q6.7,25 13.2,21.2Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_HIVE");
    public static final AdaptiveIconShape AMBER = new AdaptiveIconShape(
            new PathShape("M44,6Q50,0 56,6L94,44Q100,50 94,56L56,94Q50,100 44,94L6,56Q0,50 6,44Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_AMBER");
    /**
     * Five outer tips, starting at (50,0), alternate with five inner points such as (61.8,33.8).
     * The lowest tips reach only y 90.5.
     */
    public static final AdaptiveIconShape STAR = new AdaptiveIconShape(
            new PathShape("M50,0L61.8,33.8 97.6,34.5 69,56.2 79.4,90.5 50,70 20.6,90.5 31,56.2 2.4,34.5 38.2,33.8Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_STAR");
    /**
     * Twenty-four vertices alternate between outer points, such as (50,0) and (75,6.7), and inner
     * points, such as (60.9,9.4). This gives twelve tips.
     */
    public static final AdaptiveIconShape STAR_12 = new AdaptiveIconShape(
            new PathShape("M50,0L60.9,9.4 75,6.7 79.7,20.3 93.3,25 90.6,39.1 100,50 90.6,60.9 93.3,75 79.7,79.7 75,93.3 60.9,90.6 50,100 39.1,90.6 25,93.3 20.3,79.7 6.7,75 9.4,60.9 0,50 9.4,39.1 6.7,25 20.3,20.3 25,6.7 39.1,9.4Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_STAR_12");
    /**
     * Four radius-22.2 arcs with the large-arc flag set join (50,20), (80,50), (50,80) and
     * (20,50).
     */
    public static final AdaptiveIconShape FOUR_LEAF = new AdaptiveIconShape(
            new PathShape("M50,20A22.2,22.2 0 1,1 80,50A22.2,22.2 0 1,1 50,80A22.2,22.2 0 1,1 20,50A22.2,22.2 0 1,1 50,20Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FOUR_LEAF");
    /**
     * Each side carries six notches, each a radius-4 arc between points 8 units apart. On the top
     * edge the pairs are (4.3,0) to (12.3,0), (21,0) to (29,0) and so on up to (87.7,0) to
     * (95.7,0).
     */
    public static final AdaptiveIconShape STAMP = new AdaptiveIconShape(
            new PathShape("M0,0L4.3,0A4,4 0 0,0 12.3,0L21,0A4,4 0 0,0 29,0L37.7,0A4,4 0 0,0 45.7,0L54.3,0A4,4 0 0,0 62.3,0L71,0A4,4 0 0,0 79,0L87.7,0A4,4 0 0,0 95.7,0L100,0L100,4.3A4,4 0 0,0 100,12.3L100,21A4,4 0 0,0 100,29L100,37.7A4,4 0 0,0 100,45.7L100,54.3A4,4 0 0,0 100,62.3L100,71A4,4 0 0,0 100,79L100,87.7A4,4 0 0,0 100,95.7L100,100L95.7,100A4,4 0 0,0 87.7,100L79,100A4,4 0 0,0 71,100L62.3,100A4,4 0 0,0 54.3,100L45.7,100A4,4 0 0,0 37.7,100L29,100A4,4 0 0,0 21,100L12.3,100A4,4 0 0,0 4.3,100L0,100L0,95.7A4,4 0 0,0 0,87.7L0,79A4,4 0 0,0 0,71L0,62.3A4,4 0 0,0 0,54.3L0,45.7A4,4 0 0,0 0,37.7L0,29A4,4 0 0,0 0,21L0,12.3A4,4 0 0,0 0,4.3L0,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_STAMP");
    public static final AdaptiveIconShape HEART = new AdaptiveIconShape(
            new PathShape("M50,92C20,72 0,55 0,32C0,14 13,2 28,2C39,2 46,8 50,16C54,8 61,2 72,2C87,2 100,14 100,32C100,55 80,72 50,92Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_HEART");
    public static final AdaptiveIconShape CLOUD = new AdaptiveIconShape(
            new PathShape("M19,84A20,20 0 0,1 11,47A24,24 0 0,1 47,22A26,26 0 0,1 81,42A21,21 0 0,1 75,84Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_CLOUD");
    public static final AdaptiveIconShape LEMON = new AdaptiveIconShape(
            new PathShape("M5,95C0,45 45,0 95,5C100,55 55,100 5,95Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_LEMON");
    public static final AdaptiveIconShape MANGO = new AdaptiveIconShape(
            new PathShape("M60,0C90,10 100,45 95,70C88,95 55,100 35,96C10,90 0,65 5,40C12,15 35,5 60,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_MANGO");
    public static final AdaptiveIconShape APPLE = new AdaptiveIconShape(
            new PathShape("M50,22C60,8 90,8 97,35C100,65 80,100 65,98C57,97 55,93 50,93C45,93 43,97 35,98C20,100 0,65 3,35C10,8 40,8 50,22Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_APPLE");
    public static final AdaptiveIconShape BUTTERFLY = new AdaptiveIconShape(
            new PathShape("M50,30C40,0 0,0 5,35C8,50 25,52 35,52C15,58 10,90 30,95C42,98 48,80 50,70C52,80 58,98 70,95C90,90 85,58 65,52C75,52 92,50 95,35C100,0 60,0 50,30Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_BUTTERFLY");
    public static final AdaptiveIconShape FIRE = new AdaptiveIconShape(
            new PathShape("M50,0C60,20 85,35 88,62C90,85 72,100 50,100C28,100 10,85 12,62C14,45 25,38 30,25C38,40 42,45 45,50C48,35 45,18 50,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FIRE");
    public static final AdaptiveIconShape FRIED_EGG = new AdaptiveIconShape(
            new PathShape("M50,3C70,0 90,10 95,30C100,50 92,60 96,75C98,92 78,100 60,96C45,93 35,100 20,95C5,90 0,72 4,55C7,42 0,30 8,18C16,6 32,5 50,3Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FRIED_EGG");
    /**
     * The top edge runs only from x 30 to 70. The sides slant out to x 10 and 90 at y 25, and
     * quadratic curves 8 units long round the bottom corners.
     */
    public static final AdaptiveIconShape MILK = new AdaptiveIconShape(
            new PathShape("M30,0H70L90,25V92Q90,100 82,100H18Q10,100 10,92V25Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_MILK");
    public static final AdaptiveIconShape SUGAR = new AdaptiveIconShape(
            new PathShape("M10,10Q50,0 90,10Q100,50 90,90Q50,100 10,90Q0,50 10,10Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SUGAR");
    public static final AdaptiveIconShape TOAST = new AdaptiveIconShape(
            new PathShape("M10,40C0,38 0,8 22,6H78C100,8 100,38 90,40V94Q90,100 84,100H16Q10,100 10,94Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_TOAST");
    /**
     * Each FLOWER_n joins n + 4 arcs between points on a ring. For example, FLOWER_1 has five arcs
     * of radius 23.8 and FLOWER_12 has sixteen of radius 8.6. Odd-numbered flowers start at
     * (50,11) and even-numbered ones at (50,7).
     */
    public static final AdaptiveIconShape FLOWER_1 = new AdaptiveIconShape(
            new PathShape("M50,11A23.8,23.8 0 0,1 87.1,37.9A23.8,23.8 0 0,1 72.9,81.6A23.8,23.8 0 0,1 27.1,81.6A23.8,23.8 0 0,1 12.9,37.9A23.8,23.8 0 0,1 50,11Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_1");
    public static final AdaptiveIconShape FLOWER_2 = new AdaptiveIconShape(
            new PathShape("M50,7A25.5,25.5 0 0,1 87.2,28.5A25.5,25.5 0 0,1 87.2,71.5A25.5,25.5 0 0,1 50,93A25.5,25.5 0 0,1 12.8,71.5A25.5,25.5 0 0,1 12.8,28.5A25.5,25.5 0 0,1 50,7Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_2");
    public static final AdaptiveIconShape FLOWER_3 = new AdaptiveIconShape(
            new PathShape("M50,11A17.3,17.3 0 0,1 80.5,25.7A17.3,17.3 0 0,1 88,58.7A17.3,17.3 0 0,1 66.9,85.1A17.3,17.3 0 0,1 33.1,85.1A17.3,17.3 0 0,1 12,58.7A17.3,17.3 0 0,1 19.5,25.7A17.3,17.3 0 0,1 50,11Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_3");
    public static final AdaptiveIconShape FLOWER_4 = new AdaptiveIconShape(
            new PathShape("M50,7A19.2,19.2 0 0,1 80.4,19.6A19.2,19.2 0 0,1 93,50A19.2,19.2 0 0,1 80.4,80.4A19.2,19.2 0 0,1 50,93A19.2,19.2 0 0,1 19.6,80.4A19.2,19.2 0 0,1 7,50A19.2,19.2 0 0,1 19.6,19.6A19.2,19.2 0 0,1 50,7Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_4");
    public static final AdaptiveIconShape FLOWER_5 = new AdaptiveIconShape(
            new PathShape("M50,11A13.4,13.4 0 0,1 75.1,20.1A13.4,13.4 0 0,1 88.4,43.2A13.4,13.4 0 0,1 83.8,69.5A13.4,13.4 0 0,1 63.3,86.6A13.4,13.4 0 0,1 36.7,86.6A13.4,13.4 0 0,1 16.2,69.5A13.4,13.4 0 0,1 11.6,43.2A13.4,13.4 0 0,1 24.9,20.1A13.4,13.4 0 0,1 50,11Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_5");
    public static final AdaptiveIconShape FLOWER_6 = new AdaptiveIconShape(
            new PathShape("M50,7A14.9,14.9 0 0,1 75.3,15.2A14.9,14.9 0 0,1 90.9,36.7A14.9,14.9 0 0,1 90.9,63.3A14.9,14.9 0 0,1 75.3,84.8A14.9,14.9 0 0,1 50,93A14.9,14.9 0 0,1 24.7,84.8A14.9,14.9 0 0,1 9.1,63.3A14.9,14.9 0 0,1 9.1,36.7A14.9,14.9 0 0,1 24.7,15.2A14.9,14.9 0 0,1 50,7Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_6");
    public static final AdaptiveIconShape FLOWER_7 = new AdaptiveIconShape(
            new PathShape("M50,11A11,11 0 1,1 71.1,17.2A11,11 0 1,1 85.5,33.8A11,11 0 1,1 88.6,55.6A11,11 0 1,1 79.5,75.5A11,11 0 1,1 61,87.4A11,11 0 1,1 39,87.4A11,11 0 1,1 20.5,75.5A11,11 0 1,1 11.4,55.6A11,11 0 1,1 14.5,33.8A11,11 0 1,1 28.9,17.2A11,11 0 1,1 50,11Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_7");
    public static final AdaptiveIconShape FLOWER_8 = new AdaptiveIconShape(
            new PathShape("M50,7A12,12 0 0,1 71.5,12.8A12,12 0 0,1 87.2,28.5A12,12 0 0,1 93,50A12,12 0 0,1 87.2,71.5A12,12 0 0,1 71.5,87.2A12,12 0 0,1 50,93A12,12 0 0,1 28.5,87.2A12,12 0 0,1 12.8,71.5A12,12 0 0,1 7,50A12,12 0 0,1 12.8,28.5A12,12 0 0,1 28.5,12.8A12,12 0 0,1 50,7Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_8");
    public static final AdaptiveIconShape FLOWER_9 = new AdaptiveIconShape(
            new PathShape("M50,11A9.5,9.5 0 1,1 68.1,15.5A9.5,9.5 0 1,1 82.1,27.8A9.5,9.5 0 1,1 88.7,45.3A9.5,9.5 0 1,1 86.5,63.8A9.5,9.5 0 1,1 75.9,79.2A9.5,9.5 0 1,1 59.3,87.9A9.5,9.5 0 1,1 40.7,87.9A9.5,9.5 0 1,1 24.1,79.2A9.5,9.5 0 1,1 13.5,63.8A9.5,9.5 0 1,1 11.3,45.3A9.5,9.5 0 1,1 17.9,27.8A9.5,9.5 0 1,1 31.9,15.5A9.5,9.5 0 1,1 50,11Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_9");
    public static final AdaptiveIconShape FLOWER_10 = new AdaptiveIconShape(
            new PathShape("M50,7A10,10 0 0,1 68.7,11.3A10,10 0 0,1 83.6,23.2A10,10 0 0,1 91.9,40.4A10,10 0 0,1 91.9,59.6A10,10 0 0,1 83.6,76.8A10,10 0 0,1 68.7,88.7A10,10 0 0,1 50,93A10,10 0 0,1 31.3,88.7A10,10 0 0,1 16.4,76.8A10,10 0 0,1 8.1,59.6A10,10 0 0,1 8.1,40.4A10,10 0 0,1 16.4,23.2A10,10 0 0,1 31.3,11.3A10,10 0 0,1 50,7Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_10");
    public static final AdaptiveIconShape FLOWER_11 = new AdaptiveIconShape(
            new PathShape("M50,11A8.5,8.5 0 1,1 65.9,14.4A8.5,8.5 0 1,1 79,23.9A8.5,8.5 0 1,1 87.1,37.9A8.5,8.5 0 1,1 88.8,54.1A8.5,8.5 0 1,1 83.8,69.5A8.5,8.5 0 1,1 72.9,81.6A8.5,8.5 0 1,1 58.1,88.1A8.5,8.5 0 1,1 41.9,88.1A8.5,8.5 0 1,1 27.1,81.6A8.5,8.5 0 1,1 16.2,69.5A8.5,8.5 0 1,1 11.2,54.1A8.5,8.5 0 1,1 12.9,37.9A8.5,8.5 0 1,1 21,23.9A8.5,8.5 0 1,1 34.1,14.4A8.5,8.5 0 1,1 50,11Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_11");
    public static final AdaptiveIconShape FLOWER_12 = new AdaptiveIconShape(
            new PathShape("M50,7A8.6,8.6 0 0,1 66.5,10.3A8.6,8.6 0 0,1 80.4,19.6A8.6,8.6 0 0,1 89.7,33.5A8.6,8.6 0 0,1 93,50A8.6,8.6 0 0,1 89.7,66.5A8.6,8.6 0 0,1 80.4,80.4A8.6,8.6 0 0,1 66.5,89.7A8.6,8.6 0 0,1 50,93A8.6,8.6 0 0,1 33.5,89.7A8.6,8.6 0 0,1 19.6,80.4A8.6,8.6 0 0,1 10.3,66.5A8.6,8.6 0 0,1 7,50A8.6,8.6 0 0,1 10.3,33.5A8.6,8.6 0 0,1 19.6,19.6A8.6,8.6 0 0,1 33.5,10.3A8.6,8.6 0 0,1 50,7Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_FLOWER_12");
    /**
     * A diamond through the four side midpoints. It covers half the box, so the four corner
     * triangles of the inset content are cut away.
     */
    public static final AdaptiveIconShape SHAPE1 = new AdaptiveIconShape(
            new PathShape("M50,0L100,50 50,100 0,50Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE1");
    /**
     * A rounded triangle whose base lies at y 75, so the bottom quarter of the icon stays
     * transparent.
     */
    public static final AdaptiveIconShape SHAPE2 = new AdaptiveIconShape(
            new PathShape("M43.5,11.2Q50,0 56.5,11.2L86.8,63.8Q93.3,75 80.3,75L19.7,75Q6.7,75 13.2,63.8Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE2");
    public static final AdaptiveIconShape SHAPE3 = new AdaptiveIconShape(
            new PathShape("M50,0L97.6,34.5 79.4,90.5 20.6,90.5 2.4,34.5Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE3");
    public static final AdaptiveIconShape SHAPE4 = new AdaptiveIconShape(
            new PathShape("M50,0L89.1,18.8 98.7,61.1 71.7,95 28.3,95 1.3,61.1 10.9,18.8Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE4");
    public static final AdaptiveIconShape SHAPE5 = new AdaptiveIconShape(
            new PathShape("M50,0L79.4,9.5 97.6,34.5 97.6,65.5 79.4,90.5 50,100 20.6,90.5 2.4,65.5 2.4,34.5 20.6,9.5Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE5");
    public static final AdaptiveIconShape SHAPE6 = new AdaptiveIconShape(
            new PathShape("M50,0H100V50A50,50 0 0,1 50,100H0V50A50,50 0 0,1 50,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE6");
    public static final AdaptiveIconShape SHAPE7 = new AdaptiveIconShape(
            new PathShape("M0,0H50A50,50 0 0,1 100,50V100H50A50,50 0 0,1 0,50Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE7");
    /**
     * A plus sign with arms 30 units wide, running from 35 to 65, that reach every side of the
     * box.
     */
    public static final AdaptiveIconShape SHAPE8 = new AdaptiveIconShape(
            new PathShape("M35,0H65V35H100V65H65V100H35V65H0V35H35Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE8");
    public static final AdaptiveIconShape SHAPE9 = new AdaptiveIconShape(
            new PathShape("M50,0L100,15V50C100,78 78,95 50,100C22,95 0,78 0,50V15Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE9");
    /**
     * A half-disc of radius 50 over a square bottom half. SHAPE11 is the same outline turned
     * upside down.
     */
    public static final AdaptiveIconShape SHAPE10 = new AdaptiveIconShape(
            new PathShape("M0,50A50,50 0 0,1 100,50V100H0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE10");
    public static final AdaptiveIconShape SHAPE11 = new AdaptiveIconShape(
            new PathShape("M0,0H100V50A50,50 0 0,1 0,50Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE11");
    /**
     * An ellipse with radii 50 and 40 centred at (50,50). It spans x 0 to 100 but only y 10 to 90.
     */
    public static final AdaptiveIconShape SHAPE12 = new AdaptiveIconShape(
            new PathShape("M0,50A50,40 0 1,1 100,50A50,40 0 1,1 0,50Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE12");
    public static final AdaptiveIconShape SHAPE13 = new AdaptiveIconShape(
            new PathShape("M50,0L65.3,13 85.4,14.6 87,34.7 100,50 87,65.3 85.4,85.4 65.3,87 50,100 34.7,87 14.6,85.4 13,65.3 0,50 13,34.7 14.6,14.6 34.7,13Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE13");
    public static final AdaptiveIconShape SHAPE14 = new AdaptiveIconShape(
            new PathShape("M50,0L65,24 93.3,25 80,50 93.3,75 65,76 50,100 35,76 6.7,75 20,50 6.7,25 35,24Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE14");
    /**
     * Four quadratic curves with control points 5 units off the centre lines, e.g. (55,45), give
     * thin tips at the four side midpoints.
     */
    public static final AdaptiveIconShape SHAPE15 = new AdaptiveIconShape(
            new PathShape("M50,0Q55,45 100,50Q55,55 50,100Q45,55 0,50Q45,45 50,0Z", 1), Collections.emptyList(), 0.91f, "ICON_SHAPE_SHAPE15");

    /** The shape used when a stored name is unknown. */
    public static final AdaptiveIconShape DEFAULT = SQUIRCLE;

    // The icon-shape sheet names the same shapes with the ICON_SHAPE_ prefix.
    public static final AdaptiveIconShape ICON_SHAPE_IOS = IOS_ROUND_SQUARE;
    /**
     * The same instance as ROUND_SQUARE, not IOS_ROUND_SQUARE. It therefore matches ROUND_SQUARE
     * with == and its name is "ICON_SHAPE_ROUND_SQUARE".
     */
    public static final AdaptiveIconShape IOS_SQUARE = ROUND_SQUARE;
    /**
     * The same instance as SQUARE_SMALL_CORNER. The field name ends in SMALL_ROUND, while the
     * instance's name string ends in SMALL_CORNER.
     */
    public static final AdaptiveIconShape ICON_SHAPE_SQUARE_SMALL_ROUND = SQUARE_SMALL_CORNER;
    /**
     * Most aliases from here to the flowers add the ICON_SHAPE_ prefix to a constant's field name,
     * which equals that instance's name string. For example, ICON_SHAPE_HEART.name is
     * "ICON_SHAPE_HEART".
     */
    public static final AdaptiveIconShape ICON_SHAPE_ROUND_RECTANGLE = ROUND_RECTANGLE;
    public static final AdaptiveIconShape ICON_SHAPE_HEXAGON = HEXAGON;
    public static final AdaptiveIconShape ICON_SHAPE_OCTAGON = OCTAGON;
    public static final AdaptiveIconShape ICON_SHAPE_ROUND_PENTAGON = ROUND_PENTAGON;
    public static final AdaptiveIconShape ICON_SHAPE_HIVE = HIVE;
    public static final AdaptiveIconShape ICON_SHAPE_AMBER = AMBER;
    public static final AdaptiveIconShape ICON_SHAPE_STAMP = STAMP;
    public static final AdaptiveIconShape ICON_SHAPE_LEMON = LEMON;
    public static final AdaptiveIconShape ICON_SHAPE_HEART = HEART;
    public static final AdaptiveIconShape ICON_SHAPE_STAR = STAR;
    /**
     * Refers to FOUR_LEAF, the four radius-22.2 arcs, so code reading either this field or
     * FOUR_LEAF gets the same four-arc instance, not the 24-vertex STAR_12.
     */
    public static final AdaptiveIconShape STAR_12_ROUNDED = FOUR_LEAF;
    public static final AdaptiveIconShape ICON_SHAPE_BUTTERFLY = BUTTERFLY;
    public static final AdaptiveIconShape ICON_SHAPE_CLOUD = CLOUD;
    public static final AdaptiveIconShape ICON_SHAPE_FIRE = FIRE;
    public static final AdaptiveIconShape ICON_SHAPE_FRIED_EGG = FRIED_EGG;
    public static final AdaptiveIconShape ICON_SHAPE_MILK = MILK;
    public static final AdaptiveIconShape ICON_SHAPE_MANGO = MANGO;
    public static final AdaptiveIconShape ICON_SHAPE_SUGAR = SUGAR;
    public static final AdaptiveIconShape ICON_SHAPE_TOAST = TOAST;
    public static final AdaptiveIconShape ICON_SHAPE_APPLE = APPLE;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_1 = FLOWER_1;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_2 = FLOWER_2;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_3 = FLOWER_3;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_4 = FLOWER_4;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_5 = FLOWER_5;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_6 = FLOWER_6;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_7 = FLOWER_7;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_8 = FLOWER_8;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_9 = FLOWER_9;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_10 = FLOWER_10;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_11 = FLOWER_11;
    public static final AdaptiveIconShape ICON_SHAPE_FLOWER_12 = FLOWER_12;
    /**
     * ICON_SHAPE_1 through ICON_SHAPE_15 point at SHAPE1 through SHAPE15 in order. Their names
     * carry a doubled prefix, e.g. ICON_SHAPE_1.name is "ICON_SHAPE_SHAPE1".
     */
    public static final AdaptiveIconShape ICON_SHAPE_1 = SHAPE1;
    public static final AdaptiveIconShape ICON_SHAPE_2 = SHAPE2;
    public static final AdaptiveIconShape ICON_SHAPE_3 = SHAPE3;
    public static final AdaptiveIconShape ICON_SHAPE_4 = SHAPE4;
    public static final AdaptiveIconShape ICON_SHAPE_5 = SHAPE5;
    public static final AdaptiveIconShape ICON_SHAPE_6 = SHAPE6;
    public static final AdaptiveIconShape ICON_SHAPE_7 = SHAPE7;
    public static final AdaptiveIconShape ICON_SHAPE_8 = SHAPE8;
    public static final AdaptiveIconShape ICON_SHAPE_9 = SHAPE9;
    public static final AdaptiveIconShape ICON_SHAPE_10 = SHAPE10;
    public static final AdaptiveIconShape ICON_SHAPE_11 = SHAPE11;
    public static final AdaptiveIconShape ICON_SHAPE_12 = SHAPE12;
    public static final AdaptiveIconShape ICON_SHAPE_13 = SHAPE13;
    public static final AdaptiveIconShape ICON_SHAPE_14 = SHAPE14;
    public static final AdaptiveIconShape ICON_SHAPE_15 = SHAPE15;

    /**
     * Stores all four arguments as given, with no checks or copies. A null shape fails only later,
     * with a NullPointerException when applyShape calls shape.shape.getPath(). A null extraShapes
     * fails the same way in its for loop, and a null name is kept as it is.
     */
    public AdaptiveIconShape(PathShape shape, List<PathShape> extraShapes, float scale, String name) {
        this.shape = shape;
        this.extraShapes = extraShapes;
        this.scale = scale;
        this.name = name;
    }
}
