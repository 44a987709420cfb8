package me.soltania.Launcher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LauncherTest extends LauncherJobs {
	@Test
	public void protectEveryLaunchedPlayer() throws Exception {
		run("join p1 launcher.use", "join p2 launcher.use", "step p1 STONE_PLATE DIAMOND_BLOCK 270 0", "wait 1", "step p2 STONE_PLATE DIAMOND_BLOCK 90 0");
		assertEquals("p1 damage cancelled: true", run("damage p1"));
		assertEquals("p1 damage cancelled: false", run("wait 4", "damage p1"));
		assertEquals("p2 damage cancelled: true", run("damage p2"));
	}

	@Test
	public void debugLinesGoToThePlayer() throws Exception {
		launchWithDebug();
		assertEquals("to p1: p1\nto p1: null\np1 damage cancelled: true", run("damage p1"));
		assertEquals("to p1: p1removed from fallingplayer", run("wait 5"));
		assertEquals("to p1: p1\nto p1: []\np1 damage cancelled: false", run("damage p1"));
	}
}
