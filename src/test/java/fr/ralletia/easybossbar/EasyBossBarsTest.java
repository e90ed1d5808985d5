package fr.ralletia.easybossbar;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Console;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in in the console stand-in, one server folder a test, and reads what it prints.
 */
class EasyBossBarsTest {

	/**
	 * Read by the handler on every request, so a test can change the version the server reports
	 * before it starts the plug-in.
	 */
	static String published = "1.6.3.4";

	@TempDir
	Path dir;

	@BeforeAll
	static void updateServer() throws IOException {
		// Port 0 lets the system pick a free port, which is read back when the property is set
		// below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = published.getBytes(UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("easybossbars.update-url", "http://127.0.0.1:" + server.getAddress().getPort() + "/?resource=");
	}

	private Path config() {
		return dir.resolve("plugins/EasyBossBars/config.yml");
	}

	private void config(String yaml) {
		try {
			Files.createDirectories(config().getParent());
			Files.writeString(config(), yaml);
		} catch (IOException e) {
			// Unchecked because the three-argument run calls this from Enumeration.nextElement,
			// which cannot throw checked exceptions.
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Only whether vault is empty matters: any extra argument adds --vault, and its text is not
	 * used.
	 */
	private String console(InputStream input, String... vault) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, UTF_8));
		try {
			Console.run(input, vault.length > 0 ? new String[] { dir.toString(), "--vault" } : new String[] { dir.toString() });
		} finally {
			// Restored in finally so a failing run does not leave later tests printing into this
			// buffer.
			System.setOut(out);
		}
		return buffer.toString(UTF_8);
	}

	private String run(String lines, String... vault) throws Exception {
		return console(new ByteArrayInputStream(lines.getBytes(UTF_8)), vault);
	}

	@Test
	void enableSavesTheConfigAndLinksVault() throws Exception {
		// With no config file yet the default one is saved, and without --vault the plug-in
		// reports Vault missing.
		String out = run("");
		assertTrue(out.contains("§4Vault Not Found!") && out.contains("DESACTIVE EasyBossBars"));
		assertTrue(Files.readString(config()).contains("Enable world:"));
		out = run("", "--vault");
		assertTrue(out.contains("§2Vault Found!") && out.contains("Economy Sucessfull") && out.contains("Chat Sucessfull"));
	}

	/** Runs the lines before, then writes the config and runs the lines after, in one server. */
	private String run(String before, String yaml, String after) throws Exception {
		Iterator<String> parts = List.of(before, after).iterator();
		return console(new SequenceInputStream(new Enumeration<InputStream>() {
			public boolean hasMoreElements() {
				return parts.hasNext();
			}

			public InputStream nextElement() {
				String part = parts.next();
				// SequenceInputStream takes the first part when it is built and asks for the last
				// only once the first is used up, so the config is written after Console has read
				// every line before it.
				if (!parts.hasNext()) config(yaml);
				return new ByteArrayInputStream(part.getBytes(UTF_8));
			}
		}));
	}

	@Test
	void barCyclesMessagesInTheEnabledWorlds() throws Exception {
		config("Boss Bar:\n  Color: RED\n  Style: SEGMENTED_10\n");
		// Alex joins a world the bar is not shown in, so only Steve is listed; wait 5 is 100
		// ticks.
		String out = run("join Steve world\njoin Alex nether\nwait 5\nbar\n");
		assertTrue(out.contains("title=§bHave fun! color=RED style=SEGMENTED_10"), out);
		assertTrue(out.contains("players=[Steve]\n"), out);
	}

	@Test
	void randomColourIgnoresTheColourName() throws Exception {
		config("Boss Bar:\n  Random: true\n  Color: NONE\n");
		assertTrue(run("wait 5\nbar\n").contains("title=§bHave fun!"));
	}

	@Test
	void autoMessagesReplacePlayerAndMoney() throws Exception {
		config("AutoMessage:\n  Time: 2\n");
		// money stores 12.5 in the Economy stub, which the coins message reads.
		String out = run("join Steve world\nmoney Steve 12.5\nwait 4\n", "--vault");
		assertTrue(out.contains("[Steve] §eHello Steve!\n") && out.contains("[Steve] §eYou have 12.5 coins\n"), out);
		assertFalse(run("join Steve world\nwait 4\n").contains("coins"));
		config("AutoMessage:\n  Time: 2\n  Enable: false\n");
		// The file disables auto messages at start and the rewritten one enables them, so Hello
		// must come only after Config reloaded.
		out = run("join Steve world op\nwait 4\n", "AutoMessage:\n  Time: 2\n", "cmd Steve ebb reload\nwait 1\n");
		int reloaded = out.indexOf("Config reloaded");
		assertTrue(reloaded > 0 && out.indexOf("[Steve] §eHello Steve!") > reloaded, out);
	}

	@Test
	void joinGivesAndWorldChangeTakesTheBar() throws Exception {
		String out = run("join Steve world\nbar\nmove Steve nether\nbar\n");
		assertTrue(out.contains("players=[Steve]\n") && out.contains("players=[]\n"), out);
	}

	@Test
	void updateCheckComparesThePublishedVersion() throws Exception {
		// Restored before the asserts so a failure here does not leave other tests seeing a newer
		// version.
		published = "9.9";
		String out = run("wait 1\n");
		published = "1.6.3.4";
		assertTrue(out.contains("NEW UPDATE INVAIBLE 9.9 https://www.spigotmc.org/resources/59983"), out);
		assertTrue(run("wait 1\n").contains("running in the last version 1.6.3.4"));
	}

	@Test
	void disableHidesTheBarAndIsSaved() throws Exception {
		String out = run("join Steve world op\ncmd Steve ebb disable\nwait 5\nbar\n");
		// No usage line means onCommand returned true, since Command.execute sends usage only on
		// false.
		assertTrue(out.contains("visible=false") && !out.contains("[Steve] /ebb"), out);
		assertTrue(Files.readString(config()).contains("Enable: false"));
		run("join Steve world op\ncmd Steve ebb enable\n");
		assertTrue(Files.readString(config()).contains("Enable: true"));
	}

	@Test
	void reloadReadsTheChangedFile() throws Exception {
		// Steve joins nether under the default worlds; the config limiting them to nether is
		// written only before the reload commands.
		String out = run("join Steve nether op\n", "Boss Bar:\n  Enable world: [nether]\n", "cmd Steve ebb reload\ncmd Steve ebb getworldenable\nwait 1\nbar\n");
		assertTrue(out.contains("Enable worlds: [nether]") && out.contains("players=[Steve]"), out);
	}

	@Test
	void setworldAddsThePlayersWorld() throws Exception {
		String out = run("join Steve nether op\ncmd Steve ebb setworld\ncmd Steve ebb getworldenable\nwait 1\nbar\n");
		assertTrue(out.contains("Enable worlds: [world, nether]") && out.contains("players=[Steve]"), out);
	}

	@Test
	void colorAndStyleAreCheckedAndSaved() throws Exception {
		// Lower-case blue and solid are refused; RANDOM is saved as Random: true, not as a colour.
		String out = run("join Steve world op\ncmd Steve ebb color RED\ncmd Steve ebb color RANDOM\ncmd Steve ebb style SEGMENTED_6\n"
				+ "cmd Steve ebb color blue\ncmd Steve ebb style solid\n");
		assertTrue(out.contains("§4This bar color doesn't exist!!") && out.contains("§4This style doesn't exist"), out);
		String saved = Files.readString(config());
		assertTrue(saved.contains("Color: RED") && saved.contains("Random: true") && saved.contains("Style: SEGMENTED_6"), saved);
	}

	@Test
	void addAndEditReachTheBar() throws Exception {
		String out = run("join Steve world op\ncmd Steve ebb add Hello there\ncmd Steve ebb edit 2 &cBye\nwait 5\nbar\nwait 5\nbar\n");
		assertTrue(out.contains("title=§cBye ") && out.contains("title=Hello there "), out);
	}

	@Test
	void refusals() throws Exception {
		// console has every permission in the stub but is not a player; Alex is not op, so
		// hasPermission is false for him.
		String out = run("join Alex world\njoin Steve world op\ncmd console ebb enable\ncmd Alex ebb enable\ncmd Steve ebb\n");
		assertTrue(out.contains("[console] §3Only a player can do that"), out);
		assertTrue(out.contains("[Alex] §6[EasyBossBars] §4You do not have the permission") && out.contains("[Alex] /ebb"), out);
		assertTrue(out.contains("[Steve] §6[EasyBossBars]  §eebb enable/disable/reload/getworldenable") && !out.contains("Boss Bar enable"), out);
	}

	@Test
	void tabCompletion() throws Exception {
		// Tab lines keep a trailing empty word, so the last line asks the console's completion for
		// an empty argument and prints null.
		String out = run("join Steve world\ntab Steve ebb s\ntab Steve ebb color R\ntab Steve ebb style SEGMENTED_1\ntab console ebb \n");
		assertTrue(out.contains("[setworld, style]\n[RANDOM, RED]\n[SEGMENTED_10, SEGMENTED_12]\nnull\n"), out);
	}
}
