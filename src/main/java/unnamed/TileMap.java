package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The map's tiles at one zoom level. The map is 640x360 at level 0 and doubles at each level; its
 * tiles are the resources /resources/map/<level>/<column>_<row>.png, loaded when first asked for
 * and let go when they leave the visible area.
 */
public final class TileMap {
    private static int tileSize = 256;
    private static int baseWidth = 640;
    private static int baseHeight = 360;

    private int zoomLevel;
    private Image[][] tiles;

    public final void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        tiles = new Image[getExcludedColumn()][getExcludedRow()];
    }

    public final int getMapWidth() {
        return baseWidth << zoomLevel;
    }

    public final int getMapHeight() {
        return baseHeight << zoomLevel;
    }

    public final int getTileWidth() {
        return tileSize;
    }

    public final int getTileHeight() {
        return tileSize;
    }

    /**
     * The first column past the map's right edge, e.g. 5 for the 1280 px wide map of level 1.
     */
    public final int getExcludedColumn() {
        return (getMapWidth() + tileSize - 1) / tileSize;
    }

    public final int getExcludedRow() {
        return (getMapHeight() + tileSize - 1) / tileSize;
    }

    /**
     * A tile that cannot be loaded is reported and null is returned.
     */
    public final Image getTile(int column, int row) {
        if (tiles[column][row] == null) {
            try {
                tiles[column][row] = Image.createImage("/resources/map/" + zoomLevel + "/"
                        + column + "_" + row + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tiles[column][row];
    }

    /**
     * Lets go of the tiles outside the given columns and rows; the end bounds are exclusive.
     */
    public final void setVisibleArea(int minColumn, int minRow, int endColumn, int endRow) {
        for (int column = 0; column < tiles.length; column++) {
            for (int row = 0; row < tiles[column].length; row++) {
                if (column < minColumn || column >= endColumn || row < minRow || row >= endRow) {
                    tiles[column][row] = null;
                }
            }
        }
    }
}
