/*
 * Converts an ARGB integer into CAM16 appearance values under the default viewing conditions. The
 * red, green and blue channels are linearized, mapped to XYZ, then to cone responses, then adapted
 * and compressed, and finally combined into opponent axes that yield hue and chroma. Alpha is
 * never read. The constructor keeps only hue and chroma, so those are the only results a caller
 * can read.
 */
package color;

import android.graphics.Color;

public final class Cam16Color {
    public final float chroma;
    public final float hue;

    /**
     * Only hue and chroma are stored; the lightness, brightness, colorfulness and saturation
     * arguments are accepted but not kept.
     */
    public Cam16Color(float hue, float chroma, float lightness, float brightness, float colorfulness, float saturation) {
        this.hue = hue;
        this.chroma = chroma;
    }

    // Converts an ARGB color to CAM16 attributes under the default viewing conditions.
    public static Cam16Color fromInt(int argb) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float mr = ColorMath.linearize(Color.red(argb));
        float mg = ColorMath.linearize(Color.green(argb));
        float mb = ColorMath.linearize(Color.blue(argb));
        double[][] m = ColorMath.RGB_TO_XYZ;
        // Each XYZ component is the dot product of one matrix row with the three linear channel
        // values.
        float x = (float) ((m[0][0] * mr) + (m[0][1] * mg) + (m[0][2] * mb));
        float y = (float) ((m[1][0] * mr) + (m[1][1] * mg) + (m[1][2] * mb));
        float z = (float) ((m[2][0] * mr) + (m[2][1] * mg) + (m[2][2] * mb));
        float[][] m2 = ColorMath.XYZ_TO_CONE;
        float rA = (m2[0][0] * x) + (m2[0][1] * y) + (m2[0][2] * z);
        float gA = (m2[1][0] * x) + (m2[1][1] * y) + (m2[1][2] * z);
        float bA = (x * m2[2][0]) + (y * m2[2][1]) + (z * m2[2][2]);
        float[] rgbD = conditions.rgbD;
        // Each cone response is scaled by its own adaptation factor from the viewing conditions.
        float rCBase = rA * rgbD[0];
        float gCBase = rgbD[1] * gA;
        float bCBase = rgbD[2] * bA;
        // The power is taken of the absolute value so that a negative response does not give NaN;
        // the sign is restored by signum in the next step.
        float rAF = (float) Math.pow((Math.abs(rCBase) * conditions.fl) / 100.0d, 0.42d);
        float gAF = (float) Math.pow((Math.abs(gCBase) * conditions.fl) / 100.0d, 0.42d);
        float bAF = (float) Math.pow((Math.abs(bCBase) * conditions.fl) / 100.0d, 0.42d);
        float rC = ((Math.signum(rCBase) * 400.0f) * rAF) / (rAF + 27.13f);
        float gC = ((Math.signum(gCBase) * 400.0f) * gAF) / (gAF + 27.13f);
        float bC = ((Math.signum(bCBase) * 400.0f) * bAF) / (bAF + 27.13f);
        double bCd = bC;
        // a and b are the two opponent axes whose angle gives the hue and whose length feeds the
        // chroma term.
        float a = ((float) (((-12.0d) * gC) + (11.0d * rC) + bCd)) / 11.0f;
        float b = ((float) ((rC + gC) - (bCd * 2.0d))) / 9.0f;
        float u = (((gC * 20.0f) + (20.0f * rC)) + (21.0f * bC)) / 20.0f;
        float p2 = (((40.0f * rC) + (20.0f * gC)) + bC) / 20.0f;
        // atan2 returns an angle in the range -π to π, so this hue starts between -180 and 180
        // degrees.
        float hue = (180.0f * ((float) Math.atan2(b, a))) / 3.1415927f;
        // Wraps the hue into the range 0 to below 360; for example, -90 degrees becomes 270.
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hRad = (hue * 3.1415927f) / 180.0f;
        float ac = p2 * conditions.nbb;
        float aw = conditions.aw;
        // Lightness J is 100 times the achromatic ratio raised to c·z, so an ac equal to aw gives
        // J = 100.
        float j = 100.0f * ((float) Math.pow(ac / aw, conditions.c * conditions.z));
        Math.sqrt(j / 100.0f);
        float aw4 = aw + 4.0f;
        // For hues below 20.14 degrees, 360 is added before the cosine term is taken.
        float alpha = ((float) Math.pow(((float) (Math.cos(((hue < 20.14d ? 360.0f + hue : hue) * 3.141592653589793d / 180.0d) + 2.0d) + 3.8d)) * 0.25f * 3846.1538f * conditions.ncb * conditions.nc * ((float) Math.sqrt((a * a) + (b * b))) / (u + 0.305f), 0.9d)) * ((float) Math.pow(1.64d - Math.pow(0.29d, conditions.n), 0.73d));
        float jRoot = (float) Math.sqrt(j / 100.0d);
        // Chroma scales alpha by the square root of J/100; for example, J = 25 gives a factor of
        // 0.5.
        float chroma = alpha * jRoot;
        Math.sqrt(alpha * conditions.c / aw4);
        float mstar = 43.85965f * ((float) Math.log((conditions.fLRoot * chroma * 0.0228f) + 1.0f));
        return new Cam16Color(hue, chroma, j, 1.7f * j / ((0.007f * j) + 1.0f), ((float) Math.cos(hRad)) * mstar, ((float) Math.sin(hRad)) * mstar);
    }
}
