/*
 * Subclasses must call the five-argument constructor, and only the source and id reach
 * SpeechEvent.
 */
package javax.speech;

public abstract class EngineEvent extends SpeechEvent {
    public EngineEvent(Engine source, int id, long oldEngineState, long newEngineState, Throwable problem) {
        super(source, id);
    }
}
