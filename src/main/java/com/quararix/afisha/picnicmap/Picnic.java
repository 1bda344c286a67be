/*
 * MIDlet entry point that loads shared resources behind a loading screen, then builds the details
 * and map screens and switches the display between them. startApp fills the shared RESOURCES in a
 * fixed order and checks after each stage whether loading was cancelled, quitting if so. Other
 * classes in this package reach the MIDlet through the static openMainScreen and showPlaceDetails
 * helpers. Those helpers need startApp to have finished, because they use the screens it creates.
 */
package com.quararix.afisha.picnicmap;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.MapCanvas2;
import unnamed.LoadingScreen;
import unnamed.Place;
import unnamed.ResourceManager;
import unnamed.DetailsCanvas;

public class Picnic extends MIDlet {

  private LoadingScreen loadingScreen;
  private MapCanvas2 mainScreen;
  private DetailsCanvas detailsScreen;

  /**
   * Every screen reaches this through Picnic.RESOURCES, and startApp hands it this MIDlet before
   * any load call.
   */
  public static final ResourceManager RESOURCES = new ResourceManager();

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }

  public void startApp() {
    try {
      RESOURCES.setMidlet(this);
      RESOURCES.loadLoadingImages();
      loadingScreen = new LoadingScreen();
      this.getDisplay().setCurrent(loadingScreen);
      RESOURCES.loadButtonImages();
      if (loadingScreen.isCancelled()) {
        quit();
        return;
      }
      RESOURCES.loadMap();
      if (loadingScreen.isCancelled()) {
        quit();
        return;
      }
      RESOURCES.loadPlaceIcons();
      if (loadingScreen.isCancelled()) {
        quit();
        return;
      }
      if (loadingScreen.isCancelled()) {
        quit();
        return;
      }
      detailsScreen = new DetailsScreen(this);
      mainScreen = new MainScreen(this);
      if (loadingScreen.isCancelled()) {
        quit();
        return;
      }
      // Drops the loading screen reference before System.gc so it can be reclaimed before the main
      // screen is shown.
      loadingScreen = null;
      System.gc();
      showMainScreen();
    } catch (OutOfMemoryError e) {
      ErrorForm errorForm = new ErrorForm(this, "Ошибка", "Недостаточно памяти. Закройте другие приложения и попытайтесь снова.");
      this.getDisplay().setCurrent(errorForm);
    } catch (IOException e) {
      System.out.println("Catched: " + e.toString());
    }

  }

  public Display getDisplay() {
    return Display.getDisplay(this);
  }

  private void showMainScreen() {
    this.getDisplay().setCurrent(mainScreen);
  }

  private void quit() {
    destroyApp(false);
    notifyDestroyed();
  }

  static void openMainScreen(Picnic picnic) {
    picnic.showMainScreen();
  }

  static void showPlaceDetails(Picnic picnic, Place p, Image background) {
    picnic.detailsScreen.setBackground(background);
    picnic.detailsScreen.showPlace(p);
    picnic.getDisplay().setCurrent(picnic.detailsScreen);
  }

}
