/*
 * Tests the Jump plug-in end to end by booting a Server that loads it, playing console lines such
 * as login, move, chat, setblock and sign, and checking the printed text, the player state that
 * show prints, and the YAML files under plugins/Jump. boot wipes the plugins folder, so config.yml
 * and score.yml always start from what the plug-in writes on enable. restart then builds a fresh
 * Server whose output goes into buffer. run clears buffer before each batch, so it returns only
 * that batch's output. Tests that edit config.yml stop the server, rewrite the file and restart,
 * so the plug-in reads the change on its next enable.
 */
package de.melmedex.jump;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Boots the stand-in server with the plug-in and plays console lines, as the README's start does. */
class JumpTest {

	/**
	 * The message prefix as players see it, with § colour codes; the score2 test expects the same
	 * prefix still written with & codes.
	 */
	static final String P = "§6[§bJump§6] §7";
	/**
	 * Relative paths, so these are the files under the working directory that the plug-in writes
	 * and that boot deletes.
	 */
	static final File CONFIG = new File("plugins/Jump/config.yml"), SCORES = new File("plugins/Jump/score.yml");
	/**
	 * Receives everything the server prints; player messages arrive as "[Name] text", console
	 * messages bare.
	 */
	ByteArrayOutputStream buffer;
	Server server;

	@BeforeEach
	void boot() throws Exception {
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				// Reverse order puts each path before its parent folder, so files go before the
				// folders holding them; File.delete does not remove a folder that still has
				// contents.
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		restart();
	}

	void restart() throws Exception {
		buffer = new ByteArrayOutputStream();
		// Autoflush, so buffer already holds each line when run reads it.
		server = new Server(new PrintStream(buffer, true, UTF_8));
		server.start();
	}

	@AfterEach
	void stop() {
		// Stopping disables the plug-in, which must make players in the jump leave (see
		// quittingOrStoppingRestoresThePlayer).
		server.stop();
	}

	/** Plays the lines and returns what they printed. */
	String run(String... lines) {
		// Without this reset, earlier batches' output would leak into the returned text.
		buffer.reset();
		for (String line : lines) {
			server.run(line);
		}
		return buffer.toString(UTF_8);
	}

	/** Spawn at 10.5 64 10.5 facing 90/10, the course blocks beside it; Steve joins. */
	String course() {
		// Players stand at y 64 on blocks at y 63, so "move Steve 15.5 64 10.5" stands on the
		// block at 15 63 10. The tests use x 12 for speed, 13 jump, 14 catapult, 15 checkpoint, 16
		// trap, 17 jail, 18 get free, 20 finish, and the water at 21 64 10 as a fall. "Jump.admin"
		// works because permission names compare without regard to case.
		return run("login Admin Jump.admin", "login Steve jump.user", "move Admin 10.5 64 10.5 90 10", "chat Admin /jump setspawn",
				"setblock 12 63 10 REDSTONE_BLOCK", "setblock 13 63 10 GOLD_BLOCK", "setblock 14 63 10 EMERALD_BLOCK",
				"setblock 15 63 10 IRON_BLOCK", "setblock 16 63 10 TNT", "setblock 17 63 10 BEDROCK", "setblock 18 63 10 QUARTZ_BLOCK",
				"setblock 20 63 10 DIAMOND_BLOCK", "setblock 21 64 10 WATER", "chat Steve /jump join");
	}

	String jail() {
		// The jail sits at 30.5 120 30.5 facing 180/5, with a checkpoint block under 32.5 120 30.5
		// inside it.
		return run("move Admin 30.5 120 30.5 180 5", "chat Admin /jump setjail", "setblock 32 119 30 IRON_BLOCK");
	}

