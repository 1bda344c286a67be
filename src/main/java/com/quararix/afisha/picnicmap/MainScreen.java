package com.quararix.afisha.picnicmap;

import javax.microedition.lcdui.Image;

import unnamed.MapCanvas2;
import unnamed.Place;

final class MainScreen extends MapCanvas2 {

  private final Picnic owner;

  MainScreen(Picnic parent) {
    this.owner = parent;
  }

  /**
   * The exit button of the main screen ends the whole MIDlet, not just this screen.
   */
  public final void onExit() {
    owner.destroyApp(false);
    owner.notifyDestroyed();
  }

  public final void onPlaceSelected(Place p, Image background) {
    // Opens the place details with the map snapshot as background.
    Picnic.showPlaceDetails(owner, p, background);
  }
}
