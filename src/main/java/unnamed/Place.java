/*
 * Data holder for one map place: name, description, picture link, an address text, map position, a
 * vector of items and its PlaceGroup. The text setters turn null into an empty string and re-read
 * the string's bytes as UTF-8. Name and description also pass through
 * ResourceManager.decodeQuotes, but the address does not.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class Place {

  private String name;
  private String description = "";

  private String pictureUrl;
  private String address;
  private int x;
  private int y;

  /**
   * Never null, because both the constructor and setItems put in a Vector.
   */
  private Vector items;
  private PlaceGroup route;


  public final PlaceGroup getRoute() {
    return route;
  }

  /**
   * Overwrites the address with the group's type, so route must not be null.
   */
  public final void setRoute(PlaceGroup route) {
    this.setAddress(route.getType());
    this.route = route;
  }

  public final int getX() {
    return x;
  }

  public final void setX(int x) {
    this.x = x;
  }

  public final int getY() {
    return y;
  }

  public final void setY(int y) {
    this.y = y;
  }

  public Place() {
    this.name = "";
    this.pictureUrl = "";
    this.items = new Vector();
    address = "";
  }

  public final String getDescription() {
    return description;
  }

  public final void setDescription(String description) {
    if (description == null) description = "";
    try {
      // If UTF-8 is unsupported, the exception is swallowed and the original text is kept.
      description = new String(description.getBytes(), "utf-8");
    } catch (UnsupportedEncodingException e) {
    }
    this.description = ResourceManager.decodeQuotes(description);
  }

  public final String getName() {
    return name;
  }

  public final void setName(String name) {
    if (name == null) name = "";
    try {
      name = new String(name.getBytes(), "utf-8");
    } catch (UnsupportedEncodingException e) {
    }
    this.name = ResourceManager.decodeQuotes(name);
  }

  public final String getPictureUrl() {
    return pictureUrl;
  }

  public final void setPictureUrl(String pictureUrl) {
    if (pictureUrl == null) pictureUrl = "";
    this.pictureUrl = pictureUrl;
  }

  public final Vector getItems() {
    return items;
  }

  public final void setItems(Vector items) {
    if (items == null) items = new Vector();
    this.items = items;
  }

  public final String getAddress() {
    return address;
  }

  public final void setAddress(String address) {
    if (address == null) address = "";
    try {
      address = new String(address.getBytes(), "utf-8");
    } catch (UnsupportedEncodingException e) {
    }
    this.address = address;
  }

  public final String toString() {
    StringBuffer out = new StringBuffer();
    out.append("\n  Name: ").append(name);
    out.append("\n  Desc: ").append(description);
    // The address is printed under the label Type because setRoute fills it from the group type.
    out.append("\n  Type: ").append(address);
    out.append("\n  PictureUrl: ").append(pictureUrl);
    out.append("\n  x: ").append(x).append(" y: ").append(y);
    if (items != null) {
      for (int i = 0, n = items.size(); i < n; i++) {
        out.append(items.elementAt(i));
      }
    }
    return out.toString();
  }

}
