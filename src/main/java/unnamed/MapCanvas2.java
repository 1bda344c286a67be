package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Full-screen map laid out for 640x360. When the display is not 640 wide, everything is drawn into
 * an offscreen buffer and shown turned a quarter turn, and touch points are turned back to match.
 */
public abstract class MapCanvas2 extends Canvas {

    private MapArea mapArea;
    private Vector items;
    private Vector markers;
    private ImageButton upButton;
    private ImageButton downButton;
    private TabButton allTab;
    private TabButton musicTab;
    private TabButton foodTab;
    private TabButton entertainmentTab;
    private TabButton marketTab;
    private ImageButton exitButton;
    private Drawable pressedItem;
    private Image offscreenImage;
    private InfoPanel infoPanel;

    /**
     * The fields at the end of the class are initialized before this body runs, so the tabs array
     * already exists when it is filled below.
     */
    public MapCanvas2() {
        // no category filter
        categoryFilter = "";
        setFullScreenMode(true);
        //create offscreen buffer
        offscreenImage = Image.createImage(640, 360);
        //the canvas is rotated unless it is 640 pixels wide
        if (getWidth() != 640) {
            // The buffer always holds the unrotated 640x360 layout that every widget below is
            // positioned in.
            rotated = 1;
        }
        //create controllers

        //selector marker
        selector = new MarkerOverlay(-50, -50);
        //location controller
        locationController = new LocationController();

        // create cursor
        cursor = new Cursor(-100, -100, 20, 20);
        // Stays hidden until updateCursor finds its point inside the visible map.
        cursor.setVisible(false);

        // GPS cursor listener
        locationController.addListener(new GpsCursorListener(this));

        //create items
        items = new Vector();
        //create the map area
        mapArea = new MapArea(0, 0, 640, 360);
        //create info panel
        infoPanel = new InfoPanel(0, 0, 640 , 50);
        //create up button
        upButton = new ImageButton(0, 50, Picnic.RESOURCES.getPlusButton(0), 20, 10, 
                                   20, 0);
        //create down button
        downButton = new ImageButton(0, 120, Picnic.RESOURCES.getMinusButton(1), 20, 0, 
                                     20, 20);
        //create all tab
        allTab = new TabButton(20, 0, Picnic.RESOURCES.getAllButton(1), 
                               Picnic.RESOURCES.getAllButton(0), 0, 0, 0, 20);
        allTab.setOn(true); // selected by default
        // tabs holds the same five buttons as the named fields, and deselectTabs walks this array,
        // so every slot must be filled.
        tabs[0] = allTab;
        //create music tab
        musicTab = new TabButton(77, 0, Picnic.RESOURCES.getMusicButton(1), 
                                Picnic.RESOURCES.getMusicButton(0), 0, 0, 0, 20);
        tabs[1] = musicTab;
        //create food tab
        foodTab = new TabButton(175, 0, Picnic.RESOURCES.getFoodButton(1), 
                                  Picnic.RESOURCES.getFoodButton(0), 0, 
                                  0, 0, 20);
        tabs[2] = foodTab;
        //create entertainment tab
        entertainmentTab = new TabButton(249, 0, Picnic.RESOURCES.getEntertainmentButton(1), 
                                  Picnic.RESOURCES.getEntertainmentButton(0), 0, 
                                  0, 0, 20);
        tabs[3] = entertainmentTab;
        //create market tab
        marketTab = new TabButton(385, 0, Picnic.RESOURCES.getShopsButton(1), 
                                Picnic.RESOURCES.getShopsButton(0), 0, 0, 0, 20);
        tabs[4] = marketTab;
        //create exit button
        exitButton = new ImageButton(564, 0, Picnic.RESOURCES.getCloseButton(), 30, 6
                                     , 30, 30);
        //register listeners
        //up button listener
        upButton.addListener(new ZoomInHandler(this));
        //down button listener
        downButton.addListener(new ZoomOutHandler(this));
        //exit button listener
        exitButton.addListener(new ExitHandler(this));
        //tabs listeners
        for (int i = 0; i < tabs.length; i++) {
            // Each tab gets the shared CategoryHandler before its own listener is added below.
            tabs[i].addListener(new CategoryHandler(this));
        }
        //all tab listener
        allTab.addListener(new ClearFilterHandler(this));
        //food tab listener
        foodTab.addListener(new FoodFilterHandler(this));
        //music tab listener
        musicTab.addListener(new MusicFilterHandler(this));
        //market tab listener
        marketTab.addListener(new MarketFilterHandler(this));
        //entertainment tab listener
        entertainmentTab.addListener(new EntertainmentFilterHandler(this));

        // add items
        items.addElement(upButton);
        // The order of items sets hit-test priority in pointerPressed, because the first item
        // whose box contains the point wins.
        items.addElement(downButton);
        items.addElement(allTab);
        items.addElement(musicTab);
        items.addElement(foodTab);
        items.addElement(entertainmentTab);
        items.addElement(marketTab);
        items.addElement(exitButton);
        // initialize markers
        reloadMarkers();
    }

