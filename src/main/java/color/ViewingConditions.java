/*
 * Builds the one DEFAULT instance through make, which turns a white point, adapting luminance,
 * background L*, surround and the discounting switch into the precomputed factors kept in the
 * final fields; the constructor only copies them in.
 */
package color;

/**
 * The CAM16 viewing conditions Cam16Color converts under, with the values derived from them once.
 * DEFAULT is a D65 white, a mid-grey (L* 50) background and an average surround.
 */
public final class ViewingConditions {

    /**
     * The adapting luminance works out to 200/π times the L* 50 grey's Y of about 18.42, divided
     * by 100: about 11.73.
     */
    public static final ViewingConditions DEFAULT = make(ColorMath.WHITE_POINT_D65,
            (float) (200.0f / Math.PI * ColorMath.yFromLstar(50.0f) / 100.0f), 50.0f, 2.0f, false);

    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float n;
    public final float[] rgbD;
    public final float fl;
    public final float fLRoot;
    public final float z;

    private ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD,
            float fl, float fLRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }

    private static ViewingConditions make(float[] whitepoint, float adaptingLuminance, float backgroundLstar,
            float surround, boolean discountingIlluminant) {
        // Cone responses of the white point.
        float[][] matrix = ColorMath.XYZ_TO_CONE;
        float rW = whitepoint[0] * matrix[0][0] + whitepoint[1] * matrix[0][1] + whitepoint[2] * matrix[0][2];
        float gW = whitepoint[0] * matrix[1][0] + whitepoint[1] * matrix[1][1] + whitepoint[2] * matrix[1][2];
        float bW = whitepoint[0] * matrix[2][0] + whitepoint[1] * matrix[2][1] + whitepoint[2] * matrix[2][2];
        // For DEFAULT's surround 2.0, f = 1.0, so the upper branch gives c = lerp(0.59, 0.69, 1.0)
        // = 0.69; below f 0.9 the lower pair is used.
        float f = 0.8f + surround / 10.0f;
        float c = f >= 0.9f ? lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f) : lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
        // Degree of adaptation to the white point.
        float d = discountingIlluminant ? 1.0f
                : f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        // Clamped to 0..1 so each rgbD factor lies between 1 (no adaptation) and 100 divided by
        // the white's cone response (full adaptation).
        d = Math.max(0.0f, Math.min(1.0f, d));
        float nc = f;
        float[] rgbD = {d * (100.0f / rW) + 1.0f - d, d * (100.0f / gW) + 1.0f - d, d * (100.0f / bW) + 1.0f - d};
        // k shrinks as luminance grows, so fl leans on the cube-root term at bright adaptation.
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        // n is the background's luminance relative to the white; for DEFAULT about 18.42 / 100 =
        // 0.184, giving z of about 1.909.
        float n = ColorMath.yFromLstar(backgroundLstar) / whitepoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float ncb = nbb;
        float[] rgbAFactors = {(float) Math.pow(fl * rgbD[0] * rW / 100.0, 0.42),
                (float) Math.pow(fl * rgbD[1] * gW / 100.0, 0.42), (float) Math.pow(fl * rgbD[2] * bW / 100.0, 0.42)};
        float[] rgbA = {400.0f * rgbAFactors[0] / (rgbAFactors[0] + 27.13f),
                400.0f * rgbAFactors[1] / (rgbAFactors[1] + 27.13f), 400.0f * rgbAFactors[2] / (rgbAFactors[2] + 27.13f)};
        // Achromatic response of the white point.
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        // fLRoot is the fourth root of fl, stored so it need not be recomputed.
        return new ViewingConditions(n, aw, nbb, ncb, c, nc, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }
}
