/*
 * Empty interface with no methods, so implementing it only tags a type.
 */
package com.elrevio.markazulquran.callbacks;

public interface Marker {
}
