package wavewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

/**
 * Draws the wave live wallpaper with libGDX: filled waves rolling up from the bottom of the screen in
 * one colour scheme; each action_change_wave_wallpaper broadcast moves on to the next scheme.
 * wavePoints scales the waves' steps for wide screens.
 */
public class WaveWallpaperListener implements ApplicationListener {
    public static final Color[][] SCHEMES = {
            {Color.valueOf("0D47A1"), Color.valueOf("1E88E5"), Color.valueOf("90CAF9")},
            {Color.valueOf("1B5E20"), Color.valueOf("43A047"), Color.valueOf("A5D6A7")},
            {Color.valueOf("B71C1C"), Color.valueOf("E53935"), Color.valueOf("EF9A9A")},
    };

    public final Context context;
    public final int wavePoints;
    public BroadcastReceiver changeReceiver;
    public int scheme;
    private ShapeRenderer shapes;
    private float time;

    public WaveWallpaperListener(Context context, int wavePoints) {
        this.context = context;
        this.wavePoints = wavePoints;
    }

    /** Moves on to the next colour scheme; the next frame draws it. */
    public void changeWave() {
        scheme = (scheme + 1) % SCHEMES.length;
    }

    @Override
    public void create() {
        shapes = new ShapeRenderer();
    }

    @Override
    public void resize(int width, int height) {
        shapes.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
    }

    @Override
    public void render() {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        time += Gdx.graphics.getDeltaTime();
        Color[] colors = SCHEMES[scheme];
        Gdx.gl.glClearColor(colors[0].r, colors[0].g, colors[0].b, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        int step = 8 * wavePoints;
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        for (int wave = 1; wave < colors.length; wave++) {
            shapes.setColor(colors[wave]);
            float level = height * (0.45f - wave * 0.12f);
            for (int x = 0; x < width; x += step) {
                float y = level + 40f * MathUtils.sin(x / 150f + time * wave);
                shapes.rect(x, 0, step, y);
            }
        }
        shapes.end();
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {
        shapes.dispose();
    }
}
