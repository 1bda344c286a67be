package com.quararix.afisha.picnicmap;

import unnamed.ZoomPanel;

final class MapCanvasListener extends ZoomPanel {

  private final Picnic owner;

  MapCanvasListener(Picnic parent) {
    this.owner = parent;
  }

  public final void onBackPressed() {
    // Back from the place details returns to the main screen.
    Picnic.openMainScreen(owner);
  }
}
