/* Stand-in for the transport scheduler's settings: a clock and one setting per priority. */
package scheduling;

import java.util.Map;

public final class SchedulerSettings {
    public final app.games.Clock clock;
    public final Map configs;

    public SchedulerSettings(app.games.Clock clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
