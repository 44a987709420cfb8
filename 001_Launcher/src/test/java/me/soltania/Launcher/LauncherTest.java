/*
 * Runs the shared tests for this part, whose removal debug line runs name and text together.
 */
package me.soltania.Launcher;

import org.junit.Test;

public class LauncherTest extends LauncherJobs {
	@Test
	public void debugLinesGoToThePlayer() throws Exception {
		debugLinesGoToThePlayer("to p1: p1removed from fallingplayer");
	}
}
