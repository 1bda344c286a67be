/*
 * Holds one word and the style flags it was parsed with. Those flags are used as the style
 * argument of Font.getFont, with the system face and small size, both to measure and to draw the
 * word.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A word of text drawn with a font style.
 */
public final class TextSegment {

    private String text;
    /**
     * Despite its name, this holds style bits. Its values 1, 2 and 4 match the MIDP constants
     * Font.STYLE_BOLD, STYLE_ITALIC and STYLE_UNDERLINED.
     */
    private int fontSize;

    public TextSegment(String _text, int _size) {
        text = _text;
        fontSize = _size;
    }

    public final Font getFont() {
         return Font.getFont(Font.FACE_SYSTEM, fontSize, Font.SIZE_SMALL);
    }

    public final int measureWidth() {
        Font font = getFont();
        return font.stringWidth(text);
    }

    public final void draw(Graphics g, int x, int y) {
        final Font font = getFont();
        g.setFont(font);
        g.drawString(text, x, y, 0); 
    }
}
