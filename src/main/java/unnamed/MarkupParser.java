/*
 * Splits marked-up text into words and records the b, i or u style flags active at each word.
 * Spaces separate words and are dropped. Tags change a bitmask of bold 1, italic 2 and underline
 * 4: an opening tag sets its bit and a closing tag toggles it. Any other tag letter adds 0 and
 * leaves the style unchanged. The result is a vector of TextSegment holding each word and its
 * flags.
 */
package unnamed;

import java.util.Vector;

public final class MarkupParser {

    /**
     * Splits the text into words, tracking the style set by b, i and u tags.
     */
    public static Vector parse(String symbols) {
        Vector vector = new Vector();
        char[] buffer = symbols.toCharArray();
        int index = 0; // current style flags
        int pos = 0, limit = buffer.length;
        for (int i = pos; i < limit && i != buffer.length; ) {
            if (buffer[i] == '<') {
                i++;
                boolean shouldParseThisTag = false;
                if (i < limit && buffer[i] == '/') {
                    shouldParseThisTag = true; // closing tag
                    i++;
                }
                char tag = i < limit ? buffer[i] : ' ';
                // Assumes a one-letter tag followed by its closing character. For "<b>", i moves
                // from 'b' to just past '>'.
                i += 2; // skip the tag letter and '>'
                int magicValue = 0; // style flag for tag
                switch (Character.toLowerCase(tag)) {
                case 'b': // bold
                    magicValue = 1;
                    break;

                case 'i': // italic
                    magicValue = 2;
                    break;

                case 'u': // underlined
                    magicValue = 4;
                    break;
                }
                if (shouldParseThisTag) {
                    // XOR toggles the bit, so "<b>x</b>" clears bold after x. A closing tag that
                    // was never opened turns its style on.
                    index ^= magicValue;
                } else {
                    index |= magicValue;
                }
            } else if (buffer[i] == ' ') { 
                ++i;
            } else {
                int segmentStart = i;
                // A word also ends at '<', so "a<b>c" yields "a" at the old style and "c" in bold.
                while (i < limit && 
                       buffer[i] != '<' && buffer[i] != ' ') {
                    i++;
                }
                int segmentEnd = i;
                if (segmentStart < segmentEnd) {
                    String segment = new String(buffer, segmentStart, 
                                                segmentEnd - segmentStart);
                    System.out.println(segment);
                    // The current flags are passed as the segment's second constructor argument.
                    vector.addElement(new TextSegment(segment, index));
                }
            }
        }
        return vector;
    }
}
