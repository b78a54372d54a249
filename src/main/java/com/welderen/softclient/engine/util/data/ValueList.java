/*
 * An ArrayList subclass that declares no members of its own.
 */
package com.welderen.softclient.engine.util.data;

import java.util.ArrayList;

public final class ValueList extends ArrayList {

}
