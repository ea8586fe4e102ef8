package net.rim.device.api.command;

import net.rim.device.api.util.StringProvider;

/**
 * The Command class is responsible for carrying out the logic associated with a command.
 */
public final class Command {

  /**
   * @param handler The logic to associate with the new Command instance.
   */
  public Command(final CommandHandler handler) {
  }

  /**
   * @param handler The logic to associate with the new <code>Command</code> instance.
   * @param commandMetadata whose values shall supplement the CommandMetadata
   * instance that is associated with the new Command instance.
   */
  public Command(final CommandHandler handler, final CommandMetadata commandMetadata) {
  }

  /**
   * @param handler The logic to associate with the new Command instance.
   * @param commandMetadata whose values shall supplement the ReadOnlyCommandMetadata
   * instance that is associated with the new Command instance.
   */
  public Command(final CommandHandler handler, final ReadOnlyCommandMetadata commandMetadata) {
  }

  /**
   * @param metadata encapsulating the string resources and metadata
   * associated with the new Command instance.
   */
  public Command(final CommandMetadata metadata) {
  }

  /**
   * @param context a parameterization relative to which the command's current
   * executability is evaluated.
   * @return <code>true</code> if the command is currently executable
   * relative to the given argument; <code>false</code> otherwise.
   */
  public native boolean canExecute(Object context);

  /**
   * @param context a parameterization relative to which the command is executed.
   */
  public native void execute(Object context);

  /**
   * @return the command's ReadOnlyCommandMetadata instance.
   */
  public native ReadOnlyCommandMetadata getMetadata();

  /**
   * @return the identification token, or <code>null</code>, associated
   * with the command's metadata.
   */
  public native String getId();

  /**
   * @param property containing a key to a string resource.
   * @return a StringProvider for the property name.
   */
  public native StringProvider getStringResource(String property);

  /**
   * @param property containing a key to a string resource id.
   * @return a StringProvider for the property name.
   */
  public native StringProvider getStringResource(int property);

}
