/*
 * Holds an event's name, time text and link. It derives numeric start and end times from the time
 * text, as hours times 100 plus minutes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class EventInfo {

  private String name;
  private String time;
  /**
   * -1 means not set, and it stays so until setTime gets a non-empty string.
   */
  private int startTime = -1;
  private int endTime = -1;

  private String url;

  public EventInfo() {
    this.name = "";
    this.time = "";
    this.url = "";
  }

  public final String getName() {
    return name;
  }

  public final void setName(String name) {
    if (name == null) name = "";
    try {
      // Re-reads the string's bytes as UTF-8; if UTF-8 is unsupported, the text is kept as it was.
      name = new String(name.getBytes(), "utf-8");
    } catch (UnsupportedEncodingException e) {
    }
    this.name = ResourceManager.decodeQuotes(name);
  }

  public final String getTime() {
    return time;
  }

  public final void setTime(String time) {
    if (time == null || time.length() == 0) return;
    this.time = time;
    int colonIndex = time.indexOf(':');
    // Reads the hours before the first colon and two minute digits after it, so 19:30 gives 1930.
    startTime = Integer.parseInt(time.substring(0, colonIndex)) * 100
                + Integer.parseInt(time.substring(colonIndex + 1, colonIndex + 3)); 
    // Longer text is read as holding an end time after its last space, with the colon searched
    // from index 4 on, so 10:00 - 12:30 gives 1230.
    if (time.length() > 5) {
      int dashIndex = time.lastIndexOf(' ');
      colonIndex = time.indexOf(':', 4);
      endTime = Integer.parseInt(time.substring(dashIndex + 1, colonIndex)) * 100
                + Integer.parseInt(time.substring(colonIndex + 1, colonIndex + 3));
    }

  }

  public final String getUrl() {
    return url;
  }

  public final void setUrl(String url) {
    if (url == null) url = "";
    this.url = url;
  }

  public final String toString() {
    StringBuffer out = new StringBuffer();
    out.append("\n      Name: ").append(name);
    out.append("\n      Time: ").append(time);
    out.append("\n      Url: ").append(url);
    return out.toString();
  }

  public final int getEndTime() {
    return endTime;
  }

  public final int getStartTime() {
    return startTime;
  }
}
