/* Stand-in for the transport scheduler's job conditions. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public enum SchedulerConfig$Flag {
    DEVICE_IDLE
}
