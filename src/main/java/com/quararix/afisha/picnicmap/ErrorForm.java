package com.quararix.afisha.picnicmap;

import unnamed.ExitForm;

/**
 * Error screen shown when startup runs out of memory. Selecting its exit command ends the owning
 * MIDlet rather than returning to a previous screen.
 */
final class ErrorForm extends ExitForm {

  private final Picnic owner;

  /**
   * Construct a new ErrorForm that displays an error message; exiting it
   * terminates the given MIDlet.
   *
   * @param parent      <code>Midlet</code> to terminate
   * @param title error form's title
   * @param text      the error message
   */
  ErrorForm(Picnic parent, String title, String text) {
    super(title, text);
    this.owner = parent;
  }

  /**
   * <p>Called when the exit command is selected.</p>
   * <p/>
   * <p>This class destroys its parent MIDlet then notifies it that it has been destroyed.</p>
   */
  public final void onExit() {
    owner.destroyApp(false);
    owner.notifyDestroyed();
  }


}
