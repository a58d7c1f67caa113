/*
 * Tests Main by sending console lines through the stub Bukkit and comparing the messages players
 * receive, which the stub Player prints to System.out. Before each test, a new Main is pointed at
 * a temporary folder and enabled, and then stdout is captured. Bukkit.players is static and is
 * never cleared here, so players and op flags from earlier tests carry over.
 */
package de.valbetor.tc.main;

import static de.valbetor.tc.main.Main.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class TeamChatTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Main main;

	@Before
	public void enable()
	{
		main = new Main();
		// Setting ordner and datei before onEnable gives each test its own Config.yml.
		main.ordner = tmp.getRoot();
		main.datei = new File(main.ordner, "Config.yml");
		main.onEnable();
		// The capture starts after onEnable, so only command output gets compared.
		System.setOut(new PrintStream(out, true, UTF_8));
	}

	private void run(String... lines)
	{
		for(String line : lines)
		{
			Bukkit.dispatch(line);
		}
	}

	private void assertOutput(String... lines)
	{
		// Each message is one println line, so the buffer must hold exactly these lines in order.
		assertEquals(String.join("\n", lines) + "\n", out.toString(UTF_8));
	}

	@Test
	public void enableWritesDefaultsAndReadsEdits() throws Exception
	{
		String written = Files.readString(main.datei.toPath());
		assertEquals("Prefix: " + prefix + "\nTeamChatFormat: " + format + "\nPermission: teamchat.use\nKeineRechte: "
				+ noperm + "\nBenutzung: " + usage + "\nToggle:\n  Activate: " + status_activate + "\n  Disable: "
				+ status_disable + "\n  mustActivate: " + mustactivate + "\n", written);
		Files.writeString(main.datei.toPath(), written.replace("teamchat.use", "edited"));
		// A fresh enable reloads the edited file, so the stored value replaces the default in the
		// static perm.
		enable();
		assertEquals("edited", perm);
	}

	@Test
	public void toggleLogsInAndOut()
	{
		// After two toggles alice is logged out again, so "hi" gets mustactivate.
		run("op alice", "alice tc toggle", "alice teamchat toggle", "alice tc hi");
		assertOutput("alice: " + prefix + status_activate, "alice: " + prefix + status_disable,
				"alice: " + prefix + mustactivate);
	}

	@Test
	public void teamMessageReachesLoggedInOpsOnly()
	{
		// Carol is op but never toggles, and dave is not op, so neither should receive the
		// message.
		run("op alice", "op bob", "op carol", "alice tc toggle", "bob tc toggle", "dave tc");
		out.reset();
		run("alice tc hello team");
		String message = prefix + "§7alice §8»§7 hello team";
		assertOutput("alice: " + message, "bob: " + message);
	}

	@Test
	public void refusals()
	{
		run("op bob", "op carol", "bob tc toggle", "carol tc", "frank tc x", "carol tc hello");
		// The lambda acts as the console; the expected "/tc" means the executor returned false.
		main.getCommand("tc").execute(message -> System.out.println("console: " + message), "tc", new String[0]);
		assertOutput("bob: " + prefix + status_activate, "carol: " + prefix + usage, "frank: " + prefix + noperm,
				"carol: " + prefix + mustactivate, "console: /tc");
	}
}
