/*
 * Contract for turning a source string into a typed result, failing with FaceError.
 */
package com.garnevio.ses.domain.face;

public interface Parser<T> {
    T parse(String source) throws FaceError;
}
