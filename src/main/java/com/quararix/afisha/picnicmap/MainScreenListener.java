package com.quararix.afisha.picnicmap;

import javax.microedition.lcdui.Image;

import unnamed.MapCanvas2;
import unnamed.Place;

final class MainScreenListener extends MapCanvas2 {

  private final Picnic owner;

  MainScreenListener(Picnic parent) {
    this.owner = parent;
  }

  /**
   * Readiness of the main screen ends the whole MIDlet, not just this screen.
   */
  public final void onReady() {
    owner.destroyApp(false);
    owner.notifyDestroyed();
  }

  public final void onImageLoaded(Place p, Image background) {
    // Opens the place details with the loaded image as background.
    Picnic.showPlaceDetails(owner, p, background);
  }
}
