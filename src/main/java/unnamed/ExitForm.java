package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * An abstract form showing a text together with an exit command.
 * <p/>
 * Extending classes only define the actions to perform when exit occurs, in <code>onExit()</code>.
 */
public abstract class ExitForm extends Form implements CommandListener {
  /**
   * exit <code>command</code>.
   */
  private Command exitCommand;

  /**
   * Construct a new <code>ExitForm</code>.
   *
   * @param title form's title
   * @param text  form's text
   */
  public ExitForm(String title, String text) {
    super(title);
    append(text);
    // The command type is EXIT with priority 1; its label is shown to the user.
    exitCommand = new Command("Выход", Command.EXIT, 1);
    addCommand(exitCommand);
    // The form listens to its own commands. Setting a different listener later would stop onExit
    // from being called.
    setCommandListener(this);
  }

  /**
   * Calls <code>onExit()</code> when the exit command is selected.
   *
   * @param c          the command
   * @param displayable the <code>displayable</code> on which to action the command
   */
  public void commandAction(Command c, Displayable displayable) {
    // Only the exit command triggers onExit; any other command added by a subclass is ignored here
    // unless this method is overridden.
    if (c == exitCommand) {
      onExit();
    }
  }

  /**
   * Signal that an <code>exitCommand</code> command has been selected.
   * Override this method in child classes to define specific behaviour.
   */
  public abstract void onExit();

}
