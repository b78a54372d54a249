/*
 * A Job that is told through attachPart which LoadListener receives its results; DynamicPart
 * attaches itself before running it.
 */
package com.welderen.softclient.engine.util.view;

import com.welderen.softclient.engine.util.async.Job;
import com.welderen.softclient.engine.util.http.LoadListener;

public interface PartController extends Job {
    void attachPart(LoadListener part);
}