	@Test
	void startCommandPlaysStandardInput() throws Exception {
		// Server.main builds and starts its own server, so the one from boot is stopped first.
		server.stop();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// The input ends with stop, so run returns false and main leaves its loop and disables the
		// plug-in.
		System.setIn(new ByteArrayInputStream("login Steve jump.user\nchat Steve /jump help\nshow Steve\nstop\n".getBytes(UTF_8)));
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			Server.main(new String[0]);
		} finally {
			// Restored in finally so later output still reaches the real console if main throws.
			System.setOut(stdout);
		}
		String text = out.toString(UTF_8);
		// The enable banner comes first, then Steve's help, whose user section begins the reply.
		assertTrue(text.startsWith("§6>>>>>>>>>>>> §4Jump 1.0§a by §4[plugindev]§a activated!\n[Steve] " + P + "--------------- User"), text);
		// Steve never joined, so he stays at the login position 0.5 64 0.5 in SURVIVAL.
		assertTrue(text.contains("Steve: world 0.5 64.0 0.5 0.0 0.0\nSteve: SURVIVAL health 20.0"), text);
		assertTrue(text.endsWith("§5 deactivated!\n"), text);
		// @AfterEach still stops the field's server, which was already stopped at the top of this
		// test, so a started one takes its place.
		server = new Server(new PrintStream(buffer));
		server.start();
	}

	@Test
	void enableWritesConfigDefaultsAndScoreFile() {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		for (String key : ("options.prefix options.border options.borderjail options.scoreboard blocks.speed blocks.jump blocks.catapulted"
				+ " blocks.checkpoint blocks.finish blocks.begin blocks.jail blocks.getfree prize.item prize.name prize.amount messages.noPlayer"
				+ " messages.usage messages.setSpawn messages.setJail messages.joinArena messages.noSpawn messages.alreadyInArena"
				+ " messages.notInArena messages.leaveArena messages.outOfBounds messages.checkpoint messages.finish messages.commandInArena"
				+ " messages.inJail messages.backOnTrack messages.trap").split(" ")) {
			assertTrue(cfg.contains(key), key);
		}
		// Spawn and Jail appear only once an admin sets them.
		assertFalse(cfg.contains("Spawn") || cfg.contains("Jail"));
		assertTrue(SCORES.isFile());
	}

	@Test
	void setspawnAndSetjailStoreThePositionForAdminsOnly() {
		// Steve holds only jump.user, so setspawn and setjail print nothing and store nothing;
		// "jump.ADMIN" shows that permission case does not matter.
		String out = run("login Steve jump.user", "login Admin jump.ADMIN", "move Steve 1 70 1", "chat Steve /jump setspawn",
				"chat Steve /jump setjail");
		assertEquals("", out);
		assertFalse(YamlConfiguration.loadConfiguration(CONFIG).contains("Spawn"));
		out = run("move Admin 3.5 66 4.5 45 20", "chat Admin /jump setspawn", "move Admin 7 99 8 180 0", "chat Admin /jump setjail");
		assertEquals("[Admin] " + P + "The spawn has been set!\n[Admin] " + P + "The jail has been set!\n", out);
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		// Coordinates are stored as doubles, so the 66 and 20 given to move read back as 66.0 and
		// 20.0.
		assertEquals("world 3.5 66.0 4.5 45.0 20.0", cfg.getString("Spawn.World") + " " + cfg.getDouble("Spawn.PosX") + " "
				+ cfg.getDouble("Spawn.PosY") + " " + cfg.getDouble("Spawn.PosZ") + " " + cfg.getDouble("Spawn.PosYaw") + " " + cfg.getDouble("Spawn.PosPitch"));
		assertEquals(99.0, cfg.getDouble("Jail.PosY"));
		assertEquals(180.0, cfg.getDouble("Jail.PosYaw"));
	}

	@Test
	void joinAndLeaveSwapThePlayersState() {
		assertTrue(run("login Steve jump.user", "chat Steve /jump join").contains(P + "No spawn has been set yet!"));
		// quit removes Steve from the server, so the next login builds a new Player; before
		// records that player with STONE 5 and food 7 for the comparison after leave.
		run("give Steve STONE 5", "hunger Steve 7", "quit Steve");
		String before = run("login Steve jump.user", "give Steve STONE 5", "hunger Steve 7", "show Steve");
		assertTrue(course().contains("[Steve] " + P + "You joined the jump!"));
		String on = run("show Steve");
		// Joining moves Steve to the spawn with its facing and sets ADVENTURE, full health and
		// food, time 0 and clear weather.
		assertTrue(on.contains("Steve: world 10.5 64.0 10.5 90.0 10.0\nSteve: ADVENTURE health 20.0 scale 20.0 food 20 time 0 weather CLEAR"), on);
		// An emptied inventory and a sidebar of three zeroed figures.
		assertTrue(on.contains("inventory []\nSteve: sidebar §6[§bJump§6] §7 {§7Score:=0, §7Trys:=0, §7Wins:=0}"), on);
		assertTrue(run("chat Steve /jump join").contains(P + "You are already in the jump!"));
		assertEquals("[Steve] " + P + "You left the jump!\n", run("chat Steve /jump leave"));
		// Leaving must give back exactly the state from before the join.
		assertEquals(before, run("show Steve"));
		assertTrue(run("chat Steve /jump leave").contains(P + "You are not in the jump!"));
	}

	@Test
	void helpInfoUsageAndConsole() {
		run("login Steve jump.user", "login Admin Jump.admin", "login Guest");
		String out = run("chat Steve /jump help");
		// A plain user's help has no admin lines.
		assertTrue(out.contains("/jump score shows you score!") && !out.contains("Admin"), out);
		assertTrue(run("chat Admin /jump help").contains("[Admin] " + P + "/jump setjail to set the jail!"));
		assertTrue(run("chat Steve /jump permissions").contains("§3jump.admin§5 for admins"));
		assertTrue(run("chat Steve /jump credits").contains("--------------- Credits"));
		assertEquals("[Steve] " + P + "Score: 0 Trys: 0 Wins: 0\n", run("chat Steve /jump score"));
		// Guest has no permissions, so neither command prints anything.
		assertEquals("", run("chat Guest /jump help", "chat Guest /jump score"));
		String usage = "[Steve] " + P + "Use /jump help for help!\n";
		// An unknown word, no argument and an extra argument each give the usage line once.
		assertEquals(usage + usage + usage, run("chat Steve /jump fly", "chat Steve /jump", "chat Steve /jump join now"));
		// The console sends "jump join", which the plug-in refuses for non-players.
		assertEquals(P + "Only players can use this command!\n", run("console jump join"));
	}

	@Test
	void tabCompletesTheFirstArgument() {
		run("login Steve jump.user", "login Admin Jump.admin");
		assertEquals("[join, help, credits, score]\n", run("tab Steve /jump "));
		assertEquals("[join, help, credits, score, setspawn, setjail]\n", run("tab Admin /jump "));
		course();
		// In the jump, leave takes the place of join, and a second argument completes to nothing.
		assertEquals("[leave, help, credits, score]\n[]\n", run("tab Steve /jump ", "tab Steve /jump join "));
	}

	@Test
	void score2ShowsAnotherPlayersFigures() throws Exception {
		course();
		run("move Steve 11 30 10", "login Alex jump.user");
		// The executor's class comes from the plug-in's own class loader, so this test cannot name
		// it and calls score2 by reflection.
		Object executor = server.commands.get("jump").getExecutor();
		buffer.reset();
		executor.getClass().getMethod("score2", Player.class, String.class).invoke(executor, server.getPlayer("Alex"), "Steve");
		// The fall to y 30 costs 5 and counts a try, so Steve's figures are -5 and 1; this message
		// keeps the & codes untranslated.
		assertEquals("[Alex] &6[&bJump&6] &7Score: -5 Trys: 1 Wins: 0\n", buffer.toString(UTF_8));
	}

	@Test
	void fallingOrWaterSendsBackToTheCheckpoint() {
		course();
		// Steve crosses the speed, jump and checkpoint blocks, then drops to y 49, which counts as
		// a fall.
		String out = run("move Steve 12.5 64 10.5", "move Steve 13.5 64 10.5", "move Steve 15.5 64 10.5", "move Steve 15 49 10");
		assertTrue(out.endsWith("[Steve] " + P + "You fell! Back to your checkpoint.\n"), out);
		String show = run("show Steve");
		// He is back on the checkpoint block, and falling cleared his effects.
		assertTrue(show.startsWith("Steve: world 15.5 64.0 10.5 90.0 10.0\n") && show.contains("effects []"), show);
		// One fall from 0 gives score 0 - 5 = -5 and one try.
		assertTrue(show.contains("{§7Score:=-5, §7Trys:=1, §7Wins:=0}"), show);
		// Y 50 is not yet a fall, so nothing is printed.
		assertEquals("", run("move Steve 15 50 10"));
		// Stepping into the water counts as a fall as well, making score -10 and trys 2 in the
		// next check.
		assertTrue(run("move Steve 21.5 64 10.5").contains("You fell!"));
		assertTrue(run("show Steve").contains("{§7Score:=-10, §7Trys:=2, §7Wins:=0}"));
		// Falls are written to score.yml straight away, not only on stop.
		assertTrue(YamlConfiguration.loadConfiguration(SCORES).getInt("Steve.trys") == 2);
	}

	@Test
	void speedJumpAndCatapultBlocks() {
		course();
		assertTrue(run("move Steve 12.5 64 10.5", "show Steve").contains("effects [SPEED 40 3]"));
		// Effects add up: the speed from x 12 is still active on x 13.
		assertTrue(run("move Steve 13.5 64 10.5", "show Steve").contains("effects [SPEED 40 3, JUMP 40 3]"));
		assertTrue(run("move Steve 14.5 64 10.5", "show Steve").contains(" 1.0 0.0\n"));
	}

	@Test
	void checkpointMovesOncePerBlock() {
		course();
		// Both positions lie on block 15 63 10, so the message is sent only once.
		String out = run("move Steve 15.5 64 10.5", "move Steve 15.9 64 10.1");
		assertEquals("[Steve] " + P + "Checkpoint reached!\n", out);
		// A fall after the checkpoint returns to 15.5 64 10.5, not to the spawn.
		assertTrue(run("move Steve 30 10 30", "show Steve").contains("Steve: world 15.5 64.0 10.5"));
	}

	@Test
	void finishGivesThePrizeAndEndsTheRun() {
		// This login makes the Steve that course's login then leaves in place, so his STONE 3
		// predates the join.
		run("login Steve jump.user", "give Steve STONE 3");
		course();
		String out = run("move Steve 20.5 64 10.5", "show Steve");
		// Finishing ends the run: Steve is back at his pre-join position 0.5 64 0.5 in SURVIVAL.
		assertTrue(out.startsWith("[Steve] " + P + "You finished the jump!\nSteve: world 0.5 64.0 0.5 0.0 0.0\nSteve: SURVIVAL"), out);
		// He keeps his own STONE 3 plus the prize, a diamond named §bJump prize, and loses the
		// sidebar.
		assertTrue(out.contains("inventory [STONE 3, DIAMOND 1 §bJump prize]\nSteve: sidebar none"), out);
		// A finish adds 100 to the score and a win; with no falls, trys stay 0.
		assertEquals("[Steve] " + P + "Score: 100 Trys: 0 Wins: 1\n", run("chat Steve /jump score"));
		assertTrue(run("chat Steve /jump leave").contains("You are not in the jump!"));
	}

	@Test
	void unknownPrizeItemGivesCoal() throws Exception {
		server.stop();
		// RUBY is no Material, so the prize item cannot be created and COAL is given instead, with
		// an error message.
		Files.writeString(CONFIG.toPath(), Files.readString(CONFIG.toPath()).replace("item: DIAMOND", "item: RUBY"));
		restart();
		course();
		String out = run("move Steve 20.5 64 10.5", "show Steve");
		assertTrue(out.contains("§4Prize item could not be created!") && out.contains("inventory [COAL 1 §bJump prize]"), out);
	}

	@Test
	void trapSendsBackToTheSpawnWithItsFacing() {
		course();
		// The checkpoint move sets facing 0/0, yet the trap sends Steve to the spawn with the
		// spawn's 90/10.
		String out = run("move Steve 15.5 64 10.5 0 0", "move Steve 16.5 64 10.5", "show Steve");
		assertTrue(out.contains("[Steve] " + P + "A trap! Back to the start.\nSteve: world 10.5 64.0 10.5 90.0 10.0"), out);
		// The trap costs 20: 0 - 20 = -20.
		assertTrue(out.contains("§7Score:=-20"), out);
		// The trap also resets the checkpoint, so the next fall returns to the spawn.
		assertTrue(run("move Steve 11 30 10", "show Steve").contains("Steve: world 10.5 64.0 10.5"));
	}

	@Test
	void jailHoldsThePlayerUntilGetFree() {
		course();
		// With no jail set yet, the jail block does nothing.
		assertEquals("", run("move Steve 17.5 64 10.5"));
		jail();
		String out = run("move Steve 15.5 64 10.5", "move Steve 17.5 64 10.5", "show Steve");
		assertTrue(out.contains("[Steve] " + P + "You are in the jail!\nSteve: world 30.5 120.0 30.5 180.0 5.0"), out);
		// The block inside the jail is a checkpoint, so a fall there returns into the jail.
		assertTrue(run("move Steve 32.5 120 30.5", "move Steve 31 99 31", "show Steve").contains("Checkpoint reached!\n[Steve] " + P
				+ "You fell! Back to your checkpoint.\nSteve: world 32.5 120.0 30.5"));
		out = run("move Steve 18.5 64 10.5", "show Steve", "move Steve 15 99 10");
		// The get-free block returns Steve to his checkpoint from before the jail, 15.5 64 10.5;
		// the later move to y 99 is above the fall height.
		assertTrue(out.contains("You are free, back on track!\nSteve: world 15.5 64.0 10.5") && !out.contains("fell"), out);
	}

	@Test
	void leavingOrQuittingInJailForgetsTheJail() {
		course();
		jail();
		run("move Steve 17.5 64 10.5", "chat Steve /jump leave", "chat Steve /jump join");
		assertTrue(run("move Steve 11 40 10", "show Steve").contains("Steve: world 10.5 64.0 10.5"));
		run("move Steve 17.5 64 10.5", "quit Steve", "login Steve jump.user");
		// After leaving or quitting while jailed, a fall returns to the spawn, not to the jail.
		assertTrue(run("chat Steve /jump join", "move Steve 11 40 10", "show Steve").contains("Steve: world 10.5 64.0 10.5"));
	}

	@Test
	void theCourseProtectsItsPlayers() {
		course();
		// In the jump, damage, hunger, breaking and placing are cancelled, and /spawn is refused.
		String out = run("damage Steve 5", "hunger Steve 3", "setblock 5 63 5 STONE", "break Steve 5 63 5", "place Steve 6 63 5 STONE",
				"chat Steve /spawn", "chat Steve /tell Admin /jump", "chat Steve /jump score", "block 5 63 5", "block 6 63 5", "show Steve");
		// /tell Admin /jump is refused even though its text contains /jump, and the refusal quotes
		// the whole command; /jump score still runs.
		assertTrue(out.startsWith("[Steve] " + P + "You cannot use /spawn in the jump!\n[Steve] " + P + "You cannot use /tell Admin /jump in the jump!\n[Steve] " + P + "Score: 0"), out);
		// 5 63 5 stays STONE and 6 63 5 stays AIR.
		assertTrue(out.contains("STONE\nAIR\n") && out.contains("health 20.0 scale 20.0 food 20"), out);
		out = run("chat Steve /jump leave", "damage Steve 5", "hunger Steve 3", "break Steve 5 63 5", "chat Steve /spawn", "block 5 63 5", "show Steve");
		// After leaving, nothing is protected: /spawn reaches the server, which knows only the
		// plug-in's commands, and damage 5 leaves health 15.
		assertTrue(out.contains("Unknown command") && out.contains("AIR\n") && out.contains("health 15.0 scale 20.0 food 3"), out);
	}

	@Test
	void quittingOrStoppingRestoresThePlayer() {
		run("login Steve jump.user", "give Steve STONE 2", "hunger Steve 9");
		String before = run("show Steve");
		// Kept because quit removes Steve from the server while his object can still print its
		// state.
		Player steve = server.getPlayer("Steve");
		course();
		assertEquals("[Steve] " + P + "You left the jump!\n", run("quit Steve"));
		// Quitting restores everything except player time and weather, which show now reports as 0
		// and CLEAR rather than the server's.
		assertEquals(before.replace("time server weather server", "time 0 weather CLEAR"), steve.show() + "\n");
		run("login Steve jump.user", "give Steve STONE 2", "hunger Steve 9", "chat Steve /jump join");
		steve = server.getPlayer("Steve");
		buffer.reset();
		server.stop();
		assertTrue(buffer.toString(UTF_8).startsWith("[Steve] " + P + "You left the jump!\n"));
		// Stopping the server also makes Steve leave, and this restore matches before exactly,
		// time and weather included.
		assertEquals(before, steve.show() + "\n");
	}

	@Test
	void scoreSignFollowsThePlayersFigures() throws Exception {
		course();
		// A sign from a plain user and one naming an unknown player both stay as typed.
		run("move Steve 11 30 10", "sign Steve 1 64 1 <jump>|score|Steve|", "sign Admin 2 64 1 <jump>|score|Nobody|");
		assertEquals("OAK_SIGN <jump>|score|Steve|\nOAK_SIGN <jump>|score|Nobody|\n", run("block 1 64 1", "block 2 64 1"));
		run("sign Admin 1 64 1 <jump>|score|Steve|");
		// Admin's sign for Steve becomes a score sign showing his -5 and one try.
		assertEquals("OAK_SIGN §3Steve|§3Score: -5|§3Trys: 1|§3Wins: 0\n", run("block 1 64 1"));
		run("move Steve 16.5 64 10.5");
		// The trap updates the sign: -5 - 20 = -25.
		assertEquals("OAK_SIGN §3Steve|§3Score: -25|§3Trys: 1|§3Wins: 0\n", run("block 1 64 1"));
		server.stop();
		restart();
		course();
		// The new server has a new world, so this sign is blank until the plug-in redraws it from
		// the position kept in score.yml.
		run("setblock 1 64 1 OAK_SIGN", "move Steve 11 30 10");
		// The fall after the restart adds to the saved figures: -25 - 5 = -30 and trys 2.
		assertEquals("OAK_SIGN §3Steve|§3Score: -30|§3Trys: 2|§3Wins: 0\n", run("block 1 64 1"));
		run("break Admin 1 64 1");
		assertFalse(YamlConfiguration.loadConfiguration(SCORES).contains("Steve.sign"));
		// Breaking the sign forgets only its position; the figures remain.
		assertTrue(YamlConfiguration.loadConfiguration(SCORES).contains("Steve.score"));
	}

	@Test
	void joinAndLeaveSigns() {
		// The second sign's "<JUMP>" and "Leave" show that sign text matches without regard to
		// case.
		run("login Admin Jump.admin", "login Steve jump.user", "move Admin 10.5 64 10.5", "chat Admin /jump setspawn",
				"sign Admin 1 64 1 <jump>|join||", "sign Admin 2 64 1 <JUMP>|Leave||", "sign Steve 3 64 1 <jump>|join||", "setblock 4 64 1 STONE");
		assertEquals("OAK_SIGN §b[§dJump§b]|§d###############|§aJoin|§d###############\n", run("block 1 64 1"));
		assertEquals("OAK_SIGN §b[§dJump§b]|§d###############|§4Leave|§d###############\n", run("block 2 64 1"));
		// Steve's own sign was not turned into a join sign, and clicking stone does nothing.
		assertEquals("", run("click Steve 3 64 1", "click Steve 4 64 1"));
		assertEquals("[Steve] " + P + "You joined the jump!\n", run("click Steve 1 64 1"));
		assertEquals("[Steve] " + P + "You left the jump!\n", run("click Steve 2 64 1"));
	}

	@Test
	void noSidebarWhenTheOptionIsOff() throws Exception {
		server.stop();
		// With options.scoreboard false, no sidebar is shown even after the score changes.
		Files.writeString(CONFIG.toPath(), Files.readString(CONFIG.toPath()).replace("scoreboard: true", "scoreboard: false"));
		restart();
		course();
		assertTrue(run("move Steve 11 30 10", "show Steve").contains("sidebar none"));
	}
}
