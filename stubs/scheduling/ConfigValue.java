/* Stand-in for the transport scheduler's setting of one priority (a delay, a longest delay and conditions that nothing here reads). */
package scheduling;

import java.util.Set;

public final class ConfigValue {
    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
    }
}
