/*
 * Details view for the MIDlet whose back action returns to the main screen.
 */
package com.quararix.afisha.picnicmap;

import unnamed.DetailsCanvas;

final class DetailsScreen extends DetailsCanvas {

  private final Picnic owner;

  DetailsScreen(Picnic parent) {
    this.owner = parent;
  }

  public final void onBackPressed() {
    Picnic.openMainScreen(owner);
  }
}
