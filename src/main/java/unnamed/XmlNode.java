package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * An element of an XML document with its attributes, its text and its child elements, read with
 * kXML2's pull parser.
 */
public final class XmlNode {
    private String name;
    private String text;
    private Hashtable attributes = new Hashtable();
    private Vector children = new Vector();

    /**
     * Reads the document's root element into this node. Malformed XML throws XmlParseException
     * with the tag and line where the parser stopped.
     */
    public final void parse(Reader reader) throws IOException {
        KXmlParser parser = new KXmlParser();
        try {
            parser.setInput(reader);
            parser.nextTag();
            read(parser);
        } catch (XmlPullParserException e) {
            throw new XmlParseException(parser.getName(), parser.getLineNumber(), e.getMessage());
        }
    }

    /**
     * Reads from the element's start tag, on which the parser stands, to its end tag. The text is
     * that of the element itself, trimmed.
     */
    private void read(KXmlParser parser) throws XmlPullParserException, IOException {
        name = parser.getName();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuffer buffer = new StringBuffer();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                XmlNode child = new XmlNode();
                child.read(parser);
                children.addElement(child);
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                buffer.append(parser.getText());
            }
        }
        text = buffer.toString().trim();
    }

    public final String getName() {
        return name;
    }

    public final String getText() {
        return text;
    }

    /**
     * Returns null when the element has no such attribute.
     */
    public final String getAttribute(String attributeName) {
        return (String) attributes.get(attributeName);
    }

    public final Vector getChildren() {
        return children;
    }
}
