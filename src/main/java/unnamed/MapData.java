/*
 * Holds map metadata (version, event date, map URL and latitude and longitude bounds) together
 * with a vector of layers and a vector of places. The constructor and the setters replace null
 * with an empty string or vector, so these fields are never null. The coordinate bounds start at
 * zero. refreshPlaces uses findLayer to give each place to the layer whose type equals the place's
 * address, ignoring case.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Map metadata with its layers and places.
 */
public final class MapData {

    public MapData() {
        version = "";
        eventDate = "";
        mapUrl = "";
        layers = new Vector();
        places = new Vector();
    }

    /**
     * Places with no matching layer are removed from the place list, so afterwards every remaining
     * place has been added to a layer.
     */
    public final void refreshPlaces() {
        Object obj = null;
        obj = null;
        for (int i = 0; i < places.size(); i++) {
            Place place = (Place)places.elementAt(i);
            PlaceGroup layer;
            if ((layer = findLayer(place.getAddress())) != null) {
                layer.addPlace(place);
            } else { // no layer for this place
                // Removing shifts the next place into slot i. Decrementing i makes the loop
                // re-examine that slot, so no place is skipped.
                places.removeElementAt(i); 
                i--;
            }
        }
    }

    /**
     * Finds the layer whose type matches, ignoring case.
     */
    public final PlaceGroup findLayer(String as) {
        // A linear scan where the first match wins. If there are no layers, the result is null.
        for (int i = 0; i < layers.size(); i++) {
            if (as.equalsIgnoreCase(((PlaceGroup)
                layers.elementAt(i)).getType())) {
                return (PlaceGroup)layers.elementAt(i);
            }
        }

        return null;
    }

    public final void setEventDate(String s) {
        eventDate = s != null ? s : "";
    }

    public final double getLatMax() {
        return latMax;
    }

    public final void setLatMax(double d) {
        latMax = d;
    }

    public final double getLatMin() {
        return latMin;
    }

    public final void setLatMin(double d) {
        latMin = d;
    }

    public final double getLongMax() {
        return longMax;
    }

    public final void setLongMax(double d) {
        longMax = d;
    }

    public final double getLongMin() {
        return longMin;
    }

    public final void setLongMin(double d) {
        longMin = d;
    }

    public final Vector getPlaces() {
        return places;
    }

    public final void setPlaces(Vector vector) {
        if (vector == null) {
            vector = new Vector();
        }
        places = vector;
    }

    public final void setVersion(String s) {
        s = s != null ? s : "";
        try {
            // Re-decodes the string's default-encoding bytes as UTF-8. If UTF-8 is unsupported,
            // the string is stored as it was.
            s = new String(s.getBytes(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            ;
        }
        version = s;
    }

    public final void setMapUrl(String s) {
        s = s != null ? s : "";
        mapUrl = s;
    }

    public final Vector getLayers() {
        return layers;
    }

    public final void setLayers(Vector vector) {
        if (vector == null) {
            vector = new Vector();
        }
        layers = vector;
    }

    public final String toString() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append((new StringBuffer()).append("\nVersion: ").append(version).toString());
        stringbuffer.append((new StringBuffer()).append("\nEvent date: ").append(eventDate).toString());
        // The four bounds are appended on one line, each value followed directly by the next
        // label.
        stringbuffer.append((new StringBuffer()).append("\nlatMin: ").append(latMin).append("latMax: ").append(latMax).append("longMin: ").append(longMin).append("longMax: ").append(longMax).toString());
        stringbuffer.append((new StringBuffer()).append("\nMap URL: ").append(mapUrl).toString());
        int i = layers.size();
        for (int j = 0; j < i; j++) {
            // Each layer and then each place adds its own toString text after the header fields.
            stringbuffer.append(layers
                .elementAt(j).toString());
        }

        i = places.size();
        for (int k = 0; k < i; k++) {
            stringbuffer.append(places
                .elementAt(k).toString());
        }

        return stringbuffer.toString();
    }

    private String version;
    private String eventDate;
    private String mapUrl;
    private Vector places;
    private Vector layers;
    private double latMin;
    private double latMax;
    private double longMin;
    private double longMax;
}
