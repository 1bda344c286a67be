/*
 * Full-screen 640 by 360 map view that scrolls and zooms over a tiled map. mapX and mapY are the
 * view's top-left corner in pixels at the current zoom level. Dragging shifts them within the map,
 * and zooming doubles or halves them around the view centre. paint draws the tiles that cover the
 * view and reports the visible range to the TileMap.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MapArea extends Drawable {

  public static int maxZoom = 2;
  public static int minZoom = 0;
  private int mapX = 0;
  private int mapY = 0;
  /**
   * Ranges from 0 up to maxZoom, and each step in doubles the map coordinates.
   */
  private int zoomLevel = 0;
  private TileMap tileMap;
  private int touchX = -1;
  private int touchY = -1;

  public MapArea(int x, int y, int width, int height) {
    super(0, 0, 640, 360);
    tileMap = new TileMap();
    tileMap.setZoomLevel(zoomLevel);
  }

  /**
   * Приблизить вид к текущему. Перерисовывать не будем.
   */
  public final void zoomIn() {
    if (zoomLevel < maxZoom) {
      zoomLevel += 1;
      tileMap.setZoomLevel(zoomLevel);
      // Keeps the view centre fixed: with mapX 100 and mapY 50, the centre (420, 230) becomes
      // (840, 460), so mapX becomes 520 and mapY becomes 280.
      int xMap = mapX + width / 2;
      int yMap = mapY + height / 2;
      xMap = xMap << 1;
      yMap = yMap << 1;
      mapX = xMap - width / 2;
      mapY = yMap - height / 2;
      System.out.println("2. xMap: " + mapX + " yMap: " + mapY);
    }
  }

  /**
   * Отдалиться от текущего вида. Перерисовывать не будем.
   */
  public final void zoomOut() {
    if (zoomLevel > 0) {
      zoomLevel -= 1;
      tileMap.setZoomLevel(zoomLevel);
      // Returning to level 0 always resets the view to the top-left corner.
      if (zoomLevel == 0) {
        mapX = 0;
        mapY = 0;
      } else {
        int xMap = mapX + width / 2;
        int yMap = mapY + height / 2;
        xMap /= 2;
        yMap /= 2;
        mapX = xMap - width / 2;
        mapY = yMap - height / 2;
        if (mapX < 0) mapX = 0;
        if (mapX + width >= tileMap.getMapWidth()) mapX = tileMap.getMapWidth() - width - 1;
        if (mapY < 0) mapY = 0;
        if (mapY + height >= tileMap.getMapHeight()) mapY = tileMap.getMapHeight() - height - 1;
      }
    }

  }

  public final void paint(Graphics g) {
    int minnr = mapX / tileMap.getTileWidth();
    int minmr = mapY / tileMap.getTileHeight();
    int maxnr = (mapX + width) / tileMap.getTileWidth();
    int maxmr = (mapY + height) / tileMap.getTileHeight();
    // Pixel offset of the view inside its first tile; with tiles 256 wide and mapX 300, drawing
    // starts at column 1 shifted 44 pixels left.
    int xOffs = mapX - mapX / tileMap.getTileWidth() * tileMap.getTileWidth();
    int yOffs = mapY - mapY / tileMap.getTileHeight() * tileMap.getTileHeight();

    for (int nr = minnr; nr <= maxnr; nr++) {
      for (int mr = minmr; mr <= maxmr; mr++) {
        if (nr != tileMap.getExcludedColumn() && mr != tileMap.getExcludedRow()) {
          g.drawImage(tileMap.getTile(nr, mr),
                      -xOffs + (nr - minnr) * tileMap.getTileWidth(),
                      -yOffs + (mr - minmr) * tileMap.getTileHeight(),
                      Graphics.LEFT | Graphics.TOP);
        }
      }
    }
    // Reports the visible tile range with ends one past the last drawn column and row.
    tileMap.setVisibleArea(minnr, minmr, maxnr + 1, maxmr + 1);
  }

  public final void pointerPressed(int x, int y) {
    touchX = x;
    touchY = y;
  }

  public final void pointerReleased(int x, int y) {
    touchX = -1;
    touchY = -1;
  }

  public final void pointerDragged(int x, int y) {
    // Moves the view opposite to the finger, so dragging right by 10 lowers mapX by 10 before
    // clamping to the map.
    int dx = touchX - x;
    int dy = touchY - y;
    mapX = mapX + dx;
    if (mapX < 0) {
      mapX = 0;
    } else if (mapX + width > tileMap.getMapWidth()) {
      mapX = tileMap.getMapWidth() - width;
    }

    mapY += dy;
    if (mapY < 0) {
      mapY = 0;
    } else if (mapY + height > tileMap.getMapHeight()) {
      mapY = tileMap.getMapHeight() - height;
    }
    // Stores this point so the next drag moves by the step since it, not since the press.
    touchX = x;
    touchY = y;
  }

  public final int getZoomLevel() {
    return zoomLevel;
  }

  public final int getMapX() {
    return mapX;
  }

  public final int getMapY() {
    return mapY;
  }
}
