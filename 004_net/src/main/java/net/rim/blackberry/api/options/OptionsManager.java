package net.rim.blackberry.api.options;

/**
 * This class provides a way to register OptionProvider implementations.
 * For basic option providers (that just display a subscreen of the option property list screen), 
 * the <code>registerOptionsProvider(OptionsProvider), </code> method should be used.
 * For option providers that need to provide internationalized subtitles and search functionality,
 * the <code>registerOptionsProvider(ExtendedOptionsProvider)</code> method should be used.
 **/
public final class OptionsManager {

    /**
     * Registers an option provider with the system.
     *
     * @param provider The option handler to register.
     */
    public static native void registerOptionsProvider(OptionsProvider provider);

    /**
     * Registers an extended option provider with the system.  This is the preferred way to register
     * options providers that support internationalization and search.
     *
     * @param provider The option handler to register.  This option provider must implement 
     *                 ExtendedOptionsProvider.
     */
    public static native void registerOptionsProvider(ExtendedOptionsProvider provider);

}
