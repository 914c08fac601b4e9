// Stand-in for the Minecraft server's console (see README.md): reads player actions from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Console {

    public static void main(String[] args) throws Exception {
        Host host = new Host(new File("."));
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                host.run(line);
            } catch (RuntimeException e) {
                host.server.print("error: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        host.stop();
    }
}
