/*
 * Turns an XML feed stream into a MapData. parse reads the whole document into an XmlNode tree,
 * buildFeed walks the root's children, and parsePlaces and parseEvents descend into places and
 * their schedules. Element names match case-insensitively, and elements with other names are
 * skipped. A numeric attribute that fails to parse aborts with an XmlParseException naming the
 * element and the bad value. The returned feed always has non-null layer and place vectors, and
 * each place has a non-null event vector.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public final class FeedParser {
    
    public static MapData parse(InputStream is) throws IOException {
        final XmlNode root = new XmlNode();
        root.parse(new InputStreamReader(is));
        return buildFeed(root);
    }
    
    /**
     * A later occurrence of the same element overwrites an earlier one, so if there are two places
     * elements only the last list is kept.
     */
    private static MapData buildFeed(final XmlNode rootNode) {
        MapData feed = new MapData();
        
        final Vector children = rootNode.getChildren();
        for (int i = 0, length = children.size(); i < length; ++i) {
            final XmlNode childNode = (XmlNode) children.elementAt(i);
            
            if (childNode.getName().equalsIgnoreCase("version")) {
                feed.setVersion(childNode.getText());
            } else if (childNode.getName().equalsIgnoreCase("eventdate")) {
                feed.setEventDate(childNode.getText());
                
            } else if (childNode.getName().equalsIgnoreCase("image")) {
                // Each map bound is parsed and stored in turn. The first bad value throws, so a
                // half-filled feed is never returned.
                double value = 0;
                try {
                    value = Double.parseDouble(
                        childNode.getAttribute("latMax"));
                } catch (NumberFormatException e) { 
                    throw new XmlParseException("<image>", 
                        "Incorrect value of attribute latMax: " + 
                            childNode.getAttribute("latMax"));
                }
                feed.setLatMax(value);
                
                try {
                    value = Double.parseDouble(
                        childNode.getAttribute("latMin")); 
                } catch (NumberFormatException e) { 
                    throw new XmlParseException("<image>", 
                        "Incorrect value of attribute latMin: " + 
                            childNode.getAttribute("latMin"));
                }
                feed.setLatMin(value);
                
                try {
                    value = Double.parseDouble(
                        childNode.getAttribute("longMax")); 
                } catch (NumberFormatException e) { 
                    throw new XmlParseException("<image>", 
                        "Incorrect value of attribute longMax: " + 
                            childNode.getAttribute("longMax"));
                }
                feed.setLongMax(value);
                
                try {
                    value = Double.parseDouble(
                        childNode.getAttribute("longMin")); 
                } catch (NumberFormatException e) { 
                    throw new XmlParseException("<image>", 
                        "Incorrect value of attribute longMin: " + 
                            childNode.getAttribute("longMin"));
                }
                feed.setLongMin(value);
                
                
                // The url attribute is stored as read, with no parsing.
                feed.setMapUrl(childNode.getAttribute("url"));

            } else if (childNode.getName().equalsIgnoreCase("placetypes")) {
                // The children of placetypes are not read: whenever the element is present, the
                // layers are the same four groups in this fixed order.
                XmlNode node = childNode;
                final Vector children2 = childNode.getChildren();
                final Vector layers = new Vector();
                PlaceGroup pg = new PlaceGroup();
                pg.setType("музыка");
                layers.addElement(pg);
                pg = new PlaceGroup();
                pg.setType("еда");
                layers.addElement(pg);
                pg = new PlaceGroup();
                pg.setType("развлечения");
                layers.addElement(pg);
                pg = new PlaceGroup();
                pg.setType("маркет");
                layers.addElement(pg);
                feed.setLayers(layers);
            } else if (childNode.getName().equalsIgnoreCase("places")) {
                feed.setPlaces(parsePlaces(childNode));
            }
        }
        
        // A document without placetypes or places still yields empty vectors, so callers can
        // iterate without null checks.
        if (feed.getLayers() == null) {        
            feed.setLayers(new Vector());
        }
        
        if (feed.getPlaces() == null) {
            feed.setPlaces(new Vector());
        }
        
        return feed;
    }
    
    /**
     * Only place children become Place objects, kept in document order; other element names are
     * ignored.
     */
    private static Vector parsePlaces(final XmlNode rootNode) {
        final Vector children = rootNode.getChildren();
        final Vector places = new Vector();
        
        for (int i = 0, length = children.size(); i < length; ++i) {
            final XmlNode childNode = (XmlNode) children.elementAt(i);
            if (childNode.getName().equalsIgnoreCase("place")) {
                Place place = new Place();
                place.setName(childNode.getAttribute("name"));
                place.setDescription(childNode.getAttribute("desc"));
                place.setPictureUrl(childNode.getAttribute("picurl"));
                place.setAddress(childNode.getAttribute("type"));
                
                // x and y must be integers; a value such as 12.5 fails Integer.parseInt and
                // throws.
                int value = 0;
                try {
                    value = Integer.parseInt(childNode.getAttribute("x"));
                } catch (NumberFormatException e) { 
                    throw new XmlParseException("<place>", 
                            "Incorrect value of attribute x: " + 
                                childNode.getAttribute("x"));
                }
                place.setX(value);
                try {
                    value = Integer.parseInt(childNode.getAttribute("y")); 
                } catch (NumberFormatException e) { 
                    throw new XmlParseException("<place>", 
                            "Incorrect value of attribute y: " + 
                                childNode.getAttribute("y"));
                }
                place.setY(value);
                
                
                // Only the first schedule child is used; the break skips any later ones.
                for (int j = 0, length2 = childNode.getChildren().size(); 
                j < length2; 
                ++j) {
                    if (
                        ((XmlNode) childNode.getChildren().elementAt(j))
                                    .getName().equalsIgnoreCase("schedule")) {    
                        place.setItems(parseEvents((XmlNode) childNode
                                        .getChildren().elementAt(j)));  
                        break;
                    }   
                }
                
                // A place with no schedule gets an empty event list.
                if (place.getItems() == null) {
                    place.setItems(new Vector());
                }
                  
                
                places.addElement(place);
            }
        }
        
        return places;
    }
    
    /**
     * Builds one EventInfo per event child, copying the name, url and time attributes as strings
     * without validation.
     */
    private static Vector parseEvents(final XmlNode rootNode) {
        final Vector children = rootNode.getChildren();
        final Vector events = new Vector();
        
        for (int i = 0, length = children.size(); i < length; ++i) {
            final XmlNode childNode = (XmlNode) children.elementAt(i);
            if (childNode.getName().equalsIgnoreCase("event")) {
                EventInfo event = new EventInfo();
                event.setName(childNode.getAttribute("name"));
                event.setUrl(childNode.getAttribute("url"));
                event.setTime(childNode.getAttribute("time"));
                
                events.addElement(event);
            }
        }
        
        return events;
    }
}