    public abstract void onExit();

    /**
     * Recomputes the selector's screen position from its stored marker position (map coordinates)
     * and the map origin at the current zoom.
     */
    public final void updateSelector() {
        selector.setX(toScreen(selector.getMarkerX(), mapArea.getMapX()));
        selector.setY(toScreen(selector.getMarkerY(), mapArea.getMapY()));
    }

    /**
     * The visibility test and the screen position both use the cursor's stored marker position, the
     * last GPS position in map coordinates.
     */
    public final void updateCursor() {
        if (isOutside(cursor.getMarkerX(), cursor.getMarkerY())) {
            cursor.setVisible(false);
        } else {
            cursor.setX(toScreen(cursor.getMarkerX(), mapArea.getMapX()));
            cursor.setY(toScreen(cursor.getMarkerY(), mapArea.getMapY()));
            cursor.setVisible(true);
        }
    }

    /**
     * Rebuilds the marker widgets from all places when the filter is empty, or else from the
     * matching layer. Places outside the visible map are dropped. A null filter throws
     * NullPointerException. A name with no matching layer makes findLayer return null, and
     * getPlaces then throws.
     */
    public final void reloadMarkers() {
        String s = categoryFilter;
        if (s == null) {
            throw new NullPointerException();
            
        } else {
            // The removals below act only on this new vector.
            Vector vector = new Vector();
            if (s.length() == 0) { // empty filter
                VectorUtil.appendAll(Picnic.RESOURCES.getMapData()
                        .getPlaces(), vector);
            } else { // with filter
                VectorUtil.appendAll(Picnic.RESOURCES.getMapData()
                        .findLayer(s).getPlaces(), vector);
            }
            for (int i = 0; i < vector.size(); i++) {
                Place place = (Place)vector.elementAt(i);
                if (isOutside(place.getX(), place.getY())) {
                    vector.removeElementAt(i); // outside of screen
                    // Step back so the element shifted into slot i is not skipped.
                    i--;
                }
            }

            markers = buildMarkers(vector);
        }
    }

    protected void sizeChanged(int w, int h) {
        // 0 and 1 are the only values rotated takes here, and any width other than 640 means
        // rotated.
        if (w == 640) {
            rotated = 0;
        } else {
            rotated = 1;
        }
    }

