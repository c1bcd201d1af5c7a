/* Stand-in for the transport scheduler's settings (a clock and one setting per priority that nothing here reads). */
package scheduling;

import java.util.Map;

public final class SchedulerSettings {
    public SchedulerSettings(app.games.Clock clock, Map configs) {
    }
}
