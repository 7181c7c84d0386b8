/*
 * An ImageRequest.Listener subtype whose only addition is the constant NONE, taken from
 * EventListener.NONE.
 */
package coil;

import coil.request.ImageRequest;

public interface RequestEventListener extends ImageRequest.Listener {

    /**
     * Interface fields are implicitly static and final, so every user shares this one instance.
     */
    EventListener NONE = EventListener.NONE;
}
