package me.soltania.Launcher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LauncherTest extends LauncherJobs {
	@Test
	public void debugLinesGoToThePlayer() throws Exception {
		launchWithDebug();
		assertEquals("to p1: p1\nto p1: [p1]\np1 damage cancelled: true", run("damage p1"));
		assertEquals("to p1: fallingplayer set to null", run("wait 5"));
		assertEquals("to p1: p1\nto p1: null\np1 damage cancelled: false", run("damage p1"));
	}
}
