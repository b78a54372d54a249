/*
 * Holds fixed integer identifier arrays: two public groups of attribute values and two private
 * groups, one of which is filled in the static initializer.
 */
package com.dalnolio.music;

public final class ResourceIds
{

    public ResourceIds()
    {
    }

    private static int privatePairIds[];

    @SuppressWarnings("unused")
	private static int privateSingleIds[] = {
        0x7f010005
    };

    public static final int myButtonAttrs[] = {
        0x7f010000, 0x7f010001
    };

    public static final int topStatusBarAttrs[] = {
        0x7f010002, 0x7f010003, 0x7f010004
    };

    static 
    {
        // The static initializer runs once, when the class is first loaded, so this array is set
        // before any static method could read it.
        privatePairIds = (new int[] {
            0x7f010006, 0x7f010007
        });
    }
}
