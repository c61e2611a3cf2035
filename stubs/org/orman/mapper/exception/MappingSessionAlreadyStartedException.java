// Stand-in for the ORMAN ORM (not served by any registry): thrown by MappingSession once its session has
// started.
package org.orman.mapper.exception;

public class MappingSessionAlreadyStartedException extends RuntimeException {

    public MappingSessionAlreadyStartedException() {
        super("the mapping session has already started");
    }
}
