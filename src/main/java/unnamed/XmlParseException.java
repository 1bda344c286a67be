/*
 * Unchecked parse error whose message names the tag being parsed. The line-number constructor also
 * accepts a null tag and then names the XML definition instead.
 */
package unnamed;

public final class XmlParseException extends RuntimeException {
  public XmlParseException(String tag, String message) {
    super(
        "XML Parse Exception during "
        + "parsing of "
        + ("a " + tag + "-tag")
        + ": " + message);
  }

  public XmlParseException(String tag, int row, String message) {
    super("XML Parse Exception during "
          + "parsing of "
          + ((tag != null) ? ("a " + tag + "-tag") : "the XML definition")
          + " at line " + row + ": " + message);
  }
}
