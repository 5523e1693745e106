/*
 * Drives the plug-in end to end through StandInServer: each test starts a fresh server in a JUnit
 * temporary folder, types console lines as players or as the console, and checks the text the
 * server printed. start must run first in every test, because type uses the server it creates.
 * Every test shares one output buffer: type clears it before each line, so its result holds only
 * what that line printed, while start returns the log of enabling. Tasks the plug-in schedules run
 * only once stop is typed, and the late-sound tests rely on that.
 */
package com.bravedex.faceharmReloaded;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import standin.StandInServer;

/**
 * Runs the plug-in, loaded from its own plugin.yml and config.yml, in the stand-in server, and types commands
 * as players and the console would.
 */
class FaceharmReloadedTest {
    /**
     * Expected text after the "[to NAME] " prefix when a sender lacks a permission; the trailing
     * newline comes from the server printing each message line with println.
     */
    private static final String NO_PERMISSION = "[Faceharm] Sorry! You don't have permission to execute that command.\n";

    /**
     * JUnit gives each test a new empty folder, so no config.yml is left over from another test
     * unless writeConfig puts one there before start.
     */
    @TempDir
    File root;
    /**
     * Collects everything the server prints; type resets it, so each call sees only the output of
     * its own line.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    /** Starts the server with Alice (0, 64, 0) holding all, Bob (10, 64, 0) none, Carol and Dave some. */
    private String start() throws Exception {
        // The server places each player at x = 10 times their position in this list, so Alice
        // stands at (0, 64, 0) and Bob at (10, 64, 0); the sound assertions depend on this order.
        // Names and permissions are lowercased, so lookups ignore case.
        server = new StandInServer(new PrintStream(output, true), root, "Alice:*", "Bob",
                "Carol:faceharm.face.list,faceharm.face.window,faceharm.face.divisionbyzero", "Dave:faceharm.face.list");
        // Before any type call, the buffer holds only what enabling the plug-in printed.
        return output.toString();
    }

    /** What the server printed for one line typed at its console. */
    private String type(String line) {
        output.reset();
        server.type(line);
        return output.toString();
    }

    private File configFile() {
        // The server gives the plug-in root/plugins/ plus the name from plugin.yml as its data
        // folder; this path expects that name to be FaceharmReloaded.
        return new File(root, "plugins/FaceharmReloaded/config.yml");
    }

    private void writeConfig(String text) throws Exception {
        // Called before start, so the file is already in place when the plug-in is enabled and
        // reads it.
        configFile().getParentFile().mkdirs();
        Files.writeString(configFile().toPath(), text);
    }

    @Test
    void enablesWritesTheConfigAndShutsDown() throws Exception {
        String log = start();
        assertTrue(log.contains("[INFO] [FaceharmReloaded] FaceharmReloaded by Plumwick has been enabled successfully."), log);
        assertTrue(configFile().exists());
        // stop runs any pending tasks and then calls onDisable; with nothing scheduled, the
        // shut-down log line is the only output.
        assertEquals("[INFO] [FaceharmReloaded] FaceharmReloaded by Plumwick has shut down successfully.\n", type("stop"));
    }

    @Test
    void replacesAConfigOfAnotherVersion() throws Exception {
        // The version differs from the shipped file, and the test expects the whole file to be
        // replaced, so palm: false must not survive.
        writeConfig("version: '0.9'\npalm: false\n");
        assertTrue(start().contains("Outdated Faceharm configuration file found. Replacing with latest version."));
        try (InputStream shipped = getClass().getResourceAsStream("/config.yml")) {
            // Byte-for-byte equality with the config.yml on the test class path shows the shipped
            // file was copied over the old one.
            assertArrayEquals(shipped.readAllBytes(), Files.readAllBytes(configFile().toPath()));
        }
    }

