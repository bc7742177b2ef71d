package freeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CustomJoinToolsTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	Path config;

	// Runs the stand-in server on these console lines; returns its output.
	String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// System.in is never restored; each call replaces it before Server.main builds its
		// Scanner.
		System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
		System.setOut(new PrintStream(b, true, "UTF-8"));
		Server.main(new String[] {dir.getRoot().getPath()});
		System.setOut(out);
		config = dir.getRoot().toPath().resolve("plugins/CustomJoinTools/config.yml");
		return b.toString("UTF-8");
	}

	@Test
	public void enableWritesDefaultConfigOnlyOnceAndStopDisables() throws Exception {
		// "stop" ends the loop before "join Al" is read, so the output ends with the disable
		// message.
		String out = run("stop\njoin Al");
		assertTrue(out.contains("] Hello my friend!\n") && out.endsWith("] Bye my friend!\n"));
		Files.writeString(config, "x: 1\n");
		run("");
		// A second enable must leave an existing config.yml untouched.
		assertEquals("x: 1\n", Files.readString(config));
	}
	@Test
	public void joinAndQuitBroadcastConfiguredMessageAndRunCommandsOnlyWhenOn() throws Exception {
		run("");
		String on = "joinMessage: '&a%player%'\nquitMessage: by %player%\njoinCommands: [a %player%, b]\nquitCommands: [c]\n";
		Files.writeString(config, on + "usecmd: true\n");
		assertTrue(run("join Al\nquit Al").contains("friend!\n§aAl\nCONSOLE ran /a Al\nCONSOLE ran /b\nby Al\nCONSOLE ran /c\n["));
		// Without a usecmd key the stub's getBoolean yields false, so no "ran" lines should
		// appear.
		Files.writeString(config, on);
		assertTrue(!run("join Al\nquit Al").contains("ran"));
	}
	@Test
	public void operatorSetsMessagesAndUseCmds() throws Exception {
		String out = run("op Al\nAl /cjtsetjoin &aHi %player%\nAl /cjtsetquit Bye\njoin Bo\nquit Bo\nAl /cjtusecmds true\nAl /cjtusecmds yes\nAl /cjtusecmds");
		assertTrue(out.contains("to §7⟿ §aHi %player% \n") && out.contains("\n§aHi Bo \nBye \n"));
		// Three pieces means the error appears twice, once for "yes" and once for the missing
		// value.
		assertEquals(3, out.split("You must send \"true\" or \"false\".").length);
		assertTrue(Files.readString(config).startsWith("joinMessage: '&aHi %player% '\nquitMessage: 'Bye '\nusecmd: true\n"));
	}
	@Test
	public void anyoneSeesHelpButNonOperatorChangesNothing() throws Exception {
		String out = run("cjt\nAl /cjt\nAl /custonjointools\nAl /cjtsetjoin x\nAl /cjtsetquit x\nAl /cjtusecmds true");
		// Four pieces means three help texts: from console cjt, /cjt and /custonjointools.
		assertEquals(4, out.split("CJT by").length);
		assertEquals(4, out.split("to Al: /cjt").length);
		assertTrue(!Files.readString(config).matches("(?s).*(x |true).*"));
	}
}
