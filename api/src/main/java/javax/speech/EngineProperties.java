/*
 * Class with no declared members, only its implicit public constructor.
 */
package javax.speech;

public class EngineProperties {
}
