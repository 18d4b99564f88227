/*
 * Draws each frame of a libGDX live wallpaper from an XperiaZConfig. Each frame has a fixed clear
 * colour, the optional background texture stretched over the screen, then wave lines and touch
 * circles in one ShapeRenderer pass. libGDX calls create before resize and render, so both
 * renderers exist when their projections are set. time adds up frame deltas and drives the waves
 * and the touch fade.
 */
package xperiaz;

import android.content.Context;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

/**
 * Draws an Xperia Z live wallpaper with libGDX: the configured background, waves moving across it and
 * the configured answer to a touch (a ripple or rings spreading from the finger).
 */
public class LiveWallpaperListener implements ApplicationListener {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public final Context context;
    public final XperiaZConfig config;
    private SpriteBatch batch;
    private ShapeRenderer shapes;
    private Texture background;
    private float time;
    private float touchX;
    private float touchY;
    /**
     * A value below zero means no touch has been recorded, which keeps the touch circles from
     * drawing.
     */
    private float touchTime = -1f;

    public LiveWallpaperListener(Context context, XperiaZConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        shapes = new ShapeRenderer();
        String path = config.backgroundPath;
        if (!path.isEmpty()) {
            FileHandle file = path.startsWith(ASSET_PREFIX)
                    ? Gdx.files.internal(path.substring(ASSET_PREFIX.length())) : Gdx.files.absolute(path);
            if (file.exists()) {
                background = new Texture(file);
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
        shapes.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
    }

    @Override
    public void render() {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        time += Gdx.graphics.getDeltaTime();
        if (Gdx.input.justTouched() && config.reactionType != XperiaZConfig.REACTION_NONE) {
            touchX = Gdx.input.getX();
            // Input y counts from the top and drawing y from the bottom, so a touch at y 400 on a
            // 1920-high screen is drawn at 1520.
            touchY = height - Gdx.input.getY();
            touchTime = time;
        }
        Gdx.gl.glClearColor(0.05f, 0.2f, 0.4f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (background != null) {
            batch.begin();
            batch.draw(background, 0, 0, width, height);
            batch.end();
        }
        // Blending is enabled after the batch so the shapes' alpha values mix with what is already
        // drawn.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        shapes.begin(ShapeRenderer.ShapeType.Line);
        shapes.setColor(1f, 1f, 1f, 0.5f);
        for (int i = 1; i <= config.waveCount; i++) {
            // Waves are evenly spaced: three waves on a 1600-high screen rest at 400, 800 and
            // 1200. Each is drawn as 16-pixel segments and moves faster as i grows.
            float baseY = height * i / (config.waveCount + 1f);
            float lastY = baseY;
            for (int x = 16; x <= width; x += 16) {
                float y = baseY + 24f * MathUtils.sin(x / 120f + time * (1f + i * 0.3f));
                shapes.line(x - 16, lastY, x, y);
                lastY = y;
            }
        }
        float age = time - touchTime;
        if (touchTime >= 0f && age < 2f) {
            shapes.setColor(1f, 1f, 1f, 1f - age / 2f);
            int rings = config.reactionType == XperiaZConfig.REACTION_RINGS ? 3 : 1;
            for (int ring = 0; ring < rings; ring++) {
                // The touch answer lasts two seconds, fading from opaque to clear. At age 0.5 the
                // three rings have radii 150, 110 and 70, and a radius is never below 1.
                shapes.circle(touchX, touchY, Math.max(1f, age * 300f - ring * 40f));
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
        batch.dispose();
        shapes.dispose();
        if (background != null) {
            background.dispose();
        }
    }
}
