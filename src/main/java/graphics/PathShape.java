package graphics;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * An outline given as SVG path data (in a 100 x 100 box). The Path is parsed on first use and
 * kept; fillType is the ordinal of Path.FillType it is filled with.
 */
public final class PathShape {
    public final String pathData;
    public final int fillType;
    private Path path;

    public PathShape(String pathData, int fillType) {
        this.pathData = pathData;
        this.fillType = fillType;
    }

    public synchronized Path getPath() {
        if (path == null) {
            path = PathParser.createPathFromPathData(pathData);
            path.setFillType(Path.FillType.values()[fillType]);
        }
        return path;
    }
}
