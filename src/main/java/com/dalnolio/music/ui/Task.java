/*
 * Unit of work; CallbackMessageHandler runs one carried in a message's obj.
 */
package com.dalnolio.music.ui;

public interface Task {

	void execute();
}
