package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Группа достопримечательностей. Каждый такая группа отвечает за 
 * свой тип иконок на карте - маршруты рисуются разными иконками.
 *
 */
public final class PlaceGroup {
    /**
     * Holds the same Place objects that addPlace received; getPlaces returns this vector itself,
     * so callers' changes alter the group.
     */
    private Vector places;
    private String type;
    private Image icon;
	private Image activeIcon;

		
    public PlaceGroup () {
        places = new Vector();
    }

    /**
     * Добавляет новый пункт в маршрут.
     */
    public final void addPlace (final Place place) {
        places.addElement(place);
        // Sets the back-reference; a place added to two groups stays in both vectors but points to
        // the last one.
        place.setRoute (this);
    }

    /**
     * Возвращает вектор из всех пунктов маршрута.
     */
    public final Vector getPlaces () {
        return places;
    }

    /**
     * Возвращает тип маршрута.
     */
    public final String getType () {
        return type;
    }

    /**
     * Устанавливает тип маршрута. «Тип» определяет, какие иконки будут
     * рисоваться для маршрута.
     */
    public final void setType (final String type) {
        // Matching ignores case; an unknown type keeps the previous icons (null if none was set),
        // and a null type throws.
        if (type.equalsIgnoreCase("музыка")) {
                icon = Picnic.RESOURCES.getMusicBalloon(0);
                // Index 1 selects the small balloon used as the active icon.
                activeIcon = Picnic.RESOURCES.getMusicBalloon(1);
        }
        else
        if (type.equalsIgnoreCase("еда")) {
                icon = Picnic.RESOURCES.getFoodBalloon(0);
                activeIcon = Picnic.RESOURCES.getFoodBalloon(1);
        }

        else
        if (type.equalsIgnoreCase("маркет")) {
                icon = Picnic.RESOURCES.getShopsBalloon(0);
                activeIcon = Picnic.RESOURCES.getShopsBalloon(1);
		}
        else
        if (type.equalsIgnoreCase("развлечения")) {
                icon = Picnic.RESOURCES.getEntertainmentBalloon(0);
                activeIcon = Picnic.RESOURCES.getEntertainmentBalloon(1);
		}
        this.type = type;
    }

    /**
     * Возвращает иконку, соответствующую типу маршрута.
     */
    public final Image getIcon() {
		return icon;
	}


	public final Image getActiveIcon() {
		return activeIcon;
	}

	/**
     * Возвращает строковую информацию о маршруте - тип и URL.
     */
	public final String toString () {
		StringBuffer sb = new StringBuffer ();
		sb.append ("\n Place type: "+ type+ " url: "+ (String) null);
		return sb.toString ();
	}
}
