/* Stand-in for the game client's log: prints each line and keeps it, so a run's record can be read back. */
package gg.squire.client.util;

import java.util.ArrayList;
import java.util.List;

public final class Log {
    public static final List<String> LINES = new ArrayList<>();

    private Log() {
    }

    public static void info(String line) {
        System.out.println(line);
        LINES.add(line);
    }
}
