package fancy.partly.version2;

import fancy.partly.version2.gadgets.GadgetManager;
import fancy.partly.version2.pets.FancyPet;
import fancy.partly.version2.util.Tests;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Host;

/**
 * Starts the plugin in the host stand-in, as the console does, in a fresh server folder.
 */
public abstract class HostTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Host host;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // One JVM runs every test: the plugin's static state starts empty, as on a new server.
        Tests.fancyplayers.clear();
        Tests.tasks.clear();
        GadgetManager.usingGadget.clear();
        FancyPet.pet_name.clear();
        host = new Host(folder.getRoot());
        host.start();
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    /** Every line the server printed since the test began. */
    protected List<String> printed() {
        return Arrays.asList(new String(out.toByteArray(), StandardCharsets.UTF_8).split("\\R"));
    }

    /** Runs console lines and returns what they printed. */
    protected List<String> run(String... lines) {
        int from = printed().size();
        for (String line : lines) {
            host.run(line);
        }
        List<String> all = printed();
        return all.subList(from, all.size());
    }

    protected Player player(String name) {
        return host.server.players.get(name);
    }

    /** The places of the printed particles of one effect, as {x, y, z}. */
    protected static List<double[]> particles(List<String> printed, String effect) {
        List<double[]> found = new ArrayList<>();
        for (String line : printed) {
            if (line.startsWith("particle " + effect + " at ")) {
                String[] xyz = line.substring(("particle " + effect + " at ").length()).split(", ");
                found.add(new double[] {Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])});
            }
        }
        return found;
    }
}