    /**
     * Layers are drawn back to front: map, selector, cursor, markers, info panel, then buttons and
     * tabs on top.
     */
    protected void paint(Graphics g) {
        //get current graphics
        Graphics current = null;
        // When rotated, widgets draw into the 640x360 buffer in their unrotated coordinates.
        current = (rotated == 1) ? offscreenImage.getGraphics() : g;
        //paint the map
        mapArea.paint(current);
        //paint the selector
        selector.paint(current);
        //paint cursor
        cursor.paint(current);
        //paint markers
        int j = markers.size();
        for (int k = 0; k < j; k++) {
            ((Drawable)markers.elementAt(k)).paint(current);
        }
        //paint the info panel
        infoPanel.paint(current);
        //paint items
        int i = items.size();
        for (int l = 0; l < i; l++) {
            ((Drawable)items.elementAt(l)).paint(current);
        }
        //if rotated, draw the offscreen buffer rotated onto the screen
        if (rotated == 1) {
            // A rotated copy of the whole buffer is created on every paint and drawn at the
            // top-left corner.
            g.drawImage(Image.createImage(offscreenImage, 0, 0, 
                                offscreenImage.getWidth(), offscreenImage.getHeight(), 
                                Sprite.TRANS_ROT90), 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * With button offsets 20 and 10, the icon lands 9 left and 31 above the place's screen point.
     * For example, a place at screen (100, 200) gives a button at (71, 159) and an icon at (91,
     * 169).
     */
    private Vector buildMarkers(Vector vector) {
        Vector vector1 = new Vector();
        int i = vector.size();
        for (int j = 0; j < i; j++) {
            Place place = (Place)vector.elementAt(j);
            ImageButton imagebutton = new ImageButton(toScreen(place.getX(), mapArea.getMapX()) - 29, 
                                           toScreen(place.getY(), mapArea.getMapY()) - 41, 
                            place.getRoute().getIcon(), 20, 10, 20, 10);
            imagebutton.addListener(new PlaceSelectListener(this, place));
            vector1.addElement(imagebutton);
        }

        return vector1;
    }

    public void onPlaceSelected(final Place place, Image image) {
        repaint();
    }

    /**
     * Edges count as inside. The divisor is 2 at level 1, 1 at level 2 and 4 otherwise. At level
     * 0, point (800, 400) is tested as (200, 100).
     */
    private boolean isOutside(int i, int j) {
        int k = 4;
        if (mapArea.getZoomLevel() == 1) {
            k = 2;
        } else if (mapArea.getZoomLevel() == 2) {
            k = 1;
        }
        int l = mapArea.getMapX();
        int i1 = mapArea.getMapY();
        int j1 = l + mapArea.getWidth2();
        int k1 = i1 + mapArea.getHeight2();
        int xm = i / k;
        int ym = j / k; // point scaled to the zoom level
        return xm < l || xm > j1 || ym < i1 || ym > k1;
    }

    // scales a map coordinate to the zoom level and offsets it by the map origin
    private int toScreen(int i, int j) {
        int k = i;
        // Integer division truncates. At level 1 with origin 100, coordinate 600 gives 600/2 - 100
        // = 200.
        switch (mapArea.getZoomLevel()) {
            case 0:
                k /= 4;
                break;

            case 1:
                k /= 2;
                break;

            default:
                break;
        }
        int l = k - j;
        return l;
    }

    protected void pointerPressed(int i, int j) { // i = x, j = y
        // Turns the touch back a quarter turn, so screen (x, y) becomes layout (y, 360 - x). For
        // example, (50, 600) becomes (600, 310).
        if (rotated != 0) { // map rotated screen coordinates
            int k = i;
            i = j;
            j = 360 - k;
        }
        Drawable widget = null;
        for (int l = 0; l < items.size(); l++) {
            Drawable widget1 = (Drawable)items.elementAt(l);
            // The comparisons are strict, so a touch exactly on an edge misses the item.
            if (i > widget1.getX() && i < widget1.getX() + widget1.getWidth2() && 
                j > widget1.getY() && j < widget1.getY() + widget1.getHeight2()) {
                widget = widget1;
                break;
            }
        }

        if (widget == null) { // no item hit, pick the nearest marker
            int i1 = 0x7fffffff; // smallest squared distance
            Drawable widget2 = null;
            for (int l1 = 0; l1 < markers.size(); l1++) {
                Drawable widget4 = (Drawable)markers.elementAt(l1);
                if (i > widget4.getX() && i < widget4.getX() + widget4.getWidth2() && 
                    j > widget4.getY() && j < widget4.getY() + widget4.getHeight2()) {
                    int i2 = widget4.getX() + widget4.getWidth2() / 2; 
                    int j2 = widget4.getY() + widget4.getHeight2() / 2;
                    int k2 = (i2 - i) * (i2 - i) + (j2 - j) * (j2 - j);
                    // Strict comparison keeps the first marker found when two centers are equally
                    // close.
                    if (i1 > k2) {
                        i1 = k2;
                        widget2 = widget4;
                    }
                }
            }

            widget = widget2;
        }
        // Release and drag go to the widget that took the press, even after the pointer leaves it.
        pressedItem = widget;
        if (pressedItem == null) {

            mapArea.pointerPressed(i, j);
        } else {
            pressedItem.pointerPressed(i, j);
        }
    }

    protected void pointerReleased(int i, int j) {
        if (rotated != 0) { // map rotated screen coordinates
            int k = i;
            i = j;
            j = 360 - k;
        }
        if (pressedItem == null) {
            mapArea.pointerReleased(i, j);
        } else {
            pressedItem.pointerReleased(i, j);
        }
        // Cleared so the next gesture starts fresh.
        pressedItem = null;
    }

    protected void pointerDragged(int i, int j) {
        if (rotated != 0) {
            int k = i;
            i = j;
            j = 360 - k;
        }
        if (pressedItem == null) {
            // Dragging the map moves its origin, so markers, selector and cursor are recomputed
            // before the repaint.
            mapArea.pointerDragged(i, j);
            reloadMarkers();
            updateSelector();
            updateCursor();
            repaint();
        } else {
            pressedItem.pointerDragged(i, j);
        }
    }

    /**
     * These package-level accessors give the listener classes access to private state.
     */
    static Cursor getCursor(MapCanvas2 canvas) {
        return canvas.cursor;
    }

    static MapArea getMapArea(MapCanvas2 canvas) {
        return canvas.mapArea;
    }

    static ImageButton getUpButton(MapCanvas2 canvas) {
        return canvas.upButton;
    }

    static ImageButton getDownButton(MapCanvas2 canvas) {
        return canvas.downButton;
    }

    /**
     * Turns all five tabs off.
     */
    static void deselectTabs(MapCanvas2 canvas) {
        MapCanvas2 target = canvas;
        for (int i = 0; i < target.tabs.length; i++) {
            target.tabs[i].setOn(false);
        }
    }

    static TabButton getAllTab(MapCanvas2 canvas) {
        return canvas.allTab;
    }

    /**
     * This only stores the filter, so markers change only after reloadMarkers runs. It returns the
     * filter passed in.
     */
    static String setCategoryFilter(MapCanvas2 canvas, String filter) {
        canvas.categoryFilter = filter;
        return filter;
    }

    static TabButton getMarketTab(MapCanvas2 canvas) {
        return canvas.marketTab;
    }

    static TabButton getMusicTab(MapCanvas2 canvas) {
        return canvas.musicTab;
    }

    static TabButton getFoodTab(MapCanvas2 canvas) {
        return canvas.foodTab;
    }

    static TabButton getEntertainmentTab(MapCanvas2 canvas) {
        return canvas.entertainmentTab;
    }

    static MarkerOverlay getSelector(MapCanvas2 canvas) {
        return canvas.selector;
    }

    static int getRotated(MapCanvas2 canvas) {
        return canvas.rotated;
    }

    static int setRotated(MapCanvas2 canvas, int value) {
        canvas.rotated = value;
        return value;
    }

    static Image getOffscreenImage(MapCanvas2 canvas) {
        return canvas.offscreenImage;
    }

    private int rotated;
    private String categoryFilter; // string to filter
    private LocationController locationController;
    private Cursor cursor;
    private MarkerOverlay selector;
    /**
     * Fixed at five slots, all filled in the constructor before any listener is added.
     */
    private TabButton tabs[] = new TabButton[5];
}
