/*
 * Runs the shared tests for this part, whose removal debug line reports fallingplayer set to null.
 */
package me.soltania.Launcher;

import org.junit.Test;

public class LauncherTest extends LauncherJobs {
	@Test
	public void debugLinesGoToThePlayer() throws Exception {
		debugLinesGoToThePlayer("to p1: fallingplayer set to null");
	}
}
