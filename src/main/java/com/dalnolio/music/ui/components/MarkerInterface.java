/*
 * Declares no methods; implementing it only adds this type to a class.
 */
package com.dalnolio.music.ui.components;

public interface MarkerInterface {
}
