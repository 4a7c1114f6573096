package com.PelleTra.api;

/**
 * The app's server interface. Each adapter holds a field of this type, and none calls it; the
 * server itself is not here, so it has no members (MainActivity reads the rows from assets).
 */
public interface api {
}
