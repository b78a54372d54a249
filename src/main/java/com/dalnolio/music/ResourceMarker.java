/*
 * Declares an empty final class with no fields or methods.
 */
package com.dalnolio.music;

public final class ResourceMarker
{
}