    @Test
    void faceListsTheOptionsThePlayerHolds() throws Exception {
        start();
        // Alice holds *, so every option is listed; contains allows other lines in the reply
        // around this list.
        assertTrue(type("Alice /face").contains("[to Alice]  palm, desk, 31337, /0, batman, cactus, car, cat, chucknorris, "
                + "doge, explode, feels, furnace, keyboard, lightning, nail, nuke, shark, singularity, skyrim, suicide, "
                + "and window.\n"));
        // Carol holds the window and divisionbyzero permissions, so only /0 and window are listed;
        // her list permission is not itself an option.
        assertTrue(type("Carol /face").contains("[to Carol]  /0, and window.\n"));
        // Dave holds only faceharm.face.list, which lets the command run but leaves no option to
        // list.
        assertTrue(type("Dave /face").contains("[to Dave] . . . Sorry, it looks like you're not allowed to harm your face."));
        // A line with no player name runs as the console, which this command refuses.
        assertEquals("[to console] [Faceharm] This command can only be run by a player.\n", type("/face"));
        // Bob holds no permissions, so PluginCommand's check against the permission from
        // plugin.yml rejects him before the executor runs.
        assertEquals("[to Bob] " + NO_PERMISSION, type("Bob /face"));
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', quoteCharacter = '"', value = {
        "palm        | ENTITY_ARROW_SHOOT              | has facepalmed so hard, their palm is now a part of their face.",
        "desk        | ENTITY_PLAYER_HURT              | has destroyed their desk",
        "31337       | UI_TOAST_CHALLENGE_COMPLETE     | is so 31337, they just haxored their face off.",
        "/0          | BLOCK_PORTAL_TRAVEL             | has done the impossible, and divided their face by 0.",
        "batman      | ENTITY_VILLAGER_DEATH           | has had Batman punch their face into oblivion.",
        "cactus      | ENTITY_CREEPER_DEATH            | has rubbed their face down a giant cactus.",
        "car         | BLOCK_GLASS_BREAK               | has smashed their face through a car window.",
        "cat         | ENTITY_CAT_HISS                 | has had their face mauled by a cat.",
        "chucknorris | ENTITY_ZOMBIE_BREAK_WOODEN_DOOR | has been roundhouse kicked in the face by Chuck Norris.",
        "doge        | ENTITY_WOLF_AMBIENT             | has had their face embraced by the ways of Doge.",
        "explode     | ENTITY_GENERIC_EXPLODE          | has gone and blown up their face.",
        "feels       | ENTITY_ARROW_HIT_PLAYER         | has taken their face on a feels trip.",
        "furnace     | BLOCK_FIRE_AMBIENT              | has buried their face in a scalding hot furnace.",
        "keyboard    | UI_BUTTON_CLICK                 | now has keys stuck to their face.",
        "lightning   | ENTITY_LIGHTNING_BOLT_THUNDER   | has had their face melted off by Thor.",
        "nail        | ENTITY_ARROW_HIT                | has implanted their face into a nail dipped in acid.",
        "nuke        | ENTITY_GENERIC_EXPLODE          | has literally nuked their own face...",
        "shark       | ENTITY_ENDER_DRAGON_GROWL       | had their face eaten off by a shark.",
        "singularity | ENTITY_ENDER_DRAGON_DEATH       | has had their face become one with the void.",
        "skyrim      | ENTITY_GENERIC_EXPLODE          | has had their face Fus-Ro-Dah'd into oblivion.",
        "suicide     | ENTITY_SKELETON_DEATH           | has removed their face from their body.",
        "window      | BLOCK_GLASS_BREAK               | has slammed their face through a plate glass window."
    })
    void everyFaceOptionRunsItsOwnClass(String option, String sound, String broadcast) throws Exception {
        start();
        // stop is typed in the same test, so sounds scheduled for later ticks are captured too.
        String out = type("Alice /face " + option) + type("stop");
        assertTrue(out.contains("[broadcast] Alice " + broadcast), out);
        // Alice's location from start; Location prints its doubles, so 0 appears as 0.0.
        assertTrue(out.contains("[sound] " + sound + " at (0.0, 64.0, 0.0)"), out);
    }

    @ParameterizedTest
    @CsvSource({"chucknorris, ENTITY_VILLAGER_DEATH, 1", "explode, ENTITY_GENERIC_EXPLODE, 2", "keyboard, UI_BUTTON_CLICK, 6"})
    void lateSoundsPlayOnLaterTicksWithoutHoldingTheServer(String option, String sound, int count) throws Exception {
        start();
        String out = type("Alice /face " + option);
        // Nothing of the late sound appears while the command runs, so it has to come from a
        // scheduled task.
        assertFalse(out.contains(sound), out);
        out = type("stop");
        // split with limit -1 keeps trailing empty strings, so the piece count minus one is the
        // number of occurrences: "aXbX" split on X gives [a, b, ""], and 3 - 1 = 2. The sound
        // names hold only letters and underscores, so as regexes they match literally.
        assertEquals(count, out.split(sound, -1).length - 1, out);
    }

    @Test
    void faceRunsOnlyOptionsThePlayerHolds() throws Exception {
        start();
        // The test expects Carol's faceharm.face.divisionbyzero permission to cover the /0 option.
        assertTrue(type("Carol /face /0").contains("[broadcast] Carol has done the impossible"));
        // The same NO_PERMISSION text is expected when a player lacks one option's permission, not
        // only the command's permission.
        assertEquals("[to Carol] " + NO_PERMISSION, type("Carol /face palm"));
        assertTrue(type("Alice /face nope").contains("[to Alice] [Faceharm] Error: 'nope' is not a valid argument."));
    }

    @Test
    void switchesInTheConfigTurnOptionsAndCommandsOff() throws Exception {
        // Written before start; values in the file win over the shipped defaults, so only these
        // five switches change.
        writeConfig("version: '1.0'\npalm: false\nhuehue-enabled: false\nhug-player: false\nstep-lego: false\n"
                + "slap-player: false\n");
        start();
        assertEquals("[to Alice] [Faceharm] This face-harming option is disabled in the configuration.\n",
                type("Alice /face palm"));
        // Each command gets an online target, so the reply can only come from its configuration
        // switch.
        for (String command : new String[] {"huehue", "hug", "lego", "slap"}) {
            assertEquals("[to Alice] [Faceharm] Sorry, but /" + command + " is disabled in the configuration file.\n",
                    type("Alice /" + command + " Bob"));
        }
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', quoteCharacter = '"', value = {
        "huehue | 1 | ENTITY_VILLAGER_YES      | has huehuehue'd at Bob.           | has huehuehue'd at themself. . .         "
                + "| is not online to huehuehue at!         | Please enter a player name after typing /huehue.",
        "hug    | 2 | ENTITY_PLAYER_LEVELUP    | has hugged Bob. How adorable.     | has hugged themself. . .                 "
                + "| is not online to hug! :(               | Please enter the name of the player you wish to hug.",
        "lego   | 1 | ENTITY_HORSE_ANGRY       | has forced Bob to step on Legos.  | has forced themself to step on Legos. . ."
                + "| is not online to force to step on Legos! | Please enter a player name to force them to step on Lego.",
        "slap   | 1 | ENTITY_ENDER_DRAGON_FLAP | has slapped Bob.                  | has slapped themself. . .                "
                + "| is not online to slap!                 | Please enter a player to slap after /slap."
    })
    void commandsActOnAnotherOnlinePlayer(String command, int sounds, String sound, String atBob, String atSelf,
                                          String offline, String noName) throws Exception {
        start();
        // Lowercase bob still reaches Bob because the server looks players up regardless of case;
        // the broadcast is expected to use his stored name.
        String out = type("Alice /" + command + " bob");
        assertTrue(out.contains("[broadcast] Alice " + atBob), out);
        // The pattern is a regex, so brackets, parentheses and dots are escaped; (10.0, 64.0, 0.0)
        // is Bob's location, and hug expects two sounds there while the others expect one.
        assertEquals(sounds, out.split("\\[sound] " + sound + " at \\(10.0, 64.0, 0.0\\)", -1).length - 1, out);
        out = type("Alice /" + command + " Alice");
        // Targeting oneself is expected to play the sound at Alice's location, (0.0, 64.0, 0.0).
        assertTrue(out.contains("[broadcast] Alice " + atSelf) && out.contains(sound + " at (0.0, 64.0, 0.0)"), out);
        out = type("Alice /" + command + " Zed");
        // Zed is not online, so getPlayer gives null and the reply names the missing player.
        assertTrue(out.startsWith("[to Alice] [Faceharm] ") && out.contains("Zed " + offline), out);
        assertEquals("[to Alice] [Faceharm] " + noName + "\n", type("Alice /" + command));
        // With no name prefix, the server runs the line as the console.
        assertEquals("[to console] [Faceharm] This command can only be run by a player.\n", type("/" + command + " Bob"));
        assertEquals("[to Bob] " + NO_PERMISSION, type("Bob /" + command + " Alice"));
    }

    @Test
    void hugAtACreeperWhenNoPlayerHasThatName() throws Exception {
        start();
        // No player named creeper is online, so this sound plays at Alice's own location; volume
        // and pitch print as floats.
        String out = type("Alice /hug creeper");
        assertTrue(out.contains("[sound] ENTITY_CREEPER_PRIMED at (0.0, 64.0, 0.0), volume 2.0, pitch 0.5"), out);
        assertTrue(out.contains("[broadcast] Alice has hugged a Creeper. . . "), out);
    }
}
