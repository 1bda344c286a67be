/*
 * Loads the application's images, map data and place icons from packaged resources and hands them
 * out through getters. Images stay null until loadLoadingImages and loadButtonImages run. loadMap
 * reads map.xml, rewrites some entities, parses it into mapData and refreshes its places.
 * loadPlaceIcons walks those places, so it must run after loadMap. openUrl works only after
 * setMidlet, and decodeQuotes reverses the quote placeholders that loadMap writes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class ResourceManager {
    /**
     * The getter's index picks a slot in each two-slot array: for plus and minus, 0 is the normal
     * image and 1 the disabled one.
     */
    private Image[] plusButtons = new Image[2];
    private Image[] minusButtons = new Image[2];
    
    /**
     * For the category menu buttons, slot 0 is the normal image and slot 1 the active one.
     */
    private Image[] allButtons = new Image[2];
    private Image[] foodButtons = new Image[2];
    private Image[] musicButtons = new Image[2];
    private Image[] shopsButtons = new Image[2];
    private Image[] entertainmentButtons = new Image[2];
    
    private Image closeButton = null;
    
    /**
     * For the place balloons, slot 0 is the large image and slot 1 the small one.
     */
    private Image[] musicBalloons = new Image[2];
    private Image[] foodBalloons = new Image[2];
    private Image[] shopsBalloons = new Image[2];
    private Image[] entertainmentBalloons = new Image[2];
    
    private Image loadingBackground = null;
    private Image loadingIndicator = null;
    
    private Image infoWindowBackground = null;
    private Image scrollUpBackground = null;
    private Image scrollDownBackground = null;
    private Image scrollBarBackground = null;
    
    private Image selector = null;
    private Image gpsMarker = null;
    
    private MapData mapData;
    private MIDlet midlet;
    
    public final MapData getMapData() {
		return mapData;
	}
    
    /**
	 * Pre-caches all the images needed to display the loading screen.
	 */
    public final void loadLoadingImages() throws IOException {
		// Loads only the loading-screen images and the close button. A missing file throws
		// IOException and leaves the later fields unset.
		loadingBackground = Image.createImage("/resources/loading/loadingWindowBackground.jpg");
		loadingIndicator = Image.createImage("/resources/loading/indicator.png");
		closeButton = Image.createImage("/resources/menu/closeButton.png");
	}
    
    /** 
     * Pre-caches all images used by buttons and other widgets.
     */
    public final void loadButtonImages () throws IOException {
		// Buttons.
		plusButtons[0] = Image.createImage("/resources/buttons/plus.png");
		minusButtons[0] = Image.createImage("/resources/buttons/minus.png");
		plusButtons[1] = Image.createImage("/resources/buttons/plus_disabled.png");
		minusButtons[1] = Image.createImage("/resources/buttons/minus_disabled.png");
		
		

		// Any failing load throws IOException out of the method, and every image after it stays
		// null.
		allButtons[0] = Image.createImage("/resources/menu/allButton.png");
		foodButtons[0] = Image.createImage("/resources/menu/foodButton.png");
		musicButtons[0] = Image.createImage("/resources/menu/musicButton.png");
		shopsButtons[0] = Image.createImage("/resources/menu/shopsButton.png");
		entertainmentButtons[0] = Image.createImage("/resources/menu/entertainmentButton1.png");
		allButtons[1] = Image.createImage("/resources/menu/allButtonActive.png");
		foodButtons[1] = Image.createImage("/resources/menu/foodButtonActive.png");
		musicButtons[1] = Image.createImage("/resources/menu/musicButtonActive.png");
		shopsButtons[1] = Image.createImage("/resources/menu/shopsButtonActive.png");
		entertainmentButtons[1] = Image.createImage("/resources/menu/entertainmentButtonActive1.png");
		
		// Balloons.
		musicBalloons[0] = Image.createImage("/resources/buttons/balloon_music.png");
		foodBalloons[0] = Image.createImage("/resources/buttons/balloon_food.png");
		shopsBalloons[0] = Image.createImage("/resources/buttons/balloon_shops.png");
		entertainmentBalloons[0] = Image.createImage("/resources/buttons/balloon_entertainment.png");
		musicBalloons[1] = Image.createImage("/resources/buttons/balloon_small_music.png");
		foodBalloons[1] = Image.createImage("/resources/buttons/balloon_small_food.png");
		shopsBalloons[1] = Image.createImage("/resources/buttons/balloon_small_shops.png");
		entertainmentBalloons[1] = Image.createImage("/resources/buttons/balloon_small_entertainment.png");
		
		// Info window.
		infoWindowBackground = Image.createImage("/resources/window/infoWindowBackground.png");
		scrollUpBackground = Image.createImage("/resources/window/scrollUpBackground.png");
		scrollDownBackground = Image.createImage("/resources/window/scrollDownBackground.png");
		scrollBarBackground = Image.createImage("/resources/window/scrollBarBackground.png");
		
		// The selector.
		selector = Image.createImage("/resources/map/selector.png");
		
		// The GPS marker.
		gpsMarker = Image.createImage("/resources/gps/gpsMarker.png");
	}
    
    /** 
     * Loads the picnic places from the XML file.
     * 
     * @throws IOException
     */
	public final void loadMap() throws IOException {
		
        // The bytes become a String in the platform default encoding and go back through getBytes
        // below, so the parser gets bytes in that same encoding.
        String document = new String(readResource("/resources/map.xml"));
        // Before parsing, line-break markup becomes a space and the two guillemet entities become
        // the ;Oquot; and ;Cquot; placeholders, which decodeQuotes later turns into « and ».
        document = replaceAll (document,
    			new String [] {"&lt;br /&gt;", "&#171;", "&#187;"},
    			new String [] {" ", ";Oquot;", ";Cquot;"});
		ByteArrayInputStream input = new ByteArrayInputStream(document.getBytes());
			
		// Parse it.
		try {
			// If parsing throws, the exception is only printed and mapData keeps its previous
			// value, which is null on a first call.
			mapData = FeedParser.parse(input);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Refresh the place list.
		mapData.refreshPlaces();
	}
    
    /** 
     * Loads preview icons for every place listed in map.xml.
     */
	public final void loadPlaceIcons () {
		Vector places = mapData.getPlaces();
        Image image = null;
        String imageName = null;
        int start = -1;
        
		for (int i = 0, n = places.size(); i < n; i++) {
			Place place = (Place)places.elementAt(i);
            // Places with no picture URL, or one that is only whitespace, are skipped.
            if (place.getPictureUrl()==null || place.getPictureUrl().trim().length()==0)
            	continue;
			try {
				// The file name is the text after the last '/'. For "dir/pic.png", lastIndexOf
				// gives 3, start is 4, and the image is read from /resources/images/pic.png. With
				// no '/', start is 0 and the whole URL is used.
				start = place.getPictureUrl().lastIndexOf('/')+1;
				imageName = place.getPictureUrl().substring(start);
				image = Image.createImage("/resources/images/"+imageName);
				
				// The image is keyed by the full picture URL, not by the shortened file name.
				ImageStore.saveImage("place_icons", place.getPictureUrl(), image);
			}
			catch (IOException e) {
				// A failing image is only logged, and the loop goes on with the next place.
				e.printStackTrace();
			}
		}
	}
    
	public final Image getLoadingBackground() {
		return loadingBackground;
	}

	public final Image getLoadingIndicator() {
		return loadingIndicator;
	}
	
	/**
	 * Reads the contents of a resource file.
	 * 
	 * @param resource The path, format is "/resources/map.xml".
	 * @return The whole resource as a byte array.
	 * @throws IOException
	 */
	private byte[] readResource(String resource) throws IOException {
		// Class.getResourceAsStream returns null for a missing path, so the read below then throws
		// NullPointerException rather than IOException.
		InputStream input = getClass().getResourceAsStream(resource);
		
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024);
		byte[] tail = new byte[512];
		int readBytes = 0;
		
		// Copies up to 512 bytes at a time until read returns -1 at end of stream; the output
		// buffer grows past its initial 1024 bytes as needed.
		while ((readBytes = input.read(tail)) > 0) {
			buffer.write(tail, 0, readBytes);
		}
		
		input.close();
		
		return buffer.toByteArray();
	}
	
	/**
	 * Each indexed getter accepts only 0 or 1 and throws IllegalArgumentException for anything
	 * else before touching the array.
	 */
	public final Image getAllButton(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return allButtons[i];
	}
	
	public final Image getCloseButton() {
		return closeButton;
	}
	
	public final Image getEntertainmentButton(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return entertainmentButtons[i];
	}
	
	public final Image getFoodButton(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return foodButtons[i];
	}
	
	public final Image getMinusButton(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return minusButtons[i];
	}
	
	public final Image getMusicButton(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return musicButtons[i];
	}
	
	public final Image getPlusButton(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return plusButtons[i];
	}
	
	public final Image getShopsButton(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return shopsButtons[i];
	}
	
	public final Image getEntertainmentBalloon(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return entertainmentBalloons[i];
	}
	
	public final Image getFoodBalloon(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return foodBalloons[i];
	}
	
	public final Image getMusicBalloon(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return musicBalloons[i];
	}
	
	public final Image getShopsBalloon(int i) {
		if (i != 0 && i != 1) throw new IllegalArgumentException("i should be 1 or 0");
		return shopsBalloons[i];
	}

	public final Image getInfoWindowBackground() {
		return infoWindowBackground;
	}
	
	public final Image getScrollUpBackground() {
		return scrollUpBackground;
	}
	
	public final Image getScrollDownBackground() {
		return scrollDownBackground;
	}
	
	public final Image getScrollBarBackground() {
		return scrollBarBackground;
	}
	
	public final Image getSelector() {
		return selector;
	}
	
	public final Image getGpsMarker() {
		return gpsMarker;
	}
	
	public final void setMidlet(MIDlet midlet) {
		this.midlet = midlet;
	}
	
	/**
	 * Passes the URL to the MIDlet's platformRequest, so setMidlet must have been called first.
	 */
	public final void openUrl(String url) throws ConnectionNotFoundException {
		midlet.platformRequest(url);
	}
	
	public static String decodeQuotes(String s) {
		return replaceAll(s, new String[] {";Oquot;", ";Cquot;"}, new String[] {"«", "»"});
	}
	
	/**
	 * Replaces every occurrence of sSrc[i] in s with sDest[i], pair by pair.
	 */
	private static String replaceAll (String s,String[] sSrc,String[] sDest) {
		// Each pair runs on the result of the previous pass, so a later source can match text that
		// an earlier replacement produced. The loop counts sDest, so sSrc needs at least as many
		// entries.
		for (int i=0;i<sDest.length;i++) {
		    StringBuffer sb = new StringBuffer();
		    int length = 0;
		    int start=0 ,end=0 ;
		    
		    // For s = "a;b;c" with source ";" and replacement "-", matches at 1 and 3 append "a-"
		    // and "b-" and move start to 2, then 4. The tail "c" is added after the loop, giving
		    // "a-b-c".
		    while ((end = s.indexOf(sSrc[i],start)) != -1) {
				sb.append (s.substring(start,end) + sDest[i]);
				start = end + sSrc[i].length();
				length += sSrc[i].length();
		    }
		    sb.append(s.substring(start,s.length()));
		    s = sb.toString();
		}
		return s;
	}
}
